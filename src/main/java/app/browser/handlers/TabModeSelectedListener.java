/*
 * Switches the tab switcher between normal and private tabs when a TabLayout tab is selected:
 * position 0 means normal and any other position means private. A selection sets isPrivateMode,
 * shows or hides the private marker and background, recolours the pager background and both mode
 * icons, and saves the mode as "private_mode" in "block_sp". Reselecting and unselecting do
 * nothing, so only a change of tab has an effect.
 */
package app.browser.handlers;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;

import config.AppConfig;
import app.resources.ColorResIds;
import jp.velberia.adblock.ui.browser.BrowserActivity;

public final class TabModeSelectedListener implements TabLayout.OnTabSelectedListener {
    public final BrowserActivity activity;
    public final ImageView browseIcon;
    /**
     * browseValue and privateValue hold resolved colours, and they are used only when
     * AppConfig.flavor is 3.
     */
    public final TypedValue browseValue;
    public final ImageView privateIcon;
    public final TypedValue privateValue;

    public TabModeSelectedListener(BrowserActivity activity, ImageView browseIcon,
                                   TypedValue browseValue, ImageView privateIcon, TypedValue privateValue) {
        this.activity = activity;
        this.browseIcon = browseIcon;
        this.browseValue = browseValue;
        this.privateIcon = privateIcon;
        this.privateValue = privateValue;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        BrowserActivity me = activity;
        if (tab.getPosition() == 0) {
            me.isPrivateMode = false;
            me.privateImage.setVisibility(View.GONE);
            // Flavor 3 keeps the pager transparent in normal mode, and other flavors use black_1.
            me.tabPager.setBackgroundColor(me.getColor(AppConfig.flavor == 3 ? ColorResIds.transparent : ColorResIds.black_1));
            me.backgroundPrivate.setVisibility(View.INVISIBLE);
            int configValue = AppConfig.flavor;
            if (configValue == 3) {
                // For flavor 3 the two colours swap between the icons when the mode changes, so
                // the active icon always gets browseValue's colour; other flavors give the active
                // icon primary and the other gray_3.
                browseIcon.setColorFilter(browseValue.data);
                privateIcon.setColorFilter(privateValue.data);
            } else {
                browseIcon.setColorFilter(me.getColor(ColorResIds.primary));
                privateIcon.setColorFilter(me.getColor(ColorResIds.gray_3));
            }
        } else {
            me.isPrivateMode = true;
            me.privateImage.setVisibility(View.VISIBLE);
            // Private mode uses a transparent pager whatever the flavor.
            me.tabPager.setBackgroundColor(me.getColor(ColorResIds.transparent));
            me.backgroundPrivate.setVisibility(View.VISIBLE);
            int configValue = AppConfig.flavor;
            if (configValue == 3) {
                browseIcon.setColorFilter(privateValue.data);
                privateIcon.setColorFilter(browseValue.data);
            } else {
                browseIcon.setColorFilter(me.getColor(ColorResIds.gray_3));
                privateIcon.setColorFilter(me.getColor(ColorResIds.primary));
            }
        }
        // The mode is saved after the UI is updated, using apply() so the write does not block the
        // selection.
        boolean isPrivate = me.isPrivateMode;
        me.getSharedPreferences("block_sp", 0).edit().putBoolean("private_mode", isPrivate)
                .apply();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
