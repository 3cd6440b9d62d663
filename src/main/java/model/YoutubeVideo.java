/*
 * Holds one YouTube video as public fields that the DAO reads and writes directly, and passes it
 * between components as a Parcelable. writeToParcel and CREATOR must keep the same field order:
 * id, youtubeId, title, author, timestamp, then the three flags as ints.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * greenDAO entity of one watched or liked YouTube video, also sent as the "youtube_video" extra.
 * youtubeId is the video id, with a "1&" prefix for shorts. isDeleted hides a liked video from the
 * history; keep keeps a video past the history limit.
 */
public class YoutubeVideo implements Parcelable {
    public Long id;
    public String youtubeId;
    public String title;
    public String author;
    public long timestamp;
    public boolean isLike;
    public boolean keep;
    public boolean isDeleted;

    public YoutubeVideo(Long id, String youtubeId, String title, String author, long timestamp,
                        boolean isLike, boolean keep, boolean isDeleted) {
        this.id = id;
        this.youtubeId = youtubeId;
        this.title = title;
        this.author = author;
        this.timestamp = timestamp;
        this.isLike = isLike;
        this.keep = keep;
        this.isDeleted = isDeleted;
    }

    public YoutubeVideo() {
    }

    /**
     * The video id without the shorts prefix.
     */
    public String videoId() {
        // indexOf returns -1 when there is no '&', so substring(0) keeps the whole id, while
        // "1&abc" gives "abc". youtubeId must not be null here.
        return youtubeId.substring(youtubeId.indexOf('&') + 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts a null Long, unlike writeLong, so a video that was never stored still
        // parcels.
        dest.writeValue(id);
        dest.writeString(youtubeId);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeLong(timestamp);
        // Each flag travels as the int 1 or 0 and comes back true for any non-zero value.
        dest.writeInt(isLike ? 1 : 0);
        dest.writeInt(keep ? 1 : 0);
        dest.writeInt(isDeleted ? 1 : 0);
    }

    public static final Creator<YoutubeVideo> CREATOR = new Creator<YoutubeVideo>() {
        @Override
        public YoutubeVideo createFromParcel(Parcel in) {
            // The reads follow the constructor's argument order, which matches the write order.
            // Reordering either side would scramble the fields.
            return new YoutubeVideo((Long) in.readValue(Long.class.getClassLoader()), in.readString(),
                    in.readString(), in.readString(), in.readLong(), in.readInt() != 0,
                    in.readInt() != 0, in.readInt() != 0);
        }

        @Override
        public YoutubeVideo[] newArray(int size) {
            return new YoutubeVideo[size];
        }
    };
}
