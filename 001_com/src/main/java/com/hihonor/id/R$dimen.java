/*
 * Gives names to int resource identifiers so that other code can refer to dimension entries by
 * name instead of by raw number. The class holds no logic: it has static final int constants, a
 * private constructor, and is declared final. The hex constants share the upper half 0x7f07, and
 * their lower 16 bits count upward as the listing goes on, so 0x7f070000 is the first entry and
 * 0x7f070001 the next. The later decimal constants are the same kind of value written in base ten,
 * for example 2131167377 equals 0x7F070891. These are compile-time constants, so javac copies each
 * value into every class that reads it, and a changed value only reaches those classes once they
 * are recompiled.
 */
package com.hihonor.id;

/*
 * Dimension resource IDs.
 */
public final class R$dimen {

        /**
         * Entry index 0, the lowest value in the class: 0x7f070000 is 2131165184 in decimal, which
         * is below Integer.MAX_VALUE, so the ID is positive. The name starts with a capital C, and
         * 'C' (0x43) sorts before 'a' (0x61) in code-point order, which fits its place ahead of
         * the a3ds2 entries. Java names are case-sensitive, so this field and the lowercase cs_
         * fields further down are separate identifiers with separate values.
         */
        public static final int Cs_magic_master_body_2 = 0x7f070000 ;
        /**
         * Index 1, one more than the field above: 0x7f070001 − 0x7f070000 = 1. The field
         * magic_master_subtitle further down holds 0x7F0707BD and upsdk_master_subtitle holds
         * 2131167707, both different from this one. A caller that swaps one of these names for
         * another therefore gets a different entry, even though the names end the same way.
         */
        public static final int Cs_magic_master_subtitle = 0x7f070001 ;
        public static final int a3ds2_action_bar_inset_vertical_material_negative = 0x7f070002 ;
        public static final int a3ds2_button_height = 0x7f070003 ;
        public static final int a3ds2_button_min_height = 0x7f070004 ;
        /**
         * The field holds only an identifier, whatever kind of value the name suggests. 0x7f070005
         * is 2131165189, nowhere near a fraction between 0 and 1. Code that needs the alpha must
         * resolve it through this ID. Multiplying a color or opacity by the constant itself would
         * give a meaningless number.
         */
        public static final int a3ds2_disabled_alpha = 0x7f070005 ;
        public static final int a3ds2_divider_thickness = 0x7f070006 ;
        public static final int a3ds2_expandable_info_line_spacing = 0x7f070007 ;
        public static final int a3ds2_expandable_info_state_indicator_width = 0x7f070008 ;
        public static final int a3ds2_expandable_info_text_header_min_height = 0x7f070009 ;
        public static final int a3ds2_expandable_info_text_size = 0x7f07000a ;
        /**
         * Index 0x0b = 11. Names in this run appear in string order, so heading_text_size comes
         * after expandable_info_text_size and before image_height. IDs follow that same position,
         * so an ID says nothing about how large the matching dimension is.
         */
        public static final int a3ds2_heading_text_size = 0x7f07000b ;
        public static final int a3ds2_image_height = 0x7f07000c ;
        public static final int a3ds2_padding_huge = 0x7f07000d ;
        public static final int a3ds2_padding_large = 0x7f07000e ;
        public static final int a3ds2_padding_normal = 0x7f07000f ;
        public static final int a3ds2_padding_small = 0x7f070010 ;
        public static final int a3ds2_padding_tiny = 0x7f070011 ;
        /**
         * Index 0x12 = 18. Two more entries follow in the a3ds2 run, toolbar_elevation at 0x13 and
         * toolbar_text_size at 0x14. Adding a name in this run would shift every later index if
         * the table were built again, so no code should store these numbers anywhere that outlives
         * one build.
         */
        public static final int a3ds2_progress_dialog_size = 0x7f070012 ;
        public static final int a3ds2_toolbar_elevation = 0x7f070013 ;
        public static final int a3ds2_toolbar_text_size = 0x7f070014 ;
        /**
         * The abc_ run starts at index 0x15 = 21, right after a3ds2_toolbar_text_size at 0x14. It
         * runs to 0x65, which is 0x65 − 0x15 + 1 = 81 constants. The entries are in string order,
         * so action_bar_* comes before action_button_*, and that before alert_dialog_*.
         */
        public static final int abc_action_bar_content_inset_material = 0x7f070015 ;
        public static final int abc_action_bar_content_inset_with_nav = 0x7f070016 ;
        public static final int abc_action_bar_default_height_material = 0x7f070017 ;
        public static final int abc_action_bar_default_padding_end_material = 0x7f070018 ;
        public static final int abc_action_bar_default_padding_start_material = 0x7f070019 ;
        public static final int abc_action_bar_elevation_material = 0x7f07001a ;
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07001b ;
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f07001c ;
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f07001d ;
        /**
         * Index 0x1e = 30. The words "max_height" in the name describe the entry's value, not this
         * integer. As a number of pixels, 2131165214 would be absurd, so the constant must always
         * go through a resource lookup before it is used in layout math.
         */
        public static final int abc_action_bar_stacked_max_height = 0x7f07001e ;
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f07001f ;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070020 ;
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070021 ;
        public static final int abc_action_button_min_height_material = 0x7f070022 ;
        public static final int abc_action_button_min_width_material = 0x7f070023 ;
        public static final int abc_action_button_min_width_overflow_material = 0x7f070024 ;
        /**
         * Index 0x25 = 37. The alert_dialog pair, button_bar_height and button_dimen, take
         * adjacent IDs only because the names sort next to each other. The two values they look up
         * are unrelated, so one must never be reached by adding 1 to the other.
         */
        public static final int abc_alert_dialog_button_bar_height = 0x7f070025 ;
        public static final int abc_alert_dialog_button_dimen = 0x7f070026 ;
        public static final int abc_button_inset_horizontal_material = 0x7f070027 ;
        public static final int abc_button_inset_vertical_material = 0x7f070028 ;
        public static final int abc_button_padding_horizontal_material = 0x7f070029 ;
        public static final int abc_button_padding_vertical_material = 0x7f07002a ;
        public static final int abc_cascading_menus_min_smallest_width = 0x7f07002b ;
        /**
         * This name mixes camelCase (prefDialogWidth) into a snake_case name. It must be
         * referenced exactly as written, because a Java identifier is matched character for
         * character. Index 0x2c = 44 comes after abc_cascading_menus_min_smallest_width, since
         * "con" sorts after "cas".
         */
        public static final int abc_config_prefDialogWidth = 0x7f07002c ;
        public static final int abc_control_corner_material = 0x7f07002d ;
        public static final int abc_control_inset_material = 0x7f07002e ;
        public static final int abc_control_padding_material = 0x7f07002f ;
        /**
         * Index 0x30 = 48, the first of the abc_dialog_* entries, which run through 0x3b. Within
         * the run, fixed_height_major (0x31) comes before fixed_height_minor (0x32) because "ma"
         * sorts before "mi". The same holds for the width pair at 0x33 and 0x34.
         */
        public static final int abc_dialog_corner_radius_material = 0x7f070030 ;
        public static final int abc_dialog_fixed_height_major = 0x7f070031 ;
        public static final int abc_dialog_fixed_height_minor = 0x7f070032 ;
        public static final int abc_dialog_fixed_width_major = 0x7f070033 ;
        public static final int abc_dialog_fixed_width_minor = 0x7f070034 ;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070035 ;
        public static final int abc_dialog_list_padding_top_no_title = 0x7f070036 ;
        /**
         * Index 0x37 = 55. The min_width pair sits after the fixed_width pair because "mi" sorts
         * after "fi". Code that picks major or minor at run time must choose between the two named
         * constants. Nothing here links the pair except their adjacent positions.
         */
        public static final int abc_dialog_min_width_major = 0x7f070037 ;
        public static final int abc_dialog_min_width_minor = 0x7f070038 ;
        public static final int abc_dialog_padding_material = 0x7f070039 ;
        public static final int abc_dialog_padding_top_material = 0x7f07003a ;
        public static final int abc_dialog_title_divider_material = 0x7f07003b ;
        /**
         * The dark and light variants take 0x3c and 0x3d, one apart, because "dark" sorts before
         * "light". A caller that chooses by theme must pick the matching name. Using the wrong one
         * compiles just as well and looks up the other entry.
         */
        public static final int abc_disabled_alpha_material_dark = 0x7f07003c ;
        public static final int abc_disabled_alpha_material_light = 0x7f07003d ;
        public static final int abc_dropdownitem_icon_width = 0x7f07003e ;
        public static final int abc_dropdownitem_text_padding_left = 0x7f07003f ;
        public static final int abc_dropdownitem_text_padding_right = 0x7f070040 ;
        /**
         * The edit_text inset entries run in the order bottom, horizontal, top (0x41, 0x42, 0x43).
         * That is string order, not the order of the sides on screen, so side-by-side code must
         * not index these by position.
         */
        public static final int abc_edit_text_inset_bottom_material = 0x7f070041 ;
        public static final int abc_edit_text_inset_horizontal_material = 0x7f070042 ;
        public static final int abc_edit_text_inset_top_material = 0x7f070043 ;
        public static final int abc_floating_window_z = 0x7f070044 ;
        /**
         * List item heights run large (0x45), plain (0x46), small (0x47). Alphabetically,
         * "height_large" < "height_material" < "height_small". The ID order therefore does not
         * follow the size order the names suggest, and code must not pick the larger size by
         * taking the larger ID.
         */
        public static final int abc_list_item_height_large_material = 0x7f070045 ;
        public static final int abc_list_item_height_material = 0x7f070046 ;
        public static final int abc_list_item_height_small_material = 0x7f070047 ;
        public static final int abc_list_item_padding_horizontal_material = 0x7f070048 ;
        public static final int abc_panel_menu_list_width = 0x7f070049 ;
        public static final int abc_progress_bar_height_material = 0x7f07004a ;
        public static final int abc_search_view_preferred_height = 0x7f07004b ;
        public static final int abc_search_view_preferred_width = 0x7f07004c ;
        /**
         * The seekbar track pair, background_height at 0x4d and progress_height at 0x4e, are
         * separate identifiers. Both are needed where a track and its progress part are sized
         * apart. Passing the same one twice compiles without complaint.
         */
        public static final int abc_seekbar_track_background_height_material = 0x7f07004d ;
        public static final int abc_seekbar_track_progress_height_material = 0x7f07004e ;
        public static final int abc_select_dialog_padding_start_material = 0x7f07004f ;
        /**
         * The star entries go big (0x50), medium (0x51), small (0x52): alphabetical, so here the
         * ID order happens to run from large to small name. Like the list heights above, this
         * order comes from the names only. It gives no ranking of the looked-up sizes.
         */
        public static final int abc_star_big = 0x7f070050 ;
        public static final int abc_star_medium = 0x7f070051 ;
        public static final int abc_star_small = 0x7f070052 ;
        public static final int abc_switch_padding = 0x7f070053 ;
        /**
         * The abc_text_size_* entries take 0x54 through 0x65, eighteen constants. Sorting puts
         * body_1 and body_2 first and title_material_toolbar last. The numerals in display_1 to
         * display_4 are part of the names only: their IDs 0x58 to 0x5b say nothing about the type
         * sizes.
         */
        public static final int abc_text_size_body_1_material = 0x7f070054 ;
        public static final int abc_text_size_body_2_material = 0x7f070055 ;
        public static final int abc_text_size_button_material = 0x7f070056 ;
        public static final int abc_text_size_caption_material = 0x7f070057 ;
        public static final int abc_text_size_display_1_material = 0x7f070058 ;
        public static final int abc_text_size_display_2_material = 0x7f070059 ;
        public static final int abc_text_size_display_3_material = 0x7f07005a ;
        public static final int abc_text_size_display_4_material = 0x7f07005b ;
        public static final int abc_text_size_headline_material = 0x7f07005c ;
        public static final int abc_text_size_large_material = 0x7f07005d ;
        public static final int abc_text_size_medium_material = 0x7f07005e ;
        public static final int abc_text_size_menu_header_material = 0x7f07005f ;
        public static final int abc_text_size_menu_material = 0x7f070060 ;
        public static final int abc_text_size_small_material = 0x7f070061 ;
        public static final int abc_text_size_subhead_material = 0x7f070062 ;
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f070063 ;
        public static final int abc_text_size_title_material = 0x7f070064 ;
        /**
         * Index 0x65 = 101, the last abc_ entry. The next field, about_app_icon_height, takes
         * 0x66, because "abo" sorts after "abc". Adding a name inside the abc_ run and building
         * the table again would move every about_ ID up by one.
         */
        public static final int abc_text_size_title_material_toolbar = 0x7f070065 ;
        public static final int about_app_icon_height = 0x7f070066 ;
        public static final int about_app_icon_marginBottom = 0x7f070067 ;
        public static final int about_app_icon_marginTop = 0x7f070068 ;
        public static final int about_app_icon_margin_text = 0x7f070069 ;
        public static final int about_app_icon_width = 0x7f07006a ;
        /**
         * Index 0x6b = 107. The generic name action_bar_size is a separate entry from the
         * abc_action_bar_* entries above. Choosing one over the other in a layout or lookup
         * changes which value is read, even though the names overlap.
         */
        public static final int action_bar_size = 0x7f07006b ;
        public static final int activity_horizontal_margin = 0x7f07006c ;
        public static final int activity_vertical_margin = 0x7f07006d ;
        /**
         * A one-word name, index 0x6e = 110. Any identifier can be used for an entry, so a short
         * name like this one must still be looked up and not read as the alpha value. 0x7f07006e
         * is 2131165294 in decimal.
         */
        public static final int alpha = 0x7f07006e ;
        /**
         * The alphaScroller_ run takes 0x6f through 0x7c, and only then does
         * alpha_family_body_gradient_height come at 0x7d. Uppercase 'S' (0x53) sorts below '_'
         * (0x5F), which puts alphaScroller before alpha_ even though both start with the same
         * letters.
         */
        public static final int alphaScroller_listview_bottom_gap = 0x7f07006f ;
        public static final int alphaScroller_listview_default_top_gap = 0x7f070070 ;
        public static final int alphaScroller_listview_max_height = 0x7f070071 ;
        public static final int alphaScroller_listview_normal_bottom_gap = 0x7f070072 ;
        public static final int alphaScroller_listview_normal_bottom_gap_other = 0x7f070073 ;
        public static final int alphaScroller_listview_normal_multiwindonbottom_gap = 0x7f070074 ;
        public static final int alphaScroller_listview_top_gap_other = 0x7f070075 ;
        public static final int alphaScroller_listview_width = 0x7f070076 ;
        public static final int alphaScroller_margin_start = 0x7f070077 ;
        public static final int alphaScroller_overlay_height = 0x7f070078 ;
        public static final int alphaScroller_overlay_width = 0x7f070079 ;
        public static final int alphaScroller_pixel_shift = 0x7f07007a ;
        public static final int alphaScroller_selected_bg_radius = 0x7f07007b ;
        public static final int alphaScroller_selected_bg_size = 0x7f07007c ;
        /**
         * Index 0x7d = 125, the start of the alpha_ entries, which run to
         * alpha_overlay_section_textview_width at 0x88. The name
         * alpha_familyname_overlay_text_size at 0x7e sorts after alpha_family_body because '_'
         * (0x5F) sorts before 'n' (0x6E).
         */
        public static final int alpha_family_body_gradient_height = 0x7f07007d ;
        public static final int alpha_familyname_overlay_text_size = 0x7f07007e ;
        public static final int alpha_header_view_height = 0x7f07007f ;
        public static final int alpha_header_view_padding_bottom = 0x7f070080 ;
        public static final int alpha_header_view_padding_end = 0x7f070081 ;
        public static final int alpha_header_view_padding_start = 0x7f070082 ;
        public static final int alpha_overlay_fading_edge_length = 0x7f070083 ;
        public static final int alpha_overlay_header_margin_top = 0x7f070084 ;
        public static final int alpha_overlay_margin_top_portrait = 0x7f070085 ;
        public static final int alpha_overlay_section_margin_bottom = 0x7f070086 ;
        public static final int alpha_overlay_section_textview_height = 0x7f070087 ;
        public static final int alpha_overlay_section_textview_width = 0x7f070088 ;
        public static final int amazon_logo_height = 0x7f070089 ;
        public static final int amazon_logo_width = 0x7f07008a ;
        /**
         * Index 0x8b = 139, placed between the logo pair and big_text_size. A name with app-level
         * scope such as this one can sit among feature-specific names. Its value is fixed only by
         * its place in the table, not by any grouping of features.
         */
        public static final int appcompat_dialog_background_inset = 0x7f07008b ;
        /**
         * big_text_size (0x8c) has relatives spread across the class: normal_text_size =
         * 2131167503, small_text_size = 2131167599, xlarge_text_size = 2131167710. Each takes the
         * ID given by its alphabetical place, so sizes and IDs are in no fixed order relative to
         * each other.
         */
        public static final int big_text_size = 0x7f07008c ;
        public static final int browser_actions_context_menu_max_width = 0x7f07008d ;
        public static final int browser_actions_context_menu_min_padding = 0x7f07008e ;
        public static final int btn_margin = 0x7f07008f ;
        public static final int btn_top_margin = 0x7f070090 ;
        public static final int card_icon_size = 0x7f070091 ;
        public static final int card_icon_size_new = 0x7f070092 ;
        public static final int card_list_thumbnail_height = 0x7f070093 ;
        public static final int card_list_thumbnail_width = 0x7f070094 ;
        public static final int card_svg_icon_size = 0x7f070095 ;
        public static final int card_svg_size = 0x7f070096 ;
        public static final int card_svg_size_new = 0x7f070097 ;
        /**
         * card_thumbnail_height (0x98) and card_thumbnail_height1 (0x99) are separate entries one
         * apart. The trailing 1 in the second name adds only a distinct identifier. The same
         * pattern repeats for the widths at 0x9a and 0x9b.
         */
        public static final int card_thumbnail_height = 0x7f070098 ;
        public static final int card_thumbnail_height1 = 0x7f070099 ;
        public static final int card_thumbnail_width = 0x7f07009a ;
        public static final int card_thumbnail_width1 = 0x7f07009b ;
        public static final int cardview_compat_inset_shadow = 0x7f07009c ;
        public static final int cardview_default_elevation = 0x7f07009d ;
        public static final int cardview_default_radius = 0x7f07009e ;
        public static final int chinaums_edit_text_size = 0x7f07009f ;
        public static final int chinaums_margin = 0x7f0700a0 ;
        public static final int clock_face_margin_start = 0x7f0700a1 ;
        public static final int cloudsetting_bg_stepper_txt_size = 0x7f0700a2 ;
        public static final int cloudsetting_but_rename_txt_size = 0x7f0700a3 ;
        public static final int cloudsetting_button_height = 0x7f0700a4 ;
        /**
         * The "magin" spelling in the cloudsetting_ names has to be kept exactly when these fields
         * are referenced. Renaming the field changes the Java identifier, and every user must then
         * change too. Index 0xa5 = 165.
         */
        public static final int cloudsetting_cur_dev_magin_left = 0x7f0700a5 ;
        public static final int cloudsetting_cur_dev_magin_right = 0x7f0700a6 ;
        public static final int cloudsetting_cur_dev_magin_top = 0x7f0700a7 ;
        public static final int cloudsetting_cur_dev_txt_size = 0x7f0700a8 ;
        public static final int cloudsetting_cur_dev_txt_size_new = 0x7f0700a9 ;
        public static final int cloudsetting_default_magin_left = 0x7f0700aa ;
        public static final int cloudsetting_default_magin_right = 0x7f0700ab ;
        public static final int cloudsetting_del_button_margin_bottom = 0x7f0700ac ;
        public static final int cloudsetting_del_button_margin_top = 0x7f0700ad ;
        public static final int cloudsetting_detail_margin_left = 0x7f0700ae ;
        public static final int cloudsetting_detail_margin_right = 0x7f0700af ;
        public static final int cloudsetting_dev_detail_txt_size = 0x7f0700b0 ;
        public static final int cloudsetting_dev_detial_magin_top = 0x7f0700b1 ;
        /**
         * cloudsetting_margin_4 at 0xb2 comes between dev_detial_magin_top (0xb1) and
         * notice_detail_txt_size (0xb3). Sorting goes character by character, so "ma" after "de"
         * and before "no". The 4 in the name carries no numeric meaning for the ID.
         */
        public static final int cloudsetting_margin_4 = 0x7f0700b2 ;
        public static final int cloudsetting_notice_detail_txt_size = 0x7f0700b3 ;
        public static final int cloudsetting_notice_detial_magin_top = 0x7f0700b4 ;
        public static final int cloudsetting_phone_img_magin_default_top = 0x7f0700b5 ;
        public static final int cloudsetting_phone_img_magin_zh_top = 0x7f0700b6 ;
        public static final int cloudsetting_phone_txt_magin_left = 0x7f0700b7 ;
        public static final int cloudsetting_phone_txt_magin_right = 0x7f0700b8 ;
        public static final int cloudsetting_phone_txt_magin_top = 0x7f0700b9 ;
        public static final int cloudsetting_phone_txt_size = 0x7f0700ba ;
        public static final int cloudsetting_third_width = 0x7f0700bb ;
        public static final int cloudsetting_third_width_all = 0x7f0700bc ;
        /**
         * The column_ entries run 0xbd to 0xc1. Among them, edge (0xbe) sorts ahead of large_edge,
         * medium_edge and small_edge. A caller that picks an edge width by screen class must map
         * each class to the right name itself.
         */
        public static final int column_default_gutter = 0x7f0700bd ;
        public static final int column_edge = 0x7f0700be ;
        public static final int column_large_edge = 0x7f0700bf ;
        public static final int column_medium_edge = 0x7f0700c0 ;
        public static final int column_small_edge = 0x7f0700c1 ;
        /**
         * The compat_ entries take 0xc2 to 0xc8, ending with the notification large-icon max
         * height and width. The cs_ run comes right after, but its first two names do not take
         * their IDs in listing order.
         */
        public static final int compat_button_inset_horizontal_material = 0x7f0700c2 ;
        public static final int compat_button_inset_vertical_material = 0x7f0700c3 ;
        public static final int compat_button_padding_horizontal_material = 0x7f0700c4 ;
        public static final int compat_button_padding_vertical_material = 0x7f0700c5 ;
        public static final int compat_control_corner_material = 0x7f0700c6 ;
        public static final int compat_notification_large_icon_max_height = 0x7f0700c7 ;
        public static final int compat_notification_large_icon_max_width = 0x7f0700c8 ;
        /**
         * cs_0_25_dp holds 0x7f0700ca while the next line, cs_0_5_dp, holds 0x7f0700c9. So here
         * the listing order and the ID order differ by one place. Code must use the names and
         * never assume that a later line carries a larger value.
         */
        public static final int cs_0_25_dp = 0x7f0700ca ;
        public static final int cs_0_5_dp = 0x7f0700c9 ;
        /**
         * cs_0_dp holds 0xcb, after both 0xc9 and 0xca, so the 0_x pair and this one take three
         * neighbouring IDs but not in listing order. From here on the cs_ IDs rise by one per line
         * again.
         */
        public static final int cs_0_dp = 0x7f0700cb ;
        /**
         * The 100 in the name is not the value. 0x7f0700cc is 2131165184 + 204 = 2131165388.
         * Because '0' (0x30) sorts below '_' (0x5F), cs_100_dp, cs_104_dp and cs_108_dp (0xcc to
         * 0xce) all come before cs_10_dp at 0xcf.
         */
        public static final int cs_100_dp = 0x7f0700cc ;
        public static final int cs_104_dp = 0x7f0700cd ;
        public static final int cs_108_dp = 0x7f0700ce ;
        public static final int cs_10_dp = 0x7f0700cf ;
        public static final int cs_110_dp = 0x7f0700d0 ;
        public static final int cs_111_dp = 0x7f0700d1 ;
        public static final int cs_112_dp = 0x7f0700d2 ;
        public static final int cs_120_dp = 0x7f0700d3 ;
        public static final int cs_122_dp = 0x7f0700d4 ;
        public static final int cs_124_dp = 0x7f0700d5 ;
        public static final int cs_128_dp = 0x7f0700d6 ;
        /**
         * cs_12_5_dp (0xd7) comes before cs_12_dp (0xd8) because '5' (0x35) sorts below 'd'
         * (0x64). The same rule puts cs_13_25_dp and cs_13_5_dp ahead of cs_13_dp at 0xdd, 0xde
         * and 0xdf.
         */
        public static final int cs_12_5_dp = 0x7f0700d7 ;
        public static final int cs_12_dp = 0x7f0700d8 ;
        public static final int cs_130_dp = 0x7f0700d9 ;
        public static final int cs_132_dp = 0x7f0700da ;
        public static final int cs_136_dp = 0x7f0700db ;
        public static final int cs_139_dp = 0x7f0700dc ;
        public static final int cs_13_25_dp = 0x7f0700dd ;
        public static final int cs_13_5_dp = 0x7f0700de ;
        public static final int cs_13_dp = 0x7f0700df ;
        public static final int cs_140_dp = 0x7f0700e0 ;
        public static final int cs_144_dp = 0x7f0700e1 ;
        public static final int cs_148_dp = 0x7f0700e2 ;
        public static final int cs_14_5_dp = 0x7f0700e3 ;
        /**
         * cs_14_dip (0xe4), cs_14_dp (0xe5) and cs_14_dp_c (0xe6) are three separate entries whose
         * names differ only by suffix. Swapping them compiles and looks up a different value. 'i'
         * sorts before 'p', which puts _dip first.
         */
        public static final int cs_14_dip = 0x7f0700e4 ;
        public static final int cs_14_dp = 0x7f0700e5 ;
        public static final int cs_14_dp_c = 0x7f0700e6 ;
        public static final int cs_150_dp = 0x7f0700e7 ;
        public static final int cs_152_dp = 0x7f0700e8 ;
        public static final int cs_156_dp = 0x7f0700e9 ;
        public static final int cs_15_dp = 0x7f0700ea ;
        /**
         * cs_15_sp (0xeb) sits next to cs_15_dp (0xea). The two can hold different values and must
         * not be mixed up. The same dp/sp pairing appears for 16, 18, 20 and 22, each pair taking
         * two neighbouring IDs.
         */
        public static final int cs_15_sp = 0x7f0700eb ;
        public static final int cs_160_dp = 0x7f0700ec ;
        public static final int cs_164_dp = 0x7f0700ed ;
        public static final int cs_16_75_dp = 0x7f0700ee ;
        public static final int cs_16_dp = 0x7f0700ef ;
        public static final int cs_16_sp = 0x7f0700f0 ;
        /**
         * cs_16s_dp at 0xf1 comes after cs_16_sp at 0xf0 because 's' (0x73) sorts above '_'
         * (0x5F). The name is used as it stands. Nothing here ties it numerically to cs_16_dp at
         * 0xef.
         */
        public static final int cs_16s_dp = 0x7f0700f1 ;
        public static final int cs_170_dp = 0x7f0700f2 ;
        public static final int cs_174_dp = 0x7f0700f3 ;
        public static final int cs_176_dp = 0x7f0700f4 ;
        public static final int cs_178_dp = 0x7f0700f5 ;
        public static final int cs_180_dp = 0x7f0700f6 ;
        public static final int cs_182_dp = 0x7f0700f7 ;
        /**
         * cs_18_48_dp (0xf8) and cs_18_5_dp (0xf9) come before cs_18_dp (0xfa): after "cs_18_",
         * the digits '4' and '5' sort below 'd'. The decimals in these names appear only in the
         * names and not in the IDs.
         */
        public static final int cs_18_48_dp = 0x7f0700f8 ;
        public static final int cs_18_5_dp = 0x7f0700f9 ;
        public static final int cs_18_dp = 0x7f0700fa ;
        public static final int cs_18_sp = 0x7f0700fb ;
        public static final int cs_192_dp = 0x7f0700fc ;
        public static final int cs_19_5_dp = 0x7f0700fd ;
        public static final int cs_19_dp = 0x7f0700fe ;
        /**
         * cs_1_5_dp is 0x7f0700ff and cs_1_dp next is 0x7f070100. The entry index carries from
         * 0xff to 0x100 = 256 within the low 16 bits, so the upper 0x7f07 stays fixed. The cs_1_
         * names come after the cs_19_ names because '_' sorts above '9'.
         */
        public static final int cs_1_5_dp = 0x7f0700ff ;
        public static final int cs_1_dp = 0x7f070100 ;
        public static final int cs_200_dp = 0x7f070101 ;
        public static final int cs_203_dp = 0x7f070102 ;
        public static final int cs_20_16_dp = 0x7f070103 ;
        public static final int cs_20_dp = 0x7f070104 ;
        /**
         * cs_20_dp_c (0x105) sits between cs_20_dp (0x104) and cs_20_sp (0x106). It mirrors
         * cs_14_dp_c above as a third variant. Each variant is its own identifier, and picking one
         * by building the name as a string is not possible with these fields.
         */
        public static final int cs_20_dp_c = 0x7f070105 ;
        public static final int cs_20_sp = 0x7f070106 ;
        public static final int cs_21_5_dp = 0x7f070107 ;
        public static final int cs_21_95_dp = 0x7f070108 ;
        public static final int cs_21_98_dp = 0x7f070109 ;
        public static final int cs_21_dp = 0x7f07010a ;
        public static final int cs_220_dp = 0x7f07010b ;
        public static final int cs_224_dp = 0x7f07010c ;
        public static final int cs_225_dp = 0x7f07010d ;
        public static final int cs_228_dp = 0x7f07010e ;
        public static final int cs_22_01_dp = 0x7f07010f ;
        public static final int cs_22_dp = 0x7f070110 ;
        public static final int cs_22_sp = 0x7f070111 ;
        public static final int cs_23_dp = 0x7f070112 ;
        public static final int cs_240_dp = 0x7f070113 ;
        public static final int cs_244_dp = 0x7f070114 ;
        public static final int cs_246_dp = 0x7f070115 ;
        public static final int cs_248_dp = 0x7f070116 ;
        public static final int cs_24_5_dp = 0x7f070117 ;
        public static final int cs_24_dp = 0x7f070118 ;
        public static final int cs_250_dp = 0x7f070119 ;
        public static final int cs_25_dp = 0x7f07011a ;
        public static final int cs_260_dp = 0x7f07011b ;
        public static final int cs_26_dp = 0x7f07011c ;
        public static final int cs_272_dp = 0x7f07011d ;
        public static final int cs_27_dp = 0x7f07011e ;
        public static final int cs_280_dp = 0x7f07011f ;
        public static final int cs_284_dp = 0x7f070120 ;
        public static final int cs_285_dp = 0x7f070121 ;
        public static final int cs_288_dp = 0x7f070122 ;
        public static final int cs_28_dp = 0x7f070123 ;
        public static final int cs_29_dp = 0x7f070124 ;
        public static final int cs_29_sp = 0x7f070125 ;
        public static final int cs_2_dp = 0x7f070126 ;
        /**
         * cs_2_px at 0x127 and cs_3_px at 0x13c are the only cs_ names here ending in px. Like
         * every field in the class they hold IDs, so the unit in the name describes only the
         * looked-up value.
         */
        public static final int cs_2_px = 0x7f070127 ;
        public static final int cs_300_dp = 0x7f070128 ;
        public static final int cs_30_dip = 0x7f070129 ;
        public static final int cs_30_dp = 0x7f07012a ;
        public static final int cs_310_dp = 0x7f07012b ;
        public static final int cs_312_dp = 0x7f07012c ;
        public static final int cs_328_dp = 0x7f07012d ;
        public static final int cs_32_dp = 0x7f07012e ;
        public static final int cs_330_dp = 0x7f07012f ;
        public static final int cs_336_dp = 0x7f070130 ;
        public static final int cs_33_dp = 0x7f070131 ;
        public static final int cs_34_dp = 0x7f070132 ;
        public static final int cs_35_dp = 0x7f070133 ;
        public static final int cs_360_dp = 0x7f070134 ;
        public static final int cs_36_dp = 0x7f070135 ;
        public static final int cs_37_dp = 0x7f070136 ;
        public static final int cs_388_dp = 0x7f070137 ;
        public static final int cs_38_dip = 0x7f070138 ;
        public static final int cs_38_dp = 0x7f070139 ;
        public static final int cs_390_dp = 0x7f07013a ;
        public static final int cs_3_dp = 0x7f07013b ;
        public static final int cs_3_px = 0x7f07013c ;
        public static final int cs_400_dp = 0x7f07013d ;
        public static final int cs_40_dp = 0x7f07013e ;
        public static final int cs_41_dp = 0x7f07013f ;
        public static final int cs_424_dp = 0x7f070140 ;
        public static final int cs_42_dp = 0x7f070141 ;
        public static final int cs_44_dp = 0x7f070142 ;
        public static final int cs_450_dp = 0x7f070143 ;
        public static final int cs_46_dp = 0x7f070144 ;
        public static final int cs_480_dp = 0x7f070145 ;
        public static final int cs_48_dp = 0x7f070146 ;
        public static final int cs_4_5_dp = 0x7f070147 ;
        /**
         * The name cs_4_7_5_dp has three numeric parts. It takes 0x148, between cs_4_5_dp (0x147)
         * and cs_4_dp (0x149), because '7' sorts after '5' and before 'd'. It must be referenced
         * exactly as written.
         */
        public static final int cs_4_7_5_dp = 0x7f070148 ;
        public static final int cs_4_dp = 0x7f070149 ;
        public static final int cs_500_dp = 0x7f07014a ;
        public static final int cs_50_5_dp = 0x7f07014b ;
        public static final int cs_50_dp = 0x7f07014c ;
        public static final int cs_51_dp = 0x7f07014d ;
        public static final int cs_520_dp = 0x7f07014e ;
        public static final int cs_52_dip = 0x7f07014f ;
        public static final int cs_52_dp = 0x7f070150 ;
        public static final int cs_56_dp = 0x7f070151 ;
        public static final int cs_57_dp = 0x7f070152 ;
        public static final int cs_58_3_dp = 0x7f070153 ;
        public static final int cs_58_dp = 0x7f070154 ;
        public static final int cs_5_dp = 0x7f070155 ;
        public static final int cs_60_dp = 0x7f070156 ;
        public static final int cs_62_dp = 0x7f070157 ;
        public static final int cs_640_dp = 0x7f070158 ;
        public static final int cs_64_5_dp = 0x7f070159 ;
        public static final int cs_64_dp = 0x7f07015a ;
        public static final int cs_66_dp = 0x7f07015b ;
        public static final int cs_67_5_dp = 0x7f07015c ;
        public static final int cs_67_dp = 0x7f07015d ;
        public static final int cs_68_3_dp = 0x7f07015e ;
        public static final int cs_68_5_dp = 0x7f07015f ;
        public static final int cs_68_dp = 0x7f070160 ;
        /**
         * cs_69_dp holds 0x7f070161, entry index 353. Counting from cs_0_5_dp at 0xc9 = 201 gives
         * 353 − 201 + 1 = 153 IDs from 0xc9 to 0x161, which the cs_ constants listed here take in
         * their listing order, apart from the swapped first pair.
         */
        public static final int cs_69_dp = 0x7f070161 ;

