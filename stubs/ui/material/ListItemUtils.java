// Stands in for material3 1.3 IconKt.Icon(ImageVector, contentDescription, tint) under the name ListItemUtils.icon (see X.B0_2).
package ui.material;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ListItemUtils {
   private ListItemUtils() {}
   public static void icon(ImageVector icon, String description, long tint, Object composer, int changed) { X.B0_2.a(icon, description, tint, composer, changed); }
}
