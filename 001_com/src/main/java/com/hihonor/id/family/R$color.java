/*
 * Holds a flat table of named int constants, one per color entry, in a final class that cannot be
 * instantiated, so callers only ever read its static fields. Every value here shares the upper 16
 * bits 0x7f06 and differs only in the lower 16 bits. Going down the listing, the values rise as
 * the names move forward in character-code order, so uppercase-led names come before lowercase
 * ones. Most fields are compile-time constants that the Java compiler copies into any class that
 * reads them. Three are blank finals set in the static initializer at the end, so they are read
 * from this class at run time. Nothing changes after class initialization, and there are no
 * methods, so there is no call order to keep.
 */
package com.hihonor.id.family;

/**
 * The class is final and has only static members, so there is no instance state and no subclass
 * can add any. Java source refers to it by the exact name R$color, with the dollar sign included,
 * because that character is part of this top-level class name.
 */
public final class R$color {
    /**
     * Because this field has a constant initializer, it is a compile-time constant, and the
     * compiler copies 0x7f060000 straight into every class that uses it. If the value here
     * changes, every class that reads it must be recompiled, or it will keep the old number. The
     * same holds for every field below that is initialized on its own line.
     */
    public static final int CS_account_id_bg = 0x7f060000;
    public static final int CS_background = 0x7f060001;
    public static final int CS_background_801_oversea = 0x7f060002;
    public static final int CS_black = 0x7f060003;
    /**
     * The lower 16 bits start counting from 0x0000 at the first field. This entry is the fifth, at
     * 0x0004. Its low part is the position in the sort order, not anything taken from the 0 in the
     * name.
     */
    public static final int CS_black_0_percent = 0x7f060004;
    /**
     * Here is a worked example of character-code ordering. CS_black_100_percent (0x7f060005) comes
     * before CS_black_10_percent (0x7f060006). After the shared prefix CS_black_10, the next
     * character is '0' (code 48) in one name and '_' (code 95) in the other, and the lower code
     * sorts first.
     */
    public static final int CS_black_100_percent = 0x7f060005;
    public static final int CS_black_10_percent = 0x7f060006;
    public static final int CS_black_15_percent = 0x7f060007;
    public static final int CS_black_20_percent = 0x7f060008;
    /**
     * For the same reason, CS_black_2_percent gets 0x7f060009, after CS_black_20_percent at
     * 0x7f060008 and before CS_black_30_percent at 0x7f06000a. Numeric parts of names sort as
     * text, not as numbers. Do not assume that a smaller number in a name means a smaller ID.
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
    /**
     * CS_black_circle (0x7f060013) follows the whole percent run, because 'c' (99) sorts after
     * every digit. The run from 0x7f060003 to 0x7f060013 covers 17 consecutive values with no
     * gaps.
     */
    public static final int CS_black_circle = 0x7f060013;
    /**
     * The CS_blue entries take six consecutive IDs, 0x7f060014 through 0x7f060019.
     * CS_blue_text_10_percent and CS_blue_text_20_percent come between CS_blue_text and
     * CS_blue_text_pressed because '_' followed by a digit sorts before '_' followed by 'p'.
     */
    public static final int CS_blue = 0x7f060014;
    public static final int CS_blue_color = 0x7f060015;
    public static final int CS_blue_text = 0x7f060016;
    public static final int CS_blue_text_10_percent = 0x7f060017;
    public static final int CS_blue_text_20_percent = 0x7f060018;
    public static final int CS_blue_text_pressed = 0x7f060019;
    public static final int CS_both_black_80_percent = 0x7f06001a;
    public static final int CS_both_black_85_percent = 0x7f06001b;
    /**
     * Java names are case-sensitive, so this field and cs_color_tertiary further down are separate
     * constants with different values: 0x7f06001c here and 0x7f060150 there. If one is swapped for
     * the other, the code still compiles, but it resolves to a different entry.
     */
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
    /**
     * The CS_magic_back suffixes 19, 1a, 60, e6 and ff sort as characters: '1' (49) < '6' (54) <
     * 'e' (101) < 'f' (102). That gives the run 0x7f06002c to 0x7f060030, one step apart, with the
     * bare CS_magic_back just before it at 0x7f06002b.
     */
    public static final int CS_magic_back_19 = 0x7f06002c;
    public static final int CS_magic_back_1a = 0x7f06002d;
    public static final int CS_magic_back_60 = 0x7f06002e;
    public static final int CS_magic_back_e6 = 0x7f06002f;
    public static final int CS_magic_back_ff = 0x7f060030;
    public static final int CS_magic_black_inverse = 0x7f060031;
    /**
     * CS_magic_blue_00 through CS_magic_blue_80 take 0x7f060033 to 0x7f060037. The bare
     * CS_magic_blue sits one below, at 0x7f060032, because a shorter name that is a prefix of a
     * longer one sorts first.
     */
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
    /**
     * Three related names show the ordering rule: CS_magic_red (0x7f06003e), CS_magic_red2
     * (0x7f06003f) and CS_magic_red_ff (0x7f060040). The digit '2' (50) sorts before '_' (95), so
     * red2 comes between the bare name and the underscore form.
     */
    public static final int CS_magic_red = 0x7f06003e;
    public static final int CS_magic_red2 = 0x7f06003f;
    public static final int CS_magic_red_ff = 0x7f060040;
    /**
     * CS_magic_transparent here is 0x7f060041. The fields named transparent,
     * iap_common_transparent and ql_transparent further down each have their own value. The shared
     * word in the names does not make them the same entry.
     */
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
     * CS_white is 0x7f060051, which is separate from white (0x7f060d3c) and sns_white (0x7f060cba)
     * near the end. Each name maps to its own value, so changing one never affects the others.
     */
    public static final int CS_white = 0x7f060051;
    public static final int CS_white_30_percent = 0x7f060052;
    public static final int CS_white_50_percent = 0x7f060053;
    public static final int CS_white_60_percent = 0x7f060054;
    public static final int CS_white_65_percent = 0x7f060055;
    public static final int CS_white_80_percent = 0x7f060056;
    /**
     * CS_yellow and CS_yellow_light close the CS_ run at 0x7f060058. That run has 89 values from
     * 0x7f060000, and none are skipped.
     */
    public static final int CS_yellow = 0x7f060057;
    public static final int CS_yellow_light = 0x7f060058;
    /**
     * This name has 'C' followed by '_', so it sorts after every CS_ name ('S' is 83, '_' is 95)
     * and before the Cs_ names ('s' is 115). That places its value, 0x7f060059, between
     * CS_yellow_light and Cs_btn_center. The characters after the underscore are kept exactly as
     * written.
     */
    public static final int C_6B6B6B_C0C0C0 = 0x7f060059;
    /**
     * The Cs_ prefix differs from both CS_ and cs_ only in letter case, so these are three
     * separate groups of names. Cs_btn_center through Cs_magic_white take 0x7f06005a to
     * 0x7f06005f.
     */
    public static final int Cs_btn_center = 0x7f06005a;
    public static final int Cs_btn_end = 0x7f06005b;
    public static final int Cs_magic_black = 0x7f06005c;
    public static final int Cs_magic_gray_10 = 0x7f06005d;
    public static final int Cs_magic_gray_2 = 0x7f06005e;
    public static final int Cs_magic_white = 0x7f06005f;
    /**
     * Lowercase-led names start here at 0x7f060060, after every name that begins with an uppercase
     * letter. The abc_ entries take 24 consecutive values, up to 0x7f060077.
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
    /**
     * The six abc_tint_ entries are consecutive (0x7f060073 to 0x7f060078). They are ordered by
     * the word after tint_: btn, default, edittext, seek, spinner, switch.
     */
    public static final int abc_tint_btn_checkable = 0x7f060073;
    public static final int abc_tint_default = 0x7f060074;
    public static final int abc_tint_edittext = 0x7f060075;
    public static final int abc_tint_seek_thumb = 0x7f060076;
    public static final int abc_tint_spinner = 0x7f060077;
    public static final int abc_tint_switch_track = 0x7f060078;
    /**
     * The accent_ names run from 0x7f060079 to 0x7f06008a. accent_magic_dark comes before
     * accent_magic_emphasize because 'd' sorts before 'e'. The three accent_material_ entries sort
     * after all accent_magic_ entries because "mat" sorts after "mag".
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
    /**
     * action_bar_title_magic_dark is 0x7f06008d and the next field, airplane_color, is 0x7f060090.
     * The values are not contiguous across the listing, so no code may reach a neighbouring entry
     * by adding 1 to a field.
     */
    public static final int action_bar_title_magic = 0x7f06008c;
    public static final int action_bar_title_magic_dark = 0x7f06008d;
    public static final int airplane_color = 0x7f060090;
    public static final int album_list_bg = 0x7f060091;
    /**
     * The alpha_ group runs consecutively from 0x7f060092 to 0x7f06009b. alphaindexer_ names
     * follow it (0x7f06009c to 0x7f0600a0) because '_' (95) sorts before 'i' (105).
     */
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
    /**
     * attributionsdk_utils_toast_text_color is 0x7f0600a5, but background_floating_material_dark
     * is 0x7f0600a7. One value between them is not used by any field here, so arithmetic on IDs
     * would land on a value that has no name.
     */
    public static final int appcommon_personal_black_20_percent = 0x7f0600a3;
    public static final int attributionsdk_utils_magic_toast_bg = 0x7f0600a4;
    public static final int attributionsdk_utils_toast_text_color = 0x7f0600a5;
    public static final int background_floating_material_dark = 0x7f0600a7;
    public static final int background_floating_material_light = 0x7f0600a8;
    public static final int background_material_dark = 0x7f0600a9;
    public static final int background_material_light = 0x7f0600aa;
    /**
     * The plain name black gets 0x7f0600ad. The next field,
     * bright_foreground_disabled_holo_dark_magic, is 0x7f0600b7, nine values higher. Code that
     * looks an entry up must go through its own field, never through an offset from a neighbour.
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
    /**
     * btn_blue at 0x7f0600c4 follows bright_foreground_material_light at 0x7f0600bf, a gap of
     * four. btn_translucent_bg_color at 0x7f0600c9 skips one value after btn_download_stroke_color
     * at 0x7f0600c7.
     */
    public static final int btn_blue = 0x7f0600c4;
    public static final int btn_download_bg_color = 0x7f0600c5;
    public static final int btn_download_progress_color = 0x7f0600c6;
    public static final int btn_download_stroke_color = 0x7f0600c7;
    public static final int btn_translucent_bg_color = 0x7f0600c9;
    public static final int button_material_dark = 0x7f0600cb;
    public static final int button_material_light = 0x7f0600cc;
    /**
     * The three card_background_color_selector variants are adjacent (0x7f0600cd to 0x7f0600cf).
     * The bare name comes first, then _dark, then _translucent, following the text order of the
     * suffixes.
     */
    public static final int card_background_color_selector = 0x7f0600cd;
    public static final int card_background_color_selector_dark = 0x7f0600ce;
    public static final int card_background_color_selector_translucent = 0x7f0600cf;
    public static final int cardview_dark_background = 0x7f0600d0;
    public static final int cardview_light_background = 0x7f0600d1;
    public static final int cardview_shadow_end_color = 0x7f0600d2;
    public static final int cardview_shadow_start_color = 0x7f0600d3;
    /**
     * center_background_color is 0x7f0600d5, two above cardview_shadow_start_color at 0x7f0600d3.
     * center_honor_end (0x7f0600d6) comes before center_honor_start (0x7f0600d7) because "end"
     * sorts before "start".
     */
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
     * The cloudsetting_ run is one unbroken block of 30 values, 0x7f0600df through 0x7f0600fc.
     * cloudsetting_30_percent_always_line comes first because a digit sorts before any letter.
     */
    public static final int cloudsetting_30_percent_always_line = 0x7f0600df;
    public static final int cloudsetting_arrow_right = 0x7f0600e0;
    public static final int cloudsetting_background_90_percent = 0x7f0600e1;
    public static final int cloudsetting_black_100_percent = 0x7f0600e2;
    public static final int cloudsetting_black_10_percent = 0x7f0600e3;
    public static final int cloudsetting_black_30_percent = 0x7f0600e4;
    /**
     * cloudsetting_black_30_percent_always (0x7f0600e5) comes straight after
     * cloudsetting_black_30_percent (0x7f0600e4), because the shorter name is a prefix of the
     * longer one. Then cloudsetting_black_40_percent follows at 0x7f0600e6.
     */
    public static final int cloudsetting_black_30_percent_always = 0x7f0600e5;
    public static final int cloudsetting_black_40_percent = 0x7f0600e6;
    public static final int cloudsetting_black_50_percent = 0x7f0600e7;
    /**
     * cloudsetting_black_5_percent sits at 0x7f0600e8, after the 50 entry (0x7f0600e7) and before
     * the 65 entry (0x7f0600e9). As text, "5_" sorts after "50" and before "6".
     */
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
     * colorControlActivated (0x7f0600ff) comes before every color_ name, because 'C' (67) sorts
     * before '_' (95). This mixed-case name is a different identifier from any all-lowercase
     * spelling.
     */
    public static final int colorControlActivated = 0x7f0600ff;
    /**
     * The color_ entries here are spread out: 0x7f06010d, 0x7f06010f, 0x7f060111, 0x7f060119, and
     * then a run of four from 0x7f06011a. Every field stands on its own, with unused values in
     * between.
     */
    public static final int color_activity_about_backgroundcolor = 0x7f06010d;
    public static final int color_black_90_percent = 0x7f06010f;
    public static final int color_button_normal = 0x7f060111;
    public static final int color_error = 0x7f060119;
    /**
     * The four color_h5_ entries are consecutive, 0x7f06011a to 0x7f06011d. btn_color comes before
     * btn_pressed_color because 'c' sorts before 'p'.
     */
    public static final int color_h5_btn_color = 0x7f06011a;
    public static final int color_h5_btn_pressed_color = 0x7f06011b;
    public static final int color_h5_page_progress_bar = 0x7f06011c;
    public static final int color_h5_page_sys_ui = 0x7f06011d;
    /**
     * color_primary_only_light is 0x7f060136, far above color_h5_page_sys_ui at 0x7f06011d. The
     * width of the gap is not tied to anything shown here, so its size carries no meaning.
     */
    public static final int color_primary_only_light = 0x7f060136;
    public static final int color_title_bar_background = 0x7f06013e;
    public static final int color_vebview_backgroundcolor = 0x7f06013f;
    /**
     * colorful_magic (0x7f060142) comes after all color_ names because '_' (95) sorts before 'f'
     * (102). That is why colorful is not grouped with the color_ entries.
     */
    public static final int colorful_magic = 0x7f060142;
    /**
     * The lowercase cs_ names start at 0x7f06014b and run consecutively to 0x7f060162. They are
     * distinct from the CS_ and Cs_ groups near the top, even where the rest of the name matches.
     */
    public static final int cs_bucket_navigation_textcolor_selector = 0x7f06014b;
    public static final int cs_button_text_color = 0x7f06014c;
    public static final int cs_button_text_color_new = 0x7f06014d;
    public static final int cs_color_primary = 0x7f06014e;
    public static final int cs_color_sencond = 0x7f06014f;
    /**
     * This lowercase cs_color_tertiary (0x7f060150) and the uppercase CS_color_tertiary
     * (0x7f06001c) are separate fields. An import or static reference must use the exact case it
     * means.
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
    /**
     * The cs_oobe_ entry sits between cs_magic_white_ff (0x7f060159) and cs_spinner_text_color
     * (0x7f06015b) at 0x7f06015a, in plain text order of the word after cs_.
     */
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
     * The custom_card_ names (0x7f060163 to 0x7f060165) are followed by
     * custom_color_navigation_bar_button and then eight custom_mn_scan_ entries. Together they
     * form one block up to 0x7f06016e.
     */
    public static final int custom_card_61_white_99_black = 0x7f060163;
    public static final int custom_card_80_white_99_black = 0x7f060164;
    public static final int custom_card_a8_white_e6_black = 0x7f060165;
    public static final int custom_color_navigation_bar_button = 0x7f060166;
    public static final int custom_mn_scan_capture_color = 0x7f060167;
    public static final int custom_mn_scan_dialog_bg_color = 0x7f060168;
    public static final int custom_mn_scan_seekbar_zoom_color = 0x7f060169;
    /**
     * custom_mn_scan_viewfinder_laser (0x7f06016a) comes before its two _result_point variants
     * (0x7f06016b and 0x7f06016c), because each longer name extends the shorter one. The _mask
     * entry at 0x7f06016d follows, since 'm' sorts after 'l'.
     */
    public static final int custom_mn_scan_viewfinder_laser = 0x7f06016a;
    public static final int custom_mn_scan_viewfinder_laser_result_point = 0x7f06016b;
    public static final int custom_mn_scan_viewfinder_laser_result_point_border = 0x7f06016c;
    public static final int custom_mn_scan_viewfinder_mask = 0x7f06016d;
    public static final int custom_mn_scan_zoom_bg_color = 0x7f06016e;
    /**
     * default_color is 0x7f060170 and default_shadow_color is 0x7f060171. default_shadowback_color
     * is 0x7f060173, which skips one value, and default_textColor then follows at 0x7f060174.
     */
    public static final int default_color = 0x7f060170;
    public static final int default_shadow_color = 0x7f060171;
    public static final int default_shadowback_color = 0x7f060173;
    public static final int default_textColor = 0x7f060174;
    /**
     * The design_ names form one unbroken block of 39 values, 0x7f060175 through 0x7f06019b.
     * design_dark_default_ (starting 0x7f060177) sorts before design_default_ (starting
     * 0x7f060184) because 'a' comes before 'e'.
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f060175;
    public static final int design_box_stroke_color = 0x7f060176;
    /**
     * The dark and non-dark design default sets each take 13 consecutive values, in the same order
     * of suffixes. For example, design_dark_default_color_primary is 0x7f06017e and
     * design_default_color_primary is 0x7f06018b, 13 apart. That spacing is only true for this
     * pair of blocks.
     */
    public static final int design_dark_default_color_background = 0x7f060177;
    public static final int design_dark_default_color_error = 0x7f060178;
    public static final int design_dark_default_color_on_background = 0x7f060179;
    public static final int design_dark_default_color_on_error = 0x7f06017a;
    public static final int design_dark_default_color_on_primary = 0x7f06017b;
    public static final int design_dark_default_color_on_secondary = 0x7f06017c;
    public static final int design_dark_default_color_on_surface = 0x7f06017d;
    /**
     * The three primary entries come in the order primary, primary_dark, primary_variant
     * (0x7f06017e, 0x7f06017f, 0x7f060180), because a name that is a prefix of another sorts first
     * and 'd' sorts before 'v'.
     */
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
    /**
     * The fab shadow names follow the text order end, mid, start (0x7f060192 to 0x7f060194). The
     * stroke names that follow sort by end or top and then inner or outer (0x7f060195 to
     * 0x7f060198).
     */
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
    /**
     * device_current_trusted is 0x7f06019c. The dialog_ entries start at 0x7f06019e, one value
     * further on, and run to 0x7f0601a0.
     */
    public static final int device_current_trusted = 0x7f06019c;
    public static final int dialog_color_link_clicked_effect = 0x7f06019e;
    public static final int dialog_color_text_black = 0x7f06019f;
    public static final int dialog_color_text_blue = 0x7f0601a0;
    /**
     * The nine dim_foreground_ entries run from 0x7f0601a2 to 0x7f0601aa. The _disabled_ forms
     * come before the plain forms because 'd' in "disabled" sorts before 'h', 'i' and 'm' in the
     * names that follow.
     */
    public static final int dim_foreground_disabled_holo_dark_magic = 0x7f0601a2;
    public static final int dim_foreground_disabled_magic = 0x7f0601a3;
    public static final int dim_foreground_disabled_material_dark = 0x7f0601a4;
    public static final int dim_foreground_disabled_material_light = 0x7f0601a5;
    public static final int dim_foreground_holo_dark_magic = 0x7f0601a6;
    public static final int dim_foreground_inverse_magic = 0x7f0601a7;
    public static final int dim_foreground_magic = 0x7f0601a8;
    public static final int dim_foreground_material_dark = 0x7f0601a9;
    public static final int dim_foreground_material_light = 0x7f0601aa;
    /**
     * disable_touch_text_color (0x7f0601ad) and disable_touch_translucent (0x7f0601ae) are
     * adjacent. The two divider_horizontal_ entries start four values later, at 0x7f0601b2.
     */
    public static final int disable_touch_text_color = 0x7f0601ad;
    public static final int disable_touch_translucent = 0x7f0601ae;
    public static final int divider_horizontal_color_dark_magic = 0x7f0601b2;
    public static final int divider_horizontal_color_magic = 0x7f0601b3;
    public static final int down_page1_bg = 0x7f0601b4;
    /**
     * Here is a worked case of numeric suffixes sorting as text: emui_color_gray_1 is 0x7f0601b9,
     * emui_color_gray_10 is 0x7f0601ba and emui_color_gray_7 is 0x7f0601bb. The suffix "10" sorts
     * before "7" because '1' is lower than '7'.
     */
    public static final int emui_color_gray_1 = 0x7f0601b9;
    public static final int emui_color_gray_10 = 0x7f0601ba;
    public static final int emui_color_gray_7 = 0x7f0601bb;
    public static final int encounter_problems_bg = 0x7f0601bc;
    /**
     * error_color_material_dark (0x7f0601c0) comes before error_color_material_light (0x7f0601c1),
     * matching the dark-before-light order used by every such pair here.
     */
    public static final int error_color_material_dark = 0x7f0601c0;
    public static final int error_color_material_light = 0x7f0601c1;
    /**
     * The faq_sdk_ names take 18 consecutive values, 0x7f0601c4 through 0x7f0601d5, with no unused
     * value inside the block.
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
    /**
     * The fastapp_ entries take 0x7f0601d6 to 0x7f0601d8. fastapp_blue_text_007dff comes between
     * fastapp_black and fastapp_half_black because "blu" sorts after "bla" and before 'h'.
     */
    public static final int fastapp_black = 0x7f0601d6;
    public static final int fastapp_blue_text_007dff = 0x7f0601d7;
    public static final int fastapp_half_black = 0x7f0601d8;
    /**
     * feedback_actionbar_bg starts a run that ends at feedback_black_03 (0x7f0601dc). The next
     * field below it has the value 0x7f060348, which is 364 higher.
     */
    public static final int feedback_actionbar_bg = 0x7f0601d9;
    public static final int feedback_background = 0x7f0601da;
    public static final int feedback_bg_press = 0x7f0601db;
    public static final int feedback_black_03 = 0x7f0601dc;


