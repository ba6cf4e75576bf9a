/*
 * Maps names to drawable resource IDs as int compile-time constants. There are no methods, no
 * mutable state and no required call order. A caller reads a field such as
 * R$drawable.hnid_icon_back and passes the int to an Android call that loads or sets a drawable,
 * so the image a name stands for is decided by the resource table that the ID indexes. Some values
 * are written in hex and some in decimal, but both forms are the same 32-bit int. Each value shown
 * has 0x7F as its top byte and 0x08 as its second byte, and only the low 16 bits tell entries
 * apart. Declaration order has no effect, because each field carries its own value and is read by
 * name.
 */
package com.hihonor.hnid;

/**
 * Drawable resource ID constants, mostly for game SDK, GT3, high-value verification and hnid resources.
 */
public final class R$drawable {
    /**
     * Opens a run whose IDs climb by one per line from 0x7f0801b7. In decimal that value is
     * 2131230720 + 0x1b7 (439) = 2131231159, which is the form a log line or integer print shows.
     * Each field is static final with a literal initializer, so it is a constant expression that
     * javac copies into every class reading it. A changed value here reaches a caller only after
     * that caller is compiled again.
     */
    public static final int game_sdk_dialog_btn_normal_pressed  = 0x7f0801b7;
    public static final int game_sdk_dialog_icon_copper         = 0x7f0801b8;
    public static final int game_sdk_dialog_icon_drill          = 0x7f0801b9;
    public static final int game_sdk_dialog_icon_gold           = 0x7f0801ba;
    public static final int game_sdk_dialog_icon_platinum       = 0x7f0801bb;
    /**
     * The shadow_* names have their own IDs, 0x7f0801bc to 0x7f0801c0, apart from the plain icon_*
     * IDs such as icon_copper at 0x7f0801b8. Nothing in this class links an icon to its shadow, so
     * pairing the two is up to whoever reads both fields.
     */
    public static final int game_sdk_dialog_icon_shadow_copper  = 0x7f0801bc;
    public static final int game_sdk_dialog_icon_shadow_drill   = 0x7f0801bd;
    public static final int game_sdk_dialog_icon_shadow_gold    = 0x7f0801be;
    public static final int game_sdk_dialog_icon_shadow_platinum = 0x7f0801bf;
    public static final int game_sdk_dialog_icon_shadow_silver  = 0x7f0801c0;
    public static final int game_sdk_dialog_icon_silver         = 0x7f0801c1;
    public static final int game_sdk_dialog_img_shape           = 0x7f0801c2;
    /**
     * Like every field here, this is a bare int with no type tag. The compiler therefore accepts
     * it anywhere an int is expected, including a string, colour or layout lookup, and a mix-up
     * between resource kinds is not caught at build time.
     */
    public static final int game_sdk_edit_cursor                = 0x7f0801c3;
    public static final int game_sdk_go_to_gamecenter           = 0x7f0801c4;
    public static final int game_sdk_green_point                = 0x7f0801c5;
    public static final int game_sdk_hihonor_coupon_bg_dark     = 0x7f0801c6;
    public static final int game_sdk_hihonor_coupon_bg_light    = 0x7f0801c7;
    public static final int game_sdk_hovered_border_less        = 0x7f0801c8;
    public static final int game_sdk_hwbutton_selector_radius   = 0x7f0801c9;
    public static final int game_sdk_hwbutton_text_btn_default  = 0x7f0801ca;
    public static final int game_sdk_hwbutton_text_btn_pressed  = 0x7f0801cb;
    public static final int game_sdk_ic_black_back              = 0x7f0801cc;
    public static final int game_sdk_ic_cancel                  = 0x7f0801cd;
    public static final int game_sdk_ic_cancel_quit_dialog      = 0x7f0801ce;
    public static final int game_sdk_ic_checkbox_select         = 0x7f0801cf;
    public static final int game_sdk_ic_checkbox_un_select      = 0x7f0801d0;
    public static final int game_sdk_ic_close                   = 0x7f0801d1;
    /**
     * Five names take consecutive IDs 0x7f0801d2 to 0x7f0801d6, in name order: copper, drill,
     * gold, platinum, silver. Because the fields are constant expressions they are valid case
     * labels. Code that turns a value into one of these icons can switch and return the named
     * field instead of adding an offset to ic_mine_copper.
     */
    public static final int game_sdk_ic_mine_copper             = 0x7f0801d2;
    public static final int game_sdk_ic_mine_drill              = 0x7f0801d3;
    public static final int game_sdk_ic_mine_gold               = 0x7f0801d4;
    public static final int game_sdk_ic_mine_platinum           = 0x7f0801d5;
    public static final int game_sdk_ic_mine_silver             = 0x7f0801d6;
    public static final int game_sdk_ic_privacy_icon            = 0x7f0801d7;
    public static final int game_sdk_ic_privacy_icon_red        = 0x7f0801d8;
    public static final int game_sdk_icon_delete                = 0x7f0801d9;
    public static final int game_sdk_inset_dialog_bg_white      = 0x7f0801da;
    /**
     * The two layer_* entries sit at 0x7f0801db and 0x7f0801dc, next to each other only because
     * their names sort together. Their values do not relate them in any other way.
     */
    public static final int game_sdk_layer_download_progress    = 0x7f0801db;
    public static final int game_sdk_layer_progress_loading     = 0x7f0801dc;
    /**
     * Eight septal_* IDs span 0x7f0801dd to 0x7f0801e4. The name "default" sorts between copper
     * and drill, so line_shape_default lands at 0x7f0801e0, inside the tier-suffixed run. A
     * numeric walk from line_shape_copper (0x1df) to line_shape_silver (0x1e4) would therefore
     * pass through it.
     */
    public static final int game_sdk_septal_layer_line_shape     = 0x7f0801dd;
    public static final int game_sdk_septal_line_shape          = 0x7f0801de;
    public static final int game_sdk_septal_line_shape_copper    = 0x7f0801df;
    public static final int game_sdk_septal_line_shape_default   = 0x7f0801e0;
    public static final int game_sdk_septal_line_shape_drill     = 0x7f0801e1;
    public static final int game_sdk_septal_line_shape_gold      = 0x7f0801e2;
    public static final int game_sdk_septal_line_shape_platinum  = 0x7f0801e3;
    public static final int game_sdk_septal_line_shape_silver    = 0x7f0801e4;
    /**
     * Three button backgrounds take 0x7f0801e5, 0x7f0801e6 and 0x7f0801e7, in blue, orange, red
     * name order. Picking one by colour is done by choosing the field, not by computing from the
     * first.
     */
    public static final int game_sdk_shape_btn_bg_blue          = 0x7f0801e5;
    public static final int game_sdk_shape_btn_bg_orange        = 0x7f0801e6;
    public static final int game_sdk_shape_btn_bg_red           = 0x7f0801e7;
    public static final int game_sdk_shape_dialog_bg_white      = 0x7f0801e8;
    public static final int game_sdk_shape_float_bg             = 0x7f0801e9;
    public static final int game_sdk_tips_message_bgc           = 0x7f0801ea;
    public static final int game_sdk_tips_message_cancel        = 0x7f0801eb;
    public static final int game_sdk_tips_message_icon          = 0x7f0801ec;
    public static final int game_sdk_user_local_icon            = 0x7f0801ed;
    /**
     * Four verify_* IDs run from 0x7f0801ee to 0x7f0801f1. The spelling "faild" is part of the
     * identifier, so any reference must use it exactly as written.
     */
    public static final int game_sdk_verify_faild_icon          = 0x7f0801ee;
    public static final int game_sdk_verify_icon                = 0x7f0801ef;
    public static final int game_sdk_verify_start_icon          = 0x7f0801f0;
    public static final int game_sdk_verify_success_icon        = 0x7f0801f1;
    /**
     * Twelve vip_ticket IDs cover 0x7f0801f2 to 0x7f0801fd. In this set every *_land name has an
     * even low digit and its *_prot partner the next odd one, for example 0x1f2 and 0x1f3. The two
     * are still independent constants, so a caller should take the partner by name rather than by
     * adding 1.
     */
    public static final int game_sdk_vip_ticket_copper_line_land = 0x7f0801f2;
    public static final int game_sdk_vip_ticket_copper_line_prot  = 0x7f0801f3;
    public static final int game_sdk_vip_ticket_drill_line_land   = 0x7f0801f4;
    public static final int game_sdk_vip_ticket_drill_line_prot   = 0x7f0801f5;
    public static final int game_sdk_vip_ticket_gold_line_land    = 0x7f0801f6;
    public static final int game_sdk_vip_ticket_gold_line_prot    = 0x7f0801f7;
    /**
     * The untiered pair, line_land at 0x7f0801f8 and line_prot at 0x7f0801f9, falls between gold
     * and platinum. This is because "vip_ticket_l" sorts after "vip_ticket_g" and before
     * "vip_ticket_p".
     */
    public static final int game_sdk_vip_ticket_line_land        = 0x7f0801f8;
    public static final int game_sdk_vip_ticket_line_prot        = 0x7f0801f9;
    public static final int game_sdk_vip_ticket_platinum_line_land = 0x7f0801fa;
    public static final int game_sdk_vip_ticket_platinum_line_prot = 0x7f0801fb;
    public static final int game_sdk_vip_ticket_silver_line_land   = 0x7f0801fc;
    public static final int game_sdk_vip_ticket_silver_line_prot   = 0x7f0801fd;
    public static final int game_sdk_vip_top_icon               = 0x7f0801fe;
    /**
     * This is the last game_sdk entry, at 0x7f0801ff. The next field in the file,
     * gt3_dialog_shape, is 0x7f080202, so consecutive declarations do not imply consecutive
     * values. No code may read the ID after one field as belonging to the field that follows it.
     */
    public static final int game_sdk_zy_progress_bar            = 0x7f0801ff;
    /**
     * Nine gt3 IDs run from 0x7f080202 to 0x7f08020a without a break.
     */
    public static final int gt3_dialog_shape                    = 0x7f080202;
    public static final int gt3_lin_bg_shape                    = 0x7f080203;
    public static final int gt3_lin_click_shape                 = 0x7f080204;
    public static final int gt3_lin_file_shape                  = 0x7f080205;
    public static final int gt3_lin_success_shape               = 0x7f080206;
    public static final int gt3_lin_wait_shape                  = 0x7f080207;
    public static final int gt3_new_bind_logo                   = 0x7f080208;
    public static final int gt3_new_error                       = 0x7f080209;
    /**
     * gt3logo (0x7f08020a) comes after every gt3_* name because '_' is 0x5F and 'l' is 0x6C. In
     * byte order, "gt3_" therefore sorts before "gt3l".
     */
    public static final int gt3logo                             = 0x7f08020a;
    /**
     * The value 0x7f080219 is fifteen above the gt3logo value 0x7f08020a. From here the high_value
     * entries continue one by one.
     */
    public static final int header                              = 0x7f080219;
    /**
     * Eight high_value IDs run from 0x7f08021a to 0x7f080221. Each *_dark name has its own ID next
     * to its plain form (0x21b and 0x21c, 0x21d and 0x21e). Switching between the two is left to
     * the caller; nothing here reacts to a display mode.
     */
    public static final int high_value_email_verification       = 0x7f08021a;
    public static final int high_value_ic_email_suc             = 0x7f08021b;
    public static final int high_value_ic_email_suc_dark        = 0x7f08021c;
    public static final int high_value_ic_phone_suc             = 0x7f08021d;
    public static final int high_value_ic_phone_suc_dark        = 0x7f08021e;
    public static final int high_value_ic_wait_email            = 0x7f08021f;
    public static final int high_value_ic_wait_phone            = 0x7f080220;
    public static final int high_value_phone_verification       = 0x7f080221;
    /**
     * hist_item_bg at 0x7f080222 closes the gap between the high_value run and the hn_ names,
     * which start at 0x7f080223.
     */
    public static final int hist_item_bg                        = 0x7f080222;
    /**
     * Four hn_ IDs, 0x7f080223 to 0x7f080226, cover the flashlight and scan entries. "hn_ic" sorts
     * before "hn_scan" because 'i' comes before 's'.
     */
    public static final int hn_ic_flashlight_selector           = 0x7f080223;
    public static final int hn_scan_equipment                   = 0x7f080224;
    public static final int hn_scan_ic_flashlight_filled        = 0x7f080225;
    public static final int hn_scan_ic_flashlight_on_filled     = 0x7f080226;
    /**
     * The value steps from 0x7f080226 to 0x7f08022e here. The divider and its _dark form then take
     * 0x22e and 0x22f.
     */
    public static final int hnblurbasepattern_container_divider = 0x7f08022e;
    public static final int hnblurbasepattern_container_divider_dark = 0x7f08022f;
    /**
     * Three hnbubble IDs, 0x7f080230 to 0x7f080232. The cancel icon has a _dark and a _light entry
     * but no unsuffixed base, so no default form exists to fall back on.
     */
    public static final int hnbubble_imageview_default_corner   = 0x7f080230;
    public static final int hnbubble_svg_cancel_dark            = 0x7f080231;
    public static final int hnbubble_svg_cancel_light           = 0x7f080232;
    /**
     * Nine filled big-button IDs span 0x7f080233 to 0x7f08023b. These are three states (disable,
     * normal, pressed), each with a base, _dark and _translucent form, for example normal 0x236,
     * dark 0x237, translucent 0x238. Each state is a separate constant; switching between states
     * is not expressed anywhere in this class.
     */
    public static final int hnbutton_big_bg_filled_disable      = 0x7f080233;
    public static final int hnbutton_big_bg_filled_disable_dark = 0x7f080234;
    public static final int hnbutton_big_bg_filled_disable_translucent = 0x7f080235;
    public static final int hnbutton_big_bg_filled_normal       = 0x7f080236;
    public static final int hnbutton_big_bg_filled_normal_dark  = 0x7f080237;
    public static final int hnbutton_big_bg_filled_normal_translucent = 0x7f080238;
    public static final int hnbutton_big_bg_filled_pressed      = 0x7f080239;
    public static final int hnbutton_big_bg_filled_pressed_dark = 0x7f08023a;
    public static final int hnbutton_big_bg_filled_pressed_translucent = 0x7f08023b;
    /**
     * The stroked set is nine IDs from 0x7f08023c to 0x7f080244. stroked_translucent ends up last
     * at 0x244, after the pressed entries, because "stroked_t" sorts after "stroked_p". The base,
     * dark and translucent forms of one state are therefore not always adjacent.
     */
    public static final int hnbutton_big_bg_stroked              = 0x7f08023c;
    public static final int hnbutton_big_bg_stroked_dark         = 0x7f08023d;
    public static final int hnbutton_big_bg_stroked_disable      = 0x7f08023e;
    public static final int hnbutton_big_bg_stroked_disable_dark = 0x7f08023f;
    public static final int hnbutton_big_bg_stroked_disable_translucent = 0x7f080240;
    public static final int hnbutton_big_bg_stroked_pressed      = 0x7f080241;
    public static final int hnbutton_big_bg_stroked_pressed_dark = 0x7f080242;
    public static final int hnbutton_big_bg_stroked_pressed_translucent = 0x7f080243;
    public static final int hnbutton_big_bg_stroked_translucent  = 0x7f080244;
    /**
     * Eight magic button IDs span 0x7f080245 to 0x7f08024c. Borderless has a base and a dark form
     * (2), while default and emphasize each add a translucent form (3 + 3). That gives 2 + 3 + 3 =
     * 8.
     */
    public static final int hnbutton_borderless_magic            = 0x7f080245;
    public static final int hnbutton_borderless_magic_dark       = 0x7f080246;
    public static final int hnbutton_default_magic               = 0x7f080247;
    public static final int hnbutton_default_magic_dark          = 0x7f080248;
    public static final int hnbutton_default_magic_translucent   = 0x7f080249;
    public static final int hnbutton_emphasize_magic             = 0x7f08024a;
    public static final int hnbutton_emphasize_magic_dark        = 0x7f08024b;
    public static final int hnbutton_emphasize_magic_translucent = 0x7f08024c;
    /**
     * The small set repeats the 18 big names from 0x7f08024d to 0x7f08025e. Each small ID equals
     * its big counterpart plus 0x1a: filled_disable 0x233 + 0x1a = 0x24d, and stroked_translucent
     * 0x244 + 0x1a = 0x25e. That offset holds only for these values as written, so look each one
     * up by name.
     */
    public static final int hnbutton_small_bg_filled_disable     = 0x7f08024d;
    public static final int hnbutton_small_bg_filled_disable_dark = 0x7f08024e;
    public static final int hnbutton_small_bg_filled_disable_translucent = 0x7f08024f;
    public static final int hnbutton_small_bg_filled_normal      = 0x7f080250;
    public static final int hnbutton_small_bg_filled_normal_dark = 0x7f080251;
    public static final int hnbutton_small_bg_filled_normal_translucent = 0x7f080252;
    public static final int hnbutton_small_bg_filled_pressed     = 0x7f080253;
    public static final int hnbutton_small_bg_filled_pressed_dark = 0x7f080254;
    public static final int hnbutton_small_bg_filled_pressed_translucent = 0x7f080255;
    public static final int hnbutton_small_bg_stroked             = 0x7f080256;
    public static final int hnbutton_small_bg_stroked_dark        = 0x7f080257;
    public static final int hnbutton_small_bg_stroked_disable     = 0x7f080258;
    public static final int hnbutton_small_bg_stroked_disable_dark = 0x7f080259;
    public static final int hnbutton_small_bg_stroked_disable_translucent = 0x7f08025a;
    public static final int hnbutton_small_bg_stroked_pressed     = 0x7f08025b;
    public static final int hnbutton_small_bg_stroked_pressed_dark = 0x7f08025c;
    public static final int hnbutton_small_bg_stroked_pressed_translucent = 0x7f08025d;
    public static final int hnbutton_small_bg_stroked_translucent  = 0x7f08025e;
    /**
     * Six small magic IDs from 0x7f08025f to 0x7f080264 cover emphasize and plain, each with base,
     * dark and translucent forms. The small set has no borderless entry, unlike the big set.
     */
    public static final int hnbutton_small_emphasize_magic         = 0x7f08025f;
    public static final int hnbutton_small_emphasize_magic_dark    = 0x7f080260;
    public static final int hnbutton_small_emphasize_magic_translucent = 0x7f080261;
    public static final int hnbutton_small_magic                   = 0x7f080262;
    public static final int hnbutton_small_magic_dark              = 0x7f080263;
    public static final int hnbutton_small_magic_translucent       = 0x7f080264;
    /**
     * The text-button pressed IDs 0x7f080265 and 0x7f080266 are distinct from
     * game_sdk_hwbutton_text_btn_pressed at 0x7f0801cb. The similar names are not linked by value.
     */
    public static final int hnbutton_text_btn_pressed              = 0x7f080265;
    public static final int hnbutton_text_btn_pressed_dark         = 0x7f080266;
    /**
     * Eighteen hncheckbox IDs run from 0x7f080267 to 0x7f080278. Dark, light and translucent
     * appear as separate names, some with a _small form. Only some combinations exist, so check
     * that a name is declared before building a lookup on it.
     */
    public static final int hncheckbox_circle_bg_dark              = 0x7f080267;
    public static final int hncheckbox_circle_bg_light             = 0x7f080268;
    public static final int hncheckbox_circle_bg_translucent       = 0x7f080269;
    public static final int hncheckbox_circle_dark                 = 0x7f08026a;
    public static final int hncheckbox_circle_dark_small           = 0x7f08026b;
    public static final int hncheckbox_circle_light                = 0x7f08026c;
    public static final int hncheckbox_circle_light_small          = 0x7f08026d;
    public static final int hncheckbox_circle_off_dark             = 0x7f08026e;
    public static final int hncheckbox_circle_off_light            = 0x7f08026f;
    public static final int hncheckbox_circle_off_translucent      = 0x7f080270;
    public static final int hncheckbox_circle_translucent          = 0x7f080271;
    public static final int hncheckbox_circle_translucent_small    = 0x7f080272;
    public static final int hncheckbox_circle_with_bg_translucent  = 0x7f080273;
    public static final int hncheckbox_circle_with_bg_translucent_small = 0x7f080274;
    /**
     * inner_circle_off_translucent (0x7f080275) follows every circle_* entry because "inner" sorts
     * after "circle". The three tick_inner entries then take 0x276 to 0x278.
     */
    public static final int hncheckbox_inner_circle_off_translucent = 0x7f080275;
    public static final int hncheckbox_tick_inner_dark              = 0x7f080276;
    public static final int hncheckbox_tick_inner_light             = 0x7f080277;
    public static final int hncheckbox_tick_inner_translucent       = 0x7f080278;
    /**
     * 0x7f080279 is separate from game_sdk_edit_cursor at 0x7f0801c3. Each cursor name needs its
     * own field.
     */
    public static final int hnedittext_cursor                       = 0x7f080279;
    /**
     * A run of 180 hnid_* IDs starts here at 0x7f08027a and ends at hnid_toolbar_details_share,
     * 0x7f08032d, with no value skipped: 0x32d - 0x27a = 179. Within it, hnid_ic_account_binding
     * is 38 entries in, so its value is 0x27a + 38 = 0x2a0.
     */
    public static final int hnid_account_safe                   = 0x7f08027a;
    public static final int hnid_accountcenter_cloud            = 0x7f08027b;
    public static final int hnid_addressmanage_map_iconmark         = 0x7f08027c;
    public static final int hnid_advert_img                         = 0x7f08027d;
    public static final int hnid_advert_img_new                     = 0x7f08027e;
    public static final int hnid_association                        = 0x7f08027f;
    public static final int hnid_center_backgroud                   = 0x7f080280;
    public static final int hnid_center_privicy                 = 0x7f080281;
    public static final int hnid_child_mode_dialog_divider          = 0x7f080282;
    /**
     * Four cloudsetting head IDs, 0x7f080283 to 0x7f080286, hold the account-center head, the
     * default head and its _backup and _dark forms. Each is a separate entry, and choosing the
     * backup or dark one is left to the caller.
     */
    public static final int hnid_cloudsetting_account_center_head = 0x7f080283;
    public static final int hnid_cloudsetting_default_head_img  = 0x7f080284;
    public static final int hnid_cloudsetting_default_head_img_backup = 0x7f080285;
    public static final int hnid_cloudsetting_default_head_img_dark = 0x7f080286;
    public static final int hnid_cloudsetting_img_cancel            = 0x7f080287;
    /**
     * The two progress_horizontal entries, 0x7f080288 and 0x7f080289, differ by the _magic5
     * suffix. Digits inside identifiers are part of the name and carry no meaning for the value.
     */
    public static final int hnid_cloudsetting_progress_horizontal   = 0x7f080288;
    public static final int hnid_cloudsetting_progress_horizontal_magic5 = 0x7f080289;
    public static final int hnid_country_area_ic_comfirm            = 0x7f08028a;
    public static final int hnid_device_manage                  = 0x7f08028b;
    public static final int hnid_disassociation                     = 0x7f08028c;
    public static final int hnid_divider_horizontal_gray_magic  = 0x7f08028d;
    public static final int hnid_edittext_card_color_linear         = 0x7f08028e;
    public static final int hnid_edittext_linear_magic              = 0x7f08028f;
    public static final int hnid_email_circle_select                = 0x7f080290;
    public static final int hnid_face_black_shadow                  = 0x7f080291;
    /**
     * Three skeleton_minimum entries take 0x7f080292, 0x7f080293 and 0x7f080294 in suffix order 1,
     * 2, 3. Their values happen to rise with the digit, but each one is still reached by its field
     * name.
     */
    public static final int hnid_face_idcard_shade_skeleton_minimum1 = 0x7f080292;
    public static final int hnid_face_idcard_shade_skeleton_minimum2 = 0x7f080293;
    public static final int hnid_face_idcard_shade_skeleton_minimum3 = 0x7f080294;
    public static final int hnid_family_share_icon              = 0x7f080295;
    public static final int hnid_find_devices                   = 0x7f080296;
    /**
     * Google appears in several unrelated names with different values. hnid_google is 0x297, its
     * selector is 0x298, hnid_ic_honorid_oobe_google is 0x2a9, third_account_ic_google is 0x312,
     * and icsvg_quick_google_login is 0x7F080AA1. A search by keyword will find all of them.
     */
    public static final int hnid_google                             = 0x7f080297;
    public static final int hnid_google_selector_oobe_login         = 0x7f080298;
    public static final int hnid_head_email                         = 0x7f080299;
    public static final int hnid_head_phone                         = 0x7f08029a;
    public static final int hnid_help                           = 0x7f08029b;
    public static final int hnid_hwbutton_small                     = 0x7f08029c;
    public static final int hnid_hwedittext_bubble_no_bg            = 0x7f08029d;
    public static final int hnid_hwedittext_linear_error_no_bg      = 0x7f08029e;
    public static final int hnid_hwedittext_linear_no_bg            = 0x7f08029f;
    /**
     * The hnid_ic_* entries run from 0x7f0802a0 to hnid_ic_set_up at 0x7f0802c8, which is 0x2c8 -
     * 0x2a0 + 1 = 41 IDs.
     */
    public static final int hnid_ic_account_binding                = 0x7f0802a0;
    public static final int hnid_ic_account_password               = 0x7f0802a1;
    public static final int hnid_ic_account_protection             = 0x7f0802a2;
    public static final int hnid_ic_appbar_add                     = 0x7f0802a3;
    public static final int hnid_ic_blank_display_gray             = 0x7f0802a4;
    public static final int hnid_ic_device_management               = 0x7f0802a5;
    public static final int hnid_ic_empty_noaddress                = 0x7f0802a6;
    public static final int hnid_ic_friends_contacts               = 0x7f0802a7;
    public static final int hnid_ic_help                           = 0x7f0802a8;
    public static final int hnid_ic_honorid_oobe_google            = 0x7f0802a9;
    public static final int hnid_ic_honorid_security               = 0x7f0802aa;
    public static final int hnid_ic_honorid_security_logo          = 0x7f0802ab;
    /**
     * The identifier is spelled "hornorid", unlike "honorid" on the entries around it. A reference
     * must match this spelling or it will not compile.
     */
    public static final int hnid_ic_hornorid_logo                  = 0x7f0802ac;
    public static final int hnid_ic_id_card_back_tip               = 0x7f0802ad;
    public static final int hnid_ic_id_card_front_tip              = 0x7f0802ae;
    public static final int hnid_ic_id_card_scan_box               = 0x7f0802af;
    public static final int hnid_ic_idcard_addto                   = 0x7f0802b0;
    public static final int hnid_ic_idcard_off                     = 0x7f0802b1;
    public static final int hnid_ic_label_addto                    = 0x7f0802b2;
    public static final int hnid_ic_label_delete                   = 0x7f0802b3;
    public static final int hnid_ic_label_delete_dark              = 0x7f0802b4;
    public static final int hnid_ic_label_edit                     = 0x7f0802b5;
    public static final int hnid_ic_list_contact                   = 0x7f0802b6;
    public static final int hnid_ic_list_point_details             = 0x7f0802b7;
    public static final int hnid_ic_list_point_step                = 0x7f0802b8;
    public static final int hnid_ic_list_positioning               = 0x7f0802b9;
    public static final int hnid_ic_list_required                  = 0x7f0802ba;
    public static final int hnid_ic_list_shutdown                  = 0x7f0802bb;
    public static final int hnid_ic_member_center                  = 0x7f0802bc;
    public static final int hnid_ic_more_down                      = 0x7f0802bd;
    public static final int hnid_ic_more_retract                   = 0x7f0802be;
    public static final int hnid_ic_new_event_9                    = 0x7f0802bf;
    public static final int hnid_ic_notice                         = 0x7f0802c0;
    public static final int hnid_ic_payment_and_bill               = 0x7f0802c1;
    public static final int hnid_ic_privacy_center                 = 0x7f0802c2;
    public static final int hnid_ic_qrcode                         = 0x7f0802c3;
    public static final int hnid_ic_right_arrow                    = 0x7f0802c4;
    public static final int hnid_ic_scan_flashlight_off            = 0x7f0802c5;
    public static final int hnid_ic_scan_flashlight_on             = 0x7f0802c6;
    public static final int hnid_ic_security_center                = 0x7f0802c7;
    public static final int hnid_ic_set_up                         = 0x7f0802c8;
    /**
     * hnid_icon_* starts at 0x7f0802c9, just after the last hnid_ic_* entry. "hnid_ic_" sorts
     * before "hnid_icon" because '_' (0x5F) comes before 'o' (0x6F).
     */
    public static final int hnid_icon_about                        = 0x7f0802c9;
    public static final int hnid_icon_add                          = 0x7f0802ca;
    public static final int hnid_icon_arrow_right_primary          = 0x7f0802cb;
    public static final int hnid_icon_back                         = 0x7f0802cc;
    public static final int hnid_icon_health                       = 0x7f0802cd;
    public static final int hnid_icon_magichome                    = 0x7f0802ce;
    public static final int hnid_icon_oobe_pre_exclusive_coupons   = 0x7f0802cf;
    public static final int hnid_icon_oobe_pre_register_raffle     = 0x7f0802d0;
    public static final int hnid_icon_oobe_pre_send_points         = 0x7f0802d1;
    public static final int hnid_icon_public_about_dark             = 0x7f0802d2;
    public static final int hnid_icon_public_tips                   = 0x7f0802d3;
    public static final int hnid_icon_real_name_learn_more          = 0x7f0802d4;
    public static final int hnid_icon_thememanager                  = 0x7f0802d5;
    /**
     * Three img entries take 0x7f0802d6 to 0x7f0802d8. img_tips_arrow follows img_tips because a
     * name that extends another sorts after it.
     */
    public static final int hnid_img_illustration_changepassword     = 0x7f0802d6;
    public static final int hnid_img_tips                            = 0x7f0802d7;
    public static final int hnid_img_tips_arrow                      = 0x7f0802d8;
    public static final int hnid_list_line_gray                      = 0x7f0802d9;
    /**
     * The magic_avatar trio is 0x7f0802da, 0x7f0802db and 0x7f0802dc: base, head_pic and loading.
     * hnid_magic_bg follows at 0x2dd.
     */
    public static final int hnid_magic_avatar                        = 0x7f0802da;
    public static final int hnid_magic_avatar_head_pic               = 0x7f0802db;
    public static final int hnid_magic_avatar_loading                = 0x7f0802dc;
    public static final int hnid_magic_bg                          = 0x7f0802dd;
    public static final int hnid_multi_account_item_selector        = 0x7f0802de;
    /**
     * Twelve mydevice_detail IDs run from 0x7f0802df to 0x7f0802ea. Two general-looking names
     * exist, other at 0x2e2 and unknow_type at 0x2e9, with different values. Code mapping device
     * kinds to icons has to name the one it means.
     */
    public static final int hnid_mydevice_detail_car                = 0x7f0802df;
    public static final int hnid_mydevice_detail_headset            = 0x7f0802e0;
    public static final int hnid_mydevice_detail_intelligent_home   = 0x7f0802e1;
    public static final int hnid_mydevice_detail_other              = 0x7f0802e2;
    public static final int hnid_mydevice_detail_pad                = 0x7f0802e3;
    public static final int hnid_mydevice_detail_pc                 = 0x7f0802e4;
    public static final int hnid_mydevice_detail_phone              = 0x7f0802e5;
    public static final int hnid_mydevice_detail_speaker            = 0x7f0802e6;
    public static final int hnid_mydevice_detail_sports_health      = 0x7f0802e7;
    public static final int hnid_mydevice_detail_tv                 = 0x7f0802e8;
    public static final int hnid_mydevice_detail_unknow_type        = 0x7f0802e9;
    public static final int hnid_mydevice_detail_vr                 = 0x7f0802ea;
    public static final int hnid_native_author_bg                    = 0x7f0802eb;
    /**
     * The oobe head IDs 0x7f0802ec and 0x7f0802ed are distinct from hnid_head_email and
     * hnid_head_phone at 0x299 and 0x29a.
     */
    public static final int hnid_oobe_head_email                    = 0x7f0802ec;
    public static final int hnid_oobe_head_phone                    = 0x7f0802ed;
    /**
     * hnid_password_fill (0x2ee) and hnid_password_normal (0x2ef) are two separate entries.
     * Showing one or the other means passing a different constant.
     */
    public static final int hnid_password_fill                      = 0x7f0802ee;
    public static final int hnid_password_normal                    = 0x7f0802ef;
    public static final int hnid_personal_info                      = 0x7f0802f0;
    public static final int hnid_pressed_fingerprint                = 0x7f0802f1;
    public static final int hnid_qrlogin                            = 0x7f0802f2;
    public static final int hnid_quick_register_name_bg             = 0x7f0802f3;
    public static final int hnid_real_name_ic_arrow_down            = 0x7f0802f4;
    public static final int hnid_real_name_ic_arrow_up              = 0x7f0802f5;
    /**
     * Two spellings coexist, real_name and realname. real_name_* entries (0x2f4 to 0x2f6) come
     * before realname_* entries (0x2f7 to 0x2f9) because '_' (0x5F) sorts before 'n' (0x6E). A
     * search on one spelling will not find the other.
     */
    public static final int hnid_real_name_ic_has_verify_img       = 0x7f0802f6;
    public static final int hnid_realname_close                     = 0x7f0802f7;
    public static final int hnid_realname_head_background          = 0x7f0802f8;
    public static final int hnid_realname_right_white              = 0x7f0802f9;
    /**
     * hnid_red_dot and hnid_red_gray take 0x7f0802fa and 0x7f0802fb. They are neighbours by name
     * only.
     */
    public static final int hnid_red_dot                            = 0x7f0802fa;
    public static final int hnid_red_gray                           = 0x7f0802fb;
    public static final int hnid_risk_recheck_emergency_contact_list_bg = 0x7f0802fc;
    public static final int hnid_scan_line                          = 0x7f0802fd;
    public static final int hnid_settings                           = 0x7f0802fe;
    /**
     * Five share IDs run from 0x7f0802ff to 0x7f080303 in name order, so their numeric order tells
     * nothing about display order.
     */
    public static final int hnid_share_facebook                    = 0x7f0802ff;
    public static final int hnid_share_more                        = 0x7f080300;
    public static final int hnid_share_pengyouquan                 = 0x7f080301;
    public static final int hnid_share_twitter                     = 0x7f080302;
    public static final int hnid_share_weixin                      = 0x7f080303;
    /**
     * Five shipping_address entries take 0x7f080304 to 0x7f080308. An ID in this class does not
     * say whether the entry behind it is a bitmap, a vector or an XML drawable. The int is the
     * same kind in each case, and only the resource table knows the difference.
     */
    public static final int hnid_shipping_address_delete_icon_selector = 0x7f080304;
    public static final int hnid_shipping_address_detail_label_add_selector = 0x7f080305;
    public static final int hnid_shipping_address_label_selector   = 0x7f080306;
    public static final int hnid_shipping_address_self_label_edit_img_selector = 0x7f080307;
    public static final int hnid_shipping_address_self_label_name_selector = 0x7f080308;
    public static final int hnid_start_up_guide_icon               = 0x7f080309;
    public static final int hnid_subscription                      = 0x7f08030a;
    public static final int hnid_textview_internet_gray            = 0x7f08030b;
    public static final int hnid_textview_message_gray             = 0x7f08030c;
    public static final int hnid_textview_phone_gray               = 0x7f08030d;
    /**
     * Twenty-seven third_account IDs span 0x7f08030e to 0x7f080328. Facebook, google, qq, twitter,
     * wechat and weibo each have four forms: base, _40x40, _gay and _gay_40x40, which is 24. Add
     * honor_gay_40x40 and the two hw entries for 27.
     */
    public static final int hnid_third_account_ic_facebook         = 0x7f08030e;
    public static final int hnid_third_account_ic_facebook_40x40   = 0x7f08030f;
    public static final int hnid_third_account_ic_facebook_gay     = 0x7f080310;
    public static final int hnid_third_account_ic_facebook_gay_40x40 = 0x7f080311;
    public static final int hnid_third_account_ic_google           = 0x7f080312;
    public static final int hnid_third_account_ic_google_40x40     = 0x7f080313;
    public static final int hnid_third_account_ic_google_gay       = 0x7f080314;
    public static final int hnid_third_account_ic_google_gay_40x40 = 0x7f080315;
    /**
     * This name has only a _gay_40x40 form. Unlike the six names around it there is no base or
     * plain 40x40 entry for it.
     */
    public static final int hnid_third_account_ic_honor_gay_40x40  = 0x7f080316;
    /**
     * The two hw entries, 0x7f080317 and 0x7f080318, have no _gay forms. A loop that expects all
     * four forms per name would not find them for hw.
     */
    public static final int hnid_third_account_ic_hw               = 0x7f080317;
    public static final int hnid_third_account_ic_hw_40x40         = 0x7f080318;
    public static final int hnid_third_account_ic_qq               = 0x7f080319;
    public static final int hnid_third_account_ic_qq_40x40         = 0x7f08031a;
    public static final int hnid_third_account_ic_qq_gay           = 0x7f08031b;
    public static final int hnid_third_account_ic_qq_gay_40x40     = 0x7f08031c;
    public static final int hnid_third_account_ic_twitter          = 0x7f08031d;
    public static final int hnid_third_account_ic_twitter_40x40    = 0x7f08031e;
    public static final int hnid_third_account_ic_twitter_gay      = 0x7f08031f;
    public static final int hnid_third_account_ic_twitter_gay_40x40 = 0x7f080320;
    public static final int hnid_third_account_ic_wechat           = 0x7f080321;
    public static final int hnid_third_account_ic_wechat_40x40     = 0x7f080322;
    public static final int hnid_third_account_ic_wechat_gay       = 0x7f080323;
    public static final int hnid_third_account_ic_wechat_gay_40x40 = 0x7f080324;
    public static final int hnid_third_account_ic_weibo            = 0x7f080325;
    public static final int hnid_third_account_ic_weibo_40x40      = 0x7f080326;
    public static final int hnid_third_account_ic_weibo_gay        = 0x7f080327;
    public static final int hnid_third_account_ic_weibo_gay_40x40  = 0x7f080328;
    /**
     * The divider at 0x7f080329 follows the last weibo icon (0x328) because "third_login" sorts
     * after "third_account".
     */
    public static final int hnid_third_login_icon_divider          = 0x7f080329;
    public static final int hnid_toast_bg                          = 0x7f08032a;
    /**
     * toolbar_black_details_close (0x32b) and toolbar_black_details_share (0x32c) come before
     * toolbar_details_share (0x32d). "toolbar_b" sorts before "toolbar_d".
     */
    public static final int hnid_toolbar_black_details_close       = 0x7f08032b;
    public static final int hnid_toolbar_black_details_share       = 0x7f08032c;
    public static final int hnid_toolbar_details_share             = 0x7f08032d;
    /**
     * Seven hnradiobutton IDs span 0x7f08032e to 0x7f080334. The checked-tick names combine dark,
     * disable and translucent, but only the combinations listed here exist.
     */
    public static final int hnradiobutton_animation_bg             = 0x7f08032e;
    public static final int hnradiobutton_immersive_animation_bg   = 0x7f08032f;
    public static final int hnradiobutton_tick_checked_bg           = 0x7f080330;
    public static final int hnradiobutton_tick_checked_dark_bg      = 0x7f080331;
    public static final int hnradiobutton_tick_checked_disable_bg   = 0x7f080332;
    public static final int hnradiobutton_tick_checked_disable_dark_bg = 0x7f080333;
    /**
     * 0x7f080334 is 2131230720 + 820 = 2131231540 in decimal. The icsvg values that follow are
     * written in decimal and start far higher, at 2131232689.
     */
    public static final int hnradiobutton_tick_checked_disable_translucent_bg = 0x7f080334;

/*
     * Drawable resource id constants for the icsvg_public_* icons.
     */

