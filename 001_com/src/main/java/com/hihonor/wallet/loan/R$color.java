/*
 * Holds the app's colour resource identifiers as public static final int constants, one per named
 * colour, with no methods and no state that changes at run time. Other code passes one of these
 * fields to an Android resource lookup to get the actual colour or colour list; the class carries
 * only the numeric handles, never colour values. Every value shares the 0x7f06 prefix, so under
 * Android's package/type/entry ID layout they are all entries of one resource type in the
 * application package, told apart only by their low 16 bits. Each field is a compile-time
 * constant, so javac copies its value into every class that reads it, and a changed value reaches
 * only callers that are recompiled.
 */
package com.hihonor.wallet.loan;

/**
 * Colour resource identifiers.
 */
public final class R$color {
    /**
     * Lowest value in the class, entry index 0x0000 under the shared 0x7f06 prefix. Worked out,
     * 0x7f060000 is 127 × 16777216 + 6 × 65536 = 2131099648. The highest value, 0x7f0605f5 at the
     * end, is 2131101173. Both are positive and below Integer.MAX_VALUE, so holding any of these
     * IDs in an int or comparing them as signed numbers never wraps.
     */
    public static final int CS_account_id_bg = 0x7f060000;
    /**
     * From here through action_bar_title_magic_dark at 0x7f06008d the values rise by exactly one
     * per field, so within that run the low bits match the field's position: CS_background is
     * entry 1 and CS_background_801_oversea is entry 2. The link holds only inside the run, so
     * callers should name the field they want rather than compute an offset from a neighbour.
     */
    public static final int CS_background = 0x7f060001;
    public static final int CS_background_801_oversea = 0x7f060002;
    public static final int CS_black = 0x7f060003;
    /**
     * IDs follow the names compared character by character, not the numbers written inside them.
     * CS_black_0_percent (…04) comes before CS_black_100_percent (…05) because '0' sorts before
     * '1'. CS_black_100_percent in turn comes before CS_black_10_percent (…06) because at the
     * seventh character of the suffix "100" has '0' (0x30) where "10_" has '_' (0x5F).
     */
    public static final int CS_black_0_percent = 0x7f060004;
    public static final int CS_black_100_percent = 0x7f060005;
    public static final int CS_black_10_percent = 0x7f060006;
    public static final int CS_black_15_percent = 0x7f060007;
    public static final int CS_black_20_percent = 0x7f060008;
    /**
     * CS_black_2_percent is entry 0x09, after CS_black_20_percent at 0x08. Comparing "20" with
     * "2_", the second character '0' (0x30) sorts before '_' (0x5F). So the percent fields are not
     * in numeric order, and a loop over them by ascending ID does not visit 0, 2, 5, 10 … in
     * sequence.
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
    /**
     * The _10_percent, _20_percent and _pressed forms follow CS_blue_text directly because a name
     * always sorts right after any shorter name it extends. The same rule places most _dark or
     * _translucent twins straight after their base field further down. Picking the base or a
     * variant is left to the caller; no field here is derived from another.
     */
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
    /**
     * The suffixes 19, 1a, 60, e6 and ff are ordered as text, digits before lowercase letters,
     * which is why CS_magic_back_60 (0x2e) comes before CS_magic_back_e6 (0x2f). Nothing in this
     * class treats those suffixes as numbers; they only fix the field's place in the sequence.
     */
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
    /**
     * CS_magic_red2 (0x3f) sorts between CS_magic_red (0x3e) and CS_magic_red_ff (0x40) because
     * '2' (0x32) comes before '_' (0x5F). Adding characters to the end of a name never moves it in
     * front of that name.
     */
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
    /**
     * Because each field is a constant variable, it can serve as a case label in a switch over a
     * colour ID. Two labels never collide, since the values rise strictly from the top of the
     * class to the bottom and no two fields share one.
     */
    public static final int CS_text = 0x7f06004e;
    public static final int CS_textview_jump_color = 0x7f06004f;
    public static final int CS_upgrade_account_success = 0x7f060050;
    /**
     * Renaming or removing any field breaks compilation of every class that names it. Changing
     * only its value is not noticed by classes compiled earlier, because javac has already copied
     * the old number into them. Any edit here therefore calls for a full rebuild of the code that
     * reads these constants.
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
     * C_6B6B6B_C0C0C0 sits after every CS_ field and before the Cs_ fields. The second character
     * decides this: 'S' (0x53) comes before '_' (0x5F), which comes before 's' (0x73). The name is
     * used as it stands; this class attaches no meaning to the characters after the prefix.
     */
    public static final int C_6B6B6B_C0C0C0 = 0x7f060059;
    /**
     * The Cs_ fields follow C_6B6B6B_C0C0C0 because lowercase 's' sorts after '_'. Mixed-case
     * prefixes such as CS_, Cs_ and cs_ are distinct Java identifiers, so a field like
     * cs_color_tertiary further down is separate from CS_color_tertiary above and has its own ID.
     */
    public static final int Cs_btn_center = 0x7f06005a;
    public static final int Cs_btn_end = 0x7f06005b;
    public static final int Cs_magic_black = 0x7f06005c;
    /**
     * Cs_magic_gray_10 (0x5d) comes before Cs_magic_gray_2 (0x5e) because the first differing
     * character is '1' against '2'. The order of these IDs follows the text of the names, not the
     * numbers in them.
     */
    public static final int Cs_magic_gray_10 = 0x7f06005d;
    public static final int Cs_magic_gray_2 = 0x7f06005e;
    public static final int Cs_magic_white = 0x7f06005f;
    /**
     * First field whose name starts with a lowercase letter. Every field above it starts with 'C'
     * and has a smaller ID, because uppercase letters (0x41–0x5A) come before lowercase letters
     * (0x61–0x7A) by character code.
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
     * accent_magic and its variants take consecutive entries 0x79 to 0x81. A caller that needs the
     * pressed, disabled or emphasize form must name that field explicitly; no field here is
     * computed from another, and entry numbers carry no state flags.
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
    /**
     * In each _dark/_light pair in this class the _dark field comes first, purely because 'd'
     * sorts before 'l'. Which member of a pair gets used is decided by whatever resolves the ID,
     * not by the order here.
     */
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
     * airplane_color is 0x7f060090 while the field just above, action_bar_title_magic_dark, is
     * 0x7f06008d: a step of 3. Adding one to a neighbour's value does not give the next field, so
     * each colour must be reached through its own name.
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
    public static final int background_floating_material_dark = 0x7f0600a7;
    public static final int background_floating_material_light = 0x7f0600a8;
    public static final int background_material_dark = 0x7f0600a9;
    public static final int background_material_light = 0x7f0600aa;
    /**
     * black is 0x7f0600ad and background_material_light above it is 0x7f0600aa, again a step of 3.
     * The following field, bright_foreground_disabled_holo_dark_magic, jumps to 0x7f0600b7. IDs
     * identify colours only by exact match.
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
     * The three card background selectors take 0xcd, 0xce and 0xcf in the order base, _dark,
     * _translucent, because 'd' sorts before 't'. This base-dark-translucent triple recurs
     * throughout the hw* groups below.
     */
    public static final int card_background_color_selector = 0x7f0600cd;
    public static final int card_background_color_selector_dark = 0x7f0600ce;
    public static final int card_background_color_selector_translucent = 0x7f0600cf;
    public static final int cardview_dark_background = 0x7f0600d0;
    public static final int cardview_light_background = 0x7f0600d1;
    public static final int cardview_shadow_end_color = 0x7f0600d2;
    public static final int cardview_shadow_start_color = 0x7f0600d3;
    public static final int center_background_color = 0x7f0600d5;
    /**
     * center_honor_end (0xd6) comes before center_honor_start (0xd7) purely by spelling. Code that
     * builds a gradient must take start and end by name, not by ascending ID.
     */
    public static final int center_honor_end = 0x7f0600d6;
    public static final int center_honor_start = 0x7f0600d7;
    public static final int checkbox_inner_disable_dark = 0x7f0600d8;
    public static final int checkbox_inner_normal_dark = 0x7f0600d9;
    public static final int checkbox_themeable_attribute_color = 0x7f0600da;
    public static final int clone_app_mark_bg_color = 0x7f0600dc;
    public static final int cloudservicepush_click_span = 0x7f0600dd;
    public static final int cloudservicepush_protocal_text_color = 0x7f0600de;
    /**
     * cloudsetting_30_percent_always_line opens the cloudsetting group because a digit sorts
     * before any letter. For the same reason cloudsetting_black_100_percent (0xe2) comes before
     * cloudsetting_black_10_percent (0xe3).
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
     * colorControlActivated keeps its camelCase name, and its capital 'C' (0x43) sorts before '_'
     * (0x5F), so it gets 0xff, below color_activity_about_backgroundcolor at 0x10d. Java field
     * names are case-sensitive, so it is distinct from the lowercase cs_colorcontrolactivated.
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
    public static final int color_primary_only_light = 0x7f060136;
    public static final int color_title_bar_background = 0x7f06013e;
    public static final int color_vebview_backgroundcolor = 0x7f06013f;
    /**
     * colorful_magic (0x142) comes after every color_ field because 'f' (0x66) sorts after '_'
     * (0x5F). Names that share a longer prefix are not always grouped together in the ID sequence.
     */
    public static final int colorful_magic = 0x7f060142;
    public static final int cs_bucket_navigation_textcolor_selector = 0x7f06014b;
    public static final int cs_button_text_color = 0x7f06014c;
    public static final int cs_button_text_color_new = 0x7f06014d;
    /**
     * cs_color_primary, cs_color_sencond and cs_color_tertiary (0x14e–0x150) come before
     * cs_colorcontrolactivated (0x151), because after "color" the character '_' (0x5F) sorts
     * before 'c' (0x63).
     */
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
    public static final int custom_card_61_white_99_black = 0x7f060163;
    public static final int custom_card_80_white_99_black = 0x7f060164;
    public static final int custom_card_a8_white_e6_black = 0x7f060165;
    public static final int custom_color_navigation_bar_button = 0x7f060166;
    public static final int custom_mn_scan_capture_color = 0x7f060167;
    public static final int custom_mn_scan_dialog_bg_color = 0x7f060168;
    public static final int custom_mn_scan_seekbar_zoom_color = 0x7f060169;
    public static final int custom_mn_scan_viewfinder_laser = 0x7f06016a;
    /**
     * The three viewfinder laser fields follow one another because each name extends the one
     * before it: laser, then laser_result_point, then laser_result_point_border. The mask field
     * comes next only because 'm' sorts after 'l'.
     */
    public static final int custom_mn_scan_viewfinder_laser_result_point = 0x7f06016b;
    public static final int custom_mn_scan_viewfinder_laser_result_point_border = 0x7f06016c;
    public static final int custom_mn_scan_viewfinder_mask = 0x7f06016d;
    public static final int custom_mn_scan_zoom_bg_color = 0x7f06016e;
    public static final int default_color = 0x7f060170;
    public static final int default_shadow_color = 0x7f060171;
    public static final int default_shadowback_color = 0x7f060173;
    /**
     * default_textColor (0x174) follows default_shadowback_color (0x173) because 't' sorts after
     * 's'. The capital 'C' inside the name affects order only when two names match up to that
     * point.
     */
    public static final int default_textColor = 0x7f060174;
    public static final int design_bottom_navigation_shadow_color = 0x7f060175;
    public static final int design_box_stroke_color = 0x7f060176;
    /**
     * The design_dark_default_color_* block (0x177–0x183) comes before design_default_color_*
     * (0x184–0x190) because "design_d" is followed by 'a' in one and 'e' in the other. Each block
     * has 13 fields, so every light field sits exactly 13 entries above its dark twin, for example
     * background at 0x184 against 0x177. Still, look up each ID by name rather than by that
     * offset.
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
    public static final int divider_horizontal_color_dark_magic = 0x7f0601b2;
    public static final int divider_horizontal_color_magic = 0x7f0601b3;
    public static final int down_page1_bg = 0x7f0601b4;
    /**
     * emui_color_gray_1, emui_color_gray_10 and emui_color_gray_7 take 0x1b9, 0x1ba and 0x1bb.
     * This follows the text order 1, 10, 7, not the numeric order 1, 7, 10.
     */
    public static final int emui_color_gray_1 = 0x7f0601b9;
    public static final int emui_color_gray_10 = 0x7f0601ba;
    public static final int emui_color_gray_7 = 0x7f0601bb;
    public static final int encounter_problems_bg = 0x7f0601bc;
    public static final int error_color_material_dark = 0x7f0601c0;
    public static final int error_color_material_light = 0x7f0601c1;
    /**
     * The faq_sdk_ colours run 0x1c4 to 0x1d5 without a step, so the group holds 18 consecutive
     * entries. Each is still a separate constant, and no code here ranges over them.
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
    public static final int feedback_actionbar_bg = 0x7f0601d9;
    public static final int feedback_background = 0x7f0601da;
    /**
     * feedback_bg_press is entry 0x01db (475), and the next field,
     * hwbutton_bg_stroked_color_translucent, is entry 0x0347 (839). A step of 364 here is one more
     * reason never to walk from one colour ID to the next by arithmetic.
     */
    public static final int feedback_bg_press = 0x7f0601db;

