/*
 * Holds one int per image name as public static fields, so callers read them as DrawableIds.name
 * without an instance. The values run from 2131623936 to 2131624088 in steps of one, assigned in
 * the order of the field names sorted by character code. That gives 153 fields 153 distinct values
 * with no gaps. Nothing here reads or writes them, and every other class shares the same static
 * slots, which are set when the class is first initialized.
 */
package app.resources;

/**
 * Being abstract stops direct construction with new, though a subclass could still be declared;
 * nothing here needs an instance.
 */
public abstract class DrawableIds
{
	/**
	 * None of these fields is final, so an assignment anywhere replaces the value for every reader
	 * of this class, and each read fetches whatever value is current.
	 */
	public static int adc_browser = 2131623936;
	public static int adc_browser_dark = 2131623937;
	public static int adc_home = 2131623938;
	public static int adc_plus_logo = 2131623939;
	public static int adcplus_icon_round = 2131623940;
	public static int add_shortcut = 2131623941;
	public static int androidapp_block = 2131623942;
	public static int app_info = 2131623943;
	public static int app_info_dark = 2131623944;
	public static int app_private_mode = 2131623945;
	public static int autumn_off = 2131623946;
	public static int autumn_on = 2131623947;
	public static int back_15 = 2131623948;
	public static int back_15_black = 2131623949;
	public static int back_default = 2131623950;
	public static int bell = 2131623951;
	public static int bell_new = 2131623952;
	/**
	 * Ordering is by character code, with '_' sorting before lowercase letters: bookmark_on
	 * (2131623953) precedes bookmark_small_on (2131623954), which precedes bookmarks_off
	 * (2131623955).
	 */
	public static int bookmark_on = 2131623953;
	public static int bookmark_small_on = 2131623954;
	public static int bookmarks_off = 2131623955;
	public static int bookmarks_on = 2131623956;
	public static int bottom_browser = 2131623957;
	public static int bottom_player = 2131623958;
	public static int bottom_setting = 2131623959;
	public static int bottom_support = 2131623960;
	public static int browser_arrow_next = 2131623961;
	public static int browser_arrow_prev = 2131623962;
	public static int browser_bookmark = 2131623963;
	public static int browser_history = 2131623964;
	public static int browser_home = 2131623965;
	public static int browser_new_tab = 2131623966;
	public static int browser_normal = 2131623967;
	public static int browser_private = 2131623968;
	public static int browser_reload = 2131623969;
	public static int browser_reload_arrow = 2131623970;
	public static int browser_search = 2131623971;
	public static int browser_settings = 2131623972;
	public static int browser_share = 2131623973;
	public static int browser_tags = 2131623974;
	public static int bypass = 2131623975;
	public static int bypass_dark = 2131623976;
	public static int camera = 2131623977;
	public static int christmas_off = 2131623978;
	public static int christmas_on = 2131623979;
	public static int crown = 2131623980;
	/**
	 * crown_1 sits one above crown because a name that extends another by a suffix sorts right
	 * after it when nothing falls between them.
	 */
	public static int crown_1 = 2131623981;
	public static int delete = 2131623982;
	public static int download = 2131623983;
	public static int downloaded = 2131623984;
	public static int drive_icon = 2131623985;
	public static int faq = 2131623986;
	public static int favorite = 2131623987;
	public static int fishingblock = 2131623988;
	public static int folder_move = 2131623989;
	public static int folder_multy = 2131623990;
	public static int folder_new = 2131623991;
	public static int folder_selected = 2131623992;
	public static int folder_single = 2131623993;
	public static int forward_15 = 2131623994;
	public static int forward_15_black = 2131623995;
	public static int free_dark_1 = 2131623996;
	public static int free_dark_2 = 2131623997;
	public static int free_light_1 = 2131623998;
	public static int free_light_2 = 2131623999;
	public static int google = 2131624000;
	public static int google_icon = 2131624001;
	public static int guide_1 = 2131624002;
	public static int guide_2 = 2131624003;
	public static int guide_3 = 2131624004;
	public static int history = 2131624005;
	public static int history_dark = 2131624006;
	/**
	 * ic, ic_chevron_left, ic_chevron_left_2, ic_round and icon_elrorix take 2131624007 through
	 * 2131624011, since "ic_" sorts before "ico" because '_' is below 'o'.
	 */
	public static int ic = 2131624007;
	public static int ic_chevron_left = 2131624008;
	public static int ic_chevron_left_2 = 2131624009;
	public static int ic_round = 2131624010;
	public static int icon_elrorix = 2131624011;
	public static int icon_elrorix_rounded = 2131624012;
	public static int icon_white = 2131624013;
	public static int last_tab = 2131624014;
	public static int like_off = 2131624015;
	public static int like_off_land = 2131624016;
	public static int like_off_list = 2131624017;
	public static int like_on = 2131624018;
	public static int like_on_land = 2131624019;
	public static int like_on_list = 2131624020;
	public static int logo = 2131624021;
	public static int loop_off = 2131624022;
	public static int loop_on = 2131624023;
	public static int mail = 2131624024;
	public static int media_player = 2131624025;
	public static int menu_off = 2131624026;
	public static int menu_on = 2131624027;
	public static int menu_shortcut = 2131624028;
	/**
	 * menu_shortcut2 is one above menu_shortcut because, when one name is a prefix of another, the
	 * shorter name sorts first.
	 */
	public static int menu_shortcut2 = 2131624029;
	public static int movie_guide_01 = 2131624030;
	public static int movie_guide_02 = 2131624031;
	public static int movie_guide_03 = 2131624032;
	public static int notification_off = 2131624033;
	public static int notification_on = 2131624034;
	public static int off = 2131624035;
	/**
	 * off and on are adjacent (2131624035, 2131624036), but paired names are adjacent only when no
	 * other name sorts between them: like_off (2131624015) and like_on (2131624018) are three
	 * apart because like_off_land and like_off_list fall in between.
	 */
	public static int on = 2131624036;
	public static int open_in_new = 2131624037;
	public static int open_in_new_dark = 2131624038;
	public static int pause = 2131624039;
	public static int pause_black = 2131624040;
	public static int pc_browse = 2131624041;
	public static int pip = 2131624042;
	public static int play = 2131624043;
	public static int play_black = 2131624044;
	/**
	 * The plus_dark_ entries take 2131624047 to 2131624050, between plus_configuration and
	 * plus_faq, because 'd' lies between 'c' and 'f'.
	 */
	public static int plus_browser = 2131624045;
	public static int plus_configuration = 2131624046;
	public static int plus_dark_browser = 2131624047;
	public static int plus_dark_configuration = 2131624048;
	public static int plus_dark_faq = 2131624049;
	public static int plus_dark_media_player = 2131624050;
	public static int plus_faq = 2131624051;
	public static int plus_icon = 2131624052;
	public static int plus_logo_1 = 2131624053;
	public static int plus_logo_2 = 2131624054;
	public static int plus_logo_dark = 2131624055;
	public static int plus_media_player = 2131624056;
	public static int private_mode = 2131624057;
	public static int progress = 2131624058;
	public static int red_dot = 2131624059;
	public static int select = 2131624060;
	public static int select_dark = 2131624061;
	public static int serial_step = 2131624062;
	public static int settings = 2131624063;
	public static int settings_dark = 2131624064;
	public static int shortcut = 2131624065;
	public static int small_screen = 2131624066;
	public static int spring_off = 2131624067;
	public static int spring_on = 2131624068;
	public static int summer_off = 2131624069;
	public static int summer_on = 2131624070;
	public static int support = 2131624071;
	public static int support_dark = 2131624072;
	public static int tab_close = 2131624073;
	public static int upgrade = 2131624074;
	/**
	 * Keeping the gapless name-ordered sequence means a field inserted here would push
	 * valuntine_off and every later value up by one. Any value stored earlier would then match a
	 * different name.
	 */
	public static int valuntine_off = 2131624075;
	public static int valuntine_on = 2131624076;
	public static int voice_off = 2131624077;
	public static int voice_off_black = 2131624078;
	public static int voice_on = 2131624079;
	public static int voice_on_black = 2131624080;
	public static int warning = 2131624081;
	public static int winter_off = 2131624082;
	public static int winter_on = 2131624083;
	public static int yahoo_icon = 2131624084;
	public static int yahoo_weather_icon = 2131624085;
	public static int youtube_full = 2131624086;
	public static int youtube_history = 2131624087;
	/**
	 * youtube_null holds the largest value, 2131624088, which is 152 above adc_browser.
	 */
	public static int youtube_null = 2131624088;
}
