package com.hihonor.id;

// Color resource ID constants.
public final class R$color {
  /**
   * Each value packs three fields as 0xPPTTEEEE: package 0x7f, type 0x06 for colors, and entry
   * 0x0543 = 1347 here. With 0x7f in the top byte, every constant is a positive int and none is 0.
   * Across these constants the entry rises by exactly one per field, from 0x0543 to 0x068a, so the
   * 328 fields hold 328 distinct IDs.
   */
  public static final int m3_ref_palette_neutral_variant80=0x7f060543;

  /**
   * All fields here are static final int with constant initializers, so javac copies each number
   * into every caller, and a switch may use them as case labels. A caller compiled against an
   * older table keeps the older number until it is rebuilt. After any renumbering, that number
   * names a different color.
   */
  public static final int m3_ref_palette_neutral_variant90=0x7f060544;

  public static final int m3_ref_palette_neutral_variant95=0x7f060545;

  public static final int m3_ref_palette_neutral_variant99=0x7f060546;

  public static final int m3_ref_palette_primary0=0x7f060547;

  public static final int m3_ref_palette_primary10=0x7f060548;

  /**
   * Entries are numbered in lexicographic name order, not numeric order. primary100 (0x7f060549)
   * sits between primary10 (0x7f060548) and primary20 (0x7f06054a), so each 13-tone palette runs
   * 0, 10, 100, 20 … 95, 99. Adding or renaming one color shifts the ID of every name that sorts
   * after it. These numbers therefore change together and are never edited one at a time.
   */
  public static final int m3_ref_palette_primary100=0x7f060549;

  public static final int m3_ref_palette_primary20=0x7f06054a;

  public static final int m3_ref_palette_primary30=0x7f06054b;

  public static final int m3_ref_palette_primary40=0x7f06054c;

  public static final int m3_ref_palette_primary50=0x7f06054d;

  public static final int m3_ref_palette_primary60=0x7f06054e;

  public static final int m3_ref_palette_primary70=0x7f06054f;

  public static final int m3_ref_palette_primary80=0x7f060550;

  public static final int m3_ref_palette_primary90=0x7f060551;

  public static final int m3_ref_palette_primary95=0x7f060552;

  public static final int m3_ref_palette_primary99=0x7f060553;

  public static final int m3_ref_palette_secondary0=0x7f060554;

  public static final int m3_ref_palette_secondary10=0x7f060555;

  public static final int m3_ref_palette_secondary100=0x7f060556;

  public static final int m3_ref_palette_secondary20=0x7f060557;

  public static final int m3_ref_palette_secondary30=0x7f060558;

  public static final int m3_ref_palette_secondary40=0x7f060559;

  public static final int m3_ref_palette_secondary50=0x7f06055a;

  public static final int m3_ref_palette_secondary60=0x7f06055b;

  public static final int m3_ref_palette_secondary70=0x7f06055c;

  public static final int m3_ref_palette_secondary80=0x7f06055d;

  public static final int m3_ref_palette_secondary90=0x7f06055e;

  public static final int m3_ref_palette_secondary95=0x7f06055f;

  public static final int m3_ref_palette_secondary99=0x7f060560;

  public static final int m3_ref_palette_tertiary0=0x7f060561;

  public static final int m3_ref_palette_tertiary10=0x7f060562;

  public static final int m3_ref_palette_tertiary100=0x7f060563;

  public static final int m3_ref_palette_tertiary20=0x7f060564;

  public static final int m3_ref_palette_tertiary30=0x7f060565;

  public static final int m3_ref_palette_tertiary40=0x7f060566;

  public static final int m3_ref_palette_tertiary50=0x7f060567;

  public static final int m3_ref_palette_tertiary60=0x7f060568;

  public static final int m3_ref_palette_tertiary70=0x7f060569;

  public static final int m3_ref_palette_tertiary80=0x7f06056a;

