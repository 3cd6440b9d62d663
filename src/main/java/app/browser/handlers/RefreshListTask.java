/*
 * Tells the bookmark list activity's adapter to redraw all its rows. It must run on the UI thread,
 * as BookmarkDeleteTask does by calling it inside runOnUiThread. Both action values do the same
 * thing.
 */
package app.browser.handlers;

import jp.velberia.adblock.ui.browser.BookmarkListActivity;

public final class RefreshListTask implements Runnable {
    public final int action;
    public final BookmarkListActivity activity;

    public RefreshListTask(BookmarkListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0:
                activity.adapter.notifyDataSetChanged();
                return;
            default:
                activity.adapter.notifyDataSetChanged();
                return;
        }
    }
}
