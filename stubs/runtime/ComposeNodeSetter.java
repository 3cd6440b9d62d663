// Stands in for compose-runtime 1.7 statics under the name ComposeNodeSetter: set = Updater.set, mutableStateOf.
package runtime;

import kotlin.jvm.functions.Function2;

public final class ComposeNodeSetter {
   private ComposeNodeSetter() {}
   @SuppressWarnings("rawtypes")
   public static void set(Object composer, Object value, Function2 block) { app.shared.b_2.w(composer, value, block); }
   public static app.shared.g0_2 mutableStateOf(Object value) { return new app.shared.g0_2(value); }
}
