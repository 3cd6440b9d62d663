/*
 * Renders the platform's cancel string as text through X0_2.b unless the masked flags equal 16 and
 * content.x() is true, in which case it calls content.N() and draws nothing.
 */
package app.tv.ui

import N2.X0_2
import app.shared.o_2

// Button content showing the system "cancel" label
object CancelButtonContent : k8.c_2 {
    override fun i(scope: Any?, composer: Any?, changed: Any?): Any {
        val content = composer as o_2
        val flags = (changed as Number).toInt()
        if ((flags and 17) != 16 || !content.x()) {
            X0_2.b(W4.b_2.e0(android.R.string.cancel, content), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, content, 0, 0, 131070)
        } else {
            content.N()
        }
        return Unit
    }
}
