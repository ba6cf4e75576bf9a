/*
 * Maps drawable names to Android resource ids, so code can name an image, shape, selector or layer
 * asset by field instead of by raw number. Each field is a public static final int with a literal
 * initializer, which makes it a compile-time constant: javac copies the value into every class
 * that reads it, so a changed value only reaches a caller once that caller is recompiled. Every
 * value starts with the bytes 0x7F08, the package and type part of an Android resource id, and
 * differs from the others only in its low sixteen-bit entry index. The class has no methods, no
 * instances and no mutable state, so nothing here needs a call order.
 */
package com.hihonor.mms.ui;

/**
 * Declared final, so no subclass can add entries under this name. Every member is static, so
 * callers read a field through the class name, as in R$drawable.game_sdk_ic_close, and never need
 * an instance. The dollar sign is a legal character in a Java identifier and is part of this
 * top-level class name, so source that refers to the class must spell it with the dollar sign, not
 * with a dot.
 */
public final class R$drawable {
    /**
     * As an Android resource id, 0x7F0801BA splits into three parts. The top byte 0x7F is the
     * package id. The next byte 0x08 is the resource type, which every field here shares. The low
     * sixteen bits 0x01BA, decimal 442, are the entry index. In code, (id >>> 24) gives 0x7F, (id
     * >>> 16) & 0xFF gives 0x08 and id & 0xFFFF gives 442. The top byte is below 0x80, so the sign
     * bit is clear and each value in this class is a positive int.
     */
    public static final int game_sdk_dialog_icon_gold = 0x7F0801BA;
    public static final int game_sdk_dialog_icon_platinum = 0x7F0801BB;
    /**
     * The five shadow_* entries take 0x1BC to 0x1C0 in alphabetical order of their last word. They
     * sit between the plain gold icon at 0x1BA and the plain silver icon at 0x1C1, so the plain
     * and shadow icons for one word do not get neighbouring ids. Pair them by name, not by adding
     * an offset.
     */
    public static final int game_sdk_dialog_icon_shadow_copper = 0x7F0801BC;
    public static final int game_sdk_dialog_icon_shadow_drill = 0x7F0801BD;
    public static final int game_sdk_dialog_icon_shadow_gold = 0x7F0801BE;
    public static final int game_sdk_dialog_icon_shadow_platinum = 0x7F0801BF;
    public static final int game_sdk_dialog_icon_shadow_silver = 0x7F0801C0;
    public static final int game_sdk_dialog_icon_silver = 0x7F0801C1;
    public static final int game_sdk_dialog_img_shape = 0x7F0801C2;
    /**
     * This cursor id, 0x1C3, is separate from hnedittext_cursor at 0x279. The two cursors are
     * distinct resources, and changing one constant has no effect on the other.
     */
    public static final int game_sdk_edit_cursor = 0x7F0801C3;
    public static final int game_sdk_go_to_gamecenter = 0x7F0801C4;
    public static final int game_sdk_green_point = 0x7F0801C5;
    /**
     * The dark and light coupon backgrounds have neighbouring ids, 0x1C6 and 0x1C7, with dark
     * first because it sorts first by name. Code that picks between them by a theme flag has to
     * name both fields, since neither id is derived from the other here.
     */
    public static final int game_sdk_hihonor_coupon_bg_dark = 0x7F0801C6;
    public static final int game_sdk_hihonor_coupon_bg_light = 0x7F0801C7;
    public static final int game_sdk_hovered_border_less = 0x7F0801C8;
    public static final int game_sdk_hwbutton_selector_radius = 0x7F0801C9;
    public static final int game_sdk_hwbutton_text_btn_default = 0x7F0801CA;
    /**
     * The default and pressed states of this text button use neighbouring ids, 0x1CA and 0x1CB.
     * Both sit under the selector entry at 0x1C9, which has its own id and is not a sum of the
     * two.
     */
    public static final int game_sdk_hwbutton_text_btn_pressed = 0x7F0801CB;
    public static final int game_sdk_ic_black_back = 0x7F0801CC;
    public static final int game_sdk_ic_cancel = 0x7F0801CD;
    public static final int game_sdk_ic_cancel_quit_dialog = 0x7F0801CE;
    public static final int game_sdk_ic_checkbox_select = 0x7F0801CF;
    public static final int game_sdk_ic_checkbox_un_select = 0x7F0801D0;
    public static final int game_sdk_ic_close = 0x7F0801D1;
    /**
     * The mine_* icons use the same five last words as the shadow_* dialog icons, in the same
     * order, at 0x1D2 to 0x1D6. Inside this run, copper is base+0 and silver is base+4. Any code
     * that indexes by offset from game_sdk_ic_mine_copper relies on that order and on the run
     * staying unbroken.
     */
    public static final int game_sdk_ic_mine_copper = 0x7F0801D2;
    public static final int game_sdk_ic_mine_drill = 0x7F0801D3;
    public static final int game_sdk_ic_mine_gold = 0x7F0801D4;
    public static final int game_sdk_ic_mine_platinum = 0x7F0801D5;
    public static final int game_sdk_ic_mine_silver = 0x7F0801D6;
    /**
     * The plain and red privacy icons are neighbours, 0x1D7 and 0x1D8. Choosing the red one is a
     * field choice, not an arithmetic step from the plain id.
     */
    public static final int game_sdk_ic_privacy_icon = 0x7F0801D7;
    public static final int game_sdk_ic_privacy_icon_red = 0x7F0801D8;
    public static final int game_sdk_icon_delete = 0x7F0801D9;
    public static final int game_sdk_inset_dialog_bg_white = 0x7F0801DA;
    /**
     * The two layer_* entries, for download progress and loading progress, have ids 0x1DB and
     * 0x1DC. They are separate from the zy_progress_bar entry at 0x1FF, which closes this run.
     */
    public static final int game_sdk_layer_download_progress = 0x7F0801DB;
    public static final int game_sdk_layer_progress_loading = 0x7F0801DC;
    /**
     * The layered septal shape at 0x1DD is its own entry. It is not part of the per-word
     * septal_line_shape family that follows.
     */
    public static final int game_sdk_septal_layer_line_shape = 0x7F0801DD;
    public static final int game_sdk_septal_line_shape = 0x7F0801DE;
    /**
     * The six septal_line_shape_* variants fill 0x1DF to 0x1E4. Default sorts between copper and
     * drill, so it takes 0x1E0. As a result, the five tier words are not at equal offsets from the
     * unsuffixed game_sdk_septal_line_shape at 0x1DE. For example, drill is 0x1E1, which is 0x1DE
     * + 3, not + 2.
     */
    public static final int game_sdk_septal_line_shape_copper = 0x7F0801DF;
    public static final int game_sdk_septal_line_shape_default = 0x7F0801E0;
    public static final int game_sdk_septal_line_shape_drill = 0x7F0801E1;
    public static final int game_sdk_septal_line_shape_gold = 0x7F0801E2;
    public static final int game_sdk_septal_line_shape_platinum = 0x7F0801E3;
    public static final int game_sdk_septal_line_shape_silver = 0x7F0801E4;
    /**
     * The three btn_bg colours, blue, orange and red, take 0x1E5 to 0x1E7 in name order. The
     * dialog and float shapes follow at 0x1E8 and 0x1E9.
     */
    public static final int game_sdk_shape_btn_bg_blue = 0x7F0801E5;
    public static final int game_sdk_shape_btn_bg_orange = 0x7F0801E6;
    public static final int game_sdk_shape_btn_bg_red = 0x7F0801E7;
    public static final int game_sdk_shape_dialog_bg_white = 0x7F0801E8;
    public static final int game_sdk_shape_float_bg = 0x7F0801E9;
    public static final int game_sdk_tips_message_bgc = 0x7F0801EA;
    public static final int game_sdk_tips_message_cancel = 0x7F0801EB;
    public static final int game_sdk_tips_message_icon = 0x7F0801EC;
    public static final int game_sdk_user_local_icon = 0x7F0801ED;
    /**
     * The four verify icons, faild, plain, start and success, sit at 0x1EE to 0x1F1. The faild
     * entry comes first because of how its name sorts. Code must refer to it by exactly this
     * spelling.
     */
    public static final int game_sdk_verify_faild_icon = 0x7F0801EE;
    public static final int game_sdk_verify_icon = 0x7F0801EF;
    public static final int game_sdk_verify_start_icon = 0x7F0801F0;
    public static final int game_sdk_verify_success_icon = 0x7F0801F1;
    /**
     * Each vip_ticket word has a _land and a _prot entry on neighbouring ids, and _land always has
     * the even value. For example, copper is 0x1F2 and 0x1F3, and silver is 0x1FC and 0x1FD. The
     * entry without a word, game_sdk_vip_ticket_line_land at 0x1F8, sorts between gold and
     * platinum.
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
    /**
     * This is the last id of the run that started at 0x1BA: 0x1FF - 0x1BA + 1 gives 70 fields. The
     * next field is 0x202, so ids in this class are not contiguous. An id can never be found by
     * adding an offset across such a jump.
     */
    public static final int game_sdk_zy_progress_bar = 0x7F0801FF;
    /**
     * The gt3 entries take nine neighbouring ids, 0x202 to 0x20A. The last one, gt3logo, has no
     * underscore after the prefix, yet it still sorts after gt3_new_error because a lowercase
     * letter orders after an underscore.
     */
    public static final int gt3_dialog_shape = 0x7F080202;
    public static final int gt3_lin_bg_shape = 0x7F080203;
    public static final int gt3_lin_click_shape = 0x7F080204;
    public static final int gt3_lin_file_shape = 0x7F080205;
    public static final int gt3_lin_success_shape = 0x7F080206;
    public static final int gt3_lin_wait_shape = 0x7F080207;
    public static final int gt3_new_bind_logo = 0x7F080208;
    public static final int gt3_new_error = 0x7F080209;
    public static final int gt3logo = 0x7F08020A;
    /**
     * This value jumps from 0x20A to 0x219. The high_value_* entries then follow from 0x21A.
     */
    public static final int header = 0x7F080219;
    public static final int high_value_email_verification = 0x7F08021A;
    /**
     * The success icons come in plain and _dark pairs on neighbouring ids: email at 0x21B and
     * 0x21C, phone at 0x21D and 0x21E. The wait icons at 0x21F and 0x220 have no _dark entry in
     * this class.
     */
    public static final int high_value_ic_email_suc = 0x7F08021B;
    public static final int high_value_ic_email_suc_dark = 0x7F08021C;
    public static final int high_value_ic_phone_suc = 0x7F08021D;
    public static final int high_value_ic_phone_suc_dark = 0x7F08021E;
    public static final int high_value_ic_wait_email = 0x7F08021F;
    public static final int high_value_ic_wait_phone = 0x7F080220;
    public static final int high_value_phone_verification = 0x7F080221;
    /**
     * The flashlight selector at 0x223 and its filled and on_filled states at 0x225 and 0x226 are
     * separate ids. Replacing a state drawable changes its own constant only; the selector's id
     * stays the same.
     */
    public static final int hn_ic_flashlight_selector = 0x7F080223;
    public static final int hn_scan_equipment = 0x7F080224;
    public static final int hn_scan_ic_flashlight_filled = 0x7F080225;
    public static final int hn_scan_ic_flashlight_on_filled = 0x7F080226;
    /**
     * The divider and its _dark form are neighbours, 0x22E and 0x22F. This jump, from 0x226 up to
     * 0x22E, starts the long hn-prefixed run.
     */
    public static final int hnblurbasepattern_container_divider = 0x7F08022E;
    public static final int hnblurbasepattern_container_divider_dark = 0x7F08022F;
    public static final int hnbubble_imageview_default_corner = 0x7F080230;
    public static final int hnbubble_svg_cancel_dark = 0x7F080231;
    public static final int hnbubble_svg_cancel_light = 0x7F080232;
    /**
     * The big button backgrounds are a grid: filled or stroked, by disable, normal or pressed
     * state, each in plain, _dark and _translucent. Filled uses nine ids, 0x233 to 0x23B. Stroked
     * also uses nine, 0x23C to 0x244. The bare stroked name stands for its normal state and comes
     * first, and its _translucent form lands last at 0x244 because translucent sorts after
     * pressed.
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
    /**
     * Eight magic-styled entries sit between the big and small grids, at 0x245 to 0x24C:
     * borderless in two forms, then default and emphasize in three forms each. Their presence is
     * why each small-grid id is exactly 0x1A above its big-grid twin, not 0x12.
     */
    public static final int hnbutton_borderless_magic = 0x7F080245;
    public static final int hnbutton_borderless_magic_dark = 0x7F080246;
    public static final int hnbutton_default_magic = 0x7F080247;
    public static final int hnbutton_default_magic_dark = 0x7F080248;
    public static final int hnbutton_default_magic_translucent = 0x7F080249;
    public static final int hnbutton_emphasize_magic = 0x7F08024A;
    public static final int hnbutton_emphasize_magic_dark = 0x7F08024B;
    public static final int hnbutton_emphasize_magic_translucent = 0x7F08024C;
    /**
     * The small grid mirrors the big one entry for entry. Each id is its big twin plus 0x1A (26).
     * For example, big filled_normal 0x236 + 26 = 0x250, and big stroked_translucent 0x244 + 26 =
     * 0x25E. That offset depends on the eight entries between the grids staying as they are.
     */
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
    /**
     * The small magic buttons come in emphasize and plain sets, each with plain, _dark and
     * _translucent forms, at 0x25F to 0x264. In name order, emphasize comes before the bare
     * small_magic set.
     */
    public static final int hnbutton_small_emphasize_magic = 0x7F08025F;
    public static final int hnbutton_small_emphasize_magic_dark = 0x7F080260;
    public static final int hnbutton_small_emphasize_magic_translucent = 0x7F080261;
    public static final int hnbutton_small_magic = 0x7F080262;
    public static final int hnbutton_small_magic_dark = 0x7F080263;
    public static final int hnbutton_small_magic_translucent = 0x7F080264;
    public static final int hnbutton_text_btn_pressed = 0x7F080265;
    public static final int hnbutton_text_btn_pressed_dark = 0x7F080266;
    /**
     * The circle checkbox drawables mix three themes, dark, light and translucent, with optional
     * _small, off and with_bg forms, across 0x267 to 0x278. Only some names have a _small form, so
     * code that builds a small variant from a theme must check that the field exists for that
     * theme.
     */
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
    /**
     * The three tick_inner themes take 0x276 to 0x278 in alphabetical order: dark, light,
     * translucent. That is the same order the circle_bg entries use at 0x267 to 0x269.
     */
    public static final int hncheckbox_tick_inner_dark = 0x7F080276;
    public static final int hncheckbox_tick_inner_light = 0x7F080277;
    public static final int hncheckbox_tick_inner_translucent = 0x7F080278;
    public static final int hnedittext_cursor = 0x7F080279;
    /**
     * The hnid_ run begins at 0x27A and carries on through account, device, share and third-party
     * icons up to 0x328, apart from two single-id jumps. The first jump is just below, where 0x286
     * is followed by 0x288.
     */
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
    /**
     * The default head image has plain, _backup and _dark entries at 0x284 to 0x286. The next
     * field, the horizontal progress drawable, skips to 0x288.
     */
    public static final int hnid_cloudsetting_default_head_img = 0x7F080284;
    public static final int hnid_cloudsetting_default_head_img_backup = 0x7F080285;
    public static final int hnid_cloudsetting_default_head_img_dark = 0x7F080286;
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
    /**
     * The three skeleton_minimum shades are numbered 1 to 3 in their names and take 0x292 to
     * 0x294. So the suffix n maps to 0x291 + n, but only inside this run.
     */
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
    /**
     * The oobe icon here and hnid_google_selector_oobe_login at 0x298 are different ids. Code that
     * switches between them must name each field.
     */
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
    /**
     * These scan flashlight off and on icons, 0x2C5 and 0x2C6, are separate from the
     * hn_scan_ic_flashlight pair at 0x225 and 0x226. Changing one pair has no effect on the other.
     */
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
    /**
     * The twelve mydevice_detail_* icons take 0x2DF to 0x2EA in name order, from car through vr.
     * Any lookup from a device-type word must name a field from this list. Only unknow_type serves
     * as a fallback, and it appears under exactly that spelling.
     */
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
     * This value jumps from 0x2EA to 0x2EC. The oobe email and phone head images then take a
     * neighbouring pair that is distinct from hnid_head_email and hnid_head_phone at 0x299 and
     * 0x29A.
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
    /**
     * The five share_* entries take 0x2FF to 0x303 in name order. The selector entries that
     * follow, for the shipping address delete, label and edit images, each have a single id that
     * covers all of their states.
     */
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
    /**
     * Most third_account names come in up to four forms: plain, _40x40, _gay and _gay_40x40. Up to
     * 0x31A they are declared in value order, with the plain form first.
     */
    public static final int hnid_third_account_ic_facebook = 0x7F08030E;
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
    public static final int hnid_third_account_ic_qq_40x40 = 0x7F08031A;

