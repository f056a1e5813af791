/*
 * Holds a fixed table of named int constants, one public static final field per name, with no
 * methods, no instance state and no logic. Callers read a value through the class name. Every
 * initializer is an int literal, so each field is a compile-time constant that javac copies into
 * any class that reads it, and a changed value only reaches those classes once they are
 * recompiled. The values rise strictly from the first field to the last, so no two names share a
 * value. They fall into unbroken runs of consecutive integers separated by stretches that no field
 * here uses.
 */
package app.resource.drawable;

/**
 * Final, so it cannot be subclassed, and every member is static, so no instance is ever needed.
 * Reading one of these constant fields does not run class initialization, because the compiler has
 * already put the value in place. The 321 fields span 2131230830 to 2131231309, which is 480
 * integers, so 159 integers inside that span belong to no field. All values are positive and far
 * below Integer.MAX_VALUE, so sorting them, comparing them with < or subtracting two of them
 * cannot overflow. Because each value appears once, a switch over these constants never has
 * duplicate case labels.
 */
public final class DrawableIds {
    /**
     * First run: the abc_ fields from here down to abc_vector_test take every integer from
     * 2131230830 to 2131230913, 84 fields for 84 values. A check such as id >=
     * abc_ab_share_pack_mtrl_alpha && id <= abc_vector_test is therefore true for exactly the
     * values of these fields and for no other field in this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230830;
    public static final int abc_action_bar_item_background_material = 2131230831;
    public static final int abc_btn_borderless_material = 2131230832;
    public static final int abc_btn_check_material = 2131230833;
    /**
     * In this run a name ending in _anim sits directly after its base name and is one higher. For
     * example abc_btn_check_material is 2131230833 and abc_btn_check_material_anim is 2131230834,
     * and the radio pair is 2131230839 and 2131230840. Nothing in the class ties the pair together
     * beyond that adjacency.
     */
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
     * After abc_vector_test at 2131230913 the next value is 2131230917, so 2131230914 through
     * 2131230916 match no field here. These four fields form the run 2131230917 to 2131230920.
     */
    public static final int avd_hide_password = 2131230917;
    public static final int avd_show_password = 2131230918;
    /**
     * The two _40x40 fields are 2131230919 and 2131230920. Their values differ from the
     * seslw_ic_basic_bottom_button_ic_cancel and _done fields further down, so the similar names
     * do not make the values interchangeable.
     */
    public static final int basic_bottom_button_ic_cancel_40x40 = 2131230919;
    public static final int basic_bottom_button_ic_done_40x40 = 2131230920;
    /**
     * The btn_ fields and button_radius run from 2131230940 to 2131230948, nine fields for nine
     * values. Nineteen integers, 2131230921 to 2131230939, lie between this run and the previous
     * one.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230940;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230941;
    public static final int btn_checkbox_unchecked_mtrl = 2131230942;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230943;
    public static final int btn_radio_off_mtrl = 2131230944;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230945;
    public static final int btn_radio_on_mtrl = 2131230946;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230947;
    public static final int button_radius = 2131230948;
    /**
     * The common_ fields form one run from 2131230951 to 2131230969, 19 fields for 19 values. The
     * _icon_ group and the _text_ group list the same suffixes in the same order, so each _text_
     * value is its _icon_ counterpart plus 9. For example the _icon_dark field is 2131230952 and
     * the _text_dark field is 2131230961.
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
    /**
     * Three customize_ fields take 2131230973 to 2131230975. customize_tracker_color then jumps to
     * 2131230983, so it sits apart from the other customize_ names by value even though the names
     * are close.
     */
    public static final int customize_common_color_focus = 2131230973;
    public static final int customize_common_select_color = 2131230974;
    public static final int customize_common_select_color_line = 2131230975;
    /**
     * From customize_tracker_color through dummy the values run 2131230983 to 2131230989, seven
     * fields for seven values.
     */
    public static final int customize_tracker_color = 2131230983;
    public static final int design_fab_background = 2131230984;
    public static final int design_ic_visibility = 2131230985;
    public static final int design_ic_visibility_off = 2131230986;
    public static final int design_password_eye = 2131230987;
    public static final int design_snackbar_background = 2131230988;
    public static final int dummy = 2131230989;
    /**
     * focus_bg at 2131231059 stands alone. It is 69 integers past dummy, and the next field starts
     * at 2131231061, so 2131231060 matches no field here.
     */
    public static final int focus_bg = 2131231059;
    /**
     * From focus_color_hands through the two fields ending in _color_18 the values run 2131231061
     * to 2131231075, 15 fields for 15 values, so the focus_, gallery_, gear_ and generic_ names
     * all fall inside one bounds check.
     */
    public static final int focus_color_hands = 2131231061;
    public static final int focus_dial_01 = 2131231062;
    public static final int focus_dial_myphoto_edit_dim = 2131231063;
    public static final int focus_general_default = 2131231064;
    public static final int focus_general_dim = 2131231065;
    public static final int focus_general_dummy = 2131231066;
    public static final int gallery_default_image_01 = 2131231067;
    public static final int gallery_default_image_02 = 2131231068;
    public static final int gallery_default_image_03 = 2131231069;
    public static final int gear_tutorial_bg = 2131231070;
    public static final int gear_tutorial_rotate_cw = 2131231071;
    public static final int generic_confirmation = 2131231072;
    public static final int generic_confirmation_animation = 2131231073;
    public static final int googleg_disabled_color_18 = 2131231074;
    public static final int googleg_standard_color_18 = 2131231075;
    /**
     * The next two fields are isolated, at 2131231078 and 2131231083. From ic_keyboard_black_24dp
     * through ic_mtrl_chip_close_circle the values run 2131231085 to 2131231089, five fields for
     * five values.
     */
    public static final int ic_arrow_down_24dp = 2131231078;
    public static final int ic_clock_black_24dp = 2131231083;
    public static final int ic_keyboard_black_24dp = 2131231085;
    public static final int ic_mtrl_checked_circle = 2131231086;
    public static final int ic_mtrl_chip_checked_black = 2131231087;
    public static final int ic_mtrl_chip_checked_circle = 2131231088;
    public static final int ic_mtrl_chip_close_circle = 2131231089;
    /**
     * index_area_radius at 2131231096 stands alone. The material_ fields that follow run
     * 2131231103 to 2131231112, ten fields for ten values.
     */
    public static final int index_area_radius = 2131231096;
    public static final int material_cursor_drawable = 2131231103;
    public static final int material_ic_calendar_black_24dp = 2131231104;
    public static final int material_ic_clear_black_24dp = 2131231105;
    public static final int material_ic_edit_black_24dp = 2131231106;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231107;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231108;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231109;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231110;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231111;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231112;
    /**
     * From mtrl_dialog_background through open_on_phone the values run 2131231117 to 2131231140,
     * 24 fields for 24 values. The mtrl_, navigation_, notification_ and notify_ names all fall
     * inside this one run.
     */
    public static final int mtrl_dialog_background = 2131231117;
    public static final int mtrl_dropdown_arrow = 2131231118;
    public static final int mtrl_ic_arrow_drop_down = 2131231119;
    public static final int mtrl_ic_arrow_drop_up = 2131231120;
    public static final int mtrl_ic_cancel = 2131231121;
    public static final int mtrl_ic_error = 2131231122;
    public static final int mtrl_navigation_bar_item_background = 2131231123;
    public static final int mtrl_popupmenu_background = 2131231124;
    public static final int mtrl_popupmenu_background_dark = 2131231125;
    public static final int mtrl_tabs_default_indicator = 2131231126;
    public static final int navigation_empty_icon = 2131231127;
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
    public static final int open_on_phone = 2131231140;
    /**
     * These two fields take 2131231145 and 2131231146, a run of two, before the next stretch of
     * unused integers.
     */
    public static final int preference_list_divider_material = 2131231145;
    public static final int pulse_tutorial_swipe = 2131231146;
    /**
     * The largest run starts here. It covers the three second_hand_ fields and every seslw_ field,
     * 2131231153 to 2131231255, 103 fields for 103 values. A check against
     * second_hand_color_bg_general and seslw_vector_drawable_progress covers exactly those fields.
     */
    public static final int second_hand_color_bg_general = 2131231153;
    public static final int second_hand_color_focus_general = 2131231154;
    public static final int second_hand_color_hands_general = 2131231155;
    public static final int seslw_alert_dialog_button_bar_background = 2131231156;
    public static final int seslw_bottom_left_round = 2131231157;
    public static final int seslw_bottom_right_round = 2131231158;
    public static final int seslw_btn_bottom = 2131231159;
    public static final int seslw_btn_bottom_background = 2131231160;
    public static final int seslw_btn_buttonbar_shape = 2131231161;
    /**
     * Each state variant follows its base name in a fixed order: base, _off, _off_disable,
     * _off_on, _on, _on_disable, _on_off. For seslw_btn_check at 2131231162 this gives _on_off at
     * 2131231168, which is base plus 6, and the seslw_btn_radio and seslw_btn_small_check groups
     * keep the same offsets.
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
    /**
     * The two _selectmode_ groups have no _off_disable entry, so their offsets are one shorter
     * than in the check and radio groups. Here _on_off is base plus 5: 2131231182 minus
     * 2131231177. Any arithmetic from a base value to a variant would therefore need a different
     * offset per group.
     */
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
    /**
     * Dark and light variants sit next to each other with the dark one first and one lower. For
     * example seslw_go_to_top_dark is 2131231213 and seslw_go_to_top_light is 2131231214, and the
     * list_divider and list_selector pairs follow the same pattern.
     */
    public static final int seslw_go_to_top_dark = 2131231213;
    public static final int seslw_go_to_top_light = 2131231214;
    /**
     * These six fields take 2131231215 to 2131231220, one per suffix. The _cancel and _done
     * entries here are distinct values from the _40x40 fields near the top of the class.
     */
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
    /**
     * The switch thumb and track fields take 2131231240 to 2131231249. Each _off name comes before
     * its _on counterpart, and each selector field closes its group, for example
     * seslw_switch_track_selector at 2131231249.
     */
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
     * After seslw_vector_drawable_progress at 2131231255, ten integers match no field here. The
     * declarations stay in value order, so these obtalia_ and test_ names follow the seslw_ names
     * and run 2131231266 to 2131231269, four fields for four values.
     */
    public static final int obtalia_button = 2131231266;
    public static final int obtalia_button_text = 2131231267;
    public static final int test_custom_background = 2131231268;
    public static final int test_level_drawable = 2131231269;
    /**
     * From title_area_radius through tw_recent_label_bg the values run 2131231272 to 2131231281,
     * ten fields for ten values. The tooltip_frame_ pair puts dark first at 2131231273 and light
     * at 2131231274.
     */
    public static final int title_area_radius = 2131231272;
    public static final int tooltip_frame_dark = 2131231273;
    public static final int tooltip_frame_light = 2131231274;
    public static final int tutorial_bg_bottom = 2131231275;
    public static final int tutorial_bg_left = 2131231276;
    public static final int tutorial_bg_right = 2131231277;
    public static final int tutorial_bg_top = 2131231278;
    public static final int tutorial_swipe_down = 2131231279;
    public static final int tw_bottom_btn_bg = 2131231280;
    public static final int tw_recent_label_bg = 2131231281;
    /**
     * The two watch_customize_ fields take 2131231287 and 2131231288. widget_circle_bg stands
     * alone at 2131231292.
     */
    public static final int watch_customize_color_hands = 2131231287;
    public static final int watch_customize_color_hands_bg = 2131231288;
    public static final int widget_circle_bg = 2131231292;
    /**
     * The last run, from here to the end of the class, is 2131231295 to 2131231309, 15 fields for
     * 15 values. ws_switch_track_mtrl holds the largest value in the class.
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
    /**
     * The _14w to _18w fields equal 2131231290 plus the width number, for example 14 gives
     * 2131231304 and 18 gives 2131231308. That only holds inside this range: 13 would give
     * 2131231303, which is ws_switch_thumb_material_anim, and 19 would give 2131231309, which is
     * ws_switch_track_mtrl.
     */
    public static final int ws_switch_thumb_mtrl_14w = 2131231304;
    public static final int ws_switch_thumb_mtrl_15w = 2131231305;
    public static final int ws_switch_thumb_mtrl_16w = 2131231306;
    public static final int ws_switch_thumb_mtrl_17w = 2131231307;
    public static final int ws_switch_thumb_mtrl_18w = 2131231308;
    public static final int ws_switch_track_mtrl = 2131231309;
}
