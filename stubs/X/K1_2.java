// Stands in for material3 1.3 NavigationDrawerKt: a ModalNavigationDrawer ($default mask dropped), c rememberDrawerState(Closed).
package X;

import androidx.compose.ui.Modifier;
import app.shared.ComposerWrapper;
import app.shared.Lambdas;
import app.shared.M;
import java.lang.invoke.MethodHandle;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public final class K1_2 {
   private K1_2() {}
   private static final MethodHandle H0 = M.h(androidx.compose.material3.NavigationDrawerKt.class, "ModalNavigationDrawer-FHprtrg", void.class, kotlin.jvm.functions.Function2.class, androidx.compose.ui.Modifier.class, androidx.compose.material3.DrawerState.class, boolean.class, long.class, kotlin.jvm.functions.Function2.class, androidx.compose.runtime.Composer.class, int.class, int.class);
   private static final MethodHandle H1 = M.h(androidx.compose.material3.NavigationDrawerKt.class, "rememberDrawerState", androidx.compose.material3.DrawerState.class, androidx.compose.material3.DrawerValue.class, kotlin.jvm.functions.Function1.class, androidx.compose.runtime.Composer.class, int.class, int.class);

   public static void a(Object f0, Modifier x1, Object s2, boolean p3, long p4, Object f5, Object c6, int p7) {
      int d = M.mask(0, Lambdas.adapt(f0), m0.r.u(x1), ComposerWrapper.toReal(s2), p3, p4, Lambdas.adapt(f5)) & ~8; // gesturesEnabled is always passed
      M.call(H0, Lambdas.adapt(f0), m0.r.u(x1), ComposerWrapper.toReal(s2), p3, p4, Lambdas.adapt(f5), ComposerWrapper.unwrap(c6), p7, d);
   }
   public static X.o0_2 c(Object c2) {
      // Always asks for a Closed drawer, whereas the library's rememberDrawerState takes the
      // initial value from its caller; mask 2 leaves the null confirm callback to the library
      // default.
      return new X.o0_2((androidx.compose.material3.DrawerState) M.call(H1, androidx.compose.material3.DrawerValue.Closed, null, ComposerWrapper.unwrap(c2), 6, 2));
   }

}
