/*
 * Holds drawable resource identifiers as int constants, one field per name, in a final class with
 * no methods and a private constructor, so other code only reads the fields. Every field is a
 * static final int set from a literal, which makes it a compile-time constant: javac copies the
 * value into each class that refers to it. A changed value therefore reaches those classes only
 * when they are recompiled. As declared, the values climb from 0x7f0801ba to 0x7f080c16 but skip
 * numbers in many places, so no identifier can be worked out by adding an offset to a neighbour.
 */
package com.dorbebex.id.urc.ipc.server;

/**
 * A top-level class whose name contains '$', which Java allows in identifiers, so it is reached as
 * R$drawable and not as a nested member of another class. Marking it final stops subclassing, and
 * the private constructor at the end of the file stops instantiation, so the constants are its
 * whole use.
 */
public final class R$drawable {
	/**
	 * The values in this file share the upper half 0x7f08, and only the lower half changes from
	 * name to name. For example, this value 0x7f0801ba and the next one, 0x7f0801bb, differ only
	 * in the last digit. Compare the whole int, not part of it, when matching an identifier
	 * against one of these fields.
	 */
	public static final int game_sdk_dialog_icon_gold = 0x7f0801ba;
	public static final int game_sdk_dialog_icon_platinum = 0x7f0801bb;
	public static final int game_sdk_dialog_icon_shadow_copper = 0x7f0801bc;
	public static final int game_sdk_dialog_icon_shadow_drill = 0x7f0801bd;
	/**
	 * The shadow_* names sit between the plain names in this run because the order follows the
	 * characters of each name: "shadow_copper" sorts after "platinum" and before "silver". Their
	 * values still rise by one per line here, from 0x7f0801bc to 0x7f0801c0.
	 */
	public static final int game_sdk_dialog_icon_shadow_gold = 0x7f0801be;
	public static final int game_sdk_dialog_icon_shadow_platinum = 0x7f0801bf;
	public static final int game_sdk_dialog_icon_shadow_silver = 0x7f0801c0;
	public static final int game_sdk_dialog_icon_silver = 0x7f0801c1;
	public static final int game_sdk_dialog_img_shape = 0x7f0801c2;
	public static final int game_sdk_edit_cursor = 0x7f0801c3;
	public static final int game_sdk_go_to_gamecenter = 0x7f0801c4;
	public static final int game_sdk_green_point = 0x7f0801c5;
	public static final int game_sdk_hihonor_coupon_bg_dark = 0x7f0801c6;
	public static final int game_sdk_hihonor_coupon_bg_light = 0x7f0801c7;
	public static final int game_sdk_hovered_border_less = 0x7f0801c8;
	public static final int game_sdk_hwbutton_selector_radius = 0x7f0801c9;
	public static final int game_sdk_hwbutton_text_btn_default = 0x7f0801ca;
	public static final int game_sdk_hwbutton_text_btn_pressed = 0x7f0801cb;
	public static final int game_sdk_ic_black_back = 0x7f0801cc;
	public static final int game_sdk_ic_cancel = 0x7f0801cd;
	public static final int game_sdk_ic_cancel_quit_dialog = 0x7f0801ce;
	public static final int game_sdk_ic_checkbox_select = 0x7f0801cf;
	public static final int game_sdk_ic_checkbox_un_select = 0x7f0801d0;
	public static final int game_sdk_ic_close = 0x7f0801d1;
	/**
	 * The five game_sdk_ic_mine_* fields hold five consecutive values, 0x7f0801d2 to 0x7f0801d6,
	 * in the same copper, drill, gold, platinum, silver order used by the dialog and septal line
	 * names above. Switching code that picks among these by suffix has to list each field, because
	 * the value sets of the different name groups do not line up by a fixed offset.
	 */
	public static final int game_sdk_ic_mine_copper = 0x7f0801d2;
	public static final int game_sdk_ic_mine_drill = 0x7f0801d3;
	public static final int game_sdk_ic_mine_gold = 0x7f0801d4;
	public static final int game_sdk_ic_mine_platinum = 0x7f0801d5;
	public static final int game_sdk_ic_mine_silver = 0x7f0801d6;
	public static final int game_sdk_ic_privacy_icon = 0x7f0801d7;
	public static final int game_sdk_ic_privacy_icon_red = 0x7f0801d8;
	public static final int game_sdk_icon_delete = 0x7f0801d9;
	public static final int game_sdk_inset_dialog_bg_white = 0x7f0801da;
	public static final int game_sdk_layer_download_progress = 0x7f0801db;
	public static final int game_sdk_layer_progress_loading = 0x7f0801dc;
	public static final int game_sdk_septal_layer_line_shape = 0x7f0801dd;
	public static final int game_sdk_septal_line_shape = 0x7f0801de;
	/**
	 * The septal_line_shape suffixes run copper, default, drill, gold, platinum, silver with
	 * values 0x7f0801df to 0x7f0801e4. Here "default" falls between copper and drill only because
	 * of character order.
	 */
	public static final int game_sdk_septal_line_shape_copper = 0x7f0801df;
	public static final int game_sdk_septal_line_shape_default = 0x7f0801e0;
	public static final int game_sdk_septal_line_shape_drill = 0x7f0801e1;
	public static final int game_sdk_septal_line_shape_gold = 0x7f0801e2;
	public static final int game_sdk_septal_line_shape_platinum = 0x7f0801e3;
	public static final int game_sdk_septal_line_shape_silver = 0x7f0801e4;
	public static final int game_sdk_shape_btn_bg_blue = 0x7f0801e5;
	public static final int game_sdk_shape_btn_bg_orange = 0x7f0801e6;
	public static final int game_sdk_shape_btn_bg_red = 0x7f0801e7;
	public static final int game_sdk_shape_dialog_bg_white = 0x7f0801e8;
	public static final int game_sdk_shape_float_bg = 0x7f0801e9;
	public static final int game_sdk_tips_message_bgc = 0x7f0801ea;
	public static final int game_sdk_tips_message_cancel = 0x7f0801eb;
	public static final int game_sdk_tips_message_icon = 0x7f0801ec;
	public static final int game_sdk_user_local_icon = 0x7f0801ed;
	public static final int game_sdk_verify_faild_icon = 0x7f0801ee;
	public static final int game_sdk_verify_icon = 0x7f0801ef;
	public static final int game_sdk_verify_start_icon = 0x7f0801f0;
	public static final int game_sdk_verify_success_icon = 0x7f0801f1;
	/**
	 * The vip_ticket names come in _land and _prot pairs with adjacent values. For example, the
	 * copper pair is 0x7f0801f2 and 0x7f0801f3. The unsuffixed pair
	 * game_sdk_vip_ticket_line_land/_prot (0x7f0801f8, 0x7f0801f9) sorts between gold and platinum
	 * because "line" follows "gold" and comes before "platinum".
	 */
	public static final int game_sdk_vip_ticket_copper_line_land = 0x7f0801f2;
	public static final int game_sdk_vip_ticket_copper_line_prot = 0x7f0801f3;
	public static final int game_sdk_vip_ticket_drill_line_land = 0x7f0801f4;
	public static final int game_sdk_vip_ticket_drill_line_prot = 0x7f0801f5;
	public static final int game_sdk_vip_ticket_gold_line_land = 0x7f0801f6;
	public static final int game_sdk_vip_ticket_gold_line_prot = 0x7f0801f7;
	public static final int game_sdk_vip_ticket_line_land = 0x7f0801f8;
	public static final int game_sdk_vip_ticket_line_prot = 0x7f0801f9;
	public static final int game_sdk_vip_ticket_platinum_line_land = 0x7f0801fa;
	public static final int game_sdk_vip_ticket_platinum_line_prot = 0x7f0801fb;
	public static final int game_sdk_vip_ticket_silver_line_land = 0x7f0801fc;
	public static final int game_sdk_vip_ticket_silver_line_prot = 0x7f0801fd;
	public static final int game_sdk_vip_top_icon = 0x7f0801fe;
	public static final int game_sdk_zy_progress_bar = 0x7f0801ff;
	/**
	 * The value jumps from 0x7f0801ff on the line above to 0x7f080202 here, so 0x7f080200 and
	 * 0x7f080201 have no name in this class. A lookup that steps from one field to the next by
	 * adding 1 would land on an unnamed value.
	 */
	public static final int gt3_dialog_shape = 0x7f080202;
	public static final int gt3_lin_bg_shape = 0x7f080203;
	public static final int gt3_lin_click_shape = 0x7f080204;
	public static final int gt3_lin_file_shape = 0x7f080205;
	public static final int gt3_lin_success_shape = 0x7f080206;
	public static final int gt3_lin_wait_shape = 0x7f080207;
	public static final int gt3_new_bind_logo = 0x7f080208;
	public static final int gt3_new_error = 0x7f080209;
	public static final int gt3logo = 0x7f08020a;
	/**
	 * The value moves from 0x7f08020a (gt3logo) to 0x7f080219, so fourteen values, 0x7f08020b
	 * through 0x7f080218, have no field here.
	 */
	public static final int header = 0x7f080219;
	public static final int high_value_email_verification = 0x7f08021a;
	public static final int high_value_ic_email_suc = 0x7f08021b;
	public static final int high_value_ic_email_suc_dark = 0x7f08021c;
	public static final int high_value_ic_phone_suc = 0x7f08021d;
	public static final int high_value_ic_phone_suc_dark = 0x7f08021e;
	public static final int high_value_ic_wait_email = 0x7f08021f;
	public static final int high_value_ic_wait_phone = 0x7f080220;
	public static final int high_value_phone_verification = 0x7f080221;
	/**
	 * 0x7f080222 is skipped between high_value_phone_verification (0x7f080221) and this field
	 * (0x7f080223).
	 */
	public static final int hn_ic_flashlight_selector = 0x7f080223;
	public static final int hn_scan_equipment = 0x7f080224;
	public static final int hn_scan_ic_flashlight_filled = 0x7f080225;
	public static final int hn_scan_ic_flashlight_on_filled = 0x7f080226;
	/**
	 * Seven values, 0x7f080227 through 0x7f08022d, are skipped after
	 * hn_scan_ic_flashlight_on_filled before this field at 0x7f08022e.
	 */
	public static final int hnblurbasepattern_container_divider = 0x7f08022e;
	public static final int hnblurbasepattern_container_divider_dark = 0x7f08022f;
	public static final int hnbubble_imageview_default_corner = 0x7f080230;
	public static final int hnbubble_svg_cancel_dark = 0x7f080231;
	public static final int hnbubble_svg_cancel_light = 0x7f080232;
	/**
	 * From here the hnbutton_* fields come in groups of three consecutive values: a base name,
	 * then _dark, then _translucent. For instance, filled_disable is 0x7f080233, its _dark form is
	 * 0x7f080234 and its _translucent form is 0x7f080235. A few groups have only two members, such
	 * as hnbutton_borderless_magic and its _dark form.
	 */
	public static final int hnbutton_big_bg_filled_disable = 0x7f080233;
	public static final int hnbutton_big_bg_filled_disable_dark = 0x7f080234;
	public static final int hnbutton_big_bg_filled_disable_translucent = 0x7f080235;
	public static final int hnbutton_big_bg_filled_normal = 0x7f080236;
	public static final int hnbutton_big_bg_filled_normal_dark = 0x7f080237;
	public static final int hnbutton_big_bg_filled_normal_translucent = 0x7f080238;
	public static final int hnbutton_big_bg_filled_pressed = 0x7f080239;
	public static final int hnbutton_big_bg_filled_pressed_dark = 0x7f08023a;
	public static final int hnbutton_big_bg_filled_pressed_translucent = 0x7f08023b;
	/**
	 * The stroked run breaks the three-member pattern: hnbutton_big_bg_stroked (0x7f08023c) and
	 * its _dark form come before the disable and pressed forms, and the plain _translucent form
	 * (0x7f080244) comes last. This is because "stroked_translucent" sorts after
	 * "stroked_pressed_translucent".
	 */
	public static final int hnbutton_big_bg_stroked = 0x7f08023c;
	public static final int hnbutton_big_bg_stroked_dark = 0x7f08023d;
	public static final int hnbutton_big_bg_stroked_disable = 0x7f08023e;
	public static final int hnbutton_big_bg_stroked_disable_dark = 0x7f08023f;
	public static final int hnbutton_big_bg_stroked_disable_translucent = 0x7f080240;
	public static final int hnbutton_big_bg_stroked_pressed = 0x7f080241;
	public static final int hnbutton_big_bg_stroked_pressed_dark = 0x7f080242;
	public static final int hnbutton_big_bg_stroked_pressed_translucent = 0x7f080243;
	public static final int hnbutton_big_bg_stroked_translucent = 0x7f080244;
	public static final int hnbutton_borderless_magic = 0x7f080245;
	public static final int hnbutton_borderless_magic_dark = 0x7f080246;
	public static final int hnbutton_default_magic = 0x7f080247;
	public static final int hnbutton_default_magic_dark = 0x7f080248;
	public static final int hnbutton_default_magic_translucent = 0x7f080249;
	public static final int hnbutton_emphasize_magic = 0x7f08024a;
	public static final int hnbutton_emphasize_magic_dark = 0x7f08024b;
	public static final int hnbutton_emphasize_magic_translucent = 0x7f08024c;
	public static final int hnbutton_small_bg_filled_disable = 0x7f08024d;
	public static final int hnbutton_small_bg_filled_disable_dark = 0x7f08024e;
	public static final int hnbutton_small_bg_filled_disable_translucent = 0x7f08024f;
	public static final int hnbutton_small_bg_filled_normal = 0x7f080250;
	public static final int hnbutton_small_bg_filled_normal_dark = 0x7f080251;
	public static final int hnbutton_small_bg_filled_normal_translucent = 0x7f080252;
	public static final int hnbutton_small_bg_filled_pressed = 0x7f080253;
	public static final int hnbutton_small_bg_filled_pressed_dark = 0x7f080254;
	public static final int hnbutton_small_bg_filled_pressed_translucent = 0x7f080255;
	public static final int hnbutton_small_bg_stroked = 0x7f080256;
	public static final int hnbutton_small_bg_stroked_dark = 0x7f080257;
	public static final int hnbutton_small_bg_stroked_disable = 0x7f080258;
	public static final int hnbutton_small_bg_stroked_disable_dark = 0x7f080259;
	public static final int hnbutton_small_bg_stroked_disable_translucent = 0x7f08025a;
	public static final int hnbutton_small_bg_stroked_pressed = 0x7f08025b;
	public static final int hnbutton_small_bg_stroked_pressed_dark = 0x7f08025c;
	public static final int hnbutton_small_bg_stroked_pressed_translucent = 0x7f08025d;
	public static final int hnbutton_small_bg_stroked_translucent = 0x7f08025e;
	public static final int hnbutton_small_emphasize_magic = 0x7f08025f;
	public static final int hnbutton_small_emphasize_magic_dark = 0x7f080260;
	public static final int hnbutton_small_emphasize_magic_translucent = 0x7f080261;
	public static final int hnbutton_small_magic = 0x7f080262;
	public static final int hnbutton_small_magic_dark = 0x7f080263;
	public static final int hnbutton_small_magic_translucent = 0x7f080264;
	public static final int hnbutton_text_btn_pressed = 0x7f080265;
	public static final int hnbutton_text_btn_pressed_dark = 0x7f080266;
	/**
	 * Among the hncheckbox names, _small forms follow their base name directly. For example,
	 * hncheckbox_circle_dark is 0x7f08026a and hncheckbox_circle_dark_small is 0x7f08026b. Pick
	 * the field by its full name and not by arithmetic on the base value.
	 */
	public static final int hncheckbox_circle_bg_dark = 0x7f080267;
	public static final int hncheckbox_circle_bg_light = 0x7f080268;
	public static final int hncheckbox_circle_bg_translucent = 0x7f080269;
	public static final int hncheckbox_circle_dark = 0x7f08026a;
	public static final int hncheckbox_circle_dark_small = 0x7f08026b;
	public static final int hncheckbox_circle_light = 0x7f08026c;
	public static final int hncheckbox_circle_light_small = 0x7f08026d;
	public static final int hncheckbox_circle_off_dark = 0x7f08026e;
	public static final int hncheckbox_circle_off_light = 0x7f08026f;
	public static final int hncheckbox_circle_off_translucent = 0x7f080270;
	public static final int hncheckbox_circle_translucent = 0x7f080271;
	public static final int hncheckbox_circle_translucent_small = 0x7f080272;
	public static final int hncheckbox_circle_with_bg_translucent = 0x7f080273;
	public static final int hncheckbox_circle_with_bg_translucent_small = 0x7f080274;
	public static final int hncheckbox_inner_circle_off_translucent = 0x7f080275;
	public static final int hncheckbox_tick_inner_dark = 0x7f080276;
	public static final int hncheckbox_tick_inner_light = 0x7f080277;
	public static final int hncheckbox_tick_inner_translucent = 0x7f080278;
	public static final int hnedittext_cursor = 0x7f080279;
	public static final int hnid_account_safe = 0x7f08027a;
	public static final int hnid_accountcenter_cloud = 0x7f08027b;
	public static final int hnid_addressmanage_map_iconmark = 0x7f08027c;
	public static final int hnid_advert_img = 0x7f08027d;
	public static final int hnid_advert_img_new = 0x7f08027e;
	public static final int hnid_association = 0x7f08027f;
	public static final int hnid_center_backgroud = 0x7f080280;
	public static final int hnid_center_privicy = 0x7f080281;
	public static final int hnid_child_mode_dialog_divider = 0x7f080282;
	public static final int hnid_cloudsetting_account_center_head = 0x7f080283;
	public static final int hnid_cloudsetting_default_head_img = 0x7f080284;
	public static final int hnid_cloudsetting_default_head_img_backup = 0x7f080285;
	public static final int hnid_cloudsetting_default_head_img_dark = 0x7f080286;
	/**
	 * 0x7f080287 is skipped between hnid_cloudsetting_default_head_img_dark (0x7f080286) and this
	 * field at 0x7f080288.
	 */
	public static final int hnid_cloudsetting_progress_horizontal = 0x7f080288;
	public static final int hnid_cloudsetting_progress_horizontal_magic5 = 0x7f080289;
	public static final int hnid_country_area_ic_comfirm = 0x7f08028a;
	public static final int hnid_device_manage = 0x7f08028b;
	public static final int hnid_disassociation = 0x7f08028c;
	public static final int hnid_divider_horizontal_gray_magic = 0x7f08028d;
	public static final int hnid_edittext_card_color_linear = 0x7f08028e;
	public static final int hnid_edittext_linear_magic = 0x7f08028f;
	public static final int hnid_email_circle_select = 0x7f080290;
	public static final int hnid_face_black_shadow = 0x7f080291;
	/**
	 * The three skeleton_minimum fields carry suffixes 1, 2 and 3 and take consecutive values
	 * 0x7f080292 to 0x7f080294. In this short run the numeric suffix and the value order agree,
	 * unlike the ql_loading run near the end of the file.
	 */
	public static final int hnid_face_idcard_shade_skeleton_minimum1 = 0x7f080292;
	public static final int hnid_face_idcard_shade_skeleton_minimum2 = 0x7f080293;
	public static final int hnid_face_idcard_shade_skeleton_minimum3 = 0x7f080294;
	public static final int hnid_family_share_icon = 0x7f080295;
	public static final int hnid_find_devices = 0x7f080296;
	public static final int hnid_google = 0x7f080297;
	public static final int hnid_google_selector_oobe_login = 0x7f080298;
	public static final int hnid_head_email = 0x7f080299;
	public static final int hnid_head_phone = 0x7f08029a;
	public static final int hnid_help = 0x7f08029b;
	public static final int hnid_hwbutton_small = 0x7f08029c;
	public static final int hnid_hwedittext_bubble_no_bg = 0x7f08029d;
	public static final int hnid_hwedittext_linear_error_no_bg = 0x7f08029e;
	public static final int hnid_hwedittext_linear_no_bg = 0x7f08029f;
	public static final int hnid_ic_account_binding = 0x7f0802a0;
	public static final int hnid_ic_account_password = 0x7f0802a1;
	public static final int hnid_ic_account_protection = 0x7f0802a2;
	public static final int hnid_ic_appbar_add = 0x7f0802a3;
	public static final int hnid_ic_blank_display_gray = 0x7f0802a4;
	public static final int hnid_ic_device_management = 0x7f0802a5;
	public static final int hnid_ic_empty_noaddress = 0x7f0802a6;
	public static final int hnid_ic_friends_contacts = 0x7f0802a7;
	public static final int hnid_ic_help = 0x7f0802a8;
	public static final int hnid_ic_honorid_oobe_google = 0x7f0802a9;
	public static final int hnid_ic_honorid_security = 0x7f0802aa;
	public static final int hnid_ic_honorid_security_logo = 0x7f0802ab;
	public static final int hnid_ic_hornorid_logo = 0x7f0802ac;
	public static final int hnid_ic_id_card_back_tip = 0x7f0802ad;
	public static final int hnid_ic_id_card_front_tip = 0x7f0802ae;
	public static final int hnid_ic_id_card_scan_box = 0x7f0802af;
	public static final int hnid_ic_idcard_addto = 0x7f0802b0;
	public static final int hnid_ic_idcard_off = 0x7f0802b1;
	public static final int hnid_ic_label_addto = 0x7f0802b2;
	public static final int hnid_ic_label_delete = 0x7f0802b3;
	public static final int hnid_ic_label_delete_dark = 0x7f0802b4;
	public static final int hnid_ic_label_edit = 0x7f0802b5;
	public static final int hnid_ic_list_contact = 0x7f0802b6;
	public static final int hnid_ic_list_point_details = 0x7f0802b7;
	public static final int hnid_ic_list_point_step = 0x7f0802b8;
	public static final int hnid_ic_list_positioning = 0x7f0802b9;
	public static final int hnid_ic_list_required = 0x7f0802ba;
	public static final int hnid_ic_list_shutdown = 0x7f0802bb;
	public static final int hnid_ic_member_center = 0x7f0802bc;
	public static final int hnid_ic_more_down = 0x7f0802bd;
	public static final int hnid_ic_more_retract = 0x7f0802be;
	/**
	 * hnid_ic_new_event_9 (0x7f0802bf) is the only name in this run with a trailing number. It is
	 * a separate field from ic_new_event further down, which has the unrelated value 0x7f080602.
	 */
	public static final int hnid_ic_new_event_9 = 0x7f0802bf;
	public static final int hnid_ic_notice = 0x7f0802c0;
	public static final int hnid_ic_payment_and_bill = 0x7f0802c1;
	public static final int hnid_ic_privacy_center = 0x7f0802c2;
	public static final int hnid_ic_qrcode = 0x7f0802c3;
	public static final int hnid_ic_right_arrow = 0x7f0802c4;
	public static final int hnid_ic_scan_flashlight_off = 0x7f0802c5;
	public static final int hnid_ic_scan_flashlight_on = 0x7f0802c6;
	public static final int hnid_ic_security_center = 0x7f0802c7;
	public static final int hnid_ic_set_up = 0x7f0802c8;
	public static final int hnid_icon_about = 0x7f0802c9;
	public static final int hnid_icon_add = 0x7f0802ca;
	public static final int hnid_icon_arrow_right_primary = 0x7f0802cb;
	public static final int hnid_icon_back = 0x7f0802cc;
	public static final int hnid_icon_health = 0x7f0802cd;
	public static final int hnid_icon_magichome = 0x7f0802ce;
	public static final int hnid_icon_oobe_pre_exclusive_coupons = 0x7f0802cf;
	public static final int hnid_icon_oobe_pre_register_raffle = 0x7f0802d0;
	public static final int hnid_icon_oobe_pre_send_points = 0x7f0802d1;
	public static final int hnid_icon_public_about_dark = 0x7f0802d2;
	public static final int hnid_icon_public_tips = 0x7f0802d3;
	public static final int hnid_icon_real_name_learn_more = 0x7f0802d4;
	public static final int hnid_icon_thememanager = 0x7f0802d5;
	public static final int hnid_img_illustration_changepassword = 0x7f0802d6;
	public static final int hnid_img_tips = 0x7f0802d7;
	public static final int hnid_img_tips_arrow = 0x7f0802d8;
	public static final int hnid_list_line_gray = 0x7f0802d9;
	public static final int hnid_magic_avatar = 0x7f0802da;
	public static final int hnid_magic_avatar_head_pic = 0x7f0802db;
	public static final int hnid_magic_avatar_loading = 0x7f0802dc;
	public static final int hnid_magic_bg = 0x7f0802dd;
	public static final int hnid_multi_account_item_selector = 0x7f0802de;
	public static final int hnid_mydevice_detail_car = 0x7f0802df;
	public static final int hnid_mydevice_detail_headset = 0x7f0802e0;
	public static final int hnid_mydevice_detail_intelligent_home = 0x7f0802e1;
	public static final int hnid_mydevice_detail_other = 0x7f0802e2;
	public static final int hnid_mydevice_detail_pad = 0x7f0802e3;
	public static final int hnid_mydevice_detail_pc = 0x7f0802e4;
	public static final int hnid_mydevice_detail_phone = 0x7f0802e5;
	public static final int hnid_mydevice_detail_speaker = 0x7f0802e6;
	public static final int hnid_mydevice_detail_sports_health = 0x7f0802e7;
	public static final int hnid_mydevice_detail_tv = 0x7f0802e8;
	public static final int hnid_mydevice_detail_unknow_type = 0x7f0802e9;
	public static final int hnid_mydevice_detail_vr = 0x7f0802ea;
	/**
	 * 0x7f0802eb is skipped between hnid_mydevice_detail_vr (0x7f0802ea) and this field at
	 * 0x7f0802ec.
	 */
	public static final int hnid_oobe_head_email = 0x7f0802ec;
	public static final int hnid_oobe_head_phone = 0x7f0802ed;
	public static final int hnid_password_fill = 0x7f0802ee;
	public static final int hnid_password_normal = 0x7f0802ef;
	public static final int hnid_personal_info = 0x7f0802f0;
	public static final int hnid_pressed_fingerprint = 0x7f0802f1;
	public static final int hnid_qrlogin = 0x7f0802f2;
	public static final int hnid_quick_register_name_bg = 0x7f0802f3;
	public static final int hnid_real_name_ic_arrow_down = 0x7f0802f4;
	public static final int hnid_real_name_ic_arrow_up = 0x7f0802f5;
	public static final int hnid_real_name_ic_has_verify_img = 0x7f0802f6;
	public static final int hnid_realname_close = 0x7f0802f7;
	public static final int hnid_realname_head_background = 0x7f0802f8;
	public static final int hnid_realname_right_white = 0x7f0802f9;
	public static final int hnid_red_dot = 0x7f0802fa;
	public static final int hnid_red_gray = 0x7f0802fb;
	public static final int hnid_risk_recheck_emergency_contact_list_bg = 0x7f0802fc;
	public static final int hnid_scan_line = 0x7f0802fd;
	public static final int hnid_settings = 0x7f0802fe;
	public static final int hnid_share_facebook = 0x7f0802ff;
	public static final int hnid_share_more = 0x7f080300;
	public static final int hnid_share_pengyouquan = 0x7f080301;
	public static final int hnid_share_twitter = 0x7f080302;
	public static final int hnid_share_weixin = 0x7f080303;
	public static final int hnid_shipping_address_delete_icon_selector = 0x7f080304;
	public static final int hnid_shipping_address_detail_label_add_selector = 0x7f080305;
	public static final int hnid_shipping_address_label_selector = 0x7f080306;
	public static final int hnid_shipping_address_self_label_edit_img_selector = 0x7f080307;
	public static final int hnid_shipping_address_self_label_name_selector = 0x7f080308;
	public static final int hnid_start_up_guide_icon = 0x7f080309;
	public static final int hnid_subscription = 0x7f08030a;
	public static final int hnid_textview_internet_gray = 0x7f08030b;
	public static final int hnid_textview_message_gray = 0x7f08030c;
	public static final int hnid_textview_phone_gray = 0x7f08030d;
	/**
	 * The third_account icons come in sets of four adjacent values: the plain name, its _40x40
	 * form, the _gay form and the _gay_40x40 form. The facebook set, for example, runs from
	 * 0x7f08030e to 0x7f080311. The honor entry at 0x7f080316 has only its _gay_40x40 form, and
	 * the hw set has only two members, so the set size cannot be assumed.
	 */
	public static final int hnid_third_account_ic_facebook = 0x7f08030e;
	public static final int hnid_third_account_ic_facebook_40x40 = 0x7f08030f;
	public static final int hnid_third_account_ic_facebook_gay = 0x7f080310;
	public static final int hnid_third_account_ic_facebook_gay_40x40 = 0x7f080311;
	public static final int hnid_third_account_ic_google = 0x7f080312;
	public static final int hnid_third_account_ic_google_40x40 = 0x7f080313;
	public static final int hnid_third_account_ic_google_gay = 0x7f080314;
	public static final int hnid_third_account_ic_google_gay_40x40 = 0x7f080315;
	public static final int hnid_third_account_ic_honor_gay_40x40 = 0x7f080316;
	public static final int hnid_third_account_ic_hw = 0x7f080317;
	public static final int hnid_third_account_ic_hw_40x40 = 0x7f080318;
	public static final int hnid_third_account_ic_qq = 0x7f080319;
	public static final int hnid_third_account_ic_qq_40x40 = 0x7f08031a;

// Drawable resource IDs.
        public static final int hnid_third_account_ic_qq_gay = 0x7f08031b;

