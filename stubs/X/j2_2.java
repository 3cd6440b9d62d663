// Stands in for material3 1.3 composables R8 merged into one class: a AlertDialog, c Card, d HorizontalDivider, e IconButton, g TextButton, h Button (c/e/h with the $default mask dropped), i CardDefaults.cardColors, j NavigationBarItemDefaults.colors, k SwitchDefaults.colors (specialised to one colour).
package X;

import androidx.compose.ui.Modifier;
import app.shared.ComposerWrapper;
import app.shared.Lambdas;
import app.shared.M;
import java.lang.invoke.MethodHandle;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public final class j2_2 {
   private j2_2() {}
   private static final MethodHandle H0 = M.h(androidx.compose.material3.AndroidAlertDialog_androidKt.class, "AlertDialog-Oix01E0", void.class, kotlin.jvm.functions.Function0.class, kotlin.jvm.functions.Function2.class, androidx.compose.ui.Modifier.class, kotlin.jvm.functions.Function2.class, kotlin.jvm.functions.Function2.class, kotlin.jvm.functions.Function2.class, kotlin.jvm.functions.Function2.class, androidx.compose.ui.graphics.Shape.class, long.class, long.class, long.class, long.class, float.class, androidx.compose.ui.window.DialogProperties.class, androidx.compose.runtime.Composer.class, int.class, int.class, int.class);
   private static final MethodHandle H1 = M.h(androidx.compose.material3.CardKt.class, "Card", void.class, androidx.compose.ui.Modifier.class, androidx.compose.ui.graphics.Shape.class, androidx.compose.material3.CardColors.class, androidx.compose.material3.CardElevation.class, androidx.compose.foundation.BorderStroke.class, kotlin.jvm.functions.Function3.class, androidx.compose.runtime.Composer.class, int.class, int.class);
   private static final MethodHandle H2 = M.h(androidx.compose.material3.DividerKt.class, "HorizontalDivider-9IZ8Weo", void.class, androidx.compose.ui.Modifier.class, float.class, long.class, androidx.compose.runtime.Composer.class, int.class, int.class);
   private static final MethodHandle H3 = M.h(androidx.compose.material3.IconButtonKt.class, "IconButton", void.class, kotlin.jvm.functions.Function0.class, androidx.compose.ui.Modifier.class, boolean.class, androidx.compose.material3.IconButtonColors.class, androidx.compose.foundation.interaction.MutableInteractionSource.class, kotlin.jvm.functions.Function2.class, androidx.compose.runtime.Composer.class, int.class, int.class);
   private static final MethodHandle H4 = M.h(androidx.compose.material3.ButtonKt.class, "TextButton", void.class, kotlin.jvm.functions.Function0.class, androidx.compose.ui.Modifier.class, boolean.class, androidx.compose.ui.graphics.Shape.class, androidx.compose.material3.ButtonColors.class, androidx.compose.material3.ButtonElevation.class, androidx.compose.foundation.BorderStroke.class, androidx.compose.foundation.layout.PaddingValues.class, androidx.compose.foundation.interaction.MutableInteractionSource.class, kotlin.jvm.functions.Function3.class, androidx.compose.runtime.Composer.class, int.class, int.class);
   private static final MethodHandle H5 = M.h(androidx.compose.material3.ButtonKt.class, "Button", void.class, kotlin.jvm.functions.Function0.class, androidx.compose.ui.Modifier.class, boolean.class, androidx.compose.ui.graphics.Shape.class, androidx.compose.material3.ButtonColors.class, androidx.compose.material3.ButtonElevation.class, androidx.compose.foundation.BorderStroke.class, androidx.compose.foundation.layout.PaddingValues.class, androidx.compose.foundation.interaction.MutableInteractionSource.class, kotlin.jvm.functions.Function3.class, androidx.compose.runtime.Composer.class, int.class, int.class);
   private static final MethodHandle H6 = M.v(androidx.compose.material3.CardDefaults.class, "cardColors-ro_MJ88", androidx.compose.material3.CardColors.class, long.class, long.class, long.class, long.class, androidx.compose.runtime.Composer.class, int.class, int.class);
   private static final MethodHandle H7 = M.v(androidx.compose.material3.NavigationBarItemDefaults.class, "colors-69fazGs", androidx.compose.material3.NavigationBarItemColors.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, androidx.compose.runtime.Composer.class, int.class, int.class);
   private static final MethodHandle H8 = M.v(androidx.compose.material3.SwitchDefaults.class, "colors-V1nXRL4", androidx.compose.material3.SwitchColors.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, androidx.compose.runtime.Composer.class, int.class, int.class, int.class);

   public static void a(Object f0, Object f1, Modifier x2, Object f3, Object f4, Object f5, Object f6, androidx.compose.ui.graphics.Shape p7, long p8, long p9, long p10, long p11, float p12, androidx.compose.ui.window.DialogProperties p13, Object c14, int p15, int p16, int p17) {
      M.call(H0, f0, Lambdas.adapt(f1), m0.r.u(x2), Lambdas.adapt(f3), Lambdas.adapt(f4), Lambdas.adapt(f5), Lambdas.adapt(f6), p7, p8, p9, p10, p11, p12, p13, ComposerWrapper.unwrap(c14), p15, p16, p17);
   }
   public static void c(Modifier x0, androidx.compose.ui.graphics.Shape p1, androidx.compose.material3.CardColors p2, androidx.compose.material3.CardElevation p3, androidx.compose.foundation.BorderStroke p4, Object f5, Object c6, int p7) {
      int d = M.mask(0, m0.r.u(x0), p1, p2, p3, p4, Lambdas.adapt(f5));
      M.call(H1, m0.r.u(x0), p1, p2, p3, p4, Lambdas.adapt(f5), ComposerWrapper.unwrap(c6), p7, d);
   }
   public static void d(Modifier x0, float p1, long p2, Object c3, int p4, int p5) {
      M.call(H2, m0.r.u(x0), p1, p2, ComposerWrapper.unwrap(c3), p4, p5);
   }
   public static void e(Object f0, Modifier x1, boolean p2, androidx.compose.material3.IconButtonColors p3, androidx.compose.foundation.interaction.MutableInteractionSource p4, Object f5, Object c6, int p7) {
      int d = M.mask(0, f0, m0.r.u(x1), p2, p3, p4, Lambdas.adapt(f5));
      M.call(H3, f0, m0.r.u(x1), p2, p3, p4, Lambdas.adapt(f5), ComposerWrapper.unwrap(c6), p7, d);
   }
   public static void g(Object f0, Modifier x1, boolean p2, androidx.compose.ui.graphics.Shape p3, androidx.compose.material3.ButtonColors p4, androidx.compose.material3.ButtonElevation p5, androidx.compose.foundation.BorderStroke p6, Object s7, androidx.compose.foundation.interaction.MutableInteractionSource p8, Object f9, Object c10, int p11, int p12) {
      M.call(H4, f0, m0.r.u(x1), p2, p3, p4, p5, p6, ComposerWrapper.toReal(s7), p8, Lambdas.adapt(f9), ComposerWrapper.unwrap(c10), p11, p12);
   }
   public static void h(Object f0, Modifier x1, boolean p2, androidx.compose.ui.graphics.Shape p3, androidx.compose.material3.ButtonColors p4, androidx.compose.material3.ButtonElevation p5, androidx.compose.foundation.BorderStroke p6, Object s7, androidx.compose.foundation.interaction.MutableInteractionSource p8, Object f9, Object c10, int p11) {
      int d = M.mask(0, f0, m0.r.u(x1), p2, p3, p4, p5, p6, ComposerWrapper.toReal(s7), p8, Lambdas.adapt(f9));
      M.call(H5, f0, m0.r.u(x1), p2, p3, p4, p5, p6, ComposerWrapper.toReal(s7), p8, Lambdas.adapt(f9), ComposerWrapper.unwrap(c10), p11, d);
   }
   public static androidx.compose.material3.CardColors i(long p0, Object c4) {
      // Only the container colour comes from the caller, where the library's cardColors takes four
      // colours; mask 14 is binary 1110, so the other three 0L values are replaced by the library
      // defaults.
      return (androidx.compose.material3.CardColors) M.call(H6, androidx.compose.material3.CardDefaults.INSTANCE, p0, 0L, 0L, 0L, ComposerWrapper.unwrap(c4), 0, 14);
   }
   public static androidx.compose.material3.NavigationBarItemColors j(long p2, Object c7) {
      // Only the third of the seven colours comes from the caller: mask 123 is binary 1111011,
      // with just bit 2 clear, so the library swaps the other six 0L values for its defaults.
      return (androidx.compose.material3.NavigationBarItemColors) M.call(H7, androidx.compose.material3.NavigationBarItemDefaults.INSTANCE, 0L, 0L, p2, 0L, 0L, 0L, 0L, ComposerWrapper.unwrap(c7), 0, 123);
   }
   public static androidx.compose.material3.SwitchColors k(long p1, Object c16) {
      // Only the second of sixteen colours comes from the caller: mask 65533 is 0xFFFD, every one
      // of the low sixteen bits set but bit 1, so the other fifteen 0L values become library
      // defaults.
      return (androidx.compose.material3.SwitchColors) M.call(H8, androidx.compose.material3.SwitchDefaults.INSTANCE, 0L, p1, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, ComposerWrapper.unwrap(c16), 0, 0, 65533);
   }

}
