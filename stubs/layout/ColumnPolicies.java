// Stands in for foundation-layout 1.7 ColumnKt.columnMeasurePolicy under the name ColumnPolicies.
package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class ColumnPolicies {
   private ColumnPolicies() {}
   public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical v, Alignment.Horizontal h, Object composer, int changed) { return G.t_2.a(v, h, composer, changed); }
}
