/*
 * Turns the bookmark list screen's actions into no-argument callbacks chosen by kind. Kind 0 opens
 * ElroRixAddFolderActivity. Kinds 2 and 4 queue a BookmarkDeleteTask in mode 1 and mode 0 on
 * MainApplication.instance.executor. Kinds 1 and 3 pass -1 to the folder and bookmark delete-id
 * holders, and any other kind finishes the activity.
 */
package elrorix.lists;

import android.content.Intent;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui_elrorix.browser.ElroRixAddFolderActivity;
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBookmarkListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookmarkListActions implements Function0 {
    public final int kind;
    public final ElroRixBookmarkListActivity activity;

    public BookmarkListActions(ElroRixBookmarkListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ElroRixBookmarkListActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    int noFolder = ElroRixBookmarkListActivity.NO_FOLDER;
                    // The Intent carries no extras, so the started activity receives only its
                    // class.
                    activity.startActivity(new Intent(activity, ElroRixAddFolderActivity.class));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int noFolder = ElroRixBookmarkListActivity.NO_FOLDER;
                    activity.pendingFolderDeleteId.j(-1);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int noFolder = ElroRixBookmarkListActivity.NO_FOLDER;
                    // The delete goes through the executor instead of running inline, and invoke
                    // returns as soon as execute returns.
                    MainApplication.instance.executor.execute(new BookmarkDeleteTask(activity, 1));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int noFolder = ElroRixBookmarkListActivity.NO_FOLDER;
                    activity.pendingBookmarkDeleteId.j(-1);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    int noFolder = ElroRixBookmarkListActivity.NO_FOLDER;
                    MainApplication.instance.executor.execute(new BookmarkDeleteTask(activity, 0));
                    return Unit.INSTANCE;
                }
            default:
                // Any kind outside 0 to 4 ends here, such as the 5 that BookmarkListContent wires
                // to its navigation icon.
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
