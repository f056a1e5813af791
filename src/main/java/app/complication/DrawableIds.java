/*
 * Gives fixed int identifiers to a long list of named image entries, so other code can refer to
 * each one by a Java name instead of a bare number. Most fields are constant variables set where
 * they are declared, and javac folds their values into every class that reads them. Seventeen are
 * blank finals that the static initializer assigns, so reads of those go through this class at run
 * time and first trigger its initialization. Read down the list, the values rise from each field
 * to the next, with gaps where numbers are skipped, so no two fields share a value.
 */
package app.complication;

/**
 * Holds only static final int fields and one static initializer; there is no instance state, and
 * nothing changes once class initialization finishes. Being final, the class cannot be subclassed,
 * and callers read the fields as DrawableIds.name.
 */
public final class DrawableIds {
    /**
     * The abc_ run begins here and climbs by exactly one per field, from 2131230830 to
     * abc_vector_test at 2131230913: 84 consecutive values with no gaps. Each of these fields has
     * a literal initializer, so it is a compile-time constant that callers copy at compile time
     * and may use as a switch case label.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230830;
    public static final int abc_action_bar_item_background_material = 2131230831;
    public static final int abc_btn_borderless_material = 2131230832;
    public static final int abc_btn_check_material = 2131230833;
    public static final int abc_btn_check_material_anim = 2131230834;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230835;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230836;
    public static final int abc_btn_colored_material = 2131230837;
    public static final int abc_btn_default_mtrl_shape = 2131230838;
    public static final int abc_btn_radio_material = 2131230839;
    public static final int abc_btn_radio_material_anim = 2131230840;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230841;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230842;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230843;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230844;
    public static final int abc_cab_background_internal_bg = 2131230845;
    public static final int abc_cab_background_top_material = 2131230846;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230847;
    public static final int abc_control_background_material = 2131230848;
    public static final int abc_edit_text_material = 2131230849;
    public static final int abc_ic_ab_back_material = 2131230850;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230851;
    public static final int abc_ic_clear_material = 2131230852;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230853;
    public static final int abc_ic_go_search_api_material = 2131230854;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230855;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230856;
    public static final int abc_ic_menu_overflow_material = 2131230857;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230858;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230859;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230860;
    public static final int abc_ic_search_api_material = 2131230861;
    public static final int abc_ic_voice_search_api_material = 2131230862;
    public static final int abc_item_background_holo_dark = 2131230863;
    public static final int abc_item_background_holo_light = 2131230864;
    public static final int abc_list_divider_material = 2131230865;
    public static final int abc_list_divider_mtrl_alpha = 2131230866;
    public static final int abc_list_focused_holo = 2131230867;
    public static final int abc_list_longpressed_holo = 2131230868;
    public static final int abc_list_pressed_holo_dark = 2131230869;
    public static final int abc_list_pressed_holo_light = 2131230870;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230871;
    public static final int abc_list_selector_background_transition_holo_light = 2131230872;
    public static final int abc_list_selector_disabled_holo_dark = 2131230873;
    public static final int abc_list_selector_disabled_holo_light = 2131230874;
    public static final int abc_list_selector_holo_dark = 2131230875;
    public static final int abc_list_selector_holo_light = 2131230876;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230877;
    public static final int abc_popup_background_mtrl_mult = 2131230878;
    public static final int abc_ratingbar_indicator_material = 2131230879;
    public static final int abc_ratingbar_material = 2131230880;
    public static final int abc_ratingbar_small_material = 2131230881;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230882;
    /**
     * Numeric suffixes such as _000 and _005 are only part of the name; the two values still
     * differ by just one (2131230883 and 2131230884).
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230883;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230884;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230885;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230886;
    public static final int abc_seekbar_thumb_material = 2131230887;
    public static final int abc_seekbar_tick_mark_material = 2131230888;
    public static final int abc_seekbar_track_material = 2131230889;
    public static final int abc_spinner_mtrl_am_alpha = 2131230890;
    public static final int abc_spinner_textfield_background_material = 2131230891;
    public static final int abc_star_black_48dp = 2131230892;
    public static final int abc_star_half_black_48dp = 2131230893;
    public static final int abc_switch_thumb_material = 2131230894;
    public static final int abc_switch_track_mtrl_alpha = 2131230895;
    public static final int abc_tab_indicator_material = 2131230896;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230897;
    public static final int abc_text_cursor_material = 2131230898;
    public static final int abc_text_select_handle_left_mtrl = 2131230899;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230900;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230901;
    public static final int abc_text_select_handle_middle_mtrl = 2131230902;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230903;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230904;
    public static final int abc_text_select_handle_right_mtrl = 2131230905;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230906;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230907;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230908;
    public static final int abc_textfield_default_mtrl_alpha = 2131230909;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230910;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230911;
    public static final int abc_textfield_search_material = 2131230912;
    public static final int abc_vector_test = 2131230913;
    /**
     * alarm and alarm_bg sit on adjacent values, 2131230914 and 2131230915. The same pattern of a
     * name plus a _bg variant on consecutive values repeats further down, for example contacts,
     * messages, phone, recent, timer and weather.
     */
    public static final int alarm = 2131230914;
    public static final int alarm_bg = 2131230915;
    public static final int app_icon_watchface = 2131230916;
    /**
     * A gap opens here: app_icon_watchface holds 2131230916 and this field holds 2131230919, so
     * 2131230917 and 2131230918 belong to no field in this class. Code that looks a field up by
     * its value still works, but nothing may assume that neighbouring fields always differ by one.
     */
    public static final int basic_bottom_button_ic_cancel_40x40 = 2131230919;
    public static final int basic_bottom_button_ic_done_40x40 = 2131230920;
    public static final int bixby = 2131230921;
    public static final int bixby_bg = 2131230922;
    /**
     * Another gap: the field above ends at 2131230922 and this one starts at 2131230940, which
     * leaves the 17 values from 2131230923 to 2131230939 unassigned here.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230940;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230941;
    public static final int btn_checkbox_unchecked_mtrl = 2131230942;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230943;
    public static final int btn_radio_off_mtrl = 2131230944;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230945;
    public static final int btn_radio_on_mtrl = 2131230946;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230947;
    /**
     * 2131230948 is skipped between btn_radio_on_to_off_mtrl_animation and this field.
     */
    public static final int calendar_background = 2131230949;
    public static final int calendar_foreground = 2131230950;
    /**
     * The common_ entries run without a break from 2131230951 to 2131230969, and contacts and
     * contacts_bg continue straight on at 2131230970 and 2131230971.
     */
    public static final int common_full_open_on_phone = 2131230951;
    public static final int common_google_signin_btn_icon_dark = 2131230952;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230953;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230954;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230955;
    public static final int common_google_signin_btn_icon_disabled = 2131230956;
    public static final int common_google_signin_btn_icon_light = 2131230957;
    public static final int common_google_signin_btn_icon_light_focused = 2131230958;
    public static final int common_google_signin_btn_icon_light_normal = 2131230959;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230960;
    public static final int common_google_signin_btn_text_dark = 2131230961;
    public static final int common_google_signin_btn_text_dark_focused = 2131230962;
    public static final int common_google_signin_btn_text_dark_normal = 2131230963;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230964;
    public static final int common_google_signin_btn_text_disabled = 2131230965;
    public static final int common_google_signin_btn_text_light = 2131230966;
    public static final int common_google_signin_btn_text_light_focused = 2131230967;
    public static final int common_google_signin_btn_text_light_normal = 2131230968;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230969;
    public static final int contacts = 2131230970;
    public static final int contacts_bg = 2131230971;
    /**
     * contacts_bg is 2131230971 and this field is 2131230990, so the 18 values between them are
     * used by no field. From here the edit_list_ entries run without a gap up to 2131231058.
     */
    public static final int edit_list_chronograph_hr = 2131230990;
    public static final int edit_list_chronograph_min = 2131230991;
    public static final int edit_list_chronograph_sec = 2131230992;
    public static final int edit_list_ic_active = 2131230993;
    /**
     * First of the blank finals. It is declared without a value and assigned 2131230994 in the
     * static initializer, exactly the slot between edit_list_ic_active (2131230993) and
     * edit_list_ic_barometer (2131230995). It is not a constant variable, so javac does not copy
     * its value into callers and it cannot be a switch case label. A read from another class first
     * runs this class's static initializer.
     */
    public static final int edit_list_ic_alarms;
    public static final int edit_list_ic_barometer = 2131230995;
    /**
     * Blank final that is given 2131230996 below, the slot between edit_list_ic_barometer
     * (2131230995) and edit_list_ic_bixby (2131230997).
     */
    public static final int edit_list_ic_battery;
    public static final int edit_list_ic_bixby = 2131230997;
    /**
     * Blank final that is given 2131230998 below, between 2131230997 above and
     * edit_list_ic_blood_presure at 2131230999.
     */
    public static final int edit_list_ic_blood_oxygen;
    public static final int edit_list_ic_blood_presure = 2131230999;
    public static final int edit_list_ic_body_composition = 2131231000;
    public static final int edit_list_ic_breathe = 2131231001;
    /**
     * This field and the next are both blank finals. They take 2131231002 and 2131231003 right
     * after edit_list_ic_breathe at 2131231001, and the run resumes at 2131231004 with
     * edit_list_ic_chronograph_hour.
     */
    public static final int edit_list_ic_calendar;
    public static final int edit_list_ic_chace_of_rain;
    /**
     * edit_list_ic_chronograph_hour through edit_list_ic_exercise_workout run without gaps from
     * 2131231004 to 2131231027.
     */
    public static final int edit_list_ic_chronograph_hour = 2131231004;
    public static final int edit_list_ic_chronograph_min = 2131231005;
    public static final int edit_list_ic_chronograph_second = 2131231006;
    public static final int edit_list_ic_compass = 2131231007;
    public static final int edit_list_ic_comsumed = 2131231008;
    public static final int edit_list_ic_daily_activity = 2131231009;
    public static final int edit_list_ic_dateandweather = 2131231010;
    public static final int edit_list_ic_day_of_week = 2131231011;
    public static final int edit_list_ic_detailed_weather = 2131231012;
    public static final int edit_list_ic_ecg = 2131231013;
    public static final int edit_list_ic_exercise_bike = 2131231014;
    public static final int edit_list_ic_exercise_circuit_training = 2131231015;
    public static final int edit_list_ic_exercise_cycling = 2131231016;
    public static final int edit_list_ic_exercise_elliptical_trainer = 2131231017;
    public static final int edit_list_ic_exercise_hiking = 2131231018;
    public static final int edit_list_ic_exercise_other_workout = 2131231019;
    public static final int edit_list_ic_exercise_running = 2131231020;
    public static final int edit_list_ic_exercise_running_coach = 2131231021;
    public static final int edit_list_ic_exercise_swimming_outdoor = 2131231022;
    public static final int edit_list_ic_exercise_swimming_pool = 2131231023;
    public static final int edit_list_ic_exercise_treadmill = 2131231024;
    public static final int edit_list_ic_exercise_walking = 2131231025;
    public static final int edit_list_ic_exercise_weight_machines = 2131231026;
    public static final int edit_list_ic_exercise_workout = 2131231027;
    /**
     * Three blank finals in a row. They are assigned 2131231028, 2131231029 and 2131231030, which
     * keeps the run unbroken into edit_list_ic_media_controller at 2131231031.
     */
    public static final int edit_list_ic_feel_like_temp;
    public static final int edit_list_ic_finedust;
    public static final int edit_list_ic_heart_rate;
    public static final int edit_list_ic_media_controller = 2131231031;
    public static final int edit_list_ic_messages = 2131231032;
    public static final int edit_list_ic_month = 2131231033;
    public static final int edit_list_ic_moonphase = 2131231034;
    public static final int edit_list_ic_none = 2131231035;
    public static final int edit_list_ic_phone = 2131231036;
    public static final int edit_list_ic_public = 2131231037;
    public static final int edit_list_ic_rain = 2131231038;
    public static final int edit_list_ic_recent_apps = 2131231039;
    /**
     * Blank final that is given 2131231040, between edit_list_ic_recent_apps (2131231039) and
     * edit_list_ic_seconds (2131231041).
     */
    public static final int edit_list_ic_reminders;
    public static final int edit_list_ic_seconds = 2131231041;
    /**
     * This field and edit_list_ic_steps are blank finals set to 2131231042 and 2131231043, between
     * edit_list_ic_seconds and edit_list_ic_stopwatch (2131231044).
     */
    public static final int edit_list_ic_sleep;
    public static final int edit_list_ic_steps;
    public static final int edit_list_ic_stopwatch = 2131231044;
    public static final int edit_list_ic_stress = 2131231045;
    public static final int edit_list_ic_sunrise = 2131231046;
    /**
     * Blank final that is given 2131231047, between edit_list_ic_sunrise and edit_list_ic_time.
     */
    public static final int edit_list_ic_sunset;
    public static final int edit_list_ic_time = 2131231048;
    /**
     * Blank final that is given 2131231049, between edit_list_ic_time (2131231048) and
     * edit_list_ic_together (2131231050).
     */
    public static final int edit_list_ic_timer;
    public static final int edit_list_ic_together = 2131231050;
    /**
     * Blank final that is given 2131231051, between edit_list_ic_together and
     * edit_list_ic_uv_index (2131231052).
     */
    public static final int edit_list_ic_ultra_finedust;
    public static final int edit_list_ic_uv_index = 2131231052;
    public static final int edit_list_ic_water = 2131231053;
    /**
     * Blank final that is given 2131231054, between edit_list_ic_water (2131231053) and
     * edit_list_ic_weather_temperature (2131231055).
     */
    public static final int edit_list_ic_weather;
    public static final int edit_list_ic_weather_temperature = 2131231055;
    public static final int edit_list_ic_windy = 2131231056;
    public static final int edit_list_ic_womens_health = 2131231057;
    public static final int edit_list_ic_worldclock = 2131231058;
    /**
     * focus_bg at 2131231059 follows edit_list_ic_worldclock at 2131231058 directly. Counting the
     * blank finals, the edit_list_ entries use every value from 2131230990 to 2131231058.
     */
    public static final int focus_bg = 2131231059;
    /**
     * After focus_bg the twelve values from 2131231060 to 2131231071 are skipped.
     */
    public static final int generic_confirmation = 2131231072;
    public static final int generic_confirmation_animation = 2131231073;
    public static final int googleg_disabled_color_18 = 2131231074;
    public static final int googleg_standard_color_18 = 2131231075;
    public static final int health_monitor = 2131231076;
    public static final int health_monitor_bg = 2131231077;
    public static final int ic_arrow_down_24dp = 2131231078;
    /**
     * Blank final that is given 2131231079, between ic_arrow_down_24dp (2131231078) and
     * ic_battery_bg (2131231080). It is set in the same static initializer as the edit_list_ic_
     * blank finals.
     */
    public static final int ic_battery;
    public static final int ic_battery_bg = 2131231080;
    public static final int ic_battery_mipmap = 2131231081;
    public static final int ic_bg = 2131231082;
    /**
     * 2131231083 is skipped between ic_bg and this field.
     */
    public static final int ic_d_day_bg = 2131231084;
    /**
     * Blank final that is assigned 2131231090. The values from 2131231085 to 2131231089, between
     * ic_d_day_bg and this field, belong to no field here.
     */
    public static final int ic_none;
    public static final int ic_photo_bg = 2131231091;
    public static final int ic_public = 2131231092;
    public static final int ic_recent_bg = 2131231093;
    public static final int ic_sleep_bg = 2131231094;
    public static final int ic_time = 2131231095;
    /**
     * 2131231096 is skipped after ic_time. The six line_comp_ entries then take 2131231097 to
     * 2131231102 in order.
     */
    public static final int line_comp_bottom_all_edge = 2131231097;
    public static final int line_comp_bottom_bg_edge = 2131231098;
    public static final int line_comp_bottom_focus_edge = 2131231099;
    public static final int line_comp_top_all_edge = 2131231100;
    public static final int line_comp_top_bg_edge = 2131231101;
    public static final int line_comp_top_focus_edge = 2131231102;
    /**
     * media_controller at 2131231113 follows line_comp_top_focus_edge at 2131231102, so the ten
     * values between them are unused.
     */
    public static final int media_controller = 2131231113;
    public static final int media_controller_bg = 2131231114;
    public static final int messages = 2131231115;
    public static final int messages_bg = 2131231116;
    /**
     * Eleven values are unused after messages_bg (2131231116). The notification_ entries and
     * notify_panel_notification_icon_bg then run from 2131231128 to 2131231139 without a break.
     */
    public static final int notification_action_background = 2131231128;
    public static final int notification_bg = 2131231129;
    public static final int notification_bg_low = 2131231130;
    public static final int notification_bg_low_normal = 2131231131;
    public static final int notification_bg_low_pressed = 2131231132;
    public static final int notification_bg_normal = 2131231133;
    public static final int notification_bg_normal_pressed = 2131231134;
    public static final int notification_icon_background = 2131231135;
    public static final int notification_template_icon_bg = 2131231136;
    public static final int notification_template_icon_low_bg = 2131231137;
    public static final int notification_tile_bg = 2131231138;
    public static final int notify_panel_notification_icon_bg = 2131231139;
    /**
     * open_on_phone through preference_list_divider_material continue from 2131231140 to
     * 2131231145 with no gap.
     */
    public static final int open_on_phone = 2131231140;
    public static final int phone = 2131231141;
    public static final int phone_bg = 2131231142;
    public static final int ppt_controller = 2131231143;
    public static final int ppt_controller_bg = 2131231144;
    public static final int preference_list_divider_material = 2131231145;
    /**
     * 2131231146 is skipped before this field.
     */
    public static final int recent = 2131231147;
    public static final int recent_bg = 2131231148;
    public static final int reminder = 2131231149;
    public static final int reminder_bg = 2131231150;
    public static final int samsung_health = 2131231151;
    public static final int samsung_health_bg = 2131231152;
    /**
     * Three values, 2131231153 to 2131231155, are unused before this field. The seslw_ group then
     * climbs by one per field for 100 entries, up to seslw_vector_drawable_progress at 2131231255.
     */
    public static final int seslw_alert_dialog_button_bar_background = 2131231156;
    public static final int seslw_bottom_left_round = 2131231157;
    public static final int seslw_bottom_right_round = 2131231158;
    public static final int seslw_btn_bottom = 2131231159;
    public static final int seslw_btn_bottom_background = 2131231160;
    public static final int seslw_btn_buttonbar_shape = 2131231161;
    /**
     * The _off, _on, _off_on, _on_off and _disable variants are separate ids. Nothing in this
     * class links one to another beyond the shared prefix in their names.
     */
    public static final int seslw_btn_check = 2131231162;
    public static final int seslw_btn_check_off = 2131231163;
    public static final int seslw_btn_check_off_disable = 2131231164;
    public static final int seslw_btn_check_off_on = 2131231165;
    public static final int seslw_btn_check_on = 2131231166;
    public static final int seslw_btn_check_on_disable = 2131231167;
    public static final int seslw_btn_check_on_off = 2131231168;
    public static final int seslw_btn_check_small = 2131231169;
    public static final int seslw_btn_colored = 2131231170;
    public static final int seslw_btn_colored_background = 2131231171;
    public static final int seslw_btn_contained = 2131231172;
    public static final int seslw_btn_contained_background = 2131231173;
    public static final int seslw_btn_default = 2131231174;
    public static final int seslw_btn_default_background = 2131231175;
    public static final int seslw_btn_default_mask = 2131231176;
    public static final int seslw_btn_image_selectmode_check = 2131231177;
    public static final int seslw_btn_image_selectmode_check_off = 2131231178;
    public static final int seslw_btn_image_selectmode_check_off_on = 2131231179;
    public static final int seslw_btn_image_selectmode_check_on = 2131231180;
    public static final int seslw_btn_image_selectmode_check_on_disable = 2131231181;
    public static final int seslw_btn_image_selectmode_check_on_off = 2131231182;
    public static final int seslw_btn_indepth_icon = 2131231183;
    public static final int seslw_btn_list_selectmode_check = 2131231184;
    public static final int seslw_btn_list_selectmode_check_off = 2131231185;
    public static final int seslw_btn_list_selectmode_check_off_on = 2131231186;
    public static final int seslw_btn_list_selectmode_check_on = 2131231187;
    public static final int seslw_btn_list_selectmode_check_on_disable = 2131231188;
    public static final int seslw_btn_list_selectmode_check_on_off = 2131231189;
    public static final int seslw_btn_radio = 2131231190;
    public static final int seslw_btn_radio_off = 2131231191;
    public static final int seslw_btn_radio_off_disable = 2131231192;
    public static final int seslw_btn_radio_off_on = 2131231193;
    public static final int seslw_btn_radio_on = 2131231194;
    public static final int seslw_btn_radio_on_disable = 2131231195;
    public static final int seslw_btn_radio_on_off = 2131231196;
    public static final int seslw_btn_small_check = 2131231197;
    public static final int seslw_btn_small_check_off = 2131231198;
    public static final int seslw_btn_small_check_off_disable = 2131231199;
    public static final int seslw_btn_small_check_off_on = 2131231200;
    public static final int seslw_btn_small_check_on = 2131231201;
    public static final int seslw_btn_small_check_on_disable = 2131231202;
    public static final int seslw_btn_small_check_on_off = 2131231203;
    public static final int seslw_circular_on_top = 2131231204;
    public static final int seslw_contained_button_bar_divider = 2131231205;
    public static final int seslw_control_background = 2131231206;
    public static final int seslw_control_small_background = 2131231207;
    public static final int seslw_delete_btn_buttonbar_shape = 2131231208;
    public static final int seslw_fastscroll_thumb = 2131231209;
    public static final int seslw_fastscroll_thumb_alpha = 2131231210;
    public static final int seslw_fastscroll_track = 2131231211;
    public static final int seslw_fastscroll_track_alpha = 2131231212;
    public static final int seslw_go_to_top_dark = 2131231213;
    public static final int seslw_go_to_top_light = 2131231214;
    public static final int seslw_ic_basic_bottom_button_ic_add = 2131231215;
    public static final int seslw_ic_basic_bottom_button_ic_cancel = 2131231216;
    public static final int seslw_ic_basic_bottom_button_ic_delete = 2131231217;
    public static final int seslw_ic_basic_bottom_button_ic_done = 2131231218;
    public static final int seslw_ic_basic_bottom_button_ic_edit = 2131231219;
    public static final int seslw_ic_basic_bottom_button_ic_settings = 2131231220;
    public static final int seslw_indicator_dot = 2131231221;
    public static final int seslw_indicator_fast_scroll_arrow = 2131231222;
    public static final int seslw_indicator_fast_scroll_bg = 2131231223;
    public static final int seslw_list_divider_dark = 2131231224;
    public static final int seslw_list_divider_light = 2131231225;
    public static final int seslw_list_go_to_top_dark = 2131231226;
    public static final int seslw_list_go_to_top_light = 2131231227;
    public static final int seslw_list_selector_dark = 2131231228;
    public static final int seslw_list_selector_light = 2131231229;
    public static final int seslw_negative_btn_buttonbar_shape = 2131231230;
    public static final int seslw_neutral_btn_shape = 2131231231;
    public static final int seslw_positive_btn_buttonbar_shape = 2131231232;
    public static final int seslw_primary_assist_btn_arrow = 2131231233;
    public static final int seslw_primary_assist_btn_bar = 2131231234;
    public static final int seslw_progress_circle = 2131231235;
    public static final int seslw_progress_circle_indeterminate = 2131231236;
    public static final int seslw_progress_circle_indeterminate_transition = 2131231237;
    public static final int seslw_progress_circle_small = 2131231238;
    public static final int seslw_switch_background = 2131231239;
    public static final int seslw_switch_thumb_off_default = 2131231240;
    public static final int seslw_switch_thumb_off_disabled_dark = 2131231241;
    public static final int seslw_switch_thumb_on_default = 2131231242;
    public static final int seslw_switch_thumb_on_disabled_dark = 2131231243;
    public static final int seslw_switch_thumb_selector_dark = 2131231244;
    public static final int seslw_switch_track_off_default = 2131231245;
    public static final int seslw_switch_track_off_disabled = 2131231246;
    public static final int seslw_switch_track_on_default = 2131231247;
    public static final int seslw_switch_track_on_disabled = 2131231248;
    public static final int seslw_switch_track_selector = 2131231249;
    public static final int seslw_toast_popup_fail = 2131231250;
    public static final int seslw_toast_popup_show_on_device = 2131231251;
    public static final int seslw_toast_popup_success = 2131231252;
    public static final int seslw_top_left_round = 2131231253;
    public static final int seslw_top_right_round = 2131231254;
    public static final int seslw_vector_drawable_progress = 2131231255;
    /**
     * The setting_list_ entries continue straight on from the seslw_ group, running from
     * 2131231256 to 2131231263; stopwatch and stopwatch_bg follow at 2131231264 and 2131231265.
     */
    public static final int setting_list_chronograph_bg = 2131231256;
    public static final int setting_list_ic_altibarometer = 2131231257;
    public static final int setting_list_ic_calory = 2131231258;
    public static final int setting_list_ic_d_day = 2131231259;
    public static final int setting_list_ic_hour = 2131231260;
    public static final int setting_list_ic_min = 2131231261;
    public static final int setting_list_ic_photo = 2131231262;
    public static final int setting_list_ic_sec = 2131231263;
    public static final int stopwatch = 2131231264;
    public static final int stopwatch_bg = 2131231265;
    /**
     * 2131231266 to 2131231268 are skipped before this field.
     */
    public static final int test_level_drawable = 2131231269;
    public static final int timer = 2131231270;
    public static final int timer_bg = 2131231271;
    /**
     * 2131231272 is skipped between timer_bg and this field.
     */
    public static final int tooltip_frame_dark = 2131231273;
    public static final int tooltip_frame_light = 2131231274;
    /**
     * The jump from tooltip_frame_light (2131231274) to weather (2131231290) leaves 15 values
     * unused. worldclock below likewise skips 2131231292.
     */
    public static final int weather = 2131231290;
    public static final int weather_bg = 2131231291;
    public static final int worldclock = 2131231293;
    public static final int worldclock_bg = 2131231294;
    /**
     * The ws_ entries close the list, rising by one up to ws_switch_track_mtrl at 2131231309, the
     * largest value in the class.
     */
    public static final int ws_action_item_background = 2131231295;
    public static final int ws_action_item_icon_background = 2131231296;
    public static final int ws_full_sad = 2131231297;
    public static final int ws_ic_expand_less_white_22 = 2131231298;
    public static final int ws_ic_expand_more_white_22 = 2131231299;
    public static final int ws_ic_more_horiz_24dp_wht = 2131231300;
    public static final int ws_ic_more_vert_24dp_wht = 2131231301;
    public static final int ws_open_on_phone_animation = 2131231302;
    public static final int ws_switch_thumb_material_anim = 2131231303;
    public static final int ws_switch_thumb_mtrl_14w = 2131231304;
    public static final int ws_switch_thumb_mtrl_15w = 2131231305;
    public static final int ws_switch_thumb_mtrl_16w = 2131231306;
    public static final int ws_switch_thumb_mtrl_17w = 2131231307;
    public static final int ws_switch_thumb_mtrl_18w = 2131231308;
    public static final int ws_switch_track_mtrl = 2131231309;