    /**
     * R.
     *
     */
    public static final int hwbutton_bg_stroked_color_translucent = 0x7f060347;

    /**
     * The _disable form sits one entry after hwbutton_bg_stroked_color_translucent because its
     * name extends that name. The base at 0x347 and this field at 0x348 are separate colours, and
     * nothing here links them beyond their spelling.
     */
    public static final int hwbutton_bg_stroked_color_translucent_disable = 0x7f060348;

    public static final int hwbutton_color_magic_accent_disable = 0x7f060349;

    public static final int hwbutton_color_magic_accent_disable_dark = 0x7f06034a;

    public static final int hwbutton_color_magic_accent_disable_translucent = 0x7f06034b;

    /**
     * The pressed-layer colour comes as a base, _dark and _translucent triple at 0x34c, 0x34d and
     * 0x34e. The emphasize variant below follows the same pattern. Choosing among the three is
     * left to the caller.
     */
    public static final int hwbutton_default_pressed_color_layer = 0x7f06034c;

    public static final int hwbutton_default_pressed_color_layer_dark = 0x7f06034d;

    public static final int hwbutton_default_pressed_color_layer_translucent = 0x7f06034e;

    /**
     * The emphasize button pressed color.
     */
    public static final int hwbutton_emphasize_pressed_color_layer = 0x7f06034f;

