package app.youtube2;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import jp.velberia.adblock.ui.youtube.YoutubeTaskActivity;
import app.player.PlaybackRate;
import app.player.PlayerControl;
import playerview.WebViewPlayer;
import app.resources.ViewIds;

/**
 * Click handler whose behaviour depends on mode. Mode 0 handles a pick in the speed menu, and any
 * other value acts as the close/back button.
 */
public final class PlayerClickListener implements View.OnClickListener {

    public final int mode;
    public final YoutubePlayerFragment owner;

    public PlayerClickListener(YoutubePlayerFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0:
                // The seven speed buttons map in order to indexes 0 to 6. An unmatched id leaves
                // speedIndex as it was, but the label, rate, dismissal and auto-hide below still
                // run.
                if (view.getId() == ViewIds.speed_1) {
                    owner.speedIndex = 0;
                } else if (view.getId() == ViewIds.speed_2) {
                    owner.speedIndex = 1;
                } else if (view.getId() == ViewIds.speed_3) {
                    owner.speedIndex = 2;
                } else if (view.getId() == ViewIds.speed_4) {
                    owner.speedIndex = 3;
                } else if (view.getId() == ViewIds.speed_5) {
                    owner.speedIndex = 4;
                } else if (view.getId() == ViewIds.speed_6) {
                    owner.speedIndex = 5;
                } else if (view.getId() == ViewIds.speed_7) {
                    owner.speedIndex = 6;
                }
                owner.speedText.setText(owner.speedLabel());
                final PlayerControl player = owner.player;
                final PlaybackRate rate = owner.playbackRate();
                ((WebViewPlayer) player).setPlaybackRate(rate);
                owner.speedDialog.dismiss();
                owner.speedDialog = null;
                // This is the same landscape-or-fullscreen-short test that AutoHideRunnable and
                // the gesture listener use to decide whether controls auto-hide.
                if (owner.getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE ||
                        owner.isShort && owner.fullscreenMode) {
                    owner.scheduleHideControls();
                }
                break;
            default:
                // In portrait, closing returns to the list if the player came from it, and
                // otherwise finishes the activity. In landscape it only releases the requested
                // orientation.
                if (owner.getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    com.bumptech.glide.c_2.P(owner.requireActivity(), "https://m.youtube.com");
                    final YoutubeTaskActivity activity = (YoutubeTaskActivity) owner.requireActivity();
                    if (activity.fromList) {
                        // Cleared before the list is shown, so a later close finishes the
                        // activity.
                        activity.fromList = false;
                        activity.showListFragment();
                    } else {
                        activity.finish();
                    }
                } else {
                    owner.requireActivity().setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                break;
        }
    }
}
