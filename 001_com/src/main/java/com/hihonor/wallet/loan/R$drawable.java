package com.hihonor.wallet.loan;

// Drawable resource identifier constants.
public final class R$drawable {
    /**
     * Every field is a static final int set from a constant, so javac copies the value into each
     * class that reads it. Changing a value here without rebuilding those classes leaves them
     * holding the old id. The ids are meant to be passed to the platform resource APIs, not used
     * as numbers in their own right.
     */
    public static final int hnid_personal_info = 0x7f0802f0;
    public static final int hnid_pressed_fingerprint = 0x7f0802f1;
    public static final int hnid_qrlogin = 0x7f0802f2;
    public static final int hnid_quick_register_name_bg = 0x7f0802f3;
    public static final int hnid_real_name_ic_arrow_down = 0x7f0802f4;
    public static final int hnid_real_name_ic_arrow_up = 0x7f0802f5;
    public static final int hnid_real_name_ic_has_verify_img = 0x7f0802f6;
    public static final int hnid_realname_close = 0x7f0802f7;
    public static final int hnid_realname_head_background = 0x7f0802f8;
    public static final int hnid_realname_right_white = 0x7f0802f9;
    public static final int hnid_red_dot = 0x7f0802fa;
    public static final int hnid_red_gray = 0x7f0802fb;
    public static final int hnid_risk_recheck_emergency_contact_list_bg = 0x7f0802fc;
    public static final int hnid_scan_line = 0x7f0802fd;
    public static final int hnid_settings = 0x7f0802fe;
    public static final int hnid_share_facebook = 0x7f0802ff;
    public static final int hnid_share_more = 0x7f080300;
    public static final int hnid_share_pengyouquan = 0x7f080301;
    public static final int hnid_share_twitter = 0x7f080302;
    public static final int hnid_share_weixin = 0x7f080303;
    public static final int hnid_shipping_address_delete_icon_selector = 0x7f080304;
    public static final int hnid_shipping_address_detail_label_add_selector = 0x7f080305;
    public static final int hnid_shipping_address_label_selector = 0x7f080306;
    public static final int hnid_shipping_address_self_label_edit_img_selector = 0x7f080307;
    public static final int hnid_shipping_address_self_label_name_selector = 0x7f080308;
    public static final int hnid_start_up_guide_icon = 0x7f080309;
    public static final int hnid_subscription = 0x7f08030a;
    public static final int hnid_textview_internet_gray = 0x7f08030b;
    public static final int hnid_textview_message_gray = 0x7f08030c;
    public static final int hnid_textview_phone_gray = 0x7f08030d;
    public static final int hnid_third_account_ic_facebook = 0x7f08030e;
    public static final int hnid_third_account_ic_facebook_40x40 = 0x7f08030f;
    public static final int hnid_third_account_ic_facebook_gay = 0x7f080310;
    public static final int hnid_third_account_ic_facebook_gay_40x40 = 0x7f080311;
    public static final int hnid_third_account_ic_google = 0x7f080312;
    public static final int hnid_third_account_ic_google_40x40 = 0x7f080313;
    public static final int hnid_third_account_ic_google_gay = 0x7f080314;
    public static final int hnid_third_account_ic_google_gay_40x40 = 0x7f080315;
    public static final int hnid_third_account_ic_honor_gay_40x40 = 0x7f080316;
    public static final int hnid_third_account_ic_hw = 0x7f080317;
    public static final int hnid_third_account_ic_hw_40x40 = 0x7f080318;
    public static final int hnid_third_account_ic_qq = 0x7f080319;
    public static final int hnid_third_account_ic_qq_40x40 = 0x7f08031a;
    public static final int hnid_third_account_ic_qq_gay = 0x7f08031b;
    public static final int hnid_third_account_ic_qq_gay_40x40 = 0x7f08031c;
    public static final int hnid_third_account_ic_twitter = 0x7f08031d;
    public static final int hnid_third_account_ic_twitter_40x40 = 0x7f08031e;
    public static final int hnid_third_account_ic_twitter_gay = 0x7f08031f;
    public static final int hnid_third_account_ic_twitter_gay_40x40 = 0x7f080320;
    public static final int hnid_third_account_ic_wechat = 0x7f080321;
    public static final int hnid_third_account_ic_wechat_40x40 = 0x7f080322;
    public static final int hnid_third_account_ic_wechat_gay = 0x7f080323;
    public static final int hnid_third_account_ic_wechat_gay_40x40 = 0x7f080324;
    public static final int hnid_third_account_ic_weibo = 0x7f080325;
    public static final int hnid_third_account_ic_weibo_40x40 = 0x7f080326;
    public static final int hnid_third_account_ic_weibo_gay = 0x7f080327;
    public static final int hnid_third_account_ic_weibo_gay_40x40 = 0x7f080328;
    public static final int hnid_third_login_icon_divider = 0x7f080329;
    public static final int hnid_toast_bg = 0x7f08032a;
    public static final int hnid_toolbar_black_details_close = 0x7f08032b;
    public static final int hnid_toolbar_black_details_share = 0x7f08032c;
    public static final int hnid_toolbar_details_share = 0x7f08032d;
    public static final int hnradiobutton_animation_bg = 0x7f08032e;
    public static final int hnradiobutton_immersive_animation_bg = 0x7f08032f;
    public static final int hnradiobutton_tick_checked_bg = 0x7f080330;
    public static final int hnradiobutton_tick_checked_dark_bg = 0x7f080331;
    public static final int hnradiobutton_tick_checked_disable_bg = 0x7f080332;
    public static final int hnradiobutton_tick_checked_disable_dark_bg = 0x7f080333;
    public static final int hnradiobutton_tick_checked_disable_translucent_bg = 0x7f080334;
    public static final int hnradiobutton_tick_checked_translucent_bg = 0x7f080335;
    public static final int hnradiobutton_tick_off2on = 0x7f080336;
    public static final int hnradiobutton_tick_off2on_dark = 0x7f080337;
    public static final int hnradiobutton_tick_off2on_translucent = 0x7f080338;
    public static final int hnradiobutton_tick_on2off = 0x7f080339;
    public static final int hnradiobutton_tick_on2off_dark = 0x7f08033a;
    public static final int hnradiobutton_tick_on2off_translucent = 0x7f08033b;
    public static final int hnradiobutton_tick_selector_magic = 0x7f08033c;
    public static final int hnradiobutton_tick_selector_magic_dark = 0x7f08033d;
    public static final int hnradiobutton_tick_selector_magic_translucent = 0x7f08033e;
    public static final int hnradiobutton_tick_unchecked_bg = 0x7f08033f;
    public static final int hnradiogroup_bg = 0x7f080340;
    public static final int hnradiogroup_immersive_bg = 0x7f080341;
    public static final int hnscrollbarview_thumb_normal = 0x7f080342;
    public static final int hnseekbar_bg_dense_magic = 0x7f080343;
    public static final int hnseekbar_bg_double_magic = 0x7f080344;
    public static final int hnseekbar_bg_magic_dark = 0x7f080345;
    public static final int hnseekbar_bg_magic_dark_dense = 0x7f080346;
    public static final int hnseekbar_bg_magic_dark_minuteness = 0x7f080347;
    public static final int hnseekbar_bg_minuteness_magic = 0x7f080348;
    public static final int hnseekbar_circle_active_magic = 0x7f080349;
    public static final int hnseekbar_circle_active_magic_dark = 0x7f08034a;
    public static final int hnseekbar_circle_magic_dark = 0x7f08034b;
    public static final int hnseekbar_primary_dense_magic = 0x7f08034c;
    public static final int hnseekbar_primary_double_magic = 0x7f08034d;
    public static final int hnseekbar_primary_magic_dark = 0x7f08034e;
    public static final int hnseekbar_primary_magic_dark_dense = 0x7f08034f;
    public static final int hnseekbar_primary_magic_dark_minuteness = 0x7f080350;
    public static final int hnseekbar_primary_minuteness_magic = 0x7f080351;
    public static final int hnseekbar_secondary_dense_magic = 0x7f080352;
    public static final int hnseekbar_secondary_magic_dark = 0x7f080353;
    public static final int hnseekbar_secondary_magic_dark_dense = 0x7f080354;
    public static final int hnseekbar_secondary_magic_dark_minuteness = 0x7f080355;
    public static final int hnseekbar_secondary_minuteness_magic = 0x7f080356;
    public static final int hnseekbar_selector_thumb_dense_magic = 0x7f080357;
    public static final int hnseekbar_selector_thumb_magic_dark = 0x7f080358;
    public static final int hnseekbar_selector_thumb_magic_dark_dense = 0x7f080359;
    public static final int hnseekbar_selector_thumb_magic_dark_minuteness = 0x7f08035a;
    public static final int hnseekbar_selector_thumb_minuteness_magic = 0x7f08035b;
    public static final int hnseekbar_shadow_left_dense_magic = 0x7f08035c;
    public static final int hnseekbar_shadow_left_double_magic = 0x7f08035d;
    public static final int hnseekbar_shadow_left_magic = 0x7f08035e;
    public static final int hnseekbar_shadow_left_minuteness_magic = 0x7f08035f;
    public static final int hnseekbar_shadow_right_dense_magic = 0x7f080360;
    public static final int hnseekbar_shadow_right_double_magic = 0x7f080361;
    public static final int hnseekbar_shadow_right_magic = 0x7f080362;
    public static final int hnseekbar_shadow_right_minuteness_magic = 0x7f080363;
    public static final int hnseekbar_thumb_defult_disabled_magic = 0x7f080364;
    public static final int hnseekbar_thumb_defult_disabled_magic_dark = 0x7f080365;
    public static final int hnseekbar_thumb_defult_disabled_magic_dark_dense = 0x7f080366;
    public static final int hnseekbar_thumb_defult_disabled_magic_dark_minuteness = 0x7f080367;
    public static final int hnseekbar_thumb_dense_disabled_magic = 0x7f080368;
    public static final int hnseekbar_thumb_dense_magic = 0x7f080369;
    public static final int hnseekbar_thumb_magic_dark = 0x7f08036a;
    public static final int hnseekbar_thumb_magic_dark_dense = 0x7f08036b;
    public static final int hnseekbar_thumb_magic_dark_minuteness = 0x7f08036c;
    public static final int hnseekbar_thumb_minuteness_disabled_magic = 0x7f08036d;
    public static final int hnseekbar_thumb_minuteness_magic = 0x7f08036e;
    public static final int hnseekbar_track_enable_dense_magic = 0x7f08036f;
    public static final int hnseekbar_track_enable_double_magic = 0x7f080370;
    public static final int hnseekbar_track_enable_magic_dark = 0x7f080371;
    public static final int hnseekbar_track_enable_magic_dark_dense = 0x7f080372;
    public static final int hnseekbar_track_enable_magic_dark_minuteness = 0x7f080373;
    public static final int hnseekbar_track_enable_minuteness_magic = 0x7f080374;
    /**
     * The entry index jumps from 0x0374 to 0x037a here, so these ids are not a contiguous run.
     * Never compute one drawable's id by adding an offset to another's. Always refer to the named
     * field.
     */
    public static final int home_country_change_guide_image = 0x7f08037a;
    public static final int honor_hncheckbox_magic_ignore_v21 = 0x7f08037b;
    public static final int honor_hwcheckbox_on_normal = 0x7f08037c;
    public static final int honor_loan_beta_label_corner_bg = 0x7f08037d;
    public static final int honor_loan_coupon_label = 0x7f08037e;
    public static final int honor_loan_entry_bg = 0x7f08037f;
    public static final int honor_loan_face_verifying_border = 0x7f080380;
    public static final int honor_loan_icon_back = 0x7f080381;
    public static final int honor_loan_net_error = 0x7f080382;
    public static final int honor_loan_not_support = 0x7f080383;
    public static final int honor_loan_red_dot = 0x7f080384;
    public static final int honor_loan_title_bar_icon_click_bg = 0x7f080385;
    public static final int honor_wallet_app_icon = 0x7f080386;
    public static final int honor_wallet_bg_shape_dialog_radius_16 = 0x7f080387;
    public static final int honor_wallet_bg_white_radius12 = 0x7f080388;
    public static final int honor_wallet_button_large_pressed_bg = 0x7f080389;
    public static final int honor_wallet_button_pressed_bg = 0x7f08038a;
    public static final int honor_wallet_card_default_border_icon = 0x7f08038b;
    public static final int honor_wallet_high_light_bg = 0x7f08038c;
    public static final int honor_wallet_hwappbarpattern_back_nine = 0x7f08038d;
    public static final int honor_wallet_hwappbarpattern_close_nine = 0x7f08038e;
    public static final int honor_wallet_loan_wealth_life_cover_bg = 0x7f08038f;
    public static final int honor_wallet_toast_bg = 0x7f080390;
    public static final int honor_white_header = 0x7f080391;
    public static final int hos_bg_network_tips_notice = 0x7f080392;
    public static final int hos_down_bottom_shape = 0x7f080393;
    public static final int hos_down_page1_close_drab = 0x7f080394;
    public static final int hos_down_page1_close_effect = 0x7f080395;
    public static final int hos_down_page1_close_pressed = 0x7f080396;
    public static final int hos_down_page1_next12_drab = 0x7f080397;
    public static final int hos_down_page1_shape = 0x7f080398;
    public static final int hos_down_page1_title2_effect = 0x7f080399;
    public static final int hos_down_page1_title2_pressed = 0x7f08039a;
    public static final int hos_down_page2_shape = 0x7f08039b;
    public static final int hos_down_page3_appicon_error = 0x7f08039c;
    public static final int hos_down_recall_icon_shape = 0x7f08039d;
    public static final int hos_ic_empty_data_hos = 0x7f08039e;
    public static final int hos_ic_right_grey_hos = 0x7f08039f;
    public static final int hos_ic_tips_hos = 0x7f0803a0;
    public static final int hos_ic_wlan = 0x7f0803a1;
    public static final int hos_selector_bg_network_tips_notice = 0x7f0803a2;
    public static final int hot = 0x7f0803a3;
    public static final int htjc_anim_garrador_flickering = 0x7f0803a4;
    /**
     * The entry index skips 0x03a5 between this field and the one above, even though both names
     * share the htjc_anim_garrador_ prefix. Two names that look like a pair are not guaranteed
     * to hold adjacent ids.
     */
    public static final int htjc_anim_garrador_succeed = 0x7f0803a6;
    public static final int htjc_bagpic = 0x7f0803a8;
    public static final int htjc_blink_close = 0x7f0803a9;
    public static final int htjc_btn_again = 0x7f0803aa;
    public static final int htjc_btn_again_hover = 0x7f0803ab;
    public static final int htjc_btn_again_selector = 0x7f0803ac;
    public static final int htjc_btn_return = 0x7f0803ad;
    public static final int htjc_btn_return_hover = 0x7f0803ae;
    public static final int htjc_btn_return_selector = 0x7f0803af;
    public static final int htjc_btn_start = 0x7f0803b0;
    public static final int htjc_btn_start_selecter = 0x7f0803b1;
    public static final int htjc_dark = 0x7f0803b2;
    public static final int htjc_down = 0x7f0803b3;
    public static final int htjc_fail = 0x7f0803b4;
    public static final int htjc_fail_face = 0x7f0803b5;
    public static final int htjc_hazy_blue = 0x7f0803b6;
    public static final int htjc_hazy_face = 0x7f0803b7;
    public static final int htjc_ic_launcher = 0x7f0803b8;
    public static final int htjc_img = 0x7f0803b9;
    public static final int htjc_img_count_1 = 0x7f0803ba;
    public static final int htjc_img_count_2 = 0x7f0803bb;
    public static final int htjc_img_count_3 = 0x7f0803bc;
    public static final int htjc_img_dialog_bg = 0x7f0803bd;
    public static final int htjc_img_dialog_bg_1 = 0x7f0803be;
    public static final int htjc_img_error_bg = 0x7f0803bf;
    public static final int htjc_img_error_bg_1 = 0x7f0803c0;
    public static final int htjc_img_info_bg = 0x7f0803c1;
    public static final int htjc_img_info_bg_1 = 0x7f0803c2;
    public static final int htjc_img_look_bg = 0x7f0803c3;
    public static final int htjc_img_look_bg_1 = 0x7f0803c4;
    public static final int htjc_img_succeed_0 = 0x7f0803c5;
    public static final int htjc_img_succeed_1 = 0x7f0803c6;
    public static final int htjc_img_succeed_2 = 0x7f0803c7;
    public static final int htjc_img_succeed_3 = 0x7f0803c8;
    public static final int htjc_img_succeed_4 = 0x7f0803c9;
    public static final int htjc_img_succeed_5 = 0x7f0803ca;
    public static final int htjc_img_succeed_bg = 0x7f0803cb;
    public static final int htjc_img_succeed_bg_1 = 0x7f0803cc;
    public static final int htjc_img_success = 0x7f0803cd;
    public static final int htjc_img_titleinfo_bg = 0x7f0803ce;
    public static final int htjc_img_wait = 0x7f0803cf;
    public static final int htjc_img_waitingbg = 0x7f0803d0;
    public static final int htjc_img_waitingbg1 = 0x7f0803d1;
    public static final int htjc_left = 0x7f0803d2;
    public static final int htjc_line2 = 0x7f0803d3;
    public static final int htjc_live_rocket = 0x7f0803d4;
    public static final int htjc_main_dcim = 0x7f0803d5;
    public static final int htjc_main_dcim_hover = 0x7f0803d6;
    public static final int htjc_main_dcim_selector = 0x7f0803d7;
    public static final int htjc_main_face = 0x7f0803d8;
    public static final int htjc_main_face_frame = 0x7f0803d9;
    public static final int htjc_main_glasses = 0x7f0803da;
    public static final int htjc_main_start = 0x7f0803db;
    public static final int htjc_main_start_bak = 0x7f0803dc;
    public static final int htjc_main_start_hover = 0x7f0803dd;
    public static final int htjc_main_start_hover_bak = 0x7f0803de;
    public static final int htjc_main_start_selector = 0x7f0803df;
    public static final int htjc_main_sun = 0x7f0803e0;
    public static final int htjc_miaodaianimblink = 0x7f0803e1;
    public static final int htjc_miaodaianimgaze = 0x7f0803e2;
    public static final int htjc_miaodaianimleft = 0x7f0803e3;
    public static final int htjc_miaodaianimnod = 0x7f0803e4;
    public static final int htjc_miaodaianimopenmouth = 0x7f0803e5;
    public static final int htjc_miaodaianimright = 0x7f0803e6;
    public static final int htjc_miaodaianimshake = 0x7f0803e7;
    public static final int htjc_music_list_edit_checkbox_normal = 0x7f0803e8;
    public static final int htjc_music_list_edit_checkbox_pressed = 0x7f0803e9;
    public static final int htjc_normal = 0x7f0803ea;
    public static final int htjc_openmouth_open = 0x7f0803eb;
    public static final int htjc_progress1 = 0x7f0803ec;
    public static final int htjc_progress2 = 0x7f0803ed;
    public static final int htjc_progress_horizontal = 0x7f0803ee;
    public static final int htjc_remind_bg = 0x7f0803ef;
    public static final int htjc_remind_bg_bak = 0x7f0803f0;
    public static final int htjc_right = 0x7f0803f1;
    public static final int htjc_slog = 0x7f0803f2;
    public static final int htjc_success = 0x7f0803f3;
    public static final int htjc_success_frame = 0x7f0803f4;
    public static final int htjc_title_return = 0x7f0803f5;
    public static final int htjc_up = 0x7f0803f6;
    public static final int hw_screen_background_gray = 0x7f0803f7;
    public static final int hwalphaindexerlistview_bg_label = 0x7f0803f8;
    /**
     * The entry index jumps from 0x03f8 to 0x0405 here, the largest gap in this class. Any loop or
     * range check written over these ids would include values that no field in this class names.
     */
    public static final int hwbottomnavigationview_divider = 0x7f080405;
    public static final int hwbottomnavigationview_divider_dark = 0x7f080406;
    /**
     * The entry index jumps again, from 0x0406 to 0x040f. From here to the end of the class, each
     * variant of a button drawable has its own id with no arithmetic link to its base. Examples of
     * variants are _dark, _translucent, _disable_drawable and _pressed_layer. Code that picks a
     * variant must name the field directly rather than offset from the base id.
     */
    public static final int hwbutton_default_large_magic = 0x7f08040f;
    public static final int hwbutton_default_large_magic_dark = 0x7f080410;
    public static final int hwbutton_default_large_magic_disable_drawable = 0x7f080411;
    public static final int hwbutton_default_large_magic_disable_drawable_dark = 0x7f080412;
    public static final int hwbutton_default_large_magic_disable_drawable_translucent = 0x7f080413;
    public static final int hwbutton_default_large_magic_drawable = 0x7f080414;
    public static final int hwbutton_default_large_magic_drawable_dark = 0x7f080415;
    public static final int hwbutton_default_large_magic_drawable_translucent = 0x7f080416;
    public static final int hwbutton_default_large_magic_pressed_layer = 0x7f080417;
    public static final int hwbutton_default_large_magic_pressed_layer_dark = 0x7f080418;
    public static final int hwbutton_default_large_magic_pressed_layer_translucent = 0x7f080419;
    public static final int hwbutton_default_large_magic_translucent = 0x7f08041a;
    public static final int hwbutton_default_magic = 0x7f08041b;
    public static final int hwbutton_default_magic_blur_dark = 0x7f08041c;
    public static final int hwbutton_default_magic_blur_light = 0x7f08041d;
    public static final int hwbutton_default_magic_dark = 0x7f08041e;
    public static final int hwbutton_default_magic_disable_drawable = 0x7f08041f;
    public static final int hwbutton_default_magic_disable_drawable_dark = 0x7f080420;
    public static final int hwbutton_default_magic_disable_drawable_translucent = 0x7f080421;
    public static final int hwbutton_default_magic_drawable = 0x7f080422;
    public static final int hwbutton_default_magic_drawable_blur = 0x7f080423;
    public static final int hwbutton_default_magic_drawable_blur_dark = 0x7f080424;
    public static final int hwbutton_default_magic_drawable_dark = 0x7f080425;
    public static final int hwbutton_default_magic_drawable_pressed_blur = 0x7f080426;
    public static final int hwbutton_default_magic_drawable_pressed_blur_dark = 0x7f080427;
    public static final int hwbutton_default_magic_drawable_translucent = 0x7f080428;
    public static final int hwbutton_default_magic_pressed_layer = 0x7f080429;
    public static final int hwbutton_default_magic_pressed_layer_dark = 0x7f08042a;
    public static final int hwbutton_default_magic_pressed_layer_translucent = 0x7f08042b;
    public static final int hwbutton_default_magic_translucent = 0x7f08042c;
    /**
     * The small button ids run from 0x042d to 0x0438 in the same suffix order as the default block
     * above, 0x041b to 0x042c. The default block holds eighteen names, including six _blur
     * entries. The small block holds twelve with no _blur entries. So the two blocks cannot be
     * mapped onto each other by position.
     */
    public static final int hwbutton_default_small_magic = 0x7f08042d;
    public static final int hwbutton_default_small_magic_dark = 0x7f08042e;
    public static final int hwbutton_default_small_magic_disable_drawable = 0x7f08042f;
    public static final int hwbutton_default_small_magic_disable_drawable_dark = 0x7f080430;
    public static final int hwbutton_default_small_magic_disable_drawable_translucent = 0x7f080431;
    public static final int hwbutton_default_small_magic_drawable = 0x7f080432;
    public static final int hwbutton_default_small_magic_drawable_dark = 0x7f080433;
    public static final int hwbutton_default_small_magic_drawable_translucent = 0x7f080434;
    public static final int hwbutton_default_small_magic_pressed_layer = 0x7f080435;
    public static final int hwbutton_default_small_magic_pressed_layer_dark = 0x7f080436;
    public static final int hwbutton_default_small_magic_pressed_layer_translucent = 0x7f080437;
    public static final int hwbutton_default_small_magic_translucent = 0x7f080438;
    /**
     * The emphasize large ids run from 0x0439 to 0x0444 and mirror the default large run, 0x040f
     * to 0x041a, suffix for suffix. The matching pairs differ by 0x2a. That difference holds only
     * for the ids shown here and only for these two twelve-entry runs. It is not a rule that
     * lookups may depend on.
     */
    public static final int hwbutton_emphasize_large_magic = 0x7f080439;
    public static final int hwbutton_emphasize_large_magic_dark = 0x7f08043a;
    public static final int hwbutton_emphasize_large_magic_disable_drawable = 0x7f08043b;
    public static final int hwbutton_emphasize_large_magic_disable_drawable_dark = 0x7f08043c;
    public static final int hwbutton_emphasize_large_magic_disable_drawable_translucent = 0x7f08043d;
    public static final int hwbutton_emphasize_large_magic_drawable = 0x7f08043e;
    public static final int hwbutton_emphasize_large_magic_drawable_dark = 0x7f08043f;
    public static final int hwbutton_emphasize_large_magic_drawable_translucent = 0x7f080440;
    public static final int hwbutton_emphasize_large_magic_pressed_layer = 0x7f080441;
    public static final int hwbutton_emphasize_large_magic_pressed_layer_dark = 0x7f080442;
    public static final int hwbutton_emphasize_large_magic_pressed_layer_translucent = 0x7f080443;
    public static final int hwbutton_emphasize_large_magic_translucent = 0x7f080444;
    /**
     * These two ids, 0x0445 and 0x0446, are the highest in this class. The class holds no
     * emphasize entry beyond _dark.
     */
    public static final int hwbutton_emphasize_magic = 0x7f080445;
    public static final int hwbutton_emphasize_magic_dark = 0x7f080446;
}
