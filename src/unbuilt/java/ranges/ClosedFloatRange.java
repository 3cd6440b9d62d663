/*
 * A closed range of floats with value equality in which every empty range counts as equal.
 */
package ranges;

public final class ClosedFloatRange {
    public final float start;
    public final float endInclusive;

    public ClosedFloatRange(float start, float end) {
        this.start = start;
        this.endInclusive = end;
    }

    public static boolean lessThanOrEqual(Comparable a, Comparable b) {
        return ((Number) a).floatValue() <= ((Number) b).floatValue();
    }

    public final boolean isEmpty() {
        // This is also true when either bound is NaN, because every comparison with NaN is false.
        return !(start <= endInclusive);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ClosedFloatRange)) {
            return false;
        }
        // Two empty ranges are equal whatever their bounds. For example, 2.0..1.0 equals 5.0..0.0.
        if (!isEmpty() || !((ClosedFloatRange) obj).isEmpty()) {
            ClosedFloatRange cfr = (ClosedFloatRange) obj;
            if (start != cfr.start || endInclusive != cfr.endInclusive) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        if (isEmpty()) {
            // Every empty range hashes to -1, which keeps hashCode consistent with equals.
            return -1;
        }
        return (((Float) start).hashCode() * 31) + ((Float) endInclusive).hashCode();
    }

    public final String toString() {
        return start + ".." + endInclusive;
    }
}
