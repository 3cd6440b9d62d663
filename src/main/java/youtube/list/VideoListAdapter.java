/*
 * Feeds a RecyclerView with videos, optionally grouped under per-day date headers. items holds the
 * videos newest first, and rows maps each visible position to an index in items, or to -1 for a
 * header. rebuildRows derives rows from items, so each change to items is followed by rebuildRows
 * (or a matching manual row update) before the RecyclerView is notified. The same items and rows
 * lists are handed by reference to every VideoViewHolder, so taps resolve against the current
 * data.
 */
package youtube.list;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import app.youtube2.YoutubeListFragment;

import model.YoutubeVideo;

public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final YoutubeListFragment fragment;
    /**
     * When false, no headers are made, rows is simply 0..n-1, and setVideos keeps only liked
     * videos.
     */
    public final boolean showDates;
    public final ArrayList<YoutubeVideo> items = new ArrayList<>();
    public final ArrayList<Integer> rows = new ArrayList<>();

    public VideoListAdapter(boolean showDates, YoutubeListFragment fragment) {
        this.showDates = showDates;
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.rows.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Header rows (-1) get type 0 and video rows get type 1.
        return ((Integer) this.rows.get(i)).intValue() >= 0 ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ArrayList rows = this.rows;
        ArrayList items = this.items;
        if (viewHolder instanceof VideoViewHolder) {
            YoutubeVideo youtubeVideo = (YoutubeVideo) items.get(((Integer) rows.get(i)).intValue());
            VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
            videoViewHolder.titleView.setText(youtubeVideo.title);
            TextView textView = videoViewHolder.authorView;
            Context context = textView.getContext();
            int authorFormat = StringResourceIds.youtube_author;
            textView.setText(context.getString(authorFormat, youtubeVideo.author));
            int likeIcon = DrawableIds.like_off_list;
            if (youtubeVideo.isLike) {
                likeIcon = DrawableIds.like_on_list;
            }
            videoViewHolder.likeButton.setImageResource(likeIcon);
            String thumbnailUrl = com.bumptech.glide.c_2.J(youtubeVideo.youtubeId);
            ImageView imageView = videoViewHolder.thumbnailView;
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(imageView.getContext());
            com.bumptech.glide.RequestBuilder<Drawable> request = requestManager.load(thumbnailUrl);
            // CenterCrop fills the whole thumbnail view and crops whatever part of the image does
            // not fit.
            request.transform(new CenterCrop()).into(imageView);
        } else if (viewHolder instanceof DateViewHolder) {
            // A date header shows the date of the video in the row below it.
            int nextRow = i + 1;
            // rebuildRows places a video row directly after every header, so nextRow is always in
            // range here.
            YoutubeVideo youtubeVideo = (YoutubeVideo) items.get(((Integer) rows.get(nextRow)).intValue());
            DateViewHolder dateViewHolder = (DateViewHolder) viewHolder;
            long timestamp = youtubeVideo.timestamp;
            TextView textView = dateViewHolder.dateView;
            Context context = textView.getContext();
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(timestamp);
            int dateFormat = StringResourceIds.youtube_date;
            // Calendar fields 1, 2 and 5 are year, month and day of month; the month is
            // zero-based, hence the +1 before formatting.
            textView.setText(context.getString(dateFormat, Integer.valueOf(instance.get(1)), Integer.valueOf(instance.get(2) + 1), Integer.valueOf(instance.get(5))));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 0 only arises when rows hold -1 headers, which only happens with showDates on;
        // every other case gets a video holder.
        if (this.showDates && i == 0) {
            return new DateViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_youtube_date, viewGroup, false));
        }
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_youtube_list, viewGroup, false), this.items, this.rows, this.fragment);
    }

    /**
     * Puts the video at the top (index 0), then sends the narrowest insert notification that
     * matches the rebuilt rows.
     */
    public final void addVideo(YoutubeVideo youtubeVideo) {
        ArrayList items = this.items;
        items.add(0, youtubeVideo);
        if (this.showDates) {
            if (items.size() == 1) {
                rebuildRows();
                // For the first video, rows become [-1, 0], a header plus one video, hence two
                // inserted rows.
                notifyItemRangeInserted(0, 2);
                return;
            }
            long newest = ((YoutubeVideo) items.get(0)).timestamp;
            long previous = ((YoutubeVideo) items.get(1)).timestamp;
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(newest);
            // Builds a day key as year*10000 + month*100 + day; month 0–11 times 100 plus day 1–31
            // stays below 10000, so two keys match only on the same calendar day.
            int year = instance.get(1) * 10000;
            int month = instance.get(2) * 100;
            int day = instance.get(5);
            instance.setTimeInMillis(previous);
            if (year + month + day == (instance.get(1) * 10000) + (instance.get(2) * 100) + instance.get(5)) {
                // Same day as the previous newest video: the existing header is reused.
                rebuildRows();
                // The header stays at row 0 and the new video takes row 1, pushing the old first
                // video down.
                notifyItemInserted(1);
                return;
            } else {
                rebuildRows();
                // On a new day, the new header and video fill rows 0 and 1, and the old header
                // moves down below them.
                notifyItemRangeInserted(0, 2);
                return;
            }
        }
        ArrayList rows = this.rows;
        // Without headers, rows is the identity 0..n-1, so appending the next index keeps it that
        // way and row 0 now shows the new video.
        rows.add(Integer.valueOf(rows.size()));
        notifyItemInserted(0);
    }

    /** Rows hold an index into items, or -1 for a date header. */
    public final void rebuildRows() {
        ArrayList rows = this.rows;
        rows.clear();
        // For example, items whose days are A, A, B give rows [-1, 0, 1, -1, 2]; with showDates
        // off, the same items give [0, 1, 2].
        int i = 0;
        while (true) {
            ArrayList items = this.items;
            if (i == items.size()) {
                return;
            }
            if (this.showDates) {
                if (i != 0) {
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(((YoutubeVideo) items.get(i)).timestamp);
                    int year = instance.get(1) * 10000;
                    int month = instance.get(2) * 100;
                    int day = instance.get(5);
                    instance.setTimeInMillis(((YoutubeVideo) items.get(i - 1)).timestamp);
                    // A header is added wherever neighbouring items fall on different days, so
                    // headers only group correctly when items are ordered by time.
                    if (year + month + day != (instance.get(1) * 10000) + (instance.get(2) * 100) + instance.get(5)) {
                        rows.add(-1);
                    }
                } else {
                    rows.add(-1);
                }
            }
            rows.add(Integer.valueOf(i));
            i++;
        }
    }

    /**
     * i is a row position, not an item index; rows.get(i) must hold a video index because it is
     * used directly to index items.
     */
    public final void removeVideo(int i, boolean z) {
        ArrayList items = this.items;
        ArrayList rows = this.rows;
        items.remove(((Integer) rows.get(i)).intValue());
        int previousRow = i - 1;
        // The header goes too when it was the only video of its day.
        boolean removeHeader = previousRow >= 0 && ((Integer) rows.get(previousRow)).intValue() == -1 && (i == rows.size() - 1 || ((Integer) rows.get(i + 1)).intValue() == -1);
        rebuildRows();
        if (removeHeader) {
            notifyItemRangeRemoved(previousRow, 2);
        } else {
            notifyItemRangeRemoved(i, 1);
        }
        // A true z skips the call that tells the fragment its list is empty.
        if (items.isEmpty() && !z) {
            this.fragment.updateListState(false);
        }
    }

    /**
     * Replaces all content but sends no change notification to the RecyclerView.
     */
    public final void setVideos(ArrayList videos) {
        ArrayList items = this.items;
        items.clear();
        boolean showDates = this.showDates;
        int i = 0;
        if (showDates) {
            int index = 0;
            // Copies videos in order, skipping deleted ones, and stops adding once items exceeds
            // 100 or the input runs out.
            while (items.size() <= 100 && index < videos.size()) {
                YoutubeVideo youtubeVideo = (YoutubeVideo) videos.get(index);
                if (!youtubeVideo.isDeleted) {
                    items.add(youtubeVideo);
                }
                index++;
            }
            rebuildRows();
            return;
        }
        // In liked-only mode, rows is built inline as 0..n-1, the same result rebuildRows gives
        // without headers.
        this.rows.clear();
        Iterator it = videos.iterator();
        while (it.hasNext()) {
            YoutubeVideo youtubeVideo = (YoutubeVideo) it.next();
            if (youtubeVideo.isLike) {
                items.add(youtubeVideo);
                this.rows.add(Integer.valueOf(i));
                i++;
            }
        }
    }
}
