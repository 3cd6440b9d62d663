/*
 * Deletes one bookmark or bookmark folder from the database through DaoManager, then mirrors the
 * removal in the list activity's adapter and refreshes it on the UI thread. Action 0 works on the
 * adapter's bookmarks list, and any other action on its folders list. The database id is read from
 * the adapter entry at position before deleting, and the same position is removed afterwards, so
 * the list must not shift between the two steps.
 */
package app.browser.handlers;

import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.browser.BookmarkListActivity;
import jp.velberia.adblock.ui.browser.model.BookmarkData;
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData;

public final class BookmarkDeleteTask implements Runnable {
    public final int action;
    public final BookmarkListActivity activity;
    public final int position;

    public BookmarkDeleteTask(BookmarkListActivity activity, int position, int action) {
        this.action = action;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0:
                final BookmarkListActivity activity = this.activity;
                // The row's id is read from the adapter on whatever thread runs this task, before
                // the UI-thread removal.
                DaoManager.instance.deleteBookmark(((BookmarkData) activity.adapter.bookmarks.get(position)).getId());
                // The row removal and list refresh are posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.adapter.bookmarks.remove(position);
                        // RefreshListTask is run directly rather than posted, because this block
                        // already runs on the UI thread.
                        new RefreshListTask(activity, 0).run();
                    }
                });
                return;
            default:
                final BookmarkListActivity activity2 = this.activity;
                // Folder branch: the same delete-then-remove order, against the folders list and
                // the folder delete call.
                DaoManager.instance.deleteBookmarkFolder(((BookmarkFolderData) activity2.adapter.folders.get(position)).getId());
                activity2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity2.adapter.folders.remove(position);
                        new RefreshListTask(activity2, 1).run();
                    }
                });
                return;
        }
    }
}
