/*
 * Maps colour resource names to int identifiers as public static final int fields, so other code
 * can name a colour by a Java symbol instead of a raw number. Nothing here holds state or runs
 * logic; callers only read the constants and pass them to Android resource lookup to get the
 * actual colour. The first part writes its values in hexadecimal and the later part in decimal.
 * Both parts share the same 0x7f06 high bits, and the values rise steadily down the listing,
 * ordered by the ASCII order of the field names.
 */
package com.dorbebex.id.urc.ipc.server;

// Colour resource identifier constants.
public final class R$color {
    /**
     * Each value is a resource identifier, not an ARGB colour, so drawing code must resolve it at
     * run time, for example through Context.getColor, before using it. Because the fields are
     * static final ints with constant initialisers, javac copies a value such as 0x7f0601ed into
     * every class that reads it. A changed value here reaches those classes only when they are
     * recompiled too.
     */
    public static final int feedback_sdk_common_black_40 = 0x7f0601ed;
    /**
     * In Android's resource-ID layout the top byte is the package and the next byte is the type,
     * so 0x7f0601ee shares 0x7f06 with its neighbours and differs only in its low 16 bits.
     */
    public static final int feedback_sdk_common_btn_blue = 0x7f0601ee;
    public static final int feedback_sdk_grid_divider_color = 0x7f0601ef;
    public static final int feedback_sdk_label_assist_text_color_normal = 0x7f0601f0;
    public static final int feedback_sdk_label_text_color_normal = 0x7f0601f1;
    public static final int feedback_sdk_list_item_hint_text_color_normal = 0x7f0601f2;
    public static final int feedback_sdk_moreservice_choose_text_color = 0x7f0601f3;
    public static final int feedback_sdk_moreservice_text_color = 0x7f0601f4;
    /**
     * The background and pad background entries are separate identifiers, 0x7f0601f5 and
     * 0x7f0601f7. Code that switches between the two layouts must pick the field explicitly,
     * because nothing here links one to the other.
     */
    public static final int feedback_sdk_notice_view_background = 0x7f0601f5;
    public static final int feedback_sdk_notice_view_default_text_color = 0x7f0601f6;
    public static final int feedback_sdk_notice_view_pad_background = 0x7f0601f7;
    public static final int feedback_sdk_problem_common_type_info_phone = 0x7f0601f8;
    public static final int feedback_sdk_problem_photo_bg = 0x7f0601f9;
    public static final int feedback_sdk_problem_question_info_bg = 0x7f0601fa;
    /**
     * The hint and text entries on this and the next line differ by one, 0x7f0601fb and
     * 0x7f0601fc, only because the names sort next to each other. Deriving one from the other by
     * adding 1 relies on the present numbers, not on any rule in this class.
     */
    public static final int feedback_sdk_problem_question_info_or_phone_hint = 0x7f0601fb;
    public static final int feedback_sdk_problem_question_info_or_phone_text = 0x7f0601fc;
    public static final int feedback_sdk_problem_question_max_number = 0x7f0601fd;
    public static final int feedback_sdk_problem_question_number = 0x7f0601fe;
    /**
     * Field names are the Java symbols that callers compile against, so the spelling of any name
     * here, including this one, must stay as it is unless every reference changes with it.
     */
    public static final int feedback_sdk_problem_recycle_normol_question_type_bg = 0x7f0601ff;
    public static final int feedback_sdk_problem_recycle_select_question_type = 0x7f060200;
    public static final int feedback_sdk_problem_recycle_select_question_type_bg = 0x7f060201;
    public static final int feedback_sdk_problem_select_question_type = 0x7f060202;
    /**
     * The normal and select submit backgrounds sort apart from their text entries because the
     * listing is by name. As a result the _bg pair, 0x7f060203 and 0x7f060204, comes before the
     * two text entries.
     */
    public static final int feedback_sdk_problem_submit_normol_bg = 0x7f060203;
    public static final int feedback_sdk_problem_submit_select_bg = 0x7f060204;
    public static final int feedback_sdk_problem_submit_select_text = 0x7f060205;
    public static final int feedback_sdk_problem_submit_text = 0x7f060206;
    public static final int feedback_sdk_tab_slider_bg_color_selected = 0x7f060207;
    public static final int feedback_sdk_tab_slider_bg_color_selected_50 = 0x7f060208;
    public static final int feedback_sdk_text_normal_black = 0x7f060209;
    public static final int feedback_sdk_text_normal_black_50 = 0x7f06020a;
    /**
     * The smarthelper name leaves the feedback_sdk_ prefix, yet its value 0x7f06020b follows
     * directly after 0x7f06020a. This is because "feedback_sdk" sorts before
     * "feedback_smarthelper": at the fifth character after the underscore, 'd' comes before 'm'.
     */
    public static final int feedback_smarthelper_textview_bg = 0x7f06020b;
    public static final int feedback_smarthelper_user_textview_bg = 0x7f06020c;
    public static final int feedback_spannable_click_color = 0x7f06020d;
    public static final int feedback_text_color1 = 0x7f06020e;
    public static final int feedback_text_color2 = 0x7f06020f;
    /**
     * The three numbered text colours end in 1, 2 and 3 and get consecutive values, 0x7f06020e to
     * 0x7f060210. The _75 entry that follows sorts after them because '_' is above every digit in
     * ASCII.
     */
    public static final int feedback_text_color3 = 0x7f060210;
    public static final int feedback_text_color_75 = 0x7f060211;
    public static final int feedback_text_color_customer_service = 0x7f060212;
    public static final int feedback_text_color_data = 0x7f060213;
    public static final int feedback_title_bar_unnormal_color = 0x7f060214;
    /**
     * feedback_transparent is its own identifier. It is not the same field as
     * game_sdk_transparent, ql_transparent, sns_translucent or the plain transparent further down,
     * so swapping one name for another changes which resource is read.
     */
    public static final int feedback_transparent = 0x7f060215;
    public static final int feedback_white = 0x7f060216;
    /**
     * The dark and light entries of a pair are two different identifiers. A theme switch in
     * calling code has to choose between 0x7f060217 and 0x7f060218 itself.
     */
    public static final int foreground_material_dark = 0x7f060217;
    public static final int foreground_material_light = 0x7f060218;
    public static final int frame_color = 0x7f060219;
    /**
     * Uppercase letters sort before lowercase in ASCII. That is why game_sdk_CS_joint_blue, at
     * 0x7f06021c, comes ahead of game_sdk_black, at 0x7f06021e, even though 'C' would follow 'b'
     * if case were ignored.
     */
    public static final int game_sdk_CS_joint_blue = 0x7f06021c;
    public static final int game_sdk_CS_joint_blue_transparent = 0x7f06021d;
    public static final int game_sdk_black = 0x7f06021e;
    public static final int game_sdk_blue = 0x7f06021f;
    public static final int game_sdk_check_text_color = 0x7f060220;
    /**
     * The mixed-case names in the game_sdk_ group, such as colorControlHighlight, are kept exactly
     * as written. Java field names are case-sensitive, so game_sdk_colorGray and a lowercase
     * variant would be two different symbols.
     */
    public static final int game_sdk_colorControlHighlight = 0x7f060221;
    public static final int game_sdk_colorDarkGray = 0x7f060222;
    public static final int game_sdk_colorGray = 0x7f060223;
    public static final int game_sdk_colorMaskRegular = 0x7f060224;
    public static final int game_sdk_color_activity_bg = 0x7f060225;
    public static final int game_sdk_color_btn_txt_emphasize = 0x7f060226;
    public static final int game_sdk_color_copper_dark = 0x7f060227;
    public static final int game_sdk_color_copper_light = 0x7f060228;
    /**
     * The coupon tier entries are listed copper, drill, gold, platinum, silver, which is plain
     * alphabetical order. Their values, 0x7f060229 to 0x7f060232, follow that order and not any
     * ranking of the tiers.
     */
    public static final int game_sdk_color_coupon_copper = 0x7f060229;
    public static final int game_sdk_color_coupon_drill = 0x7f06022a;
    public static final int game_sdk_color_coupon_gold = 0x7f06022b;
    /**
     * The coupon_line entries form a second run of five with the same tier names, 0x7f06022c to
     * 0x7f060230. They sit between coupon_gold and coupon_platinum because "line" sorts between
     * "gold" and "platinum".
     */
    public static final int game_sdk_color_coupon_line_copper = 0x7f06022c;
    public static final int game_sdk_color_coupon_line_drill = 0x7f06022d;
    public static final int game_sdk_color_coupon_line_gold = 0x7f06022e;
    public static final int game_sdk_color_coupon_line_platinum = 0x7f06022f;
    public static final int game_sdk_color_coupon_line_silver = 0x7f060230;
    public static final int game_sdk_color_coupon_platinum = 0x7f060231;
    public static final int game_sdk_color_coupon_silver = 0x7f060232;
    public static final int game_sdk_color_dialog_bg = 0x7f060233;
    public static final int game_sdk_color_dialog_bg_end = 0x7f060234;
    /**
     * In each gradation pair the _end name sorts before _start, so the end identifier is the lower
     * one. For copper that gives 0x7f060235 for the end and 0x7f060236 for the start. A caller
     * building a gradient must not assume start comes first numerically.
     */
    public static final int game_sdk_color_dialog_bg_gradation_copper_end = 0x7f060235;
    public static final int game_sdk_color_dialog_bg_gradation_copper_start = 0x7f060236;
    public static final int game_sdk_color_dialog_bg_gradation_drill_end = 0x7f060237;
    public static final int game_sdk_color_dialog_bg_gradation_drill_start = 0x7f060238;
    public static final int game_sdk_color_dialog_bg_gradation_gold_end = 0x7f060239;
    public static final int game_sdk_color_dialog_bg_gradation_gold_start = 0x7f06023a;
    public static final int game_sdk_color_dialog_bg_gradation_platinum_end = 0x7f06023b;
    public static final int game_sdk_color_dialog_bg_gradation_platinum_start = 0x7f06023c;
    public static final int game_sdk_color_dialog_bg_gradation_silver_end = 0x7f06023d;
    public static final int game_sdk_color_dialog_bg_gradation_silver_start = 0x7f06023e;
    /**
     * The plain dialog_bg_start entry, 0x7f06023f, falls after all ten gradation entries because
     * "bg_s" sorts after "bg_g". It is therefore not next to its dialog_bg_end partner at
     * 0x7f060234.
     */
    public static final int game_sdk_color_dialog_bg_start = 0x7f06023f;
    public static final int game_sdk_color_dialog_bg_white = 0x7f060240;
    /**
     * The three dialog button background stops, center, end and start, take 0x7f060241 to
     * 0x7f060243 in that alphabetical order, not in the order a gradient would use them.
     */
    public static final int game_sdk_color_dialog_btn_bg_center = 0x7f060241;
    public static final int game_sdk_color_dialog_btn_bg_end = 0x7f060242;
    public static final int game_sdk_color_dialog_btn_bg_start = 0x7f060243;
    public static final int game_sdk_color_dialog_btn_borderless_pressed = 0x7f060244;
    /**
     * The emphasize disable and enable entries are separate identifiers. Code that switches a
     * button between states must swap the field it resolves, since these ints carry no state
     * information.
     */
    public static final int game_sdk_color_dialog_btn_emphasize_disable = 0x7f060245;
    public static final int game_sdk_color_dialog_btn_emphasize_enable = 0x7f060246;
    public static final int game_sdk_color_dialog_btn_emphasize_txt_disable = 0x7f060247;
    public static final int game_sdk_color_dialog_btn_img_bg_center = 0x7f060248;
    public static final int game_sdk_color_dialog_btn_normal_enable = 0x7f060249;
    public static final int game_sdk_color_dialog_btn_normal_txt = 0x7f06024a;
    public static final int game_sdk_color_dialog_btn_pressed = 0x7f06024b;
    /**
     * The emphasize button entry without a suffix, 0x7f06024c, sorts ahead of its five tier
     * variants because a name that is a prefix of another sorts first.
     */
    public static final int game_sdk_color_dialog_button_emphasize = 0x7f06024c;
    public static final int game_sdk_color_dialog_button_emphasize_copper = 0x7f06024d;
    public static final int game_sdk_color_dialog_button_emphasize_drill = 0x7f06024e;
    public static final int game_sdk_color_dialog_button_emphasize_gold = 0x7f06024f;
    public static final int game_sdk_color_dialog_button_emphasize_platinum = 0x7f060250;
    public static final int game_sdk_color_dialog_button_emphasize_silver = 0x7f060251;
    public static final int game_sdk_color_dialog_text_cancel = 0x7f060252;
    /**
     * The dark and light metal colours are spread across the listing, for example drill at
     * 0x7f060253 and 0x7f060254 and gold at 0x7f060257 and 0x7f060258. This follows from name
     * order, so they do not form one block.
     */
    public static final int game_sdk_color_drill_dark = 0x7f060253;
    public static final int game_sdk_color_drill_light = 0x7f060254;
    public static final int game_sdk_color_float_bar = 0x7f060255;
    public static final int game_sdk_color_float_tips_message = 0x7f060256;
    public static final int game_sdk_color_gold_dark = 0x7f060257;
    public static final int game_sdk_color_gold_light = 0x7f060258;
    public static final int game_sdk_color_green_point = 0x7f060259;
    public static final int game_sdk_color_platinum_dark = 0x7f06025a;
    public static final int game_sdk_color_platinum_light = 0x7f06025b;
    public static final int game_sdk_color_red_text = 0x7f06025c;
    public static final int game_sdk_color_silver_dark = 0x7f06025d;
    public static final int game_sdk_color_silver_light = 0x7f06025e;
    public static final int game_sdk_color_title_color = 0x7f06025f;
    /**
     * The checked and unchecked underline identifiers are 0x7f060260 and 0x7f060261. Both entries
     * exist separately, and selecting between them is left to the caller.
     */
    public static final int game_sdk_color_underline_checked = 0x7f060260;
    public static final int game_sdk_color_underline_unchecked = 0x7f060261;
    public static final int game_sdk_common_button_text_color = 0x7f060262;
    /**
     * This name is kept exactly as spelled, since it is the symbol callers compile against.
     */
    public static final int game_sdk_common_real_nane_text_color = 0x7f060263;
    public static final int game_sdk_coupon_banner_dark = 0x7f060264;
    public static final int game_sdk_coupon_banner_light = 0x7f060265;
    public static final int game_sdk_coupon_button_color = 0x7f060266;
    public static final int game_sdk_coupon_line = 0x7f060267;
    /**
     * The coupon price entries interleave dark, gap_dark, gap_light and light by name, giving
     * 0x7f060268 through 0x7f06026b.
     */
    public static final int game_sdk_coupon_price_dark = 0x7f060268;
    public static final int game_sdk_coupon_price_gap_dark = 0x7f060269;
    public static final int game_sdk_coupon_price_gap_light = 0x7f06026a;
    public static final int game_sdk_coupon_price_light = 0x7f06026b;
    public static final int game_sdk_down_progress_bar = 0x7f06026c;
    public static final int game_sdk_gray = 0x7f06026d;
    public static final int game_sdk_hwclickeffic_default_color_magic = 0x7f06026e;
    public static final int game_sdk_hwprogressbar_secondary_progress_color = 0x7f06026f;
    public static final int game_sdk_listDivider = 0x7f060270;
    public static final int game_sdk_loading_fill_color = 0x7f060271;
    public static final int game_sdk_login_btn_transparent = 0x7f060272;
    /**
     * magicColorTextPrimaryDark and magicColorTextPrimaryLight are camel-case names. They are
     * distinct from the underscore-style magic_color_text_primary two entries below, at
     * 0x7f06027b, and from the magic_ fields further on that carry no game_sdk_ prefix.
     */
    public static final int game_sdk_magicColorTextPrimaryDark = 0x7f060273;
    public static final int game_sdk_magicColorTextPrimaryLight = 0x7f060274;
    public static final int game_sdk_magic_accent = 0x7f060275;
    public static final int game_sdk_magic_appbar_title = 0x7f060276;
    public static final int game_sdk_magic_bottombar_icon_off = 0x7f060277;
    public static final int game_sdk_magic_clickeffic_default_color = 0x7f060278;
    public static final int game_sdk_magic_color_divider_horizontal = 0x7f060279;
    public static final int game_sdk_magic_color_fg_inverse = 0x7f06027a;
    public static final int game_sdk_magic_color_text_primary = 0x7f06027b;
    public static final int game_sdk_magic_color_text_secondary_coupon = 0x7f06027c;
    public static final int game_sdk_magic_control_normal_2 = 0x7f06027d;
    public static final int game_sdk_magic_text_secondary_inverse = 0x7f06027e;
    public static final int game_sdk_magic_toast_bg = 0x7f06027f;
    public static final int game_sdk_magic_toast_text = 0x7f060280;
    public static final int game_sdk_magic_white = 0x7f060281;
    public static final int game_sdk_magicui_hovered_color = 0x7f060282;
    public static final int game_sdk_magicui_hovered_color_2 = 0x7f060283;
    public static final int game_sdk_red_error_info_color = 0x7f060284;
    /**
     * Three similar names exist. game_sdk_textColorPrimary is 0x7f060285,
     * game_sdk_textColorSecondary is 0x7f060286 and game_sdk_text_Color_Primary is 0x7f060287. 'C'
     * sorts before '_', which keeps the first two ahead of the third. Picking the wrong one
     * compiles fine and silently reads another resource.
     */
    public static final int game_sdk_textColorPrimary = 0x7f060285;
    public static final int game_sdk_textColorSecondary = 0x7f060286;
    public static final int game_sdk_text_Color_Primary = 0x7f060287;
    public static final int game_sdk_transparent = 0x7f060288;
    /**
     * These two entries use the same _material_dark and _material_light suffix pattern as the
     * foreground, primary, ripple and switch_thumb entries elsewhere in this class. Each is still
     * an independent identifier.
     */
    public static final int highlighted_text_material_dark = 0x7f060297;
    public static final int highlighted_text_material_light = 0x7f060298;
    /**
     * The hn entries follow with the same 0x7f06 high bits. Field names are used as they stand
     * here.
     */
    public static final int hnblurbasepattern_divider_color = 0x7f06029c;
    public static final int hnblurbasepattern_divider_color_dark = 0x7f06029d;
    /**
     * Many hnbutton entries come as a base, _dark and _translucent trio. Each member has its own
     * value, for example 0x7f06029e, 0x7f06029f and 0x7f0602a0 for the fg_inverse disable set, so
     * choosing a trio member is up to the caller.
     */
    public static final int hnbutton_color_fg_inverse_dark_disable = 0x7f06029e;
    public static final int hnbutton_color_fg_inverse_disable = 0x7f06029f;
    public static final int hnbutton_color_fg_inverse_translucent_disable = 0x7f0602a0;
    public static final int hnbutton_functional_blue_dark_disable = 0x7f0602a1;
    public static final int hnbutton_functional_blue_disable = 0x7f0602a2;
    public static final int hnbutton_functional_blue_translucent_disable = 0x7f0602a3;
    public static final int hnbutton_text_color = 0x7f0602a4;
    public static final int hnbutton_text_disabled = 0x7f0602a5;
    public static final int hnbutton_text_emphasize_color = 0x7f0602a6;
    public static final int hnbutton_text_emphasize_disabled = 0x7f0602a7;
    /**
     * The emphasize_magic trio and the normal_magic trio each take three consecutive values. These
     * are 0x7f0602a8 to 0x7f0602aa and 0x7f0602ab to 0x7f0602ad.
     */
    public static final int hnbutton_text_emphasize_magic = 0x7f0602a8;
    public static final int hnbutton_text_emphasize_magic_dark = 0x7f0602a9;
    public static final int hnbutton_text_emphasize_magic_translucent = 0x7f0602aa;
    public static final int hnbutton_text_normal_magic = 0x7f0602ab;
    public static final int hnbutton_text_normal_magic_dark = 0x7f0602ac;
    public static final int hnbutton_text_normal_magic_translucent = 0x7f0602ad;
    public static final int hncheckbox_tick_inner_color = 0x7f0602ae;
    public static final int hnid_bottom_navigation_bg_color = 0x7f0602af;
    public static final int hnid_bottom_navigation_magic10_bg_color = 0x7f0602b0;
    /**
     * The check_theme entries for dark, honor, magic and nova, plus the base one, take 0x7f0602b1
     * to 0x7f0602b5 in name order. A lookup keyed on a theme string would need its own table
     * mapping each string to one of these fields.
     */
    public static final int hnid_check_theme_color = 0x7f0602b1;
    public static final int hnid_check_theme_dark_color = 0x7f0602b2;
    public static final int hnid_check_theme_honor_color = 0x7f0602b3;
    public static final int hnid_check_theme_magic_color = 0x7f0602b4;
    public static final int hnid_check_theme_nova_color = 0x7f0602b5;
    /**
     * This name is used exactly as spelled, since renaming would break every reference.
     */
    public static final int hnid_color_background_aways_black = 0x7f0602b6;
    public static final int hnid_color_realname_new_verified = 0x7f0602b7;
    public static final int hnid_color_realname_new_verified_dark = 0x7f0602b8;
    public static final int hnid_color_realname_realname_toptext_bg = 0x7f0602b9;
    public static final int hnid_functional_red = 0x7f0602ba;
    /**
     * The hnradiobutton entries mix _dark and plain variants with two stroke entries, 0x7f0602be
     * and 0x7f0602bf, which differ only by the _tv suffix.
     */
    public static final int hnradiobutton_color_bg_dark = 0x7f0602bb;
    public static final int hnradiobutton_color_fg = 0x7f0602bc;
    public static final int hnradiobutton_color_fg_dark = 0x7f0602bd;
    public static final int hnradiobutton_stroke_color = 0x7f0602be;
    public static final int hnradiobutton_stroke_color_tv = 0x7f0602bf;
    /**
     * The pressed_thumb and the selector_magic_color_pressed_thumb trios are two separate sets of
     * three identifiers. The second set, at 0x7f0602c3 to 0x7f0602c5, is not an alias of the
     * first.
     */
    public static final int hnscrollbarview_pressed_thumb = 0x7f0602c0;
    public static final int hnscrollbarview_pressed_thumb_dark = 0x7f0602c1;
    public static final int hnscrollbarview_pressed_thumb_translucent = 0x7f0602c2;
    public static final int hnscrollbarview_selector_magic_color_pressed_thumb = 0x7f0602c3;
    public static final int hnscrollbarview_selector_magic_color_pressed_thumb_dark = 0x7f0602c4;
    public static final int hnscrollbarview_selector_magic_color_pressed_thumb_translucent = 0x7f0602c5;
    public static final int hnscrollbarview_thumb_background = 0x7f0602c6;
    /**
     * The seekbar circle entries split into filled and no_filled, each with plain, _dark, disable
     * and disable _dark forms. That makes eight identifiers from 0x7f0602c8 to 0x7f0602cf.
     */
    public static final int hnseekbar_bubble_bg_color_dark = 0x7f0602c7;
    public static final int hnseekbar_circle_filled_color = 0x7f0602c8;
    public static final int hnseekbar_circle_filled_color_dark = 0x7f0602c9;
    public static final int hnseekbar_circle_filled_disable_color = 0x7f0602ca;
    public static final int hnseekbar_circle_filled_disable_color_dark = 0x7f0602cb;
    public static final int hnseekbar_circle_no_filled_color = 0x7f0602cc;
    public static final int hnseekbar_circle_no_filled_color_dark = 0x7f0602cd;
    public static final int hnseekbar_circle_no_filled_disable_color = 0x7f0602ce;
    public static final int hnseekbar_circle_no_filled_disable_color_dark = 0x7f0602cf;
    public static final int hnseekbar_outline_color = 0x7f0602d0;
    public static final int hnseekbar_scale_color_dark = 0x7f0602d1;
    public static final int hnseekbar_secondary_magic_color_dark = 0x7f0602d2;
    public static final int hnseekbar_selector_tips_text_color_dark = 0x7f0602d3;
    /**
     * The four shadow entries are left_end 0x7f0602d4, left_start 0x7f0602d5, right_end 0x7f0602d6
     * and right_start 0x7f0602d7. In each pair the end value is lower because "end" sorts before
     * "start".
     */
    public static final int hnseekbar_shadow_left_end_color = 0x7f0602d4;
    public static final int hnseekbar_shadow_left_start_color = 0x7f0602d5;
    public static final int hnseekbar_shadow_right_end_color = 0x7f0602d6;
    public static final int hnseekbar_shadow_right_start_color = 0x7f0602d7;
    public static final int hnseekbar_step_text_dark = 0x7f0602d8;
    public static final int hnseekbar_tip_text_dark = 0x7f0602d9;
    /**
     * The switch disable thumb colours come in three named layers, off_round, round_first_layer
     * and round_second_layer, each in base, _dark and _translucent form. That makes nine
     * consecutive values from 0x7f0602df to 0x7f0602e7.
     */
    public static final int hnswitch_disable_thumb_off_round = 0x7f0602df;
    public static final int hnswitch_disable_thumb_off_round_dark = 0x7f0602e0;
    public static final int hnswitch_disable_thumb_off_round_translucent = 0x7f0602e1;
    public static final int hnswitch_disable_thumb_round_first_layer = 0x7f0602e2;
    public static final int hnswitch_disable_thumb_round_first_layer_dark = 0x7f0602e3;
    public static final int hnswitch_disable_thumb_round_first_layer_translucent = 0x7f0602e4;
    public static final int hnswitch_disable_thumb_round_second_layer = 0x7f0602e5;
    public static final int hnswitch_disable_thumb_round_second_layer_dark = 0x7f0602e6;
    public static final int hnswitch_disable_thumb_round_second_layer_translucent = 0x7f0602e7;
    public static final int hnswitch_selector_paint_color_magic = 0x7f0602e8;
    public static final int hnswitch_selector_paint_color_magic_dark = 0x7f0602e9;
    public static final int hnswitch_selector_paint_color_magic_translucent = 0x7f0602ea;
    /**
     * Only the _translucent form of selector_track_off_color_magic is listed, so code looking for
     * base or _dark variants of that name will find no such field.
     */
    public static final int hnswitch_selector_track_off_color_magic_translucent = 0x7f0602eb;
    public static final int hnswitch_thumb_off_round = 0x7f0602ec;
    public static final int hnswitch_thumb_off_round_dark = 0x7f0602ed;
    public static final int hnswitch_thumb_off_round_translucent = 0x7f0602ee;
    public static final int hnswitch_thumb_outline = 0x7f0602ef;
    public static final int hnswitch_thumb_outline_dark = 0x7f0602f0;
    public static final int hnswitch_thumb_outline_translucent = 0x7f0602f1;
    /**
     * The emphasize hover colour has only base and _dark forms, 0x7f0602fa and 0x7f0602fb.
     */
    public static final int hovered_color_emphasize = 0x7f0602fa;
    public static final int hovered_color_emphasize_dark = 0x7f0602fb;
    /**
     * The hw_ entries start here. ampm_off and ampm_on take 0x7f06030c and 0x7f06030d.
     */
    public static final int hw_ampm_off = 0x7f06030c;
    public static final int hw_ampm_on = 0x7f06030d;
    public static final int hw_black = 0x7f06030e;
    /**
     * hw_black, hw_black_a and hw_black_b are three separate identifiers, 0x7f06030e to
     * 0x7f060310. The letter suffix only tells them apart by name.
     */
    public static final int hw_black_a = 0x7f06030f;
    public static final int hw_black_b = 0x7f060310;
    public static final int hw_button_text = 0x7f060311;
    public static final int hw_canvas_color = 0x7f060312;
    public static final int hw_color = 0x7f060313;
    public static final int hw_color_inverse = 0x7f060314;
    public static final int hw_dkgray = 0x7f060315;
    public static final int hw_emergency_contact_title = 0x7f060316;
    public static final int hw_emergency_dialer_bg = 0x7f060317;
    /**
     * hw_gray_a to hw_gray_d take four consecutive values, 0x7f060318 to 0x7f06031b, in letter
     * order.
     */
    public static final int hw_gray_a = 0x7f060318;
    public static final int hw_gray_b = 0x7f060319;
    public static final int hw_gray_c = 0x7f06031a;
    public static final int hw_gray_d = 0x7f06031b;
    public static final int hw_handle_color = 0x7f06031c;
    /**
     * The name hw_ltgrey uses "grey", while nearby names use "gray". Lookups by name must match
     * the exact spelling.
     */
    public static final int hw_ltgrey = 0x7f06031d;
    public static final int hw_mainmenu_focused = 0x7f06031e;
    public static final int hw_mainmenu_pressed = 0x7f06031f;
    public static final int hw_mauve_a = 0x7f060320;
    public static final int hw_menu_icon_focused = 0x7f060321;
    public static final int hw_menu_icon_pressed = 0x7f060322;
    /**
     * The read and unread background colours, 0x7f060323 and 0x7f060327, are not adjacent because
     * several names sort between "read" and "unread".
     */
    public static final int hw_read_bgcolor = 0x7f060323;
    public static final int hw_theme_value = 0x7f060324;
    public static final int hw_title_header_background = 0x7f060325;
    public static final int hw_title_header_text = 0x7f060326;
    public static final int hw_unread_bgcolor = 0x7f060327;
    public static final int hw_white = 0x7f060328;
    /**
     * These entries use the longer hw-prefixed component names. They follow the same base, _dark
     * and _translucent pattern where those suffixes appear.
     */
    public static final int hwadvancednumberpicker_selector_color_foreground = 0x7f060329;
    public static final int hwalphaindexerlistview_popup_bg_color = 0x7f06032a;
    public static final int hwalphaindexerlistview_popup_bg_color_dark = 0x7f06032b;
    public static final int hwalphaindexerlistview_popup_bg_color_translucent = 0x7f06032c;
    public static final int hwalphaindexerlistview_popup_text_color_translucent = 0x7f06032d;
    /**
     * The bottom navigation view entries mostly pair a base name with a _dark one. One example is
     * item_active, 0x7f06033d, with item_active_dark, 0x7f06033e.
     */
    public static final int hwbottomnavigationview_bg = 0x7f060338;
    public static final int hwbottomnavigationview_bg_dark = 0x7f060339;
    /**
     * blur_color has no _dark partner, unlike most of its neighbours.
     */
    public static final int hwbottomnavigationview_blur_color = 0x7f06033a;
    public static final int hwbottomnavigationview_divider_color = 0x7f06033b;
    public static final int hwbottomnavigationview_divider_color_dark = 0x7f06033c;
    public static final int hwbottomnavigationview_item_active = 0x7f06033d;
    public static final int hwbottomnavigationview_item_active_dark = 0x7f06033e;
    public static final int hwbottomnavigationview_item_default = 0x7f06033f;
    public static final int hwbottomnavigationview_item_default_dark = 0x7f060340;
    public static final int hwbottomnavigationview_item_title_active = 0x7f060341;
    public static final int hwbottomnavigationview_item_title_active_dark = 0x7f060342;
    public static final int hwbottomnavigationview_item_title_default = 0x7f060343;
    public static final int hwbottomnavigationview_item_title_default_dark = 0x7f060344;
    public static final int hwbottomnavigationview_message_bg = 0x7f060345;
    public static final int hwbottomnavigationview_message_bg_dark = 0x7f060346;
    /**
     * The hwbutton pressed, focused and disable sets are trios of base, _dark and _translucent.
     * Each member is a distinct int, so all three must be handled if a caller covers every theme.
     */
    public static final int hwbutton_bg_stroked_color_translucent = 0x7f060347;
    public static final int hwbutton_bg_stroked_color_translucent_disable = 0x7f060348;
    public static final int hwbutton_color_magic_accent_disable = 0x7f060349;
    public static final int hwbutton_color_magic_accent_disable_dark = 0x7f06034a;
    public static final int hwbutton_color_magic_accent_disable_translucent = 0x7f06034b;
    public static final int hwbutton_default_pressed_color_layer = 0x7f06034c;
    public static final int hwbutton_default_pressed_color_layer_dark = 0x7f06034d;
    public static final int hwbutton_default_pressed_color_layer_translucent = 0x7f06034e;
    public static final int hwbutton_emphasize_pressed_color_layer = 0x7f06034f;
    public static final int hwbutton_emphasize_pressed_color_layer_dark = 0x7f060350;
    public static final int hwbutton_emphasize_pressed_color_layer_translucent = 0x7f060351;
    public static final int hwbutton_focused_path_color = 0x7f060352;
    public static final int hwbutton_focused_path_color_dark = 0x7f060353;
    public static final int hwbutton_focused_path_color_translucent = 0x7f060354;
    public static final int hwbutton_functional_blue_dark_disable = 0x7f060355;
    public static final int hwbutton_functional_blue_disable = 0x7f060356;
    public static final int hwbutton_functional_blue_translucent_disable = 0x7f060357;
    /**
     * The gradient disabled and end colours are 0x7f060358 and 0x7f060359.
     */
    public static final int hwbutton_gradient_disabled_color = 0x7f060358;
    public static final int hwbutton_gradient_end_color = 0x7f060359;


