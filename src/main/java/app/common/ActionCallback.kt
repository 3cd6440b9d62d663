/*
 * Calls onSelect with the state's current value, then onDismiss, and returns Unit; an exception
 * from onSelect keeps onDismiss from running.
 */
package app.common

import app.shared.Y_2

/** Kind 3: the confirm button of an input: onSelect gets the state's text, then onDismiss runs. */
class ActionCallback(val onSelect: Function1<*, *>, val onDismiss: Function0<*>, val state: Y_2<*>, val kind: Int) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        (onSelect as (Any?) -> Any?)(state.value)
        onDismiss()
        return Unit
    }
}
