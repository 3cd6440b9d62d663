/*
 * Holds a value that a Supplier computes on the first getValue call, using double-checked locking
 * on a volatile field, and serialization computes the value before the object is written.
 */
package net.jalsalio;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class LazyValue implements Serializable {
    private static final long serialVersionUID = 1379102837076225509L;

    public final transient Object lock = new Object();

    public final transient Supplier initializer;

    /**
     * Volatile, so a thread that reads a non-null value also sees that value's finished state.
     */
    public volatile Object value = null;

    public LazyValue(Supplier initializer) {
        this.initializer = initializer;
    }

    public final Object getValue() {
        // The first read takes no lock; the second read, under the lock, lets only one thread call
        // the initializer while the value is still null.
        final Object value1 = this.value;
        if (value1 == null) {
            synchronized (this.lock) {
                final Object value2 = this.value;
                if (value2 == null) {
                    // If the initializer returns null, the value stays null and the next call
                    // tries again.
                    final Object value3 = this.initializer.get();
                    this.value = value3;
                }
            }
        }
        return this.value;
    }

    /**
     * Computes the value before writing because the lock and the initializer are transient; a null
     * result raises AssertionError instead of being written.
     */
    private void writeObject(final ObjectOutputStream s) throws IOException {
        this.getValue();
        if (this.value == null) {
            throw new AssertionError();
        } else {
            s.defaultWriteObject();
        }
    }
}
