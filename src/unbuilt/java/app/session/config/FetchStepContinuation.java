/*
 * Holds the suspension state of FetchStepRunner.step and, once resumed, stores the delivered value
 * and re-enters step.
 */
package app.session.config;

import coroutine.ContinuationImpl;

/**
 * Continuation state of {@link FetchStepRunner#step}.
 */
public final class FetchStepContinuation
extends ContinuationImpl {
    public Object result;
    public final FetchStepRunner owner;
    public int state;

    public FetchStepContinuation(FetchStepRunner owner, ContinuationImpl prev) {
        super(prev);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        this.state |= Integer.MIN_VALUE;
        // Both leading arguments are null on re-entry; this object is passed as the continuation.
        return this.owner.step(null, null, this);
    }
}
