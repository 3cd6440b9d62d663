/*
 * Makes a CardView lift while it is pressed. Touching down raises its translationZ to 16 px over
 * 150 ms, and lifting or cancelling lowers it back to 0 in the same time.
 */
package jp.velberia.adblock.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.cardview.widget.CardView;

import androidx.cardview.R;

public class AnimationCardView extends CardView implements View.OnTouchListener {
    /**
     * The card registers itself as its own touch listener, so setting another touch listener from
     * outside replaces this animation.
     */
    public AnimationCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.cardViewStyle);
        setOnTouchListener(this);
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Actions 0, 1 and 3 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_CANCEL. Moves and
        // other actions start no animation.
        if (action != 0) {
            if (action == 1 || action == 3) {
                ObjectAnimator releaseAnimator = ObjectAnimator.ofFloat(view, "translationZ", 0.0f);
                releaseAnimator.setDuration(150L);
                releaseAnimator.setInterpolator(new AccelerateInterpolator());
                releaseAnimator.start();
            }
        } else {
            ObjectAnimator pressAnimator = ObjectAnimator.ofFloat(view, "translationZ", 16.0f);
            pressAnimator.setDuration(150L);
            pressAnimator.setInterpolator(new DecelerateInterpolator());
            pressAnimator.start();
        }
        // Returning false leaves the event unconsumed, so clicks and other touch handling still
        // take place.
        return false;
    }
}
