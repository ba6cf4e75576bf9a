/*
 * Maps each name to a fixed positive int and holds nothing else. The class has no methods and no
 * instances. There are three groups of fields. 448 fields use hexadecimal literals running from
 * 0x7f090868 to 0x7f090a27. 422 fields use decimal literals running from 2131300214 to 2131300635.
 * Twelve blank finals get their values in the static initializer. Within each literal run the
 * values rise by one per line. No two fields in the class share a value, so any int read back maps
 * to at most one name here. Callers read the fields directly, and the static initializer is the
 * only code that runs.
 */
package com.hihonor.id;

/**
 * The class is final and has only a private constructor, so it cannot be subclassed or
 * instantiated from outside. Every member is a static final int, so it acts purely as a table of
 * named numbers.
 */
public final class R$id {
    /**
     * This starts the hexadecimal run. 0x7f090868 is 2131298408 in decimal. Each later line adds
     * one, so a field k lines below has 0x7f090868 + k. For example, install_webview, three lines
     * down, is 0x7f09086b. Because each field here has a constant initializer, it is a constant
     * variable under the Java rules. Other classes get the number inlined at compile time, so
     * changing a value here means recompiling every class that uses it.
     */
    public static final int install_view = 0x7f090868;
    public static final int install_view_foldable = 0x7f090869;
    public static final int install_view_inner = 0x7f09086a;
    public static final int install_webview = 0x7f09086b;
    public static final int interest_rates = 0x7f09086c;
    public static final int intro_agent = 0x7f09086d;
    public static final int introduction_bg = 0x7f09086e;
    public static final int invisible = 0x7f09086f;
    public static final int invite_btn = 0x7f090870;
    public static final int invite_instruct = 0x7f090871;
    public static final int invite_member = 0x7f090872;
    public static final int invoice_amount_tv = 0x7f090873;
    public static final int invoice_container = 0x7f090874;
    public static final int invoice_content_tv = 0x7f090875;
    public static final int invoice_contents_tv = 0x7f090876;
    public static final int invoice_detail_layout = 0x7f090877;
    public static final int invoice_status_img = 0x7f090878;
    public static final int invoice_status_tv = 0x7f090879;
    public static final int invoice_title = 0x7f09087a;
    public static final int invoice_title_layout = 0x7f09087b;
    public static final int invoice_title_tv = 0x7f09087c;
    public static final int invoice_type_tv = 0x7f09087d;
    public static final int invoicing_faq = 0x7f09087e;
    public static final int inward = 0x7f09087f;
    /**
     * ips_agreement is 24 steps past install_view: 0x880 - 0x868 = 0x18 = 24. That gives
     * 2131298408 + 24 = 2131298432.
     */
    public static final int ips_agreement = 0x7f090880;
    public static final int ips_auto_renewal = 0x7f090881;
    public static final int ips_auto_renewal_label = 0x7f090882;
    public static final int ips_btn_pay = 0x7f090883;
    public static final int ips_card_info = 0x7f090884;
    public static final int ips_cashier_pay = 0x7f090885;
    public static final int ips_choose_no = 0x7f090886;
    public static final int ips_choose_yes = 0x7f090887;
    public static final int ips_dialog_cancel = 0x7f090888;
    public static final int ips_dialog_close = 0x7f090889;
    public static final int ips_dialog_content = 0x7f09088a;
    public static final int ips_dialog_msg = 0x7f09088b;
    public static final int ips_dialog_ok = 0x7f09088c;
    public static final int ips_dialog_title = 0x7f09088d;
    public static final int ips_divider_line = 0x7f09088e;
    public static final int ips_fragment_container = 0x7f09088f;
    public static final int ips_lv_btn_pay = 0x7f090890;
    public static final int ips_mask = 0x7f090891;
    public static final int ips_pay_tool_item = 0x7f090892;
    public static final int ips_payment = 0x7f090893;
    public static final int ips_payment_layout = 0x7f090894;
    public static final int ips_payment_scroll_view = 0x7f090895;
    public static final int ips_payment_tips = 0x7f090896;
    /**
     * The names are sorted by character code. Upper-case letters (code 72 for 'H') come before
     * underscore (95), which comes before lower-case letters (115 for 's'). That is why
     * isHoverEnabled, isHovered, is_pooling_container_tag and issuerImageView appear in this order
     * with consecutive values 0x7f090897 to 0x7f09089a.
     */
    public static final int isHoverEnabled = 0x7f090897;
    public static final int isHovered = 0x7f090898;
    public static final int is_pooling_container_tag = 0x7f090899;
    public static final int issuerImageView = 0x7f09089a;
    public static final int italic = 0x7f09089b;
    public static final int itemContent = 0x7f09089c;
    public static final int itemName = 0x7f09089d;
    public static final int itemStatus = 0x7f09089e;
    public static final int itemSummary = 0x7f09089f;
    public static final int itemTitle = 0x7f0908a0;
    public static final int item_account_tv = 0x7f0908a1;
    public static final int item_arrow_camera = 0x7f0908a2;
    public static final int item_arrow_google = 0x7f0908a3;
    public static final int item_arrow_pic = 0x7f0908a4;
    public static final int item_by_month = 0x7f0908a5;
    public static final int item_child_mode = 0x7f0908a6;
    public static final int item_child_mode_content = 0x7f0908a7;
    public static final int item_child_mode_icon = 0x7f0908a8;
    public static final int item_child_mode_title = 0x7f0908a9;
    public static final int item_content = 0x7f0908aa;
    public static final int item_content_detail = 0x7f0908ab;
    public static final int item_content_detail_title = 0x7f0908ac;
    public static final int item_content_detail_title_other_type = 0x7f0908ad;
    public static final int item_content_layout = 0x7f0908ae;
    public static final int item_date_pick = 0x7f0908af;
    public static final int item_divider_line = 0x7f0908b0;
    public static final int item_family_share_arrow = 0x7f0908b1;
    public static final int item_family_share_content = 0x7f0908b2;
    public static final int item_family_share_divider = 0x7f0908b3;
    public static final int item_family_share_icon = 0x7f0908b4;
    public static final int item_family_share_title = 0x7f0908b5;
    public static final int item_fee = 0x7f0908b6;
    public static final int item_fee_hint = 0x7f0908b7;
    public static final int item_layout = 0x7f0908b8;
    public static final int item_loading = 0x7f0908b9;
    public static final int item_month = 0x7f0908ba;
    public static final int item_name_tv = 0x7f0908bb;
    public static final int item_nick_name_tv = 0x7f0908bc;
    public static final int item_price = 0x7f0908bd;
    public static final int item_price_hint = 0x7f0908be;
    public static final int item_price_one_month = 0x7f0908bf;
    public static final int item_rate = 0x7f0908c0;
    public static final int item_rate_hint = 0x7f0908c1;
    public static final int item_share_family_head = 0x7f0908c2;
    public static final int item_start_layout = 0x7f0908c3;
    public static final int item_touch_helper_previous_elevation = 0x7f0908c4;
    public static final int item_txt = 0x7f0908c5;
    public static final int item_view_layout = 0x7f0908c6;
    /**
     * ivBack is 0x7f0908c7, which is 2131298503 and 95 above install_view. Because 'B' and 'S'
     * sort before '_', ivBack and ivStatus come ahead of iv_about at 0x7f0908c9.
     */
    public static final int ivBack = 0x7f0908c7;
    public static final int ivStatus = 0x7f0908c8;
    public static final int iv_about = 0x7f0908c9;
    public static final int iv_action_img = 0x7f0908ca;
    public static final int iv_activity_pic = 0x7f0908cb;
    public static final int iv_app_icon = 0x7f0908cc;
    public static final int iv_back = 0x7f0908cd;
    public static final int iv_back_id = 0x7f0908ce;
    public static final int iv_back_layout = 0x7f0908cf;
    public static final int iv_bankname = 0x7f0908d0;
    public static final int iv_bind = 0x7f0908d1;
    public static final int iv_bind_third_logo = 0x7f0908d2;
    public static final int iv_cancel = 0x7f0908d3;
    public static final int iv_cancel_dialog = 0x7f0908d4;
    public static final int iv_captcha = 0x7f0908d5;
    public static final int iv_card = 0x7f0908d6;
    public static final int iv_change_phone_num = 0x7f0908d7;
    public static final int iv_check_coupon = 0x7f0908d8;
    public static final int iv_check_points = 0x7f0908d9;
    public static final int iv_close = 0x7f0908da;
    public static final int iv_cove = 0x7f0908db;
    public static final int iv_dcim = 0x7f0908dc;
    public static final int iv_del_id_card_input = 0x7f0908dd;
    public static final int iv_del_name_input = 0x7f0908de;
    public static final int iv_delete = 0x7f0908df;
    public static final int iv_device_icon = 0x7f0908e0;
    public static final int iv_device_to_connect_arrow = 0x7f0908e1;
    public static final int iv_dialog_announcement = 0x7f0908e2;
    public static final int iv_dialog_close = 0x7f0908e3;
    public static final int iv_empty = 0x7f0908e4;
    public static final int iv_face = 0x7f0908e5;
    public static final int iv_fingerprint_login = 0x7f0908e6;
    public static final int iv_flash_id = 0x7f0908e7;
    public static final int iv_forget_arrow = 0x7f0908e8;
    public static final int iv_geetest_logo = 0x7f0908e9;
    public static final int iv_guiders = 0x7f0908ea;
    public static final int iv_head = 0x7f0908eb;
    public static final int iv_hnid_device_to_connect = 0x7f0908ec;
    public static final int iv_iap_icon = 0x7f0908ed;
    public static final int iv_icon = 0x7f0908ee;
    public static final int iv_idcard_back_btn = 0x7f0908ef;
    public static final int iv_idcard_front_btn = 0x7f0908f0;
    public static final int iv_intro_image = 0x7f0908f1;
    public static final int iv_line = 0x7f0908f2;
    public static final int iv_loading = 0x7f0908f3;
    public static final int iv_loan_direction_bg = 0x7f0908f4;
    public static final int iv_loan_direction_cover = 0x7f0908f5;
    public static final int iv_loan_service_bg = 0x7f0908f6;
    public static final int iv_loan_service_cover = 0x7f0908f7;
    public static final int iv_moreless_arrow = 0x7f0908f8;
    public static final int iv_network = 0x7f0908f9;
    public static final int iv_nickname_error_tips = 0x7f0908fa;
    public static final int iv_pay_result = 0x7f0908fb;
    public static final int iv_pic_add = 0x7f0908fc;
    public static final int iv_point_1 = 0x7f0908fd;
    public static final int iv_point_2 = 0x7f0908fe;
    public static final int iv_point_arrow = 0x7f0908ff;
    public static final int iv_point_bg = 0x7f090900;
    public static final int iv_progress = 0x7f090901;
    public static final int iv_remind1 = 0x7f090902;
    public static final int iv_remind2 = 0x7f090903;
    public static final int iv_return = 0x7f090904;
    public static final int iv_right = 0x7f090905;
    public static final int iv_right_layout = 0x7f090906;
    public static final int iv_scan_light = 0x7f090907;
    public static final int iv_scan_zoom_in = 0x7f090908;
    public static final int iv_scan_zoom_in_vertical = 0x7f090909;
    public static final int iv_scan_zoom_out = 0x7f09090a;
    public static final int iv_scan_zoom_out_vertical = 0x7f09090b;
    public static final int iv_seek = 0x7f09090c;
    public static final int iv_select = 0x7f09090d;
    public static final int iv_select_pic = 0x7f09090e;
    public static final int iv_set_default = 0x7f09090f;
    public static final int iv_show_coupon_info = 0x7f090910;
    public static final int iv_show_coupon_info_left = 0x7f090911;
    public static final int iv_show_result = 0x7f090912;
    public static final int iv_start = 0x7f090913;
    public static final int iv_strict_select = 0x7f090914;
    public static final int iv_strict_select_cover = 0x7f090915;
    public static final int iv_update_app_icon = 0x7f090916;
    public static final int iv_wlan = 0x7f090917;
    /**
     * jumpToEnd holds 0x7f090918, which is 2131298584. jumpToStart follows at 0x7f090919, since
     * 'E' sorts before 'S'.
     */
    public static final int jumpToEnd = 0x7f090918;
    public static final int jumpToStart = 0x7f090919;
    public static final int jump_recommend = 0x7f09091a;
    public static final int jump_test = 0x7f09091b;
    public static final int keyboard = 0x7f09091c;
    public static final int knoledge_btn_online = 0x7f09091d;
    public static final int know_btn = 0x7f09091e;
    public static final int know_it_bt = 0x7f09091f;
    public static final int knowledge_feedback_not_solved = 0x7f090920;
    public static final int knowledge_feedback_not_solved_text = 0x7f090921;
    public static final int knowledge_feedback_online_service = 0x7f090922;
    public static final int knowledge_feedback_resolved = 0x7f090923;
    public static final int knowledge_feedback_resolved_text = 0x7f090924;
    public static final int knowledge_feedback_tips = 0x7f090925;
    public static final int known_it_bt = 0x7f090926;
    /**
     * labeled holds 0x7f090927, which is 2131298599. That is 191 lines after install_view.
     */
    public static final int labeled = 0x7f090927;
    public static final int lading_layout = 0x7f090928;
    public static final int large = 0x7f090929;
    public static final int largeBorderless = 0x7f09092a;
    public static final int largeEmphasize = 0x7f09092b;
    public static final int last_name_error_tips = 0x7f09092c;
    public static final int lay_down = 0x7f09092d;
    public static final int lay_re = 0x7f09092e;
    public static final int lay_web_root = 0x7f09092f;
    /**
     * A name that is a prefix of others sorts first, so layout (0x7f090930, decimal 2131298608)
     * comes before its longer relatives. layout__hwcolum_btn has two underscores, and since '_'
     * (95) is lower than 'a' (97), it comes before layout_account.
     */
    public static final int layout = 0x7f090930;
    public static final int layout__hwcolum_btn = 0x7f090931;
    public static final int layout_account = 0x7f090932;
    public static final int layout_address = 0x7f090933;
    public static final int layout_agree = 0x7f090934;
    public static final int layout_area = 0x7f090935;
    public static final int layout_assets = 0x7f090936;
    public static final int layout_authentication = 0x7f090937;
    public static final int layout_authentication_edittext_area = 0x7f090938;
    public static final int layout_bill = 0x7f090939;
    public static final int layout_bill_content = 0x7f09093a;
    public static final int layout_bill_empty = 0x7f09093b;
    public static final int layout_bill_fail = 0x7f09093c;
    public static final int layout_bill_loading = 0x7f09093d;
    public static final int layout_btn = 0x7f09093e;
    public static final int layout_bulletin_content = 0x7f09093f;
    public static final int layout_carditem_mydevice = 0x7f090940;
    public static final int layout_center_vertical = 0x7f090941;
    public static final int layout_child_mode_description = 0x7f090942;
    public static final int layout_child_top_image = 0x7f090943;
    public static final int layout_content = 0x7f090944;
    public static final int layout_coupons_imageView = 0x7f090945;
    public static final int layout_device_type_item = 0x7f090946;
    public static final int layout_failure = 0x7f090947;
    public static final int layout_guide = 0x7f090948;
    public static final int layout_head = 0x7f090949;
    public static final int layout_headgroup = 0x7f09094a;
    public static final int layout_headpic = 0x7f09094b;
    public static final int layout_home_content = 0x7f09094c;
    public static final int layout_hwcolmn_btn = 0x7f09094d;
    public static final int layout_image_create = 0x7f09094e;
    public static final int layout_integral = 0x7f09094f;
    public static final int layout_invoice_contents = 0x7f090950;
    public static final int layout_invoice_detail = 0x7f090951;
    public static final int layout_invoice_title = 0x7f090952;
    public static final int layout_invoice_type = 0x7f090953;
    public static final int layout_live_detection_face_verifying = 0x7f090954;
    public static final int layout_live_detection_fail = 0x7f090955;
    public static final int layout_live_detection_succ = 0x7f090956;
    public static final int layout_live_detection_verify_complete_loading = 0x7f090957;
    public static final int layout_loading = 0x7f090958;
    public static final int layout_login_by_pwd = 0x7f090959;
    public static final int layout_message = 0x7f09095a;
    public static final int layout_network_error = 0x7f09095b;
    public static final int layout_nickname = 0x7f09095c;
    public static final int layout_not_resolve = 0x7f09095d;
    public static final int layout_not_support = 0x7f09095e;
    public static final int layout_notice = 0x7f09095f;
    public static final int layout_notification = 0x7f090960;
    public static final int layout_open_child_mode_page = 0x7f090961;
    public static final int layout_page_button_retry = 0x7f090962;
    public static final int layout_page_error = 0x7f090963;
    public static final int layout_personName = 0x7f090964;
    public static final int layout_personalized_recommendations = 0x7f090965;
    public static final int layout_photo = 0x7f090966;
    public static final int layout_picker = 0x7f090967;
    public static final int layout_progress_bar = 0x7f090968;
    public static final int layout_rebind_third2acc_bottom_btn = 0x7f090969;
    public static final int layout_red_envelope = 0x7f09096a;
    public static final int layout_resolved = 0x7f09096b;
    public static final int layout_result_bottom = 0x7f09096c;
    public static final int layout_role = 0x7f09096d;
    public static final int layout_scrollview = 0x7f09096e;
    public static final int layout_share_family_admin_myself = 0x7f09096f;
    public static final int layout_share_family_child = 0x7f090970;
    public static final int layout_share_family_parents_guardian = 0x7f090971;
    public static final int layout_tax_number = 0x7f090972;
    public static final int layout_title = 0x7f090973;
    public static final int layout_top_image = 0x7f090974;
    public static final int layout_topbar = 0x7f090975;
    public static final int layout_update_content = 0x7f090976;
    public static final int layout_update_content1 = 0x7f090977;
    public static final int layout_user_experience_plan = 0x7f090978;
    public static final int layout_wealth_life = 0x7f090979;
    public static final int layout_wealth_life_content = 0x7f09097a;
    public static final int layout_wealth_life_fail = 0x7f09097b;
    public static final int layout_wealth_life_loading = 0x7f09097c;
    /**
     * left is 0x7f09097d, which is 2131298685. leftToRight (0x7f09097e) and lefttoright
     * (0x7f090987) differ only in letter case, yet they are separate fields with different values.
     * Anyone looking up one by a lower-cased name would get the other.
     */
    public static final int left = 0x7f09097d;
    public static final int leftToRight = 0x7f09097e;
    public static final int leftVerifyError = 0x7f09097f;
    public static final int left_layout = 0x7f090980;
    public static final int left_layout_scroll = 0x7f090981;
    public static final int left_line = 0x7f090982;
    public static final int left_margin_txt = 0x7f090983;
    public static final int left_space = 0x7f090984;
    public static final int left_swipe_item = 0x7f090985;
    public static final int left_text = 0x7f090986;
    public static final int lefttoright = 0x7f090987;
    public static final int legacy = 0x7f090988;
    public static final int letterTitleLayout = 0x7f090989;
    public static final int letterTxt = 0x7f09098a;
    public static final int level_icon = 0x7f09098b;
    public static final int light = 0x7f09098c;
    public static final int limit_offer_tv = 0x7f09098d;
    public static final int line = 0x7f09098e;
    public static final int line1 = 0x7f09098f;
    public static final int line2 = 0x7f090990;
    public static final int line3 = 0x7f090991;
    public static final int line_err_info_id_card = 0x7f090992;
    public static final int line_err_info_name = 0x7f090993;
    public static final int line_one_key_login = 0x7f090994;
    public static final int line_report_problem = 0x7f090995;
    public static final int linear = 0x7f090996;
    public static final int linearLayout = 0x7f090997;
    public static final int linearLayout_challengeContainer = 0x7f090998;
    public static final int linearLayout_filings_numbers = 0x7f090999;
    public static final int linear_but_cancel = 0x7f09099a;
    public static final int linear_cancel_desc = 0x7f09099b;
    public static final int linear_free_pay_cancel_head = 0x7f09099c;
    public static final int linear_free_pay_cancel_title = 0x7f09099d;
    public static final int linear_layout_high_value_delay_bind = 0x7f09099e;
    public static final int linear_layout_high_value_delay_change = 0x7f09099f;
    public static final int linear_layout_high_value_delay_change_img = 0x7f0909a0;
    public static final int linear_layout_set_name = 0x7f0909a1;
    public static final int link_accounts_recyclerview = 0x7f0909a2;
    public static final int link_accounts_scrollview = 0x7f0909a3;
    public static final int listMode = 0x7f0909a4;
    public static final int listView_selectInfoItems = 0x7f0909a5;
    public static final int list_apps = 0x7f0909a6;
    public static final int list_item = 0x7f0909a7;
    public static final int list_left_margin_txt = 0x7f0909a8;
    public static final int list_right_margin_txt = 0x7f0909a9;
    public static final int list_type = 0x7f0909aa;
    public static final int listpattern_group_icon = 0x7f0909ab;
    public static final int listpattern_group_text = 0x7f0909ac;
    public static final int listview = 0x7f0909ad;
    public static final int live_detection_cancel = 0x7f0909ae;
    public static final int live_detection_restart = 0x7f0909af;
    public static final int live_detection_submit = 0x7f0909b0;
    public static final int live_detection_tips = 0x7f0909b1;
    /**
     * ll is 0x7f0909b2, which is 2131298738. llContent and llVerifyError sort before ll_about_left
     * because upper-case letters come before '_'.
     */
    public static final int ll = 0x7f0909b2;
    public static final int llContent = 0x7f0909b3;
    public static final int llVerifyError = 0x7f0909b4;
    public static final int ll_about_left = 0x7f0909b5;
    public static final int ll_about_right = 0x7f0909b6;
    public static final int ll_add_birthday_title = 0x7f0909b7;
    public static final int ll_amount_center = 0x7f0909b8;
    public static final int ll_amount_left = 0x7f0909b9;
    public static final int ll_amount_right = 0x7f0909ba;
    public static final int ll_bind = 0x7f0909bb;
    public static final int ll_bottom = 0x7f0909bc;
    public static final int ll_bottom_left = 0x7f0909bd;
    public static final int ll_bottom_right = 0x7f0909be;
    public static final int ll_btn_cancle = 0x7f0909bf;
    public static final int ll_btn_changeNumber = 0x7f0909c0;
    public static final int ll_btn_container = 0x7f0909c1;
    public static final int ll_btn_news = 0x7f0909c2;
    public static final int ll_btn_register = 0x7f0909c3;
    public static final int ll_button_gradient = 0x7f0909c4;
    public static final int ll_button_gradient_sign = 0x7f0909c5;
    public static final int ll_cancel_and_save = 0x7f0909c6;
    public static final int ll_cashier_bottom = 0x7f0909c7;
    public static final int ll_cashier_pay = 0x7f0909c8;
    public static final int ll_cashier_pay_bottom = 0x7f0909c9;
    public static final int ll_column_amount_info = 0x7f0909ca;
    public static final int ll_column_amount_info_land = 0x7f0909cb;
    public static final int ll_container = 0x7f0909cc;
    public static final int ll_content = 0x7f0909cd;
    public static final int ll_country_and_code = 0x7f0909ce;
    public static final int ll_custom_view = 0x7f0909cf;
    public static final int ll_delayed_subscription = 0x7f0909d0;
    public static final int ll_dev_detail_logintime = 0x7f0909d1;
    public static final int ll_device_title = 0x7f0909d2;
    public static final int ll_email_title = 0x7f0909d3;
    public static final int ll_emergency_contact = 0x7f0909d4;
    public static final int ll_emergency_contact_search_list = 0x7f0909d5;
    public static final int ll_enjoy_card_coupon_list = 0x7f0909d6;
    public static final int ll_faq_layout = 0x7f0909d7;
    public static final int ll_find_device = 0x7f0909d8;
    public static final int ll_finger_pay = 0x7f0909d9;
    public static final int ll_fingerprint_login = 0x7f0909da;
    public static final int ll_general = 0x7f0909db;
    public static final int ll_get_phone_number = 0x7f0909dc;
    public static final int ll_header = 0x7f0909dd;
    public static final int ll_header_nick = 0x7f0909de;
    public static final int ll_headset_no_paired_with_account = 0x7f0909df;
    public static final int ll_hnid_device_to_connect = 0x7f0909e0;
    public static final int ll_honor_title = 0x7f0909e1;
    public static final int ll_input = 0x7f0909e2;
    public static final int ll_layout_left = 0x7f0909e3;
    public static final int ll_layout_right = 0x7f0909e4;
    public static final int ll_less = 0x7f0909e5;
    public static final int ll_loading_progress_layout = 0x7f0909e6;
    public static final int ll_login_by_sms_cont = 0x7f0909e7;
    public static final int ll_more = 0x7f0909e8;
    public static final int ll_more_less = 0x7f0909e9;
    public static final int ll_more_loading = 0x7f0909ea;
    public static final int ll_number_picker_container = 0x7f0909eb;
    public static final int ll_one_key_bottom = 0x7f0909ec;
    public static final int ll_one_key_login = 0x7f0909ed;
    public static final int ll_order_info = 0x7f0909ee;
    public static final int ll_password_box = 0x7f0909ef;
    public static final int ll_password_login = 0x7f0909f0;
    public static final int ll_pay_tool_list = 0x7f0909f1;
    public static final int ll_pay_tool_name_container = 0x7f0909f2;
    public static final int ll_payment_tools = 0x7f0909f3;
    public static final int ll_phone_container = 0x7f0909f4;
    public static final int ll_phone_num_and_change = 0x7f0909f5;
    public static final int ll_phone_number1 = 0x7f0909f6;
    public static final int ll_phone_number2 = 0x7f0909f7;
    public static final int ll_phone_number_input = 0x7f0909f8;
    public static final int ll_phone_title = 0x7f0909f9;
    public static final int ll_points_coupon_root_layout = 0x7f0909fa;
    public static final int ll_preferential_item_layout = 0x7f0909fb;
    public static final int ll_quick_login_name = 0x7f0909fc;
    public static final int ll_real_name_top = 0x7f0909fd;
    public static final int ll_register_set_pwd_tips = 0x7f0909fe;
    public static final int ll_right_land = 0x7f0909ff;
    /**
     * ll_right_land on the previous line is 0x7f0909ff, which is 2131298815. Adding one carries
     * into the third hex digit, giving 0x7f090a00, which is 2131298816. The run stays continuous
     * across the carry.
     */
    public static final int ll_room_controller = 0x7f090a00;
    public static final int ll_room_controller_vertical = 0x7f090a01;
    public static final int ll_root = 0x7f090a02;
    public static final int ll_search_area = 0x7f090a03;
    public static final int ll_search_area_local = 0x7f090a04;
    public static final int ll_set_pwd_tips = 0x7f090a05;
    public static final int ll_sms_login = 0x7f090a06;
    public static final int ll_submit = 0x7f090a07;
    public static final int ll_subscribe_info = 0x7f090a08;
    public static final int ll_tab = 0x7f090a09;
    public static final int ll_third2acc_fail = 0x7f090a0a;
    public static final int ll_tips_zh = 0x7f090a0b;
    public static final int ll_tips_zh_reverse = 0x7f090a0c;
    public static final int ll_title = 0x7f090a0d;
    public static final int ll_top = 0x7f090a0e;
    public static final int ll_tw_phone_number_input = 0x7f090a0f;
    public static final int ll_uploading_progress = 0x7f090a10;
    public static final int ll_wlan = 0x7f090a11;
    /**
     * lltParentFour is 0x7f090a12, which is 2131298834. It comes after the ll_ names because 't'
     * (116) is above '_' (95).
     */
    public static final int lltParentFour = 0x7f090a12;
    public static final int lltRightCanBg = 0x7f090a13;
    public static final int lly_desc = 0x7f090a14;
    public static final int lly_filter = 0x7f090a15;
    public static final int load_layout = 0x7f090a16;
    public static final int load_more_load_complete_view = 0x7f090a17;
    public static final int load_more_load_end_view = 0x7f090a18;
    public static final int load_more_load_end_view_log_up_hist = 0x7f090a19;
    public static final int load_more_load_fail_view = 0x7f090a1a;
    public static final int load_more_loading_view = 0x7f090a1b;
    public static final int load_progress_bar = 0x7f090a1c;
    public static final int loading_image = 0x7f090a1d;
    public static final int loading_pb = 0x7f090a1e;
    public static final int loading_progress = 0x7f090a1f;
    public static final int loading_text = 0x7f090a20;
    public static final int loading_view = 0x7f090a21;
    public static final int loan_arrow = 0x7f090a22;
    public static final int loan_detection_guide = 0x7f090a23;
    public static final int loan_direction_subtitle = 0x7f090a24;
    public static final int loan_direction_title = 0x7f090a25;
    public static final int loan_entry_label = 0x7f090a26;
    /**
     * This is the last hexadecimal value, 0x7f090a27, which is 2131298855. Counting 0xa27 - 0x868
     * + 1 gives 448 fields in the run. The decimal run begins 1359 higher, at 2131300214. The
     * oa_id_list, oaid_progress_layout and three menu_oaid_ values sit in that gap.
     */
    public static final int loan_entry_limit = 0x7f090a27;

