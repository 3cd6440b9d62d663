/*
 * String resource ids stored as public static ints; each field holds an id, not the text itself,
 * and is read through the abstract class.
 */
package app.res;

public abstract class StringIds {

    public static int ayp_open_video_in_youtube = 2131820606;
    public static int ayp_custom_action_left = 2131820601;
    public static int ayp_custom_action_right = 2131820602;
    public static int ayp_play_button = 2131820607;
    public static int ayp_full_screen_button = 2131820603;
    public static int ayp_null_time = 2131820605;

    public static int ayp_live = 2131820604;
}
