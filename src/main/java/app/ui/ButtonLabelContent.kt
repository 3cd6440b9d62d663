/*
 * Renders one label from the string resource labelRes: the resource and composer go to b_2.e0, and
 * the result goes to X0_2.b or x3.b, depending on kind. Each branch draws unless the changed bits
 * and composer.x() select composer.N() instead.
 */
package app.ui

import N2.X0_2
import W4.b_2
import X.x3
import app.shared.o_2
import app.adblock.util.x_2
import k8.c_2
import androidx.compose.foundation.layout.b_2 as layoutUtils
import m0.o_2 as modifierCompanion

class ButtonLabelContent(val labelRes: Int, val kind: Int) : c_2 {
    override fun i(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val composer: o_2 = p2 as o_2
                val changed = (p3 as Number).toInt()
                // Draws unless the masked bits equal 16 exactly. For example, changed 17 masks to
                // 17 and draws, while changed 16 masks to 16 and draws only when composer.x()
                // returns false.
                if (changed and 0x11 != 16 || !composer.x()) {
                    X0_2.b(b_2.e0(labelRes, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.N()
                }
            }
            // Kind 1 makes exactly the same call as kind 0.
            1 -> {
                val composer: o_2 = p2 as o_2
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 != 16 || !composer.x()) {
                    X0_2.b(b_2.e0(labelRes, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.N()
                }
            }
            2 -> {
                val composer: o_2 = p2 as o_2
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 != 16 || !composer.x()) {
                    val label = b_2.e0(labelRes, composer)
                    val fontSize = x_2.j(14)
                    // Only this branch passes a modifier from layoutUtils.k(16f, 8f) and the value
                    // of x_2.j(14). Its last argument, 131060, is 131070 with bits 1 and 3
                    // cleared, which matches the second and fourth arguments it supplies.
                    X0_2.b(label, layoutUtils.k(modifierCompanion.a, 16f, 8f), 0L, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131060)
                } else {
                    composer.N()
                }
            }
            // Kind 3, and any kind outside 0 to 3, calls x3.b instead of X0_2.b with the same
            // arguments as kind 0.
            3 -> {
                val composer: o_2 = p2 as o_2
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 != 16 || !composer.x()) {
                    x3.b(b_2.e0(labelRes, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.N()
                }
            }
            else -> {
                val composer: o_2 = p2 as o_2
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 != 16 || !composer.x()) {
                    x3.b(b_2.e0(labelRes, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.N()
                }
            }
        }
        return Unit
    }
}
