/*
 * Immutable value holding a single vertical offset dy and passing 3, false, false to B_2.
 */
package graphics.path;

import app.util.StringHelper;

import graphics.path.B_2;

public final class RelativeVerticalTo extends B_2 {
    public final float dy;

    public RelativeVerticalTo(float dy) {
        super(3, false, false);
        this.dy = dy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelativeVerticalTo)) {
            return false;
        }
        RelativeVerticalTo vert = (RelativeVerticalTo) other;
        // Float.compare gives RelativeVerticalTo(0.0f) and RelativeVerticalTo(-0.0f) as unequal,
        // and two NaN offsets as equal. Float.hashCode agrees on both cases.
        return Float.compare(this.dy, vert.dy) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.dy);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RelativeVerticalTo(dy=");
        return StringHelper.appendValue(sb, this.dy, ')');
    }
}
