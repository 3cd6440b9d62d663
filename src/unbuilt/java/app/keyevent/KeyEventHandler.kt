/*
 * Passes Android key events to two optional callbacks, each getting the event wrapped in a
 * KeyInputEvent. The pre-key path uses keyCallback and the main path uses keyFunction, and either
 * reports false when unset.
 */
package app.keyevent

import android.view.KeyEvent
import kotlin.jvm.internal.l_2
import modifier.ModifierNode

class KeyEventHandler : ModifierNode(), KeyInputListener {
    var keyCallback: Function1<KeyInputEvent, Boolean>? = null
    var keyFunction: l_2? = null

    override fun handlePreKeyEvent(event: KeyEvent): Boolean {
        return keyCallback?.invoke(KeyInputEvent(event)) ?: false
    }

    override fun handleKeyEvent(event: KeyEvent): Boolean {
        return (keyFunction as Function1<KeyInputEvent, Boolean>?)?.invoke(KeyInputEvent(event)) ?: false
    }
}
