// Stands in for compose-runtime 1.7 Updater.set under the name NodeUpdates.update.
package app.shared;

import kotlin.jvm.functions.Function2;

public final class NodeUpdates {
   private NodeUpdates() {}
   @SuppressWarnings("rawtypes")
   public static void update(Object composer, Object value, Function2 block) { b_2.w(composer, value, block); }
}
