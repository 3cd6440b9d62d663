/*
 * A WebView that works with a nested-scrolling parent, lets edge swipes navigate back and forward,
 * and builds context menus for image and link hits. onTouchEvent is the hub. It rewrites a copy of
 * each touch event to account for parent scrolling and shares vertical drag distance with the
 * parent through NestedScrollingChildHelper. It passes the original event to the swipe and zoom
 * detectors. SwipeGestureListener moves backView and forwardView and sets swiping, and the release
 * branch of onTouchEvent reads their positions, navigates, and resets them. Image copies, shares
 * and saves go through Glide into ImageActionTarget, which calls back into saveBitmapToFile.
 */
package app.browser.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.resources.StringResourceIds;

import jp.velberia.adblock.ui.browser.BrowserActivity;
import jp.velberia.adblock.ui.browser.model.BrowserHistoryData;

public final class SwipeWebView extends WebView implements NestedScrollingChild {
    /**
     * Passed as the offsetInWindow array in both nested scroll dispatches, so index 1 holds how
     * far this view just moved vertically in the window.
     */
    public final int[] consumedScroll;
    public final NestedScrollingChildHelper nestedHelper;
    /**
     * Passed as the consumed array to dispatchNestedPreScroll; index 1 is the vertical distance
     * the parent took before this view scrolls.
     */
    public final int[] scrollOffset;
    /**
     * Y of the previous touch in view coordinates, corrected for window shifts so each delta
     * measures finger travel.
     */
    public int lastTouchY;
    /**
     * Total vertical window shift since the last down event; it is added to each event copy so the
     * page sees coordinates as if the view had not moved.
     */
    public int totalScrollY;
    public final ImageView backView;
    public final GestureDetector gestureDetector;
    public final ImageView forwardView;
    /**
     * Right edge x, used for right-edge detection and as the forward indicator's reference
     * position.
     */
    public final int navigationWidth;
    public final ScaleGestureDetector scaleDetector;
    /**
     * URL kept when loadImage stops at the storage permission request.
     */
    public String pendingUrl = "";
    /**
     * Set by SwipeGestureListener during an edge swipe and cleared on release or cancel; while
     * set, move events are withheld from the page and the event copy is not offset.
     */
    public boolean swiping = false;
    public BrowserHistoryData history;

    public SwipeWebView(BrowserActivity activity, int navigationWidth, ImageView backView, ImageView forwardView) {
        super(activity);
        this.consumedScroll = new int[2];
        this.scrollOffset = new int[2];
        this.backView = backView;
        this.forwardView = forwardView;
        this.navigationWidth = navigationWidth;
        this.nestedHelper = new NestedScrollingChildHelper(this);
        // Must come after nestedHelper is created, since this override delegates to it.
        setNestedScrollingEnabled(true);
        this.gestureDetector = new GestureDetector(activity, new SwipeGestureListener(this));
        this.scaleDetector = new ScaleGestureDetector(activity, new ZoomGestureListener(this));
    }

    public final void loadImage(String url) {
        Context context = getContext();
        // When the permission request call returns true, the URL is only stored; an empty URL
        // loads nothing; otherwise Glide decodes it into a target with action 1.
        if (context instanceof BrowserActivity && ((BrowserActivity) context).requestStoragePermission(2)) {
            this.pendingUrl = url;
        } else if (TextUtils.isEmpty(url)) {
        } else {
            Glide.with(this).asBitmap().load(url).into(new ImageActionTarget(this, 1));
        }
    }

    public final Uri saveBitmapToFile(Bitmap bitmap) {
        Uri uri = null;
        try {
            // Each save writes a new timestamped PNG in the app's external Pictures folder; PNG is
            // lossless, so the quality value of 100 has no effect.
            File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "AdCleanerImage" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
           // The authority is the package name plus .provider and has to match the app's
           // FileProvider declaration.
           uri =  FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", file);
        } catch (IOException e) {
            // On an I/O failure the method returns null, and both callers in ImageActionTarget
            // then stop without a message.
            e.printStackTrace();
        }
        return uri;
    }

