/*
 * Handles four kinds of main-screen callback, chosen by the mode fixed at construction, each
 * reading its argument from p1. Mode 0 opens p1 as a URL in an ACTION_VIEW intent. Modes 1 and 2
 * mirror each other: each sets one activity flag and one field of BlockState.instance, and when
 * switched off checks the other mode's flag to decide whether to stop the service. The last mode
 * adds three destinations, built from mItems entries 0, 2 and 3, to the builder in p1.
 */
package app.elrorix.actions

import android.content.Intent
import android.net.Uri
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity
import jp.velberia.adblock.vpn.BlockService
import app.elrorix.actions.NavGraphContent as MainDestinationContent
import app.receiver.VpnManager as BlockState
import app.adblock.util.startVpnIfPermitted

/**
 * Callbacks of the main screen: mode 0 opens a URL, mode 1 and mode 2 toggle the two blocking
 * switches, any other mode registers the navigation destinations.
 */
class MainActivityHandler(
    private val activity: ElroRixMainActivity,
    private val mode: Int,
) : Function1<Any?, Unit> {
    /**
     * p1 must match the mode: String for 0, Boolean for 1 and 2, w2.s_2 otherwise; anything else
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        val activity = this.activity
        when (mode) {
            0 -> {
                val url = p1 as String
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // intent; nothing here catches it.
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            }

            1 -> {
                if (p1 as Boolean) {
                    activity.vpnStartRequested = true
                    val state = BlockState.instance
                    // Switching on while status is 0 only records the request and calls
                    // startVpnIfPermitted, leaving useSuffixList untouched; for any other status
                    // the field and setBlockEnabled change at once.
                    if (state.status == 0) {
                        activity.startVpnIfPermitted()
                    } else {
                        state.useSuffixList = true
                        activity.setBlockEnabled(true)
                    }
                } else {
                    activity.vpnStartRequested = false
                    val state = BlockState.instance
                    // Here startVpn, the flag mode 2 sets, decides the outcome. For example, with
                    // status 1 and startVpn false, neither branch acts, so only vpnStartRequested
                    // changes.
                    if (state.status != 0) {
                        if (activity.startVpn) {
                            state.useSuffixList = false
                            activity.setBlockEnabled(false)
                        } else {
                            // Neither switch is on any more: stop the running service.
                            if (BlockState.instance.status == 3) {
                                BlockService.stop(activity, 0)
                            }
                        }
                    }
                }
            }

            2 -> {
                if (p1 as Boolean) {
                    activity.startVpn = true
                    val state = BlockState.instance
                    if (state.status == 0) {
                        activity.startVpnIfPermitted()
                    } else {
                        state.useHostMap = true
                        activity.setFishingEnabled(true)
                    }
                } else {
                    activity.startVpn = false
                    val state = BlockState.instance
                    if (state.status != 0) {
                        // Same rule as mode 1 with roles swapped: vpnStartRequested, the flag mode
                        // 1 sets, keeps the service running and only useHostMap and
                        // setFishingEnabled change.
                        if (activity.vpnStartRequested) {
                            state.useHostMap = false
                            activity.setFishingEnabled(false)
                        } else {
                            // Neither switch is on any more: stop the running service.
                            if (BlockState.instance.status == 3) {
                                BlockService.stop(activity, 0)
                            }
                        }
                    }
                }
            }

            else -> {
                val builder = p1 as w2.s_2
                // Index 1 of mItems is skipped, and mItems needs at least four entries or the read
                // at index 3 fails.
                val firstRoute = activity.mItems[0].first
                // MainDestinationContent modes 0, 1 and 2 pair with mItems entries 0, 2 and 3 in
                // that order, each wrapped in i0.c_2 with its own fixed key before h0.c_2.g
                // registers it.
                val firstContent = MainDestinationContent(activity, 0)
                h0.c_2.g(builder, firstRoute, i0.c_2(-700576067, firstContent, true))
                val thirdRoute = activity.mItems[2].first
                val thirdContent = MainDestinationContent(activity, 1)
                h0.c_2.g(builder, thirdRoute, i0.c_2(-1751797004, thirdContent, true))
                val fourthRoute = activity.mItems[3].first
                val fourthContent = MainDestinationContent(activity, 2)
                h0.c_2.g(builder, fourthRoute, i0.c_2(537679413, fourthContent, true))
            }
        }
    }
}
