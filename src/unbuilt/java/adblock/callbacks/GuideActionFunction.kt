/*
 * Runs one guide-screen action on the activity, picked by requestCode: 0 finishes the guide, 1
 * opens serial code entry, 2 starts background work or asks for Google sign-in first, 3 clears the
 * selected link, 4 hides the dialog, and any other code opens support for supportTarget.
 */
package adblock.callbacks

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.ui.support.SupportActivity
import jp.velberia.adblock.ui_elrorix.guide.ElroRixGuideActivity
import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialCodeInputActivity

class GuideActionFunction(val activity: ElroRixGuideActivity, val requestCode: Int) : () -> Unit {
    override fun invoke() {
        val b1 = activity
        when (requestCode) {
            0 -> b1.completeGuide()
            1 -> b1.mLauncherStart.launch(Intent(b1, ElroRixSerialCodeInputActivity::class.java))
            2 -> {
                // When already signed in, it shows progress and runs ElroRixGuideRunnable
                // directly. Otherwise it only launches the sign-in intent.
                if (b1.isSignedIn) {
                    b1.showProgress(true)
                    MainApplication.executors.background.execute(ElroRixGuideRunnable(b1, 1))
                } else {
                    val launcher = b1.mLauncherDrive
                    val client: GoogleSignInClient = b1.mGoogleSignInClient
                    val signInIntent = client.signInIntent
                    launcher.launch(signInIntent)
                }
            }
            3 -> b1.selectedLink.value = ""
            4 -> b1.dialogVisible.value = false
            else -> SupportActivity.start(b1, b1.supportTarget)
        }
    }
}
