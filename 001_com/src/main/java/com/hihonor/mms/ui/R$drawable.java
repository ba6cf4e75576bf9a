package com.hihonor.mms.ui;

/**
 * Every member is a static int constant naming one drawable resource. Each value must equal the ID
 * the packaged resource table gives that name. If they differ, a lookup returns another drawable
 * or throws Resources.NotFoundException.
 */
public final class R$drawable {
    /**
     * Worked split of this ID: 0x7F0801BA is package byte 0x7F, type byte 0x08 and entry index
     * 0x01BA (442). Every constant here shares the high half 0x7F08, so only the low 16 bits tell
     * them apart.
     */
    public static final int game_sdk_dialog_icon_gold = 0x7F0801BA;
    public static final int game_sdk_dialog_icon_platinum = 0x7F0801BB;
    public static final int game_sdk_dialog_icon_shadow_copper = 0x7F0801BC;
    public static final int game_sdk_dialog_icon_shadow_drill = 0x7F0801BD;
    public static final int game_sdk_dialog_icon_shadow_gold = 0x7F0801BE;
    public static final int game_sdk_dialog_icon_shadow_platinum = 0x7F0801BF;
    public static final int game_sdk_dialog_icon_shadow_silver = 0x7F0801C0;
    public static final int game_sdk_dialog_icon_silver = 0x7F0801C1;
    public static final int game_sdk_dialog_img_shape = 0x7F0801C2;
    public static final int game_sdk_edit_cursor = 0x7F0801C3;
    public static final int game_sdk_go_to_gamecenter = 0x7F0801C4;
    public static final int game_sdk_green_point = 0x7F0801C5;
    public static final int game_sdk_hihonor_coupon_bg_dark = 0x7F0801C6;
    public static final int game_sdk_hihonor_coupon_bg_light = 0x7F0801C7;
    public static final int game_sdk_hovered_border_less = 0x7F0801C8;
    public static final int game_sdk_hwbutton_selector_radius = 0x7F0801C9;
    public static final int game_sdk_hwbutton_text_btn_default = 0x7F0801CA;
    public static final int game_sdk_hwbutton_text_btn_pressed = 0x7F0801CB;
    public static final int game_sdk_ic_black_back = 0x7F0801CC;
    public static final int game_sdk_ic_cancel = 0x7F0801CD;
    public static final int game_sdk_ic_cancel_quit_dialog = 0x7F0801CE;
    public static final int game_sdk_ic_checkbox_select = 0x7F0801CF;
    public static final int game_sdk_ic_checkbox_un_select = 0x7F0801D0;
    public static final int game_sdk_ic_close = 0x7F0801D1;
    public static final int game_sdk_ic_mine_copper = 0x7F0801D2;
    public static final int game_sdk_ic_mine_drill = 0x7F0801D3;
    public static final int game_sdk_ic_mine_gold = 0x7F0801D4;
    public static final int game_sdk_ic_mine_platinum = 0x7F0801D5;
    public static final int game_sdk_ic_mine_silver = 0x7F0801D6;
    public static final int game_sdk_ic_privacy_icon = 0x7F0801D7;
    public static final int game_sdk_ic_privacy_icon_red = 0x7F0801D8;
    public static final int game_sdk_icon_delete = 0x7F0801D9;
    public static final int game_sdk_inset_dialog_bg_white = 0x7F0801DA;
    public static final int game_sdk_layer_download_progress = 0x7F0801DB;
    public static final int game_sdk_layer_progress_loading = 0x7F0801DC;
    public static final int game_sdk_septal_layer_line_shape = 0x7F0801DD;
    public static final int game_sdk_septal_line_shape = 0x7F0801DE;
    public static final int game_sdk_septal_line_shape_copper = 0x7F0801DF;
    public static final int game_sdk_septal_line_shape_default = 0x7F0801E0;
    public static final int game_sdk_septal_line_shape_drill = 0x7F0801E1;
    public static final int game_sdk_septal_line_shape_gold = 0x7F0801E2;
    public static final int game_sdk_septal_line_shape_platinum = 0x7F0801E3;
    public static final int game_sdk_septal_line_shape_silver = 0x7F0801E4;
    public static final int game_sdk_shape_btn_bg_blue = 0x7F0801E5;
    public static final int game_sdk_shape_btn_bg_orange = 0x7F0801E6;
    public static final int game_sdk_shape_btn_bg_red = 0x7F0801E7;
    public static final int game_sdk_shape_dialog_bg_white = 0x7F0801E8;
    public static final int game_sdk_shape_float_bg = 0x7F0801E9;
    public static final int game_sdk_tips_message_bgc = 0x7F0801EA;
    public static final int game_sdk_tips_message_cancel = 0x7F0801EB;
    public static final int game_sdk_tips_message_icon = 0x7F0801EC;
    public static final int game_sdk_user_local_icon = 0x7F0801ED;
    public static final int game_sdk_verify_faild_icon = 0x7F0801EE;
    public static final int game_sdk_verify_icon = 0x7F0801EF;
    public static final int game_sdk_verify_start_icon = 0x7F0801F0;
    public static final int game_sdk_verify_success_icon = 0x7F0801F1;
    /**
     * Each _land and _prot name is a separate ID. Nothing in this class maps one to the other, so
     * the caller has to choose which field to read.
     */
    public static final int game_sdk_vip_ticket_copper_line_land = 0x7F0801F2;
    public static final int game_sdk_vip_ticket_copper_line_prot = 0x7F0801F3;
    public static final int game_sdk_vip_ticket_drill_line_land = 0x7F0801F4;
    public static final int game_sdk_vip_ticket_drill_line_prot = 0x7F0801F5;
    public static final int game_sdk_vip_ticket_gold_line_land = 0x7F0801F6;
    public static final int game_sdk_vip_ticket_gold_line_prot = 0x7F0801F7;
    public static final int game_sdk_vip_ticket_line_land = 0x7F0801F8;
    public static final int game_sdk_vip_ticket_line_prot = 0x7F0801F9;
    public static final int game_sdk_vip_ticket_platinum_line_land = 0x7F0801FA;
    public static final int game_sdk_vip_ticket_platinum_line_prot = 0x7F0801FB;
    public static final int game_sdk_vip_ticket_silver_line_land = 0x7F0801FC;
    public static final int game_sdk_vip_ticket_silver_line_prot = 0x7F0801FD;
    public static final int game_sdk_vip_top_icon = 0x7F0801FE;
    public static final int game_sdk_zy_progress_bar = 0x7F0801FF;
    /**
     * IDs are not contiguous. This one is 0x7F080202, three above the previous 0x7F0801FF, so an
     * ID must never be worked out by adding an offset to a neighbour's.
     */
    public static final int gt3_dialog_shape = 0x7F080202;
    public static final int gt3_lin_bg_shape = 0x7F080203;
    public static final int gt3_lin_click_shape = 0x7F080204;
    public static final int gt3_lin_file_shape = 0x7F080205;
    public static final int gt3_lin_success_shape = 0x7F080206;
    public static final int gt3_lin_wait_shape = 0x7F080207;
    public static final int gt3_new_bind_logo = 0x7F080208;
    public static final int gt3_new_error = 0x7F080209;
    /**
     * This sorts after gt3_new_error (0x7F080209) because '_' comes before 'l', and its ID
     * 0x7F08020A follows that order.
     */
    public static final int gt3logo = 0x7F08020A;
    /**
     * 0x7F080219 is 15 above gt3logo's 0x7F08020A. Code that walks a range of IDs would land on
     * values this class does not name.
     */
    public static final int header = 0x7F080219;
    public static final int high_value_email_verification = 0x7F08021A;
    public static final int high_value_ic_email_suc = 0x7F08021B;
    public static final int high_value_ic_email_suc_dark = 0x7F08021C;
    public static final int high_value_ic_phone_suc = 0x7F08021D;
    public static final int high_value_ic_phone_suc_dark = 0x7F08021E;
    public static final int high_value_ic_wait_email = 0x7F08021F;
    public static final int high_value_ic_wait_phone = 0x7F080220;
    public static final int high_value_phone_verification = 0x7F080221;
    /**
     * The step from 0x7F080221 to 0x7F080223 skips one value, another place where neighbouring
     * names do not have neighbouring IDs.
     */
    public static final int hn_ic_flashlight_selector = 0x7F080223;
    public static final int hn_scan_equipment = 0x7F080224;
    public static final int hn_scan_ic_flashlight_filled = 0x7F080225;
    public static final int hn_scan_ic_flashlight_on_filled = 0x7F080226;
    /**
     * The step from 0x7F080226 to 0x7F08022E spans eight values. Do not treat the hn_ and
     * hnblurbasepattern_ blocks as one continuous run.
     */
    public static final int hnblurbasepattern_container_divider = 0x7F08022E;
    public static final int hnblurbasepattern_container_divider_dark = 0x7F08022F;
    public static final int hnbubble_imageview_default_corner = 0x7F080230;
    public static final int hnbubble_svg_cancel_dark = 0x7F080231;
    public static final int hnbubble_svg_cancel_light = 0x7F080232;
    /**
     * The _dark and _translucent names sit beside their base name, but each is its own ID.
     * Choosing a variant means reading a different field; nothing here switches it by theme.
     */
    public static final int hnbutton_big_bg_filled_disable = 0x7F080233;
    public static final int hnbutton_big_bg_filled_disable_dark = 0x7F080234;
    public static final int hnbutton_big_bg_filled_disable_translucent = 0x7F080235;
    public static final int hnbutton_big_bg_filled_normal = 0x7F080236;
    public static final int hnbutton_big_bg_filled_normal_dark = 0x7F080237;
    public static final int hnbutton_big_bg_filled_normal_translucent = 0x7F080238;
    public static final int hnbutton_big_bg_filled_pressed = 0x7F080239;
    public static final int hnbutton_big_bg_filled_pressed_dark = 0x7F08023A;
    public static final int hnbutton_big_bg_filled_pressed_translucent = 0x7F08023B;
    public static final int hnbutton_big_bg_stroked = 0x7F08023C;
    public static final int hnbutton_big_bg_stroked_dark = 0x7F08023D;
    public static final int hnbutton_big_bg_stroked_disable = 0x7F08023E;
    public static final int hnbutton_big_bg_stroked_disable_dark = 0x7F08023F;
    public static final int hnbutton_big_bg_stroked_disable_translucent = 0x7F080240;
    public static final int hnbutton_big_bg_stroked_pressed = 0x7F080241;
    public static final int hnbutton_big_bg_stroked_pressed_dark = 0x7F080242;
    public static final int hnbutton_big_bg_stroked_pressed_translucent = 0x7F080243;
    public static final int hnbutton_big_bg_stroked_translucent = 0x7F080244;
    public static final int hnbutton_borderless_magic = 0x7F080245;
    public static final int hnbutton_borderless_magic_dark = 0x7F080246;
    public static final int hnbutton_default_magic = 0x7F080247;
    public static final int hnbutton_default_magic_dark = 0x7F080248;
    public static final int hnbutton_default_magic_translucent = 0x7F080249;
    public static final int hnbutton_emphasize_magic = 0x7F08024A;
    public static final int hnbutton_emphasize_magic_dark = 0x7F08024B;
    public static final int hnbutton_emphasize_magic_translucent = 0x7F08024C;
    public static final int hnbutton_small_bg_filled_disable = 0x7F08024D;
    public static final int hnbutton_small_bg_filled_disable_dark = 0x7F08024E;
    public static final int hnbutton_small_bg_filled_disable_translucent = 0x7F08024F;
    public static final int hnbutton_small_bg_filled_normal = 0x7F080250;
    public static final int hnbutton_small_bg_filled_normal_dark = 0x7F080251;
    public static final int hnbutton_small_bg_filled_normal_translucent = 0x7F080252;
    public static final int hnbutton_small_bg_filled_pressed = 0x7F080253;
    public static final int hnbutton_small_bg_filled_pressed_dark = 0x7F080254;
    public static final int hnbutton_small_bg_filled_pressed_translucent = 0x7F080255;
    public static final int hnbutton_small_bg_stroked = 0x7F080256;
    public static final int hnbutton_small_bg_stroked_dark = 0x7F080257;
    public static final int hnbutton_small_bg_stroked_disable = 0x7F080258;
    public static final int hnbutton_small_bg_stroked_disable_dark = 0x7F080259;
    public static final int hnbutton_small_bg_stroked_disable_translucent = 0x7F08025A;
    public static final int hnbutton_small_bg_stroked_pressed = 0x7F08025B;
    public static final int hnbutton_small_bg_stroked_pressed_dark = 0x7F08025C;
    public static final int hnbutton_small_bg_stroked_pressed_translucent = 0x7F08025D;
    public static final int hnbutton_small_bg_stroked_translucent = 0x7F08025E;
    public static final int hnbutton_small_emphasize_magic = 0x7F08025F;
    public static final int hnbutton_small_emphasize_magic_dark = 0x7F080260;
    public static final int hnbutton_small_emphasize_magic_translucent = 0x7F080261;
    public static final int hnbutton_small_magic = 0x7F080262;
    public static final int hnbutton_small_magic_dark = 0x7F080263;
    public static final int hnbutton_small_magic_translucent = 0x7F080264;
    public static final int hnbutton_text_btn_pressed = 0x7F080265;
    public static final int hnbutton_text_btn_pressed_dark = 0x7F080266;
    public static final int hncheckbox_circle_bg_dark = 0x7F080267;
    public static final int hncheckbox_circle_bg_light = 0x7F080268;
    public static final int hncheckbox_circle_bg_translucent = 0x7F080269;
    public static final int hncheckbox_circle_dark = 0x7F08026A;
    public static final int hncheckbox_circle_dark_small = 0x7F08026B;
    public static final int hncheckbox_circle_light = 0x7F08026C;
    public static final int hncheckbox_circle_light_small = 0x7F08026D;
    public static final int hncheckbox_circle_off_dark = 0x7F08026E;
    public static final int hncheckbox_circle_off_light = 0x7F08026F;
    public static final int hncheckbox_circle_off_translucent = 0x7F080270;
    public static final int hncheckbox_circle_translucent = 0x7F080271;
    public static final int hncheckbox_circle_translucent_small = 0x7F080272;
    public static final int hncheckbox_circle_with_bg_translucent = 0x7F080273;
    public static final int hncheckbox_circle_with_bg_translucent_small = 0x7F080274;
    public static final int hncheckbox_inner_circle_off_translucent = 0x7F080275;
    public static final int hncheckbox_tick_inner_dark = 0x7F080276;
    public static final int hncheckbox_tick_inner_light = 0x7F080277;
    public static final int hncheckbox_tick_inner_translucent = 0x7F080278;
    public static final int hnedittext_cursor = 0x7F080279;
    public static final int hnid_account_safe = 0x7F08027A;
    public static final int hnid_accountcenter_cloud = 0x7F08027B;
    public static final int hnid_addressmanage_map_iconmark = 0x7F08027C;
    public static final int hnid_advert_img = 0x7F08027D;
    public static final int hnid_advert_img_new = 0x7F08027E;
    public static final int hnid_association = 0x7F08027F;
    public static final int hnid_center_backgroud = 0x7F080280;
    public static final int hnid_center_privicy = 0x7F080281;
    public static final int hnid_child_mode_dialog_divider = 0x7F080282;
    public static final int hnid_cloudsetting_account_center_head = 0x7F080283;
    public static final int hnid_cloudsetting_default_head_img = 0x7F080284;
    public static final int hnid_cloudsetting_default_head_img_backup = 0x7F080285;
    public static final int hnid_cloudsetting_default_head_img_dark = 0x7F080286;
    /**
     * The step from 0x7F080286 to 0x7F080288 skips one value. The base and _magic5 progress
     * drawables are still adjacent to each other.
     */
    public static final int hnid_cloudsetting_progress_horizontal = 0x7F080288;
    public static final int hnid_cloudsetting_progress_horizontal_magic5 = 0x7F080289;
    public static final int hnid_country_area_ic_comfirm = 0x7F08028A;
    public static final int hnid_device_manage = 0x7F08028B;
    public static final int hnid_disassociation = 0x7F08028C;
    public static final int hnid_divider_horizontal_gray_magic = 0x7F08028D;
    public static final int hnid_edittext_card_color_linear = 0x7F08028E;
    public static final int hnid_edittext_linear_magic = 0x7F08028F;
    public static final int hnid_email_circle_select = 0x7F080290;
    public static final int hnid_face_black_shadow = 0x7F080291;
    public static final int hnid_face_idcard_shade_skeleton_minimum1 = 0x7F080292;
    public static final int hnid_face_idcard_shade_skeleton_minimum2 = 0x7F080293;
    public static final int hnid_face_idcard_shade_skeleton_minimum3 = 0x7F080294;
    public static final int hnid_family_share_icon = 0x7F080295;
    public static final int hnid_find_devices = 0x7F080296;
    public static final int hnid_google = 0x7F080297;
    public static final int hnid_google_selector_oobe_login = 0x7F080298;
    public static final int hnid_head_email = 0x7F080299;
    public static final int hnid_head_phone = 0x7F08029A;
    public static final int hnid_help = 0x7F08029B;
    public static final int hnid_hwbutton_small = 0x7F08029C;
    public static final int hnid_hwedittext_bubble_no_bg = 0x7F08029D;
    public static final int hnid_hwedittext_linear_error_no_bg = 0x7F08029E;
    public static final int hnid_hwedittext_linear_no_bg = 0x7F08029F;
    public static final int hnid_ic_account_binding = 0x7F0802A0;
    public static final int hnid_ic_account_password = 0x7F0802A1;
    public static final int hnid_ic_account_protection = 0x7F0802A2;
    public static final int hnid_ic_appbar_add = 0x7F0802A3;
    public static final int hnid_ic_blank_display_gray = 0x7F0802A4;
    public static final int hnid_ic_device_management = 0x7F0802A5;
    public static final int hnid_ic_empty_noaddress = 0x7F0802A6;
    public static final int hnid_ic_friends_contacts = 0x7F0802A7;
    public static final int hnid_ic_help = 0x7F0802A8;
    public static final int hnid_ic_honorid_oobe_google = 0x7F0802A9;
    public static final int hnid_ic_honorid_security = 0x7F0802AA;
    public static final int hnid_ic_honorid_security_logo = 0x7F0802AB;
    public static final int hnid_ic_hornorid_logo = 0x7F0802AC;
    public static final int hnid_ic_id_card_back_tip = 0x7F0802AD;
    public static final int hnid_ic_id_card_front_tip = 0x7F0802AE;
    public static final int hnid_ic_id_card_scan_box = 0x7F0802AF;
    public static final int hnid_ic_idcard_addto = 0x7F0802B0;
    public static final int hnid_ic_idcard_off = 0x7F0802B1;
    public static final int hnid_ic_label_addto = 0x7F0802B2;
    public static final int hnid_ic_label_delete = 0x7F0802B3;
    public static final int hnid_ic_label_delete_dark = 0x7F0802B4;
    public static final int hnid_ic_label_edit = 0x7F0802B5;
    public static final int hnid_ic_list_contact = 0x7F0802B6;
    public static final int hnid_ic_list_point_details = 0x7F0802B7;
    public static final int hnid_ic_list_point_step = 0x7F0802B8;
    public static final int hnid_ic_list_positioning = 0x7F0802B9;
    public static final int hnid_ic_list_required = 0x7F0802BA;
    public static final int hnid_ic_list_shutdown = 0x7F0802BB;
    public static final int hnid_ic_member_center = 0x7F0802BC;
    public static final int hnid_ic_more_down = 0x7F0802BD;
    public static final int hnid_ic_more_retract = 0x7F0802BE;
    public static final int hnid_ic_new_event_9 = 0x7F0802BF;
    public static final int hnid_ic_notice = 0x7F0802C0;
    public static final int hnid_ic_payment_and_bill = 0x7F0802C1;
    public static final int hnid_ic_privacy_center = 0x7F0802C2;
    public static final int hnid_ic_qrcode = 0x7F0802C3;
    public static final int hnid_ic_right_arrow = 0x7F0802C4;
    public static final int hnid_ic_scan_flashlight_off = 0x7F0802C5;
    public static final int hnid_ic_scan_flashlight_on = 0x7F0802C6;
    public static final int hnid_ic_security_center = 0x7F0802C7;
    public static final int hnid_ic_set_up = 0x7F0802C8;
    public static final int hnid_icon_about = 0x7F0802C9;
    public static final int hnid_icon_add = 0x7F0802CA;
    public static final int hnid_icon_arrow_right_primary = 0x7F0802CB;
    public static final int hnid_icon_back = 0x7F0802CC;
    public static final int hnid_icon_health = 0x7F0802CD;
    public static final int hnid_icon_magichome = 0x7F0802CE;
    public static final int hnid_icon_oobe_pre_exclusive_coupons = 0x7F0802CF;
    public static final int hnid_icon_oobe_pre_register_raffle = 0x7F0802D0;
    public static final int hnid_icon_oobe_pre_send_points = 0x7F0802D1;
    public static final int hnid_icon_public_about_dark = 0x7F0802D2;
    public static final int hnid_icon_public_tips = 0x7F0802D3;
    public static final int hnid_icon_real_name_learn_more = 0x7F0802D4;
    public static final int hnid_icon_thememanager = 0x7F0802D5;
    public static final int hnid_img_illustration_changepassword = 0x7F0802D6;
    public static final int hnid_img_tips = 0x7F0802D7;
    public static final int hnid_img_tips_arrow = 0x7F0802D8;
    public static final int hnid_list_line_gray = 0x7F0802D9;
    public static final int hnid_magic_avatar = 0x7F0802DA;
    public static final int hnid_magic_avatar_head_pic = 0x7F0802DB;
    public static final int hnid_magic_avatar_loading = 0x7F0802DC;
    public static final int hnid_magic_bg = 0x7F0802DD;
    public static final int hnid_multi_account_item_selector = 0x7F0802DE;
    public static final int hnid_mydevice_detail_car = 0x7F0802DF;
    public static final int hnid_mydevice_detail_headset = 0x7F0802E0;
    public static final int hnid_mydevice_detail_intelligent_home = 0x7F0802E1;
    public static final int hnid_mydevice_detail_other = 0x7F0802E2;
    public static final int hnid_mydevice_detail_pad = 0x7F0802E3;
    public static final int hnid_mydevice_detail_pc = 0x7F0802E4;
    public static final int hnid_mydevice_detail_phone = 0x7F0802E5;
    public static final int hnid_mydevice_detail_speaker = 0x7F0802E6;
    public static final int hnid_mydevice_detail_sports_health = 0x7F0802E7;
    public static final int hnid_mydevice_detail_tv = 0x7F0802E8;
    public static final int hnid_mydevice_detail_unknow_type = 0x7F0802E9;
    public static final int hnid_mydevice_detail_vr = 0x7F0802EA;
    /**
     * The step from 0x7F0802EA to 0x7F0802EC skips one value. The hnid_oobe_ names are not
     * contiguous with the hnid_mydevice_detail_ block.
     */
    public static final int hnid_oobe_head_email = 0x7F0802EC;
    public static final int hnid_oobe_head_phone = 0x7F0802ED;
    public static final int hnid_password_fill = 0x7F0802EE;
    public static final int hnid_password_normal = 0x7F0802EF;
    public static final int hnid_personal_info = 0x7F0802F0;
    public static final int hnid_pressed_fingerprint = 0x7F0802F1;
    public static final int hnid_qrlogin = 0x7F0802F2;
    public static final int hnid_quick_register_name_bg = 0x7F0802F3;
    public static final int hnid_real_name_ic_arrow_down = 0x7F0802F4;
    public static final int hnid_real_name_ic_arrow_up = 0x7F0802F5;
    public static final int hnid_real_name_ic_has_verify_img = 0x7F0802F6;
    public static final int hnid_realname_close = 0x7F0802F7;
    public static final int hnid_realname_head_background = 0x7F0802F8;
    public static final int hnid_realname_right_white = 0x7F0802F9;
    public static final int hnid_red_dot = 0x7F0802FA;
    public static final int hnid_red_gray = 0x7F0802FB;
    public static final int hnid_risk_recheck_emergency_contact_list_bg = 0x7F0802FC;
    public static final int hnid_scan_line = 0x7F0802FD;
    public static final int hnid_settings = 0x7F0802FE;
    public static final int hnid_share_facebook = 0x7F0802FF;
    public static final int hnid_share_more = 0x7F080300;
    public static final int hnid_share_pengyouquan = 0x7F080301;
    public static final int hnid_share_twitter = 0x7F080302;
    public static final int hnid_share_weixin = 0x7F080303;
    public static final int hnid_shipping_address_delete_icon_selector = 0x7F080304;
    public static final int hnid_shipping_address_detail_label_add_selector = 0x7F080305;
    public static final int hnid_shipping_address_label_selector = 0x7F080306;
    public static final int hnid_shipping_address_self_label_edit_img_selector = 0x7F080307;
    public static final int hnid_shipping_address_self_label_name_selector = 0x7F080308;
    public static final int hnid_start_up_guide_icon = 0x7F080309;
    public static final int hnid_subscription = 0x7F08030A;
    public static final int hnid_textview_internet_gray = 0x7F08030B;
    public static final int hnid_textview_message_gray = 0x7F08030C;
    public static final int hnid_textview_phone_gray = 0x7F08030D;
    public static final int hnid_third_account_ic_facebook = 0x7F08030E;
    /**
     * The _40x40 names are separate resources with their own IDs. Picking a size means choosing
     * the field; there is no arithmetic link between a base ID and its sized variant.
     */
    public static final int hnid_third_account_ic_facebook_40x40 = 0x7F08030F;
    public static final int hnid_third_account_ic_facebook_gay = 0x7F080310;
    public static final int hnid_third_account_ic_facebook_gay_40x40 = 0x7F080311;
    public static final int hnid_third_account_ic_google = 0x7F080312;
    public static final int hnid_third_account_ic_google_40x40 = 0x7F080313;
    public static final int hnid_third_account_ic_google_gay = 0x7F080314;
    public static final int hnid_third_account_ic_google_gay_40x40 = 0x7F080315;
    public static final int hnid_third_account_ic_honor_gay_40x40 = 0x7F080316;
    public static final int hnid_third_account_ic_hw = 0x7F080317;
    public static final int hnid_third_account_ic_hw_40x40 = 0x7F080318;
    public static final int hnid_third_account_ic_qq = 0x7F080319;
    /**
     * This is the highest value in the class, entry index 0x031A (794). An ID above it with the
     * same 0x7F08 high half still does not refer to any field declared here.
     */
    public static final int hnid_third_account_ic_qq_40x40 = 0x7F08031A;
}