    /**
     * From here to the twelfth line below, each pair is declared with the _40x40 form first, but
     * the plain form has the lower value. For example, qq_gay is 0x31B and qq_gay_40x40 is 0x31C.
     * The hex digits also switch to lowercase, which Java reads the same way. So, from this point,
     * the order of declaration no longer shows the order of values.
     */
    public static final int hnid_third_account_ic_qq_gay_40x40 = 0x7f08031c;
    public static final int hnid_third_account_ic_qq_gay = 0x7f08031b;
    public static final int hnid_third_account_ic_twitter_40x40 = 0x7f08031e;
    public static final int hnid_third_account_ic_twitter = 0x7f08031d;
    public static final int hnid_third_account_ic_twitter_gay_40x40 = 0x7f080320;
    public static final int hnid_third_account_ic_twitter_gay = 0x7f08031f;
    public static final int hnid_third_account_ic_wechat_40x40 = 0x7f080322;
    public static final int hnid_third_account_ic_wechat = 0x7f080321;
    public static final int hnid_third_account_ic_wechat_gay_40x40 = 0x7f080324;
    public static final int hnid_third_account_ic_wechat_gay = 0x7f080323;
    public static final int hnid_third_account_ic_weibo_40x40 = 0x7f080326;
    public static final int hnid_third_account_ic_weibo = 0x7f080325;
    public static final int hnid_third_account_ic_weibo_gay_40x40 = 0x7f080328;
    public static final int hnid_third_account_ic_weibo_gay = 0x7f080327;
    /**
     * Values are again declared in ascending order. The divider, toast background and three
     * toolbar icons take 0x329 to 0x32D, which closes the hnid_ run.
     */
    public static final int hnid_third_login_icon_divider = 0x7f080329;
    public static final int hnid_toast_bg = 0x7f08032a;
    public static final int hnid_toolbar_black_details_close = 0x7f08032b;
    public static final int hnid_toolbar_black_details_share = 0x7f08032c;
    public static final int hnid_toolbar_details_share = 0x7f08032d;
    /**
     * The radio button entries run from 0x32E to 0x341. The animated tick transitions come in
     * off2on and on2off forms, each in plain, _dark and _translucent. Each direction has its own
     * id, so code that plays a tick animation must pick a field by the direction it wants.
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
     * The seekbar entries span 0x343 to 0x374 and combine the dense, double, minuteness and dark
     * forms across background, primary, secondary, thumb, shadow and track parts. Not every part
     * has every form; double, for example, appears only for background, primary, shadow and track.
     * Check that a field exists before writing code that builds its name from parts.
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
    /**
     * The shadow entries come in left and right sets of four, at 0x35C to 0x35F and 0x360 to
     * 0x363. So each right id is its left twin plus 4.
     */
    public static final int hnseekbar_shadow_left_dense_magic = 0x7f08035c;
    public static final int hnseekbar_shadow_left_double_magic = 0x7f08035d;
    public static final int hnseekbar_shadow_left_magic = 0x7f08035e;
    public static final int hnseekbar_shadow_left_minuteness_magic = 0x7f08035f;
    public static final int hnseekbar_shadow_right_dense_magic = 0x7f080360;
    public static final int hnseekbar_shadow_right_double_magic = 0x7f080361;
    public static final int hnseekbar_shadow_right_magic = 0x7f080362;
    public static final int hnseekbar_shadow_right_minuteness_magic = 0x7f080363;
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
     * This value jumps from 0x374 to 0x37A. The next field jumps again, from 0x37C to 0x391.
     */
    public static final int home_country_change_guide_image = 0x7f08037a;
    public static final int honor_hncheckbox_magic_ignore_v21 = 0x7f08037b;
    public static final int honor_hwcheckbox_on_normal = 0x7f08037c;
    public static final int honor_white_header = 0x7f080391;
    /**
     * The hos_ entries take seventeen neighbouring ids, 0x392 to 0x3A2. The page1 close drawables
     * use drab, effect and pressed forms, and the page1 title2 drawables use effect and pressed
     * forms.
     */
    public static final int hos_bg_network_tips_notice = 0x7f080392;
    public static final int hos_down_bottom_shape = 0x7f080393;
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
     * This value jumps from 0x3A2 to 0x3F7. The next field is 0x3F8, and after it comes another
     * jump, to 0x405.
     */
    public static final int hw_screen_background_gray = 0x7f0803f7;
    public static final int hwalphaindexerlistview_bg_label = 0x7f0803f8;
    public static final int hwbottomnavigationview_divider = 0x7f080405;
    public static final int hwbottomnavigationview_divider_dark = 0x7f080406;
    /**
     * In each of the five large, small and plain default or emphasize families below, the base
     * name and its _dark form hold the first two ids. The disable, drawable and pressed_layer
     * forms come next, and the base _translucent form is last, so one family spans twelve ids. For
     * example, this default_large family runs from 0x40F to 0x41A. The declarations put the base
     * pair after the nine middle entries.
     */
    public static final int hwbutton_default_large_magic_disable_drawable = 0x7f080411;
    public static final int hwbutton_default_large_magic_disable_drawable_dark = 0x7f080412;
    public static final int hwbutton_default_large_magic_disable_drawable_translucent = 0x7f080413;
    public static final int hwbutton_default_large_magic_drawable = 0x7f080414;
    public static final int hwbutton_default_large_magic_drawable_dark = 0x7f080415;
    public static final int hwbutton_default_large_magic_drawable_translucent = 0x7f080416;
    public static final int hwbutton_default_large_magic_pressed_layer = 0x7f080417;
    public static final int hwbutton_default_large_magic_pressed_layer_dark = 0x7f080418;
    public static final int hwbutton_default_large_magic_pressed_layer_translucent = 0x7f080419;
    public static final int hwbutton_default_large_magic = 0x7f08040f;
    public static final int hwbutton_default_large_magic_dark = 0x7f080410;
    public static final int hwbutton_default_large_magic_translucent = 0x7f08041a;
    /**
     * This default magic family does not follow that reordering. Its eighteen entries, including
     * the blur forms, are declared in value order from 0x41B to 0x42C.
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
    public static final int hwbutton_default_small_magic_disable_drawable = 0x7f08042f;
    public static final int hwbutton_default_small_magic_disable_drawable_dark = 0x7f080430;
    public static final int hwbutton_default_small_magic_disable_drawable_translucent = 0x7f080431;
    public static final int hwbutton_default_small_magic_drawable = 0x7f080432;
    public static final int hwbutton_default_small_magic_drawable_dark = 0x7f080433;
    public static final int hwbutton_default_small_magic_drawable_translucent = 0x7f080434;
    public static final int hwbutton_default_small_magic_pressed_layer = 0x7f080435;
    public static final int hwbutton_default_small_magic_pressed_layer_dark = 0x7f080436;
    public static final int hwbutton_default_small_magic_pressed_layer_translucent = 0x7f080437;
    /**
     * Base pair for the small default family at 0x42D and 0x42E. Its translucent form at 0x438
     * closes the twelve-id span that began with these two.
     */
    public static final int hwbutton_default_small_magic = 0x7f08042d;
    public static final int hwbutton_default_small_magic_dark = 0x7f08042e;
    public static final int hwbutton_default_small_magic_translucent = 0x7f080438;
    public static final int hwbutton_emphasize_large_magic_disable_drawable = 0x7f08043b;
    public static final int hwbutton_emphasize_large_magic_disable_drawable_dark = 0x7f08043c;
    public static final int hwbutton_emphasize_large_magic_disable_drawable_translucent = 0x7f08043d;
    public static final int hwbutton_emphasize_large_magic_drawable = 0x7f08043e;
    public static final int hwbutton_emphasize_large_magic_drawable_dark = 0x7f08043f;
    public static final int hwbutton_emphasize_large_magic_drawable_translucent = 0x7f080440;
    public static final int hwbutton_emphasize_large_magic_pressed_layer = 0x7f080441;
    public static final int hwbutton_emphasize_large_magic_pressed_layer_dark = 0x7f080442;
    public static final int hwbutton_emphasize_large_magic_pressed_layer_translucent = 0x7f080443;
    /**
     * The emphasize_large family spans 0x439 to 0x444, the same twelve-id layout as default_large.
     * Each of its ids is default_large's matching id plus 0x2A.
     */
    public static final int hwbutton_emphasize_large_magic = 0x7f080439;
    public static final int hwbutton_emphasize_large_magic_dark = 0x7f08043a;
    public static final int hwbutton_emphasize_large_magic_translucent = 0x7f080444;
    public static final int hwbutton_emphasize_magic_disable_drawable = 0x7f080447;
    public static final int hwbutton_emphasize_magic_disable_drawable_dark = 0x7f080448;
    public static final int hwbutton_emphasize_magic_disable_drawable_translucent = 0x7f080449;
    public static final int hwbutton_emphasize_magic_drawable = 0x7f08044a;
    public static final int hwbutton_emphasize_magic_drawable_dark = 0x7f08044b;
    public static final int hwbutton_emphasize_magic_drawable_translucent = 0x7f08044c;
    public static final int hwbutton_emphasize_magic_pressed_layer = 0x7f08044d;
    public static final int hwbutton_emphasize_magic_pressed_layer_dark = 0x7f08044e;
    public static final int hwbutton_emphasize_magic_pressed_layer_translucent = 0x7f08044f;
    /**
     * The emphasize family spans 0x445 to 0x450. Like the others, its declarations put the base
     * pair after its middle entries, even though the base pair holds the first two ids.
     */
    public static final int hwbutton_emphasize_magic = 0x7f080445;
    public static final int hwbutton_emphasize_magic_dark = 0x7f080446;
    public static final int hwbutton_emphasize_magic_translucent = 0x7f080450;
    public static final int hwbutton_emphasize_small_magic_disable_drawable = 0x7f080453;
    public static final int hwbutton_emphasize_small_magic_disable_drawable_dark = 0x7f080454;
    public static final int hwbutton_emphasize_small_magic_disable_drawable_translucent = 0x7f080455;
    public static final int hwbutton_emphasize_small_magic_drawable = 0x7f080456;
    public static final int hwbutton_emphasize_small_magic_drawable_dark = 0x7f080457;
    public static final int hwbutton_emphasize_small_magic_drawable_translucent = 0x7f080458;
    public static final int hwbutton_emphasize_small_magic_pressed_layer = 0x7f080459;
    public static final int hwbutton_emphasize_small_magic_pressed_layer_dark = 0x7f08045a;
    public static final int hwbutton_emphasize_small_magic_pressed_layer_translucent = 0x7f08045b;
    /**
     * The emphasize_small family spans 0x451 to 0x45C. The borderless selectors that follow resume
     * declaration in value order.
     */
    public static final int hwbutton_emphasize_small_magic = 0x7f080451;
    public static final int hwbutton_emphasize_small_magic_dark = 0x7f080452;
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
     * The dialog card, 0x466, is declared before the plain card, 0x465, so their source order and
     * value order are reversed.
     */
    public static final int hwcardlinearlayout_card_dialog = 0x7f080466;
    public static final int hwcardlinearlayout_card = 0x7f080465;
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
     * The animated checkbox transitions use three sizes, large, normal and small, in plain and
     * _dark forms, across 0x473 to 0x48A. The off2on block comes before the on2off block, and each
     * size's _dark id is its plain id plus 1.
     */
    public static final int hwcheckbox_off2on_large = 0x7f080473;
    public static final int hwcheckbox_off2on_large_dark = 0x7f080474;
    public static final int hwcheckbox_off2on_normal = 0x7f080475;
    public static final int hwcheckbox_off2on_normal_dark = 0x7f080476;
    public static final int hwcheckbox_off2on_small = 0x7f080477;
    public static final int hwcheckbox_off2on_small_dark = 0x7f080478;
    /**
     * The static off and on checkbox states combine dark, disable and three sizes in 0x479 to
     * 0x496, fifteen ids per side. The on side starts at 0x48B, which is the off side's start,
     * 0x479, plus 0x12.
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
     * For each size, four selectors run in value order: base, _dark, _dark_v21, _v21. Large takes
     * 0x497 to 0x49A, normal 0x49B to 0x49E and small 0x49F to 0x4A2. The source declares the _v21
     * forms first, so the values do not follow the order of the lines.
     */
    public static final int hwcheckbox_selector_magic_large_dark_v21 = 0x7f080499;
    public static final int hwcheckbox_selector_magic_large_dark = 0x7f080498;
    public static final int hwcheckbox_selector_magic_large_v21 = 0x7f08049a;
    public static final int hwcheckbox_selector_magic_large = 0x7f080497;
    public static final int hwcheckbox_selector_magic_normal_dark_v21 = 0x7f08049d;
    public static final int hwcheckbox_selector_magic_normal_dark = 0x7f08049c;
    public static final int hwcheckbox_selector_magic_normal_v21 = 0x7f08049e;
    public static final int hwcheckbox_selector_magic_normal = 0x7f08049b;
    public static final int hwcheckbox_selector_magic_small_dark_v21 = 0x7f0804a1;
    public static final int hwcheckbox_selector_magic_small_dark = 0x7f0804a0;
    public static final int hwcheckbox_selector_magic_small_v21 = 0x7f0804a2;
    public static final int hwcheckbox_selector_magic_small = 0x7f08049f;
    /**
     * The vector checkbox states are declared with _dark first in each pair, yet the _dark id is
     * always its plain twin plus 1. For example, off_disable_large is 0x4A3 and
     * off_disable_large_dark is 0x4A4. Together the pairs fill 0x4A3 to 0x4BA.
     */
    public static final int hwcheckbox_vector_off_disable_large_dark = 0x7f0804a4;
    public static final int hwcheckbox_vector_off_disable_large = 0x7f0804a3;
    public static final int hwcheckbox_vector_off_disable_normal_dark = 0x7f0804a6;
    public static final int hwcheckbox_vector_off_disable_normal = 0x7f0804a5;
    public static final int hwcheckbox_vector_off_disable_small_dark = 0x7f0804a8;
    public static final int hwcheckbox_vector_off_disable_small = 0x7f0804a7;
    public static final int hwcheckbox_vector_off_large_dark = 0x7f0804aa;
    public static final int hwcheckbox_vector_off_large = 0x7f0804a9;
    public static final int hwcheckbox_vector_off_normal_dark = 0x7f0804ac;
    public static final int hwcheckbox_vector_off_normal = 0x7f0804ab;
    public static final int hwcheckbox_vector_off_small_dark = 0x7f0804ae;
    public static final int hwcheckbox_vector_off_small = 0x7f0804ad;
    public static final int hwcheckbox_vector_on_disable_large_dark = 0x7f0804b0;
    public static final int hwcheckbox_vector_on_disable_large = 0x7f0804af;
    public static final int hwcheckbox_vector_on_disable_normal_dark = 0x7f0804b2;
    public static final int hwcheckbox_vector_on_disable_normal = 0x7f0804b1;
    public static final int hwcheckbox_vector_on_disable_small_dark = 0x7f0804b4;
    public static final int hwcheckbox_vector_on_disable_small = 0x7f0804b3;
    public static final int hwcheckbox_vector_on_large_dark = 0x7f0804b6;
    public static final int hwcheckbox_vector_on_large = 0x7f0804b5;
    public static final int hwcheckbox_vector_on_normal_dark = 0x7f0804b8;
    public static final int hwcheckbox_vector_on_normal = 0x7f0804b7;
    public static final int hwcheckbox_vector_on_small_dark = 0x7f0804ba;
    public static final int hwcheckbox_vector_on_small = 0x7f0804b9;
    /**
     * The date picker entries for the dialog background, button selector and title line take 0x4BB
     * to 0x4BD. The dialog pattern entries follow at 0x4BE to 0x4C0.
     */
    public static final int hwdatepicker_alert_dialog_background = 0x7f0804bb;
    public static final int hwdatepicker_button_selector = 0x7f0804bc;
    public static final int hwdatepicker_line_title = 0x7f0804bd;
    public static final int hwdialogpattern_ic_close = 0x7f0804be;
    public static final int hwdialogpattern_selector_icon_bg = 0x7f0804bf;
    public static final int hwdialogpattern_selector_item_bg = 0x7f0804c0;
    /**
     * The error backgrounds for edit text have plain, _dark and _press forms at 0x4C1 to 0x4C3.
     * 0x4C3 is the highest value in this class, so the entry indices shown here range from 0x1BA
     * to 0x4C3.
     */
    public static final int hwedittext_bg_error = 0x7f0804c1;
    public static final int hwedittext_bg_error_dark = 0x7f0804c2;
    public static final int hwedittext_bg_error_press = 0x7f0804c3;
}
