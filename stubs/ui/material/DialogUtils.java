// Stands in for material3 1.3 IconButtonKt.IconButton under the name DialogUtils.iconButton (see X.j2_2.e).
package ui.material;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.ui.Modifier;

public final class DialogUtils {
   private DialogUtils() {}
   public static void iconButton(Object onClick, Modifier m, boolean enabled, IconButtonColors colors, MutableInteractionSource source,
         Object content, Object composer, int changed) {
      X.j2_2.e(onClick, m, enabled, colors, source, content, composer, changed);
   }
}
