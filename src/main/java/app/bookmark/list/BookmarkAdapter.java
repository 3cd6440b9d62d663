/*
 * Feeds a RecyclerView of bookmark rows from two lists it owns, folders and bookmarks, which
 * callers fill before notifying the adapter. Every row uses one holder layout, and binding picks
 * by position between a folder look (folder name shown, bookmark block hidden) and a bookmark
 * look. Each row's menu button gets a MenuOpenListener carrying a kind flag and an index, so
 * BookmarkMenuItemListener can find the same entry later. Row taps go through the holder to the
 * activity's openItem with the raw row position.
 */
package app.bookmark.list;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import jp.velberia.adblock.ui.browser.BookmarkListActivity;
import jp.velberia.adblock.ui.browser.model.BookmarkData;
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData;

public final class BookmarkAdapter extends RecyclerView.Adapter {
    public final ArrayList bookmarks;
    public final ArrayList folders;
    /**
     * activity is what the menu listeners use to start screens and reach its adapter; hostActivity
     * is the context for Glide requests and popup menus. Both come from the constructor and may be
     * the same object.
     */
    public final BookmarkListActivity activity;
    public final BookmarkListActivity hostActivity;
    public BookmarkAdapter(BookmarkListActivity activity, BookmarkListActivity hostActivity) {
        this.hostActivity = hostActivity;
        this.activity = activity;
        this.bookmarks = new ArrayList();
        this.folders = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BookmarkViewHolder(this, LayoutInflater
                .from(viewGroup.getContext()).inflate(LayoutIds.item_bookmark, viewGroup, false));
    }

    // Row 0 is "new folder", then the folders, then the bookmarks
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookmarkViewHolder viewHolder = (BookmarkViewHolder) holder;
        ImageView menuButton = viewHolder.menuButton;
        LinearLayout container = viewHolder.container;
        TextView folderNameView = viewHolder.folderNameView;
        ImageView iconView = viewHolder.iconView;
        // Clears any favicon request still bound to a recycled icon view, so a late load for the
        // row's previous bookmark cannot overwrite the icon set below.
        com.bumptech.glide.Glide.with(this.hostActivity).clear(iconView);

        if (position == 0) {
            folderNameView.setVisibility(View.VISIBLE);
            folderNameView.setText(StringResourceIds.browser_folder_new);
            container.setVisibility(View.GONE);
            iconView.setImageResource(DrawableIds.folder_new);
            menuButton.setVisibility(View.GONE);
        } else if ((position - 1) < folders.size()) {
            BookmarkFolderData folder = (BookmarkFolderData)folders.get(position - 1);
            folderNameView.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            folderNameView.setText(folder.getName());
            iconView.setImageResource(DrawableIds.folder_single);
            // A folder with id -1 gets no menu button, so it cannot be edited, deleted or moved
            // from this list.
            if(folder.getId() == -1){
                menuButton.setVisibility(View.GONE);
            } else {
                menuButton.setVisibility(View.VISIBLE);
            }
            // The listener gets the row position, not the folder index; BookmarkMenuItemListener
            // subtracts 1 for folder rows.
            menuButton.setOnClickListener(
                    new MenuOpenListener(this, viewHolder, position, 0));
        } else {
            // The bookmark index skips the new-folder row and all folders: with 3 folders,
            // position 4 gives index 0.
            int index = position - folders.size() -1;
            BookmarkData data = (BookmarkData)bookmarks.get(index);
            // using 3-party lib - glide
            try {
                URI uri = new URI(data.getUrl());
                // The favicon comes from a remote service keyed by the URL's host; if the URL
                // cannot be parsed, the stack trace is printed and the icon stays cleared from
                // above.
                String iconUrl = "http://www.google.com/s2/favicons?sz=32&domain=" + uri.getHost();
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.hostActivity);
                requestManager.load(iconUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(iconView);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            folderNameView.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.VISIBLE);
            String urlString = data.getUrl();
            viewHolder.urlView.setText(urlString);
            String nameString = data.getName();
            viewHolder.nameView.setText(nameString);
            // Bookmark rows pass the already offset bookmark index, which the menu listener uses
            // directly.
            menuButton.setOnClickListener(
                    new MenuOpenListener(this, viewHolder, index, 1));
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for "new folder", so with no folders and no bookmarks the count is still
        // 1.
        return folders.size() + bookmarks.size() + 1;
    }
}
