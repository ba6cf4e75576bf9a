package com.hihonor.id;

/**
 * Maps color resource names to the integer IDs in the app's resource table, so code can pass an ID
 * to a resource lookup instead of a name. Every field is a static final int set from a literal.
 * Java therefore copies the value into each class that reads it when that class is built. Changing
 * a value here without rebuilding those readers leaves them holding the old ID.
 */
public final class R$color {
    /**
     * An ID is laid out as 0xPPTTEEEE. Here 0x7f060a81 splits into package 0x7f, type 0x06 and
     * entry 0x0a81, which is 2689. Every field in this class shares the 0x7f06 prefix, so only the
     * low 16 bits tell them apart. The top byte 0x7f is below 0x80, so every value is a positive
     * int and signed comparisons keep the same order as the entry numbers.
     */
    public static final int magic_placeholder_inverse = 0x7f060a81;

    public static final int magic_placeholder_inverse_dark = 0x7f060a82;

    public static final int magic_placeholder_inverse_translucent = 0x7f060a83;

    public static final int magic_placeholder_translucent = 0x7f060a84;

    public static final int magic_popmenu_text_color = 0x7f060a85;

    /**
     * The variants of one color are not a fixed distance apart. magic_primary is 0x0a86, but
     * magic_primary_translucent is 0x0a8c, six entries on, because _dark, _inverse, _inverse_dark,
     * _inverse_translucent and _text_dark_disabled sort in between. A variant cannot be found by
     * adding an offset to a base ID; read each field by its name.
     */
    public static final int magic_primary = 0x7f060a86;

    public static final int magic_primary_dark = 0x7f060a87;

    public static final int magic_primary_inverse = 0x7f060a88;

    public static final int magic_primary_inverse_dark = 0x7f060a89;

    public static final int magic_primary_inverse_translucent = 0x7f060a8a;

    public static final int magic_primary_text_dark_disabled = 0x7f060a8b;

    public static final int magic_primary_translucent = 0x7f060a8c;

    public static final int magic_progressbar_loading_fill_color = 0x7f060a8d;

    public static final int magic_searchview_text_color = 0x7f060a8e;

    public static final int magic_searchview_text_color_dark = 0x7f060a8f;

    public static final int magic_searchview_text_hint_color = 0x7f060a90;

    public static final int magic_searchview_text_hint_color_dark = 0x7f060a91;

    public static final int magic_secondary_text_dark = 0x7f060a92;

    public static final int magic_secondary_text_dark_disabled = 0x7f060a93;

    public static final int magic_segmented_immersive_text_color = 0x7f060a94;

    public static final int magic_segmented_text_color = 0x7f060a95;

    public static final int magic_selector_button_default = 0x7f060a96;

    public static final int magic_selector_button_default_dark = 0x7f060a97;

    public static final int magic_selector_button_default_translucent = 0x7f060a98;

    public static final int magic_selector_color_primary = 0x7f060a99;

    public static final int magic_selector_color_primary_dark = 0x7f060a9a;

    public static final int magic_selector_color_primary_translucent = 0x7f060a9b;

    public static final int magic_selector_color_secondary = 0x7f060a9c;

    public static final int magic_selector_color_secondary_dark = 0x7f060a9d;

    public static final int magic_selector_color_secondary_translucent = 0x7f060a9e;

    public static final int magic_selector_color_tertiary = 0x7f060a9f;

    public static final int magic_selector_color_tertiary_dark = 0x7f060aa0;

    public static final int magic_selector_color_tertiary_translucent = 0x7f060aa1;

    public static final int magic_selector_control_normal = 0x7f060aa2;

    public static final int magic_selector_control_normal_dark = 0x7f060aa3;

    public static final int magic_selector_control_normal_translucent = 0x7f060aa4;

    public static final int magic_selector_text_color_highlight = 0x7f060aa5;

    public static final int magic_selector_text_color_highlight_dark = 0x7f060aa6;

    public static final int magic_selector_text_color_highlight_translucent = 0x7f060aa7;

    public static final int magic_selector_text_primary = 0x7f060aa8;

