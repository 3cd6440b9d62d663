/*
 * Holds a blocked-request row's three text views and opens a confirmation dialog for the row's
 * domain when its block layout is tapped.
 */
package app.filter.ui;

import app.resources.StringResourceIds;
import app.resources.ViewIds;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import jp.velberia.adblock.ui.bypass.BlockListActivity;

import ui.MultiActionClickListener;

import dialogs.DialogUtils;

public final class BlockListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final BlockListActivity activity;
    public final TextView dateText;
    public final TextView domainText;
    public final TextView timeText;

    public BlockListHolder(@NonNull View itemView, BlockListActivity activity) {
        super(itemView);
        this.activity = activity;

        dateText = itemView.findViewById(ViewIds.date_text);
        domainText = itemView.findViewById(ViewIds.domain_text);
        timeText = itemView.findViewById(ViewIds.time_text);

        View blockLayout = itemView.findViewById(ViewIds.block_layout);
        blockLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ViewIds.block_layout) {
            // The domain is read from the activity's adapter at the current bound position rather
            // than from the text view, so it follows the data even after the row was rebound.
            String domain = activity.adapter.items.get(getBindingAdapterPosition()).getDomain();
            // The detail string is formatted with the domain as its argument, and the confirm
            // action goes to a MultiActionClickListener built with the activity and domain.
            DialogUtils.showConfirmDialog(
                    activity,
                    activity.getString(StringResourceIds.filter_block_dialog_title),
                    activity.getString(StringResourceIds.filter_block_dialog_detail, domain),
                    new MultiActionClickListener(4, activity, domain)
            );
        }
    }
}
