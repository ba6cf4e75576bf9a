/*
 * Maps each string-resource name to a fixed int ID through public static final int constants.
 * Other code names a string by a field such as R$string.CS_confirm and passes that int around
 * instead of the text. The class is final and has no methods, so it holds no mutable state and
 * needs no call order; Java rejects any assignment to these fields. The IDs come in two runs:
 * hexadecimal literals from 0x7f110000 to 0x7f110160, then decimal literals from 2131821981 to
 * 2131822286, which are 0x7f11059d to 0x7f1106ce. Across both runs no value repeats, so an ID
 * found at runtime maps back to exactly one field name.
 */
package com.hihonor.mms.ui;

/**
 * String resource IDs.
 */
public final class R$string {
    /**
     * Each hex literal splits into a top byte 0x7f, a second byte 0x11 and a 16-bit low index,
     * which is Android's resource-ID layout of package, type and entry. This entry has index
     * 0x0000, so its decimal value is 127 × 16777216 + 17 × 65536 = 2131820544. Every other value
     * in the class is counted up from that base.
     */
    public static final int CS_ERR_for_cannot_conn_service=0x7f110000;
    /**
     * Consecutive fields in the hex run rise by exactly one, so index 0x0001 follows 0x0000 and
     * gives 2131820545. To insert a field between two existing ones and keep this spacing, every
     * later entry must be renumbered, which changes the value each later name resolves to.
     */
    public static final int CS_ERR_for_cannot_conn_service_retry=0x7f110001;
    public static final int CS_ERR_for_unable_get_data=0x7f110002;
    public static final int CS_account_exists=0x7f110003;
    public static final int CS_account_suggest_zj=0x7f110004;
    /**
     * Each field is public static final with a literal initializer, which makes it a constant
     * variable in Java. It can be a case label in a switch over an int ID and can be compared with
     * == against any int. Index 0x05 gives 2131820549.
     */
    public static final int CS_agree_new_policy=0x7f110005;
    public static final int CS_agreement_country_set_302=0x7f110006;
    public static final int CS_agreement_country_set_update=0x7f110007;
    public static final int CS_agreement_history_new=0x7f110008;
    public static final int CS_agreement_honor_id_privacy2_zj=0x7f110009;
    public static final int CS_agreement_signing_time=0x7f11000a;
    public static final int CS_agreement_signing_time_new=0x7f11000b;
    public static final int CS_all_album=0x7f11000c;
    /**
     * Names sort by character code, not by dictionary case. CS_app_Empty comes before
     * CS_app_name_520_zj because uppercase E (0x45) is below lowercase n (0x6e); the same rule
     * puts the CS_ERR_ names ahead of CS_account_exists. Index 0x0d is 2131820557.
     */
    public static final int CS_app_Empty=0x7f11000d;
    public static final int CS_app_name_520_zj=0x7f11000e;
    public static final int CS_app_name_zj=0x7f11000f;
    public static final int CS_area_not_support_service=0x7f110010;
    public static final int CS_area_not_support_service_newest=0x7f110011;
    /**
     * Java copies a constant variable's value into each class that names it when that class is
     * built. Code using CS_back therefore carries 0x7f110012 itself, and a new number here reaches
     * that code only after it is rebuilt. Decimal value: 2131820544 + 18 = 2131820562.
     */
    public static final int CS_back=0x7f110012;
    public static final int CS_bind_account=0x7f110013;
    public static final int CS_bind_devices_excess=0x7f110014;
    public static final int CS_bind_new_email=0x7f110015;
    public static final int CS_bind_new_hnid_zj=0x7f110016;
    public static final int CS_bind_new_phone=0x7f110017;
    public static final int CS_bind_old_hnid_account_zj=0x7f110018;
    public static final int CS_bind_phone_full_account=0x7f110019;
    public static final int CS_bind_phone_full_account_zj=0x7f11001a;
    public static final int CS_bind_phone_message=0x7f11001b;
    public static final int CS_bind_security_emailaddr_title=0x7f11001c;
    public static final int CS_bind_security_phone_title=0x7f11001d;
    public static final int CS_bind_verification_title=0x7f11001e;
    public static final int CS_blog_not_support=0x7f11001f;
    /**
     * Index 0x20 is decimal 32, so this value is 2131820544 + 32 = 2131820576. In Java a hex
     * literal and a decimal literal of the same number are the same int, which is why the decimal
     * run further down shares this numbering.
     */
    public static final int CS_can_login_hnid_prompt=0x7f110020;
    public static final int CS_can_login_hnid_retrieve_password=0x7f110021;
    public static final int CS_can_not_bind_china_account_zj=0x7f110022;
    public static final int CS_can_not_bind_haiwai_account_zj=0x7f110023;
    public static final int CS_check_identity_btn_cancel=0x7f110024;
    public static final int CS_choose_account_zj=0x7f110025;
    public static final int CS_choose_system_account_zj=0x7f110026;
    public static final int CS_clear_all_history=0x7f110027;
    public static final int CS_click_to_refresh=0x7f110028;
    /**
     * Every value fits in an int. The largest in the class, 2131822286, is below Integer.MAX_VALUE
     * (2147483647), and the top byte 0x7f keeps the sign bit clear, so every ID here is positive.
     * CS_confirm, at index 0x29 = 41, is 2131820585.
     */
    public static final int CS_confirm=0x7f110029;
    public static final int CS_delete_account=0x7f11002a;
    public static final int CS_delete_account_new=0x7f11002b;
    public static final int CS_disagree_policy=0x7f11002c;
    public static final int CS_done=0x7f11002d;
    public static final int CS_download_failed_notes=0x7f11002e;
    public static final int CS_edit_devicename_text=0x7f11002f;
    public static final int CS_email_address_error=0x7f110030;
    public static final int CS_email_already_exist=0x7f110031;
    public static final int CS_email_already_exist_520_zj=0x7f110032;
    public static final int CS_email_already_exist_content=0x7f110033;
    public static final int CS_email_already_exist_content_520_zj=0x7f110034;
    public static final int CS_email_already_verified=0x7f110035;
    public static final int CS_email_register_already_exist_520_zj=0x7f110036;
    public static final int CS_email_verification_code=0x7f110037;
    public static final int CS_enter_right_phonenumber=0x7f110038;
    public static final int CS_enter_verification_code=0x7f110039;
    public static final int CS_err_account_frozen=0x7f11003a;
    public static final int CS_err_account_refuse_login=0x7f11003b;
    public static final int CS_err_network_failed_retry=0x7f11003c;
    public static final int CS_error_have_special_symbol=0x7f11003d;
    public static final int CS_error_login_pwd_message=0x7f11003e;
    public static final int CS_error_more=0x7f11003f;
    public static final int CS_error_not_chinese_account_zj=0x7f110040;
    /**
     * CS_error_not_same and CS_error_old_pwd_message differ first at 'n' versus 'o', so name order
     * puts them at consecutive indices 0x41 and 0x42. This one is 2131820609.
     */
    public static final int CS_error_not_same=0x7f110041;
    public static final int CS_error_old_pwd_message=0x7f110042;
    public static final int CS_error_username_unlogin_message=0x7f110043;
    public static final int CS_familgrp_hnid=0x7f110044;
    public static final int CS_forget_password=0x7f110045;
    public static final int CS_go_on=0x7f110046;
    public static final int CS_go_settings=0x7f110047;
    public static final int CS_google_version_too_low=0x7f110048;
    public static final int CS_has_verified_email=0x7f110049;
    public static final int CS_hk_language=0x7f11004a;
    public static final int CS_hnid_about_policyConfirm=0x7f11004b;
    public static final int CS_hnid_about_policyConfirm_new=0x7f11004c;
    public static final int CS_hnid_already_binded_new_zj=0x7f11004d;
    public static final int CS_hnid_parent_agree=0x7f11004e;
    public static final int CS_hnid_policy_new_zj=0x7f11004f;
    public static final int CS_hnid_terms_and_policy_new_zj=0x7f110050;
    public static final int CS_html_key=0x7f110051;
    public static final int CS_i_known=0x7f110052;
    public static final int CS_incorrect_verificode=0x7f110053;
    public static final int CS_input_emailaddr=0x7f110054;
    public static final int CS_input_right_verifycode=0x7f110055;
    public static final int CS_inputerror_toomany_message_new=0x7f110056;
    public static final int CS_invite=0x7f110057;
    public static final int CS_know=0x7f110058;
    /**
     * CS_log_in and CS_login_bind_account_zj first differ at the fourth character: '_' is 0x5f and
     * 'i' is 0x69, so CS_log_in takes the lower index, 0x59 = 89, which is 2131820633.
     */
    public static final int CS_log_in=0x7f110059;
    public static final int CS_login_bind_account_zj=0x7f11005a;
    public static final int CS_login_describe3_zj=0x7f11005b;
    public static final int CS_login_describe3_zj1=0x7f11005c;
    public static final int CS_login_describe3_zj2=0x7f11005d;
    public static final int CS_login_fail=0x7f11005e;
    public static final int CS_login_information_has_expired=0x7f11005f;
    public static final int CS_login_username_error=0x7f110060;
    public static final int CS_logining_message=0x7f110061;
    public static final int CS_logout_account=0x7f110062;
    public static final int CS_logout_apps=0x7f110063;
    public static final int CS_make_sure_passwd=0x7f110064;
    public static final int CS_menu_settings=0x7f110065;
    public static final int CS_mo_language=0x7f110066;
    public static final int CS_modify_pwd=0x7f110067;
    public static final int CS_more_detail=0x7f110068;
    public static final int CS_more_service=0x7f110069;
    public static final int CS_network_connect_error=0x7f11006a;
    public static final int CS_new_email_title=0x7f11006b;
    public static final int CS_new_phone_title=0x7f11006c;
    public static final int CS_new_pwd=0x7f11006d;
    public static final int CS_new_pwd_invalid=0x7f11006e;
    /**
     * Index 0x6f = 111 gives 2131820655. The next field, 0x70, carries into the second hex digit
     * of the index and leaves the 0x7f11 prefix unchanged.
     */
    public static final int CS_next=0x7f11006f;
    public static final int CS_next_page_policy=0x7f110070;
    public static final int CS_nickname_exist=0x7f110071;
    /**
     * Social_nickname_illegal further down holds 0x7f11015a, a different value. The two names are
     * separate fields, so code switched from one to the other selects a different entry. This one
     * is index 0x72, 2131820658.
     */
    public static final int CS_nickname_illegal=0x7f110072;
    public static final int CS_nickname_input_exist_blank=0x7f110073;
    public static final int CS_no_email_tips=0x7f110074;
    public static final int CS_notification=0x7f110075;
    public static final int CS_old_pwd=0x7f110076;
    public static final int CS_overload_message=0x7f110077;
    public static final int CS_password_incorrect=0x7f110078;
    public static final int CS_password_input_invalid=0x7f110079;
    /**
     * A trailing digit is part of the name. CS_password_too_short_new2 is its own field at index
     * 0x7b, one above this field's 0x7a (2131820666).
     */
    public static final int CS_password_too_short_new=0x7f11007a;
    public static final int CS_password_too_short_new2=0x7f11007b;
    public static final int CS_password_weak=0x7f11007c;
    public static final int CS_permission_title=0x7f11007d;
    public static final int CS_phone_already_exist=0x7f11007e;
    public static final int CS_phone_register_already_exist_520_zj=0x7f11007f;
    public static final int CS_prompt_dialog_title=0x7f110080;
    public static final int CS_pwd_disable_show_msg=0x7f110081;
    public static final int CS_pwd_not_same_as_account_new=0x7f110082;
    public static final int CS_qq_not_support=0x7f110083;
    public static final int CS_qrCode_expired=0x7f110084;
    public static final int CS_quit_hnid=0x7f110085;
    public static final int CS_register_and_bind_account_zj=0x7f110086;
    public static final int CS_register_child_tip_zj=0x7f110087;
    public static final int CS_register_email=0x7f110088;
    public static final int CS_register_email_new=0x7f110089;
    public static final int CS_register_email_not_verified_title2_zj=0x7f11008a;
    public static final int CS_register_email_verified_notify_zj=0x7f11008b;
    public static final int CS_register_email_verified_now=0x7f11008c;
    public static final int CS_register_now=0x7f11008d;
    public static final int CS_register_now_2_3_2=0x7f11008e;
    public static final int CS_register_resend_email=0x7f11008f;
    public static final int CS_register_reset_phone_hint=0x7f110090;
    public static final int CS_register_verify_email_later=0x7f110091;
    public static final int CS_register_verify_email_later_tip_new=0x7f110092;
    public static final int CS_register_via_phone_number=0x7f110093;
    public static final int CS_relate_success=0x7f110094;
    public static final int CS_resend_email_count_down_modify=0x7f110095;
    public static final int CS_reset_phone_email_hint=0x7f110096;
    public static final int CS_reset_pwd_title=0x7f110097;
    public static final int CS_reset_verify_email_btn=0x7f110098;
    public static final int CS_reset_verify_email_btn_count_down_modify=0x7f110099;
    public static final int CS_reset_verify_email_new=0x7f11009a;
    public static final int CS_reset_verify_email_show1_new=0x7f11009b;
    public static final int CS_reset_verify_email_show2_new=0x7f11009c;
    /**
     * CS_retrieve, CS_retrieve_again and CS_retry take 0x9d, 0x9e and 0x9f. The name retrieve
     * sorts before retry because 'i' (0x69) is below 'y' (0x79), and a name that is a prefix of
     * another sorts first. CS_retrieve is 2131820701.
     */
    public static final int CS_retrieve=0x7f11009d;
    public static final int CS_retrieve_again=0x7f11009e;
    public static final int CS_retry=0x7f11009f;
    public static final int CS_retry_count_down_modify=0x7f1100a0;
    public static final int CS_scan_login=0x7f1100a1;
    public static final int CS_scan_success=0x7f1100a2;
    public static final int CS_security_phone_email_new_summary=0x7f1100a3;
    public static final int CS_selected_show_pwd=0x7f1100a4;
    public static final int CS_send_verification_error=0x7f1100a5;
    public static final int CS_set_password=0x7f1100a6;
    public static final int CS_set_pwd_benefit=0x7f1100a7;
    public static final int CS_set_pwd_benefit_first=0x7f1100a8;
    public static final int CS_set_pwd_benefit_second=0x7f1100a9;
    public static final int CS_set_pwd_benefit_third_zj=0x7f1100aa;
    public static final int CS_set_pwd_tips=0x7f1100ab;
    public static final int CS_skip=0x7f1100ac;
    public static final int CS_sms_verification_code=0x7f1100ad;
    public static final int CS_taiwan_Language=0x7f1100ae;
    public static final int CS_terminate=0x7f1100af;
    public static final int CS_third_account_bind_error_tip_zj=0x7f1100b0;
    public static final int CS_third_bind_phone_prompt=0x7f1100b1;
    public static final int CS_title_tips=0x7f1100b2;
    /**
     * Uppercase O (0x4f) is below lowercase t (0x74), so CS_tv_login_OK takes index 0xb3 and
     * CS_tv_login_title takes 0xb4.
     */
    public static final int CS_tv_login_OK=0x7f1100b3;
    public static final int CS_tv_login_title=0x7f1100b4;
    public static final int CS_unable_get_qr=0x7f1100b5;
    public static final int CS_update=0x7f1100b6;
    public static final int CS_update_now=0x7f1100b7;
    public static final int CS_update_stop=0x7f1100b8;
    public static final int CS_upgrade_suggest=0x7f1100b9;
    public static final int CS_username_already_login_zj=0x7f1100ba;
    public static final int CS_username_not_exist=0x7f1100bb;
    /**
     * Within one name stem, a following _1h sorts before _24h because '1' is below '2'. That
     * places this field at 0xbc, with the _24h variant at 0xbd.
     */
    public static final int CS_verification_code_email_overload_1h=0x7f1100bc;
    public static final int CS_verification_code_email_overload_24h=0x7f1100bd;
    public static final int CS_verification_code_email_send_tips=0x7f1100be;
    public static final int CS_verification_code_sms_overload_1h=0x7f1100bf;
    public static final int CS_verification_code_sms_overload_24h=0x7f1100c0;
    public static final int CS_verification_code_sms_send_tips=0x7f1100c1;
    public static final int CS_verification_email_overload_1h=0x7f1100c2;
    public static final int CS_verification_email_overload_24h=0x7f1100c3;
    public static final int CS_verify_waiting_progress_message=0x7f1100c4;
    public static final int CS_verify_your_email_zj=0x7f1100c5;
    public static final int CS_webview_goback=0x7f1100c6;
    public static final int CS_week_pwd_noify_text=0x7f1100c7;
    public static final int CS_week_pwd_noify_title=0x7f1100c8;
    public static final int CS_weixin_fast_login=0x7f1100c9;
    /**
     * Last of the 203 fields whose names start with CS_; they hold indices 0x00 to 0xca. Index
     * 0xca = 202 gives 2131820746.
     */
    public static final int CS_welcome_view_register=0x7f1100ca;
    /**
     * The CloudSetting_ names continue the same sequence at 0xcb = 203 (2131820747) rather than
     * starting over. All CS_ names come first because 'S' (0x53) is below 'l' (0x6c).
     */
    public static final int CloudSetting_abandon_bind_content=0x7f1100cb;
    public static final int CloudSetting_abandon_binding=0x7f1100cc;
    public static final int CloudSetting_abandon_binding_phone=0x7f1100cd;
    public static final int CloudSetting_about_new=0x7f1100ce;
    public static final int CloudSetting_account_all_apps_new_zj=0x7f1100cf;
    public static final int CloudSetting_account_bind=0x7f1100d0;
    public static final int CloudSetting_account_bind_email=0x7f1100d1;
    public static final int CloudSetting_account_bind_login_types=0x7f1100d2;
    public static final int CloudSetting_account_bind_phone=0x7f1100d3;
    public static final int CloudSetting_account_center=0x7f1100d4;
    public static final int CloudSetting_account_check=0x7f1100d5;
    public static final int CloudSetting_account_confirm_release=0x7f1100d6;
    public static final int CloudSetting_account_detail=0x7f1100d7;
    public static final int CloudSetting_account_email=0x7f1100d8;
    public static final int CloudSetting_account_name=0x7f1100d9;
    public static final int CloudSetting_account_phone=0x7f1100da;
    public static final int CloudSetting_account_protect=0x7f1100db;
    public static final int CloudSetting_account_protect_has_off=0x7f1100dc;
    public static final int CloudSetting_account_protect_on_new=0x7f1100dd;
    public static final int CloudSetting_account_protect_security_emailaddr=0x7f1100de;
    public static final int CloudSetting_account_protect_security_phone_and_emailaddr_new=0x7f1100df;
    public static final int CloudSetting_account_protect_security_phonenumber=0x7f1100e0;
    public static final int CloudSetting_account_qq=0x7f1100e1;
    public static final int CloudSetting_account_registered_hint_zj=0x7f1100e2;
    public static final int CloudSetting_account_safety_bind_third_new=0x7f1100e3;
    /**
     * Index 0xe4 = 228, value 2131820772. Its neighbours 0xe3 and 0xe5 differ from it by one, as
     * everywhere in this stretch of the run.
     */
    public static final int CloudSetting_account_safety_login_method_new=0x7f1100e4;
    public static final int CloudSetting_account_sinablog=0x7f1100e5;
    public static final int CloudSetting_account_unbind=0x7f1100e6;
    public static final int CloudSetting_account_weixin=0x7f1100e7;
    public static final int CloudSetting_bind_new_phone_notification=0x7f1100e8;
    public static final int CloudSetting_check_update=0x7f1100e9;
    public static final int CloudSetting_checking_update=0x7f1100ea;
    public static final int CloudSetting_choose_gender=0x7f1100eb;
    public static final int CloudSetting_choose_photo=0x7f1100ec;
    public static final int CloudSetting_choose_picture=0x7f1100ed;
    public static final int CloudSetting_clear_area_tip_message=0x7f1100ee;
    public static final int CloudSetting_clear_area_title=0x7f1100ef;
    public static final int CloudSetting_clear_sure=0x7f1100f0;
    public static final int CloudSetting_cloud=0x7f1100f1;
    public static final int CloudSetting_continue_binding=0x7f1100f2;
    public static final int CloudSetting_continue_binding_phone=0x7f1100f3;
    public static final int CloudSetting_defalut_picture=0x7f1100f4;
    public static final int CloudSetting_device_ID_magic5=0x7f1100f5;
    public static final int CloudSetting_device_cur_device=0x7f1100f6;
    public static final int CloudSetting_device_del_tip=0x7f1100f7;
    public static final int CloudSetting_device_rename=0x7f1100f8;
    public static final int CloudSetting_device_type_magic5=0x7f1100f9;
    public static final int CloudSetting_edit_head_picture=0x7f1100fa;
    public static final int CloudSetting_gender=0x7f1100fb;
    public static final int CloudSetting_gerder_man=0x7f1100fc;
    public static final int CloudSetting_gerder_woman=0x7f1100fd;
    public static final int CloudSetting_google_continue=0x7f1100fe;
    /**
     * Index 0xff = 255, value 2131820799, is the last index whose low byte alone holds it. The
     * next field, 0x7f110100, carries into the third byte but stays inside the 16-bit index, so
     * 0x7f11 is kept.
     */
    public static final int CloudSetting_has_bound_content_2=0x7f1100ff;
    /**
     * Index 0x100 = 256, value 2131820800: one above the previous field, in line with the unbroken
     * step of one.
     */
    public static final int CloudSetting_has_bound_content_item1=0x7f110100;
    public static final int CloudSetting_has_bound_content_item2=0x7f110101;
    public static final int CloudSetting_has_bound_important_hint=0x7f110102;
    public static final int CloudSetting_has_bound_subtitle=0x7f110103;
    public static final int CloudSetting_keep_photo_to_sd_fail=0x7f110104;
    public static final int CloudSetting_keep_photo_to_sd_succ=0x7f110105;
    public static final int CloudSetting_later_update=0x7f110106;
    public static final int CloudSetting_loading=0x7f110107;
    public static final int CloudSetting_login_time_magic5=0x7f110108;
    public static final int CloudSetting_login_time_magic5_new=0x7f110109;
    public static final int CloudSetting_login_time_magic5_new2=0x7f11010a;
    public static final int CloudSetting_logout_password_synchronization=0x7f11010b;
    public static final int CloudSetting_logout_sync_account_and_password=0x7f11010c;
    public static final int CloudSetting_logout_time_magic5=0x7f11010d;
    public static final int CloudSetting_logout_time_magic5_new=0x7f11010e;
    public static final int CloudSetting_logout_time_magic5_new2=0x7f11010f;
    public static final int CloudSetting_logout_unopened=0x7f110110;
    public static final int CloudSetting_more_app=0x7f110111;
    public static final int CloudSetting_nick_name=0x7f110112;
    public static final int CloudSetting_nick_name_for_title=0x7f110113;
    public static final int CloudSetting_nickname_notice_forum_tip=0x7f110114;
    public static final int CloudSetting_nickname_notice_tip=0x7f110115;
    public static final int CloudSetting_no_pic=0x7f110116;
    public static final int CloudSetting_not_set=0x7f110117;
    public static final int CloudSetting_not_set_nickname=0x7f110118;
    public static final int CloudSetting_not_verified_bracket=0x7f110119;
    /**
     * Index 0x11a = 282, value 2131820826.
     */
    public static final int CloudSetting_opensource_licenses=0x7f11011a;
    public static final int CloudSetting_phone_email_loginid_hint_508=0x7f11011b;
    public static final int CloudSetting_resetpwdmode_show_email_unbind_title=0x7f11011c;
    public static final int CloudSetting_root_go_on=0x7f11011d;
    public static final int CloudSetting_root_not_use=0x7f11011e;
    public static final int CloudSetting_select_hw_account_zj=0x7f11011f;
    public static final int CloudSetting_select_international_area_code=0x7f110120;
    public static final int CloudSetting_select_register_country=0x7f110121;
    public static final int CloudSetting_take_picture=0x7f110122;
    public static final int CloudSetting_third_account_google=0x7f110123;
    public static final int CloudSetting_two_release_account_content_zj=0x7f110124;
    public static final int CloudSetting_two_release_account_continue_register=0x7f110125;
    public static final int CloudSetting_two_release_account_continue_register_404=0x7f110126;
    public static final int CloudSetting_two_release_account_registered=0x7f110127;
    public static final int CloudSetting_two_release_account_to_login=0x7f110128;
    public static final int CloudSetting_two_release_account_v1_bind_btn=0x7f110129;
    public static final int CloudSetting_two_release_account_v1_bind_item1=0x7f11012a;
    public static final int CloudSetting_two_release_account_v1_bind_item2=0x7f11012b;
    public static final int CloudSetting_two_release_account_v1_item1=0x7f11012c;
    public static final int CloudSetting_two_release_account_v1_item2=0x7f11012d;
    public static final int CloudSetting_two_release_account_v1_login=0x7f11012e;
    public static final int CloudSetting_two_release_account_v1_notice_bind_item1=0x7f11012f;
    public static final int CloudSetting_two_release_account_v1_notice_bind_item2=0x7f110130;
    public static final int CloudSetting_two_release_account_v1_notice_bind_summary=0x7f110131;
    public static final int CloudSetting_two_release_account_v1_notice_item1_zj=0x7f110132;
    public static final int CloudSetting_two_release_account_v1_notice_item2=0x7f110133;
    public static final int CloudSetting_two_release_account_v1_notice_summary_zj=0x7f110134;
    public static final int CloudSetting_two_release_account_v1_register=0x7f110135;
    public static final int CloudSetting_two_release_account_v1_summary_zj=0x7f110136;
    public static final int CloudSetting_two_release_account_v1_title=0x7f110137;
    public static final int CloudSetting_two_release_account_v1_unbind_btn=0x7f110138;
    public static final int CloudSetting_two_release_children_account_content_zj=0x7f110139;
    public static final int CloudSetting_two_release_children_account_drop_register=0x7f11013a;
    public static final int CloudSetting_two_release_children_account_drop_register_404=0x7f11013b;
    public static final int CloudSetting_two_release_children_account_registered=0x7f11013c;
    public static final int CloudSetting_two_release_children_account_registered_404_zj=0x7f11013d;
    public static final int CloudSetting_two_release_children_account_title_zj=0x7f11013e;
    public static final int CloudSetting_unique_nick_name=0x7f11013f;
    public static final int CloudSetting_unique_real_name=0x7f110140;
    public static final int CloudSetting_upload_head_picture_fail=0x7f110141;
    public static final int CloudSetting_version_force_update_tip_zj=0x7f110142;
    public static final int CloudSetting_version_magic5=0x7f110143;
    public static final int CloudSetting_version_mobile_network_tip=0x7f110144;
    public static final int CloudSetting_version_mobile_or_network_change_tip=0x7f110145;
    public static final int CloudSetting_version_newest=0x7f110146;
    public static final int CloudSetting_version_size_magic5=0x7f110147;
    /**
     * Java compares identifiers case by case, so Cs_ with a lowercase s is a different prefix from
     * CS_. It sorts after CloudSetting_ because 's' (0x73) is above 'l' (0x6c), and this field
     * takes index 0x148 = 328, value 2131820872.
     */
    public static final int Cs_account_error=0x7f110148;
    public static final int Cs_add_password=0x7f110149;
    /**
     * The index steps from 0x149 to 0x14b here, so no field in the class holds 0x7f11014a, and a
     * reverse lookup over these fields finds no name for that value. Social_allow is 0x14b = 331,
     * value 2131820875.
     */
    public static final int Social_allow=0x7f11014b;
    public static final int Social_area=0x7f11014c;
    public static final int Social_choose_area=0x7f11014d;
    /**
     * Its trailing words match hnid_europe_cloudSetting_choose_birthday_after_now further down,
     * but that is a different field holding 2131822036. This one is 0x14e, value 2131820878.
     */
    public static final int Social_choose_birthday_after_now=0x7f11014e;
    public static final int Social_code_scanstr=0x7f11014f;
    public static final int Social_forbidden=0x7f110150;
    public static final int Social_get_position=0x7f110151;
    public static final int Social_get_position_agree_tip=0x7f110152;
    public static final int Social_location_disable_hint=0x7f110153;
    public static final int Social_modify_nickname_changebut=0x7f110154;
    public static final int Social_modify_nickname_code_showcard=0x7f110155;
    public static final int Social_modify_nickname_setbut=0x7f110156;
    public static final int Social_more_99_notice=0x7f110157;
    public static final int Social_name=0x7f110158;
    public static final int Social_new_personal_signature=0x7f110159;
    public static final int Social_nickname_illegal=0x7f11015a;
    public static final int Social_person_info=0x7f11015b;
    /**
     * Social_person_info sorts just before this field because '_' (0x5f) is below 'a' (0x61) at
     * the first differing character. This field is 0x15c = 348, value 2131820892.
     */
    public static final int Social_personal_sign_max_length=0x7f11015c;
    public static final int Social_position_agreement=0x7f11015d;
    public static final int Social_position_agreement_info_zj=0x7f11015e;
    public static final int Social_position_gps_faile=0x7f11015f;
    /**
     * Highest hex-written value, 0x160 = 352, which is 2131820896. The hex run holds 352 fields
     * over indices 0x000 to 0x160, with only 0x14a absent.
     */
    public static final int Social_position_ing=0x7f110160;

