/*
 * Turns a context-menu choice on a web page into an action on the hit result's extra string. For
 * images it either starts a Glide bitmap load into an ImageActionTarget or calls
 * SwipeWebView.loadImage; for links it puts the text on the clipboard.
 * SwipeWebView.onCreateContextMenu creates it and assigns item ids 0, 1 and 2, which the switch
 * below reads back.
 */
package app.browser.webview;

import android.content.Context;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import app.resources.StringResourceIds;

import com.bumptech.glide.Glide;

/**
 * Handles context menu items: action 0 serves image hit results (copy, share, save),
 * any other action serves link hit results (copy).
 */
public final class HitResultMenuListener implements MenuItem.OnMenuItemClickListener {
    public final int action;
    public final SwipeWebView webView;
    public final WebView.HitTestResult hitResult;

    public HitResultMenuListener(SwipeWebView webView, WebView.HitTestResult hitResult, int action) {
        this.action = action;
        this.webView = webView;
        this.hitResult = hitResult;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (this.action) {
            case 0:
                int itemId = item.getItemId();
                if (itemId == 0) {
                    // Copy item: target action 0 copies the decoded bitmap to the clipboard once
                    // Glide delivers it.
                    Glide.with(this.webView).asBitmap().load(this.hitResult.getExtra()).into(new ImageActionTarget(this.webView, 0));
                } else if (itemId == 1) {
                    // Share item: target action 2 falls to ImageActionTarget's default branch,
                    // which shares the bitmap through a chooser.
                    Glide.with(this.webView).asBitmap().load(this.hitResult.getExtra()).into(new ImageActionTarget(this.webView, 2));
                } else if (itemId == 2) {
                    // Save item goes through loadImage, which may hold the URL in pendingUrl
                    // instead of loading it.
                    this.webView.loadImage(this.hitResult.getExtra());
                }
                // The click is reported handled even for an item id that matched nothing.
                return true;
            default:
                if (item.getItemId() == 0) {
                    ((ClipboardManager) this.webView.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", this.hitResult.getExtra()));
                    Toast.makeText(this.webView.getContext(), StringResourceIds.browser_copy_msg, 1).show();
                }
                return true;
        }
    }
}
