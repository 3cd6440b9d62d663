/*
 * Supplies the tab labels for a TabLayoutMediator, choosing between two fixed title sets by kind.
 */
package callbacks;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.resources.StringResourceIds;

/**
 * Tab titles: kind 23 the bypass pages (user apps, system apps, URLs), any other kind the five
 * data periods (today, yesterday, week, month, last month).
 */
public final class ScheduleCallbackAdapter implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public ScheduleCallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // position indexes the chosen array directly, so the pager must have three pages for kind
        // 23 and five otherwise; a higher position throws ArrayIndexOutOfBoundsException.
        tab.setText(kind == 23
                ? new int[]{StringResourceIds.filter_user_app, StringResourceIds.filter_system_app,
                        StringResourceIds.filter_white_list_url}[position]
                : new int[]{StringResourceIds.tab_day, StringResourceIds.tab_yesterday, StringResourceIds.tab_week,
                        StringResourceIds.tab_month, StringResourceIds.tab_last_month}[position]);
    }
}
