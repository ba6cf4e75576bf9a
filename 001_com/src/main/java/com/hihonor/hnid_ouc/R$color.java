/*
 * Maps each magic_* colour name to a fixed int identifier. The identifiers are public static final
 * constants in one final class that has no methods and no instance state. Callers read a field and
 * pass the number on to whatever resolves colours; nothing here computes or changes a value. The
 * numbers rise by one in the order the names sort as plain strings, except that 0x7F0606E1 is
 * skipped. Each field is a compile-time constant, so Java copies its value into every class that
 * reads it.
 */
package com.hihonor.hnid_ouc;

/*
 * Colour resource identifier constants (the magic_* colour entries).
 */
public final class R$color
{


	/**
	 * The identifiers in this class start at 0x7F06060D and climb one step per declaration. Code
	 * that reads a field gets that literal baked in at compile time, so a changed value reaches
	 * callers only after they are recompiled too.
	 */
	public static final int magic_appbar_icon_pressed_dark = 0x7F06060D;
	public static final int magic_appbar_icon_pressed_translucent = 0x7F06060E;
	public static final int magic_appbar_icon_translucent = 0x7F06060F;

	/**
	 * The subtitle entries continue the run without a break: magic_appbar_icon_translucent is
	 * 0x7F06060F and this one is 0x7F060610. The blank lines around it have no effect on the
	 * numbering.
	 */
	public static final int magic_appbar_subtitle = 0x7F060610;

