// Stands in for androidx.compose.material3.ShapesKt.getValue (material3 1.3): a(token, composer) = the theme's
// shape for a ShapeKeyTokens value.
package X;

import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.tokens.ShapeKeyTokens;
import androidx.compose.ui.graphics.Shape;
import app.shared.ComposerWrapper;

public final class L2_2 {
   private L2_2() {}
   /**
    * Changed flags are always 6 here.
    */
   public static Shape a(Object token, Object composer) { return ShapesKt.getValue((ShapeKeyTokens) token, ComposerWrapper.unwrap(composer), 6); }
}
