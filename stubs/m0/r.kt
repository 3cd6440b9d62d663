// Stands in for androidx.compose.ui.Modifier (compose-ui 1.7) under its minified name: g = then.
package m0

import androidx.compose.ui.Modifier

class r(@JvmField val real: Modifier) : Modifier by real {
    fun g(other: Modifier): r = r(real.then(u(other)))
    override fun equals(other: Any?) = other is r && other.real == real
    override fun hashCode() = real.hashCode()

    companion object {
        /** The real modifier behind a wrapper. */
        @JvmStatic fun u(m: Modifier?): Modifier = if (m is r) m.real else m ?: Modifier
        @JvmStatic fun w(m: Modifier): r = m as? r ?: r(m)
    }
}
