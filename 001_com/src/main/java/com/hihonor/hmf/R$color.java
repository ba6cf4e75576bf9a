package com.hihonor.hmf;

/**
 * Color resource IDs.
 */
public final class R$color {

    /**
     * Each value is an Android resource ID in the 0xPPTTEEEE layout: package byte, type byte, then
     * a 16-bit entry index. For example, 0x7f060329 splits into package 0x7f (the app's own
     * package), type 0x06 (shared by every field in this class) and entry 0x0329, which is 809.
     */
    public static final int hnbutton_functional_blue_disable = 0x7f0602a2;

    public static final int hnbutton_functional_blue_translucent_disable = 0x7f0602a3;
    /***
     * hnbutton text
     */
    public static final int hnbutton_text_color = 0x7f0602a4;

    public static final int hnbutton_text_disabled = 0x7f0602a5;

    public static final int hnbutton_text_emphasize_color = 0x7f0602a6;

    public static final int hnbutton_text_emphasize_disabled = 0x7f0602a7;
    /***
     * hnbutton text magic
     */
    public static final int hnbutton_text_emphasize_magic = 0x7f0602a8;

    public static final int hnbutton_text_emphasize_magic_dark = 0x7f0602a9;

    public static final int hnbutton_text_emphasize_magic_translucent = 0x7f0602aa;

    public static final int hnbutton_text_normal_magic = 0x7f0602ab;

    public static final int hnbutton_text_normal_magic_dark = 0x7f0602ac;

    public static final int hnbutton_text_normal_magic_translucent = 0x7f0602ad;
    /***
     * hncheckbox
     */
    public static final int hncheckbox_tick_inner_color = 0x7f0602ae;
    /***
     * hnidcolor
     */
    public static final int hnid_bottom_navigation_bg_color = 0x7f0602af;

    public static final int hnid_bottom_navigation_magic10_bg_color = 0x7f0602b0;

    public static final int hnid_check_theme_color = 0x7f0602b1;

    public static final int hnid_check_theme_dark_color = 0x7f0602b2;

    public static final int hnid_check_theme_honor_color = 0x7f0602b3;

    public static final int hnid_check_theme_magic_color = 0x7f0602b4;

    public static final int hnid_check_theme_nova_color = 0x7f0602b5;

    /**
     * The field name is spelled exactly as written ("aways"). References from Java and from
     * resource files must use the same spelling, or they will not compile or resolve.
     */
    public static final int hnid_color_background_aways_black = 0x7f0602b6;

    public static final int hnid_color_realname_new_verified = 0x7f0602b7;

    public static final int hnid_color_realname_new_verified_dark = 0x7f0602b8;

    public static final int hnid_color_realname_realname_toptext_bg = 0x7f0602b9;

    public static final int hnid_functional_red = 0x7f0602ba;
    /***
     * hnradiobutton
     */
    public static final int hnradiobutton_color_bg_dark = 0x7f0602bb;
    public static final int hnradiobutton_color_fg = 0x7f0602bc;

    public static final int hnradiobutton_color_fg_dark = 0x7f0602bd;

    public static final int hnradiobutton_stroke_color = 0x7f0602be;

    public static final int hnradiobutton_stroke_color_tv = 0x7f0602bf;
    /***
     * hnscrollbarview
     */
    public static final int hnscrollbarview_pressed_thumb = 0x7f0602c0;

    public static final int hnscrollbarview_pressed_thumb_dark = 0x7f0602c1;

    public static final int hnscrollbarview_pressed_thumb_translucent = 0x7f0602c2;

    public static final int hnscrollbarview_selector_magic_color_pressed_thumb = 0x7f0602c3;

    public static final int hnscrollbarview_selector_magic_color_pressed_thumb_dark = 0x7f0602c4;

    public static final int hnscrollbarview_selector_magic_color_pressed_thumb_translucent = 0x7f0602c5;

    public static final int hnscrollbarview_thumb_background = 0x7f0602c6;
    /***
     * hnseekbar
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

    public static final int hnseekbar_shadow_left_end_color = 0x7f0602d4;

    public static final int hnseekbar_shadow_left_start_color = 0x7f0602d5;

    public static final int hnseekbar_shadow_right_end_color = 0x7f0602d6;

    public static final int hnseekbar_shadow_right_start_color = 0x7f0602d7;

    public static final int hnseekbar_step_text_dark = 0x7f0602d8;

    public static final int hnseekbar_tip_text_dark = 0x7f0602d9;
    /***
     * hnswitch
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
     * The entry index jumps from 0x02f1 to 0x02fa here. IDs in this class are not consecutive, so
     * never derive one field's ID by adding an offset to another's.
     */
    public static final int hovered_color_emphasize = 0x7f0602fa;

    public static final int hovered_color_emphasize_dark = 0x7f0602fb;

    /**
     * Another jump, from 0x02fb to 0x030c. Any lookup that assumes a dense range of entry indices
     * between two fields will land on IDs not listed in this class.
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

    public static final int hwadvancednumberpicker_selector_color_foreground = 0x7f060329;
    /***
     * hwalphaindexerlistview
     */
    public static final int hwalphaindexerlistview_popup_bg_color = 0x7f06032a;

