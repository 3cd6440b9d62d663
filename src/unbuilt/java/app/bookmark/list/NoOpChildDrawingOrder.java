package app.bookmark.list;

import androidx.recyclerview.widget.Y_2;

/**
 * Adds no members of its own. TabPagerAdapter sets it on each tab grid.
 */
public final class NoOpChildDrawingOrder implements Y_2 {
}
