/*
 * A static, non-final int table in the same style as the other id classes, with values from
 * 2130903084 to 2130904360, all below those in DrawableResIds.
 */
package app.resources;

public abstract class ImageResIds {
    public static int elrorix_background = 2130903084;
    public static int elrorix_on_surface = 2130903085;
    public static int elrorix_primary = 2130903086;
    public static int elrorix_surface = 2130903087;
    public static int app_info_image = 2130903103;
    public static int app_info_image_plus = 2130903104;
    public static int arrow_image = 2130903110;
    public static int bottom_back = 2130903179;
    public static int detail_color = 2130903438;
    public static int hint_color = 2130903627;
    public static int ic_select = 2130903633;
    public static int icon = 2130903634;
    public static int open_image = 2130903953;
    public static int pager_back = 2130903965;
    public static int start_image = 2130904114;
    public static int text_color = 2130904245;
    public static int ui_back = 2130904331;
    /**
     * ui_back and ui_back_1 are consecutive at 2130904331 and 2130904332, and widget_large_2 to _4
     * and widget_small likewise run from 2130904357 to 2130904360.
     */
    public static int ui_back_1 = 2130904332;
    public static int url_color = 2130904335;
    public static int widget_large_2 = 2130904357;
    public static int widget_large_3 = 2130904358;
    public static int widget_large_4 = 2130904359;
    public static int widget_small = 2130904360;
}
