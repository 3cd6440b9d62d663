/*
 * Stands in for the app's analytics logger (app.keyevent.EventLogger), which sends numbered
 * events to Firebase Analytics: that SDK cannot run under Robolectric, so events only go to the
 * debug log here. getBackIcon is the material back arrow the ElroRix settings bar draws.
 */
package app.keyevent;

import android.content.Context;
import android.util.Log;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(Context context, int event, String value) {
        Log.d("EventLogger", "event " + event + (value == null ? "" : " " + value));
    }

    public static void log(Context context, int event, String value) {
        logEvent(context, event, value);
    }

    public static ImageVector getBackIcon() {
        return ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
    }
}
