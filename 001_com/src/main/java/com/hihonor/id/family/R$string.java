package com.hihonor.id.family;

/**
 * Integer IDs of Android string resources, passed to calls such as Context.getString or
 * Resources.getString to get the localized text. Each field is a static final int set to a
 * constant, so javac copies the number into every class that reads it. A class compiled against
 * one value keeps that number even if this file changes, so this class and its readers must be
 * rebuilt together. The 323 values form one gap-free run, 2131822631 to 2131822953 (0x7F110827 to
 * 0x7F110969), and each number is used exactly once. Android packs a resource ID as package byte,
 * type byte, then a 16-bit entry. Every value here starts with 0x7F11, so all of them share one
 * package and one type and differ only in the entry. For example, 2131822731 is 0x7F11088B, which
 * is entry 0x088B. With 0x7F as the top byte, every value is a positive int below
 * Integer.MAX_VALUE, and none is 0.
 */
public final class R$string {
    /**
     * Fields are not declared in numeric order. Sorted by value, they follow the alphabetical
     * order of their names: "input_password_to_verify..." is 730, these two are 731 and 732, and
     * "login_and_bind..." is 733. Inserting or renaming a string can therefore move the number of
     * every later name. Code that stores an ID outside the running process cannot count on it
     * matching the same text after a rebuild.
     */
    public static final int hnid_string_input_verify_code = 2131822731;
    public static final int hnid_string_input_verifycode_to_login = 2131822732;
    /**
     * The numbering drops back here. This line and the next 67 run without gaps from 2131822633 to
     * 2131822700. Only the two authentication names, at 631 and 632, sit below them.
     */
    public static final int hnid_string_auto_read_verifycode = 2131822633;
    public static final int hnid_string_bind_account_msg_zj = 2131822634;
    public static final int hnid_string_bind_mobile_phone_number_des_new = 2131822635;
    public static final int hnid_string_bind_phone_notice_zj = 2131822636;
    public static final int hnid_string_bind_phone_number_new = 2131822637;
    public static final int hnid_string_bio_switch_des = 2131822638;
    public static final int hnid_string_birthday = 2131822639;
    public static final int hnid_string_camera_permission_use_scan_code = 2131822640;
    public static final int hnid_string_can_not_delete = 2131822641;
    public static final int hnid_string_can_not_delete_security_email = 2131822642;
    public static final int hnid_string_can_not_delete_security_phone = 2131822643;
    public static final int hnid_string_can_not_unbind = 2131822644;
    public static final int hnid_string_can_not_unbind_email = 2131822645;
    public static final int hnid_string_can_not_unbind_phone = 2131822646;
    public static final int hnid_string_cancel_bind = 2131822647;
    public static final int hnid_string_cancel_bind_content = 2131822648;
    public static final int hnid_string_cancel_bind_email_failed = 2131822649;
    public static final int hnid_string_cancel_bind_failed = 2131822650;
    public static final int hnid_string_cancel_bind_phone_failed = 2131822651;
    public static final int hnid_string_cancel_change = 2131822652;
    public static final int hnid_string_cancel_change_email_failed = 2131822653;
    public static final int hnid_string_cancel_change_failed = 2131822654;
    public static final int hnid_string_cancel_change_phone_failed = 2131822655;
    public static final int hnid_string_cancel_change_security_email_failed = 2131822656;
    public static final int hnid_string_cancel_change_security_phone_failed = 2131822657;
    public static final int hnid_string_cancel_changing_email = 2131822658;
    public static final int hnid_string_cancel_changing_email_failed = 2131822659;
    public static final int hnid_string_cancel_changing_phone = 2131822660;
    public static final int hnid_string_cancel_changing_phone_failed = 2131822661;
    public static final int hnid_string_cancel_changing_security_email = 2131822662;
    public static final int hnid_string_cancel_changing_security_phone = 2131822663;
    public static final int hnid_string_cancel_setting = 2131822664;
    public static final int hnid_string_cancel_setting_failed = 2131822665;
    public static final int hnid_string_cancel_setting_security_email = 2131822666;
    public static final int hnid_string_cancel_setting_security_phone = 2131822667;
    public static final int hnid_string_cannot_receive_email = 2131822668;
    public static final int hnid_string_cannot_receive_phone = 2131822669;
    public static final int hnid_string_cannot_receive_phone_email = 2131822670;
    public static final int hnid_string_change_phone = 2131822671;
    public static final int hnid_string_change_safe_phone = 2131822672;
    public static final int hnid_string_child_agreement_desc = 2131822673;
    public static final int hnid_string_child_create_desc = 2131822674;
    public static final int hnid_string_child_create_desc_honor = 2131822675;
    public static final int hnid_string_child_create_step1_desc = 2131822676;
    public static final int hnid_string_child_mode_input_password2_zj = 2131822677;
    public static final int hnid_string_child_mode_tips_agrs = 2131822678;
    public static final int hnid_string_child_mode_title = 2131822679;
    public static final int hnid_string_child_mode_title_des = 2131822680;
    public static final int hnid_string_child_password_tips = 2131822681;
    public static final int hnid_string_child_password_title = 2131822682;
    public static final int hnid_string_child_phone_number_tips = 2131822683;
    public static final int hnid_string_child_phone_number_title = 2131822684;
    public static final int hnid_string_choose_child_account_type_tips = 2131822685;
    public static final int hnid_string_choose_child_account_type_title = 2131822686;
    public static final int hnid_string_choose_from_gallery = 2131822687;
    public static final int hnid_string_choose_history_account_button = 2131822688;
    public static final int hnid_string_choose_verify_method = 2131822689;
    public static final int hnid_string_choose_verify_method_dialog_title = 2131822690;
    public static final int hnid_string_cloudsetting_nickname_child_notice_tip_520_zj = 2131822691;
    public static final int hnid_string_commonProblems = 2131822692;
    public static final int hnid_string_continue_child_create = 2131822693;
    public static final int hnid_string_current_account_stay_link_zj = 2131822694;
    public static final int hnid_string_customer_service = 2131822695;
    public static final int hnid_string_del_email_dialog_content = 2131822696;
    public static final int hnid_string_del_phone_dialog_content = 2131822697;
    public static final int hnid_string_delay_valdated_message_cancel_bind = 2131822698;
    public static final int hnid_string_delay_valdated_message_cancel_set = 2131822699;
    public static final int hnid_string_delay_valdated_message_days = 2131822700;
    /**
     * These five are the highest values in the class, 2131822949 to 2131822953. They belong at the
     * end of the name order because "verify_code_change" sorts after "verify_account_password"
     * (947) and "verify_cannot_offer_info" (948).
     */
    public static final int hnid_verify_code_change = 2131822949;
    public static final int hnid_verify_face = 2131822950;
    public static final int hnid_verify_myaccount = 2131822951;
    public static final int hnid_verify_not_myaccount = 2131822952;
    public static final int hnid_verify_one_option = 2131822953;
    /**
     * This name and the two value_size lines further down are 944, 945 and 946. The two
     * authentication lines in between are the lowest values in the class and do not belong to this
     * run.
     */
    public static final int hnid_value_size_b = 2131822944;
    /**
     * 2131822631 and 2131822632 are the lowest values in the class, because "authentication" sorts
     * before every other name in the "hnid_string_" group.
     */
    public static final int hnid_string_authentication_id_card_number = 2131822631;
    public static final int hnid_string_authentication_real_name = 2131822632;
    public static final int hnid_value_size_k = 2131822945;
    public static final int hnid_value_size_m = 2131822946;
    public static final int hnid_verify_account_password = 2131822947;
    public static final int hnid_verify_cannot_offer_info = 2131822948;
    /**
     * Names outside the "hnid_string_" group sort after it. "string_your_safe_phone" is 895 and
     * "subscription_information" is 896, because "str" comes before "sub". This group runs from
     * 899 to 901.
     */
    public static final int hnid_system_error = 2131822899;
    public static final int hnid_system_verify_account_zj = 2131822900;
    public static final int hnid_take_picture_permission = 2131822901;
    /**
     * This block runs without gaps from 2131822910 ("token_invalid") to 2131822943 ("user_exist").
     * Names starting with "third", "tips" and "title" take 902 to 909 and are declared below it.
     */
    public static final int hnid_token_invalid_content_zj = 2131822910;
    public static final int hnid_turn_on_now = 2131822911;
    public static final int hnid_turning_on = 2131822912;
    public static final int hnid_twitter = 2131822913;
    public static final int hnid_uid_infor_device = 2131822914;
    public static final int hnid_unable_bind_security_email_same_as_account = 2131822915;
    public static final int hnid_unable_bind_security_phone_same_as_account = 2131822916;
    public static final int hnid_unable_cancel_link_account = 2131822917;
    public static final int hnid_unable_to_modify_email_message = 2131822918;
    public static final int hnid_unable_to_modify_phone_message = 2131822919;
    public static final int hnid_unable_to_modify_sec_email_message = 2131822920;
    public static final int hnid_unable_to_modify_sec_phone_message = 2131822921;
    public static final int hnid_unclear_realname = 2131822922;
    public static final int hnid_unknown_parameter_error = 2131822923;
    public static final int hnid_update_login_id_message1 = 2131822924;
    public static final int hnid_update_name_and_loginid_tips2_zj = 2131822925;
    public static final int hnid_update_nickname_and_loginid_tips2_zj = 2131822926;
    public static final int hnid_update_nickname_and_loginid_tips3_508_zj = 2131822927;
    public static final int hnid_upload_head_picture_checking = 2131822928;
    public static final int hnid_upload_msg = 2131822929;
    public static final int hnid_url_forgot_pwd_emergency_faq = 2131822930;
    public static final int hnid_url_real_name_verify_faq = 2131822931;
    public static final int hnid_url_xml_pull_org_features = 2131822932;
    public static final int hnid_use_cur_hw_account_zj = 2131822933;
    public static final int hnid_use_new_emailaddress = 2131822934;
    public static final int hnid_use_other_hw_account_title_zj = 2131822935;
    public static final int hnid_use_other_hw_account_zj = 2131822936;
    public static final int hnid_use_pwd_login = 2131822937;
    public static final int hnid_user_agreement_change_description = 2131822938;
    public static final int hnid_user_agreement_change_notice = 2131822939;
    public static final int hnid_user_agreement_change_remarks = 2131822940;
    public static final int hnid_user_agreement_change_remarks2 = 2131822941;
    public static final int hnid_user_agreement_zj = 2131822942;
    public static final int hnid_user_exist = 2131822943;
    /**
     * These eight, 2131822902 to 2131822909, fill the gap between "take_picture_permission" (901)
     * and "token_invalid" (910).
     */
    public static final int hnid_third_agree_and_next = 2131822902;
    public static final int hnid_this_phone_not_support_register_zj = 2131822903;
    public static final int hnid_tips_fingerprint_changed = 2131822904;
    public static final int hnid_tips_no_fingerprint = 2131822905;
    public static final int hnid_title_notice_update2_zj = 2131822906;
    public static final int hnid_title_notice_zj = 2131822907;
    public static final int hnid_title_side_fingerprint_auth = 2131822908;
    public static final int hnid_title_side_fingerprint_login = 2131822909;
    /**
     * The "hnid_string_" names from "third_bind" to "your_safe_phone" take 2131822869 to
     * 2131822895. The two "switch_to_open..." lines that close this block (897, 898) already sort
     * outside that group.
     */
    public static final int hnid_string_third_bind_hnid_account_msg_zj = 2131822869;
    public static final int hnid_string_third_bind_hnid_account_ok_zj = 2131822870;
    public static final int hnid_string_to_be_validated = 2131822871;
    public static final int hnid_string_uncomplete = 2131822872;
    public static final int hnid_string_update_apk_install_tip_520_zj = 2131822873;
    public static final int hnid_string_update_if_replacement_is_available = 2131822874;
    public static final int hnid_string_upgrade_account_protect = 2131822875;
    public static final int hnid_string_upgrade_accountprotect_btn = 2131822876;
    public static final int hnid_string_upgrade_accountprotect_tip = 2131822877;
    public static final int hnid_string_upgrade_protect_title = 2131822878;
    public static final int hnid_string_verify_account_title_zj = 2131822879;
    public static final int hnid_string_verify_code = 2131822880;
    public static final int hnid_string_verify_parent_password_msg = 2131822881;
    public static final int hnid_string_verify_parent_password_title = 2131822882;
    public static final int hnid_string_verifycode_error_too_much = 2131822883;
    public static final int hnid_string_verifycode_error_too_much_title = 2131822884;
    public static final int hnid_string_warm_notice = 2131822885;
    public static final int hnid_string_your_child_email_address_tips = 2131822886;
    public static final int hnid_string_your_child_email_address_title = 2131822887;
    public static final int hnid_string_your_child_nickname_title = 2131822888;
    public static final int hnid_string_your_child_safe_phone_choose = 2131822889;
    public static final int hnid_string_your_child_safe_phone_choose_titletips = 2131822890;
    public static final int hnid_string_your_child_safe_phone_input_titletips = 2131822891;
    public static final int hnid_string_your_child_safe_phone_title = 2131822892;
    public static final int hnid_string_your_phone = 2131822893;
    public static final int hnid_string_your_phone_input = 2131822894;
    public static final int hnid_string_your_safe_phone = 2131822895;
    public static final int hnid_subscription_information = 2131822896;
    public static final int hnid_switch_to_open_child_mode_succ_desc1 = 2131822897;
    public static final int hnid_switch_to_open_child_mode_succ_desc2 = 2131822898;
    /**
     * This block runs without gaps from 2131822837 to 2131822868, from "realname_clean_select" to
     * "system_upgrade_tips". It picks up right after "pwd_weak_tip" (836), the last line of the
     * class.
     */
    public static final int hnid_string_realname_clean_select = 2131822837;
    public static final int hnid_string_realname_input_commit = 2131822838;
    public static final int hnid_string_realname_input_committing = 2131822839;
    public static final int hnid_string_realname_input_success = 2131822840;
    public static final int hnid_string_realname_manual_reviewing = 2131822841;
    public static final int hnid_string_realname_unbind_select = 2131822842;
    public static final int hnid_string_register_add_safephone = 2131822843;
    public static final int hnid_string_register_add_safephone_optional = 2131822844;
    public static final int hnid_string_register_add_safephone_tip = 2131822845;
    public static final int hnid_string_register_bind_account_msg_zj = 2131822846;
    public static final int hnid_string_register_birthday = 2131822847;
    public static final int hnid_string_register_email_not_verified_msg = 2131822848;
    public static final int hnid_string_register_email_tips_260 = 2131822849;
    public static final int hnid_string_register_email_verified_before_login_zj = 2131822850;
    public static final int hnid_string_register_use_phone_new = 2131822851;
    public static final int hnid_string_reset_vertify = 2131822852;
    public static final int hnid_string_revokeauth_list_loaderror = 2131822853;
    public static final int hnid_string_revokeauth_list_loadretry = 2131822854;
    public static final int hnid_string_safe_account_des = 2131822855;
    public static final int hnid_string_safe_account_sub_1st = 2131822856;
    public static final int hnid_string_safe_account_sub_2nd = 2131822857;
    public static final int hnid_string_safe_center = 2131822858;
    public static final int hnid_string_security_center_summary_520_zj1 = 2131822859;
    public static final int hnid_string_security_detecting = 2131822860;
    public static final int hnid_string_service_line_520_zj = 2131822861;
    public static final int hnid_string_set_longterm = 2131822862;
    public static final int hnid_string_set_screen_pwd_title = 2131822863;
    public static final int hnid_string_srvcountry_auth_new_msg = 2131822864;
    public static final int hnid_string_srvcountry_button_continue = 2131822865;
    public static final int hnid_string_srvcountry_t2_notice_2nd = 2131822866;
    public static final int hnid_string_storage_permission_use_scan_code = 2131822867;
    public static final int hnid_string_system_upgrade_tips = 2131822868;
    /**
     * This block, 2131822701 to 2131822730, continues the numbering where
     * "delay_valdated_message_days" (700) stopped. The two "input_verify..." names (731, 732) are
     * declared at the top of the class rather than here.
     */
    public static final int hnid_string_device_already_delete = 2131822701;
    public static final int hnid_string_device_list_load_fail = 2131822702;
    public static final int hnid_string_device_manager_title_new = 2131822703;
    public static final int hnid_string_email_used = 2131822704;
    public static final int hnid_string_findphone_name_new = 2131822705;
    public static final int hnid_string_fingerprint_tip = 2131822706;
    public static final int hnid_string_following_countries_regions_services_available = 2131822707;
    public static final int hnid_string_fully_trusted_device_description = 2131822708;
    public static final int hnid_string_get_security_code = 2131822709;
    public static final int hnid_string_has_open_accountprotect = 2131822710;
    public static final int hnid_string_hava_set = 2131822711;
    public static final int hnid_string_home_country_change_allowed_msg = 2131822712;
    public static final int hnid_string_home_country_change_fail_dialog_head = 2131822713;
    public static final int hnid_string_home_country_change_fail_msg = 2131822714;
    public static final int hnid_string_home_country_fail_pic_des = 2131822715;
    public static final int hnid_string_home_country_guide_msg = 2131822716;
    public static final int hnid_string_home_country_title = 2131822717;
    public static final int hnid_string_identifying_ways = 2131822718;
    public static final int hnid_string_identity_information_error = 2131822719;
    public static final int hnid_string_iknow = 2131822720;
    public static final int hnid_string_input_child_nickname = 2131822721;
    public static final int hnid_string_input_email_verify_code = 2131822722;
    public static final int hnid_string_input_parent_password_join_family_zj = 2131822723;
    public static final int hnid_string_input_parent_password_zj = 2131822724;
    public static final int hnid_string_input_password = 2131822725;
    public static final int hnid_string_input_password_for_change_lockscreen_check_identity = 2131822726;
    public static final int hnid_string_input_password_for_change_lockscreen_zj = 2131822727;
    public static final int hnid_string_input_password_for_close_lockscreen = 2131822728;
    public static final int hnid_string_input_password_to_logout = 2131822729;
    public static final int hnid_string_input_password_to_verify_parent_indentity_zj = 2131822730;
    /**
     * From here to the end of the class the values rise by exactly one per line, from 2131822733
     * to 2131822836. That gives 104 entries with no gaps or repeats.
     */
    public static final int hnid_string_login_and_bind_account_msg_zj = 2131822733;
    public static final int hnid_string_login_or_register_and_bind_msg_zj = 2131822734;
    public static final int hnid_string_name_authen_face_name_info_unmatch_new = 2131822735;
    public static final int hnid_string_name_authen_failed_tips = 2131822736;
    public static final int hnid_string_name_authen_idcardno_name_unmatch = 2131822737;
    public static final int hnid_string_name_authen_passed = 2131822738;
    public static final int hnid_string_name_check_fail_reason_title = 2131822739;
    public static final int hnid_string_name_check_fail_tips = 2131822740;
    public static final int hnid_string_new_child_desc_1 = 2131822741;
    public static final int hnid_string_new_child_title = 2131822742;
    public static final int hnid_string_not_allowed_country = 2131822743;
    public static final int hnid_string_not_same_last = 2131822744;
    public static final int hnid_string_not_support_split = 2131822745;
    public static final int hnid_string_not_upgrade_accountprotect_btn = 2131822746;
    public static final int hnid_string_number_content = 2131822747;
    public static final int hnid_string_ok = 2131822748;
    public static final int hnid_string_old_pwd = 2131822749;
    public static final int hnid_string_online_login_use_service = 2131822750;
    public static final int hnid_string_oobe_create_honor_id = 2131822751;
    public static final int hnid_string_oobe_explain_honor_id = 2131822752;
    public static final int hnid_string_oobe_get_phone_number = 2131822753;
    public static final int hnid_string_oobe_honor_id_ability = 2131822754;
    public static final int hnid_string_oobe_honor_id_bind_mall_device = 2131822755;
    public static final int hnid_string_oobe_later_set_account = 2131822756;
    public static final int hnid_string_oobe_mall_provide_products = 2131822757;
    public static final int hnid_string_oobe_member_center = 2131822758;
    public static final int hnid_string_oobe_my_honor_512 = 2131822759;
    public static final int hnid_string_oobe_no_use_honor_id = 2131822760;
    public static final int hnid_string_oobe_protect_device = 2131822761;
    public static final int hnid_string_oobe_select_phone_number_dialog_title = 2131822762;
    public static final int hnid_string_oobe_what_is_honor_id = 2131822763;
    public static final int hnid_string_open_accountprotect_btn = 2131822764;
    public static final int hnid_string_open_accountprotect_content_authcode = 2131822765;
    public static final int hnid_string_open_accountprotect_content_tip_five = 2131822766;
    public static final int hnid_string_open_accountprotect_content_tip_four = 2131822767;
    public static final int hnid_string_open_accountprotect_content_tip_one = 2131822768;
    public static final int hnid_string_open_accountprotect_content_tip_three = 2131822769;
    public static final int hnid_string_open_accountprotect_content_tip_two = 2131822770;
    public static final int hnid_string_open_accountprotect_tip = 2131822771;
    public static final int hnid_string_oversea_oobe_honor_id_bind_mall_device = 2131822772;
    public static final int hnid_string_parent_account_has_frozen = 2131822773;
    public static final int hnid_string_parent_account_has_risk = 2131822774;
    public static final int hnid_string_parent_account_is_old = 2131822775;
    public static final int hnid_string_parent_account_no_birthday = 2131822776;
    public static final int hnid_string_parent_account_not_active = 2131822777;
    public static final int hnid_string_parent_account_not_adult = 2131822778;
    public static final int hnid_string_parent_account_title = 2131822779;
    public static final int hnid_string_parent_agree_zj = 2131822780;
    public static final int hnid_string_parent_verify_desc = 2131822781;
    public static final int hnid_string_parent_verify_dialog_title = 2131822782;
    public static final int hnid_string_password_error_toomany = 2131822783;
    public static final int hnid_string_permission_and = 2131822784;
    public static final int hnid_string_permission_and_520_zj = 2131822785;
    public static final int hnid_string_permission_and_520_zj1 = 2131822786;
    public static final int hnid_string_permission_area = 2131822787;
    public static final int hnid_string_permission_camera = 2131822788;
    public static final int hnid_string_permission_show_520_zj = 2131822789;
    public static final int hnid_string_permission_show_520_zj1 = 2131822790;
    public static final int hnid_string_permission_storage = 2131822791;
    public static final int hnid_string_permission_use_appeal = 2131822792;
    public static final int hnid_string_permission_use_area = 2131822793;
    public static final int hnid_string_permission_use_face_verify = 2131822794;
    public static final int hnid_string_permission_use_feedback = 2131822795;
    public static final int hnid_string_permission_use_photo = 2131822796;
    public static final int hnid_string_permission_use_scan_code = 2131822797;
    /**
     * "phone_number_used" (798) comes right after "permission_use_scan_code" (797). A separate
     * name, "camera_permission_use_scan_code", is at 640, and "storage_permission_use_scan_code"
     * is at 867. These three IDs are distinct, so passing one in place of another shows a
     * different string.
     */
    public static final int hnid_string_phone_number_used = 2131822798;
    public static final int hnid_string_privacy_center = 2131822799;
    public static final int hnid_string_protect_account_pwd = 2131822800;
    public static final int hnid_string_protect_add_phone = 2131822801;
    public static final int hnid_string_protect_add_phone_des = 2131822802;
    public static final int hnid_string_protect_level = 2131822803;
    public static final int hnid_string_protect_level_high = 2131822804;
    public static final int hnid_string_protect_level_low = 2131822805;
    public static final int hnid_string_protect_level_midium = 2131822806;
    public static final int hnid_string_protect_screen_lock_pwd = 2131822807;
    public static final int hnid_string_protect_summary = 2131822808;
    public static final int hnid_string_push_child_deregister_content = 2131822809;
    public static final int hnid_string_push_child_deregister_reject_content = 2131822810;
    public static final int hnid_string_push_child_deregister_reject_title = 2131822811;
    public static final int hnid_string_push_child_deregister_title = 2131822812;
    public static final int hnid_string_push_login_change_pwd_btn = 2131822813;
    public static final int hnid_string_push_login_change_pwd_content = 2131822814;
    public static final int hnid_string_push_login_change_pwd_title = 2131822815;
    public static final int hnid_string_push_login_change_pwd_title_zj = 2131822816;
    public static final int hnid_string_push_login_content = 2131822817;
    public static final int hnid_string_push_login_content_no_devicename = 2131822818;
    public static final int hnid_string_push_login_content_no_devicename_zj = 2131822819;
    public static final int hnid_string_push_login_content_zj = 2131822820;
    public static final int hnid_string_push_login_dialog_content_no_devicename_zj = 2131822821;
    public static final int hnid_string_push_login_dialog_content_sub = 2131822822;
    public static final int hnid_string_push_login_dialog_content_zj = 2131822823;
    public static final int hnid_string_push_login_not_change_pwd_btn = 2131822824;
    public static final int hnid_string_push_login_title = 2131822825;
    public static final int hnid_string_push_login_verify_content_my_device = 2131822826;
    public static final int hnid_string_push_login_verify_title = 2131822827;
    public static final int hnid_string_push_login_verify_title_zj = 2131822828;
    public static final int hnid_string_push_restpwd_content_zj = 2131822829;
    public static final int hnid_string_push_restpwd_dialog_content_zj = 2131822830;
    public static final int hnid_string_push_restpwd_title_zj = 2131822831;
    public static final int hnid_string_pwd_complex_rule_1 = 2131822832;
    public static final int hnid_string_pwd_complex_rule_2 = 2131822833;
    public static final int hnid_string_pwd_need_contain = 2131822834;
    public static final int hnid_string_pwd_rule_modify = 2131822835;
    public static final int hnid_string_pwd_weak_tip = 2131822836;
}
