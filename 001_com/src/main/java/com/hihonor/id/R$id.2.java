package com.hihonor.id;

/**
 * Holds the integer ids for views and other id resources, one static final int per name. Layout
 * and code lookups must use these values unchanged, or they fail to find the intended view. The
 * values go up by one in name order. For example, tv_ips_product_name is 2131300214 and
 * tv_ips_subscription_product_name is 2131300215.
 */
public final class R$id {
    /**
     * The fields from here through oaid_progress_layout have no initializer, so each is a blank
     * final set once in the static block below. Because of that they are not compile-time
     * constants. Other classes read the current value at run time instead of copying the number
     * into their own bytecode. They also cannot be used as case labels in a switch, which needs
     * constant expressions.
     */
    public static final int account_content;
    public static final int hwlistpattern_arrow_widget;
    public static final int hwlistpattern_detail;
    public static final int hwlistpattern_icon;
    public static final int hwlistpattern_summary;
    public static final int hwlistpattern_switch;
    public static final int hwlistpattern_title;
    /**
     * The three menu_oaid ids are consecutive (2131298950, 2131298951, 2131298952) in name order,
     * but they are declared and assigned in a different order. Declaration order has no effect on
     * the values.
     */
    public static final int menu_oaid_all_allowed;
    public static final int menu_oaid_control_system_program;
    public static final int menu_oaid_reject_all;
    public static final int oa_id_list;
    public static final int oaid_progress_layout;
    /**
     * From here on each id has a constant initializer, so it is a compile-time constant. javac
     * copies the number into every class that reads it. If a value here changes, classes compiled
     * against the old value keep using the old number until they are recompiled. Reading one of
     * these constants also does not start initialization of this class.
     */
    public static final int tv_ips_product_name = 2131300214;
    public static final int tv_ips_subscription_product_name = 2131300215;
    public static final int tv_isopen = 2131300216;
    public static final int tv_left_text1 = 2131300217;
    public static final int tv_left_text2 = 2131300218;
    public static final int tv_list_tail = 2131300219;
    public static final int tv_loading_tip = 2131300220;
    public static final int tv_login_by_pwd = 2131300221;
    public static final int tv_message = 2131300222;
    public static final int tv_money = 2131300223;
    public static final int tv_more = 2131300224;
    public static final int tv_more_failed = 2131300225;
    public static final int tv_more_less = 2131300226;
    public static final int tv_name = 2131300227;
    public static final int tv_nane_title = 2131300228;
    public static final int tv_net_tip = 2131300229;
    public static final int tv_network_tip = 2131300230;
    public static final int tv_nick_name = 2131300231;
    public static final int tv_no_more = 2131300232;
    public static final int tv_no_or_forget_honor_id = 2131300233;
    public static final int tv_nopassword_dialog_main_content = 2131300234;
    public static final int tv_nopassword_dialog_sub_content = 2131300235;
    public static final int tv_notify_content1 = 2131300236;
    public static final int tv_notify_content2 = 2131300237;
    public static final int tv_notify_sub_title1 = 2131300238;
    public static final int tv_notify_sub_title2 = 2131300239;
    public static final int tv_one_key_login = 2131300240;
    public static final int tv_original_first_charge_amount = 2131300241;
    public static final int tv_original_price = 2131300242;
    public static final int tv_other_phone_number = 2131300243;
    public static final int tv_page_name = 2131300244;
    public static final int tv_password_login = 2131300245;
    public static final int tv_permission_desc = 2131300246;
    public static final int tv_personName_title = 2131300247;
    public static final int tv_phone_container = 2131300248;
    public static final int tv_phone_num = 2131300249;
    public static final int tv_phone_number_1 = 2131300250;
    public static final int tv_phone_number_2 = 2131300251;
    public static final int tv_point = 2131300252;
    public static final int tv_points = 2131300253;
    public static final int tv_points_coupon_payment_tips = 2131300254;
    public static final int tv_points_state = 2131300255;
    public static final int tv_points_tips = 2131300256;
    public static final int tv_preferential = 2131300257;
    public static final int tv_preferential_overdue_tip = 2131300258;
    public static final int tv_preferential_price = 2131300259;
    public static final int tv_preferential_state = 2131300260;
    public static final int tv_preferential_tip = 2131300261;
    public static final int tv_price = 2131300262;
    public static final int tv_price_symbol = 2131300263;
    public static final int tv_privacy = 2131300264;
    public static final int tv_privacy_content = 2131300265;
    public static final int tv_privacy_tips = 2131300266;
    public static final int tv_privacy_update_log = 2131300267;
    public static final int tv_privacy_update_log_title = 2131300268;
    public static final int tv_product_name = 2131300269;
    public static final int tv_product_name_title = 2131300270;
    public static final int tv_product_price = 2131300271;
    public static final int tv_progress = 2131300272;
    public static final int tv_prompt = 2131300273;
    public static final int tv_question_title = 2131300274;
    public static final int tv_quick_login_tips = 2131300275;
    public static final int tv_quick_register_tips = 2131300276;
    public static final int tv_quit = 2131300277;
    public static final int tv_reason = 2131300278;
    public static final int tv_recommend_preferential = 2131300279;
    public static final int tv_recommend_preferential_ll = 2131300280;
    public static final int tv_red_envelope = 2131300281;
    public static final int tv_refresh_tip = 2131300282;
    public static final int tv_register_set_pwd_tips = 2131300283;
    public static final int tv_relate_order_title = 2131300284;
    public static final int tv_required_id = 2131300285;
    public static final int tv_result = 2131300286;
    public static final int tv_right_desc = 2131300287;
    public static final int tv_right_text1 = 2131300288;
    public static final int tv_right_text2 = 2131300289;
    public static final int tv_save = 2131300290;
    public static final int tv_scan_fp_hint = 2131300291;
    public static final int tv_scan_light = 2131300292;
    public static final int tv_security_code_error = 2131300293;
    public static final int tv_select_login_way_cancel = 2131300294;
    public static final int tv_share_family_child_details = 2131300295;
    public static final int tv_sms_login = 2131300296;
    public static final int tv_status = 2131300297;
    public static final int tv_stop_share_family_details = 2131300298;
    /**
     * tv_sub_message and tv_sub_message_2 are separate ids (2131300299 and 2131300300). A view
     * tagged with one is not found by a lookup with the other.
     */
    public static final int tv_sub_message = 2131300299;
    public static final int tv_sub_message_2 = 2131300300;
    public static final int tv_sub_title = 2131300301;
    public static final int tv_sub_title_log = 2131300302;
    public static final int tv_sub_title_pic = 2131300303;
    public static final int tv_sub_title_pic_tips = 2131300304;
    public static final int tv_submit = 2131300305;
    public static final int tv_subscription_fee_description = 2131300306;
    public static final int tv_subscription_fee_first = 2131300307;
    public static final int tv_support_scan_pay_tips = 2131300308;
    public static final int tv_symbol = 2131300309;
    public static final int tv_tax_number_title = 2131300310;
    public static final int tv_tax_title = 2131300311;
    public static final int tv_terms = 2131300312;
    public static final int tv_test = 2131300313;
    public static final int tv_test_geetest = 2131300314;
    public static final int tv_test_geetest_cof = 2131300315;
    public static final int tv_test_geetest_cord = 2131300316;
    public static final int tv_time = 2131300317;
    public static final int tv_tip_no_use_honor_id = 2131300318;
    public static final int tv_tip_show = 2131300319;
    public static final int tv_tips = 2131300320;
    public static final int tv_tips_content = 2131300321;
    public static final int tv_tips_zero_scan = 2131300322;
    public static final int tv_title = 2131300323;
    public static final int tv_toast = 2131300324;
    public static final int tv_toolbar_title = 2131300325;
    public static final int tv_topbar_title = 2131300326;
    public static final int tv_total = 2131300327;
    public static final int tv_trans_content = 2131300328;
    public static final int tv_transaction_no_title = 2131300329;
    public static final int tv_try_again = 2131300330;
    public static final int tv_tw_area_code = 2131300331;
    public static final int tv_txt = 2131300332;
    public static final int tv_update_title = 2131300333;
    public static final int tv_usage_condition = 2131300334;
    public static final int tv_use_points_state = 2131300335;
    public static final int tv_used_recommend_preferential = 2131300336;
    public static final int tv_version = 2131300337;
    public static final int tv_version_name = 2131300338;
    public static final int tv_want_title = 2131300339;
    public static final int tv_wealth_life_title = 2131300340;
    public static final int tv_welcome = 2131300341;
    public static final int tv_your_header_nick = 2131300342;
    public static final int tv_your_phone_number = 2131300343;
    public static final int tw_area_code_error_tip = 2131300344;
    public static final int tw_error_tip_view = 2131300345;
    public static final int tw_phone_number = 2131300346;
    public static final int twitter_login = 2131300347;
    public static final int twitter_login_img = 2131300348;
    public static final int two_account_content = 2131300349;
    public static final int two_account_headImg = 2131300350;
    public static final int two_account_nickname = 2131300351;
    public static final int two_account_noticeDisplayName = 2131300352;
    public static final int two_account_noticeHeadImg = 2131300353;
    public static final int two_account_noticeItem1 = 2131300354;
    public static final int two_account_noticeItem2 = 2131300355;
    public static final int two_account_noticeSummary = 2131300356;
    public static final int two_account_phone = 2131300357;
    public static final int two_account_registered_content = 2131300358;
    public static final int two_account_registered_hint = 2131300359;
    public static final int two_account_v1_displayName = 2131300360;
    public static final int two_account_v1_headImg = 2131300361;
    public static final int two_account_v1_item1 = 2131300362;
    public static final int two_account_v1_item2 = 2131300363;
    public static final int two_account_v1_negative_btn = 2131300364;
    public static final int two_account_v1_positive_btn = 2131300365;
    public static final int two_account_v1_summary = 2131300366;
    public static final int two_one_coupon = 2131300367;
    public static final int two_two_coupon = 2131300368;
    public static final int type_choose_layout = 2131300369;
    public static final int type_choose_text = 2131300370;
    public static final int type_list_view = 2131300371;
    public static final int ultra_thick = 2131300372;
    public static final int unbind_account_item_layout = 2131300373;
    public static final int unbind_card_tv = 2131300374;
    public static final int unbind_icon = 2131300375;
    public static final int uncheck_ring = 2131300376;
    public static final int unchecked = 2131300377;
    public static final int unclear_tips_image = 2131300378;
    public static final int uniform = 2131300379;
    public static final int unlabeled = 2131300380;
    public static final int unlink_btn = 2131300381;
    public static final int unopened = 2131300382;
    public static final int unused_coupon_checkbox = 2131300383;
    public static final int unused_points_checkbox = 2131300384;
    public static final int unused_points_item_layout = 2131300385;
    public static final int up = 2131300386;
    public static final int update_apk_detail = 2131300387;
    public static final int update_apk_size = 2131300388;
    public static final int update_apk_tip = 2131300389;
    public static final int update_apk_version = 2131300390;
    public static final int update_china_agreement_approve_child_tip = 2131300391;
    public static final int update_china_agreement_content = 2131300392;
    public static final int update_first_name_edittext = 2131300393;
    public static final int update_item_card_type = 2131300394;
    public static final int update_last_name_edittext = 2131300395;
    public static final int update_login_id_delete = 2131300396;
    public static final int update_login_id_edit_text = 2131300397;
    public static final int update_login_id_error_tips = 2131300398;
    public static final int update_loginid_edittext = 2131300399;
    public static final int update_loginid_edittext_v1 = 2131300400;
    public static final int update_loginid_error_tips_v1 = 2131300401;
    public static final int update_loginid_summary1 = 2131300402;
    public static final int update_loginid_summary2 = 2131300403;
    public static final int update_loginid_summary3 = 2131300404;
    public static final int update_mobile_network_tip = 2131300405;
    public static final int update_nickname_edittext = 2131300406;
    public static final int update_sdk_image_tag = 2131300407;
    public static final int update_textview = 2131300408;
    public static final int update_user_info_confirm = 2131300409;
    public static final int update_user_info_confirm_btn = 2131300410;
    public static final int update_user_info_next = 2131300411;
    public static final int update_user_info_relativelayout = 2131300412;
    public static final int update_user_info_skip = 2131300413;
    public static final int update_userinfo_birthday_tips = 2131300414;
    public static final int update_userinfo_brithday_layout = 2131300415;
    public static final int update_userinfo_message = 2131300416;
    public static final int update_userinfo_message_layout = 2131300417;
    public static final int update_userinfo_name_layout = 2131300418;
    public static final int update_userinfo_name_tips = 2131300419;
    public static final int update_view = 2131300420;
    public static final int upload_hist_list = 2131300421;
    public static final int upload_photo_notice = 2131300422;
    public static final int upload_time = 2131300423;
    public static final int uptodown = 2131300424;
    public static final int useLogo = 2131300425;
    public static final int use_new_txt = 2131300426;
    public static final int use_other_reg_layout = 2131300427;
    public static final int use_points_item_layout = 2131300428;
    public static final int user_account = 2131300429;
    public static final int user_account_login = 2131300430;
    public static final int user_display_layout = 2131300431;
    public static final int user_error_tips = 2131300432;
    public static final int user_experience_plan_summary = 2131300433;
    public static final int user_experience_plan_switch = 2131300434;
    public static final int user_experience_plan_title = 2131300435;
    public static final int user_icon = 2131300436;
    public static final int user_info_layout = 2131300437;
    public static final int user_name = 2131300438;
    public static final int user_nick_name = 2131300439;
    public static final int user_nickname = 2131300440;
    public static final int useragreement_divider_line = 2131300441;
    public static final int username_error = 2131300442;
    public static final int v_action = 2131300443;
    public static final int v_big_line_child = 2131300444;
    public static final int v_big_line_parents = 2131300445;
    public static final int v_bottom_left = 2131300446;
    public static final int v_bottom_right = 2131300447;
    public static final int v_china = 2131300448;
    public static final int v_hnid_device_to_connect = 2131300449;
    public static final int v_line = 2131300450;
    public static final int v_navigation_height = 2131300451;
    public static final int v_oversea = 2131300452;
    public static final int v_phone_title_top = 2131300453;
    public static final int validDate = 2131300454;
    public static final int vercode_des = 2131300455;
    public static final int verfication_code = 2131300456;
    public static final int verifyFailSubMessage = 2131300457;
    public static final int verifyIcon = 2131300458;
    public static final int verifyMessage = 2131300459;
    public static final int verifySmallIcon = 2131300460;
    public static final int verifySubMessage = 2131300461;
    public static final int verifyTitle = 2131300462;
    public static final int verify_account_text = 2131300463;
    public static final int verify_code_layout = 2131300464;
    public static final int verify_email_input = 2131300465;
    public static final int verify_email_layout = 2131300466;
    public static final int verify_email_summary = 2131300467;
    public static final int verify_email_title = 2131300468;
    public static final int verify_failed_reason = 2131300469;
    public static final int verify_input = 2131300470;
    public static final int verify_now_btn = 2131300471;
    public static final int verify_now_loading = 2131300472;
    public static final int verify_phone_number = 2131300473;
    public static final int verify_tip = 2131300474;
    public static final int verifycode_edittext = 2131300475;
    public static final int verifycode_email_edittext = 2131300476;
    public static final int verifycode_email_error_tip = 2131300477;
    public static final int verifycode_error_tip = 2131300478;
    public static final int version = 2131300479;
    public static final int version_layout = 2131300480;
    public static final int version_textview = 2131300481;
    public static final int vertical = 2131300482;
    public static final int verticalOffset = 2131300483;
    public static final int vertical_container = 2131300484;
    public static final int vertical_only = 2131300485;
    public static final int viewGroup_header = 2131300486;
    public static final int viewGroup_nativeChallengeContainer = 2131300487;
    public static final int view_add_payment_method_group = 2131300488;
    public static final int view_banner_point = 2131300489;
    public static final int view_bg_gradation = 2131300490;
    public static final int view_bill_group_en = 2131300491;
    public static final int view_bottom = 2131300492;
    public static final int view_bottom_group = 2131300493;
    public static final int view_bottom_ll = 2131300494;
    public static final int view_bottom_margin = 2131300495;
    public static final int view_btn_confirm = 2131300496;
    public static final int view_btnok_group = 2131300497;
    public static final int view_cancel = 2131300498;
    public static final int view_card_group = 2131300499;
    public static final int view_card_title = 2131300500;
    public static final int view_code_item_group = 2131300501;
    public static final int view_content = 2131300502;
    public static final int view_content_container = 2131300503;
    public static final int view_content_group = 2131300504;
    public static final int view_coreRV_group = 2131300505;
    public static final int view_default_err_content = 2131300506;
    public static final int view_down_type_top = 2131300507;
    public static final int view_empty_desc = 2131300508;
    public static final int view_end_layout = 2131300509;
    public static final int view_error_tips = 2131300510;
    public static final int view_forget_arrow = 2131300511;
    public static final int view_frame_layout = 2131300512;
    public static final int view_free_frame_layout = 2131300513;
    public static final int view_free_pay_cancel_head = 2131300514;
    public static final int view_getCode = 2131300515;
    public static final int view_head = 2131300516;
    public static final int view_head1 = 2131300517;
    public static final int view_head_layout = 2131300518;
    public static final int view_help = 2131300519;
    public static final int view_help_long = 2131300520;
    public static final int view_help_text_long = 2131300521;
    public static final int view_input_code = 2131300522;
    public static final int view_invoice = 2131300523;
    public static final int view_invoice_layout = 2131300524;
    public static final int view_item_unused_coupon = 2131300525;
    public static final int view_line = 2131300526;
    public static final int view_line_new = 2131300527;
    public static final int view_list_card_layout = 2131300528;
    public static final int view_loading = 2131300529;
    public static final int view_margin1 = 2131300530;
    public static final int view_marginTop = 2131300531;
    public static final int view_margins_bottom = 2131300532;
    public static final int view_margins_top = 2131300533;
    public static final int view_modify_arrow = 2131300534;
    public static final int view_offset_helper = 2131300535;
    public static final int view_origin_paddingbottom = 2131300536;
    public static final int view_origin_paddingleft = 2131300537;
    public static final int view_origin_paddingright = 2131300538;
    public static final int view_origin_paddingtop = 2131300539;
    public static final int view_payment_and_bill_content = 2131300540;
    public static final int view_personalize = 2131300541;
    public static final int view_points_coupon_item_line = 2131300542;
    public static final int view_points_coupon_line = 2131300543;
    public static final int view_product_detail_layout = 2131300544;
    public static final int view_product_icon = 2131300545;
    public static final int view_product_name = 2131300546;
    public static final int view_product_price = 2131300547;
    public static final int view_right_desc_layout = 2131300548;
    public static final int view_right_title = 2131300549;
    public static final int view_rv = 2131300550;
    public static final int view_safeKeyboard = 2131300551;
    public static final int view_safeKeyboard_horizontal = 2131300552;
    public static final int view_safeKeyboard_vertical = 2131300553;
    public static final int view_scroll_layout = 2131300554;
    public static final int view_spit_line = 2131300555;
    public static final int view_start_layout = 2131300556;
    public static final int view_status = 2131300557;
    public static final int view_status_frame = 2131300558;
    public static final int view_stub_consume_rebate = 2131300559;
    public static final int view_stub_enjoy_card = 2131300560;
    public static final int view_subscription_img = 2131300561;
    public static final int view_three_content = 2131300562;
    public static final int view_title = 2131300563;
    public static final int view_title_group = 2131300564;
    public static final int view_top_margin = 2131300565;
    public static final int view_transition = 2131300566;
    /**
     * Not every id here names a view in a layout. An id can also be the key for View.setTag(int,
     * Object), which rejects keys that are not application resource ids. Ids used only as tag keys
     * still have to stay unique so that two tags do not overwrite each other.
     */
    public static final int view_tree_lifecycle_owner = 2131300567;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131300568;
    public static final int view_tree_saved_state_registry_owner = 2131300569;
    public static final int view_tree_view_model_store_owner = 2131300570;
    public static final int view_tx_content = 2131300571;
    public static final int view_use_pwd = 2131300572;
    public static final int viewfinder_view = 2131300573;
    public static final int viewfinder_viewID = 2131300574;
    public static final int vip_sub_title_tv = 2131300575;
    public static final int vip_sub_title_tv_lv = 2131300576;
    public static final int vip_ticket_one = 2131300577;
    public static final int vip_title_tv = 2131300578;
    public static final int vip_title_tv_lv = 2131300579;
    public static final int vip_top_iv = 2131300580;
    public static final int virtual_view = 2131300581;
    public static final int visible = 2131300582;
    public static final int visible_removing_fragment_view_tag = 2131300583;
    public static final int voice_check_tip = 2131300584;
    public static final int voucher_bottom_layout = 2131300585;
    public static final int voucher_layout = 2131300586;
    public static final int voucher_right_layout = 2131300587;
    public static final int warm_tips = 2131300588;
    public static final int warningIndicator = 2131300589;
    public static final int warning_dialog_contect = 2131300590;
    public static final int wealth_life_card_content = 2131300591;
    /**
     * webView, web_view, webview and webviewUi differ only in spelling but are four distinct
     * values (2131300592, 2131300596, 2131300599, 2131300600). Looking up the wrong one finds a
     * different view or none at all. It never silently falls back to a similar name.
     */
    public static final int webView = 2131300592;
    public static final int webViewContent = 2131300593;
    public static final int webView_htmlChallengeContainer = 2131300594;
    public static final int web_activity_toolbar = 2131300595;
    public static final int web_view = 2131300596;
    public static final int web_view_container = 2131300597;
    public static final int web_view_wrapper = 2131300598;
    public static final int webview = 2131300599;
    public static final int webviewUi = 2131300600;
    public static final int wechat = 2131300601;
    public static final int wechat_button = 2131300602;
    public static final int weight = 2131300603;
    public static final int weixin_login = 2131300604;
    public static final int weixin_login_img = 2131300605;
    public static final int welcome_content = 2131300606;
    public static final int welcome_header = 2131300607;
    public static final int welcome_header_text = 2131300608;
    public static final int welcome_oobe_header = 2131300609;
    public static final int welcome_page = 2131300610;
    public static final int welcome_page_scroll = 2131300611;
    public static final int west = 2131300612;
    public static final int whiteListCheckboxHolder = 2131300613;
    public static final int white_album = 2131300614;
    public static final int white_view = 2131300615;
    public static final int whyInfoDecTextview = 2131300616;
    public static final int whyInfoLableTextview = 2131300617;
    public static final int wifi_layout = 2131300618;
    public static final int withImage = 2131300619;
    public static final int withText = 2131300620;
    public static final int withinBounds = 2131300621;
    /**
     * wrap, wrapContent, wrap_content and wrap_content_constrained are likewise separate ids
     * (2131300622, 2131300623, 2131300625, 2131300626). The underscore and camel-case forms are
     * not interchangeable.
     */
    public static final int wrap = 2131300622;
    public static final int wrapContent = 2131300623;
    public static final int wrapFirst = 2131300624;
    public static final int wrap_content = 2131300625;
    public static final int wrap_content_constrained = 2131300626;
    public static final int wrap_reverse = 2131300627;
    public static final int wrong_side_tip = 2131300628;
    public static final int wvProgressbar = 2131300629;
    public static final int x_left = 2131300630;
    public static final int x_right = 2131300631;
    public static final int your_phone_number_frame_layout = 2131300632;
    public static final int your_security_phone_number_frame_layout = 2131300633;
    public static final int zero_corner_chip = 2131300634;
    public static final int zoom_controller_view = 2131300635;

