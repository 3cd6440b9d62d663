/*
 * Carries out the edit, delete and move entries of the popup opened from a bookmark-list row. The
 * kind flag decides whether position still counts the new-folder row, making the folder index
 * position - 1, or is already a bookmark index. Each action reads its entry from the activity's
 * adapter lists when the item is tapped. It then opens an edit screen, shows a confirmation dialog
 * with a BookmarkDeleteDialogListener, or sets selectedIndex and launches the folder picker
 * through the activity's result launcher.
 */
package app.bookmark.list;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.browser.handlers.BookmarkDeleteDialogListener;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import dialogs.DialogUtils;

import jp.velberia.adblock.ui.browser.BookmarkEditActivity;
import jp.velberia.adblock.ui.browser.BookmarkFolderListActivity;
import jp.velberia.adblock.ui.browser.BookmarkListActivity;
import jp.velberia.adblock.ui.browser.BrowserAddFolderActivity;
import jp.velberia.adblock.ui.browser.model.BookmarkData;
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData;

public final class BookmarkMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    // 0 = folder row (position counts the "new folder" row), any other = bookmark row
    public final int kind;
    public final BookmarkAdapter adapter;
    public final int position;
    public BookmarkMenuItemListener(BookmarkAdapter bookmarkAdapter, int fIndex, int kindi) {
        this.kind = kindi;
        this.adapter = bookmarkAdapter;
        this.position = fIndex;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (kind) {
            case 0: {
                BookmarkAdapter bookmarkAdapter = this.adapter;
                // notifyDataSetChanged runs as soon as the folder editor is started, not when it
                // finishes.
                if(menuItem.getItemId() == ViewIds.menu_edit){
                    BookmarkListActivity activity = bookmarkAdapter.activity;
                    Intent intent = new Intent(activity, BrowserAddFolderActivity.class);
                    intent.putExtra("folder_id", ((BookmarkFolderData)activity.adapter.folders.get(position -1)).getId());
                    activity.startActivity(intent);
                    activity.adapter.notifyDataSetChanged();
                    return true;
                } else if(menuItem.getItemId() == ViewIds.menu_delete) {
                    BookmarkListActivity activity = bookmarkAdapter.activity;
                    // The dialog listener receives the folder index and kind 0; the bookmark
                    // branch below passes the bookmark index and kind 1.
                    DialogUtils.showConfirmDialog(activity, activity.getString(StringResourceIds.bookmark_folder_delete_title), activity.getString(StringResourceIds.bookmark_folder_delete_message), new BookmarkDeleteDialogListener(activity, position -1, 0));
                    return true;
                } else if(menuItem.getItemId() == ViewIds.menu_move) {
                    BookmarkListActivity activity = bookmarkAdapter.activity;
                    // selectedIndex is set before the picker is launched; for a folder it is the
                    // row position minus 1, and the picker opens on the folder's parent.
                    activity.selectedIndex = position -1;
                    BookmarkFolderData folder = (BookmarkFolderData)activity.adapter.folders.get(position -1);
                    Intent intent = new Intent(activity, BookmarkFolderListActivity.class);
                    intent.putExtra("folder_id", folder.getParent());
                    activity.resultLauncher.launch(intent);
                    return true;
                } else {
                    return false;
                }
            }
            default: {
                BookmarkAdapter bookmarkAdapter = this.adapter;
                // For bookmark rows, position is already the bookmark index, because
                // BookmarkAdapter passes it adjusted.
                if(menuItem.getItemId() == ViewIds.menu_edit){
                    BookmarkListActivity activity = bookmarkAdapter.activity;
                    Intent intent = new Intent(activity, BookmarkEditActivity.class);
                    intent.putExtra("bookmark_id", ((BookmarkData)activity.adapter.bookmarks.get(position)).getId());
                    activity.startActivity(intent);
                    activity.adapter.notifyDataSetChanged();
                } else if(menuItem.getItemId() == ViewIds.menu_delete) {
                    BookmarkListActivity activity = bookmarkAdapter.activity;
                    DialogUtils.showConfirmDialog(activity, activity.getString(StringResourceIds.bookmark_delete_title), activity.getString(StringResourceIds.bookmark_delete_message), new BookmarkDeleteDialogListener(activity, position, 1));
                } else if(menuItem.getItemId() == ViewIds.menu_move) {
                    BookmarkListActivity activity = bookmarkAdapter.activity;
                    // This is also the row position minus 1: with 3 folders, bookmark index 0 sits
                    // at row 4 and gives selectedIndex 3, matching the folder case.
                    activity.selectedIndex = activity.adapter.folders.size() + position;
                    BookmarkData bookmark = (BookmarkData)activity.adapter.bookmarks.get(position);
                    Intent intent = new Intent(activity, BookmarkFolderListActivity.class);
                    // The picker opens on the bookmark's current folder.
                    intent.putExtra("folder_id", bookmark.getFolder());
                    activity.resultLauncher.launch(intent);
                    return true;
                } else {
                    return false;
                }
            }
        }
        // Reached by the bookmark edit and delete branches, which do not return themselves, so
        // they also report the item as handled.
        return true;
    }
}
