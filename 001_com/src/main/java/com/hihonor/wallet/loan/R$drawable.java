/*
 * Binds each drawable name to a fixed int resource id, so code can name an image or drawable
 * through a compile-checked constant instead of a raw number. Every value shares the upper half
 * 0x7f08, which under Android's resource id layout is package byte 0x7f and type byte 0x08, and
 * only the low 16 bits, the entry index, differ. Names appear in ascending string order and the
 * ids rise with them, from entry 0x02f0 up to 0x0c16, with jumps in places. The class holds no
 * state beyond these constants and cannot be instantiated, so every access is a static field read.
 */
package com.hihonor.wallet.loan;

// Drawable resource identifier constants.
public final class R$drawable {
    /**
     * Worked decode of the first value: 0x7f0802f0 >>> 24 gives 0x7f, (0x7f0802f0 >>> 16) & 0xff
     * gives 0x08, and 0x7f0802f0 & 0xffff gives 0x02f0, which is 752. The top bit of every value
     * here is clear, so each constant is a positive int. None is zero, which is the value the
     * platform's lookup by resource name returns when nothing matches, so a zero never stands for
     * a real entry in this class.
     */
    public static final int hnid_personal_info = 0x7f0802f0;
    /**
     * Each field is static final with a literal initializer, which makes it a compile-time
     * constant: Java copies the number itself into every class that reads it. A changed value here
     * reaches a caller only when that caller is compiled again. Until then the caller keeps the
     * old number and shows whatever drawable holds that number now.
     */
    public static final int hnid_pressed_fingerprint = 0x7f0802f1;
    /**
     * Within a run of names with no jump, each id is the one before it plus one, as in 0x02f1
     * followed by 0x02f2. That only holds between names that are neighbors in string order. Code
     * that derives one id from another by adding an offset therefore depends on the exact set of
     * names that sit between the two.
     */
    public static final int hnid_qrlogin = 0x7f0802f2;
    public static final int hnid_quick_register_name_bg = 0x7f0802f3;
    public static final int hnid_real_name_ic_arrow_down = 0x7f0802f4;
    public static final int hnid_real_name_ic_arrow_up = 0x7f0802f5;
    public static final int hnid_real_name_ic_has_verify_img = 0x7f0802f6;
    public static final int hnid_realname_close = 0x7f0802f7;
    public static final int hnid_realname_head_background = 0x7f0802f8;
    public static final int hnid_realname_right_white = 0x7f0802f9;
    /**
     * A later constant that also ends in red_dot holds 0x7f080384, not 0x7f0802fa. Similar
     * suffixes under different prefixes are unrelated ids. Java types both as plain int, so
     * passing one where the other was meant compiles without error and only shows a different
     * drawable at run time.
     */
    public static final int hnid_red_dot = 0x7f0802fa;
    public static final int hnid_red_gray = 0x7f0802fb;
    public static final int hnid_risk_recheck_emergency_contact_list_bg = 0x7f0802fc;
    public static final int hnid_scan_line = 0x7f0802fd;
    /**
     * hnid_settings, icsvg_public_settings at 0x7f08096a and icsvg_public_toolbar_setting at
     * 0x7f080a1d are three separate constants with three separate values. Nothing in their int
     * type tells them apart, so picking the wrong one is not caught when the code is compiled.
     */
    public static final int hnid_settings = 0x7f0802fe;
    public static final int hnid_share_facebook = 0x7f0802ff;
    public static final int hnid_share_more = 0x7f080300;
    public static final int hnid_share_pengyouquan = 0x7f080301;
    public static final int hnid_share_twitter = 0x7f080302;
    public static final int hnid_share_weixin = 0x7f080303;
    /**
     * The five shipping_address names fill 0x0304 to 0x0308. Their order follows the characters
     * after the shared prefix: delete before detail on the third letter, both before label, and
     * label before self. Within self_label, edit comes before name. So self_label_name_selector
     * ends the run at 0x0308.
     */
    public static final int hnid_shipping_address_delete_icon_selector = 0x7f080304;
    public static final int hnid_shipping_address_detail_label_add_selector = 0x7f080305;
    public static final int hnid_shipping_address_label_selector = 0x7f080306;
    public static final int hnid_shipping_address_self_label_edit_img_selector = 0x7f080307;
    public static final int hnid_shipping_address_self_label_name_selector = 0x7f080308;
    public static final int hnid_start_up_guide_icon = 0x7f080309;
    public static final int hnid_subscription = 0x7f08030a;
    /**
     * These three names share the textview_ prefix and the _gray suffix, and they sort by their
     * middle word: internet, then message, then phone. That gives 0x030b, 0x030c and 0x030d in
     * that order.
     */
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
    /**
     * The twenty-seven third_account constants above fill 0x030e through 0x0328 with no jump. This
     * name follows at 0x0329 because, in the character right after third_, l sorts after a.
     */
    public static final int hnid_third_login_icon_divider = 0x7f080329;
    /**
     * Three toast-named constants exist in this class: this one at 0x7f08032a, one at 0x7f080390
     * and shape_toast_bg at 0x7f080be4. Each is a separate id, and none is derived from another.
     */
    public static final int hnid_toast_bg = 0x7f08032a;
    public static final int hnid_toolbar_black_details_close = 0x7f08032b;
    public static final int hnid_toolbar_black_details_share = 0x7f08032c;
    public static final int hnid_toolbar_details_share = 0x7f08032d;
    /**
     * The hnradiobutton names form one unbroken run from 0x032e to 0x033f. That is 0x033f - 0x032e
     * + 1 = 18 constants, and it matches the eighteen declarations in the run.
     */
    public static final int hnradiobutton_animation_bg = 0x7f08032e;
    public static final int hnradiobutton_immersive_animation_bg = 0x7f08032f;
    /**
     * The tick_checked names show that _dark and _translucent forms need not be next to their
     * base. tick_checked_bg is 0x0330 and its _dark form is 0x0331, but the translucent form is
     * 0x0335, five further on. The three disable names sit in between, because "checked_d" and
     * "checked_t" sort apart.
     */
    public static final int hnradiobutton_tick_checked_bg = 0x7f080330;
    public static final int hnradiobutton_tick_checked_dark_bg = 0x7f080331;
    public static final int hnradiobutton_tick_checked_disable_bg = 0x7f080332;
    public static final int hnradiobutton_tick_checked_disable_dark_bg = 0x7f080333;
    public static final int hnradiobutton_tick_checked_disable_translucent_bg = 0x7f080334;
    public static final int hnradiobutton_tick_checked_translucent_bg = 0x7f080335;
    /**
     * off2on sorts before on2off because o comes before n... rather, because f comes before n in
     * the second character. Each is followed by its _dark and then its _translucent form, so
     * off2on is 0x0336, 0x0337 and 0x0338, and on2off repeats the pattern at 0x0339 to 0x033b. The
     * fixed offsets of 1 and 2 hold for these two names only.
     */
    public static final int hnradiobutton_tick_off2on = 0x7f080336;
    public static final int hnradiobutton_tick_off2on_dark = 0x7f080337;
    public static final int hnradiobutton_tick_off2on_translucent = 0x7f080338;
    public static final int hnradiobutton_tick_on2off = 0x7f080339;
    public static final int hnradiobutton_tick_on2off_dark = 0x7f08033a;
    public static final int hnradiobutton_tick_on2off_translucent = 0x7f08033b;
    /**
     * The three tick_selector_magic names are base, _dark and _translucent at 0x033c, 0x033d and
     * 0x033e. Here the offsets are 0, 1 and 2, because no other name sorts between them.
     */
    public static final int hnradiobutton_tick_selector_magic = 0x7f08033c;
    public static final int hnradiobutton_tick_selector_magic_dark = 0x7f08033d;
    public static final int hnradiobutton_tick_selector_magic_translucent = 0x7f08033e;
    public static final int hnradiobutton_tick_unchecked_bg = 0x7f08033f;
    public static final int hnradiogroup_bg = 0x7f080340;
    public static final int hnradiogroup_immersive_bg = 0x7f080341;
    public static final int hnscrollbarview_thumb_normal = 0x7f080342;
    /**
     * The hnseekbar run is unbroken from 0x0343 to 0x0374, which is 0x0374 - 0x0343 + 1 = 0x32 =
     * 50 constants. Within it, names are grouped by the word after hnseekbar_ (bg, circle,
     * primary, secondary, selector, shadow, thumb, track), not by theme or density.
     */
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
    /**
     * Each shadow_left name has a shadow_right partner exactly four entries higher. For example,
     * shadow_left_magic is 0x035e and shadow_right_magic is 0x0362. The gap is four because four
     * left_ names (dense, double, magic, minuteness) come before the first right_ name. The offset
     * holds only while both sides have the same set of suffixes.
     */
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
    /**
     * thumb_dense_disabled_magic at 0x0368 comes just before thumb_dense_magic at 0x0369, because
     * after thumb_dense_ the letter d sorts before m. The disabled form is therefore one below the
     * enabled form here, not above it.
     */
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
     * The id jumps from 0x0374 to 0x037a. No constant in this class holds the five indexes 0x0375
     * to 0x0379. A loop that steps from the last hnseekbar value up to this one would produce
     * numbers that name nothing here.
     */
    public static final int home_country_change_guide_image = 0x7f08037a;
    public static final int honor_hncheckbox_magic_ignore_v21 = 0x7f08037b;
    public static final int honor_hwcheckbox_on_normal = 0x7f08037c;
    /**
     * The nine names below that share the loan_ middle part run unbroken from 0x037d to 0x0385.
     * They are ordered by the word after the shared prefix: beta, coupon, entry, face, icon, net,
     * not, red and title.
     */
    public static final int honor_loan_beta_label_corner_bg = 0x7f08037d;
    public static final int honor_loan_coupon_label = 0x7f08037e;
    public static final int honor_loan_entry_bg = 0x7f08037f;
    public static final int honor_loan_face_verifying_border = 0x7f080380;
    public static final int honor_loan_icon_back = 0x7f080381;
    public static final int honor_loan_net_error = 0x7f080382;
    public static final int honor_loan_not_support = 0x7f080383;
    public static final int honor_loan_red_dot = 0x7f080384;
    public static final int honor_loan_title_bar_icon_click_bg = 0x7f080385;
    /**
     * The wallet-prefixed names that follow fill 0x0386 to 0x0390, eleven in a row, and sort by
     * the word after wallet_. The toast background among them, at 0x0390, is a different id from
     * the hnid and shape toast constants.
     */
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
    /**
     * The hos_ names run unbroken from 0x0392 to 0x03a2, which is seventeen constants. bg_ sorts
     * first and selector_ sorts last, so every down_ and ic_ name sits between them.
     */
    public static final int hos_bg_network_tips_notice = 0x7f080392;
    public static final int hos_down_bottom_shape = 0x7f080393;
    /**
     * The three page1_close names end in drab, effect and pressed. They take 0x0394, 0x0395 and
     * 0x0396 in that alphabetical order, and the order says nothing about which state each one is
     * for.
     */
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
    /**
     * This selector name is 16 entries above hos_bg_network_tips_notice at 0x0392, even though the
     * two differ only by the selector_ word. Every other hos_ name sorts between bg_ and
     * selector_, so the two are not neighbors.
     */
    public static final int hos_selector_bg_network_tips_notice = 0x7f0803a2;
    /**
     * A bare name with no prefix still takes its place by plain string order. hos sorts before hot
     * because s comes before t, and hot sorts before htjc because o comes before t. That gives
     * 0x03a3, right between the two groups.
     */
    public static final int hot = 0x7f0803a3;
    public static final int htjc_anim_garrador_flickering = 0x7f0803a4;
    /**
     * The entry index skips 0x03a5 between this field and the one above, even though both names
     * share the htjc_anim_garrador_ prefix. Two names that look like a pair are not guaranteed
     * to hold adjacent ids.
     */
    public static final int htjc_anim_garrador_succeed = 0x7f0803a6;
    /**
     * After the pair above, the id jumps again from 0x03a6 to 0x03a8. The htjc_ names then run
     * without a jump until htjc_up at 0x03f6.
     */
    public static final int htjc_bagpic = 0x7f0803a8;
    public static final int htjc_blink_close = 0x7f0803a9;
    /**
     * The again and return names each come as base, _hover and _selector at offsets 0, 1 and 2.
     * That gives 0x03aa to 0x03ac for again and 0x03ad to 0x03af for return. btn_start below has
     * only a base and a _selecter form, at 0x03b0 and 0x03b1, so the three-step pattern does not
     * carry over to it.
     */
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
    /**
     * The count names use one digit each, so string order matches numeric order and count_n equals
     * 0x7f0803b9 + n for n from 1 to 3. Worked: n = 2 gives 0x7f0803bb. The base 0x7f0803b9 is
     * htjc_img itself, so n = 0 would yield that constant and not a count.
     */
    public static final int htjc_img_count_1 = 0x7f0803ba;
    public static final int htjc_img_count_2 = 0x7f0803bb;
    public static final int htjc_img_count_3 = 0x7f0803bc;
    public static final int htjc_img_dialog_bg = 0x7f0803bd;
    /**
     * Each _bg name is followed at +1 by its _bg_1 form: dialog 0x03bd and 0x03be, error 0x03bf
     * and 0x03c0, info 0x03c1 and 0x03c2, look 0x03c3 and 0x03c4. succeed_bg further down follows
     * the same pattern at 0x03cb and 0x03cc.
     */
    public static final int htjc_img_dialog_bg_1 = 0x7f0803be;
    public static final int htjc_img_error_bg = 0x7f0803bf;
    public static final int htjc_img_error_bg_1 = 0x7f0803c0;
    public static final int htjc_img_info_bg = 0x7f0803c1;
    public static final int htjc_img_info_bg_1 = 0x7f0803c2;
    public static final int htjc_img_look_bg = 0x7f0803c3;
    public static final int htjc_img_look_bg_1 = 0x7f0803c4;
    /**
     * The six succeed_ frames run 0x03c5 to 0x03ca, so frame n equals htjc_img_succeed_0 + n for n
     * from 0 to 5. Worked: n = 3 gives 0x7f0803c8, which is htjc_img_succeed_3. n = 6 would give
     * 0x7f0803cb, which is htjc_img_succeed_bg, so any index must stay within 0 to 5.
     */
    public static final int htjc_img_succeed_0 = 0x7f0803c5;
    public static final int htjc_img_succeed_1 = 0x7f0803c6;
    public static final int htjc_img_succeed_2 = 0x7f0803c7;
    public static final int htjc_img_succeed_3 = 0x7f0803c8;
    public static final int htjc_img_succeed_4 = 0x7f0803c9;
    public static final int htjc_img_succeed_5 = 0x7f0803ca;
    public static final int htjc_img_succeed_bg = 0x7f0803cb;
    public static final int htjc_img_succeed_bg_1 = 0x7f0803cc;
    /**
     * success sorts after every succeed name because, at the fifth letter, e comes before s. It
     * therefore lands at 0x03cd, after succeed_bg_1 and not beside succeed_5.
     */
    public static final int htjc_img_success = 0x7f0803cd;
    public static final int htjc_img_titleinfo_bg = 0x7f0803ce;
    public static final int htjc_img_wait = 0x7f0803cf;
    /**
     * waitingbg1 is spelled with the digit straight after bg and no underscore, unlike the _bg_1
     * names above. A name built at run time by appending _1 would not match it. Both waiting forms
     * are consecutive, at 0x03d0 and 0x03d1.
     */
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
    /**
     * The five main_start names are base 0x03db, _bak 0x03dc, _hover 0x03dd, _hover_bak 0x03de and
     * _selector 0x03df. Because of the _bak names, the hover form is two above the base here, not
     * one as with btn_again.
     */
    public static final int htjc_main_start = 0x7f0803db;
    public static final int htjc_main_start_bak = 0x7f0803dc;
    public static final int htjc_main_start_hover = 0x7f0803dd;
    public static final int htjc_main_start_hover_bak = 0x7f0803de;
    public static final int htjc_main_start_selector = 0x7f0803df;
    public static final int htjc_main_sun = 0x7f0803e0;
    /**
     * The seven miaodaianim names are consecutive from 0x03e1 to 0x03e7 and sort by their last
     * word: blink, gaze, left, nod, openmouth, right, shake. The ids follow that alphabet, not any
     * sequence in which they might be shown.
     */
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
    /**
     * progress1 at 0x03ec and progress2 at 0x03ed come before progress_horizontal at 0x03ee. In
     * string order the digits 0x31 and 0x32 sort below the underscore at 0x5f.
     */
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
    /**
     * ht sorts before hw, so this name follows htjc_up at 0x03f6 with 0x03f7. hw_ also sorts
     * before hwalpha, because the underscore, 0x5f, is lower than the letter a, 0x61.
     */
    public static final int hw_screen_background_gray = 0x7f0803f7;
    public static final int hwalphaindexerlistview_bg_label = 0x7f0803f8;
    /**
     * The id jumps from 0x03f8 to 0x0405. No constant here holds the twelve indexes 0x03f9 to
     * 0x0404.
     */
    public static final int hwbottomnavigationview_divider = 0x7f080405;
    public static final int hwbottomnavigationview_divider_dark = 0x7f080406;
    /**
     * Another jump, from 0x0406 to 0x040f, leaves eight indexes without a constant. From here the
     * default_large block runs twelve constants, 0x040f to 0x041a. Worked: 0x040f + 12 = 0x041b,
     * which is hwbutton_default_magic below.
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
     * The default_magic block is eighteen constants, 0x041b to 0x042c, six more than the large and
     * small blocks. That is because of the blur names it holds. As a result, offsets that work
     * inside the large or small block do not carry over to this one.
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
    /**
     * default_small_magic opens at 0x042d and its block again has twelve constants, ending at
     * 0x0438. emphasize_large_magic below therefore sits at 0x042d + 12 = 0x0439.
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
     * The last two hwbutton names end the run at 0x0446. The next value is 0x087f, a difference of
     * 0x0439, or 1081.
     */
    public static final int hwbutton_emphasize_magic = 0x7f080445;
    public static final int hwbutton_emphasize_magic_dark = 0x7f080446;