    /**
     * The magic_appbar entries listed here begin with icon_pressed_dark at 0x7f06060d and continue
     * with the subtitle and title trios.
     */
    public static final int magic_appbar_icon_pressed_dark = 0x7f06060d;
    public static final int magic_appbar_icon_pressed_translucent = 0x7f06060e;
    public static final int magic_appbar_icon_translucent = 0x7f06060f;
    public static final int magic_appbar_subtitle = 0x7f060610;
    public static final int magic_appbar_subtitle_dark = 0x7f060611;
    public static final int magic_appbar_subtitle_translucent = 0x7f060612;
    public static final int magic_appbar_title = 0x7f060613;
    public static final int magic_appbar_title_dark = 0x7f060614;
    public static final int magic_appbar_title_translucent = 0x7f060615;
    public static final int magic_background = 0x7f060616;
    public static final int magic_background_light = 0x7f060617;
    public static final int magic_badge_red = 0x7f060618;
    public static final int magic_badge_red_dark = 0x7f060619;
    public static final int magic_badge_red_translucent = 0x7f06061a;
    public static final int magic_black = 0x7f06061b;
    /**
     * Name order, not numeric order, decides the values. alpha_20 is 0x7f06061e, then alpha_3 is
     * 0x7f06061f, and then alpha_30 is 0x7f060620, so the numbers in these names do not rise with
     * the identifiers.
     */
    public static final int magic_black_color_alpha_10 = 0x7f06061c;
    public static final int magic_black_color_alpha_100 = 0x7f06061d;
    public static final int magic_black_color_alpha_20 = 0x7f06061e;
    public static final int magic_black_color_alpha_3 = 0x7f06061f;
    public static final int magic_black_color_alpha_30 = 0x7f060620;
    public static final int magic_black_color_alpha_40 = 0x7f060621;
    /**
     * alpha_5 at 0x7f060622 sits between alpha_40 and alpha_50 for the same reason. '5' sorts
     * above '4', and the shorter name sorts before alpha_50.
     */
    public static final int magic_black_color_alpha_5 = 0x7f060622;
    public static final int magic_black_color_alpha_50 = 0x7f060623;
    public static final int magic_black_color_alpha_60 = 0x7f060624;
    public static final int magic_black_color_alpha_75 = 0x7f060625;
    public static final int magic_blue_dark = 0x7f060626;
    public static final int magic_blue_light = 0x7f060627;
    /**
     * The bottombar icon_off entries carry bg_1, bg_2, overlay_1 and overlay_2 sub-variants, each
     * with a _dark form, between 0x7f060628 and 0x7f060632.
     */
    public static final int magic_bottombar_icon_off = 0x7f060628;
    public static final int magic_bottombar_icon_off_bg_1 = 0x7f060629;
    public static final int magic_bottombar_icon_off_bg_1_dark = 0x7f06062a;
    public static final int magic_bottombar_icon_off_bg_2 = 0x7f06062b;
    public static final int magic_bottombar_icon_off_bg_2_dark = 0x7f06062c;
    public static final int magic_bottombar_icon_off_dark = 0x7f06062d;
    public static final int magic_bottombar_icon_off_overlay_1 = 0x7f06062e;
    public static final int magic_bottombar_icon_off_overlay_1_dark = 0x7f06062f;
    public static final int magic_bottombar_icon_off_overlay_2 = 0x7f060630;
    public static final int magic_bottombar_icon_off_overlay_2_dark = 0x7f060631;
    public static final int magic_bottombar_icon_off_translucent = 0x7f060632;
    /**
     * The icon_on group has an overlay pair but no bg entries, so it has fewer members than
     * icon_off.
     */
    public static final int magic_bottombar_icon_on = 0x7f060633;
    public static final int magic_bottombar_icon_on_dark = 0x7f060634;
    public static final int magic_bottombar_icon_on_overlay = 0x7f060635;
    public static final int magic_bottombar_icon_on_overlay_dark = 0x7f060636;
    public static final int magic_bottombar_icon_on_translucent = 0x7f060637;
    public static final int magic_bottombar_text_off = 0x7f060638;
    public static final int magic_bottombar_text_off_dark = 0x7f060639;
    public static final int magic_bottombar_text_off_translucent = 0x7f06063a;
    public static final int magic_bottombar_text_on = 0x7f06063b;
    public static final int magic_bottombar_text_on_dark = 0x7f06063c;
    public static final int magic_bottombar_text_on_translucent = 0x7f06063d;
    /**
     * The bright_foreground entries differ by suffixes such as _inverse and _inverse_alpha. Each
     * suffix names a distinct identifier.
     */
    public static final int magic_bright_foreground_dark_disabled = 0x7f06063e;
    public static final int magic_bright_foreground_light = 0x7f06063f;
    public static final int magic_bright_foreground_light_inverse = 0x7f060640;
    public static final int magic_bright_foreground_light_inverse_alpha = 0x7f060641;
    /**
     * The magic_button default entries cover enabled and disabled forms, each with _dark and
     * _translucent versions where listed.
     */
    public static final int magic_button_default = 0x7f060642;
    public static final int magic_button_default_dark = 0x7f060643;
    public static final int magic_button_default_disabled = 0x7f060644;
    public static final int magic_button_default_disabled_dark = 0x7f060645;
    public static final int magic_button_default_disabled_translucent = 0x7f060646;
    public static final int magic_button_default_translucent = 0x7f060647;
    /**
     * The text colour entries include _inverse forms of color, disabled and pressed, 0x7f060649,
     * 0x7f06064b and 0x7f06064e.
     */
    public static final int magic_button_text_color = 0x7f060648;
    public static final int magic_button_text_color_inverse = 0x7f060649;
    public static final int magic_button_text_disabled = 0x7f06064a;
    public static final int magic_button_text_disabled_inverse = 0x7f06064b;
    public static final int magic_button_text_emphasize_color = 0x7f06064c;
    public static final int magic_button_text_emphasize_disabled = 0x7f06064d;
    public static final int magic_button_text_pressed_inverse = 0x7f06064e;
    /**
     * card_bg and card_bg_2 each have _dark and _translucent forms. The _2 set, 0x7f060650 to
     * 0x7f060652, sits between card_bg and card_bg_dark because '2' sorts before 'd'.
     */
    public static final int magic_card_bg = 0x7f06064f;
    public static final int magic_card_bg_2 = 0x7f060650;
    public static final int magic_card_bg_2_dark = 0x7f060651;
    public static final int magic_card_bg_2_translucent = 0x7f060652;
    public static final int magic_card_bg_dark = 0x7f060653;
    public static final int magic_card_bg_translucent = 0x7f060654;
    public static final int magic_center_color = 0x7f060655;
    public static final int magic_center_color_dark = 0x7f060656;
    public static final int magic_center_color_translucent = 0x7f060657;
    /**
     * The clickeffic entries pair a default and a listcard trio with one hover entry at 0x7f06065b
     * that has no variants.
     */
    public static final int magic_clickeffic_default_color = 0x7f060658;
    public static final int magic_clickeffic_default_color_dark = 0x7f060659;
    public static final int magic_clickeffic_default_color_translucent = 0x7f06065a;
    public static final int magic_clickeffic_hover_color = 0x7f06065b;
    public static final int magic_clickeffic_listcard_color = 0x7f06065c;
    public static final int magic_clickeffic_listcard_color_dark = 0x7f06065d;
    public static final int magic_clickeffic_listcard_color_translucent = 0x7f06065e;
    /**
     * magic_color_1 is 0x7f06065f and magic_color_10 follows at 0x7f060660. All of magic_color_10
     * and magic_color_11 come before magic_color_1_100, which waits until 0x7f06069c, because '0'
     * and '1' sort below '_'.
     */
    public static final int magic_color_1 = 0x7f06065f;
    public static final int magic_color_10 = 0x7f060660;
    public static final int magic_color_10_100 = 0x7f060661;
    public static final int magic_color_10_200 = 0x7f060662;
    public static final int magic_color_10_300 = 0x7f060663;
    public static final int magic_color_10_300_dark = 0x7f060664;
    public static final int magic_color_10_400 = 0x7f060665;
    public static final int magic_color_10_400_dark = 0x7f060666;
    public static final int magic_color_10_400_light = 0x7f060667;
    /**
     * magic_color_10_50 comes after 10_400_light because '5' sorts above '4'. It therefore lands
     * at 0x7f060668, between the 400 and 500 steps.
     */
    public static final int magic_color_10_50 = 0x7f060668;
    public static final int magic_color_10_500 = 0x7f060669;
    public static final int magic_color_10_500_dark = 0x7f06066a;
    public static final int magic_color_10_500_light = 0x7f06066b;
    public static final int magic_color_10_600 = 0x7f06066c;
    public static final int magic_color_10_600_dark = 0x7f06066d;
    public static final int magic_color_10_700 = 0x7f06066e;
    public static final int magic_color_10_700_dark = 0x7f06066f;
    public static final int magic_color_10_800 = 0x7f060670;
    public static final int magic_color_10_800_dark = 0x7f060671;
    public static final int magic_color_10_800_light = 0x7f060672;
    public static final int magic_color_10_900 = 0x7f060673;
    public static final int magic_color_10_900_dark = 0x7f060674;
    public static final int magic_color_10_dark = 0x7f060675;
    public static final int magic_color_10_translucent = 0x7f060676;
    public static final int magic_color_10_variant_400 = 0x7f060677;
    public static final int magic_color_10_variant_400_dark = 0x7f060678;
    public static final int magic_color_10_variant_600 = 0x7f060679;
    public static final int magic_color_10_variant_600_dark = 0x7f06067a;
    public static final int magic_color_10_variant_700 = 0x7f06067b;
    public static final int magic_color_10_variant_700_dark = 0x7f06067c;
    public static final int magic_color_11 = 0x7f06067d;
    public static final int magic_color_11_100 = 0x7f06067e;
    public static final int magic_color_11_200 = 0x7f06067f;
    public static final int magic_color_11_200_dark = 0x7f060680;
    public static final int magic_color_11_300 = 0x7f060681;
    public static final int magic_color_11_300_light = 0x7f060682;
    public static final int magic_color_11_400 = 0x7f060683;
    public static final int magic_color_11_400_dark = 0x7f060684;
    public static final int magic_color_11_400_light = 0x7f060685;
    public static final int magic_color_11_50 = 0x7f060686;
    public static final int magic_color_11_500 = 0x7f060687;
    public static final int magic_color_11_500_dark = 0x7f060688;
    public static final int magic_color_11_600 = 0x7f060689;
    public static final int magic_color_11_700 = 0x7f06068a;
    public static final int magic_color_11_700_dark = 0x7f06068b;
    public static final int magic_color_11_800 = 0x7f06068c;
    public static final int magic_color_11_900 = 0x7f06068d;
    public static final int magic_color_11_900_dark = 0x7f06068e;
    public static final int magic_color_11_dark = 0x7f06068f;
    public static final int magic_color_11_translucent = 0x7f060690;
    public static final int magic_color_11_variant_100 = 0x7f060691;
    public static final int magic_color_11_variant_100_dark = 0x7f060692;
    public static final int magic_color_11_variant_300 = 0x7f060693;
    public static final int magic_color_11_variant_300_dark = 0x7f060694;
    public static final int magic_color_11_variant_600 = 0x7f060695;
    public static final int magic_color_11_variant_600_dark = 0x7f060696;
    public static final int magic_color_11_variant_700 = 0x7f060697;
    public static final int magic_color_11_variant_700_dark = 0x7f060698;
    /**
     * magic_color_12 has only base, _dark and _translucent forms, 0x7f060699 to 0x7f06069b, with
     * no numbered steps.
     */
    public static final int magic_color_12 = 0x7f060699;
    public static final int magic_color_12_dark = 0x7f06069a;
    public static final int magic_color_12_translucent = 0x7f06069b;
    /**
     * The magic_color_1_ numbered steps start here, after the whole of 10, 11 and 12. Code
     * iterating over "colour 1" values cannot rely on one contiguous range.
     */
    public static final int magic_color_1_100 = 0x7f06069c;
    public static final int magic_color_1_200 = 0x7f06069d;
    public static final int magic_color_1_300 = 0x7f06069e;
    public static final int magic_color_1_300_dark = 0x7f06069f;
    public static final int magic_color_1_400 = 0x7f0606a0;
    public static final int magic_color_1_400_dark = 0x7f0606a1;
    public static final int magic_color_1_400_light = 0x7f0606a2;
    public static final int magic_color_1_50 = 0x7f0606a3;
    public static final int magic_color_1_500 = 0x7f0606a4;
    public static final int magic_color_1_500_dark = 0x7f0606a5;
    public static final int magic_color_1_500_light = 0x7f0606a6;
    /**
     * 1_50_dark lands after 1_500_light, at 0x7f0606a7, because comparing "50_" with "500" puts
     * '_' above '0'. The _50 base entry sits apart from it at 0x7f0606a3.
     */
    public static final int magic_color_1_50_dark = 0x7f0606a7;
    public static final int magic_color_1_600 = 0x7f0606a8;
    public static final int magic_color_1_600_dark = 0x7f0606a9;
    public static final int magic_color_1_600_light = 0x7f0606aa;
    public static final int magic_color_1_700 = 0x7f0606ab;
    public static final int magic_color_1_700_dark = 0x7f0606ac;
    public static final int magic_color_1_700_light = 0x7f0606ad;
    public static final int magic_color_1_800 = 0x7f0606ae;
    public static final int magic_color_1_800_dark = 0x7f0606af;
    public static final int magic_color_1_800_light = 0x7f0606b0;
    public static final int magic_color_1_900 = 0x7f0606b1;
    public static final int magic_color_1_900_dark = 0x7f0606b2;
    public static final int magic_color_1_dark = 0x7f0606b3;
    public static final int magic_color_1_translucent = 0x7f0606b4;
    public static final int magic_color_1_variant_100 = 0x7f0606b5;
    public static final int magic_color_1_variant_100_dark = 0x7f0606b6;
    public static final int magic_color_1_variant_300 = 0x7f0606b7;
    public static final int magic_color_1_variant_300_dark = 0x7f0606b8;
    public static final int magic_color_1_variant_400 = 0x7f0606b9;
    public static final int magic_color_1_variant_400_dark = 0x7f0606ba;
    public static final int magic_color_1_variant_600 = 0x7f0606bb;
    public static final int magic_color_1_variant_600_dark = 0x7f0606bc;
    /**
     * magic_color_1a at 0x7f0606bd follows the 1_variant entries because 'a' sorts just above '_'.
     */
    public static final int magic_color_1a = 0x7f0606bd;
    /**
     * The magic_color_2 set has the same layout as set 1: numbered steps from 50 to 900 with _dark
     * and _light forms where listed, then _dark and _translucent, then _variant steps.
     */
    public static final int magic_color_2 = 0x7f0606be;
    public static final int magic_color_2_100 = 0x7f0606bf;
    public static final int magic_color_2_200 = 0x7f0606c0;
    public static final int magic_color_2_200_dark = 0x7f0606c1;
    public static final int magic_color_2_300 = 0x7f0606c2;
    public static final int magic_color_2_300_dark = 0x7f0606c3;
    public static final int magic_color_2_300_light = 0x7f0606c4;
    public static final int magic_color_2_400 = 0x7f0606c5;
    public static final int magic_color_2_400_dark = 0x7f0606c6;
    public static final int magic_color_2_400_light = 0x7f0606c7;
    public static final int magic_color_2_50 = 0x7f0606c8;
    public static final int magic_color_2_500 = 0x7f0606c9;
    public static final int magic_color_2_500_dark = 0x7f0606ca;
    public static final int magic_color_2_500_light = 0x7f0606cb;
    public static final int magic_color_2_600 = 0x7f0606cc;
    public static final int magic_color_2_600_dark = 0x7f0606cd;
    public static final int magic_color_2_700 = 0x7f0606ce;
    public static final int magic_color_2_700_dark = 0x7f0606cf;
    public static final int magic_color_2_700_light = 0x7f0606d0;
    public static final int magic_color_2_800 = 0x7f0606d1;
    public static final int magic_color_2_800_dark = 0x7f0606d2;
    public static final int magic_color_2_800_light = 0x7f0606d3;
    public static final int magic_color_2_900 = 0x7f0606d4;
    public static final int magic_color_2_900_dark = 0x7f0606d5;
    public static final int magic_color_2_dark = 0x7f0606d6;
    public static final int magic_color_2_translucent = 0x7f0606d7;
    public static final int magic_color_2_variant_100 = 0x7f0606d8;
    public static final int magic_color_2_variant_100_dark = 0x7f0606d9;
    public static final int magic_color_2_variant_300 = 0x7f0606da;
    public static final int magic_color_2_variant_300_dark = 0x7f0606db;
    public static final int magic_color_2_variant_600 = 0x7f0606dc;
    public static final int magic_color_2_variant_600_dark = 0x7f0606dd;
    public static final int magic_color_2_variant_700 = 0x7f0606de;
    public static final int magic_color_2_variant_700_dark = 0x7f0606df;
    /**
     * Set 3 begins at 0x7f0606e0, and its numbered steps include _dark and _light variants for
     * 200, 300, 400, 700 and 800.
     */
    public static final int magic_color_3 = 0x7f0606e0;
    public static final int magic_color_3_100 = 0x7f0606e2;
    public static final int magic_color_3_100_dark = 0x7f0606e3;
    public static final int magic_color_3_200 = 0x7f0606e4;
    public static final int magic_color_3_200_dark = 0x7f0606e5;
    public static final int magic_color_3_200_light = 0x7f0606e6;
    public static final int magic_color_3_300 = 0x7f0606e7;
    public static final int magic_color_3_300_dark = 0x7f0606e8;
    public static final int magic_color_3_300_light = 0x7f0606e9;
    public static final int magic_color_3_400 = 0x7f0606ea;
    public static final int magic_color_3_400_dark = 0x7f0606eb;
    public static final int magic_color_3_400_light = 0x7f0606ec;
    public static final int magic_color_3_50 = 0x7f0606ed;
    public static final int magic_color_3_500 = 0x7f0606ee;
    public static final int magic_color_3_500_dark = 0x7f0606ef;
    public static final int magic_color_3_600 = 0x7f0606f0;
    public static final int magic_color_3_600_dark = 0x7f0606f1;
    public static final int magic_color_3_700 = 0x7f0606f2;
    public static final int magic_color_3_700_dark = 0x7f0606f3;
    public static final int magic_color_3_700_light = 0x7f0606f4;
    public static final int magic_color_3_800 = 0x7f0606f5;
    public static final int magic_color_3_800_dark = 0x7f0606f6;
    public static final int magic_color_3_800_light = 0x7f0606f7;
    public static final int magic_color_3_900 = 0x7f0606f8;
    public static final int magic_color_3_900_dark = 0x7f0606f9;
    public static final int magic_color_3_dark = 0x7f0606fa;
    public static final int magic_color_3_translucent = 0x7f0606fb;
    public static final int magic_color_3_variant_100 = 0x7f0606fc;
    public static final int magic_color_3_variant_100_dark = 0x7f0606fd;
    public static final int magic_color_3_variant_300 = 0x7f0606fe;
    public static final int magic_color_3_variant_300_dark = 0x7f0606ff;
    public static final int magic_color_3_variant_600 = 0x7f060700;
    public static final int magic_color_3_variant_600_dark = 0x7f060701;
    public static final int magic_color_3_variant_700 = 0x7f060702;
    public static final int magic_color_3_variant_700_dark = 0x7f060703;
    /**
     * Set 4 differs in its variants. It has a _variant_500 pair at 0x7f06071e and 0x7f06071f, and
     * its _900 step has no _dark form.
     */
    public static final int magic_color_4 = 0x7f060704;
    public static final int magic_color_4_100 = 0x7f060705;
    public static final int magic_color_4_200 = 0x7f060706;
    public static final int magic_color_4_300 = 0x7f060707;
    public static final int magic_color_4_300_light = 0x7f060708;
    public static final int magic_color_4_400 = 0x7f060709;
    public static final int magic_color_4_400_light = 0x7f06070a;
    public static final int magic_color_4_50 = 0x7f06070b;
    public static final int magic_color_4_500 = 0x7f06070c;
    public static final int magic_color_4_500_dark = 0x7f06070d;
    public static final int magic_color_4_500_light = 0x7f06070e;
    public static final int magic_color_4_600 = 0x7f06070f;
    public static final int magic_color_4_600_dark = 0x7f060710;
    public static final int magic_color_4_700 = 0x7f060711;
    public static final int magic_color_4_700_dark = 0x7f060712;
    public static final int magic_color_4_700_light = 0x7f060713;
    public static final int magic_color_4_800 = 0x7f060714;
    public static final int magic_color_4_800_dark = 0x7f060715;
    public static final int magic_color_4_800_light = 0x7f060716;
    public static final int magic_color_4_900 = 0x7f060717;
    public static final int magic_color_4_dark = 0x7f060718;
    public static final int magic_color_4_translucent = 0x7f060719;
    public static final int magic_color_4_variant_100 = 0x7f06071a;
    public static final int magic_color_4_variant_100_dark = 0x7f06071b;
    public static final int magic_color_4_variant_300 = 0x7f06071c;
    public static final int magic_color_4_variant_300_dark = 0x7f06071d;
    public static final int magic_color_4_variant_500 = 0x7f06071e;
    public static final int magic_color_4_variant_500_dark = 0x7f06071f;
    public static final int magic_color_4_variant_600 = 0x7f060720;
    public static final int magic_color_4_variant_600_dark = 0x7f060721;
    /**
     * Set 5 has no _variant entries; its last members are _dark and _translucent at 0x7f060736 and
     * 0x7f060737.
     */
    public static final int magic_color_5 = 0x7f060722;
    public static final int magic_color_5_100 = 0x7f060723;
    public static final int magic_color_5_200 = 0x7f060724;
    public static final int magic_color_5_300 = 0x7f060725;
    public static final int magic_color_5_400 = 0x7f060726;
    public static final int magic_color_5_400_dark = 0x7f060727;
    public static final int magic_color_5_400_light = 0x7f060728;
    public static final int magic_color_5_50 = 0x7f060729;
    public static final int magic_color_5_500 = 0x7f06072a;
    public static final int magic_color_5_500_dark = 0x7f06072b;
    public static final int magic_color_5_500_light = 0x7f06072c;
    public static final int magic_color_5_600 = 0x7f06072d;
    public static final int magic_color_5_600_dark = 0x7f06072e;
    public static final int magic_color_5_700 = 0x7f06072f;
    public static final int magic_color_5_700_dark = 0x7f060730;
    public static final int magic_color_5_800 = 0x7f060731;
    public static final int magic_color_5_800_dark = 0x7f060732;
    public static final int magic_color_5_800_light = 0x7f060733;
    public static final int magic_color_5_900 = 0x7f060734;
    public static final int magic_color_5_900_dark = 0x7f060735;
    public static final int magic_color_5_dark = 0x7f060736;
    public static final int magic_color_5_translucent = 0x7f060737;
    /**
     * Set 6 has _variant steps 100, 200 and 300, each with a _dark form, ending at 0x7f060757.
     */
    public static final int magic_color_6 = 0x7f060738;
    public static final int magic_color_6_100 = 0x7f060739;
    public static final int magic_color_6_100_dark = 0x7f06073a;
    public static final int magic_color_6_200 = 0x7f06073b;
    public static final int magic_color_6_200_dark = 0x7f06073c;
    public static final int magic_color_6_300 = 0x7f06073d;
    public static final int magic_color_6_300_dark = 0x7f06073e;
    public static final int magic_color_6_300_light = 0x7f06073f;
    public static final int magic_color_6_400 = 0x7f060740;
    public static final int magic_color_6_400_dark = 0x7f060741;
    public static final int magic_color_6_400_light = 0x7f060742;
    public static final int magic_color_6_50 = 0x7f060743;
    public static final int magic_color_6_500 = 0x7f060744;
    public static final int magic_color_6_500_dark = 0x7f060745;
    public static final int magic_color_6_500_light = 0x7f060746;
    public static final int magic_color_6_50_dark = 0x7f060747;
    public static final int magic_color_6_600 = 0x7f060748;
    public static final int magic_color_6_600_dark = 0x7f060749;
    public static final int magic_color_6_700 = 0x7f06074a;
    public static final int magic_color_6_700_light = 0x7f06074b;
    public static final int magic_color_6_800 = 0x7f06074c;
    public static final int magic_color_6_800_dark = 0x7f06074d;
    public static final int magic_color_6_900 = 0x7f06074e;
    public static final int magic_color_6_900_dark = 0x7f06074f;
    public static final int magic_color_6_dark = 0x7f060750;
    public static final int magic_color_6_translucent = 0x7f060751;
    public static final int magic_color_6_variant_100 = 0x7f060752;
    public static final int magic_color_6_variant_100_dark = 0x7f060753;
    public static final int magic_color_6_variant_200 = 0x7f060754;
    public static final int magic_color_6_variant_200_dark = 0x7f060755;
    public static final int magic_color_6_variant_300 = 0x7f060756;
    public static final int magic_color_6_variant_300_dark = 0x7f060757;
    /**
     * Set 7 has _variant steps 200 and 300 only, 0x7f060773 to 0x7f060776.
     */
    public static final int magic_color_7 = 0x7f060758;
    public static final int magic_color_7_100 = 0x7f060759;
    public static final int magic_color_7_100_dark = 0x7f06075a;
    public static final int magic_color_7_200 = 0x7f06075b;
    public static final int magic_color_7_200_dark = 0x7f06075c;
    public static final int magic_color_7_300 = 0x7f06075d;
    public static final int magic_color_7_300_dark = 0x7f06075e;
    public static final int magic_color_7_300_light = 0x7f06075f;
    public static final int magic_color_7_400 = 0x7f060760;
    public static final int magic_color_7_400_dark = 0x7f060761;
    public static final int magic_color_7_400_light = 0x7f060762;
    public static final int magic_color_7_50 = 0x7f060763;
    public static final int magic_color_7_500 = 0x7f060764;
    public static final int magic_color_7_500_dark = 0x7f060765;
    public static final int magic_color_7_50_dark = 0x7f060766;
    public static final int magic_color_7_600 = 0x7f060767;
    public static final int magic_color_7_600_dark = 0x7f060768;
    public static final int magic_color_7_600_light = 0x7f060769;
    public static final int magic_color_7_700 = 0x7f06076a;
    public static final int magic_color_7_700_dark = 0x7f06076b;
    public static final int magic_color_7_700_light = 0x7f06076c;
    public static final int magic_color_7_800 = 0x7f06076d;
    public static final int magic_color_7_800_dark = 0x7f06076e;
    public static final int magic_color_7_900 = 0x7f06076f;
    public static final int magic_color_7_900_dark = 0x7f060770;
    public static final int magic_color_7_dark = 0x7f060771;
    public static final int magic_color_7_translucent = 0x7f060772;
    public static final int magic_color_7_variant_200 = 0x7f060773;
    public static final int magic_color_7_variant_200_dark = 0x7f060774;
    public static final int magic_color_7_variant_300 = 0x7f060775;
    public static final int magic_color_7_variant_300_dark = 0x7f060776;
    /**
     * Set 8 begins here at 0x7f060777, with its first numbered steps following in order.
     */
    public static final int magic_color_8 = 0x7f060777;
    public static final int magic_color_8_100 = 0x7f060778;
    public static final int magic_color_8_200 = 0x7f060779;

