// Stands in for compose-ui 1.7 PainterResources_androidKt: P = painterResource(id).
package U8;

import androidx.compose.ui.res.PainterResources_androidKt;
import app.shared.ComposerWrapper;

public final class f_2 {
   private f_2() {}
   public static y0.b_2 P(int id, Object composer) { return new y0.b_2(PainterResources_androidKt.painterResource(id, ComposerWrapper.unwrap(composer), 0)); }
}
