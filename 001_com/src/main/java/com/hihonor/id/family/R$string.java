/*
 * Maps each named string entry to a fixed int ID so other code can refer to the entry by number.
 * No field depends on another and nothing is computed. Most fields get a literal initializer,
 * which makes them compile-time constants whose values are built into any class that reads them.
 * The remaining 54 fields are declared blank and get their values in the static initializer when
 * the class is first initialized. The class is final with a private constructor, so callers only
 * read its static fields.
 */
package com.hihonor.id.family;

/**
 * Every field is public static final int. The fields from hnid_string_input_verify_code down to
 * hnid_string_pwd_weak_tip hold each value from 2131822631 to 2131822953 exactly once: 323 fields
 * for 323 numbers. They are declared in runs placed out of numeric order, so the first field holds
 * 2131822731 while the third holds 2131822633. Code must not assume that declaration order matches
 * value order in that part.
 */
public final class R$string {
    /**
     * These two, 2131822731 and 2131822732, fall numerically between
     * hnid_string_input_password_to_verify_parent_indentity_zj (2131822730) and
     * hnid_string_login_and_bind_account_msg_zj (2131822733), both declared much further down.
     * Their place in the source has no effect on their values, because each field carries its own
     * literal.
     */
    public static final int hnid_string_input_verify_code = 2131822731;
    public static final int hnid_string_input_verifycode_to_login = 2131822732;
    /**
     * Starts a run in which each field is one more than the last, from 2131822633 here up to
     * 2131822700 at hnid_string_delay_valdated_message_days, 68 fields in all. Inserting a name
     * inside a run does not renumber the fields after it, because every literal is fixed. These
     * are compile-time constants, so classes compiled against an old number keep that number until
     * they are recompiled.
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
     * Values jump here from 2131822700 to 2131822949. These five count up to 2131822953 at
     * hnid_verify_one_option, the highest value among the hnid fields with literal initializers.
     * The fields just below step back down to 2131822944, so neighbouring declarations are not
     * neighbouring numbers.
     */
    public static final int hnid_verify_code_change = 2131822949;
    public static final int hnid_verify_face = 2131822950;
    public static final int hnid_verify_myaccount = 2131822951;
    public static final int hnid_verify_not_myaccount = 2131822952;
    public static final int hnid_verify_one_option = 2131822953;
    /**
     * hnid_value_size_b holds 2131822944. After two unrelated fields, hnid_value_size_k and
     * hnid_value_size_m hold 2131822945 and 2131822946, so the b, k and m entries are consecutive
     * in value though split in the source. The two fields after them, 2131822947 and 2131822948,
     * close the gap up to hnid_verify_code_change at 2131822949.
     */
    public static final int hnid_value_size_b = 2131822944;
    /**
     * 2131822631 and 2131822632 are the lowest values of any hnid_string field here, one and two
     * below hnid_string_auto_read_verifycode's 2131822633. They open the contiguous range even
     * though they are declared after its first run.
     */
    public static final int hnid_string_authentication_id_card_number = 2131822631;
    public static final int hnid_string_authentication_real_name = 2131822632;
    public static final int hnid_value_size_k = 2131822945;
    public static final int hnid_value_size_m = 2131822946;
    public static final int hnid_verify_account_password = 2131822947;
    public static final int hnid_verify_cannot_offer_info = 2131822948;
    /**
     * Three values, 2131822899 to 2131822901, after which the next field jumps to 2131822910. The
     * eight numbers in between, 2131822902 to 2131822909, go to hnid_third_agree_and_next through
     * hnid_title_side_fingerprint_login, declared a little further down.
     */
    public static final int hnid_system_error = 2131822899;
    public static final int hnid_system_verify_account_zj = 2131822900;
    public static final int hnid_take_picture_permission = 2131822901;
    /**
     * A run of 34 consecutive values from 2131822910 to 2131822943, ending at hnid_user_exist. The
     * next value up, 2131822944, belongs to hnid_value_size_b, declared earlier in the class.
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
     * These eight values, 2131822902 through 2131822909, exactly fill the space between
     * hnid_take_picture_permission (2131822901) and hnid_token_invalid_content_zj (2131822910),
     * both declared above.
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
     * A run of 30 fields from 2131822869 to 2131822898. It ends one below hnid_system_error's
     * 2131822899, so it joins the block declared earlier end to end, even though it comes after it
     * in the source.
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
     * A run of 32 fields from 2131822837 to 2131822868. It ends one below
     * hnid_string_third_bind_hnid_account_msg_zj (2131822869), where the previous run starts.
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
     * A run of 30 fields from 2131822701 to 2131822730. It continues directly from
     * hnid_string_delay_valdated_message_days (2131822700) near the top. It stops just before the
     * two input-verify-code entries, which hold 2131822731 and 2131822732 and are declared first
     * in the class.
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
     * The longest run in the class: 104 fields from 2131822733 to 2131822836, each one above the
     * last. Its end meets hnid_string_realname_clean_select at 2131822837, declared before it,
     * which completes the chain covering 2131822631 to 2131822953.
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
    /**
     * Last field of the contiguous hnid block; its value, 2131822836, also ends the 104-field run.
     * The blank lines between the fields that follow have no effect on meaning.
     */
    public static final int hnid_string_pwd_weak_tip = 2131822836;

