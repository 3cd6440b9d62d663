// Stands in for androidx.compose.ui.graphics.RectangleShapeKt (ui-graphics 1.7): a = RectangleShape.
package t0;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

public final class G_2 {
   private G_2() {}
   public static final Shape a = RectangleShapeKt.getRectangleShape();
}
