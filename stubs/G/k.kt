// Stands in for androidx.compose.foundation.layout.Arrangement (foundation-layout 1.7): a Start, c Top.
package G

import androidx.compose.foundation.layout.Arrangement

object k {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
}