    /**
     * Public static final integer resource identifiers for drawable icons.
     */
    public static final int icsvg_public_multiscreen =
            0x7f08087f;

    /**
     * Each icsvg family with the full set of forms places _bold, _filled and _regular at +1, +2
     * and +3 from its base. Here that is 0x0880, 0x0881 and 0x0882 from 0x087f. Splitting a
     * declaration over two lines has no effect on its value.
     */
    public static final int icsvg_public_multiscreen_bold =
            0x7f080880;


    public static final int icsvg_public_multiscreen_filled =
            0x7f080881;


    public static final int icsvg_public_multiscreen_regular =
            0x7f080882;


    /**
     * The +3 rule for _regular breaks when a longer name shares the base. music is 0x0883 and
     * music_filled is 0x0885, but the four music_off names sort before _regular, so music_regular
     * is 0x088a. That is the base plus 7, not plus 3.
     */
    public static final int icsvg_public_music =
            0x7f080883;


    public static final int icsvg_public_music_bold =
            0x7f080884;


    public static final int icsvg_public_music_filled =
            0x7f080885;


    public static final int icsvg_public_music_off =
            0x7f080886;


    public static final int icsvg_public_music_off_bold =
            0x7f080887;


    public static final int icsvg_public_music_off_filled =
            0x7f080888;


    public static final int icsvg_public_music_off_regular =
            0x7f080889;


    public static final int icsvg_public_music_regular =
            0x7f08088a;


    /**
     * mute repeats the same shape. Base 0x088b, then _bold and _filled, then four mute_off forms,
     * then mute_regular at 0x0892, seven above the base.
     */
    public static final int icsvg_public_mute =
            0x7f08088b;


    public static final int icsvg_public_mute_bold =
            0x7f08088c;


    public static final int icsvg_public_mute_filled =
            0x7f08088d;


