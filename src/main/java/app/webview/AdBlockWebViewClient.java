/*
 * Connects a browser WebView to ad blocking, bookmark state and tab saving. onPageStarted shows
 * the URL, refreshes the bookmark icon and saves the URL to the normal or private tab.
 * shouldInterceptRequest answers requests matching a blocked pattern with an empty response.
 * onPageFinished refreshes the icon again, then either injects a one-time ad-skip script on
 * YouTube hosts or reads the page HTML so HideElementsCallback can hide elements listed in
 * blockedSet. pendingHide is shared with that callback and is cleared before each HTML read.
 */
package app.webview;

import app.task.TaskRunner;

import app.resources.ColorResIds;
import app.resources.DrawableIds;

import config.AppConfig;

import android.graphics.Bitmap;
import android.view.MenuItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.tasks.DeferredTask;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.browser.BrowserActivity;
import jp.velberia.adblock.ui.browser.model.BookmarkData;
import jp.velberia.adblock.ui.browser.model.BrowserTabData;
import jp.velberia.adblock.ui.browser.model.PrivateTabData;

public final class AdBlockWebViewClient extends WebViewClient {

    public static final int DEBUG_FLAG;

    public final EditText urlField;

    /**
     * Used only when tab is null, so onPageStarted needs one of the two to be set or it throws.
     */
    public PrivateTabData privateTab;

    public BrowserTabData tab;

    /**
     * Both this item and bookmarkIcon must be non-null for either of them to be updated.
     */
    public final MenuItem bookmarkItem;

    public final ImageView bookmarkIcon;

    /**
     * Selectors such as ".promo" or "#top", compared exactly against the selectors
     * HideElementsCallback builds from page HTML.
     */
    public final HashSet blockedSet;

    /**
     * URL fragments tested in shouldInterceptRequest against the lowercased request URL.
     */
    public final ArrayList blockedPatterns;

    /**
     * Filled by HideElementsCallback and cleared in onPageFinished before each HTML read, so a
     * page never inherits an earlier page's list.
     */
    public final ArrayList pendingHide;

    /**
     * Has no MIME type, encoding or data; the same instance is returned for every blocked request.
     */
    public final WebResourceResponse emptyResponse;
    /**
     * Set on the first YouTube page finish and never cleared in this class, so the script is
     * injected at most once per client, even across later YouTube pages.
     */
    public boolean adsSkipInjected = false;

    static {
        DEBUG_FLAG = 0;
    }

    public AdBlockWebViewClient(EditText editText, MenuItem menuItem, ImageView imageView, HashSet hashSet, ArrayList arrayList) {

        this.urlField = editText;
        this.bookmarkItem = menuItem;
        this.bookmarkIcon = imageView;
        this.blockedSet = hashSet;
        this.blockedPatterns = arrayList;

        this.pendingHide = new ArrayList();
        this.emptyResponse = new WebResourceResponse(null, null, null);
    }

