/*
 * Holds the suspension state of ConfigSession.execute; when resumed it records the value and calls
 * execute again with itself.
 */
package app.session.config;

import coroutine.ContinuationImpl;

/**
 * Continuation state of {@link ConfigSession#execute}.
 */
public final class RemoteConfigContinuation
extends ContinuationImpl {
    public Object result;
    public final ConfigSession owner;
    /**
     * Separate from owner and not set by the constructor, so it starts null.
     */
    public ConfigSession session;
    public int state;

    public RemoteConfigContinuation(ConfigSession sessoon, ContinuationImpl prev) {
        super(prev);
        this.owner = sessoon;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
