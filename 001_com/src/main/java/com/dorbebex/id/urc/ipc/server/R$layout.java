/*
 * Maps layout names to int values, one public static final int constant per name, in a final class
 * with a private constructor so it is never instantiated or extended. There are no methods, no
 * mutable state and no required call order: other code reads a constant by name and uses the
 * number as an opaque key. Each field is a compile-time constant, so the Java compiler copies its
 * value into every class that refers to it instead of reading this class at run time. As listed,
 * the values rise with the names but are not contiguous, so no value should be computed from
 * another.
 */
package com.dorbebex.id.urc.ipc.server;

/**
 * The dollar sign is a legal character in a Java identifier, so this is an ordinary top-level
 * class whose simple name is R$layout, and source code must spell it that way. It is final and has
 * only static members, so it serves as a namespace for constants rather than as a type with
 * behaviour.
 */
public final class R$layout {
	/**
	 * This is the only constructor, and it is private, so no other class can create an instance or
	 * call it from a subclass constructor. Nothing here needs an instance, because every member is
	 * static.
	 */
	private R$layout() {}

	/**
	 * This is the smallest value in the class, 2131492876. The entries from here through
	 * abc_tooltip form one unbroken run: 28 constants whose values go from 2131492876 to
	 * 2131492903, a span of 27, so each is exactly one above the previous entry.
	 */
	public static final int abc_action_bar_title_item = 2131492876;

	/**
	 * The value is one above the previous entry (2131492877 against 2131492876), but that holds
	 * only inside a run. Later entries jump by more than one, so code should never reach this
	 * constant by adding an offset to another.
	 */
	public static final int abc_action_bar_up_container = 2131492877;

	/**
	 * Because these fields are constant variables, they can be used directly as case labels in a
	 * switch statement. The values shown are distinct, so two of them never collide as labels in
	 * the same switch.
	 */
	public static final int abc_action_menu_item_layout = 2131492878;

	/**
	 * Changing this number alone does not update classes that were compiled against the old value,
	 * because javac inlined the old value into them. Any change here requires recompiling every
	 * referencing class together with this one.
	 */
	public static final int abc_action_menu_layout = 2131492879;

	public static final int abc_action_mode_bar = 2131492880;

	public static final int abc_action_mode_close_item_material = 2131492881;

	public static final int abc_activity_chooser_view = 2131492882;

	public static final int abc_activity_chooser_view_list_item = 2131492883;

	public static final int abc_alert_dialog_button_bar_material = 2131492884;

	public static final int abc_alert_dialog_material = 2131492885;

	public static final int abc_alert_dialog_title_material = 2131492886;

	/**
	 * The value 2131492887 is still inside the consecutive abc_ run: it is 11 above the first
	 * entry, 2131492876, matching its position as the twelfth constant in the class.
	 */
	public static final int abc_cascading_menu_item_layout = 2131492887;

	public static final int abc_dialog_title_material = 2131492888;

	public static final int abc_expanded_menu_layout = 2131492889;

	public static final int abc_list_menu_item_checkbox = 2131492890;

	public static final int abc_list_menu_item_icon = 2131492891;

	public static final int abc_list_menu_item_layout = 2131492892;

	public static final int abc_list_menu_item_radio = 2131492893;

	public static final int abc_popup_menu_header_item_layout = 2131492894;

	public static final int abc_popup_menu_item_layout = 2131492895;

	/**
	 * These values are far below Integer.MAX_VALUE, 2147483647. For example, 2131492896 leaves a
	 * margin of 15990751, so storing or comparing them as int cannot overflow. They are also all
	 * positive.
	 */
	public static final int abc_screen_content_include = 2131492896;

	public static final int abc_screen_simple = 2131492897;

	public static final int abc_screen_simple_overlay_action_mode = 2131492898;

	public static final int abc_screen_toolbar = 2131492899;

	public static final int abc_search_dropdown_item_icons_2line = 2131492900;

	public static final int abc_search_view = 2131492901;

	public static final int abc_select_dialog_material = 2131492902;

	/**
	 * This entry ends the first consecutive run at 2131492903. The next constant jumps to
	 * 2131492907, so neighbouring entries in this class can differ by more than one.
	 */
	public static final int abc_tooltip = 2131492903;

	/**
	 * The value 2131492907 is four above abc_tooltip (2131492903). This is the first break in the
	 * sequence, and it shows that an entry's position in the class does not give its value.
	 */
	public static final int activity_add_password = 2131492907;

	/**
	 * This entry and the one above have separate values, 2131492908 and 2131492907. Nothing in
	 * this class links them, so any choice between the two variants is made wherever the constants
	 * are used, not here.
	 */
	public static final int activity_add_password_horizontal = 2131492908;

	/**
	 * The value steps by two from the previous entry, 2131492908 to 2131492910. The
	 * advertising-privacy pair that follows, 2131492910 and 2131492911, is consecutive again.
	 */
	public static final int activity_advertising_privacy = 2131492910;

	public static final int activity_advertising_privacy_pad = 2131492911;

	/**
	 * Digits inside a name are part of the identifier and are unrelated to the field's value. This
	 * field's value is 2131492912, one above the previous entry.
	 */
	public static final int activity_api35_normal_mode = 2131492912;

	public static final int activity_auth_manager_phone = 2131492914;

	/**
	 * The value 2131492915 follows 2131492914 directly. The next entry,
	 * activity_delete_real_name_result, jumps by ten to 2131492925.
	 */
	public static final int activity_base = 2131492915;

	/**
	 * The value 2131492925 is ten above activity_base. A lookup table that assumes dense values
	 * would waste or mis-index slots, so map or switch lookups suit these keys better than array
	 * indexing from the first value.
	 */
	public static final int activity_delete_real_name_result = 2131492925;

	public static final int activity_delete_real_name_result_land = 2131492926;

	/**
	 * The value 2131492935 is nine above activity_delete_real_name_result_land (2131492926). It
	 * starts a short consecutive run of family and FAQ entries that ends at 2131492942.
	 */
	public static final int activity_fail = 2131492935;

	public static final int activity_family_detail = 2131492936;

	public static final int activity_family_introduction = 2131492937;

	public static final int activity_family_introduction_land = 2131492938;

	public static final int activity_family_invitation = 2131492939;

	public static final int activity_family_invitation_land = 2131492940;

	public static final int activity_family_pending_members = 2131492941;

	/**
	 * This entry closes the run at 2131492942. The next value, 2131492953, is eleven higher.
	 */
	public static final int activity_faq_info = 2131492942;

	/**
	 * The value jumps by eleven, from 2131492942 to 2131492953. The next entry, 2131492954, is
	 * consecutive with this one.
	 */
	public static final int activity_honor_id_introduction = 2131492953;

	public static final int activity_honor_id_oobe_introduction = 2131492954;

	/**
	 * The two invite pairs here are consecutive, 2131492956 through 2131492959. The member-detail
	 * pair that follows starts five higher, at 2131492964.
	 */
	public static final int activity_invite_hn_account = 2131492956;

	public static final int activity_invite_hn_account_land = 2131492957;

	public static final int activity_invite_member = 2131492958;

	public static final int activity_invite_member_land = 2131492959;

	public static final int activity_member_detail = 2131492964;

	public static final int activity_member_detail_land = 2131492965;

	public static final int activity_mms_setting = 2131492966;

	/**
	 * The value 2131492969 is three above activity_mms_setting (2131492966). The next entry,
	 * activity_onekeylogin, is 2131492970.
	 */
	public static final int activity_oaid_detail = 2131492969;

	public static final int activity_onekeylogin = 2131492970;

	/**
	 * The value 2131492979 is nine above activity_onekeylogin. The real-name entries that follow
	 * run from 2131492984 to 2131492995 without a break after an initial step of five from
	 * activity_policy_web (2131492981).
	 */
	public static final int activity_person_info_item = 2131492979;

	public static final int activity_policy_web = 2131492981;

	public static final int activity_quick_register_add_birthday = 2131492984;

	public static final int activity_quick_register_add_birthday_horizontal = 2131492985;

	/**
	 * Inside the real-name block the values are consecutive, 2131492986 through 2131492995, so the
	 * list order and the value order agree here.
	 */
	public static final int activity_real_name = 2131492986;

	public static final int activity_real_name_auth_failed = 2131492987;

	public static final int activity_real_name_auth_failed_land = 2131492988;

	public static final int activity_real_name_item_text = 2131492989;

	public static final int activity_real_name_land = 2131492990;

	public static final int activity_real_name_link_accounts = 2131492991;

	public static final int activity_real_name_method_page = 2131492992;

	public static final int activity_real_name_method_page_land = 2131492993;

	public static final int activity_real_name_operate_state = 2131492994;

	public static final int activity_real_nameid_info_operate = 2131492995;

	/**
	 * The value 2131493006 is eleven above activity_real_nameid_info_operate (2131492995). It
	 * begins a consecutive run of third-account entries ending at 2131493015.
	 */
	public static final int activity_third_account_check = 2131493006;

	public static final int activity_third_account_check_land = 2131493007;

	public static final int activity_third_account_register = 2131493008;

	public static final int activity_third_account_register_horizontal = 2131493009;

	public static final int activity_third_bind_list = 2131493010;

	public static final int activity_third_sms_login = 2131493011;

	public static final int activity_third_sms_login_land = 2131493012;

	/**
	 * This entry and the oversea, oobe and land entries around it each have their own value,
	 * 2131493011 through 2131493015. A suffix in a name changes only the field being referenced,
	 * not how its value is formed.
	 */
	public static final int activity_third_sms_login_land_oversea = 2131493013;

	public static final int activity_third_sms_login_oobe = 2131493014;

	public static final int activity_third_sms_login_oversea = 2131493015;

	/**
	 * The value jumps by thirteen, from 2131493015 to 2131493028. The next entry follows it
	 * directly at 2131493029.
	 */
	public static final int attributionsdk_utils_toast_layout = 2131493028;

	public static final int aty_endisable_services = 2131493029;

	/**
	 * The value 2131493049 is twenty above aty_endisable_services. It starts the longest unbroken
	 * run in the class: 185 cloudsetting_ constants from 2131493049 to 2131493233, where the
	 * difference of 184 matches the count minus one.
	 */
	public static final int cloudsetting_about_activity = 2131493049;

