/*
 * Click handler for the browser settings screen keyed by an action code. Action 1 clears the
 * homepage radio group, which reports -1 to the group's checked-change listener. Action 0 and any
 * other value finish the activity, and this listener saves no setting on the way out.
 */
package app.browser.handlers;

import android.view.View;

import jp.velberia.adblock.ui.browser.BrowserSettingActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final BrowserSettingActivity activity;

    public SettingsClickListener(BrowserSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        BrowserSettingActivity me = activity;
        switch (action) {
            case 0: {
                me.finish();
                break;
            }
            case 1: {
                me.homepageGroup.clearCheck();
                break;
            }
            default: {
                me.finish();
                break;
            }
        }
    }
}
