/*
 * Maps color names to fixed int identifiers, held as public static final int constants in one
 * final class with no methods, no mutable state and no call order to respect. Every value shares
 * the high half 0x7f06 and differs only in the low 16 bits, which climb as the names go down the
 * list in character-code order. Each field is a compile-time constant, so javac copies the number
 * into any class that reads it, and a changed value reaches those callers only after they are
 * recompiled.
 */
package com.hihonor.hnid;

/**
 * Being final, the class cannot be subclassed, and all members are static, so callers read them as
 * R$color.NAME without any instance. Because every field is a constant variable, any of them can
 * serve as a case label in a switch, and since the values shown here are all different, two of
 * them never clash in one switch.
 */
public final class R$color {
    /**
     * Values begin at 0x7f060000 and, through CS_yellow_light at 0x7f060058, run without a skip:
     * 89 fields on 89 consecutive numbers. Inside this run a field's value is 0x7f060000 plus its
     * zero-based position, so CS_black at position 3 is 0x7f060003. That arithmetic holds only
     * inside unbroken runs, so callers should use the field name rather than add offsets to a
     * neighbor.
     */
    public static final int CS_account_id_bg = 0x7f060000;
    public static final int CS_background = 0x7f060001;
    public static final int CS_background_801_oversea = 0x7f060002;
    public static final int CS_black = 0x7f060003;
    public static final int CS_black_0_percent = 0x7f060004;
    /**
     * Ordering follows character codes, not the number inside a name. CS_black_100_percent
     * (0x7f060005) comes before CS_black_10_percent (0x7f060006) because, after the shared text
     * 10, the character '0' (code 48) sorts before '_' (code 95).
     */
    public static final int CS_black_100_percent = 0x7f060005;
    public static final int CS_black_10_percent = 0x7f060006;
    public static final int CS_black_15_percent = 0x7f060007;
    public static final int CS_black_20_percent = 0x7f060008;
    /**
     * The same rule puts CS_black_2_percent at 0x7f060009, after CS_black_20_percent (0x7f060008)
     * and before CS_black_30_percent (0x7f06000a). The text 2_ loses to 20 because '_' is 95 and
     * '0' is 48, yet it still beats 30 on its first character.
     */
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
    /**
     * CS_hint_color_magic5 (0x7f060027) directly follows CS_hint_color (0x7f060026), because when
     * one name is a prefix of another, the shorter name sorts first.
     */
    public static final int CS_hint_color_magic5 = 0x7f060027;
    public static final int CS_img_picture_selected_color = 0x7f060028;
    public static final int CS_item_pressed = 0x7f060029;
    public static final int CS_link_color = 0x7f06002a;
    /**
     * The CS_magic_back run shows mixed digit and letter suffixes in code order. The bare name is
     * 0x7f06002b, followed by _19, _1a, _60, _e6 and _ff up to 0x7f060030. This works because '9'
     * (57) precedes 'a' (97) and every digit precedes every lowercase letter.
     */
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
    /**
     * CS_white (0x7f060051) is a separate field from Cs_magic_white (0x7f06005f),
     * cs_magic_white_ff (0x7f060159) and hw_white (0x7f060328). Their numbers differ, so putting
     * one name in place of another changes which entry a caller looks up, even when the names read
     * alike.
     */
    public static final int CS_white = 0x7f060051;
    public static final int CS_white_30_percent = 0x7f060052;
    public static final int CS_white_50_percent = 0x7f060053;
    public static final int CS_white_60_percent = 0x7f060054;
    public static final int CS_white_65_percent = 0x7f060055;
    public static final int CS_white_80_percent = 0x7f060056;
    public static final int CS_yellow = 0x7f060057;
    public static final int CS_yellow_light = 0x7f060058;
    /**
     * C_6B6B6B_C0C0C0 lands at 0x7f060059, after all CS_ names and before the Cs_ names that start
     * at 0x7f06005a. This is because '_' (95) sorts after 'S' (83) and before 's' (115). The
     * characters after C_ are an ordinary identifier, and nothing in this class reads them as
     * data.
     */
    public static final int C_6B6B6B_C0C0C0 = 0x7f060059;
    /**
     * Java is case-sensitive, so the Cs_ prefix names different fields from CS_ and cs_. The three
     * spellings of the same letters occupy three separate ranges: 0x7f060000 to 0x7f060058,
     * 0x7f06005a to 0x7f06005f, and 0x7f06014b to 0x7f060162.
     */
    public static final int Cs_btn_center = 0x7f06005a;
    public static final int Cs_btn_end = 0x7f06005b;
    public static final int Cs_magic_black = 0x7f06005c;
    public static final int Cs_magic_gray_10 = 0x7f06005d;
    public static final int Cs_magic_gray_2 = 0x7f06005e;
    public static final int Cs_magic_white = 0x7f06005f;
    /**
     * All-lowercase names start here at 0x7f060060, after every name that begins with an uppercase
     * letter, because lowercase letters (97 and up) have higher codes than uppercase ones. The
     * abc_ fields occupy 25 consecutive values, 0x7f060060 through 0x7f060078.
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
    /**
     * The accent_ fields continue the unbroken numbering from 0x7f060079, and the count stays
     * consecutive through action_bar_title_magic_dark at 0x7f06008d.
     */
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
    /**
     * Numbering jumps here. The first 142 fields hold 0x7f060000 through 0x7f06008d without a
     * break, then airplane_color takes 0x7f060090, so no field in this class holds 0x7f06008e or
     * 0x7f06008f. From this point on, value minus 0x7f060000 no longer equals a field's position
     * in the list.
     */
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
    /**
     * This is another one-value skip: attributionsdk_utils_toast_text_color is 0x7f0600a5 and this
     * field is 0x7f0600a7. Skips like this recur throughout, so an array indexed by value minus
     * 0x7f060000 would have slots that no field fills.
     */
    public static final int background_floating_material_dark = 0x7f0600a7;
    public static final int background_floating_material_light = 0x7f0600a8;
    public static final int background_material_dark = 0x7f0600a9;
    public static final int background_material_light = 0x7f0600aa;
    /**
     * black takes 0x7f0600ad, three past background_material_light at 0x7f0600aa. The next field
     * jumps a further ten, to 0x7f0600b7.
     */
    public static final int black = 0x7f0600ad;
    public static final int bright_foreground_disabled_holo_dark_magic = 0x7f0600b7;
    public static final int bright_foreground_disabled_material_dark = 0x7f0600b8;
    public static final int bright_foreground_disabled_material_light = 0x7f0600b9;
    public static final int bright_foreground_holo_dark_magic = 0x7f0600ba;
    public static final int bright_foreground_inverse_material_dark = 0x7f0600bb;
    public static final int bright_foreground_inverse_material_light = 0x7f0600bc;
    public static final int bright_foreground_magic = 0x7f0600bd;
    public static final int bright_foreground_material_dark = 0x7f0600be;
    public static final int bright_foreground_material_light = 0x7f0600bf;
    public static final int btn_blue = 0x7f0600c4;
    public static final int btn_download_bg_color = 0x7f0600c5;
    public static final int btn_download_progress_color = 0x7f0600c6;
    public static final int btn_download_stroke_color = 0x7f0600c7;
    public static final int btn_translucent_bg_color = 0x7f0600c9;
    public static final int button_material_dark = 0x7f0600cb;
    public static final int button_material_light = 0x7f0600cc;
    /**
     * The three card_background_color_selector fields take 0x7f0600cd to 0x7f0600cf: the bare name
     * first because it is a prefix of the others, then _dark, then _translucent, since 'd' sorts
     * before 't'.
     */
    public static final int card_background_color_selector = 0x7f0600cd;
    public static final int card_background_color_selector_dark = 0x7f0600ce;
    public static final int card_background_color_selector_translucent = 0x7f0600cf;
    /**
     * cardview_ follows card_background_ because, after the shared text card, '_' (95) sorts
     * before 'v' (118). The count carries on without a break from 0x7f0600cf to 0x7f0600d0.
     */
    public static final int cardview_dark_background = 0x7f0600d0;
    public static final int cardview_light_background = 0x7f0600d1;
    public static final int cardview_shadow_end_color = 0x7f0600d2;
    public static final int cardview_shadow_start_color = 0x7f0600d3;
    public static final int center_background_color = 0x7f0600d5;
    public static final int center_honor_end = 0x7f0600d6;
    public static final int center_honor_start = 0x7f0600d7;
    public static final int checkbox_inner_disable_dark = 0x7f0600d8;
    public static final int checkbox_inner_normal_dark = 0x7f0600d9;
    public static final int checkbox_themeable_attribute_color = 0x7f0600da;
    public static final int clone_app_mark_bg_color = 0x7f0600dc;
    public static final int cloudservicepush_click_span = 0x7f0600dd;
    public static final int cloudservicepush_protocal_text_color = 0x7f0600de;
    /**
     * The cloudsetting_ fields fill 30 consecutive values, 0x7f0600df through 0x7f0600fc.
     * cloudsetting_30_percent_always_line comes first because a digit (48 to 57) sorts before any
     * lowercase letter.
     */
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
     * colorControlActivated (0x7f0600ff) sorts before color_activity_about_backgroundcolor
     * (0x7f06010d) because 'C' (67) precedes '_' (95). Between cloudsetting_white_needchange at
     * 0x7f0600fc and this field, two values are skipped, and here the low half passes 0xff.
     */
    public static final int colorControlActivated = 0x7f0600ff;
    public static final int color_activity_about_backgroundcolor = 0x7f06010d;
    public static final int color_black_90_percent = 0x7f06010f;
    public static final int color_button_normal = 0x7f060111;
    public static final int color_error = 0x7f060119;
    public static final int color_h5_btn_color = 0x7f06011a;
    public static final int color_h5_btn_pressed_color = 0x7f06011b;
    public static final int color_h5_page_progress_bar = 0x7f06011c;
    public static final int color_h5_page_sys_ui = 0x7f06011d;
    /**
     * color_primary_only_light at 0x7f060136 sits 25 above color_h5_page_sys_ui at 0x7f06011d, one
     * of the wider jumps between neighboring fields.
     */
    public static final int color_primary_only_light = 0x7f060136;
    public static final int color_title_bar_background = 0x7f06013e;
    public static final int color_vebview_backgroundcolor = 0x7f06013f;
    public static final int colorful_magic = 0x7f060142;
    /**
     * The lowercase cs_ fields run through 24 consecutive values, 0x7f06014b through 0x7f060162.
     */
    public static final int cs_bucket_navigation_textcolor_selector = 0x7f06014b;
    public static final int cs_button_text_color = 0x7f06014c;
    public static final int cs_button_text_color_new = 0x7f06014d;
    public static final int cs_color_primary = 0x7f06014e;
    public static final int cs_color_sencond = 0x7f06014f;
    /**
     * cs_color_tertiary (0x7f060150) and CS_color_tertiary (0x7f06001c) differ only in letter
     * case, which Java treats as two fields with two values. Choosing the wrong one still compiles
     * but reads a different entry.
     */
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
     * The custom_ fields take twelve values in a row, 0x7f060163 through 0x7f06016e.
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
    public static final int default_color = 0x7f060170;
    public static final int default_shadow_color = 0x7f060171;
    /**
     * default_shadowback_color is 0x7f060173, while default_shadow_color is 0x7f060171, so no
     * field holds 0x7f060172.
     */
    public static final int default_shadowback_color = 0x7f060173;
    public static final int default_textColor = 0x7f060174;
    /**
     * The design_ fields fill 39 consecutive values, 0x7f060175 through 0x7f06019b.
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f060175;
    public static final int design_box_stroke_color = 0x7f060176;
    /**
     * The 13 design_dark_default_color_ fields (0x7f060177 to 0x7f060183) and the 13
     * design_default_color_ fields (0x7f060184 to 0x7f060190) use the same suffixes in the same
     * order, so partners sit exactly 13 apart. For example, design_dark_default_color_error
     * 0x7f060178 plus 0xd gives design_default_color_error 0x7f060185. The dark block comes first
     * because da sorts before de, and the 13-apart relation holds only while both lists keep
     * matching.
     */
    public static final int design_dark_default_color_background = 0x7f060177;
    public static final int design_dark_default_color_error = 0x7f060178;
    public static final int design_dark_default_color_on_background = 0x7f060179;
    public static final int design_dark_default_color_on_error = 0x7f06017a;
    public static final int design_dark_default_color_on_primary = 0x7f06017b;
    public static final int design_dark_default_color_on_secondary = 0x7f06017c;
    public static final int design_dark_default_color_on_surface = 0x7f06017d;
    public static final int design_dark_default_color_primary = 0x7f06017e;
    public static final int design_dark_default_color_primary_dark = 0x7f06017f;
    public static final int design_dark_default_color_primary_variant = 0x7f060180;
    public static final int design_dark_default_color_secondary = 0x7f060181;
    public static final int design_dark_default_color_secondary_variant = 0x7f060182;
    public static final int design_dark_default_color_surface = 0x7f060183;
    public static final int design_default_color_background = 0x7f060184;
    public static final int design_default_color_error = 0x7f060185;
    public static final int design_default_color_on_background = 0x7f060186;
    public static final int design_default_color_on_error = 0x7f060187;
    public static final int design_default_color_on_primary = 0x7f060188;
    public static final int design_default_color_on_secondary = 0x7f060189;
    public static final int design_default_color_on_surface = 0x7f06018a;
    public static final int design_default_color_primary = 0x7f06018b;
    public static final int design_default_color_primary_dark = 0x7f06018c;
    public static final int design_default_color_primary_variant = 0x7f06018d;
    public static final int design_default_color_secondary = 0x7f06018e;
    public static final int design_default_color_secondary_variant = 0x7f06018f;
    public static final int design_default_color_surface = 0x7f060190;
    public static final int design_error = 0x7f060191;
    public static final int design_fab_shadow_end_color = 0x7f060192;
    public static final int design_fab_shadow_mid_color = 0x7f060193;
    public static final int design_fab_shadow_start_color = 0x7f060194;
    public static final int design_fab_stroke_end_inner_color = 0x7f060195;
    public static final int design_fab_stroke_end_outer_color = 0x7f060196;
    public static final int design_fab_stroke_top_inner_color = 0x7f060197;
    public static final int design_fab_stroke_top_outer_color = 0x7f060198;
    public static final int design_icon_tint = 0x7f060199;
    public static final int design_snackbar_background_color = 0x7f06019a;
    public static final int design_textinput_error_color = 0x7f06019b;
    public static final int device_current_trusted = 0x7f06019c;
    public static final int dialog_color_link_clicked_effect = 0x7f06019e;
    public static final int dialog_color_text_black = 0x7f06019f;
    public static final int dialog_color_text_blue = 0x7f0601a0;
    public static final int dim_foreground_disabled_holo_dark_magic = 0x7f0601a2;
    public static final int dim_foreground_disabled_magic = 0x7f0601a3;
    public static final int dim_foreground_disabled_material_dark = 0x7f0601a4;
    public static final int dim_foreground_disabled_material_light = 0x7f0601a5;
    public static final int dim_foreground_holo_dark_magic = 0x7f0601a6;
    public static final int dim_foreground_inverse_magic = 0x7f0601a7;
    public static final int dim_foreground_magic = 0x7f0601a8;
    public static final int dim_foreground_material_dark = 0x7f0601a9;
    public static final int dim_foreground_material_light = 0x7f0601aa;
    public static final int disable_touch_text_color = 0x7f0601ad;
    public static final int disable_touch_translucent = 0x7f0601ae;
    /**
     * divider_horizontal_color_dark_magic takes 0x7f0601b2, four above disable_touch_translucent
     * at 0x7f0601ae.
     */
    public static final int divider_horizontal_color_dark_magic = 0x7f0601b2;
    public static final int divider_horizontal_color_magic = 0x7f0601b3;
    public static final int down_page1_bg = 0x7f0601b4;
    /**
     * emui_color_gray_1 is 0x7f0601b9, five above down_page1_bg at 0x7f0601b4. Its siblings _10
     * and _7 follow in text order, so _10 (0x7f0601ba) comes before _7 (0x7f0601bb).
     */
    public static final int emui_color_gray_1 = 0x7f0601b9;
    public static final int emui_color_gray_10 = 0x7f0601ba;
    public static final int emui_color_gray_7 = 0x7f0601bb;
    public static final int encounter_problems_bg = 0x7f0601bc;
    public static final int error_color_material_dark = 0x7f0601c0;
    public static final int error_color_material_light = 0x7f0601c1;
    /**
     * The faq_sdk_ fields take 18 consecutive values, 0x7f0601c4 through 0x7f0601d5.
     */
    public static final int faq_sdk_action_bar_grey = 0x7f0601c4;
    public static final int faq_sdk_btn_blue = 0x7f0601c5;
    public static final int faq_sdk_category_menu_bg = 0x7f0601c6;
    public static final int faq_sdk_grid_divider_color = 0x7f0601c7;
    public static final int faq_sdk_label_assist_text_color_normal = 0x7f0601c8;
    public static final int faq_sdk_label_highlight_text_color_normal = 0x7f0601c9;
    public static final int faq_sdk_label_text_color_normal = 0x7f0601ca;
    public static final int faq_sdk_list_divider_color = 0x7f0601cb;
    public static final int faq_sdk_list_item_hint_text_color_normal = 0x7f0601cc;
    public static final int faq_sdk_list_item_selector_color = 0x7f0601cd;
    public static final int faq_sdk_list_item_title_text_color_normal = 0x7f0601ce;
    public static final int faq_sdk_notice_view_background = 0x7f0601cf;
    public static final int faq_sdk_notice_view_default_text_color = 0x7f0601d0;
    public static final int faq_sdk_notice_view_pad_background = 0x7f0601d1;
    public static final int faq_sdk_search_bg = 0x7f0601d2;
    public static final int faq_sdk_section_background_color_normal = 0x7f0601d3;
    public static final int faq_sdk_section_sub_title_text_color_normal = 0x7f0601d4;
    public static final int faq_sdk_share_bg = 0x7f0601d5;
    public static final int fastapp_black = 0x7f0601d6;
    public static final int fastapp_blue_text_007dff = 0x7f0601d7;
    public static final int fastapp_half_black = 0x7f0601d8;
    /**
     * The feedback_ names, including the whole feedback_sdk_ run, cover 62 consecutive values from
     * 0x7f0601d9 to 0x7f060216. The blank line inside the run has no effect on the values.
     */
    public static final int feedback_actionbar_bg = 0x7f0601d9;
    public static final int feedback_background = 0x7f0601da;
    public static final int feedback_bg_press = 0x7f0601db;
    public static final int feedback_black_03 = 0x7f0601dc;
    public static final int feedback_black_10 = 0x7f0601dd;
    public static final int feedback_blue = 0x7f0601de;
    public static final int feedback_blue_disable = 0x7f0601df;
    public static final int feedback_common_black_5 = 0x7f0601e0;
    public static final int feedback_divideline = 0x7f0601e1;
    public static final int feedback_et_bg = 0x7f0601e2;
    public static final int feedback_highlight_color = 0x7f0601e3;
    public static final int feedback_highlight_color_disable = 0x7f0601e4;
    public static final int feedback_highlight_color_disable_old = 0x7f0601e5;
    public static final int feedback_highlight_color_old = 0x7f0601e6;
    public static final int feedback_light_white = 0x7f0601e7;
    public static final int feedback_question_type_color = 0x7f0601e8;
    public static final int feedback_record_listview_title = 0x7f0601e9;
    public static final int feedback_sdk_action_bar_grey = 0x7f0601ea;

