/*
 * Handles touch gestures on the video area of YoutubeFragment. A double tap on the left half
 * rewinds and one on the right half fast-forwards. A single tap toggles the controls. Control
 * visibility is only changed in landscape or in a full-screen short, where AutoHideRunnable tasks
 * hide the controls again after a delay.
 */
package app.youtube2;

import android.content.res.Configuration;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final YoutubeFragment owner;

    public PlayerGestureListener(YoutubeFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent e) {
        final float center = owner.videoLayout.getWidth() / 2.0f;
        // A tap exactly on the centre line, for example x = 540 on a layout 1080 pixels wide,
        // matches neither branch, so nothing is seeked.
        if (e.getX() < center) {
            this.owner.rewind();
            if (this.owner.getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE ||
                    this.owner.isShort && this.owner.fullScreenMode) {
                this.owner.setControlsVisible(true);
                this.owner.scheduleHideControls();
            }
        } else if (e.getX() > center) {
            this.owner.fastForward();
            if (this.owner.getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE ||
                    this.owner.isShort && this.owner.fullScreenMode) {
                this.owner.setControlsVisible(true);
                this.owner.scheduleHideControls();
            }
        }
        return super.onDoubleTap(e);
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent e) {
        if (owner.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE ||
                this.owner.isShort && this.owner.fullScreenMode) {
            if (owner.controlsShown) {
                // Every pending hide task is deactivated before hiding. An old task that runs
                // later then does nothing, even if the controls have been shown again by then.
                for (final AutoHideRunnable task : owner.hideTasks) {
                    task.active = false;
                }
                owner.setControlsVisible(false);
            } else {
                owner.setControlsVisible(true);
                // Showing the controls starts a fresh timer that will hide them again.
                owner.scheduleHideControls();
            }
        }
        return super.onSingleTapConfirmed(e);
    }
}
