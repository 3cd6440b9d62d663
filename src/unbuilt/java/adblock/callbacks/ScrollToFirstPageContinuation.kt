/*
 * Scrolls a PagerState back to page 0, written as a suspend lambda whose progress is tracked in
 * label. invoke binds a new copy to the caller's completion and runs it. Label 0 sets label 1 and
 * starts scrollToPage. If that suspends, the marker is returned and the resume completes with
 * Unit.
 */
package adblock.callbacks

import continuations.Continuation

import intrinsics.CoroutineState

import pager.PagerScroll
import pager.PagerState

import scopes.CoroutineScope

import suspending.SuspendBlock

class ScrollToFirstPageContinuation(
    @JvmField val pagerState: PagerState,
    completion: Continuation
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation): Continuation =
        ScrollToFirstPageContinuation(pagerState, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation) as ScrollToFirstPageContinuation).invokeSuspend(Unit)

    // label 0 starts the scroll, label 1 is the resume after it
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            com.bumptech.glide.c_2.Y(result)
        } else {
            com.bumptech.glide.c_2.Y(result)
            // Must be set before scrollToPage so that a resume after suspension lands in the label
            // 1 branch; any other label throws.
            label = 1
            if (PagerScroll.scrollToPage(pagerState, 0, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
