/*
 * On every change it writes the switch state straight into the "block_sp" preferences, under the
 * same keys that DebugSettings' setters use. Any kind other than 0 writes "debug_log".
 */
package switches;

import android.widget.CompoundButton;

import jp.velberia.adblock.ui.debug.DebugActivity;

/**
 * Switches of the debug screen: kind 0 stores "debug_tcp", kind 1 "debug_log".
 */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugActivity activity;
    public final int kind;

    public ToggleListener(DebugActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.getSharedPreferences("block_sp", 0).edit()
                .putBoolean(kind == 0 ? "debug_tcp" : "debug_log", isChecked).apply();
    }
}