	/**
	 * The _dark and _translucent variants get their own identifiers. Nothing here links a variant
	 * to its base name, so code that switches between them must name each constant itself.
	 */
	public static final int magic_appbar_subtitle_dark = 0x7F060611;
	public static final int magic_appbar_subtitle_translucent = 0x7F060612;
	public static final int magic_appbar_title = 0x7F060613;
	public static final int magic_appbar_title_dark = 0x7F060614;
	public static final int magic_appbar_title_translucent = 0x7F060615;
	/**
	 * Field order follows string order of the names, so magic_background (0x7F060616) precedes
	 * magic_background_light (0x7F060617). The shorter name is a prefix of the longer one, so it
	 * sorts first.
	 */
	public static final int magic_background = 0x7F060616;
	public static final int magic_background_light = 0x7F060617;
	public static final int magic_badge_red = 0x7F060618;
	public static final int magic_badge_red_dark = 0x7F060619;
	public static final int magic_badge_red_translucent = 0x7F06061A;
	/**
	 * magic_black is 0x7F06061B and heads the magic_black_* run. It sorts before
	 * magic_black_color_alpha_* because it is a prefix of those names.
	 */
	public static final int magic_black = 0x7F06061B;
	/**
	 * The alpha suffixes sort as text, not as numbers. alpha_10 is 0x7F06061C, alpha_100 is
	 * 0x7F06061D, alpha_20 is 0x7F06061E, and alpha_3 only follows at 0x7F06061F. Do not assume
	 * the numeric suffix tracks the identifier's order.
	 */
	public static final int magic_black_color_alpha_10 = 0x7F06061C;
	public static final int magic_black_color_alpha_100 = 0x7F06061D;
	public static final int magic_black_color_alpha_20 = 0x7F06061E;
	public static final int magic_black_color_alpha_3 = 0x7F06061F;
	public static final int magic_black_color_alpha_30 = 0x7F060620;
	public static final int magic_black_color_alpha_40 = 0x7F060621;
	public static final int magic_black_color_alpha_5 = 0x7F060622;
	public static final int magic_black_color_alpha_50 = 0x7F060623;
	public static final int magic_black_color_alpha_60 = 0x7F060624;
	public static final int magic_black_color_alpha_75 = 0x7F060625;
	public static final int magic_blue_dark = 0x7F060626;
	public static final int magic_blue_light = 0x7F060627;
	/**
	 * The bottombar icon entries run from 0x7F060628 to 0x7F060637. The _bg_ and _overlay_ names
	 * sort between the plain off name and its _dark and _translucent forms because of the
	 * characters that follow "off_".
	 */
	public static final int magic_bottombar_icon_off = 0x7F060628;
	public static final int magic_bottombar_icon_off_bg_1 = 0x7F060629;
	public static final int magic_bottombar_icon_off_bg_1_dark = 0x7F06062A;
	public static final int magic_bottombar_icon_off_bg_2 = 0x7F06062B;
	public static final int magic_bottombar_icon_off_bg_2_dark = 0x7F06062C;
	public static final int magic_bottombar_icon_off_dark = 0x7F06062D;
	public static final int magic_bottombar_icon_off_overlay_1 = 0x7F06062E;
	public static final int magic_bottombar_icon_off_overlay_1_dark = 0x7F06062F;
	public static final int magic_bottombar_icon_off_overlay_2 = 0x7F060630;
	public static final int magic_bottombar_icon_off_overlay_2_dark = 0x7F060631;
	public static final int magic_bottombar_icon_off_translucent = 0x7F060632;
	/**
	 * magic_bottombar_icon_on (0x7F060633) sorts after every icon_off entry because "n" follows
	 * "f". Its own variants then follow in string order up to 0x7F060637.
	 */
	public static final int magic_bottombar_icon_on = 0x7F060633;
	public static final int magic_bottombar_icon_on_dark = 0x7F060634;
	public static final int magic_bottombar_icon_on_overlay = 0x7F060635;
	public static final int magic_bottombar_icon_on_overlay_dark = 0x7F060636;
	public static final int magic_bottombar_icon_on_translucent = 0x7F060637;
	public static final int magic_bottombar_text_off = 0x7F060638;
	public static final int magic_bottombar_text_off_dark = 0x7F060639;
	public static final int magic_bottombar_text_off_translucent = 0x7F06063A;
	public static final int magic_bottombar_text_on = 0x7F06063B;
	public static final int magic_bottombar_text_on_dark = 0x7F06063C;
	public static final int magic_bottombar_text_on_translucent = 0x7F06063D;
	/**
	 * The bright-foreground entries sit between the bottombar text entries (ending at 0x7F06063D)
	 * and the button entries (from 0x7F060642), again purely by name order.
	 */
	public static final int magic_bright_foreground_dark_disabled = 0x7F06063E;
	public static final int magic_bright_foreground_light = 0x7F06063F;
	public static final int magic_bright_foreground_light_inverse = 0x7F060640;
	public static final int magic_bright_foreground_light_inverse_alpha = 0x7F060641;
	/**
	 * Button colours span 0x7F060642 to 0x7F06064E. The text_* names come after the default_*
	 * names because "t" sorts after "d".
	 */
	public static final int magic_button_default = 0x7F060642;
	public static final int magic_button_default_dark = 0x7F060643;
	public static final int magic_button_default_disabled = 0x7F060644;
	public static final int magic_button_default_disabled_dark = 0x7F060645;
	public static final int magic_button_default_disabled_translucent = 0x7F060646;
	public static final int magic_button_default_translucent = 0x7F060647;
	public static final int magic_button_text_color = 0x7F060648;
	public static final int magic_button_text_color_inverse = 0x7F060649;
	public static final int magic_button_text_disabled = 0x7F06064A;
	public static final int magic_button_text_disabled_inverse = 0x7F06064B;
	public static final int magic_button_text_emphasize_color = 0x7F06064C;
	public static final int magic_button_text_emphasize_disabled = 0x7F06064D;
	public static final int magic_button_text_pressed_inverse = 0x7F06064E;
	/**
	 * The card background pair shows how suffixes interleave. magic_card_bg is 0x7F06064F, then
	 * the whole magic_card_bg_2 family (0x7F060650 to 0x7F060652), and only then
	 * magic_card_bg_dark at 0x7F060653.
	 */
	public static final int magic_card_bg = 0x7F06064F;
	public static final int magic_card_bg_2 = 0x7F060650;
	public static final int magic_card_bg_2_dark = 0x7F060651;
	public static final int magic_card_bg_2_translucent = 0x7F060652;
	public static final int magic_card_bg_dark = 0x7F060653;
	public static final int magic_card_bg_translucent = 0x7F060654;
	/**
	 * The center-colour trio takes three consecutive identifiers, 0x7F060655 to 0x7F060657.
	 */
	public static final int magic_center_color = 0x7F060655;
	public static final int magic_center_color_dark = 0x7F060656;
	public static final int magic_center_color_translucent = 0x7F060657;
	/**
	 * Names are used as written; each identifier stands only for its name.
	 * magic_clickeffic_hover_color (0x7F06065B) has no _dark or _translucent companion in this
	 * class.
	 */
	public static final int magic_clickeffic_default_color = 0x7F060658;
	public static final int magic_clickeffic_default_color_dark = 0x7F060659;
	public static final int magic_clickeffic_default_color_translucent = 0x7F06065A;
	public static final int magic_clickeffic_hover_color = 0x7F06065B;
	public static final int magic_clickeffic_listcard_color = 0x7F06065C;
	public static final int magic_clickeffic_listcard_color_dark = 0x7F06065D;
	public static final int magic_clickeffic_listcard_color_translucent = 0x7F06065E;
	/**
	 * magic_color_1 is 0x7F06065F. The next field is magic_color_10 at 0x7F060660, not any
	 * magic_color_1_* entry, because digits sort before the underscore character.
	 */
	public static final int magic_color_1 = 0x7F06065F;
	/**
	 * The magic_color_10 family runs from here to 0x7F06067C. It is numbered wholly before
	 * magic_color_11 (0x7F06067D), since "10" sorts before "11".
	 */
	public static final int magic_color_10 = 0x7F060660;
	public static final int magic_color_10_100 = 0x7F060661;
	public static final int magic_color_10_200 = 0x7F060662;
	public static final int magic_color_10_300 = 0x7F060663;
	public static final int magic_color_10_300_dark = 0x7F060664;
	public static final int magic_color_10_400 = 0x7F060665;
	public static final int magic_color_10_400_dark = 0x7F060666;
	public static final int magic_color_10_400_light = 0x7F060667;
	/**
	 * Within a family, the _50 entry sorts after the _400 entries and before _500. For example,
	 * magic_color_10_50 is 0x7F060668, between 10_400_light (0x7F060667) and 10_500 (0x7F060669).
	 */
	public static final int magic_color_10_50 = 0x7F060668;
	public static final int magic_color_10_500 = 0x7F060669;
	public static final int magic_color_10_500_dark = 0x7F06066A;
	public static final int magic_color_10_500_light = 0x7F06066B;
	public static final int magic_color_10_600 = 0x7F06066C;
	public static final int magic_color_10_600_dark = 0x7F06066D;
	public static final int magic_color_10_700 = 0x7F06066E;
	public static final int magic_color_10_700_dark = 0x7F06066F;
	public static final int magic_color_10_800 = 0x7F060670;
	public static final int magic_color_10_800_dark = 0x7F060671;
	public static final int magic_color_10_800_light = 0x7F060672;
	public static final int magic_color_10_900 = 0x7F060673;
	public static final int magic_color_10_900_dark = 0x7F060674;
	public static final int magic_color_10_dark = 0x7F060675;
	public static final int magic_color_10_translucent = 0x7F060676;
	public static final int magic_color_10_variant_400 = 0x7F060677;
	public static final int magic_color_10_variant_400_dark = 0x7F060678;
	public static final int magic_color_10_variant_600 = 0x7F060679;
	public static final int magic_color_10_variant_600_dark = 0x7F06067A;
	public static final int magic_color_10_variant_700 = 0x7F06067B;
	public static final int magic_color_10_variant_700_dark = 0x7F06067C;
	/**
	 * The magic_color_11 family starts at 0x7F06067D. Some shades have only some of the _dark and
	 * _light forms; for example, 11_300 has a _light entry but no _dark one here.
	 */
	public static final int magic_color_11 = 0x7F06067D;
	public static final int magic_color_11_100 = 0x7F06067E;
	public static final int magic_color_11_200 = 0x7F06067F;
	public static final int magic_color_11_200_dark = 0x7F060680;
	public static final int magic_color_11_300 = 0x7F060681;
	public static final int magic_color_11_300_light = 0x7F060682;
	public static final int magic_color_11_400 = 0x7F060683;
	public static final int magic_color_11_400_dark = 0x7F060684;
	public static final int magic_color_11_400_light = 0x7F060685;
	public static final int magic_color_11_50 = 0x7F060686;
	public static final int magic_color_11_500 = 0x7F060687;
	public static final int magic_color_11_500_dark = 0x7F060688;
	public static final int magic_color_11_600 = 0x7F060689;
	public static final int magic_color_11_700 = 0x7F06068A;
	public static final int magic_color_11_700_dark = 0x7F06068B;
	public static final int magic_color_11_800 = 0x7F06068C;
	public static final int magic_color_11_900 = 0x7F06068D;
	public static final int magic_color_11_900_dark = 0x7F06068E;
	public static final int magic_color_11_dark = 0x7F06068F;
	public static final int magic_color_11_translucent = 0x7F060690;
	public static final int magic_color_11_variant_100 = 0x7F060691;
	public static final int magic_color_11_variant_100_dark = 0x7F060692;
	public static final int magic_color_11_variant_300 = 0x7F060693;
	public static final int magic_color_11_variant_300_dark = 0x7F060694;
	public static final int magic_color_11_variant_600 = 0x7F060695;
	public static final int magic_color_11_variant_600_dark = 0x7F060696;
	public static final int magic_color_11_variant_700 = 0x7F060697;
	public static final int magic_color_11_variant_700_dark = 0x7F060698;
	/**
	 * magic_color_12 has only three entries, 0x7F060699 to 0x7F06069B. They come before the
	 * magic_color_1_* shades because of the digit-before-underscore ordering.
	 */
	public static final int magic_color_12 = 0x7F060699;
	public static final int magic_color_12_dark = 0x7F06069A;
	public static final int magic_color_12_translucent = 0x7F06069B;
	/**
	 * Worked example of the ordering: after magic_color_12_translucent (0x7F06069B), the next
	 * identifier, 0x7F06069C, goes to magic_color_1_100. The "_" character sorts after every
	 * digit, so all magic_color_1X names finish first.
	 */
	public static final int magic_color_1_100 = 0x7F06069C;
	public static final int magic_color_1_200 = 0x7F06069D;
	public static final int magic_color_1_300 = 0x7F06069E;
	public static final int magic_color_1_300_dark = 0x7F06069F;
	public static final int magic_color_1_400 = 0x7F0606A0;
	public static final int magic_color_1_400_dark = 0x7F0606A1;
	public static final int magic_color_1_400_light = 0x7F0606A2;
	public static final int magic_color_1_50 = 0x7F0606A3;
	public static final int magic_color_1_500 = 0x7F0606A4;
	public static final int magic_color_1_500_dark = 0x7F0606A5;
	public static final int magic_color_1_500_light = 0x7F0606A6;
	/**
	 * magic_color_1_50_dark (0x7F0606A7) comes after 1_500_light (0x7F0606A6) because the
	 * underscore after "50" sorts after the "0" in "500". A family's _50 entries are therefore
	 * split.
	 */
	public static final int magic_color_1_50_dark = 0x7F0606A7;
	public static final int magic_color_1_600 = 0x7F0606A8;
	public static final int magic_color_1_600_dark = 0x7F0606A9;
	public static final int magic_color_1_600_light = 0x7F0606AA;
	public static final int magic_color_1_700 = 0x7F0606AB;
	public static final int magic_color_1_700_dark = 0x7F0606AC;
	public static final int magic_color_1_700_light = 0x7F0606AD;
	public static final int magic_color_1_800 = 0x7F0606AE;
	public static final int magic_color_1_800_dark = 0x7F0606AF;
	public static final int magic_color_1_800_light = 0x7F0606B0;
	public static final int magic_color_1_900 = 0x7F0606B1;
	public static final int magic_color_1_900_dark = 0x7F0606B2;
	public static final int magic_color_1_dark = 0x7F0606B3;
	public static final int magic_color_1_translucent = 0x7F0606B4;
	/**
	 * The variant shades for colour 1 follow the plain shades and translucent entry, running
	 * 0x7F0606B5 to 0x7F0606BC.
	 */
	public static final int magic_color_1_variant_100 = 0x7F0606B5;
	public static final int magic_color_1_variant_100_dark = 0x7F0606B6;
	public static final int magic_color_1_variant_300 = 0x7F0606B7;
	public static final int magic_color_1_variant_300_dark = 0x7F0606B8;
	public static final int magic_color_1_variant_400 = 0x7F0606B9;
	public static final int magic_color_1_variant_400_dark = 0x7F0606BA;
	public static final int magic_color_1_variant_600 = 0x7F0606BB;
	public static final int magic_color_1_variant_600_dark = 0x7F0606BC;
	/**
	 * magic_color_1a (0x7F0606BD) sorts after every magic_color_1_* name because the letter "a"
	 * follows the underscore. It is a separate name, not a shade of magic_color_1.
	 */
	public static final int magic_color_1a = 0x7F0606BD;
	/**
	 * magic_color_2 opens at 0x7F0606BE, directly after magic_color_1a. Its family has the same
	 * pattern of shades, _dark, _light, translucent and variant entries, ending at 0x7F0606DF.
	 */
	public static final int magic_color_2 = 0x7F0606BE;
	public static final int magic_color_2_100 = 0x7F0606BF;
	public static final int magic_color_2_200 = 0x7F0606C0;
	public static final int magic_color_2_200_dark = 0x7F0606C1;
	public static final int magic_color_2_300 = 0x7F0606C2;
	public static final int magic_color_2_300_dark = 0x7F0606C3;
	public static final int magic_color_2_300_light = 0x7F0606C4;
	public static final int magic_color_2_400 = 0x7F0606C5;
	public static final int magic_color_2_400_dark = 0x7F0606C6;
	public static final int magic_color_2_400_light = 0x7F0606C7;
	public static final int magic_color_2_50 = 0x7F0606C8;
	public static final int magic_color_2_500 = 0x7F0606C9;
	public static final int magic_color_2_500_dark = 0x7F0606CA;
	public static final int magic_color_2_500_light = 0x7F0606CB;
	public static final int magic_color_2_600 = 0x7F0606CC;
	public static final int magic_color_2_600_dark = 0x7F0606CD;
	public static final int magic_color_2_700 = 0x7F0606CE;
	public static final int magic_color_2_700_dark = 0x7F0606CF;
	public static final int magic_color_2_700_light = 0x7F0606D0;
	public static final int magic_color_2_800 = 0x7F0606D1;
	public static final int magic_color_2_800_dark = 0x7F0606D2;
	public static final int magic_color_2_800_light = 0x7F0606D3;
	public static final int magic_color_2_900 = 0x7F0606D4;
	public static final int magic_color_2_900_dark = 0x7F0606D5;
	public static final int magic_color_2_dark = 0x7F0606D6;
	public static final int magic_color_2_translucent = 0x7F0606D7;
	public static final int magic_color_2_variant_100 = 0x7F0606D8;
	public static final int magic_color_2_variant_100_dark = 0x7F0606D9;
	public static final int magic_color_2_variant_300 = 0x7F0606DA;
	public static final int magic_color_2_variant_300_dark = 0x7F0606DB;
	public static final int magic_color_2_variant_600 = 0x7F0606DC;
	public static final int magic_color_2_variant_600_dark = 0x7F0606DD;
	public static final int magic_color_2_variant_700 = 0x7F0606DE;
	public static final int magic_color_2_variant_700_dark = 0x7F0606DF;
	/**
	 * magic_color_3 is 0x7F0606E0. The next value in this class is 0x7F0606E2, so identifiers here
	 * are not contiguous; never derive one constant by adding an offset to another.
	 */
	public static final int magic_color_3 = 0x7F0606E0;
	/**
	 * Past the skipped value, the magic_color_3 family continues one step at a time to 0x7F060703.
	 */
	public static final int magic_color_3_100 = 0x7F0606E2;
	public static final int magic_color_3_100_dark = 0x7F0606E3;
	public static final int magic_color_3_200 = 0x7F0606E4;
	public static final int magic_color_3_200_dark = 0x7F0606E5;
	public static final int magic_color_3_200_light = 0x7F0606E6;
	public static final int magic_color_3_300 = 0x7F0606E7;
	public static final int magic_color_3_300_dark = 0x7F0606E8;
	public static final int magic_color_3_300_light = 0x7F0606E9;
	public static final int magic_color_3_400 = 0x7F0606EA;
	public static final int magic_color_3_400_dark = 0x7F0606EB;
	public static final int magic_color_3_400_light = 0x7F0606EC;
	public static final int magic_color_3_50 = 0x7F0606ED;
	public static final int magic_color_3_500 = 0x7F0606EE;
	public static final int magic_color_3_500_dark = 0x7F0606EF;
	public static final int magic_color_3_600 = 0x7F0606F0;
	public static final int magic_color_3_600_dark = 0x7F0606F1;
	public static final int magic_color_3_700 = 0x7F0606F2;
	public static final int magic_color_3_700_dark = 0x7F0606F3;
	public static final int magic_color_3_700_light = 0x7F0606F4;
	public static final int magic_color_3_800 = 0x7F0606F5;
	public static final int magic_color_3_800_dark = 0x7F0606F6;
	public static final int magic_color_3_800_light = 0x7F0606F7;
	public static final int magic_color_3_900 = 0x7F0606F8;
	public static final int magic_color_3_900_dark = 0x7F0606F9;
	public static final int magic_color_3_dark = 0x7F0606FA;
	public static final int magic_color_3_translucent = 0x7F0606FB;
	public static final int magic_color_3_variant_100 = 0x7F0606FC;
	public static final int magic_color_3_variant_100_dark = 0x7F0606FD;
	public static final int magic_color_3_variant_300 = 0x7F0606FE;
	public static final int magic_color_3_variant_300_dark = 0x7F0606FF;
	public static final int magic_color_3_variant_600 = 0x7F060700;
	public static final int magic_color_3_variant_600_dark = 0x7F060701;
	public static final int magic_color_3_variant_700 = 0x7F060702;
	public static final int magic_color_3_variant_700_dark = 0x7F060703;
	/**
	 * magic_color_4 begins at 0x7F060704. Its identifiers cross into the 0x7F0607xx range without
	 * any change in how the names are ordered.
	 */
	public static final int magic_color_4 = 0x7F060704;
	public static final int magic_color_4_100 = 0x7F060705;
	public static final int magic_color_4_200 = 0x7F060706;
	public static final int magic_color_4_300 = 0x7F060707;
	public static final int magic_color_4_300_light = 0x7F060708;
	public static final int magic_color_4_400 = 0x7F060709;
	public static final int magic_color_4_400_light = 0x7F06070A;
	public static final int magic_color_4_50 = 0x7F06070B;
	public static final int magic_color_4_500 = 0x7F06070C;
	public static final int magic_color_4_500_dark = 0x7F06070D;
	public static final int magic_color_4_500_light = 0x7F06070E;
	public static final int magic_color_4_600 = 0x7F06070F;
	public static final int magic_color_4_600_dark = 0x7F060710;
	public static final int magic_color_4_700 = 0x7F060711;
	public static final int magic_color_4_700_dark = 0x7F060712;
	public static final int magic_color_4_700_light = 0x7F060713;
	public static final int magic_color_4_800 = 0x7F060714;
	public static final int magic_color_4_800_dark = 0x7F060715;
	public static final int magic_color_4_800_light = 0x7F060716;
	public static final int magic_color_4_900 = 0x7F060717;
	public static final int magic_color_4_dark = 0x7F060718;
	public static final int magic_color_4_translucent = 0x7F060719;
	public static final int magic_color_4_variant_100 = 0x7F06071A;
	public static final int magic_color_4_variant_100_dark = 0x7F06071B;
	public static final int magic_color_4_variant_300 = 0x7F06071C;
	public static final int magic_color_4_variant_300_dark = 0x7F06071D;
	public static final int magic_color_4_variant_500 = 0x7F06071E;
	public static final int magic_color_4_variant_500_dark = 0x7F06071F;
	public static final int magic_color_4_variant_600 = 0x7F060720;
	public static final int magic_color_4_variant_600_dark = 0x7F060721;
	/**
	 * magic_color_5 runs from 0x7F060722 to 0x7F060737 and has no variant_* entries here.
	 */
	public static final int magic_color_5 = 0x7F060722;
	public static final int magic_color_5_100 = 0x7F060723;
	public static final int magic_color_5_200 = 0x7F060724;
	public static final int magic_color_5_300 = 0x7F060725;
	public static final int magic_color_5_400 = 0x7F060726;
	public static final int magic_color_5_400_dark = 0x7F060727;
	public static final int magic_color_5_400_light = 0x7F060728;
	public static final int magic_color_5_50 = 0x7F060729;
	public static final int magic_color_5_500 = 0x7F06072A;
	public static final int magic_color_5_500_dark = 0x7F06072B;
	public static final int magic_color_5_500_light = 0x7F06072C;
	public static final int magic_color_5_600 = 0x7F06072D;
	public static final int magic_color_5_600_dark = 0x7F06072E;
	public static final int magic_color_5_700 = 0x7F06072F;
	public static final int magic_color_5_700_dark = 0x7F060730;
	public static final int magic_color_5_800 = 0x7F060731;
	public static final int magic_color_5_800_dark = 0x7F060732;
	public static final int magic_color_5_800_light = 0x7F060733;
	public static final int magic_color_5_900 = 0x7F060734;
	public static final int magic_color_5_900_dark = 0x7F060735;
	public static final int magic_color_5_dark = 0x7F060736;
	public static final int magic_color_5_translucent = 0x7F060737;
	/**
	 * magic_color_6 starts at 0x7F060738 and includes a _50_dark entry (0x7F060747). That entry is
	 * placed after the _500 shades for the same underscore-after-digit reason as colour 1.
	 */
	public static final int magic_color_6 = 0x7F060738;
	public static final int magic_color_6_100 = 0x7F060739;
	public static final int magic_color_6_100_dark = 0x7F06073A;
	public static final int magic_color_6_200 = 0x7F06073B;
	public static final int magic_color_6_200_dark = 0x7F06073C;
	public static final int magic_color_6_300 = 0x7F06073D;
	public static final int magic_color_6_300_dark = 0x7F06073E;
	public static final int magic_color_6_300_light = 0x7F06073F;
	public static final int magic_color_6_400 = 0x7F060740;
	public static final int magic_color_6_400_dark = 0x7F060741;
	public static final int magic_color_6_400_light = 0x7F060742;
	public static final int magic_color_6_50 = 0x7F060743;
	public static final int magic_color_6_500 = 0x7F060744;
	public static final int magic_color_6_500_dark = 0x7F060745;
	public static final int magic_color_6_500_light = 0x7F060746;
	public static final int magic_color_6_50_dark = 0x7F060747;
	public static final int magic_color_6_600 = 0x7F060748;
	public static final int magic_color_6_600_dark = 0x7F060749;
	public static final int magic_color_6_700 = 0x7F06074A;
	public static final int magic_color_6_700_light = 0x7F06074B;
	public static final int magic_color_6_800 = 0x7F06074C;
	public static final int magic_color_6_800_dark = 0x7F06074D;
	public static final int magic_color_6_900 = 0x7F06074E;
	public static final int magic_color_6_900_dark = 0x7F06074F;
	public static final int magic_color_6_dark = 0x7F060750;
	public static final int magic_color_6_translucent = 0x7F060751;
	public static final int magic_color_6_variant_100 = 0x7F060752;
	public static final int magic_color_6_variant_100_dark = 0x7F060753;
	public static final int magic_color_6_variant_200 = 0x7F060754;
	public static final int magic_color_6_variant_200_dark = 0x7F060755;
	public static final int magic_color_6_variant_300 = 0x7F060756;
	public static final int magic_color_6_variant_300_dark = 0x7F060757;
	/**
	 * magic_color_7 covers 0x7F060758 to 0x7F060776. Its only variants here are 200 and 300, each
	 * with a _dark form.
	 */
	public static final int magic_color_7 = 0x7F060758;
	public static final int magic_color_7_100 = 0x7F060759;
	public static final int magic_color_7_100_dark = 0x7F06075A;
	public static final int magic_color_7_200 = 0x7F06075B;
	public static final int magic_color_7_200_dark = 0x7F06075C;
	public static final int magic_color_7_300 = 0x7F06075D;
	public static final int magic_color_7_300_dark = 0x7F06075E;
	public static final int magic_color_7_300_light = 0x7F06075F;
	public static final int magic_color_7_400 = 0x7F060760;
	public static final int magic_color_7_400_dark = 0x7F060761;
	public static final int magic_color_7_400_light = 0x7F060762;
	public static final int magic_color_7_50 = 0x7F060763;
	public static final int magic_color_7_500 = 0x7F060764;
	public static final int magic_color_7_500_dark = 0x7F060765;
	public static final int magic_color_7_50_dark = 0x7F060766;
	public static final int magic_color_7_600 = 0x7F060767;
	public static final int magic_color_7_600_dark = 0x7F060768;
	public static final int magic_color_7_600_light = 0x7F060769;
	public static final int magic_color_7_700 = 0x7F06076A;
	public static final int magic_color_7_700_dark = 0x7F06076B;
	public static final int magic_color_7_700_light = 0x7F06076C;
	public static final int magic_color_7_800 = 0x7F06076D;
	public static final int magic_color_7_800_dark = 0x7F06076E;
	public static final int magic_color_7_900 = 0x7F06076F;
	public static final int magic_color_7_900_dark = 0x7F060770;
	public static final int magic_color_7_dark = 0x7F060771;
	public static final int magic_color_7_translucent = 0x7F060772;
	public static final int magic_color_7_variant_200 = 0x7F060773;
	public static final int magic_color_7_variant_200_dark = 0x7F060774;
	public static final int magic_color_7_variant_300 = 0x7F060775;
	public static final int magic_color_7_variant_300_dark = 0x7F060776;
	/**
	 * magic_color_8 continues at 0x7F060777, directly after magic_color_7_variant_300_dark.
	 */
	public static final int magic_color_8 = 0x7F060777;
	public static final int magic_color_8_100 = 0x7F060778;
	/**
	 * The last constant here is magic_color_8_200 at 0x7F060779. Any name added to the set takes a
	 * place set by string order, which can move the numbers of later names, so callers should rely
	 * on the field names and not on their numeric values.
	 */
	public static final int magic_color_8_200 = 0x7F060779;
}
