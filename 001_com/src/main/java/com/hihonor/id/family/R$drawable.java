/*
 * Maps drawable resource names to the int IDs that Android resource lookups take, so code can pass
 * a name such as btn_selector instead of a raw number. Each field is a public static final int;
 * every one except hnid_ic_hornorid_logo is set by a literal initializer and is therefore a
 * compile-time constant, while that one field gets its value in the static initializer. All values
 * share one layout: top byte 0x7f, next byte 0x08, and an entry index in the low 16 bits, written
 * in hex in the first part of the class and in decimal after it. The class holds no other state
 * and has no methods, and its private constructor keeps it from being instantiated.
 */
package com.hihonor.id.family;

// ID constants for drawable resources
public final class R$drawable {
    /**
     * Decodes as package byte 0x7f, type byte 0x08 and entry 0x000f, so this is entry 15 of the
     * drawable type; the Android resource ID layout 0xPPTTEEEE fixes that split, and every hex
     * value in this class decodes the same way.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000f;
    /**
     * Because the initializer is a literal, javac copies 0x7f080010 into each class that reads
     * this field instead of loading it at run time; if this value is changed, callers compiled
     * against the old class keep the old number until they are rebuilt.
     */
    public static final int abc_action_bar_item_background_material = 0x7f080010;
    public static final int abc_btn_borderless_material = 0x7f080011;
    public static final int abc_btn_check_material = 0x7f080012;
    public static final int abc_btn_check_material_anim = 0x7f080013;
    /**
     * The zero-padded suffixes _000 and _015 sort the same way as text and as numbers, so here
     * name order and entry order agree: _000 is entry 0x14 and _015 is 0x15. The ql_loading names
     * further down use unpadded numbers, and there the two orders part.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080014;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080015;
    public static final int abc_btn_colored_material = 0x7f080016;
    public static final int abc_btn_default_mtrl_shape = 0x7f080017;
    public static final int abc_btn_radio_material = 0x7f080018;
    public static final int abc_btn_radio_material_anim = 0x7f080019;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08001a;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001b;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001c;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001d;
    public static final int abc_cab_background_internal_bg = 0x7f08001e;
    public static final int abc_cab_background_top_material = 0x7f08001f;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080020;
    public static final int abc_control_background_material = 0x7f080021;
    public static final int abc_dialog_material_background = 0x7f080022;
    public static final int abc_edit_text_material = 0x7f080023;
    public static final int abc_ic_ab_back_material = 0x7f080024;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080025;
    public static final int abc_ic_clear_material = 0x7f080026;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080027;
    public static final int abc_ic_go_search_api_material = 0x7f080028;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080029;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08002a;
    public static final int abc_ic_menu_overflow_material = 0x7f08002b;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002c;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002d;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002e;
    public static final int abc_ic_search_api_material = 0x7f08002f;
    public static final int abc_ic_voice_search_api_material = 0x7f080030;
    public static final int abc_item_background_holo_dark = 0x7f080031;
    public static final int abc_item_background_holo_light = 0x7f080032;
    public static final int abc_list_divider_material = 0x7f080033;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080034;
    public static final int abc_list_focused_holo = 0x7f080035;
    public static final int abc_list_longpressed_holo = 0x7f080036;
    public static final int abc_list_pressed_holo_dark = 0x7f080037;
    public static final int abc_list_pressed_holo_light = 0x7f080038;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080039;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08003a;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08003b;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003c;
    public static final int abc_list_selector_holo_dark = 0x7f08003d;
    public static final int abc_list_selector_holo_light = 0x7f08003e;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003f;
    public static final int abc_popup_background_mtrl_mult = 0x7f080040;
    public static final int abc_ratingbar_indicator_material = 0x7f080041;
    public static final int abc_ratingbar_material = 0x7f080042;
    public static final int abc_ratingbar_small_material = 0x7f080043;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080044;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080045;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080046;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080047;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080048;
    public static final int abc_seekbar_thumb_material = 0x7f080049;
    public static final int abc_seekbar_tick_mark_material = 0x7f08004a;
    public static final int abc_seekbar_track_material = 0x7f08004b;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004c;
    public static final int abc_spinner_textfield_background_material = 0x7f08004d;
    public static final int abc_star_black_48dp = 0x7f08004e;
    public static final int abc_star_half_black_48dp = 0x7f08004f;
    public static final int abc_switch_thumb_material = 0x7f080050;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080051;
    public static final int abc_tab_indicator_material = 0x7f080052;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080053;
    public static final int abc_text_cursor_material = 0x7f080054;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080055;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080056;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080057;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080058;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080059;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005a;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005b;
    public static final int abc_textfield_search_material = 0x7f08005c;
    /**
     * abc_vector_test closes the abc_ run at 0x5d, entry 93; the next name follows at 0x5e, a step
     * of one, so inside this stretch the entries are dense.
     */
    public static final int abc_vector_test = 0x7f08005d;
    public static final int account_idcard_bg = 0x7f08005e;
    public static final int account_qrcode_bg = 0x7f08005f;
    /**
     * This entry is 0x62, while account_qrcode_bg just above is 0x5f, so 0x60 and 0x61 have no
     * field in this class; adjacent names do not always hold adjacent IDs, and no constant here
     * should be computed from another by adding an offset.
     */
    public static final int appcommon_personal_head_image_circle_bg_all = 0x7f080062;
    public static final int appcommon_personal_head_image_selector = 0x7f080063;
    public static final int attributionsdk_utils_toast_bg = 0x7f080065;
    public static final int authcode_hwspinner_menu = 0x7f080066;
    public static final int avd_hide_password = 0x7f080067;
    public static final int avd_show_password = 0x7f080068;
    /**
     * As a plain int, 0x7f08006c is 2131230828: 0x7f080000 is 2131230720, and 0x6c is 108. The
     * decimal constants later in the class follow this same arithmetic.
     */
    public static final int bg_color_accent_20 = 0x7f08006c;
    public static final int bind_ic_google = 0x7f080072;
    public static final int bind_ic_honor = 0x7f080073;
    public static final int bind_ic_link = 0x7f080074;
    public static final int bind_ic_link_hold = 0x7f080075;
    public static final int bind_ic_weixin = 0x7f080076;
    public static final int bitmap_hnid_association = 0x7f080077;
    public static final int blur_toolbar_back = 0x7f080078;
    /**
     * The four btn_blue_ names take 0x7b to 0x7e in alphabetical order (bg, disabled, normal,
     * pressed), one apart; that run is contiguous, but it does not start one past
     * blur_toolbar_back at 0x78.
     */
    public static final int btn_blue_bg = 0x7f08007b;
    public static final int btn_blue_disabled = 0x7f08007c;
    public static final int btn_blue_normal = 0x7f08007d;
    public static final int btn_blue_pressed = 0x7f08007e;
    public static final int btn_checkbox_checked_mtrl = 0x7f08007f;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080080;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080081;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080082;
    public static final int btn_grey_normal = 0x7f080083;
    public static final int btn_grey_pressed = 0x7f080084;
    public static final int btn_grey_selector = 0x7f080085;
    public static final int btn_radio_off_mtrl = 0x7f080086;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080087;
    public static final int btn_radio_on_mtrl = 0x7f080088;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080089;
    public static final int btn_selector = 0x7f08008a;
    /**
     * The thirteen card_layout_ names run without a break from 0x8c to 0x98 (0x98 − 0x8c + 1 =
     * 13), ordered by suffix text, so the _dark and _translucent form of one position are not a
     * fixed distance from its plain form across all four positions.
     */
    public static final int card_layout_bottom_background = 0x7f08008c;
    public static final int card_layout_bottom_background_dark = 0x7f08008d;
    public static final int card_layout_bottom_background_translucent = 0x7f08008e;
    public static final int card_layout_middle_background = 0x7f08008f;
    public static final int card_layout_middle_background_dark = 0x7f080090;
    public static final int card_layout_middle_background_translucent = 0x7f080091;
    public static final int card_layout_single_background = 0x7f080092;
    public static final int card_layout_single_background_08 = 0x7f080093;
    public static final int card_layout_single_background_dark = 0x7f080094;
    public static final int card_layout_single_background_translucent = 0x7f080095;
    public static final int card_layout_top_background = 0x7f080096;
    public static final int card_layout_top_background_dark = 0x7f080097;
    public static final int card_layout_top_background_translucent = 0x7f080098;
    /**
     * change_arrow_icon sits at 0xa0, eight above card_layout_top_background_translucent at 0x98,
     * so entries 0x99 through 0x9f have no field in this class.
     */
    public static final int change_arrow_icon = 0x7f0800a0;
    public static final int child_mode_top_image = 0x7f0800a2;
    public static final int cloudsetting_about_account_icon_magic5_honorid = 0x7f0800a4;
    public static final int cloudsetting_about_attrcolor_drawable = 0x7f0800a5;
    public static final int cloudsetting_account_center_bind_safe_email = 0x7f0800a6;
    public static final int cloudsetting_account_center_bind_safe_phone = 0x7f0800a7;
    public static final int cloudsetting_account_center_head_arrow = 0x7f0800a8;
    public static final int cloudsetting_account_center_head_honor = 0x7f0800a9;
    public static final int cloudsetting_account_center_head_honor_dark = 0x7f0800aa;
    public static final int cloudsetting_account_idcard_back = 0x7f0800ab;
    public static final int cloudsetting_account_idcard_front = 0x7f0800ac;
    public static final int cloudsetting_account_idcard_real_name_done = 0x7f0800ad;
    /**
     * The _en name is its own entry, 0xae, next to cloudsetting_account_idcard_real_name_done at
     * 0xad; Android gives locale-qualified variants of one name a single ID, so two IDs here mean
     * two separate names, and whoever references them has to pick one explicitly.
     */
    public static final int cloudsetting_account_idcard_real_name_done_en = 0x7f0800ae;
    /**
     * The sample_ suffixes are words, so they sort four, one, three, two: four is 0xaf, one 0xb0,
     * three 0xb1 and two 0xb2, and stepping from sample_one by +1 reaches sample_three, not
     * sample_two.
     */
    public static final int cloudsetting_account_idcard_sample_four = 0x7f0800af;
    public static final int cloudsetting_account_idcard_sample_one = 0x7f0800b0;
    public static final int cloudsetting_account_idcard_sample_three = 0x7f0800b1;
    public static final int cloudsetting_account_idcard_sample_two = 0x7f0800b2;
    public static final int cloudsetting_account_picker_hnbutton_selector = 0x7f0800b3;
    public static final int cloudsetting_account_protect_icon_drawable_magic5 = 0x7f0800b4;
    public static final int cloudsetting_account_protect_icon_normal_magic3 = 0x7f0800b5;
    public static final int cloudsetting_account_scancode_flashlight_off = 0x7f0800b6;
    public static final int cloudsetting_account_scancode_flashlight_on = 0x7f0800b7;
    public static final int cloudsetting_account_scancode_frame = 0x7f0800b8;
    public static final int cloudsetting_account_scancode_photo = 0x7f0800b9;
    public static final int cloudsetting_account_scancode_photo_image = 0x7f0800ba;
    public static final int cloudsetting_account_scancode_photo_press = 0x7f0800bb;
    public static final int cloudsetting_account_scancode_scangrid_anim_down = 0x7f0800bc;
    public static final int cloudsetting_account_scancode_scangrid_anim_up = 0x7f0800bd;
    public static final int cloudsetting_accountprotect_guide_image = 0x7f0800be;
    public static final int cloudsetting_album_sdcard_icon = 0x7f0800bf;
    public static final int cloudsetting_album_tip_icon_selector = 0x7f0800c0;
    public static final int cloudsetting_already_email_verification = 0x7f0800c1;
    public static final int cloudsetting_already_phone_verification = 0x7f0800c2;
    public static final int cloudsetting_back_black = 0x7f0800c3;
    public static final int cloudsetting_bg_stepper_checked_blue_img = 0x7f0800c4;
    public static final int cloudsetting_bg_stepper_normal_gray_img = 0x7f0800c5;
    public static final int cloudsetting_bind_link = 0x7f0800c6;
    public static final int cloudsetting_black_background = 0x7f0800c7;
    public static final int cloudsetting_broken_pic = 0x7f0800c8;
    public static final int cloudsetting_camera_white_normal = 0x7f0800c9;
    public static final int cloudsetting_cell_line = 0x7f0800ca;
    public static final int cloudsetting_centertext_background = 0x7f0800cb;
    public static final int cloudsetting_default_error = 0x7f0800cc;
    public static final int cloudsetting_default_head_img_dark = 0x7f0800cd;
    public static final int cloudsetting_default_pic = 0x7f0800ce;
    public static final int cloudsetting_divider_line = 0x7f0800cf;
    public static final int cloudsetting_dot_img = 0x7f0800d0;
    public static final int cloudsetting_figure_verify_code_text_selector = 0x7f0800d1;
    public static final int cloudsetting_hc_guide_img = 0x7f0800d2;
    public static final int cloudsetting_head_white_normal = 0x7f0800d3;
    public static final int cloudsetting_help_white = 0x7f0800d4;
    public static final int cloudsetting_honor_hwbutton_selector = 0x7f0800d5;
    public static final int cloudsetting_ic_google = 0x7f0800d6;
    public static final int cloudsetting_ic_nopic = 0x7f0800d7;
    public static final int cloudsetting_img_bg_selector = 0x7f0800d8;
    public static final int cloudsetting_img_device_list_load_fail = 0x7f0800d9;
    public static final int cloudsetting_img_security_level = 0x7f0800da;
    public static final int cloudsetting_item_normal_selector = 0x7f0800db;
    public static final int cloudsetting_name_authentication_fail_img = 0x7f0800dc;
    public static final int cloudsetting_name_authentication_success_img = 0x7f0800dd;
    public static final int cloudsetting_network_fail = 0x7f0800de;
    public static final int cloudsetting_permission_description_bg = 0x7f0800df;
    public static final int cloudsetting_pic_all_black = 0x7f0800e0;
    public static final int cloudsetting_pic_all_black_press = 0x7f0800e1;
    public static final int cloudsetting_pic_white_normal = 0x7f0800e2;
    public static final int cloudsetting_pwd_complex_rate_nomal = 0x7f0800e3;
    public static final int cloudsetting_pwd_reach_complex_rate_nomal = 0x7f0800e4;
    public static final int cloudsetting_realname_detail_box = 0x7f0800e5;
    public static final int cloudsetting_realname_toptext_bg = 0x7f0800e6;
    public static final int cloudsetting_startup_hornor_back = 0x7f0800e7;
    public static final int cloudsetting_startup_hornor_blue = 0x7f0800e8;
    public static final int cloudsetting_startup_hornor_blue_press = 0x7f0800e9;
    public static final int cloudsetting_text_country_backgroud = 0x7f0800ea;
    public static final int cloudsetting_text_country_backgroud_nova = 0x7f0800eb;
    public static final int cloudsetting_title_icon = 0x7f0800ec;
    public static final int cloudsetting_transparent_arrow = 0x7f0800ed;
    public static final int common_bg = 0x7f0800ef;
    public static final int common_buttton_bg = 0x7f0800f0;
    public static final int common_dialog_bg = 0x7f0800f1;
    public static final int common_gray_button_bg = 0x7f0800f2;
    public static final int common_select_bg = 0x7f0800f3;
    /**
     * create_child_top_image at 0x107 comes 20 entries after common_select_bg at 0xf3 (0x107 −
     * 0xf3 = 0x14), the widest step in the first hex run before the game_sdk names; range checks
     * over this class's values should not assume they are dense.
     */
    public static final int create_child_top_image = 0x7f080107;
    public static final int cs_account_icon_bw_honor_id = 0x7f080108;
    public static final int cs_account_icon_honor_id = 0x7f080109;
    public static final int cs_account_icon_honor_id2 = 0x7f08010a;
    public static final int cs_actionbar_icon = 0x7f08010b;
    public static final int cs_arrow_right_center = 0x7f08010c;
    public static final int cs_btn_blue_normal = 0x7f08010d;
    public static final int cs_btn_blue_press = 0x7f08010e;
    public static final int cs_btn_emphasis_normal_mask = 0x7f08010f;
    public static final int cs_button_background_drawable_5 = 0x7f080110;
    public static final int cs_button_background_select_page = 0x7f080111;
    public static final int cs_cloudservice_core_icon = 0x7f080112;
    public static final int cs_cloudservice_core_icon_bw = 0x7f080113;
    public static final int cs_edittext_background = 0x7f080114;
    public static final int cs_edittext_background_drawable = 0x7f080115;
    public static final int cs_edittext_bg_error = 0x7f080116;
    public static final int cs_honorid_notification_icon = 0x7f080117;
    public static final int cs_item_click_selector = 0x7f080118;
    public static final int cs_list_arrow_left_blue = 0x7f080119;
    public static final int cs_list_arrow_left_blue_press = 0x7f08011a;
    public static final int cs_list_arrow_right_blue = 0x7f08011b;
    public static final int cs_list_arrow_right_blue_press = 0x7f08011c;
    public static final int cs_list_divider_holo_light = 0x7f08011d;
    public static final int cs_not_verified_email_account_dlg = 0x7f08011e;
    public static final int cs_not_verified_email_account_redtip = 0x7f08011f;
    public static final int cs_ota_cancel_download = 0x7f080120;
    public static final int cs_right = 0x7f080121;
    public static final int cs_spinner_normal_new = 0x7f080122;
    public static final int cs_steper_left = 0x7f080123;
    public static final int cs_steper_left_oobe8 = 0x7f080124;
    public static final int cs_steper_right = 0x7f080125;
    public static final int cs_steper_right_oobe8 = 0x7f080126;
    public static final int cs_text_backgrand_selector = 0x7f080127;
    public static final int cs_text_blue_color_selector = 0x7f080128;
    public static final int cs_text_click_effect = 0x7f080129;
    public static final int cs_text_default_magic = 0x7f08012a;
    public static final int cs_text_disabled_magic = 0x7f08012b;
    public static final int cs_text_selector = 0x7f08012c;
    public static final int cs_textfield_default_magic = 0x7f08012d;
    public static final int cs_textfield_default_press_magic = 0x7f08012e;
    public static final int cs_textfield_disabled_magic = 0x7f08012f;
    public static final int cs_textview_normal = 0x7f080130;
    public static final int cs_use_press1 = 0x7f080131;
    /**
     * design_fab_background is 0x133, two above cs_use_press1 at 0x131, so 0x132 has no field in
     * this class even though the names on either side are neighbours here.
     */
    public static final int design_fab_background = 0x7f080133;
    public static final int design_ic_visibility = 0x7f080134;
    public static final int design_ic_visibility_off = 0x7f080135;
    public static final int design_password_eye = 0x7f080136;
    public static final int design_snackbar_background = 0x7f080137;
    public static final int device_icon_placeholder_bg = 0x7f080138;
    public static final int dialog_background = 0x7f080139;
    public static final int divider_recyclerview = 0x7f08013f;
    public static final int edit_sharp = 0x7f080140;
    public static final int emergency_contact_add_image = 0x7f080142;
    /**
     * europe_child_plus_button_magic5 at 0x149 follows emergency_contact_add_image at 0x142, a
     * step of seven, and its _light form sits right after at 0x14a.
     */
    public static final int europe_child_plus_button_magic5 = 0x7f080149;
    public static final int europe_child_plus_button_magic5_light = 0x7f08014a;
    /**
     * dalravex_bt_backapp takes 0x14b, right after europe_child_plus_button_magic5_light at 0x14a,
     * even though its name sorts ahead of both the design_ and the europe_ names; ID order in this
     * class therefore does not follow name order everywhere, and lookups should go by field name.
     */
    public static final int dalravex_bt_backapp = 0x7f08014b;
    public static final int dalravex_bt_download = 0x7f08014c;
    public static final int dalravex_bt_edit = 0x7f08014d;
    public static final int dalravex_bt_finish = 0x7f08014e;
    public static final int dalravex_bt_fullscreen = 0x7f08014f;
    public static final int dalravex_bt_initial = 0x7f080150;
    public static final int dalravex_bt_left = 0x7f080151;
    public static final int dalravex_bt_right = 0x7f080152;
    public static final int dalravex_bt_rotate = 0x7f080153;
    public static final int dalravex_bt_takephoto = 0x7f080154;
    public static final int dalravex_inital_full_selector = 0x7f080155;
    public static final int dalravex_logo = 0x7f080156;
    public static final int dalravex_view_back = 0x7f080157;
    public static final int dalravex_view_flash = 0x7f080158;
    public static final int dalravex_view_flashon = 0x7f080159;
    public static final int dalravex_view_magnifier = 0x7f08015a;
    public static final int dalravex_view_photo = 0x7f08015b;
    public static final int dalravex_view_quadback = 0x7f08015c;
    public static final int dalravex_view_quadflash = 0x7f08015d;
    public static final int dalravex_view_quadflashon = 0x7f08015e;
    public static final int dalravex_view_quadphoto = 0x7f08015f;
    public static final int dalravex_view_scan_line = 0x7f080160;
    public static final int dalravex_view_tipsbackground = 0x7f080161;
    /**
     * The family_ names start at 0x162, one above dalravex_view_tipsbackground at 0x161, and their
     * four entries run in suffix order: bottom_dark, bottom_default, top_dark, top_default.
     */
    public static final int family_body_gradient_bottom_dark = 0x7f080162;
    public static final int family_body_gradient_bottom_default = 0x7f080163;
    public static final int family_body_gradient_top_dark = 0x7f080164;
    public static final int family_body_gradient_top_default = 0x7f080165;
    public static final int family_share_introduction = 0x7f080166;
    public static final int faq_sdk_arrow_right = 0x7f080167;
    public static final int faq_sdk_ic_nomatching_results = 0x7f080168;
    public static final int faq_sdk_icon_feedback = 0x7f080169;
    public static final int faq_sdk_icon_hot_q = 0x7f08016a;
    public static final int faq_sdk_icon_online = 0x7f08016b;
    public static final int faq_sdk_icon_type_q = 0x7f08016c;
    public static final int fastscroll_familyname_normal = 0x7f08016d;
    public static final int fastscroll_label_phonebook_magic_icon = 0x7f08016e;
    public static final int fastscroll_label_phonebook_magic_null_icon = 0x7f08016f;
    public static final int feedback_btn_bg = 0x7f080170;
    public static final int feedback_close_red = 0x7f080171;
    public static final int feedback_icon_feedback_history = 0x7f080172;
    public static final int feedback_icon_pic = 0x7f080173;
    /**
     * The single-digit suffixes sort the same as numbers, so feedback_person_n equals 0x173 + n
     * for n from 1 to 6: feedback_person_1 is 0x174 and feedback_person_6 is 0x179.
     */
    public static final int feedback_person_1 = 0x7f080174;
    public static final int feedback_person_2 = 0x7f080175;
    public static final int feedback_person_3 = 0x7f080176;
    public static final int feedback_person_4 = 0x7f080177;
    public static final int feedback_person_5 = 0x7f080178;
    public static final int feedback_person_6 = 0x7f080179;
    public static final int feedback_public_back = 0x7f08017a;
    public static final int feedback_sdk_icon_add_feedback = 0x7f08017b;
    public static final int feedback_toolbar_deletedisablelow = 0x7f08017c;
    public static final int feedback_toolbar_deletelow = 0x7f08017d;
    public static final int finger_scan_5 = 0x7f08017e;
    /**
     * game_sdk_app_bgc at 0x184 is six above finger_scan_5 at 0x17e, so entries 0x17f through
     * 0x183 have no field in this class.
     */
    public static final int game_sdk_app_bgc = 0x7f080184;
    public static final int game_sdk_app_btn_bgc = 0x7f080185;
    public static final int game_sdk_banner_indicator_focused_dark = 0x7f080186;
    public static final int game_sdk_banner_indicator_focused_light = 0x7f080187;
    public static final int game_sdk_banner_indicator_unfocused_dark = 0x7f080188;
    public static final int game_sdk_banner_indicator_unfocused_light = 0x7f080189;
    public static final int game_sdk_btn_shadow = 0x7f08018a;
    public static final int game_sdk_btn_shadow_copper = 0x7f08018b;
    public static final int game_sdk_btn_shadow_drill = 0x7f08018c;
    public static final int game_sdk_btn_shadow_gold = 0x7f08018d;
    public static final int game_sdk_btn_shadow_platinum = 0x7f08018e;
    public static final int game_sdk_btn_shadow_silver = 0x7f08018f;
    public static final int game_sdk_check_box_no = 0x7f080190;
    public static final int game_sdk_check_box_pic = 0x7f080191;
    public static final int game_sdk_check_box_pic_custom = 0x7f080192;
    public static final int game_sdk_check_box_uncheck = 0x7f080193;
    public static final int game_sdk_check_box_yes = 0x7f080194;
    public static final int game_sdk_checkbox_bg = 0x7f080195;
    public static final int game_sdk_common_backgroud_shape = 0x7f080196;
    /**
     * The game_sdk_coupon_bg_ entries run 0x197 to 0x19c in suffix order copper, default, drill,
     * gold, platinum, silver, so a suffix's position in that list, not any rank it might suggest,
     * fixes its ID.
     */
    public static final int game_sdk_coupon_bg_copper = 0x7f080197;
    public static final int game_sdk_coupon_bg_default = 0x7f080198;
    public static final int game_sdk_coupon_bg_drill = 0x7f080199;
    public static final int game_sdk_coupon_bg_gold = 0x7f08019a;
    public static final int game_sdk_coupon_bg_platinum = 0x7f08019b;
    public static final int game_sdk_coupon_bg_silver = 0x7f08019c;

