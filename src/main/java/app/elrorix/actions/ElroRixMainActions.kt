/*
 * Runs one of a fixed set of main-screen actions, picked by index, as a no-argument callback that
 * the activity can hand to UI code. Most branches either reset a Compose state held by the
 * activity (policy text, notification hint, server-error flag, alert, input dialog) or start
 * another activity. Index 14 is the only one that returns a value, the drag offset; every other
 * index returns Unit. Any index outside 0–15 falls to the else branch, which opens the online
 * manual through an ACTION_VIEW intent.
 */
package app.elrorix.actions

import elrorix.ui.ElroRixMainTask
import elrorix.ui.OpenDrawerCoroutine
import android.content.Intent
import android.net.Uri
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui.browser.BrowserActivity
import jp.velberia.adblock.ui.support.SupportActivity
import jp.velberia.adblock.ui_elrorix.history.ElroRixHistoryActivity
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity
import jp.velberia.adblock.vpn.model.SourceData
import app.resources.StringResourceIds
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0
import okhttp3.Call

class ElroRixMainActions(@JvmField val activity: ElroRixMainActivity, @JvmField val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {

        when (index) {
            0 -> {
                val i = ElroRixMainActivity.DEFAULT_CODE
                activity.policyJson.value = ""
            }
            // Indexes 0 and 1 both clear the policy text. Index 1 also stores a SourceData record
            // through the shared DaoManager instance.
            1 -> {
                val i = ElroRixMainActivity.DEFAULT_CODE
                activity.policyJson.value = ""
                DaoManager.instance.storeSourceData(SourceData(50000L, "1"))
            }
            2 -> {
                val i = ElroRixMainActivity.DEFAULT_CODE
                activity.notificationHint.value = false
            }
            3 -> {
                val i = ElroRixMainActivity.DEFAULT_CODE
                // Opens the system app-details settings screen for this app, addressed by a
                // package: URI built from the activity's package name. The notification hint is
                // cleared only after the start call returns.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", activity.packageName, null as String?)
                activity.startActivity(intent)
                activity.notificationHint.value = false
            }
            4 -> {
                val i = ElroRixMainActivity.DEFAULT_CODE
                activity.fishingServerError.value = false
            }
            5 -> {
                val i = ElroRixMainActivity.DEFAULT_CODE
                activity.startActivity(Intent(activity, BrowserActivity::class.java))
            }
            6 -> {
                val i = ElroRixMainActivity.DEFAULT_CODE
                activity.startActivity(Intent(activity, ElroRixHistoryActivity::class.java))
            }
            7 -> {
                val i = ElroRixMainActivity.DEFAULT_CODE
                activity.alertVisible.value = false
            }
            8 -> {
                val i = ElroRixMainActivity.DEFAULT_CODE
                activity.setVersionText("")
            }
            9 -> {
                val i = ElroRixMainActivity.DEFAULT_CODE
                activity.setVersionText("")
                // Shows the policy, then hands ElroRixMainTask kind 2 to the application executor
                // instead of running it here.
                activity.alertVisible.value = true
                MainApplication.instance.executor.execute(ElroRixMainTask(activity, 2))
            }
            10 -> {
                val i = ElroRixMainActivity.DEFAULT_CODE
                activity.fishingServerError.value = false
                // The error flag is cleared first, so the banner is gone whether or not feedback
                // sending succeeds. The fishing_server_error string is passed as the last
                // argument.
                SupportActivity.sendFeedback(
                    activity,
                    0,
                    false,
                    activity.getString(StringResourceIds.fishing_server_error)
                )
            }
            11 -> {
                val i = ElroRixMainActivity.DEFAULT_CODE
                activity.setInputText("")
            }
            12 -> {
                val i = ElroRixMainActivity.DEFAULT_CODE
                activity.inputDialogVisible.value = false
            }
            13 -> {
                activity.alertVisible.value = false
                // Cancel the pending request, if any
                val calls: Array<Call?> = activity.activeCalls
                // Only slot 0 of the shared activeCalls array is used. It is cancelled when
                // present and then set to null, so a repeat of this action finds nothing left to
                // cancel.
                calls[0]?.cancel()
                calls[0] = null
            }
            // Returns the drag offset state's value instead of Unit, so a caller of this index
            // must read the result.
            14 -> return activity.dragOffset.value
            15 -> {
                // Back handling: when countState is 0, the drawer is opened in the activity's
                // coroutine scope. Any other count passes the call to callSuperBackPressed.
                if (activity.countState.intValue == 0) {
                    activity.coroutineScope.launch(block = OpenDrawerCoroutine(activity, null))
                } else {
                    ElroRixMainActivity.callSuperBackPressed(activity)
                }
            }
            else -> activity.startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://guide.example/manual")
                )
            )
        }
        return Unit
    }
}
