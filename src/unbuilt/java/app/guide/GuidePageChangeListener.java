package app.guide;

import pager.PageChangeCallback;

import jp.velberia.adblock.ui.guide.GuideActivity;
import jp.velberia.adblock.view.DotView;

public final class GuidePageChangeListener extends PageChangeCallback {
    public final GuideActivity activity;
    public final DotView dotView;

    public GuidePageChangeListener(GuideActivity guideActivity, DotView dotView) {
        this.activity = guideActivity;
        this.dotView = dotView;
    }

    @Override
    public final void onPageSelected(int i) {
        // currentPage is updated first because the visibility checks below read it.
        this.activity.currentPage = i;
        this.dotView.setPosition(i);
        // 8 is View.GONE and 0 is View.VISIBLE. The left button is hidden on page 0, the right on
        // page 2.
        this.activity.leftButton.setVisibility(this.activity.currentPage == 0 ? 8 : 0);
        this.activity.rightButton.setVisibility(this.activity.currentPage == 2 ? 8 : 0);
    }
}
