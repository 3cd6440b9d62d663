/*
 * Click handler for the bookmark edit screen, chosen by an action code fixed at construction.
 * Action 1 opens BookmarkFolderListActivity through the activity's folderPicker launcher and
 * passes the bookmark's current folder as the folder_id extra. Every other action just closes the
 * edit screen.
 */
package app.browser.handlers;

import android.content.Intent;
import android.view.View;

import jp.velberia.adblock.ui.browser.BookmarkEditActivity;
import jp.velberia.adblock.ui.browser.BookmarkFolderListActivity;

public final class BookmarkEditClickListener implements View.OnClickListener {
    public final int action;
    public final BookmarkEditActivity activity;

    public BookmarkEditClickListener(BookmarkEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                int editState = BookmarkEditActivity.DEFAULT_EDIT_STATE;
                activity.finish();
                break;
            case 1:
                int editState2 = BookmarkEditActivity.DEFAULT_EDIT_STATE;
                Intent intent = new Intent(activity, BookmarkFolderListActivity.class);
                // The folder is read from the activity's bookmark at click time, so the picker
                // gets the current folder, not the one from when the listener was created.
                intent.putExtra("folder_id", activity.bookmark.getFolder());
                // The picked result comes back through whatever callback folderPicker was
                // registered with in the activity.
                activity.folderPicker.launch(intent);
                break;
            default:
                int editState3 = BookmarkEditActivity.DEFAULT_EDIT_STATE;
                activity.finish();
                break;
        }
    }
}
