// Stands in for androidx.compose.ui.graphics.vector.ImageVector.Builder (compose-ui 1.7): a = addPath(nodes, fill),
// b = build(); mask bit 5 keeps the default tint.
package z0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * Ignores blendMode: tint always uses the builder's default SrcIn, not the given mode.
 */
@Suppress("UNUSED_PARAMETER")
class e_2(name: String, w: Float, h: Float, vw: Float, vh: Float, tint: Long, blendMode: Int, mirror: Boolean, mask: Int) {
    private val real = ImageVector.Builder(name, w.dp, h.dp, vw, vh,
        if (mask and 32 != 0) Color.Unspecified else Color(tint.toULong()), autoMirror = mirror)

    fun b(): ImageVector = real.build()

    companion object {
        @JvmStatic fun a(b: e_2, nodes: List<PathNode>, fill: Brush) { b.real.addPath(nodes, fill = fill) }
    }
}
