/*
 * Maps colour names to fixed int resource identifiers for code in package com.hihonor.id, and
 * holds nothing but public static final int fields, so there are no methods, no call order and no
 * state that can change. Every value shares the high bytes 0x7f06, so only the low 16 bits tell
 * two constants apart. Within each run of fields the low bits climb by one in the same order that
 * the names sort by character code, and the runs themselves follow that order too. Each field is a
 * constant variable, so javac copies its number into every class that reads it, and callers see a
 * changed number only after they are recompiled.
 */
package com.hihonor.id;

/**
 * Colour resource identifiers.
 */
public final class R$color {
    /**
     * Under Android's resource-ID layout, 0x7f060000 splits into a package byte of 0x7f, a type
     * byte of 0x06 and an entry index of 0x0000. The package byte 0x7f is the one Android gives an
     * app's own resources, unlike 0x01 for the framework's, and the type byte is the same in every
     * constant of this class. That makes this field entry 0, and each later field in this run adds
     * one to the entry index.
     */
    public static final int CS_account_id_bg = 0x7f060000;
    /**
     * Entry 1 comes straight after CS_account_id_bg because both names share the prefix "CS_" and
     * then compare 'b' (0x62) against 'a' (0x61). Each constant that follows in this block is one
     * above the field before it. So the position of a name in sorted order is the same as its
     * offset from 0x7f060000.
     */
    public static final int CS_background = 0x7f060001;
    public static final int CS_background_801_oversea = 0x7f060002;
    public static final int CS_black = 0x7f060003;
    public static final int CS_black_0_percent = 0x7f060004;
    /**
     * The names sort by character code, not by the number inside them. After the shared
     * "CS_black_10", '0' (0x30) is lower than '_' (0x5F), so 100_percent takes 0x7f060005 and
     * 10_percent takes 0x7f060006. Stepping through these IDs in numeric order therefore does not
     * visit the percentages in rising order.
     */
    public static final int CS_black_100_percent = 0x7f060005;
    public static final int CS_black_10_percent = 0x7f060006;
    public static final int CS_black_15_percent = 0x7f060007;
    public static final int CS_black_20_percent = 0x7f060008;
    /**
     * 2_percent lands at 0x7f060009, after 20_percent at 0x7f060008, because '0' is lower than '_'
     * at the first place the two names differ. The same rule puts 50_percent at 0x7f06000b ahead
     * of 5_percent at 0x7f06000c.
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
     * Every digit (0x30 to 0x39) sorts below every lowercase letter, so "circle" follows all the
     * numbered CS_black_ names. Its value 0x7f060013 is 19, which means nineteen constants come
     * before it in this run.
     */
    public static final int CS_black_circle = 0x7f060013;
    public static final int CS_blue = 0x7f060014;
    public static final int CS_blue_color = 0x7f060015;
    public static final int CS_blue_text = 0x7f060016;
    public static final int CS_blue_text_10_percent = 0x7f060017;
    public static final int CS_blue_text_20_percent = 0x7f060018;
    /**
     * The _10_percent and _20_percent variants sit between CS_blue_text and this field because '1'
     * and '2' are below 'p'. That gives the order 0x16 for the base name, 0x17 and 0x18 for the
     * percentages, and 0x19 for pressed.
     */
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
     * A name that extends another name sorts straight after it. CS_hint_color is 0x7f060026 and
     * this longer name is 0x7f060027, ahead of CS_img_picture_selected_color at 0x28, because at
     * the fourth character 'h' is below 'i'.
     */
    public static final int CS_hint_color_magic5 = 0x7f060027;
    public static final int CS_img_picture_selected_color = 0x7f060028;
    public static final int CS_item_pressed = 0x7f060029;
    public static final int CS_link_color = 0x7f06002a;
    public static final int CS_magic_back = 0x7f06002b;
    /**
     * The suffixes compare character by character. "19" comes before "1a" because '9' (0x39) is
     * below 'a' (0x61), and "60", "e6" and "ff" follow in the same way. That gives these five
     * fields the values 0x7f06002c through 0x7f060030.
     */
    public static final int CS_magic_back_19 = 0x7f06002c;
    public static final int CS_magic_back_1a = 0x7f06002d;
    public static final int CS_magic_back_60 = 0x7f06002e;
    public static final int CS_magic_back_e6 = 0x7f06002f;
    public static final int CS_magic_back_ff = 0x7f060030;
    /**
     * The name follows CS_magic_back_ff (0x30) because "back" and "black" part at their second
     * letter, where 'a' is lower than 'l'. It therefore takes 0x31, even though it is the longer
     * name.
     */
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
    /**
     * CS_magic_red comes before CS_magic_red2 (0x3f) because a prefix sorts first. '2' (0x32) is
     * then below '_' (0x5F), so red2 precedes CS_magic_red_ff at 0x40.
     */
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
     * The entry index 0x51 is 81, so exactly 81 constants come before CS_white in this run. The
     * white percentage variants after it take 0x52 to 0x56 in name order: 30, 50, 60, 65, 80.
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
     * This name comes after every CS_ name and before every Cs_ name. At the second character, 'S'
     * (0x53) is below '_' (0x5F), which is below 's' (0x73). Its value 0x7f060059 therefore sits
     * between CS_yellow_light at 0x58 and Cs_btn_center at 0x5a.
     */
    public static final int C_6B6B6B_C0C0C0 = 0x7f060059;
    /**
     * Java identifiers are case-sensitive, so the Cs_ fields are separate from any CS_ field with
     * similar letters. For example, Cs_magic_white is 0x7f06005f while CS_magic_white_d9 is
     * 0x7f060043.
     */
    public static final int Cs_btn_center = 0x7f06005a;
    public static final int Cs_btn_end = 0x7f06005b;
    public static final int Cs_magic_black = 0x7f06005c;
    public static final int Cs_magic_gray_10 = 0x7f06005d;
    public static final int Cs_magic_gray_2 = 0x7f06005e;
    public static final int Cs_magic_white = 0x7f06005f;
    /**
     * Lowercase initials sort above every uppercase initial, because 'a' is 0x61 and 'C' is 0x43.
     * The first lowercase name therefore gets entry 0x60, which is 96, so 96 uppercase-initial
     * constants come before it.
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
     * accent_magic and its longer variants come before accent_material_dark (0x82) because "magic"
     * and "material" part at 'g' versus 't'. The pressed and text_hightlight variants keep the
     * order of their suffixes, taking 0x7f to 0x81.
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
    /**
     * This name follows accent_on_disable_magic (0x8a) because "acce" and "acco" part at 'e'
     * versus 'o'. It is 0x8b and is the last of the "ac" names before action_bar_title_magic.
     */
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
    /**
     * The alphaindexer_ fields follow alpha_scroller_ because "alpha_" and "alphai" part at '_'
     * (0x5F) versus 'i' (0x69). In that pair the underscore is the lower character.
     */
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
     * backgroundColorNote (0xa6) precedes background_floating_material_dark (0xa7) because the
     * uppercase 'C' (0x43) is below '_' (0x5F). A camel-case name therefore goes ahead of a
     * snake-case name that has the same stem.
     */
    public static final int backgroundColorNote = 0x7f0600a6;
    public static final int background_floating_material_dark = 0x7f0600a7;
    public static final int background_floating_material_light = 0x7f0600a8;
    public static final int background_material_dark = 0x7f0600a9;
    public static final int background_material_light = 0x7f0600aa;
    public static final int bg_gray_dfd9d9 = 0x7f0600ab;
    public static final int bg_red = 0x7f0600ac;
    /**
     * The bare name takes 0xad, and black_282626 and black_333333 follow at 0xae and 0xaf. A
     * shorter name that is a full prefix of another always sorts first, and the suffixes order by
     * their leading digits '2' and '3'.
     */
    public static final int black = 0x7f0600ad;
    public static final int black_282626 = 0x7f0600ae;
    public static final int black_333333 = 0x7f0600af;
    public static final int blue = 0x7f0600b0;
    public static final int blue_1 = 0x7f0600b1;
    /**
     * blue_1 (0xb1) is ahead of blue_press (0xb2) and blue_release (0xb3) because a digit is below
     * any lowercase letter. After that, 'p' is below 'r'.
     */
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
    /**
     * Every btn_ name comes before button_ because "btn" and "but" part at 'n' versus 'u'.
     * btn_translucent_bg_color takes 0xc9 and this selector takes 0xca.
     */
    public static final int button_background_color_selector = 0x7f0600ca;
    public static final int button_material_dark = 0x7f0600cb;
    public static final int button_material_light = 0x7f0600cc;
    public static final int card_background_color_selector = 0x7f0600cd;
    public static final int card_background_color_selector_dark = 0x7f0600ce;
    public static final int card_background_color_selector_translucent = 0x7f0600cf;
    /**
     * cardview_dark_background (0xd0) follows card_background_color_selector_translucent (0xcf).
     * After "card", '_' (0x5F) is lower than 'v' (0x76), so all card_ names finish before any
     * cardview_ name starts.
     */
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
    /**
     * cloudservicepush_ precedes cloudsetting_ because "cloudser" and "cloudset" part at 'r'
     * versus 't'. The two cloudservicepush fields are therefore 0xdd and 0xde, just before the
     * cloudsetting block.
     */
    public static final int cloudservicepush_click_span = 0x7f0600dd;
    public static final int cloudservicepush_protocal_text_color = 0x7f0600de;
    /**
     * The name starting with a digit opens the cloudsetting_ block at 0xdf, because '3' sorts
     * below every letter. The black_ entries follow from 0xe2 onwards.
     */
    public static final int cloudsetting_30_percent_always_line = 0x7f0600df;
    public static final int cloudsetting_arrow_right = 0x7f0600e0;
    public static final int cloudsetting_background_90_percent = 0x7f0600e1;
    public static final int cloudsetting_black_100_percent = 0x7f0600e2;
    public static final int cloudsetting_black_10_percent = 0x7f0600e3;
    public static final int cloudsetting_black_30_percent = 0x7f0600e4;
    /**
     * The longer _always name sits straight after cloudsetting_black_30_percent (0xe4) at 0xe5
     * because its shorter partner is a prefix of it. The next entry, 40_percent, only comes after
     * that, at 0xe6.
     */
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
     * Camel-case names such as colorAccent through colorWhite (0xfd to 0x102) sort before the
     * snake-case color_ names. That is because every uppercase letter from 'A' (0x41) to 'W'
     * (0x57) is below '_' (0x5F). As a result, color_2a2927 only starts at 0x103.
     */
    public static final int colorAccent = 0x7f0600fd;
    public static final int colorBlack = 0x7f0600fe;
    public static final int colorControlActivated = 0x7f0600ff;
    public static final int colorPrimary = 0x7f060100;
    public static final int colorPrimaryDark = 0x7f060101;
    public static final int colorWhite = 0x7f060102;
    /**
     * Names with digit suffixes come first within the color_ prefix because digits are below every
     * letter. The letters in these suffixes then order by code: in color_373737 (0x104) against
     * color_3A99E9 (0x105), '7' (0x37) is below 'A' (0x41).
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
     * Uppercase hex letters sort below lowercase ones, so color_F7F7F7 (0x10b) precedes this name
     * (0x10c). This name in turn precedes color_activity_about_backgroundcolor (0x10d), because
     * '1' is below 'c'.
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
    public static final int color_vebview_backgroundcolor = 0x7f06013f;
    public static final int color_webview_background = 0x7f060140;
    public static final int color_webview_progress = 0x7f060141;
    /**
     * colorful_magic takes 0x142, after every color_ name. That is because 'f' (0x66) is above '_'
     * (0x5F), the opposite of the colorAccent case. The "color" stem thus splits into three
     * groups: camel-case at 0xfd to 0x102, color_ at 0x103 to 0x141, and colorful at 0x142.
     */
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
     * The lowercase cs_ names follow every co- name because 'o' (0x6F) is below 's' (0x73). This
     * block runs from 0x14b to 0x162, well away from the uppercase CS_ block near the start of the
     * class.
     */
    public static final int cs_bucket_navigation_textcolor_selector = 0x7f06014b;
    public static final int cs_button_text_color = 0x7f06014c;
    public static final int cs_button_text_color_new = 0x7f06014d;
    public static final int cs_color_primary = 0x7f06014e;
    public static final int cs_color_sencond = 0x7f06014f;
    /**
     * This field and CS_color_tertiary differ only in the case of their first two letters. They
     * are still two separate constants, 0x7f060150 here against 0x7f06001c, so a call site must
     * use the exact case it means.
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
     * The custom_ names come after every cs_ name because "cs" and "cu" part at 's' versus 'u'.
     * The three custom_card_ fields then order by the character right after "custom_card_", giving
     * 0x163 to 0x165.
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
     * The entry index 0x177 is 375, so this run of constants, starting from 0x7f060000, holds 376
     * fields in a row. The positive int is 2131099648 + 375 = 2131100023, well inside Java's int
     * range.
     */
    public static final int design_dark_default_color_background = 0x7f060177;


