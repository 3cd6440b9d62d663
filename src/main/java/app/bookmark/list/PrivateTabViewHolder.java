/*
 * Holds one private-tab cell and sends its taps to the browser activity: the preview selects the
 * tab and the close button closes it.
 */
package app.bookmark.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import jp.velberia.adblock.ui.browser.BrowserActivity;

public final class PrivateTabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView previewView;
    public final ImageView iconView;
    public final TextView titleView;
    public final BrowserActivity activity;

    public PrivateTabViewHolder(View itemView, BrowserActivity activity) {
        super(itemView);
        previewView = itemView.findViewById(ViewIds.browser_tab_preview);
        iconView = itemView.findViewById(ViewIds.browser_tab_icon);
        titleView = itemView.findViewById(ViewIds.browser_tab_title);
        itemView.findViewById(ViewIds.browser_tab_close).setOnClickListener(this);
        // The holder itself handles both views and tells them apart by view id in onClick.
        previewView.setOnClickListener(this);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A negative binding position means the row has no current adapter position, for example
        // after removal. The tap is then ignored rather than passed on with an invalid index.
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
