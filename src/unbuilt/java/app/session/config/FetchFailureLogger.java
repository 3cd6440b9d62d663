/*
 * Suspend lambda of two arguments that logs a fetch error: invoke casts the first argument to
 * String, create copies it into a new instance as message, and invokeSuspend writes it to the
 * error log.
 */
package app.session.config;

import android.util.Log;

import com.bumptech.glide.c_2;

import continuation.Continuation2;
import coroutine.SuspendLambda;
import intrinsics.CoroutineState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Logs the message of a failed fetch of the remote configs.
 */
public final class FetchFailureLogger
extends SuspendLambda
implements Function2 {
    public Object message;

    public FetchFailureLogger(int arity, Continuation2 completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        FetchFailureLogger fetchFailureLogger = new FetchFailureLogger(2, completion);
        fetchFailureLogger.message = value;
        return fetchFailureLogger;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A fresh instance runs per call, so message is never shared between calls; the method
        // runs to completion and returns Unit without suspending.
        return ((FetchFailureLogger)this.create((String)object, (Continuation2)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        c_2.Y(result);
        // A null message is appended as the text null by string concatenation.
        Log.e((String)"SessionConfigFetcher", (String)("Error failing to fetch the remote configs: " + (String)this.message));
        return Unit.INSTANCE;
    }
}
