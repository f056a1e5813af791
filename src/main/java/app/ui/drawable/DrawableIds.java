/*
 * Gives each of a set of fixed int identifiers a name, so other code can refer to a constant
 * instead of a bare literal. Every field is a public static final int, and the class has no other
 * state or behaviour; nothing here reads, checks or combines the values. Values rise with each
 * declaration, except for the last field, mostly by one at a time, with gaps between some groups,
 * and no two fields share a value. All fields but the last are compile-time constants, which the
 * Java compiler copies into any class that reads them; the last is set in a static initializer and
 * is read at run time.
 */
package app.ui.drawable;

/**
 * Declared final so it cannot be subclassed; every member is static, so callers go through the
 * class name and need no instance.
 */
public final class DrawableIds {
    /**
     * Each compile-time constant is stored as a literal in the bytecode of every class that reads
     * it, so after a value here is edited, all classes that use it must be recompiled or they keep
     * the old number. This first run climbs by exactly one per field, from 2131230830 up to
     * 2131230913 for abc_vector_test.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230830;
    public static final int abc_action_bar_item_background_material = 2131230831;
    public static final int abc_btn_borderless_material = 2131230832;
    public static final int abc_btn_check_material = 2131230833;
    public static final int abc_btn_check_material_anim = 2131230834;
    /**
     * Names that differ only in a numeric suffix, such as _000 and _015, are separate constants
     * with consecutive values (2131230835 and 2131230836); in this class the suffix is just part
     * of the name and has no arithmetic meaning.
     */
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
    /**
     * The identifiers are plain ints, so the type system cannot stop a caller from passing one
     * where an unrelated int is expected; the only contract this class offers is that each name
     * maps to exactly this value.
     */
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
     * The value jumps from 2131230913 on the line above to 2131230940 here, a step of 27 that
     * leaves 26 values with no name in this class, so one identifier should not be computed by
     * adding an offset to another across such a gap.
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
     * Another gap: 2131230947 for btn_radio_on_to_off_mtrl_animation is followed by 2131231128, so
     * the 180 values between them have no name here.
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
    /**
     * Ends the run that began at 2131231128 with notification_action_background; the next field
     * starts 17 higher, at 2131231156.
     */
    public static final int notify_panel_notification_icon_bg = 2131231139;
    /**
     * From here to seslw_btn_small_check_on_off the values are consecutive, 2131231156 through
     * 2131231203, one per field for 48 fields.
     */
    public static final int seslw_alert_dialog_button_bar_background = 2131231156;
    public static final int seslw_bottom_left_round = 2131231157;
    public static final int seslw_bottom_right_round = 2131231158;
    public static final int seslw_btn_bottom = 2131231159;
    public static final int seslw_btn_bottom_background = 2131231160;
    public static final int seslw_btn_buttonbar_shape = 2131231161;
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
    /**
     * 2131231204 is skipped, so this field takes 2131231205 rather than continuing the run
     * directly.
     */
    public static final int seslw_contained_button_bar_divider = 2131231205;
    public static final int seslw_control_background = 2131231206;
    public static final int seslw_control_small_background = 2131231207;
    public static final int seslw_delete_btn_buttonbar_shape = 2131231208;
    /**
     * Several names come in pairs ending in _dark and _light; each member of a pair is its own
     * constant with its own value, here 2131231213 and 2131231214, and nothing in this class
     * chooses between them.
     */
    public static final int seslw_go_to_top_dark = 2131231213;
    public static final int seslw_go_to_top_light = 2131231214;
    public static final int seslw_ic_basic_bottom_button_ic_add = 2131231215;
    public static final int seslw_ic_basic_bottom_button_ic_cancel = 2131231216;
    public static final int seslw_ic_basic_bottom_button_ic_delete = 2131231217;
    public static final int seslw_ic_basic_bottom_button_ic_done = 2131231218;
    public static final int seslw_ic_basic_bottom_button_ic_edit = 2131231219;
    public static final int seslw_ic_basic_bottom_button_ic_settings = 2131231220;
    /**
     * The value 2131231221 falls between seslw_ic_basic_bottom_button_ic_settings at 2131231220
     * and this field at 2131231222. The static initializer at the end of the class gives that
     * value to seslw_indicator_dot, so the numbering stays unbroken even though that field is
     * declared out of order.
     */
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
    /**
     * Values 2131231233 and 2131231234 are skipped before this run, which climbs one per field up
     * to seslw_switch_track_selector at 2131231249.
     */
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
    /**
     * Three values, 2131231250 through 2131231252, are skipped here; this field and the next two
     * then run consecutively to 2131231255.
     */
    public static final int seslw_top_left_round = 2131231253;
    public static final int seslw_top_right_round = 2131231254;
    public static final int seslw_vector_drawable_progress = 2131231255;
    /**
     * Sits alone at 2131231269, 14 above seslw_vector_drawable_progress; near the end of the class
     * the gaps are wider than the one-step runs before them.
     */
    public static final int test_level_drawable = 2131231269;
    /**
     * Follows a gap of three values after test_level_drawable; this field and tooltip_frame_light
     * take 2131231273 and 2131231274, the largest values in the class.
     */
    public static final int tooltip_frame_dark = 2131231273;
    public static final int tooltip_frame_light = 2131231274;
    /**
     * Declared as a blank final and given its value only in the static block below, so unlike
     * every other field it is not a compile-time constant. Readers fetch it from this class at run
     * time instead of inlining it, and it cannot be used as a switch case label or anywhere else
     * that requires a constant expression.
     */
    public static final int seslw_indicator_dot;

    static {
        // Java requires this block to assign the blank final exactly once; it runs when the class
        // is initialized, and code in other classes that reads the field triggers that
        // initialization first, so such code sees 2131231221 and not the default 0.
        seslw_indicator_dot = 2131231221;
    }
}
