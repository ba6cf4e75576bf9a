/*
 * Declares a lookup table of integer constants, one per named colour resource, that Android code
 * hands to Resources or Context lookups to get a colour or colour state list at runtime. Every
 * value shares the 0x7f06 high bits, and the values rise as the names go down in character-code
 * order, with skipped numbers in many places. The class has no state, no methods and no required
 * call order: callers read a field by name and pass it on. Each field is a compile-time constant,
 * so its number is copied into any class that uses it when that class is compiled.
 */
package com.hihonor.iap_core;

/**
 * Holds only static final int fields and no methods. Because no constructor is declared, Java
 * supplies a public no-argument one, and final only stops subclassing. The dollar sign is an
 * ordinary identifier character, so source inside the package refers to the class as R$color. Each
 * field is a constant variable: referencing classes copy its value when they are compiled, so a
 * changed number here reaches no caller until that caller is rebuilt. Being constants, the fields
 * can also serve as switch case labels.
 */
public final class R$color {
  /**
   * Entry index 0 of the table. Under the Android resource identifier layout, each value splits
   * into a high byte 0x7f, a type byte 0x06 that every field in this class shares, and a 16-bit
   * entry index, here 0x0000. The number names a resource; it is not a colour, so code that needs
   * a packed colour must resolve it through Resources first.
   */
  public static final int CS_account_id_bg = 0x7f060000;

  /**
   * Names that start with an uppercase letter come first, because names are ordered by character
   * code and uppercase letters have lower codes than lowercase ones. CS_background takes index 1,
   * right after CS_account_id_bg, since 'a' precedes 'b'.
   */
  public static final int CS_background = 0x7f060001;

  /**
   * A name that extends another sorts directly after it, because the shorter string is smaller:
   * CS_background is 0x7f060002 minus one and CS_background_801_oversea is 0x7f060002. A lookup by
   * name, by reflection or otherwise, must match this spelling exactly, case included.
   */
  public static final int CS_background_801_oversea = 0x7f060002;

  /**
   * CS_black heads a run of names whose suffixes are compared as text, not as numbers, so the
   * percent variants below do not rise in numeric order.
   */
  public static final int CS_black = 0x7f060003;

  /**
   * Trace of the text ordering: CS_black_0_percent (0x04) precedes CS_black_100_percent (0x05),
   * which precedes CS_black_10_percent (0x06). After the shared '10', the next characters are '0'
   * and '_', and '0' has the lower code.
   */
  public static final int CS_black_0_percent = 0x7f060004;

  public static final int CS_black_100_percent = 0x7f060005;

  public static final int CS_black_10_percent = 0x7f060006;

  public static final int CS_black_15_percent = 0x7f060007;

  /**
   * CS_black_20_percent is 0x7f060008 and CS_black_2_percent is 0x7f060009. At the third character
   * '0' beats '_', so a two-digit suffix starting with 2 lands ahead of the single digit 2.
   */
  public static final int CS_black_20_percent = 0x7f060008;

  public static final int CS_black_2_percent = 0x7f060009;

  public static final int CS_black_30_percent = 0x7f06000a;

  public static final int CS_black_50_percent = 0x7f06000b;

  /**
   * By the same rule CS_black_5_percent sits at 0x0c, after CS_black_50_percent at 0x0b, not
   * between the 2 and 10 entries where a numeric sort would put it.
   */
  public static final int CS_black_5_percent = 0x7f06000c;

  public static final int CS_black_60_percent = 0x7f06000d;

  public static final int CS_black_65_percent = 0x7f06000e;

  public static final int CS_black_70_percent = 0x7f06000f;

  public static final int CS_black_75_percent = 0x7f060010;

  public static final int CS_black_85_percent = 0x7f060011;

  public static final int CS_black_90_percent = 0x7f060012;

  /**
   * CS_black_circle at 0x13 comes after every percent variant because 'c' sorts after each digit.
   * It shares only a name prefix with CS_black and has a different value.
   */
  public static final int CS_black_circle = 0x7f060013;

  /**
   * CS_blue, CS_blue_color and CS_blue_text take the consecutive indexes 0x14, 0x15 and 0x16. That
   * holds only in this stretch. Never reach a field by adding an offset to a neighbour's ID,
   * because the sequence skips numbers further down.
   */
  public static final int CS_blue = 0x7f060014;

  public static final int CS_blue_color = 0x7f060015;

  public static final int CS_blue_text = 0x7f060016;

  public static final int CS_blue_text_10_percent = 0x7f060017;

  public static final int CS_blue_text_20_percent = 0x7f060018;

  /**
   * CS_blue_text_pressed (0x19) follows the _10_percent and _20_percent variants because 'p' comes
   * after the digits. It is a separate resource, so any pressed-state switching has to be chosen
   * by the caller or by a state-list resource, not by this table.
   */
  public static final int CS_blue_text_pressed = 0x7f060019;

  /**
   * The CS_both_black_* entries follow the blue run because 'o' comes after 'l'. _80_percent and
   * _85_percent are separate entries with separate values, so swapping one for the other loads a
   * different resource.
   */
  public static final int CS_both_black_80_percent = 0x7f06001a;

  public static final int CS_both_black_85_percent = 0x7f06001b;

  /**
   * CS_color_tertiary (0x7f06001c) and cs_color_tertiary (0x7f060150) differ only in letter case.
   * Java identifiers are case-sensitive, so these are two fields with two IDs, and a slip between
   * them compiles cleanly and loads a different resource.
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

  /**
   * CS_hint_color_magic5 extends CS_hint_color and so sits right after it, at 0x27 after 0x26,
   * following the prefix rule.
   */
  public static final int CS_hint_color_magic5 = 0x7f060027;

  public static final int CS_img_picture_selected_color = 0x7f060028;

  public static final int CS_item_pressed = 0x7f060029;

  public static final int CS_link_color = 0x7f06002a;

  /**
   * CS_magic_back and its suffixed variants run from 0x2b to 0x30. Suffixes that mix digits and
   * letters compare by character code: _19 precedes _1a because '9' is below 'a', and _60 precedes
   * _e6 because digits are below lowercase letters. The suffix is part of the name only; the
   * field's value is the ID shown.
   */
  public static final int CS_magic_back = 0x7f06002b;

  public static final int CS_magic_back_19 = 0x7f06002c;

  public static final int CS_magic_back_1a = 0x7f06002d;

  public static final int CS_magic_back_60 = 0x7f06002e;

  public static final int CS_magic_back_e6 = 0x7f06002f;

  public static final int CS_magic_back_ff = 0x7f060030;

  public static final int CS_magic_black_inverse = 0x7f060031;

  public static final int CS_magic_blue = 0x7f060032;

  /**
   * CS_magic_blue_00 through _80 (0x33 to 0x37) come out in numeric order because every suffix has
   * two characters, so text order and numeric order agree. They part only where suffix lengths
   * differ.
   */
  public static final int CS_magic_blue_00 = 0x7f060033;

  public static final int CS_magic_blue_25 = 0x7f060034;

  public static final int CS_magic_blue_33 = 0x7f060035;

  public static final int CS_magic_blue_4d = 0x7f060036;

  public static final int CS_magic_blue_80 = 0x7f060037;

  /**
   * CS_magic_color_11_10_percent comes before CS_magic_color_mycenter because '1' is below 'm'.
   */
  public static final int CS_magic_color_11_10_percent = 0x7f060038;

  public static final int CS_magic_color_mycenter = 0x7f060039;

  public static final int CS_magic_green = 0x7f06003a;

  public static final int CS_magic_green_47 = 0x7f06003b;

  public static final int CS_magic_member_center_text_color = 0x7f06003c;

  public static final int CS_magic_nickname_title_color = 0x7f06003d;

  public static final int CS_magic_red = 0x7f06003e;

  public static final int CS_magic_red2 = 0x7f06003f;

  public static final int CS_magic_red_ff = 0x7f060040;

  /**
   * CS_magic_transparent (0x41) and CS_magic_transparent_oc (0x42) follow the prefix rule. A
   * lookup returns whatever the named resource defines; this class holds no alpha or RGB data.
   */
  public static final int CS_magic_transparent = 0x7f060041;

  public static final int CS_magic_transparent_oc = 0x7f060042;

  public static final int CS_magic_white_d9 = 0x7f060043;

  /**
   * CS_magic_white_fo follows CS_magic_white_d9 because 'f' follows 'd'. Renaming this field, or
   * any field, breaks every source reference to the old name.
   */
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
   * CS_white and its five CS_white_*_percent entries run from 0x51 to 0x56. They are distinct from
   * Cs_magic_white, magic_white and the other white-named entries below, each of which has its own
   * value and resolves on its own.
   */
  public static final int CS_white = 0x7f060051;

  public static final int CS_white_30_percent = 0x7f060052;

  public static final int CS_white_50_percent = 0x7f060053;

  public static final int CS_white_60_percent = 0x7f060054;

  public static final int CS_white_65_percent = 0x7f060055;

  public static final int CS_white_80_percent = 0x7f060056;