  public static final int m3_ref_palette_tertiary90=0x7f06056b;

  public static final int m3_ref_palette_tertiary95=0x7f06056c;

  public static final int m3_ref_palette_tertiary99=0x7f06056d;

  public static final int m3_ref_palette_white=0x7f06056e;

  /**
   * The component color entries begin here, right after the last palette tone m3_ref_palette_white
   * (0x7f06056e). They are ordered by name, not grouped by component kind.
   */
  public static final int m3_selection_control_button_tint=0x7f06056f;

  public static final int m3_selection_control_ripple_color_selector=0x7f060570;

  public static final int m3_slider_active_track_color=0x7f060571;

  public static final int m3_slider_halo_color=0x7f060572;

  public static final int m3_slider_inactive_track_color=0x7f060573;

  public static final int m3_slider_thumb_color=0x7f060574;

  public static final int m3_switch_thumb_tint=0x7f060575;

  public static final int m3_switch_track_tint=0x7f060576;

  /**
   * The fixed dark set (0x7f060577 to 0x7f060590) and the fixed light set at 0x7f0605bd list the
   * same 26 role names in the same order. Role k in one is role k in the other, currently 0x46 =
   * 70 apart: 0x7f0605bd - 0x7f060577 = 0x46. That gap holds only while no name is added between
   * the two sets.
   */
  public static final int m3_sys_color_dark_background=0x7f060577;

  public static final int m3_sys_color_dark_error=0x7f060578;

  public static final int m3_sys_color_dark_error_container=0x7f060579;

  public static final int m3_sys_color_dark_inverse_on_surface=0x7f06057a;

  public static final int m3_sys_color_dark_inverse_primary=0x7f06057b;

  public static final int m3_sys_color_dark_inverse_surface=0x7f06057c;

  public static final int m3_sys_color_dark_on_background=0x7f06057d;

  public static final int m3_sys_color_dark_on_error=0x7f06057e;

  public static final int m3_sys_color_dark_on_error_container=0x7f06057f;

  public static final int m3_sys_color_dark_on_primary=0x7f060580;

  public static final int m3_sys_color_dark_on_primary_container=0x7f060581;

  public static final int m3_sys_color_dark_on_secondary=0x7f060582;

  public static final int m3_sys_color_dark_on_secondary_container=0x7f060583;

  public static final int m3_sys_color_dark_on_surface=0x7f060584;

  public static final int m3_sys_color_dark_on_surface_variant=0x7f060585;

  public static final int m3_sys_color_dark_on_tertiary=0x7f060586;

  public static final int m3_sys_color_dark_on_tertiary_container=0x7f060587;

  public static final int m3_sys_color_dark_outline=0x7f060588;

  public static final int m3_sys_color_dark_primary=0x7f060589;

  public static final int m3_sys_color_dark_primary_container=0x7f06058a;

  public static final int m3_sys_color_dark_secondary=0x7f06058b;

  public static final int m3_sys_color_dark_secondary_container=0x7f06058c;

  public static final int m3_sys_color_dark_surface=0x7f06058d;

  public static final int m3_sys_color_dark_surface_variant=0x7f06058e;

  public static final int m3_sys_color_dark_tertiary=0x7f06058f;

  public static final int m3_sys_color_dark_tertiary_container=0x7f060590;

  /**
   * The dynamic sets hold 22 roles against 26 in the fixed dark and light sets. They have no
   * error, error_container, on_error or on_error_container entry. Code that maps a fixed role to
   * its dynamic twin by name finds no twin for those four.
   */
  public static final int m3_sys_color_dynamic_dark_background=0x7f060591;

  public static final int m3_sys_color_dynamic_dark_inverse_on_surface=0x7f060592;

  public static final int m3_sys_color_dynamic_dark_inverse_primary=0x7f060593;

  public static final int m3_sys_color_dynamic_dark_inverse_surface=0x7f060594;

