/*
 * A single callback whose argument type depends on [kind]: a String for kind 0 and a lazy-list
 * scope otherwise. The two list kinds differ only in which activity list gives the item count and
 * which DownloadListContent kind renders each row, so the count passed to I.g_2.l must match the
 * list that the row content indexes into.
 */
package elrorix.lists

import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui_elrorix.browser.ElroRixDownloadListActivity

// kind 0: rename of the selected download; kind 1: LazyColumn of all downloads; other kinds: LazyColumn of the filtered list.
class DownloadListHandler(
    val activity: ElroRixDownloadListActivity,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(any: Any?) {
        val act = activity
        when (kind) {
            0 -> {
                // ═══ rename confirm ═══
                val name = any as String
                // The selected index comes from downloadManager.h(), which is called twice, once
                // to set the name and once to pick the row to persist; the in-memory entry is
                // changed before the database update.
                act.downloadList[act.downloadManager.h()].name = name
                DaoManager.instance.updateDownloadData(act.downloadList[act.downloadManager.h()])
            }
            1 -> {
                val scope = any as I.g_2
                val size = act.downloadList.size
                val content = DownloadListContent(act, 0)
                I.g_2.l(scope, size, i0.c_2(1407080623, content, true))
            }
            else -> {
                val scope = any as I.g_2
                val size = act.filteredList.size
                val content = DownloadListContent(act, 1)
                I.g_2.l(scope, size, i0.c_2(-1333332441, content, true))
            }
        }
    }
}