  /**
   * CS_yellow_light at 0x7f060058 ends the CS_ names. The next name, C_6B6B6B_C0C0C0, sorts after
   * all of them because its second character '_' has a higher code than 'S'.
   */
  public static final int CS_yellow = 0x7f060057;

  public static final int CS_yellow_light = 0x7f060058;

  /**
   * The name contains hex-like text, but like every field the value is a resource ID, here
   * 0x7f060059. Passing this ID straight to a method that expects a packed colour, such as
   * setTextColor(int), would treat the ID bits as a colour. Resolve it through Resources or
   * Context first.
   */
  public static final int C_6B6B6B_C0C0C0 = 0x7f060059;

  /**
   * The Cs_ names start after C_ because 's' has a higher code than '_': C_6B6B6B_C0C0C0 is 0x59
   * and Cs_btn_center is 0x5a. Cs_btn_center and Cs_btn_end are separate entries, and using one
   * where the other is meant still compiles.
   */
  public static final int Cs_btn_center = 0x7f06005a;

  public static final int Cs_btn_end = 0x7f06005b;

  /**
   * Cs_magic_black (0x5c) is not CS_black (0x03), black (0xad), fastapp_black (0x1d6) or
   * magic_black (0x61b). The values rise all the way down the list, so no two fields share a
   * value, and comparing IDs with == tells these apart.
   */
  public static final int Cs_magic_black = 0x7f06005c;

  public static final int Cs_magic_gray_10 = 0x7f06005d;

  public static final int Cs_magic_gray_2 = 0x7f06005e;

  /**
   * Cs_magic_white at 0x5f is the last field whose name starts with an uppercase letter. Every
   * name from the next line on starts with a lowercase letter.
   */
  public static final int Cs_magic_white = 0x7f06005f;

  /**
   * The abc_ entries begin at 0x7f060060 because lowercase letters follow all uppercase ones in
   * character code. Names ending in _dark and _light are separate IDs. Nothing here links a pair,
   * so the calling code or a theme has to pick one.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060060;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060061;

  /**
   * Whether an entry resolves to one colour or to a colour state list depends on the resource it
   * names, not on this table. Resources.getColorStateList accepts either kind. getColor on a state
   * list returns only the list's default colour, so its per-state colours are lost that way.
   */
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

  /**
   * abc_search_url_text and its _normal, _pressed and _selected siblings take 0x6d to 0x70. The
   * bare name comes first as the shortest, and the three suffixes follow alphabetically rather
   * than in any state order.
   */
  public static final int abc_search_url_text = 0x7f06006d;

  public static final int abc_search_url_text_normal = 0x7f06006e;

  public static final int abc_search_url_text_pressed = 0x7f06006f;

  public static final int abc_search_url_text_selected = 0x7f060070;

  public static final int abc_secondary_text_material_dark = 0x7f060071;

  public static final int abc_secondary_text_material_light = 0x7f060072;

  /**
   * The abc_tint_* entries (0x73 to 0x78) are ordered by suffix text: btn_checkable, default,
   * edittext, seek_thumb, spinner, switch_track.
   */
  public static final int abc_tint_btn_checkable = 0x7f060073;

  public static final int abc_tint_default = 0x7f060074;

  public static final int abc_tint_edittext = 0x7f060075;

  public static final int abc_tint_seek_thumb = 0x7f060076;

  public static final int abc_tint_spinner = 0x7f060077;

  public static final int abc_tint_switch_track = 0x7f060078;

  /**
   * accent_magic starts a family whose suffixes sort as text: _dark, _dark_color, _emphasize,
   * _emphasize_disabled, _emphasize_pressed, _pressed, then _text_hightlight. Lookups by name must
   * use that last spelling as written.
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
   * accent_material_dark and accent_material_light fall between accent_magic_* and accent_off_*
   * because at the third letter after 'accent_ma', 't' is above 'g'.
   */
  public static final int accent_material_dark = 0x7f060082;

  public static final int accent_material_light = 0x7f060083;

  /**
   * The accent_off_* entries come before accent_on_* because 'f' is below 'n'. Within each, the
   * next word decides the order: accent_off_dark_magic (0x84) precedes
   * accent_off_disable_dark_magic (0x85) because 'a' is below 'i'.
   */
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
   * airplane_color is 0x7f060090, while the entry above is 0x7f06008d, a jump of three. This is
   * one of many skips, which is why fields must be referenced by name and never derived by
   * arithmetic on a neighbour.
   */
  public static final int airplane_color = 0x7f060090;

  public static final int album_list_bg = 0x7f060091;

  public static final int alpha_family_body_gradient_color = 0x7f060092;

  public static final int alpha_overlay_body_bg_default = 0x7f060093;

  public static final int alpha_overlay_section_bg_default = 0x7f060094;

  public static final int alpha_overlay_section_bg_trans = 0x7f060095;

  public static final int alpha_overlay_section_text_trans = 0x7f060096;

  /**
   * The alpha_scroller_* entries cover active, inactive, invalid and selected text plus a sliding
   * text background (0x97 to 0x9b). Each is an independent ID, so code showing a different state
   * must look up a different field, unless the resource behind one of them is itself a state list.
   */
  public static final int alpha_scroller_active_text = 0x7f060097;

  public static final int alpha_scroller_inactive_text = 0x7f060098;

  public static final int alpha_scroller_invalid_text = 0x7f060099;

  public static final int alpha_scroller_selected_text = 0x7f06009a;

  public static final int alpha_scroller_sliding_text_background = 0x7f06009b;

  /**
   * alphaindexer_selected_alpha_color and its _dark form are consecutive (0x9d, 0x9e), as is the
   * unselected pair (0x9f, 0xa0). Each dark form directly follows its base because the base name
   * is a prefix of it.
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
   * background_floating_material_dark is 0x7f0600a7, two past
   * attributionsdk_utils_toast_text_color at 0x7f0600a5, another skip in the sequence.
   */
  public static final int background_floating_material_dark = 0x7f0600a7;

  public static final int background_floating_material_light = 0x7f0600a8;

  public static final int background_material_dark = 0x7f0600a9;

  public static final int background_material_light = 0x7f0600aa;

  /**
   * black is 0x7f0600ad, and the next entry, bottom_sheet_indicate_view_color, is 0x7f0600b4, a
   * jump of seven indexes.
   */
  public static final int black = 0x7f0600ad;

  public static final int bottom_sheet_indicate_view_color = 0x7f0600b4;

  public static final int bottom_sheet_indicate_view_color_dark = 0x7f0600b5;

  /**
   * The bright_foreground_* entries run from 0xb7 to 0xbf in text order: disabled_holo_dark_magic,
   * disabled_material_dark, disabled_material_light, holo_dark_magic, inverse_material_dark,
   * inverse_material_light, magic, material_dark, material_light.
   */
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
   * btn_blue starts at 0xc4. btn_translucent_bg_color at 0xc9 skips 0xc8, which would come after
   * btn_download_stroke_color at 0xc7.
   */
  public static final int btn_blue = 0x7f0600c4;

  public static final int btn_download_bg_color = 0x7f0600c5;

  public static final int btn_download_progress_color = 0x7f0600c6;

  public static final int btn_download_stroke_color = 0x7f0600c7;

  public static final int btn_translucent_bg_color = 0x7f0600c9;

  public static final int button_material_dark = 0x7f0600cb;

  public static final int button_material_light = 0x7f0600cc;

  /**
   * card_background_color_selector and its _dark and _translucent forms are three distinct IDs
   * (0xcd to 0xcf). If state lists stand behind them, resolve them with getColorStateList to keep
   * the per-state colours.
   */
  public static final int card_background_color_selector = 0x7f0600cd;

  public static final int card_background_color_selector_dark = 0x7f0600ce;

  public static final int card_background_color_selector_translucent = 0x7f0600cf;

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

  /**
   * clone_app_mark_bg_color at 0xdc follows checkbox_themeable_attribute_color at 0xda, skipping
   * 0xdb.
   */
  public static final int clone_app_mark_bg_color = 0x7f0600dc;

  public static final int cloudservicepush_click_span = 0x7f0600dd;

  public static final int cloudservicepush_protocal_text_color = 0x7f0600de;

  /**
   * The cloudsetting_* entries occupy 0xdf to 0xfc. cloudsetting_black_30_percent (0xe4) and
   * cloudsetting_black_30_percent_always (0xe5) are separate IDs. Whatever tells them apart lives
   * in the resources they name, not here.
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

  /**
   * cloudsetting_black_5_percent at 0xe8 falls after _50_percent at 0xe7, by the same
   * text-ordering rule traced for the CS_black run.
   */
  public static final int cloudsetting_black_5_percent = 0x7f0600e8;

  public static final int cloudsetting_black_65_percent = 0x7f0600e9;

  public static final int cloudsetting_black_70_percent = 0x7f0600ea;

  public static final int cloudsetting_black_75_percent = 0x7f0600eb;

  public static final int cloudsetting_black_85_percent = 0x7f0600ec;

  /**
   * cloudsetting_black_90_background (0xed) precedes cloudsetting_black_90_percent (0xee) because
   * 'b' is below 'p'. cloudsetting_black_background_5_percent (0xef) follows both because 'b' is
   * above every digit.
   */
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

