/*
 * Holds the composition key used to look up a RippleTheme, created with DefaultThemeProvider, and
 * the light and dark alpha sets.
 */
package app.ripple;

import app.shared.CompositionKey;

public abstract class RippleThemeValues {
    public static final CompositionKey LocalRippleTheme;
    /**
     * Each light alpha is exactly twice the matching dark one; for example, pressed is 0.24
     * against 0.12.
     */
    public static final RippleAlpha LightRippleAlpha = new RippleAlpha(0.16f, 0.24f, 0.08f, 0.24f);
    public static final RippleAlpha DarkRippleAlpha = new RippleAlpha(0.08f, 0.12f, 0.04f, 0.12f);

    static {
        DefaultThemeProvider provider = DefaultThemeProvider.INSTANCE;
        LocalRippleTheme = new CompositionKey(provider);
    }
}