  /**
   * The hwbutton_ block starts here at 0x7f060348 and runs without gaps to hwbutton_shadow_color
   * at 0x7f060370, 41 values in all.
   */
  public static final int hwbutton_bg_stroked_color_translucent_disable = 0x7f060348;

  public static final int hwbutton_color_magic_accent_disable = 0x7f060349;

  public static final int hwbutton_color_magic_accent_disable_dark = 0x7f06034a;

  public static final int hwbutton_color_magic_accent_disable_translucent = 0x7f06034b;

  /**
   * Each pressed_color_layer name comes as a base, _dark and _translucent triple (0x7f06034c to
   * 0x7f06034e, then 0x7f06034f to 0x7f060351). Within each triple the order is fixed by 'd'
   * sorting before 't'.
   */
  public static final int hwbutton_default_pressed_color_layer = 0x7f06034c;

  public static final int hwbutton_default_pressed_color_layer_dark = 0x7f06034d;

  public static final int hwbutton_default_pressed_color_layer_translucent = 0x7f06034e;

  public static final int hwbutton_emphasize_pressed_color_layer = 0x7f06034f;

  public static final int hwbutton_emphasize_pressed_color_layer_dark = 0x7f060350;

  public static final int hwbutton_emphasize_pressed_color_layer_translucent = 0x7f060351;

