package app.tv.ui

import app.filter.FilterUpdater
import app.resources.StringResourceIds
import app.ui.TvMainState
import jp.velberia.adblock.ui_tv.TVMainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Downloads the TV app update (progress through TvActivityCallbacks, cancellable through downloadCalls). */
class TvActivityTask(@JvmField val activity: TVMainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val path = activity.getExternalFilesDir(null).toString() + "/apk/update.apk"
        val result = withContext(Dispatchers.IO) {
            FilterUpdater.getInstance().downloadFile("https://dl.example/download.php?type=soft_others&file=ad_cleaner_tv_release.apk",
                path, activity.downloadCalls, TvActivityCallbacks(activity))
        }
        TvMainState.setTvFlag(activity, false)
        if (result != 0 && activity.downloadCalls[0] != null) {
            TvMainState.setTvMessage(activity, activity.getString(StringResourceIds.network_error))
        }
    }
}
