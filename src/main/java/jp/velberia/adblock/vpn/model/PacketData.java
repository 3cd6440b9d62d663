/*
 * Plain Parcelable carrier for a domain record, identical in layout to ElroRixPacket. A value
 * written by one class can therefore be read by the other's readFromParcel.
 */
package jp.velberia.adblock.vpn.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Same fields and parcel order as ElroRixPacket: id, savedTraffic, savedTime, timestamp, domain. id
 * must be set before writeToParcel, which unboxes it.
 */
public class PacketData implements Parcelable {

    private Long id;
    private long savedTraffic;
    private long savedTime;
    private long timestamp;
    private String domain;

    public PacketData(Long id, long savedTraffic, long savedTime, long timestamp, String domain) {
        this.id = id;
        this.savedTraffic = savedTraffic;
        this.savedTime = savedTime;
        this.timestamp = timestamp;
        this.domain = domain;
    }

    /**
     * This constructor keeps id null. readFromParcel always fills id, turning the read long into a
     * Long.
     */
    public PacketData(long savedTraffic, long savedTime, long timestamp, String domain) {
        this.savedTraffic = savedTraffic;
        this.savedTime = savedTime;
        this.timestamp = timestamp;
        this.domain = domain;
    }

    public PacketData() {
    }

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

    /**
     * With these overloads, an int or long argument picks setId(long) and is boxed. A null literal
     * can only match setId(Long), which stores null.
     */
    public void setId(long id) {
        this.id = id;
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

    public static PacketData readFromParcel(Parcel in){
        return loadParcel(in);
    }

    /**
     * Reads strictly by position, so every field written by writeToParcel must be read here in the
     * same sequence and type.
     */
    private static PacketData loadParcel(Parcel in){
        long newID = in.readLong();
        long newSavedTraffic = in.readLong();
        long newSavedTime = in.readLong();
        long newTimestamp = in.readLong();
        String newDomain = in.readString();
        return new PacketData(newID, newSavedTraffic, newSavedTime, newTimestamp, newDomain);
    }

    /**
     * Static CREATOR that Android uses to unparcel instances. createFromParcel delegates to
     * readFromParcel, and newArray makes an empty typed array for list unparcelling.
     */
    public static Creator<PacketData> CREATOR = new Creator<PacketData>() {
        @Override
        public PacketData createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public PacketData[] newArray(int size) {
            return new PacketData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(savedTraffic);
        dest.writeLong(savedTime);
        dest.writeLong(timestamp);
        // domain is written last, as a string, and may be null.
        dest.writeString(domain);
    }
}
