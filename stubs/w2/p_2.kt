// Stands in for androidx.navigation.NavDestination (navigation 2.8): b.e = its route.
package w2

import androidx.navigation.NavDestination

class p_2(@JvmField val real: NavDestination) {
    val b: p_2 get() = this
    val e: String? get() = real.route
    override fun equals(other: Any?) = other is p_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
