/*
 * Drives the visual feedback for dragging and swiping list items. f picks a pair of arguments for
 * d from the layout manager's type. g moves the item view, fades it during swipes and lifts it
 * above its siblings, and e undoes those changes. The item_touch_helper_previous_elevation tag
 * links g and e: g stores the original elevation once, and e restores and clears it.
 */
package swipe;

import app.view.ViewElevationHelper;
import app.view.ViewTagStore;

import android.view.View;

import androidx.recyclerview.widget.A_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h0_2;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.WeakHashMap;

import res.ViewIds;

public final class SwipeItemTouchCallback extends A_2 {
    public boolean dragEnabled;
    public boolean swipeEnabled;

    // Restores the item view's elevation and position once dragging or swiping ends.
    public void e(RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        Object tag = view.getTag(ViewIds.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float previousElevation = ((Float) tag).floatValue();
            WeakHashMap views = ViewTagStore.views;
            ViewElevationHelper.setElevation(view, previousElevation);
        }
        // Clearing the tag lets the next g call record a fresh original elevation.
        view.setTag(ViewIds.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    public int f(SwipeRecyclerView recyclerView) {
        h0_2 layoutManager = recyclerView.getLayoutManager();
        // Grid must be tested before the linear case because a GridLayoutManager is also a
        // LinearLayoutManager, as the cast below relies on.
        if (layoutManager instanceof GridLayoutManager) {
            if (((LinearLayoutManager) layoutManager).a == 0) {
                return d(15, 3);
            }
            return d(15, 12);
        } else if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).a == 0) {
                return d(12, 3);
            }
            return d(3, 12);
        } else {
            // Any other layout manager, including none at all, passes 0 for both arguments.
            return d(0, 0);
        }
    }

    public void g(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f2, int i, boolean z) {
        float f3;
        // Only i == 1 changes alpha; any other value leaves the view's alpha as it was last set.
        if (i == 1) {
            // Fade the item out while it is swiped.
            h0_2 layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int i2 = ((LinearLayoutManager) layoutManager).a;
                if (i2 == 0) {
                    // Alpha falls linearly with distance: a 200-pixel-tall item moved 50 pixels
                    // gives 1 - 50/200 = 0.75.
                    f3 = 1.0f - (Math.abs(f2) / ((float) viewHolder.itemView.getHeight()));
                } else if (i2 != 1) {
                    f3 = 1.0f;
                } else {
                    // Here the horizontal offset is measured against the width, so 100 of 400
                    // pixels gives 0.75.
                    f3 = 1.0f - (Math.abs(f) / ((float) viewHolder.itemView.getWidth()));
                }
            } else {
                f3 = 1.0f;
            }
            viewHolder.itemView.setAlpha(f3);
        }
        View view = viewHolder.itemView;
        // The null-tag check means the elevation is saved only once until e clears the tag, so
        // later calls do not overwrite the saved original with the raised value.
        if (z && view.getTag(ViewIds.item_touch_helper_previous_elevation) == null) {
            // Lift the active item above all its siblings, remembering its old elevation.
            WeakHashMap views = ViewTagStore.views;
            Float elevation = ViewElevationHelper.getElevation(view);
            float f4 = 0.0f;
            // Finds the highest elevation among the other children, starting from 0; siblings at 2
            // and 4 raise this view to 5.
            for (int i3 = 0; i3 < recyclerView.getChildCount(); i3++) {
                View childAt = recyclerView.getChildAt(i3);
                if (childAt != view) {
                    WeakHashMap childViews = ViewTagStore.views;
                    float elevation2 = ViewElevationHelper.getElevation(childAt);
                    if (elevation2 > f4) {
                        f4 = elevation2;
                    }
                }
            }
            ViewElevationHelper.setElevation(view, f4 + 1.0f);
            view.setTag(ViewIds.item_touch_helper_previous_elevation, elevation);
        }
        // Translation is applied on every call, whether or not the view was raised.
        view.setTranslationX(f);
        view.setTranslationY(f2);
    }

    public SwipeItemTouchCallback() {
    }
}
