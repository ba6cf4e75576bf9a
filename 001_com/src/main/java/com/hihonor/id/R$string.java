/*
 * Gives string resource names fixed int ids that code can pass to Context.getString or
 * Resources.getString to load localized text. The class holds nothing but static int fields. Most
 * fields get their value from a constant initializer: hex for the two runs before the constructor,
 * decimal for the run after it. Fourteen hnid_ fields are blank finals, filled in by the static
 * initializer at the end. The ids rise in the order the field names sort by character code, and no
 * two fields share a value, so a name's sort position tells where its id falls.
 */
package com.hihonor.id;

/**
 * Final, with only static fields and a private constructor, so it acts purely as a namespace. A
 * caller reads an id such as submit and hands it to a resource lookup. That lookup returns the
 * text for the current locale, or throws Resources.NotFoundException if the running package has no
 * string with that id. The int carries no text itself: changing a value here changes which
 * resource is fetched, not the wording users see.
 */
public final class R$string {
    /**
     * Start of the first hex run. Values step by one per field up to game_sdk_vip_coupon_get_fail
     * at 0x7f110432, so 0x432 - 0x2c6 = 364 steps covers these 365 fields. As a check,
     * err_order_duplicate sits 95 fields below this one, and 0x2c6 + 95 = 0x325 matches its
     * literal. Hex and decimal literals denote the same int: 0x7f1102c6 is 2131820544 + 710 =
     * 2131821254, the smallest value in the class.
     */
    public static final int device_item_default_time = 0x7f1102c6;
    public static final int device_other = 0x7f1102c7;
    public static final int device_problem_title = 0x7f1102c8;
    public static final int device_running = 0x7f1102c9;
    public static final int dialog_button = 0x7f1102ca;
    public static final int dialog_button_done_new = 0x7f1102cb;
    public static final int dialog_timeout = 0x7f1102cc;
    public static final int dialog_title = 0x7f1102cd;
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
    /**
     * download_waiting_title (0x7f1102f3) sorts before this field (0x7f1102f4) because, after the
     * shared prefix "download", '_' (0x5F) is below 'i' (0x69). The ids follow that character-code
     * order.
     */
    public static final int downloading = 0x7f1102f4;
    public static final int dragon = 0x7f1102f5;
    public static final int edit_can_not_empty = 0x7f1102f6;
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
     * Comes before err_order_duplicate because the names first differ at 'k' (0x6B) versus 'r'
     * (0x72). The ids keep that order: 0x7f110324 here, then 0x7f110325.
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
     * A name that is a prefix of another sorts first, so this field takes 0x7f110342 and
     * findNewVersion_must takes 0x7f110343. Both lie below finger_check_finger at 0x7f110344,
     * since 'd' precedes 'g' at the fourth character.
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
    public static final int fp_title_ecdsa = 0x7f11035c;
    public static final int fp_title_sm2 = 0x7f11035d;
    public static final int game_anti_addiction_face_content = 0x7f11035e;
    public static final int game_anti_addiction_face_title = 0x7f11035f;
    public static final int game_anti_addiction_title = 0x7f110360;
    /**
     * Capital letters sort below lower case by character code: 'C' is 0x43, 'M' is 0x4D and 'a' is
     * 0x61. So this field (0x7f110361) and game_sdk_MARKETING_INTERCEPT (0x7f110362) come ahead of
     * game_sdk_account_login_abnormal (0x7f110363).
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
    public static final int game_sdk_eu_privacy_policy_1 = 0x7f11038b;
    public static final int game_sdk_eu_privacy_policy_3 = 0x7f11038c;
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
     * The uppercase suffix places this field (0x7f1103f6) ahead of
     * game_sdk_prod_privacy_statement_url (0x7f1103f7), since 'C' (0x43) is below 'p' (0x70).
     * game_sdk_privacy_update_log (0x7f1103f5) comes earlier still, because "pri" sorts below
     * "pro".
     */
    public static final int game_sdk_prod_COOKIE_DOMAIN = 0x7f1103f6;
    public static final int game_sdk_prod_privacy_statement_url = 0x7f1103f7;
    public static final int game_sdk_prod_user_agreement_url = 0x7f1103f8;
    public static final int game_sdk_progress = 0x7f1103f9;
    public static final int game_sdk_prohibit_login_message = 0x7f1103fa;
    public static final int game_sdk_prohibit_login_title = 0x7f1103fb;
    /**
     * Like every field here, this stores only the lookup id 0x7f1103fc. Whatever text the resource
     * holds is read at run time through the resource lookup and never appears in this class.
     */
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
    public static final int game_sdk_vip_coupon_days_expire_three = 0x7f11042f;
    public static final int game_sdk_vip_coupon_days_expire_two = 0x7f110430;
    public static final int game_sdk_vip_coupon_desc_hint = 0x7f110431;
    /**
     * Last field of the first hex run. The next declared field jumps to 0x7f110da6, a step of
     * 0xda6 - 0x432 = 3494 - 1074 = 2420. The hnid_ ids set in the static block, from 0x7f1104d4
     * to 0x7f1107ce, fall inside that span, so value order does not follow declaration order in
     * this class.
     */
    public static final int game_sdk_vip_coupon_get_fail = 0x7f110432;

