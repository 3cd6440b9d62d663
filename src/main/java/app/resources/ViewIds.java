/*
 * Holds one int id per view name as public static fields, covering the range 2131230791 to
 * 2131231645. That range lies wholly below LayoutIds, which starts at 2131427356, and below
 * MenuIds, which starts at 2131558400, so an id from one of these classes never equals an id from
 * another. Some names appear in two classes with different values: ViewIds.bookmark_menu is
 * 2131230881, while MenuIds.bookmark_menu is 2131558402, so only the class prefix tells them
 * apart. The fields are not final, so they are read at run time rather than inlined, and they
 * cannot be switch case labels.
 */
package app.resources;

/**
 * Declared abstract with only static members, so it is never instantiated directly. Each id is
 * read as ViewIds followed by the field name, and an assignment to one field changes it for every
 * reader.
 */
public abstract class ViewIds {
    /**
     * Values rise strictly in field order, and no two fields share a value, so each value maps
     * back to one name in this class. The sequence has gaps: add_log is 2131230792 and elrorix_navi
     * is 2131230795, so 2131230793 and 2131230794 belong to no field. Never derive one id by
     * adding one to another.
     */
    public static int add = 2131230791;
    public static int add_log = 2131230792;
    public static int elrorix_navi = 2131230795;
    public static int alarm = 2131230796;
    /**
     * Field order follows the text of the hour suffix, not its number. alarm_12 through alarm_24
     * take 2131230797 to 2131230801, then alarm_6 and alarm_9 take 2131230802 and 2131230803, so
     * alarm_6 holds a larger id than alarm_24. Code that picks an alarm view by hour has to name
     * each field rather than sort or step through the values.
     */
    public static int alarm_12 = 2131230797;
    public static int alarm_15 = 2131230798;
    public static int alarm_18 = 2131230799;
    public static int alarm_21 = 2131230800;
    public static int alarm_24 = 2131230801;
    public static int alarm_6 = 2131230802;
    public static int alarm_9 = 2131230803;
    public static int alarm_detail = 2131230804;
    public static int alarm_layout = 2131230805;
    /**
     * allow at 2131230810 follows alarm_layout at 2131230805, so the four values 2131230806 to
     * 2131230809 belong to no field.
     */
    public static int allow = 2131230810;
    public static int animation_image = 2131230816;
    public static int app_bar = 2131230819;
    public static int app_icon = 2131230820;
    public static int app_info = 2131230821;
    public static int app_info_detail = 2131230822;
    public static int app_info_layout = 2131230823;
    public static int app_list = 2131230824;
    public static int app_name = 2131230825;
    public static int app_switch = 2131230826;
    public static int app_version = 2131230827;
    public static int arrow = 2131230829;
    /**
     * arrow_1 to arrow_7 take 2131230830 to 2131230836 in numeric order, because single-digit
     * suffixes sort the same as text; arrow_next and arrow_prev follow at 2131230837 and
     * 2131230838.
     */
    public static int arrow_1 = 2131230830;
    public static int arrow_2 = 2131230831;
    public static int arrow_3 = 2131230832;
    public static int arrow_4 = 2131230833;
    public static int arrow_5 = 2131230834;
    public static int arrow_6 = 2131230835;
    public static int arrow_7 = 2131230836;
    public static int arrow_next = 2131230837;
    public static int arrow_prev = 2131230838;
    public static int auth = 2131230841;
    public static int author = 2131230842;
    public static int back = 2131230848;
    /**
     * back_15_land is an id separate from back_15, and the same holds for forward_15_land,
     * like_land, loop_land, play_image_land and voice_land below. In each of these pairs the _land
     * id sits one above its base, so code that handles both forms must test both names.
     */
    public static int back_15 = 2131230849;
    public static int back_15_land = 2131230850;
    public static int back_image = 2131230851;
    public static int background_private = 2131230852;
    public static int background_switch = 2131230853;
    /**
     * Names built as base, base_detail and base_layout, as with backup here and badge just after,
     * hold three distinct ids, so each view has to be looked up under its own name.
     */
    public static int backup = 2131230854;
    public static int backup_detail = 2131230855;
    public static int backup_guide_text = 2131230856;
    public static int backup_layout = 2131230857;
    public static int badge = 2131230858;
    public static int badge_detail = 2131230859;
    public static int badge_layout = 2131230860;
    public static int black_list = 2131230867;
    public static int black_list_detail = 2131230868;
    public static int black_list_layout = 2131230869;
    /**
     * block_count sits between block and block_detail, so the seven values 2131230870 to
     * 2131230876 hold two groups: block, block_count, block_detail and block_layout, then
     * block_list, block_list_detail and block_list_layout.
     */
    public static int block = 2131230870;
    public static int block_count = 2131230871;
    public static int block_detail = 2131230872;
    public static int block_layout = 2131230873;
    public static int block_list = 2131230874;
    public static int block_list_detail = 2131230875;
    public static int block_list_layout = 2131230876;
    public static int bookmark_icon = 2131230878;
    public static int bookmark_image = 2131230879;
    public static int bookmark_list = 2131230880;
    public static int bookmark_menu = 2131230881;
    public static int bookmark_name = 2131230882;
    public static int bookmark_url = 2131230883;
    public static int bottom_layout = 2131230885;
    public static int bottom_navigation = 2131230886;
    /**
     * browser at 2131230891 and browser_bar at 2131230897 leave five values unused between them;
     * the five browser_link_ fields after them are consecutive, 2131230902 to 2131230906.
     */
    public static int browser = 2131230891;
    public static int browser_bar = 2131230897;
    public static int browser_detail = 2131230898;
    public static int browser_grid = 2131230899;
    public static int browser_home_layout = 2131230900;
    public static int browser_layout = 2131230901;
    public static int browser_link_adc = 2131230902;
    public static int browser_link_google = 2131230903;
    public static int browser_link_yahoo = 2131230904;
    public static int browser_link_yahoo_weather = 2131230905;
    public static int browser_link_youtube = 2131230906;
    public static int browser_nav = 2131230907;
    public static int browser_player = 2131230908;
    public static int browser_tab_close = 2131230909;
    public static int browser_tab_icon = 2131230910;
    public static int browser_tab_preview = 2131230911;
    public static int browser_tab_title = 2131230912;
    public static int button_layout = 2131230914;
    public static int button_text = 2131230915;
    public static int bypass = 2131230916;
    public static int cancel_button = 2131230919;
    public static int center_layout = 2131230925;
    /**
     * The check_ fields repeat the alarm_ ordering. check_12 to check_24 take 2131230930 to
     * 2131230934, check_6 and check_9 take 2131230935 and 2131230936, and the next value,
     * 2131230937, is checkbox rather than another hour.
     */
    public static int check_12 = 2131230930;
    public static int check_15 = 2131230931;
    public static int check_18 = 2131230932;
    public static int check_21 = 2131230933;
    public static int check_24 = 2131230934;
    public static int check_6 = 2131230935;
    public static int check_9 = 2131230936;
    public static int checkbox = 2131230937;
    public static int close = 2131230945;
    public static int count = 2131230962;
    public static int count_detail = 2131230963;
    public static int count_layout = 2131230964;
    public static int count_title = 2131230965;
    public static int custom_url = 2131230973;
    public static int dark = 2131230975;
    public static int data_layout = 2131230976;
    public static int data_pager = 2131230977;
    /**
     * date is 2131230978 and date_text is 2131230980, so 2131230979 is unused between them.
     */
    public static int date = 2131230978;
    public static int date_text = 2131230980;
    public static int debug_log = 2131230981;
    public static int debug_log_switch = 2131230982;
    public static int debug_menu = 2131230983;
    public static int debug_tcp = 2131230984;
    public static int debug_tcp_switch = 2131230985;
    public static int delete = 2131230990;
    public static int delete_history = 2131230991;
    public static int detail = 2131230999;
    /**
     * detail1 and detail2 continue straight after the unsuffixed detail, at 2131231000 and
     * 2131231001 after 2131230999.
     */
    public static int detail1 = 2131231000;
    public static int detail2 = 2131231001;
    public static int detail_layout = 2131231002;
    public static int detail_text = 2131231003;
    public static int domain_text = 2131231012;
    public static int dot_view = 2131231013;
    public static int download_recyclerview = 2131231014;
    public static int drawer_layout = 2131231023;
    public static int drive = 2131231024;
    public static int empty = 2131231037;
    public static int empty_layout = 2131231038;
    public static int english = 2131231041;
    public static int expire_text = 2131231048;
    public static int faq = 2131231051;
    public static int faq_detail = 2131231052;
    public static int faq_layout = 2131231053;
    public static int feedback = 2131231054;
    /**
     * The five numbered feedback fields take 2131231055 to 2131231059 and sit between feedback at
     * 2131231054 and feedback_detail at 2131231060.
     */
    public static int feedback1 = 2131231055;
    public static int feedback2 = 2131231056;
    public static int feedback3 = 2131231057;
    public static int feedback4 = 2131231058;
    public static int feedback5 = 2131231059;
    public static int feedback_detail = 2131231060;
    public static int feedback_layout = 2131231061;
    public static int fishing_layout = 2131231066;
    public static int fishing_toast = 2131231067;
    public static int fishing_toast_layout = 2131231068;
    public static int fishing_toast_switch = 2131231069;
    public static int folder_icon = 2131231078;
    public static int folder_list = 2131231079;
    public static int folder_name = 2131231080;
    public static int forward_15 = 2131231082;
    public static int forward_15_land = 2131231083;
    public static int fragment_container = 2131231084;
    public static int free_image = 2131231086;
    public static int fullscreen = 2131231088;
    public static int graph_layout = 2131231096;
    public static int group1 = 2131231098;
    public static int group2 = 2131231099;
    public static int guide_pager = 2131231103;
    public static int guide_text_1 = 2131231104;
    public static int guide_text_2 = 2131231105;
    public static int header_layout = 2131231106;
    public static int history = 2131231112;
    public static int history_list = 2131231113;
    public static int history_navi = 2131231114;
    public static int history_recyclerview = 2131231115;
    public static int homepage_custom = 2131231118;
    public static int homepage_google = 2131231119;
    /**
     * homepage_group, at 2131231120, falls in the middle of the six homepage_ values 2131231118 to
     * 2131231123, third after homepage_custom and homepage_google.
     */
    public static int homepage_group = 2131231120;
    public static int homepage_start_home = 2131231121;
    public static int homepage_start_original = 2131231122;
    public static int homepage_yahoo = 2131231123;
    public static int icon = 2131231127;
    public static int image_new = 2131231134;
    public static int image_view = 2131231135;
    public static int input = 2131231140;
    public static int input_serial = 2131231141;
    public static int japanese = 2131231148;
    /**
     * kms_ad, kms_ad_layout and kms_ad_switch are consecutive at 2131231151 to 2131231153.
     */
    public static int kms_ad = 2131231151;
    public static int kms_ad_layout = 2131231152;
    public static int kms_ad_switch = 2131231153;
    public static int land_layout = 2131231155;
    public static int lang_default = 2131231156;
    public static int left = 2131231158;
    public static int light = 2131231161;
    public static int like = 2131231162;
    public static int like_land = 2131231163;
    public static int like_list = 2131231164;
    public static int like_navi = 2131231165;
    public static int line = 2131231166;
    public static int line1 = 2131231167;
    public static int linear_layout = 2131231170;
    public static int link = 2131231171;
    public static int list_pager = 2131231174;
    public static int load_progress = 2131231176;
    public static int logo = 2131231178;
    public static int logo_image = 2131231179;
    public static int logo_text = 2131231180;
    public static int loop = 2131231181;
    public static int loop_land = 2131231182;
    /**
     * The menu_ fields here are view ids between 2131231210 and 2131231237, far below the MenuIds
     * range that starts at 2131558400; within them, 2131231214 and 2131231229 are unused.
     */
    public static int menu = 2131231210;
    public static int menu_autumn = 2131231211;
    public static int menu_back = 2131231212;
    public static int menu_bookmark = 2131231213;
    public static int menu_christmas = 2131231215;
    public static int menu_copy = 2131231216;
    public static int menu_default = 2131231217;
    public static int menu_delete = 2131231218;
    public static int menu_download = 2131231219;
    public static int menu_edit = 2131231220;
    public static int menu_history = 2131231221;
    public static int menu_move = 2131231222;
    public static int menu_new_private_tab = 2131231223;
    public static int menu_new_tab = 2131231224;
    public static int menu_pc_site = 2131231225;
    public static int menu_pc_site_checkbox = 2131231226;
    public static int menu_private_tab = 2131231227;
    public static int menu_reload = 2131231228;
    public static int menu_set_homepage = 2131231230;
    public static int menu_set_shortcut = 2131231231;
    public static int menu_share = 2131231232;
    public static int menu_simple = 2131231233;
    public static int menu_spring = 2131231234;
    public static int menu_summer = 2131231235;
    public static int menu_valentine = 2131231236;
    public static int menu_winter = 2131231237;
    public static int mute = 2131231272;
    public static int name = 2131231273;
    public static int name_input = 2131231274;
    /**
     * The nav_ fields run from 2131231275 to 2131231284, with one unused value, 2131231277,
     * between nav_bookmark and nav_new_tab.
     */
    public static int nav_back = 2131231275;
    public static int nav_bookmark = 2131231276;
    public static int nav_new_tab = 2131231278;
    public static int nav_search = 2131231279;
    public static int nav_settings = 2131231280;
    public static int nav_tab_back = 2131231281;
    public static int nav_tabs = 2131231282;
    public static int nav_tabs_num = 2131231283;
    public static int nav_view = 2131231284;
    public static int navi = 2131231285;
    public static int navi_layout = 2131231286;
    public static int none_history_text = 2131231300;
    public static int normal = 2131231301;
    public static int normal_detail = 2131231302;
    public static int normal_layout = 2131231303;
    public static int notification = 2131231305;
    /**
     * notification_detail at 2131231307 is two above notification at 2131231305, and
     * notification_switch at 2131231312 comes after two unused values following notification_list.
     */
    public static int notification_detail = 2131231307;
    public static int notification_layout = 2131231308;
    public static int notification_list = 2131231309;
    public static int notification_switch = 2131231312;
    public static int null_layout = 2131231313;
    public static int option_image = 2131231331;
    public static int option_layout = 2131231332;
    public static int option_list = 2131231333;
    public static int option_text = 2131231334;
    public static int parent = 2131231341;
    /**
     * parent_detail at 2131231344 leaves 2131231342 and 2131231343 unused after parent, and
     * parent_switch at 2131231347 leaves 2131231346 unused after parent_layout.
     */
    public static int parent_detail = 2131231344;
    public static int parent_layout = 2131231345;
    public static int parent_switch = 2131231347;
    public static int password_input_1 = 2131231348;
    public static int password_input_2 = 2131231349;
    public static int pause = 2131231353;
    public static int period = 2131231356;
    public static int period_detail = 2131231357;
    public static int period_layout = 2131231358;
    public static int pip = 2131231360;
    public static int play_button = 2131231361;
    public static int play_image = 2131231362;
    public static int play_image_land = 2131231363;
    public static int play_speed = 2131231365;
    public static int player = 2131231366;
    public static int plus_ad_text = 2131231367;
    public static int plus_fishing_text = 2131231368;
    public static int policy_1 = 2131231369;
    public static int policy_2 = 2131231370;
    public static int policy_text = 2131231371;
    public static int private_image = 2131231376;
    public static int progress_download = 2131231380;
    public static int progress_text = 2131231382;
    public static int qr_code = 2131231383;
    public static int qr_image = 2131231384;
    public static int refresh = 2131231389;
    public static int refresh_image = 2131231390;
    /**
     * reset, right and root take 2131231392, 2131231394 and 2131231398, so 2131231393 and
     * 2131231395 to 2131231397 are unused.
     */
    public static int reset = 2131231392;
    public static int right = 2131231394;
    public static int root = 2131231398;
    public static int save_button = 2131231402;
    public static int saved_time = 2131231405;
    public static int saved_traffic = 2131231406;
    public static int scroll_view = 2131231414;
    public static int search = 2131231416;
    public static int select = 2131231427;
    public static int select_text = 2131231429;
    public static int serial_code = 2131231432;
    public static int serial_confirm_detail = 2131231433;
    public static int serial_input = 2131231434;
    public static int serial_mail = 2131231435;
    public static int serial_screenshot = 2131231436;
    public static int set_password = 2131231437;
    /**
     * setting, setting1, setting_cancel_button, setting_ok_button and settings take 2131231438 to
     * 2131231442 in a row, so setting and settings are separate ids four apart.
     */
    public static int setting = 2131231438;
    public static int setting1 = 2131231439;
    public static int setting_cancel_button = 2131231440;
    public static int setting_ok_button = 2131231441;
    public static int settings = 2131231442;
    public static int small_icon = 2131231453;
    public static int softbank = 2131231458;
    /**
     * speed_1 to speed_7 take 2131231462 to 2131231468 without a gap; play_speed, at 2131231365,
     * is a separate id well below them.
     */
    public static int speed_1 = 2131231462;
    public static int speed_2 = 2131231463;
    public static int speed_3 = 2131231464;
    public static int speed_4 = 2131231465;
    public static int speed_5 = 2131231466;
    public static int speed_6 = 2131231467;
    public static int speed_7 = 2131231468;
    public static int status_text = 2131231485;
    /**
     * The step_ fields interleave with their _detail fields: step_2 is 2131231486, step_2_detail
     * 2131231487, step_3 2131231488, step_4 2131231489 and step_4_detail 2131231490.
     */
    public static int step_2 = 2131231486;
    public static int step_2_detail = 2131231487;
    public static int step_3 = 2131231488;
    public static int step_4 = 2131231489;
    public static int step_4_detail = 2131231490;
    public static int storage_text = 2131231492;
    public static int support = 2131231496;
    public static int switch_block = 2131231501;
    public static int switch_fishing = 2131231502;
    public static int tab_layout = 2131231504;
    public static int tab_pager = 2131231505;
    public static int text_new = 2131231531;
    /**
     * The three theme fields come first at 2131231538 to 2131231540, and the three theme_text_
     * fields follow at 2131231541 to 2131231543, so theme1 and theme_text_1 are not adjacent.
     */
    public static int theme1 = 2131231538;
    public static int theme2 = 2131231539;
    public static int theme3 = 2131231540;
    public static int theme_text_1 = 2131231541;
    public static int theme_text_2 = 2131231542;
    public static int theme_text_3 = 2131231543;
    public static int thumbnail = 2131231544;
    public static int time_detail = 2131231546;
    public static int time_layout = 2131231547;
    public static int time_text = 2131231548;
    public static int time_title = 2131231549;
    public static int title = 2131231550;
    public static int title_input = 2131231552;
    public static int title_layout = 2131231553;
    public static int title_text = 2131231555;
    public static int toolbar = 2131231557;
    public static int toolbar_linear_layout = 2131231558;
    public static int top_layout = 2131231561;
    public static int traffic = 2131231563;
    public static int traffic_detail = 2131231564;
    public static int traffic_layout = 2131231565;
    public static int traffic_title = 2131231566;
    public static int update = 2131231583;
    public static int update_detail = 2131231584;
    public static int update_layout = 2131231585;
    public static int update_title = 2131231586;
    /**
     * The seven url_ fields, url through url_text, take 2131231587 to 2131231593 without a gap.
     */
    public static int url = 2131231587;
    public static int url_edit_text = 2131231588;
    public static int url_input = 2131231589;
    public static int url_layout = 2131231590;
    public static int url_list = 2131231591;
    public static int url_switch = 2131231592;
    public static int url_text = 2131231593;
    public static int version = 2131231595;
    public static int video_layout = 2131231598;
    public static int video_progress = 2131231599;
    public static int view_pager = 2131231602;
    public static int voice = 2131231611;
    public static int voice_land = 2131231612;
    /**
     * vpn_status and vpn_switch are 2131231613 and 2131231614, directly after voice_land at
     * 2131231612.
     */
    public static int vpn_status = 2131231613;
    public static int vpn_switch = 2131231614;
    public static int white = 2131231616;
    public static int white_detail = 2131231617;
    public static int white_list = 2131231618;
    public static int white_list_detail = 2131231619;
    public static int white_list_layout = 2131231620;
    /**
     * white_list_mail, white_list_mail_detail and white_list_mail_layout take 2131231621 to
     * 2131231623, directly after the white_list triple at 2131231618 to 2131231620.
     */
    public static int white_list_mail = 2131231621;
    public static int white_list_mail_detail = 2131231622;
    public static int white_list_mail_layout = 2131231623;
    public static int white_switch = 2131231624;
    /**
     * wifi, wifi_detail and wifi_switch take 2131231626 to 2131231628 without a gap.
     */
    public static int wifi = 2131231626;
    public static int wifi_detail = 2131231627;
    public static int wifi_switch = 2131231628;
    public static int youtube = 2131231638;
    public static int youtube_detail = 2131231640;
    public static int youtube_image = 2131231641;
    public static int youtube_layout = 2131231642;
    public static int youtube_player_view = 2131231644;
    /**
     * youtube_switch at 2131231645 is the highest value in the class. 2131231639 is unused between
     * youtube and youtube_detail, and 2131231643 is unused between youtube_layout and
     * youtube_player_view.
     */
    public static int youtube_switch = 2131231645;
}
