/*
 * Sends a license key, with the device's OEM and Android ID, to FilterUpdater for activation, then
 * acts on the integer result. On result 1 it stores the key, a timestamp and the premium state. It
 * then broadcasts a package-scoped intent and runs activationSync on the main thread. Any other
 * result becomes an error string in the message state.
 */
package license.ui

import android.content.Intent
import android.provider.Settings
import app.filter.FilterUpdater
import app.util.PlayerCueHelper
import app.settings.helper.BlockSettingsHelper
import app.ui.TvMainState
import jp.velberia.adblock.ui_tv.TVMainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LicenseActivator(
    private val activity: TVMainActivity,
    private val key: String,
    private val message: app.shared.Y_2<String>,
    private val navigator: w2.u_2
) {
    suspend fun activate() {
        val filterUpdater = FilterUpdater.getInstance()
        val androidId = Settings.System.getString(activity.getContentResolver(), "android_id")
        val oem = BlockSettingsHelper.getCurrentOem(activity)
        val result = filterUpdater.requestActivation(oem, androidId, key)
        // Cleared before branching, so that both success and failure end the loading state that
        // ActivationStarter began.
        TvMainState.setLoadingFlag(activity, false)
        if (result == 1) {
            BlockSettingsHelper.setSerialCode(activity, key)
            BlockSettingsHelper.setSerialTimestamp(activity, System.currentTimeMillis())
            BlockSettingsHelper.setPremium(activity, true)
            val intent = Intent("jp.velberia.adblock.premium")
            intent.`package` = activity.packageName
            activity.sendBroadcast(intent)
            withContext(Dispatchers.Main) {
                activationSync(navigator)
            }
        } else {
            val errorText = activity.getString(
                PlayerCueHelper.messageResId(
                    result,
                    false
                )
            )
            message.value = errorText
        }
    }
}