    public static final int icsvg_public_edit_fullscreen_filled = 2131232696;

    /**
     * 2131232697 is 0x7F0807B9, one above the filled form. That completes the edit_fullscreen
     * family whose base and bold forms are declared further down.
     */
    public static final int icsvg_public_edit_fullscreen_regular = 2131232697;

    /**
     * The emoji family starts at 2131232702 (0x7F0807BE), five above edit_fullscreen_regular's
     * 2131232697. Values in this section climb but do not climb one by one.
     */
    public static final int icsvg_public_emoji = 2131232702;
    public static final int icsvg_public_emoji_bold = 2131232703;
    public static final int icsvg_public_emoji_filled = 2131232704;
    public static final int icsvg_public_emoji_regular = 2131232705;
    public static final int icsvg_public_eye = 2131232706;
    public static final int icsvg_public_eye_bold = 2131232707;
    public static final int icsvg_public_eye_filled = 2131232708;
    public static final int icsvg_public_eye_regular = 2131232709;
    public static final int icsvg_public_eyeconfortclosed = 2131232710;
    public static final int icsvg_public_eyeconfortclosed_bold = 2131232711;
    public static final int icsvg_public_eyeconfortclosed_filled = 2131232712;
    public static final int icsvg_public_eyeconfortclosed_regular = 2131232713;
    /**
     * face and face_bold are 2131232714 and 2131232715. Their filled and regular forms, 2131232716
     * and 2131232717, are declared further down, so one icon family can be spread across the file.
     */
    public static final int icsvg_public_face = 2131232714;
    public static final int icsvg_public_face_bold = 2131232715;

