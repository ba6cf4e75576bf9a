package com.hihonor.id;

/*
 * Dimension resource IDs.
 */
public final class R$dimen {

        /**
         * Each ID packs three fields as 0xPPTTEEEE. 0x7f is the package ID Android gives an app's
         * own resources, as opposed to 0x01 for the framework. 0x07 is the type shared by every
         * dimension in this class, and the low 16 bits are the entry. Entries run from 0x0000 here
         * to 0x0161 on the last line, each used once, which in decimal is 2131165184 to
         * 2131165537. Numbering is consecutive in name order, so a new dimension that sorts before
         * an existing name moves that name's ID up by one. Persist names, not these numbers. Every
         * field is a static final int initialised with a constant, so javac copies the number into
         * each class that reads it. A class compiled against an older table keeps the old ID until
         * it is rebuilt. Being constant expressions, the IDs can also serve as switch case labels.
         * Uppercase sorts before lowercase, so this capitalised name takes entry 0x0000. It is a
         * different identifier from the lowercase cs_ family that starts at 0x7f0700c9.
         */
        public static final int Cs_magic_master_body_2 = 0x7f070000 ;
        public static final int Cs_magic_master_subtitle = 0x7f070001 ;
        /**
         * The digit in a3ds2_ (0x33) sorts before 'b' (0x62), which is why these names come ahead
         * of the abc_ entries that start at 0x7f070015.
         */
        public static final int a3ds2_action_bar_inset_vertical_material_negative = 0x7f070002 ;
        public static final int a3ds2_button_height = 0x7f070003 ;
        public static final int a3ds2_button_min_height = 0x7f070004 ;
        public static final int a3ds2_disabled_alpha = 0x7f070005 ;
        public static final int a3ds2_divider_thickness = 0x7f070006 ;
        public static final int a3ds2_expandable_info_line_spacing = 0x7f070007 ;
        public static final int a3ds2_expandable_info_state_indicator_width = 0x7f070008 ;
        public static final int a3ds2_expandable_info_text_header_min_height = 0x7f070009 ;
        public static final int a3ds2_expandable_info_text_size = 0x7f07000a ;
        public static final int a3ds2_heading_text_size = 0x7f07000b ;
        public static final int a3ds2_image_height = 0x7f07000c ;
        public static final int a3ds2_padding_huge = 0x7f07000d ;
        public static final int a3ds2_padding_large = 0x7f07000e ;
        public static final int a3ds2_padding_normal = 0x7f07000f ;
        public static final int a3ds2_padding_small = 0x7f070010 ;
        public static final int a3ds2_padding_tiny = 0x7f070011 ;
        public static final int a3ds2_progress_dialog_size = 0x7f070012 ;
        public static final int a3ds2_toolbar_elevation = 0x7f070013 ;
        public static final int a3ds2_toolbar_text_size = 0x7f070014 ;
        public static final int abc_action_bar_content_inset_material = 0x7f070015 ;
        public static final int abc_action_bar_content_inset_with_nav = 0x7f070016 ;
        public static final int abc_action_bar_default_height_material = 0x7f070017 ;
        public static final int abc_action_bar_default_padding_end_material = 0x7f070018 ;
        public static final int abc_action_bar_default_padding_start_material = 0x7f070019 ;
        /**
         * Worked split of 0x7f07001a: package 0x7f, type 0x07, entry 0x001a = 26. Counting from
         * 0x0000 on the first line, this is the 27th dimension in the table.
         */
        public static final int abc_action_bar_elevation_material = 0x7f07001a ;
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07001b ;
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f07001c ;
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f07001d ;
        public static final int abc_action_bar_stacked_max_height = 0x7f07001e ;
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f07001f ;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070020 ;
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070021 ;
        public static final int abc_action_button_min_height_material = 0x7f070022 ;
        public static final int abc_action_button_min_width_material = 0x7f070023 ;
        public static final int abc_action_button_min_width_overflow_material = 0x7f070024 ;
        public static final int abc_alert_dialog_button_bar_height = 0x7f070025 ;
        public static final int abc_alert_dialog_button_dimen = 0x7f070026 ;
        public static final int abc_button_inset_horizontal_material = 0x7f070027 ;
        public static final int abc_button_inset_vertical_material = 0x7f070028 ;
        public static final int abc_button_padding_horizontal_material = 0x7f070029 ;
        public static final int abc_button_padding_vertical_material = 0x7f07002a ;
        public static final int abc_cascading_menus_min_smallest_width = 0x7f07002b ;
        public static final int abc_config_prefDialogWidth = 0x7f07002c ;
        public static final int abc_control_corner_material = 0x7f07002d ;
        public static final int abc_control_inset_material = 0x7f07002e ;
        public static final int abc_control_padding_material = 0x7f07002f ;
        public static final int abc_dialog_corner_radius_material = 0x7f070030 ;
        public static final int abc_dialog_fixed_height_major = 0x7f070031 ;
        public static final int abc_dialog_fixed_height_minor = 0x7f070032 ;
        public static final int abc_dialog_fixed_width_major = 0x7f070033 ;
        public static final int abc_dialog_fixed_width_minor = 0x7f070034 ;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070035 ;
        public static final int abc_dialog_list_padding_top_no_title = 0x7f070036 ;
        public static final int abc_dialog_min_width_major = 0x7f070037 ;
        public static final int abc_dialog_min_width_minor = 0x7f070038 ;
        public static final int abc_dialog_padding_material = 0x7f070039 ;
        public static final int abc_dialog_padding_top_material = 0x7f07003a ;
        public static final int abc_dialog_title_divider_material = 0x7f07003b ;
        public static final int abc_disabled_alpha_material_dark = 0x7f07003c ;
        public static final int abc_disabled_alpha_material_light = 0x7f07003d ;
        public static final int abc_dropdownitem_icon_width = 0x7f07003e ;
        public static final int abc_dropdownitem_text_padding_left = 0x7f07003f ;
        public static final int abc_dropdownitem_text_padding_right = 0x7f070040 ;
        public static final int abc_edit_text_inset_bottom_material = 0x7f070041 ;
        public static final int abc_edit_text_inset_horizontal_material = 0x7f070042 ;
        public static final int abc_edit_text_inset_top_material = 0x7f070043 ;
        public static final int abc_floating_window_z = 0x7f070044 ;
        public static final int abc_list_item_height_large_material = 0x7f070045 ;
        public static final int abc_list_item_height_material = 0x7f070046 ;
        public static final int abc_list_item_height_small_material = 0x7f070047 ;
        public static final int abc_list_item_padding_horizontal_material = 0x7f070048 ;
        public static final int abc_panel_menu_list_width = 0x7f070049 ;
        public static final int abc_progress_bar_height_material = 0x7f07004a ;
        public static final int abc_search_view_preferred_height = 0x7f07004b ;
        public static final int abc_search_view_preferred_width = 0x7f07004c ;
        public static final int abc_seekbar_track_background_height_material = 0x7f07004d ;
        public static final int abc_seekbar_track_progress_height_material = 0x7f07004e ;
        public static final int abc_select_dialog_padding_start_material = 0x7f07004f ;
        public static final int abc_star_big = 0x7f070050 ;
        public static final int abc_star_medium = 0x7f070051 ;
        public static final int abc_star_small = 0x7f070052 ;
        public static final int abc_switch_padding = 0x7f070053 ;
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
        public static final int abc_text_size_title_material_toolbar = 0x7f070065 ;
        public static final int about_app_icon_height = 0x7f070066 ;
        public static final int about_app_icon_marginBottom = 0x7f070067 ;
        public static final int about_app_icon_marginTop = 0x7f070068 ;
        public static final int about_app_icon_margin_text = 0x7f070069 ;
        public static final int about_app_icon_width = 0x7f07006a ;
        public static final int action_bar_size = 0x7f07006b ;
        public static final int activity_horizontal_margin = 0x7f07006c ;
        public static final int activity_vertical_margin = 0x7f07006d ;
        /**
         * Despite the name, this ID carries the dimension type byte 0x07, like its neighbours.
         * Read it with Resources.getDimension or one of its pixel variants. A getter that demands
         * another resource type throws Resources.NotFoundException for it. The same holds for the
         * other names here that mention alpha.
         */
        public static final int alpha = 0x7f07006e ;
        /**
         * 'S' (0x53) sorts before '_' (0x5F), so every alphaScroller_ name (0x7f07006f to
         * 0x7f07007c) falls between the bare alpha (0x7f07006e) and the alpha_ names that start at
         * 0x7f07007d. A shorter name that is a prefix of a longer one always takes the lower
         * entry.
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
        public static final int appcompat_dialog_background_inset = 0x7f07008b ;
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
        public static final int column_default_gutter = 0x7f0700bd ;
        public static final int column_edge = 0x7f0700be ;
        public static final int column_large_edge = 0x7f0700bf ;
        public static final int column_medium_edge = 0x7f0700c0 ;
        public static final int column_small_edge = 0x7f0700c1 ;
        public static final int compat_button_inset_horizontal_material = 0x7f0700c2 ;
        public static final int compat_button_inset_vertical_material = 0x7f0700c3 ;
        public static final int compat_button_padding_horizontal_material = 0x7f0700c4 ;
        public static final int compat_button_padding_vertical_material = 0x7f0700c5 ;
        public static final int compat_control_corner_material = 0x7f0700c6 ;
        public static final int compat_notification_large_icon_max_height = 0x7f0700c7 ;
        public static final int compat_notification_large_icon_max_width = 0x7f0700c8 ;
        /**
         * Listing order and numeric order differ here: cs_0_5_dp on the next line holds
         * 0x7f0700c9, while this constant holds 0x7f0700ca. Look a dimension up by its name, never
         * by its position in this list or by an ID taken from a neighbouring line.
         */
        public static final int cs_0_25_dp = 0x7f0700ca ;
        public static final int cs_0_5_dp = 0x7f0700c9 ;
        public static final int cs_0_dp = 0x7f0700cb ;
        /**
         * Names sort character by character, not by the number they contain. '0' (0x30) comes
         * before '_' (0x5F), so cs_100_dp (0x7f0700cc) and cs_108_dp (0x7f0700ce) come ahead of
         * cs_10_dp (0x7f0700cf). Sizes that are close in number are therefore not next to each
         * other in this table.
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
         * cs_14_dip (0x7f0700e4), cs_14_dp (0x7f0700e5) and cs_14_dp_c (0x7f0700e6) are three
         * separate resources with three IDs. The number in a name is not read by anything in this
         * class. The actual size is resolved at runtime through calls such as
         * Resources.getDimensionPixelSize(int), so two of these may hold different values.
         */
        public static final int cs_14_dip = 0x7f0700e4 ;
        public static final int cs_14_dp = 0x7f0700e5 ;
        public static final int cs_14_dp_c = 0x7f0700e6 ;
        public static final int cs_150_dp = 0x7f0700e7 ;
        public static final int cs_152_dp = 0x7f0700e8 ;
        public static final int cs_156_dp = 0x7f0700e9 ;
        public static final int cs_15_dp = 0x7f0700ea ;
        public static final int cs_15_sp = 0x7f0700eb ;
        public static final int cs_160_dp = 0x7f0700ec ;
        /**
         * Entry 0x00ed = 237 in decimal. The cs_ family alone spans 0x7f0700c9 through 0x7f070161,
         * which is 153 consecutive entries.
         */
        public static final int cs_164_dp = 0x7f0700ed ;
        public static final int cs_16_75_dp = 0x7f0700ee ;
        public static final int cs_16_dp = 0x7f0700ef ;
        public static final int cs_16_sp = 0x7f0700f0 ;
        public static final int cs_16s_dp = 0x7f0700f1 ;
        public static final int cs_170_dp = 0x7f0700f2 ;
        public static final int cs_174_dp = 0x7f0700f3 ;
        public static final int cs_176_dp = 0x7f0700f4 ;
        public static final int cs_178_dp = 0x7f0700f5 ;
        public static final int cs_180_dp = 0x7f0700f6 ;
        public static final int cs_182_dp = 0x7f0700f7 ;
        public static final int cs_18_48_dp = 0x7f0700f8 ;
        public static final int cs_18_5_dp = 0x7f0700f9 ;
        public static final int cs_18_dp = 0x7f0700fa ;
        public static final int cs_18_sp = 0x7f0700fb ;
        public static final int cs_192_dp = 0x7f0700fc ;
        public static final int cs_19_5_dp = 0x7f0700fd ;
        public static final int cs_19_dp = 0x7f0700fe ;
        public static final int cs_1_5_dp = 0x7f0700ff ;
        public static final int cs_1_dp = 0x7f070100 ;
        public static final int cs_200_dp = 0x7f070101 ;
        public static final int cs_203_dp = 0x7f070102 ;
        public static final int cs_20_16_dp = 0x7f070103 ;
        public static final int cs_20_dp = 0x7f070104 ;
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
         * The _px suffix is part of the name only. This constant is an ID like every other line,
         * and whatever unit applies belongs to the value resolved at runtime, not to the number
         * stored here.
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
         * This is the highest entry, 0x0161 = 353, so this type holds 354 dimensions. A name
         * sorting after this one would take 0x7f070162. A name sorting anywhere earlier would push
         * this ID to 0x7f070162 instead. The entry field is 16 bits wide, which caps one type at
         * 65536 entries.
         */
        public static final int cs_69_dp = 0x7f070161 ;
}
