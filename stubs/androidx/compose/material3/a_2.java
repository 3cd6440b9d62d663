// Stands in for material3 1.3 SwitchKt: a = Switch.
package androidx.compose.material3;

import androidx.compose.ui.Modifier;
import app.shared.ComposerWrapper;
import app.shared.Lambdas;
import app.shared.M;
import java.lang.invoke.MethodHandle;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public final class a_2 {
   private a_2() {}
   private static final MethodHandle H0 = M.h(androidx.compose.material3.SwitchKt.class, "Switch", void.class, boolean.class, kotlin.jvm.functions.Function1.class, androidx.compose.ui.Modifier.class, kotlin.jvm.functions.Function2.class, boolean.class, androidx.compose.material3.SwitchColors.class, androidx.compose.foundation.interaction.MutableInteractionSource.class, androidx.compose.runtime.Composer.class, int.class, int.class);

   public static void a(boolean p0, Object f1, Modifier x2, Object f3, boolean p4, androidx.compose.material3.SwitchColors p5, androidx.compose.foundation.interaction.MutableInteractionSource p6, Object c7, int p8, int p9) {
      M.call(H0, p0, Lambdas.adapt(f1), m0.r.u(x2), Lambdas.adapt(f3), p4, p5, p6, ComposerWrapper.unwrap(c7), p8, p9);
   }

}
