/*
 * Lists bookmark folders for a folder picker: two fixed rows, "new folder" and the default folder,
 * come before the folders list, which callers fill. Binding marks the folder whose id equals
 * selectedFolderId and indents each folder according to whether it has a parent. Every row gets a
 * FolderSelectListener carrying its row position, which decides what a tap does.
 */
package app.bookmark.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorResIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import java.util.ArrayList;

import jp.velberia.adblock.ui.browser.BookmarkFolderListActivity;
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData;

public final class FolderAdapter extends RecyclerView.Adapter {

    /**
     * Compared with each folder id during binding; it stays 0 unless a caller sets it.
     */
    public long selectedFolderId;
    public final BookmarkFolderListActivity activity;
    public final ArrayList folders;

    public FolderAdapter(BookmarkFolderListActivity activity) {
        this.activity = activity;
        this.folders = new ArrayList();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(LayoutIds.item_bookmark_folder, viewGroup, false));
    }

    // Row 0 is "new folder", row 1 the default folder, then the folders
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FolderViewHolder viewHolder = (FolderViewHolder)holder;
        TextView nameView = viewHolder.nameView;
        ImageView iconView = viewHolder.iconView;
        if(i == 0) {
            iconView.setImageResource(DrawableIds.folder_new);
            nameView.setText(StringResourceIds.browser_folder_new);
            // Padding is reset on the fixed rows because holders are recycled and may still carry
            // a folder row's indent.
            viewHolder.itemView.setPadding(0,0,0, 0);
        } else if(i == 1) {
            iconView.setImageResource(DrawableIds.folder_single);
            nameView.setText(StringResourceIds.bookmark_folder_default);
            viewHolder.itemView.setPadding(0,0,0, 0);
        } else {
            // Folder rows start at position 2, so position 2 is folders index 0.
            BookmarkFolderData folder = (BookmarkFolderData) folders.get(i - 2);
            if (folder.getId() == selectedFolderId) {
                iconView.setImageResource(DrawableIds.folder_selected);
                // The selected folder gets its own icon, tinted with the primary color.
                iconView.setColorFilter(ContextCompat.getColor(iconView.getContext(), ColorResIds.primary));
            } else {
                iconView.setImageResource(DrawableIds.folder_single);
            }
            nameView.setText(folder.getName());
            // Top-level folders (null parent) get 100 px of left padding and all others 200 px, so
            // at most two indent levels show.
            if (folder.getParent() == null) {
                viewHolder.itemView.setPadding(100, 0, 0, 0);
            } else {
                viewHolder.itemView.setPadding(200, 0, 0, 0);
            }
        }
        // The listener gets the raw row position, and FolderSelectListener subtracts 2 for folder
        // rows.
        viewHolder.itemView.setOnClickListener(new FolderSelectListener(this, i));
    }

    @Override
    public final int getItemCount() {
        // Two fixed rows, so the count is 2 even when folders is empty.
        return folders.size() + 2;
    }
}
