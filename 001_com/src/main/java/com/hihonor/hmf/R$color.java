/*
 * Maps color names to fixed int identifiers, one public static final int field per name, with no
 * methods and no mutable state, so callers only ever read fields statically. Code that needs a
 * color names a field here and hands the number to whatever resolves color resources; this class
 * resolves nothing itself. Down the listing the values rise strictly from 0x7f0602a2 to
 * 0x7f060d3e, in step with the names compared character by character, so no two fields share a
 * value. Because every initializer is a literal, the compiler copies these numbers into the
 * classes that read them.
 */
package com.hihonor.hmf;

/**
 * Color resource IDs.
 */
public final class R$color {

    /**
     * The number is a lookup key, not a color value; code that wants the color has to resolve this
     * ID first, and storing the raw field where a color value is expected will not give the named
     * color.
     */
    public static final int hnbutton_functional_blue_disable = 0x7f0602a2;

    /**
     * A static final int with a literal initializer is a compile-time constant, so javac inlines
     * the value into each class that reads it; if this number is edited, classes compiled earlier
     * keep the old value until they are rebuilt as well.
     */
    public static final int hnbutton_functional_blue_translucent_disable = 0x7f0602a3;
    /***
     * hnbutton text
     */
    public static final int hnbutton_text_color = 0x7f0602a4;

    /**
     * Renaming a field breaks each caller at compile time, which is easy to trace; editing its
     * number instead compiles cleanly and quietly points every caller at a different resource.
     */
    public static final int hnbutton_text_disabled = 0x7f0602a5;

    public static final int hnbutton_text_emphasize_color = 0x7f0602a6;

    /**
     * The normal and disabled entries are separate constants, 0x7f0602a6 and 0x7f0602a7; nothing
     * in this class chooses between them, so picking one by widget state is left to the code that
     * references them.
     */
    public static final int hnbutton_text_emphasize_disabled = 0x7f0602a7;
    /***
     * hnbutton text magic
     */
    public static final int hnbutton_text_emphasize_magic = 0x7f0602a8;

    /**
     * The base, _dark and _translucent names are three independent IDs, here 0x7f0602a8,
     * 0x7f0602a9 and 0x7f0602aa; a caller that wants the _dark entry has to reference that field
     * itself, since no field here derives one from another.
     */
    public static final int hnbutton_text_emphasize_magic_dark = 0x7f0602a9;

    public static final int hnbutton_text_emphasize_magic_translucent = 0x7f0602aa;

    public static final int hnbutton_text_normal_magic = 0x7f0602ab;

    public static final int hnbutton_text_normal_magic_dark = 0x7f0602ac;

    public static final int hnbutton_text_normal_magic_translucent = 0x7f0602ad;
    /***
     * hncheckbox
     */
    public static final int hncheckbox_tick_inner_color = 0x7f0602ae;
    /***
     * hnidcolor
     */
    public static final int hnid_bottom_navigation_bg_color = 0x7f0602af;

    public static final int hnid_bottom_navigation_magic10_bg_color = 0x7f0602b0;

    public static final int hnid_check_theme_color = 0x7f0602b1;

    public static final int hnid_check_theme_dark_color = 0x7f0602b2;

    /**
     * The check_theme entries differ only by their last word and resolve to separate IDs,
     * 0x7f0602b1 to 0x7f0602b5; whichever one a caller names is the one it gets.
     */
    public static final int hnid_check_theme_honor_color = 0x7f0602b3;

    public static final int hnid_check_theme_magic_color = 0x7f0602b4;

    public static final int hnid_check_theme_nova_color = 0x7f0602b5;

    public static final int hnid_color_background_aways_black = 0x7f0602b6;

    public static final int hnid_color_realname_new_verified = 0x7f0602b7;

    public static final int hnid_color_realname_new_verified_dark = 0x7f0602b8;

    public static final int hnid_color_realname_realname_toptext_bg = 0x7f0602b9;

    /**
     * A field added by hand needs a number no other field holds; reusing one, say 0x7f0602ba,
     * would make two names resolve to the same resource and break the strict rise in values this
     * listing keeps.
     */
    public static final int hnid_functional_red = 0x7f0602ba;
    /***
     * hnradiobutton
     */
    public static final int hnradiobutton_color_bg_dark = 0x7f0602bb;
    public static final int hnradiobutton_color_fg = 0x7f0602bc;

    public static final int hnradiobutton_color_fg_dark = 0x7f0602bd;

    public static final int hnradiobutton_stroke_color = 0x7f0602be;

    public static final int hnradiobutton_stroke_color_tv = 0x7f0602bf;
    /***
     * hnscrollbarview
     */
    public static final int hnscrollbarview_pressed_thumb = 0x7f0602c0;

    public static final int hnscrollbarview_pressed_thumb_dark = 0x7f0602c1;

    public static final int hnscrollbarview_pressed_thumb_translucent = 0x7f0602c2;

    public static final int hnscrollbarview_selector_magic_color_pressed_thumb = 0x7f0602c3;

    public static final int hnscrollbarview_selector_magic_color_pressed_thumb_dark = 0x7f0602c4;

    public static final int hnscrollbarview_selector_magic_color_pressed_thumb_translucent = 0x7f0602c5;

    public static final int hnscrollbarview_thumb_background = 0x7f0602c6;
    /***
     * hnseekbar
     */
    public static final int hnseekbar_bubble_bg_color_dark = 0x7f0602c7;

    /**
     * A name that is a prefix of another sorts first, so hnseekbar_circle_filled_color takes
     * 0x7f0602c8 and the _dark and _disable forms take the values after it.
     */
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
     * The shadow names sort left before right and end before start, giving left_end 0x7f0602d4
     * ahead of left_start 0x7f0602d5; the value order is alphabetical, not the order a gradient is
     * drawn in.
     */
    public static final int hnseekbar_shadow_left_end_color = 0x7f0602d4;

    public static final int hnseekbar_shadow_left_start_color = 0x7f0602d5;

    public static final int hnseekbar_shadow_right_end_color = 0x7f0602d6;

    public static final int hnseekbar_shadow_right_start_color = 0x7f0602d7;

    public static final int hnseekbar_step_text_dark = 0x7f0602d8;

    public static final int hnseekbar_tip_text_dark = 0x7f0602d9;
    /***
     * hnswitch
     */
    public static final int hnswitch_disable_thumb_off_round = 0x7f0602df;

    public static final int hnswitch_disable_thumb_off_round_dark = 0x7f0602e0;

    public static final int hnswitch_disable_thumb_off_round_translucent = 0x7f0602e1;

    /**
     * Layered names such as first_layer and second_layer are distinct resources; the three forms
     * of each layer take three adjacent values, 0x7f0602e2 to 0x7f0602e4 for the first.
     */
    public static final int hnswitch_disable_thumb_round_first_layer = 0x7f0602e2;

    public static final int hnswitch_disable_thumb_round_first_layer_dark = 0x7f0602e3;

    public static final int hnswitch_disable_thumb_round_first_layer_translucent = 0x7f0602e4;

    public static final int hnswitch_disable_thumb_round_second_layer = 0x7f0602e5;

