package com.hihonor.wallet.loan;

/**
 * Public static final integer resource identifiers for drawable icons.
 */
public final class R$drawable {
    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE, with a package byte, a type
     * byte and a 16-bit entry index. For 0x7f08087f the package byte is 0x7f, the type byte is
     * 0x08 and the entry is 0x087f. Every constant here shares the 0x7f08 high half, so all of
     * them address the same resource type in the same package.
     */
    public static final int icsvg_public_multiscreen =
            0x7f08087f;

    /**
     * The weight variants (base, _bold, _filled, _regular) are separate entries with their own
     * IDs. To switch a variant, pick a different constant. Do not add an offset to the base ID.
     */
    public static final int icsvg_public_multiscreen_bold =
            0x7f080880;


    public static final int icsvg_public_multiscreen_filled =
            0x7f080881;


    public static final int icsvg_public_multiscreen_regular =
            0x7f080882;


    /**
     * These are static final int compile-time constants, so Java copies the literal into every
     * class that reads them. If a value changes here, every user must be recompiled or it keeps
     * the old number.
     */
    public static final int icsvg_public_music =
            0x7f080883;


    public static final int icsvg_public_music_bold =
            0x7f080884;


    public static final int icsvg_public_music_filled =
            0x7f080885;


    public static final int icsvg_public_music_off =
            0x7f080886;


    public static final int icsvg_public_music_off_bold =
            0x7f080887;


    public static final int icsvg_public_music_off_filled =
            0x7f080888;


    public static final int icsvg_public_music_off_regular =
            0x7f080889;


    public static final int icsvg_public_music_regular =
            0x7f08088a;


    /**
     * The Resources API only accepts a value that exists in the app's packaged resource table. An
     * ID that does not match an entry there makes a lookup throw Resources.NotFoundException
     * instead of returning null.
     */
    public static final int icsvg_public_mute =
            0x7f08088b;


    public static final int icsvg_public_mute_bold =
            0x7f08088c;


    public static final int icsvg_public_mute_filled =
            0x7f08088d;


    public static final int icsvg_public_mute_off =
            0x7f08088e;


    public static final int icsvg_public_mute_off_bold =
            0x7f08088f;


    public static final int icsvg_public_mute_off_filled =
            0x7f080890;


    public static final int icsvg_public_mute_off_regular =
            0x7f080891;


    public static final int icsvg_public_mute_regular =
            0x7f080892;


    public static final int icsvg_public_mv =
            0x7f080893;


    public static final int icsvg_public_mv_bold =
            0x7f080894;


    public static final int icsvg_public_mv_filled =
            0x7f080895;


    public static final int icsvg_public_mv_regular =
            0x7f080896;


    public static final int icsvg_public_myopia_protect =
            0x7f080897;


    public static final int icsvg_public_myopia_protect_bold =
            0x7f080898;


    public static final int icsvg_public_myopia_protect_filled =
            0x7f080899;


    public static final int icsvg_public_myopia_protect_regular =
            0x7f08089a;


    public static final int icsvg_public_natural_color =
            0x7f08089b;


    public static final int icsvg_public_natural_color_bold =
            0x7f08089c;


    public static final int icsvg_public_natural_color_filled =
            0x7f08089d;


    public static final int icsvg_public_natural_color_regular =
            0x7f08089e;


    /**
     * The values jump from 0x7f08089e to 0x7f0808a3 here, so the IDs are not a dense sequence.
     * Code must not step through them by counting or assume neighbours differ by one.
     */
    public static final int icsvg_public_next =
            0x7f0808a3;


    public static final int icsvg_public_next12 =
            0x7f0808a4;


    public static final int icsvg_public_next12_bold =
            0x7f0808a5;


    public static final int icsvg_public_next12_regular =
            0x7f0808a6;


    public static final int icsvg_public_next_bold =
            0x7f0808a7;


    public static final int icsvg_public_next_filled =
            0x7f0808a8;


    public static final int icsvg_public_next_filled12 =
            0x7f0808a9;


    public static final int icsvg_public_next_regular =
            0x7f0808aa;


