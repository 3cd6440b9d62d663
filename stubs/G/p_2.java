// Stands in for androidx.compose.foundation.layout.BoxKt (foundation-layout 1.7): d = maybeCachedBoxMeasurePolicy.
package G;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class p_2 {
   private p_2() {}
   public static MeasurePolicy d(Alignment alignment, boolean propagate) { return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagate); }
}
