/*
 * Immutable value holding two relative control offsets, (dx1, dy1) and (dx2, dy2), and passing 2,
 * true, false to B_2.
 */
package graphics.path;

import app.util.StringHelper;

import graphics.path.B_2;

public final class RelativeReflectiveCurveTo extends B_2 {
    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;

    public RelativeReflectiveCurveTo(float dx1, float dy1, float dx2, float dy2) {
        super(2, true, false);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelativeReflectiveCurveTo)) {
            return false;
        }
        RelativeReflectiveCurveTo rel = (RelativeReflectiveCurveTo) other;
        // Float.compare makes NaN equal to NaN but 0.0f unequal to -0.0f, so a curve built with
        // dx1 = 0.0f differs from one built with -0.0f.
        return Float.compare(this.dx1, rel.dx1) == 0 && Float.compare(this.dy1, rel.dy1) == 0 && Float.compare(this.dx2, rel.dx2) == 0 && Float.compare(this.dy2, rel.dy2) == 0;
    }

    @Override
    public final int hashCode() {
        // Float.hashCode follows the same bit-level equality as Float.compare, so equal instances
        // hash alike. dy1 and dx2 are folded in through StringHelper.hashCombine with 31, and dy2
        // is added last.
        int hashCode = Float.hashCode(this.dx1) * 31;
        hashCode = StringHelper.hashCombine(hashCode, this.dy1, 31);
        hashCode = StringHelper.hashCombine(hashCode, this.dx2, 31);
        return Float.hashCode(this.dy2) + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RelativeReflectiveCurveTo(dx1=");
        sb.append(this.dx1);
        sb.append(", dy1=");
        sb.append(this.dy1);
        sb.append(", dx2=");
        sb.append(this.dx2);
        sb.append(", dy2=");
        // StringHelper.appendValue appends dy2 and the closing ')' and returns the text.
        return StringHelper.appendValue(sb, this.dy2, ')');
    }
}