        /**
         * This continues the qq set of four that started above. Its _40x40 and _gay forms sit at
         * 0x7f08031a and 0x7f08031b, one step below this value of 0x7f08031c.
         */
        public static final int hnid_third_account_ic_qq_gay_40x40 = 0x7f08031c;

        public static final int hnid_third_account_ic_twitter = 0x7f08031d;

        public static final int hnid_third_account_ic_twitter_40x40 = 0x7f08031e;

        public static final int hnid_third_account_ic_twitter_gay = 0x7f08031f;

        public static final int hnid_third_account_ic_twitter_gay_40x40 = 0x7f080320;

        /**
         * The wechat set of four spans 0x7f080321 to 0x7f080324, and weibo follows at once from
         * 0x7f080325 to 0x7f080328. The names sort as twitter, wechat, weibo, so the values follow
         * that order too.
         */
        public static final int hnid_third_account_ic_wechat = 0x7f080321;

        public static final int hnid_third_account_ic_wechat_40x40 = 0x7f080322;

        public static final int hnid_third_account_ic_wechat_gay = 0x7f080323;

        public static final int hnid_third_account_ic_wechat_gay_40x40 = 0x7f080324;

        public static final int hnid_third_account_ic_weibo = 0x7f080325;

        public static final int hnid_third_account_ic_weibo_40x40 = 0x7f080326;

        public static final int hnid_third_account_ic_weibo_gay = 0x7f080327;

        public static final int hnid_third_account_ic_weibo_gay_40x40 = 0x7f080328;

        public static final int hnid_third_login_icon_divider = 0x7f080329;

        public static final int hnid_toast_bg = 0x7f08032a;

        public static final int hnid_toolbar_black_details_close = 0x7f08032b;

        public static final int hnid_toolbar_black_details_share = 0x7f08032c;

        public static final int hnid_toolbar_details_share = 0x7f08032d;

        /**
         * The hnradiobutton fields keep the same name-to-value order, so the _dark and
         * _translucent forms of a base name take the next values. For example,
         * hnradiobutton_tick_off2on is 0x7f080336, off2on_dark is 0x7f080337 and
         * off2on_translucent is 0x7f080338.
         */
        public static final int hnradiobutton_animation_bg = 0x7f08032e;

        public static final int hnradiobutton_immersive_animation_bg = 0x7f08032f;

        public static final int hnradiobutton_tick_checked_bg = 0x7f080330;

        public static final int hnradiobutton_tick_checked_dark_bg = 0x7f080331;

        public static final int hnradiobutton_tick_checked_disable_bg = 0x7f080332;

        public static final int hnradiobutton_tick_checked_disable_dark_bg = 0x7f080333;

        public static final int hnradiobutton_tick_checked_disable_translucent_bg = 0x7f080334;

        public static final int hnradiobutton_tick_checked_translucent_bg = 0x7f080335;

        public static final int hnradiobutton_tick_off2on = 0x7f080336;

        public static final int hnradiobutton_tick_off2on_dark = 0x7f080337;

        public static final int hnradiobutton_tick_off2on_translucent = 0x7f080338;

        public static final int hnradiobutton_tick_on2off = 0x7f080339;

        public static final int hnradiobutton_tick_on2off_dark = 0x7f08033a;

        public static final int hnradiobutton_tick_on2off_translucent = 0x7f08033b;

        public static final int hnradiobutton_tick_selector_magic = 0x7f08033c;

        public static final int hnradiobutton_tick_selector_magic_dark = 0x7f08033d;

