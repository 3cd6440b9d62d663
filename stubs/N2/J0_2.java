// Stands in for androidx.tv.material3 SwitchKt (tv-material, not served): a = Switch ($default mask dropped), drawn by
// material3's Switch.
package N2;

import androidx.compose.ui.Modifier;
import app.shared.M;

public final class J0_2 {
   private J0_2() {}

   public static void a(boolean p0, Object f1, Modifier x2, Object f3, boolean p4, androidx.compose.material3.SwitchColors p5, androidx.compose.foundation.interaction.MutableInteractionSource p6, Object c7, int p8) {
      androidx.compose.material3.a_2.a(p0, f1, x2, f3, p4, p5, p6, c7, p8, M.mask(0, p0, f1, x2, f3, p4, p5, p6) & ~3); // checked, onCheckedChange have no default
   }
}
