// Stands in for foundation 1.7 statics R8 merged: K = rememberScrollState(), S = verticalScroll(state),
// M = navigationBarsPadding (foundation-layout), v = Icons.AutoMirrored.Filled.ArrowBack (material-icons-core).
package D0;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.shared.ComposerWrapper;
import m0.r;

public final class c_2 {
   private c_2() {}
   public static ScrollState K(Object composer) { return ScrollKt.rememberScrollState(0, ComposerWrapper.unwrap(composer), 0, 1); }
   public static r S(Modifier m, ScrollState state) { return new r(ScrollKt.verticalScroll(r.u(m), state, true, null, false)); }
   public static r M(Modifier m) { return new r(WindowInsetsPadding_androidKt.navigationBarsPadding(r.u(m))); }
   public static ImageVector v() { return ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE); }
}
