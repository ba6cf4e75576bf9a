/*
 * Supplies integer ids for drawable resources as named compile-time constants, so other code can
 * refer to each drawable by field name instead of by a raw number. The class has no behaviour and
 * holds no mutable state: every member is a static final int, apart from a private constructor.
 * Callers pass these values to whatever resource lookup they use; the class only provides the
 * numbers. Because each field is a constant expression, Java copies its value into any class that
 * reads it when that class is compiled, so editing a value here does not reach already compiled
 * callers until they are rebuilt.
 */
package com.hihonor.immersionbar;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated; it
 * acts purely as a namespace for the drawable id constants below.
 */
public final class R$drawable {
    /**
     * Fields run in alphabetical order of name, and their values rise strictly with that order,
     * for example abc_ab_share_pack_mtrl_alpha at 0x7f08000f is followed by 0x7f080010. Every
     * value in the class therefore differs from every other, and each begins with 0x7f08. Since
     * they are distinct constant expressions, they can serve as case labels in one switch
     * statement without a duplicate-label compile error.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000f;
    public static final int abc_action_bar_item_background_material = 0x7f080010;
    public static final int abc_btn_borderless_material = 0x7f080011;
    public static final int abc_btn_check_material = 0x7f080012;
    public static final int abc_btn_check_material_anim = 0x7f080013;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080014;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080015;
    public static final int abc_btn_colored_material = 0x7f080016;
    public static final int abc_btn_default_mtrl_shape = 0x7f080017;
    public static final int abc_btn_radio_material = 0x7f080018;
    public static final int abc_btn_radio_material_anim = 0x7f080019;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08001a;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001b;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001c;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001d;
    public static final int abc_cab_background_internal_bg = 0x7f08001e;
    public static final int abc_cab_background_top_material = 0x7f08001f;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080020;
    public static final int abc_control_background_material = 0x7f080021;
    public static final int abc_dialog_material_background = 0x7f080022;
    public static final int abc_edit_text_material = 0x7f080023;
    public static final int abc_ic_ab_back_material = 0x7f080024;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080025;
    public static final int abc_ic_clear_material = 0x7f080026;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080027;
    public static final int abc_ic_go_search_api_material = 0x7f080028;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080029;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08002a;
    public static final int abc_ic_menu_overflow_material = 0x7f08002b;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002c;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002d;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002e;
    public static final int abc_ic_search_api_material = 0x7f08002f;
    public static final int abc_ic_voice_search_api_material = 0x7f080030;
    public static final int abc_item_background_holo_dark = 0x7f080031;
    public static final int abc_item_background_holo_light = 0x7f080032;
    public static final int abc_list_divider_material = 0x7f080033;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080034;
    public static final int abc_list_focused_holo = 0x7f080035;
    public static final int abc_list_longpressed_holo = 0x7f080036;
    public static final int abc_list_pressed_holo_dark = 0x7f080037;
    public static final int abc_list_pressed_holo_light = 0x7f080038;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080039;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08003a;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08003b;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003c;
    public static final int abc_list_selector_holo_dark = 0x7f08003d;
    public static final int abc_list_selector_holo_light = 0x7f08003e;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003f;
    public static final int abc_popup_background_mtrl_mult = 0x7f080040;
    public static final int abc_ratingbar_indicator_material = 0x7f080041;
    public static final int abc_ratingbar_material = 0x7f080042;
    public static final int abc_ratingbar_small_material = 0x7f080043;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080044;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080045;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080046;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080047;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080048;
    public static final int abc_seekbar_thumb_material = 0x7f080049;
    public static final int abc_seekbar_tick_mark_material = 0x7f08004a;
    public static final int abc_seekbar_track_material = 0x7f08004b;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004c;
    public static final int abc_spinner_textfield_background_material = 0x7f08004d;
    public static final int abc_star_black_48dp = 0x7f08004e;
    public static final int abc_star_half_black_48dp = 0x7f08004f;
    public static final int abc_switch_thumb_material = 0x7f080050;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080051;
    public static final int abc_tab_indicator_material = 0x7f080052;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080053;
    public static final int abc_text_cursor_material = 0x7f080054;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080055;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080056;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080057;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080058;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080059;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005a;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005b;
    public static final int abc_textfield_search_material = 0x7f08005c;
    public static final int abc_vector_test = 0x7f08005d;
    /**
     * The sequence jumps here from 0x7f08005d to 0x7f080067, and similar gaps recur below, so the
     * ids are not contiguous. Code must not derive one drawable id from another by adding an
     * offset, or loop over a numeric range expecting to meet only these entries.
     */
    public static final int avd_hide_password = 0x7f080067;
    public static final int avd_show_password = 0x7f080068;
    /**
     * Within the btn_ group, adjacency is not guaranteed either: the first four values run
     * 0x7f08007f to 0x7f080082, and the next one jumps to 0x7f080086.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08007f;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080080;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080081;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080082;
    public static final int btn_radio_off_mtrl = 0x7f080086;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080087;
    public static final int btn_radio_on_mtrl = 0x7f080088;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080089;
    /**
     * The design_ entries form one consecutive run, 0x7f080133 through 0x7f080137, but they sit
     * far above the btn_ group that precedes them.
     */
    public static final int design_fab_background = 0x7f080133;
    public static final int design_ic_visibility = 0x7f080134;
    public static final int design_ic_visibility_off = 0x7f080135;
    public static final int design_password_eye = 0x7f080136;
    public static final int design_snackbar_background = 0x7f080137;
    /**
     * Only the last four ic_ entries, 0x7f0805fc to 0x7f0805ff, are consecutive; the first two,
     * 0x7f0805cc and 0x7f0805f0, are separated from each other and from that run.
     */
    public static final int ic_clock_black_24dp = 0x7f0805cc;
    public static final int ic_keyboard_black_24dp = 0x7f0805f0;
    public static final int ic_mtrl_checked_circle = 0x7f0805fc;
    public static final int ic_mtrl_chip_checked_black = 0x7f0805fd;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0805fe;
    public static final int ic_mtrl_chip_close_circle = 0x7f0805ff;
    /**
     * The material_ entries run without a break from 0x7f080b70 to 0x7f080b79. Adjacency inside a
     * run like this follows from the listed values, not from any rule the class enforces.
     */
    public static final int material_cursor_drawable = 0x7f080b70;
    public static final int material_ic_calendar_black_24dp = 0x7f080b71;
    public static final int material_ic_clear_black_24dp = 0x7f080b72;
    public static final int material_ic_edit_black_24dp = 0x7f080b73;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080b74;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080b75;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080b76;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080b77;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080b78;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080b79;
    /**
     * The mtrl_ entries are consecutive from 0x7f080b88 to 0x7f080b8f, but
     * mtrl_tabs_default_indicator skips 0x7f080b90 and takes 0x7f080b91. Code that relies on the
     * group being gap-free would therefore mishandle that last field.
     */
    public static final int mtrl_dialog_background = 0x7f080b88;
    public static final int mtrl_dropdown_arrow = 0x7f080b89;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080b8a;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080b8b;
    public static final int mtrl_ic_cancel = 0x7f080b8c;
    public static final int mtrl_ic_error = 0x7f080b8d;
    public static final int mtrl_navigation_bar_item_background = 0x7f080b8e;
    public static final int mtrl_popupmenu_background = 0x7f080b8f;
    public static final int mtrl_tabs_default_indicator = 0x7f080b91;
    public static final int navigation_empty_icon = 0x7f080b92;
    /**
     * From here through notify_panel_notification_icon_bg, the values run without a gap from
     * 0x7f080b97 to 0x7f080ba2, even though the final name does not share the notification_
     * prefix.
     */
    public static final int notification_action_background = 0x7f080b97;
    public static final int notification_bg = 0x7f080b98;
    public static final int notification_bg_low = 0x7f080b99;
    public static final int notification_bg_low_normal = 0x7f080b9a;
    public static final int notification_bg_low_pressed = 0x7f080b9b;
    public static final int notification_bg_normal = 0x7f080b9c;
    public static final int notification_bg_normal_pressed = 0x7f080b9d;
    public static final int notification_icon_background = 0x7f080b9e;
    public static final int notification_template_icon_bg = 0x7f080b9f;
    public static final int notification_template_icon_low_bg = 0x7f080ba0;
    public static final int notification_tile_bg = 0x7f080ba1;
    public static final int notify_panel_notification_icon_bg = 0x7f080ba2;
    /**
     * This field and the two tooltip_ fields after it hold the highest values in the class,
     * 0x7f080bfb, 0x7f080c06 and 0x7f080c07, with gaps between the first two.
     */
    public static final int test_custom_background = 0x7f080bfb;
    public static final int tooltip_frame_dark = 0x7f080c06;
    public static final int tooltip_frame_light = 0x7f080c07;

    /**
     * Private and empty, so no code outside the class can create an instance. Since every field is
     * static, an instance would have no state of its own to hold.
     */
    private R$drawable() {
    }
}