	public static final int cloudsetting_about_activity_portrait = 2131493050;

	public static final int cloudsetting_about_bubble = 2131493051;

	public static final int cloudsetting_about_left_large_layout = 2131493052;

	public static final int cloudsetting_account_auth_login_layout = 2131493053;

	public static final int cloudsetting_account_auth_login_layout_land = 2131493054;

	/**
	 * The value 2131493055 sits six steps into the cloudsetting_ run, exactly 2131493049 plus 6,
	 * because that run has no breaks up to this point.
	 */
	public static final int cloudsetting_account_center_layout = 2131493055;

	public static final int cloudsetting_account_change_activity = 2131493056;

	public static final int cloudsetting_account_change_land_activity = 2131493057;

	public static final int cloudsetting_account_custom_line_view = 2131493058;

	public static final int cloudsetting_account_detail_head_image = 2131493059;

	public static final int cloudsetting_account_layout = 2131493060;

	public static final int cloudsetting_account_logout = 2131493061;

	public static final int cloudsetting_account_middle_item = 2131493062;

	public static final int cloudsetting_account_more_app_activity = 2131493063;

	public static final int cloudsetting_account_protect_activity_head = 2131493064;

	public static final int cloudsetting_account_protect_activity_layout = 2131493065;

	public static final int cloudsetting_account_verify_email = 2131493066;

	public static final int cloudsetting_account_warning_dialog = 2131493067;

	/**
	 * A trailing digit in the name marks a separate constant with its own value, 2131493068, one
	 * above the entry without the digit (2131493067). Code that wants this variant must name it
	 * explicitly.
	 */
	public static final int cloudsetting_account_warning_dialog_3 = 2131493068;

	public static final int cloudsetting_account_zxing_scan_code_layout = 2131493069;

	public static final int cloudsetting_account_zxing_scan_code_layout_land = 2131493070;

	public static final int cloudsetting_accountcenter_realname_layout = 2131493071;

	public static final int cloudsetting_accountprotect_bottombut = 2131493072;

	public static final int cloudsetting_accountprotect_dot_layout = 2131493073;

	public static final int cloudsetting_accountprotect_ensure_email_phone = 2131493074;

	public static final int cloudsetting_accountprotect_input_password_layout = 2131493075;

	public static final int cloudsetting_accountprotect_safe_email = 2131493076;

	public static final int cloudsetting_accountprotect_safe_email_land = 2131493077;

	public static final int cloudsetting_accountprotect_set_phonenum = 2131493078;

	public static final int cloudsetting_accountprotect_set_phonenum_land = 2131493079;

	public static final int cloudsetting_accountprotect_steps = 2131493080;

	public static final int cloudsetting_accountprotect_verificationcode_layout = 2131493081;

	public static final int cloudsetting_agreement = 2131493082;

	public static final int cloudsetting_agreement_head = 2131493083;

	public static final int cloudsetting_agreement_step2 = 2131493084;

	public static final int cloudsetting_agreement_step2_pad = 2131493085;

	/**
	 * The value 2131493086 is 37 above the start of the run (2131493049), and this is the 38th
	 * cloudsetting_ entry, which agrees with the run having no breaks so far.
	 */
	public static final int cloudsetting_album_list_item = 2131493086;

	public static final int cloudsetting_album_pic_browser_footer = 2131493087;

	public static final int cloudsetting_apps_listview_item = 2131493088;

	public static final int cloudsetting_apps_logined_list = 2131493089;

	public static final int cloudsetting_apps_logined_list_3 = 2131493090;

	public static final int cloudsetting_apps_logined_list_header = 2131493091;

	public static final int cloudsetting_apps_logined_list_header_3 = 2131493092;

	public static final int cloudsetting_base_notice = 2131493093;

	public static final int cloudsetting_bind_email = 2131493094;

	public static final int cloudsetting_bind_phone_dialog_layout = 2131493095;

	public static final int cloudsetting_bind_release_auto = 2131493096;

	public static final int cloudsetting_bind_release_auto_new = 2131493097;

	public static final int cloudsetting_bio_switch = 2131493098;

	public static final int cloudsetting_cannot_receive = 2131493099;

	public static final int cloudsetting_cannot_receive_new = 2131493100;

	public static final int cloudsetting_card_item = 2131493101;

	public static final int cloudsetting_card_item_two_text_with_image = 2131493102;

	public static final int cloudsetting_card_item_with_big_image = 2131493103;

	public static final int cloudsetting_card_item_with_image = 2131493104;

	public static final int cloudsetting_card_item_with_right_desc = 2131493105;

	public static final int cloudsetting_card_item_without_image = 2131493106;

	/**
	 * Midway through the run, the value 2131493107 is 58 above its first value, and this is the
	 * 59th entry of the run.
	 */
	public static final int cloudsetting_card_layout = 2131493107;

	public static final int cloudsetting_card_textview_button_item = 2131493108;

	public static final int cloudsetting_card_vertical_summary_arrow_tip_item = 2131493109;

	public static final int cloudsetting_card_vertical_summary_item = 2131493110;

	public static final int cloudsetting_card_vertical_summary_item_switch = 2131493111;

	public static final int cloudsetting_checkbox_identity_new = 2131493112;

	public static final int cloudsetting_child_agreement = 2131493113;

	public static final int cloudsetting_child_mode_photo = 2131493114;

	public static final int cloudsetting_child_register_guide = 2131493115;

	public static final int cloudsetting_china_base_notice_layout = 2131493116;

	public static final int cloudsetting_china_manage_agreement = 2131493117;

	public static final int cloudsetting_choose_area_activity_layout = 2131493118;

	public static final int cloudsetting_choose_area_item = 2131493119;

	public static final int cloudsetting_choose_area_province_item = 2131493120;

	public static final int cloudsetting_choose_country_code = 2131493121;

	public static final int cloudsetting_choose_country_head_item = 2131493122;

	public static final int cloudsetting_choose_country_include_item = 2131493123;

	public static final int cloudsetting_choose_country_item = 2131493124;

	public static final int cloudsetting_confirm_age_agreement = 2131493125;

	public static final int cloudsetting_create_child_dialog_step1 = 2131493126;

	public static final int cloudsetting_custom_verify_email_view = 2131493127;

	/**
	 * Names are used exactly as spelled. Any reference, including a reflective lookup by field
	 * name, must match this spelling or it will not resolve.
	 */
	public static final int cloudsetting_defalut_head_layout = 2131493128;

	public static final int cloudsetting_device_detial = 2131493129;

	public static final int cloudsetting_device_detial_new = 2131493130;

	public static final int cloudsetting_device_detial_portrait = 2131493131;

	public static final int cloudsetting_device_detial_update = 2131493132;

	public static final int cloudsetting_device_more_detail_head = 2131493133;

	public static final int cloudsetting_device_more_detial = 2131493134;

	public static final int cloudsetting_figure_verify_code_dialog = 2131493135;

	public static final int cloudsetting_google_activity_main = 2131493136;

	public static final int cloudsetting_green_head = 2131493137;

	public static final int cloudsetting_green_head_with_gray_line = 2131493138;

	public static final int cloudsetting_green_line = 2131493139;

	public static final int cloudsetting_home_country_change_allowed_item = 2131493140;

	public static final int cloudsetting_home_country_change_allowed_layout = 2131493141;

	public static final int cloudsetting_home_country_change_fail_header = 2131493142;

	public static final int cloudsetting_home_country_change_fail_item = 2131493143;

	public static final int cloudsetting_home_country_change_fail_layout = 2131493144;

	public static final int cloudsetting_home_country_guide_layout = 2131493145;

	public static final int cloudsetting_home_country_test_layout = 2131493146;

	public static final int cloudsetting_input_picture_browser_layout = 2131493147;

	public static final int cloudsetting_item_accountdetail_code_entry = 2131493148;

	public static final int cloudsetting_item_accountdetail_head = 2131493149;

	public static final int cloudsetting_item_accountdetail_head_entry = 2131493150;

	public static final int cloudsetting_item_accountdetail_load_entry = 2131493151;

	public static final int cloudsetting_item_accountdetail_realname_entry = 2131493152;

	/**
	 * The value 2131493153 is still inside the unbroken cloudsetting_ run, 104 above its start of
	 * 2131493049, so this is the 105th entry.
	 */
	public static final int cloudsetting_layout_accountdetail_activity = 2131493153;

	public static final int cloudsetting_layout_accountdetail_idcamera = 2131493154;

	public static final int cloudsetting_layout_accountdetail_idcamera_land = 2131493155;

	public static final int cloudsetting_layout_accountprotect20_activity = 2131493156;

	public static final int cloudsetting_layout_accountprotect20_head = 2131493157;

	public static final int cloudsetting_layout_accountsetting_activity = 2131493158;

	public static final int cloudsetting_layout_authcode_dialog = 2131493159;

	public static final int cloudsetting_layout_authcode_edit = 2131493160;

	public static final int cloudsetting_layout_check_familymember = 2131493161;

	public static final int cloudsetting_layout_check_familymember_pad = 2131493162;

	public static final int cloudsetting_layout_device_manager_activity = 2131493163;

	public static final int cloudsetting_layout_device_manager_header_view = 2131493164;

	public static final int cloudsetting_layout_device_manager_listitem_view = 2131493165;

	public static final int cloudsetting_layout_email_authcode_edit = 2131493166;

	public static final int cloudsetting_layout_idcardinfo_activity = 2131493167;

	public static final int cloudsetting_layout_loginsec_activity = 2131493168;

	public static final int cloudsetting_layout_loginsec_item = 2131493169;

	public static final int cloudsetting_layout_modify_login_id = 2131493170;

	public static final int cloudsetting_layout_real_name_verify_ways = 2131493171;

	public static final int cloudsetting_layout_share_family_admin = 2131493172;

	public static final int cloudsetting_layout_share_family_child = 2131493173;

	public static final int cloudsetting_layout_share_family_parents_guardian = 2131493174;

	public static final int cloudsetting_layout_third_account_unbind_activity = 2131493175;

	public static final int cloudsetting_layout_verifycode_dialog = 2131493176;

	public static final int cloudsetting_listview_item_accountdetail_entry = 2131493177;

	public static final int cloudsetting_listview_item_accountprotect20_entry = 2131493178;

