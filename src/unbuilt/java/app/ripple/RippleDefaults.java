/*
 * Holds the default ripple radius and the size-based radius calculation.
 */
package app.ripple;

import app.geometry.OffsetValue;
import app.geometry.SizeValue;

import app.pack.ListChecks;

import app.unit.DensityScope;

public abstract class RippleDefaults {
    public static final float RippleRadius = 10.0f;

    /**
     * Takes half of OffsetValue.distance of the packed width and height. When z is true,
     * RippleRadius converted to pixels is added. For example, a distance of 100 gives 50, or 50
     * plus toPx(10).
     */
    public static final float calculateRadius(DensityScope density, boolean z, long j) {
        float halfDistance = OffsetValue.distance(ListChecks.pack(SizeValue.width(j),
                SizeValue.height(j))) / 2.0f;
        if (z) {
            return halfDistance + density.toPx(RippleRadius);
        }
        return halfDistance;
    }
}
