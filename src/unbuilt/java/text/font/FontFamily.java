/*
 * Base type for font families, with shared Default and SansSerif instances.
 */
package text.font;

public abstract class FontFamily {
    public static final DefaultFontFamily DEFAULT = new DefaultFontFamily();
    public static final SansSerifFontFamily SANS_SERIF = new SansSerifFontFamily();
}
