/*
 * Handles the result of a Google sign-in activity. One class serves as the activity-result
 * callback and as the success and failure listener of the sign-in task that the result yields.
 * Each outcome writes the activity's signedIn flag and then refreshes its sign-in views. Only a
 * success goes on to set up the Drive service with the signed-in account.
 */
package settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import jp.velberia.adblock.ui.settings.BackupActivity;

public final class BackupSignInCallback implements ActivityResultCallback, OnSuccessListener, OnFailureListener {
    public final BackupActivity activity;

    public BackupSignInCallback(BackupActivity backupActivity) {
        this.activity = backupActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        int i = BackupActivity.DEFAULT_CODE;
        BackupActivity backupActivity = this.activity;
        // Fresh callbacks bound to the same activity handle the task's outcome. Passing the
        // activity first scopes both listeners to it, so the Tasks API drops them once the
        // activity stops.
        GoogleSignIn.getSignedInAccountFromIntent(result.getData()).addOnSuccessListener(backupActivity, new BackupSignInCallback(backupActivity)).addOnFailureListener(backupActivity, new BackupSignInCallback(backupActivity));
    }

    @Override
    public void onFailure(Exception exc) {
        int i = BackupActivity.DEFAULT_CODE;
        BackupActivity backupActivity = this.activity;
        exc.printStackTrace();
        // The flag is written before updateSignInViews so the views read the new state.
        backupActivity.signedIn = false;
        backupActivity.updateSignInViews();
    }

    @Override
    public void onSuccess(Object obj) {
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
        BackupActivity backupActivity = this.activity;
        backupActivity.signedIn = true;
        backupActivity.updateSignInViews();
        // The Drive service is set up only after the views show the signed-in state, and only on
        // success.
        backupActivity.initDriveService(googleSignInAccount);
    }
}
