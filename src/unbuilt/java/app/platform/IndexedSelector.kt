/*
 * A function object that casts its argument to SelectableNode and returns select(index); every
 * kind value makes the same call.
 */
package app.platform

import app.node.SelectableNode

class IndexedSelector(
    val index: Int,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(bindings: Any?): Any? {
        // A null or non-SelectableNode argument makes this cast throw.
        val scope = bindings as SelectableNode
        return when (kind) {
            0 -> scope.select(index)
            1 -> scope.select(index)
            else -> scope.select(index)
        }
    }
}