	/**
	 * dialog_edge holds index 0x2af = 687, far above cs_69_dp's 353. An ID therefore cannot be
	 * found by adding an offset to another field's value. From here the fields are written "public
	 * final static"; Java accepts the modifiers in either order, and the meaning is the same.
	 */
	public final static int dialog_edge=0x7f0702af;
	public final static int dialog_padding_body=0x7f0702b0;
	public final static int dialog_text_size_body=0x7f0702b1;
	/**
	 * dimen_96 is index 0x2b2 = 690. As with cs_100_dp, the 96 is part of the name only, and the
	 * field's value is 2131165184 + 690 = 2131165874. Any code that parses a number out of a field
	 * name would get a meaning the value does not carry.
	 */
	public final static int dimen_96=0x7f0702b2;
	public final static int disabled_alpha_magic=0x7f0702b3;
	public final static int disabled_alpha_material_dark=0x7f0702b4;
	public final static int disabled_alpha_material_light=0x7f0702b5;
	public final static int download_bar_height=0x7f0702b6;
	public final static int download_bar_item_icon_size=0x7f0702b7;
	public final static int download_bar_item_min_text=0x7f0702b8;
	public final static int download_bar_item_text=0x7f0702b9;
	public final static int download_title_height=0x7f0702ba;
	/**
	 * dp_0 to dp_5 take 0x2bb to 0x2c1 in the string order 0, 10, 15, 16, 4, 40, 5. Sorting by
	 * text puts dp_4 after dp_16, so a loop over these in numeric order would have to name each
	 * one; the IDs cannot be stepped through.
	 */
	public final static int dp_0=0x7f0702bb;
	public final static int dp_10=0x7f0702bc;
	public final static int dp_15=0x7f0702bd;
	public final static int dp_16=0x7f0702be;
	public final static int dp_4=0x7f0702bf;
	public final static int dp_40=0x7f0702c0;
	public final static int dp_5=0x7f0702c1;
	public final static int edit_text_border_padding=0x7f0702c2;
	public final static int edit_text_border_radius=0x7f0702c3;
	public final static int edit_text_border_width=0x7f0702c4;
	public final static int edit_text_padding=0x7f0702c5;
	/**
	 * The europe_ entries run 0x2c6 to 0x2cb. Their names mix dp and sp suffixes and end with
	 * textview_pass_left. Each is reached only by its field name, because the resource values
	 * behind them are not in this class.
	 */
	public final static int europe_check_guardian_pwd_14dp=0x7f0702c6;
	public final static int europe_cs_register_remind_height=0x7f0702c7;
	public final static int europe_cs_register_textview_14sp=0x7f0702c8;
	public final static int europe_cs_register_textview_16sp=0x7f0702c9;
	public final static int europe_textview_margin_top=0x7f0702ca;
	public final static int europe_textview_pass_left=0x7f0702cb;
	/**
	 * dalravex_text_size holds 0x2cc, between europe_textview_pass_left (0x2cb) and fab_margin
	 * (0x2cd). Alphabetically "d" would come before "e". The ID follows the field's position in
	 * this sequence and not its name, so the value cannot be worked out from the name here.
	 */
	public final static int dalravex_text_size=0x7f0702cc;
	/**
	 * fab_margin (0x2cd), fab_margin_16 (0x2ce) and fab_margin_2 (0x2cf) follow string order:
	 * "_16" before "_2" because '1' sorts below '2'. The trailing numbers are not sizes in any
	 * sense the constants carry.
	 */
	public final static int fab_margin=0x7f0702cd;
	public final static int fab_margin_16=0x7f0702ce;
	public final static int fab_margin_2=0x7f0702cf;
	/**
	 * The three fastscroll_ entries (0x2d0 to 0x2d2) are read together wherever a fast-scroll
	 * thumb is measured against its track. Each has to be looked up separately, because the IDs
	 * carry no values of their own.
	 */
	public final static int fastscroll_default_thickness=0x7f0702d0;
	public final static int fastscroll_margin=0x7f0702d1;
	public final static int fastscroll_minimum_range=0x7f0702d2;
	/**
	 * The finger_ entries run 0x2d3 to 0x2de, twelve in all. Within them,
	 * finger_textview_first_margin (0x2da) comes before finger_textview_first_margin_top (0x2db),
	 * because a string that is a prefix of another sorts first.
	 */
	public final static int finger_button_height=0x7f0702d3;
	public final static int finger_dialog_margin_bottom=0x7f0702d4;
	public final static int finger_image_margin_top=0x7f0702d5;
	public final static int finger_layout_margin_bottom=0x7f0702d6;
	public final static int finger_margin_bottom=0x7f0702d7;
	public final static int finger_page_textview_bottom=0x7f0702d8;
	public final static int finger_scroll_margin_bottom=0x7f0702d9;
	public final static int finger_textview_first_margin=0x7f0702da;
	public final static int finger_textview_first_margin_top=0x7f0702db;
	public final static int finger_textview_second_margin_bottom=0x7f0702dc;
	public final static int finger_textview_second_margin_top=0x7f0702dd;
	public final static int finger_title_margin_top=0x7f0702de;
	public final static int fragment_result_center_margin_top=0x7f0702df;
	/**
	 * The name game_sdk_compat_text_0_point_1sp writes a decimal point as the word "point", since
	 * a Java identifier cannot contain '.'. The field holds 0x2e0 = 736 as its entry index. The
	 * name is used as it stands.
	 */
	public final static int game_sdk_compat_text_0_point_1sp=0x7f0702e0;
	public final static int game_sdk_compat_text_1sp=0x7f0702e1;
	public final static int game_sdk_dialog_bg_dim_amount=0x7f0702e2;
	public final static int game_sdk_dialog_bg_gradation_height=0x7f0702e3;
	public final static int game_sdk_dialog_btn_bg_gradation_bottom_height=0x7f0702e4;
	public final static int game_sdk_dialog_btn_bg_gradation_bottom_height_land=0x7f0702e5;
	public final static int game_sdk_dialog_btn_bg_gradation_bottom_recover_height=0x7f0702e6;
	public final static int game_sdk_dialog_btn_bg_img_gradation_bottom_height_land=0x7f0702e7;
	/**
	 * The game_sdk_dialog_btn_* names run height (0x2e8), height_default (0x2e9),
	 * height_long_shadow (0x2ea), width_long (0x2eb), width_long_shadow (0x2ec). Variants of one
	 * property sit together only because their names share a prefix.
	 */
	public final static int game_sdk_dialog_btn_height=0x7f0702e8;
	public final static int game_sdk_dialog_btn_height_default=0x7f0702e9;
	public final static int game_sdk_dialog_btn_height_long_shadow=0x7f0702ea;
	public final static int game_sdk_dialog_btn_width_long=0x7f0702eb;
	public final static int game_sdk_dialog_btn_width_long_shadow=0x7f0702ec;
	public final static int game_sdk_dialog_corner_radius=0x7f0702ed;
	public final static int game_sdk_dialog_horizontal_width=0x7f0702ee;
	public final static int game_sdk_dialog_message_min_height=0x7f0702ef;
	public final static int game_sdk_dialog_padding_large=0x7f0702f0;
	public final static int game_sdk_dialog_padding_small=0x7f0702f1;
	public final static int game_sdk_dialog_title_height=0x7f0702f2;
	/**
	 * The game_sdk_dp_ run takes 0x2f3 to 0x343, eighty-one IDs in string order. So game_sdk_dp_0
	 * is 0x2f3, game_sdk_dp_1 is 0x2f4, and game_sdk_dp_10 is 0x2f5, well before game_sdk_dp_2 at
	 * 0x30a.
	 */
	public final static int game_sdk_dp_0=0x7f0702f3;
	public final static int game_sdk_dp_1=0x7f0702f4;
	public final static int game_sdk_dp_10=0x7f0702f5;
	public final static int game_sdk_dp_104=0x7f0702f6;
	public final static int game_sdk_dp_108=0x7f0702f7;
	/**
	 * game_sdk_dp_10_point_5 (0x2f8) follows game_sdk_dp_108 (0x2f7) because '_' (0x5F) sorts
	 * above '8' (0x38). It stands before game_sdk_dp_11 at 0x2f9 because '_' sorts below '1'...
	 * only after the shared prefix "game_sdk_dp_1" is compared.
	 */
	public final static int game_sdk_dp_10_point_5=0x7f0702f8;
	public final static int game_sdk_dp_11=0x7f0702f9;
	public final static int game_sdk_dp_114=0x7f0702fa;
	public final static int game_sdk_dp_12=0x7f0702fb;
	public final static int game_sdk_dp_120=0x7f0702fc;
	public final static int game_sdk_dp_13=0x7f0702fd;
	public final static int game_sdk_dp_130=0x7f0702fe;
	public final static int game_sdk_dp_136=0x7f0702ff;
	public final static int game_sdk_dp_14=0x7f070300;
	public final static int game_sdk_dp_146=0x7f070301;
	public final static int game_sdk_dp_15=0x7f070302;
	public final static int game_sdk_dp_150=0x7f070303;
	public final static int game_sdk_dp_154=0x7f070304;
	public final static int game_sdk_dp_16=0x7f070305;
	public final static int game_sdk_dp_170=0x7f070306;
	public final static int game_sdk_dp_171=0x7f070307;
	public final static int game_sdk_dp_172=0x7f070308;
	public final static int game_sdk_dp_18=0x7f070309;
	public final static int game_sdk_dp_2=0x7f07030a;
	public final static int game_sdk_dp_20=0x7f07030b;
	public final static int game_sdk_dp_200=0x7f07030c;
	public final static int game_sdk_dp_208=0x7f07030d;
	public final static int game_sdk_dp_210=0x7f07030e;
	public final static int game_sdk_dp_216=0x7f07030f;
	public final static int game_sdk_dp_22=0x7f070310;
	public final static int game_sdk_dp_236=0x7f070311;
	public final static int game_sdk_dp_24=0x7f070312;
	public final static int game_sdk_dp_240=0x7f070313;
	public final static int game_sdk_dp_25=0x7f070314;
	public final static int game_sdk_dp_256=0x7f070315;
	public final static int game_sdk_dp_26=0x7f070316;
	public final static int game_sdk_dp_28=0x7f070317;
	public final static int game_sdk_dp_3=0x7f070318;
	public final static int game_sdk_dp_30=0x7f070319;
	public final static int game_sdk_dp_300=0x7f07031a;
	public final static int game_sdk_dp_312=0x7f07031b;
	public final static int game_sdk_dp_32=0x7f07031c;
	public final static int game_sdk_dp_328=0x7f07031d;
	public final static int game_sdk_dp_35=0x7f07031e;
	public final static int game_sdk_dp_36=0x7f07031f;
	public final static int game_sdk_dp_4=0x7f070320;
	public final static int game_sdk_dp_40=0x7f070321;
	public final static int game_sdk_dp_41=0x7f070322;
	public final static int game_sdk_dp_42=0x7f070323;
	public final static int game_sdk_dp_44=0x7f070324;
	public final static int game_sdk_dp_45=0x7f070325;
	public final static int game_sdk_dp_46=0x7f070326;
	public final static int game_sdk_dp_48=0x7f070327;
	public final static int game_sdk_dp_49=0x7f070328;
	public final static int game_sdk_dp_5=0x7f070329;
	public final static int game_sdk_dp_50=0x7f07032a;
	public final static int game_sdk_dp_52=0x7f07032b;
	public final static int game_sdk_dp_53=0x7f07032c;
	public final static int game_sdk_dp_56=0x7f07032d;
	public final static int game_sdk_dp_59=0x7f07032e;
	public final static int game_sdk_dp_6=0x7f07032f;
	public final static int game_sdk_dp_60=0x7f070330;
	public final static int game_sdk_dp_61=0x7f070331;
	public final static int game_sdk_dp_63=0x7f070332;
	public final static int game_sdk_dp_64=0x7f070333;
	public final static int game_sdk_dp_66=0x7f070334;
	public final static int game_sdk_dp_68=0x7f070335;
	public final static int game_sdk_dp_70=0x7f070336;
	public final static int game_sdk_dp_72=0x7f070337;
	public final static int game_sdk_dp_76=0x7f070338;
	public final static int game_sdk_dp_78=0x7f070339;
	public final static int game_sdk_dp_8=0x7f07033a;
	public final static int game_sdk_dp_80=0x7f07033b;
	public final static int game_sdk_dp_81=0x7f07033c;
	public final static int game_sdk_dp_84=0x7f07033d;
	public final static int game_sdk_dp_86=0x7f07033e;
	public final static int game_sdk_dp_9=0x7f07033f;
	public final static int game_sdk_dp_90=0x7f070340;
	public final static int game_sdk_dp_92=0x7f070341;
	public final static int game_sdk_dp_95=0x7f070342;
	public final static int game_sdk_dp_96=0x7f070343;
	public final static int game_sdk_hwbutton_big_bg_padding=0x7f070344;
	public final static int game_sdk_hwbutton_borderless_button_bg_padding=0x7f070345;
	public final static int game_sdk_hwprogressbar_progress_corner_radius=0x7f070346;
	public final static int game_sdk_hwprogressbar_progress_height=0x7f070347;
	/**
	 * game_sdk_magic_corner_radius_button (0x348) and magic_corner_radius_button (0x7F07074D) are
	 * separate identifiers with separate values. The prefix gives one set its own entries, so
	 * switching a view from one name to the other changes which value it reads.
	 */
	public final static int game_sdk_magic_corner_radius_button=0x7f070348;
	public final static int game_sdk_magic_corner_radius_clicked=0x7f070349;
	public final static int game_sdk_magic_corner_radius_floatingcapsule_large=0x7f07034a;
	public final static int game_sdk_magic_corner_radius_mediums=0x7f07034b;
	public final static int game_sdk_magic_corner_radius_toggle=0x7f07034c;
	public final static int game_sdk_magic_dimens_element_horizontal_large=0x7f07034d;
	public final static int game_sdk_magic_dimens_element_horizontal_large_2=0x7f07034e;
	public final static int game_sdk_magic_dimens_element_horizontal_middle=0x7f07034f;
	public final static int game_sdk_magic_dimens_element_horizontal_middle_2=0x7f070350;
	public final static int game_sdk_magic_dimens_element_horizontal_small=0x7f070351;
	public final static int game_sdk_magic_dimens_element_vertical_large=0x7f070352;
	public final static int game_sdk_magic_dimens_element_vertical_middle=0x7f070353;
	public final static int game_sdk_magic_dimens_element_vertical_middle_2=0x7f070354;
	public final static int game_sdk_magic_dimens_element_vertical_xsmall=0x7f070355;
	public final static int game_sdk_magic_dimens_max_end=0x7f070356;
	public final static int game_sdk_magic_dimens_max_start=0x7f070357;
	public final static int game_sdk_magic_primary_caption_2=0x7f070358;
	public final static int game_sdk_magic_text_size_body2=0x7f070359;
	public final static int game_sdk_magic_text_size_body3=0x7f07035a;
	public final static int game_sdk_magic_text_size_button1=0x7f07035b;
	public final static int game_sdk_magic_text_size_button2=0x7f07035c;
	/**
	 * This line has spaces around '=' while its neighbours do not. Whitespace has no effect on the
	 * constant: the field is game_sdk_magic_text_size_caption1 with value 0x7f07035d, the entry
	 * right after button2 at 0x35c.
	 */
	public final static int game_sdk_magic_text_size_caption1 = 0x7f07035d;
	public final static int game_sdk_magic_text_size_headline7=0x7f07035e;
	public final static int game_sdk_magic_text_size_subtitle2=0x7f07035f;
	public final static int game_sdk_magic_text_size_subtitle3=0x7f070360;
	public final static int game_sdk_notice_dialog_gradient_bg_height=0x7f070361;
	public final static int game_sdk_notice_dialog_horizontal_width=0x7f070362;
	public final static int game_sdk_notice_dialog_text_line_space_1=0x7f070363;
	public final static int game_sdk_notice_dialog_text_line_space_3=0x7f070364;
	public final static int game_sdk_notice_dialog_text_line_space_4=0x7f070365;
	/**
	 * game_sdk_sp_14 to game_sdk_sp_9 take 0x366 to 0x36b in string order, so sp_8 and sp_9 come
	 * last. Code that wants the smallest of these must name it directly and cannot use the lowest
	 * ID.
	 */
	public final static int game_sdk_sp_14=0x7f070366;
	public final static int game_sdk_sp_16=0x7f070367;
	public final static int game_sdk_sp_20=0x7f070368;
	public final static int game_sdk_sp_26=0x7f070369;
	public final static int game_sdk_sp_8=0x7f07036a;
	public final static int game_sdk_sp_9=0x7f07036b;
	/**
	 * game_sdk_textSizeBody1 to Body6 take 0x36c to 0x371 and are followed by Button1 and
	 * Headline7. CamelCase names sort by code point, so "Bo" before "Bu" and "Bu" before "He".
	 */
	public final static int game_sdk_textSizeBody1=0x7f07036c;
	public final static int game_sdk_textSizeBody2=0x7f07036d;
	public final static int game_sdk_textSizeBody3=0x7f07036e;
	public final static int game_sdk_textSizeBody4=0x7f07036f;
	public final static int game_sdk_textSizeBody5=0x7f070370;
	public final static int game_sdk_textSizeBody6=0x7f070371;
	public final static int game_sdk_textSizeButton1=0x7f070372;
	public final static int game_sdk_textSizeHeadline7=0x7f070373;
	public final static int head_container_layout_height=0x7f070374;
	public final static int head_view_height=0x7f070375;
	public final static int head_view_width=0x7f070376;
	/**
	 * highlight_alpha_material_colored, dark and light take 0x377 to 0x379, and the hint_alpha
	 * pair and hint_pressed_alpha pair follow. Callers pick one per theme or state. Each pick is a
	 * separate lookup.
	 */
	public final static int highlight_alpha_material_colored=0x7f070377;
	public final static int highlight_alpha_material_dark=0x7f070378;
	public final static int highlight_alpha_material_light=0x7f070379;
	public final static int hint_alpha_material_dark=0x7f07037a;
	public final static int hint_alpha_material_light=0x7f07037b;
	public final static int hint_pressed_alpha_material_dark=0x7f07037c;
	public final static int hint_pressed_alpha_material_light=0x7f07037d;
	/**
	 * The hnbannerpattern_ entries take 0x37e to 0x38b. margin_16 (0x383) comes before margin_24
	 * and margin_4, and padding_bottom_12 before padding_bottom_16, so the numbers in these names
	 * sort as text.
	 */
	public final static int hnbannerpattern_arrow_height=0x7f07037e;
	public final static int hnbannerpattern_arrow_width=0x7f07037f;
	public final static int hnbannerpattern_height_56=0x7f070380;
	public final static int hnbannerpattern_icon_height=0x7f070381;
	public final static int hnbannerpattern_icon_width=0x7f070382;
	public final static int hnbannerpattern_margin_16=0x7f070383;
	public final static int hnbannerpattern_margin_24=0x7f070384;
	public final static int hnbannerpattern_margin_4=0x7f070385;
	public final static int hnbannerpattern_margin_8=0x7f070386;
	public final static int hnbannerpattern_padding_bottom_12=0x7f070387;
	public final static int hnbannerpattern_padding_bottom_16=0x7f070388;
	public final static int hnbannerpattern_padding_horizontal=0x7f070389;
	public final static int hnbannerpattern_padding_top_12=0x7f07038a;
	public final static int hnbannerpattern_padding_top_16=0x7f07038b;
	public final static int hnblurbasepattern_divider_height=0x7f07038c;
	/**
	 * The hnbubble_ run starts here at 0x38d and reaches 0x3db at the end of this block, 79
	 * entries. Its names group arrow, bubble, button, cancel-button, bezier-offset, image and text
	 * settings, each group together because of its shared prefix.
	 */
	public final static int hnbubble_arrow_offset_limit_value=0x7f07038d;
	public final static int hnbubble_arrow_point_space=0x7f07038e;
	public final static int hnbubble_bubble_edge_space=0x7f07038f;
	public final static int hnbubble_bubble_offset_limit_value=0x7f070390;
	public final static int hnbubble_bubble_radius=0x7f070391;
	public final static int hnbubble_button_container_horizontal_margin=0x7f070392;
	public final static int hnbubble_button_container_horizontal_padding=0x7f070393;
	public final static int hnbubble_button_container_horizontal_total_margin2=0x7f070394;
	public final static int hnbubble_button_container_vertical_margin=0x7f070395;
	public final static int hnbubble_button_container_vertical_margin_minus=0x7f070396;
	public final static int hnbubble_button_container_vertical_padding=0x7f070397;
	public final static int hnbubble_button_container_with_cancel_horizontal_margin=0x7f070398;
	public final static int hnbubble_button_horizontal_padding=0x7f070399;
	public final static int hnbubble_button_parent_horizontal_margin=0x7f07039a;
	public final static int hnbubble_button_parent_vertical_margin=0x7f07039b;
	public final static int hnbubble_button_text_vertical_margin=0x7f07039c;
	public final static int hnbubble_button_total_margin=0x7f07039d;
	public final static int hnbubble_button_total_margin_horizontal=0x7f07039e;
	public final static int hnbubble_button_total_margin_vertical=0x7f07039f;
	public final static int hnbubble_button_total_margin_vertical2=0x7f0703a0;
	public final static int hnbubble_button_vertical_padding=0x7f0703a1;
	public final static int hnbubble_button_vertical_space_minus=0x7f0703a2;
	public final static int hnbubble_cancel_button_margin_end=0x7f0703a3;
	public final static int hnbubble_cancel_button_margin_start_horizontal=0x7f0703a4;
	public final static int hnbubble_cancel_button_margin_top=0x7f0703a5;
	public final static int hnbubble_cancel_button_padding=0x7f0703a6;
	public final static int hnbubble_cancel_button_size=0x7f0703a7;
	public final static int hnbubble_default_arrow_height=0x7f0703a8;
	public final static int hnbubble_horizontal_arrow_width=0x7f0703a9;
	/**
	 * The horizontal bezier control offsets come as x1 to x3 then y1 to y3 (0x3aa to 0x3af), then
	 * the target offsets as x1 to x5 then y1 to y5 (0x3b0 to 0x3b9). Code that reads them as pairs
	 * of points must pair x and y by name, because pairs are not adjacent in ID.
	 */
	public final static int hnbubble_horizontal_bezier_control_offset_x1=0x7f0703aa;
	public final static int hnbubble_horizontal_bezier_control_offset_x2=0x7f0703ab;
	public final static int hnbubble_horizontal_bezier_control_offset_x3=0x7f0703ac;
	public final static int hnbubble_horizontal_bezier_control_offset_y1=0x7f0703ad;
	public final static int hnbubble_horizontal_bezier_control_offset_y2=0x7f0703ae;
	public final static int hnbubble_horizontal_bezier_control_offset_y3=0x7f0703af;
	public final static int hnbubble_horizontal_bezier_target_offset_x1=0x7f0703b0;
	public final static int hnbubble_horizontal_bezier_target_offset_x2=0x7f0703b1;
	public final static int hnbubble_horizontal_bezier_target_offset_x3=0x7f0703b2;
	public final static int hnbubble_horizontal_bezier_target_offset_x4=0x7f0703b3;
	public final static int hnbubble_horizontal_bezier_target_offset_x5=0x7f0703b4;
	public final static int hnbubble_horizontal_bezier_target_offset_y1=0x7f0703b5;
	public final static int hnbubble_horizontal_bezier_target_offset_y2=0x7f0703b6;
	public final static int hnbubble_horizontal_bezier_target_offset_y3=0x7f0703b7;
	public final static int hnbubble_horizontal_bezier_target_offset_y4=0x7f0703b8;
	public final static int hnbubble_horizontal_bezier_target_offset_y5=0x7f0703b9;
	public final static int hnbubble_horizontal_min_width=0x7f0703ba;
	public final static int hnbubble_hot_rect_plus=0x7f0703bb;
	public final static int hnbubble_image_cancel_button_margin_end=0x7f0703bc;
	public final static int hnbubble_image_cancel_button_margin_top=0x7f0703bd;
	public final static int hnbubble_image_horizontal_space=0x7f0703be;
	public final static int hnbubble_image_vertical_space=0x7f0703bf;
	public final static int hnbubble_image_with_cancel_horizontal_space=0x7f0703c0;
	public final static int hnbubble_image_with_cancel_vertical_space=0x7f0703c1;
	public final static int hnbubble_min_height=0x7f0703c2;
	public final static int hnbubble_skew_arrow_offset_limit_value=0x7f0703c3;
	public final static int hnbubble_skew_bubble_offset_limit_value=0x7f0703c4;
	/**
	 * The skew_vertical bezier entries (0x3c5 to 0x3d4) repeat the horizontal layout: three
	 * control x, three control y, five target x, five target y. The same name-based pairing rule
	 * applies to them.
	 */
	public final static int hnbubble_skew_vertical_bezier_control_offset_x1=0x7f0703c5;
	public final static int hnbubble_skew_vertical_bezier_control_offset_x2=0x7f0703c6;
	public final static int hnbubble_skew_vertical_bezier_control_offset_x3=0x7f0703c7;
	public final static int hnbubble_skew_vertical_bezier_control_offset_y1=0x7f0703c8;
	public final static int hnbubble_skew_vertical_bezier_control_offset_y2=0x7f0703c9;
	public final static int hnbubble_skew_vertical_bezier_control_offset_y3=0x7f0703ca;
	public final static int hnbubble_skew_vertical_bezier_target_offset_x1=0x7f0703cb;
	public final static int hnbubble_skew_vertical_bezier_target_offset_x2=0x7f0703cc;
	public final static int hnbubble_skew_vertical_bezier_target_offset_x3=0x7f0703cd;
	public final static int hnbubble_skew_vertical_bezier_target_offset_x4=0x7f0703ce;
	public final static int hnbubble_skew_vertical_bezier_target_offset_x5=0x7f0703cf;
	public final static int hnbubble_skew_vertical_bezier_target_offset_y1=0x7f0703d0;
	public final static int hnbubble_skew_vertical_bezier_target_offset_y2=0x7f0703d1;
	public final static int hnbubble_skew_vertical_bezier_target_offset_y3=0x7f0703d2;
	public final static int hnbubble_skew_vertical_bezier_target_offset_y4=0x7f0703d3;
	public final static int hnbubble_skew_vertical_bezier_target_offset_y5=0x7f0703d4;
	public final static int hnbubble_text_horizontal_margin=0x7f0703d5;
	public final static int hnbubble_text_vertical_margin=0x7f0703d6;
	public final static int hnbubble_text_with_cancel_horizontal_margin=0x7f0703d7;
	public final static int hnbubble_threshold_height=0x7f0703d8;
	public final static int hnbubble_title_vertical_margin=0x7f0703d9;
	public final static int hnbubble_vertical_arrow_width=0x7f0703da;
	/**
	 * hnbubble_vertical_bezier_control_offset_x1 holds 0x3db = 987, the last value in this part of
	 * the listing. The next field, magic_corner_radius_badge, holds 0x74b = 1867, so here too no
	 * ID is one step from its neighbour in the listing.
	 */
	public final static int hnbubble_vertical_bezier_control_offset_x1=0x7f0703db;


