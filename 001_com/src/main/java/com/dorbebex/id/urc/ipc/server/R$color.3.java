package com.dorbebex.id.urc.ipc.server;

/**
 * Each constant is a compile-time int, so any class compiled against this one holds a copy of the
 * value rather than a reference to the field. If an ID here changes, every such caller must be
 * recompiled, or it will keep looking up the old number. The values must also match the resource
 * table they were built with; a number that is not in that table makes the lookup fail at run
 * time.
 */
public final class R$color {
  /**
   * An ID packs three fields as 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index.
   * Here 0x7f0608ce splits into package 0x7f, type 0x06 and entry 0x08ce. Every constant in this
   * class shares the 0x7f06 prefix, so only the last four hex digits differ from one field to the
   * next. The entry field holds at most 0xffff, which bounds how many colors this type can have.
   */
  public static final int magic_detail_text_pressed = 0x7f0608ce;
  public static final int magic_detail_text_selected = 0x7f0608cf;
  public static final int magic_dialog_alert_button_text = 0x7f0608d0;
  /**
   * A _dark or _translucent variant is a separate resource with its own ID, one above or near its
   * base name, not an alternate value under the same ID. Code that wants the variant has to
   * reference that constant by name.
   */
  public static final int magic_dialog_alert_button_text_dark = 0x7f0608d1;
  public static final int magic_dialog_bg = 0x7f0608d2;
  public static final int magic_dialog_bg_dark = 0x7f0608d3;
  public static final int magic_dialog_bg_translucent = 0x7f0608d4;
  public static final int magic_dialog_blue_light = 0x7f0608d5;
  /**
   * Resource names are case-sensitive and are used exactly as written, capital C included.
   * Renaming the resource changes both the field name and, through the sort order, possibly the
   * IDs of its neighbours.
   */
  public static final int magic_dialog_title_text_Color = 0x7f0608d6;
  public static final int magic_edit_text_hint_color = 0x7f0608d7;
  public static final int magic_end_color = 0x7f0608d8;
  public static final int magic_end_color_dark = 0x7f0608d9;
  public static final int magic_end_color_translucent = 0x7f0608da;
  public static final int magic_fab_bg_normal = 0x7f0608db;
  public static final int magic_fab_bg_normal_2 = 0x7f0608dc;
  public static final int magic_fab_bg_normal_2_dark = 0x7f0608dd;
  public static final int magic_fab_bg_normal_2_translucent = 0x7f0608de;
  public static final int magic_fab_bg_normal_dark = 0x7f0608df;
  public static final int magic_fab_bg_normal_translucent = 0x7f0608e0;
  public static final int magic_fab_bg_pressed = 0x7f0608e1;
  public static final int magic_fab_bg_pressed_2 = 0x7f0608e2;
  public static final int magic_fab_bg_pressed_2_dark = 0x7f0608e3;
  public static final int magic_fab_bg_pressed_2_translucent = 0x7f0608e4;
  public static final int magic_fab_bg_pressed_dark = 0x7f0608e5;
  public static final int magic_fab_bg_pressed_translucent = 0x7f0608e6;
  public static final int magic_fab_icon = 0x7f0608e7;
  public static final int magic_fab_icon_2 = 0x7f0608e8;
  public static final int magic_fab_icon_2_dark = 0x7f0608e9;
  public static final int magic_fab_icon_2_translucent = 0x7f0608ea;
  public static final int magic_fab_icon_dark = 0x7f0608eb;
  public static final int magic_fab_icon_end = 0x7f0608ec;
  public static final int magic_fab_icon_end_dark = 0x7f0608ed;
  public static final int magic_fab_icon_end_translucent = 0x7f0608ee;
  public static final int magic_fab_icon_start = 0x7f0608ef;
  public static final int magic_fab_icon_start_dark = 0x7f0608f0;
  public static final int magic_fab_icon_start_translucent = 0x7f0608f1;
  public static final int magic_fab_icon_translucent = 0x7f0608f2;
  public static final int magic_fab_overlay = 0x7f0608f3;
  public static final int magic_fab_overlay_dark = 0x7f0608f4;
  public static final int magic_fab_pressed = 0x7f0608f5;
  public static final int magic_fab_shadow_2 = 0x7f0608f6;
  public static final int magic_fab_shadow_2_dark = 0x7f0608f7;
  public static final int magic_fab_shadow_2_translucent = 0x7f0608f8;
  public static final int magic_fab_shadow_end = 0x7f0608f9;
  public static final int magic_fab_shadow_end_dark = 0x7f0608fa;
  public static final int magic_fab_shadow_end_translucent = 0x7f0608fb;
  public static final int magic_fab_shadow_start = 0x7f0608fc;
  public static final int magic_fab_shadow_start_dark = 0x7f0608fd;
  public static final int magic_fab_shadow_start_translucent = 0x7f0608fe;
  public static final int magic_focused_color_1 = 0x7f0608ff;
  public static final int magic_focused_color_1_dark = 0x7f060900;
  public static final int magic_focused_color_1_translucent = 0x7f060901;
  public static final int magic_focused_color_2 = 0x7f060902;
  public static final int magic_focused_color_2_dark = 0x7f060903;
  public static final int magic_focused_color_2_translucent = 0x7f060904;
  public static final int magic_focused_color_3 = 0x7f060905;
  public static final int magic_focused_color_3_dark = 0x7f060906;
  public static final int magic_focused_color_3_translucent = 0x7f060907;
  public static final int magic_functional_blue = 0x7f060908;
  public static final int magic_functional_blue_dark = 0x7f060909;
  public static final int magic_functional_blue_disable = 0x7f06090a;
  public static final int magic_functional_blue_inverse = 0x7f06090b;
  public static final int magic_functional_blue_inverse_dark = 0x7f06090c;
  public static final int magic_functional_blue_inverse_translucent = 0x7f06090d;
  public static final int magic_functional_blue_new = 0x7f06090e;
  public static final int magic_functional_blue_translucent = 0x7f06090f;
  public static final int magic_functional_green = 0x7f060910;
  public static final int magic_functional_red = 0x7f060911;
  public static final int magic_functional_red_dark = 0x7f060912;
  public static final int magic_functional_red_translucent = 0x7f060913;
  public static final int magic_gary_1 = 0x7f060914;
  public static final int magic_gary_1_dark = 0x7f060915;
  public static final int magic_gary_2 = 0x7f060916;
  public static final int magic_gary_2_dark = 0x7f060917;
  public static final int magic_gary_3 = 0x7f060918;
  public static final int magic_gary_3_dark = 0x7f060919;
  public static final int magic_gary_4 = 0x7f06091a;
  public static final int magic_gary_4_dark = 0x7f06091b;
  public static final int magic_gary_5 = 0x7f06091c;
  public static final int magic_gary_5_dark = 0x7f06091d;
  public static final int magic_gary_6 = 0x7f06091e;
  public static final int magic_gary_6_dark = 0x7f06091f;
  public static final int magic_gary_7 = 0x7f060920;
  public static final int magic_gary_7_dark = 0x7f060921;
  /**
   * Entries are numbered in plain character order of their names, not numeric order, so '0' (0x30)
   * sorts before '_' (0x5f). That gives gray_1, gray_10, gray_100, gray_100_dark, gray_10_dark,
   * gray_1_dark, taking 0x922 through 0x927 in that sequence. Adding or removing one name shifts
   * the entry index of every name sorted after it. For that reason these numbers cannot be kept
   * stable by editing a single line.
   */
  public static final int magic_gray_1 = 0x7f060922;
  public static final int magic_gray_10 = 0x7f060923;
  public static final int magic_gray_100 = 0x7f060924;
  public static final int magic_gray_100_dark = 0x7f060925;
  public static final int magic_gray_10_dark = 0x7f060926;
  public static final int magic_gray_1_dark = 0x7f060927;
  public static final int magic_gray_2 = 0x7f060928;
  public static final int magic_gray_200 = 0x7f060929;
  public static final int magic_gray_200_dark = 0x7f06092a;
  public static final int magic_gray_2_dark = 0x7f06092b;
  public static final int magic_gray_2_translucent = 0x7f06092c;
  public static final int magic_gray_3 = 0x7f06092d;
  public static final int magic_gray_30 = 0x7f06092e;
  public static final int magic_gray_30_dark = 0x7f06092f;
  public static final int magic_gray_3_dark = 0x7f060930;
  public static final int magic_gray_4 = 0x7f060931;
  public static final int magic_gray_400 = 0x7f060932;
  public static final int magic_gray_400_dark = 0x7f060933;
  public static final int magic_gray_4_dark = 0x7f060934;
  public static final int magic_gray_5 = 0x7f060935;
  public static final int magic_gray_50 = 0x7f060936;
  public static final int magic_gray_50_dark = 0x7f060937;
  public static final int magic_gray_5_dark = 0x7f060938;
  public static final int magic_gray_6 = 0x7f060939;
  public static final int magic_gray_600 = 0x7f06093a;
  public static final int magic_gray_600_dark = 0x7f06093b;
  public static final int magic_gray_600_light = 0x7f06093c;
  public static final int magic_gray_6_dark = 0x7f06093d;
  public static final int magic_gray_7 = 0x7f06093e;
  public static final int magic_gray_7_dark = 0x7f06093f;
  public static final int magic_gray_900 = 0x7f060940;
  public static final int magic_gray_900_dark = 0x7f060941;
  public static final int magic_grayblue_10 = 0x7f060942;
  public static final int magic_grayblue_100 = 0x7f060943;
  public static final int magic_grayblue_100_dark = 0x7f060944;
  public static final int magic_grayblue_100_translucent = 0x7f060945;
  public static final int magic_grayblue_10_dark = 0x7f060946;
  public static final int magic_grayblue_10_translucent = 0x7f060947;
  public static final int magic_grayblue_200 = 0x7f060948;
  public static final int magic_grayblue_200_dark = 0x7f060949;
  public static final int magic_grayblue_200_light = 0x7f06094a;
  public static final int magic_grayblue_200_translucent = 0x7f06094b;
  public static final int magic_grayblue_400 = 0x7f06094c;
  public static final int magic_grayblue_400_dark = 0x7f06094d;
  public static final int magic_grayblue_400_light = 0x7f06094e;
  public static final int magic_grayblue_400_translucent = 0x7f06094f;
  public static final int magic_grayblue_50 = 0x7f060950;
  public static final int magic_grayblue_50_dark = 0x7f060951;
  public static final int magic_grayblue_50_translucent = 0x7f060952;
  public static final int magic_grayblue_600 = 0x7f060953;
  public static final int magic_grayblue_600_dark = 0x7f060954;
  public static final int magic_grayblue_600_translucent = 0x7f060955;
  public static final int magic_grayblue_800 = 0x7f060956;
  public static final int magic_grayblue_800_dark = 0x7f060957;
  public static final int magic_grayblue_800_translucent = 0x7f060958;
  public static final int magic_green_dark = 0x7f060959;
  public static final int magic_green_light = 0x7f06095a;
  public static final int magic_highlighted_text = 0x7f06095b;
  public static final int magic_hint_foreground = 0x7f06095c;
  public static final int magic_label_primary_text = 0x7f06095d;
  public static final int magic_launchercard_bg_devices_end = 0x7f06095e;
  public static final int magic_launchercard_bg_devices_end_dark = 0x7f06095f;
  public static final int magic_launchercard_bg_devices_start = 0x7f060960;
  public static final int magic_launchercard_bg_devices_start_dark = 0x7f060961;
  public static final int magic_launchercard_bg_flight_end = 0x7f060962;
  public static final int magic_launchercard_bg_flight_end_dark = 0x7f060963;
  public static final int magic_launchercard_bg_flight_start = 0x7f060964;
  public static final int magic_launchercard_bg_flight_start_dark = 0x7f060965;
  public static final int magic_launchercard_bg_health_01_end = 0x7f060966;
  public static final int magic_launchercard_bg_health_01_end_dark = 0x7f060967;
  public static final int magic_launchercard_bg_health_01_start = 0x7f060968;
  public static final int magic_launchercard_bg_health_01_start_dark = 0x7f060969;
  public static final int magic_launchercard_bg_notepad_end = 0x7f06096a;
  public static final int magic_launchercard_bg_notepad_end_dark = 0x7f06096b;
  public static final int magic_launchercard_bg_notepad_start = 0x7f06096c;
  public static final int magic_launchercard_bg_notepad_start_dark = 0x7f06096d;
  public static final int magic_launchercard_bg_package_end = 0x7f06096e;
  public static final int magic_launchercard_bg_package_end_dark = 0x7f06096f;
  public static final int magic_launchercard_bg_package_start = 0x7f060970;
  public static final int magic_launchercard_bg_package_start_dark = 0x7f060971;
  public static final int magic_launchercard_bg_subway_end = 0x7f060972;
  public static final int magic_launchercard_bg_subway_end_dark = 0x7f060973;
  public static final int magic_launchercard_bg_subway_start = 0x7f060974;
  public static final int magic_launchercard_bg_subway_start_dark = 0x7f060975;
  public static final int magic_launchercard_bg_train_end = 0x7f060976;
  public static final int magic_launchercard_bg_train_end_dark = 0x7f060977;
  public static final int magic_launchercard_bg_train_start = 0x7f060978;
  public static final int magic_launchercard_bg_train_start_dark = 0x7f060979;
  public static final int magic_launchercard_flight_btn_bg = 0x7f06097a;
  public static final int magic_launchercard_flight_btn_bg_dark = 0x7f06097b;
  public static final int magic_launchercard_flight_btn_icon = 0x7f06097c;
  public static final int magic_launchercard_flight_btn_icon_dark = 0x7f06097d;
  public static final int magic_launchercard_flight_btn_text = 0x7f06097e;
  public static final int magic_launchercard_flight_btn_text_dark = 0x7f06097f;
  public static final int magic_launchercard_package_btn_bg = 0x7f060980;
  public static final int magic_launchercard_package_btn_bg_dark = 0x7f060981;
  public static final int magic_launchercard_package_btn_icon = 0x7f060982;
  public static final int magic_launchercard_package_btn_icon_dark = 0x7f060983;
  public static final int magic_launchercard_package_btn_text = 0x7f060984;
  public static final int magic_launchercard_package_btn_text_dark = 0x7f060985;
  public static final int magic_launchercard_package_title_icon = 0x7f060986;
  public static final int magic_launchercard_package_title_icon_bg = 0x7f060987;
  public static final int magic_launchercard_package_title_icon_bg_dark = 0x7f060988;
  public static final int magic_launchercard_package_title_icon_dark = 0x7f060989;
  /**
   * The same ordering puts color10_1 ahead of color1_1, because "color10" and "color1_" differ
   * first at '0' versus '_'. The numeric part of a name therefore says nothing about where its ID
   * falls.
   */
  public static final int magic_launchercard_public_bg_color10_1_end = 0x7f06098a;
  public static final int magic_launchercard_public_bg_color10_1_end_dark = 0x7f06098b;
  public static final int magic_launchercard_public_bg_color10_1_start = 0x7f06098c;
  public static final int magic_launchercard_public_bg_color10_1_start_dark = 0x7f06098d;
  public static final int magic_launchercard_public_bg_color1_1_end = 0x7f06098e;
  public static final int magic_launchercard_public_bg_color1_1_end_dark = 0x7f06098f;
  public static final int magic_launchercard_public_bg_color1_1_start = 0x7f060990;
  public static final int magic_launchercard_public_bg_color1_1_start_dark = 0x7f060991;
  public static final int magic_launchercard_public_bg_color1_end = 0x7f060992;
  public static final int magic_launchercard_public_bg_color1_end_dark = 0x7f060993;
  public static final int magic_launchercard_public_bg_color1_start = 0x7f060994;
  public static final int magic_launchercard_public_bg_color1_start_dark = 0x7f060995;
  public static final int magic_launchercard_public_bg_color2_1_end = 0x7f060996;
  public static final int magic_launchercard_public_bg_color2_1_end_dark = 0x7f060997;
  public static final int magic_launchercard_public_bg_color2_1_start = 0x7f060998;
  public static final int magic_launchercard_public_bg_color2_1_start_dark = 0x7f060999;
  public static final int magic_launchercard_public_bg_color2_end = 0x7f06099a;
  public static final int magic_launchercard_public_bg_color2_end_dark = 0x7f06099b;
  public static final int magic_launchercard_public_bg_color2_start = 0x7f06099c;
  public static final int magic_launchercard_public_bg_color2_start_dark = 0x7f06099d;
  public static final int magic_launchercard_public_bg_color3_1_end = 0x7f06099e;
  public static final int magic_launchercard_public_bg_color3_1_end_dark = 0x7f06099f;
  public static final int magic_launchercard_public_bg_color3_1_start = 0x7f0609a0;
  public static final int magic_launchercard_public_bg_color3_1_start_dark = 0x7f0609a1;
  public static final int magic_launchercard_public_bg_color3_end = 0x7f0609a2;
  public static final int magic_launchercard_public_bg_color3_end_dark = 0x7f0609a3;
  public static final int magic_launchercard_public_bg_color3_start = 0x7f0609a4;
  public static final int magic_launchercard_public_bg_color3_start_dark = 0x7f0609a5;
  public static final int magic_launchercard_public_bg_color4_1_end = 0x7f0609a6;
  public static final int magic_launchercard_public_bg_color4_1_end_dark = 0x7f0609a7;
  public static final int magic_launchercard_public_bg_color4_1_start = 0x7f0609a8;
  public static final int magic_launchercard_public_bg_color4_1_start_dark = 0x7f0609a9;
  public static final int magic_launchercard_public_bg_color4_end = 0x7f0609aa;
  public static final int magic_launchercard_public_bg_color4_end_dark = 0x7f0609ab;
  public static final int magic_launchercard_public_bg_color4_start = 0x7f0609ac;
  public static final int magic_launchercard_public_bg_color4_start_dark = 0x7f0609ad;
  public static final int magic_launchercard_public_bg_color5_1_end = 0x7f0609ae;
  public static final int magic_launchercard_public_bg_color5_1_end_dark = 0x7f0609af;
  public static final int magic_launchercard_public_bg_color5_1_start = 0x7f0609b0;
  public static final int magic_launchercard_public_bg_color5_1_start_dark = 0x7f0609b1;
  public static final int magic_launchercard_public_bg_color5_end = 0x7f0609b2;
  public static final int magic_launchercard_public_bg_color5_end_dark = 0x7f0609b3;
  public static final int magic_launchercard_public_bg_color5_start = 0x7f0609b4;
  public static final int magic_launchercard_public_bg_color5_start_dark = 0x7f0609b5;
  public static final int magic_launchercard_public_bg_color6_1_end = 0x7f0609b6;
  public static final int magic_launchercard_public_bg_color6_1_end_dark = 0x7f0609b7;
  public static final int magic_launchercard_public_bg_color6_1_start = 0x7f0609b8;
  public static final int magic_launchercard_public_bg_color6_1_start_dark = 0x7f0609b9;
  public static final int magic_launchercard_public_bg_color6_end = 0x7f0609ba;
  public static final int magic_launchercard_public_bg_color6_end_dark = 0x7f0609bb;
  public static final int magic_launchercard_public_bg_color6_start = 0x7f0609bc;
  public static final int magic_launchercard_public_bg_color6_start_dark = 0x7f0609bd;
  public static final int magic_launchercard_public_bg_color7_1_end = 0x7f0609be;
  public static final int magic_launchercard_public_bg_color7_1_end_dark = 0x7f0609bf;
  public static final int magic_launchercard_public_bg_color7_1_start = 0x7f0609c0;
  public static final int magic_launchercard_public_bg_color7_1_start_dark = 0x7f0609c1;
  public static final int magic_launchercard_public_bg_color7_end = 0x7f0609c2;
  public static final int magic_launchercard_public_bg_color7_end_dark = 0x7f0609c3;
  public static final int magic_launchercard_public_bg_color7_start = 0x7f0609c4;
  public static final int magic_launchercard_public_bg_color7_start_dark = 0x7f0609c5;
  public static final int magic_launchercard_public_bg_color8_1_end = 0x7f0609c6;
  public static final int magic_launchercard_public_bg_color8_1_end_dark = 0x7f0609c7;
  public static final int magic_launchercard_public_bg_color8_1_start = 0x7f0609c8;
  public static final int magic_launchercard_public_bg_color8_1_start_dark = 0x7f0609c9;
  public static final int magic_launchercard_public_bg_color8_end = 0x7f0609ca;
  public static final int magic_launchercard_public_bg_color8_end_dark = 0x7f0609cb;
  public static final int magic_launchercard_public_bg_color8_start = 0x7f0609cc;
  public static final int magic_launchercard_public_bg_color8_start_dark = 0x7f0609cd;
  public static final int magic_launchercard_public_bg_color9_1_end = 0x7f0609ce;
  public static final int magic_launchercard_public_bg_color9_1_end_dark = 0x7f0609cf;
  public static final int magic_launchercard_public_bg_color9_1_start = 0x7f0609d0;
  public static final int magic_launchercard_public_bg_color9_1_start_dark = 0x7f0609d1;
  public static final int magic_launchercard_public_bg_color9_end = 0x7f0609d2;
  public static final int magic_launchercard_public_bg_color9_end_dark = 0x7f0609d3;
  public static final int magic_launchercard_public_bg_color9_start = 0x7f0609d4;
  public static final int magic_launchercard_public_bg_color9_start_dark = 0x7f0609d5;
  public static final int magic_launchercard_public_bg_color_end = 0x7f0609d6;
  public static final int magic_launchercard_public_bg_color_end_dark = 0x7f0609d7;
  public static final int magic_launchercard_public_bg_color_start = 0x7f0609d8;
  public static final int magic_launchercard_public_bg_color_start_dark = 0x7f0609d9;
  public static final int magic_launchercard_public_bg_gray1_end = 0x7f0609da;
  public static final int magic_launchercard_public_bg_gray1_end_dark = 0x7f0609db;
  public static final int magic_launchercard_public_bg_gray1_start = 0x7f0609dc;
  public static final int magic_launchercard_public_bg_gray1_start_dark = 0x7f0609dd;
  public static final int magic_launchercard_public_blur_1 = 0x7f0609de;
  public static final int magic_launchercard_public_blur_1_dark = 0x7f0609df;
  public static final int magic_launchercard_public_blur_2 = 0x7f0609e0;
  public static final int magic_launchercard_public_blur_2_dark = 0x7f0609e1;
  public static final int magic_launchercard_public_blur_3 = 0x7f0609e2;
  public static final int magic_launchercard_public_blur_3_dark = 0x7f0609e3;
  public static final int magic_launchercard_public_btn_bg = 0x7f0609e4;
  public static final int magic_launchercard_public_btn_bg_1 = 0x7f0609e5;
  public static final int magic_launchercard_public_btn_bg_1_dark = 0x7f0609e6;
  public static final int magic_launchercard_public_btn_bg_2 = 0x7f0609e7;
  public static final int magic_launchercard_public_btn_bg_2_dark = 0x7f0609e8;
  public static final int magic_launchercard_public_btn_bg_dark = 0x7f0609e9;
  public static final int magic_launchercard_public_btn_bg_disable = 0x7f0609ea;
  public static final int magic_launchercard_public_btn_bg_disable_dark = 0x7f0609eb;
  public static final int magic_launchercard_public_btn_icon_bg = 0x7f0609ec;
  public static final int magic_launchercard_public_btn_icon_bg_dark = 0x7f0609ed;
  public static final int magic_launchercard_public_btn_text_icon = 0x7f0609ee;
  public static final int magic_launchercard_public_btn_text_icon_1 = 0x7f0609ef;
  public static final int magic_launchercard_public_btn_text_icon_1_dark = 0x7f0609f0;
  public static final int magic_launchercard_public_btn_text_icon_2 = 0x7f0609f1;
  public static final int magic_launchercard_public_btn_text_icon_2_dark = 0x7f0609f2;
  public static final int magic_launchercard_public_btn_text_icon_3 = 0x7f0609f3;
  public static final int magic_launchercard_public_btn_text_icon_3_dark = 0x7f0609f4;
  public static final int magic_launchercard_public_btn_text_icon_4 = 0x7f0609f5;
  public static final int magic_launchercard_public_btn_text_icon_4_dark = 0x7f0609f6;
  public static final int magic_launchercard_public_btn_text_icon_5 = 0x7f0609f7;
  public static final int magic_launchercard_public_btn_text_icon_5_dark = 0x7f0609f8;
  public static final int magic_launchercard_public_btn_text_icon_6 = 0x7f0609f9;
  public static final int magic_launchercard_public_btn_text_icon_6_dark = 0x7f0609fa;
  public static final int magic_launchercard_public_btn_text_icon_7 = 0x7f0609fb;
  public static final int magic_launchercard_public_btn_text_icon_7_dark = 0x7f0609fc;
  public static final int magic_launchercard_public_btn_text_icon_8 = 0x7f0609fd;
  public static final int magic_launchercard_public_btn_text_icon_8_dark = 0x7f0609fe;
  public static final int magic_launchercard_public_btn_text_icon_dark = 0x7f0609ff;
  /**
   * Entry indices run on without gaps across the byte boundary, from 0x09ff on the line above to
   * 0x0a00 here. Arithmetic on these IDs has to treat the low 16 bits as one counter, not as
   * separate bytes.
   */
  public static final int magic_launchercard_public_color_1 = 0x7f060a00;
  public static final int magic_launchercard_public_color_1_dark = 0x7f060a01;
  public static final int magic_launchercard_public_color_2 = 0x7f060a02;
  public static final int magic_launchercard_public_color_2_dark = 0x7f060a03;
  public static final int magic_launchercard_public_color_3 = 0x7f060a04;
}
