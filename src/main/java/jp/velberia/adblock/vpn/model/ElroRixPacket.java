/*
 * Parcelable record of one domain with its saved traffic, saved time, timestamp and optional id.
 * writeToParcel and loadParcel use the same order: id, savedTraffic, savedTime and timestamp as
 * longs, then domain as a string. A packet therefore survives an intent or bundle round trip.
 */
package jp.velberia.adblock.vpn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ElroRixPacket implements Parcelable {

    private Long id;
    private long savedTraffic;
    private long savedTime;
    private long timestamp;
    private String domain;

    public ElroRixPacket(Long id, long savedTraffic, long savedTime, long timestamp, String domain) {
        this.id = id;
        this.savedTraffic = savedTraffic;
        this.savedTime = savedTime;
        this.timestamp = timestamp;
        this.domain = domain;
    }

    /**
     * Leaves id null, so such a packet needs setId before writeToParcel. writeToParcel unboxes id
     * into writeLong and would throw NullPointerException.
     */
    public ElroRixPacket(long savedTraffic, long savedTime, long timestamp, String domain) {
        this.savedTraffic = savedTraffic;
        this.savedTime = savedTime;
        this.timestamp = timestamp;
        this.domain = domain;
    }

    public ElroRixPacket() {}

    /**
     * Android looks up this static CREATOR field to rebuild packets from a Parcel.
     */
    public static Creator<ElroRixPacket> CREATOR = new Creator<ElroRixPacket>() {
        @Override
        public ElroRixPacket createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public ElroRixPacket[] newArray(int size) {
            return new ElroRixPacket[size];
        }
    };

    public String getDomain() {
        return domain;
    }

    public Long getId() {
        return id;
    }

    public long getSavedTime() {
        return savedTime;
    }

    public long getSavedTraffic() {
        return savedTraffic;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSavedTime(long savedTime) {
        this.savedTime = savedTime;
    }

    public void setSavedTraffic(long savedTraffic) {
        this.savedTraffic = savedTraffic;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public entry used by CREATOR. The id read as a long is boxed into a non-null Long.
     */
    public static ElroRixPacket readFromParcel(Parcel in){
        return loadParcel(in);
    }

    private static ElroRixPacket loadParcel(Parcel in){
        long newID = in.readLong();
        long newSavedTraffic = in.readLong();
        long newSavedTime = in.readLong();
        long newTimestamp = in.readLong();
        // domain may be null, since readString returns null for a string written as null.
        String newDomain = in.readString();
        return new ElroRixPacket(newID, newSavedTraffic, newSavedTime, newTimestamp, newDomain);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The reader relies purely on position, so changing this field order requires the same
        // change in loadParcel.
        dest.writeLong(id);
        dest.writeLong(savedTraffic);
        dest.writeLong(savedTime);
        dest.writeLong(timestamp);
        dest.writeString(domain);
    }
}
