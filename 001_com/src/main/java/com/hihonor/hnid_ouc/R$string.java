/*
 * Declares a flat table of named int constants that act as Android resource identifiers, one per
 * entry. Every value shares the upper half 0x7f11, and the lower half rises strictly in field
 * order. That order follows ASCII name order, so uppercase-led names such as Social_set_birthday
 * come before lowercase-led ones. The class has no methods and no mutable state, and callers only
 * read the constants. Each field is a compile-time constant, so the Java compiler copies its value
 * into the classes that reference it, and a changed ID takes effect there only after those classes
 * are recompiled.
 */
package com.hihonor.hnid_ouc;

/**
 * The class is final and has only static members, so it is never extended and an instance would
 * hold nothing. No field refers to another. Prefixes such as Social_, abc_ and game_sdk_ only
 * group names, and each value is resolved wherever the ID is passed.
 */
public final class R$string {
    /**
     * This is the smallest value in the table: 0x7f11015c is 2131820892 in decimal. The top byte
     * 0x7f leaves the sign bit clear, so every ID here is a positive int and needs no unsigned
     * handling when compared or stored.
     */
    public static final int Social_personal_sign_max_length = 0x7f11015c;
    public static final int Social_position_agreement = 0x7f11015d;
    public static final int Social_position_agreement_info_zj = 0x7f11015e;
    public static final int Social_position_gps_faile = 0x7f11015f;
    public static final int Social_position_ing = 0x7f110160;
    public static final int Social_remember_choose = 0x7f110161;
    public static final int Social_selected_area = 0x7f110162;
    public static final int Social_set_birthday = 0x7f110163;
    /**
     * The IDs are not contiguous across name groups. Social_set_birthday is 0x7f110163 and this
     * field is 0x7f110168, a step of 5 rather than 1. Code must never derive one ID by adding an
     * offset to another; each entry has to be referenced through its own field.
     */
    public static final int abc_action_bar_home_description = 0x7f110168;
    public static final int abc_action_bar_up_description = 0x7f110169;
    public static final int abc_action_menu_overflow_description = 0x7f11016a;
    public static final int abc_action_mode_done = 0x7f11016b;
    public static final int abc_activity_chooser_view_see_all = 0x7f11016c;
    public static final int abc_activitychooserview_choose_application = 0x7f11016d;
    public static final int abc_capital_off = 0x7f11016e;
    public static final int abc_capital_on = 0x7f11016f;
    public static final int abc_menu_alt_shortcut_label = 0x7f110170;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110171;
    public static final int abc_menu_delete_shortcut_label = 0x7f110172;
    public static final int abc_menu_enter_shortcut_label = 0x7f110173;
    public static final int abc_menu_function_shortcut_label = 0x7f110174;
    public static final int abc_menu_meta_shortcut_label = 0x7f110175;
    public static final int abc_menu_shift_shortcut_label = 0x7f110176;
    public static final int abc_menu_space_shortcut_label = 0x7f110177;
    public static final int abc_menu_sym_shortcut_label = 0x7f110178;
    public static final int abc_prepend_shortcut_label = 0x7f110179;
    public static final int abc_search_hint = 0x7f11017a;
    public static final int abc_searchview_description_clear = 0x7f11017b;
    public static final int abc_searchview_description_query = 0x7f11017c;
    public static final int abc_searchview_description_search = 0x7f11017d;
    public static final int abc_searchview_description_submit = 0x7f11017e;
    public static final int abc_searchview_description_voice = 0x7f11017f;
    public static final int abc_shareactionprovider_share_with = 0x7f110180;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110181;
    public static final int abc_toolbar_collapse_description = 0x7f110182;
    /**
     * The four action_tip_show_ entries run from 0x7f11018b to 0x7f11018e in steps of 1, but only
     * because their names sort next to each other. An index loop over them would go wrong as soon
     * as the name set changed.
     */
    public static final int action_tip_show_default = 0x7f11018b;
    public static final int action_tip_show_select_content = 0x7f11018c;
    public static final int action_tip_show_select_position = 0x7f11018d;
    public static final int action_tip_show_select_total = 0x7f11018e;
    public static final int agree_and_complete = 0x7f1101c3;
    public static final int androidx_startup = 0x7f1101d5;
    public static final int app_download_cancel = 0x7f1101d6;
    public static final int app_download_continue = 0x7f1101d7;
    public static final int app_downloading_toast = 0x7f1101d8;
    public static final int app_downloading_toast_v2 = 0x7f1101d9;
    public static final int app_list_item_update_version_name = 0x7f1101dc;
    public static final int app_list_net_not_connect_des = 0x7f1101dd;
    public static final int app_market_provider_uri_string = 0x7f1101de;
    public static final int app_name = 0x7f1101df;
    public static final int app_package_dialog_tip = 0x7f1101e1;
    public static final int app_wait_downloading = 0x7f1101e3;
    public static final int appbar_scrolling_view_behavior = 0x7f1101e4;
    public static final int appupdate_toast_no_network = 0x7f1101e8;
    /**
     * This field, like the url-named ones below it, holds only an identifier, not an address. The
     * text comes from resolving the ID at runtime, so changing a value here points callers at a
     * different entry instead of editing any string.
     */
    public static final int attributionsdk_net_base_url = 0x7f1101e9;
    public static final int attributionsdk_net_grs_stub_url = 0x7f1101ea;
    public static final int attributionsdk_net_ha_url = 0x7f1101eb;
    public static final int attributionsdk_tencent_https_token_main = 0x7f1101ec;
    public static final int baidu_url = 0x7f1101f0;
    public static final int base_url = 0x7f1101f3;
    public static final int bottom_sheet_behavior = 0x7f1101fa;
    public static final int bottomsheet_action_expand_halfway = 0x7f1101fb;
    public static final int cattle = 0x7f11023d;
    /**
     * ASCII order sets the layout here: cbc_part_1 is 0x7f11023e, cbc_part_1251 is 0x7f11023f and
     * cbc_part_2 is 0x7f110240, because the character '1' sorts before '2' whatever follows it.
     * Numeric-looking suffixes therefore do not sort by numeric value, and these IDs must not be
     * indexed by those suffixes.
     */
    public static final int cbc_part_1 = 0x7f11023e;
    public static final int cbc_part_1251 = 0x7f11023f;
    public static final int cbc_part_2 = 0x7f110240;
    public static final int cbc_pwd_1 = 0x7f110241;
    public static final int cbc_pwd_251 = 0x7f110242;
    public static final int cbc_secret_part_2 = 0x7f110243;
    public static final int cbc_secret_part_2_5_1 = 0x7f110244;
    /**
     * cert_begin_tag (0x7f110245) and cert_end_tag (0x7f110246) are separate constants, and
     * nothing in this class pairs them. Code that uses one with the other has to name both fields
     * itself.
     */
    public static final int cert_begin_tag = 0x7f110245;
    public static final int cert_end_tag = 0x7f110246;
    public static final int character_counter_content_description = 0x7f110249;
    public static final int character_counter_overflowed_content_description = 0x7f11024a;
    public static final int character_counter_pattern = 0x7f11024b;
    public static final int checkbox_content_str = 0x7f110251;
    public static final int chicken = 0x7f110252;
    /**
     * chinaUnicom_agreement (0x7f110257) comes before china_lunar_frist_day_of_mouth (0x7f110258)
     * because uppercase 'U' is 0x55 and the underscore is 0x5F in ASCII. The sort is by character
     * code, not case-insensitive.
     */
    public static final int chinaUnicom_agreement = 0x7f110257;
    public static final int china_lunar_frist_day_of_mouth = 0x7f110258;
    public static final int chinamobile_agreement = 0x7f110259;
    public static final int chinatelecom_agreement = 0x7f11025a;
    public static final int chinese_chu = 0x7f11025b;
    /**
     * Pairs that differ only by a trailing 1, such as chinese_month and chinese_month1 (0x7f11025c
     * and 0x7f11025d), are distinct IDs with no link between them. Both are valid ints, so the
     * compiler cannot catch a swap, and picking the wrong field silently resolves a different
     * entry.
     */
    public static final int chinese_month = 0x7f11025c;
    public static final int chinese_month1 = 0x7f11025d;
    public static final int chinese_thirty = 0x7f11025e;
    public static final int chinese_thirty1 = 0x7f11025f;
    public static final int chinese_twenty = 0x7f110260;
    public static final int chinese_twenty1 = 0x7f110261;
    public static final int chinese_year = 0x7f110262;
    public static final int chinese_year1 = 0x7f110263;
    public static final int chip_text = 0x7f110264;
    public static final int clear_text_end_icon_content_description = 0x7f110265;
    public static final int collect_url = 0x7f110272;
    /**
     * Read through this field, the value is only the int 0x7f110273, not the key text. The key
     * text is reachable only by resolving this ID against the app's resources at runtime.
     */
    public static final int com_ixdario_authentication_api_key = 0x7f110273;
    public static final int common_empty_data_error_text = 0x7f110275;
    public static final int common_loading = 0x7f110276;
    public static final int common_network_connect_unstable = 0x7f110277;
    public static final int common_network_disconnected = 0x7f110278;
    public static final int common_network_setting = 0x7f110279;
    public static final int common_server_disconnected = 0x7f11027a;
    public static final int common_set_network = 0x7f11027b;
    public static final int compliant_magic_text_font_family_light = 0x7f11027d;
    public static final int compliant_magic_text_font_family_medium = 0x7f11027e;
    public static final int consume_data_traffic = 0x7f11028a;
    public static final int copy = 0x7f110296;
    /**
     * The cs_ block has eight entries from 0x7f1102b0 to 0x7f1102b7 with no gaps. Names containing
     * _zj or _520_zj must be written exactly as spelled, because fields are bound by exact name at
     * compile time.
     */
    public static final int cs_account_set = 0x7f1102b0;
    public static final int cs_change_security_email_reminder_info_new = 0x7f1102b1;
    public static final int cs_change_security_phone_reminder_info_new = 0x7f1102b2;
    public static final int cs_del_security_email_reminder_info = 0x7f1102b3;
    public static final int cs_del_security_phone_reminder_info = 0x7f1102b4;
    public static final int cs_err_account_no_support_login = 0x7f1102b5;
    public static final int cs_unbind_error = 0x7f1102b6;
    public static final int cs_update_title_520_zj = 0x7f1102b7;
    public static final int current_page_tag = 0x7f1102b8;
    public static final int customer_service_key = 0x7f1102b9;
    public static final int day_view = 0x7f1102ba;
    public static final int dialog_button = 0x7f1102ca;
    public static final int dialog_button_done_new = 0x7f1102cb;
    public static final int disable_try_to_login_many_times = 0x7f1102ce;
    public static final int discard_label = 0x7f1102cf;
    public static final int dog = 0x7f1102d1;
    public static final int dongyue = 0x7f1102d2;
    public static final int dongyue1 = 0x7f1102d3;
    /**
     * Several down_app_ entries come in variants such as _icon_new and _traffic_new, and each
     * variant is its own ID. The spelling of a name is part of the field's identity, so renaming
     * one here means updating every reference as well.
     */
    public static final int down_app_dialog_source_traffic_icon_new = 0x7f1102d4;
    public static final int down_app_dialog_source_traffic_new = 0x7f1102d5;
    public static final int down_app_dialog_source_wifi_icon_new = 0x7f1102d6;
    public static final int down_app_dialog_source_wifi_new = 0x7f1102d7;
    public static final int down_app_dialog_traffic_content = 0x7f1102d8;
    public static final int down_app_install_btn = 0x7f1102d9;
    public static final int down_app_success = 0x7f1102da;
    public static final int down_app_title = 0x7f1102db;
    /**
     * download_open_title (0x7f1102e6) directly follows download_intro (0x7f1102e4), a step of 2.
     * Stepping by one from a known ID would land on 0x7f1102e5, which no field here declares.
     */
    public static final int download_apk_version = 0x7f1102dc;
    public static final int download_cancel_traffic = 0x7f1102dd;
    public static final int download_content_traffic = 0x7f1102de;
    public static final int download_continue = 0x7f1102df;
    public static final int download_continue_traffic = 0x7f1102e0;
    public static final int download_downloading_title = 0x7f1102e1;
    public static final int download_installing = 0x7f1102e2;
    public static final int download_installing_title = 0x7f1102e3;
    public static final int download_intro = 0x7f1102e4;
    public static final int download_open_title = 0x7f1102e6;
    public static final int download_pause_title = 0x7f1102e7;
    public static final int download_permission_dialog = 0x7f1102e8;
    public static final int download_permission_title = 0x7f1102e9;
    public static final int download_permissions = 0x7f1102ea;
    public static final int download_privacy = 0x7f1102eb;
    public static final int download_privacy_dialog = 0x7f1102ec;
    public static final int download_source = 0x7f1102ee;
    public static final int download_source_dialog = 0x7f1102ef;
    public static final int download_tips2_dialog = 0x7f1102f0;
    public static final int download_tips3_dialog = 0x7f1102f1;
    public static final int download_waiting = 0x7f1102f2;
    public static final int download_waiting_title = 0x7f1102f3;
    public static final int dragon = 0x7f1102f5;
    /**
     * Number words sort alphabetically, not numerically: eight is 0x7f1102f7, five is 0x7f11034f
     * and four is 0x7f11035b. Five therefore lies 88 above eight in value, and no arithmetic on
     * these IDs can map a digit to its word.
     */
    public static final int eight = 0x7f1102f7;
    /**
     * encode_str and encode_str_sec are consecutive IDs, 0x7f110300 and 0x7f110301. As with every
     * field, only the identifier lives here, and its resolved content cannot be seen from this
     * class.
     */
    public static final int encode_str = 0x7f110300;
    public static final int encode_str_sec = 0x7f110301;
    public static final int enter_phone_create_account = 0x7f11031b;
    public static final int error_icon_content_description = 0x7f11032e;
    public static final int expand_button_title = 0x7f110335;
    public static final int experience_card_service = 0x7f110337;
    public static final int experience_card_service_icon = 0x7f110338;
    public static final int exposed_dropdown_menu_content_description = 0x7f11033a;
    public static final int fab_transformation_scrim_behavior = 0x7f11033b;
    public static final int fab_transformation_sheet_behavior = 0x7f11033c;
    public static final int family_share_qr_url = 0x7f110340;
    public static final int filings_numbers_website_link = 0x7f110341;
    public static final int finger_check_finger = 0x7f110344;
    public static final int finger_unbind_toast_zj = 0x7f110346;
    public static final int finger_use_pwd = 0x7f110347;
    public static final int finger_verify_finger = 0x7f11034b;
    public static final int five = 0x7f11034f;
    public static final int four = 0x7f11035b;
    /**
     * From here to the end every name starts with game_sdk_. The block holds 180 entries from
     * 0x7f110361 to 0x7f110414 with no gaps, so each field is exactly one above the one before it.
     * That density holds only for the current name set. Uppercase segments such as CS_next and
     * MARKETING_INTERCEPT sort before lowercase ones such as account_, by ASCII code.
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
    /**
     * The spelling polocy is part of this field's name. Java binds fields by exact name, so a
     * caller who writes a corrected spelling gets a compile error rather than a fallback to a near
     * match.
     */
    public static final int game_sdk_eu_privacy_polocy_link = 0x7f11038d;
    public static final int game_sdk_eu_user_statement_1 = 0x7f11038e;
    public static final int game_sdk_eu_user_statement_2 = 0x7f11038f;
    /**
     * The face_verify entries from 0x7f110390 to 0x7f110399 are ten distinct IDs that share only a
     * prefix. Which of them is used in a given situation is decided entirely by the calling code.
     */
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
    /**
     * Each _chinese field, such as game_sdk_full_name_chinese at 0x7f11039e next to
     * game_sdk_full_name at 0x7f11039d, is a separate ID from its plain twin. The class does not
     * choose between them, so any choice of variant belongs to the caller.
     */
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
    /**
     * The two attribution_app_key fields differ only by the _for_monitor suffix and sit one apart,
     * at 0x7f1103b3 and 0x7f1103b4. Both are plain ints, so a swap compiles cleanly and shows up
     * only at runtime as the wrong resolved value.
     */
    public static final int game_sdk_gcjointsdk_attribution_app_key = 0x7f1103b3;
    public static final int game_sdk_gcjointsdk_attribution_app_key_for_monitor = 0x7f1103b4;
    public static final int game_sdk_get_coupon_zero_target = 0x7f1103b5;
    public static final int game_sdk_go_setting = 0x7f1103b6;
    public static final int game_sdk_go_to_view_coupons = 0x7f1103b7;
    public static final int game_sdk_got_it = 0x7f1103b8;
    public static final int game_sdk_guardian_auth_error = 0x7f1103b9;
    public static final int game_sdk_ha_url = 0x7f1103ba;
    public static final int game_sdk_honor_account_authentication_complete = 0x7f1103bb;
    /**
     * scope_value_1 through scope_value_3 are consecutive IDs, 0x7f1103bc to 0x7f1103be. Their
     * suffixes match ID order here only because single digits sort numerically; multi-digit
     * suffixes such as cbc_part_1251 do not.
     */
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
    /**
     * httpdns_id and httpdns_token are the ints 0x7f1103cf and 0x7f1103d0. The values they name
     * are obtained only by resolving these IDs at runtime.
     */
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
    /**
     * These three font_family fields resemble compliant_magic_text_font_family_light and _medium
     * (0x7f11027d and 0x7f11027e) but are different IDs. A caller that wants this set must
     * reference the game_sdk_ fields explicitly.
     */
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
     * game_sdk_prod_COOKIE_DOMAIN (0x7f1103f6) comes before game_sdk_prod_privacy_statement_url
     * (0x7f1103f7) because 'C' sorts before 'p'. Mixed-case names follow the same ASCII rule as
     * the rest of the table.
     */
    public static final int game_sdk_prod_COOKIE_DOMAIN = 0x7f1103f6;
    public static final int game_sdk_prod_privacy_statement_url = 0x7f1103f7;
    public static final int game_sdk_prod_user_agreement_url = 0x7f1103f8;
    public static final int game_sdk_progress = 0x7f1103f9;
    public static final int game_sdk_prohibit_login_message = 0x7f1103fa;
    public static final int game_sdk_prohibit_login_title = 0x7f1103fb;
    /**
     * This field is the int 0x7f1103fc, an ID like every other field, not key material. The key
     * text is reachable only by resolving this ID at runtime.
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
    /**
     * This is the largest value in the table: 0x7f110414, or 2131821588 in decimal, which is 696
     * above the first field's 2131820892. Only 352 fields are declared across that spread of 696,
     * so the IDs cannot serve as dense array indices.
     */
    public static final int game_sdk_splash_welcome_title = 0x7f110414;
}
