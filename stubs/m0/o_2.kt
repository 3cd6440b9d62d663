// Stands in for androidx.compose.ui.Modifier.Companion (compose-ui 1.7): a = the empty Modifier.
package m0

import androidx.compose.ui.Modifier

object o_2 {
    @JvmField val a = r(Modifier)
}
