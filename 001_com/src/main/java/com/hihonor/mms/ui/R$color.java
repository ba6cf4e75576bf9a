/*
 * Holds int IDs that name colour resources, one public static final int per name, in a final class
 * with a private constructor, so it is used only through its static fields. Each value packs three
 * parts into 32 bits: a top byte of 0x7f, a second byte of 0x06 shared by every field in this
 * file, and a 16-bit entry index in the low half. Callers hand these IDs to Android's Resources or
 * Context colour lookups, which find the actual colour at run time; the class holds no colours, no
 * state and no methods. Because every field is a compile-time constant, javac copies the values
 * into the classes that read them.
 */
package com.hihonor.mms.ui;

/**
 * Final with a private constructor at the end, so it can be neither subclassed nor instantiated.
 * The dollar sign is an ordinary identifier character here, so Java code names the class as
 * R$color and reads a field as R$color.white. As all members are static constants, no
 * initialisation order or shared state needs managing.
 */
public final class R$color {
    /**
     * Worked decode of this value: 0x7f06035a >>> 24 gives 0x7f (127), (0x7f06035a >>> 16) & 0xff
     * gives 0x06, and 0x7f06035a & 0xffff gives 0x035a, entry index 858. Read as a signed int it
     * is 2131100506, which is positive because the top byte 0x7f is below 0x80, so signed and
     * unsigned comparisons of these IDs agree.
     */
    public static final int hwbutton_gradient_start_color = 0x7f06035a;
    /**
     * Upper-case suffix letters are ordinary characters in the name: A (code 65) comes before B
     * (code 66), and the IDs follow with 0x35b and 0x35c, entry indices 859 and 860, one apart.
     */
    public static final int hwbutton_light_color_A = 0x7f06035b;
    public static final int hwbutton_light_color_B = 0x7f06035c;
    /**
     * The base name and its _dark sibling sit on adjacent IDs here, 0x35d then 0x35e, but only
     * because the two names sort next to each other; the lines further down show the pair can also
     * appear the other way round or several entries apart.
     */
    public static final int hwbutton_selector_color_default_magic = 0x7f06035d;
    public static final int hwbutton_selector_color_default_magic_dark = 0x7f06035e;
    public static final int hwbutton_selector_color_emphasize_magic = 0x7f06035f;
    public static final int hwbutton_selector_color_emphasize_magic_dark = 0x7f060360;
    /**
     * Three siblings on consecutive IDs 0x361, 0x362 and 0x363: base, _dark, _translucent. Each is
     * a separate key; nothing in this class maps one to another, so a caller that wants a variant
     * must name that field directly rather than add an offset to the base ID.
     */
    public static final int hwbutton_selector_functional_blue_disable = 0x7f060361;
    public static final int hwbutton_selector_functional_blue_disable_dark = 0x7f060362;
    public static final int hwbutton_selector_functional_blue_disable_translucent = 0x7f060363;
    /**
     * This name falls between the functional_blue and magic_accent fields, and its ID 0x364 falls
     * between theirs too: the letter g sorts after f and before m, so the entry index order
     * matches the character order of the full names in this run.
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
    /**
     * The prefix changes from hwbutton to hwcard on the next line, yet the index simply continues
     * from 0x370 to 0x371. The grouping by prefix is a naming convention only; the resource table
     * does not reserve a block of indices per prefix.
     */
    public static final int hwbutton_shadow_color = 0x7f060370;
    public static final int hwcard_footer_bg_color = 0x7f060371;
    public static final int hwcardlinearlayout_bg_dark = 0x7f060372;
    /**
     * The _dark marker sits inside this name rather than at its end, followed by _magic. Any code
     * that builds sibling names by appending or stripping a trailing _dark would not match fields
     * shaped like this one.
     */
    public static final int hwcheckbox_accent_off_dark_magic = 0x7f060373;
    public static final int hwcheckbox_accent_off_disable_dark_magic = 0x7f060374;
    public static final int hwcheckbox_accent_on_dark_magic = 0x7f060375;
    public static final int hwcheckbox_inner_checked_mark = 0x7f060376;
    public static final int hwcheckbox_inner_disable_dark = 0x7f060377;
    public static final int hwcheckbox_inner_normal_dark = 0x7f060378;
    public static final int hwcheckbox_off_mask = 0x7f060379;
    /**
     * Entry index 0x37a, decimal 890. The value is the only thing callers compile against, so
     * renaming the field breaks callers at compile time while changing the number breaks them only
     * at run time, and only after they are rebuilt.
     */
    public static final int hwclickeffic_default_color_magic = 0x7f06037a;
    public static final int hwclickeffic_default_color_magic_dark = 0x7f06037b;
    public static final int hwdatepicker_middle_color = 0x7f06037c;
    public static final int hwdatepicker_non_middle_color = 0x7f06037d;
    /**
     * Here the _dark field gets the lower ID, 0x37e, and the plain _magic field comes after it at
     * 0x37f, because d sorts before m. Code must not assume the base name always holds the smaller
     * ID of a pair.
     */
    public static final int hwdivider_horizontal_color_dark_magic = 0x7f06037e;
    public static final int hwdivider_horizontal_color_magic = 0x7f06037f;
    public static final int hwdotspageindicator_magic_gray_2 = 0x7f060380;
    public static final int hwdotspageindicator_magic_gray_3 = 0x7f060381;
    public static final int hwdotspageindicator_magic_primary = 0x7f060382;
    public static final int hwedit_magic_black_color_alpha_30 = 0x7f060383;
    public static final int hwedit_magic_edit_text_hint_color = 0x7f060384;
    /**
     * The edittext run spans 0x385 to 0x38e, ten consecutive indices. Adding or removing a name
     * inside such a run would shift every later index, and since callers hold inlined copies of
     * the old numbers, every class that reads these fields would then need recompiling.
     */
    public static final int hwedittext_color_click = 0x7f060385;
    public static final int hwedittext_color_control_highlight = 0x7f060386;
    public static final int hwedittext_color_cursor = 0x7f060387;
    public static final int hwedittext_color_cursor_dark = 0x7f060388;
    public static final int hwedittext_color_error = 0x7f060389;
    public static final int hwedittext_color_error_dark = 0x7f06038a;
    public static final int hwedittext_color_hint_dark = 0x7f06038b;
    public static final int hwedittext_selector_text_color = 0x7f06038c;
    public static final int hwedittext_selector_text_color_dark = 0x7f06038d;
    public static final int hwedittext_selector_text_color_hint = 0x7f06038e;
    /**
     * The entry index steps from 0x38e on the line above to 0x398 here, a jump of 10 (910 to 920),
     * so consecutive fields do not always differ by one and an ID cannot be derived from its
     * neighbour.
     */
    public static final int hwimagebutton_bg_pressed_color_layer = 0x7f060398;
    public static final int hwimagebutton_bg_pressed_color_layer_dark = 0x7f060399;
    public static final int hwimagebutton_focused_path_color = 0x7f06039a;
    public static final int hwimagebutton_focused_path_color_dark = 0x7f06039b;
    /**
     * Four base and _dark pairs run on eight consecutive IDs, 0x39c to 0x3a3, each base directly
     * followed by its _dark sibling. The pairing holds only within this run; other groups in the
     * file break it.
     */
    public static final int hwimagebutton_selector_circle_connected_bg_color = 0x7f06039c;
    public static final int hwimagebutton_selector_circle_connected_bg_color_dark = 0x7f06039d;
    public static final int hwimagebutton_selector_circle_default_bg_color = 0x7f06039e;
    public static final int hwimagebutton_selector_circle_default_bg_color_dark = 0x7f06039f;
    public static final int hwimagebutton_selector_handup_bg_color = 0x7f0603a0;
    public static final int hwimagebutton_selector_handup_bg_color_dark = 0x7f0603a1;
    public static final int hwimagebutton_selector_icon_color = 0x7f0603a2;
    public static final int hwimagebutton_selector_icon_color_dark = 0x7f0603a3;
    public static final int hwlistpattern_selector_swipe_bg = 0x7f0603a4;
    public static final int hwlistpattern_swipe_bg = 0x7f0603a5;
    /**
     * Another block of four base and _dark pairs, 0x3a6 to 0x3ad. Two colour IDs compare with
     * plain int equality; since each name holds its own literal, the comparison says nothing about
     * whether the colours they resolve to are the same.
     */
    public static final int hwprogressbar_background_color = 0x7f0603a6;
    public static final int hwprogressbar_background_color_dark = 0x7f0603a7;
    public static final int hwprogressbar_first_progress_color = 0x7f0603a8;
    public static final int hwprogressbar_first_progress_color_dark = 0x7f0603a9;
    public static final int hwprogressbar_indeterminate_color = 0x7f0603aa;
    public static final int hwprogressbar_indeterminate_color_dark = 0x7f0603ab;
    public static final int hwprogressbar_secondary_progress_color = 0x7f0603ac;
    public static final int hwprogressbar_secondary_progress_color_dark = 0x7f0603ad;
    /**
     * Nine progressbutton names take 0x3ae to 0x3b6 with no gap. The low 16 bits of each, for
     * example 0x3ae = 942, index into the colour type's entry list of the packaged table.
     */
    public static final int hwprogressbutton_btn_disable_bg_color = 0x7f0603ae;
    public static final int hwprogressbutton_btn_pressed_color = 0x7f0603af;
    public static final int hwprogressbutton_click_effect_color = 0x7f0603b0;
    public static final int hwprogressbutton_color = 0x7f0603b1;
    public static final int hwprogressbutton_selector_button_text_emphasize = 0x7f0603b2;
    public static final int hwprogressbutton_selector_button_text_update_disable = 0x7f0603b3;
    public static final int hwprogressbutton_text_emphasize_color = 0x7f0603b4;
    public static final int hwprogressbutton_text_emphasize_disabled = 0x7f0603b5;
    public static final int hwprogressbutton_widget_progress_color = 0x7f0603b6;
    /**
     * The digits 60 sort before the letters of bgcolor and black, so hwpush_60_black_color takes
     * the first hwpush ID, 0x3b7, ahead of hwpush_bgcolor_gray at 0x3b8.
     */
    public static final int hwpush_60_black_color = 0x7f0603b7;
    public static final int hwpush_bgcolor_gray = 0x7f0603b8;
    public static final int hwpush_black_color = 0x7f0603b9;
    public static final int hwpush_text_color_history_url = 0x7f0603ba;
    public static final int hwpush_text_color_snapshot_title = 0x7f0603bb;
    public static final int hwradiobutton_accent_off_dark_magic = 0x7f0603bc;
    public static final int hwradiobutton_accent_off_disable_dark_magic = 0x7f0603bd;
    /**
     * accent_off_magic gets 0x3be, after accent_off_disable_dark_magic at 0x3bd, because after the
     * shared text accent_off_ the letter d sorts before m; sibling fields of one widget are
     * therefore not grouped by state.
     */
    public static final int hwradiobutton_accent_off_magic = 0x7f0603be;
    public static final int hwradiobutton_accent_on_dark_magic = 0x7f0603bf;
    public static final int hwradiobutton_accent_on_disable_dark_magic = 0x7f0603c0;
    public static final int hwradiobutton_inner_disable_dark = 0x7f0603c1;
    public static final int hwradiobutton_inner_normal_dark = 0x7f0603c2;
    public static final int hwradiobutton_invisiable_background = 0x7f0603c3;
    public static final int hwradiobutton_off_mask = 0x7f0603c4;
    /**
     * Thumb, its _dark and _translucent siblings, then track: 0x3c5 to 0x3c8. thumb_translucent
     * precedes track because h sorts before r, so the track field follows all three thumb fields.
     */
    public static final int hwscrollbarview_thumb = 0x7f0603c5;
    public static final int hwscrollbarview_thumb_dark = 0x7f0603c6;
    public static final int hwscrollbarview_thumb_translucent = 0x7f0603c7;
    public static final int hwscrollbarview_track = 0x7f0603c8;
    /**
     * The searchview run spans 0x3c9 to 0x3dc, twenty IDs. A field holds an int only; whether the
     * resource behind it resolves to a single colour or to a state-dependent colour list is
     * decided by the resource table, and Resources.getColorStateList is the call that keeps the
     * state detail.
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
    /**
     * Seekbar IDs 0x3dd to 0x3e1. Resolving any of these through Resources on an APK whose table
     * has no entry for the ID makes the lookup throw Resources.NotFoundException rather than
     * return a default colour.
     */
    public static final int hwseekbar_scale_color = 0x7f0603dd;
    public static final int hwseekbar_secondary_magic_color = 0x7f0603de;
    public static final int hwseekbar_selector_tips_text_color = 0x7f0603df;
    public static final int hwseekbar_step_text = 0x7f0603e0;
    public static final int hwseekbar_tip_text = 0x7f0603e1;
    /**
     * The spinner run spans 0x3e2 to 0x3fb, 26 consecutive IDs. Names differ only by suffixes such
     * as _dark, _emphasize and _pressed, so a wrong field picked by autocompletion compiles
     * cleanly; only the rendered colour shows the mistake.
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
    /**
     * Subtab fields start at 0x3fc. These are compile-time constants, so they may appear as case
     * labels in a switch over an int ID, and javac folds them into the switch of the calling
     * class.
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
     * headline_translucent at 0x40e comes before the plain title_magic_translucent at 0x40f
     * because after title_magic_ the letter h sorts before t; the two _translucent siblings
     * therefore sit next to each other only by chance of spelling.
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
    public static final int hwsubtab_subtab_text_on_translucent = 0x7f060415;
    /**
     * Switch IDs 0x416 to 0x429. The type byte 0x06 marks them as colour entries only at run time;
     * to javac they are plain ints, so passing one where a string or layout ID is expected still
     * compiles.
     */
    public static final int hwswitch_accent_magic = 0x7f060416;
    public static final int hwswitch_accent_off_dark_magic = 0x7f060417;
    public static final int hwswitch_accent_on_dark_magic = 0x7f060418;
    public static final int hwswitch_bg_off_disable_magic = 0x7f060419;
    public static final int hwswitch_bg_off_magic = 0x7f06041a;
    public static final int hwswitch_magic_list_dark_disabled = 0x7f06041b;
    public static final int hwswitch_magic_list_secondary_text_dark = 0x7f06041c;
    public static final int hwswitch_off_disable_dark_magic = 0x7f06041d;
    public static final int hwswitch_off_disable_translucent_magic = 0x7f06041e;
    public static final int hwswitch_off_normal_dark_magic = 0x7f06041f;
    public static final int hwswitch_off_normal_translucent_magic = 0x7f060420;
    public static final int hwswitch_off_track_bg = 0x7f060421;
    public static final int hwswitch_on_disable_dark_magic = 0x7f060422;
    public static final int hwswitch_selector_secondary_text_magic_dark = 0x7f060423;
    public static final int hwswitch_thumb_color = 0x7f060424;
    public static final int hwswitch_thumb_disable = 0x7f060425;
    public static final int hwswitch_thumb_disable_magic = 0x7f060426;
    public static final int hwswitch_thumb_disable_magic_dark = 0x7f060427;
    public static final int hwswitch_thumb_magic = 0x7f060428;
    public static final int hwswitch_thumb_magic_dark = 0x7f060429;
    /**
     * Twelve toggle IDs, 0x42a to 0x435, in four groups of three: base, _dark, _translucent.
     * Worked: checked_bg_color is 0x42a, checked_bg_color_dark 0x42b, checked_bg_color_translucent
     * 0x42c, then checked_disable starts at 0x42d.
     */
    public static final int hwtoggle_checked_bg_color = 0x7f06042a;
    public static final int hwtoggle_checked_bg_color_dark = 0x7f06042b;
    public static final int hwtoggle_checked_bg_color_translucent = 0x7f06042c;
    public static final int hwtoggle_checked_disable_bg_color = 0x7f06042d;
    public static final int hwtoggle_checked_disable_bg_color_dark = 0x7f06042e;
    public static final int hwtoggle_checked_disable_bg_color_translucent = 0x7f06042f;
    public static final int hwtoggle_normal_bg_color = 0x7f060430;
    public static final int hwtoggle_normal_bg_color_dark = 0x7f060431;
    public static final int hwtoggle_normal_bg_color_translucent = 0x7f060432;
    public static final int hwtoggle_normal_disable_bg_color = 0x7f060433;
    public static final int hwtoggle_normal_disable_bg_color_dark = 0x7f060434;
    public static final int hwtoggle_normal_disable_bg_color_translucent = 0x7f060435;
    /**
     * Toolbar IDs 0x436 to 0x43b pair each base with a _translucent sibling on the next index. The
     * pairing is by name only; nothing here selects between them.
     */
    public static final int hwtoolbar_background = 0x7f060436;
    public static final int hwtoolbar_background_translucent = 0x7f060437;
    public static final int hwtoolbar_menu_clicked_magic = 0x7f060438;
    public static final int hwtoolbar_menu_clicked_magic_translucent = 0x7f060439;
    public static final int hwtoolbar_splitbackground = 0x7f06043a;
    public static final int hwtoolbar_splitbackground_translucent = 0x7f06043b;
    /**
     * A new prefix begins at 0x43c. Index numbering is a single sequence across all prefixes in
     * this class, so the iap fields are not offset from the hw fields by any fixed base.
     */
    public static final int iap_background = 0x7f06043c;
    public static final int iap_brandcolor = 0x7f06043d;
    public static final int iap_brandcolor_7_f = 0x7f06043e;
    public static final int iap_colorPrimary = 0x7f06043f;
    /**
     * The numbers in these names sort as text, not as numbers: _10 (0x440), _100 (0x441), _15
     * (0x442) through _45 (0x448), then _5 (0x449) and _50 (0x44a). A caller cannot step through
     * these shades by adding one to a numeric suffix's ID.
     */
    public static final int iap_common_black_10 = 0x7f060440;
    public static final int iap_common_black_100 = 0x7f060441;
    public static final int iap_common_black_15 = 0x7f060442;
    public static final int iap_common_black_20 = 0x7f060443;
    public static final int iap_common_black_25 = 0x7f060444;
    public static final int iap_common_black_30 = 0x7f060445;
    public static final int iap_common_black_35 = 0x7f060446;
    public static final int iap_common_black_40 = 0x7f060447;
    public static final int iap_common_black_45 = 0x7f060448;
    public static final int iap_common_black_5 = 0x7f060449;
    public static final int iap_common_black_50 = 0x7f06044a;
    public static final int iap_common_black_55 = 0x7f06044b;
    public static final int iap_common_black_60 = 0x7f06044c;
    public static final int iap_common_black_65 = 0x7f06044d;
    public static final int iap_common_black_70 = 0x7f06044e;
    public static final int iap_common_black_75 = 0x7f06044f;
    public static final int iap_common_black_80 = 0x7f060450;
    public static final int iap_common_black_85 = 0x7f060451;
    public static final int iap_common_black_90 = 0x7f060452;
    public static final int iap_common_black_95 = 0x7f060453;
    /**
     * Three non-shade names, 0x454 to 0x456, sit between the black and white shade runs, so the
     * white run is not a fixed distance of twenty from the black run.
     */
    public static final int iap_common_default_bg_color = 0x7f060454;
    public static final int iap_common_pad_offset_bg_color = 0x7f060455;
    public static final int iap_common_transparent = 0x7f060456;
    /**
     * The white run repeats the black run's text order. Worked: white_10 at 0x457 minus black_10
     * at 0x440 is 0x17, 23, made of twenty black shades plus the three names between them.
     */
    public static final int iap_common_white_10 = 0x7f060457;
    public static final int iap_common_white_100 = 0x7f060458;
    public static final int iap_common_white_15 = 0x7f060459;
    public static final int iap_common_white_20 = 0x7f06045a;
    public static final int iap_common_white_25 = 0x7f06045b;
    public static final int iap_common_white_30 = 0x7f06045c;
    public static final int iap_common_white_35 = 0x7f06045d;
    public static final int iap_common_white_40 = 0x7f06045e;
    public static final int iap_common_white_45 = 0x7f06045f;
    public static final int iap_common_white_5 = 0x7f060460;
    public static final int iap_common_white_50 = 0x7f060461;
    public static final int iap_common_white_55 = 0x7f060462;
    public static final int iap_common_white_60 = 0x7f060463;
    public static final int iap_common_white_65 = 0x7f060464;
    public static final int iap_common_white_70 = 0x7f060465;
    public static final int iap_common_white_75 = 0x7f060466;
    public static final int iap_common_white_80 = 0x7f060467;
    public static final int iap_common_white_85 = 0x7f060468;
    public static final int iap_common_white_90 = 0x7f060469;
    public static final int iap_common_white_95 = 0x7f06046a;
    /**
     * The index steps from 0x46a (1130) to 0x46c (1132), skipping one value; another reminder that
     * an ID is looked up by field name, never computed from a neighbouring field.
     */
    public static final int iap_dialog_bg_color = 0x7f06046c;
    public static final int iap_dialog_title_line_to_message_color = 0x7f06046d;
    public static final int iap_f3_color = 0x7f06046e;
    public static final int iap_handle_phone_white_10 = 0x7f06046f;
    public static final int iap_keyboard_num_locked_color = 0x7f060470;
    public static final int iap_license_background = 0x7f060471;
    public static final int iap_progress_circle_tips_color = 0x7f060472;
    public static final int iap_read_card_number_anim_background = 0x7f060473;
    public static final int iap_read_card_number_flash_background = 0x7f060474;
    public static final int iap_selection_devide_background = 0x7f060475;
    public static final int iap_toast_bg_color = 0x7f060476;
    public static final int iap_wrap_progress_background_color = 0x7f060477;
    public static final int iap_wrap_progress_color = 0x7f060478;
    /**
     * ic_layer_01 to _03 take 0x479 to 0x47b. The zero-padded suffixes sort in numeric order as
     * text, unlike the unpadded _5 and _50 of the shade runs above.
     */
    public static final int ic_layer_01 = 0x7f060479;
    public static final int ic_layer_02 = 0x7f06047a;
    public static final int ic_layer_03 = 0x7f06047b;
    public static final int ic_searchview_color_magic = 0x7f06047c;
    public static final int ic_searchview_color_magic_dark = 0x7f06047d;
    /**
     * Two jumps surround this line: 0x47d to 0x47f before it and 0x47f to 0x4a4 after it, the
     * second a gap of 37 (1151 to 1188).
     */
    public static final int image_view_cover_color_normal = 0x7f06047f;
    public static final int light_shadow_color = 0x7f0604a4;
    /**
     * 0x4a4 to 0x4a8 is a further step of four. Gaps like this mean the highest index here minus
     * the lowest does not equal the number of fields.
     */
    public static final int line_view_range = 0x7f0604a8;
    public static final int list_item_selector_color = 0x7f0604a9;
    public static final int live_detect_blue = 0x7f0604aa;
    public static final int lock_pattern_view_regular_color_magic = 0x7f0604ab;
    public static final int lock_pattern_view_success_color_magic = 0x7f0604ac;
    /**
     * The index jumps from 0x4ac (1196) on the line above to 0x5ec (1516) here, a gap of 320.
     * Sizing an array by index range, or iterating indices, would cover many values that have no
     * field in this run.
     */
    public static final int magic_accent = 0x7f0605ec;
    public static final int magic_accent_30 = 0x7f0605ed;
    /**
     * Sibling offsets vary: magic_accent is 0x5ec, magic_accent_dark 0x5ee (+2) and
     * magic_accent_translucent 0x5f7 (+11). Any code that maps a base ID to a variant ID must use
     * the named fields, not arithmetic.
     */
    public static final int magic_accent_dark = 0x7f0605ee;
    public static final int magic_accent_inverse = 0x7f0605ef;
    public static final int magic_accent_inverse_dark = 0x7f0605f0;
    public static final int magic_accent_inverse_light = 0x7f0605f1;
    public static final int magic_accent_inverse_translucent = 0x7f0605f2;
    public static final int magic_accent_light = 0x7f0605f3;
    public static final int magic_accent_pressed = 0x7f0605f4;
    public static final int magic_accent_pressed_dark = 0x7f0605f5;
    public static final int magic_accent_pressed_translucent = 0x7f0605f6;
    public static final int magic_accent_translucent = 0x7f0605f7;
    /**
     * magic_activated is 0x5f8 while magic_activated_translucent is 0x600, eight later, because
     * the _end and _start families sort between them.
     */
    public static final int magic_activated = 0x7f0605f8;
    public static final int magic_activated_dark = 0x7f0605f9;
    public static final int magic_activated_end = 0x7f0605fa;
    public static final int magic_activated_end_dark = 0x7f0605fb;
    public static final int magic_activated_end_translucent = 0x7f0605fc;
    public static final int magic_activated_start = 0x7f0605fd;
    public static final int magic_activated_start_dark = 0x7f0605fe;
    public static final int magic_activated_start_translucent = 0x7f0605ff;
    public static final int magic_activated_translucent = 0x7f060600;
    public static final int magic_animationIcon_clickeffic_color = 0x7f060601;
    public static final int magic_animationIcon_clickeffic_color_dark = 0x7f060602;
    public static final int magic_animationIcon_clickeffic_color_translucent = 0x7f060603;
    /**
     * Here the _dark sibling is four indices away: magic_appbar_bg at 0x604, then _blur and two
     * blur siblings, then magic_appbar_bg_dark at 0x608.
     */
    public static final int magic_appbar_bg = 0x7f060604;
    public static final int magic_appbar_bg_blur = 0x7f060605;
    public static final int magic_appbar_bg_blur_dark = 0x7f060606;
    public static final int magic_appbar_bg_blur_translucent = 0x7f060607;
    public static final int magic_appbar_bg_dark = 0x7f060608;
    public static final int magic_appbar_bg_translucent = 0x7f060609;
    public static final int magic_appbar_icon = 0x7f06060a;
    public static final int magic_appbar_icon_dark = 0x7f06060b;
    public static final int magic_appbar_icon_pressed = 0x7f06060c;

