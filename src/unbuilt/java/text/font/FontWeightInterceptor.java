/*
 * Shifts a font weight by a fixed adjustment, returning the input weight itself when no shift
 * applies. equals and hashCode depend only on the adjustment, so interceptors with the same value
 * are interchangeable.
 */
package text.font;

public final class FontWeightInterceptor implements FontResolveInterceptor {
    public final int fontWeightAdjustment;

    public FontWeightInterceptor(int i) {
        this.fontWeightAdjustment = i;
    }

    @Override // text.font.FontResolveInterceptor
    public FontWeight intercept(FontWeight fontWeight) {
        int i = this.fontWeightAdjustment;
        // Integer.MAX_VALUE is skipped along with 0 because it is Android's undefined-adjustment
        // value, not a real shift.
        if (i != 0 && i != Integer.MAX_VALUE) {
            int adjustedWeight = fontWeight.value + this.fontWeightAdjustment;
            // For example, weight 400 with adjustment 300 gives 700, which is passed to p8.k.e
            // with 1 and 1000 before a new FontWeight is built.
            return new FontWeight(p8.k.e(adjustedWeight, 1, 1000));
        }
        return fontWeight;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontWeightInterceptor)) {
            return false;
        }
        FontWeightInterceptor other = (FontWeightInterceptor) obj;
        if (this.fontWeightAdjustment != other.fontWeightAdjustment) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    public String toString() {
        return "AndroidFontResolveInterceptor(fontWeightAdjustment=" + this.fontWeightAdjustment + ')';
    }
}
