/*
 * Shows one page's apps as rows of icon, name and selection switch, backed by the public apps list
 * that FilterPagerAdapter fills and sorts. Each holder gets this same list, so a switch change is
 * written straight into the row's AppInfo item.
 */
package app.filter.ui;

import app.resources.LayoutIds;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.velberia.adblock.vpn.model.AppInfo;

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean showSystemApps = false;
    public final ArrayList<AppInfo> apps = new ArrayList<>();

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only AppListHolder rows are bound; any other holder type is left untouched.
        if (holder instanceof AppListHolder) {
            AppListHolder holder2 = (AppListHolder) holder;
            AppInfo app = apps.get(position);

            holder2.appIcon.setImageDrawable(app.appIcon);
            holder2.appName.setText(app.appName);
            holder2.appSwitch.setChecked(app.isSelected);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing apps by reference works because the list is final and only refilled in place, so
        // every holder keeps seeing the current contents.
        return new AppListHolder(
                LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_app, parent, false),
                apps
        );
    }
}
