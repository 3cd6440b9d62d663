/*
 * Runnable that syncs the activity's historyList with the database. Kind 0 replaces the list with
 * all stored history rows, and any other kind deletes every stored row and empties the list. Both
 * paths end by setting isLoading to false.
 */
package elrorix.lists

import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui.browser.model.BrowserHistoryData
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserHistoryActivity

class HistoryTask(
    val activity: ElroRixBrowserHistoryActivity,
    val kind: Int           // 0=load, otherwise delete all
) : Runnable {

    override fun run() {
        val act = activity
        when (kind) {
            0 -> {
                // The list is cleared before the fetch, so it stays empty while the query runs; a
                // fetch that throws leaves it empty, with isLoading still true.
                act.historyList.clear()
                val data: List<BrowserHistoryData> = DaoManager.instance.fetchAllBrowserHistoryData()
                act.historyList.addAll(data)
                act.isLoading.value = false
            }
            else -> {
                // The database delete runs before the in-memory clear, so an exception from the
                // delete leaves the displayed list untouched and isLoading unchanged.
                DaoManager.instance.deleteAllBrowserHistoryData()
                act.historyList.clear()
                act.isLoading.value = false
            }
        }
    }
}