    public static final int hnswitch_disable_thumb_round_second_layer_dark = 0x7f0602e6;

    public static final int hnswitch_disable_thumb_round_second_layer_translucent = 0x7f0602e7;

    public static final int hnswitch_selector_paint_color_magic = 0x7f0602e8;

    public static final int hnswitch_selector_paint_color_magic_dark = 0x7f0602e9;

    public static final int hnswitch_selector_paint_color_magic_translucent = 0x7f0602ea;

    public static final int hnswitch_selector_track_off_color_magic_translucent = 0x7f0602eb;
    public static final int hnswitch_thumb_off_round = 0x7f0602ec;

    public static final int hnswitch_thumb_off_round_dark = 0x7f0602ed;

    public static final int hnswitch_thumb_off_round_translucent = 0x7f0602ee;

    public static final int hnswitch_thumb_outline = 0x7f0602ef;

    public static final int hnswitch_thumb_outline_dark = 0x7f0602f0;

    public static final int hnswitch_thumb_outline_translucent = 0x7f0602f1;

    /**
     * This name follows the hnswitch block because 'n' sorts before 'o' in the second character,
     * which is why its value 0x7f0602fa lies above 0x7f0602f1.
     */
    public static final int hovered_color_emphasize = 0x7f0602fa;

    public static final int hovered_color_emphasize_dark = 0x7f0602fb;

    /**
     * The underscore in hw_ sorts before every lowercase letter, so the hw_ fields, 0x7f06030c
     * through 0x7f060328, come ahead of hwadvancednumberpicker at 0x7f060329 and the other
     * hw-prefixed names that follow.
     */
    public static final int hw_ampm_off = 0x7f06030c;

    public static final int hw_ampm_on = 0x7f06030d;

    public static final int hw_black = 0x7f06030e;

    /**
     * hw_black is a prefix of hw_black_a, so it gets the lower value, 0x7f06030e against
     * 0x7f06030f, and hw_black_b comes next at 0x7f060310.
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
     * The letter suffixes a to d only separate names; the four gray fields are unrelated IDs that
     * happen to be consecutive, 0x7f060318 to 0x7f06031b.
     */
    public static final int hw_gray_a = 0x7f060318;

    public static final int hw_gray_b = 0x7f060319;

    public static final int hw_gray_c = 0x7f06031a;

    public static final int hw_gray_d = 0x7f06031b;

    public static final int hw_handle_color = 0x7f06031c;

    public static final int hw_ltgrey = 0x7f06031d;

    public static final int hw_mainmenu_focused = 0x7f06031e;

    public static final int hw_mainmenu_pressed = 0x7f06031f;

    public static final int hw_mauve_a = 0x7f060320;

    public static final int hw_menu_icon_focused = 0x7f060321;

    public static final int hw_menu_icon_pressed = 0x7f060322;

    public static final int hw_read_bgcolor = 0x7f060323;

    public static final int hw_theme_value = 0x7f060324;

    public static final int hw_title_header_background = 0x7f060325;

    public static final int hw_title_header_text = 0x7f060326;

    public static final int hw_unread_bgcolor = 0x7f060327;

    public static final int hw_white = 0x7f060328;

    public static final int hwadvancednumberpicker_selector_color_foreground = 0x7f060329;
    /***
     * hwalphaindexerlistview
     */
    public static final int hwalphaindexerlistview_popup_bg_color = 0x7f06032a;

    public static final int hwalphaindexerlistview_popup_bg_color_dark = 0x7f06032b;

    public static final int hwalphaindexerlistview_popup_bg_color_translucent = 0x7f06032c;

    public static final int hwalphaindexerlistview_popup_text_color_translucent = 0x7f06032d;
    /***
     * hwbottomnavigationview
     */
    public static final int hwbottomnavigationview_bg = 0x7f060338;

    public static final int hwbottomnavigationview_bg_dark = 0x7f060339;

    public static final int hwbottomnavigationview_blur_color = 0x7f06033a;

    public static final int hwbottomnavigationview_divider_color = 0x7f06033b;

    public static final int hwbottomnavigationview_divider_color_dark = 0x7f06033c;

    /**
     * Item colors come in active and default pairs, each with a _dark form, giving four IDs per
     * role, for example 0x7f06033d to 0x7f060340 for the icon entries.
     */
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
    /***
     * hwbutton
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

    /**
     * Focus-path colors repeat the base, _dark and _translucent pattern; a button that draws a
     * focus outline in one form has to reference the matching field for each other form it
     * supports.
     */
    public static final int hwbutton_focused_path_color = 0x7f060352;

    public static final int hwbutton_focused_path_color_dark = 0x7f060353;

    public static final int hwbutton_focused_path_color_translucent = 0x7f060354;

    public static final int hwbutton_functional_blue_dark_disable = 0x7f060355;

    public static final int hwbutton_functional_blue_disable = 0x7f060356;

    public static final int hwbutton_functional_blue_translucent_disable = 0x7f060357;

    public static final int hwbutton_gradient_disabled_color = 0x7f060358;

    public static final int hwbutton_gradient_end_color = 0x7f060359;

    public static final int hwbutton_gradient_start_color = 0x7f06035a;

    /**
     * Uppercase suffixes sort like any other character, so light_color_A takes 0x7f06035b and
     * light_color_B the next value, 0x7f06035c.
     */
    public static final int hwbutton_light_color_A = 0x7f06035b;

    public static final int hwbutton_light_color_B = 0x7f06035c;

    public static final int hwbutton_selector_color_default_magic = 0x7f06035d;

    public static final int hwbutton_selector_color_default_magic_dark = 0x7f06035e;

    public static final int hwbutton_selector_color_emphasize_magic = 0x7f06035f;

    public static final int hwbutton_selector_color_emphasize_magic_dark = 0x7f060360;
    public static final int hwbutton_selector_functional_blue_disable = 0x7f060361;

    public static final int hwbutton_selector_functional_blue_disable_dark = 0x7f060362;

    public static final int hwbutton_selector_functional_blue_disable_translucent = 0x7f060363;

    /**
     * The selector entries here are just IDs like the plain colors around them; what the resolved
     * resource holds, a single color or a state list, is decided where it is defined, not by this
     * field.
     */
    public static final int hwbutton_selector_gradient_state_color = 0x7f060364;

    public static final int hwbutton_selector_magic_accent_disable = 0x7f060365;

    public static final int hwbutton_selector_magic_accent_disable_dark = 0x7f060366;

    public static final int hwbutton_selector_magic_accent_disable_translucent = 0x7f060367;

    public static final int hwbutton_selector_text_emphasize_magic = 0x7f060368;

    public static final int hwbutton_selector_text_emphasize_magic_dark = 0x7f060369;

    public static final int hwbutton_selector_text_emphasize_magic_translucent = 0x7f06036a;

    public static final int hwbutton_selector_text_magic_blur = 0x7f06036b;

    public static final int hwbutton_selector_text_magic_blur_dark = 0x7f06036c;

    public static final int hwbutton_selector_text_normal_magic = 0x7f06036d;

    public static final int hwbutton_selector_text_normal_magic_dark = 0x7f06036e;

