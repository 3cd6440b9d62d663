/*
 * Static steps for building a notification channel: badges off, no sound and no vibration. prepare
 * and beginSetup do nothing.
 */
package notification;

import android.app.NotificationChannel;

/**
 * The steps the services take when they set up their notification channel.
 */
public abstract class ChannelHelper {
    /** Nothing to prepare: channels need no setup before they are created. */
    public static void prepare() {
    }

    public static void beginSetup() {
    }

    public static void configure(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void applyDefaults(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void applyOptions(NotificationChannel channel) {
        // A null sound with null attributes makes the channel silent.
        channel.setSound(null, null);
        channel.enableVibration(false);
    }
}
