// Stands in for material3 1.3 ScaffoldKt.Scaffold under the name ScaffoldUtils.scaffold (see X.q2_2.a).
package ui.material;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.ui.Modifier;

public final class ScaffoldUtils {
   private ScaffoldUtils() {}
   public static void scaffold(Modifier m, Object topBar, Object bottomBar, Object snackbarHost, Object fab, int fabPosition,
         long containerColor, long contentColor, WindowInsets insets, Object content, Object composer, int changed, int defaults) {
      X.q2_2.a(m, topBar, bottomBar, snackbarHost, fab, fabPosition, containerColor, contentColor, insets, content, composer, changed, defaults);
   }
}