    public static final int icsvg_public_notification =
            0x7f0808b1;


    public static final int icsvg_public_notification_bold =
            0x7f0808b2;


    public static final int icsvg_public_notification_filled =
            0x7f0808b3;


    public static final int icsvg_public_notification_flightmode_filled =
            0x7f0808b4;


    public static final int icsvg_public_notification_regular =
            0x7f0808b5;


    public static final int icsvg_public_object_temp =
            0x7f0808b6;


    public static final int icsvg_public_object_temp_bold =
            0x7f0808b7;


    public static final int icsvg_public_object_temp_filled =
            0x7f0808b8;


    public static final int icsvg_public_object_temp_regular =
            0x7f0808b9;


    public static final int icsvg_public_office =
            0x7f0808ba;


    public static final int icsvg_public_office_bold =
            0x7f0808bb;


    public static final int icsvg_public_office_filled =
            0x7f0808bc;


    public static final int icsvg_public_office_regular =
            0x7f0808bd;


    public static final int icsvg_public_official_service =
            0x7f0808be;


    public static final int icsvg_public_official_service_bold =
            0x7f0808bf;


    public static final int icsvg_public_official_service_filled =
            0x7f0808c0;


    public static final int icsvg_public_official_service_regular =
            0x7f0808c1;


    public static final int icsvg_public_order =
            0x7f0808c2;


    public static final int icsvg_public_order_bold =
            0x7f0808c3;


    public static final int icsvg_public_order_filled =
            0x7f0808c4;


    public static final int icsvg_public_order_play =
            0x7f0808c5;


    public static final int icsvg_public_order_play_bold =
            0x7f0808c6;


    public static final int icsvg_public_order_play_filled =
            0x7f0808c7;


    public static final int icsvg_public_order_play_regular =
            0x7f0808c8;


    public static final int icsvg_public_order_regular =
            0x7f0808c9;


    public static final int icsvg_public_orientation =
            0x7f0808ca;


    public static final int icsvg_public_orientation_bold =
            0x7f0808cb;


    public static final int icsvg_public_orientation_filled =
            0x7f0808cc;


    public static final int icsvg_public_orientation_regular =
            0x7f0808cd;


    public static final int icsvg_public_outside_screen =
            0x7f0808ce;


    public static final int icsvg_public_outside_screen_bold =
            0x7f0808cf;


    public static final int icsvg_public_outside_screen_filled =
            0x7f0808d0;


    public static final int icsvg_public_outside_screen_regular =
            0x7f0808d1;


    public static final int icsvg_public_pad =
            0x7f0808d2;


    public static final int icsvg_public_pad_bold =
            0x7f0808d3;


    public static final int icsvg_public_pad_filled =
            0x7f0808d4;


    public static final int icsvg_public_pad_regular =
            0x7f0808d5;


    public static final int icsvg_public_password =
            0x7f0808d6;


    public static final int icsvg_public_password_bold =
            0x7f0808d7;


    public static final int icsvg_public_password_filled =
            0x7f0808d8;


    public static final int icsvg_public_password_regular =
            0x7f0808d9;


    public static final int icsvg_public_pause =
            0x7f0808da;


    public static final int icsvg_public_pause_bold =
            0x7f0808db;


    public static final int icsvg_public_pause_filled =
            0x7f0808dc;


    public static final int icsvg_public_pause_norm =
            0x7f0808dd;


    public static final int icsvg_public_pause_norm_bold =
            0x7f0808de;


    public static final int icsvg_public_pause_norm_filled =
            0x7f0808df;


    public static final int icsvg_public_pause_norm_regular =
            0x7f0808e0;


    public static final int icsvg_public_pause_regular =
            0x7f0808e1;


    public static final int icsvg_public_pencil =
            0x7f0808e2;


    public static final int icsvg_public_pencil_bold =
            0x7f0808e3;


    public static final int icsvg_public_pencil_filled =
            0x7f0808e4;


    public static final int icsvg_public_pencil_regular =
            0x7f0808e5;


    public static final int icsvg_public_phone =
            0x7f0808e6;


