/*
 * Holds integer identifiers, one public static final int per name, with no methods and no state
 * beyond these constants. Other code reads the fields by name, for example to compare against an
 * id or to label a case in a switch, and cannot change them because every field is final. Every
 * value shares the high half 0x7f0a and differs only in the low 16 bits. In this listing each
 * value is larger than the one before it, so no two names share a number. The numbers follow the
 * character-code order of the names, not any screen or layout order, and some numbers in the run
 * are skipped.
 */
package com.hihonor.wallet.loan;

/**
 * Each field is a compile-time constant, a static final int with a literal initializer, so javac
 * copies its value into every class that reads it. If a value here changes, every class that uses
 * it must be recompiled, or it keeps the old number. Because the fields are constants, they are
 * also legal as switch case labels, and the strictly rising values mean no two labels can clash.
 */
public final class R$id {
    /**
     * 0x7f0a0001 is 2131361793 in decimal, which is how it appears if it is logged as a plain int.
     * The high byte 0x7f leaves the sign bit clear, so every value in this class is a positive
     * int.
     */
    public static final int BOTTOM_END = 0x7f0a0001;

    /**
     * BOTTOM_START gets 0x7f0a0002 only because "BOTTOM_S" sorts after "BOTTOM_E". BOTTOM_START
     * and BOTTOM_END are a pair only by name; nothing links the two numbers.
     */
    public static final int BOTTOM_START = 0x7f0a0002;

    /**
     * The four BaseQuickAdapter_ names take 0x0003 to 0x0006, after BOTTOM_*, because lowercase
     * 'a' (0x61) sorts after capital 'O' (0x4F). They come before BindErrorTip because 'a' sorts
     * before 'i'.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f0a0003;

    public static final int BaseQuickAdapter_dragging_support = 0x7f0a0004;

    public static final int BaseQuickAdapter_swiping_support = 0x7f0a0005;

    public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0006;

    /**
     * BindErrorTip (0x0007) comes before BindErrorTitle (0x0008) because, after the shared
     * "BindErrorTi", 'p' (0x70) sorts before 't' (0x74).
     */
    public static final int BindErrorTip = 0x7f0a0007;

    public static final int BindErrorTitle = 0x7f0a0008;

    /**
     * The capitalised Btn_ fields take 0x0009 to 0x000c and are separate constants from the
     * lowercase btn_ fields near the end, since Java names are case-sensitive. Within the group,
     * Btn_resendEmail < Btn_send < Btn_set_wifi < Btn_submit, from 'r' < 's', then 'n' < 't', then
     * 'e' < 'u'.
     */
    public static final int Btn_resendEmail = 0x7f0a0009;

    public static final int Btn_send = 0x7f0a000a;

    public static final int Btn_set_wifi = 0x7f0a000b;

    public static final int Btn_submit = 0x7f0a000c;

    public static final int CS_app_name_text = 0x7f0a000d;

    /**
     * DRpreview_view is 0x000f, yet CS_app_name_text just above it is 0x000d, and 0x000e belongs
     * to no field here. So the id of one field cannot be found by adding 1 to its neighbour.
     */
    public static final int DRpreview_view = 0x7f0a000f;

    public static final int EmptyView = 0x7f0a0010;

    /**
     * IDpreview_view (0x0012) follows EmptyView (0x0010) with 0x0011 skipped. The three
     * *preview_view fields are far apart, at 0x000f, 0x0012 and 0x001f, because their prefixes DR,
     * ID and VE sort far apart.
     */
    public static final int IDpreview_view = 0x7f0a0012;

    public static final int LeftLine = 0x7f0a0013;

    public static final int Line = 0x7f0a0014;

    /**
     * NO_DEBUG is 0x0016 while Line is 0x0014, another skipped number. Any table indexed by the
     * low half of these ids would have holes.
     */
    public static final int NO_DEBUG = 0x7f0a0016;

    public static final int RightLine = 0x7f0a0017;

    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are 0x0019, 0x001a and 0x001b. SHOW_PATH comes before
     * SHOW_PROGRESS because 'A' (0x41) sorts before 'R' (0x52). The three are distinct ints and
     * can be told apart with == or used as separate case labels.
     */
    public static final int SHOW_ALL = 0x7f0a0019;

