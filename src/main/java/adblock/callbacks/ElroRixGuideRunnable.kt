/*
 * Runs one of two follow-ups on the guide activity, chosen by taskId: 0 completes a successful
 * serial activation, and any other value downloads a backup through the activity's drive helper,
 * restores it and then checks the stored serial code again.
 */
package adblock.callbacks

import android.text.TextUtils
import app.resources.StringResourceIds
import app.settings.helper.BlockSettingsHelper
import jp.velberia.adblock.ui_elrorix.guide.ElroRixGuideActivity
import java.io.IOException
import org.json.JSONException

class ElroRixGuideRunnable(val activity: ElroRixGuideActivity, val taskId: Int): Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                activity.onSerialActivated()
            }
            else -> {
                try {
                    val str = activity.mDriveServiceHelper.downloadBackup()
                    // A null or empty download means there is no backup, so loading stops with a
                    // no-data message.
                    if (TextUtils.isEmpty(str)) {
                        activity.showLoading(false)
                        activity.errorMessage.value = activity.getString(StringResourceIds.backup_no_data)
                    } else {
                        activity.restoreBackup(str!!)
                        // The serial code is read after restoreBackup has run.
                        activity.checkSerialCode(BlockSettingsHelper.getSerialCode(activity))
                    }
                } catch (exception: IOException) {
                    exception.printStackTrace()
                    activity.showLoading(false)
                    activity.errorMessage.value = activity.getString(StringResourceIds.backup_drive_error)
                } catch (jSONException: JSONException) {
                    jSONException.printStackTrace()
                    // A malformed backup clears the serial code and OEM as a rejected activation
                    // does, then hands the exception to the activity through backupError and
                    // backupErrorEvent.
                    BlockSettingsHelper.setSerialCode(activity, "")
                    BlockSettingsHelper.setCurrentOem(activity, 0)
                    activity.showLoading(false)
                    activity.backupError = jSONException
                    activity.backupErrorEvent.value = true
                }
            }
        }
    }
}