    /**
     * The previous run ended with game_sdk_coupon_bg_silver at 0x19c, entry 412, and this one
     * opens at 0x448, entry 1096; of the 683 entry numbers between (0x19d to 0x447) only 0x2ac has
     * a field here, hnid_ic_hornorid_logo.
     */
    public static final int hwbutton_emphasize_magic_disable_drawable_dark = 0x7f080448;
    public static final int hwbutton_emphasize_magic_disable_drawable_translucent = 0x7f080449;
    public static final int hwbutton_emphasize_magic_drawable = 0x7f08044a;
    public static final int hwbutton_emphasize_magic_drawable_dark = 0x7f08044b;
    public static final int hwbutton_emphasize_magic_drawable_translucent = 0x7f08044c;
    public static final int hwbutton_emphasize_magic_pressed_layer = 0x7f08044d;
    public static final int hwbutton_emphasize_magic_pressed_layer_dark = 0x7f08044e;
    public static final int hwbutton_emphasize_magic_pressed_layer_translucent = 0x7f08044f;
    public static final int hwbutton_emphasize_magic_translucent = 0x7f080450;
    public static final int hwbutton_emphasize_small_magic = 0x7f080451;
    public static final int hwbutton_emphasize_small_magic_dark = 0x7f080452;
    public static final int hwbutton_emphasize_small_magic_disable_drawable = 0x7f080453;
    public static final int hwbutton_emphasize_small_magic_disable_drawable_dark = 0x7f080454;
    public static final int hwbutton_emphasize_small_magic_disable_drawable_translucent = 0x7f080455;
    public static final int hwbutton_emphasize_small_magic_drawable = 0x7f080456;
    public static final int hwbutton_emphasize_small_magic_drawable_dark = 0x7f080457;
    public static final int hwbutton_emphasize_small_magic_drawable_translucent = 0x7f080458;
    public static final int hwbutton_emphasize_small_magic_pressed_layer = 0x7f080459;
    public static final int hwbutton_emphasize_small_magic_pressed_layer_dark = 0x7f08045a;
    public static final int hwbutton_emphasize_small_magic_pressed_layer_translucent = 0x7f08045b;
    public static final int hwbutton_emphasize_small_magic_translucent = 0x7f08045c;
    public static final int hwbutton_selector_borderless_corner_magic = 0x7f08045d;
    public static final int hwbutton_selector_borderless_magic = 0x7f08045e;
    public static final int hwbutton_selector_borderless_magic_dark = 0x7f08045f;
    public static final int hwbutton_text_btn_cornor_pressed = 0x7f080460;
    public static final int hwbutton_text_btn_default = 0x7f080461;
    public static final int hwbutton_text_btn_pressed = 0x7f080462;
    public static final int hwbutton_text_btn_pressed_dark = 0x7f080463;
    public static final int hwbutton_transparentmagic = 0x7f080464;
    /**
     * hwcardlinearlayout_card at 0x465 and hwcardlinearlayout_card_dialog at 0x466 are adjacent
     * because the shorter name is a prefix of the longer and so sorts just before it.
     */
    public static final int hwcardlinearlayout_card = 0x7f080465;
    public static final int hwcardlinearlayout_card_dialog = 0x7f080466;
    public static final int hwcardview_header_action_info = 0x7f080467;
    public static final int hwcardview_header_action_more = 0x7f080468;
    public static final int hwcardview_header_action_notepad = 0x7f080469;
    public static final int hwcardview_ic_public_arrow_down = 0x7f08046a;
    public static final int hwcardview_ic_public_arrow_up = 0x7f08046b;
    public static final int hwcardview_list_focused_magic = 0x7f08046c;
    public static final int hwcardview_selector_button = 0x7f08046d;
    public static final int hwcardview_selector_list_background_disabled_magic = 0x7f08046e;
    public static final int hwcardview_selector_list_background_longpress_magic = 0x7f08046f;
    public static final int hwcardview_selector_list_background_magic = 0x7f080470;
    public static final int hwcardview_selector_list_background_pressed_magic = 0x7f080471;
    public static final int hwcardview_selector_list_background_transition_magic = 0x7f080472;
    /**
     * The hwcheckbox_ names run unbroken from 0x473 to 0x4ba, grouped by the text of each suffix,
     * so the size variants large, normal and small of one state always appear in that order, with
     * _dark forms placed wherever their names sort.
     */
    public static final int hwcheckbox_off2on_large = 0x7f080473;
    public static final int hwcheckbox_off2on_large_dark = 0x7f080474;
    public static final int hwcheckbox_off2on_normal = 0x7f080475;
    public static final int hwcheckbox_off2on_normal_dark = 0x7f080476;
    public static final int hwcheckbox_off2on_small = 0x7f080477;
    public static final int hwcheckbox_off2on_small_dark = 0x7f080478;
    public static final int hwcheckbox_off_dark_large = 0x7f080479;
    public static final int hwcheckbox_off_dark_normal = 0x7f08047a;
    public static final int hwcheckbox_off_dark_small = 0x7f08047b;
    public static final int hwcheckbox_off_disable_dark_large = 0x7f08047c;
    public static final int hwcheckbox_off_disable_dark_normal = 0x7f08047d;
    public static final int hwcheckbox_off_disable_dark_small = 0x7f08047e;
    public static final int hwcheckbox_off_disable_large = 0x7f08047f;
    public static final int hwcheckbox_off_disable_normal = 0x7f080480;
    public static final int hwcheckbox_off_disable_small = 0x7f080481;
    public static final int hwcheckbox_off_large = 0x7f080482;
    public static final int hwcheckbox_off_normal = 0x7f080483;
    public static final int hwcheckbox_off_small = 0x7f080484;
    public static final int hwcheckbox_on2off_large = 0x7f080485;
    public static final int hwcheckbox_on2off_large_dark = 0x7f080486;
    public static final int hwcheckbox_on2off_normal = 0x7f080487;
    public static final int hwcheckbox_on2off_normal_dark = 0x7f080488;
    public static final int hwcheckbox_on2off_small = 0x7f080489;
    public static final int hwcheckbox_on2off_small_dark = 0x7f08048a;
    public static final int hwcheckbox_on_dark_large = 0x7f08048b;
    public static final int hwcheckbox_on_dark_normal = 0x7f08048c;
    public static final int hwcheckbox_on_dark_small = 0x7f08048d;
    public static final int hwcheckbox_on_disable_dark_large = 0x7f08048e;
    public static final int hwcheckbox_on_disable_dark_normal = 0x7f08048f;
    public static final int hwcheckbox_on_disable_dark_small = 0x7f080490;
    public static final int hwcheckbox_on_disable_large = 0x7f080491;
    public static final int hwcheckbox_on_disable_normal = 0x7f080492;
    public static final int hwcheckbox_on_disable_small = 0x7f080493;
    public static final int hwcheckbox_on_large = 0x7f080494;
    public static final int hwcheckbox_on_normal = 0x7f080495;
    public static final int hwcheckbox_on_small = 0x7f080496;
    public static final int hwcheckbox_selector_magic_large = 0x7f080497;
    public static final int hwcheckbox_selector_magic_large_dark = 0x7f080498;
    /**
     * _v21 is part of the field name, so this is an entry of its own, 0x499, next to
     * hwcheckbox_selector_magic_large_dark at 0x498; an API-level-qualified variant would share
     * its base name's ID, so these two distinct IDs must each be named by whatever refers to them.
     */
    public static final int hwcheckbox_selector_magic_large_dark_v21 = 0x7f080499;
    public static final int hwcheckbox_selector_magic_large_v21 = 0x7f08049a;
    public static final int hwcheckbox_selector_magic_normal = 0x7f08049b;
    public static final int hwcheckbox_selector_magic_normal_dark = 0x7f08049c;
    public static final int hwcheckbox_selector_magic_normal_dark_v21 = 0x7f08049d;
    public static final int hwcheckbox_selector_magic_normal_v21 = 0x7f08049e;
    public static final int hwcheckbox_selector_magic_small = 0x7f08049f;
    public static final int hwcheckbox_selector_magic_small_dark = 0x7f0804a0;
    public static final int hwcheckbox_selector_magic_small_dark_v21 = 0x7f0804a1;
    public static final int hwcheckbox_selector_magic_small_v21 = 0x7f0804a2;
    public static final int hwcheckbox_vector_off_disable_large = 0x7f0804a3;
    public static final int hwcheckbox_vector_off_disable_large_dark = 0x7f0804a4;
    public static final int hwcheckbox_vector_off_disable_normal = 0x7f0804a5;
    public static final int hwcheckbox_vector_off_disable_normal_dark = 0x7f0804a6;
    public static final int hwcheckbox_vector_off_disable_small = 0x7f0804a7;
    public static final int hwcheckbox_vector_off_disable_small_dark = 0x7f0804a8;
    public static final int hwcheckbox_vector_off_large = 0x7f0804a9;
    public static final int hwcheckbox_vector_off_large_dark = 0x7f0804aa;
    public static final int hwcheckbox_vector_off_normal = 0x7f0804ab;
    public static final int hwcheckbox_vector_off_normal_dark = 0x7f0804ac;
    public static final int hwcheckbox_vector_off_small = 0x7f0804ad;
    public static final int hwcheckbox_vector_off_small_dark = 0x7f0804ae;
    public static final int hwcheckbox_vector_on_disable_large = 0x7f0804af;
    public static final int hwcheckbox_vector_on_disable_large_dark = 0x7f0804b0;
    public static final int hwcheckbox_vector_on_disable_normal = 0x7f0804b1;
    public static final int hwcheckbox_vector_on_disable_normal_dark = 0x7f0804b2;
    public static final int hwcheckbox_vector_on_disable_small = 0x7f0804b3;
    public static final int hwcheckbox_vector_on_disable_small_dark = 0x7f0804b4;
    public static final int hwcheckbox_vector_on_large = 0x7f0804b5;
    public static final int hwcheckbox_vector_on_large_dark = 0x7f0804b6;
    public static final int hwcheckbox_vector_on_normal = 0x7f0804b7;
    public static final int hwcheckbox_vector_on_normal_dark = 0x7f0804b8;
    public static final int hwcheckbox_vector_on_small = 0x7f0804b9;
    public static final int hwcheckbox_vector_on_small_dark = 0x7f0804ba;
    /**
     * The hwdatepicker_ entries start at 0x4bb, right after hwcheckbox_vector_on_small_dark at
     * 0x4ba, so this part of the hex block has no gap between the two groups.
     */
    public static final int hwdatepicker_alert_dialog_background = 0x7f0804bb;
    public static final int hwdatepicker_button_selector = 0x7f0804bc;
    public static final int hwdatepicker_line_title = 0x7f0804bd;
    public static final int hwdialogpattern_ic_close = 0x7f0804be;
    public static final int hwdialogpattern_selector_icon_bg = 0x7f0804bf;
    public static final int hwdialogpattern_selector_item_bg = 0x7f0804c0;
    public static final int hwedittext_bg_error = 0x7f0804c1;
    public static final int hwedittext_bg_error_dark = 0x7f0804c2;
    public static final int hwedittext_bg_error_press = 0x7f0804c3;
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
     * hwid_auth_button_background is 0x4e9, two above hwedittext_linear_error_dark at 0x4e7, so
     * 0x4e8 has no field in this class.
     */
    public static final int hwid_auth_button_background = 0x7f0804e9;
    public static final int hwid_auth_button_normal = 0x7f0804ea;
    public static final int hwid_auth_button_round_black = 0x7f0804eb;
    public static final int hwid_auth_button_round_normal = 0x7f0804ec;
    public static final int hwid_auth_button_round_white = 0x7f0804ed;
    public static final int hwid_auth_button_white = 0x7f0804ee;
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
    /**
     * off2on sorts before on2off, so hwradiobutton_off2on is 0x515 and hwradiobutton_on2off is
     * 0x518; the three variants of each (plain, _dark, _translucent) sit between them in that
     * order.
     */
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
    /**
     * This is the last hex value, entry 0x570, which is 1392; after it the class switches to
     * decimal literals, and since both are int literals, 0x7f080570 could just as well be written
     * 2131232112 (2131230720 + 1392).
     */
    public static final int hwspinner_list_selector_background_transition_top_magic = 0x7f080570;

