/*
 * Defines named int constants that other code can use in place of raw numbers; the class has no
 * methods and no mutable state. Each field is public static final with a literal initializer, so
 * it is a compile-time constant that javac copies into every class that reads it, and a changed
 * value reaches only callers that are recompiled. Values rise strictly from the first field to the
 * last but skip numbers in places. Neighbouring constants are exactly one apart only inside the
 * consecutive runs noted below.
 */
package complication.circle;

/**
 * Marked final so it cannot be subclassed; with no constructor declared, Java supplies a public
 * no-argument one, though an instance holds nothing because every member is static. Every value
 * lies between 2131099648 and 2131100161, so none is zero or negative and no two fields share a
 * value.
 */
public final class ColorRes {
    /**
     * From here through accent_material_light the values advance by exactly 1 per field,
     * 2131099648 to 2131099672. Each _dark field in this run is directly followed by its _light
     * twin, e.g. the background cache hint selector pair at 2131099648 and 2131099649, so here the
     * light id is the dark id plus 1.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    /**
     * abc_color_highlight_material has no twin and takes the single value 2131099650;
     * decor_view_status_guard and its _light variant follow at 2131099651 and 2131099652, the
     * unsuffixed name taking the lower value.
     */
    public static final int abc_color_highlight_material = 2131099650;
    public static final int abc_decor_view_status_guard = 2131099651;
    public static final int abc_decor_view_status_guard_light = 2131099652;
    public static final int abc_hint_foreground_material_dark = 2131099653;
    public static final int abc_hint_foreground_material_light = 2131099654;
    public static final int abc_primary_text_disable_only_material_dark = 2131099655;
    public static final int abc_primary_text_disable_only_material_light = 2131099656;
    public static final int abc_primary_text_material_dark = 2131099657;
    public static final int abc_primary_text_material_light = 2131099658;
    /**
     * The four abc_search_url_text fields take 2131099659 through 2131099662: the bare name first,
     * then _normal, _pressed and _selected, in the text order of their suffixes.
     */
    public static final int abc_search_url_text = 2131099659;
    public static final int abc_search_url_text_normal = 2131099660;
    public static final int abc_search_url_text_pressed = 2131099661;
    public static final int abc_search_url_text_selected = 2131099662;
    public static final int abc_secondary_text_material_dark = 2131099663;
    public static final int abc_secondary_text_material_light = 2131099664;
    /**
     * Six abc_tint_ fields fill 2131099665 to 2131099670 one value each, btn_checkable first and
     * switch_track last; none of them is split into dark and light variants.
     */
    public static final int abc_tint_btn_checkable = 2131099665;
    public static final int abc_tint_default = 2131099666;
    public static final int abc_tint_edittext = 2131099667;
    public static final int abc_tint_seek_thumb = 2131099668;
    public static final int abc_tint_spinner = 2131099669;
    public static final int abc_tint_switch_track = 2131099670;
    public static final int accent_material_dark = 2131099671;
    public static final int accent_material_light = 2131099672;
    /**
     * A gap opens here: accent_material_light is 2131099672 and this field is 2131099682, so the
     * nine values in between belong to no field in this class, and stepping +1 from one constant
     * does not reach the next one across such a gap.
     */
    public static final int androidx_core_ripple_material_light = 2131099682;
    public static final int androidx_core_secondary_text_default_material_light = 2131099683;
    public static final int background_floating_material_dark = 2131099684;
    public static final int background_floating_material_light = 2131099685;
    public static final int background_material_dark = 2131099686;
    public static final int background_material_light = 2131099687;
    /**
     * black stands alone at 2131099688 with no _dark/_light twin; it and white are the only
     * single-word names in this class.
     */
    public static final int black = 2131099688;
    /**
     * bright_foreground_ comes as three _dark/_light pairs at 2131099689 to 2131099694: disabled
     * first, then inverse, then the plain pair; after the plain light entry the values jump by 4
     * to button_material_dark.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099689;
    public static final int bright_foreground_disabled_material_light = 2131099690;
    public static final int bright_foreground_inverse_material_dark = 2131099691;
    public static final int bright_foreground_inverse_material_light = 2131099692;
    public static final int bright_foreground_material_dark = 2131099693;
    public static final int bright_foreground_material_light = 2131099694;
    public static final int button_material_dark = 2131099698;
    public static final int button_material_light = 2131099699;
    /**
     * The circular_progress_layout_ fields start after a skip of 7 values (2131099699 to
     * 2131099707): background_color first, then blue, green, red and yellow at 2131099708 to
     * 2131099711, in name order.
     */
    public static final int circular_progress_layout_background_color = 2131099707;
    public static final int circular_progress_layout_blue = 2131099708;
    public static final int circular_progress_layout_green = 2131099709;
    public static final int circular_progress_layout_red = 2131099710;
    public static final int circular_progress_layout_yellow = 2131099711;
    /**
     * For each of text_dark and text_light the base entry comes first, followed by _default,
     * _disabled, _focused and _pressed, so the light base (2131099717) is the dark base
     * (2131099712) plus 5; the _tint entry closes the group at 2131099722.
     */
    public static final int common_google_signin_btn_text_dark = 2131099712;
    public static final int common_google_signin_btn_text_dark_default = 2131099713;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099714;
    public static final int common_google_signin_btn_text_dark_focused = 2131099715;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099716;
    public static final int common_google_signin_btn_text_light = 2131099717;
    public static final int common_google_signin_btn_text_light_default = 2131099718;
    public static final int common_google_signin_btn_text_light_disabled = 2131099719;
    public static final int common_google_signin_btn_text_light_focused = 2131099720;
    public static final int common_google_signin_btn_text_light_pressed = 2131099721;
    public static final int common_google_signin_btn_tint = 2131099722;
    /**
     * These eight names keep a camelCase segment, unlike their snake_case neighbours; their values
     * 2131099723 to 2131099730 sit below complication_battery_bottom_color (2131099731), matching
     * ASCII order, where 'D' (0x44) sorts before '_' (0x5F).
     */
    public static final int complicationDrawable_backgroundColor = 2131099723;
    public static final int complicationDrawable_borderColor = 2131099724;
    public static final int complicationDrawable_highlightColor = 2131099725;
    public static final int complicationDrawable_iconColor = 2131099726;
    public static final int complicationDrawable_rangedValuePrimaryColor = 2131099727;
    public static final int complicationDrawable_rangedValueSecondaryColor = 2131099728;
    public static final int complicationDrawable_textColor = 2131099729;
    public static final int complicationDrawable_titleColor = 2131099730;
    public static final int complication_battery_bottom_color = 2131099731;
    public static final int complication_battery_color = 2131099732;
    public static final int complication_bg_color = 2131099733;
    /**
     * The numbered daily_activity fields are consecutive, so for n from 1 to 3 the id is
     * complication_bg_color's 2131099733 plus n (e.g. _2 is 2131099735); the _base_color entry
     * follows them at 2131099737 instead of preceding them.
     */
    public static final int complication_bg_daily_activity_1_color = 2131099734;
    public static final int complication_bg_daily_activity_2_color = 2131099735;
    public static final int complication_bg_daily_activity_3_color = 2131099736;
    public static final int complication_bg_daily_activity_base_color = 2131099737;
    /**
     * The four bg_line fields end at 2131099741; the next field, complication_compass_hands_color,
     * is 2131099762, leaving 20 values that no field here uses.
     */
    public static final int complication_bg_line_color = 2131099738;
    public static final int complication_bg_line_dark_color = 2131099739;
    public static final int complication_bg_line_light_color = 2131099740;
    public static final int complication_bg_line_mask_color = 2131099741;
    public static final int complication_compass_hands_color = 2131099762;
    public static final int complication_dark_color = 2131099763;
    /**
     * For n from 1 to 6, complication_finedust_cn_color_n equals 2131099763
     * (complication_dark_color) plus n, e.g. _6 is 2131099769.
     */
    public static final int complication_finedust_cn_color_1 = 2131099764;
    public static final int complication_finedust_cn_color_2 = 2131099765;
    public static final int complication_finedust_cn_color_3 = 2131099766;
    public static final int complication_finedust_cn_color_4 = 2131099767;
    public static final int complication_finedust_cn_color_5 = 2131099768;
    public static final int complication_finedust_cn_color_6 = 2131099769;
    /**
     * complication_finedust_color is 2131099770 and its numbered variants follow it directly, so
     * _n for n from 1 to 4 is 2131099770 plus n, e.g. _4 is 2131099774.
     */
    public static final int complication_finedust_color = 2131099770;
    public static final int complication_finedust_color_1 = 2131099771;
    public static final int complication_finedust_color_2 = 2131099772;
    public static final int complication_finedust_color_3 = 2131099773;
    public static final int complication_finedust_color_4 = 2131099774;
    /**
     * The complication_icon_ fields run from 2131099775 to 2131099781, then resume at 2131099790
     * with compass, so an icon's place in name order does not give its value: calorie is
     * 2131099781 but compass, the next field, is 9 higher.
     */
    public static final int complication_icon_alarm_color = 2131099775;
    public static final int complication_icon_altibarometer_color = 2131099776;
    public static final int complication_icon_bp_color = 2131099777;
    public static final int complication_icon_breath_color = 2131099778;
    public static final int complication_icon_caffeine_color = 2131099779;
    public static final int complication_icon_call_color = 2131099780;
    public static final int complication_icon_calorie_color = 2131099781;
    public static final int complication_icon_compass_color = 2131099790;
    public static final int complication_icon_ecg_color = 2131099791;
    public static final int complication_icon_email_color = 2131099792;
    public static final int complication_icon_exercise_color = 2131099793;
    public static final int complication_icon_food_color = 2131099794;
    public static final int complication_icon_hr_color = 2131099795;
    public static final int complication_icon_meditation_color = 2131099796;
    public static final int complication_icon_message_color = 2131099797;
    public static final int complication_icon_music_color = 2131099798;
    public static final int complication_icon_oxygen_saturation_color = 2131099799;
    public static final int complication_icon_ppt_controller_color = 2131099800;
    public static final int complication_icon_reminder_color = 2131099801;
    public static final int complication_icon_sleep_color = 2131099802;
    public static final int complication_icon_stopwatch_color = 2131099803;
    public static final int complication_icon_stress_color = 2131099804;
    public static final int complication_icon_timer_color = 2131099805;
    public static final int complication_icon_voice_recorder_color = 2131099806;
    public static final int complication_icon_water_color = 2131099807;
    public static final int complication_icon_wind_color = 2131099808;
    public static final int complication_icon_women_health_color = 2131099809;
    public static final int complication_icon_world_clock_color = 2131099810;
    /**
     * complication_light_color (2131099811) and complication_dark_color (2131099763) are 48 apart,
     * so unlike the _dark/_light pairs elsewhere they are not one step from each other.
     */
    public static final int complication_light_color = 2131099811;
    /**
     * Dot entries put active (2131099812) before default; gradient_n is 2131099813 plus n for n of
     * 1 or 2, and gradient_normal_n is 2131099815 plus n for n from 1 to 3.
     */
    public static final int complication_sleep_dot_active_color = 2131099812;
    public static final int complication_sleep_dot_default_color = 2131099813;
    public static final int complication_sleep_gradient_1_color = 2131099814;
    public static final int complication_sleep_gradient_2_color = 2131099815;
    public static final int complication_sleep_gradient_normal_1_color = 2131099816;
    public static final int complication_sleep_gradient_normal_2_color = 2131099817;
    public static final int complication_sleep_gradient_normal_3_color = 2131099818;
    /**
     * For n from 1 to 3, complication_spo_gauge_color_n equals 2131099818 plus n, e.g. _3 is
     * 2131099821.
     */
    public static final int complication_spo_gauge_color_1 = 2131099819;
    public static final int complication_spo_gauge_color_2 = 2131099820;
    public static final int complication_spo_gauge_color_3 = 2131099821;
    public static final int complication_step_color = 2131099822;
    /**
     * For n from 1 to 6, complication_stress_gauge_color_n equals complication_step_color's
     * 2131099822 plus n; the pin color follows at 2131099829.
     */
    public static final int complication_stress_gauge_color_1 = 2131099823;
    public static final int complication_stress_gauge_color_2 = 2131099824;
    public static final int complication_stress_gauge_color_3 = 2131099825;
    public static final int complication_stress_gauge_color_4 = 2131099826;
    public static final int complication_stress_gauge_color_5 = 2131099827;
    public static final int complication_stress_gauge_color_6 = 2131099828;
    public static final int complication_stress_pin_color = 2131099829;
    /**
     * These five text and number colors take 2131099830 to 2131099834;
     * complication_text_world_clock_color (2131099833) is a separate value from
     * complication_icon_world_clock_color (2131099810).
     */
    public static final int complication_sub_text_color = 2131099830;
    public static final int complication_text_date_color = 2131099831;
    public static final int complication_text_num_color = 2131099832;
    public static final int complication_text_world_clock_color = 2131099833;
    public static final int complication_time_num_color = 2131099834;
    /**
     * complication_ultra_finedust_color is its own value, 2131099835, which is 65 above
     * complication_finedust_color and has no numbered variants.
     */
    public static final int complication_ultra_finedust_color = 2131099835;
    public static final int complication_uv_color = 2131099836;
    /**
     * This complication_ run closes at 2131099837; the next field,
     * dim_foreground_disabled_material_dark, is 2131099883, 45 values further.
     */
    public static final int complication_water_rain_color = 2131099837;
    /**
     * The dim_, error_color_ and foreground_ fields form four _dark/_light pairs from 2131099883
     * to 2131099890; then 14 values are skipped before highlighted_text_material_dark at
     * 2131099905.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099883;
    public static final int dim_foreground_disabled_material_light = 2131099884;
    public static final int dim_foreground_material_dark = 2131099885;
    public static final int dim_foreground_material_light = 2131099886;
    public static final int error_color_material_dark = 2131099887;
    public static final int error_color_material_light = 2131099888;
    public static final int foreground_material_dark = 2131099889;
    public static final int foreground_material_light = 2131099890;
    public static final int highlighted_text_material_dark = 2131099905;
    public static final int highlighted_text_material_light = 2131099906;
    /**
     * material_blue_grey_ takes 2131099907 to 2131099909 and material_deep_teal_ starts at
     * 2131099911, so 2131099910 has no field here.
     */
    public static final int material_blue_grey_800 = 2131099907;
    public static final int material_blue_grey_900 = 2131099908;
    public static final int material_blue_grey_950 = 2131099909;
    public static final int material_deep_teal_200 = 2131099911;
    public static final int material_deep_teal_500 = 2131099912;
    /**
     * The shade suffix does not order the values: material_grey_50 is 2131099915, above
     * material_grey_300 at 2131099914, matching the text order of the names, where '5' follows
     * '3'.
     */
    public static final int material_grey_100 = 2131099913;
    public static final int material_grey_300 = 2131099914;
    public static final int material_grey_50 = 2131099915;
    public static final int material_grey_600 = 2131099916;
    public static final int material_grey_800 = 2131099917;
    public static final int material_grey_850 = 2131099918;
    public static final int material_grey_900 = 2131099919;
    /**
     * These follow material_grey_900 (2131099919) after 72 skipped values, at 2131099992 and
     * 2131099993.
     */
    public static final int notification_action_color_filter = 2131099992;
    public static final int notification_icon_bg_color = 2131099993;
    /**
     * preference_fallback_accent_color sits at 2131099997 after three skipped values; the primary_
     * fields then fill 2131099998 to 2131100005 as four _dark/_light pairs.
     */
    public static final int preference_fallback_accent_color = 2131099997;
    public static final int primary_dark_material_dark = 2131099998;
    public static final int primary_dark_material_light = 2131099999;
    public static final int primary_material_dark = 2131100000;
    public static final int primary_material_light = 2131100001;
    public static final int primary_text_default_material_dark = 2131100002;
    public static final int primary_text_default_material_light = 2131100003;
    public static final int primary_text_disabled_material_dark = 2131100004;
    public static final int primary_text_disabled_material_light = 2131100005;
    /**
     * public_complication_icon_text_default_color is 2131100006 and the three purple_ shades
     * follow at 2131100007 to 2131100009.
     */
    public static final int public_complication_icon_text_default_color = 2131100006;
    public static final int purple_200 = 2131100007;
    public static final int purple_500 = 2131100008;
    public static final int purple_700 = 2131100009;
    /**
     * ripple_ and secondary_text_ fields come as _dark/_light pairs, with 2131100010 and
     * 2131100013 left without a field between the groups.
     */
    public static final int ripple_material_dark = 2131100011;
    public static final int ripple_material_light = 2131100012;
    public static final int secondary_text_default_material_dark = 2131100014;
    public static final int secondary_text_default_material_light = 2131100015;
    public static final int secondary_text_disabled_material_dark = 2131100016;
    public static final int secondary_text_disabled_material_light = 2131100017;
    /**
     * The seslw_ fields fill 2131100018 to 2131100128 with no gap, 111 fields one step apart, so
     * the value is 2131100018 plus the field's zero-based position in this block; seslw_white
     * closes it.
     */
    public static final int seslw_alert_dialog_message_color = 2131100018;
    public static final int seslw_alert_dialog_title_color = 2131100019;
    public static final int seslw_app_bar_background_color = 2131100020;
    public static final int seslw_app_bar_primary_text_color = 2131100021;
    public static final int seslw_background_dark = 2131100022;
    public static final int seslw_black = 2131100023;
    /**
     * Most seslw_ colors pair a _dark entry with a _light entry one higher, e.g.
     * seslw_btn_background_color_dark 2131100024 and _light 2131100025; entries ending in
     * _selector have no such twin.
     */
    public static final int seslw_btn_background_color_dark = 2131100024;
    public static final int seslw_btn_background_color_light = 2131100025;
    public static final int seslw_btn_bottom_icon_disabled_color = 2131100026;
    public static final int seslw_btn_bottom_icon_enabled_color = 2131100027;
    public static final int seslw_btn_bottom_icon_selector = 2131100028;
    public static final int seslw_btn_bottom_selector = 2131100029;
    public static final int seslw_btn_check_radio_default_color = 2131100030;
    public static final int seslw_btn_colored_borderless_text = 2131100031;
    public static final int seslw_btn_colored_selector = 2131100032;
    public static final int seslw_btn_contained_selector = 2131100033;
    public static final int seslw_btn_default_color_dark = 2131100034;
    public static final int seslw_btn_default_color_light = 2131100035;
    public static final int seslw_btn_default_text_color_dark = 2131100036;
    public static final int seslw_btn_default_text_color_light = 2131100037;
    public static final int seslw_btn_indepth_selector = 2131100038;
    public static final int seslw_btn_text_color_dark = 2131100039;
    public static final int seslw_btn_text_color_light = 2131100040;
    /**
     * seslw_button_ and seslw_btn_ are separate name families with separate values; the seven
     * seslw_button_color_ fields take 2131100041 to 2131100047, and none has a _dark or _light
     * variant.
     */
    public static final int seslw_button_color_delete_normal = 2131100041;
    public static final int seslw_button_color_delete_normal_pressed = 2131100042;
    public static final int seslw_button_color_icon_normal = 2131100043;
    public static final int seslw_button_color_icon_normal_pressed = 2131100044;
    public static final int seslw_button_color_primary_dim = 2131100045;
    public static final int seslw_button_color_primary_normal = 2131100046;
    public static final int seslw_button_color_primary_press = 2131100047;
    public static final int seslw_control_activated = 2131100048;
    public static final int seslw_control_activated_color = 2131100049;
    public static final int seslw_control_default = 2131100050;
    public static final int seslw_control_normal_color_light = 2131100051;
    public static final int seslw_delete_btn_bottom_selector = 2131100052;
    public static final int seslw_dialog_window_background_color_dark = 2131100053;
    public static final int seslw_dialog_window_background_color_light = 2131100054;
    public static final int seslw_indicator_dot_color_bazel = 2131100055;
    public static final int seslw_indicator_dot_color_default = 2131100056;
    public static final int seslw_list_divider_color_dark = 2131100057;
    public static final int seslw_list_divider_color_light = 2131100058;
    /**
     * The go_to_top entries are five _dark/_light pairs from 2131100059 to 2131100068:
     * arrow_bottom, arrow_top, inner_round, outer_round and ripple, in that order.
     */
    public static final int seslw_list_go_to_top_arrow_bottom_dark = 2131100059;
    public static final int seslw_list_go_to_top_arrow_bottom_light = 2131100060;
    public static final int seslw_list_go_to_top_arrow_top_dark = 2131100061;
    public static final int seslw_list_go_to_top_arrow_top_light = 2131100062;
    public static final int seslw_list_go_to_top_inner_round_dark = 2131100063;
    public static final int seslw_list_go_to_top_inner_round_light = 2131100064;
    public static final int seslw_list_go_to_top_outer_round_dark = 2131100065;
    public static final int seslw_list_go_to_top_outer_round_light = 2131100066;
    public static final int seslw_list_go_to_top_ripple_dark = 2131100067;
    public static final int seslw_list_go_to_top_ripple_light = 2131100068;
    public static final int seslw_list_index_text_color = 2131100069;
    public static final int seslw_list_ripple_color_dark = 2131100070;
    public static final int seslw_list_ripple_color_light = 2131100071;
    public static final int seslw_list_subheader_text_color_dark = 2131100072;
    public static final int seslw_list_subheader_text_color_light = 2131100073;
    /**
     * These two number their variants with a bare digit instead of an _n suffix and sit at
     * 2131100074 and 2131100075.
     */
    public static final int seslw_loading_progress_color1 = 2131100074;
    public static final int seslw_loading_progress_color2 = 2131100075;
    public static final int seslw_mandatory_color_blue_solid = 2131100076;
    public static final int seslw_mandatory_color_functional_red_text = 2131100077;
    public static final int seslw_negative_btn_bottom_selector = 2131100078;
    public static final int seslw_neutral_btn_selector = 2131100079;
    public static final int seslw_normal_progress_color = 2131100080;
    public static final int seslw_normal_progress_color_disabled = 2131100081;
    public static final int seslw_normal_progress_color_selector = 2131100082;
    public static final int seslw_normal_seekbar_color = 2131100083;
    public static final int seslw_positive_btn_bottom_selector = 2131100084;
    public static final int seslw_primary_color_dark = 2131100085;
    public static final int seslw_primary_color_light = 2131100086;
    public static final int seslw_primary_dark_color_dark = 2131100087;
    public static final int seslw_primary_dark_color_light = 2131100088;
    public static final int seslw_primary_text_color_dark = 2131100089;
    public static final int seslw_primary_text_color_light = 2131100090;
    public static final int seslw_primary_text_dark = 2131100091;
    public static final int seslw_primary_text_light = 2131100092;
    public static final int seslw_progress_color = 2131100093;
    public static final int seslw_progress_color_selector = 2131100094;
    public static final int seslw_ripple_color_dark = 2131100095;
    public static final int seslw_ripple_color_light = 2131100096;
    public static final int seslw_round_and_bgcolor_dark = 2131100097;
    public static final int seslw_round_and_bgcolor_light = 2131100098;
    public static final int seslw_secondary_text_color_dark = 2131100099;
    public static final int seslw_secondary_text_color_light = 2131100100;
    public static final int seslw_secondary_text_dark = 2131100101;
    public static final int seslw_secondary_text_light = 2131100102;
    public static final int seslw_seekbar_color = 2131100103;
    public static final int seslw_switch_divider_color_dark = 2131100104;
    public static final int seslw_switch_divider_color_light = 2131100105;
    /**
     * Thumb fill colors split into off and on halves; in each, _default comes before
     * _disabled_dark and _disabled_light, and the stroke fields repeat that layout 6 values later,
     * e.g. off_default 2131100106 and stroke off_default 2131100112.
     */
    public static final int seslw_switch_thumb_color_off_default = 2131100106;
    public static final int seslw_switch_thumb_color_off_disabled_dark = 2131100107;
    public static final int seslw_switch_thumb_color_off_disabled_light = 2131100108;
    public static final int seslw_switch_thumb_color_on_default = 2131100109;
    public static final int seslw_switch_thumb_color_on_disabled_dark = 2131100110;
    public static final int seslw_switch_thumb_color_on_disabled_light = 2131100111;
    public static final int seslw_switch_thumb_stroke_color_off_default = 2131100112;
    public static final int seslw_switch_thumb_stroke_color_off_disabled_dark = 2131100113;
    public static final int seslw_switch_thumb_stroke_color_off_disabled_light = 2131100114;
    public static final int seslw_switch_thumb_stroke_color_on_default = 2131100115;
    public static final int seslw_switch_thumb_stroke_color_on_disabled_dark = 2131100116;
    public static final int seslw_switch_thumb_stroke_color_on_disabled_light = 2131100117;
    /**
     * The track fill fields have no _dark/_light split, but the track stroke fields split in the
     * on state, giving 6 stroke entries (2131100122 to 2131100127) against 4 fill entries
     * (2131100118 to 2131100121).
     */
    public static final int seslw_switch_track_color_off_default = 2131100118;
    public static final int seslw_switch_track_color_off_disabled = 2131100119;
    public static final int seslw_switch_track_color_on_default = 2131100120;
    public static final int seslw_switch_track_color_on_disabled = 2131100121;
    public static final int seslw_switch_track_stroke_color_off_default = 2131100122;
    public static final int seslw_switch_track_stroke_color_off_disabled = 2131100123;
    public static final int seslw_switch_track_stroke_color_on_default_dark = 2131100124;
    public static final int seslw_switch_track_stroke_color_on_default_light = 2131100125;
    public static final int seslw_switch_track_stroke_color_on_disabled_dark = 2131100126;
    public static final int seslw_switch_track_stroke_color_on_disabled_light = 2131100127;
    public static final int seslw_white = 2131100128;
    /**
     * Here name order and value order part ways: obtalia_ sorts before seslw_ as text, yet its
     * value 2131100143 lies above seslw_white's 2131100128, so neither order can be inferred from
     * the other.
     */
    public static final int obtalia_background_color = 2131100143;
    /**
     * These switch_thumb_ fields are distinct from the seslw_switch_thumb_ ones: three
     * _dark/_light pairs at 2131100144 to 2131100149.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100144;
    public static final int switch_thumb_disabled_material_light = 2131100145;
    public static final int switch_thumb_material_dark = 2131100146;
    public static final int switch_thumb_material_light = 2131100147;
    public static final int switch_thumb_normal_material_dark = 2131100148;
    public static final int switch_thumb_normal_material_light = 2131100149;
    public static final int teal_200 = 2131100150;
    public static final int teal_700 = 2131100151;
    /**
     * The tooltip pair sits at 2131100156 and 2131100157, four values past teal_700.
     */
    public static final int tooltip_background_dark = 2131100156;
    public static final int tooltip_background_light = 2131100157;
    /**
     * white is 2131100159; 2131100158 has no field in this class.
     */
    public static final int white = 2131100159;
    /**
     * The two ws_ fields end the class, and ws_switch_track_color_material at 2131100161 is the
     * largest value in it.
     */
    public static final int ws_switch_thumb_color_material = 2131100160;
    public static final int ws_switch_track_color_material = 2131100161;
}
