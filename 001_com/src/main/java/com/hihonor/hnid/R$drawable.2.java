package com.hihonor.hnid;

/*
 * Drawable resource id constants for the icsvg_public_* icons.
 */
public final class R$drawable {

    /**
     * Each field is a static final int with a constant initializer, so javac copies the number
     * into every class that reads it. If a value here changes, any class compiled against the old
     * value keeps the old number until it is recompiled too. Being constant expressions, these
     * fields can also be used as switch case labels.
     */
    public static final int icsvg_public_edit_fullscreen_filled = 2131232696;

    /**
     * Ids follow the name in sorted order, not the order of declaration in this file. So
     * edit_fullscreen_regular (2131232697) is one above edit_fullscreen_filled (2131232696) on the
     * line before, and edit_fullscreen_bold (2131232695) is declared further down.
     */
    public static final int icsvg_public_edit_fullscreen_regular = 2131232697;

    /**
     * An icon with the four variants takes four consecutive ids in the order base, _bold, _filled,
     * _regular. Here emoji is 2131232702, emoji_bold 2131232703, emoji_filled 2131232704 and
     * emoji_regular 2131232705.
     */
    public static final int icsvg_public_emoji = 2131232702;
    public static final int icsvg_public_emoji_bold = 2131232703;
    public static final int icsvg_public_emoji_filled = 2131232704;
    public static final int icsvg_public_emoji_regular = 2131232705;
    public static final int icsvg_public_eye = 2131232706;
    public static final int icsvg_public_eye_bold = 2131232707;
    public static final int icsvg_public_eye_filled = 2131232708;
    public static final int icsvg_public_eye_regular;
    public static final int icsvg_public_eyeconfortclosed = 2131232710;
    public static final int icsvg_public_eyeconfortclosed_bold = 2131232711;
    public static final int icsvg_public_eyeconfortclosed_filled = 2131232712;
    public static final int icsvg_public_eyeconfortclosed_regular;
    public static final int icsvg_public_face = 2131232714;
    public static final int icsvg_public_face_bold = 2131232715;

    /**
     * This block is declared after the face entries, but its values (2131232689 to 2131232695)
     * sort below them. Moving declarations around in this file does not change any id.
     */
    public static final int icsvg_public_earplug_right = 2131232689;
    public static final int icsvg_public_earplug_right_bold = 2131232690;
    public static final int icsvg_public_earplug_right_filled = 2131232691;
    public static final int icsvg_public_earplug_right_regular = 2131232692;
    public static final int icsvg_public_ebook_filled = 2131232693;
    public static final int icsvg_public_edit_fullscreen = 2131232694;
    public static final int icsvg_public_edit_fullscreen_bold = 2131232695;

    /**
     * These values start at 2131232855, above the face and fast entries declared after them.
     * Within the block they still rise by one per name in sorted order.
     */
    public static final int icsvg_public_matebook = 2131232855;
    public static final int icsvg_public_matebook_bold = 2131232856;
    public static final int icsvg_public_matebook_filled = 2131232857;
    public static final int icsvg_public_matebook_regular;
    public static final int icsvg_public_me = 2131232859;
    public static final int icsvg_public_me_bold = 2131232860;
    public static final int icsvg_public_me_filled = 2131232861;
    public static final int icsvg_public_me_regular = 2131232862;
    public static final int icsvg_public_message = 2131232863;
    public static final int icsvg_public_message_bold = 2131232864;
    public static final int icsvg_public_message_filled = 2131232865;
    public static final int icsvg_public_message_regular = 2131232866;
    public static final int icsvg_public_mobile_data = 2131232867;
    public static final int icsvg_public_mobile_data_bold = 2131232868;
    public static final int icsvg_public_mobile_data_filled = 2131232869;
    public static final int icsvg_public_mobile_data_regular = 2131232870;
    public static final int icsvg_public_mobiledataz = 2131232871;
    public static final int icsvg_public_mobiledataz_bold = 2131232872;
    public static final int icsvg_public_mobiledataz_filled = 2131232873;
    public static final int icsvg_public_mobiledataz_regular = 2131232874;
    public static final int icsvg_public_more12 = 2131232875;
    public static final int icsvg_public_more12_bold = 2131232876;
    public static final int icsvg_public_more12_filled = 2131232877;
    public static final int icsvg_public_more12_regular = 2131232878;
    public static final int icsvg_public_more24 = 2131232879;
    public static final int icsvg_public_more24_bold = 2131232880;
    public static final int icsvg_public_more24_filled = 2131232881;
    public static final int icsvg_public_more24_regular = 2131232882;
    public static final int icsvg_public_more_width = 2131232883;
    public static final int icsvg_public_more_width_bold = 2131232884;
    public static final int icsvg_public_more_width_filled = 2131232885;
    public static final int icsvg_public_more_width_regular = 2131232886;
    public static final int icsvg_public_mouse = 2131232887;
    public static final int icsvg_public_mouse_bold = 2131232888;
    public static final int icsvg_public_mouse_filled = 2131232889;
    public static final int icsvg_public_mouse_regular = 2131232890;

