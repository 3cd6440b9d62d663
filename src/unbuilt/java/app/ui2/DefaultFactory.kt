/*
 * Zero-argument factory that builds a new default object on each call, chosen by its type code.
 * The objects are a zeroed state, a color scheme, a list state, a zero size spec, Unit, the empty
 * holder, an action state and a closed view state. Any code above 6 yields the closed view state.
 */
package app.ui2

import app.common.EmptyHolder
import style.ColorScheme
import unit.SizeSpec

class DefaultFactory(val type: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                StateFactory.create(
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    536870911
                )
            }
            1 -> {
                val color = ColorScheme.DEFAULT
                ColorScheme(color)
            }
            2 -> ListState()
            3 -> SizeSpec(0f)
            4 -> Unit
            5 -> EmptyHolder.EMPTY
            6 -> {
                ActionState(null, 32767)
            }
            else -> {
                ViewState(ViewMode.Closed)
            }
        }
    }

    /**
     * Each shared instance builds the object for its code, so SIZE_STATE (1) builds a ColorScheme
     * and LIST_STATE (3) builds a SizeSpec of 0. No shared instance uses code 7 or higher.
     */
    companion object {
        val EMPTY_STATE = DefaultFactory(0)

        val SIZE_STATE = DefaultFactory(1)

        val SPEC_STATE = DefaultFactory(2)

        val LIST_STATE = DefaultFactory(3)

        val UNIT_STATE = DefaultFactory(4)

        val HOLDER_STATE = DefaultFactory(5)

        val SNAPSHOT_STATE = DefaultFactory(6)
    }
}