    /**
     * String resource ID constants; part of them are assigned in the static block.
     */
    public static final int mtrl_picker_range_header_title = 2131823801;

    /**
     * The picker fields hold 13 consecutive values, from 2131823801 for
     * mtrl_picker_range_header_title above to 2131823813 at mtrl_picker_toggle_to_year_selection.
     * From this group down to zhi_zi, values rise strictly in declaration order to 2131824780.
     * That holds once the two blank fields in between are counted at their static-initializer
     * values.
     */
    public static final int mtrl_picker_range_header_unselected = 2131823802;

    public static final int mtrl_picker_save = 2131823803;

    public static final int mtrl_picker_text_input_date_hint = 2131823804;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131823805;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131823806;

    public static final int mtrl_picker_text_input_day_abbr = 2131823807;

    public static final int mtrl_picker_text_input_month_abbr = 2131823808;

    public static final int mtrl_picker_text_input_year_abbr = 2131823809;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131823810;

    public static final int mtrl_picker_toggle_to_day_selection = 2131823811;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131823812;

    public static final int mtrl_picker_toggle_to_year_selection = 2131823813;

    /**
     * After the picker group the values stop being consecutive: 2131823813 is followed by
     * 2131823817 here and 2131823827 next. In this part an ID cannot be worked out as a
     * neighbour's value plus one; each has to be read from its own field.
     */
    public static final int nativefps_description = 2131823817;

    public static final int networkkit_dnkeeper_domain = 2131823827;

    public static final int networkkit_httpdns_domain = 2131823828;

    /**
     * The number words follow their place in the listing, not the numbers they name. nine is
     * 2131823830 while one is 2131823863, seven 2131824362, six 2131824366, ten 2131824534, three
     * 2131824558, two 2131824651 and zero 2131824767. Getting the ID for a digit therefore needs a
     * per-digit mapping to these fields; adding the digit to a base ID would land on unrelated
     * entries.
     */
    public static final int nine = 2131823830;

    public static final int no_account_login = 2131823831;

    public static final int no_available_network = 2131823832;

    public static final int no_data = 2131823833;

    public static final int no_net_connect = 2131823834;

    /**
     * not_set jumps to 2131823854 from no_net_connect's 2131823834, and notifyMsg and notifyTitle
     * follow at 2131823857 and 2131823858. Gaps like these are normal in this part and carry no
     * meaning of their own here.
     */
    public static final int not_set = 2131823854;

    public static final int notifyMsg = 2131823857;

    public static final int notifyTitle = 2131823858;

    public static final int offline_auth_msg = 2131823859;

    public static final int offline_auth_trans_msg = 2131823860;

    public static final int one = 2131823863;

    public static final int online = 2131823865;

    public static final int only_once_bind_then_login_by = 2131823866;

    public static final int oobe_hihonor_content = 2131823867;

    public static final int oobe_hihonor_link = 2131823868;

    public static final int oobe_hihonor_title = 2131823869;

    public static final int oobe_honor_account_membership = 2131823870;

    public static final int oobe_honor_enjoy_service = 2131823871;

    public static final int oobe_login_or_register_by_online = 2131823872;

