/*
 * Holds one int constant per named text entry, so other code can pass a string around by number
 * instead of by text. The class has no methods and no mutable state. Every field is a public
 * static final int with a hexadecimal literal, so it can be read with no setup and in any order.
 * All values share the upper half 0x7f12 and differ in the lower 16 bits. Declaration order does
 * not follow value order, and the values skip numbers, so callers must name the exact constant
 * rather than derive one identifier from another by arithmetic.
 */
package app.resources2;

/** Generated string resource identifiers. */
public final class StringIds {

  /**
   * A static final int with a literal initializer is a compile-time constant, so Java copies its
   * value into each class that uses it; changing a value here only reaches those classes once they
   * are recompiled. At 0x7f120000 this is the lowest value in the class, and it prints as
   * 2131886080 in decimal, well below Integer.MAX_VALUE, so none of these identifiers is negative.
   */
  public static final int a11y_no_data = 0x7f120000;

  public static final int a11y_no_permission = 0x7f120001;

  /**
   * The three a11y_ constants take 0x7f120000 through 0x7f120002, and the abc_ entries start right
   * after at 0x7f120003, so this low end has no unused values.
   */
  public static final int a11y_template_range = 0x7f120002;

  /**
   * The abc_ constants run from 0x7f120003 to 0x7f12001d, 27 consecutive values in ascending ASCII
   * order of their names. That is why abc_activity_chooser_view_see_all (0x7f120007) comes before
   * abc_activitychooserview_choose_application (0x7f120008): the underscore sorts below the letter
   * c.
   */
  public static final int abc_action_bar_home_description = 0x7f120003;

  public static final int abc_action_bar_up_description = 0x7f120004;

  public static final int abc_action_menu_overflow_description = 0x7f120005;

  public static final int abc_action_mode_done = 0x7f120006;

  public static final int abc_activity_chooser_view_see_all = 0x7f120007;

  public static final int abc_activitychooserview_choose_application = 0x7f120008;

  public static final int abc_capital_off = 0x7f120009;

  public static final int abc_capital_on = 0x7f12000a;

  /**
   * The shortcut labels from alt through sym occupy nine consecutive values, 0x7f12000b to
   * 0x7f120013, ordered by the word in the name. A caller that picks a label for a modifier key
   * must map each key to its constant by name.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f12000b;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f12000c;

  public static final int abc_menu_delete_shortcut_label = 0x7f12000d;

  public static final int abc_menu_enter_shortcut_label = 0x7f12000e;

  public static final int abc_menu_function_shortcut_label = 0x7f12000f;

  public static final int abc_menu_meta_shortcut_label = 0x7f120010;

  public static final int abc_menu_shift_shortcut_label = 0x7f120011;

  public static final int abc_menu_space_shortcut_label = 0x7f120012;

  public static final int abc_menu_sym_shortcut_label = 0x7f120013;

  public static final int abc_prepend_shortcut_label = 0x7f120014;

  public static final int abc_search_hint = 0x7f120015;

  public static final int abc_searchview_description_clear = 0x7f120016;

  public static final int abc_searchview_description_query = 0x7f120017;

  public static final int abc_searchview_description_search = 0x7f120018;

  public static final int abc_searchview_description_submit = 0x7f120019;

  public static final int abc_searchview_description_voice = 0x7f12001a;

  public static final int abc_shareactionprovider_share_with = 0x7f12001b;

  public static final int abc_shareactionprovider_share_with_application = 0x7f12001c;

  public static final int abc_toolbar_collapse_description = 0x7f12001d;

  /**
   * No constant here holds 0x7f12001e or 0x7f12001f: the previous field is 0x7f12001d and this one
   * is 0x7f120020. Stepping by one from the abc_ block therefore does not reach this entry.
   */
  public static final int altimeter_unit = 0x7f120020;

  public static final int analog_clock = 0x7f120021;

  /**
   * analog_clock is 0x7f120021 and this is 0x7f120023, so 0x7f120022 belongs to no field in this
   * class.
   */
  public static final int androidx_startup = 0x7f120023;

  /**
   * Value order and declaration order part here. This jumps from 0x7f120023 to 0x7f12004a, while
   * at_pd_am (0x7f120043), city_name_london (0x7f120054) and the color_name_ block starting at
   * 0x7f12005a are declared far below. To find which name owns an identifier seen at run time,
   * search for its hex literal rather than scan the file in order.
   */
  public static final int calendar_allday_events = 0x7f12004a;

  public static final int calendar_my_event = 0x7f12004b;

  public static final int calendar_no_upcoming_events = 0x7f12004c;

  public static final int calendar_project_meeting = 0x7f12004d;

  /**
   * compl_now at 0x7f12019b lies far above calendar_project_meeting at 0x7f12004d. The comp_name_
   * and compl_ fields declared near the end, 0x7f120122 to 0x7f12018b, fall inside that span.
   */
  public static final int compl_now = 0x7f12019b;

  public static final int compl_today = 0x7f12019c;

