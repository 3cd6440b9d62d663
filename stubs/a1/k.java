// Stands in for androidx.compose.ui.text.font.FontWeight.Companion (compose-ui-text 1.7): e = Bold.
package a1;

import androidx.compose.ui.text.font.FontWeight;

public final class k {
   private k() {}
   public static final FontWeight e = FontWeight.Companion.getBold();
}