	public static final int cloudsetting_listview_more_app_item = 2131493179;

	public static final int cloudsetting_loading_progress_layout = 2131493180;

	public static final int cloudsetting_name_authentication_failed_layout_activity = 2131493181;

	public static final int cloudsetting_name_authentication_success_layout_activity = 2131493182;

	public static final int cloudsetting_old_third_bind_account = 2131493183;

	public static final int cloudsetting_one_key_loading_progress = 2131493184;

	public static final int cloudsetting_openaccount_protectguide_activity = 2131493185;

	public static final int cloudsetting_openaccount_protectguide_content_view_layout = 2131493186;

	public static final int cloudsetting_oversee_manage_agreement = 2131493187;

	/**
	 * The value 2131493188 is the second of a consecutive pair. The value above it, 2131493187, is
	 * the base entry without the suffix.
	 */
	public static final int cloudsetting_oversee_manage_agreement_pad = 2131493188;

	public static final int cloudsetting_password_complex_rate_view = 2131493189;

	public static final int cloudsetting_permission_description_dialog = 2131493190;

	public static final int cloudsetting_photo_grid_item = 2131493191;

	public static final int cloudsetting_protect_edit_devicename = 2131493192;

	public static final int cloudsetting_protect_opr_choose = 2131493193;

	public static final int cloudsetting_protect_opr_choose_land = 2131493194;

	public static final int cloudsetting_protect_opr_effective_bind = 2131493195;

	public static final int cloudsetting_qr_login_page = 2131493196;

	public static final int cloudsetting_qr_login_page_land = 2131493197;

	public static final int cloudsetting_read_smsverification_code_dialog = 2131493198;

	public static final int cloudsetting_real_name_clean_or_unbind_result_activity = 2131493199;

	public static final int cloudsetting_real_name_head_layout = 2131493200;

	public static final int cloudsetting_realname_change_name = 2131493201;

	public static final int cloudsetting_realname_confirm_button_layout = 2131493202;

	public static final int cloudsetting_realname_info_activity = 2131493203;

	public static final int cloudsetting_realname_input_activity = 2131493204;

	public static final int cloudsetting_realname_select_dialog = 2131493205;

	public static final int cloudsetting_realname_sendpolice_activity = 2131493206;

	public static final int cloudsetting_rebind_third_2acc_activity_layout = 2131493207;

	public static final int cloudsetting_rebind_third_2acc_activity_layout_land = 2131493208;

	public static final int cloudsetting_refuse_permission_dialog = 2131493209;

	public static final int cloudsetting_register_add_safe_phone_layout = 2131493210;

	public static final int cloudsetting_register_agreement_list_header = 2131493211;

	public static final int cloudsetting_register_agreement_list_header_no_grid = 2131493212;

	public static final int cloudsetting_register_email_verify_code_layout = 2131493213;

	public static final int cloudsetting_register_phone_layout = 2131493214;

	public static final int cloudsetting_register_phone_verify_code_layout = 2131493215;

	public static final int cloudsetting_register_phone_verify_code_layout_land = 2131493216;

	public static final int cloudsetting_register_phone_verify_code_layout_oobe = 2131493217;

	public static final int cloudsetting_safe_account_activity = 2131493218;

	public static final int cloudsetting_search_view = 2131493219;

	public static final int cloudsetting_security_detect_activity = 2131493220;

	public static final int cloudsetting_security_detect_activity_new = 2131493221;

	public static final int cloudsetting_select_account_auth = 2131493222;

	public static final int cloudsetting_select_layout = 2131493223;

	public static final int cloudsetting_set_password_activity_layout = 2131493224;

	public static final int cloudsetting_setnew_password_activity_layout = 2131493225;

	public static final int cloudsetting_share_list_item = 2131493226;

	public static final int cloudsetting_show_agreement = 2131493227;

	public static final int cloudsetting_singal_text = 2131493228;

	public static final int cloudsetting_singal_text_for_dialog = 2131493229;

	public static final int cloudsetting_startup_empty_view = 2131493230;

	public static final int cloudsetting_third_account_card_item = 2131493231;

	public static final int cloudsetting_tw_phone_number_layout = 2131493232;

	/**
	 * This entry ends the long run at 2131493233. The next constant jumps to 2131493235, a step of
	 * two, which is the only break inside the cloudsetting_ prefix.
	 */
	public static final int cloudsetting_update_version_dialog = 2131493233;

	/**
	 * The value steps by two to 2131493235. The remaining cloudsetting_ entries, through
	 * 2131493242, are consecutive again.
	 */
	public static final int cloudsetting_use_other_register_layout = 2131493235;

	public static final int cloudsetting_useragreement = 2131493236;

	public static final int cloudsetting_verify_phone_button_layout = 2131493237;

	public static final int cloudsetting_verify_phone_prompt_layout = 2131493238;

	public static final int cloudsetting_welcome_view = 2131493239;

	public static final int cloudsetting_welcome_view_oobe = 2131493240;

	public static final int cloudsetting_welcome_view_oversea = 2131493241;

	public static final int cloudsetting_welcome_view_portrait = 2131493242;

	/**
	 * The value 2131493259 is seventeen above cloudsetting_welcome_view_portrait (2131493242). It
	 * starts a run of 68 cs_ entries ending at 2131493326, and custom_dialog continues it one step
	 * further.
	 */
	public static final int cs_button_auto = 2131493259;

	public static final int cs_button_auto_register_set_pwd = 2131493260;

	public static final int cs_button_navigation_bar = 2131493261;

	public static final int cs_check_identity_authcode_dialog_5 = 2131493262;

	public static final int cs_check_logined_dialog = 2131493263;

	public static final int cs_checkbox_min_auto = 2131493264;

	public static final int cs_choose_account_dialog = 2131493265;

	/**
	 * This entry and the one above are separate constants, 2131493266 and 2131493265. The digit
	 * suffix selects a different field, not a computed value.
	 */
	public static final int cs_choose_account_dialog_3 = 2131493266;

	public static final int cs_common_weblink_dialog = 2131493267;

	public static final int cs_common_weblink_dialog_3 = 2131493268;

	public static final int cs_contact_edit_view = 2131493269;

	public static final int cs_country_choose_list_item = 2131493270;

	public static final int cs_country_support_list = 2131493271;

	public static final int cs_country_support_list_item = 2131493272;

	public static final int cs_country_support_list_magic4 = 2131493273;

	public static final int cs_create_child_account_activity = 2131493274;

	public static final int cs_disable_pwd_dialog = 2131493275;

	public static final int cs_disable_pwd_dialog_3 = 2131493276;

	public static final int cs_download_progress_dialog = 2131493277;

	public static final int cs_download_progress_dialog_3 = 2131493278;

	public static final int cs_email_deit_layout = 2131493279;

	public static final int cs_error_tip = 2131493280;

	public static final int cs_hnid_toolbar = 2131493281;

	public static final int cs_listview_invitie_user = 2131493282;

	public static final int cs_listview_item = 2131493283;

	public static final int cs_listview_item_more_account = 2131493284;

	/**
	 * The value is 2131493285, and the portrait entry that follows is one higher. The values say
	 * nothing about orientation; they only tell the two layouts apart.
	 */
	public static final int cs_login_activity = 2131493285;

	public static final int cs_login_activity_portrait = 2131493286;

	public static final int cs_login_pwd = 2131493287;

	public static final int cs_login_pwd_3 = 2131493288;

	public static final int cs_login_verify_password_activity = 2131493289;

	public static final int cs_login_verify_password_activity_land = 2131493290;

	public static final int cs_magic10_agree_or_disagree_btn = 2131493291;

	public static final int cs_magic10_agree_or_disagree_btn_no_bottom = 2131493292;

	public static final int cs_magic10_agree_or_disagree_btn_no_grid = 2131493293;

	public static final int cs_magic4_btn = 2131493294;

	public static final int cs_more_service = 2131493295;

	public static final int cs_onekey_register_setpasswordbase = 2131493296;

	public static final int cs_password_edit_view = 2131493297;

	public static final int cs_password_edit_view_no_underline = 2131493298;

	public static final int cs_password_edit_view_underline = 2131493299;

	public static final int cs_phone_edit_layout = 2131493300;

	public static final int cs_phone_edit_layout_column = 2131493301;

	/**
	 * The value 2131493302 is followed by two longer names with the same start, at 2131493303 and
	 * 2131493304. A shared name prefix gives no special relationship beyond each field's own
	 * value.
	 */
	public static final int cs_phone_edit_layout_customize = 2131493302;

	public static final int cs_phone_edit_layout_customize_login_by_sms = 2131493303;

	public static final int cs_phone_edit_layout_customize_no_country_header = 2131493304;

	public static final int cs_privacy_policy = 2131493305;

	public static final int cs_progress_dialog = 2131493306;

	public static final int cs_real_name_edit_layout = 2131493307;

	public static final int cs_register_greyline = 2131493308;

	public static final int cs_register_reset_bind_verify_email = 2131493309;

	public static final int cs_register_reset_bind_verify_email_horizontal_bt = 2131493310;

	public static final int cs_register_reset_bind_verify_email_new = 2131493311;

	public static final int cs_register_reset_bind_verify_email_vertical_bt = 2131493312;

	public static final int cs_service_country_list = 2131493313;

	public static final int cs_service_country_list_header = 2131493314;

	public static final int cs_set_email = 2131493315;

	public static final int cs_set_register_pwd = 2131493316;

	public static final int cs_setpassword = 2131493317;

	public static final int cs_setpasswordbase = 2131493318;

	public static final int cs_setpasswordbase_new = 2131493319;

	public static final int cs_simple_list_item_single_choice_dialog = 2131493320;

	public static final int cs_skip_list_item = 2131493321;

	public static final int cs_textview_jump = 2131493322;

	public static final int cs_third_quick_login_activity = 2131493323;

	public static final int cs_third_quick_login_activity_horizotal = 2131493324;

	public static final int cs_verification_auto = 2131493325;

	/**
	 * The value 2131493326 is the last cs_ entry. It is 67 above cs_button_auto (2131493259),
	 * which confirms the 68 cs_ entries are unbroken.
	 */
	public static final int cs_verification_auto_new = 2131493326;

