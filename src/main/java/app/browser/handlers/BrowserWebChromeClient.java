/*
 * WebView chrome callbacks for one SwipeWebView, which write their effects into the shared browser
 * activity. Load progress drives the activity's progress bar and stops any pull-to-refresh at 100.
 * Full-screen video is placed in videoLayout with the system bars hidden and landscape forced, and
 * this is reversed on hide. Microphone requests are granted only when the app already holds
 * record-audio permission. Favicons that arrive are saved into the matching history entry through
 * DaoManager.
 */
package app.browser.handlers;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.c_2;

import app.browser.webview.SwipeWebView;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.browser.BrowserActivity;
import jp.velberia.adblock.ui.browser.model.BrowserHistoryData;
import jp.velberia.adblock.ui.browser.model.BrowserTabData;
import jp.velberia.adblock.ui.browser.model.PrivateTabData;

public final class BrowserWebChromeClient extends WebChromeClient {
    public final BrowserActivity activity;
    public final SwipeWebView webView;

    public BrowserWebChromeClient(BrowserActivity activity, SwipeWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage message) {
        message.message();
        // Returning false leaves console handling to the WebView's default behaviour.
        return false;
    }

    @Override
    public final void onHideCustomView() {
        super.onHideCustomView();
        BrowserActivity me = activity;
        // Flag 0 clears the full-screen flags set in onShowCustomView; then the video view is
        // removed and the activity is locked to portrait.
        me.getWindow().getDecorView().setSystemUiVisibility(0);
        me.videoLayout.removeAllViews();
        me.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public final void onPermissionRequest(android.webkit.PermissionRequest request) {
        // Only audio capture is handled here. The first such resource either grants just the
        // microphone or asks the user for RECORD_AUDIO with request code 0, and the web request is
        // left unanswered in the second case. Any other set of resources goes to the default
        // handler.
        for (String resource : request.getResources()) {
            if (resource.equals("android.webkit.resource.AUDIO_CAPTURE")) {
                BrowserActivity me = activity;
                // 0 is PackageManager.PERMISSION_GRANTED.
                if (me.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
                    request.grant(new String[]{"android.webkit.resource.AUDIO_CAPTURE"});
                } else {
                    me.requestPermissions(
                            new String[]{"android.permission.RECORD_AUDIO"}, 0);
                }
                return;
            }
        }
        super.onPermissionRequest(request);
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        BrowserActivity me = activity;
        // The bar is shown again when a new load reports progress, because it is hidden at 100.
        if (!me.loadProgress.isShown()) {
            me.loadProgress.setVisibility(View.VISIBLE);
        }
        me.loadProgress.setProgress(newProgress);
        // 100 means the page has finished loading, so the bar is hidden and a running
        // pull-to-refresh spinner is stopped.
        if (newProgress == 100) {
            me.loadProgress.setVisibility(View.GONE);
            SwipeRefreshLayout refreshLayout = me.refreshLayout;
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public final void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        BrowserActivity me = activity;
        // The icon is used only if the normal tab at browserTabIndex has a non-empty URL equal to
        // this web view's URL, so icons from a web view showing some other page are dropped.
        String tabUrl = me.browserTabs.get(me.browserTabIndex).getUrl();
        if (TextUtils.isEmpty(tabUrl) || !tabUrl.equals(webView.getUrl())) {
            return;
        }
        BrowserHistoryData history;
        // The history entry comes from the active tab's SwipeWebView, private or normal according
        // to isPrivateMode; if the tab has no entry, nothing is stored.
        if (me.isPrivateMode) {
            PrivateTabData privateTab = me.privateTabs.get(me.privateTabIndex);
            history = ((SwipeWebView) privateTab.getWebView()).getHistory();
        } else {
            BrowserTabData tab = me.browserTabs.get(me.browserTabIndex);
            history = ((SwipeWebView) tab.getWebView()).getHistory();
        }
        if (history != null) {
            // The icon passes through c_2.S as PNG together with the entry's current icon, and
            // then the entry is stored.
            history.setIcon(
                    c_2.S(Bitmap.CompressFormat.PNG, icon, history.getIcon(), view.getContext()));
            DaoManager.instance.storeBrowserHistoryData(history);
        }
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        BrowserActivity me = activity;
        // 6 combines SYSTEM_UI_FLAG_HIDE_NAVIGATION (2) and SYSTEM_UI_FLAG_FULLSCREEN (4). The -1
        // layout params are MATCH_PARENT, so the video fills videoLayout.
        me.getWindow().getDecorView().setSystemUiVisibility(6);
        me.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        me.videoLayout.addView(view,
                new ViewGroup.LayoutParams(-1, -1));
    }
}
