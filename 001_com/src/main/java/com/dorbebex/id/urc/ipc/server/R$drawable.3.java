package com.dorbebex.id.urc.ipc.server;

/**
 * Each constant is an Android resource id for one drawable. It is passed to calls such as
 * getDrawable or setImageResource, never used as a count or an index. The ids are fixed when the
 * app is built and can change on a later build. Anything persisted or sent across processes should
 * refer to a drawable by its name, not its number. As static final ints, the values are copied
 * into every class that uses them when that class is compiled. Changing a value here does nothing
 * for callers until they are recompiled too.
 */
public final class R$drawable {
    /**
     * An id splits into bytes as 0xPPTTEEEE. For 0x7f0804c4: package 0x7f, type 0x08 (the same for
     * every entry in this class), entry 0x04c4 = 1220. Names and ids rise together here, so the
     * table is sorted both ways.
     */
    public static final int hwedittext_bg_error_press_dark = 0x7f0804c4;

    public static final int hwedittext_bubble = 0x7f0804c5;

    public static final int hwedittext_bubble_dark = 0x7f0804c6;

    public static final int hwedittext_bubble_error = 0x7f0804c7;

    public static final int hwedittext_bubble_error_dark = 0x7f0804c8;

    public static final int hwedittext_cursor = 0x7f0804c9;

    public static final int hwedittext_default_bubble_magic = 0x7f0804ca;

    public static final int hwedittext_default_bubble_magic_dark = 0x7f0804cb;

    public static final int hwedittext_default_bubble_press_magic = 0x7f0804cc;

    public static final int hwedittext_default_bubble_press_magic_dark = 0x7f0804cd;

    public static final int hwedittext_default_linear_actived_magic = 0x7f0804ce;

    public static final int hwedittext_default_linear_actived_magic_dark = 0x7f0804cf;

    public static final int hwedittext_default_linear_actived_magic_dark_drawable = 0x7f0804d0;

    public static final int hwedittext_default_linear_actived_magic_drawable = 0x7f0804d1;

    public static final int hwedittext_default_linear_error_magic = 0x7f0804d2;

    public static final int hwedittext_default_linear_error_magic_dark = 0x7f0804d3;

    public static final int hwedittext_default_linear_error_magic_dark_drawable = 0x7f0804d4;

    public static final int hwedittext_default_linear_error_magic_drawable = 0x7f0804d5;

    public static final int hwedittext_default_linear_magic = 0x7f0804d6;

    public static final int hwedittext_default_linear_magic_dark = 0x7f0804d7;

    public static final int hwedittext_default_linear_magic_dark_drawable = 0x7f0804d8;

    public static final int hwedittext_default_linear_magic_drawable = 0x7f0804d9;

    public static final int hwedittext_default_linear_press_magic = 0x7f0804da;

    public static final int hwedittext_default_linear_press_magic_dark = 0x7f0804db;

    public static final int hwedittext_default_linear_press_magic_dark_drawable = 0x7f0804dc;

    public static final int hwedittext_default_linear_press_magic_drawable = 0x7f0804dd;

    public static final int hwedittext_error_linear_press_magic = 0x7f0804de;

    public static final int hwedittext_error_linear_press_magic_dark = 0x7f0804df;

    public static final int hwedittext_ic_visibility_off_password = 0x7f0804e0;

    public static final int hwedittext_ic_visibility_password = 0x7f0804e1;

    public static final int hwedittext_icon_res_hot_bubble = 0x7f0804e2;

    public static final int hwedittext_icon_res_hot_linear = 0x7f0804e3;

    public static final int hwedittext_linear = 0x7f0804e4;

    public static final int hwedittext_linear_dark = 0x7f0804e5;

    public static final int hwedittext_linear_error = 0x7f0804e6;

    public static final int hwedittext_linear_error_dark = 0x7f0804e7;

    /**
     * The id jumps from 0x7f0804e7 to 0x7f0804ef here. The ids are not contiguous, so no code
     * should reach one drawable by adding to or subtracting from another's id.
     */
    public static final int hwimagebutton_capsule_default_magic = 0x7f0804ef;

    public static final int hwimagebutton_capsule_default_magic_dark = 0x7f0804f0;

    public static final int hwimagebutton_capsule_pressed_layer = 0x7f0804f1;

    public static final int hwimagebutton_capsule_pressed_layer_dark = 0x7f0804f2;