    public static final int magic_selector_text_primary_dark = 0x7f060aa9;

    public static final int magic_selector_text_primary_disable_only = 0x7f060aaa;

    public static final int magic_selector_text_primary_disable_only_dark = 0x7f060aab;

    public static final int magic_selector_text_primary_disable_only_translucent = 0x7f060aac;

    public static final int magic_selector_text_primary_inverse_disable_only = 0x7f060aad;

    public static final int magic_selector_text_primary_inverse_disable_only_dark = 0x7f060aae;

    public static final int magic_selector_text_primary_inverse_disable_only_translucent = 0x7f060aaf;

    public static final int magic_selector_text_primary_nodisable = 0x7f060ab0;

    public static final int magic_selector_text_primary_nodisable_dark = 0x7f060ab1;

    public static final int magic_selector_text_primary_nodisable_translucent = 0x7f060ab2;

    public static final int magic_selector_text_primary_translucent = 0x7f060ab3;

    public static final int magic_selector_text_secondary = 0x7f060ab4;

    public static final int magic_selector_text_secondary_dark = 0x7f060ab5;

    public static final int magic_selector_text_secondary_nodisable = 0x7f060ab6;

    public static final int magic_selector_text_secondary_nodisable_dark = 0x7f060ab7;

    public static final int magic_selector_text_secondary_nodisable_translucent = 0x7f060ab8;

    public static final int magic_selector_text_secondary_translucent = 0x7f060ab9;

    public static final int magic_selector_text_tertiary = 0x7f060aba;

    public static final int magic_selector_text_tertiary_dark = 0x7f060abb;

    public static final int magic_selector_text_tertiary_translucent = 0x7f060abc;

    public static final int magic_spinner_dropdown_item_default_dark = 0x7f060abd;

    public static final int magic_spinner_dropdown_item_default_emphasize = 0x7f060abe;

    public static final int magic_spinner_dropdown_item_disabled_dark = 0x7f060abf;

    public static final int magic_spinner_dropdown_item_disabled_emphasize = 0x7f060ac0;

    public static final int magic_spinner_dropdown_item_pressed_dark = 0x7f060ac1;

    public static final int magic_spinner_dropdown_item_pressed_emphasize = 0x7f060ac2;

    public static final int magic_spinner_item_default = 0x7f060ac3;

    public static final int magic_spinner_item_default_dark = 0x7f060ac4;

    public static final int magic_spinner_item_disabled = 0x7f060ac5;

    public static final int magic_spinner_item_disabled_dark = 0x7f060ac6;

    public static final int magic_spinner_item_pressed = 0x7f060ac7;

    public static final int magic_spinner_item_pressed_dark = 0x7f060ac8;

    public static final int magic_start_color = 0x7f060ac9;

    public static final int magic_start_color_dark = 0x7f060aca;

    public static final int magic_start_color_translucent = 0x7f060acb;

    public static final int magic_subtab_bg = 0x7f060acc;

    public static final int magic_subtab_bg_blur = 0x7f060acd;

    public static final int magic_subtab_bg_blur_dark = 0x7f060ace;

    public static final int magic_subtab_bg_blur_translucent = 0x7f060acf;

    public static final int magic_subtab_bg_dark = 0x7f060ad0;

    public static final int magic_subtab_bg_translucent = 0x7f060ad1;

    public static final int magic_subtab_line_on = 0x7f060ad2;

    public static final int magic_subtab_line_on_dark = 0x7f060ad3;

    public static final int magic_subtab_line_on_translucent = 0x7f060ad4;

    public static final int magic_subtab_text_off = 0x7f060ad5;

    public static final int magic_subtab_text_off_dark = 0x7f060ad6;

    public static final int magic_subtab_text_off_translucent = 0x7f060ad7;

    public static final int magic_subtab_text_on = 0x7f060ad8;

    public static final int magic_subtab_text_on_dark = 0x7f060ad9;

    public static final int magic_subtab_text_on_translucent = 0x7f060ada;

    public static final int magic_support_accent = 0x7f060adb;