    /**
     * The feedback_sdk_ fields form 33 consecutive values, from feedback_sdk_action_bar_grey at
     * 0x7f0601ea through feedback_sdk_text_normal_black_50 at 0x7f06020a.
     */
    public static final int feedback_sdk_common_black_20=0x7f0601eb;
    public static final int feedback_sdk_common_black_30=0x7f0601ec;
    public static final int feedback_sdk_common_black_40=0x7f0601ed;
    public static final int feedback_sdk_common_btn_blue=0x7f0601ee;
    public static final int feedback_sdk_grid_divider_color=0x7f0601ef;
    public static final int feedback_sdk_label_assist_text_color_normal=0x7f0601f0;
    public static final int feedback_sdk_label_text_color_normal=0x7f0601f1;
    public static final int feedback_sdk_list_item_hint_text_color_normal=0x7f0601f2;
    public static final int feedback_sdk_moreservice_choose_text_color=0x7f0601f3;
    public static final int feedback_sdk_moreservice_text_color=0x7f0601f4;
    public static final int feedback_sdk_notice_view_background=0x7f0601f5;
    public static final int feedback_sdk_notice_view_default_text_color=0x7f0601f6;
    public static final int feedback_sdk_notice_view_pad_background=0x7f0601f7;
    public static final int feedback_sdk_problem_common_type_info_phone=0x7f0601f8;
    public static final int feedback_sdk_problem_photo_bg=0x7f0601f9;
    public static final int feedback_sdk_problem_question_info_bg=0x7f0601fa;
    public static final int feedback_sdk_problem_question_info_or_phone_hint=0x7f0601fb;
    public static final int feedback_sdk_problem_question_info_or_phone_text=0x7f0601fc;
    public static final int feedback_sdk_problem_question_max_number=0x7f0601fd;
    public static final int feedback_sdk_problem_question_number=0x7f0601fe;
    public static final int feedback_sdk_problem_recycle_normol_question_type_bg=0x7f0601ff;
    public static final int feedback_sdk_problem_recycle_select_question_type=0x7f060200;
    public static final int feedback_sdk_problem_recycle_select_question_type_bg=0x7f060201;
    public static final int feedback_sdk_problem_select_question_type=0x7f060202;
    public static final int feedback_sdk_problem_submit_normol_bg=0x7f060203;
    public static final int feedback_sdk_problem_submit_select_bg=0x7f060204;
    public static final int feedback_sdk_problem_submit_select_text=0x7f060205;
    public static final int feedback_sdk_problem_submit_text=0x7f060206;
    public static final int feedback_sdk_tab_slider_bg_color_selected=0x7f060207;
    public static final int feedback_sdk_tab_slider_bg_color_selected_50=0x7f060208;
    public static final int feedback_sdk_text_normal_black=0x7f060209;
    public static final int feedback_sdk_text_normal_black_50=0x7f06020a;
    /**
     * feedback_smarthelper_ follows feedback_sdk_ because 'm' sorts after 'd', and it continues
     * the count at 0x7f06020b without a break.
     */
    public static final int feedback_smarthelper_textview_bg=0x7f06020b;
    public static final int feedback_smarthelper_user_textview_bg=0x7f06020c;
    public static final int feedback_spannable_click_color=0x7f06020d;
    public static final int feedback_text_color1=0x7f06020e;
    public static final int feedback_text_color2=0x7f06020f;
    public static final int feedback_text_color3=0x7f060210;
    public static final int feedback_text_color_75=0x7f060211;
    public static final int feedback_text_color_customer_service=0x7f060212;
    public static final int feedback_text_color_data=0x7f060213;
    public static final int feedback_title_bar_unnormal_color=0x7f060214;
    public static final int feedback_transparent=0x7f060215;
    public static final int feedback_white=0x7f060216;
    public static final int foreground_material_dark=0x7f060217;
    public static final int foreground_material_light=0x7f060218;
    public static final int frame_color=0x7f060219;
    /**
     * The game_sdk_ fields span 109 consecutive values, 0x7f06021c through 0x7f060288, after a
     * two-value skip past frame_color at 0x7f060219. game_sdk_CS_joint_blue heads the group
     * because uppercase 'C' (67) sorts before every lowercase letter.
     */
    public static final int game_sdk_CS_joint_blue=0x7f06021c;
    public static final int game_sdk_CS_joint_blue_transparent=0x7f06021d;
    public static final int game_sdk_black=0x7f06021e;
    public static final int game_sdk_blue=0x7f06021f;
    public static final int game_sdk_check_text_color=0x7f060220;
    public static final int game_sdk_colorControlHighlight=0x7f060221;
    public static final int game_sdk_colorDarkGray=0x7f060222;
    public static final int game_sdk_colorGray=0x7f060223;
    public static final int game_sdk_colorMaskRegular=0x7f060224;
    /**
     * game_sdk_color_activity_bg (0x7f060225) follows game_sdk_colorMaskRegular (0x7f060224).
     * After the text color, '_' (95) sorts after the uppercase letters, so the camel-case
     * game_sdk_colorX names all come before the game_sdk_color_ names.
     */
    public static final int game_sdk_color_activity_bg=0x7f060225;
    public static final int game_sdk_color_btn_txt_emphasize=0x7f060226;
    public static final int game_sdk_color_copper_dark=0x7f060227;
    public static final int game_sdk_color_copper_light=0x7f060228;
    public static final int game_sdk_color_coupon_copper=0x7f060229;
    public static final int game_sdk_color_coupon_drill=0x7f06022a;
    public static final int game_sdk_color_coupon_gold=0x7f06022b;
    public static final int game_sdk_color_coupon_line_copper=0x7f06022c;
    public static final int game_sdk_color_coupon_line_drill=0x7f06022d;
    public static final int game_sdk_color_coupon_line_gold=0x7f06022e;
    public static final int game_sdk_color_coupon_line_platinum=0x7f06022f;
    public static final int game_sdk_color_coupon_line_silver=0x7f060230;
    public static final int game_sdk_color_coupon_platinum=0x7f060231;
    public static final int game_sdk_color_coupon_silver=0x7f060232;
    public static final int game_sdk_color_dialog_bg=0x7f060233;
    public static final int game_sdk_color_dialog_bg_end=0x7f060234;
    public static final int game_sdk_color_dialog_bg_gradation_copper_end=0x7f060235;
    public static final int game_sdk_color_dialog_bg_gradation_copper_start=0x7f060236;
    public static final int game_sdk_color_dialog_bg_gradation_drill_end=0x7f060237;
    public static final int game_sdk_color_dialog_bg_gradation_drill_start=0x7f060238;
    public static final int game_sdk_color_dialog_bg_gradation_gold_end=0x7f060239;
    public static final int game_sdk_color_dialog_bg_gradation_gold_start=0x7f06023a;
    public static final int game_sdk_color_dialog_bg_gradation_platinum_end=0x7f06023b;
    public static final int game_sdk_color_dialog_bg_gradation_platinum_start=0x7f06023c;
    public static final int game_sdk_color_dialog_bg_gradation_silver_end=0x7f06023d;
    public static final int game_sdk_color_dialog_bg_gradation_silver_start=0x7f06023e;
    public static final int game_sdk_color_dialog_bg_start=0x7f06023f;
    public static final int game_sdk_color_dialog_bg_white=0x7f060240;
    public static final int game_sdk_color_dialog_btn_bg_center=0x7f060241;
    public static final int game_sdk_color_dialog_btn_bg_end=0x7f060242;
    public static final int game_sdk_color_dialog_btn_bg_start=0x7f060243;
    public static final int game_sdk_color_dialog_btn_borderless_pressed=0x7f060244;
    public static final int game_sdk_color_dialog_btn_emphasize_disable=0x7f060245;
    public static final int game_sdk_color_dialog_btn_emphasize_enable=0x7f060246;
    public static final int game_sdk_color_dialog_btn_emphasize_txt_disable=0x7f060247;
    public static final int game_sdk_color_dialog_btn_img_bg_center=0x7f060248;
    public static final int game_sdk_color_dialog_btn_normal_enable=0x7f060249;
    public static final int game_sdk_color_dialog_btn_normal_txt=0x7f06024a;
    public static final int game_sdk_color_dialog_btn_pressed=0x7f06024b;
    public static final int game_sdk_color_dialog_button_emphasize=0x7f06024c;
    public static final int game_sdk_color_dialog_button_emphasize_copper=0x7f06024d;
    public static final int game_sdk_color_dialog_button_emphasize_drill=0x7f06024e;
    public static final int game_sdk_color_dialog_button_emphasize_gold=0x7f06024f;
    public static final int game_sdk_color_dialog_button_emphasize_platinum=0x7f060250;
    public static final int game_sdk_color_dialog_button_emphasize_silver=0x7f060251;
    public static final int game_sdk_color_dialog_text_cancel=0x7f060252;
    public static final int game_sdk_color_drill_dark=0x7f060253;
    public static final int game_sdk_color_drill_light=0x7f060254;
    public static final int game_sdk_color_float_bar=0x7f060255;
    public static final int game_sdk_color_float_tips_message=0x7f060256;
    public static final int game_sdk_color_gold_dark=0x7f060257;
    public static final int game_sdk_color_gold_light=0x7f060258;
    public static final int game_sdk_color_green_point=0x7f060259;
    public static final int game_sdk_color_platinum_dark=0x7f06025a;
    public static final int game_sdk_color_platinum_light=0x7f06025b;
    public static final int game_sdk_color_red_text=0x7f06025c;
    public static final int game_sdk_color_silver_dark=0x7f06025d;
    public static final int game_sdk_color_silver_light=0x7f06025e;
    public static final int game_sdk_color_title_color=0x7f06025f;
    public static final int game_sdk_color_underline_checked=0x7f060260;
    public static final int game_sdk_color_underline_unchecked=0x7f060261;
    public static final int game_sdk_common_button_text_color=0x7f060262;
    public static final int game_sdk_common_real_nane_text_color=0x7f060263;
    public static final int game_sdk_coupon_banner_dark=0x7f060264;
    public static final int game_sdk_coupon_banner_light=0x7f060265;
    public static final int game_sdk_coupon_button_color=0x7f060266;
    public static final int game_sdk_coupon_line=0x7f060267;
    public static final int game_sdk_coupon_price_dark=0x7f060268;
    public static final int game_sdk_coupon_price_gap_dark=0x7f060269;
    public static final int game_sdk_coupon_price_gap_light=0x7f06026a;
    public static final int game_sdk_coupon_price_light=0x7f06026b;
    public static final int game_sdk_down_progress_bar=0x7f06026c;
    public static final int game_sdk_gray=0x7f06026d;
    public static final int game_sdk_hwclickeffic_default_color_magic=0x7f06026e;
    public static final int game_sdk_hwprogressbar_secondary_progress_color=0x7f06026f;
    public static final int game_sdk_listDivider=0x7f060270;
    public static final int game_sdk_loading_fill_color=0x7f060271;
    public static final int game_sdk_login_btn_transparent=0x7f060272;
    /**
     * game_sdk_magicColorTextPrimaryDark and game_sdk_magicColorTextPrimaryLight (0x7f060273,
     * 0x7f060274) come before game_sdk_magic_accent (0x7f060275) for the same reason: 'C' (67)
     * sorts before '_' (95).
     */
    public static final int game_sdk_magicColorTextPrimaryDark=0x7f060273;
    public static final int game_sdk_magicColorTextPrimaryLight=0x7f060274;
    public static final int game_sdk_magic_accent=0x7f060275;
    public static final int game_sdk_magic_appbar_title=0x7f060276;
    public static final int game_sdk_magic_bottombar_icon_off=0x7f060277;
    public static final int game_sdk_magic_clickeffic_default_color=0x7f060278;
    public static final int game_sdk_magic_color_divider_horizontal=0x7f060279;
    public static final int game_sdk_magic_color_fg_inverse=0x7f06027a;
    public static final int game_sdk_magic_color_text_primary=0x7f06027b;
    public static final int game_sdk_magic_color_text_secondary_coupon=0x7f06027c;
    public static final int game_sdk_magic_control_normal_2=0x7f06027d;
    public static final int game_sdk_magic_text_secondary_inverse=0x7f06027e;
    public static final int game_sdk_magic_toast_bg=0x7f06027f;
    public static final int game_sdk_magic_toast_text=0x7f060280;
    public static final int game_sdk_magic_white=0x7f060281;
    /**
     * game_sdk_magicui_hovered_color (0x7f060282) comes after game_sdk_magic_white (0x7f060281)
     * because '_' (95) sorts before 'u' (117). This is the reverse of the uppercase case a few
     * fields above.
     */
    public static final int game_sdk_magicui_hovered_color=0x7f060282;
    public static final int game_sdk_magicui_hovered_color_2=0x7f060283;
    public static final int game_sdk_red_error_info_color=0x7f060284;
    /**
     * game_sdk_textColorPrimary (0x7f060285) and game_sdk_text_Color_Primary (0x7f060287) are
     * distinct fields with distinct values despite their near-identical spelling, so a value taken
     * from one never equals the other in a comparison.
     */
    public static final int game_sdk_textColorPrimary=0x7f060285;
    public static final int game_sdk_textColorSecondary=0x7f060286;
    public static final int game_sdk_text_Color_Primary=0x7f060287;
    public static final int game_sdk_transparent=0x7f060288;
    /**
     * After game_sdk_transparent at 0x7f060288, the count resumes at 0x7f060297, fifteen higher.
     */
    public static final int highlighted_text_material_dark=0x7f060297;
    public static final int highlighted_text_material_light=0x7f060298;
    public static final int hnblurbasepattern_divider_color=0x7f06029c;
    public static final int hnblurbasepattern_divider_color_dark=0x7f06029d;
    /**
     * The hnbutton_ fields run from 0x7f06029e through 0x7f0602ad, sixteen consecutive values.
     */
    public static final int hnbutton_color_fg_inverse_dark_disable=0x7f06029e;
    public static final int hnbutton_color_fg_inverse_disable=0x7f06029f;
    public static final int hnbutton_color_fg_inverse_translucent_disable=0x7f0602a0;
    public static final int hnbutton_functional_blue_dark_disable=0x7f0602a1;
    public static final int hnbutton_functional_blue_disable=0x7f0602a2;
    public static final int hnbutton_functional_blue_translucent_disable=0x7f0602a3;
    public static final int hnbutton_text_color=0x7f0602a4;
    public static final int hnbutton_text_disabled=0x7f0602a5;
    public static final int hnbutton_text_emphasize_color=0x7f0602a6;
    public static final int hnbutton_text_emphasize_disabled=0x7f0602a7;
    public static final int hnbutton_text_emphasize_magic=0x7f0602a8;
    public static final int hnbutton_text_emphasize_magic_dark=0x7f0602a9;
    public static final int hnbutton_text_emphasize_magic_translucent=0x7f0602aa;
    public static final int hnbutton_text_normal_magic=0x7f0602ab;
    public static final int hnbutton_text_normal_magic_dark=0x7f0602ac;
    public static final int hnbutton_text_normal_magic_translucent=0x7f0602ad;
    public static final int hncheckbox_tick_inner_color=0x7f0602ae;
    /**
     * The hnid_ fields take twelve values in a row, 0x7f0602af through 0x7f0602ba.
     */
    public static final int hnid_bottom_navigation_bg_color=0x7f0602af;
    public static final int hnid_bottom_navigation_magic10_bg_color=0x7f0602b0;
    public static final int hnid_check_theme_color=0x7f0602b1;
    public static final int hnid_check_theme_dark_color=0x7f0602b2;
    public static final int hnid_check_theme_honor_color=0x7f0602b3;
    public static final int hnid_check_theme_magic_color=0x7f0602b4;
    public static final int hnid_check_theme_nova_color=0x7f0602b5;
    public static final int hnid_color_background_aways_black=0x7f0602b6;
    public static final int hnid_color_realname_new_verified=0x7f0602b7;
    public static final int hnid_color_realname_new_verified_dark=0x7f0602b8;
    public static final int hnid_color_realname_realname_toptext_bg=0x7f0602b9;
    public static final int hnid_functional_red=0x7f0602ba;
    public static final int hnradiobutton_color_bg_dark=0x7f0602bb;
    public static final int hnradiobutton_color_fg=0x7f0602bc;
    public static final int hnradiobutton_color_fg_dark=0x7f0602bd;
    public static final int hnradiobutton_stroke_color=0x7f0602be;
    public static final int hnradiobutton_stroke_color_tv=0x7f0602bf;
    public static final int hnscrollbarview_pressed_thumb=0x7f0602c0;
    public static final int hnscrollbarview_pressed_thumb_dark=0x7f0602c1;
    public static final int hnscrollbarview_pressed_thumb_translucent=0x7f0602c2;
    public static final int hnscrollbarview_selector_magic_color_pressed_thumb=0x7f0602c3;
    public static final int hnscrollbarview_selector_magic_color_pressed_thumb_dark=0x7f0602c4;
    public static final int hnscrollbarview_selector_magic_color_pressed_thumb_translucent=0x7f0602c5;
    public static final int hnscrollbarview_thumb_background=0x7f0602c6;
    /**
     * The hnseekbar_ fields cover 19 consecutive values, 0x7f0602c7 through 0x7f0602d9.
     */
    public static final int hnseekbar_bubble_bg_color_dark=0x7f0602c7;
    public static final int hnseekbar_circle_filled_color=0x7f0602c8;
    public static final int hnseekbar_circle_filled_color_dark=0x7f0602c9;
    public static final int hnseekbar_circle_filled_disable_color=0x7f0602ca;
    public static final int hnseekbar_circle_filled_disable_color_dark=0x7f0602cb;
    public static final int hnseekbar_circle_no_filled_color=0x7f0602cc;
    public static final int hnseekbar_circle_no_filled_color_dark=0x7f0602cd;
    public static final int hnseekbar_circle_no_filled_disable_color=0x7f0602ce;
    public static final int hnseekbar_circle_no_filled_disable_color_dark=0x7f0602cf;
    public static final int hnseekbar_outline_color=0x7f0602d0;
    public static final int hnseekbar_scale_color_dark=0x7f0602d1;
    public static final int hnseekbar_secondary_magic_color_dark=0x7f0602d2;
    public static final int hnseekbar_selector_tips_text_color_dark=0x7f0602d3;
    public static final int hnseekbar_shadow_left_end_color=0x7f0602d4;
    public static final int hnseekbar_shadow_left_start_color=0x7f0602d5;
    public static final int hnseekbar_shadow_right_end_color=0x7f0602d6;
    public static final int hnseekbar_shadow_right_start_color=0x7f0602d7;
    public static final int hnseekbar_step_text_dark=0x7f0602d8;
    public static final int hnseekbar_tip_text_dark=0x7f0602d9;
    /**
     * hnswitch_ resumes at 0x7f0602df, six above hnseekbar_tip_text_dark at 0x7f0602d9, and then
     * holds 19 consecutive values up to 0x7f0602f1.
     */
    public static final int hnswitch_disable_thumb_off_round=0x7f0602df;
    public static final int hnswitch_disable_thumb_off_round_dark=0x7f0602e0;
    public static final int hnswitch_disable_thumb_off_round_translucent=0x7f0602e1;
    public static final int hnswitch_disable_thumb_round_first_layer=0x7f0602e2;
    public static final int hnswitch_disable_thumb_round_first_layer_dark=0x7f0602e3;
    public static final int hnswitch_disable_thumb_round_first_layer_translucent=0x7f0602e4;
    public static final int hnswitch_disable_thumb_round_second_layer=0x7f0602e5;
    public static final int hnswitch_disable_thumb_round_second_layer_dark=0x7f0602e6;
    public static final int hnswitch_disable_thumb_round_second_layer_translucent=0x7f0602e7;
    public static final int hnswitch_selector_paint_color_magic=0x7f0602e8;
    public static final int hnswitch_selector_paint_color_magic_dark=0x7f0602e9;
    public static final int hnswitch_selector_paint_color_magic_translucent=0x7f0602ea;
    public static final int hnswitch_selector_track_off_color_magic_translucent=0x7f0602eb;
    public static final int hnswitch_thumb_off_round=0x7f0602ec;
    public static final int hnswitch_thumb_off_round_dark=0x7f0602ed;
    public static final int hnswitch_thumb_off_round_translucent=0x7f0602ee;
    /**
     * The trio hnswitch_thumb_outline, _dark and _translucent (0x7f0602ef to 0x7f0602f1) follows
     * the usual suffix order: the bare name first as a prefix of the others, then 'd' before 't'.
     */
    public static final int hnswitch_thumb_outline=0x7f0602ef;
    public static final int hnswitch_thumb_outline_dark=0x7f0602f0;
    public static final int hnswitch_thumb_outline_translucent=0x7f0602f1;
    /**
     * honor_wallet_loan_wealth_life_cover_bg jumps to 0x7f0602f8, seven above
     * hnswitch_thumb_outline_translucent at 0x7f0602f1.
     */
    public static final int honor_wallet_loan_wealth_life_cover_bg=0x7f0602f8;
    public static final int honor_wallet_loan_web_bg_color=0x7f0602f9;
    public static final int hovered_color_emphasize=0x7f0602fa;
    public static final int hovered_color_emphasize_dark=0x7f0602fb;
    /**
     * The htjc_ fields take sixteen consecutive values, 0x7f0602fc through 0x7f06030b.
     */
    public static final int htjc_bg_blue=0x7f0602fc;
    public static final int htjc_bg_green=0x7f0602fd;
    public static final int htjc_black=0x7f0602fe;
    public static final int htjc_blue=0x7f0602ff;
    public static final int htjc_green=0x7f060300;
    public static final int htjc_live_bg=0x7f060301;
    public static final int htjc_main_bg=0x7f060302;
    public static final int htjc_orange=0x7f060303;
    public static final int htjc_progress_color=0x7f060304;
    public static final int htjc_red=0x7f060305;
    public static final int htjc_round_color=0x7f060306;
    public static final int htjc_title_bg=0x7f060307;
    public static final int htjc_transparent=0x7f060308;
    public static final int htjc_txt_black=0x7f060309;
    public static final int htjc_txt_blue=0x7f06030a;
    public static final int htjc_white=0x7f06030b;
    /**
     * The hw_ fields take 29 consecutive values, 0x7f06030c through 0x7f060328. They come before
     * every hw name without an underscore after hw, because '_' (95) sorts below the lowercase
     * letters (97 to 122).
     */
    public static final int hw_ampm_off=0x7f06030c;
    public static final int hw_ampm_on=0x7f06030d;
    public static final int hw_black=0x7f06030e;
    public static final int hw_black_a=0x7f06030f;
    public static final int hw_black_b=0x7f060310;
    public static final int hw_button_text=0x7f060311;
    public static final int hw_canvas_color=0x7f060312;
    public static final int hw_color=0x7f060313;
    public static final int hw_color_inverse=0x7f060314;
    public static final int hw_dkgray=0x7f060315;
    public static final int hw_emergency_contact_title=0x7f060316;
    public static final int hw_emergency_dialer_bg=0x7f060317;
    public static final int hw_gray_a=0x7f060318;
    public static final int hw_gray_b=0x7f060319;
    public static final int hw_gray_c=0x7f06031a;
    public static final int hw_gray_d=0x7f06031b;
    public static final int hw_handle_color=0x7f06031c;
    public static final int hw_ltgrey=0x7f06031d;
    public static final int hw_mainmenu_focused=0x7f06031e;
    public static final int hw_mainmenu_pressed=0x7f06031f;
    public static final int hw_mauve_a=0x7f060320;
    public static final int hw_menu_icon_focused=0x7f060321;
    public static final int hw_menu_icon_pressed=0x7f060322;
    public static final int hw_read_bgcolor=0x7f060323;
    public static final int hw_theme_value=0x7f060324;
    public static final int hw_title_header_background=0x7f060325;
    public static final int hw_title_header_text=0x7f060326;
    public static final int hw_unread_bgcolor=0x7f060327;
    public static final int hw_white=0x7f060328;
    public static final int hwadvancednumberpicker_selector_color_foreground=0x7f060329;
    public static final int hwalphaindexerlistview_popup_bg_color=0x7f06032a;
    public static final int hwalphaindexerlistview_popup_bg_color_dark=0x7f06032b;
    public static final int hwalphaindexerlistview_popup_bg_color_translucent=0x7f06032c;
    public static final int hwalphaindexerlistview_popup_text_color_translucent=0x7f06032d;
    /**
     * hwbottomnavigationview_bg starts at 0x7f060338, eleven above
     * hwalphaindexerlistview_popup_text_color_translucent at 0x7f06032d.
     */
    public static final int hwbottomnavigationview_bg=0x7f060338;
    public static final int hwbottomnavigationview_bg_dark=0x7f060339;
    public static final int hwbottomnavigationview_blur_color=0x7f06033a;
    public static final int hwbottomnavigationview_divider_color=0x7f06033b;
    public static final int hwbottomnavigationview_divider_color_dark=0x7f06033c;
    public static final int hwbottomnavigationview_item_active=0x7f06033d;
    public static final int hwbottomnavigationview_item_active_dark=0x7f06033e;
    public static final int hwbottomnavigationview_item_default=0x7f06033f;
    public static final int hwbottomnavigationview_item_default_dark=0x7f060340;
    public static final int hwbottomnavigationview_item_title_active=0x7f060341;
    public static final int hwbottomnavigationview_item_title_active_dark=0x7f060342;
    public static final int hwbottomnavigationview_item_title_default=0x7f060343;
    public static final int hwbottomnavigationview_item_title_default_dark=0x7f060344;
    public static final int hwbottomnavigationview_message_bg=0x7f060345;
    public static final int hwbottomnavigationview_message_bg_dark=0x7f060346;
    /**
     * The hwbutton_ fields cover 42 consecutive values, 0x7f060347 through 0x7f060370.
     */
    public static final int hwbutton_bg_stroked_color_translucent=0x7f060347;
    public static final int hwbutton_bg_stroked_color_translucent_disable=0x7f060348;
    public static final int hwbutton_color_magic_accent_disable=0x7f060349;
    public static final int hwbutton_color_magic_accent_disable_dark=0x7f06034a;
    public static final int hwbutton_color_magic_accent_disable_translucent=0x7f06034b;
    public static final int hwbutton_default_pressed_color_layer=0x7f06034c;
    public static final int hwbutton_default_pressed_color_layer_dark=0x7f06034d;
    public static final int hwbutton_default_pressed_color_layer_translucent=0x7f06034e;
    public static final int hwbutton_emphasize_pressed_color_layer=0x7f06034f;
    public static final int hwbutton_emphasize_pressed_color_layer_dark=0x7f060350;
    public static final int hwbutton_emphasize_pressed_color_layer_translucent=0x7f060351;
    public static final int hwbutton_focused_path_color=0x7f060352;
    public static final int hwbutton_focused_path_color_dark=0x7f060353;
    public static final int hwbutton_focused_path_color_translucent=0x7f060354;
    public static final int hwbutton_functional_blue_dark_disable=0x7f060355;
    public static final int hwbutton_functional_blue_disable=0x7f060356;
    public static final int hwbutton_functional_blue_translucent_disable=0x7f060357;
    public static final int hwbutton_gradient_disabled_color=0x7f060358;
    public static final int hwbutton_gradient_end_color=0x7f060359;