    public static final int hwbutton_selector_text_normal_magic_translucent = 0x7f06036f;

    public static final int hwbutton_shadow_color = 0x7f060370;
    /***
     * hwcardlinearlayout
     */
    public static final int hwcard_footer_bg_color = 0x7f060371;

    public static final int hwcardlinearlayout_bg_dark = 0x7f060372;
    /***
     * hwcheckbox
     */
    public static final int hwcheckbox_accent_off_dark_magic = 0x7f060373;

    public static final int hwcheckbox_accent_off_disable_dark_magic = 0x7f060374;

    public static final int hwcheckbox_accent_on_dark_magic = 0x7f060375;

    public static final int hwcheckbox_inner_checked_mark = 0x7f060376;

    public static final int hwcheckbox_inner_disable_dark = 0x7f060377;

    public static final int hwcheckbox_inner_normal_dark = 0x7f060378;

    public static final int hwcheckbox_off_mask = 0x7f060379;
    /***
     * hwclickeffic
     */
    public static final int hwclickeffic_default_color_magic = 0x7f06037a;

    public static final int hwclickeffic_default_color_magic_dark = 0x7f06037b;
    /***
     * hwdatepicker
     */
    public static final int hwdatepicker_middle_color = 0x7f06037c;

    public static final int hwdatepicker_non_middle_color = 0x7f06037d;
    /***
     * hwdivider
     */
    public static final int hwdivider_horizontal_color_dark_magic = 0x7f06037e;

    public static final int hwdivider_horizontal_color_magic = 0x7f06037f;
    /***
     * hwdotspageindicator
     */
    public static final int hwdotspageindicator_magic_gray_2 = 0x7f060380;

    public static final int hwdotspageindicator_magic_gray_3 = 0x7f060381;
    public static final int hwdotspageindicator_magic_primary = 0x7f060382;


    /**
     * These two fields have no heading; hwedit_ sorts before hwedittext because '_' precedes 'e',
     * so they take 0x7f060383 and 0x7f060384 ahead of the edit-text group starting at 0x7f060385.
     */
    public static final int hwedit_magic_black_color_alpha_30 = 0x7f060383;

    public static final int hwedit_magic_edit_text_hint_color = 0x7f060384;

    public static final int hwedittext_color_click = 0x7f060385;

    public static final int hwedittext_color_control_highlight = 0x7f060386;

    public static final int hwedittext_color_cursor = 0x7f060387;

    public static final int hwedittext_color_cursor_dark = 0x7f060388;

    /**
     * Error colors come as a base and _dark pair, 0x7f060389 and 0x7f06038a, kept apart from the
     * cursor and hint entries by name only.
     */
    public static final int hwedittext_color_error = 0x7f060389;

    public static final int hwedittext_color_error_dark = 0x7f06038a;

    public static final int hwedittext_color_hint_dark = 0x7f06038b;

    public static final int hwedittext_selector_text_color = 0x7f06038c;

    public static final int hwedittext_selector_text_color_dark = 0x7f06038d;

    public static final int hwedittext_selector_text_color_hint = 0x7f06038e;
    /***
     * hwimagebutton
     */
    public static final int hwimagebutton_bg_pressed_color_layer = 0x7f060398;

    public static final int hwimagebutton_bg_pressed_color_layer_dark = 0x7f060399;

    public static final int hwimagebutton_focused_path_color = 0x7f06039a;

    public static final int hwimagebutton_focused_path_color_dark = 0x7f06039b;

    /**
     * Circle background selectors come in connected and default forms, each with a _dark partner,
     * four IDs in total from 0x7f06039c to 0x7f06039f.
     */
    public static final int hwimagebutton_selector_circle_connected_bg_color = 0x7f06039c;

    public static final int hwimagebutton_selector_circle_connected_bg_color_dark = 0x7f06039d;

    public static final int hwimagebutton_selector_circle_default_bg_color = 0x7f06039e;

    public static final int hwimagebutton_selector_circle_default_bg_color_dark = 0x7f06039f;

    public static final int hwimagebutton_selector_handup_bg_color = 0x7f0603a0;

    public static final int hwimagebutton_selector_handup_bg_color_dark = 0x7f0603a1;

    public static final int hwimagebutton_selector_icon_color = 0x7f0603a2;
    public static final int hwimagebutton_selector_icon_color_dark = 0x7f0603a3;

    /***
     * hwlistpattern
     */
    public static final int hwlistpattern_selector_swipe_bg = 0x7f0603a4;

    public static final int hwlistpattern_swipe_bg = 0x7f0603a5;
    /***
     * hwprogressbar
     */
    public static final int hwprogressbar_background_color = 0x7f0603a6;

    public static final int hwprogressbar_background_color_dark = 0x7f0603a7;

    public static final int hwprogressbar_first_progress_color = 0x7f0603a8;

    public static final int hwprogressbar_first_progress_color_dark = 0x7f0603a9;

    public static final int hwprogressbar_indeterminate_color = 0x7f0603aa;

    public static final int hwprogressbar_indeterminate_color_dark = 0x7f0603ab;

    public static final int hwprogressbar_secondary_progress_color = 0x7f0603ac;

    public static final int hwprogressbar_secondary_progress_color_dark = 0x7f0603ad;
    /***
     * hwpushcolor
     */
    public static final int hwpush_60_black_color = 0x7f0603b7;

    public static final int hwpush_bgcolor_gray = 0x7f0603b8;

    public static final int hwpush_black_color = 0x7f0603b9;

    public static final int hwpush_text_color_history_url = 0x7f0603ba;

    public static final int hwpush_text_color_snapshot_title = 0x7f0603bb;
    /***
     * hwradiobutton
     */
    public static final int hwradiobutton_accent_off_dark_magic = 0x7f0603bc;

    public static final int hwradiobutton_accent_off_disable_dark_magic = 0x7f0603bd;

    public static final int hwradiobutton_accent_off_magic = 0x7f0603be;

    public static final int hwradiobutton_accent_on_dark_magic = 0x7f0603bf;

    public static final int hwradiobutton_accent_on_disable_dark_magic = 0x7f0603c0;

    public static final int hwradiobutton_inner_disable_dark = 0x7f0603c1;

    public static final int hwradiobutton_inner_normal_dark = 0x7f0603c2;

    public static final int hwradiobutton_invisiable_background = 0x7f0603c3;

    public static final int hwradiobutton_off_mask = 0x7f0603c4;
    /***
     * hwscrollbarview
     */
    public static final int hwscrollbarview_thumb = 0x7f0603c5;

    public static final int hwscrollbarview_thumb_dark = 0x7f0603c6;

    public static final int hwscrollbarview_thumb_translucent = 0x7f0603c7;

    public static final int hwscrollbarview_track = 0x7f0603c8;
    /***
     * hwsearchview
     */
    public static final int hwsearchview_accent_magic_pressed = 0x7f0603c9;

    public static final int hwsearchview_color_control_highlight = 0x7f0603ca;

    public static final int hwsearchview_color_plate_bg = 0x7f0603cb;

    public static final int hwsearchview_color_plate_bg_click = 0x7f0603cc;

