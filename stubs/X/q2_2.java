// Stands in for material3 1.3 ScaffoldKt: a = Scaffold.
package X;

import androidx.compose.ui.Modifier;
import app.shared.ComposerWrapper;
import app.shared.Lambdas;
import app.shared.M;
import java.lang.invoke.MethodHandle;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public final class q2_2 {
   private q2_2() {}
   private static final MethodHandle H0 = M.h(androidx.compose.material3.ScaffoldKt.class, "Scaffold-TvnljyQ", void.class, androidx.compose.ui.Modifier.class, kotlin.jvm.functions.Function2.class, kotlin.jvm.functions.Function2.class, kotlin.jvm.functions.Function2.class, kotlin.jvm.functions.Function2.class, int.class, long.class, long.class, androidx.compose.foundation.layout.WindowInsets.class, kotlin.jvm.functions.Function3.class, androidx.compose.runtime.Composer.class, int.class, int.class);

   public static void a(Modifier x0, Object f1, Object f2, Object f3, Object f4, int p5, long p6, long p7, androidx.compose.foundation.layout.WindowInsets p8, Object f9, Object c10, int p11, int p12) {
      M.call(H0, m0.r.u(x0), Lambdas.adapt(f1), Lambdas.adapt(f2), Lambdas.adapt(f3), Lambdas.adapt(f4), p5, p6, p7, p8, Lambdas.adapt(f9), ComposerWrapper.unwrap(c10), p11, p12);
   }

}