  /**
   * 0x7f12019d is skipped between compl_today and this entry. Java field names are case sensitive,
   * so references must match the mixed-case spelling exactly.
   */
  public static final int complicationDrawable_noDataText = 0x7f12019e;

  public static final int complicationDrawable_textTypeface = 0x7f12019f;

  public static final int complicationDrawable_titleTypeface = 0x7f1201a0;

  /**
   * The four confirmation_overlay_ values run 0x7f1201a3 to 0x7f1201a6 with no break. They follow
   * titleTypeface at 0x7f1201a0, leaving 0x7f1201a1 and 0x7f1201a2 unassigned here.
   */
  public static final int confirmation_overlay_a11y_description_fail = 0x7f1201a3;

  public static final int confirmation_overlay_a11y_description_phone = 0x7f1201a4;

  public static final int confirmation_overlay_a11y_description_success = 0x7f1201a5;

  public static final int confirmation_overlay_a11y_type_image = 0x7f1201a6;

  /**
   * copy (0x7f1201a7) and preference_copied (0x7f120274) are separate identifiers far apart in
   * value, so code that refers to one does not reach the other.
   */
  public static final int copy = 0x7f1201a7;

  public static final int dial_camouflage_pattern = 0x7f1201a9;

  public static final int dial_mondarian_pattern = 0x7f1201aa;

  public static final int dial_zebra_pattern = 0x7f1201ab;

  /**
   * These four entries, 0x7f1201ac to 0x7f1201af, cover only top or bottom with or without date.
   * The ps_ group below adds seconds variants under different values; for example, top with date
   * is 0x7f1201af here but 0x7f12027b in the ps_ group.
   */
  public static final int digital_clock_at_bottom = 0x7f1201ac;

  public static final int digital_clock_at_bottom_with_date = 0x7f1201ad;

  public static final int digital_clock_at_top = 0x7f1201ae;

  public static final int digital_clock_at_top_with_date = 0x7f1201af;

  public static final int expand_button_title = 0x7f1201b1;

  /**
   * The five font_name_ values are consecutive, 0x7f1201b6 to 0x7f1201ba, sorted by name rather
   * than by any visual property.
   */
  public static final int font_name_bubble_font = 0x7f1201b6;

  public static final int font_name_multi_line_font = 0x7f1201b7;

  public static final int font_name_sans_serif_font = 0x7f1201b8;

  public static final int font_name_serif_font = 0x7f1201b9;

  public static final int font_name_thin_font = 0x7f1201ba;

  public static final int hand_name_skeleton_hands = 0x7f1201bd;

  public static final int hand_name_solid_hands = 0x7f1201be;

  /**
   * The health_ constants are split between this block and one near the end of the class, and
   * their values interleave. For example, health_blood_oxygen (0x7f1201c2), declared later, sits
   * right below this entry at 0x7f1201c3.
   */
  public static final int health_blood_pressure = 0x7f1201c3;

  public static final int health_bpm = 0x7f1201c5;

  public static final int health_breathe = 0x7f1201c6;

  public static final int health_ecg = 0x7f1201cc;

  public static final int health_exercise = 0x7f1201ce;

  public static final int health_kcal = 0x7f1201d2;

  public static final int health_sleep_efficiency = 0x7f1201d9;

  public static final int health_sleep_hour = 0x7f1201da;

  public static final int health_sleep_min = 0x7f1201db;

  public static final int health_sleep_score = 0x7f1201dc;

  public static final int health_stress_measurement = 0x7f1201e0;

  public static final int health_together = 0x7f1201e4;

  public static final int health_together_challenge_period = 0x7f1201e5;

  public static final int health_together_challenges = 0x7f1201e6;

  public static final int health_together_change = 0x7f1201e7;

  public static final int health_together_details = 0x7f1201e8;

  public static final int health_together_friday = 0x7f1201e9;

  public static final int health_together_get_healthier_with_friends = 0x7f1201ea;

  public static final int health_together_get_there_first = 0x7f1201eb;

  /**
   * Weekday constants follow name order, not week order: friday 0x7f1201e9, monday 0x7f1201ed,
   * saturday 0x7f12020d, sunday 0x7f12020f, thursday 0x7f120212, tuesday 0x7f120213, wednesday
   * 0x7f120215. Turning a day number into one of these needs an explicit mapping; monday + 1 lands
   * on health_together_my at 0x7f1201ee.
   */
  public static final int health_together_monday = 0x7f1201ed;

  public static final int health_together_my = 0x7f1201ee;

  /**
   * saturday at 0x7f12020d comes directly after health_together_rank_9 at 0x7f12020c, which is
   * declared much further down. The rank entries fill the values between health_together_my and
   * this one.
   */
  public static final int health_together_saturday = 0x7f12020d;

  public static final int health_together_select_challenge = 0x7f12020e;

  public static final int health_together_sunday = 0x7f12020f;

  public static final int health_together_team_blue = 0x7f120210;

  public static final int health_together_team_green = 0x7f120211;

  public static final int health_together_thursday = 0x7f120212;