  /**
   * The magic_detail_text entries continue the ascending run at 0x7f0608ce and 0x7f0608cf.
   */
  public static final int magic_detail_text_pressed = 0x7f0608ce;
  public static final int magic_detail_text_selected = 0x7f0608cf;
  public static final int magic_dialog_alert_button_text = 0x7f0608d0;
  public static final int magic_dialog_alert_button_text_dark = 0x7f0608d1;
  /**
   * The dialog background trio is base, _dark and _translucent at 0x7f0608d2 to 0x7f0608d4. The
   * dialog title entry keeps its mixed-case "Color" as written.
   */
  public static final int magic_dialog_bg = 0x7f0608d2;
  public static final int magic_dialog_bg_dark = 0x7f0608d3;
  public static final int magic_dialog_bg_translucent = 0x7f0608d4;
  public static final int magic_dialog_blue_light = 0x7f0608d5;
  public static final int magic_dialog_title_text_Color = 0x7f0608d6;
  public static final int magic_edit_text_hint_color = 0x7f0608d7;
  public static final int magic_end_color = 0x7f0608d8;
  public static final int magic_end_color_dark = 0x7f0608d9;
  public static final int magic_end_color_translucent = 0x7f0608da;
  /**
   * The fab entries include normal and pressed backgrounds, icons, overlays and shadows. Most come
   * in base, _2, _dark and _translucent forms, and each form is its own value.
   */
  public static final int magic_fab_bg_normal = 0x7f0608db;
  public static final int magic_fab_bg_normal_2 = 0x7f0608dc;
  public static final int magic_fab_bg_normal_2_dark = 0x7f0608dd;
  public static final int magic_fab_bg_normal_2_translucent = 0x7f0608de;
  public static final int magic_fab_bg_normal_dark = 0x7f0608df;
  public static final int magic_fab_bg_normal_translucent = 0x7f0608e0;
  public static final int magic_fab_bg_pressed = 0x7f0608e1;
  public static final int magic_fab_bg_pressed_2 = 0x7f0608e2;
  public static final int magic_fab_bg_pressed_2_dark = 0x7f0608e3;
  public static final int magic_fab_bg_pressed_2_translucent = 0x7f0608e4;
  public static final int magic_fab_bg_pressed_dark = 0x7f0608e5;
  public static final int magic_fab_bg_pressed_translucent = 0x7f0608e6;
  public static final int magic_fab_icon = 0x7f0608e7;
  public static final int magic_fab_icon_2 = 0x7f0608e8;
  public static final int magic_fab_icon_2_dark = 0x7f0608e9;
  public static final int magic_fab_icon_2_translucent = 0x7f0608ea;
  public static final int magic_fab_icon_dark = 0x7f0608eb;
  /**
   * The icon_end and icon_start trios sort so that end comes first, 0x7f0608ec to 0x7f0608ee, then
   * start, 0x7f0608ef to 0x7f0608f1.
   */
  public static final int magic_fab_icon_end = 0x7f0608ec;
  public static final int magic_fab_icon_end_dark = 0x7f0608ed;
  public static final int magic_fab_icon_end_translucent = 0x7f0608ee;
  public static final int magic_fab_icon_start = 0x7f0608ef;
  public static final int magic_fab_icon_start_dark = 0x7f0608f0;
  public static final int magic_fab_icon_start_translucent = 0x7f0608f1;
  public static final int magic_fab_icon_translucent = 0x7f0608f2;
  public static final int magic_fab_overlay = 0x7f0608f3;
  public static final int magic_fab_overlay_dark = 0x7f0608f4;
  public static final int magic_fab_pressed = 0x7f0608f5;
  public static final int magic_fab_shadow_2 = 0x7f0608f6;
  public static final int magic_fab_shadow_2_dark = 0x7f0608f7;
  public static final int magic_fab_shadow_2_translucent = 0x7f0608f8;
  /**
   * The shadow_end and shadow_start trios follow the same order, 0x7f0608f9 to 0x7f0608fe.
   */
  public static final int magic_fab_shadow_end = 0x7f0608f9;
  public static final int magic_fab_shadow_end_dark = 0x7f0608fa;
  public static final int magic_fab_shadow_end_translucent = 0x7f0608fb;
  public static final int magic_fab_shadow_start = 0x7f0608fc;
  public static final int magic_fab_shadow_start_dark = 0x7f0608fd;
  public static final int magic_fab_shadow_start_translucent = 0x7f0608fe;
  /**
   * The three focused colours, each a trio, take nine consecutive values from 0x7f0608ff to
   * 0x7f060907.
   */
  public static final int magic_focused_color_1 = 0x7f0608ff;
  public static final int magic_focused_color_1_dark = 0x7f060900;
  public static final int magic_focused_color_1_translucent = 0x7f060901;
  public static final int magic_focused_color_2 = 0x7f060902;
  public static final int magic_focused_color_2_dark = 0x7f060903;
  public static final int magic_focused_color_2_translucent = 0x7f060904;
  public static final int magic_focused_color_3 = 0x7f060905;
  public static final int magic_focused_color_3_dark = 0x7f060906;
  public static final int magic_focused_color_3_translucent = 0x7f060907;
  /**
   * The functional blue entries include _disable, _inverse and _new forms next to the usual _dark
   * and _translucent. Callers must name the exact variant.
   */
  public static final int magic_functional_blue = 0x7f060908;
  public static final int magic_functional_blue_dark = 0x7f060909;
  public static final int magic_functional_blue_disable = 0x7f06090a;
  public static final int magic_functional_blue_inverse = 0x7f06090b;
  public static final int magic_functional_blue_inverse_dark = 0x7f06090c;
  public static final int magic_functional_blue_inverse_translucent = 0x7f06090d;
  public static final int magic_functional_blue_new = 0x7f06090e;
  public static final int magic_functional_blue_translucent = 0x7f06090f;
  /**
   * functional_green has a single entry, while functional_red has a full trio from 0x7f060911 to
   * 0x7f060913.
   */
  public static final int magic_functional_green = 0x7f060910;
  public static final int magic_functional_red = 0x7f060911;
  public static final int magic_functional_red_dark = 0x7f060912;
  public static final int magic_functional_red_translucent = 0x7f060913;
  /**
   * The magic_gary_ entries, from 0x7f060914, are separate fields from the magic_gray_ entries
   * that start at 0x7f060922. Both spellings exist as distinct symbols.
   */
  public static final int magic_gary_1 = 0x7f060914;
  public static final int magic_gary_1_dark = 0x7f060915;
  public static final int magic_gary_2 = 0x7f060916;
  public static final int magic_gary_2_dark = 0x7f060917;
  public static final int magic_gary_3 = 0x7f060918;
  public static final int magic_gary_3_dark = 0x7f060919;
  public static final int magic_gary_4 = 0x7f06091a;
  public static final int magic_gary_4_dark = 0x7f06091b;
  public static final int magic_gary_5 = 0x7f06091c;
  public static final int magic_gary_5_dark = 0x7f06091d;
  public static final int magic_gary_6 = 0x7f06091e;
  public static final int magic_gary_6_dark = 0x7f06091f;
  public static final int magic_gary_7 = 0x7f060920;
  public static final int magic_gary_7_dark = 0x7f060921;
  public static final int magic_gray_1 = 0x7f060922;
  /**
   * magic_gray_10 at 0x7f060923 precedes magic_gray_100 and magic_gray_1_dark. "10" is a prefix of
   * "100", and '0' sorts below '_'.
   */
  public static final int magic_gray_10 = 0x7f060923;
  public static final int magic_gray_100 = 0x7f060924;
  public static final int magic_gray_100_dark = 0x7f060925;
  public static final int magic_gray_10_dark = 0x7f060926;
  public static final int magic_gray_1_dark = 0x7f060927;
  public static final int magic_gray_2 = 0x7f060928;
  public static final int magic_gray_200 = 0x7f060929;
  public static final int magic_gray_200_dark = 0x7f06092a;
  public static final int magic_gray_2_dark = 0x7f06092b;
  public static final int magic_gray_2_translucent = 0x7f06092c;
  public static final int magic_gray_3 = 0x7f06092d;
  public static final int magic_gray_30 = 0x7f06092e;
  public static final int magic_gray_30_dark = 0x7f06092f;
  public static final int magic_gray_3_dark = 0x7f060930;
  public static final int magic_gray_4 = 0x7f060931;
  public static final int magic_gray_400 = 0x7f060932;
  public static final int magic_gray_400_dark = 0x7f060933;
  public static final int magic_gray_4_dark = 0x7f060934;
  public static final int magic_gray_5 = 0x7f060935;
  public static final int magic_gray_50 = 0x7f060936;
  public static final int magic_gray_50_dark = 0x7f060937;
  public static final int magic_gray_5_dark = 0x7f060938;
  public static final int magic_gray_6 = 0x7f060939;
  public static final int magic_gray_600 = 0x7f06093a;
  public static final int magic_gray_600_dark = 0x7f06093b;
  /**
   * Only magic_gray_600 has a _light form among the gray entries.
   */
  public static final int magic_gray_600_light = 0x7f06093c;
  public static final int magic_gray_6_dark = 0x7f06093d;
  public static final int magic_gray_7 = 0x7f06093e;
  public static final int magic_gray_7_dark = 0x7f06093f;
  public static final int magic_gray_900 = 0x7f060940;
  public static final int magic_gray_900_dark = 0x7f060941;
  /**
   * The grayblue entries use four variants for several steps: base, _dark, _light and
   * _translucent. Step 200 shows all four, at 0x7f060948 to 0x7f06094b.
   */
  public static final int magic_grayblue_10 = 0x7f060942;
  public static final int magic_grayblue_100 = 0x7f060943;
  public static final int magic_grayblue_100_dark = 0x7f060944;
  public static final int magic_grayblue_100_translucent = 0x7f060945;
  public static final int magic_grayblue_10_dark = 0x7f060946;
  public static final int magic_grayblue_10_translucent = 0x7f060947;
  public static final int magic_grayblue_200 = 0x7f060948;
  public static final int magic_grayblue_200_dark = 0x7f060949;
  public static final int magic_grayblue_200_light = 0x7f06094a;
  public static final int magic_grayblue_200_translucent = 0x7f06094b;
  public static final int magic_grayblue_400 = 0x7f06094c;
  public static final int magic_grayblue_400_dark = 0x7f06094d;
  public static final int magic_grayblue_400_light = 0x7f06094e;
  public static final int magic_grayblue_400_translucent = 0x7f06094f;
  public static final int magic_grayblue_50 = 0x7f060950;
  public static final int magic_grayblue_50_dark = 0x7f060951;
  public static final int magic_grayblue_50_translucent = 0x7f060952;
  public static final int magic_grayblue_600 = 0x7f060953;
  public static final int magic_grayblue_600_dark = 0x7f060954;
  public static final int magic_grayblue_600_translucent = 0x7f060955;
  public static final int magic_grayblue_800 = 0x7f060956;
  public static final int magic_grayblue_800_dark = 0x7f060957;
  public static final int magic_grayblue_800_translucent = 0x7f060958;
  public static final int magic_green_dark = 0x7f060959;
  public static final int magic_green_light = 0x7f06095a;
  public static final int magic_highlighted_text = 0x7f06095b;
  public static final int magic_hint_foreground = 0x7f06095c;
  public static final int magic_label_primary_text = 0x7f06095d;
  /**
   * The launchercard background entries come in start and end pairs per card, each with a _dark
   * form. In every pair the end value is lower; for devices the end is 0x7f06095e and the start is
   * 0x7f060960.
   */
  public static final int magic_launchercard_bg_devices_end = 0x7f06095e;
  public static final int magic_launchercard_bg_devices_end_dark = 0x7f06095f;
  public static final int magic_launchercard_bg_devices_start = 0x7f060960;
  public static final int magic_launchercard_bg_devices_start_dark = 0x7f060961;
  public static final int magic_launchercard_bg_flight_end = 0x7f060962;
  public static final int magic_launchercard_bg_flight_end_dark = 0x7f060963;
  public static final int magic_launchercard_bg_flight_start = 0x7f060964;
  public static final int magic_launchercard_bg_flight_start_dark = 0x7f060965;
  public static final int magic_launchercard_bg_health_01_end = 0x7f060966;
  public static final int magic_launchercard_bg_health_01_end_dark = 0x7f060967;
  public static final int magic_launchercard_bg_health_01_start = 0x7f060968;
  public static final int magic_launchercard_bg_health_01_start_dark = 0x7f060969;
  public static final int magic_launchercard_bg_notepad_end = 0x7f06096a;
  public static final int magic_launchercard_bg_notepad_end_dark = 0x7f06096b;
  public static final int magic_launchercard_bg_notepad_start = 0x7f06096c;
  public static final int magic_launchercard_bg_notepad_start_dark = 0x7f06096d;
  public static final int magic_launchercard_bg_package_end = 0x7f06096e;
  public static final int magic_launchercard_bg_package_end_dark = 0x7f06096f;
  public static final int magic_launchercard_bg_package_start = 0x7f060970;
  public static final int magic_launchercard_bg_package_start_dark = 0x7f060971;
  public static final int magic_launchercard_bg_subway_end = 0x7f060972;
  public static final int magic_launchercard_bg_subway_end_dark = 0x7f060973;
  public static final int magic_launchercard_bg_subway_start = 0x7f060974;
  public static final int magic_launchercard_bg_subway_start_dark = 0x7f060975;
  public static final int magic_launchercard_bg_train_end = 0x7f060976;
  public static final int magic_launchercard_bg_train_end_dark = 0x7f060977;
  public static final int magic_launchercard_bg_train_start = 0x7f060978;
  public static final int magic_launchercard_bg_train_start_dark = 0x7f060979;
  /**
   * The flight and package button entries each give bg, icon and text colours, light and _dark.
   * The package set adds title icon entries at 0x7f060986 to 0x7f060989.
   */
  public static final int magic_launchercard_flight_btn_bg = 0x7f06097a;
  public static final int magic_launchercard_flight_btn_bg_dark = 0x7f06097b;
  public static final int magic_launchercard_flight_btn_icon = 0x7f06097c;
  public static final int magic_launchercard_flight_btn_icon_dark = 0x7f06097d;
  public static final int magic_launchercard_flight_btn_text = 0x7f06097e;
  public static final int magic_launchercard_flight_btn_text_dark = 0x7f06097f;
  public static final int magic_launchercard_package_btn_bg = 0x7f060980;
  public static final int magic_launchercard_package_btn_bg_dark = 0x7f060981;
  public static final int magic_launchercard_package_btn_icon = 0x7f060982;
  public static final int magic_launchercard_package_btn_icon_dark = 0x7f060983;
  public static final int magic_launchercard_package_btn_text = 0x7f060984;
  public static final int magic_launchercard_package_btn_text_dark = 0x7f060985;
  public static final int magic_launchercard_package_title_icon = 0x7f060986;
  public static final int magic_launchercard_package_title_icon_bg = 0x7f060987;
  public static final int magic_launchercard_package_title_icon_bg_dark = 0x7f060988;
  public static final int magic_launchercard_package_title_icon_dark = 0x7f060989;
  /**
   * color10_1 sorts ahead of color1_1 because '0' is below '_'. That puts 0x7f06098a to 0x7f06098d
   * before color1 starts at 0x7f06098e.
   */
  public static final int magic_launchercard_public_bg_color10_1_end = 0x7f06098a;
  public static final int magic_launchercard_public_bg_color10_1_end_dark = 0x7f06098b;
  public static final int magic_launchercard_public_bg_color10_1_start = 0x7f06098c;
  public static final int magic_launchercard_public_bg_color10_1_start_dark = 0x7f06098d;
  /**
   * Each numbered public background has a plain and a _1 form, and the _1 form sorts first. For
   * colour 1 this gives 0x7f06098e to 0x7f060991 for _1 and 0x7f060992 to 0x7f060995 for the plain
   * form.
   */
  public static final int magic_launchercard_public_bg_color1_1_end = 0x7f06098e;
  public static final int magic_launchercard_public_bg_color1_1_end_dark = 0x7f06098f;
  public static final int magic_launchercard_public_bg_color1_1_start = 0x7f060990;
  public static final int magic_launchercard_public_bg_color1_1_start_dark = 0x7f060991;
  public static final int magic_launchercard_public_bg_color1_end = 0x7f060992;
  public static final int magic_launchercard_public_bg_color1_end_dark = 0x7f060993;
  public static final int magic_launchercard_public_bg_color1_start = 0x7f060994;
  public static final int magic_launchercard_public_bg_color1_start_dark = 0x7f060995;
  public static final int magic_launchercard_public_bg_color2_1_end = 0x7f060996;
  public static final int magic_launchercard_public_bg_color2_1_end_dark = 0x7f060997;
  public static final int magic_launchercard_public_bg_color2_1_start = 0x7f060998;
  public static final int magic_launchercard_public_bg_color2_1_start_dark = 0x7f060999;
  public static final int magic_launchercard_public_bg_color2_end = 0x7f06099a;
  public static final int magic_launchercard_public_bg_color2_end_dark = 0x7f06099b;
  public static final int magic_launchercard_public_bg_color2_start = 0x7f06099c;
  public static final int magic_launchercard_public_bg_color2_start_dark = 0x7f06099d;
  public static final int magic_launchercard_public_bg_color3_1_end = 0x7f06099e;
  public static final int magic_launchercard_public_bg_color3_1_end_dark = 0x7f06099f;
  public static final int magic_launchercard_public_bg_color3_1_start = 0x7f0609a0;
  public static final int magic_launchercard_public_bg_color3_1_start_dark = 0x7f0609a1;
  public static final int magic_launchercard_public_bg_color3_end = 0x7f0609a2;
  public static final int magic_launchercard_public_bg_color3_end_dark = 0x7f0609a3;
  public static final int magic_launchercard_public_bg_color3_start = 0x7f0609a4;
  public static final int magic_launchercard_public_bg_color3_start_dark = 0x7f0609a5;
  public static final int magic_launchercard_public_bg_color4_1_end = 0x7f0609a6;
  public static final int magic_launchercard_public_bg_color4_1_end_dark = 0x7f0609a7;
  public static final int magic_launchercard_public_bg_color4_1_start = 0x7f0609a8;
  public static final int magic_launchercard_public_bg_color4_1_start_dark = 0x7f0609a9;
  public static final int magic_launchercard_public_bg_color4_end = 0x7f0609aa;
  public static final int magic_launchercard_public_bg_color4_end_dark = 0x7f0609ab;
  public static final int magic_launchercard_public_bg_color4_start = 0x7f0609ac;
  public static final int magic_launchercard_public_bg_color4_start_dark = 0x7f0609ad;
  public static final int magic_launchercard_public_bg_color5_1_end = 0x7f0609ae;
  public static final int magic_launchercard_public_bg_color5_1_end_dark = 0x7f0609af;
  public static final int magic_launchercard_public_bg_color5_1_start = 0x7f0609b0;
  public static final int magic_launchercard_public_bg_color5_1_start_dark = 0x7f0609b1;
  public static final int magic_launchercard_public_bg_color5_end = 0x7f0609b2;
  public static final int magic_launchercard_public_bg_color5_end_dark = 0x7f0609b3;
  public static final int magic_launchercard_public_bg_color5_start = 0x7f0609b4;
  public static final int magic_launchercard_public_bg_color5_start_dark = 0x7f0609b5;
  public static final int magic_launchercard_public_bg_color6_1_end = 0x7f0609b6;
  public static final int magic_launchercard_public_bg_color6_1_end_dark = 0x7f0609b7;
  public static final int magic_launchercard_public_bg_color6_1_start = 0x7f0609b8;
  public static final int magic_launchercard_public_bg_color6_1_start_dark = 0x7f0609b9;
  public static final int magic_launchercard_public_bg_color6_end = 0x7f0609ba;
  public static final int magic_launchercard_public_bg_color6_end_dark = 0x7f0609bb;
  public static final int magic_launchercard_public_bg_color6_start = 0x7f0609bc;
  public static final int magic_launchercard_public_bg_color6_start_dark = 0x7f0609bd;
  public static final int magic_launchercard_public_bg_color7_1_end = 0x7f0609be;
  public static final int magic_launchercard_public_bg_color7_1_end_dark = 0x7f0609bf;
  public static final int magic_launchercard_public_bg_color7_1_start = 0x7f0609c0;
  public static final int magic_launchercard_public_bg_color7_1_start_dark = 0x7f0609c1;
  public static final int magic_launchercard_public_bg_color7_end = 0x7f0609c2;
  public static final int magic_launchercard_public_bg_color7_end_dark = 0x7f0609c3;
  public static final int magic_launchercard_public_bg_color7_start = 0x7f0609c4;
  public static final int magic_launchercard_public_bg_color7_start_dark = 0x7f0609c5;
  public static final int magic_launchercard_public_bg_color8_1_end = 0x7f0609c6;
  public static final int magic_launchercard_public_bg_color8_1_end_dark = 0x7f0609c7;
  public static final int magic_launchercard_public_bg_color8_1_start = 0x7f0609c8;
  public static final int magic_launchercard_public_bg_color8_1_start_dark = 0x7f0609c9;
  public static final int magic_launchercard_public_bg_color8_end = 0x7f0609ca;
  public static final int magic_launchercard_public_bg_color8_end_dark = 0x7f0609cb;
  public static final int magic_launchercard_public_bg_color8_start = 0x7f0609cc;
  public static final int magic_launchercard_public_bg_color8_start_dark = 0x7f0609cd;
  public static final int magic_launchercard_public_bg_color9_1_end = 0x7f0609ce;
  public static final int magic_launchercard_public_bg_color9_1_end_dark = 0x7f0609cf;
  public static final int magic_launchercard_public_bg_color9_1_start = 0x7f0609d0;
  public static final int magic_launchercard_public_bg_color9_1_start_dark = 0x7f0609d1;
  public static final int magic_launchercard_public_bg_color9_end = 0x7f0609d2;
  public static final int magic_launchercard_public_bg_color9_end_dark = 0x7f0609d3;
  public static final int magic_launchercard_public_bg_color9_start = 0x7f0609d4;
  public static final int magic_launchercard_public_bg_color9_start_dark = 0x7f0609d5;
  /**
   * The unnumbered public_bg_color entries come after color9 because '_' sorts above '9'. They
   * take 0x7f0609d6 to 0x7f0609d9.
   */
  public static final int magic_launchercard_public_bg_color_end = 0x7f0609d6;
  public static final int magic_launchercard_public_bg_color_end_dark = 0x7f0609d7;
  public static final int magic_launchercard_public_bg_color_start = 0x7f0609d8;
  public static final int magic_launchercard_public_bg_color_start_dark = 0x7f0609d9;
  public static final int magic_launchercard_public_bg_gray1_end = 0x7f0609da;
  public static final int magic_launchercard_public_bg_gray1_end_dark = 0x7f0609db;
  public static final int magic_launchercard_public_bg_gray1_start = 0x7f0609dc;
  public static final int magic_launchercard_public_bg_gray1_start_dark = 0x7f0609dd;
  /**
   * The three blur entries each pair a base with _dark, 0x7f0609de to 0x7f0609e3.
   */
  public static final int magic_launchercard_public_blur_1 = 0x7f0609de;
  public static final int magic_launchercard_public_blur_1_dark = 0x7f0609df;
  public static final int magic_launchercard_public_blur_2 = 0x7f0609e0;
  public static final int magic_launchercard_public_blur_2_dark = 0x7f0609e1;
  public static final int magic_launchercard_public_blur_3 = 0x7f0609e2;
  public static final int magic_launchercard_public_blur_3_dark = 0x7f0609e3;
  /**
   * The public button background has plain, _1, _2 and _disable forms, each with _dark. The plain
   * _dark form, 0x7f0609e9, sorts after the numbered ones.
   */
  public static final int magic_launchercard_public_btn_bg = 0x7f0609e4;
  public static final int magic_launchercard_public_btn_bg_1 = 0x7f0609e5;
  public static final int magic_launchercard_public_btn_bg_1_dark = 0x7f0609e6;
  public static final int magic_launchercard_public_btn_bg_2 = 0x7f0609e7;
  public static final int magic_launchercard_public_btn_bg_2_dark = 0x7f0609e8;
  public static final int magic_launchercard_public_btn_bg_dark = 0x7f0609e9;
  public static final int magic_launchercard_public_btn_bg_disable = 0x7f0609ea;
  public static final int magic_launchercard_public_btn_bg_disable_dark = 0x7f0609eb;
  public static final int magic_launchercard_public_btn_icon_bg = 0x7f0609ec;
  public static final int magic_launchercard_public_btn_icon_bg_dark = 0x7f0609ed;
  /**
   * The text_icon entries run from 1 to 8 with _dark pairs. The unnumbered _dark entry is last, at
   * 0x7f0609ff, because 'd' sorts above every digit.
   */
  public static final int magic_launchercard_public_btn_text_icon = 0x7f0609ee;
  public static final int magic_launchercard_public_btn_text_icon_1 = 0x7f0609ef;
  public static final int magic_launchercard_public_btn_text_icon_1_dark = 0x7f0609f0;
  public static final int magic_launchercard_public_btn_text_icon_2 = 0x7f0609f1;
  public static final int magic_launchercard_public_btn_text_icon_2_dark = 0x7f0609f2;
  public static final int magic_launchercard_public_btn_text_icon_3 = 0x7f0609f3;
  public static final int magic_launchercard_public_btn_text_icon_3_dark = 0x7f0609f4;
  public static final int magic_launchercard_public_btn_text_icon_4 = 0x7f0609f5;
  public static final int magic_launchercard_public_btn_text_icon_4_dark = 0x7f0609f6;
  public static final int magic_launchercard_public_btn_text_icon_5 = 0x7f0609f7;
  public static final int magic_launchercard_public_btn_text_icon_5_dark = 0x7f0609f8;
  public static final int magic_launchercard_public_btn_text_icon_6 = 0x7f0609f9;
  public static final int magic_launchercard_public_btn_text_icon_6_dark = 0x7f0609fa;
  public static final int magic_launchercard_public_btn_text_icon_7 = 0x7f0609fb;
  public static final int magic_launchercard_public_btn_text_icon_7_dark = 0x7f0609fc;
  public static final int magic_launchercard_public_btn_text_icon_8 = 0x7f0609fd;
  public static final int magic_launchercard_public_btn_text_icon_8_dark = 0x7f0609fe;
  public static final int magic_launchercard_public_btn_text_icon_dark = 0x7f0609ff;
  /**
   * The public_color entries continue past the magic range, with public_color_3 at 0x7f060a04.
   */
  public static final int magic_launchercard_public_color_1 = 0x7f060a00;
  public static final int magic_launchercard_public_color_1_dark = 0x7f060a01;
  public static final int magic_launchercard_public_color_2 = 0x7f060a02;
  public static final int magic_launchercard_public_color_2_dark = 0x7f060a03;
  public static final int magic_launchercard_public_color_3 = 0x7f060a04;

// Generated color resource identifiers, from the menu item entries through to the white and yellow icon colors.
    private R$color() {
    }

