/*
 * Loads the video list in two steps chosen by mode. Mode 0 refills videoList from the database,
 * hands it to both adapters and posts a mode 1 copy of itself to the UI thread. Any other mode
 * dismisses the progress dialog and refreshes the visible list.
 */
package app.youtube2;

import android.app.ProgressDialog;

import jp.velberia.adblock.db.DaoManager;

public final class LoadVideosRunnable implements Runnable {

    public final int mode;
    public final YoutubeListFragment owner;
    public final ProgressDialog dialog;

    public LoadVideosRunnable(YoutubeListFragment owner, ProgressDialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final var videos = owner.videoList;
                videos.clear();
                videos.addAll(DaoManager.instance.fetchYoutubeVideoList());
                owner.historyAdapter.setVideos(videos);
                owner.likeAdapter.setVideos(videos);
                final var activity = owner.getActivity();
                // With no activity there is no UI thread to post to, so the dialog is dismissed
                // here instead of in the follow-up step.
                if (activity != null) {
                    activity.runOnUiThread(new LoadVideosRunnable(owner, dialog, 1));
                } else {
                    dialog.dismiss();
                }
                break;
            default:
                // A detached fragment skips both the dismissal and the list update.
                if (!owner.isDetached()) {
                    dialog.dismiss();
                    owner.updateListState(true);
                }
                break;
        }
    }
}
