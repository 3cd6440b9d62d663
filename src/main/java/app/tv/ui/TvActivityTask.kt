/*
 * Downloads the TV update package into app storage on the IO dispatcher. Back on the caller's
 * context it clears the TV flag and then either starts the installer through a FileProvider URI or
 * reports a network error.
 */
package app.tv.ui

import android.content.Intent
import androidx.core.content.FileProvider
import app.filter.FilterUpdater
import app.resources.StringResourceIds
import app.ui.TvMainState
import java.io.File
import jp.velberia.adblock.ui_tv.TVMainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Downloads the TV app update (progress through TvActivityCallbacks, cancellable through downloadCalls), then opens it for install. */
class TvActivityTask(@JvmField val activity: TVMainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val path = activity.getExternalFilesDir(null).toString() + "/apk/update.apk"
        val result = withContext(Dispatchers.IO) {
            FilterUpdater.getInstance().downloadFile("https://dl.example/download.php?type=soft_others&file=ad_cleaner_tv_release.apk",
                path, activity.downloadCalls, TvActivityCallbacks(activity))
        }
        TvMainState.setTvFlag(activity, false)
        // A result of 0 counts as success, and any other value is a failure.
        if (result == 0) {
            val intent = Intent(Intent.ACTION_VIEW)
            // The authority packageName.provider must match a provider the app declares, or
            // getUriForFile throws.
            intent.setDataAndType(FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(path)),
                "application/vnd.android.package-archive")
            // Read permission lets the installer open the content URI, and NEW_TASK lets it start
            // in its own task.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } else if (activity.downloadCalls[0] != null) {
            TvMainState.setTvMessage(activity, activity.getString(StringResourceIds.network_error))
        }
    }
}