	/**
	 * The value 2131493327 directly follows the cs_ run even though the name prefix changes. This
	 * shows that value runs and name prefixes need not line up.
	 */
	public static final int custom_dialog = 2131493327;

	/**
	 * The value 2131493331 is four above custom_dialog. The design_ entries then run consecutively
	 * to 2131493345, and dialog_agreement continues at 2131493346.
	 */
	public static final int design_bottom_navigation_item = 2131493331;

	public static final int design_bottom_sheet_dialog = 2131493332;

	public static final int design_layout_snackbar = 2131493333;

	public static final int design_layout_snackbar_include = 2131493334;

	public static final int design_layout_tab_icon = 2131493335;

	public static final int design_layout_tab_text = 2131493336;

	public static final int design_menu_item_action_area = 2131493337;

	public static final int design_navigation_item = 2131493338;

	public static final int design_navigation_item_header = 2131493339;

	public static final int design_navigation_item_separator = 2131493340;

	public static final int design_navigation_item_subheader = 2131493341;

	public static final int design_navigation_menu = 2131493342;

	public static final int design_navigation_menu_item = 2131493343;

	public static final int design_text_input_end_icon = 2131493344;

	public static final int design_text_input_start_icon = 2131493345;

	/**
	 * The value 2131493346 is one above design_text_input_start_icon, so the run carries straight
	 * across the change of prefix.
	 */
	public static final int dialog_agreement = 2131493346;

	public static final int dialog_app_auth = 2131493347;

	/**
	 * The value steps by two, from dialog_app_auth (2131493347) to 2131493349. Another step of two
	 * follows at dialog_history_account, 2131493351.
	 */
	public static final int dialog_date_picker = 2131493349;

	public static final int dialog_history_account = 2131493351;

	public static final int dialog_identity_verify = 2131493352;

	public static final int dialog_no_use_honor_id = 2131493354;

	public static final int dialog_open_fingerprint = 2131493355;

	/**
	 * The value 2131493357 is three above dialog_open_fingerprint (2131493355). The next entry,
	 * dialog_verifypwd, is 2131493358.
	 */
	public static final int dialog_verifycode = 2131493357;

	public static final int dialog_verifypwd = 2131493358;

	/**
	 * The value jumps by two to 2131493360. The europe_ entries then run unbroken to 2131493371.
	 */
	public static final int europe_check_guardian_pwd = 2131493360;

	public static final int europe_check_guardian_pwd_3 = 2131493361;

	public static final int europe_child_manager_list_item = 2131493362;

	public static final int europe_cloudsetting_edit_birthday = 2131493363;

	public static final int europe_cs_register_birthday = 2131493364;

	public static final int europe_datacopy_activity = 2131493365;

	public static final int europe_manage_agreement_item = 2131493366;

	public static final int europe_manage_agreement_item_magic4 = 2131493367;

	public static final int europe_oobe_cloudsetting_edit_birthday = 2131493368;

	public static final int europe_oobe_manage_agreement = 2131493369;

	public static final int europe_oobe_register_birthday = 2131493370;

	public static final int europe_registe_child_check_guardian_pwd = 2131493371;

	/**
	 * The value 2131493380 is nine above the last europe_ entry (2131493371). The next entry,
	 * fail_detail_item, is two higher at 2131493382.
	 */
	public static final int expand_button = 2131493380;

	public static final int fail_detail_item = 2131493382;

	/**
	 * The value 2131493383 starts a consecutive stretch through familyname_list_item at
	 * 2131493399. That stretch mixes several name prefixes under one unbroken sequence.
	 */
	public static final int familgrp_invite_by_useraccount = 2131493383;

	public static final int familgrp_invite_member = 2131493384;

	public static final int familgrp_invite_member_land = 2131493385;

	public static final int familgrp_invite_userinfo = 2131493386;

	public static final int family_detail_add_member_item = 2131493387;

	public static final int family_detail_invited_member_item = 2131493388;

	public static final int family_detail_loading_item = 2131493389;

	public static final int family_detail_members_info = 2131493390;

	public static final int family_detail_members_item = 2131493391;

	public static final int family_detail_share_content_item = 2131493392;

	public static final int family_intro_head_layout = 2131493393;

	public static final int family_pending_member_item_bt = 2131493394;

	public static final int familygrp_edit_birthday = 2131493395;

	public static final int familygrp_notify_list_item_entry = 2131493396;

	public static final int familygrp_notify_list_layout = 2131493397;

	public static final int familygrp_notify_list_layout_land = 2131493398;

	public static final int familyname_list_item = 2131493399;

	/**
	 * The value 2131493402 is three above familyname_list_item (2131493399).
	 */
	public static final int finger_scan_finger_dialog_5 = 2131493402;

	/**
	 * The value jumps by 32, from 2131493402 to 2131493434. The game_sdk_ entries from here to
	 * game_sdk_union_layout (2131493493) are consecutive, 60 constants in all.
	 */
	public static final int game_sdk_activity_face_verify = 2131493434;

	public static final int game_sdk_activity_web_view = 2131493435;

	public static final int game_sdk_coupon_banner = 2131493436;

	public static final int game_sdk_coupon_item_dark = 2131493437;

	public static final int game_sdk_coupon_item_light = 2131493438;

	public static final int game_sdk_coupon_view_defalut_single_item = 2131493439;

	public static final int game_sdk_coupon_view_default_multiple_item = 2131493440;

	public static final int game_sdk_coupon_view_five_item = 2131493441;

	public static final int game_sdk_coupon_view_four_item = 2131493442;

	public static final int game_sdk_coupon_view_four_item_land = 2131493443;

	public static final int game_sdk_coupon_view_more_item_land = 2131493444;

	public static final int game_sdk_coupon_view_one_item = 2131493445;

	public static final int game_sdk_coupon_view_recyclerview_item = 2131493446;

	public static final int game_sdk_coupon_view_six_item = 2131493447;

	public static final int game_sdk_coupon_view_three_item = 2131493448;

	public static final int game_sdk_coupon_view_two_item = 2131493449;

	public static final int game_sdk_custom_toast_layout = 2131493450;

	public static final int game_sdk_dialog_activities_web = 2131493451;

	public static final int game_sdk_dialog_bottom_btn_gradation = 2131493452;

	public static final int game_sdk_dialog_bottom_btn_gradation_land = 2131493453;

	public static final int game_sdk_dialog_bottom_btn_gradation_recover = 2131493454;

	public static final int game_sdk_dialog_bottom_btn_img_gradation = 2131493455;

	public static final int game_sdk_dialog_bottom_btn_img_gradation_land = 2131493456;

	/**
	 * The value 2131493457 is 23 above the first game_sdk_ entry (2131493434), and this is the
	 * 24th entry in that run.
	 */
	public static final int game_sdk_dialog_change_account = 2131493457;

	public static final int game_sdk_dialog_common_smrz_title = 2131493458;

	public static final int game_sdk_dialog_download_progress = 2131493459;

	public static final int game_sdk_dialog_full_screen_announcement = 2131493460;

	public static final int game_sdk_dialog_loading_progress = 2131493461;

	public static final int game_sdk_dialog_login_abnormity = 2131493462;

	public static final int game_sdk_dialog_login_confirm = 2131493463;

	public static final int game_sdk_dialog_login_confirm_center = 2131493464;

	public static final int game_sdk_dialog_network_error = 2131493465;

	/**
	 * The land and port variants here are adjacent values, 2131493466 and 2131493467, but are
	 * independent constants that are chosen by name.
	 */
	public static final int game_sdk_dialog_permission_desc_land = 2131493466;

	public static final int game_sdk_dialog_permission_desc_port = 2131493467;

	public static final int game_sdk_dialog_privacy_sign_land = 2131493468;

	public static final int game_sdk_dialog_privacy_sign_port = 2131493469;

	public static final int game_sdk_dialog_privacy_update_land = 2131493470;

	public static final int game_sdk_dialog_privacy_update_port = 2131493471;

	public static final int game_sdk_dialog_quit_game = 2131493472;

	public static final int game_sdk_dialog_realname_notification = 2131493473;

	public static final int game_sdk_dialog_realname_notification_center = 2131493474;

	public static final int game_sdk_dialog_ticket_remind_land = 2131493475;

	public static final int game_sdk_dialog_ticket_remind_port = 2131493476;

	public static final int game_sdk_dialog_top_gradation = 2131493477;

	public static final int game_sdk_dialog_two_button_common = 2131493478;

	public static final int game_sdk_dialog_union_common = 2131493479;

	public static final int game_sdk_dialog_update = 2131493480;

	public static final int game_sdk_dialog_vip_ticket_obtain_land = 2131493481;

	public static final int game_sdk_dialog_vip_ticket_obtain_port = 2131493482;

	public static final int game_sdk_dialog_vip_upgrade_remind_land = 2131493483;

	public static final int game_sdk_dialog_vip_upgrade_remind_port = 2131493484;

	public static final int game_sdk_hwdialogpattern_single_title = 2131493485;

	public static final int game_sdk_item_activities = 2131493486;

	public static final int game_sdk_item_activities_center = 2131493487;

	public static final int game_sdk_item_announcements = 2131493488;

	public static final int game_sdk_item_announcements_center = 2131493489;

	public static final int game_sdk_item_coustom_activities = 2131493490;

	public static final int game_sdk_item_coustom_activities_center = 2131493491;

	public static final int game_sdk_ticket_tips_message_layout = 2131493492;

	public static final int game_sdk_union_layout = 2131493493;

	/**
	 * The value 2131493494 directly follows game_sdk_union_layout (2131493493). The gt3_ entries
	 * continue unbroken to 2131493497.
	 */
	public static final int gt3_ll_geetest_view = 2131493494;

	public static final int gt3_overtime_progressdialog = 2131493495;

	public static final int gt3_success_progressdialog = 2131493496;

	public static final int gt3_wait_progressdialog = 2131493497;

	/**
	 * The value 2131493510 is fourteen above gt3_wait_progressdialog (2131493497). The next two
	 * entries follow consecutively.
	 */
	public static final int high_value_delay_bind = 2131493510;

	public static final int high_value_delay_change = 2131493511;

	public static final int high_value_delay_change_img = 2131493512;

	/**
	 * The value steps by three, from 2131493512 to 2131493515.
	 */
	public static final int hn_blurbasepattern_default_layout = 2131493515;

