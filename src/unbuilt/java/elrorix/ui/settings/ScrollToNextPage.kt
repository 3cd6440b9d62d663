/*
 * A coroutine body that calls K.I_2.g with state and a target one above state.j(), and returns
 * Unit once that call finishes. invoke builds a fresh instance through create and runs it. label
 * is set to 1 before the call, so a resume goes to the second branch instead of repeating the
 * call.
 */
package elrorix.ui.settings

import t8.G_2

class ScrollToNextPage(val state: K.d_2, continuation: b8.c_2) : d8.i_2(2, continuation), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, continuation: b8.c_2): b8.c_2 {
        return ScrollToNextPage(state, continuation)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope as G_2, continuation as b8.c_2) as ScrollToNextPage).invokeSuspend(
            Unit
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = c8.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                com.bumptech.glide.c_2.Y(result)
                // If state.j() returns 2, target is 3; no upper bound is applied here.
                val target = state.j() + 1
                label = 1
                if (K.I_2.g(state, target, this) == suspended) {
                    return suspended
                }
            }

            1 -> com.bumptech.glide.c_2.Y(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
