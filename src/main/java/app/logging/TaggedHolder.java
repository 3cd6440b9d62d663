/*
 * An activity result callback carrying one value and a kind. Only kind 24 reacts to results: it
 * updates the bookmark editor's folder label and the bookmark's folder from the returned extras.
 */
package app.logging;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import jp.velberia.adblock.ui.browser.BookmarkEditActivity;

/**
 * Holds one value for the kind given. Kind 24 is the folder picker result of the bookmark editor:
 * the chosen folder's name is shown and its id kept on the bookmark (none for the default
 * folder). Kind 25 holds the download list screen for its adapter.
 */
public final class TaggedHolder implements ActivityResultCallback<ActivityResult> {
    public final Object value;
    public final int kind;

    public TaggedHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    public TaggedHolder(int kind) {
        this(null, kind);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // -1 is Activity.RESULT_OK; anything else leaves the bookmark unchanged.
        Intent data = result.getData();
        // Kind 25 also stops here, as does any result without data.
        if (kind != 24 || result.getResultCode() != -1 || data == null) {
            return;
        }
        BookmarkEditActivity activity = (BookmarkEditActivity) value;
        activity.folderNameView.setText(data.getStringExtra("folder_name"));
        // With no bookmark loaded, only the label changes. A missing folder_id extra stores null,
        // and the 0 default is never used because hasExtra is checked first.
        if (activity.bookmark != null) {
            activity.bookmark.setFolder(data.hasExtra("folder_id") ? data.getLongExtra("folder_id", 0L) : null);
        }
    }
}
