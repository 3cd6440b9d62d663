/*
 * Acts on a bitmap once Glide has decoded it, choosing what to do from the number passed in by
 * HitResultMenuListener or SwipeWebView.loadImage. Copy and share both first write the bitmap to a
 * PNG through SwipeWebView.saveBitmapToFile and then work with the returned content URI. If that
 * URI is null they stop without any message to the user. The clear callback does nothing for any
 * action, so no placeholder is shown or removed.
 */
package app.browser.webview;

import android.content.Context;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.resources.StringResourceIds;

import app.task.TaskRunner;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import jp.velberia.adblock.MainApplication;

/**
 * Receives a loaded bitmap: action 0 copies it to the clipboard, action 1 hands it to a
 * background task, any other action shares it.
 */
public final class ImageActionTarget extends CustomTarget<Bitmap> {
    public final int action;
    public final SwipeWebView webView;

    public ImageActionTarget(SwipeWebView webView, int action) {
        this.action = action;
        this.webView = webView;
    }

    private void clearPlaceholder(Drawable placeholder) {
    }

    private void showErrorImage(Drawable errorDrawable) {
    }

    private void showPlaceholder(Drawable placeholderDrawable) {
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        switch (this.action) {
            case 0:
                return;
            case 1:
                return;
            default:
        }
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        switch (this.action) {
            case 0:
                // The clipboard gets the file's content URI rather than pixel data; newUri uses
                // the content resolver to look up the URI's MIME type.
                Uri copyUri = this.webView.saveBitmapToFile(bitmap);
                if (copyUri == null) {
                    return;
                }
                ((ClipboardManager) this.webView.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newUri(this.webView.getContext().getContentResolver(), "Image Url", copyUri));
                Toast.makeText(this.webView.getContext(), StringResourceIds.browser_copy_msg, Toast.LENGTH_LONG).show();
                return;
            case 1:
                // Passes this target and the bitmap to a TaskRunner on the application's shared
                // executor, so this callback returns without doing that work itself.
                MainApplication.instance.executor.execute(new TaskRunner(12, this, bitmap));
                return;
            default:
                Uri shareUri = this.webView.saveBitmapToFile(bitmap);
                if (shareUri == null) {
                    return;
                }
                Intent shareIntent = new Intent("android.intent.action.SEND");
                // The same URI serves as both the intent data and the stream extra, and the
                // chooser lets the user pick which app receives it.
                shareIntent.setDataAndType(shareUri, "image/*");
                shareIntent.putExtra("android.intent.extra.STREAM", shareUri);
                shareIntent.addFlags(3);
                this.webView.getContext().startActivity(Intent.createChooser(shareIntent, "Share"));
                return;
        }
    }
}