  public static final int hwbutton_focused_path_color = 0x7f060352;

  public static final int hwbutton_focused_path_color_dark = 0x7f060353;

  public static final int hwbutton_focused_path_color_translucent = 0x7f060354;

  public static final int hwbutton_functional_blue_dark_disable = 0x7f060355;

  public static final int hwbutton_functional_blue_disable = 0x7f060356;

  public static final int hwbutton_functional_blue_translucent_disable = 0x7f060357;

  /**
   * The three hwbutton_gradient_ entries go disabled, end, start (0x7f060358 to 0x7f06035a),
   * following text order and not any order of use.
   */
  public static final int hwbutton_gradient_disabled_color = 0x7f060358;

  public static final int hwbutton_gradient_end_color = 0x7f060359;

  public static final int hwbutton_gradient_start_color = 0x7f06035a;

  /**
   * hwbutton_light_color_A and hwbutton_light_color_B take the adjacent values 0x7f06035b and
   * 0x7f06035c. The letter suffix is part of the field name and must be written in uppercase.
   */
  public static final int hwbutton_light_color_A = 0x7f06035b;

  public static final int hwbutton_light_color_B = 0x7f06035c;

  public static final int hwbutton_selector_color_default_magic = 0x7f06035d;

  public static final int hwbutton_selector_color_default_magic_dark = 0x7f06035e;

  public static final int hwbutton_selector_color_emphasize_magic = 0x7f06035f;

  public static final int hwbutton_selector_color_emphasize_magic_dark = 0x7f060360;

  public static final int hwbutton_selector_functional_blue_disable = 0x7f060361;

  public static final int hwbutton_selector_functional_blue_disable_dark = 0x7f060362;

  public static final int hwbutton_selector_functional_blue_disable_translucent = 0x7f060363;

  public static final int hwbutton_selector_gradient_state_color = 0x7f060364;

  public static final int hwbutton_selector_magic_accent_disable = 0x7f060365;

  public static final int hwbutton_selector_magic_accent_disable_dark = 0x7f060366;

  public static final int hwbutton_selector_magic_accent_disable_translucent = 0x7f060367;

  public static final int hwbutton_selector_text_emphasize_magic = 0x7f060368;

  public static final int hwbutton_selector_text_emphasize_magic_dark = 0x7f060369;

  public static final int hwbutton_selector_text_emphasize_magic_translucent = 0x7f06036a;

  public static final int hwbutton_selector_text_magic_blur = 0x7f06036b;

  public static final int hwbutton_selector_text_magic_blur_dark = 0x7f06036c;

  public static final int hwbutton_selector_text_normal_magic = 0x7f06036d;

  public static final int hwbutton_selector_text_normal_magic_dark = 0x7f06036e;

  public static final int hwbutton_selector_text_normal_magic_translucent = 0x7f06036f;

  public static final int hwbutton_shadow_color = 0x7f060370;

  /**
   * The hwcard_ and hwcardlinearlayout_ entries (0x7f060371 and 0x7f060372) split because '_' (95)
   * sorts before 'l' (108).
   */
  public static final int hwcard_footer_bg_color = 0x7f060371;

  public static final int hwcardlinearlayout_bg_dark = 0x7f060372;

  /**
   * The hwcheckbox_ names run from 0x7f060373 to 0x7f060379. The accent_ forms come first, then
   * inner_, then off_mask, in text order.
   */
  public static final int hwcheckbox_accent_off_dark_magic = 0x7f060373;

  public static final int hwcheckbox_accent_off_disable_dark_magic = 0x7f060374;

  public static final int hwcheckbox_accent_on_dark_magic = 0x7f060375;

  public static final int hwcheckbox_inner_checked_mark = 0x7f060376;

  public static final int hwcheckbox_inner_disable_dark = 0x7f060377;

  public static final int hwcheckbox_inner_normal_dark = 0x7f060378;

  public static final int hwcheckbox_off_mask = 0x7f060379;

