/*
 * Restores a backup in two steps chosen by mode. Mode 0, submitted to the application executor by
 * SignInResultHandler.onSuccess, downloads the backup, restores it if present and passes the
 * result to the UI thread. Any other mode is posted back to the UI thread after an I/O failure and
 * shows an error. The same ProgressDialog is handed on so that a later step can dismiss it.
 */
package app.guide;

import android.app.ProgressDialog;
import android.text.TextUtils;

import java.io.IOException;

import jp.velberia.adblock.ui.guide.GuideActivity;

import org.json.JSONException;

import adblock.callbacks.BackgroundTask;

import app.resources.StringResourceIds;

import app.settings.helper.BlockSettingsHelper;

import dialogs.DialogUtils;

public final class BackupTask implements Runnable {
    /**
     * 0 selects the download-and-restore path, and any other value selects the error branch.
     */
    public final int mode;
    public final GuideActivity activity;
    public final ProgressDialog progressDialog;

    public BackupTask(GuideActivity activity, ProgressDialog progressDialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        boolean isEmpty;
        GuideActivity activity = this.activity;
        ProgressDialog progressDialog = this.progressDialog;
        switch (mode) {
            case 0: {
                int i = GuideActivity.defaultValue;
                activity.getClass();
                try {
                    // TextUtils.isEmpty treats both null and an empty string as "no backup".
                    String strA = activity.driveHelper.downloadBackup();
                    isEmpty = TextUtils.isEmpty(strA);
                    if (!isEmpty) {
                        activity.restoreBackup(strA);
                    }
                    // Posted whether or not anything was restored; NoDataCheckTask uses the flag
                    // on the UI thread to choose between the no-data message and the next step.
                    activity.runOnUiThread(new NoDataCheckTask(activity, isEmpty, progressDialog));
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    // Re-posting this class with mode 1 sends the I/O failure to the default
                    // branch, which runs on the UI thread.
                    activity.runOnUiThread(new BackupTask(activity, progressDialog, 1));
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    // Unreadable backup data clears the stored serial code and resets the OEM
                    // setting to 0, then BackgroundTask with mode 12 reports the exception on the
                    // UI thread.
                    BlockSettingsHelper.setSerialCode(activity, "");
                    BlockSettingsHelper.setCurrentOem(activity, 0);
                    activity.runOnUiThread(new BackgroundTask(activity, progressDialog, e2, 12));
                    return;
                }
            }
            default: {
                int defaultValue = GuideActivity.defaultValue;
                activity.getClass();
                progressDialog.dismiss();
                DialogUtils.showMessage(activity, activity.getString(StringResourceIds.backup_drive_error));
                break;
            }
        }
    }
}
