// Stands in for androidx.compose.ui.graphics.vector.PathBuilder (compose-ui 1.7): a = nodes, f moveTo,
// d lineTo, i verticalLineToRelative, a() close.
package C3

import androidx.compose.ui.graphics.vector.PathNode

class b_2(capacity: Int) {
    @JvmField val a = ArrayList<PathNode>(capacity)
    fun f(x: Float, y: Float) { a.add(PathNode.MoveTo(x, y)) }
    fun d(x: Float, y: Float) { a.add(PathNode.LineTo(x, y)) }
    fun i(dy: Float) { a.add(PathNode.RelativeVerticalTo(dy)) }
    fun a() { a.add(PathNode.Close) }
}