    public static final int icsvg_public_phone_bold =
            0x7f0808e7;


    public static final int icsvg_public_phone_filled =
            0x7f0808e8;


    public static final int icsvg_public_phone_regular =
            0x7f0808e9;


    public static final int icsvg_public_phone_system =
            0x7f0808ea;


    public static final int icsvg_public_phone_system_bold =
            0x7f0808eb;


    public static final int icsvg_public_phone_system_filled =
            0x7f0808ec;


    public static final int icsvg_public_phone_system_regular =
            0x7f0808ed;


    public static final int icsvg_public_phonecall =
            0x7f0808ee;


    public static final int icsvg_public_phonecall_bold =
            0x7f0808ef;


    public static final int icsvg_public_phonecall_filled =
            0x7f0808f0;


    public static final int icsvg_public_phonecall_regular =
            0x7f0808f1;


    public static final int icsvg_public_photo =
            0x7f0808f2;


    public static final int icsvg_public_photo_bold =
            0x7f0808f3;


    public static final int icsvg_public_photo_filled =
            0x7f0808f4;


    public static final int icsvg_public_photo_regular =
            0x7f0808f5;


    public static final int icsvg_public_photos =
            0x7f0808f6;


    public static final int icsvg_public_photos_bold =
            0x7f0808f7;


    public static final int icsvg_public_photos_filled =
            0x7f0808f8;


    public static final int icsvg_public_photos_regular =
            0x7f0808f9;


    public static final int icsvg_public_pin =
            0x7f0808fa;


    public static final int icsvg_public_pin_bold =
            0x7f0808fb;


    public static final int icsvg_public_pin_filled =
            0x7f0808fc;


    public static final int icsvg_public_pin_regular =
            0x7f0808fd;


    public static final int icsvg_public_play =
            0x7f0808fe;


    public static final int icsvg_public_play_bold =
            0x7f0808ff;


    /**
     * The entry index carries past a byte boundary, from 0x7f0808ff to 0x7f080900. These are plain
     * ints, so numeric order still matches entry order.
     */
    public static final int icsvg_public_play_filled =
            0x7f080900;


    public static final int icsvg_public_play_norm =
            0x7f080901;


    public static final int icsvg_public_play_norm_bold =
            0x7f080902;


    public static final int icsvg_public_play_norm_filled =
            0x7f080903;


    public static final int icsvg_public_play_norm_regular =
            0x7f080904;


    public static final int icsvg_public_play_regular =
            0x7f080905;


    public static final int icsvg_public_previous =
            0x7f080906;


    public static final int icsvg_public_previous12 =
            0x7f080907;


    public static final int icsvg_public_previous12_bold =
            0x7f080908;


    public static final int icsvg_public_previous12_regular =
            0x7f080909;


    public static final int icsvg_public_previous_bold =
            0x7f08090a;


    public static final int icsvg_public_previous_filled =
            0x7f08090b;


    public static final int icsvg_public_previous_filled12 =
            0x7f08090c;


    public static final int icsvg_public_previous_regular =
            0x7f08090d;


    public static final int icsvg_public_printer =
            0x7f08090e;


    public static final int icsvg_public_printer_bold =
            0x7f08090f;


    public static final int icsvg_public_printer_filled =
            0x7f080910;


    public static final int icsvg_public_printer_regular =
            0x7f080911;


    /**
     * This icon has no _bold or _regular constant, and its next value is 0x7f080914 rather than
     * 0x7f080913. Code that builds a variant set must not assume every icon has all four weights.
     */
    public static final int icsvg_public_privacy =
            0x7f080912;

    public static final int icsvg_public_privacy_filled =
            0x7f080914;


    /**
     * A colour suffix (_blue) sits after the weight suffix here. Callers choosing by name must
     * treat it as its own constant, not as a weight.
     */
    public static final int icsvg_public_privacy_filled_blue =
            0x7f080915;


    public static final int icsvg_public_quickstart =
            0x7f080916;


    public static final int icsvg_public_quickstart_bold =
            0x7f080917;


    public static final int icsvg_public_quickstart_filled =
            0x7f080918;


