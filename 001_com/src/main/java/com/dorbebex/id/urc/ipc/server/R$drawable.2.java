package com.dorbebex.id.urc.ipc.server;

// Drawable resource IDs.
public final class R$drawable {
        /**
         * Each value packs three fields: the top byte is the package, the next byte is the
         * resource type, and the low 16 bits are the entry index. For example, 0x7f08031b splits
         * into package 0x7f, type 0x08 and entry 0x031b (795). Every constant in this class shares
         * the 0x7f08 prefix, so only the entry index tells two drawables apart.
         */
        public static final int hnid_third_account_ic_qq_gay = 0x7f08031b;

        /**
         * This ID is exactly one above the plain icon's, but that follows only from how the names
         * sort. Callers must not derive the 40x40 variant by adding 1, because any drawable whose
         * name sorts between the two would shift the later value.
         */
        public static final int hnid_third_account_ic_qq_gay_40x40 = 0x7f08031c;

        /**
         * These fields are static final ints set from constant expressions, so Java copies the
         * literal into every class that reads them when that class is compiled. Changing a value
         * here has no effect on already-compiled callers until they are rebuilt.
         */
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

        /**
         * Every value in this class has a top byte of 0x7f, which is below 0x80. As a result, each
         * constant is a positive int, and none of them equals 0, the value Android reserves to
         * mean "no resource". Callers that test an ID against 0 or sign-check it can rely on that
         * for these constants.
         */
        public static final int hnradiobutton_animation_bg = 0x7f08032e;

        public static final int hnradiobutton_immersive_animation_bg = 0x7f08032f;

        public static final int hnradiobutton_tick_checked_bg = 0x7f080330;

        public static final int hnradiobutton_tick_checked_dark_bg = 0x7f080331;

        public static final int hnradiobutton_tick_checked_disable_bg = 0x7f080332;

        public static final int hnradiobutton_tick_checked_disable_dark_bg = 0x7f080333;

        public static final int hnradiobutton_tick_checked_disable_translucent_bg = 0x7f080334;

        public static final int hnradiobutton_tick_checked_translucent_bg = 0x7f080335;

        /**
         * Across this class the IDs rise in the same order as the names compared byte by byte. '2'
         * (0x32) sorts before '_' (0x5f), which sorts before lowercase letters. That is why the
         * off2on names come before the selector_magic names, and why hw_screen_background_gray
         * comes before hwalphaindexerlistview_bg_label.
         */
        public static final int hnradiobutton_tick_off2on = 0x7f080336;

        public static final int hnradiobutton_tick_off2on_dark = 0x7f080337;

        public static final int hnradiobutton_tick_off2on_translucent = 0x7f080338;

        public static final int hnradiobutton_tick_on2off = 0x7f080339;

        public static final int hnradiobutton_tick_on2off_dark = 0x7f08033a;

        public static final int hnradiobutton_tick_on2off_translucent = 0x7f08033b;

        /**
         * The selector constants are IDs of their own, separate from the tick_off2on and
         * tick_on2off constants that sort just above them. Holding one of these IDs gives no
         * numeric route to the others.
         */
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

        /**
         * Within the hnseekbar family, the dark, dense, double and minuteness variants are spread
         * across the sort order rather than grouped per variant. For example,
         * hnseekbar_circle_active_magic_dark (0x7f08034a) sits between
         * hnseekbar_circle_active_magic and hnseekbar_circle_magic_dark.
         */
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

        /**
         * "defult" is part of the field name as declared and must be matched exactly wherever the
         * constant is referenced by name.
         */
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
         * The value jumps from 0x7f080374 to 0x7f08037a, skipping five entry indices (0x375
         * through 0x379). Code must not assume consecutive drawables have consecutive IDs or
         * iterate over a numeric range of them.
         */
        public static final int home_country_change_guide_image = 0x7f08037a;

        public static final int honor_hncheckbox_magic_ignore_v21 = 0x7f08037b;

        public static final int honor_hwcheckbox_on_normal = 0x7f08037c;

        /**
         * This is a jump of 21, from 0x7f08037c to 0x7f080391, leaving 0x37d through 0x390 (20
         * indices) unused by any name in this class.
         */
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