  public static final int health_together_tuesday = 0x7f120213;

  public static final int health_together_view_result = 0x7f120214;

  public static final int health_together_wednesday = 0x7f120215;

  public static final int health_women_health = 0x7f12021a;

  public static final int health_working_out = 0x7f12021c;

  /**
   * Ten entries are ordered by their names as text, so the suffix 10 sorts between 1 and 2: _1 is
   * 0x7f120220, _10 is 0x7f120221 and _2 is 0x7f120222. The formula 0x7f120220 + (n - 1) is wrong
   * for n = 2, since it yields the _10 entry, so pick the entry by name.
   */
  public static final int index_description_1 = 0x7f120220;

  public static final int index_description_10 = 0x7f120221;

  public static final int index_description_2 = 0x7f120222;

  public static final int index_description_3 = 0x7f120223;

  public static final int index_description_4 = 0x7f120224;

  public static final int index_description_5 = 0x7f120225;

  public static final int index_description_6 = 0x7f120226;

  public static final int index_description_7 = 0x7f120227;

  public static final int index_description_8 = 0x7f120228;

  public static final int index_description_9 = 0x7f120229;

  /**
   * not_set at 0x7f12026b sits one above no_reminder (0x7f12026a), which is the last field
   * declared in the class.
   */
  public static final int not_set = 0x7f12026b;

  public static final int p1ss_from_p2ss_to_p3ss = 0x7f12026c;

  /**
   * popup_meesage_install_app, declared later, takes 0x7f120273, the value between this entry and
   * preference_copied.
   */
  public static final int pd_degrees = 0x7f120272;

  public static final int preference_copied = 0x7f120274;

  public static final int ps_and_ps = 0x7f120275;

  /**
   * Eight consecutive values, 0x7f120276 to 0x7f12027d, give each combination of position, date
   * and seconds its own constant. Choosing one therefore means testing all three flags. For
   * example, top with seconds and date resolves to 0x7f12027d, the highest of the eight.
   */
  public static final int ps_digital_clock_at_bottom = 0x7f120276;

  public static final int ps_digital_clock_at_bottom_with_date = 0x7f120277;

  public static final int ps_digital_clock_at_bottom_with_seconds = 0x7f120278;

  public static final int ps_digital_clock_at_bottom_with_seconds_and_date = 0x7f120279;

  public static final int ps_digital_clock_at_top = 0x7f12027a;

  public static final int ps_digital_clock_at_top_with_date = 0x7f12027b;

  public static final int ps_digital_clock_at_top_with_seconds = 0x7f12027c;

  public static final int ps_digital_clock_at_top_with_seconds_and_date = 0x7f12027d;

  public static final int reminder_laundry = 0x7f12027e;

  public static final int screen_reader_cancel = 0x7f120280;

  public static final int screen_reader_ok = 0x7f120281;

  public static final int search_menu_title = 0x7f120282;

  /**
   * The nine seslw_ values run 0x7f120284 to 0x7f12028c with no break, from the two overlay
   * descriptions through the font families to the switch pair.
   */
  public static final int seslw_confirmation_overlay_a11y_description_custom_animation = 0x7f120284;

  public static final int seslw_confirmation_overlay_a11y_description_no_animation = 0x7f120285;

  public static final int seslw_font_family_condensed = 0x7f120286;

  public static final int seslw_font_family_light = 0x7f120287;

  public static final int seslw_font_family_medium = 0x7f120288;

  public static final int seslw_font_family_num3m = 0x7f120289;

  public static final int seslw_font_family_regular = 0x7f12028a;

  /**
   * In each of the three off/on pairs here (abc_capital_, seslw_switch_, v7_preference_), off is
   * exactly one below on. Here that is 0x7f12028b and 0x7f12028c. That comes from name order, so
   * referencing both by name is still the only form that holds if entries change.
   */
  public static final int seslw_switch_off = 0x7f12028b;

  public static final int seslw_switch_on = 0x7f12028c;

  public static final int status_bar_notification_info_overflow = 0x7f12028d;

  public static final int summary_collapsed_preference_list = 0x7f12028e;

  /**
   * The three time_difference_ values are consecutive, 0x7f12028f to 0x7f120291.
   */
  public static final int time_difference_now = 0x7f12028f;

  public static final int time_difference_short_days_and_hours = 0x7f120290;

  public static final int time_difference_short_hours_and_minutes = 0x7f120291;

  public static final int v7_preference_off = 0x7f120296;

  public static final int v7_preference_on = 0x7f120297;

  /**
   * Like health_, the weather_ entries are split between this block and one after the moon_phase_
   * group. weather_bad_kor (0x7f120299), declared later, sits just below this entry at 0x7f12029a.
   */
  public static final int weather_data_with_high_low = 0x7f12029a;

  public static final int weather_format_km_per_hour = 0x7f12029d;

  public static final int weather_format_m_per_hour = 0x7f12029e;

  public static final int weather_format_pd_m_s = 0x7f12029f;