    public static final int icsvg_public_mute_off =
            0x7f08088e;


    public static final int icsvg_public_mute_off_bold =
            0x7f08088f;


    public static final int icsvg_public_mute_off_filled =
            0x7f080890;


    public static final int icsvg_public_mute_off_regular =
            0x7f080891;


    public static final int icsvg_public_mute_regular =
            0x7f080892;


    public static final int icsvg_public_mv =
            0x7f080893;


    public static final int icsvg_public_mv_bold =
            0x7f080894;


    public static final int icsvg_public_mv_filled =
            0x7f080895;


    public static final int icsvg_public_mv_regular =
            0x7f080896;


    public static final int icsvg_public_myopia_protect =
            0x7f080897;


    public static final int icsvg_public_myopia_protect_bold =
            0x7f080898;


    public static final int icsvg_public_myopia_protect_filled =
            0x7f080899;


    public static final int icsvg_public_myopia_protect_regular =
            0x7f08089a;


    public static final int icsvg_public_natural_color =
            0x7f08089b;


    public static final int icsvg_public_natural_color_bold =
            0x7f08089c;


    public static final int icsvg_public_natural_color_filled =
            0x7f08089d;


    public static final int icsvg_public_natural_color_regular =
            0x7f08089e;


    /**
     * The id jumps from 0x089e to 0x08a3. The next12 forms also sort between next and next_bold,
     * because the digit 1, 0x31, is lower than the underscore, 0x5f. So next is 0x08a3, next12 is
     * 0x08a4 and next_bold is 0x08a7.
     */
    public static final int icsvg_public_next =
            0x7f0808a3;


    public static final int icsvg_public_next12 =
            0x7f0808a4;


    public static final int icsvg_public_next12_bold =
            0x7f0808a5;


    public static final int icsvg_public_next12_regular =
            0x7f0808a6;


    public static final int icsvg_public_next_bold =
            0x7f0808a7;


    public static final int icsvg_public_next_filled =
            0x7f0808a8;


    /**
     * The filled form with a 12 is spelled next_filled12, so it sorts after next_filled, at
     * 0x08a9. It is not part of the next12 group. The next12 group itself has _bold and _regular
     * forms but no _filled one.
     */
    public static final int icsvg_public_next_filled12 =
            0x7f0808a9;


    public static final int icsvg_public_next_regular =
            0x7f0808aa;


    /**
     * The id jumps from 0x08aa to 0x08b1, leaving six indexes without a constant. This family then
     * gains an extra member: flightmode_filled sorts after _filled, because l follows i, and
     * before _regular. That puts _regular at 0x08b5, four above the base.
     */
    public static final int icsvg_public_notification =
            0x7f0808b1;


    public static final int icsvg_public_notification_bold =
            0x7f0808b2;


    public static final int icsvg_public_notification_filled =
            0x7f0808b3;


    public static final int icsvg_public_notification_flightmode_filled =
            0x7f0808b4;


    public static final int icsvg_public_notification_regular =
            0x7f0808b5;


    public static final int icsvg_public_object_temp =
            0x7f0808b6;


    public static final int icsvg_public_object_temp_bold =
            0x7f0808b7;


    public static final int icsvg_public_object_temp_filled =
            0x7f0808b8;


    public static final int icsvg_public_object_temp_regular =
            0x7f0808b9;


    public static final int icsvg_public_office =
            0x7f0808ba;


    public static final int icsvg_public_office_bold =
            0x7f0808bb;


    public static final int icsvg_public_office_filled =
            0x7f0808bc;


    public static final int icsvg_public_office_regular =
            0x7f0808bd;


    /**
     * official_service follows office because the two first differ at the sixth letter, where e
     * comes before i. That holds even though office is the shorter word. The four office ids end
     * at 0x08bd and official_service starts at 0x08be.
     */
    public static final int icsvg_public_official_service =
            0x7f0808be;


    public static final int icsvg_public_official_service_bold =
            0x7f0808bf;


    public static final int icsvg_public_official_service_filled =
            0x7f0808c0;


    public static final int icsvg_public_official_service_regular =
            0x7f0808c1;


    public static final int icsvg_public_order =
            0x7f0808c2;


    public static final int icsvg_public_order_bold =
            0x7f0808c3;


    public static final int icsvg_public_order_filled =
            0x7f0808c4;


    /**
     * order_play and its three forms sit inside the order family, between order_filled at 0x08c4
     * and order_regular at 0x08c9. So the _regular of order is the base 0x08c2 plus 7.
     */
    public static final int icsvg_public_order_play =
            0x7f0808c5;


    public static final int icsvg_public_order_play_bold =
            0x7f0808c6;


    public static final int icsvg_public_order_play_filled =
            0x7f0808c7;


    public static final int icsvg_public_order_play_regular =
            0x7f0808c8;


    public static final int icsvg_public_order_regular =
            0x7f0808c9;


    public static final int icsvg_public_orientation =
            0x7f0808ca;


    public static final int icsvg_public_orientation_bold =
            0x7f0808cb;


    public static final int icsvg_public_orientation_filled =
            0x7f0808cc;


    public static final int icsvg_public_orientation_regular =
            0x7f0808cd;


    public static final int icsvg_public_outside_screen =
            0x7f0808ce;


    public static final int icsvg_public_outside_screen_bold =
            0x7f0808cf;


    public static final int icsvg_public_outside_screen_filled =
            0x7f0808d0;


    public static final int icsvg_public_outside_screen_regular =
            0x7f0808d1;


    public static final int icsvg_public_pad =
            0x7f0808d2;


    public static final int icsvg_public_pad_bold =
            0x7f0808d3;


    public static final int icsvg_public_pad_filled =
            0x7f0808d4;


    public static final int icsvg_public_pad_regular =
            0x7f0808d5;


    public static final int icsvg_public_password =
            0x7f0808d6;


    public static final int icsvg_public_password_bold =
            0x7f0808d7;


    public static final int icsvg_public_password_filled =
            0x7f0808d8;


    public static final int icsvg_public_password_regular =
            0x7f0808d9;


    /**
     * pause_norm nests inside pause in the same way. pause is 0x08da, the four pause_norm names
     * take 0x08dd to 0x08e0, and pause_regular is 0x08e1. play further down does the same with
     * play_norm.
     */
    public static final int icsvg_public_pause =
            0x7f0808da;


    public static final int icsvg_public_pause_bold =
            0x7f0808db;


    public static final int icsvg_public_pause_filled =
            0x7f0808dc;


    public static final int icsvg_public_pause_norm =
            0x7f0808dd;


    public static final int icsvg_public_pause_norm_bold =
            0x7f0808de;


    public static final int icsvg_public_pause_norm_filled =
            0x7f0808df;


    public static final int icsvg_public_pause_norm_regular =
            0x7f0808e0;


    public static final int icsvg_public_pause_regular =
            0x7f0808e1;


    public static final int icsvg_public_pencil =
            0x7f0808e2;


    public static final int icsvg_public_pencil_bold =
            0x7f0808e3;


    public static final int icsvg_public_pencil_filled =
            0x7f0808e4;


    public static final int icsvg_public_pencil_regular =
            0x7f0808e5;


    public static final int icsvg_public_phone =
            0x7f0808e6;


    public static final int icsvg_public_phone_bold =
            0x7f0808e7;


    public static final int icsvg_public_phone_filled =
            0x7f0808e8;


    public static final int icsvg_public_phone_regular =
            0x7f0808e9;


    /**
     * phone_system sorts before phonecall because the underscore, 0x5f, is lower than the letter
     * c, 0x63. It follows phone_regular because s comes after r. That gives phone_regular 0x08e9,
     * phone_system 0x08ea and phonecall 0x08ee.
     */
    public static final int icsvg_public_phone_system =
            0x7f0808ea;


    public static final int icsvg_public_phone_system_bold =
            0x7f0808eb;


    public static final int icsvg_public_phone_system_filled =
            0x7f0808ec;


    public static final int icsvg_public_phone_system_regular =
            0x7f0808ed;


    public static final int icsvg_public_phonecall =
            0x7f0808ee;


    public static final int icsvg_public_phonecall_bold =
            0x7f0808ef;


    public static final int icsvg_public_phonecall_filled =
            0x7f0808f0;


    public static final int icsvg_public_phonecall_regular =
            0x7f0808f1;


    public static final int icsvg_public_photo =
            0x7f0808f2;


    public static final int icsvg_public_photo_bold =
            0x7f0808f3;


    public static final int icsvg_public_photo_filled =
            0x7f0808f4;


    public static final int icsvg_public_photo_regular =
            0x7f0808f5;


    /**
     * Every photo_ name comes before photos, because the underscore, 0x5f, sorts below the letter
     * s, 0x73. photo_regular is 0x08f5 and photos starts right after it at 0x08f6.
     */
    public static final int icsvg_public_photos =
            0x7f0808f6;


    public static final int icsvg_public_photos_bold =
            0x7f0808f7;


    public static final int icsvg_public_photos_filled =
            0x7f0808f8;


    public static final int icsvg_public_photos_regular =
            0x7f0808f9;


    public static final int icsvg_public_pin =
            0x7f0808fa;


    public static final int icsvg_public_pin_bold =
            0x7f0808fb;


    public static final int icsvg_public_pin_filled =
            0x7f0808fc;


    public static final int icsvg_public_pin_regular =
            0x7f0808fd;


    public static final int icsvg_public_play =
            0x7f0808fe;


    public static final int icsvg_public_play_bold =
            0x7f0808ff;


    public static final int icsvg_public_play_filled =
            0x7f080900;


    public static final int icsvg_public_play_norm =
            0x7f080901;


    public static final int icsvg_public_play_norm_bold =
            0x7f080902;


    public static final int icsvg_public_play_norm_filled =
            0x7f080903;


    public static final int icsvg_public_play_norm_regular =
            0x7f080904;


    public static final int icsvg_public_play_regular =
            0x7f080905;


    /**
     * previous12 sorts directly after previous and before previous_bold, for the same
     * digit-before-underscore reason as next12. So previous is 0x0906, previous12 is 0x0907 and
     * previous_bold is 0x090a.
     */
    public static final int icsvg_public_previous =
            0x7f080906;


