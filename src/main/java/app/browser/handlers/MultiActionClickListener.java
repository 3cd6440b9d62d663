/*
 * Click handler shared by three screens, where the action code decides what extra and view hold.
 * Action 0 saves a bookmark's edited name and URL. Action 1 stores the chosen browser homepage in
 * preferences and confirms it with a dialog. Any other action opens the update-period chooser. The
 * caller must pair each code with the matching activity and widget types, or the casts fail at
 * click time.
 */
package app.browser.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.base.BaseActivity;
import jp.velberia.adblock.ui.browser.BookmarkEditActivity;
import jp.velberia.adblock.ui.browser.BrowserSettingActivity;
import jp.velberia.adblock.ui.settings.UpdateActivity;

import androidx.appcompat.app.AlertDialog;
import app.resources.StringResourceIds;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.settings.helper.BlockSettingsHelper;

import app.listeners.ItemChooserListener;
import dialogs.DialogUtils;

public final class MultiActionClickListener implements View.OnClickListener  {
    public final int action;
    public final BaseActivity activity;
    public final Object extra;
    public final TextView view;

    /**
     * Mind the argument order: extra comes before the TextView, and the action code is last.
     */
    public MultiActionClickListener(BaseActivity activity, Object extra, TextView textView, int i) {
        this.activity = activity;
        this.extra = extra;
        this.view = textView;
        this.action = i;
    }

    @Override
    public void onClick(View clickedView) {
        Object obj = extra;
        TextView textView = view;
        BaseActivity baseActivity = activity;
        switch (action) {
            case 0:
                BookmarkEditActivity bookmarkEditActivity = (BookmarkEditActivity) baseActivity;
                // extra holds the name field and view holds the URL field; both are read at click
                // time and written to the in-memory bookmark before the DAO update.
                bookmarkEditActivity.bookmark.setName(((TextInputEditText) obj).getText().toString());
                bookmarkEditActivity.bookmark.setUrl(((TextInputEditText) textView).getText().toString());
                DaoManager.instance.updateBookmark(bookmarkEditActivity.bookmark);
                bookmarkEditActivity.finish();
                return;
            case 1:
                BrowserSettingActivity browserSettingActivity = (BrowserSettingActivity) baseActivity;
                // Each fixed radio button maps to a stored value; the original-start option stores
                // the literal string default rather than a URL.
                int checkedRadioButtonId = browserSettingActivity.homepageGroup.getCheckedRadioButtonId();
                // If no branch matches, for example when no button is checked and the custom
                // button is off, an empty string is saved.
                String str = "";
                if (checkedRadioButtonId == ViewIds.homepage_start_original) {
                    str = "default";
                } else if (checkedRadioButtonId == ViewIds.homepage_start_home) {
                    str = "https://home.example/";
                } else if (checkedRadioButtonId == ViewIds.homepage_yahoo) {
                    str = "https://www.yahoo.co.jp";
                } else if (checkedRadioButtonId == ViewIds.homepage_google) {
                    str = "https://www.google.com/";
                } else if (((RadioButton) obj).isChecked()) {
                    str = ((EditText) textView).getText().toString();
                }
                // Written to the block_sp preferences under browser_homepage; apply updates memory
                // at once and writes to disk asynchronously.
                browserSettingActivity.getSharedPreferences("block_sp", 0).edit().putString("browser_homepage", str).apply();
                String string = browserSettingActivity.getString(StringResourceIds.browser_homepage_dialog_title);
                String string2 = browserSettingActivity.getString(StringResourceIds.browser_homepage_dialog_message);
                // The confirmation button's listener receives the saved value str, with code 3
                // choosing its behaviour in that class.
                ui.MultiActionClickListener listener = new ui.MultiActionClickListener(3, browserSettingActivity, str);
                // A theme value of 0 picks the day dialog style; any other value picks the night
                // style.
                int theme = BlockSettingsHelper.getTheme(browserSettingActivity) == 0 ? StyleIds.TextAlertDialogTheme : StyleIds.TextAlertDialogThemeNight;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(browserSettingActivity, theme);
                dialogBuilder.setTitle(string);
                dialogBuilder.setMessage(string2);
                dialogBuilder.setPositiveButton(android.R.string.ok, listener);
                dialogBuilder.create().show();
                return;
            default:
                int defaultIndex = UpdateActivity.DEFAULT_INDEX;
                int settings_period_dialog_title = StringResourceIds.settings_period_dialog_title;
                UpdateActivity updateActivity = (UpdateActivity) baseActivity;
                String string3 = updateActivity.getString(settings_period_dialog_title);
                // The stored update period is passed to the single-choice dialog with the entry
                // labels from extra; ItemChooserListener gets the same entries and view, with code
                // 10.
                int period = BlockSettingsHelper.getPeriodUpdate(updateActivity);
                String[] entries = (String[]) obj;
                DialogUtils.showSingleChoiceDialog(updateActivity, string3, period, entries, new ItemChooserListener(updateActivity, textView, entries, 10));
                return;
        }
    }
}
