/*
 * Shadow constants: a color built from three zero components and 0.3 in the default color space,
 * and the default ShadowStyle.
 */
package app.shadow;

import app.colorspace.ColorSpaces;

import app.graphics.ComposeScopeHelper;

public abstract class ShadowDefaults {
    public static final long ShadowColor;
    public static final ShadowStyle DefaultStyle;

    static {
        float f = (float) 0;
        ShadowColor = ComposeScopeHelper.color(f, f, f, 0.3f, ColorSpaces.DEFAULT);
        DefaultStyle = ShadowStyle.DEFAULT;
    }
}
