/*
 * Holds one server notice as public fields and passes it between components as a Parcelable.
 * Identity rests on the id alone, so two copies that differ in text or isNew still count as the
 * same notice in sets, maps and list lookups.
 */
package notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * greenDAO entity of one notice from the server; id is the server's message id and timestamp is
 * in seconds. isNew is true while the notice still shows as new. Two notices are equal when their
 * ids are.
 */
public class NotificationData implements Parcelable {
    public long id;
    public String detail;
    public String link;
    public boolean isNew;
    public long timestamp;

    public NotificationData(String detail, String link, long id, boolean isNew, long timestamp) {
        this.detail = detail;
        this.link = link;
        this.id = id;
        this.isNew = isNew;
        this.timestamp = timestamp;
    }

    public NotificationData() {
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, so comparing with null returns false.
        return obj instanceof NotificationData && ((NotificationData) obj).id == id;
    }

    @Override
    public int hashCode() {
        // Uses only id, matching equals, so equal notices always share a hash.
        return Long.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in constructor argument order, detail first, so createFromParcel can feed the
        // reads straight into the constructor.
        dest.writeString(detail);
        dest.writeString(link);
        dest.writeLong(id);
        dest.writeInt(isNew ? 1 : 0);
        dest.writeLong(timestamp);
    }

    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel in) {
            return new NotificationData(in.readString(), in.readString(), in.readLong(),
                    in.readInt() != 0, in.readLong());
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };
}
