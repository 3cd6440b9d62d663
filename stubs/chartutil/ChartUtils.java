// Stands in for MPAndroidChart's Utils (not served): dp to pixel conversion.
package chartutil;

import android.content.res.Resources;

public final class ChartUtils {
    public static float dpToPx(float dp) {
        // This always uses the system density, while MPAndroidChart returns dp unchanged until
        // Utils.init runs.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