    public static final int icsvg_public_previous12 =
            0x7f080907;


    public static final int icsvg_public_previous12_bold =
            0x7f080908;


    public static final int icsvg_public_previous12_regular =
            0x7f080909;


    public static final int icsvg_public_previous_bold =
            0x7f08090a;


    public static final int icsvg_public_previous_filled =
            0x7f08090b;


    public static final int icsvg_public_previous_filled12 =
            0x7f08090c;


    public static final int icsvg_public_previous_regular =
            0x7f08090d;


    public static final int icsvg_public_printer =
            0x7f08090e;


    public static final int icsvg_public_printer_bold =
            0x7f08090f;


    public static final int icsvg_public_printer_filled =
            0x7f080910;


    public static final int icsvg_public_printer_regular =
            0x7f080911;


    public static final int icsvg_public_privacy =
            0x7f080912;

    /**
     * The id jumps from 0x0912 to 0x0914. privacy has no _bold or _regular form here; it has
     * _filled and a _filled_blue form at 0x0915 instead. The usual +1 to +3 offsets do not apply
     * to this family.
     */
    public static final int icsvg_public_privacy_filled =
            0x7f080914;


    public static final int icsvg_public_privacy_filled_blue =
            0x7f080915;


    public static final int icsvg_public_quickstart =
            0x7f080916;


    public static final int icsvg_public_quickstart_bold =
            0x7f080917;


    public static final int icsvg_public_quickstart_filled =
            0x7f080918;


    public static final int icsvg_public_quickstart_regular =
            0x7f080919;


    public static final int icsvg_public_radio =
            0x7f08091a;


    public static final int icsvg_public_radio_bold =
            0x7f08091b;


    public static final int icsvg_public_radio_filled =
            0x7f08091c;


    public static final int icsvg_public_radio_regular =
            0x7f08091d;


    public static final int icsvg_public_recorder =
            0x7f08091e;


    public static final int icsvg_public_recorder_bold =
            0x7f08091f;


    public static final int icsvg_public_recorder_filled =
            0x7f080920;


    public static final int icsvg_public_recorder_regular =
            0x7f080921;


    /**
     * recorder sorts before recording because, at the seventh letter, e comes before i. recording
     * then gains a microphone_filled member between _filled and _regular, so recording_regular is
     * 0x0926, four above the base at 0x0922.
     */
    public static final int icsvg_public_recording =
            0x7f080922;


    public static final int icsvg_public_recording_bold =
            0x7f080923;


    public static final int icsvg_public_recording_filled =
            0x7f080924;


    public static final int icsvg_public_recording_microphone_filled =
            0x7f080925;


    public static final int icsvg_public_recording_regular =
            0x7f080926;


    public static final int icsvg_public_refresh =
            0x7f080927;


    public static final int icsvg_public_refresh_bold =
            0x7f080928;


    public static final int icsvg_public_refresh_filled =
            0x7f080929;


    public static final int icsvg_public_refresh_regular =
            0x7f08092a;


    public static final int icsvg_public_remove =
            0x7f08092b;


    public static final int icsvg_public_remove_bold =
            0x7f08092c;


    /**
     * remove_doublelayer_filled, at 0x092d, comes before remove_filled because d sorts before f.
     * The plain _filled form is therefore the base 0x092b plus 3, and _regular is plus 4.
     */
    public static final int icsvg_public_remove_doublelayer_filled =
            0x7f08092d;


    public static final int icsvg_public_remove_filled =
            0x7f08092e;


    public static final int icsvg_public_remove_regular =
            0x7f08092f;


    public static final int icsvg_public_reset =
            0x7f080930;


    public static final int icsvg_public_reset_bold =
            0x7f080931;


    public static final int icsvg_public_reset_filled =
            0x7f080932;


    public static final int icsvg_public_reset_regular =
            0x7f080933;


    public static final int icsvg_public_restriction =
            0x7f080934;


    public static final int icsvg_public_restriction_bold =
            0x7f080935;


    public static final int icsvg_public_restriction_filled =
            0x7f080936;


    public static final int icsvg_public_restriction_regular =
            0x7f080937;


    public static final int icsvg_public_ring_off =
            0x7f080938;


    public static final int icsvg_public_ring_off_bold =
            0x7f080939;


    public static final int icsvg_public_ring_off_filled =
            0x7f08093a;


    public static final int icsvg_public_ring_off_regular =
            0x7f08093b;


    public static final int icsvg_public_rotate =
            0x7f08093c;


    public static final int icsvg_public_rotate_bold =
            0x7f08093d;


    public static final int icsvg_public_rotate_filled =
            0x7f08093e;


    public static final int icsvg_public_rotate_regular =
            0x7f08093f;


    /**
     * The three safe_ families each have only base, _bold and _regular, with no _filled form. So
     * _regular sits at +2 here, 0x0942 from 0x0940, not at +3.
     */
    public static final int icsvg_public_safe_ai_face_swap =
            0x7f080940;


    public static final int icsvg_public_safe_ai_face_swap_bold =
            0x7f080941;


    public static final int icsvg_public_safe_ai_face_swap_regular =
            0x7f080942;


    public static final int icsvg_public_safe_message_interception =
            0x7f080943;


    public static final int icsvg_public_safe_message_interception_bold =
            0x7f080944;


    public static final int icsvg_public_safe_message_interception_regular =
            0x7f080945;


    public static final int icsvg_public_safe_telephone_interception =
            0x7f080946;


    public static final int icsvg_public_safe_telephone_interception_bold =
            0x7f080947;


    public static final int icsvg_public_safe_telephone_interception_regular =
            0x7f080948;


    /**
     * The id jumps from 0x0948 to 0x094d, leaving four indexes without a constant, before the scan
     * family starts.
     */
    public static final int icsvg_public_scan =
            0x7f08094d;


    public static final int icsvg_public_scan_bold =
            0x7f08094e;


    public static final int icsvg_public_scan_filled =
            0x7f08094f;


    public static final int icsvg_public_scan_regular =
            0x7f080950;


    public static final int icsvg_public_screenshot =
            0x7f080951;


    public static final int icsvg_public_screenshot_bold =
            0x7f080952;


    public static final int icsvg_public_screenshot_filled =
            0x7f080953;


    public static final int icsvg_public_screenshot_regular =
            0x7f080954;


    public static final int icsvg_public_search =
            0x7f080955;


    public static final int icsvg_public_search_bold =
            0x7f080956;


    public static final int icsvg_public_search_filled =
            0x7f080957;


    public static final int icsvg_public_search_regular =
            0x7f080958;


    public static final int icsvg_public_security =
            0x7f080959;


    public static final int icsvg_public_security_bold =
            0x7f08095a;


    /**
     * security gains a doublelayer_filled form before _filled. That makes it five constants,
     * 0x0959 to 0x095d, with _regular at the base plus 4, the same shape as remove.
     */
    public static final int icsvg_public_security_doublelayer_filled =
            0x7f08095b;


    public static final int icsvg_public_security_filled =
            0x7f08095c;


    public static final int icsvg_public_security_regular =
            0x7f08095d;


    /**
     * The id jumps from 0x095d to 0x0962, and again from sent_regular at 0x0965 to settings at
     * 0x096a. Each jump leaves four indexes without a constant.
     */
    public static final int icsvg_public_sent =
            0x7f080962;


    public static final int icsvg_public_sent_bold =
            0x7f080963;


    public static final int icsvg_public_sent_filled =
            0x7f080964;


    public static final int icsvg_public_sent_regular =
            0x7f080965;


    public static final int icsvg_public_settings =
            0x7f08096a;


    public static final int icsvg_public_settings_bold =
            0x7f08096b;


    public static final int icsvg_public_settings_filled =
            0x7f08096c;


    public static final int icsvg_public_settings_regular =
            0x7f08096d;


    public static final int icsvg_public_share =
            0x7f08096e;


    public static final int icsvg_public_share_bold =
            0x7f08096f;


    public static final int icsvg_public_share_filled =
            0x7f080970;


    public static final int icsvg_public_share_regular =
            0x7f080971;


    public static final int icsvg_public_shortcut_morecard =
            0x7f080972;


    public static final int icsvg_public_shortcut_morecard_bold =
            0x7f080973;


    public static final int icsvg_public_shortcut_morecard_filled =
            0x7f080974;


    public static final int icsvg_public_shortcut_morecard_regular =
            0x7f080975;


    /**
     * The id jumps by two, from 0x0975 to 0x0977. No constant here holds 0x0976.
     */
    public static final int icsvg_public_shuffle =
            0x7f080977;


    public static final int icsvg_public_shuffle_bold =
            0x7f080978;


    public static final int icsvg_public_shuffle_filled =
            0x7f080979;


    public static final int icsvg_public_shuffle_regular =
            0x7f08097a;


    public static final int icsvg_public_shut =
            0x7f08097b;


    public static final int icsvg_public_shut_bold =
            0x7f08097c;


    public static final int icsvg_public_shut_filled =
            0x7f08097d;


    public static final int icsvg_public_shut_regular =
            0x7f08097e;


    /**
     * The id jumps from 0x097e to 0x0987, and sign has only a _filled form. The four single_
     * families that follow then run sixteen constants with no jump, 0x0988 to 0x0997.
     */
    public static final int icsvg_public_sign_filled =
            0x7f080987;


    public static final int icsvg_public_single_cycle =
            0x7f080988;


    public static final int icsvg_public_single_cycle_bold =
            0x7f080989;


    public static final int icsvg_public_single_cycle_filled =
            0x7f08098a;


    public static final int icsvg_public_single_cycle_regular =
            0x7f08098b;


    public static final int icsvg_public_single_next =
            0x7f08098c;


    public static final int icsvg_public_single_next_bold =
            0x7f08098d;


    public static final int icsvg_public_single_next_filled =
            0x7f08098e;


    public static final int icsvg_public_single_next_regular =
            0x7f08098f;


    public static final int icsvg_public_single_previous =
            0x7f080990;


