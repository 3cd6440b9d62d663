/*
 * Builds one app page by wiring its vertical list to its own AppListAdapter, which
 * FilterPagerAdapter later fills with that page's apps.
 */
package app.filter.ui;

import app.resources.ViewIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class AppPageHolder extends RecyclerView.ViewHolder {
    /**
     * Created with the holder, so each page holder keeps one list adapter across rebinds.
     */
    public final AppListAdapter appAdapter = new AppListAdapter();

    public AppPageHolder(@NonNull View itemView) {
        super(itemView);
        RecyclerView list = itemView.findViewById(ViewIds.app_list);
        list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        list.setAdapter(appAdapter);
    }
}
