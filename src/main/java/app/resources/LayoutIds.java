/*
 * Holds one int id per layout name as public static fields, grouped by name prefix (activity_,
 * badge_, dialog_, fragment_, item_, widget_) plus a few single names. Values rise strictly in
 * field order from 2131427356 to 2131427527, and no two fields share one, so each id maps back to
 * a single name. The fields are not final. They are read at run time rather than inlined, they
 * cannot serve as switch case labels, and assigning one changes the value every reader sees.
 */
package app.resources;

/**
 * Declared abstract with only static members, so it is never instantiated directly, and each value
 * is reached as LayoutIds followed by the field name.
 */
public abstract class LayoutIds {
    /**
     * The 36 activity_ fields run from 2131427356 to 2131427391, each one higher than the last.
     * The next field, badge_browser_nav, jumps to 2131427396, so 2131427392 through 2131427395
     * belong to no field in this class.
     */
    public static int activity_app_info = 2131427356;
    public static int activity_backup = 2131427357;
    public static int activity_block_list = 2131427358;
    public static int activity_bookmark_edit = 2131427359;
    public static int activity_bookmark_folder_list = 2131427360;
    public static int activity_bookmark_list = 2131427361;
    public static int activity_browser = 2131427362;
    public static int activity_browser_add_folder = 2131427363;
    public static int activity_browser_elrorix = 2131427364;
    public static int activity_browser_history = 2131427365;
    public static int activity_browser_setting = 2131427366;
    public static int activity_bypass = 2131427367;
    public static int activity_debug = 2131427368;
    public static int activity_download_list = 2131427369;
    public static int activity_filter = 2131427370;
    public static int activity_guide = 2131427371;
    public static int activity_history = 2131427372;
    public static int activity_logo = 2131427373;
    public static int activity_main = 2131427374;
    public static int activity_main_content = 2131427375;
    public static int activity_notification = 2131427376;
    public static int activity_notification_detail = 2131427377;
    public static int activity_packet_data = 2131427378;
    public static int activity_parent_control = 2131427379;
    public static int activity_policy = 2131427380;
    public static int activity_serial_code_confirm = 2131427381;
    public static int activity_serial_code_input = 2131427382;
    public static int activity_serial_guide = 2131427383;
    public static int activity_settings = 2131427384;
    public static int activity_settings_block = 2131427385;
    public static int activity_settings_normal = 2131427386;
    public static int activity_support = 2131427387;
    public static int activity_update = 2131427388;
    public static int activity_url_list = 2131427389;
    public static int activity_youtube_guide = 2131427390;
    public static int activity_youtube_task = 2131427391;
    public static int badge_browser_nav = 2131427396;
    public static int badge_browser_nav_elrorix = 2131427397;
    public static int badge_tab_nav = 2131427398;
    /**
     * debug_presentation at 2131427402 follows badge_tab_nav at 2131427398, leaving 2131427399 to
     * 2131427401 unused.
     */
    public static int debug_presentation = 2131427402;
    /**
     * The nine dialog_ fields take 2131427418 to 2131427426 without a gap, and the three fragment_
     * fields carry on at 2131427427 to 2131427429.
     */
    public static int dialog_alarm = 2131427418;
    public static int dialog_animation = 2131427419;
    public static int dialog_animation_elrorix = 2131427420;
    public static int dialog_browser_menu = 2131427421;
    public static int dialog_download_progress = 2131427422;
    public static int dialog_feedback = 2131427423;
    public static int dialog_file_name_input = 2131427424;
    public static int dialog_folder_name_input = 2131427425;
    public static int dialog_url_input = 2131427426;
    public static int fragment_youtube = 2131427427;
    public static int fragment_youtube_elrorix = 2131427428;
    public static int fragment_youtube_list = 2131427429;
    /**
     * The 27 item_ fields take 2131427432 to 2131427458 without a gap; item_guide_1, item_guide_2
     * and item_guide_3 hold 2131427442, 2131427443 and 2131427444 in suffix order.
     */
    public static int item_app = 2131427432;
    public static int item_block_list = 2131427433;
    public static int item_bookmark = 2131427434;
    public static int item_bookmark_folder = 2131427435;
    public static int item_browser_history = 2131427436;
    public static int item_browser_tab = 2131427437;
    public static int item_data_page = 2131427438;
    public static int item_data_tab = 2131427439;
    public static int item_download = 2131427440;
    public static int item_filter_free = 2131427441;
    public static int item_guide_1 = 2131427442;
    public static int item_guide_2 = 2131427443;
    public static int item_guide_3 = 2131427444;
    public static int item_history = 2131427445;
    public static int item_list_page = 2131427446;
    public static int item_notification = 2131427447;
    public static int item_notification_data = 2131427448;
    public static int item_notification_header = 2131427449;
    public static int item_notification_youtube = 2131427450;
    public static int item_option = 2131427451;
    public static int item_packet_data = 2131427452;
    public static int item_play_speed_select = 2131427453;
    public static int item_url = 2131427454;
    public static int item_url_list_page = 2131427455;
    public static int item_youtube_date = 2131427456;
    public static int item_youtube_guide = 2131427457;
    public static int item_youtube_list = 2131427458;
    /**
     * nav_header_main at 2131427510 is 52 above item_youtube_list at 2131427458, so the 51 values
     * between them belong to no field here.
     */
    public static int nav_header_main = 2131427510;
    public static int widget = 2131427521;
    public static int widget_big = 2131427522;
    public static int widget_large = 2131427523;
    public static int widget_small = 2131427524;
    /**
     * youtube_progress is the highest value in the class and activity_app_info the lowest, so an
     * int outside 2131427356 to 2131427527 cannot be any id declared here.
     */
    public static int youtube_progress = 2131427527;
}
