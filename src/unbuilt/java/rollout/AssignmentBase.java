/*
 * When the class is first initialized, its static block creates a TypeAdapterRegistry and
 * registers AssignmentAdapter.INSTANCE as serializer for both AssignmentBase and
 * RolloutAssignment. It then sets schemaVersion to 0.
 */
package rollout;

import encoder.TypeAdapterRegistry;

public abstract class AssignmentBase {
    public static final int schemaVersion;

    static {
        TypeAdapterRegistry typeAdapterRegistry = new TypeAdapterRegistry();
        typeAdapterRegistry.registerSerializer(AssignmentBase.class, AssignmentAdapter.INSTANCE);
        typeAdapterRegistry.registerSerializer(RolloutAssignment.class, AssignmentAdapter.INSTANCE);
        schemaVersion = 0;
    }
}