    /**
     * From here on the values are written in decimal. 2131102625 is 0x7f060ba1: it keeps the
     * 0x7f06 high bits and continues upward from 0x7f060a04 above.
     */
    public static final int menuitem_default_dark_checkedcolor = 2131102625;

    public static final int menuitem_default_dark_checkedcolor_disabled = 2131102626;

    public static final int menuitem_default_dark_checkedcolor_pressed = 2131102627;

    public static final int menuitem_default_dark_uncheckedcolor = 2131102628;

    public static final int menuitem_default_dark_uncheckedcolor_disabled = 2131102629;

    public static final int menuitem_default_dark_uncheckedcolor_pressed = 2131102630;

    /**
     * The light menu item set lists only unchecked forms, while the dark set above has both
     * checked and unchecked. A caller cannot assume every dark entry has a light counterpart.
     */
    public static final int menuitem_default_uncheckedcolor = 2131102631;

    public static final int menuitem_default_uncheckedcolor_disabled = 2131102632;

    public static final int menuitem_default_uncheckedcolor_pressed = 2131102633;

    /**
     * The two module_base entries are 2131102634 and 2131102635.
     */
    public static final int module_base_label_text_color_normal = 2131102634;

    public static final int module_base_list_divider_color = 2131102635;

    /**
     * The mtrl_ entries run consecutively from 2131102636 to 2131102686 in name order.
     * Selector-style names are still plain int identifiers here.
     */
    public static final int mtrl_btn_bg_color_selector = 2131102636;

