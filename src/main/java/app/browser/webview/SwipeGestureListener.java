/*
 * Turns one-finger drags that start near either screen edge into movement of SwipeWebView's back
 * or forward indicator image. While such a drag runs, it sets the view's swiping flag, which stops
 * the view from passing move events to the page. SwipeWebView feeds every raw touch event into a
 * GestureDetector holding this listener. On release, the view decides from the indicators'
 * positions whether to navigate, then parks them off-screen again.
 */
package app.browser.webview;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final SwipeWebView view;
    /**
     * Position of the down event of the gesture being tracked; a different down position in
     * onScroll means a new gesture has begun.
     */
    public float lastX;
    public float lastY;
    /**
     * Sum of scroll distances since the gesture began: negative when the finger moves right,
     * positive when it moves left.
     */
    public float swipeOffset;

    public SwipeGestureListener(SwipeWebView view) {
        this.view = view;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        return (Math.abs(motionEvent.getY() - motionEvent2.getY()) > 250.0f ? 1 : (Math.abs(motionEvent.getY() - motionEvent2.getY()) == 250.0f ? 0 : -1)) > 0 ? super.onFling(motionEvent, motionEvent2, velocityX, velocityY) : super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Gestures with more than one finger never move an indicator.
        if (e1 == null || e2 == null || e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            return false;
        }
        if (e1.getX() == this.lastX && e1.getY() == this.lastY) {
            // Swipe from the left edge drags the back indicator in
            if (this.lastX < 20.0f && Math.abs(this.swipeOffset) < 70.0f) {
                this.view.swiping = true;
                // Example: a drag 50 px to the right sums distanceX to -50, which places backView
                // at x 50, and any x above 0 triggers goBack on release. The 70 px limit is
                // checked before the add, so one step can pass it.
                this.swipeOffset += distanceX;
                this.view.backView.setX(-this.swipeOffset);
                return true;
            }
            // Swipe from the right edge drags the forward indicator in
            if (this.lastX > this.view.navigationWidth - 20 && Math.abs(this.swipeOffset) < this.view.forwardView.getWidth() + 70) {
                this.view.swiping = true;
                this.swipeOffset += distanceX;
                // Dragging left makes the offset positive, so the indicator slides in from
                // navigationWidth; with a width of 1080 and a 60 px drag it sits at 1020.
                this.view.forwardView.setX(this.view.navigationWidth - this.swipeOffset);
                return true;
            }
        } else {
            // The first scroll event of a new gesture only records its start and resets the
            // offset, so the indicators move from the second event on.
            this.lastX = e1.getX();
            this.lastY = e1.getY();
            this.swipeOffset = 0.0f;
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

}