        /**
         * This is the largest jump here: from 0x7f0803a2 to 0x7f0803f7, with 0x3a3 through 0x3f6
         * (84 indices) skipped. An ID falling in that range is not one of these constants.
         */
        public static final int hw_screen_background_gray = 0x7f0803f7;

        public static final int hwalphaindexerlistview_bg_label = 0x7f0803f8;

        /**
         * This skips from 0x7f0803f8 to 0x7f080405, leaving 12 indices (0x3f9 through 0x404).
         */
        public static final int hwbottomnavigationview_divider = 0x7f080405;

        public static final int hwbottomnavigationview_divider_dark = 0x7f080406;

        /**
         * This skips from 0x7f080406 to 0x7f08040f, leaving 8 indices (0x407 through 0x40e).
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

        /**
         * The "magic" names without a size word sort after the large ones and before the small
         * ones. This gives hwbutton_default_magic 0x7f08041b, between the large group ending at
         * 0x7f08041a and the small group starting at 0x7f08042d.
         */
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

        public static final int hwbutton_emphasize_magic = 0x7f080445;

        public static final int hwbutton_emphasize_magic_dark = 0x7f080446;

        public static final int hwbutton_emphasize_magic_disable_drawable = 0x7f080447;

        public static final int hwbutton_emphasize_magic_disable_drawable_dark = 0x7f080448;

        public static final int hwbutton_emphasize_magic_disable_drawable_translucent = 0x7f080449;

        public static final int hwbutton_emphasize_magic_drawable = 0x7f08044a;

        public static final int hwbutton_emphasize_magic_drawable_dark = 0x7f08044b;

        public static final int hwbutton_emphasize_magic_drawable_translucent = 0x7f08044c;

        public static final int hwbutton_emphasize_magic_pressed_layer = 0x7f08044d;

        public static final int hwbutton_emphasize_magic_pressed_layer_dark = 0x7f08044e;

        public static final int hwbutton_emphasize_magic_pressed_layer_translucent = 0x7f08044f;

        public static final int hwbutton_emphasize_magic_translucent = 0x7f080450;

        public static final int hwbutton_emphasize_small_magic = 0x7f080451;

        public static final int hwbutton_emphasize_small_magic_dark = 0x7f080452;

        public static final int hwbutton_emphasize_small_magic_disable_drawable = 0x7f080453;

        public static final int hwbutton_emphasize_small_magic_disable_drawable_dark = 0x7f080454;

        public static final int hwbutton_emphasize_small_magic_disable_drawable_translucent = 0x7f080455;

        public static final int hwbutton_emphasize_small_magic_drawable = 0x7f080456;

        public static final int hwbutton_emphasize_small_magic_drawable_dark = 0x7f080457;

        public static final int hwbutton_emphasize_small_magic_drawable_translucent = 0x7f080458;

        public static final int hwbutton_emphasize_small_magic_pressed_layer = 0x7f080459;

        public static final int hwbutton_emphasize_small_magic_pressed_layer_dark = 0x7f08045a;

        public static final int hwbutton_emphasize_small_magic_pressed_layer_translucent = 0x7f08045b;

        public static final int hwbutton_emphasize_small_magic_translucent = 0x7f08045c;

        public static final int hwbutton_selector_borderless_corner_magic = 0x7f08045d;

        public static final int hwbutton_selector_borderless_magic = 0x7f08045e;

        public static final int hwbutton_selector_borderless_magic_dark = 0x7f08045f;

        public static final int hwbutton_text_btn_cornor_pressed = 0x7f080460;

        public static final int hwbutton_text_btn_default = 0x7f080461;

        public static final int hwbutton_text_btn_pressed = 0x7f080462;

        public static final int hwbutton_text_btn_pressed_dark = 0x7f080463;

        public static final int hwbutton_transparentmagic = 0x7f080464;

        public static final int hwcardlinearlayout_card = 0x7f080465;

        public static final int hwcardlinearlayout_card_dialog = 0x7f080466;

        public static final int hwcardview_header_action_info = 0x7f080467;

        public static final int hwcardview_header_action_more = 0x7f080468;