    /**
     * From here the hex digits are uppercase: 0x7F07074B and 0x7f07074b are the same int in Java.
     * Comparing or switching on these constants works the same whichever case the literal uses.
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
    /**
     * The name ends in "xsmal" with a single 'l' and must be referenced that way. Its ID 0x770
     * follows magic_corner_radius_xlarge at 0x76f, since 'l' sorts before 's'.
     */
    public static final int magic_corner_radius_xsmal = 0x7F070770;
    /**
     * magic_dimens_ entries run 0x771 to 0x79c. The card entries sort end, middle, start, so the
     * ID order does not follow the left-to-right order of the margins the names suggest.
     */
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
     * magic_disabled_alpha comes in three forms, plain, dark and translucent (0x79d to 0x79f). The
     * same triple pattern repeats for divider, highlight_bg, normal_bg, listcard_highlight_bg, the
     * content alphas and tips_bg. Callers choose the form by name for each style.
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
     * magic_item_height_56 holds 0x7a8. The 56 is part of the name. Its value is 2131165184 +
     * 0x7a8 (1960) = 2131167144, so it must be resolved before being used as a height.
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
    /**
     * magic_master_body_1 to magic_master_title_3 take 0x7b4 to 0x7c0, and magic_primary_* come
     * after the normal_bg and padding_top fields. "master" and "primary" are separate names with
     * separate IDs, so one set cannot be swapped for the other by offset.
     */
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
    /**
     * magic_text_size_11 (0x7df) comes before magic_text_size_body1 (0x7e0) because '1' (0x31)
     * sorts below 'b' (0x62). The caption, chart1 and headline1 to headline8 entries follow in the
     * same string order.
     */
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
     * magin_l, m, s, xl, xs (0x7f9 to 0x7fd) are separate from margin_l, m, s, xl, xs (0x817 to
     * 0x81d). The two spellings give two sets of entries, and which set a caller uses decides
     * which value it reads.
     */
    public static final int magin_l = 0x7F0707F9;
    public static final int magin_m = 0x7F0707FA;
    public static final int magin_s = 0x7F0707FB;
    public static final int magin_xl = 0x7F0707FC;
    public static final int magin_xs = 0x7F0707FD;
    public static final int main_pad_left = 0x7F0707FE;
    /**
     * marginBottom holds 0x7ff and marginBottom_10 holds 0x800, so the entry index carries from
     * 0x7ff to 0x800 here. CamelCase "marginB" and "marginT" sort ahead of "margin_" because
     * uppercase letters sort below '_'.
     */
    public static final int marginBottom = 0x7F0707FF;
    public static final int marginBottom_10 = 0x7F070800;
    public static final int marginTop = 0x7F070801;
    public static final int marginTop_20 = 0x7F070802;
    /**
     * margin_10 to margin_8 take 0x803 to 0x814 in string order, so margin_100, margin_108 and
     * margin_110 come before margin_15_num. The _num suffix on some of these is part of their
     * names only.
     */
    public static final int margin_10 = 0x7F070803;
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
     * The material_ entries run 0x81e to 0x845. The emphasis entries (0x82e to 0x831) and the
     * font_1_3 and font_2_0 padding entries share prefixes, which is why they sit together in the
     * listing.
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
    /**
     * max_progress_padding and size (0x846, 0x847), middle_progress (0x849, 0x84a) and
     * min_progress (0x84b, 0x84c) are split by middle_margin at 0x848. The three size tiers are
     * not evenly spaced in ID.
     */
    public static final int max_progress_padding = 0x7F070846;
    public static final int max_progress_size = 0x7F070847;
    public static final int middle_margin = 0x7F070848;
    public static final int middle_progress_padding = 0x7F070849;
    public static final int middle_progress_size = 0x7F07084A;
    public static final int min_progress_padding = 0x7F07084B;
    public static final int min_progress_size = 0x7F07084C;
    /**
     * The mtrl_ run starts here at 0x84d and continues past the hex-to-decimal change below. The
     * names keep their string order throughout, so the base of the literal has no effect on where
     * a field sits.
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
     * mtrl_calendar_month_horizontal_padding holds 0x7F070890, which is 2131165184 + 2192 =
     * 2131167376, the last hex literal in the class. The next field is written in decimal and
     * holds the very next value.
     */
    public static final int mtrl_calendar_month_horizontal_padding = 0x7F070890;

