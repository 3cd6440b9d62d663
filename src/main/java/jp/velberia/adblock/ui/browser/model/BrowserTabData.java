/*
 * Holds one open browser tab: its URL, title, icon and preview file names, plus the WebView that
 * shows it. Only the five constructor fields describe the stored tab. webView is attached
 * separately through setWebView and starts null with either constructor.
 */
package jp.velberia.adblock.ui.browser.model;

import android.webkit.WebView;

/**
 * greenDAO entity of one browser tab. icon and preview are file names under the app's files/images/.
 * webView is not stored; it holds the tab's view while the browser is open.
 */
public class BrowserTabData {
    private Long id;
    private String url;
    private String title;
    private String icon;
    private String preview;
    /**
     * transient keeps the view out of Java serialization. No constructor sets it, so a tab rebuilt
     * from stored values has no view until one is attached.
     */
    private transient WebView webView;

    public BrowserTabData(Long id, String url, String title, String icon, String preview) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.icon = icon;
        this.preview = preview;
    }

    public BrowserTabData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
