/*
 * Click and dismiss callbacks for ElroRixSerialResetActivity, packed into one Function0 whose mode
 * picks the action when invoke runs. Several modes only change one of the activity's state holders
 * (isLoading, isDialogShown, serialNumber, showRationale). The others send a support mail carrying
 * the serial code, finish the activity with or without a result, hand an ActivityTask to the
 * application executor, or open this app's system settings page. Every branch returns
 * Unit.INSTANCE.
 */
package app.serial.ui;

import app.resources.StringResourceIds;

import app.settings.helper.BlockSettingsHelper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialResetActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityClickHandler implements Function0 {
    public final ElroRixSerialResetActivity activity;
    /**
     * Selects the branch in invoke; 0 through 7 have their own cases, and any other value,
     * negatives included, takes the default branch.
     */
    public final int mode;

    public ActivityClickHandler(ElroRixSerialResetActivity elroRixSerialResetActivity, int i) {
        this.mode = i;
        this.activity = elroRixSerialResetActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        ElroRixSerialResetActivity elroRixSerialResetActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = ElroRixSerialResetActivity.$r8$clinit;
                elroRixSerialResetActivity.getClass();
                // ACTION_SEND carries the subject and body extras, while the SENDTO mailto
                // selector set below narrows which apps may resolve it to mail handlers.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.SUBJECT", elroRixSerialResetActivity.getString(StringResourceIds.serial_mail_title));
                intent.putExtra("android.intent.extra.TEXT", elroRixSerialResetActivity.getString(StringResourceIds.serial_mail_mail_detail, BlockSettingsHelper.getSerialCode(elroRixSerialResetActivity)));
                intent.setSelector(new Intent("android.intent.action.SENDTO", Uri.parse("mailto:")));
                // When nothing resolves the intent, it is wrapped in a chooser titled with the
                // same mail title, and startActivity still runs.
                if (intent.resolveActivity(elroRixSerialResetActivity.getPackageManager()) == null) {
                    intent = Intent.createChooser(intent, elroRixSerialResetActivity.getString(StringResourceIds.serial_mail_title));
                }
                // An ActivityNotFoundException is only printed, so the click leaves the activity
                // as it was and shows no error.
                try {
                    elroRixSerialResetActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
            case 1:
                int i3 = ElroRixSerialResetActivity.$r8$clinit;
                elroRixSerialResetActivity.isLoading.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                int i4 = ElroRixSerialResetActivity.$r8$clinit;
                elroRixSerialResetActivity.isDialogShown.setValue(Boolean.FALSE);
                // -1 is Activity.RESULT_OK, so the caller receives a success result, unlike mode
                // 3, which finishes without setting one.
                elroRixSerialResetActivity.setResult(-1);
                elroRixSerialResetActivity.finish();
                return Unit.INSTANCE;
            case 3:
                elroRixSerialResetActivity.finish();
                return Unit.INSTANCE;
            case 4:
                int i5 = ElroRixSerialResetActivity.$r8$clinit;
                elroRixSerialResetActivity.serialNumber.setValue("");
                return Unit.INSTANCE;
            case 5:
                int i6 = ElroRixSerialResetActivity.$r8$clinit;
                elroRixSerialResetActivity.isLoading.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                int i7 = ElroRixSerialResetActivity.$r8$clinit;
                Boolean bool = Boolean.FALSE;
                // Loading is cleared and processing is set before the ActivityTask with mode 1 is
                // queued on the shared executor, so that state is already in place when the task
                // is handed off.
                elroRixSerialResetActivity.isLoading.setValue(bool);
                elroRixSerialResetActivity.setProcessing(true);
                MainApplication.instance.executor.execute(new ActivityTask(elroRixSerialResetActivity, 1));
                return Unit.INSTANCE;
            case 7:
                int i8 = ElroRixSerialResetActivity.$r8$clinit;
                elroRixSerialResetActivity.showRationale.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                int i9 = ElroRixSerialResetActivity.$r8$clinit;
                elroRixSerialResetActivity.showRationale.setValue(Boolean.FALSE);
                // Any mode outside 0 to 7 hides the rationale and opens this app's details page in
                // system settings, addressed by a package URI built from getPackageName().
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package", elroRixSerialResetActivity.getPackageName(), null));
                elroRixSerialResetActivity.startActivity(intent2);
                return Unit.INSTANCE;
        }
    }
}
