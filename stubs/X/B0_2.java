// Stands in for material3 1.3 IconKt: a(imageVector, contentDescription, tint, composer, changed) = Icon.
package X;

import androidx.compose.ui.Modifier;
import app.shared.ComposerWrapper;
import app.shared.Lambdas;
import app.shared.M;
import java.lang.invoke.MethodHandle;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public final class B0_2 {
   private B0_2() {}
   private static final MethodHandle H0 = M.h(androidx.compose.material3.IconKt.class, "Icon-ww6aTOc", void.class, androidx.compose.ui.graphics.vector.ImageVector.class, java.lang.String.class, androidx.compose.ui.Modifier.class, long.class, androidx.compose.runtime.Composer.class, int.class, int.class);

   // The modifier is always passed as null with default bit 4 set, so this always uses Icon's
   // default Modifier, while material3's Icon takes any modifier.
   public static void a(androidx.compose.ui.graphics.vector.ImageVector p0, java.lang.String p1, long p3, Object c4, int p5) {
      M.call(H0, p0, p1, null, p3, ComposerWrapper.unwrap(c4), p5, 4);
   }

}
