/*
 * Runs the steps of the like flow and the title refresh for YoutubeFragment, chosen by mode. Mode
 * 0 sets the title and like buttons. Mode 1 does the database work: it checks the like limit,
 * flips and stores the like flag, broadcasts the changed video and posts mode 3 to the UI thread.
 * If the limit is reached it posts mode 2 instead. Mode 2 shows a message and mode 3 redraws the
 * like buttons, and both then enable the two like buttons again.
 */
package app.youtube2;

import android.content.Intent;
import android.widget.TextView;

import dialogs.DialogUtils;
import jp.velberia.adblock.db.DaoManager;
import model.YoutubeVideo;
import app.resources.StringResourceIds;

public final class PlayerRunnable implements Runnable {

    public final int mode;
    public final YoutubeFragment owner;

    public PlayerRunnable(YoutubeFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (!owner.isDetached()) {
                    final TextView title = owner.titleText;
                    if (title != null) {
                        title.setText(owner.videoInfo.title);
                    }
                    // The button update runs only when both the portrait and landscape like
                    // buttons exist.
                    if (owner.likeButton != null && owner.likeButtonLand != null) {
                        owner.updateLikeButtons();
                    }
                }
                break;
            case 1:
                // Liking is refused once 100 videos are liked
                if (!owner.videoInfo.isLike && 100L == DaoManager.instance.fetchYoutubeLikeCount()) {
                    owner.requireActivity().runOnUiThread(
                            new PlayerRunnable(owner, 2));
                } else {
                    final YoutubeVideo video = owner.videoInfo;
                    // XOR with true flips the flag in place on the fragment's own videoInfo
                    // object, so the fragment sees the new state before the mode 3 redraw.
                    video.isLike ^= true;
                    DaoManager.instance.storeYoutubeVideo(video);
                    // The action string matches the IntentFilter that YoutubeListFragment
                    // registers its updateReceiver with.
                    owner.requireActivity().sendBroadcast(
                            new Intent("jp.velberia.adblock.ui.youtube.list_updated")
                                    .putExtra("youtube_video", owner.videoInfo));
                    owner.requireActivity().runOnUiThread(
                            new PlayerRunnable(owner, 3));
                }
                break;
            case 2:
                DialogUtils.showMessage(owner.requireActivity(),
                        owner.getString(StringResourceIds.youtube_like_limit));
                owner.likeButton.setEnabled(true);
                owner.likeButtonLand.setEnabled(true);
                break;
            default:
                // Unlike mode 2, this step skips all button work when the fragment is detached.
                if (!owner.isDetached()) {
                    owner.updateLikeButtons();
                    owner.likeButton.setEnabled(true);
                    owner.likeButtonLand.setEnabled(true);
                }
                break;
        }
    }
}
