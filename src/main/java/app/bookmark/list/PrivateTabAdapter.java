/*
 * Feeds the grid of private browser tabs from a shared list of PrivateTabData. It uses the same
 * item layout as the normal tabs, but PrivateTabViewHolder handles taps. Each row loads its
 * rounded preview and its icon with Glide from the app's images folder and shows the tab title.
 * When selectedPosition matches the row being bound, a one-shot layout listener of kind 1 is
 * hooked to the preview and the mark is cleared, so the hook runs for one bind only.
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
import jp.velberia.adblock.ui.browser.model.PrivateTabData;
import app.browser.handlers.OneShotLayoutListener;

public final class PrivateTabAdapter extends RecyclerView.Adapter {
    public final BrowserActivity context;
    public final BrowserActivity listener;
    public final ArrayList tabs;
    /**
     * -1 means no row is waiting for the layout hook; set it to a tab index before that row is
     * rebound.
     */
    public int selectedPosition = -1;

    public PrivateTabAdapter(BrowserActivity context, BrowserActivity listener, ArrayList tabs) {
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
        final PrivateTabViewHolder viewHolder = (PrivateTabViewHolder) holder;
        final PrivateTabData data = (PrivateTabData) tabs.get(position);
        final Context context = this.context;
        String previewPath = context.getFilesDir() + "/images/";
        previewPath += data.getPreview();
        File previewFile = new File(previewPath);

        // The icon follows the same rule as the preview: its stored name is appended to
        // <filesDir>/images/.
        String iconPath = context.getFilesDir() + "/images/";
        iconPath += data.getIcon();
        File iconFile = new File(iconPath);

        // Crop to fill first, then round the corners by 16 px, so the rounding applies to the
        // cropped result shown in the view.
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
            viewHolder.previewView.getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(1, this, viewHolder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrivateTabViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_browser_tab, parent, false), listener);
    }
}
