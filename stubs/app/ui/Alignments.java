// Stands in for androidx.compose.ui.Alignment.Companion (compose-ui 1.7) under the name app.ui.Alignments.
package app.ui;

import androidx.compose.ui.Alignment;

public final class Alignments {
   private Alignments() {}
   public static final Alignment.Vertical CENTER_VERTICALLY = m0.c_2.t;
   public static final Alignment.Vertical centerVertically = m0.c_2.t;
   public static final Alignment.Horizontal START = m0.c_2.v;
}
