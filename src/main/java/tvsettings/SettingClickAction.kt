/*
 * Each rail entry holds its own instance and passes it as its () -> Unit click handler. Indexes 3,
 * 6 and 7 act directly and are never written to selectedIndex. Any other index is written there
 * and picks the pane that is shown.
 */
package tvsettings

import androidx.compose.runtime.MutableIntState
import jp.velberia.adblock.ui_tv.TVMainActivity
import nav.NavigationController

/** A click on the TV settings rail: 3 opens the serial reset, 6 closes the app, 7 goes back; others pick their pane. */
class SettingClickAction(val index: Int, val navController: NavigationController, val activity: TVMainActivity,
                         val selectedIndex: MutableIntState) : () -> Unit {
    override fun invoke() {
        when (index) {
            3 -> navController.navigate("serial_reset_screen")
            6 -> activity.finish()
            7 -> navController.popBackStack()
            else -> selectedIndex.intValue = index
        }
    }
}
