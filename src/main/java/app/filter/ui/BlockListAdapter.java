/*
 * Lists blocked requests from items as rows showing domain and time, with a date header above the
 * first row of each day. Rows are built as BlockListHolder with the owning activity, which reads
 * this same items list when a row is tapped.
 */
package app.filter.ui;

import app.resources.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import jp.velberia.adblock.ui.bypass.BlockListActivity;
import jp.velberia.adblock.vpn.model.PacketData;

import app.adblock.util.ElroRixUtilsKt;

public final class BlockListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BlockListActivity activity;

    public final ArrayList<PacketData> items = new ArrayList<>();
    /**
     * Both formats take the device locale once, at construction.
     */
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat timeFormat;

    public BlockListAdapter(BlockListActivity activity) {
        this.activity = activity;
        dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BlockListHolder holder2 = (BlockListHolder) holder;
        PacketData data = items.get(position);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(data.getTimestamp());

        TextView dateText = holder2.dateText;
        // The date header is shown only on the first entry of each day
        if (position == 0 ||
                !ElroRixUtilsKt.isSameDay(items.get(position).getTimestamp(),
                        items.get(position - 1).getTimestamp())) {

            // Only neighbouring rows are compared, so days are grouped correctly only while items
            // is in time order; e.g. rows at 23:50 and at 00:10 the next day give the second row a
            // header.
            dateText.setVisibility(View.VISIBLE);
            dateText.setText(dateFormat.format(c.getTime()));
        } else {
            // The header must be reset because a recycled row may still show one; GONE also
            // removes its space.
            dateText.setVisibility(View.GONE);
        }
        holder2.domainText.setText(data.getDomain());
        holder2.timeText.setText(timeFormat.format(c.getTime()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BlockListHolder(
                LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_block_list, parent, false),
                activity
        );
    }
}
