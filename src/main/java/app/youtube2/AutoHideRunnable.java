/*
 * A delayed task that hides YoutubeFragment's player controls, but only in landscape or in a
 * full-screen short, and only while the controls are shown, the task is still active and the
 * fragment is attached.
 */
package app.youtube2;

import android.content.res.Configuration;

public final class AutoHideRunnable implements Runnable {

    public final YoutubeFragment owner;
    public boolean active;

    public AutoHideRunnable(YoutubeFragment owner) {
        this.owner = owner;
        active = true;
    }

    @Override
    public final void run() {
        if (owner.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE ||
                owner.isShort && owner.fullScreenMode) {
            if (owner.controlsShown && active && !owner.isDetached()) {
                owner.setControlsVisible(false);
            }
        }
        // The task takes itself out of hideTasks whether or not it hid anything.
        owner.hideTasks.remove(this);
    }
}
