/*
 * Moves the user's block list between stored source 4 and the list screen, in the direction kind
 * selects. Each entry is one line whose first character is '1' for enabled or '0' for disabled,
 * followed by the URL.
 */
package blacklist

import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui_elrorix.filter.ElroRixBlackListActivity
import jp.velberia.adblock.vpn.model.SourceData
import jp.velberia.adblock.vpn.model.UrlData

/**
 * The user's block list (source 4, one "1url" or "0url" line per entry): kind 0 loads it into the
 * screen, kind 1 stores the screen's list.
 */
class BlackListTask(@JvmField val activity: ElroRixBlackListActivity, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            // Empty lines are dropped; e.g. "1ads.example" becomes UrlData("ads.example", true),
            // and any first character other than '1' means disabled.
            val items = DaoManager.instance.fetchSourceData(4).split("\n").filter { it.isNotEmpty() }
                .map { UrlData(it.substring(1), it[0] == '1') }
            // The lists are replaced on the UI thread. savedUrls gets new UrlData objects, so
            // later edits to urlList entries do not change it.
            activity.runOnUiThread {
                activity.urlList.clear()
                activity.urlList.addAll(items)
                activity.savedUrls.clear()
                items.forEach { activity.savedUrls.add(UrlData(it.url, it.enabled)) }
                activity.loading.value = false
            }
        } else {
            // Writes the same one-line-per-entry format that kind 0 reads back.
            val text = activity.urlList.joinToString("\n") { (if (it.enabled) "1" else "0") + it.url }
            DaoManager.instance.storeSourceData(SourceData(4, text))
        }
    }
}
