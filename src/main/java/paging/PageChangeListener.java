/*
 * Registered as a ViewPager2 page callback, it shows or hides the activity's select menu item each
 * time a page becomes selected.
 */
package paging;

import androidx.viewpager2.widget.ViewPager2;

import jp.velberia.adblock.ui.bypass.BypassActivity;

/**
 * Shows the select menu item only on the URL page (page 2) of the bypass screen.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final BypassActivity activity;

    public PageChangeListener(BypassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // While the field is still null, a page selection changes nothing.
        if (activity.selectMenuItem != null) {
            activity.selectMenuItem.setVisible(position == 2);
        }
    }
}
