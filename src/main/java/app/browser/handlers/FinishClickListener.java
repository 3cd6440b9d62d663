/*
 * Shared click handler that closes a screen or acts on a row, chosen by an action code and an
 * untyped target fixed at construction. Most codes cast target to one activity class and finish
 * it. Code 4 opens a downloaded file for a list row, and the default branch handles back
 * navigation inside the YouTube task screen. Only the caller keeps the code and target type in
 * step: a mismatched pair fails with ClassCastException at click time, not when the listener is
 * built.
 */
package app.browser.handlers;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialDatePicker;

import app.bookmark.list.DownloadViewHolder;
import app.logging.TaggedHolder;
import app.youtube2.YoutubeListFragment;

import jp.velberia.adblock.ui.browser.BookmarkFolderListActivity;
import jp.velberia.adblock.ui.browser.BookmarkListActivity;
import jp.velberia.adblock.ui.browser.BrowserAddFolderActivity;
import jp.velberia.adblock.ui.browser.DownloadListActivity;
import jp.velberia.adblock.ui.browser.model.DownloadData;
import jp.velberia.adblock.ui.bypass.BlockListActivity;
import jp.velberia.adblock.ui.bypass.BypassActivity;
import jp.velberia.adblock.ui.bypass.FilterActivity;
import jp.velberia.adblock.ui.data.HistoryActivity;
import jp.velberia.adblock.ui.debug.DebugActivity;
import jp.velberia.adblock.ui.notification.NotificationActivity;
import jp.velberia.adblock.ui.notification.NotificationDetailActivity;
import jp.velberia.adblock.ui.serial.SerialCodeConfirmActivity;
import jp.velberia.adblock.ui.serial.SerialGuideActivity;
import jp.velberia.adblock.ui.settings.BackupActivity;
import jp.velberia.adblock.ui.settings.ParentControlActivity;
import jp.velberia.adblock.ui.settings.SettingsActivity;
import jp.velberia.adblock.ui.settings.SettingsBlockActivity;
import jp.velberia.adblock.ui.settings.SettingsNormalActivity;
import jp.velberia.adblock.ui.settings.UpdateActivity;
import jp.velberia.adblock.ui.support.AppInfoActivity;
import jp.velberia.adblock.ui.support.SupportActivity;
import jp.velberia.adblock.ui.youtube.YoutubeGuideActivity;
import jp.velberia.adblock.ui.youtube.YoutubeTaskActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Held as Object so one listener class can serve activities, a view holder and a fragment; its
     * real type depends on action.
     */
    public final Object target;

    public FinishClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Read once into a local; every branch casts this same reference to the type its code
        // expects.
        Object target = this.target;
        switch (action) {
            // Codes 0 to 3 close the bookmark folder list, bookmark list, add-folder and download
            // list screens.
            case 0:
                int folderListState = BookmarkFolderListActivity.DEFAULT_FOLDER_LIST_STATE;
                ((BookmarkFolderListActivity) target).finish();
                break;
            case 1:
                int selection = BookmarkListActivity.DEFAULT_SELECTION;
                ((BookmarkListActivity) target).finish();
                break;
            case 2:
                int parent = BrowserAddFolderActivity.DEFAULT_PARENT;
                ((BrowserAddFolderActivity) target).finish();
                break;
            case 3:
                int downloadInitial = DownloadListActivity.INITIAL_VALUE;
                ((DownloadListActivity) target).finish();
                break;
            case 4:
                // Code 4 expects target to be a row holder in the download list, not an activity.
                DownloadViewHolder downloadViewHolder = (DownloadViewHolder) target;
                TaggedHolder callback = downloadViewHolder.adapter.controller;
                // The holder's layout position is read at click time, so it follows rows that
                // moved after binding; it indexes the adapter's displayedItems list.
                int layoutPosition = downloadViewHolder.getLayoutPosition();
                // The controller's value field must hold the owning DownloadListActivity, or this
                // cast fails.
                DownloadListActivity downloadListActivity = (DownloadListActivity) callback.value;
                downloadListActivity.openFile((DownloadData) downloadListActivity.adapter.displayedItems.get(layoutPosition));
                break;
            // Codes 5 to 7 close the block list, bypass and filter screens.
            case 5:
                int blockListDefault = BlockListActivity.defaultValue;
                ((BlockListActivity) target).finish();
                break;
            case 6:
                int bypassInitial = BypassActivity.defaultValue;
                ((BypassActivity) target).finish();
                break;
            case 7:
                int filterDefault = FilterActivity.defaultValue;
                ((FilterActivity) target).finish();
                break;
            // Codes 13 to 27 each close one history, debug, notification, serial, settings,
            // update, support or guide screen. Codes 8 to 12 have no case here, so they reach the
            // default branch.
            case 13:
                int tabIndex = HistoryActivity.DEFAULT_TAB_INDEX;
                ((HistoryActivity) target).finish();
                break;
            case 14:
                int debugDefault = DebugActivity.defaultValue;
                ((DebugActivity) target).finish();
                break;
            case 15:
                int notificationDefault = NotificationActivity.defaultValue;
                ((NotificationActivity) target).finish();
                break;
            case 16:
                int notificationDetailDefault = NotificationDetailActivity.defaultValue;
                ((NotificationDetailActivity) target).finish();
                break;
            case 17:
                int serialCodeDefault = SerialCodeConfirmActivity.defaultValue;
                ((SerialCodeConfirmActivity) target).finish();
                break;
            case 18:
                int serialGuideDefault = SerialGuideActivity.defaultValue;
                ((SerialGuideActivity) target).finish();
                break;
            case 19:
                int backupCode = BackupActivity.DEFAULT_CODE;
                ((BackupActivity) target).finish();
                break;
            case 20:
                int parentControlCode = ParentControlActivity.DEFAULT_CODE;
                ((ParentControlActivity) target).finish();
                break;
            case 21:
                int settingsCode = SettingsActivity.DEFAULT_CODE;
                ((SettingsActivity) target).finish();
                break;
            case 22:
                int settingsBlockCode = SettingsBlockActivity.DEFAULT_CODE;
                ((SettingsBlockActivity) target).finish();
                break;
            case 23:
                int normalType = SettingsNormalActivity.DEFAULT_TYPE;
                ((SettingsNormalActivity) target).finish();
                break;
            case 24:
                int updateIndex = UpdateActivity.DEFAULT_INDEX;
                ((UpdateActivity) target).finish();
                break;
            case 25:
                int appInfoState = AppInfoActivity.INITIAL_STATE;
                ((AppInfoActivity) target).finish();
                break;
            case 26:
                String string = SupportActivity.feedbackEmail;
                ((SupportActivity) target).finish();
                break;
            case 27:
                int guideIndex = YoutubeGuideActivity.defaultIndex;
                ((YoutubeGuideActivity) target).finish();
                break;
            // The default branch expects a YoutubeListFragment: requireActivity throws
            // IllegalStateException when the fragment is not attached, and the cast assumes its
            // host is YoutubeTaskActivity.
            default:
                YoutubeTaskActivity youtubeTaskActivity = (YoutubeTaskActivity) ((YoutubeListFragment) target).requireActivity();
                // When pendingBack is set, the press returns to the current fragment instead of
                // leaving. The flag is cleared first, so a following press finishes the activity
                // unless the flag is set again.
                if (youtubeTaskActivity.pendingBack) {
                    youtubeTaskActivity.pendingBack = false;
                    youtubeTaskActivity.showCurrentFragment();
                    break;
                } else {
                    // With no pending back step, the whole YouTube task screen closes.
                    youtubeTaskActivity.finish();
                    break;
                }
        }
    }
}
