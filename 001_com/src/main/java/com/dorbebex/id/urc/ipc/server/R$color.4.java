package com.dorbebex.id.urc.ipc.server;

// Generated color resource identifiers, from the menu item entries through to the white and yellow icon colors.
public final class R$color {
    /**
     * The private constructor keeps the class from being instantiated. It holds only static
     * constants, which are read as R$color.name without an object.
     */
    private R$color() {
    }

    /**
     * Every field is a compile-time constant, so javac copies the number into each class that
     * reads it. A caller compiled against one value keeps that value until it is itself
     * recompiled, even if this file changes. The number is an Android resource ID, laid out as a
     * package byte, a type byte and a 16-bit entry: 2131102625 is 0x7F060BA1, so package 0x7F,
     * type 0x06 and entry 0x0BA1. It is meant to be passed to a lookup such as Resources.getColor
     * or ContextCompat.getColor in this app's own package. It is not a color itself, and passing
     * it where an ARGB int is expected compiles and runs but paints whatever those bits happen to
     * mean.
     */
    public static final int menuitem_default_dark_checkedcolor = 2131102625;

    public static final int menuitem_default_dark_checkedcolor_disabled = 2131102626;

    public static final int menuitem_default_dark_checkedcolor_pressed = 2131102627;

    public static final int menuitem_default_dark_uncheckedcolor = 2131102628;

    public static final int menuitem_default_dark_uncheckedcolor_disabled = 2131102629;

    public static final int menuitem_default_dark_uncheckedcolor_pressed = 2131102630;

    public static final int menuitem_default_uncheckedcolor = 2131102631;

    public static final int menuitem_default_uncheckedcolor_disabled = 2131102632;

    public static final int menuitem_default_uncheckedcolor_pressed = 2131102633;

    public static final int module_base_label_text_color_normal = 2131102634;

    public static final int module_base_list_divider_color = 2131102635;

    public static final int mtrl_btn_bg_color_selector = 2131102636;

    public static final int mtrl_btn_ripple_color = 2131102637;

    public static final int mtrl_btn_stroke_color_selector = 2131102638;

    public static final int mtrl_btn_text_btn_bg_color_selector = 2131102639;

    public static final int mtrl_btn_text_btn_ripple_color = 2131102640;

    public static final int mtrl_btn_text_color_disabled = 2131102641;

    public static final int mtrl_btn_text_color_selector = 2131102642;

    public static final int mtrl_btn_transparent_bg_color = 2131102643;

    public static final int mtrl_calendar_item_stroke_color = 2131102644;

    public static final int mtrl_calendar_selected_range = 2131102645;

    public static final int mtrl_card_view_foreground = 2131102646;

    public static final int mtrl_card_view_ripple = 2131102647;

    public static final int mtrl_chip_background_color = 2131102648;

    public static final int mtrl_chip_close_icon_tint = 2131102649;

    public static final int mtrl_chip_surface_color = 2131102650;

    public static final int mtrl_chip_text_color = 2131102651;

    public static final int mtrl_choice_chip_background_color = 2131102652;

    public static final int mtrl_choice_chip_ripple_color = 2131102653;

    public static final int mtrl_choice_chip_text_color = 2131102654;

    public static final int mtrl_error = 2131102655;

    public static final int mtrl_fab_bg_color_selector = 2131102656;

    public static final int mtrl_fab_icon_text_color_selector = 2131102657;

    public static final int mtrl_fab_ripple_color = 2131102658;

    public static final int mtrl_filled_background_color = 2131102659;

    public static final int mtrl_filled_icon_tint = 2131102660;

    public static final int mtrl_filled_stroke_color = 2131102661;

    public static final int mtrl_indicator_text_color = 2131102662;

    public static final int mtrl_navigation_bar_colored_item_tint = 2131102663;

    public static final int mtrl_navigation_bar_colored_ripple_color = 2131102664;

    public static final int mtrl_navigation_bar_item_tint = 2131102665;

    public static final int mtrl_navigation_bar_ripple_color = 2131102666;