    /**
     * Drawable resource-id constants. hnid_ic_hornorid_logo is set in the static block.
     */
  public static final int icsvg_public_toolbar_next = 2131233290;

  /**
   * 2131233291 is 0x7f080a0b: subtract 2131230720 (0x7f080000) to get 2571, which is 0xa0b, so
   * this is drawable entry 2571, one above icsvg_public_toolbar_next at 2131233290; any decimal
   * value v here belongs to this type when v − 2131230720 lies in 0 to 65535.
   */
  public static final int icsvg_public_toolbar_notification = 2131233291;

  public static final int icsvg_public_toolbar_official_service = 2131233292;

  public static final int icsvg_public_toolbar_password = 2131233293;

  public static final int icsvg_public_toolbar_phonecall = 2131233294;

  public static final int icsvg_public_toolbar_photos = 2131233295;

  public static final int icsvg_public_toolbar_previous = 2131233296;

  public static final int icsvg_public_toolbar_privacy = 2131233297;

  public static final int icsvg_public_toolbar_recorder = 2131233298;

  public static final int icsvg_public_toolbar_refresh = 2131233299;

  public static final int icsvg_public_toolbar_reset = 2131233300;

  public static final int icsvg_public_toolbar_restriction = 2131233301;

  public static final int icsvg_public_toolbar_return = 2131233302;

