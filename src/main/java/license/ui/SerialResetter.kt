/*
 * Asks FilterUpdater to reset the stored serial code for this device's OEM and Android ID. On
 * result 1 it clears the saved serial data, ends loading and runs serialResetWork on the main
 * thread. Otherwise it ends loading and shows the reset error as the download message.
 */
package license.ui

import android.provider.Settings
import app.filter.FilterUpdater
import app.resources.StringResourceIds
import app.settings.helper.BlockSettingsHelper
import app.ui.TvMainState
import jp.velberia.adblock.ui_tv.TVMainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SerialResetter(
    private val activity: TVMainActivity,
    private val navigator: w2.u_2
) {
    suspend fun run() {
        val filterUpdater = FilterUpdater.getInstance()
        val androidId = Settings.System.getString(activity.getContentResolver(), "android_id")
        val serialCode = BlockSettingsHelper.getSerialCode(activity)
        val oem = BlockSettingsHelper.getCurrentOem(activity)
        val result = filterUpdater.resetSerial(oem, androidId, serialCode)
        if (result == 1) {
            BlockSettingsHelper.clearSerialData(activity)
            // Loading is cleared in each branch; on success, this happens only after the local
            // data is wiped.
            TvMainState.setLoadingFlag(activity, false)
            withContext(Dispatchers.Main) {
                serialResetWork(activity, navigator)
            }
        } else {
            TvMainState.setLoadingFlag(activity, false)
            TvMainState.setDownloadMessage(activity, activity.getString(StringResourceIds.serial_reset_error))
        }
    }
}
