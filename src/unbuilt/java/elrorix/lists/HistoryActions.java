/*
 * Maps the history screen's callbacks to state changes on the captured activity, chosen by kind.
 * Kinds 0 and 1 set showDeleteDialog to true or false. Kind 2 hides the dialog, raises showSheet
 * and queues HistoryTask(activity, 1). Kind 3 leaves select mode, kind 4 finishes the activity,
 * and any other kind enters select mode.
 */
package elrorix.lists;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserHistoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HistoryActions implements Function0 {
    public final int kind;
    public final ElroRixBrowserHistoryActivity activity;

    public HistoryActions(ElroRixBrowserHistoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ElroRixBrowserHistoryActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    int defaultCode = ElroRixBrowserHistoryActivity.defaultCode;
                    Boolean flag = Boolean.TRUE;
                    activity.showDeleteDialog.setValue(flag);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int defaultCode = ElroRixBrowserHistoryActivity.defaultCode;
                    Boolean flag = Boolean.FALSE;
                    activity.showDeleteDialog.setValue(flag);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int defaultCode = ElroRixBrowserHistoryActivity.defaultCode;
                    // The dialog is hidden and showSheet raised on the calling thread before
                    // HistoryTask(activity, 1) is handed to MainApplication.instance.executor, so
                    // both flags are already set when the task is queued.
                    Boolean flag = Boolean.FALSE;
                    activity.showDeleteDialog.setValue(flag);
                    Boolean flag2 = Boolean.TRUE;
                    activity.showSheet.setValue(flag2);
                    MainApplication.instance.executor.execute(new HistoryTask(activity, 1));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int defaultCode = ElroRixBrowserHistoryActivity.defaultCode;
                    Boolean flag = Boolean.FALSE;
                    activity.selectMode.setValue(flag);
                    // filteredItems is cleared together with turning selectMode off. Entering
                    // select mode again through the default kind therefore starts from an empty
                    // collection.
                    activity.filteredItems.clear();
                    return Unit.INSTANCE;
                }
            case 4:
                activity.finish();
                return Unit.INSTANCE;
            default:
                {
                    int defaultCode = ElroRixBrowserHistoryActivity.defaultCode;
                    Boolean flag = Boolean.TRUE;
                    activity.selectMode.setValue(flag);
                    return Unit.INSTANCE;
                }
        }
    }
}