    /**
     * 2131232689 (0x7F0807B1) is the lowest decimal value in the class, yet it is declared after
     * higher ones. The numeric range of this section starts here, not at its first line.
     */
    public static final int icsvg_public_earplug_right = 2131232689;
    public static final int icsvg_public_earplug_right_bold = 2131232690;
    public static final int icsvg_public_earplug_right_filled = 2131232691;
    public static final int icsvg_public_earplug_right_regular = 2131232692;
    public static final int icsvg_public_ebook_filled = 2131232693;
    /**
     * edit_fullscreen and its bold form take 2131232694 and 2131232695. The next value,
     * 2131232696, is edit_fullscreen_filled, declared at the top of the decimal section.
     */
    public static final int icsvg_public_edit_fullscreen = 2131232694;
    public static final int icsvg_public_edit_fullscreen_bold = 2131232695;

    /**
     * 2131232855 - 2131230720 = 2135 = 0x857, so matebook is 0x7F080857. The run continues by ones
     * to mouse_regular, 2131232890 (0x87A). The next value after that, multiscreen at 2131232895,
     * appears later in the file.
     */
    public static final int icsvg_public_matebook = 2131232855;
    public static final int icsvg_public_matebook_bold = 2131232856;
    public static final int icsvg_public_matebook_filled = 2131232857;
    public static final int icsvg_public_matebook_regular = 2131232858;
    public static final int icsvg_public_me = 2131232859;
    public static final int icsvg_public_me_bold = 2131232860;
    public static final int icsvg_public_me_filled = 2131232861;
    public static final int icsvg_public_me_regular = 2131232862;
    public static final int icsvg_public_message = 2131232863;
    public static final int icsvg_public_message_bold = 2131232864;
    public static final int icsvg_public_message_filled = 2131232865;
    public static final int icsvg_public_message_regular = 2131232866;
    public static final int icsvg_public_mobile_data = 2131232867;
    public static final int icsvg_public_mobile_data_bold = 2131232868;
    public static final int icsvg_public_mobile_data_filled = 2131232869;
    public static final int icsvg_public_mobile_data_regular = 2131232870;
    public static final int icsvg_public_mobiledataz = 2131232871;
    public static final int icsvg_public_mobiledataz_bold = 2131232872;
    public static final int icsvg_public_mobiledataz_filled = 2131232873;
    public static final int icsvg_public_mobiledataz_regular = 2131232874;
    /**
     * more12 (2131232875) sorts before more24 (2131232879), and both before more_width
     * (2131232883). Digits (0x31, 0x32) come before '_' (0x5F).
     */
    public static final int icsvg_public_more12 = 2131232875;
    public static final int icsvg_public_more12_bold = 2131232876;
    public static final int icsvg_public_more12_filled = 2131232877;
    public static final int icsvg_public_more12_regular = 2131232878;
    public static final int icsvg_public_more24 = 2131232879;
    public static final int icsvg_public_more24_bold = 2131232880;
    public static final int icsvg_public_more24_filled = 2131232881;
    public static final int icsvg_public_more24_regular = 2131232882;
    public static final int icsvg_public_more_width = 2131232883;
    public static final int icsvg_public_more_width_bold = 2131232884;
    public static final int icsvg_public_more_width_filled = 2131232885;
    public static final int icsvg_public_more_width_regular = 2131232886;
    public static final int icsvg_public_mouse = 2131232887;
    public static final int icsvg_public_mouse_bold = 2131232888;
    public static final int icsvg_public_mouse_filled = 2131232889;
    public static final int icsvg_public_mouse_regular = 2131232890;

