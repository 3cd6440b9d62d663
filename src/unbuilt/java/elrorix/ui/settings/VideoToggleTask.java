/*
 * Runnable that changes one video record and the fragment's in-memory lists through DaoManager.
 * Mode 0, queued by ToggleAction, removes the video from history. A liked video is only flagged
 * deleted and kept, while an unliked one is deleted and its like state dropped. Any other mode
 * flips the like flag, updates the matching like state if there is one, stores the video and
 * refreshes the fragment.
 */
package elrorix.ui.settings;

import app.shared.Y_2;

import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeListFragment;

import model.YoutubeVideo;

public final class VideoToggleTask implements Runnable {
    public final int mode;
    public final YoutubeVideo video;
    public final ElroRixYoutubeListFragment fragment;

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // Liked videos are kept in storage with isDeleted set, so they leave history but
                // remain liked.
                if (video.isLike) {
                    video.isDeleted = true;
                    DaoManager.instance.storeYoutubeVideo(video);
                } else {
                    DaoManager.instance.deleteYoutubeVideo(video);
                    fragment.likeStates.remove(video.youtubeId);
                }
                // Both branches remove the video from historyItems.
                fragment.historyItems.remove(video);
                return;
            }
            default: {
                // Example: isLike true becomes false, and that same value is pushed to the like
                // state and then stored.
                video.isLike = !video.isLike;
                Y_2 like = (Y_2) fragment.likeStates.get(video.youtubeId);
                if (like != null) {
                    like.setValue(video.isLike);
                }
                DaoManager.instance.storeYoutubeVideo(video);
                fragment.updateVideo(video);
                // pending is cleared only after the store and updateVideo calls have returned.
                fragment.pending = false;
                return;
            }
        }
    }

    public VideoToggleTask(int i, final ElroRixYoutubeListFragment fragment, YoutubeVideo youtubeVideo) {
        mode = i;
        this.video = youtubeVideo;
        this.fragment = fragment;
    }
}