  public static final int m3_sys_color_dynamic_dark_on_background=0x7f060595;

  public static final int m3_sys_color_dynamic_dark_on_primary=0x7f060596;

  public static final int m3_sys_color_dynamic_dark_on_primary_container=0x7f060597;

  public static final int m3_sys_color_dynamic_dark_on_secondary=0x7f060598;

  public static final int m3_sys_color_dynamic_dark_on_secondary_container=0x7f060599;

  public static final int m3_sys_color_dynamic_dark_on_surface=0x7f06059a;

  public static final int m3_sys_color_dynamic_dark_on_surface_variant=0x7f06059b;

  public static final int m3_sys_color_dynamic_dark_on_tertiary=0x7f06059c;

  public static final int m3_sys_color_dynamic_dark_on_tertiary_container=0x7f06059d;

  public static final int m3_sys_color_dynamic_dark_outline=0x7f06059e;

  public static final int m3_sys_color_dynamic_dark_primary=0x7f06059f;

  public static final int m3_sys_color_dynamic_dark_primary_container=0x7f0605a0;

  public static final int m3_sys_color_dynamic_dark_secondary=0x7f0605a1;

  public static final int m3_sys_color_dynamic_dark_secondary_container=0x7f0605a2;

  public static final int m3_sys_color_dynamic_dark_surface=0x7f0605a3;

  public static final int m3_sys_color_dynamic_dark_surface_variant=0x7f0605a4;

  public static final int m3_sys_color_dynamic_dark_tertiary=0x7f0605a5;

  public static final int m3_sys_color_dynamic_dark_tertiary_container=0x7f0605a6;

  /**
   * Mirrors the dynamic dark set role for role and starts right after it: 0x7f060591 + 22 =
   * 0x7f0605a7.
   */
  public static final int m3_sys_color_dynamic_light_background=0x7f0605a7;

  public static final int m3_sys_color_dynamic_light_inverse_on_surface=0x7f0605a8;

  public static final int m3_sys_color_dynamic_light_inverse_primary=0x7f0605a9;

  public static final int m3_sys_color_dynamic_light_inverse_surface=0x7f0605aa;

  public static final int m3_sys_color_dynamic_light_on_background=0x7f0605ab;

  public static final int m3_sys_color_dynamic_light_on_primary=0x7f0605ac;

  public static final int m3_sys_color_dynamic_light_on_primary_container=0x7f0605ad;

  public static final int m3_sys_color_dynamic_light_on_secondary=0x7f0605ae;

  public static final int m3_sys_color_dynamic_light_on_secondary_container=0x7f0605af;

  public static final int m3_sys_color_dynamic_light_on_surface=0x7f0605b0;

  public static final int m3_sys_color_dynamic_light_on_surface_variant=0x7f0605b1;

  public static final int m3_sys_color_dynamic_light_on_tertiary=0x7f0605b2;

  public static final int m3_sys_color_dynamic_light_on_tertiary_container=0x7f0605b3;

  public static final int m3_sys_color_dynamic_light_outline=0x7f0605b4;

  public static final int m3_sys_color_dynamic_light_primary=0x7f0605b5;

  public static final int m3_sys_color_dynamic_light_primary_container=0x7f0605b6;

  public static final int m3_sys_color_dynamic_light_secondary=0x7f0605b7;

  public static final int m3_sys_color_dynamic_light_secondary_container=0x7f0605b8;

  public static final int m3_sys_color_dynamic_light_surface=0x7f0605b9;

  public static final int m3_sys_color_dynamic_light_surface_variant=0x7f0605ba;

  public static final int m3_sys_color_dynamic_light_tertiary=0x7f0605bb;

  public static final int m3_sys_color_dynamic_light_tertiary_container=0x7f0605bc;

  /**
   * The fixed light set starts after both dynamic sets because "light" sorts after "dynamic". It
   * is not adjacent to the fixed dark set.
   */
  public static final int m3_sys_color_light_background=0x7f0605bd;

