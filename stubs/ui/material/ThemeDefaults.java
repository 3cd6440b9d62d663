// Stands in for material3 1.3 TopAppBarDefaults under the name ThemeDefaults: defaultHeight = TopAppBarExpandedHeight (dp),
// barColors = topAppBarColors(containerColor) (see X.D3_2).
package ui.material;

import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;

public final class ThemeDefaults {
   private ThemeDefaults() {}
   public static final float defaultHeight = (Float) app.shared.M.call(
         app.shared.M.v(TopAppBarDefaults.class, "getTopAppBarExpandedHeight-D9Ej5fM", float.class), TopAppBarDefaults.INSTANCE);
   public static TopAppBarColors barColors(long containerColor, Object composer) { return X.D3_2.a(containerColor, composer); }
}
