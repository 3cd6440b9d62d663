/*
 * Holds the views of one bookmark-list row and routes taps on it to ItemClickListener. It keeps
 * the adapter so that listener can reach the activity. Folder rows and bookmark rows share this
 * holder, and BookmarkAdapter toggles which block is visible.
 */
package app.bookmark.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final LinearLayout container;
    public final TextView folderNameView;
    public final ImageView iconView;
    public final TextView urlView;
    public final ImageView menuButton;
    public final BookmarkAdapter adapter;

    public BookmarkViewHolder(final BookmarkAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        nameView = view.findViewById(ViewIds.bookmark_name);
        urlView = view.findViewById(ViewIds.bookmark_url);
        folderNameView = view.findViewById(ViewIds.folder_name);
        iconView = view.findViewById(ViewIds.bookmark_icon);
        menuButton = view.findViewById(ViewIds.bookmark_menu);
        container = view.findViewById(ViewIds.linear_layout);
        // Tapping either the bookmark block or the folder name opens the item; the kinds differ,
        // but ItemClickListener handles every kind the same way.
        container.setOnClickListener(new ItemClickListener(this, 0));
        folderNameView.setOnClickListener(new ItemClickListener(this, 1));
    }
}
