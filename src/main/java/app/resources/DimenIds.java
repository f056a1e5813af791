/*
 * Holds integer keys that name dimension entries in the app's Android resource table, one public
 * constant per entry, grouped by name prefix. A caller passes a key to a resource lookup to get
 * the real size, offset, text size or other value; the key is not a measurement itself. There is
 * no state and there are no methods, so callers need no call order. The values rise in step with
 * the names' character order and skip whole ranges, so an ID cannot be worked out from its
 * position or from its neighbours.
 */
package app.resources;

/** Resource IDs for Android dimensions. */
public final class DimenIds {

  /**
   * This is the lowest value in the file. Android resource IDs pack several parts into one int,
   * and every value here shares the upper 16 bits 0x7f07, so only the low 16 bits tell these
   * entries apart; here the low half is 0.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f070000;

  public static final int abc_action_bar_content_inset_with_nav = 0x7f070001;

  public static final int abc_action_bar_default_height_material = 0x7f070002;

  public static final int abc_action_bar_default_padding_end_material = 0x7f070003;

  public static final int abc_action_bar_default_padding_start_material = 0x7f070004;

  public static final int abc_action_bar_elevation_material = 0x7f070005;

  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070006;

  public static final int abc_action_bar_overflow_padding_end_material = 0x7f070007;

  public static final int abc_action_bar_overflow_padding_start_material = 0x7f070008;

  public static final int abc_action_bar_stacked_max_height = 0x7f070009;

  /**
   * Low half 0x000a is 10, one past abc_action_bar_stacked_max_height at 0x0009, because
   * stacked_tab sorts after stacked_max.
   */
  public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000a;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000b;

  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07000c;

  public static final int abc_action_button_min_height_material = 0x7f07000d;

  public static final int abc_action_button_min_width_material = 0x7f07000e;

  public static final int abc_action_button_min_width_overflow_material = 0x7f07000f;

  public static final int abc_alert_dialog_button_bar_height = 0x7f070010;

  public static final int abc_alert_dialog_button_dimen = 0x7f070011;

  public static final int abc_button_inset_horizontal_material = 0x7f070012;

  public static final int abc_button_inset_vertical_material = 0x7f070013;

  public static final int abc_button_padding_horizontal_material = 0x7f070014;

  public static final int abc_button_padding_vertical_material = 0x7f070015;

  public static final int abc_cascading_menus_min_smallest_width = 0x7f070016;

  public static final int abc_config_prefDialogWidth = 0x7f070017;

  public static final int abc_control_corner_material = 0x7f070018;

  public static final int abc_control_inset_material = 0x7f070019;

  public static final int abc_control_padding_material = 0x7f07001a;

  public static final int abc_dialog_corner_radius_material = 0x7f07001b;

  public static final int abc_dialog_fixed_height_major = 0x7f07001c;

  public static final int abc_dialog_fixed_height_minor = 0x7f07001d;

  public static final int abc_dialog_fixed_width_major = 0x7f07001e;

  public static final int abc_dialog_fixed_width_minor = 0x7f07001f;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070020;

  public static final int abc_dialog_list_padding_top_no_title = 0x7f070021;

  public static final int abc_dialog_min_width_major = 0x7f070022;

  public static final int abc_dialog_min_width_minor = 0x7f070023;

  public static final int abc_dialog_padding_material = 0x7f070024;

  public static final int abc_dialog_padding_top_material = 0x7f070025;

  public static final int abc_dialog_title_divider_material = 0x7f070026;

  /**
   * This entry and the next form a dark/light pair with adjacent IDs, 0x27 then 0x28, because
   * "dark" sorts before "light". Nothing in this class picks one for the current theme; the caller
   * must pass the right constant.
   */
  public static final int abc_disabled_alpha_material_dark = 0x7f070027;

  public static final int abc_disabled_alpha_material_light = 0x7f070028;

  public static final int abc_dropdownitem_icon_width = 0x7f070029;

  public static final int abc_dropdownitem_text_padding_left = 0x7f07002a;

  public static final int abc_dropdownitem_text_padding_right = 0x7f07002b;

  public static final int abc_edit_text_inset_bottom_material = 0x7f07002c;

  public static final int abc_edit_text_inset_horizontal_material = 0x7f07002d;

  public static final int abc_edit_text_inset_top_material = 0x7f07002e;

  public static final int abc_floating_window_z = 0x7f07002f;

  /**
   * The height entries go large (0x30), then plain material (0x31), then small (0x32). The order
   * comes from the names, since "large" < "material" < "small" in character order, and says
   * nothing about which height is bigger.
   */
  public static final int abc_list_item_height_large_material = 0x7f070030;