    /**
     * The numeric suffix is part of the name and sorts as characters like the rest of it.
     */
    public static final int magic_support_accent_38 = 0x7f060adc;

    public static final int magic_support_appbar_title = 0x7f060add;

    public static final int magic_support_color_divider_horizontal = 0x7f060ade;

    public static final int magic_support_color_fg_inverse = 0x7f060adf;

    public static final int magic_support_color_support_bg = 0x7f060ae0;

    public static final int magic_support_color_tertiary = 0x7f060ae1;

    public static final int magic_support_color_text_primary = 0x7f060ae2;

    public static final int magic_support_color_text_secondary = 0x7f060ae3;

    public static final int magic_support_control_normal = 0x7f060ae4;

    public static final int magic_support_primary_inverse = 0x7f060ae5;

    public static final int magic_svg_icon_dark_default = 0x7f060ae6;

    public static final int magic_svg_icon_dark_disabled = 0x7f060ae7;

    public static final int magic_svg_icon_light_default = 0x7f060ae8;

    public static final int magic_svg_icon_light_disabled = 0x7f060ae9;

    public static final int magic_tab_title_off = 0x7f060aea;

    public static final int magic_tab_title_on = 0x7f060aeb;

    public static final int magic_text_alert_dialog_list_item_dark = 0x7f060aec;

    public static final int magic_text_dark = 0x7f060aed;

    public static final int magic_text_disabled = 0x7f060aee;

    public static final int magic_text_disabled_dark = 0x7f060aef;

    public static final int magic_text_disabled_translucent = 0x7f060af0;

    public static final int magic_text_highlight_inverse = 0x7f060af1;

    public static final int magic_text_highlight_inverse_dark = 0x7f060af2;

    public static final int magic_text_highlight_inverse_translucent = 0x7f060af3;

    public static final int magic_text_hint = 0x7f060af4;

    public static final int magic_text_hint_dark = 0x7f060af5;

    public static final int magic_text_hint_inverse = 0x7f060af6;

    public static final int magic_text_hint_inverse_dark = 0x7f060af7;

    public static final int magic_text_hint_inverse_translucent = 0x7f060af8;

    public static final int magic_text_hint_translucent = 0x7f060af9;

    public static final int magic_text_inverse_disable = 0x7f060afa;

    public static final int magic_text_inverse_disable_dark = 0x7f060afb;

    public static final int magic_text_inverse_disable_light = 0x7f060afc;

    public static final int magic_text_inverse_disable_translucent = 0x7f060afd;

    public static final int magic_text_light = 0x7f060afe;

    public static final int magic_text_primary = 0x7f060aff;

    public static final int magic_text_primary_dark = 0x7f060b00;

    public static final int magic_text_primary_inverse = 0x7f060b01;

    public static final int magic_text_primary_inverse_dark = 0x7f060b02;

    public static final int magic_text_primary_inverse_translucent = 0x7f060b03;

    public static final int magic_text_primary_translucent = 0x7f060b04;

    public static final int magic_text_secondary_inverse = 0x7f060b05;

    public static final int magic_text_secondary_inverse_dark = 0x7f060b06;

    public static final int magic_text_secondary_inverse_translucent = 0x7f060b07;

    public static final int magic_text_tertiary_inverse = 0x7f060b08;

    public static final int magic_text_tertiary_inverse_dark = 0x7f060b09;

    public static final int magic_text_tertiary_inverse_translucent = 0x7f060b0a;

    public static final int magic_text_title_color = 0x7f060b0b;

    public static final int magic_time_axis_info_default = 0x7f060b0c;

    public static final int magic_toast_bg = 0x7f060b0d;

    public static final int magic_toast_bg_dark = 0x7f060b0e;

    public static final int magic_toast_bg_translucent = 0x7f060b0f;

    public static final int magic_toolbar_bg = 0x7f060b10;

    public static final int magic_toolbar_bg_blur = 0x7f060b11;

    public static final int magic_toolbar_bg_blur_dark = 0x7f060b12;

    public static final int magic_toolbar_bg_blur_maskcolor = 0x7f060b13;

    public static final int magic_toolbar_bg_blur_translucent = 0x7f060b14;

