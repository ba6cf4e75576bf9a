package com.hihonor.id.family;

/**
 * Drawable resource-id constants. hnid_ic_hornorid_logo is set in the static block.
 */
public final class R$drawable {
  /**
   * Every field except hnid_ic_hornorid_logo is a compile-time constant, so javac copies the
   * number into each class that reads it. Changing a value here has no effect on already-compiled
   * callers until they are rebuilt. As a worked example, 2131233290 is 0x7F080A0A: an Android
   * resource id in 0xPPTTEEEE form with package 0x7F, type 0x08 and entry 0x0A0A. Because the top
   * byte is 0x7F, every id is a positive int.
   */
  public static final int icsvg_public_toolbar_next = 2131233290;

  public static final int icsvg_public_toolbar_notification = 2131233291;

  public static final int icsvg_public_toolbar_official_service = 2131233292;

  public static final int icsvg_public_toolbar_password = 2131233293;

  public static final int icsvg_public_toolbar_phonecall = 2131233294;

  public static final int icsvg_public_toolbar_photos = 2131233295;

  public static final int icsvg_public_toolbar_previous = 2131233296;

  public static final int icsvg_public_toolbar_privacy = 2131233297;

  public static final int icsvg_public_toolbar_recorder = 2131233298;

  public static final int icsvg_public_toolbar_refresh = 2131233299;

  public static final int icsvg_public_toolbar_reset = 2131233300;

  public static final int icsvg_public_toolbar_restriction = 2131233301;

  public static final int icsvg_public_toolbar_return = 2131233302;

  public static final int icsvg_public_toolbar_save = 2131233303;

  public static final int icsvg_public_toolbar_scan = 2131233304;

  public static final int icsvg_public_toolbar_search = 2131233305;

  public static final int icsvg_public_toolbar_select_all = 2131233306;

  public static final int icsvg_public_toolbar_select_all_filled = 2131233307;

  public static final int icsvg_public_toolbar_sent = 2131233308;

  public static final int icsvg_public_toolbar_setting = 2131233309;

  public static final int icsvg_public_toolbar_share = 2131233310;

  public static final int icsvg_public_toolbar_sort = 2131233311;

  public static final int icsvg_public_toolbar_sqcode = 2131233312;

  public static final int icsvg_public_toolbar_star = 2131233313;

  public static final int icsvg_public_toolbar_star_filled = 2131233314;

  public static final int icsvg_public_toolbar_system_forward = 2131233315;

  public static final int icsvg_public_toolbar_time = 2131233316;

  public static final int icsvg_public_toolbar_tips = 2131233317;

  public static final int icsvg_public_toolbar_todo = 2131233318;

  public static final int icsvg_public_toolbar_video = 2131233319;

  public static final int icsvg_public_toolbar_voice = 2131233320;

  public static final int icsvg_public_toolbar_volume = 2131233321;

  public static final int icsvg_public_toolbar_volume_filled = 2131233322;

  public static final int icsvg_public_top = 2131233323;

  public static final int icsvg_public_top_bold = 2131233324;

  public static final int icsvg_public_top_filled = 2131233325;

  public static final int icsvg_public_top_regular = 2131233326;

  public static final int icsvg_public_touchpad = 2131233327;

  public static final int icsvg_public_touchpad_bold = 2131233328;

  public static final int icsvg_public_touchpad_filled = 2131233329;

  public static final int icsvg_public_touchpad_regular = 2131233330;

  public static final int icsvg_public_triple_nile = 2131233331;

  public static final int icsvg_public_triple_nile_bold = 2131233332;

  public static final int icsvg_public_triple_nile_filled = 2131233333;

  public static final int icsvg_public_triple_nile_regular = 2131233334;

  public static final int icsvg_public_tumi = 2131233335;

  public static final int icsvg_public_tumi_bold = 2131233336;

  public static final int icsvg_public_tumi_filled = 2131233337;

  public static final int icsvg_public_tumi_regular = 2131233338;

  public static final int icsvg_public_ultra_power_saver_filled = 2131233339;

