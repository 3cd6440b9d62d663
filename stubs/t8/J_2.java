// Stands in for kotlinx.coroutines.BuildersKt under its minified name: y = launch$default.
package t8;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class J_2 {
   private J_2() {}
   @SuppressWarnings({"rawtypes", "unchecked"})
   public static Job y(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
      return BuildersKt.launch(scope, (defaults & 1) != 0 ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
            (defaults & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
   }
}
