// Stands in for androidx.compose.ui.graphics.BlendModeColorFilter (ui-graphics 1.7): k(blendMode, color) = ColorFilter.tint.
package t0;

import androidx.compose.ui.graphics.ColorFilter;
import app.shared.M;
import java.lang.invoke.MethodHandle;

/**
 * Keeps no colour or blend mode, unlike BlendModeColorFilter.
 */
public final class k extends ColorFilter {
   private static final MethodHandle TINT = M.v(ColorFilter.Companion.class, "tint-xETnrds", ColorFilter.class, long.class, int.class);

   public k(int blendMode, long color) {
      super(((ColorFilter) M.call(TINT, ColorFilter.Companion, color, blendMode)).getNativeColorFilter$ui_graphics_release());
   }
}