  /**
   * cloudsetting_dowanload_progressbar_color is spelled as shown. A name lookup with any other
   * spelling finds nothing, and source must use this exact identifier.
   */
  public static final int cloudsetting_dowanload_progressbar_color = 0x7f0600f7;

  public static final int cloudsetting_head_view_card_dark_background = 0x7f0600f8;

  public static final int cloudsetting_slide_color = 0x7f0600f9;

  public static final int cloudsetting_white_30_percent_always = 0x7f0600fa;

  public static final int cloudsetting_white_login_authcode = 0x7f0600fb;

  public static final int cloudsetting_white_needchange = 0x7f0600fc;

  /**
   * colorControlActivated (0xff) sorts before color_activity_about_backgroundcolor (0x10d) because
   * after the shared 'color' the uppercase 'C' has a lower code than '_'. The index also jumps
   * from 0xff to 0x10d here.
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
   * color_primary_only_light is 0x136 and color_title_bar_background is 0x13e; both skip several
   * indexes from the entry above them.
   */
  public static final int color_primary_only_light = 0x7f060136;

  public static final int color_title_bar_background = 0x7f06013e;

  /**
   * color_vebview_backgroundcolor is spelled as written. colorful_magic below it sorts later
   * because 'f' has a higher code than '_', so every color_ name comes first.
   */
  public static final int color_vebview_backgroundcolor = 0x7f06013f;

  public static final int colorful_magic = 0x7f060142;

  /**
   * The lowercase cs_ entries (0x14b to 0x162) are a different set from the CS_ and Cs_ entries at
   * the top. The identifiers differ only in case, and each resolves to its own resource.
   */
  public static final int cs_bucket_navigation_textcolor_selector = 0x7f06014b;

  public static final int cs_button_text_color = 0x7f06014c;

  public static final int cs_button_text_color_new = 0x7f06014d;

  public static final int cs_color_primary = 0x7f06014e;

  /**
   * cs_color_sencond is spelled as shown and sits between cs_color_primary and cs_color_tertiary,
   * at 0x14e, 0x14f and 0x150.
   */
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

  /**
   * cs_text_selector, cs_textcolor_able_or_enable and cs_textcolorlink show '_' sorting before
   * letters: 'cs_text_' precedes 'cs_textc'. cs_textview_color_add extends cs_textview_color and
   * follows it at 0x162.
   */
  public static final int cs_text_selector = 0x7f06015c;

  public static final int cs_textcolor_able_or_enable = 0x7f06015d;

  public static final int cs_textcolorlink = 0x7f06015e;

  public static final int cs_textcolorprimaryinverse = 0x7f06015f;

  public static final int cs_textcolorwhite = 0x7f060160;

  public static final int cs_textview_color = 0x7f060161;

  public static final int cs_textview_color_add = 0x7f060162;

  /**
   * The custom_card_* names mix hex-like and numeric fragments, but their values are the IDs 0x163
   * to 0x165. The colour a lookup returns comes from the resource, not from the name text.
   */
  public static final int custom_card_61_white_99_black = 0x7f060163;

  public static final int custom_card_80_white_99_black = 0x7f060164;

  public static final int custom_card_a8_white_e6_black = 0x7f060165;

  public static final int custom_color_navigation_bar_button = 0x7f060166;

  /**
   * The custom_mn_scan_* entries (0x167 to 0x16e) are ordered by suffix text.
   * custom_mn_scan_viewfinder_laser, _laser_result_point and _laser_result_point_border show the
   * prefix rule applied three levels deep.
   */
  public static final int custom_mn_scan_capture_color = 0x7f060167;

  public static final int custom_mn_scan_dialog_bg_color = 0x7f060168;

  public static final int custom_mn_scan_seekbar_zoom_color = 0x7f060169;

  public static final int custom_mn_scan_viewfinder_laser = 0x7f06016a;

  public static final int custom_mn_scan_viewfinder_laser_result_point = 0x7f06016b;

  public static final int custom_mn_scan_viewfinder_laser_result_point_border = 0x7f06016c;

  public static final int custom_mn_scan_viewfinder_mask = 0x7f06016d;

  public static final int custom_mn_scan_zoom_bg_color = 0x7f06016e;

  /**
   * default_textColor has a capital C, so reflection or any name-based lookup must match that
   * case. It sorts after default_shadowback_color because 't' follows 's'.
   */
  public static final int default_color = 0x7f060170;

  public static final int default_shadow_color = 0x7f060171;

  public static final int default_shadow_color_dark = 0x7f060172;

  public static final int default_shadowback_color = 0x7f060173;

  public static final int default_textColor = 0x7f060174;

  /**
   * In the design_* entries, the design_dark_default_color_* set (0x177 to 0x183) comes before
   * design_default_color_* (0x184 to 0x190) because the 'a' in 'dark' is below the 'e' in
   * 'default'. Both sets list the same thirteen suffixes, background through surface, but every
   * field has its own value, so code moving between the sets must name the field explicitly.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f060175;

  public static final int design_box_stroke_color = 0x7f060176;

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

  /**
   * The fab shadow and stroke entries (0x192 to 0x198) are in alphabetical order, so end_color
   * precedes mid_color and start_color. The field order does not reflect where each colour is
   * used.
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

  public static final int device_current_trusted = 0x7f06019c;

  /**
   * The dialog_color_* entries start at 0x19e, after device_current_trusted at 0x19c, skipping
   * 0x19d.
   */
  public static final int dialog_color_link_clicked_effect = 0x7f06019e;

  public static final int dialog_color_text_black = 0x7f06019f;

  public static final int dialog_color_text_blue = 0x7f0601a0;

  /**
   * The nine dim_foreground_* entries run without a break from 0x1a2 to 0x1aa, ordered by the text
   * after the prefix. disable_touch_text_color then jumps to 0x1ad.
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

  public static final int disable_touch_text_color = 0x7f0601ad;

  public static final int disable_touch_translucent = 0x7f0601ae;

  public static final int divider_horizontal_color_dark_magic = 0x7f0601b2;

  public static final int divider_horizontal_color_magic = 0x7f0601b3;

  public static final int down_page1_bg = 0x7f0601b4;

  /**
   * emui_color_gray_1, _10 and _7 take 0x1b9, 0x1ba and 0x1bb: as text, '10' precedes '7' because
   * '1' is below '7'. These are separate from the Cs_magic_gray_* and cs_magic_color_gray_*
   * fields, which have their own values.
   */
  public static final int emui_color_gray_1 = 0x7f0601b9;

  public static final int emui_color_gray_10 = 0x7f0601ba;

  public static final int emui_color_gray_7 = 0x7f0601bb;

  public static final int encounter_problems_bg = 0x7f0601bc;

  public static final int error_color_material_dark = 0x7f0601c0;

  public static final int error_color_material_light = 0x7f0601c1;

  /**
   * The faq_sdk_* entries run unbroken from 0x1c4 to 0x1d5. The list_ names show the comparison at
   * each step: list_divider_color before list_item_*, then hint, selector and title ordered by
   * their first differing letter.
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

  /**
   * fastapp_blue_text_007dff sorts between fastapp_black and fastapp_half_black. The suffix is
   * part of the identifier only; the field's value is the ID 0x1d7.
   */
  public static final int fastapp_blue_text_007dff = 0x7f0601d7;

  public static final int fastapp_half_black = 0x7f0601d8;

  public static final int feedback_actionbar_bg = 0x7f0601d9;

  public static final int feedback_background = 0x7f0601da;

  public static final int feedback_bg_press = 0x7f0601db;

    /**
     * ic_searchview_color_magic at 0x47c follows feedback_bg_press at 0x1db. 0x47c minus 0x1db is
     * 0x2a1, so 673 indexes are passed over at once. The sort order still holds across the jump,
     * since 'i' follows 'f'.
     */
    public static final int ic_searchview_color_magic = 0x7f06047c;
    public static final int ic_searchview_color_magic_dark = 0x7f06047d;
    /**
     * image_view_cover_color_normal at 0x47f skips 0x47e, and light_shadow_color then jumps to
     * 0x4a4.
     */
    public static final int image_view_cover_color_normal = 0x7f06047f;
    public static final int light_shadow_color = 0x7f0604a4;
    public static final int line_view_range = 0x7f0604a8;
    public static final int list_item_selector_color = 0x7f0604a9;
    public static final int live_detect_blue = 0x7f0604aa;
    /**
     * lock_pattern_view_regular_color_magic and _success_color_magic are consecutive (0x4ab,
     * 0x4ac) and are the last entries before another jump.
     */
    public static final int lock_pattern_view_regular_color_magic = 0x7f0604ab;
    public static final int lock_pattern_view_success_color_magic = 0x7f0604ac;