    /**
     * Colour resource identifiers.
     */
    public static final int hnscrollbarview_selector_magic_color_pressed_thumb_dark = 0x7f0602c4;
    /**
     * The _translucent variant sorts after the _dark one because 'd' is below 't'. The two
     * pressed-thumb selectors therefore sit side by side at 0x2c4 and 0x2c5.
     */
    public static final int hnscrollbarview_selector_magic_color_pressed_thumb_translucent = 0x7f0602c5;
    public static final int hnscrollbarview_thumb_background = 0x7f0602c6;
    /**
     * hnseekbar_ names follow hnscrollbarview_ because "hns" then 'c' versus 'e' puts scroll
     * first. hnscrollbarview_thumb_background is 0x2c6 and the seekbar fields begin at 0x2c7.
     */
    public static final int hnseekbar_bubble_bg_color_dark = 0x7f0602c7;
    public static final int hnseekbar_circle_filled_color = 0x7f0602c8;
    public static final int hnseekbar_circle_filled_color_dark = 0x7f0602c9;
    public static final int hnseekbar_circle_filled_disable_color = 0x7f0602ca;
    public static final int hnseekbar_circle_filled_disable_color_dark = 0x7f0602cb;
    public static final int hnseekbar_circle_no_filled_color = 0x7f0602cc;
    public static final int hnseekbar_circle_no_filled_color_dark = 0x7f0602cd;
    public static final int hnseekbar_circle_no_filled_disable_color = 0x7f0602ce;
    public static final int hnseekbar_circle_no_filled_disable_color_dark = 0x7f0602cf;
    public static final int hnseekbar_outline_color = 0x7f0602d0;
    public static final int hnseekbar_scale_color_dark = 0x7f0602d1;
    public static final int hnseekbar_secondary_magic_color_dark = 0x7f0602d2;
    public static final int hnseekbar_selector_tips_text_color_dark = 0x7f0602d3;
    /**
     * end_color sorts before start_color ('e' is below 's'). The left shadow pair therefore reads
     * end at 0x2d4 then start at 0x2d5, and the right pair does the same at 0x2d6 and 0x2d7. Code
     * that pairs these by ID must not assume start comes first.
     */
    public static final int hnseekbar_shadow_left_end_color = 0x7f0602d4;
    public static final int hnseekbar_shadow_left_start_color = 0x7f0602d5;
    public static final int hnseekbar_shadow_right_end_color = 0x7f0602d6;
    public static final int hnseekbar_shadow_right_start_color = 0x7f0602d7;
    public static final int hnseekbar_step_text_dark = 0x7f0602d8;
    public static final int hnseekbar_tip_text_dark = 0x7f0602d9;
    /**
     * hnstackview_ follows the last hnseekbar_ field (0x2d9) because 't' is above 'e' after "hns".
     * The next group, hnswitch_, follows hnstackview_ because 'w' is above 't'.
     */
    public static final int hnstackview_first_overlay = 0x7f0602da;
    public static final int hnstackview_second_background = 0x7f0602db;
    public static final int hnstackview_second_overlay = 0x7f0602dc;
    public static final int hnstackview_stroke_color = 0x7f0602dd;
    public static final int hnstackview_top_background = 0x7f0602de;
    /**
     * Each hnswitch_ base name is followed by its _dark and _translucent forms, because 'd' and
     * 't' come after end-of-name and sort in that order. The disable thumb_off_round trio takes
     * 0x2df, 0x2e0 and 0x2e1.
     */
    public static final int hnswitch_disable_thumb_off_round = 0x7f0602df;
    public static final int hnswitch_disable_thumb_off_round_dark = 0x7f0602e0;
    public static final int hnswitch_disable_thumb_off_round_translucent = 0x7f0602e1;
    public static final int hnswitch_disable_thumb_round_first_layer = 0x7f0602e2;
    public static final int hnswitch_disable_thumb_round_first_layer_dark = 0x7f0602e3;
    public static final int hnswitch_disable_thumb_round_first_layer_translucent = 0x7f0602e4;
    public static final int hnswitch_disable_thumb_round_second_layer = 0x7f0602e5;
    public static final int hnswitch_disable_thumb_round_second_layer_dark = 0x7f0602e6;
    public static final int hnswitch_disable_thumb_round_second_layer_translucent = 0x7f0602e7;
    public static final int hnswitch_selector_paint_color_magic = 0x7f0602e8;
    public static final int hnswitch_selector_paint_color_magic_dark = 0x7f0602e9;
    public static final int hnswitch_selector_paint_color_magic_translucent = 0x7f0602ea;
    public static final int hnswitch_selector_track_off_color_magic_translucent = 0x7f0602eb;
    public static final int hnswitch_thumb_off_round = 0x7f0602ec;
    public static final int hnswitch_thumb_off_round_dark = 0x7f0602ed;
    public static final int hnswitch_thumb_off_round_translucent = 0x7f0602ee;
    public static final int hnswitch_thumb_outline = 0x7f0602ef;
    public static final int hnswitch_thumb_outline_dark = 0x7f0602f0;
    public static final int hnswitch_thumb_outline_translucent = 0x7f0602f1;
    /**
     * home_ names come after every hn- name because at the second character 'o' is above 'n'. Each
     * bgN is followed by its own _select variant, giving 0x2f2 and 0x2f3 for bg1 before bg2 at
     * 0x2f4.
     */
    public static final int home_page_bg1 = 0x7f0602f2;
    public static final int home_page_bg1_select = 0x7f0602f3;
    public static final int home_page_bg2 = 0x7f0602f4;
    public static final int home_page_bg2_select = 0x7f0602f5;
    public static final int home_page_bg3 = 0x7f0602f6;
    public static final int home_page_bg3_select = 0x7f0602f7;
    /**
     * honor_ follows home_ because "hom" and "hon" part at 'm' versus 'n'. These two fields take
     * 0x2f8 and 0x2f9, after home_page_bg3_select at 0x2f7.
     */
    public static final int honor_wallet_loan_wealth_life_cover_bg = 0x7f0602f8;
    public static final int honor_wallet_loan_web_bg_color = 0x7f0602f9;
    public static final int hovered_color_emphasize = 0x7f0602fa;
    public static final int hovered_color_emphasize_dark = 0x7f0602fb;
    public static final int htjc_bg_blue = 0x7f0602fc;
    public static final int htjc_bg_green = 0x7f0602fd;
    public static final int htjc_black = 0x7f0602fe;
    public static final int htjc_blue = 0x7f0602ff;
    public static final int htjc_green = 0x7f060300;
    public static final int htjc_live_bg = 0x7f060301;
    public static final int htjc_main_bg = 0x7f060302;
    public static final int htjc_orange = 0x7f060303;
    public static final int htjc_progress_color = 0x7f060304;
    public static final int htjc_red = 0x7f060305;
    public static final int htjc_round_color = 0x7f060306;
    public static final int htjc_title_bg = 0x7f060307;
    public static final int htjc_transparent = 0x7f060308;
    public static final int htjc_txt_black = 0x7f060309;
    public static final int htjc_txt_blue = 0x7f06030a;
    public static final int htjc_white = 0x7f06030b;
    /**
     * Names starting "hw_" come before every "hwa..." name because '_' (0x5F) is below 'a' (0x61).
     * hw_white therefore ends this group at 0x328, and hwadvancednumberpicker follows at 0x329.
     */
    public static final int hw_ampm_off = 0x7f06030c;
    public static final int hw_ampm_on = 0x7f06030d;
    public static final int hw_black = 0x7f06030e;
    public static final int hw_black_a = 0x7f06030f;
    public static final int hw_black_b = 0x7f060310;
    public static final int hw_button_text = 0x7f060311;
    public static final int hw_canvas_color = 0x7f060312;
    public static final int hw_color = 0x7f060313;
    public static final int hw_color_inverse = 0x7f060314;
    public static final int hw_dkgray = 0x7f060315;
    public static final int hw_emergency_contact_title = 0x7f060316;
    public static final int hw_emergency_dialer_bg = 0x7f060317;
    public static final int hw_gray_a = 0x7f060318;
    public static final int hw_gray_b = 0x7f060319;
    public static final int hw_gray_c = 0x7f06031a;
    public static final int hw_gray_d = 0x7f06031b;
    public static final int hw_handle_color = 0x7f06031c;
    public static final int hw_ltgrey = 0x7f06031d;
    public static final int hw_mainmenu_focused = 0x7f06031e;
    public static final int hw_mainmenu_pressed = 0x7f06031f;
    public static final int hw_mauve_a = 0x7f060320;
    public static final int hw_menu_icon_focused = 0x7f060321;
    public static final int hw_menu_icon_pressed = 0x7f060322;
    public static final int hw_read_bgcolor = 0x7f060323;
    public static final int hw_theme_value = 0x7f060324;
    public static final int hw_title_header_background = 0x7f060325;
    public static final int hw_title_header_text = 0x7f060326;
    public static final int hw_unread_bgcolor = 0x7f060327;
    public static final int hw_white = 0x7f060328;
    /**
     * This is the first hw name with no underscore after "hw". It takes 0x329 because 'a' is the
     * lowest letter that can follow, and hwalphaindexerlistview_ comes next at 0x32a because 'd'
     * is below 'l'.
     */
    public static final int hwadvancednumberpicker_selector_color_foreground = 0x7f060329;
    public static final int hwalphaindexerlistview_popup_bg_color = 0x7f06032a;
    public static final int hwalphaindexerlistview_popup_bg_color_dark = 0x7f06032b;
    public static final int hwalphaindexerlistview_popup_bg_color_translucent = 0x7f06032c;
    public static final int hwalphaindexerlistview_popup_text_color_translucent = 0x7f06032d;
    public static final int hwappbarpattern_bg_blur = 0x7f06032e;
    public static final int hwappbarpattern_selector_icon_magic = 0x7f06032f;
    public static final int hwappbarpattern_selector_icon_magic_dark = 0x7f060330;
    public static final int hwappbarpattern_selector_icon_magic_translucent = 0x7f060331;
    public static final int hwappbarpattern_selector_menu_icon_magic = 0x7f060332;
    public static final int hwappbarpattern_selector_menu_icon_magic_dark = 0x7f060333;
    public static final int hwappbarpattern_selector_menu_icon_magic_translucent = 0x7f060334;
    public static final int hwappbarpattern_selector_menu_text_color_magic = 0x7f060335;
    public static final int hwappbarpattern_selector_menu_text_color_magic_dark = 0x7f060336;
    public static final int hwappbarpattern_selector_menu_text_color_magic_translucent = 0x7f060337;
    /**
     * Each hwbottomnavigationview_ base name is followed by its _dark form, but groups with
     * further words split the pair. For example, _bg is 0x338 and _bg_dark is 0x339, while
     * _blur_color at 0x33a sorts after them because "bg" is below "bl".
     */
    public static final int hwbottomnavigationview_bg = 0x7f060338;
    public static final int hwbottomnavigationview_bg_dark = 0x7f060339;
    public static final int hwbottomnavigationview_blur_color = 0x7f06033a;
    public static final int hwbottomnavigationview_divider_color = 0x7f06033b;
    public static final int hwbottomnavigationview_divider_color_dark = 0x7f06033c;
    public static final int hwbottomnavigationview_item_active = 0x7f06033d;
    public static final int hwbottomnavigationview_item_active_dark = 0x7f06033e;
    public static final int hwbottomnavigationview_item_default = 0x7f06033f;
    public static final int hwbottomnavigationview_item_default_dark = 0x7f060340;
    public static final int hwbottomnavigationview_item_title_active = 0x7f060341;
    public static final int hwbottomnavigationview_item_title_active_dark = 0x7f060342;
    public static final int hwbottomnavigationview_item_title_default = 0x7f060343;
    public static final int hwbottomnavigationview_item_title_default_dark = 0x7f060344;
    public static final int hwbottomnavigationview_message_bg = 0x7f060345;
    public static final int hwbottomnavigationview_message_bg_dark = 0x7f060346;
    public static final int hwbutton_bg_stroked_color_translucent = 0x7f060347;
    public static final int hwbutton_bg_stroked_color_translucent_disable = 0x7f060348;
    public static final int hwbutton_color_magic_accent_disable = 0x7f060349;
    public static final int hwbutton_color_magic_accent_disable_dark = 0x7f06034a;
    public static final int hwbutton_color_magic_accent_disable_translucent = 0x7f06034b;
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
    public static final int hwbutton_gradient_disabled_color = 0x7f060358;
    public static final int hwbutton_gradient_end_color = 0x7f060359;
    public static final int hwbutton_gradient_start_color = 0x7f06035a;
    /**
     * The trailing uppercase letters order the two light colours, 'A' (0x41) below 'B' (0x42),
     * giving 0x35b and 0x35c. Both still sort before hwbutton_selector_ because 'l' is below 's'.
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
    public static final int hwcard_footer_bg_color = 0x7f060371;
    public static final int hwcardlinearlayout_bg_dark = 0x7f060372;
    public static final int hwcheckbox_accent_off_dark_magic = 0x7f060373;
    public static final int hwcheckbox_accent_off_disable_dark_magic = 0x7f060374;
    public static final int hwcheckbox_accent_on_dark_magic = 0x7f060375;
    public static final int hwcheckbox_inner_checked_mark = 0x7f060376;
    public static final int hwcheckbox_inner_disable_dark = 0x7f060377;
    public static final int hwcheckbox_inner_normal_dark = 0x7f060378;
    public static final int hwcheckbox_off_mask = 0x7f060379;
    public static final int hwclickeffic_default_color_magic = 0x7f06037a;
    public static final int hwclickeffic_default_color_magic_dark = 0x7f06037b;
    public static final int hwdatepicker_middle_color = 0x7f06037c;
    public static final int hwdatepicker_non_middle_color = 0x7f06037d;
    public static final int hwdivider_horizontal_color_dark_magic = 0x7f06037e;
    public static final int hwdivider_horizontal_color_magic = 0x7f06037f;
    public static final int hwdotspageindicator_magic_gray_2 = 0x7f060380;
    public static final int hwdotspageindicator_magic_gray_3 = 0x7f060381;
    public static final int hwdotspageindicator_magic_primary = 0x7f060382;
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
    public static final int hwexpandablerecyclerview_expand_icon_color_dark = 0x7f06038f;
    public static final int hwexpandablerecyclerview_expand_icon_press_color_dark = 0x7f060390;
    /**
     * hwid_ falls between hwexpandablerecyclerview_ and hwimagebutton_ because 'i' is above 'e'
     * and "hwid" is below "hwim" ('d' versus 'm'). Its seven fields run from 0x391 to 0x397 in the
     * order of their colour words.
     */
    public static final int hwid_auth_button_color_black = 0x7f060391;
    public static final int hwid_auth_button_color_border = 0x7f060392;
    public static final int hwid_auth_button_color_gray = 0x7f060393;
    public static final int hwid_auth_button_color_red = 0x7f060394;
    public static final int hwid_auth_button_color_text_black = 0x7f060395;
    public static final int hwid_auth_button_color_text_white = 0x7f060396;
    public static final int hwid_auth_button_color_white = 0x7f060397;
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
     * A digit right after "hwpush_" puts this name at the head of its group, 0x3b7, ahead of
     * hwpush_bgcolor_gray at 0x3b8.
     */
    public static final int hwpush_60_black_color = 0x7f0603b7;
    public static final int hwpush_bgcolor_gray = 0x7f0603b8;
    public static final int hwpush_black_color = 0x7f0603b9;
    public static final int hwpush_text_color_history_url = 0x7f0603ba;
    public static final int hwpush_text_color_snapshot_title = 0x7f0603bb;
    public static final int hwradiobutton_accent_off_dark_magic = 0x7f0603bc;
    public static final int hwradiobutton_accent_off_disable_dark_magic = 0x7f0603bd;
    public static final int hwradiobutton_accent_off_magic = 0x7f0603be;
    public static final int hwradiobutton_accent_on_dark_magic = 0x7f0603bf;
    public static final int hwradiobutton_accent_on_disable_dark_magic = 0x7f0603c0;
    public static final int hwradiobutton_inner_disable_dark = 0x7f0603c1;
    public static final int hwradiobutton_inner_normal_dark = 0x7f0603c2;
    public static final int hwradiobutton_invisiable_background = 0x7f0603c3;
    public static final int hwradiobutton_off_mask = 0x7f0603c4;
    public static final int hwscrollbarview_thumb = 0x7f0603c5;
    public static final int hwscrollbarview_thumb_dark = 0x7f0603c6;
    public static final int hwscrollbarview_thumb_translucent = 0x7f0603c7;
    public static final int hwscrollbarview_track = 0x7f0603c8;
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
     * In these names "dropdown" sorts before "item" ('d' below 'i'), so every dropdown field
     * (0x3e7 to 0x3ec) comes before hwspinner_item_default at 0x3ed.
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
    /**
     * This run ends at entry 0x3fb, 1019 in decimal, after starting at 0x2c4, which is 708. It
     * therefore holds 1019 - 708 + 1 = 312 consecutive constants.
     */
    public static final int hwspinner_selector_item_magic_dark = 0x7f0603fb;

// Color resource ID constants.
  public static final int m3_ref_palette_neutral_variant80=0x7f060543;

