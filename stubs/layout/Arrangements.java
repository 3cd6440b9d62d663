// Stands in for foundation-layout 1.7 Arrangement under the name layout.Arrangements: start / rowDefault = Start.
package layout;

import androidx.compose.foundation.layout.Arrangement;

public final class Arrangements {
   private Arrangements() {}
   public static final Arrangement.Horizontal start = G.k.a;
   public static final Arrangement.Horizontal rowDefault = G.k.a;
}