    public static final int hwbutton_emphasize_pressed_color_layer_dark = 0x7f060350;

    public static final int hwbutton_emphasize_pressed_color_layer_translucent = 0x7f060351;

    /**
     * The focused path colour repeats the base, _dark, _translucent layout, here at 0x352 to
     * 0x354. hwimagebutton, hwsearchview and hwsubtab each have their own focused path fields with
     * separate IDs, so changing one does not change the others.
     */
    public static final int hwbutton_focused_path_color = 0x7f060352;

    public static final int hwbutton_focused_path_color_dark = 0x7f060353;

    public static final int hwbutton_focused_path_color_translucent = 0x7f060354;

    public static final int hwbutton_functional_blue_dark_disable = 0x7f060355;

    public static final int hwbutton_functional_blue_disable = 0x7f060356;

    public static final int hwbutton_functional_blue_translucent_disable = 0x7f060357;

    /**
     * gradient_disabled (0x358), gradient_end (0x359) and gradient_start (0x35a) are ordered by
     * spelling, so the start colour has the highest ID of the three. A gradient must take its ends
     * by name.
     */
    public static final int hwbutton_gradient_disabled_color = 0x7f060358;

    public static final int hwbutton_gradient_end_color = 0x7f060359;

    public static final int hwbutton_gradient_start_color = 0x7f06035a;