    public static final int mtrl_navigation_item_background_color = 2131102667;

    public static final int mtrl_navigation_item_icon_tint = 2131102668;

    public static final int mtrl_navigation_item_text_color = 2131102669;

    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131102670;

    public static final int mtrl_on_surface_ripple_color = 2131102671;

    public static final int mtrl_outlined_icon_tint = 2131102672;

    public static final int mtrl_outlined_stroke_color = 2131102673;

    public static final int mtrl_popupmenu_overlay_color = 2131102674;

    public static final int mtrl_scrim_color = 2131102675;

    public static final int mtrl_tabs_colored_ripple_color = 2131102676;

    public static final int mtrl_tabs_icon_color_selector = 2131102677;

    public static final int mtrl_tabs_icon_color_selector_colored = 2131102678;

    public static final int mtrl_tabs_legacy_text_color_selector = 2131102679;

    public static final int mtrl_tabs_ripple_color = 2131102680;

    public static final int mtrl_text_btn_text_color_selector = 2131102681;

    public static final int mtrl_textinput_default_box_stroke_color = 2131102682;

    public static final int mtrl_textinput_disabled_color = 2131102683;

    public static final int mtrl_textinput_filled_box_default_background_color = 2131102684;

    public static final int mtrl_textinput_focused_box_stroke_color = 2131102685;

    public static final int mtrl_textinput_hovered_box_stroke_color = 2131102686;

    public static final int mw_divide_bg = 2131102687;

    public static final int mw_trans_bg = 2131102688;

    public static final int mw_translucent_dark_bg = 2131102689;

    public static final int navigationbar_magic_dark = 2131102690;

    public static final int navigationbar_magic_light = 2131102691;

    public static final int navigationbar_magic_light_line = 2131102692;

    public static final int notification_action_color_filter = 2131102693;

    public static final int notification_icon_bg_color = 2131102694;

    public static final int notification_material_background_media_default_color = 2131102695;

    public static final int oobe_honor_background_F4F5F7 = 2131102696;

    public static final int oobe_honor_color = 2131102697;

    public static final int oobe_honor_color_38 = 2131102698;

    public static final int opendevice_black_10_percent = 2131102699;

    public static final int opendevice_black_50_percent = 2131102700;

    public static final int opendevice_black_5_percent = 2131102701;

    public static final int opendevice_translucent = 2131102702;

    /**
     * The numbers are not dense. The field above is 2131102702 and this one is 2131102711, leaving
     * eight IDs in between that have no name in this class. The same happens between
     * primary_text_magic at 2131102731 and ql_background at 2131102754. Code must not reach a
     * neighbouring color by adding one to a field's value, and must not use these IDs as array
     * indexes.
     */
    public static final int overflow_list_view_divider_color = 2131102711;

    public static final int page_background_color = 2131102712;

    public static final int preference_fallback_accent_color = 2131102716;

    public static final int pressure_tip_text_color = 2131102718;

    /**
     * The dark and light forms are separate IDs, and choosing between them is left to the caller.
     * Any variation by device configuration happens when an ID is resolved against the resources,
     * not in this class, so one field can still yield different colors under different
     * configurations.
     */
    public static final int primary_dark_material_dark = 2131102720;

    public static final int primary_dark_material_light = 2131102721;

    public static final int primary_edit_text_magic = 2131102722;

    public static final int primary_magic_dark = 2131102723;

    public static final int primary_magic_light = 2131102724;

    public static final int primary_material_dark = 2131102725;

    public static final int primary_material_light = 2131102726;

    public static final int primary_text_default_material_dark = 2131102727;

    public static final int primary_text_default_material_light = 2131102728;

    public static final int primary_text_disabled_material_dark = 2131102729;

    public static final int primary_text_disabled_material_light = 2131102730;

    public static final int primary_text_magic = 2131102731;

    public static final int ql_background = 2131102754;

    public static final int ql_black = 2131102755;

    public static final int ql_black_100_percent = 2131102756;

    public static final int ql_black_50_percent = 2131102757;