    /**
     * Decimal literals start here. 2131821981 − 2131820544 = 1437 = 0x59d, so this value is
     * 0x7f11059d and shares the 0x7f11 prefix with the hex run. No field holds the indices 0x161
     * to 0x59c, so the IDs in the class do not form one contiguous range.
     */
    public static final int hnid_emergency_contacts_telcode_check_message = 2131821981;
    public static final int hnid_emergency_contacts_title_unselect = 2131821982;
    /**
     * 2131821983 is base + 1439, which is 0x7f11059f; the decimal run also steps by exactly one
     * per field.
     */
    public static final int hnid_enroll_fingerprint = 2131821983;
    public static final int hnid_ensure_email_protect = 2131821984;
    public static final int hnid_ensure_secure_emailaddress = 2131821985;
    public static final int hnid_enter_verification_code_dialog = 2131821986;
    public static final int hnid_err_cannot_modify_realname = 2131821987;
    public static final int hnid_err_contain_limited_text = 2131821988;
    public static final int hnid_err_contain_limited_text_new = 2131821989;
    /**
     * 2131821990 − 2131820544 = 1446 = 0x5a6, giving 0x7f1105a6.
     */
    public static final int hnid_europe_agree_page2_title_update = 2131821990;
    public static final int hnid_europe_agreement_agree_2 = 2131821991;
    public static final int hnid_europe_agreement_agree_3 = 2131821992;
    public static final int hnid_europe_agreement_child_page2_2_zj = 2131821993;
    public static final int hnid_europe_agreement_child_page2_3_new = 2131821994;
    public static final int hnid_europe_agreement_logoff = 2131821995;
    public static final int hnid_europe_agreement_minior_page1_1 = 2131821996;
    public static final int hnid_europe_agreement_page1_1 = 2131821997;
    public static final int hnid_europe_agreement_page1_2 = 2131821998;
    public static final int hnid_europe_agreement_page1_2_here = 2131821999;
    /**
     * 2131822000 is base + 1456, which is 0x7f1105b0: the decimal form ends in 000, but its hex
     * index is not round.
     */
    public static final int hnid_europe_agreement_page1_4_hint = 2131822000;
    public static final int hnid_europe_agreement_page1_title_update_zj = 2131822001;
    public static final int hnid_europe_agreement_page1_title_zj = 2131822002;
    public static final int hnid_europe_agreement_page2_1 = 2131822003;
    public static final int hnid_europe_agreement_page2_1_1 = 2131822004;
    public static final int hnid_europe_agreement_page2_1_1_1 = 2131822005;
    public static final int hnid_europe_agreement_page2_1_2 = 2131822006;
    public static final int hnid_europe_agreement_page2_1_2_1 = 2131822007;
    public static final int hnid_europe_agreement_page2_1_3 = 2131822008;
    public static final int hnid_europe_agreement_page2_1_3_1 = 2131822009;
    public static final int hnid_europe_agreement_page2_1_4 = 2131822010;
    public static final int hnid_europe_agreement_page2_1_4_1 = 2131822011;
    public static final int hnid_europe_agreement_page2_1_5 = 2131822012;
    public static final int hnid_europe_agreement_page2_1_5_1 = 2131822013;
    public static final int hnid_europe_agreement_page2_1_5_2 = 2131822014;
    public static final int hnid_europe_agreement_page2_1_5_3 = 2131822015;
    /**
     * 2131822016 is base + 1472 = 0x5c0. The page2_ names are ordered so that a shorter name that
     * is a prefix of a longer one, such as page2_1 before page2_1_1, comes first.
     */
    public static final int hnid_europe_agreement_page2_2 = 2131822016;
    public static final int hnid_europe_agreement_page2_3 = 2131822017;
    public static final int hnid_europe_agreement_page2_title = 2131822018;
    public static final int hnid_europe_agreement_page2_title_update = 2131822019;
    public static final int hnid_europe_agreement_page_content1_1_1 = 2131822020;
    public static final int hnid_europe_agreement_page_content1_1_2 = 2131822021;
    public static final int hnid_europe_agreement_page_content1_1_4 = 2131822022;
    public static final int hnid_europe_agreement_page_title1_1_1_zj = 2131822023;
    public static final int hnid_europe_agreement_page_title1_1_2 = 2131822024;
    public static final int hnid_europe_agreement_page_title1_1_4 = 2131822025;
    public static final int hnid_europe_agreement_parent_agree_2 = 2131822026;
    public static final int hnid_europe_agreement_parent_agree_3 = 2131822027;
    /**
     * hnid_europe_agreemnet_agree_1 is a separate identifier from the names spelled agreement.
     * Comparing agreeme with agreemn, 'e' (0x65) is below 'n' (0x6e), so all the agreement names
     * come first and this one takes 2131822028, which is 0x7f1105cc.
     */
    public static final int hnid_europe_agreemnet_agree_1 = 2131822028;
    public static final int hnid_europe_agreemnet_page_content1_1_3 = 2131822029;
    public static final int hnid_europe_agreemnet_page_title1_1_3 = 2131822030;
    public static final int hnid_europe_agreemnet_parent_agree_1 = 2131822031;
    public static final int hnid_europe_birthday_remind_content_new = 2131822032;
    public static final int hnid_europe_calreto_content = 2131822033;
    public static final int hnid_europe_calreto_create_child_account = 2131822034;
    public static final int hnid_europe_calreto_listtitle = 2131822035;
    /**
     * 2131822036 is base + 1492 = 0x5d4. It shares trailing words with
     * Social_choose_birthday_after_now (0x7f11014e), but the two fields are distinct and their
     * values differ.
     */
    public static final int hnid_europe_cloudSetting_choose_birthday_after_now = 2131822036;
    public static final int hnid_europe_cloudSetting_set_birthday = 2131822037;
    /**
     * The names with cloudSetting come before those with cloudsetting because 'S' (0x53) is below
     * 's' (0x73), so the capital-S fields hold 2131822036 and 2131822037 and this one holds
     * 2131822038, which is 0x5d6.
     */
    public static final int hnid_europe_cloudsetting_children_management_menu = 2131822038;
    public static final int hnid_europe_cloudsetting_get_user_data = 2131822039;
    public static final int hnid_europe_cloudsetting_youth_to_child = 2131822040;
    public static final int hnid_europe_hnid_agree_parent_new_agreemnet_zj = 2131822041;
    public static final int hnid_europe_hnid_cannot_logoff_agreement = 2131822042;
    public static final int hnid_europe_hnid_guardian_info = 2131822043;
    public static final int hnid_europe_hnid_logout_tip = 2131822044;
    public static final int hnid_europe_hnid_verify_guardian_pwd_zj = 2131822045;
    public static final int hnid_europe_register_birthinvalid_title = 2131822046;
    public static final int hnid_europe_represent = 2131822047;
    public static final int hnid_exact_location_permission = 2131822048;
    public static final int hnid_exit_child_account_verify_parent_or_guardian_account = 2131822049;
    public static final int hnid_face_recognition = 2131822050;
    public static final int hnid_face_recognition_faile = 2131822051;
    /**
     * 2131822052 is base + 1508, which is 0x7f1105e4.
     */
    public static final int hnid_facebook = 2131822052;
    public static final int hnid_familgrp_reinvite_btn = 2131822053;
    public static final int hnid_familgrp_remove_invitation_btn = 2131822054;
    public static final int hnid_family_group_update_userinfo_message1 = 2131822055;
    public static final int hnid_family_group_update_userinfo_message3 = 2131822056;
    public static final int hnid_family_group_update_userinfo_title = 2131822057;
    public static final int hnid_family_invitation = 2131822058;
    public static final int hnid_family_invitation_continue = 2131822059;
    public static final int hnid_family_pay_child_service = 2131822060;
    public static final int hnid_family_pay_child_warning2_zj = 2131822061;
    /**
     * Three stems sort here as familgrp (from 2131822053), then family_, then familygrp. In
     * familgrp versus family, 'g' is below 'y'; in family_ versus familygrp, '_' (0x5f) is below
     * 'g' (0x67). This field is 2131822062, which is 0x5ee.
     */
    public static final int hnid_familygrp_add_family_members_content = 2131822062;
    public static final int hnid_familygrp_already_send_apply = 2131822063;
    public static final int hnid_familygrp_already_send_invite = 2131822064;
    public static final int hnid_familygrp_apply_join = 2131822065;
    public static final int hnid_familygrp_apply_send = 2131822066;
    public static final int hnid_familygrp_bt_create_child_account = 2131822067;
    public static final int hnid_familygrp_bt_decline_invitation = 2131822068;
    public static final int hnid_familygrp_bt_dismiss_group = 2131822069;
    public static final int hnid_familygrp_bt_exit_group = 2131822070;
    public static final int hnid_familygrp_bt_invite_reject = 2131822071;
    public static final int hnid_familygrp_bt_join_family = 2131822072;
    public static final int hnid_familygrp_bt_move_out = 2131822073;
    public static final int hnid_familygrp_bt_move_out_of_group = 2131822074;
    public static final int hnid_familygrp_bt_re_invite = 2131822075;
    public static final int hnid_familygrp_content_received_familygrp_invitation = 2131822076;
    public static final int hnid_familygrp_contents_received_familygrp_invitation = 2131822077;
    public static final int hnid_familygrp_contents_received_familygrp_invitation_tips = 2131822078;
    /**
     * 2131822079 is base + 1535, which is 0x7f1105ff, the last value before the index crosses into
     * 0x600.
     */
    public static final int hnid_familygrp_create_tips_has_joined_family = 2131822079;
    /**
     * 2131822080 is exactly 0x7f110600. The step from 0x5ff to 0x600 carries within the low 16
     * bits, just as 0xff to 0x100 did in the hex run.
     */
    public static final int hnid_familygrp_entrance_enable = 2131822080;
    public static final int hnid_familygrp_entrance_number_of_families = 2131822081;
    public static final int hnid_familygrp_go_to_deal = 2131822082;
    public static final int hnid_familygrp_has_already_disband = 2131822083;
    public static final int hnid_familygrp_has_canceled_invitation = 2131822084;
    public static final int hnid_familygrp_have_left_or_dismissed = 2131822085;
    public static final int hnid_familygrp_invite_code = 2131822086;
    public static final int hnid_familygrp_invite_invitation_honorific = 2131822087;
    public static final int hnid_familygrp_invitees_has_reached_the_limit = 2131822088;
    public static final int hnid_familygrp_join_verify_parent_or_guardian_account = 2131822089;
    public static final int hnid_familygrp_joined_the_current_group = 2131822090;
    public static final int hnid_familygrp_main_family_members = 2131822091;
    public static final int hnid_familygrp_main_share_content = 2131822092;
    public static final int hnid_familygrp_member_details_account = 2131822093;
    public static final int hnid_familygrp_member_details_role = 2131822094;
    public static final int hnid_familygrp_member_has_already_removed = 2131822095;
    public static final int hnid_familygrp_member_has_joined_current_group = 2131822096;
    public static final int hnid_familygrp_member_info = 2131822097;
    public static final int hnid_familygrp_member_not_exit_current_group = 2131822098;
    public static final int hnid_familygrp_notify_content_agree_apply = 2131822099;
    public static final int hnid_familygrp_notify_content_refuse_apply = 2131822100;
    public static final int hnid_familygrp_notify_disband_group = 2131822101;
    public static final int hnid_familygrp_notify_dismiss_group = 2131822102;
    public static final int hnid_familygrp_notify_exit_family = 2131822103;
    public static final int hnid_familygrp_notify_exit_group = 2131822104;
    public static final int hnid_familygrp_notify_invite_member_has_joined = 2131822105;
    public static final int hnid_familygrp_notify_invite_member_refuse_join = 2131822106;
    public static final int hnid_familygrp_notify_member_has_joined = 2131822107;
    public static final int hnid_familygrp_notify_member_refuse_invication = 2131822108;
    public static final int hnid_familygrp_notify_move_out_of_family = 2131822109;
    public static final int hnid_familygrp_notify_move_out_of_group = 2131822110;
    public static final int hnid_familygrp_notify_title_agree_apply = 2131822111;
    public static final int hnid_familygrp_notify_title_exit_group = 2131822112;
    public static final int hnid_familygrp_notify_title_refuse_apply = 2131822113;
    public static final int hnid_familygrp_push_content_receive_invication = 2131822114;
    public static final int hnid_familygrp_push_title_receive_invication = 2131822115;
    /**
     * 2131822116 is base + 1572, which is 0x624.
     */
    public static final int hnid_familygrp_qr_code_out_time = 2131822116;
    public static final int hnid_familygrp_qr_code_to_join_tips = 2131822117;
    public static final int hnid_familygrp_quit_verify_parent_or_guardian_account = 2131822118;
    public static final int hnid_familygrp_role_constitutor = 2131822119;
    public static final int hnid_familygrp_role_family = 2131822120;
    public static final int hnid_familygrp_role_family_children = 2131822121;
    public static final int hnid_familygrp_role_family_underage = 2131822122;
    public static final int hnid_familygrp_role_flag_me = 2131822123;
    public static final int hnid_familygrp_share_content_cloud_storage_space = 2131822124;
    public static final int hnid_familygrp_share_content_cloud_storage_space_subtitle = 2131822125;
    public static final int hnid_familygrp_share_content_cloud_storage_space_title = 2131822126;
    public static final int hnid_familygrp_share_content_three = 2131822127;
    public static final int hnid_familygrp_share_content_two = 2131822128;
    public static final int hnid_familygrp_share_content_unable = 2131822129;
    /**
     * 2131822130 is base + 1586, which is 0x7f110632.
     */
    public static final int hnid_familygrp_splash_bt_start_using = 2131822130;
    public static final int hnid_familygrp_splash_content = 2131822131;
    public static final int hnid_familygrp_subtitle_invite_through_honor_account = 2131822132;
    public static final int hnid_familygrp_subtitle_pending_applications = 2131822133;
    public static final int hnid_familygrp_subtitle_received_familygrp_invitation = 2131822134;
    public static final int hnid_familygrp_text_bt_close = 2131822135;
    public static final int hnid_familygrp_text_bt_expand = 2131822136;
    public static final int hnid_familygrp_tips_account_have_group = 2131822137;
    public static final int hnid_familygrp_tips_account_not_exist = 2131822138;
    public static final int hnid_familygrp_tips_apply_to_join = 2131822139;
    public static final int hnid_familygrp_tips_cannot_invite_myself = 2131822140;
    public static final int hnid_familygrp_tips_dismiss_group = 2131822141;
    public static final int hnid_familygrp_tips_exit_group = 2131822142;
    public static final int hnid_familygrp_tips_familygrp_is_full = 2131822143;
    public static final int hnid_familygrp_tips_group_is_full_or_disbanded = 2131822144;
    public static final int hnid_familygrp_tips_invitation_has_expired = 2131822145;
    public static final int hnid_familygrp_tips_invitation_sent = 2131822146;
    public static final int hnid_familygrp_tips_invite_count_limit = 2131822147;
    public static final int hnid_familygrp_tips_invite_member_cannot_joined = 2131822148;
    public static final int hnid_familygrp_tips_move_out_of_group = 2131822149;
    public static final int hnid_familygrp_tips_set_birthday = 2131822150;
    public static final int hnid_familygrp_tips_set_birthday_new = 2131822151;
    public static final int hnid_familygrp_tips_title_join_family = 2131822152;
    public static final int hnid_familygrp_tips_underage_cannot_use = 2131822153;
    /**
     * 2131822154 is base + 1610, which is 0x64a; the surrounding familygrp_title names follow at
     * one-step intervals.
     */
    public static final int hnid_familygrp_title = 2131822154;
    public static final int hnid_familygrp_title_account_not_exist = 2131822155;
    public static final int hnid_familygrp_title_add_family_members = 2131822156;
    public static final int hnid_familygrp_title_awaiting_invitation = 2131822157;
    public static final int hnid_familygrp_title_family_invitation = 2131822158;
    public static final int hnid_familygrp_title_honor_account = 2131822159;
    public static final int hnid_familygrp_title_invite_failed = 2131822160;
    public static final int hnid_familygrp_title_invited = 2131822161;
    public static final int hnid_familygrp_title_member_details = 2131822162;
    public static final int hnid_familygrp_title_pending_processing_applications = 2131822163;
    public static final int hnid_familygrp_toast_dismiss_group = 2131822164;
    public static final int hnid_familygrp_toast_move_out_of_group = 2131822165;
    /**
     * 2131822166 is base + 1622, which is 0x7f110656.
     */
    public static final int hnid_fido_login_by_one_key = 2131822166;
    public static final int hnid_fido_login_by_sms = 2131822167;
    public static final int hnid_fido_login_fido_sdk_error_tips = 2131822168;
    public static final int hnid_filings_numbers = 2131822169;
    public static final int hnid_finddevice_ota_safety_security_verify = 2131822170;
    public static final int hnid_finger_recognition = 2131822171;
    public static final int hnid_fingerprint_auth_find_pwd = 2131822172;
    public static final int hnid_fingerprint_guide = 2131822173;
    public static final int hnid_fingerprint_verification = 2131822174;
    public static final int hnid_fingerprint_verification_effect = 2131822175;
    public static final int hnid_fingerprint_verification_invalid = 2131822176;
    public static final int hnid_flash_light_title = 2131822177;
    /**
     * CS_forget_password near the top holds 0x7f110045 and is a different field; this one is
     * 2131822178, which is 0x662.
     */
    public static final int hnid_forget_password_new = 2131822178;
    public static final int hnid_gender_secret = 2131822179;
    public static final int hnid_get_code_for_login = 2131822180;
    public static final int hnid_get_position_info_permission = 2131822181;
    public static final int hnid_go_to_register_title_zj = 2131822182;
    public static final int hnid_google = 2131822183;
    public static final int hnid_google_bind_failed_country = 2131822184;
    public static final int hnid_google_birthday_scope = 2131822185;
    public static final int hnid_google_login = 2131822186;
    public static final int hnid_google_login_failed_tips = 2131822187;
    public static final int hnid_has_chidren_need_adult_idcard = 2131822188;
    public static final int hnid_has_insufficient_storage_retry_after_clear = 2131822189;
    public static final int hnid_has_no_honor_account = 2131822190;
    public static final int hnid_has_register_adult_need_minor_idcard = 2131822191;
    public static final int hnid_has_secret_phone_summary_new = 2131822192;
    public static final int hnid_has_secret_phone_summary_new_2 = 2131822193;
    public static final int hnid_hint_side_fingerprint_correct = 2131822194;
    public static final int hnid_hint_side_fingerprint_failed = 2131822195;
    public static final int hnid_hint_side_fingerprint_failed_later = 2131822196;
    public static final int hnid_hint_side_fingerprint_failed_retry = 2131822197;
    public static final int hnid_hint_side_fingerprint_failed_short = 2131822198;
    /**
     * hnid_honor_brand_name (2131822199, 0x677) and hnid_hornor_brand_name (2131822203, 0x67b) are
     * distinct fields four values apart. They differ first at 'n' versus 'r', which places this
     * one earlier.
     */
    public static final int hnid_honor_brand_name = 2131822199;
    public static final int hnid_honor_copyright = 2131822200;
    public static final int hnid_honor_copyright1 = 2131822201;
    public static final int hnid_honor_id_name = 2131822202;
    public static final int hnid_hornor_brand_name = 2131822203;
    public static final int hnid_how_to_do = 2131822204;
    public static final int hnid_how_to_get_auth_code = 2131822205;
    public static final int hnid_id_activity_logout_broad_permission = 2131822206;
    public static final int hnid_id_backup_read_provider_permission = 2131822207;
    public static final int hnid_id_backup_write_provider_permission = 2131822208;
    public static final int hnid_id_bind_kit_assistant_service_permission = 2131822209;
    public static final int hnid_id_camera_tips = 2131822210;
    public static final int hnid_id_check_env_service_permission = 2131822211;
    public static final int hnid_id_china_site_not_support_register_by_email = 2131822212;
    public static final int hnid_id_cn_register_account_to_oversea_tip = 2131822213;
    public static final int hnid_id_cn_register_account_to_oversea_tip_new = 2131822214;
    public static final int hnid_id_data_sync_notify_broad_permission = 2131822215;
    public static final int hnid_id_delete_device_permission = 2131822216;
    public static final int hnid_id_deleted = 2131822217;
    /**
     * 2131822218 is base + 1674, which is 0x7f11068a.
     */
    public static final int hnid_id_digital_avatar = 2131822218;
    public static final int hnid_id_display_image_as_background = 2131822219;
    public static final int hnid_id_edit_image = 2131822220;
    public static final int hnid_id_failed_upload_magic_avatar = 2131822221;
    public static final int hnid_id_global_tour = 2131822222;
    public static final int hnid_id_global_tour_tips_btn_open = 2131822223;
    public static final int hnid_id_global_tour_tips_btn_recover = 2131822224;
    public static final int hnid_id_global_tour_tips_btn_recovering = 2131822225;
    public static final int hnid_id_global_tour_tips_msg = 2131822226;
    public static final int hnid_id_global_tour_tips_title = 2131822227;
    public static final int hnid_id_go_try_it = 2131822228;
    public static final int hnid_id_guide_dialog_btn_continue_to_use = 2131822229;
    public static final int hnid_id_honor_wallet = 2131822230;
    public static final int hnid_id_honor_wallet_tips_msg = 2131822231;
    public static final int hnid_id_honor_wallet_tips_title = 2131822232;
    public static final int hnid_id_inner_broad_permission = 2131822233;
    public static final int hnid_id_loading_registering = 2131822234;
    public static final int hnid_id_login_broad_permission_des = 2131822235;
    public static final int hnid_id_magic_avatar = 2131822236;
    public static final int hnid_id_no_bind_overseas_accounts = 2131822237;
    public static final int hnid_id_not_support_finger_auth = 2131822238;
    public static final int hnid_id_one_key_login_not_supported_tip = 2131822239;
    public static final int hnid_id_one_key_login_sim_not_supported_tip = 2131822240;
    public static final int hnid_id_one_key_login_tip = 2131822241;
    /**
     * Uppercase I (0x49) is below lowercase p (0x70), so the oobe_Introduction names come before
     * the oobe_pre names; the one_key names come earlier still because 'n' is below 'o'. This
     * field is 2131822242, which is 0x6a2.
     */
    public static final int hnid_id_oobe_Introduction_honor_health = 2131822242;
    public static final int hnid_id_oobe_Introduction_honor_health_tip = 2131822243;
    public static final int hnid_id_oobe_Introduction_magichome = 2131822244;
    public static final int hnid_id_oobe_Introduction_magichome_description = 2131822245;
    public static final int hnid_id_oobe_Introduction_theme = 2131822246;
    public static final int hnid_id_oobe_Introduction_theme_description = 2131822247;
    public static final int hnid_id_oobe_pre_exclusive_coupons = 2131822248;
    public static final int hnid_id_oobe_pre_register_raffle = 2131822249;
    public static final int hnid_id_oobe_pre_send_points = 2131822250;
    public static final int hnid_id_oobe_pre_voucher = 2131822251;
    public static final int hnid_id_real_name_change_broad_permission = 2131822252;
    public static final int hnid_id_registration_location_not_change = 2131822253;
    public static final int hnid_id_user_info_change_broad_permission = 2131822254;
    /**
     * The hnid_idcard names follow every hnid_id_ name because 'c' (0x63) is above '_' (0x5f), and
     * they come before hnid_identity because 'c' is below 'e'. This field is 2131822255, which is
     * 0x6af.
     */
    public static final int hnid_idcard_photo_copy = 2131822255;
    public static final int hnid_idcard_photo_handle = 2131822256;
    public static final int hnid_idcard_photo_reversed = 2131822257;
    public static final int hnid_identity_account_appeal = 2131822258;
    public static final int hnid_identity_appeal_msg = 2131822259;
    public static final int hnid_identity_choose_msg = 2131822260;
    public static final int hnid_identity_choose_others = 2131822261;
    public static final int hnid_identity_dialog_msg = 2131822262;
    public static final int hnid_identity_dialog_title = 2131822263;
    public static final int hnid_identity_email_unavailable_link = 2131822264;
    public static final int hnid_identity_phone_number_unavailable = 2131822265;
    public static final int hnid_identity_phone_unavailable_link = 2131822266;
    public static final int hnid_identity_verification_failed = 2131822267;
    public static final int hnid_immediate_improvement = 2131822268;
    public static final int hnid_improve_real_name_infor = 2131822269;
    public static final int hnid_input_account_password = 2131822270;
    public static final int hnid_input_auth_on_account = 2131822271;
    public static final int hnid_input_auth_on_device_new = 2131822272;
    public static final int hnid_input_auth_on_email_or_phone = 2131822273;
    public static final int hnid_input_new_pwd_string = 2131822274;
    public static final int hnid_input_old_pwd_string = 2131822275;
    public static final int hnid_input_right_verifycode_error_dialog = 2131822276;
    public static final int hnid_inputerror_too_many_retrieve = 2131822277;
    /**
     * 2131822278 is base + 1734, which is 0x7f1106c6.
     */
    public static final int hnid_int_value = 2131822278;
    public static final int hnid_internet_access_permission = 2131822279;
    public static final int hnid_invite_describe = 2131822280;
    public static final int hnid_invite_familgrp = 2131822281;
    public static final int hnid_keep_photo_to_sd = 2131822282;
    public static final int hnid_keep_verify = 2131822283;
    /**
     * 2131822284 is base + 1740, which is 0x6cc; two steps remain before the last field.
     */
    public static final int hnid_language_bo_cn = 2131822284;
    public static final int hnid_language_en_us = 2131822285;
    /**
     * Last field. The decimal run holds 306 fields on consecutive values from 2131821981 to
     * 2131822286 (0x7f1106ce), and the class holds 658 constants in all.
     */
    public static final int hnid_language_ug_cn = 2131822286;
}
