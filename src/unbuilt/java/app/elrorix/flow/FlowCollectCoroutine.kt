/*
 * Acts on one sharing command by ordinal: 0 starts collecting into the state, 2 re-emits the
 * initial value but throws on the empty-slot marker, and any other ordinal does nothing.
 */
package app.elrorix.flow

suspend fun flowCollectCoroutine(
    command: FlowCommand,
    collector: FlowCollector,
    stateFlow: MutableFlowState<Float?>,
    initial: Float?,
) {
    when (command.ordinal) {
        0 -> collector.collectInto(stateFlow)
        2 -> {
            if ((initial as Any?) === ChannelFactory.EMPTY_SLOT) {
                throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
            } else {
                stateFlow.emitValue(initial)
            }
        }
    }
}
