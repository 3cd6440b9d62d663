/*
 * Maps string-resource names to int ids, with one public static field per string, so other code
 * can name a text entry instead of writing its number. The values rise strictly in declaration
 * order but are not gap-free: runs of consecutive ids are broken by jumps, such as logo_wait
 * 2131820844 to msg_history_delete 2131820941. The fields are static but not final, so they are
 * not compile-time constants. Each read fetches the field's current value at run time, the fields
 * cannot be switch case labels, and any assignment changes what every later reader sees. The class
 * has no methods; these fields are its only state.
 */
package app.resources;

/**
 * Declared abstract with no abstract members, so it cannot be created with new except through a
 * subclass; callers read the fields as StringResourceIds.name.
 */
public abstract class StringResourceIds {
	/**
	 * Lowest value in the class. The sixteen elrorix_ fields that follow fill 2131820572 to
	 * 2131820587 with no gap, which puts alarm_permission_hint on 2131820588.
	 */
	public static int ad_toast_hint = 2131820571;
	public static int elrorix_find_kms = 2131820572;
	public static int elrorix_widget_off = 2131820573;
	public static int elrorix_widget_on = 2131820574;
	public static int elrorix_youtube_block = 2131820575;
	/**
	 * Titles and details alternate here. elrorix_youtube_guide_n is 2131820576 + 2*(n-1) and its
	 * _detail is one more; for n = 3 that gives 2131820580 and 2131820581.
	 */
	public static int elrorix_youtube_guide_1 = 2131820576;
	public static int elrorix_youtube_guide_1_detail = 2131820577;
	public static int elrorix_youtube_guide_2 = 2131820578;
	public static int elrorix_youtube_guide_2_detail = 2131820579;
	public static int elrorix_youtube_guide_3 = 2131820580;
	public static int elrorix_youtube_guide_3_detail = 2131820581;
	public static int elrorix_youtube_guide_4 = 2131820582;
	public static int elrorix_youtube_guide_4_detail = 2131820583;
	/**
	 * In these two pairs the detail comes first, so each _title is its _detail + 1 (2131820584 and
	 * 2131820585). The guide pairs above run the other way.
	 */
	public static int elrorix_youtube_history_detail = 2131820584;
	public static int elrorix_youtube_history_title = 2131820585;
	public static int elrorix_youtube_like_detail = 2131820586;
	public static int elrorix_youtube_like_title = 2131820587;
	public static int alarm_permission_hint = 2131820588;
	/**
	 * alarm_permission_hint is 2131820588 and this is 2131820592, and no field here holds
	 * 2131820589 to 2131820591. Counting fields from the top therefore does not give an id offset.
	 */
	public static int app_info_bottom = 2131820592;
	public static int app_info_detail = 2131820593;
	public static int app_info_version = 2131820594;
	public static int app_name = 2131820595;
	public static int app_name_elrorix = 2131820596;
	public static int app_name_plus = 2131820597;
	public static int app_version = 2131820598;
	/**
	 * Follows app_version 2131820598 after a jump over 2131820599 to 2131820607. The ten backup_
	 * fields then run without a gap to 2131820617, and block_connected continues at 2131820618.
	 */
	public static int backup_data_error = 2131820608;
	public static int backup_detail_not_sign_in = 2131820609;
	public static int backup_detail_sign_in = 2131820610;
	public static int backup_drive = 2131820611;
	public static int backup_drive_error = 2131820612;
	public static int backup_drive_sign_in = 2131820613;
	public static int backup_login = 2131820614;
	public static int backup_no_data = 2131820615;
	public static int backup_title = 2131820616;
	public static int backup_upload_ok = 2131820617;
	public static int block_connected = 2131820618;
	public static int block_count = 2131820619;
	public static int block_idle = 2131820620;
	public static int bookmark_delete_message = 2131820621;
	public static int bookmark_delete_title = 2131820622;
	public static int bookmark_folder = 2131820623;
	public static int bookmark_folder_default = 2131820624;
	public static int bookmark_folder_delete_message = 2131820625;
	public static int bookmark_folder_delete_title = 2131820626;
	public static int bookmark_name = 2131820627;
	public static int bookmark_setting = 2131820628;
	public static int bookmark_snack_edit = 2131820629;
	public static int bookmark_snack_text = 2131820630;
	public static int bookmark_url = 2131820631;
	/**
	 * bookmark_url is 2131820631, so 2131820632 to 2131820637 hold no field here. From this point
	 * the browser_ entries run unbroken to 2131820694.
	 */
	public static int browser_add_folder = 2131820638;
	public static int browser_bookmark_delete = 2131820639;
	public static int browser_bookmark_edit = 2131820640;
	public static int browser_bookmark_move = 2131820641;
	public static int browser_bookmark_parent_folder = 2131820642;
	public static int browser_copy = 2131820643;
	public static int browser_copy_msg = 2131820644;
	public static int browser_download_failed_msg = 2131820645;
	public static int browser_download_new_file_name = 2131820646;
	public static int browser_downloaded_msg = 2131820647;
	public static int browser_downloading_msg = 2131820648;
	public static int browser_edit_homepage_hint = 2131820649;
	public static int browser_edit_homepage_setting = 2131820650;
	public static int browser_edit_homepage_title = 2131820651;
	public static int browser_folder_message = 2131820652;
	public static int browser_folder_name = 2131820653;
	public static int browser_folder_new = 2131820654;
	public static int browser_folder_title = 2131820655;
	public static int browser_history_delete_msg = 2131820656;
	public static int browser_history_menu_copy = 2131820657;
	public static int browser_history_menu_new_private_tab = 2131820658;
	public static int browser_history_menu_new_tab = 2131820659;
	public static int browser_homepage_dialog_message = 2131820660;
	public static int browser_homepage_dialog_title = 2131820661;
	/**
	 * These four homepage choices are consecutive: google 2131820662, original 2131820663,
	 * start_home 2131820664, yahoo 2131820665. A 0-based position i in that order maps to
	 * 2131820662 + i, so i = 2 gives start_home.
	 */
	public static int browser_homepage_google = 2131820662;
	public static int browser_homepage_original = 2131820663;
	public static int browser_homepage_start_home = 2131820664;
	public static int browser_homepage_yahoo = 2131820665;
	public static int browser_link_name_adc_faq = 2131820666;
	public static int browser_link_name_elrorix_faq = 2131820667;
	public static int browser_link_name_google = 2131820668;
	public static int browser_link_name_yahoo = 2131820669;
	public static int browser_link_name_yahoo_weather = 2131820670;
	public static int browser_menu_add_shortcut = 2131820671;
	public static int browser_menu_bookmark = 2131820672;
	public static int browser_menu_download = 2131820673;
	public static int browser_menu_history = 2131820674;
	public static int browser_menu_homepage_settings = 2131820675;
	public static int browser_menu_new_private_tab = 2131820676;
	public static int browser_menu_new_tab = 2131820677;
	public static int browser_menu_pc_site = 2131820678;
	public static int browser_menu_reload = 2131820679;
	public static int browser_menu_settings = 2131820680;
	public static int browser_menu_share = 2131820681;
	public static int browser_new_tab = 2131820682;
	public static int browser_none_file = 2131820683;
	public static int browser_none_history_msg = 2131820684;
	public static int browser_save = 2131820685;
	public static int browser_search_hint = 2131820686;
	public static int browser_setting_cancel = 2131820687;
	public static int browser_setting_ok = 2131820688;
	public static int browser_share = 2131820689;
	public static int browser_shortcut_confirm_message = 2131820690;
	public static int browser_shortcut_name = 2131820691;
	public static int browser_shortcut_name_elrorix = 2131820692;
	public static int browser_tab_default = 2131820693;
	public static int browser_tab_list_title = 2131820694;
	/**
	 * btn_cancel, btn_delete and button_download take 2131820695 to 2131820697 despite the
	 * different prefixes. The next field jumps to 2131820711.
	 */
	public static int btn_cancel = 2131820695;
	public static int btn_delete = 2131820696;
	public static int button_download = 2131820697;
	/**
	 * This and the Firebase and Google setup fields below, through google_storage_bucket and
	 * project_id, are plain int fields in the same sequence. Each holds only a number, and the
	 * text it names is not stored in this class.
	 */
	public static int com_google_firebase_crashlytics_mapping_file_id = 2131820711;
	/**
	 * debug_ entries take 2131820731 to 2131820733, and default_web_client_id 2131820736 and
	 * delete 2131820738 follow. No field here holds 2131820734, 2131820735 or 2131820737.
	 */
	public static int debug_log = 2131820731;
	public static int debug_menu = 2131820732;
	public static int debug_tcp = 2131820733;
	public static int default_web_client_id = 2131820736;
	public static int delete = 2131820738;
	/**
	 * The filter_ fields run from 2131820748 to 2131820772 with no gap, and firebase_database_url
	 * continues at 2131820773.
	 */
	public static int filter_black_list = 2131820748;
	public static int filter_black_list_detail = 2131820749;
	public static int filter_black_list_title = 2131820750;
	public static int filter_block_dialog_detail = 2131820751;
	public static int filter_block_dialog_title = 2131820752;
	public static int filter_block_list = 2131820753;
	public static int filter_block_list_detail = 2131820754;
	public static int filter_block_list_title = 2131820755;
	public static int filter_dialog_detail = 2131820756;
	public static int filter_dialog_hint = 2131820757;
	public static int filter_dialog_title = 2131820758;
	public static int filter_menu_select = 2131820759;
	public static int filter_save_over = 2131820760;
	public static int filter_snack_title = 2131820761;
	public static int filter_switch = 2131820762;
	public static int filter_switch_detail = 2131820763;
	public static int filter_system_app = 2131820764;
	public static int filter_user_app = 2131820765;
	public static int filter_white_app_title = 2131820766;
	public static int filter_white_list = 2131820767;
	public static int filter_white_list_detail = 2131820768;
	public static int filter_white_list_mail = 2131820769;
	public static int filter_white_list_mail_detail = 2131820770;
	public static int filter_white_list_title = 2131820771;
	public static int filter_white_list_url = 2131820772;
	public static int firebase_database_url = 2131820773;
	public static int fishing_server_error = 2131820774;
	public static int fishing_server_error_dialog = 2131820775;
	public static int fishing_server_error_toast = 2131820776;
	/**
	 * The variants sit directly after the base entry: fishing_toast_hint 2131820777, _elrorix
	 * 2131820778, _plus 2131820779. In this group the variant is base + 1 or base + 2.
	 */
	public static int fishing_toast_hint = 2131820777;
	public static int fishing_toast_hint_elrorix = 2131820778;
	public static int fishing_toast_hint_plus = 2131820779;
	public static int free_text_1 = 2131820780;
	public static int free_text_2 = 2131820781;
	/**
	 * gcm_defaultSenderId through google_storage_bucket take 2131820782 to 2131820786, and
	 * guide_1_detail_1 continues at 2131820787 without a break.
	 */
	public static int gcm_defaultSenderId = 2131820782;
	public static int google_api_key = 2131820783;
	public static int google_app_id = 2131820784;
	public static int google_crash_reporting_api_key = 2131820785;
	public static int google_storage_bucket = 2131820786;
	/**
	 * Numbered names sort as text, and the _elrorix variants fall in between. guide_3_detail_2 is
	 * 2131820795, guide_3_detail_2_elrorix is 2131820796 and guide_3_detail_3 is 2131820797.
	 * Stepping by 1 from detail_2 therefore lands on the _elrorix entry, not on detail_3.
	 */
	public static int guide_1_detail_1 = 2131820787;
	public static int guide_1_detail_2 = 2131820788;
	public static int guide_1_detail_3 = 2131820789;
	/**
	 * The title comes after its details (2131820787 to 2131820789, then 2131820790), so it is the
	 * highest id in its group, not the lowest. guide_2_title at 2131820793 follows the same
	 * pattern.
	 */
	public static int guide_1_title = 2131820790;
	public static int guide_2_detail_1 = 2131820791;
	public static int guide_2_detail_2 = 2131820792;
	public static int guide_2_title = 2131820793;
	/**
	 * Same case here. guide_3_detail_5 is 2131820799 only because guide_3_detail_2_elrorix takes one
	 * slot in the run starting at guide_3_detail_1 (2131820794).
	 */
	public static int guide_3_detail_1 = 2131820794;
	public static int guide_3_detail_2 = 2131820795;
	public static int guide_3_detail_2_elrorix = 2131820796;
	public static int guide_3_detail_3 = 2131820797;
	public static int guide_3_detail_4 = 2131820798;
	public static int guide_3_detail_5 = 2131820799;
	public static int guide_3_detail_5_elrorix = 2131820800;
	public static int guide_3_goto_main = 2131820801;
	public static int guide_3_input_serial = 2131820802;
	public static int guide_3_softbank = 2131820803;
	/**
	 * guide_3_title_n is 2131820803 + n for n = 1 to 3; n = 2 gives 2131820805.
	 */
	public static int guide_3_title_1 = 2131820804;
	public static int guide_3_title_2 = 2131820805;
	public static int guide_3_title_3 = 2131820806;
	public static int guide_3_try_free = 2131820807;
	/**
	 * guide_3_try_free is 2131820807, so 2131820808 holds no field here.
	 */
	public static int history_count = 2131820809;
	public static int history_free_1 = 2131820810;
	public static int history_free_2 = 2131820811;
	public static int history_free_3 = 2131820812;
	public static int history_free_card = 2131820813;
	/**
	 * history_select_n is 2131820813 + n for n = 1 to 6; n = 6 gives 2131820819, and
	 * history_select_title follows at 2131820820.
	 */
	public static int history_select_1 = 2131820814;
	public static int history_select_2 = 2131820815;
	public static int history_select_3 = 2131820816;
	public static int history_select_4 = 2131820817;
	public static int history_select_5 = 2131820818;
	public static int history_select_6 = 2131820819;
	public static int history_select_title = 2131820820;
	public static int history_time = 2131820821;
	/**
	 * Each _elrorix variant is its base + 1: history_time 2131820821 and 2131820822,
	 * history_traffic 2131820827 and 2131820828.
	 */
	public static int history_time_elrorix = 2131820822;
	public static int history_title_count = 2131820823;
	public static int history_title_count_block = 2131820824;
	public static int history_title_time = 2131820825;
	public static int history_title_traffic = 2131820826;
	public static int history_traffic = 2131820827;
	public static int history_traffic_elrorix = 2131820828;
	public static int history_unit_hour = 2131820829;
	/**
	 * Comes after history_unit_hour 2131820829, jumping over 2131820830 to 2131820842.
	 */
	public static int loading = 2131820843;
	public static int logo_wait = 2131820844;
	/**
	 * The largest jump in the class: 97 above logo_wait (2131820941 - 2131820844).
	 * navigation_drawer_close then jumps another 63 to 2131821004.
	 */
	public static int msg_history_delete = 2131820941;
	public static int navigation_drawer_close = 2131821004;
	public static int navigation_drawer_open = 2131821005;
	/**
	 * navigation_drawer_open is 2131821005 and this is 2131821007, and notification_channel_error
	 * is 2131821009. No field here holds 2131821006 or 2131821008.
	 */
	public static int network_error = 2131821007;
	public static int notification_channel_error = 2131821009;
	public static int notification_channel_name = 2131821010;
	public static int notification_channel_name_youtube = 2131821011;
	public static int notification_data = 2131821012;
	public static int notification_data_1 = 2131821013;
	public static int notification_data_2 = 2131821014;
	public static int notification_data_block = 2131821015;
	public static int notification_detail = 2131821016;
	public static int notification_empty = 2131821017;
	public static int notification_header = 2131821018;
	public static int notification_link = 2131821019;
	public static int notification_new = 2131821020;
	public static int notification_permission_hint = 2131821021;
	/**
	 * Four variants in a row, and each _plus is its base + 1: vpn_error 2131821022 and 2131821023,
	 * vpn_error_system 2131821024 and 2131821025.
	 */
	public static int notification_vpn_error = 2131821022;
	public static int notification_vpn_error_plus = 2131821023;
	public static int notification_vpn_error_system = 2131821024;
	public static int notification_vpn_error_system_plus = 2131821025;
	/**
	 * Ids here do not follow plain name order. option_elrorix_browser 2131821026 comes before
	 * option_block_setting 2131821027, and option_browser_elrorix takes 2131821029 right after
	 * option_browser.
	 */
	public static int option_elrorix_browser = 2131821026;
	public static int option_block_setting = 2131821027;
	public static int option_browser = 2131821028;
	public static int option_browser_elrorix = 2131821029;
	public static int option_bypass = 2131821030;
	public static int option_history = 2131821031;
	public static int option_home = 2131821032;
	public static int option_notification = 2131821033;
	public static int option_player = 2131821034;
	public static int option_settings = 2131821035;
	public static int option_support = 2131821036;
	public static int parent_button = 2131821037;
	public static int parent_detail_1 = 2131821038;
	public static int parent_detail_2 = 2131821039;
	/**
	 * parent_input_hint_n is 2131821039 + n and parent_password_error_n is 2131821042 + n, each
	 * for n = 1 to 3; error_3 gives 2131821045.
	 */
	public static int parent_input_hint_1 = 2131821040;
	public static int parent_input_hint_2 = 2131821041;
	public static int parent_input_hint_3 = 2131821042;
	public static int parent_password_error_1 = 2131821043;
	public static int parent_password_error_2 = 2131821044;
	public static int parent_password_error_3 = 2131821045;
	public static int parent_title = 2131821046;
	public static int parent_toast_hint = 2131821047;
	/**
	 * parent_toast_hint is 2131821047, so 2131821048 to 2131821052 hold no field here.
	 */
	public static int plus_block = 2131821053;
	public static int plus_block_ad_on = 2131821054;
	public static int plus_block_fishing_on = 2131821055;
	public static int plus_block_off = 2131821056;
	public static int plus_block_on = 2131821057;
	public static int plus_bottom_browser = 2131821058;
	public static int plus_bottom_player = 2131821059;
	public static int plus_fishing = 2131821060;
	public static int policy_allow = 2131821061;
	public static int policy_close = 2131821062;
	public static int policy_dialog_link = 2131821063;
	public static int policy_text = 2131821064;
	public static int policy_text_1 = 2131821065;
	public static int policy_text_2 = 2131821066;
	public static int premium_text_1 = 2131821067;
	public static int premium_text_2 = 2131821068;
	public static int project_id = 2131821069;
	/**
	 * project_id is 2131821069 and save is 2131821072, with no field on the two ids between.
	 */
	public static int save = 2131821072;
	public static int saved_time = 2131821073;
	public static int saved_traffic = 2131821074;
	/**
	 * Comes after saved_traffic 2131821074 with a jump. The serial_ fields then run with no gap to
	 * serial_title_elrorix at 2131821121.
	 */
	public static int serial_auth = 2131821080;
	public static int serial_auth_error = 2131821081;
	public static int serial_buy = 2131821082;
	public static int serial_confirm = 2131821083;
	public static int serial_confirm_bottom_1 = 2131821084;
	public static int serial_confirm_bottom_2 = 2131821085;
	public static int serial_confirm_detail = 2131821086;
	public static int serial_confirm_hint = 2131821087;
	public static int serial_confirm_mail = 2131821088;
	public static int serial_confirm_screenshot = 2131821089;
	public static int serial_confirm_step_1 = 2131821090;
	public static int serial_confirm_step_2 = 2131821091;
	public static int serial_confirm_step_2_detail = 2131821092;
	public static int serial_confirm_step_3 = 2131821093;
	/**
	 * This entry sits between serial_confirm_step_3 (2131821093) and step_4, so step_4 is step_3 +
	 * 2 (2131821095), not + 1.
	 */
	public static int serial_confirm_step_3_2 = 2131821094;
	public static int serial_confirm_step_4 = 2131821095;
	public static int serial_confirm_step_4_detail = 2131821096;
	public static int serial_confirm_title = 2131821097;
	public static int serial_expiration_forever = 2131821098;
	public static int serial_expiration_normal = 2131821099;
	public static int serial_expire_error = 2131821100;
	public static int serial_guide = 2131821101;
	public static int serial_guide_detail = 2131821102;
	public static int serial_invalid = 2131821103;
	public static int serial_limit_error = 2131821104;
	public static int serial_limit_error_backup = 2131821105;
	public static int serial_mail_mail_detail = 2131821106;
	public static int serial_mail_title = 2131821107;
	public static int serial_menu = 2131821108;
	public static int serial_not_exist = 2131821109;
	public static int serial_number = 2131821110;
	public static int serial_permission_hint = 2131821111;
	public static int serial_reset = 2131821112;
	public static int serial_reset_error = 2131821113;
	public static int serial_reset_ok = 2131821114;
	public static int serial_reset_title = 2131821115;
	public static int serial_screenshot_hint = 2131821116;
	public static int serial_security_version_error = 2131821117;
	/**
	 * serial_title_n is 2131821117 + n for n = 1 to 3, and serial_title_elrorix follows at
	 * 2131821121.
	 */
	public static int serial_title_1 = 2131821118;
	public static int serial_title_2 = 2131821119;
	public static int serial_title_3 = 2131821120;
	public static int serial_title_elrorix = 2131821121;
	public static int settings_alarm = 2131821122;
	/**
	 * Hours are ordered as text. For h in 12, 15, 18, 21, 24 the id is 2131821123 + (h - 12) / 3,
	 * so 18 gives 2131821125. The 6 and 9 entries come after 24, at 2131821128 and 2131821129.
	 */
	public static int settings_alarm_12 = 2131821123;
	public static int settings_alarm_15 = 2131821124;
	public static int settings_alarm_18 = 2131821125;
	public static int settings_alarm_21 = 2131821126;
	public static int settings_alarm_24 = 2131821127;
	public static int settings_alarm_6 = 2131821128;
	public static int settings_alarm_9 = 2131821129;
	public static int settings_alarm_detail = 2131821130;
	public static int settings_alarm_dialog = 2131821131;
	public static int settings_autumn = 2131821132;
	public static int settings_backup = 2131821133;
	public static int settings_backup_detail = 2131821134;
	public static int settings_badge = 2131821135;
	public static int settings_badge_detail = 2131821136;
	public static int settings_block = 2131821137;
	public static int settings_block_browser = 2131821138;
	/**
	 * The _elrorix entry sits between settings_block_browser (2131821138) and its _detail
	 * (2131821140), so the detail is base + 2. settings_block_title_2 and its _elrorix variant
	 * follow the same pattern at 2131821144 and 2131821145.
	 */
	public static int settings_block_browser_elrorix = 2131821139;
	public static int settings_block_browser_detail = 2131821140;
	public static int settings_block_detail = 2131821141;
	public static int settings_block_kms_ad = 2131821142;
	public static int settings_block_title_1 = 2131821143;
	public static int settings_block_title_2 = 2131821144;
	public static int settings_block_title_2_elrorix = 2131821145;
	public static int settings_block_vpn = 2131821146;
	public static int settings_block_vpn_detail_1 = 2131821147;
	public static int settings_block_vpn_detail_2 = 2131821148;
	public static int settings_block_youtube = 2131821149;
	public static int settings_block_youtube_detail = 2131821150;
	public static int settings_christmas = 2131821151;
	public static int settings_dark = 2131821152;
	public static int settings_default = 2131821153;
	public static int settings_fishing_toast = 2131821154;
	public static int settings_fishing_vpn = 2131821155;
	public static int settings_lang = 2131821156;
	public static int settings_lang_default = 2131821157;
	public static int settings_lang_english = 2131821158;
	public static int settings_lang_japanese = 2131821159;
	public static int settings_light = 2131821160;
	public static int settings_menu = 2131821161;
	public static int settings_normal = 2131821162;
	public static int settings_normal_detail = 2131821163;
	public static int settings_notification = 2131821164;
	public static int settings_notification_detail = 2131821165;
	public static int settings_parent_control = 2131821166;
	public static int settings_parent_control_detail = 2131821167;
	public static int settings_period = 2131821168;
	/**
	 * settings_period_n is settings_period + n, that is 2131821168 + n for n = 1 to 4; n = 4 gives
	 * 2131821172.
	 */
	public static int settings_period_1 = 2131821169;
	public static int settings_period_2 = 2131821170;
	public static int settings_period_3 = 2131821171;
	public static int settings_period_4 = 2131821172;
	public static int settings_period_detail = 2131821173;
	public static int settings_period_dialog_detail_elrorix = 2131821174;
	public static int settings_period_dialog_title = 2131821175;
	public static int settings_period_dialog_title_elrorix = 2131821176;
	public static int settings_restart_vpn_hint = 2131821177;
	public static int settings_restart_vpn_hint_elrorix = 2131821178;
	public static int settings_simple = 2131821179;
	public static int settings_spring = 2131821180;
	public static int settings_style = 2131821181;
	public static int settings_summer = 2131821182;
	public static int settings_update = 2131821183;
	public static int settings_update_detail = 2131821184;
	public static int settings_update_second_title = 2131821185;
	public static int settings_update_title = 2131821186;
	public static int settings_valentine = 2131821187;
	public static int settings_wifi = 2131821188;
	public static int settings_wifi_detail = 2131821189;
	public static int settings_winter = 2131821190;
	public static int settings_youtube = 2131821191;
	public static int settings_youtube_detail = 2131821192;
	/**
	 * shortcutN is 2131821192 + N for N = 1 to 4. shortcut_disable is 2131821197, and
	 * status_connected jumps to 2131821205.
	 */
	public static int shortcut1 = 2131821193;
	public static int shortcut2 = 2131821194;
	public static int shortcut3 = 2131821195;
	public static int shortcut4 = 2131821196;
	public static int shortcut_disable = 2131821197;
	public static int status_connected = 2131821205;
	public static int status_idle = 2131821206;
	public static int status_kms = 2131821207;
	public static int support_app_info = 2131821208;
	public static int support_app_info_detail = 2131821209;
	public static int support_faq = 2131821210;
	/**
	 * The _elrorix entry falls between support_faq (2131821210) and support_faq_detail, so the
	 * detail is support_faq + 2 (2131821212).
	 */
	public static int support_faq_elrorix = 2131821211;
	public static int support_faq_detail = 2131821212;
	public static int support_feedback = 2131821213;
	/**
	 * support_feedback_1 to support_feedback_6 run from 2131821214 to 2131821219. The mail
	 * variants further down alternate plain and _elrorix, so support_feedback_mail_2 is 2131821224,
	 * not 2131821223.
	 */
	public static int support_feedback_1 = 2131821214;
	public static int support_feedback_2 = 2131821215;
	public static int support_feedback_3 = 2131821216;
	public static int support_feedback_4 = 2131821217;
	public static int support_feedback_5 = 2131821218;
	public static int support_feedback_6 = 2131821219;
	public static int support_feedback_button = 2131821220;
	public static int support_feedback_detail = 2131821221;
	public static int support_feedback_mail_1 = 2131821222;
	public static int support_feedback_mail_1_elrorix = 2131821223;
	public static int support_feedback_mail_2 = 2131821224;
	public static int support_feedback_mail_2_elrorix = 2131821225;
	public static int support_feedback_mail_3 = 2131821226;
	public static int support_feedback_mail_3_elrorix = 2131821227;
	public static int support_feedback_mail_4 = 2131821228;
	public static int support_feedback_mail_4_elrorix = 2131821229;
	public static int support_feedback_mail_5 = 2131821230;
	public static int support_feedback_mail_5_elrorix = 2131821231;
	/**
	 * Continues the alternation of plain and _elrorix entries from the mail fields: title
	 * 2131821232, _elrorix 2131821233.
	 */
	public static int support_feedback_title = 2131821232;
	public static int support_feedback_title_elrorix = 2131821233;
	public static int support_youtube = 2131821234;
	public static int support_youtube_detail = 2131821235;
	public static int switch_off = 2131821236;
	public static int switch_on = 2131821237;
	/**
	 * The tab_ ids run without a gap from 2131821240 to 2131821249, following name order rather
	 * than period length: tab_day is 2131821241 and tab_week is 2131821248.
	 */
	public static int tab_change = 2131821240;
	public static int tab_day = 2131821241;
	public static int tab_last_month = 2131821242;
	public static int tab_latest = 2131821243;
	public static int tab_month = 2131821244;
	public static int tab_premium = 2131821245;
	public static int tab_sum = 2131821246;
	public static int tab_sum_history = 2131821247;
	public static int tab_week = 2131821248;
	public static int tab_yesterday = 2131821249;
	/**
	 * tab_yesterday is 2131821249, so this starts after a gap. The tv_ fields then run unbroken to
	 * tv_vpn_on at 2131821297.
	 */
	public static int tv_about_1 = 2131821253;
	public static int tv_about_2 = 2131821254;
	public static int tv_about_3 = 2131821255;
	public static int tv_about_4 = 2131821256;
	public static int tv_about_5 = 2131821257;
	public static int tv_apps_1 = 2131821258;
	public static int tv_apps_2 = 2131821259;
	public static int tv_apps_3 = 2131821260;
	public static int tv_main_1 = 2131821261;
	public static int tv_main_2 = 2131821262;
	public static int tv_main_3 = 2131821263;
	public static int tv_main_4 = 2131821264;
	/**
	 * tv_main_tab_n is 2131821264 + n, continuing directly after tv_main_4 at 2131821264.
	 */
	public static int tv_main_tab_1 = 2131821265;
	public static int tv_main_tab_2 = 2131821266;
	public static int tv_main_tab_3 = 2131821267;
	public static int tv_serial_1 = 2131821268;
	public static int tv_serial_2 = 2131821269;
	public static int tv_serial_3 = 2131821270;
	public static int tv_serial_4 = 2131821271;
	public static int tv_serial_5 = 2131821272;
	public static int tv_serial_confirm_1 = 2131821273;
	public static int tv_serial_confirm_2 = 2131821274;
	public static int tv_serial_input_label = 2131821275;
	public static int tv_serial_reset_1 = 2131821276;
	public static int tv_serial_reset_2 = 2131821277;
	/**
	 * tv_setting_n is 2131821277 + n for n = 1 to 8; n = 8 gives 2131821285.
	 */
	public static int tv_setting_1 = 2131821278;
	public static int tv_setting_2 = 2131821279;
	public static int tv_setting_3 = 2131821280;
	public static int tv_setting_4 = 2131821281;
	public static int tv_setting_5 = 2131821282;
	public static int tv_setting_6 = 2131821283;
	public static int tv_setting_7 = 2131821284;
	public static int tv_setting_8 = 2131821285;
	public static int tv_support_1 = 2131821286;
	public static int tv_support_2 = 2131821287;
	public static int tv_support_3 = 2131821288;
	/**
	 * tv_version_n is 2131821288 + n for n = 1 to 7; n = 7 gives 2131821295.
	 */
	public static int tv_version_1 = 2131821289;
	public static int tv_version_2 = 2131821290;
	public static int tv_version_3 = 2131821291;
	public static int tv_version_4 = 2131821292;
	public static int tv_version_5 = 2131821293;
	public static int tv_version_6 = 2131821294;
	public static int tv_version_7 = 2131821295;
	public static int tv_vpn_off = 2131821296;
	public static int tv_vpn_on = 2131821297;
	/**
	 * Size units are not in size order: byte 2131821298, count_extend 2131821299, gb 2131821300,
	 * kb 2131821301, mb 2131821302. kb + 1 reaches mb, but byte + 1 reaches unit_count_extend.
	 */
	public static int unit_byte = 2131821298;
	public static int unit_count_extend = 2131821299;
	public static int unit_gb = 2131821300;
	public static int unit_kb = 2131821301;
	public static int unit_mb = 2131821302;
	/**
	 * unit_time_n is 2131821302 + n for n = 1 to 4, and vpn_error_n likewise is 2131821308 + n.
	 */
	public static int unit_time_1 = 2131821303;
	public static int unit_time_2 = 2131821304;
	public static int unit_time_3 = 2131821305;
	public static int unit_time_4 = 2131821306;
	public static int update_progress = 2131821307;
	public static int update_title = 2131821308;
	public static int vpn_error_1 = 2131821309;
	public static int vpn_error_2 = 2131821310;
	public static int vpn_error_3 = 2131821311;
	public static int vpn_error_4 = 2131821312;
	public static int widget_error = 2131821313;
	/**
	 * In each off/on pair here, on is off + 1: widget 2131821314 and 2131821315, and the same
	 * holds for elrorix_widget, plus_block, switch, tv_vpn and youtube_background_play.
	 */
	public static int widget_off = 2131821314;
	public static int widget_on = 2131821315;
	/**
	 * widget_on is 2131821315, so 2131821316 to 2131821320 hold no field here. From this point ids
	 * run with no gap to youtube_title, the highest value in the class.
	 */
	public static int youtube_author = 2131821321;
	public static int youtube_background_play_off = 2131821322;
	public static int youtube_background_play_on = 2131821323;
	public static int youtube_block_link = 2131821324;
	public static int youtube_date = 2131821325;
	public static int youtube_guide_detail = 2131821326;
	public static int youtube_guide_detail_1 = 2131821327;
	public static int youtube_guide_detail_2 = 2131821328;
	public static int youtube_guide_link = 2131821329;
	/**
	 * This is the only pager detail field. youtube_guide_pager_title_n is 2131821331 + n for n = 1
	 * to 4, so n = 4 gives 2131821335.
	 */
	public static int youtube_guide_pager_detail_3 = 2131821330;
	public static int youtube_guide_pager_keyword = 2131821331;
	public static int youtube_guide_pager_title_1 = 2131821332;
	public static int youtube_guide_pager_title_2 = 2131821333;
	public static int youtube_guide_pager_title_3 = 2131821334;
	public static int youtube_guide_pager_title_4 = 2131821335;
	public static int youtube_guide_title = 2131821336;
	public static int youtube_history = 2131821337;
	public static int youtube_history_null_detail = 2131821338;
	public static int youtube_history_null_title = 2131821339;
	public static int youtube_like = 2131821340;
	public static int youtube_like_limit = 2131821341;
	public static int youtube_like_null_detail = 2131821342;
	public static int youtube_like_null_title = 2131821343;
	public static int youtube_off_hint = 2131821344;
	public static int youtube_parent_null_detail = 2131821345;
	/**
	 * youtube_play_speed_n is 2131821345 + n for n = 1 to 7; n = 7 gives 2131821352, and
	 * youtube_play_speed_title follows at 2131821353.
	 */
	public static int youtube_play_speed_1 = 2131821346;
	public static int youtube_play_speed_2 = 2131821347;
	public static int youtube_play_speed_3 = 2131821348;
	public static int youtube_play_speed_4 = 2131821349;
	public static int youtube_play_speed_5 = 2131821350;
	public static int youtube_play_speed_6 = 2131821351;
	public static int youtube_play_speed_7 = 2131821352;
	public static int youtube_play_speed_title = 2131821353;
	public static int youtube_title = 2131821354;
}
