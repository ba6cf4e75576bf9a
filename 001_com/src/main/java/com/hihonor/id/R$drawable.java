/*
 * Declares integer identifiers for drawable resources, one public static final int per image,
 * selector or shape. The class has no methods and no mutable state; other code passes these values
 * to Android resource lookups instead of using file names. Declaration order here is shuffled, but
 * in the entries shown the values sort in the same order as the names and run without gaps from
 * 2131232049 to 2131232392. Because each field is a compile-time constant, Java copies its value
 * into every class that reads it, so callers compiled against an older value keep using that old
 * value until they are recompiled.
 */
package com.hihonor.id;

/**
 * Holds only constants, so the implicit constructor is never needed; every field is read
 * statically. No two fields share a value, so comparing two of these IDs with == tells whether
 * they name the same drawable. Because values follow name order, a missing ID can be placed by
 * sorting names rather than by scanning declarations.
 */
public final class R$drawable {
    /**
     * Continues the hwswitch run that starts on the checked entries further down, whose last value
     * is 2131232146. In name order "cheked" sorts after "checked" because the fourth letter c
     * comes before k, which is why this field comes next at 2131232147.
     */
    public static final int hwswitch_cheked_disable_magic_dark = 2131232147;
    public static final int hwswitch_cheked_disable_magic_translucent = 2131232148;
    /**
     * A base name followed by its _dark and _translucent forms takes three consecutive values,
     * here 2131232149, 2131232150 and 2131232151. Each form is a separate resource, and nothing in
     * this class chooses between them, so that choice belongs to the code that reads these fields.
     */
    public static final int hwswitch_selector_inner_magic = 2131232149;

    public static final int hwswitch_selector_inner_magic_dark = 2131232150;

    public static final int hwswitch_selector_inner_magic_translucent = 2131232151;

    /**
     * Follows the same three-value pattern as the inner selector above, 2131232152 to 2131232154.
     * Adding a fourth form of one name would shift every later value when the table is rebuilt,
     * which is another reason callers must be recompiled with it.
     */
    public static final int hwswitch_selector_track_magic = 2131232152;

    public static final int hwswitch_selector_track_magic_dark = 2131232153;

    public static final int hwswitch_selector_track_magic_translucent = 2131232154;

    /**
     * Thumb entries fill eight consecutive values, 2131232155 to 2131232162. Not every state has
     * every form: the off state appears only with translucent suffixes, so code that builds names
     * by concatenation cannot assume a matching _dark field exists.
     */
    public static final int hwswitch_thumb = 2131232155;
    public static final int hwswitch_thumb_dark = 2131232156;
    public static final int hwswitch_thumb_disable_dark = 2131232157;
    public static final int hwswitch_thumb_disable_magic = 2131232158;
    public static final int hwswitch_thumb_disable_translucent = 2131232159;
    public static final int hwswitch_thumb_off_disable_translucent = 2131232160;
    public static final int hwswitch_thumb_off_translucent = 2131232161;
    public static final int hwswitch_thumb_translucent = 2131232162;
    /**
     * Unchecked backgrounds and their disabled forms take 2131232163 to 2131232168. They end the
     * hwswitch group, which spans 2131232143 to 2131232168, 26 values across two separated
     * stretches of declarations.
     */
    public static final int hwswitch_unchecked_bg = 2131232163;
    public static final int hwswitch_unchecked_bg_dark = 2131232164;
    public static final int hwswitch_unchecked_bg_translucent = 2131232165;
    public static final int hwswitch_unchecked_disable_magic = 2131232166;
    public static final int hwswitch_unchecked_disable_magic_dark = 2131232167;
    public static final int hwswitch_unchecked_disable_magic_translucent = 2131232168;
    /**
     * The hwtoggle group uses fifteen values, 2131232169 to 2131232183. That count is five bases
     * times three forms: checked, checked disabled, normal, normal disabled and selector, each as
     * base, _dark and _translucent, always in that order.
     */
    public static final int hwtoggle_checked_bg = 2131232169;
    public static final int hwtoggle_checked_bg_dark = 2131232170;
    public static final int hwtoggle_checked_bg_translucent = 2131232171;
    public static final int hwtoggle_checked_disable_bg = 2131232172;
    public static final int hwtoggle_checked_disable_bg_dark = 2131232173;
    public static final int hwtoggle_checked_disable_bg_translucent = 2131232174;
    public static final int hwtoggle_normal_bg = 2131232175;
    public static final int hwtoggle_normal_bg_dark = 2131232176;
    public static final int hwtoggle_normal_bg_translucent = 2131232177;
    public static final int hwtoggle_normal_disable_bg = 2131232178;
    public static final int hwtoggle_normal_disable_bg_dark = 2131232179;
    public static final int hwtoggle_normal_disable_bg_translucent = 2131232180;
    public static final int hwtoggle_selector_bg = 2131232181;
    public static final int hwtoggle_selector_bg_dark = 2131232182;
    public static final int hwtoggle_selector_bg_translucent = 2131232183;
    /**
     * Five iap entries occupy 2131232184 to 2131232188. They sit between hwtoggle and ic_ because
     * "iap" sorts after "hwtoggle" and before "ic_".
     */
    public static final int iap_actionbar_ic_bg = 2131232184;
    public static final int iap_actionbar_ic_handle_phone_bg = 2131232185;
    public static final int iap_calendar = 2131232186;
    public static final int iap_preferential_tips_shape = 2131232187;
    public static final int iap_shape_linear_tips = 2131232188;
    /**
     * The ic_ run starts here at 2131232189, and these ten fields end at 2131232198. It resumes at
     * ic_back_svg_pressed with 2131232199, so the single run is split across two places in the
     * declarations.
     */
    public static final int ic_about = 2131232189;
    public static final int ic_about_email = 2131232190;
    public static final int ic_add = 2131232191;
    public static final int ic_add_contact = 2131232192;
    public static final int ic_add_contact_gray = 2131232193;
    public static final int ic_app = 2131232194;
    public static final int ic_arrow_down_24dp = 2131232195;
    public static final int ic_auth_delete_phone = 2131232196;
    public static final int ic_back_selector = 2131232197;
    public static final int ic_back_svg = 2131232198;