    public static final int mtrl_btn_ripple_color = 2131102637;

    public static final int mtrl_btn_stroke_color_selector = 2131102638;

    public static final int mtrl_btn_text_btn_bg_color_selector = 2131102639;

    public static final int mtrl_btn_text_btn_ripple_color = 2131102640;

    public static final int mtrl_btn_text_color_disabled = 2131102641;

    public static final int mtrl_btn_text_color_selector = 2131102642;

    public static final int mtrl_btn_transparent_bg_color = 2131102643;

    public static final int mtrl_calendar_item_stroke_color = 2131102644;

    public static final int mtrl_calendar_selected_range = 2131102645;

    public static final int mtrl_card_view_foreground = 2131102646;

    public static final int mtrl_card_view_ripple = 2131102647;

    public static final int mtrl_chip_background_color = 2131102648;

    public static final int mtrl_chip_close_icon_tint = 2131102649;

    public static final int mtrl_chip_surface_color = 2131102650;

    public static final int mtrl_chip_text_color = 2131102651;

    public static final int mtrl_choice_chip_background_color = 2131102652;

    public static final int mtrl_choice_chip_ripple_color = 2131102653;

    public static final int mtrl_choice_chip_text_color = 2131102654;

    /**
     * mtrl_error is a single identifier, 2131102655, placed among the chip and fab entries by name
     * order.
     */
    public static final int mtrl_error = 2131102655;

