/*
 * Dialog button handler that passes a bookmark or folder deletion for one list row to the
 * application's shared executor. The row position and a kind selector are fixed at construction.
 * onClick ignores which button was pressed and maps its own selector onto BookmarkDeleteTask's
 * numbering.
 */
package app.browser.handlers;

import android.content.DialogInterface;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.browser.BookmarkListActivity;

public final class BookmarkDeleteDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BookmarkListActivity activity;
    public final int position;

    /**
     * position indexes the activity adapter's folders or bookmarks list, so it must still point at
     * the same row when the task runs.
     */
    public BookmarkDeleteDialogListener(BookmarkListActivity activity, int position, int action) {
        this.action = action;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        int position = this.position;
        BookmarkListActivity activity = this.activity;
        switch (action) {
            case 0:
                int selection = BookmarkListActivity.DEFAULT_SELECTION;
                // Action 0 deletes a folder, any other action deletes a bookmark.
                MainApplication.instance.executor.execute(new BookmarkDeleteTask(activity, position, 1));
                return;
            default:
                int selection2 = BookmarkListActivity.DEFAULT_SELECTION;
                // The numbering flips here: this listener's action 0 becomes task action 1, and
                // any other value becomes task action 0.
                MainApplication.instance.executor.execute(new BookmarkDeleteTask(activity, position, 0));
                return;
        }
    }
}
