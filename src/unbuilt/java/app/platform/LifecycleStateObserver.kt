/*
 * Drives a view's update job from its owner's lifecycle events. Creation launches
 * ViewLifecycleJob. Start opens an optional latch and resumes a paused controller. Stop only marks
 * the controller paused, and destroy cancels it. The latch and the controller state are each
 * guarded by their own lock object.
 */
package app.platform

import android.view.View
import androidx.lifecycle.o_2
import androidx.lifecycle.v_2
import androidx.lifecycle.x_2
import app.shared.LatchHolder
import app.shared.ScopeUpdateHolder
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class LifecycleStateObserver(
    val scope: CoroutineScope,
    val queueHolder: LatchHolder?,
    val controller: ScopeUpdateHolder,
    val holder: Ref.ObjectRef<ScaleHolder?>,
    val view: View,
) : v_2 {
    override fun d(owner: x_2, event: o_2) {
        when (event) {
            o_2.ON_CREATE -> {
                val job = ViewLifecycleJob(holder, controller, owner, this, view)
                // UNDISPATCHED runs the job on this thread until it first suspends, so the scale
                // setup is done before d returns.
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    job.run(this)
                }
            }
            o_2.ON_START -> {
                // Open the latch and wake everything that waits on it.
                queueHolder?.let { latchHolder ->
                    val latch = latchHolder.latch
                    synchronized(latch.lock) {
                        // Re-entering the lock this thread already holds is allowed on the JVM.
                        val open = synchronized(latch.lock) { latch.isOpen }
                        if (!open) {
                            // Swapping with the spare list leaves new awaiters a fresh list, and
                            // the cleared old list becomes the next spare.
                            val waiting = latch.awaiters
                            latch.awaiters = latch.spareAwaiters
                            latch.spareAwaiters = waiting
                            latch.isOpen = true
                            for (i in 0 until waiting.size) {
                                waiting[i].resume(Unit)
                            }
                            waiting.clear()
                        }
                    }
                }
                // The continuation is taken under the lock but resumed outside it, so resumed code
                // never runs while the lock is held.
                val resumed = synchronized(controller.lock) {
                    if (controller.paused) {
                        controller.paused = false
                        controller.takeResumeContinuation()
                    } else {
                        null
                    }
                }
                resumed?.resume(Unit)
            }
            o_2.ON_STOP -> synchronized(controller.lock) { controller.paused = true }
            o_2.ON_DESTROY -> controller.cancel()
            else -> Unit
        }
    }
}
