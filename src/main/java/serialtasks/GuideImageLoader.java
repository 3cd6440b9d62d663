/*
 * Two passes share one class. The worker pass stores the decoded bitmap in activity.guideImage and
 * posts a kind 1 instance to the UI thread, which reads that field back.
 */
package serialtasks;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import app.resources.DrawableIds;
import jp.velberia.adblock.ui.serial.SerialGuideActivity;

/**
 * Kind 0 decodes the serial code guide image off the UI thread; kind 1 shows it.
 */
public final class GuideImageLoader implements Runnable {
    public final SerialGuideActivity activity;
    public final ImageView imageView;
    public final int kind;

    public GuideImageLoader(SerialGuideActivity activity, ImageView imageView, int kind) {
        this.activity = activity;
        this.imageView = imageView;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.guideImage = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.serial_step);
            activity.runOnUiThread(new GuideImageLoader(activity, imageView, 1));
        } else if (!activity.isDestroyed()) {
            imageView.setImageBitmap(activity.guideImage);
        }
    }
}
