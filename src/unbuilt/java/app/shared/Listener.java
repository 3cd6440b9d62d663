/*
 * Declares three callbacks, close, dispose2 and init, implemented by ListenerAdapter.
 */
package app.shared;

public interface Listener {
    void close();

    void dispose2();

    void init();
}