  /**
   * The hwclickeffic_, hwdatepicker_, hwdivider_ and hwdotspageindicator_ groups follow one
   * another without gaps, from 0x7f06037a to 0x7f060382.
   */
  public static final int hwclickeffic_default_color_magic = 0x7f06037a;

  public static final int hwclickeffic_default_color_magic_dark = 0x7f06037b;

  public static final int hwdatepicker_middle_color = 0x7f06037c;

  public static final int hwdatepicker_non_middle_color = 0x7f06037d;

  public static final int hwdivider_horizontal_color_dark_magic = 0x7f06037e;

  public static final int hwdivider_horizontal_color_magic = 0x7f06037f;

  public static final int hwdotspageindicator_magic_gray_2 = 0x7f060380;

  public static final int hwdotspageindicator_magic_gray_3 = 0x7f060381;

  public static final int hwdotspageindicator_magic_primary = 0x7f060382;

  /**
   * The hwedit_ entries (0x7f060383 and 0x7f060384) come before hwedittext_ (from 0x7f060385)
   * because '_' (95) sorts before 't' (116).
   */
  public static final int hwedit_magic_black_color_alpha_30 = 0x7f060383;

  public static final int hwedit_magic_edit_text_hint_color = 0x7f060384;

  public static final int hwedittext_color_click = 0x7f060385;

  public static final int hwedittext_color_control_highlight = 0x7f060386;

  public static final int hwedittext_color_cursor = 0x7f060387;

  public static final int hwedittext_color_cursor_dark = 0x7f060388;

  public static final int hwedittext_color_error = 0x7f060389;

  public static final int hwedittext_color_error_dark = 0x7f06038a;

  public static final int hwedittext_color_hint_dark = 0x7f06038b;

  public static final int hwedittext_selector_text_color = 0x7f06038c;

  public static final int hwedittext_selector_text_color_dark = 0x7f06038d;

  public static final int hwedittext_selector_text_color_hint = 0x7f06038e;

  /**
   * The hwid_auth_button_ entries start at 0x7f060391, three above
   * hwedittext_selector_text_color_hint at 0x7f06038e. That leaves two unused values in between.
   */
  public static final int hwid_auth_button_color_black = 0x7f060391;

  public static final int hwid_auth_button_color_border = 0x7f060392;

  public static final int hwid_auth_button_color_gray = 0x7f060393;

  public static final int hwid_auth_button_color_red = 0x7f060394;

  public static final int hwid_auth_button_color_text_black = 0x7f060395;

  public static final int hwid_auth_button_color_text_white = 0x7f060396;

  public static final int hwid_auth_button_color_white = 0x7f060397;

  /**
   * The hwimagebutton_ names fill 0x7f060398 to 0x7f0603a3, and every base name is directly
   * followed by its _dark form.
   */
  public static final int hwimagebutton_bg_pressed_color_layer = 0x7f060398;

  public static final int hwimagebutton_bg_pressed_color_layer_dark = 0x7f060399;

  public static final int hwimagebutton_focused_path_color = 0x7f06039a;

  public static final int hwimagebutton_focused_path_color_dark = 0x7f06039b;

  public static final int hwimagebutton_selector_circle_connected_bg_color = 0x7f06039c;

  public static final int hwimagebutton_selector_circle_connected_bg_color_dark = 0x7f06039d;

  public static final int hwimagebutton_selector_circle_default_bg_color = 0x7f06039e;

  public static final int hwimagebutton_selector_circle_default_bg_color_dark = 0x7f06039f;

  public static final int hwimagebutton_selector_handup_bg_color = 0x7f0603a0;

  public static final int hwimagebutton_selector_handup_bg_color_dark = 0x7f0603a1;

  public static final int hwimagebutton_selector_icon_color = 0x7f0603a2;

  public static final int hwimagebutton_selector_icon_color_dark = 0x7f0603a3;

  public static final int hwlistpattern_selector_swipe_bg = 0x7f0603a4;

  public static final int hwlistpattern_swipe_bg = 0x7f0603a5;

  /**
   * The hwprogressbar_ entries come in base and _dark pairs, 0x7f0603a6 to 0x7f0603ad. The
   * hwprogressbutton_ entries follow, since "bar" sorts before "but".
   */
  public static final int hwprogressbar_background_color = 0x7f0603a6;

  public static final int hwprogressbar_background_color_dark = 0x7f0603a7;

  public static final int hwprogressbar_first_progress_color = 0x7f0603a8;

  public static final int hwprogressbar_first_progress_color_dark = 0x7f0603a9;

  public static final int hwprogressbar_indeterminate_color = 0x7f0603aa;

  public static final int hwprogressbar_indeterminate_color_dark = 0x7f0603ab;

  public static final int hwprogressbar_secondary_progress_color = 0x7f0603ac;

  public static final int hwprogressbar_secondary_progress_color_dark = 0x7f0603ad;

  public static final int hwprogressbutton_btn_disable_bg_color = 0x7f0603ae;

  public static final int hwprogressbutton_btn_pressed_color = 0x7f0603af;

  public static final int hwprogressbutton_click_effect_color = 0x7f0603b0;

  public static final int hwprogressbutton_color = 0x7f0603b1;

  public static final int hwprogressbutton_selector_button_text_emphasize = 0x7f0603b2;

  public static final int hwprogressbutton_selector_button_text_update_disable = 0x7f0603b3;

  public static final int hwprogressbutton_text_emphasize_color = 0x7f0603b4;

  public static final int hwprogressbutton_text_emphasize_disabled = 0x7f0603b5;

  public static final int hwprogressbutton_widget_progress_color = 0x7f0603b6;

  /**
   * The hwpush_60_black_color entry (0x7f0603b7) leads its group because a digit sorts before
   * every letter.
   */
  public static final int hwpush_60_black_color = 0x7f0603b7;

  public static final int hwpush_bgcolor_gray = 0x7f0603b8;

  public static final int hwpush_black_color = 0x7f0603b9;

  public static final int hwpush_text_color_history_url = 0x7f0603ba;

  public static final int hwpush_text_color_snapshot_title = 0x7f0603bb;

  /**
   * The hwradiobutton_ names fill 0x7f0603bc to 0x7f0603c4 in text order of their suffixes.
   */
  public static final int hwradiobutton_accent_off_dark_magic = 0x7f0603bc;

  public static final int hwradiobutton_accent_off_disable_dark_magic = 0x7f0603bd;

  public static final int hwradiobutton_accent_off_magic = 0x7f0603be;

  public static final int hwradiobutton_accent_on_dark_magic = 0x7f0603bf;

  public static final int hwradiobutton_accent_on_disable_dark_magic = 0x7f0603c0;

  public static final int hwradiobutton_inner_disable_dark = 0x7f0603c1;

  public static final int hwradiobutton_inner_normal_dark = 0x7f0603c2;

  public static final int hwradiobutton_invisiable_background = 0x7f0603c3;

  public static final int hwradiobutton_off_mask = 0x7f0603c4;

  /**
   * The hwscrollbarview_thumb entry has _dark and _translucent forms on the values just after it.
   * hwscrollbarview_track then follows at 0x7f0603c8.
   */
  public static final int hwscrollbarview_thumb = 0x7f0603c5;

  public static final int hwscrollbarview_thumb_dark = 0x7f0603c6;

  public static final int hwscrollbarview_thumb_translucent = 0x7f0603c7;

  public static final int hwscrollbarview_track = 0x7f0603c8;

  /**
   * The hwsearchview_ block spans 0x7f0603c9 to 0x7f0603dc. For the plate-background names, the
   * _click family (0x7f0603cc to 0x7f0603ce) comes between the bare name and its _dark form,
   * because "_c" sorts before "_d".
   */
  public static final int hwsearchview_accent_magic_pressed = 0x7f0603c9;

  public static final int hwsearchview_color_control_highlight = 0x7f0603ca;

  public static final int hwsearchview_color_plate_bg = 0x7f0603cb;

  public static final int hwsearchview_color_plate_bg_click = 0x7f0603cc;

  public static final int hwsearchview_color_plate_bg_click_dark = 0x7f0603cd;

  public static final int hwsearchview_color_plate_bg_click_translucent = 0x7f0603ce;

  public static final int hwsearchview_color_plate_bg_dark = 0x7f0603cf;

  public static final int hwsearchview_color_plate_bg_translucent = 0x7f0603d0;

  public static final int hwsearchview_enhanced_blur_color = 0x7f0603d1;

  public static final int hwsearchview_focused_path_color = 0x7f0603d2;

  public static final int hwsearchview_focused_path_color_dark = 0x7f0603d3;

  public static final int hwsearchview_focused_path_color_translucent = 0x7f0603d4;

  public static final int hwsearchview_magic_text_dark = 0x7f0603d5;

  public static final int hwsearchview_magic_text_disabled = 0x7f0603d6;

  public static final int hwsearchview_selector_color_plate_bg = 0x7f0603d7;

  public static final int hwsearchview_selector_color_plate_bg_dark = 0x7f0603d8;

  public static final int hwsearchview_selector_color_plate_bg_translucent = 0x7f0603d9;

  public static final int hwsearchview_selector_color_search_icon = 0x7f0603da;

  public static final int hwsearchview_selector_color_search_icon_dark = 0x7f0603db;

  public static final int hwsearchview_selector_color_search_icon_translucent = 0x7f0603dc;