    /**
     * Second hex run, stepping by one from 0x7f110da6 to string_human_verify_tips at 0x7f110f03:
     * 0xf03 - 0xda6 = 349 steps, so 350 fields. For example, ppplugin_notdeal_network_prompt sits
     * 129 fields in, and 0xda6 + 0x81 = 0xe27 matches its literal.
     */
    public static final int ppplugin_bindcard_empty_prompt = 0x7f110da6;
    public static final int ppplugin_bindcard_success_prompt = 0x7f110da7;
    public static final int ppplugin_bindphone_prompt = 0x7f110da8;
    public static final int ppplugin_brackets_prompt_left = 0x7f110da9;
    public static final int ppplugin_brackets_prompt_right = 0x7f110daa;
    public static final int ppplugin_card_notfit_name_prompt = 0x7f110dab;
    public static final int ppplugin_card_notfit_name_prompt_beijing_bank = 0x7f110dac;
    public static final int ppplugin_cardinfo_card_prompt_after = 0x7f110dad;
    public static final int ppplugin_cardinfo_card_prompt_front = 0x7f110dae;
    public static final int ppplugin_cardname_empty_prompt = 0x7f110daf;
    public static final int ppplugin_cardphonenum_empty_prompt = 0x7f110db0;
    public static final int ppplugin_cardphonenum_error_prompt = 0x7f110db1;
    public static final int ppplugin_cardtail_prompt = 0x7f110db2;
    public static final int ppplugin_certno_empty_prompt = 0x7f110db3;
    public static final int ppplugin_certno_error_prompt = 0x7f110db4;
    public static final int ppplugin_checkcard_fail_prompt = 0x7f110db5;
    public static final int ppplugin_codepage_title = 0x7f110db6;
    public static final int ppplugin_confirm_pwd_empty_prompt = 0x7f110db7;
    public static final int ppplugin_confirm_pwd_hint = 0x7f110db8;
    public static final int ppplugin_confirm_pwd_length_prompt = 0x7f110db9;
    public static final int ppplugin_confirm_pwd_prompt = 0x7f110dba;
    public static final int ppplugin_cvn2_empty_prompt = 0x7f110dbb;
    public static final int ppplugin_cvn2_length_error_prompt = 0x7f110dbc;
    public static final int ppplugin_device_delete_prompt = 0x7f110dbd;
    public static final int ppplugin_dialog_amount = 0x7f110dbe;
    public static final int ppplugin_dialog_amount_description = 0x7f110dbf;
    public static final int ppplugin_dialog_animation_click_title = 0x7f110dc0;
    public static final int ppplugin_dialog_animation_click_title_desc = 0x7f110dc1;
    public static final int ppplugin_dialog_animation_click_title_end = 0x7f110dc2;
    public static final int ppplugin_dialog_animation_click_title_start = 0x7f110dc3;
    public static final int ppplugin_dialog_animation_title = 0x7f110dc4;
    public static final int ppplugin_dialog_card = 0x7f110dc5;
    public static final int ppplugin_dialog_count_down = 0x7f110dc6;
    public static final int ppplugin_dialog_count_down_display = 0x7f110dc7;
    public static final int ppplugin_dialog_not_parkcard_hint = 0x7f110dc8;
    public static final int ppplugin_dialog_pay = 0x7f110dc9;
    public static final int ppplugin_dialog_purse_app_not_installed_yiqianbao = 0x7f110dca;
    public static final int ppplugin_dialog_purse_bankcode_error = 0x7f110dcb;
    public static final int ppplugin_dialog_purse_not_get_pwdinfo_yiqianbao = 0x7f110dcc;
    public static final int ppplugin_dialog_purse_not_right_yiqianbao = 0x7f110dcd;
    public static final int ppplugin_dialog_title = 0x7f110dce;
    public static final int ppplugin_disable_coupon_prompt = 0x7f110dcf;
    public static final int ppplugin_firstvisit_no_network_prompt = 0x7f110dd0;
    public static final int ppplugin_fittable_bankcardlist_title = 0x7f110dd1;
    public static final int ppplugin_flag_dollar = 0x7f110dd2;
    public static final int ppplugin_flag_rmb = 0x7f110dd3;
    public static final int ppplugin_forget_password_prompt = 0x7f110dd4;
    public static final int ppplugin_forget_pos_password_prompt = 0x7f110dd5;
    public static final int ppplugin_forgetpwd_prompt = 0x7f110dd6;
    public static final int ppplugin_get_prompt = 0x7f110dd7;
    public static final int ppplugin_get_smsverify_fail = 0x7f110dd8;
    public static final int ppplugin_get_smsverify_ok = 0x7f110dd9;
    public static final int ppplugin_getsmscode_ok_prompt = 0x7f110dda;
    public static final int ppplugin_getstringcode_error_prompt = 0x7f110ddb;
    public static final int ppplugin_giveup_pay_prompt = 0x7f110ddc;
    public static final int ppplugin_gotoset_network_prompt = 0x7f110ddd;
    public static final int ppplugin_idverify_new_register = 0x7f110dde;
    public static final int ppplugin_idverify_title = 0x7f110ddf;
    public static final int ppplugin_if_giveup_app_or_bindcard_prompt = 0x7f110de0;
    public static final int ppplugin_if_giveup_app_prompt = 0x7f110de1;
    public static final int ppplugin_if_giveup_bindcard = 0x7f110de2;
    public static final int ppplugin_if_giveup_pay = 0x7f110de3;
    public static final int ppplugin_if_giveup_pay_prompt = 0x7f110de4;
    public static final int ppplugin_input_agreement_and_read_check_prompt = 0x7f110de5;
    public static final int ppplugin_input_agreement_check_prompt = 0x7f110de6;
    public static final int ppplugin_input_agreement_link_prompt = 0x7f110de7;
    public static final int ppplugin_input_agreement_link_prompt_customer_equity = 0x7f110de8;
    public static final int ppplugin_input_agreement_link_prompt_qmf_account_pay = 0x7f110de9;
    public static final int ppplugin_input_agreement_link_prompt_ums_private = 0x7f110dea;
    public static final int ppplugin_input_bankcard_mobile_hint = 0x7f110deb;
    public static final int ppplugin_input_cardinfo_cardcvn2_input_prompt = 0x7f110dec;
    public static final int ppplugin_input_cardinfo_cardcvn2_prompt = 0x7f110ded;
    public static final int ppplugin_input_cardinfo_cardpwd_hint = 0x7f110dee;
    public static final int ppplugin_input_cardinfo_cardpwd_prompt = 0x7f110def;
    public static final int ppplugin_input_cardinfo_cardtype_prompt = 0x7f110df0;
    public static final int ppplugin_input_cardinfo_certid_hint = 0x7f110df1;
    public static final int ppplugin_input_cardinfo_certid_prompt = 0x7f110df2;
    public static final int ppplugin_input_cardinfo_phonenum_hint = 0x7f110df3;
    public static final int ppplugin_input_cardinfo_phonenum_prompt = 0x7f110df4;
    public static final int ppplugin_input_cardinfo_title = 0x7f110df5;
    public static final int ppplugin_input_cardinfo_username_hint = 0x7f110df6;
    public static final int ppplugin_input_cardinfo_username_prompt = 0x7f110df7;
    public static final int ppplugin_input_cardinfo_validatetime_hint = 0x7f110df8;
    public static final int ppplugin_input_cardinfo_validatetime_month_prompt = 0x7f110df9;
    public static final int ppplugin_input_cardinfo_validatetime_prompt = 0x7f110dfa;
    public static final int ppplugin_input_cardinfo_validatetime_year_prompt = 0x7f110dfb;
    public static final int ppplugin_input_quickpayagreement_link_prompt = 0x7f110dfc;
    public static final int ppplugin_input_smscode_title = 0x7f110dfd;
    public static final int ppplugin_inputcard_service_activation_hint = 0x7f110dfe;
    public static final int ppplugin_inputcard_service_activation_huaxia_hint = 0x7f110dff;
    public static final int ppplugin_inputcard_service_activation_url = 0x7f110e00;
    public static final int ppplugin_inputcardinfo_error_prompt = 0x7f110e01;
    public static final int ppplugin_inputpaypwd_pos_prompt = 0x7f110e02;
    public static final int ppplugin_inputpaypwd_prompt = 0x7f110e03;
    public static final int ppplugin_inputpwddialog_accbalance_prompt = 0x7f110e04;
    public static final int ppplugin_inputpwddialog_coupon_prompt = 0x7f110e05;
    public static final int ppplugin_inputpwddialog_title_prompt = 0x7f110e06;
    public static final int ppplugin_inputpwddialog_title_pwd = 0x7f110e07;
    public static final int ppplugin_inputpwddialog_title_pwd_yiqianbao = 0x7f110e08;
    public static final int ppplugin_inputpwddialog_title_verify = 0x7f110e09;
    public static final int ppplugin_inputpwddialog_update_seed_prompt = 0x7f110e0a;
    public static final int ppplugin_microfreepwd_amount_prompt = 0x7f110e0b;
    public static final int ppplugin_microfreepwd_pay_prompt = 0x7f110e0c;
    public static final int ppplugin_microfreepwd_prompt = 0x7f110e0d;
    public static final int ppplugin_microfreepwd_switchoff = 0x7f110e0e;
    public static final int ppplugin_microfreepwd_switchon = 0x7f110e0f;
    public static final int ppplugin_microfreepwd_use_prompt = 0x7f110e10;
    public static final int ppplugin_microfreepwd_use_prompt_left = 0x7f110e11;
    public static final int ppplugin_microfreepwd_use_prompt_right = 0x7f110e12;
    public static final int ppplugin_modifypaypwd_ok = 0x7f110e13;
    public static final int ppplugin_modifypwd_confirm_empty = 0x7f110e14;
    public static final int ppplugin_modifypwd_confirm_inputwrong = 0x7f110e15;
    public static final int ppplugin_modifypwd_new_empty = 0x7f110e16;
    public static final int ppplugin_modifypwd_new_hint = 0x7f110e17;
    public static final int ppplugin_modifypwd_new_inputwrong = 0x7f110e18;
    public static final int ppplugin_modifypwd_old_empty = 0x7f110e19;
    public static final int ppplugin_modifypwd_old_hint = 0x7f110e1a;
    public static final int ppplugin_modifypwd_old_inputwrong = 0x7f110e1b;
    public static final int ppplugin_modifypwd_prompt = 0x7f110e1c;
    public static final int ppplugin_network_exception_prompt = 0x7f110e1d;
    public static final int ppplugin_new_pwd_prompt = 0x7f110e1e;
    public static final int ppplugin_next_prompt = 0x7f110e1f;
    public static final int ppplugin_no_network_prompt = 0x7f110e20;
    public static final int ppplugin_no_prompt = 0x7f110e21;
    public static final int ppplugin_no_supportcard_list = 0x7f110e22;
    public static final int ppplugin_not_open_function_prompt = 0x7f110e23;
    public static final int ppplugin_not_support_the_card = 0x7f110e24;
    public static final int ppplugin_not_supportcard_prompt = 0x7f110e25;
    public static final int ppplugin_notcheck_protocal_prompt = 0x7f110e26;
    public static final int ppplugin_notdeal_network_prompt = 0x7f110e27;
    public static final int ppplugin_old_pwd_prompt = 0x7f110e28;
    public static final int ppplugin_onlinepay_timeout_prompt = 0x7f110e29;
    public static final int ppplugin_password_empty_prompt = 0x7f110e2a;
    public static final int ppplugin_password_fail_prompt = 0x7f110e2b;
    public static final int ppplugin_password_input_hint = 0x7f110e2c;
    public static final int ppplugin_password_input_hint_yiqianbao = 0x7f110e2d;
    public static final int ppplugin_password_prompt = 0x7f110e2e;
    /**
     * Sorts after the ppplugin_password_ names because, in the word after "ppplugin_", 'y' follows
     * 's' at the third letter. So it takes 0x7f110e2f, directly after ppplugin_password_prompt at
     * 0x7f110e2e.
     */
    public static final int ppplugin_pay_page_title = 0x7f110e2f;
    public static final int ppplugin_pay_rightnow_prompt = 0x7f110e30;
    public static final int ppplugin_payhelp_end_title = 0x7f110e31;
    public static final int ppplugin_payhelp_passage1 = 0x7f110e32;
    public static final int ppplugin_payhelp_passage2 = 0x7f110e33;
    public static final int ppplugin_payhelp_passage3 = 0x7f110e34;
    public static final int ppplugin_payhelp_passage4 = 0x7f110e35;
    public static final int ppplugin_payhelp_passage5 = 0x7f110e36;
    public static final int ppplugin_payhelp_passage6 = 0x7f110e37;
    public static final int ppplugin_payhelp_passage7 = 0x7f110e38;
    public static final int ppplugin_payhelp_passage_title1 = 0x7f110e39;
    public static final int ppplugin_payhelp_passage_title2 = 0x7f110e3a;
    public static final int ppplugin_payhelp_passage_title3 = 0x7f110e3b;
    public static final int ppplugin_payhelp_passage_title4 = 0x7f110e3c;
    public static final int ppplugin_payhelp_passage_title5 = 0x7f110e3d;
    public static final int ppplugin_payhelp_passage_title6 = 0x7f110e3e;
    public static final int ppplugin_payhelp_passage_title7 = 0x7f110e3f;
    public static final int ppplugin_payhelp_title = 0x7f110e40;
    public static final int ppplugin_paypwd_empty_prompt = 0x7f110e41;
    public static final int ppplugin_paypwd_format_error_prompt = 0x7f110e42;
    public static final int ppplugin_paysetting_title = 0x7f110e43;
    public static final int ppplugin_pw_text_newdevice_prompt = 0x7f110e44;
    public static final int ppplugin_pw_text_prompt = 0x7f110e45;
    public static final int ppplugin_pw_text_prompt_yiqianbao = 0x7f110e46;
    public static final int ppplugin_pwd_empty_prompt = 0x7f110e47;
    public static final int ppplugin_pwd_length_error_prompt = 0x7f110e48;
    public static final int ppplugin_qmf_idcard_realname_title = 0x7f110e49;
    public static final int ppplugin_query_supportcard_prompt = 0x7f110e4a;
    public static final int ppplugin_quick_pay_dialog_title = 0x7f110e4b;
    public static final int ppplugin_quickpay_agreement_prompt = 0x7f110e4c;
    public static final int ppplugin_re_get_prompt = 0x7f110e4d;
    public static final int ppplugin_real_name_prompt = 0x7f110e4e;
    public static final int ppplugin_realname_empty_prompt = 0x7f110e4f;
    public static final int ppplugin_register_or_real_success_prompt = 0x7f110e50;
    public static final int ppplugin_remove_bindcard_ok = 0x7f110e51;
    public static final int ppplugin_remove_bindcard_prompt = 0x7f110e52;
    public static final int ppplugin_remove_bindcard_prompt_title = 0x7f110e53;
    public static final int ppplugin_request_cardname_empty_hint = 0x7f110e54;
    public static final int ppplugin_resetpaypwd_ok = 0x7f110e55;
    public static final int ppplugin_save_userinfo_prompt = 0x7f110e56;
    public static final int ppplugin_select_bankcard_title = 0x7f110e57;
    public static final int ppplugin_select_coupon_expired_prompt = 0x7f110e58;
    public static final int ppplugin_select_coupon_title = 0x7f110e59;
    public static final int ppplugin_select_coupon_unused_prompt = 0x7f110e5a;
    public static final int ppplugin_select_coupon_used_prompt = 0x7f110e5b;
    public static final int ppplugin_session_timeout_prompt = 0x7f110e5c;
    public static final int ppplugin_set_password_title = 0x7f110e5d;
    public static final int ppplugin_set_pwd_hint = 0x7f110e5e;
    public static final int ppplugin_set_pwd_prompt = 0x7f110e5f;
    public static final int ppplugin_setting_prompt = 0x7f110e60;
    public static final int ppplugin_sms_vertify_code_toast = 0x7f110e61;
    /**
     * '_' (0x5F) sorts below 'p' (0x70). So ppplugin_sms_vertify_code_toast (0x7f110e61) precedes
     * this field (0x7f110e62), even though "smsphone" looks like the shorter stem.
     */
    public static final int ppplugin_smsphone_prompt_left = 0x7f110e62;
    public static final int ppplugin_smsphone_prompt_right = 0x7f110e63;
    public static final int ppplugin_smsverify_length_error = 0x7f110e64;
    public static final int ppplugin_smsverify_prompt = 0x7f110e65;
    public static final int ppplugin_supportbank_name_prompt = 0x7f110e66;
    public static final int ppplugin_toast_dialog_pay_content = 0x7f110e67;
    public static final int ppplugin_toast_dialog_send_content = 0x7f110e68;
    public static final int ppplugin_update_card_list = 0x7f110e69;
    public static final int ppplugin_user_agreement_prompt = 0x7f110e6a;
    public static final int ppplugin_validtime_empty_prompt = 0x7f110e6b;
    public static final int ppplugin_verify_prompt = 0x7f110e6c;
    public static final int ppplugin_verifycode_empty_prompt = 0x7f110e6d;
    public static final int ppplugin_webview_title_coupon = 0x7f110e6e;
    public static final int ppplugin_yes_prompt = 0x7f110e6f;
    public static final int praguard_part_sec = 0x7f110e70;
    public static final int preference_copied = 0x7f110e71;
    public static final int preferential = 0x7f110e72;
    public static final int preferential_amount = 0x7f110e73;
    public static final int preferential_item_title = 0x7f110e74;
    public static final int previous = 0x7f110e75;
    public static final int proceed_to_payment = 0x7f110e76;
    public static final int processing = 0x7f110e77;
    public static final int product_name = 0x7f110e78;
    public static final int product_price = 0x7f110e79;
    public static final int province_state = 0x7f110e7a;
    public static final int ps_image = 0x7f110e7b;
    public static final int psw_err_tips = 0x7f110e7c;
    public static final int psw_not_equal = 0x7f110e7d;
    public static final int purchase_sharing_administrator_can_not_perform = 0x7f110e7e;
    public static final int ql_btn_ok = 0x7f110e7f;
    public static final int ql_policy_loading = 0x7f110e80;
    public static final int qr_code_expired = 0x7f110e81;
    public static final int qr_code_payment_methods = 0x7f110e82;
    public static final int qr_code_payment_tip = 0x7f110e83;
    public static final int qr_code_unpaid_order = 0x7f110e84;
    public static final int qrcode_pay = 0x7f110e85;
    public static final int quesionnaire_option_check_details = 0x7f110e86;
    public static final int quesionnaire_option_check_other_products = 0x7f110e87;
    public static final int quesionnaire_option_dont_know_enter = 0x7f110e88;
    public static final int quesionnaire_option_dont_show_again = 0x7f110e89;
    public static final int quesionnaire_option_enter_reason = 0x7f110e8a;
    public static final int quesionnaire_option_experience = 0x7f110e8b;
    public static final int quesionnaire_option_forget_number = 0x7f110e8c;
    public static final int quesionnaire_option_no_desired_payment = 0x7f110e8d;
    public static final int quesionnaire_option_nocard = 0x7f110e8e;
    public static final int quesionnaire_option_other_reasons = 0x7f110e8f;
    public static final int quesionnaire_option_price_too_high = 0x7f110e90;
    public static final int quesionnaire_option_switch_other_payment = 0x7f110e91;
    public static final int quesionnaire_submit_success = 0x7f110e92;
    public static final int quesionnaire_title_give_up_card = 0x7f110e93;
    public static final int quesionnaire_title_give_up_payment = 0x7f110e94;
    public static final int quick_game_packge_name = 0x7f110e95;
    public static final int quick_pay_merchant_order_id_used_title = 0x7f110e96;
    public static final int quick_pay_merchant_order_info = 0x7f110e97;
    public static final int quick_pay_orderid_null = 0x7f110e98;
    public static final int quick_pay_password_input_hint = 0x7f110e99;
    public static final int quick_pay_success = 0x7f110e9a;
    public static final int quit = 0x7f110e9b;
    public static final int rabbit = 0x7f110e9c;
    public static final int re_consumption_title = 0x7f110e9d;
    public static final int re_input = 0x7f110e9e;
    public static final int read_download_source = 0x7f110e9f;
    public static final int recall_app_cancel_btn = 0x7f110ea0;
    public static final int recall_app_dialog_source = 0x7f110ea1;
    public static final int recall_app_dialog_source_card_open = 0x7f110ea2;
    public static final int recall_app_dialog_source_icon = 0x7f110ea3;
    public static final int recall_app_dialog_source_icon_open = 0x7f110ea4;
    public static final int recall_app_error = 0x7f110ea5;
    public static final int recall_app_open_btn = 0x7f110ea6;
    public static final int recall_app_recover_btn = 0x7f110ea7;
    public static final int recall_app_recover_open_btn = 0x7f110ea8;
    public static final int recall_app_success = 0x7f110ea9;
    public static final int recall_app_title1 = 0x7f110eaa;
    public static final int recall_app_title1_icon = 0x7f110eab;
    public static final int receiving_coupons_title = 0x7f110eac;
    public static final int recertify = 0x7f110ead;
    public static final int recharge_title = 0x7f110eae;
    public static final int refund = 0x7f110eaf;
    /**
     * The uppercase 'M' (0x4D) is below 'o' (0x6F). That places this field at 0x7f110eb0, between
     * refund at 0x7f110eaf and refund_order_number at 0x7f110eb1.
     */
    public static final int refund_Methods = 0x7f110eb0;
    public static final int refund_order_number = 0x7f110eb1;
    public static final int refund_successful = 0x7f110eb2;
    public static final int refund_time = 0x7f110eb3;
    public static final int register_birthday_description = 0x7f110eb4;
    public static final int relate_order = 0x7f110eb5;
    public static final int resend = 0x7f110eb6;
    public static final int resend_code = 0x7f110eb7;
    public static final int resend_invoice = 0x7f110eb8;
    public static final int resend_timer = 0x7f110eb9;
    public static final int reset = 0x7f110eba;
    public static final int result_page_title = 0x7f110ebb;
    public static final int return_qmf = 0x7f110ebc;
    public static final int risk_block_title = 0x7f110ebd;
    public static final int run = 0x7f110ebe;
    public static final int run1 = 0x7f110ebf;
    public static final int run_yue = 0x7f110ec0;
    public static final int run_yue1 = 0x7f110ec1;
    public static final int sandbox_test = 0x7f110ec2;
    public static final int sandbox_tip = 0x7f110ec3;
    public static final int scan_code_payment = 0x7f110ec4;
    public static final int scancode_update_title = 0x7f110ec5;
    public static final int scancode_web_page_title_result = 0x7f110ec6;
    public static final int scancode_web_page_title_startpay = 0x7f110ec7;
    public static final int search_menu_title = 0x7f110ec8;
    public static final int search_packge_name = 0x7f110ec9;
    public static final int second_fragment_label = 0x7f110eca;
    public static final int secure_hint = 0x7f110ecb;
    public static final int secure_keyboard = 0x7f110ecc;
    public static final int secured_checkout = 0x7f110ecd;
    public static final int seed_due_error_info = 0x7f110ece;
    public static final int seed_due_pos_error_info = 0x7f110ecf;
    public static final int select_0_coupon = 0x7f110ed0;
    public static final int select_filter = 0x7f110ed1;
    public static final int select_pay_amount_above = 0x7f110ed2;
    public static final int select_pay_type = 0x7f110ed3;
    public static final int select_pay_type_dialog_confirm = 0x7f110ed4;
    public static final int select_pay_type_dialog_text = 0x7f110ed5;
    public static final int select_user_title = 0x7f110ed6;
    public static final int selected_multiple_discount_coupons = 0x7f110ed7;
    public static final int selected_one_discount_coupon = 0x7f110ed8;
    public static final int server_exception = 0x7f110ed9;
    public static final int service_name = 0x7f110eda;
    public static final int service_unavailable = 0x7f110edb;
    public static final int service_unusual = 0x7f110edc;
    public static final int session_timeout = 0x7f110edd;
    public static final int set_fail = 0x7f110ede;
    public static final int set_fail_later_retry = 0x7f110edf;
    public static final int set_network = 0x7f110ee0;
    public static final int set_password_tips = 0x7f110ee1;
    public static final int set_psw = 0x7f110ee2;
    public static final int set_psw_again = 0x7f110ee3;
    public static final int set_psw_original = 0x7f110ee4;
    public static final int set_psw_wording_paypal = 0x7f110ee5;
    public static final int set_success = 0x7f110ee6;
    public static final int setting = 0x7f110ee7;
    public static final int setting_ing = 0x7f110ee8;
    public static final int setting_network = 0x7f110ee9;
    public static final int seven = 0x7f110eea;
    public static final int sheep = 0x7f110eeb;
    public static final int sign_empty_prompt = 0x7f110eec;
    public static final int singe_select_challenge_info = 0x7f110eed;
    public static final int six = 0x7f110eee;
    public static final int smart_space_oversea_package_name = 0x7f110eef;
    public static final int smart_space_package_name = 0x7f110ef0;
    public static final int sms_verify_code = 0x7f110ef1;
    public static final int snake = 0x7f110ef2;
    public static final int spec_ip_0 = 0x7f110ef3;
    public static final int spec_ip_1 = 0x7f110ef4;
    public static final int spec_ip_2 = 0x7f110ef5;
    public static final int ss_challengeinfo_lable = 0x7f110ef6;
    public static final int startbtn = 0x7f110ef7;
    public static final int state_hint = 0x7f110ef8;
    public static final int statement_content = 0x7f110ef9;
    public static final int statement_title = 0x7f110efa;
    /**
     * "statu_" sorts before "statue" because '_' (0x5F) is below 'e' (0x65). So the two statu_
     * fields take 0x7f110efb and 0x7f110efc, ahead of statuecode_empty_prompt at 0x7f110efd.
     */
    public static final int statu_invoiced = 0x7f110efb;
    public static final int statu_invoicing = 0x7f110efc;
    public static final int statuecode_empty_prompt = 0x7f110efd;
    public static final int statuecode_error_prompt = 0x7f110efe;
    public static final int status_bar_notification_info_overflow = 0x7f110eff;
    /**
     * 'U' (0x55) sorts below 'b' (0x62). So this field takes 0x7f110f00, ahead of stopbtn at
     * 0x7f110f01, while status_bar_notification_info_overflow sits just before at 0x7f110eff.
     */
    public static final int stopUpGrade = 0x7f110f00;
    public static final int stopbtn = 0x7f110f01;
    public static final int string_human_verify = 0x7f110f02;
    /**
     * Last hex literal. The decimal run continues straight from it: 0x7f110f03 + 1 = 0x7f110f04 =
     * 2131820544 + 3844 = 2131824388, the value of string_human_verify_title. The two notations
     * form one sequence, split only by the constructor and the hnid_ declarations.
     */
    public static final int string_human_verify_tips = 0x7f110f03;

