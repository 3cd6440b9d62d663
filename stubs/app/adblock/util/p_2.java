// Stands in for navigation-compose 2.8 NavHostKt: a = NavHost(navController, startDestination, ...).
package app.adblock.util;

import androidx.compose.ui.Modifier;
import app.shared.ComposerWrapper;
import app.shared.Lambdas;
import app.shared.M;
import java.lang.invoke.MethodHandle;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public final class p_2 {
   private p_2() {}
   private static final MethodHandle H0 = M.h(androidx.navigation.compose.NavHostKt.class, "NavHost", void.class, androidx.navigation.NavHostController.class, java.lang.String.class, androidx.compose.ui.Modifier.class, androidx.compose.ui.Alignment.class, java.lang.String.class, kotlin.jvm.functions.Function1.class, kotlin.jvm.functions.Function1.class, kotlin.jvm.functions.Function1.class, kotlin.jvm.functions.Function1.class, kotlin.jvm.functions.Function1.class, kotlin.jvm.functions.Function1.class, androidx.compose.runtime.Composer.class, int.class, int.class, int.class);

   public static void a(androidx.navigation.NavHostController p0, java.lang.String p1, Modifier x2, androidx.compose.ui.Alignment p3, java.lang.String p4, Object f5, Object f6, Object f7, Object f8, Object f9, Object f10, Object c11, int p12, int p13, int p14) {
      M.call(H0, p0, p1, m0.r.u(x2), p3, p4, Lambdas.adapt(f5), Lambdas.adapt(f6), Lambdas.adapt(f7), Lambdas.adapt(f8), Lambdas.adapt(f9), Lambdas.adapt(f10), ComposerWrapper.unwrap(c11), p12, p13, p14);
   }
   /** R8-merged modifier step on the switches of the main screen; nothing is known to add. */
   public static m0.r q(Modifier m) { return m0.r.w(m); }
}
