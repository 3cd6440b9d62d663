/*
 * RippleTheme singleton driven by the fixed ColorScheme.DEFAULT. rippleAlpha picks the light alpha
 * set when that color's luminance is above 0.5 and the dark set otherwise. rippleColor returns the
 * default color. Each method opens and closes its own composer group within the same call.
 */
package app.ripple;

import app.shared.Composer;

import app.graphics.ColorScheme;
import app.graphics.ComposeScopeHelper;

public final class DefaultRippleTheme implements RippleTheme {
    public static final DefaultRippleTheme INSTANCE = new DefaultRippleTheme();

    @Override
    public final RippleAlpha rippleAlpha(Composer composer) {
        RippleAlpha rippleAlpha;
        composer.startGroup(-1629816343);
        if (ComposeScopeHelper.luminance(ColorScheme.DEFAULT) > 0.5d) {
            rippleAlpha = RippleThemeValues.LightRippleAlpha;
        } else {
            rippleAlpha = RippleThemeValues.DarkRippleAlpha;
        }
        composer.endGroup(false);
        return rippleAlpha;
    }

    @Override
    public final long rippleColor(Composer composer) {
        composer.startGroup(2042140174);
        long j = ColorScheme.DEFAULT;
        ComposeScopeHelper.luminance(j);
        composer.endGroup(false);
        return j;
    }
}