    /**
     * Colour resource ID constants.
     */
    public static final int magic_appbar_icon_pressed_dark=0x7f06060d;
    /**
     * From this run the declarations omit the spaces around the equals sign; whitespace has no
     * effect on the value, and the index continues from 0x60d to 0x60e.
     */
    public static final int magic_appbar_icon_pressed_translucent=0x7f06060e;
    public static final int magic_appbar_icon_translucent=0x7f06060f;
    public static final int magic_appbar_subtitle=0x7f060610;
    public static final int magic_appbar_subtitle_dark=0x7f060611;
    public static final int magic_appbar_subtitle_translucent=0x7f060612;
    public static final int magic_appbar_title=0x7f060613;
    public static final int magic_appbar_title_dark=0x7f060614;
    public static final int magic_appbar_title_translucent=0x7f060615;
    /**
     * magic_background at 0x616 and magic_background_light at 0x617. A shorter name that is a
     * prefix of a longer one sorts first, so the plain name takes the lower ID.
     */
    public static final int magic_background=0x7f060616;
    public static final int magic_background_light=0x7f060617;
    public static final int magic_badge_red=0x7f060618;
    public static final int magic_badge_red_dark=0x7f060619;
    public static final int magic_badge_red_translucent=0x7f06061a;
    public static final int magic_black=0x7f06061b;
    /**
     * Text order again governs the alpha suffixes: _10 (0x61c), _100 (0x61d), _20 (0x61e), _3
     * (0x61f), _30 (0x620), _40, _5 (0x622), _50, _60, _75 (0x625). Ten fields on ten consecutive
     * indices.
     */
    public static final int magic_black_color_alpha_10=0x7f06061c;
    public static final int magic_black_color_alpha_100=0x7f06061d;
    public static final int magic_black_color_alpha_20=0x7f06061e;
    public static final int magic_black_color_alpha_3=0x7f06061f;
    public static final int magic_black_color_alpha_30=0x7f060620;
    public static final int magic_black_color_alpha_40=0x7f060621;
    public static final int magic_black_color_alpha_5=0x7f060622;
    public static final int magic_black_color_alpha_50=0x7f060623;
    public static final int magic_black_color_alpha_60=0x7f060624;
    public static final int magic_black_color_alpha_75=0x7f060625;
    public static final int magic_blue_dark=0x7f060626;
    public static final int magic_blue_light=0x7f060627;
    /**
     * The bottombar run spans 0x628 to 0x63d, 22 IDs. Icon fields come before text fields because
     * i sorts before t; off before on because f sorts before n.
     */
    public static final int magic_bottombar_icon_off=0x7f060628;
    public static final int magic_bottombar_icon_off_bg_1=0x7f060629;
    public static final int magic_bottombar_icon_off_bg_1_dark=0x7f06062a;
    public static final int magic_bottombar_icon_off_bg_2=0x7f06062b;
    public static final int magic_bottombar_icon_off_bg_2_dark=0x7f06062c;
    public static final int magic_bottombar_icon_off_dark=0x7f06062d;
    /**
     * Overlay fields 0x62e to 0x631 are numbered _1, _1_dark, _2, _2_dark; the digit follows the
     * base and the _dark suffix follows the digit.
     */
    public static final int magic_bottombar_icon_off_overlay_1=0x7f06062e;
    public static final int magic_bottombar_icon_off_overlay_1_dark=0x7f06062f;
    public static final int magic_bottombar_icon_off_overlay_2=0x7f060630;
    public static final int magic_bottombar_icon_off_overlay_2_dark=0x7f060631;
    public static final int magic_bottombar_icon_off_translucent=0x7f060632;
    public static final int magic_bottombar_icon_on=0x7f060633;
    public static final int magic_bottombar_icon_on_dark=0x7f060634;
    public static final int magic_bottombar_icon_on_overlay=0x7f060635;
    public static final int magic_bottombar_icon_on_overlay_dark=0x7f060636;
    public static final int magic_bottombar_icon_on_translucent=0x7f060637;
    public static final int magic_bottombar_text_off=0x7f060638;
    public static final int magic_bottombar_text_off_dark=0x7f060639;
    public static final int magic_bottombar_text_off_translucent=0x7f06063a;
    public static final int magic_bottombar_text_on=0x7f06063b;
    public static final int magic_bottombar_text_on_dark=0x7f06063c;
    public static final int magic_bottombar_text_on_translucent=0x7f06063d;
    public static final int magic_bright_foreground_dark_disabled=0x7f06063e;
    public static final int magic_bright_foreground_light=0x7f06063f;
    public static final int magic_bright_foreground_light_inverse=0x7f060640;
    public static final int magic_bright_foreground_light_inverse_alpha=0x7f060641;
    /**
     * Button default fields 0x642 to 0x647: the _disabled siblings sort before _translucent, so
     * magic_button_default_translucent lands at 0x647, five after the base at 0x642.
     */
    public static final int magic_button_default=0x7f060642;
    public static final int magic_button_default_dark=0x7f060643;
    public static final int magic_button_default_disabled=0x7f060644;
    public static final int magic_button_default_disabled_dark=0x7f060645;
    public static final int magic_button_default_disabled_translucent=0x7f060646;
    public static final int magic_button_default_translucent=0x7f060647;
    public static final int magic_button_text_color=0x7f060648;
    public static final int magic_button_text_color_inverse=0x7f060649;
    public static final int magic_button_text_disabled=0x7f06064a;
    public static final int magic_button_text_disabled_inverse=0x7f06064b;
    public static final int magic_button_text_emphasize_color=0x7f06064c;
    public static final int magic_button_text_emphasize_disabled=0x7f06064d;
    public static final int magic_button_text_pressed_inverse=0x7f06064e;
    /**
     * magic_card_bg at 0x64f, then _2 (0x650), _2_dark, _2_translucent, and only then _dark at
     * 0x653, because the digit 2 sorts before the letter d.
     */
    public static final int magic_card_bg=0x7f06064f;
    public static final int magic_card_bg_2=0x7f060650;
    public static final int magic_card_bg_2_dark=0x7f060651;
    public static final int magic_card_bg_2_translucent=0x7f060652;
    public static final int magic_card_bg_dark=0x7f060653;
    public static final int magic_card_bg_translucent=0x7f060654;
    public static final int magic_center_color=0x7f060655;
    public static final int magic_center_color_dark=0x7f060656;
    public static final int magic_center_color_translucent=0x7f060657;
    /**
     * The clickeffic run, 0x658 to 0x65e, mixes default, hover and listcard names. A hover field
     * at 0x65b has no _dark or _translucent sibling in this run, so the three-way variant pattern
     * does not hold for every base.
     */
    public static final int magic_clickeffic_default_color=0x7f060658;
    public static final int magic_clickeffic_default_color_dark=0x7f060659;
    public static final int magic_clickeffic_default_color_translucent=0x7f06065a;
    public static final int magic_clickeffic_hover_color=0x7f06065b;
    public static final int magic_clickeffic_listcard_color=0x7f06065c;
    public static final int magic_clickeffic_listcard_color_dark=0x7f06065d;
    public static final int magic_clickeffic_listcard_color_translucent=0x7f06065e;
    /**
     * magic_color_1 is 0x65f but its first shade magic_color_1_100 is 0x69c, 61 entries later,
     * because magic_color_10, _11 and _12 and all their shades sort in between: the digit 0 (code
     * 48) precedes the underscore (code 95).
     */
    public static final int magic_color_1=0x7f06065f;
    public static final int magic_color_10=0x7f060660;
    public static final int magic_color_10_100=0x7f060661;
    public static final int magic_color_10_200=0x7f060662;
    public static final int magic_color_10_300=0x7f060663;
    public static final int magic_color_10_300_dark=0x7f060664;
    public static final int magic_color_10_400=0x7f060665;
    public static final int magic_color_10_400_dark=0x7f060666;
    public static final int magic_color_10_400_light=0x7f060667;
    /**
     * magic_color_10_50 at 0x668 sits after _400_light (0x667) and before _500 (0x669): 4 sorts
     * before 5, and the shorter _50 sorts before _500 of which it is a prefix.
     */
    public static final int magic_color_10_50=0x7f060668;
    public static final int magic_color_10_500=0x7f060669;
    public static final int magic_color_10_500_dark=0x7f06066a;
    public static final int magic_color_10_500_light=0x7f06066b;
    public static final int magic_color_10_600=0x7f06066c;
    public static final int magic_color_10_600_dark=0x7f06066d;
    public static final int magic_color_10_700=0x7f06066e;
    public static final int magic_color_10_700_dark=0x7f06066f;
    public static final int magic_color_10_800=0x7f060670;
    public static final int magic_color_10_800_dark=0x7f060671;
    public static final int magic_color_10_800_light=0x7f060672;
    public static final int magic_color_10_900=0x7f060673;
    public static final int magic_color_10_900_dark=0x7f060674;
    public static final int magic_color_10_dark=0x7f060675;
    public static final int magic_color_10_translucent=0x7f060676;
    /**
     * Variant fields 0x677 to 0x67c come after the _translucent field at 0x676, since v sorts
     * after t.
     */
    public static final int magic_color_10_variant_400=0x7f060677;
    public static final int magic_color_10_variant_400_dark=0x7f060678;
    public static final int magic_color_10_variant_600=0x7f060679;
    public static final int magic_color_10_variant_600_dark=0x7f06067a;
    public static final int magic_color_10_variant_700=0x7f06067b;
    public static final int magic_color_10_variant_700_dark=0x7f06067c;
    /**
     * The magic_color_11 family spans 0x67d to 0x698, 28 IDs. Shade suffixes and _dark or _light
     * siblings are not present for every step, so each field must be checked by name before it is
     * used.
     */
    public static final int magic_color_11=0x7f06067d;
    public static final int magic_color_11_100=0x7f06067e;
    public static final int magic_color_11_200=0x7f06067f;
    public static final int magic_color_11_200_dark=0x7f060680;
    public static final int magic_color_11_300=0x7f060681;
    public static final int magic_color_11_300_light=0x7f060682;
    public static final int magic_color_11_400=0x7f060683;
    public static final int magic_color_11_400_dark=0x7f060684;
    public static final int magic_color_11_400_light=0x7f060685;
    public static final int magic_color_11_50=0x7f060686;
    public static final int magic_color_11_500=0x7f060687;
    public static final int magic_color_11_500_dark=0x7f060688;
    public static final int magic_color_11_600=0x7f060689;
    public static final int magic_color_11_700=0x7f06068a;
    public static final int magic_color_11_700_dark=0x7f06068b;
    public static final int magic_color_11_800=0x7f06068c;
    public static final int magic_color_11_900=0x7f06068d;
    public static final int magic_color_11_900_dark=0x7f06068e;
    public static final int magic_color_11_dark=0x7f06068f;
    public static final int magic_color_11_translucent=0x7f060690;
    public static final int magic_color_11_variant_100=0x7f060691;
    public static final int magic_color_11_variant_100_dark=0x7f060692;
    public static final int magic_color_11_variant_300=0x7f060693;
    public static final int magic_color_11_variant_300_dark=0x7f060694;
    public static final int magic_color_11_variant_600=0x7f060695;
    public static final int magic_color_11_variant_600_dark=0x7f060696;
    public static final int magic_color_11_variant_700=0x7f060697;
    public static final int magic_color_11_variant_700_dark=0x7f060698;
    /**
     * magic_color_12 carries only three fields, 0x699 to 0x69b: base, _dark, _translucent.
     */
    public static final int magic_color_12=0x7f060699;
    public static final int magic_color_12_dark=0x7f06069a;
    public static final int magic_color_12_translucent=0x7f06069b;
    /**
     * The magic_color_1 shades resume here at 0x69c, after all of magic_color_10 to _12,
     * confirming that a family's fields need not be contiguous with its base field.
     */
    public static final int magic_color_1_100=0x7f06069c;
    public static final int magic_color_1_200=0x7f06069d;
    public static final int magic_color_1_300=0x7f06069e;
    public static final int magic_color_1_300_dark=0x7f06069f;
    public static final int magic_color_1_400=0x7f0606a0;
    public static final int magic_color_1_400_dark=0x7f0606a1;
    public static final int magic_color_1_400_light=0x7f0606a2;
    public static final int magic_color_1_50=0x7f0606a3;
    public static final int magic_color_1_500=0x7f0606a4;
    public static final int magic_color_1_500_dark=0x7f0606a5;
    public static final int magic_color_1_500_light=0x7f0606a6;
    /**
     * magic_color_1_50_dark is 0x6a7, four after magic_color_1_50 at 0x6a3, because the three _500
     * fields sort between them: after _50, the digit 0 sorts before the underscore.
     */
    public static final int magic_color_1_50_dark=0x7f0606a7;
    public static final int magic_color_1_600=0x7f0606a8;
    public static final int magic_color_1_600_dark=0x7f0606a9;
    public static final int magic_color_1_600_light=0x7f0606aa;
    public static final int magic_color_1_700=0x7f0606ab;
    public static final int magic_color_1_700_dark=0x7f0606ac;
    public static final int magic_color_1_700_light=0x7f0606ad;
    public static final int magic_color_1_800=0x7f0606ae;
    public static final int magic_color_1_800_dark=0x7f0606af;
    public static final int magic_color_1_800_light=0x7f0606b0;
    public static final int magic_color_1_900=0x7f0606b1;
    public static final int magic_color_1_900_dark=0x7f0606b2;
    public static final int magic_color_1_dark=0x7f0606b3;
    public static final int magic_color_1_translucent=0x7f0606b4;
    public static final int magic_color_1_variant_100=0x7f0606b5;
    public static final int magic_color_1_variant_100_dark=0x7f0606b6;
    public static final int magic_color_1_variant_300=0x7f0606b7;
    public static final int magic_color_1_variant_300_dark=0x7f0606b8;
    public static final int magic_color_1_variant_400=0x7f0606b9;
    public static final int magic_color_1_variant_400_dark=0x7f0606ba;
    public static final int magic_color_1_variant_600=0x7f0606bb;
    public static final int magic_color_1_variant_600_dark=0x7f0606bc;
    /**
     * magic_color_1a (0x6bd) comes after every magic_color_1_ field because the underscore (95)
     * sorts before the letter a (97).
     */
    public static final int magic_color_1a=0x7f0606bd;
    /**
     * magic_color_2 at 0x6be is directly followed by its _100 shade at 0x6bf; no family named
     * magic_color_2 plus a digit sorts between them in this run.
     */
    public static final int magic_color_2=0x7f0606be;
    public static final int magic_color_2_100=0x7f0606bf;
    public static final int magic_color_2_200=0x7f0606c0;
    public static final int magic_color_2_200_dark=0x7f0606c1;
    public static final int magic_color_2_300=0x7f0606c2;
    public static final int magic_color_2_300_dark=0x7f0606c3;
    public static final int magic_color_2_300_light=0x7f0606c4;
    public static final int magic_color_2_400=0x7f0606c5;
    public static final int magic_color_2_400_dark=0x7f0606c6;
    public static final int magic_color_2_400_light=0x7f0606c7;
    public static final int magic_color_2_50=0x7f0606c8;
    public static final int magic_color_2_500=0x7f0606c9;
    public static final int magic_color_2_500_dark=0x7f0606ca;
    public static final int magic_color_2_500_light=0x7f0606cb;
    public static final int magic_color_2_600=0x7f0606cc;
    public static final int magic_color_2_600_dark=0x7f0606cd;
    public static final int magic_color_2_700=0x7f0606ce;
    public static final int magic_color_2_700_dark=0x7f0606cf;
    public static final int magic_color_2_700_light=0x7f0606d0;
    public static final int magic_color_2_800=0x7f0606d1;
    public static final int magic_color_2_800_dark=0x7f0606d2;
    public static final int magic_color_2_800_light=0x7f0606d3;
    public static final int magic_color_2_900=0x7f0606d4;
    public static final int magic_color_2_900_dark=0x7f0606d5;
    public static final int magic_color_2_dark=0x7f0606d6;
    public static final int magic_color_2_translucent=0x7f0606d7;
    public static final int magic_color_2_variant_100=0x7f0606d8;
    public static final int magic_color_2_variant_100_dark=0x7f0606d9;
    public static final int magic_color_2_variant_300=0x7f0606da;
    public static final int magic_color_2_variant_300_dark=0x7f0606db;
    public static final int magic_color_2_variant_600=0x7f0606dc;
    public static final int magic_color_2_variant_600_dark=0x7f0606dd;
    public static final int magic_color_2_variant_700=0x7f0606de;
    public static final int magic_color_2_variant_700_dark=0x7f0606df;
    /**
     * magic_color_3 is 0x6e0 and its _100 shade is 0x6e2: one index between them is skipped here,
     * unlike the adjacent 0x6be and 0x6bf of the family above.
     */
    public static final int magic_color_3=0x7f0606e0;
    public static final int magic_color_3_100=0x7f0606e2;
    public static final int magic_color_3_100_dark=0x7f0606e3;
    public static final int magic_color_3_200=0x7f0606e4;
    public static final int magic_color_3_200_dark=0x7f0606e5;
    public static final int magic_color_3_200_light=0x7f0606e6;
    public static final int magic_color_3_300=0x7f0606e7;
    public static final int magic_color_3_300_dark=0x7f0606e8;
    public static final int magic_color_3_300_light=0x7f0606e9;
    public static final int magic_color_3_400=0x7f0606ea;
    public static final int magic_color_3_400_dark=0x7f0606eb;
    public static final int magic_color_3_400_light=0x7f0606ec;
    public static final int magic_color_3_50=0x7f0606ed;
    public static final int magic_color_3_500=0x7f0606ee;
    public static final int magic_color_3_500_dark=0x7f0606ef;
    public static final int magic_color_3_600=0x7f0606f0;
    public static final int magic_color_3_600_dark=0x7f0606f1;
    public static final int magic_color_3_700=0x7f0606f2;
    public static final int magic_color_3_700_dark=0x7f0606f3;
    public static final int magic_color_3_700_light=0x7f0606f4;
    public static final int magic_color_3_800=0x7f0606f5;
    public static final int magic_color_3_800_dark=0x7f0606f6;
    public static final int magic_color_3_800_light=0x7f0606f7;
    public static final int magic_color_3_900=0x7f0606f8;
    public static final int magic_color_3_900_dark=0x7f0606f9;
    public static final int magic_color_3_dark=0x7f0606fa;
    public static final int magic_color_3_translucent=0x7f0606fb;
    public static final int magic_color_3_variant_100=0x7f0606fc;
    public static final int magic_color_3_variant_100_dark=0x7f0606fd;
    public static final int magic_color_3_variant_300=0x7f0606fe;
    public static final int magic_color_3_variant_300_dark=0x7f0606ff;
    public static final int magic_color_3_variant_600=0x7f060700;
    public static final int magic_color_3_variant_600_dark=0x7f060701;
    public static final int magic_color_3_variant_700=0x7f060702;
    public static final int magic_color_3_variant_700_dark=0x7f060703;
    /**
     * The magic_color_4 family spans 0x704 to 0x721, 30 IDs, ending with four variant pairs whose
     * _dark siblings each sit on the next index.
     */
    public static final int magic_color_4=0x7f060704;
    public static final int magic_color_4_100=0x7f060705;
    public static final int magic_color_4_200=0x7f060706;
    public static final int magic_color_4_300=0x7f060707;
    public static final int magic_color_4_300_light=0x7f060708;
    public static final int magic_color_4_400=0x7f060709;
    public static final int magic_color_4_400_light=0x7f06070a;
    public static final int magic_color_4_50=0x7f06070b;
    public static final int magic_color_4_500=0x7f06070c;
    public static final int magic_color_4_500_dark=0x7f06070d;
    public static final int magic_color_4_500_light=0x7f06070e;
    public static final int magic_color_4_600=0x7f06070f;
    public static final int magic_color_4_600_dark=0x7f060710;
    public static final int magic_color_4_700=0x7f060711;
    public static final int magic_color_4_700_dark=0x7f060712;
    public static final int magic_color_4_700_light=0x7f060713;
    public static final int magic_color_4_800=0x7f060714;
    public static final int magic_color_4_800_dark=0x7f060715;
    public static final int magic_color_4_800_light=0x7f060716;
    public static final int magic_color_4_900=0x7f060717;
    public static final int magic_color_4_dark=0x7f060718;
    public static final int magic_color_4_translucent=0x7f060719;
    public static final int magic_color_4_variant_100=0x7f06071a;
    public static final int magic_color_4_variant_100_dark=0x7f06071b;
    public static final int magic_color_4_variant_300=0x7f06071c;
    public static final int magic_color_4_variant_300_dark=0x7f06071d;
    public static final int magic_color_4_variant_500=0x7f06071e;
    public static final int magic_color_4_variant_500_dark=0x7f06071f;
    public static final int magic_color_4_variant_600=0x7f060720;
    public static final int magic_color_4_variant_600_dark=0x7f060721;
    /**
     * The magic_color_5 family runs from 0x722 to 0x737 without variant fields; _translucent at
     * 0x737 is its last.
     */
    public static final int magic_color_5=0x7f060722;
    public static final int magic_color_5_100=0x7f060723;
    public static final int magic_color_5_200=0x7f060724;
    public static final int magic_color_5_300=0x7f060725;
    public static final int magic_color_5_400=0x7f060726;
    public static final int magic_color_5_400_dark=0x7f060727;
    public static final int magic_color_5_400_light=0x7f060728;
    public static final int magic_color_5_50=0x7f060729;
    public static final int magic_color_5_500=0x7f06072a;
    public static final int magic_color_5_500_dark=0x7f06072b;
    public static final int magic_color_5_500_light=0x7f06072c;
    public static final int magic_color_5_600=0x7f06072d;
    public static final int magic_color_5_600_dark=0x7f06072e;
    public static final int magic_color_5_700=0x7f06072f;
    public static final int magic_color_5_700_dark=0x7f060730;
    public static final int magic_color_5_800=0x7f060731;
    public static final int magic_color_5_800_dark=0x7f060732;
    public static final int magic_color_5_800_light=0x7f060733;
    public static final int magic_color_5_900=0x7f060734;
    public static final int magic_color_5_900_dark=0x7f060735;
    public static final int magic_color_5_dark=0x7f060736;
    public static final int magic_color_5_translucent=0x7f060737;
    public static final int magic_color_6=0x7f060738;
    public static final int magic_color_6_100=0x7f060739;
    public static final int magic_color_6_100_dark=0x7f06073a;
    public static final int magic_color_6_200=0x7f06073b;
    public static final int magic_color_6_200_dark=0x7f06073c;
    public static final int magic_color_6_300=0x7f06073d;
    public static final int magic_color_6_300_dark=0x7f06073e;
    public static final int magic_color_6_300_light=0x7f06073f;
    public static final int magic_color_6_400=0x7f060740;
    public static final int magic_color_6_400_dark=0x7f060741;
    public static final int magic_color_6_400_light=0x7f060742;
    public static final int magic_color_6_50=0x7f060743;
    public static final int magic_color_6_500=0x7f060744;
    public static final int magic_color_6_500_dark=0x7f060745;
    public static final int magic_color_6_500_light=0x7f060746;
    /**
     * magic_color_6_50_dark is 0x747, four after _50 at 0x743, the same three-field displacement
     * by _500 siblings traced for the first family.
     */
    public static final int magic_color_6_50_dark=0x7f060747;
    public static final int magic_color_6_600=0x7f060748;
    public static final int magic_color_6_600_dark=0x7f060749;
    public static final int magic_color_6_700=0x7f06074a;
    public static final int magic_color_6_700_light=0x7f06074b;
    public static final int magic_color_6_800=0x7f06074c;
    public static final int magic_color_6_800_dark=0x7f06074d;
    public static final int magic_color_6_900=0x7f06074e;
    public static final int magic_color_6_900_dark=0x7f06074f;
    public static final int magic_color_6_dark=0x7f060750;
    public static final int magic_color_6_translucent=0x7f060751;
    public static final int magic_color_6_variant_100=0x7f060752;
    public static final int magic_color_6_variant_100_dark=0x7f060753;
    public static final int magic_color_6_variant_200=0x7f060754;
    public static final int magic_color_6_variant_200_dark=0x7f060755;
    public static final int magic_color_6_variant_300=0x7f060756;
    public static final int magic_color_6_variant_300_dark=0x7f060757;
    public static final int magic_color_7=0x7f060758;
    public static final int magic_color_7_100=0x7f060759;
    public static final int magic_color_7_100_dark=0x7f06075a;
    public static final int magic_color_7_200=0x7f06075b;
    public static final int magic_color_7_200_dark=0x7f06075c;
    public static final int magic_color_7_300=0x7f06075d;
    public static final int magic_color_7_300_dark=0x7f06075e;
    public static final int magic_color_7_300_light=0x7f06075f;
    public static final int magic_color_7_400=0x7f060760;
    public static final int magic_color_7_400_dark=0x7f060761;
    public static final int magic_color_7_400_light=0x7f060762;
    public static final int magic_color_7_50=0x7f060763;
    public static final int magic_color_7_500=0x7f060764;
    public static final int magic_color_7_500_dark=0x7f060765;
    /**
     * Here the distance is three: magic_color_7_50 at 0x763 and _50_dark at 0x766, because only
     * _500 and _500_dark sort between them in this family.
     */
    public static final int magic_color_7_50_dark=0x7f060766;
    public static final int magic_color_7_600=0x7f060767;
    public static final int magic_color_7_600_dark=0x7f060768;
    public static final int magic_color_7_600_light=0x7f060769;
    public static final int magic_color_7_700=0x7f06076a;
    public static final int magic_color_7_700_dark=0x7f06076b;
    public static final int magic_color_7_700_light=0x7f06076c;
    public static final int magic_color_7_800=0x7f06076d;
    public static final int magic_color_7_800_dark=0x7f06076e;
    public static final int magic_color_7_900=0x7f06076f;
    public static final int magic_color_7_900_dark=0x7f060770;
    public static final int magic_color_7_dark=0x7f060771;
    public static final int magic_color_7_translucent=0x7f060772;
    public static final int magic_color_7_variant_200=0x7f060773;
    public static final int magic_color_7_variant_200_dark=0x7f060774;
    public static final int magic_color_7_variant_300=0x7f060775;
    public static final int magic_color_7_variant_300_dark=0x7f060776;
    /**
     * The magic_color_8 fields begin at 0x777; the entries shown end at _200, 0x779.
     */
    public static final int magic_color_8=0x7f060777;
    public static final int magic_color_8_100=0x7f060778;
    public static final int magic_color_8_200=0x7f060779;