    public static final int hwsearchview_color_plate_bg_click_dark = 0x7f0603cd;

    public static final int hwsearchview_color_plate_bg_click_translucent = 0x7f0603ce;

    public static final int hwsearchview_color_plate_bg_dark = 0x7f0603cf;

    public static final int hwsearchview_color_plate_bg_translucent = 0x7f0603d0;

    public static final int hwsearchview_enhanced_blur_color = 0x7f0603d1;

    public static final int hwsearchview_focused_path_color = 0x7f0603d2;

    public static final int hwsearchview_focused_path_color_dark = 0x7f0603d3;

    public static final int hwsearchview_focused_path_color_translucent = 0x7f0603d4;

    public static final int hwsearchview_magic_text_dark = 0x7f0603d5;

    public static final int hwsearchview_magic_text_disabled = 0x7f0603d6;

    public static final int hwsearchview_selector_color_plate_bg = 0x7f0603d7;

    public static final int hwsearchview_selector_color_plate_bg_dark = 0x7f0603d8;

    public static final int hwsearchview_selector_color_plate_bg_translucent = 0x7f0603d9;

    public static final int hwsearchview_selector_color_search_icon = 0x7f0603da;

    public static final int hwsearchview_selector_color_search_icon_dark = 0x7f0603db;

    public static final int hwsearchview_selector_color_search_icon_translucent = 0x7f0603dc;
    /***
     * hwseekbar
     */
    public static final int hwseekbar_scale_color = 0x7f0603dd;

    public static final int hwseekbar_secondary_magic_color = 0x7f0603de;

    public static final int hwseekbar_selector_tips_text_color = 0x7f0603df;

    public static final int hwseekbar_step_text = 0x7f0603e0;

    public static final int hwseekbar_tip_text = 0x7f0603e1;
    /***
     * hwspinner
     */
    public static final int hwspinner_accent_magic_dark = 0x7f0603e2;

    public static final int hwspinner_accent_magic_emphasize = 0x7f0603e3;

    public static final int hwspinner_accent_magic_emphasize_disabled = 0x7f0603e4;

    public static final int hwspinner_accent_magic_emphasize_pressed = 0x7f0603e5;

    public static final int hwspinner_accent_magic_text_hightlight_dark = 0x7f0603e6;

    public static final int hwspinner_dropdown_item_default_dark = 0x7f0603e7;

    public static final int hwspinner_dropdown_item_default_emphasize = 0x7f0603e8;

    public static final int hwspinner_dropdown_item_disabled_dark = 0x7f0603e9;

    public static final int hwspinner_dropdown_item_disabled_emphasize = 0x7f0603ea;

    public static final int hwspinner_dropdown_item_pressed_dark = 0x7f0603eb;

    public static final int hwspinner_dropdown_item_pressed_emphasize = 0x7f0603ec;

    public static final int hwspinner_item_default = 0x7f0603ed;

    public static final int hwspinner_item_default_dark = 0x7f0603ee;

    public static final int hwspinner_item_disabled = 0x7f0603ef;

    public static final int hwspinner_item_disabled_dark = 0x7f0603f0;

    public static final int hwspinner_item_pressed = 0x7f0603f1;

    public static final int hwspinner_item_pressed_dark = 0x7f0603f2;

    public static final int hwspinner_list_selector_bg_focused_magic = 0x7f0603f3;

    public static final int hwspinner_list_selector_bg_focused_magic_dark = 0x7f0603f4;

    public static final int hwspinner_magic_master_color_0 = 0x7f0603f5;

    public static final int hwspinner_magic_text_dark = 0x7f0603f6;

    public static final int hwspinner_magic_text_disabled = 0x7f0603f7;

    public static final int hwspinner_selector_item_bg_magic = 0x7f0603f8;

    public static final int hwspinner_selector_item_bg_magic_dark = 0x7f0603f9;

    public static final int hwspinner_selector_item_magic = 0x7f0603fa;

    public static final int hwspinner_selector_item_magic_dark = 0x7f0603fb;
    /***
     * hwsubtab
     */
    public static final int hwsubtab_accent = 0x7f0603fc;

    public static final int hwsubtab_bg_blur = 0x7f0603fd;

    public static final int hwsubtab_click_effect_color = 0x7f0603fe;

    public static final int hwsubtab_click_effect_color_dark = 0x7f0603ff;

    public static final int hwsubtab_click_effect_color_translucent = 0x7f060400;

    public static final int hwsubtab_color_bg = 0x7f060401;

    public static final int hwsubtab_color_bg_dark = 0x7f060402;

    public static final int hwsubtab_color_bg_translucent = 0x7f060403;
    public static final int hwsubtab_focused_path_color = 0x7f060404;

    public static final int hwsubtab_focused_path_color_dark = 0x7f060405;

    public static final int hwsubtab_focused_path_color_translucent = 0x7f060406;

    public static final int hwsubtab_indicator_color = 0x7f060407;

    public static final int hwsubtab_indicator_color_dark = 0x7f060408;

    public static final int hwsubtab_indicator_color_translucent = 0x7f060409;

    public static final int hwsubtab_selector_title_magic = 0x7f06040a;

    public static final int hwsubtab_selector_title_magic_dark = 0x7f06040b;

    /**
     * headline sorts after dark because 'd' precedes 'h', so magic_headline takes 0x7f06040c, one
     * above magic_dark at 0x7f06040b.
     */
    public static final int hwsubtab_selector_title_magic_headline = 0x7f06040c;

    public static final int hwsubtab_selector_title_magic_headline_dark = 0x7f06040d;

    public static final int hwsubtab_selector_title_magic_headline_translucent = 0x7f06040e;

    public static final int hwsubtab_selector_title_magic_translucent = 0x7f06040f;

    public static final int hwsubtab_subtab_text_off = 0x7f060410;

    public static final int hwsubtab_subtab_text_off_dark = 0x7f060411;

    public static final int hwsubtab_subtab_text_off_translucent = 0x7f060412;

    public static final int hwsubtab_subtab_text_on = 0x7f060413;

    public static final int hwsubtab_subtab_text_on_dark = 0x7f060414;

  /**
   * Formatting changes here to two-space indent and no spaces around '=', which has no effect on
   * meaning; the value jumps from 0x7f060414 to 0x7f060af9.
   */
  public static final int magic_text_hint_translucent=0x7f060af9;

  public static final int magic_text_inverse_disable=0x7f060afa;

  public static final int magic_text_inverse_disable_dark=0x7f060afb;

  public static final int magic_text_inverse_disable_light=0x7f060afc;

  public static final int magic_text_inverse_disable_translucent=0x7f060afd;

  public static final int magic_text_light=0x7f060afe;

  public static final int magic_text_primary=0x7f060aff;

  public static final int magic_text_primary_dark=0x7f060b00;

  public static final int magic_text_primary_inverse=0x7f060b01;

  public static final int magic_text_primary_inverse_dark=0x7f060b02;

  public static final int magic_text_primary_inverse_translucent=0x7f060b03;