    public static final int SHOW_PATH = 0x7f0a001a;

    public static final int SHOW_PROGRESS = 0x7f0a001b;

    public static final int TOP_END = 0x7f0a001d;

    public static final int TOP_START = 0x7f0a001e;

    public static final int VEpreview_view = 0x7f0a001f;

    /**
     * about_account_ll (0x0020) is the first name that starts with a lowercase letter and comes
     * right after VEpreview_view (0x001f). Every capitalised name here sits below 0x0020 and every
     * lowercase one sits at or above it, again because of character-code order.
     */
    public static final int about_account_ll = 0x7f0a0020;

    public static final int about_activity_land = 0x7f0a0021;

    public static final int about_hwid_notification = 0x7f0a0023;

    public static final int about_intro_agent = 0x7f0a0024;

    public static final int about_intro_agent_new = 0x7f0a0025;

    public static final int about_list = 0x7f0a0026;

    public static final int about_opensource_licenses = 0x7f0a0027;

    public static final int accelerate = 0x7f0a0029;

    public static final int accessibility_action_clickable_span = 0x7f0a002a;

    /**
     * The thirty-two accessibility_custom_action_N fields fill 0x002b to 0x004a in text order, not
     * numeric order: _0, _1, _10 … _19, _2, _20 … _29, _3, _30, _31, _4 … _9. So _0 + 2 is
     * 0x7f0a002d, which is accessibility_custom_action_10, not _2. Code that needs the field for
     * index N must pick it from an explicit list or by name, not by arithmetic.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a002b;

    public static final int accessibility_custom_action_1 = 0x7f0a002c;

    public static final int accessibility_custom_action_10 = 0x7f0a002d;

    public static final int accessibility_custom_action_11 = 0x7f0a002e;

    public static final int accessibility_custom_action_12 = 0x7f0a002f;

    public static final int accessibility_custom_action_13 = 0x7f0a0030;

    public static final int accessibility_custom_action_14 = 0x7f0a0031;

    public static final int accessibility_custom_action_15 = 0x7f0a0032;

    public static final int accessibility_custom_action_16 = 0x7f0a0033;

    public static final int accessibility_custom_action_17 = 0x7f0a0034;

    public static final int accessibility_custom_action_18 = 0x7f0a0035;

    public static final int accessibility_custom_action_19 = 0x7f0a0036;

    /**
     * accessibility_custom_action_2 is at 0x0037, twelve above _0 (0x0037 − 0x002b), because _1
     * and the ten names _10 to _19 sort between them.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a0037;

    public static final int accessibility_custom_action_20 = 0x7f0a0038;

    public static final int accessibility_custom_action_21 = 0x7f0a0039;

    public static final int accessibility_custom_action_22 = 0x7f0a003a;

    public static final int accessibility_custom_action_23 = 0x7f0a003b;

    public static final int accessibility_custom_action_24 = 0x7f0a003c;

    public static final int accessibility_custom_action_25 = 0x7f0a003d;

    public static final int accessibility_custom_action_26 = 0x7f0a003e;

    public static final int accessibility_custom_action_27 = 0x7f0a003f;

    public static final int accessibility_custom_action_28 = 0x7f0a0040;

    public static final int accessibility_custom_action_29 = 0x7f0a0041;

    public static final int accessibility_custom_action_3 = 0x7f0a0042;

    public static final int accessibility_custom_action_30 = 0x7f0a0043;

    public static final int accessibility_custom_action_31 = 0x7f0a0044;

    public static final int accessibility_custom_action_4 = 0x7f0a0045;

    public static final int accessibility_custom_action_5 = 0x7f0a0046;

    public static final int accessibility_custom_action_6 = 0x7f0a0047;

    public static final int accessibility_custom_action_7 = 0x7f0a0048;

    public static final int accessibility_custom_action_8 = 0x7f0a0049;

    /**
     * accessibility_custom_action_9 closes the group at 0x004a. account_appeal_info takes the very
     * next number, 0x004b, because "acco" sorts after "acce".
     */
    public static final int accessibility_custom_action_9 = 0x7f0a004a;

