/*
 * Runs for as long as the owner's job lives. If a ScaleHolder is set, it seeds the holder's scale
 * and launches a child that follows later changes. It then runs the controller's update loop in
 * the controller's run context. The finally block stops the follower and detaches the observer,
 * whether the loop ends normally, by cancellation or by an error.
 */
package app.platform

import android.view.View
import androidx.lifecycle.x_2
import app.shared.ComposeStates
import app.shared.ScopeUpdateHolder
import app.shared.UpdateLoop
import app.shared.UpdateRunner
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewLifecycleJob(
    val holderRef: Ref.ObjectRef<ScaleHolder?>,
    val controller: ScopeUpdateHolder,
    val owner: x_2,
    val observer: LifecycleStateObserver,
    val view: View,
) {
    suspend fun run(scope: CoroutineScope) {
        var scaleObserver: Job? = null
        try {
            holderRef.element?.let { holder ->
                val flow = ScaleSource.flowFor(view.context.applicationContext)
                // Seeding with the current value gives the holder a scale before the collector's
                // first emission.
                holder.scale.update(flow.value.toFloat())
                scaleObserver = scope.launch { ScaleCollector(flow, holder).collect() }
            }
            val loop = UpdateLoop(controller, null)
            val composeState = ComposeStates.fromContext(coroutineContext)
            // Suspends here until the UpdateRunner block completes.
            withContext(controller.runContext, UpdateRunner(controller, loop, composeState, null))
        } finally {
            // Stop following the scale and detach from the owner's lifecycle.
            scaleObserver?.cancel()
            owner.lifecycle.c(observer)
        }
    }
}
