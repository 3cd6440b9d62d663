/*
 * Holds one static concurrent queue that is shared by all code referencing it.
 */
package app.queue;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class QueueHolder {
    public static final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue<>();
}