    /**
     * 2131232716 is 0x7F0807CC, directly after face_bold's 2131232715 declared earlier.
     */
    public static final int icsvg_public_face_filled = 2131232716;

    public static final int icsvg_public_face_regular = 2131232717;
    public static final int icsvg_public_fast = 2131232718;
    public static final int icsvg_public_fast_bold = 2131232719;
    public static final int icsvg_public_fast_filled = 2131232720;
    public static final int icsvg_public_fast_regular = 2131232721;
    /**
     * The favorite family ends at 2131232725. The next value used, flashlight at 2131232734, is
     * nine higher.
     */
    public static final int icsvg_public_favorite = 2131232722;
    public static final int icsvg_public_favorite_bold = 2131232723;
    public static final int icsvg_public_favorite_filled = 2131232724;
    public static final int icsvg_public_favorite_regular = 2131232725;

    /**
     * 2131232734 - 2131230720 = 2014 = 0x7DE. The flashlight_on forms fall inside the flashlight
     * family, between flashlight_filled (2131232736) and flashlight_regular (2131232741), because
     * 'o' sorts between 'f' and 'r'.
     */
    public static final int icsvg_public_flashlight = 2131232734;
    public static final int icsvg_public_flashlight_bold = 2131232735;
    public static final int icsvg_public_flashlight_filled = 2131232736;
    public static final int icsvg_public_flashlight_on = 2131232737;
    public static final int icsvg_public_flashlight_on_bold = 2131232738;
    public static final int icsvg_public_flashlight_on_filled = 2131232739;
    public static final int icsvg_public_flashlight_on_regular = 2131232740;
    public static final int icsvg_public_flashlight_regular = 2131232741;
    /**
     * flightmode has only a _filled form, so no bold or regular variant can be chosen for it.
     */
    public static final int icsvg_public_flightmode_filled = 2131232742;
    public static final int icsvg_public_floating_window = 2131232743;
    public static final int icsvg_public_floating_window_bold = 2131232744;
    public static final int icsvg_public_floating_window_filled = 2131232745;
    public static final int icsvg_public_floating_window_regular = 2131232746;
    public static final int icsvg_public_foldablescreen = 2131232747;
    public static final int icsvg_public_foldablescreen_bold = 2131232748;
    public static final int icsvg_public_foldablescreen_filled = 2131232749;
    public static final int icsvg_public_foldablescreen_regular = 2131232750;

    /**
     * 2131232755 is 0x7F0807F3. fullscreen_right follows its own family at 2131232759, after
     * fullscreen_regular, because "fullscreen_r" + "i" sorts after "fullscreen_r" + "e".
     */
    public static final int icsvg_public_fullscreen = 2131232755;
    public static final int icsvg_public_fullscreen_bold = 2131232756;
    public static final int icsvg_public_fullscreen_filled = 2131232757;
    public static final int icsvg_public_fullscreen_regular = 2131232758;
    public static final int icsvg_public_fullscreen_right = 2131232759;
    public static final int icsvg_public_fullscreen_right_bold = 2131232760;
    public static final int icsvg_public_fullscreen_right_filled = 2131232761;
    public static final int icsvg_public_fullscreen_right_regular = 2131232762;
    public static final int icsvg_public_gift = 2131232763;
    public static final int icsvg_public_gift_bold = 2131232764;
    public static final int icsvg_public_gift_filled = 2131232765;
    public static final int icsvg_public_gift_regular = 2131232766;
    public static final int icsvg_public_glass = 2131232767;
    public static final int icsvg_public_glass_bold = 2131232768;
    public static final int icsvg_public_glass_filled = 2131232769;
    public static final int icsvg_public_glass_regular = 2131232770;
    public static final int icsvg_public_hangup = 2131232771;
    public static final int icsvg_public_hangup_bold = 2131232772;
    public static final int icsvg_public_hangup_filled = 2131232773;
    public static final int icsvg_public_hangup_regular = 2131232774;
    public static final int icsvg_public_head = 2131232775;
    public static final int icsvg_public_head_bold = 2131232776;
    public static final int icsvg_public_head_filled = 2131232777;
    public static final int icsvg_public_head_regular = 2131232778;
    /**
     * healthy_use has only a _filled form, at 2131232779, between head_regular and help.
     */
    public static final int icsvg_public_healthy_use_filled = 2131232779;
    public static final int icsvg_public_help = 2131232780;
    public static final int icsvg_public_help_bold = 2131232781;
    /**
     * help_doublelayer_filled (2131232782) sits between help_bold and help_filled because 'd'
     * comes before 'f'. The help family therefore spans five values instead of four.
     */
    public static final int icsvg_public_help_doublelayer_filled = 2131232782;
    public static final int icsvg_public_help_filled = 2131232783;
    public static final int icsvg_public_help_regular = 2131232784;
    public static final int icsvg_public_highlight = 2131232785;
    public static final int icsvg_public_highlight_bold = 2131232786;
    public static final int icsvg_public_highlight_filled = 2131232787;
    public static final int icsvg_public_highlight_regular = 2131232788;
    public static final int icsvg_public_history = 2131232789;
    public static final int icsvg_public_history_bold = 2131232790;
    public static final int icsvg_public_history_filled = 2131232791;
    public static final int icsvg_public_history_regular = 2131232792;
    public static final int icsvg_public_hivision = 2131232793;
    public static final int icsvg_public_hivision_bold = 2131232794;
    public static final int icsvg_public_hivision_filled = 2131232795;
    /**
     * 2131232797 is 0x7F08081D. The value just below it, hivision_regular at 2131232796, is
     * declared a few fields later, so searching by value here means checking both places.
     */
    public static final int icsvg_public_hneditor_remove_demibold = 2131232797;