        public static final int hnradiobutton_tick_selector_magic_translucent = 0x7f08033e;

        public static final int hnradiobutton_tick_unchecked_bg = 0x7f08033f;

        public static final int hnradiogroup_bg = 0x7f080340;

        public static final int hnradiogroup_immersive_bg = 0x7f080341;

        public static final int hnscrollbarview_thumb_normal = 0x7f080342;

        /**
         * The hnseekbar fields mix several suffixes (dense, double, minuteness, dark) in character
         * order, so related forms are not always adjacent. hnseekbar_bg_dense_magic is 0x7f080343,
         * while hnseekbar_bg_magic_dark_dense is 0x7f080346, with two other fields between them.
         */
        public static final int hnseekbar_bg_dense_magic = 0x7f080343;

        public static final int hnseekbar_bg_double_magic = 0x7f080344;

        public static final int hnseekbar_bg_magic_dark = 0x7f080345;

        public static final int hnseekbar_bg_magic_dark_dense = 0x7f080346;

        public static final int hnseekbar_bg_magic_dark_minuteness = 0x7f080347;

        public static final int hnseekbar_bg_minuteness_magic = 0x7f080348;

        public static final int hnseekbar_circle_active_magic = 0x7f080349;

        public static final int hnseekbar_circle_active_magic_dark = 0x7f08034a;

        public static final int hnseekbar_circle_magic_dark = 0x7f08034b;

        public static final int hnseekbar_primary_dense_magic = 0x7f08034c;

        public static final int hnseekbar_primary_double_magic = 0x7f08034d;

        public static final int hnseekbar_primary_magic_dark = 0x7f08034e;

        public static final int hnseekbar_primary_magic_dark_dense = 0x7f08034f;

        public static final int hnseekbar_primary_magic_dark_minuteness = 0x7f080350;

        public static final int hnseekbar_primary_minuteness_magic = 0x7f080351;

        public static final int hnseekbar_secondary_dense_magic = 0x7f080352;

        public static final int hnseekbar_secondary_magic_dark = 0x7f080353;

        public static final int hnseekbar_secondary_magic_dark_dense = 0x7f080354;

        public static final int hnseekbar_secondary_magic_dark_minuteness = 0x7f080355;

        public static final int hnseekbar_secondary_minuteness_magic = 0x7f080356;

        public static final int hnseekbar_selector_thumb_dense_magic = 0x7f080357;

        public static final int hnseekbar_selector_thumb_magic_dark = 0x7f080358;

        public static final int hnseekbar_selector_thumb_magic_dark_dense = 0x7f080359;

        public static final int hnseekbar_selector_thumb_magic_dark_minuteness = 0x7f08035a;

        public static final int hnseekbar_selector_thumb_minuteness_magic = 0x7f08035b;

        public static final int hnseekbar_shadow_left_dense_magic = 0x7f08035c;

        public static final int hnseekbar_shadow_left_double_magic = 0x7f08035d;

        public static final int hnseekbar_shadow_left_magic = 0x7f08035e;

        public static final int hnseekbar_shadow_left_minuteness_magic = 0x7f08035f;

        public static final int hnseekbar_shadow_right_dense_magic = 0x7f080360;

        public static final int hnseekbar_shadow_right_double_magic = 0x7f080361;

        public static final int hnseekbar_shadow_right_magic = 0x7f080362;

        public static final int hnseekbar_shadow_right_minuteness_magic = 0x7f080363;

        /**
         * The "defult" spelling is part of the field name as declared, so references must use
         * exactly these characters. A corrected spelling would be a different name that does not
         * exist in this class.
         */
        public static final int hnseekbar_thumb_defult_disabled_magic = 0x7f080364;

        public static final int hnseekbar_thumb_defult_disabled_magic_dark = 0x7f080365;

        public static final int hnseekbar_thumb_defult_disabled_magic_dark_dense = 0x7f080366;

        public static final int hnseekbar_thumb_defult_disabled_magic_dark_minuteness = 0x7f080367;

        public static final int hnseekbar_thumb_dense_disabled_magic = 0x7f080368;

        public static final int hnseekbar_thumb_dense_magic = 0x7f080369;

        public static final int hnseekbar_thumb_magic_dark = 0x7f08036a;

        public static final int hnseekbar_thumb_magic_dark_dense = 0x7f08036b;

        public static final int hnseekbar_thumb_magic_dark_minuteness = 0x7f08036c;

        public static final int hnseekbar_thumb_minuteness_disabled_magic = 0x7f08036d;

        public static final int hnseekbar_thumb_minuteness_magic = 0x7f08036e;

        public static final int hnseekbar_track_enable_dense_magic = 0x7f08036f;

        public static final int hnseekbar_track_enable_double_magic = 0x7f080370;

        public static final int hnseekbar_track_enable_magic_dark = 0x7f080371;

        public static final int hnseekbar_track_enable_magic_dark_dense = 0x7f080372;

        public static final int hnseekbar_track_enable_magic_dark_minuteness = 0x7f080373;

        public static final int hnseekbar_track_enable_minuteness_magic = 0x7f080374;

        /**
         * Five values, 0x7f080375 through 0x7f080379, are skipped after
         * hnseekbar_track_enable_minuteness_magic (0x7f080374) before this field at 0x7f08037a.
         */
        public static final int home_country_change_guide_image = 0x7f08037a;

        public static final int honor_hncheckbox_magic_ignore_v21 = 0x7f08037b;

        public static final int honor_hwcheckbox_on_normal = 0x7f08037c;

        /**
         * This field jumps from 0x7f08037c to 0x7f080391, so twenty values, 0x7f08037d through
         * 0x7f080390, have no name in this class.
         */
        public static final int honor_white_header = 0x7f080391;

        public static final int hos_bg_network_tips_notice = 0x7f080392;

        public static final int hos_down_bottom_shape = 0x7f080393;

        /**
         * The hos_down_page1 close fields use the suffixes _drab, _effect and _pressed with
         * consecutive values 0x7f080394 to 0x7f080396. Treat each as a separate identifier, not as
         * states derived from one base value.
         */
        public static final int hos_down_page1_close_drab = 0x7f080394;

        public static final int hos_down_page1_close_effect = 0x7f080395;

        public static final int hos_down_page1_close_pressed = 0x7f080396;

        public static final int hos_down_page1_next12_drab = 0x7f080397;

        public static final int hos_down_page1_shape = 0x7f080398;

        public static final int hos_down_page1_title2_effect = 0x7f080399;

        public static final int hos_down_page1_title2_pressed = 0x7f08039a;

        public static final int hos_down_page2_shape = 0x7f08039b;

        public static final int hos_down_page3_appicon_error = 0x7f08039c;

        public static final int hos_down_recall_icon_shape = 0x7f08039d;

        public static final int hos_ic_empty_data_hos = 0x7f08039e;

        public static final int hos_ic_right_grey_hos = 0x7f08039f;

        public static final int hos_ic_tips_hos = 0x7f0803a0;

        public static final int hos_ic_wlan = 0x7f0803a1;

        public static final int hos_selector_bg_network_tips_notice = 0x7f0803a2;

        /**
         * The largest jump in the middle of the file: the previous value is 0x7f0803a2 and this
         * one is 0x7f0803f7, so 84 values, 0x7f0803a3 through 0x7f0803f6, are skipped.
         */
        public static final int hw_screen_background_gray = 0x7f0803f7;

        public static final int hwalphaindexerlistview_bg_label = 0x7f0803f8;

        /**
         * Twelve values, 0x7f0803f9 through 0x7f080404, are skipped after
         * hwalphaindexerlistview_bg_label before this field at 0x7f080405.
         */
        public static final int hwbottomnavigationview_divider = 0x7f080405;

        public static final int hwbottomnavigationview_divider_dark = 0x7f080406;

        /**
         * Eight values, 0x7f080407 through 0x7f08040e, are skipped before this field. From here
         * the hwbutton_default_large_magic group occupies twelve consecutive values, 0x7f08040f to
         * 0x7f08041a.
         */
        public static final int hwbutton_default_large_magic = 0x7f08040f;

        public static final int hwbutton_default_large_magic_dark = 0x7f080410;

        public static final int hwbutton_default_large_magic_disable_drawable = 0x7f080411;

        public static final int hwbutton_default_large_magic_disable_drawable_dark = 0x7f080412;

        public static final int hwbutton_default_large_magic_disable_drawable_translucent = 0x7f080413;

        public static final int hwbutton_default_large_magic_drawable = 0x7f080414;

        public static final int hwbutton_default_large_magic_drawable_dark = 0x7f080415;

        public static final int hwbutton_default_large_magic_drawable_translucent = 0x7f080416;

        public static final int hwbutton_default_large_magic_pressed_layer = 0x7f080417;

        public static final int hwbutton_default_large_magic_pressed_layer_dark = 0x7f080418;

        public static final int hwbutton_default_large_magic_pressed_layer_translucent = 0x7f080419;

        public static final int hwbutton_default_large_magic_translucent = 0x7f08041a;

        /**
         * hwbutton_default_magic (0x7f08041b) follows the large group because "default_large"
         * sorts before "default_magic". Its blur variants come next, and then the _dark form at
         * 0x7f08041e. So in this group the _dark form is not the next value after the base name.
         */
        public static final int hwbutton_default_magic = 0x7f08041b;

        public static final int hwbutton_default_magic_blur_dark = 0x7f08041c;

        public static final int hwbutton_default_magic_blur_light = 0x7f08041d;

        public static final int hwbutton_default_magic_dark = 0x7f08041e;

        public static final int hwbutton_default_magic_disable_drawable = 0x7f08041f;

        public static final int hwbutton_default_magic_disable_drawable_dark = 0x7f080420;

        public static final int hwbutton_default_magic_disable_drawable_translucent = 0x7f080421;

        public static final int hwbutton_default_magic_drawable = 0x7f080422;

        public static final int hwbutton_default_magic_drawable_blur = 0x7f080423;

        public static final int hwbutton_default_magic_drawable_blur_dark = 0x7f080424;

        public static final int hwbutton_default_magic_drawable_dark = 0x7f080425;

        public static final int hwbutton_default_magic_drawable_pressed_blur = 0x7f080426;

        public static final int hwbutton_default_magic_drawable_pressed_blur_dark = 0x7f080427;

        public static final int hwbutton_default_magic_drawable_translucent = 0x7f080428;

        public static final int hwbutton_default_magic_pressed_layer = 0x7f080429;

        public static final int hwbutton_default_magic_pressed_layer_dark = 0x7f08042a;

        public static final int hwbutton_default_magic_pressed_layer_translucent = 0x7f08042b;

        public static final int hwbutton_default_magic_translucent = 0x7f08042c;

        public static final int hwbutton_default_small_magic = 0x7f08042d;

        public static final int hwbutton_default_small_magic_dark = 0x7f08042e;

        public static final int hwbutton_default_small_magic_disable_drawable = 0x7f08042f;

        public static final int hwbutton_default_small_magic_disable_drawable_dark = 0x7f080430;

        public static final int hwbutton_default_small_magic_disable_drawable_translucent = 0x7f080431;

        public static final int hwbutton_default_small_magic_drawable = 0x7f080432;

        public static final int hwbutton_default_small_magic_drawable_dark = 0x7f080433;

        public static final int hwbutton_default_small_magic_drawable_translucent = 0x7f080434;

        public static final int hwbutton_default_small_magic_pressed_layer = 0x7f080435;

        public static final int hwbutton_default_small_magic_pressed_layer_dark = 0x7f080436;

        public static final int hwbutton_default_small_magic_pressed_layer_translucent = 0x7f080437;

        public static final int hwbutton_default_small_magic_translucent = 0x7f080438;

        /**
         * The emphasize groups mirror the default groups above: large, plain and small each list
         * the base name, _dark, the disable, drawable and pressed_layer forms, and _translucent,
         * all in character order. The large emphasize group runs from 0x7f080439 to 0x7f080444.
         */
        public static final int hwbutton_emphasize_large_magic = 0x7f080439;

        public static final int hwbutton_emphasize_large_magic_dark = 0x7f08043a;

        public static final int hwbutton_emphasize_large_magic_disable_drawable = 0x7f08043b;

        public static final int hwbutton_emphasize_large_magic_disable_drawable_dark = 0x7f08043c;

        public static final int hwbutton_emphasize_large_magic_disable_drawable_translucent = 0x7f08043d;

        public static final int hwbutton_emphasize_large_magic_drawable = 0x7f08043e;

        public static final int hwbutton_emphasize_large_magic_drawable_dark = 0x7f08043f;

        public static final int hwbutton_emphasize_large_magic_drawable_translucent = 0x7f080440;

        public static final int hwbutton_emphasize_large_magic_pressed_layer = 0x7f080441;

        public static final int hwbutton_emphasize_large_magic_pressed_layer_dark = 0x7f080442;

        public static final int hwbutton_emphasize_large_magic_pressed_layer_translucent = 0x7f080443;

        public static final int hwbutton_emphasize_large_magic_translucent = 0x7f080444;

        public static final int hwbutton_emphasize_magic = 0x7f080445;

        public static final int hwbutton_emphasize_magic_dark = 0x7f080446;

        public static final int hwbutton_emphasize_magic_disable_drawable = 0x7f080447;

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

        /**
         * The selector and text button fields from here to hwbutton_transparentmagic fill
         * 0x7f08045d to 0x7f080464 with no skipped values. hwbutton_text_btn_cornor_pressed keeps
         * the spelling it is declared with.
         */
        public static final int hwbutton_selector_borderless_corner_magic = 0x7f08045d;

        public static final int hwbutton_selector_borderless_magic = 0x7f08045e;

        public static final int hwbutton_selector_borderless_magic_dark = 0x7f08045f;

        public static final int hwbutton_text_btn_cornor_pressed = 0x7f080460;

        public static final int hwbutton_text_btn_default = 0x7f080461;

        public static final int hwbutton_text_btn_pressed = 0x7f080462;

        public static final int hwbutton_text_btn_pressed_dark = 0x7f080463;

        public static final int hwbutton_transparentmagic = 0x7f080464;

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
         * The hwcheckbox off2on and on2off fields pair each size (large, normal, small) with a
         * _dark form at the next value. For example, off2on_large is 0x7f080473 and
         * off2on_large_dark is 0x7f080474.
         */
        public static final int hwcheckbox_off2on_large = 0x7f080473;

        public static final int hwcheckbox_off2on_large_dark = 0x7f080474;

        public static final int hwcheckbox_off2on_normal = 0x7f080475;

        public static final int hwcheckbox_off2on_normal_dark = 0x7f080476;

        public static final int hwcheckbox_off2on_small = 0x7f080477;

        public static final int hwcheckbox_off2on_small_dark = 0x7f080478;

        /**
         * Here the dark marker comes before the size ("off_dark_large"), the reverse of the off2on
         * names above, so character order groups all dark static forms together, at 0x7f080479 to
         * 0x7f08047b, ahead of the disable forms.
         */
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

        /**
         * The selector fields come in sets of four per size: the base, _dark, _dark_v21 and _v21,
         * in that order. For the large size the values are 0x7f080497, 0x7f080498, 0x7f080499 and
         * 0x7f08049a. The _v21 form comes last because "large_v21" sorts after "large_dark_v21".
         */
        public static final int hwcheckbox_selector_magic_large = 0x7f080497;

        public static final int hwcheckbox_selector_magic_large_dark = 0x7f080498;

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

        /**
         * The vector fields put _dark at the end of the name, so each size/state has its dark form
         * at the next value. For example, vector_off_disable_large is 0x7f0804a3 and its _dark
         * form is 0x7f0804a4.
         */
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

        public static final int hwdatepicker_alert_dialog_background = 0x7f0804bb;

        public static final int hwdatepicker_button_selector = 0x7f0804bc;

        public static final int hwdatepicker_line_title = 0x7f0804bd;

        public static final int hwdialogpattern_ic_close = 0x7f0804be;

        public static final int hwdialogpattern_selector_icon_bg = 0x7f0804bf;

        public static final int hwdialogpattern_selector_item_bg = 0x7f0804c0;

        public static final int hwedittext_bg_error = 0x7f0804c1;

        public static final int hwedittext_bg_error_dark = 0x7f0804c2;

        public static final int hwedittext_bg_error_press = 0x7f0804c3;

