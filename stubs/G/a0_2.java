// Stands in for androidx.compose.foundation.layout.RowKt (foundation-layout 1.7): a = rowMeasurePolicy.
package G;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import app.shared.ComposerWrapper;

public final class a0_2 {
   private a0_2() {}
   public static MeasurePolicy a(Arrangement.Horizontal h, Alignment.Vertical v, Object composer, int changed) {
      return RowKt.rowMeasurePolicy(h, v, ComposerWrapper.unwrap(composer), changed);
   }
}
