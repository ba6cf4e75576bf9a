package com.hihonor.mms.ui;

/**
 * Every field is a compile-time int constant, so the compiler copies each value into any class
 * that reads it. Changing a number here has no effect on already-built readers until they are
 * recompiled too. The values are distinct and run without gaps, one step per field in name order.
 * Placing a new name in the middle shifts every later value by one; for example,
 * hnid_language_ug_cn would move from 2131822286 to 2131822287.
 */
public final class R$string {
    /**
     * This is the lowest value in the run. Every later field equals 2131821981 plus its position,
     * so hnid_facebook, 71 places down, is 2131821981 + 71 = 2131822052.
     */
    public static final int hnid_emergency_contacts_telcode_check_message = 2131821981;
    public static final int hnid_emergency_contacts_title_unselect = 2131821982;
    public static final int hnid_enroll_fingerprint = 2131821983;
    public static final int hnid_ensure_email_protect = 2131821984;
    public static final int hnid_ensure_secure_emailaddress = 2131821985;
    public static final int hnid_enter_verification_code_dialog = 2131821986;
    public static final int hnid_err_cannot_modify_realname = 2131821987;
    public static final int hnid_err_contain_limited_text = 2131821988;
    public static final int hnid_err_contain_limited_text_new = 2131821989;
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
    public static final int hnid_europe_agreement_page2_2 = 2131822016;
    public static final int hnid_europe_agreement_page2_3 = 2131822017;
    public static final int hnid_europe_agreement_page2_title = 2131822018;
    /**
     * Names are ordered by exact character codes, and '_' (0x5F) sorts after the digits. So every
     * page1_ and page2_ name, ending with page2_title_update at 2131822019, comes before
     * page_content1_1_1 at 2131822020.
     */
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
     * Because 'n' follows 'e', the agreemnet names come after all the agreement names. A new
     * agreement entry must go above this line, or every value from here on breaks the one-step
     * run.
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
     * Uppercase letters sort before lowercase, so the two cloudSetting names (2131822036,
     * 2131822037) come before the cloudsetting names starting at 2131822038. A name that differs
     * only in case still gets its own slot and value.
     */
    public static final int hnid_europe_cloudSetting_choose_birthday_after_now = 2131822036;
    public static final int hnid_europe_cloudSetting_set_birthday = 2131822037;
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
    public static final int hnid_facebook = 2131822052;
    /**
     * Since 'g' comes before 'y', familgrp sorts ahead of family. Then family_ sorts ahead of
     * familygrp because '_' (0x5F) comes before 'g' (0x67). That gives the order seen here:
     * familgrp at 2131822053, family_ at 2131822055, familygrp from 2131822062.
     */
    public static final int hnid_familgrp_reinvite_btn = 2131822053;
    public static final int hnid_familgrp_remove_invitation_btn = 2131822054;
    public static final int hnid_family_group_update_userinfo_message1 = 2131822055;
    public static final int hnid_family_group_update_userinfo_message3 = 2131822056;
    public static final int hnid_family_group_update_userinfo_title = 2131822057;
    public static final int hnid_family_invitation = 2131822058;
    public static final int hnid_family_invitation_continue = 2131822059;
    public static final int hnid_family_pay_child_service = 2131822060;
    public static final int hnid_family_pay_child_warning2_zj = 2131822061;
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
    public static final int hnid_familygrp_create_tips_has_joined_family = 2131822079;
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
    public static final int hnid_fido_login_by_one_key = 2131822166;
    public static final int hnid_fido_login_by_sms = 2131822167;
    public static final int hnid_fido_login_fido_sdk_error_tips = 2131822168;
    public static final int hnid_filings_numbers = 2131822169;
    public static final int hnid_finddevice_ota_safety_security_verify = 2131822170;
    /**
     * '_' sorts before any lowercase letter, so finger_recognition (2131822171) takes the slot
     * just ahead of all the fingerprint names.
     */
    public static final int hnid_finger_recognition = 2131822171;
    public static final int hnid_fingerprint_auth_find_pwd = 2131822172;
    public static final int hnid_fingerprint_guide = 2131822173;
    public static final int hnid_fingerprint_verification = 2131822174;
    public static final int hnid_fingerprint_verification_effect = 2131822175;
    public static final int hnid_fingerprint_verification_invalid = 2131822176;
    /**
     * The run moves from the fingerprint names to flash, forget and gender with no gap. Each step
     * is one, as elsewhere in the class, so removing a name would pull every later value down by
     * one.
     */
    public static final int hnid_flash_light_title = 2131822177;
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
    public static final int hnid_honor_brand_name = 2131822199;
    /**
     * A name that is a prefix of another sorts first, so hnid_honor_copyright (2131822200) comes
     * just before hnid_honor_copyright1 (2131822201).
     */
    public static final int hnid_honor_copyright = 2131822200;
    public static final int hnid_honor_copyright1 = 2131822201;
    public static final int hnid_honor_id_name = 2131822202;
    /**
     * Because 'n' comes before 'r', hornor sorts after every honor name, including
     * hnid_honor_id_name at 2131822202.
     */
    public static final int hnid_hornor_brand_name = 2131822203;
    public static final int hnid_how_to_do = 2131822204;
    public static final int hnid_how_to_get_auth_code = 2131822205;
    /**
     * The id_ names start here. They sit after how_to_get_auth_code because 'i' follows 'o' only
     * at the second letter of the word after hnid_, where 'd' is compared with 'o'.
     */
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
     * oobe follows one_key because 'o' comes after 'n' at the second letter. Within oobe,
     * Introduction comes before pre because uppercase 'I' comes before lowercase 'p'. So
     * 2131822242 through 2131822247 come before 2131822248.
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
     * idcard sorts after id_ because '_' (0x5F) comes before 'c'. identity then follows idcard
     * because 'c' comes before 'e'.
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
     * This name is ordered and numbered like its neighbours. Its value, 2131822278, is one more
     * than hnid_inputerror_too_many_retrieve and one less than hnid_internet_access_permission.
     */
    public static final int hnid_int_value = 2131822278;
    public static final int hnid_internet_access_permission = 2131822279;
    public static final int hnid_invite_describe = 2131822280;
    public static final int hnid_invite_familgrp = 2131822281;
    public static final int hnid_keep_photo_to_sd = 2131822282;
    public static final int hnid_keep_verify = 2131822283;
    /**
     * The language names sort by the letters after hnid_language_, so bo_cn comes before en_us,
     * which comes before ug_cn.
     */
    public static final int hnid_language_bo_cn = 2131822284;
    public static final int hnid_language_en_us = 2131822285;
    /**
     * This is the highest value in the run: 306 fields starting at 2131821981 end at 2131821981 +
     * 305 = 2131822286.
     */
    public static final int hnid_language_ug_cn = 2131822286;
}
