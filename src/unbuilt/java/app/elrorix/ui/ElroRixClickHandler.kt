/*
 * Turns one click into the action its screen needs: invoke casts the held activity to the screen
 * type that kind selects, then uses index to update the history totals, return a chosen bookmark
 * folder to the caller, or open or change a filter setting. The only state is the three
 * constructor values, so each handler is bound to one activity and one position.
 */
package app.elrorix.ui

import android.content.Intent
import androidx.activity.ComponentActivity
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData
import jp.velberia.adblock.ui_elrorix.browser.ElroRixAddFolderActivity
import jp.velberia.adblock.ui_elrorix.browser.ElroRixFolderListActivity
import jp.velberia.adblock.ui_elrorix.filter.ElroRixBlackListActivity
import jp.velberia.adblock.ui_elrorix.filter.ElroRixFilterActivity
import jp.velberia.adblock.ui_elrorix.filter.ElroRixWhiteListActivity
import jp.velberia.adblock.ui_elrorix.history.ElroRixHistoryActivity
import app.resources.StringResourceIds

/**
 * Click handler shared by the ElroRix screens; [kind] selects the screen:
 * - 0: a history tab was selected, the shown totals follow it
 * - 1: an item of the bookmark folder list was clicked
 * - other: an item of the filter menu was clicked
 */
class ElroRixClickHandler(
    @JvmField val activity: ComponentActivity,
    @JvmField val index: Int,
    @JvmField val kind: Int
) : () -> Unit {
    override fun invoke() {
        val i = index
        val a = activity
        when (kind) {
            0 -> {
                // This cast throws ClassCastException if kind 0 comes with an activity of another
                // type; the casts for the other kinds behave the same way.
                val ac = a as ElroRixHistoryActivity
                ac.pagerState.j(i)
                val pagerData = ac.pagerData
                // With no pager data the three texts keep their old values. All three are read at
                // the position pagerState.h() returns after j(i) has run, not at i itself.
                if (pagerData != null) {
                    ac.searchText.value = pagerData[ac.pagerState.h()].countString
                    ac.errorText.value = pagerData[ac.pagerState.h()].getSavedTrafficString(ac)
                    ac.subtitleText.value = pagerData[ac.pagerState.h()].getSavedTimeString(ac)
                }
            }
            1 -> {
                val ac = a as ElroRixFolderListActivity
                // Index 0 opens the add-folder screen, 1 is the default folder, the rest are saved folders.
                when (i) {
                    0 -> {
                        val intent = Intent(ac, ElroRixAddFolderActivity::class.java)
                        ac.resultLauncher.a(intent)
                    }
                    1 -> {
                        val returnIntent = Intent()
                        returnIntent.putExtra("folder_name", ac.getString(StringResourceIds.bookmark_folder_default))
                        // -1 is the value of Activity.RESULT_OK, so the caller gets a successful
                        // result that carries only the folder name and no folder_id.
                        ac.setResult(-1, returnIntent)
                        ac.finish()
                    }
                    else -> {
                        val returnIntent = Intent()
                        // Saved folders start two positions down, after the two fixed rows, so
                        // index 2 reads listState[0]; an index past the list's end throws. The id
                        // is widened to Long, so the caller must read folder_id as a long.
                        val bookmarkFolderData = ac.listState[i - 2] as BookmarkFolderData
                        returnIntent.putExtra("folder_id", bookmarkFolderData.id.toLong())
                        returnIntent.putExtra("folder_name", (ac.listState[i - 2] as BookmarkFolderData).name)
                        ac.setResult(-1, returnIntent)
                        ac.finish()
                    }
                }
            }
            else -> {
                val ac = a as ElroRixFilterActivity
                // Indexes other than 0, 1 and 2 do nothing. Index 1 only ever sets whiteSwitch to
                // true, never back to false.
                when (i) {
                    0 -> {
                        val intent = Intent(ac, ElroRixWhiteListActivity::class.java)
                        ac.startActivity(intent)
                    }
                    1 -> {
                        ac.whiteSwitch.value = true
                    }
                    2 -> {
                        val intent = Intent(ac, ElroRixBlackListActivity::class.java)
                        ac.startActivity(intent)
                    }
                }
            }
        }
    }
}
