/*
 * Keeps the guide's navigation in step with the ViewPager2: each page selection stores the
 * position on the activity, moves the dot indicator, and hides the left button on page 0 and the
 * right button on page 2.
 */
package app.guide;

import androidx.viewpager2.widget.ViewPager2;

import jp.velberia.adblock.ui.guide.GuideActivity;
import jp.velberia.adblock.view.DotView;

public final class GuidePageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final GuideActivity activity;
    public final DotView dotView;

    public GuidePageChangeListener(GuideActivity guideActivity, DotView dotView) {
        this.activity = guideActivity;
        this.dotView = dotView;
    }

    @Override
    public final void onPageSelected(int i) {
        this.activity.position = i;
        this.dotView.setPosition(i);
        // 8 is View.GONE and 0 is View.VISIBLE, and the checks read the position stored just
        // above.
        this.activity.leftButton.setVisibility(this.activity.position == 0 ? 8 : 0);
        this.activity.rightButton.setVisibility(this.activity.position == 2 ? 8 : 0);
    }
}
