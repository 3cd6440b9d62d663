/*
 * Sets up a tabbed screen: the toolbar gets a title and up navigation, a ViewPager2 backed by
 * PagerAdapter is linked to the TabLayout through a TabLayoutMediator, and the page named by the
 * "tab_index" intent extra (0 if absent) is selected. It then shows a progress dialog and runs a
 * TaskRunner, given this activity and that dialog, on the application's executor.
 */
package jp.velberia.adblock.ui.data;

import app.task.TaskRunner;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import app.browser.handlers.FinishClickListener;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import pager.PagerAdapter;

import androidx.appcompat.app.ActionBar;

import dialogs.DialogUtils;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.base.BaseActivity;

public class HistoryActivity extends BaseActivity {

    public static final int DEFAULT_TAB_INDEX = 0;

    public PagerAdapter pagerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_history);

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResourceIds.option_history);
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new FinishClickListener(this, 13));
        }

        TabLayout tabLayout = findViewById(ViewIds.tab_layout);
        ViewPager2 viewPager = findViewById(ViewIds.data_pager);
        // Keeps up to four pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new PagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
                new callbacks.ScheduleCallbackAdapter(11)
        );
        // The adapter must already be set on the pager before attach, which throws
        // IllegalStateException otherwise.
        tabLayoutMediator.attach();

        int tabIndex = getIntent().getIntExtra("tab_index", DEFAULT_TAB_INDEX);
        viewPager.setCurrentItem(tabIndex);

        ProgressDialog progressDialog = DialogUtils.showProgressDialog(this);
        MainApplication.instance.executor.execute(new TaskRunner(20, this, progressDialog));
    }
}