    /**
     * The account_ names run from here up to account_user (0x008e), ordered letter by letter after
     * the shared prefix. For example, account_center_* (0x004c to 0x0055) comes before
     * account_content (0x0056) because "cen" sorts before "con".
     */
    public static final int account_appeal_info = 0x7f0a004b;

    public static final int account_center_app_arrow = 0x7f0a004c;

    public static final int account_center_app_logo = 0x7f0a004d;

    public static final int account_center_customverifyemailview = 0x7f0a004e;

    public static final int account_center_item_loading = 0x7f0a004f;

    public static final int account_center_list = 0x7f0a0050;

    public static final int account_center_logout_btn = 0x7f0a0051;

    public static final int account_center_more_app_layout = 0x7f0a0052;

    public static final int account_center_rv = 0x7f0a0053;

    public static final int account_center_safe_layout = 0x7f0a0054;

    public static final int account_center_scrollview = 0x7f0a0055;

    public static final int account_content = 0x7f0a0056;

    public static final int account_des = 0x7f0a0057;

    public static final int account_detail = 0x7f0a0058;

    public static final int account_detail_item_arrow_img = 0x7f0a0059;

    public static final int account_detail_item_code = 0x7f0a005a;

    public static final int account_detail_item_headImg = 0x7f0a005b;

    public static final int account_detail_item_line = 0x7f0a005c;

    public static final int account_detail_item_loading = 0x7f0a005d;

    public static final int account_detail_item_redpoint_img = 0x7f0a005e;

    public static final int account_detail_item_status = 0x7f0a005f;

    public static final int account_detail_item_status_layout = 0x7f0a0060;

    /**
     * account_detail_item_status_ltr (0x0061) comes just after account_detail_item_status_layout
     * (0x0060) because "la" sorts before "lt". The two ids are unrelated numbers that merely sit
     * next to each other.
     */
    public static final int account_detail_item_status_ltr = 0x7f0a0061;

    public static final int account_detail_item_title = 0x7f0a0062;

    public static final int account_device_extinfo = 0x7f0a0063;

    public static final int account_device_info_list = 0x7f0a0064;

    public static final int account_device_list_device_layout = 0x7f0a0065;

    public static final int account_device_list_layout = 0x7f0a0066;

    public static final int account_device_list_line = 0x7f0a0067;

    public static final int account_device_list_login_layout = 0x7f0a0068;

    public static final int account_device_list_logout_layout = 0x7f0a0069;

    public static final int account_device_list_name = 0x7f0a006a;

    public static final int account_device_login = 0x7f0a006b;

    public static final int account_device_logout = 0x7f0a006c;

    public static final int account_email_arrow_img = 0x7f0a006d;

    public static final int account_email_safe_layout = 0x7f0a006e;

    public static final int account_email_safe_tip_img = 0x7f0a006f;

    public static final int account_email_safe_title = 0x7f0a0070;

    public static final int account_email_status = 0x7f0a0071;

    public static final int account_head_picture = 0x7f0a0072;

    public static final int account_identity_select_list = 0x7f0a0073;

    public static final int account_identity_select_scrollview = 0x7f0a0074;

    public static final int account_item_about_tips = 0x7f0a0075;

    public static final int account_item_new_version_tip_img = 0x7f0a0076;

    public static final int account_list_view = 0x7f0a0077;

    public static final int account_name = 0x7f0a0078;

    public static final int account_nickname = 0x7f0a0079;

    public static final int account_num = 0x7f0a007a;

    public static final int account_num_layout = 0x7f0a007b;

    public static final int account_phone_arrow_img = 0x7f0a007c;

    public static final int account_phone_safe_layout = 0x7f0a007d;

    public static final int account_phone_safe_status = 0x7f0a007e;

    public static final int account_phone_safe_tip_img = 0x7f0a007f;

    public static final int account_phone_safe_title = 0x7f0a0080;

    public static final int account_protect_edit_devicename = 0x7f0a0081;

    public static final int account_protect_item_arrow_img = 0x7f0a0082;

    public static final int account_protect_item_protect_but = 0x7f0a0083;

    public static final int account_protect_item_safe_left_layout = 0x7f0a0084;

    public static final int account_protect_item_safe_status = 0x7f0a0085;

    public static final int account_protect_item_safe_summary = 0x7f0a0086;

