/*
 * An immutable value holding a rollout id, variant id, parameter key, parameter value and template
 * version. Its equality, hash and text form are all built from those five fields.
 */
package rollout;

public final class RolloutAssignment extends AssignmentBase {

    public final String rolloutId;

    public final String variantId;

    public final String parameterKey;

    public final String parameterValue;

    public final long templateVersion;

    public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    /**
     * Two assignments are equal when all four strings match by equals and the versions match by
     * ==; a null string field throws NullPointerException here.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AssignmentBase) {
            RolloutAssignment rolloutAssignment = (RolloutAssignment) ((AssignmentBase) obj);
            if (this.rolloutId.equals(rolloutAssignment.rolloutId) && this.variantId.equals(rolloutAssignment.variantId) && this.parameterKey.equals(rolloutAssignment.parameterKey) && this.parameterValue.equals(rolloutAssignment.parameterValue) && this.templateVersion == rolloutAssignment.templateVersion) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int rolloutIdHash = this.rolloutId.hashCode();
        int variantIdHash = this.variantId.hashCode();
        int parameterKeyHash = this.parameterKey.hashCode();
        int parameterValueHash = this.parameterValue.hashCode();
        long version = this.templateVersion;
        // Each string hash is XORed in and multiplied by 1000003. The long is folded to an int by
        // XORing its two halves, e.g. version 0x100000005 becomes 1 ^ 5 = 4.
        return ((((((((rolloutIdHash ^ 1000003) * 1000003) ^ variantIdHash) * 1000003) ^ parameterKeyHash) * 1000003) ^ parameterValueHash) * 1000003) ^ ((int) (version ^ (version >>> 32)));
    }

    @Override
    public final String toString() {
        long version = this.templateVersion;
        // Strings are inserted as they are, so a null field prints as "null" here, while equals
        // and hashCode would throw on it.
        return "RolloutAssignment{rolloutId=" + this.rolloutId + ", variantId=" + this.variantId + ", parameterKey=" + this.parameterKey + ", parameterValue=" + this.parameterValue + ", templateVersion=" + version + "}";
    }
}
