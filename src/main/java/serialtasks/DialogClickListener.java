/*
 * One class serves every step, chosen by kind, and each step creates the instance for the next.
 * onClick handles kind 2 and treats any other kind as the reset button. That button posts kind 3
 * to the application executor together with a freshly shown progress dialog. Kind 3 makes the
 * network call, then posts kind 4 or 5 to the UI thread with the same dialog. run handles kinds 3
 * and 4 and, as its default, 5.
 */
package serialtasks;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.widget.Toast;

import app.filter.FilterUpdater;
import app.receiver.VpnManager;
import app.resources.StringResourceIds;
import app.settings.helper.BlockSettingsHelper;
import dialogs.DialogUtils;
import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.serial.SerialCodeConfirmActivity;
import jp.velberia.adblock.vpn.BlockService;

/**
 * Confirm buttons of the serial code screen. Kind 1 resets the serial code on the server (kind 3,
 * off the UI thread); on success (kind 4) the licence data is cleared, the notification and the
 * VPN stop and the screen closes with RESULT_OK, else (kind 5) the error shows. Kind 2 asks for
 * the storage permission.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener, Runnable {
    public final SerialCodeConfirmActivity activity;
    public final ProgressDialog dialog;
    public final int kind;

    public DialogClickListener(SerialCodeConfirmActivity activity, int kind) {
        this(activity, null, kind);
    }

    public DialogClickListener(SerialCodeConfirmActivity activity, ProgressDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (kind == 2) {
            // 1000 is the request code that the activity's permission result receives.
            activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1000);
        } else {
            MainApplication.instance.executor.execute(new DialogClickListener(activity, DialogUtils.showProgressDialog(activity), 3));
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                // This blocking call is why kind 3 runs on the executor and not on the UI thread.
                int result = FilterUpdater.getInstance().resetSerial(BlockSettingsHelper.getCurrentOem(activity),
                        Settings.System.getString(activity.getContentResolver(), "android_id"),
                        BlockSettingsHelper.getSerialCode(activity));
                if (result == 1) {
                    // The licence data is cleared on the worker thread before the UI step, so it
                    // is gone even if the activity ends first.
                    BlockSettingsHelper.clearSerialData(activity);
                }
                activity.runOnUiThread(new DialogClickListener(activity, dialog, result == 1 ? 4 : 5));
                return;
            case 4:
                // dialog came from onClick through kind 3, so it is set here.
                dialog.dismiss();
                if (BlockSettingsHelper.isShowNotification(activity)) {
                    com.bumptech.glide.c_2.b0(activity, false);
                }
                // The service is stopped only when the VPN manager's status equals 3.
                if (VpnManager.instance.status == 3) {
                    BlockService.stop(activity, 0);
                }
                Toast.makeText(activity, StringResourceIds.serial_reset_ok, Toast.LENGTH_LONG).show();
                activity.setResult(-1);
                activity.finish();
                return;
            default:
                dialog.dismiss();
                DialogUtils.showMessage(activity, activity.getString(StringResourceIds.serial_reset_error));
        }
    }
}