  public static final int abc_list_item_height_material = 0x7f070031;

  public static final int abc_list_item_height_small_material = 0x7f070032;

  public static final int abc_list_item_padding_horizontal_material = 0x7f070033;

  public static final int abc_panel_menu_list_width = 0x7f070034;

  public static final int abc_progress_bar_height_material = 0x7f070035;

  public static final int abc_search_view_preferred_height = 0x7f070036;

  public static final int abc_search_view_preferred_width = 0x7f070037;

  public static final int abc_seekbar_track_background_height_material = 0x7f070038;

  public static final int abc_seekbar_track_progress_height_material = 0x7f070039;

  public static final int abc_select_dialog_padding_start_material = 0x7f07003a;

  public static final int abc_star_big = 0x7f07003b;

  public static final int abc_star_medium = 0x7f07003c;

  public static final int abc_star_small = 0x7f07003d;

  public static final int abc_switch_padding = 0x7f07003e;

  public static final int abc_text_size_body_1_material = 0x7f07003f;

  public static final int abc_text_size_body_2_material = 0x7f070040;

  public static final int abc_text_size_button_material = 0x7f070041;

  public static final int abc_text_size_caption_material = 0x7f070042;

  public static final int abc_text_size_large_material = 0x7f070043;

  public static final int abc_text_size_medium_material = 0x7f070044;

  public static final int abc_text_size_menu_header_material = 0x7f070045;

  public static final int abc_text_size_menu_material = 0x7f070046;

  public static final int abc_text_size_small_material = 0x7f070047;

  public static final int abc_text_size_subtitle_material_toolbar = 0x7f070048;

  public static final int abc_text_size_title_material = 0x7f070049;

  /**
   * This is the last abc_ value at 0x4a in the low half. The next constant,
   * compat_button_inset_horizontal_material, is 0x5e, a jump of 0x14 (20). Code must not reach the
   * compat values by adding an offset to this one.
   */
  public static final int abc_text_size_title_material_toolbar = 0x7f07004a;

  public static final int compat_button_inset_horizontal_material = 0x7f07005e;

  public static final int compat_button_inset_vertical_material = 0x7f07005f;

  public static final int compat_button_padding_horizontal_material = 0x7f070060;

  public static final int compat_button_padding_vertical_material = 0x7f070061;

  public static final int compat_control_corner_material = 0x7f070062;

  public static final int compat_notification_large_icon_max_height = 0x7f070063;

  public static final int compat_notification_large_icon_max_width = 0x7f070064;

  /**
   * Low half 0xa6 follows compat_notification_large_icon_max_width at 0x64, a jump of 0x42 (66).
   * This is another range with no constant in this class.
   */
  public static final int disabled_alpha_material_dark = 0x7f0700a6;

  public static final int disabled_alpha_material_light = 0x7f0700a7;

  public static final int highlight_alpha_material_colored = 0x7f0700ab;

  public static final int highlight_alpha_material_dark = 0x7f0700ac;

  public static final int highlight_alpha_material_light = 0x7f0700ad;

  public static final int hint_alpha_material_dark = 0x7f0700ae;

  public static final int hint_alpha_material_light = 0x7f0700af;

  public static final int hint_pressed_alpha_material_dark = 0x7f0700b0;

  public static final int hint_pressed_alpha_material_light = 0x7f0700b1;

  /**
   * The notification group starts at 0x1ae, after hint_pressed_alpha_material_light at 0xb1, so
   * any ID in the range 0xb2 to 0x1ad has no name here.
   */
  public static final int notification_action_icon_size = 0x7f0701ae;

  public static final int notification_action_text_size = 0x7f0701af;

  public static final int notification_big_circle_margin = 0x7f0701b0;

  public static final int notification_content_margin_start = 0x7f0701b1;

  public static final int notification_large_icon_height = 0x7f0701b2;

  public static final int notification_large_icon_width = 0x7f0701b3;

  public static final int notification_main_column_padding_top = 0x7f0701b4;

  public static final int notification_media_narrow_margin = 0x7f0701b5;

  public static final int notification_right_icon_size = 0x7f0701b6;

  public static final int notification_right_side_padding_top = 0x7f0701b7;

  public static final int notification_small_icon_background_padding = 0x7f0701b8;

  public static final int notification_small_icon_size_as_large = 0x7f0701b9;

  public static final int notification_subtext_size = 0x7f0701ba;

  public static final int notification_top_pad = 0x7f0701bb;

  public static final int notification_top_pad_large_text = 0x7f0701bc;

