package app.transport;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import java.io.Closeable;
import java.io.IOException;

/**
 * Only EventStoreHolder subclasses work here. Any other subclass fails in close() with a
 * ClassCastException.
 */
public abstract class StoreCloser implements Closeable {
    // Every subclass is an EventStoreHolder; closing it closes its event store.
    @Override
    public final void close() throws IOException {
        ((EventStore) ((EventStoreHolder)this).store.get()).close();
    }
}
