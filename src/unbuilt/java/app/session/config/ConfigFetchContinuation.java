/*
 * Holds the suspension state of ConfigFetcher.execute, including a lock and two result slots kept
 * across resumptions.
 */
package app.session.config;

import coroutine.ContinuationImpl;
import state.Lock;

/**
 * Continuation state of {@link ConfigFetcher#execute}.
 */
public final class ConfigFetchContinuation
extends ContinuationImpl {
    public Object result;
    public Lock lock;
    public Object result2;
    public final ConfigFetcher owner;
    public int state;

    public ConfigFetchContinuation(ConfigFetcher owner, ContinuationImpl prev) {
        super(prev);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value goes into result2, not result; execute is then re-entered with this
        // object.
        this.result2 = result;
        // marks the call as a resumption
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
