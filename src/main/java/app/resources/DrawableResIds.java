/*
 * A static int table with one value per name, in the same style as the other id classes in this
 * package. Like them, the fields are public static and not final, so they can't serve as switch
 * case labels, and a runtime assignment is seen by every later reader. Values climb in declaration
 * order, with jumps between groups.
 */
package app.resources;

/**
 * Abstract and holding only static members, so no instance is needed to read a value.
 */
public abstract class DrawableResIds {
    /**
     * ad_block and add come first at 2131165330 and 2131165331, ahead of the elrorix_ group, which
     * continues from 2131165332.
     */
    public static int ad_block = 2131165330;
    public static int add = 2131165331;
    /**
     * The elrorix_ group runs without gaps from 2131165332 to elrorix_youtube_guide_4 at
     * 2131165357, which is 26 values, and alert_outline continues at 2131165358.
     */
    public static int elrorix_arrow = 2131165332;
    public static int elrorix_arrow_left_on = 2131165333;
    public static int elrorix_arrow_right_on = 2131165334;
    public static int elrorix_bg_circle = 2131165335;
    public static int elrorix_browser_thumbnail = 2131165336;
    public static int elrorix_delete = 2131165337;
    public static int elrorix_drawer = 2131165338;
    public static int elrorix_guide_1 = 2131165339;
    public static int elrorix_guide_2 = 2131165340;
    public static int elrorix_guide_check = 2131165341;
    public static int elrorix_history = 2131165342;
    public static int elrorix_like = 2131165343;
    public static int elrorix_like_on = 2131165344;
    public static int elrorix_notification_off = 2131165345;
    public static int elrorix_notification_on = 2131165346;
    public static int elrorix_shortcut_browser = 2131165347;
    public static int elrorix_shortcut_faq = 2131165348;
    public static int elrorix_shortcut_mediaplayer = 2131165349;
    public static int elrorix_shortcut_update = 2131165350;
    public static int elrorix_small = 2131165351;
    public static int elrorix_small_icon = 2131165352;
    public static int elrorix_widget_off = 2131165353;
    public static int elrorix_widget_on = 2131165354;
    public static int elrorix_youtube_guide_2 = 2131165355;
    public static int elrorix_youtube_guide_3 = 2131165356;
    public static int elrorix_youtube_guide_4 = 2131165357;
    public static int alert_outline = 2131165358;
    public static int arrow_down = 2131165359;
    /**
     * After arrow_down at 2131165359, the next value is 2131165372, so the two groups are 13
     * apart.
     */
    public static int bg_browser_link = 2131165372;
    public static int bg_browser_menu = 2131165373;
    public static int bg_browser_tab = 2131165374;
    public static int bg_browser_tab_title = 2131165375;
    public static int bg_circle = 2131165376;
    public static int bg_serial_confirm_button = 2131165377;
    public static int bg_serial_confirm_layout = 2131165378;
    public static int bg_url_edittext = 2131165379;
    public static int bg_url_edittext_elrorix = 2131165380;
    public static int bg_web_icon = 2131165381;
    public static int block_history = 2131165382;
    public static int bottom_menu_color = 2131165383;
    public static int bottom_text_color = 2131165384;
    public static int browser_normal_en = 2131165385;
    public static int browser_private_en = 2131165386;
    /**
     * camera_plus_outline at 2131165395 is 9 above browser_private_en, and delete at 2131165415 is
     * 20 above camera_plus_outline.
     */
    public static int camera_plus_outline = 2131165395;
    public static int delete = 2131165415;
    public static int fade_elrorix = 2131165421;
    public static int fade_primary = 2131165422;
    public static int folder_add = 2131165423;
    public static int guide_pager_back = 2131165426;
    public static int home_icon = 2131165427;
    /**
     * ic_check, ic_check_1 and ic_check_2 are consecutive, from 2131165435 to 2131165437.
     */
    public static int ic_check = 2131165435;
    public static int ic_check_1 = 2131165436;
    public static int ic_check_2 = 2131165437;
    /**
     * The frames ic_loading_08 to ic_loading_28 are 21 consecutive values, so frame n is
     * 2131165441 + (n - 8). For n = 15 that gives 2131165448, as declared.
     */
    public static int ic_loading_08 = 2131165441;
    public static int ic_loading_09 = 2131165442;
    public static int ic_loading_10 = 2131165443;
    public static int ic_loading_11 = 2131165444;
    public static int ic_loading_12 = 2131165445;
    public static int ic_loading_13 = 2131165446;
    public static int ic_loading_14 = 2131165447;
    public static int ic_loading_15 = 2131165448;
    public static int ic_loading_16 = 2131165449;
    public static int ic_loading_17 = 2131165450;
    public static int ic_loading_18 = 2131165451;
    public static int ic_loading_19 = 2131165452;
    public static int ic_loading_20 = 2131165453;
    public static int ic_loading_21 = 2131165454;
    public static int ic_loading_22 = 2131165455;
    public static int ic_loading_23 = 2131165456;
    public static int ic_loading_24 = 2131165457;
    public static int ic_loading_25 = 2131165458;
    public static int ic_loading_26 = 2131165459;
    public static int ic_loading_27 = 2131165460;
    public static int ic_loading_28 = 2131165461;
    /**
     * ic_logo_1 at 2131165462 follows ic_loading_28 directly, and then the values jump by 8 to
     * ic_nav_tab.
     */
    public static int ic_logo_1 = 2131165462;
    public static int ic_nav_tab = 2131165470;
    public static int ic_policy = 2131165474;
    public static int ic_small = 2131165476;
    public static int icon_file = 2131165477;
    public static int icon_folder = 2131165478;
    public static int icon_history = 2131165479;
    public static int icon_home = 2131165480;
    public static int icon_player = 2131165481;
    public static int icon_setting = 2131165482;
    public static int icon_support = 2131165483;
    public static int icons_mail_outline = 2131165484;
    public static int logo_rectangle = 2131165486;
    public static int logo_square = 2131165487;
    /**
     * notification_new_selector jumps 68 past logo_square, from 2131165487 to 2131165555.
     */
    public static int notification_new_selector = 2131165555;
    public static int notification_off = 2131165556;
    public static int notification_on = 2131165557;
    public static int pencil = 2131165563;
    public static int progressbar = 2131165564;
    public static int qr_serial = 2131165565;
    public static int safe_browser = 2131165566;
    public static int save_parquet = 2131165567;
    public static int save_time = 2131165568;
    public static int selector_option_back = 2131165569;
    public static int selector_option_back_dark = 2131165570;
    public static int serial_detail_back = 2131165571;
    public static int shape_cursor = 2131165572;
    public static int step_arrows = 2131165573;
    /**
     * tracking_block at 2131165577 follows step_arrows (2131165573) after a gap of 4, and the tv_
     * group then runs from 2131165578 to 2131165588.
     */
    public static int tracking_block = 2131165577;
    public static int tv_back = 2131165578;
    public static int tv_banner = 2131165579;
    public static int tv_cleaning_off = 2131165580;
    public static int tv_cleaning_on = 2131165581;
    public static int tv_error = 2131165582;
    public static int tv_faq = 2131165583;
    public static int tv_logo = 2131165584;
    public static int tv_reset = 2131165585;
    public static int tv_tab_apps = 2131165586;
    public static int tv_tab_home = 2131165587;
    public static int tv_tab_setting = 2131165588;
    public static int widget_elrorix_icon = 2131165589;
    public static int widget_elrorix_off = 2131165590;
    /**
     * Each widget image with a _dark twin has its own id, e.g. widget_elrorix_on is 2131165592 and
     * widget_elrorix_on_dark is 2131165593. Theme switching means picking the other field.
     */
    public static int widget_elrorix_off_dark = 2131165591;
    public static int widget_elrorix_on = 2131165592;
    public static int widget_elrorix_on_dark = 2131165593;
    public static int widget_elrorix_thumbnail_1 = 2131165594;
    public static int widget_elrorix_thumbnail_2 = 2131165595;
    public static int widget_back = 2131165596;
    public static int widget_back_new = 2131165597;
    public static int widget_big = 2131165598;
    /**
     * The one-step spacing between a name and its _dark form also holds outside the elrorix_
     * widgets, e.g. widget_browser at 2131165599 and widget_browser_dark at 2131165600.
     */
    public static int widget_browser = 2131165599;
    public static int widget_browser_dark = 2131165600;
    public static int widget_browser_movie = 2131165601;
    public static int widget_browser_movie_dark = 2131165602;
    public static int widget_large = 2131165603;
    public static int widget_new = 2131165604;
    public static int widget_off = 2131165605;
    public static int widget_off_dark = 2131165606;
    public static int widget_on = 2131165607;
    public static int widget_on_dark = 2131165608;
    public static int widget_player = 2131165609;
    public static int widget_player_dark = 2131165610;
    /**
     * widget_plus_thumbnail_1 to _3 are 2131165611 to 2131165613, just as
     * widget_elrorix_thumbnail_1 and _2 are 2131165594 and 2131165595.
     */
    public static int widget_plus_thumbnail_1 = 2131165611;
    public static int widget_plus_thumbnail_2 = 2131165612;
    public static int widget_plus_thumbnail_3 = 2131165613;
    /**
     * widget_small, widget_small_dark, widget_small_off and widget_small_on are four consecutive
     * values from 2131165614. The same name in ImageResIds holds 2130904360, so the class named at
     * the call decides which value is read.
     */
    public static int widget_small = 2131165614;
    public static int widget_small_dark = 2131165615;
    public static int widget_small_off = 2131165616;
    public static int widget_small_on = 2131165617;
    public static int widget_switch_off = 2131165618;
    public static int widget_switch_off_dark = 2131165619;
    public static int widget_switch_on = 2131165620;
    public static int widget_switch_on_dark = 2131165621;
    /**
     * youtube and youtube_back close the table at 2131165622 and 2131165623, the highest values
     * here.
     */
    public static int youtube = 2131165622;
    public static int youtube_back = 2131165623;
}
