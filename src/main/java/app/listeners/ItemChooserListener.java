/*
 * Saves the chosen update period and shows it at once. The index goes to shared preferences, the
 * summary is reformatted with that entry's label, and the dialog closes.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.TextView;

import app.resources.StringResourceIds;
import jp.velberia.adblock.ui.settings.UpdateActivity;

/**
 * Single-choice listener of the update period dialog: stores the chosen index as "period_update",
 * shows its label in the summary and closes the dialog.
 */
public final class ItemChooserListener implements DialogInterface.OnClickListener {
    public final UpdateActivity activity;
    public final TextView summary;
    public final String[] entries;
    public final int kind;

    public ItemChooserListener(UpdateActivity activity, TextView summary, String[] entries, int kind) {
        this.activity = activity;
        this.summary = summary;
        this.entries = entries;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Mode 0 is Context.MODE_PRIVATE. apply writes asynchronously, so the summary updates
        // without waiting for the disk.
        activity.getSharedPreferences("block_sp", 0).edit().putInt("period_update", which).apply();
        // which must be a valid index into entries, so the dialog's items must come from this same
        // array.
        summary.setText(activity.getString(StringResourceIds.settings_period_detail, entries[which]));
        dialog.dismiss();
    }
}