    /**
     * face_filled (2131232716) and face_regular (2131232717) follow face_bold (2131232715) from
     * the earlier block. They continue that icon's run even though other icons are declared in
     * between.
     */
    public static final int icsvg_public_face_filled = 2131232716;

    public static final int icsvg_public_face_regular = 2131232717;
    public static final int icsvg_public_fast = 2131232718;
    public static final int icsvg_public_fast_bold = 2131232719;
    public static final int icsvg_public_fast_filled = 2131232720;
    public static final int icsvg_public_fast_regular = 2131232721;
    public static final int icsvg_public_favorite = 2131232722;
    public static final int icsvg_public_favorite_bold = 2131232723;
    public static final int icsvg_public_favorite_filled = 2131232724;
    public static final int icsvg_public_favorite_regular = 2131232725;

    /**
     * flashlight_on and its variants (2131232737 to 2131232740) sit between flashlight_filled and
     * flashlight_regular. That is because "flashlight_on" sorts before "flashlight_regular".
     */
    public static final int icsvg_public_flashlight = 2131232734;
    public static final int icsvg_public_flashlight_bold = 2131232735;
    public static final int icsvg_public_flashlight_filled = 2131232736;
    public static final int icsvg_public_flashlight_on = 2131232737;
    public static final int icsvg_public_flashlight_on_bold = 2131232738;
    public static final int icsvg_public_flashlight_on_filled = 2131232739;
    public static final int icsvg_public_flashlight_on_regular = 2131232740;
    public static final int icsvg_public_flashlight_regular = 2131232741;
    public static final int icsvg_public_flightmode_filled = 2131232742;
    public static final int icsvg_public_floating_window = 2131232743;
    public static final int icsvg_public_floating_window_bold = 2131232744;
    public static final int icsvg_public_floating_window_filled = 2131232745;
    public static final int icsvg_public_floating_window_regular = 2131232746;
    public static final int icsvg_public_foldablescreen = 2131232747;
    public static final int icsvg_public_foldablescreen_bold = 2131232748;
    public static final int icsvg_public_foldablescreen_filled = 2131232749;
    public static final int icsvg_public_foldablescreen_regular = 2131232750;

