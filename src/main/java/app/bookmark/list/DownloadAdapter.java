/*
 * Backs a RecyclerView of downloads with two lists: allItems holds every entry, and displayedItems
 * holds those currently shown. Row count, binding and the menu actions all index into
 * displayedItems. filter rebuilds displayedItems from allItems and refreshes the view. Each row's
 * menu button opens the download popup through MenuOpenListener with kind 2, carrying the shown
 * position.
 */
package app.bookmark.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.TaggedHolder;
import app.resources.DrawableIds;
import app.resources.LayoutIds;

import java.util.ArrayList;
import java.util.Iterator;

import jp.velberia.adblock.ui.browser.DownloadListActivity;
import jp.velberia.adblock.ui.browser.model.DownloadData;

public final class DownloadAdapter extends RecyclerView.Adapter {
    /**
     * controller.value is the DownloadListActivity; DownloadMenuItemListener reaches the activity
     * and its adapter through it.
     */
    public final TaggedHolder controller;
    public final ArrayList displayedItems;
    public final ArrayList allItems;
    public final DownloadListActivity activity;
    public DownloadAdapter(DownloadListActivity activity, TaggedHolder controller) {
        this.activity = activity;
        this.displayedItems = new ArrayList();
        this.allItems = new ArrayList();
        this.controller = controller;
    }

    @Override
    public final int getItemCount() {
        return displayedItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadViewHolder viewHolder = (DownloadViewHolder)holder;
        DownloadData data = (DownloadData)displayedItems
                .get(position);
        int status = data.getStatus();
        // Status 1 shows the finished icon; any other status shows the in-progress icon.
        if(status == 1 ){
            viewHolder.iconView.setImageResource(DrawableIds.downloaded);
        } else {
            viewHolder.iconView.setImageResource(DrawableIds.progress);
        }
        String nameString = data.getName();
        viewHolder.nameView.setText(nameString);
        String urlString = data.getUrl();
        viewHolder.urlView.setText(urlString);
        // Kind 2 falls to MenuOpenListener's default branch, which builds the download menu;
        // position indexes displayedItems, not allItems.
        MenuOpenListener menuOpenListener = new MenuOpenListener(
                this, viewHolder, position, 2);
        viewHolder.menuButton.setOnClickListener(menuOpenListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DownloadViewHolder(this, LayoutInflater
                .from(viewGroup.getContext()).inflate(LayoutIds.item_download, viewGroup, false));
    }

    // Shows the downloads whose name or URL contains the search text, ignoring case
    public final void filter(String search) {
        ArrayList filtered = new ArrayList();
        // An empty query shows every download; a null query throws on isEmpty.
        if(search.isEmpty()) {
            filtered.addAll(allItems);
        } else {
            // The query and both fields are lowercased with the default locale, so "PDF" matches
            // "file.pdf".
            String lowerCaseQuery = search.toLowerCase();
            Iterator iterator = allItems.iterator();

            while(iterator.hasNext()) {
                DownloadData item = (DownloadData)iterator.next();
                if(item.getName().toLowerCase().contains(lowerCaseQuery) || item.getUrl().toLowerCase().contains(lowerCaseQuery)) {
                    filtered.add(item);
                }
            }
        }

        // The result is built in a separate list first and then copied in, so displayedItems stays
        // the same final instance that the menu listeners read through activity.adapter.
        this.displayedItems.clear();
        this.displayedItems.addAll(filtered);
        notifyDataSetChanged();
    }
}
