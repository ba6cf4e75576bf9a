package com.hihonor.wallet.loan;

/**
 * R.
 *
 */
public final class R$color {
    /**
     * Each field is an int identifier that names a color resource, not an ARGB color. Resolve it
     * through Android's Resources, for example getColor or getColorStateList, before drawing. If
     * the raw field is passed where a color int is expected, the identifier's bits are painted as
     * if they were a color.
     */
    public static final int hwbutton_bg_stroked_color_translucent = 0x7f060347;

    /**
     * A _disable entry has its own identifier, separate from its base name. A caller that wants
     * the disabled look must refer to this field explicitly, because looking up the base
     * identifier never returns this resource.
     */
    public static final int hwbutton_bg_stroked_color_translucent_disable = 0x7f060348;

    public static final int hwbutton_color_magic_accent_disable = 0x7f060349;

    /**
     * The _dark and non-dark entries are distinct identifiers. Switching between them happens
     * where the field is referenced, since resolving one identifier never yields the other by
     * name.
     */
    public static final int hwbutton_color_magic_accent_disable_dark = 0x7f06034a;

    /**
     * The _translucent entries are distinct identifiers too, so each of the three looks is picked
     * by referring to a different field.
     */
    public static final int hwbutton_color_magic_accent_disable_translucent = 0x7f06034b;

    public static final int hwbutton_default_pressed_color_layer = 0x7f06034c;

    public static final int hwbutton_default_pressed_color_layer_dark = 0x7f06034d;

    public static final int hwbutton_default_pressed_color_layer_translucent = 0x7f06034e;

    /**
     * The emphasize button pressed color.
     */
    public static final int hwbutton_emphasize_pressed_color_layer = 0x7f06034f;

    /**
     * Each pressed-color layer comes in three separate identifiers, for the base, _dark and
     * _translucent looks. A caller that handles all three must reference each one.
     */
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
     * Footer bg color.
     */
    public static final int hwcard_footer_bg_color = 0x7f060371;

    /**
     * The Card Layout Bgcolor.
     */
    public static final int hwcardlinearlayout_bg_dark = 0x7f060372;

    /**
     * Every value in this class is static, final and set by a constant expression. That makes each
     * field a Java compile-time constant, which other classes copy into their own bytecode. A
     * changed value therefore only reaches the classes that are recompiled against it.
     */
    public static final int hwcheckbox_accent_off_dark_magic = 0x7f060373;

    public static final int hwcheckbox_accent_off_disable_dark_magic = 0x7f060374;

    public static final int hwcheckbox_accent_on_dark_magic = 0x7f060375;

    /**
     * Because these are constant variables, they can serve as case labels in a switch. That works
     * only while every value in the class stays distinct, which holds for all entries here.
     */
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

    public static final int hwedittext_color_cursor_dark = 0x7f060388;

    public static final int hwedittext_color_error = 0x7f060389;

    public static final int hwedittext_color_error_dark = 0x7f06038a;

    /**
     * The hint color for dark mode.
     */
    public static final int hwedittext_color_hint_dark = 0x7f06038b;

    /**
     * Field order follows the names alphabetically, and the values rise in that same order. Code
     * should not rely on this ordering to reach one color from another.
     */
    public static final int hwedittext_selector_text_color = 0x7f06038c;

    public static final int hwedittext_selector_text_color_dark = 0x7f06038d;

    public static final int hwedittext_selector_text_color_hint = 0x7f06038e;

    /**
     * The values are not contiguous: hwedittext_selector_text_color_hint is 0x7f06038e, and the
     * next field is 0x7f060391. An identifier cannot be built by adding an offset to a
     * neighbouring field.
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
     * Numeric suffixes sort as text, not as numbers. So iap_common_black_10 is 0x7f060440,
     * iap_common_black_100 is 0x7f060441, and iap_common_black_15 is 0x7f060442. Pick each shade
     * by its field name, never by stepping through values.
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
     * iap_common_black_5 is 0x7f060449, after iap_common_black_45, for the same text-sorting
     * reason. Any loop over the shades by value would visit them out of numeric order.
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
     * The white series follows the same text ordering: iap_common_white_100 (0x7f060458) sits
     * between iap_common_white_10 and iap_common_white_15.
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

    /**
     * iap_common_white_5 (0x7f060460) comes after iap_common_white_45, matching the black series.
     */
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
     * The values skip again here, from 0x7f06046a to 0x7f06046c. Consecutive fields do not always
     * differ by one.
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

    public static final int ic_layer_01 = 0x7f060479;

    public static final int ic_layer_02 = 0x7f06047a;

    public static final int ic_layer_03 = 0x7f06047b;

    public static final int ic_searchview_color_magic = 0x7f06047c;

    public static final int ic_searchview_color_magic_dark = 0x7f06047d;

    /**
     * The values jump here from 0x7f06047d to 0x7f06047f, so fields are not spaced evenly.
     */
    public static final int image_view_cover_color_normal = 0x7f06047f;

    /**
     * The values jump here from 0x7f06047f to 0x7f0604a4, then to 0x7f0604a8 on the next field.
     * Spacing between neighbours varies throughout the class.
     */
    public static final int light_shadow_color = 0x7f0604a4;

    public static final int line_view_range = 0x7f0604a8;

    public static final int list_item_selector_color = 0x7f0604a9;

    public static final int live_detect_blue = 0x7f0604aa;

    public static final int lock_pattern_view_regular_color_magic = 0x7f0604ab;

    public static final int lock_pattern_view_success_color_magic = 0x7f0604ac;

    /**
     * The value jumps from 0x7f0604ac to 0x7f0605ec at this field. Any range check over these
     * identifiers has to list the fields it means, not assume one unbroken block.
     */
    public static final int magic_accent = 0x7f0605ec;

    public static final int magic_accent_30 = 0x7f0605ed;

    public static final int magic_accent_dark = 0x7f0605ee;

    public static final int magic_accent_inverse = 0x7f0605ef;

    public static final int magic_accent_inverse_dark = 0x7f0605f0;

    public static final int magic_accent_inverse_light = 0x7f0605f1;

    public static final int magic_accent_inverse_translucent = 0x7f0605f2;

    public static final int magic_accent_light = 0x7f0605f3;

    /**
     * A pressed entry is a separate identifier from magic_accent. Showing the pressed color takes
     * an explicit reference to this field.
     */
    public static final int magic_accent_pressed = 0x7f0605f4;

    /**
     * This field shares the rules of the rest of the class. Its value is inlined into callers at
     * compile time, it is unique among the fields, and it must be resolved through Resources
     * before use as a color.
     */
    public static final int magic_accent_pressed_dark = 0x7f0605f5;
}
