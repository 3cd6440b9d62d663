/*
 * Feeds a RecyclerView of exactly five pages from pagerData. The owner assigns theme and
 * pagerData, then calls refresh or updatePage, since setting the fields notifies nothing. Each
 * bind picks the page's PagerData and colours its three counters for the theme. It also sets a
 * click that starts HistoryActivity with tab_index equal to the page position.
 */
package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorResIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import jp.velberia.adblock.ui.data.HistoryActivity;
import jp.velberia.adblock.vpn.model.PagerData;

/**
 * The five counter pages (today, yesterday, 7 days, 30 days, last month): blocked count, saved
 * traffic and saved time, in the text colour of the theme (1 dark). A tap opens the history on
 * that page. Pages without data yet show zeros.
 */
public final class DataPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int theme;
    public PagerData[] pagerData;

    public void refresh() {
        notifyDataSetChanged();
    }

    public void updatePage(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // Fixed at five, so positions 0 to 4 index pagerData directly.
        return 5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the child views
        // are looked up again on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_data_page, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // A null array or empty slot falls back to a fresh PagerData instead of failing.
        PagerData data = pagerData == null || pagerData[position] == null ? new PagerData() : pagerData[position];
        // Any theme value other than 1 uses black_1.
        int color = view.getContext().getColor(theme == 1 ? ColorResIds.white : ColorResIds.black_1);
        TextView count = view.findViewById(ViewIds.block_count);
        TextView traffic = view.findViewById(ViewIds.saved_traffic);
        TextView time = view.findViewById(ViewIds.saved_time);
        count.setText(data.getCountString());
        traffic.setText(data.getSavedTrafficString(view.getContext()));
        time.setText(data.getSavedTimeString(view.getContext()));
        count.setTextColor(color);
        traffic.setTextColor(color);
        time.setTextColor(color);
        view.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), HistoryActivity.class).putExtra("tab_index", position)));
    }
}
