/*
 * Holds one EVENT_CLOCK factory instance, created once at class load.
 */
package app.clock;

import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;

public abstract class EventClockHolder {

    public static final TimeModule_EventClockFactory EVENT_CLOCK = new TimeModule_EventClockFactory();
}
