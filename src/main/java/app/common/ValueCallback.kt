/*
 * Accepts any value and returns Unit without acting on it.
 */
package app.common

/** Kind 4: the TV switch's own change, which does nothing: the list item around it toggles blocking. */
class ValueCallback(val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = Unit
}
