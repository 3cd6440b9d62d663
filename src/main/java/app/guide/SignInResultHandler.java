/*
 * Handles the guide's activity results and Google Sign-In outcomes, with the role picked by mode.
 * In onActivityResult, mode 0 handles a result that finishes the guide. Any other mode there reads
 * the sign-in result and registers two fresh handlers: one with mode 2 for success and one with
 * mode 3 for failure. onSuccess marks the adapter as signed in, sets up the drive helper, shows a
 * progress dialog and starts BackupTask mode 0 on the executor. onFailure clears that same flag.
 */
package app.guide;

import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import dialogs.DialogUtils;

import app.settings.helper.BlockSettingsHelper;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.guide.GuideActivity;
import jp.velberia.adblock.ui.main.MainActivity;

public final class SignInResultHandler implements ActivityResultCallback, OnSuccessListener, OnFailureListener {
    public final int mode;
    public final GuideActivity activity;

    public SignInResultHandler(GuideActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        switch (mode) {
            case 0: {
                GuideActivity activity = this.activity;
                ActivityResult activityResult = (ActivityResult) o;
                int i = GuideActivity.defaultValue;
                activity.getClass();
                // -1 is Activity.RESULT_OK. Any other result code leaves the guide open.
                if (activityResult.getResultCode() == -1) {
                    // With the policy allowed, the guide starts MainActivity itself; otherwise it
                    // reports RESULT_OK to its caller. Either way the guide then finishes.
                    if (BlockSettingsHelper.isAllowPolicy(activity)) {
                        if (BlockSettingsHelper.isShowNotification(activity)) {
                            com.bumptech.glide.c_2.b0(activity, true);
                        }
                        activity.startActivity(new Intent(activity, MainActivity.class));
                    } else {
                        activity.setResult(-1);
                    }
                    activity.finish();
                    break;
                }
                break;
            }
            default: {
                GuideActivity activity2 = this.activity;
                ActivityResult activityResult2 = (ActivityResult) o;
                int i2 = GuideActivity.defaultValue;
                activity2.getClass();
                // Passing the activity as the first argument ties both listeners to the activity's
                // lifecycle, so they are dropped when it stops.
                GoogleSignIn.getSignedInAccountFromIntent(activityResult2.getData())
                        .addOnSuccessListener(activity2, new SignInResultHandler(activity2, 2))
                        .addOnFailureListener(activity2, new SignInResultHandler(activity2, 3));
                break;
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        GuideActivity activity = this.activity;
        int i = GuideActivity.defaultValue;
        activity.getClass();
        e.printStackTrace();
        // Index 0 of the adapter's shared flag array records sign-in state; onSuccess sets it back
        // to true.
        activity.adapter.driveSignedIn[0] = false;
    }

    @Override
    public void onSuccess(Object o) {
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) o;
        GuideActivity guideActivity = this.activity;
        guideActivity.adapter.driveSignedIn[0] = true;
        // The drive helper must be set up from this account before BackupTask calls downloadBackup
        // on it.
        guideActivity.setUpDrive(googleSignInAccount);
        // The dialog is created here and passed down the task chain, where BackupTask,
        // NoDataCheckTask or a later task dismisses it.
        ProgressDialog progressDialogShowProgressDialog = DialogUtils.showProgressDialog(this.activity);
        MainApplication.instance.executor.execute(new BackupTask(this.activity, progressDialogShowProgressDialog, 0));
    }
}