        public static final int hwcardview_header_action_notepad = 0x7f080469;

        public static final int hwcardview_ic_public_arrow_down = 0x7f08046a;

        public static final int hwcardview_ic_public_arrow_up = 0x7f08046b;

        public static final int hwcardview_list_focused_magic = 0x7f08046c;

        public static final int hwcardview_selector_button = 0x7f08046d;

        public static final int hwcardview_selector_list_background_disabled_magic = 0x7f08046e;

        public static final int hwcardview_selector_list_background_longpress_magic = 0x7f08046f;

        public static final int hwcardview_selector_list_background_magic = 0x7f080470;

        public static final int hwcardview_selector_list_background_pressed_magic = 0x7f080471;

        public static final int hwcardview_selector_list_background_transition_magic = 0x7f080472;

        /**
         * In the hwcheckbox family, the off2on names sort ahead of the off_ names because '2' is
         * lower than '_'. As a result, the animated and static variants of the same state are not
         * adjacent in ID order.
         */
        public static final int hwcheckbox_off2on_large = 0x7f080473;

        public static final int hwcheckbox_off2on_large_dark = 0x7f080474;

        public static final int hwcheckbox_off2on_normal = 0x7f080475;

        public static final int hwcheckbox_off2on_normal_dark = 0x7f080476;

        public static final int hwcheckbox_off2on_small = 0x7f080477;

        public static final int hwcheckbox_off2on_small_dark = 0x7f080478;

        public static final int hwcheckbox_off_dark_large = 0x7f080479;

        public static final int hwcheckbox_off_dark_normal = 0x7f08047a;

        public static final int hwcheckbox_off_dark_small = 0x7f08047b;

        public static final int hwcheckbox_off_disable_dark_large = 0x7f08047c;

        public static final int hwcheckbox_off_disable_dark_normal = 0x7f08047d;

        public static final int hwcheckbox_off_disable_dark_small = 0x7f08047e;

        public static final int hwcheckbox_off_disable_large = 0x7f08047f;

        public static final int hwcheckbox_off_disable_normal = 0x7f080480;

        public static final int hwcheckbox_off_disable_small = 0x7f080481;

        public static final int hwcheckbox_off_large = 0x7f080482;

        public static final int hwcheckbox_off_normal = 0x7f080483;

        public static final int hwcheckbox_off_small = 0x7f080484;

        public static final int hwcheckbox_on2off_large = 0x7f080485;

        public static final int hwcheckbox_on2off_large_dark = 0x7f080486;

        public static final int hwcheckbox_on2off_normal = 0x7f080487;

        public static final int hwcheckbox_on2off_normal_dark = 0x7f080488;

        public static final int hwcheckbox_on2off_small = 0x7f080489;

        public static final int hwcheckbox_on2off_small_dark = 0x7f08048a;

        public static final int hwcheckbox_on_dark_large = 0x7f08048b;

        public static final int hwcheckbox_on_dark_normal = 0x7f08048c;

        public static final int hwcheckbox_on_dark_small = 0x7f08048d;

        public static final int hwcheckbox_on_disable_dark_large = 0x7f08048e;

        public static final int hwcheckbox_on_disable_dark_normal = 0x7f08048f;

        public static final int hwcheckbox_on_disable_dark_small = 0x7f080490;

        public static final int hwcheckbox_on_disable_large = 0x7f080491;

        public static final int hwcheckbox_on_disable_normal = 0x7f080492;

        public static final int hwcheckbox_on_disable_small = 0x7f080493;

        public static final int hwcheckbox_on_large = 0x7f080494;

        public static final int hwcheckbox_on_normal = 0x7f080495;

        public static final int hwcheckbox_on_small = 0x7f080496;

        public static final int hwcheckbox_selector_magic_large = 0x7f080497;

        public static final int hwcheckbox_selector_magic_large_dark = 0x7f080498;

        /**
         * The _v21 names are separate constants with their own IDs, not aliases of the names
         * without the suffix. For example, hwcheckbox_selector_magic_large_dark_v21 is 0x7f080499,
         * while hwcheckbox_selector_magic_large_dark is 0x7f080498.
         */
        public static final int hwcheckbox_selector_magic_large_dark_v21 = 0x7f080499;

