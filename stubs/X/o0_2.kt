// Stands in for androidx.compose.material3.DrawerState (material3 1.3); the code reads its current value
// through the minified chain a.g.value.
package X

import androidx.compose.material3.DrawerState

class o0_2(@JvmField val real: DrawerState) {
    /**
     * Returns itself, so a.g.value is currentValue.
     */
    val a: o0_2 get() = this
    val g: o0_2 get() = this
    val value: p0_2 get() = real.currentValue
}