  /**
   * The m3_ names follow every hw- name because 'm' is above 'h'. After the shared
   * "neutral_variant", the values keep string order: 80 at 0x543, 90 at 0x544, 95 at 0x545, 99 at
   * 0x546.
   */
  public static final int m3_ref_palette_neutral_variant90=0x7f060544;

  public static final int m3_ref_palette_neutral_variant95=0x7f060545;

  public static final int m3_ref_palette_neutral_variant99=0x7f060546;

  /**
   * Tone suffixes sort as text, so the order is 0, 10, 100, 20, 30. That gives primary0 0x547,
   * primary10 0x548, primary100 0x549 and primary20 0x54a, so stepping the ID by one does not give
   * rising tones.
   */
  public static final int m3_ref_palette_primary0=0x7f060547;

  public static final int m3_ref_palette_primary10=0x7f060548;

  public static final int m3_ref_palette_primary100=0x7f060549;

  public static final int m3_ref_palette_primary20=0x7f06054a;

  public static final int m3_ref_palette_primary30=0x7f06054b;

  public static final int m3_ref_palette_primary40=0x7f06054c;

  public static final int m3_ref_palette_primary50=0x7f06054d;

  public static final int m3_ref_palette_primary60=0x7f06054e;

  public static final int m3_ref_palette_primary70=0x7f06054f;

