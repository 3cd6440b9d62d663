// Stands in for androidx.compose.foundation.layout.ColumnKt (foundation-layout 1.7): a = columnMeasurePolicy.
package G;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import app.shared.ComposerWrapper;

public final class t_2 {
   private t_2() {}
   public static MeasurePolicy a(Arrangement.Vertical v, Alignment.Horizontal h, Object composer, int changed) {
      return ColumnKt.columnMeasurePolicy(v, h, ComposerWrapper.unwrap(composer), changed);
   }
}