  public static final int icsvg_public_toolbar_save = 2131233303;

  public static final int icsvg_public_toolbar_scan = 2131233304;

  public static final int icsvg_public_toolbar_search = 2131233305;

  public static final int icsvg_public_toolbar_select_all = 2131233306;

  public static final int icsvg_public_toolbar_select_all_filled = 2131233307;

  public static final int icsvg_public_toolbar_sent = 2131233308;

  public static final int icsvg_public_toolbar_setting = 2131233309;

  public static final int icsvg_public_toolbar_share = 2131233310;

  public static final int icsvg_public_toolbar_sort = 2131233311;

  public static final int icsvg_public_toolbar_sqcode = 2131233312;

  public static final int icsvg_public_toolbar_star = 2131233313;

  public static final int icsvg_public_toolbar_star_filled = 2131233314;

  public static final int icsvg_public_toolbar_system_forward = 2131233315;

  public static final int icsvg_public_toolbar_time = 2131233316;

  public static final int icsvg_public_toolbar_tips = 2131233317;

  public static final int icsvg_public_toolbar_todo = 2131233318;

  public static final int icsvg_public_toolbar_video = 2131233319;

  public static final int icsvg_public_toolbar_voice = 2131233320;

  public static final int icsvg_public_toolbar_volume = 2131233321;