    public static final int hwimagebutton_circle_connected_magic = 0x7f0804f3;

    public static final int hwimagebutton_circle_connected_magic_dark = 0x7f0804f4;

    public static final int hwimagebutton_circle_default_magic = 0x7f0804f5;

    public static final int hwimagebutton_circle_default_magic_dark = 0x7f0804f6;

    public static final int hwimagebutton_circle_handup_magic = 0x7f0804f7;

    public static final int hwimagebutton_circle_handup_magic_dark = 0x7f0804f8;

    public static final int hwimagebutton_circle_pressed_layer = 0x7f0804f9;

    public static final int hwimagebutton_circle_pressed_layer_dark = 0x7f0804fa;

    public static final int hwlistpattern_arrow_down = 0x7f0804fb;

    public static final int hwlistpattern_arrow_right = 0x7f0804fc;

    public static final int hwprogressbar_horizontal_magic = 0x7f0804fd;

    public static final int hwprogressbar_horizontal_magic_dark = 0x7f0804fe;

    public static final int hwprogressbutton_btn_disable_bg = 0x7f0804ff;

    public static final int hwprogressbutton_btn_normal_bg = 0x7f080500;

    public static final int hwprogressbutton_btn_pressed = 0x7f080501;

    public static final int hwprogressbutton_item_shape = 0x7f080502;

    public static final int hwprogressbutton_selector_btn_disable_bg_tint = 0x7f080503;

    public static final int hwprogressbutton_selector_btn_normal_bg_tint = 0x7f080504;

    public static final int hwprogressbutton_selector_item_bg = 0x7f080505;

    public static final int hwprogressbutton_translucent_bg = 0x7f080506;

    public static final int hwprogressbutton_translucent_bg_layer = 0x7f080507;

    public static final int hwprogressbutton_widget_layer = 0x7f080508;

    public static final int hwprogressbutton_widget_normal_bg = 0x7f080509;

    public static final int hwprogressbutton_widget_pressed_bg = 0x7f08050a;

    public static final int hwprogressbutton_widget_progress = 0x7f08050b;

    public static final int hwprogressbutton_widget_progress_bg = 0x7f08050c;

    public static final int hwprogressbutton_widget_progress_layer = 0x7f08050d;

    public static final int hwprogressbutton_widget_selector = 0x7f08050e;

    public static final int hwradiobutton_checked_bg = 0x7f08050f;

    public static final int hwradiobutton_checked_dark_bg = 0x7f080510;

    public static final int hwradiobutton_checked_disable_bg = 0x7f080511;

    public static final int hwradiobutton_checked_disable_dark_bg = 0x7f080512;

    public static final int hwradiobutton_checked_disable_translucent_bg = 0x7f080513;

    public static final int hwradiobutton_checked_translucent_bg = 0x7f080514;

    public static final int hwradiobutton_off2on = 0x7f080515;

    public static final int hwradiobutton_off2on_dark = 0x7f080516;

    public static final int hwradiobutton_off2on_translucent = 0x7f080517;

    public static final int hwradiobutton_on2off = 0x7f080518;

    public static final int hwradiobutton_on2off_dark = 0x7f080519;

    public static final int hwradiobutton_on2off_translucent = 0x7f08051a;

    public static final int hwradiobutton_selector_magic = 0x7f08051b;

    public static final int hwradiobutton_selector_magic_dark = 0x7f08051c;

    public static final int hwradiobutton_selector_magic_translucent = 0x7f08051d;

    public static final int hwradiobutton_unchecked_bg = 0x7f08051e;

    public static final int hwradiobutton_unchecked_dark_bg = 0x7f08051f;

    public static final int hwradiobutton_unchecked_disable_bg = 0x7f080520;

    public static final int hwradiobutton_unchecked_disable_dark_bg = 0x7f080521;

    public static final int hwradiobutton_unchecked_disable_translucent_bg = 0x7f080522;

    public static final int hwradiobutton_unchecked_translucent_bg = 0x7f080523;

    public static final int hwsearchview_cancel_pressed = 0x7f080524;

    public static final int hwsearchview_cancel_pressed_dark = 0x7f080525;

    public static final int hwsearchview_ic_hivoice = 0x7f080526;

    public static final int hwsearchview_ic_public_back = 0x7f080527;

    public static final int hwsearchview_ic_public_back_dark = 0x7f080528;