  /**
   * hwbutton_gradient_start_color (0x7f06035a) carries on directly from
   * hwbutton_gradient_end_color at 0x7f060359, because 'e' sorts before 's'. The blank line and
   * the change of indentation before it do not affect the value.
   */
  public static final int hwbutton_gradient_start_color=0x7f06035a;
  /**
   * hwbutton_light_color_A (0x7f06035b) and hwbutton_light_color_B (0x7f06035c) differ only in
   * their final uppercase letter, so they sort by that letter and hold adjacent values.
   */
  public static final int hwbutton_light_color_A=0x7f06035b;
  public static final int hwbutton_light_color_B=0x7f06035c;
  public static final int hwbutton_selector_color_default_magic=0x7f06035d;
  public static final int hwbutton_selector_color_default_magic_dark=0x7f06035e;
  public static final int hwbutton_selector_color_emphasize_magic=0x7f06035f;
  public static final int hwbutton_selector_color_emphasize_magic_dark=0x7f060360;
  public static final int hwbutton_selector_functional_blue_disable=0x7f060361;
  public static final int hwbutton_selector_functional_blue_disable_dark=0x7f060362;
  public static final int hwbutton_selector_functional_blue_disable_translucent=0x7f060363;
  public static final int hwbutton_selector_gradient_state_color=0x7f060364;
  public static final int hwbutton_selector_magic_accent_disable=0x7f060365;
  public static final int hwbutton_selector_magic_accent_disable_dark=0x7f060366;
  public static final int hwbutton_selector_magic_accent_disable_translucent=0x7f060367;
  public static final int hwbutton_selector_text_emphasize_magic=0x7f060368;
  public static final int hwbutton_selector_text_emphasize_magic_dark=0x7f060369;
  public static final int hwbutton_selector_text_emphasize_magic_translucent=0x7f06036a;
  public static final int hwbutton_selector_text_magic_blur=0x7f06036b;
  public static final int hwbutton_selector_text_magic_blur_dark=0x7f06036c;
  public static final int hwbutton_selector_text_normal_magic=0x7f06036d;
  public static final int hwbutton_selector_text_normal_magic_dark=0x7f06036e;
  public static final int hwbutton_selector_text_normal_magic_translucent=0x7f06036f;
  public static final int hwbutton_shadow_color=0x7f060370;
  public static final int hwcard_footer_bg_color=0x7f060371;
  public static final int hwcardlinearlayout_bg_dark=0x7f060372;
  public static final int hwcheckbox_accent_off_dark_magic=0x7f060373;
  public static final int hwcheckbox_accent_off_disable_dark_magic=0x7f060374;
  public static final int hwcheckbox_accent_on_dark_magic=0x7f060375;
  public static final int hwcheckbox_inner_checked_mark=0x7f060376;
  public static final int hwcheckbox_inner_disable_dark=0x7f060377;
  public static final int hwcheckbox_inner_normal_dark=0x7f060378;
  public static final int hwcheckbox_off_mask=0x7f060379;
  public static final int hwclickeffic_default_color_magic=0x7f06037a;
  public static final int hwclickeffic_default_color_magic_dark=0x7f06037b;
  public static final int hwdatepicker_middle_color=0x7f06037c;
  public static final int hwdatepicker_non_middle_color=0x7f06037d;
  public static final int hwdivider_horizontal_color_dark_magic=0x7f06037e;
  public static final int hwdivider_horizontal_color_magic=0x7f06037f;
  public static final int hwdotspageindicator_magic_gray_2=0x7f060380;
  public static final int hwdotspageindicator_magic_gray_3=0x7f060381;
  public static final int hwdotspageindicator_magic_primary=0x7f060382;
  public static final int hwedit_magic_black_color_alpha_30=0x7f060383;
  public static final int hwedit_magic_edit_text_hint_color=0x7f060384;
  public static final int hwedittext_color_click=0x7f060385;
  public static final int hwedittext_color_control_highlight=0x7f060386;
  public static final int hwedittext_color_cursor=0x7f060387;
  public static final int hwedittext_color_cursor_dark=0x7f060388;
  public static final int hwedittext_color_error=0x7f060389;
  public static final int hwedittext_color_error_dark=0x7f06038a;
  public static final int hwedittext_color_hint_dark=0x7f06038b;
  public static final int hwedittext_selector_text_color=0x7f06038c;
  public static final int hwedittext_selector_text_color_dark=0x7f06038d;
  public static final int hwedittext_selector_text_color_hint=0x7f06038e;
  /**
   * The hwid_auth_button_ fields begin at 0x7f060391, three above
   * hwedittext_selector_text_color_hint at 0x7f06038e, and fill seven values up to 0x7f060397.
   */
  public static final int hwid_auth_button_color_black=0x7f060391;
  public static final int hwid_auth_button_color_border=0x7f060392;
  public static final int hwid_auth_button_color_gray=0x7f060393;
  public static final int hwid_auth_button_color_red=0x7f060394;
  public static final int hwid_auth_button_color_text_black=0x7f060395;
  public static final int hwid_auth_button_color_text_white=0x7f060396;
  public static final int hwid_auth_button_color_white=0x7f060397;
  public static final int hwimagebutton_bg_pressed_color_layer=0x7f060398;
  public static final int hwimagebutton_bg_pressed_color_layer_dark=0x7f060399;
  public static final int hwimagebutton_focused_path_color=0x7f06039a;
  public static final int hwimagebutton_focused_path_color_dark=0x7f06039b;
  public static final int hwimagebutton_selector_circle_connected_bg_color=0x7f06039c;
  public static final int hwimagebutton_selector_circle_connected_bg_color_dark=0x7f06039d;
  public static final int hwimagebutton_selector_circle_default_bg_color=0x7f06039e;
  public static final int hwimagebutton_selector_circle_default_bg_color_dark=0x7f06039f;
  public static final int hwimagebutton_selector_handup_bg_color=0x7f0603a0;
  public static final int hwimagebutton_selector_handup_bg_color_dark=0x7f0603a1;
  public static final int hwimagebutton_selector_icon_color=0x7f0603a2;
  public static final int hwimagebutton_selector_icon_color_dark=0x7f0603a3;
  public static final int hwlistpattern_selector_swipe_bg=0x7f0603a4;
  public static final int hwlistpattern_swipe_bg=0x7f0603a5;
  public static final int hwprogressbar_background_color=0x7f0603a6;
  public static final int hwprogressbar_background_color_dark=0x7f0603a7;
  public static final int hwprogressbar_first_progress_color=0x7f0603a8;
  public static final int hwprogressbar_first_progress_color_dark=0x7f0603a9;
  public static final int hwprogressbar_indeterminate_color=0x7f0603aa;
  public static final int hwprogressbar_indeterminate_color_dark=0x7f0603ab;
  public static final int hwprogressbar_secondary_progress_color=0x7f0603ac;
  public static final int hwprogressbar_secondary_progress_color_dark=0x7f0603ad;
  public static final int hwprogressbutton_btn_disable_bg_color=0x7f0603ae;
  public static final int hwprogressbutton_btn_pressed_color=0x7f0603af;
  public static final int hwprogressbutton_click_effect_color=0x7f0603b0;
  public static final int hwprogressbutton_color=0x7f0603b1;
  public static final int hwprogressbutton_selector_button_text_emphasize=0x7f0603b2;
  public static final int hwprogressbutton_selector_button_text_update_disable=0x7f0603b3;
  public static final int hwprogressbutton_text_emphasize_color=0x7f0603b4;
  public static final int hwprogressbutton_text_emphasize_disabled=0x7f0603b5;
  public static final int hwprogressbutton_widget_progress_color=0x7f0603b6;
  public static final int hwpush_60_black_color=0x7f0603b7;
  public static final int hwpush_bgcolor_gray=0x7f0603b8;
  public static final int hwpush_black_color=0x7f0603b9;
  public static final int hwpush_text_color_history_url=0x7f0603ba;
  public static final int hwpush_text_color_snapshot_title=0x7f0603bb;
  public static final int hwradiobutton_accent_off_dark_magic=0x7f0603bc;
  public static final int hwradiobutton_accent_off_disable_dark_magic=0x7f0603bd;
  public static final int hwradiobutton_accent_off_magic=0x7f0603be;
  public static final int hwradiobutton_accent_on_dark_magic=0x7f0603bf;
  public static final int hwradiobutton_accent_on_disable_dark_magic=0x7f0603c0;
  public static final int hwradiobutton_inner_disable_dark=0x7f0603c1;
  public static final int hwradiobutton_inner_normal_dark=0x7f0603c2;
  public static final int hwradiobutton_invisiable_background=0x7f0603c3;
  public static final int hwradiobutton_off_mask=0x7f0603c4;
  /**
   * hwscrollbarview_thumb, _dark and _translucent (0x7f0603c5 to 0x7f0603c7) keep the bare-name,
   * then 'd', then 't' order. hwscrollbarview_track (0x7f0603c8) follows because 'h' (104) sorts
   * before 'r' (114).
   */
  public static final int hwscrollbarview_thumb=0x7f0603c5;
  public static final int hwscrollbarview_thumb_dark=0x7f0603c6;
  public static final int hwscrollbarview_thumb_translucent=0x7f0603c7;
  public static final int hwscrollbarview_track=0x7f0603c8;
  public static final int hwsearchview_accent_magic_pressed=0x7f0603c9;
  public static final int hwsearchview_color_control_highlight=0x7f0603ca;
  public static final int hwsearchview_color_plate_bg=0x7f0603cb;
  public static final int hwsearchview_color_plate_bg_click=0x7f0603cc;
  public static final int hwsearchview_color_plate_bg_click_dark=0x7f0603cd;
  public static final int hwsearchview_color_plate_bg_click_translucent=0x7f0603ce;
  public static final int hwsearchview_color_plate_bg_dark=0x7f0603cf;
  public static final int hwsearchview_color_plate_bg_translucent=0x7f0603d0;
  public static final int hwsearchview_enhanced_blur_color=0x7f0603d1;
  public static final int hwsearchview_focused_path_color=0x7f0603d2;
  public static final int hwsearchview_focused_path_color_dark=0x7f0603d3;
  public static final int hwsearchview_focused_path_color_translucent=0x7f0603d4;
  public static final int hwsearchview_magic_text_dark=0x7f0603d5;
  public static final int hwsearchview_magic_text_disabled=0x7f0603d6;
  public static final int hwsearchview_selector_color_plate_bg=0x7f0603d7;
  public static final int hwsearchview_selector_color_plate_bg_dark=0x7f0603d8;
  public static final int hwsearchview_selector_color_plate_bg_translucent=0x7f0603d9;
  public static final int hwsearchview_selector_color_search_icon=0x7f0603da;
  public static final int hwsearchview_selector_color_search_icon_dark=0x7f0603db;
  public static final int hwsearchview_selector_color_search_icon_translucent=0x7f0603dc;
  public static final int hwseekbar_scale_color=0x7f0603dd;
  public static final int hwseekbar_secondary_magic_color=0x7f0603de;
  public static final int hwseekbar_selector_tips_text_color=0x7f0603df;
  public static final int hwseekbar_step_text=0x7f0603e0;
  public static final int hwseekbar_tip_text=0x7f0603e1;
  /**
   * The hwspinner_ fields take 26 consecutive values, 0x7f0603e2 through 0x7f0603fb.
   */
  public static final int hwspinner_accent_magic_dark=0x7f0603e2;
  public static final int hwspinner_accent_magic_emphasize=0x7f0603e3;
  public static final int hwspinner_accent_magic_emphasize_disabled=0x7f0603e4;
  public static final int hwspinner_accent_magic_emphasize_pressed=0x7f0603e5;
  public static final int hwspinner_accent_magic_text_hightlight_dark=0x7f0603e6;
  public static final int hwspinner_dropdown_item_default_dark=0x7f0603e7;
  public static final int hwspinner_dropdown_item_default_emphasize=0x7f0603e8;
  public static final int hwspinner_dropdown_item_disabled_dark=0x7f0603e9;
  public static final int hwspinner_dropdown_item_disabled_emphasize=0x7f0603ea;
  public static final int hwspinner_dropdown_item_pressed_dark=0x7f0603eb;
  public static final int hwspinner_dropdown_item_pressed_emphasize=0x7f0603ec;
  public static final int hwspinner_item_default=0x7f0603ed;
  public static final int hwspinner_item_default_dark=0x7f0603ee;
  public static final int hwspinner_item_disabled=0x7f0603ef;
  public static final int hwspinner_item_disabled_dark=0x7f0603f0;
  public static final int hwspinner_item_pressed=0x7f0603f1;
  public static final int hwspinner_item_pressed_dark=0x7f0603f2;
  public static final int hwspinner_list_selector_bg_focused_magic=0x7f0603f3;
  public static final int hwspinner_list_selector_bg_focused_magic_dark=0x7f0603f4;
  public static final int hwspinner_magic_master_color_0=0x7f0603f5;
  public static final int hwspinner_magic_text_dark=0x7f0603f6;
  public static final int hwspinner_magic_text_disabled=0x7f0603f7;
  public static final int hwspinner_selector_item_bg_magic=0x7f0603f8;
  public static final int hwspinner_selector_item_bg_magic_dark=0x7f0603f9;
  public static final int hwspinner_selector_item_magic=0x7f0603fa;
  public static final int hwspinner_selector_item_magic_dark=0x7f0603fb;
  /**
   * The hwsubtab_ fields also take 26 consecutive values, 0x7f0603fc through 0x7f060415, carrying
   * straight on from the hwspinner_ run.
   */
  public static final int hwsubtab_accent=0x7f0603fc;
  public static final int hwsubtab_bg_blur=0x7f0603fd;
  public static final int hwsubtab_click_effect_color=0x7f0603fe;
  public static final int hwsubtab_click_effect_color_dark=0x7f0603ff;
  public static final int hwsubtab_click_effect_color_translucent=0x7f060400;
  public static final int hwsubtab_color_bg=0x7f060401;
  public static final int hwsubtab_color_bg_dark=0x7f060402;
  public static final int hwsubtab_color_bg_translucent=0x7f060403;
  public static final int hwsubtab_focused_path_color=0x7f060404;
  public static final int hwsubtab_focused_path_color_dark=0x7f060405;
  public static final int hwsubtab_focused_path_color_translucent=0x7f060406;
  public static final int hwsubtab_indicator_color=0x7f060407;
  public static final int hwsubtab_indicator_color_dark=0x7f060408;
  public static final int hwsubtab_indicator_color_translucent=0x7f060409;
  public static final int hwsubtab_selector_title_magic=0x7f06040a;
  public static final int hwsubtab_selector_title_magic_dark=0x7f06040b;
  public static final int hwsubtab_selector_title_magic_headline=0x7f06040c;
  public static final int hwsubtab_selector_title_magic_headline_dark=0x7f06040d;
  /**
   * hwsubtab_selector_title_magic_headline_translucent (0x7f06040e) comes before
   * hwsubtab_selector_title_magic_translucent (0x7f06040f). After the shared text magic_, 'h'
   * sorts before 't', so every headline variant precedes the plain translucent one.
   */
  public static final int hwsubtab_selector_title_magic_headline_translucent=0x7f06040e;
  public static final int hwsubtab_selector_title_magic_translucent=0x7f06040f;
  public static final int hwsubtab_subtab_text_off=0x7f060410;
  public static final int hwsubtab_subtab_text_off_dark=0x7f060411;
  public static final int hwsubtab_subtab_text_off_translucent=0x7f060412;
  public static final int hwsubtab_subtab_text_on=0x7f060413;
  public static final int hwsubtab_subtab_text_on_dark=0x7f060414;
  public static final int hwsubtab_subtab_text_on_translucent=0x7f060415;
  public static final int hwswitch_accent_magic=0x7f060416;
  public static final int hwswitch_accent_off_dark_magic=0x7f060417;
  public static final int hwswitch_accent_on_dark_magic=0x7f060418;
  public static final int hwswitch_bg_off_disable_magic=0x7f060419;
  public static final int hwswitch_bg_off_magic=0x7f06041a;
  public static final int hwswitch_magic_list_dark_disabled=0x7f06041b;
  public static final int hwswitch_magic_list_secondary_text_dark=0x7f06041c;
  public static final int hwswitch_off_disable_dark_magic=0x7f06041d;
  public static final int hwswitch_off_disable_translucent_magic=0x7f06041e;
  public static final int hwswitch_off_normal_dark_magic=0x7f06041f;
  public static final int hwswitch_off_normal_translucent_magic=0x7f060420;
  public static final int hwswitch_off_track_bg=0x7f060421;
  public static final int hwswitch_on_disable_dark_magic=0x7f060422;
  public static final int hwswitch_selector_secondary_text_magic_dark=0x7f060423;
  public static final int hwswitch_thumb_color=0x7f060424;
  public static final int hwswitch_thumb_disable=0x7f060425;
  public static final int hwswitch_thumb_disable_magic=0x7f060426;
  public static final int hwswitch_thumb_disable_magic_dark=0x7f060427;
  public static final int hwswitch_thumb_magic=0x7f060428;
  public static final int hwswitch_thumb_magic_dark=0x7f060429;
  /**
   * The hwtoggle_ fields take twelve values in a row, 0x7f06042a through 0x7f060435.
   */
  public static final int hwtoggle_checked_bg_color=0x7f06042a;
  public static final int hwtoggle_checked_bg_color_dark=0x7f06042b;
  public static final int hwtoggle_checked_bg_color_translucent=0x7f06042c;
  public static final int hwtoggle_checked_disable_bg_color=0x7f06042d;
  public static final int hwtoggle_checked_disable_bg_color_dark=0x7f06042e;
  public static final int hwtoggle_checked_disable_bg_color_translucent=0x7f06042f;
  public static final int hwtoggle_normal_bg_color=0x7f060430;
  public static final int hwtoggle_normal_bg_color_dark=0x7f060431;
  public static final int hwtoggle_normal_bg_color_translucent=0x7f060432;
  public static final int hwtoggle_normal_disable_bg_color=0x7f060433;
  public static final int hwtoggle_normal_disable_bg_color_dark=0x7f060434;
  public static final int hwtoggle_normal_disable_bg_color_translucent=0x7f060435;
  public static final int hwtoolbar_background=0x7f060436;
  public static final int hwtoolbar_background_translucent=0x7f060437;
  public static final int hwtoolbar_menu_clicked_magic=0x7f060438;
  public static final int hwtoolbar_menu_clicked_magic_translucent=0x7f060439;
  public static final int hwtoolbar_splitbackground=0x7f06043a;
  public static final int hwtoolbar_splitbackground_translucent=0x7f06043b;
  /**
   * The iap_ fields start at 0x7f06043c and end at 0x7f060478, 60 fields in all. The only skip
   * falls between iap_common_white_95 at 0x7f06046a and iap_dialog_bg_color at 0x7f06046c.
   */
  public static final int iap_background=0x7f06043c;
  public static final int iap_brandcolor=0x7f06043d;
  public static final int iap_brandcolor_7_f=0x7f06043e;
  public static final int iap_colorPrimary=0x7f06043f;
  /**
   * The iap_common_black_ suffixes sort as text, not as numbers: _10, _100, _15, and so on up to
   * _45, then _5, then _50 through _95. So iap_common_black_5 lands at 0x7f060449, between _45
   * (0x7f060448) and _50 (0x7f06044a), and walking these fields by value does not visit them in
   * numeric-suffix order.
   */
  public static final int iap_common_black_10=0x7f060440;
  public static final int iap_common_black_100=0x7f060441;
  public static final int iap_common_black_15=0x7f060442;
  public static final int iap_common_black_20=0x7f060443;
  public static final int iap_common_black_25=0x7f060444;
  public static final int iap_common_black_30=0x7f060445;
  public static final int iap_common_black_35=0x7f060446;
  public static final int iap_common_black_40=0x7f060447;
  public static final int iap_common_black_45=0x7f060448;
  public static final int iap_common_black_5=0x7f060449;
  public static final int iap_common_black_50=0x7f06044a;
  public static final int iap_common_black_55=0x7f06044b;
  public static final int iap_common_black_60=0x7f06044c;
  public static final int iap_common_black_65=0x7f06044d;
  public static final int iap_common_black_70=0x7f06044e;
  public static final int iap_common_black_75=0x7f06044f;
  public static final int iap_common_black_80=0x7f060450;
  public static final int iap_common_black_85=0x7f060451;
  public static final int iap_common_black_90=0x7f060452;
  public static final int iap_common_black_95=0x7f060453;
  /**
   * iap_common_default_bg_color, iap_common_pad_offset_bg_color and iap_common_transparent
   * (0x7f060454 to 0x7f060456) sit between the black and white blocks, because 'd', 'p' and 't'
   * all fall between 'b' and 'w'.
   */
  public static final int iap_common_default_bg_color=0x7f060454;
  public static final int iap_common_pad_offset_bg_color=0x7f060455;
  public static final int iap_common_transparent=0x7f060456;
  /**
   * The iap_common_white_ fields mirror the black block: 20 fields in the same suffix order, each
   * 23 (0x17) above its black partner. For example, iap_common_black_5 at 0x7f060449 plus 0x17
   * gives iap_common_white_5 at 0x7f060460.
   */
  public static final int iap_common_white_10=0x7f060457;
  public static final int iap_common_white_100=0x7f060458;
  public static final int iap_common_white_15=0x7f060459;
  public static final int iap_common_white_20=0x7f06045a;
  public static final int iap_common_white_25=0x7f06045b;
  public static final int iap_common_white_30=0x7f06045c;
  public static final int iap_common_white_35=0x7f06045d;
  public static final int iap_common_white_40=0x7f06045e;
  public static final int iap_common_white_45=0x7f06045f;
  public static final int iap_common_white_5=0x7f060460;
  public static final int iap_common_white_50=0x7f060461;
  public static final int iap_common_white_55=0x7f060462;
  public static final int iap_common_white_60=0x7f060463;
  public static final int iap_common_white_65=0x7f060464;
  public static final int iap_common_white_70=0x7f060465;
  public static final int iap_common_white_75=0x7f060466;
  public static final int iap_common_white_80=0x7f060467;
  public static final int iap_common_white_85=0x7f060468;
  public static final int iap_common_white_90=0x7f060469;
  public static final int iap_common_white_95=0x7f06046a;
  public static final int iap_dialog_bg_color=0x7f06046c;
  public static final int iap_dialog_title_line_to_message_color=0x7f06046d;
  public static final int iap_f3_color=0x7f06046e;
  public static final int iap_handle_phone_white_10=0x7f06046f;
  public static final int iap_keyboard_num_locked_color=0x7f060470;
  public static final int iap_license_background=0x7f060471;
  public static final int iap_progress_circle_tips_color=0x7f060472;
  public static final int iap_read_card_number_anim_background=0x7f060473;
  public static final int iap_read_card_number_flash_background=0x7f060474;
  public static final int iap_selection_devide_background=0x7f060475;
  public static final int iap_toast_bg_color=0x7f060476;
  public static final int iap_wrap_progress_background_color=0x7f060477;
  public static final int iap_wrap_progress_color=0x7f060478;
  /**
   * ic_layer_01 through ic_layer_03 take 0x7f060479 to 0x7f06047b. Because their suffixes are
   * zero-padded to the same length, text order matches numeric order here, unlike the iap_common_
   * blocks.
   */
  public static final int ic_layer_01=0x7f060479;
  public static final int ic_layer_02=0x7f06047a;
  public static final int ic_layer_03=0x7f06047b;
  public static final int ic_searchview_color_magic=0x7f06047c;
  public static final int ic_searchview_color_magic_dark=0x7f06047d;
  /**
   * image_view_cover_color_normal is 0x7f06047f, and no field holds 0x7f06047e between it and
   * ic_searchview_color_magic_dark at 0x7f06047d.
   */
  public static final int image_view_cover_color_normal=0x7f06047f;
  /**
   * light_shadow_color jumps to 0x7f0604a4, 37 above 0x7f06047f. The next field, line_view_range,
   * moves on by four to 0x7f0604a8.
   */
  public static final int light_shadow_color=0x7f0604a4;
  public static final int line_view_range=0x7f0604a8;
  public static final int list_item_selector_color=0x7f0604a9;
  public static final int live_detect_blue=0x7f0604aa;
  public static final int lock_pattern_view_regular_color_magic=0x7f0604ab;
  public static final int lock_pattern_view_success_color_magic=0x7f0604ac;
  /**
   * magic_accent at 0x7f0605ec sits 320 (0x140) above lock_pattern_view_success_color_magic at
   * 0x7f0604ac, the largest jump between neighboring fields in this class. From here the magic_
   * fields fill 43 consecutive values up to 0x7f060616.
   */
  public static final int magic_accent=0x7f0605ec;
  /**
   * magic_accent_30 (0x7f0605ed) comes before magic_accent_dark (0x7f0605ee) because digits sort
   * before letters. magic_accent_inverse and its _dark, _light and _translucent variants then
   * follow as a block, since the base name is their shared prefix.
   */
  public static final int magic_accent_30=0x7f0605ed;
  public static final int magic_accent_dark=0x7f0605ee;
  public static final int magic_accent_inverse=0x7f0605ef;
  public static final int magic_accent_inverse_dark=0x7f0605f0;
  public static final int magic_accent_inverse_light=0x7f0605f1;
  public static final int magic_accent_inverse_translucent=0x7f0605f2;
  public static final int magic_accent_light=0x7f0605f3;
  public static final int magic_accent_pressed=0x7f0605f4;
  public static final int magic_accent_pressed_dark=0x7f0605f5;
  public static final int magic_accent_pressed_translucent=0x7f0605f6;
  public static final int magic_accent_translucent=0x7f0605f7;
  /**
   * The magic_activated fields run in this order: the bare name at 0x7f0605f8, then _dark at
   * 0x7f0605f9, then _end with its variants, then _start with its variants, and _translucent last
   * at 0x7f060600. This follows from 'd' < 'e' < 's' < 't'.
   */
  public static final int magic_activated=0x7f0605f8;
  public static final int magic_activated_dark=0x7f0605f9;
  public static final int magic_activated_end=0x7f0605fa;
  public static final int magic_activated_end_dark=0x7f0605fb;
  public static final int magic_activated_end_translucent=0x7f0605fc;
  public static final int magic_activated_start=0x7f0605fd;
  public static final int magic_activated_start_dark=0x7f0605fe;
  public static final int magic_activated_start_translucent=0x7f0605ff;
  public static final int magic_activated_translucent=0x7f060600;
  /**
   * The magic_animationIcon_ fields (0x7f060601 to 0x7f060603) follow magic_activated_ because the
   * second letter after magic_ is 'n' here against 'c' there, and 'c' sorts first.
   */
  public static final int magic_animationIcon_clickeffic_color=0x7f060601;
  public static final int magic_animationIcon_clickeffic_color_dark=0x7f060602;
  public static final int magic_animationIcon_clickeffic_color_translucent=0x7f060603;
  /**
   * magic_appbar_ spans 18 consecutive values, 0x7f060604 through 0x7f060615. magic_appbar_bg_blur
   * and its variants sit between magic_appbar_bg and magic_appbar_bg_dark because 'b' sorts before
   * 'd'.
   */
  public static final int magic_appbar_bg=0x7f060604;
  public static final int magic_appbar_bg_blur=0x7f060605;
  public static final int magic_appbar_bg_blur_dark=0x7f060606;
  public static final int magic_appbar_bg_blur_translucent=0x7f060607;
  public static final int magic_appbar_bg_dark=0x7f060608;
  public static final int magic_appbar_bg_translucent=0x7f060609;
  public static final int magic_appbar_icon=0x7f06060a;
  public static final int magic_appbar_icon_dark=0x7f06060b;
  public static final int magic_appbar_icon_pressed=0x7f06060c;
  public static final int magic_appbar_icon_pressed_dark=0x7f06060d;
  public static final int magic_appbar_icon_pressed_translucent=0x7f06060e;
  public static final int magic_appbar_icon_translucent=0x7f06060f;
  public static final int magic_appbar_subtitle=0x7f060610;
  public static final int magic_appbar_subtitle_dark=0x7f060611;
  public static final int magic_appbar_subtitle_translucent=0x7f060612;
  public static final int magic_appbar_title=0x7f060613;
  public static final int magic_appbar_title_dark=0x7f060614;
  public static final int magic_appbar_title_translucent=0x7f060615;
  /**
   * magic_background holds 0x7f060616, the highest value in this class and 0x616 (1558) above the
   * first field, CS_account_id_bg.
   */
  public static final int magic_background=0x7f060616;
}