  public static final int icsvg_public_toolbar_volume_filled = 2131233322;

  /**
   * The names icsvg_public_top, _bold, _filled and _regular sort in that order and take 2131233323
   * to 2131233326; the base name comes first and _regular last, so _regular is the base value + 3,
   * not the base itself.
   */
  public static final int icsvg_public_top = 2131233323;

  public static final int icsvg_public_top_bold = 2131233324;

  public static final int icsvg_public_top_filled = 2131233325;

  public static final int icsvg_public_top_regular = 2131233326;

  public static final int icsvg_public_touchpad = 2131233327;

  public static final int icsvg_public_touchpad_bold = 2131233328;

  public static final int icsvg_public_touchpad_filled = 2131233329;

  public static final int icsvg_public_touchpad_regular = 2131233330;

  public static final int icsvg_public_triple_nile = 2131233331;

  public static final int icsvg_public_triple_nile_bold = 2131233332;

  public static final int icsvg_public_triple_nile_filled = 2131233333;

  public static final int icsvg_public_triple_nile_regular = 2131233334;

  public static final int icsvg_public_tumi = 2131233335;

  public static final int icsvg_public_tumi_bold = 2131233336;

  public static final int icsvg_public_tumi_filled = 2131233337;

  public static final int icsvg_public_tumi_regular = 2131233338;

