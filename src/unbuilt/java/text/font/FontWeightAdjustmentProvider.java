/*
 * Reads the user's font weight adjustment from the context's current resource configuration.
 * Android reports Integer.MAX_VALUE there when the adjustment is undefined.
 */
package text.font;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class FontWeightAdjustmentProvider {
    public static final FontWeightAdjustmentProvider INSTANCE = new FontWeightAdjustmentProvider();

    public int getFontWeightAdjustment(@NotNull final Context context) {
        return context.getResources().getConfiguration().fontWeightAdjustment;
    }
}