    @Override
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // Type 0 is the touch type, used by every nested call in this class.
        return this.nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0);
    }

    @Override
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0);
    }

    public BrowserHistoryData getHistory() {
        return history;
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        return this.nestedHelper.hasNestedScrollingParent(0);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return this.nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
        HitTestResult result = getHitTestResult();
        int type = result.getType();
        String extra = result.getExtra();
        // 5 and 8 are image hits, 7 is a link hit
        if (result.getType() != 5 && result.getType() != 8) {
            if (result.getType() == 7) {
                // Link hits get only a copy item; action 1 sends the listener to its link branch.
                HitResultMenuListener listener = new HitResultMenuListener(this, result, 1);
                menu.add(0, 0, 0, getContext().getString(StringResourceIds.browser_copy)).setOnMenuItemClickListener(listener);
            }
            return;
        }
        HitResultMenuListener listener2 = new HitResultMenuListener(this, result, 0);
        // One listener serves all three items; ids 0, 1 and 2 select copy, share and save in
        // HitResultMenuListener.
        menu.add(0, 0, 0, getContext().getString(StringResourceIds.browser_copy)).setOnMenuItemClickListener(listener2);
        menu.add(0, 1, 0, getContext().getString(StringResourceIds.browser_share)).setOnMenuItemClickListener(listener2);
        menu.add(0, 2, 0, getContext().getString(StringResourceIds.browser_save)).setOnMenuItemClickListener(listener2);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean onTouchEvent;
        performClick();
        // Works on a copy so the detectors below still receive the unmodified event.
        MotionEvent vtev = MotionEvent.obtain(event);
        switch (vtev.getActionMasked()) {
            case 0:
                // A new gesture starts with no accumulated window shift.
                this.totalScrollY = 0;
                break;
        }
        int eventY = (int) vtev.getY();
        if (!this.swiping) {
            vtev.offsetLocation(0.0f, this.totalScrollY);
        }
        switch (vtev.getActionMasked()) {
            case 0:
                // lastTouchY keeps the raw y, unlike the shifted copy handed to the page.
                this.lastTouchY = eventY;
                onTouchEvent = super.onTouchEvent(vtev);
                // Opens a vertical nested scroll with the parent.
                startNestedScroll(2);
                break;
            case 1:
            case 3:
                onTouchEvent = super.onTouchEvent(vtev);
                stopNestedScroll();
                this.swiping = false;
                // Navigate if an edge swipe dragged an indicator far enough, then hide both
                if (this.backView.getX() > 0.0f && canGoBack()) {
                    goBack();
                } else if (this.forwardView.getX() < this.navigationWidth && canGoForward()) {
                    goForward();
                }
                // Parks the indicators 100 px beyond each edge of the view.
                this.forwardView.setX(this.navigationWidth + 100);
                this.backView.setX(-100.0f);
                break;
            case 2:
                if (this.swiping) {
                    // During an edge swipe the page does not get the move, so it does not scroll
                    // under the indicator.
                    onTouchEvent = false;
                } else {
                    // Example: with lastTouchY 500 and eventY 480, deltaY is 20; if the parent
                    // takes 8 of it first, 12 remains, and it is later reported to the parent as
                    // unconsumed.
                    int deltaY = this.lastTouchY - eventY;
                    if (dispatchNestedPreScroll(0, deltaY, this.scrollOffset, this.consumedScroll)) {
                        deltaY -= this.scrollOffset[1];
                        // The reference point and the event copy shift by the window movement,
                        // which also adds to totalScrollY, so the next delta measures finger
                        // travel rather than view travel.
                        this.lastTouchY = eventY - this.consumedScroll[1];
                        vtev.offsetLocation(0.0f, -this.consumedScroll[1]);
                        this.totalScrollY += this.consumedScroll[1];
                    }
                    onTouchEvent = super.onTouchEvent(vtev);
                    // The second dispatch offers the parent the deltaY still left, and any further
                    // window shift is folded into the same three values.
                    if (dispatchNestedScroll(0, this.consumedScroll[1], 0, deltaY, this.consumedScroll)) {
                        vtev.offsetLocation(0.0f, this.consumedScroll[1]);
                        this.totalScrollY += this.consumedScroll[1];
                        this.lastTouchY -= this.consumedScroll[1];
                    }
                }
                // The non-short-circuit | makes both detectors see every original event even when
                // the page already consumed it.
                return onTouchEvent | this.gestureDetector.onTouchEvent(event) | this.scaleDetector.onTouchEvent(event);
            default:
                // Other actions, such as a second finger going down, skip the page but still feed
                // both detectors.
                onTouchEvent = false;
                break;
        }
        return onTouchEvent | this.gestureDetector.onTouchEvent(event) | this.scaleDetector.onTouchEvent(event);
    }

    public void setHistory(BrowserHistoryData history) {
        this.history = history;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        this.nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public final boolean startNestedScroll(int axes) {
        return this.nestedHelper.startNestedScroll(axes, 0);
    }

    @Override
    public final void stopNestedScroll() {
        this.nestedHelper.stopNestedScroll(0);
    }

}