  /**
   * primary_translucent follows primary_inverse_translucent because 'i' sorts before 't', so the
   * two land at 0x7f060b04 and 0x7f060b03 rather than in the order a reader might expect.
   */
  public static final int magic_text_primary_translucent=0x7f060b04;

  public static final int magic_text_secondary_inverse=0x7f060b05;

  public static final int magic_text_secondary_inverse_dark=0x7f060b06;

  public static final int magic_text_secondary_inverse_translucent=0x7f060b07;

  public static final int magic_text_tertiary_inverse=0x7f060b08;

  public static final int magic_text_tertiary_inverse_dark=0x7f060b09;

  public static final int magic_text_tertiary_inverse_translucent=0x7f060b0a;

  public static final int magic_text_title_color=0x7f060b0b;

  public static final int magic_time_axis_info_default=0x7f060b0c;

  /**
   * Toast backgrounds follow the base, _dark and _translucent pattern at 0x7f060b0d to 0x7f060b0f.
   */
  public static final int magic_toast_bg=0x7f060b0d;

  public static final int magic_toast_bg_dark=0x7f060b0e;

  public static final int magic_toast_bg_translucent=0x7f060b0f;

  public static final int magic_toolbar_bg=0x7f060b10;

  /**
   * Blur entries add a fourth form, maskcolor, which sorts between _dark and _translucent and so
   * takes 0x7f060b13.
   */
  public static final int magic_toolbar_bg_blur=0x7f060b11;

  public static final int magic_toolbar_bg_blur_dark=0x7f060b12;

  public static final int magic_toolbar_bg_blur_maskcolor=0x7f060b13;

  public static final int magic_toolbar_bg_blur_translucent=0x7f060b14;

  public static final int magic_toolbar_bg_dark=0x7f060b15;

  public static final int magic_toolbar_bg_translucent=0x7f060b16;

  /**
   * Toolbar icon and text entries each cover plain, actived and pressed states in three forms,
   * twelve IDs per role, from 0x7f060b17 for icons and 0x7f060b20 for text.
   */
  public static final int magic_toolbar_icon=0x7f060b17;

  public static final int magic_toolbar_icon_actived=0x7f060b18;

  public static final int magic_toolbar_icon_actived_dark=0x7f060b19;

  public static final int magic_toolbar_icon_actived_translucent=0x7f060b1a;

  public static final int magic_toolbar_icon_dark=0x7f060b1b;

  public static final int magic_toolbar_icon_pressed=0x7f060b1c;

  public static final int magic_toolbar_icon_pressed_dark=0x7f060b1d;

  public static final int magic_toolbar_icon_pressed_translucent=0x7f060b1e;

  public static final int magic_toolbar_icon_translucent=0x7f060b1f;

  public static final int magic_toolbar_text=0x7f060b20;

  public static final int magic_toolbar_text_actived=0x7f060b21;

  public static final int magic_toolbar_text_actived_dark=0x7f060b22;

  public static final int magic_toolbar_text_actived_translucent=0x7f060b23;

  public static final int magic_toolbar_text_dark=0x7f060b24;

  public static final int magic_toolbar_text_pressed=0x7f060b25;

  public static final int magic_toolbar_text_pressed_dark=0x7f060b26;

  public static final int magic_toolbar_text_pressed_translucent=0x7f060b27;

  public static final int magic_toolbar_text_translucent=0x7f060b28;

  public static final int magic_tooltips_text_actived=0x7f060b29;

  public static final int magic_tooltips_text_actived_dark=0x7f060b2a;

  public static final int magic_white=0x7f060b2b;

  public static final int magic_white_bg=0x7f060b2c;

  public static final int magic_white_dialog_bg=0x7f060b2d;

  /**
   * magicui sorts after magic_ because '_' precedes 'u'; within the group the _2 entries sort
   * before _dark since '2' precedes 'd', giving hovered_color 0x7f060b2e and hovered_color_2
   * 0x7f060b2f.
   */
  public static final int magicui_hovered_color=0x7f060b2e;

  public static final int magicui_hovered_color_2=0x7f060b2f;

  public static final int magicui_hovered_color_dark=0x7f060b30;

  public static final int magicui_hovered_color_dark_2=0x7f060b31;

  public static final int magicui_hovered_color_translucent=0x7f060b32;

  public static final int magicui_hovered_color_translucent_2=0x7f060b33;

  public static final int mask_image_view_color=0x7f060b34;

  public static final int material_blue_grey_800=0x7f060b35;

  public static final int material_blue_grey_900=0x7f060b36;

  public static final int material_blue_grey_950=0x7f060b37;

  /**
   * The value skips 0x7f060b38 between material_blue_grey_950 and material_deep_teal_200, another
   * place where consecutive names do not hold consecutive numbers.
   */
  public static final int material_deep_teal_200=0x7f060b39;

  public static final int material_deep_teal_500=0x7f060b3a;

  /**
   * Numeric suffixes sort as text, not as numbers: grey_100 takes 0x7f060b7d, grey_300 0x7f060b7e
   * and grey_50 0x7f060b7f, so grey_50 comes after grey_300.
   */
  public static final int material_grey_100=0x7f060b7d;

  public static final int material_grey_300=0x7f060b7e;

  public static final int material_grey_50=0x7f060b7f;

  public static final int material_grey_600=0x7f060b80;

  public static final int material_grey_800=0x7f060b81;

  public static final int material_grey_850=0x7f060b82;

  public static final int material_grey_900=0x7f060b83;

  public static final int mc_trans_white=0x7f060b9d;

  /**
   * The menu-item entries combine checked or unchecked with disabled or pressed and a dark form,
   * twelve IDs from 0x7f060b9e to 0x7f060ba9.
   */
  public static final int menuitem_default_checkedcolor=0x7f060b9e;

  public static final int menuitem_default_checkedcolor_disabled=0x7f060b9f;

  public static final int menuitem_default_checkedcolor_pressed=0x7f060ba0;

  public static final int menuitem_default_dark_checkedcolor=0x7f060ba1;

  public static final int menuitem_default_dark_checkedcolor_disabled=0x7f060ba2;

  public static final int menuitem_default_dark_checkedcolor_pressed=0x7f060ba3;

  public static final int menuitem_default_dark_uncheckedcolor=0x7f060ba4;

  public static final int menuitem_default_dark_uncheckedcolor_disabled=0x7f060ba5;

  public static final int menuitem_default_dark_uncheckedcolor_pressed=0x7f060ba6;

  public static final int menuitem_default_uncheckedcolor=0x7f060ba7;

  public static final int menuitem_default_uncheckedcolor_disabled=0x7f060ba8;

  public static final int menuitem_default_uncheckedcolor_pressed=0x7f060ba9;

  public static final int module_base_label_text_color_normal=0x7f060baa;

  public static final int module_base_list_divider_color=0x7f060bab;

  public static final int mw_divide_bg=0x7f060bdf;

  public static final int mw_trans_bg=0x7f060be0;

  public static final int mw_translucent_dark_bg=0x7f060be1;

  public static final int navigationbar_magic_dark=0x7f060be2;

  public static final int navigationbar_magic_light=0x7f060be3;

  public static final int navigationbar_magic_light_line=0x7f060be4;

