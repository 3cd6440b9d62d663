/*
 * Splash screen that shows a full-screen logo styled by build flavor. For premium users it may
 * make a one-time c_2.b0 call per process, and it schedules CallbackRunnable code 11 to run one
 * second later.
 */
package jp.velberia.adblock.ui;

import app.dispatch.CallbackRunnable;

import app.settings.helper.BlockSettingsHelper;

import app.resources.ColorResIds;
import app.resources.DrawableResIds;
import app.resources.ViewIds;
import app.resources.LayoutIds;

import config.AppConfig;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.c_2;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.base.BaseActivity;

public class LogoActivity extends BaseActivity {
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(1);

        // The fullscreen flag is set before setContentView so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activity_logo);

        // ロゴの処理
        final LinearLayout mLayoutBack = findViewById(ViewIds.back);
        final ImageView mLogoImage = findViewById(ViewIds.logo_image);
        final TextView mLogoText = findViewById(ViewIds.logo_text);

        // Flavor 3 shows the square logo on blue with the caption hidden; every other flavor shows
        // the white background with the caption.
        if (AppConfig.flavor == 3) {
            mLayoutBack.setBackgroundColor(getColor(ColorResIds.blue1));
            mLogoImage.setImageResource(DrawableResIds.logo_square);
            mLogoText.setVisibility(View.GONE);
        } else {
            mLayoutBack.setBackgroundColor(getColor(ColorResIds.white));
            mLogoImage.setImageResource(DrawableResIds.ic_logo_1);
            mLogoText.setVisibility(View.VISIBLE);
        }

        if (BlockSettingsHelper.isPremium(this)) {
            MainApplication instance = MainApplication.instance;
            // bootPending lives on the application singleton. Clearing it before the call means
            // later launches of this screen in the same process skip the block.
            if (instance.bootPending) {
                instance.bootPending = false;
                if (BlockSettingsHelper.isShowNotification(this)) {
                    c_2.b0(this,true);
                }
            }
        }

        Handler handler = new Handler();
        // Handler() binds to the current thread's looper, here the UI thread, so CallbackRunnable
        // code 11 runs on the main thread after 1000 ms.
        handler.postDelayed(new CallbackRunnable(this,11), 1000);
    }


}
