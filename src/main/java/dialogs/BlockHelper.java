/*
 * Builds a non-cancelable dialog around a frame animation and exposes show, dismiss and isShowing
 * on it. All setup happens in the constructor, so the animation is already running before the
 * first show, and callers only toggle visibility.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import config.AppConfig;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * The progress dialog shown while the VPN connects: the loading animation, which back does not
 * close.
 */
public final class BlockHelper {
    public final Dialog dialog;

    public BlockHelper(Activity activity) {
        dialog = new Dialog(activity);
        // Flavour 3 gets its own layout. Both layouts need an animation_image view, or
        // findViewById below returns null.
        dialog.setContentView(AppConfig.flavor == 3 ? LayoutIds.dialog_animation_elrorix : LayoutIds.dialog_animation);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // A transparent background leaves only the layout's own drawing visible, without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        AnimationDrawable animation = new AnimationDrawable();
        // Frames 08 to 28, 21 in all, are each held 50 ms, so one cycle lasts 1050 ms.
        // AnimationDrawable repeats unless it is set to one-shot.
        for (int frame : new int[]{DrawableResIds.ic_loading_08, DrawableResIds.ic_loading_09, DrawableResIds.ic_loading_10,
                DrawableResIds.ic_loading_11, DrawableResIds.ic_loading_12, DrawableResIds.ic_loading_13, DrawableResIds.ic_loading_14,
                DrawableResIds.ic_loading_15, DrawableResIds.ic_loading_16, DrawableResIds.ic_loading_17, DrawableResIds.ic_loading_18,
                DrawableResIds.ic_loading_19, DrawableResIds.ic_loading_20, DrawableResIds.ic_loading_21, DrawableResIds.ic_loading_22,
                DrawableResIds.ic_loading_23, DrawableResIds.ic_loading_24, DrawableResIds.ic_loading_25, DrawableResIds.ic_loading_26,
                DrawableResIds.ic_loading_27, DrawableResIds.ic_loading_28}) {
            animation.addFrame(activity.getDrawable(frame), 50);
        }
        ((ImageView) dialog.findViewById(ViewIds.animation_image)).setImageDrawable(animation);
        animation.start();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
