/*
 * Declares shutdown() and an isShutdown() status check for implementers to provide.
 */
package net.jalvovia;

public interface ShutdownHandle {

    void shutdown();

    boolean isShutdown();
}