    public static final int ql_blue_text = 2131102758;

    public static final int ql_divide = 2131102759;

    public static final int ql_error_text_color = 2131102760;

    public static final int ql_footer_color = 2131102761;

    public static final int ql_hint_color = 2131102762;

    public static final int ql_hint_color_magic5 = 2131102763;

    public static final int ql_hyper_link_color = 2131102764;

    public static final int ql_item_click = 2131102765;

    public static final int ql_progress_text = 2131102766;

    public static final int ql_quick_login_agreement = 2131102767;

    public static final int ql_quick_login_button1 = 2131102768;

    public static final int ql_quick_login_button2 = 2131102769;

    public static final int ql_quick_login_color = 2131102770;

    public static final int ql_quick_login_error = 2131102771;

    public static final int ql_quick_login_foot_button = 2131102772;

    public static final int ql_quick_login_title = 2131102773;

    public static final int ql_reset_password_hint_color = 2131102774;

    public static final int ql_switch_footer_button = 2131102775;

    public static final int ql_switch_login_type_color = 2131102776;

    public static final int ql_text_black_85_percent = 2131102777;

    public static final int ql_text_click_color = 2131102778;

    public static final int ql_title_color = 2131102779;

    public static final int ql_transparent = 2131102780;

    public static final int radiobutton_inner_disable_dark = 2131102781;

    public static final int radiobutton_inner_normal_dark = 2131102782;

    public static final int radiobutton_themeable_attribute_color = 2131102783;

    public static final int ripple_material_dark = 2131102795;

    public static final int ripple_material_light = 2131102796;

    public static final int search_panel_circle_color = 2131102798;

    public static final int search_panel_ripple_color = 2131102799;

    public static final int searchview_gradient_bg_color_first_dark = 2131102800;

    public static final int searchview_gradient_bg_color_first_light = 2131102801;

    public static final int searchview_gradient_bg_color_four_dark = 2131102802;

    public static final int searchview_gradient_bg_color_four_light = 2131102803;

    public static final int searchview_gradient_bg_color_second_dark = 2131102804;

    public static final int searchview_gradient_bg_color_second_light = 2131102805;

    public static final int searchview_gradient_bg_color_three_dark = 2131102806;

    public static final int searchview_gradient_bg_color_three_light = 2131102807;

    public static final int searchview_gradient_text_color_first = 2131102808;

    public static final int searchview_gradient_text_color_second = 2131102809;

    public static final int searchview_gradient_text_color_three = 2131102810;

    public static final int secondary_text_default_material_dark = 2131102811;

    public static final int secondary_text_default_material_light = 2131102812;

    public static final int secondary_text_disabled_material_dark = 2131102813;

    public static final int secondary_text_disabled_material_light = 2131102814;

    public static final int secondary_text_magic = 2131102815;

    public static final int segment_radiobutton_bg = 2131102816;

    public static final int segment_radiobutton_immersive_bg = 2131102817;

    public static final int segment_radiogroup_bg = 2131102818;

    public static final int segment_radiogroup_immersive_bg = 2131102819;

    public static final int selected_text_item = 2131102820;

    public static final int shadow_blur_ultra_thick_color = 2131102821;

    public static final int shadow_paint_start_color = 2131102822;

    public static final int shadow_start_color0 = 2131102823;

    public static final int shadow_start_color1 = 2131102824;

    public static final int shadow_start_color2 = 2131102825;

    public static final int sns_album_pic_title_color = 2131102826;

    public static final int sns_alphaindexer_bg_color = 2131102827;

    public static final int sns_assist_chat_text_bg = 2131102828;

    public static final int sns_assist_chat_text_detail_bg = 2131102829;

    public static final int sns_assist_chat_text_detail_press_bg = 2131102830;

    public static final int sns_assist_chat_text_press_bg = 2131102831;

    public static final int sns_assist_chat_text_stroke_color = 2131102832;

    public static final int sns_assist_menu_normal_text_color = 2131102833;

    public static final int sns_assist_menu_pressed_text_color = 2131102834;

