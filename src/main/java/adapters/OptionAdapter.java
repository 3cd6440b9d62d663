/*
 * Binds six shortcut tiles from four parallel arrays indexed by position. ids, titles, icons and
 * darkIcons must keep the same length and order, since getItemCount uses ids.length alone. A
 * tile's click finds the drawer menu item with the same id and passes it to
 * MainActivity.onNavigationItemSelected, so tile and drawer item share one handler.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorResIds;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import jp.velberia.adblock.ui.main.MainActivity;

/**
 * The shortcut grid of the main screen: player, browser, allow list, history, settings and
 * support, each doing what its drawer item does. Icons and colours follow the theme (1 dark).
 */
public final class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MainActivity activity;
    /**
     * Set by the owner before refresh; 1 picks the dark icons, white text and the dark tile
     * background.
     */
    public int theme;
    /**
     * Each id must also exist in navigationView's menu, since findItem returns null for an id it
     * lacks.
     */
    public final int[] ids = {ViewIds.player, ViewIds.browser, ViewIds.bypass, ViewIds.history, ViewIds.settings, ViewIds.support};
    public final int[] titles = {StringResourceIds.option_player, StringResourceIds.option_browser, StringResourceIds.option_bypass,
            StringResourceIds.option_history, StringResourceIds.option_settings, StringResourceIds.option_support};
    public final int[] icons = {DrawableIds.plus_media_player, DrawableIds.plus_browser, DrawableIds.bypass,
            DrawableIds.history, DrawableIds.settings, DrawableIds.support};
    public final int[] darkIcons = {DrawableIds.plus_dark_media_player, DrawableIds.plus_dark_browser, DrawableIds.bypass_dark,
            DrawableIds.history_dark, DrawableIds.settings_dark, DrawableIds.support_dark};

    public OptionAdapter(MainActivity activity) {
        this.activity = activity;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ids.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_option, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        ((ImageView) view.findViewById(ViewIds.option_image)).setImageResource(theme == 1 ? darkIcons[position] : icons[position]);
        TextView text = view.findViewById(ViewIds.option_text);
        text.setText(titles[position]);
        text.setTextColor(activity.getColor(theme == 1 ? ColorResIds.white : ColorResIds.black_1));
        View layout = view.findViewById(ViewIds.option_layout);
        // Each theme has its own selector drawable as the tile background.
        layout.setBackgroundResource(theme == 1 ? DrawableResIds.selector_option_back_dark : DrawableResIds.selector_option_back);
        layout.setOnClickListener(v -> activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(ids[position])));
    }
}