  /**
   * The _kor grades are spread across values by name: bad 0x7f120299, good 0x7f1202a1, normal
   * 0x7f1202b2, not_good 0x7f1202b3, very_bad 0x7f1202ba, very_good 0x7f1202bb. A grade-to-text
   * lookup must list each constant explicitly.
   */
  public static final int weather_not_good_kor = 0x7f1202b3;

  public static final int weather_partly_sunny = 0x7f1202b4;

  public static final int weather_sunny = 0x7f1202b6;

  public static final int weather_sunrise_is_at_ps = 0x7f1202b7;

  public static final int weather_very_good_kor = 0x7f1202bb;

  public static final int weather_very_high_pm10_kor = 0x7f1202be;

  /**
   * ws_navigation_drawer_content_description at 0x7f1202c3 is the highest value in the class. The
   * class declares 461 fields, fewer than the 708 values from 0x7f120000 to here, so some values
   * in that range have no name in this class.
   */
  public static final int ws_action_drawer_content_description = 0x7f1202c2;

  public static final int ws_navigation_drawer_content_description = 0x7f1202c3;

  /**
   * The eight moon_phase_ values, 0x7f12023f to 0x7f120246, follow name order, not the lunar
   * cycle. new_moon is 0x7f120242 and full_moon is 0x7f120240, so mapping a phase index to a
   * constant needs an explicit table.
   */
  public static final int moon_phase_first_quarter = 0x7f12023f;

  public static final int moon_phase_full_moon = 0x7f120240;

  public static final int moon_phase_last_quarter = 0x7f120241;

  public static final int moon_phase_new_moon = 0x7f120242;

  public static final int moon_phase_waning_crescent = 0x7f120243;

  public static final int moon_phase_waning_gibbous = 0x7f120244;

  public static final int moon_phase_waxing_crescent = 0x7f120245;

  public static final int moon_phase_waxing_gibbous = 0x7f120246;

  public static final int popup_meesage_install_app = 0x7f120273;

  public static final int weather_bad_kor = 0x7f120299;

  public static final int weather_extreme = 0x7f12029b;

  public static final int weather_extreme_kor = 0x7f12029c;

  public static final int weather_good_chn = 0x7f1202a0;

  public static final int weather_good_kor = 0x7f1202a1;

  /**
   * The _chn levels are likewise scattered by name: good 0x7f1202a0, hazardous 0x7f1202a2, normal
   * 0x7f1202b1, unhealthy 0x7f1202b8, unhealthyforsensitive 0x7f1202b9, very_unhealthy 0x7f1202c1.
   */
  public static final int weather_hazardous_chn = 0x7f1202a2;

  /**
   * The unsuffixed levels do not ascend with severity either: extreme 0x7f12029b, high 0x7f1202a3,
   * low 0x7f1202a6, moderate 0x7f1202a8, very_high 0x7f1202bc, very_low 0x7f1202bf.
   */
  public static final int weather_high = 0x7f1202a3;

  public static final int weather_high_kor = 0x7f1202a4;

  /**
   * The _jpn entries are little 0x7f1202a5, much 0x7f1202a9 and very_much 0x7f1202c0, three values
   * spread apart by name.
   */
  public static final int weather_little_jpn = 0x7f1202a5;

  public static final int weather_low = 0x7f1202a6;

  public static final int weather_low_kor = 0x7f1202a7;

  public static final int weather_moderate = 0x7f1202a8;

  public static final int weather_much_jpn = 0x7f1202a9;

  /**
   * The six weather_name_ values are consecutive, 0x7f1202aa to 0x7f1202af, from fine_dust through
   * wind in name order.
   */
  public static final int weather_name_fine_dust = 0x7f1202aa;

  public static final int weather_name_sunrise = 0x7f1202ab;

  public static final int weather_name_sunset = 0x7f1202ac;

  public static final int weather_name_ultra_fine_dust = 0x7f1202ad;

  public static final int weather_name_uv_index = 0x7f1202ae;

  public static final int weather_name_wind = 0x7f1202af;

  public static final int weather_no_info = 0x7f1202b0;

  public static final int weather_normal_chn = 0x7f1202b1;

  public static final int weather_normal_kor = 0x7f1202b2;

  public static final int weather_pd_percent_chance_of_rain = 0x7f1202b5;

  public static final int weather_unhealthy_chn = 0x7f1202b8;

  public static final int weather_unhealthyforsensitive_chn = 0x7f1202b9;

  public static final int weather_very_bad_kor = 0x7f1202ba;

  public static final int weather_very_high = 0x7f1202bc;

  public static final int weather_very_high_kor = 0x7f1202bd;

  public static final int weather_very_low = 0x7f1202bf;

  public static final int weather_very_much_jpn = 0x7f1202c0;

  public static final int weather_very_unhealthy_chn = 0x7f1202c1;

  /**
   * at_pd_am and at_pd_pm are 0x7f120043 and 0x7f120044, below calendar_allday_events even though
   * they are declared near the middle of the class.
   */
  public static final int at_pd_am = 0x7f120043;