	public static final int hn_blurbasepattern_default_layout_phone = 2131493516;

	/**
	 * The value 2131493517 and the dark variant after it (2131493518) are consecutive but separate
	 * constants. Switching between them means referencing the other field.
	 */
	public static final int hn_id_hornor_actionbar_color = 2131493517;

	public static final int hn_id_hornor_actionbar_color_dark = 2131493518;

	/**
	 * The value jumps by nine to 2131493527. The twelve hnbubble_ entries then run unbroken to
	 * 2131493538.
	 */
	public static final int hnbubble_image_text_horizontal_cancel_button_pattern_dark = 2131493527;

	public static final int hnbubble_image_text_horizontal_cancel_button_pattern_light = 2131493528;

	public static final int hnbubble_image_text_horizontal_pattern_dark = 2131493529;

	public static final int hnbubble_image_text_horizontal_pattern_light = 2131493530;

	public static final int hnbubble_image_text_vertical_cancel_button_pattern_dark = 2131493531;

	public static final int hnbubble_image_text_vertical_cancel_button_pattern_light = 2131493532;

	public static final int hnbubble_image_text_vertical_pattern_dark = 2131493533;

	public static final int hnbubble_image_text_vertical_pattern_light = 2131493534;

	public static final int hnbubble_text_only_pattern_dark = 2131493535;

	public static final int hnbubble_text_only_pattern_light = 2131493536;

	public static final int hnbubble_text_single_line_cancel_button_pattern_dark = 2131493537;

	public static final int hnbubble_text_single_line_cancel_button_pattern_light = 2131493538;

	/**
	 * The value 2131493539 directly follows the last hnbubble_ entry. The hnid_ entries continue
	 * consecutively to 2131493546.
	 */
	public static final int hnid_account_identity_select_layout = 2131493539;

	public static final int hnid_agreement_china_base_notice = 2131493540;

	public static final int hnid_birthday_tips = 2131493541;

	public static final int hnid_cannot_receive = 2131493542;

	public static final int hnid_carditem_mydevice_item = 2131493543;

	public static final int hnid_commonhorizontal_itemview = 2131493544;

	public static final int hnid_datepicker_dialog = 2131493545;

	public static final int hnid_device_type_item_layout = 2131493546;

	/**
	 * The value steps by two, from hnid_device_type_item_layout (2131493546) to 2131493548.
	 */
	public static final int hnid_family_group_member_item = 2131493548;

	public static final int hnid_image_with_two_text = 2131493549;

	public static final int hnid_item_child_mode = 2131493550;

	public static final int hnid_item_family_share = 2131493551;

	public static final int hnid_item_share_family_head = 2131493552;

	public static final int hnid_layout_account_child_email_register = 2131493553;

	public static final int hnid_layout_account_child_nickname = 2131493554;

	public static final int hnid_layout_account_child_security_phone = 2131493555;

	public static final int hnid_layout_activity_third_quick_register = 2131493556;

	public static final int hnid_layout_activity_third_quick_register_horzotal = 2131493557;

	public static final int hnid_layout_add_emergency_contact = 2131493558;

	public static final int hnid_layout_add_emergency_item = 2131493559;

	public static final int hnid_layout_agreement_show_internal = 2131493560;

	public static final int hnid_layout_center2_manage_agreement = 2131493561;

	public static final int hnid_layout_center2_manage_agreement_pad = 2131493562;

	public static final int hnid_layout_center_chang_login_level = 2131493563;

	public static final int hnid_layout_center_update_userinfo = 2131493564;

	public static final int hnid_layout_child_logout_dialog = 2131493565;

	public static final int hnid_layout_child_mode_succ_dialog = 2131493566;

	public static final int hnid_layout_choose_register_type = 2131493567;

	public static final int hnid_layout_common_top = 2131493568;

	public static final int hnid_layout_contact_countrycode_check_dialog = 2131493569;

	public static final int hnid_layout_contact_item = 2131493570;

	public static final int hnid_layout_contact_local_search = 2131493571;

	public static final int hnid_layout_contact_photo_item = 2131493572;

	/**
	 * The base entry here, 2131493573, and the fold variant after it, 2131493574, are neighbours
	 * in value. Any relationship beyond that exists only in the names.
	 */
	public static final int hnid_layout_custom_id_card_view = 2131493573;

	public static final int hnid_layout_custom_id_card_view_fold = 2131493574;

	public static final int hnid_layout_delete_emergency_contact = 2131493575;

	public static final int hnid_layout_dialog_agreement = 2131493576;

	public static final int hnid_layout_emergency_contact = 2131493577;

	public static final int hnid_layout_emergency_contact_search_listview = 2131493578;

	public static final int hnid_layout_emergency_item = 2131493579;

	public static final int hnid_layout_family_grp_homepage_invite_item = 2131493580;

	public static final int hnid_layout_family_pay_share = 2131493581;

	public static final int hnid_layout_familygrp_homepage = 2131493582;

	public static final int hnid_layout_fido_fingerprint_login = 2131493583;

	public static final int hnid_layout_fido_fingerprint_login_land = 2131493584;

	public static final int hnid_layout_fill_id_info_activity = 2131493585;

	public static final int hnid_layout_fill_id_info_activity_land = 2131493586;

	public static final int hnid_layout_foldable_activity = 2131493587;

	/**
	 * The value steps by two, from hnid_layout_foldable_activity (2131493587) to 2131493589.
	 */
	public static final int hnid_layout_google_login = 2131493589;

	public static final int hnid_layout_identity_dialog = 2131493590;

	public static final int hnid_layout_internal_manage_agreement = 2131493591;

	public static final int hnid_layout_internal_manage_agreement_pad = 2131493592;

	public static final int hnid_layout_login_or_register_by_fido_actionbar = 2131493593;

	public static final int hnid_layout_login_or_register_by_one_key_actionbar = 2131493594;

	public static final int hnid_layout_login_or_register_by_sms = 2131493595;

	public static final int hnid_layout_login_or_register_by_sms_actionbar = 2131493596;

	public static final int hnid_layout_login_or_register_by_sms_pad = 2131493597;

	public static final int hnid_layout_logout_alertdialog = 2131493598;

	public static final int hnid_layout_logout_alertdialog_3 = 2131493599;

	public static final int hnid_layout_manage_shippingaddress_activity = 2131493600;

	public static final int hnid_layout_multi_account_item = 2131493601;

	public static final int hnid_layout_multi_country_and_account = 2131493602;

	public static final int hnid_layout_multi_country_and_account_3 = 2131493603;

	public static final int hnid_layout_multi_country_item = 2131493604;

	/**
	 * The value 2131493608 is four above hnid_layout_multi_country_item (2131493604). From here
	 * the hnid_ entries run unbroken to 2131493666.
	 */
	public static final int hnid_layout_no_or_forget_honor_id = 2131493608;

	public static final int hnid_layout_num_portability = 2131493609;

	public static final int hnid_layout_ocr_mask = 2131493610;

	public static final int hnid_layout_oobe_benefits_include = 2131493611;

	public static final int hnid_layout_oobe_bottom = 2131493612;

	public static final int hnid_layout_oobe_service_include = 2131493613;

	public static final int hnid_layout_oobe_welcome_pre_view_magic10 = 2131493614;

	public static final int hnid_layout_oobe_welcome_pre_view_magic10_oversea = 2131493615;

	public static final int hnid_layout_oobe_welcome_view_magic10 = 2131493616;

	public static final int hnid_layout_oobe_welcome_view_magic10_oversea = 2131493617;

	public static final int hnid_layout_oobe_welcome_view_magic9_onekey = 2131493618;

	public static final int hnid_layout_open_child_mode = 2131493619;

	public static final int hnid_layout_ota_welcome_view_magic10 = 2131493620;

	public static final int hnid_layout_page_error = 2131493621;

	public static final int hnid_layout_page_loading = 2131493622;

	public static final int hnid_layout_phone_bound = 2131493623;

	public static final int hnid_layout_phone_bound_3 = 2131493624;

	public static final int hnid_layout_real_name_fill_id_info = 2131493625;

	public static final int hnid_layout_real_name_link_accounts_item = 2131493626;

	public static final int hnid_layout_receive_email_sms = 2131493627;

	public static final int hnid_layout_receive_sms = 2131493628;

	/**
	 * Digits inside the name do not relate to the value, which is 2131493629. The following
	 * variants take 2131493630 through 2131493633 in order.
	 */
	public static final int hnid_layout_regiest_or_forget_801 = 2131493629;

	public static final int hnid_layout_regiest_or_forget_801_grid = 2131493630;

	public static final int hnid_layout_regiest_or_forget_801_oobe = 2131493631;

	public static final int hnid_layout_regiest_or_forget_801_oobe_oversea = 2131493632;

	public static final int hnid_layout_regiest_or_forget_9_pad = 2131493633;

	public static final int hnid_layout_register_email_verify_actionbar = 2131493634;

	public static final int hnid_layout_register_set_birthday = 2131493635;

	public static final int hnid_layout_register_set_email = 2131493636;

	public static final int hnid_layout_register_set_email_card = 2131493637;

	public static final int hnid_layout_register_set_email_horizontal = 2131493638;

	public static final int hnid_layout_register_set_email_oobe = 2131493639;

	public static final int hnid_layout_register_set_password = 2131493640;

	public static final int hnid_layout_register_set_password_horizontal = 2131493641;

	public static final int hnid_layout_register_set_password_no_birthday = 2131493642;

	public static final int hnid_layout_register_set_password_oobe = 2131493643;

	public static final int hnid_layout_register_set_phone = 2131493644;

	public static final int hnid_layout_register_set_security_phone = 2131493645;

	public static final int hnid_layout_register_set_security_phone_landscape = 2131493646;

	public static final int hnid_layout_register_set_security_phone_oobe = 2131493647;

	public static final int hnid_layout_register_set_user_name = 2131493648;

	public static final int hnid_layout_selfservice = 2131493649;

	public static final int hnid_layout_set_birthday_fragment = 2131493650;

	public static final int hnid_layout_shippingaddrss_detail_choose_province_activity = 2131493651;

	public static final int hnid_layout_skip_head = 2131493652;

	public static final int hnid_layout_toast_view = 2131493653;