    /**
     * Fetches every bookmark from the DAO on each call and scans them in order; a null URL is
     * compared as an empty string, so equals is never called on null.
     */
    public static boolean isBookmarked(String url) {

        List<BookmarkData> bookmarks = DaoManager.instance.fetchAllBookmark();

        if (url == null) {
            url = "";
        }
        for (BookmarkData bookmark : bookmarks) {
            if (url.equals(bookmark.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Everything below runs only when progress reports 100; a call at partial progress does
     * nothing.
     */
    @Override
    public final void onPageFinished(WebView webView, String url) {

        if (webView.getProgress() != 100) {
            return;
        }

        super.onPageFinished(webView, url);

        MenuItem menuItem = this.bookmarkItem;
        if (menuItem != null) {

            ImageView imageView = this.bookmarkIcon;
            if (imageView != null) {

                if (isBookmarked(url)) {

                    menuItem.setIcon(DrawableIds.bookmark_on);
                    imageView.setImageResource(DrawableIds.bookmark_on);

                    // The tint is applied unless AppConfig.flavor is 3.
                    if (AppConfig.flavor != 3) {
                        imageView.setColorFilter(imageView.getContext().getColor(ColorResIds.primary));
                    }
                } else {

                    menuItem.setIcon(DrawableIds.browser_bookmark);
                    imageView.setImageResource(DrawableIds.browser_bookmark);
                }
            }
        }

        // Plain substring test on the whole URL, so one of these host names anywhere in it, even
        // in a query string, selects the script branch.
        if (url.contains("m.youtube.com") || url.contains("www.youtube.com") || url.contains("music.youtube.com")) {
            if (!adsSkipInjected) {
                adsSkipInjected = true;

                String ads_skip = """
const hideDynamicAds = () => {
    const elements = document.querySelectorAll('#contents > ytd-rich-item-renderer ytd-display-ad-renderer');
    if (elements.length === 0) {
        return;
    }
    elements.forEach((el) => {
        if (el.parentNode && el.parentNode.parentNode) {
            const parent = el.parentNode.parentNode;
            if (parent.localName === 'ytd-rich-item-renderer') {
                parent.style.display = 'none';
            }
        }
    });
};
const autoSkipAds = () => {
    if (document.querySelector('.ad-showing')) {
        const video = document.querySelector('video');
        if (video && video.duration) {
            video.currentTime = video.duration;
            setTimeout(() => {
                const skipBtn = document.querySelector('button.ytp-ad-skip-button');
                if (skipBtn) {
                    skipBtn.click();
                }
            }, 100);
        }
    }
};
hideDynamicAds();
autoSkipAds();
new MutationObserver((mutations) => {
    hideDynamicAds();
    autoSkipAds();
}).observe(document.documentElement, {
    childList: true,
    subtree: true,
});
""";
                // The script installs a MutationObserver, so this single evaluation keeps hiding
                // feed ads and jumping video ads to their end as the page changes.
                ScriptResultLogger logger = new ScriptResultLogger();
                webView.evaluateJavascript(ads_skip, logger);
            }
        } else {
            // Cleared before the asynchronous HTML read so the callback's list covers only this
            // page.
            this.pendingHide.clear();
            webView.evaluateJavascript("(function(){return document.getElementsByTagName('html')[0].innerHTML;})()", new HideElementsCallback(this, webView));
        }

        String title = webView.getTitle();
        // URL and title are captured here and handed to a DeferredTask on the application
        // executor.
        MainApplication.instance.executor.execute(new DeferredTask(this, url, title, webView, 1));
    }

    /**
     * Shows the new URL, updates the bookmark icon the same way onPageFinished does, saves the URL
     * to the active tab record, then drops focus from the URL field.
     */
    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {

        EditText editText = this.urlField;
        editText.setText(url);

        MenuItem menuItem = this.bookmarkItem;
        if (menuItem != null) {

            ImageView imageView = this.bookmarkIcon;
            if (imageView != null) {

                if (isBookmarked(url)) {

                    menuItem.setIcon(DrawableIds.bookmark_on);
                    imageView.setImageResource(DrawableIds.bookmark_on);

                    if (AppConfig.flavor != 3) {
                        imageView.setColorFilter(imageView.getContext().getColor(ColorResIds.primary));
                    }
                } else {

                    menuItem.setIcon(DrawableIds.browser_bookmark);
                    imageView.setImageResource(DrawableIds.browser_bookmark);
                }
            }
        }

        BrowserTabData browserTab = this.tab;
        if (browserTab != null) {

            browserTab.setUrl(url);
            DaoManager.instance.updateTabData(this.tab);
        } else {

            this.privateTab.setUrl(url);
            DaoManager.instance.updatePrivateTabData(this.privateTab);

        }

        editText.clearFocus();
        super.onPageStarted(webView, url, bitmap);
    }

    /**
     * While BrowserActivity.isUpdating is true, every request passes through without checking.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {

        String url = webResourceRequest.getUrl().toString();
        boolean isUpdating = BrowserActivity.isUpdating;
        String lowerCase = url.toLowerCase();

        if (!isUpdating) {

            ArrayList patterns = this.blockedPatterns;

            Iterator it = patterns.iterator();

            while (it.hasNext()) {

                String blockPattern = (String) it.next();
                int index = lowerCase.indexOf(blockPattern);

                if (index == 0 || (index > 0 && ((lowerCase.charAt(index - 1) == '.') || (lowerCase.charAt(index - 1) == '/')))) {
                    // The loop stops at the first match, handing that pattern to a TaskRunner on
                    // the application executor before returning the empty response.
                    MainApplication.instance.executor.execute(new TaskRunner(13, this, blockPattern));
                    return this.emptyResponse;
                }
            }

        }

        return super.shouldInterceptRequest(webView, webResourceRequest);
    }
}
