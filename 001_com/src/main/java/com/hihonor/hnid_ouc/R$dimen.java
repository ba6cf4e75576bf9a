/*
 * Declares a fixed table of named int constants that other code reads by name; nothing here runs
 * logic or holds mutable state. Every value shown shares the upper half 0x7f07 and differs only in
 * its low 16 bits, the layout Android uses for resource identifiers: one package byte, one type
 * byte and a 16-bit entry index. Callers are expected to pass a constant to a lookup that takes
 * such an identifier rather than use the number as a size itself. Because each field is a
 * compile-time constant, callers get the literal copied in when they compile.
 */
package com.hihonor.hnid_ouc;

/**
 * The class is final and its only constructor is private, so it is neither instantiated nor
 * extended; it serves purely as a namespace for the static fields below. Reading a field such as
 * R$dimen.cs_8_dp does not load or initialise this class, because Java inlines constant variables
 * at the use site. That also means editing a value here changes nothing in already-compiled
 * callers until they are rebuilt against the new class.
 */
public final class R$dimen {
    /**
     * The lowest value in the table, with entry index 0x0000 under the shared 0x7f07 prefix. Its
     * next neighbour is 0x7f070001, index 1. Names are case-sensitive in Java, so this capitalised
     * field is a separate constant from any lower-case name that looks alike.
     */
    public static final int Cs_magic_master_body_2 = 0x7f070000;
    public static final int Cs_magic_master_subtitle = 0x7f070001;
    /**
     * The entry index jumps from 0x0001 on the line above to 0x0015 here, 21 in decimal, so 19
     * indices in between belong to no field of this class. Code must not derive one constant from
     * another by adding an offset; always refer to the named field.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070015;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070016;
    public static final int abc_action_bar_default_height_material = 0x7f070017;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070018;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070019;
    public static final int abc_action_bar_elevation_material = 0x7f07001a;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07001b;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f07001c;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f07001d;
    public static final int abc_action_bar_stacked_max_height = 0x7f07001e;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f07001f;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070020;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070021;
    public static final int abc_action_button_min_height_material = 0x7f070022;
    public static final int abc_action_button_min_width_material = 0x7f070023;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070024;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070025;
    public static final int abc_alert_dialog_button_dimen = 0x7f070026;
    public static final int abc_button_inset_horizontal_material = 0x7f070027;
    public static final int abc_button_inset_vertical_material = 0x7f070028;
    public static final int abc_button_padding_horizontal_material = 0x7f070029;
    public static final int abc_button_padding_vertical_material = 0x7f07002a;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f07002b;
    public static final int abc_config_prefDialogWidth = 0x7f07002c;
    public static final int abc_control_corner_material = 0x7f07002d;
    public static final int abc_control_inset_material = 0x7f07002e;
    public static final int abc_control_padding_material = 0x7f07002f;
    public static final int abc_dialog_corner_radius_material = 0x7f070030;
    public static final int abc_dialog_fixed_height_major = 0x7f070031;
    public static final int abc_dialog_fixed_height_minor = 0x7f070032;
    public static final int abc_dialog_fixed_width_major = 0x7f070033;
    public static final int abc_dialog_fixed_width_minor = 0x7f070034;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070035;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070036;
    public static final int abc_dialog_min_width_major = 0x7f070037;
    public static final int abc_dialog_min_width_minor = 0x7f070038;
    public static final int abc_dialog_padding_material = 0x7f070039;
    public static final int abc_dialog_padding_top_material = 0x7f07003a;
    public static final int abc_dialog_title_divider_material = 0x7f07003b;
    public static final int abc_disabled_alpha_material_dark = 0x7f07003c;
    public static final int abc_disabled_alpha_material_light = 0x7f07003d;
    public static final int abc_dropdownitem_icon_width = 0x7f07003e;
    public static final int abc_dropdownitem_text_padding_left = 0x7f07003f;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070040;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070041;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070042;
    public static final int abc_edit_text_inset_top_material = 0x7f070043;
    public static final int abc_floating_window_z = 0x7f070044;
    public static final int abc_list_item_height_large_material = 0x7f070045;
    public static final int abc_list_item_height_material = 0x7f070046;
    public static final int abc_list_item_height_small_material = 0x7f070047;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070048;
    public static final int abc_panel_menu_list_width = 0x7f070049;
    public static final int abc_progress_bar_height_material = 0x7f07004a;
    public static final int abc_search_view_preferred_height = 0x7f07004b;
    public static final int abc_search_view_preferred_width = 0x7f07004c;
    public static final int abc_seekbar_track_background_height_material = 0x7f07004d;
    public static final int abc_seekbar_track_progress_height_material = 0x7f07004e;
    public static final int abc_select_dialog_padding_start_material = 0x7f07004f;
    public static final int abc_star_big = 0x7f070050;
    public static final int abc_star_medium = 0x7f070051;
    public static final int abc_star_small = 0x7f070052;
    public static final int abc_switch_padding = 0x7f070053;
    public static final int abc_text_size_body_1_material = 0x7f070054;
    public static final int abc_text_size_body_2_material = 0x7f070055;
    public static final int abc_text_size_button_material = 0x7f070056;
    public static final int abc_text_size_caption_material = 0x7f070057;
    public static final int abc_text_size_display_1_material = 0x7f070058;
    public static final int abc_text_size_display_2_material = 0x7f070059;
    public static final int abc_text_size_display_3_material = 0x7f07005a;
    public static final int abc_text_size_display_4_material = 0x7f07005b;
    public static final int abc_text_size_headline_material = 0x7f07005c;
    public static final int abc_text_size_large_material = 0x7f07005d;
    public static final int abc_text_size_medium_material = 0x7f07005e;
    public static final int abc_text_size_menu_header_material = 0x7f07005f;
    public static final int abc_text_size_menu_material = 0x7f070060;
    public static final int abc_text_size_small_material = 0x7f070061;
    public static final int abc_text_size_subhead_material = 0x7f070062;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070063;
    public static final int abc_text_size_title_material = 0x7f070064;
    public static final int abc_text_size_title_material_toolbar = 0x7f070065;
    public static final int about_app_icon_height = 0x7f070066;
    public static final int about_app_icon_marginBottom = 0x7f070067;
    public static final int about_app_icon_marginTop = 0x7f070068;
    public static final int about_app_icon_margin_text = 0x7f070069;
    public static final int about_app_icon_width = 0x7f07006a;
    /**
     * This value, 0x7f07006b, is followed by 0x7f07006f on the next line, skipping three indices.
     * Numeric distance between neighbours therefore says nothing about how names relate.
     */
    public static final int action_bar_size = 0x7f07006b;
    public static final int alphaScroller_listview_bottom_gap = 0x7f07006f;
    public static final int alphaScroller_listview_default_top_gap = 0x7f070070;
    public static final int alphaScroller_listview_max_height = 0x7f070071;
    public static final int alphaScroller_listview_normal_bottom_gap = 0x7f070072;
    public static final int alphaScroller_listview_normal_bottom_gap_other = 0x7f070073;
    public static final int alphaScroller_listview_normal_multiwindonbottom_gap = 0x7f070074;
    public static final int alphaScroller_listview_top_gap_other = 0x7f070075;
    public static final int alphaScroller_listview_width = 0x7f070076;
    public static final int alphaScroller_margin_start = 0x7f070077;
    public static final int alphaScroller_overlay_height = 0x7f070078;
    public static final int alphaScroller_overlay_width = 0x7f070079;
    public static final int alphaScroller_pixel_shift = 0x7f07007a;
    public static final int alphaScroller_selected_bg_radius = 0x7f07007b;
    public static final int alphaScroller_selected_bg_size = 0x7f07007c;
    public static final int alpha_family_body_gradient_height = 0x7f07007d;
    public static final int alpha_familyname_overlay_text_size = 0x7f07007e;
    public static final int alpha_header_view_height = 0x7f07007f;
    public static final int alpha_header_view_padding_bottom = 0x7f070080;
    public static final int alpha_header_view_padding_end = 0x7f070081;
    public static final int alpha_header_view_padding_start = 0x7f070082;
    public static final int alpha_overlay_fading_edge_length = 0x7f070083;
    public static final int alpha_overlay_header_margin_top = 0x7f070084;
    public static final int alpha_overlay_margin_top_portrait = 0x7f070085;
    public static final int alpha_overlay_section_margin_bottom = 0x7f070086;
    public static final int alpha_overlay_section_textview_height = 0x7f070087;
    public static final int alpha_overlay_section_textview_width = 0x7f070088;
    /**
     * After 0x7f070088 above, this field sits at 0x7f07008b, and the next at 0x7f07008f. The gaps
     * are part of the assigned numbering and are not filled by anything declared here.
     */
    public static final int appcompat_dialog_background_inset = 0x7f07008b;
    public static final int btn_margin = 0x7f07008f;
    /**
     * From 0x7f070090 here the next value is 0x7f07009c, eleven indices further on. A reverse
     * lookup from number to name built over this class must use the actual field values, not a
     * dense index.
     */
    public static final int btn_top_margin = 0x7f070090;
    public static final int cardview_compat_inset_shadow = 0x7f07009c;
    public static final int cardview_default_elevation = 0x7f07009d;
    public static final int cardview_default_radius = 0x7f07009e;
    public static final int clock_face_margin_start = 0x7f0700a1;
    public static final int cloudsetting_bg_stepper_txt_size = 0x7f0700a2;
    public static final int cloudsetting_but_rename_txt_size = 0x7f0700a3;
    public static final int cloudsetting_button_height = 0x7f0700a4;
    public static final int cloudsetting_cur_dev_magin_left = 0x7f0700a5;
    public static final int cloudsetting_cur_dev_magin_right = 0x7f0700a6;
    public static final int cloudsetting_cur_dev_magin_top = 0x7f0700a7;
    public static final int cloudsetting_cur_dev_txt_size = 0x7f0700a8;
    public static final int cloudsetting_cur_dev_txt_size_new = 0x7f0700a9;
    public static final int cloudsetting_default_magin_left = 0x7f0700aa;
    public static final int cloudsetting_default_magin_right = 0x7f0700ab;
    public static final int cloudsetting_del_button_margin_bottom = 0x7f0700ac;
    public static final int cloudsetting_del_button_margin_top = 0x7f0700ad;
    public static final int cloudsetting_detail_margin_left = 0x7f0700ae;
    public static final int cloudsetting_detail_margin_right = 0x7f0700af;
    public static final int cloudsetting_dev_detail_txt_size = 0x7f0700b0;
    public static final int cloudsetting_dev_detial_magin_top = 0x7f0700b1;
    public static final int cloudsetting_margin_4 = 0x7f0700b2;
    public static final int cloudsetting_notice_detail_txt_size = 0x7f0700b3;
    public static final int cloudsetting_notice_detial_magin_top = 0x7f0700b4;
    public static final int cloudsetting_phone_img_magin_default_top = 0x7f0700b5;
    public static final int cloudsetting_phone_img_magin_zh_top = 0x7f0700b6;
    public static final int cloudsetting_phone_txt_magin_left = 0x7f0700b7;
    public static final int cloudsetting_phone_txt_magin_right = 0x7f0700b8;
    public static final int cloudsetting_phone_txt_magin_top = 0x7f0700b9;
    public static final int cloudsetting_phone_txt_size = 0x7f0700ba;
    public static final int cloudsetting_third_width = 0x7f0700bb;
    public static final int cloudsetting_third_width_all = 0x7f0700bc;
    /**
     * The values resume at 0x7f0700c2 after 0x7f0700bc on the line above, so five indices in
     * between have no name in this class.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f0700c2;
    public static final int compat_button_inset_vertical_material = 0x7f0700c3;
    public static final int compat_button_padding_horizontal_material = 0x7f0700c4;
    public static final int compat_button_padding_vertical_material = 0x7f0700c5;
    public static final int compat_control_corner_material = 0x7f0700c6;
    public static final int compat_notification_large_icon_max_height = 0x7f0700c7;
    public static final int compat_notification_large_icon_max_width = 0x7f0700c8;
    /**
     * The textual order of these three fields does not match numeric order. This line holds
     * 0x7f0700ca, the next 0x7f0700c9, and the one after that 0x7f0700cb. Anything that relies on
     * the declaration order being sorted by value, such as a binary search over fields read in
     * source order, has to sort them first.
     */
    public static final int cs_0_25_dp = 0x7f0700ca;
    /**
     * This is the smallest of the three neighbouring values, 0xc9, even though it is declared
     * second. Swapping names or values here would silently change which entry callers receive,
     * because callers see only the inlined number.
     */
    public static final int cs_0_5_dp = 0x7f0700c9;
    public static final int cs_0_dp = 0x7f0700cb;
    public static final int cs_100_dp = 0x7f0700cc;
    public static final int cs_104_dp = 0x7f0700cd;
    /**
     * The index jumps from 0xcd on the line above to 0xcf here. No field in this class carries
     * 0x7f0700ce.
     */
    public static final int cs_10_dp = 0x7f0700cf;
    public static final int cs_110_dp = 0x7f0700d0;
    public static final int cs_111_dp = 0x7f0700d1;
    public static final int cs_112_dp = 0x7f0700d2;
    public static final int cs_120_dp = 0x7f0700d3;
    public static final int cs_122_dp = 0x7f0700d4;
    /**
     * The value moves from 0x7f0700d4 above to 0x7f0700d6, skipping one index. As elsewhere in the
     * table, spacing between consecutive fields is not uniform and must not be computed.
     */
    public static final int cs_128_dp = 0x7f0700d6;
    public static final int cs_12_5_dp = 0x7f0700d7;
    public static final int cs_12_dp = 0x7f0700d8;
    public static final int cs_130_dp = 0x7f0700d9;
    public static final int cs_132_dp = 0x7f0700da;
    public static final int cs_136_dp = 0x7f0700db;
    public static final int cs_139_dp = 0x7f0700dc;
    public static final int cs_13_25_dp = 0x7f0700dd;
    public static final int cs_13_5_dp = 0x7f0700de;
    public static final int cs_13_dp = 0x7f0700df;
    public static final int cs_140_dp = 0x7f0700e0;
    public static final int cs_144_dp = 0x7f0700e1;
    public static final int cs_148_dp = 0x7f0700e2;
    public static final int cs_14_5_dp = 0x7f0700e3;
    /**
     * These three adjacent names differ only in suffix and hold three distinct values: 0xe4, 0xe5
     * and 0xe6. They are separate entries. Replacing one with another in a caller selects a
     * different identifier even if the names look interchangeable.
     */
    public static final int cs_14_dip = 0x7f0700e4;
    public static final int cs_14_dp = 0x7f0700e5;
    public static final int cs_14_dp_c = 0x7f0700e6;
    public static final int cs_150_dp = 0x7f0700e7;
    public static final int cs_152_dp = 0x7f0700e8;
    public static final int cs_156_dp = 0x7f0700e9;
    public static final int cs_15_dp = 0x7f0700ea;
    /**
     * The suffix differs from the neighbouring names, yet the field is just another int in the
     * same 0x7f07 block. The constant carries no unit information of its own; only what the
     * identifier resolves to at lookup time does.
     */
    public static final int cs_15_sp = 0x7f0700eb;
    public static final int cs_160_dp = 0x7f0700ec;
    public static final int cs_164_dp = 0x7f0700ed;
    public static final int cs_16_75_dp = 0x7f0700ee;
    public static final int cs_16_dp = 0x7f0700ef;
    public static final int cs_16_sp = 0x7f0700f0;
    public static final int cs_16s_dp = 0x7f0700f1;
    public static final int cs_170_dp = 0x7f0700f2;
    public static final int cs_174_dp = 0x7f0700f3;
    public static final int cs_176_dp = 0x7f0700f4;
    public static final int cs_178_dp = 0x7f0700f5;
    public static final int cs_180_dp = 0x7f0700f6;
    public static final int cs_182_dp = 0x7f0700f7;
    public static final int cs_18_48_dp = 0x7f0700f8;
    public static final int cs_18_5_dp = 0x7f0700f9;
    public static final int cs_18_dp = 0x7f0700fa;
    public static final int cs_18_sp = 0x7f0700fb;
    public static final int cs_192_dp = 0x7f0700fc;
    public static final int cs_19_5_dp = 0x7f0700fd;
    public static final int cs_19_dp = 0x7f0700fe;
    public static final int cs_1_5_dp = 0x7f0700ff;
    public static final int cs_1_dp = 0x7f070100;
    public static final int cs_200_dp = 0x7f070101;
    /**
     * The index goes from 0x101 on the line above to 0x103 here, one index apart from any field.
     * The ordering between these two stays increasing, unlike the swapped trio earlier in this
     * block.
     */
    public static final int cs_20_16_dp = 0x7f070103;
    public static final int cs_20_dp = 0x7f070104;
    public static final int cs_20_dp_c = 0x7f070105;
    public static final int cs_21_5_dp = 0x7f070107;
    public static final int cs_21_95_dp = 0x7f070108;
    public static final int cs_21_98_dp = 0x7f070109;
    public static final int cs_21_dp = 0x7f07010a;
    public static final int cs_220_dp = 0x7f07010b;
    public static final int cs_224_dp = 0x7f07010c;
    public static final int cs_225_dp = 0x7f07010d;
    public static final int cs_228_dp = 0x7f07010e;
    public static final int cs_22_01_dp = 0x7f07010f;
    public static final int cs_22_dp = 0x7f070110;
    public static final int cs_22_sp = 0x7f070111;
    public static final int cs_23_dp = 0x7f070112;
    public static final int cs_240_dp = 0x7f070113;
    public static final int cs_244_dp = 0x7f070114;
    public static final int cs_246_dp = 0x7f070115;
    public static final int cs_248_dp = 0x7f070116;
    public static final int cs_24_5_dp = 0x7f070117;
    public static final int cs_24_dp = 0x7f070118;
    public static final int cs_250_dp = 0x7f070119;
    public static final int cs_25_dp = 0x7f07011a;
    public static final int cs_260_dp = 0x7f07011b;
    public static final int cs_26_dp = 0x7f07011c;
    /**
     * From 0x11d here the next field is 0x120, then 0x121, then 0x123 two lines further on. Small,
     * irregular steps like these run through the whole block.
     */
    public static final int cs_272_dp = 0x7f07011d;
    public static final int cs_27_dp = 0x7f07011e;
    public static final int cs_284_dp = 0x7f070120;
    public static final int cs_285_dp = 0x7f070121;
    public static final int cs_28_dp = 0x7f070123;
    public static final int cs_29_dp = 0x7f070124;
    public static final int cs_29_sp = 0x7f070125;
    public static final int cs_2_dp = 0x7f070126;
    /**
     * Two fields whose names end in a different suffix from their neighbours still sit at
     * consecutive indices, 0x126 and 0x127. The value layout is not grouped by suffix.
     */
    public static final int cs_2_px = 0x7f070127;
    public static final int cs_300_dp = 0x7f070128;
    public static final int cs_30_dip = 0x7f070129;
    public static final int cs_30_dp = 0x7f07012a;
    public static final int cs_312_dp = 0x7f07012c;
    public static final int cs_32_dp = 0x7f07012e;
    public static final int cs_330_dp = 0x7f07012f;
    public static final int cs_33_dp = 0x7f070131;
    public static final int cs_34_dp = 0x7f070132;
    public static final int cs_35_dp = 0x7f070133;
    public static final int cs_360_dp = 0x7f070134;
    public static final int cs_36_dp = 0x7f070135;
    public static final int cs_37_dp = 0x7f070136;
    public static final int cs_388_dp = 0x7f070137;
    public static final int cs_38_dip = 0x7f070138;
    public static final int cs_38_dp = 0x7f070139;
    public static final int cs_390_dp = 0x7f07013a;
    public static final int cs_3_dp = 0x7f07013b;
    public static final int cs_3_px = 0x7f07013c;
    public static final int cs_400_dp = 0x7f07013d;
    public static final int cs_40_dp = 0x7f07013e;
    public static final int cs_41_dp = 0x7f07013f;
    public static final int cs_424_dp = 0x7f070140;
    public static final int cs_42_dp = 0x7f070141;
    public static final int cs_44_dp = 0x7f070142;
    public static final int cs_450_dp = 0x7f070143;
    /**
     * The index steps from 0x143 above to 0x146 here. Code that iterates over a numeric range
     * expecting every index in it to match a field here would hit values with no name.
     */
    public static final int cs_48_dp = 0x7f070146;
    public static final int cs_4_5_dp = 0x7f070147;
    public static final int cs_4_7_5_dp = 0x7f070148;
    public static final int cs_4_dp = 0x7f070149;
    public static final int cs_500_dp = 0x7f07014a;
    public static final int cs_50_5_dp = 0x7f07014b;
    public static final int cs_50_dp = 0x7f07014c;
    /**
     * This field holds 0x14f after 0x14c on the line above. Near-identical names a line apart,
     * such as this one and the next at 0x150, are distinct identifiers.
     */
    public static final int cs_52_dip = 0x7f07014f;
    public static final int cs_52_dp = 0x7f070150;
    public static final int cs_56_dp = 0x7f070151;
    public static final int cs_57_dp = 0x7f070152;
    public static final int cs_58_3_dp = 0x7f070153;
    public static final int cs_58_dp = 0x7f070154;
    public static final int cs_5_dp = 0x7f070155;
    public static final int cs_60_dp = 0x7f070156;
    public static final int cs_62_dp = 0x7f070157;
    public static final int cs_640_dp = 0x7f070158;
    public static final int cs_64_5_dp = 0x7f070159;
    public static final int cs_64_dp = 0x7f07015a;
    public static final int cs_66_dp = 0x7f07015b;
    public static final int cs_67_5_dp = 0x7f07015c;
    public static final int cs_67_dp = 0x7f07015d;
    public static final int cs_68_3_dp = 0x7f07015e;
    public static final int cs_68_5_dp = 0x7f07015f;
    public static final int cs_68_dp = 0x7f070160;
    public static final int cs_69_dp = 0x7f070161;
    public static final int cs_6_dp = 0x7f070162;
    public static final int cs_70_dp = 0x7f070163;
    public static final int cs_72_dp = 0x7f070164;
    public static final int cs_75_dp = 0x7f070165;
    public static final int cs_76_dp = 0x7f070166;
    public static final int cs_78_dp = 0x7f070167;
    public static final int cs_7_dp = 0x7f070168;
    public static final int cs_80_dp = 0x7f070169;
    public static final int cs_81_3_dp = 0x7f07016a;
    public static final int cs_82_dp = 0x7f07016b;
    public static final int cs_84_dp = 0x7f07016c;
    public static final int cs_88_dp = 0x7f07016d;
    public static final int cs_8_5_dp = 0x7f07016e;
    public static final int cs_8_75_dp = 0x7f07016f;
    public static final int cs_8_dp = 0x7f070170;
    public static final int cs_90_3_dp = 0x7f070171;
    public static final int cs_90_dp = 0x7f070172;
    public static final int cs_91_dp = 0x7f070173;
    public static final int cs_92_3_dp = 0x7f070174;
    public static final int cs_92_dp = 0x7f070175;
    public static final int cs_94_dp = 0x7f070176;
    public static final int cs_96_dp = 0x7f070177;
    public static final int cs_9_dp = 0x7f070178;
    /**
     * The values run on without a break from the numerically named fields into the descriptive
     * ones, 0x178 then 0x179. The index carries no grouping by name prefix beyond alphabetical
     * declaration.
     */
    public static final int cs_account_center_image_height = 0x7f070179;
    public static final int cs_account_center_image_width = 0x7f07017a;
    public static final int cs_account_center_item_emailtio_marginleft = 0x7f07017b;
    public static final int cs_account_center_item_height = 0x7f07017c;
    public static final int cs_account_center_item_marginbottom = 0x7f07017d;
    public static final int cs_account_center_item_margintop = 0x7f07017e;
    public static final int cs_account_center_logout_height = 0x7f07017f;
    public static final int cs_account_center_logout_margin = 0x7f070180;
    public static final int cs_account_center_logout_padding = 0x7f070181;
    public static final int cs_account_center_marginleft = 0x7f070182;
    public static final int cs_account_center_marginright = 0x7f070183;
    public static final int cs_account_center_member_tip_margin = 0x7f070184;
    public static final int cs_account_center_more_marginleft = 0x7f070185;
    public static final int cs_account_center_more_marginright = 0x7f070186;
    public static final int cs_account_center_mycenter_size = 0x7f070187;
    public static final int cs_account_center_safe_marginleft = 0x7f070188;
    public static final int cs_account_center_textview_max_width = 0x7f070189;
    public static final int cs_account_device_list_current_max_width = 0x7f07018a;
    public static final int cs_account_device_list_padding_between = 0x7f07018b;
    public static final int cs_account_device_list_padding_left = 0x7f07018c;
    public static final int cs_account_device_list_padding_top_bottom = 0x7f07018d;
    public static final int cs_account_device_list_paddingbottom = 0x7f07018e;
    public static final int cs_account_layout_margin_left = 0x7f07018f;
    public static final int cs_account_layout_margin_right = 0x7f070190;
    public static final int cs_account_line_margin = 0x7f070191;
    public static final int cs_account_line_margin_left = 0x7f070192;
    public static final int cs_account_startupguid_clicktext_padding = 0x7f070193;
    public static final int cs_account_startupguid_padding = 0x7f070194;
    public static final int cs_agree_height_bottom = 0x7f070195;
    public static final int cs_agreement_margintop = 0x7f070196;
    public static final int cs_app_image_width = 0x7f070197;
    public static final int cs_arrow_margin_left = 0x7f070198;
    public static final int cs_arrow_weight_height = 0x7f070199;
    public static final int cs_btn_register_button_margin_top = 0x7f07019a;
    public static final int cs_btn_welcomeview_margin = 0x7f07019b;
    public static final int cs_button_height = 0x7f07019c;
    public static final int cs_button_margin = 0x7f07019d;
    public static final int cs_button_max_width = 0x7f07019e;
    public static final int cs_button_min_width = 0x7f07019f;
    public static final int cs_button_paddingLeft = 0x7f0701a0;
    public static final int cs_button_paddingRight = 0x7f0701a1;
    public static final int cs_button_size = 0x7f0701a2;
    public static final int cs_button_size_13sp = 0x7f0701a3;
    public static final int cs_button_width = 0x7f0701a4;
    public static final int cs_button_width_by_weight = 0x7f0701a5;
    public static final int cs_button_width_land = 0x7f0701a6;
    public static final int cs_checkbox_size = 0x7f0701a7;
    public static final int cs_chkid_btn_height = 0x7f0701a8;
    public static final int cs_chkid_btn_margin = 0x7f0701a9;
    public static final int cs_chkid_draw_padding = 0x7f0701aa;
    public static final int cs_chkid_list_text_height = 0x7f0701ab;
    public static final int cs_chkid_margin = 0x7f0701ac;
    public static final int cs_chkid_padding = 0x7f0701ad;
    public static final int cs_chkid_text_padding = 0x7f0701ae;
    public static final int cs_chkid_title_margin = 0x7f0701af;
    public static final int cs_chkid_title_marginTop = 0x7f0701b0;
    public static final int cs_cloudsetting_title_max_width = 0x7f0701b1;
    public static final int cs_contact_edit_padding = 0x7f0701b2;
    public static final int cs_copyright_text_size = 0x7f0701b3;
    public static final int cs_country_region_spinner_height = 0x7f0701b4;
    public static final int cs_country_region_spinner_padding = 0x7f0701b5;
    /**
     * Case differs between this name and the one below it (Right versus left). Java treats them as
     * unrelated identifiers, so a search that folds case would need to keep both.
     */
    public static final int cs_countryregion_btn_margin_Right = 0x7f0701b6;
    public static final int cs_countryregion_btn_margin_left = 0x7f0701b7;
    public static final int cs_dialog_list_item_height = 0x7f0701b8;
    public static final int cs_dialog_padding = 0x7f0701b9;
    public static final int cs_dialog_width = 0x7f0701ba;
    public static final int cs_display_pass = 0x7f0701bb;
    public static final int cs_display_pass_left = 0x7f0701bc;
    public static final int cs_display_pass_right = 0x7f0701bd;
    public static final int cs_down_ling_to_version_height = 0x7f0701be;
    public static final int cs_edit_padding = 0x7f0701bf;
    public static final int cs_edittext_button_margin = 0x7f0701c0;
    public static final int cs_edittext_size = 0x7f0701c1;
    /**
     * The prefix differs slightly from the surrounding fields, but the value 0x1c2 continues the
     * same run of indices. Renaming the field here forces every caller that names it to change,
     * although the number it inlines stays 0x7f0701c2.
     */
    public static final int cs_f_20_dp = 0x7f0701c2;
    public static final int cs_findpwd_email_textfirst_extra = 0x7f0701c3;
    public static final int cs_findpwd_email_textsed_extra = 0x7f0701c4;
    public static final int cs_grant_credentials_textview_height = 0x7f0701c5;
    public static final int cs_grant_credentials_textview_main_height = 0x7f0701c6;
    public static final int cs_grant_credentials_textview_margin = 0x7f0701c7;
    public static final int cs_grant_credentials_textview_margin_bottom = 0x7f0701c8;
    public static final int cs_grant_credentials_textview_margin_top = 0x7f0701c9;
    public static final int cs_grant_credentials_textview_name_margin_bottom = 0x7f0701ca;
    public static final int cs_head_margin_top = 0x7f0701cb;
    public static final int cs_headpic_detail_height = 0x7f0701cc;
    public static final int cs_headpic_weight_height = 0x7f0701cd;
    public static final int cs_hnid_brand_logo = 0x7f0701ce;
    public static final int cs_hnid_title = 0x7f0701cf;
    public static final int cs_identify_pic_height = 0x7f0701d0;
    public static final int cs_identify_pic_width = 0x7f0701d1;
    public static final int cs_image_height = 0x7f0701d2;
    public static final int cs_image_margin_left_right = 0x7f0701d3;
    public static final int cs_image_margin_top = 0x7f0701d4;
    public static final int cs_image_width = 0x7f0701d5;
    public static final int cs_img_account_line_margin_left = 0x7f0701d6;
    public static final int cs_layout_margin_left_right = 0x7f0701d7;
    public static final int cs_layout_padding_land = 0x7f0701d8;
    public static final int cs_linearlayout_button_margin_land = 0x7f0701d9;
    public static final int cs_linearlayout_padding_land = 0x7f0701da;
    public static final int cs_list_item_height = 0x7f0701db;
    public static final int cs_listview_item_height = 0x7f0701dc;
    public static final int cs_listview_item_paddingleft = 0x7f0701dd;
    public static final int cs_listview_item_paddingright = 0x7f0701de;
    public static final int cs_listview_size = 0x7f0701df;
    public static final int cs_login_activity_linearfirst_left = 0x7f0701e0;
    public static final int cs_logout_textview_margin_bottom = 0x7f0701e1;
    public static final int cs_magic_master_title_2 = 0x7f0701e2;
    public static final int cs_magic_welcome_header_height_for_pad_land = 0x7f0701e3;
    public static final int cs_magic_welcome_header_height_for_pad_port = 0x7f0701e4;
    public static final int cs_magic_welcome_margintop_for_pad_land = 0x7f0701e5;
    public static final int cs_magic_welcome_margintop_for_pad_port = 0x7f0701e6;
    public static final int cs_manage_agreement_page_padding = 0x7f0701e7;
    public static final int cs_margin_10 = 0x7f0701e8;
    /**
     * From 0x1e8 on the line above this field jumps to 0x1ea, skipping one index.
     */
    public static final int cs_margin_22 = 0x7f0701ea;
    public static final int cs_margin_24 = 0x7f0701eb;
    public static final int cs_margin_50 = 0x7f0701ec;
    public static final int cs_margin_58 = 0x7f0701ed;
    public static final int cs_not_verify_max_width = 0x7f0701ee;
    public static final int cs_oobe_margin = 0x7f0701ef;
    public static final int cs_oobe_margin_top = 0x7f0701f0;
    public static final int cs_oobe_page_padding_bottom = 0x7f0701f1;
    public static final int cs_oobe_register_email_margin = 0x7f0701f2;
    public static final int cs_oobe_ret_pwd_type_margin = 0x7f0701f3;
    public static final int cs_oobe_title_margin_bottom = 0x7f0701f4;
    public static final int cs_oobe_title_margin_top = 0x7f0701f5;
    public static final int cs_oobe_title_size = 0x7f0701f6;
    public static final int cs_oobe_welcome_view_title_margin_top = 0x7f0701f7;
    public static final int cs_oobeimage_margin_top = 0x7f0701f8;
    public static final int cs_open_cloud_tab_margin_start = 0x7f0701f9;
    public static final int cs_padding_8 = 0x7f0701fa;
    public static final int cs_padding_right_8dp = 0x7f0701fb;
    public static final int cs_page_padding = 0x7f0701fc;
    public static final int cs_page_padding_bottom = 0x7f0701fd;
    public static final int cs_page_padding_layout = 0x7f0701fe;
    public static final int cs_page_padding_left = 0x7f0701ff;
    public static final int cs_page_padding_right = 0x7f070200;
    public static final int cs_page_padding_scrollView = 0x7f070201;
    public static final int cs_page_padding_top = 0x7f070202;
    public static final int cs_pass_edit_padding = 0x7f070203;
    public static final int cs_photo_listview_item_padding_leftright = 0x7f070204;
    public static final int cs_pic_margin_top = 0x7f070205;
    public static final int cs_pim_padding = 0x7f070206;
    public static final int cs_pop_listview_size = 0x7f070207;
    public static final int cs_preference_content_text_size = 0x7f070208;
    public static final int cs_preference_item_padding_bottom = 0x7f070209;
    public static final int cs_preference_item_padding_bottom_for_logout = 0x7f07020a;
    public static final int cs_preference_item_padding_for_logout = 0x7f07020b;
    public static final int cs_preference_item_padding_left = 0x7f07020c;
    public static final int cs_preference_item_padding_right = 0x7f07020d;
    public static final int cs_preference_item_padding_top = 0x7f07020e;
    public static final int cs_preference_item_padding_top_for_logout = 0x7f07020f;
    public static final int cs_privacy_policy_button_bottom = 0x7f070210;
    public static final int cs_privacy_policy_image_margin_top = 0x7f070211;
    public static final int cs_privacy_policy_image_width_height = 0x7f070212;
    public static final int cs_privacy_policy_textview_size = 0x7f070213;
    public static final int cs_privacy_policy_webview_margin = 0x7f070214;
    public static final int cs_pwd_textview_margin_bottom = 0x7f070215;
    public static final int cs_qrcode_land_size = 0x7f070216;
    public static final int cs_register_email_editfirst_top = 0x7f070217;
    public static final int cs_register_email_email_size = 0x7f070218;
    public static final int cs_register_email_text_size = 0x7f070219;
    public static final int cs_register_email_text_top = 0x7f07021a;
    public static final int cs_register_email_textfirst_size = 0x7f07021b;
    public static final int cs_register_email_textview_top = 0x7f07021c;
    public static final int cs_register_phonenum_buttonfir_width = 0x7f07021d;
    public static final int cs_register_phonenum_editsed_width = 0x7f07021e;
    public static final int cs_register_phonenum_linearfour_top = 0x7f07021f;
    public static final int cs_release_verify_check_linearfirst_land_margin_top = 0x7f070220;
    public static final int cs_release_verify_check_textfirst_size = 0x7f070221;
    public static final int cs_release_verify_check_textfirst_size_12sp = 0x7f070222;
    public static final int cs_release_verify_check_textsecond_top = 0x7f070223;
    public static final int cs_release_verify_check_textthird_size = 0x7f070224;
    public static final int cs_release_verify_check_textthird_top = 0x7f070225;
    public static final int cs_reset_pwd_by_phone_scroll_height = 0x7f070226;
    public static final int cs_reset_pwd_mode_info_margin_top = 0x7f070227;
    public static final int cs_reset_pwd_mode_margin = 0x7f070228;
    public static final int cs_reset_pwd_mode_msg_margin_top = 0x7f070229;
    public static final int cs_reset_pwd_mode_radio_margin = 0x7f07022a;
    public static final int cs_reset_pwd_mode_relativelayout_padding_left = 0x7f07022b;
    public static final int cs_security_settings_linearfirst_height = 0x7f07022c;
    public static final int cs_security_settings_relativefirst_bottom = 0x7f07022d;
    public static final int cs_security_settings_relativefirst_top = 0x7f07022e;
    public static final int cs_security_settings_relativesed_top = 0x7f07022f;
    public static final int cs_security_settings_textfirst_right = 0x7f070230;
    public static final int cs_security_settings_textfirst_top = 0x7f070231;
    public static final int cs_security_settings_textsed_right = 0x7f070232;
    public static final int cs_security_settings_textthird_right = 0x7f070233;
    public static final int cs_simple_padding = 0x7f070234;
    public static final int cs_single_button_width_land = 0x7f070235;
    public static final int cs_social_width = 0x7f070236;
    public static final int cs_step_height = 0x7f070237;
    public static final int cs_text_height = 0x7f070238;
    public static final int cs_text_size = 0x7f070239;
    public static final int cs_text_size_10sp = 0x7f07023a;
    public static final int cs_text_size_11dp = 0x7f07023b;
    public static final int cs_text_size_11sp = 0x7f07023c;
    public static final int cs_text_size_12sp = 0x7f07023d;
    public static final int cs_text_size_13sp = 0x7f07023e;
    public static final int cs_text_size_14sp = 0x7f07023f;
    public static final int cs_text_size_15sp = 0x7f070240;
    public static final int cs_text_size_16sp = 0x7f070241;
    public static final int cs_text_size_18sp = 0x7f070242;
    public static final int cs_text_size_1sp = 0x7f070243;
    public static final int cs_text_size_20sp = 0x7f070244;
    public static final int cs_text_size_24sp = 0x7f070245;
    public static final int cs_text_size_2sp = 0x7f070246;
    public static final int cs_text_size_40sp = 0x7f070247;
    public static final int cs_text_size_4_5sp = 0x7f070248;
    public static final int cs_text_size_9sp = 0x7f070249;
    public static final int cs_textview_checkbox_height = 0x7f07024a;
    public static final int cs_textview_checkbox_width = 0x7f07024b;
    public static final int cs_textview_height = 0x7f07024c;
    public static final int cs_textview_height_width = 0x7f07024d;
    public static final int cs_textview_jump_size = 0x7f07024e;
    public static final int cs_third_pic_margin_top = 0x7f07024f;
    public static final int cs_third_textsize = 0x7f070250;
    public static final int cs_title_content_padding = 0x7f070251;
    public static final int cs_title_margin_top = 0x7f070252;
    public static final int cs_to_top_height = 0x7f070253;
    public static final int cs_toast_padding = 0x7f070254;
    public static final int cs_toast_padding_5 = 0x7f070255;
    public static final int cs_verification_margin = 0x7f070256;
    public static final int cs_very_email_resend_margingtop_18dp = 0x7f070257;
    public static final int cs_very_email_resend_width_214dp = 0x7f070258;
    public static final int cs_view_height = 0x7f070259;
    public static final int cs_view_margin = 0x7f07025a;
    public static final int cs_view_margin_16 = 0x7f07025b;
    public static final int cs_vip_button_layout_padding_bottom = 0x7f07025c;
    public static final int cs_welcome_imageview_width = 0x7f07025d;
    public static final int cs_welcome_textview_value_size = 0x7f07025e;
    public static final int cs_welcome_view_button_height = 0x7f07025f;
    public static final int cs_welcome_view_button_size = 0x7f070260;
    public static final int cs_welcome_view_first_size = 0x7f070261;
    public static final int cs_welcome_view_first_size_14sp = 0x7f070262;
    public static final int cs_welcome_view_image_height = 0x7f070263;
    public static final int cs_welcome_view_image_margin_bottom = 0x7f070264;
    public static final int cs_welcome_view_image_width = 0x7f070265;
    public static final int cs_welcome_view_linearlayout_height = 0x7f070266;
    public static final int cs_welcome_view_linearlayout_land_left = 0x7f070267;
    public static final int cs_welcome_view_linearlayout_marginbottom = 0x7f070268;
    public static final int cs_welcome_view_linearlayout_marginleft = 0x7f070269;
    public static final int cs_welcome_view_linearlayout_marginright = 0x7f07026a;
    public static final int cs_welcome_view_linearlayout_right = 0x7f07026b;
    public static final int cs_welcome_view_linearlayout_width = 0x7f07026c;
    public static final int cs_welcome_view_margin_top = 0x7f07026d;
    public static final int cs_welcome_view_margin_top_24 = 0x7f07026e;
    public static final int cs_welcome_view_oobe_margin = 0x7f07026f;
    public static final int cs_welcome_view_opencloud_top = 0x7f070270;
    public static final int cs_welcome_view_second_size = 0x7f070271;
    public static final int cs_welcome_view_second_size_11sp = 0x7f070272;
    public static final int cs_welcome_view_text_paddingtop = 0x7f070273;
    public static final int cs_welcome_view_textfir_size = 0x7f070274;
    public static final int cs_welcome_view_textsec_size = 0x7f070275;
    public static final int cs_welcome_view_textsec_top = 0x7f070276;
    public static final int cs_welcome_view_textthrid_land_top = 0x7f070277;
    public static final int cs_welcome_view_textview_margin_top = 0x7f070278;
    public static final int cs_welcome_view_third_margin_bottom = 0x7f070279;
    public static final int cs_welcome_view_third_margin_top = 0x7f07027a;
    public static final int cust_font_size = 0x7f07027b;
    /**
     * The index goes from 0x27b above to 0x27e here, skipping two.
     */
    public static final int default_dimension = 0x7f07027e;
    public static final int design_appbar_elevation = 0x7f07027f;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f070280;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f070281;
    public static final int design_bottom_navigation_active_text_size = 0x7f070282;
    public static final int design_bottom_navigation_elevation = 0x7f070283;
    public static final int design_bottom_navigation_height = 0x7f070284;
    public static final int design_bottom_navigation_icon_size = 0x7f070285;
    public static final int design_bottom_navigation_item_max_width = 0x7f070286;
    public static final int design_bottom_navigation_item_min_width = 0x7f070287;
    public static final int design_bottom_navigation_label_padding = 0x7f070288;
    public static final int design_bottom_navigation_margin = 0x7f070289;
    public static final int design_bottom_navigation_shadow_height = 0x7f07028a;
    public static final int design_bottom_navigation_text_size = 0x7f07028b;
    public static final int design_bottom_sheet_elevation = 0x7f07028c;
    public static final int design_bottom_sheet_modal_elevation = 0x7f07028d;
    public static final int design_bottom_sheet_peek_height_min = 0x7f07028e;
    public static final int design_fab_border_width = 0x7f07028f;
    public static final int design_fab_elevation = 0x7f070290;
    public static final int design_fab_image_size = 0x7f070291;
    public static final int design_fab_size_mini = 0x7f070292;
    public static final int design_fab_size_normal = 0x7f070293;
    public static final int design_fab_translation_z_hovered_focused = 0x7f070294;
    public static final int design_fab_translation_z_pressed = 0x7f070295;
    public static final int design_navigation_elevation = 0x7f070296;
    public static final int design_navigation_icon_padding = 0x7f070297;
    public static final int design_navigation_icon_size = 0x7f070298;
    public static final int design_navigation_item_horizontal_padding = 0x7f070299;
    public static final int design_navigation_item_icon_padding = 0x7f07029a;
    /**
     * After 0x29a above, the next value is 0x29c, a gap of one.
     */
    public static final int design_navigation_max_width = 0x7f07029c;
    public static final int design_navigation_padding_bottom = 0x7f07029d;
    public static final int design_navigation_separator_vertical_padding = 0x7f07029e;
    public static final int design_snackbar_action_inline_max_width = 0x7f07029f;
    public static final int design_snackbar_action_text_color_alpha = 0x7f0702a0;
    public static final int design_snackbar_background_corner_radius = 0x7f0702a1;
    public static final int design_snackbar_elevation = 0x7f0702a2;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f0702a3;
    public static final int design_snackbar_max_width = 0x7f0702a4;
    public static final int design_snackbar_min_width = 0x7f0702a5;
    public static final int design_snackbar_padding_horizontal = 0x7f0702a6;
    public static final int design_snackbar_padding_vertical = 0x7f0702a7;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f0702a8;
    public static final int design_snackbar_text_size = 0x7f0702a9;
    public static final int design_tab_max_width = 0x7f0702aa;
    public static final int design_tab_scrollable_min_width = 0x7f0702ab;
    public static final int design_tab_text_size = 0x7f0702ac;
    public static final int design_tab_text_size_2line = 0x7f0702ad;
    public static final int design_textinput_caption_translate_y = 0x7f0702ae;
    /**
     * From 0x2ae above this goes to 0x2b0, and the line after this skips again from 0x2b1 to
     * 0x2b3.
     */
    public static final int dialog_padding_body = 0x7f0702b0;
    public static final int dialog_text_size_body = 0x7f0702b1;
    public static final int disabled_alpha_magic = 0x7f0702b3;
    public static final int disabled_alpha_material_dark = 0x7f0702b4;
    public static final int disabled_alpha_material_light = 0x7f0702b5;
    public static final int download_bar_height = 0x7f0702b6;
    public static final int download_bar_item_icon_size = 0x7f0702b7;
    public static final int download_bar_item_min_text = 0x7f0702b8;
    public static final int download_bar_item_text = 0x7f0702b9;
    public static final int download_title_height = 0x7f0702ba;
    /**
     * The step from 0x2ba on the line above to 0x2c6 here leaves eleven indices with no field in
     * this class.
     */
    public static final int europe_check_guardian_pwd_14dp = 0x7f0702c6;
    public static final int europe_cs_register_remind_height = 0x7f0702c7;
    public static final int europe_cs_register_textview_14sp = 0x7f0702c8;
    public static final int europe_cs_register_textview_16sp = 0x7f0702c9;
    public static final int europe_textview_margin_top = 0x7f0702ca;
    public static final int europe_textview_pass_left = 0x7f0702cb;
    /**
     * The index goes to 0x2cd after 0x2cb above, and on to 0x2d0 two lines later.
     */
    public static final int fab_margin = 0x7f0702cd;
    public static final int fastscroll_default_thickness = 0x7f0702d0;
    public static final int fastscroll_margin = 0x7f0702d1;
    public static final int fastscroll_minimum_range = 0x7f0702d2;
    public static final int finger_button_height = 0x7f0702d3;
    public static final int finger_dialog_margin_bottom = 0x7f0702d4;
    public static final int finger_image_margin_top = 0x7f0702d5;
    public static final int finger_layout_margin_bottom = 0x7f0702d6;
    public static final int finger_margin_bottom = 0x7f0702d7;
    public static final int finger_page_textview_bottom = 0x7f0702d8;
    public static final int finger_scroll_margin_bottom = 0x7f0702d9;
    public static final int finger_textview_first_margin = 0x7f0702da;
    public static final int finger_textview_first_margin_top = 0x7f0702db;
    public static final int finger_textview_second_margin_bottom = 0x7f0702dc;
    public static final int finger_textview_second_margin_top = 0x7f0702dd;
    public static final int finger_title_margin_top = 0x7f0702de;
    /**
     * This field holds 0x2e0 after 0x2de above. Later in this group, the fields whose names repeat
     * those of another group, for example the button padding at 0x344, hold different values from
     * their look-alikes further down at 0x4e1. Callers must pick the exact name they need.
     */
    public static final int game_sdk_compat_text_0_point_1sp = 0x7f0702e0;
    public static final int game_sdk_compat_text_1sp = 0x7f0702e1;
    public static final int game_sdk_dialog_bg_dim_amount = 0x7f0702e2;
    public static final int game_sdk_dialog_bg_gradation_height = 0x7f0702e3;
    public static final int game_sdk_dialog_btn_bg_gradation_bottom_height = 0x7f0702e4;
    public static final int game_sdk_dialog_btn_bg_gradation_bottom_height_land = 0x7f0702e5;
    public static final int game_sdk_dialog_btn_bg_gradation_bottom_recover_height = 0x7f0702e6;
    public static final int game_sdk_dialog_btn_bg_img_gradation_bottom_height_land = 0x7f0702e7;
    public static final int game_sdk_dialog_btn_height = 0x7f0702e8;
    public static final int game_sdk_dialog_btn_height_default = 0x7f0702e9;
    public static final int game_sdk_dialog_btn_height_long_shadow = 0x7f0702ea;
    public static final int game_sdk_dialog_btn_width_long = 0x7f0702eb;
    public static final int game_sdk_dialog_btn_width_long_shadow = 0x7f0702ec;
    public static final int game_sdk_dialog_corner_radius = 0x7f0702ed;
    public static final int game_sdk_dialog_horizontal_width = 0x7f0702ee;
    public static final int game_sdk_dialog_message_min_height = 0x7f0702ef;
    public static final int game_sdk_dialog_padding_large = 0x7f0702f0;
    public static final int game_sdk_dialog_padding_small = 0x7f0702f1;
    public static final int game_sdk_dialog_title_height = 0x7f0702f2;
    public static final int game_sdk_dp_0 = 0x7f0702f3;
    public static final int game_sdk_dp_1 = 0x7f0702f4;
    public static final int game_sdk_dp_10 = 0x7f0702f5;
    public static final int game_sdk_dp_104 = 0x7f0702f6;
    public static final int game_sdk_dp_108 = 0x7f0702f7;
    public static final int game_sdk_dp_10_point_5 = 0x7f0702f8;
    public static final int game_sdk_dp_11 = 0x7f0702f9;
    public static final int game_sdk_dp_114 = 0x7f0702fa;
    public static final int game_sdk_dp_12 = 0x7f0702fb;
    public static final int game_sdk_dp_120 = 0x7f0702fc;
    public static final int game_sdk_dp_13 = 0x7f0702fd;
    public static final int game_sdk_dp_130 = 0x7f0702fe;
    public static final int game_sdk_dp_136 = 0x7f0702ff;
    public static final int game_sdk_dp_14 = 0x7f070300;
    public static final int game_sdk_dp_146 = 0x7f070301;
    public static final int game_sdk_dp_15 = 0x7f070302;
    public static final int game_sdk_dp_150 = 0x7f070303;
    public static final int game_sdk_dp_154 = 0x7f070304;
    public static final int game_sdk_dp_16 = 0x7f070305;
    public static final int game_sdk_dp_170 = 0x7f070306;
    public static final int game_sdk_dp_171 = 0x7f070307;
    public static final int game_sdk_dp_172 = 0x7f070308;
    public static final int game_sdk_dp_18 = 0x7f070309;
    public static final int game_sdk_dp_2 = 0x7f07030a;
    public static final int game_sdk_dp_20 = 0x7f07030b;
    public static final int game_sdk_dp_200 = 0x7f07030c;
    public static final int game_sdk_dp_208 = 0x7f07030d;
    public static final int game_sdk_dp_210 = 0x7f07030e;
    public static final int game_sdk_dp_216 = 0x7f07030f;
    public static final int game_sdk_dp_22 = 0x7f070310;
    public static final int game_sdk_dp_236 = 0x7f070311;
    public static final int game_sdk_dp_24 = 0x7f070312;
    public static final int game_sdk_dp_240 = 0x7f070313;
    public static final int game_sdk_dp_25 = 0x7f070314;
    public static final int game_sdk_dp_256 = 0x7f070315;
    public static final int game_sdk_dp_26 = 0x7f070316;
    public static final int game_sdk_dp_28 = 0x7f070317;
    public static final int game_sdk_dp_3 = 0x7f070318;
    public static final int game_sdk_dp_30 = 0x7f070319;
    public static final int game_sdk_dp_300 = 0x7f07031a;
    public static final int game_sdk_dp_312 = 0x7f07031b;
    public static final int game_sdk_dp_32 = 0x7f07031c;
    public static final int game_sdk_dp_328 = 0x7f07031d;
    public static final int game_sdk_dp_35 = 0x7f07031e;
    public static final int game_sdk_dp_36 = 0x7f07031f;
    public static final int game_sdk_dp_4 = 0x7f070320;
    public static final int game_sdk_dp_40 = 0x7f070321;
    public static final int game_sdk_dp_41 = 0x7f070322;
    public static final int game_sdk_dp_42 = 0x7f070323;
    public static final int game_sdk_dp_44 = 0x7f070324;
    public static final int game_sdk_dp_45 = 0x7f070325;
    public static final int game_sdk_dp_46 = 0x7f070326;
    public static final int game_sdk_dp_48 = 0x7f070327;
    public static final int game_sdk_dp_49 = 0x7f070328;
    public static final int game_sdk_dp_5 = 0x7f070329;
    public static final int game_sdk_dp_50 = 0x7f07032a;
    public static final int game_sdk_dp_52 = 0x7f07032b;
    public static final int game_sdk_dp_53 = 0x7f07032c;
    public static final int game_sdk_dp_56 = 0x7f07032d;
    public static final int game_sdk_dp_59 = 0x7f07032e;
    public static final int game_sdk_dp_6 = 0x7f07032f;
    public static final int game_sdk_dp_60 = 0x7f070330;
    public static final int game_sdk_dp_61 = 0x7f070331;
    public static final int game_sdk_dp_63 = 0x7f070332;
    public static final int game_sdk_dp_64 = 0x7f070333;
    public static final int game_sdk_dp_66 = 0x7f070334;
    public static final int game_sdk_dp_68 = 0x7f070335;
    public static final int game_sdk_dp_70 = 0x7f070336;
    public static final int game_sdk_dp_72 = 0x7f070337;
    public static final int game_sdk_dp_76 = 0x7f070338;
    public static final int game_sdk_dp_78 = 0x7f070339;
    public static final int game_sdk_dp_8 = 0x7f07033a;
    public static final int game_sdk_dp_80 = 0x7f07033b;
    public static final int game_sdk_dp_81 = 0x7f07033c;
    public static final int game_sdk_dp_84 = 0x7f07033d;
    public static final int game_sdk_dp_86 = 0x7f07033e;
    public static final int game_sdk_dp_9 = 0x7f07033f;
    public static final int game_sdk_dp_90 = 0x7f070340;
    public static final int game_sdk_dp_92 = 0x7f070341;
    public static final int game_sdk_dp_95 = 0x7f070342;
    public static final int game_sdk_dp_96 = 0x7f070343;
    /**
     * Compare with the field at 0x7f0704e1 further down, whose name is this one without the
     * leading prefix. The two are separate constants with separate values.
     */
    public static final int game_sdk_hwbutton_big_bg_padding = 0x7f070344;
    public static final int game_sdk_hwbutton_borderless_button_bg_padding = 0x7f070345;
    public static final int game_sdk_hwprogressbar_progress_corner_radius = 0x7f070346;
    public static final int game_sdk_hwprogressbar_progress_height = 0x7f070347;
    public static final int game_sdk_magic_corner_radius_button = 0x7f070348;
    public static final int game_sdk_magic_corner_radius_clicked = 0x7f070349;
    public static final int game_sdk_magic_corner_radius_floatingcapsule_large = 0x7f07034a;
    public static final int game_sdk_magic_corner_radius_mediums = 0x7f07034b;
    public static final int game_sdk_magic_corner_radius_toggle = 0x7f07034c;
    public static final int game_sdk_magic_dimens_element_horizontal_large = 0x7f07034d;
    public static final int game_sdk_magic_dimens_element_horizontal_large_2 = 0x7f07034e;
    public static final int game_sdk_magic_dimens_element_horizontal_middle = 0x7f07034f;
    public static final int game_sdk_magic_dimens_element_horizontal_middle_2 = 0x7f070350;
    public static final int game_sdk_magic_dimens_element_horizontal_small = 0x7f070351;
    public static final int game_sdk_magic_dimens_element_vertical_large = 0x7f070352;
    public static final int game_sdk_magic_dimens_element_vertical_middle = 0x7f070353;
    public static final int game_sdk_magic_dimens_element_vertical_middle_2 = 0x7f070354;
    public static final int game_sdk_magic_dimens_element_vertical_xsmall = 0x7f070355;
    public static final int game_sdk_magic_dimens_max_end = 0x7f070356;
    public static final int game_sdk_magic_dimens_max_start = 0x7f070357;
    public static final int game_sdk_magic_primary_caption_2 = 0x7f070358;
    public static final int game_sdk_magic_text_size_body2 = 0x7f070359;
    public static final int game_sdk_magic_text_size_body3 = 0x7f07035a;
    public static final int game_sdk_magic_text_size_button1 = 0x7f07035b;
    public static final int game_sdk_magic_text_size_button2 = 0x7f07035c;
    public static final int game_sdk_magic_text_size_caption1 = 0x7f07035d;
    public static final int game_sdk_magic_text_size_headline7 = 0x7f07035e;
    public static final int game_sdk_magic_text_size_subtitle2 = 0x7f07035f;
    public static final int game_sdk_magic_text_size_subtitle3 = 0x7f070360;
    public static final int game_sdk_notice_dialog_gradient_bg_height = 0x7f070361;
    public static final int game_sdk_notice_dialog_horizontal_width = 0x7f070362;
    public static final int game_sdk_notice_dialog_text_line_space_1 = 0x7f070363;
    public static final int game_sdk_notice_dialog_text_line_space_3 = 0x7f070364;
    public static final int game_sdk_notice_dialog_text_line_space_4 = 0x7f070365;
    public static final int game_sdk_sp_14 = 0x7f070366;
    public static final int game_sdk_sp_16 = 0x7f070367;
    public static final int game_sdk_sp_20 = 0x7f070368;
    public static final int game_sdk_sp_26 = 0x7f070369;
    public static final int game_sdk_sp_8 = 0x7f07036a;
    public static final int game_sdk_sp_9 = 0x7f07036b;
    public static final int game_sdk_textSizeBody1 = 0x7f07036c;
    public static final int game_sdk_textSizeBody2 = 0x7f07036d;
    public static final int game_sdk_textSizeBody3 = 0x7f07036e;
    public static final int game_sdk_textSizeBody4 = 0x7f07036f;
    public static final int game_sdk_textSizeBody5 = 0x7f070370;
    public static final int game_sdk_textSizeBody6 = 0x7f070371;
    public static final int game_sdk_textSizeButton1 = 0x7f070372;
    public static final int game_sdk_textSizeHeadline7 = 0x7f070373;
    public static final int head_container_layout_height = 0x7f070374;
    public static final int head_view_height = 0x7f070375;
    public static final int head_view_width = 0x7f070376;
    public static final int highlight_alpha_material_colored = 0x7f070377;
    public static final int highlight_alpha_material_dark = 0x7f070378;
    public static final int highlight_alpha_material_light = 0x7f070379;
    public static final int hint_alpha_material_dark = 0x7f07037a;
    public static final int hint_alpha_material_light = 0x7f07037b;
    public static final int hint_pressed_alpha_material_dark = 0x7f07037c;
    public static final int hint_pressed_alpha_material_light = 0x7f07037d;
    /**
     * The index jumps from 0x37d on the line above to 0x38c here, leaving fourteen indices between
     * them with no field.
     */
    public static final int hnblurbasepattern_divider_height = 0x7f07038c;
    public static final int hnbubble_arrow_offset_limit_value = 0x7f07038d;
    public static final int hnbubble_arrow_point_space = 0x7f07038e;
    public static final int hnbubble_bubble_edge_space = 0x7f07038f;
    public static final int hnbubble_bubble_offset_limit_value = 0x7f070390;
    public static final int hnbubble_bubble_radius = 0x7f070391;
    public static final int hnbubble_button_container_horizontal_margin = 0x7f070392;
    public static final int hnbubble_button_container_horizontal_padding = 0x7f070393;
    public static final int hnbubble_button_container_horizontal_total_margin2 = 0x7f070394;
    public static final int hnbubble_button_container_vertical_margin = 0x7f070395;
    public static final int hnbubble_button_container_vertical_margin_minus = 0x7f070396;
    public static final int hnbubble_button_container_vertical_padding = 0x7f070397;
    public static final int hnbubble_button_container_with_cancel_horizontal_margin = 0x7f070398;
    public static final int hnbubble_button_horizontal_padding = 0x7f070399;
    public static final int hnbubble_button_parent_horizontal_margin = 0x7f07039a;
    public static final int hnbubble_button_parent_vertical_margin = 0x7f07039b;
    public static final int hnbubble_button_text_vertical_margin = 0x7f07039c;
    public static final int hnbubble_button_total_margin = 0x7f07039d;
    public static final int hnbubble_button_total_margin_horizontal = 0x7f07039e;
    public static final int hnbubble_button_total_margin_vertical = 0x7f07039f;
    public static final int hnbubble_button_total_margin_vertical2 = 0x7f0703a0;
    public static final int hnbubble_button_vertical_padding = 0x7f0703a1;
    public static final int hnbubble_button_vertical_space_minus = 0x7f0703a2;
    public static final int hnbubble_cancel_button_margin_end = 0x7f0703a3;
    public static final int hnbubble_cancel_button_margin_start_horizontal = 0x7f0703a4;
    public static final int hnbubble_cancel_button_margin_top = 0x7f0703a5;
    public static final int hnbubble_cancel_button_padding = 0x7f0703a6;
    public static final int hnbubble_cancel_button_size = 0x7f0703a7;
    public static final int hnbubble_default_arrow_height = 0x7f0703a8;
    public static final int hnbubble_horizontal_arrow_width = 0x7f0703a9;
    public static final int hnbubble_horizontal_bezier_control_offset_x1 = 0x7f0703aa;
    public static final int hnbubble_horizontal_bezier_control_offset_x2 = 0x7f0703ab;
    public static final int hnbubble_horizontal_bezier_control_offset_x3 = 0x7f0703ac;
    public static final int hnbubble_horizontal_bezier_control_offset_y1 = 0x7f0703ad;
    public static final int hnbubble_horizontal_bezier_control_offset_y2 = 0x7f0703ae;
    public static final int hnbubble_horizontal_bezier_control_offset_y3 = 0x7f0703af;
    public static final int hnbubble_horizontal_bezier_target_offset_x1 = 0x7f0703b0;
    public static final int hnbubble_horizontal_bezier_target_offset_x2 = 0x7f0703b1;
    public static final int hnbubble_horizontal_bezier_target_offset_x3 = 0x7f0703b2;
    public static final int hnbubble_horizontal_bezier_target_offset_x4 = 0x7f0703b3;
    public static final int hnbubble_horizontal_bezier_target_offset_x5 = 0x7f0703b4;
    public static final int hnbubble_horizontal_bezier_target_offset_y1 = 0x7f0703b5;
    public static final int hnbubble_horizontal_bezier_target_offset_y2 = 0x7f0703b6;
    public static final int hnbubble_horizontal_bezier_target_offset_y3 = 0x7f0703b7;
    public static final int hnbubble_horizontal_bezier_target_offset_y4 = 0x7f0703b8;
    public static final int hnbubble_horizontal_bezier_target_offset_y5 = 0x7f0703b9;
    public static final int hnbubble_horizontal_min_width = 0x7f0703ba;
    public static final int hnbubble_hot_rect_plus = 0x7f0703bb;
    public static final int hnbubble_image_cancel_button_margin_end = 0x7f0703bc;
    public static final int hnbubble_image_cancel_button_margin_top = 0x7f0703bd;
    public static final int hnbubble_image_horizontal_space = 0x7f0703be;
    public static final int hnbubble_image_vertical_space = 0x7f0703bf;
    public static final int hnbubble_image_with_cancel_horizontal_space = 0x7f0703c0;
    public static final int hnbubble_image_with_cancel_vertical_space = 0x7f0703c1;
    public static final int hnbubble_min_height = 0x7f0703c2;
    public static final int hnbubble_skew_arrow_offset_limit_value = 0x7f0703c3;
    public static final int hnbubble_skew_bubble_offset_limit_value = 0x7f0703c4;
    public static final int hnbubble_skew_vertical_bezier_control_offset_x1 = 0x7f0703c5;
    public static final int hnbubble_skew_vertical_bezier_control_offset_x2 = 0x7f0703c6;
    public static final int hnbubble_skew_vertical_bezier_control_offset_x3 = 0x7f0703c7;
    public static final int hnbubble_skew_vertical_bezier_control_offset_y1 = 0x7f0703c8;
    public static final int hnbubble_skew_vertical_bezier_control_offset_y2 = 0x7f0703c9;
    public static final int hnbubble_skew_vertical_bezier_control_offset_y3 = 0x7f0703ca;
    public static final int hnbubble_skew_vertical_bezier_target_offset_x1 = 0x7f0703cb;
    public static final int hnbubble_skew_vertical_bezier_target_offset_x2 = 0x7f0703cc;
    public static final int hnbubble_skew_vertical_bezier_target_offset_x3 = 0x7f0703cd;
    public static final int hnbubble_skew_vertical_bezier_target_offset_x4 = 0x7f0703ce;
    public static final int hnbubble_skew_vertical_bezier_target_offset_x5 = 0x7f0703cf;
    public static final int hnbubble_skew_vertical_bezier_target_offset_y1 = 0x7f0703d0;
    public static final int hnbubble_skew_vertical_bezier_target_offset_y2 = 0x7f0703d1;
    public static final int hnbubble_skew_vertical_bezier_target_offset_y3 = 0x7f0703d2;
    public static final int hnbubble_skew_vertical_bezier_target_offset_y4 = 0x7f0703d3;
    public static final int hnbubble_skew_vertical_bezier_target_offset_y5 = 0x7f0703d4;
    public static final int hnbubble_text_horizontal_margin = 0x7f0703d5;
    public static final int hnbubble_text_vertical_margin = 0x7f0703d6;
    public static final int hnbubble_text_with_cancel_horizontal_margin = 0x7f0703d7;
    public static final int hnbubble_threshold_height = 0x7f0703d8;
    public static final int hnbubble_title_vertical_margin = 0x7f0703d9;
    public static final int hnbubble_vertical_arrow_width = 0x7f0703da;
    public static final int hnbubble_vertical_bezier_control_offset_x1 = 0x7f0703db;
    public static final int hnbubble_vertical_bezier_control_offset_x2 = 0x7f0703dc;
    public static final int hnbubble_vertical_bezier_control_offset_x3 = 0x7f0703dd;
    public static final int hnbubble_vertical_bezier_control_offset_y1 = 0x7f0703de;
    public static final int hnbubble_vertical_bezier_control_offset_y2 = 0x7f0703df;
    public static final int hnbubble_vertical_bezier_control_offset_y3 = 0x7f0703e0;
    public static final int hnbubble_vertical_bezier_target_offset_x1 = 0x7f0703e1;
    public static final int hnbubble_vertical_bezier_target_offset_x2 = 0x7f0703e2;
    public static final int hnbubble_vertical_bezier_target_offset_x3 = 0x7f0703e3;
    public static final int hnbubble_vertical_bezier_target_offset_x4 = 0x7f0703e4;
    public static final int hnbubble_vertical_bezier_target_offset_x5 = 0x7f0703e5;
    public static final int hnbubble_vertical_bezier_target_offset_y1 = 0x7f0703e6;
    public static final int hnbubble_vertical_bezier_target_offset_y2 = 0x7f0703e7;
    public static final int hnbubble_vertical_bezier_target_offset_y3 = 0x7f0703e8;
    public static final int hnbubble_vertical_bezier_target_offset_y4 = 0x7f0703e9;
    public static final int hnbubble_vertical_bezier_target_offset_y5 = 0x7f0703ea;
    public static final int hnbubble_vertical_min_width = 0x7f0703eb;
    public static final int hnbutton_magic_borderless_button_min_height = 0x7f0703ec;
    public static final int hnbutton_magic_min_height = 0x7f0703ed;
    public static final int hnbutton_magic_small_button_min_height = 0x7f0703ee;
    public static final int hncheckbox_magic_checked_alpha = 0x7f0703ef;
    public static final int hncheckbox_magic_checked_alpha_dark = 0x7f0703f0;
    public static final int hncheckbox_magic_unchecked_alpha = 0x7f0703f1;
    public static final int hncheckbox_magic_unchecked_alpha_dark = 0x7f0703f2;
    public static final int hncheckbox_no_padding = 0x7f0703f3;
    public static final int hncheckbox_padding = 0x7f0703f4;
    public static final int hndialog_button_height_small = 0x7f0703f5;
    public static final int hndialog_button_vertical_margin_small = 0x7f0703f6;
    public static final int hndialog_card_margin_increase = 0x7f0703f7;
    public static final int hndialog_card_padding_decrease = 0x7f0703f8;
    public static final int hndialog_horizontal_padding_decrease = 0x7f0703f9;
    public static final int hndialog_small_height = 0x7f0703fa;
    public static final int hndialog_small_width = 0x7f0703fb;
    public static final int hndialog_title_height_small = 0x7f0703fc;
    public static final int hnhover_default_corner_radius = 0x7f0703fd;
    public static final int hnid_bottom_navigation_drawable_padding = 0x7f0703fe;
    public static final int hnid_bottom_navigation_height = 0x7f0703ff;
    public static final int hnid_bottom_navigation_tab_padding = 0x7f070400;
    public static final int hnid_bottom_navigation_top_padding = 0x7f070401;
    public static final int hnid_dimen_notify_icon_width = 0x7f070402;
    public static final int hnid_divider_line_height = 0x7f070403;
    public static final int hnid_list_badge_margin = 0x7f070404;
    public static final int hnid_list_margin_m = 0x7f070405;
    public static final int hnid_list_margin_s = 0x7f070406;
    public static final int hnid_list_single_line = 0x7f070407;
    public static final int hnid_list_single_line_with_24dp_image = 0x7f070408;
    public static final int hnid_list_single_line_with_48dp_image = 0x7f070409;
    public static final int hnid_list_three_line = 0x7f07040a;
    public static final int hnid_list_two_line = 0x7f07040b;
    public static final int hnid_list_two_line_with_24dp_image = 0x7f07040c;
    public static final int hnid_realname_verify_status_margin_top = 0x7f07040d;
    public static final int hnid_register_page_top_height = 0x7f07040e;
    public static final int hnid_text_button_min_width = 0x7f07040f;
    public static final int hnid_text_button_padding = 0x7f070410;
    public static final int hnlistcardlayout_single_card_min_height = 0x7f070411;
    public static final int hnradiobutton_checked_alpha = 0x7f070412;
    public static final int hnradiobutton_checked_disable_alpha_light = 0x7f070413;
    public static final int hnradiobutton_unchecked_alpha = 0x7f070414;
    public static final int hnradiobutton_unchecked_disable_alpha_tv = 0x7f070415;
    public static final int hnscrollbarview_thumb_radius = 0x7f070416;
    public static final int hnseekbar_background_disable_alpha = 0x7f070417;
    public static final int hnseekbar_background_disable_alpha_dark = 0x7f070418;
    public static final int hnseekbar_bg_height = 0x7f070419;
    public static final int hnseekbar_bg_height_activate = 0x7f07041a;
    public static final int hnseekbar_bg_height_dense = 0x7f07041b;
    public static final int hnseekbar_bg_height_dense_activate = 0x7f07041c;
    public static final int hnseekbar_bg_height_minuteness = 0x7f07041d;
    public static final int hnseekbar_bg_height_minuteness_activate = 0x7f07041e;
    public static final int hnseekbar_corner_radius_progressbar = 0x7f07041f;
    public static final int hnseekbar_corner_radius_progressbar_dense = 0x7f070420;
    public static final int hnseekbar_corner_radius_progressbar_minuteness = 0x7f070421;
    public static final int hnseekbar_max_height_dense = 0x7f070422;
    public static final int hnseekbar_max_height_minuteness = 0x7f070423;
    public static final int hnseekbar_min_height_dense = 0x7f070424;
    public static final int hnseekbar_min_height_minuteness = 0x7f070425;
    public static final int hnseekbar_scale_thumb = 0x7f070426;
    public static final int hnseekbar_scale_thumb_dense = 0x7f070427;
    public static final int hnseekbar_scale_thumb_minuteness = 0x7f070428;
    public static final int hnseekbar_shadow_height = 0x7f070429;
    public static final int hnseekbar_shadow_height_minuteness = 0x7f07042a;
    public static final int hnseekbar_thumb_dense_size = 0x7f07042b;
    public static final int hnseekbar_thumb_minuteness_size = 0x7f07042c;
    public static final int hnseekbar_thumb_offset = 0x7f07042d;
    public static final int hnseekbar_thumb_size = 0x7f07042e;
    /**
     * From 0x42e above, this field sits at 0x437, eight indices further on.
     */
    public static final int hnswitch_bg_alpha = 0x7f070437;
    public static final int hnswitch_bg_alpha_dark = 0x7f070438;
    public static final int hnswitch_bg_alpha_off = 0x7f070439;
    public static final int hnswitch_bg_alpha_off_dark = 0x7f07043a;
    public static final int hnswitch_bg_alpha_translucent_disable = 0x7f07043b;
    public static final int hnswitch_bg_alpha_translucent_off = 0x7f07043c;
    public static final int hnswitch_bg_alpha_translucent_off_disable = 0x7f07043d;
    public static final int hnswitch_paint_color_alpha = 0x7f07043e;
    public static final int hnswitch_round_layout_padding = 0x7f07043f;
    public static final int hnswitch_thumb_alpha = 0x7f070440;
    public static final int hnswitch_thumb_alpha_translucent_off_disable = 0x7f070441;
    public static final int hntickradiobutton_size = 0x7f070442;
    /**
     * Values step from 0x442 above to 0x476 here, a distance of 52. The following line then skips
     * 0x477.
     */
    public static final int hwadvancednumberpicker_adjust_height = 0x7f070476;
    public static final int hwadvancednumberpicker_inner_text_padding = 0x7f070478;
    public static final int hwadvancednumberpicker_input_high = 0x7f070479;
    public static final int hwadvancednumberpicker_magic_master_subtitle = 0x7f07047a;
    public static final int hwadvancednumberpicker_magic_master_subtitle_min = 0x7f07047b;
    public static final int hwadvancednumberpicker_magic_master_title_1 = 0x7f07047c;
    public static final int hwadvancednumberpicker_magic_master_title_1_min = 0x7f07047d;
    public static final int hwadvancednumberpicker_magic_primary_subtitle = 0x7f07047e;
    public static final int hwadvancednumberpicker_magic_primary_subtitle_min = 0x7f07047f;
    public static final int hwadvancednumberpicker_magic_primary_title_1 = 0x7f070480;
    public static final int hwadvancednumberpicker_magic_primary_title_1_min = 0x7f070481;
    public static final int hwadvancednumberpicker_padding_3dp = 0x7f070482;
    public static final int hwadvancednumberpicker_padding_xs = 0x7f070483;
    public static final int hwadvancednumberpicker_select_bottom_offset = 0x7f070484;
    public static final int hwadvancednumberpicker_select_divider = 0x7f070485;
    public static final int hwadvancednumberpicker_select_top_offset = 0x7f070486;
    public static final int hwadvancednumberpicker_selection_divider_distance = 0x7f070487;
    public static final int hwadvancednumberpicker_selection_divider_height = 0x7f070488;
    public static final int hwadvancednumberpicker_text_size_selected = 0x7f070489;
    public static final int hwadvancednumberpicker_text_size_selected_min_auto_size = 0x7f07048a;
    public static final int hwadvancednumberpicker_text_size_unselected_max = 0x7f07048b;
    public static final int hwadvancednumberpicker_text_size_unselected_min = 0x7f07048c;
    public static final int hwadvancednumberpicker_text_size_unselected_min_auto_size = 0x7f07048d;
    public static final int hwadvancednumberpicker_text_step = 0x7f07048e;
    public static final int hwalphaindexerlistview_bottom_gap = 0x7f07048f;
    public static final int hwalphaindexerlistview_bottom_margin = 0x7f070490;
    public static final int hwalphaindexerlistview_max_height = 0x7f070491;
    public static final int hwalphaindexerlistview_popup_height = 0x7f070492;
    public static final int hwalphaindexerlistview_popup_horizontal_offset = 0x7f070493;
    public static final int hwalphaindexerlistview_popup_text_size = 0x7f070494;
    public static final int hwalphaindexerlistview_text_size = 0x7f070495;
    public static final int hwalphaindexerlistview_view_width = 0x7f070496;
    /**
     * The index jumps from 0x496 above to 0x4c8, 50 indices further on.
     */
    public static final int hwbottomnavigationview_divider_height = 0x7f0704c8;
    public static final int hwbottomnavigationview_item_horizontal_padding = 0x7f0704c9;
    public static final int hwbottomnavigationview_item_icon_size = 0x7f0704ca;
    public static final int hwbottomnavigationview_item_land_minheight = 0x7f0704cb;
    public static final int hwbottomnavigationview_item_port_minheight = 0x7f0704cc;
    public static final int hwbottomnavigationview_item_red_dot_radius = 0x7f0704cd;
    public static final int hwbottomnavigationview_item_start_magin = 0x7f0704ce;
    public static final int hwbottomnavigationview_item_text_margin = 0x7f0704cf;
    public static final int hwbottomnavigationview_item_top_bottom_margin = 0x7f0704d0;
    public static final int hwbottomnavigationview_item_top_margin = 0x7f0704d1;
    public static final int hwbottomnavigationview_item_vertical_add_padding = 0x7f0704d2;
    public static final int hwbottomnavigationview_item_vertical_padding = 0x7f0704d3;
    public static final int hwbottomnavigationview_single_icon_extend_size_land = 0x7f0704d4;
    public static final int hwbottomnavigationview_single_icon_extend_size_port = 0x7f0704d5;
    public static final int hwbottomnavigationview_single_icon_extend_top_margin = 0x7f0704d6;
    public static final int hwbottomnavigationview_single_icon_normal_size_land = 0x7f0704d7;
    public static final int hwbottomnavigationview_single_icon_normal_size_port = 0x7f0704d8;
    /**
     * From 0x4d8 on the line above to 0x4de here leaves five indices unnamed in this class.
     */
    public static final int hwbutton_auto_size_min_text_size = 0x7f0704de;
    public static final int hwbutton_auto_size_step_granularity = 0x7f0704df;
    public static final int hwbutton_bg_stroke_width_translucent = 0x7f0704e0;
    public static final int hwbutton_big_bg_padding = 0x7f0704e1;
    public static final int hwbutton_borderless_button_bg_padding = 0x7f0704e2;
    public static final int hwbutton_borderless_button_min_height = 0x7f0704e3;
    public static final int hwbutton_default_height = 0x7f0704e4;
    public static final int hwbutton_gradient_disabled_alpha = 0x7f0704e5;
    public static final int hwbutton_large_button_min_height = 0x7f0704e6;
    public static final int hwbutton_large_button_resize_height = 0x7f0704e7;
    public static final int hwbutton_small_bg_padding = 0x7f0704e8;
    public static final int hwbutton_small_button_min_height = 0x7f0704e9;
    public static final int hwcardlinearlayout_dialog_padding_horizon = 0x7f0704ea;
    public static final int hwcardview_button_pressed_radius = 0x7f0704eb;
    public static final int hwcardview_corner_radius_card = 0x7f0704ec;
    public static final int hwcardview_footer_button_height = 0x7f0704ed;
    public static final int hwcardview_footer_button_text_size = 0x7f0704ee;
    public static final int hwcardview_footer_min_height = 0x7f0704ef;
    public static final int hwcardview_header_action_expand_padding = 0x7f0704f0;
    public static final int hwcardview_header_action_info_height = 0x7f0704f1;
    public static final int hwcardview_header_action_info_padding = 0x7f0704f2;
    public static final int hwcardview_header_action_info_width = 0x7f0704f3;
    public static final int hwcardview_header_action_more_height = 0x7f0704f4;
    public static final int hwcardview_header_action_more_padding = 0x7f0704f5;
    public static final int hwcardview_header_action_more_width = 0x7f0704f6;
    public static final int hwcardview_header_height = 0x7f0704f7;
    public static final int hwcardview_header_icon_height = 0x7f0704f8;
    public static final int hwcardview_header_icon_width = 0x7f0704f9;
    public static final int hwcardview_margin_end = 0x7f0704fa;
    public static final int hwcardview_margin_l = 0x7f0704fb;
    public static final int hwcardview_margin_m = 0x7f0704fc;
    public static final int hwcardview_margin_m_12 = 0x7f0704fd;
    public static final int hwcardview_margin_s = 0x7f0704fe;
    public static final int hwcardview_margin_start = 0x7f0704ff;
    public static final int hwcardview_margin_xl = 0x7f070500;
    public static final int hwcardview_padding_l = 0x7f070501;
    public static final int hwcardview_padding_m = 0x7f070502;
    public static final int hwcardview_radius_m = 0x7f070503;
    public static final int hwcardview_title_textsize = 0x7f070504;
    public static final int hwcheckbox_large_size = 0x7f070505;
    public static final int hwcheckbox_magic_normal_bg_alpha = 0x7f070506;
    public static final int hwcheckbox_normal_size = 0x7f070507;
    public static final int hwcheckbox_padding_bottom = 0x7f070508;
    public static final int hwcheckbox_padding_start = 0x7f070509;
    public static final int hwcheckbox_padding_top = 0x7f07050a;
    public static final int hwcheckbox_small_size = 0x7f07050b;
    public static final int hwcheckbox_text_padding_start = 0x7f07050c;
    public static final int hwclickeffic_default_alpha_magic = 0x7f07050d;
    public static final int hwclickeffic_default_corner_radius_magic = 0x7f07050e;
    public static final int hwclickeffic_default_max_rec_scale_magic = 0x7f07050f;
    public static final int hwclickeffic_default_min_rec_scale_magic = 0x7f070510;
    public static final int hwclickeffic_other_alpha_magic = 0x7f070511;
    public static final int hwcolumnsystem_cs_bubble_gutter = 0x7f070512;
    public static final int hwcolumnsystem_cs_bubble_margin = 0x7f070513;
    public static final int hwcolumnsystem_cs_button_gutter = 0x7f070514;
    public static final int hwcolumnsystem_cs_button_margin = 0x7f070515;
    public static final int hwcolumnsystem_cs_card_gutter = 0x7f070516;
    public static final int hwcolumnsystem_cs_card_margin = 0x7f070517;
    public static final int hwcolumnsystem_cs_content_gutter = 0x7f070518;
    public static final int hwcolumnsystem_cs_content_margin = 0x7f070519;
    public static final int hwcolumnsystem_cs_double_button_gutter = 0x7f07051a;
    public static final int hwcolumnsystem_cs_double_button_margin = 0x7f07051b;
    public static final int hwcolumnsystem_cs_large_bottomtab_gutter = 0x7f07051c;
    public static final int hwcolumnsystem_cs_large_bottomtab_margin = 0x7f07051d;
    public static final int hwcolumnsystem_cs_large_dialog_gutter = 0x7f07051e;
    public static final int hwcolumnsystem_cs_large_dialog_margin = 0x7f07051f;
    public static final int hwcolumnsystem_cs_large_toolbar_gutter = 0x7f070520;
    public static final int hwcolumnsystem_cs_large_toolbar_margin = 0x7f070521;
    public static final int hwcolumnsystem_cs_list_gutter = 0x7f070522;
    public static final int hwcolumnsystem_cs_list_margin = 0x7f070523;
    public static final int hwcolumnsystem_cs_menu_gutter = 0x7f070524;
    public static final int hwcolumnsystem_cs_menu_margin = 0x7f070525;
    public static final int hwcolumnsystem_cs_small_bottomtab_gutter = 0x7f070526;
    public static final int hwcolumnsystem_cs_small_bottomtab_margin = 0x7f070527;
    public static final int hwcolumnsystem_cs_small_dialog_gutter = 0x7f070528;
    public static final int hwcolumnsystem_cs_small_dialog_margin = 0x7f070529;
    public static final int hwcolumnsystem_cs_small_toolbar_gutter = 0x7f07052a;
    public static final int hwcolumnsystem_cs_small_toolbar_margin = 0x7f07052b;
    public static final int hwcolumnsystem_cs_toast_gutter = 0x7f07052c;
    public static final int hwcolumnsystem_cs_toast_margin = 0x7f07052d;
    public static final int hwcolumnsystem_cs_tooltips_gutter = 0x7f07052e;
    public static final int hwcolumnsystem_cs_tooltips_margin = 0x7f07052f;
    public static final int hwcommon_focused_path_padding = 0x7f070530;
    public static final int hwdatepicker_alert_dialog_button_area_height = 0x7f070531;
    public static final int hwdatepicker_alert_dialog_button_area_height_land = 0x7f070532;
    public static final int hwdatepicker_alert_dialog_button_divider_height = 0x7f070533;
    public static final int hwdatepicker_alert_dialog_button_divider_width = 0x7f070534;
    public static final int hwdatepicker_alert_dialog_button_height = 0x7f070535;
    public static final int hwdatepicker_alert_dialog_button_margin_end = 0x7f070536;
    public static final int hwdatepicker_alert_dialog_button_margin_start = 0x7f070537;
    public static final int hwdatepicker_alert_dialog_button_min_text_size = 0x7f070538;
    public static final int hwdatepicker_alert_dialog_button_text_size = 0x7f070539;
    public static final int hwdatepicker_alert_dialog_dim = 0x7f07053a;
    public static final int hwdatepicker_alert_dialog_dim_dark = 0x7f07053b;
    public static final int hwdatepicker_alert_dialog_inset = 0x7f07053c;
    public static final int hwdatepicker_alert_dialog_switch_height = 0x7f07053d;
    public static final int hwdatepicker_alert_dialog_switch_height_land = 0x7f07053e;
    public static final int hwdatepicker_alert_dialog_switch_width = 0x7f07053f;
    public static final int hwdatepicker_alert_dialog_title_area_height = 0x7f070540;
    public static final int hwdatepicker_alert_dialog_title_area_height_land = 0x7f070541;
    public static final int hwdatepicker_alert_dialog_title_area_padding = 0x7f070542;
    public static final int hwdatepicker_alert_dialog_title_min_text_size = 0x7f070543;
    public static final int hwdatepicker_alert_dialog_title_min_text_size_land = 0x7f070544;
    public static final int hwdatepicker_alert_dialog_title_text_size = 0x7f070545;
    public static final int hwdatepicker_alert_dialog_title_text_size_granularity = 0x7f070546;
    public static final int hwdatepicker_alert_dialog_title_text_size_granularity_land = 0x7f070547;
    public static final int hwdatepicker_alert_dialog_title_text_size_land = 0x7f070548;
    public static final int hwdatepicker_alert_dialog_width_in_tablet = 0x7f070549;
    public static final int hwdatepicker_dialog_margin_end = 0x7f07054a;
    public static final int hwdatepicker_dialog_margin_start = 0x7f07054b;
    public static final int hwdatepicker_lunar_dialog_height = 0x7f07054c;
    public static final int hwdatepicker_lunar_height = 0x7f07054d;
    public static final int hwdatepicker_lunar_height_land = 0x7f07054e;
    public static final int hwdatepicker_lunar_text_size = 0x7f07054f;
    public static final int hwdatepicker_margin_l = 0x7f070550;
    public static final int hwdatepicker_margin_m = 0x7f070551;
    public static final int hwdatepicker_margin_s = 0x7f070552;
    public static final int hwdatepicker_margin_top_bas = 0x7f070553;
    public static final int hwdatepicker_margin_xl = 0x7f070554;
    public static final int hwdatepicker_marginleft = 0x7f070555;
    public static final int hwdatepicker_margintop = 0x7f070556;
    public static final int hwdatepicker_padding_l = 0x7f070557;
    public static final int hwdatepicker_padding_m = 0x7f070558;
    public static final int hwdatepicker_spinner_height = 0x7f070559;
    public static final int hwdatepicker_spinner_height_land = 0x7f07055a;
    public static final int hwdatepicker_spinner_layout_margin_veritical = 0x7f07055b;
    public static final int hwdialogpattern_cancel_btn_size = 0x7f07055c;
    public static final int hwdialogpattern_checkbox_min_height = 0x7f07055d;
    public static final int hwdialogpattern_content_padding_top = 0x7f07055e;
    public static final int hwdialogpattern_drawable_ic_close_size = 0x7f07055f;
    public static final int hwdialogpattern_edittext_magin_horizontal = 0x7f070560;
    public static final int hwdialogpattern_icon_margin = 0x7f070561;
    public static final int hwdialogpattern_icon_padding = 0x7f070562;
    public static final int hwdialogpattern_icon_small_margin = 0x7f070563;
    public static final int hwdialogpattern_icon_small_padding = 0x7f070564;
    public static final int hwdialogpattern_image_max_height = 0x7f070565;
    public static final int hwdialogpattern_list_item_height = 0x7f070566;
    public static final int hwdialogpattern_list_item_padding_end = 0x7f070567;
    public static final int hwdialogpattern_list_item_padding_start = 0x7f070568;
    public static final int hwdialogpattern_list_item_vertical_padding = 0x7f070569;
    public static final int hwdialogpattern_margin_s = 0x7f07056a;
    public static final int hwdialogpattern_padding_bottom = 0x7f07056b;
    public static final int hwdialogpattern_padding_horizontal = 0x7f07056c;
    public static final int hwdialogpattern_padding_top = 0x7f07056d;
    public static final int hwdialogpattern_progress_height = 0x7f07056e;
    public static final int hwdialogpattern_progressbar_small_size = 0x7f07056f;
    public static final int hwdialogpattern_radio_button_padding_start = 0x7f070570;
    public static final int hwdialogpattern_radio_button_size = 0x7f070571;
    public static final int hwdialogpattern_short_display_height = 0x7f070572;
    public static final int hwdialogpattern_short_double_title_height = 0x7f070573;
    public static final int hwdialogpattern_short_single_title_height = 0x7f070574;
    public static final int hwdialogpattern_short_space = 0x7f070575;
    public static final int hwdialogpattern_short_title_vertical_padding = 0x7f070576;
    public static final int hwdialogpattern_text_size_auto_minsize = 0x7f070577;
    public static final int hwdialogpattern_text_size_auto_minsize_small = 0x7f070578;
    public static final int hwdialogpattern_textspacernobuttons_height = 0x7f070579;
    public static final int hwdialogpattern_title_double_height = 0x7f07057a;
    public static final int hwdialogpattern_title_height = 0x7f07057b;
    public static final int hwdialogpattern_title_image_width = 0x7f07057c;
    public static final int hwdialogpattern_title_padding_space = 0x7f07057d;
    public static final int hwdialogpattern_title_padding_top = 0x7f07057e;
    public static final int hwdialogpattern_title_padding_top_larger = 0x7f07057f;
    public static final int hwdialogpattern_title_top_bas = 0x7f070580;
    public static final int hwdotspageindicator_default_dot_size = 0x7f070581;
    public static final int hwdotspageindicator_default_gap = 0x7f070582;
    public static final int hwdotspageindicator_default_selected_dot_size = 0x7f070583;
    public static final int hwdotspageindicator_margin_l = 0x7f070584;
    public static final int hwdotspageindicator_margin_m = 0x7f070585;
    public static final int hwdotspageindicator_total_height = 0x7f070586;
    public static final int hwdotspageindicator_vertical_dot_size = 0x7f070587;
    public static final int hwdotspageindicator_vertical_gap = 0x7f070588;
    public static final int hwdotspageindicator_vertical_selected_dot_size = 0x7f070589;
    public static final int hwdotspageindicator_vertical_total_height = 0x7f07058a;
    public static final int hwedittext_dimens_max_end = 0x7f07058b;
    public static final int hwedittext_dimens_max_start = 0x7f07058c;
    public static final int hwedittext_dimens_text_margin_fifth = 0x7f07058d;
    public static final int hwedittext_dimens_text_margin_fourth = 0x7f07058e;
    public static final int hwedittext_disable_alpha = 0x7f07058f;
    public static final int hwedittext_error_text_size = 0x7f070590;
    public static final int hwedittext_fading_edge_length = 0x7f070591;
    public static final int hwedittext_icon_text_layout_bubble_icon_hot_width = 0x7f070592;
    public static final int hwedittext_icon_text_layout_image_size = 0x7f070593;
    public static final int hwedittext_linear_combination_min_height = 0x7f070594;
    public static final int hwedittext_min_height = 0x7f070595;
    public static final int hweventbadge_default_text_size = 0x7f070596;
    public static final int hweventbadge_dot_size = 0x7f070597;
    public static final int hweventbadge_height = 0x7f070598;
    public static final int hweventbadge_text_margin = 0x7f070599;
    /**
     * This value, 0x5a1, follows 0x599 on the line above, so seven indices in between have no
     * field.
     */
    public static final int hwimagebutton_capsule_bg_padding = 0x7f0705a1;
    public static final int hwimagebutton_capsule_default_height = 0x7f0705a2;
    public static final int hwimagebutton_circle_default_height = 0x7f0705a3;
    public static final int hwimagebutton_circle_default_width = 0x7f0705a4;
    public static final int hwlistpattern_height_48 = 0x7f0705a5;
    public static final int hwlistpattern_item_big_image_height_96 = 0x7f0705a6;
    public static final int hwlistpattern_item_big_image_width_96 = 0x7f0705a7;
    public static final int hwlistpattern_item_button_max_width = 0x7f0705a8;
    public static final int hwlistpattern_item_center_text_width = 0x7f0705a9;
    public static final int hwlistpattern_item_icon_head_height = 0x7f0705aa;
    public static final int hwlistpattern_item_icon_head_width = 0x7f0705ab;
    public static final int hwlistpattern_item_icon_right_height_16 = 0x7f0705ac;
    public static final int hwlistpattern_item_icon_right_height_24 = 0x7f0705ad;
    public static final int hwlistpattern_item_icon_right_width_16 = 0x7f0705ae;
    public static final int hwlistpattern_item_icon_right_width_24 = 0x7f0705af;
    public static final int hwlistpattern_item_left_element_margin_l = 0x7f0705b0;
    public static final int hwlistpattern_item_left_image_height_64 = 0x7f0705b1;
    public static final int hwlistpattern_item_left_image_size_24 = 0x7f0705b2;
    public static final int hwlistpattern_item_left_image_size_32 = 0x7f0705b3;
    public static final int hwlistpattern_item_left_image_width_64 = 0x7f0705b4;
    public static final int hwlistpattern_item_left_image_width_96 = 0x7f0705b5;
    public static final int hwlistpattern_item_left_subtitle_width = 0x7f0705b6;
    public static final int hwlistpattern_item_margin_11 = 0x7f0705b7;
    public static final int hwlistpattern_item_margin_12 = 0x7f0705b8;
    public static final int hwlistpattern_item_margin_28 = 0x7f0705b9;
    public static final int hwlistpattern_item_margin_32 = 0x7f0705ba;
    public static final int hwlistpattern_item_margin_8 = 0x7f0705bb;
    public static final int hwlistpattern_item_margin_left_10 = 0x7f0705bc;
    public static final int hwlistpattern_item_margin_right_6 = 0x7f0705bd;
    public static final int hwlistpattern_item_margin_right_9 = 0x7f0705be;
    public static final int hwlistpattern_item_new_msg_icon_height = 0x7f0705bf;
    public static final int hwlistpattern_item_new_msg_icon_width = 0x7f0705c0;
    public static final int hwlistpattern_item_right_arrow_height = 0x7f0705c1;
    public static final int hwlistpattern_item_right_arrow_width = 0x7f0705c2;
    public static final int hwlistpattern_item_right_element_height = 0x7f0705c3;
    public static final int hwlistpattern_item_right_element_width = 0x7f0705c4;
    public static final int hwlistpattern_item_right_text_max_width = 0x7f0705c5;
    public static final int hwlistpattern_item_singleline_with_left_element_height = 0x7f0705c6;
    public static final int hwlistpattern_item_subtitle_margin_left = 0x7f0705c7;
    public static final int hwlistpattern_item_textline_height = 0x7f0705c8;
    public static final int hwlistpattern_item_twoline_with_left_element_height = 0x7f0705c9;
    public static final int hwlistpattern_layout_padding_end = 0x7f0705ca;
    public static final int hwlistpattern_layout_padding_start = 0x7f0705cb;
    public static final int hwlistpattern_margin = 0x7f0705cc;
    public static final int hwlistpattern_margin_l = 0x7f0705cd;
    public static final int hwlistpattern_margin_m = 0x7f0705ce;
    public static final int hwlistpattern_margin_s = 0x7f0705cf;
    public static final int hwlistpattern_padding_l = 0x7f0705d0;
    public static final int hwlistpattern_padding_m = 0x7f0705d1;
    public static final int hwlistpattern_preferreditem_height = 0x7f0705d2;
    public static final int hwlistpattern_preferreditem_heightLarge = 0x7f0705d3;
    public static final int hwlistpattern_preferreditem_heightsmall = 0x7f0705d4;
    public static final int hwlistpattern_progressbar_icon_24 = 0x7f0705d5;
    public static final int hwlistpattern_progressbar_icon_64 = 0x7f0705d6;
    public static final int hwlistpattern_progressbar_layout_height = 0x7f0705d7;
    public static final int hwlistpattern_seekbar_height = 0x7f0705d8;
    public static final int hwlistpattern_seekbar_icon_24 = 0x7f0705d9;
    public static final int hwlistpattern_seekbar_layout_height = 0x7f0705da;
    public static final int hwlistpattern_seekbar_layout_small_height = 0x7f0705db;
    public static final int hwlistpattern_seekbar_margin_20 = 0x7f0705dc;
    public static final int hwlistpattern_seekbar_padding_20 = 0x7f0705dd;
    public static final int hwlistpattern_text_size = 0x7f0705de;
    public static final int hwlistpattern_text_size_24 = 0x7f0705df;
    public static final int hwlistpattern_three_line_height = 0x7f0705e0;
    public static final int hwprogressbar_default_min_width_height = 0x7f0705e1;
    public static final int hwprogressbar_max_height = 0x7f0705e2;
    public static final int hwprogressbar_min_height = 0x7f0705e3;
    public static final int hwprogressbar_progress_corner_radius = 0x7f0705e4;
    public static final int hwprogressbar_progress_height = 0x7f0705e5;
    public static final int hwprogressbutton_autosize_min_textsize = 0x7f0705e6;
    public static final int hwprogressbutton_bar_height = 0x7f0705e7;
    public static final int hwprogressbutton_bar_item_icon_size = 0x7f0705e8;
    public static final int hwprogressbutton_bar_item_min_text = 0x7f0705e9;
    public static final int hwprogressbutton_bar_item_text = 0x7f0705ea;
    public static final int hwprogressbutton_bar_padding = 0x7f0705eb;
    public static final int hwprogressbutton_click_effect_color_radius = 0x7f0705ec;
    public static final int hwprogressbutton_margin_m = 0x7f0705ed;
    public static final int hwprogressbutton_padding_s = 0x7f0705ee;
    public static final int hwprogressbutton_padding_xs = 0x7f0705ef;
    public static final int hwprogressbutton_progress_text_min_size = 0x7f0705f0;
    public static final int hwprogressbutton_progress_text_size = 0x7f0705f1;
    public static final int hwprogressbutton_small_button_min_height = 0x7f0705f2;
    public static final int hwradiobutton_corner_radius = 0x7f0705f3;
    public static final int hwradiobutton_margin = 0x7f0705f4;
    public static final int hwradiobutton_minTextSize = 0x7f0705f5;
    public static final int hwradiobutton_paddingEnd = 0x7f0705f6;
    public static final int hwradiobutton_paddingStart = 0x7f0705f7;
    public static final int hwradiobutton_size = 0x7f0705f8;
    public static final int hwradiobutton_textSize = 0x7f0705f9;
    public static final int hwradiogroup_doubleLineHeight = 0x7f0705fa;
    public static final int hwscrollbarview_min_thumb_length = 0x7f0705fb;
    public static final int hwscrollbarview_min_thumb_width = 0x7f0705fc;
    public static final int hwscrollbarview_min_width = 0x7f0705fd;
    public static final int hwscrollbarview_thumb_width = 0x7f0705fe;
    public static final int hwsearchview_back_icon_left_margin = 0x7f0705ff;
    public static final int hwsearchview_back_icon_left_padding = 0x7f070600;
    public static final int hwsearchview_back_icon_right_padding = 0x7f070601;
    public static final int hwsearchview_bar_min_width = 0x7f070602;
    public static final int hwsearchview_bg_radius = 0x7f070603;
    public static final int hwsearchview_close_button_clicked_bg_right_radius = 0x7f070604;
    public static final int hwsearchview_close_button_margin_end = 0x7f070605;
    public static final int hwsearchview_closebutton_height = 0x7f070606;
    public static final int hwsearchview_closebutton_width = 0x7f070607;
    public static final int hwsearchview_cursor_width = 0x7f070608;
    public static final int hwsearchview_dimen_back = 0x7f070609;
    public static final int hwsearchview_dimen_back_height = 0x7f07060a;
    public static final int hwsearchview_dimen_back_width = 0x7f07060b;
    public static final int hwsearchview_dimens_text_margin_fourth = 0x7f07060c;
    public static final int hwsearchview_dimens_text_margin_sixth = 0x7f07060d;
    public static final int hwsearchview_end_icon_size = 0x7f07060e;
    public static final int hwsearchview_gobutton_height = 0x7f07060f;
    public static final int hwsearchview_left_radius = 0x7f070610;
    public static final int hwsearchview_preferred_height = 0x7f070611;
    public static final int hwsearchview_right_radius = 0x7f070612;
    public static final int hwsearchview_search_plate_padding_start = 0x7f070613;
    public static final int hwsearchview_search_plate_start_margin = 0x7f070614;
    public static final int hwsearchview_src_icon_alpha = 0x7f070615;
    public static final int hwsearchview_src_icon_width = 0x7f070616;
    public static final int hwsearchview_src_text_height = 0x7f070617;
    public static final int hwsearchview_src_text_min_width = 0x7f070618;
    public static final int hwsearchview_src_text_padding_start = 0x7f070619;
    public static final int hwsearchview_text_button_margin_end = 0x7f07061a;
    public static final int hwsearchview_zero_width = 0x7f07061b;
    public static final int hwseekbar_bubble_arrow_space = 0x7f07061c;
    public static final int hwseekbar_bubble_horizontal_padding = 0x7f07061d;
    public static final int hwseekbar_bubble_vertical_padding = 0x7f07061e;
    public static final int hwseekbar_master_body_2 = 0x7f07061f;
    public static final int hwseekbar_master_caption_2 = 0x7f070620;
    public static final int hwseekbar_max_height = 0x7f070621;
    public static final int hwseekbar_min_height = 0x7f070622;
    public static final int hwseekbar_padding_left = 0x7f070623;
    public static final int hwseekbar_padding_right = 0x7f070624;
    public static final int hwseekbar_pop_content_alpha = 0x7f070625;
    public static final int hwseekbar_primary_body_2 = 0x7f070626;
    public static final int hwseekbar_primary_caption_2 = 0x7f070627;
    public static final int hwspinner_divider_horizontal_height = 0x7f070628;
    public static final int hwspinner_dropdown_hint_margin = 0x7f070629;
    public static final int hwspinner_dropdown_hint_text_size = 0x7f07062a;
    public static final int hwspinner_dropdown_horizontal_offset = 0x7f07062b;
    public static final int hwspinner_dropdown_item_text_size = 0x7f07062c;
    public static final int hwspinner_dropdown_min_width = 0x7f07062d;
    public static final int hwspinner_dropdown_vertical_offset = 0x7f07062e;
    public static final int hwspinner_item_height = 0x7f07062f;
    public static final int hwspinner_item_start_end = 0x7f070630;
    public static final int hwspinner_item_top_bottom = 0x7f070631;
    public static final int hwspinner_magic_corner_radius_clicked = 0x7f070632;
    public static final int hwspinner_min_text_size = 0x7f070633;
    public static final int hwspinner_text_start_end = 0x7f070634;
    public static final int hwspinner_triangle_height = 0x7f070635;
    public static final int hwspinner_triangle_padding = 0x7f070636;
    public static final int hwspinner_triangle_width = 0x7f070637;
    public static final int hwsubheader_default_divide_height = 0x7f070638;
    public static final int hwsubheader_default_divide_width = 0x7f070639;
    public static final int hwsubheader_icon_left_size = 0x7f07063a;
    public static final int hwsubheader_icon_width = 0x7f07063b;
    public static final int hwsubheader_item_double_min_height = 0x7f07063c;
    public static final int hwsubheader_item_single_min_height = 0x7f07063d;
    public static final int hwsubheader_margin_action_end = 0x7f07063e;
    public static final int hwsubheader_margin_action_start = 0x7f07063f;
    public static final int hwsubheader_margin_bottom = 0x7f070640;
    public static final int hwsubheader_margin_m = 0x7f070641;
    public static final int hwsubheader_margin_more_gone_end = 0x7f070642;
    public static final int hwsubheader_margin_s = 0x7f070643;
    public static final int hwsubheader_margin_safety_top = 0x7f070644;
    public static final int hwsubheader_margin_top_description = 0x7f070645;
    public static final int hwsubheader_margin_xs = 0x7f070646;
    public static final int hwsubheader_more_arrow_height = 0x7f070647;
    public static final int hwsubheader_more_arrow_width = 0x7f070648;
    public static final int hwsubheader_more_height = 0x7f070649;
    public static final int hwsubheader_padding_bottom = 0x7f07064a;
    public static final int hwsubheader_padding_horizontal = 0x7f07064b;
    public static final int hwsubheader_padding_horizontal_textbutton = 0x7f07064c;
    public static final int hwsubheader_padding_m = 0x7f07064d;
    public static final int hwsubheader_padding_s = 0x7f07064e;
    public static final int hwsubheader_padding_top = 0x7f07064f;
    public static final int hwsubheader_padding_tyt = 0x7f070650;
    public static final int hwsubheader_progress_width = 0x7f070651;
    public static final int hwsubheader_right_arrow_height = 0x7f070652;
    public static final int hwsubheader_right_arrow_width = 0x7f070653;
    public static final int hwsubheader_spliter_height = 0x7f070654;
    public static final int hwsubtab_click_effect_color_radius = 0x7f070655;
    public static final int hwsubtab_fading_margin = 0x7f070656;
    public static final int hwsubtab_function_view_focus_radius = 0x7f070657;
    public static final int hwsubtab_function_view_margin_end = 0x7f070658;
    public static final int hwsubtab_function_view_padding = 0x7f070659;
    public static final int hwsubtab_function_view_width = 0x7f07065a;
    public static final int hwsubtab_height = 0x7f07065b;
    public static final int hwsubtab_icon_margin_bottom = 0x7f07065c;
    public static final int hwsubtab_indicator_height = 0x7f07065d;
    public static final int hwsubtab_item_margin = 0x7f07065e;
    public static final int hwsubtab_item_min_width = 0x7f07065f;
    public static final int hwsubtab_item_padding = 0x7f070660;
    public static final int hwsubtab_line_height = 0x7f070661;
    public static final int hwsubtab_line_radius = 0x7f070662;
    public static final int hwsubtab_margin = 0x7f070663;
    public static final int hwsubtab_padding_start = 0x7f070664;
    public static final int hwsubtab_text_padding_bottom = 0x7f070665;
    public static final int hwsubtab_text_size = 0x7f070666;
    public static final int hwsubtab_text_size_max = 0x7f070667;
    public static final int hwsubtab_text_size_min = 0x7f070668;
    /**
     * From 0x668 above the index jumps to 0x672, skipping nine.
     */
    public static final int hwswitch_height = 0x7f070672;
    public static final int hwswitch_layout_padding = 0x7f070673;
    public static final int hwswitch_min_height = 0x7f070674;
    public static final int hwswitch_min_width = 0x7f070675;
    public static final int hwswitch_padding = 0x7f070676;
    public static final int hwswitch_text_padding = 0x7f070677;
    public static final int hwswitch_thumb_height = 0x7f070678;
    public static final int hwswitch_thumb_text_padding = 0x7f070679;
    public static final int hwtextview_text_size = 0x7f07067a;
    public static final int hwtoggle_min_height = 0x7f07067b;
    public static final int hwtoggle_min_width = 0x7f07067c;
    public static final int hwtoggle_padding = 0x7f07067d;
    public static final int hwtoolbar_height = 0x7f07067e;
    public static final int hwtoolbar_icon_size = 0x7f07067f;
    public static final int hwtoolbar_start_icon_height = 0x7f070680;
    /**
     * This field holds 0x684 after 0x680 above, and the next holds 0x686. Irregular gaps continue
     * through the rest of the table.
     */
    public static final int icon_radius_size = 0x7f070684;
    public static final int image_height = 0x7f070686;
    /**
     * The index goes from 0x686 above to 0x68b here, skipping four.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f07068b;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f07068c;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f07068d;
    /**
     * From 0x68d above this moves to 0x690, skipping two.
     */
    public static final int layout_margin_1 = 0x7f070690;
    public static final int layout_margin_160 = 0x7f070691;
    public static final int layout_margin_20 = 0x7f070692;
    public static final int layout_margin_200 = 0x7f070693;
    public static final int layout_margin_260 = 0x7f070694;
    public static final int layout_margin_30 = 0x7f070695;
    public static final int left_right_margin = 0x7f070696;
    public static final int linespacing_l = 0x7f070697;
    public static final int linespacing_m = 0x7f070698;
    public static final int linespacing_s = 0x7f070699;
    public static final int list_double_item_layout_height = 0x7f07069a;
    public static final int list_item_layout_height = 0x7f07069b;
    /**
     * The value jumps from 0x69b above to 0x6a0 here.
     */
    public static final int loginview_compound_drawable_padding = 0x7f0706a0;
    public static final int loginview_layout_height = 0x7f0706a1;
    public static final int loginview_min_width = 0x7f0706a2;
    public static final int loginview_padding_left = 0x7f0706a3;
    public static final int loginview_padding_right = 0x7f0706a4;
    /**
     * The largest single step in the table: from 0x6a4 on the line above to 0x748, a distance of
     * 164 indices with no field declared between them.
     */
    public static final int magic_bottom_26 = 0x7f070748;
    public static final int magic_bottombar_icon_on_alpha = 0x7f070749;
    public static final int magic_bottombar_icon_on_alpha_dark = 0x7f07074a;
    public static final int magic_corner_radius_badge = 0x7f07074b;
    public static final int magic_corner_radius_banner = 0x7f07074c;
    public static final int magic_corner_radius_button = 0x7f07074d;
    public static final int magic_corner_radius_button_large = 0x7f07074e;
    public static final int magic_corner_radius_button_small = 0x7f07074f;
    public static final int magic_corner_radius_card = 0x7f070750;
    public static final int magic_corner_radius_checkbox = 0x7f070751;
    public static final int magic_corner_radius_chips = 0x7f070752;
    public static final int magic_corner_radius_clicked = 0x7f070753;
    public static final int magic_corner_radius_dialog = 0x7f070754;
    public static final int magic_corner_radius_floatingcapsule_large = 0x7f070755;
    public static final int magic_corner_radius_floatingcapsule_medium = 0x7f070756;
    public static final int magic_corner_radius_floatingcapsule_small = 0x7f070757;
    public static final int magic_corner_radius_grid = 0x7f070758;
    public static final int magic_corner_radius_icon = 0x7f070759;
    public static final int magic_corner_radius_inputbox = 0x7f07075a;
    public static final int magic_corner_radius_large = 0x7f07075b;
    public static final int magic_corner_radius_launchercard_large = 0x7f07075c;
    public static final int magic_corner_radius_launchercard_medium = 0x7f07075d;
    public static final int magic_corner_radius_launchercard_small = 0x7f07075e;
    public static final int magic_corner_radius_launchercard_xsmall = 0x7f07075f;
    public static final int magic_corner_radius_listcard = 0x7f070760;
    public static final int magic_corner_radius_mark = 0x7f070761;
    public static final int magic_corner_radius_mediums = 0x7f070762;
    public static final int magic_corner_radius_notification = 0x7f070763;
    public static final int magic_corner_radius_popwindow = 0x7f070764;
    public static final int magic_corner_radius_progressbar = 0x7f070765;
    public static final int magic_corner_radius_segmentedpickeractivateditem = 0x7f070766;
    public static final int magic_corner_radius_segmentedpickerbg = 0x7f070767;
    public static final int magic_corner_radius_small = 0x7f070768;
    public static final int magic_corner_radius_subtab = 0x7f070769;
    public static final int magic_corner_radius_switchbar = 0x7f07076a;
    public static final int magic_corner_radius_textclickeffect = 0x7f07076b;
    public static final int magic_corner_radius_toast = 0x7f07076c;
    public static final int magic_corner_radius_toggle = 0x7f07076d;
    public static final int magic_corner_radius_tooltips = 0x7f07076e;
    public static final int magic_corner_radius_xlarge = 0x7f07076f;
    public static final int magic_corner_radius_xsmal = 0x7f070770;
    public static final int magic_dimens_card_end = 0x7f070771;
    public static final int magic_dimens_card_middle = 0x7f070772;
    public static final int magic_dimens_card_start = 0x7f070773;
    public static final int magic_dimens_default_bottom_fixed = 0x7f070774;
    public static final int magic_dimens_default_bottom_flexible = 0x7f070775;
    public static final int magic_dimens_default_end = 0x7f070776;
    public static final int magic_dimens_default_start = 0x7f070777;
    public static final int magic_dimens_default_top = 0x7f070778;
    public static final int magic_dimens_dialog_bottom = 0x7f070779;
    public static final int magic_dimens_dialog_end = 0x7f07077a;
    public static final int magic_dimens_dialog_start = 0x7f07077b;
    public static final int magic_dimens_element_horizontal_large = 0x7f07077c;
    public static final int magic_dimens_element_horizontal_large_2 = 0x7f07077d;
    public static final int magic_dimens_element_horizontal_middle = 0x7f07077e;
    public static final int magic_dimens_element_horizontal_middle_2 = 0x7f07077f;
    public static final int magic_dimens_element_horizontal_small = 0x7f070780;
    public static final int magic_dimens_element_horizontal_xlarge = 0x7f070781;
    public static final int magic_dimens_element_horizontal_xsmall = 0x7f070782;
    public static final int magic_dimens_element_horizontal_xxlarge = 0x7f070783;
    public static final int magic_dimens_element_vertical_large = 0x7f070784;
    public static final int magic_dimens_element_vertical_large_2 = 0x7f070785;
    public static final int magic_dimens_element_vertical_middle = 0x7f070786;
    public static final int magic_dimens_element_vertical_middle_2 = 0x7f070787;
    public static final int magic_dimens_element_vertical_small = 0x7f070788;
    public static final int magic_dimens_element_vertical_xlarge = 0x7f070789;
    public static final int magic_dimens_element_vertical_xsmall = 0x7f07078a;
    public static final int magic_dimens_element_vertical_xxlarge = 0x7f07078b;
    public static final int magic_dimens_listcard_middle = 0x7f07078c;
    public static final int magic_dimens_listcard_padding_bottom = 0x7f07078d;
    public static final int magic_dimens_listcard_padding_end = 0x7f07078e;
    public static final int magic_dimens_listcard_padding_start = 0x7f07078f;
    public static final int magic_dimens_listcard_padding_top = 0x7f070790;
    public static final int magic_dimens_max_end = 0x7f070791;
    public static final int magic_dimens_max_start = 0x7f070792;
    public static final int magic_dimens_notification_end = 0x7f070793;
    public static final int magic_dimens_notification_start = 0x7f070794;
    public static final int magic_dimens_text_horizontal = 0x7f070795;
    public static final int magic_dimens_text_margin_fifth = 0x7f070796;
    public static final int magic_dimens_text_margin_fourth = 0x7f070797;
    public static final int magic_dimens_text_margin_primary = 0x7f070798;
    public static final int magic_dimens_text_margin_secondary = 0x7f070799;
    public static final int magic_dimens_text_margin_tertiary = 0x7f07079a;
    public static final int magic_dimens_text_vertical = 0x7f07079b;
    public static final int magic_dimens_title_left = 0x7f07079c;
    public static final int magic_disabled_alpha = 0x7f07079d;
    public static final int magic_disabled_alpha_dark = 0x7f07079e;
    public static final int magic_disabled_alpha_translucent = 0x7f07079f;
    public static final int magic_divider_alpha = 0x7f0707a0;
    public static final int magic_divider_alpha_dark = 0x7f0707a1;
    public static final int magic_divider_alpha_translucent = 0x7f0707a2;
    public static final int magic_highlight_bg_alpha = 0x7f0707a3;
    public static final int magic_highlight_bg_alpha_dark = 0x7f0707a4;
    public static final int magic_highlight_bg_alpha_translucent = 0x7f0707a5;
    public static final int magic_horizontal_bolded_divider_height = 0x7f0707a6;
    public static final int magic_horizontal_divider_height = 0x7f0707a7;
    public static final int magic_item_height_56 = 0x7f0707a8;
    public static final int magic_listcard_highlight_bg_alpha = 0x7f0707a9;
    public static final int magic_listcard_highlight_bg_alpha_dark = 0x7f0707aa;
    public static final int magic_listcard_highlight_bg_alpha_translucent = 0x7f0707ab;
    public static final int magic_margin_bottom_105 = 0x7f0707ac;
    public static final int magic_margin_top_16 = 0x7f0707ad;
    public static final int magic_margin_top_34 = 0x7f0707ae;
    public static final int magic_margin_top_5 = 0x7f0707af;
    public static final int magic_margin_top_50 = 0x7f0707b0;
    public static final int magic_margin_top_56 = 0x7f0707b1;
    public static final int magic_margin_top_60 = 0x7f0707b2;
    public static final int magic_margin_top_70 = 0x7f0707b3;
    public static final int magic_master_body_1 = 0x7f0707b4;
    public static final int magic_master_body_2 = 0x7f0707b5;
    public static final int magic_master_caption_1 = 0x7f0707b6;
    public static final int magic_master_caption_2 = 0x7f0707b7;
    public static final int magic_master_display_1 = 0x7f0707b8;
    public static final int magic_master_display_2 = 0x7f0707b9;
    public static final int magic_master_display_3 = 0x7f0707ba;
    public static final int magic_master_display_4 = 0x7f0707bb;
    public static final int magic_master_display_5 = 0x7f0707bc;
    public static final int magic_master_subtitle = 0x7f0707bd;
    public static final int magic_master_title_1 = 0x7f0707be;
    public static final int magic_master_title_2 = 0x7f0707bf;
    /**
     * From 0x7bf on the line above this field takes 0x7c1, skipping 0x7c0.
     */
    public static final int magic_normal_bg_alpha = 0x7f0707c1;
    public static final int magic_normal_bg_alpha_dark = 0x7f0707c2;
    public static final int magic_normal_bg_alpha_translucent = 0x7f0707c3;
    public static final int magic_padding_top_32 = 0x7f0707c4;
    public static final int magic_padding_top_6 = 0x7f0707c5;
    public static final int magic_primary_body_1 = 0x7f0707c6;
    public static final int magic_primary_body_2 = 0x7f0707c7;
    public static final int magic_primary_caption_1 = 0x7f0707c8;
    public static final int magic_primary_caption_2 = 0x7f0707c9;
    public static final int magic_primary_content_alpha = 0x7f0707ca;
    public static final int magic_primary_content_alpha_dark = 0x7f0707cb;
    public static final int magic_primary_content_alpha_translucent = 0x7f0707cc;
    public static final int magic_primary_display_1 = 0x7f0707cd;
    public static final int magic_primary_display_2 = 0x7f0707ce;
    public static final int magic_primary_display_3 = 0x7f0707cf;
    public static final int magic_primary_display_4 = 0x7f0707d0;
    public static final int magic_primary_display_5 = 0x7f0707d1;
    public static final int magic_primary_subtitle = 0x7f0707d2;
    public static final int magic_primary_title_1 = 0x7f0707d3;
    public static final int magic_primary_title_2 = 0x7f0707d4;
    public static final int magic_quaternary_content_alpha = 0x7f0707d5;
    public static final int magic_quaternary_content_alpha_dark = 0x7f0707d6;
    public static final int magic_quaternary_content_alpha_translucent = 0x7f0707d7;
    public static final int magic_secondary_content_alpha = 0x7f0707d8;
    public static final int magic_secondary_content_alpha_dark = 0x7f0707d9;
    public static final int magic_secondary_content_alpha_translucent = 0x7f0707da;
    /**
     * The index goes from 0x7da above to 0x7dc, skipping 0x7db.
     */
    public static final int magic_tertiary_content_alpha = 0x7f0707dc;
    public static final int magic_tertiary_content_alpha_dark = 0x7f0707dd;
    public static final int magic_tertiary_content_alpha_translucent = 0x7f0707de;
    public static final int magic_text_size_11 = 0x7f0707df;
    public static final int magic_text_size_body1 = 0x7f0707e0;
    public static final int magic_text_size_body2 = 0x7f0707e1;
    public static final int magic_text_size_body3 = 0x7f0707e2;
    public static final int magic_text_size_button1 = 0x7f0707e3;
    public static final int magic_text_size_button2 = 0x7f0707e4;
    public static final int magic_text_size_caption = 0x7f0707e5;
    public static final int magic_text_size_caption1 = 0x7f0707e6;
    public static final int magic_text_size_chart1 = 0x7f0707e7;
    public static final int magic_text_size_headline1 = 0x7f0707e8;
    public static final int magic_text_size_headline2 = 0x7f0707e9;
    public static final int magic_text_size_headline3 = 0x7f0707ea;
    public static final int magic_text_size_headline4 = 0x7f0707eb;
    public static final int magic_text_size_headline5 = 0x7f0707ec;
    public static final int magic_text_size_headline6 = 0x7f0707ed;
    public static final int magic_text_size_headline7 = 0x7f0707ee;
    public static final int magic_text_size_headline8 = 0x7f0707ef;
    public static final int magic_text_size_overline = 0x7f0707f0;
    public static final int magic_text_size_space_large = 0x7f0707f1;
    public static final int magic_text_size_space_short = 0x7f0707f2;
    public static final int magic_text_size_subtitle1 = 0x7f0707f3;
    public static final int magic_text_size_subtitle2 = 0x7f0707f4;
    public static final int magic_text_size_subtitle3 = 0x7f0707f5;
    public static final int magic_tips_bg_alpha = 0x7f0707f6;
    public static final int magic_tips_bg_alpha_dark = 0x7f0707f7;
    public static final int magic_tips_bg_alpha_translucent = 0x7f0707f8;
    public static final int magin_l = 0x7f0707f9;
    public static final int magin_m = 0x7f0707fa;
    public static final int magin_s = 0x7f0707fb;
    public static final int magin_xl = 0x7f0707fc;
    public static final int magin_xs = 0x7f0707fd;
    public static final int main_pad_left = 0x7f0707fe;
    /**
     * After 0x7fe above, this value is 0x817, 25 indices further on. Two lines below, the run
     * skips again from 0x819 to 0x81c.
     */
    public static final int margin_l = 0x7f070817;
    public static final int margin_m = 0x7f070818;
    public static final int margin_s = 0x7f070819;
    public static final int margin_xl = 0x7f07081c;
    public static final int margin_xs = 0x7f07081d;
    public static final int material_bottom_sheet_max_width = 0x7f07081e;
    public static final int material_clock_display_padding = 0x7f07081f;
    public static final int material_clock_face_margin_top = 0x7f070820;
    public static final int material_clock_hand_center_dot_radius = 0x7f070821;
    public static final int material_clock_hand_padding = 0x7f070822;
    public static final int material_clock_hand_stroke_width = 0x7f070823;
    /**
     * From 0x823 above, this field holds 0x825. Later lines skip 0x82d, 0x82f and 0x83c to 0x83d.
     */
    public static final int material_clock_number_text_size = 0x7f070825;
    public static final int material_clock_period_toggle_height = 0x7f070826;
    public static final int material_clock_period_toggle_margin_left = 0x7f070827;
    public static final int material_clock_period_toggle_width = 0x7f070828;
    public static final int material_clock_size = 0x7f070829;
    public static final int material_cursor_inset_bottom = 0x7f07082a;
    public static final int material_cursor_inset_top = 0x7f07082b;
    public static final int material_cursor_width = 0x7f07082c;
    public static final int material_emphasis_disabled = 0x7f07082e;
    public static final int material_emphasis_high_type = 0x7f070830;
    public static final int material_emphasis_medium = 0x7f070831;
    public static final int material_filled_edittext_font_1_3_padding_bottom = 0x7f070832;
    public static final int material_filled_edittext_font_1_3_padding_top = 0x7f070833;
    public static final int material_filled_edittext_font_2_0_padding_bottom = 0x7f070834;
    public static final int material_filled_edittext_font_2_0_padding_top = 0x7f070835;
    public static final int material_font_1_3_box_collapsed_padding_top = 0x7f070836;
    public static final int material_font_2_0_box_collapsed_padding_top = 0x7f070837;
    public static final int material_helper_text_default_padding_top = 0x7f070838;
    public static final int material_helper_text_font_1_3_padding_horizontal = 0x7f070839;
    public static final int material_helper_text_font_1_3_padding_top = 0x7f07083a;
    public static final int material_input_text_to_prefix_suffix_padding = 0x7f07083b;
    public static final int material_text_view_test_line_height = 0x7f07083e;
    public static final int material_text_view_test_line_height_override = 0x7f07083f;
    public static final int material_textinput_default_width = 0x7f070840;
    public static final int material_textinput_max_width = 0x7f070841;
    public static final int material_textinput_min_width = 0x7f070842;
    public static final int material_time_picker_minimum_screen_height = 0x7f070843;
    public static final int material_time_picker_minimum_screen_width = 0x7f070844;
    public static final int material_timepicker_dialog_buttons_margin_top = 0x7f070845;
    public static final int max_progress_padding = 0x7f070846;
    public static final int max_progress_size = 0x7f070847;
    public static final int middle_margin = 0x7f070848;
    public static final int middle_progress_padding = 0x7f070849;
    public static final int middle_progress_size = 0x7f07084a;
    public static final int min_progress_padding = 0x7f07084b;
    public static final int min_progress_size = 0x7f07084c;
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f07084d;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7f07084e;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7f07084f;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7f070850;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f070851;
    public static final int mtrl_badge_horizontal_edge_offset = 0x7f070852;
    public static final int mtrl_badge_long_text_horizontal_padding = 0x7f070853;
    public static final int mtrl_badge_radius = 0x7f070854;
    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f070855;
    public static final int mtrl_badge_text_size = 0x7f070856;
    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 0x7f070857;
    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 0x7f070858;
    public static final int mtrl_badge_with_text_radius = 0x7f070859;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f07085a;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f07085b;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f07085c;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f07085d;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f07085e;
    public static final int mtrl_bottomappbar_height = 0x7f07085f;
    public static final int mtrl_btn_corner_radius = 0x7f070860;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f070861;
    public static final int mtrl_btn_disabled_elevation = 0x7f070862;
    public static final int mtrl_btn_disabled_z = 0x7f070863;
    public static final int mtrl_btn_elevation = 0x7f070864;
    public static final int mtrl_btn_focused_z = 0x7f070865;
    public static final int mtrl_btn_hovered_z = 0x7f070866;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f070867;
    public static final int mtrl_btn_icon_padding = 0x7f070868;
    public static final int mtrl_btn_inset = 0x7f070869;
    public static final int mtrl_btn_letter_spacing = 0x7f07086a;
    public static final int mtrl_btn_max_width = 0x7f07086b;
    public static final int mtrl_btn_padding_bottom = 0x7f07086c;
    public static final int mtrl_btn_padding_left = 0x7f07086d;
    public static final int mtrl_btn_padding_right = 0x7f07086e;
    public static final int mtrl_btn_padding_top = 0x7f07086f;
    public static final int mtrl_btn_pressed_z = 0x7f070870;
    public static final int mtrl_btn_snackbar_margin_horizontal = 0x7f070871;
    public static final int mtrl_btn_stroke_size = 0x7f070872;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f070873;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f070874;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f070875;
    public static final int mtrl_btn_text_size = 0x7f070876;
    public static final int mtrl_btn_z = 0x7f070877;
    public static final int mtrl_calendar_action_confirm_button_min_width = 0x7f070878;
    public static final int mtrl_calendar_action_height = 0x7f070879;
    public static final int mtrl_calendar_action_padding = 0x7f07087a;
    public static final int mtrl_calendar_bottom_padding = 0x7f07087b;
    public static final int mtrl_calendar_content_padding = 0x7f07087c;
    public static final int mtrl_calendar_day_corner = 0x7f07087d;
    public static final int mtrl_calendar_day_height = 0x7f07087e;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7f07087f;
    public static final int mtrl_calendar_day_today_stroke = 0x7f070880;
    public static final int mtrl_calendar_day_vertical_padding = 0x7f070881;
    public static final int mtrl_calendar_day_width = 0x7f070882;
    public static final int mtrl_calendar_days_of_week_height = 0x7f070883;
    public static final int mtrl_calendar_dialog_background_inset = 0x7f070884;
    public static final int mtrl_calendar_header_content_padding = 0x7f070885;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f070886;
    public static final int mtrl_calendar_header_divider_thickness = 0x7f070887;
    public static final int mtrl_calendar_header_height = 0x7f070888;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7f070889;
    public static final int mtrl_calendar_header_selection_line_height = 0x7f07088a;
    public static final int mtrl_calendar_header_text_padding = 0x7f07088b;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f07088c;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f07088d;
    public static final int mtrl_calendar_landscape_header_width = 0x7f07088e;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f07088f;
    public static final int mtrl_calendar_month_horizontal_padding = 0x7f070890;
    public static final int mtrl_calendar_month_vertical_padding = 0x7f070891;
    public static final int mtrl_calendar_navigation_bottom_padding = 0x7f070892;
    public static final int mtrl_calendar_navigation_height = 0x7f070893;
    public static final int mtrl_calendar_navigation_top_padding = 0x7f070894;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f070895;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070896;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070897;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f070898;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f070899;
    public static final int mtrl_calendar_text_input_padding_top = 0x7f07089a;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7f07089b;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f07089c;
    public static final int mtrl_calendar_year_corner = 0x7f07089d;
    public static final int mtrl_calendar_year_height = 0x7f07089e;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7f07089f;
    public static final int mtrl_calendar_year_vertical_padding = 0x7f0708a0;
    public static final int mtrl_calendar_year_width = 0x7f0708a1;
    public static final int mtrl_card_checked_icon_margin = 0x7f0708a2;
    public static final int mtrl_card_checked_icon_size = 0x7f0708a3;
    public static final int mtrl_card_corner_radius = 0x7f0708a4;
    public static final int mtrl_card_dragged_z = 0x7f0708a5;
    public static final int mtrl_card_elevation = 0x7f0708a6;
    public static final int mtrl_card_spacing = 0x7f0708a7;
    public static final int mtrl_chip_pressed_translation_z = 0x7f0708a8;
    public static final int mtrl_chip_text_size = 0x7f0708a9;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f0708aa;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f0708ab;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f0708ac;
    public static final int mtrl_extended_fab_bottom_padding = 0x7f0708ad;
    public static final int mtrl_extended_fab_corner_radius = 0x7f0708ae;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7f0708af;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f0708b0;
    public static final int mtrl_extended_fab_elevation = 0x7f0708b1;
    public static final int mtrl_extended_fab_end_padding = 0x7f0708b2;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7f0708b3;
    public static final int mtrl_extended_fab_icon_size = 0x7f0708b4;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f0708b5;
    public static final int mtrl_extended_fab_min_height = 0x7f0708b6;
    public static final int mtrl_extended_fab_min_width = 0x7f0708b7;
    public static final int mtrl_extended_fab_start_padding = 0x7f0708b8;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7f0708b9;
    public static final int mtrl_extended_fab_top_padding = 0x7f0708ba;
    public static final int mtrl_extended_fab_translation_z_base = 0x7f0708bb;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f0708bc;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f0708bd;
    public static final int mtrl_fab_elevation = 0x7f0708be;
    public static final int mtrl_fab_min_touch_target = 0x7f0708bf;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f0708c0;
    public static final int mtrl_fab_translation_z_pressed = 0x7f0708c1;
    public static final int mtrl_high_ripple_default_alpha = 0x7f0708c2;
    public static final int mtrl_high_ripple_focused_alpha = 0x7f0708c3;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7f0708c4;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7f0708c5;
    public static final int mtrl_large_touch_target = 0x7f0708c6;
    public static final int mtrl_low_ripple_default_alpha = 0x7f0708c7;
    public static final int mtrl_low_ripple_focused_alpha = 0x7f0708c8;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7f0708c9;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7f0708ca;
    public static final int mtrl_min_touch_target_size = 0x7f0708cb;
    public static final int mtrl_navigation_bar_item_default_icon_size = 0x7f0708cc;
    public static final int mtrl_navigation_bar_item_default_margin = 0x7f0708cd;
    public static final int mtrl_navigation_elevation = 0x7f0708ce;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f0708cf;
    public static final int mtrl_navigation_item_icon_padding = 0x7f0708d0;
    public static final int mtrl_navigation_item_icon_size = 0x7f0708d1;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f0708d2;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f0708d3;
    public static final int mtrl_navigation_rail_active_text_size = 0x7f0708d4;
    public static final int mtrl_navigation_rail_compact_width = 0x7f0708d5;
    public static final int mtrl_navigation_rail_default_width = 0x7f0708d6;
    public static final int mtrl_navigation_rail_elevation = 0x7f0708d7;
    public static final int mtrl_navigation_rail_icon_margin = 0x7f0708d8;
    public static final int mtrl_navigation_rail_icon_size = 0x7f0708d9;
    public static final int mtrl_navigation_rail_margin = 0x7f0708da;
    public static final int mtrl_navigation_rail_text_bottom_margin = 0x7f0708db;
    public static final int mtrl_navigation_rail_text_size = 0x7f0708dc;
    public static final int mtrl_progress_circular_inset = 0x7f0708dd;
    public static final int mtrl_progress_circular_inset_extra_small = 0x7f0708de;
    public static final int mtrl_progress_circular_inset_medium = 0x7f0708df;
    public static final int mtrl_progress_circular_inset_small = 0x7f0708e0;
    public static final int mtrl_progress_circular_radius = 0x7f0708e1;
    public static final int mtrl_progress_circular_size = 0x7f0708e2;
    public static final int mtrl_progress_circular_size_extra_small = 0x7f0708e3;
    public static final int mtrl_progress_circular_size_medium = 0x7f0708e4;
    public static final int mtrl_progress_circular_size_small = 0x7f0708e5;
    public static final int mtrl_progress_circular_track_thickness_extra_small = 0x7f0708e6;
    public static final int mtrl_progress_circular_track_thickness_medium = 0x7f0708e7;
    public static final int mtrl_progress_circular_track_thickness_small = 0x7f0708e8;
    public static final int mtrl_progress_indicator_full_rounded_corner_radius = 0x7f0708e9;
    public static final int mtrl_progress_track_thickness = 0x7f0708ea;
    public static final int mtrl_shape_corner_size_large_component = 0x7f0708eb;
    public static final int mtrl_shape_corner_size_medium_component = 0x7f0708ec;
    public static final int mtrl_shape_corner_size_small_component = 0x7f0708ed;
    public static final int mtrl_slider_halo_radius = 0x7f0708ee;
    public static final int mtrl_slider_label_padding = 0x7f0708ef;
    public static final int mtrl_slider_label_radius = 0x7f0708f0;
    public static final int mtrl_slider_label_square_side = 0x7f0708f1;
    public static final int mtrl_slider_thumb_elevation = 0x7f0708f2;
    public static final int mtrl_slider_thumb_radius = 0x7f0708f3;
    public static final int mtrl_slider_track_height = 0x7f0708f4;
    public static final int mtrl_slider_track_side_padding = 0x7f0708f5;
    public static final int mtrl_slider_track_top = 0x7f0708f6;
    public static final int mtrl_slider_widget_height = 0x7f0708f7;
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f0708f8;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f0708f9;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f0708fa;
    public static final int mtrl_snackbar_margin = 0x7f0708fb;
    public static final int mtrl_snackbar_message_margin_horizontal = 0x7f0708fc;
    public static final int mtrl_snackbar_padding_horizontal = 0x7f0708fd;
    public static final int mtrl_switch_thumb_elevation = 0x7f0708fe;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0708ff;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f070900;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f070901;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f070902;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f070903;
    public static final int mtrl_textinput_counter_margin_start = 0x7f070904;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7f070905;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f070906;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7f070907;
    public static final int mtrl_toolbar_default_height = 0x7f070908;
    public static final int mtrl_tooltip_arrowSize = 0x7f070909;
    public static final int mtrl_tooltip_cornerSize = 0x7f07090a;
    public static final int mtrl_tooltip_minHeight = 0x7f07090b;
    public static final int mtrl_tooltip_minWidth = 0x7f07090c;
    public static final int mtrl_tooltip_padding = 0x7f07090d;
    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f07090e;
    /**
     * The index goes from 0x90e above to 0x910 here, skipping one.
     */
    public static final int notice_view_image_size = 0x7f070910;
    public static final int notice_view_in_top_child_size = 0x7f070911;
    public static final int notice_view_in_top_size = 0x7f070912;
    public static final int notice_view_progress_bar_size = 0x7f070913;
    public static final int notification_action_icon_size = 0x7f070914;
    public static final int notification_action_text_size = 0x7f070915;
    public static final int notification_big_circle_margin = 0x7f070916;
    public static final int notification_content_margin_start = 0x7f070917;
    public static final int notification_large_icon_height = 0x7f070918;
    public static final int notification_large_icon_width = 0x7f070919;
    public static final int notification_main_column_padding_top = 0x7f07091a;
    public static final int notification_media_narrow_margin = 0x7f07091b;
    public static final int notification_right_icon_size = 0x7f07091c;
    public static final int notification_right_side_padding_top = 0x7f07091d;
    public static final int notification_small_icon_background_padding = 0x7f07091e;
    public static final int notification_small_icon_size_as_large = 0x7f07091f;
    public static final int notification_subtext_size = 0x7f070920;
    public static final int notification_top_pad = 0x7f070921;
    public static final int notification_top_pad_large_text = 0x7f070922;
    public static final int padding_l = 0x7f070923;
    public static final int padding_m = 0x7f070924;
    public static final int padding_s = 0x7f070925;
    public static final int padding_top = 0x7f070926;
    public static final int padding_xl = 0x7f070927;
    public static final int padding_xs = 0x7f070928;
    public static final int preference_dropdown_padding_start = 0x7f070929;
    public static final int preference_icon_minWidth = 0x7f07092a;
    public static final int preference_seekbar_padding_horizontal = 0x7f07092b;
    public static final int preference_seekbar_padding_vertical = 0x7f07092c;
    public static final int preference_seekbar_value_minWidth = 0x7f07092d;
    public static final int pressed_alpha_magic = 0x7f07092e;
    /**
     * From 0x92e above, this value is 0x963, a gap of 52 indices.
     */
    public static final int radius_l = 0x7f070963;
    public static final int radius_m = 0x7f070964;
    public static final int radius_s = 0x7f070965;
    /**
     * The value goes from 0x965 above to 0x967, and two lines below from 0x96a to 0x96d. The
     * following block steps from 0x96e to 0x972.
     */
    public static final int searchview_disable_alpha_magic_dark = 0x7f070967;
    public static final int searchview_nomal_alpha_magic = 0x7f070968;
    public static final int searchview_nomal_alpha_magic_dark = 0x7f070969;
    public static final int searchview_pressed_alpha_magic_dark = 0x7f07096a;
    public static final int single_card_min_height = 0x7f07096d;
    public static final int small_margin = 0x7f07096e;
    public static final int social_choose_area_bottom = 0x7f070972;
    public static final int social_choose_area_top = 0x7f070973;
    public static final int social_item_marginbottom = 0x7f070974;
    public static final int social_item_marginleft = 0x7f070975;
    public static final int social_item_marginright = 0x7f070976;
    public static final int social_item_margintop = 0x7f070977;
    public static final int social_layout_magin_bottom = 0x7f070978;
    public static final int social_layout_magin_left_right = 0x7f070979;
    public static final int social_layout_magin_top = 0x7f07097a;
    public static final int social_txt_magin_top = 0x7f07097b;
    public static final int social_txt_size = 0x7f07097c;
    /**
     * The index jumps from 0x97c above to 0x983, skipping six.
     */
    public static final int subtitle_corner_radius = 0x7f070983;
    public static final int subtitle_outline_width = 0x7f070984;
    public static final int subtitle_shadow_offset = 0x7f070985;
    public static final int subtitle_shadow_radius = 0x7f070986;
    public static final int svg_12dp_size = 0x7f070987;
    public static final int svg_30dp_size = 0x7f070988;
    public static final int svg_regular_size = 0x7f070989;
    public static final int test_mtrl_calendar_day_cornerSize = 0x7f07098b;
    public static final int test_navigation_bar_active_item_max_width = 0x7f07098c;
    public static final int test_navigation_bar_active_item_min_width = 0x7f07098d;
    public static final int test_navigation_bar_active_text_size = 0x7f07098e;
    public static final int test_navigation_bar_elevation = 0x7f07098f;
    public static final int test_navigation_bar_height = 0x7f070990;
    public static final int test_navigation_bar_icon_size = 0x7f070991;
    public static final int test_navigation_bar_item_max_width = 0x7f070992;
    public static final int test_navigation_bar_item_min_width = 0x7f070993;
    public static final int test_navigation_bar_label_padding = 0x7f070994;
    public static final int test_navigation_bar_shadow_height = 0x7f070995;
    public static final int test_navigation_bar_text_size = 0x7f070996;
    public static final int text_app_height = 0x7f070997;
    /**
     * From 0x997 above this field holds 0x99c, skipping four.
     */
    public static final int textfield_bubble_corner_radius = 0x7f07099c;
    public static final int textfield_bubble_left_distance = 0x7f07099d;
    public static final int textfield_bubble_top_distance = 0x7f07099e;
    public static final int textfield_linear_active_height = 0x7f07099f;
    public static final int textfield_linear_height = 0x7f0709a0;
    public static final int third_bin_tip_margin_top = 0x7f0709a1;
    public static final int third_bind_link_icon_height = 0x7f0709a2;
    public static final int third_bind_link_icon_width = 0x7f0709a3;
    public static final int third_bind_link_margin = 0x7f0709a4;
    public static final int third_bind_success_icon_width = 0x7f0709a5;
    public static final int third_button_margin_bottom = 0x7f0709a6;
    public static final int third_buttons_between_margin_top = 0x7f0709a7;
    public static final int third_content_margin = 0x7f0709a8;
    public static final int third_content_tip_margin_top = 0x7f0709a9;
    public static final int third_head_backgroud_height = 0x7f0709aa;
    public static final int third_image_margin_top2 = 0x7f0709ab;
    public static final int third_nickname_margin_top = 0x7f0709ac;
    public static final int third_text_margin = 0x7f0709ad;
    public static final int third_text_margin_top = 0x7f0709ae;
    public static final int title_30 = 0x7f0709af;
    /**
     * After 0x9af above, the index resumes at 0x9b2, skipping two.
     */
    public static final int toggle_corner_radius = 0x7f0709b2;
    public static final int tooltip_corner_radius = 0x7f0709b3;
    public static final int tooltip_horizontal_padding = 0x7f0709b4;
    public static final int tooltip_margin = 0x7f0709b5;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f0709b6;
    public static final int tooltip_precise_anchor_threshold = 0x7f0709b7;
    public static final int tooltip_vertical_padding = 0x7f0709b8;
    public static final int tooltip_y_offset_non_touch = 0x7f0709b9;
    public static final int tooltip_y_offset_touch = 0x7f0709ba;
    public static final int ui_0_25_dip = 0x7f0709bb;
    public static final int ui_0_dip = 0x7f0709bc;
    public static final int ui_100_dip = 0x7f0709bd;
    public static final int ui_10_dip = 0x7f0709be;
    public static final int ui_12_dip = 0x7f0709bf;
    public static final int ui_13_dip = 0x7f0709c0;
    public static final int ui_14_dip = 0x7f0709c1;
    public static final int ui_16_dip = 0x7f0709c2;
    public static final int ui_20_dip = 0x7f0709c3;
    public static final int ui_22_dip = 0x7f0709c4;
    public static final int ui_24_dip = 0x7f0709c5;
    public static final int ui_2_dip = 0x7f0709c6;
    public static final int ui_36_dip = 0x7f0709c7;
    public static final int ui_48_dip = 0x7f0709c8;
    public static final int ui_4_dip = 0x7f0709c9;
    public static final int ui_52_dip = 0x7f0709ca;
    public static final int ui_54_dip = 0x7f0709cb;
    public static final int ui_56_dip = 0x7f0709cc;
    public static final int ui_64_dip = 0x7f0709cd;
    public static final int ui_68_dip = 0x7f0709ce;
    public static final int ui_72_dip = 0x7f0709cf;
    public static final int ui_8_dip = 0x7f0709d0;
    public static final int ui_96_dip = 0x7f0709d1;
    public static final int ui_9_dip = 0x7f0709d2;
    /**
     * From 0x9d2 above this moves to 0x9d4, skipping one.
     */
    public static final int update_sdk_text_size_body1 = 0x7f0709d4;
    public static final int update_sdk_text_size_body2 = 0x7f0709d5;
    public static final int update_sdk_text_size_body3 = 0x7f0709d6;
    public static final int upsdk_margin_l = 0x7f0709d7;
    public static final int upsdk_margin_m = 0x7f0709d8;
    public static final int upsdk_margin_xs = 0x7f0709d9;
    public static final int upsdk_master_body_2 = 0x7f0709da;
    /**
     * The highest value in the table, 0x7f0709db. Its low 16 bits are 0x09db, 2523 in decimal,
     * well inside the 0xffff limit of a 16-bit entry index.
     */
    public static final int upsdk_master_subtitle = 0x7f0709db;

    /**
     * Private and empty, so the class cannot be created from outside; all access goes through the
     * static fields. Reflection could still call it, but an instance would carry no state.
     */
    private R$dimen() {}
}
