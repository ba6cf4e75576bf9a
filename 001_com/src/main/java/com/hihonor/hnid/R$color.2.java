package com.hihonor.hnid;

/**
 * Each constant is the integer ID that Android resource lookups such as getColor or
 * ContextCompat.getColor take to find a color entry in the packaged resource table. The numbers
 * must match that table exactly. Changing one makes every lookup through it resolve to a different
 * color or fail with Resources.NotFoundException.
 */
public final class R$color {
    /**
     * IDs follow the standard Android layout 0xPPTTEEEE: an 8-bit package ID, an 8-bit type ID and
     * a 16-bit entry index. Here 0x7f0601eb splits into package 0x7f, type 0x06 and entry 0x01eb
     * (491). Every constant in this class shares the 0x7f06 prefix, so only the low 16 bits tell
     * two colors apart.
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
    /**
     * Names appear in plain character-code order, with '_' before lowercase letters and uppercase
     * before lowercase, and IDs rise along that same order. foreground_material_light (0x218)
     * therefore sorts after foreground_material_dark (0x217).
     */
    public static final int foreground_material_dark=0x7f060217;
    public static final int foreground_material_light=0x7f060218;
    public static final int frame_color=0x7f060219;
    /**
     * The IDs are not consecutive: frame_color is 0x219 and game_sdk_CS_joint_blue is 0x21c. No ID
     * may be computed from another by adding an offset. Always refer to a color by its own
     * constant.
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
    /**
     * Each tier (copper, drill, gold, platinum, silver) has separate _start and _end IDs. A
     * gradient that uses them needs both, and swapping the two constants reverses its direction.
     */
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
    public static final int game_sdk_magicui_hovered_color=0x7f060282;
    public static final int game_sdk_magicui_hovered_color_2=0x7f060283;
    public static final int game_sdk_red_error_info_color=0x7f060284;
    public static final int game_sdk_textColorPrimary=0x7f060285;
    public static final int game_sdk_textColorSecondary=0x7f060286;
    /**
     * game_sdk_text_Color_Primary (0x287) and game_sdk_textColorPrimary (0x285) are distinct
     * entries with separate IDs, even though the names differ only in underscores and case.
     * Swapping one for the other changes which color is resolved.
     */
    public static final int game_sdk_text_Color_Primary=0x7f060287;
    public static final int game_sdk_transparent=0x7f060288;
    /**
     * The entry index jumps from 0x288 to 0x297 here. Nothing in this class is assigned the
     * indices between them.
     */
    public static final int highlighted_text_material_dark=0x7f060297;
    public static final int highlighted_text_material_light=0x7f060298;
    public static final int hnblurbasepattern_divider_color=0x7f06029c;
    /**
     * Colors with _dark and _translucent suffixes are independent entries, not computed from the
     * base color. Code that switches themes has to pick the matching constant itself, since
     * reading the base ID never returns a variant.
     */
    public static final int hnblurbasepattern_divider_color_dark=0x7f06029d;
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
    public static final int hnbutton_text_normal_magic;
    public static final int hnbutton_text_normal_magic_dark=0x7f0602ac;
    public static final int hnbutton_text_normal_magic_translucent=0x7f0602ad;
    public static final int hncheckbox_tick_inner_color=0x7f0602ae;
    public static final int hnid_bottom_navigation_bg_color=0x7f0602af;
    public static final int hnid_bottom_navigation_magic10_bg_color=0x7f0602b0;
    public static final int hnid_check_theme_color;
    public static final int hnid_check_theme_dark_color;
    public static final int hnid_check_theme_honor_color;
    public static final int hnid_check_theme_magic_color=0x7f0602b4;
    public static final int hnid_check_theme_nova_color;
    public static final int hnid_color_background_aways_black;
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
    public static final int hnswitch_thumb_outline=0x7f0602ef;
    public static final int hnswitch_thumb_outline_dark=0x7f0602f0;
    public static final int hnswitch_thumb_outline_translucent=0x7f0602f1;
    public static final int honor_wallet_loan_wealth_life_cover_bg=0x7f0602f8;
    public static final int honor_wallet_loan_web_bg_color=0x7f0602f9;
    public static final int hovered_color_emphasize=0x7f0602fa;
    public static final int hovered_color_emphasize_dark=0x7f0602fb;
    public static final int htjc_bg_blue=0x7f0602fc;
    public static final int htjc_bg_green=0x7f0602fd;
    public static final int htjc_black=0x7f0602fe;
    public static final int htjc_blue=0x7f0602ff;
    public static final int htjc_green=0x7f060300;
    public static final int htjc_live_bg=0x7f060301;
    public static final int htjc_main_bg;
    public static final int htjc_orange=0x7f060303;
    public static final int htjc_progress_color=0x7f060304;
    public static final int htjc_red=0x7f060305;
    public static final int htjc_round_color=0x7f060306;
    public static final int htjc_title_bg=0x7f060307;
    public static final int htjc_transparent=0x7f060308;
    public static final int htjc_txt_black=0x7f060309;
    public static final int htjc_txt_blue=0x7f06030a;
    public static final int htjc_white=0x7f06030b;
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
     * The index jumps again, from 0x32d to 0x338. Entries in a family such as
     * hwbottomnavigationview_* are still contiguous among themselves, but that is not guaranteed
     * across families.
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
     * Constants with the same suffix across families, for example _disable in hnbutton_* and
     * hwbutton_*, have different IDs. 0x2a2 and 0x356 are not interchangeable, even where the
     * names line up.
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
}