    public static final int icsvg_public_single_previous_bold =
            0x7f080991;


    public static final int icsvg_public_single_previous_filled =
            0x7f080992;


    public static final int icsvg_public_single_previous_regular =
            0x7f080993;


    public static final int icsvg_public_single_watch =
            0x7f080994;


    public static final int icsvg_public_single_watch_bold =
            0x7f080995;


    public static final int icsvg_public_single_watch_filled =
            0x7f080996;


    public static final int icsvg_public_single_watch_regular =
            0x7f080997;


    public static final int icsvg_public_smartscreen =
            0x7f080998;


    public static final int icsvg_public_smartscreen_bold =
            0x7f080999;


    public static final int icsvg_public_smartscreen_filled =
            0x7f08099a;


    public static final int icsvg_public_smartscreen_regular =
            0x7f08099b;


    public static final int icsvg_public_sounds =
            0x7f08099c;


    public static final int icsvg_public_sounds_bold =
            0x7f08099d;


    public static final int icsvg_public_sounds_filled =
            0x7f08099e;


    public static final int icsvg_public_sounds_regular =
            0x7f08099f;


    public static final int icsvg_public_sqcode =
            0x7f0809a0;


    public static final int icsvg_public_sqcode_bold =
            0x7f0809a1;


    public static final int icsvg_public_sqcode_filled =
            0x7f0809a2;


    public static final int icsvg_public_sqcode_regular =
            0x7f0809a3;


    public static final int icsvg_public_star =
            0x7f0809a4;


    public static final int icsvg_public_star_bold =
            0x7f0809a5;


    public static final int icsvg_public_star_filled =
            0x7f0809a6;


    /**
     * star_half_filled sits between star_filled and star_regular. That moves star_regular to
     * 0x09a8, the base 0x09a4 plus 4.
     */
    public static final int icsvg_public_star_half_filled =
            0x7f0809a7;


    public static final int icsvg_public_star_regular =
            0x7f0809a8;


    /**
     * The id jumps from 0x09a8 to 0x09b1, leaving eight indexes without a constant.
     */
    public static final int icsvg_public_story =
            0x7f0809b1;


    public static final int icsvg_public_story_bold =
            0x7f0809b2;


    public static final int icsvg_public_story_filled =
            0x7f0809b3;


    public static final int icsvg_public_story_regular =
            0x7f0809b4;


    /**
     * super_power_saving_filled sorts before superterminal_filled because the underscore, 0x5f, is
     * below the letter t. Both have only a _filled form, at 0x09b5 and 0x09b6.
     */
    public static final int icsvg_public_super_power_saving_filled =
            0x7f0809b5;


    public static final int icsvg_public_superterminal_filled =
            0x7f0809b6;


    public static final int icsvg_public_switch_audio =
            0x7f0809b7;


    public static final int icsvg_public_switch_audio_bold =
            0x7f0809b8;


    public static final int icsvg_public_switch_audio_filled =
            0x7f0809b9;


    public static final int icsvg_public_switch_audio_regular =
            0x7f0809ba;


    public static final int icsvg_public_switch_camera =
            0x7f0809bb;


    public static final int icsvg_public_switch_camera_bold =
            0x7f0809bc;


    public static final int icsvg_public_switch_camera_filled =
            0x7f0809bd;


    public static final int icsvg_public_switch_camera_regular =
            0x7f0809be;


    public static final int icsvg_public_system_forward =
            0x7f0809bf;


    public static final int icsvg_public_system_forward_bold =
            0x7f0809c0;


    public static final int icsvg_public_system_forward_filled =
            0x7f0809c1;


    public static final int icsvg_public_system_forward_regular =
            0x7f0809c2;


    /**
     * The id jumps from 0x09c2 to 0x09c7, leaving four indexes without a constant, before themes.
     */
    public static final int icsvg_public_themes =
            0x7f0809c7;


    public static final int icsvg_public_themes_bold =
            0x7f0809c8;


    public static final int icsvg_public_themes_filled =
            0x7f0809c9;


    public static final int icsvg_public_themes_regular =
            0x7f0809ca;


    /**
     * thumbsdown comes before thumbsup because d sorts before u. The two families take 0x09cb to
     * 0x09ce and 0x09cf to 0x09d2.
     */
    public static final int icsvg_public_thumbsdown =
            0x7f0809cb;


    public static final int icsvg_public_thumbsdown_bold =
            0x7f0809cc;


    public static final int icsvg_public_thumbsdown_filled =
            0x7f0809cd;


    public static final int icsvg_public_thumbsdown_regular =
            0x7f0809ce;


    public static final int icsvg_public_thumbsup =
            0x7f0809cf;


    public static final int icsvg_public_thumbsup_bold =
            0x7f0809d0;


    public static final int icsvg_public_thumbsup_filled =
            0x7f0809d1;


    public static final int icsvg_public_thumbsup_regular =
            0x7f0809d2;


    /**
     * The id jumps from 0x09d2 to 0x09db, leaving eight indexes without a constant. timercircle
     * has only a _filled form.
     */
    public static final int icsvg_public_timercircle_filled =
            0x7f0809db;


    public static final int icsvg_public_tips =
            0x7f0809dc;


    public static final int icsvg_public_tips_bold =
            0x7f0809dd;


    public static final int icsvg_public_tips_doublelayer_filled =
            0x7f0809de;


    public static final int icsvg_public_tips_filled =
            0x7f0809df;


    public static final int icsvg_public_tips_regular =
            0x7f0809e0;


    public static final int icsvg_public_todo =
            0x7f0809e1;


    public static final int icsvg_public_todo_bold =
            0x7f0809e2;


    public static final int icsvg_public_todo_doublelayer_filled =
            0x7f0809e3;


    public static final int icsvg_public_todo_filled =
            0x7f0809e4;


    public static final int icsvg_public_todo_regular =
            0x7f0809e5;


    /**
     * The toolbar_ names have no _bold, _filled or _regular set. Each gets one id, and the run is
     * unbroken from 0x09e6 to 0x0a2a, which is 0x45 = 69 constants. A toolbar_ name that ends in
     * _filled, such as favorite_filled, is a separate name that sorts right after its partner at
     * +1.
     */
    public static final int icsvg_public_toolbar_add =
            0x7f0809e6;


    public static final int icsvg_public_toolbar_add_norm =
            0x7f0809e7;


    public static final int icsvg_public_toolbar_blocked =
            0x7f0809e8;


    public static final int icsvg_public_toolbar_calendar =
            0x7f0809e9;


    public static final int icsvg_public_toolbar_camera =
            0x7f0809ea;


    public static final int icsvg_public_toolbar_cancel =
            0x7f0809eb;


    public static final int icsvg_public_toolbar_clean =
            0x7f0809ec;


    public static final int icsvg_public_toolbar_cloud_exercise =
            0x7f0809ed;


    public static final int icsvg_public_toolbar_comfirm =
            0x7f0809ee;


    public static final int icsvg_public_toolbar_comments =
            0x7f0809ef;


    public static final int icsvg_public_toolbar_contacts =
            0x7f0809f0;


    public static final int icsvg_public_toolbar_copy =
            0x7f0809f1;


    public static final int icsvg_public_toolbar_delete =
            0x7f0809f2;


    public static final int icsvg_public_toolbar_download =
            0x7f0809f3;


    public static final int icsvg_public_toolbar_edit =
            0x7f0809f4;


    public static final int icsvg_public_toolbar_favorite =
            0x7f0809f5;


    public static final int icsvg_public_toolbar_favorite_filled =
            0x7f0809f6;


    public static final int icsvg_public_toolbar_file =
            0x7f0809f7;


    public static final int icsvg_public_toolbar_floating_window =
            0x7f0809f8;


    public static final int icsvg_public_toolbar_folder_move =
            0x7f0809f9;


    public static final int icsvg_public_toolbar_forward =
            0x7f0809fa;


    public static final int icsvg_public_toolbar_gift =
            0x7f0809fb;


    public static final int icsvg_public_toolbar_health =
            0x7f0809fc;


    public static final int icsvg_public_toolbar_health_connect =
            0x7f0809fd;


    public static final int icsvg_public_toolbar_help =
            0x7f0809fe;


    public static final int icsvg_public_toolbar_intercept =
            0x7f0809ff;


    /**
     * Stepping from 0x7f0809ff by one gives 0x7f080a00. The hex carry changes two digits, but the
     * entry index still rises by exactly one, from 2559 to 2560.
     */
    public static final int icsvg_public_toolbar_list =
            0x7f080a00;


    public static final int icsvg_public_toolbar_location =
            0x7f080a01;


    public static final int icsvg_public_toolbar_lock =
            0x7f080a02;


    public static final int icsvg_public_toolbar_message =
            0x7f080a03;


    public static final int icsvg_public_toolbar_more12 =
            0x7f080a04;


    public static final int icsvg_public_toolbar_move =
            0x7f080a05;


    public static final int icsvg_public_toolbar_music =
            0x7f080a06;


