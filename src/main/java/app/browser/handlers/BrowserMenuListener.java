/*
 * Handles clicks in the browser's popup menus, with the action code chosen at construction
 * selecting the menu item. In every branch, target is cast to the activity and extra to the popup
 * window, which the branch dismisses after acting. The items reload the page, toggle desktop mode,
 * share the URL, or launch the settings, bookmark, history or download screens. The new-tab and
 * new-private-tab items first save a snapshot of the visible page as the current tab's preview,
 * icon and title, then add a tab and load the homepage. An action outside 0 to 8 does nothing and
 * leaves the popup open.
 */
package app.browser.handlers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.c_2;
import com.google.android.material.snackbar.Snackbar;

import app.resources.StringResourceIds;
import jp.velberia.adblock.ui.browser.BookmarkListActivity;
import jp.velberia.adblock.ui.browser.BrowserActivity;
import jp.velberia.adblock.ui.browser.BrowserHistoryActivity;
import jp.velberia.adblock.ui.browser.BrowserSettingActivity;
import jp.velberia.adblock.ui.browser.DownloadListActivity;
import jp.velberia.adblock.ui.browser.model.BrowserTabData;
import jp.velberia.adblock.ui.browser.model.PrivateTabData;

public final class BrowserMenuListener implements View.OnClickListener {
    /**
     * Menu item code from 0 to 8; it also decides how target and extra are cast.
     */
    public final int action;
    /**
     * Held as Object and cast to BrowserActivity by every branch.
     */
    public final Object target;
    /**
     * The popup holding the item; it is cast to PopupWindow and dismissed once the item's work is
     * done.
     */
    public final Object extra;

