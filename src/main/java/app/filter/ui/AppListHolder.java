/*
 * Holds one app row's views and turns each switch toggle into a write on the matching
 * AppInfo.isSelected in the list it shares with AppListAdapter.
 */
package app.filter.ui;

import app.resources.ViewIds;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.velberia.adblock.vpn.model.AppInfo;

public final class AppListHolder extends RecyclerView.ViewHolder
        implements CompoundButton.OnCheckedChangeListener {

    public final ImageView appIcon;
    public final TextView appName;
    public final SwitchCompat appSwitch;
    public final ArrayList<AppInfo> apps;

    public AppListHolder(@NonNull View itemView, ArrayList<AppInfo> apps) {
        super(itemView);
        appIcon = itemView.findViewById(ViewIds.app_icon);
        appName = itemView.findViewById(ViewIds.app_name);
        appSwitch = itemView.findViewById(ViewIds.app_switch);
        // The holder itself is the listener, so one instance serves every app this recycled row
        // shows over time.
        appSwitch.setOnCheckedChangeListener(this);
        this.apps = apps;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int adapterPosition = getAdapterPosition();
        // getAdapterPosition returns -1 when the row is not tied to an item, and the write is
        // skipped then rather than indexing out of range.
        if (adapterPosition >= 0) apps.get(adapterPosition).isSelected = isChecked;
    }
}
