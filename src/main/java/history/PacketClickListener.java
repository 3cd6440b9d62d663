/*
 * Both kinds share one listener class; kind is fixed at construction, and any value other than 0
 * takes the dialog path.
 */
package history;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.resources.StringResourceIds;
import jp.velberia.adblock.ui.data.PacketDataActivity;

/**
 * Kind 0: the toolbar back arrow. Kind 1: picks the period of the chart and redraws it.
 */
public final class PacketClickListener implements View.OnClickListener {
    public final PacketDataActivity activity;
    public final int kind;

    public PacketClickListener(PacketDataActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        // The dialog opens with the current period checked. A pick writes period, sets selectText
        // to the label at the same index, redraws and then dismisses. Backing out without a pick
        // leaves everything as it was.
        new AlertDialog.Builder(activity).setTitle(StringResourceIds.history_select_title)
                .setSingleChoiceItems(activity.periodLabels, activity.period, (dialog, which) -> {
                    activity.period = which;
                    activity.selectText.setText(activity.periodLabels[which]);
                    activity.updateChart();
                    dialog.dismiss();
                }).show();
    }
}
