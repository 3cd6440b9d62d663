/*
 * Writes into a MutableSizeState by type: 1 stores a Boolean, 5 flips the current Boolean and
 * ignores the input, and 0 and every other type store a String.
 */
package app.serial.ui

import app.shared.MutableSizeState

class StateSetter(val type: Int, val state: MutableSizeState) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> state.value = value as String
            1 -> state.value = value as Boolean
            5 -> state.value = !(state.value as Boolean)
            else -> state.value = value as String
        }
    }
}
