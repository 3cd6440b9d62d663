/*
 * Color resource ids kept as public static ints, read through the abstract class rather than an
 * instance.
 */
package app.res;

public abstract class ColorIds {
    public static int ayp_red = 2131034164;
    public static int ayp_menu_icons = 2131034162;
    public static int ayp_menu_text = 2131034163;
    public static int ayp_item_selected = 2131034161;
    public static int ayp_drop_shadow = 2131034160;

}
