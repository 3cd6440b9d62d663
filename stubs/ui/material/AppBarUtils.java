// Stands in for material3 1.3 AppBarKt.TopAppBar under the name AppBarUtils.topAppBar (see X.v_2.b).
package ui.material;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.ui.Modifier;

public final class AppBarUtils {
   private AppBarUtils() {}
   public static void topAppBar(Object title, Modifier m, Object navigationIcon, Object actions, float expandedHeight, WindowInsets insets,
         TopAppBarColors colors, Object composer, int changed, int defaults) {
      X.v_2.b(title, m, navigationIcon, actions, expandedHeight, insets, colors, composer, changed, defaults);
   }
}