  /**
   * The hwseekbar_ entries take 0x7f0603dd to 0x7f0603e1. step_text comes before tip_text because
   * 's' sorts before 't'.
   */
  public static final int hwseekbar_scale_color = 0x7f0603dd;

  public static final int hwseekbar_secondary_magic_color = 0x7f0603de;

  public static final int hwseekbar_selector_tips_text_color = 0x7f0603df;

  public static final int hwseekbar_step_text = 0x7f0603e0;

  public static final int hwseekbar_tip_text = 0x7f0603e1;

  /**
   * The hwspinner_ block runs from 0x7f0603e2 to 0x7f0603fb, 26 consecutive values that all share
   * this prefix.
   */
  public static final int hwspinner_accent_magic_dark = 0x7f0603e2;

  public static final int hwspinner_accent_magic_emphasize = 0x7f0603e3;

  public static final int hwspinner_accent_magic_emphasize_disabled = 0x7f0603e4;

  public static final int hwspinner_accent_magic_emphasize_pressed = 0x7f0603e5;

  public static final int hwspinner_accent_magic_text_hightlight_dark = 0x7f0603e6;

  public static final int hwspinner_dropdown_item_default_dark = 0x7f0603e7;

  public static final int hwspinner_dropdown_item_default_emphasize = 0x7f0603e8;

  public static final int hwspinner_dropdown_item_disabled_dark = 0x7f0603e9;

  public static final int hwspinner_dropdown_item_disabled_emphasize = 0x7f0603ea;

  public static final int hwspinner_dropdown_item_pressed_dark = 0x7f0603eb;

  public static final int hwspinner_dropdown_item_pressed_emphasize = 0x7f0603ec;

  public static final int hwspinner_item_default = 0x7f0603ed;

  public static final int hwspinner_item_default_dark = 0x7f0603ee;

  public static final int hwspinner_item_disabled = 0x7f0603ef;

  public static final int hwspinner_item_disabled_dark = 0x7f0603f0;

  public static final int hwspinner_item_pressed = 0x7f0603f1;

  public static final int hwspinner_item_pressed_dark = 0x7f0603f2;

  public static final int hwspinner_list_selector_bg_focused_magic = 0x7f0603f3;

  public static final int hwspinner_list_selector_bg_focused_magic_dark = 0x7f0603f4;

  public static final int hwspinner_magic_master_color_0 = 0x7f0603f5;

  public static final int hwspinner_magic_text_dark = 0x7f0603f6;

  public static final int hwspinner_magic_text_disabled = 0x7f0603f7;

  public static final int hwspinner_selector_item_bg_magic = 0x7f0603f8;

  public static final int hwspinner_selector_item_bg_magic_dark = 0x7f0603f9;

  public static final int hwspinner_selector_item_magic = 0x7f0603fa;

  public static final int hwspinner_selector_item_magic_dark = 0x7f0603fb;

  /**
   * The hwsubtab_ block runs from 0x7f0603fc to 0x7f060415. Most names come as base, _dark and
   * _translucent triples, three values apart from one group to the next.
   */
  public static final int hwsubtab_accent = 0x7f0603fc;

  public static final int hwsubtab_bg_blur = 0x7f0603fd;

  public static final int hwsubtab_click_effect_color = 0x7f0603fe;

  public static final int hwsubtab_click_effect_color_dark = 0x7f0603ff;

  public static final int hwsubtab_click_effect_color_translucent = 0x7f060400;

  public static final int hwsubtab_color_bg = 0x7f060401;

  public static final int hwsubtab_color_bg_dark = 0x7f060402;

  public static final int hwsubtab_color_bg_translucent = 0x7f060403;

  public static final int hwsubtab_focused_path_color = 0x7f060404;

  public static final int hwsubtab_focused_path_color_dark = 0x7f060405;

  public static final int hwsubtab_focused_path_color_translucent = 0x7f060406;

  public static final int hwsubtab_indicator_color = 0x7f060407;

  public static final int hwsubtab_indicator_color_dark = 0x7f060408;

  public static final int hwsubtab_indicator_color_translucent = 0x7f060409;

  public static final int hwsubtab_selector_title_magic = 0x7f06040a;

  public static final int hwsubtab_selector_title_magic_dark = 0x7f06040b;

  public static final int hwsubtab_selector_title_magic_headline = 0x7f06040c;

  public static final int hwsubtab_selector_title_magic_headline_dark = 0x7f06040d;

  public static final int hwsubtab_selector_title_magic_headline_translucent = 0x7f06040e;

  public static final int hwsubtab_selector_title_magic_translucent = 0x7f06040f;

  public static final int hwsubtab_subtab_text_off = 0x7f060410;

  public static final int hwsubtab_subtab_text_off_dark = 0x7f060411;

  public static final int hwsubtab_subtab_text_off_translucent = 0x7f060412;

  public static final int hwsubtab_subtab_text_on = 0x7f060413;

  public static final int hwsubtab_subtab_text_on_dark = 0x7f060414;

  public static final int hwsubtab_subtab_text_on_translucent = 0x7f060415;

  /**
   * The hwswitch_ names take 0x7f060416 to 0x7f060429. The thumb entries close the block because
   * 't' sorts after the other first letters used there.
   */
  public static final int hwswitch_accent_magic = 0x7f060416;

  public static final int hwswitch_accent_off_dark_magic = 0x7f060417;

  public static final int hwswitch_accent_on_dark_magic = 0x7f060418;

  public static final int hwswitch_bg_off_disable_magic = 0x7f060419;

  public static final int hwswitch_bg_off_magic = 0x7f06041a;

  public static final int hwswitch_magic_list_dark_disabled = 0x7f06041b;

  public static final int hwswitch_magic_list_secondary_text_dark = 0x7f06041c;

  public static final int hwswitch_off_disable_dark_magic = 0x7f06041d;

  public static final int hwswitch_off_disable_translucent_magic = 0x7f06041e;

  public static final int hwswitch_off_normal_dark_magic = 0x7f06041f;

  public static final int hwswitch_off_normal_translucent_magic = 0x7f060420;

  public static final int hwswitch_off_track_bg = 0x7f060421;

  public static final int hwswitch_on_disable_dark_magic = 0x7f060422;

  public static final int hwswitch_selector_secondary_text_magic_dark = 0x7f060423;

  public static final int hwswitch_thumb_color = 0x7f060424;

  public static final int hwswitch_thumb_disable = 0x7f060425;

  public static final int hwswitch_thumb_disable_magic = 0x7f060426;

  public static final int hwswitch_thumb_disable_magic_dark = 0x7f060427;

  public static final int hwswitch_thumb_magic = 0x7f060428;

  public static final int hwswitch_thumb_magic_dark = 0x7f060429;

  /**
   * The hwtoggle_ entries cover 0x7f06042a to 0x7f060435. Each state comes as a triple: base,
   * _dark, _translucent.
   */
  public static final int hwtoggle_checked_bg_color = 0x7f06042a;

  public static final int hwtoggle_checked_bg_color_dark = 0x7f06042b;

  public static final int hwtoggle_checked_bg_color_translucent = 0x7f06042c;

  public static final int hwtoggle_checked_disable_bg_color = 0x7f06042d;

  public static final int hwtoggle_checked_disable_bg_color_dark = 0x7f06042e;

  public static final int hwtoggle_checked_disable_bg_color_translucent = 0x7f06042f;

  public static final int hwtoggle_normal_bg_color = 0x7f060430;

  public static final int hwtoggle_normal_bg_color_dark = 0x7f060431;

  public static final int hwtoggle_normal_bg_color_translucent = 0x7f060432;

  public static final int hwtoggle_normal_disable_bg_color = 0x7f060433;

  public static final int hwtoggle_normal_disable_bg_color_dark = 0x7f060434;

  public static final int hwtoggle_normal_disable_bg_color_translucent = 0x7f060435;

  /**
   * The six hwtoolbar_ entries end the hw-prefixed run at 0x7f06043b. iap_ names continue without
   * a gap from 0x7f06043c.
   */
  public static final int hwtoolbar_background = 0x7f060436;

  public static final int hwtoolbar_background_translucent = 0x7f060437;

  public static final int hwtoolbar_menu_clicked_magic = 0x7f060438;

  public static final int hwtoolbar_menu_clicked_magic_translucent = 0x7f060439;

  public static final int hwtoolbar_splitbackground = 0x7f06043a;

  public static final int hwtoolbar_splitbackground_translucent = 0x7f06043b;

  public static final int iap_background = 0x7f06043c;

  public static final int iap_brandcolor = 0x7f06043d;

  public static final int iap_brandcolor_7_f = 0x7f06043e;

  /**
   * iap_colorPrimary (0x7f06043f) comes before iap_common_ because 'l' (108) sorts before 'm'
   * (109). It is not placed among the common colors.
   */
  public static final int iap_colorPrimary = 0x7f06043f;

  /**
   * Another case of text ordering: iap_common_black_10 is 0x7f060440, iap_common_black_100 is
   * 0x7f060441 and iap_common_black_15 is 0x7f060442. "100" sorts between "10" and "15" because
   * the longer name extends the shorter one and '0' sorts below '5'.
   */
  public static final int iap_common_black_10 = 0x7f060440;

  public static final int iap_common_black_100 = 0x7f060441;

  public static final int iap_common_black_15 = 0x7f060442;

  public static final int iap_common_black_20 = 0x7f060443;

  public static final int iap_common_black_25 = 0x7f060444;

  public static final int iap_common_black_30 = 0x7f060445;

