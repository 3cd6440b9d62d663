/*
 * Saves the suspension state of LookupOwner.lookup; on resumption it stores the delivered value
 * and re-enters lookup with itself so the call can continue.
 */
package app.net.fetch;

import continuation.Continuation2;
import coroutine.ContinuationImpl;
import lookup.LookupOwner;

/**
 * Continuation state of {@link LookupOwner#lookup}.
 */
public final class LookupContinuation
extends ContinuationImpl {
    public Object result;
    public int state;
    /**
     * The owner whose lookup is re-entered, fixed at construction.
     */
    public final LookupOwner owner;

    public LookupContinuation(LookupOwner owner, Continuation2 cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // marks the call as a resumption
        this.state |= Integer.MIN_VALUE;
        return this.owner.lookup(null, this);
    }
}