    /**
     * Declared after higher values but numbered lower, 2131232084 onward. Declaration position
     * does not affect a value; only the number in each initializer counts.
     */
    public static final int hwspinner_default_magic = 2131232084;
    public static final int hwspinner_default_magic_dark = 2131232085;
    public static final int hwspinner_disabled_magic = 2131232086;
    public static final int hwspinner_disabled_magic_dark = 2131232087;
    public static final int hwspinner_divider_horizontal_gray_magic = 2131232088;
    /**
     * List selector backgrounds vary by position, such as top, middle, bottom and single, and by
     * pressed, focused, long-press and transition state. Only some combinations have a _dark form;
     * for example, the longpress bottom entry at 2131232098 has none, so code must not assume a
     * full grid.
     */
    public static final int hwspinner_list_selector_background_disabled_magic = 2131232089;
    public static final int hwspinner_list_selector_background_focused_bottom_magic = 2131232090;
    public static final int hwspinner_list_selector_background_focused_bottom_magic_dark = 2131232091;
    public static final int hwspinner_list_selector_background_focused_middle_magic = 2131232092;
    public static final int hwspinner_list_selector_background_focused_middle_magic_dark = 2131232093;
    public static final int hwspinner_list_selector_background_focused_single_magic = 2131232094;
    public static final int hwspinner_list_selector_background_focused_single_magic_dark = 2131232095;
    public static final int hwspinner_list_selector_background_focused_top_magic = 2131232096;
    public static final int hwspinner_list_selector_background_focused_top_magic_dark = 2131232097;
    public static final int hwspinner_list_selector_background_longpress_bottom_magic = 2131232098;
    public static final int hwspinner_list_selector_background_longpress_magic = 2131232099;
    public static final int hwspinner_list_selector_background_longpress_magic_dark = 2131232100;
    public static final int hwspinner_list_selector_background_longpress_single_magic = 2131232101;
    public static final int hwspinner_list_selector_background_longpress_top_magic = 2131232102;
    public static final int hwspinner_list_selector_background_pressed_bottom_magic = 2131232103;
    public static final int hwspinner_list_selector_background_pressed_magic = 2131232104;
    public static final int hwspinner_list_selector_background_pressed_magic_dark = 2131232105;
    public static final int hwspinner_list_selector_background_pressed_single_magic = 2131232106;
    public static final int hwspinner_list_selector_background_pressed_top_magic = 2131232107;
    public static final int hwspinner_list_selector_background_transition_bottom_magic = 2131232108;
    public static final int hwspinner_list_selector_background_transition_magic = 2131232109;
    public static final int hwspinner_list_selector_background_transition_magic_dark = 2131232110;
    public static final int hwspinner_list_selector_background_transition_single_magic = 2131232111;
    public static final int hwspinner_list_selector_background_transition_top_magic = 2131232112;
    public static final int hwspinner_list_selector_bottom_magic = 2131232113;
    public static final int hwspinner_list_selector_magic = 2131232114;
    public static final int hwspinner_list_selector_magic_dark = 2131232115;
    public static final int hwspinner_list_selector_single_magic = 2131232116;
    public static final int hwspinner_list_selector_top_magic = 2131232117;
    /**
     * Menu entries and their dark forms take 2131232118 to 2131232121. The value order here is
     * menu, menu_bg, menu_bg_dark, menu_dark, which follows name sorting rather than pairing each
     * base with its own dark form.
     */
    public static final int hwspinner_menu = 2131232118;
    public static final int hwspinner_menu_bg = 2131232119;
    public static final int hwspinner_menu_bg_dark = 2131232120;
    public static final int hwspinner_menu_dark = 2131232121;
    public static final int hwspinner_selector_background_magic = 2131232122;
    public static final int hwspinner_selector_background_magic_dark = 2131232123;
    public static final int hwspinner_selector_background_magic_translucent = 2131232124;
    public static final int hwspinner_shadow = 2131232125;
    /**
     * Triangle entries come in two families of four, bg and round, each with normal, dark,
     * disabled and disabled dark forms, 2131232126 to 2131232133. The hwspinner group ends at
     * 2131232133, so it covers fifty values in all.
     */
    public static final int hwspinner_triangle_bg = 2131232126;
    public static final int hwspinner_triangle_bg_dark = 2131232127;
    public static final int hwspinner_triangle_bg_disabled = 2131232128;
    public static final int hwspinner_triangle_bg_disabled_dark = 2131232129;
    public static final int hwspinner_triangle_round = 2131232130;
    public static final int hwspinner_triangle_round_dark = 2131232131;
    public static final int hwspinner_triangle_round_disabled = 2131232132;
    public static final int hwspinner_triangle_round_disabled_dark = 2131232133;
    /**
     * Continues directly from the last spinner value, 2131232133, with 2131232134 and 2131232135.
     * The hwsubtab entries then begin at 2131232136, and their translucent form appears later in
     * the declarations at 2131232138.
     */
    public static final int hwsubheader_ic_public_arrow = 2131232134;
    public static final int hwsubheader_selector_pressed = 2131232135;
    public static final int hwsubtab_item_shape = 2131232136;
    public static final int hwsubtab_item_shape_dark = 2131232137;