    public static final int mtrl_fab_bg_color_selector = 2131102656;

    public static final int mtrl_fab_icon_text_color_selector = 2131102657;

    public static final int mtrl_fab_ripple_color = 2131102658;

    public static final int mtrl_filled_background_color = 2131102659;

    public static final int mtrl_filled_icon_tint = 2131102660;

    public static final int mtrl_filled_stroke_color = 2131102661;

    public static final int mtrl_indicator_text_color = 2131102662;

    public static final int mtrl_navigation_bar_colored_item_tint = 2131102663;

    public static final int mtrl_navigation_bar_colored_ripple_color = 2131102664;

    public static final int mtrl_navigation_bar_item_tint = 2131102665;

    public static final int mtrl_navigation_bar_ripple_color = 2131102666;

    public static final int mtrl_navigation_item_background_color = 2131102667;

    public static final int mtrl_navigation_item_icon_tint = 2131102668;

    public static final int mtrl_navigation_item_text_color = 2131102669;

    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131102670;

    public static final int mtrl_on_surface_ripple_color = 2131102671;

    public static final int mtrl_outlined_icon_tint = 2131102672;

    public static final int mtrl_outlined_stroke_color = 2131102673;

    public static final int mtrl_popupmenu_overlay_color = 2131102674;

    /**
     * The scrim colour is 2131102675.
     */
    public static final int mtrl_scrim_color = 2131102675;