    /**
     * The trailing capitals A and B are used as they stand. A (0x35b) comes before B (0x35c) by
     * character code, and both follow hwbutton_gradient_start_color because "l" sorts after "g".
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

    /**
     * The emphasize text selector again comes as base, _dark and _translucent (0x368–0x36a). The
     * blur pair that follows has only a base and a _dark field, so not every group here offers a
     * translucent form.
     */
    public static final int hwbutton_selector_text_emphasize_magic = 0x7f060368;

    public static final int hwbutton_selector_text_emphasize_magic_dark = 0x7f060369;

    public static final int hwbutton_selector_text_emphasize_magic_translucent = 0x7f06036a;

    public static final int hwbutton_selector_text_magic_blur = 0x7f06036b;

    public static final int hwbutton_selector_text_magic_blur_dark = 0x7f06036c;

    public static final int hwbutton_selector_text_normal_magic = 0x7f06036d;

    public static final int hwbutton_selector_text_normal_magic_dark = 0x7f06036e;

    public static final int hwbutton_selector_text_normal_magic_translucent = 0x7f06036f;

    /**
     * hwbutton_shadow_color (0x370) is the last hwbutton field. The hwcard and hwcardlinearlayout
     * fields that follow continue the sequence at 0x371 and 0x372 with no step.
     */
    public static final int hwbutton_shadow_color = 0x7f060370;

    /**
     * Footer bg color.
     */
    public static final int hwcard_footer_bg_color = 0x7f060371;

    /**
     * The Card Layout Bgcolor.
     */
    public static final int hwcardlinearlayout_bg_dark = 0x7f060372;

    /**
     * The checkbox colours run 0x373 to 0x379 in spelling order. The accent_off,
     * accent_off_disable and accent_on fields each come only in a _dark_magic form here, so
     * callers needing a non-dark form must use a differently named field.
     */
    public static final int hwcheckbox_accent_off_dark_magic = 0x7f060373;

    public static final int hwcheckbox_accent_off_disable_dark_magic = 0x7f060374;

    public static final int hwcheckbox_accent_on_dark_magic = 0x7f060375;

    public static final int hwcheckbox_inner_checked_mark = 0x7f060376;

    public static final int hwcheckbox_inner_disable_dark = 0x7f060377;

    public static final int hwcheckbox_inner_normal_dark = 0x7f060378;

    public static final int hwcheckbox_off_mask = 0x7f060379;

    public static final int hwclickeffic_default_color_magic = 0x7f06037a;

    public static final int hwclickeffic_default_color_magic_dark = 0x7f06037b;

    /**
     * hwdatepicker_middle_color (0x37c) comes before hwdatepicker_non_middle_color (0x37d) because
     * 'm' sorts before 'n'. The two are separate IDs with no built-in link between them.
     */
    public static final int hwdatepicker_middle_color = 0x7f06037c;

    public static final int hwdatepicker_non_middle_color = 0x7f06037d;

    public static final int hwdivider_horizontal_color_dark_magic = 0x7f06037e;

    public static final int hwdivider_horizontal_color_magic = 0x7f06037f;

    /**
     * The dot page indicator colours gray_2, gray_3 and primary take 0x380–0x382. Their digits
     * sort before the letter 'p', which places primary last.
     */
    public static final int hwdotspageindicator_magic_gray_2 = 0x7f060380;

    public static final int hwdotspageindicator_magic_gray_3 = 0x7f060381;

    public static final int hwdotspageindicator_magic_primary = 0x7f060382;

    public static final int hwedit_magic_black_color_alpha_30 = 0x7f060383;

    public static final int hwedit_magic_edit_text_hint_color = 0x7f060384;

