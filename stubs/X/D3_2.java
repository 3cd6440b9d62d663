// Stands in for material3 1.3 TopAppBarDefaults: a(containerColor, composer) = topAppBarColors.
package X;

import androidx.compose.ui.Modifier;
import app.shared.ComposerWrapper;
import app.shared.Lambdas;
import app.shared.M;
import java.lang.invoke.MethodHandle;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public final class D3_2 {
   private D3_2() {}
   private static final MethodHandle H0 = M.v(androidx.compose.material3.TopAppBarDefaults.class, "topAppBarColors-zjMxDiM", androidx.compose.material3.TopAppBarColors.class, long.class, long.class, long.class, long.class, long.class, androidx.compose.runtime.Composer.class, int.class, int.class);

   // Only containerColor takes effect here. Mask 30 sets bits 1 to 4, so the other four colours
   // get material3's defaults, while topAppBarColors itself accepts all five colours.
   public static androidx.compose.material3.TopAppBarColors a(long p0, Object c5) {
      return (androidx.compose.material3.TopAppBarColors) M.call(H0, androidx.compose.material3.TopAppBarDefaults.INSTANCE, p0, 0L, 0L, 0L, 0L, ComposerWrapper.unwrap(c5), 0, 30);
   }

}