    public static final int hwsearchview_ic_public_cancel = 0x7f080529;

    public static final int hwsearchview_ic_public_cancel_dark = 0x7f08052a;

    public static final int hwsearchview_ic_public_cancel_translucent = 0x7f08052b;

    public static final int hwsearchview_ic_public_input_code = 0x7f08052c;

    public static final int hwsearchview_ic_public_input_code_translucent = 0x7f08052d;

    public static final int hwsearchview_ic_public_input_search = 0x7f08052e;

    public static final int hwsearchview_ic_public_input_search_dark = 0x7f08052f;

    public static final int hwsearchview_ic_public_input_search_translucent = 0x7f080530;

    public static final int hwsearchview_ic_public_scan = 0x7f080531;

    public static final int hwsearchview_ic_public_search = 0x7f080532;

    public static final int hwsearchview_ic_public_voice = 0x7f080533;

    public static final int hwsearchview_ic_public_voice_dark = 0x7f080534;

    public static final int hwsearchview_search_bg = 0x7f080535;

    public static final int hwsearchview_search_bg_actived = 0x7f080536;

    public static final int hwsearchview_search_bg_actived_dark = 0x7f080537;

    public static final int hwsearchview_search_bg_actived_translucent = 0x7f080538;

    public static final int hwsearchview_search_bg_dark = 0x7f080539;

    public static final int hwsearchview_search_bg_translucent = 0x7f08053a;

    public static final int hwsearchview_selector_button_clicked = 0x7f08053b;

    public static final int hwsearchview_selector_cancel_bg = 0x7f08053c;

    public static final int hwsearchview_selector_cancel_bg_dark = 0x7f08053d;

    public static final int hwsearchview_selector_ic_public_back = 0x7f08053e;

    public static final int hwsearchview_selector_ic_public_back_dark = 0x7f08053f;

    public static final int hwsearchview_selector_ic_public_input_search = 0x7f080540;

    public static final int hwsearchview_selector_ic_public_input_search_dark = 0x7f080541;

    public static final int hwsearchview_selector_ic_public_input_search_translucent = 0x7f080542;

    public static final int hwsearchview_selector_ic_public_search = 0x7f080543;

    public static final int hwsearchview_selector_search_bg = 0x7f080544;

    public static final int hwsearchview_selector_search_bg_dark = 0x7f080545;

    public static final int hwsearchview_selector_search_bg_translucent = 0x7f080546;

    public static final int hwsearchview_text_search_cursor_magic = 0x7f080547;

    public static final int hwsearchview_text_search_cursor_magic_dark = 0x7f080548;

    public static final int hwseekbar_bg_magic = 0x7f080549;

    public static final int hwseekbar_circle_magic = 0x7f08054a;

    public static final int hwseekbar_primary_magic = 0x7f08054b;

    public static final int hwseekbar_secondary_magic = 0x7f08054c;

    public static final int hwseekbar_selector_thumb_magic = 0x7f08054d;

    public static final int hwseekbar_selector_tip_bubble_magic = 0x7f08054e;

    public static final int hwseekbar_selector_tip_single_magic = 0x7f08054f;

    public static final int hwseekbar_thumb_magic = 0x7f080550;

    public static final int hwseekbar_tip_bubble_bg = 0x7f080551;

    public static final int hwseekbar_tip_single_bg = 0x7f080552;

    public static final int hwseekbar_track_enable_magic = 0x7f080553;

    public static final int hwspinner_default_magic = 0x7f080554;

    public static final int hwspinner_default_magic_dark = 0x7f080555;

    public static final int hwspinner_disabled_magic = 0x7f080556;

    public static final int hwspinner_disabled_magic_dark = 0x7f080557;

    public static final int hwspinner_divider_horizontal_gray_magic = 0x7f080558;

    public static final int hwspinner_list_selector_background_disabled_magic = 0x7f080559;

    public static final int hwspinner_list_selector_background_focused_bottom_magic = 0x7f08055a;

    public static final int hwspinner_list_selector_background_focused_bottom_magic_dark = 0x7f08055b;

    public static final int hwspinner_list_selector_background_focused_middle_magic = 0x7f08055c;

    public static final int hwspinner_list_selector_background_focused_middle_magic_dark = 0x7f08055d;

    public static final int hwspinner_list_selector_background_focused_single_magic = 0x7f08055e;