    public static final int mtrl_tabs_colored_ripple_color = 2131102676;

    public static final int mtrl_tabs_icon_color_selector = 2131102677;

    public static final int mtrl_tabs_icon_color_selector_colored = 2131102678;

    public static final int mtrl_tabs_legacy_text_color_selector = 2131102679;

    public static final int mtrl_tabs_ripple_color = 2131102680;

    public static final int mtrl_text_btn_text_color_selector = 2131102681;

    /**
     * The five textinput entries cover default, disabled, filled-background, focused and hovered
     * stroke colours. They end the mtrl run at 2131102686.
     */
    public static final int mtrl_textinput_default_box_stroke_color = 2131102682;

    public static final int mtrl_textinput_disabled_color = 2131102683;

    public static final int mtrl_textinput_filled_box_default_background_color = 2131102684;

    public static final int mtrl_textinput_focused_box_stroke_color = 2131102685;

    public static final int mtrl_textinput_hovered_box_stroke_color = 2131102686;

    /**
     * The three mw_ entries take 2131102687 to 2131102689.
     */
    public static final int mw_divide_bg = 2131102687;

    public static final int mw_trans_bg = 2131102688;

    public static final int mw_translucent_dark_bg = 2131102689;

    /**
     * The navigationbar entries include a _light_line form alongside _dark and _light.
     */
    public static final int navigationbar_magic_dark = 2131102690;

    public static final int navigationbar_magic_light = 2131102691;

    public static final int navigationbar_magic_light_line = 2131102692;

    /**
     * The notification entries are 2131102693 to 2131102695.
     */
    public static final int notification_action_color_filter = 2131102693;

    public static final int notification_icon_bg_color = 2131102694;

    public static final int notification_material_background_media_default_color = 2131102695;

    /**
     * The _F4F5F7 suffix is part of the field name only. The field holds the resource identifier
     * 2131102696, and any colour value has to come from resolving that identifier.
     */
    public static final int oobe_honor_background_F4F5F7 = 2131102696;

    public static final int oobe_honor_color = 2131102697;

    public static final int oobe_honor_color_38 = 2131102698;

    /**
     * The opendevice percent entries sort as 10, 50, 5 by name, so 5_percent, at 2131102701, comes
     * after 50_percent.
     */
    public static final int opendevice_black_10_percent = 2131102699;

    public static final int opendevice_black_50_percent = 2131102700;

    public static final int opendevice_black_5_percent = 2131102701;

    public static final int opendevice_translucent = 2131102702;

    /**
     * overflow_list_view_divider_color and page_background_color are 2131102711 and 2131102712.
     */
    public static final int overflow_list_view_divider_color = 2131102711;

    public static final int page_background_color = 2131102712;

    /**
     * The preference fallback accent and pressure tip entries are 2131102716 and 2131102718.
     */
    public static final int preference_fallback_accent_color = 2131102716;

    public static final int pressure_tip_text_color = 2131102718;

    /**
     * The primary_ entries mix _material and _magic forms with dark and light. They run from
     * 2131102720 to 2131102731.
     */
    public static final int primary_dark_material_dark = 2131102720;

    public static final int primary_dark_material_light = 2131102721;

    public static final int primary_edit_text_magic = 2131102722;

    public static final int primary_magic_dark = 2131102723;

    public static final int primary_magic_light = 2131102724;

    public static final int primary_material_dark = 2131102725;

    public static final int primary_material_light = 2131102726;

    /**
     * The text default and disabled entries each have a dark and a light identifier, four values
     * in total from 2131102727 to 2131102730.
     */
    public static final int primary_text_default_material_dark = 2131102727;

    public static final int primary_text_default_material_light = 2131102728;

    public static final int primary_text_disabled_material_dark = 2131102729;

    public static final int primary_text_disabled_material_light = 2131102730;

    public static final int primary_text_magic = 2131102731;

    /**
     * The ql_ entries take the consecutive range 2131102754 to 2131102780.
     */
    public static final int ql_background = 2131102754;

    public static final int ql_black = 2131102755;

    /**
     * ql_black_100_percent, 2131102756, sorts before ql_black_50_percent because '1' is below '5'.
     */
    public static final int ql_black_100_percent = 2131102756;

    public static final int ql_black_50_percent = 2131102757;

    public static final int ql_blue_text = 2131102758;

    public static final int ql_divide = 2131102759;

    public static final int ql_error_text_color = 2131102760;

    public static final int ql_footer_color = 2131102761;

    public static final int ql_hint_color = 2131102762;

    /**
     * ql_hint_color and ql_hint_color_magic5 are two separate identifiers, 2131102762 and
     * 2131102763.
     */
    public static final int ql_hint_color_magic5 = 2131102763;

    public static final int ql_hyper_link_color = 2131102764;

    public static final int ql_item_click = 2131102765;

    public static final int ql_progress_text = 2131102766;

    public static final int ql_quick_login_agreement = 2131102767;

    /**
     * The two numbered quick-login buttons are 2131102768 and 2131102769; the numbers in the names
     * match only their relative order.
     */
    public static final int ql_quick_login_button1 = 2131102768;

    public static final int ql_quick_login_button2 = 2131102769;

    public static final int ql_quick_login_color = 2131102770;

    public static final int ql_quick_login_error = 2131102771;

    public static final int ql_quick_login_foot_button = 2131102772;

    public static final int ql_quick_login_title = 2131102773;

    public static final int ql_reset_password_hint_color = 2131102774;

    public static final int ql_switch_footer_button = 2131102775;

    public static final int ql_switch_login_type_color = 2131102776;

    public static final int ql_text_black_85_percent = 2131102777;

    public static final int ql_text_click_color = 2131102778;

    public static final int ql_title_color = 2131102779;

    public static final int ql_transparent = 2131102780;

    /**
     * The radiobutton entries include two inner _dark colours and one themeable attribute colour
     * at 2131102783.
     */
    public static final int radiobutton_inner_disable_dark = 2131102781;

    public static final int radiobutton_inner_normal_dark = 2131102782;

    public static final int radiobutton_themeable_attribute_color = 2131102783;

    /**
     * The ripple material pair is 2131102795 and 2131102796.
     */
    public static final int ripple_material_dark = 2131102795;

    public static final int ripple_material_light = 2131102796;

    /**
     * The two search_panel entries are 2131102798 and 2131102799.
     */
    public static final int search_panel_circle_color = 2131102798;

    public static final int search_panel_ripple_color = 2131102799;

    /**
     * The gradient steps are named first, four, second and three, and sort alphabetically. "Four"
     * therefore lands between first and second, at 2131102802 and 2131102803, so these values do
     * not follow the order the step names suggest.
     */
    public static final int searchview_gradient_bg_color_first_dark = 2131102800;

    public static final int searchview_gradient_bg_color_first_light = 2131102801;

    public static final int searchview_gradient_bg_color_four_dark = 2131102802;

    public static final int searchview_gradient_bg_color_four_light = 2131102803;

    public static final int searchview_gradient_bg_color_second_dark = 2131102804;

    public static final int searchview_gradient_bg_color_second_light = 2131102805;

    public static final int searchview_gradient_bg_color_three_dark = 2131102806;

    public static final int searchview_gradient_bg_color_three_light = 2131102807;

    /**
     * The gradient text colours have no dark or light split; first, second and three are
     * 2131102808 to 2131102810.
     */
    public static final int searchview_gradient_text_color_first = 2131102808;

    public static final int searchview_gradient_text_color_second = 2131102809;

    public static final int searchview_gradient_text_color_three = 2131102810;

    /**
     * The secondary_text entries mirror the primary_text set, with default and disabled forms for
     * dark and light plus a magic form at 2131102815.
     */
    public static final int secondary_text_default_material_dark = 2131102811;

    public static final int secondary_text_default_material_light = 2131102812;

    public static final int secondary_text_disabled_material_dark = 2131102813;

    public static final int secondary_text_disabled_material_light = 2131102814;

    public static final int secondary_text_magic = 2131102815;

    /**
     * The segment entries pair radiobutton and radiogroup backgrounds with _immersive forms.
     */
    public static final int segment_radiobutton_bg = 2131102816;

    public static final int segment_radiobutton_immersive_bg = 2131102817;

    public static final int segment_radiogroup_bg = 2131102818;

    public static final int segment_radiogroup_immersive_bg = 2131102819;

    public static final int selected_text_item = 2131102820;

    /**
     * The shadow entries include three numbered start colours, 0 to 2, at 2131102823 to
     * 2131102825.
     */
    public static final int shadow_blur_ultra_thick_color = 2131102821;

    public static final int shadow_paint_start_color = 2131102822;

    public static final int shadow_start_color0 = 2131102823;

    public static final int shadow_start_color1 = 2131102824;

    public static final int shadow_start_color2 = 2131102825;

    /**
     * The sns_ entries start here at 2131102826 and run consecutively to 2131102914.
     */
    public static final int sns_album_pic_title_color = 2131102826;

    public static final int sns_alphaindexer_bg_color = 2131102827;

    public static final int sns_assist_chat_text_bg = 2131102828;

    public static final int sns_assist_chat_text_detail_bg = 2131102829;

    public static final int sns_assist_chat_text_detail_press_bg = 2131102830;

    public static final int sns_assist_chat_text_press_bg = 2131102831;

