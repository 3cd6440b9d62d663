/*
 * Turns the loading flag on, then runs LicenseActivator on the IO dispatcher. The activator clears
 * the flag once the activation request returns.
 */
package license.ui

import app.ui.TvMainState
import jp.velberia.adblock.ui_tv.TVMainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivationStarter(
    private val activity: TVMainActivity,
    private val key: String,
    private val message: app.shared.Y_2<String>,
    private val navigator: w2.u_2
) {
    suspend fun run() {
        TvMainState.setLoadingFlag(activity, true)
        withContext(Dispatchers.IO) {
            LicenseActivator(activity, key, message, navigator).activate()
        }
    }
}
