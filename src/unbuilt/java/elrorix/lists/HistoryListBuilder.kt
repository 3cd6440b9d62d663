/*
 * Fills a lazy list with one item slot per entry by passing a list size and a HistoryItemContent
 * of the matching kind wrapped by i0.c_2. Kind 0 pairs historyList with content kind 0, and any
 * other kind pairs searchResults with content kind 1, so the count and the row renderer read the
 * same list.
 */
package elrorix.lists

import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserHistoryActivity

// LazyColumn content: the whole history (kind 0) or the search results (other kinds).
class HistoryListBuilder(
    val activity: ElroRixBrowserHistoryActivity,
    val kind: Int
) : Function1<Any, Unit> {

    override fun invoke(lazyScope: Any) {
        val scope = lazyScope as I.g_2
        when (kind) {
            0 -> {
                // The size is read once, at build time; each row later indexes the live list with
                // an index below this count.
                val cnt = activity.historyList.size
                val content = HistoryItemContent(activity, 0)
                I.g_2.l(scope, cnt, i0.c_2(-1899252381, content, true))
            }
            else -> {
                val cnt = activity.searchResults.size
                val content = HistoryItemContent(activity, 1)
                I.g_2.l(scope, cnt, i0.c_2(41473755, content, true))
            }
        }
    }
}
