/*
 * Flips a video's like flag and stores it in mode 0, then posts mode 1 to the UI thread. Mode 1
 * merges the changed video into the fragment's lists through updateVideoEntry.
 */
package app.youtube2;

import jp.velberia.adblock.db.DaoManager;
import model.YoutubeVideo;

public final class ToggleVideoRunnable implements Runnable {

    public final int mode;
    public final YoutubeListFragment owner;
    public final YoutubeVideo video;

    public ToggleVideoRunnable(YoutubeListFragment owner, YoutubeVideo video, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.video = video;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                video.isLike ^= true;
                DaoManager.instance.storeYoutubeVideo(video);
                owner.requireActivity().runOnUiThread(
                        new ToggleVideoRunnable(owner, video, 1));
                // refreshing is cleared right after the database write, while the list update may
                // still be waiting on the UI thread.
                owner.refreshing = false;
                break;
            default:
                owner.updateVideoEntry(video);
                break;
        }
    }
}
