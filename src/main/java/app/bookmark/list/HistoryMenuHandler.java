/*
 * Serves two callers, chosen by how it is built. As a popup-menu listener for a history row,
 * target is the HistoryAdapter and extra is the row's BrowserHistoryData. As a StringCallback for
 * editing a url list, target is the list's owner and extra is the url being edited. The history
 * constructor fixes kind at 0, and kind only matters in onInput. Menu choices open the entry in a
 * new normal or private browser tab, or copy its url to the clipboard.
 */
package app.bookmark.list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.filter.ui.UrlListAdapter;
import app.filter.ui.UrlPageHolder;
import app.resources.ViewIds;
import jp.velberia.adblock.ui.browser.BrowserActivity;
import jp.velberia.adblock.ui.browser.BrowserHistoryActivity;
import jp.velberia.adblock.ui.browser.model.BrowserHistoryData;
import jp.velberia.adblock.ui.bypass.UrlListActivity;
import jp.velberia.adblock.vpn.model.UrlData;
import ui.StringCallback;

@SuppressWarnings("ALL")
public final class HistoryMenuHandler implements PopupMenu.OnMenuItemClickListener, StringCallback {

    public final Object target;
    public final Object extra;
    /**
     * Index of the entry in the list it came from; onMenuItemClick and onInput both index their
     * lists with it.
     */
    public final int position;
    public final int kind;

    /**
     * target and extra are untyped so one class can serve both roles; each handler casts them back
     * and throws ClassCastException if given the other kind of object.
     */
    public HistoryMenuHandler(Object target, int position, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.position = position;
    }

    public HistoryMenuHandler(HistoryAdapter target, int position, BrowserHistoryData extra) {
        this(target, position, 0, extra);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final HistoryAdapter adapter = (HistoryAdapter) target;
        final BrowserHistoryData data = (BrowserHistoryData) extra;
        // Both tab choices start BrowserActivity with the url and new set to true, then finish the
        // history screen; the private choice also sets private to true.
        if (menuItem.getItemId() == ViewIds.menu_new_tab) {
            final BrowserHistoryActivity historyActivity = (BrowserHistoryActivity) adapter.presenter.host;
            // The url is read from the shown list at the stored position, so that
            // index must still be valid in that list.
            final BrowserHistoryData item = (BrowserHistoryData) historyActivity.adapter.items.get(position);
            final Intent intent = new Intent(historyActivity, BrowserActivity.class);
            intent.putExtra("url", item.getUrl());
            intent.putExtra("new", true);
            historyActivity.startActivity(intent);
            historyActivity.finish();
        } else if (menuItem.getItemId() == ViewIds.menu_private_tab) {
            final BrowserHistoryActivity historyActivity = (BrowserHistoryActivity) adapter.presenter.host;
            final BrowserHistoryData item = (BrowserHistoryData) historyActivity.adapter.items.get(position);
            final Intent intent = new Intent(historyActivity, BrowserActivity.class);
            intent.putExtra("url", item.getUrl());
            intent.putExtra("new", true);
            intent.putExtra("private", true);
            historyActivity.startActivity(intent);
            historyActivity.finish();
        } else if (menuItem.getItemId() == ViewIds.menu_copy) {
            // Copy uses the entry captured at bind time rather than the list lookup, and puts its
            // url on the clipboard as plain text.
            final ClipboardManager manager = (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData clip = ClipData.newPlainText("label", data.getUrl());
            manager.setPrimaryClip(clip);
        } else {
            // Returning false reports the item as not handled here.
            return false;
        }
        return true;
    }

    @Override
    public void onInput(String url) {
        // Kind 1 edits the adapter of a UrlListActivity; every other kind edits the adapter held
        // by a UrlPageHolder. In both, an empty or null original url appends new UrlData(url,
        // true) and refreshes the whole list, while a non-empty one overwrites the url at position
        // and refreshes only that row.
        switch (kind) {
            default: {
                final UrlPageHolder page = (UrlPageHolder) target;
                final boolean empty = TextUtils.isEmpty((String) this.extra);
                final UrlListAdapter adapter = page.urlAdapter;
                // An empty original entry means a new url is added
                if (empty) {
                    adapter.urls.add(new UrlData(url, true));
                    adapter.notifyDataSetChanged();
                } else {
                    ((UrlData) adapter.urls.get(position)).url = url;
                    adapter.notifyItemChanged(position);
                }
                break;
            }
            case 1: {
                final UrlListActivity activity = (UrlListActivity) this.target;
                if (TextUtils.isEmpty((String) extra)) {
                    activity.adapter.urls.add(new UrlData(url, true));
                    activity.adapter.notifyDataSetChanged();
                } else {
                    ((UrlData) activity.adapter.urls.get(position)).url = url;
                    activity.adapter.notifyItemChanged(position);
                }
                break;
            }
        }
    }
}
