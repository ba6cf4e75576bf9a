/*
 * Maps string-resource names to fixed int IDs, one public static final int per name, with no
 * methods and no state beyond these constants. Every value shares the high bits 0x7f11, which in
 * the Android resource-ID layout puts the top byte (0x7f) as the package and the next byte as the
 * resource type. The low 16 bits are the entry index. Callers read a field by name and hand the
 * int to resource lookups. Because each field is a compile-time constant, Java copies its value
 * into every class that references it, so a changed value only takes effect in callers compiled
 * against the new one.
 */
package com.hihonor.wallet.loan;

/**
 * The class is final and every member is static, so code uses it only as R$string.name. The dollar
 * sign is a legal identifier character, and callers must spell the class name exactly as written
 * here.
 */
public final class R$string {
        /**
         * The entry index here is 0x0920, which is 2336 decimal. From this line through
         * hnid_warm_tips_verify_code the values rise by exactly one per line and follow the
         * alphabetical order of the names, ending at 0x7f110978. That is 0x920 plus 88 lines, or
         * 0x58.
         */
        public static final int hnid_string_verify_code = 0x7f110920;
        public static final int hnid_string_verify_parent_password_msg = 0x7f110921;
        public static final int hnid_string_verify_parent_password_title = 0x7f110922;
        /**
         * The error text and its title sit on adjacent IDs, 0x923 and 0x924. Each is still a
         * separate constant, so a dialog that needs both must reference both names and must not
         * derive one from the other.
         */
        public static final int hnid_string_verifycode_error_too_much = 0x7f110923;
        public static final int hnid_string_verifycode_error_too_much_title = 0x7f110924;
        public static final int hnid_string_warm_notice = 0x7f110925;
        public static final int hnid_string_your_child_email_address_tips = 0x7f110926;
        public static final int hnid_string_your_child_email_address_title = 0x7f110927;
        public static final int hnid_string_your_child_nickname_title = 0x7f110928;
        public static final int hnid_string_your_child_safe_phone_choose = 0x7f110929;
        public static final int hnid_string_your_child_safe_phone_choose_titletips = 0x7f11092a;
        public static final int hnid_string_your_child_safe_phone_input_titletips = 0x7f11092b;
        public static final int hnid_string_your_child_safe_phone_title = 0x7f11092c;
        public static final int hnid_string_your_phone = 0x7f11092d;
        public static final int hnid_string_your_phone_input = 0x7f11092e;
        public static final int hnid_string_your_safe_phone = 0x7f11092f;
        public static final int hnid_subscription_information = 0x7f110930;
        /**
         * The desc1 and desc2 constants are two distinct resources with consecutive IDs 0x931 and
         * 0x932. Any code that joins them does so outside this class, since nothing here links
         * them.
         */
        public static final int hnid_switch_to_open_child_mode_succ_desc1 = 0x7f110931;
        public static final int hnid_switch_to_open_child_mode_succ_desc2 = 0x7f110932;
        public static final int hnid_system_error = 0x7f110933;
        public static final int hnid_system_verify_account_zj = 0x7f110934;
        public static final int hnid_take_picture_permission = 0x7f110935;
        public static final int hnid_third_agree_and_next = 0x7f110936;
        public static final int hnid_this_phone_not_support_register_zj = 0x7f110937;
        public static final int hnid_tips_fingerprint_changed = 0x7f110938;
        public static final int hnid_tips_no_fingerprint = 0x7f110939;
        public static final int hnid_title_notice_update2_zj = 0x7f11093a;
        public static final int hnid_title_notice_zj = 0x7f11093b;
        public static final int hnid_title_side_fingerprint_auth = 0x7f11093c;
        public static final int hnid_title_side_fingerprint_login = 0x7f11093d;
        public static final int hnid_token_invalid_content_zj = 0x7f11093e;
        public static final int hnid_turn_on_now = 0x7f11093f;
        public static final int hnid_turning_on = 0x7f110940;
        public static final int hnid_twitter = 0x7f110941;
        public static final int hnid_uid_infor_device = 0x7f110942;
        public static final int hnid_unable_bind_security_email_same_as_account = 0x7f110943;
        public static final int hnid_unable_bind_security_phone_same_as_account = 0x7f110944;
        public static final int hnid_unable_cancel_link_account = 0x7f110945;
        public static final int hnid_unable_to_modify_email_message = 0x7f110946;
        public static final int hnid_unable_to_modify_phone_message = 0x7f110947;
        public static final int hnid_unable_to_modify_sec_email_message = 0x7f110948;
        public static final int hnid_unable_to_modify_sec_phone_message = 0x7f110949;
        public static final int hnid_unclear_realname = 0x7f11094a;
        public static final int hnid_unknown_parameter_error = 0x7f11094b;
        public static final int hnid_update_login_id_message1 = 0x7f11094c;
        public static final int hnid_update_name_and_loginid_tips2_zj = 0x7f11094d;
        public static final int hnid_update_nickname_and_loginid_tips2_zj = 0x7f11094e;
        public static final int hnid_update_nickname_and_loginid_tips3_508_zj = 0x7f11094f;
        public static final int hnid_upload_head_picture_checking = 0x7f110950;
        public static final int hnid_upload_msg = 0x7f110951;
        /**
         * These url-named entries are ordinary string IDs like every other field. Their text is
         * not part of this class, and only the resource lookup at run time yields it.
         */
        public static final int hnid_url_forgot_pwd_emergency_faq = 0x7f110952;
        public static final int hnid_url_real_name_verify_faq = 0x7f110953;
        public static final int hnid_url_xml_pull_org_features = 0x7f110954;
        public static final int hnid_use_cur_hw_account_zj = 0x7f110955;
        public static final int hnid_use_new_emailaddress = 0x7f110956;
        public static final int hnid_use_other_hw_account_title_zj = 0x7f110957;
        public static final int hnid_use_other_hw_account_zj = 0x7f110958;
        public static final int hnid_use_pwd_login = 0x7f110959;
        public static final int hnid_user_agreement_change_description = 0x7f11095a;
        public static final int hnid_user_agreement_change_notice = 0x7f11095b;
        public static final int hnid_user_agreement_change_remarks = 0x7f11095c;
        public static final int hnid_user_agreement_change_remarks2 = 0x7f11095d;
        public static final int hnid_user_agreement_zj = 0x7f11095e;
        public static final int hnid_user_exist = 0x7f11095f;
        /**
         * The three size-suffix constants take consecutive IDs 0x960, 0x961 and 0x962. Code that
         * picks one by a computed unit should map each case to its named field rather than add an
         * offset to the first, because adjacency depends on alphabetical order holding.
         */
        public static final int hnid_value_size_b = 0x7f110960;
        public static final int hnid_value_size_k = 0x7f110961;
        public static final int hnid_value_size_m = 0x7f110962;
        public static final int hnid_verify_account_password = 0x7f110963;
        public static final int hnid_verify_cannot_offer_info = 0x7f110964;
        public static final int hnid_verify_code_change = 0x7f110965;
        public static final int hnid_verify_face = 0x7f110966;
        public static final int hnid_verify_myaccount = 0x7f110967;
        public static final int hnid_verify_not_myaccount = 0x7f110968;
        public static final int hnid_verify_one_option = 0x7f110969;
        public static final int hnid_verify_option = 0x7f11096a;
        public static final int hnid_verify_parent_or_guardian_account = 0x7f11096b;
        public static final int hnid_verify_phone_number = 0x7f11096c;
        public static final int hnid_verify_phone_number_tip = 0x7f11096d;
        public static final int hnid_verify_real_name = 0x7f11096e;
        public static final int hnid_verify_register_emall = 0x7f11096f;
        public static final int hnid_verify_security_emall = 0x7f110970;
        public static final int hnid_verify_security_phone = 0x7f110971;
        public static final int hnid_verify_suggest_register = 0x7f110972;
        public static final int hnid_verify_suggest_v1_register = 0x7f110973;
        public static final int hnid_verify_suggest_v1_register_bold_zj = 0x7f110974;
        public static final int hnid_warm_tips_ip_area = 0x7f110975;
        public static final int hnid_warm_tips_title = 0x7f110976;
        public static final int hnid_warm_tips_verify_change_pwd = 0x7f110977;
        /**
         * This is the last entry of the contiguous run that began at 0x7f110920. The next shown
         * value jumps to 0x7f11097c, so adding one to this ID gives 0x7f110979, which no field
         * here holds.
         */
        public static final int hnid_warm_tips_verify_code = 0x7f110978;
        /**
         * The index restarts at 0x97c after the gap, so indices 0x979 to 0x97b belong to no
         * constant in this class. Any reverse lookup from int to name must therefore tolerate
         * values that match nothing.
         */
        public static final int honor_account_has_bind_other_third_account = 0x7f11097c;
        public static final int honor_app_name = 0x7f11097d;
        public static final int honor_baidu_host = 0x7f11097e;
        public static final int honor_cloud_app_name = 0x7f11097f;
        public static final int honor_id_accessibility_tips_falsh_mode_off = 0x7f110980;
        public static final int honor_id_accessibility_tips_falsh_mode_on = 0x7f110981;
        /**
         * honor_lf is 0x982 and the next field is 0x984. Index 0x983 is skipped, which is another
         * spot where stepping by one from a known ID would land on no named entry.
         */
        public static final int honor_lf = 0x7f110982;
        public static final int honor_opengateway = 0x7f110984;
        public static final int honor_tingyun_china_host = 0x7f110985;
        /**
         * The honor_wallet_ names that are not under loan run contiguously from 0x986 to 0x98d.
         * Their position in the sequence follows alphabetical order only, which is why they come
         * before the loan group.
         */
        public static final int honor_wallet_agree = 0x7f110986;
        public static final int honor_wallet_agreement_privacy = 0x7f110987;
        public static final int honor_wallet_agreement_user_protocol = 0x7f110988;
        public static final int honor_wallet_auto_pay_fail = 0x7f110989;
        public static final int honor_wallet_auto_pay_success = 0x7f11098a;
        public static final int honor_wallet_cancel = 0x7f11098b;
        public static final int honor_wallet_dialog_network_error_msg = 0x7f11098c;
        public static final int honor_wallet_dialog_server_error_msg = 0x7f11098d;
        /**
         * The loan-prefixed entries form one unbroken run from 0x98e up to
         * honor_wallet_loan_wealth_life at 0x9fa. That is 0x98e plus 108 lines, or 0x6c, which the
         * listed values bear out line by line.
         */
        public static final int honor_wallet_loan_activate_now = 0x7f11098e;
        /**
         * The agreement description comes as separate part1 and part2 constants, with IDs 0x98f
         * and 0x990. The 902 variant follows the same pattern at 0x991 and 0x992, and for the 904
         * variant only part1 appears among these fields, at 0x993.
         */
        public static final int honor_wallet_loan_agreement_desc_part1 = 0x7f11098f;
        public static final int honor_wallet_loan_agreement_desc_part2 = 0x7f110990;
        public static final int honor_wallet_loan_agreement_describe_902_part1 = 0x7f110991;
        public static final int honor_wallet_loan_agreement_describe_902_part2 = 0x7f110992;
        public static final int honor_wallet_loan_agreement_describe_904_part1 = 0x7f110993;
        public static final int honor_wallet_loan_agreement_dialog_describe = 0x7f110994;
        public static final int honor_wallet_loan_agreement_permission = 0x7f110995;
        public static final int honor_wallet_loan_all_agreement_change_notify_desc = 0x7f110996;
        public static final int honor_wallet_loan_all_agreement_change_notify_sub_title = 0x7f110997;
        public static final int honor_wallet_loan_amount = 0x7f110998;
        public static final int honor_wallet_loan_apply_amount = 0x7f110999;
        public static final int honor_wallet_loan_assets = 0x7f11099a;
        public static final int honor_wallet_loan_bill = 0x7f11099b;
        public static final int honor_wallet_loan_bill_record_empty = 0x7f11099c;
        public static final int honor_wallet_loan_borrow = 0x7f11099d;
        public static final int honor_wallet_loan_borrow_and_repayment_guide = 0x7f11099e;
        public static final int honor_wallet_loan_borrow_money = 0x7f11099f;
        public static final int honor_wallet_loan_borrowable_amount = 0x7f1109a0;
        public static final int honor_wallet_loan_change_notify = 0x7f1109a1;
        public static final int honor_wallet_loan_check_credit_limit = 0x7f1109a2;
        public static final int honor_wallet_loan_check_it = 0x7f1109a3;
        public static final int honor_wallet_loan_close = 0x7f1109a4;
        public static final int honor_wallet_loan_close_wallet = 0x7f1109a5;
        public static final int honor_wallet_loan_close_wallet_dialog_content = 0x7f1109a6;
        public static final int honor_wallet_loan_detection_agreement = 0x7f1109a7;
        public static final int honor_wallet_loan_detection_fail = 0x7f1109a8;
        public static final int honor_wallet_loan_detection_fail_tips = 0x7f1109a9;
        public static final int honor_wallet_loan_detection_guide = 0x7f1109aa;
        public static final int honor_wallet_loan_detection_limit = 0x7f1109ab;
        public static final int honor_wallet_loan_detection_loading = 0x7f1109ac;
        public static final int honor_wallet_loan_detection_new_guide = 0x7f1109ad;
        public static final int honor_wallet_loan_detection_submit = 0x7f1109ae;
        public static final int honor_wallet_loan_detection_succ = 0x7f1109af;
        public static final int honor_wallet_loan_detection_success = 0x7f1109b0;
        public static final int honor_wallet_loan_detection_time_out = 0x7f1109b1;
        public static final int honor_wallet_loan_detection_tips1 = 0x7f1109b2;
        public static final int honor_wallet_loan_detection_tips2 = 0x7f1109b3;
        public static final int honor_wallet_loan_detection_tips3 = 0x7f1109b4;
        public static final int honor_wallet_loan_detection_user_error = 0x7f1109b5;
        public static final int honor_wallet_loan_detection_verifying = 0x7f1109b6;
        public static final int honor_wallet_loan_dialog_permission_content = 0x7f1109b7;
        public static final int honor_wallet_loan_dialog_permission_title = 0x7f1109b8;
        public static final int honor_wallet_loan_disagree = 0x7f1109b9;
        public static final int honor_wallet_loan_download_toast = 0x7f1109ba;
        public static final int honor_wallet_loan_entrance_name = 0x7f1109bb;
        public static final int honor_wallet_loan_expand_business = 0x7f1109bc;
        public static final int honor_wallet_loan_expand_business_desc = 0x7f1109bd;
        public static final int honor_wallet_loan_expand_business_path = 0x7f1109be;
        public static final int honor_wallet_loan_expand_business_tips = 0x7f1109bf;
        public static final int honor_wallet_loan_face_verify = 0x7f1109c0;
        public static final int honor_wallet_loan_go_to_honor_wallet = 0x7f1109c1;
        public static final int honor_wallet_loan_go_to_realname = 0x7f1109c2;
        public static final int honor_wallet_loan_guide_tips = 0x7f1109c3;
        public static final int honor_wallet_loan_integral = 0x7f1109c4;
        public static final int honor_wallet_loan_interest_rate = 0x7f1109c5;
        public static final int honor_wallet_loan_interest_rate_as_low_as = 0x7f1109c6;
        public static final int honor_wallet_loan_keywords = 0x7f1109c7;
        public static final int honor_wallet_loan_know = 0x7f1109c8;
        public static final int honor_wallet_loan_live_detection = 0x7f1109c9;
        public static final int honor_wallet_loan_live_title = 0x7f1109ca;
        public static final int honor_wallet_loan_loading = 0x7f1109cb;
        public static final int honor_wallet_loan_location_name = 0x7f1109cc;
        public static final int honor_wallet_loan_max_amount = 0x7f1109cd;
        public static final int honor_wallet_loan_max_borrowable = 0x7f1109ce;
        public static final int honor_wallet_loan_more = 0x7f1109cf;
        public static final int honor_wallet_loan_name = 0x7f1109d0;
        public static final int honor_wallet_loan_nearby_device = 0x7f1109d1;
        public static final int honor_wallet_loan_nearby_device_use = 0x7f1109d2;
        public static final int honor_wallet_loan_network_not_connected = 0x7f1109d3;
        public static final int honor_wallet_loan_networking = 0x7f1109d4;
        public static final int honor_wallet_loan_new_label = 0x7f1109d5;
        public static final int honor_wallet_loan_not_realname_tips = 0x7f1109d6;
        public static final int honor_wallet_loan_not_support_area = 0x7f1109d7;
        public static final int honor_wallet_loan_not_support_child_account = 0x7f1109d8;
        public static final int honor_wallet_loan_not_support_child_mode = 0x7f1109d9;
        public static final int honor_wallet_loan_not_support_minor_mode = 0x7f1109da;
        public static final int honor_wallet_loan_notification = 0x7f1109db;
        public static final int honor_wallet_loan_notification_tips = 0x7f1109dc;
        public static final int honor_wallet_loan_notify = 0x7f1109dd;
        public static final int honor_wallet_loan_notify_use = 0x7f1109de;
        public static final int honor_wallet_loan_page_load_failed = 0x7f1109df;
        public static final int honor_wallet_loan_part_page_load_failed = 0x7f1109e0;
        public static final int honor_wallet_loan_personalized_recommendations = 0x7f1109e1;
        public static final int honor_wallet_loan_personalized_recommendations_tips = 0x7f1109e2;
        public static final int honor_wallet_loan_privacy_statement_change_notify_desc = 0x7f1109e3;
        public static final int honor_wallet_loan_privacy_statement_change_notify_sub_title = 0x7f1109e4;
        public static final int honor_wallet_loan_privacy_statement_change_notify_title = 0x7f1109e5;
        public static final int honor_wallet_loan_privacy_statement_content_sub_title = 0x7f1109e6;
        public static final int honor_wallet_loan_privacy_statement_title = 0x7f1109e7;
        public static final int honor_wallet_loan_re_verify = 0x7f1109e8;
        public static final int honor_wallet_loan_red_envelope = 0x7f1109e9;
        /**
         * This name uses camel case inside an otherwise snake-case list. Because Java field names
         * are case sensitive, references must match searchServiceAppName exactly. It still sorts
         * among its neighbours by its character codes.
         */
        public static final int honor_wallet_loan_searchServiceAppName = 0x7f1109ea;
        public static final int honor_wallet_loan_search_service_des = 0x7f1109eb;
        public static final int honor_wallet_loan_server_error_tips = 0x7f1109ec;
        public static final int honor_wallet_loan_service = 0x7f1109ed;
        public static final int honor_wallet_loan_set_network = 0x7f1109ee;
        public static final int honor_wallet_loan_strict_select_loan_service = 0x7f1109ef;
        public static final int honor_wallet_loan_strict_select_loan_service_desc = 0x7f1109f0;
        public static final int honor_wallet_loan_tips_of_loan_service = 0x7f1109f1;
        public static final int honor_wallet_loan_un_support_points = 0x7f1109f2;
        public static final int honor_wallet_loan_user_experience_improvement_plan = 0x7f1109f3;
        public static final int honor_wallet_loan_user_experience_improvement_plan_tips = 0x7f1109f4;
        public static final int honor_wallet_loan_user_protocol_change_notify_desc = 0x7f1109f5;
        public static final int honor_wallet_loan_user_protocol_change_notify_sub_title = 0x7f1109f6;
        public static final int honor_wallet_loan_user_protocol_change_notify_title = 0x7f1109f7;
        public static final int honor_wallet_loan_user_protocol_content_sub_title = 0x7f1109f8;
        public static final int honor_wallet_loan_user_protocol_title = 0x7f1109f9;
        public static final int honor_wallet_loan_wealth_life = 0x7f1109fa;
        /**
         * After the loan group, the general wallet strings continue the same sequence.
         * honor_wallet_net_work_error takes 0x9fb, one past the last loan entry, and the run goes
         * on without a break.
         */
        public static final int honor_wallet_net_work_error = 0x7f1109fb;
        public static final int honor_wallet_privacy_statement_title = 0x7f1109fc;
        public static final int honor_wallet_retry = 0x7f1109fd;
        public static final int honor_wallet_service = 0x7f1109fe;
        public static final int honor_wallet_set_network = 0x7f1109ff;
        /**
         * The index rolls over from 0x9ff to 0xa00 here. Since the entry index is 16 bits wide,
         * 0x7f1109ff plus one is 0x7f110a00, and the 0x11 type byte is unchanged, so this is still
         * a string ID.
         */
        public static final int honor_wallet_toast_camera_tips = 0x7f110a00;
        public static final int honorid_appid = 0x7f110a01;
        public static final int honorid_string_find_device_closed = 0x7f110a02;
        public static final int honorid_string_malls = 0x7f110a03;
        /**
         * horse at 0x7f110a04 and jian_horse at 0x7f110bfb are unrelated constants with different
         * values. Similar words in two names give no shared or derived ID.
         */
        public static final int horse = 0x7f110a04;
        /**
         * The htjc_ entries run contiguously from 0xa05 to htjc_timerdialog_recheck and
         * htjc_timerdialog_return, ending at 0xa4d. That is 0xa05 plus 72 lines, or 0x48.
         */
        public static final int htjc_app_name = 0x7f110a05;
        public static final int htjc_app_name_overlight = 0x7f110a06;
        public static final int htjc_app_name_picquality = 0x7f110a07;
        public static final int htjc_attention_not_shake = 0x7f110a08;
        public static final int htjc_blink = 0x7f110a09;
        public static final int htjc_btn_dec = 0x7f110a0a;
        public static final int htjc_btn_inc = 0x7f110a0b;
        public static final int htjc_btn_resume = 0x7f110a0c;
        public static final int htjc_btn_return = 0x7f110a0d;
        public static final int htjc_camera_not_start = 0x7f110a0e;
        public static final int htjc_face_in_box = 0x7f110a0f;
        public static final int htjc_fail_camera_quanxian = 0x7f110a10;
        public static final int htjc_fail_reason = 0x7f110a11;
        public static final int htjc_fail_remind_3d = 0x7f110a12;
        public static final int htjc_fail_remind_abnormality = 0x7f110a13;
        public static final int htjc_fail_remind_badcolor = 0x7f110a14;
        public static final int htjc_fail_remind_badcontinuity = 0x7f110a15;
        public static final int htjc_fail_remind_badmovementtype = 0x7f110a16;
        public static final int htjc_fail_remind_default = 0x7f110a17;
        public static final int htjc_fail_remind_moreface = 0x7f110a18;
        public static final int htjc_fail_remind_noface = 0x7f110a19;
        public static final int htjc_fail_remind_notlive = 0x7f110a1a;
        public static final int htjc_fail_remind_pgp_fail = 0x7f110a1b;
        public static final int htjc_fail_remind_timeout = 0x7f110a1c;
        public static final int htjc_fail_result = 0x7f110a1d;
        public static final int htjc_fail_title = 0x7f110a1e;
        /**
         * The four friendly tips use IDs 0xa1f to 0xa22. For tip n the value happens to equal
         * 0xa1f plus n, so n = 3 gives 0xa22. An indexed lookup is still safer written as an
         * explicit array of the four named fields.
         */
        public static final int htjc_friendly_tip_0 = 0x7f110a1f;
        public static final int htjc_friendly_tip_1 = 0x7f110a20;
        public static final int htjc_friendly_tip_2 = 0x7f110a21;
        public static final int htjc_friendly_tip_3 = 0x7f110a22;
        public static final int htjc_gaze = 0x7f110a23;
        public static final int htjc_guide_remind_bright = 0x7f110a24;
        public static final int htjc_guide_remind_dark = 0x7f110a25;
        public static final int htjc_guide_time_out = 0x7f110a26;
        public static final int htjc_hello_world = 0x7f110a27;
        public static final int htjc_left = 0x7f110a28;
        public static final int htjc_look_at_me = 0x7f110a29;
        public static final int htjc_main_remind1 = 0x7f110a2a;
        public static final int htjc_main_remind2 = 0x7f110a2b;
        public static final int htjc_main_title = 0x7f110a2c;
        public static final int htjc_memory_not_enough = 0x7f110a2d;
        public static final int htjc_multi_face = 0x7f110a2e;
        /**
         * The mixed-case name htjc_no_SDCard sorts before htjc_no_best_pic, because uppercase
         * letters have lower character codes than lowercase ones. Its ID, 0xa2f, is one below
         * htjc_no_best_pic at 0xa30.
         */
        public static final int htjc_no_SDCard = 0x7f110a2f;
        public static final int htjc_no_best_pic = 0x7f110a30;
        public static final int htjc_no_face = 0x7f110a31;
        public static final int htjc_no_facing_front_camera = 0x7f110a32;
        public static final int htjc_no_pass_reason_blur = 0x7f110a33;
        public static final int htjc_no_pass_reason_mouthclosed = 0x7f110a34;
        public static final int htjc_no_pass_reason_multi_face = 0x7f110a35;
        public static final int htjc_no_pass_reason_no_face = 0x7f110a36;
        public static final int htjc_no_pass_reason_picangle = 0x7f110a37;
        public static final int htjc_no_pass_reason_skew_face = 0x7f110a38;
        public static final int htjc_no_pass_reason_too_bright = 0x7f110a39;
        public static final int htjc_no_pass_reason_too_dark = 0x7f110a3a;
        public static final int htjc_no_pass_reason_too_far = 0x7f110a3b;
        public static final int htjc_no_pass_reason_yawangle = 0x7f110a3c;
        public static final int htjc_nod = 0x7f110a3d;
        public static final int htjc_openmouth = 0x7f110a3e;
        public static final int htjc_pic_decting = 0x7f110a3f;
        public static final int htjc_shake = 0x7f110a40;
        public static final int htjc_shake_head = 0x7f110a41;
        public static final int htjc_str_exit = 0x7f110a42;
        public static final int htjc_str_live_txt_title = 0x7f110a43;
        public static final int htjc_str_look_left_right = 0x7f110a44;
        public static final int htjc_str_main = 0x7f110a45;
        public static final int htjc_str_main_btn_quality_judge = 0x7f110a46;
        public static final int htjc_str_main_btn_setting = 0x7f110a47;
        public static final int htjc_str_main_btn_start_check = 0x7f110a48;
        public static final int htjc_str_main_btn_tip = 0x7f110a49;
        public static final int htjc_success_result = 0x7f110a4a;
        public static final int htjc_success_title = 0x7f110a4b;
        public static final int htjc_timerdialog_recheck = 0x7f110a4c;
        public static final int htjc_timerdialog_return = 0x7f110a4d;
        /**
         * http_dns_token_key is 0xa4e, and the next field starts at 0xa50. Index 0xa4f has no
         * constant here.
         */
        public static final int http_dns_token_key = 0x7f110a4e;
        /**
         * The two number-picker scroll entries take consecutive IDs 0xa50 and 0xa51, just before
         * the alpha-indexer group that begins at 0xa52.
         */
        public static final int hwadvancednumberpicker_increment_scroll_action = 0x7f110a50;
        public static final int hwadvancednumberpicker_increment_scroll_mode = 0x7f110a51;
        public static final int hwalphaindexerlistview_label = 0x7f110a52;
        public static final int hwalphaindexerlistview_text_medium = 0x7f110a53;
        public static final int hwalphaindexerlistview_text_regular = 0x7f110a54;
        /**
         * The value jumps from 0xa54 on the line above to 0xa58, so indices 0xa55 to 0xa57 match
         * no field in this class.
         */
        public static final int hwedittext_font_family = 0x7f110a58;
        public static final int hwid_agreement_china_approve_tip_new_520_zj_o = 0x7f110a59;
        public static final int hwid_huawei_login_button_text = 0x7f110a5a;
        public static final int hwid_scan_camera_tip2 = 0x7f110a5b;
        /**
         * The six change entries are consecutive, from 0xa5c for change1 to 0xa61 for change6.
         * Like the friendly tips, choosing one by number should go through the named fields.
         */
        public static final int hwnumberpicker_change1 = 0x7f110a5c;
        public static final int hwnumberpicker_change2 = 0x7f110a5d;
        public static final int hwnumberpicker_change3 = 0x7f110a5e;
        public static final int hwnumberpicker_change4 = 0x7f110a5f;
        public static final int hwnumberpicker_change5 = 0x7f110a60;
        public static final int hwnumberpicker_change6 = 0x7f110a61;
        public static final int hwnumberpicker_selected = 0x7f110a62;
        /**
         * The two switch labels take 0xa63 and 0xa64, which ends the dense run before the largest
         * jump in the class.
         */
        public static final int hwswitch_capital_off = 0x7f110a63;
        public static final int hwswitch_capital_on = 0x7f110a64;
        /**
         * The index jumps from 0xa64 to 0xb2e, skipping 202 values. Code that lists string IDs by
         * scanning a numeric range would therefore find long stretches with no matching constant.
         */
        public static final int icon_content_description = 0x7f110b2e;
        /**
         * This one is 0xbf3, a further 197 indices past icon_content_description at 0xb2e. It is
         * the last isolated entry before the jian_ group.
         */
        public static final int item_view_role_description = 0x7f110bf3;
        /**
         * The jian_ constants run contiguously from 0xbf4 to jian_one at 0xbff. That is twelve
         * fields, and alphabetical order puts the number words and animal words together in one
         * sequence.
         */
        public static final int jian_cattle = 0x7f110bf4;
        public static final int jian_chicken = 0x7f110bf5;
        public static final int jian_dog = 0x7f110bf6;
        public static final int jian_dragon = 0x7f110bf7;
        public static final int jian_eight = 0x7f110bf8;
        public static final int jian_five = 0x7f110bf9;
        public static final int jian_four = 0x7f110bfa;
        public static final int jian_horse = 0x7f110bfb;
        public static final int jian_monkey = 0x7f110bfc;
        public static final int jian_mouse = 0x7f110bfd;
        public static final int jian_nine = 0x7f110bfe;
        public static final int jian_one = 0x7f110bff;
    }
