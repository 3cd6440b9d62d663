/*
 * Shows a guide image under a toolbar whose back arrow finishes through a FinishClickListener. The
 * image is loaded by a GuideImageLoader on the application executor, which gets this activity and
 * the target ImageView. The guideImage field is recycled in onDestroy if it is set.
 */
package jp.velberia.adblock.ui.serial;

import app.browser.handlers.FinishClickListener;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.base.BaseActivity;

import serialtasks.GuideImageLoader;

// ============================== アクティビティークラス ==============================

public class SerialGuideActivity extends BaseActivity {
    public static final int defaultValue = 0;

    /**
     * Recycled and cleared in onDestroy when it is still set and not already recycled.
     */
    public Bitmap guideImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_serial_guide);

        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResourceIds.serial_guide);
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(
                    new FinishClickListener(this, 18));
        }

        ImageView imageView = (ImageView) findViewById(ViewIds.image_view);
        // The image loads off the main thread, so onCreate returns before the image appears.
        MainApplication.instance.executor.execute(new GuideImageLoader(this, imageView, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (guideImage != null && !guideImage.isRecycled()) {
            guideImage.recycle();
            guideImage = null;
        }
    }

}
