// Stands in for androidx.compose.ui.graphics.Color.Companion (ui-graphics 1.7): b = Black (packed).
package t0

import androidx.compose.ui.graphics.Color

object q_2 {
    @JvmField val b: Long = Color.Black.value.toLong()
}
