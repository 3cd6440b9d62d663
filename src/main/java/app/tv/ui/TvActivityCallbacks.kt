/*
 * Receives the VPN consent result and download progress for TVMainActivity. A result code of -1,
 * which is Activity.RESULT_OK, starts BlockService when c_2.M() holds and otherwise posts the
 * network error message. Any other result code does nothing.
 */
package app.tv.ui

import app.ui.TvMainState
import app.resources.StringResourceIds
import jp.velberia.adblock.ui_tv.TVMainActivity
import jp.velberia.adblock.vpn.BlockService
import app.filter.ProgressListener
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class TvActivityCallbacks(val activity: TVMainActivity) : ActivityResultCallback<ActivityResult>, ProgressListener {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == -1) {
            if (com.bumptech.glide.c_2.M()) {
                BlockService.start2(activity, true, false)
            } else {
                TvMainState.setTvMessage(activity, activity.getString(StringResourceIds.network_error))
            }
        }
    }

    // Progress updates are throttled to one per 100 ms
    override fun onProgress(current: Int, total: Int) {
        val now = System.currentTimeMillis()
        if (now - activity.lastProgressTime > 100L) {
            activity.lastProgressTime = now
            // Stores progress as a fraction, so 25 of 200 gives 0.125. A total of 0 makes the
            // float division yield NaN or infinity.
            TvMainState.density.j(current.toFloat() / total.toFloat())
        }
    }
}