    public static final int account_protect_item_safe_title = 0x7f0a0087;

    public static final int account_protect_list_view_entries = 0x7f0a0088;

    public static final int account_select_content = 0x7f0a0089;

    public static final int account_select_detail = 0x7f0a008a;

    public static final int account_spinner = 0x7f0a008b;

    public static final int account_textview = 0x7f0a008c;

    public static final int account_tips = 0x7f0a008d;

    public static final int account_user = 0x7f0a008e;

    /**
     * accountdetail_item_layout (0x008f) comes after every account_ name because, at the eighth
     * character, '_' (0x5F) sorts before 'd' (0x64).
     */
    public static final int accountdetail_item_layout = 0x7f0a008f;

    /**
     * action (0x0091) follows accountdetail_item_layout (0x008f) with 0x0090 skipped. The next
     * names show the ordering rule: action < action0 < actionDown < actionDownUp < actionUp <
     * action_bar, since a digit (0x30) sorts before capitals ('D' 0x44, 'U' 0x55), and those sort
     * before '_' (0x5F).
     */
    public static final int action = 0x7f0a0091;

    public static final int action0 = 0x7f0a0092;

    public static final int actionDown = 0x7f0a0093;

    public static final int actionDownUp = 0x7f0a0094;

    public static final int actionUp = 0x7f0a0095;

    public static final int action_bar = 0x7f0a0096;

    public static final int action_bar_activity_content = 0x7f0a0097;

    public static final int action_bar_container = 0x7f0a0098;

    public static final int action_bar_root = 0x7f0a0099;

    public static final int action_bar_spinner = 0x7f0a009a;

    public static final int action_bar_subtitle = 0x7f0a009b;

    public static final int action_bar_title = 0x7f0a009c;

    public static final int action_container = 0x7f0a009d;

    public static final int action_context_bar = 0x7f0a009e;

    public static final int action_divider = 0x7f0a009f;

    public static final int action_image = 0x7f0a00a0;

    public static final int action_menu_divider = 0x7f0a00a1;

    public static final int action_menu_presenter = 0x7f0a00a2;

    public static final int action_menu_view = 0x7f0a00a3;

    public static final int action_mode_bar = 0x7f0a00a4;

    public static final int action_mode_bar_stub = 0x7f0a00a5;

    public static final int action_mode_close_button = 0x7f0a00a6;

    public static final int action_text = 0x7f0a00a7;

    public static final int actions = 0x7f0a00a8;

    public static final int activate_notice = 0x7f0a00a9;

    public static final int activity_chooser_view_content = 0x7f0a00ab;

    public static final int activity_idcard = 0x7f0a00ac;

    public static final int adapt_layout = 0x7f0a00ad;

    public static final int adapt_layout_foldable = 0x7f0a00ae;

    /**
     * add is 0x00b0 but add_contact_tx is 0x00b4, so three numbers in between belong to no field
     * here.
     */
    public static final int add = 0x7f0a00b0;

    public static final int add_contact_tx = 0x7f0a00b4;

    public static final int add_emergency = 0x7f0a00b5;

    public static final int add_phone_as_security = 0x7f0a00b7;

    public static final int add_safe_phone_layout = 0x7f0a00b8;

    public static final int add_safe_phone_optional = 0x7f0a00b9;

    public static final int add_security_phone_as_security = 0x7f0a00ba;

    public static final int address_book = 0x7f0a00bb;

    public static final int aggree_content = 0x7f0a00be;

    public static final int agr_ll = 0x7f0a00bf;

    public static final int agreeList = 0x7f0a00c0;

    public static final int agree_bar = 0x7f0a00c1;

    public static final int agree_listview = 0x7f0a00c2;

    public static final int agree_notice = 0x7f0a00c3;

    public static final int agree_or_disagree_btn_layout = 0x7f0a00c4;

    public static final int agree_policy = 0x7f0a00c5;

    public static final int agree_register_layout = 0x7f0a00c6;

    public static final int agree_textview = 0x7f0a00c7;

    public static final int agreement_advert_cb = 0x7f0a00c8;

    public static final int agreement_advert_layout = 0x7f0a00c9;

    public static final int agreement_age = 0x7f0a00ca;

    public static final int agreement_agree_layout = 0x7f0a00cb;

