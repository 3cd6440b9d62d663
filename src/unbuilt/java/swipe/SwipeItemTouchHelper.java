/*
 * Touch helper built on E_2 that hands the given SwipeItemTouchCallback to its superclass.
 */
package swipe;

import androidx.recyclerview.widget.E_2;

public final class SwipeItemTouchHelper extends E_2 {
    public SwipeItemTouchCallback callback;

    public SwipeItemTouchHelper(SwipeItemTouchCallback swipeItemTouchCallback) {
        super(swipeItemTouchCallback);
    }
}
