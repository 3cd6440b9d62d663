/*
 * Click handler for the history screen: action 0 closes the screen, and any other action asks to
 * delete the history. The confirmation is an alert dialog themed by BlockSettingsHelper.getTheme,
 * and its positive button goes to a DialogClickDispatcher built with the activity and code 3. The
 * negative button has no listener, so cancelling only dismisses the dialog.
 */
package app.browser.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dispatch.DialogClickDispatcher;
import app.resources.StringResourceIds;
import app.resources.StyleIds;
import app.settings.helper.BlockSettingsHelper;
import jp.velberia.adblock.ui.browser.BrowserHistoryActivity;

public final class HistoryClickListener implements View.OnClickListener {
    public final int action;
    public final BrowserHistoryActivity activity;

    public HistoryClickListener(BrowserHistoryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        BrowserHistoryActivity me = activity;
        switch (action) {
            case 0: {
                me.finish();
                break;
            }
            default: {
                String label = me.getString(StringResourceIds.msg_history_delete);
                String okTag = me.getString(StringResourceIds.btn_delete);
                String cancelTag = me.getString(StringResourceIds.btn_cancel);
                DialogClickDispatcher wrapper = new DialogClickDispatcher(me, 3);
                // A theme value of 0 picks the day dialog style, and any other value picks the
                // night style.
                AlertDialog.Builder dialog = new AlertDialog.Builder(me,
                        BlockSettingsHelper.getTheme(me) == 0 ? StyleIds.TextAlertDialogTheme : StyleIds.TextAlertDialogThemeNight);
                dialog.setMessage(label);
                dialog.setPositiveButton(okTag, wrapper);
                dialog.setNegativeButton(cancelTag, null);
                dialog.create().show();
                break;
            }
        }
    }
}
