/*
 * Follow-ups posted to the UI thread, chosen by kind. One shows a toast formatted from a string
 * id, one handles a deep-link activation result on the start screen, and one handles a restored
 * serial code's activation on the guide screen. In both activation paths, result 1 means success;
 * any other result maps to a message id through PlayerCueHelper.
 */
package app.ui.action;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import app.receiver.PacketForwarder;
import app.settings.helper.BlockSettingsHelper;
import app.util.PlayerCueHelper;
import config.AppConfig;

import dialogs.DialogUtils;

import jp.velberia.adblock.ui.PolicyActivity;
import jp.velberia.adblock.ui.guide.GuideActivity;
import jp.velberia.adblock.ui.main.MainActivity;
import jp.velberia.adblock.ui_elrorix.ElroRixPolicyActivity;
import jp.velberia.adblock.ui_elrorix.guide.ElroRixGuideActivity;
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity;

/**
 * UI-thread follow-ups. Kind 1: toast the phishing hint (value, a string id) for the domain arg.
 * Kind 2: the activation result (value) of a deep-link key arg on LogoActivity. Kind 5: the
 * activation result (value) of a restored serial code on GuideActivity, arg its progress dialog.
 */
public final class ActivityAction implements Runnable {
    public final Object target;
    public final Object arg;
    public final int value;
    public final int kind;

    public ActivityAction(Object target, int value, int kind, Object arg) {
        this.target = target;
        this.value = value;
        this.kind = kind;
        this.arg = arg;
    }

    /**
     * Sets the same fields as the other constructor, with arg taken second.
     */
    public ActivityAction(Object target, Object arg, int value, int kind) {
        this(target, value, kind, arg);
    }

    @Override
    public void run() {
        // Only kinds 1 and 2 have cases. Every other kind takes the default path, which expects a
        // GuideActivity target and a ProgressDialog arg.
        switch (kind) {
            case 1: {
                PacketForwarder forwarder = (PacketForwarder) target;
                // The service serves as the context, and value is a format string id filled with
                // arg.
                Toast.makeText(forwarder.service, forwarder.service.getString(value, arg), Toast.LENGTH_LONG).show();
                return;
            }
            case 2: {
                Activity activity = (Activity) target;
                // On success the key is stored as the licence; either way the start continues as
                // without a link.
                if (value == 1) {
                    BlockSettingsHelper.setSerialCode(activity, (String) arg);
                    BlockSettingsHelper.setSerialTimestamp(activity, System.currentTimeMillis());
                    BlockSettingsHelper.setPremium(activity, true);
                } else {
                    Toast.makeText(activity, PlayerCueHelper.messageResId(value, false), Toast.LENGTH_LONG).show();
                }
                boolean rix = AppConfig.flavor == 3; // flavour 3 has its own screens, as kind 11 of CallbackRunnable picks
                // Checked in this order: policy not yet accepted, then premium, then the guide.
                // Because success sets premium first, a successful link with the policy accepted
                // opens the main screen, and a failed one without premium opens the guide.
                Class<?> next = !BlockSettingsHelper.isAllowPolicy(activity) ? (rix ? ElroRixPolicyActivity.class : PolicyActivity.class)
                        : BlockSettingsHelper.isPremium(activity) ? (rix ? ElroRixMainActivity.class : MainActivity.class)
                        : rix ? ElroRixGuideActivity.class : GuideActivity.class;
                activity.startActivity(new Intent(activity, next));
                // Finishing keeps back from returning to this screen.
                activity.finish();
                return;
            }
            default: {
                GuideActivity activity = (GuideActivity) target;
                ((ProgressDialog) arg).dismiss();
                // The progress dialog is already closed here. Success marks premium and always
                // opens MainActivity, whatever the flavour.
                if (value == 1) {
                    BlockSettingsHelper.setSerialTimestamp(activity, System.currentTimeMillis());
                    BlockSettingsHelper.setPremium(activity, true);
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                } else {
                    // On failure the stored serial code is cleared and the current OEM reset to 0
                    // before the message shows, so the failed code is not kept.
                    BlockSettingsHelper.setSerialCode(activity, "");
                    BlockSettingsHelper.setCurrentOem(activity, 0);
                    DialogUtils.showMessage(activity, activity.getString(PlayerCueHelper.messageResId(value, true)));
                }
            }
        }
    }
}
