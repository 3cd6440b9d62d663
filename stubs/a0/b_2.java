// Stands in for the merged compose-runtime 1.7 statics under the name a0.b_2 (see app.shared.b_2).
package a0;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public final class b_2 extends app.shared.b_2 {
   private b_2() {}
   public static app.shared.g0_2 s(Object value) { return app.shared.b_2.s(value); }
   @SuppressWarnings("rawtypes")
   public static void w(Object composer, Object value, Function2 block) { app.shared.b_2.w(composer, value, block); }
   public static int z(int flags) { return app.shared.b_2.z(flags); }
   public static t8.G_2 m(CoroutineContext context, Object composer) { return app.shared.b_2.m(context, composer); }
   public static app.shared.CollectedState l(Flow<?> flow, Object initial, CoroutineContext context, Object composer, int changed, int defaults) {
      return app.shared.b_2.l(flow, initial, context, composer, changed, defaults);
   }
}
