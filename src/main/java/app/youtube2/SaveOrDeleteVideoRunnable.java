/*
 * Deletes one history entry in two steps. Mode 0 finds the video behind an adapter position and
 * either marks a liked video as deleted or removes an unliked one from the database. It then posts
 * mode 1 to the UI thread, which drops the row from historyAdapter.
 */
package app.youtube2;

import jp.velberia.adblock.db.DaoManager;

public final class SaveOrDeleteVideoRunnable implements Runnable {

    public final int mode;
    public final YoutubeListFragment owner;
    public final int position;

    public SaveOrDeleteVideoRunnable(YoutubeListFragment owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // position is a displayed row, and rows maps it to an index in items. For example,
                // with rows = [3, 1] and position 1, the video is items[1].
                final var video = owner.historyAdapter.items.get(
                        owner.historyAdapter.rows.get(position));
                if (video.isLike) {
                    // Soft deletion for liked videos
                    video.isDeleted = true;
                    DaoManager.instance.storeYoutubeVideo(video);
                } else {
                    // Hard deletion for unliked videos
                    DaoManager.instance.deleteYoutubeVideo(video);
                }
                owner.requireActivity().runOnUiThread(
                        new SaveOrDeleteVideoRunnable(owner, position, 1));
                break;
            default:
                // The same position is reused here, so the row must not have moved between the two
                // steps.
                owner.historyAdapter.removeVideo(position, false);
                break;
        }
    }
}
