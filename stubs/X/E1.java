// Stands in for material3 1.3 NavigationBarKt (the $default mask dropped): a NavigationBar, b NavigationBarItem.
package X;

import androidx.compose.ui.Modifier;
import app.shared.ComposerWrapper;
import app.shared.Lambdas;
import app.shared.M;
import java.lang.invoke.MethodHandle;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public final class E1 {
   private E1() {}
   private static final MethodHandle H0 = M.h(androidx.compose.material3.NavigationBarKt.class, "NavigationBar-HsRjFd4", void.class, androidx.compose.ui.Modifier.class, long.class, long.class, float.class, androidx.compose.foundation.layout.WindowInsets.class, kotlin.jvm.functions.Function3.class, androidx.compose.runtime.Composer.class, int.class, int.class);
   private static final MethodHandle H1 = M.h(androidx.compose.material3.NavigationBarKt.class, "NavigationBarItem", void.class, androidx.compose.foundation.layout.RowScope.class, boolean.class, kotlin.jvm.functions.Function0.class, kotlin.jvm.functions.Function2.class, androidx.compose.ui.Modifier.class, boolean.class, kotlin.jvm.functions.Function2.class, boolean.class, androidx.compose.material3.NavigationBarItemColors.class, androidx.compose.foundation.interaction.MutableInteractionSource.class, androidx.compose.runtime.Composer.class, int.class, int.class);

   public static void a(Modifier x0, long p1, long p2, float p3, androidx.compose.foundation.layout.WindowInsets p4, Object f5, Object c6, int p7) {
      int d = M.mask(0, m0.r.u(x0), p1, p2, p3, p4, Lambdas.adapt(f5));
      M.call(H0, m0.r.u(x0), p1, p2, p3, p4, Lambdas.adapt(f5), ComposerWrapper.unwrap(c6), p7, d);
   }
   public static void b(Object s0, boolean p1, Object f2, Object f3, Modifier x4, boolean p5, Object f6, boolean p7, androidx.compose.material3.NavigationBarItemColors p8, androidx.compose.foundation.interaction.MutableInteractionSource p9, Object c10, int p11) {
      int d = M.mask(1, ComposerWrapper.toReal(s0), p1, f2, Lambdas.adapt(f3), m0.r.u(x4), p5, Lambdas.adapt(f6), p7, p8, p9) & ~7; // selected, onClick, icon have no default
      M.call(H1, ComposerWrapper.toReal(s0), p1, f2, Lambdas.adapt(f3), m0.r.u(x4), p5, Lambdas.adapt(f6), p7, p8, p9, ComposerWrapper.unwrap(c10), p11, d);
   }

}
