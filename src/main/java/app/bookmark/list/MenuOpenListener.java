/*
 * Opens a row's popup menu when its menu button is tapped. The kind set by the adapter picks the
 * types to cast to, the menu resource and the item listener. Kinds 0 and 1 show the bookmark menu
 * handled by BookmarkMenuItemListener and pass the kind on; other values show the download menu
 * handled by DownloadMenuItemListener. The position from bind time is passed along unchanged, so
 * the adapter decides whether it is a row position or a list index.
 */
package app.bookmark.list;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.MenuIds;

import jp.velberia.adblock.ui.browser.BookmarkListActivity;
import jp.velberia.adblock.ui.browser.DownloadListActivity;

public final class MenuOpenListener implements View.OnClickListener {

    // 0 = folder menu, 1 = bookmark menu, any other = download menu
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter target;
    public final int position;
    /**
     * For kinds 0 and 1, target and holder must be a BookmarkAdapter and a BookmarkViewHolder; for
     * any other kind, a DownloadAdapter and a DownloadViewHolder. Otherwise the casts in onClick
     * throw ClassCastException.
     */
    public MenuOpenListener(RecyclerView.Adapter mAdapter, RecyclerView.ViewHolder holder, int position, int kind) {
        this.kind = kind;
        target = mAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BookmarkAdapter mAdapter = (BookmarkAdapter) target;
                BookmarkViewHolder holder = (BookmarkViewHolder) this.holder;
                BookmarkListActivity hostActivity = mAdapter.hostActivity;
                ImageView menuButton = holder.menuButton;
                // The popup is anchored to the row's menu button, with hostActivity as its
                // context.
                PopupMenu popup = new PopupMenu(hostActivity, menuButton);
                popup.inflate(MenuIds.bookmark_menu);
                // Folder menu: position is the row position, which BookmarkMenuItemListener
                // reduces by 1.
                popup.setOnMenuItemClickListener(new BookmarkMenuItemListener(
                        mAdapter, position, 0));
                // Shows the menu unless it is already showing; without an anchor view it throws.
                popup.show();
                return;
            }
            case 1: {
                BookmarkAdapter mAdapter = (BookmarkAdapter) target;
                BookmarkViewHolder holder = (BookmarkViewHolder) this.holder;
                BookmarkListActivity hostActivity = mAdapter.hostActivity;
                ImageView menuButton = holder.menuButton;
                PopupMenu popup = new PopupMenu(hostActivity, menuButton);
                popup.inflate(MenuIds.bookmark_menu);
                // Bookmark menu: position is already the bookmark index.
                popup.setOnMenuItemClickListener(new BookmarkMenuItemListener(
                        mAdapter, position, 1));
                // Shows the menu unless it is already showing; without an anchor view it throws.
                popup.show();
                return;
            }
            default: {
                DownloadAdapter mAdapter = (DownloadAdapter) target;
                DownloadViewHolder holder = (DownloadViewHolder) this.holder;
                // Download popups use the adapter's activity field as their context.
                DownloadListActivity activity = mAdapter.activity;
                ImageView menu = holder.menuButton;
                PopupMenu popup = new PopupMenu(activity, menu);
                popup.inflate(MenuIds.download_menu);
                // position indexes the adapter's displayedItems.
                popup.setOnMenuItemClickListener(new DownloadMenuItemListener(mAdapter, position));
                // Shows the menu unless it is already showing; without an anchor view it throws.
                popup.show();
            }
        }
    }
}
