/*
 * Runs one of five backup-screen actions on the activity, chosen by kind. They start a Drive task
 * or the sign-in flow, clear the account name, clear the data-error flag, send the last error
 * report, or finish the activity.
 */
package app.adblock.settings

import android.content.Intent
import app.task.TaskRunner
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.ui.support.SupportActivity
import jp.velberia.adblock.ui_elrorix.setting.ElroRixBackupActivity

class SignInActions(private val activity: ElroRixBackupActivity, private val kind: Int) : () -> Unit {

    override fun invoke() {
        val b = activity
        when (kind) {
            0 -> {
                val s = ElroRixBackupActivity.REQUEST_SIGN_IN
                if (b.isSignedIn()) {
                    val c = b.driveService
                    // When signed in but the drive service is null, nothing happens.
                    if (c != null) {
                        val b2 = true
                        b.hasDrivePermission.value = b2
                        val m = MainApplication.instance
                        val task = c
                        // hasDrivePermission is set to true on this thread before the TaskRunner
                        // for the service is handed to MainApplication's executor.
                        val q = TaskRunner(7, task, b)
                        m.executor.execute(q)
                    }
                } else {
                    // lateinit properties: throw if not yet initialized
                    val r = b.signInLauncher
                    val b2 = b.signInClient
                    val intent: Intent = b2.signInIntent
                    r.launch(intent)
                }
                return
            }
            1 -> {
                val v = b
                val s = ElroRixBackupActivity.REQUEST_SIGN_IN
                v.accountName.value = ""
                return
            }
            2 -> {
                val v = b
                val s = ElroRixBackupActivity.REQUEST_SIGN_IN
                val a2 = false
                v.hasDataError.value = a2
                return
            }
            3 -> {
                val v = b
                val q = v.lastError
                // With no lastError recorded, no report is sent.
                if (q != null) {
                    SupportActivity.sendErrorReport(v, q)
                }
                return
            }
            else -> {
                b.finish()
                return
            }
        }
    }
}
