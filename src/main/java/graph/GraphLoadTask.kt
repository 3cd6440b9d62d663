/*
 * The database read and the sort run on whatever thread calls run; only the list swap, the redraw
 * and the dialog flag change are posted to the UI thread, so the activity's state is touched there
 * alone.
 */
package graph

import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui_elrorix.data.ElroRixGraphActivity

/**
 * Loads the blocked packets for the graph, oldest first (the chart's buckets walk them in order),
 * then draws the chart and closes the loading dialog.
 */
class GraphLoadTask(@JvmField val activity: ElroRixGraphActivity) : Runnable {
    override fun run() {
        val packets = DaoManager.instance.fetchAllElroRixPacket().sortedBy { it.timestamp }
        activity.runOnUiThread {
            // Clearing first keeps a repeated load from doubling the points.
            activity.packets.clear()
            activity.packets.addAll(packets)
            activity.refreshChart()
            activity.dialogVisible.value = false
        }
    }
}