  public static final int notification_action_color_filter=0x7f060be5;

  public static final int notification_icon_bg_color=0x7f060be6;

  public static final int notification_material_background_media_default_color=0x7f060be7;

  /**
   * Whatever a name spells out, the field holds only an ID; the color a caller gets is whatever
   * the resource defines under that name.
   */
  public static final int oobe_honor_background_F4F5F7=0x7f060be8;

  public static final int oobe_honor_color=0x7f060be9;

  public static final int oobe_honor_color_38=0x7f060bea;

  /**
   * Text ordering places _10_percent at 0x7f060beb, _50_percent at 0x7f060bec and _5_percent at
   * 0x7f060bed, because '0' sorts before '_'.
   */
  public static final int opendevice_black_10_percent=0x7f060beb;

  public static final int opendevice_black_50_percent=0x7f060bec;

  public static final int opendevice_black_5_percent=0x7f060bed;

  public static final int opendevice_translucent=0x7f060bee;

  public static final int overflow_list_view_divider_color=0x7f060bf7;

  public static final int preference_fallback_accent_color=0x7f060bfc;

  public static final int pressure_tip_text_color=0x7f060bfe;

  public static final int primary_dark_material_dark=0x7f060c00;

  public static final int primary_dark_material_light=0x7f060c01;

  public static final int primary_edit_text_magic=0x7f060c02;

  public static final int primary_magic_dark=0x7f060c03;

  public static final int primary_magic_light=0x7f060c04;

  public static final int primary_material_dark=0x7f060c05;

  public static final int primary_material_light=0x7f060c06;

  public static final int primary_text_default_material_dark=0x7f060c07;

  public static final int primary_text_default_material_light=0x7f060c08;

  public static final int primary_text_disabled_material_dark=0x7f060c09;

  public static final int primary_text_disabled_material_light=0x7f060c0a;

  public static final int primary_text_magic=0x7f060c0b;

  /**
   * The ql group runs without a gap over twenty-seven values, 0x7f060c22 to 0x7f060c3c.
   */
  public static final int ql_background=0x7f060c22;

  public static final int ql_black=0x7f060c23;

  public static final int ql_black_100_percent=0x7f060c24;

  public static final int ql_black_50_percent=0x7f060c25;

  public static final int ql_blue_text=0x7f060c26;

  public static final int ql_divide=0x7f060c27;

  public static final int ql_error_text_color=0x7f060c28;

  public static final int ql_footer_color=0x7f060c29;

  public static final int ql_hint_color=0x7f060c2a;

  public static final int ql_hint_color_magic5=0x7f060c2b;

  public static final int ql_hyper_link_color=0x7f060c2c;

  public static final int ql_item_click=0x7f060c2d;

  public static final int ql_progress_text=0x7f060c2e;

  public static final int ql_quick_login_agreement=0x7f060c2f;

  /**
   * button1 and button2 are separate IDs, 0x7f060c30 and 0x7f060c31; the digit only sets their
   * order.
   */
  public static final int ql_quick_login_button1=0x7f060c30;

  public static final int ql_quick_login_button2=0x7f060c31;

  public static final int ql_quick_login_color=0x7f060c32;

  public static final int ql_quick_login_error=0x7f060c33;

  public static final int ql_quick_login_foot_button=0x7f060c34;

  public static final int ql_quick_login_title=0x7f060c35;

  public static final int ql_reset_password_hint_color=0x7f060c36;

  public static final int ql_switch_footer_button=0x7f060c37;

  public static final int ql_switch_login_type_color=0x7f060c38;

  public static final int ql_text_black_85_percent=0x7f060c39;

  public static final int ql_text_click_color=0x7f060c3a;

  public static final int ql_title_color=0x7f060c3b;

  public static final int ql_transparent=0x7f060c3c;

  /**
   * These names share their ending with the hwradiobutton fields but are separate IDs, 0x7f060c3d
   * against 0x7f0603c1; code that references one does not pick up the other.
   */
  public static final int radiobutton_inner_disable_dark=0x7f060c3d;

  public static final int radiobutton_inner_normal_dark=0x7f060c3e;

  public static final int ripple_material_dark=0x7f060c4b;

  public static final int ripple_material_light=0x7f060c4c;

  public static final int search_panel_circle_color=0x7f060c4e;

  public static final int search_panel_ripple_color=0x7f060c4f;

  /**
   * Ordinal words sort alphabetically, first, four, second, three, so four takes 0x7f060c52 and
   * 0x7f060c53 ahead of second at 0x7f060c54, and the values do not follow counting order.
   */
  public static final int searchview_gradient_bg_color_first_dark=0x7f060c50;

  public static final int searchview_gradient_bg_color_first_light=0x7f060c51;

  public static final int searchview_gradient_bg_color_four_dark=0x7f060c52;

  public static final int searchview_gradient_bg_color_four_light=0x7f060c53;

  public static final int searchview_gradient_bg_color_second_dark=0x7f060c54;

  public static final int searchview_gradient_bg_color_second_light=0x7f060c55;

  public static final int searchview_gradient_bg_color_three_dark=0x7f060c56;

  public static final int searchview_gradient_bg_color_three_light=0x7f060c57;

  /**
   * The gradient text entries follow the same word order, first at 0x7f060c58, second 0x7f060c59
   * and three 0x7f060c5a.
   */
  public static final int searchview_gradient_text_color_first=0x7f060c58;

  public static final int searchview_gradient_text_color_second=0x7f060c59;

  public static final int searchview_gradient_text_color_three=0x7f060c5a;

  public static final int secondary_text_default_material_dark=0x7f060c5b;

  public static final int secondary_text_default_material_light=0x7f060c5c;

  public static final int secondary_text_disabled_material_dark=0x7f060c5d;

  public static final int secondary_text_disabled_material_light=0x7f060c5e;

  public static final int secondary_text_magic=0x7f060c5f;

  public static final int segment_radiobutton_bg=0x7f060c60;

  public static final int segment_radiobutton_immersive_bg=0x7f060c61;

  public static final int segment_radiogroup_bg=0x7f060c62;

  public static final int segment_radiogroup_immersive_bg=0x7f060c63;

  public static final int selected_text_item=0x7f060c64;

  public static final int shadow_blur_ultra_thick_color=0x7f060c65;

  public static final int shadow_paint_start_color=0x7f060c66;

  /**
   * The trailing digits 0, 1 and 2 sort in numeric order here because each is a single character,
   * giving 0x7f060c67 to 0x7f060c69.
   */
  public static final int shadow_start_color0=0x7f060c67;

  public static final int shadow_start_color1=0x7f060c68;

  public static final int shadow_start_color2=0x7f060c69;

  /**
   * The sns group is the longest run in the listing, from 0x7f060c6a to 0x7f060cc2 with no gap.
   */
  public static final int sns_album_pic_title_color=0x7f060c6a;

  public static final int sns_alphaindexer_bg_color=0x7f060c6b;

  public static final int sns_assist_chat_text_bg=0x7f060c6c;

  public static final int sns_assist_chat_text_detail_bg=0x7f060c6d;

  public static final int sns_assist_chat_text_detail_press_bg=0x7f060c6e;

