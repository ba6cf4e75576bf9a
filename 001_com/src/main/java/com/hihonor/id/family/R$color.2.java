package com.hihonor.id.family;

/**
 * Holds Android color resource IDs, not color values. Every field is a static final int set to a
 * literal, so the Java compiler copies the number into each class that reads it. Changing a value
 * here has no effect on classes compiled against the old one until they are rebuilt. Until then
 * they keep asking for the old ID.
 */
public final class R$color {

  /**
   * Each ID packs three fields as 0xPPTTEEEE: package 0x7f, type 0x06 and entry index 0x0348 =
   * 840. All constants in this class share the 0x7f06 prefix, so only the low 16 bits tell them
   * apart. Passing this int where a color is expected (ARGB) would draw alpha 0x7f, about half
   * transparent, over a dark blue. Resolve it through Resources or ContextCompat.getColor first.
   */
  public static final int hwbutton_bg_stroked_color_translucent_disable = 0x7f060348;

  public static final int hwbutton_color_magic_accent_disable = 0x7f060349;

  /**
   * The _dark constant is a separate ID from its base name (0x7f060349 vs 0x7f06034a). Nothing in
   * this class links the two. Code that wants the dark look has to pass this constant itself, not
   * the base one plus an offset.
   */
  public static final int hwbutton_color_magic_accent_disable_dark = 0x7f06034a;

  public static final int hwbutton_color_magic_accent_disable_translucent = 0x7f06034b;

  public static final int hwbutton_default_pressed_color_layer = 0x7f06034c;

  public static final int hwbutton_default_pressed_color_layer_dark = 0x7f06034d;

  /**
   * The _translucent variants follow the same rule. They are independent entries, and being next
   * to the base and _dark IDs here is not a contract.
   */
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
   * The _A and _B suffixes are used as they stand. The two IDs differ by one, but code should name
   * each constant and not step from one to the other.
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

  /**
   * Values are not contiguous. 0x7f06038e is followed by 0x7f060391, so counting entries from a
   * start ID reaches the wrong resource or one that does not exist. Loop over named constants,
   * never over a numeric range.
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

  public static final int hwtoolbar_background = 0x7f060436;

  public static final int hwtoolbar_background_translucent = 0x7f060437;

  public static final int hwtoolbar_menu_clicked_magic = 0x7f060438;

  public static final int hwtoolbar_menu_clicked_magic_translucent = 0x7f060439;

  public static final int hwtoolbar_splitbackground = 0x7f06043a;

  public static final int hwtoolbar_splitbackground_translucent = 0x7f06043b;

  public static final int iap_background = 0x7f06043c;

  public static final int iap_brandcolor = 0x7f06043d;

  public static final int iap_brandcolor_7_f = 0x7f06043e;

  public static final int iap_colorPrimary = 0x7f06043f;

  /**
   * The numeric suffixes sort as text, not as numbers. _10 (0x7f060440) comes before _100
   * (0x7f060441), which comes before _15 (0x7f060442). The ID therefore does not grow with the
   * suffix, and code must not compute a suffix's ID from its number.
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
   * _5 lands at 0x7f060449, after _45 and before _50, because "5" sorts after "45" as text. Code
   * that stores these IDs in an array indexed by the number needs an explicit mapping.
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
   * The white series uses the same text ordering as the black series: _10, _100, _15 … _5 … _95
   * run from 0x7f060457 to 0x7f06046a. A black ID plus a fixed offset is not its white
   * counterpart.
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
   * Here the sequence skips from 0x7f06046a to 0x7f06046c, another place where IDs cannot be
   * derived by adding one.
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

  public static final int ic_layer_01 = 0x7f060479;

  public static final int ic_layer_02 = 0x7f06047a;

  public static final int ic_layer_03 = 0x7f06047b;

  public static final int ic_searchview_color_magic = 0x7f06047c;

  public static final int ic_searchview_color_magic_dark = 0x7f06047d;

  /**
   * The entry index moves from 0x047d to 0x047f, so the ID right before this one is not
   * ic_searchview_color_magic_dark + 1.
   */
  public static final int image_view_cover_color_normal = 0x7f06047f;

  /**
   * A larger jump follows, from entry 0x047f to 0x04a4. IDs near each other in this list can be
   * far apart numerically.
   */
  public static final int light_shadow_color = 0x7f0604a4;

  public static final int line_view_range = 0x7f0604a8;

  public static final int list_item_selector_color = 0x7f0604a9;

  public static final int live_detect_blue = 0x7f0604aa;

  public static final int lock_pattern_view_regular_color_magic = 0x7f0604ab;

  public static final int lock_pattern_view_success_color_magic = 0x7f0604ac;

  /**
   * The magic_accent group starts at entry 0x05ec, far above the previous value 0x04ac. Any range
   * check on IDs must accept values anywhere in the 0x7f06xxxx space, not just between neighbours
   * listed here.
   */
  public static final int magic_accent = 0x7f0605ec;

  /**
   * The _30 suffix is part of the name only. Its ID (0x7f0605ed) comes from this table, not from
   * magic_accent's ID.
   */
  public static final int magic_accent_30 = 0x7f0605ed;

  public static final int magic_accent_dark = 0x7f0605ee;

  public static final int magic_accent_inverse = 0x7f0605ef;

  public static final int magic_accent_inverse_dark = 0x7f0605f0;

  public static final int magic_accent_inverse_light = 0x7f0605f1;

  public static final int magic_accent_inverse_translucent = 0x7f0605f2;

  public static final int magic_accent_light = 0x7f0605f3;

  /**
   * The _pressed group has its own plain, _dark and _translucent IDs (0x7f0605f4 to 0x7f0605f6). A
   * state-dependent lookup has to pick the right one of the three by name.
   */
  public static final int magic_accent_pressed = 0x7f0605f4;

  public static final int magic_accent_pressed_dark = 0x7f0605f5;

  public static final int magic_accent_pressed_translucent = 0x7f0605f6;

  /**
   * This is the highest ID in the class, 0x7f0605f7. It is not a bound on the type, so do not use
   * it as an upper limit when checking whether an int is one of these colors.
   */
  public static final int magic_accent_translucent = 0x7f0605f7;
}
