/*
 * Holds the name, URL, icon and menu views of one download row, which DownloadAdapter fills on
 * each bind. A tap on the row's container goes to a FinishClickListener built with this holder and
 * code 4.
 */
package app.bookmark.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.handlers.FinishClickListener;
import app.resources.ViewIds;

public final class DownloadViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView urlView;
    public final ImageView iconView;
    public final ImageView menuButton;
    public final DownloadAdapter adapter;

    public DownloadViewHolder(final DownloadAdapter adapter, View view) {
        super(view);
        // Keeping the adapter lets click handlers built from this holder reach it.
        this.adapter = adapter;
        nameView = view.findViewById(ViewIds.name);
        urlView = view.findViewById(ViewIds.url);
        iconView = view.findViewById(ViewIds.icon);
        menuButton = view.findViewById(ViewIds.menu);
        LinearLayout container = view.findViewById(ViewIds.linear_layout);
        container.setOnClickListener(new FinishClickListener(this, 4));
    }
}
