// Stands in for androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo (compose-ui 1.7).
package z0

import androidx.compose.ui.graphics.vector.PathNode

fun t_2(dx: Float): PathNode = PathNode.RelativeHorizontalTo(dx)