  public static final int at_pd_pm = 0x7f120044;

  public static final int city_name_london = 0x7f120054;

  /**
   * The color_name_ block runs without a break from 0x7f12005a here to 0x7f12010f at
   * yellowish_white, 182 values in ASCII name order. So blueish_white (0x7f12005d) comes before
   * bluish_gray (0x7f12005e), and no value reflects hue or shade.
   */
  public static final int color_name_beige = 0x7f12005a;

  public static final int color_name_black = 0x7f12005b;

  public static final int color_name_blue = 0x7f12005c;

  public static final int color_name_blueish_white = 0x7f12005d;

  public static final int color_name_bluish_gray = 0x7f12005e;

  public static final int color_name_bluish_green = 0x7f12005f;

  public static final int color_name_bluish_green_white = 0x7f120060;

  public static final int color_name_brilliant_blue = 0x7f120061;

  public static final int color_name_brilliant_bluish_green = 0x7f120062;

  public static final int color_name_brilliant_green = 0x7f120063;

  public static final int color_name_brilliant_greenish_blue = 0x7f120064;

  public static final int color_name_brilliant_orange = 0x7f120065;

  public static final int color_name_brilliant_orange_yellow = 0x7f120066;

  public static final int color_name_brilliant_pink = 0x7f120067;

  public static final int color_name_brilliant_purple = 0x7f120068;

  public static final int color_name_brilliant_red = 0x7f120069;

  public static final int color_name_brilliant_reddish_orange = 0x7f12006a;

  public static final int color_name_brilliant_violet = 0x7f12006b;

  public static final int color_name_brilliant_yellow = 0x7f12006c;

  public static final int color_name_brilliant_yellow_green = 0x7f12006d;

  public static final int color_name_brown = 0x7f12006e;

  public static final int color_name_dark_blue = 0x7f12006f;

  public static final int color_name_dark_bluish_green = 0x7f120070;

  public static final int color_name_dark_gray = 0x7f120071;

  public static final int color_name_dark_grayish_blue = 0x7f120072;

  public static final int color_name_dark_grayish_green = 0x7f120073;

  public static final int color_name_dark_grayish_olive = 0x7f120074;

  public static final int color_name_dark_grayish_purple = 0x7f120075;

  public static final int color_name_dark_grayish_violet = 0x7f120076;

  public static final int color_name_dark_grayish_yellowish_brown = 0x7f120077;

  public static final int color_name_dark_green = 0x7f120078;

  public static final int color_name_dark_greenish_blue = 0x7f120079;

  public static final int color_name_dark_orange = 0x7f12007a;

  public static final int color_name_dark_orange_yellow = 0x7f12007b;

  public static final int color_name_dark_pink = 0x7f12007c;

  public static final int color_name_dark_purple = 0x7f12007d;

  public static final int color_name_dark_red = 0x7f12007e;

  public static final int color_name_dark_reddish_brown = 0x7f12007f;

  public static final int color_name_dark_reddish_orange = 0x7f120080;

  public static final int color_name_dark_violet = 0x7f120081;

  public static final int color_name_dark_yellow = 0x7f120082;

  public static final int color_name_dark_yellow_green = 0x7f120083;

  public static final int color_name_deep_blue = 0x7f120084;

  public static final int color_name_deep_bluish_green = 0x7f120085;

  public static final int color_name_deep_green = 0x7f120086;

  public static final int color_name_deep_greenish_blue = 0x7f120087;

  public static final int color_name_deep_orange = 0x7f120088;

  public static final int color_name_deep_orange_yellow = 0x7f120089;

  public static final int color_name_deep_pink = 0x7f12008a;

  public static final int color_name_deep_purple = 0x7f12008b;

  public static final int color_name_deep_red = 0x7f12008c;

  public static final int color_name_deep_reddish_orange = 0x7f12008d;

  public static final int color_name_deep_violet = 0x7f12008e;

  public static final int color_name_deep_yellow = 0x7f12008f;

  public static final int color_name_deep_yellow_green = 0x7f120090;

  public static final int color_name_dim_gray = 0x7f120091;

  public static final int color_name_gray = 0x7f120092;

  public static final int color_name_grayish_blue = 0x7f120093;

  public static final int color_name_grayish_brown = 0x7f120094;

  public static final int color_name_grayish_greenish_yellow = 0x7f120095;

  public static final int color_name_grayish_olive = 0x7f120096;

  public static final int color_name_grayish_pink = 0x7f120097;

  public static final int color_name_grayish_pinkish_brown = 0x7f120098;

  public static final int color_name_grayish_purple = 0x7f120099;

  public static final int color_name_grayish_red = 0x7f12009a;

  public static final int color_name_grayish_reddish_brown = 0x7f12009b;

  public static final int color_name_grayish_violet = 0x7f12009c;

  public static final int color_name_grayish_yellow_green = 0x7f12009d;

  public static final int color_name_green = 0x7f12009e;

  public static final int color_name_greenish_blue = 0x7f12009f;

