/*
 * Turns the page HTML read by AdBlockWebViewClient into selectors and hides those listed in the
 * client's blockedSet. Each class, className or id attribute found becomes a candidate, matches
 * are appended to the client's pendingHide, and the whole list is hidden through one javascript:
 * URL loaded into the same WebView.
 */
package app.webview;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HideElementsCallback implements ValueCallback {

    public final AdBlockWebViewClient client;

    public final WebView webView;

    public HideElementsCallback(AdBlockWebViewClient adBlockWebViewClient, WebView webView) {
        this.client = adBlockWebViewClient;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(Object obj) {

        // evaluateJavascript delivers the HTML as a JSON string with escaped quotes; removing
        // every backslash restores plain quotes for the pattern below.
        String html = ((String) obj).replaceAll("\\\\", "");

        AdBlockWebViewClient adBlockWebViewClient = this.client;

        Matcher matcher = Pattern.compile("(?:class|className|id)=(?:[\"']\\W+\\s*(?:\\w+)\\()?[\"']([^'\"]+)['\"]").matcher(html);

        while (matcher.find()) {

            // The whole match is used, with both quote kinds removed: class="promo" becomes .promo
            // and id='top' becomes #top. A className match keeps its prefix, and "a b" yields ".a
            // b", so each needs that exact entry.
            String selector = matcher.group().replaceAll("\"", "").replaceAll("'", "");

            if (selector.startsWith("class=")) {
                selector = selector.replaceAll("class=", ".");
            } else if (selector.startsWith("id=")) {
                selector = selector.replaceAll("id=", "#");
            }

            if (adBlockWebViewClient.blockedSet.contains(selector)) {
                adBlockWebViewClient.pendingHide.add(selector);
            }
        }

        StringBuilder builder = new StringBuilder();
        for (String hideSelector : (ArrayList<String>) adBlockWebViewClient.pendingHide) {

            builder.append(hideSelector);
            builder.append(",");
        }
        // Example: [".promo", "#top"] yields javascript:$(".promo,#top").hide() with the trailing
        // comma cut; this relies on the page defining $.
        if (builder.length() != 0) {
            String jsCode = "javascript:$(\"" + builder.substring(0, builder.length() - 1) + "\").hide()";
            webView.loadUrl(jsCode);
        }
    }
}
