/*
 * Kinds 0 to 2 each call g_2.l with the scope, the current size of appItems, urlItems or
 * filteredUrls, and a c_2 holding WhiteListPagerContent of kind 3, 2 or 1. Any other kind stores
 * its String argument in searchQuery.
 */
package elrorix.filter.compose

import I.g_2
import i0.c_2
import jp.velberia.adblock.ui_elrorix.filter.ElroRixWhiteListActivity

class WhiteListItemBuilder(
    val activity: ElroRixWhiteListActivity,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(target: Any?) {
        when (kind) {
            0 -> {
                val scope = target as g_2
                // The count is read when invoke runs, so it matches the list size at that moment.
                g_2.l(
                    scope,
                    activity.appItems.size,
                    c_2(-1667593157, WhiteListPagerContent(activity, 3), true)
                )
            }
            1 -> {
                val scope = target as g_2
                g_2.l(
                    scope,
                    activity.urlItems.size,
                    c_2(1902834458, WhiteListPagerContent(activity, 2), true)
                )
            }
            // filteredUrls holds the apps that WhiteListLoader marked as system apps.
            2 -> {
                val scope = target as g_2
                g_2.l(
                    scope,
                    activity.filteredUrls.size,
                    c_2(1402650199, WhiteListPagerContent(activity, 1), true)
                )
            }
            else -> activity.searchQuery.value = target as String
        }
    }
}
