// Stands in for compose-ui 1.7 AndroidView_androidKt: a = AndroidView(factory, modifier, update) ($default mask dropped).
package androidx.compose.ui.viewinterop;

import androidx.compose.ui.Modifier;
import app.shared.ComposerWrapper;
import app.shared.Lambdas;
import app.shared.M;
import java.lang.invoke.MethodHandle;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public final class a_2 {
   private a_2() {}
   private static final MethodHandle H0 = M.h(androidx.compose.ui.viewinterop.AndroidView_androidKt.class, "AndroidView", void.class, kotlin.jvm.functions.Function1.class, androidx.compose.ui.Modifier.class, kotlin.jvm.functions.Function1.class, androidx.compose.runtime.Composer.class, int.class, int.class);

   public static void a(Object f0, Modifier x1, Object f2, Object c3, int p4) {
      int d = M.mask(0, Lambdas.adapt(f0), m0.r.u(x1), Lambdas.adapt(f2));
      M.call(H0, Lambdas.adapt(f0), m0.r.u(x1), Lambdas.adapt(f2), ComposerWrapper.unwrap(c3), p4, d);
   }

}
