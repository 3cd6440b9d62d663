/*
 * A coroutine body that passes the scroll state and position 0 to T.s_2.b once, and returns Unit
 * when that call finishes. invoke casts its arguments, builds a fresh instance through create and
 * runs it. label records whether the call has been made, and any label other than 0 or 1 throws
 * IllegalStateException.
 */
package elrorix.ui.settings

import t8.G_2

class ResetPosition(val scrollState: T.s_2, continuation: b8.c_2) : d8.i_2(2, continuation), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, continuation: b8.c_2): b8.c_2 {
        return ResetPosition(scrollState, continuation)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope as G_2, continuation as b8.c_2) as ResetPosition).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = c8.a_2.COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                com.bumptech.glide.c_2.Y(result)

                val position = 0
                // label becomes 1 before the call, so a resume after suspension enters the second
                // branch and does not repeat the call.
                label = 1
                if (T.s_2.b(scrollState, Integer(position), this) == suspended) {
                    return suspended
                }
            }

            1 -> com.bumptech.glide.c_2.Y(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
