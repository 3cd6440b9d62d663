/*
 * Feeds a grid of normal browser tabs. Each row shows a rounded preview image, a site icon and a
 * title, all read from a BrowserTabData in the shared tabs list; Glide loads both images from the
 * app's images folder. View holders are built with the listener activity, so taps go back to it.
 * Setting selectedPosition to a tab index before that row is rebound makes the next bind of that
 * row attach a one-shot layout listener to its preview and then clear the mark.
 */
package app.bookmark.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;

import app.resources.LayoutIds;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import jp.velberia.adblock.ui.browser.BrowserActivity;
import jp.velberia.adblock.ui.browser.model.BrowserTabData;
import app.browser.handlers.OneShotLayoutListener;

public final class BrowserTabAdapter extends RecyclerView.Adapter {
    public final BrowserActivity context;
    public final BrowserActivity listener;
    public final ArrayList tabs;
    /**
     * Index of the row awaiting the one-shot layout hook; -1 means none. onBindViewHolder resets
     * it after one use.
     */
    public int selectedPosition = -1;

    public BrowserTabAdapter(BrowserActivity context, BrowserActivity listener, ArrayList tabs) {
        this.context = context;
        this.listener = listener;
        this.tabs = tabs;
    }

    @Override
    public final int getItemCount() {
        return tabs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BrowserTabViewHolder viewHolder = (BrowserTabViewHolder) holder;
        final BrowserTabData data = (BrowserTabData) tabs.get(position);
        final Context context = this.context;
        // Image names are relative to <filesDir>/images/; for example, a preview named p1.png
        // resolves to <filesDir>/images/p1.png.
        String previewPath = context.getFilesDir() + "/images/";
        previewPath += data.getPreview();
        File previewFile = new File(previewPath);

        String iconPath = context.getFilesDir() + "/images/";
        iconPath += data.getIcon();
        File iconFile = new File(iconPath);

        // Center-crop runs first and the 16 px corner rounding second, so the corners are cut on
        // the cropped image that fills the view.
        final MultiTransformation<Bitmap> transformSet = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(16));
        final RequestManager previewManager = Glide.with(context);
        previewManager.load(previewFile)
                .apply(new RequestOptions().transform(transformSet))
                .into(viewHolder.previewView);
        final RequestManager iconManager = Glide.with(context);
        iconManager.load(iconFile).into(viewHolder.iconView);




        final String title = data.getTitle();
        viewHolder.titleView.setText(title);
        if (selectedPosition == position) {
            selectedPosition = -1;
            viewHolder.previewView.getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(2, this, viewHolder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrowserTabViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_browser_tab, parent, false), listener);
    }
}