	/**
	 * The index jumps from 0x779 (1913) to 0xa10 (2576), a gap of 663. This line and the next
	 * three also break declaration order: 0xa10, 0xa11, 0xa1c, then 0xa05. Java does not care
	 * about field order for constants, so each value stands alone.
	 */
	public static final int magic_launchercard_public_color_text_primary = 0x7f060a10;
	public static final int magic_launchercard_public_color_text_primary_dark = 0x7f060a11;
	public static final int magic_launchercard_public_text_primary_inverse = 0x7f060a1c;
	public static final int magic_launchercard_public_color_3_dark = 0x7f060a05;
	public static final int magic_launchercard_public_color_4 = 0x7f060a06;
	public static final int magic_launchercard_public_color_4_dark = 0x7f060a07;
	public static final int magic_launchercard_public_color_5 = 0x7f060a08;
	public static final int magic_launchercard_public_color_5_dark = 0x7f060a09;
	public static final int magic_launchercard_public_color_6 = 0x7f060a0a;
	public static final int magic_launchercard_public_color_6_dark = 0x7f060a0b;
	public static final int magic_launchercard_public_color_7 = 0x7f060a0c;
	public static final int magic_launchercard_public_color_7_dark = 0x7f060a0d;
	public static final int magic_launchercard_public_color_secondary = 0x7f060a0e;
	public static final int magic_launchercard_public_color_secondary_dark = 0x7f060a0f;
	/**
	 * text_secondary takes 0xa12, continuing the numbering from text_primary_dark at 0xa11 even
	 * though that field is declared fourteen lines earlier.
	 */
	public static final int magic_launchercard_public_color_text_secondary = 0x7f060a12;
	public static final int magic_launchercard_public_color_text_secondary_dark = 0x7f060a13;
	public static final int magic_launchercard_public_color_text_tertiary = 0x7f060a14;
	public static final int magic_launchercard_public_color_text_tertiary_dark = 0x7f060a15;
	public static final int magic_launchercard_public_divider_horizontal = 0x7f060a16;
	public static final int magic_launchercard_public_divider_horizontal_dark = 0x7f060a17;
	public static final int magic_launchercard_public_icon_gray10 = 0x7f060a18;
	public static final int magic_launchercard_public_icon_gray10_dark = 0x7f060a19;
	public static final int magic_launchercard_public_icon_gray11 = 0x7f060a1a;
	public static final int magic_launchercard_public_icon_gray11_dark = 0x7f060a1b;
	/**
	 * 0xa1d follows 0xa1c, which belongs to text_primary_inverse declared near the top of this
	 * run; the base and its _dark sibling are adjacent by number but not in the source.
	 */
	public static final int magic_launchercard_public_text_primary_inverse_dark = 0x7f060a1d;
	public static final int magic_launchercard_public_text_secondary_inverse = 0x7f060a1e;
	public static final int magic_launchercard_public_text_secondary_inverse_dark = 0x7f060a1f;
	public static final int magic_launchercard_public_text_tertiary_inverse = 0x7f060a20;
	public static final int magic_launchercard_public_text_tertiary_inverse_dark = 0x7f060a21;
	/**
	 * List fields 0xa22 to 0xa2b. Both the base and the _dark form of a name are ordinary
	 * independent fields; which one applies is left entirely to the caller.
	 */
	public static final int magic_list_dark_default = 0x7f060a22;
	public static final int magic_list_dark_disabled = 0x7f060a23;
	public static final int magic_list_primary_default = 0x7f060a24;
	public static final int magic_list_secondary_text_dark = 0x7f060a25;
	public static final int magic_list_secondray_text = 0x7f060a26;
	public static final int magic_list_separator_dark_default = 0x7f060a27;
	public static final int magic_list_separator_default = 0x7f060a28;
	public static final int magic_list_separator_text = 0x7f060a29;
	public static final int magic_list_separator_text_dark = 0x7f060a2a;
	public static final int magic_list_separator_text_translucent = 0x7f060a2b;
	public static final int magic_listcard_bg = 0x7f060a2c;
	public static final int magic_listcard_bg_dark = 0x7f060a2d;
	public static final int magic_listcard_bg_translucent = 0x7f060a2e;
	public static final int magic_listitem_text_color = 0x7f060a2f;
	/**
	 * Four mask weights, each with base, _dark and _translucent, take twelve consecutive IDs,
	 * 0xa30 to 0xa3b, in the text order extrathick, regular, thick, thin.
	 */
	public static final int magic_mask_extrathick = 0x7f060a30;
	public static final int magic_mask_extrathick_dark = 0x7f060a31;
	public static final int magic_mask_extrathick_translucent = 0x7f060a32;
	public static final int magic_mask_regular = 0x7f060a33;
	public static final int magic_mask_regular_dark = 0x7f060a34;
	public static final int magic_mask_regular_translucent = 0x7f060a35;
	public static final int magic_mask_thick = 0x7f060a36;
	public static final int magic_mask_thick_dark = 0x7f060a37;
	public static final int magic_mask_thick_translucent = 0x7f060a38;
	public static final int magic_mask_thin = 0x7f060a39;
	public static final int magic_mask_thin_dark = 0x7f060a3a;
	public static final int magic_mask_thin_translucent = 0x7f060a3b;
	/**
	 * master_color numbers sort as text: _0 (0xa3c), _1 (0xa3d), _10 (0xa3e), _11 (0xa3f), then _2
	 * (0xa40) through _9 (0xa47). A loop over 0 to 11 cannot turn its counter into one of these
	 * IDs by addition.
	 */
	public static final int magic_master_color_0 = 0x7f060a3c;
	public static final int magic_master_color_1 = 0x7f060a3d;
	public static final int magic_master_color_10 = 0x7f060a3e;
	public static final int magic_master_color_11 = 0x7f060a3f;
	public static final int magic_master_color_2 = 0x7f060a40;
	public static final int magic_master_color_3 = 0x7f060a41;
	public static final int magic_master_color_4 = 0x7f060a42;
	public static final int magic_master_color_5 = 0x7f060a43;
	public static final int magic_master_color_6 = 0x7f060a44;
	public static final int magic_master_color_7 = 0x7f060a45;
	public static final int magic_master_color_8 = 0x7f060a46;
	public static final int magic_master_color_9 = 0x7f060a47;
	public static final int magic_master_color_alert = 0x7f060a48;
	public static final int magic_master_color_incoming_call = 0x7f060a49;
	/**
	 * mark_0 (0xa4a) is followed by its two alpha siblings (0xa4b, 0xa4c), then mark_1 (0xa4d),
	 * and mark_10 (0xa4e) jumps ahead of mark_1's own alpha siblings.
	 */
	public static final int magic_master_color_mark_0 = 0x7f060a4a;
	public static final int magic_master_color_mark_0_alpha_20 = 0x7f060a4b;
	public static final int magic_master_color_mark_0_alpha_70 = 0x7f060a4c;
	public static final int magic_master_color_mark_1 = 0x7f060a4d;
	public static final int magic_master_color_mark_10 = 0x7f060a4e;
	public static final int magic_master_color_mark_10_alpha_20 = 0x7f060a4f;
	public static final int magic_master_color_mark_10_alpha_70 = 0x7f060a50;
	public static final int magic_master_color_mark_11 = 0x7f060a51;
	public static final int magic_master_color_mark_11_alpha_20 = 0x7f060a52;
	public static final int magic_master_color_mark_11_alpha_70 = 0x7f060a53;
	/**
	 * mark_1_alpha_20 is 0xa54, seven after mark_1 at 0xa4d, because mark_10 and mark_11 with
	 * their alpha siblings sort first: the digit sorts before the underscore.
	 */
	public static final int magic_master_color_mark_1_alpha_20 = 0x7f060a54;
	public static final int magic_master_color_mark_1_alpha_70 = 0x7f060a55;
	public static final int magic_master_color_mark_2 = 0x7f060a56;
	public static final int magic_master_color_mark_2_alpha_20 = 0x7f060a57;
	public static final int magic_master_color_mark_2_alpha_70 = 0x7f060a58;
	public static final int magic_master_color_mark_3 = 0x7f060a59;
	public static final int magic_master_color_mark_3_alpha_20 = 0x7f060a5a;
	public static final int magic_master_color_mark_3_alpha_70 = 0x7f060a5b;
	public static final int magic_master_color_mark_4 = 0x7f060a5c;
	public static final int magic_master_color_mark_4_alpha_20 = 0x7f060a5d;
	public static final int magic_master_color_mark_4_alpha_70 = 0x7f060a5e;
	public static final int magic_master_color_mark_5 = 0x7f060a5f;
	public static final int magic_master_color_mark_5_alpha_20 = 0x7f060a60;
	public static final int magic_master_color_mark_5_alpha_70 = 0x7f060a61;
	public static final int magic_master_color_mark_6 = 0x7f060a62;
	public static final int magic_master_color_mark_6_alpha_20 = 0x7f060a63;
	public static final int magic_master_color_mark_6_alpha_70 = 0x7f060a64;
	public static final int magic_master_color_mark_7 = 0x7f060a65;
	public static final int magic_master_color_mark_7_alpha_20 = 0x7f060a66;
	public static final int magic_master_color_mark_7_alpha_70 = 0x7f060a67;
	public static final int magic_master_color_mark_8 = 0x7f060a68;
	public static final int magic_master_color_mark_8_alpha_20 = 0x7f060a69;
	public static final int magic_master_color_mark_8_alpha_70 = 0x7f060a6a;
	public static final int magic_master_color_mark_9 = 0x7f060a6b;
	public static final int magic_master_color_mark_9_alpha_20 = 0x7f060a6c;
	public static final int magic_master_color_mark_9_alpha_70 = 0x7f060a6d;
	/**
	 * Menu fields 0xa6e to 0xa71 alternate base and _dark. The IDs are ints, so they can key a map
	 * or array of colours, but the index space is sparse and an int-keyed map suits it better than
	 * an array.
	 */
	public static final int magic_menu_bg = 0x7f060a6e;
	public static final int magic_menu_bg_dark = 0x7f060a6f;
	public static final int magic_menu_separator = 0x7f060a70;
	public static final int magic_menu_separator_dark = 0x7f060a71;
	public static final int magic_message_text_color = 0x7f060a72;
	/**
	 * Navigationbar fields 0xa73 to 0xa78 repeat the appbar layout: base, _blur and two blur
	 * siblings, then _dark at 0xa77, four indices after the base.
	 */
	public static final int magic_navigationbar_bg = 0x7f060a73;
	public static final int magic_navigationbar_bg_blur = 0x7f060a74;
	public static final int magic_navigationbar_bg_blur_dark = 0x7f060a75;
	public static final int magic_navigationbar_bg_blur_translucent = 0x7f060a76;
	public static final int magic_navigationbar_bg_dark = 0x7f060a77;
	public static final int magic_navigationbar_bg_translucent = 0x7f060a78;
	/**
	 * Number picker IDs 0xa79 to 0xa7d. select_textcolor at 0xa7b has no _dark sibling beside it
	 * in this run, whereas the normal and small fields do.
	 */
	public static final int magic_numberpicker_normal_textcolor = 0x7f060a79;
	public static final int magic_numberpicker_normal_textcolor_dark = 0x7f060a7a;
	public static final int magic_numberpicker_select_textcolor = 0x7f060a7b;
	public static final int magic_numberpicker_small_textcolor = 0x7f060a7c;
	public static final int magic_numberpicker_small_textcolor_dark = 0x7f060a7d;
	public static final int magic_pageindicator_dot_normal = 0x7f060a7e;
	public static final int magic_placeholder = 0x7f060a7f;
	public static final int magic_placeholder_dark = 0x7f060a80;
	public static final int magic_placeholder_inverse = 0x7f060a81;
	public static final int magic_placeholder_inverse_dark = 0x7f060a82;
	public static final int magic_placeholder_inverse_translucent = 0x7f060a83;
	public static final int magic_placeholder_translucent = 0x7f060a84;
	public static final int magic_popmenu_text_color = 0x7f060a85;
	/**
	 * magic_primary at 0xa86 has _dark (0xa87), three inverse fields, a text field, then
	 * _translucent at 0xa8c, six past the base.
	 */
	public static final int magic_primary = 0x7f060a86;
	public static final int magic_primary_dark = 0x7f060a87;
	public static final int magic_primary_inverse = 0x7f060a88;
	public static final int magic_primary_inverse_dark = 0x7f060a89;
	public static final int magic_primary_inverse_translucent = 0x7f060a8a;
	public static final int magic_primary_text_dark_disabled = 0x7f060a8b;
	public static final int magic_primary_translucent = 0x7f060a8c;
	public static final int magic_progressbar_loading_fill_color = 0x7f060a8d;
	public static final int magic_searchview_text_color = 0x7f060a8e;
	public static final int magic_searchview_text_color_dark = 0x7f060a8f;
	public static final int magic_searchview_text_hint_color = 0x7f060a90;
	public static final int magic_searchview_text_hint_color_dark = 0x7f060a91;
	public static final int magic_secondary_text_dark = 0x7f060a92;
	public static final int magic_secondary_text_dark_disabled = 0x7f060a93;
	public static final int magic_segmented_immersive_text_color = 0x7f060a94;
	public static final int magic_segmented_text_color = 0x7f060a95;
	/**
	 * Selector fields 0xa96 to 0xabc. Each constant names one resource; how that resource reacts
	 * to view state is decided in the resource table, not by anything in this class.
	 */
	public static final int magic_selector_button_default = 0x7f060a96;
	public static final int magic_selector_button_default_dark = 0x7f060a97;
	public static final int magic_selector_button_default_translucent = 0x7f060a98;
	public static final int magic_selector_color_primary = 0x7f060a99;
	public static final int magic_selector_color_primary_dark = 0x7f060a9a;
	public static final int magic_selector_color_primary_translucent = 0x7f060a9b;
	public static final int magic_selector_color_secondary = 0x7f060a9c;
	public static final int magic_selector_color_secondary_dark = 0x7f060a9d;
	public static final int magic_selector_color_secondary_translucent = 0x7f060a9e;
	public static final int magic_selector_color_tertiary = 0x7f060a9f;
	public static final int magic_selector_color_tertiary_dark = 0x7f060aa0;
	public static final int magic_selector_color_tertiary_translucent = 0x7f060aa1;
	public static final int magic_selector_control_normal = 0x7f060aa2;
	public static final int magic_selector_control_normal_dark = 0x7f060aa3;
	public static final int magic_selector_control_normal_translucent = 0x7f060aa4;
	public static final int magic_selector_text_color_highlight = 0x7f060aa5;
	public static final int magic_selector_text_color_highlight_dark = 0x7f060aa6;
	public static final int magic_selector_text_color_highlight_translucent = 0x7f060aa7;
	public static final int magic_selector_text_primary = 0x7f060aa8;
	public static final int magic_selector_text_primary_dark = 0x7f060aa9;
	/**
	 * The disable_only and nodisable fields each bring _dark and _translucent siblings, so the
	 * text_primary selectors span 0xaa8 to 0xab3, twelve IDs for one base name.
	 */
	public static final int magic_selector_text_primary_disable_only = 0x7f060aaa;
	public static final int magic_selector_text_primary_disable_only_dark = 0x7f060aab;
	public static final int magic_selector_text_primary_disable_only_translucent = 0x7f060aac;
	public static final int magic_selector_text_primary_inverse_disable_only = 0x7f060aad;
	public static final int magic_selector_text_primary_inverse_disable_only_dark = 0x7f060aae;
	public static final int magic_selector_text_primary_inverse_disable_only_translucent = 0x7f060aaf;
	public static final int magic_selector_text_primary_nodisable = 0x7f060ab0;
	public static final int magic_selector_text_primary_nodisable_dark = 0x7f060ab1;
	public static final int magic_selector_text_primary_nodisable_translucent = 0x7f060ab2;
	public static final int magic_selector_text_primary_translucent = 0x7f060ab3;
	public static final int magic_selector_text_secondary = 0x7f060ab4;
	public static final int magic_selector_text_secondary_dark = 0x7f060ab5;
	public static final int magic_selector_text_secondary_nodisable = 0x7f060ab6;
	public static final int magic_selector_text_secondary_nodisable_dark = 0x7f060ab7;
	public static final int magic_selector_text_secondary_nodisable_translucent = 0x7f060ab8;
	public static final int magic_selector_text_secondary_translucent = 0x7f060ab9;
	public static final int magic_selector_text_tertiary = 0x7f060aba;
	public static final int magic_selector_text_tertiary_dark = 0x7f060abb;
	public static final int magic_selector_text_tertiary_translucent = 0x7f060abc;
	/**
	 * Spinner fields under the magic prefix, 0xabd to 0xac8, are separate IDs from the hwspinner
	 * fields of the same suffixes at 0x3e7 onward; code must pick the prefix it means, as the
	 * numbers share nothing.
	 */
	public static final int magic_spinner_dropdown_item_default_dark = 0x7f060abd;
	public static final int magic_spinner_dropdown_item_default_emphasize = 0x7f060abe;
	public static final int magic_spinner_dropdown_item_disabled_dark = 0x7f060abf;
	public static final int magic_spinner_dropdown_item_disabled_emphasize = 0x7f060ac0;
	public static final int magic_spinner_dropdown_item_pressed_dark = 0x7f060ac1;
	public static final int magic_spinner_dropdown_item_pressed_emphasize = 0x7f060ac2;
	public static final int magic_spinner_item_default = 0x7f060ac3;
	public static final int magic_spinner_item_default_dark = 0x7f060ac4;
	public static final int magic_spinner_item_disabled = 0x7f060ac5;
	public static final int magic_spinner_item_disabled_dark = 0x7f060ac6;
	public static final int magic_spinner_item_pressed = 0x7f060ac7;
	public static final int magic_spinner_item_pressed_dark = 0x7f060ac8;
	/**
	 * magic_start_color and its siblings take 0xac9 to 0xacb, right before the subtab run that
	 * ends at 0xada.
	 */
	public static final int magic_start_color = 0x7f060ac9;
	public static final int magic_start_color_dark = 0x7f060aca;
	public static final int magic_start_color_translucent = 0x7f060acb;
	public static final int magic_subtab_bg = 0x7f060acc;
	public static final int magic_subtab_bg_blur = 0x7f060acd;
	public static final int magic_subtab_bg_blur_dark = 0x7f060ace;
	public static final int magic_subtab_bg_blur_translucent = 0x7f060acf;
	public static final int magic_subtab_bg_dark = 0x7f060ad0;
	public static final int magic_subtab_bg_translucent = 0x7f060ad1;
	public static final int magic_subtab_line_on = 0x7f060ad2;
	public static final int magic_subtab_line_on_dark = 0x7f060ad3;
	public static final int magic_subtab_line_on_translucent = 0x7f060ad4;
	public static final int magic_subtab_text_off = 0x7f060ad5;
	public static final int magic_subtab_text_off_dark = 0x7f060ad6;
	public static final int magic_subtab_text_off_translucent = 0x7f060ad7;
	public static final int magic_subtab_text_on = 0x7f060ad8;
	public static final int magic_subtab_text_on_dark = 0x7f060ad9;
	public static final int magic_subtab_text_on_translucent = 0x7f060ada;
	/**
	 * The index steps from 0xada (2778) to 0xae6 (2790), a gap of 12.
	 */
	public static final int magic_svg_icon_dark_default = 0x7f060ae6;
	public static final int magic_svg_icon_dark_disabled = 0x7f060ae7;
	public static final int magic_svg_icon_light_default = 0x7f060ae8;
	public static final int magic_svg_icon_light_disabled = 0x7f060ae9;
	public static final int magic_tab_title_off = 0x7f060aea;
	public static final int magic_tab_title_on = 0x7f060aeb;
	public static final int magic_text_alert_dialog_list_item_dark = 0x7f060aec;
	public static final int magic_text_dark = 0x7f060aed;
	public static final int magic_text_disabled = 0x7f060aee;
	public static final int magic_text_disabled_dark = 0x7f060aef;
	public static final int magic_text_disabled_translucent = 0x7f060af0;
	public static final int magic_text_highlight_inverse = 0x7f060af1;
	public static final int magic_text_highlight_inverse_dark = 0x7f060af2;
	public static final int magic_text_highlight_inverse_translucent = 0x7f060af3;
	public static final int magic_text_hint = 0x7f060af4;
	public static final int magic_text_hint_dark = 0x7f060af5;
	public static final int magic_text_hint_inverse = 0x7f060af6;
	public static final int magic_text_hint_inverse_dark = 0x7f060af7;
	public static final int magic_text_hint_inverse_translucent = 0x7f060af8;
	public static final int magic_text_hint_translucent = 0x7f060af9;
	/**
	 * Four inverse_disable fields 0xafa to 0xafd: the _light sibling sorts between _dark and
	 * _translucent, so its ID is 0xafc.
	 */
	public static final int magic_text_inverse_disable = 0x7f060afa;
	public static final int magic_text_inverse_disable_dark = 0x7f060afb;
	public static final int magic_text_inverse_disable_light = 0x7f060afc;
	public static final int magic_text_inverse_disable_translucent = 0x7f060afd;
	public static final int magic_text_light = 0x7f060afe;
	public static final int magic_text_primary = 0x7f060aff;
	public static final int magic_text_primary_dark = 0x7f060b00;
	public static final int magic_text_primary_inverse = 0x7f060b01;
	public static final int magic_text_primary_inverse_dark = 0x7f060b02;
	public static final int magic_text_primary_inverse_translucent = 0x7f060b03;
	public static final int magic_text_primary_translucent = 0x7f060b04;
	public static final int magic_text_secondary_inverse = 0x7f060b05;
	public static final int magic_text_secondary_inverse_dark = 0x7f060b06;
	public static final int magic_text_secondary_inverse_translucent = 0x7f060b07;
	public static final int magic_text_tertiary_inverse = 0x7f060b08;
	public static final int magic_text_tertiary_inverse_dark = 0x7f060b09;
	public static final int magic_text_tertiary_inverse_translucent = 0x7f060b0a;
	public static final int magic_text_title_color = 0x7f060b0b;
	public static final int magic_time_axis_info_default = 0x7f060b0c;
	public static final int magic_toast_bg = 0x7f060b0d;
	public static final int magic_toast_bg_dark = 0x7f060b0e;
	public static final int magic_toast_bg_translucent = 0x7f060b0f;
	/**
	 * Toolbar background fields 0xb10 to 0xb16 include _blur_maskcolor at 0xb13, which pushes
	 * _blur_translucent to 0xb14, three past _blur_dark at 0xb12 rather than one.
	 */
	public static final int magic_toolbar_bg = 0x7f060b10;
	public static final int magic_toolbar_bg_blur = 0x7f060b11;
	public static final int magic_toolbar_bg_blur_dark = 0x7f060b12;
	public static final int magic_toolbar_bg_blur_maskcolor = 0x7f060b13;
	public static final int magic_toolbar_bg_blur_translucent = 0x7f060b14;
	public static final int magic_toolbar_bg_dark = 0x7f060b15;
	public static final int magic_toolbar_bg_translucent = 0x7f060b16;
	public static final int magic_toolbar_icon = 0x7f060b17;
	public static final int magic_toolbar_icon_actived = 0x7f060b18;
	public static final int magic_toolbar_icon_actived_dark = 0x7f060b19;
	public static final int magic_toolbar_icon_actived_translucent = 0x7f060b1a;
	public static final int magic_toolbar_icon_dark = 0x7f060b1b;
	public static final int magic_toolbar_icon_pressed = 0x7f060b1c;
	public static final int magic_toolbar_icon_pressed_dark = 0x7f060b1d;
	public static final int magic_toolbar_icon_pressed_translucent = 0x7f060b1e;
	public static final int magic_toolbar_icon_translucent = 0x7f060b1f;
	public static final int magic_toolbar_text = 0x7f060b20;
	public static final int magic_toolbar_text_actived = 0x7f060b21;
	public static final int magic_toolbar_text_actived_dark = 0x7f060b22;
	public static final int magic_toolbar_text_actived_translucent = 0x7f060b23;
	public static final int magic_toolbar_text_dark = 0x7f060b24;
	public static final int magic_toolbar_text_pressed = 0x7f060b25;
	public static final int magic_toolbar_text_pressed_dark = 0x7f060b26;
	public static final int magic_toolbar_text_pressed_translucent = 0x7f060b27;
	public static final int magic_toolbar_text_translucent = 0x7f060b28;
	public static final int magic_tooltips_text_actived = 0x7f060b29;
	public static final int magic_tooltips_text_actived_dark = 0x7f060b2a;
	/**
	 * magic_white is 0x7f060b2b, entry index 2859, decimal 2131102507; with magic_white_bg and
	 * magic_white_dialog_bg it closes the magic_ run.
	 */
	public static final int magic_white = 0x7f060b2b;
	public static final int magic_white_bg = 0x7f060b2c;
	public static final int magic_white_dialog_bg = 0x7f060b2d;
	/**
	 * magicui fields follow all magic_ fields because the underscore (95) sorts before u (117).
	 * The _2 siblings sit directly after each base: 0xb2e then 0xb2f.
	 */
	public static final int magicui_hovered_color = 0x7f060b2e;
	public static final int magicui_hovered_color_2 = 0x7f060b2f;
	public static final int magicui_hovered_color_dark = 0x7f060b30;
	public static final int magicui_hovered_color_dark_2 = 0x7f060b31;
	public static final int magicui_hovered_color_translucent = 0x7f060b32;
	public static final int magicui_hovered_color_translucent_2 = 0x7f060b33;
	public static final int mask_image_view_color = 0x7f060b34;
	public static final int material_blue_grey_800 = 0x7f060b35;
	public static final int material_blue_grey_900 = 0x7f060b36;
	public static final int material_blue_grey_950 = 0x7f060b37;
	public static final int material_cursor_color = 0x7f060b38;
	public static final int material_deep_teal_200 = 0x7f060b39;
	public static final int material_deep_teal_500 = 0x7f060b3a;
	/**
	 * The index jumps from 0xb3a (2874) to 0xb7d (2941), a gap of 67, between the material teal
	 * and grey names.
	 */
	public static final int material_grey_100 = 0x7f060b7d;
	public static final int material_grey_300 = 0x7f060b7e;
	public static final int material_grey_50 = 0x7f060b7f;
	public static final int material_grey_600 = 0x7f060b80;
	public static final int material_grey_800 = 0x7f060b81;
	public static final int material_grey_850 = 0x7f060b82;
	public static final int material_grey_900 = 0x7f060b83;
	/**
	 * Another gap, 0xb83 to 0xb88, five indices, before the material on_ fields.
	 */
	public static final int material_on_background_disabled = 0x7f060b88;
	public static final int material_on_background_emphasis_high_type = 0x7f060b89;
	public static final int material_on_background_emphasis_medium = 0x7f060b8a;
	public static final int material_on_primary_disabled = 0x7f060b8b;
	public static final int material_on_primary_emphasis_high_type = 0x7f060b8c;
	public static final int material_on_primary_emphasis_medium = 0x7f060b8d;
	public static final int material_on_surface_disabled = 0x7f060b8e;
	public static final int material_on_surface_emphasis_high_type = 0x7f060b8f;
	public static final int material_on_surface_emphasis_medium = 0x7f060b90;
	public static final int material_on_surface_stroke = 0x7f060b91;
	public static final int material_slider_active_tick_marks_color = 0x7f060b92;
	public static final int material_slider_active_track_color = 0x7f060b93;
	public static final int material_slider_halo_color = 0x7f060b94;
	public static final int material_slider_inactive_tick_marks_color = 0x7f060b95;
	public static final int material_slider_inactive_track_color = 0x7f060b96;
	public static final int material_slider_thumb_color = 0x7f060b97;
	public static final int material_timepicker_button_background = 0x7f060b98;
	public static final int material_timepicker_button_stroke = 0x7f060b99;
	public static final int material_timepicker_clock_text_color = 0x7f060b9a;
	public static final int material_timepicker_clockface = 0x7f060b9b;
	public static final int material_timepicker_modebutton_tint = 0x7f060b9c;
	public static final int mc_trans_white = 0x7f060b9d;
	/**
	 * The menuitem fields run 0xb9e to 0xba9, twelve IDs across the blank line below.
	 * default_checkedcolor precedes default_dark_checkedcolor because c sorts before d, so the two
	 * checked triples are not adjacent.
	 */
	public static final int menuitem_default_checkedcolor = 0x7f060b9e;
	public static final int menuitem_default_checkedcolor_disabled = 0x7f060b9f;
	public static final int menuitem_default_checkedcolor_pressed = 0x7f060ba0;

