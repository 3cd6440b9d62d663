// Stands in for foundation-layout 1.7 Arrangement under the name app.layout.Arrangements: start / rowDefault = Start.
package app.layout;

import androidx.compose.foundation.layout.Arrangement;

public final class Arrangements {
   private Arrangements() {}
   public static final Arrangement.Horizontal start = G.k.a;
   public static final Arrangement.Horizontal rowDefault = G.k.a;
}