  public static final int color_name_greenish_blue_white = 0x7f1200a0;

  public static final int color_name_greenish_gray = 0x7f1200a1;

  public static final int color_name_greenish_white = 0x7f1200a2;

  public static final int color_name_light_blue = 0x7f1200a3;

  public static final int color_name_light_bluish_gray = 0x7f1200a4;

  public static final int color_name_light_bluish_green = 0x7f1200a5;

  public static final int color_name_light_brownish_gray = 0x7f1200a6;

  public static final int color_name_light_gray = 0x7f1200a7;

  public static final int color_name_light_grayish_brown = 0x7f1200a8;

  public static final int color_name_light_grayish_olive = 0x7f1200a9;

  public static final int color_name_light_grayish_orange = 0x7f1200aa;

  public static final int color_name_light_grayish_purple = 0x7f1200ab;

  public static final int color_name_light_grayish_red = 0x7f1200ac;

  public static final int color_name_light_grayish_reddish_brown = 0x7f1200ad;

  public static final int color_name_light_grayish_yellowish_brown = 0x7f1200ae;

  public static final int color_name_light_green = 0x7f1200af;

  public static final int color_name_light_greenish_blue = 0x7f1200b0;

  public static final int color_name_light_greenish_gray = 0x7f1200b1;

  public static final int color_name_light_olive_gray = 0x7f1200b2;

  public static final int color_name_light_orange = 0x7f1200b3;

  public static final int color_name_light_orange_yellow = 0x7f1200b4;

  public static final int color_name_light_pink = 0x7f1200b5;

  public static final int color_name_light_purple = 0x7f1200b6;

  public static final int color_name_light_red = 0x7f1200b7;

  public static final int color_name_light_reddish_brown = 0x7f1200b8;

  public static final int color_name_light_reddish_orange = 0x7f1200b9;

  public static final int color_name_light_violet = 0x7f1200ba;

  public static final int color_name_light_yellow = 0x7f1200bb;

  public static final int color_name_light_yellow_green = 0x7f1200bc;

  public static final int color_name_light_yellowish_brown = 0x7f1200bd;

  public static final int color_name_lime_green = 0x7f1200be;

  public static final int color_name_medium_gray = 0x7f1200bf;

  public static final int color_name_moderate_greenish_yellow = 0x7f1200c0;

  /**
   * multiple_colors sits at 0x7f1200c1 among the m names, not at the end of the color block. Code
   * that treats it as a special case must compare against this constant, not against the block's
   * bounds.
   */
  public static final int color_name_multiple_colors = 0x7f1200c1;

  public static final int color_name_orange = 0x7f1200c2;

  public static final int color_name_orange_yellow = 0x7f1200c3;

  public static final int color_name_orange_yellowish_white = 0x7f1200c4;

  public static final int color_name_orangish_white = 0x7f1200c5;

  public static final int color_name_pale_blue = 0x7f1200c6;

  public static final int color_name_pale_bluish_gray = 0x7f1200c7;

  public static final int color_name_pale_green = 0x7f1200c8;

  public static final int color_name_pale_greenish_gray = 0x7f1200c9;

  public static final int color_name_pale_orange_yellow = 0x7f1200ca;

  public static final int color_name_pale_pink = 0x7f1200cb;

  public static final int color_name_pale_purple = 0x7f1200cc;

  public static final int color_name_pale_purplish_blue = 0x7f1200cd;

  public static final int color_name_pale_red = 0x7f1200ce;

  public static final int color_name_pale_violet = 0x7f1200cf;

  public static final int color_name_pink = 0x7f1200d0;

  public static final int color_name_pinkish_white = 0x7f1200d1;

  public static final int color_name_purple = 0x7f1200d2;

  public static final int color_name_purplish_white = 0x7f1200d3;

  public static final int color_name_red = 0x7f1200d4;

  public static final int color_name_reddish_gray = 0x7f1200d5;

  public static final int color_name_reddish_orange = 0x7f1200d6;

  public static final int color_name_reddish_orange_white = 0x7f1200d7;

  public static final int color_name_reddish_white = 0x7f1200d8;

  public static final int color_name_silver = 0x7f1200d9;

  public static final int color_name_smoke = 0x7f1200da;

  public static final int color_name_strong_blue = 0x7f1200db;

  public static final int color_name_strong_bluish_green = 0x7f1200dc;

  public static final int color_name_strong_green = 0x7f1200dd;

  public static final int color_name_strong_greenish_blue = 0x7f1200de;

  public static final int color_name_strong_orange = 0x7f1200df;

  public static final int color_name_strong_orange_yellow = 0x7f1200e0;

  public static final int color_name_strong_pink = 0x7f1200e1;

  public static final int color_name_strong_purple = 0x7f1200e2;

  public static final int color_name_strong_red = 0x7f1200e3;

  public static final int color_name_strong_reddish_orange = 0x7f1200e4;

  public static final int color_name_strong_violet = 0x7f1200e5;

