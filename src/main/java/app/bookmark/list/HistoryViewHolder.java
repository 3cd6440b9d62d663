/*
 * Binds the views of one history row and gives it two click listeners: kind 0 on the row container
 * to open the entry, and kind 1 on the delete button to remove it.
 */
package app.bookmark.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final HistoryAdapter adapter;
    public final ImageView iconView;
    public final TextView urlView;
    public final LinearLayout container;

    public HistoryViewHolder(HistoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = view.findViewById(ViewIds.title);
        urlView = view.findViewById(ViewIds.url);
        iconView = view.findViewById(ViewIds.icon);
        container = view.findViewById(ViewIds.linear_layout);
        // These listeners are made once per holder and read the position when clicked, so they
        // stay correct after the holder is rebound.
        container.setOnClickListener(new HistoryClickListener(this, 0));
        view.findViewById(ViewIds.delete).setOnClickListener(new HistoryClickListener(this, 1));
    }
}
