// Stands in for androidx.compose.foundation BackgroundKt / ClickableKt (foundation 1.7): a = background(color, shape),
// d = clickable(enabled, onClickLabel, onClick) with its $default mask (role dropped).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import m0.r

object a_2 {
    @JvmStatic fun a(m: Modifier, color: Long, shape: Shape): r = r(r.u(m).background(Color(color.toULong()), shape))
    @JvmStatic fun d(m: Modifier, enabled: Boolean, label: String?, onClick: () -> Unit, mask: Int): r =
        r(r.u(m).clickable(enabled = mask and 1 != 0 || enabled, onClickLabel = if (mask and 2 != 0) null else label, onClick = onClick))
}
