/*
 * Holds running totals (count, savedTraffic, savedTime, timestamp) and turns them into localized
 * display strings. ControlService reads these getters for its notification text, and the totals
 * can be sent as a Parcelable.
 */
package jp.velberia.adblock.vpn.model;

import app.resources.StringResourceIds;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class PagerData implements Parcelable {
    private static final long SECOND = 1000L;
    // MINUTE, HOUR and DAY are counted in seconds
    private static final long MINUTE = 60L;
    private static final long HOUR = MINUTE * 60;
    private static final long DAY = HOUR * 24;
    private static final long KILO_BYTE = 1024;
    private static final long MEGA_BYTE = KILO_BYTE * 1024;
    private static final long GIGA_BYTE = MEGA_BYTE * 1024;

    public int count = 0;
    public long savedTraffic = 0;
    public long savedTime = 0;
    public long timestamp = 0;

    public String getCountString() {
        return String.valueOf(count);
    }

    public String getSavedTimeString(Context context) {
        // savedTime is divided by 1000, then compared against the second-based units. Example:
        // 3,725,000 gives 3725 seconds, which is at least HOUR and below DAY, so unit_time_3 gets
        // hours 1 and minutes 125/60 = 2.
        long time = savedTime/SECOND;
        if(time < MINUTE) {
            return context.getString(StringResourceIds.unit_time_1, String.valueOf(time));
        } else if(time < HOUR) {
            return context.getString(StringResourceIds.unit_time_2,
                String.valueOf((time - time % MINUTE) / MINUTE),
                String.valueOf(time % MINUTE));
        } else if(time < DAY) {
            return context.getString(StringResourceIds.unit_time_3,
                String.valueOf((time - time % HOUR) / HOUR),
                String.valueOf((time % HOUR) / MINUTE));
        } else {
            // From one day up, unit_time_2 receives whole days and leftover hours.
            return context.getString(StringResourceIds.unit_time_2,
                String.valueOf((time - time % DAY) / DAY),
                String.valueOf((time % DAY) / HOUR));
        }
    }

    public String getSavedTrafficString(Context context) {
        // Thresholds are binary: below 1024 bytes the value is shown as bytes, and KB uses integer
        // division, so 1536 gives 1. MB and GB show one decimal; for example, 1,572,864 bytes
        // gives 1.5 with the default locale's separator.
        if(savedTraffic < KILO_BYTE) {
            return context.getString(StringResourceIds.unit_byte, String.valueOf(savedTraffic));
        } else if(savedTraffic < MEGA_BYTE) {
            return context.getString(StringResourceIds.unit_kb, String.valueOf(savedTraffic / KILO_BYTE));
        } else if(savedTraffic < GIGA_BYTE) {
            return context.getString(StringResourceIds.unit_mb,
                    String.format(Locale.getDefault(), "%.1f", savedTraffic / (double)MEGA_BYTE));
        } else {
            return context.getString(StringResourceIds.unit_gb,
                    String.format(Locale.getDefault(), "%.1f", savedTraffic / (double)GIGA_BYTE));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int count is written first, then three longs, and createFromParcel must read the
        // same order and types.
        dest.writeInt(count);
        dest.writeLong(savedTraffic);
        dest.writeLong(savedTime);
        dest.writeLong(timestamp);
    }

    /**
     * Rebuilds a PagerData by reading count, savedTraffic, savedTime and timestamp back in write
     * order.
     */
    public static Parcelable.Creator<PagerData> CREATOR = new Parcelable.Creator<PagerData>() {
        @Override
        public PagerData createFromParcel(Parcel in) {
            PagerData p = new PagerData();
            p.count = in.readInt();
            p.savedTraffic = in.readLong();
            p.savedTime = in.readLong();
            p.timestamp = in.readLong();
            return p;
        }

        @Override
        public PagerData[] newArray(int size) {
            return new PagerData[size];
        }
    };
}
