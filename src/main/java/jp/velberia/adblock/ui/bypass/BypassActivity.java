/*
 * Lets the user edit two lists on one tabbed screen: apps from pagerAdapter.apps and URLs from the
 * URL page's adapter, shown in a ViewPager2 whose tabs a TabLayoutMediator links. onCreate builds
 * the pager and queues an AppListRunnable with a progress dialog. The menu's select item turns on
 * checkbox mode on the URL page, and back presses turn it off. onDestroy queues a TaskRunner with
 * both current lists, then compares them with originalUrls and originalSelections and shows the
 * save dialog at the first difference.
 */
package jp.velberia.adblock.ui.bypass;

import android.view.View;
import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import paging.PageChangeListener;

import app.browser.handlers.FinishClickListener;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.filter.ui.FilterPagerAdapter;

import callbacks.ScheduleCallbackAdapter;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.Iterator;

import app.task.TaskRunner;

import actions.AppListRunnable;

import dialogs.DialogUtils;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.base.BaseActivity;
import jp.velberia.adblock.vpn.model.AppInfo;
import jp.velberia.adblock.vpn.model.UrlData;

public class BypassActivity extends BaseActivity
{
    public static final int defaultValue = 0;
    /**
     * Snapshot of URL entries that onDestroy compares by index with the live list; it starts
     * empty, so if it stays empty any non-empty URL list counts as changed.
     */
    public final ArrayList originalUrls = new ArrayList();
    /**
     * Holds one Boolean per app, matched by position against each AppInfo.isSelected in onDestroy,
     * so its order must follow pagerAdapter.apps.
     */
    public final ArrayList originalSelections = new ArrayList();
    public ViewPager2 viewPager;
    public FilterPagerAdapter pagerAdapter;
    /**
     * Assigned and hidden in onCreateOptionsMenu; it is null until the menu is created.
     */
    public MenuItem selectMenuItem;
    /**
     * Registered in onCreate and unregistered in onDestroy, so one instance serves the whole life
     * of the activity.
     */
    public final PageChangeListener pageChangeCallback= new PageChangeListener(this);

    @Override
    public final void onBackPressed(){
        // A back press in checkbox mode only leaves that mode: it hides the checkboxes and the
        // delete button and clears every isChecked flag. A press outside that mode falls through
        // to the default back handling.
        if (pagerAdapter.urlPage.urlAdapter.showCheckboxes) {
            pagerAdapter.urlPage.urlAdapter.showCheckboxes = false;
            pagerAdapter.urlPage.urlAdapter.notifyDataSetChanged();
            pagerAdapter.urlPage.hasChecked = false;
            pagerAdapter.urlPage.deleteButton.setVisibility(View.GONE);
            Iterator urlIter=pagerAdapter.urlPage.urlAdapter.urls.iterator();

            while (urlIter.hasNext()) {
                UrlData urlData = (UrlData) urlIter.next();
                urlData.isChecked = false;
            }
        }else{
            super.onBackPressed();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_bypass);
        Toolbar toolBar = (Toolbar)findViewById(ViewIds.toolbar);
        setSupportActionBar(toolBar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResourceIds.filter_white_app_title);
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolBar.setNavigationOnClickListener(new FinishClickListener(this, 6));
        }

        TabLayout tabLayout = (TabLayout)findViewById(ViewIds.tab_layout);
        viewPager = (ViewPager2)findViewById(ViewIds.list_pager);
        // Keeps up to two pages on each side of the current one built, so switching between tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new FilterPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        new TabLayoutMediator(tabLayout, viewPager, new ScheduleCallbackAdapter(23)).attach();
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        ProgressDialog progressDialog = DialogUtils.showProgressDialog(this);
        MainApplication.instance.executor.execute(new AppListRunnable(this, progressDialog, 0));
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.url_menu, menu);
        // The first item of url_menu is kept in a field so it can be shown later; it starts
        // hidden.
        selectMenuItem = menu.getItem(0);
        selectMenuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Selecting also resets hasChecked and hides delete, so a new selection starts empty; any
        // other item is still reported as handled by returning true.
        if (item.getItemId() == ViewIds.select) {
            pagerAdapter.urlPage.urlAdapter.showCheckboxes = true;
            pagerAdapter.urlPage.urlAdapter.notifyDataSetChanged();
            pagerAdapter.urlPage.hasChecked = false;
            pagerAdapter.urlPage.deleteButton.setVisibility(View.GONE);
        }
        return true;
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        // Both lists are queued for the TaskRunner before the comparison runs, so they are handed
        // on whether or not anything changed.
        final ArrayList selectedApps = pagerAdapter.apps;
        final ArrayList whiteUrls = pagerAdapter.urlPage.urlAdapter.urls;
        MainApplication.instance.executor.execute(new TaskRunner(14, selectedApps, whiteUrls));

        // URL entries match only when the sizes agree and each index has the same url string and
        // enabled flag. For example, 3 saved entries against 4 current ones go straight to the
        // save dialog, and so does the same set of URLs in a different order.
        if(whiteUrls.size()==originalUrls.size()){
            for(int i=0;i!=whiteUrls.size();++i){
                if(!((UrlData)whiteUrls.get(i)).url.equals(((UrlData)originalUrls.get(i)).url)||
                        ((UrlData)whiteUrls.get(i)).enabled!=((UrlData)originalUrls.get(i)).enabled){
                    DialogUtils.showSaveDialog(this);
                    return;
                }
            }
        }else{
            DialogUtils.showSaveDialog(this);
            return;
        }
        // App selections are checked only after every URL matches; the early returns mean the save
        // dialog is shown at most once per call.
        if(selectedApps.size()==originalSelections.size()){
            for(int j=0;j!=selectedApps.size();++j){
                if((((AppInfo)selectedApps.get(j)).isSelected)!=((Boolean)originalSelections.get(j)).booleanValue()){
                    DialogUtils.showSaveDialog(this);
                    return;
                }
            }
        }else{
            DialogUtils.showSaveDialog(this);
            return;
        }
    }
}
