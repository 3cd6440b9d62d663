/*
 * Runnable for the browser screen that does one of four jobs, chosen by action code: load pager
 * data, redraw pager pages, re-show the block helper, or dismiss it. Action 0 chains to action 1
 * by posting a new BrowserTask to the UI thread, so the page refresh always follows the data load.
 */
package app.browser.handlers;

import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.browser.BrowserActivity;

public final class BrowserTask implements Runnable {
    public final int action;
    public final BrowserActivity activity;

    public BrowserTask(BrowserActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        BrowserActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // Loads pager data in the background, then refreshes the pages on the UI thread.
                activity.dataPagerAdapter.pagerData = DaoManager.instance.getPagerData();
                activity.runOnUiThread(new BrowserTask(activity, 1));
                return;
            case 1:
                // The activity may have been destroyed while the data was loading; in that case
                // its pages are left alone.
                if (!activity.isDestroyed()) {
                    // Exactly five pages, indexes 0 to 4, are refreshed; the count is fixed here
                    // rather than read from the adapter.
                    for (int i = 0; i != 5; i++) {
                        activity.dataPagerAdapter.updatePage(i);
                    }
                    return;
                }
                return;
            case 2:
                // Dismissing first when already showing makes action 2 a restart: either way the
                // helper ends up shown once.
                if (!activity.isDestroyed() && activity.blockHelper.isShowing()) {
                    activity.blockHelper.dismiss();
                }
                if (!activity.isDestroyed()) {
                    activity.blockHelper.show();
                }
                return;
            default:
                // Any other action only dismisses, and does nothing when the helper is not
                // showing.
                if (!activity.isDestroyed() && activity.blockHelper.isShowing()) {
                    activity.blockHelper.dismiss();
                }
                return;
        }
    }
}
