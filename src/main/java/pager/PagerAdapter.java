/*
 * Binds five fixed pages, each filled from the matching slot of pages, or from an empty PagerData
 * when that slot or the whole array is null. A caller replaces pages and then calls refresh so
 * that every page binds again. On each page the three figure rows open PacketDataActivity, passing
 * the chart type under "type" and the page position under "period".
 */
package pager;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import jp.velberia.adblock.ui.data.PacketDataActivity;
import jp.velberia.adblock.vpn.model.PagerData;

/**
 * The history pages, one per period (today, yesterday, 7 days, 30 days, last month): blocked
 * count, saved traffic and saved time, each opening its chart (type 0, 1, 2) for that period.
 */
public final class PagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public PagerData[] pages;

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count is fixed at five whatever pages holds, so pages is indexed by positions 0 to
        // 4.
        return 5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_history, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        PagerData data = pages == null || pages[position] == null ? new PagerData() : pages[position];
        ((TextView) view.findViewById(ViewIds.block_count)).setText(data.getCountString());
        ((TextView) view.findViewById(ViewIds.saved_traffic)).setText(data.getSavedTrafficString(view.getContext()));
        ((TextView) view.findViewById(ViewIds.saved_time)).setText(data.getSavedTimeString(view.getContext()));
        int[] layouts = {ViewIds.count_layout, ViewIds.traffic_layout, ViewIds.time_layout};
        for (int type = 0; type != 3; type++) {
            // A copy of the loop variable, since a lambda may only capture effectively final
            // locals.
            int chartType = type;
            view.findViewById(layouts[type]).setOnClickListener(v -> v.getContext().startActivity(
                    new Intent(v.getContext(), PacketDataActivity.class).putExtra("type", chartType).putExtra("period", position)));
        }
    }
}
