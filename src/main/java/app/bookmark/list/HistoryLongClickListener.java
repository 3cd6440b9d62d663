/*
 * On a long press of a history row, opens a popup menu anchored to the row's container. Its
 * choices are handled by a HistoryMenuHandler built with the position and entry captured when the
 * row was bound.
 */
package app.bookmark.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;

import app.resources.MenuIds;
import jp.velberia.adblock.ui.browser.BrowserHistoryActivity;
import jp.velberia.adblock.ui.browser.model.BrowserHistoryData;

public final class HistoryLongClickListener implements View.OnLongClickListener {
    public final HistoryAdapter adapter;
    public final HistoryViewHolder holder;
    public final int position;
    public final BrowserHistoryData data;

    public HistoryLongClickListener(HistoryAdapter adapter, HistoryViewHolder holder, int position, BrowserHistoryData data) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.data = data;
    }

    @Override
    public final boolean onLongClick(View v) {
        final BrowserHistoryActivity activity = adapter.activity;
        final LinearLayout anchor = holder.container;
        // A new menu is built on each long press, so no menu state carries over between rows.
        final PopupMenu wrapper = new PopupMenu(activity, anchor);
        wrapper.inflate(MenuIds.browser_history_menu);
        wrapper.setOnMenuItemClickListener(new HistoryMenuHandler(adapter, position, data));
        // Shows the menu unless it is already showing; without an anchor view it throws.
        wrapper.show();
        // Returning true consumes the long press, so the row's normal click does not also fire.
        return true;
    }
}