  public static final int color_name_strong_yellow = 0x7f1200e6;

  public static final int color_name_strong_yellow_green = 0x7f1200e7;

  public static final int color_name_very_dark_blue = 0x7f1200e8;

  public static final int color_name_very_dark_bluish_green = 0x7f1200e9;

  public static final int color_name_very_dark_gray = 0x7f1200ea;

  public static final int color_name_very_dark_grayish_blue = 0x7f1200eb;

  public static final int color_name_very_dark_green = 0x7f1200ec;

  public static final int color_name_very_dark_greenish_blue = 0x7f1200ed;

  public static final int color_name_very_dark_orange = 0x7f1200ee;

  public static final int color_name_very_dark_orange_yellow = 0x7f1200ef;

  public static final int color_name_very_dark_pink = 0x7f1200f0;

  public static final int color_name_very_dark_purple = 0x7f1200f1;

  public static final int color_name_very_dark_red = 0x7f1200f2;

  public static final int color_name_very_dark_reddish_orange = 0x7f1200f3;

  public static final int color_name_very_dark_violet = 0x7f1200f4;

  public static final int color_name_very_dark_yellow = 0x7f1200f5;

  public static final int color_name_very_dark_yellow_green = 0x7f1200f6;

  public static final int color_name_very_pale_blue = 0x7f1200f7;

  public static final int color_name_very_pale_purple = 0x7f1200f8;

  public static final int color_name_very_pale_purplish_blue = 0x7f1200f9;

  public static final int color_name_very_pale_red = 0x7f1200fa;

  public static final int color_name_very_pale_violet = 0x7f1200fb;

  public static final int color_name_violet = 0x7f1200fc;

  public static final int color_name_violet_white = 0x7f1200fd;

  public static final int color_name_vivid_blue = 0x7f1200fe;

  public static final int color_name_vivid_bluish_green = 0x7f1200ff;

  public static final int color_name_vivid_green = 0x7f120100;

  public static final int color_name_vivid_greenish_blue = 0x7f120101;

  public static final int color_name_vivid_orange = 0x7f120102;

  public static final int color_name_vivid_orange_yellow = 0x7f120103;

  public static final int color_name_vivid_pink = 0x7f120104;

  public static final int color_name_vivid_purple = 0x7f120105;

  public static final int color_name_vivid_red = 0x7f120106;

  public static final int color_name_vivid_reddish_orange = 0x7f120107;

  public static final int color_name_vivid_violet = 0x7f120108;

  public static final int color_name_vivid_yellow = 0x7f120109;

  public static final int color_name_vivid_yellow_green = 0x7f12010a;

  public static final int color_name_white = 0x7f12010b;

  public static final int color_name_yellow = 0x7f12010c;

  public static final int color_name_yellow_green = 0x7f12010d;

  public static final int color_name_yellow_green_white = 0x7f12010e;

  public static final int color_name_yellowish_white = 0x7f12010f;

  /**
   * The common_ entries continue directly after color_name_yellowish_white, covering 0x7f120110 to
   * 0x7f120121.
   */
  public static final int common_google_play_services_enable_button = 0x7f120110;

  public static final int common_google_play_services_enable_text = 0x7f120111;

  public static final int common_google_play_services_enable_title = 0x7f120112;

  public static final int common_google_play_services_install_button = 0x7f120113;

  public static final int common_google_play_services_install_text = 0x7f120114;

  public static final int common_google_play_services_install_title = 0x7f120115;

  public static final int common_google_play_services_notification_channel_name = 0x7f120116;

  public static final int common_google_play_services_notification_ticker = 0x7f120117;

  public static final int common_google_play_services_unknown_issue = 0x7f120118;

  public static final int common_google_play_services_unsupported_text = 0x7f120119;

  public static final int common_google_play_services_update_button = 0x7f12011a;

  public static final int common_google_play_services_update_text = 0x7f12011b;

  public static final int common_google_play_services_update_title = 0x7f12011c;

  public static final int common_google_play_services_updating_text = 0x7f12011d;

  public static final int common_google_play_services_wear_update_text = 0x7f12011e;

  public static final int common_open_on_phone = 0x7f12011f;

  public static final int common_signin_button_text = 0x7f120120;

  public static final int common_signin_button_text_long = 0x7f120121;

  /**
   * After comp_name_alarm (0x7f120122), the next value declared is compl_battery_percent at
   * 0x7f120132, so no field here holds 0x7f120123 through 0x7f120131.
   */
  public static final int comp_name_alarm = 0x7f120122;

  public static final int compl_battery_percent = 0x7f120132;

  public static final int compl_battery_percent_charging = 0x7f120133;

  /**
   * Between this entry (0x7f120134) and compl_name_media_controller (0x7f12016b), no field in this
   * class takes a value. The compl_ fields here are therefore not a usable range for index
   * arithmetic.
   */
  public static final int compl_data_format_name_data = 0x7f120134;

  public static final int compl_name_media_controller = 0x7f12016b;

  public static final int compl_name_reminders = 0x7f12017a;