    /**
     * This field is a blank final with no initializer, so it is not a constant variable. A read
     * from another class becomes a field load at run time and is not inlined. The first such read
     * triggers initialization of R$id, which runs the static block that sets it. Its value,
     * 2131296342 (0x7f090056), is the lowest in the class.
     */
    public static final int account_content;
    /**
     * The six hwlistpattern_ fields are blank finals set in the static block. Their values run
     * from 2131298160 (0x7f090770) to 2131298225 (0x7f0907b1). The gaps between successive values
     * are 4, 6, 39, 8 and 8. Every one of these values lies below install_view's 2131298408, so
     * they cannot collide with the hexadecimal run.
     */
    public static final int hwlistpattern_arrow_widget;
    public static final int hwlistpattern_detail;
    public static final int hwlistpattern_icon;
    public static final int hwlistpattern_summary;
    public static final int hwlistpattern_switch;
    public static final int hwlistpattern_title;
    /**
     * The three menu_oaid_ fields take 2131298950, 2131298951 and 2131298952 (0x7f090a86 to
     * 0x7f090a88), matching the order of these declarations. The static block assigns reject_all
     * before control_system_program, but the order of assignment makes no difference because each
     * field is set exactly once. 0x7f090a86 is 95 above the hexadecimal run's last value,
     * 0x7f090a27.
     */
    public static final int menu_oaid_all_allowed;
    public static final int menu_oaid_control_system_program;
    public static final int menu_oaid_reject_all;
    /**
     * oa_id_list gets 2131299109 (0x7f090b25) and oaid_progress_layout gets 2131299110
     * (0x7f090b26). oa_id_list has the lower value and is declared first, since '_' (95) sorts
     * before 'i' (105). Both values fall between the hexadecimal run's end, 2131298855, and the
     * decimal run's start, 2131300214.
     */
    public static final int oa_id_list;
    public static final int oaid_progress_layout;
    /**
     * This starts the decimal run. 2131300214 equals 0x7f090f76, so hexadecimal and decimal
     * literals give the same kind of int, and only the notation differs. Each line adds one. For
     * example, tv_isopen two lines down is 2131300216. Like the hexadecimal run, these fields are
     * constant variables and are inlined into callers.
     */
    public static final int tv_ips_product_name = 2131300214;
    public static final int tv_ips_subscription_product_name = 2131300215;
    public static final int tv_isopen = 2131300216;
    public static final int tv_left_text1 = 2131300217;
    public static final int tv_left_text2 = 2131300218;
    public static final int tv_list_tail = 2131300219;
    public static final int tv_loading_tip = 2131300220;
    public static final int tv_login_by_pwd = 2131300221;
    public static final int tv_message = 2131300222;
    public static final int tv_money = 2131300223;
    public static final int tv_more = 2131300224;
    public static final int tv_more_failed = 2131300225;
    public static final int tv_more_less = 2131300226;
    public static final int tv_name = 2131300227;
    public static final int tv_nane_title = 2131300228;
    public static final int tv_net_tip = 2131300229;
    public static final int tv_network_tip = 2131300230;
    public static final int tv_nick_name = 2131300231;
    public static final int tv_no_more = 2131300232;
    public static final int tv_no_or_forget_honor_id = 2131300233;
    public static final int tv_nopassword_dialog_main_content = 2131300234;
    public static final int tv_nopassword_dialog_sub_content = 2131300235;
    public static final int tv_notify_content1 = 2131300236;
    public static final int tv_notify_content2 = 2131300237;
    public static final int tv_notify_sub_title1 = 2131300238;
    public static final int tv_notify_sub_title2 = 2131300239;
    public static final int tv_one_key_login = 2131300240;
    public static final int tv_original_first_charge_amount = 2131300241;
    public static final int tv_original_price = 2131300242;
    public static final int tv_other_phone_number = 2131300243;
    public static final int tv_page_name = 2131300244;
    public static final int tv_password_login = 2131300245;
    public static final int tv_permission_desc = 2131300246;
    public static final int tv_personName_title = 2131300247;
    public static final int tv_phone_container = 2131300248;
    public static final int tv_phone_num = 2131300249;
    public static final int tv_phone_number_1 = 2131300250;
    public static final int tv_phone_number_2 = 2131300251;
    public static final int tv_point = 2131300252;
    public static final int tv_points = 2131300253;
    public static final int tv_points_coupon_payment_tips = 2131300254;
    public static final int tv_points_state = 2131300255;
    public static final int tv_points_tips = 2131300256;
    public static final int tv_preferential = 2131300257;
    public static final int tv_preferential_overdue_tip = 2131300258;
    public static final int tv_preferential_price = 2131300259;
    public static final int tv_preferential_state = 2131300260;
    public static final int tv_preferential_tip = 2131300261;
    /**
     * tv_price is 48 steps into the decimal run: 2131300214 + 48 = 2131300262. That equals
     * 0x7f090fa6.
     */
    public static final int tv_price = 2131300262;
    public static final int tv_price_symbol = 2131300263;
    public static final int tv_privacy = 2131300264;
    public static final int tv_privacy_content = 2131300265;
    public static final int tv_privacy_tips = 2131300266;
    public static final int tv_privacy_update_log = 2131300267;
    public static final int tv_privacy_update_log_title = 2131300268;
    public static final int tv_product_name = 2131300269;
    public static final int tv_product_name_title = 2131300270;
    public static final int tv_product_price = 2131300271;
    public static final int tv_progress = 2131300272;
    public static final int tv_prompt = 2131300273;
    public static final int tv_question_title = 2131300274;
    public static final int tv_quick_login_tips = 2131300275;
    public static final int tv_quick_register_tips = 2131300276;
    public static final int tv_quit = 2131300277;
    public static final int tv_reason = 2131300278;
    public static final int tv_recommend_preferential = 2131300279;
    public static final int tv_recommend_preferential_ll = 2131300280;
    public static final int tv_red_envelope = 2131300281;
    public static final int tv_refresh_tip = 2131300282;
    public static final int tv_register_set_pwd_tips = 2131300283;
    public static final int tv_relate_order_title = 2131300284;
    public static final int tv_required_id = 2131300285;
    public static final int tv_result = 2131300286;
    public static final int tv_right_desc = 2131300287;
    public static final int tv_right_text1 = 2131300288;
    public static final int tv_right_text2 = 2131300289;
    public static final int tv_save = 2131300290;
    public static final int tv_scan_fp_hint = 2131300291;
    public static final int tv_scan_light = 2131300292;
    public static final int tv_security_code_error = 2131300293;
    public static final int tv_select_login_way_cancel = 2131300294;
    public static final int tv_share_family_child_details = 2131300295;
    public static final int tv_sms_login = 2131300296;
    public static final int tv_status = 2131300297;
    public static final int tv_stop_share_family_details = 2131300298;
    public static final int tv_sub_message = 2131300299;
    public static final int tv_sub_message_2 = 2131300300;
    public static final int tv_sub_title = 2131300301;
    public static final int tv_sub_title_log = 2131300302;
    public static final int tv_sub_title_pic = 2131300303;
    public static final int tv_sub_title_pic_tips = 2131300304;
    public static final int tv_submit = 2131300305;
    public static final int tv_subscription_fee_description = 2131300306;
    public static final int tv_subscription_fee_first = 2131300307;
    public static final int tv_support_scan_pay_tips = 2131300308;
    public static final int tv_symbol = 2131300309;
    public static final int tv_tax_number_title = 2131300310;
    public static final int tv_tax_title = 2131300311;
    public static final int tv_terms = 2131300312;
    public static final int tv_test = 2131300313;
    public static final int tv_test_geetest = 2131300314;
    public static final int tv_test_geetest_cof = 2131300315;
    public static final int tv_test_geetest_cord = 2131300316;
    public static final int tv_time = 2131300317;
    public static final int tv_tip_no_use_honor_id = 2131300318;
    public static final int tv_tip_show = 2131300319;
    public static final int tv_tips = 2131300320;
    public static final int tv_tips_content = 2131300321;
    public static final int tv_tips_zero_scan = 2131300322;
    /**
     * tv_title is 2131300323, which is 0x7f090fe3. It sits 109 steps past tv_ips_product_name.
     */
    public static final int tv_title = 2131300323;
    public static final int tv_toast = 2131300324;
    public static final int tv_toolbar_title = 2131300325;
    public static final int tv_topbar_title = 2131300326;
    public static final int tv_total = 2131300327;
    public static final int tv_trans_content = 2131300328;
    public static final int tv_transaction_no_title = 2131300329;
    public static final int tv_try_again = 2131300330;
    public static final int tv_tw_area_code = 2131300331;
    public static final int tv_txt = 2131300332;
    public static final int tv_update_title = 2131300333;
    public static final int tv_usage_condition = 2131300334;
    public static final int tv_use_points_state = 2131300335;
    public static final int tv_used_recommend_preferential = 2131300336;
    public static final int tv_version = 2131300337;
    public static final int tv_version_name = 2131300338;
    public static final int tv_want_title = 2131300339;
    public static final int tv_wealth_life_title = 2131300340;
    public static final int tv_welcome = 2131300341;
    public static final int tv_your_header_nick = 2131300342;
    public static final int tv_your_phone_number = 2131300343;
    public static final int tw_area_code_error_tip = 2131300344;
    public static final int tw_error_tip_view = 2131300345;
    public static final int tw_phone_number = 2131300346;
    public static final int twitter_login = 2131300347;
    public static final int twitter_login_img = 2131300348;
    public static final int two_account_content = 2131300349;
    public static final int two_account_headImg = 2131300350;
    public static final int two_account_nickname = 2131300351;
    /**
     * two_account_nickname on the previous line is 2131300351, which is 0x7f090fff. Adding one
     * carries through two hex digits, so this field is 2131300352, which is 0x7f091000. It is 138
     * steps past the run's first value.
     */
    public static final int two_account_noticeDisplayName = 2131300352;
    public static final int two_account_noticeHeadImg = 2131300353;
    public static final int two_account_noticeItem1 = 2131300354;
    public static final int two_account_noticeItem2 = 2131300355;
    public static final int two_account_noticeSummary = 2131300356;
    public static final int two_account_phone = 2131300357;
    public static final int two_account_registered_content = 2131300358;
    public static final int two_account_registered_hint = 2131300359;
    public static final int two_account_v1_displayName = 2131300360;
    public static final int two_account_v1_headImg = 2131300361;
    public static final int two_account_v1_item1 = 2131300362;
    public static final int two_account_v1_item2 = 2131300363;
    public static final int two_account_v1_negative_btn = 2131300364;
    public static final int two_account_v1_positive_btn = 2131300365;
    public static final int two_account_v1_summary = 2131300366;
    public static final int two_one_coupon = 2131300367;
    public static final int two_two_coupon = 2131300368;
    public static final int type_choose_layout = 2131300369;
    public static final int type_choose_text = 2131300370;
    public static final int type_list_view = 2131300371;
    /**
     * ultra_thick is 2131300372, which is 0x7f091014. That is 158 steps into the decimal run.
     */
    public static final int ultra_thick = 2131300372;
    public static final int unbind_account_item_layout = 2131300373;
    public static final int unbind_card_tv = 2131300374;
    public static final int unbind_icon = 2131300375;
    public static final int uncheck_ring = 2131300376;
    public static final int unchecked = 2131300377;
    public static final int unclear_tips_image = 2131300378;
    public static final int uniform = 2131300379;
    public static final int unlabeled = 2131300380;
    public static final int unlink_btn = 2131300381;
    public static final int unopened = 2131300382;
    public static final int unused_coupon_checkbox = 2131300383;
    public static final int unused_points_checkbox = 2131300384;
    public static final int unused_points_item_layout = 2131300385;
    public static final int up = 2131300386;
    public static final int update_apk_detail = 2131300387;
    public static final int update_apk_size = 2131300388;
    public static final int update_apk_tip = 2131300389;
    public static final int update_apk_version = 2131300390;
    public static final int update_china_agreement_approve_child_tip = 2131300391;
    public static final int update_china_agreement_content = 2131300392;
    public static final int update_first_name_edittext = 2131300393;
    public static final int update_item_card_type = 2131300394;
    public static final int update_last_name_edittext = 2131300395;
    public static final int update_login_id_delete = 2131300396;
    public static final int update_login_id_edit_text = 2131300397;
    public static final int update_login_id_error_tips = 2131300398;
    public static final int update_loginid_edittext = 2131300399;
    public static final int update_loginid_edittext_v1 = 2131300400;
    public static final int update_loginid_error_tips_v1 = 2131300401;
    public static final int update_loginid_summary1 = 2131300402;
    public static final int update_loginid_summary2 = 2131300403;
    public static final int update_loginid_summary3 = 2131300404;
    public static final int update_mobile_network_tip = 2131300405;
    public static final int update_nickname_edittext = 2131300406;
    public static final int update_sdk_image_tag = 2131300407;
    public static final int update_textview = 2131300408;
    public static final int update_user_info_confirm = 2131300409;
    public static final int update_user_info_confirm_btn = 2131300410;
    public static final int update_user_info_next = 2131300411;
    public static final int update_user_info_relativelayout = 2131300412;
    public static final int update_user_info_skip = 2131300413;
    public static final int update_userinfo_birthday_tips = 2131300414;
    public static final int update_userinfo_brithday_layout = 2131300415;
    public static final int update_userinfo_message = 2131300416;
    public static final int update_userinfo_message_layout = 2131300417;
    public static final int update_userinfo_name_layout = 2131300418;
    public static final int update_userinfo_name_tips = 2131300419;
    public static final int update_view = 2131300420;
    public static final int upload_hist_list = 2131300421;
    public static final int upload_photo_notice = 2131300422;
    public static final int upload_time = 2131300423;
    /**
     * uptodown is 2131300424, which is 0x7f091048. It is 210 steps past tv_ips_product_name.
     */
    public static final int uptodown = 2131300424;
    public static final int useLogo = 2131300425;
    public static final int use_new_txt = 2131300426;
    public static final int use_other_reg_layout = 2131300427;
    public static final int use_points_item_layout = 2131300428;
    public static final int user_account = 2131300429;
    public static final int user_account_login = 2131300430;
    public static final int user_display_layout = 2131300431;
    public static final int user_error_tips = 2131300432;
    public static final int user_experience_plan_summary = 2131300433;
    public static final int user_experience_plan_switch = 2131300434;
    public static final int user_experience_plan_title = 2131300435;
    public static final int user_icon = 2131300436;
    public static final int user_info_layout = 2131300437;
    public static final int user_name = 2131300438;
    public static final int user_nick_name = 2131300439;
    public static final int user_nickname = 2131300440;
    public static final int useragreement_divider_line = 2131300441;
    public static final int username_error = 2131300442;
    /**
     * The v_ names, from v_action (2131300443) to v_phone_title_top (2131300453), come before
     * validDate (2131300454). This is because '_' (95) sorts below 'a' (97), so the eleven v_
     * fields take the lower values.
     */
    public static final int v_action = 2131300443;
    public static final int v_big_line_child = 2131300444;
    public static final int v_big_line_parents = 2131300445;
    public static final int v_bottom_left = 2131300446;
    public static final int v_bottom_right = 2131300447;
    public static final int v_china = 2131300448;
    public static final int v_hnid_device_to_connect = 2131300449;
    public static final int v_line = 2131300450;
    public static final int v_navigation_height = 2131300451;
    public static final int v_oversea = 2131300452;
    public static final int v_phone_title_top = 2131300453;
    public static final int validDate = 2131300454;
    public static final int vercode_des = 2131300455;
    public static final int verfication_code = 2131300456;
    public static final int verifyFailSubMessage = 2131300457;
    public static final int verifyIcon = 2131300458;
    public static final int verifyMessage = 2131300459;
    public static final int verifySmallIcon = 2131300460;
    public static final int verifySubMessage = 2131300461;
    public static final int verifyTitle = 2131300462;
    public static final int verify_account_text = 2131300463;
    public static final int verify_code_layout = 2131300464;
    public static final int verify_email_input = 2131300465;
    public static final int verify_email_layout = 2131300466;
    public static final int verify_email_summary = 2131300467;
    public static final int verify_email_title = 2131300468;
    public static final int verify_failed_reason = 2131300469;
    public static final int verify_input = 2131300470;
    public static final int verify_now_btn = 2131300471;
    public static final int verify_now_loading = 2131300472;
    public static final int verify_phone_number = 2131300473;
    public static final int verify_tip = 2131300474;
    public static final int verifycode_edittext = 2131300475;
    public static final int verifycode_email_edittext = 2131300476;
    public static final int verifycode_email_error_tip = 2131300477;
    public static final int verifycode_error_tip = 2131300478;
    public static final int version = 2131300479;
    public static final int version_layout = 2131300480;
    public static final int version_textview = 2131300481;
    /**
     * vertical is 2131300482. vertical_container follows at 2131300484 and vertical_only at
     * 2131300485, with verticalOffset between them at 2131300483, since 'O' sorts before '_'.
     */
    public static final int vertical = 2131300482;
    public static final int verticalOffset = 2131300483;
    public static final int vertical_container = 2131300484;
    public static final int vertical_only = 2131300485;
    public static final int viewGroup_header = 2131300486;
    public static final int viewGroup_nativeChallengeContainer = 2131300487;
    public static final int view_add_payment_method_group = 2131300488;
    public static final int view_banner_point = 2131300489;
    public static final int view_bg_gradation = 2131300490;
    public static final int view_bill_group_en = 2131300491;
    public static final int view_bottom = 2131300492;
    public static final int view_bottom_group = 2131300493;
    public static final int view_bottom_ll = 2131300494;
    public static final int view_bottom_margin = 2131300495;
    public static final int view_btn_confirm = 2131300496;
    public static final int view_btnok_group = 2131300497;
    public static final int view_cancel = 2131300498;
    public static final int view_card_group = 2131300499;
    public static final int view_card_title = 2131300500;
    public static final int view_code_item_group = 2131300501;
    public static final int view_content = 2131300502;
    public static final int view_content_container = 2131300503;
    public static final int view_content_group = 2131300504;
    public static final int view_coreRV_group = 2131300505;
    public static final int view_default_err_content = 2131300506;
    public static final int view_down_type_top = 2131300507;
    public static final int view_empty_desc = 2131300508;
    public static final int view_end_layout = 2131300509;
    public static final int view_error_tips = 2131300510;
    public static final int view_forget_arrow = 2131300511;
    public static final int view_frame_layout = 2131300512;
    public static final int view_free_frame_layout = 2131300513;
    public static final int view_free_pay_cancel_head = 2131300514;
    public static final int view_getCode = 2131300515;
    public static final int view_head = 2131300516;
    public static final int view_head1 = 2131300517;
    public static final int view_head_layout = 2131300518;
    public static final int view_help = 2131300519;
    public static final int view_help_long = 2131300520;
    public static final int view_help_text_long = 2131300521;
    public static final int view_input_code = 2131300522;
    public static final int view_invoice = 2131300523;
    public static final int view_invoice_layout = 2131300524;
    public static final int view_item_unused_coupon = 2131300525;
    public static final int view_line = 2131300526;
    public static final int view_line_new = 2131300527;
    public static final int view_list_card_layout = 2131300528;
    public static final int view_loading = 2131300529;
    public static final int view_margin1 = 2131300530;
    public static final int view_marginTop = 2131300531;
    public static final int view_margins_bottom = 2131300532;
    public static final int view_margins_top = 2131300533;
    public static final int view_modify_arrow = 2131300534;
    public static final int view_offset_helper = 2131300535;
    public static final int view_origin_paddingbottom = 2131300536;
    public static final int view_origin_paddingleft = 2131300537;
    public static final int view_origin_paddingright = 2131300538;
    public static final int view_origin_paddingtop = 2131300539;
    public static final int view_payment_and_bill_content = 2131300540;
    public static final int view_personalize = 2131300541;
    public static final int view_points_coupon_item_line = 2131300542;
    public static final int view_points_coupon_line = 2131300543;
    public static final int view_product_detail_layout = 2131300544;
    public static final int view_product_icon = 2131300545;
    public static final int view_product_name = 2131300546;
    public static final int view_product_price = 2131300547;
    public static final int view_right_desc_layout = 2131300548;
    public static final int view_right_title = 2131300549;
    public static final int view_rv = 2131300550;
    public static final int view_safeKeyboard = 2131300551;
    public static final int view_safeKeyboard_horizontal = 2131300552;
    public static final int view_safeKeyboard_vertical = 2131300553;
    public static final int view_scroll_layout = 2131300554;
    public static final int view_spit_line = 2131300555;
    public static final int view_start_layout = 2131300556;
    public static final int view_status = 2131300557;
    public static final int view_status_frame = 2131300558;
    public static final int view_stub_consume_rebate = 2131300559;
    public static final int view_stub_enjoy_card = 2131300560;
    public static final int view_subscription_img = 2131300561;
    public static final int view_three_content = 2131300562;
    public static final int view_title = 2131300563;
    public static final int view_title_group = 2131300564;
    public static final int view_top_margin = 2131300565;
    public static final int view_transition = 2131300566;
    /**
     * These four view_tree_ names hold consecutive values, 2131300567 through 2131300570.
     */
    public static final int view_tree_lifecycle_owner = 2131300567;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131300568;
    public static final int view_tree_saved_state_registry_owner = 2131300569;
    public static final int view_tree_view_model_store_owner = 2131300570;
    public static final int view_tx_content = 2131300571;
    public static final int view_use_pwd = 2131300572;
    public static final int viewfinder_view = 2131300573;
    public static final int viewfinder_viewID = 2131300574;
    public static final int vip_sub_title_tv = 2131300575;
    public static final int vip_sub_title_tv_lv = 2131300576;
    public static final int vip_ticket_one = 2131300577;
    public static final int vip_title_tv = 2131300578;
    public static final int vip_title_tv_lv = 2131300579;
    public static final int vip_top_iv = 2131300580;
    public static final int virtual_view = 2131300581;
    public static final int visible = 2131300582;
    public static final int visible_removing_fragment_view_tag = 2131300583;
    public static final int voice_check_tip = 2131300584;
    public static final int voucher_bottom_layout = 2131300585;
    public static final int voucher_layout = 2131300586;
    public static final int voucher_right_layout = 2131300587;
    public static final int warm_tips = 2131300588;
    public static final int warningIndicator = 2131300589;
    public static final int warning_dialog_contect = 2131300590;
    public static final int wealth_life_card_content = 2131300591;
    /**
     * webView (2131300592), web_view (2131300596) and webview (2131300599) differ only in case and
     * underscore, and each holds a different value. Their order follows the character codes 'V'
     * (86), '_' (95) and 'v' (118). Code that treats these names as interchangeable would pick up
     * a different number.
     */
    public static final int webView = 2131300592;
    public static final int webViewContent = 2131300593;
    public static final int webView_htmlChallengeContainer = 2131300594;
    public static final int web_activity_toolbar = 2131300595;
    public static final int web_view = 2131300596;
    public static final int web_view_container = 2131300597;
    public static final int web_view_wrapper = 2131300598;
    public static final int webview = 2131300599;
    public static final int webviewUi = 2131300600;
    public static final int wechat = 2131300601;
    public static final int wechat_button = 2131300602;
    public static final int weight = 2131300603;
    public static final int weixin_login = 2131300604;
    public static final int weixin_login_img = 2131300605;
    public static final int welcome_content = 2131300606;
    public static final int welcome_header = 2131300607;
    public static final int welcome_header_text = 2131300608;
    public static final int welcome_oobe_header = 2131300609;
    public static final int welcome_page = 2131300610;
    public static final int welcome_page_scroll = 2131300611;
    public static final int west = 2131300612;
    public static final int whiteListCheckboxHolder = 2131300613;
    public static final int white_album = 2131300614;
    public static final int white_view = 2131300615;
    public static final int whyInfoDecTextview = 2131300616;
    public static final int whyInfoLableTextview = 2131300617;
    public static final int wifi_layout = 2131300618;
    public static final int withImage = 2131300619;
    public static final int withText = 2131300620;
    public static final int withinBounds = 2131300621;
    /**
     * wrap is 2131300622. wrapContent (2131300623) and wrap_content (2131300625) are distinct
     * fields two values apart, with wrapFirst between them at 2131300624.
     */
    public static final int wrap = 2131300622;
    public static final int wrapContent = 2131300623;
    public static final int wrapFirst = 2131300624;
    public static final int wrap_content = 2131300625;
    public static final int wrap_content_constrained = 2131300626;
    public static final int wrap_reverse = 2131300627;
    public static final int wrong_side_tip = 2131300628;
    public static final int wvProgressbar = 2131300629;
    public static final int x_left = 2131300630;
    public static final int x_right = 2131300631;
    public static final int your_phone_number_frame_layout = 2131300632;
    public static final int your_security_phone_number_frame_layout = 2131300633;
    public static final int zero_corner_chip = 2131300634;
    /**
     * This is the last and highest value in the class: 2131300635, which is 0x7f09111b. Counting
     * 2131300635 - 2131300214 + 1 gives 422 decimal fields. The value is still 16183012 below
     * Integer.MAX_VALUE (2147483647), so every literal here is a positive int.
     */
    public static final int zoom_controller_view = 2131300635;

