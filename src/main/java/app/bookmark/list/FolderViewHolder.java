/*
 * Caches the name text and icon views of one folder-picker row so FolderAdapter can fill them on
 * each bind.
 */
package app.bookmark.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final ImageView iconView;
    public FolderViewHolder(View view) {
        super(view);
        nameView = view.findViewById(ViewIds.folder_name);
        iconView = view.findViewById(ViewIds.folder_icon);
    }
}