    public static final int magic_toolbar_bg_dark = 0x7f060b15;

    public static final int magic_toolbar_bg_translucent = 0x7f060b16;

    public static final int magic_toolbar_icon = 0x7f060b17;

    public static final int magic_toolbar_icon_actived = 0x7f060b18;

    public static final int magic_toolbar_icon_actived_dark = 0x7f060b19;

    public static final int magic_toolbar_icon_actived_translucent = 0x7f060b1a;

    public static final int magic_toolbar_icon_dark = 0x7f060b1b;

    public static final int magic_toolbar_icon_pressed = 0x7f060b1c;

    public static final int magic_toolbar_icon_pressed_dark = 0x7f060b1d;

    public static final int magic_toolbar_icon_pressed_translucent = 0x7f060b1e;

    public static final int magic_toolbar_icon_translucent = 0x7f060b1f;

    public static final int magic_toolbar_text = 0x7f060b20;

    public static final int magic_toolbar_text_actived = 0x7f060b21;

    public static final int magic_toolbar_text_actived_dark = 0x7f060b22;

    public static final int magic_toolbar_text_actived_translucent = 0x7f060b23;

    public static final int magic_toolbar_text_dark = 0x7f060b24;

    public static final int magic_toolbar_text_pressed = 0x7f060b25;

    public static final int magic_toolbar_text_pressed_dark = 0x7f060b26;

    public static final int magic_toolbar_text_pressed_translucent = 0x7f060b27;

    public static final int magic_toolbar_text_translucent = 0x7f060b28;

    public static final int magic_tooltips_text_actived = 0x7f060b29;

    public static final int magic_tooltips_text_actived_dark = 0x7f060b2a;

    public static final int magic_white = 0x7f060b2b;

    public static final int magic_white_bg = 0x7f060b2c;

    public static final int magic_white_dialog_bg = 0x7f060b2d;

    /**
     * The magicui_ names come after every magic_ name because '_' (0x5F) sorts before 'u' (0x75)
     * in character order. This applies even though magic_white_dialog_bg would come later
     * alphabetically if the underscore were ignored.
     */
    public static final int magicui_hovered_color = 0x7f060b2e;

    public static final int magicui_hovered_color_2 = 0x7f060b2f;

    public static final int magicui_hovered_color_dark = 0x7f060b30;

    public static final int magicui_hovered_color_dark_2 = 0x7f060b31;

    public static final int magicui_hovered_color_translucent = 0x7f060b32;

    public static final int magicui_hovered_color_translucent_2 = 0x7f060b33;

    public static final int mask_image_view_color = 0x7f060b34;

    public static final int material_blue_grey_800 = 0x7f060b35;

    public static final int material_blue_grey_900 = 0x7f060b36;

    public static final int material_blue_grey_950 = 0x7f060b37;

    public static final int material_cursor_color = 0x7f060b38;

    public static final int material_deep_teal_200 = 0x7f060b39;

    public static final int material_deep_teal_500 = 0x7f060b3a;

    public static final int material_divider_color = 0x7f060b3b;

    /**
     * Names are ordered by characters, not by the numbers they contain. neutral100 (0x0b3e)
     * therefore sits between neutral10 (0x0b3d) and neutral20 (0x0b3f). A loop that walks IDs from
     * neutral0 upward yields tones in the order 0, 10, 100, 20, 30 and so on. It does not yield
     * them in ascending numeric order.
     */
    public static final int material_dynamic_neutral0 = 0x7f060b3c;

    public static final int material_dynamic_neutral10 = 0x7f060b3d;

    public static final int material_dynamic_neutral100 = 0x7f060b3e;

    public static final int material_dynamic_neutral20 = 0x7f060b3f;

    public static final int material_dynamic_neutral30 = 0x7f060b40;

    public static final int material_dynamic_neutral40 = 0x7f060b41;

    public static final int material_dynamic_neutral50 = 0x7f060b42;

    public static final int material_dynamic_neutral60 = 0x7f060b43;

    public static final int material_dynamic_neutral70 = 0x7f060b44;

