package com.hihonor.id.family;

/**
 * String resource ID constants; part of them are assigned in the static block.
 */
public final class R$string {
    /**
     * Each ID here is an int literal, so it is a compile-time constant that javac copies into
     * every class that reads it. Changing a value in this file does not reach those classes until
     * they are recompiled too.
     */
    public static final int mtrl_picker_range_header_title = 2131823801;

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
     * The IDs jump from 2131823813 to 2131823817. The numbers in between are not declared in this
     * class, so a new field must not take one of them without checking that no other resource
     * already uses it.
     */
    public static final int nativefps_description = 2131823817;

    public static final int networkkit_dnkeeper_domain = 2131823827;

    public static final int networkkit_httpdns_domain = 2131823828;

    /**
     * Number words are ordered by spelling, not by numeric value: nine is 2131823830, while one is
     * 2131823863. Code that needs a numeric order has to keep its own list rather than compute an
     * ID from a digit.
     */
    public static final int nine = 2131823830;

    public static final int no_account_login = 2131823831;

    public static final int no_available_network = 2131823832;

    public static final int no_data = 2131823833;

    public static final int no_net_connect = 2131823834;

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

    public static final int pig = 2131824004;

    public static final int please_open_mobile_data = 2131824007;

    public static final int position_pref = 2131824018;

    public static final int position_suff = 2131824019;

    public static final int praguard_part_sec = 2131824240;

    public static final int preference_copied = 2131824241;

    public static final int purchase_sharing_administrator_can_not_perform = 2131824254;

    public static final int ql_btn_ok = 2131824255;

    public static final int ql_policy_loading = 2131824256;

    public static final int quick_game_packge_name = 2131824277;

    public static final int rabbit = 2131824284;

    public static final int read_download_source = 2131824287;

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
     * These three IDs are consecutive (2131823871 through 2131824373) only because their names
     * sort next to each other. Nothing in this class promises that spacing.
     */
    public static final int spec_ip_0 = 2131824371;

    public static final int spec_ip_1 = 2131824372;

    public static final int spec_ip_2 = 2131824373;

    public static final int startbtn = 2131824375;

    public static final int statement_content = 2131824377;

    public static final int statement_title = 2131824378;

    public static final int status_bar_notification_info_overflow = 2131824383;

    public static final int stopbtn = 2131824385;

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

    public static final int sys_updater_agreement_sign_uri_string = 2131824527;

    public static final int sys_updater_deeplink = 2131824528;

    public static final int sys_updater_provider_uri_string = 2131824529;

    public static final int sys_updater_remind_uri_string = 2131824530;

    public static final int sys_updater_transfer_page_uri_string = 2131824531;

    public static final int ten = 2131824534;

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
     * This is a blank final that the static block assigns, so it is not a constant expression. It
     * cannot be used as a switch case label or an annotation value. Each read goes through the
     * field at run time, so callers see a new value without being recompiled.
     */
    public static final int user_request_is_overlimit_in_one_day;

    /**
     * The static block sets this to 2131824719, one above the _day variant, because "day" sorts
     * before "hour".
     */
    public static final int user_request_is_overlimit_in_one_hour;

    public static final int v7_preference_off = 2131824720;

    public static final int v7_preference_on = 2131824721;

    public static final int verification_codes_are_sent_too_frequently = 2131824722;

    public static final int view_attached_content = 2131824740;

    public static final int view_attached_id = 2131824741;

    public static final int view_menuitem_attached_id = 2131824743;

    public static final int vip_member_items_new2_zj = 2131824744;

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

    /**
     * From here down, every field is a blank final. The static block must assign each one exactly
     * once, or the class will not compile. Adding a field without an assignment, or assigning one
     * twice, is a compile error.
     */
    public static final int CS_ERR_for_unable_get_data;

    public static final int CS_go_settings;

    public static final int CS_invite;

    public static final int CS_network_connect_error;

    public static final int CS_quit_hnid;

    public static final int hnid_CloudSetting_btn_network_setting;

    public static final int hnid_choose_later;

    /**
     * The hnid_familygrp_ IDs cover 2131822063 to 2131822165 and follow spelling order. For
     * example, already_send_apply is 2131822063, already_send_invite is 2131822064 and apply_join
     * is 2131822065.
     */
    public static final int hnid_familygrp_already_send_apply;

    public static final int hnid_familygrp_already_send_invite;

    public static final int hnid_familygrp_apply_join;

    public static final int hnid_familygrp_apply_send;

    /**
     * The bt_ entries are 2131822068, 2131822069, 2131822070, 2131822073 and 2131822074. The
     * numbers 2131822071 and 2131822072 fall in that range; 2131822072 is bt_join_family, so only
     * 2131822071 is unused by the fields shown.
     */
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

    public static final int hnid_not_allow;

    /**
     * The private constructor keeps this class from being instantiated. It holds nothing but
     * static fields.
     */
    private R$string() {
    }

    static {
        // Reading any field assigned in this block triggers class initialization. Reading a
        // literal constant above does not, because javac has already copied its value into the
        // reading class.
        hnid_choose_later = 2131821909;
        // 2131820650 lies inside the CS_ range declared further up.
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
        // 2131822072 falls between bt_exit_group (2131822070) and bt_move_out (2131822073). That
        // is consistent with the spelling order even though this statement appears much later in
        // the block.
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
        CS_invite = 2131820631;
        CS_ERR_for_unable_get_data = 2131820546;
        hnid_CloudSetting_btn_network_setting = 2131821740;
        CS_quit_hnid = 2131820677;
        // 2131822342 is above every hnid_familygrp_ ID, matching "not" sorting after "familygrp".
        hnid_not_allow = 2131822342;
        CS_go_settings = 2131820615;
        // This runs before the _day assignment on the next line. The order has no effect, because
        // neither assignment reads the other.
        user_request_is_overlimit_in_one_hour = 2131824719;
        user_request_is_overlimit_in_one_day = 2131824718;
    }
}
