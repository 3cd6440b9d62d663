/*
 * Dialog button handler tied to the "show_shortcut" flag, selected by an action code. Action 0
 * passes the activity to c_2.h and then sets "show_shortcut" to true in the private "block_sp"
 * preferences. Action 1 opens this app's details page in system Settings, and any other value only
 * sets the flag.
 */
package app.browser.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bumptech.glide.c_2;

import jp.velberia.adblock.ui.browser.BrowserActivity;

public final class ShortcutDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BrowserActivity activity;

    public ShortcutDialogListener(BrowserActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int option) {
        switch (action) {
            case 0: {
                BrowserActivity me = (BrowserActivity) activity;
                c_2.h(me);
                me.getSharedPreferences("block_sp", 0).edit().putBoolean("show_shortcut", true)
                        .apply();
                break;
            }
            case 1: {
                BrowserActivity me = (BrowserActivity) activity;
                Intent privacyIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package: URI names this app, so Settings opens this app's own details page.
                privacyIntent.setData(Uri.fromParts("package", me.getPackageName(), null));
                me.startActivity(privacyIntent);
                break;
            }
            default: {
                BrowserActivity me = (BrowserActivity) activity;
                me.getSharedPreferences("block_sp", 0).edit().putBoolean("show_shortcut", true)
                        .apply();
                break;
            }
        }
    }
}
