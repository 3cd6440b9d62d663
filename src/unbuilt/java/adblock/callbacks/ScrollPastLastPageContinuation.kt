/*
 * Moves a PagerState one page past its current page, written as a suspend lambda with a hand-built
 * state machine in label. invoke builds a fresh copy bound to the new completion and runs it at
 * once. Label 0 reads the current page, sets label 1 and starts scrollToPage. If that call
 * suspends, the suspended marker is returned, and the later resume reenters with label 1 and
 * returns Unit.
 */
package adblock.callbacks

import continuations.Continuation

import intrinsics.CoroutineState

import pager.PagerScroll
import pager.PagerState

import scopes.CoroutineScope

import suspending.SuspendBlock

class ScrollPastLastPageContinuation(
    @JvmField val pagerState: PagerState,
    completion: Continuation
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation): Continuation =
        ScrollPastLastPageContinuation(pagerState, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation) as ScrollPastLastPageContinuation).invokeSuspend(Unit)

    // label 0 starts the scroll to the page after the current one, label 1 is the resume after it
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
            val pager = pagerState
            // The page is read before suspending, so from page 2 the request is for page 3.
            val page = pager.currentPage() + 1
            // Set before the call, so a resume after suspension takes the label 1 branch rather
            // than scrolling again.
            label = 1
            if (PagerScroll.scrollToPage(pager, page, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
