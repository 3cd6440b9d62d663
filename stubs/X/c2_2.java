// Stands in for material3 1.3 ProgressIndicatorKt: b = LinearProgressIndicator(progress) ($default mask dropped).
package X;

import androidx.compose.ui.Modifier;
import app.shared.ComposerWrapper;
import app.shared.Lambdas;
import app.shared.M;
import java.lang.invoke.MethodHandle;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public final class c2_2 {
   private c2_2() {}
   private static final MethodHandle H0 = M.h(androidx.compose.material3.ProgressIndicatorKt.class, "LinearProgressIndicator-GJbTh5U", void.class, kotlin.jvm.functions.Function0.class, androidx.compose.ui.Modifier.class, long.class, long.class, int.class, float.class, kotlin.jvm.functions.Function1.class, androidx.compose.runtime.Composer.class, int.class, int.class);

   public static void b(Object f0, Modifier x1, long p2, long p3, int p4, float p5, Object f6, Object c7, int p8) {
      int d = M.mask(0, f0, m0.r.u(x1), p2, p3, p4, p5, Lambdas.adapt(f6));
      M.call(H0, f0, m0.r.u(x1), p2, p3, p4, p5, Lambdas.adapt(f6), ComposerWrapper.unwrap(c7), p8, d);
   }

}