  public static final int iap_common_black_35 = 0x7f060446;

  public static final int iap_common_black_40 = 0x7f060447;

  public static final int iap_common_black_45 = 0x7f060448;

  /**
   * iap_common_black_5 gets 0x7f060449, between the 45 entry (0x7f060448) and the 50 entry
   * (0x7f06044a). This single-digit name is not at the start of the list.
   */
  public static final int iap_common_black_5 = 0x7f060449;

  public static final int iap_common_black_50 = 0x7f06044a;

  public static final int iap_common_black_55 = 0x7f06044b;

  public static final int iap_common_black_60 = 0x7f06044c;

  public static final int iap_common_black_65 = 0x7f06044d;

  public static final int iap_common_black_70 = 0x7f06044e;

  public static final int iap_common_black_75 = 0x7f06044f;

  public static final int iap_common_black_80 = 0x7f060450;

  public static final int iap_common_black_85 = 0x7f060451;

  public static final int iap_common_black_90 = 0x7f060452;

  public static final int iap_common_black_95 = 0x7f060453;

  /**
   * iap_common_default_bg_color (0x7f060454) comes after all iap_common_black_ entries and before
   * iap_common_pad_offset_bg_color, following plain text order.
   */
  public static final int iap_common_default_bg_color = 0x7f060454;

  public static final int iap_common_pad_offset_bg_color = 0x7f060455;

  public static final int iap_common_transparent = 0x7f060456;

  /**
   * The iap_common_white_ entries repeat the black pattern from 0x7f060457 to 0x7f06046a.
   * iap_common_white_5 falls at 0x7f060460, between 45 and 50.
   */
  public static final int iap_common_white_10 = 0x7f060457;

  public static final int iap_common_white_100 = 0x7f060458;

  public static final int iap_common_white_15 = 0x7f060459;

  public static final int iap_common_white_20 = 0x7f06045a;

  public static final int iap_common_white_25 = 0x7f06045b;

  public static final int iap_common_white_30 = 0x7f06045c;

  public static final int iap_common_white_35 = 0x7f06045d;

  public static final int iap_common_white_40 = 0x7f06045e;

  public static final int iap_common_white_45 = 0x7f06045f;

  public static final int iap_common_white_5 = 0x7f060460;

  public static final int iap_common_white_50 = 0x7f060461;

  public static final int iap_common_white_55 = 0x7f060462;

  public static final int iap_common_white_60 = 0x7f060463;

  public static final int iap_common_white_65 = 0x7f060464;

  public static final int iap_common_white_70 = 0x7f060465;

  public static final int iap_common_white_75 = 0x7f060466;

  public static final int iap_common_white_80 = 0x7f060467;

  public static final int iap_common_white_85 = 0x7f060468;

  public static final int iap_common_white_90 = 0x7f060469;

  public static final int iap_common_white_95 = 0x7f06046a;

  /**
   * iap_dialog_bg_color is 0x7f06046c, two above iap_common_white_95 at 0x7f06046a, so one value
   * between them has no field.
   */
  public static final int iap_dialog_bg_color = 0x7f06046c;

  public static final int iap_dialog_title_line_to_message_color = 0x7f06046d;

  public static final int iap_f3_color = 0x7f06046e;

  public static final int iap_handle_phone_white_10 = 0x7f06046f;

  public static final int iap_keyboard_num_locked_color = 0x7f060470;

  public static final int iap_license_background = 0x7f060471;

  public static final int iap_progress_circle_tips_color = 0x7f060472;

  public static final int iap_read_card_number_anim_background = 0x7f060473;

  public static final int iap_read_card_number_flash_background = 0x7f060474;

  public static final int iap_selection_devide_background = 0x7f060475;

  public static final int iap_toast_bg_color = 0x7f060476;

  public static final int iap_wrap_progress_background_color = 0x7f060477;

  public static final int iap_wrap_progress_color = 0x7f060478;

  /**
   * ic_layer_01, ic_layer_02 and ic_layer_03 are consecutive (0x7f060479 to 0x7f06047b). Their
   * leading zeros keep text order the same as numeric order.
   */
  public static final int ic_layer_01 = 0x7f060479;

  public static final int ic_layer_02 = 0x7f06047a;

  public static final int ic_layer_03 = 0x7f06047b;

  public static final int ic_searchview_color_magic = 0x7f06047c;

  public static final int ic_searchview_color_magic_dark = 0x7f06047d;

  /**
   * image_view_cover_color_normal is 0x7f06047f, and the next field, light_shadow_color, is
   * 0x7f0604a4, so values jump here too.
   */
  public static final int image_view_cover_color_normal = 0x7f06047f;

  public static final int light_shadow_color = 0x7f0604a4;

  public static final int line_view_range = 0x7f0604a8;

  public static final int list_item_selector_color = 0x7f0604a9;

  /**
   * live_detect_blue (0x7f0604aa) is followed by the two lock_pattern_view_ entries at 0x7f0604ab
   * and 0x7f0604ac.
   */
  public static final int live_detect_blue = 0x7f0604aa;

  public static final int lock_pattern_view_regular_color_magic = 0x7f0604ab;

  public static final int lock_pattern_view_success_color_magic = 0x7f0604ac;

  /**
   * The magic_accent block runs consecutively from 0x7f0605ec to 0x7f0605f7. magic_accent_30 comes
   * before magic_accent_dark because a digit sorts before a letter.
   */
  public static final int magic_accent = 0x7f0605ec;

  public static final int magic_accent_30 = 0x7f0605ed;

  public static final int magic_accent_dark = 0x7f0605ee;

  /**
   * The magic_accent_inverse group (0x7f0605ef to 0x7f0605f2) comes between _dark and _light,
   * because "inverse" sorts after "dark" and before "light".
   */
  public static final int magic_accent_inverse = 0x7f0605ef;

  public static final int magic_accent_inverse_dark = 0x7f0605f0;

  public static final int magic_accent_inverse_light = 0x7f0605f1;

  public static final int magic_accent_inverse_translucent = 0x7f0605f2;

  public static final int magic_accent_light = 0x7f0605f3;

  public static final int magic_accent_pressed = 0x7f0605f4;

  public static final int magic_accent_pressed_dark = 0x7f0605f5;

  public static final int magic_accent_pressed_translucent = 0x7f0605f6;

  public static final int magic_accent_translucent = 0x7f0605f7;