    /**
     * magic_accent at 0x5ec starts the largest family in the table, after a jump of 320 indexes
     * from 0x4ac. Many names in this family have _dark and _translucent siblings, and each of
     * those is a separate ID that the caller picks.
     */
    public static final int magic_accent = 0x7f0605ec;
    public static final int magic_accent_30 = 0x7f0605ed;
    public static final int magic_accent_dark = 0x7f0605ee;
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
     * For magic_activated, the _end entries (0x5fa to 0x5fc) come before the _start entries (0x5fd
     * to 0x5ff) by letter. magic_activated_translucent comes last, at 0x600, because 't' follows
     * 's'.
     */
    public static final int magic_activated = 0x7f0605f8;
    public static final int magic_activated_dark = 0x7f0605f9;
    public static final int magic_activated_end = 0x7f0605fa;
    public static final int magic_activated_end_dark = 0x7f0605fb;
    public static final int magic_activated_end_translucent = 0x7f0605fc;
    public static final int magic_activated_start = 0x7f0605fd;
    public static final int magic_activated_start_dark = 0x7f0605fe;
    public static final int magic_activated_start_translucent = 0x7f0605ff;
    public static final int magic_activated_translucent = 0x7f060600;
    public static final int magic_animationIcon_clickeffic_color = 0x7f060601;
    public static final int magic_animationIcon_clickeffic_color_dark = 0x7f060602;
    public static final int magic_animationIcon_clickeffic_color_translucent = 0x7f060603;
    /**
     * magic_appbar_bg and magic_appbar_bg_blur, with their _dark and _translucent forms (0x604 to
     * 0x609), show the prefix rule nesting: magic_appbar_bg_blur and all its variants come before
     * magic_appbar_bg_dark because 'b' is below 'd'.
     */
    public static final int magic_appbar_bg = 0x7f060604;
    public static final int magic_appbar_bg_blur = 0x7f060605;
    public static final int magic_appbar_bg_blur_dark = 0x7f060606;
    public static final int magic_appbar_bg_blur_translucent = 0x7f060607;
    public static final int magic_appbar_bg_dark = 0x7f060608;
    public static final int magic_appbar_bg_translucent = 0x7f060609;
    public static final int magic_appbar_icon = 0x7f06060a;
    public static final int magic_appbar_icon_dark = 0x7f06060b;
    public static final int magic_appbar_icon_pressed = 0x7f06060c;
    public static final int magic_appbar_icon_pressed_dark = 0x7f06060d;
    public static final int magic_appbar_icon_pressed_translucent = 0x7f06060e;
    public static final int magic_appbar_icon_translucent = 0x7f06060f;
    public static final int magic_appbar_subtitle = 0x7f060610;
    public static final int magic_appbar_subtitle_dark = 0x7f060611;
    public static final int magic_appbar_subtitle_translucent = 0x7f060612;
    public static final int magic_appbar_title = 0x7f060613;
    public static final int magic_appbar_title_dark = 0x7f060614;
    public static final int magic_appbar_title_translucent = 0x7f060615;
    public static final int magic_background = 0x7f060616;
    public static final int magic_background_light = 0x7f060617;
    public static final int magic_badge_red = 0x7f060618;
    public static final int magic_badge_red_dark = 0x7f060619;
    public static final int magic_badge_red_translucent = 0x7f06061a;
    /**
     * The magic_black_color_alpha_* suffixes run in text order: 10, 100, 20, 3, 30, 40, 5, 50, 60,
     * 75. So _3 at 0x61f sits between _20 and _30, and _5 at 0x622 sits between _40 and _50.
     */
    public static final int magic_black = 0x7f06061b;
    public static final int magic_black_color_alpha_10 = 0x7f06061c;
    public static final int magic_black_color_alpha_100 = 0x7f06061d;
    public static final int magic_black_color_alpha_20 = 0x7f06061e;
    public static final int magic_black_color_alpha_3 = 0x7f06061f;
    public static final int magic_black_color_alpha_30 = 0x7f060620;
    public static final int magic_black_color_alpha_40 = 0x7f060621;
    public static final int magic_black_color_alpha_5 = 0x7f060622;
    public static final int magic_black_color_alpha_50 = 0x7f060623;
    public static final int magic_black_color_alpha_60 = 0x7f060624;
    public static final int magic_black_color_alpha_75 = 0x7f060625;
    public static final int magic_blue_dark = 0x7f060626;
    public static final int magic_blue_light = 0x7f060627;
    /**
     * magic_bottombar_icon_off with its bg, overlay, dark and translucent forms (0x628 to 0x632)
     * comes before the _on set (0x633 to 0x637) because 'f' is below 'n'. The _text_off and
     * _text_on sets follow the same pattern.
     */
    public static final int magic_bottombar_icon_off = 0x7f060628;
    public static final int magic_bottombar_icon_off_bg_1 = 0x7f060629;
    public static final int magic_bottombar_icon_off_bg_1_dark = 0x7f06062a;
    public static final int magic_bottombar_icon_off_bg_2 = 0x7f06062b;
    public static final int magic_bottombar_icon_off_bg_2_dark = 0x7f06062c;
    public static final int magic_bottombar_icon_off_dark = 0x7f06062d;
    public static final int magic_bottombar_icon_off_overlay_1 = 0x7f06062e;
    public static final int magic_bottombar_icon_off_overlay_1_dark = 0x7f06062f;
    public static final int magic_bottombar_icon_off_overlay_2 = 0x7f060630;
    public static final int magic_bottombar_icon_off_overlay_2_dark = 0x7f060631;
    public static final int magic_bottombar_icon_off_translucent = 0x7f060632;
    public static final int magic_bottombar_icon_on = 0x7f060633;
    public static final int magic_bottombar_icon_on_dark = 0x7f060634;
    public static final int magic_bottombar_icon_on_overlay = 0x7f060635;
    public static final int magic_bottombar_icon_on_overlay_dark = 0x7f060636;
    public static final int magic_bottombar_icon_on_translucent = 0x7f060637;
    public static final int magic_bottombar_text_off = 0x7f060638;
    public static final int magic_bottombar_text_off_dark = 0x7f060639;
    public static final int magic_bottombar_text_off_translucent = 0x7f06063a;
    public static final int magic_bottombar_text_on = 0x7f06063b;
    public static final int magic_bottombar_text_on_dark = 0x7f06063c;
    public static final int magic_bottombar_text_on_translucent = 0x7f06063d;
    public static final int magic_bright_foreground_dark_disabled = 0x7f06063e;
    public static final int magic_bright_foreground_light = 0x7f06063f;
    public static final int magic_bright_foreground_light_inverse = 0x7f060640;
    public static final int magic_bright_foreground_light_inverse_alpha = 0x7f060641;
    /**
     * magic_button_default_disabled and its _dark and _translucent forms sit between
     * magic_button_default_dark (0x643) and magic_button_default_translucent (0x647), because 'di'
     * follows 'da' and comes before 't'.
     */
    public static final int magic_button_default = 0x7f060642;
    public static final int magic_button_default_dark = 0x7f060643;
    public static final int magic_button_default_disabled = 0x7f060644;
    public static final int magic_button_default_disabled_dark = 0x7f060645;
    public static final int magic_button_default_disabled_translucent = 0x7f060646;
    public static final int magic_button_default_translucent = 0x7f060647;
    public static final int magic_button_text_color = 0x7f060648;
    public static final int magic_button_text_color_inverse = 0x7f060649;
    public static final int magic_button_text_disabled = 0x7f06064a;
    public static final int magic_button_text_disabled_inverse = 0x7f06064b;
    public static final int magic_button_text_emphasize_color = 0x7f06064c;
    public static final int magic_button_text_emphasize_disabled = 0x7f06064d;
    public static final int magic_button_text_pressed_inverse = 0x7f06064e;
    /**
     * magic_card_bg_2 and its variants (0x650 to 0x652) come before magic_card_bg_dark (0x653)
     * because '2' is below 'd'.
     */
    public static final int magic_card_bg = 0x7f06064f;
    public static final int magic_card_bg_2 = 0x7f060650;
    public static final int magic_card_bg_2_dark = 0x7f060651;
    public static final int magic_card_bg_2_translucent = 0x7f060652;
    public static final int magic_card_bg_dark = 0x7f060653;
    public static final int magic_card_bg_translucent = 0x7f060654;
    public static final int magic_center_color = 0x7f060655;
    public static final int magic_center_color_dark = 0x7f060656;
    public static final int magic_center_color_translucent = 0x7f060657;
    public static final int magic_clickeffic_default_color = 0x7f060658;
    public static final int magic_clickeffic_default_color_dark = 0x7f060659;
    public static final int magic_clickeffic_default_color_translucent = 0x7f06065a;
    public static final int magic_clickeffic_hover_color = 0x7f06065b;
    public static final int magic_clickeffic_listcard_color = 0x7f06065c;
    public static final int magic_clickeffic_listcard_color_dark = 0x7f06065d;
    public static final int magic_clickeffic_listcard_color_translucent = 0x7f06065e;
    /**
     * magic_color_1 is 0x65f, but magic_color_1_100 is 0x69c. magic_color_10, magic_color_11 and
     * magic_color_12, with all their variants, sit in between because '0', '1' and '2' have lower
     * codes than '_'.
     */
    public static final int magic_color_1 = 0x7f06065f;
    public static final int magic_color_10 = 0x7f060660;
    public static final int magic_color_10_100 = 0x7f060661;
    public static final int magic_color_10_200 = 0x7f060662;
    public static final int magic_color_10_300 = 0x7f060663;
    public static final int magic_color_10_300_dark = 0x7f060664;
    public static final int magic_color_10_400 = 0x7f060665;
    public static final int magic_color_10_400_dark = 0x7f060666;
    public static final int magic_color_10_400_light = 0x7f060667;
    /**
     * magic_color_10_50 at 0x668 comes after magic_color_10_400_light (0x667) because '5' is above
     * '4'. It comes before magic_color_10_500 (0x669) because '50' is a prefix of '500' and the
     * shorter string sorts first.
     */
    public static final int magic_color_10_50 = 0x7f060668;
    public static final int magic_color_10_500 = 0x7f060669;
    public static final int magic_color_10_500_dark = 0x7f06066a;
    public static final int magic_color_10_500_light = 0x7f06066b;
    public static final int magic_color_10_600 = 0x7f06066c;
    public static final int magic_color_10_600_dark = 0x7f06066d;
    public static final int magic_color_10_700 = 0x7f06066e;
    public static final int magic_color_10_700_dark = 0x7f06066f;
    public static final int magic_color_10_800 = 0x7f060670;
    public static final int magic_color_10_800_dark = 0x7f060671;
    public static final int magic_color_10_800_light = 0x7f060672;
    public static final int magic_color_10_900 = 0x7f060673;
    public static final int magic_color_10_900_dark = 0x7f060674;
    /**
     * magic_color_10_dark (0x675) and _translucent (0x676) follow every numbered shade because
     * letters sort after digits. The _variant_ shades (0x677 to 0x67c) come last because 'v'
     * follows 't'.
     */
    public static final int magic_color_10_dark = 0x7f060675;
    public static final int magic_color_10_translucent = 0x7f060676;
    public static final int magic_color_10_variant_400 = 0x7f060677;
    public static final int magic_color_10_variant_400_dark = 0x7f060678;
    public static final int magic_color_10_variant_600 = 0x7f060679;
    public static final int magic_color_10_variant_600_dark = 0x7f06067a;
    public static final int magic_color_10_variant_700 = 0x7f06067b;
    public static final int magic_color_10_variant_700_dark = 0x7f06067c;
    public static final int magic_color_11 = 0x7f06067d;
    public static final int magic_color_11_100 = 0x7f06067e;
    public static final int magic_color_11_200 = 0x7f06067f;
    public static final int magic_color_11_200_dark = 0x7f060680;
    public static final int magic_color_11_300 = 0x7f060681;
    public static final int magic_color_11_300_light = 0x7f060682;
    public static final int magic_color_11_400 = 0x7f060683;
    public static final int magic_color_11_400_dark = 0x7f060684;
    public static final int magic_color_11_400_light = 0x7f060685;
    public static final int magic_color_11_50 = 0x7f060686;
    public static final int magic_color_11_500 = 0x7f060687;
    public static final int magic_color_11_500_dark = 0x7f060688;
    public static final int magic_color_11_600 = 0x7f060689;
    public static final int magic_color_11_700 = 0x7f06068a;
    public static final int magic_color_11_700_dark = 0x7f06068b;
    public static final int magic_color_11_800 = 0x7f06068c;
    public static final int magic_color_11_900 = 0x7f06068d;
    public static final int magic_color_11_900_dark = 0x7f06068e;
    public static final int magic_color_11_dark = 0x7f06068f;
    public static final int magic_color_11_translucent = 0x7f060690;
    public static final int magic_color_11_variant_100 = 0x7f060691;
    public static final int magic_color_11_variant_100_dark = 0x7f060692;
    public static final int magic_color_11_variant_300 = 0x7f060693;
    public static final int magic_color_11_variant_300_dark = 0x7f060694;
    public static final int magic_color_11_variant_600 = 0x7f060695;
    public static final int magic_color_11_variant_600_dark = 0x7f060696;
    public static final int magic_color_11_variant_700 = 0x7f060697;
    public static final int magic_color_11_variant_700_dark = 0x7f060698;
    /**
     * magic_color_12, _dark and _translucent (0x699 to 0x69b) end the two-digit groups. The next
     * field, magic_color_1_100, returns to group 1.
     */
    public static final int magic_color_12 = 0x7f060699;
    public static final int magic_color_12_dark = 0x7f06069a;
    public static final int magic_color_12_translucent = 0x7f06069b;
    public static final int magic_color_1_100 = 0x7f06069c;
    public static final int magic_color_1_200 = 0x7f06069d;
    public static final int magic_color_1_300 = 0x7f06069e;
    public static final int magic_color_1_300_dark = 0x7f06069f;
    public static final int magic_color_1_400 = 0x7f0606a0;
    public static final int magic_color_1_400_dark = 0x7f0606a1;
    public static final int magic_color_1_400_light = 0x7f0606a2;
    public static final int magic_color_1_50 = 0x7f0606a3;
    public static final int magic_color_1_500 = 0x7f0606a4;
    public static final int magic_color_1_500_dark = 0x7f0606a5;
    public static final int magic_color_1_500_light = 0x7f0606a6;
    /**
     * magic_color_1_50_dark at 0x6a7 follows magic_color_1_500_light (0x6a6): after '1_50' the
     * next characters are '_' and '0', and '0' is lower, so every _500 form comes before _50_dark.
     * The bare _50 (0x6a3) still precedes _500 as the shorter prefix.
     */
    public static final int magic_color_1_50_dark = 0x7f0606a7;
    public static final int magic_color_1_600 = 0x7f0606a8;
    public static final int magic_color_1_600_dark = 0x7f0606a9;
    public static final int magic_color_1_600_light = 0x7f0606aa;
    public static final int magic_color_1_700 = 0x7f0606ab;
    public static final int magic_color_1_700_dark = 0x7f0606ac;
    public static final int magic_color_1_700_light = 0x7f0606ad;
    public static final int magic_color_1_800 = 0x7f0606ae;
    public static final int magic_color_1_800_dark = 0x7f0606af;
    public static final int magic_color_1_800_light = 0x7f0606b0;
    public static final int magic_color_1_900 = 0x7f0606b1;
    public static final int magic_color_1_900_dark = 0x7f0606b2;
    public static final int magic_color_1_dark = 0x7f0606b3;
    public static final int magic_color_1_translucent = 0x7f0606b4;
    public static final int magic_color_1_variant_100 = 0x7f0606b5;
    public static final int magic_color_1_variant_100_dark = 0x7f0606b6;
    public static final int magic_color_1_variant_300 = 0x7f0606b7;
    public static final int magic_color_1_variant_300_dark = 0x7f0606b8;
    public static final int magic_color_1_variant_400 = 0x7f0606b9;
    public static final int magic_color_1_variant_400_dark = 0x7f0606ba;
    public static final int magic_color_1_variant_600 = 0x7f0606bb;
    public static final int magic_color_1_variant_600_dark = 0x7f0606bc;
    /**
     * magic_color_1a at 0x6bd comes after every magic_color_1_* entry because 'a' (0x61) has a
     * higher code than '_' (0x5f), and before magic_color_2 at 0x6be. It is a field of its own,
     * not a shade in group 1.
     */
    public static final int magic_color_1a = 0x7f0606bd;
    public static final int magic_color_2 = 0x7f0606be;
    public static final int magic_color_2_100 = 0x7f0606bf;
    public static final int magic_color_2_200 = 0x7f0606c0;
    public static final int magic_color_2_200_dark = 0x7f0606c1;
    public static final int magic_color_2_300 = 0x7f0606c2;
    public static final int magic_color_2_300_dark = 0x7f0606c3;
    public static final int magic_color_2_300_light = 0x7f0606c4;
    public static final int magic_color_2_400 = 0x7f0606c5;
    public static final int magic_color_2_400_dark = 0x7f0606c6;
    public static final int magic_color_2_400_light = 0x7f0606c7;
    public static final int magic_color_2_50 = 0x7f0606c8;
    public static final int magic_color_2_500 = 0x7f0606c9;
    public static final int magic_color_2_500_dark = 0x7f0606ca;
    public static final int magic_color_2_500_light = 0x7f0606cb;
    public static final int magic_color_2_600 = 0x7f0606cc;
    public static final int magic_color_2_600_dark = 0x7f0606cd;
    public static final int magic_color_2_700 = 0x7f0606ce;
    public static final int magic_color_2_700_dark = 0x7f0606cf;
    public static final int magic_color_2_700_light = 0x7f0606d0;
    public static final int magic_color_2_800 = 0x7f0606d1;
    public static final int magic_color_2_800_dark = 0x7f0606d2;
    public static final int magic_color_2_800_light = 0x7f0606d3;
    public static final int magic_color_2_900 = 0x7f0606d4;
    public static final int magic_color_2_900_dark = 0x7f0606d5;
    public static final int magic_color_2_dark = 0x7f0606d6;
    public static final int magic_color_2_translucent = 0x7f0606d7;
    public static final int magic_color_2_variant_100 = 0x7f0606d8;
    public static final int magic_color_2_variant_100_dark = 0x7f0606d9;
    public static final int magic_color_2_variant_300 = 0x7f0606da;
    public static final int magic_color_2_variant_300_dark = 0x7f0606db;
    public static final int magic_color_2_variant_600 = 0x7f0606dc;
    public static final int magic_color_2_variant_600_dark = 0x7f0606dd;
    public static final int magic_color_2_variant_700 = 0x7f0606de;
    public static final int magic_color_2_variant_700_dark = 0x7f0606df;
    public static final int magic_color_3 = 0x7f0606e0;
    /**
     * magic_color_33_FFB100 sits at 0x6e1, between magic_color_3 and magic_color_3_100, because
     * '3' is below '_'. The uppercase letters belong to the identifier; the field holds an ID like
     * all the others, and the colour comes from the resource.
     */
    public static final int magic_color_33_FFB100 = 0x7f0606e1;
    public static final int magic_color_3_100 = 0x7f0606e2;
    public static final int magic_color_3_100_dark = 0x7f0606e3;
    public static final int magic_color_3_200 = 0x7f0606e4;
    public static final int magic_color_3_200_dark = 0x7f0606e5;
    public static final int magic_color_3_200_light = 0x7f0606e6;
    public static final int magic_color_3_300 = 0x7f0606e7;
    public static final int magic_color_3_300_dark = 0x7f0606e8;
    public static final int magic_color_3_300_light = 0x7f0606e9;
    public static final int magic_color_3_400 = 0x7f0606ea;
    public static final int magic_color_3_400_dark = 0x7f0606eb;
    public static final int magic_color_3_400_light = 0x7f0606ec;
    public static final int magic_color_3_50 = 0x7f0606ed;
    public static final int magic_color_3_500 = 0x7f0606ee;
    public static final int magic_color_3_500_dark = 0x7f0606ef;
    public static final int magic_color_3_600 = 0x7f0606f0;
    public static final int magic_color_3_600_dark = 0x7f0606f1;
    public static final int magic_color_3_700 = 0x7f0606f2;
    public static final int magic_color_3_700_dark = 0x7f0606f3;
    public static final int magic_color_3_700_light = 0x7f0606f4;
    public static final int magic_color_3_800 = 0x7f0606f5;
    public static final int magic_color_3_800_dark = 0x7f0606f6;
    public static final int magic_color_3_800_light = 0x7f0606f7;
    public static final int magic_color_3_900 = 0x7f0606f8;
    public static final int magic_color_3_900_dark = 0x7f0606f9;
    public static final int magic_color_3_dark = 0x7f0606fa;
    public static final int magic_color_3_translucent = 0x7f0606fb;
    public static final int magic_color_3_variant_100 = 0x7f0606fc;
    public static final int magic_color_3_variant_100_dark = 0x7f0606fd;
    public static final int magic_color_3_variant_300 = 0x7f0606fe;
    public static final int magic_color_3_variant_300_dark = 0x7f0606ff;
    public static final int magic_color_3_variant_600 = 0x7f060700;
    public static final int magic_color_3_variant_600_dark = 0x7f060701;
    public static final int magic_color_3_variant_700 = 0x7f060702;
    public static final int magic_color_3_variant_700_dark = 0x7f060703;
    public static final int magic_color_4 = 0x7f060704;
    public static final int magic_color_4_100 = 0x7f060705;
    public static final int magic_color_4_200 = 0x7f060706;
    public static final int magic_color_4_300 = 0x7f060707;
    public static final int magic_color_4_300_light = 0x7f060708;
    public static final int magic_color_4_400 = 0x7f060709;
    public static final int magic_color_4_400_light = 0x7f06070a;
    public static final int magic_color_4_50 = 0x7f06070b;
    public static final int magic_color_4_500 = 0x7f06070c;
    public static final int magic_color_4_500_dark = 0x7f06070d;
    public static final int magic_color_4_500_light = 0x7f06070e;
    public static final int magic_color_4_600 = 0x7f06070f;
    public static final int magic_color_4_600_dark = 0x7f060710;
    public static final int magic_color_4_700 = 0x7f060711;
    public static final int magic_color_4_700_dark = 0x7f060712;
    public static final int magic_color_4_700_light = 0x7f060713;
    public static final int magic_color_4_800 = 0x7f060714;
    public static final int magic_color_4_800_dark = 0x7f060715;
    public static final int magic_color_4_800_light = 0x7f060716;
    public static final int magic_color_4_900 = 0x7f060717;
    public static final int magic_color_4_dark = 0x7f060718;
    public static final int magic_color_4_translucent = 0x7f060719;
    public static final int magic_color_4_variant_100 = 0x7f06071a;
    public static final int magic_color_4_variant_100_dark = 0x7f06071b;
    public static final int magic_color_4_variant_300 = 0x7f06071c;
    public static final int magic_color_4_variant_300_dark = 0x7f06071d;
    /**
     * magic_color_4_variant_500 and its _dark form (0x71e, 0x71f) sit next to the _100, _300 and
     * _600 variants. The variant numbers differ from group to group (group 10 has 400, 600 and
     * 700), so code that builds a field name from a group and shade through reflection must expect
     * NoSuchFieldException.
     */
    public static final int magic_color_4_variant_500 = 0x7f06071e;
    public static final int magic_color_4_variant_500_dark = 0x7f06071f;
    public static final int magic_color_4_variant_600 = 0x7f060720;
    public static final int magic_color_4_variant_600_dark = 0x7f060721;
    public static final int magic_color_5 = 0x7f060722;
    public static final int magic_color_5_100 = 0x7f060723;
    public static final int magic_color_5_200 = 0x7f060724;
    public static final int magic_color_5_300 = 0x7f060725;
    public static final int magic_color_5_400 = 0x7f060726;
    public static final int magic_color_5_400_dark = 0x7f060727;
    public static final int magic_color_5_400_light = 0x7f060728;
    public static final int magic_color_5_50 = 0x7f060729;
    public static final int magic_color_5_500 = 0x7f06072a;
    public static final int magic_color_5_500_dark = 0x7f06072b;
    public static final int magic_color_5_500_light = 0x7f06072c;
    public static final int magic_color_5_600 = 0x7f06072d;
    public static final int magic_color_5_600_dark = 0x7f06072e;
    public static final int magic_color_5_700 = 0x7f06072f;
    public static final int magic_color_5_700_dark = 0x7f060730;
    public static final int magic_color_5_800 = 0x7f060731;
    public static final int magic_color_5_800_dark = 0x7f060732;
    public static final int magic_color_5_800_light = 0x7f060733;
    public static final int magic_color_5_900 = 0x7f060734;
    public static final int magic_color_5_900_dark = 0x7f060735;
    public static final int magic_color_5_dark = 0x7f060736;
    public static final int magic_color_5_translucent = 0x7f060737;
    public static final int magic_color_6 = 0x7f060738;
    public static final int magic_color_6_100 = 0x7f060739;
    public static final int magic_color_6_100_dark = 0x7f06073a;
    public static final int magic_color_6_200 = 0x7f06073b;
    public static final int magic_color_6_200_dark = 0x7f06073c;
    public static final int magic_color_6_300 = 0x7f06073d;
    public static final int magic_color_6_300_dark = 0x7f06073e;
    public static final int magic_color_6_300_light = 0x7f06073f;
    public static final int magic_color_6_400 = 0x7f060740;
    public static final int magic_color_6_400_dark = 0x7f060741;
    public static final int magic_color_6_400_light = 0x7f060742;
    public static final int magic_color_6_50 = 0x7f060743;
    public static final int magic_color_6_500 = 0x7f060744;
    public static final int magic_color_6_500_dark = 0x7f060745;
    public static final int magic_color_6_500_light = 0x7f060746;
    /**
     * magic_color_6_50_dark (0x747) follows magic_color_6_500_light (0x746), by the same rule
     * traced for group 1.
     */
    public static final int magic_color_6_50_dark = 0x7f060747;
    public static final int magic_color_6_600 = 0x7f060748;
    public static final int magic_color_6_600_dark = 0x7f060749;
    public static final int magic_color_6_700 = 0x7f06074a;
    public static final int magic_color_6_700_light = 0x7f06074b;
    public static final int magic_color_6_800 = 0x7f06074c;
    public static final int magic_color_6_800_dark = 0x7f06074d;
    public static final int magic_color_6_900 = 0x7f06074e;
    public static final int magic_color_6_900_dark = 0x7f06074f;
    public static final int magic_color_6_dark = 0x7f060750;
    public static final int magic_color_6_translucent = 0x7f060751;
    public static final int magic_color_6_variant_100 = 0x7f060752;
    public static final int magic_color_6_variant_100_dark = 0x7f060753;
    public static final int magic_color_6_variant_200 = 0x7f060754;
    public static final int magic_color_6_variant_200_dark = 0x7f060755;
    public static final int magic_color_6_variant_300 = 0x7f060756;
    public static final int magic_color_6_variant_300_dark = 0x7f060757;
    /**
     * magic_color_7, _7_100 and _7_100_dark are 0x758 to 0x75a. The next field jumps to
     * 0x7f060a01.
     */
    public static final int magic_color_7 = 0x7f060758;
    public static final int magic_color_7_100 = 0x7f060759;
    public static final int magic_color_7_100_dark = 0x7f06075a;

