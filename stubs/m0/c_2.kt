// Stands in for androidx.compose.ui.Alignment.Companion (compose-ui 1.7): e TopCenter, t CenterVertically,
// v Start, w CenterHorizontally.
package m0

import androidx.compose.ui.Alignment

object c_2 {
    @JvmField val e: Alignment = Alignment.TopCenter
    @JvmField val t: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val v: Alignment.Horizontal = Alignment.Start
    @JvmField val w: Alignment.Horizontal = Alignment.CenterHorizontally
}
