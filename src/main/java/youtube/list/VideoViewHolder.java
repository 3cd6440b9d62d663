/*
 * Binds one video row and handles its two tap targets: the row body opens the video and the like
 * icon toggles its liked state. It keeps the adapter's items and rows lists by reference and maps
 * the binding position through rows to find the video, so it reads the adapter's current rows
 * rather than a stored index. Opening uses the in-app player when the setting allows it, otherwise
 * an external YouTube app or the browser. Liking is handed to ToggleVideoRunnable on the
 * application executor.
 */
package youtube.list;

import app.resources.StringResourceIds;
import app.resources.ViewIds;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.helper.BlockSettingsHelper;
import app.youtube2.ToggleVideoRunnable;
import app.youtube2.YoutubeListFragment;

import dialogs.DialogUtils;

import java.util.ArrayList;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.youtube.YoutubeTaskActivity;

import model.YoutubeVideo;

public final class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final YoutubeListFragment fragment;
    public final ImageView likeButton;
    public final ArrayList positions;
    public final TextView authorView;
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final ArrayList videos;

    public VideoViewHolder(View view, ArrayList videos, ArrayList positions, YoutubeListFragment fragment) {
        super(view);
        this.videos = videos;
        this.positions = positions;
        this.fragment = fragment;
        // Both the row body and the like icon route to onClick, which tells them apart by view id.
        view.findViewById(ViewIds.video_layout).setOnClickListener(this);
        this.thumbnailView = (ImageView) view.findViewById(ViewIds.thumbnail);
        this.titleView = (TextView) view.findViewById(ViewIds.title);
        this.authorView = (TextView) view.findViewById(ViewIds.author);
        ImageView imageView = (ImageView) view.findViewById(ViewIds.like);
        this.likeButton = imageView;
        imageView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The position is resolved through rows at tap time, so the holder still finds the right
        // video after the rows are rebuilt.
        int index = (Integer) positions.get(getBindingAdapterPosition());
        // Negative rows are date headers and have no video.
        if (index >= 0) {
            YoutubeVideo video = (YoutubeVideo) videos.get(index);
            if (view.getId() == ViewIds.video_layout) {
                Fragment host = fragment;
                // The in-app player path casts the host activity to YoutubeTaskActivity, so that
                // is the activity it requires.
                if (BlockSettingsHelper.useInAppPlayer(host.requireActivity())) {
                    ((YoutubeTaskActivity) host.requireActivity()).showPlayerFragment(video, true);
                } else {
                    // The vnd.youtube scheme targets the YouTube app, while the plain watch URL is
                    // kept ready for the fallback.
                    Intent appIntent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:" + video.videoId()));
                    Intent webIntent = new Intent("android.intent.action.VIEW",
                            Uri.parse("http://www.youtube.com/watch?v=" + video.videoId()));
                    try {
                        host.startActivity(appIntent);
                    } catch (ActivityNotFoundException e) {
                        // No YouTube app installed: fall back to the browser.
                        host.startActivity(webIntent);
                    }
                }
            } else if (view.getId() == ViewIds.like) {
                YoutubeListFragment listFragment = fragment;
                // Taps are ignored while the fragment is marked as refreshing from an earlier
                // toggle.
                if (!listFragment.refreshing) {
                    int likedCount = 0;
                    // The count is taken over the fragment's likeAdapter rather than over this
                    // holder's own list.
                    for (YoutubeVideo item : listFragment.likeAdapter.items) {
                        if (item.isLike) {
                            likedCount++;
                        }
                    }
                    // Counts liked entries among the adapter's items. At exactly 100, a tap that
                    // would like is refused with a message; an unlike still goes through.
                    if (likedCount == 100 && !video.isLike) {
                        DialogUtils.showMessage(listFragment.requireActivity(), listFragment.getString(StringResourceIds.youtube_like_limit));
                    } else {
                        // The flag is set before the task is submitted, so further like taps are
                        // ignored until it is cleared.
                        listFragment.refreshing = true;
                        MainApplication.instance.executor.execute(new ToggleVideoRunnable(listFragment, video, 0));
                    }
                }
            }
        }
    }
}
