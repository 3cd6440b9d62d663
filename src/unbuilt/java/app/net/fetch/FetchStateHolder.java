package app.net.fetch;

import state.StateFlowFactory;
import state.StateFlowSlot;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Pairs an atomic reference, starting null, with a fresh state slot from StateFlowFactory.
 */
public final class FetchStateHolder {
    public final AtomicReference pending = new AtomicReference<>(null);
    public final StateFlowSlot state = StateFlowFactory.create();
}
