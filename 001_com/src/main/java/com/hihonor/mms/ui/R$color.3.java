package com.hihonor.mms.ui;

/**
 * Each field is an Android resource ID in the standard 0xPPTTEEEE layout: package byte, type byte,
 * then a 16-bit entry index. All values here share package 0x7f and type 0x06, so only the low 16
 * bits differ. The IDs must match the resource table packaged with the app. A changed number
 * resolves to a different color or to none, in which case Resources lookups throw
 * NotFoundException.
 */
public final class R$color {
	/**
	 * Worked decode: 0x7f060a10 gives package 0x7f, type 0x06 and entry 0x0a10, which is 10 * 256
	 * + 16 = 2576.
	 */
	public static final int magic_launchercard_public_color_text_primary = 0x7f060a10;
	public static final int magic_launchercard_public_color_text_primary_dark = 0x7f060a11;
	public static final int magic_launchercard_public_text_primary_inverse = 0x7f060a1c;
	/**
	 * The pair "_3_dark" and "_4" starts a run where the plain and "_dark" variants take adjacent
	 * entries, for example 0x0a06 and 0x0a07. Nothing here chooses between them. A caller that
	 * wants the dark look has to pass the "_dark" constant itself.
	 */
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
	 * This "_dark" entry is 0x0a1d. Its plain counterpart is 0x0a1c, declared near the top, so the
	 * pairs stay adjacent by ID even where the declarations do not.
	 */
	public static final int magic_launchercard_public_text_primary_inverse_dark = 0x7f060a1d;
	public static final int magic_launchercard_public_text_secondary_inverse = 0x7f060a1e;
	public static final int magic_launchercard_public_text_secondary_inverse_dark = 0x7f060a1f;
	public static final int magic_launchercard_public_text_tertiary_inverse = 0x7f060a20;
	public static final int magic_launchercard_public_text_tertiary_inverse_dark = 0x7f060a21;
	public static final int magic_list_dark_default = 0x7f060a22;
	public static final int magic_list_dark_disabled = 0x7f060a23;
	public static final int magic_list_primary_default = 0x7f060a24;
	public static final int magic_list_secondary_text_dark = 0x7f060a25;
	/**
	 * The name is used exactly as spelled. Any reference has to use "secondray", because that is
	 * the field's only name.
	 */
	public static final int magic_list_secondray_text = 0x7f060a26;
	public static final int magic_list_separator_dark_default = 0x7f060a27;
	public static final int magic_list_separator_default = 0x7f060a28;
	public static final int magic_list_separator_text = 0x7f060a29;
	public static final int magic_list_separator_text_dark = 0x7f060a2a;
	/**
	 * The "_translucent" variants are separate resources with their own IDs, not a computed alpha
	 * over the plain color. Switching style means switching constants.
	 */
	public static final int magic_list_separator_text_translucent = 0x7f060a2b;
	public static final int magic_listcard_bg = 0x7f060a2c;
	public static final int magic_listcard_bg_dark = 0x7f060a2d;
	public static final int magic_listcard_bg_translucent = 0x7f060a2e;
	public static final int magic_listitem_text_color = 0x7f060a2f;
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
	 * The numeric suffix is not an offset. Entries follow the text order of the names, so _0 is
	 * 0x0a3c, _1 is 0x0a3d, _10 is 0x0a3e and _2 is 0x0a40. Computing "base + n" would return _10
	 * for n = 2.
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
	 * The mark colors follow the same text ordering: mark_0, its alpha_20 and alpha_70 variants,
	 * then mark_1, then mark_10 with its variants, and only then mark_1's variants at 0x0a54 and
	 * 0x0a55. The "_alpha_20" and "_alpha_70" forms are distinct IDs, not derived from the base
	 * mark color at runtime.
	 */
	public static final int magic_master_color_mark_0 = 0x7f060a4a;
	/**
	 * Alpha variants sit right after their base mark ID only when the names sort that way. For
	 * mark_1 they do not: mark_1 is 0x0a4d, but mark_1_alpha_20 is 0x0a54.
	 */
	public static final int magic_master_color_mark_0_alpha_20 = 0x7f060a4b;
	public static final int magic_master_color_mark_0_alpha_70 = 0x7f060a4c;
	public static final int magic_master_color_mark_1 = 0x7f060a4d;
	public static final int magic_master_color_mark_10 = 0x7f060a4e;
	public static final int magic_master_color_mark_10_alpha_20 = 0x7f060a4f;
	public static final int magic_master_color_mark_10_alpha_70 = 0x7f060a50;
	public static final int magic_master_color_mark_11 = 0x7f060a51;
	public static final int magic_master_color_mark_11_alpha_20 = 0x7f060a52;
	public static final int magic_master_color_mark_11_alpha_70 = 0x7f060a53;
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
	public static final int magic_menu_bg = 0x7f060a6e;
	public static final int magic_menu_bg_dark = 0x7f060a6f;
	public static final int magic_menu_separator = 0x7f060a70;
	public static final int magic_menu_separator_dark = 0x7f060a71;
	public static final int magic_message_text_color = 0x7f060a72;
	public static final int magic_navigationbar_bg = 0x7f060a73;
	public static final int magic_navigationbar_bg_blur = 0x7f060a74;
	public static final int magic_navigationbar_bg_blur_dark = 0x7f060a75;
	public static final int magic_navigationbar_bg_blur_translucent = 0x7f060a76;
	public static final int magic_navigationbar_bg_dark = 0x7f060a77;
	public static final int magic_navigationbar_bg_translucent = 0x7f060a78;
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
	 * The "disable_only" and "nodisable" selectors are separate entries from the plain selector,
	 * and each has its own "_dark" and "_translucent" IDs. Replacing one with another changes
	 * which set of states the resource defines. The meaning of those states comes from the
	 * resource, not from this file.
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
	 * Entry indices jump here from 0x0ada to 0x0ae6. IDs in this class are not contiguous, so a
	 * loop over a numeric range would hit values that match none of these fields.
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
	public static final int magic_text_inverse_disable = 0x7f060afa;
	public static final int magic_text_inverse_disable_dark = 0x7f060afb;
	/**
	 * This group has a "_light" variant alongside "_dark" and "_translucent". It is the only one
	 * of the three text_inverse_disable variants with that suffix, so code that picks variants by
	 * suffix must handle it.
	 */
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
	public static final int magic_white = 0x7f060b2b;
	public static final int magic_white_bg = 0x7f060b2c;
	public static final int magic_white_dialog_bg = 0x7f060b2d;
	/**
	 * The hovered colors come in numbered pairs, for example magicui_hovered_color and
	 * magicui_hovered_color_2. Each number has its own "_dark" and "_translucent" IDs, giving six
	 * entries from 0x0b2e to 0x0b33.
	 */
	public static final int magicui_hovered_color = 0x7f060b2e;
	public static final int magicui_hovered_color_2 = 0x7f060b2f;
	public static final int magicui_hovered_color_dark = 0x7f060b30;
	public static final int magicui_hovered_color_dark_2 = 0x7f060b31;
	public static final int magicui_hovered_color_translucent = 0x7f060b32;
	public static final int magicui_hovered_color_translucent_2 = 0x7f060b33;
	public static final int mask_image_view_color = 0x7f060b34;
	/**
	 * The material_* names continue in the same ID sequence, with the same 0x7f package and 0x06
	 * type as the magic_* entries. The prefix does not change how these IDs are resolved.
	 */
	public static final int material_blue_grey_800 = 0x7f060b35;
	public static final int material_blue_grey_900 = 0x7f060b36;
	public static final int material_blue_grey_950 = 0x7f060b37;
	public static final int material_cursor_color = 0x7f060b38;
	public static final int material_deep_teal_200 = 0x7f060b39;
	public static final int material_deep_teal_500 = 0x7f060b3a;
	/**
	 * Entry indices jump from 0x0b3a to 0x0b7d between the deep_teal and grey entries. Indices
	 * here have to be read as given, never counted on from a previous field.
	 */
	public static final int material_grey_100 = 0x7f060b7d;
	public static final int material_grey_300 = 0x7f060b7e;
	public static final int material_grey_50 = 0x7f060b7f;
	public static final int material_grey_600 = 0x7f060b80;
	public static final int material_grey_800 = 0x7f060b81;
	public static final int material_grey_850 = 0x7f060b82;
	public static final int material_grey_900 = 0x7f060b83;
	/**
	 * Another jump, from 0x0b83 to 0x0b88. The emphasis and slider entries that follow are
	 * consecutive again, through 0x0b9c.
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
	/**
	 * From here to the end the IDs increase by one per field, from 0x0b9d to 0x0ba0. That run is
	 * the only guarantee of adjacency for these last entries.
	 */
	public static final int mc_trans_white = 0x7f060b9d;
	public static final int menuitem_default_checkedcolor = 0x7f060b9e;
	public static final int menuitem_default_checkedcolor_disabled = 0x7f060b9f;
	public static final int menuitem_default_checkedcolor_pressed = 0x7f060ba0;
}