    public static final int other_ways_to_sign_in_hint = 2131823900;

    /**
     * package_name holds only the int ID 2131823901, not the text it refers to; this class stores
     * no text for any entry. The same applies to the domain, URL, app ID and key entries further
     * down.
     */
    public static final int package_name = 2131823901;

    public static final int part_code = 2131823910;

    public static final int part_code_key = 2131823911;

    public static final int part_code_key_sec = 2131823912;

    public static final int part_code_sec = 2131823913;

    public static final int password_reminder_for_existing_users = 2131823937;

    public static final int password_toggle_content_description = 2131823938;

    public static final int path_password_eye = 2131823939;

    public static final int path_password_eye_mask_strike_through = 2131823940;

    public static final int path_password_eye_mask_visible = 2131823941;

    public static final int path_password_strike_through = 2131823942;

    public static final int personal_signature_not_be_non = 2131823999;

    public static final int personal_signature_not_be_null = 2131824000;

    public static final int pf_tips_start_not_now = 2131824002;

    /**
     * pig, rabbit, sheep, snake and tiger hold 2131824004, 2131824284, 2131824363, 2131824370 and
     * 2131824559. Each is surrounded by unrelated fields, so they form no numeric block, and none
     * of them can be reached from another by a fixed offset.
     */
    public static final int pig = 2131824004;

    public static final int please_open_mobile_data = 2131824007;

    public static final int position_pref = 2131824018;

    public static final int position_suff = 2131824019;

    /**
     * The step from position_suff (2131824019) to praguard_part_sec (2131824240) is the widest gap
     * in this ascending part, 221. It does not break the rising order the rest of the fields keep.
     */
    public static final int praguard_part_sec = 2131824240;

    public static final int preference_copied = 2131824241;

    public static final int purchase_sharing_administrator_can_not_perform = 2131824254;

    public static final int ql_btn_ok = 2131824255;

    public static final int ql_policy_loading = 2131824256;

    public static final int quick_game_packge_name = 2131824277;

    public static final int rabbit = 2131824284;

    public static final int read_download_source = 2131824287;

    /**
     * Twelve consecutive values, from 2131824288 at recall_app_cancel_btn to 2131824299 at
     * recall_app_title1_icon, one per field in declaration order.
     */
    public static final int recall_app_cancel_btn = 2131824288;

    public static final int recall_app_dialog_source = 2131824289;

    public static final int recall_app_dialog_source_card_open = 2131824290;

    public static final int recall_app_dialog_source_icon = 2131824291;

    public static final int recall_app_dialog_source_icon_open = 2131824292;

    public static final int recall_app_error = 2131824293;

    public static final int recall_app_open_btn = 2131824294;

    public static final int recall_app_recover_btn = 2131824295;

    public static final int recall_app_recover_open_btn = 2131824296;

    public static final int recall_app_success = 2131824297;

    public static final int recall_app_title1 = 2131824298;

    public static final int recall_app_title1_icon = 2131824299;

    public static final int register_birthday_description = 2131824308;

    /**
     * run, run1, run_yue and run_yue1 hold the four consecutive values 2131824318 to 2131824321.
     */
    public static final int run = 2131824318;

    public static final int run1 = 2131824319;

    public static final int run_yue = 2131824320;

    public static final int run_yue1 = 2131824321;

    public static final int search_menu_title = 2131824328;

    public static final int search_packge_name = 2131824329;

    public static final int secure_hint = 2131824331;

    public static final int select_user_title = 2131824342;

    public static final int server_exception = 2131824345;

    public static final int setting = 2131824359;

    public static final int setting_network = 2131824361;

    public static final int seven = 2131824362;

    public static final int sheep = 2131824363;

    public static final int six = 2131824366;

    public static final int smart_space_oversea_package_name = 2131824367;

    public static final int smart_space_package_name = 2131824368;

    public static final int snake = 2131824370;

    /**
     * spec_ip_0 to spec_ip_2 hold 2131824371, 2131824372 and 2131824373, so within this trio
     * spec_ip_n equals spec_ip_0 plus n. The pattern stops at spec_ip_2, because startbtn follows
     * at 2131824375.
     */
    public static final int spec_ip_0 = 2131824371;

    public static final int spec_ip_1 = 2131824372;

