// Stands in for androidx.compose.foundation.layout.SizeKt (foundation-layout 1.7): fields a/b/c the cached
// fillMaxWidth/fillMaxHeight/fillMaxSize; c fillMaxWidth(f), d height, j size, n width.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import m0.r

object c_2 {
    @JvmField val a = r(Modifier.fillMaxWidth())
    @JvmField val b = r(Modifier.fillMaxHeight())
    @JvmField val c = r(Modifier.fillMaxSize())

    @JvmStatic fun c(m: Modifier, f: Float): r = r(r.u(m).fillMaxWidth(f))
    @JvmStatic fun d(m: Modifier, h: Float): r = r(r.u(m).height(h.dp))
    @JvmStatic fun j(m: Modifier, s: Float): r = r(r.u(m).size(s.dp))
    @JvmStatic fun n(m: Modifier, w: Float): r = r(r.u(m).width(w.dp))
}
