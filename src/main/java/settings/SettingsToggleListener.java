/*
 * Handles three settings switches, chosen by mode. Mode 0 guards parental control: switching it on
 * applies directly only when a non-empty password is stored. Every other case opens
 * ParentControlActivity. Mode 1 saves the notification setting and logs the change. Any other mode
 * saves the fishing-toast flag and broadcasts an intent so receivers can pick it up.
 */
package settings;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.CompoundButton;

import app.keyevent.EventLogger;
import app.settings.helper.BlockSettingsHelper;

import jp.velberia.adblock.ui.settings.ParentControlActivity;
import jp.velberia.adblock.ui.settings.SettingsActivity;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final SettingsActivity activity;

    public SettingsToggleListener(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsActivity activity = this.activity;
        switch (mode) {
            case 0:
                // While suppressParentSwitch is false, the first change only sets it to true and
                // is otherwise ignored.
                if (activity.suppressParentSwitch) {
                    // Switching off always goes through ParentControlActivity, even when a
                    // password exists.
                    if (!TextUtils.isEmpty(activity.getSharedPreferences("block_sp", 0).getString("parent_control_password", "")) && isChecked) {
                        BlockSettingsHelper.setParentControl(activity, true);
                    } else {
                        activity.startActivity(new Intent(activity, ParentControlActivity.class));
                    }
                } else {
                    activity.suppressParentSwitch = true;
                }
                break;
            case 1:
                int i = SettingsActivity.DEFAULT_CODE;
                BlockSettingsHelper.setShowNotification(activity, isChecked);
                com.bumptech.glide.c_2.b0(activity, isChecked);
                // Event 25 is logged for on and 26 for off.
                EventLogger.logEvent(activity, isChecked ? 25 : 26, null);
                break;
            default:
                int i2 = SettingsActivity.DEFAULT_CODE;
                // apply writes the preference asynchronously, and the broadcast follows at once.
                activity.getSharedPreferences("block_sp", 0).edit().putBoolean("show_fishing_toast", isChecked).apply();
                activity.sendBroadcast(new Intent("jp.velberia.adblock.vpn.fishing_toast"));
                break;
        }
    }
}
