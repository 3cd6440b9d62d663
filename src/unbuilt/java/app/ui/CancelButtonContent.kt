/*
 * Draws the platform cancel string through X0_2.b, or calls composer.N() when the changed bits
 * masked by 0x11 equal 16 and composer.x() is true.
 */
package app.ui

import N2.X0_2
import W4.b_2
import app.shared.o_2
import k8.c_2

object CancelButtonContent : c_2 {
    override fun i(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer: o_2 = p2 as o_2
        val changed = (p3 as Number).toInt()
        if (changed and 0x11 != 16 || !composer.x()) {
            X0_2.b(b_2.e0(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            composer.N()
        }
        return Unit
    }
}
