// Stands in for compose-foundation 1.7 ClickableTextKt: d = ClickableText(text, ..., onClick) ($default mask given).
package O;

import androidx.compose.ui.Modifier;
import app.shared.ComposerWrapper;
import app.shared.Lambdas;
import app.shared.M;
import java.lang.invoke.MethodHandle;

public final class c0_2 {
   private c0_2() {}
   private static final MethodHandle H0 = M.h(androidx.compose.foundation.text.ClickableTextKt.class, "ClickableText-4YKlhWE", void.class, androidx.compose.ui.text.AnnotatedString.class, androidx.compose.ui.Modifier.class, androidx.compose.ui.text.TextStyle.class, boolean.class, int.class, int.class, kotlin.jvm.functions.Function1.class, kotlin.jvm.functions.Function1.class, androidx.compose.runtime.Composer.class, int.class, int.class);

   public static void d(androidx.compose.ui.text.AnnotatedString p0, Modifier x1, androidx.compose.ui.text.TextStyle p2, boolean p3, int p4, int p5, Object f6, Object f7, Object c8, int p9, int p10) {
      // A null style becomes TextStyle.Default here, while the library's ClickableText takes only
      // a non-null style.
      M.call(H0, p0, m0.r.u(x1), p2 == null ? androidx.compose.ui.text.TextStyle.Companion.getDefault() : p2, p3, p4, p5, Lambdas.adapt(f6), Lambdas.adapt(f7), ComposerWrapper.unwrap(c8), p9, p10);
   }
}
