/*
 * A Runnable that loads the notices from DaoManager on whatever thread runs it, then posts a
 * TaskRunner that carries the list onto the activity's UI thread.
 */
package loaders;

import app.task.TaskRunner;

import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.notification.NotificationActivity;

/**
 * Kind 1: reads the stored notices off the UI thread and hands them to the notice screen.
 */
public final class ConfigRunnable implements Runnable {
    public final NotificationActivity activity;
    public final int kind;

    public ConfigRunnable(NotificationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The fetch itself runs on the calling thread. Only the handoff of its result runs on the
        // UI thread.
        activity.runOnUiThread(new TaskRunner(27, activity, DaoManager.instance.fetchNotificationList()));
    }
}
