/*
 * Declares two typeface factories: one for the sans-serif family, and one from weight and style
 * alone.
 */
package text.font;

import android.graphics.Typeface;

public interface TypefaceLoader {
    Typeface createSansSerifTypeface(SansSerifFontFamily fontFamily, FontWeight weight, int style);

    Typeface createTypeface(FontWeight weight, int style);
}