  public static final int m3_ref_palette_primary80=0x7f060550;

  public static final int m3_ref_palette_primary90=0x7f060551;

  public static final int m3_ref_palette_primary95=0x7f060552;

  public static final int m3_ref_palette_primary99=0x7f060553;

  /**
   * The secondary tones repeat the primary layout one group later: 0 at 0x554, 10 at 0x555, 100 at
   * 0x556, 20 at 0x557. Each palette block is thirteen entries long, so secondary0 sits 13 above
   * primary0 (0x547 + 0xd = 0x554).
   */
  public static final int m3_ref_palette_secondary0=0x7f060554;

  public static final int m3_ref_palette_secondary10=0x7f060555;

  public static final int m3_ref_palette_secondary100=0x7f060556;

  public static final int m3_ref_palette_secondary20=0x7f060557;

  public static final int m3_ref_palette_secondary30=0x7f060558;

  public static final int m3_ref_palette_secondary40=0x7f060559;

  public static final int m3_ref_palette_secondary50=0x7f06055a;

  public static final int m3_ref_palette_secondary60=0x7f06055b;

  public static final int m3_ref_palette_secondary70=0x7f06055c;

  public static final int m3_ref_palette_secondary80=0x7f06055d;

  public static final int m3_ref_palette_secondary90=0x7f06055e;