    /**
     * This field has no initializer, so it is a blank final and not a compile-time constant. The
     * static block below assigns it 0x7f060896. Classes that read it therefore load its value from
     * this class at run time, which first forces this class to initialize. It also cannot be used
     * as a switch case label, since that needs a constant expression.
     */
    public static final int magic_color_text_primary;  // color:magic_color_text_primary
    /**
     * Like the field above, this is a blank final that the static block sets to 0x7f060908. The
     * compiler only accepts it because that block assigns it exactly once.
     */
    public static final int magic_functional_blue;  // color:magic_functional_blue
    /**
     * This is a blank final too, set to 0x7f060911 in the static block. Between it and
     * magic_functional_blue, eight values are unused.
     */
    public static final int magic_functional_red;  // color:magic_functional_red
    /**
     * The initialized constants resume here at 0x7f060ba5. The three blank finals above hold
     * values between 0x7f0605f7 and this one, so the listing stays in ascending order.
     */
    public static final int menuitem_default_dark_uncheckedcolor_disabled = 0x7f060ba5;  // color:menuitem_default_dark_uncheckedcolor_disabled
    public static final int menuitem_default_dark_uncheckedcolor_pressed = 0x7f060ba6;  // color:menuitem_default_dark_uncheckedcolor_pressed
    public static final int menuitem_default_uncheckedcolor = 0x7f060ba7;  // color:menuitem_default_uncheckedcolor
    public static final int menuitem_default_uncheckedcolor_disabled = 0x7f060ba8;  // color:menuitem_default_uncheckedcolor_disabled
    public static final int menuitem_default_uncheckedcolor_pressed = 0x7f060ba9;  // color:menuitem_default_uncheckedcolor_pressed
    public static final int module_base_label_text_color_normal = 0x7f060baa;  // color:module_base_label_text_color_normal
    public static final int module_base_list_divider_color = 0x7f060bab;  // color:module_base_list_divider_color
    /**
     * The mtrl_ block runs from 0x7f060bac to 0x7f060bde without a gap. Within it, the order
     * follows the text of each name, so mtrl_btn_ entries come before mtrl_calendar_ and
     * mtrl_card_.
     */
    public static final int mtrl_btn_bg_color_selector = 0x7f060bac;  // color:mtrl_btn_bg_color_selector
    public static final int mtrl_btn_ripple_color = 0x7f060bad;  // color:mtrl_btn_ripple_color
    public static final int mtrl_btn_stroke_color_selector = 0x7f060bae;  // color:mtrl_btn_stroke_color_selector
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060baf;  // color:mtrl_btn_text_btn_bg_color_selector
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f060bb0;  // color:mtrl_btn_text_btn_ripple_color
    /**
     * mtrl_btn_text_color_disabled (0x7f060bb1) and mtrl_btn_text_color_selector (0x7f060bb2) are
     * adjacent because 'd' sorts before 's'.
     */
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
    /**
     * The mtrl_filled_ entries (0x7f060bc3 to 0x7f060bc5) sort before mtrl_indicator_ because 'f'
     * comes before 'i'.
     */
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
    /**
     * The mtrl_textinput_ entries close the mtrl_ block. They run default, disabled, filled,
     * focused, hovered (0x7f060bda to 0x7f060bde), in text order.
     */
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060bda;  // color:mtrl_textinput_default_box_stroke_color
    public static final int mtrl_textinput_disabled_color = 0x7f060bdb;  // color:mtrl_textinput_disabled_color
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060bdc;  // color:mtrl_textinput_filled_box_default_background_color
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060bdd;  // color:mtrl_textinput_focused_box_stroke_color
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060bde;  // color:mtrl_textinput_hovered_box_stroke_color
    /**
     * The three mw_ entries follow mtrl_ because '_' (95) sorts after 't' (116)? No: "mt" and "mw"
     * differ at the second letter, and 't' (116) sorts before 'w' (119), so mw_divide_bg at
     * 0x7f060bdf comes after the whole mtrl_ block.
     */
    public static final int mw_divide_bg = 0x7f060bdf;  // color:mw_divide_bg
    public static final int mw_trans_bg = 0x7f060be0;  // color:mw_trans_bg
    public static final int mw_translucent_dark_bg = 0x7f060be1;  // color:mw_translucent_dark_bg
    public static final int navigationbar_magic_dark = 0x7f060be2;  // color:navigationbar_magic_dark
    public static final int navigationbar_magic_light = 0x7f060be3;  // color:navigationbar_magic_light
    public static final int navigationbar_magic_light_line = 0x7f060be4;  // color:navigationbar_magic_light_line
    public static final int notification_action_color_filter = 0x7f060be5;  // color:notification_action_color_filter
    public static final int notification_icon_bg_color = 0x7f060be6;  // color:notification_icon_bg_color
    public static final int notification_material_background_media_default_color = 0x7f060be7;  // color:notification_material_background_media_default_color
    public static final int oobe_honor_background_F4F5F7 = 0x7f060be8;  // color:oobe_honor_background_F4F5F7
    public static final int oobe_honor_color = 0x7f060be9;  // color:oobe_honor_color
    public static final int oobe_honor_color_38 = 0x7f060bea;  // color:oobe_honor_color_38
    /**
     * The opendevice_ entries take 0x7f060beb to 0x7f060bee. opendevice_black_5_percent comes
     * after the 50 entry because "5_" sorts after "50".
     */
    public static final int opendevice_black_10_percent = 0x7f060beb;  // color:opendevice_black_10_percent
    public static final int opendevice_black_50_percent = 0x7f060bec;  // color:opendevice_black_50_percent
    public static final int opendevice_black_5_percent = 0x7f060bed;  // color:opendevice_black_5_percent
    public static final int opendevice_translucent = 0x7f060bee;  // color:opendevice_translucent
    /**
     * overflow_list_view_divider_color is 0x7f060bf7, nine above opendevice_translucent at
     * 0x7f060bee.
     */
    public static final int overflow_list_view_divider_color = 0x7f060bf7;  // color:overflow_list_view_divider_color
    public static final int page_background_color = 0x7f060bf8;  // color:page_background_color
    public static final int preference_fallback_accent_color = 0x7f060bfc;  // color:preference_fallback_accent_color
    public static final int pressure_tip_text_color = 0x7f060bfe;  // color:pressure_tip_text_color
    /**
     * The primary_ group runs consecutively from 0x7f060c00 to 0x7f060c0b. primary_dark_ comes
     * before primary_edit_ and primary_magic_ in text order.
     */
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
     * purple_200, purple_500 and purple_700 are consecutive (0x7f060c1f to 0x7f060c21). They come
     * well after primary_text_magic at 0x7f060c0b.
     */
    public static final int purple_200 = 0x7f060c1f;  // color:purple_200
    public static final int purple_500 = 0x7f060c20;  // color:purple_500
    public static final int purple_700 = 0x7f060c21;  // color:purple_700
    /**
     * The ql_ block is 27 consecutive values, 0x7f060c22 to 0x7f060c3c. ql_black_100_percent comes
     * before ql_black_50_percent because '1' sorts before '5'.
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
    /**
     * ql_quick_login_button1 and ql_quick_login_button2 take adjacent values (0x7f060c30 and
     * 0x7f060c31). The digit suffixes here happen to match both text and numeric order.
     */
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
    /**
     * ripple_material_dark is 0x7f060c4b, twelve above radiobutton_themeable_attribute_color at
     * 0x7f060c3f.
     */
    public static final int ripple_material_dark = 0x7f060c4b;  // color:ripple_material_dark
    public static final int ripple_material_light = 0x7f060c4c;  // color:ripple_material_light
    /**
     * searchColorDefault (0x7f060c4d) comes before search_panel_circle_color because 'C' (67)
     * sorts before '_' (95). A lowercase spelling would sort after search_panel_ instead.
     */
    public static final int searchColorDefault = 0x7f060c4d;  // color:searchColorDefault
    public static final int search_panel_circle_color = 0x7f060c4e;  // color:search_panel_circle_color
    public static final int search_panel_ripple_color = 0x7f060c4f;  // color:search_panel_ripple_color
    /**
     * The searchview gradient background names sort by the word for the position, not by its
     * value: first (0x7f060c50), four (0x7f060c52), second (0x7f060c54), three (0x7f060c56). Each
     * comes as a dark/light pair.
     */
    public static final int searchview_gradient_bg_color_first_dark = 0x7f060c50;  // color:searchview_gradient_bg_color_first_dark
    public static final int searchview_gradient_bg_color_first_light = 0x7f060c51;  // color:searchview_gradient_bg_color_first_light
    public static final int searchview_gradient_bg_color_four_dark = 0x7f060c52;  // color:searchview_gradient_bg_color_four_dark
    public static final int searchview_gradient_bg_color_four_light = 0x7f060c53;  // color:searchview_gradient_bg_color_four_light
    public static final int searchview_gradient_bg_color_second_dark = 0x7f060c54;  // color:searchview_gradient_bg_color_second_dark
    public static final int searchview_gradient_bg_color_second_light = 0x7f060c55;  // color:searchview_gradient_bg_color_second_light
    public static final int searchview_gradient_bg_color_three_dark = 0x7f060c56;  // color:searchview_gradient_bg_color_three_dark
    public static final int searchview_gradient_bg_color_three_light = 0x7f060c57;  // color:searchview_gradient_bg_color_three_light
    /**
     * The gradient text colors go first, second, three (0x7f060c58 to 0x7f060c5a), again in text
     * order of those words.
     */
    public static final int searchview_gradient_text_color_first = 0x7f060c58;  // color:searchview_gradient_text_color_first
    public static final int searchview_gradient_text_color_second = 0x7f060c59;  // color:searchview_gradient_text_color_second
    public static final int searchview_gradient_text_color_three = 0x7f060c5a;  // color:searchview_gradient_text_color_three
    public static final int secondary_text_default_material_dark = 0x7f060c5b;  // color:secondary_text_default_material_dark
    public static final int secondary_text_default_material_light = 0x7f060c5c;  // color:secondary_text_default_material_light
    public static final int secondary_text_disabled_material_dark = 0x7f060c5d;  // color:secondary_text_disabled_material_dark
    public static final int secondary_text_disabled_material_light = 0x7f060c5e;  // color:secondary_text_disabled_material_light
    public static final int secondary_text_magic = 0x7f060c5f;  // color:secondary_text_magic
    /**
     * The segment_ entries take 0x7f060c60 to 0x7f060c63. radiobutton sorts before radiogroup
     * because 'b' comes before 'g'.
     */
    public static final int segment_radiobutton_bg = 0x7f060c60;  // color:segment_radiobutton_bg
    public static final int segment_radiobutton_immersive_bg = 0x7f060c61;  // color:segment_radiobutton_immersive_bg
    public static final int segment_radiogroup_bg = 0x7f060c62;  // color:segment_radiogroup_bg
    public static final int segment_radiogroup_immersive_bg = 0x7f060c63;  // color:segment_radiogroup_immersive_bg
    public static final int selected_text_item = 0x7f060c64;  // color:selected_text_item
    public static final int shadow_blur_ultra_thick_color = 0x7f060c65;  // color:shadow_blur_ultra_thick_color
    public static final int shadow_paint_start_color = 0x7f060c66;  // color:shadow_paint_start_color
    /**
     * shadow_start_color0, shadow_start_color1 and shadow_start_color2 are consecutive (0x7f060c67
     * to 0x7f060c69). The digit directly follows the name with no underscore.
     */
    public static final int shadow_start_color0 = 0x7f060c67;  // color:shadow_start_color0
    public static final int shadow_start_color1 = 0x7f060c68;  // color:shadow_start_color1
    public static final int shadow_start_color2 = 0x7f060c69;  // color:shadow_start_color2
    /**
     * The sns_ block is one run of 89 values, 0x7f060c6a through 0x7f060cc2, so no value inside it
     * is left without a field.
     */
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
    public static final int sns_black_100_percent = 0x7f060c78;  // color:sns_black_100_percent
    public static final int sns_black_10_percent = 0x7f060c79;  // color:sns_black_10_percent
    public static final int sns_black_20_percent = 0x7f060c7a;  // color:sns_black_20_percent
    public static final int sns_black_2_percent = 0x7f060c7b;  // color:sns_black_2_percent
    /**
     * sns_black_30 (0x7f060c7c) comes before sns_black_30_percent (0x7f060c7d), and
     * sns_black_3_percent follows at 0x7f060c7e. "3_" sorts after "30" because '_' is above '0'.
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
    public static final int sns_honoripay_black_a_D8 = 0x7f060c99;  // color:sns_honoripay_black_a_D8
    public static final int sns_honorpay_black_a_FF = 0x7f060c9a;  // color:sns_honorpay_black_a_FF
    public static final int sns_honorpay_white_a_D8 = 0x7f060c9b;  // color:sns_honorpay_white_a_D8
    public static final int sns_honorpay_white_a_FF = 0x7f060c9c;  // color:sns_honorpay_white_a_FF
    public static final int sns_img_picture_selected_color = 0x7f060c9d;  // color:sns_img_picture_selected_color
    public static final int sns_input_bg_color = 0x7f060c9e;  // color:sns_input_bg_color
    public static final int sns_list_black_2_6 = 0x7f060c9f;  // color:sns_list_black_2_6
    public static final int sns_list_item_normal = 0x7f060ca0;  // color:sns_list_item_normal
    public static final int sns_list_item_pressed = 0x7f060ca1;  // color:sns_list_item_pressed
    /**
     * sns_magic4_default_color sits at 0x7f060ca2, between sns_list_item_pressed and
     * sns_new_friend_background_color, in text order.
     */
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
    /**
     * The sns_tab_color_ entries go default, magic4_default, magic4_selected, magic5_selected
     * (0x7f060cb1 to 0x7f060cb4). This is their character order, with the digit deciding between
     * magic4 and magic5.
     */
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
    /**
     * sns_white_100 (0x7f060cbb) comes before sns_white_20 (0x7f060cbc), since '1' sorts before
     * '2'. The bare sns_white is one below, at 0x7f060cba.
     */
    public static final int sns_white_100 = 0x7f060cbb;  // color:sns_white_100
    public static final int sns_white_20 = 0x7f060cbc;  // color:sns_white_20
    public static final int sns_white_50 = 0x7f060cbd;  // color:sns_white_50
    public static final int sns_white_60 = 0x7f060cbe;  // color:sns_white_60
    public static final int sns_white_80 = 0x7f060cbf;  // color:sns_white_80
    public static final int sns_white_90 = 0x7f060cc0;  // color:sns_white_90
    public static final int sns_zimu_bg_color = 0x7f060cc1;  // color:sns_zimu_bg_color
    public static final int sns_zimu_color = 0x7f060cc2;  // color:sns_zimu_color
    /**
     * social_text_black_100_percent (0x7f060cc3) directly follows the sns_ block. After 's', 'n'
     * (110) sorts before 'o' (111).
     */
    public static final int social_text_black_100_percent = 0x7f060cc3;  // color:social_text_black_100_percent
    /**
     * The sub_tab_title_ entries run from 0x7f060cc6 to 0x7f060cd1. Each state comes as base,
     * _dark and _emphasize, so states are three values apart.
     */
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
     * suppoprt_back_bg (0x7f060cd3) sorts before support_ because 'o' (111) comes before 'r' (114)
     * at that point in the name. Its spelling must be kept exactly as written for references to
     * resolve.
     */
    public static final int suppoprt_back_bg = 0x7f060cd3;  // color:suppoprt_back_bg
    public static final int support_common_color_0D000000 = 0x7f060cd4;  // color:support_common_color_0D000000
    public static final int support_magic_color_text_secondary = 0x7f060cd5;  // color:support_magic_color_text_secondary
    public static final int support_magic_mask_thin = 0x7f060cd6;  // color:support_magic_mask_thin
    public static final int support_magic_not_support_country_bg = 0x7f060cd7;  // color:support_magic_not_support_country_bg
    /**
     * The switch_ entries fill 0x7f060cd8 to 0x7f060ce5. switch_thumb_disabled_material_dark sorts
     * after switch_thumb_disable_magic_dark because "disabled" extends "disable".
     */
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
     * The tab_ block (0x7f060ce6 to 0x7f060cf4) follows the same three-way pattern as the sub_tab_
     * block: base, _dark, _emphasize.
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
    /**
     * teal_200 and teal_700 (0x7f060cf5 and 0x7f060cf6) are followed by the three test_ entries,
     * up to 0x7f060cf9.
     */
    public static final int teal_200 = 0x7f060cf5;  // color:teal_200
    public static final int teal_700 = 0x7f060cf6;  // color:teal_700
    public static final int test_color = 0x7f060cf7;  // color:test_color
    public static final int test_mtrl_calendar_day = 0x7f060cf8;  // color:test_mtrl_calendar_day
    public static final int test_mtrl_calendar_day_selected = 0x7f060cf9;  // color:test_mtrl_calendar_day_selected
    /**
     * textColor_dialer_highlight is 0x7f060cfc and textfield_bubble_bg_color is 0x7f060d00. 'C'
     * sorts before 'f', but the two values are four apart, not adjacent.
     */
    public static final int textColor_dialer_highlight = 0x7f060cfc;  // color:textColor_dialer_highlight
    /**
     * The textfield_ block runs from 0x7f060d00 to 0x7f060d15. Most names have a _dark form one
     * value above.
     */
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
    public static final int textfield_linear_color_preseed = 0x7f060d10;  // color:textfield_linear_color_preseed
    public static final int textfield_linear_color_preseed_dark = 0x7f060d11;  // color:textfield_linear_color_preseed_dark
    public static final int textfield_linear_effect_bg = 0x7f060d12;  // color:textfield_linear_effect_bg
    public static final int textfield_linear_effect_bg_dark = 0x7f060d13;  // color:textfield_linear_effect_bg_dark
    public static final int textfield_linear_error_color = 0x7f060d14;  // color:textfield_linear_error_color
    public static final int textfield_linear_error_color_dark = 0x7f060d15;  // color:textfield_linear_error_color_dark
    public static final int textview_blur_color = 0x7f060d16;  // color:textview_blur_color
    /**
     * The toggle_bg_color_ names take 0x7f060d17 to 0x7f060d22. Their order is checked,
     * checked_dark, checked_disable, and so on, following the text of each suffix.
     */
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
    /**
     * toggle_button_ sorts after toggle_bg_ because 'u' comes after 'g', giving 0x7f060d23 to
     * 0x7f060d25.
     */
    public static final int toggle_button_off_bg_color_magic = 0x7f060d23;  // color:toggle_button_off_bg_color_magic
    public static final int toggle_button_off_bg_color_magic_dark = 0x7f060d24;  // color:toggle_button_off_bg_color_magic_dark
    public static final int toggle_button_on_bg_color_magic_dark = 0x7f060d25;  // color:toggle_button_on_bg_color_magic_dark
    public static final int toggle_item_bg_color = 0x7f060d26;  // color:toggle_item_bg_color
    public static final int toolbar_bg_color = 0x7f060d27;  // color:toolbar_bg_color
    public static final int tooltip_background_dark = 0x7f060d28;  // color:tooltip_background_dark
    public static final int tooltip_background_light = 0x7f060d29;  // color:tooltip_background_light
    /**
     * transparent is 0x7f060d2c, two above tooltip_background_light at 0x7f060d29.
     */
    public static final int transparent = 0x7f060d2c;  // color:transparent
    /**
     * update_sdk_ and upsdk_ are separate prefixes. update_ sorts first because 'd' (100) comes
     * before 's' (115) after "up".
     */
    public static final int update_sdk_color_primary = 0x7f060d30;  // color:update_sdk_color_primary
    public static final int update_sdk_color_secondary = 0x7f060d31;  // color:update_sdk_color_secondary
    public static final int upsdk_color_gray_1 = 0x7f060d32;  // color:upsdk_color_gray_1
    public static final int upsdk_color_gray_10 = 0x7f060d33;  // color:upsdk_color_gray_10
    public static final int upsdk_color_gray_7 = 0x7f060d34;  // color:upsdk_color_gray_7
    /**
     * The url_ entries are consecutive from 0x7f060d35 to 0x7f060d38. url_txt_color comes before
     * url_txt_color_normal as the shorter prefix.
     */
    public static final int url_background = 0x7f060d35;  // color:url_background
    public static final int url_line_color = 0x7f060d36;  // color:url_line_color
    public static final int url_txt_color = 0x7f060d37;  // color:url_txt_color
    public static final int url_txt_color_normal = 0x7f060d38;  // color:url_txt_color_normal
    public static final int voicemail_background_theme = 0x7f060d39;  // color:voicemail_background_theme
    public static final int volumepanel_text_color = 0x7f060d3a;  // color:volumepanel_text_color
    /**
     * The plain white is 0x7f060d3c, separate from CS_white, Cs_magic_white and sns_white above.
     * Each is its own entry.
     */
    public static final int white = 0x7f060d3c;  // color:white
    /**
     * yellow_icon_color has the highest value in the listing, 0x7f060d3e, and closes the run of
     * initialized constants.
     */
    public static final int yellow_icon_color = 0x7f060d3e;  // color:yellow_icon_color

    static {
        // This static block runs once, when the class is first initialized. Each of the three
        // blank finals must be assigned exactly once here, or the class will not compile. The
        // order of the three assignments does not matter, because none reads another.
        magic_color_text_primary = 0x7f060896;
        magic_functional_blue = 0x7f060908;
        magic_functional_red = 0x7f060911;
    }

    /**
     * The private constructor keeps any outside code from creating an instance. Since the class is
     * also final, its only use is reading the static fields.
     */
    private R$color() {}
}