	public static final int hnid_layout_toomany_error = 2131493654;

	public static final int hnid_layout_two_release_account = 2131493655;

	public static final int hnid_layout_two_release_account_3 = 2131493656;

	/**
	 * The v1 and numbered variants here take consecutive values from 2131493657 to 2131493660,
	 * each a separate field.
	 */
	public static final int hnid_layout_two_release_account_v1 = 2131493657;

	public static final int hnid_layout_two_release_account_v1_3 = 2131493658;

	public static final int hnid_layout_two_release_account_v1_3_notice = 2131493659;

	public static final int hnid_layout_two_release_account_v1_notice = 2131493660;

	public static final int hnid_layout_update_china_agreement_dialog = 2131493661;

	public static final int hnid_layout_update_login_id = 2131493662;

	public static final int hnid_layout_update_oversea_agreement_dialog = 2131493663;

	public static final int hnid_layout_update_oversea_step_agreement_dialog = 2131493664;

	public static final int hnid_layout_update_username_loginid = 2131493665;

	public static final int hnid_layout_update_username_loginid_v1 = 2131493666;

	/**
	 * The value steps by two, from hnid_layout_update_username_loginid_v1 (2131493666) to
	 * 2131493668. The run then continues unbroken to 2131493697.
	 */
	public static final int hnid_listpattern_item_expandable = 2131493668;

	public static final int hnid_login_by_sms_layout = 2131493669;

	public static final int hnid_login_by_sms_layout_oobe_oversea = 2131493670;

	public static final int hnid_login_by_sms_layout_oversea = 2131493671;

	public static final int hnid_login_by_sms_layout_oversea_land = 2131493672;

	public static final int hnid_login_by_sms_oobe_layout = 2131493673;

	public static final int hnid_login_by_sms_vertical_layout = 2131493674;

	public static final int hnid_modifypwd_pre = 2131493675;

	public static final int hnid_oobe_get_phone_number_dialog = 2131493676;

	public static final int hnid_oobe_logo_layout = 2131493677;

	public static final int hnid_oobe_other_login_dialog = 2131493678;

	public static final int hnid_phone_email_button = 2131493679;

	public static final int hnid_progress_and_red_hot_item = 2131493680;

	public static final int hnid_real_name_manual_review_tips_layout = 2131493681;

	public static final int hnid_realname_manual_info_activity = 2131493682;

	public static final int hnid_register_advert = 2131493683;

	public static final int hnid_register_advert_land = 2131493684;

	public static final int hnid_risk_recheck_emergency_contact_activity = 2131493685;

	public static final int hnid_risk_recheck_ensure_email_address_activity = 2131493686;

	public static final int hnid_risk_recheck_ensure_email_address_activity_land = 2131493687;

	public static final int hnid_risk_recheck_ensure_phone_number_activity = 2131493688;

	public static final int hnid_risk_recheck_ensure_phone_number_activity_land = 2131493689;

	public static final int hnid_risk_recheck_other_ways_activity = 2131493690;

	public static final int hnid_risk_recheck_user_personal_id_activity = 2131493691;

	public static final int hnid_select_login_way_dialog = 2131493692;

	public static final int hnid_set_email_page = 2131493693;

	public static final int hnid_simple_list_item_1 = 2131493694;

	public static final int hnid_simple_spinner_item = 2131493695;

	public static final int hnprogressbutton_layout = 2131493696;

	public static final int hnprogressbuttonbar_layout = 2131493697;

	/**
	 * The value 2131493701 is four above hnprogressbuttonbar_layout (2131493697). The next entry
	 * is one higher.
	 */
	public static final int hnsubtab_content = 2131493701;

	public static final int hnsubtab_content_headline = 2131493702;

	/**
	 * The value jumps by 36, from 2131493702 to 2131493738. The hos_ entries are consecutive
	 * through 2131493754.
	 */
	public static final int hos_activity_app_permission = 2131493738;

	public static final int hos_activity_base_web = 2131493739;

	public static final int hos_activity_install_dialog = 2131493740;

	public static final int hos_activity_permission = 2131493741;

	public static final int hos_layout_down_app_dialog = 2131493742;

	public static final int hos_layout_down_recall_app_dialog = 2131493743;

	public static final int hos_layout_down_tips3_zh = 2131493744;

	public static final int hos_layout_down_tips3_zh_reverse = 2131493745;

	public static final int hos_layout_sub_permission = 2131493746;

	public static final int hos_layout_sub_permission_item_bottom = 2131493747;

	public static final int hos_layout_sub_permission_item_middle = 2131493748;

	public static final int hos_layout_sub_permission_item_single = 2131493749;

	public static final int hos_layout_sub_permission_item_top = 2131493750;

	public static final int hos_layout_traffic_down_dialog = 2131493751;

	public static final int hos_web_notice_view = 2131493752;

	public static final int hos_widget_notice_in_top_view = 2131493753;

	public static final int hos_widget_notice_view = 2131493754;

	/**
	 * The value 2131493764 is ten above hos_widget_notice_view (2131493754).
	 */
	public static final int hwadvancednumberpicker = 2131493764;

	/**
	 * The value is twelve higher than the previous entry, 2131493776 against 2131493764.
	 */
	public static final int hwbottomnavigationview_item_layout = 2131493776;

	/**
	 * The value steps by five to 2131493781. The hwcardview_, hwdatepicker, hwdialogpattern_ and
	 * hwedittext_ entries then run unbroken to 2131493807.
	 */
	public static final int hwcardview_footer_three_button = 2131493781;

	public static final int hwcardview_header_no_button = 2131493782;

	public static final int hwcardview_header_with_one_button = 2131493783;

	public static final int hwcardview_header_with_two_button = 2131493784;

	public static final int hwcardview_layout_stubs = 2131493785;

	public static final int hwcardview_template_full = 2131493786;

	public static final int hwdatepicker = 2131493787;

	public static final int hwdatepicker_dialog = 2131493788;

	public static final int hwdialogpattern_double_title = 2131493789;

	public static final int hwdialogpattern_double_title_layout = 2131493790;

	public static final int hwdialogpattern_double_title_one_icon = 2131493791;

	public static final int hwdialogpattern_double_title_two_icon = 2131493792;

	public static final int hwdialogpattern_horizontal_progress = 2131493793;

	public static final int hwdialogpattern_image_text = 2131493794;

	public static final int hwdialogpattern_image_text_inside_check = 2131493795;

	public static final int hwdialogpattern_image_text_outside_check = 2131493796;

	public static final int hwdialogpattern_input = 2131493797;

	public static final int hwdialogpattern_list_header = 2131493798;

	public static final int hwdialogpattern_list_item_with_radiobutton = 2131493799;

	public static final int hwdialogpattern_message_with_simple_checkbox = 2131493800;

	public static final int hwdialogpattern_simple_checkbox = 2131493801;

	public static final int hwdialogpattern_single_checkbox = 2131493802;

	public static final int hwdialogpattern_title_progress = 2131493803;

	public static final int hwedittext_help_text_layout_bubble = 2131493804;

	public static final int hwedittext_help_text_layout_linear = 2131493805;

	public static final int hwedittext_icon_text_layout_bubble = 2131493806;

	public static final int hwedittext_icon_text_layout_linear = 2131493807;

	/**
	 * The value 2131493810 is three above hwedittext_icon_text_layout_linear (2131493807). The
	 * hwid_ and hwlist_ entries continue consecutively to 2131493817.
	 */
	public static final int hwid_layout_onekey_register_set_password = 2131493810;

	public static final int hwid_layout_onekey_register_set_password_horizontal = 2131493811;

	public static final int hwid_layout_onekeylogin_inner = 2131493812;

	public static final int hwid_layout_onekeylogin_inner_land = 2131493813;

	public static final int hwid_layout_onekeylogin_oobe_inner = 2131493814;

	public static final int hwlist_center_single = 2131493815;

	public static final int hwlist_center_single_minheight_12 = 2131493816;

	public static final int hwlist_left_right_text = 2131493817;

	/**
	 * The value jumps by four, from 2131493817 to 2131493821. It begins an unbroken run of
	 * hw-prefixed entries that reaches 2131493947 at hwsubtab_content_headline.
	 */
	public static final int hwlistpattern_auxiliary_normal_text = 2131493821;

	public static final int hwlistpattern_auxiliary_privacy_statement_text = 2131493822;

	public static final int hwlistpattern_expandablelistview_child = 2131493823;

	public static final int hwlistpattern_expandablelistview_group = 2131493824;

	public static final int hwlistpattern_left_image_96_text = 2131493825;

	public static final int hwlistpattern_left_img_16 = 2131493826;

	public static final int hwlistpattern_left_img_24_singleline_with_right_switch = 2131493827;

	public static final int hwlistpattern_left_img_24_top_with_right_switch = 2131493828;

	public static final int hwlistpattern_left_img_24_twolines_with_right_arrow = 2131493829;

	public static final int hwlistpattern_left_img_24_twolines_with_right_switch = 2131493830;

	public static final int hwlistpattern_left_img_32_singleline = 2131493831;

	public static final int hwlistpattern_left_img_32_singleline_with_right_switch = 2131493832;

	public static final int hwlistpattern_left_img_32_threelines = 2131493833;

	public static final int hwlistpattern_left_img_32_twolines = 2131493834;

	public static final int hwlistpattern_left_img_40 = 2131493835;

	public static final int hwlistpattern_left_img_40_with_right_button = 2131493836;

	public static final int hwlistpattern_left_img_40_with_right_switch = 2131493837;

	public static final int hwlistpattern_left_img_64 = 2131493838;

	public static final int hwlistpattern_left_img_96 = 2131493839;

	public static final int hwlistpattern_left_lable_text = 2131493840;

	public static final int hwlistpattern_long_text = 2131493841;

	public static final int hwlistpattern_multiline_with_right_element = 2131493842;

	public static final int hwlistpattern_only_right_button = 2131493843;

	public static final int hwlistpattern_only_right_checkbox = 2131493844;

	public static final int hwlistpattern_only_right_image = 2131493845;

	public static final int hwlistpattern_only_right_image_24 = 2131493846;

	public static final int hwlistpattern_only_right_radiobutton = 2131493847;

	public static final int hwlistpattern_only_right_spinner = 2131493848;

