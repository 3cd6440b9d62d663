/*
 * Handles a click offset on annotated text. The offset is cast to Int, and the first annotation
 * tagged text that covers it goes to onChange; if there is none, nothing happens.
 */
package app.tv.input

import W0.g_2

/** Kind 2: the click on linked text; the annotation tagged text under the offset goes to onChange. */
class TextChangeCallback(val value: g_2, val text: String, val onChange: Function1<*, *>, val kind: Int) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(offset: Any?): Any {
        val offsetValue = offset as Int
        value.getStringAnnotations(text, offsetValue, offsetValue).firstOrNull()?.let { (onChange as (Any?) -> Any?)(it.item) }
        return Unit
    }
}
