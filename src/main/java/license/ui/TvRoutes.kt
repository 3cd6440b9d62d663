/*
 * Two TV navigation helpers. Each one moves to a route and clears the whole back stack.
 */
package license.ui

import jp.velberia.adblock.ui_tv.TVMainActivity
import w2.u_2

/** After a licence activation the TV screen goes to its main route, leaving the input behind. */
fun activationSync(navigator: u_2) {
    // popUpTo(0) with inclusive removes every earlier route, so pressing back cannot return to the
    // input screen.
    navigator.navigate("main_screen") { popUpTo(0) { inclusive = true } }
}

/** After a serial reset the TV screen goes back to the serial input. */
fun serialResetWork(activity: TVMainActivity, navigator: u_2) {
    navigator.navigate("serial_input_screen") { popUpTo(0) { inclusive = true } }
}
