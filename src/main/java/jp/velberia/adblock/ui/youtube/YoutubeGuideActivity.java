/*
 * Builds the YouTube help screen: a toolbar whose back arrow closes the screen, and a detail text
 * in which the link phrase becomes a tappable span that runs a GuideAction. The pager, the dot
 * indicator and the two extra detail views are looked up or configured but then hidden, so only
 * the main detail text stays visible.
 */
package jp.velberia.adblock.ui.youtube;

import android.view.View;
import app.resources.ColorResIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import app.ui.policy.LinkClickSpan;

import app.browser.handlers.FinishClickListener;

import app.settings.helper.BlockSettingsHelper;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.app.ActionBar;

import jp.velberia.adblock.ui.base.BaseActivity;
import jp.velberia.adblock.view.DotView;

import tasks.GuideAction;

public class YoutubeGuideActivity extends BaseActivity {
    public static final int defaultIndex = 0;

    /**
     * The toolbar must be installed as the support action bar before getSupportActionBar can
     * return it. The navigation listener is attached only when that bar exists.
     */
    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_youtube_guide);
        final Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(StringResourceIds.support_youtube);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new FinishClickListener(this, 27));
        }
        final TextView detailView = (TextView) findViewById(ViewIds.detail);
        final TextView detailView1 = (TextView) findViewById(ViewIds.detail1);
        final TextView detailView2 = (TextView) findViewById(ViewIds.detail2);
        final ViewPager2 viewPager2 = (ViewPager2) findViewById(ViewIds.view_pager);
        final DotView dotView = (DotView) findViewById(ViewIds.dot_view);
        dotView.setCount(4);
        dotView.setPosition(0);
        // Theme 0 selects gray_2 for the current dot and gray_4 for the others. Any other theme
        // value selects white and gray_5. The paint is reloaded with the new inactive color and
        // the view is redrawn, because the constructor had already set the paint from the old
        // color.
        boolean nonDefaultTheme = BlockSettingsHelper.getTheme(this) != 0;
        final int activeColor = nonDefaultTheme ? ColorResIds.white : ColorResIds.gray_2;
        final int inactiveColor = nonDefaultTheme ? ColorResIds.gray_5 : ColorResIds.gray_4;
        dotView.activeColor = activeColor;
        dotView.inactiveColor = inactiveColor;
        dotView.paint.setColor(dotView.getContext().getResources().getColor(dotView.inactiveColor));
        dotView.invalidate();
        detailView1.setVisibility(View.GONE);
        viewPager2.setVisibility(View.GONE);
        dotView.setVisibility(View.GONE);
        detailView2.setVisibility(View.GONE);
        String string = getString(StringResourceIds.youtube_guide_link);
        // The link text is formatted into the detail string and then found with indexOf, so the
        // span covers exactly its first occurrence. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        String detailText = getString(StringResourceIds.youtube_guide_detail, string);
        SpannableString spannableString = new SpannableString(detailText);
        int indexOf = detailText.indexOf(string);
        spannableString.setSpan(new LinkClickSpan(this, new GuideAction(this, 5), 2), indexOf, string.length() + indexOf, 33);
        detailView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the clickable span.
        detailView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