	public static final int hwlistpattern_only_right_switch = 2131493849;

	public static final int hwlistpattern_only_right_text = 2131493850;

	public static final int hwlistpattern_only_right_text_arrow = 2131493851;

	public static final int hwlistpattern_only_right_text_imagebutton = 2131493852;

	public static final int hwlistpattern_only_right_twolines_arrow = 2131493853;

	public static final int hwlistpattern_only_two_right_imagebutton = 2131493854;

	/**
	 * The value 2131493855 is 34 above the start of this run (2131493821), and this is the run's
	 * 35th entry.
	 */
	public static final int hwlistpattern_preference = 2131493855;

	public static final int hwlistpattern_progressbar_large = 2131493856;

	public static final int hwlistpattern_progressbar_small = 2131493857;

	public static final int hwlistpattern_right_only_arrow = 2131493858;

	public static final int hwlistpattern_right_switch = 2131493859;

	public static final int hwlistpattern_seekbar_four = 2131493860;

	public static final int hwlistpattern_seekbar_one = 2131493861;

	public static final int hwlistpattern_seekbar_three = 2131493862;

	public static final int hwlistpattern_seekbar_two = 2131493863;

	public static final int hwlistpattern_simple_list_item_singleline = 2131493864;

	public static final int hwlistpattern_simple_list_item_threelines = 2131493865;

	public static final int hwlistpattern_simple_list_item_twolines = 2131493866;

	public static final int hwlistpattern_single_drag = 2131493867;

	public static final int hwlistpattern_single_img_24 = 2131493868;

	public static final int hwlistpattern_single_img_24_with_right_element = 2131493869;

	public static final int hwlistpattern_single_img_40_with_right_element = 2131493870;

	public static final int hwlistpattern_single_text_image_msg = 2131493871;

	public static final int hwlistpattern_single_text_new_msg = 2131493872;

	public static final int hwlistpattern_singleline_with_right_24_element = 2131493873;

	public static final int hwlistpattern_singleline_with_right_checkbox = 2131493874;

	public static final int hwlistpattern_singleline_with_right_element = 2131493875;

	public static final int hwlistpattern_singleline_with_right_switch = 2131493876;

	public static final int hwlistpattern_singleline_with_right_twolines = 2131493877;

	public static final int hwlistpattern_special_1 = 2131493878;

	public static final int hwlistpattern_special_2 = 2131493879;

	public static final int hwlistpattern_special_3 = 2131493880;

	public static final int hwlistpattern_special_4 = 2131493881;

	public static final int hwlistpattern_special_5 = 2131493882;

	public static final int hwlistpattern_special_6 = 2131493883;

	public static final int hwlistpattern_swipe_item = 2131493884;

	public static final int hwlistpattern_swipe_item_four = 2131493885;

	public static final int hwlistpattern_text_expandable = 2131493886;

	public static final int hwlistpattern_threelines_with_right_element = 2131493887;

	public static final int hwlistpattern_two_line_left_img_40 = 2131493888;

	public static final int hwlistpattern_two_lines_with_right_switch = 2131493889;

	public static final int hwlistpattern_twolines_img_40_with_right_element = 2131493890;

	public static final int hwlistpattern_twolines_with_right_element = 2131493891;

	/**
	 * The value 2131493892 continues the same run even though the prefix changes from the list
	 * patterns above.
	 */
	public static final int hwprogressbutton_layout = 2131493892;

	public static final int hwprogressbuttonbar_layout = 2131493893;

	public static final int hwrecyclerview_alpha_list_item_container_and_header = 2131493894;

	public static final int hwrecyclerview_alpha_section_header = 2131493895;

	public static final int hwsearchview_back_icon_hint_search_view = 2131493896;

	public static final int hwsearchview_back_icon_hint_search_view_dark = 2131493897;

	public static final int hwsearchview_icon_hint_scan_intelligent_search_view = 2131493898;

	public static final int hwsearchview_icon_hint_scan_search_view = 2131493899;

	public static final int hwsearchview_icon_hint_search_view = 2131493900;

	public static final int hwsearchview_icon_hint_search_view_dark = 2131493901;

	public static final int hwsearchview_icon_hint_search_view_immersive = 2131493902;

	public static final int hwsearchview_icon_hint_text_search_view = 2131493903;

	public static final int hwsearchview_icon_hint_voice_search_view = 2131493904;

	public static final int hwsearchview_icon_hint_voice_search_view_dark = 2131493905;

	public static final int hwsearchview_one_icon_with_big_title_search_view = 2131493906;

	public static final int hwsearchview_spinner_icon_hint_search_view = 2131493907;

	public static final int hwsearchview_two_icon_with_big_title_search_view = 2131493908;

	/**
	 * The value 2131493909 is still in that unbroken hw-prefixed run, 88 above its start,
	 * 2131493821.
	 */
	public static final int hwsearchview_with_big_spinner_search_view = 2131493909;

	public static final int hwsearchview_with_big_title_search_view = 2131493910;

	public static final int hwseekbar_bubblepop_layout = 2131493911;

	public static final int hwseekbar_bubblepop_layout_dark = 2131493912;

	public static final int hwspinner_dropdown_hint_magic = 2131493913;

	public static final int hwspinner_dropdown_item = 2131493914;

	public static final int hwspinner_dropdown_item_autotext = 2131493915;

	public static final int hwspinner_dropdown_item_autotext_dark = 2131493916;

	public static final int hwspinner_dropdown_item_dark = 2131493917;

	public static final int hwspinner_item = 2131493918;

	public static final int hwspinner_item_dark = 2131493919;

	public static final int hwsubheader_icon_title_action = 2131493920;

	public static final int hwsubheader_icon_title_single_list = 2131493921;

	public static final int hwsubheader_layout = 2131493922;

	public static final int hwsubheader_progressbar = 2131493923;

	public static final int hwsubheader_progressbar_grid = 2131493924;

	public static final int hwsubheader_spinner_action_grid = 2131493925;

	public static final int hwsubheader_spinner_list = 2131493926;

	public static final int hwsubheader_spliter = 2131493927;

	public static final int hwsubheader_summary_single = 2131493928;

	public static final int hwsubheader_title_action = 2131493929;

	public static final int hwsubheader_title_action_grid = 2131493930;

	public static final int hwsubheader_title_action_overlength = 2131493931;

	public static final int hwsubheader_title_description = 2131493932;

	public static final int hwsubheader_title_description_action_grid = 2131493933;

	public static final int hwsubheader_title_description_more_grid = 2131493934;

	public static final int hwsubheader_title_description_more_grid_icon = 2131493935;

	public static final int hwsubheader_title_description_progress_grid = 2131493936;

	public static final int hwsubheader_title_description_three_icon_grid = 2131493937;

	public static final int hwsubheader_title_more = 2131493938;

	public static final int hwsubheader_title_more_grid = 2131493939;

	public static final int hwsubheader_title_more_grid_icon = 2131493940;

	public static final int hwsubheader_title_more_icon = 2131493941;

	public static final int hwsubheader_title_single = 2131493942;

	public static final int hwsubheader_title_single_list = 2131493943;

	public static final int hwsubheader_title_three_icon = 2131493944;

	public static final int hwsubheader_title_three_icon_grid = 2131493945;

	public static final int hwsubtab_content = 2131493946;

	public static final int hwsubtab_content_headline = 2131493947;

	/**
	 * The value 2131493952 is five above hwsubtab_content_headline (2131493947).
	 */
	public static final int image_frame = 2131493952;

	/**
	 * The value jumps by 37, from 2131493952 to 2131493989. The four item_auth and item_app
	 * entries after it are consecutive up to 2131493993.
	 */
	public static final int item_app_auth_dialog = 2131493989;

	public static final int item_app_two_auth_dialog = 2131493990;

	public static final int item_auth_content_layout = 2131493991;

	public static final int item_auth_delete_layout = 2131493992;

	public static final int item_auth_two_content_layout = 2131493993;

	/**
	 * The value 2131493997 is four above item_auth_two_content_layout (2131493993).
	 */
	public static final int item_europe_agree_policy = 2131493997;

	/**
	 * The value steps by three, from 2131493997 to 2131494000.
	 */
	public static final int item_sms_code_agree_policy = 2131494000;

	/**
	 * The value 2131494006 is six above item_sms_code_agree_policy. Steps of several units follow
	 * through this part of the class.
	 */
	public static final int item_unclear_realname_tips = 2131494006;

	public static final int layout_agreement_text = 2131494009;

	/**
	 * The value 2131494015 is six above layout_agreement_text (2131494009).
	 */
	public static final int layout_dialog_plugin_update = 2131494015;

	public static final int layout_qr_code_invite_member = 2131494019;

	/**
	 * The value steps by two, from layout_qr_code_invite_member (2131494019) to 2131494021, and
	 * the next entry is consecutive.
	 */
	public static final int layout_unit_login_register = 2131494021;

	public static final int layout_unit_register = 2131494022;

	/**
	 * The value jumps by twelve, from layout_unit_register (2131494022) to 2131494033. The
	 * material_ entries then run unbroken to 2131494048.
	 */
	public static final int magic_digital_person_layout = 2131494033;

	public static final int manage_agreement_list_header = 2131494034;

	public static final int material_chip_input_combo = 2131494035;

	public static final int material_clock_display = 2131494036;

	public static final int material_clock_display_divider = 2131494037;

	public static final int material_clock_period_toggle = 2131494038;

	public static final int material_clock_period_toggle_land = 2131494039;

	public static final int material_clockface_textview = 2131494040;

	public static final int material_clockface_view = 2131494041;

	public static final int material_radial_view_group = 2131494042;

	public static final int material_textinput_timepicker = 2131494043;

	public static final int material_time_chip = 2131494044;

	public static final int material_time_input = 2131494045;

	public static final int material_timepicker = 2131494046;

	public static final int material_timepicker_dialog = 2131494047;

	public static final int material_timepicker_textinput_display = 2131494048;

	/**
	 * The value 2131494056 is eight above material_timepicker_textinput_display (2131494048).
	 */
	public static final int mtrl_alert_dialog = 2131494056;

	public static final int mtrl_alert_dialog_actions = 2131494057;

	public static final int mtrl_alert_dialog_title = 2131494058;

	public static final int mtrl_alert_select_dialog_item = 2131494059;