    /**
     * Click Color.
     */
    public static final int hwedittext_color_click = 0x7f060385;

    /**
     * Control Highlight Color.
     */
    public static final int hwedittext_color_control_highlight = 0x7f060386;

    /**
     * The Edittext Cursor.
     */
    public static final int hwedittext_color_cursor = 0x7f060387;

    /**
     * The _dark cursor field directly follows the base cursor field at 0x387, because it extends
     * that name. The error pair below shows the same pattern at 0x389 and 0x38a.
     */
    public static final int hwedittext_color_cursor_dark = 0x7f060388;

    public static final int hwedittext_color_error = 0x7f060389;

    public static final int hwedittext_color_error_dark = 0x7f06038a;

    /**
     * The hint color for dark mode.
     */
    public static final int hwedittext_color_hint_dark = 0x7f06038b;

    /**
     * The text colour selector comes as a base, _dark and _hint set at 0x38c–0x38e. Because 'd'
     * sorts before 'h', the dark form comes before the hint form.
     */
    public static final int hwedittext_selector_text_color = 0x7f06038c;

    public static final int hwedittext_selector_text_color_dark = 0x7f06038d;

    public static final int hwedittext_selector_text_color_hint = 0x7f06038e;

    /**
     * hwid_auth_button_color_black is 0x391 and hwedittext_selector_text_color_hint above it is
     * 0x38e, a step of 3. The seven auth button colours after it run without a step up to 0x397.
     */
    public static final int hwid_auth_button_color_black = 0x7f060391;

    public static final int hwid_auth_button_color_border = 0x7f060392;

    public static final int hwid_auth_button_color_gray = 0x7f060393;

    public static final int hwid_auth_button_color_red = 0x7f060394;

    public static final int hwid_auth_button_color_text_black = 0x7f060395;

    public static final int hwid_auth_button_color_text_white = 0x7f060396;

    public static final int hwid_auth_button_color_white = 0x7f060397;

    /**
     * The hwimagebutton colours begin at 0x398, straight after the last hwid_auth field. Each
     * image button colour has a _dark twin one entry later, for example the pressed layer at 0x398
     * and 0x399.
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

    /**
     * hwlistpattern_selector_swipe_bg (0x3a4) comes before hwlistpattern_swipe_bg (0x3a5) because
     * "se" sorts before "sw". A selector and the plain colour it may refer to are two separate
     * IDs.
     */
    public static final int hwlistpattern_selector_swipe_bg = 0x7f0603a4;

    public static final int hwlistpattern_swipe_bg = 0x7f0603a5;

    /**
     * The progress bar fields alternate base and _dark for background, first progress,
     * indeterminate and secondary progress, taking 0x3a6 to 0x3ad. Each base and its dark form
     * differ by one, but code should still name both.
     */
    public static final int hwprogressbar_background_color = 0x7f0603a6;

    public static final int hwprogressbar_background_color_dark = 0x7f0603a7;

    public static final int hwprogressbar_first_progress_color = 0x7f0603a8;

    public static final int hwprogressbar_first_progress_color_dark = 0x7f0603a9;

    public static final int hwprogressbar_indeterminate_color = 0x7f0603aa;

    public static final int hwprogressbar_indeterminate_color_dark = 0x7f0603ab;

    public static final int hwprogressbar_secondary_progress_color = 0x7f0603ac;

    public static final int hwprogressbar_secondary_progress_color_dark = 0x7f0603ad;

    /**
     * ProgressButton Color.
     */
    public static final int hwprogressbutton_btn_disable_bg_color = 0x7f0603ae;

    /**
     * ProgressButton Color.
     */
    public static final int hwprogressbutton_btn_pressed_color = 0x7f0603af;

    /**
     * ProgressButton Color.
     */
    public static final int hwprogressbutton_click_effect_color = 0x7f0603b0;

    /**
     * hwprogressbutton_color (0x3b1) falls between click_effect_color and the selector fields
     * because "cl" sorts before "co", and "co" sorts before "s". This field is not the first of
     * its group even though its name is the shortest.
     */
    public static final int hwprogressbutton_color = 0x7f0603b1;

    /**
     * ProgressButton Color.
     */
    public static final int hwprogressbutton_selector_button_text_emphasize = 0x7f0603b2;

    /**
     * ProgressButton Color.
     */
    public static final int hwprogressbutton_selector_button_text_update_disable = 0x7f0603b3;

    /**
     * ProgressButton Color.
     */
    public static final int hwprogressbutton_text_emphasize_color = 0x7f0603b4;

    /**
     * ProgressButton Color.
     */
    public static final int hwprogressbutton_text_emphasize_disabled = 0x7f0603b5;

    /**
     * Last hwprogressbutton field at 0x3b6. The hwpush group starts at the next entry, so the two
     * groups are adjacent in the sequence and have nothing else in common.
     */
    public static final int hwprogressbutton_widget_progress_color = 0x7f0603b6;

