package com.dorbebex.id.urc.ipc.server;

/**
 * Each field is the integer id of a color resource in this package's resource table, not a color
 * value; pass it to a resource lookup to get the actual color. Because the fields are static final
 * int constants, Java copies their values into every class that reads them at compile time, so any
 * class using them must be recompiled whenever these numbers change.
 */
public final class R$color {

    /**
     * An id packs three fields as 0xPPTTEEEE: package 0x7f, type 0x06 and entry index 0x060d
     * (1549). Every id in this class shares the 0x7f06 prefix, so only the low 16 bits tell the
     * entries apart. Ids can move between builds when names are added or removed, so never persist
     * them or send them elsewhere as stable keys.
     */
    public static final int magic_appbar_icon_pressed_dark = 0x7f06060d;
    public static final int magic_appbar_icon_pressed_translucent = 0x7f06060e;
    public static final int magic_appbar_icon_translucent = 0x7f06060f;
    public static final int magic_appbar_subtitle = 0x7f060610;
    public static final int magic_appbar_subtitle_dark = 0x7f060611;
    public static final int magic_appbar_subtitle_translucent = 0x7f060612;
    public static final int magic_appbar_title = 0x7f060613;
    public static final int magic_appbar_title_dark = 0x7f060614;
    public static final int magic_appbar_title_translucent = 0x7f060615;
    public static final int magic_background = 0x7f060616;
    public static final int magic_background_light = 0x7f060617;
    public static final int magic_badge_red = 0x7f060618;
    public static final int magic_badge_red_dark = 0x7f060619;
    public static final int magic_badge_red_translucent = 0x7f06061a;
    public static final int magic_black = 0x7f06061b;
    /**
     * The alpha suffixes sort as text, not as numbers: alpha_10 (0x...61c) comes before alpha_100
     * (0x...61d), then alpha_20, then alpha_3. A larger id therefore does not mean a larger alpha,
     * and code must not derive one alpha level from another by arithmetic on ids.
     */
    public static final int magic_black_color_alpha_10 = 0x7f06061c;
    public static final int magic_black_color_alpha_100 = 0x7f06061d;
    public static final int magic_black_color_alpha_20 = 0x7f06061e;
    public static final int magic_black_color_alpha_3 = 0x7f06061f;
    public static final int magic_black_color_alpha_30 = 0x7f060620;
    public static final int magic_black_color_alpha_40 = 0x7f060621;
    public static final int magic_black_color_alpha_5 = 0x7f060622;
    public static final int magic_black_color_alpha_50 = 0x7f060623;
    public static final int magic_black_color_alpha_60 = 0x7f060624;
    public static final int magic_black_color_alpha_75 = 0x7f060625;
    public static final int magic_blue_dark = 0x7f060626;
    public static final int magic_blue_light = 0x7f060627;
    public static final int magic_bottombar_icon_off = 0x7f060628;
    public static final int magic_bottombar_icon_off_bg_1 = 0x7f060629;
    public static final int magic_bottombar_icon_off_bg_1_dark = 0x7f06062a;
    public static final int magic_bottombar_icon_off_bg_2 = 0x7f06062b;
    public static final int magic_bottombar_icon_off_bg_2_dark = 0x7f06062c;
    public static final int magic_bottombar_icon_off_dark = 0x7f06062d;
    public static final int magic_bottombar_icon_off_overlay_1 = 0x7f06062e;
    public static final int magic_bottombar_icon_off_overlay_1_dark = 0x7f06062f;
    public static final int magic_bottombar_icon_off_overlay_2 = 0x7f060630;
    public static final int magic_bottombar_icon_off_overlay_2_dark = 0x7f060631;
    public static final int magic_bottombar_icon_off_translucent = 0x7f060632;
    public static final int magic_bottombar_icon_on = 0x7f060633;
    public static final int magic_bottombar_icon_on_dark = 0x7f060634;
    public static final int magic_bottombar_icon_on_overlay = 0x7f060635;
    public static final int magic_bottombar_icon_on_overlay_dark = 0x7f060636;
    public static final int magic_bottombar_icon_on_translucent = 0x7f060637;
    public static final int magic_bottombar_text_off = 0x7f060638;
    public static final int magic_bottombar_text_off_dark = 0x7f060639;
    public static final int magic_bottombar_text_off_translucent = 0x7f06063a;
    public static final int magic_bottombar_text_on = 0x7f06063b;
    public static final int magic_bottombar_text_on_dark = 0x7f06063c;
    public static final int magic_bottombar_text_on_translucent = 0x7f06063d;
    public static final int magic_bright_foreground_dark_disabled = 0x7f06063e;
    public static final int magic_bright_foreground_light = 0x7f06063f;
    public static final int magic_bright_foreground_light_inverse = 0x7f060640;
    public static final int magic_bright_foreground_light_inverse_alpha = 0x7f060641;
    public static final int magic_button_default = 0x7f060642;
    public static final int magic_button_default_dark = 0x7f060643;
    public static final int magic_button_default_disabled = 0x7f060644;
    public static final int magic_button_default_disabled_dark = 0x7f060645;
    public static final int magic_button_default_disabled_translucent = 0x7f060646;
    public static final int magic_button_default_translucent = 0x7f060647;
    public static final int magic_button_text_color = 0x7f060648;
    public static final int magic_button_text_color_inverse = 0x7f060649;
    public static final int magic_button_text_disabled = 0x7f06064a;
    public static final int magic_button_text_disabled_inverse = 0x7f06064b;
    public static final int magic_button_text_emphasize_color = 0x7f06064c;
    public static final int magic_button_text_emphasize_disabled = 0x7f06064d;
    public static final int magic_button_text_pressed_inverse = 0x7f06064e;
    public static final int magic_card_bg = 0x7f06064f;
    public static final int magic_card_bg_2 = 0x7f060650;
    public static final int magic_card_bg_2_dark = 0x7f060651;
    public static final int magic_card_bg_2_translucent = 0x7f060652;
    public static final int magic_card_bg_dark = 0x7f060653;
    public static final int magic_card_bg_translucent = 0x7f060654;
    public static final int magic_center_color = 0x7f060655;
    public static final int magic_center_color_dark = 0x7f060656;
    public static final int magic_center_color_translucent = 0x7f060657;
    public static final int magic_clickeffic_default_color = 0x7f060658;
    public static final int magic_clickeffic_default_color_dark = 0x7f060659;
    public static final int magic_clickeffic_default_color_translucent = 0x7f06065a;
    public static final int magic_clickeffic_hover_color = 0x7f06065b;
    public static final int magic_clickeffic_listcard_color = 0x7f06065c;
    public static final int magic_clickeffic_listcard_color_dark = 0x7f06065d;
    public static final int magic_clickeffic_listcard_color_translucent = 0x7f06065e;
    /**
     * Entries are numbered in ASCII order of their names. magic_color_1 (0x...65f) is a prefix of
     * magic_color_10, so it comes first, and the whole magic_color_10 family (0x...660 to
     * 0x...67c) follows before magic_color_11.
     */
    public static final int magic_color_1 = 0x7f06065f;
    public static final int magic_color_10 = 0x7f060660;
    public static final int magic_color_10_100 = 0x7f060661;
    public static final int magic_color_10_200 = 0x7f060662;
    public static final int magic_color_10_300 = 0x7f060663;
    /**
     * A variant id is adjacent to its base only by chance of sorting. Here magic_color_10_300 is
     * 0x...663 and magic_color_10_300_dark is 0x...664, but magic_color_10 is 0x...660 while
     * magic_color_10_dark is 0x...675. Pick a dark, light or translucent variant by its field
     * name, never by adding an offset to the base id.
     */
    public static final int magic_color_10_300_dark = 0x7f060664;
    public static final int magic_color_10_400 = 0x7f060665;
    public static final int magic_color_10_400_dark = 0x7f060666;
    public static final int magic_color_10_400_light = 0x7f060667;
    public static final int magic_color_10_50 = 0x7f060668;
    public static final int magic_color_10_500 = 0x7f060669;
    public static final int magic_color_10_500_dark = 0x7f06066a;
    public static final int magic_color_10_500_light = 0x7f06066b;
    public static final int magic_color_10_600 = 0x7f06066c;
    public static final int magic_color_10_600_dark = 0x7f06066d;
    public static final int magic_color_10_700 = 0x7f06066e;
    public static final int magic_color_10_700_dark = 0x7f06066f;
    public static final int magic_color_10_800 = 0x7f060670;
    public static final int magic_color_10_800_dark = 0x7f060671;
    public static final int magic_color_10_800_light = 0x7f060672;
    public static final int magic_color_10_900 = 0x7f060673;
    public static final int magic_color_10_900_dark = 0x7f060674;
    public static final int magic_color_10_dark = 0x7f060675;
    public static final int magic_color_10_translucent = 0x7f060676;
    public static final int magic_color_10_variant_400 = 0x7f060677;
    public static final int magic_color_10_variant_400_dark = 0x7f060678;
    public static final int magic_color_10_variant_600 = 0x7f060679;
    public static final int magic_color_10_variant_600_dark = 0x7f06067a;
    public static final int magic_color_10_variant_700 = 0x7f06067b;
    public static final int magic_color_10_variant_700_dark = 0x7f06067c;
    public static final int magic_color_11 = 0x7f06067d;
    public static final int magic_color_11_100 = 0x7f06067e;
    public static final int magic_color_11_200 = 0x7f06067f;
    public static final int magic_color_11_200_dark = 0x7f060680;
    public static final int magic_color_11_300 = 0x7f060681;
    public static final int magic_color_11_300_light = 0x7f060682;
    public static final int magic_color_11_400 = 0x7f060683;
    public static final int magic_color_11_400_dark = 0x7f060684;
    public static final int magic_color_11_400_light = 0x7f060685;
    public static final int magic_color_11_50 = 0x7f060686;
    public static final int magic_color_11_500 = 0x7f060687;
    public static final int magic_color_11_500_dark = 0x7f060688;
    public static final int magic_color_11_600 = 0x7f060689;
    public static final int magic_color_11_700 = 0x7f06068a;
    public static final int magic_color_11_700_dark = 0x7f06068b;
    public static final int magic_color_11_800 = 0x7f06068c;
    public static final int magic_color_11_900 = 0x7f06068d;
    public static final int magic_color_11_900_dark = 0x7f06068e;
    public static final int magic_color_11_dark = 0x7f06068f;
    public static final int magic_color_11_translucent = 0x7f060690;
    public static final int magic_color_11_variant_100 = 0x7f060691;
    public static final int magic_color_11_variant_100_dark = 0x7f060692;
    public static final int magic_color_11_variant_300 = 0x7f060693;
    public static final int magic_color_11_variant_300_dark = 0x7f060694;
    public static final int magic_color_11_variant_600 = 0x7f060695;
    public static final int magic_color_11_variant_600_dark = 0x7f060696;
    public static final int magic_color_11_variant_700 = 0x7f060697;
    public static final int magic_color_11_variant_700_dark = 0x7f060698;
    public static final int magic_color_12 = 0x7f060699;
    public static final int magic_color_12_dark = 0x7f06069a;
    public static final int magic_color_12_translucent = 0x7f06069b;
    /**
     * magic_color_1_100 comes after magic_color_12 (0x...699) because '_' (0x5F) sorts after the
     * digit '2' (0x32). So every magic_color_1_* entry is placed after all two-digit color
     * families, not next to magic_color_1.
     */
    public static final int magic_color_1_100 = 0x7f06069c;
    public static final int magic_color_1_200 = 0x7f06069d;
    public static final int magic_color_1_300 = 0x7f06069e;
    public static final int magic_color_1_300_dark = 0x7f06069f;
    public static final int magic_color_1_400 = 0x7f0606a0;
    public static final int magic_color_1_400_dark = 0x7f0606a1;
    public static final int magic_color_1_400_light = 0x7f0606a2;
    public static final int magic_color_1_50 = 0x7f0606a3;
    public static final int magic_color_1_500 = 0x7f0606a4;
    public static final int magic_color_1_500_dark = 0x7f0606a5;
    public static final int magic_color_1_500_light = 0x7f0606a6;
    /**
     * magic_color_1_50_dark (0x...6a7) comes after magic_color_1_500_light (0x...6a6): after the
     * shared text "magic_color_1_50", '0' (0x30) sorts before '_' (0x5F). This is why the _50
     * variants are separated from magic_color_1_50 (0x...6a3).
     */
    public static final int magic_color_1_50_dark = 0x7f0606a7;
    public static final int magic_color_1_600 = 0x7f0606a8;
    public static final int magic_color_1_600_dark = 0x7f0606a9;
    public static final int magic_color_1_600_light = 0x7f0606aa;
    public static final int magic_color_1_700 = 0x7f0606ab;
    public static final int magic_color_1_700_dark = 0x7f0606ac;
    public static final int magic_color_1_700_light = 0x7f0606ad;
    public static final int magic_color_1_800 = 0x7f0606ae;
    public static final int magic_color_1_800_dark = 0x7f0606af;
    public static final int magic_color_1_800_light = 0x7f0606b0;
    public static final int magic_color_1_900 = 0x7f0606b1;
    public static final int magic_color_1_900_dark = 0x7f0606b2;
    public static final int magic_color_1_dark = 0x7f0606b3;
    public static final int magic_color_1_translucent = 0x7f0606b4;
    public static final int magic_color_1_variant_100 = 0x7f0606b5;
    public static final int magic_color_1_variant_100_dark = 0x7f0606b6;
    public static final int magic_color_1_variant_300 = 0x7f0606b7;
    public static final int magic_color_1_variant_300_dark = 0x7f0606b8;
    public static final int magic_color_1_variant_400 = 0x7f0606b9;
    public static final int magic_color_1_variant_400_dark = 0x7f0606ba;
    public static final int magic_color_1_variant_600 = 0x7f0606bb;
    public static final int magic_color_1_variant_600_dark = 0x7f0606bc;
    /**
     * magic_color_1a follows all magic_color_1_* entries because 'a' (0x61) sorts after '_'
     * (0x5F). It is a separate name from the magic_color_1 family, not one of its variants.
     */
    public static final int magic_color_1a = 0x7f0606bd;
    /**
     * magic_color_2 begins at 0x...6be. From this point on, each single-digit family repeats the
     * same layout: the base name, then its numbered shades with their _dark and _light variants in
     * text order, then _dark, _translucent and the _variant_ entries.
     */
    public static final int magic_color_2 = 0x7f0606be;
    public static final int magic_color_2_100 = 0x7f0606bf;
    public static final int magic_color_2_200 = 0x7f0606c0;
    public static final int magic_color_2_200_dark = 0x7f0606c1;
    public static final int magic_color_2_300 = 0x7f0606c2;
    public static final int magic_color_2_300_dark = 0x7f0606c3;
    public static final int magic_color_2_300_light = 0x7f0606c4;
    public static final int magic_color_2_400 = 0x7f0606c5;
    public static final int magic_color_2_400_dark = 0x7f0606c6;
    public static final int magic_color_2_400_light = 0x7f0606c7;
    public static final int magic_color_2_50 = 0x7f0606c8;
    public static final int magic_color_2_500 = 0x7f0606c9;
    public static final int magic_color_2_500_dark = 0x7f0606ca;
    public static final int magic_color_2_500_light = 0x7f0606cb;
    public static final int magic_color_2_600 = 0x7f0606cc;
    public static final int magic_color_2_600_dark = 0x7f0606cd;
    public static final int magic_color_2_700 = 0x7f0606ce;
    public static final int magic_color_2_700_dark = 0x7f0606cf;
    public static final int magic_color_2_700_light = 0x7f0606d0;
    public static final int magic_color_2_800 = 0x7f0606d1;
    public static final int magic_color_2_800_dark = 0x7f0606d2;
    public static final int magic_color_2_800_light = 0x7f0606d3;
    public static final int magic_color_2_900 = 0x7f0606d4;
    public static final int magic_color_2_900_dark = 0x7f0606d5;
    public static final int magic_color_2_dark = 0x7f0606d6;
    public static final int magic_color_2_translucent = 0x7f0606d7;
    public static final int magic_color_2_variant_100 = 0x7f0606d8;
    public static final int magic_color_2_variant_100_dark = 0x7f0606d9;
    public static final int magic_color_2_variant_300 = 0x7f0606da;
    public static final int magic_color_2_variant_300_dark = 0x7f0606db;
    public static final int magic_color_2_variant_600 = 0x7f0606dc;
    public static final int magic_color_2_variant_600_dark = 0x7f0606dd;
    public static final int magic_color_2_variant_700 = 0x7f0606de;
    public static final int magic_color_2_variant_700_dark = 0x7f0606df;
    /**
     * The ids are not contiguous. magic_color_3 is 0x...6e0 and the next field, magic_color_3_100,
     * is 0x...6e2. Entry 0x...6e1 belongs to no field in this class, so code must not assume that
     * consecutive names have consecutive ids or iterate over a numeric range of ids.
     */
    public static final int magic_color_3 = 0x7f0606e0;
    public static final int magic_color_3_100 = 0x7f0606e2;
    public static final int magic_color_3_100_dark = 0x7f0606e3;
    public static final int magic_color_3_200 = 0x7f0606e4;
    public static final int magic_color_3_200_dark = 0x7f0606e5;
    public static final int magic_color_3_200_light = 0x7f0606e6;
    public static final int magic_color_3_300 = 0x7f0606e7;
    public static final int magic_color_3_300_dark = 0x7f0606e8;
    public static final int magic_color_3_300_light = 0x7f0606e9;
    public static final int magic_color_3_400 = 0x7f0606ea;
    public static final int magic_color_3_400_dark = 0x7f0606eb;
    public static final int magic_color_3_400_light = 0x7f0606ec;
    public static final int magic_color_3_50 = 0x7f0606ed;
    public static final int magic_color_3_500 = 0x7f0606ee;
    public static final int magic_color_3_500_dark = 0x7f0606ef;
    public static final int magic_color_3_600 = 0x7f0606f0;
    public static final int magic_color_3_600_dark = 0x7f0606f1;
    public static final int magic_color_3_700 = 0x7f0606f2;
    public static final int magic_color_3_700_dark = 0x7f0606f3;
    public static final int magic_color_3_700_light = 0x7f0606f4;
    public static final int magic_color_3_800 = 0x7f0606f5;
    public static final int magic_color_3_800_dark = 0x7f0606f6;
    public static final int magic_color_3_800_light = 0x7f0606f7;
    public static final int magic_color_3_900 = 0x7f0606f8;
    public static final int magic_color_3_900_dark = 0x7f0606f9;
    public static final int magic_color_3_dark = 0x7f0606fa;
    public static final int magic_color_3_translucent = 0x7f0606fb;
    public static final int magic_color_3_variant_100 = 0x7f0606fc;
    public static final int magic_color_3_variant_100_dark = 0x7f0606fd;
    public static final int magic_color_3_variant_300 = 0x7f0606fe;
    public static final int magic_color_3_variant_300_dark = 0x7f0606ff;
    public static final int magic_color_3_variant_600 = 0x7f060700;
    public static final int magic_color_3_variant_600_dark = 0x7f060701;
    public static final int magic_color_3_variant_700 = 0x7f060702;
    public static final int magic_color_3_variant_700_dark = 0x7f060703;
    /**
     * magic_color_4 has no _dark variants for the 100 to 400 shades, and magic_color_4_900 has no
     * _dark variant either. Only the fields declared here exist; a name built by string
     * concatenation and looked up at run time can find no resource.
     */
    public static final int magic_color_4 = 0x7f060704;
    public static final int magic_color_4_100 = 0x7f060705;
    public static final int magic_color_4_200 = 0x7f060706;
    public static final int magic_color_4_300 = 0x7f060707;
    public static final int magic_color_4_300_light = 0x7f060708;
    public static final int magic_color_4_400 = 0x7f060709;
    public static final int magic_color_4_400_light = 0x7f06070a;
    public static final int magic_color_4_50 = 0x7f06070b;
    public static final int magic_color_4_500 = 0x7f06070c;
    public static final int magic_color_4_500_dark = 0x7f06070d;
    public static final int magic_color_4_500_light = 0x7f06070e;
    public static final int magic_color_4_600 = 0x7f06070f;
    public static final int magic_color_4_600_dark = 0x7f060710;
    public static final int magic_color_4_700 = 0x7f060711;
    public static final int magic_color_4_700_dark = 0x7f060712;
    public static final int magic_color_4_700_light = 0x7f060713;
    public static final int magic_color_4_800 = 0x7f060714;
    public static final int magic_color_4_800_dark = 0x7f060715;
    public static final int magic_color_4_800_light = 0x7f060716;
    public static final int magic_color_4_900 = 0x7f060717;
    public static final int magic_color_4_dark = 0x7f060718;
    public static final int magic_color_4_translucent = 0x7f060719;
    public static final int magic_color_4_variant_100 = 0x7f06071a;
    public static final int magic_color_4_variant_100_dark = 0x7f06071b;
    public static final int magic_color_4_variant_300 = 0x7f06071c;
    public static final int magic_color_4_variant_300_dark = 0x7f06071d;
    public static final int magic_color_4_variant_500 = 0x7f06071e;
    public static final int magic_color_4_variant_500_dark = 0x7f06071f;
    public static final int magic_color_4_variant_600 = 0x7f060720;
    public static final int magic_color_4_variant_600_dark = 0x7f060721;
    public static final int magic_color_5 = 0x7f060722;
    public static final int magic_color_5_100 = 0x7f060723;
    public static final int magic_color_5_200 = 0x7f060724;
    public static final int magic_color_5_300 = 0x7f060725;
    public static final int magic_color_5_400 = 0x7f060726;
    public static final int magic_color_5_400_dark = 0x7f060727;
    public static final int magic_color_5_400_light = 0x7f060728;
    public static final int magic_color_5_50 = 0x7f060729;
    public static final int magic_color_5_500 = 0x7f06072a;
    public static final int magic_color_5_500_dark = 0x7f06072b;
    public static final int magic_color_5_500_light = 0x7f06072c;
    public static final int magic_color_5_600 = 0x7f06072d;
    public static final int magic_color_5_600_dark = 0x7f06072e;
    public static final int magic_color_5_700 = 0x7f06072f;
    public static final int magic_color_5_700_dark = 0x7f060730;
    public static final int magic_color_5_800 = 0x7f060731;
    public static final int magic_color_5_800_dark = 0x7f060732;
    public static final int magic_color_5_800_light = 0x7f060733;
    public static final int magic_color_5_900 = 0x7f060734;
    public static final int magic_color_5_900_dark = 0x7f060735;
    public static final int magic_color_5_dark = 0x7f060736;
    public static final int magic_color_5_translucent = 0x7f060737;
    /**
     * magic_color_6 starts at 0x...738, directly after magic_color_5_translucent. Each family ends
     * where the next one's base name begins, so the size of a family follows from the difference
     * between two base ids only when there are no gaps, as the 0x...6e1 case above shows.
     */
    public static final int magic_color_6 = 0x7f060738;
    public static final int magic_color_6_100 = 0x7f060739;
    public static final int magic_color_6_100_dark = 0x7f06073a;
    public static final int magic_color_6_200 = 0x7f06073b;
    public static final int magic_color_6_200_dark = 0x7f06073c;
    public static final int magic_color_6_300 = 0x7f06073d;
    public static final int magic_color_6_300_dark = 0x7f06073e;
    public static final int magic_color_6_300_light = 0x7f06073f;
    public static final int magic_color_6_400 = 0x7f060740;
    public static final int magic_color_6_400_dark = 0x7f060741;
    public static final int magic_color_6_400_light = 0x7f060742;
    public static final int magic_color_6_50 = 0x7f060743;
    public static final int magic_color_6_500 = 0x7f060744;
    public static final int magic_color_6_500_dark = 0x7f060745;
    public static final int magic_color_6_500_light = 0x7f060746;
    public static final int magic_color_6_50_dark = 0x7f060747;
    public static final int magic_color_6_600 = 0x7f060748;
    public static final int magic_color_6_600_dark = 0x7f060749;
    public static final int magic_color_6_700 = 0x7f06074a;
    public static final int magic_color_6_700_light = 0x7f06074b;
    public static final int magic_color_6_800 = 0x7f06074c;
    public static final int magic_color_6_800_dark = 0x7f06074d;
    public static final int magic_color_6_900 = 0x7f06074e;
    public static final int magic_color_6_900_dark = 0x7f06074f;
    public static final int magic_color_6_dark = 0x7f060750;
    public static final int magic_color_6_translucent = 0x7f060751;
    public static final int magic_color_6_variant_100 = 0x7f060752;
    public static final int magic_color_6_variant_100_dark = 0x7f060753;
    public static final int magic_color_6_variant_200 = 0x7f060754;
    public static final int magic_color_6_variant_200_dark = 0x7f060755;
    public static final int magic_color_6_variant_300 = 0x7f060756;
    public static final int magic_color_6_variant_300_dark = 0x7f060757;
    /**
     * magic_color_7_50_dark (0x...766) sits between magic_color_7_500_dark and magic_color_7_600
     * for the same '0'-before-'_' ordering rule. As a result, its id does not follow
     * magic_color_7_50 (0x...763).
     */
    public static final int magic_color_7 = 0x7f060758;
    public static final int magic_color_7_100 = 0x7f060759;
    public static final int magic_color_7_100_dark = 0x7f06075a;
    public static final int magic_color_7_200 = 0x7f06075b;
    public static final int magic_color_7_200_dark = 0x7f06075c;
    public static final int magic_color_7_300 = 0x7f06075d;
    public static final int magic_color_7_300_dark = 0x7f06075e;
    public static final int magic_color_7_300_light = 0x7f06075f;
    public static final int magic_color_7_400 = 0x7f060760;
    public static final int magic_color_7_400_dark = 0x7f060761;
    public static final int magic_color_7_400_light = 0x7f060762;
    public static final int magic_color_7_50 = 0x7f060763;
    public static final int magic_color_7_500 = 0x7f060764;
    public static final int magic_color_7_500_dark = 0x7f060765;
    public static final int magic_color_7_50_dark = 0x7f060766;
    public static final int magic_color_7_600 = 0x7f060767;
    public static final int magic_color_7_600_dark = 0x7f060768;
    public static final int magic_color_7_600_light = 0x7f060769;
    public static final int magic_color_7_700 = 0x7f06076a;
    public static final int magic_color_7_700_dark = 0x7f06076b;
    public static final int magic_color_7_700_light = 0x7f06076c;
    public static final int magic_color_7_800 = 0x7f06076d;
    public static final int magic_color_7_800_dark = 0x7f06076e;
    public static final int magic_color_7_900 = 0x7f06076f;
    public static final int magic_color_7_900_dark = 0x7f060770;
    public static final int magic_color_7_dark = 0x7f060771;
    public static final int magic_color_7_translucent = 0x7f060772;
    public static final int magic_color_7_variant_200 = 0x7f060773;
    public static final int magic_color_7_variant_200_dark = 0x7f060774;
    public static final int magic_color_7_variant_300 = 0x7f060775;
    public static final int magic_color_7_variant_300_dark = 0x7f060776;
    public static final int magic_color_8 = 0x7f060777;
    public static final int magic_color_8_100 = 0x7f060778;
    /**
     * This is the last field of the class, but not necessarily the last entry of the color type.
     * Adding a name that sorts before an existing one shifts every later entry index by one, so
     * code must always refer to these colors through the fields, never through copied numeric
     * literals.
     */
    public static final int magic_color_8_200 = 0x7f060779;
}
