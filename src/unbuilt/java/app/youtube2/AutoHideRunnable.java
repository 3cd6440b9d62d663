package app.youtube2;

import android.content.res.Configuration;

/**
 * Delayed hide of the player controls. A tap can cancel it by clearing active.
 */
public final class AutoHideRunnable implements Runnable {

    public final YoutubePlayerFragment owner;
    public boolean active;

    public AutoHideRunnable(YoutubePlayerFragment owner) {
        this.owner = owner;
        active = true;
    }

    @Override
    public final void run() {
        if (owner.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE ||
                owner.isShort && owner.fullscreenMode) {
            if (owner.controlsVisible && active && !owner.isDetached()) {
                owner.setControlsVisible(false);
            }
        }
        // Always removes itself, even when it hid nothing.
        owner.hideTasks.remove(this);
    }
}
