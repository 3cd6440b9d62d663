/*
 * Small callback that sets, clears or flips one shared Boolean state, with kind choosing which.
 * Kinds 0–11 form pairs of true and false writes for several screens, kinds 13 and 15 invert the
 * value, and kind 14 and any unknown kind clear it. Kind 12 is the exception: it reads the state
 * as a list of back stack entries and returns the composable ones, so it is the only kind that
 * yields a result other than Unit.
 */
package app.elrorix.actions

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBookmarkListActivity
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserHistoryActivity
import jp.velberia.adblock.ui_elrorix.browser.ElroRixDownloadListActivity
import jp.velberia.adblock.ui_elrorix.data.ElroRixGraphActivity
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity
import kotlin.jvm.functions.Function0

/**
 * flag is typed MutableState<in Boolean>, so it accepts Boolean writes, but reads come back
 * untyped and must be cast: to Boolean for the toggles and to a List for kind 12.
 */
class ToggleStateAction(@JvmField val kind: Int, @JvmField val flag: MutableState<in Boolean>) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val i1 = ElroRixMainActivity.DEFAULT_CODE

                flag.value = true
            }
            1 -> {
                val i1 = ElroRixMainActivity.DEFAULT_CODE

                flag.value = false
            }
            2 -> {
                val i1 = ElroRixBookmarkListActivity.NO_FOLDER

                flag.value = false
            }
            3 -> {
                val i1 = ElroRixBookmarkListActivity.NO_FOLDER

                flag.value = true
            }
            4 -> {
                val i1 = ElroRixBookmarkListActivity.NO_FOLDER

                flag.value = false
            }
            5 -> {
                val i1 = ElroRixBookmarkListActivity.NO_FOLDER

                flag.value = true
            }
            6 -> {
                val i1 = ElroRixBrowserHistoryActivity.defaultCode

                flag.value = false
            }
            7 -> {
                val i1 = ElroRixBrowserHistoryActivity.defaultCode

                flag.value = true
            }
            8 -> {
                val i1 = ElroRixDownloadListActivity.DEFAULT_INDEX

                flag.value = true
            }
            9 -> {
                val i1 = ElroRixDownloadListActivity.DEFAULT_INDEX

                flag.value = false
            }
            10 -> {
                val i1 = ElroRixGraphActivity.DEFAULT_INDEX

                flag.value = true
            }
            11 -> {
                val i1 = ElroRixGraphActivity.DEFAULT_INDEX

                flag.value = false
            }
            // Keep only the back stack entries of composable destinations
            12 -> return (flag.value as List<NavBackStackEntry>).filter { it.destination.navigatorName == "composable" }
            // The toggle needs the state to hold a non-null Boolean, or the cast fails. For
            // example, true becomes false.
            13 -> flag.value = !(flag.value as Boolean)
            14 -> flag.value = false
            15 -> flag.value = !(flag.value as Boolean)
            else -> flag.value = false

        }
        return Unit
    }
}
