/*
 * Opens a feedback mail about a server error from the screen that showed the error dialog, and
 * kind decides how that screen's activity is found.
 */
package app.dispatch;

import android.app.Activity;

import app.receiver.AppBroadcastReceiver;
import app.resources.StringResourceIds;

import jp.velberia.adblock.ui.support.SupportActivity;

/**
 * The feedback button of the server error dialog: mails feedback about the error. The owner is the
 * AppBroadcastReceiver that showed it on its screen (kind 6 the main screen, 8 the block settings)
 * or, for kind 7, the block settings screen itself.
 */
public final class PlayerHolder implements Runnable {
    public final Object owner;
    public final int kind;

    public PlayerHolder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 7 holds the activity itself. Any other kind holds an AppBroadcastReceiver, whose
        // target must be an Activity for this cast to succeed.
        Activity activity = (Activity) (kind == 7 ? owner : ((AppBroadcastReceiver) owner).target);
        SupportActivity.sendFeedback(activity, 0, false, activity.getString(StringResourceIds.fishing_server_error));
    }
}