  public static final int m3_sys_color_light_error=0x7f0605be;

  public static final int m3_sys_color_light_error_container=0x7f0605bf;

  public static final int m3_sys_color_light_inverse_on_surface=0x7f0605c0;

  public static final int m3_sys_color_light_inverse_primary=0x7f0605c1;

  public static final int m3_sys_color_light_inverse_surface=0x7f0605c2;

  public static final int m3_sys_color_light_on_background=0x7f0605c3;

  public static final int m3_sys_color_light_on_error=0x7f0605c4;

  public static final int m3_sys_color_light_on_error_container=0x7f0605c5;

  public static final int m3_sys_color_light_on_primary=0x7f0605c6;

  public static final int m3_sys_color_light_on_primary_container=0x7f0605c7;

  public static final int m3_sys_color_light_on_secondary=0x7f0605c8;

  public static final int m3_sys_color_light_on_secondary_container=0x7f0605c9;

  public static final int m3_sys_color_light_on_surface=0x7f0605ca;

  public static final int m3_sys_color_light_on_surface_variant=0x7f0605cb;

  public static final int m3_sys_color_light_on_tertiary=0x7f0605cc;

  public static final int m3_sys_color_light_on_tertiary_container=0x7f0605cd;

  public static final int m3_sys_color_light_outline=0x7f0605ce;

  public static final int m3_sys_color_light_primary=0x7f0605cf;

  public static final int m3_sys_color_light_primary_container=0x7f0605d0;

  public static final int m3_sys_color_light_secondary=0x7f0605d1;

  public static final int m3_sys_color_light_secondary_container=0x7f0605d2;

  public static final int m3_sys_color_light_surface=0x7f0605d3;

  public static final int m3_sys_color_light_surface_variant=0x7f0605d4;

  public static final int m3_sys_color_light_tertiary=0x7f0605d5;

  public static final int m3_sys_color_light_tertiary_container=0x7f0605d6;

  public static final int m3_tabs_icon_color=0x7f0605d7;

  public static final int m3_tabs_ripple_color=0x7f0605d8;

  public static final int m3_text_button_background_color_selector=0x7f0605d9;

  public static final int m3_text_button_foreground_color_selector=0x7f0605da;

  public static final int m3_text_button_ripple_color_selector=0x7f0605db;

  public static final int m3_textfield_filled_background_color=0x7f0605dc;

  public static final int m3_textfield_indicator_text_color=0x7f0605dd;

  public static final int m3_textfield_input_text_color=0x7f0605de;

  public static final int m3_textfield_label_color=0x7f0605df;

  public static final int m3_textfield_stroke_color=0x7f0605e0;

  public static final int m3_timepicker_button_background_color=0x7f0605e1;

  public static final int m3_timepicker_button_ripple_color=0x7f0605e2;

  public static final int m3_timepicker_button_text_color=0x7f0605e3;

  public static final int m3_timepicker_clock_text_color=0x7f0605e4;

  public static final int m3_timepicker_display_background_color=0x7f0605e5;

  public static final int m3_timepicker_display_ripple_color=0x7f0605e6;

  public static final int m3_timepicker_display_stroke_color=0x7f0605e7;

  public static final int m3_timepicker_display_text_color=0x7f0605e8;

  public static final int m3_timepicker_secondary_text_button_ripple_color=0x7f0605e9;

  public static final int m3_timepicker_secondary_text_button_text_color=0x7f0605ea;

  public static final int m3_tonal_button_ripple_color_selector=0x7f0605eb;

  /**
   * The magic_* names follow all m3_* names because '3' (0x33) sorts before 'a' (0x61).
   * magic_accent therefore takes the entry right after m3_tonal_button_ripple_color_selector
   * (0x7f0605eb).
   */
  public static final int magic_accent=0x7f0605ec;

