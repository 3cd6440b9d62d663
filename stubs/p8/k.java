// Stands in for kotlin.ranges.RangesKt under its minified name: b = coerceAtMost.
package p8;

public final class k {
   private k() {}
   public static float b(float value, float max) { return kotlin.ranges.RangesKt.coerceAtMost(value, max); }
}