  public static final int m3_ref_palette_secondary95=0x7f06055f;

  public static final int m3_ref_palette_secondary99=0x7f060560;

  public static final int m3_ref_palette_tertiary0=0x7f060561;

  public static final int m3_ref_palette_tertiary10=0x7f060562;

  public static final int m3_ref_palette_tertiary100=0x7f060563;

  public static final int m3_ref_palette_tertiary20=0x7f060564;

  public static final int m3_ref_palette_tertiary30=0x7f060565;

  public static final int m3_ref_palette_tertiary40=0x7f060566;

  public static final int m3_ref_palette_tertiary50=0x7f060567;

  public static final int m3_ref_palette_tertiary60=0x7f060568;

  public static final int m3_ref_palette_tertiary70=0x7f060569;

  public static final int m3_ref_palette_tertiary80=0x7f06056a;

  public static final int m3_ref_palette_tertiary90=0x7f06056b;

  public static final int m3_ref_palette_tertiary95=0x7f06056c;

  public static final int m3_ref_palette_tertiary99=0x7f06056d;

  /**
   * white follows tertiary99 because "t" is below "w" after "m3_ref_palette_". It takes 0x56e, the
   * last palette entry before m3_selection_control_button_tint at 0x56f.
   */
  public static final int m3_ref_palette_white=0x7f06056e;

  public static final int m3_selection_control_button_tint=0x7f06056f;

  public static final int m3_selection_control_ripple_color_selector=0x7f060570;

  public static final int m3_slider_active_track_color=0x7f060571;

  public static final int m3_slider_halo_color=0x7f060572;

  public static final int m3_slider_inactive_track_color=0x7f060573;

  public static final int m3_slider_thumb_color=0x7f060574;

  public static final int m3_switch_thumb_tint=0x7f060575;

  public static final int m3_switch_track_tint=0x7f060576;

  /**
   * m3_sys_ comes after m3_switch_ because "sw" and "sy" part at 'w' versus 'y', and m3_slider_
   * comes before both because 'l' is below 'w'. The sys block therefore opens at 0x577.
   */
  public static final int m3_sys_color_dark_background=0x7f060577;

  public static final int m3_sys_color_dark_error=0x7f060578;

  public static final int m3_sys_color_dark_error_container=0x7f060579;

  public static final int m3_sys_color_dark_inverse_on_surface=0x7f06057a;

  public static final int m3_sys_color_dark_inverse_primary=0x7f06057b;

  public static final int m3_sys_color_dark_inverse_surface=0x7f06057c;

  public static final int m3_sys_color_dark_on_background=0x7f06057d;

  public static final int m3_sys_color_dark_on_error=0x7f06057e;

  public static final int m3_sys_color_dark_on_error_container=0x7f06057f;

  public static final int m3_sys_color_dark_on_primary=0x7f060580;

  public static final int m3_sys_color_dark_on_primary_container=0x7f060581;

  public static final int m3_sys_color_dark_on_secondary=0x7f060582;

  public static final int m3_sys_color_dark_on_secondary_container=0x7f060583;

  public static final int m3_sys_color_dark_on_surface=0x7f060584;

  public static final int m3_sys_color_dark_on_surface_variant=0x7f060585;

  public static final int m3_sys_color_dark_on_tertiary=0x7f060586;

  public static final int m3_sys_color_dark_on_tertiary_container=0x7f060587;

  public static final int m3_sys_color_dark_outline=0x7f060588;

  public static final int m3_sys_color_dark_primary=0x7f060589;

  public static final int m3_sys_color_dark_primary_container=0x7f06058a;

  public static final int m3_sys_color_dark_secondary=0x7f06058b;

  public static final int m3_sys_color_dark_secondary_container=0x7f06058c;

  public static final int m3_sys_color_dark_surface=0x7f06058d;

  public static final int m3_sys_color_dark_surface_variant=0x7f06058e;

  public static final int m3_sys_color_dark_tertiary=0x7f06058f;

  public static final int m3_sys_color_dark_tertiary_container=0x7f060590;

  /**
   * dynamic_dark follows the plain dark block because "dark" and "dynamic" part at 'a' versus 'y'.
   * The last plain dark entry, tertiary_container, is 0x590, and this field is 0x591.
   */
  public static final int m3_sys_color_dynamic_dark_background=0x7f060591;

  public static final int m3_sys_color_dynamic_dark_inverse_on_surface=0x7f060592;

  public static final int m3_sys_color_dynamic_dark_inverse_primary=0x7f060593;

  public static final int m3_sys_color_dynamic_dark_inverse_surface=0x7f060594;

  public static final int m3_sys_color_dynamic_dark_on_background=0x7f060595;

  public static final int m3_sys_color_dynamic_dark_on_primary=0x7f060596;

  public static final int m3_sys_color_dynamic_dark_on_primary_container=0x7f060597;

  public static final int m3_sys_color_dynamic_dark_on_secondary=0x7f060598;

  public static final int m3_sys_color_dynamic_dark_on_secondary_container=0x7f060599;

  public static final int m3_sys_color_dynamic_dark_on_surface=0x7f06059a;

  public static final int m3_sys_color_dynamic_dark_on_surface_variant=0x7f06059b;

  public static final int m3_sys_color_dynamic_dark_on_tertiary=0x7f06059c;

  public static final int m3_sys_color_dynamic_dark_on_tertiary_container=0x7f06059d;

  public static final int m3_sys_color_dynamic_dark_outline=0x7f06059e;

  public static final int m3_sys_color_dynamic_dark_primary=0x7f06059f;

  public static final int m3_sys_color_dynamic_dark_primary_container=0x7f0605a0;

  public static final int m3_sys_color_dynamic_dark_secondary=0x7f0605a1;

  public static final int m3_sys_color_dynamic_dark_secondary_container=0x7f0605a2;

  public static final int m3_sys_color_dynamic_dark_surface=0x7f0605a3;

