// Stands in for material3 1.3 RadioButtonKt: a = RadioButton ($default mask dropped).
package X;

import androidx.compose.ui.Modifier;
import app.shared.ComposerWrapper;
import app.shared.Lambdas;
import app.shared.M;
import java.lang.invoke.MethodHandle;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public final class h2_2 {
   private h2_2() {}
   private static final MethodHandle H0 = M.h(androidx.compose.material3.RadioButtonKt.class, "RadioButton", void.class, boolean.class, kotlin.jvm.functions.Function0.class, androidx.compose.ui.Modifier.class, boolean.class, androidx.compose.material3.RadioButtonColors.class, androidx.compose.foundation.interaction.MutableInteractionSource.class, androidx.compose.runtime.Composer.class, int.class, int.class);

   public static void a(boolean p0, Object f1, Modifier x2, boolean p3, androidx.compose.material3.RadioButtonColors p4, androidx.compose.foundation.interaction.MutableInteractionSource p5, Object c6, int p7) {
      int d = M.mask(0, p0, f1, m0.r.u(x2), p3, p4, p5) & ~3; // selected, onClick have no default
      M.call(H0, p0, f1, m0.r.u(x2), p3, p4, p5, ComposerWrapper.unwrap(c6), p7, d);
   }

}
