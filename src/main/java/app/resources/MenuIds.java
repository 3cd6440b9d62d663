/*
 * Holds one int id per menu name as public static, non-final fields; the 13 values run from
 * 2131558400 to 2131558412, one higher per field in declaration order, with no gaps or repeats.
 */
package app.resources;

public abstract class MenuIds {
    public static int elrorix_browser_bottom_menu = 2131558400;
    public static int elrorix_youtube_menu = 2131558401;
    public static int bookmark_menu = 2131558402;
    public static int bottom_menu = 2131558403;
    public static int browser_bottom_menu = 2131558404;
    public static int browser_history_menu = 2131558405;
    public static int download_menu = 2131558406;
    public static int main_menu = 2131558407;
    public static int tab_list_bottom_menu = 2131558408;
    public static int tab_list_bottom_menu_elrorix = 2131558409;
    public static int toolbar_menu = 2131558410;
    public static int url_menu = 2131558411;
    public static int youtube_navi = 2131558412;
}
