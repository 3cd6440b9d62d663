/*
 * A plain holder: host is set once in the constructor and never changes.
 */
package library;

/**
 * Holds the screen that a list adapter reports to; HistoryAdapter reads it as presenter.host.
 */
public class BrowserHostInvoker {
    public final Object host;

    public BrowserHostInvoker(Object host) {
        this.host = host;
    }
}