    /**
     * The hwseekbar group covers eleven consecutive values, 2131232073 to 2131232083. It ends
     * exactly one below the first hwspinner value, 2131232084.
     */
    public static final int hwseekbar_bg_magic = 2131232073;
    public static final int hwseekbar_circle_magic = 2131232074;

    public static final int hwseekbar_primary_magic = 2131232075;
    public static final int hwseekbar_secondary_magic = 2131232076;
    public static final int hwseekbar_selector_thumb_magic = 2131232077;
    public static final int hwseekbar_selector_tip_bubble_magic = 2131232078;
    public static final int hwseekbar_selector_tip_single_magic = 2131232079;
    public static final int hwseekbar_thumb_magic = 2131232080;
    public static final int hwseekbar_tip_bubble_bg = 2131232081;
    public static final int hwseekbar_tip_single_bg = 2131232082;
    public static final int hwseekbar_track_enable_magic = 2131232083;

    /**
     * 2131232049 is the smallest value declared in this class, so the shown IDs span 2131232392
     * minus 2131232049 plus one, which is 344 values, matching the number of fields.
     */
    public static final int hwsearchview_ic_public_scan = 2131232049;
    public static final int hwsearchview_ic_public_search = 2131232050;
    public static final int hwsearchview_ic_public_voice = 2131232051;
    public static final int hwsearchview_ic_public_voice_dark = 2131232052;
    public static final int hwsearchview_search_bg = 2131232053;
    /**
     * The actived background has base, dark and translucent forms at 2131232054 to 2131232056. The
     * plain dark and translucent forms follow at 2131232057 and 2131232058, because "actived"
     * sorts before "dark".
     */
    public static final int hwsearchview_search_bg_actived = 2131232054;
    public static final int hwsearchview_search_bg_actived_dark = 2131232055;
    public static final int hwsearchview_search_bg_actived_translucent = 2131232056;
    public static final int hwsearchview_search_bg_dark = 2131232057;
    public static final int hwsearchview_search_bg_translucent = 2131232058;
    public static final int hwsearchview_selector_button_clicked = 2131232059;
    public static final int hwsearchview_selector_cancel_bg = 2131232060;
    public static final int hwsearchview_selector_cancel_bg_dark = 2131232061;
    public static final int hwsearchview_selector_ic_public_back = 2131232062;
    public static final int hwsearchview_selector_ic_public_back_dark = 2131232063;
    public static final int hwsearchview_selector_ic_public_input_search = 2131232064;
    public static final int hwsearchview_selector_ic_public_input_search_dark = 2131232065;
    public static final int hwsearchview_selector_ic_public_input_search_translucent = 2131232066;
    public static final int hwsearchview_selector_ic_public_search = 2131232067;
    public static final int hwsearchview_selector_search_bg = 2131232068;
    public static final int hwsearchview_selector_search_bg_dark = 2131232069;
    public static final int hwsearchview_selector_search_bg_translucent = 2131232070;
    public static final int hwsearchview_text_search_cursor_magic = 2131232071;
    public static final int hwsearchview_text_search_cursor_magic_dark = 2131232072;
    /**
     * Completes the hwsubtab group begun at 2131232136. The underline at 2131232142 is its last
     * entry, and the next value is taken by the first hwswitch field.
     */
    public static final int hwsubtab_item_shape_translucent = 2131232138;
    public static final int hwsubtab_selector_item_bg = 2131232139;
    public static final int hwsubtab_selector_item_bg_dark = 2131232140;
    public static final int hwsubtab_selector_item_bg_translucent = 2131232141;
    public static final int hwsubtab_underline = 2131232142;
    /**
     * The hwswitch group starts here at 2131232143 and continues at the top of the class from
     * 2131232147. Any lookup by value must therefore treat both stretches as one group.
     */
    public static final int hwswitch_checked_bg = 2131232143;
    public static final int hwswitch_checked_bg_dark = 2131232144;
    public static final int hwswitch_checked_bg_translucent = 2131232145;
    public static final int hwswitch_checked_disabled_magic = 2131232146;
    /**
     * Picks up the ic_ run at 2131232199, one above ic_back_svg. Each later field adds exactly
     * one, so a field's value can be checked by counting entries from here.
     */
    public static final int ic_back_svg_pressed = 2131232199;
    public static final int ic_bg_default = 2131232200;
    public static final int ic_calendar = 2131232201;
    public static final int ic_check_circle = 2131232202;
    public static final int ic_checked_box = 2131232203;
    public static final int ic_clock_black_24dp = 2131232204;
    public static final int ic_close = 2131232205;
    public static final int ic_close_down = 2131232206;
    public static final int ic_close_selector = 2131232207;
    public static final int ic_close_svg = 2131232208;
    public static final int ic_close_svg_pressed = 2131232209;
    public static final int ic_coupons = 2131232210;
    public static final int ic_del_image = 2131232211;
    public static final int ic_delete = 2131232212;
    public static final int ic_delete_item = 2131232213;
    public static final int ic_device_arrow = 2131232214;
    public static final int ic_device_selected = 2131232215;
    public static final int ic_face_recognition = 2131232216;
    public static final int ic_findmyphone = 2131232217;
    public static final int ic_finger_login_activity_spinner = 2131232218;
    public static final int ic_fingerprint = 2131232219;
    /**
     * These ic_hnid_ entries each have a single form, with no _dark or _filled partner. The
     * icsvg_hnid_ entries further down use paired and tripled forms instead.
     */
    public static final int ic_hihonorvmall = 2131232220;
    public static final int ic_hnid_facebook = 2131232221;
    public static final int ic_hnid_google = 2131232222;
    public static final int ic_hnid_honor_brand_logo = 2131232223;
    public static final int ic_hnid_honor_brand_logo_new = 2131232224;
    public static final int ic_hnid_magic11_logo = 2131232225;
    public static final int ic_hnid_qq = 2131232226;
    public static final int ic_hnid_trust_pair_logo = 2131232227;
    public static final int ic_hnid_twitter = 2131232228;
    public static final int ic_hnid_wechat = 2131232229;
    public static final int ic_hnid_weibo = 2131232230;
    public static final int ic_honor_internal_payment = 2131232231;
    public static final int ic_icon_pay_refunding = 2131232232;
    public static final int ic_idcard_add = 2131232233;
    public static final int ic_idcard_fail_tips = 2131232234;
    public static final int ic_idcard_ok_tips = 2131232235;
    public static final int ic_idcard_setting = 2131232236;
    public static final int ic_invitation = 2131232237;
    public static final int ic_invoiced = 2131232238;
    public static final int ic_invoicing = 2131232239;
    public static final int ic_keyboard_black_24dp = 2131232240;
    /**
     * The launcher entries take five adjacent values, 2131232241 to 2131232245. Each is a separate
     * drawable, so choosing the round or foreground form is left to whatever code reads these
     * fields.
     */
    public static final int ic_launcher = 2131232241;
    public static final int ic_launcher_background = 2131232242;
    public static final int ic_launcher_bak = 2131232243;
    public static final int ic_launcher_foreground = 2131232244;
    public static final int ic_launcher_round = 2131232245;
    public static final int ic_limit = 2131232246;
    public static final int ic_login_matebook_gray = 2131232247;
    /**
     * Chip icons with the m3 prefix come before those with the mtrl prefix. This is because the
     * digit 3 sorts before any letter, so the m3 entries take 2131232248 to 2131232250, ahead of
     * ic_matebook at 2131232251.
     */
    public static final int ic_m3_chip_check = 2131232248;
    public static final int ic_m3_chip_checked_circle = 2131232249;
    public static final int ic_m3_chip_close = 2131232250;
    public static final int ic_matebook = 2131232251;
    public static final int ic_mtrl_checked_circle = 2131232252;
    public static final int ic_mtrl_chip_checked_black = 2131232253;
    public static final int ic_mtrl_chip_checked_circle = 2131232254;
    public static final int ic_mtrl_chip_close_circle = 2131232255;
    public static final int ic_my_honor = 2131232256;
    public static final int ic_new = 2131232257;
    public static final int ic_new_event = 2131232258;
    public static final int ic_no_country = 2131232259;
    public static final int ic_no_result_found = 2131232260;
    public static final int ic_not_solved = 2131232261;
    public static final int ic_notice = 2131232262;
    public static final int ic_notice_dark = 2131232263;
    /**
     * The oobe entries fill 2131232264 to 2131232275. Names ending in _new sit right after their
     * base, for example 2131232265 and 2131232266, so the pair stays adjacent.
     */
    public static final int ic_oobe_club = 2131232264;
    public static final int ic_oobe_device_gifted = 2131232265;
    public static final int ic_oobe_device_gifted_new = 2131232266;
    public static final int ic_oobe_enjoy_service = 2131232267;
    public static final int ic_oobe_exclusive_equipment = 2131232268;
    public static final int ic_oobe_find_devices = 2131232269;
    public static final int ic_oobe_member_redeemed = 2131232270;
    public static final int ic_oobe_myhonor = 2131232271;
    public static final int ic_oobe_myhonor_new = 2131232272;
    public static final int ic_oobe_pro_election = 2131232273;
    public static final int ic_oobe_repair_free = 2131232274;
    public static final int ic_oobe_vmall = 2131232275;
    public static final int ic_pc = 2131232276;
    public static final int ic_phone = 2131232277;
    public static final int ic_placeholder_image = 2131232278;
    public static final int ic_pwd_select = 2131232279;
    public static final int ic_pwd_unselect = 2131232280;
    public static final int ic_qrcode_comfirm = 2131232281;
    public static final int ic_qrcode_refresh = 2131232282;
    /**
     * ic_qrcode_refresh1 follows ic_qrcode_refresh at 2131232283 because a name sorts directly
     * after the same name with an added suffix. The same rule places ic_back_svg_pressed right
     * after ic_back_svg.
     */
    public static final int ic_qrcode_refresh1 = 2131232283;
    public static final int ic_qrcode_scanit = 2131232284;
    public static final int ic_qrcode_scanit_black = 2131232285;
    public static final int ic_qrcode_scanit_white = 2131232286;
    public static final int ic_radio_button_unchecked = 2131232287;
    public static final int ic_recommend = 2131232288;
    public static final int ic_record = 2131232289;
    public static final int ic_resolved = 2131232290;
    public static final int ic_right = 2131232291;
    public static final int ic_select = 2131232292;
    public static final int ic_shortcut_transparent = 2131232293;
    public static final int ic_single_kidwatch = 2131232294;
    public static final int ic_single_pad = 2131232295;
    public static final int ic_single_phone = 2131232296;
    public static final int ic_smartscreen = 2131232297;
    public static final int ic_star_highlight = 2131232298;
    public static final int ic_star_normal = 2131232299;
    public static final int ic_star_overlay = 2131232300;
    public static final int ic_third_login_icon_bg = 2131232301;
    public static final int ic_timelimit = 2131232302;
    public static final int ic_tool = 2131232303;
    public static final int ic_uncheck_box = 2131232304;
    public static final int ic_upload = 2131232305;
    public static final int ic_wlan = 2131232306;
    /**
     * The icon entries vary by size in dp and by bord or dark form, 2131232307 to 2131232312. Not
     * every size has every form; for example, 56dp has only bord, so size and form cannot be
     * combined freely.
     */
    public static final int icon40dp_pic_bord = 2131232307;
    public static final int icon40dp_pic_dark = 2131232308;
    public static final int icon48dp_pic = 2131232309;
    public static final int icon48dp_pic_bord = 2131232310;
    public static final int icon48dp_pic_dark = 2131232311;
    public static final int icon56dp_pic_bord = 2131232312;
    /**
     * The icon_ entries follow all ic_ entries, because underscore sorts before the letter o. They
     * run to icon_verifying at 2131232320, and icsg_help follows at 2131232321.
     */
    public static final int icon_app_default = 2131232313;
    public static final int icon_category_faq_sdk = 2131232314;
    public static final int icon_fingerprint = 2131232315;
    public static final int icon_header = 2131232316;
    public static final int icon_hot_sdk_img = 2131232317;
    public static final int icon_placeholder = 2131232318;
    public static final int icon_placeholder_bg = 2131232319;
    public static final int icon_verifying = 2131232320;
    public static final int icsg_help = 2131232321;
    /**
     * The icsvg_ entries start at 2131232322 and run to the end of the class. They sort after
     * icsg_ because g comes before v.
     */
    public static final int icsvg_brightness = 2131232322;
    public static final int icsvg_cancel = 2131232323;
    public static final int icsvg_cdm_notebook = 2131232324;
    public static final int icsvg_cdm_pad = 2131232325;
    public static final int icsvg_cdm_phone = 2131232326;
    public static final int icsvg_cdm_tv = 2131232327;
    public static final int icsvg_cdm_watch = 2131232328;
    public static final int icsvg_delete_filled_background = 2131232329;
    public static final int icsvg_delete_filled_body = 2131232330;
    public static final int icsvg_delete_filled_head = 2131232331;
    public static final int icsvg_dynamic = 2131232332;
    public static final int icsvg_emoji = 2131232333;
    public static final int icsvg_hncalendar_arrow_down = 2131232334;
    /**
     * Each 3account base is followed by its _filled form, such as 2131232335 and 2131232336. Four
     * bases give eight consecutive values, 2131232335 to 2131232342.
     */
    public static final int icsvg_hnid_3account_hw = 2131232335;
    public static final int icsvg_hnid_3account_hw_filled = 2131232336;
    public static final int icsvg_hnid_3account_qq = 2131232337;
    public static final int icsvg_hnid_3account_qq_filled = 2131232338;
    public static final int icsvg_hnid_3account_tiktok = 2131232339;
    public static final int icsvg_hnid_3account_tiktok_filled = 2131232340;
    public static final int icsvg_hnid_3account_wechat = 2131232341;
    public static final int icsvg_hnid_3account_wechat_filled = 2131232342;
    /**
     * In the accountsecurity entries, each bind or bind_svg form comes right before its _filled
     * form, 2131232343 to 2131232350. The bind and bind_svg suffixes are not uniform across bases,
     * so names cannot be built by one fixed pattern.
     */
    public static final int icsvg_hnid_accountsecurity_hw_bind = 2131232343;
    public static final int icsvg_hnid_accountsecurity_hw_filled = 2131232344;
    public static final int icsvg_hnid_accountsecurity_qq_bind_svg = 2131232345;
    public static final int icsvg_hnid_accountsecurity_qq_filled = 2131232346;
    public static final int icsvg_hnid_accountsecurity_tiktok_bind = 2131232347;
    public static final int icsvg_hnid_accountsecurity_tiktok_filled = 2131232348;
    public static final int icsvg_hnid_accountsecurity_wechat_bind = 2131232349;
    public static final int icsvg_hnid_accountsecurity_wechat_filled = 2131232350;
    public static final int icsvg_hnid_club = 2131232351;
    /**
     * Several icsvg_hnid_ names appear as a base, a _bold form and a _regular form in that order,
     * three consecutive values. For example, the coupon entries are 2131232352, 2131232353 and
     * 2131232354.
     */
    public static final int icsvg_hnid_coupon = 2131232352;
    public static final int icsvg_hnid_coupon_bold = 2131232353;
    public static final int icsvg_hnid_coupon_regular = 2131232354;
    public static final int icsvg_hnid_customerservice = 2131232355;
    public static final int icsvg_hnid_customerservice_bold = 2131232356;
    public static final int icsvg_hnid_customerservice_regular = 2131232357;
    public static final int icsvg_hnid_devicemanagement = 2131232358;
    public static final int icsvg_hnid_devicemanagement_bold = 2131232359;
    public static final int icsvg_hnid_devicemanagement_regular = 2131232360;
    public static final int icsvg_hnid_finddevices = 2131232361;
    public static final int icsvg_hnid_honor_brand_logo = 2131232362;
    public static final int icsvg_hnid_honor_brand_logo_filled = 2131232363;
    public static final int icsvg_hnid_link = 2131232364;
    public static final int icsvg_hnid_link_bold = 2131232365;
    /**
     * The link entries nest further, with disconnect and hold forms each having their own bold and
     * regular variants. link_hold also has an _svg form at 2131232372, while plain link_regular
     * comes last at 2131232373 because "regular" sorts after "hold".
     */
    public static final int icsvg_hnid_link_disconnect = 2131232366;
    public static final int icsvg_hnid_link_disconnect_bold = 2131232367;
    public static final int icsvg_hnid_link_disconnect_regular = 2131232368;
    public static final int icsvg_hnid_link_hold = 2131232369;
    public static final int icsvg_hnid_link_hold_bold = 2131232370;
    public static final int icsvg_hnid_link_hold_regular = 2131232371;
    public static final int icsvg_hnid_link_hold_svg = 2131232372;
    public static final int icsvg_hnid_link_regular = 2131232373;
    public static final int icsvg_hnid_login_hw = 2131232374;
    public static final int icsvg_hnid_login_hw_bold = 2131232375;
    public static final int icsvg_hnid_login_hw_regular = 2131232376;
    public static final int icsvg_hnid_login_qq = 2131232377;
    public static final int icsvg_hnid_login_qq_bold = 2131232378;
    public static final int icsvg_hnid_login_qq_regular = 2131232379;
    public static final int icsvg_hnid_login_tiktok = 2131232380;
    public static final int icsvg_hnid_login_tiktok_bold = 2131232381;
    public static final int icsvg_hnid_login_tiktok_regular = 2131232382;
    public static final int icsvg_hnid_login_wechat = 2131232383;
    public static final int icsvg_hnid_login_wechat_bold = 2131232384;
    public static final int icsvg_hnid_login_wechat_regular = 2131232385;
    public static final int icsvg_hnid_myhonor = 2131232386;
    public static final int icsvg_hnid_privacy = 2131232387;
    public static final int icsvg_hnid_privacy_bold = 2131232388;
    public static final int icsvg_hnid_privacy_regular = 2131232389;
    /**
     * This is the last group in the class. icsvg_hnid_problem_regular at 2131232392 holds the
     * largest value declared, closing the run of 344 values with no gaps.
     */
    public static final int icsvg_hnid_problem = 2131232390;
    public static final int icsvg_hnid_problem_bold = 2131232391;
    public static final int icsvg_hnid_problem_regular = 2131232392;

}