    public static final int sns_assist_msg_bg_color = 2131102835;

    public static final int sns_assist_msg_bg_white = 2131102836;

    public static final int sns_assist_sub_menu_text_color = 2131102837;

    public static final int sns_background = 2131102838;

    public static final int sns_background_90_percent = 2131102839;

    public static final int sns_black_100_percent = 2131102840;

    public static final int sns_black_10_percent = 2131102841;

    public static final int sns_black_20_percent = 2131102842;

    public static final int sns_black_2_percent = 2131102843;

    public static final int sns_black_30 = 2131102844;

    public static final int sns_black_30_percent = 2131102845;

    public static final int sns_black_3_percent = 2131102846;

    public static final int sns_black_50_percent = 2131102847;

    public static final int sns_black_5_percent = 2131102848;

    public static final int sns_black_60_percent = 2131102849;

    public static final int sns_black_65_percent = 2131102850;

    public static final int sns_black_75_percent = 2131102851;

    public static final int sns_black_80_percent = 2131102852;

    public static final int sns_black_85_percent = 2131102853;

    public static final int sns_black_90_percent = 2131102854;

    public static final int sns_bottom_navigation_bg_color = 2131102855;

    public static final int sns_button_text_nomal = 2131102856;

    public static final int sns_button_text_pressed = 2131102857;

    public static final int sns_chat_input_edittext = 2131102858;

    public static final int sns_chat_left_msg_bg_pressed = 2131102859;

    public static final int sns_chat_link_background = 2131102860;

    public static final int sns_chat_right_background_normal_bg = 2131102861;

    public static final int sns_chat_right_background_pressed_bg = 2131102862;

    public static final int sns_chat_white = 2131102863;

    public static final int sns_check_intent_layout = 2131102864;

    public static final int sns_check_theme_color = 2131102865;

    public static final int sns_complain_notice = 2131102866;

    public static final int sns_delete_text_color = 2131102867;

    public static final int sns_divider_blod_color = 2131102868;

    public static final int sns_dowanload_progressbar_color = 2131102869;

    public static final int sns_fast_search_pup_num_color = 2131102870;

    public static final int sns_group_manager_color = 2131102871;

    public static final int sns_group_normal_color = 2131102872;

    public static final int sns_honoripay_black_a_D8 = 2131102873;

    public static final int sns_honorpay_black_a_FF = 2131102874;

    public static final int sns_honorpay_white_a_D8 = 2131102875;

    public static final int sns_honorpay_white_a_FF = 2131102876;

    public static final int sns_img_picture_selected_color = 2131102877;

    public static final int sns_input_bg_color = 2131102878;

    public static final int sns_list_black_2_6 = 2131102879;

    public static final int sns_list_item_normal = 2131102880;

    public static final int sns_list_item_pressed = 2131102881;

    public static final int sns_magic4_default_color = 2131102882;

    public static final int sns_new_friend_background_color = 2131102883;

    public static final int sns_nickname_color = 2131102884;

    public static final int sns_panel_bg = 2131102885;

    public static final int sns_photo_send = 2131102886;

    public static final int sns_preview_selected_color = 2131102887;

    public static final int sns_progress_bar_progress_color = 2131102888;

    public static final int sns_progress_bar_round_color = 2131102889;

    public static final int sns_qr_result_bg = 2131102890;

    public static final int sns_search_word_color = 2131102891;

    public static final int sns_select_num_bg_color = 2131102892;

    public static final int sns_select_num_color = 2131102893;

    public static final int sns_stop_visit_url_learn_more_press = 2131102894;

    public static final int sns_stop_visit_url_learn_more_unpress = 2131102895;

    public static final int sns_sub_title_bg = 2131102896;

    public static final int sns_tab_color_default = 2131102897;

    public static final int sns_tab_color_magic4_default = 2131102898;

    public static final int sns_tab_color_magic4_selected = 2131102899;

    public static final int sns_tab_color_magic5_selected = 2131102900;

    public static final int sns_translucent = 2131102901;

