/*
 * Immutable set of four ripple alpha values, one each for dragged, focused, hovered and pressed,
 * with value equality, a hash and a readable string.
 */
package app.ripple;

import app.hash.StringHelper;

public final class RippleAlpha {
    public final float draggedAlpha;
    public final float focusedAlpha;
    public final float hoveredAlpha;
    public final float pressedAlpha;

    public RippleAlpha(float f, float f2, float f3, float f4) {
        this.draggedAlpha = f;
        this.focusedAlpha = f2;
        this.hoveredAlpha = f3;
        this.pressedAlpha = f4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RippleAlpha)) {
            return false;
        }
        RippleAlpha rippleAlpha = (RippleAlpha) obj;
        // Compared with plain float inequality, so a NaN field makes this instance unequal to any
        // other instance.
        if (this.draggedAlpha != rippleAlpha.draggedAlpha || this.focusedAlpha != rippleAlpha.focusedAlpha
                || this.hoveredAlpha != rippleAlpha.hoveredAlpha
                || this.pressedAlpha != rippleAlpha.pressedAlpha) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from draggedAlpha's hash times 31, folds in focusedAlpha and then hoveredAlpha
        // through StringHelper.combineFloat, and finally adds pressedAlpha's hash.
        return Float.hashCode(this.pressedAlpha)
                + StringHelper.combineFloat(StringHelper.combineFloat(Float.hashCode(this.draggedAlpha) * 31, this.focusedAlpha, 31),
                        this.hoveredAlpha, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RippleAlpha(draggedAlpha=");
        sb.append(this.draggedAlpha);
        sb.append(", focusedAlpha=");
        sb.append(this.focusedAlpha);
        sb.append(", hoveredAlpha=");
        sb.append(this.hoveredAlpha);
        sb.append(", pressedAlpha=");
        // For the light set, the text begins "RippleAlpha(draggedAlpha=0.16, focusedAlpha=0.24";
        // the last value and the closing parenthesis are added by StringHelper.appendWithSuffix.
        return StringHelper.appendWithSuffix(sb, this.pressedAlpha, ')');
    }
}
