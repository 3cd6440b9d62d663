/*
 * Handles a toggle's new Boolean value. Every path first stores the value in the shared Y_2 state,
 * then reads it back and saves it to the notification helpers or to keys in the block_sp
 * preferences, depending on kind and index. The constructor takes index, activity, state, then
 * kind.
 */
package app.elrorix.actions;

import app.shared.Y_2;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import jp.velberia.adblock.ui_elrorix.debug.ElroRixDebugActivity;
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleSettingHandler implements Function1 {
    public final int kind;
    public final int index;
    public final ComponentActivity activity;
    public final Y_2 state;

    public ToggleSettingHandler(int i, ComponentActivity componentActivity, Y_2 state, int i2) {
        this.kind = i2;
        this.index = i;
        this.activity = componentActivity;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        int i2 = this.index;
        Y_2 state = this.state;
        ComponentActivity componentActivity = this.activity;
        // The argument must be a Boolean. A null or any other type throws before the state is
        // touched.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                state.setValue(Boolean.valueOf(booleanValue));
                // Kind 0 requires an ElroRixMainActivity; any other activity throws
                // ClassCastException here.
                Context context = (ElroRixMainActivity) componentActivity;
                // Only index 2 goes to setShowNotification and com.bumptech.glide.c_2.b0. Every other index
                // writes show_fishing_toast instead.
                if (i2 == 2) {
                    // Both calls read the value back from the state rather than using the
                    // argument, so they see whatever the state holds after setValue. This class
                    // keeps no copy of its own.
                    app.settings.helper.BlockSettingsHelper.setShowNotification(context, (Boolean) state.getValue());
                    com.bumptech.glide.c_2.b0(context, (Boolean) state.getValue());
                    break;
                } else {
                    boolean booleanValue2 = ((Boolean) state.getValue()).booleanValue();
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the broadcast on the next line follows a value already
                    // visible in this process. For example, index 0 with true stores
                    // show_fishing_toast=true and then broadcasts the fishing_toast action. The
                    // index-2 path sends no broadcast.
                    context.getSharedPreferences("block_sp", 0).edit().putBoolean("show_fishing_toast", booleanValue2).apply();
                    context.sendBroadcast(new Intent("jp.velberia.adblock.vpn.fishing_toast"));
                    break;
                }
            default:
                state.setValue(Boolean.valueOf(booleanValue));
                // Other kinds require an ElroRixDebugActivity. Index 0 writes debug_tcp, and any
                // other index writes debug_log.
                Context context2 = (ElroRixDebugActivity) componentActivity;
                if (i2 == 0) {
                    boolean booleanValue3 = ((Boolean) state.getValue()).booleanValue();
                    // For example, index 0 with false stores debug_tcp=false, and index 1 or 5
                    // with true stores debug_log=true. Neither path sends a broadcast.
                    context2.getSharedPreferences("block_sp", 0).edit().putBoolean("debug_tcp", booleanValue3).apply();
                    break;
                } else {
                    boolean booleanValue4 = ((Boolean) state.getValue()).booleanValue();
                    context2.getSharedPreferences("block_sp", 0).edit().putBoolean("debug_log", booleanValue4).apply();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