  /**
   * magic_launchercard_public_color_1_dark is 0x7f060a01, 0x2a7 (679) indexes past 0x75a. In the
   * launchercard entries each name has its _dark form at the next index, for example _color_2 at
   * 0xa02 and _color_2_dark at 0xa03.
   */
  public static final int magic_launchercard_public_color_1_dark = 0x7f060a01;
  public static final int magic_launchercard_public_color_2 = 0x7f060a02;
  public static final int magic_launchercard_public_color_2_dark = 0x7f060a03;
  public static final int magic_launchercard_public_color_3 = 0x7f060a04;
  public static final int magic_launchercard_public_color_3_dark = 0x7f060a05;
  public static final int magic_launchercard_public_color_4 = 0x7f060a06;
  public static final int magic_launchercard_public_color_4_dark = 0x7f060a07;
  public static final int magic_launchercard_public_color_5 = 0x7f060a08;
  public static final int magic_launchercard_public_color_5_dark = 0x7f060a09;
  public static final int magic_launchercard_public_color_6 = 0x7f060a0a;
  public static final int magic_launchercard_public_color_6_dark = 0x7f060a0b;
  public static final int magic_launchercard_public_color_7 = 0x7f060a0c;
  public static final int magic_launchercard_public_color_7_dark = 0x7f060a0d;
  public static final int magic_launchercard_public_color_secondary = 0x7f060a0e;
  public static final int magic_launchercard_public_color_secondary_dark = 0x7f060a0f;
  public static final int magic_launchercard_public_color_text_primary = 0x7f060a10;
  public static final int magic_launchercard_public_color_text_primary_dark = 0x7f060a11;
  public static final int magic_launchercard_public_color_text_secondary = 0x7f060a12;
  public static final int magic_launchercard_public_color_text_secondary_dark = 0x7f060a13;
  public static final int magic_launchercard_public_color_text_tertiary = 0x7f060a14;
  public static final int magic_launchercard_public_color_text_tertiary_dark = 0x7f060a15;
  public static final int magic_launchercard_public_divider_horizontal = 0x7f060a16;
  public static final int magic_launchercard_public_divider_horizontal_dark = 0x7f060a17;
  public static final int magic_launchercard_public_icon_gray10 = 0x7f060a18;
  public static final int magic_launchercard_public_icon_gray10_dark = 0x7f060a19;
  public static final int magic_launchercard_public_icon_gray11 = 0x7f060a1a;
  public static final int magic_launchercard_public_icon_gray11_dark = 0x7f060a1b;
  public static final int magic_launchercard_public_text_primary_inverse = 0x7f060a1c;
  public static final int magic_launchercard_public_text_primary_inverse_dark = 0x7f060a1d;
  public static final int magic_launchercard_public_text_secondary_inverse = 0x7f060a1e;
  public static final int magic_launchercard_public_text_secondary_inverse_dark = 0x7f060a1f;
  public static final int magic_launchercard_public_text_tertiary_inverse = 0x7f060a20;
  public static final int magic_launchercard_public_text_tertiary_inverse_dark = 0x7f060a21;
  public static final int magic_list_dark_default = 0x7f060a22;
  public static final int magic_list_dark_disabled = 0x7f060a23;
  public static final int magic_list_primary_default = 0x7f060a24;
  public static final int magic_list_secondary_text_dark = 0x7f060a25;
  /**
   * magic_list_secondray_text is spelled as shown. It follows magic_list_secondary_text_dark
   * (0xa25) because 'a' is below 'r', and comes before magic_list_separator_* because 'c' is below
   * 'p'.
   */
  public static final int magic_list_secondray_text = 0x7f060a26;
  public static final int magic_list_separator_dark_default = 0x7f060a27;
  public static final int magic_list_separator_default = 0x7f060a28;
  public static final int magic_list_separator_text = 0x7f060a29;
  public static final int magic_list_separator_text_dark = 0x7f060a2a;
  public static final int magic_list_separator_text_translucent = 0x7f060a2b;
  /**
   * magic_listcard_bg (0xa2c) follows every magic_list_ name because 'c' is above '_'.
   */
  public static final int magic_listcard_bg = 0x7f060a2c;
  public static final int magic_listcard_bg_dark = 0x7f060a2d;
  public static final int magic_listcard_bg_translucent = 0x7f060a2e;
  public static final int magic_listitem_text_color = 0x7f060a2f;
  /**
   * magic_mask_* comes in four strengths, each with _dark and _translucent forms: extrathick
   * (0xa30 to 0xa32), regular, thick, and thin (0xa39 to 0xa3b). The order is alphabetical, not by
   * strength, so choosing a strength by position in this list picks the wrong entry.
   */
  public static final int magic_mask_extrathick = 0x7f060a30;
  public static final int magic_mask_extrathick_dark = 0x7f060a31;
  public static final int magic_mask_extrathick_translucent = 0x7f060a32;
  public static final int magic_mask_regular = 0x7f060a33;
  public static final int magic_mask_regular_dark = 0x7f060a34;
  public static final int magic_mask_regular_translucent = 0x7f060a35;
  public static final int magic_mask_thick = 0x7f060a36;
  public static final int magic_mask_thick_dark = 0x7f060a37;
  public static final int magic_mask_thick_translucent = 0x7f060a38;
  public static final int magic_mask_thin = 0x7f060a39;
  public static final int magic_mask_thin_dark = 0x7f060a3a;
  public static final int magic_mask_thin_translucent = 0x7f060a3b;
  /**
   * magic_master_color_0 through _11 sort as text: 0, 1, 10, 11, then 2 to 9. Adding n to 0xa3c
   * therefore does not give colour n: 0xa3c plus 2 is 0xa3e, which is magic_master_color_10, while
   * magic_master_color_2 is 0xa40.
   */
  public static final int magic_master_color_0 = 0x7f060a3c;
  public static final int magic_master_color_1 = 0x7f060a3d;
  public static final int magic_master_color_10 = 0x7f060a3e;
  public static final int magic_master_color_11 = 0x7f060a3f;
  public static final int magic_master_color_2 = 0x7f060a40;
  public static final int magic_master_color_3 = 0x7f060a41;
  public static final int magic_master_color_4 = 0x7f060a42;
  public static final int magic_master_color_5 = 0x7f060a43;
  public static final int magic_master_color_6 = 0x7f060a44;
  public static final int magic_master_color_7 = 0x7f060a45;
  public static final int magic_master_color_8 = 0x7f060a46;
  public static final int magic_master_color_9 = 0x7f060a47;
  public static final int magic_master_color_alert = 0x7f060a48;
  public static final int magic_master_color_incoming_call = 0x7f060a49;
  /**
   * Each magic_master_color_mark_n from 0 to 11 has _alpha_20 and _alpha_70 siblings, but text
   * order interleaves them: mark_1 (0xa4d) is followed by mark_10 and mark_11 with their alpha
   * forms, and mark_1_alpha_20 only appears at 0xa54.
   */
  public static final int magic_master_color_mark_0 = 0x7f060a4a;
  public static final int magic_master_color_mark_0_alpha_20 = 0x7f060a4b;
  public static final int magic_master_color_mark_0_alpha_70 = 0x7f060a4c;
  public static final int magic_master_color_mark_1 = 0x7f060a4d;
  public static final int magic_master_color_mark_10 = 0x7f060a4e;
  public static final int magic_master_color_mark_10_alpha_20 = 0x7f060a4f;
  public static final int magic_master_color_mark_10_alpha_70 = 0x7f060a50;
  public static final int magic_master_color_mark_11 = 0x7f060a51;
  public static final int magic_master_color_mark_11_alpha_20 = 0x7f060a52;
  public static final int magic_master_color_mark_11_alpha_70 = 0x7f060a53;
  public static final int magic_master_color_mark_1_alpha_20 = 0x7f060a54;
  public static final int magic_master_color_mark_1_alpha_70 = 0x7f060a55;
  public static final int magic_master_color_mark_2 = 0x7f060a56;
  public static final int magic_master_color_mark_2_alpha_20 = 0x7f060a57;
  public static final int magic_master_color_mark_2_alpha_70 = 0x7f060a58;
  public static final int magic_master_color_mark_3 = 0x7f060a59;
  public static final int magic_master_color_mark_3_alpha_20 = 0x7f060a5a;
  public static final int magic_master_color_mark_3_alpha_70 = 0x7f060a5b;
  public static final int magic_master_color_mark_4 = 0x7f060a5c;
  public static final int magic_master_color_mark_4_alpha_20 = 0x7f060a5d;
  public static final int magic_master_color_mark_4_alpha_70 = 0x7f060a5e;
  public static final int magic_master_color_mark_5 = 0x7f060a5f;
  public static final int magic_master_color_mark_5_alpha_20 = 0x7f060a60;
  public static final int magic_master_color_mark_5_alpha_70 = 0x7f060a61;
  public static final int magic_master_color_mark_6 = 0x7f060a62;
  public static final int magic_master_color_mark_6_alpha_20 = 0x7f060a63;
  public static final int magic_master_color_mark_6_alpha_70 = 0x7f060a64;
  public static final int magic_master_color_mark_7 = 0x7f060a65;
  public static final int magic_master_color_mark_7_alpha_20 = 0x7f060a66;
  public static final int magic_master_color_mark_7_alpha_70 = 0x7f060a67;
  public static final int magic_master_color_mark_8 = 0x7f060a68;
  public static final int magic_master_color_mark_8_alpha_20 = 0x7f060a69;
  public static final int magic_master_color_mark_8_alpha_70 = 0x7f060a6a;
  public static final int magic_master_color_mark_9 = 0x7f060a6b;
  public static final int magic_master_color_mark_9_alpha_20 = 0x7f060a6c;
  public static final int magic_master_color_mark_9_alpha_70 = 0x7f060a6d;
  public static final int magic_menu_bg = 0x7f060a6e;
  public static final int magic_menu_bg_dark = 0x7f060a6f;
  public static final int magic_menu_separator = 0x7f060a70;
  public static final int magic_menu_separator_dark = 0x7f060a71;
  public static final int magic_message_text_color = 0x7f060a72;
  public static final int magic_navigationbar_bg = 0x7f060a73;
  public static final int magic_navigationbar_bg_blur = 0x7f060a74;
  public static final int magic_navigationbar_bg_blur_dark = 0x7f060a75;
  public static final int magic_navigationbar_bg_blur_translucent = 0x7f060a76;
  public static final int magic_navigationbar_bg_dark = 0x7f060a77;
  public static final int magic_navigationbar_bg_translucent = 0x7f060a78;
  /**
   * The numberpicker entries order normal, select and small by their first differing letters: 'n'
   * before 's', then 'e' before 'm'.
   */
  public static final int magic_numberpicker_normal_textcolor = 0x7f060a79;
  public static final int magic_numberpicker_normal_textcolor_dark = 0x7f060a7a;
  public static final int magic_numberpicker_select_textcolor = 0x7f060a7b;
  public static final int magic_numberpicker_small_textcolor = 0x7f060a7c;
  public static final int magic_numberpicker_small_textcolor_dark = 0x7f060a7d;
  public static final int magic_pageindicator_dot_normal = 0x7f060a7e;
  public static final int magic_placeholder = 0x7f060a7f;
  public static final int magic_placeholder_dark = 0x7f060a80;
  public static final int magic_placeholder_inverse = 0x7f060a81;
  public static final int magic_placeholder_inverse_dark = 0x7f060a82;
  public static final int magic_placeholder_inverse_translucent = 0x7f060a83;
  public static final int magic_placeholder_translucent = 0x7f060a84;
  public static final int magic_popmenu_text_color = 0x7f060a85;
  public static final int magic_primary = 0x7f060a86;
  public static final int magic_primary_dark = 0x7f060a87;
  public static final int magic_primary_inverse = 0x7f060a88;
  public static final int magic_primary_inverse_dark = 0x7f060a89;
  public static final int magic_primary_inverse_translucent = 0x7f060a8a;
  /**
   * magic_primary_text_dark_disabled (0xa8b) sits between magic_primary_inverse_translucent and
   * magic_primary_translucent: 't' is above 'i', and 'text' comes before 'translucent' because 'e'
   * is below 'r'.
   */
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
   * The magic_selector_* block (0xa96 to 0xabc) groups names containing 'selector'. If the
   * resources behind them are state lists, getColorStateList keeps their per-state colours, while
   * getColor returns only the default.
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
   * magic_selector_text_primary_disable_only and _inverse_disable_only each have _dark and
   * _translucent forms, and both sort ahead of _nodisable because 'd' and 'i' come before 'n'.
   * magic_selector_text_primary_translucent (0xab3) ends the primary run.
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
   * magic_support_accent and magic_support_accent_38 are consecutive (0xadb, 0xadc). No _dark or
   * _translucent siblings appear for the magic_support_* names, so the table gives one ID per
   * name, and any per-theme difference must come from how Android resolves that one ID.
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
  /**
   * The four svg_icon entries (0xae6 to 0xae9) cover dark and light, each default and disabled,
   * with dark first by letter.
   */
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
  /**
   * magic_text_inverse_disable has _dark, _light and _translucent siblings at the next three
   * indexes (0xafb to 0xafd), ordered by the first letter of the suffix.
   */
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
  /**
   * magic_toolbar_bg_blur_maskcolor (0xb13) falls between _blur_dark and _blur_translucent because
   * 'm' lies between 'd' and 't'.
   */
  public static final int magic_toolbar_bg = 0x7f060b10;
  public static final int magic_toolbar_bg_blur = 0x7f060b11;
  public static final int magic_toolbar_bg_blur_dark = 0x7f060b12;
  public static final int magic_toolbar_bg_blur_maskcolor = 0x7f060b13;
  public static final int magic_toolbar_bg_blur_translucent = 0x7f060b14;
  public static final int magic_toolbar_bg_dark = 0x7f060b15;
  public static final int magic_toolbar_bg_translucent = 0x7f060b16;
  /**
   * magic_toolbar_icon and magic_toolbar_text each have _actived and _pressed states with _dark
   * and _translucent forms; _actived is spelled as written. In each run the order is base,
   * _actived group, _dark, _pressed group, then _translucent, so the icon run spans 0xb17 to
   * 0xb1f.
   */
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
   * magic_white (0xb2b), magic_white_bg and magic_white_dialog_bg end the magic_ names.
   * magicui_hovered_color comes next because 'u' is above '_'.
   */
  public static final int magic_white = 0x7f060b2b;
  public static final int magic_white_bg = 0x7f060b2c;
  public static final int magic_white_dialog_bg = 0x7f060b2d;
  /**
   * magicui_hovered_color and magicui_hovered_color_2 sit at 0xb2e and 0xb2f, ahead of _dark
   * (0xb30), because '2' is below 'd'. In the same way, _dark_2 and _translucent_2 follow their
   * bases.
   */
  public static final int magicui_hovered_color = 0x7f060b2e;
  public static final int magicui_hovered_color_2 = 0x7f060b2f;
  public static final int magicui_hovered_color_dark = 0x7f060b30;
  public static final int magicui_hovered_color_dark_2 = 0x7f060b31;
  public static final int magicui_hovered_color_translucent = 0x7f060b32;
  public static final int magicui_hovered_color_translucent_2 = 0x7f060b33;
  /**
   * mask_image_view_color follows the magicui names because 's' is above 'g' at the third letter.
   */
  public static final int mask_image_view_color = 0x7f060b34;
  public static final int material_blue_grey_800 = 0x7f060b35;
  public static final int material_blue_grey_900 = 0x7f060b36;
  public static final int material_blue_grey_950 = 0x7f060b37;
  public static final int material_cursor_color = 0x7f060b38;
  public static final int material_deep_teal_200 = 0x7f060b39;
  public static final int material_deep_teal_500 = 0x7f060b3a;
  /**
   * material_grey_100 is 0xb7d, 0x43 (67) past material_deep_teal_500 at 0xb3a.
   */
  public static final int material_grey_100 = 0x7f060b7d;
  public static final int material_grey_300 = 0x7f060b7e;
  /**
   * material_grey_50 (0xb7f) sorts after _300 and before _600, the text-ordering rule once more.
   */
  public static final int material_grey_50 = 0x7f060b7f;
  public static final int material_grey_600 = 0x7f060b80;
  public static final int material_grey_800 = 0x7f060b81;
  public static final int material_grey_850 = 0x7f060b82;
  public static final int material_grey_900 = 0x7f060b83;
  /**
   * material_on_background_disabled at 0xb88 follows material_grey_900 at 0xb83, skipping four
   * indexes. The background, primary and surface groups that follow each list disabled,
   * emphasis_high_type and emphasis_medium in that order.
   */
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
  /**
   * The material_slider_* entries (0xb92 to 0xb97) put active before halo before inactive before
   * thumb, by letter.
   */
  public static final int material_slider_active_tick_marks_color = 0x7f060b92;
  public static final int material_slider_active_track_color = 0x7f060b93;
  public static final int material_slider_halo_color = 0x7f060b94;
  public static final int material_slider_inactive_tick_marks_color = 0x7f060b95;
  public static final int material_slider_inactive_track_color = 0x7f060b96;
  public static final int material_slider_thumb_color = 0x7f060b97;
  /**
   * The material_timepicker_* entries run from 0xb98 to 0xb9c. button_background precedes
   * button_stroke, and clock_text_color precedes clockface because '_' is below 'f'.
   */
  public static final int material_timepicker_button_background = 0x7f060b98;
  public static final int material_timepicker_button_stroke = 0x7f060b99;
  public static final int material_timepicker_clock_text_color = 0x7f060b9a;
  public static final int material_timepicker_clockface = 0x7f060b9b;
  public static final int material_timepicker_modebutton_tint = 0x7f060b9c;
  public static final int mc_trans_white = 0x7f060b9d;
  /**
   * menuitem_default_checkedcolor holds the highest value, 0x7f060b9e. Its entry index 0xb9e is
   * 11×256 + 9×16 + 14 = 2974, well within the 16-bit index range of 0 to 65535.
   */
  public static final int menuitem_default_checkedcolor = 0x7f060b9e;
}