    /**
     * The private constructor keeps this holder from being instantiated. All members are static
     * and are meant to be read through the class name.
     */
    private R$id() {
    }

    static {
        // Every blank final declared above must be assigned exactly once in this block. Leaving
        // one out, or assigning it twice, is a compile error, so a new field without an
        // initializer needs a matching line here. The order of the assignments does not matter
        // because none reads another. The block runs once, when the class is first initialized,
        // which happens before any of these fields can be read.
        hwlistpattern_arrow_widget = 2131298160;
        hwlistpattern_detail = 2131298164;
        hwlistpattern_icon = 2131298170;
        hwlistpattern_summary = 2131298209;
        hwlistpattern_switch = 2131298217;
        hwlistpattern_title = 2131298225;
        // account_content, 2131296342, is the smallest value in the class. Its name also sorts
        // first, which matches the name-ordered numbering used throughout.
        account_content = 2131296342;
        oaid_progress_layout = 2131299110;
        // oa_id_list (2131299109) comes just before oaid_progress_layout (2131299110) because the
        // underscore sorts before the letter i. A new id whose name falls between two existing
        // ones cannot take a number between them without shifting the later ids.
        oa_id_list = 2131299109;
        menu_oaid_all_allowed = 2131298950;
        menu_oaid_reject_all = 2131298952;
        menu_oaid_control_system_program = 2131298951;
    }
}