    /**
     * hwpush_60_black_color opens the hwpush group at 0x3b7 because the digit '6' sorts before any
     * letter. The name is used as it stands.
     */
    public static final int hwpush_60_black_color = 0x7f0603b7;

    public static final int hwpush_bgcolor_gray = 0x7f0603b8;

    public static final int hwpush_black_color = 0x7f0603b9;

    public static final int hwpush_text_color_history_url = 0x7f0603ba;

    public static final int hwpush_text_color_snapshot_title = 0x7f0603bb;

    /**
     * The radio button colours (0x3bc–0x3c4) follow the same sort rule as the checkbox colours
     * above but have their own IDs. Changing one group does not affect the other.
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
     * The scrollbar thumb comes as base, _dark and _translucent (0x3c5–0x3c7). The track field
     * follows at 0x3c8 because "tr" sorts after "th".
     */
    public static final int hwscrollbarview_thumb = 0x7f0603c5;

    public static final int hwscrollbarview_thumb_dark = 0x7f0603c6;

    public static final int hwscrollbarview_thumb_translucent = 0x7f0603c7;

    public static final int hwscrollbarview_track = 0x7f0603c8;

    public static final int hwsearchview_accent_magic_pressed = 0x7f0603c9;

    public static final int hwsearchview_color_control_highlight = 0x7f0603ca;

    /**
     * Sort order splits this family: color_plate_bg (0x3cb) is followed first by the three
     * bg_click fields (0x3cc–0x3ce) and only then by bg_dark (0x3cf) and bg_translucent (0x3d0),
     * because "bg_c" sorts before "bg_d". So a field and its _dark twin are not always adjacent,
     * and the next ID is not a safe guess for a variant.
     */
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

    /**
     * The plate background selector and search icon selector each come as base, _dark and
     * _translucent, at 0x3d7–0x3d9 and 0x3da–0x3dc. These are distinct from the plain plate
     * background fields above.
     */
    public static final int hwsearchview_selector_color_plate_bg = 0x7f0603d7;

    public static final int hwsearchview_selector_color_plate_bg_dark = 0x7f0603d8;

    public static final int hwsearchview_selector_color_plate_bg_translucent = 0x7f0603d9;

    public static final int hwsearchview_selector_color_search_icon = 0x7f0603da;

    public static final int hwsearchview_selector_color_search_icon_dark = 0x7f0603db;

    public static final int hwsearchview_selector_color_search_icon_translucent = 0x7f0603dc;

    /**
     * The seek bar colours run 0x3dd to 0x3e1 in spelling order, so step_text comes before
     * tip_text. Nothing here ties a text colour to its bar colour.
     */
    public static final int hwseekbar_scale_color = 0x7f0603dd;

    public static final int hwseekbar_secondary_magic_color = 0x7f0603de;

    public static final int hwseekbar_selector_tips_text_color = 0x7f0603df;

    public static final int hwseekbar_step_text = 0x7f0603e0;

    public static final int hwseekbar_tip_text = 0x7f0603e1;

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

    /**
     * The spinner item fields pair each state with a _dark twin: default 0x3ed and 0x3ee, disabled
     * 0x3ef and 0x3f0, pressed 0x3f1 and 0x3f2. Each of these six IDs has to be named on its own.
     */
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
     * SubTab Color.
     */
    public static final int hwsubtab_accent = 0x7f0603fc;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_bg_blur = 0x7f0603fd;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_click_effect_color = 0x7f0603fe;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_click_effect_color_dark = 0x7f0603ff;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_click_effect_color_translucent = 0x7f060400;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_color_bg = 0x7f060401;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_color_bg_dark = 0x7f060402;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_color_bg_translucent = 0x7f060403;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_focused_path_color = 0x7f060404;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_focused_path_color_dark = 0x7f060405;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_focused_path_color_translucent = 0x7f060406;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_indicator_color = 0x7f060407;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_indicator_color_dark = 0x7f060408;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_indicator_color_translucent = 0x7f060409;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_selector_title_magic = 0x7f06040a;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_selector_title_magic_dark = 0x7f06040b;

    /**
     * FirstTabColor.
     */
    public static final int hwsubtab_selector_title_magic_headline = 0x7f06040c;

    /**
     * FirstTabColor.
     */
    public static final int hwsubtab_selector_title_magic_headline_dark = 0x7f06040d;

    /**
     * FirstTabColor.
     */
    public static final int hwsubtab_selector_title_magic_headline_translucent = 0x7f06040e;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_selector_title_magic_translucent = 0x7f06040f;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_subtab_text_off = 0x7f060410;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_subtab_text_off_dark = 0x7f060411;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_subtab_text_off_translucent = 0x7f060412;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_subtab_text_on = 0x7f060413;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_subtab_text_on_dark = 0x7f060414;

    /**
     * SubTab Color.
     */
    public static final int hwsubtab_subtab_text_on_translucent = 0x7f060415;

