/*
 * A FontFamily subtype whose only behavior is its fixed toString text.
 */
package text.font;

public final class DefaultFontFamily extends FontFamily {

    public String toString() {
        return "FontFamily.Default";
    }
}
