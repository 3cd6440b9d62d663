/*
 * Runs one of three steps for the serial reset screen, chosen by type. Type 0 saves
 * activity.bitmap as a JPEG through MediaStore. Type 1 asks FilterUpdater to reset the serial code
 * and, on success, posts a type 2 task to the UI thread. Any other type finishes the reset by
 * touching the notification, the VPN and the dialog state. Each path clears the activity's saving
 * flag or ends by showing a dialog.
 */
package app.serial.ui

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import app.filter.FilterUpdater
import app.receiver.VpnManager
import app.resources.StringResourceIds
import app.settings.helper.BlockSettingsHelper
import com.bumptech.glide.c_2
import java.io.File
import java.io.IOException
import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialResetActivity
import jp.velberia.adblock.vpn.BlockService

class ActivityTask(
    val activity: ElroRixSerialResetActivity,
    val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // The millisecond timestamp keeps names distinct between saves, giving
                // serial_screenshot_<millis>.jpg.
                val fileName = "serial_screenshot_" + System.currentTimeMillis() + ".jpg"
                val uri: Uri?
                val contentValues = ContentValues()
                contentValues.put("_display_name", fileName)
                contentValues.put("mime_type", "image/jpg")
                // From API 29 on, relative_path places the file under Pictures/. Older versions
                // need an explicit absolute path in _data, which is also kept in
                // activity.imageFile for the scan broadcast below.
                if (Build.VERSION.SDK_INT >= 29) {
                    contentValues.put("relative_path", "Pictures/")
                } else {
                    val file =
                        File(
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES
                            ),
                            fileName,
                        )
                    activity.imageFile = file
                    contentValues.put("_data", file.absolutePath)
                }
                uri =
                    activity.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues,
                    )
                // A write failure is only printed. The saving flag and hint text below are still
                // updated, so the UI leaves the saving state either way.
                try {
                    activity.contentResolver.openOutputStream(uri!!)?.use {
                        activity.bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Before API 29 the media scanner is told about the new file so it appears in
                // galleries. imageFile is cleared once the broadcast is sent.
                if (Build.VERSION.SDK_INT < 29) {
                    activity.sendBroadcast(
                        Intent(
                            "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                            Uri.parse("file://${activity.imageFile}"),
                        )
                    )
                    activity.imageFile = null
                }
                activity.setSaving(false)
                activity.serialNumber.value =
                    activity.getString(StringResourceIds.serial_screenshot_hint)
            }

            // The reset request combines the android_id setting with the stored serial code and
            // current OEM from BlockSettingsHelper.
            1 -> {
                val filterUpdater = FilterUpdater.getInstance()
                val deviceId =
                    Settings.System.getString(activity.contentResolver, "android_id")
                val serialCode =
                    BlockSettingsHelper.getSerialCode(activity)
                val oem =
                    BlockSettingsHelper.getCurrentOem(activity)
                val resetResult =
                    filterUpdater.resetSerial(oem, deviceId, serialCode)
                // Only a result of 1 counts as success. Any other value keeps the stored serial
                // data and shows the reset error text.
                if (resetResult == 1) {
                    BlockSettingsHelper.clearSerialData(activity)
                    activity.setSaving(false)
                    // Stored serial data is cleared before the follow-up is posted, so the type 2
                    // step runs after the reset has been recorded locally.
                    activity.runOnUiThread(ActivityTask(activity, 2))
                } else {
                    activity.setSaving(false)
                    activity.serialNumber.value =
                        activity.getString(StringResourceIds.serial_reset_error)
                }
            }

            else -> {
                // When the notification setting is on, c_2.b0 is called with the activity and
                // false.
                if (BlockSettingsHelper.isShowNotification(activity)) {
                    c_2.b0(activity,
                        false,
                    )
                }

                // BlockService is stopped only when the VPN status equals 3. Other statuses leave
                // it running.
                if (VpnManager.instance.status == 3) {
                    BlockService.stop(activity, 0)
                }
                activity.isDialogShown.value = true
            }
        }
    }
}