    public static final int sns_assist_chat_text_stroke_color = 2131102832;

    public static final int sns_assist_menu_normal_text_color = 2131102833;

    public static final int sns_assist_menu_pressed_text_color = 2131102834;

    public static final int sns_assist_msg_bg_color = 2131102835;

    public static final int sns_assist_msg_bg_white = 2131102836;

    public static final int sns_assist_sub_menu_text_color = 2131102837;

    public static final int sns_background = 2131102838;

    public static final int sns_background_90_percent = 2131102839;

    /**
     * sns_black_100_percent, 2131102840, comes before sns_black_10_percent, 2131102841, because
     * "100" sorts below "10_" since '0' is below '_'.
     */
    public static final int sns_black_100_percent = 2131102840;

    public static final int sns_black_10_percent = 2131102841;

    public static final int sns_black_20_percent = 2131102842;

    public static final int sns_black_2_percent = 2131102843;

    /**
     * sns_black_30 and sns_black_30_percent are two distinct identifiers, 2131102844 and
     * 2131102845, despite the similar names.
     */
    public static final int sns_black_30 = 2131102844;

    public static final int sns_black_30_percent = 2131102845;

    public static final int sns_black_3_percent = 2131102846;

    public static final int sns_black_50_percent = 2131102847;

    public static final int sns_black_5_percent = 2131102848;

    public static final int sns_black_60_percent = 2131102849;

    public static final int sns_black_65_percent = 2131102850;

    public static final int sns_black_75_percent = 2131102851;

    public static final int sns_black_80_percent = 2131102852;

    public static final int sns_black_85_percent = 2131102853;

    public static final int sns_black_90_percent = 2131102854;

    public static final int sns_bottom_navigation_bg_color = 2131102855;

    public static final int sns_button_text_nomal = 2131102856;

    public static final int sns_button_text_pressed = 2131102857;

    public static final int sns_chat_input_edittext = 2131102858;

    public static final int sns_chat_left_msg_bg_pressed = 2131102859;

    public static final int sns_chat_link_background = 2131102860;

    public static final int sns_chat_right_background_normal_bg = 2131102861;

    public static final int sns_chat_right_background_pressed_bg = 2131102862;

    public static final int sns_chat_white = 2131102863;

    public static final int sns_check_intent_layout = 2131102864;

    public static final int sns_check_theme_color = 2131102865;

    public static final int sns_complain_notice = 2131102866;

    public static final int sns_delete_text_color = 2131102867;

    public static final int sns_divider_blod_color = 2131102868;

    public static final int sns_dowanload_progressbar_color = 2131102869;

    public static final int sns_fast_search_pup_num_color = 2131102870;

    public static final int sns_group_manager_color = 2131102871;

    public static final int sns_group_normal_color = 2131102872;

    /**
     * sns_honoripay_black_a_D8 and the three sns_honorpay_ entries are four separate fields. The
     * spelling differs in the first, so code must use each name exactly.
     */
    public static final int sns_honoripay_black_a_D8 = 2131102873;

    public static final int sns_honorpay_black_a_FF = 2131102874;

    public static final int sns_honorpay_white_a_D8 = 2131102875;

    public static final int sns_honorpay_white_a_FF = 2131102876;

    public static final int sns_img_picture_selected_color = 2131102877;

    public static final int sns_input_bg_color = 2131102878;

    public static final int sns_list_black_2_6 = 2131102879;

    public static final int sns_list_item_normal = 2131102880;

    public static final int sns_list_item_pressed = 2131102881;

    /**
     * sns_magic4_default_color and the sns_tab_color_magic4 and magic5 entries are independent
     * identifiers; no value is shared between them.
     */
    public static final int sns_magic4_default_color = 2131102882;

    public static final int sns_new_friend_background_color = 2131102883;

    public static final int sns_nickname_color = 2131102884;

    public static final int sns_panel_bg = 2131102885;

    public static final int sns_photo_send = 2131102886;

    public static final int sns_preview_selected_color = 2131102887;

    public static final int sns_progress_bar_progress_color = 2131102888;

    public static final int sns_progress_bar_round_color = 2131102889;

    public static final int sns_qr_result_bg = 2131102890;

    public static final int sns_search_word_color = 2131102891;

    public static final int sns_select_num_bg_color = 2131102892;

    public static final int sns_select_num_color = 2131102893;

    public static final int sns_stop_visit_url_learn_more_press = 2131102894;

    public static final int sns_stop_visit_url_learn_more_unpress = 2131102895;

    public static final int sns_sub_title_bg = 2131102896;

    public static final int sns_tab_color_default = 2131102897;

    public static final int sns_tab_color_magic4_default = 2131102898;

    public static final int sns_tab_color_magic4_selected = 2131102899;

    public static final int sns_tab_color_magic5_selected = 2131102900;

    public static final int sns_translucent = 2131102901;

    public static final int sns_transparent_30 = 2131102902;

    public static final int sns_user_selector_actionbar_bg = 2131102903;

    public static final int sns_vcard_bg_gray_left = 2131102904;

    public static final int sns_vcard_bg_gray_right = 2131102905;

    /**
     * sns_white and its numbered forms, _100 down to _90, take 2131102906 to 2131102912 in name
     * order.
     */
    public static final int sns_white = 2131102906;

    public static final int sns_white_100 = 2131102907;

    public static final int sns_white_20 = 2131102908;

    public static final int sns_white_50 = 2131102909;

    public static final int sns_white_60 = 2131102910;

    public static final int sns_white_80 = 2131102911;

    public static final int sns_white_90 = 2131102912;

    public static final int sns_zimu_bg_color = 2131102913;

    public static final int sns_zimu_color = 2131102914;

    /**
     * social_text_black_100_percent is 2131102915.
     */
    public static final int social_text_black_100_percent = 2131102915;

    /**
     * The sub_tab_title entries cover normal and selected titles, each with pressed forms, and
     * each in base, _dark and _emphasize. That makes twelve values, 2131102918 to 2131102929.
     */
    public static final int sub_tab_title_normal_magic = 2131102918;

    public static final int sub_tab_title_normal_magic_dark = 2131102919;

    public static final int sub_tab_title_normal_magic_emphasize = 2131102920;

    public static final int sub_tab_title_normal_pressed_magic = 2131102921;

    public static final int sub_tab_title_normal_pressed_magic_dark = 2131102922;

    public static final int sub_tab_title_normal_pressed_magic_emphasize = 2131102923;

    public static final int sub_tab_title_selected_magic = 2131102924;

    public static final int sub_tab_title_selected_magic_dark = 2131102925;

    public static final int sub_tab_title_selected_magic_emphasize = 2131102926;

    public static final int sub_tab_title_selected_pressed_magic = 2131102927;

    public static final int sub_tab_title_selected_pressed_magic_dark = 2131102928;

    public static final int sub_tab_title_selected_pressed_magic_emphasize = 2131102929;

    /**
     * The switch entries include magic forms and material forms. Disabled, normal and thumb states
     * each get their own identifier.
     */
    public static final int switch_bg_off_disable_magic = 2131102936;

    public static final int switch_bg_off_magic = 2131102937;

    public static final int switch_off_disable_dark_magic = 2131102938;

    public static final int switch_on_disable_dark_magic = 2131102939;

    public static final int switch_thumb_disable_magic = 2131102940;

    public static final int switch_thumb_disable_magic_dark = 2131102941;

    public static final int switch_thumb_disabled_material_dark = 2131102942;

    public static final int switch_thumb_disabled_material_light = 2131102943;

    public static final int switch_thumb_magic = 2131102944;

    public static final int switch_thumb_magic_dark = 2131102945;

    public static final int switch_thumb_material_dark = 2131102946;

    public static final int switch_thumb_material_light = 2131102947;

    public static final int switch_thumb_normal_material_dark = 2131102948;

    public static final int switch_thumb_normal_material_light = 2131102949;

    /**
     * The tab entries follow the same base, _dark and _emphasize layout as the sub_tab titles.
     * They run from 2131102950 to 2131102964.
     */
    public static final int tab_bg_normal_magic = 2131102950;

    public static final int tab_bg_normal_magic_dark = 2131102951;

    public static final int tab_bg_normal_magic_emphasize = 2131102952;

    public static final int tab_title_normal_magic = 2131102953;

    public static final int tab_title_normal_magic_dark = 2131102954;

    public static final int tab_title_normal_magic_emphasize = 2131102955;

    public static final int tab_title_normal_pressed_magic = 2131102956;

    public static final int tab_title_normal_pressed_magic_dark = 2131102957;

    public static final int tab_title_normal_pressed_magic_emphasize = 2131102958;

    public static final int tab_title_selected_magic = 2131102959;

    public static final int tab_title_selected_magic_dark = 2131102960;

    public static final int tab_title_selected_magic_emphasize = 2131102961;

    public static final int tab_title_selected_pressed_magic = 2131102962;

    public static final int tab_title_selected_pressed_magic_dark = 2131102963;

    public static final int tab_title_selected_pressed_magic_emphasize = 2131102964;

    /**
     * The three test_ entries are 2131102967 to 2131102969.
     */
    public static final int test_color = 2131102967;

    public static final int test_mtrl_calendar_day = 2131102968;

    public static final int test_mtrl_calendar_day_selected = 2131102969;

    /**
     * textColor_dialer_highlight, 2131102972, comes before every textfield_ entry because
     * uppercase 'C' sorts below lowercase 'f'.
     */
    public static final int textColor_dialer_highlight = 2131102972;

    /**
     * Among the bubble entries, bg_color_error and bg_error_color are different fields with values
     * 2131102978 and 2131102980. The word order in the name matters.
     */
    public static final int textfield_bubble_bg_color = 2131102976;

    public static final int textfield_bubble_bg_color_dark = 2131102977;

    public static final int textfield_bubble_bg_color_error = 2131102978;

    public static final int textfield_bubble_bg_color_error_dark = 2131102979;

    public static final int textfield_bubble_bg_error_color = 2131102980;

    public static final int textfield_bubble_bg_error_color_dark = 2131102981;

    /**
     * The stroke entries repeat that pattern: stroke_color_error is 2131102982 and
     * stroke_error_color is 2131102984.
     */
    public static final int textfield_bubble_stroke_color_error = 2131102982;

    public static final int textfield_bubble_stroke_color_error_dark = 2131102983;

    public static final int textfield_bubble_stroke_error_color = 2131102984;

    public static final int textfield_bubble_stroke_error_color_dark = 2131102985;

    /**
     * The textfield_linear entries cover base, actived, error, preseed and effect_bg forms, each
     * with a _dark pair. Names are used exactly as spelled.
     */
    public static final int textfield_linear_color = 2131102986;

    public static final int textfield_linear_color_actived = 2131102987;

    public static final int textfield_linear_color_actived_dark = 2131102988;

    public static final int textfield_linear_color_dark = 2131102989;

    public static final int textfield_linear_color_error = 2131102990;

    public static final int textfield_linear_color_error_dark = 2131102991;

    public static final int textfield_linear_color_preseed = 2131102992;

    public static final int textfield_linear_color_preseed_dark = 2131102993;

    public static final int textfield_linear_effect_bg = 2131102994;

    public static final int textfield_linear_effect_bg_dark = 2131102995;

    public static final int textfield_linear_error_color = 2131102996;

    public static final int textfield_linear_error_color_dark = 2131102997;

    /**
     * textview_blur_color is 2131102998.
     */
    public static final int textview_blur_color = 2131102998;

    /**
     * The toggle background entries cover checked and normal, each with disable or disabled forms
     * and _dark and _translucent versions. They run from 2131102999 to 2131103010.
     */
    public static final int toggle_bg_color_checked = 2131102999;

    public static final int toggle_bg_color_checked_dark = 2131103000;

    public static final int toggle_bg_color_checked_disable = 2131103001;

    public static final int toggle_bg_color_checked_disable_dark = 2131103002;

    public static final int toggle_bg_color_checked_disable_translucent = 2131103003;

    public static final int toggle_bg_color_checked_translucent = 2131103004;

    public static final int toggle_bg_color_normal = 2131103005;

    public static final int toggle_bg_color_normal_dark = 2131103006;

    public static final int toggle_bg_color_normal_disabled = 2131103007;

    public static final int toggle_bg_color_normal_disabled_dark = 2131103008;

    public static final int toggle_bg_color_normal_disabled_translucent = 2131103009;

    public static final int toggle_bg_color_normal_translucent = 2131103010;

    /**
     * The magic toggle button list has off in base and _dark forms but on only in _dark form, at
     * 2131103013.
     */
    public static final int toggle_button_off_bg_color_magic = 2131103011;

    public static final int toggle_button_off_bg_color_magic_dark = 2131103012;

    public static final int toggle_button_on_bg_color_magic_dark = 2131103013;

    public static final int toggle_item_bg_color = 2131103014;

    /**
     * The toolbar and tooltip entries are 2131103015 to 2131103017.
     */
    public static final int toolbar_bg_color = 2131103015;

    public static final int tooltip_background_dark = 2131103016;

    public static final int tooltip_background_light = 2131103017;

    /**
     * The plain transparent field, 2131103020, is distinct from the prefixed transparent fields
     * earlier in this class.
     */
    public static final int transparent = 2131103020;

    /**
     * update_sdk_ and upsdk_ are two different prefixes with their own fields, 2131103024 and
     * 2131103025 for the first and 2131103026 to 2131103028 for the second.
     */
    public static final int update_sdk_color_primary = 2131103024;

    public static final int update_sdk_color_secondary = 2131103025;

    public static final int upsdk_color_gray_1 = 2131103026;

    public static final int upsdk_color_gray_10 = 2131103027;

    public static final int upsdk_color_gray_7 = 2131103028;

    /**
     * The url_ entries take 2131103029 to 2131103032.
     */
    public static final int url_background = 2131103029;

    public static final int url_line_color = 2131103030;

    public static final int url_txt_color = 2131103031;

    public static final int url_txt_color_normal = 2131103032;

    /**
     * voicemail_background_theme and volumepanel_text_color are 2131103033 and 2131103034.
     */
    public static final int voicemail_background_theme = 2131103033;

    public static final int volumepanel_text_color = 2131103034;

    /**
     * white is 2131103036, which is 0x7f060d3c. Like the other fields, it is the identifier to
     * resolve, not the colour itself.
     */
    public static final int white = 2131103036;

    /**
     * yellow_icon_color is the last and largest value, 2131103038, or 0x7f060d3e, so the listing
     * ends with the 0x7f06 high bits unchanged.
     */
    public static final int yellow_icon_color = 2131103038;
}
