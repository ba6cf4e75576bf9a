package com.hihonor.iap_core;

/**
 * Drawable resource ids for this package, one static final int per drawable name. The fields are
 * compile-time constants, so callers compiled against this class hold copies of the numbers. If an
 * id changes, every caller must be recompiled or it will load the wrong drawable. Each value works
 * only as a key into this package's Resources, for example with Context.getDrawable or
 * ContextCompat.getDrawable.
 */
public final class R$drawable {
  /**
   * Ids follow the Android 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry index.
   * Here 0x7f0809fa splits into package 0x7f, type 0x08 and entry 0x09fa, which is 2554. Every
   * field in this class shares the 0x7f08 prefix, so all of them are the same resource type. The
   * top bit is clear, so every id is a positive int and none equals 0, the value Resources uses
   * for "no resource".
   */
  public static final int icsvg_public_toolbar_forward = 0x7f0809fa;
  public static final int icsvg_public_toolbar_gift = 0x7f0809fb;
  public static final int icsvg_public_toolbar_health = 0x7f0809fc;
  public static final int icsvg_public_toolbar_health_connect = 0x7f0809fd;
  public static final int icsvg_public_toolbar_help = 0x7f0809fe;
  public static final int icsvg_public_toolbar_intercept = 0x7f0809ff;
  public static final int icsvg_public_toolbar_list = 0x7f080a00;
  public static final int icsvg_public_toolbar_location = 0x7f080a01;
  public static final int icsvg_public_toolbar_lock = 0x7f080a02;
  public static final int icsvg_public_toolbar_message = 0x7f080a03;
  public static final int icsvg_public_toolbar_more12 = 0x7f080a04;
  public static final int icsvg_public_toolbar_move = 0x7f080a05;
  public static final int icsvg_public_toolbar_music = 0x7f080a06;
  public static final int icsvg_public_toolbar_navigation_drawer_expansion = 0x7f080a07;
  public static final int icsvg_public_toolbar_navigation_drawer_fold = 0x7f080a08;
  public static final int icsvg_public_toolbar_newfolder = 0x7f080a09;
  public static final int icsvg_public_toolbar_next = 0x7f080a0a;
  public static final int icsvg_public_toolbar_notification = 0x7f080a0b;
  public static final int icsvg_public_toolbar_official_service = 0x7f080a0c;
  public static final int icsvg_public_toolbar_password = 0x7f080a0d;
  public static final int icsvg_public_toolbar_phonecall = 0x7f080a0e;
  public static final int icsvg_public_toolbar_photos = 0x7f080a0f;
  public static final int icsvg_public_toolbar_previous = 0x7f080a10;
  public static final int icsvg_public_toolbar_privacy = 0x7f080a11;
  public static final int icsvg_public_toolbar_recorder = 0x7f080a12;
  public static final int icsvg_public_toolbar_refresh = 0x7f080a13;
  public static final int icsvg_public_toolbar_reset = 0x7f080a14;
  public static final int icsvg_public_toolbar_restriction = 0x7f080a15;
  public static final int icsvg_public_toolbar_return = 0x7f080a16;
  public static final int icsvg_public_toolbar_save = 0x7f080a17;
  public static final int icsvg_public_toolbar_scan = 0x7f080a18;
  public static final int icsvg_public_toolbar_search = 0x7f080a19;
  public static final int icsvg_public_toolbar_select_all = 0x7f080a1a;
  public static final int icsvg_public_toolbar_select_all_filled = 0x7f080a1b;
  public static final int icsvg_public_toolbar_sent = 0x7f080a1c;
  public static final int icsvg_public_toolbar_setting = 0x7f080a1d;
  public static final int icsvg_public_toolbar_share = 0x7f080a1e;
  public static final int icsvg_public_toolbar_sort = 0x7f080a1f;
  public static final int icsvg_public_toolbar_sqcode = 0x7f080a20;
  public static final int icsvg_public_toolbar_star = 0x7f080a21;
  public static final int icsvg_public_toolbar_star_filled = 0x7f080a22;
  public static final int icsvg_public_toolbar_system_forward = 0x7f080a23;
  public static final int icsvg_public_toolbar_time = 0x7f080a24;
  public static final int icsvg_public_toolbar_tips = 0x7f080a25;
  public static final int icsvg_public_toolbar_todo = 0x7f080a26;
  public static final int icsvg_public_toolbar_video = 0x7f080a27;
  public static final int icsvg_public_toolbar_voice = 0x7f080a28;
  public static final int icsvg_public_toolbar_volume = 0x7f080a29;
  public static final int icsvg_public_toolbar_volume_filled = 0x7f080a2a;
  /**
   * Entries are sorted by name, not grouped by meaning. The toolbar set ends here, and the
   * top/bold/filled/regular variants follow in name order. A variant's id must be read from its
   * own field; never derive it by adding an offset to the base icon's id.
   */
  public static final int icsvg_public_top = 0x7f080a2b;
  public static final int icsvg_public_top_bold = 0x7f080a2c;
  public static final int icsvg_public_top_filled = 0x7f080a2d;
  public static final int icsvg_public_top_regular = 0x7f080a2e;
  public static final int icsvg_public_touchpad = 0x7f080a2f;
  public static final int icsvg_public_touchpad_bold = 0x7f080a30;
  public static final int icsvg_public_touchpad_filled = 0x7f080a31;
  public static final int icsvg_public_touchpad_regular = 0x7f080a32;
  public static final int icsvg_public_triple_nile = 0x7f080a33;
  public static final int icsvg_public_triple_nile_bold = 0x7f080a34;
  public static final int icsvg_public_triple_nile_filled = 0x7f080a35;
  public static final int icsvg_public_triple_nile_regular = 0x7f080a36;
  public static final int icsvg_public_tumi = 0x7f080a37;
  public static final int icsvg_public_tumi_bold = 0x7f080a38;
  public static final int icsvg_public_tumi_filled = 0x7f080a39;
  public static final int icsvg_public_tumi_regular = 0x7f080a3a;
  public static final int icsvg_public_ultra_power_saver_filled = 0x7f080a3b;
  public static final int icsvg_public_unlock = 0x7f080a3c;
  public static final int icsvg_public_unlock_bold = 0x7f080a3d;
  public static final int icsvg_public_unlock_filled = 0x7f080a3e;
  public static final int icsvg_public_unlock_regular = 0x7f080a3f;
  public static final int icsvg_public_untop = 0x7f080a40;
  public static final int icsvg_public_untop_bold = 0x7f080a41;
  public static final int icsvg_public_untop_filled = 0x7f080a42;
  public static final int icsvg_public_untop_regular = 0x7f080a43;
  public static final int icsvg_public_vibration = 0x7f080a44;
  public static final int icsvg_public_vibration_bold = 0x7f080a45;
  public static final int icsvg_public_vibration_filled = 0x7f080a46;
  public static final int icsvg_public_vibration_regular = 0x7f080a47;
  public static final int icsvg_public_video = 0x7f080a48;
  public static final int icsvg_public_video_bold = 0x7f080a49;
  /**
   * Name order splits icon families. video_close and its variants sit between video_bold
   * (0x7f080a49) and video_filled (0x7f080a4e). As a result, video_filled is base + 6, not base +
   * 2. The same happens below with volume_down inside the volume family.
   */
  public static final int icsvg_public_video_close = 0x7f080a4a;
  public static final int icsvg_public_video_close_bold = 0x7f080a4b;
  public static final int icsvg_public_video_close_filled = 0x7f080a4c;
  public static final int icsvg_public_video_close_regular = 0x7f080a4d;
  public static final int icsvg_public_video_filled = 0x7f080a4e;
  public static final int icsvg_public_video_regular = 0x7f080a4f;
  public static final int icsvg_public_voice = 0x7f080a50;
  public static final int icsvg_public_voice_bold = 0x7f080a51;
  public static final int icsvg_public_voice_filled = 0x7f080a52;
  public static final int icsvg_public_voice_regular = 0x7f080a53;
  public static final int icsvg_public_volume = 0x7f080a54;
  public static final int icsvg_public_volume_bold = 0x7f080a55;
  /**
   * volume_down_* (0x7f080a56 to 0x7f080a59) falls between volume_bold and volume_filled for the
   * same reason. So volume_filled is 0x7f080a5a, six entries after volume, not two.
   */
  public static final int icsvg_public_volume_down = 0x7f080a56;
  public static final int icsvg_public_volume_down_bold = 0x7f080a57;
  public static final int icsvg_public_volume_down_filled = 0x7f080a58;
  public static final int icsvg_public_volume_down_regular = 0x7f080a59;
  public static final int icsvg_public_volume_filled = 0x7f080a5a;
  public static final int icsvg_public_volume_regular = 0x7f080a5b;
  public static final int icsvg_public_vpn_filled = 0x7f080a5c;
  /**
   * Each wifi generation comes as a plain, bold, filled and regular icon, and each also has a lock
   * family. These eight ids are consecutive only because of name sorting. If a name is added or
   * renamed, they shift.
   */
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
  public static final int icsvg_public_wifi7 = 0x7f080a6d;
  public static final int icsvg_public_wifi7_bold = 0x7f080a6e;
  public static final int icsvg_public_wifi7_filled = 0x7f080a6f;
  public static final int icsvg_public_wifi7_lock = 0x7f080a70;
  public static final int icsvg_public_wifi7_lock_bold = 0x7f080a71;
  public static final int icsvg_public_wifi7_lock_filled = 0x7f080a72;
  public static final int icsvg_public_wifi7_lock_regular = 0x7f080a73;
  public static final int icsvg_public_wifi7_regular = 0x7f080a74;
  public static final int icsvg_public_wifi7plus = 0x7f080a75;
  public static final int icsvg_public_wifi7plus_bold = 0x7f080a76;
  public static final int icsvg_public_wifi7plus_filled = 0x7f080a77;
  public static final int icsvg_public_wifi7plus_lock = 0x7f080a78;
  public static final int icsvg_public_wifi7plus_lock_bold = 0x7f080a79;
  public static final int icsvg_public_wifi7plus_lock_filled = 0x7f080a7a;
  public static final int icsvg_public_wifi7plus_lock_regular = 0x7f080a7b;
  public static final int icsvg_public_wifi7plus_regular = 0x7f080a7c;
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
  public static final int icsvg_public_worldclock = 0x7f080a9d;
  public static final int icsvg_public_worldclock_bold = 0x7f080a9e;
  public static final int icsvg_public_worldclock_filled = 0x7f080a9f;
  public static final int icsvg_public_worldclock_regular = 0x7f080aa0;
  /**
   * The ids are not contiguous. The next field jumps from entry 0x0aa1 to 0x0aab, a gap of 10.
   * Code that walks ids by incrementing would land on entries that have no field here.
   */
  public static final int icsvg_quick_google_login = 0x7f080aa1;
  public static final int img_hezi = 0x7f080aab;
  public static final int img_ic_about_tips = 0x7f080aac;
  /**
   * Another jump, from 0x0aac to 0x0b25. Treat every id as opaque and look it up by field name.
   */
  public static final int loan_detection_face = 0x7f080b25;
  public static final int loan_detection_icon1 = 0x7f080b26;
  public static final int loan_detection_icon2 = 0x7f080b27;
  public static final int loan_detection_icon3 = 0x7f080b28;
  public static final int loan_detection_icon_fail = 0x7f080b29;
  public static final int loan_guide = 0x7f080b2a;
  public static final int loan_icon_360 = 0x7f080b2b;
  public static final int loan_icon_dxm = 0x7f080b2c;
  public static final int loan_icon_tc = 0x7f080b2d;
  public static final int loan_icon_zljr = 0x7f080b2e;
  public static final int loan_load_error = 0x7f080b2f;
  public static final int loan_logo = 0x7f080b30;
  public static final int log_upload = 0x7f080b31;
  /**
   * The _dark and _translucent variants are separate resources with their own ids. Choosing
   * between them happens wherever these ids are used, not through any rule in the numbers.
   */
  public static final int magic_card_effect_background = 0x7f080b3a;
  public static final int magic_card_effect_background_dark = 0x7f080b3b;
  public static final int magic_card_effect_background_simple = 0x7f080b3c;
  public static final int magic_card_effect_background_src = 0x7f080b3d;
  public static final int magic_card_effect_background_src_dark = 0x7f080b3e;
  public static final int magic_card_effect_background_src_simple = 0x7f080b3f;
  public static final int magic_card_effect_background_src_translucent = 0x7f080b40;
  public static final int magic_card_effect_background_translucent = 0x7f080b41;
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
  public static final int magicui_hovered = 0x7f080b50;
  public static final int magicui_hovered_borderless = 0x7f080b51;
  public static final int magicui_hovered_borderless_dark = 0x7f080b52;
  public static final int magicui_hovered_borderless_translucent = 0x7f080b53;
  public static final int magicui_hovered_dark = 0x7f080b54;
  public static final int magicui_hovered_large = 0x7f080b55;
  public static final int magicui_hovered_large_dark = 0x7f080b56;
  public static final int magicui_hovered_large_translucent = 0x7f080b57;
  public static final int magicui_hovered_linear = 0x7f080b58;
  public static final int magicui_hovered_linear_dark = 0x7f080b59;
  public static final int magicui_hovered_linear_translucent = 0x7f080b5a;
  public static final int magicui_hovered_small = 0x7f080b5b;
  public static final int magicui_hovered_small_dark = 0x7f080b5c;
  public static final int magicui_hovered_small_translucent = 0x7f080b5d;
  public static final int magicui_hovered_translucent = 0x7f080b5e;
  public static final int mask_image_allround_medium_selector = 0x7f080b5f;
  public static final int mask_image_allround_selector = 0x7f080b60;
  public static final int mask_image_allround_smaller_selector = 0x7f080b61;
  public static final int mask_image_appicon_allround_selector = 0x7f080b62;
  public static final int mask_image_appicon_bigger_selector = 0x7f080b63;
  public static final int mask_image_normal_selector = 0x7f080b64;
  public static final int mask_view_allround_medium_bg_all = 0x7f080b65;
  public static final int mask_view_appicon_range_bg_all = 0x7f080b66;
  public static final int mask_view_bg_normal = 0x7f080b67;
  public static final int mask_view_range_bg_all = 0x7f080b68;
  public static final int mask_view_range_bigger_bg_all = 0x7f080b69;
  public static final int mask_view_range_smaller_bg_all = 0x7f080b6a;
  public static final int matcher_ui_bottom_bg = 0x7f080b6b;
  public static final int matcher_ui_icon_fp_correct = 0x7f080b6c;
  public static final int matcher_ui_icon_fp_failed = 0x7f080b6d;
  public static final int matcher_ui_main_bg = 0x7f080b6e;
  public static final int matcher_ui_top_bg = 0x7f080b6f;
  public static final int material_cursor_drawable = 0x7f080b70;
  public static final int material_ic_calendar_black_24dp = 0x7f080b71;
  public static final int material_ic_clear_black_24dp = 0x7f080b72;
  public static final int material_ic_edit_black_24dp = 0x7f080b73;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080b74;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080b75;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080b76;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080b77;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080b78;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080b79;
  public static final int mn_icon_scan_close = 0x7f080b7b;
  public static final int mn_icon_scan_default_result_point_arrow = 0x7f080b7c;
  public static final int mn_icon_scan_flash_light_off = 0x7f080b7d;
  public static final int mn_icon_scan_flash_light_on = 0x7f080b7e;
  public static final int mn_icon_scan_photo = 0x7f080b7f;
  public static final int mn_scan_dialog_bg = 0x7f080b80;
  public static final int mn_scan_icon_thumb = 0x7f080b81;
  public static final int mn_scan_icon_zoom_in = 0x7f080b82;
  public static final int mn_scan_icon_zoom_out = 0x7f080b83;
  public static final int mn_scan_result_point_default = 0x7f080b84;
  public static final int mn_scan_seekbar_thumb = 0x7f080b85;
  public static final int mn_scan_seekbar_zoom = 0x7f080b86;
  public static final int mn_scan_zoom_bg = 0x7f080b87;
  public static final int mtrl_dialog_background = 0x7f080b88;
  public static final int mtrl_dropdown_arrow = 0x7f080b89;
  public static final int mtrl_ic_arrow_drop_down = 0x7f080b8a;
  public static final int mtrl_ic_arrow_drop_up = 0x7f080b8b;
  public static final int mtrl_ic_cancel = 0x7f080b8c;
  public static final int mtrl_ic_error = 0x7f080b8d;
  public static final int mtrl_navigation_bar_item_background = 0x7f080b8e;
  public static final int mtrl_popupmenu_background = 0x7f080b8f;
  public static final int mtrl_tabs_default_indicator = 0x7f080b91;
  public static final int navigation_empty_icon = 0x7f080b92;
  public static final int new_message_btn = 0x7f080b93;
  public static final int new_message_btn_nova = 0x7f080b94;
  public static final int new_pic_bg = 0x7f080b95;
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
  public static final int oobe_background = 0x7f080ba3;
  public static final int oobe_honor_login_btn_bg = 0x7f080ba4;
  public static final int personal_combine_node_bg = 0x7f080bae;
  public static final int placeholder_base_account_header = 0x7f080bb0;
  public static final int preference_list_divider_material = 0x7f080bb2;
  public static final int progress_style = 0x7f080bb3;
  public static final int public_back_black = 0x7f080bb4;
  public static final int public_todo_regular = 0x7f080bb5;
  /**
   * Frame names sort as strings, so ql_loading10 through ql_loading19 come right after ql_loading1
   * (0x7f080bb7). ql_loading2 then lands at 0x7f080bc2, eleven entries later, not at 0x7f080bb8.
   * Building an animation by adding the frame number to ql_loading1 would play frames out of
   * order. List the fields explicitly in numeric order instead: 1, 2, 3 … 30.
   */
  public static final int ql_loading1 = 0x7f080bb7;
  public static final int ql_loading10 = 0x7f080bb8;
  public static final int ql_loading11 = 0x7f080bb9;
  public static final int ql_loading12 = 0x7f080bba;
  public static final int ql_loading13 = 0x7f080bbb;
  public static final int ql_loading14 = 0x7f080bbc;
  public static final int ql_loading15 = 0x7f080bbd;
  public static final int ql_loading16 = 0x7f080bbe;
  public static final int ql_loading17 = 0x7f080bbf;
  public static final int ql_loading18 = 0x7f080bc0;
  public static final int ql_loading19 = 0x7f080bc1;
  /**
   * ql_loading2 is 0x7f080bc2, and ql_loading3 is 0x7f080bcd, eleven entries further on, because
   * 20 to 29 sort between them. Only 30 sits right after 3.
   */
  public static final int ql_loading2 = 0x7f080bc2;
  public static final int ql_loading20 = 0x7f080bc3;
  public static final int ql_loading21 = 0x7f080bc4;
  public static final int ql_loading22 = 0x7f080bc5;
  public static final int ql_loading23 = 0x7f080bc6;
  public static final int ql_loading24 = 0x7f080bc7;
  public static final int ql_loading25 = 0x7f080bc8;
  public static final int ql_loading26 = 0x7f080bc9;
  public static final int ql_loading27 = 0x7f080bca;
  public static final int ql_loading28 = 0x7f080bcb;
  public static final int ql_loading29 = 0x7f080bcc;
  public static final int ql_loading3 = 0x7f080bcd;
  public static final int ql_loading30 = 0x7f080bce;
  /**
   * ql_loading4 through ql_loading9 are finally consecutive, 0x7f080bcf to 0x7f080bd4, because no
   * two-digit name sorts between them.
   */
  public static final int ql_loading4 = 0x7f080bcf;
  public static final int ql_loading5 = 0x7f080bd0;
  public static final int ql_loading6 = 0x7f080bd1;
  public static final int ql_loading7 = 0x7f080bd2;
  public static final int ql_loading8 = 0x7f080bd3;
  public static final int ql_loading9 = 0x7f080bd4;
  public static final int radius_pressed_bg = 0x7f080bd5;
  public static final int real_name_bg = 0x7f080bd6;
  public static final int real_name_top_circle_bg = 0x7f080bd7;
  public static final int region_right_triangle = 0x7f080bd8;
  /**
   * Entry jumps again, from 0x0bd8 to 0x0bdd. Neighbouring fields give no guarantee of adjacent
   * ids.
   */
  public static final int security_detect_icon = 0x7f080bdd;
  public static final int shape_cs_btn_page_next_normal = 0x7f080be0;
  public static final int shape_cs_btn_page_next_press = 0x7f080be1;
  public static final int shape_honor_cancel_btn_bg = 0x7f080be2;
  public static final int shape_radius_pressed = 0x7f080be3;
  public static final int shape_toast_bg = 0x7f080be4;
  public static final int side_fingerprint = 0x7f080be5;
  public static final int social_account_center_head = 0x7f080be7;
  public static final int social_account_center_head_dark = 0x7f080be8;
  public static final int social_circle_red_bg = 0x7f080be9;
  public static final int social_code_small = 0x7f080bea;
  public static final int social_code_small_pressed = 0x7f080beb;
  public static final int social_code_small_selector = 0x7f080bec;
  public static final int suggest_details_bg = 0x7f080bf5;
  public static final int suggest_details_bg_error = 0x7f080bf6;
  public static final int support_divider_with_padding = 0x7f080bf7;
  public static final int support_footer_loading = 0x7f080bf8;
  public static final int support_footer_loading_progress = 0x7f080bf9;
  public static final int support_ic_delete_log_xxxhdpi = 0x7f080bfa;
  public static final int test_custom_background = 0x7f080bfb;
  public static final int test_level_drawable = 0x7f080bfc;
  public static final int third_btn_fb_selector = 0x7f080bff;
  public static final int third_btn_google_selector = 0x7f080c00;
  public static final int third_btn_twitter_selector = 0x7f080c01;
  public static final int third_btn_weibo_selector = 0x7f080c02;
  public static final int third_upgrade = 0x7f080c03;
  public static final int toggle_btn_invalide = 0x7f080c05;
  public static final int tooltip_frame_dark = 0x7f080c06;
  public static final int tooltip_frame_light = 0x7f080c07;
  /**
   * This field has a one-word name like the others. Its id is 0x7f080c08 and it is used by that
   * name.
   */
  public static final int type = 0x7f080c08;
  public static final int upsdk_cancel_bg = 0x7f080c0b;
  public static final int upsdk_cancel_normal = 0x7f080c0c;
  public static final int upsdk_cancel_pressed_bg = 0x7f080c0d;
  public static final int upsdk_third_download_bg = 0x7f080c0e;
  public static final int vip_account_icon_notification = 0x7f080c0f;
  public static final int wallet_loan_log = 0x7f080c10;
  public static final int wallet_loan_logo = 0x7f080c11;
  public static final int yd_captcha_anim_loading = 0x7f080c13;
  public static final int yd_ic_close = 0x7f080c14;
  public static final int yd_ic_error = 0x7f080c15;
  public static final int yd_rectangle = 0x7f080c16;

  /**
   * The private constructor blocks instantiation. The class only carries static constants, and the
   * fields are read without creating an instance.
   */
  private R$drawable() {}
}
