/*
 * Drives a three-page pager in which two pages list apps, split by whether each is a system app,
 * and the third lists URLs. The full apps and urls lists live here, and each bind copies the
 * matching items into the page's own adapter and refreshes it. The same AppInfo and UrlData
 * objects are copied, so switch and flag changes made on a page land on the items in these lists
 * too.
 */
package app.filter.ui;

import app.platform.CollatorComparator;

import app.resources.LayoutIds;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import jp.velberia.adblock.vpn.model.AppInfo;
import jp.velberia.adblock.vpn.model.UrlData;

public final class FilterPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set to the most recently created URL page holder; stays null until that page is first
     * created.
     */
    public UrlPageHolder urlPage;
    public final ArrayList<AppInfo> apps = new ArrayList<>();
    public final ArrayList<UrlData> urls = new ArrayList<>();

    public FilterPagerAdapter() {
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    // Pages 0 and 1 list user and system apps, page 2 lists URLs
    @Override
    public int getItemViewType(int position) {
        // View type 0 builds an AppPageHolder and 1 a UrlPageHolder, so pages 0 and 1 can reuse
        // each other's holder.
        return position == 2 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppPageHolder) {
            AppPageHolder holder2 = (AppPageHolder) holder;
            // Position 1 shows system apps and 0 user apps; the flag is set on every bind because
            // a holder may move between the two pages.
            holder2.appAdapter.showSystemApps = position == 1;

            ArrayList<AppInfo> filteredList = new ArrayList<>();
            for (AppInfo item : apps) {
                // Keeps an item when its isSystemApp equals the page's flag, e.g. on page 1 only
                // system apps pass.
                if ((holder2.appAdapter.showSystemApps && item.isSystemApp) ||
                        (!holder2.appAdapter.showSystemApps && !item.isSystemApp)) {

                    filteredList.add(item);
                }
            }

            holder2.appAdapter.apps.clear();
            holder2.appAdapter.apps.addAll(filteredList);

            Collator collator = Collator.getInstance(Locale.JAPANESE);
            // Rows are ordered with a Japanese-locale Collator whatever the device locale.
            Collections.sort(holder2.appAdapter.apps, new CollatorComparator(collator, 3));
            holder2.appAdapter.notifyDataSetChanged();
        } else if (holder instanceof UrlPageHolder) {
            UrlPageHolder holder2 = (UrlPageHolder) holder;
            holder2.urlAdapter.urls.clear();
            holder2.urlAdapter.urls.addAll(urls);
            holder2.urlAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            holder = new AppPageHolder(
                    LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_list_page, parent, false)
            );
        } else {
            UrlPageHolder holder2 = new UrlPageHolder(
                    LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_url_list_page, parent, false)
            );
            holder = holder2;
            urlPage = holder2;
        }
        return holder;
    }
}
