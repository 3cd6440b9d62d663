/*
 * Runs on the UI thread after BackupTask's download step. When no backup data was found, it closes
 * the progress dialog and shows a no-data message. Otherwise it reads the stored serial code and
 * the device's ANDROID_ID, then submits a DeferredTask with mode 2 to the application executor. In
 * that case the dialog stays open and is handed to that task.
 */
package app.guide;

import app.resources.StringResourceIds;

import android.app.ProgressDialog;
import android.provider.Settings;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.guide.GuideActivity;

import app.settings.helper.BlockSettingsHelper;

import app.tasks.DeferredTask;

import dialogs.DialogUtils;

public final class NoDataCheckTask implements Runnable {
    public final GuideActivity activity;
    /**
     * True when the downloaded backup was null or empty.
     */
    public final boolean hasNoData;
    public final ProgressDialog progressDialog;

    public NoDataCheckTask(GuideActivity activity, boolean hasNoData, ProgressDialog progressDialog) {
        this.activity = activity;
        this.hasNoData = hasNoData;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        GuideActivity guideActivity = this.activity;
        ProgressDialog progressDialog = this.progressDialog;
        int i = GuideActivity.defaultValue;
        guideActivity.getClass();
        if (this.hasNoData) {
            progressDialog.dismiss();
            DialogUtils.showMessage(guideActivity, guideActivity.getString(StringResourceIds.backup_no_data));
            return;
        }
        String serialCode = BlockSettingsHelper.getSerialCode(guideActivity);
        // ANDROID_ID is read from system settings by its key string and passed on with the serial
        // code.
        String string = Settings.System.getString(guideActivity.getContentResolver(), "android_id");
        // Leaves the UI thread by queuing the follow-up work on the shared application executor.
        MainApplication.instance.executor.execute(new DeferredTask(guideActivity, string, serialCode, progressDialog, 2));
    }
}
