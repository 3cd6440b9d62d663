/*
 * The app's event logger (missing from the first commit): its callers hand it numbered events that the app sends to
 * analytics; Firebase Analytics is not brought in (it cannot run under Robolectric), so the events go to the debug
 * log. getBackIcon, which R8 merged into this class, is the material back arrow the ElroRix settings bar draws.
 */
package app.keyevent;

import android.content.Context;
import android.util.Log;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class EventLogger {
    /**
     * Never instantiated; every member is static.
     */
    private EventLogger() {
    }

    /**
     * context is not used. The message is the event number, followed by a space and value when
     * value is non-null: event 7 with abc logs "event 7 abc", and with null it logs "event 7".
     */
    public static void logEvent(Context context, int event, String value) {
        Log.d("EventLogger", "event " + event + (value == null ? "" : " " + value));
    }

    /**
     * Same effect as logEvent; both names produce the same log line.
     */
    public static void log(Context context, int event, String value) {
        logEvent(context, event, value);
    }

    /**
     * The auto-mirrored arrow flips in right-to-left layouts.
     */
    public static ImageVector getBackIcon() {
        return ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
    }
}