  public static final int icsvg_public_unlock = 2131233340;

  public static final int icsvg_public_unlock_bold = 2131233341;

  public static final int icsvg_public_unlock_filled = 2131233342;

  public static final int icsvg_public_unlock_regular = 2131233343;

  public static final int icsvg_public_untop = 2131233344;

  public static final int icsvg_public_untop_bold = 2131233345;

  public static final int icsvg_public_untop_filled = 2131233346;

  public static final int icsvg_public_untop_regular = 2131233347;

  public static final int icsvg_public_vibration = 2131233348;

  public static final int icsvg_public_vibration_bold = 2131233349;

  public static final int icsvg_public_vibration_filled = 2131233350;

  public static final int icsvg_public_vibration_regular = 2131233351;

  public static final int icsvg_public_video = 2131233352;

  public static final int icsvg_public_video_bold = 2131233353;

  /**
   * The video_close sub-family sits between icsvg_public_video_bold and icsvg_public_video_filled.
   * The _filled id (2131233358) is therefore six above the base id (2131233352), not two. Within a
   * base name, the _bold, _filled and _regular variants have no fixed offset from each other.
   */
  public static final int icsvg_public_video_close = 2131233354;

  public static final int icsvg_public_video_close_bold = 2131233355;

  public static final int icsvg_public_video_close_filled = 2131233356;

  public static final int icsvg_public_video_close_regular = 2131233357;

  public static final int icsvg_public_video_filled = 2131233358;

  public static final int icsvg_public_video_regular = 2131233359;

  public static final int icsvg_public_voice = 2131233360;

  public static final int icsvg_public_voice_bold = 2131233361;

  public static final int icsvg_public_voice_filled = 2131233362;

  public static final int icsvg_public_voice_regular = 2131233363;

  public static final int icsvg_public_volume = 2131233364;

  public static final int icsvg_public_volume_bold = 2131233365;

  public static final int icsvg_public_volume_down = 2131233366;

  public static final int icsvg_public_volume_down_bold = 2131233367;

  public static final int icsvg_public_volume_down_filled = 2131233368;

  public static final int icsvg_public_volume_down_regular = 2131233369;

  public static final int icsvg_public_volume_filled = 2131233370;

  public static final int icsvg_public_volume_regular = 2131233371;

  public static final int icsvg_public_vpn_filled = 2131233372;

  public static final int icsvg_public_wifi6 = 2131233373;

  public static final int icsvg_public_wifi6_bold = 2131233374;

  public static final int icsvg_public_wifi6_filled = 2131233375;

  public static final int icsvg_public_wifi6_lock = 2131233376;

  public static final int icsvg_public_wifi6_lock_bold = 2131233377;

  public static final int icsvg_public_wifi6_lock_filled = 2131233378;

  public static final int icsvg_public_wifi6_lock_regular = 2131233379;

  public static final int icsvg_public_wifi6_regular = 2131233380;

  public static final int icsvg_public_wifi6plus = 2131233381;

  public static final int icsvg_public_wifi6plus_bold = 2131233382;

  public static final int icsvg_public_wifi6plus_filled = 2131233383;

  public static final int icsvg_public_wifi6plus_lock = 2131233384;

  public static final int icsvg_public_wifi6plus_lock_bold = 2131233385;

  public static final int icsvg_public_wifi6plus_lock_filled = 2131233386;

  public static final int icsvg_public_wifi6plus_lock_regular = 2131233387;

  public static final int icsvg_public_wifi6plus_regular = 2131233388;

  public static final int icsvg_public_wifi7 = 2131233389;

  public static final int icsvg_public_wifi7_bold = 2131233390;

  public static final int icsvg_public_wifi7_filled = 2131233391;

  public static final int icsvg_public_wifi7_lock = 2131233392;

  public static final int icsvg_public_wifi7_lock_bold = 2131233393;

  public static final int icsvg_public_wifi7_lock_filled = 2131233394;

  public static final int icsvg_public_wifi7_lock_regular = 2131233395;

