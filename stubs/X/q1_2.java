// Stands in for material3 1.3 ModalBottomSheetKt: a ModalBottomSheet ($default mask dropped), f rememberModalBottomSheetState().
package X;

import androidx.compose.ui.Modifier;
import app.shared.ComposerWrapper;
import app.shared.Lambdas;
import app.shared.M;
import java.lang.invoke.MethodHandle;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public final class q1_2 {
   private q1_2() {}
   private static final MethodHandle H0 = M.h(androidx.compose.material3.ModalBottomSheetKt.class, "ModalBottomSheet-dYc4hso", void.class, kotlin.jvm.functions.Function0.class, androidx.compose.ui.Modifier.class, androidx.compose.material3.SheetState.class, float.class, androidx.compose.ui.graphics.Shape.class, long.class, long.class, float.class, long.class, kotlin.jvm.functions.Function2.class, kotlin.jvm.functions.Function2.class, androidx.compose.material3.ModalBottomSheetProperties.class, kotlin.jvm.functions.Function3.class, androidx.compose.runtime.Composer.class, int.class, int.class, int.class);
   private static final MethodHandle H1 = M.h(androidx.compose.material3.ModalBottomSheetKt.class, "rememberModalBottomSheetState", androidx.compose.material3.SheetState.class, boolean.class, kotlin.jvm.functions.Function1.class, androidx.compose.runtime.Composer.class, int.class, int.class);

   public static void a(Object f0, Modifier x1, Object s2, float p3, androidx.compose.ui.graphics.Shape p4, long p5, long p6, float p7, long p8, Object f9, Object f10, androidx.compose.material3.ModalBottomSheetProperties p11, Object f12, Object c13, int p14, int p15) {
      int d = M.mask(0, f0, m0.r.u(x1), ComposerWrapper.toReal(s2), p3, p4, p5, p6, p7, p8, Lambdas.adapt(f9), Lambdas.adapt(f10), p11, Lambdas.adapt(f12));
      M.call(H0, f0, m0.r.u(x1), ComposerWrapper.toReal(s2), p3, p4, p5, p6, p7, p8, Lambdas.adapt(f9), Lambdas.adapt(f10), p11, Lambdas.adapt(f12), ComposerWrapper.unwrap(c13), p14, p15, d);
   }
   public static X.P2_2 f(Object c2) {
      // Takes no argument, unlike the library's rememberModalBottomSheetState: mask 3 sets bits 0
      // and 1, so the false and null become the library defaults for skipPartiallyExpanded and
      // confirmValueChange.
      return new X.P2_2((androidx.compose.material3.SheetState) M.call(H1, false, null, ComposerWrapper.unwrap(c2), 0, 3));
   }

}
