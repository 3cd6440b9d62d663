/*
 * Kind 0 looks the x index up in activity.timestamps and formats that time according to period;
 * other kinds hand the value to PacketDataActivity.formatValue.
 */
package history;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import format.ValueFormatter;
import jp.velberia.adblock.ui.data.PacketDataActivity;

/**
 * Chart labels. Kind 0: the x value is a bucket index, shown as its start time (hours for today
 * and yesterday, else the date). Kinds 1 and 2: values in the unit of the chart's type.
 */
public final class PacketValueFormatter extends ValueFormatter {
    public final PacketDataActivity activity;
    public final int kind;

    public PacketValueFormatter(PacketDataActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public String format(float value) {
        if (kind != 0) {
            return PacketDataActivity.formatValue(activity, value);
        }
        // The cast truncates toward zero, so 2.7 reads bucket 2 and -0.5 becomes 0, which passes
        // the bounds check.
        int index = (int) value;
        if (index < 0 || index >= activity.timestamps.size()) {
            return "";
        }
        Date date = new Date((Long) activity.timestamps.get(index));
        // Period 0 or 1 uses a new HH:mm formatter on each call, giving labels such as 14:00;
        // higher periods use the activity's shared dateFormat.
        return activity.period <= 1 ? new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date) : activity.dateFormat.format(date);
    }
}
