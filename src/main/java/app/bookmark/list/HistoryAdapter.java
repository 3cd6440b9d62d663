/*
 * Shows browsing history rows and narrows them by search text. allItems holds the full list and
 * items the shown subset; filter rebuilds items from allItems, and every bind and position lookup
 * in this package reads items. Each bound row gets its title, url, an icon loaded by Glide from
 * the app's images folder, and a fresh long-press listener that carries that row's position and
 * entry.
 */
package app.bookmark.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;

import app.resources.LayoutIds;
import library.BrowserHostInvoker;
import jp.velberia.adblock.ui.browser.BrowserHistoryActivity;
import jp.velberia.adblock.ui.browser.model.BrowserHistoryData;

public final class HistoryAdapter extends RecyclerView.Adapter {
    public final BrowserHostInvoker presenter;
    public final BrowserHistoryActivity activity;
    /**
     * Rows currently on screen; the positions passed to listeners index this list.
     */
    public final ArrayList items;
    public final ArrayList allItems;

    public HistoryAdapter(BrowserHistoryActivity activity, BrowserHostInvoker presenter) {
        this.activity = activity;
        items = new ArrayList<BrowserHistoryData>();
        allItems = new ArrayList<BrowserHistoryData>();
        this.presenter = presenter;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        final BrowserHistoryData data = (BrowserHistoryData) items.get(position);


        final Context context = activity;
        String iconPath = context.getFilesDir() + "/images/";
        iconPath += data.getIcon();

        var file = new File(iconPath);


        final String title = data.getTitle();
        viewHolder.titleView.setText(title);
        final String url = data.getUrl();
        viewHolder.urlView.setText(url);
        final RequestManager requestManager = Glide.with(context);
        requestManager.load(file).into(viewHolder.iconView);

        // The listener is replaced on each bind because it holds the bound position and entry,
        // which change when the holder is recycled.
        HistoryLongClickListener longClickListener = new HistoryLongClickListener(this, viewHolder, position, data);
        viewHolder.container.setOnLongClickListener(longClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_browser_history, parent, false));
    }

    /**
     * Matching is a case-insensitive substring test on url or title: the text News keeps an entry
     * titled Daily news. Empty text restores all entries, and a null argument throws. The full
     * refresh is used because any number of rows may shift.
     */
    public final void filter(String string) {
        final ArrayList result = new ArrayList<BrowserHistoryData>();
        if (string.isEmpty()) {
            result.addAll(allItems);
        } else {
            final String lowerCaseString = string.toLowerCase();
            for (BrowserHistoryData data : (ArrayList<BrowserHistoryData>) allItems) {
                if (data.getUrl().toLowerCase().contains(lowerCaseString) || data.getTitle().toLowerCase().contains(lowerCaseString)) {
                    result.add(data);
                }
            }
        }
        items.clear();
        items.addAll(result);
        notifyDataSetChanged();
    }

}
