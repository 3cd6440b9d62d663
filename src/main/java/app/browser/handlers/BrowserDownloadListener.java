/*
 * Passes WebView download requests to the browser activity's startDownload with the URL, content
 * disposition and MIME type; the user agent and content length that the WebView reports are not
 * used.
 */
package app.browser.handlers;

import android.webkit.DownloadListener;

import jp.velberia.adblock.ui.browser.BrowserActivity;

public final class BrowserDownloadListener implements DownloadListener {
    public final BrowserActivity activity;

    public BrowserDownloadListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                                      String mimetype, long contentLength) {
        BrowserActivity me = activity;
        me.startDownload(url, contentDisposition, mimetype);
    }
}
