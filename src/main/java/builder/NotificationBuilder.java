/*
 * Gathers a notification's settings in mutable fields and turns them into a Notification in one
 * build call. Only icon and flags are read from the inner Notification. setFlag sets those flags,
 * and build maps the ongoing and only-alert-once bits onto the compat builder. A non-null style
 * adds big-text content from its value.
 */
package builder;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import style.ColumnSlot;

/**
 * Collects a notification's parts in public fields (the small icon and flags in notification) and
 * builds it with NotificationCompat.Builder.
 */
public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    /**
     * Serves only as a holder for icon and flags; build returns a different object.
     */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public RemoteViews contentView;
    public RemoteViews bigContentView;
    public PendingIntent contentIntent;
    public int priority;
    /**
     * Defaults to true, so the timestamp shows unless it is turned off.
     */
    public boolean showWhen = true;
    public ColumnSlot style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Sets a Notification.FLAG_* bit, e.g. 2 ongoing or 8 only alert once. */
    public void setFlag(int flag) {
        // Bits accumulate and are never cleared here; e.g. setFlag(2) then setFlag(8) leaves flags
        // at 10, so build sets both ongoing and only-alert-once.
        notification.flags |= flag;
    }

    public void setStyle(ColumnSlot style) {
        this.style = style;
    }

    /** Caps a text at 5120 characters, as NotificationCompat does. */
    public static CharSequence limitLength(CharSequence text) {
        // Null comes back unchanged; e.g. a 6000-character text comes back as its first 5120
        // characters.
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setCustomContentView(contentView)
                .setCustomBigContentView(bigContentView)
                .setContentIntent(contentIntent)
                .setPriority(priority)
                .setShowWhen(showWhen)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        // Any other flag bits are not passed on to the built notification.
        if (style != null) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(style.value));
        }
        return builder.build();
    }
}