  public static final int icsvg_public_wifi7_regular = 2131233396;

  public static final int icsvg_public_wifi7plus = 2131233397;

  public static final int icsvg_public_wifi7plus_bold = 2131233398;

  public static final int icsvg_public_wifi7plus_filled = 2131233399;

  public static final int icsvg_public_wifi7plus_lock = 2131233400;

  public static final int icsvg_public_wifi7plus_lock_bold = 2131233401;

  public static final int icsvg_public_wifi7plus_lock_filled = 2131233402;

  public static final int icsvg_public_wifi7plus_lock_regular = 2131233403;

  public static final int icsvg_public_wifi7plus_regular = 2131233404;

  public static final int icsvg_public_wireless_projection = 2131233405;

  public static final int icsvg_public_wireless_projection_bold = 2131233406;

  public static final int icsvg_public_wireless_projection_filled = 2131233407;

  public static final int icsvg_public_wireless_projection_regular = 2131233408;

  public static final int icsvg_public_wlan = 2131233409;

  public static final int icsvg_public_wlan_bold = 2131233410;

  public static final int icsvg_public_wlan_error = 2131233411;

  public static final int icsvg_public_wlan_error_bold = 2131233412;

  public static final int icsvg_public_wlan_error_filled = 2131233413;

  public static final int icsvg_public_wlan_error_regular = 2131233414;

  public static final int icsvg_public_wlan_filled = 2131233415;

  public static final int icsvg_public_wlan_medium = 2131233416;

  public static final int icsvg_public_wlan_medium_bold = 2131233417;

  public static final int icsvg_public_wlan_medium_filled = 2131233418;

  public static final int icsvg_public_wlan_medium_regular = 2131233419;

  public static final int icsvg_public_wlan_no = 2131233420;

  public static final int icsvg_public_wlan_no_bold = 2131233421;

  public static final int icsvg_public_wlan_no_filled = 2131233422;

  public static final int icsvg_public_wlan_no_regular = 2131233423;

  public static final int icsvg_public_wlan_none = 2131233424;

  public static final int icsvg_public_wlan_none_bold = 2131233425;

  public static final int icsvg_public_wlan_none_filled = 2131233426;

  public static final int icsvg_public_wlan_none_regular = 2131233427;

  public static final int icsvg_public_wlan_password = 2131233428;

  public static final int icsvg_public_wlan_password_bold = 2131233429;

  public static final int icsvg_public_wlan_password_filled = 2131233430;

  public static final int icsvg_public_wlan_password_regular = 2131233431;

  public static final int icsvg_public_wlan_regular = 2131233432;

  public static final int icsvg_public_wlan_weak = 2131233433;

  public static final int icsvg_public_wlan_weak_bold = 2131233434;

  public static final int icsvg_public_wlan_weak_filled = 2131233435;

  public static final int icsvg_public_wlan_weak_regular = 2131233436;

  /**
   * The ids jump from 2131233436 to 2131233441 here, and similar gaps appear further down
   * (2131233452 to 2131233573, 2131233585 to 2131233594). Values are not contiguous, so an id must
   * never be derived by adding an offset to another one.
   */
  public static final int icsvg_quick_google_login = 2131233441;

  public static final int img_hezi = 2131233451;

  public static final int img_ic_about_tips = 2131233452;

  public static final int loan_detection_face = 2131233573;

  public static final int loan_detection_icon1 = 2131233574;

  public static final int loan_detection_icon2 = 2131233575;

  public static final int loan_detection_icon3 = 2131233576;

  public static final int loan_detection_icon_fail = 2131233577;

  public static final int loan_guide = 2131233578;

  public static final int loan_icon_360 = 2131233579;

  public static final int loan_icon_dxm = 2131233580;

  public static final int loan_icon_tc = 2131233581;

  public static final int loan_icon_zljr = 2131233582;

  public static final int loan_load_error = 2131233583;

  public static final int loan_logo = 2131233584;

  public static final int log_upload = 2131233585;

