/*
 * Holds two equal-length arrays of matching sp and dp points and converts in both directions
 * through c_2.f. The argument order is swapped for the reverse direction. Equality, hashing and
 * toString all work on array contents rather than array identity.
 */
package app.fontscale

/**
 * Defines conversion between sp and dp, based on a list of equivalent points.
 */
class FontScaleConverter(val fromSpValues: FloatArray, val toDpValues: FloatArray) : ScaleConverter {
    init {
        // For example, arrays of sizes 3 and 4 throw, and two empty arrays also throw.
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun convertSpToDp(sp: Float): Float {
        // The value comes first, then toDpValues, then fromSpValues; convertDpToSp passes the two
        // arrays in the opposite order.
        return com.google.android.material.transition.c_2.f(sp, toDpValues, fromSpValues)
    }

    override fun convertDpToSp(dp: Float): Float {
        return com.google.android.material.transition.c_2.f(dp, fromSpValues, toDpValues)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || o !is FontScaleConverter) {
            return false
        }
        // contentEquals makes two converters built from separate arrays with the same numbers
        // equal.
        return fromSpValues.contentEquals(o.fromSpValues) &&
            toDpValues.contentEquals(o.toDpValues)
    }

    override fun hashCode(): Int {
        // Both hashes come from array contents, matching equals, and 31 combines them as in the
        // usual pattern.
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter" +
            "{fromSpValues=" + fromSpValues.contentToString() +
            ", toDpValues=" + toDpValues.contentToString() +
            "}"
    }
}
