/*
 * Bottom-navigation click handler for the browser activity, with the action code set at
 * construction selecting the button. Action 0 passes the activity to c_2.h, action 1 loads the
 * homepage, and any other value restores the current tab.
 */
package app.browser.handlers;

import android.view.View;

import com.bumptech.glide.c_2;

import jp.velberia.adblock.ui.browser.BrowserActivity;

public final class BrowserNavListener implements View.OnClickListener {
    public final int action;
    public final BrowserActivity activity;

    public BrowserNavListener(BrowserActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                BrowserActivity me = (BrowserActivity) activity;
                c_2.h(me);
                break;
            }
            case 1: {
                BrowserActivity me = (BrowserActivity) activity;
                me.loadHomepage();
                break;
            }
            // Every value other than 0 and 1 lands here, negative values included.
            default: {
                BrowserActivity me = (BrowserActivity) activity;
                me.restoreCurrentTab();
                break;
            }
        }
    }
}
