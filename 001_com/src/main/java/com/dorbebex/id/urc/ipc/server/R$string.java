/*
 * Holds int ids for string resources as compile-time constants, one field per resource name, with
 * no state and no methods, so call order never matters. Each initializer is a literal, so the
 * compiler copies the value into every class that reads the field. Changing a value here therefore
 * has no effect on already-compiled callers until they are rebuilt. The values come in several
 * runs. Inside each run the next field is always one higher, and between runs some values are
 * skipped.
 */
package com.dorbebex.id.urc.ipc.server;

/**
 * String resource identifiers.
 */
public final class R$string {
    /**
     * This first run climbs by one per field from 0x7f120415 to 0x7f120453, which is 63 fields. A
     * field's value is therefore 0x7f120415 plus its zero-based position in the run. For example,
     * game_sdk_submit_to sits at position 2, giving 0x7f120417.
     */
    public static final int game_sdk_start_face_verify = 0x7f120415;
    public static final int game_sdk_statement_update_log = 0x7f120416;
    public static final int game_sdk_submit_to = 0x7f120417;
    public static final int game_sdk_submit_to_chinese = 0x7f120418;
    public static final int game_sdk_switch_show_activity_notify = 0x7f120419;
    public static final int game_sdk_switch_show_personalized = 0x7f12041a;
    public static final int game_sdk_tap_quit_game_notification = 0x7f12041b;
    public static final int game_sdk_time_has_expired = 0x7f12041c;
    public static final int game_sdk_to_face_verify_message = 0x7f12041d;
    /**
     * The upper-case part of this name is part of the identifier as written. Java names are
     * case-sensitive, so callers must spell it exactly. Its value, 0x7f12041e, still follows the
     * one-step pattern of the run.
     */
    public static final int game_sdk_uat_COOKIE_DOMAIN = 0x7f12041e;
    public static final int game_sdk_uat_privacy_statement_url = 0x7f12041f;
    public static final int game_sdk_uat_user_agreement_url = 0x7f120420;
    public static final int game_sdk_union_coupon_get_coupon = 0x7f120421;
    public static final int game_sdk_union_coupon_use_time = 0x7f120422;
    public static final int game_sdk_union_game_logging = 0x7f120423;
    public static final int game_sdk_union_welcome = 0x7f120424;
    public static final int game_sdk_update = 0x7f120425;
    public static final int game_sdk_update_content = 0x7f120426;
    public static final int game_sdk_update_recover_tips = 0x7f120427;
    public static final int game_sdk_upgrade_now = 0x7f120428;
    public static final int game_sdk_user_agreement = 0x7f120429;
    public static final int game_sdk_view_details = 0x7f12042a;
    public static final int game_sdk_view_help = 0x7f12042b;
    public static final int game_sdk_view_more = 0x7f12042c;
    public static final int game_sdk_vip_coupon_about_to_expire = 0x7f12042d;
    public static final int game_sdk_vip_coupon_collection = 0x7f12042e;
    public static final int game_sdk_vip_coupon_days_expire_three = 0x7f12042f;
    public static final int game_sdk_vip_coupon_days_expire_two = 0x7f120430;
    public static final int game_sdk_vip_coupon_desc_hint = 0x7f120431;
    public static final int game_sdk_vip_coupon_get_fail = 0x7f120432;
    public static final int game_sdk_vip_coupon_get_success = 0x7f120433;
    public static final int game_sdk_vip_coupon_today_expire = 0x7f120434;
    public static final int game_sdk_vip_coupon_tomorrow_expire = 0x7f120435;
    public static final int game_sdk_vip_coupon_total_value = 0x7f120436;
    public static final int game_sdk_vip_desc_hint = 0x7f120437;
    public static final int game_sdk_vip_growth_value = 0x7f120438;
    /**
     * Each of the five level groups has a base field and then _1, _2 and _3 at the next three
     * values. Copper, for instance, spans 0x7f120439 to 0x7f12043c. The base-plus-n relation holds
     * only inside one group, because the next group's base follows at once: drill is 0x7f12043d.
     */
    public static final int game_sdk_vip_level_copper = 0x7f120439;
    public static final int game_sdk_vip_level_copper_1 = 0x7f12043a;
    public static final int game_sdk_vip_level_copper_2 = 0x7f12043b;
    public static final int game_sdk_vip_level_copper_3 = 0x7f12043c;
    public static final int game_sdk_vip_level_drill = 0x7f12043d;
    public static final int game_sdk_vip_level_drill_1 = 0x7f12043e;
    public static final int game_sdk_vip_level_drill_2 = 0x7f12043f;
    public static final int game_sdk_vip_level_drill_3 = 0x7f120440;
    public static final int game_sdk_vip_level_gold = 0x7f120441;
    public static final int game_sdk_vip_level_gold_1 = 0x7f120442;
    public static final int game_sdk_vip_level_gold_2 = 0x7f120443;
    public static final int game_sdk_vip_level_gold_3 = 0x7f120444;
    public static final int game_sdk_vip_level_platinum = 0x7f120445;
    public static final int game_sdk_vip_level_platinum_1 = 0x7f120446;
    public static final int game_sdk_vip_level_platinum_2 = 0x7f120447;
    public static final int game_sdk_vip_level_platinum_3 = 0x7f120448;
    public static final int game_sdk_vip_level_silver = 0x7f120449;
    public static final int game_sdk_vip_level_silver_1 = 0x7f12044a;
    public static final int game_sdk_vip_level_silver_2 = 0x7f12044b;
    public static final int game_sdk_vip_level_silver_3 = 0x7f12044c;
    public static final int game_sdk_vip_sub_title_desc = 0x7f12044d;
    public static final int game_sdk_vip_upgrading_to = 0x7f12044e;
    public static final int game_sdk_welcome_service_agerrment_new = 0x7f12044f;
    public static final int game_sdk_welcome_service_privacy_new = 0x7f120450;
    public static final int game_sdk_zy_go_setting = 0x7f120451;
    public static final int game_sdk_zy_privacy_statement = 0x7f120452;
    public static final int game_sdk_zy_user_agreement = 0x7f120453;
    /**
     * The first run ends at 0x7f120453, and this field is 0x7f120455, so no field in this class
     * holds 0x7f120454. A new one-step run of ten fields starts here and ends at 0x7f12045e.
     */
    public static final int gan_bing = 0x7f120455;
    public static final int gan_ding = 0x7f120456;
    public static final int gan_gen = 0x7f120457;
    public static final int gan_gui = 0x7f120458;
    public static final int gan_ji = 0x7f120459;
    public static final int gan_jia = 0x7f12045a;
    public static final int gan_ren = 0x7f12045b;
    public static final int gan_wu = 0x7f12045c;
    public static final int gan_xin = 0x7f12045d;
    public static final int gan_yi = 0x7f12045e;
    /**
     * Seven values are skipped before this field, from 0x7f12045f to 0x7f120465. From here,
     * fourteen fields step by one up to 0x7f120473.
     */
    public static final int grs_stub_url = 0x7f120466;
    public static final int gt3_geetest_analyzing = 0x7f120467;
    public static final int gt3_geetest_checking = 0x7f120468;
    public static final int gt3_geetest_click = 0x7f120469;
    public static final int gt3_geetest_closed = 0x7f12046a;
    public static final int gt3_geetest_http_error = 0x7f12046b;
    public static final int gt3_geetest_http_timeout = 0x7f12046c;
    public static final int gt3_geetest_pass = 0x7f12046d;
    public static final int gt3_geetest_please_verify = 0x7f12046e;
    public static final int gt3_geetest_success = 0x7f12046f;
    public static final int gt3_geetest_support = 0x7f120470;
    public static final int gt3_geetest_try_again = 0x7f120471;
    public static final int gt3_request_data_error = 0x7f120472;
    public static final int gt3_request_net_erroe = 0x7f120473;
    /**
     * Ten values, 0x7f120474 to 0x7f12047d, belong to no field. This run has six fields, from
     * 0x7f12047e to 0x7f120483.
     */
    public static final int has_set_birthday_tip1 = 0x7f12047e;
    public static final int has_set_birthday_tip2 = 0x7f12047f;
    public static final int has_set_psw_tip = 0x7f120480;
    public static final int has_set_pwd = 0x7f120481;
    public static final int headset_no_paired_with_account = 0x7f120482;
    public static final int headset_not_paired_with_device_of_account = 0x7f120483;
    /**
     * After another gap, these two fields take 0x7f12048c and 0x7f12048d.
     */
    public static final int hi_analytics_url = 0x7f12048c;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f12048d;
    /**
     * This field stands alone at 0x7f1204aa. The next field skips 0x7f1204ab and takes 0x7f1204ac,
     * so neighbouring fields here are not always one apart.
     */
    public static final int hnbubble_cancel_button = 0x7f1204aa;
    public static final int hnid_CloudSetting_btn_network_setting = 0x7f1204ac;
    /**
     * The longest run in the first family starts here: 225 fields from 0x7f1204b1 to 0x7f120591.
     * Each field is one higher than the one declared before it.
     */
    public static final int hnid_CloudSetting_update_detail = 0x7f1204b1;
    public static final int hnid_CloudSetting_update_right_now = 0x7f1204b2;
    public static final int hnid_CloudSetting_update_version_title = 0x7f1204b3;
    public static final int hnid_Europe_confirm_password_hint = 0x7f1204b4;
    public static final int hnid_Europe_input_password_hint = 0x7f1204b5;
    public static final int hnid_Europe_know_btn = 0x7f1204b6;
    public static final int hnid_Europe_receive_email = 0x7f1204b7;
    public static final int hnid_Europe_requset_error_msg = 0x7f1204b8;
    public static final int hnid_Europe_send_confirm_msg_new = 0x7f1204b9;
    public static final int hnid_Europe_set_extract_pwd = 0x7f1204ba;
    public static final int hnid_Europe_warning_msg = 0x7f1204bb;
    public static final int hnid_about_privacy_parameter = 0x7f1204bc;
    public static final int hnid_accept_invitation_without_nickname_tips = 0x7f1204bd;
    public static final int hnid_accept_invitation_without_nickname_title = 0x7f1204be;
    public static final int hnid_account_and_safe = 0x7f1204bf;
    public static final int hnid_account_dangerous_tips = 0x7f1204c0;
    public static final int hnid_account_data_toast = 0x7f1204c1;
    public static final int hnid_account_detail_edit = 0x7f1204c2;
    public static final int hnid_account_id_tip_zj = 0x7f1204c3;
    public static final int hnid_account_illegal = 0x7f1204c4;
    public static final int hnid_account_invalid2_zj = 0x7f1204c5;
    public static final int hnid_account_is_not_exst = 0x7f1204c6;
    public static final int hnid_account_not_realname = 0x7f1204c7;
    public static final int hnid_account_password_inputerror_retrieve = 0x7f1204c8;
    public static final int hnid_account_profile_picture = 0x7f1204c9;
    public static final int hnid_account_rebind_third_2acc_confirm = 0x7f1204ca;
    public static final int hnid_account_rebind_third_2acc_content_zj = 0x7f1204cb;
    public static final int hnid_account_rebind_third_2acc_des = 0x7f1204cc;
    public static final int hnid_account_rebind_third_2acc_failed = 0x7f1204cd;
    public static final int hnid_account_rebind_third_2acc_keepold = 0x7f1204ce;
    public static final int hnid_account_safe_email_same_tips = 0x7f1204cf;
    public static final int hnid_account_safe_phone_same_tips = 0x7f1204d0;
    public static final int hnid_account_safety_security_verify = 0x7f1204d1;
    public static final int hnid_add_birthday = 0x7f1204d2;
    public static final int hnid_add_birthday_des = 0x7f1204d3;
    public static final int hnid_ads_and_privacy_statement = 0x7f1204d4;
    public static final int hnid_ads_describe = 0x7f1204d5;
    public static final int hnid_ads_disabled_option = 0x7f1204d6;
    public static final int hnid_ads_show_ad_services = 0x7f1204d7;
    public static final int hnid_agreement_adult = 0x7f1204d8;
    public static final int hnid_agreement_aspiegel_content_1 = 0x7f1204d9;
    public static final int hnid_agreement_aspiegel_content_2 = 0x7f1204da;
    public static final int hnid_agreement_base_approve_info = 0x7f1204db;
    public static final int hnid_agreement_base_browser_info = 0x7f1204dc;
    public static final int hnid_agreement_base_outline_first_new_zj = 0x7f1204dd;
    public static final int hnid_agreement_base_outline_permission = 0x7f1204de;
    public static final int hnid_agreement_base_outline_permission_china = 0x7f1204df;
    public static final int hnid_agreement_base_public_info_zj = 0x7f1204e0;
    public static final int hnid_agreement_base_transfer_info_china = 0x7f1204e1;
    public static final int hnid_agreement_base_transfer_info_zj = 0x7f1204e2;
    public static final int hnid_agreement_center2_advert_content = 0x7f1204e3;
    public static final int hnid_agreement_center2_approve_content_1 = 0x7f1204e4;
    public static final int hnid_agreement_center2_approve_content_1_zj = 0x7f1204e5;
    public static final int hnid_agreement_center2_approve_content_2 = 0x7f1204e6;
    public static final int hnid_agreement_center2_approve_content_2_child = 0x7f1204e7;
    public static final int hnid_agreement_center2_approve_content_3 = 0x7f1204e8;
    public static final int hnid_agreement_center2_approve_content_europe = 0x7f1204e9;
    public static final int hnid_agreement_center2_approve_content_europe_2 = 0x7f1204ea;
    public static final int hnid_agreement_center2_approve_content_europe_3 = 0x7f1204eb;
    public static final int hnid_agreement_center2_approve_create_child_tip_new = 0x7f1204ec;
    public static final int hnid_agreement_center2_approve_create_child_tip_new_zj = 0x7f1204ed;
    public static final int hnid_agreement_center2_permission_1 = 0x7f1204ee;
    public static final int hnid_agreement_center2_permission_2 = 0x7f1204ef;
    public static final int hnid_agreement_china_1st_zj = 0x7f1204f0;
    public static final int hnid_agreement_china_2nd = 0x7f1204f1;
    public static final int hnid_agreement_china_2nd_content_new_270 = 0x7f1204f2;
    public static final int hnid_agreement_china_3rd_1st_zj = 0x7f1204f3;
    public static final int hnid_agreement_china_3rd_2nd_new_270 = 0x7f1204f4;
    public static final int hnid_agreement_china_3rd_3rd_new_270 = 0x7f1204f5;
    public static final int hnid_agreement_china_5th2_zj = 0x7f1204f6;
    public static final int hnid_agreement_china_advert_content_new1 = 0x7f1204f7;
    public static final int hnid_agreement_china_advert_tail = 0x7f1204f8;
    public static final int hnid_agreement_china_approve_create_child_tip2_new_zj = 0x7f1204f9;
    public static final int hnid_agreement_china_approve_newview = 0x7f1204fa;
    public static final int hnid_agreement_china_approve_parent_newview = 0x7f1204fb;
    public static final int hnid_agreement_china_approve_privacy3 = 0x7f1204fc;
    public static final int hnid_agreement_china_approve_provider_content = 0x7f1204fd;
    public static final int hnid_agreement_china_approve_right_520_zj = 0x7f1204fe;
    public static final int hnid_agreement_china_approve_right_network = 0x7f1204ff;
    public static final int hnid_agreement_china_approve_tip_new = 0x7f120500;
    public static final int hnid_agreement_china_approve_tip_new_520_zj = 0x7f120501;
    public static final int hnid_agreement_china_approve_view = 0x7f120502;
    public static final int hnid_agreement_china_child_approve = 0x7f120503;
    public static final int hnid_agreement_china_choose_country_tip = 0x7f120504;
    public static final int hnid_agreement_china_update_approve_child_tip = 0x7f120505;
    public static final int hnid_agreement_china_update_approve_tip = 0x7f120506;
    public static final int hnid_agreement_china_update_content = 0x7f120507;
    public static final int hnid_agreement_china_update_content2 = 0x7f120508;
    public static final int hnid_agreement_china_update_content3 = 0x7f120509;
    public static final int hnid_agreement_china_update_content_new = 0x7f12050a;
    public static final int hnid_agreement_china_update_dailog_title = 0x7f12050b;
    public static final int hnid_agreement_china_update_dailog_title_honor_zj = 0x7f12050c;
    public static final int hnid_agreement_country_detail_zj = 0x7f12050d;
    public static final int hnid_agreement_country_reg_detail_child_zj = 0x7f12050e;
    public static final int hnid_agreement_country_reg_detail_zj = 0x7f12050f;
    public static final int hnid_agreement_guardian_content = 0x7f120510;
    public static final int hnid_agreement_header_check_content_view = 0x7f120511;
    public static final int hnid_agreement_header_child_check_content = 0x7f120512;
    public static final int hnid_agreement_header_child_content_zj = 0x7f120513;
    public static final int hnid_agreement_header_content2_zj = 0x7f120514;
    public static final int hnid_agreement_marketing_cancel_dialog_content = 0x7f120515;
    public static final int hnid_agreement_marketing_info_europe_zj = 0x7f120516;
    public static final int hnid_agreement_new_cancel_dialog_content = 0x7f120517;
    public static final int hnid_agreement_parent_outline_zj = 0x7f120518;
    public static final int hnid_agreement_parent_title = 0x7f120519;
    public static final int hnid_agreement_parents_register_country = 0x7f12051a;
    public static final int hnid_agreement_sign_time = 0x7f12051b;
    public static final int hnid_agreement_title_zj = 0x7f12051c;
    public static final int hnid_agreement_update_cancel_dialog_content = 0x7f12051d;
    public static final int hnid_agreement_update_title_zj = 0x7f12051e;
    public static final int hnid_agreement_version_update_dialog_content = 0x7f12051f;
    public static final int hnid_allow = 0x7f120520;
    public static final int hnid_allow_app_tracking = 0x7f120521;
    public static final int hnid_ams_privacy_code = 0x7f120522;
    public static final int hnid_are_create_account_cancel = 0x7f120523;
    public static final int hnid_are_create_account_sure = 0x7f120524;
    public static final int hnid_asia_and_africa_represent = 0x7f120525;
    public static final int hnid_auth_account_personal_info = 0x7f120526;
    public static final int hnid_auth_add_exist_phone = 0x7f120527;
    public static final int hnid_auth_add_phone_note = 0x7f120528;
    public static final int hnid_auth_app_apply = 0x7f120529;
    public static final int hnid_auth_avatar_nickname = 0x7f12052a;
    public static final int hnid_auth_honor_bind_number = 0x7f12052b;
    public static final int hnid_auth_manager_phone = 0x7f12052c;
    public static final int hnid_auth_obtain_phone_number = 0x7f12052d;
    public static final int hnid_auth_save_phone_for_auth = 0x7f12052e;
    public static final int hnid_auth_share_tips = 0x7f12052f;
    public static final int hnid_auth_use_other_phone = 0x7f120530;
    public static final int hnid_authorize_and_login_apply = 0x7f120531;
    public static final int hnid_authorize_data_changes_tip = 0x7f120532;
    public static final int hnid_authorize_str_authorizing = 0x7f120533;
    public static final int hnid_auto_get_msg_code = 0x7f120534;
    public static final int hnid_automatic_update = 0x7f120535;
    public static final int hnid_automatic_update_describe = 0x7f120536;
    public static final int hnid_barrier_complete_information_tip = 0x7f120537;
    public static final int hnid_barrier_free_exit = 0x7f120538;
    public static final int hnid_barrier_free_login_hide_pwd = 0x7f120539;
    public static final int hnid_barrier_free_message_new = 0x7f12053a;
    public static final int hnid_barrier_free_up_tip = 0x7f12053b;
    public static final int hnid_behavior_verify_failed = 0x7f12053c;
    public static final int hnid_birthday_guide_msg = 0x7f12053d;
    public static final int hnid_birthday_update_cancel_dialog_content = 0x7f12053e;
    public static final int hnid_build_time = 0x7f12053f;
    public static final int hnid_can_not_bind_china_account = 0x7f120540;
    public static final int hnid_carrier_network_switch_to_wifi = 0x7f120541;
    public static final int hnid_change_notice_description = 0x7f120542;
    public static final int hnid_change_notice_remarks = 0x7f120543;
    public static final int hnid_change_notice_remarks2 = 0x7f120544;
    public static final int hnid_change_password_top_tip = 0x7f120545;
    public static final int hnid_change_phone_number = 0x7f120546;
    public static final int hnid_child_account_over_max = 0x7f120547;
    public static final int hnid_child_manager_child_start = 0x7f120548;
    /**
     * This name breaks the alphabetical order of its neighbours. Its value, 0x7f120549, is still
     * one above the field before it, which shows that values follow declaration order, not
     * spelling.
     */
    public static final int hnid_calreto_header = 0x7f120549;
    public static final int hnid_china_agreement_des2_zj = 0x7f12054a;
    public static final int hnid_china_agreement_des_12_zj = 0x7f12054b;
    public static final int hnid_china_agreement_des_2 = 0x7f12054c;
    public static final int hnid_china_agreement_des_3 = 0x7f12054d;
    public static final int hnid_china_agreement_des_pink = 0x7f12054e;
    public static final int hnid_china_agreement_sign_time = 0x7f12054f;
    public static final int hnid_china_agreement_summary_12_zj = 0x7f120550;
    public static final int hnid_china_agreement_summary_2 = 0x7f120551;
    public static final int hnid_china_agreement_summary_3 = 0x7f120552;
    public static final int hnid_choose_country = 0x7f120553;
    public static final int hnid_choose_country_title = 0x7f120554;
    public static final int hnid_choose_later = 0x7f120555;
    public static final int hnid_choose_please = 0x7f120556;
    public static final int hnid_click_to_use_fingerprint_login = 0x7f120557;
    public static final int hnid_close_protect_summary = 0x7f120558;
    public static final int hnid_cloudsetting_birthday_child_remind = 0x7f120559;
    public static final int hnid_cloudsetting_child_logout_message1 = 0x7f12055a;
    public static final int hnid_cloudsetting_child_logout_message2 = 0x7f12055b;
    public static final int hnid_cloudsetting_child_logout_title = 0x7f12055c;
    public static final int hnid_cloudsetting_confirm_age = 0x7f12055d;
    public static final int hnid_cloudsetting_learn_more = 0x7f12055e;
    public static final int hnid_cloudsetting_nickname_notice_tip_520_zj = 0x7f12055f;
    public static final int hnid_cloudsetting_upload_photo_notice_2 = 0x7f120560;
    public static final int hnid_code_over_time_without_account = 0x7f120561;
    public static final int hnid_comeback = 0x7f120562;
    /**
     * Like every field in this class, this is a constant expression, so it can serve as a case
     * label in a switch on an int. Equal labels in one switch would not compile. No two fields
     * here share a value, because the runs cover separate, non-overlapping ranges.
     */
    public static final int hnid_confirm = 0x7f120563;
    public static final int hnid_connect_internet_permission = 0x7f120564;
    public static final int hnid_contacts = 0x7f120565;
    public static final int hnid_contacts_permission_reason = 0x7f120566;
    public static final int hnid_country_change_selected = 0x7f120567;
    public static final int hnid_country_north_macedonia = 0x7f120568;
    public static final int hnid_create_account_by_email = 0x7f120569;
    public static final int hnid_create_an_new_honor_account = 0x7f12056a;
    public static final int hnid_create_child_account = 0x7f12056b;
    public static final int hnid_create_child_notice_new_zj = 0x7f12056c;
    public static final int hnid_currently_the_latest_version = 0x7f12056d;
    public static final int hnid_data_sync = 0x7f12056e;
    public static final int hnid_delete_device_dialog_content_zj = 0x7f12056f;
    public static final int hnid_delete_device_dialog_content_zj_new = 0x7f120570;
    public static final int hnid_delete_device_dialog_title = 0x7f120571;
    public static final int hnid_delete_device_dialog_title_new = 0x7f120572;
    public static final int hnid_detail_area = 0x7f120573;
    public static final int hnid_detail_brith = 0x7f120574;
    public static final int hnid_device_manager = 0x7f120575;
    public static final int hnid_device_not_receiver_code = 0x7f120576;
    public static final int hnid_device_not_receiver_code_and_send = 0x7f120577;
    public static final int hnid_device_not_receiver_email_code_and_send = 0x7f120578;
    public static final int hnid_device_overlin_not_receiver_code = 0x7f120579;
    public static final int hnid_device_register_bind_weixin_zj = 0x7f12057a;
    public static final int hnid_device_to_connect = 0x7f12057b;
    public static final int hnid_download_no_space = 0x7f12057c;
    public static final int hnid_email_already_exist_zj = 0x7f12057d;
    public static final int hnid_email_verify_now = 0x7f12057e;
    public static final int hnid_email_verify_prompt = 0x7f12057f;
    public static final int hnid_email_verify_summary_zj = 0x7f120580;
    public static final int hnid_emergency_contact = 0x7f120581;
    public static final int hnid_emergency_contact_enter_name = 0x7f120582;
    public static final int hnid_emergency_contact_enter_phone = 0x7f120583;
    public static final int hnid_emergency_contact_enter_phone_eleven_digit = 0x7f120584;
    public static final int hnid_emergency_contact_special_characters = 0x7f120585;
    public static final int hnid_emergency_contacts_add_contacts = 0x7f120586;
    public static final int hnid_emergency_contacts_add_fail_message = 0x7f120587;
    public static final int hnid_emergency_contacts_add_more_contacts = 0x7f120588;
    public static final int hnid_emergency_contacts_address_book = 0x7f120589;
    public static final int hnid_emergency_contacts_choose_contacts = 0x7f12058a;
    public static final int hnid_emergency_contacts_delete_fail_message_1 = 0x7f12058b;
    public static final int hnid_emergency_contacts_delete_fail_message_2 = 0x7f12058c;
    public static final int hnid_emergency_contacts_delete_fail_message_3 = 0x7f12058d;
    public static final int hnid_emergency_contacts_delete_fail_message_4 = 0x7f12058e;
    public static final int hnid_emergency_contacts_delete_fail_message_5 = 0x7f12058f;
    public static final int hnid_emergency_contacts_description_pwd = 0x7f120590;
    public static final int hnid_emergency_contacts_duplicate_message = 0x7f120591;

