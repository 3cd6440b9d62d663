/*
 * Downloads the app update on a background thread, then on the UI thread hides the progress dialog
 * and opens the apk for install. Only kind 2 does anything; other kinds return at once. The
 * download registers its call in activeCalls, and the error text after a failure appears only
 * while the first slot of activeCalls is non-null.
 */
package elrorix.ui

import android.content.Intent
import androidx.core.content.FileProvider
import app.filter.FilterUpdater
import app.elrorix.actions.MainProgressListener
import app.resources.StringResourceIds
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity
import java.io.File

/**
 * Background work of the main screen. Kind 2 downloads the app update while the progress dialog
 * shows (its call is kept in activeCalls so the dialog can cancel it), then opens it for install.
 */
class ElroRixMainTask(@JvmField val activity: ElroRixMainActivity, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind != 2) return
        // A fixed path in the app's external files, so every update download uses the same file.
        val path = activity.getExternalFilesDir(null).toString() + "/apk/update.apk"
        activity.dragOffset.floatValue = 0f
        val result = FilterUpdater.getInstance().downloadFile(
            "https://dl.example/download.php?type=soft_others&file=ad_cleaner_release.apk",
            path, activity.activeCalls, MainProgressListener(activity))
        activity.runOnUiThread {
            activity.alertVisible.value = false
            // 0 means the file is complete. It is shared through the package's ".provider"
            // FileProvider authority so the installer can read it.
            if (result == 0) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(path)),
                    "application/vnd.android.package-archive")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } else if (!activity.isDestroyed && activity.activeCalls[0] != null) {
                activity.setInputText(activity.getString(StringResourceIds.network_error))
            }
        }
    }
}
