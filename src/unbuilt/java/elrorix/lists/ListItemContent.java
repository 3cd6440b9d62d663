/*
 * Captures the arguments of one row render (activity, item, position and changedFlags) and replays
 * them when invoked. invoke chooses renderBookmarkItem, renderFolderItem or DownloadItem by kind
 * and passes item and position through unchanged.
 */
package elrorix.lists;

import androidx.activity.ComponentActivity;

import jp.velberia.adblock.ui.browser.model.BookmarkData;
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData;
import jp.velberia.adblock.ui.browser.model.DownloadData;
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBookmarkListActivity;
import jp.velberia.adblock.ui_elrorix.browser.ElroRixDownloadListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-renders one list item with the captured arguments. Kind 0 needs an ElroRixBookmarkListActivity
 * with BookmarkData, and kind 1 needs the same activity with BookmarkFolderData. Any other kind
 * needs an ElroRixDownloadListActivity with DownloadData. A mismatch throws ClassCastException.
 */
public final class ListItemContent implements Function2 {
    public final int kind;
    public final ComponentActivity activity;
    public final Object item;
    public final int position;
    /**
     * Holds the caller's flags. invoke sets bit 0 before passing them through a0.b_2.z, so 6
     * becomes 7 and 7 stays 7.
     */
    public final int changedFlags;

    public ListItemContent(ComponentActivity activity, Object item, int position, int changedFlags, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
        this.position = position;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        int position = this.position;
        Object item = this.item;
        ComponentActivity activity = this.activity;
        int changedFlags = this.changedFlags;
        int kind = this.kind;
        // The next statement casts flags to Integer, not Number as the other content classes do,
        // so a Long throws ClassCastException and null throws NullPointerException. Its value is
        // then discarded.
        a0.o_2 composer = (a0.o_2) value;
        ((Integer) flags).intValue();
        // Re-invokes the item composable with the forced-recompose flag set
        switch (kind) {
            case 0:
                {
                    int noFolder = ElroRixBookmarkListActivity.NO_FOLDER;
                    // Only changedFlags is altered; item and position reach renderBookmarkItem
                    // exactly as captured.
                    int z = a0.b_2.z(changedFlags | 1);
                    ((ElroRixBookmarkListActivity) activity).renderBookmarkItem((BookmarkData) item, position, composer, z);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int noFolder = ElroRixBookmarkListActivity.NO_FOLDER;
                    int z = a0.b_2.z(changedFlags | 1);
                    ((ElroRixBookmarkListActivity) activity).renderFolderItem((BookmarkFolderData) item, position, composer, z);
                    return Unit.INSTANCE;
                }
            // Any kind other than 0 and 1, such as 2, lands here and calls DownloadItem.
            default:
                {
                    int defaultIndex = ElroRixDownloadListActivity.DEFAULT_INDEX;
                    int z = a0.b_2.z(changedFlags | 1);
                    ((ElroRixDownloadListActivity) activity).DownloadItem((DownloadData) item, position, composer, z);
                    return Unit.INSTANCE;
                }
        }
    }
}