    public BrowserMenuListener(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // Reload item: reloads the active web view, then closes the menu.
            case 0: {
                BrowserActivity activity = (BrowserActivity) target;
                android.widget.PopupWindow menuWindow = (android.widget.PopupWindow) extra;
                activity.webView.reload();
                menuWindow.dismiss();
                break;
            }
            // New tab item. The snapshot comes from homeLayout when it is showing, otherwise from
            // the whole rootLayout when the web view is showing. If neither is visible, bitmap
            // stays null and the grid is not switched in, but a tab is still added below.
            case 1: {
                BrowserActivity activity = (BrowserActivity) target;
                android.widget.PopupWindow morePopUp = (android.widget.PopupWindow) extra;
                android.graphics.Bitmap bitmap = null;
                if (activity.homeLayout.getVisibility() == View.VISIBLE) {
                    bitmap = BrowserActivity.captureView(activity.homeLayout);
                } else if (activity.webView.getVisibility() == View.VISIBLE) {
                    bitmap = BrowserActivity.captureView(activity.rootLayout);
                }
                // If the tab grid is already on screen, updateBottomNav runs before any of the
                // layout changes below.
                if (activity.gridLayout.getVisibility() == View.VISIBLE) {
                    activity.updateBottomNav();
                }
                // With a snapshot, the page is hidden, pull-to-refresh is turned off and the tab
                // grid is shown, and then the active tab list gets the new preview.
                if (bitmap != null) {
                    activity.homeLayout.setVisibility(View.GONE);
                    activity.webView.setVisibility(View.GONE);
                    activity.refreshLayout.setEnabled(false);
                    activity.gridLayout.setVisibility(View.VISIBLE);
                    activity.setToolbarMode(Boolean.FALSE);
                    // Private mode also shows the private marker image, and the tab updated is the
                    // entry at privateTabIndex in privateTabs.
                    if (activity.isPrivateMode) {
                        activity.privateImage.setVisibility(View.VISIBLE);
                        PrivateTabData tab = activity.privateTabs.get(activity.privateTabIndex);
                        String title = tab.getWebView().getTitle();
                        Bitmap icon = tab.getWebView().getFavicon();
                        // The favicon is null until the page supplies one, and in that case the
                        // tab keeps its stored icon. The icon goes through c_2.S as PNG and the
                        // preview as JPEG, each together with the tab's current value and the
                        // activity.
                        if (icon != null) {
                            tab.setIcon(
                                    c_2.S(Bitmap.CompressFormat.PNG, icon, tab.getIcon(), activity));
                        }
                        tab.setPreview(
                                c_2.S(Bitmap.CompressFormat.JPEG, bitmap, tab.getPreview(), activity));
                        tab.setTitle(title);
                        // Notifies the adapter so the grid rebinds with the new preview and title.
                        activity.privateTabAdapter.notifyDataSetChanged();
                    } else {
                        activity.privateImage.setVisibility(View.GONE);
                        BrowserTabData tab = activity.browserTabs.get(activity.browserTabIndex);
                        String title = tab.getWebView().getTitle();
                        Bitmap icon = tab.getWebView().getFavicon();
                        if (icon != null) {
                            tab.setIcon(
                                    c_2.S(Bitmap.CompressFormat.PNG, icon, tab.getIcon(), activity));
                        }
                        tab.setPreview(
                                c_2.S(Bitmap.CompressFormat.JPEG, bitmap, tab.getPreview(), activity));
                        tab.setTitle(title);
                        activity.browserTabAdapter.notifyDataSetChanged();
                    }
                }
                // Private mode is switched off before addBrowserTab runs, so the new tab is added
                // while isPrivateMode is false, even if a private tab was showing.
                activity.isPrivateMode = false;
                activity.addBrowserTab();
                activity.loadHomepage();
                morePopUp.dismiss();
                break;
            }
            // Settings item: the current page URL is sent as the "url" extra when a web view
            // exists, and the screen is started through resultLauncher so that its result returns
            // to the activity.
            case 2: {
                BrowserActivity activity = (BrowserActivity) target;
                android.widget.PopupWindow menuWindow = (android.widget.PopupWindow) extra;
                Intent intent = new Intent(activity, BrowserSettingActivity.class);
                if (activity.webView != null) {
                    intent.putExtra("url", activity.webView.getUrl());
                }
                activity.resultLauncher.launch(intent);
                menuWindow.dismiss();
                break;
            }
            // The bookmarks, history and downloads items each start their list screen and close
            // the menu.
            case 3: {
                BrowserActivity activity = (BrowserActivity) target;
                android.widget.PopupWindow menuWindow = (android.widget.PopupWindow) extra;
                activity.startActivity(new Intent(activity, BookmarkListActivity.class));
                menuWindow.dismiss();
                break;
            }
            case 4: {
                BrowserActivity activity = (BrowserActivity) target;
                android.widget.PopupWindow menuWindow = (android.widget.PopupWindow) extra;
                activity.startActivity(new Intent(activity, BrowserHistoryActivity.class));
                menuWindow.dismiss();
                break;
            }
            case 5: {
                BrowserActivity activity = (BrowserActivity) target;
                android.widget.PopupWindow menuWindow = (android.widget.PopupWindow) extra;
                activity.startActivity(new Intent(activity, DownloadListActivity.class));
                menuWindow.dismiss();
                break;
            }
            // New private tab item: it takes the same snapshot steps as the new tab item, but it
            // neither shows nor hides the private marker, and it leaves isPrivateMode unchanged
            // before addPrivateTab.
            case 6: {
                BrowserActivity activity = (BrowserActivity) target;
                android.widget.PopupWindow morePopUp = (android.widget.PopupWindow) extra;
                Log.i("BrowserActivity", "menu_new_private_tab");
                android.graphics.Bitmap bitmap = null;
                if (activity.homeLayout.getVisibility() == View.VISIBLE) {
                    bitmap = BrowserActivity.captureView(activity.homeLayout);
                } else if (activity.webView.getVisibility() == View.VISIBLE) {
                    bitmap = BrowserActivity.captureView(activity.rootLayout);
                }
                if (activity.gridLayout.getVisibility() == View.VISIBLE) {
                    activity.updateBottomNav();
                }
                if (bitmap != null) {
                    activity.homeLayout.setVisibility(View.GONE);
                    activity.webView.setVisibility(View.GONE);
                    activity.refreshLayout.setEnabled(false);
                    activity.gridLayout.setVisibility(View.VISIBLE);
                    activity.setToolbarMode(Boolean.FALSE);
                    if (activity.isPrivateMode) {
                        PrivateTabData tab = activity.privateTabs.get(activity.privateTabIndex);
                        String title = tab.getWebView().getTitle();
                        Bitmap icon = tab.getWebView().getFavicon();
                        if (icon != null) {
                            tab.setIcon(
                                    c_2.S(Bitmap.CompressFormat.PNG, icon, tab.getIcon(), activity));
                        }
                        tab.setPreview(
                                c_2.S(Bitmap.CompressFormat.JPEG, bitmap, tab.getPreview(), activity));
                        tab.setTitle(title);
                        activity.privateTabAdapter.notifyDataSetChanged();
                    } else {
                        BrowserTabData tab = activity.browserTabs.get(activity.browserTabIndex);
                        String title = tab.getWebView().getTitle();
                        Bitmap icon = tab.getWebView().getFavicon();
                        if (icon != null) {
                            tab.setIcon(
                                    c_2.S(Bitmap.CompressFormat.PNG, icon, tab.getIcon(), activity));
                        }
                        tab.setPreview(
                                c_2.S(Bitmap.CompressFormat.JPEG, bitmap, tab.getPreview(), activity));
                        tab.setTitle(title);
                        activity.browserTabAdapter.notifyDataSetChanged();
                    }
                }
                activity.addPrivateTab();
                activity.loadHomepage();
                morePopUp.dismiss();
                break;
            }
            // Desktop-mode toggle: the flipped flag is saved as "pc_mode" in the private
            // "block_sp" preferences, applied to the active web view, and mirrored on the
            // checkbox.
            case 7: {
                BrowserActivity activity = (BrowserActivity) target;
                android.widget.PopupWindow menuWindow = (android.widget.PopupWindow) extra;
                activity.isPcMode = !activity.isPcMode;
                // apply() writes in the background, so the click does not wait for disk I/O.
                activity.getSharedPreferences("block_sp", 0).edit()
                        .putBoolean("pc_mode", activity.isPcMode).apply();
                activity.applyDesktopMode(activity.webView, activity.isPcMode);
                activity.pcSiteCheckBox.setChecked(activity.isPcMode);
                menuWindow.dismiss();
                break;
            }
            // Share item: sends the current page URL as plain text through a system chooser titled
            // with the share string. If the web view has no URL, the text extra is null.
            case 8: {
                BrowserActivity activity = (BrowserActivity) target;
                android.widget.PopupWindow morePopUp = (android.widget.PopupWindow) extra;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Sharing URL");
                intent.putExtra("android.intent.extra.TEXT", activity.webView.getUrl());
                activity.startActivity(Intent.createChooser(intent,
                        activity.getString(StringResourceIds.browser_menu_share)));
                morePopUp.dismiss();
                break;
            }
        }
    }
}