  public static final int magic_card_effect_background = 2131233594;

  public static final int magic_card_effect_background_dark = 2131233595;

  public static final int magic_card_effect_background_simple = 2131233596;

  public static final int magic_card_effect_background_src = 2131233597;

  public static final int magic_card_effect_background_src_dark = 2131233598;

  public static final int magic_card_effect_background_src_simple = 2131233599;

  public static final int magic_card_effect_background_src_translucent = 2131233600;

  public static final int magic_card_effect_background_translucent = 2131233601;

  public static final int magic_horizontal_bolded_divider = 2131233602;

  public static final int magic_horizontal_bolded_divider_dark = 2131233603;

  public static final int magic_horizontal_bolded_divider_no_padding = 2131233604;

  public static final int magic_horizontal_bolded_divider_no_padding_dark = 2131233605;

  public static final int magic_horizontal_divider = 2131233606;

  public static final int magic_horizontal_divider_dark = 2131233607;

  public static final int magic_horizontal_divider_nopadding = 2131233608;

  public static final int magic_horizontal_divider_nopadding_dark = 2131233609;

  public static final int magic_launchercard_public_btn = 2131233610;

  public static final int magic_launchercard_public_btn_dark = 2131233611;

  public static final int magic_launchercard_public_btn_disable_drawable = 2131233612;

  public static final int magic_launchercard_public_btn_disable_drawable_dark = 2131233613;

  public static final int magic_launchercard_public_btn_drawable = 2131233614;

  public static final int magic_launchercard_public_btn_drawable_dark = 2131233615;

  public static final int magicui_hovered = 2131233616;

  public static final int magicui_hovered_borderless = 2131233617;

  public static final int magicui_hovered_borderless_dark = 2131233618;

  public static final int magicui_hovered_borderless_translucent = 2131233619;

  public static final int magicui_hovered_dark = 2131233620;

  public static final int magicui_hovered_large = 2131233621;

  public static final int magicui_hovered_large_dark = 2131233622;

  public static final int magicui_hovered_large_translucent = 2131233623;

  public static final int magicui_hovered_linear = 2131233624;

  public static final int magicui_hovered_linear_dark = 2131233625;

  public static final int magicui_hovered_linear_translucent = 2131233626;

  public static final int magicui_hovered_small = 2131233627;

  public static final int magicui_hovered_small_dark = 2131233628;

  public static final int magicui_hovered_small_translucent = 2131233629;

  public static final int magicui_hovered_translucent = 2131233630;

  public static final int mask_image_allround_medium_selector = 2131233631;

  public static final int mask_image_allround_selector = 2131233632;

  public static final int mask_image_allround_smaller_selector = 2131233633;

  public static final int mask_image_appicon_allround_selector = 2131233634;

  public static final int mask_image_appicon_bigger_selector = 2131233635;

  public static final int mask_image_normal_selector = 2131233636;

  public static final int mask_view_allround_medium_bg_all = 2131233637;

  public static final int mask_view_appicon_range_bg_all = 2131233638;

  public static final int mask_view_bg_normal = 2131233639;

  public static final int mask_view_range_bg_all = 2131233640;

  public static final int mask_view_range_bigger_bg_all = 2131233641;

  public static final int mask_view_range_smaller_bg_all = 2131233642;

  public static final int matcher_ui_bottom_bg = 2131233643;

  public static final int matcher_ui_icon_fp_correct = 2131233644;

  public static final int matcher_ui_icon_fp_failed = 2131233645;

  public static final int matcher_ui_main_bg = 2131233646;

  public static final int matcher_ui_top_bg = 2131233647;

  public static final int material_cursor_drawable = 2131233648;

  public static final int material_ic_calendar_black_24dp = 2131233649;

  public static final int material_ic_clear_black_24dp = 2131233650;

  public static final int material_ic_edit_black_24dp = 2131233651;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131233652;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131233653;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131233654;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131233655;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131233656;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131233657;

  public static final int mn_icon_scan_close = 2131233659;