    public static final int icsvg_public_quickstart_regular =
            0x7f080919;


    public static final int icsvg_public_radio =
            0x7f08091a;


    public static final int icsvg_public_radio_bold =
            0x7f08091b;


    public static final int icsvg_public_radio_filled =
            0x7f08091c;


    public static final int icsvg_public_radio_regular =
            0x7f08091d;


    public static final int icsvg_public_recorder =
            0x7f08091e;


    public static final int icsvg_public_recorder_bold =
            0x7f08091f;


    public static final int icsvg_public_recorder_filled =
            0x7f080920;


    public static final int icsvg_public_recorder_regular =
            0x7f080921;


    public static final int icsvg_public_recording =
            0x7f080922;


    public static final int icsvg_public_recording_bold =
            0x7f080923;


    public static final int icsvg_public_recording_filled =
            0x7f080924;


    public static final int icsvg_public_recording_microphone_filled =
            0x7f080925;


    public static final int icsvg_public_recording_regular =
            0x7f080926;


    public static final int icsvg_public_refresh =
            0x7f080927;


    public static final int icsvg_public_refresh_bold =
            0x7f080928;


    public static final int icsvg_public_refresh_filled =
            0x7f080929;


    public static final int icsvg_public_refresh_regular =
            0x7f08092a;


    public static final int icsvg_public_remove =
            0x7f08092b;


    public static final int icsvg_public_remove_bold =
            0x7f08092c;


    public static final int icsvg_public_remove_doublelayer_filled =
            0x7f08092d;


    public static final int icsvg_public_remove_filled =
            0x7f08092e;


    public static final int icsvg_public_remove_regular =
            0x7f08092f;


    public static final int icsvg_public_reset =
            0x7f080930;


    public static final int icsvg_public_reset_bold =
            0x7f080931;


    public static final int icsvg_public_reset_filled =
            0x7f080932;


    public static final int icsvg_public_reset_regular =
            0x7f080933;


    public static final int icsvg_public_restriction =
            0x7f080934;


    public static final int icsvg_public_restriction_bold =
            0x7f080935;


    public static final int icsvg_public_restriction_filled =
            0x7f080936;


    public static final int icsvg_public_restriction_regular =
            0x7f080937;


    public static final int icsvg_public_ring_off =
            0x7f080938;


    public static final int icsvg_public_ring_off_bold =
            0x7f080939;


    public static final int icsvg_public_ring_off_filled =
            0x7f08093a;


    public static final int icsvg_public_ring_off_regular =
            0x7f08093b;


    public static final int icsvg_public_rotate =
            0x7f08093c;


    public static final int icsvg_public_rotate_bold =
            0x7f08093d;


    public static final int icsvg_public_rotate_filled =
            0x7f08093e;


    public static final int icsvg_public_rotate_regular =
            0x7f08093f;


    public static final int icsvg_public_safe_ai_face_swap =
            0x7f080940;


    public static final int icsvg_public_safe_ai_face_swap_bold =
            0x7f080941;


    public static final int icsvg_public_safe_ai_face_swap_regular =
            0x7f080942;


    public static final int icsvg_public_safe_message_interception =
            0x7f080943;


    public static final int icsvg_public_safe_message_interception_bold =
            0x7f080944;


    public static final int icsvg_public_safe_message_interception_regular =
            0x7f080945;


    public static final int icsvg_public_safe_telephone_interception =
            0x7f080946;


    public static final int icsvg_public_safe_telephone_interception_bold =
            0x7f080947;


    public static final int icsvg_public_safe_telephone_interception_regular =
            0x7f080948;


    public static final int icsvg_public_scan =
            0x7f08094d;


    public static final int icsvg_public_scan_bold =
            0x7f08094e;


    public static final int icsvg_public_scan_filled =
            0x7f08094f;


    public static final int icsvg_public_scan_regular =
            0x7f080950;


    public static final int icsvg_public_screenshot =
            0x7f080951;


    public static final int icsvg_public_screenshot_bold =
            0x7f080952;


    public static final int icsvg_public_screenshot_filled =
            0x7f080953;


