/*
 * Forwards every scale value from the StateFlow to a ScaleValueCollector for the holder,
 * suspending until cancelled.
 */
package app.platform

import kotlinx.coroutines.flow.StateFlow

class ScaleCollector(
    val scaleFlow: StateFlow<Float>,
    val holder: ScaleHolder,
) {
    suspend fun collect() {
        scaleFlow.collect(ScaleValueCollector(holder, 0))
    }
}
