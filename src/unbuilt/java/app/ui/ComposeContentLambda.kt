/*
 * Emits one layout node by hand. It builds a background modifier from a theme color and f_2.a(8f),
 * then opens the node and writes its measure policy, local map, key hash and modifier. Next it
 * emits a child through c2_2.a and closes the node with p1.p(true).
 */
package app.ui

import G.p_2
import J0.J_2
import L0.B_2
import L0.i_2
import N.f_2
import X.c2_2
import app.shared.b_2
import app.shared.k0_2
import app.shared.o_2
import app.theme.ThemeColors
import m0.a_2
import m0.c_2
import m0.j_2
import m0.r
import androidx.compose.foundation.a_2 as backgroundModifiers
import androidx.compose.foundation.layout.b_2 as layoutUtils
import m0.o_2 as modifierCompanion

object ComposeContentLambda : Function2<o_2, Int, Unit> {
    override fun invoke(p1: o_2, p2: Int) {
        // Here the mask is 3 and the skip value is 2, so p2 3 draws and p2 2 draws only when
        // p1.x() is false.
        if (p2 and 3 != 2 || !p1.x()) {
            val alignment: j_2 = c_2.e
            val modifier = modifierCompanion.a
            val color = ThemeColors.currentColors.o()
            val spacing = 8f
            val background: r = backgroundModifiers.a(modifier, color, f_2.a(spacing))
            val measurePolicy: J_2 = p_2.d(alignment, false)
            val compoundKeyHash = p1.P
            val localMap: k0_2 = p1.m()
            val materialized: r = a_2.d(p1, background)
            val constructor: B_2 = i_2.b
            // Emit the box node: create it while inserting, otherwise reuse the existing one
            p1.X()
            if (p1.O) {
                p1.l(constructor)
            } else {
                p1.h0()
            }
            b_2.w(p1, measurePolicy, i_2.e)
            b_2.w(p1, localMap, i_2.d)
            val setCompositeKeyHash = i_2.f
            // The key hash is written on insert, or on reuse when p1.H() differs from the hash
            // read earlier.
            if (p1.O || p1.H() != compoundKeyHash) {
                n3.i_2.k(compoundKeyHash, p1, compoundKeyHash, setCompositeKeyHash)
            }
            b_2.w(p1, materialized, i_2.c)
            val indicatorColor = ThemeColors.currentColors.l()
            // The same 8f goes to f_2.a for the background and to layoutUtils.j for this child,
            // which uses the second theme color.
            c2_2.a(layoutUtils.j(modifier, spacing), indicatorColor, 0.0f, 0L, 0, p1, 6, 28)
            p1.p(true)
        } else {
            p1.N()
        }
    }
}