  public static final int magic_accent_30=0x7f0605ed;

  /**
   * A variant does not sit at a fixed offset from its base name. magic_accent is 0x7f0605ec and
   * magic_accent_dark is 0x7f0605ee (+2), while magic_appbar_bg is 0x7f060604 and
   * magic_appbar_bg_dark is 0x7f060608 (+4). Each variant has to be read from its own field, not
   * computed from the base ID.
   */
  public static final int magic_accent_dark=0x7f0605ee;

  public static final int magic_accent_inverse=0x7f0605ef;

  public static final int magic_accent_inverse_dark=0x7f0605f0;

  public static final int magic_accent_inverse_light=0x7f0605f1;

  public static final int magic_accent_inverse_translucent=0x7f0605f2;

  public static final int magic_accent_light=0x7f0605f3;

  public static final int magic_accent_pressed=0x7f0605f4;

  public static final int magic_accent_pressed_dark=0x7f0605f5;

  public static final int magic_accent_pressed_translucent=0x7f0605f6;

  public static final int magic_accent_translucent=0x7f0605f7;

  public static final int magic_activated=0x7f0605f8;

  public static final int magic_activated_dark=0x7f0605f9;

  public static final int magic_activated_end=0x7f0605fa;

  public static final int magic_activated_end_dark=0x7f0605fb;

  public static final int magic_activated_end_translucent=0x7f0605fc;

  public static final int magic_activated_start=0x7f0605fd;

  public static final int magic_activated_start_dark=0x7f0605fe;

  public static final int magic_activated_start_translucent=0x7f0605ff;

  public static final int magic_activated_translucent=0x7f060600;

  public static final int magic_animationIcon_clickeffic_color=0x7f060601;

  public static final int magic_animationIcon_clickeffic_color_dark=0x7f060602;

  public static final int magic_animationIcon_clickeffic_color_translucent=0x7f060603;

  public static final int magic_appbar_bg=0x7f060604;

  public static final int magic_appbar_bg_blur=0x7f060605;

  public static final int magic_appbar_bg_blur_dark=0x7f060606;

  public static final int magic_appbar_bg_blur_translucent=0x7f060607;

  public static final int magic_appbar_bg_dark=0x7f060608;

  public static final int magic_appbar_bg_translucent=0x7f060609;

  public static final int magic_appbar_icon=0x7f06060a;

  public static final int magic_appbar_icon_dark=0x7f06060b;

  public static final int magic_appbar_icon_pressed=0x7f06060c;

  public static final int magic_appbar_icon_pressed_dark=0x7f06060d;

  public static final int magic_appbar_icon_pressed_translucent=0x7f06060e;

  public static final int magic_appbar_icon_translucent=0x7f06060f;

  public static final int magic_appbar_subtitle=0x7f060610;

  public static final int magic_appbar_subtitle_dark=0x7f060611;

  public static final int magic_appbar_subtitle_translucent=0x7f060612;

  public static final int magic_appbar_title=0x7f060613;

  public static final int magic_appbar_title_dark=0x7f060614;

  public static final int magic_appbar_title_translucent=0x7f060615;

  public static final int magic_background=0x7f060616;

  public static final int magic_background_light=0x7f060617;

  public static final int magic_badge_red=0x7f060618;

  public static final int magic_badge_red_dark=0x7f060619;

  public static final int magic_badge_red_translucent=0x7f06061a;

  public static final int magic_black=0x7f06061b;

  public static final int magic_black_color_alpha_10=0x7f06061c;

  public static final int magic_black_color_alpha_100=0x7f06061d;

  public static final int magic_black_color_alpha_20=0x7f06061e;

  /**
   * alpha_3 (0x7f06061f) lands between alpha_20 and alpha_30 for the same character-by-character
   * reason. alpha_100 (0x7f06061d) likewise precedes alpha_20.
   */
  public static final int magic_black_color_alpha_3=0x7f06061f;

