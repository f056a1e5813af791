/*
 * Holds a flat table of named int identifiers, grouped by name prefix, as public static final int
 * fields with no methods and no instance state. Most fields carry their value in the declaration,
 * so they are compile-time constants that the compiler copies into any class that reads them. The
 * other 29 are blank finals that the static block at the end assigns when the class is
 * initialized, so readers fetch those at run time. Throughout the listing the values rise in the
 * same order as the names sort by character code, so each blank final's value fits between its
 * neighbours' values.
 */
package app.complication;

/**
 * The class is final, so it cannot be subclassed. No constructor is written, so Java supplies a
 * public no-argument one, but an instance would hold no state because every field is static. Code
 * reads the fields by class name, so StringResources.app_name yields 2131886116.
 */
public final class StringResources {
	/**
	 * A field given a literal in its declaration, like this one, is a constant variable. A reader
	 * in another class gets the literal 2131886080 compiled into its own code, and that read
	 * neither loads nor initializes this class. A changed literal here therefore reaches such
	 * readers only after they are recompiled.
	 */
	public static final int a11y_no_data = 2131886080;
	public static final int a11y_no_permission = 2131886081;
	/**
	 * a11y_template_range (2131886082) sits directly before abc_action_bar_home_description
	 * (2131886083) because the digit '1' sorts before the letter 'b' at the second character.
	 */
	public static final int a11y_template_range = 2131886082;
	/**
	 * The abc_ entries run from 2131886083 to 2131886109 in steps of one, in character-code order.
	 * abc_activity_chooser_view_see_all (2131886087) comes before
	 * abc_activitychooserview_choose_application (2131886088) because '_' sorts before 'c'.
	 */
	public static final int abc_action_bar_home_description = 2131886083;
	public static final int abc_action_bar_up_description = 2131886084;
	public static final int abc_action_menu_overflow_description = 2131886085;
	public static final int abc_action_mode_done = 2131886086;
	public static final int abc_activity_chooser_view_see_all = 2131886087;
	public static final int abc_activitychooserview_choose_application = 2131886088;
	public static final int abc_capital_off = 2131886089;
	public static final int abc_capital_on = 2131886090;
	public static final int abc_menu_alt_shortcut_label = 2131886091;
	public static final int abc_menu_ctrl_shortcut_label = 2131886092;
	public static final int abc_menu_delete_shortcut_label = 2131886093;
	public static final int abc_menu_enter_shortcut_label = 2131886094;
	public static final int abc_menu_function_shortcut_label = 2131886095;
	public static final int abc_menu_meta_shortcut_label = 2131886096;
	public static final int abc_menu_shift_shortcut_label = 2131886097;
	public static final int abc_menu_space_shortcut_label = 2131886098;
	public static final int abc_menu_sym_shortcut_label = 2131886099;
	public static final int abc_prepend_shortcut_label = 2131886100;
	/**
	 * abc_search_hint (2131886101) precedes the abc_searchview_ entries starting at 2131886102
	 * because '_' sorts before 'v' once the shared stem ends.
	 */
	public static final int abc_search_hint = 2131886101;
	public static final int abc_searchview_description_clear = 2131886102;
	public static final int abc_searchview_description_query = 2131886103;
	public static final int abc_searchview_description_search = 2131886104;
	public static final int abc_searchview_description_submit = 2131886105;
	public static final int abc_searchview_description_voice = 2131886106;
	public static final int abc_shareactionprovider_share_with = 2131886107;
	public static final int abc_shareactionprovider_share_with_application = 2131886108;
	public static final int abc_toolbar_collapse_description = 2131886109;
	/**
	 * altimeter_unit, analog_clock, androidx_startup and app_name take 2131886112, 2131886113,
	 * 2131886115 and 2131886116. Their increase follows spelling alone ("al" before "an", "ana"
	 * before "and", "an" before "ap"), not any grouping by meaning.
	 */
	public static final int altimeter_unit = 2131886112;
	public static final int analog_clock = 2131886113;
	public static final int androidx_startup = 2131886115;
	/**
	 * app_name (2131886116) sorts before every app_name_ entry because a name that is a prefix of
	 * another comes first. The app_name_ run then fills 2131886117 through 2131886145 in steps of
	 * one.
	 */
	public static final int app_name = 2131886116;
	/**
	 * Declared without a value, this is a blank final that the static block sets to 2131886117. It
	 * is not a constant expression, so it cannot label a switch case or fill an annotation
	 * element. Every read is a field access at run time, and the first such read initializes the
	 * class. Giving it a literal here as well as in the block would not compile, because a final
	 * may be assigned only once.
	 */
	public static final int app_name_alarm;
	public static final int app_name_basic = 2131886118;
	/**
	 * This blank final is set to 2131886119 in the static block, which keeps the order.
	 * app_name_basic is 2131886118 because 's' sorts before 't', and app_name_bixby is 2131886120
	 * because 'a' sorts before 'i'.
	 */
	public static final int app_name_battery;
	public static final int app_name_bixby = 2131886120;
	/**
	 * Its static-block value 2131886121 lies between app_name_bixby (2131886120) and
	 * app_name_chronograph (2131886122). Deleting its assignment line would stop the class
	 * compiling, since a static blank final must be definitely assigned by the end of the static
	 * initializers.
	 */
	public static final int app_name_calendar;
	public static final int app_name_chronograph = 2131886122;
	public static final int app_name_compass = 2131886123;
	public static final int app_name_daycounter = 2131886124;
	public static final int app_name_general = 2131886125;
	public static final int app_name_media_controller = 2131886126;
	public static final int app_name_message = 2131886127;
	public static final int app_name_moonphase = 2131886128;
	public static final int app_name_none = 2131886129;
	public static final int app_name_phone = 2131886130;
	public static final int app_name_photo = 2131886131;
	public static final int app_name_pptcontroller = 2131886132;
	public static final int app_name_recentapps = 2131886133;
	/**
	 * Assigned 2131886134 at class initialization, one above app_name_recentapps (2131886133),
	 * because 'c' sorts before 'm' after the shared "re".
	 */
	public static final int app_name_reminder;
	/**
	 * This blank final holds 2131886135 after initialization. It precedes the longer name on the
	 * next line, which begins with the same characters and keeps the literal 2131886136.
	 */
	public static final int app_name_samsung_health;
	public static final int app_name_samsung_health_monitor = 2131886136;
	public static final int app_name_sgg = 2131886137;
	public static final int app_name_stopwatch = 2131886138;
	public static final int app_name_time = 2131886139;
	/**
	 * The static-block value 2131886140 falls between app_name_time (2131886139) and
	 * app_name_two_dots (2131886141), again placing the shorter prefix name first.
	 */
	public static final int app_name_timer;
	public static final int app_name_two_dots = 2131886141;
	public static final int app_name_voicememo = 2131886142;
	/**
	 * This blank final is given 2131886143. With app_name_voicememo at 2131886142 and
	 * app_name_workout at 2131886144, the app_name_ run stays unbroken.
	 */
	public static final int app_name_weather;
	public static final int app_name_workout = 2131886144;
	public static final int app_name_worldclock = 2131886145;
	public static final int at_pd_am = 2131886147;
	public static final int at_pd_pm = 2131886148;
	/**
	 * The calendar_ entries rise from 2131886154 to 2131886157 in the spelling order allday, my,
	 * no, project.
	 */
	public static final int calendar_allday_events = 2131886154;
	public static final int calendar_my_event = 2131886155;
	public static final int calendar_no_upcoming_events = 2131886156;
	public static final int calendar_project_meeting = 2131886157;
	public static final int city_name_london = 2131886164;
	/**
	 * The color_name_ run spans 2131886170 (beige) to 2131886351 (yellowish_white) in steps of
	 * one, 182 fields in all. Near-identical spellings are ordered by their first differing
	 * character: blueish_white is 2131886173 and bluish_gray is 2131886174 because 'e' sorts
	 * before 'i'.
	 */
	public static final int color_name_beige = 2131886170;
	public static final int color_name_black = 2131886171;
	public static final int color_name_blue = 2131886172;
	public static final int color_name_blueish_white = 2131886173;
	public static final int color_name_bluish_gray = 2131886174;
	public static final int color_name_bluish_green = 2131886175;
	public static final int color_name_bluish_green_white = 2131886176;
	public static final int color_name_brilliant_blue = 2131886177;
	public static final int color_name_brilliant_bluish_green = 2131886178;
	public static final int color_name_brilliant_green = 2131886179;
	public static final int color_name_brilliant_greenish_blue = 2131886180;
	public static final int color_name_brilliant_orange = 2131886181;
	public static final int color_name_brilliant_orange_yellow = 2131886182;
	public static final int color_name_brilliant_pink = 2131886183;
	public static final int color_name_brilliant_purple = 2131886184;
	public static final int color_name_brilliant_red = 2131886185;
	public static final int color_name_brilliant_reddish_orange = 2131886186;
	public static final int color_name_brilliant_violet = 2131886187;
	public static final int color_name_brilliant_yellow = 2131886188;
	public static final int color_name_brilliant_yellow_green = 2131886189;
	public static final int color_name_brown = 2131886190;
	public static final int color_name_dark_blue = 2131886191;
	public static final int color_name_dark_bluish_green = 2131886192;
	public static final int color_name_dark_gray = 2131886193;
	public static final int color_name_dark_grayish_blue = 2131886194;
	public static final int color_name_dark_grayish_green = 2131886195;
	public static final int color_name_dark_grayish_olive = 2131886196;
	public static final int color_name_dark_grayish_purple = 2131886197;
	public static final int color_name_dark_grayish_violet = 2131886198;
	public static final int color_name_dark_grayish_yellowish_brown = 2131886199;
	public static final int color_name_dark_green = 2131886200;
	public static final int color_name_dark_greenish_blue = 2131886201;
	public static final int color_name_dark_orange = 2131886202;
	public static final int color_name_dark_orange_yellow = 2131886203;
	public static final int color_name_dark_pink = 2131886204;
	public static final int color_name_dark_purple = 2131886205;
	public static final int color_name_dark_red = 2131886206;
	public static final int color_name_dark_reddish_brown = 2131886207;
	public static final int color_name_dark_reddish_orange = 2131886208;
	public static final int color_name_dark_violet = 2131886209;
	public static final int color_name_dark_yellow = 2131886210;
	public static final int color_name_dark_yellow_green = 2131886211;
	public static final int color_name_deep_blue = 2131886212;
	public static final int color_name_deep_bluish_green = 2131886213;
	public static final int color_name_deep_green = 2131886214;
	public static final int color_name_deep_greenish_blue = 2131886215;
	public static final int color_name_deep_orange = 2131886216;
	public static final int color_name_deep_orange_yellow = 2131886217;
	public static final int color_name_deep_pink = 2131886218;
	public static final int color_name_deep_purple = 2131886219;
	public static final int color_name_deep_red = 2131886220;
	public static final int color_name_deep_reddish_orange = 2131886221;
	public static final int color_name_deep_violet = 2131886222;
	public static final int color_name_deep_yellow = 2131886223;
	public static final int color_name_deep_yellow_green = 2131886224;
	/**
	 * Modifier words sort by spelling, not by lightness. deep_yellow_green (2131886224) is
	 * followed by dim_gray (2131886225) and then by plain gray (2131886226).
	 */
	public static final int color_name_dim_gray = 2131886225;
	public static final int color_name_gray = 2131886226;
	public static final int color_name_grayish_blue = 2131886227;
	public static final int color_name_grayish_brown = 2131886228;
	public static final int color_name_grayish_greenish_yellow = 2131886229;
	public static final int color_name_grayish_olive = 2131886230;
	public static final int color_name_grayish_pink = 2131886231;
	public static final int color_name_grayish_pinkish_brown = 2131886232;
	public static final int color_name_grayish_purple = 2131886233;
	public static final int color_name_grayish_red = 2131886234;
	public static final int color_name_grayish_reddish_brown = 2131886235;
	public static final int color_name_grayish_violet = 2131886236;
	public static final int color_name_grayish_yellow_green = 2131886237;
	public static final int color_name_green = 2131886238;
	public static final int color_name_greenish_blue = 2131886239;
	public static final int color_name_greenish_blue_white = 2131886240;
	public static final int color_name_greenish_gray = 2131886241;
	public static final int color_name_greenish_white = 2131886242;
	public static final int color_name_light_blue = 2131886243;
	public static final int color_name_light_bluish_gray = 2131886244;
	public static final int color_name_light_bluish_green = 2131886245;
	public static final int color_name_light_brownish_gray = 2131886246;
	public static final int color_name_light_gray = 2131886247;
	public static final int color_name_light_grayish_brown = 2131886248;
	public static final int color_name_light_grayish_olive = 2131886249;
	public static final int color_name_light_grayish_orange = 2131886250;
	public static final int color_name_light_grayish_purple = 2131886251;
	public static final int color_name_light_grayish_red = 2131886252;
	public static final int color_name_light_grayish_reddish_brown = 2131886253;
	public static final int color_name_light_grayish_yellowish_brown = 2131886254;
	public static final int color_name_light_green = 2131886255;
	public static final int color_name_light_greenish_blue = 2131886256;
	public static final int color_name_light_greenish_gray = 2131886257;
	public static final int color_name_light_olive_gray = 2131886258;
	public static final int color_name_light_orange = 2131886259;
	public static final int color_name_light_orange_yellow = 2131886260;
	public static final int color_name_light_pink = 2131886261;
	public static final int color_name_light_purple = 2131886262;
	public static final int color_name_light_red = 2131886263;
	public static final int color_name_light_reddish_brown = 2131886264;
	public static final int color_name_light_reddish_orange = 2131886265;
	public static final int color_name_light_violet = 2131886266;
	public static final int color_name_light_yellow = 2131886267;
	public static final int color_name_light_yellow_green = 2131886268;
	public static final int color_name_light_yellowish_brown = 2131886269;
	public static final int color_name_lime_green = 2131886270;
	public static final int color_name_medium_gray = 2131886271;
	public static final int color_name_moderate_greenish_yellow = 2131886272;
	public static final int color_name_multiple_colors = 2131886273;
	public static final int color_name_orange = 2131886274;
	public static final int color_name_orange_yellow = 2131886275;
	public static final int color_name_orange_yellowish_white = 2131886276;
	public static final int color_name_orangish_white = 2131886277;
	public static final int color_name_pale_blue = 2131886278;
	public static final int color_name_pale_bluish_gray = 2131886279;
	public static final int color_name_pale_green = 2131886280;
	public static final int color_name_pale_greenish_gray = 2131886281;
	public static final int color_name_pale_orange_yellow = 2131886282;
	public static final int color_name_pale_pink = 2131886283;
	public static final int color_name_pale_purple = 2131886284;
	public static final int color_name_pale_purplish_blue = 2131886285;
	public static final int color_name_pale_red = 2131886286;
	public static final int color_name_pale_violet = 2131886287;
	public static final int color_name_pink = 2131886288;
	public static final int color_name_pinkish_white = 2131886289;
	public static final int color_name_purple = 2131886290;
	public static final int color_name_purplish_white = 2131886291;
	public static final int color_name_red = 2131886292;
	public static final int color_name_reddish_gray = 2131886293;
	public static final int color_name_reddish_orange = 2131886294;
	public static final int color_name_reddish_orange_white = 2131886295;
	public static final int color_name_reddish_white = 2131886296;
	public static final int color_name_silver = 2131886297;
	public static final int color_name_smoke = 2131886298;
	public static final int color_name_strong_blue = 2131886299;
	public static final int color_name_strong_bluish_green = 2131886300;
	public static final int color_name_strong_green = 2131886301;
	public static final int color_name_strong_greenish_blue = 2131886302;
	public static final int color_name_strong_orange = 2131886303;
	public static final int color_name_strong_orange_yellow = 2131886304;
	public static final int color_name_strong_pink = 2131886305;
	public static final int color_name_strong_purple = 2131886306;
	public static final int color_name_strong_red = 2131886307;
	public static final int color_name_strong_reddish_orange = 2131886308;
	public static final int color_name_strong_violet = 2131886309;
	public static final int color_name_strong_yellow = 2131886310;
	public static final int color_name_strong_yellow_green = 2131886311;
	/**
	 * The very_dark_ entries (2131886312 to 2131886326) precede the very_pale_ entries (2131886327
	 * to 2131886331) because 'd' sorts before 'p' after the shared very_ stem.
	 */
	public static final int color_name_very_dark_blue = 2131886312;
	public static final int color_name_very_dark_bluish_green = 2131886313;
	public static final int color_name_very_dark_gray = 2131886314;
	public static final int color_name_very_dark_grayish_blue = 2131886315;
	public static final int color_name_very_dark_green = 2131886316;
	public static final int color_name_very_dark_greenish_blue = 2131886317;
	public static final int color_name_very_dark_orange = 2131886318;
	public static final int color_name_very_dark_orange_yellow = 2131886319;
	public static final int color_name_very_dark_pink = 2131886320;
	public static final int color_name_very_dark_purple = 2131886321;
	public static final int color_name_very_dark_red = 2131886322;
	public static final int color_name_very_dark_reddish_orange = 2131886323;
	public static final int color_name_very_dark_violet = 2131886324;
	public static final int color_name_very_dark_yellow = 2131886325;
	public static final int color_name_very_dark_yellow_green = 2131886326;
	public static final int color_name_very_pale_blue = 2131886327;
	public static final int color_name_very_pale_purple = 2131886328;
	public static final int color_name_very_pale_purplish_blue = 2131886329;
	public static final int color_name_very_pale_red = 2131886330;
	public static final int color_name_very_pale_violet = 2131886331;
	public static final int color_name_violet = 2131886332;
	public static final int color_name_violet_white = 2131886333;
	public static final int color_name_vivid_blue = 2131886334;
	public static final int color_name_vivid_bluish_green = 2131886335;
	public static final int color_name_vivid_green = 2131886336;
	public static final int color_name_vivid_greenish_blue = 2131886337;
	public static final int color_name_vivid_orange = 2131886338;
	public static final int color_name_vivid_orange_yellow = 2131886339;
	public static final int color_name_vivid_pink = 2131886340;
	public static final int color_name_vivid_purple = 2131886341;
	public static final int color_name_vivid_red = 2131886342;
	public static final int color_name_vivid_reddish_orange = 2131886343;
	public static final int color_name_vivid_violet = 2131886344;
	public static final int color_name_vivid_yellow = 2131886345;
	public static final int color_name_vivid_yellow_green = 2131886346;
	public static final int color_name_white = 2131886347;
	public static final int color_name_yellow = 2131886348;
	public static final int color_name_yellow_green = 2131886349;
	public static final int color_name_yellow_green_white = 2131886350;
	public static final int color_name_yellowish_white = 2131886351;
	/**
	 * The common_ entries occupy 2131886352 to 2131886369. The color_name_ entries come before
	 * them because 'l' sorts before 'm' at the fourth character.
	 */
	public static final int common_google_play_services_enable_button = 2131886352;
	public static final int common_google_play_services_enable_text = 2131886353;
	public static final int common_google_play_services_enable_title = 2131886354;
	public static final int common_google_play_services_install_button = 2131886355;
	public static final int common_google_play_services_install_text = 2131886356;
	public static final int common_google_play_services_install_title = 2131886357;
	public static final int common_google_play_services_notification_channel_name = 2131886358;
	public static final int common_google_play_services_notification_ticker = 2131886359;
	public static final int common_google_play_services_unknown_issue = 2131886360;
	public static final int common_google_play_services_unsupported_text = 2131886361;
	public static final int common_google_play_services_update_button = 2131886362;
	public static final int common_google_play_services_update_text = 2131886363;
	public static final int common_google_play_services_update_title = 2131886364;
	public static final int common_google_play_services_updating_text = 2131886365;
	public static final int common_google_play_services_wear_update_text = 2131886366;
	public static final int common_open_on_phone = 2131886367;
	public static final int common_signin_button_text = 2131886368;
	public static final int common_signin_button_text_long = 2131886369;
	/**
	 * comp_name_alarm (2131886370) starts the comp_ entries, which end with comp_subdial at
	 * 2131886385. They sort after common_ because 'p' follows 'm', and before compl_ because '_'
	 * (code 95) sorts before 'l' (code 108).
	 */
	public static final int comp_name_alarm = 2131886370;
	public static final int comp_position_bottom = 2131886371;
	public static final int comp_position_bottom_center = 2131886372;
	public static final int comp_position_bottom_left = 2131886373;
	public static final int comp_position_bottom_right = 2131886374;
	public static final int comp_position_center = 2131886375;
	public static final int comp_position_left = 2131886376;
	public static final int comp_position_right = 2131886377;
	public static final int comp_position_subdial_bottom = 2131886378;
	public static final int comp_position_subdial_left = 2131886379;
	public static final int comp_position_subdial_right = 2131886380;
	public static final int comp_position_subdial_top = 2131886381;
	public static final int comp_position_top = 2131886382;
	public static final int comp_position_top_left = 2131886383;
	public static final int comp_position_top_right = 2131886384;
	public static final int comp_subdial = 2131886385;
	/**
	 * compl_battery_percent (2131886386) opens the compl_ entries, which run through compl_data_
	 * and compl_name_ to compl_today at 2131886492.
	 */
	public static final int compl_battery_percent = 2131886386;
	public static final int compl_battery_percent_charging = 2131886387;
	public static final int compl_data_format_name_data = 2131886388;
	/**
	 * This blank final is assigned 2131886389 by the static block, between
	 * compl_data_format_name_data (2131886388) and compl_data_no_events_scheduled (2131886390).
	 * Because the compiler does not know its value, a caller that branches on it needs if/else
	 * comparisons rather than a switch case.
	 */
	public static final int compl_data_no_alarms;
	public static final int compl_data_no_events_scheduled = 2131886390;
	/**
	 * It gets 2131886391 at initialization, between compl_data_no_events_scheduled (2131886390)
	 * and compl_data_no_timer_set (2131886392).
	 */
	public static final int compl_data_no_info;
	public static final int compl_data_no_timer_set = 2131886392;
	public static final int compl_data_no_upcoming_events = 2131886393;
	public static final int compl_data_none = 2131886394;
	/**
	 * compl_data_sleep_format_hour and compl_data_sleep_format_hour_min are blank finals set to
	 * 2131886395 and 2131886396, with the shorter name first. compl_data_sleep_format_min follows
	 * with its literal 2131886397 because 'h' sorts before 'm'.
	 */
	public static final int compl_data_sleep_format_hour;
	public static final int compl_data_sleep_format_hour_min;
	public static final int compl_data_sleep_format_min = 2131886397;
	public static final int compl_data_unable_play = 2131886398;
	public static final int compl_data_units_bpm = 2131886399;
	public static final int compl_data_units_cups = 2131886400;
	public static final int compl_data_units_floors = 2131886401;
	public static final int compl_data_units_hpa = 2131886402;
	public static final int compl_data_units_kcal = 2131886403;
	/**
	 * The compl_name_ run covers 2131886404 (activity_calorie) to 2131886490 (world_clock) in
	 * steps of one. Of its 87 fields, 17 are blank finals set in the static block, interleaved
	 * with neighbours that keep literal values.
	 */
	public static final int compl_name_activity_calorie = 2131886404;
	public static final int compl_name_air_quality = 2131886405;
	/**
	 * The static-block value 2131886406 sits between air_quality (2131886405) and altimeter
	 * (2131886407), because "ala" sorts before "alt".
	 */
	public static final int compl_name_alarms;
	public static final int compl_name_altimeter = 2131886407;
	public static final int compl_name_barometer = 2131886408;
	/**
	 * Assigned 2131886409. barometer (2131886408) precedes it because 'r' sorts before 't', and
	 * bia (2131886410) follows because 'a' sorts before 'i'.
	 */
	public static final int compl_name_battery;
	public static final int compl_name_bia = 2131886410;
	public static final int compl_name_bixby = 2131886411;
	/**
	 * Set to 2131886412 in the static block, just before blood_pressure (2131886413), because 'o'
	 * sorts before 'p' after "blood_".
	 */
	public static final int compl_name_blood_oxygen;
	public static final int compl_name_blood_pressure = 2131886413;
	public static final int compl_name_body_composition = 2131886414;
	public static final int compl_name_breathe = 2131886415;
	/**
	 * Holds 2131886416 once initialized. calendar precedes call_history (2131886417) because 'e'
	 * sorts before 'l'.
	 */
	public static final int compl_name_calendar;
	public static final int compl_name_call_history = 2131886417;
	public static final int compl_name_calories = 2131886418;
	/**
	 * This blank final is assigned 2131886419, between calories (2131886418) and circuit_training
	 * (2131886420).
	 */
	public static final int compl_name_chance_of_rain;
	public static final int compl_name_circuit_training = 2131886420;
	public static final int compl_name_consumed = 2131886421;
	public static final int compl_name_cycling = 2131886422;
	public static final int compl_name_daily_activity = 2131886423;
	/**
	 * It gets 2131886424 from the static block. date_and_weather (2131886425) follows because a
	 * name that is a prefix of another sorts first, and day (2131886426) follows that because 't'
	 * sorts before 'y'.
	 */
	public static final int compl_name_date;
	public static final int compl_name_date_and_weather = 2131886425;
	public static final int compl_name_day = 2131886426;
	public static final int compl_name_day_counter = 2131886427;
	public static final int compl_name_detailed_weather = 2131886428;
	public static final int compl_name_dynamic_workout = 2131886429;
	public static final int compl_name_ecg = 2131886430;
	public static final int compl_name_elliptical_trainer = 2131886431;
	public static final int compl_name_emails = 2131886432;
	public static final int compl_name_exercise_bike = 2131886433;
	public static final int compl_name_exercise_list = 2131886434;
	/**
	 * feels_like_temp and fine_dust are blank finals set to 2131886435 and 2131886436, directly
	 * after exercise_list at 2131886434.
	 */
	public static final int compl_name_feels_like_temp;
	public static final int compl_name_fine_dust;
	public static final int compl_name_floor = 2131886437;
	public static final int compl_name_food = 2131886438;
	public static final int compl_name_healthy_pace = 2131886439;
	/**
	 * Its static-block value is 2131886440. healthy_pace (2131886439) comes first because 'l'
	 * sorts before 'r' at the fourth character.
	 */
	public static final int compl_name_heart_rate;
	public static final int compl_name_hiking = 2131886441;
	public static final int compl_name_hour = 2131886442;
	public static final int compl_name_media_controller = 2131886443;
	public static final int compl_name_meditation = 2131886444;
	public static final int compl_name_messages = 2131886445;
	public static final int compl_name_minute = 2131886446;
	public static final int compl_name_monogram = 2131886447;
	public static final int compl_name_month = 2131886448;
	public static final int compl_name_moon_phase = 2131886449;
	public static final int compl_name_music = 2131886450;
	/**
	 * Assigned 2131886451, between music (2131886450) and other_workout (2131886452).
	 */
	public static final int compl_name_none;
	public static final int compl_name_other_workout = 2131886452;
	public static final int compl_name_oxygen = 2131886453;
	public static final int compl_name_phone = 2131886454;
	public static final int compl_name_photo = 2131886455;
	public static final int compl_name_ppt_controller = 2131886456;
	public static final int compl_name_recent_apps = 2131886457;
	/**
	 * Holds 2131886458 after initialization. recent_apps (2131886457) precedes it because 'c'
	 * sorts before 'm'.
	 */
	public static final int compl_name_reminders;
	public static final int compl_name_rowing_machine = 2131886459;
	public static final int compl_name_running = 2131886460;
	public static final int compl_name_running_coach = 2131886461;
	public static final int compl_name_schedule = 2131886462;
	public static final int compl_name_second = 2131886463;
	/**
	 * sleep and steps receive 2131886464 and 2131886465 from the static block, between second
	 * (2131886463) and stopwatch (2131886466).
	 */
	public static final int compl_name_sleep;
	public static final int compl_name_steps;
	public static final int compl_name_stopwatch = 2131886466;
	public static final int compl_name_stress = 2131886467;
	public static final int compl_name_sunrise = 2131886468;
	/**
	 * This blank final is set to 2131886469, between sunrise (2131886468) and sunset (2131886470).
	 * The shorter sunrise sorts first, and sunrise_ precedes sunset because 'r' sorts before 's'.
	 */
	public static final int compl_name_sunrise_sunset;
	public static final int compl_name_sunset = 2131886470;
	public static final int compl_name_swimming_outdoor = 2131886471;
	public static final int compl_name_swimming_pool = 2131886472;
	public static final int compl_name_temperature = 2131886473;
	public static final int compl_name_time = 2131886474;
	/**
	 * Set to 2131886475 at initialization, one above time (2131886474) under the prefix rule.
	 */
	public static final int compl_name_timer;
	public static final int compl_name_together = 2131886476;
	public static final int compl_name_treadmill = 2131886477;
	/**
	 * The static-block value 2131886478 falls between treadmill (2131886477) and uv_index
	 * (2131886479), because 'l' sorts before 'v'.
	 */
	public static final int compl_name_ultra_fine_dust;
	public static final int compl_name_uv_index = 2131886479;
	public static final int compl_name_voice_memo = 2131886480;
	public static final int compl_name_walking = 2131886481;
	public static final int compl_name_water = 2131886482;
	/**
	 * Receives 2131886483, one above water (2131886482) and one below weather_and_sun
	 * (2131886484).
	 */
	public static final int compl_name_weather;
	public static final int compl_name_weather_and_sun = 2131886484;
	public static final int compl_name_weekly_steps = 2131886485;
	public static final int compl_name_weight_machine = 2131886486;
	public static final int compl_name_wind = 2131886487;
	public static final int compl_name_womens_health = 2131886488;
	public static final int compl_name_work_out = 2131886489;
	public static final int compl_name_world_clock = 2131886490;
	/**
	 * compl_now (2131886491) follows the whole compl_name_ run because 'a' sorts before 'o', and
	 * compl_today (2131886492) closes the compl_ entries.
	 */
	public static final int compl_now = 2131886491;
	public static final int compl_today = 2131886492;
	/**
	 * The complicationDrawable_ names sort after every compl_ name because '_' (code 95) sorts
	 * before 'i' (code 105). Among themselves, noDataText, textTypeface and titleTypeface hold
	 * 2131886494 to 2131886496. Their order is set first by 'n' before 't', then by 'e' before
	 * 'i'.
	 */
	public static final int complicationDrawable_noDataText = 2131886494;
	public static final int complicationDrawable_textTypeface = 2131886495;
	public static final int complicationDrawable_titleTypeface = 2131886496;
	/**
	 * The confirmation_overlay_ entries (2131886499 to 2131886502) follow complicationDrawable_
	 * because 'm' sorts before 'n' at the third character.
	 */
	public static final int confirmation_overlay_a11y_description_fail = 2131886499;
	public static final int confirmation_overlay_a11y_description_phone = 2131886500;
	public static final int confirmation_overlay_a11y_description_success = 2131886501;
	public static final int confirmation_overlay_a11y_type_image = 2131886502;
	public static final int copy = 2131886503;
	public static final int dial_camouflage_pattern = 2131886505;
	public static final int dial_mondarian_pattern = 2131886506;
	public static final int dial_zebra_pattern = 2131886507;
	/**
	 * Each digital_clock_ position is listed bare and then with _with_date, bare name first:
	 * at_bottom is 2131886508 and at_bottom_with_date is 2131886509.
	 */
	public static final int digital_clock_at_bottom = 2131886508;
	public static final int digital_clock_at_bottom_with_date = 2131886509;
	public static final int digital_clock_at_top = 2131886510;
	public static final int digital_clock_at_top_with_date = 2131886511;
	public static final int expand_button_title = 2131886513;
	public static final int font_name_bubble_font = 2131886518;
	public static final int font_name_multi_line_font = 2131886519;
	public static final int font_name_sans_serif_font = 2131886520;
	public static final int font_name_serif_font = 2131886521;
	public static final int font_name_thin_font = 2131886522;
	public static final int hand_name_skeleton_hands = 2131886525;
	public static final int hand_name_solid_hands = 2131886526;
	/**
	 * The health_ run spans 2131886528 to 2131886620 in steps of one and holds no blank finals, so
	 * every value in it is a compile-time constant.
	 */
	public static final int health_activity_calories = 2131886528;
	public static final int health_activity_time = 2131886529;
	public static final int health_blood_oxygen = 2131886530;
	public static final int health_blood_pressure = 2131886531;
	public static final int health_body_composition = 2131886532;
	public static final int health_bpm = 2131886533;
	public static final int health_breathe = 2131886534;
	public static final int health_calories = 2131886535;
	public static final int health_circuit_training = 2131886536;
	public static final int health_consumed = 2131886537;
	public static final int health_cycling = 2131886538;
	public static final int health_daily_activity = 2131886539;
	public static final int health_ecg = 2131886540;
	public static final int health_elliptical_trainer = 2131886541;
	public static final int health_exercise = 2131886542;
	public static final int health_exercise_bike = 2131886543;
	public static final int health_heart_rate = 2131886544;
	public static final int health_hiking = 2131886545;
	public static final int health_kcal = 2131886546;
	public static final int health_mins = 2131886547;
	public static final int health_other_workout = 2131886548;
	public static final int health_percentage = 2131886549;
	public static final int health_running = 2131886550;
	public static final int health_running_coach = 2131886551;
	/**
	 * Each base name precedes its longer variants. health_sleep (2131886552) is followed by
	 * sleep_efficiency, sleep_hour, sleep_min, sleep_score and sleep_time at 2131886553 to
	 * 2131886557.
	 */
	public static final int health_sleep = 2131886552;
	public static final int health_sleep_efficiency = 2131886553;
	public static final int health_sleep_hour = 2131886554;
	public static final int health_sleep_min = 2131886555;
	public static final int health_sleep_score = 2131886556;
	public static final int health_sleep_time = 2131886557;
	public static final int health_steps = 2131886558;
	public static final int health_stress = 2131886559;
	public static final int health_stress_measurement = 2131886560;
	public static final int health_stress_with_value = 2131886561;
	public static final int health_swimming_outdoor = 2131886562;
	public static final int health_swimming_pool = 2131886563;
	public static final int health_together = 2131886564;
	/**
	 * challenge_period (2131886565) precedes challenges (2131886566) because '_' sorts before 's'.
	 * change (2131886567) comes next because 'l' sorts before 'n'.
	 */
	public static final int health_together_challenge_period = 2131886565;
	public static final int health_together_challenges = 2131886566;
	public static final int health_together_change = 2131886567;
	public static final int health_together_details = 2131886568;
	public static final int health_together_friday = 2131886569;
	public static final int health_together_get_healthier_with_friends = 2131886570;
	public static final int health_together_get_there_first = 2131886571;
	public static final int health_together_me = 2131886572;
	public static final int health_together_monday = 2131886573;
	public static final int health_together_my = 2131886574;
	/**
	 * Rank suffixes sort as text, not as numbers. rank_1 is 2131886575, rank_10 through rank_19
	 * take 2131886576 to 2131886585, and rank_2 only arrives at 2131886586. Adding 1 to rank_1's
	 * value therefore gives rank_10, not rank_2.
	 */
	public static final int health_together_rank_1 = 2131886575;
	public static final int health_together_rank_10 = 2131886576;
	public static final int health_together_rank_11 = 2131886577;
	public static final int health_together_rank_12 = 2131886578;
	public static final int health_together_rank_13 = 2131886579;
	public static final int health_together_rank_14 = 2131886580;
	public static final int health_together_rank_15 = 2131886581;
	public static final int health_together_rank_16 = 2131886582;
	public static final int health_together_rank_17 = 2131886583;
	public static final int health_together_rank_18 = 2131886584;
	public static final int health_together_rank_19 = 2131886585;
	public static final int health_together_rank_2 = 2131886586;
	public static final int health_together_rank_20 = 2131886587;
	public static final int health_together_rank_21 = 2131886588;
	public static final int health_together_rank_22 = 2131886589;
	public static final int health_together_rank_23 = 2131886590;
	public static final int health_together_rank_24 = 2131886591;
	public static final int health_together_rank_25 = 2131886592;
	public static final int health_together_rank_26 = 2131886593;
	public static final int health_together_rank_27 = 2131886594;
	public static final int health_together_rank_28 = 2131886595;
	public static final int health_together_rank_29 = 2131886596;
	public static final int health_together_rank_3 = 2131886597;
	public static final int health_together_rank_30 = 2131886598;
	public static final int health_together_rank_4 = 2131886599;
	public static final int health_together_rank_5 = 2131886600;
	public static final int health_together_rank_6 = 2131886601;
	public static final int health_together_rank_7 = 2131886602;
	public static final int health_together_rank_8 = 2131886603;
	public static final int health_together_rank_9 = 2131886604;
	public static final int health_together_saturday = 2131886605;
	public static final int health_together_select_challenge = 2131886606;
	public static final int health_together_sunday = 2131886607;
	public static final int health_together_team_blue = 2131886608;
	public static final int health_together_team_green = 2131886609;
	public static final int health_together_thursday = 2131886610;
	public static final int health_together_tuesday = 2131886611;
	public static final int health_together_view_result = 2131886612;
	public static final int health_together_wednesday = 2131886613;
	public static final int health_treadmill = 2131886614;
	public static final int health_walking = 2131886615;
	public static final int health_water = 2131886616;
	public static final int health_weight_machine = 2131886617;
	public static final int health_women_health = 2131886618;
	/**
	 * work_out (2131886619) precedes working_out (2131886620) because '_' sorts before 'i'.
	 */
	public static final int health_work_out = 2131886619;
	public static final int health_working_out = 2131886620;
	/**
	 * The same text ordering holds here: index_description_1 is 2131886624, index_description_10
	 * is 2131886625 and index_description_2 is 2131886626, so these values cannot be computed as a
	 * base plus the suffix number.
	 */
	public static final int index_description_1 = 2131886624;
	public static final int index_description_10 = 2131886625;
	public static final int index_description_2 = 2131886626;
	public static final int index_description_3 = 2131886627;
	public static final int index_description_4 = 2131886628;
	public static final int index_description_5 = 2131886629;
	public static final int index_description_6 = 2131886630;
	public static final int index_description_7 = 2131886631;
	public static final int index_description_8 = 2131886632;
	public static final int index_description_9 = 2131886633;
	/**
	 * The moon_phase_ entries run from 2131886655 to 2131886662 in spelling order: first_quarter,
	 * full_moon, last_quarter, new_moon, waning_crescent, waning_gibbous, waxing_crescent,
	 * waxing_gibbous.
	 */
	public static final int moon_phase_first_quarter = 2131886655;
	public static final int moon_phase_full_moon = 2131886656;
	public static final int moon_phase_last_quarter = 2131886657;
	public static final int moon_phase_new_moon = 2131886658;
	public static final int moon_phase_waning_crescent = 2131886659;
	public static final int moon_phase_waning_gibbous = 2131886660;
	public static final int moon_phase_waxing_crescent = 2131886661;
	public static final int moon_phase_waxing_gibbous = 2131886662;
	/**
	 * no_reminder (2131886698) precedes not_set (2131886699) because '_' sorts before 't'.
	 */
	public static final int no_reminder = 2131886698;
	public static final int not_set = 2131886699;
	/**
	 * p1ss_from_p2ss_to_p3ss (2131886700) precedes pd_degrees (2131886706) because the digit '1'
	 * sorts before 'd'.
	 */
	public static final int p1ss_from_p2ss_to_p3ss = 2131886700;
	public static final int pd_degrees = 2131886706;
	public static final int popup_meesage_install_app = 2131886707;
	public static final int preference_copied = 2131886708;
	/**
	 * ps_and_ps (2131886709) precedes the ps_digital_clock_ entries at 2131886710 to 2131886717
	 * because 'a' sorts before 'd'. Within those entries, each base name comes before its _with_
	 * variants.
	 */
	public static final int ps_and_ps = 2131886709;
	public static final int ps_digital_clock_at_bottom = 2131886710;
	public static final int ps_digital_clock_at_bottom_with_date = 2131886711;
	public static final int ps_digital_clock_at_bottom_with_seconds = 2131886712;
	public static final int ps_digital_clock_at_bottom_with_seconds_and_date = 2131886713;
	public static final int ps_digital_clock_at_top = 2131886714;
	public static final int ps_digital_clock_at_top_with_date = 2131886715;
	public static final int ps_digital_clock_at_top_with_seconds = 2131886716;
	public static final int ps_digital_clock_at_top_with_seconds_and_date = 2131886717;
	public static final int reminder_laundry = 2131886718;
	public static final int screen_reader_cancel = 2131886720;
	public static final int screen_reader_ok = 2131886721;
	public static final int search_menu_title = 2131886722;
	/**
	 * The seslw_ entries hold 2131886724 to 2131886732 and sort after search_menu_title
	 * (2131886722) because 'a' sorts before 's' at the third character.
	 */
	public static final int seslw_confirmation_overlay_a11y_description_custom_animation = 2131886724;
	public static final int seslw_confirmation_overlay_a11y_description_no_animation = 2131886725;
	public static final int seslw_font_family_condensed = 2131886726;
	public static final int seslw_font_family_light = 2131886727;
	public static final int seslw_font_family_medium = 2131886728;
	public static final int seslw_font_family_num3m = 2131886729;
	public static final int seslw_font_family_regular = 2131886730;
	/**
	 * switch_off (2131886731) sorts before switch_on (2131886732) because 'f' sorts before 'n'.
	 */
	public static final int seslw_switch_off = 2131886731;
	public static final int seslw_switch_on = 2131886732;
	public static final int status_bar_notification_info_overflow = 2131886733;
	public static final int summary_collapsed_preference_list = 2131886734;
	/**
	 * time_difference_now (2131886735) comes before the two time_difference_short_ entries at
	 * 2131886736 and 2131886737, because 'n' sorts before 's'.
	 */
	public static final int time_difference_now = 2131886735;
	public static final int time_difference_short_days_and_hours = 2131886736;
	public static final int time_difference_short_hours_and_minutes = 2131886737;
	/**
	 * v7_preference_off and v7_preference_on hold 2131886742 and 2131886743. They come after the
	 * names starting with 't' and before every weather_ name.
	 */
	public static final int v7_preference_off = 2131886742;
	public static final int v7_preference_on = 2131886743;
	/**
	 * The weather_ run spans 2131886745 to 2131886785 in steps of one, and weather_no_info is its
	 * only blank final.
	 */
	public static final int weather_bad_kor = 2131886745;
	public static final int weather_data_with_high_low = 2131886746;
	public static final int weather_extreme = 2131886747;
	public static final int weather_extreme_kor = 2131886748;
	public static final int weather_format_km_per_hour = 2131886749;
	public static final int weather_format_m_per_hour = 2131886750;
	public static final int weather_format_pd_m_s = 2131886751;
	public static final int weather_good_chn = 2131886752;
	public static final int weather_good_kor = 2131886753;
	public static final int weather_hazardous_chn = 2131886754;
	public static final int weather_high = 2131886755;
	public static final int weather_high_kor = 2131886756;
	public static final int weather_little_jpn = 2131886757;
	public static final int weather_low = 2131886758;
	public static final int weather_low_kor = 2131886759;
	public static final int weather_moderate = 2131886760;
	public static final int weather_much_jpn = 2131886761;
	public static final int weather_name_fine_dust = 2131886762;
	public static final int weather_name_sunrise = 2131886763;
	public static final int weather_name_sunset = 2131886764;
	public static final int weather_name_ultra_fine_dust = 2131886765;
	public static final int weather_name_uv_index = 2131886766;
	public static final int weather_name_wind = 2131886767;
	/**
	 * This blank final is assigned 2131886768 by the static block, between weather_name_wind
	 * (2131886767) and weather_normal_chn (2131886769). "no_" precedes "nor" because '_' sorts
	 * before 'r'.
	 */
	public static final int weather_no_info;
	public static final int weather_normal_chn = 2131886769;
	public static final int weather_normal_kor = 2131886770;
	public static final int weather_not_good_kor = 2131886771;
	public static final int weather_partly_sunny = 2131886772;
	public static final int weather_pd_percent_chance_of_rain = 2131886773;
	public static final int weather_sunny = 2131886774;
	public static final int weather_sunrise_is_at_ps = 2131886775;
	/**
	 * unhealthy_chn (2131886776) precedes unhealthyforsensitive_chn (2131886777) because '_' (code
	 * 95) sorts before 'f' (code 102).
	 */
	public static final int weather_unhealthy_chn = 2131886776;
	public static final int weather_unhealthyforsensitive_chn = 2131886777;
	public static final int weather_very_bad_kor = 2131886778;
	public static final int weather_very_good_kor = 2131886779;
	/**
	 * very_high (2131886780), very_high_kor (2131886781) and very_high_pm10_kor (2131886782) apply
	 * the prefix rule twice before very_low at 2131886783.
	 */
	public static final int weather_very_high = 2131886780;
	public static final int weather_very_high_kor = 2131886781;
	public static final int weather_very_high_pm10_kor = 2131886782;
	public static final int weather_very_low = 2131886783;
	public static final int weather_very_much_jpn = 2131886784;
	public static final int weather_very_unhealthy_chn = 2131886785;
	/**
	 * The two ws_ entries end the listing with 2131886786 and 2131886787, the largest values in
	 * the class.
	 */
	public static final int ws_action_drawer_content_description = 2131886786;
	public static final int ws_navigation_drawer_content_description = 2131886787;