    public static final int icsvg_public_fullscreen = 2131232755;
    public static final int icsvg_public_fullscreen_bold = 2131232756;
    public static final int icsvg_public_fullscreen_filled = 2131232757;
    public static final int icsvg_public_fullscreen_regular = 2131232758;
    public static final int icsvg_public_fullscreen_right = 2131232759;
    public static final int icsvg_public_fullscreen_right_bold = 2131232760;
    public static final int icsvg_public_fullscreen_right_filled = 2131232761;
    public static final int icsvg_public_fullscreen_right_regular = 2131232762;
    public static final int icsvg_public_gift = 2131232763;
    public static final int icsvg_public_gift_bold = 2131232764;
    public static final int icsvg_public_gift_filled = 2131232765;
    public static final int icsvg_public_gift_regular = 2131232766;
    public static final int icsvg_public_glass = 2131232767;
    public static final int icsvg_public_glass_bold = 2131232768;
    public static final int icsvg_public_glass_filled = 2131232769;
    public static final int icsvg_public_glass_regular = 2131232770;
    public static final int icsvg_public_hangup = 2131232771;
    public static final int icsvg_public_hangup_bold = 2131232772;
    public static final int icsvg_public_hangup_filled = 2131232773;
    public static final int icsvg_public_hangup_regular = 2131232774;
    public static final int icsvg_public_head;
    public static final int icsvg_public_head_bold = 2131232776;
    public static final int icsvg_public_head_filled = 2131232777;
    public static final int icsvg_public_head_regular = 2131232778;
    /**
     * healthy_use has only the _filled name here, so its id stands alone between head_regular
     * (2131232778) and help (2131232780).
     */
    public static final int icsvg_public_healthy_use_filled = 2131232779;
    public static final int icsvg_public_help = 2131232780;
    public static final int icsvg_public_help_bold = 2131232781;
    /**
     * help_doublelayer_filled (2131232782) sorts before help_filled (2131232783), so it takes the
     * id just below it.
     */
    public static final int icsvg_public_help_doublelayer_filled = 2131232782;
    public static final int icsvg_public_help_filled = 2131232783;
    public static final int icsvg_public_help_regular = 2131232784;
    public static final int icsvg_public_highlight = 2131232785;
    public static final int icsvg_public_highlight_bold = 2131232786;
    public static final int icsvg_public_highlight_filled = 2131232787;
    public static final int icsvg_public_highlight_regular = 2131232788;
    public static final int icsvg_public_history = 2131232789;
    public static final int icsvg_public_history_bold = 2131232790;
    public static final int icsvg_public_history_filled = 2131232791;
    public static final int icsvg_public_history_regular = 2131232792;
    public static final int icsvg_public_hivision = 2131232793;
    public static final int icsvg_public_hivision_bold = 2131232794;
    public static final int icsvg_public_hivision_filled = 2131232795;
    /**
     * hneditor_remove_demibold (2131232797) is one above hivision_regular (2131232796), which is
     * declared further down among the home entries.
     */
    public static final int icsvg_public_hneditor_remove_demibold = 2131232797;

    public static final int icsvg_public_home = 2131232798;
    public static final int icsvg_public_home_bold = 2131232799;
    public static final int icsvg_public_home_filled = 2131232800;
    public static final int icsvg_public_home_regular = 2131232801;
    /**
     * safe_ai_face_swap_bold (2131233089) is one above safe_ai_face_swap (2131233088) at the end
     * of the class. The distance from the surrounding home ids comes from its sort position, not
     * from where it is declared.
     */
    public static final int icsvg_public_safe_ai_face_swap_bold = 2131233089;
    /**
     * list_cycle (2131232823) and list_cycle_bold (2131232824) continue later with
     * list_cycle_filled (2131232825) and list_cycle_regular (2131232826).
     */
    public static final int icsvg_public_list_cycle = 2131232823;
    public static final int icsvg_public_list_cycle_bold = 2131232824;
    /**
     * hivision_regular completes the hivision run from 2131232793 to 2131232796, one step below
     * hneditor_remove_demibold.
     */
    public static final int icsvg_public_hivision_regular = 2131232796;
    public static final int icsvg_public_interface_av_filled = 2131232814;
    public static final int icsvg_public_io = 2131232815;
    public static final int icsvg_public_io_bold = 2131232816;
    public static final int icsvg_public_io_filled = 2131232817;
    public static final int icsvg_public_io_regular = 2131232818;
    public static final int icsvg_public_keyboard = 2131232819;
    public static final int icsvg_public_keyboard_bold = 2131232820;
    public static final int icsvg_public_keyboard_filled = 2131232821;
    public static final int icsvg_public_keyboard_regular = 2131232822;

