/*
 * kind is stored but never read, so every instance opens the same page in BrowserActivity, passed
 * as the "url" extra.
 */
package tasks;

import android.content.Intent;

import jp.velberia.adblock.ui.browser.BrowserActivity;
import jp.velberia.adblock.ui.youtube.YoutubeGuideActivity;

/**
 * Link of the YouTube guide text (kind 5): opens YouTube in the app's own browser, as the guide
 * text tells the user to.
 */
public final class GuideAction implements Runnable {
    public final YoutubeGuideActivity activity;
    public final int kind;

    public GuideAction(YoutubeGuideActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, BrowserActivity.class);
        // The explicit class keeps the page inside the app instead of an external browser.
        intent.putExtra("url", "https://m.youtube.com");
        activity.startActivity(intent);
    }
}
