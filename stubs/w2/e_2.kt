// Stands in for androidx.navigation.NavBackStackEntry (navigation 2.8): b = its destination.
package w2

import androidx.navigation.NavBackStackEntry

class e_2(@JvmField val real: NavBackStackEntry) {
    val b: p_2 get() = p_2(real.destination)
    override fun equals(other: Any?) = other is e_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
