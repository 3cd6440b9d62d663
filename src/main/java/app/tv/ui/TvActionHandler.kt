/*
 * Bundles the TV screen's no-argument actions into one callable, with the type fixed at
 * construction choosing the action. Most branches change shared TvMainState for the activity: they
 * reset the progress value kept in TvMainState.density, clear messages, toggle the TV flag, or
 * launch TvActivityTask in the activity's lifecycle scope. Type 6 starts or stops the VPN
 * depending on the version code and VPN status, and type 7 opens a fixed web page through c_2.P.
 */
package app.tv.ui

import app.ui.TvMainState
import app.resources.StringResourceIds
import app.receiver.VpnManager
import jp.velberia.adblock.ui_tv.TVMainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import jp.velberia.adblock.vpn.BlockService
import android.net.VpnService

class TvActionHandler(val activity: TVMainActivity, val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                TvMainState.density.j(0.0f)
                Unit
            }
            1 -> {
                TvMainState.setTvFlag(activity, false)
                TvMainState.density.j(0.0f)
                // Cancels the job held in slot 0 of downloadCalls, if there is one, and then
                // clears the slot. When the slot is already empty, the cancel call is skipped.
                val jobs = activity.downloadCalls
                jobs[0]?.cancel()
                jobs[0] = null
                Unit
            }
            // Unlike the other branches, this one returns density.h() itself rather than Unit.
            // TvScreenContent uses this handler as the progress source for its bar.
            2 -> TvMainState.density.h()
            3 -> {
                TvMainState.setTvMessage(activity, "")
                Unit
            }
            4 -> {
                TvMainState.setLoadingFlag(activity, "")
                Unit
            }
            // Type 5 does the same as type 4, then sets the TV flag and starts TvActivityTask,
            // which is also the work of the default branch.
            5 -> {
                TvMainState.setLoadingFlag(activity, "")
                TvMainState.setTvFlag(activity, true)
                activity.lifecycleScope.launch(block = TvActivityTask(activity, null))
                Unit
            }
            6 -> {
                // Start the VPN when idle, stop it when it is running
                if (TvMainState.getVersionCode(activity) == 0) {
                    // Version code 0 only leads to a start if VpnManager also reports status 0.
                    // VpnService.prepare returns null when consent has already been granted, so
                    // the service starts directly. Otherwise the consent intent goes to the
                    // activity's launcher.
                    if (VpnManager.instance.status == 0) {
                        val intent = VpnService.prepare(activity)
                        if (intent == null) {
                            // When c_2.M() is false, the network error string becomes the TV
                            // message instead of starting the service.
                            // TvActivityCallbacks.onActivityResult repeats this same check.
                            if (com.bumptech.glide.c_2.M()) {
                                BlockService.start2(activity, true, false)
                            } else {
                                TvMainState.setTvMessage(activity, activity.getString(StringResourceIds.network_error))
                            }
                        } else {
                            val launcher = activity.launcher
                            launcher.launch(intent)
                        }
                    }
                } else if (TvMainState.getVersionCode(activity) == 3) {
                    // Stopping needs both version code 3 and VPN status 3. Any other combination,
                    // such as code 1 or 2, does nothing.
                    if (VpnManager.instance.status == 3) {
                        BlockService.stop(activity, 1)
                    }
                }
                Unit
            }
            7 -> {
                com.bumptech.glide.c_2.P(activity, "https://www.vendor.example/protection/")
                Unit
            }
            else -> {
                // Any type above 7, or a negative type, sets the TV flag and launches
                // TvActivityTask without touching the loading flag.
                TvMainState.setTvFlag(activity, true)
                activity.lifecycleScope.launch(block = TvActivityTask(activity, null))
                Unit
            }
        }
    }
}
