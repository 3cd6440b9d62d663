/*
 * Holds twenty-three integer ids as public static, non-final fields. Their values are read at run
 * time rather than inlined as constants, and any code may reassign them. The abstract class is
 * never instantiated.
 */
package res.ids;

public abstract class DimenIds {



    /**
     * The eight compat and drawer fields hold consecutive values, from 2131099741 to 2131099748.
     */
    public static int compat_button_inset_horizontal_material = 2131099741;
    public static int compat_button_inset_vertical_material = 2131099742;
    public static int compat_button_padding_horizontal_material = 2131099743;
    public static int compat_button_padding_vertical_material = 2131099744;
    public static int compat_control_corner_material = 2131099745;
    public static int compat_notification_large_icon_max_height = 2131099746;
    public static int compat_notification_large_icon_max_width = 2131099747;
    public static int def_drawer_elevation = 2131099748;
    /**
     * The fifteen notification fields form a separate run of consecutive values, from 2131100437
     * to 2131100451, each one greater than the field above it.
     */
    public static int notification_action_icon_size = 2131100437;
    public static int notification_action_text_size = 2131100438;
    public static int notification_big_circle_margin = 2131100439;
    public static int notification_content_margin_start = 2131100440;
    public static int notification_large_icon_height = 2131100441;
    public static int notification_large_icon_width = 2131100442;
    public static int notification_main_column_padding_top = 2131100443;
    public static int notification_media_narrow_margin = 2131100444;
    public static int notification_right_icon_size = 2131100445;
    public static int notification_right_side_padding_top = 2131100446;
    public static int notification_small_icon_background_padding = 2131100447;
    public static int notification_small_icon_size_as_large = 2131100448;
    public static int notification_subtext_size = 2131100449;
    public static int notification_top_pad = 2131100450;
    public static int notification_top_pad_large_text = 2131100451;


}