    public static final int icsvg_public_toolbar_navigation_drawer_expansion =
            0x7f080a07;

// Drawable resource ID constants for the icons, backgrounds and selectors of the
// wallet loan resources.
    public static final int icsvg_public_toolbar_navigation_drawer_fold = 0x7f080a08;
    /**
     * The run continues after navigation_drawer_fold at 0x0a08 with no jump. newfolder is 0x0a09,
     * because "ne" sorts after "na".
     */
    public static final int icsvg_public_toolbar_newfolder = 0x7f080a09;
    public static final int icsvg_public_toolbar_next = 0x7f080a0a;
    public static final int icsvg_public_toolbar_notification = 0x7f080a0b;
    public static final int icsvg_public_toolbar_official_service = 0x7f080a0c;
    public static final int icsvg_public_toolbar_password = 0x7f080a0d;
    public static final int icsvg_public_toolbar_phonecall = 0x7f080a0e;
    public static final int icsvg_public_toolbar_photos = 0x7f080a0f;
    public static final int icsvg_public_toolbar_previous = 0x7f080a10;
    public static final int icsvg_public_toolbar_privacy = 0x7f080a11;
    public static final int icsvg_public_toolbar_recorder = 0x7f080a12;
    public static final int icsvg_public_toolbar_refresh = 0x7f080a13;
    public static final int icsvg_public_toolbar_reset = 0x7f080a14;
    public static final int icsvg_public_toolbar_restriction = 0x7f080a15;
    public static final int icsvg_public_toolbar_return = 0x7f080a16;
    public static final int icsvg_public_toolbar_save = 0x7f080a17;
    public static final int icsvg_public_toolbar_scan = 0x7f080a18;
    public static final int icsvg_public_toolbar_search = 0x7f080a19;
    public static final int icsvg_public_toolbar_select_all = 0x7f080a1a;
    /**
     * select_all and select_all_filled are 0x0a1a and 0x0a1b. The same +1 pairing holds for star
     * and star_filled, and for volume and volume_filled, at the end of this block.
     */
    public static final int icsvg_public_toolbar_select_all_filled = 0x7f080a1b;
    public static final int icsvg_public_toolbar_sent = 0x7f080a1c;
    public static final int icsvg_public_toolbar_setting = 0x7f080a1d;
    public static final int icsvg_public_toolbar_share = 0x7f080a1e;
    public static final int icsvg_public_toolbar_sort = 0x7f080a1f;
    public static final int icsvg_public_toolbar_sqcode = 0x7f080a20;
    public static final int icsvg_public_toolbar_star = 0x7f080a21;
    public static final int icsvg_public_toolbar_star_filled = 0x7f080a22;
    public static final int icsvg_public_toolbar_system_forward = 0x7f080a23;
    public static final int icsvg_public_toolbar_time = 0x7f080a24;
    public static final int icsvg_public_toolbar_tips = 0x7f080a25;
    public static final int icsvg_public_toolbar_todo = 0x7f080a26;
    public static final int icsvg_public_toolbar_video = 0x7f080a27;
    public static final int icsvg_public_toolbar_voice = 0x7f080a28;
    public static final int icsvg_public_toolbar_volume = 0x7f080a29;
    public static final int icsvg_public_toolbar_volume_filled = 0x7f080a2a;
    /**
     * top sorts after every toolbar_ name because, at the third letter, o comes before p. The top
     * family's four forms follow at 0x0a2b to 0x0a2e.
     */
    public static final int icsvg_public_top = 0x7f080a2b;
    public static final int icsvg_public_top_bold = 0x7f080a2c;
    public static final int icsvg_public_top_filled = 0x7f080a2d;
    public static final int icsvg_public_top_regular = 0x7f080a2e;
    public static final int icsvg_public_touchpad = 0x7f080a2f;
    public static final int icsvg_public_touchpad_bold = 0x7f080a30;
    public static final int icsvg_public_touchpad_filled = 0x7f080a31;
    public static final int icsvg_public_touchpad_regular = 0x7f080a32;
    public static final int icsvg_public_triple_nile = 0x7f080a33;
    public static final int icsvg_public_triple_nile_bold = 0x7f080a34;
    public static final int icsvg_public_triple_nile_filled = 0x7f080a35;
    public static final int icsvg_public_triple_nile_regular = 0x7f080a36;
    public static final int icsvg_public_tumi = 0x7f080a37;
    public static final int icsvg_public_tumi_bold = 0x7f080a38;
    public static final int icsvg_public_tumi_filled = 0x7f080a39;
    public static final int icsvg_public_tumi_regular = 0x7f080a3a;
    /**
     * This name is spelled ultra_power_saver_filled, while the earlier one is
     * super_power_saving_filled. They are two unrelated constants, 0x0a3b and 0x09b5, and a lookup
     * by name must use the exact spelling of each.
     */
    public static final int icsvg_public_ultra_power_saver_filled = 0x7f080a3b;
    public static final int icsvg_public_unlock = 0x7f080a3c;
    public static final int icsvg_public_unlock_bold = 0x7f080a3d;
    public static final int icsvg_public_unlock_filled = 0x7f080a3e;
    public static final int icsvg_public_unlock_regular = 0x7f080a3f;
    public static final int icsvg_public_untop = 0x7f080a40;
    public static final int icsvg_public_untop_bold = 0x7f080a41;
    public static final int icsvg_public_untop_filled = 0x7f080a42;
    public static final int icsvg_public_untop_regular = 0x7f080a43;
    public static final int icsvg_public_vibration = 0x7f080a44;
    public static final int icsvg_public_vibration_bold = 0x7f080a45;
    public static final int icsvg_public_vibration_filled = 0x7f080a46;
    public static final int icsvg_public_vibration_regular = 0x7f080a47;
    /**
     * video_close nests inside the video family, after video_bold and before video_filled. So
     * video_filled is 0x0a4e, six above the base 0x0a48, and video_regular is 0x0a4f.
     */
    public static final int icsvg_public_video = 0x7f080a48;
    public static final int icsvg_public_video_bold = 0x7f080a49;
    public static final int icsvg_public_video_close = 0x7f080a4a;
    public static final int icsvg_public_video_close_bold = 0x7f080a4b;
    public static final int icsvg_public_video_close_filled = 0x7f080a4c;
    public static final int icsvg_public_video_close_regular = 0x7f080a4d;
    public static final int icsvg_public_video_filled = 0x7f080a4e;
    public static final int icsvg_public_video_regular = 0x7f080a4f;
    public static final int icsvg_public_voice = 0x7f080a50;
    public static final int icsvg_public_voice_bold = 0x7f080a51;
    public static final int icsvg_public_voice_filled = 0x7f080a52;
    public static final int icsvg_public_voice_regular = 0x7f080a53;
    /**
     * volume_down nests inside volume the same way. volume is 0x0a54, the four volume_down names
     * take 0x0a56 to 0x0a59, and volume_regular is 0x0a5b, the base plus 7.
     */
    public static final int icsvg_public_volume = 0x7f080a54;
    public static final int icsvg_public_volume_bold = 0x7f080a55;
    public static final int icsvg_public_volume_down = 0x7f080a56;
    public static final int icsvg_public_volume_down_bold = 0x7f080a57;
    public static final int icsvg_public_volume_down_filled = 0x7f080a58;
    public static final int icsvg_public_volume_down_regular = 0x7f080a59;
    public static final int icsvg_public_volume_filled = 0x7f080a5a;
    public static final int icsvg_public_volume_regular = 0x7f080a5b;
    public static final int icsvg_public_vpn_filled = 0x7f080a5c;
    /**
     * Each wifi family has eight members: base, _bold, _filled, four _lock forms and _regular. The
     * family bases are therefore eight apart. wifi6 is 0x0a5d, wifi6plus is 0x0a65, wifi7 is
     * 0x0a6d and wifi7plus is 0x0a75.
     */
    public static final int icsvg_public_wifi6 = 0x7f080a5d;
    public static final int icsvg_public_wifi6_bold = 0x7f080a5e;
    public static final int icsvg_public_wifi6_filled = 0x7f080a5f;
    public static final int icsvg_public_wifi6_lock = 0x7f080a60;
    public static final int icsvg_public_wifi6_lock_bold = 0x7f080a61;
    public static final int icsvg_public_wifi6_lock_filled = 0x7f080a62;
    public static final int icsvg_public_wifi6_lock_regular = 0x7f080a63;
    public static final int icsvg_public_wifi6_regular = 0x7f080a64;
    /**
     * wifi6plus follows every wifi6_ name because the underscore, 0x5f, sorts below the letter p.
     * The same holds between wifi7_ and wifi7plus.
     */
    public static final int icsvg_public_wifi6plus = 0x7f080a65;
    public static final int icsvg_public_wifi6plus_bold = 0x7f080a66;
    public static final int icsvg_public_wifi6plus_filled = 0x7f080a67;
    public static final int icsvg_public_wifi6plus_lock = 0x7f080a68;
    public static final int icsvg_public_wifi6plus_lock_bold = 0x7f080a69;
    public static final int icsvg_public_wifi6plus_lock_filled = 0x7f080a6a;
    public static final int icsvg_public_wifi6plus_lock_regular = 0x7f080a6b;
    public static final int icsvg_public_wifi6plus_regular = 0x7f080a6c;
    public static final int icsvg_public_wifi7 = 0x7f080a6d;
    public static final int icsvg_public_wifi7_bold = 0x7f080a6e;
    public static final int icsvg_public_wifi7_filled = 0x7f080a6f;
    public static final int icsvg_public_wifi7_lock = 0x7f080a70;
    public static final int icsvg_public_wifi7_lock_bold = 0x7f080a71;
    public static final int icsvg_public_wifi7_lock_filled = 0x7f080a72;
    public static final int icsvg_public_wifi7_lock_regular = 0x7f080a73;
    public static final int icsvg_public_wifi7_regular = 0x7f080a74;
    public static final int icsvg_public_wifi7plus = 0x7f080a75;
    public static final int icsvg_public_wifi7plus_bold = 0x7f080a76;
    public static final int icsvg_public_wifi7plus_filled = 0x7f080a77;
    public static final int icsvg_public_wifi7plus_lock = 0x7f080a78;
    public static final int icsvg_public_wifi7plus_lock_bold = 0x7f080a79;
    public static final int icsvg_public_wifi7plus_lock_filled = 0x7f080a7a;
    public static final int icsvg_public_wifi7plus_lock_regular = 0x7f080a7b;
    public static final int icsvg_public_wifi7plus_regular = 0x7f080a7c;
    public static final int icsvg_public_wireless_projection = 0x7f080a7d;
    public static final int icsvg_public_wireless_projection_bold = 0x7f080a7e;
    public static final int icsvg_public_wireless_projection_filled = 0x7f080a7f;
    public static final int icsvg_public_wireless_projection_regular = 0x7f080a80;
    /**
     * The wlan names form one unbroken run from 0x0a81 to 0x0a9c, which is 0x1c = 28 constants.
     * wlan_regular is at 0x0a98, after the error, medium, no, none and password groups and before
     * weak. So it is 23 above wlan.
     */
    public static final int icsvg_public_wlan = 0x7f080a81;
    public static final int icsvg_public_wlan_bold = 0x7f080a82;
    public static final int icsvg_public_wlan_error = 0x7f080a83;
    public static final int icsvg_public_wlan_error_bold = 0x7f080a84;
    public static final int icsvg_public_wlan_error_filled = 0x7f080a85;
    public static final int icsvg_public_wlan_error_regular = 0x7f080a86;
    public static final int icsvg_public_wlan_filled = 0x7f080a87;
    public static final int icsvg_public_wlan_medium = 0x7f080a88;
    public static final int icsvg_public_wlan_medium_bold = 0x7f080a89;
    public static final int icsvg_public_wlan_medium_filled = 0x7f080a8a;
    public static final int icsvg_public_wlan_medium_regular = 0x7f080a8b;
    public static final int icsvg_public_wlan_no = 0x7f080a8c;
    public static final int icsvg_public_wlan_no_bold = 0x7f080a8d;
    public static final int icsvg_public_wlan_no_filled = 0x7f080a8e;
    public static final int icsvg_public_wlan_no_regular = 0x7f080a8f;
    public static final int icsvg_public_wlan_none = 0x7f080a90;
    public static final int icsvg_public_wlan_none_bold = 0x7f080a91;
    public static final int icsvg_public_wlan_none_filled = 0x7f080a92;
    public static final int icsvg_public_wlan_none_regular = 0x7f080a93;
    public static final int icsvg_public_wlan_password = 0x7f080a94;
    public static final int icsvg_public_wlan_password_bold = 0x7f080a95;
    public static final int icsvg_public_wlan_password_filled = 0x7f080a96;
    public static final int icsvg_public_wlan_password_regular = 0x7f080a97;
    public static final int icsvg_public_wlan_regular = 0x7f080a98;
    public static final int icsvg_public_wlan_weak = 0x7f080a99;
    public static final int icsvg_public_wlan_weak_bold = 0x7f080a9a;
    public static final int icsvg_public_wlan_weak_filled = 0x7f080a9b;
    public static final int icsvg_public_wlan_weak_regular = 0x7f080a9c;
    /**
     * The id jumps from 0x0a9c to 0x0aa1, leaving four indexes without a constant. This is the
     * last icsvg_ name because its next word starts with q.
     */
    public static final int icsvg_quick_google_login = 0x7f080aa1;
    /**
     * The id jumps from 0x0aa1 to 0x0aab, leaving nine indexes without a constant. The two img_
     * names then sit at 0x0aab and 0x0aac.
     */
    public static final int img_hezi = 0x7f080aab;
    public static final int img_ic_about_tips = 0x7f080aac;
    /**
     * The id jumps from 0x0aac to 0x0b25. No constant here holds the 120 indexes 0x0aad to 0x0b24.
     */
    public static final int loan_detection_face = 0x7f080b25;
    /**
     * icon1 to icon3 take 0x0b26 to 0x0b28, and icon_fail follows at 0x0b29. The digits sort below
     * the underscore, so the numbered icons come before it.
     */
    public static final int loan_detection_icon1 = 0x7f080b26;
    public static final int loan_detection_icon2 = 0x7f080b27;
    public static final int loan_detection_icon3 = 0x7f080b28;
    public static final int loan_detection_icon_fail = 0x7f080b29;
    public static final int loan_guide = 0x7f080b2a;
    public static final int loan_icon_360 = 0x7f080b2b;
    public static final int loan_icon_dxm = 0x7f080b2c;
    public static final int loan_icon_tc = 0x7f080b2d;
    public static final int loan_icon_zljr = 0x7f080b2e;
    public static final int loan_load_error = 0x7f080b2f;
    /**
     * loan_logo at 0x0b30 and wallet_loan_logo at 0x0c11 differ only by a prefix. They are
     * distinct ids, as are log_upload at 0x0b31 and wallet_loan_log at 0x0c10.
     */
    public static final int loan_logo = 0x7f080b30;
    public static final int log_upload = 0x7f080b31;
    /**
     * The id jumps from 0x0b31 to 0x0b3a, leaving eight indexes without a constant. In this group
     * of eight, the plain _translucent name comes last, at 0x0b41, after all four _src_ names,
     * because s sorts before t.
     */
    public static final int magic_card_effect_background = 0x7f080b3a;
    public static final int magic_card_effect_background_dark = 0x7f080b3b;
    public static final int magic_card_effect_background_simple = 0x7f080b3c;
    public static final int magic_card_effect_background_src = 0x7f080b3d;
    public static final int magic_card_effect_background_src_dark = 0x7f080b3e;
    public static final int magic_card_effect_background_src_simple = 0x7f080b3f;
    public static final int magic_card_effect_background_src_translucent = 0x7f080b40;
    public static final int magic_card_effect_background_translucent = 0x7f080b41;
    /**
     * The bolded dividers come before the plain ones, because b sorts before d. The two no-padding
     * names are spelled differently: the bolded ones use no_padding, the plain ones nopadding. A
     * name assembled as a string has to match each spelling exactly.
     */
    public static final int magic_horizontal_bolded_divider = 0x7f080b42;
    public static final int magic_horizontal_bolded_divider_dark = 0x7f080b43;
    public static final int magic_horizontal_bolded_divider_no_padding = 0x7f080b44;
    public static final int magic_horizontal_bolded_divider_no_padding_dark = 0x7f080b45;
    public static final int magic_horizontal_divider = 0x7f080b46;
    public static final int magic_horizontal_divider_dark = 0x7f080b47;
    public static final int magic_horizontal_divider_nopadding = 0x7f080b48;
    public static final int magic_horizontal_divider_nopadding_dark = 0x7f080b49;
    public static final int magic_launchercard_public_btn = 0x7f080b4a;
    public static final int magic_launchercard_public_btn_dark = 0x7f080b4b;
    public static final int magic_launchercard_public_btn_disable_drawable = 0x7f080b4c;
    public static final int magic_launchercard_public_btn_disable_drawable_dark = 0x7f080b4d;
    public static final int magic_launchercard_public_btn_drawable = 0x7f080b4e;
    public static final int magic_launchercard_public_btn_drawable_dark = 0x7f080b4f;
    /**
     * The magicui_hovered names run fifteen in a row, 0x0b50 to 0x0b5e. The plain
     * hovered_translucent is last, since translucent sorts after every other suffix used here.
     */
    public static final int magicui_hovered = 0x7f080b50;
    public static final int magicui_hovered_borderless = 0x7f080b51;
    public static final int magicui_hovered_borderless_dark = 0x7f080b52;
    public static final int magicui_hovered_borderless_translucent = 0x7f080b53;
    public static final int magicui_hovered_dark = 0x7f080b54;
    public static final int magicui_hovered_large = 0x7f080b55;
    public static final int magicui_hovered_large_dark = 0x7f080b56;
    public static final int magicui_hovered_large_translucent = 0x7f080b57;
    public static final int magicui_hovered_linear = 0x7f080b58;
    public static final int magicui_hovered_linear_dark = 0x7f080b59;
    public static final int magicui_hovered_linear_translucent = 0x7f080b5a;
    public static final int magicui_hovered_small = 0x7f080b5b;
    public static final int magicui_hovered_small_dark = 0x7f080b5c;
    public static final int magicui_hovered_small_translucent = 0x7f080b5d;
    public static final int magicui_hovered_translucent = 0x7f080b5e;
    /**
     * mask_image and mask_view each have six names, 0x0b5f to 0x0b64 and 0x0b65 to 0x0b6a. They
     * sort apart on image versus view, not by any pairing between them.
     */
    public static final int mask_image_allround_medium_selector = 0x7f080b5f;
    public static final int mask_image_allround_selector = 0x7f080b60;
    public static final int mask_image_allround_smaller_selector = 0x7f080b61;
    public static final int mask_image_appicon_allround_selector = 0x7f080b62;
    public static final int mask_image_appicon_bigger_selector = 0x7f080b63;
    public static final int mask_image_normal_selector = 0x7f080b64;
    public static final int mask_view_allround_medium_bg_all = 0x7f080b65;
    public static final int mask_view_appicon_range_bg_all = 0x7f080b66;
    public static final int mask_view_bg_normal = 0x7f080b67;
    public static final int mask_view_range_bg_all = 0x7f080b68;
    public static final int mask_view_range_bigger_bg_all = 0x7f080b69;
    public static final int mask_view_range_smaller_bg_all = 0x7f080b6a;
    public static final int matcher_ui_bottom_bg = 0x7f080b6b;
    public static final int matcher_ui_icon_fp_correct = 0x7f080b6c;
    public static final int matcher_ui_icon_fp_failed = 0x7f080b6d;
    public static final int matcher_ui_main_bg = 0x7f080b6e;
    public static final int matcher_ui_top_bg = 0x7f080b6f;
    /**
     * The material_ names take ten consecutive ids, 0x0b70 to 0x0b79. In the arrow names, left,
     * next, previous and right sort alphabetically, not by direction.
     */
    public static final int material_cursor_drawable = 0x7f080b70;
    public static final int material_ic_calendar_black_24dp = 0x7f080b71;
    public static final int material_ic_clear_black_24dp = 0x7f080b72;
    public static final int material_ic_edit_black_24dp = 0x7f080b73;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080b74;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080b75;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080b76;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080b77;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080b78;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080b79;
    /**
     * The id jumps from 0x0b79 to 0x0b7b. No constant here holds 0x0b7a.
     */
    public static final int mn_icon_scan_close = 0x7f080b7b;
    public static final int mn_icon_scan_default_result_point_arrow = 0x7f080b7c;
    public static final int mn_icon_scan_flash_light_off = 0x7f080b7d;
    public static final int mn_icon_scan_flash_light_on = 0x7f080b7e;
    public static final int mn_icon_scan_photo = 0x7f080b7f;
    public static final int mn_scan_dialog_bg = 0x7f080b80;
    public static final int mn_scan_icon_thumb = 0x7f080b81;
    public static final int mn_scan_icon_zoom_in = 0x7f080b82;
    public static final int mn_scan_icon_zoom_out = 0x7f080b83;
    public static final int mn_scan_result_point_default = 0x7f080b84;
    public static final int mn_scan_seekbar_thumb = 0x7f080b85;
    public static final int mn_scan_seekbar_zoom = 0x7f080b86;
    public static final int mn_scan_zoom_bg = 0x7f080b87;
    public static final int mtrl_dialog_background = 0x7f080b88;
    public static final int mtrl_dropdown_arrow = 0x7f080b89;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080b8a;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080b8b;
    public static final int mtrl_ic_cancel = 0x7f080b8c;
    public static final int mtrl_ic_error = 0x7f080b8d;
    public static final int mtrl_navigation_bar_item_background = 0x7f080b8e;
    public static final int mtrl_popupmenu_background = 0x7f080b8f;
    /**
     * The id jumps from 0x0b8f to 0x0b91. No constant here holds 0x0b90.
     */
    public static final int mtrl_tabs_default_indicator = 0x7f080b91;
    public static final int navigation_empty_icon = 0x7f080b92;
    public static final int new_message_btn = 0x7f080b93;
    public static final int new_message_btn_nova = 0x7f080b94;
    public static final int new_pic_bg = 0x7f080b95;
    /**
     * The id jumps from 0x0b95 to 0x0b97. These notification_ names are separate from
     * icsvg_public_notification at 0x08b1, even where a suffix matches.
     */
    public static final int notification_action_background = 0x7f080b97;
    public static final int notification_bg = 0x7f080b98;
    public static final int notification_bg_low = 0x7f080b99;
    public static final int notification_bg_low_normal = 0x7f080b9a;
    public static final int notification_bg_low_pressed = 0x7f080b9b;
    public static final int notification_bg_normal = 0x7f080b9c;
    public static final int notification_bg_normal_pressed = 0x7f080b9d;
    public static final int notification_icon_background = 0x7f080b9e;
    public static final int notification_template_icon_bg = 0x7f080b9f;
    public static final int notification_template_icon_low_bg = 0x7f080ba0;
    public static final int notification_tile_bg = 0x7f080ba1;
    public static final int notify_panel_notification_icon_bg = 0x7f080ba2;
    public static final int oobe_background = 0x7f080ba3;
    public static final int oobe_honor_login_btn_bg = 0x7f080ba4;
    /**
     * The id jumps from 0x0ba4 to 0x0bae, leaving nine indexes without a constant. placeholder and
     * preference below each follow a further jump of one.
     */
    public static final int personal_combine_node_bg = 0x7f080bae;
    public static final int placeholder_base_account_header = 0x7f080bb0;
    public static final int preference_list_divider_material = 0x7f080bb2;
    public static final int progress_style = 0x7f080bb3;
    public static final int public_back_black = 0x7f080bb4;
    /**
     * public_todo_regular, at 0x0bb5, is not the same constant as icsvg_public_todo_regular, at
     * 0x09e5, even though the two names end the same way.
     */
    public static final int public_todo_regular = 0x7f080bb5;
    /**
     * The thirty ql_loading ids are unbroken from 0x0bb7 to 0x0bd4 (0x0bd4 - 0x0bb7 + 1 = 30). But
     * they follow string order, not frame number: ql_loading10 through ql_loading19 come directly
     * after ql_loading1.
     */
    public static final int ql_loading1 = 0x7f080bb7;
    public static final int ql_loading10 = 0x7f080bb8;
    public static final int ql_loading11 = 0x7f080bb9;
    public static final int ql_loading12 = 0x7f080bba;
    public static final int ql_loading13 = 0x7f080bbb;
    public static final int ql_loading14 = 0x7f080bbc;
    public static final int ql_loading15 = 0x7f080bbd;
    public static final int ql_loading16 = 0x7f080bbe;
    public static final int ql_loading17 = 0x7f080bbf;
    public static final int ql_loading18 = 0x7f080bc0;
    public static final int ql_loading19 = 0x7f080bc1;
    /**
     * Worked: ql_loading2 is 0x0bc2, while ql_loading1 + 1 is 0x0bb8, which is ql_loading10. So
     * frame n cannot be computed as ql_loading1 + (n - 1); a frame sequence has to list the
     * constants by name.
     */
    public static final int ql_loading2 = 0x7f080bc2;
    public static final int ql_loading20 = 0x7f080bc3;
    public static final int ql_loading21 = 0x7f080bc4;
    public static final int ql_loading22 = 0x7f080bc5;
    public static final int ql_loading23 = 0x7f080bc6;
    public static final int ql_loading24 = 0x7f080bc7;
    public static final int ql_loading25 = 0x7f080bc8;
    public static final int ql_loading26 = 0x7f080bc9;
    public static final int ql_loading27 = 0x7f080bca;
    public static final int ql_loading28 = 0x7f080bcb;
    public static final int ql_loading29 = 0x7f080bcc;
    public static final int ql_loading3 = 0x7f080bcd;
    public static final int ql_loading30 = 0x7f080bce;
    public static final int ql_loading4 = 0x7f080bcf;
    public static final int ql_loading5 = 0x7f080bd0;
    public static final int ql_loading6 = 0x7f080bd1;
    public static final int ql_loading7 = 0x7f080bd2;
    public static final int ql_loading8 = 0x7f080bd3;
    /**
     * ql_loading9 closes the run at 0x0bd4, after ql_loading8. In this run, only the frames from 4
     * through 9 have ids that step by one in numeric order.
     */
    public static final int ql_loading9 = 0x7f080bd4;
    /**
     * radius_pressed_bg, at 0x0bd5, and shape_radius_pressed, at 0x0be3, share most of their words
     * but are unrelated ids.
     */
    public static final int radius_pressed_bg = 0x7f080bd5;
    public static final int real_name_bg = 0x7f080bd6;
    public static final int real_name_top_circle_bg = 0x7f080bd7;
    public static final int region_right_triangle = 0x7f080bd8;
    /**
     * The id jumps from 0x0bd8 to 0x0bdd, and then from 0x0bdd to 0x0be0 at the next name. Each
     * step leaves indexes without a constant.
     */
    public static final int security_detect_icon = 0x7f080bdd;
    public static final int shape_cs_btn_page_next_normal = 0x7f080be0;
    public static final int shape_cs_btn_page_next_press = 0x7f080be1;
    public static final int shape_honor_cancel_btn_bg = 0x7f080be2;
    public static final int shape_radius_pressed = 0x7f080be3;
    public static final int shape_toast_bg = 0x7f080be4;
    public static final int side_fingerprint = 0x7f080be5;
    /**
     * The id jumps from 0x0be5 to 0x0be7. The three social_code_small names below then run as
     * base, _pressed and _selector at 0x0bea to 0x0bec.
     */
    public static final int social_account_center_head = 0x7f080be7;
    public static final int social_account_center_head_dark = 0x7f080be8;
    public static final int social_circle_red_bg = 0x7f080be9;
    public static final int social_code_small = 0x7f080bea;
    public static final int social_code_small_pressed = 0x7f080beb;
    public static final int social_code_small_selector = 0x7f080bec;
    /**
     * The id jumps from 0x0bec to 0x0bf5, leaving eight indexes without a constant.
     */
    public static final int suggest_details_bg = 0x7f080bf5;
    public static final int suggest_details_bg_error = 0x7f080bf6;
    public static final int support_divider_with_padding = 0x7f080bf7;
    public static final int support_footer_loading = 0x7f080bf8;
    public static final int support_footer_loading_progress = 0x7f080bf9;
    public static final int support_ic_delete_log_xxxhdpi = 0x7f080bfa;
    public static final int test_custom_background = 0x7f080bfb;
    public static final int test_level_drawable = 0x7f080bfc;
    /**
     * The id jumps from 0x0bfc to 0x0bff. The four third_btn selector names that follow are
     * consecutive, 0x0bff to 0x0c02.
     */
    public static final int third_btn_fb_selector = 0x7f080bff;
    public static final int third_btn_google_selector = 0x7f080c00;
    public static final int third_btn_twitter_selector = 0x7f080c01;
    public static final int third_btn_weibo_selector = 0x7f080c02;
    public static final int third_upgrade = 0x7f080c03;
    /**
     * The id jumps from 0x0c03 to 0x0c05. No constant here holds 0x0c04.
     */
    public static final int toggle_btn_invalide = 0x7f080c05;
    public static final int tooltip_frame_dark = 0x7f080c06;
    public static final int tooltip_frame_light = 0x7f080c07;
    /**
     * type is not a reserved word in Java, so it is a legal field name. Callers refer to it as
     * R$drawable.type, with the value 0x7f080c08.
     */
    public static final int type = 0x7f080c08;
    /**
     * The id jumps from 0x0c08 to 0x0c0b. The four upsdk_ names then run 0x0c0b to 0x0c0e.
     */
    public static final int upsdk_cancel_bg = 0x7f080c0b;
    public static final int upsdk_cancel_normal = 0x7f080c0c;
    public static final int upsdk_cancel_pressed_bg = 0x7f080c0d;
    public static final int upsdk_third_download_bg = 0x7f080c0e;
    public static final int vip_account_icon_notification = 0x7f080c0f;
    public static final int wallet_loan_log = 0x7f080c10;
    public static final int wallet_loan_logo = 0x7f080c11;
    /**
     * The id jumps from 0x0c11 to 0x0c13. No constant here holds 0x0c12.
     */
    public static final int yd_captcha_anim_loading = 0x7f080c13;
    public static final int yd_ic_close = 0x7f080c14;
    public static final int yd_ic_error = 0x7f080c15;
    /**
     * This is the highest entry index in the class, 0x0c16, which is 3094. Together with the
     * lowest, 0x02f0 or 752, it bounds every value here: each one lies between 0x7f0802f0 and
     * 0x7f080c16.
     */
    public static final int yd_rectangle = 0x7f080c16;

    /**
     * With the only constructor private and the class final, outside code can neither create an
     * instance nor subclass it. So the constants are read only as static fields, and no
     * per-instance state can exist.
     */
    private R$drawable() {
    }
}
