/*
 * Supplies ripple alpha values and a ripple color within a composition.
 */
package app.ripple;

import app.shared.Composer;

public interface RippleTheme {
    RippleAlpha rippleAlpha(Composer composer);

    long rippleColor(Composer composer);
}