    public static final int agreement_approve_info = 0x7f0a00cc;

    public static final int agreement_authority_layout = 0x7f0a00cd;

    public static final int agreement_base_content = 0x7f0a00ce;

    public static final int agreement_base_info = 0x7f0a00cf;

    public static final int agreement_base_notice = 0x7f0a00d0;

    public static final int agreement_bottom_layout = 0x7f0a00d1;

    public static final int agreement_browser_info = 0x7f0a00d2;

    public static final int agreement_browser_info_layout = 0x7f0a00d3;

    public static final int agreement_center2_adver_content = 0x7f0a00d4;

    public static final int agreement_center2_update_content = 0x7f0a00d5;

    public static final int agreement_checkbox = 0x7f0a00d6;

    public static final int agreement_child = 0x7f0a00d7;

    public static final int agreement_china_1st = 0x7f0a00d8;

    public static final int agreement_china_2nd = 0x7f0a00d9;

    public static final int agreement_china_3rd_1st = 0x7f0a00da;

    public static final int agreement_china_3rd_2nd = 0x7f0a00db;

    public static final int agreement_china_3rd_3rd = 0x7f0a00dc;

    public static final int agreement_china_3rd_content = 0x7f0a00dd;

    public static final int agreement_china_3rd_list = 0x7f0a00de;

    public static final int agreement_china_5th = 0x7f0a00df;

    public static final int agreement_china_adver_content = 0x7f0a00e0;

    public static final int agreement_china_adver_tail = 0x7f0a00e1;

    public static final int agreement_china_approve = 0x7f0a00e2;

    public static final int agreement_china_approve_update = 0x7f0a00e3;

    public static final int agreement_date = 0x7f0a00e4;

    public static final int agreement_device_info = 0x7f0a00e5;

    public static final int agreement_first = 0x7f0a00e6;

    public static final int agreement_head = 0x7f0a00e7;

    public static final int agreement_head_pic = 0x7f0a00e8;

    public static final int agreement_head_tittle = 0x7f0a00e9;

    public static final int agreement_head_tittle_sub = 0x7f0a00ea;

    public static final int agreement_information_collection = 0x7f0a00eb;

    public static final int agreement_layout = 0x7f0a00ec;

    public static final int agreement_navigation_layout = 0x7f0a00ed;

    public static final int agreement_network_info = 0x7f0a00ee;

    /**
     * agreement_page1_1 (0x00ef) comes before agreement_page1_1_1 to agreement_page1_1_4 and
     * agreement_page1_1_list (0x00f0 to 0x00f4). agreement_page1_2 only arrives at 0x00f5. A name
     * that is a prefix of longer names gets the lowest value of the group, so page numbering in
     * the names does not line up with the ids.
     */
    public static final int agreement_page1_1 = 0x7f0a00ef;

    public static final int agreement_page1_1_1 = 0x7f0a00f0;

    public static final int agreement_page1_1_2 = 0x7f0a00f1;

    public static final int agreement_page1_1_3 = 0x7f0a00f2;

    public static final int agreement_page1_1_4 = 0x7f0a00f3;

    public static final int agreement_page1_1_list = 0x7f0a00f4;

    public static final int agreement_page1_2 = 0x7f0a00f5;

    public static final int agreement_page1_3_for_minor = 0x7f0a00f6;

    public static final int agreement_page1_4_for_minor = 0x7f0a00f7;

    public static final int agreement_page1_title = 0x7f0a00f8;

    public static final int agreement_page2_1 = 0x7f0a00f9;

    public static final int agreement_page2_2 = 0x7f0a00fa;

    public static final int agreement_page2_3 = 0x7f0a00fb;

    public static final int agreement_personal_info = 0x7f0a00fc;

    public static final int agreement_public_info = 0x7f0a00fd;

    public static final int agreement_show_china_approve = 0x7f0a00fe;

    public static final int agreement_show_china_header = 0x7f0a00ff;

    public static final int agreement_signing_time = 0x7f0a0100;

    public static final int agreement_tittle = 0x7f0a0101;

    public static final int agreement_tittle_pic = 0x7f0a0102;

    public static final int agreement_tittle_sub = 0x7f0a0103;

