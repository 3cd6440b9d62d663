/*
 * Reads the right axis minimum from the activity's chart on every call, so the fill line follows
 * the axis whenever it is rescaled.
 */
package history;

import jp.velberia.adblock.ui.data.PacketDataActivity;

/**
 * The chart's area fill reaches down to the right axis floor.
 */
public final class PacketFillFormatter {
    public final PacketDataActivity activity;

    public PacketFillFormatter(PacketDataActivity activity) {
        this.activity = activity;
    }

    public float getFillLinePosition() {
        return activity.chart.getAxisRight().axisMinimum;
    }
}
