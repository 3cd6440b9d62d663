/*
 * Binds the urls list to UrlItemHolder rows, hands every row the single listener given at
 * construction, and shows or hides all row checkboxes together through showCheckboxes.
 */
package app.filter.ui;

import app.resources.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.velberia.adblock.vpn.model.UrlData;

public final class UrlListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final UrlItemListener listener;

    /**
     * Final and changed only in place, so callers such as UrlPageHolder clear and refill it rather
     * than replace it.
     */
    public final ArrayList<UrlData> urls;
    public boolean showCheckboxes = false;

    public UrlListAdapter(UrlItemListener listener) {
        this.listener = listener;
        urls = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UrlItemHolder holder2 = (UrlItemHolder) holder;
        UrlData urlItem = urls.get(position);
        holder2.urlText.setText(urlItem.url);
        holder2.urlSwitch.setChecked(urlItem.enabled);
        holder2.checkBox.setChecked(urlItem.isChecked);
        // Visibility is set on every bind, so a change to showCheckboxes reaches all rows only
        // after a data-set refresh.
        holder2.checkBox.setVisibility(showCheckboxes ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UrlItemHolder(
                LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_url, parent, false),
                listener
        );
    }
}