    static {
        // Assigns each of the 17 blank finals declared above exactly once, as javac requires of a
        // static final without an initializer. The assignments run once, during class
        // initialization. Moving one of these values back onto its declaration would make that
        // field a compile-time constant that callers copy, and any later change to it would then
        // need those callers recompiled.
        edit_list_ic_alarms = 2131230994;
        edit_list_ic_battery = 2131230996;
        edit_list_ic_blood_oxygen = 2131230998;
        edit_list_ic_calendar = 2131231002;
        edit_list_ic_chace_of_rain = 2131231003;
        // These three values are consecutive, 2131231028 to 2131231030, matching the three
        // adjacent blank finals in the declarations.
        edit_list_ic_feel_like_temp = 2131231028;
        edit_list_ic_finedust = 2131231029;
        edit_list_ic_heart_rate = 2131231030;
        edit_list_ic_reminders = 2131231040;
        edit_list_ic_sleep = 2131231042;
        edit_list_ic_steps = 2131231043;
        edit_list_ic_sunset = 2131231047;
        edit_list_ic_timer = 2131231049;
        edit_list_ic_ultra_finedust = 2131231051;
        edit_list_ic_weather = 2131231054;
        // The last two assignments belong to the ic_ group rather than edit_list_ic_. Their
        // values, 2131231079 and 2131231090, fill the slots beside ic_arrow_down_24dp and
        // ic_d_day_bg.
        ic_battery = 2131231079;
        ic_none = 2131231090;
    }
}