    /**
     * The indentation changes from this line on, but the fields are declared the same way.
     * hwedittext_bg_error_press_dark continues at 0x7f0804c4, directly after
     * hwedittext_bg_error_press at 0x7f0804c3.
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

    /**
     * The linear magic fields pair a base name with a _drawable form, and _dark comes before
     * _drawable in the name. The actived set, for example, is 0x7f0804ce (base), 0x7f0804cf
     * (_dark), 0x7f0804d0 (_dark_drawable) and 0x7f0804d1 (_drawable).
     */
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
     * Seven values, 0x7f0804e8 through 0x7f0804ee, are skipped after hwedittext_linear_error_dark
     * before this field at 0x7f0804ef.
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

    /**
     * The hwprogressbutton fields fill 0x7f0804ff to 0x7f08050e with no skipped values, so this
     * group's range can be read from its first and last fields.
     */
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

    /**
     * The hwradiobutton state fields follow the hnradiobutton pattern without the tick segment.
     * checked, checked_dark and the disable forms come first, and the unchecked forms end the
     * group at 0x7f08051e to 0x7f080523.
     */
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

    /**
     * The hwsearchview fields run from 0x7f080524 to 0x7f080548 in character order. Selector forms
     * (hwsearchview_selector_*) sit after the search_bg forms because "selector" sorts after
     * "search".
     */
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

    /**
     * The hwspinner list_selector_background fields mix focused, longpress, pressed and transition
     * states with bottom, middle, single and top positions. Only some combinations exist, such as
     * longpress_bottom_magic with no _dark form, so check that a field exists before building code
     * around a state/position pair.
     */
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

    /**
     * The hwswitch fields use both "checked" and the declared spelling "cheked". Only
     * hwswitch_checked_disabled_magic (0x7f080592) has the first spelling, while its _dark and
     * _translucent counterparts at 0x7f080593 and 0x7f080594 have the second.
     */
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

    /**
     * The hwtoggle fields form four sets of three consecutive values (base, _dark, _translucent)
     * for checked, checked_disable, normal and normal_disable, then a selector set of three.
     * Together they run from 0x7f0805a9 to 0x7f0805b7.
     */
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
     * Three values, 0x7f0805ba through 0x7f0805bc, are skipped after
     * iap_actionbar_ic_handle_phone_bg. The next field, ic_add, skips 0x7f0805be as well.
     */
    public static final int ic_about = 0x7f0805bd;

    public static final int ic_add = 0x7f0805bf;

    public static final int ic_add_contact = 0x7f0805c0;

    public static final int ic_add_contact_gray = 0x7f0805c1;

    public static final int ic_app = 0x7f0805c2;

    public static final int ic_arrow_down_24dp = 0x7f0805c3;

    public static final int ic_auth_delete_phone = 0x7f0805c4;

    /**
     * Seven values, 0x7f0805c5 through 0x7f0805cb, are skipped between ic_auth_delete_phone and
     * this field at 0x7f0805cc.
     */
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

    /**
     * The ic_mtrl fields take four consecutive values, 0x7f0805fc to 0x7f0805ff, and ic_my_honor
     * follows at 0x7f080600.
     */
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

    /**
     * ic_qrcode_refresh1 (0x7f08061b) is a separate field from ic_qrcode_refresh (0x7f08061a), not
     * an index into a series. Its value is simply the next one.
     */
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

    public static final int icsvg_delete_filled_body = 0x7f08064a;
    public static final int icsvg_delete_filled_head = 0x7f08064b;
    /**
     * Three values, 0x7f08064c through 0x7f08064e, are skipped after icsvg_delete_filled_head
     * before this field. The 3account fields then pair each name with a _filled form at the next
     * value.
     */
    public static final int icsvg_hnid_3account_hw = 0x7f08064f;
    public static final int icsvg_hnid_3account_hw_filled = 0x7f080650;
    public static final int icsvg_hnid_3account_qq = 0x7f080651;
    public static final int icsvg_hnid_3account_qq_filled = 0x7f080652;
    public static final int icsvg_hnid_3account_tiktok = 0x7f080653;
    public static final int icsvg_hnid_3account_tiktok_filled = 0x7f080654;
    public static final int icsvg_hnid_3account_wechat = 0x7f080655;
    public static final int icsvg_hnid_3account_wechat_filled = 0x7f080656;
    public static final int icsvg_hnid_accountsecurity_hw_bind = 0x7f080657;
    public static final int icsvg_hnid_accountsecurity_hw_filled = 0x7f080658;
    public static final int icsvg_hnid_accountsecurity_qq_bind_svg = 0x7f080659;
    public static final int icsvg_hnid_accountsecurity_qq_filled = 0x7f08065a;
    public static final int icsvg_hnid_accountsecurity_tiktok_bind = 0x7f08065b;
    public static final int icsvg_hnid_accountsecurity_tiktok_filled = 0x7f08065c;
    public static final int icsvg_hnid_accountsecurity_wechat_bind = 0x7f08065d;
    public static final int icsvg_hnid_accountsecurity_wechat_filled = 0x7f08065e;
    /**
     * From here several icsvg_hnid icons come in three forms (plain, _bold, _regular) on
     * consecutive values. For example, coupon is 0x7f080660, coupon_bold is 0x7f080661 and
     * coupon_regular is 0x7f080662. Some names, such as icsvg_hnid_club, have only the plain form.
     */
    public static final int icsvg_hnid_club = 0x7f08065f;
    public static final int icsvg_hnid_coupon = 0x7f080660;
    public static final int icsvg_hnid_coupon_bold = 0x7f080661;
    public static final int icsvg_hnid_coupon_regular = 0x7f080662;
    public static final int icsvg_hnid_customerservice = 0x7f080663;
    public static final int icsvg_hnid_customerservice_bold = 0x7f080664;
    public static final int icsvg_hnid_customerservice_regular = 0x7f080665;
    public static final int icsvg_hnid_devicemanagement = 0x7f080666;
    public static final int icsvg_hnid_devicemanagement_bold = 0x7f080667;
    public static final int icsvg_hnid_devicemanagement_regular = 0x7f080668;
    public static final int icsvg_hnid_finddevices = 0x7f080669;
    public static final int icsvg_hnid_honor_brand_logo = 0x7f08066a;
    public static final int icsvg_hnid_honor_brand_logo_filled = 0x7f08066b;
    public static final int icsvg_hnid_link = 0x7f08066c;
    public static final int icsvg_hnid_link_bold = 0x7f08066d;
    public static final int icsvg_hnid_link_disconnect = 0x7f08066e;
    public static final int icsvg_hnid_link_disconnect_bold = 0x7f08066f;
    public static final int icsvg_hnid_link_disconnect_regular = 0x7f080670;
    public static final int icsvg_hnid_link_hold = 0x7f080671;
    public static final int icsvg_hnid_link_hold_bold = 0x7f080672;
    public static final int icsvg_hnid_link_hold_regular = 0x7f080673;
    public static final int icsvg_hnid_link_hold_svg = 0x7f080674;
    public static final int icsvg_hnid_link_regular = 0x7f080675;
    public static final int icsvg_hnid_login_hw = 0x7f080676;
    public static final int icsvg_hnid_login_hw_bold = 0x7f080677;
    public static final int icsvg_hnid_login_hw_regular = 0x7f080678;
    public static final int icsvg_hnid_login_qq = 0x7f080679;
    public static final int icsvg_hnid_login_qq_bold = 0x7f08067a;
    public static final int icsvg_hnid_login_qq_regular = 0x7f08067b;
    public static final int icsvg_hnid_login_tiktok = 0x7f08067c;
    public static final int icsvg_hnid_login_tiktok_bold = 0x7f08067d;
    public static final int icsvg_hnid_login_tiktok_regular = 0x7f08067e;
    public static final int icsvg_hnid_login_wechat = 0x7f08067f;
    public static final int icsvg_hnid_login_wechat_bold = 0x7f080680;
    public static final int icsvg_hnid_login_wechat_regular = 0x7f080681;
    public static final int icsvg_hnid_myhonor = 0x7f080682;
    public static final int icsvg_hnid_privacy = 0x7f080683;
    public static final int icsvg_hnid_privacy_bold = 0x7f080684;
    public static final int icsvg_hnid_privacy_regular = 0x7f080685;
    public static final int icsvg_hnid_problem = 0x7f080686;
    public static final int icsvg_hnid_problem_bold = 0x7f080687;
    public static final int icsvg_hnid_problem_regular = 0x7f080688;
    public static final int icsvg_hnid_proelection = 0x7f080689;
    public static final int icsvg_hnid_repair = 0x7f08068a;
    public static final int icsvg_hnid_repair_bold = 0x7f08068b;
    public static final int icsvg_hnid_repair_regular = 0x7f08068c;
    public static final int icsvg_hnid_safe = 0x7f08068d;
    public static final int icsvg_hnid_scanning = 0x7f08068e;
    public static final int icsvg_hnid_scanning_bold = 0x7f08068f;
    public static final int icsvg_hnid_scanning_fail = 0x7f080690;
    public static final int icsvg_hnid_scanning_fail_bold = 0x7f080691;
    public static final int icsvg_hnid_scanning_fail_regular = 0x7f080692;
    public static final int icsvg_hnid_scanning_regular = 0x7f080693;
    public static final int icsvg_hnid_subscription = 0x7f080694;
    public static final int icsvg_hnid_subscription_bold = 0x7f080695;
    public static final int icsvg_hnid_subscription_filled = 0x7f080696;
    public static final int icsvg_hnid_subscription_regular = 0x7f080697;
    public static final int icsvg_hnid_vip = 0x7f080698;
    public static final int icsvg_hnid_vip_bold = 0x7f080699;
    public static final int icsvg_hnid_vip_regular = 0x7f08069a;
    public static final int icsvg_hnid_vmall = 0x7f08069b;
    /**
     * Three values, 0x7f08069c through 0x7f08069e, are skipped after icsvg_hnid_vmall. The next
     * field, icsvg_public_4g, skips 0x7f0806a0 and 0x7f0806a1 as well.
     */
    public static final int icsvg_pay_menu = 0x7f08069f;
    /**
     * Most icsvg_public icons come in four forms in the order plain, _bold, _filled, _regular,
     * because that is their character order. For the 4g icon the values are 0x7f0806a2 to
     * 0x7f0806a5. Some icons add forms such as _doublelayer_filled, which sorts between _bold and
     * _filled.
     */
    public static final int icsvg_public_4g = 0x7f0806a2;
    public static final int icsvg_public_4g_bold = 0x7f0806a3;
    public static final int icsvg_public_4g_filled = 0x7f0806a4;
    public static final int icsvg_public_4g_regular = 0x7f0806a5;
    public static final int icsvg_public_about = 0x7f0806a6;
    public static final int icsvg_public_about_bold = 0x7f0806a7;
    public static final int icsvg_public_about_doublelayer_filled = 0x7f0806a8;
    public static final int icsvg_public_about_filled = 0x7f0806a9;
    public static final int icsvg_public_about_regular = 0x7f0806aa;
    public static final int icsvg_public_add = 0x7f0806ab;
    public static final int icsvg_public_add_bold = 0x7f0806ac;
    public static final int icsvg_public_add_filled = 0x7f0806ad;
    public static final int icsvg_public_add_norm = 0x7f0806ae;
    public static final int icsvg_public_add_norm_bold = 0x7f0806af;
    public static final int icsvg_public_add_norm_doublelayer_filled = 0x7f0806b0;
    public static final int icsvg_public_add_norm_filled = 0x7f0806b1;
    public static final int icsvg_public_add_norm_regular = 0x7f0806b2;
    public static final int icsvg_public_add_regular = 0x7f0806b3;
    public static final int icsvg_public_allergies = 0x7f0806b8;
    public static final int icsvg_public_allergies_bold = 0x7f0806b9;
    public static final int icsvg_public_allergies_filled = 0x7f0806ba;
    public static final int icsvg_public_allergies_regular = 0x7f0806bb;
    public static final int icsvg_public_app = 0x7f0806bc;
    public static final int icsvg_public_app_bold = 0x7f0806bd;
    public static final int icsvg_public_app_filled = 0x7f0806be;
    public static final int icsvg_public_app_regular = 0x7f0806bf;
    public static final int icsvg_public_appstore = 0x7f0806c0;
    public static final int icsvg_public_appstore_bold = 0x7f0806c1;
    public static final int icsvg_public_appstore_filled = 0x7f0806c2;
    public static final int icsvg_public_appstore_regular = 0x7f0806c3;
    public static final int icsvg_public_arrowdown = 0x7f0806c4;
    /**
     * arrowdown12 sorts before arrowdown_bold because the digit '1' comes before '_' in character
     * order. So the 12 forms (0x7f0806c5 to 0x7f0806c7) sit between the plain arrowdown
     * (0x7f0806c4) and its _bold form (0x7f0806c8).
     */
    public static final int icsvg_public_arrowdown12 = 0x7f0806c5;
    public static final int icsvg_public_arrowdown12_bold = 0x7f0806c6;
    public static final int icsvg_public_arrowdown12_regular = 0x7f0806c7;
    public static final int icsvg_public_arrowdown_bold = 0x7f0806c8;
    public static final int icsvg_public_arrowdown_filled = 0x7f0806c9;
    public static final int icsvg_public_arrowdown_filled12 = 0x7f0806ca;
    public static final int icsvg_public_arrowdown_regular = 0x7f0806cb;
    public static final int icsvg_public_arrowup = 0x7f0806cc;
    public static final int icsvg_public_arrowup12 = 0x7f0806cd;
    public static final int icsvg_public_arrowup12_bold = 0x7f0806ce;
    public static final int icsvg_public_arrowup12_regular = 0x7f0806cf;
    public static final int icsvg_public_arrowup_bold = 0x7f0806d0;
    public static final int icsvg_public_arrowup_filled = 0x7f0806d1;
    public static final int icsvg_public_arrowup_filled12 = 0x7f0806d2;
    public static final int icsvg_public_arrowup_regular = 0x7f0806d3;
    public static final int icsvg_public_autorotate = 0x7f0806d4;
    public static final int icsvg_public_autorotate_bold = 0x7f0806d5;
    public static final int icsvg_public_autorotate_filled = 0x7f0806d6;
    public static final int icsvg_public_autorotate_on = 0x7f0806d7;
    public static final int icsvg_public_autorotate_on_bold = 0x7f0806d8;
    public static final int icsvg_public_autorotate_on_filled = 0x7f0806d9;
    public static final int icsvg_public_autorotate_on_regular = 0x7f0806da;
    public static final int icsvg_public_autorotate_regular = 0x7f0806db;
    public static final int icsvg_public_avaliable_time = 0x7f0806dc;
    public static final int icsvg_public_avaliable_time_bold = 0x7f0806dd;
    public static final int icsvg_public_avaliable_time_filled = 0x7f0806de;
    public static final int icsvg_public_avaliable_time_regular = 0x7f0806df;
    public static final int icsvg_public_back = 0x7f0806e0;
    public static final int icsvg_public_back_bold = 0x7f0806e1;
    public static final int icsvg_public_back_filled = 0x7f0806e2;
    public static final int icsvg_public_back_regular = 0x7f0806e3;
    /**
     * Eight values, 0x7f0806e4 through 0x7f0806eb, are skipped between icsvg_public_back_regular
     * and this field at 0x7f0806ec.
     */
    public static final int icsvg_public_battery = 0x7f0806ec;
    public static final int icsvg_public_battery_bold = 0x7f0806ed;
    public static final int icsvg_public_battery_filled = 0x7f0806ee;
    public static final int icsvg_public_battery_regular = 0x7f0806ef;
    public static final int icsvg_public_bind_mobilephonenumber = 0x7f0806f0;
    public static final int icsvg_public_bind_mobilephonenumber_bold = 0x7f0806f1;
    public static final int icsvg_public_bind_mobilephonenumber_filled = 0x7f0806f2;
    public static final int icsvg_public_bind_mobilephonenumber_regular = 0x7f0806f3;
    public static final int icsvg_public_biometrics_filled = 0x7f0806f4;
    public static final int icsvg_public_bluetooth = 0x7f0806f5;
    public static final int icsvg_public_bluetooth_bold = 0x7f0806f6;
    public static final int icsvg_public_bluetooth_filled = 0x7f0806f7;
    public static final int icsvg_public_bluetooth_off = 0x7f0806f8;
    public static final int icsvg_public_bluetooth_off_bold = 0x7f0806f9;
    public static final int icsvg_public_bluetooth_off_filled = 0x7f0806fa;
    public static final int icsvg_public_bluetooth_off_regular = 0x7f0806fb;
    public static final int icsvg_public_bluetooth_regular = 0x7f0806fc;
    /**
     * The icsvg_public_bottom fields skip values between them. For example, appstore_filled is
     * 0x7f0806fe and contacts_filled is 0x7f080701, so only these filled forms have names in this
     * class.
     */
    public static final int icsvg_public_bottom_appstore_filled = 0x7f0806fe;
    public static final int icsvg_public_bottom_contacts_filled = 0x7f080701;
    public static final int icsvg_public_bottom_head_filled = 0x7f080704;
    public static final int icsvg_public_bottom_home_filled = 0x7f080705;
    public static final int icsvg_public_bottom_object_temp_filled = 0x7f080707;
    public static final int icsvg_public_bottom_photo_filled = 0x7f080708;
    public static final int icsvg_public_bottom_todo_filled = 0x7f08070c;
    public static final int icsvg_public_brightness = 0x7f08070e;
    public static final int icsvg_public_brightness_bold = 0x7f08070f;
    public static final int icsvg_public_brightness_filled = 0x7f080710;
    public static final int icsvg_public_brightness_medium_filled = 0x7f080711;
    public static final int icsvg_public_brightness_min_filled = 0x7f080712;
    public static final int icsvg_public_brightness_regular = 0x7f080713;
    public static final int icsvg_public_calories = 0x7f080720;
    public static final int icsvg_public_calories_bold = 0x7f080721;
    public static final int icsvg_public_calories_filled = 0x7f080722;
    public static final int icsvg_public_calories_regular = 0x7f080723;
    public static final int icsvg_public_camera = 0x7f080724;
    public static final int icsvg_public_camera_bold = 0x7f080725;
    public static final int icsvg_public_camera_filled = 0x7f080726;
    public static final int icsvg_public_camera_regular = 0x7f080727;
    public static final int icsvg_public_cancel = 0x7f080728;
    public static final int icsvg_public_cancel_bold = 0x7f080729;
    public static final int icsvg_public_cancel_filled = 0x7f08072a;
    public static final int icsvg_public_cancel_regular = 0x7f08072b;
    public static final int icsvg_public_cards = 0x7f08072c;
    public static final int icsvg_public_cards_bold = 0x7f08072d;
    public static final int icsvg_public_cards_filled = 0x7f08072e;
    public static final int icsvg_public_cards_regular = 0x7f08072f;
    public static final int icsvg_public_charge = 0x7f080734;
    public static final int icsvg_public_charge_bold = 0x7f080735;
    public static final int icsvg_public_charge_filled = 0x7f080736;
    public static final int icsvg_public_charge_regular = 0x7f080737;
    public static final int icsvg_public_checkbox_doublelayer_filled = 0x7f080739;
    public static final int icsvg_public_clean = 0x7f08073b;
    public static final int icsvg_public_clean_bold = 0x7f08073c;
    public static final int icsvg_public_clean_filled = 0x7f08073d;
    public static final int icsvg_public_clean_regular = 0x7f08073e;
    public static final int icsvg_public_close = 0x7f080743;
    public static final int icsvg_public_close_bold = 0x7f080744;
    public static final int icsvg_public_close_doublelayer_filled = 0x7f080745;
    public static final int icsvg_public_close_filled = 0x7f080746;
    public static final int icsvg_public_close_regular = 0x7f080747;
    public static final int icsvg_public_cloud_download = 0x7f080748;
    public static final int icsvg_public_cloud_download_bold = 0x7f080749;
    public static final int icsvg_public_cloud_download_regular = 0x7f08074a;
    public static final int icsvg_public_cloud_syncerror = 0x7f08074b;
    public static final int icsvg_public_cloud_syncerror_bold = 0x7f08074c;
    public static final int icsvg_public_cloud_syncerror_regular = 0x7f08074d;
    public static final int icsvg_public_cloud_updatecompleted = 0x7f08074e;
    public static final int icsvg_public_cloud_updatecompleted_bold = 0x7f08074f;
    public static final int icsvg_public_cloud_updatecompleted_regular = 0x7f080750;
    public static final int icsvg_public_cloud_updateerror = 0x7f080751;
    public static final int icsvg_public_cloud_updateerror_bold = 0x7f080752;
    public static final int icsvg_public_cloud_updateerror_regular = 0x7f080753;
    public static final int icsvg_public_cloud_updating = 0x7f080754;
    public static final int icsvg_public_cloud_updating_bold = 0x7f080755;
    public static final int icsvg_public_cloud_updating_regular = 0x7f080756;
    public static final int icsvg_public_comfirm = 0x7f080757;
    public static final int icsvg_public_comfirm_bold = 0x7f080758;
    public static final int icsvg_public_comfirm_filled = 0x7f080759;
    public static final int icsvg_public_comfirm_regular = 0x7f08075a;
    public static final int icsvg_public_comments = 0x7f08075b;
    public static final int icsvg_public_comments_bold = 0x7f08075c;
    public static final int icsvg_public_comments_filled = 0x7f08075d;
    public static final int icsvg_public_comments_regular = 0x7f08075e;
    public static final int icsvg_public_community_messages = 0x7f08075f;
    public static final int icsvg_public_community_messages_bold = 0x7f080760;
    public static final int icsvg_public_community_messages_filled = 0x7f080761;
    public static final int icsvg_public_community_messages_regular = 0x7f080762;
    /**
     * icsvg_public_confirm (0x7f080763) and icsvg_public_comfirm (0x7f080757) are separate fields
     * with separate values. Each spelling names its own identifier.
     */
    public static final int icsvg_public_confirm = 0x7f080763;
    public static final int icsvg_public_confirm_filled = 0x7f080764;
    public static final int icsvg_public_connection = 0x7f080765;
    public static final int icsvg_public_connection_bold = 0x7f080766;
    public static final int icsvg_public_connection_filled = 0x7f080767;
    public static final int icsvg_public_connection_regular = 0x7f080768;
    public static final int icsvg_public_contacts = 0x7f080769;
    public static final int icsvg_public_contacts_bold = 0x7f08076a;
    public static final int icsvg_public_contacts_filled = 0x7f08076b;
    public static final int icsvg_public_contacts_regular = 0x7f08076c;
    public static final int icsvg_public_defraudcall = 0x7f080771;
    public static final int icsvg_public_defraudcall_bold = 0x7f080772;
    public static final int icsvg_public_defraudcall_doublelayer_filled = 0x7f080773;
    public static final int icsvg_public_defraudcall_filled = 0x7f080774;
    public static final int icsvg_public_defraudcall_regular = 0x7f080775;
    public static final int icsvg_public_delete = 0x7f080776;
    public static final int icsvg_public_delete_bold = 0x7f080777;
    public static final int icsvg_public_delete_filled = 0x7f080778;
    public static final int icsvg_public_delete_regular = 0x7f080779;
    public static final int icsvg_public_deletevoice = 0x7f08077a;
    public static final int icsvg_public_deletevoice_bold = 0x7f08077b;
    public static final int icsvg_public_deletevoice_filled = 0x7f08077c;
    public static final int icsvg_public_deletevoice_regular = 0x7f08077d;
    public static final int icsvg_public_device_phone = 0x7f08077e;
    public static final int icsvg_public_device_phone_filled = 0x7f08077f;
    public static final int icsvg_public_donot_disturb = 0x7f080784;
    public static final int icsvg_public_donot_disturb_bold = 0x7f080785;
    public static final int icsvg_public_donot_disturb_filled = 0x7f080786;
    public static final int icsvg_public_donot_disturb_regular = 0x7f080787;
    public static final int icsvg_public_double_arrows = 0x7f080788;
    public static final int icsvg_public_double_arrows_bold = 0x7f080789;
    public static final int icsvg_public_double_arrows_filled = 0x7f08078a;
    public static final int icsvg_public_double_arrows_regular = 0x7f08078b;
    public static final int icsvg_public_download = 0x7f080790;
    public static final int icsvg_public_download_bold = 0x7f080791;
    public static final int icsvg_public_download_filled = 0x7f080792;
    public static final int icsvg_public_download_highlight_filled = 0x7f080793;
    public static final int icsvg_public_download_regular = 0x7f080794;
    public static final int icsvg_public_dryeye_protect = 0x7f080799;
    public static final int icsvg_public_dryeye_protect_bold = 0x7f08079a;
    public static final int icsvg_public_dryeye_protect_filled = 0x7f08079b;
    public static final int icsvg_public_dryeye_protect_regular = 0x7f08079c;
    public static final int icsvg_public_dtmf = 0x7f08079d;
    public static final int icsvg_public_dtmf_bold = 0x7f08079e;
    public static final int icsvg_public_dtmf_filled = 0x7f08079f;
    public static final int icsvg_public_dtmf_regular = 0x7f0807a0;
    public static final int icsvg_public_ebook_filled = 0x7f0807b5;
    public static final int icsvg_public_edit_fullscreen = 0x7f0807b6;
    public static final int icsvg_public_edit_fullscreen_bold = 0x7f0807b7;
    public static final int icsvg_public_edit_fullscreen_filled = 0x7f0807b8;
    public static final int icsvg_public_edit_fullscreen_regular = 0x7f0807b9;
    public static final int icsvg_public_emoji = 0x7f0807be;
    public static final int icsvg_public_emoji_bold = 0x7f0807bf;
    public static final int icsvg_public_emoji_filled = 0x7f0807c0;
    public static final int icsvg_public_emoji_regular = 0x7f0807c1;
    public static final int icsvg_public_eye = 0x7f0807c2;
    public static final int icsvg_public_eye_bold = 0x7f0807c3;
    public static final int icsvg_public_eye_filled = 0x7f0807c4;
    public static final int icsvg_public_eye_regular = 0x7f0807c5;
    public static final int icsvg_public_eyeconfortclosed = 0x7f0807c6;
    public static final int icsvg_public_eyeconfortclosed_bold = 0x7f0807c7;
    public static final int icsvg_public_eyeconfortclosed_filled = 0x7f0807c8;
    public static final int icsvg_public_eyeconfortclosed_regular = 0x7f0807c9;
    public static final int icsvg_public_face = 0x7f0807ca;
    public static final int icsvg_public_face_bold = 0x7f0807cb;
    public static final int icsvg_public_face_filled = 0x7f0807cc;
    public static final int icsvg_public_face_regular = 0x7f0807cd;
    public static final int icsvg_public_fast = 0x7f0807ce;
    public static final int icsvg_public_fast_bold = 0x7f0807cf;
    public static final int icsvg_public_fast_filled = 0x7f0807d0;
    public static final int icsvg_public_fast_regular = 0x7f0807d1;
    public static final int icsvg_public_favorite = 0x7f0807d2;
    public static final int icsvg_public_favorite_bold = 0x7f0807d3;
    public static final int icsvg_public_favorite_filled = 0x7f0807d4;
    public static final int icsvg_public_favorite_regular = 0x7f0807d5;
    public static final int icsvg_public_flashlight = 0x7f0807de;
    public static final int icsvg_public_flashlight_bold = 0x7f0807df;
    public static final int icsvg_public_flashlight_filled = 0x7f0807e0;
    /**
     * The flashlight_on forms sort before flashlight_regular because "on" comes before "regular",
     * so the plain flashlight set is split around them: 0x7f0807de to 0x7f0807e0, then the on set,
     * then _regular at 0x7f0807e5.
     */
    public static final int icsvg_public_flashlight_on = 0x7f0807e1;
    public static final int icsvg_public_flashlight_on_bold = 0x7f0807e2;
    public static final int icsvg_public_flashlight_on_filled = 0x7f0807e3;
    public static final int icsvg_public_flashlight_on_regular = 0x7f0807e4;
    public static final int icsvg_public_flashlight_regular = 0x7f0807e5;
    public static final int icsvg_public_flightmode_filled = 0x7f0807e6;
    public static final int icsvg_public_floating_window = 0x7f0807e7;
    public static final int icsvg_public_floating_window_bold = 0x7f0807e8;
    public static final int icsvg_public_floating_window_filled = 0x7f0807e9;
    public static final int icsvg_public_floating_window_regular = 0x7f0807ea;
    public static final int icsvg_public_fullscreen = 0x7f0807f3;
    public static final int icsvg_public_fullscreen_bold = 0x7f0807f4;
    public static final int icsvg_public_fullscreen_filled = 0x7f0807f5;
    public static final int icsvg_public_fullscreen_regular = 0x7f0807f6;
    public static final int icsvg_public_fullscreen_right = 0x7f0807f7;
    public static final int icsvg_public_fullscreen_right_bold = 0x7f0807f8;
    public static final int icsvg_public_fullscreen_right_filled = 0x7f0807f9;
    public static final int icsvg_public_fullscreen_right_regular = 0x7f0807fa;
    public static final int icsvg_public_gift = 0x7f0807fb;
    public static final int icsvg_public_gift_bold = 0x7f0807fc;
    public static final int icsvg_public_gift_filled = 0x7f0807fd;
    public static final int icsvg_public_gift_regular = 0x7f0807fe;
    public static final int icsvg_public_hangup = 0x7f080803;
    public static final int icsvg_public_hangup_bold = 0x7f080804;