  public static final int sns_assist_chat_text_press_bg=0x7f060c6f;

  public static final int sns_assist_chat_text_stroke_color=0x7f060c70;

  public static final int sns_assist_menu_normal_text_color=0x7f060c71;

  public static final int sns_assist_menu_pressed_text_color=0x7f060c72;

  public static final int sns_assist_msg_bg_color=0x7f060c73;

  public static final int sns_assist_msg_bg_white=0x7f060c74;

  public static final int sns_assist_sub_menu_text_color=0x7f060c75;

  public static final int sns_background=0x7f060c76;

  public static final int sns_background_90_percent=0x7f060c77;

  /**
   * The percent suffixes sort as text: _100_percent at 0x7f060c78 precedes _10_percent at
   * 0x7f060c79 because '0' sorts before '_'.
   */
  public static final int sns_black_100_percent=0x7f060c78;

  public static final int sns_black_10_percent=0x7f060c79;

  public static final int sns_black_20_percent=0x7f060c7a;

  /**
   * sns_black_2_percent takes 0x7f060c7b, one above sns_black_20_percent at 0x7f060c7a, because
   * after "sns_black_2" the next characters compare '0' against '_', and '0' sorts first.
   */
  public static final int sns_black_2_percent=0x7f060c7b;

  /**
   * sns_black_30 is a prefix of sns_black_30_percent, so it takes the lower value, 0x7f060c7c, and
   * sns_black_3_percent then follows at 0x7f060c7e.
   */
  public static final int sns_black_30=0x7f060c7c;

  public static final int sns_black_30_percent=0x7f060c7d;

  public static final int sns_black_3_percent=0x7f060c7e;

  public static final int sns_black_50_percent=0x7f060c7f;

  public static final int sns_black_5_percent=0x7f060c80;

  public static final int sns_black_60_percent=0x7f060c81;

  public static final int sns_black_65_percent=0x7f060c82;

  public static final int sns_black_75_percent=0x7f060c83;

  public static final int sns_black_80_percent=0x7f060c84;

  public static final int sns_black_85_percent=0x7f060c85;

  public static final int sns_black_90_percent=0x7f060c86;

  public static final int sns_bottom_navigation_bg_color=0x7f060c87;

  public static final int sns_button_text_nomal=0x7f060c88;

  public static final int sns_button_text_pressed=0x7f060c89;

  public static final int sns_chat_input_edittext=0x7f060c8a;

  public static final int sns_chat_left_msg_bg_pressed=0x7f060c8b;

  public static final int sns_chat_link_background=0x7f060c8c;

  public static final int sns_chat_right_background_normal_bg=0x7f060c8d;

  public static final int sns_chat_right_background_pressed_bg=0x7f060c8e;

  public static final int sns_chat_white=0x7f060c8f;

  public static final int sns_check_intent_layout=0x7f060c90;

  public static final int sns_check_theme_color=0x7f060c91;

  public static final int sns_complain_notice=0x7f060c92;

  public static final int sns_delete_text_color=0x7f060c93;

  public static final int sns_divider_blod_color=0x7f060c94;

  public static final int sns_dowanload_progressbar_color=0x7f060c95;

  public static final int sns_fast_search_pup_num_color=0x7f060c96;

  public static final int sns_group_manager_color=0x7f060c97;

  public static final int sns_group_normal_color=0x7f060c98;

  public static final int sns_honoripay_black_a_D8=0x7f060c99;

  public static final int sns_honorpay_black_a_FF=0x7f060c9a;

  public static final int sns_honorpay_white_a_D8=0x7f060c9b;

  public static final int sns_honorpay_white_a_FF=0x7f060c9c;

  public static final int sns_img_picture_selected_color=0x7f060c9d;

  public static final int sns_input_bg_color=0x7f060c9e;

  public static final int sns_list_black_2_6=0x7f060c9f;

  public static final int sns_list_item_normal=0x7f060ca0;

  public static final int sns_list_item_pressed=0x7f060ca1;

  public static final int sns_magic4_default_color=0x7f060ca2;

  public static final int sns_new_friend_background_color=0x7f060ca3;

  public static final int sns_nickname_color=0x7f060ca4;

  public static final int sns_panel_bg=0x7f060ca5;

  public static final int sns_photo_send=0x7f060ca6;

  public static final int sns_preview_selected_color=0x7f060ca7;

  public static final int sns_progress_bar_progress_color=0x7f060ca8;

  public static final int sns_progress_bar_round_color=0x7f060ca9;

  public static final int sns_qr_result_bg=0x7f060caa;

  public static final int sns_search_word_color=0x7f060cab;

  public static final int sns_select_num_bg_color=0x7f060cac;

  public static final int sns_select_num_color=0x7f060cad;

  public static final int sns_stop_visit_url_learn_more_press=0x7f060cae;

  public static final int sns_stop_visit_url_learn_more_unpress=0x7f060caf;

  public static final int sns_sub_title_bg=0x7f060cb0;

  public static final int sns_tab_color_default=0x7f060cb1;

  public static final int sns_tab_color_magic4_default=0x7f060cb2;

  public static final int sns_tab_color_magic4_selected=0x7f060cb3;

  public static final int sns_tab_color_magic5_selected=0x7f060cb4;

  public static final int sns_translucent=0x7f060cb5;

  public static final int sns_transparent_30=0x7f060cb6;

  public static final int sns_user_selector_actionbar_bg=0x7f060cb7;

  public static final int sns_vcard_bg_gray_left=0x7f060cb8;

  public static final int sns_vcard_bg_gray_right=0x7f060cb9;

  /**
   * sns_white is a prefix of the numbered forms, so it takes 0x7f060cba; after it the suffixes
   * sort as text, _100 at 0x7f060cbb before _20 at 0x7f060cbc.
   */
  public static final int sns_white=0x7f060cba;

  public static final int sns_white_100=0x7f060cbb;

  public static final int sns_white_20=0x7f060cbc;

  public static final int sns_white_50=0x7f060cbd;

  public static final int sns_white_60=0x7f060cbe;

  public static final int sns_white_80=0x7f060cbf;

  public static final int sns_white_90=0x7f060cc0;

  public static final int sns_zimu_bg_color=0x7f060cc1;

  public static final int sns_zimu_color=0x7f060cc2;

  public static final int social_text_black_100_percent=0x7f060cc3;

  /**
   * sub_tab_ and tab_ names are separate groups with unrelated values, 0x7f060cc6 and 0x7f060ce9
   * for the normal titles; code written against one does not affect the other.
   */
  public static final int sub_tab_title_normal_magic=0x7f060cc6;

  public static final int sub_tab_title_normal_magic_dark=0x7f060cc7;

  public static final int sub_tab_title_normal_magic_emphasize=0x7f060cc8;

  public static final int sub_tab_title_normal_pressed_magic=0x7f060cc9;

  public static final int sub_tab_title_normal_pressed_magic_dark=0x7f060cca;

  public static final int sub_tab_title_normal_pressed_magic_emphasize=0x7f060ccb;

  public static final int sub_tab_title_selected_magic=0x7f060ccc;