  public static final int magic_black_color_alpha_30=0x7f060620;

  public static final int magic_black_color_alpha_40=0x7f060621;

  public static final int magic_black_color_alpha_5=0x7f060622;

  public static final int magic_black_color_alpha_50=0x7f060623;

  public static final int magic_black_color_alpha_60=0x7f060624;

  public static final int magic_black_color_alpha_75=0x7f060625;

  public static final int magic_blue_dark=0x7f060626;

  public static final int magic_blue_light=0x7f060627;

  public static final int magic_bottombar_icon_off=0x7f060628;

  public static final int magic_bottombar_icon_off_bg_1=0x7f060629;

  public static final int magic_bottombar_icon_off_bg_1_dark=0x7f06062a;

  public static final int magic_bottombar_icon_off_bg_2=0x7f06062b;

  public static final int magic_bottombar_icon_off_bg_2_dark=0x7f06062c;

  public static final int magic_bottombar_icon_off_dark=0x7f06062d;

  public static final int magic_bottombar_icon_off_overlay_1=0x7f06062e;

  public static final int magic_bottombar_icon_off_overlay_1_dark=0x7f06062f;

  public static final int magic_bottombar_icon_off_overlay_2=0x7f060630;

  public static final int magic_bottombar_icon_off_overlay_2_dark=0x7f060631;

  public static final int magic_bottombar_icon_off_translucent=0x7f060632;

  public static final int magic_bottombar_icon_on=0x7f060633;

  public static final int magic_bottombar_icon_on_dark=0x7f060634;

  public static final int magic_bottombar_icon_on_overlay=0x7f060635;

  public static final int magic_bottombar_icon_on_overlay_dark=0x7f060636;

  public static final int magic_bottombar_icon_on_translucent=0x7f060637;

  public static final int magic_bottombar_text_off=0x7f060638;

  public static final int magic_bottombar_text_off_dark=0x7f060639;

  public static final int magic_bottombar_text_off_translucent=0x7f06063a;

  public static final int magic_bottombar_text_on=0x7f06063b;

  public static final int magic_bottombar_text_on_dark=0x7f06063c;

  public static final int magic_bottombar_text_on_translucent=0x7f06063d;

  public static final int magic_bright_foreground_dark_disabled=0x7f06063e;

  public static final int magic_bright_foreground_light=0x7f06063f;

  public static final int magic_bright_foreground_light_inverse=0x7f060640;

  public static final int magic_bright_foreground_light_inverse_alpha=0x7f060641;

  public static final int magic_button_default=0x7f060642;

  public static final int magic_button_default_dark=0x7f060643;

  public static final int magic_button_default_disabled=0x7f060644;

  public static final int magic_button_default_disabled_dark=0x7f060645;

  public static final int magic_button_default_disabled_translucent=0x7f060646;

  public static final int magic_button_default_translucent=0x7f060647;

  public static final int magic_button_text_color=0x7f060648;

  public static final int magic_button_text_color_inverse=0x7f060649;

  public static final int magic_button_text_disabled=0x7f06064a;

  public static final int magic_button_text_disabled_inverse=0x7f06064b;

  public static final int magic_button_text_emphasize_color=0x7f06064c;

  public static final int magic_button_text_emphasize_disabled=0x7f06064d;

  public static final int magic_button_text_pressed_inverse=0x7f06064e;

  public static final int magic_card_bg=0x7f06064f;

  public static final int magic_card_bg_2=0x7f060650;

  public static final int magic_card_bg_2_dark=0x7f060651;

  public static final int magic_card_bg_2_translucent=0x7f060652;

  public static final int magic_card_bg_dark=0x7f060653;

  public static final int magic_card_bg_translucent=0x7f060654;

  public static final int magic_center_color=0x7f060655;

  public static final int magic_center_color_dark=0x7f060656;

  public static final int magic_center_color_translucent=0x7f060657;

