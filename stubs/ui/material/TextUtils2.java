// Stands in for material3 1.3 TextKt.Text (String) under the name TextUtils2.text (see X.x3).
package ui.material;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

public final class TextUtils2 {
   private TextUtils2() {}
   public static void text(String text, Modifier m, long color, long fontSize, FontStyle style, FontWeight weight, FontFamily family,
         long letterSpacing, TextDecoration decoration, TextAlign align, long lineHeight, int overflow, boolean softWrap, int maxLines,
         int minLines, Object onTextLayout, TextStyle textStyle, Object composer, int changed, int changed1, int defaults) {
      X.x3.b(text, m, color, fontSize, style, weight, family, letterSpacing, decoration, align, lineHeight, overflow, softWrap, maxLines,
            minLines, onTextLayout, textStyle, composer, changed, changed1, defaults);
   }
}
