package com.hihonor.hnid;

/**
 * Holds one int ID per color resource name, to pass to resource lookups in place of the name.
 * Every field is static final with a constant value, so javac copies the number into each class
 * that reads it. A changed value here reaches only callers that are compiled again, and callers
 * that are not keep asking for the old ID. The same property lets these fields serve as case
 * labels in a switch.
 */
public final class R$color {
  /**
   * Every ID here shares the high half 0x7f06 and differs only in the low 16 bits. Treat each
   * value as an opaque key: compare it for equality or pass it on, but never build one by
   * arithmetic. IDs rise in the same order as the names, so adding or removing a color can shift
   * the numbers of every name that sorts after it when the table is regenerated. When a reference
   * must survive a rebuild, keep the name, not the int.
   */
  public static final int hwbutton_gradient_start_color=0x7f06035a;
  /**
   * The A and B colors are distinct IDs one apart. Nothing in this class ties them together beyond
   * the shared prefix and the sort order of the final letter.
   */
  public static final int hwbutton_light_color_A=0x7f06035b;
  public static final int hwbutton_light_color_B=0x7f06035c;
  public static final int hwbutton_selector_color_default_magic=0x7f06035d;
  /**
   * Many colors come as a plain name plus a _dark and sometimes a _translucent sibling. Each
   * sibling is its own ID, so choosing a variant means naming it. No offset leads from a plain ID
   * to its dark one across groups: here it is 0x7f06035d to 0x7f06035e, but for magic_accent it is
   * 0x7f0605ec to 0x7f0605ee, because magic_accent_30 sorts in between.
   */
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
  public static final int hwbutton_selector_text_normal_magic;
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
   * The numbering jumps from 0x7f06038e to 0x7f060391 here, so consecutive fields do not always
   * hold consecutive IDs. A loop that steps from one field's value to another's would pass through
   * values that no field in this class holds.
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
  /**
   * The selector and text entries for this widget sit together only through their shared prefix.
   * Each must be looked up by its own field, and a selector ID and the plain color it might
   * resolve to are unrelated numbers.
   */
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
  public static final int iap_background=0x7f06043c;
  public static final int iap_brandcolor=0x7f06043d;
  public static final int iap_brandcolor_7_f=0x7f06043e;
  public static final int iap_colorPrimary=0x7f06043f;
  /**
   * Names are ordered as strings, not as numbers, and the IDs rise in that order. In this run _10
   * is 0x7f060440, _100 is 0x7f060441, and _5 is 0x7f060449, which comes after _45 at 0x7f060448.
   * A shade's ID cannot be worked out from its percentage or its position in a numeric list.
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
  public static final int iap_common_default_bg_color=0x7f060454;
  public static final int iap_common_pad_offset_bg_color=0x7f060455;
  public static final int iap_common_transparent=0x7f060456;
  /**
   * The white run follows the same string order as the black run above: _10, _100, _15 and so on,
   * with _5 after _45. The two runs are not a fixed distance apart, so a white ID cannot be
   * derived from the matching black one.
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
  /**
   * Another gap: iap_common_white_95 ends at 0x7f06046a, and the next field starts at 0x7f06046c.
   */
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
   * These three layers hold adjacent IDs only because their names sort next to each other.
   * Renaming one, or adding a name that sorts between them, can separate them, so code should not
   * step from _01 to _03 by adding one.
   */
  public static final int ic_layer_01=0x7f060479;
  public static final int ic_layer_02=0x7f06047a;
  public static final int ic_layer_03=0x7f06047b;
  public static final int ic_searchview_color_magic=0x7f06047c;
  public static final int ic_searchview_color_magic_dark=0x7f06047d;
  /**
   * Larger jumps follow in this stretch: 0x7f06047f to 0x7f0604a4, and later 0x7f0604ac to
   * 0x7f0605ec. The fields therefore cover the ID range unevenly, and the count of fields says
   * nothing about the span of values.
   */
  public static final int image_view_cover_color_normal=0x7f06047f;
  public static final int light_shadow_color=0x7f0604a4;
  public static final int line_view_range=0x7f0604a8;
  public static final int list_item_selector_color=0x7f0604a9;
  public static final int live_detect_blue;
  public static final int lock_pattern_view_regular_color_magic=0x7f0604ab;
  public static final int lock_pattern_view_success_color_magic=0x7f0604ac;
  /**
   * The magic_ entries form the largest prefix group here, with pressed, dark, light, inverse and
   * translucent variants of the same base. Within it the order is again by string, so
   * magic_accent_30 sits between magic_accent and magic_accent_dark rather than at the end of the
   * group.
   */
  public static final int magic_accent=0x7f0605ec;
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
  public static final int magic_activated_end=0x7f0605fa;
  public static final int magic_activated_end_dark=0x7f0605fb;
  public static final int magic_activated_end_translucent=0x7f0605fc;
  public static final int magic_activated_start=0x7f0605fd;
  public static final int magic_activated_start_dark=0x7f0605fe;
  public static final int magic_activated_start_translucent=0x7f0605ff;
  public static final int magic_activated_translucent=0x7f060600;
  public static final int magic_animationIcon_clickeffic_color=0x7f060601;
  public static final int magic_animationIcon_clickeffic_color_dark=0x7f060602;
  public static final int magic_animationIcon_clickeffic_color_translucent=0x7f060603;
  public static final int magic_appbar_bg;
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
}
