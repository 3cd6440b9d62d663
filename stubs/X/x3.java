// Stands in for androidx.compose.material3.TextKt (material3 1.3): b = Text(String) / Text(AnnotatedString).
package X;

import androidx.compose.ui.Modifier;
import app.shared.ComposerWrapper;
import app.shared.Lambdas;
import app.shared.M;
import java.lang.invoke.MethodHandle;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public final class x3 {
   private x3() {}
   private static final MethodHandle H0 = M.h(androidx.compose.material3.TextKt.class, "Text--4IGK_g", void.class, java.lang.String.class, androidx.compose.ui.Modifier.class, long.class, long.class, androidx.compose.ui.text.font.FontStyle.class, androidx.compose.ui.text.font.FontWeight.class, androidx.compose.ui.text.font.FontFamily.class, long.class, androidx.compose.ui.text.style.TextDecoration.class, androidx.compose.ui.text.style.TextAlign.class, long.class, int.class, boolean.class, int.class, int.class, kotlin.jvm.functions.Function1.class, androidx.compose.ui.text.TextStyle.class, androidx.compose.runtime.Composer.class, int.class, int.class, int.class);
   private static final MethodHandle H1 = M.h(androidx.compose.material3.TextKt.class, "Text-IbK3jfQ", void.class, androidx.compose.ui.text.AnnotatedString.class, androidx.compose.ui.Modifier.class, long.class, long.class, androidx.compose.ui.text.font.FontStyle.class, androidx.compose.ui.text.font.FontWeight.class, androidx.compose.ui.text.font.FontFamily.class, long.class, androidx.compose.ui.text.style.TextDecoration.class, androidx.compose.ui.text.style.TextAlign.class, long.class, int.class, boolean.class, int.class, int.class, java.util.Map.class, kotlin.jvm.functions.Function1.class, androidx.compose.ui.text.TextStyle.class, androidx.compose.runtime.Composer.class, int.class, int.class, int.class);

   public static void b(java.lang.String p0, Modifier x1, long p2, long p3, androidx.compose.ui.text.font.FontStyle p4, androidx.compose.ui.text.font.FontWeight p5, androidx.compose.ui.text.font.FontFamily p6, long p7, androidx.compose.ui.text.style.TextDecoration p8, androidx.compose.ui.text.style.TextAlign p9, long p10, int p11, boolean p12, int p13, int p14, Object f15, androidx.compose.ui.text.TextStyle p16, Object c17, int p18, int p19, int p20) {
      M.call(H0, p0, m0.r.u(x1), p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, Lambdas.adapt(f15), p16, ComposerWrapper.unwrap(c17), p18, p19, p20);
   }
   public static void b(androidx.compose.ui.text.AnnotatedString p0, Modifier x1, long p2, long p3, androidx.compose.ui.text.font.FontStyle p4, androidx.compose.ui.text.font.FontWeight p5, androidx.compose.ui.text.font.FontFamily p6, long p7, androidx.compose.ui.text.style.TextDecoration p8, androidx.compose.ui.text.style.TextAlign p9, long p10, int p11, boolean p12, int p13, int p14, java.util.Map p15, Object f16, androidx.compose.ui.text.TextStyle p17, Object c18, int p19, int p20, int p21) {
      M.call(H1, p0, m0.r.u(x1), p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, Lambdas.adapt(f16), p17, ComposerWrapper.unwrap(c18), p19, p20, p21);
   }

}
