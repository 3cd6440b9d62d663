/*
 * Empties the browser history in storage and on screen. The database rows are deleted first, then
 * the activity's list and the adapter's lists are cleared, and finally the empty-state text takes
 * the place of the list view.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.view.View;

import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.browser.BrowserHistoryActivity;

/**
 * Positive button of the browser history screen's delete-all dialog (kind 3): every stored entry
 * is deleted and the screen shows its empty state.
 */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final BrowserHistoryActivity activity;
    public final int kind;

    public DialogClickDispatcher(BrowserHistoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DaoManager.instance.deleteAllBrowserHistoryData();
        activity.histories.clear();
        // The adapter may not exist yet, and then only the activity's list is cleared. Both
        // adapter lists are emptied so that neither still holds deleted entries when the list
        // redraws.
        if (activity.adapter != null) {
            activity.adapter.items.clear();
            activity.adapter.allItems.clear();
            activity.adapter.notifyDataSetChanged();
        }
        activity.noneHistoryText.setVisibility(View.VISIBLE);
        activity.recyclerView.setVisibility(View.GONE);
    }
}
