/*
 * Receives activity results for the guide screen and also serves as a Task failure listener. With
 * requestCode 0 it finishes the guide only on success. Otherwise it reads a Google sign-in result
 * from the returned intent. Success goes to GuideResultFunction, and failure goes to a second
 * handler built with code 2, whose onFailure clears isSignedIn.
 */
package adblock.callbacks

import activityresult.LaunchResult
import activityresult.ResultCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import jp.velberia.adblock.ui_elrorix.guide.ElroRixGuideActivity

class SignInResultHandler(
    val activity: ElroRixGuideActivity,
    val requestCode: Int,
) : ResultCallback<LaunchResult>,
    OnFailureListener {
    override fun onResult(result: LaunchResult) {
        when (requestCode) {
            0 -> {
                // -1 is Activity.RESULT_OK, so a cancelled or failed result leaves the guide open.
                if (result.resultCode == -1) {
                    activity.completeGuide()
                }
            }
            else -> {
                val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                val onSignedIn = GuideResultFunction(activity, 1)
                task.addOnSuccessListener(activity, SuccessListenerAdapter(onSignedIn, 0))
                    .addOnFailureListener(activity, SignInResultHandler(activity, 2))
            }
        }
    }

    override fun onFailure(e: Exception) {
        e.printStackTrace()
        activity.isSignedIn = false
    }
}
