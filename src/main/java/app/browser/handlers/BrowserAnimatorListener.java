/*
 * Clears the browser activity's currentAnimation field when an animation ends or is cancelled, so
 * the field is null after either outcome. The action code picks a switch branch, but action 0 and
 * every other value lead to the same step.
 */
package app.browser.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import jp.velberia.adblock.ui.browser.BrowserActivity;

public final class BrowserAnimatorListener extends AnimatorListenerAdapter {
    public final int action;
    public final BrowserActivity activity;

    public BrowserAnimatorListener(BrowserActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Cancel is handled as well as end, so an animation that is cut short still leaves
     * currentAnimation null.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (action) {
            case 0: {
                activity.currentAnimation = null;
                break;
            }
            default: {
                activity.currentAnimation = null;
                break;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (action) {
            case 0: {
                activity.currentAnimation = null;
                break;
            }
            default: {
                activity.currentAnimation = null;
                break;
            }
        }
    }
}