    public static final int material_dynamic_neutral80 = 0x7f060b45;

    public static final int material_dynamic_neutral90 = 0x7f060b46;

    public static final int material_dynamic_neutral95 = 0x7f060b47;

    public static final int material_dynamic_neutral99 = 0x7f060b48;

    /**
     * The neutral_variant group follows the whole neutral group because '_' (0x5F) sorts after
     * every digit. Its tones are ordered as characters too, with variant100 at 0x0b4b between
     * variant10 and variant20.
     */
    public static final int material_dynamic_neutral_variant0 = 0x7f060b49;

    public static final int material_dynamic_neutral_variant10 = 0x7f060b4a;

    public static final int material_dynamic_neutral_variant100 = 0x7f060b4b;

    public static final int material_dynamic_neutral_variant20 = 0x7f060b4c;

    public static final int material_dynamic_neutral_variant30 = 0x7f060b4d;

    public static final int material_dynamic_neutral_variant40 = 0x7f060b4e;

    public static final int material_dynamic_neutral_variant50 = 0x7f060b4f;

    public static final int material_dynamic_neutral_variant60 = 0x7f060b50;

    public static final int material_dynamic_neutral_variant70 = 0x7f060b51;

    public static final int material_dynamic_neutral_variant80 = 0x7f060b52;

    public static final int material_dynamic_neutral_variant90 = 0x7f060b53;

    public static final int material_dynamic_neutral_variant95 = 0x7f060b54;

    public static final int material_dynamic_neutral_variant99 = 0x7f060b55;

    /**
     * The primary, secondary and tertiary tone groups each take 13 consecutive entries in the same
     * character order as the neutral groups. Each starts 13 IDs after the one before: 0x0b56,
     * 0x0b63, 0x0b70. That spacing only holds while each group keeps exactly these 13 names.
     */
    public static final int material_dynamic_primary0 = 0x7f060b56;

    public static final int material_dynamic_primary10 = 0x7f060b57;

    public static final int material_dynamic_primary100 = 0x7f060b58;

    public static final int material_dynamic_primary20 = 0x7f060b59;

    public static final int material_dynamic_primary30 = 0x7f060b5a;

    public static final int material_dynamic_primary40 = 0x7f060b5b;

    public static final int material_dynamic_primary50 = 0x7f060b5c;

    public static final int material_dynamic_primary60 = 0x7f060b5d;

    public static final int material_dynamic_primary70 = 0x7f060b5e;

    public static final int material_dynamic_primary80 = 0x7f060b5f;

    public static final int material_dynamic_primary90 = 0x7f060b60;

    public static final int material_dynamic_primary95 = 0x7f060b61;

    public static final int material_dynamic_primary99 = 0x7f060b62;

    public static final int material_dynamic_secondary0 = 0x7f060b63;

    public static final int material_dynamic_secondary10 = 0x7f060b64;

    public static final int material_dynamic_secondary100 = 0x7f060b65;

    public static final int material_dynamic_secondary20 = 0x7f060b66;

    public static final int material_dynamic_secondary30 = 0x7f060b67;

    public static final int material_dynamic_secondary40 = 0x7f060b68;

    public static final int material_dynamic_secondary50 = 0x7f060b69;

    public static final int material_dynamic_secondary60 = 0x7f060b6a;

    public static final int material_dynamic_secondary70 = 0x7f060b6b;

    public static final int material_dynamic_secondary80 = 0x7f060b6c;

    public static final int material_dynamic_secondary90 = 0x7f060b6d;

    public static final int material_dynamic_secondary95 = 0x7f060b6e;

    public static final int material_dynamic_secondary99 = 0x7f060b6f;

    public static final int material_dynamic_tertiary0 = 0x7f060b70;

    public static final int material_dynamic_tertiary10 = 0x7f060b71;

    public static final int material_dynamic_tertiary100 = 0x7f060b72;

    public static final int material_dynamic_tertiary20 = 0x7f060b73;

    public static final int material_dynamic_tertiary30 = 0x7f060b74;

    public static final int material_dynamic_tertiary40 = 0x7f060b75;

