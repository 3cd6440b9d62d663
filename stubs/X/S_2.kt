// Stands in for androidx.compose.material3.ColorScheme (material3 1.3) under its minified field names:
// a primary, b onPrimary, f secondary, n background, p surface (packed colours).
package X

/**
 * Keeps only five colours.
 */
open class S_2(@JvmField val a: Long, @JvmField val b: Long, @JvmField val f: Long, @JvmField val n: Long, @JvmField val p: Long)
