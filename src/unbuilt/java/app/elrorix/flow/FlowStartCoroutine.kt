/*
 * Starts feeding a mutable state from a collector according to the sharing mode. It does this in
 * one of three ways: at once, after awaitFirst on the state's subscriptions returns, or by
 * following commands derived from those subscriptions.
 */
package app.elrorix.flow

import T5.J_2
import kotlin.coroutines.j_2
import t8.G_2
import v8.a_2
import x8.n_2
import x8.r

suspend fun G_2.flowStartCoroutine(
    self: SharingMode,
    loader: FlowCollector,
    mutator: MutableFlowState<Float?>,
    state: Float?,
) {
    when (self) {
        SharingDefaults.IMMEDIATE -> loader.collectInto(mutator)
        // This waits on the subscription flow first, then collects exactly as IMMEDIATE does.
        SharingDefaults.AWAIT_SUBSCRIBER -> {
            ChannelFactory.awaitFirst(mutator.subscriptions(), AwaitCondition(2, null))
            loader.collectInto(mutator)
        }
        else -> {
            // Reacts to the subscriptions of the state through the sharing mode
            val upstream = ChannelFactory.adaptFlow(
                ChannelFactory.adaptFlow(
                    J_2(
                        n_2(SharedFlowCollect(self, null), mutator.subscriptions(), j_2.a, -2, a_2.SUSPEND),
                        ResourceFetcherScope(2, null)
                    )
                )
            )
            // Each upstream command goes to flowCollectCoroutine with the same collector, state
            // and initial value, and the buffered flow is then collected here.
            ChannelFactory.bufferFlow(
                n_2(
                    LatestAction({ command: FlowCommand ->
                        flowCollectCoroutine(command, loader, mutator, state)
                    }, null),
                    upstream, j_2.a, -2, a_2.SUSPEND
                ),
                0
            ).a(r.a)
        }
    }
}