  public static final int sub_tab_title_selected_magic_dark=0x7f060ccd;

  public static final int sub_tab_title_selected_magic_emphasize=0x7f060cce;

  public static final int sub_tab_title_selected_pressed_magic=0x7f060ccf;

  public static final int sub_tab_title_selected_pressed_magic_dark=0x7f060cd0;

  public static final int sub_tab_title_selected_pressed_magic_emphasize=0x7f060cd1;

  public static final int switch_bg_off_disable_magic=0x7f060cd8;

  public static final int switch_bg_off_magic=0x7f060cd9;

  public static final int switch_off_disable_dark_magic=0x7f060cda;

  public static final int switch_on_disable_dark_magic=0x7f060cdb;

  public static final int switch_thumb_disable_magic=0x7f060cdc;

  public static final int switch_thumb_disable_magic_dark=0x7f060cdd;

  /**
   * The material entries sort after the magic ones because "mat" follows "mag", giving 0x7f060cde
   * onward.
   */
  public static final int switch_thumb_disabled_material_dark=0x7f060cde;

  public static final int switch_thumb_disabled_material_light=0x7f060cdf;

  public static final int switch_thumb_magic=0x7f060ce0;

  public static final int switch_thumb_magic_dark=0x7f060ce1;

  public static final int switch_thumb_material_dark=0x7f060ce2;

  public static final int switch_thumb_material_light=0x7f060ce3;

  public static final int switch_thumb_normal_material_dark=0x7f060ce4;

  public static final int switch_thumb_normal_material_light=0x7f060ce5;

  public static final int tab_bg_normal_magic=0x7f060ce6;

  public static final int tab_bg_normal_magic_dark=0x7f060ce7;

  public static final int tab_bg_normal_magic_emphasize=0x7f060ce8;

  public static final int tab_title_normal_magic=0x7f060ce9;

  public static final int tab_title_normal_magic_dark=0x7f060cea;

  public static final int tab_title_normal_magic_emphasize=0x7f060ceb;

  public static final int tab_title_normal_pressed_magic=0x7f060cec;

  public static final int tab_title_normal_pressed_magic_dark=0x7f060ced;

  public static final int tab_title_normal_pressed_magic_emphasize=0x7f060cee;

  public static final int tab_title_selected_magic=0x7f060cef;

  public static final int tab_title_selected_magic_dark=0x7f060cf0;

  public static final int tab_title_selected_magic_emphasize=0x7f060cf1;

  public static final int tab_title_selected_pressed_magic=0x7f060cf2;

  public static final int tab_title_selected_pressed_magic_dark=0x7f060cf3;

  public static final int tab_title_selected_pressed_magic_emphasize=0x7f060cf4;

  public static final int test_color=0x7f060cf7;

  /**
   * Uppercase letters sort before lowercase, so textColor, with 'C', comes ahead of textfield,
   * with 'f', and takes 0x7f060cfc below the first textfield value 0x7f060d00.
   */
  public static final int textColor_dialer_highlight=0x7f060cfc;

  public static final int textfield_bubble_bg_color=0x7f060d00;

  public static final int textfield_bubble_bg_color_dark=0x7f060d01;

  public static final int textfield_bubble_bg_color_error=0x7f060d02;

  public static final int textfield_bubble_bg_color_error_dark=0x7f060d03;

  public static final int textfield_bubble_bg_error_color=0x7f060d04;

  public static final int textfield_bubble_bg_error_color_dark=0x7f060d05;

  public static final int textfield_bubble_stroke_color_error=0x7f060d06;

  public static final int textfield_bubble_stroke_color_error_dark=0x7f060d07;

  public static final int textfield_bubble_stroke_error_color=0x7f060d08;

  public static final int textfield_bubble_stroke_error_color_dark=0x7f060d09;

  public static final int textfield_linear_color=0x7f060d0a;

  public static final int textfield_linear_color_actived=0x7f060d0b;

  public static final int textfield_linear_color_actived_dark=0x7f060d0c;

  public static final int textfield_linear_color_dark=0x7f060d0d;

  public static final int textfield_linear_color_error=0x7f060d0e;

  public static final int textfield_linear_color_error_dark=0x7f060d0f;

  public static final int textfield_linear_color_preseed=0x7f060d10;

  public static final int textfield_linear_color_preseed_dark=0x7f060d11;

  public static final int textfield_linear_effect_bg=0x7f060d12;

  public static final int textfield_linear_effect_bg_dark=0x7f060d13;

  public static final int textfield_linear_error_color=0x7f060d14;

  public static final int textfield_linear_error_color_dark=0x7f060d15;

  public static final int textview_blur_color=0x7f060d16;

  /**
   * Toggle backgrounds combine checked or normal with disable and with _dark and _translucent
   * forms, twelve IDs from 0x7f060d17 to 0x7f060d22.
   */
  public static final int toggle_bg_color_checked=0x7f060d17;

  public static final int toggle_bg_color_checked_dark=0x7f060d18;

  public static final int toggle_bg_color_checked_disable=0x7f060d19;

  public static final int toggle_bg_color_checked_disable_dark=0x7f060d1a;

  public static final int toggle_bg_color_checked_disable_translucent=0x7f060d1b;

  public static final int toggle_bg_color_checked_translucent=0x7f060d1c;

  public static final int toggle_bg_color_normal=0x7f060d1d;

  public static final int toggle_bg_color_normal_dark=0x7f060d1e;

  public static final int toggle_bg_color_normal_disabled=0x7f060d1f;

  public static final int toggle_bg_color_normal_disabled_dark=0x7f060d20;

  public static final int toggle_bg_color_normal_disabled_translucent=0x7f060d21;

  public static final int toggle_bg_color_normal_translucent=0x7f060d22;

  public static final int toggle_button_off_bg_color_magic=0x7f060d23;

  public static final int toggle_button_off_bg_color_magic_dark=0x7f060d24;

  public static final int toggle_button_on_bg_color_magic_dark=0x7f060d25;

  public static final int toggle_item_bg_color=0x7f060d26;

  public static final int toolbar_bg_color=0x7f060d27;

  public static final int tooltip_background_dark=0x7f060d28;

  public static final int tooltip_background_light=0x7f060d29;

  /**
   * The name describes a color but the field is still only an ID, 0x7f060d2c; referencing it gives
   * transparency only if the resource it resolves to defines it.
   */
  public static final int transparent=0x7f060d2c;

  public static final int url_background=0x7f060d35;

  public static final int url_line_color=0x7f060d36;

  public static final int url_txt_color=0x7f060d37;

  public static final int url_txt_color_normal=0x7f060d38;

  public static final int voicemail_background_theme=0x7f060d39;

  public static final int volumepanel_text_color=0x7f060d3a;

  /**
   * The last and largest value; every value from 0x7f0602a2 up to this one is below
   * Integer.MAX_VALUE, so all are positive and comparing them as signed ints keeps the listed
   * order.
   */
  public static final int yellow_icon_color=0x7f060d3e;

  /**
   * With the class final and its only constructor private, no code outside the class can create or
   * extend it, so the fields are read statically and never through an instance.
   */
  private R$color() {}
}
