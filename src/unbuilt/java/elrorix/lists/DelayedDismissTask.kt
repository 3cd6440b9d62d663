/*
 * Coroutine body with a two-state label: in state 0 it returns at once when [store] holds false,
 * otherwise it calls a static method on [stage] and starts a 100 ms delay; state 1 is the
 * resumption after that delay. Both paths that get past the check end by calling b() on [callback]
 * cast to A0_2, and skip that call when [callback] is null.
 */
package elrorix.lists

import M0.A0_2
import M0.g1_2
import app.shared.Y_2

// When [store] is true: requests focus, waits 100 ms, then shows the software keyboard.
class DelayedDismissTask(
    val stage: r0.o_2,
    val callback: g1_2?,
    val store: Y_2<Boolean>,
    continuation: b8.c_2<Any?>
) : d8.i_2(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the first run and 1 once the delay has been requested; any other value makes
     * invokeSuspend throw.
     */
    var label = 0

    override fun create(value: Any?, completion: b8.c_2<*>): b8.c_2<Unit> {
        return DelayedDismissTask(stage, callback, store, completion as b8.c_2<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as t8.G_2?, p2 as b8.c_2<*>) as DelayedDismissTask).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = c8.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                com.bumptech.glide.c_2.Y(result)
                if (!store.value) {
                    return Unit
                }
                r0.o_2.b(stage)
                label = 1
                // If the delay returns the suspended marker, the function exits and is later
                // re-entered with label 1; otherwise it falls straight through to the callback.
                if (t8.J_2.k(100L, this) === suspended) {
                    return suspended
                }
            }
            1 -> com.bumptech.glide.c_2.Y(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val keyboard = callback
        if (keyboard != null) {
            (keyboard as A0_2).b()
        }
        return Unit
    }
}
