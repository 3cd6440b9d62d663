package app.screen

import app.focus.BooleanReader
import app.focus.FocusStatus
import app.shared.MutableSizeState

/**
 * Copies the focus flag into the state when type is 7.
 */
class ValueSetter(private val type: Int, private val state: MutableSizeState) : Function1<FocusStatus, Unit> {
    override fun invoke(p1: FocusStatus) {
        when (type) {
            // Any type other than 7 does nothing. The cast throws if p1 is not a BooleanReader.
            7 -> state.setValue((p1 as BooleanReader).read())
        }
    }
}