    /**
     * Drawable resource identifiers, declared as constants.
     */
    public static final int icsvg_public_hangup_filled = 0x7f080805;
    /**
     * This field continues the hangup set. hangup_filled is 0x7f080805 and this _regular form is
     * 0x7f080806.
     */
    public static final int icsvg_public_hangup_regular = 0x7f080806;
    public static final int icsvg_public_head = 0x7f080807;
    public static final int icsvg_public_head_bold = 0x7f080808;
    public static final int icsvg_public_head_filled = 0x7f080809;
    public static final int icsvg_public_head_regular = 0x7f08080a;
    public static final int icsvg_public_healthy_use_filled = 0x7f08080b;
    public static final int icsvg_public_help = 0x7f08080c;
    public static final int icsvg_public_help_bold = 0x7f08080d;
    public static final int icsvg_public_help_doublelayer_filled = 0x7f08080e;
    public static final int icsvg_public_help_filled = 0x7f08080f;
    public static final int icsvg_public_help_regular = 0x7f080810;
    public static final int icsvg_public_highlight = 0x7f080811;
    public static final int icsvg_public_highlight_bold = 0x7f080812;
    public static final int icsvg_public_highlight_filled = 0x7f080813;
    public static final int icsvg_public_highlight_regular = 0x7f080814;
    public static final int icsvg_public_history = 0x7f080815;
    public static final int icsvg_public_history_bold = 0x7f080816;
    public static final int icsvg_public_history_filled = 0x7f080817;
    public static final int icsvg_public_history_regular = 0x7f080818;
    public static final int icsvg_public_hivision = 0x7f080819;
    public static final int icsvg_public_hivision_bold = 0x7f08081a;
    public static final int icsvg_public_hivision_filled = 0x7f08081b;
    public static final int icsvg_public_hivision_regular = 0x7f08081c;
    public static final int icsvg_public_hneditor_remove_demibold = 0x7f08081d;
    public static final int icsvg_public_home = 0x7f08081e;
    public static final int icsvg_public_home_bold = 0x7f08081f;
    public static final int icsvg_public_home_filled = 0x7f080820;
    public static final int icsvg_public_home_regular = 0x7f080821;
    public static final int icsvg_public_honorcloud = 0x7f080822;
    public static final int icsvg_public_honorcloud_bold = 0x7f080823;
    public static final int icsvg_public_honorcloud_filled = 0x7f080824;
    public static final int icsvg_public_honorcloud_regular = 0x7f080825;
    public static final int icsvg_public_honorshare = 0x7f080826;
    public static final int icsvg_public_honorshare_bold = 0x7f080827;
    public static final int icsvg_public_honorshare_filled = 0x7f080828;
    public static final int icsvg_public_honorshare_regular = 0x7f080829;
    public static final int icsvg_public_hotspot = 0x7f08082a;
    public static final int icsvg_public_hotspot_bold = 0x7f08082b;
    public static final int icsvg_public_hotspot_filled = 0x7f08082c;
    public static final int icsvg_public_hotspot_regular = 0x7f08082d;
    public static final int icsvg_public_interface_av_filled = 0x7f08082e;
    public static final int icsvg_public_io = 0x7f08082f;
    public static final int icsvg_public_io_bold = 0x7f080830;
    public static final int icsvg_public_io_filled = 0x7f080831;
    public static final int icsvg_public_io_regular = 0x7f080832;
    public static final int icsvg_public_list_cycle = 0x7f080837;
    public static final int icsvg_public_list_cycle_bold = 0x7f080838;
    public static final int icsvg_public_list_cycle_filled = 0x7f080839;
    public static final int icsvg_public_list_cycle_regular = 0x7f08083a;
    public static final int icsvg_public_lock = 0x7f08083b;
    public static final int icsvg_public_lock_bold = 0x7f08083c;
    public static final int icsvg_public_lock_filled = 0x7f08083d;
    public static final int icsvg_public_lock_regular = 0x7f08083e;
    public static final int icsvg_public_logo = 0x7f08083f;
    public static final int icsvg_public_logo_bold = 0x7f080840;
    public static final int icsvg_public_logo_filled = 0x7f080841;
    public static final int icsvg_public_logo_regular = 0x7f080842;
    public static final int icsvg_public_low_volume = 0x7f08084b;
    public static final int icsvg_public_low_volume_bold = 0x7f08084c;
    public static final int icsvg_public_low_volume_filled = 0x7f08084d;
    public static final int icsvg_public_low_volume_regular = 0x7f08084e;
    public static final int icsvg_public_lte = 0x7f080853;
    public static final int icsvg_public_lte_bold = 0x7f080854;
    public static final int icsvg_public_lte_filled = 0x7f080855;
    public static final int icsvg_public_lte_regular = 0x7f080856;
    public static final int icsvg_public_me = 0x7f08085b;
    public static final int icsvg_public_me_bold = 0x7f08085c;
    public static final int icsvg_public_me_filled = 0x7f08085d;
    public static final int icsvg_public_me_regular = 0x7f08085e;
    public static final int icsvg_public_message = 0x7f08085f;
    public static final int icsvg_public_message_bold = 0x7f080860;
    public static final int icsvg_public_message_filled = 0x7f080861;
    public static final int icsvg_public_message_regular = 0x7f080862;
    public static final int icsvg_public_mobile_data = 0x7f080863;
    public static final int icsvg_public_mobile_data_bold = 0x7f080864;
    public static final int icsvg_public_mobile_data_filled = 0x7f080865;
    public static final int icsvg_public_mobile_data_regular = 0x7f080866;
    public static final int icsvg_public_mobiledataz = 0x7f080867;
    public static final int icsvg_public_mobiledataz_bold = 0x7f080868;
    public static final int icsvg_public_mobiledataz_filled = 0x7f080869;
    public static final int icsvg_public_mobiledataz_regular = 0x7f08086a;
    /**
     * The more12 and more24 sets each hold four consecutive values, 0x7f08086b to 0x7f08086e and
     * 0x7f08086f to 0x7f080872. The 24 set comes after the 12 set because '2' sorts after '1'.
     */
    public static final int icsvg_public_more12 = 0x7f08086b;
    public static final int icsvg_public_more12_bold = 0x7f08086c;
    public static final int icsvg_public_more12_filled = 0x7f08086d;
    public static final int icsvg_public_more12_regular = 0x7f08086e;
    public static final int icsvg_public_more24 = 0x7f08086f;
    public static final int icsvg_public_more24_bold = 0x7f080870;
    public static final int icsvg_public_more24_filled = 0x7f080871;
    public static final int icsvg_public_more24_regular = 0x7f080872;
    public static final int icsvg_public_more_width = 0x7f080873;
    public static final int icsvg_public_more_width_bold = 0x7f080874;
    public static final int icsvg_public_more_width_filled = 0x7f080875;
    public static final int icsvg_public_more_width_regular = 0x7f080876;
    public static final int icsvg_public_multiscreen = 0x7f08087f;
    public static final int icsvg_public_multiscreen_bold = 0x7f080880;
    public static final int icsvg_public_multiscreen_filled = 0x7f080881;
    public static final int icsvg_public_multiscreen_regular = 0x7f080882;
    public static final int icsvg_public_music = 0x7f080883;
    public static final int icsvg_public_music_bold = 0x7f080884;
    public static final int icsvg_public_music_filled = 0x7f080885;
    /**
     * The music_off forms sit between music_filled (0x7f080885) and music_regular (0x7f08088a),
     * because "off" comes before "regular" in character order. The mute and mute_off sets below
     * follow the same split.
     */
    public static final int icsvg_public_music_off = 0x7f080886;
    public static final int icsvg_public_music_off_bold = 0x7f080887;
    public static final int icsvg_public_music_off_filled = 0x7f080888;
    public static final int icsvg_public_music_off_regular = 0x7f080889;
    public static final int icsvg_public_music_regular = 0x7f08088a;
    public static final int icsvg_public_mute = 0x7f08088b;
    public static final int icsvg_public_mute_bold = 0x7f08088c;
    public static final int icsvg_public_mute_filled = 0x7f08088d;
    public static final int icsvg_public_mute_off = 0x7f08088e;
    public static final int icsvg_public_mute_off_bold = 0x7f08088f;
    public static final int icsvg_public_mute_off_filled = 0x7f080890;
    public static final int icsvg_public_mute_off_regular = 0x7f080891;
    public static final int icsvg_public_mute_regular = 0x7f080892;
    public static final int icsvg_public_mv = 0x7f080893;
    public static final int icsvg_public_mv_bold = 0x7f080894;
    public static final int icsvg_public_mv_filled = 0x7f080895;
    public static final int icsvg_public_mv_regular = 0x7f080896;
    public static final int icsvg_public_myopia_protect = 0x7f080897;
    public static final int icsvg_public_myopia_protect_bold = 0x7f080898;
    public static final int icsvg_public_myopia_protect_filled = 0x7f080899;
    public static final int icsvg_public_myopia_protect_regular = 0x7f08089a;
    public static final int icsvg_public_natural_color = 0x7f08089b;
    public static final int icsvg_public_natural_color_bold = 0x7f08089c;
    public static final int icsvg_public_natural_color_filled = 0x7f08089d;
    public static final int icsvg_public_natural_color_regular = 0x7f08089e;
    public static final int icsvg_public_next = 0x7f0808a3;
    /**
     * The next12 forms follow the plain next (0x7f0808a3) and come before next_bold. next_filled12
     * at 0x7f0808a9 is a separate name that sorts after next_filled.
     */
    public static final int icsvg_public_next12 = 0x7f0808a4;
    public static final int icsvg_public_next12_bold = 0x7f0808a5;
    public static final int icsvg_public_next12_regular = 0x7f0808a6;
    public static final int icsvg_public_next_bold = 0x7f0808a7;
    public static final int icsvg_public_next_filled = 0x7f0808a8;
    public static final int icsvg_public_next_filled12 = 0x7f0808a9;
    public static final int icsvg_public_next_regular = 0x7f0808aa;
    public static final int icsvg_public_notification = 0x7f0808b1;
    public static final int icsvg_public_notification_bold = 0x7f0808b2;
    public static final int icsvg_public_notification_filled = 0x7f0808b3;
    public static final int icsvg_public_notification_flightmode_filled = 0x7f0808b4;
    public static final int icsvg_public_notification_regular = 0x7f0808b5;
    public static final int icsvg_public_object_temp = 0x7f0808b6;
    public static final int icsvg_public_object_temp_bold = 0x7f0808b7;
    public static final int icsvg_public_object_temp_filled = 0x7f0808b8;
    public static final int icsvg_public_object_temp_regular = 0x7f0808b9;
    public static final int icsvg_public_office = 0x7f0808ba;
    public static final int icsvg_public_office_bold = 0x7f0808bb;
    public static final int icsvg_public_office_filled = 0x7f0808bc;
    public static final int icsvg_public_office_regular = 0x7f0808bd;
    public static final int icsvg_public_official_service = 0x7f0808be;
    public static final int icsvg_public_official_service_bold = 0x7f0808bf;
    public static final int icsvg_public_official_service_filled = 0x7f0808c0;
    public static final int icsvg_public_official_service_regular = 0x7f0808c1;
    public static final int icsvg_public_order = 0x7f0808c2;
    public static final int icsvg_public_order_bold = 0x7f0808c3;
    public static final int icsvg_public_order_filled = 0x7f0808c4;
    public static final int icsvg_public_order_play = 0x7f0808c5;
    public static final int icsvg_public_order_play_bold = 0x7f0808c6;
    public static final int icsvg_public_order_play_filled = 0x7f0808c7;
    public static final int icsvg_public_order_play_regular = 0x7f0808c8;
    public static final int icsvg_public_order_regular = 0x7f0808c9;
    public static final int icsvg_public_orientation = 0x7f0808ca;
    public static final int icsvg_public_orientation_bold = 0x7f0808cb;
    public static final int icsvg_public_orientation_filled = 0x7f0808cc;
    public static final int icsvg_public_orientation_regular = 0x7f0808cd;
    public static final int icsvg_public_password = 0x7f0808d6;
    public static final int icsvg_public_password_bold = 0x7f0808d7;
    public static final int icsvg_public_password_filled = 0x7f0808d8;
    public static final int icsvg_public_password_regular = 0x7f0808d9;
    public static final int icsvg_public_pause = 0x7f0808da;
    public static final int icsvg_public_pause_bold = 0x7f0808db;
    public static final int icsvg_public_pause_filled = 0x7f0808dc;
    public static final int icsvg_public_pause_norm = 0x7f0808dd;
    public static final int icsvg_public_pause_norm_bold = 0x7f0808de;
    public static final int icsvg_public_pause_norm_filled = 0x7f0808df;
    public static final int icsvg_public_pause_norm_regular = 0x7f0808e0;
    public static final int icsvg_public_pause_regular = 0x7f0808e1;
    public static final int icsvg_public_phone_system = 0x7f0808ea;
    public static final int icsvg_public_phone_system_bold = 0x7f0808eb;
    public static final int icsvg_public_phone_system_filled = 0x7f0808ec;
    public static final int icsvg_public_phone_system_regular = 0x7f0808ed;
    public static final int icsvg_public_phonecall = 0x7f0808ee;
    public static final int icsvg_public_phonecall_bold = 0x7f0808ef;
    public static final int icsvg_public_phonecall_filled = 0x7f0808f0;
    public static final int icsvg_public_phonecall_regular = 0x7f0808f1;
    public static final int icsvg_public_photo = 0x7f0808f2;
    public static final int icsvg_public_photo_bold = 0x7f0808f3;
    public static final int icsvg_public_photo_filled = 0x7f0808f4;
    public static final int icsvg_public_photo_regular = 0x7f0808f5;
    public static final int icsvg_public_photos = 0x7f0808f6;
    public static final int icsvg_public_photos_bold = 0x7f0808f7;
    public static final int icsvg_public_photos_filled = 0x7f0808f8;
    public static final int icsvg_public_photos_regular = 0x7f0808f9;
    public static final int icsvg_public_pin = 0x7f0808fa;
    public static final int icsvg_public_pin_bold = 0x7f0808fb;
    public static final int icsvg_public_pin_filled = 0x7f0808fc;
    public static final int icsvg_public_pin_regular = 0x7f0808fd;
    public static final int icsvg_public_play = 0x7f0808fe;
    public static final int icsvg_public_play_bold = 0x7f0808ff;
    public static final int icsvg_public_play_filled = 0x7f080900;
    public static final int icsvg_public_play_norm = 0x7f080901;
    public static final int icsvg_public_play_norm_bold = 0x7f080902;
    public static final int icsvg_public_play_norm_filled = 0x7f080903;
    public static final int icsvg_public_play_norm_regular = 0x7f080904;
    public static final int icsvg_public_play_regular = 0x7f080905;
    public static final int icsvg_public_previous = 0x7f080906;
    /**
     * The previous fields follow the same layout as the next fields above: plain, then the 12
     * forms, then _bold, _filled, _filled12 and _regular. They use values 0x7f080906 to
     * 0x7f08090d.
     */
    public static final int icsvg_public_previous12 = 0x7f080907;
    public static final int icsvg_public_previous12_bold = 0x7f080908;
    public static final int icsvg_public_previous12_regular = 0x7f080909;
    public static final int icsvg_public_previous_bold = 0x7f08090a;
    public static final int icsvg_public_previous_filled = 0x7f08090b;
    public static final int icsvg_public_previous_filled12 = 0x7f08090c;
    public static final int icsvg_public_previous_regular = 0x7f08090d;
    public static final int icsvg_public_privacy = 0x7f080912;
    public static final int icsvg_public_privacy_filled = 0x7f080914;
    public static final int icsvg_public_privacy_filled_blue = 0x7f080915;
    public static final int icsvg_public_quickstart = 0x7f080916;
    public static final int icsvg_public_quickstart_bold = 0x7f080917;
    public static final int icsvg_public_quickstart_filled = 0x7f080918;
    public static final int icsvg_public_quickstart_regular = 0x7f080919;
    public static final int icsvg_public_radio = 0x7f08091a;
    public static final int icsvg_public_radio_bold = 0x7f08091b;
    public static final int icsvg_public_radio_filled = 0x7f08091c;
    public static final int icsvg_public_radio_regular = 0x7f08091d;
    public static final int icsvg_public_recorder = 0x7f08091e;
    public static final int icsvg_public_recorder_bold = 0x7f08091f;
    public static final int icsvg_public_recorder_filled = 0x7f080920;
    public static final int icsvg_public_recorder_regular = 0x7f080921;
    public static final int icsvg_public_recording = 0x7f080922;
    public static final int icsvg_public_recording_bold = 0x7f080923;
    public static final int icsvg_public_recording_filled = 0x7f080924;
    public static final int icsvg_public_recording_microphone_filled = 0x7f080925;
    public static final int icsvg_public_recording_regular = 0x7f080926;
    public static final int icsvg_public_refresh = 0x7f080927;
    public static final int icsvg_public_refresh_bold = 0x7f080928;
    public static final int icsvg_public_refresh_filled = 0x7f080929;
    public static final int icsvg_public_refresh_regular = 0x7f08092a;
    public static final int icsvg_public_remove = 0x7f08092b;
    public static final int icsvg_public_remove_bold = 0x7f08092c;
    public static final int icsvg_public_remove_doublelayer_filled = 0x7f08092d;
    public static final int icsvg_public_remove_filled = 0x7f08092e;
    public static final int icsvg_public_remove_regular = 0x7f08092f;
    public static final int icsvg_public_reset = 0x7f080930;
    public static final int icsvg_public_reset_bold = 0x7f080931;
    public static final int icsvg_public_reset_filled = 0x7f080932;
    public static final int icsvg_public_reset_regular = 0x7f080933;
    public static final int icsvg_public_restriction = 0x7f080934;
    public static final int icsvg_public_restriction_bold = 0x7f080935;
    public static final int icsvg_public_restriction_filled = 0x7f080936;
    public static final int icsvg_public_restriction_regular = 0x7f080937;
    public static final int icsvg_public_ring_off = 0x7f080938;
    public static final int icsvg_public_ring_off_bold = 0x7f080939;
    public static final int icsvg_public_ring_off_filled = 0x7f08093a;
    public static final int icsvg_public_ring_off_regular = 0x7f08093b;
    public static final int icsvg_public_rotate = 0x7f08093c;
    public static final int icsvg_public_rotate_bold = 0x7f08093d;
    public static final int icsvg_public_rotate_filled = 0x7f08093e;
    public static final int icsvg_public_rotate_regular = 0x7f08093f;
    /**
     * The safe_* icons come in three forms (plain, _bold, _regular) with no _filled form, so their
     * sets take three values. safe_ai_face_swap, for example, uses 0x7f080940 to 0x7f080942.
     */
    public static final int icsvg_public_safe_ai_face_swap = 0x7f080940;
    public static final int icsvg_public_safe_ai_face_swap_bold = 0x7f080941;
    public static final int icsvg_public_safe_ai_face_swap_regular = 0x7f080942;
    public static final int icsvg_public_safe_message_interception = 0x7f080943;
    public static final int icsvg_public_safe_message_interception_bold = 0x7f080944;
    public static final int icsvg_public_safe_message_interception_regular = 0x7f080945;
    public static final int icsvg_public_safe_telephone_interception = 0x7f080946;
    public static final int icsvg_public_safe_telephone_interception_bold = 0x7f080947;
    public static final int icsvg_public_safe_telephone_interception_regular = 0x7f080948;
    public static final int icsvg_public_scan = 0x7f08094d;
    public static final int icsvg_public_scan_bold = 0x7f08094e;
    public static final int icsvg_public_scan_filled = 0x7f08094f;
    public static final int icsvg_public_scan_regular = 0x7f080950;
    public static final int icsvg_public_screenshot = 0x7f080951;
    public static final int icsvg_public_screenshot_bold = 0x7f080952;
    public static final int icsvg_public_screenshot_filled = 0x7f080953;
    public static final int icsvg_public_screenshot_regular = 0x7f080954;
    public static final int icsvg_public_search = 0x7f080955;
    public static final int icsvg_public_search_bold = 0x7f080956;
    public static final int icsvg_public_search_filled = 0x7f080957;
    public static final int icsvg_public_search_regular = 0x7f080958;
    public static final int icsvg_public_security = 0x7f080959;
    public static final int icsvg_public_security_bold = 0x7f08095a;
    public static final int icsvg_public_security_doublelayer_filled = 0x7f08095b;
    public static final int icsvg_public_security_filled = 0x7f08095c;
    public static final int icsvg_public_security_regular = 0x7f08095d;
    public static final int icsvg_public_sent = 0x7f080962;
    public static final int icsvg_public_sent_bold = 0x7f080963;
    public static final int icsvg_public_sent_filled = 0x7f080964;
    public static final int icsvg_public_sent_regular = 0x7f080965;
    public static final int icsvg_public_settings = 0x7f08096a;
    public static final int icsvg_public_settings_bold = 0x7f08096b;
    public static final int icsvg_public_settings_filled = 0x7f08096c;
    public static final int icsvg_public_settings_regular = 0x7f08096d;
    public static final int icsvg_public_share = 0x7f08096e;
    public static final int icsvg_public_share_bold = 0x7f08096f;
    public static final int icsvg_public_share_filled = 0x7f080970;
    public static final int icsvg_public_share_regular = 0x7f080971;
    public static final int icsvg_public_shortcut_morecard = 0x7f080972;
    public static final int icsvg_public_shortcut_morecard_bold = 0x7f080973;
    public static final int icsvg_public_shortcut_morecard_filled = 0x7f080974;
    public static final int icsvg_public_shortcut_morecard_regular = 0x7f080975;
    public static final int icsvg_public_shuffle = 0x7f080977;
    public static final int icsvg_public_shuffle_bold = 0x7f080978;
    public static final int icsvg_public_shuffle_filled = 0x7f080979;
    public static final int icsvg_public_shuffle_regular = 0x7f08097a;
    public static final int icsvg_public_shut = 0x7f08097b;
    public static final int icsvg_public_shut_bold = 0x7f08097c;
    public static final int icsvg_public_shut_filled = 0x7f08097d;
    public static final int icsvg_public_shut_regular = 0x7f08097e;
    /**
     * Eight values, 0x7f08097f through 0x7f080986, are skipped between icsvg_public_shut_regular
     * and this field at 0x7f080987.
     */
    public static final int icsvg_public_sign_filled = 0x7f080987;
    public static final int icsvg_public_single_cycle = 0x7f080988;
    public static final int icsvg_public_single_cycle_bold = 0x7f080989;
    public static final int icsvg_public_single_cycle_filled = 0x7f08098a;
    public static final int icsvg_public_single_cycle_regular = 0x7f08098b;
    public static final int icsvg_public_single_next = 0x7f08098c;
    public static final int icsvg_public_single_next_bold = 0x7f08098d;
    public static final int icsvg_public_single_next_filled = 0x7f08098e;
    public static final int icsvg_public_single_next_regular = 0x7f08098f;
    public static final int icsvg_public_single_previous = 0x7f080990;
    public static final int icsvg_public_single_previous_bold = 0x7f080991;
    public static final int icsvg_public_single_previous_filled = 0x7f080992;
    public static final int icsvg_public_single_previous_regular = 0x7f080993;
    public static final int icsvg_public_sounds = 0x7f08099c;
    public static final int icsvg_public_sounds_bold = 0x7f08099d;
    public static final int icsvg_public_sounds_filled = 0x7f08099e;
    public static final int icsvg_public_sounds_regular = 0x7f08099f;
    public static final int icsvg_public_sqcode = 0x7f0809a0;
    public static final int icsvg_public_sqcode_bold = 0x7f0809a1;
    public static final int icsvg_public_sqcode_filled = 0x7f0809a2;
    public static final int icsvg_public_sqcode_regular = 0x7f0809a3;
    public static final int icsvg_public_star = 0x7f0809a4;
    public static final int icsvg_public_star_bold = 0x7f0809a5;
    public static final int icsvg_public_star_filled = 0x7f0809a6;
    public static final int icsvg_public_star_half_filled = 0x7f0809a7;
    public static final int icsvg_public_star_regular = 0x7f0809a8;
    public static final int icsvg_public_story = 0x7f0809b1;
    public static final int icsvg_public_story_bold = 0x7f0809b2;
    public static final int icsvg_public_story_filled = 0x7f0809b3;
    public static final int icsvg_public_story_regular = 0x7f0809b4;
    public static final int icsvg_public_super_power_saving_filled = 0x7f0809b5;
    public static final int icsvg_public_superterminal_filled = 0x7f0809b6;
    public static final int icsvg_public_switch_audio = 0x7f0809b7;
    public static final int icsvg_public_switch_audio_bold = 0x7f0809b8;
    public static final int icsvg_public_switch_audio_filled = 0x7f0809b9;
    public static final int icsvg_public_switch_audio_regular = 0x7f0809ba;
    public static final int icsvg_public_switch_camera = 0x7f0809bb;
    public static final int icsvg_public_switch_camera_bold = 0x7f0809bc;
    public static final int icsvg_public_switch_camera_filled = 0x7f0809bd;
    public static final int icsvg_public_switch_camera_regular = 0x7f0809be;
    public static final int icsvg_public_system_forward = 0x7f0809bf;
    public static final int icsvg_public_system_forward_bold = 0x7f0809c0;
    public static final int icsvg_public_system_forward_filled = 0x7f0809c1;
    public static final int icsvg_public_system_forward_regular = 0x7f0809c2;
    public static final int icsvg_public_themes = 0x7f0809c7;
    public static final int icsvg_public_themes_bold = 0x7f0809c8;

