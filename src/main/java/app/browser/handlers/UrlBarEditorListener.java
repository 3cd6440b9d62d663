package app.browser.handlers;

import android.content.Context;
import android.view.View;
import android.net.Uri;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import jp.velberia.adblock.ui.browser.BrowserActivity;

/**
 * Handles the URL bar's editor action for any action id, and always consumes it by returning true.
 */
public final class UrlBarEditorListener implements TextView.OnEditorActionListener {
    public final BrowserActivity activity;

    public UrlBarEditorListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        BrowserActivity me = activity;
        InputMethodManager imm =
                (InputMethodManager) me.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hide the keyboard and drop focus before showing the web view.
        imm.hideSoftInputFromWindow(me.urlEditText.getWindowToken(), 0);
        me.urlEditText.clearFocus();
        me.homeLayout.setVisibility(View.GONE);
        me.gridLayout.setVisibility(View.GONE);
        me.webView.setVisibility(View.VISIBLE);
        me.refreshLayout.setEnabled(true);
        String inputUrl = me.urlEditText.getText().toString();
        // Anything that is not a URL is sent to the search engine as a query
        if (!Patterns.WEB_URL.matcher(inputUrl).matches()) {
            // Uri.encode escapes spaces and reserved characters, so the whole input stays one
            // query value.
            inputUrl = "https://www.google.com/search?q=" + Uri.encode(inputUrl);
        } else if (!inputUrl.contains("://")) {
            inputUrl = "https://" + inputUrl;
        }
        me.webView.loadUrl(inputUrl);
        return true;
    }
}