  public static final int m3_sys_color_dynamic_dark_surface_variant=0x7f0605a4;

  public static final int m3_sys_color_dynamic_dark_tertiary=0x7f0605a5;

  public static final int m3_sys_color_dynamic_dark_tertiary_container=0x7f0605a6;

  /**
   * dynamic_light follows dynamic_dark for the same reason, since 'd' is below 'l'.
   * dynamic_dark_tertiary_container is 0x5a6 and this field is 0x5a7.
   */
  public static final int m3_sys_color_dynamic_light_background=0x7f0605a7;

  public static final int m3_sys_color_dynamic_light_inverse_on_surface=0x7f0605a8;

  public static final int m3_sys_color_dynamic_light_inverse_primary=0x7f0605a9;

  public static final int m3_sys_color_dynamic_light_inverse_surface=0x7f0605aa;

  public static final int m3_sys_color_dynamic_light_on_background=0x7f0605ab;

  public static final int m3_sys_color_dynamic_light_on_primary=0x7f0605ac;

  public static final int m3_sys_color_dynamic_light_on_primary_container=0x7f0605ad;

  public static final int m3_sys_color_dynamic_light_on_secondary=0x7f0605ae;

  public static final int m3_sys_color_dynamic_light_on_secondary_container=0x7f0605af;

  public static final int m3_sys_color_dynamic_light_on_surface=0x7f0605b0;

  public static final int m3_sys_color_dynamic_light_on_surface_variant=0x7f0605b1;

  public static final int m3_sys_color_dynamic_light_on_tertiary=0x7f0605b2;

  public static final int m3_sys_color_dynamic_light_on_tertiary_container=0x7f0605b3;

  public static final int m3_sys_color_dynamic_light_outline=0x7f0605b4;

  public static final int m3_sys_color_dynamic_light_primary=0x7f0605b5;

  public static final int m3_sys_color_dynamic_light_primary_container=0x7f0605b6;

  public static final int m3_sys_color_dynamic_light_secondary=0x7f0605b7;

  public static final int m3_sys_color_dynamic_light_secondary_container=0x7f0605b8;

  public static final int m3_sys_color_dynamic_light_surface=0x7f0605b9;

  public static final int m3_sys_color_dynamic_light_surface_variant=0x7f0605ba;

  public static final int m3_sys_color_dynamic_light_tertiary=0x7f0605bb;

  public static final int m3_sys_color_dynamic_light_tertiary_container=0x7f0605bc;

  /**
   * The plain light block comes after both dynamic blocks because "dynamic" is below "light" ('d'
   * versus 'l'). So in this class the order is dark, dynamic_dark, dynamic_light, light, not the
   * plain blocks side by side.
   */
  public static final int m3_sys_color_light_background=0x7f0605bd;

  public static final int m3_sys_color_light_error=0x7f0605be;

  public static final int m3_sys_color_light_error_container=0x7f0605bf;

  public static final int m3_sys_color_light_inverse_on_surface=0x7f0605c0;

  public static final int m3_sys_color_light_inverse_primary=0x7f0605c1;

  public static final int m3_sys_color_light_inverse_surface=0x7f0605c2;

  public static final int m3_sys_color_light_on_background=0x7f0605c3;

  public static final int m3_sys_color_light_on_error=0x7f0605c4;

  public static final int m3_sys_color_light_on_error_container=0x7f0605c5;

  public static final int m3_sys_color_light_on_primary=0x7f0605c6;

  public static final int m3_sys_color_light_on_primary_container=0x7f0605c7;

  public static final int m3_sys_color_light_on_secondary=0x7f0605c8;

  public static final int m3_sys_color_light_on_secondary_container=0x7f0605c9;

  public static final int m3_sys_color_light_on_surface=0x7f0605ca;

  public static final int m3_sys_color_light_on_surface_variant=0x7f0605cb;

  public static final int m3_sys_color_light_on_tertiary=0x7f0605cc;

  public static final int m3_sys_color_light_on_tertiary_container=0x7f0605cd;

  public static final int m3_sys_color_light_outline=0x7f0605ce;

  public static final int m3_sys_color_light_primary=0x7f0605cf;

  public static final int m3_sys_color_light_primary_container=0x7f0605d0;

  public static final int m3_sys_color_light_secondary=0x7f0605d1;

  public static final int m3_sys_color_light_secondary_container=0x7f0605d2;

  public static final int m3_sys_color_light_surface=0x7f0605d3;

  public static final int m3_sys_color_light_surface_variant=0x7f0605d4;

  public static final int m3_sys_color_light_tertiary=0x7f0605d5;

  public static final int m3_sys_color_light_tertiary_container=0x7f0605d6;

  /**
   * m3_tabs_ follows every m3_sys_ field because 't' is above 's'. The last sys field,
   * light_tertiary_container, is 0x5d6 and this field is 0x5d7.
   */
  public static final int m3_tabs_icon_color=0x7f0605d7;

  public static final int m3_tabs_ripple_color=0x7f0605d8;

  public static final int m3_text_button_background_color_selector=0x7f0605d9;

  public static final int m3_text_button_foreground_color_selector=0x7f0605da;

  public static final int m3_text_button_ripple_color_selector=0x7f0605db;

  public static final int m3_textfield_filled_background_color=0x7f0605dc;

  public static final int m3_textfield_indicator_text_color=0x7f0605dd;

  public static final int m3_textfield_input_text_color=0x7f0605de;

  public static final int m3_textfield_label_color=0x7f0605df;

  public static final int m3_textfield_stroke_color=0x7f0605e0;

  public static final int m3_timepicker_button_background_color=0x7f0605e1;

  public static final int m3_timepicker_button_ripple_color=0x7f0605e2;

  public static final int m3_timepicker_button_text_color=0x7f0605e3;

  public static final int m3_timepicker_clock_text_color=0x7f0605e4;

  public static final int m3_timepicker_display_background_color=0x7f0605e5;

  public static final int m3_timepicker_display_ripple_color=0x7f0605e6;

  public static final int m3_timepicker_display_stroke_color=0x7f0605e7;

  public static final int m3_timepicker_display_text_color=0x7f0605e8;

  public static final int m3_timepicker_secondary_text_button_ripple_color=0x7f0605e9;

  public static final int m3_timepicker_secondary_text_button_text_color=0x7f0605ea;

  public static final int m3_tonal_button_ripple_color_selector=0x7f0605eb;

  /**
   * magic_ names follow every m3_ name because, at the second character, 'a' (0x61) is above '3'
   * (0x33). The m3 block ends at 0x5eb, so magic_accent takes 0x5ec.
   */
  public static final int magic_accent=0x7f0605ec;

  /**
   * A digit sorts below any letter, so _30 (0x5ed) comes before _dark (0x5ee) and every later
   * suffix of magic_accent.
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

  public static final int magic_activated=0x7f0605f8;

  public static final int magic_activated_dark=0x7f0605f9;

  /**
   * magic_activated_dark sits between the base name and the _end trio because 'd' is below 'e'.
   * The trios then run end, start and translucent: _end at 0x5fa, _start at 0x5fd, and the bare
   * _translucent at 0x600.
   */
  public static final int magic_activated_end=0x7f0605fa;

  public static final int magic_activated_end_dark=0x7f0605fb;

  public static final int magic_activated_end_translucent=0x7f0605fc;

  public static final int magic_activated_start=0x7f0605fd;

  public static final int magic_activated_start_dark=0x7f0605fe;

  public static final int magic_activated_start_translucent=0x7f0605ff;

  public static final int magic_activated_translucent=0x7f060600;

  /**
   * The uppercase 'I' only matters inside this name. The field sorts after magic_activated_
   * because "an" is above "ac" ('n' versus 'c'), and before magic_appbar_ because 'n' is below
   * 'p'.
   */
  public static final int magic_animationIcon_clickeffic_color=0x7f060601;