    /**
     * hwswitch_accent_magic opens the switch group at 0x416, straight after the last hwsubtab
     * field at 0x415.
     */
    public static final int hwswitch_accent_magic = 0x7f060416;

    public static final int hwswitch_accent_off_dark_magic = 0x7f060417;

    public static final int hwswitch_accent_on_dark_magic = 0x7f060418;

    public static final int hwswitch_bg_off_disable_magic = 0x7f060419;

    public static final int hwswitch_bg_off_magic = 0x7f06041a;

    public static final int hwswitch_magic_list_dark_disabled = 0x7f06041b;

    public static final int hwswitch_magic_list_secondary_text_dark = 0x7f06041c;

    public static final int hwswitch_off_disable_dark_magic = 0x7f06041d;

    /**
     * The _translucent off-disable colour directly follows its _dark counterpart, because after
     * "off_disable_" the 'd' of dark sorts before the 't' of translucent. The same holds for the
     * off_normal pair at 0x41f and 0x420.
     */
    public static final int hwswitch_off_disable_translucent_magic = 0x7f06041e;

    public static final int hwswitch_off_normal_dark_magic = 0x7f06041f;

    public static final int hwswitch_off_normal_translucent_magic = 0x7f060420;

    public static final int hwswitch_off_track_bg = 0x7f060421;

    public static final int hwswitch_on_disable_dark_magic = 0x7f060422;

    public static final int hwswitch_selector_secondary_text_magic_dark = 0x7f060423;

    /**
     * The thumb colours run 0x424 to 0x429. thumb_disable, thumb_disable_magic and
     * thumb_disable_magic_dark come before thumb_magic because "d" sorts before "m", so the
     * disabled forms have lower IDs than the normal form.
     */
    public static final int hwswitch_thumb_color = 0x7f060424;

    public static final int hwswitch_thumb_disable = 0x7f060425;

    public static final int hwswitch_thumb_disable_magic = 0x7f060426;

    public static final int hwswitch_thumb_disable_magic_dark = 0x7f060427;

    public static final int hwswitch_thumb_magic = 0x7f060428;

    public static final int hwswitch_thumb_magic_dark = 0x7f060429;

    /**
     * ToggleButton Color.
     */
    public static final int hwtoggle_checked_bg_color = 0x7f06042a;

    /**
     * ToggleButton Color.
     */
    public static final int hwtoggle_checked_bg_color_dark = 0x7f06042b;

    /**
     * ToggleButton Color.
     */
    public static final int hwtoggle_checked_bg_color_translucent = 0x7f06042c;

    /**
     * ToggleButton Color.
     */
    public static final int hwtoggle_checked_disable_bg_color = 0x7f06042d;

    /**
     * ToggleButton Color.
     */
    public static final int hwtoggle_checked_disable_bg_color_dark = 0x7f06042e;

    /**
     * ToggleButton Color.
     */
    public static final int hwtoggle_checked_disable_bg_color_translucent = 0x7f06042f;

    /**
     * ToggleButton Color.
     */
    public static final int hwtoggle_normal_bg_color = 0x7f060430;

    /**
     * ToggleButton Color.
     */
    public static final int hwtoggle_normal_bg_color_dark = 0x7f060431;

    /**
     * ToggleButton Color.
     */
    public static final int hwtoggle_normal_bg_color_translucent = 0x7f060432;

    /**
     * ToggleButton Color.
     */
    public static final int hwtoggle_normal_disable_bg_color = 0x7f060433;

    /**
     * ToggleButton Color.
     */
    public static final int hwtoggle_normal_disable_bg_color_dark = 0x7f060434;

    /**
     * ToggleButton Color.
     */
    public static final int hwtoggle_normal_disable_bg_color_translucent = 0x7f060435;

    /**
     * The toolbar colours come as base and _translucent pairs for background, menu_clicked_magic
     * and splitbackground, at 0x436 to 0x43b. There is no _dark form in this group.
     */
    public static final int hwtoolbar_background = 0x7f060436;

    public static final int hwtoolbar_background_translucent = 0x7f060437;

    public static final int hwtoolbar_menu_clicked_magic = 0x7f060438;

    public static final int hwtoolbar_menu_clicked_magic_translucent = 0x7f060439;

    public static final int hwtoolbar_splitbackground = 0x7f06043a;

    public static final int hwtoolbar_splitbackground_translucent = 0x7f06043b;

    /**
     * iap_background opens the iap group at 0x43c. iap_brandcolor_7_f follows iap_brandcolor
     * because it extends that name, and iap_colorPrimary follows because 'c' sorts after 'b'.
     */
    public static final int iap_background = 0x7f06043c;

    public static final int iap_brandcolor = 0x7f06043d;

    public static final int iap_brandcolor_7_f = 0x7f06043e;

    public static final int iap_colorPrimary = 0x7f06043f;

