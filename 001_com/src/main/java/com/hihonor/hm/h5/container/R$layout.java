/*
 * Maps each layout name to a fixed int identifier that Android layout APIs such as
 * Activity.setContentView(int) and LayoutInflater.inflate(int, ViewGroup) accept, and holds no
 * state or behavior beyond these constants. Each field is a static final int set from a literal,
 * so javac copies the value into every class that reads it. A changed number here therefore
 * reaches already-compiled callers only after they are rebuilt as well.
 */
package com.hihonor.hm.h5.container;

/**
 * Marked final so it cannot be subclassed; with the private constructor below, it is used only
 * through its static fields and never as an object.
 */
public final class R$layout {
    /**
     * Names appear in alphabetical order and the values rise with them, starting at 2131492876.
     * Because every field is a compile-time constant, each can serve directly as a case label in a
     * switch over a layout id.
     */
    public static final int abc_action_bar_title_item = 2131492876;
    public static final int abc_action_bar_up_container = 2131492877;
    public static final int abc_action_menu_item_layout = 2131492878;
    public static final int abc_action_menu_layout = 2131492879;
    public static final int abc_action_mode_bar = 2131492880;
    public static final int abc_action_mode_close_item_material = 2131492881;
    public static final int abc_activity_chooser_view = 2131492882;
    public static final int abc_activity_chooser_view_list_item = 2131492883;
    public static final int abc_alert_dialog_button_bar_material = 2131492884;
    public static final int abc_alert_dialog_material = 2131492885;
    public static final int abc_alert_dialog_title_material = 2131492886;
    public static final int abc_cascading_menu_item_layout = 2131492887;
    public static final int abc_dialog_title_material = 2131492888;
    public static final int abc_expanded_menu_layout = 2131492889;
    public static final int abc_list_menu_item_checkbox = 2131492890;
    public static final int abc_list_menu_item_icon = 2131492891;
    public static final int abc_list_menu_item_layout = 2131492892;
    public static final int abc_list_menu_item_radio = 2131492893;
    public static final int abc_popup_menu_header_item_layout = 2131492894;
    public static final int abc_popup_menu_item_layout = 2131492895;
    public static final int abc_screen_content_include = 2131492896;
    public static final int abc_screen_simple = 2131492897;
    public static final int abc_screen_simple_overlay_action_mode = 2131492898;
    public static final int abc_screen_toolbar = 2131492899;
    public static final int abc_search_dropdown_item_icons_2line = 2131492900;
    public static final int abc_search_view = 2131492901;
    public static final int abc_select_dialog_material = 2131492902;
    public static final int abc_tooltip = 2131492903;
    /**
     * Values jump here from the last abc_ entry, 2131492903, to 2131493243. The distance between
     * neighbors is not fixed, so one layout's id can never be found by adding an offset to
     * another's.
     */
    public static final int container_loading_layout = 2131493243;
    public static final int container_title_view_layout = 2131493244;
    public static final int container_web_activity = 2131493245;
    public static final int container_webview_layout = 2131493246;
    public static final int container_webview_nonet_layout = 2131493247;
    /**
     * A second jump follows: container_webview_nonet_layout is 2131493247 and this entry is
     * 2131493327, 80 higher, so the container_ run is followed by a gap just as it is preceded by
     * one.
     */
    public static final int custom_dialog = 2131493327;
    public static final int design_bottom_navigation_item = 2131493331;
    public static final int design_bottom_sheet_dialog = 2131493332;
    public static final int design_layout_snackbar = 2131493333;
    public static final int design_layout_snackbar_include = 2131493334;
    public static final int design_layout_tab_icon = 2131493335;
    public static final int design_layout_tab_text = 2131493336;
    public static final int design_menu_item_action_area = 2131493337;
    public static final int design_navigation_item = 2131493338;
    public static final int design_navigation_item_header = 2131493339;
    public static final int design_navigation_item_separator = 2131493340;
    public static final int design_navigation_item_subheader = 2131493341;
    public static final int design_navigation_menu = 2131493342;
    public static final int design_navigation_menu_item = 2131493343;
    public static final int design_text_input_end_icon = 2131493344;
    public static final int design_text_input_start_icon = 2131493345;
    /**
     * The values are contiguous within a group, for example material_chip_input_combo through
     * material_timepicker_textinput_display run from 2131494035 to 2131494048 without a skip, but
     * they break between groups.
     */
    public static final int material_chip_input_combo = 2131494035;
    public static final int material_clock_display = 2131494036;
    public static final int material_clock_display_divider = 2131494037;
    public static final int material_clock_period_toggle = 2131494038;
    public static final int material_clock_period_toggle_land = 2131494039;
    public static final int material_clockface_textview = 2131494040;
    public static final int material_clockface_view = 2131494041;
    public static final int material_radial_view_group = 2131494042;
    public static final int material_textinput_timepicker = 2131494043;
    public static final int material_time_chip = 2131494044;
    public static final int material_time_input = 2131494045;
    public static final int material_timepicker = 2131494046;
    public static final int material_timepicker_dialog = 2131494047;
    public static final int material_timepicker_textinput_display = 2131494048;
    /**
     * This entry resumes at 2131494056, eight above material_timepicker_textinput_display at
     * 2131494048, and the next step, to mtrl_calendar_day at 2131494063, skips 2131494062 as well.
     */
    public static final int mtrl_alert_dialog = 2131494056;
    public static final int mtrl_alert_dialog_actions = 2131494057;
    public static final int mtrl_alert_dialog_title = 2131494058;
    public static final int mtrl_alert_select_dialog_item = 2131494059;
    public static final int mtrl_alert_select_dialog_multichoice = 2131494060;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131494061;
    public static final int mtrl_calendar_day = 2131494063;
    public static final int mtrl_calendar_day_of_week = 2131494064;
    public static final int mtrl_calendar_days_of_week = 2131494065;
    public static final int mtrl_calendar_horizontal = 2131494066;
    public static final int mtrl_calendar_month = 2131494067;
    public static final int mtrl_calendar_month_labeled = 2131494068;
    public static final int mtrl_calendar_month_navigation = 2131494069;
    public static final int mtrl_calendar_months = 2131494070;
    public static final int mtrl_calendar_vertical = 2131494071;
    public static final int mtrl_calendar_year = 2131494072;
    public static final int mtrl_layout_snackbar = 2131494073;
    public static final int mtrl_layout_snackbar_include = 2131494074;
    public static final int mtrl_navigation_rail_item = 2131494075;
    public static final int mtrl_picker_actions = 2131494076;
    public static final int mtrl_picker_dialog = 2131494077;
    public static final int mtrl_picker_fullscreen = 2131494078;
    public static final int mtrl_picker_header_dialog = 2131494079;
    public static final int mtrl_picker_header_fullscreen = 2131494080;
    public static final int mtrl_picker_header_selection_text = 2131494081;
    public static final int mtrl_picker_header_title_text = 2131494082;
    public static final int mtrl_picker_header_toggle = 2131494083;
    public static final int mtrl_picker_text_input_date = 2131494084;
    public static final int mtrl_picker_text_input_date_range = 2131494085;
    public static final int notification_action = 2131494092;
    public static final int notification_action_tombstone = 2131494093;
    public static final int notification_media_action = 2131494094;
    public static final int notification_media_cancel_action = 2131494095;
    public static final int notification_template_big_media = 2131494096;
    public static final int notification_template_big_media_custom = 2131494097;
    public static final int notification_template_big_media_narrow = 2131494098;
    public static final int notification_template_big_media_narrow_custom = 2131494099;
    public static final int notification_template_custom_big = 2131494100;
    public static final int notification_template_icon_group = 2131494101;
    public static final int notification_template_lines_media = 2131494102;
    public static final int notification_template_media = 2131494103;
    public static final int notification_template_media_custom = 2131494104;
    public static final int notification_template_part_chronometer = 2131494105;
    public static final int notification_template_part_time = 2131494106;
    public static final int select_dialog_item_material = 2131494167;
    public static final int select_dialog_multichoice_material = 2131494168;
    public static final int select_dialog_singlechoice_material = 2131494169;
    public static final int support_simple_spinner_dropdown_item = 2131494197;
    public static final int test_action_chip = 2131494198;
    public static final int test_chip_zero_corner_radius = 2131494199;
    public static final int test_design_checkbox = 2131494200;
    public static final int test_design_radiobutton = 2131494201;
    /**
     * test_design_radiobutton is 2131494201 and this entry is 2131494203. The value 2131494202
     * belongs to no field, so a reverse lookup from an int to a name in this class can miss even
     * for values inside its range.
     */
    public static final int test_navigation_bar_item_layout = 2131494203;
    public static final int test_reflow_chipgroup = 2131494204;
    public static final int test_toolbar = 2131494205;
    public static final int test_toolbar_custom_background = 2131494206;
    public static final int test_toolbar_elevation = 2131494207;
    public static final int test_toolbar_surface = 2131494208;
    public static final int text_view_with_line_height_from_appearance = 2131494210;
    public static final int text_view_with_line_height_from_layout = 2131494211;
    public static final int text_view_with_line_height_from_style = 2131494212;
    public static final int text_view_with_theme_line_height = 2131494213;
    /**
     * This is the last and largest value, 2131494214. Because of the gaps above, a range test such
     * as id >= 2131492876 && id <= 2131494214 does not prove that an int matches one of these
     * fields.
     */
    public static final int text_view_without_line_height = 2131494214;

    /**
     * The constructor is private and empty, so no code outside the class can create an instance,
     * and nothing inside the class creates one.
     */
    private R$layout() {
    }
}
