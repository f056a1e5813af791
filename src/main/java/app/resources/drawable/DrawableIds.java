/*
 * Holds one int id per drawable name as public static final fields, which other code reads
 * directly as DrawableIds.name. Most fields are given their value inline, so they are compile-time
 * constants that javac copies into each class that reads them. Seven fields are blank finals whose
 * values are set in the static initializer at the end, so readers fetch those from the field at
 * run time, after the class has been initialized. Across all fields the ids strictly increase in
 * declaration order, so no two names share an id.
 */
package app.resources.drawable;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
  /**
   * Fields are listed in ascending id order from 2131230830. The run from here to
   * abc_spinner_textfield_background_material uses consecutive values, 2131230830 through
   * 2131230891, one per field.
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
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230883;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230884;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230885;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230886;
  public static final int abc_seekbar_thumb_material = 2131230887;
  public static final int abc_seekbar_tick_mark_material = 2131230888;
  public static final int abc_seekbar_track_material = 2131230889;
  public static final int abc_spinner_mtrl_am_alpha = 2131230890;
  public static final int abc_spinner_textfield_background_material = 2131230891;
  /**
   * Ids are not contiguous: this one jumps from 2131230891 to 2131230894, so no id may be derived
   * by adding an offset to another field's value.
   */
  public static final int abc_switch_thumb_material = 2131230894;
  public static final int abc_switch_track_mtrl_alpha = 2131230895;
  public static final int abc_tab_indicator_material = 2131230896;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230897;
  public static final int abc_text_cursor_material = 2131230898;
  /**
   * More gaps follow, for example 2131230898 to 2131230900 here and 2131230901 to 2131230903 on
   * the next handle pair. Position in this list says nothing about the numeric distance between
   * two ids.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230900;
  public static final int abc_text_select_handle_left_mtrl_light = 2131230901;
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230903;
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230904;
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230906;
  public static final int abc_text_select_handle_right_mtrl_light = 2131230907;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230908;
  public static final int abc_textfield_default_mtrl_alpha = 2131230909;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230910;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230911;
  public static final int abc_textfield_search_material = 2131230912;
  public static final int abc_vector_test = 2131230913;
  public static final int avd_hide_password = 2131230917;
  public static final int avd_show_password = 2131230918;
  public static final int btn_checkbox_checked_mtrl = 2131230940;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230941;
  public static final int btn_checkbox_unchecked_mtrl = 2131230942;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230943;
  public static final int btn_radio_off_mtrl = 2131230944;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230945;
  public static final int btn_radio_on_mtrl = 2131230946;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230947;
  public static final int design_fab_background = 2131230984;
  public static final int design_ic_visibility = 2131230985;
  public static final int design_ic_visibility_off = 2131230986;
  /**
   * Declared without a value, so this is a blank final rather than a constant expression. It
   * cannot appear as a switch case label or an annotation value, and every read goes through the
   * field. The static block below sets it to 2131230987, between design_ic_visibility_off
   * (2131230986) and design_snackbar_background (2131230988), which keeps the ascending order.
   */
  public static final int design_password_eye;
  public static final int design_snackbar_background = 2131230988;
  /**
   * Large jump from 2131230988 to 2131231083, then another skip to 2131231085 on the next field.
   */
  public static final int ic_clock_black_24dp = 2131231083;
  public static final int ic_keyboard_black_24dp = 2131231085;
  public static final int ic_mtrl_checked_circle = 2131231086;
  public static final int ic_mtrl_chip_checked_black = 2131231087;
  public static final int ic_mtrl_chip_checked_circle = 2131231088;
  public static final int ic_mtrl_chip_close_circle = 2131231089;
  public static final int material_cursor_drawable = 2131231103;
  /**
   * Blank final like design_password_eye. The static block assigns 2131231104, the slot between
   * material_cursor_drawable (2131231103) and material_ic_clear_black_24dp (2131231105).
   */
  public static final int material_ic_calendar_black_24dp;
  public static final int material_ic_clear_black_24dp = 2131231105;
  /**
   * Blank final, assigned 2131231106 in the static block, between 2131231105 above and 2131231107
   * below.
   */
  public static final int material_ic_edit_black_24dp;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231107;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231108;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231109;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231110;
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231111;
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231112;
  public static final int mtrl_dialog_background = 2131231117;
  /**
   * This field and the next are both blank finals. The static block sets them to 2131231118 and
   * 2131231119, directly before mtrl_ic_arrow_drop_up at 2131231120.
   */
  public static final int mtrl_dropdown_arrow;
  public static final int mtrl_ic_arrow_drop_down;
  public static final int mtrl_ic_arrow_drop_up = 2131231120;
  /**
   * Blank final, assigned 2131231121 in the static block, filling the single step between
   * mtrl_ic_arrow_drop_up (2131231120) and mtrl_ic_error (2131231122).
   */
  public static final int mtrl_ic_cancel;
  public static final int mtrl_ic_error = 2131231122;
  public static final int mtrl_navigation_bar_item_background = 2131231123;
  public static final int mtrl_popupmenu_background = 2131231124;
  public static final int mtrl_popupmenu_background_dark = 2131231125;
  public static final int mtrl_tabs_default_indicator = 2131231126;
  /**
   * Blank final, assigned 2131231127 in the static block, between mtrl_tabs_default_indicator
   * (2131231126) and notification_action_background (2131231128).
   */
  public static final int navigation_empty_icon;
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
   * Jumps from 2131231139 to 2131231268. The last two fields follow at 2131231273 and 2131231274.
   */
  public static final int test_custom_background = 2131231268;
  public static final int tooltip_frame_dark = 2131231273;
  public static final int tooltip_frame_light = 2131231274;

  static {
    // Each blank final above must be assigned exactly once here, or javac rejects the class. These
    // assignments run once during class initialization, which happens before another class's first
    // read of any of these fields completes, so outside readers never see the default 0.
    design_password_eye = 2131230987;
    material_ic_calendar_black_24dp = 2131231104;
    material_ic_edit_black_24dp = 2131231106;
    mtrl_dropdown_arrow = 2131231118;
    mtrl_ic_arrow_drop_down = 2131231119;
    mtrl_ic_cancel = 2131231121;
    // With this line all seven blank finals hold values. No other code in the class writes to any
    // field, so every id stays fixed after initialization.
    navigation_empty_icon = 2131231127;
  }
}