    /**
     * Text order puts iap_common_black_10 at 0x440, then black_100 at 0x441, then black_15 at
     * 0x442: "10" is a prefix of "100", and "100" sorts before "15" because '0' comes before '5'.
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
     * iap_common_black_5 (0x449) falls between black_45 (0x448) and black_50 (0x44a). "45" sorts
     * before "5" on its first character, and "5" comes before "50" because it is a prefix of it.
     * Ascending ID therefore does not mean ascending percentage.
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

    public static final int iap_common_default_bg_color = 0x7f060454;

    public static final int iap_common_pad_offset_bg_color = 0x7f060455;

    public static final int iap_common_transparent = 0x7f060456;

    /**
     * The white set mirrors the 20 black fields in the same text order. It is offset by the three
     * fields between them, so white_10 is 0x457, which is 23 entries above black_10 at 0x440. That
     * offset depends on the fields in between, so code should name each white or black field
     * rather than add 23.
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
     * iap_dialog_bg_color is 0x46c while iap_common_white_95 above it is 0x46a, a step of 2.
     * Within the iap group as well, IDs cannot be derived from a neighbour.
     */
    public static final int iap_dialog_bg_color = 0x7f06046c;

    /**
     * iapdialoghwTitle和下面的线条的颜色.
     */
    public static final int iap_dialog_title_line_to_message_color = 0x7f06046d;

    public static final int iap_f3_color = 0x7f06046e;

    public static final int iap_handle_phone_white_10 = 0x7f06046f;

    public static final int iap_keyboard_num_locked_color = 0x7f060470;

    public static final int iap_license_background = 0x7f060471;

    public static final int iap_progress_circle_tips_color = 0x7f060472;

    /**
     * 扫描卡背景色.
     */
    public static final int iap_read_card_number_anim_background = 0x7f060473;

    /**
     * 扫描卡边框线.
     */
    public static final int iap_read_card_number_flash_background = 0x7f060474;

    public static final int iap_selection_devide_background = 0x7f060475;

    public static final int iap_toast_bg_color = 0x7f060476;

    public static final int iap_wrap_progress_background_color = 0x7f060477;

    public static final int iap_wrap_progress_color = 0x7f060478;

    /**
     * ic_layer_01 to ic_layer_03 take 0x479 to 0x47b in numeric order because the numbers are
     * zero-padded to the same width. Compare iap_common_black_5 above, where unpadded numbers
     * break that match.
     */
    public static final int ic_layer_01 = 0x7f060479;

    public static final int ic_layer_02 = 0x7f06047a;

    public static final int ic_layer_03 = 0x7f06047b;

    /**
     * The search view icon colour has a base and a _dark form at 0x47c and 0x47d. These are
     * separate from the hwsearchview_selector_color_search_icon fields earlier in the class.
     */
    public static final int ic_searchview_color_magic = 0x7f06047c;

    public static final int ic_searchview_color_magic_dark = 0x7f06047d;

    /**
     * image_view_cover_color_normal is 0x47f, a step of 2 after the ic_searchview pair. The next
     * field, light_shadow_color, jumps to 0x4a4.
     */
    public static final int image_view_cover_color_normal = 0x7f06047f;

    public static final int light_shadow_color = 0x7f0604a4;

    public static final int line_view_range = 0x7f0604a8;

    public static final int list_item_selector_color = 0x7f0604a9;

    public static final int live_detect_blue = 0x7f0604aa;

    /**
     * The regular and success lock pattern colours are consecutive at 0x4ab and 0x4ac. The
     * magic_accent group that follows starts far higher, at 0x5ec.
     */
    public static final int lock_pattern_view_regular_color_magic = 0x7f0604ab;

    public static final int lock_pattern_view_success_color_magic = 0x7f0604ac;

    /**
     * magic_accent opens the highest-numbered group, at 0x5ec (entry 1516). magic_accent_30
     * follows at 0x5ed because a digit sorts before '_'-free continuations only when the shared
     * prefix ends there. Here "magic_accent" is simply a prefix of it.
     */
    public static final int magic_accent = 0x7f0605ec;

    public static final int magic_accent_30 = 0x7f0605ed;

    public static final int magic_accent_dark = 0x7f0605ee;

    /**
     * The inverse accent comes in four forms: base, _dark, _light and _translucent, at 0x5ef to
     * 0x5f2, ordered by 'd' < 'l' < 't'. Callers choose among them by name.
     */
    public static final int magic_accent_inverse = 0x7f0605ef;

    public static final int magic_accent_inverse_dark = 0x7f0605f0;

    public static final int magic_accent_inverse_light = 0x7f0605f1;

    public static final int magic_accent_inverse_translucent = 0x7f0605f2;

    public static final int magic_accent_light = 0x7f0605f3;

    public static final int magic_accent_pressed = 0x7f0605f4;

    /**
     * Last and highest value in the class: 0x7f0605f5, which is entry 0x05f5 (1525) and equals
     * 2131101173 in decimal. It follows magic_accent_pressed at 0x5f4 because it extends that
     * name.
     */
    public static final int magic_accent_pressed_dark = 0x7f0605f5;
}
