/*
 * Keeps a bottom view pinned to the bottom of a CoordinatorLayout and slides it by the same
 * distance that the app bar scrolls.
 */
package jp.velberia.adblock.ui.browser.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

// AppBarLayoutのオフセットに合わせてBottomNavigationViewを移動する
public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior<View> {
	public BottomNavigationViewBehavior() {}

	@Override
	public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
		return dependency instanceof AppBarLayout;
	}

	@Override
	public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
		AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).getBehavior();
		// The app bar's offset is zero or negative as it scrolls up; negating it, so that -56
		// becomes 56, pushes the child down past the bottom edge.
		int offset = behavior.getTopAndBottomOffset();
		child.setTranslationY(-offset);
		// Returns false because only the translation changed, not the child's size or its position
		// in the layout.
		return false;
	}

	@Override
	public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
		// This top margin places the child flush with the parent's bottom.
		int yOffset = parent.getMeasuredHeight() - child.getMeasuredHeight();
		CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
		params.topMargin = yOffset;
		return super.onLayoutChild(parent, child, layoutDirection);
	}

	public BottomNavigationViewBehavior(Context context, AttributeSet attrs) {}
}
