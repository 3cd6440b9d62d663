/*
 * Keeps a running pinch scale and turns it into one WebView zoom step whenever it leaves the range
 * 0.25 to 4; inside that range the scale is only stored.
 */
package app.browser.webview;

import android.view.ScaleGestureDetector;

public final class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final SwipeWebView view;
    public float currentScale = 1.0f;

    public ZoomGestureListener(SwipeWebView view) {
        this.view = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scale = detector.getScaleFactor() * this.currentScale;
        // Example: currentScale 3.5 times a factor of 1.2 gives 4.2, so zoomIn runs and 3.5 is
        // kept.
        if (scale > 4.0f) {
            this.view.zoomIn();
            return true;
        } else if (scale >= 0.25f) {
            this.currentScale = scale;
            return false;
        } else {
            this.view.zoomOut();
            return true;
        }
    }

}