    /**
     * "honorcloud" sorts after "home", so honorcloud starts at 2131232802, right after
     * home_regular (2131232801).
     */
    public static final int icsvg_public_honorcloud = 2131232802;
    public static final int icsvg_public_honorcloud_bold = 2131232803;
    public static final int icsvg_public_honorcloud_filled = 2131232804;
    public static final int icsvg_public_honorcloud_regular = 2131232805;
    public static final int icsvg_public_honorshare = 2131232806;
    public static final int icsvg_public_honorshare_bold = 2131232807;
    public static final int icsvg_public_honorshare_filled = 2131232808;
    public static final int icsvg_public_honorshare_regular = 2131232809;
    public static final int icsvg_public_hotspot = 2131232810;
    public static final int icsvg_public_hotspot_bold = 2131232811;
    public static final int icsvg_public_hotspot_filled = 2131232812;
    public static final int icsvg_public_hotspot_regular = 2131232813;

    /**
     * lron and lte (2131232847 to 2131232854) come after low_volume (2131232843 to 2131232846) in
     * sorted order, although they are declared before it here.
     */
    public static final int icsvg_public_lron = 2131232847;
    public static final int icsvg_public_lron_bold = 2131232848;
    public static final int icsvg_public_lron_filled = 2131232849;
    public static final int icsvg_public_lron_regular = 2131232850;
    public static final int icsvg_public_lte = 2131232851;
    public static final int icsvg_public_lte_bold = 2131232852;
    public static final int icsvg_public_lte_filled = 2131232853;
    public static final int icsvg_public_lte_regular = 2131232854;

    public static final int icsvg_public_list_cycle_filled = 2131232825;
    public static final int icsvg_public_list_cycle_regular = 2131232826;
    public static final int icsvg_public_lock = 2131232827;
    public static final int icsvg_public_lock_bold = 2131232828;
    public static final int icsvg_public_lock_filled = 2131232829;
    public static final int icsvg_public_lock_regular = 2131232830;
    public static final int icsvg_public_logo = 2131232831;
    public static final int icsvg_public_logo_bold = 2131232832;
    public static final int icsvg_public_logo_filled = 2131232833;
    public static final int icsvg_public_logo_regular = 2131232834;
    public static final int icsvg_public_loki = 2131232835;
    public static final int icsvg_public_loki_bold = 2131232836;

    /**
     * loudspeaker (2131232839 to 2131232842) follows loki_regular (2131232838), which is declared
     * below it. Both follow the sorted-name sequence, not file order.
     */
    public static final int icsvg_public_loudspeaker = 2131232839;
    public static final int icsvg_public_loudspeaker_bold = 2131232840;
    public static final int icsvg_public_loudspeaker_filled = 2131232841;
    public static final int icsvg_public_loudspeaker_regular = 2131232842;

    public static final int icsvg_public_loki_filled = 2131232837;
    public static final int icsvg_public_loki_regular = 2131232838;

    public static final int icsvg_public_low_volume = 2131232843;
    public static final int icsvg_public_low_volume_bold = 2131232844;
    public static final int icsvg_public_low_volume_filled = 2131232845;
    public static final int icsvg_public_low_volume_regular = 2131232846;