    public static final int spec_ip_2 = 2131824373;

    public static final int startbtn = 2131824375;

    public static final int statement_content = 2131824377;

    public static final int statement_title = 2131824378;

    public static final int status_bar_notification_info_overflow = 2131824383;

    public static final int stopbtn = 2131824385;

    /**
     * From summary_collapsed_preference_list (2131824433) to support_problem_time (2131824501) the
     * values run without a gap across 69 fields. That is the longest unbroken run in this part.
     */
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
     * The 15 support_language fields hold 2131824449 to 2131824463 in the order declared. Their
     * numeric order therefore follows the names as listed here, Arabic first and Turkish last.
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

    /**
     * The values pass over 2131824502 and 2131824503 here, then run through 21 fields up to
     * support_yes at 2131824524.
     */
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

    /**
     * The sys_updater fields take five consecutive values, 2131824527 to 2131824531. ten follows
     * at 2131824534.
     */
    public static final int sys_updater_agreement_sign_uri_string = 2131824527;

    public static final int sys_updater_deeplink = 2131824528;

    public static final int sys_updater_provider_uri_string = 2131824529;

    public static final int sys_updater_remind_uri_string = 2131824530;

    public static final int sys_updater_transfer_page_uri_string = 2131824531;

    public static final int ten = 2131824534;

    /**
     * Thirteen consecutive values from 2131824548 to 2131824560, running from
     * third_accoun_login_or_register through timeout.
     */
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

    public static final int tingyun_licence_key = 2131824562;

    /**
     * title_problem_category, title_problem_hot and to_be_bind take 2131824626 to 2131824628,
     * after a jump of 64 from tingyun_licence_key at 2131824562.
     */
    public static final int title_problem_category = 2131824626;

    public static final int title_problem_hot = 2131824627;

    public static final int to_be_bind = 2131824628;

    public static final int toomanyattempts = 2131824634;

    public static final int touch_finger_hint = 2131824640;

    public static final int transaction_confirmation = 2131824645;

    public static final int tv_hn_verification_face_not_supported_form_small = 2131824650;

    public static final int two = 2131824651;

    public static final int unknown_error = 2131824669;

    public static final int up_as_public_key = 2131824672;

    /**
     * 38 consecutive values from 2131824675 at update_app_size to 2131824712 at
     * upsdk_update_check_no_new_version. This is the second-longest unbroken run in this part.
     */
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

    /**
     * Declared without an initializer, so it is a blank final that the static block sets to
     * 2131824718. Unlike the literal fields around it, it is not a compile-time constant. Other
     * classes read it at run time, the read ensures R$string is initialized first, and it cannot
     * be used as a switch case label or annotation value.
     */
    public static final int user_request_is_overlimit_in_one_day;

    /**
     * Also a blank final, set to 2131824719 in the static block, one above the day entry before
     * it. Both values sit between upsdk_update_check_no_new_version (2131824712) and
     * v7_preference_off (2131824720), so the rising order of this part holds once the class is
     * initialized.
     */
    public static final int user_request_is_overlimit_in_one_hour;

    /**
     * v7_preference_off, v7_preference_on and verification_codes_are_sent_too_frequently take
     * 2131824720 to 2131824722. The next field jumps to 2131824740.
     */
    public static final int v7_preference_off = 2131824720;

    public static final int v7_preference_on = 2131824721;

    public static final int verification_codes_are_sent_too_frequently = 2131824722;

    public static final int view_attached_content = 2131824740;

    public static final int view_attached_id = 2131824741;

    public static final int view_menuitem_attached_id = 2131824743;

    public static final int vip_member_items_new2_zj = 2131824744;

    public static final int web_view_title = 2131824750;

    public static final int week_sunday = 2131824751;

    /**
     * The weixin_app_id and weixin_app_secret fields take six consecutive values, 2131824752 to
     * 2131824757. They sit inside the 31-field run that starts at web_view_title (2131824750).
     */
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

    /**
     * The twelve zhi fields hold 2131824769 to 2131824780 in declaration order, so zhi_chen plus
     * 11 is zhi_zi. zhi_zi holds the highest value in the class. Because each value is a literal,
     * reordering or inserting names here changes no numbers on its own.
     */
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