    public static final int material_dynamic_tertiary50 = 0x7f060b76;

    public static final int material_dynamic_tertiary60 = 0x7f060b77;

    public static final int material_dynamic_tertiary70 = 0x7f060b78;

    public static final int material_dynamic_tertiary80 = 0x7f060b79;

    public static final int material_dynamic_tertiary90 = 0x7f060b7a;

    public static final int material_dynamic_tertiary95 = 0x7f060b7b;

    public static final int material_dynamic_tertiary99 = 0x7f060b7c;

    /**
     * Character order puts material_grey_50 (0x0b7f) after material_grey_300 (0x0b7e), since '5'
     * sorts after '3'. The grey IDs do not rise with the shade number.
     */
    public static final int material_grey_100 = 0x7f060b7d;

    public static final int material_grey_300 = 0x7f060b7e;

    public static final int material_grey_50 = 0x7f060b7f;

    public static final int material_grey_600 = 0x7f060b80;

    public static final int material_grey_800 = 0x7f060b81;

    public static final int material_grey_850 = 0x7f060b82;

    public static final int material_grey_900 = 0x7f060b83;

    /**
     * The four harmonized error names sort as error, error_container, on_error,
     * on_error_container. Each name containing "on_" follows the plain name because 'e' sorts
     * before 'o'.
     */
    public static final int material_harmonized_color_error = 0x7f060b84;

    public static final int material_harmonized_color_error_container = 0x7f060b85;

    public static final int material_harmonized_color_on_error = 0x7f060b86;

    public static final int material_harmonized_color_on_error_container = 0x7f060b87;

    public static final int material_on_background_disabled = 0x7f060b88;

    public static final int material_on_background_emphasis_high_type = 0x7f060b89;

    public static final int material_on_background_emphasis_medium = 0x7f060b8a;

    public static final int material_on_primary_disabled = 0x7f060b8b;

    public static final int material_on_primary_emphasis_high_type = 0x7f060b8c;

    public static final int material_on_primary_emphasis_medium = 0x7f060b8d;

    public static final int material_on_surface_disabled = 0x7f060b8e;

    public static final int material_on_surface_emphasis_high_type = 0x7f060b8f;

    public static final int material_on_surface_emphasis_medium = 0x7f060b90;

    public static final int material_on_surface_stroke = 0x7f060b91;

    public static final int material_slider_active_tick_marks_color = 0x7f060b92;

    public static final int material_slider_active_track_color = 0x7f060b93;

    public static final int material_slider_halo_color = 0x7f060b94;

    public static final int material_slider_inactive_tick_marks_color = 0x7f060b95;

    public static final int material_slider_inactive_track_color = 0x7f060b96;

    public static final int material_slider_thumb_color = 0x7f060b97;

    public static final int material_timepicker_button_background = 0x7f060b98;

    public static final int material_timepicker_button_stroke = 0x7f060b99;

    public static final int material_timepicker_clock_text_color = 0x7f060b9a;

    public static final int material_timepicker_clockface = 0x7f060b9b;

    public static final int material_timepicker_modebutton_tint = 0x7f060b9c;

    /**
     * mc_trans_white follows every material_ name because 'c' sorts after 'a' at the second
     * character. The menuitem_, module_ and mtrl_ names then follow in the same character order.
     */
    public static final int mc_trans_white = 0x7f060b9d;

    /**
     * In each menuitem block the plain, _disabled and _pressed forms appear in that order. Within
     * one group, the checked forms come before the unchecked ones, and the non-dark forms come
     * before the dark ones.
     */
    public static final int menuitem_default_checkedcolor = 0x7f060b9e;

    public static final int menuitem_default_checkedcolor_disabled = 0x7f060b9f;

    public static final int menuitem_default_checkedcolor_pressed = 0x7f060ba0;

    public static final int menuitem_default_dark_checkedcolor = 0x7f060ba1;

    public static final int menuitem_default_dark_checkedcolor_disabled = 0x7f060ba2;

    public static final int menuitem_default_dark_checkedcolor_pressed = 0x7f060ba3;

