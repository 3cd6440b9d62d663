/*
 * Builds notification channels at low importance.
 */
package channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public abstract class ChannelFactory {
    /** A channel of low importance: its updates make no sound. */
    public static NotificationChannel create(String id, CharSequence name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }
}