    public static final int hwalphaindexerlistview_popup_bg_color_dark = 0x7f06032b;

    public static final int hwalphaindexerlistview_popup_bg_color_translucent = 0x7f06032c;

    public static final int hwalphaindexerlistview_popup_text_color_translucent = 0x7f06032d;
    /***
     * hwbottomnavigationview
     */
    public static final int hwbottomnavigationview_bg = 0x7f060338;

    /**
     * Entry 0x0339 follows the unlisted-gap entry 0x0338 just above. The gap before 0x0338 (from
     * 0x032d) is one more reason not to iterate IDs numerically.
     */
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
    /***
     * hwbutton
     */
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
     * The trailing capital letters are part of the names. Resource names are case-sensitive, so _A
     * and _B are distinct fields with distinct IDs.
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
    /***
     * hwcardlinearlayout
     */
    public static final int hwcard_footer_bg_color = 0x7f060371;

    public static final int hwcardlinearlayout_bg_dark = 0x7f060372;
    /***
     * hwcheckbox
     */
    public static final int hwcheckbox_accent_off_dark_magic = 0x7f060373;

    public static final int hwcheckbox_accent_off_disable_dark_magic = 0x7f060374;

    public static final int hwcheckbox_accent_on_dark_magic = 0x7f060375;

    public static final int hwcheckbox_inner_checked_mark = 0x7f060376;

    public static final int hwcheckbox_inner_disable_dark = 0x7f060377;

    public static final int hwcheckbox_inner_normal_dark = 0x7f060378;

    public static final int hwcheckbox_off_mask = 0x7f060379;
    /***
     * hwclickeffic
     */
    public static final int hwclickeffic_default_color_magic = 0x7f06037a;

    public static final int hwclickeffic_default_color_magic_dark = 0x7f06037b;
    /***
     * hwdatepicker
     */
    public static final int hwdatepicker_middle_color = 0x7f06037c;

    public static final int hwdatepicker_non_middle_color = 0x7f06037d;
    /***
     * hwdivider
     */
    public static final int hwdivider_horizontal_color_dark_magic = 0x7f06037e;

    public static final int hwdivider_horizontal_color_magic = 0x7f06037f;
    /***
     * hwdotspageindicator
     */
    public static final int hwdotspageindicator_magic_gray_2 = 0x7f060380;

    public static final int hwdotspageindicator_magic_gray_3 = 0x7f060381;
    public static final int hwdotspageindicator_magic_primary = 0x7f060382;


    /**
     * This field and the hwedit / hwedittext entries below it sit under no heading comment. Their
     * IDs still continue the same ascending run from 0x0383 to 0x038e.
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
    /***
     * hwimagebutton
     */
    public static final int hwimagebutton_bg_pressed_color_layer = 0x7f060398;

    /**
     * Many fields come in a base, _dark and _translucent set whose IDs differ only in the low
     * bits. Picking the wrong member of a set still compiles and resolves, so a mix-up shows only
     * on screen.
     */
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

    /***
     * hwlistpattern
     */
    public static final int hwlistpattern_selector_swipe_bg = 0x7f0603a4;

    public static final int hwlistpattern_swipe_bg = 0x7f0603a5;
    /***
     * hwprogressbar
     */
    public static final int hwprogressbar_background_color = 0x7f0603a6;

    public static final int hwprogressbar_background_color_dark = 0x7f0603a7;

    public static final int hwprogressbar_first_progress_color = 0x7f0603a8;

    public static final int hwprogressbar_first_progress_color_dark = 0x7f0603a9;

    public static final int hwprogressbar_indeterminate_color = 0x7f0603aa;

    public static final int hwprogressbar_indeterminate_color_dark = 0x7f0603ab;

    public static final int hwprogressbar_secondary_progress_color = 0x7f0603ac;

    public static final int hwprogressbar_secondary_progress_color_dark = 0x7f0603ad;
    /***
     * hwpushcolor
     */
    public static final int hwpush_60_black_color = 0x7f0603b7;

    public static final int hwpush_bgcolor_gray = 0x7f0603b8;

    public static final int hwpush_black_color = 0x7f0603b9;

    public static final int hwpush_text_color_history_url = 0x7f0603ba;

    public static final int hwpush_text_color_snapshot_title = 0x7f0603bb;
    /***
     * hwradiobutton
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
    /***
     * hwscrollbarview
     */
    public static final int hwscrollbarview_thumb = 0x7f0603c5;

    public static final int hwscrollbarview_thumb_dark = 0x7f0603c6;

    public static final int hwscrollbarview_thumb_translucent = 0x7f0603c7;

    public static final int hwscrollbarview_track = 0x7f0603c8;
    /***
     * hwsearchview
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
    /***
     * hwseekbar
     */
    public static final int hwseekbar_scale_color = 0x7f0603dd;

    public static final int hwseekbar_secondary_magic_color = 0x7f0603de;

    public static final int hwseekbar_selector_tips_text_color = 0x7f0603df;

    public static final int hwseekbar_step_text = 0x7f0603e0;

    public static final int hwseekbar_tip_text = 0x7f0603e1;
    /***
     * hwspinner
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
    /***
     * hwsubtab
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
}
