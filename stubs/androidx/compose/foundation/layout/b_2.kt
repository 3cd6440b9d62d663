// Stands in for androidx.compose.foundation.layout.PaddingKt (foundation-layout 1.7): i padding(PaddingValues),
// j padding(all), k padding(horizontal, vertical), l its $default, m padding(start, top, end, bottom), n its $default.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import m0.r

object b_2 {
    private fun v(mask: Int, bit: Int, x: Float) = if (mask and bit != 0) 0f else x

    @JvmStatic fun i(m: Modifier, p: PaddingValues): r = r(r.u(m).padding(app.shared.Scopes.toReal(p) as PaddingValues))
    @JvmStatic fun j(m: Modifier, all: Float): r = r(r.u(m).padding(all.dp))
    @JvmStatic fun k(m: Modifier, h: Float, v: Float): r = r(r.u(m).padding(h.dp, v.dp))
    @JvmStatic fun l(m: Modifier, h: Float, v: Float, mask: Int): r = k(m, v(mask, 1, h), v(mask, 2, v))
    @JvmStatic fun m(m: Modifier, s: Float, t: Float, e: Float, b: Float): r = r(r.u(m).padding(s.dp, t.dp, e.dp, b.dp))
    @JvmStatic fun n(m: Modifier, s: Float, t: Float, e: Float, b: Float, mask: Int): r =
        m(m, v(mask, 1, s), v(mask, 2, t), v(mask, 4, e), v(mask, 8, b))
}
