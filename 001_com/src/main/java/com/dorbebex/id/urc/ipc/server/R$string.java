package com.dorbebex.id.urc.ipc.server;

/**
 * String resource identifiers.
 */
public final class R$string {
    /**
     * Each value is an Android resource ID. The top byte 0x7f is the app package, the next byte
     * 0x12 is the string type, and the low 16 bits are the entry index. For example, 0x7f120415
     * has entry index 0x0415, which is 1045. Because every field is a static final int with a
     * constant initializer, Java inlines the number into any class that reads it. If a value
     * changes here, every caller must be recompiled or it keeps the old number.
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
     * The IDs rise in the ASCII order of the names, so uppercase letters sort before lowercase
     * ones. That is why "uat_COOKIE_DOMAIN" comes before "uat_privacy_statement_url". Renaming a
     * field can therefore move its ID and shift the IDs around it.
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
    /**
     * In name order "three" sorts before "two", so this ID is one less than the "two" entry. The
     * numbers follow the names, not the words' numeric meaning, so no count should be worked out
     * from the difference between these IDs.
     */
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
     * Each VIP level has a base name followed by _1, _2 and _3 suffixes, and those four IDs are
     * consecutive. Here copper runs from 0x7f120439 to 0x7f12043c. The levels themselves are
     * ordered alphabetically: copper, drill, gold, platinum, silver. Offset arithmetic therefore
     * works within one level's group but says nothing about how levels rank.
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
     * The numbering skips a value here, going from 0x7f120453 to 0x7f120455. IDs are not
     * contiguous across this class, so one ID must never be computed by adding to another outside
     * a run that is shown to be consecutive.
     */
    public static final int gan_bing = 0x7f120455;
    /**
     * These entries are consecutive from 0x7f120455 to 0x7f12045e, in alphabetical name order. Any
     * index-based lookup over them follows that order and no other.
     */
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
     * There is a larger jump here, from 0x7f12045e to 0x7f120466. A range check that treats
     * everything between gan_yi and this field as one group would pick up IDs not declared in this
     * class.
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
     * The sequence jumps from 0x7f120473 to 0x7f12047e. The two birthday tips that follow are
     * adjacent to each other, but they are not adjacent to the preceding entry.
     */
    public static final int has_set_birthday_tip1 = 0x7f12047e;
    public static final int has_set_birthday_tip2 = 0x7f12047f;
    public static final int has_set_psw_tip = 0x7f120480;
    public static final int has_set_pwd = 0x7f120481;
    public static final int headset_no_paired_with_account = 0x7f120482;
    public static final int headset_not_paired_with_device_of_account = 0x7f120483;
    /**
     * The numbering jumps again, from 0x7f120483 to 0x7f12048c.
     */
    public static final int hi_analytics_url = 0x7f12048c;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f12048d;
    /**
     * This is the widest skip in the class, from 0x7f12048d to 0x7f1204aa, which is 29 entry
     * indexes apart.
     */
    public static final int hnbubble_cancel_button = 0x7f1204aa;
    /**
     * "CloudSetting" and "Europe" start with uppercase letters, so they sort ahead of the
     * lowercase "hnid_a..." names. The entries after 0x7f1204ac also skip to 0x7f1204b1.
     */
    public static final int hnid_CloudSetting_btn_network_setting = 0x7f1204ac;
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
    /**
     * The "_zj" variant sorts between content_1 and content_2. As a result, content_2 is two above
     * content_1, not one. Adding a suffixed variant of any numbered entry shifts the entries after
     * it in the same way.
     */
    public static final int hnid_agreement_center2_approve_content_1 = 0x7f1204e4;
    public static final int hnid_agreement_center2_approve_content_1_zj = 0x7f1204e5;
    public static final int hnid_agreement_center2_approve_content_2 = 0x7f1204e6;
    public static final int hnid_agreement_center2_approve_content_2_child = 0x7f1204e7;
    public static final int hnid_agreement_center2_approve_content_3 = 0x7f1204e8;
    public static final int hnid_agreement_center2_approve_content_europe = 0x7f1204e9;
    public static final int hnid_agreement_center2_approve_content_europe_2 = 0x7f1204ea;
    public static final int hnid_agreement_center2_approve_content_europe_3 = 0x7f1204eb;
    /**
     * The plain and "_zj" forms of this tip are adjacent, 0x7f1204ec and 0x7f1204ed. The other
     * "_zj" pairs in this list are not always adjacent, because other names can sort between them.
     */
    public static final int hnid_agreement_center2_approve_create_child_tip_new = 0x7f1204ec;
    public static final int hnid_agreement_center2_approve_create_child_tip_new_zj = 0x7f1204ed;
    public static final int hnid_agreement_center2_permission_1 = 0x7f1204ee;
    public static final int hnid_agreement_center2_permission_2 = 0x7f1204ef;
    public static final int hnid_agreement_china_1st_zj = 0x7f1204f0;
    public static final int hnid_agreement_china_2nd = 0x7f1204f1;
    /**
     * The "_new_270" suffix is part of the name as it stands. It sorts after "_2nd" and before the
     * "_3rd" entries, which places this ID at 0x7f1204f2.
     */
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
    /**
     * This title sorts directly after the plain update dialog title, 0x7f12050b, so the two IDs
     * are consecutive. Code should still refer to each one by its field, not by offset.
     */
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
    /**
     * This ID and its "_new" variant are consecutive, as are the two dialog titles that follow.
     * The order is content, content_new, title, title_new, which is alphabetical, not grouped by
     * version.
     */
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
    /**
     * This ID sits between "enter_phone" and "special_characters" only because of alphabetical
     * order. Its position says nothing about which check runs first.
     */
    public static final int hnid_emergency_contact_enter_phone_eleven_digit = 0x7f120584;
    public static final int hnid_emergency_contact_special_characters = 0x7f120585;
    public static final int hnid_emergency_contacts_add_contacts = 0x7f120586;
    public static final int hnid_emergency_contacts_add_fail_message = 0x7f120587;
    public static final int hnid_emergency_contacts_add_more_contacts = 0x7f120588;
    public static final int hnid_emergency_contacts_address_book = 0x7f120589;
    public static final int hnid_emergency_contacts_choose_contacts = 0x7f12058a;
    /**
     * The five delete-failure messages are consecutive, from 0x7f12058b to 0x7f12058f. A numbered
     * message n would be 0x7f12058a + n for n from 1 to 5. Any value outside that range lands on a
     * neighbouring unrelated string: 0 gives choose_contacts and 6 gives description_pwd.
     */
    public static final int hnid_emergency_contacts_delete_fail_message_1 = 0x7f12058b;
    public static final int hnid_emergency_contacts_delete_fail_message_2 = 0x7f12058c;
    public static final int hnid_emergency_contacts_delete_fail_message_3 = 0x7f12058d;
    public static final int hnid_emergency_contacts_delete_fail_message_4 = 0x7f12058e;
    public static final int hnid_emergency_contacts_delete_fail_message_5 = 0x7f12058f;
    public static final int hnid_emergency_contacts_description_pwd = 0x7f120590;
    /**
     * This is the highest ID declared here, 0x7f120591. A new name sorting after it would take a
     * higher index. A new name sorting earlier would shift the IDs below it, and callers compiled
     * against the old constants would then resolve to different strings.
     */
    public static final int hnid_emergency_contacts_duplicate_message = 0x7f120591;
}