    public static final int agreement_toast = 0x7f0a0104;

    public static final int agreement_transfer_info = 0x7f0a0105;

    public static final int agreement_update_layout = 0x7f0a0106;

    public static final int album_first_image = 0x7f0a0107;

    public static final int album_second_image = 0x7f0a0108;

    public static final int album_third_image = 0x7f0a0109;

    /**
     * albun_list_sdcard_icon (0x010a) follows album_third_image (0x0109) only because 'n' sorts
     * after 'm'. The name is used as it stands; the id is tied to this exact spelling.
     */
    public static final int albun_list_sdcard_icon = 0x7f0a010a;

    public static final int alertTitle = 0x7f0a010b;

    public static final int aligned = 0x7f0a010c;

    /**
     * all (0x010f), allEffect (0x0110) and allStates (0x0111) come before allsize_textview
     * (0x0113), because capital 'E' and 'S' sort before lowercase 's'. 0x0112 is skipped.
     */
    public static final int all = 0x7f0a010f;

    public static final int allEffect = 0x7f0a0110;

    public static final int allStates = 0x7f0a0111;

    public static final int allsize_textview = 0x7f0a0113;

    public static final int always = 0x7f0a0114;

    public static final int animateToEnd = 0x7f0a0120;

    public static final int animateToStart = 0x7f0a0121;

    public static final int antiClockwise = 0x7f0a0122;

    public static final int anticipate = 0x7f0a0123;

    public static final int app_icon = 0x7f0a0125;

    public static final int app_icon_dialog = 0x7f0a0126;

    public static final int app_listview = 0x7f0a0127;

    public static final int app_permission_toolbar = 0x7f0a0128;

    public static final int appeal_change = 0x7f0a012a;

    public static final int appsize_textview = 0x7f0a012c;

    public static final int arc = 0x7f0a0132;

    public static final int arch_view_single_click = 0x7f0a0133;

    public static final int arch_view_type = 0x7f0a0134;

    public static final int area_content = 0x7f0a0135;

    public static final int area_divider_line = 0x7f0a0136;

    public static final int area_title = 0x7f0a0137;

    public static final int area_webview_progress_bar = 0x7f0a0139;

    public static final int arrow = 0x7f0a013a;

    public static final int arrow_img = 0x7f0a013b;

    public static final int arrow_tip = 0x7f0a013c;

    public static final int asConfigured = 0x7f0a013d;

    public static final int async = 0x7f0a013e;

    public static final int auth_device_text = 0x7f0a013f;

    public static final int authapp_error_icon = 0x7f0a0140;

    public static final int authapp_error_layout = 0x7f0a0141;

    public static final int authapp_error_text = 0x7f0a0142;

    public static final int authcode_edit = 0x7f0a0143;

    public static final int authcode_edit_layout = 0x7f0a0144;

    /**
     * The six authcode_*_text fields are numbered by the spelling of the digit word, not by
     * position: five 0x0145, four 0x0146, one 0x0148, six 0x0149, three 0x014a, two 0x014b.
     * authcode_layout (0x0147) sits between four and one. Code that handles the six cells in order
     * must list them explicitly; stepping from authcode_one_text by +1 reaches authcode_six_text.
     */
    public static final int authcode_five_text = 0x7f0a0145;

    public static final int authcode_four_text = 0x7f0a0146;

    public static final int authcode_layout = 0x7f0a0147;

    public static final int authcode_one_text = 0x7f0a0148;

    public static final int authcode_six_text = 0x7f0a0149;

    public static final int authcode_three_text = 0x7f0a014a;

    public static final int authcode_two_text = 0x7f0a014b;

    public static final int authenticate_fail_prompt_title = 0x7f0a014c;

    public static final int auto = 0x7f0a014d;

    public static final int autoComplete = 0x7f0a014e;

    public static final int autoCompleteToEnd = 0x7f0a014f;

    public static final int autoCompleteToStart = 0x7f0a0150;

    public static final int automatic = 0x7f0a0151;

    public static final int avatar_title = 0x7f0a0152;

    public static final int avatar_title_default = 0x7f0a0153;

    public static final int back_btn = 0x7f0a0154;

    public static final int back_img = 0x7f0a0155;

    public static final int back_info_tips = 0x7f0a0156;

