package com.dorbebex.id.urc.ipc.server;

/**
 * Drawable resource identifiers, declared as constants.
 */
public final class R$drawable {
    /**
     * Each value is an Android resource id laid out as 0xPPTTEEEE: a package byte, a type byte and
     * a 16-bit entry index. For 0x7f080805 that is package 0x7f, type 0x08 and entry 0x0805, which
     * is 2053. Every constant in this class shares the 0x7f08 prefix, so only the low 16 bits tell
     * two icons apart.
     */
    public static final int icsvg_public_hangup_filled = 0x7f080805;
    public static final int icsvg_public_hangup_regular = 0x7f080806;
    public static final int icsvg_public_head = 0x7f080807;
    public static final int icsvg_public_head_bold = 0x7f080808;
    public static final int icsvg_public_head_filled = 0x7f080809;
    public static final int icsvg_public_head_regular = 0x7f08080a;
    public static final int icsvg_public_healthy_use_filled = 0x7f08080b;
    public static final int icsvg_public_help = 0x7f08080c;
    public static final int icsvg_public_help_bold = 0x7f08080d;
    public static final int icsvg_public_help_doublelayer_filled = 0x7f08080e;
    public static final int icsvg_public_help_filled = 0x7f08080f;
    public static final int icsvg_public_help_regular = 0x7f080810;
    public static final int icsvg_public_highlight = 0x7f080811;
    public static final int icsvg_public_highlight_bold = 0x7f080812;
    public static final int icsvg_public_highlight_filled = 0x7f080813;
    public static final int icsvg_public_highlight_regular = 0x7f080814;
    public static final int icsvg_public_history = 0x7f080815;
    public static final int icsvg_public_history_bold = 0x7f080816;
    public static final int icsvg_public_history_filled = 0x7f080817;
    public static final int icsvg_public_history_regular = 0x7f080818;
    public static final int icsvg_public_hivision = 0x7f080819;
    public static final int icsvg_public_hivision_bold = 0x7f08081a;
    public static final int icsvg_public_hivision_filled = 0x7f08081b;
    public static final int icsvg_public_hivision_regular = 0x7f08081c;
    /**
     * This is the only constant with a demibold suffix, and no plain, bold, filled or regular form
     * of hneditor_remove appears here.
     */
    public static final int icsvg_public_hneditor_remove_demibold = 0x7f08081d;
    public static final int icsvg_public_home = 0x7f08081e;
    public static final int icsvg_public_home_bold = 0x7f08081f;
    public static final int icsvg_public_home_filled = 0x7f080820;
    public static final int icsvg_public_home_regular = 0x7f080821;
    public static final int icsvg_public_honorcloud = 0x7f080822;
    public static final int icsvg_public_honorcloud_bold = 0x7f080823;
    public static final int icsvg_public_honorcloud_filled = 0x7f080824;
    public static final int icsvg_public_honorcloud_regular = 0x7f080825;
    public static final int icsvg_public_honorshare = 0x7f080826;
    public static final int icsvg_public_honorshare_bold = 0x7f080827;
    public static final int icsvg_public_honorshare_filled = 0x7f080828;
    public static final int icsvg_public_honorshare_regular = 0x7f080829;
    public static final int icsvg_public_hotspot = 0x7f08082a;
    public static final int icsvg_public_hotspot_bold = 0x7f08082b;
    public static final int icsvg_public_hotspot_filled = 0x7f08082c;
    public static final int icsvg_public_hotspot_regular = 0x7f08082d;
    public static final int icsvg_public_interface_av_filled = 0x7f08082e;
    /**
     * Entry indices are not contiguous. io_regular is 0x0832 and list_cycle is 0x0837, so never
     * derive an id by adding an offset to a neighbouring constant.
     */
    public static final int icsvg_public_io = 0x7f08082f;
    public static final int icsvg_public_io_bold = 0x7f080830;
    public static final int icsvg_public_io_filled = 0x7f080831;
    public static final int icsvg_public_io_regular = 0x7f080832;
    public static final int icsvg_public_list_cycle = 0x7f080837;
    public static final int icsvg_public_list_cycle_bold = 0x7f080838;
    public static final int icsvg_public_list_cycle_filled = 0x7f080839;
    public static final int icsvg_public_list_cycle_regular = 0x7f08083a;
    public static final int icsvg_public_lock = 0x7f08083b;
    public static final int icsvg_public_lock_bold = 0x7f08083c;
    public static final int icsvg_public_lock_filled = 0x7f08083d;
    public static final int icsvg_public_lock_regular = 0x7f08083e;
    public static final int icsvg_public_logo = 0x7f08083f;
    public static final int icsvg_public_logo_bold = 0x7f080840;
    public static final int icsvg_public_logo_filled = 0x7f080841;
    public static final int icsvg_public_logo_regular = 0x7f080842;
    public static final int icsvg_public_low_volume = 0x7f08084b;
    public static final int icsvg_public_low_volume_bold = 0x7f08084c;
    public static final int icsvg_public_low_volume_filled = 0x7f08084d;
    public static final int icsvg_public_low_volume_regular = 0x7f08084e;
    public static final int icsvg_public_lte = 0x7f080853;
    public static final int icsvg_public_lte_bold = 0x7f080854;
    public static final int icsvg_public_lte_filled = 0x7f080855;
    public static final int icsvg_public_lte_regular = 0x7f080856;
    public static final int icsvg_public_me = 0x7f08085b;
    public static final int icsvg_public_me_bold = 0x7f08085c;
    public static final int icsvg_public_me_filled = 0x7f08085d;
    public static final int icsvg_public_me_regular = 0x7f08085e;
    public static final int icsvg_public_message = 0x7f08085f;
    public static final int icsvg_public_message_bold = 0x7f080860;
    public static final int icsvg_public_message_filled = 0x7f080861;
    public static final int icsvg_public_message_regular = 0x7f080862;
    public static final int icsvg_public_mobile_data = 0x7f080863;
    public static final int icsvg_public_mobile_data_bold = 0x7f080864;
    public static final int icsvg_public_mobile_data_filled = 0x7f080865;
    public static final int icsvg_public_mobile_data_regular = 0x7f080866;
    public static final int icsvg_public_mobiledataz = 0x7f080867;
    public static final int icsvg_public_mobiledataz_bold = 0x7f080868;
    public static final int icsvg_public_mobiledataz_filled = 0x7f080869;
    public static final int icsvg_public_mobiledataz_regular = 0x7f08086a;
    public static final int icsvg_public_more12 = 0x7f08086b;
    public static final int icsvg_public_more12_bold = 0x7f08086c;
    public static final int icsvg_public_more12_filled = 0x7f08086d;
    public static final int icsvg_public_more12_regular = 0x7f08086e;
    public static final int icsvg_public_more24 = 0x7f08086f;
    public static final int icsvg_public_more24_bold = 0x7f080870;
    public static final int icsvg_public_more24_filled = 0x7f080871;
    public static final int icsvg_public_more24_regular = 0x7f080872;
    public static final int icsvg_public_more_width = 0x7f080873;
    public static final int icsvg_public_more_width_bold = 0x7f080874;
    public static final int icsvg_public_more_width_filled = 0x7f080875;
    public static final int icsvg_public_more_width_regular = 0x7f080876;
    /**
     * This is another jump, from 0x0876 to 0x087f, so the position of a name in this list says
     * nothing about its numeric value.
     */
    public static final int icsvg_public_multiscreen = 0x7f08087f;
    public static final int icsvg_public_multiscreen_bold = 0x7f080880;
    public static final int icsvg_public_multiscreen_filled = 0x7f080881;
    public static final int icsvg_public_multiscreen_regular = 0x7f080882;
    public static final int icsvg_public_music = 0x7f080883;
    public static final int icsvg_public_music_bold = 0x7f080884;
    public static final int icsvg_public_music_filled = 0x7f080885;
    /**
     * music_off and its variants sit between music_filled and music_regular because 'o' sorts
     * before 'r'. Inserting a name can therefore shift the entry of any later name in the same
     * prefix group.
     */
    public static final int icsvg_public_music_off = 0x7f080886;
    public static final int icsvg_public_music_off_bold = 0x7f080887;
    public static final int icsvg_public_music_off_filled = 0x7f080888;
    public static final int icsvg_public_music_off_regular = 0x7f080889;
    public static final int icsvg_public_music_regular = 0x7f08088a;
    public static final int icsvg_public_mute = 0x7f08088b;
    public static final int icsvg_public_mute_bold = 0x7f08088c;
    public static final int icsvg_public_mute_filled = 0x7f08088d;
    public static final int icsvg_public_mute_off = 0x7f08088e;
    public static final int icsvg_public_mute_off_bold = 0x7f08088f;
    public static final int icsvg_public_mute_off_filled = 0x7f080890;
    public static final int icsvg_public_mute_off_regular = 0x7f080891;
    public static final int icsvg_public_mute_regular = 0x7f080892;
    public static final int icsvg_public_mv = 0x7f080893;
    public static final int icsvg_public_mv_bold = 0x7f080894;
    public static final int icsvg_public_mv_filled = 0x7f080895;
    public static final int icsvg_public_mv_regular = 0x7f080896;
    public static final int icsvg_public_myopia_protect = 0x7f080897;
    public static final int icsvg_public_myopia_protect_bold = 0x7f080898;
    public static final int icsvg_public_myopia_protect_filled = 0x7f080899;
    public static final int icsvg_public_myopia_protect_regular = 0x7f08089a;
    public static final int icsvg_public_natural_color = 0x7f08089b;
    public static final int icsvg_public_natural_color_bold = 0x7f08089c;
    public static final int icsvg_public_natural_color_filled = 0x7f08089d;
    public static final int icsvg_public_natural_color_regular = 0x7f08089e;
    /**
     * The ordering is by character code, and '1' (0x31) sorts before '_' (0x5f). That is why
     * next12 (0x08a4) and its variants come before next_bold (0x08a7).
     */
    public static final int icsvg_public_next = 0x7f0808a3;
    public static final int icsvg_public_next12 = 0x7f0808a4;
    public static final int icsvg_public_next12_bold = 0x7f0808a5;
    public static final int icsvg_public_next12_regular = 0x7f0808a6;
    public static final int icsvg_public_next_bold = 0x7f0808a7;
    public static final int icsvg_public_next_filled = 0x7f0808a8;
    /**
     * This name puts the size after the style, unlike next12_bold, and next12 has no _filled12
     * form of its own. Copy names exactly rather than building them from a size and a style
     * suffix.
     */
    public static final int icsvg_public_next_filled12 = 0x7f0808a9;
    public static final int icsvg_public_next_regular = 0x7f0808aa;
    public static final int icsvg_public_notification = 0x7f0808b1;
    public static final int icsvg_public_notification_bold = 0x7f0808b2;
    public static final int icsvg_public_notification_filled = 0x7f0808b3;
    public static final int icsvg_public_notification_flightmode_filled = 0x7f0808b4;
    public static final int icsvg_public_notification_regular = 0x7f0808b5;
    public static final int icsvg_public_object_temp = 0x7f0808b6;
    public static final int icsvg_public_object_temp_bold = 0x7f0808b7;
    public static final int icsvg_public_object_temp_filled = 0x7f0808b8;
    public static final int icsvg_public_object_temp_regular = 0x7f0808b9;
    public static final int icsvg_public_office = 0x7f0808ba;
    public static final int icsvg_public_office_bold = 0x7f0808bb;
    public static final int icsvg_public_office_filled = 0x7f0808bc;
    public static final int icsvg_public_office_regular = 0x7f0808bd;
    public static final int icsvg_public_official_service = 0x7f0808be;
    public static final int icsvg_public_official_service_bold = 0x7f0808bf;
    public static final int icsvg_public_official_service_filled = 0x7f0808c0;
    public static final int icsvg_public_official_service_regular = 0x7f0808c1;
    public static final int icsvg_public_order = 0x7f0808c2;
    public static final int icsvg_public_order_bold = 0x7f0808c3;
    public static final int icsvg_public_order_filled = 0x7f0808c4;
    public static final int icsvg_public_order_play = 0x7f0808c5;
    public static final int icsvg_public_order_play_bold = 0x7f0808c6;
    public static final int icsvg_public_order_play_filled = 0x7f0808c7;
    public static final int icsvg_public_order_play_regular = 0x7f0808c8;
    public static final int icsvg_public_order_regular = 0x7f0808c9;
    public static final int icsvg_public_orientation = 0x7f0808ca;
    public static final int icsvg_public_orientation_bold = 0x7f0808cb;
    public static final int icsvg_public_orientation_filled = 0x7f0808cc;
    public static final int icsvg_public_orientation_regular = 0x7f0808cd;
    public static final int icsvg_public_password = 0x7f0808d6;
    public static final int icsvg_public_password_bold = 0x7f0808d7;
    public static final int icsvg_public_password_filled = 0x7f0808d8;
    public static final int icsvg_public_password_regular = 0x7f0808d9;
    public static final int icsvg_public_pause = 0x7f0808da;
    public static final int icsvg_public_pause_bold = 0x7f0808db;
    public static final int icsvg_public_pause_filled = 0x7f0808dc;
    public static final int icsvg_public_pause_norm = 0x7f0808dd;
    public static final int icsvg_public_pause_norm_bold = 0x7f0808de;
    public static final int icsvg_public_pause_norm_filled = 0x7f0808df;
    public static final int icsvg_public_pause_norm_regular = 0x7f0808e0;
    public static final int icsvg_public_pause_regular = 0x7f0808e1;
    public static final int icsvg_public_phone_system = 0x7f0808ea;
    public static final int icsvg_public_phone_system_bold = 0x7f0808eb;
    public static final int icsvg_public_phone_system_filled = 0x7f0808ec;
    public static final int icsvg_public_phone_system_regular = 0x7f0808ed;
    public static final int icsvg_public_phonecall = 0x7f0808ee;
    public static final int icsvg_public_phonecall_bold = 0x7f0808ef;
    public static final int icsvg_public_phonecall_filled = 0x7f0808f0;
    public static final int icsvg_public_phonecall_regular = 0x7f0808f1;
    public static final int icsvg_public_photo = 0x7f0808f2;
    public static final int icsvg_public_photo_bold = 0x7f0808f3;
    public static final int icsvg_public_photo_filled = 0x7f0808f4;
    public static final int icsvg_public_photo_regular = 0x7f0808f5;
    public static final int icsvg_public_photos = 0x7f0808f6;
    public static final int icsvg_public_photos_bold = 0x7f0808f7;
    public static final int icsvg_public_photos_filled = 0x7f0808f8;
    public static final int icsvg_public_photos_regular = 0x7f0808f9;
    public static final int icsvg_public_pin = 0x7f0808fa;
    public static final int icsvg_public_pin_bold = 0x7f0808fb;
    public static final int icsvg_public_pin_filled = 0x7f0808fc;
    public static final int icsvg_public_pin_regular = 0x7f0808fd;
    public static final int icsvg_public_play = 0x7f0808fe;
    public static final int icsvg_public_play_bold = 0x7f0808ff;
    public static final int icsvg_public_play_filled = 0x7f080900;
    public static final int icsvg_public_play_norm = 0x7f080901;
    public static final int icsvg_public_play_norm_bold = 0x7f080902;
    public static final int icsvg_public_play_norm_filled = 0x7f080903;
    public static final int icsvg_public_play_norm_regular = 0x7f080904;
    public static final int icsvg_public_play_regular = 0x7f080905;
    public static final int icsvg_public_previous = 0x7f080906;
    public static final int icsvg_public_previous12 = 0x7f080907;
    public static final int icsvg_public_previous12_bold = 0x7f080908;
    public static final int icsvg_public_previous12_regular = 0x7f080909;
    public static final int icsvg_public_previous_bold = 0x7f08090a;
    public static final int icsvg_public_previous_filled = 0x7f08090b;
    public static final int icsvg_public_previous_filled12 = 0x7f08090c;
    public static final int icsvg_public_previous_regular = 0x7f08090d;
    /**
     * privacy has only a plain form, filled and filled_blue, and the entry jumps from 0x0912 to
     * 0x0914. Code that picks a style by appending _bold or _regular to a base name has no
     * constant to land on for this icon.
     */
    public static final int icsvg_public_privacy = 0x7f080912;
    public static final int icsvg_public_privacy_filled = 0x7f080914;
    public static final int icsvg_public_privacy_filled_blue = 0x7f080915;
    public static final int icsvg_public_quickstart = 0x7f080916;
    public static final int icsvg_public_quickstart_bold = 0x7f080917;
    public static final int icsvg_public_quickstart_filled = 0x7f080918;
    public static final int icsvg_public_quickstart_regular = 0x7f080919;
    public static final int icsvg_public_radio = 0x7f08091a;
    public static final int icsvg_public_radio_bold = 0x7f08091b;
    public static final int icsvg_public_radio_filled = 0x7f08091c;
    public static final int icsvg_public_radio_regular = 0x7f08091d;
    public static final int icsvg_public_recorder = 0x7f08091e;
    public static final int icsvg_public_recorder_bold = 0x7f08091f;
    public static final int icsvg_public_recorder_filled = 0x7f080920;
    public static final int icsvg_public_recorder_regular = 0x7f080921;
    public static final int icsvg_public_recording = 0x7f080922;
    public static final int icsvg_public_recording_bold = 0x7f080923;
    public static final int icsvg_public_recording_filled = 0x7f080924;
    public static final int icsvg_public_recording_microphone_filled = 0x7f080925;
    public static final int icsvg_public_recording_regular = 0x7f080926;
    public static final int icsvg_public_refresh = 0x7f080927;
    public static final int icsvg_public_refresh_bold = 0x7f080928;
    public static final int icsvg_public_refresh_filled = 0x7f080929;
    public static final int icsvg_public_refresh_regular = 0x7f08092a;
    public static final int icsvg_public_remove = 0x7f08092b;
    public static final int icsvg_public_remove_bold = 0x7f08092c;
    public static final int icsvg_public_remove_doublelayer_filled = 0x7f08092d;
    public static final int icsvg_public_remove_filled = 0x7f08092e;
    public static final int icsvg_public_remove_regular = 0x7f08092f;
    public static final int icsvg_public_reset = 0x7f080930;
    public static final int icsvg_public_reset_bold = 0x7f080931;
    public static final int icsvg_public_reset_filled = 0x7f080932;
    public static final int icsvg_public_reset_regular = 0x7f080933;
    public static final int icsvg_public_restriction = 0x7f080934;
    public static final int icsvg_public_restriction_bold = 0x7f080935;
    public static final int icsvg_public_restriction_filled = 0x7f080936;
    public static final int icsvg_public_restriction_regular = 0x7f080937;
    public static final int icsvg_public_ring_off = 0x7f080938;
    public static final int icsvg_public_ring_off_bold = 0x7f080939;
    public static final int icsvg_public_ring_off_filled = 0x7f08093a;
    public static final int icsvg_public_ring_off_regular = 0x7f08093b;
    public static final int icsvg_public_rotate = 0x7f08093c;
    public static final int icsvg_public_rotate_bold = 0x7f08093d;
    public static final int icsvg_public_rotate_filled = 0x7f08093e;
    public static final int icsvg_public_rotate_regular = 0x7f08093f;
    /**
     * The three safe_* icons come in plain, bold and regular forms but have no filled form, unlike
     * most groups here.
     */
    public static final int icsvg_public_safe_ai_face_swap = 0x7f080940;
    public static final int icsvg_public_safe_ai_face_swap_bold = 0x7f080941;
    public static final int icsvg_public_safe_ai_face_swap_regular = 0x7f080942;
    public static final int icsvg_public_safe_message_interception = 0x7f080943;
    public static final int icsvg_public_safe_message_interception_bold = 0x7f080944;
    public static final int icsvg_public_safe_message_interception_regular = 0x7f080945;
    public static final int icsvg_public_safe_telephone_interception = 0x7f080946;
    public static final int icsvg_public_safe_telephone_interception_bold = 0x7f080947;
    public static final int icsvg_public_safe_telephone_interception_regular = 0x7f080948;
    public static final int icsvg_public_scan = 0x7f08094d;
    public static final int icsvg_public_scan_bold = 0x7f08094e;
    public static final int icsvg_public_scan_filled = 0x7f08094f;
    public static final int icsvg_public_scan_regular = 0x7f080950;
    public static final int icsvg_public_screenshot = 0x7f080951;
    public static final int icsvg_public_screenshot_bold = 0x7f080952;
    public static final int icsvg_public_screenshot_filled = 0x7f080953;
    public static final int icsvg_public_screenshot_regular = 0x7f080954;
    public static final int icsvg_public_search = 0x7f080955;
    public static final int icsvg_public_search_bold = 0x7f080956;
    public static final int icsvg_public_search_filled = 0x7f080957;
    public static final int icsvg_public_search_regular = 0x7f080958;
    public static final int icsvg_public_security = 0x7f080959;
    public static final int icsvg_public_security_bold = 0x7f08095a;
    public static final int icsvg_public_security_doublelayer_filled = 0x7f08095b;
    public static final int icsvg_public_security_filled = 0x7f08095c;
    public static final int icsvg_public_security_regular = 0x7f08095d;
    /**
     * The ids jump from security_regular at 0x095d to sent at 0x0962. As elsewhere, adjacent names
     * are not guaranteed adjacent ids.
     */
    public static final int icsvg_public_sent = 0x7f080962;
    public static final int icsvg_public_sent_bold = 0x7f080963;
    public static final int icsvg_public_sent_filled = 0x7f080964;
    public static final int icsvg_public_sent_regular = 0x7f080965;
    public static final int icsvg_public_settings = 0x7f08096a;
    public static final int icsvg_public_settings_bold = 0x7f08096b;
    public static final int icsvg_public_settings_filled = 0x7f08096c;
    public static final int icsvg_public_settings_regular = 0x7f08096d;
    public static final int icsvg_public_share = 0x7f08096e;
    public static final int icsvg_public_share_bold = 0x7f08096f;
    public static final int icsvg_public_share_filled = 0x7f080970;
    public static final int icsvg_public_share_regular = 0x7f080971;
    public static final int icsvg_public_shortcut_morecard = 0x7f080972;
    public static final int icsvg_public_shortcut_morecard_bold = 0x7f080973;
    public static final int icsvg_public_shortcut_morecard_filled = 0x7f080974;
    public static final int icsvg_public_shortcut_morecard_regular = 0x7f080975;
    public static final int icsvg_public_shuffle = 0x7f080977;
    public static final int icsvg_public_shuffle_bold = 0x7f080978;
    public static final int icsvg_public_shuffle_filled = 0x7f080979;
    public static final int icsvg_public_shuffle_regular = 0x7f08097a;
    public static final int icsvg_public_shut = 0x7f08097b;
    public static final int icsvg_public_shut_bold = 0x7f08097c;
    public static final int icsvg_public_shut_filled = 0x7f08097d;
    public static final int icsvg_public_shut_regular = 0x7f08097e;
    /**
     * sign_filled stands alone with no plain, bold or regular form. Its id 0x0987 follows
     * shut_regular at 0x097e with a gap.
     */
    public static final int icsvg_public_sign_filled = 0x7f080987;
    public static final int icsvg_public_single_cycle = 0x7f080988;
    public static final int icsvg_public_single_cycle_bold = 0x7f080989;
    public static final int icsvg_public_single_cycle_filled = 0x7f08098a;
    public static final int icsvg_public_single_cycle_regular = 0x7f08098b;
    public static final int icsvg_public_single_next = 0x7f08098c;
    public static final int icsvg_public_single_next_bold = 0x7f08098d;
    public static final int icsvg_public_single_next_filled = 0x7f08098e;
    public static final int icsvg_public_single_next_regular = 0x7f08098f;
    public static final int icsvg_public_single_previous = 0x7f080990;
    public static final int icsvg_public_single_previous_bold = 0x7f080991;
    public static final int icsvg_public_single_previous_filled = 0x7f080992;
    public static final int icsvg_public_single_previous_regular = 0x7f080993;
    public static final int icsvg_public_sounds = 0x7f08099c;
    public static final int icsvg_public_sounds_bold = 0x7f08099d;
    public static final int icsvg_public_sounds_filled = 0x7f08099e;
    public static final int icsvg_public_sounds_regular = 0x7f08099f;
    public static final int icsvg_public_sqcode = 0x7f0809a0;
    public static final int icsvg_public_sqcode_bold = 0x7f0809a1;
    public static final int icsvg_public_sqcode_filled = 0x7f0809a2;
    public static final int icsvg_public_sqcode_regular = 0x7f0809a3;
    public static final int icsvg_public_star = 0x7f0809a4;
    public static final int icsvg_public_star_bold = 0x7f0809a5;
    public static final int icsvg_public_star_filled = 0x7f0809a6;
    /**
     * half_filled sorts between filled and regular ('f' < 'h' < 'r'), so star_half_filled takes
     * 0x09a7 and pushes star_regular to 0x09a8.
     */
    public static final int icsvg_public_star_half_filled = 0x7f0809a7;
    public static final int icsvg_public_star_regular = 0x7f0809a8;
    public static final int icsvg_public_story = 0x7f0809b1;
    public static final int icsvg_public_story_bold = 0x7f0809b2;
    public static final int icsvg_public_story_filled = 0x7f0809b3;
    public static final int icsvg_public_story_regular = 0x7f0809b4;
    /**
     * super_power_saving and superterminal each exist only as _filled, at consecutive entries
     * 0x09b5 and 0x09b6.
     */
    public static final int icsvg_public_super_power_saving_filled = 0x7f0809b5;
    public static final int icsvg_public_superterminal_filled = 0x7f0809b6;
    public static final int icsvg_public_switch_audio = 0x7f0809b7;
    public static final int icsvg_public_switch_audio_bold = 0x7f0809b8;
    public static final int icsvg_public_switch_audio_filled = 0x7f0809b9;
    public static final int icsvg_public_switch_audio_regular = 0x7f0809ba;
    public static final int icsvg_public_switch_camera = 0x7f0809bb;
    public static final int icsvg_public_switch_camera_bold = 0x7f0809bc;
    public static final int icsvg_public_switch_camera_filled = 0x7f0809bd;
    public static final int icsvg_public_switch_camera_regular = 0x7f0809be;
    public static final int icsvg_public_system_forward = 0x7f0809bf;
    public static final int icsvg_public_system_forward_bold = 0x7f0809c0;
    public static final int icsvg_public_system_forward_filled = 0x7f0809c1;
    public static final int icsvg_public_system_forward_regular = 0x7f0809c2;
    public static final int icsvg_public_themes = 0x7f0809c7;
    public static final int icsvg_public_themes_bold = 0x7f0809c8;
}
