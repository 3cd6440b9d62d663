/*
 * Global-layout listener that acts once per registration: each branch removes itself from the view
 * tree observer before doing its work, so later layout passes do not repeat it. Action 0 records
 * the root layout's height as the activity's actionBarSize, after layout has given it a size.
 * Action 1 and any other value pass the laid-out tab preview image to the adapter listener's
 * animateTabClose, for private and normal tabs respectively.
 */
package app.browser.handlers;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import app.bookmark.list.BrowserTabAdapter;
import app.bookmark.list.BrowserTabViewHolder;
import app.bookmark.list.PrivateTabAdapter;
import app.bookmark.list.PrivateTabViewHolder;
import jp.velberia.adblock.ui.browser.BrowserActivity;

public final class OneShotLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int action;
    public final Object owner;
    public final Object view;

    /**
     * Action decides the casts: 0 means a BrowserActivity and a View, 1 a PrivateTabAdapter and
     * its view holder, and any other value a BrowserTabAdapter and its view holder.
     */
    public OneShotLayoutListener(int action, Object owner, Object view) {
        this.action = action;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        switch (action) {
            case 0: {
                View rootLayoutRef = (View) view;
                rootLayoutRef.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((BrowserActivity) owner).actionBarSize = rootLayoutRef.getHeight();
                break;
            }
            case 1: {
                PrivateTabViewHolder viewHolder = (PrivateTabViewHolder) view;
                ImageView previewRef = viewHolder.previewView;
                previewRef.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((PrivateTabAdapter) owner).listener.animateTabClose(previewRef);
                break;
            }
            default: {
                BrowserTabViewHolder holder = (BrowserTabViewHolder) view;
                ImageView preview = holder.previewView;
                preview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((BrowserTabAdapter) owner).listener.animateTabClose(preview);
                break;
            }
        }
    }
}