    /**
     * 2131167377 − 2131165184 = 2193 = 0x891, so this decimal literal is 0x7F070891, one past the
     * field above. From here to the end the constants are decimal, and the index keeps going up by
     * one per line.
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
    /**
     * The high and low ripple alpha entries each come in default, focused, hovered and pressed
     * forms (2131167426 to 2131167429 and 2131167431 to 2131167434). mtrl_large_touch_target at
     * 2131167430 sits between the two sets in string order.
     */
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
    /**
     * normal_text_size is 2131167503, which is 0x7F07090F and index 0x90f = 2319. Compare
     * big_text_size at 0x8c near the top: IDs for related text sizes are far apart, set only by
     * where each name sorts.
     */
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
     * public_space_value_0 is 2131167538 = 0x7F070932. Its siblings sort as text, so 0_3, 0_5,
     * 0_7, 1, 10, 100, 12 follow in that order, and public_space_value_9 and 90 come last at
     * 2131167575 and 2131167576.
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
    /**
     * public_textsize_value_10 to 24 take 2131167577 to 2131167586. Here the string order and
     * numeric order happen to match, because each name has two digits. That match is a result of
     * the names, and code must not rely on it.
     */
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
    /**
     * second_card_Y_offset has an uppercase Y in an otherwise lowercase name. Java matches it
     * exactly, so "second_card_y_offset" would not compile. Its value is 2131167595.
     */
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
     * The test_ entries (2131167626 to 2131167638) are plain constants like the rest. Nothing in
     * this class tells test-only entries apart from others, so any code may reference them.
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
     * ui_0_25_dip is 2131167675 and ui_0_dip is 2131167676. Here "_0_2" sorts before "_0_d" and
     * the IDs agree, unlike the cs_0_25_dp and cs_0_5_dp pair near the top, where listing and IDs
     * differ.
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
    /**
     * under_nine_search_icon_height is 2131167699. The update_sdk_ and upsdk_ entries that follow
     * sort "upd" before "ups". upsdk_master_body_2 and upsdk_master_subtitle are yet more separate
     * identifiers for similarly named entries.
     */
    public static final int under_nine_search_icon_height = 2131167699;
    public static final int update_sdk_text_size_body1 = 2131167700;
    public static final int update_sdk_text_size_body2 = 2131167701;
    public static final int update_sdk_text_size_body3 = 2131167702;
    public static final int upsdk_margin_l = 2131167703;
    public static final int upsdk_margin_m = 2131167704;
    public static final int upsdk_margin_xs = 2131167705;
    public static final int upsdk_master_body_2 = 2131167706;
    public static final int upsdk_master_subtitle = 2131167707;
    /**
     * warningInddims is used as it stands, at 2131167708. width_0 follows at 2131167709, because
     * uppercase and lowercase letters after "w" sort "wa" before "wi".
     */
    public static final int warningInddims = 2131167708;
    public static final int width_0 = 2131167709;
    /**
     * xlarge_text_size is 2131167710, which is 0x7F0709DE and index 0x9de = 2526, the highest
     * value in the class. Since 0x7f070000 is index 0, values here span 0 to 2526 in the low 16
     * bits, well within the 65535 those bits can hold.
     */
    public static final int xlarge_text_size = 2131167710;

    /**
     * The private constructor stops any code outside the class from making an instance. Together
     * with the final class, it leaves the class as a holder for its static constants only.
     */
    private R$dimen() {
    }
}