    public static final int sns_transparent_30 = 2131102902;

    public static final int sns_user_selector_actionbar_bg = 2131102903;

    public static final int sns_vcard_bg_gray_left = 2131102904;

    public static final int sns_vcard_bg_gray_right = 2131102905;

    public static final int sns_white = 2131102906;

    public static final int sns_white_100 = 2131102907;

    public static final int sns_white_20 = 2131102908;

    public static final int sns_white_50 = 2131102909;

    public static final int sns_white_60 = 2131102910;

    public static final int sns_white_80 = 2131102911;

    public static final int sns_white_90 = 2131102912;

    public static final int sns_zimu_bg_color = 2131102913;

    public static final int sns_zimu_color = 2131102914;

    public static final int social_text_black_100_percent = 2131102915;

    public static final int sub_tab_title_normal_magic = 2131102918;

    public static final int sub_tab_title_normal_magic_dark = 2131102919;

    public static final int sub_tab_title_normal_magic_emphasize = 2131102920;

    public static final int sub_tab_title_normal_pressed_magic = 2131102921;

    public static final int sub_tab_title_normal_pressed_magic_dark = 2131102922;

    public static final int sub_tab_title_normal_pressed_magic_emphasize = 2131102923;

    public static final int sub_tab_title_selected_magic = 2131102924;

    public static final int sub_tab_title_selected_magic_dark = 2131102925;

    public static final int sub_tab_title_selected_magic_emphasize = 2131102926;

    public static final int sub_tab_title_selected_pressed_magic = 2131102927;

    public static final int sub_tab_title_selected_pressed_magic_dark = 2131102928;

    public static final int sub_tab_title_selected_pressed_magic_emphasize = 2131102929;

    public static final int switch_bg_off_disable_magic = 2131102936;

    public static final int switch_bg_off_magic = 2131102937;

    public static final int switch_off_disable_dark_magic = 2131102938;

    public static final int switch_on_disable_dark_magic = 2131102939;

    public static final int switch_thumb_disable_magic = 2131102940;

    public static final int switch_thumb_disable_magic_dark = 2131102941;

    public static final int switch_thumb_disabled_material_dark = 2131102942;

    public static final int switch_thumb_disabled_material_light = 2131102943;

    public static final int switch_thumb_magic = 2131102944;

    public static final int switch_thumb_magic_dark = 2131102945;

    public static final int switch_thumb_material_dark = 2131102946;

    public static final int switch_thumb_material_light = 2131102947;

    public static final int switch_thumb_normal_material_dark = 2131102948;

    public static final int switch_thumb_normal_material_light = 2131102949;

    public static final int tab_bg_normal_magic = 2131102950;

    public static final int tab_bg_normal_magic_dark = 2131102951;

    public static final int tab_bg_normal_magic_emphasize = 2131102952;

    public static final int tab_title_normal_magic = 2131102953;

    public static final int tab_title_normal_magic_dark = 2131102954;

    public static final int tab_title_normal_magic_emphasize = 2131102955;

    public static final int tab_title_normal_pressed_magic = 2131102956;

    public static final int tab_title_normal_pressed_magic_dark = 2131102957;

    public static final int tab_title_normal_pressed_magic_emphasize = 2131102958;

    public static final int tab_title_selected_magic = 2131102959;

    public static final int tab_title_selected_magic_dark = 2131102960;

    public static final int tab_title_selected_magic_emphasize = 2131102961;

    public static final int tab_title_selected_pressed_magic = 2131102962;

    public static final int tab_title_selected_pressed_magic_dark = 2131102963;

    public static final int tab_title_selected_pressed_magic_emphasize = 2131102964;

    public static final int test_color = 2131102967;

    public static final int test_mtrl_calendar_day = 2131102968;

    public static final int test_mtrl_calendar_day_selected = 2131102969;

    /**
     * Fields run in ordinal string order of their names, and the IDs rise in that same order with
     * no two fields sharing a value. Uppercase sorts before lowercase, so this camel-case name
     * falls after the test_ entries and before the textfield_ ones.
     */
    public static final int textColor_dialer_highlight = 2131102972;