  public static final int mn_icon_scan_default_result_point_arrow = 2131233660;

  public static final int mn_icon_scan_flash_light_off = 2131233661;

  public static final int mn_icon_scan_flash_light_on = 2131233662;

  public static final int mn_icon_scan_photo = 2131233663;

  public static final int mn_scan_dialog_bg = 2131233664;

  public static final int mn_scan_icon_thumb = 2131233665;

  public static final int mn_scan_icon_zoom_in = 2131233666;

  public static final int mn_scan_icon_zoom_out = 2131233667;

  public static final int mn_scan_result_point_default = 2131233668;

  public static final int mn_scan_seekbar_thumb = 2131233669;

  public static final int mn_scan_seekbar_zoom = 2131233670;

  public static final int mn_scan_zoom_bg = 2131233671;

  public static final int mtrl_dialog_background = 2131233672;

  public static final int mtrl_dropdown_arrow = 2131233673;

  public static final int mtrl_ic_arrow_drop_down = 2131233674;

  public static final int mtrl_ic_arrow_drop_up = 2131233675;

  public static final int mtrl_ic_cancel = 2131233676;

  public static final int mtrl_ic_error = 2131233677;

  public static final int mtrl_navigation_bar_item_background = 2131233678;

  public static final int mtrl_popupmenu_background = 2131233679;

  public static final int mtrl_tabs_default_indicator = 2131233681;

  public static final int navigation_empty_icon = 2131233682;

  public static final int new_message_btn = 2131233683;

  public static final int new_message_btn_nova = 2131233684;

  public static final int new_pic_bg = 2131233685;

  public static final int notification_action_background = 2131233687;

  public static final int notification_bg = 2131233688;

  public static final int notification_bg_low = 2131233689;

  public static final int notification_bg_low_normal = 2131233690;

  public static final int notification_bg_low_pressed = 2131233691;

  public static final int notification_bg_normal = 2131233692;

  public static final int notification_bg_normal_pressed = 2131233693;

  public static final int notification_icon_background = 2131233694;

  public static final int notification_template_icon_bg = 2131233695;

  public static final int notification_template_icon_low_bg = 2131233696;

  public static final int notification_tile_bg = 2131233697;

  public static final int notify_panel_notification_icon_bg = 2131233698;

  public static final int oobe_background = 2131233699;

  public static final int oobe_honor_login_btn_bg = 2131233700;

  public static final int personal_combine_node_bg = 2131233710;

  public static final int placeholder_base_account_header = 2131233712;

  public static final int preference_list_divider_material = 2131233714;

  public static final int progress_style = 2131233715;

  public static final int public_back_black = 2131233716;

  public static final int public_todo_regular = 2131233717;

  /**
   * The loading frames are ordered by name as strings, not by frame number. ql_loading1 is
   * 2131233719, but ql_loading2 is 2131233730, eleven higher, because ql_loading10 through
   * ql_loading19 come between them. Fetch frame n through its own field instead of computing
   * ql_loading1 + n - 1.
   */
  public static final int ql_loading1 = 2131233719;

  public static final int ql_loading10 = 2131233720;

  public static final int ql_loading11 = 2131233721;

  public static final int ql_loading12 = 2131233722;

  public static final int ql_loading13 = 2131233723;

  public static final int ql_loading14 = 2131233724;

  public static final int ql_loading15 = 2131233725;

  public static final int ql_loading16 = 2131233726;

  public static final int ql_loading17 = 2131233727;

  public static final int ql_loading18 = 2131233728;

  public static final int ql_loading19 = 2131233729;

  /**
   * ql_loading2 follows ql_loading19 and precedes ql_loading20 for the same string-order reason.
   * An array of frames built in field order would play 1, 10, 11 … rather than 1, 2, 3.
   */
  public static final int ql_loading2 = 2131233730;

  public static final int ql_loading20 = 2131233731;

  public static final int ql_loading21 = 2131233732;

  public static final int ql_loading22 = 2131233733;

  public static final int ql_loading23 = 2131233734;