    public static final int icsvg_public_screenshot_regular =
            0x7f080954;


    public static final int icsvg_public_search =
            0x7f080955;


    public static final int icsvg_public_search_bold =
            0x7f080956;


    public static final int icsvg_public_search_filled =
            0x7f080957;


    public static final int icsvg_public_search_regular =
            0x7f080958;


    public static final int icsvg_public_security =
            0x7f080959;


    public static final int icsvg_public_security_bold =
            0x7f08095a;


    public static final int icsvg_public_security_doublelayer_filled =
            0x7f08095b;


    public static final int icsvg_public_security_filled =
            0x7f08095c;


    public static final int icsvg_public_security_regular =
            0x7f08095d;


    public static final int icsvg_public_sent =
            0x7f080962;


    public static final int icsvg_public_sent_bold =
            0x7f080963;


    public static final int icsvg_public_sent_filled =
            0x7f080964;


    public static final int icsvg_public_sent_regular =
            0x7f080965;


    public static final int icsvg_public_settings =
            0x7f08096a;


    public static final int icsvg_public_settings_bold =
            0x7f08096b;


    public static final int icsvg_public_settings_filled =
            0x7f08096c;


    public static final int icsvg_public_settings_regular =
            0x7f08096d;


    public static final int icsvg_public_share =
            0x7f08096e;


    public static final int icsvg_public_share_bold =
            0x7f08096f;


    public static final int icsvg_public_share_filled =
            0x7f080970;


    public static final int icsvg_public_share_regular =
            0x7f080971;


    public static final int icsvg_public_shortcut_morecard =
            0x7f080972;


    public static final int icsvg_public_shortcut_morecard_bold =
            0x7f080973;


    public static final int icsvg_public_shortcut_morecard_filled =
            0x7f080974;


    public static final int icsvg_public_shortcut_morecard_regular =
            0x7f080975;


    public static final int icsvg_public_shuffle =
            0x7f080977;


    public static final int icsvg_public_shuffle_bold =
            0x7f080978;


    public static final int icsvg_public_shuffle_filled =
            0x7f080979;


    public static final int icsvg_public_shuffle_regular =
            0x7f08097a;


    public static final int icsvg_public_shut =
            0x7f08097b;


    public static final int icsvg_public_shut_bold =
            0x7f08097c;


    public static final int icsvg_public_shut_filled =
            0x7f08097d;


    public static final int icsvg_public_shut_regular =
            0x7f08097e;


    public static final int icsvg_public_sign_filled =
            0x7f080987;


    public static final int icsvg_public_single_cycle =
            0x7f080988;


    public static final int icsvg_public_single_cycle_bold =
            0x7f080989;


    public static final int icsvg_public_single_cycle_filled =
            0x7f08098a;


    public static final int icsvg_public_single_cycle_regular =
            0x7f08098b;


    public static final int icsvg_public_single_next =
            0x7f08098c;


    public static final int icsvg_public_single_next_bold =
            0x7f08098d;


    public static final int icsvg_public_single_next_filled =
            0x7f08098e;


    public static final int icsvg_public_single_next_regular =
            0x7f08098f;


    public static final int icsvg_public_single_previous =
            0x7f080990;


    public static final int icsvg_public_single_previous_bold =
            0x7f080991;


    public static final int icsvg_public_single_previous_filled =
            0x7f080992;


    public static final int icsvg_public_single_previous_regular =
            0x7f080993;


    public static final int icsvg_public_single_watch =
            0x7f080994;


    public static final int icsvg_public_single_watch_bold =
            0x7f080995;


    public static final int icsvg_public_single_watch_filled =
            0x7f080996;


    public static final int icsvg_public_single_watch_regular =
            0x7f080997;


    public static final int icsvg_public_smartscreen =
            0x7f080998;


    public static final int icsvg_public_smartscreen_bold =
            0x7f080999;


    public static final int icsvg_public_smartscreen_filled =
            0x7f08099a;


    public static final int icsvg_public_smartscreen_regular =
            0x7f08099b;


