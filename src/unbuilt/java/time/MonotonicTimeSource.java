/*
 * Singleton whose toString names System.nanoTime; startNanos captures nanoTime once, when the
 * class initializes.
 */
package time;

import org.jetbrains.annotations.NotNull;

public final class MonotonicTimeSource {
    @NotNull
    public static final MonotonicTimeSource instance = new MonotonicTimeSource();
    public static final long startNanos = System.nanoTime();

    @Override
    public final String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