    /**
     * Private and empty, so the class cannot be instantiated; every use goes through the static
     * fields.
     */
    private R$string() {
    }

    /**
     * Blank final. It has no initializer and gets its value only in the static block at the end.
     * That block must assign each of these fourteen fields exactly once, or the class does not
     * compile. Because the value is not a constant expression, it cannot be a switch case label or
     * an annotation argument. Other classes read it at run time, and the first such read
     * initializes this class.
     */
    public static final int hnid_ads_and_privacy_statement;
    public static final int hnid_ads_describe;
    public static final int hnid_ads_show_ad_services;
    public static final int hnid_oaid;
    public static final int hnid_oaid_adv_identity_tip;
    public static final int hnid_oaid_app_tracking_management;
    public static final int hnid_oaid_app_tracking_management_tip;
    public static final int hnid_oaid_hide_system_program;
    public static final int hnid_oaid_prevent_ad_tracking;
    public static final int hnid_oaid_reset_adv_identifier;
    public static final int hnid_oaid_reset_adv_identifier_tip;
    public static final int hnid_oaid_show_system_program;
    public static final int hnid_oaid_view_details;
    public static final int hnid_reset;
    /**
     * First decimal literal: 2131824388 equals 0x7f110f04, one past string_human_verify_tips. From
     * here values climb by one per field up to zhi_zi at 2131824780, apart from two skipped values
     * after subscribe_open.
     */
    public static final int string_human_verify_title = 2131824388;
    public static final int string_start_verify = 2131824389;
    public static final int sub_discount_expired_tip = 2131824390;
    public static final int sub_discount_price_tip = 2131824391;
    public static final int sub_original_price_tip = 2131824392;
    public static final int submit = 2131824393;
    public static final int submit_apply_succeed = 2131824394;
    public static final int submit_fail = 2131824395;
    public static final int submit_success = 2131824396;
    public static final int subscribe_be_closing = 2131824397;
    public static final int subscribe_close = 2131824398;
    public static final int subscribe_close_btn = 2131824399;
    public static final int subscribe_close_failed = 2131824400;
    public static final int subscribe_close_reason = 2131824401;
    public static final int subscribe_close_reason_change_service = 2131824402;
    public static final int subscribe_close_reason_manual_cancel = 2131824403;
    public static final int subscribe_close_reason_payment_failed = 2131824404;
    public static final int subscribe_close_reason_service_off = 2131824405;
    public static final int subscribe_close_service = 2131824406;
    public static final int subscribe_close_time = 2131824407;
    public static final int subscribe_close_title = 2131824408;
    public static final int subscribe_deduction_method = 2131824409;
    public static final int subscribe_details = 2131824410;
    public static final int subscribe_half_yearly = 2131824411;
    public static final int subscribe_money = 2131824412;
    public static final int subscribe_monthly = 2131824413;
    public static final int subscribe_next_time = 2131824414;
    public static final int subscribe_not_closed = 2131824415;
    /**
     * This is 2131824416, but subscribe_period_easy is 2131824418 and subscribe_quarterly jumps
     * again to 2131824420. No field in this class holds 2131824417 or 2131824419, so code must not
     * derive a neighbouring string's id by adding one.
     */
    public static final int subscribe_open = 2131824416;
    public static final int subscribe_period_easy = 2131824418;
    public static final int subscribe_quarterly = 2131824420;
    public static final int subscribe_service_details = 2131824421;
    public static final int subscribe_service_introduction = 2131824422;
    public static final int subscribe_state = 2131824423;
    public static final int subscribe_successfully_closed = 2131824424;
    public static final int subscribe_time = 2131824425;
    public static final int subscribe_tips = 2131824426;
    public static final int subscribe_tips_china = 2131824427;
    public static final int subscribe_type_ali = 2131824428;
    public static final int subscribe_type_wechat = 2131824429;
    public static final int subscribe_weekly = 2131824430;
    /**
     * Next comes subscription_discount_tip at 2131824432, because "subscribe" and "subscription"
     * first differ at 'b' (0x62) versus 'p' (0x70).
     */
    public static final int subscribe_yearly = 2131824431;
    public static final int subscription_discount_tip = 2131824432;
    public static final int summary_collapsed_preference_list = 2131824433;
    public static final int support_continue_edit = 2131824434;
    public static final int support_device_title = 2131824435;
    public static final int support_dialog_positive_ensure = 2131824436;
    public static final int support_dialog_positive_go_setting = 2131824437;
    public static final int support_email_tips = 2131824438;
    public static final int support_exit = 2131824439;
    public static final int support_feedback = 2131824440;
    public static final int support_filesize_limit = 2131824441;
    public static final int support_got_it = 2131824442;
    public static final int support_hist_clear = 2131824443;
    public static final int support_hist_title = 2131824444;
    public static final int support_hotline_call_tips = 2131824445;
    public static final int support_keep_edit = 2131824446;
    public static final int support_knowledge_details_base_url = 2131824447;
    public static final int support_knowledge_server_url = 2131824448;
    /**
     * The language fields sort by their capitalised suffix, so Arabic at 2131824449 runs through
     * Turkish at 2131824463. support_log_submit_fail follows at 2131824464, since "la" sorts below
     * "lo".
     */
    public static final int support_language_Arabic = 2131824449;
    public static final int support_language_Chinese = 2131824450;
    public static final int support_language_Czech = 2131824451;
    public static final int support_language_English = 2131824452;
    public static final int support_language_Finnish = 2131824453;
    public static final int support_language_France = 2131824454;
    public static final int support_language_German = 2131824455;
    public static final int support_language_Hungarian = 2131824456;
    public static final int support_language_Italian = 2131824457;
    public static final int support_language_Malaysia = 2131824458;
    public static final int support_language_Romanian = 2131824459;
    public static final int support_language_Russian = 2131824460;
    public static final int support_language_Serbian = 2131824461;
    public static final int support_language_Spanish = 2131824462;
    public static final int support_language_Turkish = 2131824463;
    public static final int support_log_submit_fail = 2131824464;
    public static final int support_log_submit_fail_with_account = 2131824465;
    public static final int support_log_submit_success = 2131824466;
    public static final int support_log_upload_check_content = 2131824467;
    public static final int support_log_upload_check_content_emphasize = 2131824468;
    public static final int support_log_upload_hist = 2131824469;
    public static final int support_log_upload_hist_load_end = 2131824470;
    public static final int support_log_upload_hist_serial = 2131824471;
    public static final int support_log_upload_hist_upload_time = 2131824472;
    public static final int support_log_upload_interrupt_message = 2131824473;
    public static final int support_log_upload_log_on_submit = 2131824474;
    public static final int support_log_upload_log_submit = 2131824475;
    public static final int support_log_upload_sub_title_log = 2131824476;
    public static final int support_log_upload_sub_title_pic = 2131824477;
    public static final int support_log_upload_sub_title_pic_tips = 2131824478;
    public static final int support_log_upload_tips = 2131824479;
    public static final int support_log_upload_title = 2131824480;
    public static final int support_more_devices = 2131824481;
    public static final int support_my_devices = 2131824482;
    public static final int support_no = 2131824483;
    public static final int support_no_result = 2131824484;
    public static final int support_not_adapted_country = 2131824485;
    public static final int support_ok = 2131824486;
    public static final int support_online_email = 2131824487;
    public static final int support_online_hotline = 2131824488;
    public static final int support_permission_granted_guide = 2131824489;
    public static final int support_permission_granted_guide_message = 2131824490;
    public static final int support_permission_granted_guide_t = 2131824491;
    public static final int support_please_check_log = 2131824492;
    public static final int support_problem_des = 2131824493;
    public static final int support_problem_details = 2131824494;
    public static final int support_problem_hint_dec = 2131824495;
    public static final int support_problem_not_solved = 2131824496;
    public static final int support_problem_resolve_title = 2131824497;
    public static final int support_problem_resolve_title_not_solved = 2131824498;
    public static final int support_problem_resolve_title_resolved = 2131824499;
    public static final int support_problem_resolved = 2131824500;
    public static final int support_problem_time = 2131824501;
    public static final int support_scan_pay_alipay = 2131824502;
    public static final int support_scan_pay_tips = 2131824503;
    public static final int support_search_base_url = 2131824504;
    public static final int support_search_cancel = 2131824505;
    public static final int support_search_hint = 2131824506;
    public static final int support_search_res_title = 2131824507;
    public static final int support_select_device = 2131824508;
    public static final int support_server_url = 2131824509;
    public static final int support_submit = 2131824510;
    public static final int support_submit_fail = 2131824511;
    public static final int support_submit_success = 2131824512;
    public static final int support_suggest_details_hint = 2131824513;
    public static final int support_suggest_details_tips = 2131824514;
    public static final int support_suggest_details_title = 2131824515;
    public static final int support_suggest_title = 2131824516;
    public static final int support_suggest_type_commendation = 2131824517;
    public static final int support_suggest_type_product = 2131824518;
    public static final int support_suggest_type_select_tips = 2131824519;
    public static final int support_suggest_type_spit = 2131824520;
    public static final int support_suggest_type_title = 2131824521;
    public static final int support_tool = 2131824522;
    public static final int support_wifi_tips = 2131824523;
    public static final int support_yes = 2131824524;
    public static final int switch_nfc_pay = 2131824525;
    public static final int switch_scancode_pay = 2131824526;
    public static final int sys_updater_agreement_sign_uri_string = 2131824527;
    public static final int sys_updater_deeplink = 2131824528;
    public static final int sys_updater_provider_uri_string = 2131824529;
    public static final int sys_updater_remind_uri_string = 2131824530;
    public static final int sys_updater_transfer_page_uri_string = 2131824531;
    public static final int tax_number = 2131824532;
    public static final int tel_number_ums = 2131824533;
    public static final int ten = 2131824534;
    public static final int text_add_bank_card = 2131824535;
    public static final int text_cancel_input_password = 2131824536;
    public static final int text_download_seed_success = 2131824537;
    public static final int text_nfc_download_seed = 2131824538;
    public static final int text_nfc_pay_01 = 2131824539;
    public static final int text_nfc_pay_02 = 2131824540;
    public static final int text_no_more_coupon = 2131824541;
    public static final int text_no_more_history_coupon = 2131824542;
    public static final int text_not_select_coupon = 2131824543;
    public static final int text_save = 2131824544;
    public static final int text_tips_input_password = 2131824545;
    public static final int textview = 2131824546;
    public static final int theme_mode = 2131824547;
    public static final int third_accoun_login_or_register = 2131824548;
    public static final int third_account_app_name_ac = 2131824549;
    public static final int third_account_bind_failed = 2131824550;
    public static final int third_account_bind_success = 2131824551;
    public static final int third_account_login = 2131824552;
    public static final int third_account_unbind_failed = 2131824553;
    public static final int third_account_unbind_success = 2131824554;
    public static final int third_app_name_hw = 2131824555;
    public static final int third_bind_honor_account = 2131824556;
    public static final int third_hw_login_failed = 2131824557;
    public static final int three = 2131824558;
    public static final int tiger = 2131824559;
    public static final int timeout = 2131824560;
    public static final int timer_count_down_str_tail = 2131824561;
    public static final int tingyun_licence_key = 2131824562;
    public static final int tip_coupon = 2131824563;
    public static final int tip_coupon_hide = 2131824564;
    public static final int tip_coupon_more = 2131824565;
    public static final int tip_fill_all_edit = 2131824566;
    public static final int tip_installment_payment = 2131824567;
    public static final int tip_klarna_inst = 2131824568;
    public static final int tip_klarna_inst_1 = 2131824569;
    public static final int tip_klarna_inst_1_default = 2131824570;
    public static final int tip_klarna_inst_1_uk = 2131824571;
    public static final int tip_klarna_inst_2 = 2131824572;
    public static final int tip_klarna_inst_2_default = 2131824573;
    public static final int tip_klarna_inst_2_uk = 2131824574;
    public static final int tip_klarna_pay_later = 2131824575;
    public static final int tip_leave_content = 2131824576;
    public static final int tip_leave_title = 2131824577;
    public static final int tip_not_available = 2131824578;
    public static final int tip_not_use = 2131824579;
    public static final int tip_not_use_coupons = 2131824580;
    public static final int tip_one_time_payment = 2131824581;
    public static final int tip_online_payment = 2131824582;
    public static final int tip_pago_credit_card = 2131824583;
    public static final int tip_pago_credit_card_1 = 2131824584;
    public static final int tip_pago_pago_account = 2131824585;
    public static final int tip_pago_pay = 2131824586;
    public static final int tip_pago_pay_cash = 2131824587;
    public static final int tip_pago_pay_debit_card = 2131824588;
    public static final int tip_pago_paypal = 2131824589;
    public static final int tip_payment_hide = 2131824590;
    public static final int tip_payment_more = 2131824591;
    public static final int tip_payment_time_remaining = 2131824592;
    public static final int tip_paypal_err_msg = 2131824593;
    public static final int tip_recommended_selected = 2131824594;
    public static final int tip_redit_or_debit_card = 2131824595;
    public static final int tips = 2131824596;
    public static final int tips_amount_free_pwd = 2131824597;
    public static final int tips_bank_phone_number = 2131824598;
    public static final int tips_close_finger_pay = 2131824599;
    public static final int tips_close_finger_pay_fail = 2131824600;
    public static final int tips_finger_goto_system_record = 2131824601;
    public static final int tips_finger_pay_enabled = 2131824602;
    public static final int tips_fingerprint_changed = 2131824603;
    public static final int tips_guide_open_finger_pay = 2131824604;
    public static final int tips_input_password = 2131824605;
    public static final int tips_install_alipay = 2131824606;
    public static final int tips_nfc = 2131824607;
    public static final int tips_nfc_has_downloaded = 2131824608;
    public static final int tips_open_finger_pay = 2131824609;
    public static final int tips_open_finger_pay_blacklist = 2131824610;
    public static final int tips_open_finger_pay_fail = 2131824611;
    public static final int tips_open_finger_pay_fail_guide = 2131824612;
    public static final int tips_payment_zero_not_support_scan = 2131824613;
    public static final int tips_qr_code = 2131824614;
    public static final int title_activity_activity_pay_result = 2131824615;
    public static final int title_activity_activity_select_install = 2131824616;
    public static final int title_activity_sandbox_cashier = 2131824617;
    public static final int title_close_finger_pay = 2131824618;
    public static final int title_coupon = 2131824619;
    public static final int title_desc = 2131824620;
    public static final int title_dialog_disconnect_network = 2131824621;
    public static final int title_finger_pay_enabled = 2131824622;
    public static final int title_mobile_pay = 2131824623;
    public static final int title_nfc_pay = 2131824624;
    public static final int title_payment_method = 2131824625;
    public static final int title_problem_category = 2131824626;
    public static final int title_problem_hot = 2131824627;
    public static final int to_be_bind = 2131824628;
    public static final int toast_dialog_no_bindcard = 2131824629;
    public static final int toast_dialog_no_bindcard_poshint = 2131824630;
    public static final int toast_dialog_view_pay_content = 2131824631;
    public static final int token_empty_prompt = 2131824632;
    public static final int toolbar_title = 2131824633;
    public static final int toomanyattempts = 2131824634;
    public static final int total = 2131824635;
    public static final int total_point_amount = 2131824636;
    public static final int total_point_balance = 2131824637;
    public static final int total_point_balance_format = 2131824638;
    public static final int total_price = 2131824639;
    public static final int touch_finger_hint = 2131824640;
    public static final int trade_password_error = 2131824641;
    public static final int trading_information = 2131824642;
    public static final int transaction_bill = 2131824643;
    public static final int transaction_bill_detail = 2131824644;
    public static final int transaction_confirmation = 2131824645;
    public static final int transaction_date = 2131824646;
    public static final int transaction_number = 2131824647;
    public static final int transaction_type = 2131824648;
    public static final int try_again = 2131824649;
    public static final int tv_hn_verification_face_not_supported_form_small = 2131824650;
    public static final int two = 2131824651;
    public static final int type_all = 2131824652;
    public static final int type_app_market = 2131824653;
    public static final int type_cloud = 2131824654;
    public static final int type_game = 2131824655;
    public static final int type_global_internet = 2131824656;
    public static final int type_health = 2131824657;
    public static final int type_music = 2131824658;
    public static final int type_others = 2131824659;
    public static final int type_read = 2131824660;
    public static final int type_study_space = 2131824661;
    public static final int type_successfully_paid = 2131824662;
    public static final int type_theme = 2131824663;
    public static final int type_video = 2131824664;
    public static final int type_with_refund = 2131824665;
    public static final int unbind_bank_card = 2131824666;
    public static final int unbind_success = 2131824667;
    public static final int unbinding = 2131824668;
    public static final int unknown_error = 2131824669;
    public static final int unpay = 2131824670;
    /**
     * Placed after unpay (2131824670) because 'n' precedes 'p' at the second character. Placed
     * before up_as_public_key (2131824672) because 'G' (0x47) is below '_' (0x5F).
     */
    public static final int upGrade = 2131824671;
    public static final int up_as_public_key = 2131824672;
    public static final int up_coupons = 2131824673;
    /**
     * up_coupons (2131824673) comes first because '_' (0x5F) is below 'd' (0x64). This field
     * (2131824674) then precedes update_app_size (2131824675), since 'C' (0x43) is below '_'.
     */
    public static final int updateContent = 2131824674;
    public static final int update_app_size = 2131824675;
    public static final int update_app_version = 2131824676;
    public static final int update_btn_cancel = 2131824677;
    public static final int update_btn_go_to_update = 2131824678;
    public static final int update_btn_notify_update = 2131824679;
    public static final int update_describe = 2131824680;
    public static final int update_dialog_download_tip = 2131824681;
    public static final int update_dialog_tip = 2131824682;
    public static final int update_get_info_fail = 2131824683;
    public static final int update_message_update_fail = 2131824684;
    public static final int update_message_updating = 2131824685;
    public static final int update_new_version_found = 2131824686;
    public static final int update_no_new_version = 2131824687;
    public static final int update_sdk_text_font_family_light = 2131824688;
    public static final int update_sdk_text_font_family_medium = 2131824689;
    public static final int update_sdk_text_font_family_regular = 2131824690;
    public static final int upsdk_app_download_info_new = 2131824691;
    public static final int upsdk_app_download_installing = 2131824692;
    public static final int upsdk_app_size = 2131824693;
    public static final int upsdk_app_version = 2131824694;
    public static final int upsdk_appstore_install = 2131824695;
    public static final int upsdk_cancel = 2131824696;
    public static final int upsdk_checking_update_prompt = 2131824697;
    public static final int upsdk_choice_update = 2131824698;
    public static final int upsdk_detail = 2131824699;
    public static final int upsdk_getting_message_fail_prompt_toast = 2131824700;
    public static final int upsdk_mobile_dld_warn = 2131824701;
    public static final int upsdk_no_available_network_prompt_toast = 2131824702;
    public static final int upsdk_ota_app_name = 2131824703;
    public static final int upsdk_ota_cancel = 2131824704;
    public static final int upsdk_ota_force_cancel_new = 2131824705;
    public static final int upsdk_ota_notify_updatebtn = 2131824706;
    public static final int upsdk_ota_title = 2131824707;
    public static final int upsdk_storage_utils = 2131824708;
    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131824709;
    public static final int upsdk_third_app_dl_install_failed = 2131824710;
    public static final int upsdk_third_app_dl_sure_cancel_download = 2131824711;
    public static final int upsdk_update_check_no_new_version = 2131824712;
    public static final int use_finger = 2131824713;
    public static final int use_multiple_coupons_discount = 2131824714;
    public static final int use_one_coupon_discount = 2131824715;
    public static final int use_password = 2131824716;
    public static final int user_know = 2131824717;
    public static final int user_request_is_overlimit_in_one_day = 2131824718;
    public static final int user_request_is_overlimit_in_one_hour = 2131824719;
    /**
     * '7' (0x37) sorts below every letter. So this field and v7_preference_on (2131824720 and
     * 2131824721) come ahead of verification_codes_are_sent_too_frequently at 2131824722.
     */
    public static final int v7_preference_off = 2131824720;
    public static final int v7_preference_on = 2131824721;
    public static final int verification_codes_are_sent_too_frequently = 2131824722;
    public static final int verify = 2131824723;
    public static final int verify_by_phone = 2131824724;
    public static final int verify_code = 2131824725;
    public static final int verify_code_error_tips = 2131824726;
    public static final int verify_code_error_too_many_times_tips = 2131824727;
    public static final int verify_code_send_email_template = 2131824728;
    public static final int verify_code_send_message_template = 2131824729;
    public static final int verify_failed = 2131824730;
    public static final int verify_failed_tip = 2131824731;
    public static final int verify_privacy_tip = 2131824732;
    public static final int verify_real_name = 2131824733;
    public static final int verify_success = 2131824734;
    public static final int verify_type_account = 2131824735;
    public static final int verify_type_bankcard = 2131824736;
    public static final int verify_type_tips = 2131824737;
    public static final int verifying = 2131824738;
    public static final int view_all = 2131824739;
    public static final int view_attached_content = 2131824740;
    public static final int view_attached_id = 2131824741;
    public static final int view_invoice = 2131824742;
    public static final int view_menuitem_attached_id = 2131824743;
    public static final int vip_member_items_new2_zj = 2131824744;
    public static final int visa_card = 2131824745;
    public static final int voluntarily_cancel = 2131824746;
    public static final int wait_a_minutes = 2131824747;
    public static final int web_string_click_load = 2131824748;
    public static final int web_string_loading = 2131824749;
    public static final int web_view_title = 2131824750;
    public static final int week_sunday = 2131824751;
    public static final int weixin_app_id_cloudservice = 2131824752;
    public static final int weixin_app_id_honorid = 2131824753;
    public static final int weixin_app_id_hwid = 2131824754;
    public static final int weixin_app_secret_cloudservice = 2131824755;
    public static final int weixin_app_secret_honorid = 2131824756;
    public static final int weixin_app_secret_hwid = 2131824757;
    public static final int welcome_back_and_start_your_journey_to_new_glory = 2131824758;
    public static final int yd_tip_close = 2131824759;
    public static final int yd_tip_init_timeout = 2131824760;
    public static final int yd_tip_load_failed = 2131824761;
    public static final int yd_tip_loading = 2131824762;
    public static final int yd_tip_no_network = 2131824763;
    public static final int yd_tip_validate_timeout = 2131824764;
    public static final int year_view = 2131824765;
    public static final int year_view_title = 2131824766;
    public static final int zero = 2131824767;
    public static final int zhengyue = 2131824768;
    public static final int zhi_chen = 2131824769;
    public static final int zhi_chu = 2131824770;
    public static final int zhi_hai = 2131824771;
    public static final int zhi_mao = 2131824772;
    public static final int zhi_shen = 2131824773;
    public static final int zhi_si = 2131824774;
    public static final int zhi_wei = 2131824775;
    public static final int zhi_wu = 2131824776;
    public static final int zhi_xu = 2131824777;
    public static final int zhi_yin = 2131824778;
    public static final int zhi_you = 2131824779;
    /**
     * Largest id in the class: 2131824780 = 0x7f11108c. With the smallest at 2131821254, every
     * value stays well under Integer.MAX_VALUE (2147483647), so all ids are positive and compare
     * as ordinary signed ints.
     */
    public static final int zhi_zi = 2131824780;