        public static final int hwcheckbox_selector_magic_large_v21 = 0x7f08049a;

        public static final int hwcheckbox_selector_magic_normal = 0x7f08049b;

        public static final int hwcheckbox_selector_magic_normal_dark = 0x7f08049c;

        public static final int hwcheckbox_selector_magic_normal_dark_v21 = 0x7f08049d;

        public static final int hwcheckbox_selector_magic_normal_v21 = 0x7f08049e;

        public static final int hwcheckbox_selector_magic_small = 0x7f08049f;

        public static final int hwcheckbox_selector_magic_small_dark = 0x7f0804a0;

        public static final int hwcheckbox_selector_magic_small_dark_v21 = 0x7f0804a1;

        public static final int hwcheckbox_selector_magic_small_v21 = 0x7f0804a2;

        public static final int hwcheckbox_vector_off_disable_large = 0x7f0804a3;

        public static final int hwcheckbox_vector_off_disable_large_dark = 0x7f0804a4;

        public static final int hwcheckbox_vector_off_disable_normal = 0x7f0804a5;

        public static final int hwcheckbox_vector_off_disable_normal_dark = 0x7f0804a6;

        public static final int hwcheckbox_vector_off_disable_small = 0x7f0804a7;

        public static final int hwcheckbox_vector_off_disable_small_dark = 0x7f0804a8;

        public static final int hwcheckbox_vector_off_large = 0x7f0804a9;

        public static final int hwcheckbox_vector_off_large_dark = 0x7f0804aa;

        public static final int hwcheckbox_vector_off_normal = 0x7f0804ab;

        public static final int hwcheckbox_vector_off_normal_dark = 0x7f0804ac;

        public static final int hwcheckbox_vector_off_small = 0x7f0804ad;

        public static final int hwcheckbox_vector_off_small_dark = 0x7f0804ae;

        public static final int hwcheckbox_vector_on_disable_large = 0x7f0804af;

        public static final int hwcheckbox_vector_on_disable_large_dark = 0x7f0804b0;

        public static final int hwcheckbox_vector_on_disable_normal = 0x7f0804b1;

        public static final int hwcheckbox_vector_on_disable_normal_dark = 0x7f0804b2;

        public static final int hwcheckbox_vector_on_disable_small = 0x7f0804b3;

        public static final int hwcheckbox_vector_on_disable_small_dark = 0x7f0804b4;

        public static final int hwcheckbox_vector_on_large = 0x7f0804b5;

        public static final int hwcheckbox_vector_on_large_dark = 0x7f0804b6;

        public static final int hwcheckbox_vector_on_normal = 0x7f0804b7;

        public static final int hwcheckbox_vector_on_normal_dark = 0x7f0804b8;

        public static final int hwcheckbox_vector_on_small = 0x7f0804b9;

        public static final int hwcheckbox_vector_on_small_dark = 0x7f0804ba;

        /**
         * The hwdatepicker, hwdialogpattern and hwedittext groups continue the same 0x7f08 run
         * without a gap from the hwcheckbox entries. 0x7f0804ba is followed directly by
         * 0x7f0804bb.
         */
        public static final int hwdatepicker_alert_dialog_background = 0x7f0804bb;

        public static final int hwdatepicker_button_selector = 0x7f0804bc;

        public static final int hwdatepicker_line_title = 0x7f0804bd;

        public static final int hwdialogpattern_ic_close = 0x7f0804be;

        public static final int hwdialogpattern_selector_icon_bg = 0x7f0804bf;

        public static final int hwdialogpattern_selector_item_bg = 0x7f0804c0;

        public static final int hwedittext_bg_error = 0x7f0804c1;

        public static final int hwedittext_bg_error_dark = 0x7f0804c2;

        /**
         * This is the highest ID in the class: entry index 0x04c3, which is 1219. All entry
         * indices here stay well below the 16-bit limit of 0xffff, so none of them carries into
         * the type byte.
         */
        public static final int hwedittext_bg_error_press = 0x7f0804c3;
    }