    public static final int back_iv = 0x7f0a0157;

    public static final int back_view = 0x7f0a0158;

    /**
     * barrier is 0x0165 while back_view just above it is 0x0158, a gap of twelve numbers. This
     * shows how uneven the spacing can be, even between neighbouring names.
     */
    public static final int barrier = 0x7f0a0165;

    public static final int baseView = 0x7f0a0167;

    public static final int base_china_layout = 0x7f0a0168;

    public static final int base_web_content = 0x7f0a0169;

    public static final int baseline = 0x7f0a016a;

    public static final int basic_type = 0x7f0a016b;

    public static final int beginning = 0x7f0a016d;

    public static final int bestChoice = 0x7f0a0170;

    public static final int big = 0x7f0a0171;

    public static final int bigger = 0x7f0a0172;

    public static final int bind_image = 0x7f0a017b;

    public static final int bind_link = 0x7f0a017c;

    public static final int bind_phone_content = 0x7f0a017d;

    public static final int bind_phone_list = 0x7f0a017e;

    public static final int bind_phone_scrollview = 0x7f0a017f;

    public static final int bind_release_sv = 0x7f0a0180;

    public static final int bind_release_sv_land = 0x7f0a0181;

    /**
     * bio_swith_layout (0x0182) falls between bind_release_sv_land (0x0181) and birthday_content
     * (0x0183) because "bin" < "bio" < "bir".
     */
    public static final int bio_swith_layout = 0x7f0a0182;

    public static final int birthday_content = 0x7f0a0183;

    public static final int birthday_msg = 0x7f0a0184;

    public static final int birthday_remind_content = 0x7f0a0185;

    public static final int birthday_select_layout = 0x7f0a0186;

    public static final int birthday_textview = 0x7f0a0187;

    public static final int blank = 0x7f0a0188;

    public static final int blocking = 0x7f0a0189;

    public static final int blur = 0x7f0a018a;

    public static final int blur_hwsearchview = 0x7f0a018b;

    public static final int blur_hwsearchview_placeholder = 0x7f0a018c;

    public static final int blur_hwsubtab = 0x7f0a018d;

    public static final int blur_hwsubtab_header = 0x7f0a018e;

    public static final int blur_search_back_img = 0x7f0a018f;

    public static final int blur_toolbar = 0x7f0a0190;

    public static final int blur_top_toolbar = 0x7f0a0191;

    public static final int blur_view = 0x7f0a0192;

    public static final int borderless = 0x7f0a0193;

    public static final int bottom = 0x7f0a0194;

    /**
     * bottomSheet (0x0197) follows bottom (0x0194) with two numbers skipped. bottom_btn (0x0198)
     * comes next because capital 'S' (0x53) sorts before '_' (0x5F).
     */
    public static final int bottomSheet = 0x7f0a0197;

    public static final int bottom_btn = 0x7f0a0198;

    public static final int bottom_butlay = 0x7f0a0199;

    public static final int bottom_divider = 0x7f0a019b;

    public static final int bottom_empty_text = 0x7f0a019d;

    public static final int bottom_gradation = 0x7f0a019e;

    public static final int bottom_lay = 0x7f0a019f;

    public static final int bottom_layout = 0x7f0a01a0;

    public static final int bottom_line = 0x7f0a01a3;

    public static final int bottom_ll_id = 0x7f0a01a4;

    public static final int bottom_mid_text = 0x7f0a01a5;

    public static final int bottom_recover_gradation = 0x7f0a01a6;

    public static final int bottom_wrapper = 0x7f0a01a9;

    public static final int bounce = 0x7f0a01aa;

    /**
     * The bt_ fields (0x01b3 to 0x01b8) all come before btn (0x01b9) because '_' (0x5F) sorts
     * before 'n' (0x6E). bt_setting and btn_ names are separate constants with different values.
     */
    public static final int bt_activate_now = 0x7f0a01b3;

    public static final int bt_clear_all_history = 0x7f0a01b4;

    public static final int bt_go_to_wallet = 0x7f0a01b5;

    public static final int bt_layout = 0x7f0a01b6;

    public static final int bt_set_network = 0x7f0a01b7;

    public static final int bt_setting = 0x7f0a01b8;

