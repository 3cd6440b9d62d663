/*
 * Speed options with their numeric rates; applyTo turns a rate into a JavaScript call on the
 * player page.
 */
package app.player;

import android.webkit.WebView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

/**
 * The player's speeds: the YouTube player library's rates plus 1.25 and 1.75, which its enum
 * lacks. applyTo sends the rate to the player page the way the library sends its own rates.
 */
public enum PlaybackRate {
    /**
     * UNKNOWN plays at normal speed, the same 1.0 as RATE_1.
     */
    UNKNOWN(1.0f), RATE_0_25(0.25f), RATE_0_5(0.5f), RATE_1(1.0f), RATE_1_25(1.25f), RATE_1_5(1.5f), RATE_1_75(1.75f), RATE_2(2.0f);

    /**
     * The float is written as Java prints it, so RATE_1_75 sends setPlaybackRate(1.75) and RATE_1
     * sends setPlaybackRate(1.0).
     */
    public final float rate;

    PlaybackRate(float rate) {
        this.rate = rate;
    }

    /**
     * player is the library's player, which is the WebView that shows the page.
     */
    public void applyTo(YouTubePlayer player) {
        ((WebView) player).loadUrl("javascript:setPlaybackRate(" + rate + ")");
    }
}