    public static final int menuitem_default_dark_checkedcolor = 0x7f060ba1;
    public static final int menuitem_default_dark_checkedcolor_disabled = 0x7f060ba2;
    public static final int menuitem_default_dark_checkedcolor_pressed = 0x7f060ba3;
    public static final int menuitem_default_dark_uncheckedcolor = 0x7f060ba4;
    public static final int menuitem_default_dark_uncheckedcolor_disabled = 0x7f060ba5;
    public static final int menuitem_default_dark_uncheckedcolor_pressed = 0x7f060ba6;
    public static final int menuitem_default_uncheckedcolor = 0x7f060ba7;
    public static final int menuitem_default_uncheckedcolor_disabled = 0x7f060ba8;
    public static final int menuitem_default_uncheckedcolor_pressed = 0x7f060ba9;
    public static final int module_base_label_text_color_normal = 0x7f060baa;
    public static final int module_base_list_divider_color = 0x7f060bab;
    /**
     * mtrl fields run 0xbac to 0xbde, 51 consecutive IDs. Reading any field costs nothing at run
     * time; the value is already a literal in the caller's bytecode.
     */
    public static final int mtrl_btn_bg_color_selector = 0x7f060bac;
    public static final int mtrl_btn_ripple_color = 0x7f060bad;
    public static final int mtrl_btn_stroke_color_selector = 0x7f060bae;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060baf;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f060bb0;
    public static final int mtrl_btn_text_color_disabled = 0x7f060bb1;
    public static final int mtrl_btn_text_color_selector = 0x7f060bb2;
    public static final int mtrl_btn_transparent_bg_color = 0x7f060bb3;
    public static final int mtrl_calendar_item_stroke_color = 0x7f060bb4;
    public static final int mtrl_calendar_selected_range = 0x7f060bb5;
    public static final int mtrl_card_view_foreground = 0x7f060bb6;
    public static final int mtrl_card_view_ripple = 0x7f060bb7;
    public static final int mtrl_chip_background_color = 0x7f060bb8;
    public static final int mtrl_chip_close_icon_tint = 0x7f060bb9;
    public static final int mtrl_chip_surface_color = 0x7f060bba;
    public static final int mtrl_chip_text_color = 0x7f060bbb;
    public static final int mtrl_choice_chip_background_color = 0x7f060bbc;
    public static final int mtrl_choice_chip_ripple_color = 0x7f060bbd;
    public static final int mtrl_choice_chip_text_color = 0x7f060bbe;
    public static final int mtrl_error = 0x7f060bbf;
    public static final int mtrl_fab_bg_color_selector = 0x7f060bc0;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f060bc1;
    public static final int mtrl_fab_ripple_color = 0x7f060bc2;
    public static final int mtrl_filled_background_color = 0x7f060bc3;
    public static final int mtrl_filled_icon_tint = 0x7f060bc4;
    public static final int mtrl_filled_stroke_color = 0x7f060bc5;
    public static final int mtrl_indicator_text_color = 0x7f060bc6;
    public static final int mtrl_navigation_bar_colored_item_tint = 0x7f060bc7;
    public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f060bc8;
    public static final int mtrl_navigation_bar_item_tint = 0x7f060bc9;
    public static final int mtrl_navigation_bar_ripple_color = 0x7f060bca;
    public static final int mtrl_navigation_item_background_color = 0x7f060bcb;
    public static final int mtrl_navigation_item_icon_tint = 0x7f060bcc;
    public static final int mtrl_navigation_item_text_color = 0x7f060bcd;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060bce;
    public static final int mtrl_on_surface_ripple_color = 0x7f060bcf;
    public static final int mtrl_outlined_icon_tint = 0x7f060bd0;
    public static final int mtrl_outlined_stroke_color = 0x7f060bd1;
    public static final int mtrl_popupmenu_overlay_color = 0x7f060bd2;
    public static final int mtrl_scrim_color = 0x7f060bd3;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f060bd4;
    public static final int mtrl_tabs_icon_color_selector = 0x7f060bd5;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060bd6;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060bd7;
    public static final int mtrl_tabs_ripple_color = 0x7f060bd8;
    public static final int mtrl_text_btn_text_color_selector = 0x7f060bd9;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060bda;
    public static final int mtrl_textinput_disabled_color = 0x7f060bdb;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060bdc;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060bdd;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060bde;
    public static final int mw_divide_bg = 0x7f060bdf;
    public static final int mw_trans_bg = 0x7f060be0;
    public static final int mw_translucent_dark_bg = 0x7f060be1;
    public static final int navigationbar_magic_dark = 0x7f060be2;
    public static final int navigationbar_magic_light = 0x7f060be3;
    public static final int navigationbar_magic_light_line = 0x7f060be4;
    /**
     * Notification IDs 0xbe5 to 0xbe7. Because the values are inlined, changing one here while a
     * caller stays compiled against the old number makes that caller resolve a different colour,
     * or throw Resources.NotFoundException if the old number is absent from the table.
     */
    public static final int notification_action_color_filter = 0x7f060be5;
    public static final int notification_icon_bg_color = 0x7f060be6;
    public static final int notification_material_background_media_default_color = 0x7f060be7;
    public static final int oobe_honor_background_F4F5F7 = 0x7f060be8;
    public static final int oobe_honor_color = 0x7f060be9;
    public static final int oobe_honor_color_38 = 0x7f060bea;
    /**
     * _10_percent (0xbeb) and _50_percent (0xbec) come before _5_percent (0xbed): after the digit
     * 5, the digit 0 sorts before the underscore.
     */
    public static final int opendevice_black_10_percent = 0x7f060beb;
    public static final int opendevice_black_50_percent = 0x7f060bec;
    public static final int opendevice_black_5_percent = 0x7f060bed;
    public static final int opendevice_translucent = 0x7f060bee;
    /**
     * The index steps from 0xbee (3054) to 0xbf7 (3063), a gap of 9, and the next three lines step
     * by 1, 4, 2 and 2 (0xbf8, 0xbfc, 0xbfe, 0xc00).
     */
    public static final int overflow_list_view_divider_color = 0x7f060bf7;
    public static final int page_background_color = 0x7f060bf8;
    public static final int preference_fallback_accent_color = 0x7f060bfc;
    public static final int pressure_tip_text_color = 0x7f060bfe;
    public static final int primary_dark_material_dark = 0x7f060c00;
    public static final int primary_dark_material_light = 0x7f060c01;
    public static final int primary_edit_text_magic = 0x7f060c02;
    public static final int primary_magic_dark = 0x7f060c03;
    public static final int primary_magic_light = 0x7f060c04;
    public static final int primary_material_dark = 0x7f060c05;
    public static final int primary_material_light = 0x7f060c06;
    public static final int primary_text_default_material_dark = 0x7f060c07;
    public static final int primary_text_default_material_light = 0x7f060c08;
    public static final int primary_text_disabled_material_dark = 0x7f060c09;
    public static final int primary_text_disabled_material_light = 0x7f060c0a;
    public static final int primary_text_magic = 0x7f060c0b;
    /**
     * The index jumps from 0xc0b (3083) to 0xc22 (3106), 23 apart, at the start of the ql fields,
     * which then run without gaps to 0xc3c.
     */
    public static final int ql_background = 0x7f060c22;
    public static final int ql_black = 0x7f060c23;
    public static final int ql_black_100_percent = 0x7f060c24;
    public static final int ql_black_50_percent = 0x7f060c25;
    public static final int ql_blue_text = 0x7f060c26;
    public static final int ql_divide = 0x7f060c27;
    public static final int ql_error_text_color = 0x7f060c28;
    public static final int ql_footer_color = 0x7f060c29;
    public static final int ql_hint_color = 0x7f060c2a;
    public static final int ql_hint_color_magic5 = 0x7f060c2b;
    public static final int ql_hyper_link_color = 0x7f060c2c;
    public static final int ql_item_click = 0x7f060c2d;
    public static final int ql_progress_text = 0x7f060c2e;
    public static final int ql_quick_login_agreement = 0x7f060c2f;
    public static final int ql_quick_login_button1 = 0x7f060c30;
    public static final int ql_quick_login_button2 = 0x7f060c31;
    public static final int ql_quick_login_color = 0x7f060c32;
    public static final int ql_quick_login_error = 0x7f060c33;
    public static final int ql_quick_login_foot_button = 0x7f060c34;
    public static final int ql_quick_login_title = 0x7f060c35;
    public static final int ql_reset_password_hint_color = 0x7f060c36;
    public static final int ql_switch_footer_button = 0x7f060c37;
    public static final int ql_switch_login_type_color = 0x7f060c38;
    public static final int ql_text_black_85_percent = 0x7f060c39;
    public static final int ql_text_click_color = 0x7f060c3a;
    public static final int ql_title_color = 0x7f060c3b;
    public static final int ql_transparent = 0x7f060c3c;
    public static final int radiobutton_inner_disable_dark = 0x7f060c3d;
    public static final int radiobutton_inner_normal_dark = 0x7f060c3e;
    public static final int radiobutton_themeable_attribute_color = 0x7f060c3f;
    /**
     * The index steps from 0xc3f (3135) to 0xc4b (3147), 12 apart, then skips 0xc4d between the
     * ripple and search_panel names.
     */
    public static final int ripple_material_dark = 0x7f060c4b;
    public static final int ripple_material_light = 0x7f060c4c;
    public static final int search_panel_circle_color = 0x7f060c4e;
    public static final int search_panel_ripple_color = 0x7f060c4f;
    /**
     * Eight gradient fields, 0xc50 to 0xc57, come in _dark and _light pairs with the _dark form
     * first, since d sorts before l.
     */
    public static final int searchview_gradient_bg_color_first_dark = 0x7f060c50;
    public static final int searchview_gradient_bg_color_first_light = 0x7f060c51;
    public static final int searchview_gradient_bg_color_four_dark = 0x7f060c52;
    public static final int searchview_gradient_bg_color_four_light = 0x7f060c53;
    public static final int searchview_gradient_bg_color_second_dark = 0x7f060c54;
    public static final int searchview_gradient_bg_color_second_light = 0x7f060c55;
    public static final int searchview_gradient_bg_color_three_dark = 0x7f060c56;
    public static final int searchview_gradient_bg_color_three_light = 0x7f060c57;
    public static final int searchview_gradient_text_color_first = 0x7f060c58;
    public static final int searchview_gradient_text_color_second = 0x7f060c59;
    public static final int searchview_gradient_text_color_three = 0x7f060c5a;
    public static final int secondary_text_default_material_dark = 0x7f060c5b;
    public static final int secondary_text_default_material_light = 0x7f060c5c;
    public static final int secondary_text_disabled_material_dark = 0x7f060c5d;
    public static final int secondary_text_disabled_material_light = 0x7f060c5e;
    public static final int secondary_text_magic = 0x7f060c5f;
    public static final int segment_radiobutton_bg = 0x7f060c60;
    public static final int segment_radiobutton_immersive_bg = 0x7f060c61;
    public static final int segment_radiogroup_bg = 0x7f060c62;
    public static final int segment_radiogroup_immersive_bg = 0x7f060c63;
    public static final int selected_text_item = 0x7f060c64;
    public static final int shadow_blur_ultra_thick_color = 0x7f060c65;
    public static final int shadow_paint_start_color = 0x7f060c66;
    public static final int shadow_start_color0 = 0x7f060c67;
    public static final int shadow_start_color1 = 0x7f060c68;
    public static final int shadow_start_color2 = 0x7f060c69;
    /**
     * The sns run spans 0xc6a to 0xcc2, 89 consecutive IDs, the longest unbroken run in this file.
     */
    public static final int sns_album_pic_title_color = 0x7f060c6a;
    public static final int sns_alphaindexer_bg_color = 0x7f060c6b;
    public static final int sns_assist_chat_text_bg = 0x7f060c6c;
    public static final int sns_assist_chat_text_detail_bg = 0x7f060c6d;
    public static final int sns_assist_chat_text_detail_press_bg = 0x7f060c6e;
    public static final int sns_assist_chat_text_press_bg = 0x7f060c6f;
    public static final int sns_assist_chat_text_stroke_color = 0x7f060c70;
    public static final int sns_assist_menu_normal_text_color = 0x7f060c71;
    public static final int sns_assist_menu_pressed_text_color = 0x7f060c72;
    public static final int sns_assist_msg_bg_color = 0x7f060c73;
    public static final int sns_assist_msg_bg_white = 0x7f060c74;
    public static final int sns_assist_sub_menu_text_color = 0x7f060c75;
    public static final int sns_background = 0x7f060c76;
    public static final int sns_background_90_percent = 0x7f060c77;
    /**
     * _100_percent (0xc78) precedes _10_percent (0xc79), and _2_percent (0xc7b) follows
     * _20_percent (0xc7a); the plain sns_black_30 (0xc7c) precedes sns_black_30_percent because it
     * is the shorter prefix.
     */
    public static final int sns_black_100_percent = 0x7f060c78;
    public static final int sns_black_10_percent = 0x7f060c79;
    public static final int sns_black_20_percent = 0x7f060c7a;
    public static final int sns_black_2_percent = 0x7f060c7b;
    public static final int sns_black_30 = 0x7f060c7c;
    public static final int sns_black_30_percent = 0x7f060c7d;
    public static final int sns_black_3_percent = 0x7f060c7e;
    public static final int sns_black_50_percent = 0x7f060c7f;
    public static final int sns_black_5_percent = 0x7f060c80;
    public static final int sns_black_60_percent = 0x7f060c81;
    public static final int sns_black_65_percent = 0x7f060c82;
    public static final int sns_black_75_percent = 0x7f060c83;
    public static final int sns_black_80_percent = 0x7f060c84;
    public static final int sns_black_85_percent = 0x7f060c85;
    public static final int sns_black_90_percent = 0x7f060c86;
    public static final int sns_bottom_navigation_bg_color = 0x7f060c87;
    public static final int sns_button_text_nomal = 0x7f060c88;
    public static final int sns_button_text_pressed = 0x7f060c89;
    public static final int sns_chat_input_edittext = 0x7f060c8a;
    public static final int sns_chat_left_msg_bg_pressed = 0x7f060c8b;
    public static final int sns_chat_link_background = 0x7f060c8c;
    public static final int sns_chat_right_background_normal_bg = 0x7f060c8d;
    public static final int sns_chat_right_background_pressed_bg = 0x7f060c8e;
    public static final int sns_chat_white = 0x7f060c8f;
    public static final int sns_check_intent_layout = 0x7f060c90;
    public static final int sns_check_theme_color = 0x7f060c91;
    public static final int sns_complain_notice = 0x7f060c92;
    public static final int sns_delete_text_color = 0x7f060c93;
    public static final int sns_divider_blod_color = 0x7f060c94;
    public static final int sns_dowanload_progressbar_color = 0x7f060c95;
    public static final int sns_fast_search_pup_num_color = 0x7f060c96;
    public static final int sns_group_manager_color = 0x7f060c97;
    public static final int sns_group_normal_color = 0x7f060c98;
    /**
     * honoripay (0xc99) sorts before honorpay (0xc9a) because after the shared text honor the
     * letter i precedes p.
     */
    public static final int sns_honoripay_black_a_D8 = 0x7f060c99;
    public static final int sns_honorpay_black_a_FF = 0x7f060c9a;
    public static final int sns_honorpay_white_a_D8 = 0x7f060c9b;
    public static final int sns_honorpay_white_a_FF = 0x7f060c9c;
    public static final int sns_img_picture_selected_color = 0x7f060c9d;
    public static final int sns_input_bg_color = 0x7f060c9e;
    public static final int sns_list_black_2_6 = 0x7f060c9f;
    public static final int sns_list_item_normal = 0x7f060ca0;
    public static final int sns_list_item_pressed = 0x7f060ca1;
    public static final int sns_magic4_default_color = 0x7f060ca2;
    public static final int sns_new_friend_background_color = 0x7f060ca3;
    public static final int sns_nickname_color = 0x7f060ca4;
    public static final int sns_panel_bg = 0x7f060ca5;
    public static final int sns_photo_send = 0x7f060ca6;
    public static final int sns_preview_selected_color = 0x7f060ca7;
    public static final int sns_progress_bar_progress_color = 0x7f060ca8;
    public static final int sns_progress_bar_round_color = 0x7f060ca9;
    public static final int sns_qr_result_bg = 0x7f060caa;
    public static final int sns_search_word_color = 0x7f060cab;
    public static final int sns_select_num_bg_color = 0x7f060cac;
    public static final int sns_select_num_color = 0x7f060cad;
    public static final int sns_stop_visit_url_learn_more_press = 0x7f060cae;
    public static final int sns_stop_visit_url_learn_more_unpress = 0x7f060caf;
    public static final int sns_sub_title_bg = 0x7f060cb0;
    public static final int sns_tab_color_default = 0x7f060cb1;
    public static final int sns_tab_color_magic4_default = 0x7f060cb2;
    public static final int sns_tab_color_magic4_selected = 0x7f060cb3;
    public static final int sns_tab_color_magic5_selected = 0x7f060cb4;
    public static final int sns_translucent = 0x7f060cb5;
    public static final int sns_transparent_30 = 0x7f060cb6;
    public static final int sns_user_selector_actionbar_bg = 0x7f060cb7;
    public static final int sns_vcard_bg_gray_left = 0x7f060cb8;
    public static final int sns_vcard_bg_gray_right = 0x7f060cb9;
    /**
     * sns_white (0xcba) is followed by _100, _20, _50, _60, _80 and _90 at 0xcbb to 0xcc0; the
     * shorter base takes the lowest ID.
     */
    public static final int sns_white = 0x7f060cba;
    public static final int sns_white_100 = 0x7f060cbb;
    public static final int sns_white_20 = 0x7f060cbc;
    public static final int sns_white_50 = 0x7f060cbd;
    public static final int sns_white_60 = 0x7f060cbe;
    public static final int sns_white_80 = 0x7f060cbf;
    public static final int sns_white_90 = 0x7f060cc0;
    public static final int sns_zimu_bg_color = 0x7f060cc1;
    public static final int sns_zimu_color = 0x7f060cc2;
    public static final int social_text_black_100_percent = 0x7f060cc3;
    /**
     * Twelve tab title fields, 0xcc6 to 0xcd1, start three past social_text at 0xcc3, and the
     * switch fields below start seven past their end at 0xcd8.
     */
    public static final int sub_tab_title_normal_magic = 0x7f060cc6;
    public static final int sub_tab_title_normal_magic_dark = 0x7f060cc7;
    public static final int sub_tab_title_normal_magic_emphasize = 0x7f060cc8;
    public static final int sub_tab_title_normal_pressed_magic = 0x7f060cc9;
    public static final int sub_tab_title_normal_pressed_magic_dark = 0x7f060cca;
    public static final int sub_tab_title_normal_pressed_magic_emphasize = 0x7f060ccb;
    public static final int sub_tab_title_selected_magic = 0x7f060ccc;
    public static final int sub_tab_title_selected_magic_dark = 0x7f060ccd;
    public static final int sub_tab_title_selected_magic_emphasize = 0x7f060cce;
    public static final int sub_tab_title_selected_pressed_magic = 0x7f060ccf;
    public static final int sub_tab_title_selected_pressed_magic_dark = 0x7f060cd0;
    public static final int sub_tab_title_selected_pressed_magic_emphasize = 0x7f060cd1;
    public static final int switch_bg_off_disable_magic = 0x7f060cd8;
    public static final int switch_bg_off_magic = 0x7f060cd9;
    public static final int switch_off_disable_dark_magic = 0x7f060cda;
    public static final int switch_on_disable_dark_magic = 0x7f060cdb;
    public static final int switch_thumb_disable_magic = 0x7f060cdc;
    public static final int switch_thumb_disable_magic_dark = 0x7f060cdd;
    public static final int switch_thumb_disabled_material_dark = 0x7f060cde;
    public static final int switch_thumb_disabled_material_light = 0x7f060cdf;
    public static final int switch_thumb_magic = 0x7f060ce0;
    public static final int switch_thumb_magic_dark = 0x7f060ce1;
    public static final int switch_thumb_material_dark = 0x7f060ce2;
    public static final int switch_thumb_material_light = 0x7f060ce3;
    public static final int switch_thumb_normal_material_dark = 0x7f060ce4;
    public static final int switch_thumb_normal_material_light = 0x7f060ce5;
    /**
     * Tab fields 0xce6 to 0xcf4 come in threes: base, _dark, _emphasize. normal precedes
     * normal_pressed because the shorter name sorts first.
     */
    public static final int tab_bg_normal_magic = 0x7f060ce6;
    public static final int tab_bg_normal_magic_dark = 0x7f060ce7;
    public static final int tab_bg_normal_magic_emphasize = 0x7f060ce8;
    public static final int tab_title_normal_magic = 0x7f060ce9;
    public static final int tab_title_normal_magic_dark = 0x7f060cea;
    public static final int tab_title_normal_magic_emphasize = 0x7f060ceb;
    public static final int tab_title_normal_pressed_magic = 0x7f060cec;
    public static final int tab_title_normal_pressed_magic_dark = 0x7f060ced;
    public static final int tab_title_normal_pressed_magic_emphasize = 0x7f060cee;
    public static final int tab_title_selected_magic = 0x7f060cef;
    public static final int tab_title_selected_magic_dark = 0x7f060cf0;
    public static final int tab_title_selected_magic_emphasize = 0x7f060cf1;
    public static final int tab_title_selected_pressed_magic = 0x7f060cf2;
    public static final int tab_title_selected_pressed_magic_dark = 0x7f060cf3;
    public static final int tab_title_selected_pressed_magic_emphasize = 0x7f060cf4;
    /**
     * test fields take 0xcf7 to 0xcf9 and textColor takes 0xcfc, three later; the capital C is
     * compared by character code like every other letter.
     */
    public static final int test_color = 0x7f060cf7;
    public static final int test_mtrl_calendar_day = 0x7f060cf8;
    public static final int test_mtrl_calendar_day_selected = 0x7f060cf9;
    public static final int textColor_dialer_highlight = 0x7f060cfc;
    /**
     * textfield fields run 0xd00 to 0xd15. bubble_bg_color_error and bubble_bg_error_color are
     * distinct names with distinct IDs, 0xd02 and 0xd04; the field name alone selects which one a
     * caller gets.
     */
    public static final int textfield_bubble_bg_color = 0x7f060d00;
    public static final int textfield_bubble_bg_color_dark = 0x7f060d01;
    public static final int textfield_bubble_bg_color_error = 0x7f060d02;
    public static final int textfield_bubble_bg_color_error_dark = 0x7f060d03;
    public static final int textfield_bubble_bg_error_color = 0x7f060d04;
    public static final int textfield_bubble_bg_error_color_dark = 0x7f060d05;
    public static final int textfield_bubble_stroke_color_error = 0x7f060d06;
    public static final int textfield_bubble_stroke_color_error_dark = 0x7f060d07;
    public static final int textfield_bubble_stroke_error_color = 0x7f060d08;
    public static final int textfield_bubble_stroke_error_color_dark = 0x7f060d09;
    public static final int textfield_linear_color = 0x7f060d0a;
    public static final int textfield_linear_color_actived = 0x7f060d0b;
    public static final int textfield_linear_color_actived_dark = 0x7f060d0c;
    public static final int textfield_linear_color_dark = 0x7f060d0d;
    public static final int textfield_linear_color_error = 0x7f060d0e;
    public static final int textfield_linear_color_error_dark = 0x7f060d0f;
    public static final int textfield_linear_color_preseed = 0x7f060d10;
    public static final int textfield_linear_color_preseed_dark = 0x7f060d11;
    public static final int textfield_linear_effect_bg = 0x7f060d12;
    public static final int textfield_linear_effect_bg_dark = 0x7f060d13;
    public static final int textfield_linear_error_color = 0x7f060d14;
    public static final int textfield_linear_error_color_dark = 0x7f060d15;
    public static final int textview_blur_color = 0x7f060d16;
    /**
     * The checked group takes 0xd17 to 0xd1c: base, _dark, _disable, _disable_dark,
     * _disable_translucent, then _translucent last because t sorts after d.
     */
    public static final int toggle_bg_color_checked = 0x7f060d17;
    public static final int toggle_bg_color_checked_dark = 0x7f060d18;
    public static final int toggle_bg_color_checked_disable = 0x7f060d19;
    public static final int toggle_bg_color_checked_disable_dark = 0x7f060d1a;
    public static final int toggle_bg_color_checked_disable_translucent = 0x7f060d1b;
    public static final int toggle_bg_color_checked_translucent = 0x7f060d1c;
    public static final int toggle_bg_color_normal = 0x7f060d1d;
    public static final int toggle_bg_color_normal_dark = 0x7f060d1e;
    public static final int toggle_bg_color_normal_disabled = 0x7f060d1f;
    public static final int toggle_bg_color_normal_disabled_dark = 0x7f060d20;
    public static final int toggle_bg_color_normal_disabled_translucent = 0x7f060d21;
    public static final int toggle_bg_color_normal_translucent = 0x7f060d22;
    public static final int toggle_button_off_bg_color_magic = 0x7f060d23;
    public static final int toggle_button_off_bg_color_magic_dark = 0x7f060d24;
    public static final int toggle_button_on_bg_color_magic_dark = 0x7f060d25;
    public static final int toggle_item_bg_color = 0x7f060d26;
    public static final int toolbar_bg_color = 0x7f060d27;
    public static final int tooltip_background_dark = 0x7f060d28;
    public static final int tooltip_background_light = 0x7f060d29;
    /**
     * transparent is 0x7f060d2c, three past tooltip_background_light at 0xd29, and update_sdk
     * starts at 0xd30, four further on.
     */
    public static final int transparent = 0x7f060d2c;
    public static final int update_sdk_color_primary = 0x7f060d30;
    public static final int update_sdk_color_secondary = 0x7f060d31;
    /**
     * gray_1 (0xd32), gray_10 (0xd33), gray_7 (0xd34): the same text ordering as the shade runs,
     * so gray_10 sits between 1 and 7.
     */
    public static final int upsdk_color_gray_1 = 0x7f060d32;
    public static final int upsdk_color_gray_10 = 0x7f060d33;
    public static final int upsdk_color_gray_7 = 0x7f060d34;
    public static final int url_background = 0x7f060d35;
    public static final int url_line_color = 0x7f060d36;
    public static final int url_txt_color = 0x7f060d37;
    public static final int url_txt_color_normal = 0x7f060d38;
    public static final int voicemail_background_theme = 0x7f060d39;
    public static final int volumepanel_text_color = 0x7f060d3a;
    /**
     * white is 0xd3c, two past volumepanel_text_color at 0xd3a; the field named white here and
     * magic_white at 0xb2b are separate IDs.
     */
    public static final int white = 0x7f060d3c;
    /**
     * The highest value in this file: 0x7f060d3e, entry index 3390, decimal 2131103038, still
     * positive as an int.
     */
    public static final int yellow_icon_color = 0x7f060d3e;

    /**
     * The private constructor stops any instance from being made; with the class final and every
     * field static, callers only ever read the constants by name.
     */
    private R$color() {}
}