  public static final int icsvg_public_ultra_power_saver_filled = 2131233339;

  public static final int icsvg_public_unlock = 2131233340;

  public static final int icsvg_public_unlock_bold = 2131233341;

  public static final int icsvg_public_unlock_filled = 2131233342;

  public static final int icsvg_public_unlock_regular = 2131233343;

  public static final int icsvg_public_untop = 2131233344;

  public static final int icsvg_public_untop_bold = 2131233345;

  public static final int icsvg_public_untop_filled = 2131233346;

  public static final int icsvg_public_untop_regular = 2131233347;

  public static final int icsvg_public_vibration = 2131233348;

  public static final int icsvg_public_vibration_bold = 2131233349;

  public static final int icsvg_public_vibration_filled = 2131233350;

  public static final int icsvg_public_vibration_regular = 2131233351;

  public static final int icsvg_public_video = 2131233352;

  public static final int icsvg_public_video_bold = 2131233353;

  /**
   * icsvg_public_video_close and its three variants (2131233354 to 2131233357) sort between
   * video_bold and video_filled, so icsvg_public_video_filled is 2131233358, six above
   * icsvg_public_video at 2131233352 rather than two.
   */
  public static final int icsvg_public_video_close = 2131233354;

  public static final int icsvg_public_video_close_bold = 2131233355;

  public static final int icsvg_public_video_close_filled = 2131233356;

  public static final int icsvg_public_video_close_regular = 2131233357;

  public static final int icsvg_public_video_filled = 2131233358;

  public static final int icsvg_public_video_regular = 2131233359;

  public static final int icsvg_public_voice = 2131233360;

  public static final int icsvg_public_voice_bold = 2131233361;

  public static final int icsvg_public_voice_filled = 2131233362;

  public static final int icsvg_public_voice_regular = 2131233363;

  public static final int icsvg_public_volume = 2131233364;

  public static final int icsvg_public_volume_bold = 2131233365;

  public static final int icsvg_public_volume_down = 2131233366;

  public static final int icsvg_public_volume_down_bold = 2131233367;

  public static final int icsvg_public_volume_down_filled = 2131233368;

  public static final int icsvg_public_volume_down_regular = 2131233369;

  public static final int icsvg_public_volume_filled = 2131233370;

  public static final int icsvg_public_volume_regular = 2131233371;

  public static final int icsvg_public_vpn_filled = 2131233372;

  public static final int icsvg_public_wifi6 = 2131233373;

  public static final int icsvg_public_wifi6_bold = 2131233374;

  public static final int icsvg_public_wifi6_filled = 2131233375;

  public static final int icsvg_public_wifi6_lock = 2131233376;

  public static final int icsvg_public_wifi6_lock_bold = 2131233377;

  public static final int icsvg_public_wifi6_lock_filled = 2131233378;

  public static final int icsvg_public_wifi6_lock_regular = 2131233379;

  public static final int icsvg_public_wifi6_regular = 2131233380;

  /**
   * icsvg_public_wifi6plus at 2131233381 comes after icsvg_public_wifi6_regular at 2131233380
   * because the values follow byte order, where '_' (0x5F) sorts before 'p' (0x70); every wifi6_
   * name therefore comes before every wifi6plus name.
   */
  public static final int icsvg_public_wifi6plus = 2131233381;

  public static final int icsvg_public_wifi6plus_bold = 2131233382;

  public static final int icsvg_public_wifi6plus_filled = 2131233383;

  public static final int icsvg_public_wifi6plus_lock = 2131233384;

  public static final int icsvg_public_wifi6plus_lock_bold = 2131233385;

  public static final int icsvg_public_wifi6plus_lock_filled = 2131233386;

  public static final int icsvg_public_wifi6plus_lock_regular = 2131233387;

  public static final int icsvg_public_wifi6plus_regular = 2131233388;

  public static final int icsvg_public_wifi7 = 2131233389;

  public static final int icsvg_public_wifi7_bold = 2131233390;

  public static final int icsvg_public_wifi7_filled = 2131233391;

  public static final int icsvg_public_wifi7_lock = 2131233392;

  public static final int icsvg_public_wifi7_lock_bold = 2131233393;

  public static final int icsvg_public_wifi7_lock_filled = 2131233394;

  public static final int icsvg_public_wifi7_lock_regular = 2131233395;

  public static final int icsvg_public_wifi7_regular = 2131233396;

  public static final int icsvg_public_wifi7plus = 2131233397;

  public static final int icsvg_public_wifi7plus_bold = 2131233398;

  public static final int icsvg_public_wifi7plus_filled = 2131233399;

  public static final int icsvg_public_wifi7plus_lock = 2131233400;

  public static final int icsvg_public_wifi7plus_lock_bold = 2131233401;

  public static final int icsvg_public_wifi7plus_lock_filled = 2131233402;

  public static final int icsvg_public_wifi7plus_lock_regular = 2131233403;

  public static final int icsvg_public_wifi7plus_regular = 2131233404;

  public static final int icsvg_public_wireless_projection = 2131233405;

  public static final int icsvg_public_wireless_projection_bold = 2131233406;

  public static final int icsvg_public_wireless_projection_filled = 2131233407;

  public static final int icsvg_public_wireless_projection_regular = 2131233408;

  public static final int icsvg_public_wlan = 2131233409;

  public static final int icsvg_public_wlan_bold = 2131233410;

  public static final int icsvg_public_wlan_error = 2131233411;

  public static final int icsvg_public_wlan_error_bold = 2131233412;

  public static final int icsvg_public_wlan_error_filled = 2131233413;

  public static final int icsvg_public_wlan_error_regular = 2131233414;

  public static final int icsvg_public_wlan_filled = 2131233415;

  public static final int icsvg_public_wlan_medium = 2131233416;

  public static final int icsvg_public_wlan_medium_bold = 2131233417;

  public static final int icsvg_public_wlan_medium_filled = 2131233418;

  public static final int icsvg_public_wlan_medium_regular = 2131233419;

  public static final int icsvg_public_wlan_no = 2131233420;

  public static final int icsvg_public_wlan_no_bold = 2131233421;

  public static final int icsvg_public_wlan_no_filled = 2131233422;

  public static final int icsvg_public_wlan_no_regular = 2131233423;

