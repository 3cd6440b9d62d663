/*
 * Holds the inner RecyclerView of one pager page, which TabPagerAdapter fills with a grid of tabs.
 */
package app.bookmark.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class GridViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView gridView;

    public GridViewHolder(View itemView) {
        super(itemView);
        gridView = itemView.findViewById(ViewIds.browser_grid);
    }
}
