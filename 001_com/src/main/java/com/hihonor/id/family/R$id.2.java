package com.hihonor.id.family;

/**
 * Holds one int constant per view id name. Every field is a compile-time constant, so Java copies
 * the value into each class that reads it. Changing a value here does not change classes already
 * compiled against the old value; they must be rebuilt with this class to stay in step.
 */
public final class R$id {
    /**
     * Values rise in the same order as the sorted names, but with gaps (for example, nothing here
     * holds 2131300020 between titleDividerNoCustom and title_bar). Code must not assume ids are
     * consecutive, derive one id from another by arithmetic, or loop over a numeric range to find
     * them. Compare ids only for equality against these fields.
     */
    public static final int btn_join_group = 2131296754;
    public static final int btn_join_group_right = 2131296755;
    public static final int btn_reject_invite = 2131296792;
    public static final int btn_reject_invite_right = 2131296793;
    public static final int group_member_account_detail = 2131297697;
    public static final int hnid_column_group_member_account = 2131297866;
    public static final int hnid_hwscrollview = 2131297902;
    public static final int scrollbar_family = 2131299620;
    public static final int tipbox_bgicon = 2131300007;
    public static final int tips = 2131300008;
    public static final int tips_for_unclear_reason = 2131300009;
    public static final int tips_layout = 2131300010;
    public static final int tips_left_margin = 2131300011;
    public static final int tips_not_support = 2131300012;
    public static final int tips_right_margin = 2131300013;
    public static final int tips_view = 2131300014;
    public static final int tips_zh_ll = 2131300015;
    /**
     * title, title1 and title2 are three separate ids (2131300016, 2131300017, 2131300018). A
     * lookup by one of them never matches a view tagged with another, even though the names share
     * a prefix.
     */
    public static final int title = 2131300016;
    public static final int title1 = 2131300017;
    public static final int title2 = 2131300018;
    public static final int titleDividerNoCustom = 2131300019;
    public static final int title_bar = 2131300021;
    public static final int title_bar_id = 2131300022;
    public static final int title_child_view = 2131300023;
    public static final int title_code = 2131300024;
    public static final int title_cover_iv = 2131300025;
    public static final int title_details = 2131300026;
    public static final int title_dialog = 2131300027;
    public static final int title_label = 2131300029;
    public static final int title_label_other_type = 2131300030;
    public static final int title_layout = 2131300031;
    public static final int title_login_tv = 2131300033;
    public static final int title_only = 2131300034;
    public static final int title_other_type = 2131300035;
    public static final int title_search = 2131300036;
    public static final int title_search_subtab = 2131300037;
    public static final int title_size = 2131300038;
    public static final int title_size_now = 2131300039;
    public static final int title_subtab = 2131300040;
    public static final int title_subtab_search = 2131300041;
    public static final int title_template = 2131300042;
    public static final int title_text = 2131300043;
    public static final int title_unclickable = 2131300045;
    public static final int title_version = 2131300046;
    public static final int title_view = 2131300047;
    public static final int toNetSettingTV = 2131300048;
    public static final int toast_image = 2131300049;
    public static final int toast_image_root = 2131300050;
    public static final int toast_text = 2131300051;
    public static final int toolbar = 2131300053;
    public static final int toolbar_title = 2131300056;
    public static final int top = 2131300057;
    public static final int topLayout = 2131300058;
    public static final int topPanel = 2131300060;
    public static final int top_bar_end_icon = 2131300062;
    public static final int top_empty_view = 2131300063;
    public static final int top_head_layout = 2131300064;
    public static final int top_icon = 2131300065;
    public static final int top_layout = 2131300066;
    public static final int top_ll_id = 2131300067;
    public static final int top_title = 2131300068;
    public static final int top_view = 2131300069;
    public static final int touch_bar_id = 2131300071;
    public static final int touch_outside = 2131300072;
    public static final int traffic_content = 2131300073;
    public static final int transaction_content_image = 2131300074;
    public static final int transition_current_scene = 2131300080;
    public static final int transition_layout_save = 2131300081;
    public static final int transition_position = 2131300082;
    public static final int transition_scene_layoutid_cache = 2131300083;
    public static final int transition_transform = 2131300084;
    public static final int translucent = 2131300085;
    public static final int transparent = 2131300086;
    public static final int triangle = 2131300087;
    public static final int tvContent = 2131300090;
    public static final int tvDesc = 2131300091;
    public static final int tvRightCanBg = 2131300105;
    public static final int tvSubTitle = 2131300109;
    public static final int tvTitle = 2131300112;
    public static final int tv_account = 2131300113;
    public static final int tv_account_number = 2131300114;
    public static final int tv_account_number_number = 2131300115;
    public static final int tv_action_show = 2131300116;
    public static final int tv_add_phone = 2131300118;
    public static final int tv_agreement_marketing_info_europe = 2131300121;
    public static final int tv_agreement_update_log = 2131300122;
    public static final int tv_agreement_update_log_title = 2131300123;
    public static final int tv_app_info = 2131300127;
    public static final int tv_app_name = 2131300128;
    public static final int tv_app_version = 2131300129;
    public static final int tv_assets_title = 2131300131;
    public static final int tv_auth_save_phone = 2131300132;
    public static final int tv_base_line = 2131300134;
    public static final int tv_bill_more = 2131300135;
    public static final int tv_bill_title = 2131300136;
    public static final int tv_bind_description = 2131300137;
    /**
     * tv_cancel and tv_cancle differ by one letter but are separate ids, 2131300138 and
     * 2131300139. Each matches only the view declared with exactly that name, so a caller has to
     * use the spelling its layout uses.
     */
    public static final int tv_cancel = 2131300138;
    public static final int tv_cancle = 2131300139;
    public static final int tv_captcha_switch = 2131300140;
    public static final int tv_card_code = 2131300141;
    public static final int tv_category_title = 2131300147;
    public static final int tv_change_login_summary = 2131300148;
    public static final int tv_china_email_register_tips = 2131300150;
    public static final int tv_content_part1 = 2131300154;
    public static final int tv_content_part2 = 2131300155;
    public static final int tv_content_subtitle = 2131300156;
    public static final int tv_content_title = 2131300157;
    public static final int tv_counter = 2131300159;
    public static final int tv_country_and_code = 2131300160;
    public static final int tv_country_code = 2131300161;
    public static final int tv_coupon_count = 2131300163;
    public static final int tv_current_album_name = 2131300165;
    public static final int tv_current_login = 2131300166;
    public static final int tv_cust_1 = 2131300167;
    public static final int tv_cust_2 = 2131300168;
    /**
     * tv_date and the other tv_ ids are plain ints, so the compiler cannot tell a view id from any
     * other int. Passing a constant from a different group, or a number typed by hand, still
     * compiles and only fails when the lookup runs.
     */
    public static final int tv_date = 2131300169;
    public static final int tv_dec = 2131300171;
    public static final int tv_desc = 2131300172;
    public static final int tv_describe = 2131300173;
    public static final int tv_description = 2131300174;
    public static final int tv_details_title = 2131300175;
    public static final int tv_device_name = 2131300176;
    public static final int tv_device_to_connect_status = 2131300177;
    public static final int tv_device_to_connect_title = 2131300178;
    public static final int tv_dialog_title = 2131300179;
    public static final int tv_discount_name = 2131300180;
    public static final int tv_download_describe = 2131300181;
    public static final int tv_download_tip = 2131300182;
    public static final int tv_error_red = 2131300185;
    public static final int tv_explain_message = 2131300187;
    public static final int tv_fail_tips = 2131300188;
    public static final int tv_given_name = 2131300192;
    public static final int tv_header_text = 2131300193;
    public static final int tv_hist = 2131300194;
    public static final int tv_icon = 2131300198;
    public static final int tv_id_card_title = 2131300199;
    public static final int tv_identity_card = 2131300200;
    public static final int tv_input_captcha = 2131300201;
    public static final int tv_integral = 2131300202;
    public static final int tv_invite_family_member_title = 2131300203;
    public static final int tv_invite_member_by_address_book = 2131300204;
    public static final int tv_left_text1 = 2131300217;
    public static final int tv_left_text2 = 2131300218;
    public static final int tv_list_tail = 2131300219;
    public static final int tv_loading_tip = 2131300220;
    public static final int tv_login_by_pwd = 2131300221;
    public static final int tv_message = 2131300222;
    public static final int tv_money = 2131300223;
    public static final int tv_more = 2131300224;
    public static final int tv_name = 2131300227;
    public static final int tv_nane_title = 2131300228;
    public static final int tv_net_tip = 2131300229;
    public static final int tv_network_tip = 2131300230;
    public static final int tv_nick_name = 2131300231;
    public static final int tv_no_or_forget_honor_id = 2131300233;
    public static final int tv_notify_content1 = 2131300236;
    public static final int tv_notify_content2 = 2131300237;
    public static final int tv_notify_sub_title1 = 2131300238;
    public static final int tv_notify_sub_title2 = 2131300239;
    public static final int tv_one_key_login = 2131300240;
    public static final int tv_other_phone_number = 2131300243;
    public static final int tv_page_name = 2131300244;
    public static final int tv_password_login = 2131300245;
    public static final int tv_permission_desc = 2131300246;
    public static final int tv_phone_container = 2131300248;
    public static final int tv_phone_num = 2131300249;
    public static final int tv_phone_number_1 = 2131300250;
    public static final int tv_phone_number_2 = 2131300251;
    public static final int tv_point = 2131300252;
    public static final int tv_price = 2131300262;
    public static final int tv_price_symbol = 2131300263;
    public static final int tv_privacy = 2131300264;
    public static final int tv_privacy_update_log = 2131300267;
    public static final int tv_privacy_update_log_title = 2131300268;
    public static final int tv_progress = 2131300272;
    public static final int tv_prompt = 2131300273;
    public static final int tv_question_title = 2131300274;
    public static final int tv_quick_login_tips = 2131300275;
    public static final int tv_quick_register_tips = 2131300276;
    public static final int tv_red_envelope = 2131300281;
    public static final int tv_register_set_pwd_tips = 2131300283;
    public static final int tv_required_id = 2131300285;
    public static final int tv_right_desc = 2131300287;
    public static final int tv_right_text1 = 2131300288;
    public static final int tv_right_text2 = 2131300289;
    public static final int tv_save = 2131300290;
    public static final int tv_scan_fp_hint = 2131300291;
    public static final int tv_scan_light = 2131300292;
    public static final int tv_select_login_way_cancel = 2131300294;
    public static final int tv_share_family_child_details = 2131300295;
    public static final int tv_sms_login = 2131300296;
    public static final int tv_status = 2131300297;
    public static final int tv_stop_share_family_details = 2131300298;
    public static final int tv_sub_message = 2131300299;
    public static final int tv_sub_message_2 = 2131300300;
    public static final int tv_sub_title = 2131300301;
    public static final int tv_sub_title_log = 2131300302;
    public static final int tv_sub_title_pic = 2131300303;
    public static final int tv_sub_title_pic_tips = 2131300304;
    public static final int tv_symbol = 2131300309;
    public static final int tv_terms = 2131300312;
    public static final int tv_test_geetest = 2131300314;
    public static final int tv_test_geetest_cof = 2131300315;
    public static final int tv_test_geetest_cord = 2131300316;
    public static final int tv_time = 2131300317;
    public static final int tv_tip_no_use_honor_id = 2131300318;
    public static final int tv_tip_show = 2131300319;
    public static final int tv_tips = 2131300320;
    public static final int tv_tips_content = 2131300321;
    public static final int tv_title = 2131300323;
    public static final int tv_toast = 2131300324;
    public static final int tv_toolbar_title = 2131300325;
    public static final int tv_topbar_title = 2131300326;
    public static final int tv_trans_content = 2131300328;
    public static final int tv_tw_area_code = 2131300331;
    public static final int tv_txt = 2131300332;
    public static final int tv_usage_condition = 2131300334;
    public static final int tv_version = 2131300337;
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
    public static final int ultra_thick = 2131300372;
    public static final int unbind_account_item_layout = 2131300373;
    public static final int unbind_icon = 2131300375;
    public static final int uncheck_ring = 2131300376;
    public static final int unchecked = 2131300377;
    public static final int unclear_tips_image = 2131300378;
    public static final int uniform = 2131300379;
    public static final int unlabeled = 2131300380;
    public static final int unlink_btn = 2131300381;
    public static final int unopened = 2131300382;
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
    public static final int view_banner_point = 2131300489;
    public static final int view_bg_gradation = 2131300490;
    public static final int view_content = 2131300502;
    public static final int view_line = 2131300526;
    public static final int view_line_new = 2131300527;
    public static final int view_loading = 2131300529;
    public static final int view_margin1 = 2131300530;
    public static final int view_marginTop = 2131300531;
    public static final int view_offset_helper = 2131300535;
    public static final int view_origin_paddingbottom = 2131300536;
    public static final int view_origin_paddingleft = 2131300537;
    public static final int view_origin_paddingright = 2131300538;
    public static final int view_origin_paddingtop = 2131300539;
    /**
     * These four view_tree_ ids follow the same rule as the rest: each is its own int, 2131300567
     * through 2131300570, with no gap between them here. Even so, code must not rely on that run
     * staying unbroken.
     */
    public static final int view_tree_lifecycle_owner = 2131300567;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131300568;
    public static final int view_tree_saved_state_registry_owner = 2131300569;
    public static final int view_tree_view_model_store_owner = 2131300570;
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
    /**
     * visible_removing_fragment_view_tag and visible (2131300582 and 2131300583) are adjacent
     * values with unrelated names. Nearness in value says nothing about how two ids are used.
     */
    public static final int visible_removing_fragment_view_tag = 2131300583;
    public static final int voucher_bottom_layout = 2131300585;
    public static final int voucher_layout = 2131300586;
    public static final int voucher_right_layout = 2131300587;
    public static final int warm_tips = 2131300588;
    public static final int warning_dialog_contect = 2131300590;
    public static final int wealth_life_card_content = 2131300591;
    public static final int webViewContent = 2131300593;
    public static final int web_activity_toolbar = 2131300595;
    public static final int web_view = 2131300596;
    public static final int web_view_container = 2131300597;
    public static final int web_view_wrapper = 2131300598;
    public static final int webview = 2131300599;
    public static final int weight = 2131300603;
    public static final int weixin_login = 2131300604;
    public static final int weixin_login_img = 2131300605;
    public static final int welcome_content = 2131300606;
    public static final int welcome_header = 2131300607;
    public static final int welcome_header_text = 2131300608;
    public static final int welcome_oobe_header = 2131300609;
    public static final int welcome_page = 2131300610;
    public static final int welcome_page_scroll = 2131300611;
    public static final int white_album = 2131300614;
    public static final int white_view = 2131300615;
    public static final int wifi_layout = 2131300618;
    public static final int withText = 2131300620;
    public static final int withinBounds = 2131300621;
    public static final int wrap = 2131300622;
    /**
     * wrapContent (2131300623) and wrap_content (2131300625) differ only in case and underscore,
     * and they are distinct ids. wrap (2131300622) and wrap_reverse (2131300627) are distinct too.
     * Pick the one whose exact name matches the declaring layout or style.
     */
    public static final int wrapContent = 2131300623;
    public static final int wrapFirst = 2131300624;
    public static final int wrap_content = 2131300625;
    public static final int wrap_reverse = 2131300627;
    public static final int wrong_side_tip = 2131300628;
    public static final int wvProgressbar = 2131300629;
    public static final int your_phone_number_frame_layout = 2131300632;
    public static final int your_security_phone_number_frame_layout = 2131300633;
    public static final int zero_corner_chip = 2131300634;
    public static final int zoom_controller_view = 2131300635;

    /**
     * The constructor is private and the class is final, so the class is never instantiated or
     * subclassed. Its only use is reading the static constants.
     */
    private R$id() {
    }
}
