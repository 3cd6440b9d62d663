// Stands in for foundation 1.7 ImageKt: c = Image(painter, ...) with contentDescription null (dropped by R8).
package p5;

import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import app.shared.ComposerWrapper;

public final class v0_2 {
   private v0_2() {}
   public static void c(Painter painter, Modifier m, Alignment alignment, ContentScale scale, float alpha, ColorFilter filter, Object composer, int changed, int defaults) {
      ImageKt.Image(painter, null, m0.r.u(m), alignment, scale, alpha, filter, ComposerWrapper.unwrap(composer), changed, defaults);
   }
}
