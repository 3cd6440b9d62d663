/*
 * Click handler for YoutubeFragment whose behaviour depends on mode. Mode 0 serves the
 * playback-speed popup: it maps the tapped button to a rate index, updates the speed label,
 * applies the matching rate to the player and closes the popup. When the controls hide on their
 * own, it also restarts the hide timer. Any other mode acts as the player's back button: in
 * portrait it leaves the player, and otherwise it releases the forced screen orientation.
 */
package app.youtube2;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import jp.velberia.adblock.ui.youtube.YoutubeTaskActivity;
import app.player.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import app.resources.ViewIds;

public final class PlayerClickListener implements View.OnClickListener {

    public final int mode;
    public final YoutubeFragment owner;

    public PlayerClickListener(YoutubeFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0:
                // Buttons speed_1 to speed_7 map to indices 0 to 6. An unknown id keeps the
                // previous index, so the same label and rate are applied again.
                if (view.getId() == ViewIds.speed_1) {
                    owner.playbackRateIndex = 0;
                } else if (view.getId() == ViewIds.speed_2) {
                    owner.playbackRateIndex = 1;
                } else if (view.getId() == ViewIds.speed_3) {
                    owner.playbackRateIndex = 2;
                } else if (view.getId() == ViewIds.speed_4) {
                    owner.playbackRateIndex = 3;
                } else if (view.getId() == ViewIds.speed_5) {
                    owner.playbackRateIndex = 4;
                } else if (view.getId() == ViewIds.speed_6) {
                    owner.playbackRateIndex = 5;
                } else if (view.getId() == ViewIds.speed_7) {
                    owner.playbackRateIndex = 6;
                }
                owner.speedText.setText(owner.getSpeedLabelRes());
                final YouTubePlayer player = owner.player;
                final PlaybackRate rate = owner.getPlaybackRate();
                rate.applyTo(player);
                owner.speedPopup.dismiss();
                // Setting the field to null after dismissing records that no popup is open.
                owner.speedPopup = null;
                // This is the same landscape-or-full-screen-short test that the gesture listener
                // and AutoHideRunnable use to decide whether controls hide themselves.
                if (owner.getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE ||
                        owner.isShort && owner.fullScreenMode) {
                    owner.scheduleHideControls();
                }
                break;
            default:
                if (owner.getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    com.bumptech.glide.c_2.P(owner.requireActivity(), "https://m.youtube.com");
                    final YoutubeTaskActivity activity = (YoutubeTaskActivity) owner.requireActivity();
                    // When pendingBack is set, the flag is consumed and the activity shows its
                    // current fragment instead of finishing.
                    if (activity.pendingBack) {
                        activity.pendingBack = false;
                        activity.showCurrentFragment();
                    } else {
                        activity.finish();
                    }
                } else {
                    // An unspecified orientation lets the system choose again, so the screen can
                    // return from landscape.
                    owner.requireActivity().setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                break;
        }
    }
}
