/*
 * Maps each string name to a fixed int identifier that Android text APIs such as
 * Context.getString(int), Resources.getString(int) and TextView.setText(int) accept. The text
 * itself is not stored here; it is looked up at runtime from the app's resources for the current
 * configuration, such as the locale. Every field is a compile-time constant, so each caller holds
 * its own copy of the number rather than a reference to the field.
 */
package com.hihonor.hm.h5.container;

/**
 * Declared final and given only a private constructor, the class cannot be extended or
 * instantiated and serves purely as a namespace for the constants.
 */
public final class R$string {
    /**
     * Names are in alphabetical order and the values ascend with them from 2131820904. The abc_
     * entries form one unbroken run up to 2131820930.
     */
    public static final int abc_action_bar_home_description = 2131820904;
    public static final int abc_action_bar_up_description = 2131820905;
    public static final int abc_action_menu_overflow_description = 2131820906;
    public static final int abc_action_mode_done = 2131820907;
    public static final int abc_activity_chooser_view_see_all = 2131820908;
    public static final int abc_activitychooserview_choose_application = 2131820909;
    public static final int abc_capital_off = 2131820910;
    public static final int abc_capital_on = 2131820911;
    public static final int abc_menu_alt_shortcut_label = 2131820912;
    public static final int abc_menu_ctrl_shortcut_label = 2131820913;
    public static final int abc_menu_delete_shortcut_label = 2131820914;
    public static final int abc_menu_enter_shortcut_label = 2131820915;
    public static final int abc_menu_function_shortcut_label = 2131820916;
    public static final int abc_menu_meta_shortcut_label = 2131820917;
    public static final int abc_menu_shift_shortcut_label = 2131820918;
    public static final int abc_menu_space_shortcut_label = 2131820919;
    public static final int abc_menu_sym_shortcut_label = 2131820920;
    public static final int abc_prepend_shortcut_label = 2131820921;
    public static final int abc_search_hint = 2131820922;
    public static final int abc_searchview_description_clear = 2131820923;
    public static final int abc_searchview_description_query = 2131820924;
    public static final int abc_searchview_description_search = 2131820925;
    public static final int abc_searchview_description_submit = 2131820926;
    public static final int abc_searchview_description_voice = 2131820927;
    public static final int abc_shareactionprovider_share_with = 2131820928;
    public static final int abc_shareactionprovider_share_with_application = 2131820929;
    public static final int abc_toolbar_collapse_description = 2131820930;
    /**
     * The sequence breaks here: abc_toolbar_collapse_description is 2131820930 and this entry is
     * 2131821028, 98 higher. Code must therefore treat each id as an opaque key and never derive
     * one id from a neighbor by arithmetic.
     */
    public static final int appbar_scrolling_view_behavior = 2131821028;
    /**
     * Only the identifier is kept here. Whatever text this name resolves to is read through
     * getString at runtime, so it can differ between resource configurations without any change to
     * this class.
     */
    public static final int base_url = 2131821043;
    public static final int bottom_sheet_behavior = 2131821050;
    public static final int bottomsheet_action_expand_halfway = 2131821051;
    public static final int character_counter_content_description = 2131821129;
    public static final int character_counter_overflowed_content_description = 2131821130;
    public static final int character_counter_pattern = 2131821131;
    public static final int chip_text = 2131821156;
    public static final int clear_text_end_icon_content_description = 2131821157;
    public static final int collect_url = 2131821170;
    public static final int error_icon_content_description = 2131821358;
    public static final int exposed_dropdown_menu_content_description = 2131821370;
    public static final int fab_transformation_scrim_behavior = 2131821371;
    public static final int fab_transformation_sheet_behavior = 2131821372;
    public static final int follow_refresh_failed = 2131821392;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821709;
    /**
     * Another wide gap appears here: hide_bottom_view_on_scroll_behavior is 2131821709 and this
     * entry is 2131823406, a difference of 1697. No field in this class holds any value in
     * between.
     */
    public static final int icon_content_description = 2131823406;
    public static final int item_view_role_description = 2131823603;
    public static final int magic_text_font_family_light = 2131823688;
    public static final int magic_text_font_family_medium = 2131823689;
    public static final int magic_text_font_family_regular = 2131823690;
    public static final int material_clock_display_divider = 2131823695;
    public static final int material_clock_toggle_content_description = 2131823696;
    public static final int material_hour_selection = 2131823697;
    public static final int material_hour_suffix = 2131823698;
    public static final int material_minute_selection = 2131823699;
    public static final int material_minute_suffix = 2131823700;
    /**
     * The five material_motion_easing_ names sit on consecutive values, 2131823701 through
     * 2131823705, because consecutive names within a group take consecutive numbers here.
     */
    public static final int material_motion_easing_accelerated = 2131823701;
    public static final int material_motion_easing_decelerated = 2131823702;
    public static final int material_motion_easing_emphasized = 2131823703;
    public static final int material_motion_easing_linear = 2131823704;
    public static final int material_motion_easing_standard = 2131823705;
    public static final int material_slider_range_end = 2131823706;
    public static final int material_slider_range_start = 2131823707;
    public static final int material_timepicker_am = 2131823708;
    public static final int material_timepicker_clock_mode_description = 2131823709;
    public static final int material_timepicker_hour = 2131823710;
    public static final int material_timepicker_minute = 2131823711;
    public static final int material_timepicker_pm = 2131823712;
    public static final int material_timepicker_select_time = 2131823713;
    public static final int material_timepicker_text_input_mode_description = 2131823714;
    public static final int mtrl_badge_numberless_content_description = 2131823779;
    public static final int mtrl_chip_close_icon_content_description = 2131823780;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131823781;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131823782;
    public static final int mtrl_picker_a11y_next_month = 2131823783;
    public static final int mtrl_picker_a11y_prev_month = 2131823784;
    public static final int mtrl_picker_announce_current_selection = 2131823785;
    public static final int mtrl_picker_cancel = 2131823786;
    public static final int mtrl_picker_confirm = 2131823787;
    public static final int mtrl_picker_date_header_selected = 2131823788;
    public static final int mtrl_picker_date_header_title = 2131823789;
    public static final int mtrl_picker_date_header_unselected = 2131823790;
    public static final int mtrl_picker_day_of_week_column_header = 2131823791;
    public static final int mtrl_picker_invalid_format = 2131823792;
    public static final int mtrl_picker_invalid_format_example = 2131823793;
    public static final int mtrl_picker_invalid_format_use = 2131823794;
    public static final int mtrl_picker_invalid_range = 2131823795;
    public static final int mtrl_picker_navigate_to_year_description = 2131823796;
    public static final int mtrl_picker_out_of_range = 2131823797;
    public static final int mtrl_picker_range_header_only_end_selected = 2131823798;
    public static final int mtrl_picker_range_header_only_start_selected = 2131823799;
    public static final int mtrl_picker_range_header_selected = 2131823800;
    public static final int mtrl_picker_range_header_title = 2131823801;
    public static final int mtrl_picker_range_header_unselected = 2131823802;
    public static final int mtrl_picker_save = 2131823803;
    public static final int mtrl_picker_text_input_date_hint = 2131823804;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131823805;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131823806;
    public static final int mtrl_picker_text_input_day_abbr = 2131823807;
    public static final int mtrl_picker_text_input_month_abbr = 2131823808;
    public static final int mtrl_picker_text_input_year_abbr = 2131823809;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131823810;
    public static final int mtrl_picker_toggle_to_day_selection = 2131823811;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131823812;
    public static final int mtrl_picker_toggle_to_year_selection = 2131823813;
    /**
     * Like every entry, this is a plain int; nothing in the class ties a string id to the layouts
     * or views that display it.
     */
    public static final int no_net_connect = 2131823834;
    public static final int password_toggle_content_description = 2131823938;
    public static final int path_password_eye = 2131823939;
    public static final int path_password_eye_mask_strike_through = 2131823940;
    public static final int path_password_eye_mask_visible = 2131823941;
    public static final int path_password_strike_through = 2131823942;
    public static final int search_menu_title = 2131824328;
    public static final int setting_network = 2131824361;
    public static final int status_bar_notification_info_overflow = 2131824383;
    /**
     * This is the last and largest value, 2131824750. Passing getString an int that names no
     * string in the running package's resources throws Resources.NotFoundException rather than
     * returning null.
     */
    public static final int web_view_title = 2131824750;

    /**
     * The constructor is private and has no body, so the class is never instantiated, from outside
     * or from within.
     */
    private R$string() {
    }
}