    /**
     * From here to hnid_not_allow every field is a blank final. Together with the two user_request
     * fields above there are 54, and the static block assigns each exactly once. Java rejects the
     * class at compile time if a static blank final is left unassigned or assigned twice, so every
     * new field here needs a matching assignment below.
     */
    public static final int CS_ERR_for_unable_get_data;

    public static final int CS_go_settings;

    public static final int CS_invite;

    public static final int CS_network_connect_error;

    public static final int CS_quit_hnid;

    /**
     * hnid_CloudSetting_btn_network_setting (2131821740) and hnid_choose_later (2131821909) are
     * blank finals like the CS fields above them. They too are read at run time rather than built
     * into the classes that use them.
     */
    public static final int hnid_CloudSetting_btn_network_setting;

    public static final int hnid_choose_later;

    /**
     * The 44 hnid_familygrp fields take values from 2131822063 (already_send_apply) to 2131822165
     * (toast_move_out_of_group), rising in declaration order but with gaps. For example,
     * bt_decline_invitation is 2131822068, bt_dismiss_group 2131822069 and bt_exit_group
     * 2131822070, but bt_join_family is 2131822072.
     */
    public static final int hnid_familygrp_already_send_apply;

    public static final int hnid_familygrp_already_send_invite;

    public static final int hnid_familygrp_apply_join;

    public static final int hnid_familygrp_apply_send;

    public static final int hnid_familygrp_bt_decline_invitation;

    public static final int hnid_familygrp_bt_dismiss_group;

    public static final int hnid_familygrp_bt_exit_group;

    public static final int hnid_familygrp_bt_join_family;

    public static final int hnid_familygrp_bt_move_out;

    public static final int hnid_familygrp_bt_move_out_of_group;

    public static final int hnid_familygrp_contents_received_familygrp_invitation_tips;

    public static final int hnid_familygrp_go_to_deal;

    public static final int hnid_familygrp_has_already_disband;

    public static final int hnid_familygrp_has_canceled_invitation;

    public static final int hnid_familygrp_have_left_or_dismissed;

    public static final int hnid_familygrp_invitees_has_reached_the_limit;

    public static final int hnid_familygrp_joined_the_current_group;

    public static final int hnid_familygrp_member_details_account;

    public static final int hnid_familygrp_member_details_role;

    public static final int hnid_familygrp_member_has_joined_current_group;

    public static final int hnid_familygrp_member_not_exit_current_group;

    public static final int hnid_familygrp_qr_code_out_time;

    public static final int hnid_familygrp_role_constitutor;

    public static final int hnid_familygrp_role_family;

    public static final int hnid_familygrp_subtitle_invite_through_honor_account;

    public static final int hnid_familygrp_tips_account_have_group;

    public static final int hnid_familygrp_tips_account_not_exist;

    public static final int hnid_familygrp_tips_cannot_invite_myself;

    public static final int hnid_familygrp_tips_dismiss_group;

    public static final int hnid_familygrp_tips_exit_group;

    public static final int hnid_familygrp_tips_familygrp_is_full;

    public static final int hnid_familygrp_tips_group_is_full_or_disbanded;

    public static final int hnid_familygrp_tips_invitation_has_expired;

    public static final int hnid_familygrp_tips_invitation_sent;

    public static final int hnid_familygrp_tips_invite_count_limit;

    public static final int hnid_familygrp_tips_invite_member_cannot_joined;

    public static final int hnid_familygrp_tips_move_out_of_group;

    public static final int hnid_familygrp_title_account_not_exist;

    public static final int hnid_familygrp_title_awaiting_invitation;

    public static final int hnid_familygrp_title_honor_account;

    public static final int hnid_familygrp_title_invited;

    public static final int hnid_familygrp_title_pending_processing_applications;

    public static final int hnid_familygrp_toast_dismiss_group;

    public static final int hnid_familygrp_toast_move_out_of_group;

    /**
     * hnid_not_allow gets 2131822342 in the static block. Apart from the two user_request fields,
     * every blank final holds a value below 2131822631, the lowest hnid_string value.
     * CS_ERR_for_unable_get_data, at 2131820546, is the lowest of all.
     */
    public static final int hnid_not_allow;