  /**
   * A second run starts here with values below every field above it. Value order and declaration
   * order therefore agree inside each run but not across the whole class. The run has 324 fields
   * from 0x7f1106c7 to 0x7f11080a with no gaps. For example, hnid_later sits at position 11,
   * giving 0x7f1106c7 + 0xb = 0x7f1106d2.
   */
  public static final int hnid_internet_access_permission = 0x7f1106c7;
  public static final int hnid_invite_describe = 0x7f1106c8;
  public static final int hnid_invite_familgrp = 0x7f1106c9;
  public static final int hnid_keep_photo_to_sd = 0x7f1106ca;
  public static final int hnid_keep_verify = 0x7f1106cb;
  public static final int hnid_language_bo_cn = 0x7f1106cc;
  public static final int hnid_language_en_us = 0x7f1106cd;
  public static final int hnid_language_ug_cn = 0x7f1106ce;
  public static final int hnid_language_zh_cn = 0x7f1106cf;
  public static final int hnid_language_zh_hk = 0x7f1106d0;
  public static final int hnid_language_zh_tw = 0x7f1106d1;
  public static final int hnid_later = 0x7f1106d2;
  public static final int hnid_link_other_honor_account = 0x7f1106d3;
  public static final int hnid_loading_please_wait = 0x7f1106d4;
  public static final int hnid_loan_service = 0x7f1106d5;
  public static final int hnid_local_numbers = 0x7f1106d6;
  public static final int hnid_login_account_honor = 0x7f1106d7;
  public static final int hnid_login_account_zj = 0x7f1106d8;
  public static final int hnid_login_by_agreement_china_tip = 0x7f1106d9;
  public static final int hnid_login_by_agreement_china_tip2 = 0x7f1106da;
  public static final int hnid_login_by_email_and_bind_google = 0x7f1106db;
  public static final int hnid_login_by_one_key = 0x7f1106dc;
  public static final int hnid_login_by_one_key_agreement = 0x7f1106dd;
  public static final int hnid_login_by_one_key_phone_number = 0x7f1106de;
  public static final int hnid_login_by_password = 0x7f1106df;
  public static final int hnid_login_by_sms = 0x7f1106e0;
  public static final int hnid_login_by_user_agreement_china_tip_new = 0x7f1106e1;
  public static final int hnid_login_by_user_agreement_china_tip_new2 = 0x7f1106e2;
  public static final int hnid_login_dialog_user_agreement_tip = 0x7f1106e3;
  /**
   * The digits at the end of this name and several below are part of the identifier only. The
   * field's value comes from its position in the run: position 29 gives 0x7f1106e4.
   */
  public static final int hnid_login_id_508 = 0x7f1106e4;
  public static final int hnid_login_id_available_error_hint_508 = 0x7f1106e5;
  public static final int hnid_login_id_content_hint_new = 0x7f1106e6;
  public static final int hnid_login_id_content_hint_oobe_508 = 0x7f1106e7;
  public static final int hnid_login_id_first_character_error_hint_508 = 0x7f1106e8;
  public static final int hnid_login_id_setting_error_hint_508 = 0x7f1106e9;
  public static final int hnid_login_id_start_with_hw_error_hint_2_508 = 0x7f1106ea;
  public static final int hnid_login_oauth_privacy = 0x7f1106eb;
  public static final int hnid_login_or_register = 0x7f1106ec;
  public static final int hnid_login_setbirthday_guide_content = 0x7f1106ed;
  public static final int hnid_login_setbirthday_guide_title = 0x7f1106ee;
  public static final int hnid_login_text = 0x7f1106ef;
  public static final int hnid_login_your_honor_account = 0x7f1106f0;
  public static final int hnid_manage_shipping_address_add = 0x7f1106f1;
  public static final int hnid_manage_shipping_address_empty = 0x7f1106f2;
  public static final int hnid_member_center = 0x7f1106f3;
  public static final int hnid_mine_keep_login = 0x7f1106f4;
  public static final int hnid_mine_login_later = 0x7f1106f5;
  public static final int hnid_modify_password_button_logout = 0x7f1106f6;
  public static final int hnid_modify_password_button_nonlogout = 0x7f1106f7;
  public static final int hnid_modify_password_dialog_content1_263_zj = 0x7f1106f8;
  public static final int hnid_modify_password_dialog_content2_263_zj = 0x7f1106f9;
  public static final int hnid_modify_password_dialog_title_263_zj = 0x7f1106fa;
  public static final int hnid_modify_pwd = 0x7f1106fb;
  public static final int hnid_mydevice_cur_device = 0x7f1106fc;
  public static final int hnid_mydevice_current_trust_device = 0x7f1106fd;
  public static final int hnid_mydevice_device_data_protection = 0x7f1106fe;
  public static final int hnid_mydevice_device_show_in_search_my_phone_new = 0x7f1106ff;
  public static final int hnid_national_emblem_face_up = 0x7f110700;
  public static final int hnid_no_contacts_message = 0x7f110701;
  public static final int hnid_no_lock_summary = 0x7f110702;
  public static final int hnid_no_more_reminders = 0x7f110703;
  public static final int hnid_no_network_retry_after_connect = 0x7f110704;
  public static final int hnid_no_support_split_tip = 0x7f110705;
  public static final int hnid_not_allow = 0x7f110706;
  public static final int hnid_not_allow_2 = 0x7f110707;
  public static final int hnid_not_mine_register_new_account = 0x7f110708;
  public static final int hnid_not_receive_authcode = 0x7f110709;
  public static final int hnid_not_receive_authcode_for_login = 0x7f11070a;
  public static final int hnid_not_set_birthday_msg = 0x7f11070b;
  public static final int hnid_not_set_secure_phone = 0x7f11070c;
  public static final int hnid_notice_stagement_zj = 0x7f11070d;
  public static final int hnid_notice_summary_2 = 0x7f11070e;
  public static final int hnid_notification_permission = 0x7f11070f;
  public static final int hnid_num_portability_tip = 0x7f110710;
  /**
   * Short names like this one and their longer siblings below sit at consecutive values,
   * 0x7f110711 through 0x7f110722. Neighbours differ by one even where their names share no
   * prefix.
   */
  public static final int hnid_oaid = 0x7f110711;
  public static final int hnid_oaid_adv_and_privacy = 0x7f110712;
  public static final int hnid_oaid_adv_identifier = 0x7f110713;
  public static final int hnid_oaid_adv_identifier_info = 0x7f110714;
  public static final int hnid_oaid_adv_identity_tip = 0x7f110715;
  public static final int hnid_oaid_app_tracking_management = 0x7f110716;
  public static final int hnid_oaid_app_tracking_management_tip = 0x7f110717;
  public static final int hnid_oaid_close_all = 0x7f110718;
  public static final int hnid_oaid_hide_system_program = 0x7f110719;
  public static final int hnid_oaid_illustrate = 0x7f11071a;
  public static final int hnid_oaid_illustrate_title = 0x7f11071b;
  public static final int hnid_oaid_limit_ad_tracking = 0x7f11071c;
  public static final int hnid_oaid_prevent_ad_tracking = 0x7f11071d;
  public static final int hnid_oaid_reset_adv_identifier = 0x7f11071e;
  public static final int hnid_oaid_reset_adv_identifier_tip = 0x7f11071f;
  public static final int hnid_oaid_show_system_program = 0x7f110720;
  public static final int hnid_oaid_turn_all_on = 0x7f110721;
  public static final int hnid_oaid_view_details = 0x7f110722;
  public static final int hnid_oobe_dialog_not_use = 0x7f110723;
  public static final int hnid_oobe_dialog_use_account_zj = 0x7f110724;
  public static final int hnid_oobe_google_login = 0x7f110725;
  public static final int hnid_oobe_other_ways_login = 0x7f110726;
  public static final int hnid_oobe_phone_permission = 0x7f110727;
  public static final int hnid_oobe_set_later = 0x7f110728;
  public static final int hnid_oobe_set_later_new = 0x7f110729;
  public static final int hnid_open_protect_summary = 0x7f11072a;
  public static final int hnid_operation_too_frequent_try_again_later = 0x7f11072b;
  public static final int hnid_other_device = 0x7f11072c;
  public static final int hnid_other_way_login_or_register = 0x7f11072d;
  public static final int hnid_overload_retrieve = 0x7f11072e;
  public static final int hnid_password_consecutive_identical_chars = 0x7f11072f;
  public static final int hnid_password_inputerror = 0x7f110730;
  public static final int hnid_pay_menu = 0x7f110731;
  public static final int hnid_permission_description_camera_introduction_new_520_zj = 0x7f110732;
  public static final int hnid_permission_description_camera_new = 0x7f110733;
  public static final int hnid_permission_description_contact_person_introduction_new_520_zj = 0x7f110734;
  public static final int hnid_permission_description_contact_person_new = 0x7f110735;
  public static final int hnid_permission_description_device_info_introduction_new_520_zj = 0x7f110736;
  public static final int hnid_permission_description_device_info_new = 0x7f110737;
  public static final int hnid_permission_description_know = 0x7f110738;
  public static final int hnid_permission_description_location = 0x7f110739;
  public static final int hnid_permission_description_location_new_520_zj = 0x7f11073a;
  public static final int hnid_permission_description_message_introduction_new_520_zj = 0x7f11073b;
  public static final int hnid_permission_description_message_new = 0x7f11073c;
  public static final int hnid_permission_description_storage_introduction_new_520_zj = 0x7f11073d;
  public static final int hnid_permission_description_storage_new = 0x7f11073e;
  public static final int hnid_permission_description_sub_title = 0x7f11073f;
  public static final int hnid_permission_description_title_zj = 0x7f110740;
  public static final int hnid_permission_message = 0x7f110741;
  public static final int hnid_permission_read_contacts = 0x7f110742;
  public static final int hnid_permissions_apply_album_tips = 0x7f110743;
  public static final int hnid_permissions_apply_location_tips = 0x7f110744;
  public static final int hnid_permissions_apply_notify_tips = 0x7f110745;
  public static final int hnid_permissions_apply_opportunity_tips = 0x7f110746;
  public static final int hnid_personal_information_collected = 0x7f110747;
  public static final int hnid_personal_information_enable_wlan_content = 0x7f110748;
  public static final int hnid_personal_information_enable_wlan_titile = 0x7f110749;
  public static final int hnid_personal_information_notice_change = 0x7f11074a;
  public static final int hnid_personal_information_shared = 0x7f11074b;
  public static final int hnid_personal_sign_max_length = 0x7f11074c;
  public static final int hnid_phone_local_phone = 0x7f11074d;
  public static final int hnid_phone_number_change_content_notice_zj = 0x7f11074e;
  public static final int hnid_phone_number_invalid = 0x7f11074f;
  public static final int hnid_phone_secure_phone = 0x7f110750;
  public static final int hnid_phone_tel_code_invalid = 0x7f110751;
  public static final int hnid_picker_select_account_login = 0x7f110752;
  public static final int hnid_please_check_the_agreement = 0x7f110753;
  public static final int hnid_please_login_by_pwd = 0x7f110754;
  public static final int hnid_please_login_by_pwd_unlocal = 0x7f110755;
  public static final int hnid_please_set_pwd = 0x7f110756;
  public static final int hnid_pls_set = 0x7f110757;
  public static final int hnid_portrait_face_up = 0x7f110758;
  public static final int hnid_privacy_statement_change_description = 0x7f110759;
  public static final int hnid_privacy_statement_change_notice = 0x7f11075a;
  public static final int hnid_privacy_statement_change_remarks = 0x7f11075b;
  public static final int hnid_privacy_statement_change_remarks2 = 0x7f11075c;
  public static final int hnid_privacy_statement_title = 0x7f11075d;
  public static final int hnid_problem = 0x7f11075e;
  public static final int hnid_pwd_high_level_notice = 0x7f11075f;
  public static final int hnid_pwd_high_level_summary = 0x7f110760;
  public static final int hnid_pwd_low_level = 0x7f110761;
  public static final int hnid_pwd_simple_summary = 0x7f110762;
  public static final int hnid_qr_code_invalid = 0x7f110763;
  public static final int hnid_qr_rescan_code = 0x7f110764;
  public static final int hnid_read_device_information_permission = 0x7f110765;
  public static final int hnid_read_image = 0x7f110766;
  public static final int hnid_read_verify_code_warn = 0x7f110767;
  public static final int hnid_real_name_authentication_tips = 0x7f110768;
  public static final int hnid_real_name_clean = 0x7f110769;
  public static final int hnid_real_name_clean_fail = 0x7f11076a;
  public static final int hnid_real_name_clean_or_unbind_fail_reason1 = 0x7f11076b;
  public static final int hnid_real_name_clean_or_unbind_fail_title = 0x7f11076c;
  public static final int hnid_real_name_clean_success = 0x7f11076d;
  public static final int hnid_real_name_hongkong_id = 0x7f11076e;
  public static final int hnid_real_name_macau_id = 0x7f11076f;
  public static final int hnid_real_name_manual_review_tips_content1 = 0x7f110770;
  public static final int hnid_real_name_manual_review_tips_content2 = 0x7f110771;
  public static final int hnid_real_name_manual_review_tips_content3 = 0x7f110772;
  public static final int hnid_real_name_manual_review_tips_content4 = 0x7f110773;
  public static final int hnid_real_name_manual_review_tips_notice = 0x7f110774;
  public static final int hnid_real_name_manual_review_tips_title = 0x7f110775;
  public static final int hnid_real_name_manual_review_verified_tips_military_id = 0x7f110776;
  public static final int hnid_real_name_manual_review_verified_tips_mtp_hk_macao = 0x7f110777;
  public static final int hnid_real_name_manual_review_verified_tips_mtp_tw = 0x7f110778;
  public static final int hnid_real_name_manual_review_verified_tips_passport = 0x7f110779;
  public static final int hnid_real_name_military_id = 0x7f11077a;
  public static final int hnid_real_name_mtp_hongkong_macau = 0x7f11077b;
  public static final int hnid_real_name_mtp_taiwan = 0x7f11077c;
  public static final int hnid_real_name_operation_too_frequent = 0x7f11077d;
  public static final int hnid_real_name_other_id = 0x7f11077e;
  public static final int hnid_real_name_passport = 0x7f11077f;
  public static final int hnid_real_name_tips = 0x7f110780;
  public static final int hnid_real_name_unbind = 0x7f110781;
  public static final int hnid_real_name_unbind_fail = 0x7f110782;
  public static final int hnid_real_name_unbind_other_account = 0x7f110783;
  public static final int hnid_real_name_unbind_other_account_tip_new = 0x7f110784;
  public static final int hnid_real_name_unbind_real_name = 0x7f110785;
  public static final int hnid_real_name_unbind_real_name_id_account = 0x7f110786;
  public static final int hnid_real_name_unbind_real_name_id_card_number = 0x7f110787;
  public static final int hnid_real_name_unbind_success = 0x7f110788;
  public static final int hnid_real_name_user_sets_birthday_tips = 0x7f110789;
  public static final int hnid_realname_authenticate_fail_reason = 0x7f11078a;
  public static final int hnid_realname_btn_submit = 0x7f11078b;
  public static final int hnid_realname_choose_from_gallery = 0x7f11078c;
  public static final int hnid_realname_common_problem = 0x7f11078d;
  public static final int hnid_realname_date_early_notset_orequal = 0x7f11078e;
  public static final int hnid_realname_document_number = 0x7f11078f;
  public static final int hnid_realname_document_type = 0x7f110790;
  public static final int hnid_realname_documents_not_around = 0x7f110791;
  public static final int hnid_realname_ensure_personal_security = 0x7f110792;
  public static final int hnid_realname_ensure_real = 0x7f110793;
  public static final int hnid_realname_error_text1 = 0x7f110794;
  public static final int hnid_realname_error_text2 = 0x7f110795;
  public static final int hnid_realname_error_text3 = 0x7f110796;
  public static final int hnid_realname_error_text4 = 0x7f110797;
  public static final int hnid_realname_face_authentication = 0x7f110798;
  public static final int hnid_realname_fill_information = 0x7f110799;
  public static final int hnid_realname_forever_time = 0x7f11079a;
  public static final int hnid_realname_has_verified_real_name = 0x7f11079b;
  public static final int hnid_realname_id_single = 0x7f11079c;
  public static final int hnid_realname_identity_info = 0x7f11079d;
  public static final int hnid_realname_identity_sending_verified = 0x7f11079e;
  public static final int hnid_realname_identity_your = 0x7f11079f;
  public static final int hnid_realname_idphoto_authentication = 0x7f1107a0;
  public static final int hnid_realname_manual_reject = 0x7f1107a1;
  public static final int hnid_realname_perfect_identity_info = 0x7f1107a2;
  public static final int hnid_realname_privacy_product = 0x7f1107a3;
  public static final int hnid_realname_reshoot = 0x7f1107a4;
  public static final int hnid_realname_service_busy_error = 0x7f1107a5;
  public static final int hnid_realname_state_not_verified = 0x7f1107a6;
  public static final int hnid_realname_state_verified = 0x7f1107a7;
  public static final int hnid_realname_system_error = 0x7f1107a8;
  public static final int hnid_realname_upload_emblem_surface = 0x7f1107a9;
  public static final int hnid_realname_upload_id_pic = 0x7f1107aa;
  public static final int hnid_realname_upload_maxsize = 0x7f1107ab;
  public static final int hnid_realname_upload_portrait_face = 0x7f1107ac;
  public static final int hnid_realname_upload_valid_idpic = 0x7f1107ad;
  public static final int hnid_realname_validity_documents = 0x7f1107ae;
  public static final int hnid_realname_verify_fail = 0x7f1107af;
  public static final int hnid_realname_verify_success = 0x7f1107b0;
  public static final int hnid_regiset_account_no_exit = 0x7f1107b1;
  public static final int hnid_register_account = 0x7f1107b2;
  public static final int hnid_register_account_notice_new_zj = 0x7f1107b3;
  public static final int hnid_register_advert_notice_zj = 0x7f1107b4;
  public static final int hnid_register_content_dlg_zj = 0x7f1107b5;
  public static final int hnid_register_email_notification_zj = 0x7f1107b6;
  public static final int hnid_register_get_or_cancle_push_notice = 0x7f1107b7;
  public static final int hnid_register_input_email_hint = 0x7f1107b8;
  public static final int hnid_register_pwd_and_birthday = 0x7f1107b9;
  public static final int hnid_register_pwd_complex_rule_2 = 0x7f1107ba;
  public static final int hnid_register_safe_phone_tips = 0x7f1107bb;
  public static final int hnid_register_set_birthday_tips = 0x7f1107bc;
  public static final int hnid_register_set_email_zj = 0x7f1107bd;
  public static final int hnid_register_set_name = 0x7f1107be;
  public static final int hnid_register_set_password_tips = 0x7f1107bf;
  public static final int hnid_register_set_phone_tips_zj = 0x7f1107c0;
  public static final int hnid_register_set_security_phone_tips = 0x7f1107c1;
  public static final int hnid_register_set_ueevalid_email = 0x7f1107c2;
  public static final int hnid_register_type_tips_zj_new = 0x7f1107c3;
  public static final int hnid_register_use_email_address = 0x7f1107c4;
  public static final int hnid_register_use_phone_number = 0x7f1107c5;
  public static final int hnid_register_verify_email_title = 0x7f1107c6;
  public static final int hnid_replace = 0x7f1107c7;
  public static final int hnid_replace_safe_email = 0x7f1107c8;
  public static final int hnid_replace_safe_email_describe = 0x7f1107c9;
  public static final int hnid_replace_safe_phone = 0x7f1107ca;
  public static final int hnid_replace_safe_phone_describe = 0x7f1107cb;
  public static final int hnid_request_current_limiting_prompt = 0x7f1107cc;
  public static final int hnid_rescan = 0x7f1107cd;
  public static final int hnid_reset = 0x7f1107ce;
  public static final int hnid_retrieve_password = 0x7f1107cf;
  /**
   * The numbers inside these names, such as 301 and 302, are not related to the field values. This
   * field is 0x7f1107d0 simply because it is position 265 in the run.
   */
  public static final int hnid_risk_recheck_dialog_message_301 = 0x7f1107d0;
  public static final int hnid_risk_recheck_dialog_message_first_301_zj = 0x7f1107d1;
  public static final int hnid_risk_recheck_dialog_pwdlogin_302 = 0x7f1107d2;
  public static final int hnid_risk_recheck_dialog_pwdlogin_first_302_zj = 0x7f1107d3;
  public static final int hnid_risk_recheck_emergency_contact_error_tip_zj = 0x7f1107d4;
  public static final int hnid_risk_recheck_emergency_contact_selected = 0x7f1107d5;
  public static final int hnid_risk_recheck_emergency_contact_tip = 0x7f1107d6;
  public static final int hnid_risk_recheck_emergency_contact_title = 0x7f1107d7;
  public static final int hnid_risk_recheck_ensure_email_address_tip = 0x7f1107d8;
  public static final int hnid_risk_recheck_ensure_phone_number_tip = 0x7f1107d9;
  public static final int hnid_risk_recheck_error_max_passwordlogin_zj = 0x7f1107da;
  public static final int hnid_risk_recheck_error_max_personal_id_301_zj = 0x7f1107db;
  public static final int hnid_risk_recheck_error_max_register_email_301_zj = 0x7f1107dc;
  public static final int hnid_risk_recheck_error_max_secure_email_301_zj = 0x7f1107dd;
  public static final int hnid_risk_recheck_error_max_secure_phone_301_zj = 0x7f1107de;
  public static final int hnid_risk_recheck_error_max_zj = 0x7f1107df;
  public static final int hnid_risk_recheck_sms_code_timeout = 0x7f1107e0;
  public static final int hnid_risk_recheck_user_personal_id_content_300 = 0x7f1107e1;
  public static final int hnid_risk_recheck_user_personal_id_edittext_hint = 0x7f1107e2;
  public static final int hnid_risk_recheck_user_personal_id_username = 0x7f1107e3;
  public static final int hnid_risk_refuse_req = 0x7f1107e4;
  public static final int hnid_root_tip_zj = 0x7f1107e5;
  public static final int hnid_russia_agreement_child_page2_3 = 0x7f1107e6;
  public static final int hnid_russia_agreement_page2_3 = 0x7f1107e7;
  public static final int hnid_russia_user_agreement = 0x7f1107e8;
  public static final int hnid_safe_email_number_limit = 0x7f1107e9;
  public static final int hnid_safe_phone_number_limit_zj = 0x7f1107ea;
  public static final int hnid_scan_camera_tip = 0x7f1107eb;
  public static final int hnid_scan_login_or_register_tips = 0x7f1107ec;
  public static final int hnid_scan_qr_code_title = 0x7f1107ed;
  public static final int hnid_search = 0x7f1107ee;
  public static final int hnid_search_contact_hint = 0x7f1107ef;
  public static final int hnid_security_verification = 0x7f1107f0;
  public static final int hnid_security_verify_scene_fingerprint = 0x7f1107f1;
  public static final int hnid_select_area_all_area = 0x7f1107f2;
  public static final int hnid_select_area_cur_area = 0x7f1107f3;
  public static final int hnid_send_auth_to = 0x7f1107f4;
  public static final int hnid_send_code_device = 0x7f1107f5;
  public static final int hnid_send_email_activate_url_fail = 0x7f1107f6;
  public static final int hnid_send_sms_permission = 0x7f1107f7;
  public static final int hnid_send_verify_code_fail = 0x7f1107f8;
  public static final int hnid_send_verify_code_over_time_notice = 0x7f1107f9;
  public static final int hnid_set_birthday_msg = 0x7f1107fa;
  public static final int hnid_set_birthday_tip = 0x7f1107fb;
  public static final int hnid_set_later = 0x7f1107fc;
  public static final int hnid_set_new_pwd_confirm_tips = 0x7f1107fd;
  public static final int hnid_set_new_pwd_tips = 0x7f1107fe;
  public static final int hnid_set_old_pwd_tips = 0x7f1107ff;
  public static final int hnid_set_password_for_find_device = 0x7f110800;
  public static final int hnid_set_pwd_confirm_tips = 0x7f110801;
  public static final int hnid_set_pwd_tips = 0x7f110802;
  public static final int hnid_share_family_child_details_content_update = 0x7f110803;
  public static final int hnid_share_family_delete_btn = 0x7f110804;
  public static final int hnid_shipping_address_default_label_company = 0x7f110805;
  public static final int hnid_shipping_address_default_label_home = 0x7f110806;
  public static final int hnid_shipping_address_default_label_school = 0x7f110807;
  public static final int hnid_shipping_address_default_title = 0x7f110808;
  public static final int hnid_shipping_address_detail_overseas_country = 0x7f110809;
  /**
   * This is the last field and the highest value of the second run, 0x7f11080a. It is still below
   * 0x7f120415, the lowest value of the first run.
   */
  public static final int hnid_shipping_address_detail_overseas_firstname = 0x7f11080a;
}