	public static final int mtrl_alert_select_dialog_multichoice = 2131494060;

	public static final int mtrl_alert_select_dialog_singlechoice = 2131494061;

	/**
	 * The value steps by two, from mtrl_alert_select_dialog_singlechoice (2131494061) to
	 * 2131494063. The mtrl_ and navigation_bar entries then run unbroken to 2131494087.
	 */
	public static final int mtrl_calendar_day = 2131494063;

	public static final int mtrl_calendar_day_of_week = 2131494064;

	public static final int mtrl_calendar_days_of_week = 2131494065;

	public static final int mtrl_calendar_horizontal = 2131494066;

	public static final int mtrl_calendar_month = 2131494067;

	public static final int mtrl_calendar_month_labeled = 2131494068;

	public static final int mtrl_calendar_month_navigation = 2131494069;

	public static final int mtrl_calendar_months = 2131494070;

	public static final int mtrl_calendar_vertical = 2131494071;

	public static final int mtrl_calendar_year = 2131494072;

	public static final int mtrl_layout_snackbar = 2131494073;

	public static final int mtrl_layout_snackbar_include = 2131494074;

	public static final int mtrl_navigation_rail_item = 2131494075;

	public static final int mtrl_picker_actions = 2131494076;

	public static final int mtrl_picker_dialog = 2131494077;

	public static final int mtrl_picker_fullscreen = 2131494078;

	public static final int mtrl_picker_header_dialog = 2131494079;

	public static final int mtrl_picker_header_fullscreen = 2131494080;

	public static final int mtrl_picker_header_selection_text = 2131494081;

	public static final int mtrl_picker_header_title_text = 2131494082;

	public static final int mtrl_picker_header_toggle = 2131494083;

	public static final int mtrl_picker_text_input_date = 2131494084;

	public static final int mtrl_picker_text_input_date_range = 2131494085;

	public static final int navigation_bar_button = 2131494086;

	public static final int navigation_bar_button_new = 2131494087;

	/**
	 * The value 2131494092 is five above navigation_bar_button_new (2131494087). The notification_
	 * entries and the ones after them continue unbroken to 2131494116.
	 */
	public static final int notification_action = 2131494092;

	public static final int notification_action_tombstone = 2131494093;

	public static final int notification_media_action = 2131494094;

	public static final int notification_media_cancel_action = 2131494095;

	public static final int notification_template_big_media = 2131494096;

	public static final int notification_template_big_media_custom = 2131494097;

	public static final int notification_template_big_media_narrow = 2131494098;

	public static final int notification_template_big_media_narrow_custom = 2131494099;

	public static final int notification_template_custom_big = 2131494100;

	public static final int notification_template_icon_group = 2131494101;

	public static final int notification_template_lines_media = 2131494102;

	public static final int notification_template_media = 2131494103;

	public static final int notification_template_media_custom = 2131494104;

	public static final int notification_template_part_chronometer = 2131494105;

	public static final int notification_template_part_time = 2131494106;

	/**
	 * The value 2131494107 directly follows notification_template_part_time, so the sequence
	 * continues across the change of name prefix.
	 */
	public static final int oobe_register_reset_verify_email = 2131494107;

	public static final int oobe_skip_view = 2131494108;

	public static final int oobe_skip_view8 = 2131494109;

	public static final int operation_screen = 2131494110;

	public static final int parent_internal_manage_agreement = 2131494111;

	public static final int parent_internal_manage_agreement_pad = 2131494112;

	public static final int parent_verify_dialog = 2131494113;

	public static final int parent_verify_dialog_3 = 2131494114;

	public static final int parent_verify_factor_list = 2131494115;

	public static final int parent_verify_forget_pwd = 2131494116;

	/**
	 * The value 2131494121 is five above parent_verify_forget_pwd (2131494116).
	 */
	public static final int phone_country_header = 2131494121;

	public static final int phone_country_header_sms = 2131494122;

	public static final int phone_country_header_sms_new = 2131494123;

	/**
	 * The value steps by two, from phone_country_header_sms_new (2131494123) to 2131494125. The
	 * preference entries then run unbroken to 2131494140.
	 */
	public static final int preference = 2131494125;

	public static final int preference_category = 2131494126;

	public static final int preference_category_material = 2131494127;

	public static final int preference_dialog_edittext = 2131494128;

	public static final int preference_dropdown = 2131494129;

	public static final int preference_dropdown_material = 2131494130;

	public static final int preference_information = 2131494131;

	public static final int preference_information_material = 2131494132;

	public static final int preference_list_fragment = 2131494133;

	public static final int preference_material = 2131494134;

	public static final int preference_recyclerview = 2131494135;

	public static final int preference_widget_checkbox = 2131494136;

	public static final int preference_widget_seekbar = 2131494137;

	public static final int preference_widget_seekbar_material = 2131494138;

	public static final int preference_widget_switch = 2131494139;

	public static final int preference_widget_switch_compat = 2131494140;

	/**
	 * The value 2131494142 is two above preference_widget_switch_compat (2131494140).
	 */
	public static final int ql_set_password_dialog = 2131494142;

	public static final int qrcode_login_detail_item = 2131494143;

	public static final int qrcode_login_detail_item_new = 2131494144;

	/**
	 * The value jumps by eight, from qrcode_login_detail_item_new (2131494144) to 2131494152.
	 */
	public static final int recycler_alpha_overlay_body = 2131494152;

	public static final int recycler_alpha_overlay_section = 2131494153;

	/**
	 * The value 2131494155 is two above recycler_alpha_overlay_section (2131494153).
	 */
	public static final int register_email_new = 2131494155;

	/**
	 * The value 2131494162 is seven above register_email_new. The next entries run consecutively
	 * to 2131494171.
	 */
	public static final int rv_txt_item = 2131494162;

	public static final int search_only = 2131494163;

	public static final int search_only_rp = 2131494164;

	public static final int search_subtab = 2131494165;

	public static final int search_subtab_rp = 2131494166;

	public static final int select_dialog_item_material = 2131494167;

	public static final int select_dialog_multichoice_material = 2131494168;

	public static final int select_dialog_singlechoice_material = 2131494169;

	public static final int side_fingerprint = 2131494170;

	public static final int simple_dialog_textview = 2131494171;

	/**
	 * The value 2131494176 is five above simple_dialog_textview (2131494171). The social_ entries
	 * are consecutive through 2131494184.
	 */
	public static final int social_area_gps_dialog = 2131494176;

	public static final int social_city_layout = 2131494177;

	public static final int social_common_layout = 2131494178;

	public static final int social_edit_birthday = 2131494179;

	public static final int social_edit_nickname = 2131494180;

	public static final int social_edit_nickname_family = 2131494181;

	public static final int social_edit_user_signature = 2131494182;

	public static final int social_location_agreement_layout = 2131494183;

	public static final int social_red_point_text_view = 2131494184;

	/**
	 * The value steps by two to 2131494186. Another step of three follows at subtab_only,
	 * 2131494189.
	 */
	public static final int statement_detail = 2131494186;

	public static final int subtab_only = 2131494189;

	public static final int subtab_search = 2131494190;

	public static final int subtab_search_rp = 2131494191;

	public static final int subtab_search_subtab = 2131494192;

	/**
	 * The value 2131494197 is five above subtab_search_subtab (2131494192). The test_ entries
	 * after it start one higher.
	 */
	public static final int support_simple_spinner_dropdown_item = 2131494197;

	public static final int test_action_chip = 2131494198;

	public static final int test_chip_zero_corner_radius = 2131494199;

	public static final int test_design_checkbox = 2131494200;

	public static final int test_design_radiobutton = 2131494201;

	/**
	 * The value steps by two, from test_design_radiobutton (2131494201) to 2131494203. The
	 * following test_toolbar entries are consecutive through 2131494208.
	 */
	public static final int test_navigation_bar_item_layout = 2131494203;

	public static final int test_reflow_chipgroup = 2131494204;

	public static final int test_toolbar = 2131494205;

	public static final int test_toolbar_custom_background = 2131494206;

	public static final int test_toolbar_elevation = 2131494207;

	public static final int test_toolbar_surface = 2131494208;

	/**
	 * The value 2131494210 is two above test_toolbar_surface. The text_view_ and third_ entries
	 * then run unbroken to 2131494220.
	 */
	public static final int text_view_with_line_height_from_appearance = 2131494210;

	public static final int text_view_with_line_height_from_layout = 2131494211;

	public static final int text_view_with_line_height_from_style = 2131494212;

	public static final int text_view_with_theme_line_height = 2131494213;

	public static final int text_view_without_line_height = 2131494214;

	public static final int third_bind_weixin = 2131494215;

	public static final int third_bind_weixin_error = 2131494216;

	public static final int third_upgrade_success = 2131494217;

	public static final int third_view = 2131494218;

	public static final int third_weixin_fast_login = 2131494219;

	/**
	 * The value 2131494220 is followed by title_search at 2131494222, a step of two even though
	 * the names are neighbours.
	 */
	public static final int title_only = 2131494220;

	public static final int title_search = 2131494222;

	public static final int title_search_rp = 2131494223;

	public static final int title_search_subtab = 2131494224;

	public static final int title_search_subtab_rp = 2131494225;

	public static final int title_subtab = 2131494226;

	public static final int title_subtab_search = 2131494227;

	public static final int title_subtab_search_rp = 2131494228;

	/**
	 * The value 2131494231 is three above title_subtab_search_rp (2131494228).
	 */
	public static final int update_sdk_layout_update_remind = 2131494231;

	public static final int upsdk_app_dl_progress_dialog = 2131494232;

	public static final int upsdk_ota_update_view = 2131494233;

	/**
	 * The value steps by three, from upsdk_ota_update_view (2131494233) to 2131494236. The last
	 * four entries are consecutive.
	 */
	public static final int yd_dialog_captcha = 2131494236;

	public static final int yd_dialog_captcha_bottom = 2131494237;

	public static final int yd_dialog_captcha_tip = 2131494238;

	/**
	 * This is the largest value in the class, 2131494239. It is 1363 above the smallest,
	 * 2131492876, while the constants number fewer than that span, so many values in the range
	 * belong to no field here.
	 */
	public static final int yd_dialog_captcha_tip_bottom = 2131494239;
}
