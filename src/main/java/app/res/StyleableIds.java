/*
 * Attribute id arrays for two view types plus index fields pointing into them, e.g.
 * YouTubePlayerView_videoId = 3 selects the array's fourth id; fields without an initializer, such
 * as _autoPlay and _color, default to 0, the first.
 */
package app.res;

public abstract class StyleableIds {
    public static int[] YouTubePlayerView = {2130903115, 2130903480, 2130903611, 2130904342};
    public static int YouTubePlayerView_handleNetworkEvents = 2;
    public static int YouTubePlayerView_videoId = 3;
    public static int YouTubePlayerView_autoPlay;
    public static int YouTubePlayerView_enableAutomaticInitialization = 1;

    public static int[] YouTubePlayerSeekBar = {2130903299, 2130903585};
    public static int YouTubePlayerSeekBar_fontSize = 1;
    public static int YouTubePlayerSeekBar_color;
}
