package com.hihonor.id;

/**
 * The binary name R$dimen is how the JVM names a nested class dimen inside R, so source code
 * refers to these fields as R.dimen.<name>. Each field is a static final int set from a literal,
 * which makes it a compile-time constant. javac copies the number into every class that reads the
 * field rather than reading it from here at run time. If these IDs are ever regenerated with
 * different numbers, every class that uses them has to be recompiled as well. Otherwise it keeps
 * passing the old number to Resources lookups and gets another resource's value or a lookup
 * failure.
 */
public final class R$dimen {

    /**
     * Every ID here has the 0xPPTTEEEE layout used by Android resource IDs: package byte 0x7F,
     * type byte 0x07, then a 16-bit entry index. For this field that is 0x7F, 0x07 and 0x074B. In
     * this file each following field's entry index is exactly one higher, with no gaps, and the
     * fields run in name order. So a field's number depends on how many names sort before it. Code
     * should always use the field name and never copy the literal.
     */
    public static final int magic_corner_radius_badge = 0x7F07074B;
    public static final int magic_corner_radius_banner = 0x7F07074C;
    public static final int magic_corner_radius_button = 0x7F07074D;
    public static final int magic_corner_radius_button_large = 0x7F07074E;
    public static final int magic_corner_radius_button_small = 0x7F07074F;
    public static final int magic_corner_radius_card = 0x7F070750;
    public static final int magic_corner_radius_checkbox = 0x7F070751;
    public static final int magic_corner_radius_chips = 0x7F070752;
    public static final int magic_corner_radius_clicked = 0x7F070753;
    public static final int magic_corner_radius_dialog = 0x7F070754;
    public static final int magic_corner_radius_floatingcapsule_large = 0x7F070755;
    public static final int magic_corner_radius_floatingcapsule_medium = 0x7F070756;
    public static final int magic_corner_radius_floatingcapsule_small = 0x7F070757;
    public static final int magic_corner_radius_grid = 0x7F070758;
    public static final int magic_corner_radius_icon = 0x7F070759;
    public static final int magic_corner_radius_inputbox = 0x7F07075A;
    public static final int magic_corner_radius_large = 0x7F07075B;
    public static final int magic_corner_radius_launchercard_large = 0x7F07075C;
    public static final int magic_corner_radius_launchercard_medium = 0x7F07075D;
    public static final int magic_corner_radius_launchercard_small = 0x7F07075E;
    public static final int magic_corner_radius_launchercard_xsmall = 0x7F07075F;
    public static final int magic_corner_radius_listcard = 0x7F070760;
    public static final int magic_corner_radius_mark = 0x7F070761;
    public static final int magic_corner_radius_mediums = 0x7F070762;
    public static final int magic_corner_radius_notification = 0x7F070763;
    public static final int magic_corner_radius_popwindow = 0x7F070764;
    public static final int magic_corner_radius_progressbar = 0x7F070765;
    public static final int magic_corner_radius_segmentedpickeractivateditem = 0x7F070766;
    public static final int magic_corner_radius_segmentedpickerbg = 0x7F070767;
    public static final int magic_corner_radius_small = 0x7F070768;
    public static final int magic_corner_radius_subtab = 0x7F070769;
    public static final int magic_corner_radius_switchbar = 0x7F07076A;
    public static final int magic_corner_radius_textclickeffect = 0x7F07076B;
    public static final int magic_corner_radius_toast = 0x7F07076C;
    public static final int magic_corner_radius_toggle = 0x7F07076D;
    public static final int magic_corner_radius_tooltips = 0x7F07076E;
    public static final int magic_corner_radius_xlarge = 0x7F07076F;
    public static final int magic_corner_radius_xsmal = 0x7F070770;
    public static final int magic_dimens_card_end = 0x7F070771;
    public static final int magic_dimens_card_middle = 0x7F070772;
    public static final int magic_dimens_card_start = 0x7F070773;
    public static final int magic_dimens_default_bottom_fixed = 0x7F070774;
    public static final int magic_dimens_default_bottom_flexible = 0x7F070775;
    public static final int magic_dimens_default_end = 0x7F070776;
    public static final int magic_dimens_default_start = 0x7F070777;
    public static final int magic_dimens_default_top = 0x7F070778;
    public static final int magic_dimens_dialog_bottom = 0x7F070779;
    public static final int magic_dimens_dialog_end = 0x7F07077A;
    public static final int magic_dimens_dialog_start = 0x7F07077B;
    public static final int magic_dimens_element_horizontal_large = 0x7F07077C;
    public static final int magic_dimens_element_horizontal_large_2 = 0x7F07077D;
    public static final int magic_dimens_element_horizontal_middle = 0x7F07077E;
    public static final int magic_dimens_element_horizontal_middle_2 = 0x7F07077F;
    public static final int magic_dimens_element_horizontal_small = 0x7F070780;
    public static final int magic_dimens_element_horizontal_xlarge = 0x7F070781;
    public static final int magic_dimens_element_horizontal_xsmall = 0x7F070782;
    public static final int magic_dimens_element_horizontal_xxlarge = 0x7F070783;
    public static final int magic_dimens_element_vertical_large = 0x7F070784;
    public static final int magic_dimens_element_vertical_large_2 = 0x7F070785;
    public static final int magic_dimens_element_vertical_middle = 0x7F070786;
    public static final int magic_dimens_element_vertical_middle_2 = 0x7F070787;
    public static final int magic_dimens_element_vertical_small = 0x7F070788;
    public static final int magic_dimens_element_vertical_xlarge = 0x7F070789;
    public static final int magic_dimens_element_vertical_xsmall = 0x7F07078A;
    public static final int magic_dimens_element_vertical_xxlarge = 0x7F07078B;
    public static final int magic_dimens_listcard_middle = 0x7F07078C;
    public static final int magic_dimens_listcard_padding_bottom = 0x7F07078D;
    public static final int magic_dimens_listcard_padding_end = 0x7F07078E;
    public static final int magic_dimens_listcard_padding_start = 0x7F07078F;
    public static final int magic_dimens_listcard_padding_top = 0x7F070790;
    public static final int magic_dimens_max_end = 0x7F070791;
    public static final int magic_dimens_max_start = 0x7F070792;
    public static final int magic_dimens_notification_end = 0x7F070793;
    public static final int magic_dimens_notification_start = 0x7F070794;
    public static final int magic_dimens_text_horizontal = 0x7F070795;
    public static final int magic_dimens_text_margin_fifth = 0x7F070796;
    public static final int magic_dimens_text_margin_fourth = 0x7F070797;
    public static final int magic_dimens_text_margin_primary = 0x7F070798;
    public static final int magic_dimens_text_margin_secondary = 0x7F070799;
    public static final int magic_dimens_text_margin_tertiary = 0x7F07079A;
    public static final int magic_dimens_text_vertical = 0x7F07079B;
    public static final int magic_dimens_title_left = 0x7F07079C;
    /**
     * These alpha names share type byte 0x07 with every other field in this class, so they are
     * dimension resources like the rest. A lookup for a color or integer resource type will not
     * match them.
     */
    public static final int magic_disabled_alpha = 0x7F07079D;
    public static final int magic_disabled_alpha_dark = 0x7F07079E;
    public static final int magic_disabled_alpha_translucent = 0x7F07079F;
    public static final int magic_divider_alpha = 0x7F0707A0;
    public static final int magic_divider_alpha_dark = 0x7F0707A1;
    public static final int magic_divider_alpha_translucent = 0x7F0707A2;
    public static final int magic_highlight_bg_alpha = 0x7F0707A3;
    public static final int magic_highlight_bg_alpha_dark = 0x7F0707A4;
    public static final int magic_highlight_bg_alpha_translucent = 0x7F0707A5;
    public static final int magic_horizontal_bolded_divider_height = 0x7F0707A6;
    public static final int magic_horizontal_divider_height = 0x7F0707A7;
    /**
     * Like magic_margin_top_16 and magic_padding_top_32 below, the number here is only part of the
     * name. Changing the resource value does not change the name or the ID, so callers that rely
     * on the name's number are not updated.
     */
    public static final int magic_item_height_56 = 0x7F0707A8;
    public static final int magic_listcard_highlight_bg_alpha = 0x7F0707A9;
    public static final int magic_listcard_highlight_bg_alpha_dark = 0x7F0707AA;
    public static final int magic_listcard_highlight_bg_alpha_translucent = 0x7F0707AB;
    public static final int magic_margin_bottom_105 = 0x7F0707AC;
    public static final int magic_margin_top_16 = 0x7F0707AD;
    public static final int magic_margin_top_34 = 0x7F0707AE;
    public static final int magic_margin_top_5 = 0x7F0707AF;
    public static final int magic_margin_top_50 = 0x7F0707B0;
    public static final int magic_margin_top_56 = 0x7F0707B1;
    public static final int magic_margin_top_60 = 0x7F0707B2;
    public static final int magic_margin_top_70 = 0x7F0707B3;
    public static final int magic_master_body_1 = 0x7F0707B4;
    public static final int magic_master_body_2 = 0x7F0707B5;
    public static final int magic_master_caption_1 = 0x7F0707B6;
    public static final int magic_master_caption_2 = 0x7F0707B7;
    public static final int magic_master_display_1 = 0x7F0707B8;
    public static final int magic_master_display_2 = 0x7F0707B9;
    public static final int magic_master_display_3 = 0x7F0707BA;
    public static final int magic_master_display_4 = 0x7F0707BB;
    public static final int magic_master_display_5 = 0x7F0707BC;
    public static final int magic_master_subtitle = 0x7F0707BD;
    public static final int magic_master_title_1 = 0x7F0707BE;
    public static final int magic_master_title_2 = 0x7F0707BF;
    public static final int magic_master_title_3 = 0x7F0707C0;
    public static final int magic_normal_bg_alpha = 0x7F0707C1;
    public static final int magic_normal_bg_alpha_dark = 0x7F0707C2;
    public static final int magic_normal_bg_alpha_translucent = 0x7F0707C3;
    public static final int magic_padding_top_32 = 0x7F0707C4;
    public static final int magic_padding_top_6 = 0x7F0707C5;
    public static final int magic_primary_body_1 = 0x7F0707C6;
    public static final int magic_primary_body_2 = 0x7F0707C7;
    public static final int magic_primary_caption_1 = 0x7F0707C8;
    public static final int magic_primary_caption_2 = 0x7F0707C9;
    public static final int magic_primary_content_alpha = 0x7F0707CA;
    public static final int magic_primary_content_alpha_dark = 0x7F0707CB;
    public static final int magic_primary_content_alpha_translucent = 0x7F0707CC;
    public static final int magic_primary_display_1 = 0x7F0707CD;
    public static final int magic_primary_display_2 = 0x7F0707CE;
    public static final int magic_primary_display_3 = 0x7F0707CF;
    public static final int magic_primary_display_4 = 0x7F0707D0;
    public static final int magic_primary_display_5 = 0x7F0707D1;
    public static final int magic_primary_subtitle = 0x7F0707D2;
    public static final int magic_primary_title_1 = 0x7F0707D3;
    public static final int magic_primary_title_2 = 0x7F0707D4;
    public static final int magic_quaternary_content_alpha = 0x7F0707D5;
    public static final int magic_quaternary_content_alpha_dark = 0x7F0707D6;
    public static final int magic_quaternary_content_alpha_translucent = 0x7F0707D7;
    public static final int magic_secondary_content_alpha = 0x7F0707D8;
    public static final int magic_secondary_content_alpha_dark = 0x7F0707D9;
    public static final int magic_secondary_content_alpha_translucent = 0x7F0707DA;
    public static final int magic_support_text_size_headline7 = 0x7F0707DB;
    public static final int magic_tertiary_content_alpha = 0x7F0707DC;
    public static final int magic_tertiary_content_alpha_dark = 0x7F0707DD;
    public static final int magic_tertiary_content_alpha_translucent = 0x7F0707DE;
    public static final int magic_text_size_11 = 0x7F0707DF;
    public static final int magic_text_size_body1 = 0x7F0707E0;
    public static final int magic_text_size_body2 = 0x7F0707E1;
    public static final int magic_text_size_body3 = 0x7F0707E2;
    public static final int magic_text_size_button1 = 0x7F0707E3;
    public static final int magic_text_size_button2 = 0x7F0707E4;
    public static final int magic_text_size_caption = 0x7F0707E5;
    public static final int magic_text_size_caption1 = 0x7F0707E6;
    public static final int magic_text_size_chart1 = 0x7F0707E7;
    public static final int magic_text_size_headline1 = 0x7F0707E8;
    public static final int magic_text_size_headline2 = 0x7F0707E9;
    public static final int magic_text_size_headline3 = 0x7F0707EA;
    public static final int magic_text_size_headline4 = 0x7F0707EB;
    public static final int magic_text_size_headline5 = 0x7F0707EC;
    public static final int magic_text_size_headline6 = 0x7F0707ED;
    public static final int magic_text_size_headline7 = 0x7F0707EE;
    public static final int magic_text_size_headline8 = 0x7F0707EF;
    public static final int magic_text_size_overline = 0x7F0707F0;
    public static final int magic_text_size_space_large = 0x7F0707F1;
    public static final int magic_text_size_space_short = 0x7F0707F2;
    public static final int magic_text_size_subtitle1 = 0x7F0707F3;
    public static final int magic_text_size_subtitle2 = 0x7F0707F4;
    public static final int magic_text_size_subtitle3 = 0x7F0707F5;
    public static final int magic_tips_bg_alpha = 0x7F0707F6;
    public static final int magic_tips_bg_alpha_dark = 0x7F0707F7;
    public static final int magic_tips_bg_alpha_translucent = 0x7F0707F8;
    /**
     * The magin_ names follow all magic_ names because they first differ at the fifth character,
     * where 'n' sorts after 'c'. magin_ and margin_ are separate resources with separate IDs; for
     * example, magin_l is 0x7F0707F9 and margin_l is 0x7F070817.
     */
    public static final int magin_l = 0x7F0707F9;
    public static final int magin_m = 0x7F0707FA;
    public static final int magin_s = 0x7F0707FB;
    public static final int magin_xl = 0x7F0707FC;
    public static final int magin_xs = 0x7F0707FD;
    public static final int main_pad_left = 0x7F0707FE;
    /**
     * The name order is by character code, not a case-blind alphabet. 'B' (0x42) and 'T' (0x54)
     * both come before '_' (0x5F). That is why marginBottom, marginBottom_10, marginTop and
     * marginTop_20 take 0x07FF–0x0802 ahead of margin_10 at 0x0803.
     */
    public static final int marginBottom = 0x7F0707FF;
    public static final int marginBottom_10 = 0x7F070800;
    public static final int marginTop = 0x7F070801;
    public static final int marginTop_20 = 0x7F070802;
    public static final int margin_10 = 0x7F070803;
    /**
     * Digits inside names compare one character at a time, not as numbers. So margin_100 and
     * margin_108 sit between margin_10 and margin_15_num, and margin_320 falls between margin_30
     * and margin_40. The number in a name gives no order and no value; the value comes from the
     * dimension resource itself.
     */
    public static final int margin_100 = 0x7F070804;
    public static final int margin_108 = 0x7F070805;
    public static final int margin_110 = 0x7F070806;
    public static final int margin_15_num = 0x7F070807;
    public static final int margin_16 = 0x7F070808;
    public static final int margin_2 = 0x7F070809;
    public static final int margin_20 = 0x7F07080A;
    public static final int margin_22_num = 0x7F07080B;
    public static final int margin_25_num = 0x7F07080C;
    public static final int margin_30 = 0x7F07080D;
    public static final int margin_320 = 0x7F07080E;
    public static final int margin_40 = 0x7F07080F;
    public static final int margin_5 = 0x7F070810;
    public static final int margin_62 = 0x7F070811;
    public static final int margin_68 = 0x7F070812;
    public static final int margin_7 = 0x7F070813;
    public static final int margin_8 = 0x7F070814;
    public static final int margin_apply_title_to_icon = 0x7F070815;
    public static final int margin_icon_to_top = 0x7F070816;
    public static final int margin_l = 0x7F070817;
    public static final int margin_m = 0x7F070818;
    public static final int margin_s = 0x7F070819;
    public static final int margin_subtitle_to_title = 0x7F07081A;
    public static final int margin_title_to_icon = 0x7F07081B;
    public static final int margin_xl = 0x7F07081C;
    public static final int margin_xs = 0x7F07081D;
    /**
     * The material_ names begin at 0x081E directly after margin_xs at 0x081D. The two groups are
     * told apart only by the name, not by any gap in the numbering.
     */
    public static final int material_bottom_sheet_max_width = 0x7F07081E;
    public static final int material_clock_display_padding = 0x7F07081F;
    public static final int material_clock_face_margin_top = 0x7F070820;
    public static final int material_clock_hand_center_dot_radius = 0x7F070821;
    public static final int material_clock_hand_padding = 0x7F070822;
    public static final int material_clock_hand_stroke_width = 0x7F070823;
    public static final int material_clock_number_text_padding = 0x7F070824;
    public static final int material_clock_number_text_size = 0x7F070825;
    public static final int material_clock_period_toggle_height = 0x7F070826;
    public static final int material_clock_period_toggle_margin_left = 0x7F070827;
    public static final int material_clock_period_toggle_width = 0x7F070828;
    public static final int material_clock_size = 0x7F070829;
    public static final int material_cursor_inset_bottom = 0x7F07082A;
    public static final int material_cursor_inset_top = 0x7F07082B;
    public static final int material_cursor_width = 0x7F07082C;
    public static final int material_divider_thickness = 0x7F07082D;
    public static final int material_emphasis_disabled = 0x7F07082E;
    public static final int material_emphasis_disabled_background = 0x7F07082F;
    public static final int material_emphasis_high_type = 0x7F070830;
    public static final int material_emphasis_medium = 0x7F070831;
    public static final int material_filled_edittext_font_1_3_padding_bottom = 0x7F070832;
    public static final int material_filled_edittext_font_1_3_padding_top = 0x7F070833;
    public static final int material_filled_edittext_font_2_0_padding_bottom = 0x7F070834;
    public static final int material_filled_edittext_font_2_0_padding_top = 0x7F070835;
    public static final int material_font_1_3_box_collapsed_padding_top = 0x7F070836;
    public static final int material_font_2_0_box_collapsed_padding_top = 0x7F070837;
    public static final int material_helper_text_default_padding_top = 0x7F070838;
    public static final int material_helper_text_font_1_3_padding_horizontal = 0x7F070839;
    public static final int material_helper_text_font_1_3_padding_top = 0x7F07083A;
    public static final int material_input_text_to_prefix_suffix_padding = 0x7F07083B;
    public static final int material_text_size_dp = 0x7F07083C;
    public static final int material_text_size_sp = 0x7F07083D;
    public static final int material_text_view_test_line_height = 0x7F07083E;
    public static final int material_text_view_test_line_height_override = 0x7F07083F;
    public static final int material_textinput_default_width = 0x7F070840;
    public static final int material_textinput_max_width = 0x7F070841;
    public static final int material_textinput_min_width = 0x7F070842;
    public static final int material_time_picker_minimum_screen_height = 0x7F070843;
    public static final int material_time_picker_minimum_screen_width = 0x7F070844;
    public static final int material_timepicker_dialog_buttons_margin_top = 0x7F070845;
    public static final int max_progress_padding = 0x7F070846;
    public static final int max_progress_size = 0x7F070847;
    public static final int middle_margin = 0x7F070848;
    public static final int middle_progress_padding = 0x7F070849;
    public static final int middle_progress_size = 0x7F07084A;
    public static final int min_progress_padding = 0x7F07084B;
    public static final int min_progress_size = 0x7F07084C;
    /**
     * The mtrl_ names come after the min_ names because 'i' sorts before 't' at the second
     * character. From here to the end of the class the indices stay consecutive, ending at 0x0890.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7F07084D;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7F07084E;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7F07084F;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7F070850;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7F070851;
    public static final int mtrl_badge_horizontal_edge_offset = 0x7F070852;
    public static final int mtrl_badge_long_text_horizontal_padding = 0x7F070853;
    public static final int mtrl_badge_radius = 0x7F070854;
    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7F070855;
    public static final int mtrl_badge_text_size = 0x7F070856;
    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 0x7F070857;
    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 0x7F070858;
    public static final int mtrl_badge_with_text_radius = 0x7F070859;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7F07085A;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7F07085B;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7F07085C;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7F07085D;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7F07085E;
    public static final int mtrl_bottomappbar_height = 0x7F07085F;
    public static final int mtrl_btn_corner_radius = 0x7F070860;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7F070861;
    public static final int mtrl_btn_disabled_elevation = 0x7F070862;
    public static final int mtrl_btn_disabled_z = 0x7F070863;
    public static final int mtrl_btn_elevation = 0x7F070864;
    public static final int mtrl_btn_focused_z = 0x7F070865;
    public static final int mtrl_btn_hovered_z = 0x7F070866;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7F070867;
    public static final int mtrl_btn_icon_padding = 0x7F070868;
    public static final int mtrl_btn_inset = 0x7F070869;
    public static final int mtrl_btn_letter_spacing = 0x7F07086A;
    public static final int mtrl_btn_max_width = 0x7F07086B;
    public static final int mtrl_btn_padding_bottom = 0x7F07086C;
    public static final int mtrl_btn_padding_left = 0x7F07086D;
    public static final int mtrl_btn_padding_right = 0x7F07086E;
    public static final int mtrl_btn_padding_top = 0x7F07086F;
    public static final int mtrl_btn_pressed_z = 0x7F070870;
    public static final int mtrl_btn_snackbar_margin_horizontal = 0x7F070871;
    public static final int mtrl_btn_stroke_size = 0x7F070872;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7F070873;
    public static final int mtrl_btn_text_btn_padding_left = 0x7F070874;
    public static final int mtrl_btn_text_btn_padding_right = 0x7F070875;
    public static final int mtrl_btn_text_size = 0x7F070876;
    public static final int mtrl_btn_z = 0x7F070877;
    public static final int mtrl_calendar_action_confirm_button_min_width = 0x7F070878;
    public static final int mtrl_calendar_action_height = 0x7F070879;
    public static final int mtrl_calendar_action_padding = 0x7F07087A;
    public static final int mtrl_calendar_bottom_padding = 0x7F07087B;
    public static final int mtrl_calendar_content_padding = 0x7F07087C;
    public static final int mtrl_calendar_day_corner = 0x7F07087D;
    public static final int mtrl_calendar_day_height = 0x7F07087E;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7F07087F;
    public static final int mtrl_calendar_day_today_stroke = 0x7F070880;
    public static final int mtrl_calendar_day_vertical_padding = 0x7F070881;
    public static final int mtrl_calendar_day_width = 0x7F070882;
    public static final int mtrl_calendar_days_of_week_height = 0x7F070883;
    public static final int mtrl_calendar_dialog_background_inset = 0x7F070884;
    public static final int mtrl_calendar_header_content_padding = 0x7F070885;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7F070886;
    public static final int mtrl_calendar_header_divider_thickness = 0x7F070887;
    public static final int mtrl_calendar_header_height = 0x7F070888;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7F070889;
    public static final int mtrl_calendar_header_selection_line_height = 0x7F07088A;
    public static final int mtrl_calendar_header_text_padding = 0x7F07088B;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7F07088C;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7F07088D;
    public static final int mtrl_calendar_landscape_header_width = 0x7F07088E;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7F07088F;
    /**
     * This is the last entry, at index 0x0890. Worked number: 0x0890 − 0x074B = 0x145 = 325 steps,
     * so the class holds 326 consecutive IDs. A new dimension name that sorts inside this range
     * would push up the index of every name after it.
     */
    public static final int mtrl_calendar_month_horizontal_padding = 0x7F070890;
}