  /**
   * The seslw_alert_dialog_buttonBar_ entries (0x1d0 to 0x1d4) come before the
   * seslw_alert_dialog_button_bar_ entries (0x1d5, 0x1d6). In character order 'B' (0x42) sorts
   * before '_' (0x5f). A case-insensitive sort would reverse the two runs, because 'b' (0x62)
   * sorts after '_'.
   */
  public static final int seslw_alert_dialog_buttonBar_bottom_margin = 0x7f0701d0;

  public static final int seslw_alert_dialog_buttonBar_button_height = 0x7f0701d1;

  public static final int seslw_alert_dialog_buttonBar_button_width = 0x7f0701d2;

  public static final int seslw_alert_dialog_buttonBar_margin = 0x7f0701d3;

  public static final int seslw_alert_dialog_buttonBar_top_padding = 0x7f0701d4;

  /**
   * buttonBar and button_bar are separate names with distinct IDs; one cannot be used in place of
   * the other, even where the names look alike.
   */
  public static final int seslw_alert_dialog_button_bar_height = 0x7f0701d5;

  public static final int seslw_alert_dialog_button_bar_width = 0x7f0701d6;

  public static final int seslw_alert_dialog_button_height = 0x7f0701d7;

  public static final int seslw_alert_dialog_button_padding = 0x7f0701d8;

  public static final int seslw_alert_dialog_content_padding = 0x7f0701d9;

  public static final int seslw_alert_dialog_content_panel_width = 0x7f0701da;

  public static final int seslw_alert_dialog_message_min_height = 0x7f0701db;

  public static final int seslw_alert_dialog_message_spacer_height = 0x7f0701dc;

  public static final int seslw_alert_dialog_message_text_size = 0x7f0701dd;

  public static final int seslw_alert_dialog_neutral_btn_bottom_margin = 0x7f0701de;

  public static final int seslw_alert_dialog_neutral_btn_top_padding = 0x7f0701df;

  public static final int seslw_alert_dialog_neutral_button_shape_radius = 0x7f0701e0;

  public static final int seslw_alert_dialog_single_button_padding = 0x7f0701e1;

  public static final int seslw_alert_dialog_title_max_width = 0x7f0701e2;

  public static final int seslw_alert_dialog_title_min_width = 0x7f0701e3;

  public static final int seslw_alert_dialog_title_text_size = 0x7f0701e4;

  /**
   * The low half goes from 0x1e4 to 0x1e7 here, skipping two values between the alert-dialog group
   * and the button group.
   */
  public static final int seslw_button_bottom_maxWidth = 0x7f0701e7;

  public static final int seslw_button_bottom_minWidth = 0x7f0701e8;

  /**
   * betweenContents sorts before betweenLists because 'C' < 'L'. Each padding pair keeps Bottom
   * before Top for the same reason: 'B' < 'T'.
   */
  public static final int seslw_button_contained_betweenContents_paddingBottom = 0x7f0701e9;

  public static final int seslw_button_contained_betweenContents_paddingTop = 0x7f0701ea;

  public static final int seslw_button_contained_betweenLists_paddingBottom = 0x7f0701eb;

  public static final int seslw_button_contained_betweenLists_paddingTop = 0x7f0701ec;

  public static final int seslw_button_contained_item_margin = 0x7f0701ed;

  public static final int seslw_button_contained_maxWidth = 0x7f0701ee;

  public static final int seslw_button_contained_minWidth = 0x7f0701ef;

  public static final int seslw_button_contained_pageBottom_paddingBottom = 0x7f0701f0;

  public static final int seslw_button_contained_pageBottom_paddingTop = 0x7f0701f1;

  public static final int seslw_button_corner_radius = 0x7f0701f2;

  public static final int seslw_button_height = 0x7f0701f3;

  public static final int seslw_button_indepth_drawablePadding = 0x7f0701f4;

  public static final int seslw_button_indepth_maxWidth = 0x7f0701f5;

  public static final int seslw_button_indepth_minHeight = 0x7f0701f6;

  public static final int seslw_button_indepth_selector_size = 0x7f0701f7;

  public static final int seslw_button_indepth_text_size = 0x7f0701f8;

  public static final int seslw_button_maxWidth = 0x7f0701f9;

  public static final int seslw_button_minWidth = 0x7f0701fa;

  public static final int seslw_button_padding_horizontal = 0x7f0701fb;

  public static final int seslw_button_padding_vertical = 0x7f0701fc;

  public static final int seslw_button_text_size = 0x7f0701fd;