    public static final int hwspinner_list_selector_background_focused_single_magic_dark = 0x7f08055f;

    public static final int hwspinner_list_selector_background_focused_top_magic = 0x7f080560;

    public static final int hwspinner_list_selector_background_focused_top_magic_dark = 0x7f080561;

    public static final int hwspinner_list_selector_background_longpress_bottom_magic = 0x7f080562;

    public static final int hwspinner_list_selector_background_longpress_magic = 0x7f080563;

    public static final int hwspinner_list_selector_background_longpress_magic_dark = 0x7f080564;

    public static final int hwspinner_list_selector_background_longpress_single_magic = 0x7f080565;

    public static final int hwspinner_list_selector_background_longpress_top_magic = 0x7f080566;

    public static final int hwspinner_list_selector_background_pressed_bottom_magic = 0x7f080567;

    public static final int hwspinner_list_selector_background_pressed_magic = 0x7f080568;

    public static final int hwspinner_list_selector_background_pressed_magic_dark = 0x7f080569;

    public static final int hwspinner_list_selector_background_pressed_single_magic = 0x7f08056a;

    public static final int hwspinner_list_selector_background_pressed_top_magic = 0x7f08056b;

    public static final int hwspinner_list_selector_background_transition_bottom_magic = 0x7f08056c;

    public static final int hwspinner_list_selector_background_transition_magic = 0x7f08056d;

    public static final int hwspinner_list_selector_background_transition_magic_dark = 0x7f08056e;

    public static final int hwspinner_list_selector_background_transition_single_magic = 0x7f08056f;

    public static final int hwspinner_list_selector_background_transition_top_magic = 0x7f080570;

    public static final int hwspinner_list_selector_bottom_magic = 0x7f080571;

    public static final int hwspinner_list_selector_magic = 0x7f080572;

    public static final int hwspinner_list_selector_magic_dark = 0x7f080573;

    public static final int hwspinner_list_selector_single_magic = 0x7f080574;

    public static final int hwspinner_list_selector_top_magic = 0x7f080575;

    public static final int hwspinner_menu = 0x7f080576;

    public static final int hwspinner_menu_bg = 0x7f080577;

    public static final int hwspinner_menu_bg_dark = 0x7f080578;

    public static final int hwspinner_menu_dark = 0x7f080579;

    public static final int hwspinner_selector_background_magic = 0x7f08057a;

    public static final int hwspinner_selector_background_magic_dark = 0x7f08057b;

    public static final int hwspinner_selector_background_magic_translucent = 0x7f08057c;

    public static final int hwspinner_shadow = 0x7f08057d;

    public static final int hwspinner_triangle_bg = 0x7f08057e;

    public static final int hwspinner_triangle_bg_dark = 0x7f08057f;

    public static final int hwspinner_triangle_bg_disabled = 0x7f080580;

    public static final int hwspinner_triangle_bg_disabled_dark = 0x7f080581;

    public static final int hwspinner_triangle_round = 0x7f080582;

    public static final int hwspinner_triangle_round_dark = 0x7f080583;

    public static final int hwspinner_triangle_round_disabled = 0x7f080584;

    public static final int hwspinner_triangle_round_disabled_dark = 0x7f080585;

    public static final int hwsubheader_ic_public_arrow = 0x7f080586;

    public static final int hwsubheader_selector_pressed = 0x7f080587;

    public static final int hwsubtab_item_shape = 0x7f080588;

    public static final int hwsubtab_item_shape_dark = 0x7f080589;

    public static final int hwsubtab_item_shape_translucent = 0x7f08058a;

    public static final int hwsubtab_selector_item_bg = 0x7f08058b;

    public static final int hwsubtab_selector_item_bg_dark = 0x7f08058c;

    public static final int hwsubtab_selector_item_bg_translucent = 0x7f08058d;

    public static final int hwsubtab_underline = 0x7f08058e;

    public static final int hwswitch_checked_bg = 0x7f08058f;

    public static final int hwswitch_checked_bg_dark = 0x7f080590;

    public static final int hwswitch_checked_bg_translucent = 0x7f080591;

    public static final int hwswitch_checked_disabled_magic = 0x7f080592;

    public static final int hwswitch_cheked_disable_magic_dark = 0x7f080593;

    public static final int hwswitch_cheked_disable_magic_translucent = 0x7f080594;

    public static final int hwswitch_selector_inner_magic = 0x7f080595;

