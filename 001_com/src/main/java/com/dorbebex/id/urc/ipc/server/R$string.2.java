package com.dorbebex.id.urc.ipc.server;

/**
 * Holds the int ids of string resources, one constant per string name. Each field is a static
 * final int set to a literal, so it is a compile-time constant: the Java compiler copies the
 * number into every class that reads it rather than looking up this field at run time. If a value
 * here changes, every class that uses it must be recompiled as well, or it will keep the old
 * number and show the wrong text. The class is final, so it cannot be subclassed to add or shadow
 * ids.
 */
public final class R$string {
  /**
   * Each id follows the Android resource id layout 0xPPTTEEEE: package byte, type byte, then a
   * 16-bit entry index. For 0x7f1106c7 that is package 0x7f, type 0x11 and entry 0x06c7, which is
   * 1735. All ids in this class share the 0x7f11 prefix, so they all name entries of the same
   * resource type. The value only works if it matches the entry in the packaged resource table. A
   * number that has no entry in the table makes Resources.getString throw
   * Resources.NotFoundException. A number that points at another entry returns that entry's text
   * instead.
   */
  public static final int hnid_internet_access_permission = 0x7f1106c7;
  public static final int hnid_invite_describe = 0x7f1106c8;
  public static final int hnid_invite_familgrp = 0x7f1106c9;
  public static final int hnid_keep_photo_to_sd = 0x7f1106ca;
  public static final int hnid_keep_verify = 0x7f1106cb;
  /**
   * The language labels take consecutive entries 0x06cc to 0x06d1 because the names sort next to
   * each other. The ids come from where a name falls in sort order, not from what the string
   * means.
   */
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
   * Names are used exactly as written, including numeric and letter suffixes. The suffix is part
   * of the key, so this field and the unsuffixed one at the next entries are separate strings with
   * separate ids.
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
  /**
   * The entry index carries from 0x06ff (1791) on the line above to 0x0700 (1792) here. The 0x7f11
   * prefix does not change; only the 16-bit entry part counts up.
   */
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
  /**
   * This name is used exactly as written. Changing its spelling here without changing the matching
   * resource name would leave callers pointing at a field that no longer exists.
   */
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
   * This is the last constant in the list. From 0x7f1106c7 to 0x7f11080a there are 0x80a - 0x6c7 +
   * 1 = 2058 - 1735 + 1 = 324 ids, one per field, with no gaps and no repeats. Each number
   * therefore belongs to exactly one name. Adding or removing a name in the middle would shift the
   * number of every name that sorts after it. That is why code that keeps an id outside this
   * class, for example in saved state, should not assume the number stays the same when the set of
   * strings changes.
   */
  public static final int hnid_shipping_address_detail_overseas_firstname = 0x7f11080a;
}