    public static final int menuitem_default_dark_uncheckedcolor = 0x7f060ba4;

    public static final int menuitem_default_dark_uncheckedcolor_disabled = 0x7f060ba5;

    public static final int menuitem_default_dark_uncheckedcolor_pressed = 0x7f060ba6;

    public static final int menuitem_default_uncheckedcolor = 0x7f060ba7;

    public static final int menuitem_default_uncheckedcolor_disabled = 0x7f060ba8;

    public static final int menuitem_default_uncheckedcolor_pressed = 0x7f060ba9;

    public static final int module_base_label_text_color_normal = 0x7f060baa;

    public static final int module_base_list_divider_color = 0x7f060bab;

    /**
     * The mtrl_ names are the last in this class because 't' sorts after 'o' in module_.
     */
    public static final int mtrl_btn_bg_color_selector = 0x7f060bac;

    public static final int mtrl_btn_ripple_color = 0x7f060bad;

    public static final int mtrl_btn_stroke_color_selector = 0x7f060bae;

    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060baf;

    public static final int mtrl_btn_text_btn_ripple_color = 0x7f060bb0;

    public static final int mtrl_btn_text_color_disabled = 0x7f060bb1;

    public static final int mtrl_btn_text_color_selector = 0x7f060bb2;

    public static final int mtrl_btn_transparent_bg_color = 0x7f060bb3;

    public static final int mtrl_calendar_item_stroke_color = 0x7f060bb4;

    public static final int mtrl_calendar_selected_range = 0x7f060bb5;

    public static final int mtrl_card_view_foreground = 0x7f060bb6;

    public static final int mtrl_card_view_ripple = 0x7f060bb7;

    public static final int mtrl_chip_background_color = 0x7f060bb8;

    public static final int mtrl_chip_close_icon_tint = 0x7f060bb9;

    public static final int mtrl_chip_surface_color = 0x7f060bba;

    public static final int mtrl_chip_text_color = 0x7f060bbb;

    public static final int mtrl_choice_chip_background_color = 0x7f060bbc;

    public static final int mtrl_choice_chip_ripple_color = 0x7f060bbd;

    public static final int mtrl_choice_chip_text_color = 0x7f060bbe;

    public static final int mtrl_error = 0x7f060bbf;

    public static final int mtrl_fab_bg_color_selector = 0x7f060bc0;

    public static final int mtrl_fab_icon_text_color_selector = 0x7f060bc1;

    public static final int mtrl_fab_ripple_color = 0x7f060bc2;

    public static final int mtrl_filled_background_color = 0x7f060bc3;

    public static final int mtrl_filled_icon_tint = 0x7f060bc4;

    public static final int mtrl_filled_stroke_color = 0x7f060bc5;

    public static final int mtrl_indicator_text_color = 0x7f060bc6;

    public static final int mtrl_navigation_bar_colored_item_tint = 0x7f060bc7;

    public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f060bc8;

    public static final int mtrl_navigation_bar_item_tint = 0x7f060bc9;

    public static final int mtrl_navigation_bar_ripple_color = 0x7f060bca;

    public static final int mtrl_navigation_item_background_color = 0x7f060bcb;

    public static final int mtrl_navigation_item_icon_tint = 0x7f060bcc;

    public static final int mtrl_navigation_item_text_color = 0x7f060bcd;

    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060bce;

    public static final int mtrl_on_surface_ripple_color = 0x7f060bcf;

    public static final int mtrl_outlined_icon_tint = 0x7f060bd0;

    public static final int mtrl_outlined_stroke_color = 0x7f060bd1;

    /**
     * This is the last field, entry 0x0bd2, which is 3026. The entries run without a gap from 2689
     * to 3026, which is 3026 − 2689 + 1 = 338 IDs, the same as the number of fields here. The
     * names are strictly sorted with IDs rising by one. A color name added in the middle of that
     * order would therefore shift the ID of every name after it. Any ID kept outside the running
     * app, for example in saved settings, could then refer to a different color after such a
     * change.
     */
    public static final int mtrl_popupmenu_overlay_color = 0x7f060bd2;
}
