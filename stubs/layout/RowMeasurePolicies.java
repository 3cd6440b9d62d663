// Stands in for foundation-layout 1.7 RowKt.rowMeasurePolicy under the name layout.RowMeasurePolicies.rowMeasurePolicy.
package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class RowMeasurePolicies {
   private RowMeasurePolicies() {}
   public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal h, Alignment.Vertical v, Object composer, int changed) { return G.a0_2.a(h, v, composer, changed); }
}