  /**
   * icsvg_public_wlan_none follows icsvg_public_wlan_no_regular for the same reason: 'no_' sorts
   * before 'none', so the no group holds 2131233420 to 2131233423 and the none group 2131233424 to
   * 2131233427.
   */
  public static final int icsvg_public_wlan_none = 2131233424;

  public static final int icsvg_public_wlan_none_bold = 2131233425;

  public static final int icsvg_public_wlan_none_filled = 2131233426;

  public static final int icsvg_public_wlan_none_regular = 2131233427;

  public static final int icsvg_public_wlan_password = 2131233428;

  public static final int icsvg_public_wlan_password_bold = 2131233429;

  public static final int icsvg_public_wlan_password_filled = 2131233430;

  public static final int icsvg_public_wlan_password_regular = 2131233431;

  /**
   * icsvg_public_wlan_regular is 2131233432, 23 above icsvg_public_wlan at 2131233409, since the
   * error, filled, medium, no, none and password names all sort between them.
   */
  public static final int icsvg_public_wlan_regular = 2131233432;

  public static final int icsvg_public_wlan_weak = 2131233433;

  public static final int icsvg_public_wlan_weak_bold = 2131233434;

  public static final int icsvg_public_wlan_weak_filled = 2131233435;

  public static final int icsvg_public_wlan_weak_regular = 2131233436;

  /**
   * 2131233441 is five above icsvg_public_wlan_weak_regular at 2131233436, so 2131233437 to
   * 2131233440 have no field in this class.
   */
  public static final int icsvg_quick_google_login = 2131233441;

  /**
   * img_hezi is entry 0xaab (2131233451 − 2131230720 = 2731), ten above the constant before it.
   */
  public static final int img_hezi = 2131233451;

  public static final int img_ic_about_tips = 2131233452;

  /**
   * loan_detection_face is entry 0xb25 (2131233573 − 2131230720 = 2853), a step of 121 from
   * img_ic_about_tips at 2131233452, the widest step in the decimal block.
   */
  public static final int loan_detection_face = 2131233573;

  public static final int loan_detection_icon1 = 2131233574;

  public static final int loan_detection_icon2 = 2131233575;

  public static final int loan_detection_icon3 = 2131233576;

  public static final int loan_detection_icon_fail = 2131233577;

  public static final int loan_guide = 2131233578;

  public static final int loan_icon_360 = 2131233579;

  public static final int loan_icon_dxm = 2131233580;

  public static final int loan_icon_tc = 2131233581;

  public static final int loan_icon_zljr = 2131233582;

  public static final int loan_load_error = 2131233583;

  public static final int loan_logo = 2131233584;

  public static final int log_upload = 2131233585;

  /**
   * magic_card_effect_background at 2131233594 is nine above log_upload at 2131233585; the eight
   * magic_card_effect_ entries after it then run contiguous to 2131233601.
   */
  public static final int magic_card_effect_background = 2131233594;

  public static final int magic_card_effect_background_dark = 2131233595;

  public static final int magic_card_effect_background_simple = 2131233596;

  public static final int magic_card_effect_background_src = 2131233597;

  public static final int magic_card_effect_background_src_dark = 2131233598;

  public static final int magic_card_effect_background_src_simple = 2131233599;

  public static final int magic_card_effect_background_src_translucent = 2131233600;

  public static final int magic_card_effect_background_translucent = 2131233601;

  public static final int magic_horizontal_bolded_divider = 2131233602;

  public static final int magic_horizontal_bolded_divider_dark = 2131233603;

  public static final int magic_horizontal_bolded_divider_no_padding = 2131233604;

  public static final int magic_horizontal_bolded_divider_no_padding_dark = 2131233605;

  public static final int magic_horizontal_divider = 2131233606;

  public static final int magic_horizontal_divider_dark = 2131233607;

  public static final int magic_horizontal_divider_nopadding = 2131233608;

  public static final int magic_horizontal_divider_nopadding_dark = 2131233609;

  public static final int magic_launchercard_public_btn = 2131233610;

  public static final int magic_launchercard_public_btn_dark = 2131233611;

  public static final int magic_launchercard_public_btn_disable_drawable = 2131233612;

  public static final int magic_launchercard_public_btn_disable_drawable_dark = 2131233613;

  public static final int magic_launchercard_public_btn_drawable = 2131233614;

  public static final int magic_launchercard_public_btn_drawable_dark = 2131233615;

  /**
   * magicui_hovered at 2131233616 follows magic_launchercard_public_btn_drawable_dark at
   * 2131233615 because 'magic_' sorts before 'magicui' ('_' is 0x5F, 'u' is 0x75).
   */
  public static final int magicui_hovered = 2131233616;

  public static final int magicui_hovered_borderless = 2131233617;

  public static final int magicui_hovered_borderless_dark = 2131233618;

  public static final int magicui_hovered_borderless_translucent = 2131233619;

  public static final int magicui_hovered_dark = 2131233620;

  public static final int magicui_hovered_large = 2131233621;

  public static final int magicui_hovered_large_dark = 2131233622;

  public static final int magicui_hovered_large_translucent = 2131233623;

  public static final int magicui_hovered_linear = 2131233624;

  public static final int magicui_hovered_linear_dark = 2131233625;

  public static final int magicui_hovered_linear_translucent = 2131233626;

  public static final int magicui_hovered_small = 2131233627;

  public static final int magicui_hovered_small_dark = 2131233628;

  public static final int magicui_hovered_small_translucent = 2131233629;

  public static final int magicui_hovered_translucent = 2131233630;

  public static final int mask_image_allround_medium_selector = 2131233631;

  public static final int mask_image_allround_selector = 2131233632;

  public static final int mask_image_allround_smaller_selector = 2131233633;

  public static final int mask_image_appicon_allround_selector = 2131233634;

  public static final int mask_image_appicon_bigger_selector = 2131233635;

  public static final int mask_image_normal_selector = 2131233636;

  public static final int mask_view_allround_medium_bg_all = 2131233637;

  public static final int mask_view_appicon_range_bg_all = 2131233638;

  public static final int mask_view_bg_normal = 2131233639;

  public static final int mask_view_range_bg_all = 2131233640;

  public static final int mask_view_range_bigger_bg_all = 2131233641;

  public static final int mask_view_range_smaller_bg_all = 2131233642;

  public static final int matcher_ui_bottom_bg = 2131233643;

  public static final int matcher_ui_icon_fp_correct = 2131233644;

  public static final int matcher_ui_icon_fp_failed = 2131233645;

  public static final int matcher_ui_main_bg = 2131233646;

  public static final int matcher_ui_top_bg = 2131233647;

  public static final int material_cursor_drawable = 2131233648;

  public static final int material_ic_calendar_black_24dp = 2131233649;

  public static final int material_ic_clear_black_24dp = 2131233650;

  public static final int material_ic_edit_black_24dp = 2131233651;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131233652;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131233653;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131233654;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131233655;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131233656;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131233657;

  /**
   * mn_icon_scan_close is entry 0xb7b (2131233659 − 2131230720 = 2939); 2131233658 has no field in
   * this class.
   */
  public static final int mn_icon_scan_close = 2131233659;

  public static final int mn_icon_scan_default_result_point_arrow = 2131233660;

  public static final int mn_icon_scan_flash_light_off = 2131233661;

  public static final int mn_icon_scan_flash_light_on = 2131233662;

  public static final int mn_icon_scan_photo = 2131233663;

  public static final int mn_scan_dialog_bg = 2131233664;

  public static final int mn_scan_icon_thumb = 2131233665;

  public static final int mn_scan_icon_zoom_in = 2131233666;

  public static final int mn_scan_icon_zoom_out = 2131233667;

  public static final int mn_scan_result_point_default = 2131233668;

  public static final int mn_scan_seekbar_thumb = 2131233669;

  public static final int mn_scan_seekbar_zoom = 2131233670;

  public static final int mn_scan_zoom_bg = 2131233671;

  public static final int mtrl_dialog_background = 2131233672;

  public static final int mtrl_dropdown_arrow = 2131233673;

  public static final int mtrl_ic_arrow_drop_down = 2131233674;

  public static final int mtrl_ic_arrow_drop_up = 2131233675;