    /**
     * The home family runs from 2131232798 to 2131232801. honorcloud continues by ones from
     * 2131232802, declared further down.
     */
    public static final int icsvg_public_home = 2131232798;
    public static final int icsvg_public_home_bold = 2131232799;
    public static final int icsvg_public_home_filled = 2131232800;
    public static final int icsvg_public_home_regular = 2131232801;
    /**
     * 2131233089 is 0x7F080941. Its family is split three ways: the base is 2131233088 at the end
     * of the decimal section, and the regular form is written in hex as 0x7F080942, one above this
     * value.
     */
    public static final int icsvg_public_safe_ai_face_swap_bold = 2131233089;
    /**
     * list_cycle and its bold form are 2131232823 and 2131232824. The filled and regular forms,
     * 2131232825 and 2131232826, come further down.
     */
    public static final int icsvg_public_list_cycle = 2131232823;
    public static final int icsvg_public_list_cycle_bold = 2131232824;
    /**
     * 2131232796 is 0x7F08081C, one above hivision_filled (2131232795) and one below
     * hneditor_remove_demibold (2131232797).
     */
    public static final int icsvg_public_hivision_regular = 2131232796;
    /**
     * interface_av has only a filled form, at 2131232814 (0x82E). The io and keyboard families
     * then continue by ones to 2131232822.
     */
    public static final int icsvg_public_interface_av_filled = 2131232814;
    public static final int icsvg_public_io = 2131232815;
    public static final int icsvg_public_io_bold = 2131232816;
    public static final int icsvg_public_io_filled = 2131232817;
    public static final int icsvg_public_io_regular = 2131232818;
    public static final int icsvg_public_keyboard = 2131232819;
    public static final int icsvg_public_keyboard_bold = 2131232820;
    public static final int icsvg_public_keyboard_filled = 2131232821;
    public static final int icsvg_public_keyboard_regular = 2131232822;

    /**
     * 2131232802 is 0x7F080822. The honorcloud, honorshare and hotspot families fill 2131232802 to
     * 2131232813 with no gap, just before interface_av_filled at 2131232814.
     */
    public static final int icsvg_public_honorcloud = 2131232802;
    public static final int icsvg_public_honorcloud_bold = 2131232803;
    public static final int icsvg_public_honorcloud_filled = 2131232804;
    public static final int icsvg_public_honorcloud_regular = 2131232805;
    public static final int icsvg_public_honorshare = 2131232806;
    public static final int icsvg_public_honorshare_bold = 2131232807;
    public static final int icsvg_public_honorshare_filled = 2131232808;
    public static final int icsvg_public_honorshare_regular = 2131232809;
    public static final int icsvg_public_hotspot = 2131232810;
    public static final int icsvg_public_hotspot_bold = 2131232811;
    public static final int icsvg_public_hotspot_filled = 2131232812;
    public static final int icsvg_public_hotspot_regular = 2131232813;

    /**
     * lron starts at 2131232847 (0x84F), one above low_volume_regular (2131232846) declared
     * further down. The lte family then runs to 2131232854.
     */
    public static final int icsvg_public_lron = 2131232847;
    public static final int icsvg_public_lron_bold = 2131232848;
    public static final int icsvg_public_lron_filled = 2131232849;
    public static final int icsvg_public_lron_regular = 2131232850;
    public static final int icsvg_public_lte = 2131232851;
    public static final int icsvg_public_lte_bold = 2131232852;
    public static final int icsvg_public_lte_filled = 2131232853;
    public static final int icsvg_public_lte_regular = 2131232854;

    /**
     * 2131232825 continues list_cycle after its bold form. The lock, logo and loki entries follow
     * by ones to 2131232836.
     */
    public static final int icsvg_public_list_cycle_filled = 2131232825;
    public static final int icsvg_public_list_cycle_regular = 2131232826;
    public static final int icsvg_public_lock = 2131232827;
    public static final int icsvg_public_lock_bold = 2131232828;
    public static final int icsvg_public_lock_filled = 2131232829;
    public static final int icsvg_public_lock_regular = 2131232830;
    public static final int icsvg_public_logo = 2131232831;
    public static final int icsvg_public_logo_bold = 2131232832;
    public static final int icsvg_public_logo_filled = 2131232833;
    public static final int icsvg_public_logo_regular = 2131232834;
    public static final int icsvg_public_loki = 2131232835;
    public static final int icsvg_public_loki_bold = 2131232836;

    /**
     * loudspeaker is 2131232839 (0x847). The two values below it, 2131232837 and 2131232838,
     * belong to loki_filled and loki_regular, declared just after this group.
     */
    public static final int icsvg_public_loudspeaker = 2131232839;
    public static final int icsvg_public_loudspeaker_bold = 2131232840;
    public static final int icsvg_public_loudspeaker_filled = 2131232841;
    public static final int icsvg_public_loudspeaker_regular = 2131232842;

    /**
     * The loki family finishes at 2131232837 and 2131232838. Its base and bold forms, 2131232835
     * and 2131232836, are declared above, separated by the loudspeaker group.
     */
    public static final int icsvg_public_loki_filled = 2131232837;
    public static final int icsvg_public_loki_regular = 2131232838;

    /**
     * low_volume takes 2131232843 to 2131232846, filling the gap between loudspeaker_regular
     * (2131232842) and lron (2131232847).
     */
    public static final int icsvg_public_low_volume = 2131232843;
    public static final int icsvg_public_low_volume_bold = 2131232844;
    public static final int icsvg_public_low_volume_filled = 2131232845;
    public static final int icsvg_public_low_volume_regular = 2131232846;