    public static final int hwswitch_selector_inner_magic_dark = 0x7f080596;

    public static final int hwswitch_selector_inner_magic_translucent = 0x7f080597;

    public static final int hwswitch_selector_track_magic = 0x7f080598;

    public static final int hwswitch_selector_track_magic_dark = 0x7f080599;

    public static final int hwswitch_selector_track_magic_translucent = 0x7f08059a;

    public static final int hwswitch_thumb = 0x7f08059b;

    public static final int hwswitch_thumb_dark = 0x7f08059c;

    public static final int hwswitch_thumb_disable_dark = 0x7f08059d;

    public static final int hwswitch_thumb_disable_magic = 0x7f08059e;

    public static final int hwswitch_thumb_disable_translucent = 0x7f08059f;

    public static final int hwswitch_thumb_off_disable_translucent = 0x7f0805a0;

    public static final int hwswitch_thumb_off_translucent = 0x7f0805a1;

    public static final int hwswitch_thumb_translucent = 0x7f0805a2;

    public static final int hwswitch_unchecked_bg = 0x7f0805a3;

    public static final int hwswitch_unchecked_bg_dark = 0x7f0805a4;

    public static final int hwswitch_unchecked_bg_translucent = 0x7f0805a5;

    public static final int hwswitch_unchecked_disable_magic = 0x7f0805a6;

    public static final int hwswitch_unchecked_disable_magic_dark = 0x7f0805a7;

    public static final int hwswitch_unchecked_disable_magic_translucent = 0x7f0805a8;

    public static final int hwtoggle_checked_bg = 0x7f0805a9;

    public static final int hwtoggle_checked_bg_dark = 0x7f0805aa;

    public static final int hwtoggle_checked_bg_translucent = 0x7f0805ab;

    public static final int hwtoggle_checked_disable_bg = 0x7f0805ac;

    public static final int hwtoggle_checked_disable_bg_dark = 0x7f0805ad;

    public static final int hwtoggle_checked_disable_bg_translucent = 0x7f0805ae;

    public static final int hwtoggle_normal_bg = 0x7f0805af;

    public static final int hwtoggle_normal_bg_dark = 0x7f0805b0;

    public static final int hwtoggle_normal_bg_translucent = 0x7f0805b1;

    public static final int hwtoggle_normal_disable_bg = 0x7f0805b2;

    public static final int hwtoggle_normal_disable_bg_dark = 0x7f0805b3;

    public static final int hwtoggle_normal_disable_bg_translucent = 0x7f0805b4;

    public static final int hwtoggle_selector_bg = 0x7f0805b5;

    public static final int hwtoggle_selector_bg_dark = 0x7f0805b6;

    public static final int hwtoggle_selector_bg_translucent = 0x7f0805b7;

    public static final int iap_actionbar_ic_bg = 0x7f0805b8;

    public static final int iap_actionbar_ic_handle_phone_bg = 0x7f0805b9;

    /**
     * Another jump, from 0x7f0805b9 to 0x7f0805bd. Loops over a range of ids would hit numbers
     * with no constant in this class.
     */
    public static final int ic_about = 0x7f0805bd;

    public static final int ic_add = 0x7f0805bf;

    public static final int ic_add_contact = 0x7f0805c0;

    public static final int ic_add_contact_gray = 0x7f0805c1;

    public static final int ic_app = 0x7f0805c2;

    public static final int ic_arrow_down_24dp = 0x7f0805c3;

    public static final int ic_auth_delete_phone = 0x7f0805c4;

    public static final int ic_clock_black_24dp = 0x7f0805cc;

    public static final int ic_del_image = 0x7f0805d3;

    public static final int ic_delete = 0x7f0805d4;

    public static final int ic_findmyphone = 0x7f0805d9;

    public static final int ic_finger_login_activity_spinner = 0x7f0805da;

    public static final int ic_fingerprint = 0x7f0805db;

    public static final int ic_hihonorvmall = 0x7f0805dc;

    public static final int ic_hnid_facebook = 0x7f0805dd;

    public static final int ic_hnid_google = 0x7f0805de;

    public static final int ic_hnid_honor_brand_logo = 0x7f0805df;

    public static final int ic_hnid_honor_brand_logo_new = 0x7f0805e0;

    public static final int ic_hnid_magic11_logo = 0x7f0805e1;

