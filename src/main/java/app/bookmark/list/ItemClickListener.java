/*
 * Forwards a tap on a bookmark row to the bookmark-list activity's openItem with the holder's
 * current layout position.
 */
package app.bookmark.list;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final int kind;
    public final BookmarkViewHolder holder;
    public ItemClickListener(BookmarkViewHolder viewHolder, int kindi) {
        this.kind = kindi;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Every kind runs the same branch, so kind does not change what happens.
        switch (kind) {
            case 0:
            default:
                BookmarkViewHolder holder = this.holder;
                // The position is read at tap time and still counts the new-folder row: 0 is that
                // row, then the folders, then the bookmarks.
                holder.adapter.activity.openItem(holder.getLayoutPosition());
        }
    }
}
