/*
 * Singleton with the same description; its toString first reads MonotonicTimeSource.instance,
 * which initializes that class.
 */
package time;

import org.jetbrains.annotations.NotNull;

public final class TimeSourceWrapper {
    @NotNull
    public static final TimeSourceWrapper instance = new TimeSourceWrapper();

    @Override
    public final String toString() {
        MonotonicTimeSource.instance.getClass();
        return "TimeSource(System.nanoTime())";
    }
}
