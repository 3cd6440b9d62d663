/*
 * Supplies a two-page pager: page 0 shows the normal-tab grid and page 1 the private-tab grid,
 * each page a RecyclerView given a two-column grid layout. Both adapter fields must be assigned
 * before the pages are bound, or the grid gets a null adapter.
 */
package app.bookmark.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

public final class TabPagerAdapter extends RecyclerView.Adapter {
    public BrowserTabAdapter normalTabAdapter;
    public PrivateTabAdapter privateTabAdapter;

    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GridViewHolder) {
            GridViewHolder viewHolder = (GridViewHolder) holder;
            viewHolder.itemView.getContext();
            // A new layout manager is made on each bind because one cannot be attached to two
            // RecyclerViews; rebinding a page replaces the old one.
            final var layoutManager = new GridLayoutManager(viewHolder.itemView.getContext(), 2);
            viewHolder.gridView.setLayoutManager(layoutManager);
            // Page 0 shows the normal tabs, page 1 the private tabs
            if (position == 0) {
                viewHolder.gridView.setAdapter(normalTabAdapter);
            } else {
                viewHolder.gridView.setAdapter(privateTabAdapter);
            }
            viewHolder.gridView.setChildDrawingOrderCallback(new NoOpChildDrawingOrder());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_data_tab, parent, false));
    }
}