  public static final int magic_clickeffic_default_color=0x7f060658;

  public static final int magic_clickeffic_default_color_dark=0x7f060659;

  public static final int magic_clickeffic_default_color_translucent=0x7f06065a;

  public static final int magic_clickeffic_hover_color=0x7f06065b;

  public static final int magic_clickeffic_listcard_color=0x7f06065c;

  public static final int magic_clickeffic_listcard_color_dark=0x7f06065d;

  public static final int magic_clickeffic_listcard_color_translucent=0x7f06065e;

  public static final int magic_color_1=0x7f06065f;

  /**
   * magic_color_10 (0x7f060660) directly follows magic_color_1 (0x7f06065f) because "1" is a
   * prefix of "10". The whole magic_color_10 group, 29 fields up to 0x7f06067c, sits before
   * magic_color_11.
   */
  public static final int magic_color_10=0x7f060660;

  public static final int magic_color_10_100=0x7f060661;

  public static final int magic_color_10_200=0x7f060662;

  public static final int magic_color_10_300=0x7f060663;

  public static final int magic_color_10_300_dark=0x7f060664;

  public static final int magic_color_10_400=0x7f060665;

  public static final int magic_color_10_400_dark=0x7f060666;

  public static final int magic_color_10_400_light=0x7f060667;

  /**
   * _50 sorts after the _400 entries and before _500 because names compare character by character.
   * The shade suffix gives no numeric order of IDs: 0x7f060668 here against 0x7f060661 for _100.
   */
  public static final int magic_color_10_50=0x7f060668;

  public static final int magic_color_10_500=0x7f060669;

  public static final int magic_color_10_500_dark=0x7f06066a;

  public static final int magic_color_10_500_light=0x7f06066b;

  public static final int magic_color_10_600=0x7f06066c;

  public static final int magic_color_10_600_dark=0x7f06066d;

  public static final int magic_color_10_700=0x7f06066e;

  public static final int magic_color_10_700_dark=0x7f06066f;

  public static final int magic_color_10_800=0x7f060670;

  public static final int magic_color_10_800_dark=0x7f060671;

  public static final int magic_color_10_800_light=0x7f060672;

  public static final int magic_color_10_900=0x7f060673;

  public static final int magic_color_10_900_dark=0x7f060674;

  public static final int magic_color_10_dark=0x7f060675;

  public static final int magic_color_10_translucent=0x7f060676;

  public static final int magic_color_10_variant_400=0x7f060677;

  public static final int magic_color_10_variant_400_dark=0x7f060678;

  public static final int magic_color_10_variant_600=0x7f060679;

  public static final int magic_color_10_variant_600_dark=0x7f06067a;

  public static final int magic_color_10_variant_700=0x7f06067b;

  public static final int magic_color_10_variant_700_dark=0x7f06067c;

  /**
   * magic_color_11 starts at 0x7f06067d, one past the last magic_color_10 entry (0x7f06067c). Its
   * shades carry _dark and _light variants only where a field exists, so 11_100 and 11_50 have no
   * variant in this set.
   */
  public static final int magic_color_11=0x7f06067d;

  public static final int magic_color_11_100=0x7f06067e;

  public static final int magic_color_11_200=0x7f06067f;

  public static final int magic_color_11_200_dark=0x7f060680;

  public static final int magic_color_11_300=0x7f060681;

  public static final int magic_color_11_300_light=0x7f060682;

  public static final int magic_color_11_400=0x7f060683;

  public static final int magic_color_11_400_dark=0x7f060684;

  public static final int magic_color_11_400_light=0x7f060685;

  public static final int magic_color_11_50=0x7f060686;

  public static final int magic_color_11_500=0x7f060687;

  public static final int magic_color_11_500_dark=0x7f060688;

  public static final int magic_color_11_600=0x7f060689;

  public static final int magic_color_11_700=0x7f06068a;
}
