// Stands in for androidx.tv.material3 TextKt (tv-material, not served): b = Text, drawn by material3's Text (X.x3).
package N2;

import androidx.compose.ui.Modifier;

public final class X0_2 {
   private X0_2() {}

   public static void b(java.lang.String p0, Modifier x1, long p2, long p3, androidx.compose.ui.text.font.FontStyle p4, androidx.compose.ui.text.font.FontWeight p5, androidx.compose.ui.text.font.FontFamily p6, long p7, androidx.compose.ui.text.style.TextDecoration p8, androidx.compose.ui.text.style.TextAlign p9, long p10, int p11, boolean p12, int p13, int p14, Object f15, androidx.compose.ui.text.TextStyle p16, Object c17, int p18, int p19, int p20) {
      X.x3.b(p0, x1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, f15, p16, c17, p18, p19, p20);
   }
}