    /**
     * themes_filled continues the themes set: themes is 0x7f0809c7, _bold is 0x7f0809c8, this
     * field is 0x7f0809c9 and _regular is 0x7f0809ca.
     */
    public static final int icsvg_public_themes_filled = 0x7f0809c9;
    public static final int icsvg_public_themes_regular = 0x7f0809ca;
    public static final int icsvg_public_thumbsdown = 0x7f0809cb;
    public static final int icsvg_public_thumbsdown_bold = 0x7f0809cc;
    public static final int icsvg_public_thumbsdown_filled = 0x7f0809cd;
    public static final int icsvg_public_thumbsdown_regular = 0x7f0809ce;
    public static final int icsvg_public_thumbsup = 0x7f0809cf;
    public static final int icsvg_public_thumbsup_bold = 0x7f0809d0;
    public static final int icsvg_public_thumbsup_filled = 0x7f0809d1;
    public static final int icsvg_public_thumbsup_regular = 0x7f0809d2;
    /**
     * Eight values, 0x7f0809d3 through 0x7f0809da, are skipped between
     * icsvg_public_thumbsup_regular and this field at 0x7f0809db.
     */
    public static final int icsvg_public_timercircle_filled = 0x7f0809db;
    public static final int icsvg_public_tips = 0x7f0809dc;
    public static final int icsvg_public_tips_bold = 0x7f0809dd;
    public static final int icsvg_public_tips_doublelayer_filled = 0x7f0809de;
    public static final int icsvg_public_tips_filled = 0x7f0809df;
    public static final int icsvg_public_tips_regular = 0x7f0809e0;
    public static final int icsvg_public_todo = 0x7f0809e1;
    public static final int icsvg_public_todo_bold = 0x7f0809e2;
    public static final int icsvg_public_todo_doublelayer_filled = 0x7f0809e3;
    public static final int icsvg_public_todo_filled = 0x7f0809e4;
    public static final int icsvg_public_todo_regular = 0x7f0809e5;
    /**
     * The toolbar icons have one field per name, without the _bold/_regular forms. They take
     * consecutive values from 0x7f0809e6 to 0x7f080a2a, with a _filled form only where one is
     * declared, as for favorite, select_all, star and volume.
     */
    public static final int icsvg_public_toolbar_add = 0x7f0809e6;
    public static final int icsvg_public_toolbar_add_norm = 0x7f0809e7;
    public static final int icsvg_public_toolbar_blocked = 0x7f0809e8;
    public static final int icsvg_public_toolbar_calendar = 0x7f0809e9;
    public static final int icsvg_public_toolbar_camera = 0x7f0809ea;
    public static final int icsvg_public_toolbar_cancel = 0x7f0809eb;
    public static final int icsvg_public_toolbar_clean = 0x7f0809ec;
    public static final int icsvg_public_toolbar_cloud_exercise = 0x7f0809ed;
    public static final int icsvg_public_toolbar_comfirm = 0x7f0809ee;
    public static final int icsvg_public_toolbar_comments = 0x7f0809ef;
    public static final int icsvg_public_toolbar_contacts = 0x7f0809f0;
    public static final int icsvg_public_toolbar_copy = 0x7f0809f1;
    public static final int icsvg_public_toolbar_delete = 0x7f0809f2;
    public static final int icsvg_public_toolbar_download = 0x7f0809f3;
    public static final int icsvg_public_toolbar_edit = 0x7f0809f4;
    public static final int icsvg_public_toolbar_favorite = 0x7f0809f5;
    public static final int icsvg_public_toolbar_favorite_filled = 0x7f0809f6;
    public static final int icsvg_public_toolbar_file = 0x7f0809f7;
    public static final int icsvg_public_toolbar_floating_window = 0x7f0809f8;
    public static final int icsvg_public_toolbar_folder_move = 0x7f0809f9;
    public static final int icsvg_public_toolbar_forward = 0x7f0809fa;
    public static final int icsvg_public_toolbar_gift = 0x7f0809fb;
    public static final int icsvg_public_toolbar_health = 0x7f0809fc;
    public static final int icsvg_public_toolbar_health_connect = 0x7f0809fd;
    public static final int icsvg_public_toolbar_help = 0x7f0809fe;
    public static final int icsvg_public_toolbar_intercept = 0x7f0809ff;
    public static final int icsvg_public_toolbar_list = 0x7f080a00;
    public static final int icsvg_public_toolbar_location = 0x7f080a01;
    public static final int icsvg_public_toolbar_lock = 0x7f080a02;
    public static final int icsvg_public_toolbar_message = 0x7f080a03;
    public static final int icsvg_public_toolbar_more12 = 0x7f080a04;
    public static final int icsvg_public_toolbar_move = 0x7f080a05;
    public static final int icsvg_public_toolbar_music = 0x7f080a06;
    public static final int icsvg_public_toolbar_navigation_drawer_expansion = 0x7f080a07;
    public static final int icsvg_public_toolbar_navigation_drawer_fold = 0x7f080a08;
    public static final int icsvg_public_toolbar_newfolder = 0x7f080a09;
    public static final int icsvg_public_toolbar_next = 0x7f080a0a;
    public static final int icsvg_public_toolbar_notification = 0x7f080a0b;
    public static final int icsvg_public_toolbar_official_service = 0x7f080a0c;
    public static final int icsvg_public_toolbar_password = 0x7f080a0d;
    public static final int icsvg_public_toolbar_phonecall = 0x7f080a0e;
    public static final int icsvg_public_toolbar_photos = 0x7f080a0f;
    public static final int icsvg_public_toolbar_previous = 0x7f080a10;
    public static final int icsvg_public_toolbar_privacy = 0x7f080a11;
    public static final int icsvg_public_toolbar_recorder = 0x7f080a12;
    public static final int icsvg_public_toolbar_refresh = 0x7f080a13;
    public static final int icsvg_public_toolbar_reset = 0x7f080a14;
    public static final int icsvg_public_toolbar_restriction = 0x7f080a15;
    public static final int icsvg_public_toolbar_return = 0x7f080a16;
    public static final int icsvg_public_toolbar_save = 0x7f080a17;
    public static final int icsvg_public_toolbar_scan = 0x7f080a18;
    public static final int icsvg_public_toolbar_search = 0x7f080a19;
    public static final int icsvg_public_toolbar_select_all = 0x7f080a1a;
    public static final int icsvg_public_toolbar_select_all_filled = 0x7f080a1b;
    public static final int icsvg_public_toolbar_sent = 0x7f080a1c;
    public static final int icsvg_public_toolbar_setting = 0x7f080a1d;
    public static final int icsvg_public_toolbar_share = 0x7f080a1e;
    public static final int icsvg_public_toolbar_sort = 0x7f080a1f;
    public static final int icsvg_public_toolbar_sqcode = 0x7f080a20;
    public static final int icsvg_public_toolbar_star = 0x7f080a21;
    public static final int icsvg_public_toolbar_star_filled = 0x7f080a22;
    public static final int icsvg_public_toolbar_system_forward = 0x7f080a23;
    public static final int icsvg_public_toolbar_time = 0x7f080a24;
    public static final int icsvg_public_toolbar_tips = 0x7f080a25;
    public static final int icsvg_public_toolbar_todo = 0x7f080a26;
    public static final int icsvg_public_toolbar_video = 0x7f080a27;
    public static final int icsvg_public_toolbar_voice = 0x7f080a28;
    public static final int icsvg_public_toolbar_volume = 0x7f080a29;
    public static final int icsvg_public_toolbar_volume_filled = 0x7f080a2a;
    public static final int icsvg_public_top = 0x7f080a2b;
    public static final int icsvg_public_top_bold = 0x7f080a2c;
    public static final int icsvg_public_top_filled = 0x7f080a2d;
    public static final int icsvg_public_top_regular = 0x7f080a2e;
    /**
     * Twelve values, 0x7f080a2f through 0x7f080a3a, are skipped between icsvg_public_top_regular
     * and this field at 0x7f080a3b.
     */
    public static final int icsvg_public_ultra_power_saver_filled = 0x7f080a3b;
    public static final int icsvg_public_unlock = 0x7f080a3c;
    public static final int icsvg_public_unlock_bold = 0x7f080a3d;
    public static final int icsvg_public_unlock_filled = 0x7f080a3e;
    public static final int icsvg_public_unlock_regular = 0x7f080a3f;
    public static final int icsvg_public_untop = 0x7f080a40;
    public static final int icsvg_public_untop_bold = 0x7f080a41;
    public static final int icsvg_public_untop_filled = 0x7f080a42;
    public static final int icsvg_public_untop_regular = 0x7f080a43;
    public static final int icsvg_public_vibration = 0x7f080a44;
    public static final int icsvg_public_vibration_bold = 0x7f080a45;
    public static final int icsvg_public_vibration_filled = 0x7f080a46;
    public static final int icsvg_public_vibration_regular = 0x7f080a47;
    public static final int icsvg_public_video = 0x7f080a48;
    public static final int icsvg_public_video_bold = 0x7f080a49;
    public static final int icsvg_public_video_close = 0x7f080a4a;
    public static final int icsvg_public_video_close_bold = 0x7f080a4b;
    public static final int icsvg_public_video_close_filled = 0x7f080a4c;
    public static final int icsvg_public_video_close_regular = 0x7f080a4d;
    public static final int icsvg_public_video_filled = 0x7f080a4e;
    public static final int icsvg_public_video_regular = 0x7f080a4f;
    public static final int icsvg_public_voice = 0x7f080a50;
    public static final int icsvg_public_voice_bold = 0x7f080a51;
    public static final int icsvg_public_voice_filled = 0x7f080a52;
    public static final int icsvg_public_voice_regular = 0x7f080a53;
    public static final int icsvg_public_volume = 0x7f080a54;
    public static final int icsvg_public_volume_bold = 0x7f080a55;
    public static final int icsvg_public_volume_down = 0x7f080a56;
    public static final int icsvg_public_volume_down_bold = 0x7f080a57;
    public static final int icsvg_public_volume_down_filled = 0x7f080a58;
    public static final int icsvg_public_volume_down_regular = 0x7f080a59;
    public static final int icsvg_public_volume_filled = 0x7f080a5a;
    public static final int icsvg_public_volume_regular = 0x7f080a5b;
    public static final int icsvg_public_vpn_filled = 0x7f080a5c;
    /**
     * The wifi icons form sets of eight consecutive values: plain, _bold, _filled, four lock
     * forms, then _regular. For wifi6 that is 0x7f080a5d to 0x7f080a64. The plus variants follow
     * each set, so wifi6plus starts at 0x7f080a65.
     */
    public static final int icsvg_public_wifi6 = 0x7f080a5d;
    public static final int icsvg_public_wifi6_bold = 0x7f080a5e;
    public static final int icsvg_public_wifi6_filled = 0x7f080a5f;
    public static final int icsvg_public_wifi6_lock = 0x7f080a60;
    public static final int icsvg_public_wifi6_lock_bold = 0x7f080a61;
    public static final int icsvg_public_wifi6_lock_filled = 0x7f080a62;
    public static final int icsvg_public_wifi6_lock_regular = 0x7f080a63;
    public static final int icsvg_public_wifi6_regular = 0x7f080a64;
    public static final int icsvg_public_wifi6plus = 0x7f080a65;
    public static final int icsvg_public_wifi6plus_bold = 0x7f080a66;
    public static final int icsvg_public_wifi6plus_filled = 0x7f080a67;
    public static final int icsvg_public_wifi6plus_lock = 0x7f080a68;
    public static final int icsvg_public_wifi6plus_lock_bold = 0x7f080a69;
    public static final int icsvg_public_wifi6plus_lock_filled = 0x7f080a6a;
    public static final int icsvg_public_wifi6plus_lock_regular = 0x7f080a6b;
    public static final int icsvg_public_wifi6plus_regular = 0x7f080a6c;
    public static final int icsvg_public_wifi7 = 0x7f080a6d;
    public static final int icsvg_public_wifi7_bold = 0x7f080a6e;
    public static final int icsvg_public_wifi7_filled = 0x7f080a6f;
    public static final int icsvg_public_wifi7_lock = 0x7f080a70;
    public static final int icsvg_public_wifi7_lock_bold = 0x7f080a71;
    public static final int icsvg_public_wifi7_lock_filled = 0x7f080a72;
    public static final int icsvg_public_wifi7_lock_regular = 0x7f080a73;
    public static final int icsvg_public_wifi7_regular = 0x7f080a74;
    public static final int icsvg_public_wifi7plus = 0x7f080a75;
    public static final int icsvg_public_wifi7plus_bold = 0x7f080a76;
    public static final int icsvg_public_wifi7plus_filled = 0x7f080a77;
    public static final int icsvg_public_wifi7plus_lock = 0x7f080a78;
    public static final int icsvg_public_wifi7plus_lock_bold = 0x7f080a79;
    public static final int icsvg_public_wifi7plus_lock_filled = 0x7f080a7a;
    public static final int icsvg_public_wifi7plus_lock_regular = 0x7f080a7b;
    public static final int icsvg_public_wifi7plus_regular = 0x7f080a7c;
    public static final int icsvg_public_wireless_projection = 0x7f080a7d;
    public static final int icsvg_public_wireless_projection_bold = 0x7f080a7e;
    public static final int icsvg_public_wireless_projection_filled = 0x7f080a7f;
    public static final int icsvg_public_wireless_projection_regular = 0x7f080a80;
    /**
     * The wlan fields interleave the error, medium, no, none, password and weak sets with the
     * plain wlan forms in character order. So plain wlan_filled is 0x7f080a87 and plain
     * wlan_regular is 0x7f080a98, with other sets between them.
     */
    public static final int icsvg_public_wlan = 0x7f080a81;
    public static final int icsvg_public_wlan_bold = 0x7f080a82;
    public static final int icsvg_public_wlan_error = 0x7f080a83;
    public static final int icsvg_public_wlan_error_bold = 0x7f080a84;
    public static final int icsvg_public_wlan_error_filled = 0x7f080a85;
    public static final int icsvg_public_wlan_error_regular = 0x7f080a86;
    public static final int icsvg_public_wlan_filled = 0x7f080a87;
    public static final int icsvg_public_wlan_medium = 0x7f080a88;
    public static final int icsvg_public_wlan_medium_bold = 0x7f080a89;
    public static final int icsvg_public_wlan_medium_filled = 0x7f080a8a;
    public static final int icsvg_public_wlan_medium_regular = 0x7f080a8b;
    public static final int icsvg_public_wlan_no = 0x7f080a8c;
    public static final int icsvg_public_wlan_no_bold = 0x7f080a8d;
    public static final int icsvg_public_wlan_no_filled = 0x7f080a8e;
    public static final int icsvg_public_wlan_no_regular = 0x7f080a8f;
    public static final int icsvg_public_wlan_none = 0x7f080a90;
    public static final int icsvg_public_wlan_none_bold = 0x7f080a91;
    public static final int icsvg_public_wlan_none_filled = 0x7f080a92;
    public static final int icsvg_public_wlan_none_regular = 0x7f080a93;
    public static final int icsvg_public_wlan_password = 0x7f080a94;
    public static final int icsvg_public_wlan_password_bold = 0x7f080a95;
    public static final int icsvg_public_wlan_password_filled = 0x7f080a96;
    public static final int icsvg_public_wlan_password_regular = 0x7f080a97;
    public static final int icsvg_public_wlan_regular = 0x7f080a98;
    public static final int icsvg_public_wlan_weak = 0x7f080a99;
    public static final int icsvg_public_wlan_weak_bold = 0x7f080a9a;
    public static final int icsvg_public_wlan_weak_filled = 0x7f080a9b;
    public static final int icsvg_public_wlan_weak_regular = 0x7f080a9c;
    /**
     * Four values, 0x7f080a9d through 0x7f080aa0, are skipped after icsvg_public_wlan_weak_regular
     * before this field at 0x7f080aa1.
     */
    public static final int icsvg_quick_google_login = 0x7f080aa1;
    public static final int img_hezi = 0x7f080aab;
    public static final int img_ic_about_tips = 0x7f080aac;
    /**
     * The largest jump in the file: the previous value is 0x7f080aac and this one is 0x7f080b30,
     * so 131 values, 0x7f080aad through 0x7f080b2f, have no field here.
     */
    public static final int loan_logo = 0x7f080b30;
    public static final int magic_card_effect_background = 0x7f080b3a;
    public static final int magic_card_effect_background_dark = 0x7f080b3b;
    public static final int magic_card_effect_background_simple = 0x7f080b3c;
    public static final int magic_card_effect_background_src = 0x7f080b3d;
    public static final int magic_card_effect_background_src_dark = 0x7f080b3e;
    public static final int magic_card_effect_background_src_simple = 0x7f080b3f;
    public static final int magic_card_effect_background_src_translucent = 0x7f080b40;
    public static final int magic_card_effect_background_translucent = 0x7f080b41;
    public static final int magic_horizontal_bolded_divider = 0x7f080b42;
    public static final int magic_horizontal_bolded_divider_dark = 0x7f080b43;
    public static final int magic_horizontal_bolded_divider_no_padding = 0x7f080b44;
    public static final int magic_horizontal_bolded_divider_no_padding_dark = 0x7f080b45;
    public static final int magic_horizontal_divider = 0x7f080b46;
    public static final int magic_horizontal_divider_dark = 0x7f080b47;
    public static final int magic_horizontal_divider_nopadding = 0x7f080b48;
    public static final int magic_horizontal_divider_nopadding_dark = 0x7f080b49;
    /**
     * The launchercard button fields pair a base with its _dark form at the next value, three
     * times over: the base button, the disable_drawable and the drawable. Together they cover
     * 0x7f080b4a to 0x7f080b4f.
     */
    public static final int magic_launchercard_public_btn = 0x7f080b4a;
    public static final int magic_launchercard_public_btn_dark = 0x7f080b4b;
    public static final int magic_launchercard_public_btn_disable_drawable = 0x7f080b4c;
    public static final int magic_launchercard_public_btn_disable_drawable_dark = 0x7f080b4d;
    public static final int magic_launchercard_public_btn_drawable = 0x7f080b4e;
    public static final int magic_launchercard_public_btn_drawable_dark = 0x7f080b4f;
    /**
     * The magicui_hovered fields run from 0x7f080b50 to 0x7f080b5e. The plain _dark and
     * _translucent forms are split around the size variants by character order: hovered_dark is at
     * 0x7f080b54 and hovered_translucent is last, at 0x7f080b5e.
     */
    public static final int magicui_hovered = 0x7f080b50;
    public static final int magicui_hovered_borderless = 0x7f080b51;
    public static final int magicui_hovered_borderless_dark = 0x7f080b52;
    public static final int magicui_hovered_borderless_translucent = 0x7f080b53;
    public static final int magicui_hovered_dark = 0x7f080b54;
    public static final int magicui_hovered_large = 0x7f080b55;
    public static final int magicui_hovered_large_dark = 0x7f080b56;
    public static final int magicui_hovered_large_translucent = 0x7f080b57;
    public static final int magicui_hovered_linear = 0x7f080b58;
    public static final int magicui_hovered_linear_dark = 0x7f080b59;
    public static final int magicui_hovered_linear_translucent = 0x7f080b5a;
    public static final int magicui_hovered_small = 0x7f080b5b;
    public static final int magicui_hovered_small_dark = 0x7f080b5c;
    public static final int magicui_hovered_small_translucent = 0x7f080b5d;
    public static final int magicui_hovered_translucent = 0x7f080b5e;
    public static final int mask_image_allround_medium_selector = 0x7f080b5f;
    public static final int mask_image_allround_selector = 0x7f080b60;
    public static final int mask_image_allround_smaller_selector = 0x7f080b61;
    public static final int mask_image_appicon_allround_selector = 0x7f080b62;
    public static final int mask_image_appicon_bigger_selector = 0x7f080b63;
    public static final int mask_image_normal_selector = 0x7f080b64;
    public static final int mask_view_allround_medium_bg_all = 0x7f080b65;
    public static final int mask_view_appicon_range_bg_all = 0x7f080b66;
    public static final int mask_view_bg_normal = 0x7f080b67;
    public static final int mask_view_range_bg_all = 0x7f080b68;
    public static final int mask_view_range_bigger_bg_all = 0x7f080b69;
    public static final int mask_view_range_smaller_bg_all = 0x7f080b6a;
    public static final int material_cursor_drawable = 0x7f080b70;
    public static final int material_ic_calendar_black_24dp = 0x7f080b71;
    public static final int material_ic_clear_black_24dp = 0x7f080b72;
    public static final int material_ic_edit_black_24dp = 0x7f080b73;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080b74;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080b75;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080b76;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080b77;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080b78;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080b79;
    /**
     * Fourteen values, 0x7f080b7a through 0x7f080b87, are skipped between
     * material_ic_menu_arrow_up_black_24dp and this field at 0x7f080b88.
     */
    public static final int mtrl_dialog_background = 0x7f080b88;
    public static final int mtrl_dropdown_arrow = 0x7f080b89;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080b8a;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080b8b;
    public static final int mtrl_ic_cancel = 0x7f080b8c;
    public static final int mtrl_ic_error = 0x7f080b8d;
    public static final int mtrl_navigation_bar_item_background = 0x7f080b8e;
    public static final int mtrl_popupmenu_background = 0x7f080b8f;
    public static final int mtrl_tabs_default_indicator = 0x7f080b91;
    public static final int navigation_empty_icon = 0x7f080b92;
    public static final int new_message_btn = 0x7f080b93;
    public static final int new_message_btn_nova = 0x7f080b94;
    /**
     * Two values, 0x7f080b95 and 0x7f080b96, are skipped between new_message_btn_nova and this
     * field at 0x7f080b97.
     */
    public static final int notification_action_background = 0x7f080b97;
    public static final int notification_bg = 0x7f080b98;
    public static final int notification_bg_low = 0x7f080b99;
    public static final int notification_bg_low_normal = 0x7f080b9a;
    public static final int notification_bg_low_pressed = 0x7f080b9b;
    public static final int notification_bg_normal = 0x7f080b9c;
    public static final int notification_bg_normal_pressed = 0x7f080b9d;
    public static final int notification_icon_background = 0x7f080b9e;
    public static final int notification_template_icon_bg = 0x7f080b9f;
    public static final int notification_template_icon_low_bg = 0x7f080ba0;
    public static final int notification_tile_bg = 0x7f080ba1;
    public static final int notify_panel_notification_icon_bg = 0x7f080ba2;
    public static final int oobe_background = 0x7f080ba3;
    public static final int oobe_honor_login_btn_bg = 0x7f080ba4;
    public static final int personal_combine_node_bg = 0x7f080bae;
    public static final int placeholder_base_account_header = 0x7f080bb0;
    public static final int preference_list_divider_material = 0x7f080bb2;
    public static final int public_todo_regular = 0x7f080bb5;
    /**
     * The numeric suffixes here do not follow value order, because the names sort as text.
     * ql_loading1 is 0x7f080bb7, but the next value, 0x7f080bb8, belongs to ql_loading10, and
     * ql_loading2 is at 0x7f080bc2. The thirty names fill 0x7f080bb7 to 0x7f080bd4 without skips,
     * so code that needs suffix order must list the fields by name instead of adding to
     * ql_loading1.
     */
    public static final int ql_loading1 = 0x7f080bb7;
    public static final int ql_loading10 = 0x7f080bb8;
    public static final int ql_loading11 = 0x7f080bb9;
    public static final int ql_loading12 = 0x7f080bba;
    public static final int ql_loading13 = 0x7f080bbb;
    public static final int ql_loading14 = 0x7f080bbc;
    public static final int ql_loading15 = 0x7f080bbd;
    public static final int ql_loading16 = 0x7f080bbe;
    public static final int ql_loading17 = 0x7f080bbf;
    public static final int ql_loading18 = 0x7f080bc0;
    public static final int ql_loading19 = 0x7f080bc1;
    public static final int ql_loading2 = 0x7f080bc2;
    public static final int ql_loading20 = 0x7f080bc3;
    public static final int ql_loading21 = 0x7f080bc4;
    public static final int ql_loading22 = 0x7f080bc5;
    public static final int ql_loading23 = 0x7f080bc6;
    public static final int ql_loading24 = 0x7f080bc7;
    public static final int ql_loading25 = 0x7f080bc8;
    public static final int ql_loading26 = 0x7f080bc9;
    public static final int ql_loading27 = 0x7f080bca;
    public static final int ql_loading28 = 0x7f080bcb;
    public static final int ql_loading29 = 0x7f080bcc;
    public static final int ql_loading3 = 0x7f080bcd;
    public static final int ql_loading30 = 0x7f080bce;
    public static final int ql_loading4 = 0x7f080bcf;
    public static final int ql_loading5 = 0x7f080bd0;
    public static final int ql_loading6 = 0x7f080bd1;
    public static final int ql_loading7 = 0x7f080bd2;
    public static final int ql_loading8 = 0x7f080bd3;
    public static final int ql_loading9 = 0x7f080bd4;
    public static final int real_name_bg = 0x7f080bd6;
    public static final int real_name_top_circle_bg = 0x7f080bd7;
    public static final int region_right_triangle = 0x7f080bd8;
    public static final int security_detect_icon = 0x7f080bdd;
    public static final int shape_cs_btn_page_next_normal = 0x7f080be0;
    public static final int shape_cs_btn_page_next_press = 0x7f080be1;
    public static final int shape_honor_cancel_btn_bg = 0x7f080be2;
    public static final int side_fingerprint = 0x7f080be5;
    public static final int social_account_center_head = 0x7f080be7;
    public static final int social_account_center_head_dark = 0x7f080be8;
    public static final int social_circle_red_bg = 0x7f080be9;
    public static final int social_code_small = 0x7f080bea;
    public static final int social_code_small_pressed = 0x7f080beb;
    public static final int social_code_small_selector = 0x7f080bec;
    /**
     * Fourteen values, 0x7f080bed through 0x7f080bfa, are skipped between
     * social_code_small_selector and this field at 0x7f080bfb.
     */
    public static final int test_custom_background = 0x7f080bfb;
    public static final int test_level_drawable = 0x7f080bfc;
    public static final int third_btn_fb_selector = 0x7f080bff;
    public static final int third_btn_google_selector = 0x7f080c00;
    public static final int third_btn_twitter_selector = 0x7f080c01;
    public static final int third_btn_weibo_selector = 0x7f080c02;
    public static final int third_upgrade = 0x7f080c03;
    public static final int tooltip_frame_dark = 0x7f080c06;
    public static final int tooltip_frame_light = 0x7f080c07;
    public static final int upsdk_cancel_bg = 0x7f080c0b;
    public static final int upsdk_cancel_normal = 0x7f080c0c;
    public static final int upsdk_cancel_pressed_bg = 0x7f080c0d;
    public static final int upsdk_third_download_bg = 0x7f080c0e;
    public static final int vip_account_icon_notification = 0x7f080c0f;
    /**
     * Three values, 0x7f080c10 through 0x7f080c12, are skipped after
     * vip_account_icon_notification. The last four fields then run from 0x7f080c13 to 0x7f080c16,
     * the highest value in the class.
     */
    public static final int yd_captcha_anim_loading = 0x7f080c13;
    public static final int yd_ic_close = 0x7f080c14;
    public static final int yd_ic_error = 0x7f080c15;
    public static final int yd_rectangle = 0x7f080c16;

    /**
     * The only constructor is private and empty, and nothing in the class calls it, so no instance
     * is ever made. Reflection aside, the fields are reached only through the class name.
     */
    private R$drawable() {
    }
}
