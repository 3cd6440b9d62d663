/*
 * Handles the sign-in intent's result by turning its data into a GoogleSignInAccount task. Success
 * goes to a DispatchCallback over CaseDispatcher(activity, 1). Failure goes to a second
 * SignInResultHandler for the same activity, which prints the stack trace and sets signedIn to
 * false.
 */
package app.adblock.settings

import adblock.callbacks.DispatchCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.elrorix.ui.CaseDispatcher
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import jp.velberia.adblock.ui_elrorix.setting.ElroRixBackupActivity

class SignInResultHandler(private val activity: ElroRixBackupActivity) :
    ActivityResultCallback<ActivityResult>, OnFailureListener {

    override fun onActivityResult(o: ActivityResult) {
        val res = o
        val s = ElroRixBackupActivity.REQUEST_SIGN_IN
        val signedInTask: Task<GoogleSignInAccount> =
            GoogleSignIn.getSignedInAccountFromIntent(res.data)

        val a = activity
        val f = CaseDispatcher(a, 1)
        // Both listeners are registered with the activity, so Play services removes them when the
        // activity stops.
        signedInTask
            .addOnSuccessListener(a, DispatchCallback(f, 1))
            .addOnFailureListener(a, SignInResultHandler(a))
    }

    override fun onFailure(e: Exception) {
        val s = ElroRixBackupActivity.REQUEST_SIGN_IN
        e.printStackTrace()
        val b = false
        activity.signedIn.value = b
    }
}
