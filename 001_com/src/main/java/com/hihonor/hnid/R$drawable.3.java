package com.hihonor.hnid;

/**
 * Holds the drawable resource IDs of the package. The '$' in the file name is the binary name of
 * the nested class R.drawable. Each value must equal the ID of the entry with the same name in the
 * packaged resource table. Otherwise a lookup by ID resolves to a different drawable or throws
 * Resources.NotFoundException. Every field is a compile-time constant, so javac copies the value
 * into each class that reads it. A changed value reaches a caller only after that caller is
 * recompiled.
 */
public final class R$drawable {
	
	/**
	 * An ID packs three parts: the high byte is the package id, the next byte is the type id, and
	 * the low 16 bits are the entry index. For example, 0x7F080942 splits into package 0x7F, type
	 * 0x08 and entry 0x0942, which is 2370. Every field in this class keeps type byte 0x08. A
	 * value with another type byte would name a resource of a different type.
	 */
	public static final int icsvg_public_safe_ai_face_swap_regular = 0x7F080942;
	public static final int icsvg_public_safe_message_interception = 0x7F080943;
	public static final int icsvg_public_safe_message_interception_bold = 0x7F080944;
	public static final int icsvg_public_safe_message_interception_regular = 0x7F080945;
	public static final int icsvg_public_safe_telephone_interception = 0x7F080946;
	public static final int icsvg_public_safe_telephone_interception_bold = 0x7F080947;
	public static final int icsvg_public_safe_telephone_interception_regular = 0x7F080948;
	public static final int icsvg_public_scan;
	public static final int icsvg_public_scan_bold = 0x7F08094E;
	public static final int icsvg_public_scan_filled = 0x7F08094F;
	public static final int icsvg_public_scan_regular = 0x7F080950;
	public static final int icsvg_public_screenshot = 0x7F080951;
	public static final int icsvg_public_screenshot_bold = 0x7F080952;
	public static final int icsvg_public_screenshot_filled = 0x7F080953;
	public static final int icsvg_public_screenshot_regular = 0x7F080954;
	public static final int icsvg_public_search = 0x7F080955;
	public static final int icsvg_public_search_bold = 0x7F080956;
	public static final int icsvg_public_search_filled = 0x7F080957;
	public static final int icsvg_public_search_regular = 0x7F080958;
	public static final int icsvg_public_security = 0x7F080959;
	public static final int icsvg_public_security_bold = 0x7F08095A;
	public static final int icsvg_public_security_doublelayer_filled = 0x7F08095B;
	public static final int icsvg_public_security_filled = 0x7F08095C;
	public static final int icsvg_public_security_regular = 0x7F08095D;
	/**
	 * Consecutive fields need not have consecutive IDs. Here security_regular is 0x7F08095D and
	 * sent is 0x7F080962. An ID must therefore never be computed by adding an offset to a
	 * neighbouring field.
	 */
	public static final int icsvg_public_sent = 0x7F080962;
	public static final int icsvg_public_sent_bold = 0x7F080963;
	public static final int icsvg_public_sent_filled = 0x7F080964;
	public static final int icsvg_public_sent_regular = 0x7F080965;
	public static final int icsvg_public_settings = 0x7F08096A;
	public static final int icsvg_public_settings_bold = 0x7F08096B;
	public static final int icsvg_public_settings_filled = 0x7F08096C;
	public static final int icsvg_public_settings_regular = 0x7F08096D;
	public static final int icsvg_public_share = 0x7F08096E;
	public static final int icsvg_public_share_bold = 0x7F08096F;
	public static final int icsvg_public_share_filled = 0x7F080970;
	public static final int icsvg_public_share_regular = 0x7F080971;
	public static final int icsvg_public_shortcut_morecard = 0x7F080972;
	public static final int icsvg_public_shortcut_morecard_bold = 0x7F080973;
	public static final int icsvg_public_shortcut_morecard_filled = 0x7F080974;
	public static final int icsvg_public_shortcut_morecard_regular = 0x7F080975;
	public static final int icsvg_public_shuffle = 0x7F080977;
	public static final int icsvg_public_shuffle_bold = 0x7F080978;
	public static final int icsvg_public_shuffle_filled = 0x7F080979;
	public static final int icsvg_public_shuffle_regular = 0x7F08097A;
	public static final int icsvg_public_shut = 0x7F08097B;
	public static final int icsvg_public_shut_bold = 0x7F08097C;
	public static final int icsvg_public_shut_filled = 0x7F08097D;
	public static final int icsvg_public_shut_regular = 0x7F08097E;
	public static final int icsvg_public_sign_filled = 0x7F080987;
	public static final int icsvg_public_single_cycle = 0x7F080988;
	public static final int icsvg_public_single_cycle_bold = 0x7F080989;
	public static final int icsvg_public_single_cycle_filled = 0x7F08098A;
	public static final int icsvg_public_single_cycle_regular = 0x7F08098B;
	public static final int icsvg_public_single_next = 0x7F08098C;
	public static final int icsvg_public_single_next_bold = 0x7F08098D;
	public static final int icsvg_public_single_next_filled = 0x7F08098E;
	public static final int icsvg_public_single_next_regular = 0x7F08098F;
	public static final int icsvg_public_single_previous = 0x7F080990;
	public static final int icsvg_public_single_previous_bold = 0x7F080991;
	public static final int icsvg_public_single_previous_filled = 0x7F080992;
	public static final int icsvg_public_single_previous_regular = 0x7F080993;
	public static final int icsvg_public_single_watch = 0x7F080994;
	public static final int icsvg_public_single_watch_bold = 0x7F080995;
	public static final int icsvg_public_single_watch_filled = 0x7F080996;
	public static final int icsvg_public_single_watch_regular = 0x7F080997;
	public static final int icsvg_public_smartscreen = 0x7F080998;
	public static final int icsvg_public_smartscreen_bold = 0x7F080999;
	public static final int icsvg_public_smartscreen_filled = 0x7F08099A;
	public static final int icsvg_public_smartscreen_regular;
	public static final int icsvg_public_sounds = 0x7F08099C;
	public static final int icsvg_public_sounds_bold = 0x7F08099D;
	public static final int icsvg_public_sounds_filled = 0x7F08099E;
	public static final int icsvg_public_sounds_regular = 0x7F08099F;
	public static final int icsvg_public_sqcode;
	public static final int icsvg_public_sqcode_bold = 0x7F0809A1;
	public static final int icsvg_public_sqcode_filled = 0x7F0809A2;
	public static final int icsvg_public_sqcode_regular = 0x7F0809A3;
	public static final int icsvg_public_star = 0x7F0809A4;
	public static final int icsvg_public_star_bold = 0x7F0809A5;
	public static final int icsvg_public_star_filled = 0x7F0809A6;
	/**
	 * The star family has an extra star_half_filled entry between filled and regular. That makes
	 * star_regular base + 4 (0x7F0809A8), while neighbouring families such as themes have regular
	 * at base + 3.
	 */
	public static final int icsvg_public_star_half_filled = 0x7F0809A7;
	public static final int icsvg_public_star_regular = 0x7F0809A8;
	public static final int icsvg_public_story = 0x7F0809B1;
	public static final int icsvg_public_story_bold = 0x7F0809B2;
	public static final int icsvg_public_story_filled = 0x7F0809B3;
	public static final int icsvg_public_story_regular = 0x7F0809B4;
	public static final int icsvg_public_super_power_saving_filled = 0x7F0809B5;
	public static final int icsvg_public_superterminal_filled = 0x7F0809B6;
	public static final int icsvg_public_switch_audio = 0x7F0809B7;
	public static final int icsvg_public_switch_audio_bold = 0x7F0809B8;
	public static final int icsvg_public_switch_audio_filled = 0x7F0809B9;
	public static final int icsvg_public_switch_audio_regular = 0x7F0809BA;
	public static final int icsvg_public_switch_camera = 0x7F0809BB;
	public static final int icsvg_public_switch_camera_bold = 0x7F0809BC;
	public static final int icsvg_public_switch_camera_filled = 0x7F0809BD;
	public static final int icsvg_public_switch_camera_regular = 0x7F0809BE;
	public static final int icsvg_public_system_forward = 0x7F0809BF;
	public static final int icsvg_public_system_forward_bold = 0x7F0809C0;
	public static final int icsvg_public_system_forward_filled = 0x7F0809C1;
	public static final int icsvg_public_system_forward_regular = 0x7F0809C2;
	public static final int icsvg_public_themes = 0x7F0809C7;
	public static final int icsvg_public_themes_bold = 0x7F0809C8;
	public static final int icsvg_public_themes_filled = 0x7F0809C9;
	public static final int icsvg_public_themes_regular = 0x7F0809CA;
	public static final int icsvg_public_thumbsdown = 0x7F0809CB;
	public static final int icsvg_public_thumbsdown_bold = 0x7F0809CC;
	public static final int icsvg_public_thumbsdown_filled = 0x7F0809CD;
	public static final int icsvg_public_thumbsdown_regular = 0x7F0809CE;
	public static final int icsvg_public_thumbsup = 0x7F0809CF;
	public static final int icsvg_public_thumbsup_bold = 0x7F0809D0;
	public static final int icsvg_public_thumbsup_filled = 0x7F0809D1;
	public static final int icsvg_public_thumbsup_regular = 0x7F0809D2;
	public static final int icsvg_public_timercircle_filled = 0x7F0809DB;
	public static final int icsvg_public_tips = 0x7F0809DC;
	public static final int icsvg_public_tips_bold = 0x7F0809DD;
	public static final int icsvg_public_tips_doublelayer_filled = 0x7F0809DE;
	public static final int icsvg_public_tips_filled;
	public static final int icsvg_public_tips_regular = 0x7F0809E0;
	public static final int icsvg_public_todo;
	public static final int icsvg_public_todo_bold = 0x7F0809E2;
	public static final int icsvg_public_todo_doublelayer_filled = 0x7F0809E3;
	public static final int icsvg_public_todo_filled;
	public static final int icsvg_public_todo_regular = 0x7F0809E5;
	/**
	 * Most toolbar entries have no _bold, _filled or _regular variants. Only favorite, select_all,
	 * star and volume have a _filled partner, and add has a _norm partner. A lookup by a composed
	 * name through Resources.getIdentifier returns 0 for any combination not declared here.
	 */
	public static final int icsvg_public_toolbar_add = 0x7F0809E6;
	public static final int icsvg_public_toolbar_add_norm = 0x7F0809E7;
	public static final int icsvg_public_toolbar_blocked = 0x7F0809E8;
	public static final int icsvg_public_toolbar_calendar = 0x7F0809E9;
	public static final int icsvg_public_toolbar_camera = 0x7F0809EA;
	public static final int icsvg_public_toolbar_cancel = 0x7F0809EB;
	public static final int icsvg_public_toolbar_clean = 0x7F0809EC;
	public static final int icsvg_public_toolbar_cloud_exercise = 0x7F0809ED;
	public static final int icsvg_public_toolbar_comfirm = 0x7F0809EE;
	public static final int icsvg_public_toolbar_comments = 0x7F0809EF;
	public static final int icsvg_public_toolbar_contacts = 0x7F0809F0;
	public static final int icsvg_public_toolbar_copy = 0x7F0809F1;
	public static final int icsvg_public_toolbar_delete = 0x7F0809F2;
	public static final int icsvg_public_toolbar_download = 0x7F0809F3;
	public static final int icsvg_public_toolbar_edit = 0x7F0809F4;
	public static final int icsvg_public_toolbar_favorite = 0x7F0809F5;
	public static final int icsvg_public_toolbar_favorite_filled = 0x7F0809F6;
	public static final int icsvg_public_toolbar_file = 0x7F0809F7;
	public static final int icsvg_public_toolbar_floating_window = 0x7F0809F8;
	public static final int icsvg_public_toolbar_folder_move = 0x7F0809F9;
	public static final int icsvg_public_toolbar_forward = 0x7F0809FA;
	public static final int icsvg_public_toolbar_gift = 0x7F0809FB;
	public static final int icsvg_public_toolbar_health = 0x7F0809FC;
	public static final int icsvg_public_toolbar_health_connect = 0x7F0809FD;
	public static final int icsvg_public_toolbar_help = 0x7F0809FE;
	public static final int icsvg_public_toolbar_intercept = 0x7F0809FF;
	public static final int icsvg_public_toolbar_list = 0x7F080A00;
	public static final int icsvg_public_toolbar_location = 0x7F080A01;
	public static final int icsvg_public_toolbar_lock = 0x7F080A02;
	public static final int icsvg_public_toolbar_message = 0x7F080A03;
	public static final int icsvg_public_toolbar_more12 = 0x7F080A04;
	public static final int icsvg_public_toolbar_move = 0x7F080A05;
	public static final int icsvg_public_toolbar_music = 0x7F080A06;
	public static final int icsvg_public_toolbar_navigation_drawer_expansion = 0x7F080A07;
	public static final int icsvg_public_toolbar_navigation_drawer_fold = 0x7F080A08;
	public static final int icsvg_public_toolbar_newfolder = 0x7F080A09;
	public static final int icsvg_public_toolbar_next = 0x7F080A0A;
	public static final int icsvg_public_toolbar_notification = 0x7F080A0B;
	public static final int icsvg_public_toolbar_official_service = 0x7F080A0C;
	public static final int icsvg_public_toolbar_password = 0x7F080A0D;
	public static final int icsvg_public_toolbar_phonecall = 0x7F080A0E;
	public static final int icsvg_public_toolbar_photos = 0x7F080A0F;
	public static final int icsvg_public_toolbar_previous = 0x7F080A10;
	public static final int icsvg_public_toolbar_privacy = 0x7F080A11;
	public static final int icsvg_public_toolbar_recorder = 0x7F080A12;
	public static final int icsvg_public_toolbar_refresh = 0x7F080A13;
	public static final int icsvg_public_toolbar_reset = 0x7F080A14;
	public static final int icsvg_public_toolbar_restriction = 0x7F080A15;
	public static final int icsvg_public_toolbar_return = 0x7F080A16;
	public static final int icsvg_public_toolbar_save = 0x7F080A17;
	public static final int icsvg_public_toolbar_scan = 0x7F080A18;
	public static final int icsvg_public_toolbar_search = 0x7F080A19;
	public static final int icsvg_public_toolbar_select_all = 0x7F080A1A;
	public static final int icsvg_public_toolbar_select_all_filled = 0x7F080A1B;
	public static final int icsvg_public_toolbar_sent = 0x7F080A1C;
	public static final int icsvg_public_toolbar_setting = 0x7F080A1D;
	public static final int icsvg_public_toolbar_share = 0x7F080A1E;
	public static final int icsvg_public_toolbar_sort = 0x7F080A1F;
	public static final int icsvg_public_toolbar_sqcode = 0x7F080A20;
	public static final int icsvg_public_toolbar_star = 0x7F080A21;
	public static final int icsvg_public_toolbar_star_filled = 0x7F080A22;
	public static final int icsvg_public_toolbar_system_forward = 0x7F080A23;
	public static final int icsvg_public_toolbar_time = 0x7F080A24;
	public static final int icsvg_public_toolbar_tips = 0x7F080A25;
	public static final int icsvg_public_toolbar_todo = 0x7F080A26;
	public static final int icsvg_public_toolbar_video = 0x7F080A27;
	public static final int icsvg_public_toolbar_voice = 0x7F080A28;
	public static final int icsvg_public_toolbar_volume = 0x7F080A29;
	public static final int icsvg_public_toolbar_volume_filled = 0x7F080A2A;
	public static final int icsvg_public_top = 0x7F080A2B;
	public static final int icsvg_public_top_bold = 0x7F080A2C;
	public static final int icsvg_public_top_filled = 0x7F080A2D;
	public static final int icsvg_public_top_regular = 0x7F080A2E;
	public static final int icsvg_public_touchpad = 0x7F080A2F;
	public static final int icsvg_public_touchpad_bold = 0x7F080A30;
	public static final int icsvg_public_touchpad_filled = 0x7F080A31;
	public static final int icsvg_public_touchpad_regular = 0x7F080A32;
	public static final int icsvg_public_triple_nile = 0x7F080A33;
	public static final int icsvg_public_triple_nile_bold = 0x7F080A34;
	public static final int icsvg_public_triple_nile_filled = 0x7F080A35;
	public static final int icsvg_public_triple_nile_regular = 0x7F080A36;
	public static final int icsvg_public_tumi = 0x7F080A37;
	public static final int icsvg_public_tumi_bold = 0x7F080A38;
	public static final int icsvg_public_tumi_filled = 0x7F080A39;
	public static final int icsvg_public_tumi_regular = 0x7F080A3A;
	public static final int icsvg_public_ultra_power_saver_filled = 0x7F080A3B;
	public static final int icsvg_public_unlock = 0x7F080A3C;
	public static final int icsvg_public_unlock_bold = 0x7F080A3D;
	public static final int icsvg_public_unlock_filled = 0x7F080A3E;
	public static final int icsvg_public_unlock_regular = 0x7F080A3F;
	public static final int icsvg_public_untop = 0x7F080A40;
	public static final int icsvg_public_untop_bold = 0x7F080A41;
	public static final int icsvg_public_untop_filled = 0x7F080A42;
	public static final int icsvg_public_untop_regular = 0x7F080A43;
	public static final int icsvg_public_vibration = 0x7F080A44;
	public static final int icsvg_public_vibration_bold = 0x7F080A45;
	public static final int icsvg_public_vibration_filled = 0x7F080A46;
	public static final int icsvg_public_vibration_regular = 0x7F080A47;
	/**
	 * Variant IDs are not a fixed offset from the base name, because IDs rise with the names in
	 * lexical order. Sorting puts video_close and its three variants between video_bold and
	 * video_filled. As a result video_filled is base + 6 (0x7F080A4E), while voice_filled below is
	 * base + 2 (0x7F080A52).
	 */
	public static final int icsvg_public_video = 0x7F080A48;
	public static final int icsvg_public_video_bold = 0x7F080A49;
	public static final int icsvg_public_video_close = 0x7F080A4A;
	public static final int icsvg_public_video_close_bold = 0x7F080A4B;
	public static final int icsvg_public_video_close_filled = 0x7F080A4C;
	public static final int icsvg_public_video_close_regular = 0x7F080A4D;
	public static final int icsvg_public_video_filled = 0x7F080A4E;
	public static final int icsvg_public_video_regular = 0x7F080A4F;
	public static final int icsvg_public_voice = 0x7F080A50;
	public static final int icsvg_public_voice_bold = 0x7F080A51;
	public static final int icsvg_public_voice_filled = 0x7F080A52;
	public static final int icsvg_public_voice_regular = 0x7F080A53;
	public static final int icsvg_public_volume = 0x7F080A54;
	public static final int icsvg_public_volume_bold = 0x7F080A55;
	/**
	 * The same interleaving applies here. volume_down and its variants sit between volume_bold
	 * (0x7F080A55) and volume_filled (0x7F080A5A). So volume_filled is base + 6, not base + 2.
	 */
	public static final int icsvg_public_volume_down = 0x7F080A56;
	public static final int icsvg_public_volume_down_bold = 0x7F080A57;
	public static final int icsvg_public_volume_down_filled = 0x7F080A58;
	public static final int icsvg_public_volume_down_regular = 0x7F080A59;
	public static final int icsvg_public_volume_filled = 0x7F080A5A;
	public static final int icsvg_public_volume_regular = 0x7F080A5B;
	public static final int icsvg_public_vpn_filled = 0x7F080A5C;
	/**
	 * wifi6_lock and its variants sort between wifi6_filled and wifi6_regular. wifi6 + 3 is
	 * 0x7F080A60, which is wifi6_lock, while wifi6_regular is 0x7F080A64. wifi6plus, wifi7 and
	 * wifi7plus below follow the same eight-entry layout, each starting 8 above the previous base.
	 */
	public static final int icsvg_public_wifi6 = 0x7F080A5D;
	public static final int icsvg_public_wifi6_bold = 0x7F080A5E;
	public static final int icsvg_public_wifi6_filled = 0x7F080A5F;
	public static final int icsvg_public_wifi6_lock = 0x7F080A60;
	public static final int icsvg_public_wifi6_lock_bold = 0x7F080A61;
	public static final int icsvg_public_wifi6_lock_filled = 0x7F080A62;
	public static final int icsvg_public_wifi6_lock_regular = 0x7F080A63;
	public static final int icsvg_public_wifi6_regular = 0x7F080A64;
	public static final int icsvg_public_wifi6plus = 0x7F080A65;
	public static final int icsvg_public_wifi6plus_bold = 0x7F080A66;
	public static final int icsvg_public_wifi6plus_filled = 0x7F080A67;
	public static final int icsvg_public_wifi6plus_lock = 0x7F080A68;
	public static final int icsvg_public_wifi6plus_lock_bold = 0x7F080A69;
	public static final int icsvg_public_wifi6plus_lock_filled = 0x7F080A6A;
	public static final int icsvg_public_wifi6plus_lock_regular = 0x7F080A6B;
	public static final int icsvg_public_wifi6plus_regular = 0x7F080A6C;
	public static final int icsvg_public_wifi7 = 0x7F080A6D;
	public static final int icsvg_public_wifi7_bold = 0x7F080A6E;
	public static final int icsvg_public_wifi7_filled = 0x7F080A6F;
	public static final int icsvg_public_wifi7_lock = 0x7F080A70;
	public static final int icsvg_public_wifi7_lock_bold = 0x7F080A71;
	public static final int icsvg_public_wifi7_lock_filled = 0x7F080A72;
	public static final int icsvg_public_wifi7_lock_regular = 0x7F080A73;
	public static final int icsvg_public_wifi7_regular = 0x7F080A74;
	public static final int icsvg_public_wifi7plus = 0x7F080A75;
	public static final int icsvg_public_wifi7plus_bold = 0x7F080A76;
	public static final int icsvg_public_wifi7plus_filled = 0x7F080A77;
	public static final int icsvg_public_wifi7plus_lock = 0x7F080A78;
	public static final int icsvg_public_wifi7plus_lock_bold = 0x7F080A79;
	public static final int icsvg_public_wifi7plus_lock_filled = 0x7F080A7A;
	public static final int icsvg_public_wifi7plus_lock_regular = 0x7F080A7B;
	public static final int icsvg_public_wifi7plus_regular = 0x7F080A7C;
	public static final int icsvg_public_wireless_projection = 0x7F080A7D;
	public static final int icsvg_public_wireless_projection_bold = 0x7F080A7E;
	public static final int icsvg_public_wireless_projection_filled = 0x7F080A7F;
	public static final int icsvg_public_wireless_projection_regular = 0x7F080A80;
	/**
	 * The wlan family mixes several sub-families whose names sort between wlan_bold and
	 * wlan_regular. wlan_error, wlan_medium, wlan_no, wlan_none, wlan_password and wlan_weak are
	 * each separate four-entry groups. wlan_filled (0x7F080A87) and wlan_regular (0x7F080A98) sit
	 * far from the base 0x7F080A81.
	 */
	public static final int icsvg_public_wlan = 0x7F080A81;
	public static final int icsvg_public_wlan_bold = 0x7F080A82;
	public static final int icsvg_public_wlan_error = 0x7F080A83;
	public static final int icsvg_public_wlan_error_bold = 0x7F080A84;
	public static final int icsvg_public_wlan_error_filled = 0x7F080A85;
	public static final int icsvg_public_wlan_error_regular = 0x7F080A86;
	public static final int icsvg_public_wlan_filled = 0x7F080A87;
	public static final int icsvg_public_wlan_medium = 0x7F080A88;
	public static final int icsvg_public_wlan_medium_bold = 0x7F080A89;
	public static final int icsvg_public_wlan_medium_filled = 0x7F080A8A;
	public static final int icsvg_public_wlan_medium_regular = 0x7F080A8B;
	public static final int icsvg_public_wlan_no = 0x7F080A8C;
	public static final int icsvg_public_wlan_no_bold = 0x7F080A8D;
	public static final int icsvg_public_wlan_no_filled = 0x7F080A8E;
	public static final int icsvg_public_wlan_no_regular = 0x7F080A8F;
	public static final int icsvg_public_wlan_none = 0x7F080A90;
	public static final int icsvg_public_wlan_none_bold = 0x7F080A91;
	public static final int icsvg_public_wlan_none_filled = 0x7F080A92;
	public static final int icsvg_public_wlan_none_regular = 0x7F080A93;
	public static final int icsvg_public_wlan_password = 0x7F080A94;
	public static final int icsvg_public_wlan_password_bold = 0x7F080A95;
	public static final int icsvg_public_wlan_password_filled = 0x7F080A96;
	public static final int icsvg_public_wlan_password_regular = 0x7F080A97;
	public static final int icsvg_public_wlan_regular = 0x7F080A98;
	public static final int icsvg_public_wlan_weak = 0x7F080A99;
	public static final int icsvg_public_wlan_weak_bold = 0x7F080A9A;
	public static final int icsvg_public_wlan_weak_filled = 0x7F080A9B;
	public static final int icsvg_public_wlan_weak_regular = 0x7F080A9C;
	public static final int icsvg_quick_google_login = 0x7F080AA1;
	public static final int img_hezi = 0x7F080AAB;
	public static final int img_ic_about_tips = 0x7F080AAC;
	public static final int loan_detection_face = 0x7F080B25;
	public static final int loan_detection_icon1 = 0x7F080B26;
	public static final int loan_detection_icon2 = 0x7F080B27;
	public static final int loan_detection_icon3 = 0x7F080B28;
	public static final int loan_detection_icon_fail = 0x7F080B29;
	public static final int loan_guide = 0x7F080B2A;
	public static final int loan_icon_360 = 0x7F080B2B;
	public static final int loan_icon_dxm = 0x7F080B2C;
	public static final int loan_icon_tc = 0x7F080B2D;
	public static final int loan_icon_zljr = 0x7F080B2E;
	public static final int loan_load_error = 0x7F080B2F;
	public static final int loan_logo = 0x7F080B30;
	public static final int log_upload = 0x7F080B31;
	public static final int magic_card_effect_background = 0x7F080B3A;
	public static final int magic_card_effect_background_dark = 0x7F080B3B;
	public static final int magic_card_effect_background_simple = 0x7F080B3C;
	public static final int magic_card_effect_background_src = 0x7F080B3D;
	public static final int magic_card_effect_background_src_dark = 0x7F080B3E;
	public static final int magic_card_effect_background_src_simple = 0x7F080B3F;
	public static final int magic_card_effect_background_src_translucent = 0x7F080B40;
	public static final int magic_card_effect_background_translucent = 0x7F080B41;
	/**
	 * The two divider families spell the same idea differently. Bolded dividers use _no_padding,
	 * while plain dividers use _nopadding. A name built by analogy from the other family will not
	 * match any field.
	 */
	public static final int magic_horizontal_bolded_divider = 0x7F080B42;
	public static final int magic_horizontal_bolded_divider_dark = 0x7F080B43;
	public static final int magic_horizontal_bolded_divider_no_padding = 0x7F080B44;
	public static final int magic_horizontal_bolded_divider_no_padding_dark = 0x7F080B45;
	public static final int magic_horizontal_divider = 0x7F080B46;
	public static final int magic_horizontal_divider_dark = 0x7F080B47;
	public static final int magic_horizontal_divider_nopadding = 0x7F080B48;
	public static final int magic_horizontal_divider_nopadding_dark = 0x7F080B49;
	public static final int magic_launchercard_public_btn = 0x7F080B4A;
	public static final int magic_launchercard_public_btn_dark = 0x7F080B4B;
	public static final int magic_launchercard_public_btn_disable_drawable = 0x7F080B4C;
	public static final int magic_launchercard_public_btn_disable_drawable_dark = 0x7F080B4D;
	public static final int magic_launchercard_public_btn_drawable = 0x7F080B4E;
	public static final int magic_launchercard_public_btn_drawable_dark = 0x7F080B4F;
	/**
	 * Sort order splits the dark forms from their light forms here as well. magicui_hovered is
	 * 0x7F080B50, but magicui_hovered_dark is 0x7F080B54, after the three borderless entries. The
	 * dark form of a variant is found by its name, not by a fixed distance from the light form.
	 */
	public static final int magicui_hovered = 0x7F080B50;
	public static final int magicui_hovered_borderless = 0x7F080B51;
	public static final int magicui_hovered_borderless_dark = 0x7F080B52;
	public static final int magicui_hovered_borderless_translucent = 0x7F080B53;
	public static final int magicui_hovered_dark = 0x7F080B54;
	public static final int magicui_hovered_large = 0x7F080B55;
	public static final int magicui_hovered_large_dark = 0x7F080B56;
	public static final int magicui_hovered_large_translucent = 0x7F080B57;
	public static final int magicui_hovered_linear = 0x7F080B58;
	public static final int magicui_hovered_linear_dark = 0x7F080B59;
	public static final int magicui_hovered_linear_translucent = 0x7F080B5A;
	public static final int magicui_hovered_small = 0x7F080B5B;
	public static final int magicui_hovered_small_dark = 0x7F080B5C;
}
