/*
 * Styles and handles a clickable text link whose look and click handling depend on kind, which
 * picks the activity type the span expects. Both onClick and updateDrawState cast to the type that
 * matches kind, so the activity and action passed in must agree with it or a ClassCastException
 * follows.
 */
package app.ui.policy;

import serialtasks.SerialRunnable;
import app.resources.ColorResIds;
import app.resources.ImageResIds;
import tasks.GuideAction;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import jp.velberia.adblock.ui.PolicyActivity;
import jp.velberia.adblock.ui.serial.SerialCodeConfirmActivity;
import jp.velberia.adblock.ui.youtube.YoutubeGuideActivity;

/**
 * Underlined link span that runs {@link #action} on click.
 * Kind 0 is styled for {@link PolicyActivity}, kind 1 for {@link SerialCodeConfirmActivity},
 * any other kind for {@link YoutubeGuideActivity}.
 */
public final class LinkClickSpan
extends ClickableSpan {
    public final int kind;
    public final AppCompatActivity activity;
    public final Runnable action;

    public LinkClickSpan(AppCompatActivity activity, Runnable action, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View widget) {
        // Kind 1 and any kind other than 0 cast the action before running it; kind 0 falls through
        // to the plain run call below.
        switch (this.kind) {
            default: {
                ((GuideAction)this.action).run();
                return;
            }
            case 1: {
                ((SerialRunnable)this.action).run();
                return;
            }
            case 0: 
        }
        this.action.run();
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        switch (this.kind) {
            default: {
                super.updateDrawState(ds);
                int color = ColorResIds.primary;
                YoutubeGuideActivity youtubeGuideActivity = (YoutubeGuideActivity)this.activity;
                ds.setColor(youtubeGuideActivity.getColor(color));
                ds.setUnderlineText(true);
                // The 20 is scaled by the font density; with scaledDensity 2.0 the size is 40.5
                // pixels, since 0.5 is added to the float and nothing rounds it.
                ds.setTextSize(youtubeGuideActivity.getResources().getDisplayMetrics().scaledDensity * 20.0f + 0.5f);
                return;
            }
            case 1: {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
                TypedValue typedValue = new TypedValue();
                ((SerialCodeConfirmActivity)this.activity).getTheme().resolveAttribute(ImageResIds.detail_color, typedValue, true);
                ds.setColor(typedValue.data);
                return;
            }
            case 0: 
        }
        super.updateDrawState(ds);
        ds.setColor(((PolicyActivity)this.activity).getColor(ColorResIds.primary));
        ds.setUnderlineText(true);
    }
}
