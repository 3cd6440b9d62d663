/*
 * The data is read on the calling thread in run, and only the assignment to the activity's state
 * moves to the UI thread through runOnUiThread.
 */
package tasks

import jp.velberia.adblock.BootReceiver
import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity

/**
 * Started by the main screen on each start: kind 0 loads the counters of the five periods for the
 * history card, kind 1 shows the note when a companion security app has taken over blocking.
 */
class MainBackgroundTask(@JvmField val activity: ElroRixMainActivity, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            val data = DaoManager.instance.pagerData
            activity.runOnUiThread {
                activity.pagerData = data
                // getOrNull yields an empty string instead of an exception when the index is
                // outside the loaded periods.
                activity.statusText.value = data.getOrNull(activity.pageIndex.h())?.countString ?: ""
            }
        } else {
            val kms = BootReceiver.kmsBlockRequested
            activity.runOnUiThread { activity.findKmsVisible.value = kms }
        }
    }
}
