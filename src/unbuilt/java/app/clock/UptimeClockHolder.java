/*
 * Holds one UPTIME_CLOCK factory instance, created once at class load.
 */
package app.clock;

import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

public abstract class UptimeClockHolder {

    public static final TimeModule_UptimeClockFactory UPTIME_CLOCK = new TimeModule_UptimeClockFactory();
}
