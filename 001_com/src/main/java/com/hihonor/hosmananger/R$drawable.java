/*
 * Maps drawable names to fixed int resource IDs and holds no behaviour beyond that: no method
 * reads or changes state, and the only code that runs is the static block that assigns four of the
 * fields. Every value starts with 0x7f08, so under the Android resource ID layout they share one
 * package byte (0x7f) and one type byte (0x08) and differ only in the low 16-bit entry index.
 * Names appear in ascending character order and the values rise with them. The values have gaps,
 * so no ID can be reached by adding an offset to another. All fields but four are compile-time
 * constants that javac copies into the classes that read them; the other four are read from this
 * class at run time.
 */
package com.hihonor.hosmananger;

/**
 * Drawable
 */
public final class R$drawable {
    /**
     * From abc_ab_share_pack_mtrl_alpha through abc_vector_test the values run without a gap from
     * entry 0x000f to 0x005d, that is 15 to 93, one value per field. Worked example for this
     * field: 0x7f08000f splits into package byte 0x7f, type byte 0x08 and entry 0x000f. As a
     * decimal int it is 2130706432 + 524288 + 15 = 2131230735, which is positive because the top
     * byte is below 0x80.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000f;
    /**
     * This field is static, final and set from a constant expression, so it is a constant
     * variable. javac writes 0x7f080010 directly into any class that reads it, and such a read
     * does not start initialization of this class. A change to the value here reaches other
     * classes only when they are recompiled against the new value.
     */
    public static final int abc_action_bar_item_background_material = 0x7f080010;
    public static final int abc_btn_borderless_material = 0x7f080011;
    public static final int abc_btn_check_material = 0x7f080012;
    public static final int abc_btn_check_material_anim = 0x7f080013;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080014;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080015;
    public static final int abc_btn_colored_material = 0x7f080016;
    public static final int abc_btn_default_mtrl_shape = 0x7f080017;
    public static final int abc_btn_radio_material = 0x7f080018;
    public static final int abc_btn_radio_material_anim = 0x7f080019;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08001a;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001b;
    /**
     * No two fields here hold the same value. If two did, a switch that used both as case labels
     * would stop compiling with a duplicate label error. Any edit that changes a value must keep
     * it distinct from every other field in this class.
     */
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
    /**
     * Names and values rise together. abc_list_divider_material (0x7f080033) comes before
     * abc_list_divider_mtrl_alpha (0x7f080034) because 'a' sorts before 't'. An underscore (0x5f)
     * sorts after digits but before lowercase letters, which fixes where mixed names such as the
     * _12 variants further down land. A new field placed out of this order would not break
     * compilation, but it would break the rule that a later name has the higher value.
     */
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
     * This field ends the gap-free run at entry 0x005d. The next field, btn_checkbox_checked_mtrl,
     * sits at 0x007f, 34 entries later. Arithmetic on these IDs therefore cannot cross this
     * boundary and land on a declared value.
     */
    public static final int abc_vector_test = 0x7f08005d;
    /**
     * The btn_ fields use entries 0x007f to 0x0082 and then 0x0086 to 0x0089. There is a step of 4
     * between btn_checkbox_unchecked_to_checked_mtrl_animation and btn_radio_off_mtrl, where every
     * other step in the group is 1. The first entry, 0x007f, is 127 in decimal.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08007f;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080080;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080081;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080082;
    public static final int btn_radio_off_mtrl = 0x7f080086;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080087;
    public static final int btn_radio_on_mtrl = 0x7f080088;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080089;
    /**
     * The card_layout_ fields run from entry 0x008c (140) to 0x0098. Entry 0x0093 is held by no
     * field here, so card_layout_single_background (0x7f080092) steps by 2 to
     * card_layout_single_background_dark (0x7f080094), while every neighbour in the group steps by
     * 1.
     */
    public static final int card_layout_bottom_background = 0x7f08008c;
    public static final int card_layout_bottom_background_dark = 0x7f08008d;
    public static final int card_layout_bottom_background_translucent = 0x7f08008e;
    public static final int card_layout_middle_background = 0x7f08008f;
    public static final int card_layout_middle_background_dark = 0x7f080090;
    public static final int card_layout_middle_background_translucent = 0x7f080091;
    public static final int card_layout_single_background = 0x7f080092;
    public static final int card_layout_single_background_dark = 0x7f080094;
    public static final int card_layout_single_background_translucent = 0x7f080095;
    public static final int card_layout_top_background = 0x7f080096;
    public static final int card_layout_top_background_dark = 0x7f080097;
    public static final int card_layout_top_background_translucent = 0x7f080098;
    /**
     * The hos_ fields cover entries 0x0392 (914) to 0x03a2 with no gap, 17 values for 17 fields.
     * That holds only because the static block below supplies 0x7f08039c, 0x7f08039d, 0x7f08039e
     * and 0x7f0803a1 for the four fields declared without a value.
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
    /**
     * This field has no initializer, so it is a blank final that the static block must assign
     * exactly once. Leaving it unassigned, or assigning it twice, is a compile error. Its value,
     * 0x7f08039c, fills the slot between hos_down_page2_shape (0x7f08039b) and
     * hos_down_recall_icon_shape.
     */
    public static final int hos_down_page3_appicon_error;
    /**
     * This is also a blank final, set to 0x7f08039d in the static block. It is not a constant
     * variable, so unlike its neighbours with inline values it cannot be a case label in a switch
     * or an annotation element value. Code that needs it in such a place will not compile.
     */
    public static final int hos_down_recall_icon_shape;
    /**
     * This field is set to 0x7f08039e in the static block. A read of it from another class
     * compiles to a field access on R$drawable rather than an inlined number. That access triggers
     * class initialization first, so the reader always sees the value the static block stored,
     * never the default 0.
     */
    public static final int hos_ic_empty_data_hos;
    public static final int hos_ic_right_grey_hos = 0x7f08039f;
    public static final int hos_ic_tips_hos = 0x7f0803a0;
    /**
     * The static block sets this field to 0x7f0803a1. That places it between hos_ic_tips_hos
     * (0x7f0803a0) and hos_selector_bg_network_tips_notice (0x7f0803a2), which keeps the hos_ run
     * free of gaps.
     */
    public static final int hos_ic_wlan;
    public static final int hos_selector_bg_network_tips_notice = 0x7f0803a2;
    /**
     * The hwbutton_default_magic fields start at entry 0x041b (1051). After this first value the
     * entries jump by 3 twice: to 0x041e, and from 0x0422 to 0x0425. A third jump of 3 goes from
     * 0x0425 to 0x0428, and from there the run to 0x0438 is unbroken. So equal-looking name stems
     * here do not imply evenly spaced values.
     */
    public static final int hwbutton_default_magic = 0x7f08041b;
    public static final int hwbutton_default_magic_dark = 0x7f08041e;
    public static final int hwbutton_default_magic_disable_drawable = 0x7f08041f;
    public static final int hwbutton_default_magic_disable_drawable_dark = 0x7f080420;
    public static final int hwbutton_default_magic_disable_drawable_translucent = 0x7f080421;
    public static final int hwbutton_default_magic_drawable = 0x7f080422;
    public static final int hwbutton_default_magic_drawable_dark = 0x7f080425;
    public static final int hwbutton_default_magic_drawable_translucent = 0x7f080428;
    public static final int hwbutton_default_magic_pressed_layer = 0x7f080429;
    public static final int hwbutton_default_magic_pressed_layer_dark = 0x7f08042a;
    public static final int hwbutton_default_magic_pressed_layer_translucent = 0x7f08042b;
    public static final int hwbutton_default_magic_translucent = 0x7f08042c;
    /**
     * These twelve hwbutton_default_small_magic fields use the same suffixes as the twelve fields
     * above (_dark, _disable_drawable, _drawable, _pressed_layer, _translucent). Unlike those,
     * their values run from 0x7f08042d to 0x7f080438 without a gap.
     */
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
     * The hwbutton_emphasize_ fields run from entry 0x0445 (1093) to 0x045c, 24 values for 24
     * fields with no gap. Between the last default field at 0x0438 and this one the entries jump
     * by 13.
     */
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
     * The two selector_borderless fields take 0x045e and 0x045f. The three text_btn fields that
     * follow take 0x0461 to 0x0463, so entry 0x0460 is the only break between them.
     */
    public static final int hwbutton_selector_borderless_magic = 0x7f08045e;
    public static final int hwbutton_selector_borderless_magic_dark = 0x7f08045f;
    public static final int hwbutton_text_btn_default = 0x7f080461;
    public static final int hwbutton_text_btn_pressed = 0x7f080462;
    public static final int hwbutton_text_btn_pressed_dark = 0x7f080463;
    /**
     * The hwprogressbar_ and hwprogressbutton_ fields together run from entry 0x04fd (1277) to
     * 0x050e with no gap: 18 fields and 18 consecutive values. hwprogressbar sorts first because
     * 'a' comes before 'u'.
     */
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
    /**
     * The three icsvg_delete_filled_ fields take entries 0x0649 to 0x064b in the order background,
     * body, head, which is also their alphabetical order.
     */
    public static final int icsvg_delete_filled_background = 0x7f080649;
    public static final int icsvg_delete_filled_body = 0x7f08064a;
    public static final int icsvg_delete_filled_head = 0x7f08064b;
    /**
     * The icsvg_public_ fields form the largest run, from entry 0x06a2 to 0x0a9c, with many gaps
     * between stems. Many stems come as a base name plus _bold, _filled and _regular, sometimes
     * with a _doublelayer_filled. Within one stem the values are usually consecutive, as here:
     * icsvg_public_4g is 0x7f0806a2 and icsvg_public_4g_regular is 0x7f0806a5.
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
     * icsvg_public_arrowdown12 (0x7f0806c5) sorts before icsvg_public_arrowdown_bold (0x7f0806c8)
     * because '1' (0x31) precedes '_' (0x5f). So the arrowdown12 trio sits between the plain
     * arrowdown field and its _bold, _filled and _regular variants. The same split happens for
     * arrowup, next and previous.
     */
    public static final int icsvg_public_arrowdown12 = 0x7f0806c5;
    public static final int icsvg_public_arrowdown12_bold = 0x7f0806c6;
    public static final int icsvg_public_arrowdown12_regular = 0x7f0806c7;
    public static final int icsvg_public_arrowdown_bold = 0x7f0806c8;
    public static final int icsvg_public_arrowdown_filled = 0x7f0806c9;
    /**
     * icsvg_public_arrowdown_filled12 follows icsvg_public_arrowdown_filled because a name that
     * extends another sorts after it. Its value is 0x7f0806ca, one above the _filled field.
     */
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
    public static final int icsvg_public_battery = 0x7f0806ec;
    public static final int icsvg_public_battery_bold = 0x7f0806ed;
    public static final int icsvg_public_battery_filled = 0x7f0806ee;
    public static final int icsvg_public_battery_regular = 0x7f0806ef;
    public static final int icsvg_public_bind_mobilephonenumber = 0x7f0806f0;
    public static final int icsvg_public_bind_mobilephonenumber_bold = 0x7f0806f1;
    public static final int icsvg_public_bind_mobilephonenumber_filled = 0x7f0806f2;
    public static final int icsvg_public_bind_mobilephonenumber_regular = 0x7f0806f3;
    public static final int icsvg_public_bluetooth = 0x7f0806f5;
    public static final int icsvg_public_bluetooth_bold = 0x7f0806f6;
    public static final int icsvg_public_bluetooth_filled = 0x7f0806f7;
    public static final int icsvg_public_bluetooth_off = 0x7f0806f8;
    public static final int icsvg_public_bluetooth_off_bold = 0x7f0806f9;
    public static final int icsvg_public_bluetooth_off_filled = 0x7f0806fa;
    public static final int icsvg_public_bluetooth_off_regular = 0x7f0806fb;
    public static final int icsvg_public_bluetooth_regular = 0x7f0806fc;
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
    public static final int icsvg_public_cancel = 0x7f080728;
    public static final int icsvg_public_cancel_bold = 0x7f080729;
    public static final int icsvg_public_cancel_filled = 0x7f08072a;
    public static final int icsvg_public_cancel_regular = 0x7f08072b;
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
    /**
     * icsvg_public_comfirm and icsvg_public_confirm are separate fields with different values,
     * 0x7f080757 and 0x7f080763. They sort by 'm' before 'n'. A caller that names one gets only
     * that one's ID, never the other's.
     */
    public static final int icsvg_public_comfirm = 0x7f080757;
    public static final int icsvg_public_comfirm_bold = 0x7f080758;
    public static final int icsvg_public_comfirm_filled = 0x7f080759;
    public static final int icsvg_public_comfirm_regular = 0x7f08075a;
    public static final int icsvg_public_confirm = 0x7f080763;
    public static final int icsvg_public_confirm_filled = 0x7f080764;
    public static final int icsvg_public_connection = 0x7f080765;
    public static final int icsvg_public_connection_bold = 0x7f080766;
    public static final int icsvg_public_connection_filled = 0x7f080767;
    public static final int icsvg_public_connection_regular = 0x7f080768;
    public static final int icsvg_public_defraudcall_doublelayer_filled = 0x7f080773;
    public static final int icsvg_public_delete = 0x7f080776;
    public static final int icsvg_public_delete_bold = 0x7f080777;
    public static final int icsvg_public_delete_filled = 0x7f080778;
    public static final int icsvg_public_delete_regular = 0x7f080779;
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
    /**
     * icsvg_public_download_regular is 0x7f080794, two above icsvg_public_download_filled at
     * 0x7f080792. Entry 0x0793 belongs to no field here, one of the few gaps inside a single stem.
     */
    public static final int icsvg_public_download_regular = 0x7f080794;
    public static final int icsvg_public_edit_fullscreen = 0x7f0807b6;
    public static final int icsvg_public_edit_fullscreen_bold = 0x7f0807b7;
    public static final int icsvg_public_edit_fullscreen_filled = 0x7f0807b8;
    public static final int icsvg_public_edit_fullscreen_regular = 0x7f0807b9;
    public static final int icsvg_public_fast = 0x7f0807ce;
    public static final int icsvg_public_fast_bold = 0x7f0807cf;
    public static final int icsvg_public_fast_filled = 0x7f0807d0;
    public static final int icsvg_public_fast_regular = 0x7f0807d1;
    public static final int icsvg_public_flashlight = 0x7f0807de;
    public static final int icsvg_public_flashlight_bold = 0x7f0807df;
    public static final int icsvg_public_flashlight_filled = 0x7f0807e0;
    public static final int icsvg_public_flashlight_on = 0x7f0807e1;
    public static final int icsvg_public_flashlight_on_bold = 0x7f0807e2;
    public static final int icsvg_public_flashlight_on_filled = 0x7f0807e3;
    public static final int icsvg_public_flashlight_on_regular = 0x7f0807e4;
    public static final int icsvg_public_flashlight_regular = 0x7f0807e5;
    public static final int icsvg_public_flightmode_filled = 0x7f0807e6;
    public static final int icsvg_public_fullscreen = 0x7f0807f3;
    public static final int icsvg_public_fullscreen_bold = 0x7f0807f4;
    public static final int icsvg_public_fullscreen_filled = 0x7f0807f5;
    public static final int icsvg_public_fullscreen_regular = 0x7f0807f6;
    public static final int icsvg_public_fullscreen_right = 0x7f0807f7;
    public static final int icsvg_public_fullscreen_right_bold = 0x7f0807f8;
    public static final int icsvg_public_fullscreen_right_filled = 0x7f0807f9;
    public static final int icsvg_public_fullscreen_right_regular = 0x7f0807fa;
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
    public static final int icsvg_public_home = 0x7f08081e;
    public static final int icsvg_public_home_bold = 0x7f08081f;
    public static final int icsvg_public_home_filled = 0x7f080820;
    public static final int icsvg_public_home_regular = 0x7f080821;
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
    public static final int icsvg_public_lte = 0x7f080853;
    public static final int icsvg_public_lte_bold = 0x7f080854;
    public static final int icsvg_public_lte_filled = 0x7f080855;
    public static final int icsvg_public_lte_regular = 0x7f080856;
    public static final int icsvg_public_mobile_data = 0x7f080863;
    public static final int icsvg_public_mobile_data_bold = 0x7f080864;
    public static final int icsvg_public_mobile_data_filled = 0x7f080865;
    public static final int icsvg_public_mobile_data_regular = 0x7f080866;
    /**
     * icsvg_public_mobiledataz sorts after icsvg_public_mobile_data and its variants because '_'
     * (0x5f) precedes 'd' (0x64). Its values, 0x7f080867 to 0x7f08086a, follow directly after
     * mobile_data_regular at 0x7f080866.
     */
    public static final int icsvg_public_mobiledataz = 0x7f080867;
    public static final int icsvg_public_mobiledataz_bold = 0x7f080868;
    public static final int icsvg_public_mobiledataz_filled = 0x7f080869;
    public static final int icsvg_public_mobiledataz_regular = 0x7f08086a;
    /**
     * icsvg_public_more12, more24 and more_width follow one another in that order because '1' <
     * '2' < '_'. Their twelve values run from 0x7f08086b to 0x7f080876 without a gap.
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
    public static final int icsvg_public_next = 0x7f0808a3;
    public static final int icsvg_public_next12 = 0x7f0808a4;
    public static final int icsvg_public_next12_bold = 0x7f0808a5;
    public static final int icsvg_public_next12_regular = 0x7f0808a6;
    public static final int icsvg_public_next_bold = 0x7f0808a7;
    public static final int icsvg_public_next_filled = 0x7f0808a8;
    public static final int icsvg_public_next_filled12 = 0x7f0808a9;
    public static final int icsvg_public_next_regular = 0x7f0808aa;
    public static final int icsvg_public_notification_flightmode_filled = 0x7f0808b4;
    public static final int icsvg_public_object_temp = 0x7f0808b6;
    public static final int icsvg_public_object_temp_bold = 0x7f0808b7;
    public static final int icsvg_public_object_temp_filled = 0x7f0808b8;
    public static final int icsvg_public_object_temp_regular = 0x7f0808b9;
    public static final int icsvg_public_office = 0x7f0808ba;
    public static final int icsvg_public_office_bold = 0x7f0808bb;
    public static final int icsvg_public_office_filled = 0x7f0808bc;
    public static final int icsvg_public_office_regular = 0x7f0808bd;
    public static final int icsvg_public_phone_system = 0x7f0808ea;
    public static final int icsvg_public_phone_system_bold = 0x7f0808eb;
    public static final int icsvg_public_phone_system_filled = 0x7f0808ec;
    public static final int icsvg_public_phone_system_regular = 0x7f0808ed;
    public static final int icsvg_public_pin = 0x7f0808fa;
    public static final int icsvg_public_pin_bold = 0x7f0808fb;
    public static final int icsvg_public_pin_filled = 0x7f0808fc;
    public static final int icsvg_public_pin_regular = 0x7f0808fd;
    public static final int icsvg_public_previous = 0x7f080906;
    public static final int icsvg_public_previous12 = 0x7f080907;
    public static final int icsvg_public_previous12_bold = 0x7f080908;
    public static final int icsvg_public_previous12_regular = 0x7f080909;
    public static final int icsvg_public_previous_bold = 0x7f08090a;
    public static final int icsvg_public_previous_filled = 0x7f08090b;
    public static final int icsvg_public_previous_filled12 = 0x7f08090c;
    public static final int icsvg_public_previous_regular = 0x7f08090d;
    public static final int icsvg_public_radio = 0x7f08091a;
    public static final int icsvg_public_radio_bold = 0x7f08091b;
    public static final int icsvg_public_radio_filled = 0x7f08091c;
    public static final int icsvg_public_radio_regular = 0x7f08091d;
    public static final int icsvg_public_recorder = 0x7f08091e;
    public static final int icsvg_public_recorder_bold = 0x7f08091f;
    public static final int icsvg_public_recorder_filled = 0x7f080920;
    public static final int icsvg_public_recorder_regular = 0x7f080921;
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
    public static final int icsvg_public_rotate = 0x7f08093c;
    public static final int icsvg_public_rotate_bold = 0x7f08093d;
    public static final int icsvg_public_rotate_filled = 0x7f08093e;
    public static final int icsvg_public_rotate_regular = 0x7f08093f;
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
    public static final int icsvg_public_shut = 0x7f08097b;
    public static final int icsvg_public_shut_bold = 0x7f08097c;
    public static final int icsvg_public_shut_filled = 0x7f08097d;
    public static final int icsvg_public_shut_regular = 0x7f08097e;
    public static final int icsvg_public_single_cycle = 0x7f080988;
    public static final int icsvg_public_single_cycle_bold = 0x7f080989;
    public static final int icsvg_public_single_cycle_filled = 0x7f08098a;
    public static final int icsvg_public_single_cycle_regular = 0x7f08098b;
    public static final int icsvg_public_sqcode = 0x7f0809a0;
    public static final int icsvg_public_sqcode_bold = 0x7f0809a1;
    public static final int icsvg_public_sqcode_filled = 0x7f0809a2;
    public static final int icsvg_public_sqcode_regular = 0x7f0809a3;
    public static final int icsvg_public_superterminal_filled = 0x7f0809b6;
    public static final int icsvg_public_system_forward = 0x7f0809bf;
    public static final int icsvg_public_system_forward_bold = 0x7f0809c0;
    public static final int icsvg_public_system_forward_filled = 0x7f0809c1;
    public static final int icsvg_public_system_forward_regular = 0x7f0809c2;
    public static final int icsvg_public_themes = 0x7f0809c7;
    public static final int icsvg_public_themes_bold = 0x7f0809c8;
    public static final int icsvg_public_themes_filled = 0x7f0809c9;
    public static final int icsvg_public_themes_regular = 0x7f0809ca;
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
     * icsvg_public_top is 0x7f080a2b, while the field before it, icsvg_public_todo_regular, is
     * 0x7f0809e5. Entry 2533 jumps to 2603, a step of 70, the widest inside the icsvg_public_ run.
     */
    public static final int icsvg_public_top = 0x7f080a2b;
    public static final int icsvg_public_top_bold = 0x7f080a2c;
    public static final int icsvg_public_top_filled = 0x7f080a2d;
    public static final int icsvg_public_top_regular = 0x7f080a2e;
    public static final int icsvg_public_ultra_power_saver_filled = 0x7f080a3b;
    public static final int icsvg_public_untop = 0x7f080a40;
    public static final int icsvg_public_untop_bold = 0x7f080a41;
    public static final int icsvg_public_untop_filled = 0x7f080a42;
    public static final int icsvg_public_untop_regular = 0x7f080a43;
    public static final int icsvg_public_vibration = 0x7f080a44;
    public static final int icsvg_public_vibration_bold = 0x7f080a45;
    public static final int icsvg_public_vibration_filled = 0x7f080a46;
    public static final int icsvg_public_vibration_regular = 0x7f080a47;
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
    public static final int icsvg_public_wireless_projection = 0x7f080a7d;
    public static final int icsvg_public_wireless_projection_bold = 0x7f080a7e;
    public static final int icsvg_public_wireless_projection_filled = 0x7f080a7f;
    public static final int icsvg_public_wireless_projection_regular = 0x7f080a80;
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
    /**
     * icsvg_public_wlan_no sorts before icsvg_public_wlan_none because its next character '_'
     * (0x5f) precedes 'n' (0x6e). That gives wlan_no the entries 0x0a8c to 0x0a8f and wlan_none
     * the entries 0x0a90 to 0x0a93.
     */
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
     * The magic_ fields run from entry 0x0b42 (2882) to 0x0b4f with no gap, 14 fields for 14
     * values. magic_horizontal_bolded_ comes first since 'b' sorts before 'd'.
     */
    public static final int magic_horizontal_bolded_divider = 0x7f080b42;
    public static final int magic_horizontal_bolded_divider_dark = 0x7f080b43;
    public static final int magic_horizontal_bolded_divider_no_padding = 0x7f080b44;
    public static final int magic_horizontal_bolded_divider_no_padding_dark = 0x7f080b45;
    public static final int magic_horizontal_divider = 0x7f080b46;
    public static final int magic_horizontal_divider_dark = 0x7f080b47;
    public static final int magic_horizontal_divider_nopadding = 0x7f080b48;
    public static final int magic_horizontal_divider_nopadding_dark = 0x7f080b49;
    public static final int magic_launchercard_public_btn = 0x7f080b4a;
    public static final int magic_launchercard_public_btn_dark = 0x7f080b4b;
    public static final int magic_launchercard_public_btn_disable_drawable = 0x7f080b4c;
    public static final int magic_launchercard_public_btn_disable_drawable_dark = 0x7f080b4d;
    public static final int magic_launchercard_public_btn_drawable = 0x7f080b4e;
    public static final int magic_launchercard_public_btn_drawable_dark = 0x7f080b4f;
    /**
     * magicui_ sorts after every magic_ field because '_' (0x5f) precedes 'u' (0x75). Its values
     * take 0x0b50 to 0x0b54, then jump by 7 to 0x0b5b through 0x0b5e.
     */
    public static final int magicui_hovered = 0x7f080b50;
    public static final int magicui_hovered_borderless = 0x7f080b51;
    public static final int magicui_hovered_borderless_dark = 0x7f080b52;
    public static final int magicui_hovered_borderless_translucent = 0x7f080b53;
    public static final int magicui_hovered_dark = 0x7f080b54;
    public static final int magicui_hovered_small = 0x7f080b5b;
    public static final int magicui_hovered_small_dark = 0x7f080b5c;
    public static final int magicui_hovered_small_translucent = 0x7f080b5d;
    public static final int magicui_hovered_translucent = 0x7f080b5e;
    /**
     * The notification_ and notify_ fields run from entry 0x0b97 (2967) to 0x0ba2 with no gap, 12
     * fields for 12 values. notify_panel_notification_icon_bg comes last because 'i' sorts before
     * 'y' at the first differing character.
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
    /**
     * The last three fields hold the highest values here: 0x7f080bfc, 0x7f080c06 and 0x7f080c07.
     * The top entry, 0x0c07 = 3079, is far below the 16-bit limit of 0xffff = 65535 for the entry
     * part of an ID.
     */
    public static final int test_level_drawable = 0x7f080bfc;
    public static final int tooltip_frame_dark = 0x7f080c06;
    public static final int tooltip_frame_light = 0x7f080c07;

    static {
        // This block runs once, during class initialization. The constant-variable fields already
        // hold their values before it starts, and these four assignments run in textual order.
        // Each assigns a literal int, so the block cannot throw, and class initialization cannot
        // fail here.
        hos_down_page3_appicon_error = 0x7f08039c;
        // This assignment and the one above must stay the only writes to their fields. A blank
        // final static field may be set only once, and only in a static initializer of this class.
        hos_down_recall_icon_shape = 0x7f08039d;
        hos_ic_empty_data_hos = 0x7f08039e;
        // This is the last blank final to be set. After this line all four fields that had no
        // initializer hold their values, and any thread that reads one after class initialization
        // sees that value.
        hos_ic_wlan = 0x7f0803a1;
    }

    /**
     * The constructor is private, so no other class can create an instance. The class is final, so
     * none can subclass it either, and every member is static, so no instance is ever needed to
     * read the IDs.
     */
    private R$drawable() {
    }
}
