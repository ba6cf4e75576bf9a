package com.hihonor.id;

/**
 * Holds the integer ids of dimension resources. Pass them to the Android Resources lookups such as
 * getDimension or getDimensionPixelSize; the ids are not the sizes. Every field is a static final
 * int with a constant initializer, so Java inlines the number into any class that reads it. After
 * a value here changes, every class that uses it must be recompiled, or it keeps the old number.
 */
public final class R$dimen {
    /**
     * The ids form one unbroken run, each one more than the line above. This first id is
     * 2131167377 and the last is 2131167710, so the 334 fields use 334 consecutive numbers. In
     * hex, 2131167377 is 0x7F070891. In Android's package/type/entry id layout the top byte 0x7F
     * is the application package, and every field here shares the upper half 0x7F07.
     */
    public static final int mtrl_calendar_month_vertical_padding = 2131167377;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131167378;
    public static final int mtrl_calendar_navigation_height = 2131167379;
    public static final int mtrl_calendar_navigation_top_padding = 2131167380;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131167381;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131167382;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131167383;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131167384;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131167385;
    public static final int mtrl_calendar_text_input_padding_top = 2131167386;
    public static final int mtrl_calendar_title_baseline_to_top = 2131167387;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131167388;
    public static final int mtrl_calendar_year_corner = 2131167389;
    public static final int mtrl_calendar_year_height = 2131167390;
    public static final int mtrl_calendar_year_horizontal_padding = 2131167391;
    public static final int mtrl_calendar_year_vertical_padding = 2131167392;
    public static final int mtrl_calendar_year_width = 2131167393;
    public static final int mtrl_card_checked_icon_margin = 2131167394;
    public static final int mtrl_card_checked_icon_size = 2131167395;
    public static final int mtrl_card_corner_radius = 2131167396;
    public static final int mtrl_card_dragged_z = 2131167397;
    public static final int mtrl_card_elevation = 2131167398;
    /**
     * Example of the spacing: 2131167399 is the first id plus 22, because this field sits 22 rows
     * below it. Adding or removing a field higher up shifts every id below by one. Code that saved
     * a raw number instead of reading the field would then get a different dimension.
     */
    public static final int mtrl_card_spacing = 2131167399;
    public static final int mtrl_chip_pressed_translation_z = 2131167400;
    public static final int mtrl_chip_text_size = 2131167401;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131167402;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131167403;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131167404;
    public static final int mtrl_extended_fab_bottom_padding = 2131167405;
    public static final int mtrl_extended_fab_corner_radius = 2131167406;
    public static final int mtrl_extended_fab_disabled_elevation = 2131167407;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131167408;
    public static final int mtrl_extended_fab_elevation = 2131167409;
    public static final int mtrl_extended_fab_end_padding = 2131167410;
    public static final int mtrl_extended_fab_end_padding_icon = 2131167411;
    public static final int mtrl_extended_fab_icon_size = 2131167412;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131167413;
    public static final int mtrl_extended_fab_min_height = 2131167414;
    public static final int mtrl_extended_fab_min_width = 2131167415;
    public static final int mtrl_extended_fab_start_padding = 2131167416;
    public static final int mtrl_extended_fab_start_padding_icon = 2131167417;
    public static final int mtrl_extended_fab_top_padding = 2131167418;
    public static final int mtrl_extended_fab_translation_z_base = 2131167419;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131167420;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131167421;
    public static final int mtrl_fab_elevation = 2131167422;
    public static final int mtrl_fab_min_touch_target = 2131167423;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131167424;
    public static final int mtrl_fab_translation_z_pressed = 2131167425;
    public static final int mtrl_high_ripple_default_alpha = 2131167426;
    public static final int mtrl_high_ripple_focused_alpha = 2131167427;
    public static final int mtrl_high_ripple_hovered_alpha = 2131167428;
    public static final int mtrl_high_ripple_pressed_alpha = 2131167429;
    public static final int mtrl_large_touch_target = 2131167430;
    public static final int mtrl_low_ripple_default_alpha = 2131167431;
    public static final int mtrl_low_ripple_focused_alpha = 2131167432;
    public static final int mtrl_low_ripple_hovered_alpha = 2131167433;
    public static final int mtrl_low_ripple_pressed_alpha = 2131167434;
    public static final int mtrl_min_touch_target_size = 2131167435;
    public static final int mtrl_navigation_bar_item_default_icon_size = 2131167436;
    public static final int mtrl_navigation_bar_item_default_margin = 2131167437;
    public static final int mtrl_navigation_elevation = 2131167438;
    public static final int mtrl_navigation_item_horizontal_padding = 2131167439;
    public static final int mtrl_navigation_item_icon_padding = 2131167440;
    public static final int mtrl_navigation_item_icon_size = 2131167441;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131167442;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131167443;
    public static final int mtrl_navigation_rail_active_text_size = 2131167444;
    public static final int mtrl_navigation_rail_compact_width = 2131167445;
    public static final int mtrl_navigation_rail_default_width = 2131167446;
    public static final int mtrl_navigation_rail_elevation = 2131167447;
    public static final int mtrl_navigation_rail_icon_margin = 2131167448;
    public static final int mtrl_navigation_rail_icon_size = 2131167449;
    public static final int mtrl_navigation_rail_margin = 2131167450;
    public static final int mtrl_navigation_rail_text_bottom_margin = 2131167451;
    public static final int mtrl_navigation_rail_text_size = 2131167452;
    public static final int mtrl_progress_circular_inset = 2131167453;
    public static final int mtrl_progress_circular_inset_extra_small = 2131167454;
    public static final int mtrl_progress_circular_inset_medium = 2131167455;
    public static final int mtrl_progress_circular_inset_small = 2131167456;
    public static final int mtrl_progress_circular_radius = 2131167457;
    public static final int mtrl_progress_circular_size = 2131167458;
    public static final int mtrl_progress_circular_size_extra_small = 2131167459;
    public static final int mtrl_progress_circular_size_medium = 2131167460;
    public static final int mtrl_progress_circular_size_small = 2131167461;
    public static final int mtrl_progress_circular_track_thickness_extra_small = 2131167462;
    public static final int mtrl_progress_circular_track_thickness_medium = 2131167463;
    public static final int mtrl_progress_circular_track_thickness_small = 2131167464;
    public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131167465;
    public static final int mtrl_progress_track_thickness = 2131167466;
    public static final int mtrl_shape_corner_size_large_component = 2131167467;
    public static final int mtrl_shape_corner_size_medium_component = 2131167468;
    public static final int mtrl_shape_corner_size_small_component = 2131167469;
    public static final int mtrl_slider_halo_radius = 2131167470;
    public static final int mtrl_slider_label_padding = 2131167471;
    public static final int mtrl_slider_label_radius = 2131167472;
    public static final int mtrl_slider_label_square_side = 2131167473;
    public static final int mtrl_slider_thumb_elevation = 2131167474;
    public static final int mtrl_slider_thumb_radius = 2131167475;
    public static final int mtrl_slider_track_height = 2131167476;
    public static final int mtrl_slider_track_side_padding = 2131167477;
    public static final int mtrl_slider_track_top = 2131167478;
    public static final int mtrl_slider_widget_height = 2131167479;
    public static final int mtrl_snackbar_action_text_color_alpha = 2131167480;
    public static final int mtrl_snackbar_background_corner_radius = 2131167481;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131167482;
    public static final int mtrl_snackbar_margin = 2131167483;
    public static final int mtrl_snackbar_message_margin_horizontal = 2131167484;
    public static final int mtrl_snackbar_padding_horizontal = 2131167485;
    public static final int mtrl_switch_thumb_elevation = 2131167486;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131167487;
    public static final int mtrl_textinput_box_corner_radius_small = 2131167488;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131167489;
    public static final int mtrl_textinput_box_stroke_width_default = 2131167490;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131167491;
    public static final int mtrl_textinput_counter_margin_start = 2131167492;
    public static final int mtrl_textinput_end_icon_margin_start = 2131167493;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131167494;
    public static final int mtrl_textinput_start_icon_margin_end = 2131167495;
    public static final int mtrl_toolbar_default_height = 2131167496;
    public static final int mtrl_tooltip_arrowSize = 2131167497;
    public static final int mtrl_tooltip_cornerSize = 2131167498;
    public static final int mtrl_tooltip_minHeight = 2131167499;
    public static final int mtrl_tooltip_minWidth = 2131167500;
    public static final int mtrl_tooltip_padding = 2131167501;
    public static final int mtrl_transition_shared_axis_slide_distance = 2131167502;
    public static final int normal_text_size = 2131167503;
    public static final int notice_view_image_size = 2131167504;
    public static final int notice_view_in_top_child_size = 2131167505;
    public static final int notice_view_in_top_size = 2131167506;
    public static final int notice_view_progress_bar_size = 2131167507;
    public static final int notification_action_icon_size = 2131167508;
    public static final int notification_action_text_size = 2131167509;
    public static final int notification_big_circle_margin = 2131167510;
    public static final int notification_content_margin_start = 2131167511;
    public static final int notification_large_icon_height = 2131167512;
    public static final int notification_large_icon_width = 2131167513;
    public static final int notification_main_column_padding_top = 2131167514;
    public static final int notification_media_narrow_margin = 2131167515;
    public static final int notification_right_icon_size = 2131167516;
    public static final int notification_right_side_padding_top = 2131167517;
    public static final int notification_small_icon_background_padding = 2131167518;
    public static final int notification_small_icon_size_as_large = 2131167519;
    public static final int notification_subtext_size = 2131167520;
    public static final int notification_top_pad = 2131167521;
    public static final int notification_top_pad_large_text = 2131167522;
    public static final int padding_l = 2131167523;
    public static final int padding_m = 2131167524;
    public static final int padding_s = 2131167525;
    public static final int padding_top = 2131167526;
    public static final int padding_xl = 2131167527;
    public static final int padding_xs = 2131167528;
    public static final int preference_dropdown_padding_start = 2131167529;
    public static final int preference_icon_minWidth = 2131167530;
    public static final int preference_seekbar_padding_horizontal = 2131167531;
    public static final int preference_seekbar_padding_vertical = 2131167532;
    public static final int preference_seekbar_value_minWidth = 2131167533;
    public static final int pressed_alpha_magic = 2131167534;
    public static final int primary_button_height = 2131167535;
    public static final int progressbar_height = 2131167536;
    public static final int progressbar_width = 2131167537;
    /**
     * These names carry numbers, and the ids still rise by exactly one per row. They follow the
     * order of the rows, not the number in the name: public_space_value_10 is 2131167543 and
     * public_space_value_2 comes later at 2131167551.
     */
    public static final int public_space_value_0 = 2131167538;
    public static final int public_space_value_0_3 = 2131167539;
    public static final int public_space_value_0_5 = 2131167540;
    public static final int public_space_value_0_7 = 2131167541;
    public static final int public_space_value_1 = 2131167542;
    public static final int public_space_value_10 = 2131167543;
    public static final int public_space_value_100 = 2131167544;
    public static final int public_space_value_12 = 2131167545;
    public static final int public_space_value_120 = 2131167546;
    public static final int public_space_value_125 = 2131167547;
    public static final int public_space_value_13 = 2131167548;
    public static final int public_space_value_14 = 2131167549;
    public static final int public_space_value_15 = 2131167550;
    public static final int public_space_value_2 = 2131167551;
    public static final int public_space_value_20 = 2131167552;
    public static final int public_space_value_23 = 2131167553;
    public static final int public_space_value_25 = 2131167554;
    public static final int public_space_value_27 = 2131167555;
    public static final int public_space_value_3 = 2131167556;
    /**
     * public_space_value_3_8 is placed between _3 and _30, so the rows are not in plain
     * character-code order. Do not assume a lookup by name can binary-search these fields by their
     * text.
     */
    public static final int public_space_value_3_8 = 2131167557;
    public static final int public_space_value_30 = 2131167558;
    public static final int public_space_value_35 = 2131167559;
    public static final int public_space_value_4 = 2131167560;
    public static final int public_space_value_40 = 2131167561;
    public static final int public_space_value_45 = 2131167562;
    public static final int public_space_value_5 = 2131167563;
    public static final int public_space_value_50 = 2131167564;
    public static final int public_space_value_55 = 2131167565;
    public static final int public_space_value_6 = 2131167566;
    public static final int public_space_value_61 = 2131167567;
    public static final int public_space_value_62 = 2131167568;
    public static final int public_space_value_65 = 2131167569;
    public static final int public_space_value_68 = 2131167570;
    public static final int public_space_value_7 = 2131167571;
    public static final int public_space_value_70 = 2131167572;
    public static final int public_space_value_8 = 2131167573;
    public static final int public_space_value_80 = 2131167574;
    public static final int public_space_value_9 = 2131167575;
    public static final int public_space_value_90 = 2131167576;
    public static final int public_textsize_value_10 = 2131167577;
    public static final int public_textsize_value_12 = 2131167578;
    public static final int public_textsize_value_13 = 2131167579;
    public static final int public_textsize_value_14 = 2131167580;
    public static final int public_textsize_value_15 = 2131167581;
    public static final int public_textsize_value_16 = 2131167582;
    public static final int public_textsize_value_18 = 2131167583;
    public static final int public_textsize_value_19 = 2131167584;
    public static final int public_textsize_value_20 = 2131167585;
    public static final int public_textsize_value_24 = 2131167586;
    public static final int radius_l = 2131167587;
    public static final int radius_m = 2131167588;
    public static final int radius_s = 2131167589;
    public static final int red_dot_padding = 2131167590;
    public static final int searchview_disable_alpha_magic_dark = 2131167591;
    public static final int searchview_nomal_alpha_magic = 2131167592;
    public static final int searchview_nomal_alpha_magic_dark = 2131167593;
    public static final int searchview_pressed_alpha_magic_dark = 2131167594;
    public static final int second_card_Y_offset = 2131167595;
    public static final int setting_default_magin_left = 2131167596;
    public static final int single_card_min_height = 2131167597;
    public static final int small_margin = 2131167598;
    public static final int small_text_size = 2131167599;
    public static final int smaller_size = 2131167600;
    public static final int smaller_text_size = 2131167601;
    public static final int social_choose_area_bottom = 2131167602;
    public static final int social_choose_area_top = 2131167603;
    public static final int social_item_marginbottom = 2131167604;
    public static final int social_item_marginleft = 2131167605;
    public static final int social_item_marginright = 2131167606;
    public static final int social_item_margintop = 2131167607;
    public static final int social_layout_magin_bottom = 2131167608;
    public static final int social_layout_magin_left_right = 2131167609;
    public static final int social_layout_magin_top = 2131167610;
    public static final int social_txt_magin_top = 2131167611;
    public static final int social_txt_size = 2131167612;
    public static final int sp_14 = 2131167613;
    public static final int standard_double_margin = 2131167614;
    public static final int standard_half_margin = 2131167615;
    public static final int standard_margin = 2131167616;
    public static final int standard_quarter_margin = 2131167617;
    public static final int standard_three_quarters_margin = 2131167618;
    public static final int subtitle_corner_radius = 2131167619;
    public static final int subtitle_outline_width = 2131167620;
    public static final int subtitle_shadow_offset = 2131167621;
    public static final int subtitle_shadow_radius = 2131167622;
    public static final int svg_12dp_size = 2131167623;
    public static final int svg_30dp_size = 2131167624;
    public static final int svg_regular_size = 2131167625;
    /**
     * The test_ fields get ids from the same run as the others, with no separate range. Code
     * cannot tell them apart by their numbers.
     */
    public static final int test_dimen = 2131167626;
    public static final int test_mtrl_calendar_day_cornerSize = 2131167627;
    public static final int test_navigation_bar_active_item_max_width = 2131167628;
    public static final int test_navigation_bar_active_item_min_width = 2131167629;
    public static final int test_navigation_bar_active_text_size = 2131167630;
    public static final int test_navigation_bar_elevation = 2131167631;
    public static final int test_navigation_bar_height = 2131167632;
    public static final int test_navigation_bar_icon_size = 2131167633;
    public static final int test_navigation_bar_item_max_width = 2131167634;
    public static final int test_navigation_bar_item_min_width = 2131167635;
    public static final int test_navigation_bar_label_padding = 2131167636;
    public static final int test_navigation_bar_shadow_height = 2131167637;
    public static final int test_navigation_bar_text_size = 2131167638;
    public static final int text_app_height = 2131167639;
    public static final int text_size_11 = 2131167640;
    public static final int text_size_16 = 2131167641;
    public static final int text_size_22 = 2131167642;
    public static final int text_size_24 = 2131167643;
    public static final int textfield_bubble_corner_radius = 2131167644;
    public static final int textfield_bubble_left_distance = 2131167645;
    public static final int textfield_bubble_top_distance = 2131167646;
    public static final int textfield_linear_active_height = 2131167647;
    public static final int textfield_linear_height = 2131167648;
    public static final int third_bin_tip_margin_top = 2131167649;
    public static final int third_bind_link_icon_height = 2131167650;
    public static final int third_bind_link_icon_width = 2131167651;
    public static final int third_bind_link_margin = 2131167652;
    public static final int third_bind_success_icon_width = 2131167653;
    public static final int third_button_margin_bottom = 2131167654;
    public static final int third_buttons_between_margin_top = 2131167655;
    public static final int third_content_margin = 2131167656;
    public static final int third_content_tip_margin_top = 2131167657;
    public static final int third_head_backgroud_height = 2131167658;
    public static final int third_image_margin_top2 = 2131167659;
    public static final int third_nickname_margin_top = 2131167660;
    public static final int third_text_margin = 2131167661;
    public static final int third_text_margin_top = 2131167662;
    public static final int title_30 = 2131167663;
    public static final int title_bar_height = 2131167664;
    public static final int title_view_height = 2131167665;
    public static final int toggle_corner_radius = 2131167666;
    public static final int tooltip_corner_radius = 2131167667;
    public static final int tooltip_horizontal_padding = 2131167668;
    public static final int tooltip_margin = 2131167669;
    public static final int tooltip_precise_anchor_extra_offset = 2131167670;
    public static final int tooltip_precise_anchor_threshold = 2131167671;
    public static final int tooltip_vertical_padding = 2131167672;
    public static final int tooltip_y_offset_non_touch = 2131167673;
    public static final int tooltip_y_offset_touch = 2131167674;
    /**
     * Like public_space_value_*, the ui_*_dip ids follow row order and not the number in the name.
     * ui_100_dip (2131167677) comes before ui_10_dip (2131167678).
     */
    public static final int ui_0_25_dip = 2131167675;
    public static final int ui_0_dip = 2131167676;
    public static final int ui_100_dip = 2131167677;
    public static final int ui_10_dip = 2131167678;
    public static final int ui_12_dip = 2131167679;
    public static final int ui_13_dip = 2131167680;
    public static final int ui_14_dip = 2131167681;
    public static final int ui_16_dip = 2131167682;
    public static final int ui_20_dip = 2131167683;
    public static final int ui_22_dip = 2131167684;
    public static final int ui_24_dip = 2131167685;
    public static final int ui_2_dip = 2131167686;
    public static final int ui_36_dip = 2131167687;
    public static final int ui_48_dip = 2131167688;
    public static final int ui_4_dip = 2131167689;
    public static final int ui_52_dip = 2131167690;
    public static final int ui_54_dip = 2131167691;
    public static final int ui_56_dip = 2131167692;
    public static final int ui_64_dip = 2131167693;
    public static final int ui_68_dip = 2131167694;
    public static final int ui_72_dip = 2131167695;
    public static final int ui_8_dip = 2131167696;
    public static final int ui_96_dip = 2131167697;
    public static final int ui_9_dip = 2131167698;
    public static final int under_nine_search_icon_height = 2131167699;
    public static final int update_sdk_text_size_body1 = 2131167700;
    public static final int update_sdk_text_size_body2 = 2131167701;
    public static final int update_sdk_text_size_body3 = 2131167702;
    public static final int upsdk_margin_l = 2131167703;
    public static final int upsdk_margin_m = 2131167704;
    public static final int upsdk_margin_xs = 2131167705;
    public static final int upsdk_master_body_2 = 2131167706;
    public static final int upsdk_master_subtitle = 2131167707;
    public static final int warningInddims = 2131167708;
    public static final int width_0 = 2131167709;
    /**
     * Last id in the run, 2131167710, or 0x7F0709DE. The low half runs from 0x0891 up to 0x09DE,
     * which is 2193 to 2526 as entry numbers.
     */
    public static final int xlarge_text_size = 2131167710;

    /**
     * The private constructor stops anyone creating an instance. The class exists only to hold the
     * constants above.
     */
    private R$dimen() {
    }
}
