// Stands in for compose-runtime 1.7 statics under the name ComposeStates: setNodeValue = Updater.set,
// updateChangedFlags, stateOf / state = mutableStateOf.
package app.shared;

import kotlin.jvm.functions.Function2;

public final class ComposeStates {
   private ComposeStates() {}
   @SuppressWarnings("rawtypes")
   public static void setNodeValue(Object composer, Object value, Function2 block) { b_2.w(composer, value, block); }
   public static int updateChangedFlags(int flags) { return b_2.z(flags); }
   public static g0_2 stateOf(Object value) { return new g0_2(value); }
   public static g0_2 state(Object value) { return new g0_2(value); }
}
