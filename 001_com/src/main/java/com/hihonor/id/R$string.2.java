package com.hihonor.id;

/**
 * Maps each string resource name to the int ID used to look it up. Every field is a static final
 * int set to a literal, so it is a compile-time constant: Java copies the number into each class
 * that reads it. If an ID here changes, classes built against the old value keep the old number
 * until they are recompiled, and they then resolve to whatever string now holds it. No two names
 * share a value, and none may, because a lookup by ID can return only one string.
 */
public final class R$string {
    /**
     * This is the lowest ID in the class. Going down the file, each name's ID is one more than the
     * one before, with no gaps. The last entry, string_human_verify_tips, is 0x7f110f03.
     * 0x7f110f03 - 0x7f110da6 = 0x15d = 349, which fits the 350 entries. If a name were added in
     * the middle of this run, every ID after it would move up by one.
     */
    public static final int ppplugin_bindcard_empty_prompt = 0x7f110da6;
    public static final int ppplugin_bindcard_success_prompt = 0x7f110da7;
    public static final int ppplugin_bindphone_prompt = 0x7f110da8;
    /**
     * The left and right halves of this bracket text are two separate entries with neighbouring
     * IDs (0x7f110da9 and 0x7f110daa). Each is looked up on its own.
     */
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
    /**
     * The low 16 bits roll from 0x0dff to 0x0e00 here, and the step is still exactly one. Only the
     * carry makes the change look larger than it is.
     */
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
     * A left/right pair like the bracket prompts. The two halves are separate resources at
     * 0x7f110e62 and 0x7f110e63.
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
    /**
     * This is the first name without the ppplugin_ prefix. It follows ppplugin_yes_prompt
     * (0x7f110e6f) directly at 0x7f110e70. Entries are ordered only by plain name sorting, not by
     * prefix or feature: "pp" sorts before "pr" because 'p' comes before 'r'.
     */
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
    /**
     * Spelled quick_game_packge_name as it stands. Code refers to a resource by this exact
     * spelling, so renaming it changes the field name and breaks those references.
     */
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
     * The capital M sorts this name before refund_order_number. The order compares character
     * codes, and 'M' (0x4d) comes before 'o' (0x6f), so uppercase sorts ahead of lowercase.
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
    /**
     * The next four entries show how shorter names and digits sort: run (0x7f110ebe), run1,
     * run_yue, run_yue1 (0x7f110ec1). A name that is a prefix of another comes first, and '1'
     * (0x31) sorts before '_' (0x5f).
     */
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
    /**
     * The digit puts select_0_coupon ahead of select_filter, because '0' (0x30) comes before 'f'
     * (0x66).
     */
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
    /**
     * The three spec_ip_ entries hold consecutive IDs 0x7f110ef3, 0x7f110ef4 and 0x7f110ef5, in
     * the same order as their numeric suffixes.
     */
    public static final int spec_ip_0 = 0x7f110ef3;
    public static final int spec_ip_1 = 0x7f110ef4;
    public static final int spec_ip_2 = 0x7f110ef5;
    public static final int ss_challengeinfo_lable = 0x7f110ef6;
    public static final int startbtn = 0x7f110ef7;
    public static final int state_hint = 0x7f110ef8;
    public static final int statement_content = 0x7f110ef9;
    public static final int statement_title = 0x7f110efa;
    /**
     * Spelled statu_invoiced and statu_invoicing as they stand. Both sort after statement_title
     * because 'u' comes after 'e' in "stat".
     */
    public static final int statu_invoiced = 0x7f110efb;
    public static final int statu_invoicing = 0x7f110efc;
    public static final int statuecode_empty_prompt = 0x7f110efd;
    public static final int statuecode_error_prompt = 0x7f110efe;
    public static final int status_bar_notification_info_overflow = 0x7f110eff;
    /**
     * Sorts before stopbtn because 'U' (0x55) comes before 'b' (0x62). Mixed-case names do not
     * land where a case-insensitive alphabetical order would put them.
     */
    public static final int stopUpGrade = 0x7f110f00;
    public static final int stopbtn = 0x7f110f01;
    public static final int string_human_verify = 0x7f110f02;
    /**
     * This is the highest ID here, 0x7f110f03. A new name that sorts after this one would take the
     * next value, 0x7f110f04, and leave all earlier IDs unchanged.
     */
    public static final int string_human_verify_tips = 0x7f110f03;
}