  public static final int mtrl_ic_cancel = 2131233676;

  public static final int mtrl_ic_error = 2131233677;

  public static final int mtrl_navigation_bar_item_background = 2131233678;

  public static final int mtrl_popupmenu_background = 2131233679;

  /**
   * mtrl_tabs_default_indicator is 2131233681, two above mtrl_popupmenu_background at 2131233679,
   * so 2131233680 has no field here.
   */
  public static final int mtrl_tabs_default_indicator = 2131233681;

  public static final int navigation_empty_icon = 2131233682;

  public static final int new_message_btn = 2131233683;

  public static final int new_message_btn_nova = 2131233684;

  public static final int new_pic_bg = 2131233685;

  public static final int notification_action_background = 2131233687;

  public static final int notification_bg = 2131233688;

  public static final int notification_bg_low = 2131233689;

  public static final int notification_bg_low_normal = 2131233690;

  public static final int notification_bg_low_pressed = 2131233691;

  public static final int notification_bg_normal = 2131233692;

  public static final int notification_bg_normal_pressed = 2131233693;

  public static final int notification_icon_background = 2131233694;

  public static final int notification_template_icon_bg = 2131233695;

  public static final int notification_template_icon_low_bg = 2131233696;

  public static final int notification_tile_bg = 2131233697;

  public static final int notify_panel_notification_icon_bg = 2131233698;

  public static final int oobe_background = 2131233699;

  public static final int oobe_honor_login_btn_bg = 2131233700;

  /**
   * personal_combine_node_bg at 2131233710 is ten above oobe_honor_login_btn_bg at 2131233700, one
   * of the wider steps in the decimal block.
   */
  public static final int personal_combine_node_bg = 2131233710;

  public static final int placeholder_base_account_header = 2131233712;

  public static final int preference_list_divider_material = 2131233714;

  public static final int progress_style = 2131233715;

  public static final int public_back_black = 2131233716;

  public static final int public_todo_regular = 2131233717;

  /**
   * ql_loading1 is 2131233719 and ql_loading2 is 2131233730, eleven higher, because the unpadded
   * numbers sort as text (1, 10, 11, … 19, 2, 20, …); frame n is not ql_loading1 + n − 1, so code
   * that walks these in numeric order has to name each field.
   */
  public static final int ql_loading1 = 2131233719;

  public static final int ql_loading10 = 2131233720;

  public static final int ql_loading11 = 2131233721;

  public static final int ql_loading12 = 2131233722;

  public static final int ql_loading13 = 2131233723;

  public static final int ql_loading14 = 2131233724;

  public static final int ql_loading15 = 2131233725;

  public static final int ql_loading16 = 2131233726;

  public static final int ql_loading17 = 2131233727;

  public static final int ql_loading18 = 2131233728;

  public static final int ql_loading19 = 2131233729;

  /**
   * ql_loading2 sits right after ql_loading19 (2131233729), the eleventh entry of the run.
   */
  public static final int ql_loading2 = 2131233730;

  public static final int ql_loading20 = 2131233731;

  public static final int ql_loading21 = 2131233732;

  public static final int ql_loading22 = 2131233733;

  public static final int ql_loading23 = 2131233734;

  public static final int ql_loading24 = 2131233735;

  public static final int ql_loading25 = 2131233736;

  public static final int ql_loading26 = 2131233737;

  public static final int ql_loading27 = 2131233738;

  public static final int ql_loading28 = 2131233739;

  public static final int ql_loading29 = 2131233740;

  /**
   * ql_loading3 at 2131233741 follows ql_loading29 and ql_loading30 at 2131233742 sorts after it,
   * because '30' sorts after '3' but before '4'.
   */
  public static final int ql_loading3 = 2131233741;

  public static final int ql_loading30 = 2131233742;

  public static final int ql_loading4 = 2131233743;

  public static final int ql_loading5 = 2131233744;

  public static final int ql_loading6 = 2131233745;

  public static final int ql_loading7 = 2131233746;

  public static final int ql_loading8 = 2131233747;

  /**
   * ql_loading9 closes the run at 2131233748; 2131233748 − 2131233719 + 1 = 30 shows the thirty
   * names fill one unbroken block, even though their order inside it is textual.
   */
  public static final int ql_loading9 = 2131233748;

  public static final int radius_pressed_bg = 2131233749;

  public static final int real_name_bg = 2131233750;

  public static final int real_name_top_circle_bg = 2131233751;

  public static final int region_right_triangle = 2131233752;

  public static final int security_detect_icon = 2131233757;

  public static final int shape_cs_btn_page_next_normal = 2131233760;

  public static final int shape_cs_btn_page_next_press = 2131233761;

  public static final int shape_honor_cancel_btn_bg = 2131233762;

  public static final int shape_radius_pressed = 2131233763;

  public static final int shape_toast_bg = 2131233764;

  public static final int side_fingerprint = 2131233765;

  public static final int social_account_center_head = 2131233767;

  public static final int social_account_center_head_dark = 2131233768;

  public static final int social_circle_red_bg = 2131233769;

  public static final int social_code_small = 2131233770;

  public static final int social_code_small_pressed = 2131233771;

  public static final int social_code_small_selector = 2131233772;

  /**
   * suggest_details_bg at 2131233781 is nine above social_code_small_selector at 2131233772, and
   * its _error form follows directly at 2131233782.
   */
  public static final int suggest_details_bg = 2131233781;

  public static final int suggest_details_bg_error = 2131233782;

  public static final int support_divider_with_padding = 2131233783;

  public static final int support_footer_loading = 2131233784;

  public static final int support_footer_loading_progress = 2131233785;

  public static final int support_ic_delete_log_xxxhdpi = 2131233786;

  public static final int test_custom_background = 2131233787;

  public static final int test_level_drawable = 2131233788;

  public static final int third_btn_fb_selector = 2131233791;

  public static final int third_btn_google_selector = 2131233792;

  public static final int third_btn_twitter_selector = 2131233793;

  public static final int third_btn_weibo_selector = 2131233794;

  public static final int third_upgrade = 2131233795;

  public static final int toggle_btn_invalide = 2131233797;

  public static final int tooltip_frame_dark = 2131233798;

  public static final int tooltip_frame_light = 2131233799;

  /**
   * This field is an ordinary drawable entry, 0x7f080c08 (2131233800 − 2131230720 = 3080); its
   * name has no link to the 0x08 type byte.
   */
  public static final int type = 2131233800;

  public static final int upsdk_cancel_bg = 2131233803;

  public static final int upsdk_cancel_normal = 2131233804;

  public static final int upsdk_cancel_pressed_bg = 2131233805;

  public static final int upsdk_third_download_bg = 2131233806;

  public static final int vip_account_icon_notification = 2131233807;

  public static final int wallet_loan_log = 2131233808;

  public static final int wallet_loan_logo = 2131233809;

  public static final int yd_captcha_anim_loading = 2131233811;

  public static final int yd_ic_close = 2131233812;

  public static final int yd_ic_error = 2131233813;

  /**
   * yd_rectangle is the largest value in the class, entry 0xc16 (2131233814 − 2131230720 = 3094),
   * still far below the 65535 ceiling of the 16-bit entry field.
   */
  public static final int yd_rectangle = 2131233814;

  /**
   * Declared without an initializer, this is a blank final, so it is not a compile-time constant:
   * callers read it from this class at run time, which triggers class initialization, and it
   * cannot serve as a switch case label or an annotation value the way the literal-initialized
   * fields can.
   */
  public static final int hnid_ic_hornorid_logo;

  static {
    // The static initializer runs once when the class is initialized and must assign this field
    // exactly once, or the class will not compile; 2131231404 − 2131230720 = 684, so this is entry
    // 0x2ac, a value that falls between game_sdk_coupon_bg_silver (0x19c) and the hwbutton_ run
    // (0x448), matching where its name sorts.
    hnid_ic_hornorid_logo = 2131231404;
  }

  /**
   * With the only constructor private and no factory methods, the class cannot be instantiated or
   * subclassed from outside, so every field is reached through the class name.
   */
  private R$drawable() {}
}
