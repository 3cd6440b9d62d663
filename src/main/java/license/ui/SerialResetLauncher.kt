/*
 * Moves SerialResetter's work onto the IO dispatcher. Unlike ActivationStarter, it does not set
 * the loading flag itself.
 */
package license.ui

import jp.velberia.adblock.ui_tv.TVMainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SerialResetLauncher(
    private val activity: TVMainActivity,
    private val navigator: w2.u_2
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            SerialResetter(activity, navigator).run()
        }
    }
}