    public static final int btn = 0x7f0a01b9;

    public static final int btn_again = 0x7f0a01bb;

    public static final int btn_agree = 0x7f0a01bc;

    public static final int btn_back = 0x7f0a01bd;

    public static final int btn_back_magic4 = 0x7f0a01be;

    public static final int btn_back_real_name = 0x7f0a01bf;

    public static final int btn_bind_card_fail = 0x7f0a01c0;

    public static final int btn_bind_card_not_support = 0x7f0a01c1;

    public static final int btn_bind_card_ok = 0x7f0a01c2;

    public static final int btn_bind_hwid = 0x7f0a01c3;

    public static final int btn_bind_ok = 0x7f0a01c4;

    public static final int btn_bottom_layout = 0x7f0a01c6;

    public static final int btn_cancel = 0x7f0a01c7;

    public static final int btn_cancel_change = 0x7f0a01c8;

    public static final int btn_cancel_set_pwd = 0x7f0a01c9;

    public static final int btn_cancel_setting = 0x7f0a01ca;

    public static final int btn_cancel_vip = 0x7f0a01cb;

    /**
     * btn_cancle (0x01cc) sits right after btn_cancel_vip (0x01cb) because "cance" sorts before
     * "cancl". It and btn_cancel (0x01c7) are distinct ids, so each one matches only the id it was
     * given.
     */
    public static final int btn_cancle = 0x7f0a01cc;

    public static final int btn_cannot_bind = 0x7f0a01cd;

    public static final int btn_capture = 0x7f0a01ce;

    public static final int btn_change_bind_account = 0x7f0a01d2;

    public static final int btn_change_phone = 0x7f0a01d3;

    public static final int btn_check_account = 0x7f0a01d4;

    public static final int btn_close = 0x7f0a01d5;

    public static final int btn_confirm = 0x7f0a01d6;

    public static final int btn_continue_login = 0x7f0a01d7;

    public static final int btn_create_and_bind_hwid = 0x7f0a01d9;

    public static final int btn_create_new_hwid = 0x7f0a01da;

    public static final int btn_custom = 0x7f0a01db;

    public static final int btn_detail = 0x7f0a01dc;

    public static final int btn_dialog_bg = 0x7f0a01dd;

    public static final int btn_email_register = 0x7f0a01de;

    public static final int btn_email_retrieve = 0x7f0a01df;

    public static final int btn_enture = 0x7f0a01e0;

    public static final int btn_feedback = 0x7f0a01e1;

    public static final int btn_feedback_single = 0x7f0a01e2;

    public static final int btn_feedback_vertical = 0x7f0a01e3;

    public static final int btn_fingerprint_login = 0x7f0a01e4;

    public static final int btn_finish = 0x7f0a01e5;

    public static final int btn_finish_layout = 0x7f0a01e6;

    public static final int btn_get_phone_number = 0x7f0a01e9;

    public static final int btn_google_login = 0x7f0a01ea;

    public static final int btn_got_it = 0x7f0a01eb;

    public static final int btn_hist_clear = 0x7f0a01ee;

    public static final int btn_id = 0x7f0a01ef;

    public static final int btn_install = 0x7f0a01f0;

    public static final int btn_invite_ok = 0x7f0a01f1;

    public static final int btn_join_group = 0x7f0a01f2;

    public static final int btn_join_group_right = 0x7f0a01f3;

    /**
     * btn_layout, btn_layout1, btn_layout3 and btn_layout4 are 0x01f4 to 0x01f7, so a name's
     * number suffix does not match its offset: btn_layout3 is btn_layout + 2, not + 3.
     */
    public static final int btn_layout = 0x7f0a01f4;

    public static final int btn_layout1 = 0x7f0a01f5;

    public static final int btn_layout3 = 0x7f0a01f6;

    public static final int btn_layout4 = 0x7f0a01f7;

    public static final int btn_log_submit = 0x7f0a01f8;

    public static final int btn_login = 0x7f0a01f9;

    /**
     * btn_login_layout is the largest value here, 0x7f0a01fa, which is 2131362298 in decimal.
     * Every id in this class therefore has a low half between 0x0001 and 0x01fa.
     */
    public static final int btn_login_layout = 0x7f0a01fa;
}
