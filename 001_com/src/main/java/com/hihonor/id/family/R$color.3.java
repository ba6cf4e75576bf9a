package com.hihonor.id.family;

/**
 * Holds the integer ids of the color resources as static final fields, and is final so it cannot
 * be subclassed. Each value is a resource id, not an ARGB color. To get the color, look the id up
 * through the platform's resource APIs, for example Resources.getColor or ContextCompat.getColor.
 * The field name always matches the name after "color:" in the trailing comment, so rename both
 * together or neither.
 */
public final class R$color {
    /**
     * These three fields have no initializer, so they are not compile-time constants. Java's
     * definite-assignment rules then require the static block below to assign each one exactly
     * once, and compilation fails if an assignment is dropped or repeated. Because they are not
     * constants, other classes read them when the code runs instead of copying the number in at
     * compile time. They also cannot be used as case labels in a switch statement.
     */
    public static final int magic_color_text_primary;  // color:magic_color_text_primary
    /**
     * Same rule as the field above: it is assigned only in the static block, and reading it from
     * another class first triggers initialization of this class.
     */
    public static final int magic_functional_blue;  // color:magic_functional_blue
    public static final int magic_functional_red;  // color:magic_functional_red
    /**
     * An initialized static final int like this is a compile-time constant, so javac copies its
     * value into every class that reads it. If the number changes here, classes compiled against
     * the old value keep using it until they are recompiled too. Worked example of the id layout:
     * 0x7f060ba5 splits into package byte 0x7f, type byte 0x06 (the same in every field of this
     * class) and entry 0x0ba5, which is 2981 in decimal.
     */
    public static final int menuitem_default_dark_uncheckedcolor_disabled = 0x7f060ba5;  // color:menuitem_default_dark_uncheckedcolor_disabled
    public static final int menuitem_default_dark_uncheckedcolor_pressed = 0x7f060ba6;  // color:menuitem_default_dark_uncheckedcolor_pressed
    public static final int menuitem_default_uncheckedcolor = 0x7f060ba7;  // color:menuitem_default_uncheckedcolor
    public static final int menuitem_default_uncheckedcolor_disabled = 0x7f060ba8;  // color:menuitem_default_uncheckedcolor_disabled
    public static final int menuitem_default_uncheckedcolor_pressed = 0x7f060ba9;  // color:menuitem_default_uncheckedcolor_pressed
    public static final int module_base_label_text_color_normal = 0x7f060baa;  // color:module_base_label_text_color_normal
    public static final int module_base_list_divider_color = 0x7f060bab;  // color:module_base_list_divider_color
    public static final int mtrl_btn_bg_color_selector = 0x7f060bac;  // color:mtrl_btn_bg_color_selector
    public static final int mtrl_btn_ripple_color = 0x7f060bad;  // color:mtrl_btn_ripple_color
    public static final int mtrl_btn_stroke_color_selector = 0x7f060bae;  // color:mtrl_btn_stroke_color_selector
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060baf;  // color:mtrl_btn_text_btn_bg_color_selector
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f060bb0;  // color:mtrl_btn_text_btn_ripple_color
    public static final int mtrl_btn_text_color_disabled = 0x7f060bb1;  // color:mtrl_btn_text_color_disabled
    public static final int mtrl_btn_text_color_selector = 0x7f060bb2;  // color:mtrl_btn_text_color_selector
    public static final int mtrl_btn_transparent_bg_color = 0x7f060bb3;  // color:mtrl_btn_transparent_bg_color
    public static final int mtrl_calendar_item_stroke_color = 0x7f060bb4;  // color:mtrl_calendar_item_stroke_color
    public static final int mtrl_calendar_selected_range = 0x7f060bb5;  // color:mtrl_calendar_selected_range
    public static final int mtrl_card_view_foreground = 0x7f060bb6;  // color:mtrl_card_view_foreground
    public static final int mtrl_card_view_ripple = 0x7f060bb7;  // color:mtrl_card_view_ripple
    public static final int mtrl_chip_background_color = 0x7f060bb8;  // color:mtrl_chip_background_color
    public static final int mtrl_chip_close_icon_tint = 0x7f060bb9;  // color:mtrl_chip_close_icon_tint
    public static final int mtrl_chip_surface_color = 0x7f060bba;  // color:mtrl_chip_surface_color
    public static final int mtrl_chip_text_color = 0x7f060bbb;  // color:mtrl_chip_text_color
    public static final int mtrl_choice_chip_background_color = 0x7f060bbc;  // color:mtrl_choice_chip_background_color
    public static final int mtrl_choice_chip_ripple_color = 0x7f060bbd;  // color:mtrl_choice_chip_ripple_color
    public static final int mtrl_choice_chip_text_color = 0x7f060bbe;  // color:mtrl_choice_chip_text_color
    public static final int mtrl_error = 0x7f060bbf;  // color:mtrl_error
    public static final int mtrl_fab_bg_color_selector = 0x7f060bc0;  // color:mtrl_fab_bg_color_selector
    public static final int mtrl_fab_icon_text_color_selector = 0x7f060bc1;  // color:mtrl_fab_icon_text_color_selector
    public static final int mtrl_fab_ripple_color = 0x7f060bc2;  // color:mtrl_fab_ripple_color
    public static final int mtrl_filled_background_color = 0x7f060bc3;  // color:mtrl_filled_background_color
    public static final int mtrl_filled_icon_tint = 0x7f060bc4;  // color:mtrl_filled_icon_tint
    public static final int mtrl_filled_stroke_color = 0x7f060bc5;  // color:mtrl_filled_stroke_color
    public static final int mtrl_indicator_text_color = 0x7f060bc6;  // color:mtrl_indicator_text_color
    public static final int mtrl_navigation_bar_colored_item_tint = 0x7f060bc7;  // color:mtrl_navigation_bar_colored_item_tint
    public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f060bc8;  // color:mtrl_navigation_bar_colored_ripple_color
    public static final int mtrl_navigation_bar_item_tint = 0x7f060bc9;  // color:mtrl_navigation_bar_item_tint
    public static final int mtrl_navigation_bar_ripple_color = 0x7f060bca;  // color:mtrl_navigation_bar_ripple_color
    public static final int mtrl_navigation_item_background_color = 0x7f060bcb;  // color:mtrl_navigation_item_background_color
    public static final int mtrl_navigation_item_icon_tint = 0x7f060bcc;  // color:mtrl_navigation_item_icon_tint
    public static final int mtrl_navigation_item_text_color = 0x7f060bcd;  // color:mtrl_navigation_item_text_color
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060bce;  // color:mtrl_on_primary_text_btn_text_color_selector
    public static final int mtrl_on_surface_ripple_color = 0x7f060bcf;  // color:mtrl_on_surface_ripple_color
    public static final int mtrl_outlined_icon_tint = 0x7f060bd0;  // color:mtrl_outlined_icon_tint
    public static final int mtrl_outlined_stroke_color = 0x7f060bd1;  // color:mtrl_outlined_stroke_color
    public static final int mtrl_popupmenu_overlay_color = 0x7f060bd2;  // color:mtrl_popupmenu_overlay_color
    public static final int mtrl_scrim_color = 0x7f060bd3;  // color:mtrl_scrim_color
    public static final int mtrl_tabs_colored_ripple_color = 0x7f060bd4;  // color:mtrl_tabs_colored_ripple_color
    public static final int mtrl_tabs_icon_color_selector = 0x7f060bd5;  // color:mtrl_tabs_icon_color_selector
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060bd6;  // color:mtrl_tabs_icon_color_selector_colored
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060bd7;  // color:mtrl_tabs_legacy_text_color_selector
    public static final int mtrl_tabs_ripple_color = 0x7f060bd8;  // color:mtrl_tabs_ripple_color
    public static final int mtrl_text_btn_text_color_selector = 0x7f060bd9;  // color:mtrl_text_btn_text_color_selector
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060bda;  // color:mtrl_textinput_default_box_stroke_color
    public static final int mtrl_textinput_disabled_color = 0x7f060bdb;  // color:mtrl_textinput_disabled_color
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060bdc;  // color:mtrl_textinput_filled_box_default_background_color
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060bdd;  // color:mtrl_textinput_focused_box_stroke_color
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060bde;  // color:mtrl_textinput_hovered_box_stroke_color
    public static final int mw_divide_bg = 0x7f060bdf;  // color:mw_divide_bg
    public static final int mw_trans_bg = 0x7f060be0;  // color:mw_trans_bg
    public static final int mw_translucent_dark_bg = 0x7f060be1;  // color:mw_translucent_dark_bg
    public static final int navigationbar_magic_dark = 0x7f060be2;  // color:navigationbar_magic_dark
    public static final int navigationbar_magic_light = 0x7f060be3;  // color:navigationbar_magic_light
    public static final int navigationbar_magic_light_line = 0x7f060be4;  // color:navigationbar_magic_light_line
    public static final int notification_action_color_filter = 0x7f060be5;  // color:notification_action_color_filter
    public static final int notification_icon_bg_color = 0x7f060be6;  // color:notification_icon_bg_color
    public static final int notification_material_background_media_default_color = 0x7f060be7;  // color:notification_material_background_media_default_color
    /**
     * The hex digits in this field's name are part of the name only. The field's value is the
     * resource id on this line, and changing the suffix renames the field rather than changing the
     * color.
     */
    public static final int oobe_honor_background_F4F5F7 = 0x7f060be8;  // color:oobe_honor_background_F4F5F7
    public static final int oobe_honor_color = 0x7f060be9;  // color:oobe_honor_color
    public static final int oobe_honor_color_38 = 0x7f060bea;  // color:oobe_honor_color_38
    public static final int opendevice_black_10_percent = 0x7f060beb;  // color:opendevice_black_10_percent
    public static final int opendevice_black_50_percent = 0x7f060bec;  // color:opendevice_black_50_percent
    public static final int opendevice_black_5_percent = 0x7f060bed;  // color:opendevice_black_5_percent
    public static final int opendevice_translucent = 0x7f060bee;  // color:opendevice_translucent
    /**
     * The ids are not contiguous. The previous field ends at 0x7f060bee and this one is
     * 0x7f060bf7, a step of 9, so never compute one field's id by adding an offset to another's.
     */
    public static final int overflow_list_view_divider_color = 0x7f060bf7;  // color:overflow_list_view_divider_color
    public static final int page_background_color = 0x7f060bf8;  // color:page_background_color
    /**
     * Another gap: 0x7f060bf8 on the line above to 0x7f060bfc here is a step of 4, not 1.
     */
    public static final int preference_fallback_accent_color = 0x7f060bfc;  // color:preference_fallback_accent_color
    public static final int pressure_tip_text_color = 0x7f060bfe;  // color:pressure_tip_text_color
    public static final int primary_dark_material_dark = 0x7f060c00;  // color:primary_dark_material_dark
    public static final int primary_dark_material_light = 0x7f060c01;  // color:primary_dark_material_light
    public static final int primary_edit_text_magic = 0x7f060c02;  // color:primary_edit_text_magic
    public static final int primary_magic_dark = 0x7f060c03;  // color:primary_magic_dark
    public static final int primary_magic_light = 0x7f060c04;  // color:primary_magic_light
    public static final int primary_material_dark = 0x7f060c05;  // color:primary_material_dark
    public static final int primary_material_light = 0x7f060c06;  // color:primary_material_light
    public static final int primary_text_default_material_dark = 0x7f060c07;  // color:primary_text_default_material_dark
    public static final int primary_text_default_material_light = 0x7f060c08;  // color:primary_text_default_material_light
    public static final int primary_text_disabled_material_dark = 0x7f060c09;  // color:primary_text_disabled_material_dark
    public static final int primary_text_disabled_material_light = 0x7f060c0a;  // color:primary_text_disabled_material_light
    public static final int primary_text_magic = 0x7f060c0b;  // color:primary_text_magic
    /**
     * The step from the previous field is 0x7f060c0b to 0x7f060c1f, which is 20. Looking ids up by
     * arithmetic on neighbouring fields would land on entries not declared in this class.
     */
    public static final int purple_200 = 0x7f060c1f;  // color:purple_200
    public static final int purple_500 = 0x7f060c20;  // color:purple_500
    public static final int purple_700 = 0x7f060c21;  // color:purple_700
    /**
     * The ql_ entries from here to ql_transparent run without gaps, from 0x7f060c22 to 0x7f060c3c.
     * That is 27 fields, and the names are listed in the same order as the ids.
     */
    public static final int ql_background = 0x7f060c22;  // color:ql_background
    public static final int ql_black = 0x7f060c23;  // color:ql_black
    public static final int ql_black_100_percent = 0x7f060c24;  // color:ql_black_100_percent
    public static final int ql_black_50_percent = 0x7f060c25;  // color:ql_black_50_percent
    public static final int ql_blue_text = 0x7f060c26;  // color:ql_blue_text
    public static final int ql_divide = 0x7f060c27;  // color:ql_divide
    public static final int ql_error_text_color = 0x7f060c28;  // color:ql_error_text_color
    public static final int ql_footer_color = 0x7f060c29;  // color:ql_footer_color
    public static final int ql_hint_color = 0x7f060c2a;  // color:ql_hint_color
    public static final int ql_hint_color_magic5 = 0x7f060c2b;  // color:ql_hint_color_magic5
    public static final int ql_hyper_link_color = 0x7f060c2c;  // color:ql_hyper_link_color
    public static final int ql_item_click = 0x7f060c2d;  // color:ql_item_click
    public static final int ql_progress_text = 0x7f060c2e;  // color:ql_progress_text
    public static final int ql_quick_login_agreement = 0x7f060c2f;  // color:ql_quick_login_agreement
    public static final int ql_quick_login_button1 = 0x7f060c30;  // color:ql_quick_login_button1
    public static final int ql_quick_login_button2 = 0x7f060c31;  // color:ql_quick_login_button2
    public static final int ql_quick_login_color = 0x7f060c32;  // color:ql_quick_login_color
    public static final int ql_quick_login_error = 0x7f060c33;  // color:ql_quick_login_error
    public static final int ql_quick_login_foot_button = 0x7f060c34;  // color:ql_quick_login_foot_button
    public static final int ql_quick_login_title = 0x7f060c35;  // color:ql_quick_login_title
    public static final int ql_reset_password_hint_color = 0x7f060c36;  // color:ql_reset_password_hint_color
    public static final int ql_switch_footer_button = 0x7f060c37;  // color:ql_switch_footer_button
    public static final int ql_switch_login_type_color = 0x7f060c38;  // color:ql_switch_login_type_color
    public static final int ql_text_black_85_percent = 0x7f060c39;  // color:ql_text_black_85_percent
    public static final int ql_text_click_color = 0x7f060c3a;  // color:ql_text_click_color
    public static final int ql_title_color = 0x7f060c3b;  // color:ql_title_color
    public static final int ql_transparent = 0x7f060c3c;  // color:ql_transparent
    public static final int radiobutton_inner_disable_dark = 0x7f060c3d;  // color:radiobutton_inner_disable_dark
    public static final int radiobutton_inner_normal_dark = 0x7f060c3e;  // color:radiobutton_inner_normal_dark
    public static final int radiobutton_themeable_attribute_color = 0x7f060c3f;  // color:radiobutton_themeable_attribute_color
    public static final int ripple_material_dark = 0x7f060c4b;  // color:ripple_material_dark
    public static final int ripple_material_light = 0x7f060c4c;  // color:ripple_material_light
    public static final int searchColorDefault = 0x7f060c4d;  // color:searchColorDefault
    public static final int search_panel_circle_color = 0x7f060c4e;  // color:search_panel_circle_color
    public static final int search_panel_ripple_color = 0x7f060c4f;  // color:search_panel_ripple_color
    public static final int searchview_gradient_bg_color_first_dark = 0x7f060c50;  // color:searchview_gradient_bg_color_first_dark
    public static final int searchview_gradient_bg_color_first_light = 0x7f060c51;  // color:searchview_gradient_bg_color_first_light
    public static final int searchview_gradient_bg_color_four_dark = 0x7f060c52;  // color:searchview_gradient_bg_color_four_dark
    public static final int searchview_gradient_bg_color_four_light = 0x7f060c53;  // color:searchview_gradient_bg_color_four_light
    public static final int searchview_gradient_bg_color_second_dark = 0x7f060c54;  // color:searchview_gradient_bg_color_second_dark
    public static final int searchview_gradient_bg_color_second_light = 0x7f060c55;  // color:searchview_gradient_bg_color_second_light
    public static final int searchview_gradient_bg_color_three_dark = 0x7f060c56;  // color:searchview_gradient_bg_color_three_dark
    public static final int searchview_gradient_bg_color_three_light = 0x7f060c57;  // color:searchview_gradient_bg_color_three_light
    public static final int searchview_gradient_text_color_first = 0x7f060c58;  // color:searchview_gradient_text_color_first
    public static final int searchview_gradient_text_color_second = 0x7f060c59;  // color:searchview_gradient_text_color_second
    public static final int searchview_gradient_text_color_three = 0x7f060c5a;  // color:searchview_gradient_text_color_three
    public static final int secondary_text_default_material_dark = 0x7f060c5b;  // color:secondary_text_default_material_dark
    public static final int secondary_text_default_material_light = 0x7f060c5c;  // color:secondary_text_default_material_light
    public static final int secondary_text_disabled_material_dark = 0x7f060c5d;  // color:secondary_text_disabled_material_dark
    public static final int secondary_text_disabled_material_light = 0x7f060c5e;  // color:secondary_text_disabled_material_light
    public static final int secondary_text_magic = 0x7f060c5f;  // color:secondary_text_magic
    public static final int segment_radiobutton_bg = 0x7f060c60;  // color:segment_radiobutton_bg
    public static final int segment_radiobutton_immersive_bg = 0x7f060c61;  // color:segment_radiobutton_immersive_bg
    public static final int segment_radiogroup_bg = 0x7f060c62;  // color:segment_radiogroup_bg
    public static final int segment_radiogroup_immersive_bg = 0x7f060c63;  // color:segment_radiogroup_immersive_bg
    public static final int selected_text_item = 0x7f060c64;  // color:selected_text_item
    public static final int shadow_blur_ultra_thick_color = 0x7f060c65;  // color:shadow_blur_ultra_thick_color
    public static final int shadow_paint_start_color = 0x7f060c66;  // color:shadow_paint_start_color
    public static final int shadow_start_color0 = 0x7f060c67;  // color:shadow_start_color0
    public static final int shadow_start_color1 = 0x7f060c68;  // color:shadow_start_color1
    public static final int shadow_start_color2 = 0x7f060c69;  // color:shadow_start_color2
    public static final int sns_album_pic_title_color = 0x7f060c6a;  // color:sns_album_pic_title_color
    public static final int sns_alphaindexer_bg_color = 0x7f060c6b;  // color:sns_alphaindexer_bg_color
    public static final int sns_assist_chat_text_bg = 0x7f060c6c;  // color:sns_assist_chat_text_bg
    public static final int sns_assist_chat_text_detail_bg = 0x7f060c6d;  // color:sns_assist_chat_text_detail_bg
    public static final int sns_assist_chat_text_detail_press_bg = 0x7f060c6e;  // color:sns_assist_chat_text_detail_press_bg
    public static final int sns_assist_chat_text_press_bg = 0x7f060c6f;  // color:sns_assist_chat_text_press_bg
    public static final int sns_assist_chat_text_stroke_color = 0x7f060c70;  // color:sns_assist_chat_text_stroke_color
    public static final int sns_assist_menu_normal_text_color = 0x7f060c71;  // color:sns_assist_menu_normal_text_color
    public static final int sns_assist_menu_pressed_text_color = 0x7f060c72;  // color:sns_assist_menu_pressed_text_color
    public static final int sns_assist_msg_bg_color = 0x7f060c73;  // color:sns_assist_msg_bg_color
    public static final int sns_assist_msg_bg_white = 0x7f060c74;  // color:sns_assist_msg_bg_white
    public static final int sns_assist_sub_menu_text_color = 0x7f060c75;  // color:sns_assist_sub_menu_text_color
    public static final int sns_background = 0x7f060c76;  // color:sns_background
    public static final int sns_background_90_percent = 0x7f060c77;  // color:sns_background_90_percent
    /**
     * The fields are ordered by name as text, not by the number inside it, and the ids follow that
     * order. So sns_black_100_percent (0x7f060c78) comes before sns_black_10_percent (0x7f060c79),
     * and sns_black_2_percent sits between _20_ and _30. Do not assume a smaller percentage in the
     * name means a smaller id.
     */
    public static final int sns_black_100_percent = 0x7f060c78;  // color:sns_black_100_percent
    public static final int sns_black_10_percent = 0x7f060c79;  // color:sns_black_10_percent
    public static final int sns_black_20_percent = 0x7f060c7a;  // color:sns_black_20_percent
    public static final int sns_black_2_percent = 0x7f060c7b;  // color:sns_black_2_percent
    /**
     * Both this field and sns_black_30_percent on the next line exist, with ids one apart
     * (0x7f060c7c and 0x7f060c7d). They are separate resources, and neither is an alias of the
     * other.
     */
    public static final int sns_black_30 = 0x7f060c7c;  // color:sns_black_30
    public static final int sns_black_30_percent = 0x7f060c7d;  // color:sns_black_30_percent
    public static final int sns_black_3_percent = 0x7f060c7e;  // color:sns_black_3_percent
    public static final int sns_black_50_percent = 0x7f060c7f;  // color:sns_black_50_percent
    public static final int sns_black_5_percent = 0x7f060c80;  // color:sns_black_5_percent
    public static final int sns_black_60_percent = 0x7f060c81;  // color:sns_black_60_percent
    public static final int sns_black_65_percent = 0x7f060c82;  // color:sns_black_65_percent
    public static final int sns_black_75_percent = 0x7f060c83;  // color:sns_black_75_percent
    public static final int sns_black_80_percent = 0x7f060c84;  // color:sns_black_80_percent
    public static final int sns_black_85_percent = 0x7f060c85;  // color:sns_black_85_percent
    public static final int sns_black_90_percent = 0x7f060c86;  // color:sns_black_90_percent
    public static final int sns_bottom_navigation_bg_color = 0x7f060c87;  // color:sns_bottom_navigation_bg_color
    public static final int sns_button_text_nomal = 0x7f060c88;  // color:sns_button_text_nomal
    public static final int sns_button_text_pressed = 0x7f060c89;  // color:sns_button_text_pressed
    public static final int sns_chat_input_edittext = 0x7f060c8a;  // color:sns_chat_input_edittext
    public static final int sns_chat_left_msg_bg_pressed = 0x7f060c8b;  // color:sns_chat_left_msg_bg_pressed
    public static final int sns_chat_link_background = 0x7f060c8c;  // color:sns_chat_link_background
    public static final int sns_chat_right_background_normal_bg = 0x7f060c8d;  // color:sns_chat_right_background_normal_bg
    public static final int sns_chat_right_background_pressed_bg = 0x7f060c8e;  // color:sns_chat_right_background_pressed_bg
    public static final int sns_chat_white = 0x7f060c8f;  // color:sns_chat_white
    public static final int sns_check_intent_layout = 0x7f060c90;  // color:sns_check_intent_layout
    public static final int sns_check_theme_color = 0x7f060c91;  // color:sns_check_theme_color
    public static final int sns_complain_notice = 0x7f060c92;  // color:sns_complain_notice
    public static final int sns_delete_text_color = 0x7f060c93;  // color:sns_delete_text_color
    public static final int sns_divider_blod_color = 0x7f060c94;  // color:sns_divider_blod_color
    public static final int sns_dowanload_progressbar_color = 0x7f060c95;  // color:sns_dowanload_progressbar_color
    public static final int sns_fast_search_pup_num_color = 0x7f060c96;  // color:sns_fast_search_pup_num_color
    public static final int sns_group_manager_color = 0x7f060c97;  // color:sns_group_manager_color
    public static final int sns_group_normal_color = 0x7f060c98;  // color:sns_group_normal_color
    /**
     * Keep this name exactly as written, including the "honoripay" spelling. It differs from the
     * three sns_honorpay_ fields that follow, and each name matches the resource name in its
     * trailing comment.
     */
    public static final int sns_honoripay_black_a_D8 = 0x7f060c99;  // color:sns_honoripay_black_a_D8
    public static final int sns_honorpay_black_a_FF = 0x7f060c9a;  // color:sns_honorpay_black_a_FF
    public static final int sns_honorpay_white_a_D8 = 0x7f060c9b;  // color:sns_honorpay_white_a_D8
    public static final int sns_honorpay_white_a_FF = 0x7f060c9c;  // color:sns_honorpay_white_a_FF
    public static final int sns_img_picture_selected_color = 0x7f060c9d;  // color:sns_img_picture_selected_color
    public static final int sns_input_bg_color = 0x7f060c9e;  // color:sns_input_bg_color
    public static final int sns_list_black_2_6 = 0x7f060c9f;  // color:sns_list_black_2_6
    public static final int sns_list_item_normal = 0x7f060ca0;  // color:sns_list_item_normal
    public static final int sns_list_item_pressed = 0x7f060ca1;  // color:sns_list_item_pressed
    public static final int sns_magic4_default_color = 0x7f060ca2;  // color:sns_magic4_default_color
    public static final int sns_new_friend_background_color = 0x7f060ca3;  // color:sns_new_friend_background_color
    public static final int sns_nickname_color = 0x7f060ca4;  // color:sns_nickname_color
    public static final int sns_panel_bg = 0x7f060ca5;  // color:sns_panel_bg
    public static final int sns_photo_send = 0x7f060ca6;  // color:sns_photo_send
    public static final int sns_preview_selected_color = 0x7f060ca7;  // color:sns_preview_selected_color
    public static final int sns_progress_bar_progress_color = 0x7f060ca8;  // color:sns_progress_bar_progress_color
    public static final int sns_progress_bar_round_color = 0x7f060ca9;  // color:sns_progress_bar_round_color
    public static final int sns_qr_result_bg = 0x7f060caa;  // color:sns_qr_result_bg
    public static final int sns_search_word_color = 0x7f060cab;  // color:sns_search_word_color
    public static final int sns_select_num_bg_color = 0x7f060cac;  // color:sns_select_num_bg_color
    public static final int sns_select_num_color = 0x7f060cad;  // color:sns_select_num_color
    public static final int sns_stop_visit_url_learn_more_press = 0x7f060cae;  // color:sns_stop_visit_url_learn_more_press
    public static final int sns_stop_visit_url_learn_more_unpress = 0x7f060caf;  // color:sns_stop_visit_url_learn_more_unpress
    public static final int sns_sub_title_bg = 0x7f060cb0;  // color:sns_sub_title_bg
    public static final int sns_tab_color_default = 0x7f060cb1;  // color:sns_tab_color_default
    public static final int sns_tab_color_magic4_default = 0x7f060cb2;  // color:sns_tab_color_magic4_default
    public static final int sns_tab_color_magic4_selected = 0x7f060cb3;  // color:sns_tab_color_magic4_selected
    public static final int sns_tab_color_magic5_selected = 0x7f060cb4;  // color:sns_tab_color_magic5_selected
    public static final int sns_translucent = 0x7f060cb5;  // color:sns_translucent
    public static final int sns_transparent_30 = 0x7f060cb6;  // color:sns_transparent_30
    public static final int sns_user_selector_actionbar_bg = 0x7f060cb7;  // color:sns_user_selector_actionbar_bg
    public static final int sns_vcard_bg_gray_left = 0x7f060cb8;  // color:sns_vcard_bg_gray_left
    public static final int sns_vcard_bg_gray_right = 0x7f060cb9;  // color:sns_vcard_bg_gray_right
    public static final int sns_white = 0x7f060cba;  // color:sns_white
    public static final int sns_white_100 = 0x7f060cbb;  // color:sns_white_100
    public static final int sns_white_20 = 0x7f060cbc;  // color:sns_white_20
    public static final int sns_white_50 = 0x7f060cbd;  // color:sns_white_50
    public static final int sns_white_60 = 0x7f060cbe;  // color:sns_white_60
    public static final int sns_white_80 = 0x7f060cbf;  // color:sns_white_80
    public static final int sns_white_90 = 0x7f060cc0;  // color:sns_white_90
    public static final int sns_zimu_bg_color = 0x7f060cc1;  // color:sns_zimu_bg_color
    public static final int sns_zimu_color = 0x7f060cc2;  // color:sns_zimu_color
    public static final int social_text_black_100_percent = 0x7f060cc3;  // color:social_text_black_100_percent
    public static final int sub_tab_title_normal_magic = 0x7f060cc6;  // color:sub_tab_title_normal_magic
    public static final int sub_tab_title_normal_magic_dark = 0x7f060cc7;  // color:sub_tab_title_normal_magic_dark
    public static final int sub_tab_title_normal_magic_emphasize = 0x7f060cc8;  // color:sub_tab_title_normal_magic_emphasize
    public static final int sub_tab_title_normal_pressed_magic = 0x7f060cc9;  // color:sub_tab_title_normal_pressed_magic
    public static final int sub_tab_title_normal_pressed_magic_dark = 0x7f060cca;  // color:sub_tab_title_normal_pressed_magic_dark
    public static final int sub_tab_title_normal_pressed_magic_emphasize = 0x7f060ccb;  // color:sub_tab_title_normal_pressed_magic_emphasize
    public static final int sub_tab_title_selected_magic = 0x7f060ccc;  // color:sub_tab_title_selected_magic
    public static final int sub_tab_title_selected_magic_dark = 0x7f060ccd;  // color:sub_tab_title_selected_magic_dark
    public static final int sub_tab_title_selected_magic_emphasize = 0x7f060cce;  // color:sub_tab_title_selected_magic_emphasize
    public static final int sub_tab_title_selected_pressed_magic = 0x7f060ccf;  // color:sub_tab_title_selected_pressed_magic
    public static final int sub_tab_title_selected_pressed_magic_dark = 0x7f060cd0;  // color:sub_tab_title_selected_pressed_magic_dark
    public static final int sub_tab_title_selected_pressed_magic_emphasize = 0x7f060cd1;  // color:sub_tab_title_selected_pressed_magic_emphasize
    /**
     * Keep this name exactly as it stands. It appears verbatim after "color:" in the trailing
     * comment, and the next field has a different prefix, support_.
     */
    public static final int suppoprt_back_bg = 0x7f060cd3;  // color:suppoprt_back_bg
    public static final int support_common_color_0D000000 = 0x7f060cd4;  // color:support_common_color_0D000000
    public static final int support_magic_color_text_secondary = 0x7f060cd5;  // color:support_magic_color_text_secondary
    public static final int support_magic_mask_thin = 0x7f060cd6;  // color:support_magic_mask_thin
    public static final int support_magic_not_support_country_bg = 0x7f060cd7;  // color:support_magic_not_support_country_bg
    public static final int switch_bg_off_disable_magic = 0x7f060cd8;  // color:switch_bg_off_disable_magic
    public static final int switch_bg_off_magic = 0x7f060cd9;  // color:switch_bg_off_magic
    public static final int switch_off_disable_dark_magic = 0x7f060cda;  // color:switch_off_disable_dark_magic
    public static final int switch_on_disable_dark_magic = 0x7f060cdb;  // color:switch_on_disable_dark_magic
    public static final int switch_thumb_disable_magic = 0x7f060cdc;  // color:switch_thumb_disable_magic
    public static final int switch_thumb_disable_magic_dark = 0x7f060cdd;  // color:switch_thumb_disable_magic_dark
    public static final int switch_thumb_disabled_material_dark = 0x7f060cde;  // color:switch_thumb_disabled_material_dark
    public static final int switch_thumb_disabled_material_light = 0x7f060cdf;  // color:switch_thumb_disabled_material_light
    public static final int switch_thumb_magic = 0x7f060ce0;  // color:switch_thumb_magic
    public static final int switch_thumb_magic_dark = 0x7f060ce1;  // color:switch_thumb_magic_dark
    public static final int switch_thumb_material_dark = 0x7f060ce2;  // color:switch_thumb_material_dark
    public static final int switch_thumb_material_light = 0x7f060ce3;  // color:switch_thumb_material_light
    public static final int switch_thumb_normal_material_dark = 0x7f060ce4;  // color:switch_thumb_normal_material_dark
    public static final int switch_thumb_normal_material_light = 0x7f060ce5;  // color:switch_thumb_normal_material_light
    /**
     * The tab_ group repeats the pattern of the sub_tab_ group above. tab_bg_normal has three
     * variants, and each tab_title_ state has plain, _dark and _emphasize variants. The ids run
     * without gaps from 0x7f060ce6 to 0x7f060cf4.
     */
    public static final int tab_bg_normal_magic = 0x7f060ce6;  // color:tab_bg_normal_magic
    public static final int tab_bg_normal_magic_dark = 0x7f060ce7;  // color:tab_bg_normal_magic_dark
    public static final int tab_bg_normal_magic_emphasize = 0x7f060ce8;  // color:tab_bg_normal_magic_emphasize
    public static final int tab_title_normal_magic = 0x7f060ce9;  // color:tab_title_normal_magic
    public static final int tab_title_normal_magic_dark = 0x7f060cea;  // color:tab_title_normal_magic_dark
    public static final int tab_title_normal_magic_emphasize = 0x7f060ceb;  // color:tab_title_normal_magic_emphasize
    public static final int tab_title_normal_pressed_magic = 0x7f060cec;  // color:tab_title_normal_pressed_magic
    public static final int tab_title_normal_pressed_magic_dark = 0x7f060ced;  // color:tab_title_normal_pressed_magic_dark
    public static final int tab_title_normal_pressed_magic_emphasize = 0x7f060cee;  // color:tab_title_normal_pressed_magic_emphasize
    public static final int tab_title_selected_magic = 0x7f060cef;  // color:tab_title_selected_magic
    public static final int tab_title_selected_magic_dark = 0x7f060cf0;  // color:tab_title_selected_magic_dark
    public static final int tab_title_selected_magic_emphasize = 0x7f060cf1;  // color:tab_title_selected_magic_emphasize
    public static final int tab_title_selected_pressed_magic = 0x7f060cf2;  // color:tab_title_selected_pressed_magic
    public static final int tab_title_selected_pressed_magic_dark = 0x7f060cf3;  // color:tab_title_selected_pressed_magic_dark
    public static final int tab_title_selected_pressed_magic_emphasize = 0x7f060cf4;  // color:tab_title_selected_pressed_magic_emphasize
    public static final int teal_200 = 0x7f060cf5;  // color:teal_200
    public static final int teal_700 = 0x7f060cf6;  // color:teal_700
    public static final int test_color = 0x7f060cf7;  // color:test_color
    public static final int test_mtrl_calendar_day = 0x7f060cf8;  // color:test_mtrl_calendar_day
    public static final int test_mtrl_calendar_day_selected = 0x7f060cf9;  // color:test_mtrl_calendar_day_selected
    public static final int textColor_dialer_highlight = 0x7f060cfc;  // color:textColor_dialer_highlight
    public static final int textfield_bubble_bg_color = 0x7f060d00;  // color:textfield_bubble_bg_color
    public static final int textfield_bubble_bg_color_dark = 0x7f060d01;  // color:textfield_bubble_bg_color_dark
    public static final int textfield_bubble_bg_color_error = 0x7f060d02;  // color:textfield_bubble_bg_color_error
    public static final int textfield_bubble_bg_color_error_dark = 0x7f060d03;  // color:textfield_bubble_bg_color_error_dark
    public static final int textfield_bubble_bg_error_color = 0x7f060d04;  // color:textfield_bubble_bg_error_color
    public static final int textfield_bubble_bg_error_color_dark = 0x7f060d05;  // color:textfield_bubble_bg_error_color_dark
    public static final int textfield_bubble_stroke_color_error = 0x7f060d06;  // color:textfield_bubble_stroke_color_error
    public static final int textfield_bubble_stroke_color_error_dark = 0x7f060d07;  // color:textfield_bubble_stroke_color_error_dark
    public static final int textfield_bubble_stroke_error_color = 0x7f060d08;  // color:textfield_bubble_stroke_error_color
    public static final int textfield_bubble_stroke_error_color_dark = 0x7f060d09;  // color:textfield_bubble_stroke_error_color_dark
    public static final int textfield_linear_color = 0x7f060d0a;  // color:textfield_linear_color
    public static final int textfield_linear_color_actived = 0x7f060d0b;  // color:textfield_linear_color_actived
    public static final int textfield_linear_color_actived_dark = 0x7f060d0c;  // color:textfield_linear_color_actived_dark
    public static final int textfield_linear_color_dark = 0x7f060d0d;  // color:textfield_linear_color_dark
    public static final int textfield_linear_color_error = 0x7f060d0e;  // color:textfield_linear_color_error
    public static final int textfield_linear_color_error_dark = 0x7f060d0f;  // color:textfield_linear_color_error_dark
    /**
     * Keep "preseed" as written in this name and the next. It is the resource name recorded in the
     * trailing comment, and it sits alongside the differently spelled _pressed names elsewhere in
     * this class.
     */
    public static final int textfield_linear_color_preseed = 0x7f060d10;  // color:textfield_linear_color_preseed
    public static final int textfield_linear_color_preseed_dark = 0x7f060d11;  // color:textfield_linear_color_preseed_dark
    public static final int textfield_linear_effect_bg = 0x7f060d12;  // color:textfield_linear_effect_bg
    public static final int textfield_linear_effect_bg_dark = 0x7f060d13;  // color:textfield_linear_effect_bg_dark
    public static final int textfield_linear_error_color = 0x7f060d14;  // color:textfield_linear_error_color
    public static final int textfield_linear_error_color_dark = 0x7f060d15;  // color:textfield_linear_error_color_dark
    public static final int textview_blur_color = 0x7f060d16;  // color:textview_blur_color
    public static final int toggle_bg_color_checked = 0x7f060d17;  // color:toggle_bg_color_checked
    public static final int toggle_bg_color_checked_dark = 0x7f060d18;  // color:toggle_bg_color_checked_dark
    public static final int toggle_bg_color_checked_disable = 0x7f060d19;  // color:toggle_bg_color_checked_disable
    public static final int toggle_bg_color_checked_disable_dark = 0x7f060d1a;  // color:toggle_bg_color_checked_disable_dark
    public static final int toggle_bg_color_checked_disable_translucent = 0x7f060d1b;  // color:toggle_bg_color_checked_disable_translucent
    public static final int toggle_bg_color_checked_translucent = 0x7f060d1c;  // color:toggle_bg_color_checked_translucent
    public static final int toggle_bg_color_normal = 0x7f060d1d;  // color:toggle_bg_color_normal
    public static final int toggle_bg_color_normal_dark = 0x7f060d1e;  // color:toggle_bg_color_normal_dark
    public static final int toggle_bg_color_normal_disabled = 0x7f060d1f;  // color:toggle_bg_color_normal_disabled
    public static final int toggle_bg_color_normal_disabled_dark = 0x7f060d20;  // color:toggle_bg_color_normal_disabled_dark
    public static final int toggle_bg_color_normal_disabled_translucent = 0x7f060d21;  // color:toggle_bg_color_normal_disabled_translucent
    public static final int toggle_bg_color_normal_translucent = 0x7f060d22;  // color:toggle_bg_color_normal_translucent
    public static final int toggle_button_off_bg_color_magic = 0x7f060d23;  // color:toggle_button_off_bg_color_magic
    public static final int toggle_button_off_bg_color_magic_dark = 0x7f060d24;  // color:toggle_button_off_bg_color_magic_dark
    public static final int toggle_button_on_bg_color_magic_dark = 0x7f060d25;  // color:toggle_button_on_bg_color_magic_dark
    public static final int toggle_item_bg_color = 0x7f060d26;  // color:toggle_item_bg_color
    public static final int toolbar_bg_color = 0x7f060d27;  // color:toolbar_bg_color
    public static final int tooltip_background_dark = 0x7f060d28;  // color:tooltip_background_dark
    public static final int tooltip_background_light = 0x7f060d29;  // color:tooltip_background_light
    /**
     * This is a resource id like every other field here, not a color value. Passing it straight to
     * a method that expects an ARGB int would paint with the id's bits as the color.
     */
    public static final int transparent = 0x7f060d2c;  // color:transparent
    public static final int update_sdk_color_primary = 0x7f060d30;  // color:update_sdk_color_primary
    public static final int update_sdk_color_secondary = 0x7f060d31;  // color:update_sdk_color_secondary
    /**
     * The ordering is by name as text here as well: gray_1 (0x7f060d32), gray_10 (0x7f060d33),
     * then gray_7 (0x7f060d34).
     */
    public static final int upsdk_color_gray_1 = 0x7f060d32;  // color:upsdk_color_gray_1
    public static final int upsdk_color_gray_10 = 0x7f060d33;  // color:upsdk_color_gray_10
    public static final int upsdk_color_gray_7 = 0x7f060d34;  // color:upsdk_color_gray_7
    public static final int url_background = 0x7f060d35;  // color:url_background
    public static final int url_line_color = 0x7f060d36;  // color:url_line_color
    public static final int url_txt_color = 0x7f060d37;  // color:url_txt_color
    public static final int url_txt_color_normal = 0x7f060d38;  // color:url_txt_color_normal
    public static final int voicemail_background_theme = 0x7f060d39;  // color:voicemail_background_theme
    public static final int volumepanel_text_color = 0x7f060d3a;  // color:volumepanel_text_color
    /**
     * Like every other field, this holds the resource id 0x7f060d3c, not an ARGB value. Resolve it
     * through the resources before use.
     */
    public static final int white = 0x7f060d3c;  // color:white
    public static final int yellow_icon_color = 0x7f060d3e;  // color:yellow_icon_color

    static {
        // This static block runs once, when the class is initialized, and gives each of the three
        // blank finals its only value. These three ids (0x7f060896, 0x7f060908, 0x7f060911) are
        // all lower than the first initialized field, 0x7f060ba5. So unlike the rest of the class,
        // the id order here does not follow the alphabetical order of the names. Since they are
        // assigned here rather than inline, changing one of these numbers is picked up by callers
        // without recompiling them.
        magic_color_text_primary = 0x7f060896;
        magic_functional_blue = 0x7f060908;
        magic_functional_red = 0x7f060911;
    }

    /**
     * The private constructor stops instances from being created. The class only serves as a
     * holder for its static fields.
     */
    private R$color() {}
}
