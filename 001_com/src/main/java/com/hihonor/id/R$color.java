package com.hihonor.id;

/**
 * Colour resource identifiers.
 */
public final class R$color {
    /**
     * Every value here follows the Android resource ID layout: 0x7f in the top byte is the
     * package, 0x06 in the next byte is the type shared by every entry in this class, and the low
     * 16 bits are the entry index. For example, 0x7f060000 is entry 0 of that type.
     */
    public static final int CS_account_id_bg = 0x7f060000;
    public static final int CS_background = 0x7f060001;
    public static final int CS_background_801_oversea = 0x7f060002;
    public static final int CS_black = 0x7f060003;
    public static final int CS_black_0_percent = 0x7f060004;
    /**
     * Names are sorted character by character, not by number. That puts _0_, _100_ and _10_ in
     * that order, because '0' (0x30) sorts before '_' (0x5F). CS_black_100_percent therefore gets
     * 0x7f060005, just before CS_black_10_percent at 0x7f060006.
     */
    public static final int CS_black_100_percent = 0x7f060005;
    public static final int CS_black_10_percent = 0x7f060006;
    public static final int CS_black_15_percent = 0x7f060007;
    /**
     * The same rule puts "20" before "2_": CS_black_20_percent is 0x7f060008 and
     * CS_black_2_percent follows at 0x7f060009. Reading the digits as numbers would predict the
     * reverse order.
     */
    public static final int CS_black_20_percent = 0x7f060008;
    public static final int CS_black_2_percent = 0x7f060009;
    public static final int CS_black_30_percent = 0x7f06000a;
    public static final int CS_black_50_percent = 0x7f06000b;
    public static final int CS_black_5_percent = 0x7f06000c;
    public static final int CS_black_60_percent = 0x7f06000d;
    public static final int CS_black_65_percent = 0x7f06000e;
    public static final int CS_black_70_percent = 0x7f06000f;
    public static final int CS_black_75_percent = 0x7f060010;
    public static final int CS_black_85_percent = 0x7f060011;
    public static final int CS_black_90_percent = 0x7f060012;
    public static final int CS_black_circle = 0x7f060013;
    /**
     * CS_blue sorts before CS_blue_color because a name that is a prefix of another comes first.
     * This is also why plain entries such as black and blue lead their groups.
     */
    public static final int CS_blue = 0x7f060014;
    public static final int CS_blue_color = 0x7f060015;
    public static final int CS_blue_text = 0x7f060016;
    public static final int CS_blue_text_10_percent = 0x7f060017;
    public static final int CS_blue_text_20_percent = 0x7f060018;
    public static final int CS_blue_text_pressed = 0x7f060019;
    public static final int CS_both_black_80_percent = 0x7f06001a;
    public static final int CS_both_black_85_percent = 0x7f06001b;
    public static final int CS_color_tertiary = 0x7f06001c;
    public static final int CS_divider_color = 0x7f06001d;
    public static final int CS_emphasize_Btn = 0x7f06001e;
    public static final int CS_error_text_color = 0x7f06001f;
    public static final int CS_gray_color = 0x7f060020;
    public static final int CS_gray_text = 0x7f060021;
    public static final int CS_header_1 = 0x7f060022;
    public static final int CS_header_2 = 0x7f060023;
    public static final int CS_header_stroke = 0x7f060024;
    public static final int CS_highlight_color = 0x7f060025;
    public static final int CS_hint_color = 0x7f060026;
    public static final int CS_hint_color_magic5 = 0x7f060027;
    public static final int CS_img_picture_selected_color = 0x7f060028;
    public static final int CS_item_pressed = 0x7f060029;
    public static final int CS_link_color = 0x7f06002a;
    public static final int CS_magic_back = 0x7f06002b;
    public static final int CS_magic_back_19 = 0x7f06002c;
    public static final int CS_magic_back_1a = 0x7f06002d;
    public static final int CS_magic_back_60 = 0x7f06002e;
    public static final int CS_magic_back_e6 = 0x7f06002f;
    public static final int CS_magic_back_ff = 0x7f060030;
    public static final int CS_magic_black_inverse = 0x7f060031;
    public static final int CS_magic_blue = 0x7f060032;
    public static final int CS_magic_blue_00 = 0x7f060033;
    public static final int CS_magic_blue_25 = 0x7f060034;
    public static final int CS_magic_blue_33 = 0x7f060035;
    public static final int CS_magic_blue_4d = 0x7f060036;
    public static final int CS_magic_blue_80 = 0x7f060037;
    public static final int CS_magic_color_11_10_percent = 0x7f060038;
    public static final int CS_magic_color_mycenter = 0x7f060039;
    public static final int CS_magic_green = 0x7f06003a;
    public static final int CS_magic_green_47 = 0x7f06003b;
    public static final int CS_magic_member_center_text_color = 0x7f06003c;
    public static final int CS_magic_nickname_title_color = 0x7f06003d;
    public static final int CS_magic_red = 0x7f06003e;
    public static final int CS_magic_red2 = 0x7f06003f;
    public static final int CS_magic_red_ff = 0x7f060040;
    public static final int CS_magic_transparent = 0x7f060041;
    public static final int CS_magic_transparent_oc = 0x7f060042;
    public static final int CS_magic_white_d9 = 0x7f060043;
    public static final int CS_magic_white_fo = 0x7f060044;
    public static final int CS_magic_yellow = 0x7f060045;
    public static final int CS_more_detail = 0x7f060046;
    public static final int CS_panel_bg = 0x7f060047;
    public static final int CS_password_and_welcome_color = 0x7f060048;
    public static final int CS_red_color = 0x7f060049;
    public static final int CS_red_color_button = 0x7f06004a;
    public static final int CS_red_message_text_color = 0x7f06004b;
    public static final int CS_security_setting_text_color = 0x7f06004c;
    public static final int CS_steep_blue = 0x7f06004d;
    public static final int CS_text = 0x7f06004e;
    public static final int CS_textview_jump_color = 0x7f06004f;
    public static final int CS_upgrade_account_success = 0x7f060050;
    public static final int CS_white = 0x7f060051;
    public static final int CS_white_30_percent = 0x7f060052;
    public static final int CS_white_50_percent = 0x7f060053;
    public static final int CS_white_60_percent = 0x7f060054;
    public static final int CS_white_65_percent = 0x7f060055;
    public static final int CS_white_80_percent = 0x7f060056;
    public static final int CS_yellow = 0x7f060057;
    public static final int CS_yellow_light = 0x7f060058;
    /**
     * The hex digits in this name are part of the identifier only. The int itself is a resource ID
     * (0x7f060059), not an ARGB colour, so it must be resolved through the resources before it can
     * be drawn.
     */
    public static final int C_6B6B6B_C0C0C0 = 0x7f060059;
    /**
     * The ordering is case-sensitive. Cs_ and the all-lowercase cs_ entries further down are
     * separate groups with separate IDs, and they do not refer to the same resources as CS_.
     */
    public static final int Cs_btn_center = 0x7f06005a;
    public static final int Cs_btn_end = 0x7f06005b;
    public static final int Cs_magic_black = 0x7f06005c;
    public static final int Cs_magic_gray_10 = 0x7f06005d;
    public static final int Cs_magic_gray_2 = 0x7f06005e;
    public static final int Cs_magic_white = 0x7f06005f;
    /**
     * All names starting with an uppercase letter sort before all lowercase ones. That is why the
     * abc_ entries start at index 0x60 (96), straight after Cs_magic_white at 0x5f.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060060;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060061;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060062;
    public static final int abc_btn_colored_text_material = 0x7f060063;
    public static final int abc_color_highlight_material = 0x7f060064;
    public static final int abc_decor_view_status_guard = 0x7f060065;
    public static final int abc_decor_view_status_guard_light = 0x7f060066;
    public static final int abc_hint_foreground_material_dark = 0x7f060067;
    public static final int abc_hint_foreground_material_light = 0x7f060068;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f060069;
    public static final int abc_primary_text_disable_only_material_light = 0x7f06006a;
    public static final int abc_primary_text_material_dark = 0x7f06006b;
    public static final int abc_primary_text_material_light = 0x7f06006c;
    public static final int abc_search_url_text = 0x7f06006d;
    public static final int abc_search_url_text_normal = 0x7f06006e;
    public static final int abc_search_url_text_pressed = 0x7f06006f;
    public static final int abc_search_url_text_selected = 0x7f060070;
    public static final int abc_secondary_text_material_dark = 0x7f060071;
    public static final int abc_secondary_text_material_light = 0x7f060072;
    public static final int abc_tint_btn_checkable = 0x7f060073;
    public static final int abc_tint_default = 0x7f060074;
    public static final int abc_tint_edittext = 0x7f060075;
    public static final int abc_tint_seek_thumb = 0x7f060076;
    public static final int abc_tint_spinner = 0x7f060077;
    public static final int abc_tint_switch_track = 0x7f060078;
    public static final int accent_magic = 0x7f060079;
    public static final int accent_magic_dark = 0x7f06007a;
    public static final int accent_magic_dark_color = 0x7f06007b;
    public static final int accent_magic_emphasize = 0x7f06007c;
    public static final int accent_magic_emphasize_disabled = 0x7f06007d;
    public static final int accent_magic_emphasize_pressed = 0x7f06007e;
    public static final int accent_magic_pressed = 0x7f06007f;
    public static final int accent_magic_text_hightlight = 0x7f060080;
    public static final int accent_magic_text_hightlight_dark = 0x7f060081;
    public static final int accent_material_dark = 0x7f060082;
    public static final int accent_material_light = 0x7f060083;
    public static final int accent_off_dark_magic = 0x7f060084;
    public static final int accent_off_disable_dark_magic = 0x7f060085;
    public static final int accent_off_disable_magic = 0x7f060086;
    public static final int accent_off_magic = 0x7f060087;
    public static final int accent_on_dark_magic = 0x7f060088;
    public static final int accent_on_disable_dark_magic = 0x7f060089;
    public static final int accent_on_disable_magic = 0x7f06008a;
    public static final int account_qrcode_white_ff = 0x7f06008b;
    public static final int action_bar_title_magic = 0x7f06008c;
    public static final int action_bar_title_magic_dark = 0x7f06008d;
    public static final int advert_page_bg = 0x7f06008e;
    public static final int advert_page_text = 0x7f06008f;
    public static final int airplane_color = 0x7f060090;
    public static final int album_list_bg = 0x7f060091;
    public static final int alpha_family_body_gradient_color = 0x7f060092;
    public static final int alpha_overlay_body_bg_default = 0x7f060093;
    public static final int alpha_overlay_section_bg_default = 0x7f060094;
    public static final int alpha_overlay_section_bg_trans = 0x7f060095;
    public static final int alpha_overlay_section_text_trans = 0x7f060096;
    public static final int alpha_scroller_active_text = 0x7f060097;
    public static final int alpha_scroller_inactive_text = 0x7f060098;
    public static final int alpha_scroller_invalid_text = 0x7f060099;
    public static final int alpha_scroller_selected_text = 0x7f06009a;
    public static final int alpha_scroller_sliding_text_background = 0x7f06009b;
    public static final int alphaindexer_popup_bg_color = 0x7f06009c;
    public static final int alphaindexer_selected_alpha_color = 0x7f06009d;
    public static final int alphaindexer_selected_alpha_color_dark = 0x7f06009e;
    public static final int alphaindexer_unselected_alpha_color = 0x7f06009f;
    public static final int alphaindexer_unselected_alpha_color_dark = 0x7f0600a0;
    public static final int androidx_core_ripple_material_light = 0x7f0600a1;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f0600a2;
    public static final int appcommon_personal_black_20_percent = 0x7f0600a3;
    public static final int attributionsdk_utils_magic_toast_bg = 0x7f0600a4;
    public static final int attributionsdk_utils_toast_text_color = 0x7f0600a5;
    public static final int backgroundColorNote = 0x7f0600a6;
    public static final int background_floating_material_dark = 0x7f0600a7;
    public static final int background_floating_material_light = 0x7f0600a8;
    public static final int background_material_dark = 0x7f0600a9;
    public static final int background_material_light = 0x7f0600aa;
    public static final int bg_gray_dfd9d9 = 0x7f0600ab;
    public static final int bg_red = 0x7f0600ac;
    /**
     * black sorts before black_282626 and black_333333 because it is their prefix. As with the
     * other hex-style names, those digits say nothing about the stored value, which is 0x7f0600ae
     * and 0x7f0600af.
     */
    public static final int black = 0x7f0600ad;
    public static final int black_282626 = 0x7f0600ae;
    public static final int black_333333 = 0x7f0600af;
    public static final int blue = 0x7f0600b0;
    public static final int blue_1 = 0x7f0600b1;
    public static final int blue_press = 0x7f0600b2;
    public static final int blue_release = 0x7f0600b3;
    public static final int bottom_sheet_indicate_view_color = 0x7f0600b4;
    public static final int bottom_sheet_indicate_view_color_dark = 0x7f0600b5;
    public static final int bottom_tip_color = 0x7f0600b6;
    public static final int bright_foreground_disabled_holo_dark_magic = 0x7f0600b7;
    public static final int bright_foreground_disabled_material_dark = 0x7f0600b8;
    public static final int bright_foreground_disabled_material_light = 0x7f0600b9;
    public static final int bright_foreground_holo_dark_magic = 0x7f0600ba;
    public static final int bright_foreground_inverse_material_dark = 0x7f0600bb;
    public static final int bright_foreground_inverse_material_light = 0x7f0600bc;
    public static final int bright_foreground_magic = 0x7f0600bd;
    public static final int bright_foreground_material_dark = 0x7f0600be;
    public static final int bright_foreground_material_light = 0x7f0600bf;
    public static final int browser_actions_bg_grey = 0x7f0600c0;
    public static final int browser_actions_divider_color = 0x7f0600c1;
    public static final int browser_actions_text_color = 0x7f0600c2;
    public static final int browser_actions_title_color = 0x7f0600c3;
    public static final int btn_blue = 0x7f0600c4;
    public static final int btn_download_bg_color = 0x7f0600c5;
    public static final int btn_download_progress_color = 0x7f0600c6;
    public static final int btn_download_stroke_color = 0x7f0600c7;
    public static final int btn_text_red = 0x7f0600c8;
    public static final int btn_translucent_bg_color = 0x7f0600c9;
    public static final int button_background_color_selector = 0x7f0600ca;
    public static final int button_material_dark = 0x7f0600cb;
    public static final int button_material_light = 0x7f0600cc;
    public static final int card_background_color_selector = 0x7f0600cd;
    public static final int card_background_color_selector_dark = 0x7f0600ce;
    public static final int card_background_color_selector_translucent = 0x7f0600cf;
    public static final int cardview_dark_background = 0x7f0600d0;
    public static final int cardview_light_background = 0x7f0600d1;
    public static final int cardview_shadow_end_color = 0x7f0600d2;
    public static final int cardview_shadow_start_color = 0x7f0600d3;
    public static final int cashier_coupon_item_unavailable = 0x7f0600d4;
    public static final int center_background_color = 0x7f0600d5;
    public static final int center_honor_end = 0x7f0600d6;
    public static final int center_honor_start = 0x7f0600d7;
    public static final int checkbox_inner_disable_dark = 0x7f0600d8;
    public static final int checkbox_inner_normal_dark = 0x7f0600d9;
    public static final int checkbox_themeable_attribute_color = 0x7f0600da;
    public static final int chinaums_gray_line = 0x7f0600db;
    public static final int clone_app_mark_bg_color = 0x7f0600dc;
    public static final int cloudservicepush_click_span = 0x7f0600dd;
    public static final int cloudservicepush_protocal_text_color = 0x7f0600de;
    public static final int cloudsetting_30_percent_always_line = 0x7f0600df;
    public static final int cloudsetting_arrow_right = 0x7f0600e0;
    public static final int cloudsetting_background_90_percent = 0x7f0600e1;
    public static final int cloudsetting_black_100_percent = 0x7f0600e2;
    public static final int cloudsetting_black_10_percent = 0x7f0600e3;
    public static final int cloudsetting_black_30_percent = 0x7f0600e4;
    public static final int cloudsetting_black_30_percent_always = 0x7f0600e5;
    public static final int cloudsetting_black_40_percent = 0x7f0600e6;
    public static final int cloudsetting_black_50_percent = 0x7f0600e7;
    public static final int cloudsetting_black_5_percent = 0x7f0600e8;
    public static final int cloudsetting_black_65_percent = 0x7f0600e9;
    public static final int cloudsetting_black_70_percent = 0x7f0600ea;
    public static final int cloudsetting_black_75_percent = 0x7f0600eb;
    public static final int cloudsetting_black_85_percent = 0x7f0600ec;
    public static final int cloudsetting_black_90_background = 0x7f0600ed;
    public static final int cloudsetting_black_90_percent = 0x7f0600ee;
    public static final int cloudsetting_black_background_5_percent = 0x7f0600ef;
    public static final int cloudsetting_black_color = 0x7f0600f0;
    public static final int cloudsetting_card_capsules_background = 0x7f0600f1;
    public static final int cloudsetting_color_actionbar_themecolor = 0x7f0600f2;
    public static final int cloudsetting_color_diliver = 0x7f0600f3;
    public static final int cloudsetting_color_primary_theme5 = 0x7f0600f4;
    public static final int cloudsetting_color_protect_level_high = 0x7f0600f5;
    public static final int cloudsetting_del_quit_but_color = 0x7f0600f6;
    public static final int cloudsetting_dowanload_progressbar_color = 0x7f0600f7;
    public static final int cloudsetting_head_view_card_dark_background = 0x7f0600f8;
    public static final int cloudsetting_slide_color = 0x7f0600f9;
    public static final int cloudsetting_white_30_percent_always = 0x7f0600fa;
    public static final int cloudsetting_white_login_authcode = 0x7f0600fb;
    public static final int cloudsetting_white_needchange = 0x7f0600fc;
    /**
     * colorAccent through colorWhite come before color_2a2927 because uppercase letters (0x41 to
     * 0x5A) sort before '_'. The whole color_ block then comes before colorful_magic, since '_'
     * sorts before 'f'.
     */
    public static final int colorAccent = 0x7f0600fd;
    public static final int colorBlack = 0x7f0600fe;
    public static final int colorControlActivated = 0x7f0600ff;
    public static final int colorPrimary = 0x7f060100;
    public static final int colorPrimaryDark = 0x7f060101;
    public static final int colorWhite = 0x7f060102;
    /**
     * Inside the color_ block, digits sort before uppercase letters, and uppercase before
     * lowercase. That gives color_2a2927, then color_3A99E9, then color_D7D4CF, then color_F7F7F7,
     * and only then color_a1a1a1. The order does not depend on the colour the name suggests.
     */
    public static final int color_2a2927 = 0x7f060103;
    public static final int color_373737 = 0x7f060104;
    public static final int color_3A99E9 = 0x7f060105;
    public static final int color_3D3E3E = 0x7f060106;
    public static final int color_5280F6 = 0x7f060107;
    public static final int color_666666 = 0x7f060108;
    public static final int color_7ec99e = 0x7f060109;
    public static final int color_D7D4CF = 0x7f06010a;
    public static final int color_F7F7F7 = 0x7f06010b;
    /**
     * color_a1a1a1 follows color_F7F7F7 (0x7f06010b) at 0x7f06010c because lowercase 'a' sorts
     * after every uppercase letter, even though both look like hex colours.
     */
    public static final int color_a1a1a1 = 0x7f06010c;
    public static final int color_activity_about_backgroundcolor = 0x7f06010d;
    public static final int color_background = 0x7f06010e;
    public static final int color_black_90_percent = 0x7f06010f;
    public static final int color_blue_light_3295E8 = 0x7f060110;
    public static final int color_button_normal = 0x7f060111;
    public static final int color_card_bg_master = 0x7f060112;
    public static final int color_card_bg_mir = 0x7f060113;
    public static final int color_card_bg_visa = 0x7f060114;
    public static final int color_coupon_desc = 0x7f060115;
    public static final int color_coupon_name = 0x7f060116;
    public static final int color_d15964 = 0x7f060117;
    public static final int color_e47f4d = 0x7f060118;
    public static final int color_error = 0x7f060119;
    public static final int color_h5_btn_color = 0x7f06011a;
    public static final int color_h5_btn_pressed_color = 0x7f06011b;
    public static final int color_h5_page_progress_bar = 0x7f06011c;
    public static final int color_h5_page_sys_ui = 0x7f06011d;
    public static final int color_half_rebate_coupon_bg = 0x7f06011e;
    public static final int color_half_rebate_progress_bg = 0x7f06011f;
    public static final int color_half_rebate_stage_progress_bg = 0x7f060120;
    public static final int color_ic_calendar_primary = 0x7f060121;
    public static final int color_ic_invoiced_primary = 0x7f060122;
    public static final int color_ic_invoiced_secondary = 0x7f060123;
    public static final int color_ic_invoiced_stroke_primary = 0x7f060124;
    public static final int color_ic_invoicing_primary = 0x7f060125;
    public static final int color_ic_invoicing_secondary = 0x7f060126;
    public static final int color_ic_invoicing_stroke_primary = 0x7f060127;
    public static final int color_ic_invoicing_stroke_secondary = 0x7f060128;
    public static final int color_ic_pay_refunding_primary = 0x7f060129;
    public static final int color_keyboard_del_bg = 0x7f06012a;
    public static final int color_keyboard_del_bg_press = 0x7f06012b;
    public static final int color_keyboard_line = 0x7f06012c;
    public static final int color_keyboard_num_line = 0x7f06012d;
    public static final int color_keyboard_number_bg = 0x7f06012e;
    public static final int color_keyboard_number_bg_press = 0x7f06012f;
    public static final int color_keyboard_number_text = 0x7f060130;
    public static final int color_keyboard_top_bg = 0x7f060131;
    public static final int color_keyboard_top_line = 0x7f060132;
    public static final int color_keyboard_top_line_vertical = 0x7f060133;
    public static final int color_keyboard_top_text = 0x7f060134;
    public static final int color_loading_background = 0x7f060135;
    public static final int color_primary_only_light = 0x7f060136;
    public static final int color_questionnaire_bg = 0x7f060137;
    public static final int color_rebate_coupon = 0x7f060138;
    public static final int color_rebate_coupon_bg = 0x7f060139;
    public static final int color_rebate_progress_bg = 0x7f06013a;
    public static final int color_rebate_stage_border = 0x7f06013b;
    public static final int color_rebate_stage_coupon_bg = 0x7f06013c;
    public static final int color_text = 0x7f06013d;
    public static final int color_title_bar_background = 0x7f06013e;
    /**
     * color_vebview_backgroundcolor and color_webview_background are distinct fields with distinct
     * IDs, 0x7f06013f and 0x7f060140. Code referring to one does not pick up the other.
     */
    public static final int color_vebview_backgroundcolor = 0x7f06013f;
    public static final int color_webview_background = 0x7f060140;
    public static final int color_webview_progress = 0x7f060141;
    public static final int colorful_magic = 0x7f060142;
    public static final int coupon_button_alipay_background = 0x7f060143;
    public static final int coupon_button_image_color = 0x7f060144;
    public static final int coupon_button_text_color = 0x7f060145;
    public static final int coupon_button_wechat_background = 0x7f060146;
    public static final int coupon_hint = 0x7f060147;
    public static final int coupon_item_unavailable = 0x7f060148;
    public static final int coupon_list_bg = 0x7f060149;
    public static final int coupon_name = 0x7f06014a;
    /**
     * cs_ names sit here, well after CS_ and Cs_, because lowercase 'c' followed by 's' sorts
     * after 'coupon_' ('o' is less than 's'). Looking for cs_ entries near CS_ will not find them.
     */
    public static final int cs_bucket_navigation_textcolor_selector = 0x7f06014b;
    public static final int cs_button_text_color = 0x7f06014c;
    public static final int cs_button_text_color_new = 0x7f06014d;
    public static final int cs_color_primary = 0x7f06014e;
    public static final int cs_color_sencond = 0x7f06014f;
    public static final int cs_color_tertiary = 0x7f060150;
    public static final int cs_colorcontrolactivated = 0x7f060151;
    public static final int cs_functional_blue = 0x7f060152;
    public static final int cs_functional_blue_pressed = 0x7f060153;
    public static final int cs_introduction_black = 0x7f060154;
    public static final int cs_magic_accent = 0x7f060155;
    public static final int cs_magic_color_gray_2 = 0x7f060156;
    public static final int cs_magic_color_gray_7 = 0x7f060157;
    public static final int cs_magic_white_d8 = 0x7f060158;
    public static final int cs_magic_white_ff = 0x7f060159;
    public static final int cs_oobe_honor_text_button_blue = 0x7f06015a;
    public static final int cs_spinner_text_color = 0x7f06015b;
    public static final int cs_text_selector = 0x7f06015c;
    public static final int cs_textcolor_able_or_enable = 0x7f06015d;
    public static final int cs_textcolorlink = 0x7f06015e;
    public static final int cs_textcolorprimaryinverse = 0x7f06015f;
    public static final int cs_textcolorwhite = 0x7f060160;
    public static final int cs_textview_color = 0x7f060161;
    public static final int cs_textview_color_add = 0x7f060162;
    /**
     * The custom_ names differ only in letters and digits inside the name. The IDs stay
     * consecutive regardless: 0x7f060163, 0x7f060164, 0x7f060165.
     */
    public static final int custom_card_61_white_99_black = 0x7f060163;
    public static final int custom_card_80_white_99_black = 0x7f060164;
    public static final int custom_card_a8_white_e6_black = 0x7f060165;
    public static final int custom_color_navigation_bar_button = 0x7f060166;
    public static final int custom_mn_scan_capture_color = 0x7f060167;
    public static final int custom_mn_scan_dialog_bg_color = 0x7f060168;
    public static final int custom_mn_scan_seekbar_zoom_color = 0x7f060169;
    public static final int custom_mn_scan_viewfinder_laser = 0x7f06016a;
    public static final int custom_mn_scan_viewfinder_laser_result_point = 0x7f06016b;
    public static final int custom_mn_scan_viewfinder_laser_result_point_border = 0x7f06016c;
    public static final int custom_mn_scan_viewfinder_mask = 0x7f06016d;
    public static final int custom_mn_scan_zoom_bg_color = 0x7f06016e;
    public static final int dark_gray = 0x7f06016f;
    public static final int default_color = 0x7f060170;
    public static final int default_shadow_color = 0x7f060171;
    public static final int default_shadow_color_dark = 0x7f060172;
    public static final int default_shadowback_color = 0x7f060173;
    public static final int default_textColor = 0x7f060174;
    public static final int design_bottom_navigation_shadow_color = 0x7f060175;
    public static final int design_box_stroke_color = 0x7f060176;
    /**
     * This is the last entry: 0x0177 is 375, so the class holds 376 consecutive colour IDs, from
     * 0x7f060000 to 0x7f060177. The entry index has to fit in the low 16 bits, so this type can
     * hold at most 65536 entries.
     */
    public static final int design_dark_default_color_background = 0x7f060177;

}