	static {
		// The static block runs once, when the class is first initialized, for example on the
		// first read of a blank final. The JVM makes other threads that touch the class wait until
		// it finishes, so they see the assigned values. The 29 assignments match the 29 fields
		// declared without values, and their order here does not matter because none reads
		// another.
		app_name_alarm = 2131886117;
		app_name_battery = 2131886119;
		app_name_calendar = 2131886121;
		app_name_reminder = 2131886134;
		app_name_samsung_health = 2131886135;
		app_name_timer = 2131886140;
		app_name_weather = 2131886143;
		compl_data_no_alarms = 2131886389;
		compl_data_no_info = 2131886391;
		compl_data_sleep_format_hour = 2131886395;
		compl_data_sleep_format_hour_min = 2131886396;
		compl_name_alarms = 2131886406;
		compl_name_battery = 2131886409;
		compl_name_blood_oxygen = 2131886412;
		compl_name_calendar = 2131886416;
		compl_name_chance_of_rain = 2131886419;
		compl_name_date = 2131886424;
		compl_name_feels_like_temp = 2131886435;
		compl_name_fine_dust = 2131886436;
		compl_name_heart_rate = 2131886440;
		compl_name_none = 2131886451;
		compl_name_reminders = 2131886458;
		compl_name_sleep = 2131886464;
		compl_name_steps = 2131886465;
		compl_name_sunrise_sunset = 2131886469;
		compl_name_timer = 2131886475;
		compl_name_ultra_fine_dust = 2131886478;
		compl_name_weather = 2131886483;
		// This is the last of the 29 assignments. A new blank final needs its own line in this
		// block or the class fails to compile. Choosing its value between its neighbours' values
		// preserves the ascending order, as 2131886768 does between 2131886767 and 2131886769.
		weather_no_info = 2131886768;
	}
}
