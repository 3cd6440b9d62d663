/*
 * Static builders for the classic screens' alert, progress, input and choice dialogs, plus toasts
 * and one service request. Each method builds and shows its dialog at once. Only
 * showProgressDialog returns one, which the caller must dismiss. Cancel buttons carry no listener,
 * so they only close their dialog.
 */
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import app.resources.StringResourceIds;
import ui.BackKeyDismissListener;
import ui.StringCallback;

/**
 * The classic screens' dialogs and toasts.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Activity activity, String message) {
        // A single OK button that only closes, used for result and error messages such as those in
        // d_2.
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * A message with a button (buttonRes) that runs listener, and a cancel button.
     */
    public static void showDialog(Activity activity, String message, int buttonRes,
                                  DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(buttonRes, listener)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static void showDialog(Activity activity, String message, int buttonRes, Runnable action) {
        // Wraps a Runnable as a click listener; the dialog and button arguments are ignored.
        showDialog(activity, message, buttonRes, (dialog, which) -> action.run());
    }

    /**
     * OK runs listener; cancel only closes.
     */
    public static void showConfirmDialog(Activity activity, String message,
                                         DialogInterface.OnClickListener listener) {
        showDialog(activity, message, android.R.string.ok, listener);
    }

    public static void showConfirmDialog(Activity activity, String title, String message,
                                         DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * A shown "loading" dialog that the back key cannot close; the caller dismisses it.
     */
    public static ProgressDialog showProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(StringResourceIds.loading));
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new BackKeyDismissListener());
        dialog.show();
        return dialog;
    }

    /**
     * Tells that the edited list was saved (shown while the screen closes).
     */
    public static void showSaveDialog(Activity activity) {
        // A toast rather than a dialog, so it stays visible while the activity finishes.
        Toast.makeText(activity, StringResourceIds.filter_save_over, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks for a URL, starting from url (null for a new one). Non-empty input goes to callback
     * without its scheme.
     */
    public static void showUrlInputDialog(Activity activity, String url, StringCallback callback) {
        EditText input = new EditText(activity);
        input.setHint(StringResourceIds.filter_dialog_hint);
        input.setSingleLine();
        // Editing passes the current URL; null leaves the field empty with the hint showing.
        if (url != null) {
            input.setText(url);
        }
        new AlertDialog.Builder(activity).setTitle(StringResourceIds.filter_dialog_title).setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = input.getText().toString();
                    // Empty input is ignored and callback never runs.
                    if (!TextUtils.isEmpty(text)) {
                        callback.onInput(text.contains("://") ? text.substring(text.indexOf("://") + 3) : text);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static void showSingleChoiceDialog(Activity activity, String title, int checked, String[] items,
                                              DialogInterface.OnClickListener listener) {
        // checked is the preselected index (-1 for none). listener fires on each tap, and since
        // there is no OK button, closing after a choice is left to it.
        new AlertDialog.Builder(activity).setTitle(title).setSingleChoiceItems(items, checked, listener)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * Restarts a running VPN so a changed setting takes effect; a stopped VPN stays stopped.
     */
    public static void refresh(Context context) {
        // Addresses the service by class name, with stop_vpn and restart sent together in one
        // intent.
        context.startService(new Intent().setClassName(context, "jp.velberia.adblock.vpn.BlockService")
                .putExtra("stop_vpn", true).putExtra("restart", true));
    }
}