    /**
     * Being private, this constructor leaves outside code no way to create an instance.
     */
    private R$id() {
    }

    static {
        // This block runs once, when R$id is initialized. Java requires each blank final field to
        // be definitely assigned exactly once here. Dropping an assignment, or assigning the same
        // field twice, stops the class from compiling. The six hwlistpattern_ values set here are
        // 2131298160, 2131298164, 2131298170, 2131298209, 2131298217 and 2131298225.
        hwlistpattern_arrow_widget = 2131298160;
        hwlistpattern_detail = 2131298164;
        hwlistpattern_icon = 2131298170;
        hwlistpattern_summary = 2131298209;
        hwlistpattern_switch = 2131298217;
        hwlistpattern_title = 2131298225;
        // account_content is set to 2131296342, which is 0x7f090056. That is 2066 below
        // install_view's 2131298408 and the smallest value in the class.
        account_content = 2131296342;
        // oaid_progress_layout is set one above oa_id_list on the next line, 2131299110 against
        // 2131299109. Assigning it first has no effect on either value.
        oaid_progress_layout = 2131299110;
        oa_id_list = 2131299109;
        // menu_oaid_all_allowed, at 2131298950, is the lowest of the three menu_oaid_ values. The
        // next two lines assign 2131298952 and then 2131298951, so the values are set out of
        // numeric order.
        menu_oaid_all_allowed = 2131298950;
        menu_oaid_reject_all = 2131298952;
        menu_oaid_control_system_program = 2131298951;
    }
}
