/*
 * A name-to-int table of 165 constants whose values all share the upper half 0x7f0e and whose
 * lower halves cover 0x0000 through 0x00a4 with each offset used once, so no two names share a
 * value. The fields are compile-time constants, so Java copies their values into every class that
 * reads them, and a changed value takes effect there only after those classes are recompiled.
 * Being constant expressions, they can also serve as switch case labels, where a duplicate value
 * would stop compilation. Entries are listed in ascending value order except the first two.
 */
package app.resource.drawable;

/**
 * Declared final so it cannot be subclassed; every member is static, so the values are read
 * through the class name and no instance is needed.
 */
public final class LayoutIds
{
    /**
     * Listed first but numerically out of place: 0x7f0e001c falls between abc_tooltip at
     * 0x7f0e001b and color_chip_layout at 0x7f0e001d, filling the only gap in that stretch of the
     * table.
     */
    public static final int candidate_item = 0x7f0e001c;
    /**
     * Also out of place: 0x7f0e0079 (offset 121) sits between select_dialog_singlechoice_material
     * at 0x78 and seslw_alert_dialog_bottom_button_bar_material at 0x7a; counting both of these
     * first two entries, every offset from 0 to 164 appears exactly once.
     */
    public static final int selection_item = 0x7f0e0079;
    /**
     * From here the remaining entries rise by one per line, starting at offset 0; the abc_ run
     * takes offsets 0x00 to 0x1b, which is 28 consecutive values.
     */
    public static final int abc_action_bar_title_item = 0x7f0e0000;
    public static final int abc_action_bar_up_container = 0x7f0e0001;
    public static final int abc_action_menu_item_layout = 0x7f0e0002;
    public static final int abc_action_menu_layout = 0x7f0e0003;
    public static final int abc_action_mode_bar = 0x7f0e0004;
    public static final int abc_action_mode_close_item_material = 0x7f0e0005;
    public static final int abc_activity_chooser_view = 0x7f0e0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0e0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0e0008;
    public static final int abc_alert_dialog_material = 0x7f0e0009;
    public static final int abc_alert_dialog_title_material = 0x7f0e000a;
    public static final int abc_cascading_menu_item_layout = 0x7f0e000b;
    public static final int abc_dialog_title_material = 0x7f0e000c;
    public static final int abc_expanded_menu_layout = 0x7f0e000d;
    public static final int abc_list_menu_item_checkbox = 0x7f0e000e;
    public static final int abc_list_menu_item_icon = 0x7f0e000f;
    public static final int abc_list_menu_item_layout = 0x7f0e0010;
    public static final int abc_list_menu_item_radio = 0x7f0e0011;
    public static final int abc_popup_menu_header_item_layout = 0x7f0e0012;
    public static final int abc_popup_menu_item_layout = 0x7f0e0013;
    public static final int abc_screen_content_include = 0x7f0e0014;
    public static final int abc_screen_simple = 0x7f0e0015;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0e0016;
    public static final int abc_screen_toolbar = 0x7f0e0017;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0e0018;
    public static final int abc_search_view = 0x7f0e0019;
    public static final int abc_select_dialog_material = 0x7f0e001a;
    public static final int abc_tooltip = 0x7f0e001b;
    /**
     * The sequence resumes at 0x1d because 0x1c is already taken by candidate_item above; reusing
     * 0x1c here would give two names the same value.
     */
    public static final int color_chip_layout = 0x7f0e001d;
    public static final int config_activity_main = 0x7f0e001e;
    public static final int custom_dialog = 0x7f0e001f;
    /**
     * The design_ entries occupy 0x20 to 0x2e, 15 values, right after custom_dialog at 0x1f.
     */
    public static final int design_bottom_navigation_item = 0x7f0e0020;
    public static final int design_bottom_sheet_dialog = 0x7f0e0021;
    public static final int design_layout_snackbar = 0x7f0e0022;
    public static final int design_layout_snackbar_include = 0x7f0e0023;
    public static final int design_layout_tab_icon = 0x7f0e0024;
    public static final int design_layout_tab_text = 0x7f0e0025;
    public static final int design_menu_item_action_area = 0x7f0e0026;
    public static final int design_navigation_item = 0x7f0e0027;
    public static final int design_navigation_item_header = 0x7f0e0028;
    public static final int design_navigation_item_separator = 0x7f0e0029;
    public static final int design_navigation_item_subheader = 0x7f0e002a;
    public static final int design_navigation_menu = 0x7f0e002b;
    public static final int design_navigation_menu_item = 0x7f0e002c;
    public static final int design_text_input_end_icon = 0x7f0e002d;
    public static final int design_text_input_start_icon = 0x7f0e002e;
    /**
     * expand_button, image_frame and keyboard_input_activity take 0x2f, 0x30 and 0x31, bridging
     * the design_ and material_ blocks.
     */
    public static final int expand_button = 0x7f0e002f;
    public static final int image_frame = 0x7f0e0030;
    public static final int keyboard_input_activity = 0x7f0e0031;
    /**
     * The material_ entries run from 0x32 to 0x3f, 14 values, so the mtrl_ block that follows
     * starts at 0x40.
     */
    public static final int material_chip_input_combo = 0x7f0e0032;
    public static final int material_clock_display = 0x7f0e0033;
    public static final int material_clock_display_divider = 0x7f0e0034;
    public static final int material_clock_period_toggle = 0x7f0e0035;
    public static final int material_clock_period_toggle_land = 0x7f0e0036;
    public static final int material_clockface_textview = 0x7f0e0037;
    public static final int material_clockface_view = 0x7f0e0038;
    public static final int material_radial_view_group = 0x7f0e0039;
    public static final int material_textinput_timepicker = 0x7f0e003a;
    public static final int material_time_chip = 0x7f0e003b;
    public static final int material_time_input = 0x7f0e003c;
    public static final int material_timepicker = 0x7f0e003d;
    public static final int material_timepicker_dialog = 0x7f0e003e;
    public static final int material_timepicker_textinput_display = 0x7f0e003f;
    /**
     * The mtrl_ entries span 0x40 to 0x5c, 29 values; for example mtrl_calendar_day is 0x46,
     * offset 70 in decimal.
     */
    public static final int mtrl_alert_dialog = 0x7f0e0040;
    public static final int mtrl_alert_dialog_actions = 0x7f0e0041;
    public static final int mtrl_alert_dialog_title = 0x7f0e0042;
    public static final int mtrl_alert_select_dialog_item = 0x7f0e0043;
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0e0044;
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0e0045;
    public static final int mtrl_calendar_day = 0x7f0e0046;
    public static final int mtrl_calendar_day_of_week = 0x7f0e0047;
    public static final int mtrl_calendar_days_of_week = 0x7f0e0048;
    public static final int mtrl_calendar_horizontal = 0x7f0e0049;
    public static final int mtrl_calendar_month = 0x7f0e004a;
    public static final int mtrl_calendar_month_labeled = 0x7f0e004b;
    public static final int mtrl_calendar_month_navigation = 0x7f0e004c;
    public static final int mtrl_calendar_months = 0x7f0e004d;
    public static final int mtrl_calendar_vertical = 0x7f0e004e;
    public static final int mtrl_calendar_year = 0x7f0e004f;
    public static final int mtrl_layout_snackbar = 0x7f0e0050;
    public static final int mtrl_layout_snackbar_include = 0x7f0e0051;
    public static final int mtrl_navigation_rail_item = 0x7f0e0052;
    public static final int mtrl_picker_actions = 0x7f0e0053;
    public static final int mtrl_picker_dialog = 0x7f0e0054;
    public static final int mtrl_picker_fullscreen = 0x7f0e0055;
    public static final int mtrl_picker_header_dialog = 0x7f0e0056;
    public static final int mtrl_picker_header_fullscreen = 0x7f0e0057;
    public static final int mtrl_picker_header_selection_text = 0x7f0e0058;
    public static final int mtrl_picker_header_title_text = 0x7f0e0059;
    public static final int mtrl_picker_header_toggle = 0x7f0e005a;
    public static final int mtrl_picker_text_input_date = 0x7f0e005b;
    public static final int mtrl_picker_text_input_date_range = 0x7f0e005c;
    /**
     * The notification_ entries take 0x5d to 0x62, and the permission_list_ entries take the next
     * three, 0x63 to 0x65.
     */
    public static final int notification_action = 0x7f0e005d;
    public static final int notification_action_tombstone = 0x7f0e005e;
    public static final int notification_template_custom_big = 0x7f0e005f;
    public static final int notification_template_icon_group = 0x7f0e0060;
    public static final int notification_template_part_chronometer = 0x7f0e0061;
    public static final int notification_template_part_time = 0x7f0e0062;
    public static final int permission_list_body = 0x7f0e0063;
    public static final int permission_list_dialog = 0x7f0e0064;
    public static final int permission_list_item = 0x7f0e0065;
    /**
     * The preference_ entries cover 0x66 to 0x75, 16 values, followed by three select_dialog_
     * entries at 0x76 to 0x78.
     */
    public static final int preference = 0x7f0e0066;
    public static final int preference_category = 0x7f0e0067;
    public static final int preference_category_material = 0x7f0e0068;
    public static final int preference_dialog_edittext = 0x7f0e0069;
    public static final int preference_dropdown = 0x7f0e006a;
    public static final int preference_dropdown_material = 0x7f0e006b;
    public static final int preference_information = 0x7f0e006c;
    public static final int preference_information_material = 0x7f0e006d;
    public static final int preference_list_fragment = 0x7f0e006e;
    public static final int preference_material = 0x7f0e006f;
    public static final int preference_recyclerview = 0x7f0e0070;
    public static final int preference_widget_checkbox = 0x7f0e0071;
    public static final int preference_widget_seekbar = 0x7f0e0072;
    public static final int preference_widget_seekbar_material = 0x7f0e0073;
    public static final int preference_widget_switch = 0x7f0e0074;
    public static final int preference_widget_switch_compat = 0x7f0e0075;
    public static final int select_dialog_item_material = 0x7f0e0076;
    public static final int select_dialog_multichoice_material = 0x7f0e0077;
    public static final int select_dialog_singlechoice_material = 0x7f0e0078;
    /**
     * The run skips 0x79, held by selection_item at the top, and continues at 0x7a; the seslw_
     * entries span 0x7a to 0x82, 9 values.
     */
    public static final int seslw_alert_dialog_bottom_button_bar_material = 0x7f0e007a;
    public static final int seslw_alert_dialog_button_bar_material = 0x7f0e007b;
    public static final int seslw_alert_dialog_material = 0x7f0e007c;
    public static final int seslw_alert_dialog_single_button_bar_material = 0x7f0e007d;
    public static final int seslw_alert_dialog_single_button_material = 0x7f0e007e;
    public static final int seslw_alert_dialog_title_material = 0x7f0e007f;
    public static final int seslw_indicator_layout = 0x7f0e0080;
    public static final int seslw_ws_overlay_confirmation_text = 0x7f0e0081;
    public static final int seslw_ws_overlay_confirmation_text_icon = 0x7f0e0082;
    /**
     * obtalia_fragment is 0x83, between the seslw_ block and support_simple_spinner_dropdown_item
     * at 0x84.
     */
    public static final int obtalia_fragment = 0x7f0e0083;
    public static final int support_simple_spinner_dropdown_item = 0x7f0e0084;
    /**
     * The test_ entries take 0x85 to 0x8e, 10 values, and the text_view_ entries after them take
     * 0x8f to 0x93.
     */
    public static final int test_action_chip = 0x7f0e0085;
    public static final int test_chip_zero_corner_radius = 0x7f0e0086;
    public static final int test_design_checkbox = 0x7f0e0087;
    public static final int test_design_radiobutton = 0x7f0e0088;
    public static final int test_navigation_bar_item_layout = 0x7f0e0089;
    public static final int test_reflow_chipgroup = 0x7f0e008a;
    public static final int test_toolbar = 0x7f0e008b;
    public static final int test_toolbar_custom_background = 0x7f0e008c;
    public static final int test_toolbar_elevation = 0x7f0e008d;
    public static final int test_toolbar_surface = 0x7f0e008e;
    public static final int text_view_with_line_height_from_appearance = 0x7f0e008f;
    public static final int text_view_with_line_height_from_layout = 0x7f0e0090;
    public static final int text_view_with_line_height_from_style = 0x7f0e0091;
    public static final int text_view_with_theme_line_height = 0x7f0e0092;
    public static final int text_view_without_line_height = 0x7f0e0093;
    public static final int tutorial_layout = 0x7f0e0094;
    /**
     * The ws_ entries fill 0x95 to 0xa4, the last 16 values, right after tutorial_layout at 0x94.
     */
    public static final int ws_action_drawer_item_view = 0x7f0e0095;
    public static final int ws_action_drawer_peek_view = 0x7f0e0096;
    public static final int ws_action_drawer_title_view = 0x7f0e0097;
    public static final int ws_navigation_drawer_item_view = 0x7f0e0098;
    public static final int ws_navigation_drawer_view = 0x7f0e0099;
    public static final int ws_overlay_confirmation = 0x7f0e009a;
    /**
     * The seven numbered entries rise in step with their numbers: item 1 is 0x9b and item 7 is
     * 0x9b + 6 = 0xa1.
     */
    public static final int ws_single_page_nav_drawer_1_item = 0x7f0e009b;
    public static final int ws_single_page_nav_drawer_2_item = 0x7f0e009c;
    public static final int ws_single_page_nav_drawer_3_item = 0x7f0e009d;
    public static final int ws_single_page_nav_drawer_4_item = 0x7f0e009e;
    public static final int ws_single_page_nav_drawer_5_item = 0x7f0e009f;
    public static final int ws_single_page_nav_drawer_6_item = 0x7f0e00a0;
    public static final int ws_single_page_nav_drawer_7_item = 0x7f0e00a1;
    public static final int ws_single_page_nav_drawer_peek_view = 0x7f0e00a2;
    public static final int ws_single_page_nav_drawer_text = 0x7f0e00a3;
    /**
     * Highest value in the table, offset 164; since offsets 0 through 164 are all taken, the first
     * offset in this block not used by any name here is 0xa5.
     */
    public static final int ws_wearable_drawer_view = 0x7f0e00a4;
}
