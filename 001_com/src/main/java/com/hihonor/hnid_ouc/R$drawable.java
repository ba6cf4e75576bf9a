/*
 * Holds one public static final int for each drawable resource name, each the numeric ID that an
 * Android resource lookup such as Resources.getDrawable(int) takes; the class has no methods and
 * no mutable state. Each initializer is a literal, so every field is a compile-time constant that
 * javac copies into any class reading it, and code already compiled keeps the old number if a
 * value here changes. Values rise strictly in declaration order, so no two fields share an ID.
 */
package com.hihonor.hnid_ouc;

// Drawable resource ID constants.
public final class R$drawable {
    /**
     * In decimal this value is 2131231162 (127 × 16777216 + 8 × 65536 + 442), which is how it
     * appears when printed as a plain int; it is the smallest value in the class.
     */
    public static final int game_sdk_dialog_icon_gold = 0x7f0801ba;
    public static final int game_sdk_dialog_icon_platinum = 0x7f0801bb;
    public static final int game_sdk_dialog_icon_shadow_copper = 0x7f0801bc;
    public static final int game_sdk_dialog_icon_shadow_drill = 0x7f0801bd;
    public static final int game_sdk_dialog_icon_shadow_gold = 0x7f0801be;
    public static final int game_sdk_dialog_icon_shadow_platinum = 0x7f0801bf;
    public static final int game_sdk_dialog_icon_shadow_silver = 0x7f0801c0;
    public static final int game_sdk_dialog_icon_silver = 0x7f0801c1;
    /**
     * From the first field through game_sdk_zy_progress_bar the IDs rise by exactly one per field,
     * so this one equals the first plus eight (0x1ba + 8 = 0x1c2); past that run the step is no
     * longer one.
     */
    public static final int game_sdk_dialog_img_shape = 0x7f0801c2;
    public static final int game_sdk_edit_cursor = 0x7f0801c3;
    public static final int game_sdk_go_to_gamecenter = 0x7f0801c4;
    public static final int game_sdk_green_point = 0x7f0801c5;
    /**
     * The _dark and _light IDs with this stem are adjacent numbers (0x7f0801c6, 0x7f0801c7) but
     * separate resources; nothing in this class chooses between them, so code using them must name
     * the one it wants.
     */
    public static final int game_sdk_hihonor_coupon_bg_dark = 0x7f0801c6;
    public static final int game_sdk_hihonor_coupon_bg_light = 0x7f0801c7;
    public static final int game_sdk_hovered_border_less = 0x7f0801c8;
    public static final int game_sdk_hwbutton_selector_radius = 0x7f0801c9;
    public static final int game_sdk_hwbutton_text_btn_default = 0x7f0801ca;
    public static final int game_sdk_hwbutton_text_btn_pressed = 0x7f0801cb;
    public static final int game_sdk_ic_black_back = 0x7f0801cc;
    public static final int game_sdk_ic_cancel = 0x7f0801cd;
    /**
     * Names sort by character, not by word: game_sdk_ic_cancel_quit_dialog follows
     * game_sdk_ic_cancel because the shorter name is a prefix of the longer one, and so takes the
     * next ID, 0x1ce.
     */
    public static final int game_sdk_ic_cancel_quit_dialog = 0x7f0801ce;
    public static final int game_sdk_ic_checkbox_select = 0x7f0801cf;
    public static final int game_sdk_ic_checkbox_un_select = 0x7f0801d0;
    public static final int game_sdk_ic_close = 0x7f0801d1;
    /**
     * The game_sdk_ic_mine_ IDs 0x1d2 to 0x1d6 are five consecutive values, ordered by the text of
     * the suffix, so copper takes the lowest and silver the highest.
     */
    public static final int game_sdk_ic_mine_copper = 0x7f0801d2;
    public static final int game_sdk_ic_mine_drill = 0x7f0801d3;
    public static final int game_sdk_ic_mine_gold = 0x7f0801d4;
    public static final int game_sdk_ic_mine_platinum = 0x7f0801d5;
    public static final int game_sdk_ic_mine_silver = 0x7f0801d6;
    public static final int game_sdk_ic_privacy_icon = 0x7f0801d7;
    public static final int game_sdk_ic_privacy_icon_red = 0x7f0801d8;
    /**
     * game_sdk_icon_delete sorts after every game_sdk_ic_ name because '_' (0x5F) comes before 'o'
     * (0x6F), which places it between game_sdk_ic_privacy_icon_red and
     * game_sdk_inset_dialog_bg_white rather than beside game_sdk_ic_cancel.
     */
    public static final int game_sdk_icon_delete = 0x7f0801d9;
    public static final int game_sdk_inset_dialog_bg_white = 0x7f0801da;
    public static final int game_sdk_layer_download_progress = 0x7f0801db;
    public static final int game_sdk_layer_progress_loading = 0x7f0801dc;
    public static final int game_sdk_septal_layer_line_shape = 0x7f0801dd;
    public static final int game_sdk_septal_line_shape = 0x7f0801de;
    /**
     * The septal line shapes that carry an extra suffix take consecutive IDs 0x1df to 0x1e4, one
     * per suffix, in the order copper, default, drill, gold, platinum, silver given by the suffix
     * text.
     */
    public static final int game_sdk_septal_line_shape_copper = 0x7f0801df;
    public static final int game_sdk_septal_line_shape_default = 0x7f0801e0;
    public static final int game_sdk_septal_line_shape_drill = 0x7f0801e1;
    public static final int game_sdk_septal_line_shape_gold = 0x7f0801e2;
    public static final int game_sdk_septal_line_shape_platinum = 0x7f0801e3;
    public static final int game_sdk_septal_line_shape_silver = 0x7f0801e4;
    /**
     * Because each field is a constant expression, it can serve as a case label in a switch on an
     * int; two labels taken from this class cannot collide, since no value repeats.
     */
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
     * The _land and _prot constants come in pairs with a shared stem; in each pair the _land ID is
     * one below the _prot ID (0x1f2 and 0x1f3 here), because land sorts before prot.
     */
    public static final int game_sdk_vip_ticket_copper_line_land = 0x7f0801f2;
    public static final int game_sdk_vip_ticket_copper_line_prot = 0x7f0801f3;
    public static final int game_sdk_vip_ticket_drill_line_land = 0x7f0801f4;
    public static final int game_sdk_vip_ticket_drill_line_prot = 0x7f0801f5;
    public static final int game_sdk_vip_ticket_gold_line_land = 0x7f0801f6;
    public static final int game_sdk_vip_ticket_gold_line_prot = 0x7f0801f7;
    /**
     * The pair whose stem has no word between ticket and line sits between the gold and platinum
     * pairs, since 'line' sorts after 'gold' and before 'platinum'; placement follows the name
     * text only.
     */
    public static final int game_sdk_vip_ticket_line_land = 0x7f0801f8;
    public static final int game_sdk_vip_ticket_line_prot = 0x7f0801f9;
    public static final int game_sdk_vip_ticket_platinum_line_land = 0x7f0801fa;
    public static final int game_sdk_vip_ticket_platinum_line_prot = 0x7f0801fb;
    public static final int game_sdk_vip_ticket_silver_line_land = 0x7f0801fc;
    public static final int game_sdk_vip_ticket_silver_line_prot = 0x7f0801fd;
    public static final int game_sdk_vip_top_icon = 0x7f0801fe;
    /**
     * This is the seventieth field, so its value is the first plus 69 (0x1ba + 0x45 = 0x1ff); it
     * ends the unbroken run that began with the first field.
     */
    public static final int game_sdk_zy_progress_bar = 0x7f0801ff;
    /**
     * Numbering jumps here: after 0x7f0801ff comes 0x7f080202, so 0x7f080200 and 0x7f080201 belong
     * to no field in this class, and adding one to the previous ID does not give this one.
     */
    public static final int gt3_dialog_shape = 0x7f080202;
    public static final int gt3_lin_bg_shape = 0x7f080203;
    public static final int gt3_lin_click_shape = 0x7f080204;
    public static final int gt3_lin_file_shape = 0x7f080205;
    public static final int gt3_lin_success_shape = 0x7f080206;
    public static final int gt3_lin_wait_shape = 0x7f080207;
    public static final int gt3_new_bind_logo = 0x7f080208;
    public static final int gt3_new_error = 0x7f080209;
    /**
     * gt3logo follows the gt3_ names because '_' (0x5F) sorts before 'l' (0x6C); its ID 0x20a ends
     * a run of nine consecutive values starting at 0x202.
     */
    public static final int gt3logo = 0x7f08020a;
    /**
     * A second jump: 0x20a to 0x219 passes over fourteen values, 0x20b through 0x218 (0x218 −
     * 0x20b + 1 = 14), none of which is declared here.
     */
    public static final int header = 0x7f080219;
    /**
     * The high_value IDs run 0x21a to 0x221 without a break; each _dark form takes the value right
     * after its plain form, for example ic_email_suc at 0x21b and ic_email_suc_dark at 0x21c.
     */
    public static final int high_value_email_verification = 0x7f08021a;
    public static final int high_value_ic_email_suc = 0x7f08021b;
    public static final int high_value_ic_email_suc_dark = 0x7f08021c;
    public static final int high_value_ic_phone_suc = 0x7f08021d;
    public static final int high_value_ic_phone_suc_dark = 0x7f08021e;
    public static final int high_value_ic_wait_email = 0x7f08021f;
    public static final int high_value_ic_wait_phone = 0x7f080220;
    public static final int high_value_phone_verification = 0x7f080221;
    /**
     * Only 0x7f080222 is passed over before this field, so the one-per-field step resumes at 0x223
     * and covers four hn_ names up to 0x226.
     */
    public static final int hn_ic_flashlight_selector = 0x7f080223;
    public static final int hn_scan_equipment = 0x7f080224;
    public static final int hn_scan_ic_flashlight_filled = 0x7f080225;
    public static final int hn_scan_ic_flashlight_on_filled = 0x7f080226;
    /**
     * Seven values, 0x227 through 0x22d, are passed over before this field; from here the IDs
     * again rise by one per field up to 0x286, which is 88 steps across 89 fields.
     */
    public static final int hnblurbasepattern_container_divider = 0x7f08022e;
    public static final int hnblurbasepattern_container_divider_dark = 0x7f08022f;
    /**
     * No field here is 0, the value Resources.ID_NULL uses for no resource, and all are positive
     * because the top byte 0x7f is below 0x80, so a signed int comparison orders them the same as
     * their hex form.
     */
    public static final int hnbubble_imageview_default_corner = 0x7f080230;
    public static final int hnbubble_svg_cancel_dark = 0x7f080231;
    public static final int hnbubble_svg_cancel_light = 0x7f080232;
    /**
     * For the filled-disable shapes the plain, _dark and _translucent IDs are consecutive (0x233,
     * 0x234, 0x235), but that spacing does not hold across the class, so code must name each
     * variant rather than add an offset to a base ID.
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
     * hnbutton_big_bg_stroked is 0x23c while hnbutton_big_bg_stroked_translucent is 0x244, eight
     * apart, because the disable and pressed variants sort between them; the filled group has no
     * such gap.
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
    /**
     * For the 18 filled and stroked shapes, each small ID equals the matching big ID plus 0x1a
     * (0x233 + 0x1a = 0x24d here; 0x244 + 0x1a = 0x25e for stroked_translucent), because eight
     * magic names sort between the two groups; this describes these values and is not something to
     * compute with.
     */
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
     * Checkbox IDs run 0x267 to 0x278; where a _small form exists it directly follows its
     * full-size stem, for example circle_dark at 0x26a and circle_dark_small at 0x26b.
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
    /**
     * hnedittext_cursor sorts before every hnid_ name because 'e' precedes 'i', which places it
     * between the checkbox names and the hnid_ names.
     */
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
    /**
     * The default head image has three IDs, plain, _backup and _dark, at 0x284, 0x285 and 0x286;
     * _backup comes before _dark because 'b' sorts before 'd'.
     */
    public static final int hnid_cloudsetting_default_head_img = 0x7f080284;
    public static final int hnid_cloudsetting_default_head_img_backup = 0x7f080285;
    public static final int hnid_cloudsetting_default_head_img_dark = 0x7f080286;
    /**
     * Value 0x7f080287 is passed over, so this field is the previous one plus two; from here the
     * IDs step by one again until 0x2ea.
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
    /**
     * The hnid_icon_ names from 0x2c9 onward follow all the hnid_ic_ names for the same reason
     * game_sdk_icon_delete follows game_sdk_ic_, '_' sorting before 'o', so the two prefixes form
     * separate runs.
     */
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
    /**
     * Twelve hnid_mydevice_detail_ IDs run unbroken from 0x2df to 0x2ea (0x2ea − 0x2df + 1 = 12),
     * ordered by the text after detail_.
     */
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
     * The last jump: 0x7f0802eb is passed over, giving this field 0x2ec; from here the step is one
     * per field through the final field.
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
    /**
     * The share icon IDs 0x2ff to 0x303 are five consecutive values in name order; nothing in the
     * class groups them, so code that needs all of them must name each field.
     */
    public static final int hnid_share_facebook = 0x7f0802ff;
    public static final int hnid_share_more = 0x7f080300;
    public static final int hnid_share_pengyouquan = 0x7f080301;
    public static final int hnid_share_twitter = 0x7f080302;
    public static final int hnid_share_weixin = 0x7f080303;
    /**
     * The shipping address selector IDs run 0x304 to 0x308; they are plain ints like every other
     * field, so the number alone does not tell a caller what kind of drawable the resource holds.
     */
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
     * The third-party account icons come as a base and a _40x40 form one apart, for example
     * facebook at 0x30e and facebook_40x40 at 0x30f, with the _gay forms after them because '4'
     * (0x34) sorts before 'g' (0x67).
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
    /**
     * This is the last and largest ID, 0x7f08031a, or 2131231514 in decimal. Counting 0x1ba
     * through 0x31a gives 353 values: the class's 327 fields plus 26 passed-over values (2 + 14 +
     * 1 + 7 + 1 + 1) account for all of them.
     */
    public static final int hnid_third_account_ic_qq_40x40 = 0x7f08031a;
}