    // These ids are set at class initialization, so they are not compile-time constants.
    static {
        // These assignments run during class initialization, before any code can read the fields,
        // and they follow the name order. This field gets 2131821780, which is 0x7f1104d4. That
        // lies above game_sdk_vip_coupon_get_fail (0x7f110432) and below
        // ppplugin_bindcard_empty_prompt (0x7f110da6), matching where "hnid" sorts between "game"
        // and "ppplugin".
        hnid_ads_and_privacy_statement = 2131821780;
        hnid_ads_describe = 2131821781;
        // The value 2131821782 is skipped: no field in this class is given it. So the three
        // hnid_ads_ ids are 2131821780, 2131821781 and 2131821783, not a consecutive run.
        hnid_ads_show_ad_services = 2131821783;
        // Jumps to 2131822353, which is 2131820544 + 1809, or 0x7f110711. The hnid_oaid_ values
        // that follow are not contiguous either: 2131822353 goes to 2131822357, and 2131822361
        // comes after 2131822359.
        hnid_oaid = 2131822353;
        hnid_oaid_adv_identity_tip = 2131822357;
        hnid_oaid_app_tracking_management = 2131822358;
        hnid_oaid_app_tracking_management_tip = 2131822359;
        hnid_oaid_hide_system_program = 2131822361;
        hnid_oaid_prevent_ad_tracking = 2131822365;
        hnid_oaid_reset_adv_identifier = 2131822366;
        hnid_oaid_reset_adv_identifier_tip = 2131822367;
        hnid_oaid_show_system_program = 2131822368;
        hnid_oaid_view_details = 2131822370;
        // 2131822542 is 2131820544 + 1998, or 0x7f1107ce, still below the ppplugin_ run at
        // 0x7f110da6. So no value set in this block collides with a constant declared above. The
        // constants occupy 0x7f1102c6 to 0x7f110432 and 0x7f110da6 to 0x7f11108c, while this block
        // stays within 0x7f1104d4 to 0x7f1107ce.
        hnid_reset = 2131822542;
    }
}
