/*
 * Holds the views of one normal-tab cell and routes its taps. A tap on the preview selects the tab
 * and a tap on the close button closes it, both by calling the activity with the row's current
 * adapter position.
 */
package app.bookmark.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import jp.velberia.adblock.ui.browser.BrowserActivity;

public final class BrowserTabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView previewView;
    public final ImageView iconView;
    public final TextView titleView;
    public final BrowserActivity activity;

    public BrowserTabViewHolder(View itemView, BrowserActivity activity) {
        super(itemView);
        previewView = itemView.findViewById(ViewIds.browser_tab_preview);
        iconView = itemView.findViewById(ViewIds.browser_tab_icon);
        titleView = itemView.findViewById(ViewIds.browser_tab_title);
        itemView.findViewById(ViewIds.browser_tab_close).setOnClickListener(this);
        previewView.setOnClickListener(this);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, not at bind time. It is negative while the row is
        // unbound or being changed, and such taps are dropped.
        final int position = getBindingAdapterPosition();
        if (position >= 0) {
            if (view.getId() == ViewIds.browser_tab_preview) {
                activity.selectTab(previewView, position);
            }
            else if (view.getId() == ViewIds.browser_tab_close) {
                activity.closeTab(position);
            }
        }

    }
}