    public static final int textfield_bubble_bg_color = 2131102976;

    public static final int textfield_bubble_bg_color_dark = 2131102977;

    public static final int textfield_bubble_bg_color_error = 2131102978;

    public static final int textfield_bubble_bg_color_error_dark = 2131102979;

    public static final int textfield_bubble_bg_error_color = 2131102980;

    public static final int textfield_bubble_bg_error_color_dark = 2131102981;

    public static final int textfield_bubble_stroke_color_error = 2131102982;

    public static final int textfield_bubble_stroke_color_error_dark = 2131102983;

    public static final int textfield_bubble_stroke_error_color = 2131102984;

    public static final int textfield_bubble_stroke_error_color_dark = 2131102985;

    public static final int textfield_linear_color = 2131102986;

    public static final int textfield_linear_color_actived = 2131102987;

    public static final int textfield_linear_color_actived_dark = 2131102988;

    public static final int textfield_linear_color_dark = 2131102989;

    public static final int textfield_linear_color_error = 2131102990;

    public static final int textfield_linear_color_error_dark = 2131102991;

    public static final int textfield_linear_color_preseed = 2131102992;

    public static final int textfield_linear_color_preseed_dark = 2131102993;

    public static final int textfield_linear_effect_bg = 2131102994;

    public static final int textfield_linear_effect_bg_dark = 2131102995;

    public static final int textfield_linear_error_color = 2131102996;

    public static final int textfield_linear_error_color_dark = 2131102997;

    public static final int textview_blur_color = 2131102998;

    public static final int toggle_bg_color_checked = 2131102999;

    public static final int toggle_bg_color_checked_dark = 2131103000;

    public static final int toggle_bg_color_checked_disable = 2131103001;

    public static final int toggle_bg_color_checked_disable_dark = 2131103002;

    public static final int toggle_bg_color_checked_disable_translucent = 2131103003;

    public static final int toggle_bg_color_checked_translucent = 2131103004;

    public static final int toggle_bg_color_normal = 2131103005;

    public static final int toggle_bg_color_normal_dark = 2131103006;

    public static final int toggle_bg_color_normal_disabled = 2131103007;

    public static final int toggle_bg_color_normal_disabled_dark = 2131103008;

    public static final int toggle_bg_color_normal_disabled_translucent = 2131103009;

    public static final int toggle_bg_color_normal_translucent = 2131103010;

    public static final int toggle_button_off_bg_color_magic = 2131103011;

    public static final int toggle_button_off_bg_color_magic_dark = 2131103012;

    public static final int toggle_button_on_bg_color_magic_dark = 2131103013;

    public static final int toggle_item_bg_color = 2131103014;

    public static final int toolbar_bg_color = 2131103015;

    public static final int tooltip_background_dark = 2131103016;

    public static final int tooltip_background_light = 2131103017;

    public static final int transparent = 2131103020;

    public static final int update_sdk_color_primary = 2131103024;

    public static final int update_sdk_color_secondary = 2131103025;

    public static final int upsdk_color_gray_1 = 2131103026;

    public static final int upsdk_color_gray_10 = 2131103027;

    public static final int upsdk_color_gray_7 = 2131103028;

    public static final int url_background = 2131103029;

    public static final int url_line_color = 2131103030;

    public static final int url_txt_color = 2131103031;

    public static final int url_txt_color_normal = 2131103032;

    public static final int voicemail_background_theme = 2131103033;

    public static final int volumepanel_text_color = 2131103034;

    public static final int white = 2131103036;

    /**
     * This is the largest ID here, 0x7F060D3E, so every entry in the class lies between 0x0BA1 and
     * 0x0D3E under the one type byte, well inside the 16-bit entry range. Because the package byte
     * is 0x7F, the top bit of every value is clear. Each ID is therefore a positive int, and
     * signed comparison or sorting needs no masking.
     */
    public static final int yellow_icon_color = 2131103038;
}