    public static final int icsvg_public_multiscreen = 2131232895;
    public static final int icsvg_public_multiscreen_bold = 2131232896;
    public static final int icsvg_public_multiscreen_filled = 2131232897;
    public static final int icsvg_public_multiscreen_regular = 2131232898;
    public static final int icsvg_public_music = 2131232899;
    public static final int icsvg_public_music_bold = 2131232900;
    public static final int icsvg_public_music_filled = 2131232901;
    public static final int icsvg_public_music_off = 2131232902;
    public static final int icsvg_public_music_off_bold = 2131232903;
    public static final int icsvg_public_music_off_filled = 2131232904;
    public static final int icsvg_public_music_off_regular = 2131232905;
    public static final int icsvg_public_music_regular = 2131232906;
    public static final int icsvg_public_mute = 2131232907;
    public static final int icsvg_public_mute_bold = 2131232908;
    public static final int icsvg_public_mute_filled = 2131232909;
    public static final int icsvg_public_mute_off = 2131232910;
    public static final int icsvg_public_mute_off_bold = 2131232911;
    public static final int icsvg_public_mute_off_filled = 2131232912;
    public static final int icsvg_public_mute_off_regular = 2131232913;
    public static final int icsvg_public_mute_regular = 2131232914;
    public static final int icsvg_public_mv = 2131232915;
    public static final int icsvg_public_mv_bold = 2131232916;
    public static final int icsvg_public_mv_filled = 2131232917;
    public static final int icsvg_public_mv_regular = 2131232918;
    public static final int icsvg_public_myopia_protect = 2131232919;
    public static final int icsvg_public_myopia_protect_bold = 2131232920;
    public static final int icsvg_public_myopia_protect_filled = 2131232921;
    public static final int icsvg_public_myopia_protect_regular = 2131232922;
    public static final int icsvg_public_natural_color = 2131232923;
    public static final int icsvg_public_natural_color_bold = 2131232924;
    public static final int icsvg_public_natural_color_filled = 2131232925;
    public static final int icsvg_public_natural_color_regular = 2131232926;
    /**
     * Names with a digit sort before names with an underscore. So next (2131232931) is followed by
     * next12 (2131232932) before next_bold (2131232935).
     */
    public static final int icsvg_public_next = 2131232931;
    public static final int icsvg_public_next12 = 2131232932;
    public static final int icsvg_public_next12_bold = 2131232933;
    public static final int icsvg_public_next12_regular = 2131232934;
    public static final int icsvg_public_next_bold = 2131232935;
    public static final int icsvg_public_next_filled = 2131232936;
    /**
     * next_filled12 (2131232937) sorts directly after next_filled (2131232936) and before
     * next_regular (2131232938).
     */
    public static final int icsvg_public_next_filled12 = 2131232937;
    public static final int icsvg_public_next_regular = 2131232938;
    public static final int icsvg_public_notification = 2131232945;
    public static final int icsvg_public_notification_bold = 2131232946;
    public static final int icsvg_public_notification_filled = 2131232947;
    /**
     * notification_flightmode_filled (2131232948) falls between notification_filled (2131232947)
     * and notification_regular (2131232949) because of its name.
     */
    public static final int icsvg_public_notification_flightmode_filled = 2131232948;
    public static final int icsvg_public_notification_regular = 2131232949;
    public static final int icsvg_public_object_temp = 2131232950;
    public static final int icsvg_public_object_temp_bold = 2131232951;
    public static final int icsvg_public_object_temp_filled = 2131232952;
    public static final int icsvg_public_object_temp_regular = 2131232953;
    public static final int icsvg_public_office = 2131232954;
    public static final int icsvg_public_office_bold = 2131232955;
    public static final int icsvg_public_office_filled = 2131232956;
    public static final int icsvg_public_office_regular = 2131232957;
    public static final int icsvg_public_official_service = 2131232958;
    public static final int icsvg_public_official_service_bold = 2131232959;
    public static final int icsvg_public_official_service_filled = 2131232960;
    public static final int icsvg_public_official_service_regular = 2131232961;
    public static final int icsvg_public_order = 2131232962;
    public static final int icsvg_public_order_bold = 2131232963;
    public static final int icsvg_public_order_filled = 2131232964;
    /**
     * order_play and its variants (2131232965 to 2131232968) come before order_regular
     * (2131232969). That breaks the usual base, _bold, _filled, _regular run for order.
     */
    public static final int icsvg_public_order_play = 2131232965;
    public static final int icsvg_public_order_play_bold = 2131232966;
    public static final int icsvg_public_order_play_filled = 2131232967;
    public static final int icsvg_public_order_play_regular = 2131232968;
    public static final int icsvg_public_order_regular = 2131232969;
    public static final int icsvg_public_orientation = 2131232970;
    public static final int icsvg_public_orientation_bold = 2131232971;
    public static final int icsvg_public_orientation_filled = 2131232972;
    public static final int icsvg_public_orientation_regular = 2131232973;
    public static final int icsvg_public_outside_screen = 2131232974;
    public static final int icsvg_public_outside_screen_bold = 2131232975;
    public static final int icsvg_public_outside_screen_filled = 2131232976;
    public static final int icsvg_public_outside_screen_regular = 2131232977;
    public static final int icsvg_public_pad = 2131232978;
    public static final int icsvg_public_pad_bold = 2131232979;
    public static final int icsvg_public_pad_filled = 2131232980;
    public static final int icsvg_public_pad_regular;
    public static final int icsvg_public_password = 2131232982;
    public static final int icsvg_public_password_bold = 2131232983;
    public static final int icsvg_public_password_filled = 2131232984;
    public static final int icsvg_public_password_regular = 2131232985;
    public static final int icsvg_public_pause = 2131232986;
    public static final int icsvg_public_pause_bold = 2131232987;
    public static final int icsvg_public_pause_filled = 2131232988;
    /**
     * pause_norm (2131232989 to 2131232992) sits between pause_filled and pause_regular, as with
     * play_norm below.
     */
    public static final int icsvg_public_pause_norm = 2131232989;
    public static final int icsvg_public_pause_norm_bold = 2131232990;
    public static final int icsvg_public_pause_norm_filled = 2131232991;
    public static final int icsvg_public_pause_norm_regular = 2131232992;
    public static final int icsvg_public_pause_regular = 2131232993;
    public static final int icsvg_public_pencil = 2131232994;
    public static final int icsvg_public_pencil_bold = 2131232995;
    public static final int icsvg_public_pencil_filled = 2131232996;
    public static final int icsvg_public_pencil_regular = 2131232997;
    public static final int icsvg_public_phone = 2131232998;
    public static final int icsvg_public_phone_bold = 2131232999;
    public static final int icsvg_public_phone_filled = 2131233000;
    public static final int icsvg_public_phone_regular;
    public static final int icsvg_public_phone_system = 2131233002;
    public static final int icsvg_public_phone_system_bold = 2131233003;
    public static final int icsvg_public_phone_system_filled = 2131233004;
    public static final int icsvg_public_phone_system_regular = 2131233005;
    public static final int icsvg_public_phonecall = 2131233006;
    public static final int icsvg_public_phonecall_bold = 2131233007;
    public static final int icsvg_public_phonecall_filled = 2131233008;
    public static final int icsvg_public_phonecall_regular = 2131233009;
    public static final int icsvg_public_photo;
    public static final int icsvg_public_photo_bold = 2131233011;
    public static final int icsvg_public_photo_filled = 2131233012;
    public static final int icsvg_public_photo_regular = 2131233013;
    public static final int icsvg_public_photos;
    public static final int icsvg_public_photos_bold = 2131233015;
    public static final int icsvg_public_photos_filled = 2131233016;
    public static final int icsvg_public_photos_regular = 2131233017;
    public static final int icsvg_public_pin = 2131233018;
    public static final int icsvg_public_pin_bold = 2131233019;
    public static final int icsvg_public_pin_filled = 2131233020;
    public static final int icsvg_public_pin_regular = 2131233021;
    public static final int icsvg_public_play = 2131233022;
    public static final int icsvg_public_play_bold = 2131233023;
    public static final int icsvg_public_play_filled = 2131233024;
    public static final int icsvg_public_play_norm = 2131233025;
    public static final int icsvg_public_play_norm_bold = 2131233026;
    public static final int icsvg_public_play_norm_filled = 2131233027;
    public static final int icsvg_public_play_norm_regular = 2131233028;
    public static final int icsvg_public_play_regular = 2131233029;
    public static final int icsvg_public_previous = 2131233030;
    /**
     * previous12 mirrors next12: digit-suffixed names take the ids right after previous
     * (2131233030) and before previous_bold (2131233034).
     */
    public static final int icsvg_public_previous12 = 2131233031;
    public static final int icsvg_public_previous12_bold = 2131233032;
    public static final int icsvg_public_previous12_regular = 2131233033;
    public static final int icsvg_public_previous_bold = 2131233034;
    public static final int icsvg_public_previous_filled = 2131233035;
    public static final int icsvg_public_previous_filled12 = 2131233036;
    public static final int icsvg_public_previous_regular = 2131233037;
    public static final int icsvg_public_printer = 2131233038;
    public static final int icsvg_public_printer_bold = 2131233039;
    public static final int icsvg_public_printer_filled = 2131233040;
    public static final int icsvg_public_printer_regular = 2131233041;
    /**
     * privacy takes 2131233042, and privacy_filled takes 2131233044.
     */
    public static final int icsvg_public_privacy = 2131233042;
    public static final int icsvg_public_privacy_filled = 2131233044;
    /**
     * privacy_filled_blue (2131233045) sorts right after privacy_filled, so it shares that prefix
     * and takes the next id.
     */
    public static final int icsvg_public_privacy_filled_blue = 2131233045;
    public static final int icsvg_public_quickstart = 2131233046;
    public static final int icsvg_public_quickstart_bold = 2131233047;
    public static final int icsvg_public_quickstart_filled = 2131233048;
    public static final int icsvg_public_quickstart_regular = 2131233049;
    public static final int icsvg_public_radio = 2131233050;
    public static final int icsvg_public_radio_bold = 2131233051;
    public static final int icsvg_public_radio_filled = 2131233052;
    public static final int icsvg_public_radio_regular = 2131233053;
    public static final int icsvg_public_recorder = 2131233054;
    public static final int icsvg_public_recorder_bold = 2131233055;
    public static final int icsvg_public_recorder_filled = 2131233056;
    public static final int icsvg_public_recorder_regular = 2131233057;
    public static final int icsvg_public_recording = 2131233058;
    public static final int icsvg_public_recording_bold = 2131233059;
    public static final int icsvg_public_recording_filled = 2131233060;
    /**
     * recording_microphone_filled (2131233061) sorts between recording_filled (2131233060) and
     * recording_regular (2131233062).
     */
    public static final int icsvg_public_recording_microphone_filled = 2131233061;
    public static final int icsvg_public_recording_regular = 2131233062;
    public static final int icsvg_public_refresh = 2131233063;
    public static final int icsvg_public_refresh_bold = 2131233064;
    public static final int icsvg_public_refresh_filled = 2131233065;
    public static final int icsvg_public_refresh_regular = 2131233066;
    public static final int icsvg_public_remove = 2131233067;
    public static final int icsvg_public_remove_bold = 2131233068;
    /**
     * remove_doublelayer_filled (2131233069) precedes remove_filled (2131233070), following the
     * same sort rule as help_doublelayer_filled.
     */
    public static final int icsvg_public_remove_doublelayer_filled = 2131233069;
    public static final int icsvg_public_remove_filled = 2131233070;
    public static final int icsvg_public_remove_regular = 2131233071;
    public static final int icsvg_public_reset = 2131233072;
    public static final int icsvg_public_reset_bold = 2131233073;
    public static final int icsvg_public_reset_filled = 2131233074;
    public static final int icsvg_public_reset_regular = 2131233075;
    public static final int icsvg_public_restriction = 2131233076;
    public static final int icsvg_public_restriction_bold = 2131233077;
    public static final int icsvg_public_restriction_filled = 2131233078;
    public static final int icsvg_public_restriction_regular = 2131233079;
    public static final int icsvg_public_ring_off = 2131233080;
    public static final int icsvg_public_ring_off_bold = 2131233081;
    public static final int icsvg_public_ring_off_filled = 2131233082;
    public static final int icsvg_public_ring_off_regular = 2131233083;
    public static final int icsvg_public_rotate = 2131233084;
    public static final int icsvg_public_rotate_bold = 2131233085;
    public static final int icsvg_public_rotate_filled = 2131233086;
    public static final int icsvg_public_rotate_regular = 2131233087;
    /**
     * This base id (2131233088) is one below safe_ai_face_swap_bold (2131233089), which is
     * declared near the home entries.
     */
    public static final int icsvg_public_safe_ai_face_swap = 2131233088;

}