  public static final int compl_name_timer = 0x7f12018b;

  /**
   * With the health_ fields declared earlier, the health_ values cover 0x7f1201c0 through
   * 0x7f12021c with none skipped. This entry is the lowest of them.
   */
  public static final int health_activity_calories = 0x7f1201c0;

  public static final int health_activity_time = 0x7f1201c1;

  public static final int health_blood_oxygen = 0x7f1201c2;

  public static final int health_body_composition = 0x7f1201c4;

  public static final int health_calories = 0x7f1201c7;

  public static final int health_circuit_training = 0x7f1201c8;

  public static final int health_consumed = 0x7f1201c9;

  public static final int health_cycling = 0x7f1201ca;

  public static final int health_daily_activity = 0x7f1201cb;

  public static final int health_elliptical_trainer = 0x7f1201cd;

  public static final int health_exercise_bike = 0x7f1201cf;

  public static final int health_heart_rate = 0x7f1201d0;

  public static final int health_hiking = 0x7f1201d1;

  /**
   * health_mins (0x7f1201d3) is separate from health_sleep_min (0x7f1201db), so code formatting
   * sleep durations and code formatting activity minutes each reference their own constant.
   */
  public static final int health_mins = 0x7f1201d3;

  public static final int health_other_workout = 0x7f1201d4;

  public static final int health_percentage = 0x7f1201d5;

  public static final int health_running = 0x7f1201d6;

  public static final int health_running_coach = 0x7f1201d7;

  public static final int health_sleep = 0x7f1201d8;

  public static final int health_sleep_time = 0x7f1201dd;

  public static final int health_steps = 0x7f1201de;

  public static final int health_stress = 0x7f1201df;

  /**
   * health_stress_measurement holds 0x7f1201e0, between health_stress (0x7f1201df) and this entry
   * at 0x7f1201e1.
   */
  public static final int health_stress_with_value = 0x7f1201e1;

  public static final int health_swimming_outdoor = 0x7f1201e2;

  public static final int health_swimming_pool = 0x7f1201e3;

  public static final int health_together_me = 0x7f1201ec;

  /**
   * Thirty rank values, 0x7f1201ef to 0x7f12020c, follow name order as text. rank_1 is 0x7f1201ef,
   * rank_10 through rank_19 take 0x7f1201f0 to 0x7f1201f9, and rank_2 only comes at 0x7f1201fa.
   * For rank 2, 0x7f1201ef + 1 gives rank_10, so map each rank number by name.
   */
  public static final int health_together_rank_1 = 0x7f1201ef;

  public static final int health_together_rank_10 = 0x7f1201f0;

  public static final int health_together_rank_11 = 0x7f1201f1;

  public static final int health_together_rank_12 = 0x7f1201f2;

  public static final int health_together_rank_13 = 0x7f1201f3;

  public static final int health_together_rank_14 = 0x7f1201f4;

  public static final int health_together_rank_15 = 0x7f1201f5;

  public static final int health_together_rank_16 = 0x7f1201f6;

  public static final int health_together_rank_17 = 0x7f1201f7;

  public static final int health_together_rank_18 = 0x7f1201f8;

  public static final int health_together_rank_19 = 0x7f1201f9;

  public static final int health_together_rank_2 = 0x7f1201fa;

  public static final int health_together_rank_20 = 0x7f1201fb;

  public static final int health_together_rank_21 = 0x7f1201fc;

  public static final int health_together_rank_22 = 0x7f1201fd;

  public static final int health_together_rank_23 = 0x7f1201fe;

  public static final int health_together_rank_24 = 0x7f1201ff;

  public static final int health_together_rank_25 = 0x7f120200;

  public static final int health_together_rank_26 = 0x7f120201;

  public static final int health_together_rank_27 = 0x7f120202;

  public static final int health_together_rank_28 = 0x7f120203;

  public static final int health_together_rank_29 = 0x7f120204;

  public static final int health_together_rank_3 = 0x7f120205;

  public static final int health_together_rank_30 = 0x7f120206;

  public static final int health_together_rank_4 = 0x7f120207;

  public static final int health_together_rank_5 = 0x7f120208;

  public static final int health_together_rank_6 = 0x7f120209;

  public static final int health_together_rank_7 = 0x7f12020a;

  public static final int health_together_rank_8 = 0x7f12020b;

  public static final int health_together_rank_9 = 0x7f12020c;

  public static final int health_treadmill = 0x7f120216;

  public static final int health_walking = 0x7f120217;

  public static final int health_water = 0x7f120218;

  public static final int health_weight_machine = 0x7f120219;

  /**
   * health_work_out (0x7f12021b) and health_working_out (0x7f12021c), declared earlier, are
   * distinct adjacent values. A reference must choose one of the two explicitly.
   */
  public static final int health_work_out = 0x7f12021b;

  /**
   * This last declared field is not the highest value. At 0x7f12026a it sits one below not_set,
   * which is declared near the top of the class.
   */
  public static final int no_reminder = 0x7f12026a;
}
