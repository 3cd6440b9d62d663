// Stands in for androidx.compose.ui.text.font.FontWeight.Companion (compose-ui-text 1.7): TITLE = Bold.
package text.font;

import androidx.compose.ui.text.font.FontWeight;

public final class TextAlignment {
   private TextAlignment() {}
   public static final FontWeight TITLE = FontWeight.Companion.getBold();
}
