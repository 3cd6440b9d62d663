/*
 * Turns a chart axis value into label text by kind: kind 0 shows an hour count for the first two
 * periods and otherwise a formatted date, while every other kind goes to the activity's
 * formatValue.
 */
package app.elrorix.graph

import N3.c_2
import app.resources.StringResourceIds
import jp.velberia.adblock.ui_elrorix.data.ElroRixGraphActivity
import java.util.Calendar

class GraphAxisFormatter(val activity: ElroRixGraphActivity, val kind: Int) : c_2() {
    override fun a(f: Float): String {
        val activity = activity
        when (kind) {
            0 -> {
                // The first two periods are labelled by hour, the others by date
                val flag = activity.period.h() == 0 || activity.period.h() == 1
                return if (flag) {
                    activity.getString(StringResourceIds.history_unit_hour, f.toInt().toString())
                } else {
                    val calendar = Calendar.getInstance()
                    // The float is truncated to an index into timestamps, so 2.7 reads
                    // timestamps[2].
                    calendar.timeInMillis = activity.timestamps[f.toInt()]
                    activity.dateFormat.format(calendar.time)
                }
            }
            1 -> return ElroRixGraphActivity.formatValue(activity, f)
            else -> return ElroRixGraphActivity.formatValue(activity, f)
        }
    }
}
