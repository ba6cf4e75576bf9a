package com.hihonor.id;

/**
 * Generated table of Android string resource IDs for this package. Every field is a compile-time
 * int constant, so Java copies the value into each class that reads it instead of linking back to
 * this field. If these numbers change, every user must be rebuilt in the same build, or it keeps
 * passing old IDs and gets a different string or a missing-resource error. An ID is only
 * meaningful with the Resources of the same build it came from. Each value follows the platform
 * layout 0xPPTTEEEE: 0x7f is the app's own package byte, 0x11 is the type byte shared by every
 * entry here, and the low 16 bits are the entry index. The indexes rise by exactly one per field
 * in name order, with no gaps or repeats. Adding, removing or renaming any string shifts the index
 * of every later field, so no value here should be edited by hand or stored outside the build.
 */
public final class R$string {
    /**
     * First entry in this run. Its entry index is 0x02c6, which is 710 decimal. The next field is
     * 0x02c7, and every following line adds one.
     */
    public static final int device_item_default_time = 0x7f1102c6;
    public static final int device_other = 0x7f1102c7;
    public static final int device_problem_title = 0x7f1102c8;
    public static final int device_running = 0x7f1102c9;
    public static final int dialog_button = 0x7f1102ca;
    public static final int dialog_button_done_new = 0x7f1102cb;
    public static final int dialog_timeout = 0x7f1102cc;
    public static final int dialog_title = 0x7f1102cd;
    /**
     * Names with very different meanings sit next to each other because order comes only from
     * spelling. Nearness of IDs says nothing about which screen or feature uses a string.
     */
    public static final int disable_try_to_login_many_times = 0x7f1102ce;
    public static final int discard_label = 0x7f1102cf;
    public static final int do_not_remind_again = 0x7f1102d0;
    public static final int dog = 0x7f1102d1;
    public static final int dongyue = 0x7f1102d2;
    public static final int dongyue1 = 0x7f1102d3;
    public static final int down_app_dialog_source_traffic_icon_new = 0x7f1102d4;
    public static final int down_app_dialog_source_traffic_new = 0x7f1102d5;
    public static final int down_app_dialog_source_wifi_icon_new = 0x7f1102d6;
    public static final int down_app_dialog_source_wifi_new = 0x7f1102d7;
    public static final int down_app_dialog_traffic_content = 0x7f1102d8;
    public static final int down_app_install_btn = 0x7f1102d9;
    public static final int down_app_success = 0x7f1102da;
    public static final int down_app_title = 0x7f1102db;
    public static final int download_apk_version = 0x7f1102dc;
    public static final int download_cancel_traffic = 0x7f1102dd;
    public static final int download_content_traffic = 0x7f1102de;
    public static final int download_continue = 0x7f1102df;
    public static final int download_continue_traffic = 0x7f1102e0;
    public static final int download_downloading_title = 0x7f1102e1;
    public static final int download_installing = 0x7f1102e2;
    public static final int download_installing_title = 0x7f1102e3;
    public static final int download_intro = 0x7f1102e4;
    public static final int download_invoice = 0x7f1102e5;
    public static final int download_open_title = 0x7f1102e6;
    public static final int download_pause_title = 0x7f1102e7;
    public static final int download_permission_dialog = 0x7f1102e8;
    public static final int download_permission_title = 0x7f1102e9;
    public static final int download_permissions = 0x7f1102ea;
    public static final int download_privacy = 0x7f1102eb;
    public static final int download_privacy_dialog = 0x7f1102ec;
    public static final int download_seed_first = 0x7f1102ed;
    public static final int download_source = 0x7f1102ee;
    public static final int download_source_dialog = 0x7f1102ef;
    public static final int download_tips2_dialog = 0x7f1102f0;
    public static final int download_tips3_dialog = 0x7f1102f1;
    public static final int download_waiting = 0x7f1102f2;
    public static final int download_waiting_title = 0x7f1102f3;
    public static final int downloading = 0x7f1102f4;
    public static final int dragon = 0x7f1102f5;
    public static final int edit_can_not_empty = 0x7f1102f6;
    /**
     * Number words such as eight, five and four are scattered through the table rather than
     * grouped. This is because order is alphabetical, not numeric.
     */
    public static final int eight = 0x7f1102f7;
    public static final int email = 0x7f1102f8;
    public static final int email_hint = 0x7f1102f9;
    public static final int email_tip = 0x7f1102fa;
    public static final int empty_data = 0x7f1102fb;
    public static final int empty_m_data = 0x7f1102fc;
    public static final int empty_response = 0x7f1102fd;
    public static final int enable_now = 0x7f1102fe;
    public static final int enable_payment_text = 0x7f1102ff;
    public static final int encode_str = 0x7f110300;
    public static final int encode_str_sec = 0x7f110301;
    public static final int enjoy_automatic_renewal_agreement = 0x7f110302;
    public static final int enjoy_card_amount_info = 0x7f110303;
    public static final int enjoy_card_amount_info_common = 0x7f110304;
    public static final int enjoy_card_amount_info_subscription = 0x7f110305;
    public static final int enjoy_card_checked_toast = 0x7f110306;
    public static final int enjoy_card_coupon_hint = 0x7f110307;
    public static final int enjoy_card_coupon_label = 0x7f110308;
    public static final int enjoy_card_dialog_title_common = 0x7f110309;
    public static final int enjoy_card_dialog_title_senior = 0x7f11030a;
    public static final int enjoy_card_dialog_title_subscription = 0x7f11030b;
    public static final int enjoy_card_dialog_title_subscription_senior = 0x7f11030c;
    public static final int enjoy_card_label = 0x7f11030d;
    public static final int enjoy_card_label_month = 0x7f11030e;
    public static final int enjoy_card_protocol_info = 0x7f11030f;
    public static final int enjoy_card_protocol_name = 0x7f110310;
    public static final int enjoy_card_title = 0x7f110311;
    public static final int enjoy_consecutive_monthly = 0x7f110312;
    public static final int enjoy_expiration_reminder = 0x7f110313;
    public static final int enjoy_limit_time_offer = 0x7f110314;
    public static final int enjoy_service_agreement = 0x7f110315;
    public static final int enjoy_subscribe_agreement_reminder = 0x7f110316;
    public static final int enjoy_title_tip_ordinary = 0x7f110317;
    public static final int enjoy_title_tip_senior = 0x7f110318;
    public static final int enjoy_title_tip_subscribe = 0x7f110319;
    public static final int enjoy_title_tip_subscribe_senior = 0x7f11031a;
    public static final int enter_phone_create_account = 0x7f11031b;
    public static final int enter_scancode_web_page_title = 0x7f11031c;
    public static final int env_dev_title = 0x7f11031d;
    public static final int env_pro_title = 0x7f11031e;
    public static final int env_test_title = 0x7f11031f;
    public static final int err_auth_dented = 0x7f110320;
    public static final int err_ban = 0x7f110321;
    public static final int err_client_uninstall = 0x7f110322;
    public static final int err_comm = 0x7f110323;
    /**
     * err_ok lies inside the block of err_ names only because of how it is spelled. Its ID carries
     * no success or failure meaning, and code must not compare these IDs numerically to classify
     * errors.
     */
    public static final int err_ok = 0x7f110324;
    public static final int err_order_duplicate = 0x7f110325;
    public static final int err_order_process = 0x7f110326;
    public static final int err_param = 0x7f110327;
    public static final int err_pay_fail = 0x7f110328;
    public static final int err_sent_fail = 0x7f110329;
    public static final int err_unknow = 0x7f11032a;
    public static final int err_unsupport = 0x7f11032b;
    public static final int err_user_cancel = 0x7f11032c;
    public static final int error_data = 0x7f11032d;
    public static final int error_icon_content_description = 0x7f11032e;
    public static final int error_num_tips = 0x7f11032f;
    public static final int error_payment_service = 0x7f110330;
    public static final int error_tips = 0x7f110331;
    public static final int exit = 0x7f110332;
    public static final int exp_date = 0x7f110333;
    public static final int exp_date_mm = 0x7f110334;
    public static final int expand_button_title = 0x7f110335;
    public static final int expenditure = 0x7f110336;
    public static final int experience_card_service = 0x7f110337;
    public static final int experience_card_service_icon = 0x7f110338;
    public static final int expired_error_msg = 0x7f110339;
    public static final int exposed_dropdown_menu_content_description = 0x7f11033a;
    public static final int fab_transformation_scrim_behavior = 0x7f11033b;
    public static final int fab_transformation_sheet_behavior = 0x7f11033c;
    public static final int fallback_menu_item_copy_link = 0x7f11033d;
    public static final int fallback_menu_item_open_in_browser = 0x7f11033e;
    public static final int fallback_menu_item_share_link = 0x7f11033f;
    public static final int family_share_qr_url = 0x7f110340;
    public static final int filings_numbers_website_link = 0x7f110341;
    /**
     * The camel-case name still sorts by character codes. "filings..." comes before
     * "findNewVersion" because 'l' sorts before 'n'. "findNewVersion" comes before
     * "findNewVersion_must" because a shorter prefix sorts first. Both come before "finger_"
     * because 'd' sorts before 'g'.
     */
    public static final int findNewVersion = 0x7f110342;
    public static final int findNewVersion_must = 0x7f110343;
    public static final int finger_check_finger = 0x7f110344;
    public static final int finger_image = 0x7f110345;
    public static final int finger_unbind_toast_zj = 0x7f110346;
    public static final int finger_use_pwd = 0x7f110347;
    public static final int finger_verify_fail = 0x7f110348;
    public static final int finger_verify_fail_more_please_later_try = 0x7f110349;
    public static final int finger_verify_fail_please_try_again = 0x7f11034a;
    public static final int finger_verify_finger = 0x7f11034b;
    public static final int fingerprint_matched = 0x7f11034c;
    public static final int fingerprint_mismatched = 0x7f11034d;
    public static final int first_fragment_label = 0x7f11034e;
    public static final int five = 0x7f11034f;
    public static final int follow_refresh_failed = 0x7f110350;
    public static final int for_help = 0x7f110351;
    public static final int forget_password_tips = 0x7f110352;
    public static final int forget_payment_password = 0x7f110353;
    public static final int forget_paypwd_risk_tips = 0x7f110354;
    public static final int forget_psw = 0x7f110355;
    public static final int forget_pwd = 0x7f110356;
    public static final int format_count_down = 0x7f110357;
    public static final int format_full_screen_paycode = 0x7f110358;
    public static final int format_num_coupon = 0x7f110359;
    public static final int format_password_less_amt = 0x7f11035a;
    public static final int four = 0x7f11035b;
    /**
     * The two fp_title_ entries are separate resources with separate IDs. Picking one of them is
     * up to the caller and is not encoded here.
     */
    public static final int fp_title_ecdsa = 0x7f11035c;
    public static final int fp_title_sm2 = 0x7f11035d;
    public static final int game_anti_addiction_face_content = 0x7f11035e;
    public static final int game_anti_addiction_face_title = 0x7f11035f;
    public static final int game_anti_addiction_title = 0x7f110360;
    /**
     * Upper-case letters have lower character codes than lower-case ones. So game_sdk_CS_next
     * (0x0361) and game_sdk_MARKETING_INTERCEPT (0x0362) come before
     * game_sdk_account_login_abnormal (0x0363). Changing the case of a name can move it and shift
     * its neighbours.
     */
    public static final int game_sdk_CS_next = 0x7f110361;
    public static final int game_sdk_MARKETING_INTERCEPT = 0x7f110362;
    public static final int game_sdk_account_login_abnormal = 0x7f110363;
    public static final int game_sdk_account_login_abnormal_notification = 0x7f110364;
    public static final int game_sdk_account_login_exception = 0x7f110365;
    public static final int game_sdk_agree = 0x7f110366;
    public static final int game_sdk_agreement_privacy_update_content = 0x7f110367;
    public static final int game_sdk_app_not_support_download = 0x7f110368;
    public static final int game_sdk_can_look_float = 0x7f110369;
    public static final int game_sdk_can_not_play_game = 0x7f11036a;
    public static final int game_sdk_can_not_play_game_chinese = 0x7f11036b;
    public static final int game_sdk_cancel = 0x7f11036c;
    public static final int game_sdk_change_account_fail = 0x7f11036d;
    public static final int game_sdk_china_ams_permission_dialog_content = 0x7f11036e;
    public static final int game_sdk_china_ams_permission_dialog_title = 0x7f11036f;
    public static final int game_sdk_china_game_full_service_agreement = 0x7f110370;
    public static final int game_sdk_china_game_full_service_permission = 0x7f110371;
    public static final int game_sdk_china_game_full_service_privacy = 0x7f110372;
    public static final int game_sdk_china_game_full_service_tip = 0x7f110373;
    public static final int game_sdk_china_game_full_service_title = 0x7f110374;
    public static final int game_sdk_china_service_privacy_agreement_new = 0x7f110375;
    public static final int game_sdk_congratulations_upgrading_to = 0x7f110376;
    public static final int game_sdk_continue_game = 0x7f110377;
    public static final int game_sdk_continue_login = 0x7f110378;
    public static final int game_sdk_coupon_total_value = 0x7f110379;
    public static final int game_sdk_coupon_vip_lv = 0x7f11037a;
    public static final int game_sdk_cp_new_version_forcibly_hint = 0x7f11037b;
    public static final int game_sdk_cp_new_version_hint = 0x7f11037c;
    public static final int game_sdk_cp_upgrade_now = 0x7f11037d;
    public static final int game_sdk_current_logged = 0x7f11037e;
    public static final int game_sdk_dear_user = 0x7f11037f;
    public static final int game_sdk_detainment_login_content = 0x7f110380;
    public static final int game_sdk_dialog_close = 0x7f110381;
    public static final int game_sdk_download = 0x7f110382;
    public static final int game_sdk_download_apk_net_error_hint = 0x7f110383;
    public static final int game_sdk_download_cancel = 0x7f110384;
    public static final int game_sdk_download_error = 0x7f110385;
    public static final int game_sdk_download_gc_content = 0x7f110386;
    public static final int game_sdk_download_install_forcibly_hint = 0x7f110387;
    public static final int game_sdk_download_success = 0x7f110388;
    public static final int game_sdk_download_update_forcibly_hint = 0x7f110389;
    public static final int game_sdk_downloading = 0x7f11038a;
    /**
     * Indexes 0x038b and 0x038c are consecutive even though the names end in _1 and _3. A missing
     * number in a name leaves no gap in the IDs.
     */
    public static final int game_sdk_eu_privacy_policy_1 = 0x7f11038b;
    public static final int game_sdk_eu_privacy_policy_3 = 0x7f11038c;
    /**
     * This name is used exactly as spelled. It sorts after "policy_3" because 'o' comes after 'i'.
     * Correcting the spelling would change where it sorts and renumber the entries around it.
     */
    public static final int game_sdk_eu_privacy_polocy_link = 0x7f11038d;
    public static final int game_sdk_eu_user_statement_1 = 0x7f11038e;
    public static final int game_sdk_eu_user_statement_2 = 0x7f11038f;
    public static final int game_sdk_face_verify = 0x7f110390;
    public static final int game_sdk_face_verify_confirm = 0x7f110391;
    public static final int game_sdk_face_verify_error_five_times_message = 0x7f110392;
    public static final int game_sdk_face_verify_error_sub_message = 0x7f110393;
    public static final int game_sdk_face_verify_fail = 0x7f110394;
    public static final int game_sdk_face_verify_fail_can_not_login = 0x7f110395;
    public static final int game_sdk_face_verify_fail_can_try = 0x7f110396;
    public static final int game_sdk_face_verify_fail_more_than_limit = 0x7f110397;
    public static final int game_sdk_face_verify_fail_relogin = 0x7f110398;
    public static final int game_sdk_face_verify_retry = 0x7f110399;
    public static final int game_sdk_face_verify_success = 0x7f11039a;
    public static final int game_sdk_float_gc_permission_hint = 0x7f11039b;
    public static final int game_sdk_float_permission_hint = 0x7f11039c;
    /**
     * Each _chinese name is its own resource with its own ID, one above its base name. Code that
     * needs the variant must reference that field directly. It cannot be reached by adding an
     * offset, because any new name sorting between the two would break that arithmetic.
     */
    public static final int game_sdk_full_name = 0x7f11039d;
    public static final int game_sdk_full_name_chinese = 0x7f11039e;
    public static final int game_sdk_full_name_title = 0x7f11039f;
    public static final int game_sdk_full_name_title_chinese = 0x7f1103a0;
    public static final int game_sdk_game_addiction_prevention_hint = 0x7f1103a1;
    public static final int game_sdk_game_center_recovery = 0x7f1103a2;
    public static final int game_sdk_game_center_recovery_fail = 0x7f1103a3;
    public static final int game_sdk_game_has_new_version = 0x7f1103a4;
    public static final int game_sdk_game_refund_notice = 0x7f1103a5;
    public static final int game_sdk_game_refund_notice_temporary_ban = 0x7f1103a6;
    public static final int game_sdk_game_service_downloading = 0x7f1103a7;
    public static final int game_sdk_game_size = 0x7f1103a8;
    public static final int game_sdk_game_update_content = 0x7f1103a9;
    public static final int game_sdk_game_version = 0x7f1103aa;
    public static final int game_sdk_gc_app_name = 0x7f1103ab;
    public static final int game_sdk_gc_sdk_function_description = 0x7f1103ac;
    public static final int game_sdk_gc_url = 0x7f1103ad;
    public static final int game_sdk_gcjoint_sdk_change_account = 0x7f1103ae;
    public static final int game_sdk_gcjoint_sdk_current_account = 0x7f1103af;
    public static final int game_sdk_gcjoint_sdk_return_game = 0x7f1103b0;
    public static final int game_sdk_gcjoint_sdk_switch = 0x7f1103b1;
    public static final int game_sdk_gcjoint_sdk_switch_account_tips = 0x7f1103b2;
    public static final int game_sdk_gcjointsdk_attribution_app_key = 0x7f1103b3;
    public static final int game_sdk_gcjointsdk_attribution_app_key_for_monitor = 0x7f1103b4;
    public static final int game_sdk_get_coupon_zero_target = 0x7f1103b5;
    public static final int game_sdk_go_setting = 0x7f1103b6;
    public static final int game_sdk_go_to_view_coupons = 0x7f1103b7;
    public static final int game_sdk_got_it = 0x7f1103b8;
    public static final int game_sdk_guardian_auth_error = 0x7f1103b9;
    public static final int game_sdk_ha_url = 0x7f1103ba;
    public static final int game_sdk_honor_account_authentication_complete = 0x7f1103bb;
    /**
     * The _1, _2 and _3 suffixes here happen to give consecutive IDs 0x03bc to 0x03be. This holds
     * only as long as nothing new sorts between them, so callers should name each field rather
     * than compute from the first one.
     */
    public static final int game_sdk_honor_account_scope_value_1 = 0x7f1103bc;
    public static final int game_sdk_honor_account_scope_value_2 = 0x7f1103bd;
    public static final int game_sdk_honor_account_scope_value_3 = 0x7f1103be;
    public static final int game_sdk_honor_game_login_children_face_verify_message = 0x7f1103bf;
    public static final int game_sdk_honor_game_login_face_verify_title = 0x7f1103c0;
    public static final int game_sdk_honor_sdk_activity_hide_today = 0x7f1103c1;
    public static final int game_sdk_honor_sdk_authentication_common_problem = 0x7f1103c2;
    public static final int game_sdk_honor_sdk_authentication_common_problem_chinese = 0x7f1103c3;
    public static final int game_sdk_honor_sdk_authentication_explain = 0x7f1103c4;
    public static final int game_sdk_honor_sdk_authentication_explain_chinese = 0x7f1103c5;
    public static final int game_sdk_honor_sdk_authentication_help = 0x7f1103c6;
    public static final int game_sdk_honor_sdk_authentication_help_chinese = 0x7f1103c7;
    public static final int game_sdk_honor_sdk_authentication_remind = 0x7f1103c8;
    public static final int game_sdk_honor_sdk_authentication_remind_chinese = 0x7f1103c9;
    public static final int game_sdk_honor_sdk_privacy_agreement = 0x7f1103ca;
    public static final int game_sdk_honor_sdk_privacy_agreement_content = 0x7f1103cb;
    public static final int game_sdk_honor_sdk_privacy_statement = 0x7f1103cc;
    public static final int game_sdk_honor_sdk_user_agreement = 0x7f1103cd;
    public static final int game_sdk_honor_sdk_welcome_agree_tip = 0x7f1103ce;
    public static final int game_sdk_httpdns_id = 0x7f1103cf;
    public static final int game_sdk_httpdns_token = 0x7f1103d0;
    public static final int game_sdk_id_card_no = 0x7f1103d1;
    public static final int game_sdk_id_card_no_chinese = 0x7f1103d2;
    public static final int game_sdk_id_card_title = 0x7f1103d3;
    public static final int game_sdk_id_card_title_chinese = 0x7f1103d4;
    public static final int game_sdk_idcard_input_error = 0x7f1103d5;
    public static final int game_sdk_idcard_input_error_chinese = 0x7f1103d6;
    public static final int game_sdk_important_reminder_real = 0x7f1103d7;
    public static final int game_sdk_important_reminder_real_name = 0x7f1103d8;
    public static final int game_sdk_input_full_name_hint = 0x7f1103d9;
    public static final int game_sdk_install = 0x7f1103da;
    public static final int game_sdk_jump_to_gamecenter = 0x7f1103db;
    public static final int game_sdk_later = 0x7f1103dc;
    public static final int game_sdk_loading_hint = 0x7f1103dd;
    public static final int game_sdk_login_game_control_verify_message = 0x7f1103de;
    public static final int game_sdk_login_loading = 0x7f1103df;
    public static final int game_sdk_login_qa = 0x7f1103e0;
    public static final int game_sdk_login_welcome = 0x7f1103e1;
    public static final int game_sdk_magic_text_font_family_light = 0x7f1103e2;
    public static final int game_sdk_magic_text_font_family_medium = 0x7f1103e3;
    public static final int game_sdk_magic_text_font_family_regular = 0x7f1103e4;
    public static final int game_sdk_name_idcard_empty = 0x7f1103e5;
    public static final int game_sdk_need_to_install_gamecenter = 0x7f1103e6;
    public static final int game_sdk_no_pay_by_no_login = 0x7f1103e7;
    public static final int game_sdk_no_service_tips = 0x7f1103e8;
    public static final int game_sdk_notice_participate_now = 0x7f1103e9;
    public static final int game_sdk_please_login_notification = 0x7f1103ea;
    public static final int game_sdk_plugin_download_progress_title = 0x7f1103eb;
    public static final int game_sdk_plugin_download_update_message = 0x7f1103ec;
    public static final int game_sdk_plugin_download_update_title = 0x7f1103ed;
    public static final int game_sdk_privacy_agreement = 0x7f1103ee;
    public static final int game_sdk_privacy_agreement_content = 0x7f1103ef;
    public static final int game_sdk_privacy_agreement_content_update = 0x7f1103f0;
    public static final int game_sdk_privacy_agreement_update = 0x7f1103f1;
    public static final int game_sdk_privacy_statement = 0x7f1103f2;
    public static final int game_sdk_privacy_update_content_1 = 0x7f1103f3;
    public static final int game_sdk_privacy_update_content_2 = 0x7f1103f4;
    public static final int game_sdk_privacy_update_log = 0x7f1103f5;
    /**
     * Capitals sort before lower case here as well. game_sdk_prod_COOKIE_DOMAIN (0x03f6) comes
     * before game_sdk_prod_privacy_statement_url (0x03f7). The uat group below follows the same
     * pattern at 0x041e to 0x0420.
     */
    public static final int game_sdk_prod_COOKIE_DOMAIN = 0x7f1103f6;
    public static final int game_sdk_prod_privacy_statement_url = 0x7f1103f7;
    public static final int game_sdk_prod_user_agreement_url = 0x7f1103f8;
    public static final int game_sdk_progress = 0x7f1103f9;
    public static final int game_sdk_prohibit_login_message = 0x7f1103fa;
    public static final int game_sdk_prohibit_login_title = 0x7f1103fb;
    public static final int game_sdk_public_key = 0x7f1103fc;
    public static final int game_sdk_quit_game = 0x7f1103fd;
    public static final int game_sdk_real_name_authentication = 0x7f1103fe;
    public static final int game_sdk_real_name_authentication_chinese = 0x7f1103ff;
    public static final int game_sdk_realname_important_reminder = 0x7f110400;
    public static final int game_sdk_recover_content = 0x7f110401;
    public static final int game_sdk_recover_ok = 0x7f110402;
    public static final int game_sdk_recover_title = 0x7f110403;
    public static final int game_sdk_reminder_login_account = 0x7f110404;
    public static final int game_sdk_required_account_login_content = 0x7f110405;
    public static final int game_sdk_retry = 0x7f110406;
    public static final int game_sdk_safe_update = 0x7f110407;
    public static final int game_sdk_secret_login_verify = 0x7f110408;
    public static final int game_sdk_service_apk_download_hint = 0x7f110409;
    public static final int game_sdk_service_apk_download_update_hint = 0x7f11040a;
    public static final int game_sdk_service_apk_install = 0x7f11040b;
    public static final int game_sdk_service_apk_install_error_hint = 0x7f11040c;
    public static final int game_sdk_service_apk_update = 0x7f11040d;
    public static final int game_sdk_set_up_network_title = 0x7f11040e;
    public static final int game_sdk_splash_welcome_agree_tip = 0x7f11040f;
    public static final int game_sdk_splash_welcome_content = 0x7f110410;
    public static final int game_sdk_splash_welcome_service_agerrment = 0x7f110411;
    public static final int game_sdk_splash_welcome_service_privacy = 0x7f110412;
    public static final int game_sdk_splash_welcome_subtitle = 0x7f110413;
    public static final int game_sdk_splash_welcome_title = 0x7f110414;
    public static final int game_sdk_start_face_verify = 0x7f110415;
    public static final int game_sdk_statement_update_log = 0x7f110416;
    public static final int game_sdk_submit_to = 0x7f110417;
    public static final int game_sdk_submit_to_chinese = 0x7f110418;
    public static final int game_sdk_switch_show_activity_notify = 0x7f110419;
    public static final int game_sdk_switch_show_personalized = 0x7f11041a;
    public static final int game_sdk_tap_quit_game_notification = 0x7f11041b;
    public static final int game_sdk_time_has_expired = 0x7f11041c;
    public static final int game_sdk_to_face_verify_message = 0x7f11041d;
    /**
     * The prod and uat entries are separate resources that are both always present, 40 entries
     * apart (0x03f6 and 0x041e). Which one is read is decided by whoever calls into Resources, not
     * by this table.
     */
    public static final int game_sdk_uat_COOKIE_DOMAIN = 0x7f11041e;
    public static final int game_sdk_uat_privacy_statement_url = 0x7f11041f;
    public static final int game_sdk_uat_user_agreement_url = 0x7f110420;
    public static final int game_sdk_union_coupon_get_coupon = 0x7f110421;
    public static final int game_sdk_union_coupon_use_time = 0x7f110422;
    public static final int game_sdk_union_game_logging = 0x7f110423;
    public static final int game_sdk_union_welcome = 0x7f110424;
    public static final int game_sdk_update = 0x7f110425;
    public static final int game_sdk_update_content = 0x7f110426;
    public static final int game_sdk_update_recover_tips = 0x7f110427;
    public static final int game_sdk_upgrade_now = 0x7f110428;
    public static final int game_sdk_user_agreement = 0x7f110429;
    public static final int game_sdk_view_details = 0x7f11042a;
    public static final int game_sdk_view_help = 0x7f11042b;
    public static final int game_sdk_view_more = 0x7f11042c;
    public static final int game_sdk_vip_coupon_about_to_expire = 0x7f11042d;
    public static final int game_sdk_vip_coupon_collection = 0x7f11042e;
    /**
     * Names ending in _three and _two sort alphabetically, so _three gets the lower ID (0x042f)
     * and _two the higher (0x0430). This is the opposite of their numeric meaning.
     */
    public static final int game_sdk_vip_coupon_days_expire_three = 0x7f11042f;
    public static final int game_sdk_vip_coupon_days_expire_two = 0x7f110430;
    public static final int game_sdk_vip_coupon_desc_hint = 0x7f110431;
    /**
     * Last entry in this run, at index 0x0432. From 0x02c6 to 0x0432 inclusive there are 0x016d,
     * or 365, entries, which matches one field per line with no gaps. The entry index must stay
     * below 0x10000 to fit the 16-bit field, so there is still plenty of room above this value.
     */
    public static final int game_sdk_vip_coupon_get_fail = 0x7f110432;
}
