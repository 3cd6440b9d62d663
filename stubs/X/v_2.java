// Stands in for material3 1.3 AppBarKt: b = TopAppBar (scrollBehavior dropped).
package X;

import androidx.compose.ui.Modifier;
import app.shared.ComposerWrapper;
import app.shared.Lambdas;
import app.shared.M;
import java.lang.invoke.MethodHandle;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public final class v_2 {
   private v_2() {}
   private static final MethodHandle H0 = M.h(androidx.compose.material3.AppBarKt.class, "TopAppBar-GHTll3U", void.class, kotlin.jvm.functions.Function2.class, androidx.compose.ui.Modifier.class, kotlin.jvm.functions.Function2.class, kotlin.jvm.functions.Function3.class, float.class, androidx.compose.foundation.layout.WindowInsets.class, androidx.compose.material3.TopAppBarColors.class, androidx.compose.material3.TopAppBarScrollBehavior.class, androidx.compose.runtime.Composer.class, int.class, int.class);

   public static void b(Object f0, Modifier x1, Object f2, Object f3, float p4, androidx.compose.foundation.layout.WindowInsets p5, androidx.compose.material3.TopAppBarColors p6, Object c8, int p9, int p10) {
      // Scroll behaviour is always null here, while the library's TopAppBar accepts one, so this
      // bar never reacts to scrolling.
      M.call(H0, Lambdas.adapt(f0), m0.r.u(x1), Lambdas.adapt(f2), Lambdas.adapt(f3), p4, p5, p6, null, ComposerWrapper.unwrap(c8), p9, p10);
   }

}
