// Stands in for the R8-outlined compose-ui 1.7 step that sets a node's compositeKeyHash (see n3.i_2.k).
package compose;

import kotlin.jvm.functions.Function2;

public final class NodeUpdater {
   private NodeUpdater() {}
   @SuppressWarnings("rawtypes")
   public static void setKeyHash(int hash, Object composer, int value, Function2 setter) { n3.i_2.k(hash, composer, value, setter); }
}