  public static final int ql_loading24 = 2131233735;

  public static final int ql_loading25 = 2131233736;

  public static final int ql_loading26 = 2131233737;

  public static final int ql_loading27 = 2131233738;

  public static final int ql_loading28 = 2131233739;

  public static final int ql_loading29 = 2131233740;

  public static final int ql_loading3 = 2131233741;

  public static final int ql_loading30 = 2131233742;

  public static final int ql_loading4 = 2131233743;

  public static final int ql_loading5 = 2131233744;

  public static final int ql_loading6 = 2131233745;

  public static final int ql_loading7 = 2131233746;

  public static final int ql_loading8 = 2131233747;

  public static final int ql_loading9 = 2131233748;

  public static final int radius_pressed_bg = 2131233749;

  public static final int real_name_bg = 2131233750;

  public static final int real_name_top_circle_bg = 2131233751;

  public static final int region_right_triangle = 2131233752;

  public static final int security_detect_icon = 2131233757;

  public static final int shape_cs_btn_page_next_normal = 2131233760;

  public static final int shape_cs_btn_page_next_press = 2131233761;

  public static final int shape_honor_cancel_btn_bg = 2131233762;

  public static final int shape_radius_pressed = 2131233763;

  public static final int shape_toast_bg = 2131233764;

  public static final int side_fingerprint = 2131233765;

  public static final int social_account_center_head = 2131233767;

  public static final int social_account_center_head_dark = 2131233768;

  public static final int social_circle_red_bg = 2131233769;

  public static final int social_code_small = 2131233770;

  public static final int social_code_small_pressed = 2131233771;

  public static final int social_code_small_selector = 2131233772;

  public static final int suggest_details_bg = 2131233781;

  public static final int suggest_details_bg_error = 2131233782;

  public static final int support_divider_with_padding = 2131233783;

  public static final int support_footer_loading = 2131233784;

  public static final int support_footer_loading_progress = 2131233785;

  public static final int support_ic_delete_log_xxxhdpi = 2131233786;

  public static final int test_custom_background = 2131233787;

  public static final int test_level_drawable = 2131233788;

  public static final int third_btn_fb_selector = 2131233791;

  public static final int third_btn_google_selector = 2131233792;

  public static final int third_btn_twitter_selector = 2131233793;

  public static final int third_btn_weibo_selector = 2131233794;

  public static final int third_upgrade = 2131233795;

  public static final int toggle_btn_invalide = 2131233797;

  public static final int tooltip_frame_dark = 2131233798;

  public static final int tooltip_frame_light = 2131233799;

  public static final int type = 2131233800;

  public static final int upsdk_cancel_bg = 2131233803;

  public static final int upsdk_cancel_normal = 2131233804;

  public static final int upsdk_cancel_pressed_bg = 2131233805;

  public static final int upsdk_third_download_bg = 2131233806;

  public static final int vip_account_icon_notification = 2131233807;

  public static final int wallet_loan_log = 2131233808;

  public static final int wallet_loan_logo = 2131233809;

  public static final int yd_captcha_anim_loading = 2131233811;

  public static final int yd_ic_close = 2131233812;

  public static final int yd_ic_error = 2131233813;

  public static final int yd_rectangle = 2131233814;

  /**
   * This field is a blank final that the static block fills in, so unlike every other field here
   * it is not a compile-time constant. javac does not copy its value into callers. It cannot serve
   * as a switch case label or an annotation value. Reading it triggers initialization of this
   * class. Making it an initialized constant would change all three of those behaviours for
   * existing callers.
   */
  public static final int hnid_ic_hornorid_logo;

  static {
    // 2131231404 is 0x7F0802AC, so it carries the same 0x7F08 upper half as every other id in this
    // class. It is lower than the first listed id, so the field order here does not follow id
    // order at this point.
    hnid_ic_hornorid_logo = 2131231404;
  }

  /**
   * The private constructor, together with the final class, means the class has no instances and
   * no subclasses; it exists only as a holder for static ids.
   */
  private R$drawable() {}
}