  public static final int magic_animationIcon_clickeffic_color_dark=0x7f060602;

  public static final int magic_animationIcon_clickeffic_color_translucent=0x7f060603;

  /**
   * A base name and its _dark form are not always neighbours. _bg is 0x604, but _bg_blur,
   * _bg_blur_dark and _bg_blur_translucent take 0x605 to 0x607 before _bg_dark at 0x608, because
   * "b" is below "d".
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

  public static final int magic_background=0x7f060616;

  public static final int magic_background_light=0x7f060617;

  public static final int magic_badge_red=0x7f060618;

  public static final int magic_badge_red_dark=0x7f060619;

  public static final int magic_badge_red_translucent=0x7f06061a;

  public static final int magic_black=0x7f06061b;

  /**
   * The alpha suffixes order as text: 10, 100, 20, 3, 30, 40, 5, 50, 60, 75. Here _3 at 0x61f
   * comes before _30 at 0x620 because a prefix sorts first.
   */
  public static final int magic_black_color_alpha_10=0x7f06061c;

  public static final int magic_black_color_alpha_100=0x7f06061d;

  public static final int magic_black_color_alpha_20=0x7f06061e;

  public static final int magic_black_color_alpha_3=0x7f06061f;

  public static final int magic_black_color_alpha_30=0x7f060620;

  public static final int magic_black_color_alpha_40=0x7f060621;

  public static final int magic_black_color_alpha_5=0x7f060622;

  public static final int magic_black_color_alpha_50=0x7f060623;

  public static final int magic_black_color_alpha_60=0x7f060624;

  public static final int magic_black_color_alpha_75=0x7f060625;

  public static final int magic_blue_dark=0x7f060626;

  public static final int magic_blue_light=0x7f060627;

  /**
   * The _bg_1 and _bg_2 variants sit between the base name (0x628) and its _dark form (0x62d),
   * because "bg" is below "dark". The _overlay_ variants come after _dark because 'o' is above
   * 'd'.
   */
  public static final int magic_bottombar_icon_off=0x7f060628;

  public static final int magic_bottombar_icon_off_bg_1=0x7f060629;

  public static final int magic_bottombar_icon_off_bg_1_dark=0x7f06062a;

  public static final int magic_bottombar_icon_off_bg_2=0x7f06062b;

  public static final int magic_bottombar_icon_off_bg_2_dark=0x7f06062c;

  public static final int magic_bottombar_icon_off_dark=0x7f06062d;

  public static final int magic_bottombar_icon_off_overlay_1=0x7f06062e;

  public static final int magic_bottombar_icon_off_overlay_1_dark=0x7f06062f;

  public static final int magic_bottombar_icon_off_overlay_2=0x7f060630;

  public static final int magic_bottombar_icon_off_overlay_2_dark=0x7f060631;

  public static final int magic_bottombar_icon_off_translucent=0x7f060632;

  public static final int magic_bottombar_icon_on=0x7f060633;

  public static final int magic_bottombar_icon_on_dark=0x7f060634;

  public static final int magic_bottombar_icon_on_overlay=0x7f060635;

  public static final int magic_bottombar_icon_on_overlay_dark=0x7f060636;

  public static final int magic_bottombar_icon_on_translucent=0x7f060637;

  public static final int magic_bottombar_text_off=0x7f060638;

  public static final int magic_bottombar_text_off_dark=0x7f060639;

  public static final int magic_bottombar_text_off_translucent=0x7f06063a;

  public static final int magic_bottombar_text_on=0x7f06063b;

  public static final int magic_bottombar_text_on_dark=0x7f06063c;

  public static final int magic_bottombar_text_on_translucent=0x7f06063d;

  public static final int magic_bright_foreground_dark_disabled=0x7f06063e;

  public static final int magic_bright_foreground_light=0x7f06063f;

  public static final int magic_bright_foreground_light_inverse=0x7f060640;

  public static final int magic_bright_foreground_light_inverse_alpha=0x7f060641;

  /**
   * The _disabled forms come before _translucent, because 'i' in "disabled" is above 'a' in "dark"
   * but below 't'. So default is 0x642, dark is 0x643, the disabled trio is 0x644 to 0x646, and
   * translucent is 0x647.
   */
  public static final int magic_button_default=0x7f060642;

  public static final int magic_button_default_dark=0x7f060643;

  public static final int magic_button_default_disabled=0x7f060644;

  public static final int magic_button_default_disabled_dark=0x7f060645;

  public static final int magic_button_default_disabled_translucent=0x7f060646;

  public static final int magic_button_default_translucent=0x7f060647;

  public static final int magic_button_text_color=0x7f060648;

  public static final int magic_button_text_color_inverse=0x7f060649;

  public static final int magic_button_text_disabled=0x7f06064a;

  public static final int magic_button_text_disabled_inverse=0x7f06064b;

  public static final int magic_button_text_emphasize_color=0x7f06064c;

  public static final int magic_button_text_emphasize_disabled=0x7f06064d;

  public static final int magic_button_text_pressed_inverse=0x7f06064e;

  public static final int magic_card_bg=0x7f06064f;

  public static final int magic_card_bg_2=0x7f060650;

  public static final int magic_card_bg_2_dark=0x7f060651;

  public static final int magic_card_bg_2_translucent=0x7f060652;

  public static final int magic_card_bg_dark=0x7f060653;

  public static final int magic_card_bg_translucent=0x7f060654;

  public static final int magic_center_color=0x7f060655;

  public static final int magic_center_color_dark=0x7f060656;

  public static final int magic_center_color_translucent=0x7f060657;

  public static final int magic_clickeffic_default_color=0x7f060658;

  public static final int magic_clickeffic_default_color_dark=0x7f060659;

  public static final int magic_clickeffic_default_color_translucent=0x7f06065a;

  public static final int magic_clickeffic_hover_color=0x7f06065b;

  public static final int magic_clickeffic_listcard_color=0x7f06065c;

  public static final int magic_clickeffic_listcard_color_dark=0x7f06065d;

  public static final int magic_clickeffic_listcard_color_translucent=0x7f06065e;

  /**
   * magic_color_1 is a prefix of magic_color_10, so it takes 0x65f, just ahead of 0x660. Every
   * magic_color_10 variant must then come before magic_color_11.
   */
  public static final int magic_color_1=0x7f06065f;

  public static final int magic_color_10=0x7f060660;

  public static final int magic_color_10_100=0x7f060661;

  public static final int magic_color_10_200=0x7f060662;

  public static final int magic_color_10_300=0x7f060663;

  public static final int magic_color_10_300_dark=0x7f060664;

  public static final int magic_color_10_400=0x7f060665;

  public static final int magic_color_10_400_dark=0x7f060666;

  public static final int magic_color_10_400_light=0x7f060667;

  /**
   * _50 falls after _400_light (0x667) because '5' is above '4'. It falls before _500 (0x669)
   * because it is a prefix of that name, which puts it at 0x668.
   */
  public static final int magic_color_10_50=0x7f060668;

  public static final int magic_color_10_500=0x7f060669;

  public static final int magic_color_10_500_dark=0x7f06066a;

  public static final int magic_color_10_500_light=0x7f06066b;

  public static final int magic_color_10_600=0x7f06066c;

  public static final int magic_color_10_600_dark=0x7f06066d;

  public static final int magic_color_10_700=0x7f06066e;

  public static final int magic_color_10_700_dark=0x7f06066f;

  public static final int magic_color_10_800=0x7f060670;

  public static final int magic_color_10_800_dark=0x7f060671;

  public static final int magic_color_10_800_light=0x7f060672;

  public static final int magic_color_10_900=0x7f060673;

  public static final int magic_color_10_900_dark=0x7f060674;

  public static final int magic_color_10_dark=0x7f060675;