    public static final int icsvg_public_sounds =
            0x7f08099c;


    public static final int icsvg_public_sounds_bold =
            0x7f08099d;


    public static final int icsvg_public_sounds_filled =
            0x7f08099e;


    public static final int icsvg_public_sounds_regular =
            0x7f08099f;


    public static final int icsvg_public_sqcode =
            0x7f0809a0;


    public static final int icsvg_public_sqcode_bold =
            0x7f0809a1;


    public static final int icsvg_public_sqcode_filled =
            0x7f0809a2;


    public static final int icsvg_public_sqcode_regular =
            0x7f0809a3;


    public static final int icsvg_public_star =
            0x7f0809a4;


    public static final int icsvg_public_star_bold =
            0x7f0809a5;


    public static final int icsvg_public_star_filled =
            0x7f0809a6;


    public static final int icsvg_public_star_half_filled =
            0x7f0809a7;


    public static final int icsvg_public_star_regular =
            0x7f0809a8;


    public static final int icsvg_public_story =
            0x7f0809b1;


    public static final int icsvg_public_story_bold =
            0x7f0809b2;


    public static final int icsvg_public_story_filled =
            0x7f0809b3;


    public static final int icsvg_public_story_regular =
            0x7f0809b4;


    /**
     * Only a _filled constant exists for this icon. A lookup table that maps every icon to four
     * weights would have no entry to use for the others.
     */
    public static final int icsvg_public_super_power_saving_filled =
            0x7f0809b5;


    public static final int icsvg_public_superterminal_filled =
            0x7f0809b6;


    public static final int icsvg_public_switch_audio =
            0x7f0809b7;


    public static final int icsvg_public_switch_audio_bold =
            0x7f0809b8;


    public static final int icsvg_public_switch_audio_filled =
            0x7f0809b9;


    public static final int icsvg_public_switch_audio_regular =
            0x7f0809ba;


    public static final int icsvg_public_switch_camera =
            0x7f0809bb;


    public static final int icsvg_public_switch_camera_bold =
            0x7f0809bc;


    public static final int icsvg_public_switch_camera_filled =
            0x7f0809bd;


    public static final int icsvg_public_switch_camera_regular =
            0x7f0809be;


    public static final int icsvg_public_system_forward =
            0x7f0809bf;


    public static final int icsvg_public_system_forward_bold =
            0x7f0809c0;


    public static final int icsvg_public_system_forward_filled =
            0x7f0809c1;


    public static final int icsvg_public_system_forward_regular =
            0x7f0809c2;


    public static final int icsvg_public_themes =
            0x7f0809c7;


    public static final int icsvg_public_themes_bold =
            0x7f0809c8;


    public static final int icsvg_public_themes_filled =
            0x7f0809c9;


    public static final int icsvg_public_themes_regular =
            0x7f0809ca;


    public static final int icsvg_public_thumbsdown =
            0x7f0809cb;


    public static final int icsvg_public_thumbsdown_bold =
            0x7f0809cc;


    public static final int icsvg_public_thumbsdown_filled =
            0x7f0809cd;


    public static final int icsvg_public_thumbsdown_regular =
            0x7f0809ce;


    public static final int icsvg_public_thumbsup =
            0x7f0809cf;


    public static final int icsvg_public_thumbsup_bold =
            0x7f0809d0;


    public static final int icsvg_public_thumbsup_filled =
            0x7f0809d1;


    public static final int icsvg_public_thumbsup_regular =
            0x7f0809d2;


    /**
     * This is another single-variant icon. Its value follows a gap after 0x7f0809d2, so it cannot
     * be reached from the thumbsup group by arithmetic.
     */
    public static final int icsvg_public_timercircle_filled =
            0x7f0809db;


    public static final int icsvg_public_tips =
            0x7f0809dc;


    public static final int icsvg_public_tips_bold =
            0x7f0809dd;


    public static final int icsvg_public_tips_doublelayer_filled =
            0x7f0809de;


    public static final int icsvg_public_tips_filled =
            0x7f0809df;


    public static final int icsvg_public_tips_regular =
            0x7f0809e0;