    /**
     * Private and empty, so no instance is ever created; all members are static.
     */
    private R$string() {
    }

    static {
        // Runs once, when R$string is initialized, for example on the first outside read of any
        // blank final. Reading a literal constant field elsewhere does not run it, since that
        // value is already built into the reader. The assignments need no particular order because
        // none reads another field. They follow neither declaration nor value order:
        // hnid_choose_later (2131821909) is assigned before CS_network_connect_error (2131820650).
        hnid_choose_later = 2131821909;
        CS_network_connect_error = 2131820650;
        hnid_familygrp_role_family = 2131822120;
        hnid_familygrp_bt_exit_group = 2131822070;
        hnid_familygrp_title_invited = 2131822161;
        hnid_familygrp_role_constitutor = 2131822119;
        hnid_familygrp_bt_move_out = 2131822073;
        hnid_familygrp_member_details_role = 2131822094;
        hnid_familygrp_member_details_account = 2131822093;
        hnid_familygrp_tips_exit_group = 2131822142;
        hnid_familygrp_toast_dismiss_group = 2131822164;
        hnid_familygrp_tips_dismiss_group = 2131822141;
        hnid_familygrp_bt_dismiss_group = 2131822069;
        hnid_familygrp_toast_move_out_of_group = 2131822165;
        hnid_familygrp_bt_move_out_of_group = 2131822074;
        hnid_familygrp_member_has_joined_current_group = 2131822096;
        hnid_familygrp_member_not_exit_current_group = 2131822098;
        hnid_familygrp_tips_move_out_of_group = 2131822149;
        hnid_familygrp_apply_send = 2131822066;
        hnid_familygrp_apply_join = 2131822065;
        hnid_familygrp_title_account_not_exist = 2131822155;
        hnid_familygrp_title_honor_account = 2131822159;
        hnid_familygrp_tips_account_have_group = 2131822137;
        hnid_familygrp_joined_the_current_group = 2131822090;
        hnid_familygrp_tips_cannot_invite_myself = 2131822140;
        hnid_familygrp_tips_invitation_sent = 2131822146;
        hnid_familygrp_title_pending_processing_applications = 2131822163;
        hnid_familygrp_tips_account_not_exist = 2131822138;
        hnid_familygrp_contents_received_familygrp_invitation_tips = 2131822078;
        hnid_familygrp_already_send_invite = 2131822064;
        hnid_familygrp_tips_group_is_full_or_disbanded = 2131822144;
        hnid_familygrp_tips_invitation_has_expired = 2131822145;
        hnid_familygrp_already_send_apply = 2131822063;
        hnid_familygrp_tips_familygrp_is_full = 2131822143;
        hnid_familygrp_bt_join_family = 2131822072;
        hnid_familygrp_has_already_disband = 2131822083;
        hnid_familygrp_have_left_or_dismissed = 2131822085;
        hnid_familygrp_title_awaiting_invitation = 2131822157;
        hnid_familygrp_bt_decline_invitation = 2131822068;
        hnid_familygrp_tips_invite_count_limit = 2131822147;
        hnid_familygrp_tips_invite_member_cannot_joined = 2131822148;
        hnid_familygrp_qr_code_out_time = 2131822116;
        hnid_familygrp_go_to_deal = 2131822082;
        hnid_familygrp_subtitle_invite_through_honor_account = 2131822132;
        hnid_familygrp_has_canceled_invitation = 2131822084;
        hnid_familygrp_invitees_has_reached_the_limit = 2131822088;
        // The CS fields and the other non-familygrp entries are assigned after the familygrp ones.
        // All of them share this one block, so a read of any of them from another class sees every
        // assignment already done.
        CS_invite = 2131820631;
        CS_ERR_for_unable_get_data = 2131820546;
        hnid_CloudSetting_btn_network_setting = 2131821740;
        CS_quit_hnid = 2131820677;
        hnid_not_allow = 2131822342;
        CS_go_settings = 2131820615;
        // The two user_request fields are assigned last, the hour entry 2131824719 before the day
        // entry 2131824718. Their order here is free, but each must stay assigned exactly once for
        // the class to compile.
        user_request_is_overlimit_in_one_hour = 2131824719;
        user_request_is_overlimit_in_one_day = 2131824718;
    }
}
