package com.hihonor.id;

/**
 * Holds int ids in two groups. The hnid_ fields are blank finals filled in by the static block,
 * and every other field has a constant initializer. The values are plain ints, so passing the
 * wrong one still compiles.
 */
public final class R$string {
    /**
     * Private and empty, so no instance can be created from outside and the class serves only as a
     * holder for its static fields.
     */
    private R$string() {
    }

    /**
     * Blank final with no initializer here, so the static block below must assign it exactly once
     * or the class does not compile. Because it is not a constant variable, other classes read it
     * at run time, and the first such read initializes this class and runs the static block. It
     * cannot be used as a case label in a switch.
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
     * From here on every field is a constant variable. Java copies its value into each class that
     * uses it, so changing a number here does not reach already-compiled callers until they are
     * rebuilt. Reading one of these fields does not trigger this class's initialization, and any
     * of them can be used as a switch case label.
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
    public static final int subscribe_open = 2131824416;
    /**
     * 2131824417 is skipped between subscribe_open and this field. The ids are not an unbroken
     * run, so no id should be computed from another by adding an offset.
     */
    public static final int subscribe_period_easy = 2131824418;
    /**
     * Another gap: no field in this class uses 2131824419.
     */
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
     * Values in this group rise with the names in ASCII order. upGrade is 2131824671 and
     * up_as_public_key is 2131824672 because uppercase 'G' sorts before '_'. The same holds for
     * updateContent before update_app_size.
     */
    public static final int upGrade = 2131824671;
    public static final int up_as_public_key = 2131824672;
    public static final int up_coupons = 2131824673;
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
    public static final int zhi_zi = 2131824780;

    // These ids are set at class initialization, so they are not compile-time constants.
    static {
        // Each hnid_ field must be assigned exactly once in this block. A missing or repeated
        // assignment is a compile error. No assignment reads another field, so the order of these
        // lines has no effect. These values run from 2131821780 to 2131822542, all below the
        // constant group that starts at 2131824388. They also skip numbers: 2131821782 falls
        // between hnid_ads_describe and hnid_ads_show_ad_services, and hnid_oaid jumps to
        // 2131822353.
        hnid_ads_and_privacy_statement = 2131821780;
        hnid_ads_describe = 2131821781;
        hnid_ads_show_ad_services = 2131821783;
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
        hnid_reset = 2131822542;
    }
}