    public static final int icsvg_public_todo =
            0x7f0809e1;


    public static final int icsvg_public_todo_bold =
            0x7f0809e2;


    public static final int icsvg_public_todo_doublelayer_filled =
            0x7f0809e3;


    public static final int icsvg_public_todo_filled =
            0x7f0809e4;


    public static final int icsvg_public_todo_regular =
            0x7f0809e5;


    /**
     * The toolbar group carries no weight suffix. Each toolbar icon has exactly one constant, and
     * any weight choice has to be made elsewhere.
     */
    public static final int icsvg_public_toolbar_add =
            0x7f0809e6;


    /**
     * The _norm entry is a distinct ID from the plain toolbar_add one. The two are adjacent here
     * (0x7f0809e6 and 0x7f0809e7), but adjacency is not a rule that holds across this class.
     */
    public static final int icsvg_public_toolbar_add_norm =
            0x7f0809e7;


    public static final int icsvg_public_toolbar_blocked =
            0x7f0809e8;


    public static final int icsvg_public_toolbar_calendar =
            0x7f0809e9;


    public static final int icsvg_public_toolbar_camera =
            0x7f0809ea;


    public static final int icsvg_public_toolbar_cancel =
            0x7f0809eb;


    public static final int icsvg_public_toolbar_clean =
            0x7f0809ec;


    public static final int icsvg_public_toolbar_cloud_exercise =
            0x7f0809ed;


    public static final int icsvg_public_toolbar_comfirm =
            0x7f0809ee;


    public static final int icsvg_public_toolbar_comments =
            0x7f0809ef;


    public static final int icsvg_public_toolbar_contacts =
            0x7f0809f0;


    public static final int icsvg_public_toolbar_copy =
            0x7f0809f1;


    public static final int icsvg_public_toolbar_delete =
            0x7f0809f2;


    public static final int icsvg_public_toolbar_download =
            0x7f0809f3;


    public static final int icsvg_public_toolbar_edit =
            0x7f0809f4;


    public static final int icsvg_public_toolbar_favorite =
            0x7f0809f5;


    /**
     * Within the toolbar group, _filled appears only on favorite. Apart from this one, toolbar
     * icons have no filled form among these constants.
     */
    public static final int icsvg_public_toolbar_favorite_filled =
            0x7f0809f6;


    public static final int icsvg_public_toolbar_file =
            0x7f0809f7;


    public static final int icsvg_public_toolbar_floating_window =
            0x7f0809f8;


    public static final int icsvg_public_toolbar_folder_move =
            0x7f0809f9;


    public static final int icsvg_public_toolbar_forward =
            0x7f0809fa;


    public static final int icsvg_public_toolbar_gift =
            0x7f0809fb;


    public static final int icsvg_public_toolbar_health =
            0x7f0809fc;


    public static final int icsvg_public_toolbar_health_connect =
            0x7f0809fd;


    public static final int icsvg_public_toolbar_help =
            0x7f0809fe;


    public static final int icsvg_public_toolbar_intercept =
            0x7f0809ff;


    public static final int icsvg_public_toolbar_list =
            0x7f080a00;


    public static final int icsvg_public_toolbar_location =
            0x7f080a01;


    public static final int icsvg_public_toolbar_lock =
            0x7f080a02;


    public static final int icsvg_public_toolbar_message =
            0x7f080a03;


    /**
     * The high byte 0x7f is below 0x80, so every constant here is a positive int. Signed
     * comparisons and sorting give the same order as the unsigned hex values, e.g. 0x7f080a04 >
     * 0x7f0809ff.
     */
    public static final int icsvg_public_toolbar_more12 =
            0x7f080a04;


    public static final int icsvg_public_toolbar_move =
            0x7f080a05;


    public static final int icsvg_public_toolbar_music =
            0x7f080a06;


    /**
     * This is the highest value shown, 0x7f080a07. All values here lie between 0x7f08087f and
     * 0x7f080a07, in increasing order of declaration.
     */
    public static final int icsvg_public_toolbar_navigation_drawer_expansion =
            0x7f080a07;

}