    public static final int ic_hnid_qq = 0x7f0805e2;

    public static final int ic_hnid_trust_pair_logo = 0x7f0805e3;

    public static final int ic_hnid_twitter = 0x7f0805e4;

    public static final int ic_hnid_wechat = 0x7f0805e5;

    public static final int ic_hnid_weibo = 0x7f0805e6;

    public static final int ic_idcard_add = 0x7f0805e9;

    public static final int ic_idcard_fail_tips = 0x7f0805ea;

    public static final int ic_idcard_ok_tips = 0x7f0805eb;

    public static final int ic_idcard_setting = 0x7f0805ec;

    public static final int ic_invitation = 0x7f0805ed;

    public static final int ic_keyboard_black_24dp = 0x7f0805f0;

    public static final int ic_limit = 0x7f0805f6;

    public static final int ic_login_matebook_gray = 0x7f0805f7;

    public static final int ic_matebook = 0x7f0805fb;

    public static final int ic_mtrl_checked_circle = 0x7f0805fc;

    public static final int ic_mtrl_chip_checked_black = 0x7f0805fd;

    public static final int ic_mtrl_chip_checked_circle = 0x7f0805fe;

    public static final int ic_mtrl_chip_close_circle = 0x7f0805ff;

    public static final int ic_my_honor = 0x7f080600;

    public static final int ic_new_event = 0x7f080602;

    public static final int ic_oobe_club = 0x7f080608;

    public static final int ic_oobe_device_gifted = 0x7f080609;

    public static final int ic_oobe_device_gifted_new = 0x7f08060a;

    public static final int ic_oobe_enjoy_service = 0x7f08060b;

    public static final int ic_oobe_exclusive_equipment = 0x7f08060c;

    public static final int ic_oobe_find_devices = 0x7f08060d;

    public static final int ic_oobe_member_redeemed = 0x7f08060e;

    public static final int ic_oobe_myhonor = 0x7f08060f;

    public static final int ic_oobe_myhonor_new = 0x7f080610;

    public static final int ic_oobe_pro_election = 0x7f080611;

    public static final int ic_oobe_repair_free = 0x7f080612;

    public static final int ic_oobe_vmall = 0x7f080613;

    public static final int ic_pc = 0x7f080614;

    public static final int ic_phone = 0x7f080615;

    public static final int ic_qrcode_comfirm = 0x7f080619;

    public static final int ic_qrcode_refresh = 0x7f08061a;

    public static final int ic_qrcode_refresh1 = 0x7f08061b;

    public static final int ic_qrcode_scanit = 0x7f08061c;

    public static final int ic_qrcode_scanit_black = 0x7f08061d;

    public static final int ic_qrcode_scanit_white = 0x7f08061e;

    public static final int ic_recommend = 0x7f080620;

    public static final int ic_single_kidwatch = 0x7f080626;

    public static final int ic_single_pad = 0x7f080627;

    public static final int ic_single_phone = 0x7f080628;

    public static final int ic_smartscreen = 0x7f080629;

    public static final int ic_star_highlight = 0x7f08062a;

    public static final int ic_star_normal = 0x7f08062b;

    public static final int ic_star_overlay = 0x7f08062c;

    public static final int ic_third_login_icon_bg = 0x7f08062d;

    public static final int ic_timelimit = 0x7f08062e;

    /**
     * The numbers in these names are part of the resource names, not values. The id alone says
     * nothing about size.
     */
    public static final int icon40dp_pic_bord = 0x7f080633;

    public static final int icon40dp_pic_dark = 0x7f080634;

    public static final int icon48dp_pic = 0x7f080635;

    public static final int icon48dp_pic_bord = 0x7f080636;

    public static final int icon48dp_pic_dark = 0x7f080637;

    public static final int icon56dp_pic_bord = 0x7f080638;

    public static final int icon_category_faq_sdk = 0x7f08063a;

    public static final int icon_hot_sdk_img = 0x7f08063d;

    public static final int icsg_help = 0x7f080641;

    public static final int icsvg_cdm_notebook = 0x7f080644;

    public static final int icsvg_cdm_pad = 0x7f080645;

    public static final int icsvg_cdm_phone = 0x7f080646;

    public static final int icsvg_cdm_tv = 0x7f080647;

    public static final int icsvg_cdm_watch = 0x7f080648;

    public static final int icsvg_delete_filled_background = 0x7f080649;
}