    /**
     * 2131232895 is 0x7F08087F, five above mouse_regular's 2131232890.
     */
    public static final int icsvg_public_multiscreen = 2131232895;
    public static final int icsvg_public_multiscreen_bold = 2131232896;
    public static final int icsvg_public_multiscreen_filled = 2131232897;
    public static final int icsvg_public_multiscreen_regular = 2131232898;
    public static final int icsvg_public_music = 2131232899;
    public static final int icsvg_public_music_bold = 2131232900;
    public static final int icsvg_public_music_filled = 2131232901;
    /**
     * music_off sits between music_filled (2131232901) and music_regular (2131232906), so the
     * music family spans eight values with the off forms in the middle.
     */
    public static final int icsvg_public_music_off = 2131232902;
    public static final int icsvg_public_music_off_bold = 2131232903;
    public static final int icsvg_public_music_off_filled = 2131232904;
    public static final int icsvg_public_music_off_regular = 2131232905;
    public static final int icsvg_public_music_regular = 2131232906;
    public static final int icsvg_public_mute = 2131232907;
    public static final int icsvg_public_mute_bold = 2131232908;
    public static final int icsvg_public_mute_filled = 2131232909;
    /**
     * mute_off takes 2131232910 to 2131232913, between mute_filled and mute_regular. The same
     * pattern as music_off means the plain regular form is not next to the filled one.
     */
    public static final int icsvg_public_mute_off = 2131232910;
    public static final int icsvg_public_mute_off_bold = 2131232911;
    public static final int icsvg_public_mute_off_filled = 2131232912;
    public static final int icsvg_public_mute_off_regular = 2131232913;
    public static final int icsvg_public_mute_regular = 2131232914;
    public static final int icsvg_public_mv = 2131232915;
    public static final int icsvg_public_mv_bold = 2131232916;
    public static final int icsvg_public_mv_filled = 2131232917;
    public static final int icsvg_public_mv_regular = 2131232918;
    public static final int icsvg_public_myopia_protect = 2131232919;
    public static final int icsvg_public_myopia_protect_bold = 2131232920;
    public static final int icsvg_public_myopia_protect_filled = 2131232921;
    public static final int icsvg_public_myopia_protect_regular = 2131232922;
    public static final int icsvg_public_natural_color = 2131232923;
    public static final int icsvg_public_natural_color_bold = 2131232924;
    public static final int icsvg_public_natural_color_filled = 2131232925;
    public static final int icsvg_public_natural_color_regular = 2131232926;
    /**
     * next (2131232931) comes first, then next12 and its forms, then next_bold. '1' (0x31) sorts
     * before '_' (0x5F), so next12 and next12_bold come before next_bold (2131232935).
     */
    public static final int icsvg_public_next = 2131232931;
    public static final int icsvg_public_next12 = 2131232932;
    public static final int icsvg_public_next12_bold = 2131232933;
    public static final int icsvg_public_next12_regular = 2131232934;
    public static final int icsvg_public_next_bold = 2131232935;
    public static final int icsvg_public_next_filled = 2131232936;
    /**
     * next_filled12 puts the digits after _filled. At 2131232937 it is therefore separate from
     * next12 (2131232932), and the two names are not interchangeable.
     */
    public static final int icsvg_public_next_filled12 = 2131232937;
    public static final int icsvg_public_next_regular = 2131232938;
    /**
     * notification starts at 2131232945, seven above next_regular's 2131232938.
     * notification_flightmode_filled sits between the filled and regular forms.
     */
    public static final int icsvg_public_notification = 2131232945;
    public static final int icsvg_public_notification_bold = 2131232946;
    public static final int icsvg_public_notification_filled = 2131232947;
    public static final int icsvg_public_notification_flightmode_filled = 2131232948;
    public static final int icsvg_public_notification_regular = 2131232949;
    public static final int icsvg_public_object_temp = 2131232950;
    public static final int icsvg_public_object_temp_bold = 2131232951;
    public static final int icsvg_public_object_temp_filled = 2131232952;
    public static final int icsvg_public_object_temp_regular = 2131232953;
    public static final int icsvg_public_office = 2131232954;
    public static final int icsvg_public_office_bold = 2131232955;
    public static final int icsvg_public_office_filled = 2131232956;
    public static final int icsvg_public_office_regular = 2131232957;
    public static final int icsvg_public_official_service = 2131232958;
    public static final int icsvg_public_official_service_bold = 2131232959;
    public static final int icsvg_public_official_service_filled = 2131232960;
    public static final int icsvg_public_official_service_regular = 2131232961;
    public static final int icsvg_public_order = 2131232962;
    public static final int icsvg_public_order_bold = 2131232963;
    public static final int icsvg_public_order_filled = 2131232964;
    public static final int icsvg_public_order_play = 2131232965;
    public static final int icsvg_public_order_play_bold = 2131232966;
    public static final int icsvg_public_order_play_filled = 2131232967;
    public static final int icsvg_public_order_play_regular = 2131232968;
    public static final int icsvg_public_order_regular = 2131232969;
    public static final int icsvg_public_orientation = 2131232970;
    public static final int icsvg_public_orientation_bold = 2131232971;
    public static final int icsvg_public_orientation_filled = 2131232972;
    public static final int icsvg_public_orientation_regular = 2131232973;
    public static final int icsvg_public_outside_screen = 2131232974;
    public static final int icsvg_public_outside_screen_bold = 2131232975;
    public static final int icsvg_public_outside_screen_filled = 2131232976;
    public static final int icsvg_public_outside_screen_regular = 2131232977;
    public static final int icsvg_public_pad = 2131232978;
    public static final int icsvg_public_pad_bold = 2131232979;
    public static final int icsvg_public_pad_filled = 2131232980;
    public static final int icsvg_public_pad_regular = 2131232981;
    public static final int icsvg_public_password = 2131232982;
    public static final int icsvg_public_password_bold = 2131232983;
    public static final int icsvg_public_password_filled = 2131232984;
    public static final int icsvg_public_password_regular = 2131232985;
    /**
     * pause_norm and its forms (2131232989 to 2131232992) come before pause_regular (2131232993),
     * because "pause_n" sorts before "pause_r".
     */
    public static final int icsvg_public_pause = 2131232986;
    public static final int icsvg_public_pause_bold = 2131232987;
    public static final int icsvg_public_pause_filled = 2131232988;
    public static final int icsvg_public_pause_norm = 2131232989;
    public static final int icsvg_public_pause_norm_bold = 2131232990;
    public static final int icsvg_public_pause_norm_filled = 2131232991;
    public static final int icsvg_public_pause_norm_regular = 2131232992;
    public static final int icsvg_public_pause_regular = 2131232993;
    public static final int icsvg_public_pencil = 2131232994;
    public static final int icsvg_public_pencil_bold = 2131232995;
    public static final int icsvg_public_pencil_filled = 2131232996;
    public static final int icsvg_public_pencil_regular = 2131232997;
    public static final int icsvg_public_phone = 2131232998;
    public static final int icsvg_public_phone_bold = 2131232999;
    public static final int icsvg_public_phone_filled = 2131233000;
    public static final int icsvg_public_phone_regular = 2131233001;
    public static final int icsvg_public_phone_system = 2131233002;
    public static final int icsvg_public_phone_system_bold = 2131233003;
    public static final int icsvg_public_phone_system_filled = 2131233004;
    public static final int icsvg_public_phone_system_regular = 2131233005;
    public static final int icsvg_public_phonecall = 2131233006;
    public static final int icsvg_public_phonecall_bold = 2131233007;
    public static final int icsvg_public_phonecall_filled = 2131233008;
    public static final int icsvg_public_phonecall_regular = 2131233009;
    public static final int icsvg_public_photo = 2131233010;
    public static final int icsvg_public_photo_bold = 2131233011;
    public static final int icsvg_public_photo_filled = 2131233012;
    public static final int icsvg_public_photo_regular = 2131233013;
    public static final int icsvg_public_photos = 2131233014;
    public static final int icsvg_public_photos_bold = 2131233015;
    public static final int icsvg_public_photos_filled = 2131233016;
    public static final int icsvg_public_photos_regular = 2131233017;
    public static final int icsvg_public_pin = 2131233018;
    public static final int icsvg_public_pin_bold = 2131233019;
    public static final int icsvg_public_pin_filled = 2131233020;
    public static final int icsvg_public_pin_regular = 2131233021;
    public static final int icsvg_public_play = 2131233022;
    public static final int icsvg_public_play_bold = 2131233023;
    public static final int icsvg_public_play_filled = 2131233024;
    public static final int icsvg_public_play_norm = 2131233025;
    public static final int icsvg_public_play_norm_bold = 2131233026;
    public static final int icsvg_public_play_norm_filled = 2131233027;
    public static final int icsvg_public_play_norm_regular = 2131233028;
    public static final int icsvg_public_play_regular = 2131233029;
    /**
     * previous follows the same layout as next: the base, then previous12 forms, then _bold,
     * _filled, _filled12 and _regular, from 2131233030 to 2131233037.
     */
    public static final int icsvg_public_previous = 2131233030;
    public static final int icsvg_public_previous12 = 2131233031;
    public static final int icsvg_public_previous12_bold = 2131233032;
    public static final int icsvg_public_previous12_regular = 2131233033;
    public static final int icsvg_public_previous_bold = 2131233034;
    public static final int icsvg_public_previous_filled = 2131233035;
    public static final int icsvg_public_previous_filled12 = 2131233036;
    public static final int icsvg_public_previous_regular = 2131233037;
    public static final int icsvg_public_printer = 2131233038;
    public static final int icsvg_public_printer_bold = 2131233039;
    public static final int icsvg_public_printer_filled = 2131233040;
    public static final int icsvg_public_printer_regular = 2131233041;
    /**
     * privacy is 2131233042 and privacy_filled is 2131233044. No declared field holds 2131233043,
     * so privacy_filled is not privacy + 1.
     */
    public static final int icsvg_public_privacy = 2131233042;
    public static final int icsvg_public_privacy_filled = 2131233044;
    /**
     * privacy_filled_blue (2131233045) sorts right after privacy_filled because the name extends
     * it.
     */
    public static final int icsvg_public_privacy_filled_blue = 2131233045;
    public static final int icsvg_public_quickstart = 2131233046;
    public static final int icsvg_public_quickstart_bold = 2131233047;
    public static final int icsvg_public_quickstart_filled = 2131233048;
    public static final int icsvg_public_quickstart_regular = 2131233049;
    public static final int icsvg_public_radio = 2131233050;
    public static final int icsvg_public_radio_bold = 2131233051;
    public static final int icsvg_public_radio_filled = 2131233052;
    public static final int icsvg_public_radio_regular = 2131233053;
    public static final int icsvg_public_recorder = 2131233054;
    public static final int icsvg_public_recorder_bold = 2131233055;
    public static final int icsvg_public_recorder_filled = 2131233056;
    public static final int icsvg_public_recorder_regular = 2131233057;
    public static final int icsvg_public_recording = 2131233058;
    public static final int icsvg_public_recording_bold = 2131233059;
    public static final int icsvg_public_recording_filled = 2131233060;
    /**
     * recording_microphone_filled (2131233061) falls between recording_filled and
     * recording_regular, so recording_regular is 2131233062 rather than 2131233061.
     */
    public static final int icsvg_public_recording_microphone_filled = 2131233061;
    public static final int icsvg_public_recording_regular = 2131233062;
    public static final int icsvg_public_refresh = 2131233063;
    public static final int icsvg_public_refresh_bold = 2131233064;
    public static final int icsvg_public_refresh_filled = 2131233065;
    public static final int icsvg_public_refresh_regular = 2131233066;
    public static final int icsvg_public_remove = 2131233067;
    public static final int icsvg_public_remove_bold = 2131233068;
    public static final int icsvg_public_remove_doublelayer_filled = 2131233069;
    public static final int icsvg_public_remove_filled = 2131233070;
    public static final int icsvg_public_remove_regular = 2131233071;
    public static final int icsvg_public_reset = 2131233072;
    public static final int icsvg_public_reset_bold = 2131233073;
    public static final int icsvg_public_reset_filled = 2131233074;
    public static final int icsvg_public_reset_regular = 2131233075;
    public static final int icsvg_public_restriction = 2131233076;
    public static final int icsvg_public_restriction_bold = 2131233077;
    public static final int icsvg_public_restriction_filled = 2131233078;
    public static final int icsvg_public_restriction_regular = 2131233079;
    public static final int icsvg_public_ring_off = 2131233080;
    public static final int icsvg_public_ring_off_bold = 2131233081;
    public static final int icsvg_public_ring_off_filled = 2131233082;
    public static final int icsvg_public_ring_off_regular = 2131233083;
    public static final int icsvg_public_rotate = 2131233084;
    public static final int icsvg_public_rotate_bold = 2131233085;
    public static final int icsvg_public_rotate_filled = 2131233086;
    public static final int icsvg_public_rotate_regular = 2131233087;
    /**
     * This is the last decimal literal: 2131233088 - 2131230720 = 2368 = 0x940, so it equals
     * 0x7F080940. Its bold form is 2131233089, declared earlier.
     */
    public static final int icsvg_public_safe_ai_face_swap = 2131233088;

	
	/**
	 * Hex literals resume here. 0x7F080942 = 2131230720 + 2370 = 2131233090, one above
	 * safe_ai_face_swap_bold. Upper- or lower-case hex digits and tab indentation make no
	 * difference to the value.
	 */
	public static final int icsvg_public_safe_ai_face_swap_regular = 0x7F080942;
	public static final int icsvg_public_safe_message_interception = 0x7F080943;
	public static final int icsvg_public_safe_message_interception_bold = 0x7F080944;
	/**
	 * The message_interception family has base, bold and regular forms (0x943 to 0x945) but no
	 * filled one. The same holds for telephone_interception at 0x946 to 0x948.
	 */
	public static final int icsvg_public_safe_message_interception_regular = 0x7F080945;
	public static final int icsvg_public_safe_telephone_interception = 0x7F080946;
	public static final int icsvg_public_safe_telephone_interception_bold = 0x7F080947;
	public static final int icsvg_public_safe_telephone_interception_regular = 0x7F080948;
	/**
	 * scan starts at 0x7F08094D, five above telephone_interception_regular's 0x948.
	 */
	public static final int icsvg_public_scan = 0x7F08094D;
	public static final int icsvg_public_scan_bold = 0x7F08094E;
	public static final int icsvg_public_scan_filled = 0x7F08094F;
	public static final int icsvg_public_scan_regular = 0x7F080950;
	public static final int icsvg_public_screenshot = 0x7F080951;
	public static final int icsvg_public_screenshot_bold = 0x7F080952;
	public static final int icsvg_public_screenshot_filled = 0x7F080953;
	public static final int icsvg_public_screenshot_regular = 0x7F080954;
	public static final int icsvg_public_search = 0x7F080955;
	public static final int icsvg_public_search_bold = 0x7F080956;
	public static final int icsvg_public_search_filled = 0x7F080957;
	public static final int icsvg_public_search_regular = 0x7F080958;
	/**
	 * security has five entries, 0x959 to 0x95D, with doublelayer_filled between bold and filled.
	 * The regular form is the fifth value, not the fourth.
	 */
	public static final int icsvg_public_security = 0x7F080959;
	public static final int icsvg_public_security_bold = 0x7F08095A;
	public static final int icsvg_public_security_doublelayer_filled = 0x7F08095B;
	public static final int icsvg_public_security_filled = 0x7F08095C;
	public static final int icsvg_public_security_regular = 0x7F08095D;
	/**
	 * sent starts at 0x7F080962, five above security_regular's 0x95D.
	 */
	public static final int icsvg_public_sent = 0x7F080962;
	public static final int icsvg_public_sent_bold = 0x7F080963;
	public static final int icsvg_public_sent_filled = 0x7F080964;
	public static final int icsvg_public_sent_regular = 0x7F080965;
	/**
	 * settings runs from 0x96A to 0x96D. It is separate from hnid_settings (0x7f0802fe) and from
	 * toolbar_setting (0x7F080A1D).
	 */
	public static final int icsvg_public_settings = 0x7F08096A;
	public static final int icsvg_public_settings_bold = 0x7F08096B;
	public static final int icsvg_public_settings_filled = 0x7F08096C;
	public static final int icsvg_public_settings_regular = 0x7F08096D;
	public static final int icsvg_public_share = 0x7F08096E;
	public static final int icsvg_public_share_bold = 0x7F08096F;
	public static final int icsvg_public_share_filled = 0x7F080970;
	public static final int icsvg_public_share_regular = 0x7F080971;
	/**
	 * shortcut_morecard ends at 0x975. The next declared value, shuffle, is 0x977.
	 */
	public static final int icsvg_public_shortcut_morecard = 0x7F080972;
	public static final int icsvg_public_shortcut_morecard_bold = 0x7F080973;
	public static final int icsvg_public_shortcut_morecard_filled = 0x7F080974;
	public static final int icsvg_public_shortcut_morecard_regular = 0x7F080975;
	public static final int icsvg_public_shuffle = 0x7F080977;
	public static final int icsvg_public_shuffle_bold = 0x7F080978;
	public static final int icsvg_public_shuffle_filled = 0x7F080979;
	public static final int icsvg_public_shuffle_regular = 0x7F08097A;
	/**
	 * shut takes 0x97B to 0x97E. The next declared value, sign_filled, is nine higher at 0x987.
	 */
	public static final int icsvg_public_shut = 0x7F08097B;
	public static final int icsvg_public_shut_bold = 0x7F08097C;
	public static final int icsvg_public_shut_filled = 0x7F08097D;
	public static final int icsvg_public_shut_regular = 0x7F08097E;
	public static final int icsvg_public_sign_filled = 0x7F080987;
	/**
	 * The single_* families (cycle, next, previous, watch) fill 0x988 to 0x997 in four blocks of
	 * four. The suffixes within each block follow base, bold, filled, regular.
	 */
	public static final int icsvg_public_single_cycle = 0x7F080988;
	public static final int icsvg_public_single_cycle_bold = 0x7F080989;
	public static final int icsvg_public_single_cycle_filled = 0x7F08098A;
	public static final int icsvg_public_single_cycle_regular = 0x7F08098B;
	public static final int icsvg_public_single_next = 0x7F08098C;
	public static final int icsvg_public_single_next_bold = 0x7F08098D;
	public static final int icsvg_public_single_next_filled = 0x7F08098E;
	public static final int icsvg_public_single_next_regular = 0x7F08098F;
	public static final int icsvg_public_single_previous = 0x7F080990;
	public static final int icsvg_public_single_previous_bold = 0x7F080991;
	public static final int icsvg_public_single_previous_filled = 0x7F080992;
	public static final int icsvg_public_single_previous_regular = 0x7F080993;
	public static final int icsvg_public_single_watch = 0x7F080994;
	public static final int icsvg_public_single_watch_bold = 0x7F080995;
	public static final int icsvg_public_single_watch_filled = 0x7F080996;
	public static final int icsvg_public_single_watch_regular = 0x7F080997;
	/**
	 * smartscreen (0x998 to 0x99B), sounds (0x99C to 0x99F) and sqcode (0x9A0 to 0x9A3) run by
	 * ones with no gap.
	 */
	public static final int icsvg_public_smartscreen = 0x7F080998;
	public static final int icsvg_public_smartscreen_bold = 0x7F080999;
	public static final int icsvg_public_smartscreen_filled = 0x7F08099A;
	public static final int icsvg_public_smartscreen_regular = 0x7F08099B;
	public static final int icsvg_public_sounds = 0x7F08099C;
	public static final int icsvg_public_sounds_bold = 0x7F08099D;
	public static final int icsvg_public_sounds_filled = 0x7F08099E;
	public static final int icsvg_public_sounds_regular = 0x7F08099F;
	public static final int icsvg_public_sqcode = 0x7F0809A0;
	public static final int icsvg_public_sqcode_bold = 0x7F0809A1;
	public static final int icsvg_public_sqcode_filled = 0x7F0809A2;
	public static final int icsvg_public_sqcode_regular = 0x7F0809A3;
	/**
	 * star has five entries, 0x9A4 to 0x9A8, with star_half_filled between star_filled and
	 * star_regular.
	 */
	public static final int icsvg_public_star = 0x7F0809A4;
	public static final int icsvg_public_star_bold = 0x7F0809A5;
	public static final int icsvg_public_star_filled = 0x7F0809A6;
	public static final int icsvg_public_star_half_filled = 0x7F0809A7;
	public static final int icsvg_public_star_regular = 0x7F0809A8;
	/**
	 * story starts at 0x7F0809B1, nine above star_regular's 0x9A8.
	 */
	public static final int icsvg_public_story = 0x7F0809B1;
	public static final int icsvg_public_story_bold = 0x7F0809B2;
	public static final int icsvg_public_story_filled = 0x7F0809B3;
	public static final int icsvg_public_story_regular = 0x7F0809B4;
	/**
	 * These two filled-only entries are 0x9B5 and 0x9B6. "super_" sorts before "superterminal"
	 * because '_' comes before 't'.
	 */
	public static final int icsvg_public_super_power_saving_filled = 0x7F0809B5;
	public static final int icsvg_public_superterminal_filled = 0x7F0809B6;
	/**
	 * switch_audio (0x9B7 to 0x9BA) and switch_camera (0x9BB to 0x9BE) are adjacent four-value
	 * families.
	 */
	public static final int icsvg_public_switch_audio = 0x7F0809B7;
	public static final int icsvg_public_switch_audio_bold = 0x7F0809B8;
	public static final int icsvg_public_switch_audio_filled = 0x7F0809B9;
	public static final int icsvg_public_switch_audio_regular = 0x7F0809BA;
	public static final int icsvg_public_switch_camera = 0x7F0809BB;
	public static final int icsvg_public_switch_camera_bold = 0x7F0809BC;
	public static final int icsvg_public_switch_camera_filled = 0x7F0809BD;
	public static final int icsvg_public_switch_camera_regular = 0x7F0809BE;
	/**
	 * system_forward takes 0x9BF to 0x9C2. The similarly named toolbar_system_forward is a
	 * separate value, 0xA23.
	 */
	public static final int icsvg_public_system_forward = 0x7F0809BF;
	public static final int icsvg_public_system_forward_bold = 0x7F0809C0;
	public static final int icsvg_public_system_forward_filled = 0x7F0809C1;
	public static final int icsvg_public_system_forward_regular = 0x7F0809C2;
	/**
	 * themes starts at 0x7F0809C7, five above system_forward_regular's 0x9C2. The thumbsdown and
	 * thumbsup families then continue by ones to 0x9D2.
	 */
	public static final int icsvg_public_themes = 0x7F0809C7;
	public static final int icsvg_public_themes_bold = 0x7F0809C8;
	public static final int icsvg_public_themes_filled = 0x7F0809C9;
	public static final int icsvg_public_themes_regular = 0x7F0809CA;
	public static final int icsvg_public_thumbsdown = 0x7F0809CB;
	public static final int icsvg_public_thumbsdown_bold = 0x7F0809CC;
	public static final int icsvg_public_thumbsdown_filled = 0x7F0809CD;
	public static final int icsvg_public_thumbsdown_regular = 0x7F0809CE;
	public static final int icsvg_public_thumbsup = 0x7F0809CF;
	public static final int icsvg_public_thumbsup_bold = 0x7F0809D0;
	public static final int icsvg_public_thumbsup_filled = 0x7F0809D1;
	public static final int icsvg_public_thumbsup_regular = 0x7F0809D2;
	/**
	 * timercircle has only a filled form, at 0x9DB, nine above thumbsup_regular's 0x9D2.
	 */
	public static final int icsvg_public_timercircle_filled = 0x7F0809DB;
	public static final int icsvg_public_tips = 0x7F0809DC;
	public static final int icsvg_public_tips_bold = 0x7F0809DD;
	public static final int icsvg_public_tips_doublelayer_filled = 0x7F0809DE;
	public static final int icsvg_public_tips_filled = 0x7F0809DF;
	public static final int icsvg_public_tips_regular = 0x7F0809E0;
	public static final int icsvg_public_todo = 0x7F0809E1;
	public static final int icsvg_public_todo_bold = 0x7F0809E2;
	public static final int icsvg_public_todo_doublelayer_filled = 0x7F0809E3;
	public static final int icsvg_public_todo_filled = 0x7F0809E4;
	public static final int icsvg_public_todo_regular = 0x7F0809E5;
	/**
	 * Sixty-nine toolbar IDs run without a break from 0x7F0809E6 (2131233254) to 0x7F080A2A: 0xA2A
	 * - 0x9E6 = 0x44 = 68, plus one. Most have one form only, with _filled or _norm added on a
	 * few.
	 */
	public static final int icsvg_public_toolbar_add = 0x7F0809E6;
	/**
	 * toolbar_add_norm is 0x9E7, right after toolbar_add. No other toolbar entry shown has a _norm
	 * form.
	 */
	public static final int icsvg_public_toolbar_add_norm = 0x7F0809E7;
	public static final int icsvg_public_toolbar_blocked = 0x7F0809E8;
	public static final int icsvg_public_toolbar_calendar = 0x7F0809E9;
	public static final int icsvg_public_toolbar_camera = 0x7F0809EA;
	public static final int icsvg_public_toolbar_cancel = 0x7F0809EB;
	public static final int icsvg_public_toolbar_clean = 0x7F0809EC;
	public static final int icsvg_public_toolbar_cloud_exercise = 0x7F0809ED;
	public static final int icsvg_public_toolbar_comfirm = 0x7F0809EE;
	public static final int icsvg_public_toolbar_comments = 0x7F0809EF;
	public static final int icsvg_public_toolbar_contacts = 0x7F0809F0;
	public static final int icsvg_public_toolbar_copy = 0x7F0809F1;
	public static final int icsvg_public_toolbar_delete = 0x7F0809F2;
	public static final int icsvg_public_toolbar_download = 0x7F0809F3;
	public static final int icsvg_public_toolbar_edit = 0x7F0809F4;
	/**
	 * toolbar_favorite (0x9F5) and toolbar_favorite_filled (0x9F6) are the outline and filled
	 * forms of one name. Choosing between them means passing the other constant.
	 */
	public static final int icsvg_public_toolbar_favorite = 0x7F0809F5;
	public static final int icsvg_public_toolbar_favorite_filled = 0x7F0809F6;
	public static final int icsvg_public_toolbar_file = 0x7F0809F7;
	public static final int icsvg_public_toolbar_floating_window = 0x7F0809F8;
	public static final int icsvg_public_toolbar_folder_move = 0x7F0809F9;
	public static final int icsvg_public_toolbar_forward = 0x7F0809FA;
	public static final int icsvg_public_toolbar_gift = 0x7F0809FB;
	public static final int icsvg_public_toolbar_health = 0x7F0809FC;
	public static final int icsvg_public_toolbar_health_connect = 0x7F0809FD;
	public static final int icsvg_public_toolbar_help = 0x7F0809FE;
	public static final int icsvg_public_toolbar_intercept = 0x7F0809FF;
	public static final int icsvg_public_toolbar_list = 0x7F080A00;
	public static final int icsvg_public_toolbar_location = 0x7F080A01;
	public static final int icsvg_public_toolbar_lock = 0x7F080A02;
	public static final int icsvg_public_toolbar_message = 0x7F080A03;
	public static final int icsvg_public_toolbar_more12 = 0x7F080A04;
	public static final int icsvg_public_toolbar_move = 0x7F080A05;
	public static final int icsvg_public_toolbar_music = 0x7F080A06;
	public static final int icsvg_public_toolbar_navigation_drawer_expansion = 0x7F080A07;
	public static final int icsvg_public_toolbar_navigation_drawer_fold = 0x7F080A08;
	public static final int icsvg_public_toolbar_newfolder = 0x7F080A09;
	public static final int icsvg_public_toolbar_next = 0x7F080A0A;
	public static final int icsvg_public_toolbar_notification = 0x7F080A0B;
	public static final int icsvg_public_toolbar_official_service = 0x7F080A0C;
	public static final int icsvg_public_toolbar_password = 0x7F080A0D;
	public static final int icsvg_public_toolbar_phonecall = 0x7F080A0E;
	public static final int icsvg_public_toolbar_photos = 0x7F080A0F;
	public static final int icsvg_public_toolbar_previous = 0x7F080A10;
	public static final int icsvg_public_toolbar_privacy = 0x7F080A11;
	public static final int icsvg_public_toolbar_recorder = 0x7F080A12;
	public static final int icsvg_public_toolbar_refresh = 0x7F080A13;
	public static final int icsvg_public_toolbar_reset = 0x7F080A14;
	public static final int icsvg_public_toolbar_restriction = 0x7F080A15;
	public static final int icsvg_public_toolbar_return = 0x7F080A16;
	public static final int icsvg_public_toolbar_save = 0x7F080A17;
	public static final int icsvg_public_toolbar_scan = 0x7F080A18;
	public static final int icsvg_public_toolbar_search = 0x7F080A19;
	/**
	 * toolbar_select_all (0xA1A) and its filled form (0xA1B) are adjacent. So are toolbar_star
	 * (0xA21) and toolbar_star_filled (0xA22).
	 */
	public static final int icsvg_public_toolbar_select_all = 0x7F080A1A;
	public static final int icsvg_public_toolbar_select_all_filled = 0x7F080A1B;
	public static final int icsvg_public_toolbar_sent = 0x7F080A1C;
	public static final int icsvg_public_toolbar_setting = 0x7F080A1D;
	public static final int icsvg_public_toolbar_share = 0x7F080A1E;
	public static final int icsvg_public_toolbar_sort = 0x7F080A1F;
	public static final int icsvg_public_toolbar_sqcode = 0x7F080A20;
	public static final int icsvg_public_toolbar_star = 0x7F080A21;
	public static final int icsvg_public_toolbar_star_filled = 0x7F080A22;
	public static final int icsvg_public_toolbar_system_forward = 0x7F080A23;
	public static final int icsvg_public_toolbar_time = 0x7F080A24;
	public static final int icsvg_public_toolbar_tips = 0x7F080A25;
	public static final int icsvg_public_toolbar_todo = 0x7F080A26;
	public static final int icsvg_public_toolbar_video = 0x7F080A27;
	public static final int icsvg_public_toolbar_voice = 0x7F080A28;
	public static final int icsvg_public_toolbar_volume = 0x7F080A29;
	public static final int icsvg_public_toolbar_volume_filled = 0x7F080A2A;
	/**
	 * top (0xA2B to 0xA2E) and untop (0xA40 to 0xA43) are separate families far apart, because
	 * "un" sorts after "to", "tr" and "tu".
	 */
	public static final int icsvg_public_top = 0x7F080A2B;
	public static final int icsvg_public_top_bold = 0x7F080A2C;
	public static final int icsvg_public_top_filled = 0x7F080A2D;
	public static final int icsvg_public_top_regular = 0x7F080A2E;
	/**
	 * The touchpad family takes 0xA2F to 0xA32. The triple_nile and tumi families continue by ones
	 * to 0xA3A.
	 */
	public static final int icsvg_public_touchpad = 0x7F080A2F;
	public static final int icsvg_public_touchpad_bold = 0x7F080A30;
	public static final int icsvg_public_touchpad_filled = 0x7F080A31;
	public static final int icsvg_public_touchpad_regular = 0x7F080A32;
	public static final int icsvg_public_triple_nile = 0x7F080A33;
	public static final int icsvg_public_triple_nile_bold = 0x7F080A34;
	public static final int icsvg_public_triple_nile_filled = 0x7F080A35;
	public static final int icsvg_public_triple_nile_regular = 0x7F080A36;
	public static final int icsvg_public_tumi = 0x7F080A37;
	public static final int icsvg_public_tumi_bold = 0x7F080A38;
	public static final int icsvg_public_tumi_filled = 0x7F080A39;
	public static final int icsvg_public_tumi_regular = 0x7F080A3A;
	/**
	 * ultra_power_saver has only a filled form, at 0xA3B, between tumi_regular and unlock.
	 */
	public static final int icsvg_public_ultra_power_saver_filled = 0x7F080A3B;
	public static final int icsvg_public_unlock = 0x7F080A3C;
	public static final int icsvg_public_unlock_bold = 0x7F080A3D;
	public static final int icsvg_public_unlock_filled = 0x7F080A3E;
	public static final int icsvg_public_unlock_regular = 0x7F080A3F;
	public static final int icsvg_public_untop = 0x7F080A40;
	public static final int icsvg_public_untop_bold = 0x7F080A41;
	public static final int icsvg_public_untop_filled = 0x7F080A42;
	public static final int icsvg_public_untop_regular = 0x7F080A43;
	/**
	 * vibration takes 0xA44 to 0xA47. video follows at 0xA48, with video_close inside its range
	 * (0xA4A to 0xA4D).
	 */
	public static final int icsvg_public_vibration = 0x7F080A44;
	public static final int icsvg_public_vibration_bold = 0x7F080A45;
	public static final int icsvg_public_vibration_filled = 0x7F080A46;
	public static final int icsvg_public_vibration_regular = 0x7F080A47;
	public static final int icsvg_public_video = 0x7F080A48;
	public static final int icsvg_public_video_bold = 0x7F080A49;
	public static final int icsvg_public_video_close = 0x7F080A4A;
	public static final int icsvg_public_video_close_bold = 0x7F080A4B;
	public static final int icsvg_public_video_close_filled = 0x7F080A4C;
	public static final int icsvg_public_video_close_regular = 0x7F080A4D;
	public static final int icsvg_public_video_filled = 0x7F080A4E;
	public static final int icsvg_public_video_regular = 0x7F080A4F;
	/**
	 * voice takes 0xA50 to 0xA53. volume follows at 0xA54, with volume_down placed between
	 * volume_bold (0xA55) and volume_filled (0xA5A).
	 */
	public static final int icsvg_public_voice = 0x7F080A50;
	public static final int icsvg_public_voice_bold = 0x7F080A51;
	public static final int icsvg_public_voice_filled = 0x7F080A52;
	public static final int icsvg_public_voice_regular = 0x7F080A53;
	public static final int icsvg_public_volume = 0x7F080A54;
	public static final int icsvg_public_volume_bold = 0x7F080A55;
	public static final int icsvg_public_volume_down = 0x7F080A56;
	public static final int icsvg_public_volume_down_bold = 0x7F080A57;
	public static final int icsvg_public_volume_down_filled = 0x7F080A58;
	public static final int icsvg_public_volume_down_regular = 0x7F080A59;
	public static final int icsvg_public_volume_filled = 0x7F080A5A;
	public static final int icsvg_public_volume_regular = 0x7F080A5B;
	/**
	 * vpn has only a filled form, at 0xA5C, just before the wifi families.
	 */
	public static final int icsvg_public_vpn_filled = 0x7F080A5C;
	/**
	 * Thirty-two wifi IDs run from 0xA5D to 0xA7C. wifi6, wifi6plus, wifi7 and wifi7plus each have
	 * eight forms: base, bold, filled, lock, lock_bold, lock_filled, lock_regular, regular. That
	 * gives 4 × 8 = 32.
	 */
	public static final int icsvg_public_wifi6 = 0x7F080A5D;
	public static final int icsvg_public_wifi6_bold = 0x7F080A5E;
	public static final int icsvg_public_wifi6_filled = 0x7F080A5F;
	/**
	 * The lock forms (0xA60 to 0xA63) sit between wifi6_filled and wifi6_regular because 'l' sorts
	 * before 'r'. wifi6_regular therefore lands at 0xA64, four past the filled form.
	 */
	public static final int icsvg_public_wifi6_lock = 0x7F080A60;
	public static final int icsvg_public_wifi6_lock_bold = 0x7F080A61;
	public static final int icsvg_public_wifi6_lock_filled = 0x7F080A62;
	public static final int icsvg_public_wifi6_lock_regular = 0x7F080A63;
	public static final int icsvg_public_wifi6_regular = 0x7F080A64;
	/**
	 * wifi6plus starts at 0xA65, after wifi6_regular, because '_' (0x5F) sorts before 'p' (0x70).
	 */
	public static final int icsvg_public_wifi6plus = 0x7F080A65;
	public static final int icsvg_public_wifi6plus_bold = 0x7F080A66;
	public static final int icsvg_public_wifi6plus_filled = 0x7F080A67;
	public static final int icsvg_public_wifi6plus_lock = 0x7F080A68;
	public static final int icsvg_public_wifi6plus_lock_bold = 0x7F080A69;
	public static final int icsvg_public_wifi6plus_lock_filled = 0x7F080A6A;
	public static final int icsvg_public_wifi6plus_lock_regular = 0x7F080A6B;
	public static final int icsvg_public_wifi6plus_regular = 0x7F080A6C;
	public static final int icsvg_public_wifi7 = 0x7F080A6D;
	public static final int icsvg_public_wifi7_bold = 0x7F080A6E;
	public static final int icsvg_public_wifi7_filled = 0x7F080A6F;
	public static final int icsvg_public_wifi7_lock = 0x7F080A70;
	public static final int icsvg_public_wifi7_lock_bold = 0x7F080A71;
	public static final int icsvg_public_wifi7_lock_filled = 0x7F080A72;
	public static final int icsvg_public_wifi7_lock_regular = 0x7F080A73;
	public static final int icsvg_public_wifi7_regular = 0x7F080A74;
	public static final int icsvg_public_wifi7plus = 0x7F080A75;
	public static final int icsvg_public_wifi7plus_bold = 0x7F080A76;
	public static final int icsvg_public_wifi7plus_filled = 0x7F080A77;
	public static final int icsvg_public_wifi7plus_lock = 0x7F080A78;
	public static final int icsvg_public_wifi7plus_lock_bold = 0x7F080A79;
	public static final int icsvg_public_wifi7plus_lock_filled = 0x7F080A7A;
	public static final int icsvg_public_wifi7plus_lock_regular = 0x7F080A7B;
	public static final int icsvg_public_wifi7plus_regular = 0x7F080A7C;
	/**
	 * wireless_projection takes 0xA7D to 0xA80, between the last wifi entry (0xA7C) and the first
	 * wlan entry (0xA81).
	 */
	public static final int icsvg_public_wireless_projection = 0x7F080A7D;
	public static final int icsvg_public_wireless_projection_bold = 0x7F080A7E;
	public static final int icsvg_public_wireless_projection_filled = 0x7F080A7F;
	public static final int icsvg_public_wireless_projection_regular = 0x7F080A80;
	/**
	 * Twenty-eight wlan IDs run from 0xA81 to 0xA9C: the base family plus error, medium, no, none,
	 * password and weak, four forms each, for 7 × 4 = 28. The plain wlan_filled and wlan_regular
	 * are split up by the suffixed families that sort between them.
	 */
	public static final int icsvg_public_wlan = 0x7F080A81;
	public static final int icsvg_public_wlan_bold = 0x7F080A82;
	public static final int icsvg_public_wlan_error = 0x7F080A83;
	public static final int icsvg_public_wlan_error_bold = 0x7F080A84;
	public static final int icsvg_public_wlan_error_filled = 0x7F080A85;
	public static final int icsvg_public_wlan_error_regular = 0x7F080A86;
	public static final int icsvg_public_wlan_filled = 0x7F080A87;
	public static final int icsvg_public_wlan_medium = 0x7F080A88;
	public static final int icsvg_public_wlan_medium_bold = 0x7F080A89;
	public static final int icsvg_public_wlan_medium_filled = 0x7F080A8A;
	public static final int icsvg_public_wlan_medium_regular = 0x7F080A8B;
	/**
	 * wlan_no (0xA8C to 0xA8F) comes before wlan_none (0xA90 to 0xA93) because "no_" sorts ahead
	 * of "non": '_' is 0x5F and 'n' is 0x6E. The names are close, so match them exactly.
	 */
	public static final int icsvg_public_wlan_no = 0x7F080A8C;
	public static final int icsvg_public_wlan_no_bold = 0x7F080A8D;
	public static final int icsvg_public_wlan_no_filled = 0x7F080A8E;
	public static final int icsvg_public_wlan_no_regular = 0x7F080A8F;
	public static final int icsvg_public_wlan_none = 0x7F080A90;
	public static final int icsvg_public_wlan_none_bold = 0x7F080A91;
	public static final int icsvg_public_wlan_none_filled = 0x7F080A92;
	public static final int icsvg_public_wlan_none_regular = 0x7F080A93;
	public static final int icsvg_public_wlan_password = 0x7F080A94;
	public static final int icsvg_public_wlan_password_bold = 0x7F080A95;
	public static final int icsvg_public_wlan_password_filled = 0x7F080A96;
	public static final int icsvg_public_wlan_password_regular = 0x7F080A97;
	public static final int icsvg_public_wlan_regular = 0x7F080A98;
	public static final int icsvg_public_wlan_weak = 0x7F080A99;
	public static final int icsvg_public_wlan_weak_bold = 0x7F080A9A;
	public static final int icsvg_public_wlan_weak_filled = 0x7F080A9B;
	public static final int icsvg_public_wlan_weak_regular = 0x7F080A9C;
	/**
	 * This entry drops the icsvg_public_ prefix. At 0x7F080AA1 it sits five past
	 * wlan_weak_regular's 0xA9C.
	 */
	public static final int icsvg_quick_google_login = 0x7F080AA1;
	/**
	 * img_hezi (0xAAB) and img_ic_about_tips (0xAAC) are adjacent. The img_ prefix here is
	 * separate from the hnid_img_* names at 0x2d6 to 0x2d8.
	 */
	public static final int img_hezi = 0x7F080AAB;
	public static final int img_ic_about_tips = 0x7F080AAC;
	/**
	 * Twelve loan IDs run from 0x7F080B25 to 0x7F080B30; 0xB30 - 0xB25 = 11, plus one.
	 * loan_detection_icon1 to icon3 come before icon_fail because digits sort before '_'.
	 */
	public static final int loan_detection_face = 0x7F080B25;
	public static final int loan_detection_icon1 = 0x7F080B26;
	public static final int loan_detection_icon2 = 0x7F080B27;
	public static final int loan_detection_icon3 = 0x7F080B28;
	public static final int loan_detection_icon_fail = 0x7F080B29;
	public static final int loan_guide = 0x7F080B2A;
	public static final int loan_icon_360 = 0x7F080B2B;
	public static final int loan_icon_dxm = 0x7F080B2C;
	public static final int loan_icon_tc = 0x7F080B2D;
	public static final int loan_icon_zljr = 0x7F080B2E;
	public static final int loan_load_error = 0x7F080B2F;
	public static final int loan_logo = 0x7F080B30;
	/**
	 * log_upload is 0xB31, right after loan_logo, because "loa" sorts before "log".
	 */
	public static final int log_upload = 0x7F080B31;
	/**
	 * Eight magic_card_effect IDs span 0xB3A to 0xB41. The four background_src forms (0xB3D to
	 * 0xB40) sit inside the background range, so background_translucent is 0xB41, not next to
	 * background_simple (0xB3C).
	 */
	public static final int magic_card_effect_background = 0x7F080B3A;
	public static final int magic_card_effect_background_dark = 0x7F080B3B;
	public static final int magic_card_effect_background_simple = 0x7F080B3C;
	public static final int magic_card_effect_background_src = 0x7F080B3D;
	public static final int magic_card_effect_background_src_dark = 0x7F080B3E;
	public static final int magic_card_effect_background_src_simple = 0x7F080B3F;
	public static final int magic_card_effect_background_src_translucent = 0x7F080B40;
	public static final int magic_card_effect_background_translucent = 0x7F080B41;
	/**
	 * Eight divider IDs span 0xB42 to 0xB49. Both "no_padding" (on the bolded ones) and
	 * "nopadding" (on the plain ones) appear, so a reference must use the spelling each name was
	 * declared with.
	 */
	public static final int magic_horizontal_bolded_divider = 0x7F080B42;
	public static final int magic_horizontal_bolded_divider_dark = 0x7F080B43;
	public static final int magic_horizontal_bolded_divider_no_padding = 0x7F080B44;
	public static final int magic_horizontal_bolded_divider_no_padding_dark = 0x7F080B45;
	public static final int magic_horizontal_divider = 0x7F080B46;
	public static final int magic_horizontal_divider_dark = 0x7F080B47;
	public static final int magic_horizontal_divider_nopadding = 0x7F080B48;
	public static final int magic_horizontal_divider_nopadding_dark = 0x7F080B49;
	/**
	 * Six launchercard button IDs span 0xB4A to 0xB4F. The disable_drawable forms come before the
	 * plain drawable forms because 'd' in "disable" is compared against "drawable" at the second
	 * letter, where 'i' comes before 'r'.
	 */
	public static final int magic_launchercard_public_btn = 0x7F080B4A;
	public static final int magic_launchercard_public_btn_dark = 0x7F080B4B;
	public static final int magic_launchercard_public_btn_disable_drawable = 0x7F080B4C;
	public static final int magic_launchercard_public_btn_disable_drawable_dark = 0x7F080B4D;
	public static final int magic_launchercard_public_btn_drawable = 0x7F080B4E;
	public static final int magic_launchercard_public_btn_drawable_dark = 0x7F080B4F;
	/**
	 * Thirteen magicui_hovered IDs run from 0xB50 to 0xB5C. Like the other variant groups, the
	 * base, dark, translucent, large, linear and small forms are separate constants picked by the
	 * caller.
	 */
	public static final int magicui_hovered = 0x7F080B50;
	public static final int magicui_hovered_borderless = 0x7F080B51;
	public static final int magicui_hovered_borderless_dark = 0x7F080B52;
	public static final int magicui_hovered_borderless_translucent = 0x7F080B53;
	public static final int magicui_hovered_dark = 0x7F080B54;
	public static final int magicui_hovered_large = 0x7F080B55;
	public static final int magicui_hovered_large_dark = 0x7F080B56;
	public static final int magicui_hovered_large_translucent = 0x7F080B57;
	public static final int magicui_hovered_linear = 0x7F080B58;
	public static final int magicui_hovered_linear_dark = 0x7F080B59;
	public static final int magicui_hovered_linear_translucent = 0x7F080B5A;
	public static final int magicui_hovered_small = 0x7F080B5B;
	/**
	 * 0x7F080B5C = 2131230720 + 2908 = 2131233628 is the highest value in the class. It is still
	 * below Integer.MAX_VALUE (2147483647) because the top byte 0x7F keeps the sign bit clear, so
	 * every ID here is a positive int.
	 */
	public static final int magicui_hovered_small_dark = 0x7F080B5C;
}
