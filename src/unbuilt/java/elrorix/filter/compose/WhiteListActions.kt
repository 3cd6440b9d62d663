/*
 * Click handlers for the whitelist screen, chosen by kind and acting on the activity's dialog
 * flag, URL list and search query. Kind 2 clears currentUrlData and the query and opens the
 * dialog. Kind 3 then commits the query, editing currentUrlData when it is set and appending a new
 * rule when it is null. Kind 1 leaves selection mode and drops checked rules. Kinds 0 and 4 close
 * the dialog, and any other kind finishes the activity.
 */
package elrorix.filter.compose

import android.text.TextUtils
import jp.velberia.adblock.ui_elrorix.filter.ElroRixWhiteListActivity
import jp.velberia.adblock.vpn.model.UrlData

class WhiteListActions(
    val activity: ElroRixWhiteListActivity,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> activity.setDialogVisible(false)
            1 -> {
                activity.selectionMode.value = false
                // Unchecked items are collected first, then the list is cleared and refilled, so
                // the same urlItems instance stays in use.
                val filtered = ArrayList<UrlData>()
                val iter = activity.urlItems.listIterator()
                while (iter.hasNext()) {
                    val item = iter.next() as UrlData
                    if (!item.isChecked) {
                        filtered.add(item)
                    }
                }
                activity.urlItems.clear()
                activity.urlItems.addAll(filtered)
            }
            2 -> {
                // A null currentUrlData makes kind 3 append a new rule instead of editing one.
                activity.currentUrlData = null
                activity.searchQuery.value = ""
                activity.setDialogVisible(true)
            }
            3 -> {
                // An empty query adds and edits nothing but still closes the dialog.
                if (!TextUtils.isEmpty(activity.searchQuery.value)) {
                    var cleaned = activity.searchQuery
                    val url = cleaned.value
                    // Drops the scheme part, keeping what follows "://".
                    if (url.contains("://")) {
                        cleaned.value = url.substring(url.indexOf("://") + 3)
                    }

                    val data = activity.currentUrlData
                    if (data == null) {
                        activity.urlItems.add(UrlData(cleaned.value, true))
                    } else {
                        // The existing UrlData is changed in place, so the rule keeps its position
                        // and enabled flag.
                        data.url = cleaned.value
                    }
                }

                activity.setDialogVisible(false)
            }
            4 -> activity.setDialogVisible(false)
            else -> activity.finish()
        }
    }
}
