/*
 * Runs the three steps of a backup upload, chosen by mode. Mode 0 builds the backup JSON and
 * uploads it through the activity's Drive service. It then posts another instance of this class to
 * the UI thread: mode 1 on success, mode 2 on an I/O failure. Every mode other than 0 and 1
 * dismisses the progress dialog and shows a Drive error.
 */
package settings;

import adblock.callbacks.BackgroundTask;

import app.resources.StringResourceIds;

import dialogs.DialogUtils;

import android.app.ProgressDialog;

import java.io.IOException;

import jp.velberia.adblock.ui.settings.BackupActivity;

import org.json.JSONException;

public final class BackupUploadRunnable implements Runnable {
    public final int mode;
    public final BackupActivity activity;
    public final ProgressDialog dialog;

    public BackupUploadRunnable(BackupActivity activity, ProgressDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ProgressDialog progressDialog = dialog;
        BackupActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i = BackupActivity.DEFAULT_CODE;
                try {
                    // The JSON is built before the upload starts, so a JSONException means nothing
                    // was sent.
                    activity.driveService.upload(activity.buildBackupJson());
                    activity.runOnUiThread(new BackupUploadRunnable(activity, progressDialog, 1));
                } catch (IOException e) {
                    e.printStackTrace();
                    // Mode 2 lands in the default branch, which shows the Drive error message.
                    activity.runOnUiThread(new BackupUploadRunnable(activity, progressDialog, 2));
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    // JSON failures are handed to a separate runnable with the same dialog rather
                    // than to a mode of this class.
                    activity.runOnUiThread(new BackgroundTask(activity, progressDialog, e2, 15));
                }
                break;
            case 1:
                int i2 = BackupActivity.DEFAULT_CODE;
                // The same progress dialog passes through each posted step, and the UI-thread step
                // closes it before showing the message.
                progressDialog.dismiss();
                DialogUtils.showMessage(activity, activity.getString(StringResourceIds.backup_upload_ok));
                break;
            default:
                int i3 = BackupActivity.DEFAULT_CODE;
                progressDialog.dismiss();
                DialogUtils.showMessage(activity, activity.getString(StringResourceIds.backup_drive_error));
                break;
        }
    }
}
