package app.bookmark.list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the default drawing order. TabPagerAdapter sets it on each tab grid.
 */
public final class NoOpChildDrawingOrder implements RecyclerView.ChildDrawingOrderCallback {
    @Override
    public int onGetChildDrawingOrder(int childCount, int i) {
        return i;
    }
}