  public static final int magic_color_10_translucent=0x7f060676;

  /**
   * The variant names follow _translucent (0x676) because "t" is below "v". Their tones order as
   * 400, 600, 700, each paired with its _dark form, from 0x677 to 0x67c.
   */
  public static final int magic_color_10_variant_400=0x7f060677;

  public static final int magic_color_10_variant_400_dark=0x7f060678;

  public static final int magic_color_10_variant_600=0x7f060679;

  public static final int magic_color_10_variant_600_dark=0x7f06067a;

  public static final int magic_color_10_variant_700=0x7f06067b;

  public static final int magic_color_10_variant_700_dark=0x7f06067c;

  /**
   * magic_color_11 takes 0x67d, the number right after the last magic_color_10 field at 0x67c.
   * After the shared "magic_color_1", the end of the name sorts below "1", so both stems keep the
   * same prefix rule.
   */
  public static final int magic_color_11=0x7f06067d;

  public static final int magic_color_11_100=0x7f06067e;

  public static final int magic_color_11_200=0x7f06067f;

  public static final int magic_color_11_200_dark=0x7f060680;

  public static final int magic_color_11_300=0x7f060681;

  public static final int magic_color_11_300_light=0x7f060682;

  public static final int magic_color_11_400=0x7f060683;

  public static final int magic_color_11_400_dark=0x7f060684;

  public static final int magic_color_11_400_light=0x7f060685;

  public static final int magic_color_11_50=0x7f060686;

  public static final int magic_color_11_500=0x7f060687;

  public static final int magic_color_11_500_dark=0x7f060688;

  public static final int magic_color_11_600=0x7f060689;

  /**
   * This run ends at entry 0x68a, 1674 in decimal, after starting at 0x543, which is 1347. It
   * therefore holds 1674 - 1347 + 1 = 328 consecutive constants, including the first palette entry
   * just after the line comment.
   */
  public static final int magic_color_11_700=0x7f06068a;

    /**
     * The value 0x7f060a81 is higher than magic_color_11_700 at 0x68a, and the name is higher in
     * sort order too ("c" versus "p" after "magic_"). The class keeps name order and value order
     * in step here as well.
     */
    public static final int magic_placeholder_inverse = 0x7f060a81;

    public static final int magic_placeholder_inverse_dark = 0x7f060a82;

    public static final int magic_placeholder_inverse_translucent = 0x7f060a83;

    public static final int magic_placeholder_translucent = 0x7f060a84;

    public static final int magic_popmenu_text_color = 0x7f060a85;

    /**
     * The base name takes 0x86, _dark 0x87, and the _inverse trio 0x88 to 0x8a. The field named
     * _primary_translucent is 0x8c, after _primary_text_dark_disabled at 0x8b, because "te" is
     * below "tr".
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

    /**
     * magic_selector_ follows magic_segmented_ because "seg" and "sel" part at 'g' versus 'l'. The
     * button_default trio takes 0xa96 to 0xa98.
     */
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

    /**
     * _disable_only sorts before _inverse_disable_only because 'd' is below 'i'. Both come before
     * _nodisable because 'n' is above 'i', giving blocks at 0xaaa, 0xaad and 0xab0.
     */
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

    /**
     * magic_start_ follows magic_spinner_ because "sp" and "st" part at 'p' versus 't'. The last
     * spinner field is 0xac8 and this field is 0xac9.
     */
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

    /**
     * magic_support_ follows magic_subtab_ because "sub" and "sup" part at 'b' versus 'p'.
     * magic_svg_ comes after it because 'u' is below 'v' at the second letter.
     */
    public static final int magic_support_accent = 0x7f060adb;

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

    /**
     * _maskcolor falls between _blur_dark (0xb12) and _blur_translucent (0xb14) because 'm' sits
     * between 'd' and 't'. That puts it at 0xb13, in the middle of one variant trio.
     */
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

    /**
     * magic_white follows magic_tooltips_ because 'w' is above 't'. Its two longer forms, _bg and
     * _dialog_bg, take 0xb2c and 0xb2d, since a prefix sorts first and 'b' is below 'd'.
     */
    public static final int magic_white = 0x7f060b2b;

    public static final int magic_white_bg = 0x7f060b2c;

    public static final int magic_white_dialog_bg = 0x7f060b2d;

    /**
     * magicui_ comes after every magic_ name because 'u' (0x75) is above '_' (0x5F).
     * magic_white_dialog_bg ends at 0xb2d, so this field is 0xb2e.
     */
    public static final int magicui_hovered_color = 0x7f060b2e;

    /**
     * _2 sorts before _dark because a digit is below 'd'. So the base name is 0xb2e, _2 is 0xb2f,
     * _dark is 0xb30 and _dark_2 is 0xb31.
     */
    public static final int magicui_hovered_color_2 = 0x7f060b2f;

    public static final int magicui_hovered_color_dark = 0x7f060b30;

    public static final int magicui_hovered_color_dark_2 = 0x7f060b31;

    public static final int magicui_hovered_color_translucent = 0x7f060b32;

    public static final int magicui_hovered_color_translucent_2 = 0x7f060b33;

    /**
     * mask_ follows magicui_ because "mag" and "mas" part at 'g' versus 's'. material_ comes
     * straight after because 's' is below 't'.
     */
    public static final int mask_image_view_color = 0x7f060b34;

    public static final int material_blue_grey_800 = 0x7f060b35;

    public static final int material_blue_grey_900 = 0x7f060b36;

    public static final int material_blue_grey_950 = 0x7f060b37;

    public static final int material_cursor_color = 0x7f060b38;

    public static final int material_deep_teal_200 = 0x7f060b39;

    public static final int material_deep_teal_500 = 0x7f060b3a;

    public static final int material_divider_color = 0x7f060b3b;

    /**
     * The dynamic tones keep the same text order as the m3 palette: 0, 10, 100, 20. neutral0 is
     * 0xb3c, neutral10 is 0xb3d and neutral100 is 0xb3e.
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
     * neutral_variant0 (0xb49) follows neutral99 (0xb48) because '9' (0x39) is below '_' (0x5F).
     * Every plain neutral tone therefore comes before any neutral_variant tone.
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
     * The grey suffixes order as text: 100, 300, 50, 600, 800, 850, 900. So _50 at 0xb7f sits
     * between _300 at 0xb7e and _600 at 0xb80.
     */
    public static final int material_grey_100 = 0x7f060b7d;

    public static final int material_grey_300 = 0x7f060b7e;

    public static final int material_grey_50 = 0x7f060b7f;

    public static final int material_grey_600 = 0x7f060b80;

    public static final int material_grey_800 = 0x7f060b81;

    public static final int material_grey_850 = 0x7f060b82;

    public static final int material_grey_900 = 0x7f060b83;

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
     * mc_ follows every material_ name because "ma" and "mc" part at 'a' versus 'c'. This lone
     * field takes 0xb9d, right after material_timepicker_modebutton_tint at 0xb9c.
     */
    public static final int mc_trans_white = 0x7f060b9d;

    /**
     * The plain menuitem forms come before the _dark_ ones in the light set, because
     * "checkedcolor" is below "dark" ('c' versus 'd'). Within each form the bare name comes first,
     * then _disabled, then _pressed, as with 0xb9e to 0xba0 here.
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
     * mtrl_ comes after module_ because 'o' is below 't' at the second letter.
     * module_base_list_divider_color is 0xbab and mtrl_btn_bg_color_selector is 0xbac.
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
     * This run ends at entry 0xbd2, which is 3026, after starting at 0xa81, which is 2689. It
     * holds 3026 - 2689 + 1 = 338 constants. The full value, 2131099648 + 3026 = 2131102674, still
     * leaves entry indexes up to 0xffff before the type byte would change.
     */
    public static final int mtrl_popupmenu_overlay_color = 0x7f060bd2;
}
