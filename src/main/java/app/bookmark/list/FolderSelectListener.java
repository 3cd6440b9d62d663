/*
 * Handles taps in the folder picker by row position. Row 0 launches the add-folder screen through
 * the activity's result launcher. The other rows finish the picker, putting the chosen folder's
 * name, plus its id for stored folders, into the result intent.
 */
package app.bookmark.list;

import android.content.Intent;
import android.view.View;

import app.resources.StringResourceIds;

import jp.velberia.adblock.ui.browser.BookmarkFolderListActivity;
import jp.velberia.adblock.ui.browser.BrowserAddFolderActivity;
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData;

public final class FolderSelectListener implements View.OnClickListener {

    // 0 = new folder, 1 = default folder, from 2 on = folders
    public final int action;
    public final FolderAdapter adapter;
    public FolderSelectListener(FolderAdapter adapter, int action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        BookmarkFolderListActivity activity = adapter.activity;
        if(action == 0) {
            Intent intent = new Intent(activity, BrowserAddFolderActivity.class);
            activity.resultLauncher.launch(intent);
        } else if(action == 1) {
            // The default folder result carries folder_name but no folder_id extra.
            Intent intent = new Intent();
            intent.putExtra("folder_name", activity.getString(StringResourceIds.bookmark_folder_default));
            activity.setResult(-1, intent);
            activity.finish();
        } else {
            Intent intent = new Intent();
            // Reads through activity.adapter rather than this adapter; position 2 maps to folders
            // index 0.
            intent.putExtra("folder_id", ((BookmarkFolderData)activity.adapter.folders.get(action - 2)).getId());
            intent.putExtra("folder_name", ((BookmarkFolderData)activity.adapter.folders.get(action - 2)).getName());
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
