/*
 * Session queries go through whatever NativeSessionBridge is held in delegate. getSession, isReady
 * and hasSession each read it once per call and forward to it if it is set. openSession instead
 * logs at verbose level and hands an OpenSessionTask to the dispatcher, so opening a session waits
 * on the deferred component rather than going to the delegate.
 */
package app.crashlytics;

import app.model.SessionData;
import app.shared.DeferredComponent;
import app.text.StringHelper;
import app.util.value.OpenSessionTask;

import android.util.Log;

import com.google.android.material.search.k;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards native session calls to a delegate once the deferred component provides one.
 * Until then, lookups fall back to an empty session and checks report {@code false}.
 */
public final class NativeSessionBridge {

    /**
     * A single shared instance, returned by getSession while no delegate is set.
     */
    public static final NativeSession EMPTY = new NativeSession();

    public final DeferredComponent dispatcher;
    public final AtomicReference<NativeSessionBridge> delegate = new AtomicReference<>(null);

    public NativeSessionBridge(DeferredComponent dispatcher) {
        this.dispatcher = dispatcher;
        // Registers a callback with the dispatcher at construction; delegate starts out null.
        dispatcher.whenAvailable(new k(this, 4));
    }

    public final NativeSession getSession(String name) {
        NativeSessionBridge d = delegate.get();
        return d == null ? EMPTY : d.getSession(name);
    }

    public final boolean isReady() {
        NativeSessionBridge d = delegate.get();
        return d != null && d.isReady();
    }

    public final boolean hasSession(String id) {
        NativeSessionBridge d = delegate.get();
        return d != null && d.hasSession(id);
    }

    public final void openSession(String id, long startedAtSec, SessionData appData) {
        String message = StringHelper.concat("Deferring native open session: ", id);
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        OpenSessionTask t = new OpenSessionTask(id, startedAtSec, appData);
        dispatcher.whenAvailable(t);
    }
}
