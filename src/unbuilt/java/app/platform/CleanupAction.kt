package app.platform

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.shared.StateRegistry
import app.shared.FlowHolder
import app.shared.FlowState

/**
 * Action that only runs when enabled.
 * type 0: removes the key's provider from the registry
 * other types: launches closing of the holder if it may change to closed
 */
class CleanupAction(private val type: Int, private val param2: Any, private val param3: Any, private val enabled: Boolean) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            // When not enabled, neither type does anything.
            0 -> if (enabled) {
                val manager = param2 as StateRegistry
                val key = param3 as String
                val impl = manager.impl
                // The removal holds the registry's lock.
                synchronized(impl.lock) { impl.providers.remove(key) }
            }
            else -> if (enabled) {
                val holder = param2 as FlowHolder
                // Closing is launched only when Closed is allowed, and invoke returns without
                // waiting for it.
                if (holder.state.canChangeTo.invoke(FlowState.Closed) as Boolean) {
                    (param3 as CoroutineScope).launch { holder.close() }
                }
            }
        }
    }
}
