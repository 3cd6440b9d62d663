/*
 * Handles taps on a history row. Kind 0, the row itself, opens the entry's url in BrowserActivity
 * and closes the history screen; any other kind, the delete button, deletes the entry from the
 * database and from the shown list. The row is found through the holder's layout position in the
 * host activity's adapter items.
 */
package app.bookmark.list;

import android.content.Intent;
import android.view.View;

import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.browser.BrowserActivity;
import jp.velberia.adblock.ui.browser.BrowserHistoryActivity;
import jp.velberia.adblock.ui.browser.model.BrowserHistoryData;
import library.BrowserHostInvoker;

public final class HistoryClickListener implements View.OnClickListener {
    public final HistoryViewHolder holder;
    public final int kind;

    public HistoryClickListener(HistoryViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                final BrowserHostInvoker presenter = holder.adapter.presenter;
                final int position = holder.getLayoutPosition();
                final BrowserHistoryActivity historyActivity = (BrowserHistoryActivity) presenter.host;
                final BrowserHistoryData data = (BrowserHistoryData) historyActivity.adapter.items.get(position);
                final Intent intent = new Intent(historyActivity, BrowserActivity.class);
                intent.putExtra("url", data.getUrl());
                historyActivity.startActivity(intent);
                historyActivity.finish();
                break;
            }

            default: {
                final BrowserHostInvoker presenter = holder.adapter.presenter;
                final int position = holder.getLayoutPosition();
                final BrowserHistoryActivity historyActivity = (BrowserHistoryActivity) presenter.host;
                // remove returns the entry, so one step drops it from the shown list and gives the
                // id for the database delete. notifyDataSetChanged then redraws every row, since
                // later positions shift down by one.
                DaoManager.instance.deleteBrowserHistoryData(((BrowserHistoryData) historyActivity.adapter.items.remove(position)).getId());
                historyActivity.adapter.notifyDataSetChanged();
            }
        }
    }
}