  /**
   * The value jumps from 0x1fd (seslw_button_text_size) to 0x201, so the button group and the
   * dialog group do not touch.
   */
  public static final int seslw_dialog_min_width_major = 0x7f070201;

  public static final int seslw_dialog_min_width_minor = 0x7f070202;

  public static final int seslw_dialog_padding_top_material = 0x7f070203;

  public static final int seslw_disabled_color_alpha = 0x7f070204;

  /**
   * The value jumps from 0x204 to 0x20b, and the go_to_top pair fills 0x20b and 0x20c.
   */
  public static final int seslw_go_to_top_scrollable_view_gap = 0x7f07020b;

  public static final int seslw_go_to_top_scrollable_view_size = 0x7f07020c;

  /**
   * The list group starts at 0x220, after a jump from 0x20c of 0x14 (20).
   */
  public static final int seslw_list_divider_height = 0x7f070220;

  public static final int seslw_list_divider_inset = 0x7f070221;

  public static final int seslw_list_item_padding_horizontal = 0x7f070222;

  public static final int seslw_list_preferred_item_height = 0x7f070223;

  public static final int seslw_list_preferred_item_height_small = 0x7f070224;

  public static final int seslw_list_primary_text_size = 0x7f070225;

  public static final int seslw_list_secondary_text_size = 0x7f070226;

  public static final int seslw_list_subheader_min_height = 0x7f070227;

  public static final int seslw_list_subheader_padding_bottom = 0x7f070228;

  public static final int seslw_list_subheader_padding_top = 0x7f070229;

  public static final int seslw_list_subheader_text_size = 0x7f07022a;

  /**
   * The value skips 0x22b, going from 0x22a (seslw_list_subheader_text_size) to 0x22c.
   */
  public static final int seslw_pressed_color_alpha = 0x7f07022c;

  public static final int seslw_progress_circle_small_width = 0x7f07022d;

  public static final int seslw_progress_determinate_small_size = 0x7f07022e;

  public static final int seslw_progress_indeterminate_small_size = 0x7f07022f;

  /**
   * width and width_expand sit at adjacent values, 0x230 and 0x231, because a name sorts before
   * any longer name that starts with it.
   */
  public static final int seslw_progress_width = 0x7f070230;

  public static final int seslw_progress_width_expand = 0x7f070231;

  public static final int seslw_quick_controller_size = 0x7f070232;

  public static final int seslw_seekbar_width = 0x7f070233;

  public static final int seslw_seekbar_width_expand = 0x7f070234;

  public static final int seslw_seekbar_width_pressed = 0x7f070235;

  public static final int seslw_switch_divider_height = 0x7f070236;

  public static final int seslw_switch_width = 0x7f070237;

  /**
   * The text sizes are in name order, not size order: body_1, display_1 to display_4, headline,
   * large, medium, menu, small, subhead, title. A higher ID does not mean a larger text size.
   */
  public static final int seslw_text_size_body_1 = 0x7f070238;

  public static final int seslw_text_size_display_1 = 0x7f070239;

  public static final int seslw_text_size_display_2 = 0x7f07023a;

  public static final int seslw_text_size_display_3 = 0x7f07023b;

  public static final int seslw_text_size_display_4 = 0x7f07023c;

  public static final int seslw_text_size_headline = 0x7f07023d;

  public static final int seslw_text_size_large = 0x7f07023e;

  public static final int seslw_text_size_medium = 0x7f07023f;

  public static final int seslw_text_size_menu = 0x7f070240;

  public static final int seslw_text_size_small = 0x7f070241;

  public static final int seslw_text_size_subhead = 0x7f070242;

  public static final int seslw_text_size_title = 0x7f070243;

  /**
   * The tooltip group starts at 0x254, after seslw_text_size_title at 0x243, a jump of 0x11 (17).
   */
  public static final int tooltip_corner_radius = 0x7f070254;

  public static final int tooltip_horizontal_padding = 0x7f070255;

  public static final int tooltip_margin = 0x7f070256;

  public static final int tooltip_precise_anchor_extra_offset = 0x7f070257;

  public static final int tooltip_precise_anchor_threshold = 0x7f070258;

  public static final int tooltip_vertical_padding = 0x7f070259;

  public static final int tooltip_y_offset_non_touch = 0x7f07025a;

  /**
   * This is the highest value in the file, at 0x25b in the low half. A new or changed constant
   * must equal the ID the resource table gives that entry. If the number is unknown to the table,
   * the lookup throws Resources.NotFoundException. If the number belongs to another entry, the
   * lookup returns that other entry's value and no error is raised.
   */
  public static final int tooltip_y_offset_touch = 0x7f07025b;
}
