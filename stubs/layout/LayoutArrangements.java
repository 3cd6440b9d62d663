// Stands in for foundation-layout 1.7 Arrangement under the name LayoutArrangements: TOP, START.
package layout;

import androidx.compose.foundation.layout.Arrangement;

public final class LayoutArrangements {
   private LayoutArrangements() {}
   public static final Arrangement.Vertical TOP = G.k.c;
   public static final Arrangement.Horizontal START = G.k.a;
}
