/*
 * Immutable value holding one relative offset (dx, dy) and passing 1, false, true to B_2.
 */
package graphics.path;

import app.util.StringHelper;

import graphics.path.B_2;

public final class RelativeReflectiveQuadTo extends B_2 {
    public final float dx;
    public final float dy;

    public RelativeReflectiveQuadTo(float dx, float dy) {
        super(1, false, true);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelativeReflectiveQuadTo)) {
            return false;
        }
        RelativeReflectiveQuadTo rel = (RelativeReflectiveQuadTo) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f.
        return Float.compare(this.dx, rel.dx) == 0 && Float.compare(this.dy, rel.dy) == 0;
    }

    @Override
    public final int hashCode() {
        // Multiplying by 31 can overflow and wrap. For dx = 1.0f, dy = 0.0f: 1065353216 * 31 wraps
        // to -1333788672, and adding 0 gives that hash.
        return Float.hashCode(this.dy) + (Float.hashCode(this.dx) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RelativeReflectiveQuadTo(dx=");
        sb.append(this.dx);
        sb.append(", dy=");
        return StringHelper.appendValue(sb, this.dy, ')');
    }
}
