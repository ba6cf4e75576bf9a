/*
 * Gives names to fixed int values through constant fields only, inside a final class with a
 * private constructor. Each field is a compile-time constant, so callers carry a copy of the
 * number, and a change here needs those callers rebuilt. The values rise strictly in declaration
 * order with one exception at the top, where cs_0_25_dp and cs_0_5_dp run the other way, so no two
 * fields share a value. The digits inside a name are part of the identifier, not the stored
 * number: cs_24_dp holds 2131165464, not 24.
 */
package com.hihonor.it.ips.cashier.api;

public final class R$dimen {
    /**
     * Starts with a capital C, unlike the cs_ fields below. Java names are case-sensitive, so
     * cs_magic_master_body_2 would not resolve to this field. Its value, 2131165184, is the lowest
     * in the class.
     */
    public static final int Cs_magic_master_body_2 = 2131165184;

    public static final int Cs_magic_master_subtitle = 2131165185;

    /**
     * amazon_logo_height (2131165321) and amazon_logo_width (2131165322) are two separate fields.
     * Code that sizes in both directions has to read both.
     */
    public static final int amazon_logo_height = 2131165321;

    public static final int amazon_logo_width = 2131165322;

    /**
     * This is the one place where value order runs against declaration order. cs_0_25_dp holds
     * 2131165386 and cs_0_5_dp holds 2131165385, one lower. Code that assumes the numbers climb
     * down the class must allow for this pair.
     */
    public static final int cs_0_25_dp = 2131165386;

    public static final int cs_0_5_dp = 2131165385;

    /**
     * cs_0_dp holds 2131165387, not zero, so a test such as cs_0_dp == 0 is false. The 0 is only
     * part of the name.
     */
    public static final int cs_0_dp = 2131165387;

    public static final int cs_100_dp = 2131165388;

    public static final int cs_108_dp = 2131165390;

    /**
     * cs_10_dp is declared after cs_108_dp (2131165390) and holds 2131165391. Fields follow the
     * character order of their names, not the number the name spells, so the digits in a name do
     * not predict its position or its value.
     */
    public static final int cs_10_dp = 2131165391;

    public static final int cs_110_dp = 2131165392;

    public static final int cs_111_dp = 2131165393;

    public static final int cs_112_dp = 2131165394;

    public static final int cs_120_dp = 2131165395;

    public static final int cs_128_dp = 2131165398;

    /**
     * cs_12_5_dp (2131165399) and cs_12_dp (2131165400) differ only by the _5 segment. Leaving
     * that segment out of a reference silently selects the other constant.
     */
    public static final int cs_12_5_dp = 2131165399;

    public static final int cs_12_dp = 2131165400;

    public static final int cs_130_dp = 2131165401;

    public static final int cs_132_dp = 2131165402;

    public static final int cs_136_dp = 2131165403;

    public static final int cs_139_dp = 2131165404;

    /**
     * cs_13_25_dp, cs_13_5_dp and cs_13_dp hold 2131165405, 2131165406 and 2131165407. As with the
     * 0_25 and 0_5 pair, the shorter fractional spelling sorts first, but here the values still
     * rise in declaration order.
     */
    public static final int cs_13_25_dp = 2131165405;

    public static final int cs_13_5_dp = 2131165406;

    public static final int cs_13_dp = 2131165407;

    public static final int cs_144_dp = 2131165409;

    public static final int cs_148_dp = 2131165410;

    public static final int cs_14_5_dp = 2131165411;

    /**
     * cs_14_dip (2131165412), cs_14_dp (2131165413) and cs_14_dp_c (2131165414) are three distinct
     * constants whose names differ only in suffix. Swapping one for another changes the value the
     * caller receives.
     */
    public static final int cs_14_dip = 2131165412;

    public static final int cs_14_dp = 2131165413;

    public static final int cs_14_dp_c = 2131165414;

    public static final int cs_150_dp = 2131165415;

    public static final int cs_152_dp = 2131165416;

    public static final int cs_156_dp = 2131165417;

    /**
     * cs_15_dp holds 2131165418 and cs_15_sp holds 2131165419. The dp or sp ending is the only
     * thing that tells these names apart.
     */
    public static final int cs_15_dp = 2131165418;

    public static final int cs_15_sp = 2131165419;

    public static final int cs_160_dp = 2131165420;

    public static final int cs_164_dp = 2131165421;

    public static final int cs_16_75_dp = 2131165422;

    /**
     * cs_16_dp (2131165423), cs_16_sp (2131165424) and cs_16s_dp (2131165425) differ by one or two
     * characters. Each is a separate value, so a mistyped suffix compiles and reads the wrong one.
     */
    public static final int cs_16_dp = 2131165423;

    public static final int cs_16_sp = 2131165424;

    public static final int cs_16s_dp = 2131165425;

    public static final int cs_170_dp = 2131165426;

    public static final int cs_176_dp = 2131165428;

    public static final int cs_180_dp = 2131165430;

    public static final int cs_182_dp = 2131165431;

    public static final int cs_18_48_dp = 2131165432;

    public static final int cs_18_5_dp = 2131165433;

    /**
     * cs_18_dp is 2131165434 and cs_18_sp is 2131165435. cs_18_48_dp and cs_18_5_dp, declared just
     * above, are further distinct fields.
     */
    public static final int cs_18_dp = 2131165434;

    public static final int cs_18_sp = 2131165435;

    public static final int cs_192_dp = 2131165436;

    public static final int cs_19_5_dp = 2131165437;

    public static final int cs_19_dp = 2131165438;

    /**
     * cs_1_5_dp (2131165439) comes before cs_1_dp (2131165440), and cs_1_dp comes before cs_200_dp
     * (2131165441). This shows again that name order, not numeric meaning, decides placement.
     */
    public static final int cs_1_5_dp = 2131165439;

    public static final int cs_1_dp = 2131165440;

    public static final int cs_200_dp = 2131165441;

    /**
     * Several fields carry 20 in their names, and all hold different numbers: cs_20_16_dp
     * 2131165443, cs_20_dp 2131165444, cs_20_dp_c 2131165445, cs_f_20_dp 2131165634,
     * layout_margin_20 2131166866 and margin_20 2131167242.
     */
    public static final int cs_20_16_dp = 2131165443;

    public static final int cs_20_dp = 2131165444;

    public static final int cs_20_dp_c = 2131165445;

    public static final int cs_21_5_dp = 2131165447;

    /**
     * cs_21_95_dp (2131165448) and cs_21_98_dp (2131165449) differ in a single digit. A typo
     * between them compiles without complaint.
     */
    public static final int cs_21_95_dp = 2131165448;

    public static final int cs_21_98_dp = 2131165449;

    public static final int cs_21_dp = 2131165450;

    public static final int cs_220_dp = 2131165451;

    public static final int cs_224_dp = 2131165452;

    public static final int cs_228_dp = 2131165454;

    public static final int cs_22_01_dp = 2131165455;

    /**
     * cs_22_dp is 2131165456 and cs_22_sp is 2131165457. cs_margin_22 (2131165674) and
     * margin_22_num (2131167243) are separate fields again.
     */
    public static final int cs_22_dp = 2131165456;

    public static final int cs_22_sp = 2131165457;

    public static final int cs_23_dp = 2131165458;

    public static final int cs_240_dp = 2131165459;

    public static final int cs_244_dp = 2131165460;

    public static final int cs_248_dp = 2131165462;

    public static final int cs_24_5_dp = 2131165463;

    public static final int cs_24_dp = 2131165464;

    public static final int cs_250_dp = 2131165465;

    public static final int cs_25_dp = 2131165466;

    public static final int cs_260_dp = 2131165467;

    public static final int cs_26_dp = 2131165468;

    public static final int cs_272_dp = 2131165469;

    public static final int cs_27_dp = 2131165470;

    public static final int cs_284_dp = 2131165472;

    public static final int cs_285_dp = 2131165473;

    public static final int cs_288_dp = 2131165474;

    public static final int cs_28_dp = 2131165475;

    /**
     * cs_29_dp (2131165476) and cs_29_sp (2131165477) are adjacent values with names that differ
     * only in the last letters.
     */
    public static final int cs_29_dp = 2131165476;

    public static final int cs_29_sp = 2131165477;

    /**
     * cs_2_dp (2131165478) and cs_2_px (2131165479) share the 2 but are independent constants. The
     * same pattern repeats with cs_3_dp and cs_3_px.
     */
    public static final int cs_2_dp = 2131165478;

    public static final int cs_2_px = 2131165479;

    public static final int cs_300_dp = 2131165480;

    /**
     * cs_30_dip is 2131165481 and cs_30_dp is 2131165482, so the dip and dp spellings name
     * different fields. The pairs at 38 and 52 follow the same pattern.
     */
    public static final int cs_30_dip = 2131165481;

    public static final int cs_30_dp = 2131165482;

    public static final int cs_312_dp = 2131165484;

    public static final int cs_328_dp = 2131165485;

    public static final int cs_32_dp = 2131165486;

    public static final int cs_330_dp = 2131165487;

    public static final int cs_336_dp = 2131165488;

    public static final int cs_34_dp = 2131165490;

    public static final int cs_35_dp = 2131165491;

    public static final int cs_360_dp = 2131165492;

    public static final int cs_36_dp = 2131165493;

    public static final int cs_388_dp = 2131165495;

    /**
     * cs_38_dip holds 2131165496 and cs_38_dp holds 2131165497.
     */
    public static final int cs_38_dip = 2131165496;

    public static final int cs_38_dp = 2131165497;

    public static final int cs_390_dp = 2131165498;

    public static final int cs_3_dp = 2131165499;

    public static final int cs_3_px = 2131165500;

    public static final int cs_400_dp = 2131165501;

    public static final int cs_40_dp = 2131165502;

    public static final int cs_41_dp = 2131165503;

    public static final int cs_424_dp = 2131165504;

    public static final int cs_42_dp = 2131165505;

    public static final int cs_44_dp = 2131165506;

    public static final int cs_450_dp = 2131165507;

    public static final int cs_48_dp = 2131165510;

    public static final int cs_4_5_dp = 2131165511;

    /**
     * cs_4_7_5_dp (2131165512) is keyed by exactly that spelling. It sits between cs_4_5_dp
     * (2131165511) and cs_4_dp (2131165513), and only the full name reaches it.
     */
    public static final int cs_4_7_5_dp = 2131165512;

    public static final int cs_4_dp = 2131165513;

    public static final int cs_500_dp = 2131165514;

    public static final int cs_50_5_dp = 2131165515;

    public static final int cs_50_dp = 2131165516;

    public static final int cs_520_dp = 2131165518;

    /**
     * cs_52_dip is 2131165519 and cs_52_dp is 2131165520. Neither is derived from the other.
     */
    public static final int cs_52_dip = 2131165519;

    public static final int cs_52_dp = 2131165520;

    public static final int cs_56_dp = 2131165521;

    public static final int cs_57_dp = 2131165522;

    public static final int cs_58_3_dp = 2131165523;

    public static final int cs_58_dp = 2131165524;

    public static final int cs_5_dp = 2131165525;

    public static final int cs_60_dp = 2131165526;

    public static final int cs_62_dp = 2131165527;

    public static final int cs_640_dp = 2131165528;

    public static final int cs_64_5_dp = 2131165529;

    public static final int cs_64_dp = 2131165530;

    public static final int cs_66_dp = 2131165531;

    public static final int cs_67_5_dp = 2131165532;

    public static final int cs_67_dp = 2131165533;

    public static final int cs_68_3_dp = 2131165534;

    public static final int cs_68_5_dp = 2131165535;

    public static final int cs_68_dp = 2131165536;

    public static final int cs_69_dp = 2131165537;

    public static final int cs_6_dp = 2131165538;

    public static final int cs_70_dp = 2131165539;

    public static final int cs_72_dp = 2131165540;

    public static final int cs_75_dp = 2131165541;

    public static final int cs_78_dp = 2131165543;

    public static final int cs_7_dp = 2131165544;

    public static final int cs_80_dp = 2131165545;

    public static final int cs_81_3_dp = 2131165546;

    public static final int cs_82_dp = 2131165547;

    public static final int cs_84_dp = 2131165548;

    public static final int cs_88_dp = 2131165549;

    public static final int cs_8_5_dp = 2131165550;

    public static final int cs_8_75_dp = 2131165551;

    /**
     * cs_8_dp holds 2131165552. It is unrelated to cs_padding_8 (2131165690), cs_padding_right_8dp
     * (2131165691) and margin_8 (2131167252), which all carry an 8 in their names.
     */
    public static final int cs_8_dp = 2131165552;

    public static final int cs_90_3_dp = 2131165553;

    public static final int cs_90_dp = 2131165554;

    public static final int cs_91_dp = 2131165555;

    public static final int cs_92_3_dp = 2131165556;

    public static final int cs_92_dp = 2131165557;

    public static final int cs_94_dp = 2131165558;

    public static final int cs_96_dp = 2131165559;

    public static final int cs_9_dp = 2131165560;

    /**
     * From here down to cs_welcome_view_third_margin_top (2131165818), the fields use descriptive
     * names rather than digits. Their values keep rising in declaration order.
     */
    public static final int cs_account_center_image_height = 2131165561;

    public static final int cs_account_center_image_width = 2131165562;

    public static final int cs_account_center_item_emailtio_marginleft = 2131165563;

    public static final int cs_account_center_item_height = 2131165564;

    public static final int cs_account_center_item_marginbottom = 2131165565;

    public static final int cs_account_center_item_margintop = 2131165566;

    public static final int cs_account_center_logout_height = 2131165567;

    public static final int cs_account_center_logout_margin = 2131165568;

    public static final int cs_account_center_logout_padding = 2131165569;

    public static final int cs_account_center_marginleft = 2131165570;

    public static final int cs_account_center_marginright = 2131165571;

    public static final int cs_account_center_member_tip_margin = 2131165572;

    public static final int cs_account_center_more_marginleft = 2131165573;

    public static final int cs_account_center_more_marginright = 2131165574;

    public static final int cs_account_center_mycenter_size = 2131165575;

    public static final int cs_account_center_safe_marginleft = 2131165576;

    public static final int cs_account_center_textview_max_width = 2131165577;

    public static final int cs_account_device_list_current_max_width = 2131165578;

    public static final int cs_account_device_list_padding_between = 2131165579;

    public static final int cs_account_device_list_padding_left = 2131165580;

    public static final int cs_account_device_list_padding_top_bottom = 2131165581;

    public static final int cs_account_device_list_paddingbottom = 2131165582;

    public static final int cs_account_layout_margin_left = 2131165583;

    public static final int cs_account_layout_margin_right = 2131165584;

    public static final int cs_account_line_margin = 2131165585;

    public static final int cs_account_line_margin_left = 2131165586;

    public static final int cs_account_startupguid_clicktext_padding = 2131165587;

    public static final int cs_account_startupguid_padding = 2131165588;

    public static final int cs_agree_height_bottom = 2131165589;

    public static final int cs_agreement_margintop = 2131165590;

    public static final int cs_app_image_width = 2131165591;

    public static final int cs_arrow_margin_left = 2131165592;

    public static final int cs_arrow_weight_height = 2131165593;

    public static final int cs_btn_register_button_margin_top = 2131165594;

    public static final int cs_btn_welcomeview_margin = 2131165595;

    public static final int cs_button_height = 2131165596;

    public static final int cs_button_margin = 2131165597;

    public static final int cs_button_max_width = 2131165598;

    public static final int cs_button_min_width = 2131165599;

    public static final int cs_button_paddingLeft = 2131165600;

    public static final int cs_button_paddingRight = 2131165601;

    public static final int cs_button_size = 2131165602;

    /**
     * cs_button_size (2131165602) and cs_button_size_13sp (2131165603) are separate constants.
     * Adding or dropping the suffix changes the value passed on.
     */
    public static final int cs_button_size_13sp = 2131165603;

    public static final int cs_button_width = 2131165604;

    public static final int cs_button_width_by_weight = 2131165605;

    public static final int cs_button_width_land = 2131165606;

    public static final int cs_checkbox_size = 2131165607;

    public static final int cs_chkid_btn_height = 2131165608;

    public static final int cs_chkid_btn_margin = 2131165609;

    public static final int cs_chkid_draw_padding = 2131165610;

    public static final int cs_chkid_list_text_height = 2131165611;

    public static final int cs_chkid_margin = 2131165612;

    public static final int cs_chkid_padding = 2131165613;

    public static final int cs_chkid_text_padding = 2131165614;

    public static final int cs_chkid_title_margin = 2131165615;

    public static final int cs_chkid_title_marginTop = 2131165616;

    public static final int cs_cloudsetting_title_max_width = 2131165617;

    public static final int cs_contact_edit_padding = 2131165618;

    public static final int cs_copyright_text_size = 2131165619;

    public static final int cs_country_region_spinner_height = 2131165620;

    public static final int cs_country_region_spinner_padding = 2131165621;

    public static final int cs_countryregion_btn_margin_Right = 2131165622;

    public static final int cs_countryregion_btn_margin_left = 2131165623;

    public static final int cs_dialog_list_item_height = 2131165624;

    public static final int cs_dialog_padding = 2131165625;

    public static final int cs_dialog_width = 2131165626;

    public static final int cs_display_pass = 2131165627;

    public static final int cs_display_pass_left = 2131165628;

    public static final int cs_display_pass_right = 2131165629;

    public static final int cs_down_ling_to_version_height = 2131165630;

    public static final int cs_edit_padding = 2131165631;

    public static final int cs_edittext_button_margin = 2131165632;

    public static final int cs_edittext_size = 2131165633;

    /**
     * cs_f_20_dp (2131165634) sits in character order between cs_edittext_size and
     * cs_findpwd_email_textfirst_extra. Its value does not relate to cs_20_dp (2131165444).
     */
    public static final int cs_f_20_dp = 2131165634;

    public static final int cs_findpwd_email_textfirst_extra = 2131165635;

    public static final int cs_findpwd_email_textsed_extra = 2131165636;

    public static final int cs_grant_credentials_textview_height = 2131165637;

    public static final int cs_grant_credentials_textview_main_height = 2131165638;

    public static final int cs_grant_credentials_textview_margin = 2131165639;

    public static final int cs_grant_credentials_textview_margin_bottom = 2131165640;

    public static final int cs_grant_credentials_textview_margin_top = 2131165641;

    public static final int cs_grant_credentials_textview_name_margin_bottom = 2131165642;

    public static final int cs_head_margin_top = 2131165643;

    public static final int cs_headpic_detail_height = 2131165644;

    public static final int cs_headpic_weight_height = 2131165645;

    public static final int cs_hnid_brand_logo = 2131165646;

    public static final int cs_hnid_title = 2131165647;

    public static final int cs_identify_pic_height = 2131165648;

    public static final int cs_identify_pic_width = 2131165649;

    public static final int cs_image_height = 2131165650;

    public static final int cs_image_margin_left_right = 2131165651;

    public static final int cs_image_margin_top = 2131165652;

    public static final int cs_image_width = 2131165653;

    public static final int cs_img_account_line_margin_left = 2131165654;

    public static final int cs_layout_margin_left_right = 2131165655;

    public static final int cs_layout_padding_land = 2131165656;

    public static final int cs_linearlayout_button_margin_land = 2131165657;

    public static final int cs_linearlayout_padding_land = 2131165658;

    public static final int cs_list_item_height = 2131165659;

    public static final int cs_listview_item_height = 2131165660;

    public static final int cs_listview_item_paddingleft = 2131165661;

    public static final int cs_listview_item_paddingright = 2131165662;

    public static final int cs_listview_size = 2131165663;

    public static final int cs_login_activity_linearfirst_left = 2131165664;

    public static final int cs_logout_textview_margin_bottom = 2131165665;

    public static final int cs_magic_master_title_2 = 2131165666;

    public static final int cs_magic_welcome_header_height_for_pad_land = 2131165667;

    public static final int cs_magic_welcome_header_height_for_pad_port = 2131165668;

    public static final int cs_magic_welcome_margintop_for_pad_land = 2131165669;

    public static final int cs_magic_welcome_margintop_for_pad_port = 2131165670;

    public static final int cs_manage_agreement_page_padding = 2131165671;

    /**
     * cs_margin_10 is 2131165672. It is distinct from margin_10 (2131167235) and from cs_10_dp
     * (2131165391), even though all three mention 10.
     */
    public static final int cs_margin_10 = 2131165672;

    public static final int cs_margin_22 = 2131165674;

    public static final int cs_margin_24 = 2131165675;

    /**
     * cs_margin_50 (2131165676) and cs_50_dp (2131165516) are unrelated values, and so are
     * cs_margin_58 (2131165677) and cs_58_dp (2131165524).
     */
    public static final int cs_margin_50 = 2131165676;

    public static final int cs_margin_58 = 2131165677;

    public static final int cs_not_verify_max_width = 2131165678;

    public static final int cs_oobe_margin = 2131165679;

    public static final int cs_oobe_margin_top = 2131165680;

    public static final int cs_oobe_page_padding_bottom = 2131165681;

    public static final int cs_oobe_register_email_margin = 2131165682;

    public static final int cs_oobe_ret_pwd_type_margin = 2131165683;

    public static final int cs_oobe_title_margin_bottom = 2131165684;

    public static final int cs_oobe_title_margin_top = 2131165685;

    public static final int cs_oobe_title_size = 2131165686;

    public static final int cs_oobe_welcome_view_title_margin_top = 2131165687;

    public static final int cs_oobeimage_margin_top = 2131165688;

    public static final int cs_open_cloud_tab_margin_start = 2131165689;

    public static final int cs_padding_8 = 2131165690;

    public static final int cs_padding_right_8dp = 2131165691;

    public static final int cs_page_padding = 2131165692;

    public static final int cs_page_padding_bottom = 2131165693;

    public static final int cs_page_padding_layout = 2131165694;

    public static final int cs_page_padding_left = 2131165695;

    public static final int cs_page_padding_right = 2131165696;

    public static final int cs_page_padding_scrollView = 2131165697;

    public static final int cs_page_padding_top = 2131165698;

    public static final int cs_pass_edit_padding = 2131165699;

    public static final int cs_photo_listview_item_padding_leftright = 2131165700;

    public static final int cs_pic_margin_top = 2131165701;

    public static final int cs_pim_padding = 2131165702;

    public static final int cs_pop_listview_size = 2131165703;

    public static final int cs_preference_content_text_size = 2131165704;

    public static final int cs_preference_item_padding_bottom = 2131165705;

    public static final int cs_preference_item_padding_bottom_for_logout = 2131165706;

    public static final int cs_preference_item_padding_for_logout = 2131165707;

    public static final int cs_preference_item_padding_left = 2131165708;

    public static final int cs_preference_item_padding_right = 2131165709;

    public static final int cs_preference_item_padding_top = 2131165710;

    public static final int cs_preference_item_padding_top_for_logout = 2131165711;

    public static final int cs_privacy_policy_button_bottom = 2131165712;

    public static final int cs_privacy_policy_image_margin_top = 2131165713;

    public static final int cs_privacy_policy_image_width_height = 2131165714;

    public static final int cs_privacy_policy_textview_size = 2131165715;

    public static final int cs_privacy_policy_webview_margin = 2131165716;

    public static final int cs_pwd_textview_margin_bottom = 2131165717;

    public static final int cs_qrcode_land_size = 2131165718;

    public static final int cs_register_email_editfirst_top = 2131165719;

    public static final int cs_register_email_email_size = 2131165720;

    public static final int cs_register_email_text_size = 2131165721;

    public static final int cs_register_email_text_top = 2131165722;

    public static final int cs_register_email_textfirst_size = 2131165723;

    public static final int cs_register_email_textview_top = 2131165724;

    public static final int cs_register_phonenum_buttonfir_width = 2131165725;

    public static final int cs_register_phonenum_editsed_width = 2131165726;

    public static final int cs_register_phonenum_linearfour_top = 2131165727;

    public static final int cs_release_verify_check_linearfirst_land_margin_top = 2131165728;

    public static final int cs_release_verify_check_textfirst_size = 2131165729;

    public static final int cs_release_verify_check_textfirst_size_12sp = 2131165730;

    public static final int cs_release_verify_check_textsecond_top = 2131165731;

    public static final int cs_release_verify_check_textthird_size = 2131165732;

    public static final int cs_release_verify_check_textthird_top = 2131165733;

    public static final int cs_reset_pwd_by_phone_scroll_height = 2131165734;

    public static final int cs_reset_pwd_mode_info_margin_top = 2131165735;

    public static final int cs_reset_pwd_mode_margin = 2131165736;

    public static final int cs_reset_pwd_mode_msg_margin_top = 2131165737;

    public static final int cs_reset_pwd_mode_radio_margin = 2131165738;

    public static final int cs_reset_pwd_mode_relativelayout_padding_left = 2131165739;

    public static final int cs_security_settings_linearfirst_height = 2131165740;

    public static final int cs_security_settings_relativefirst_bottom = 2131165741;

    public static final int cs_security_settings_relativefirst_top = 2131165742;

    public static final int cs_security_settings_relativesed_top = 2131165743;

    public static final int cs_security_settings_textfirst_right = 2131165744;

    public static final int cs_security_settings_textfirst_top = 2131165745;

    public static final int cs_security_settings_textsed_right = 2131165746;

    public static final int cs_security_settings_textthird_right = 2131165747;

    public static final int cs_simple_padding = 2131165748;

    public static final int cs_single_button_width_land = 2131165749;

    public static final int cs_social_width = 2131165750;

    public static final int cs_step_height = 2131165751;

    public static final int cs_text_height = 2131165752;

    public static final int cs_text_size = 2131165753;

    public static final int cs_text_size_10sp = 2131165754;

    /**
     * cs_text_size_11dp (2131165755) and cs_text_size_11sp (2131165756) differ only in the unit
     * letters. text_size_11, further down at 2131167640, is a third separate field.
     */
    public static final int cs_text_size_11dp = 2131165755;

    public static final int cs_text_size_11sp = 2131165756;

    public static final int cs_text_size_12sp = 2131165757;

    public static final int cs_text_size_13sp = 2131165758;

    public static final int cs_text_size_14sp = 2131165759;

    public static final int cs_text_size_15sp = 2131165760;

    public static final int cs_text_size_16sp = 2131165761;

    public static final int cs_text_size_18sp = 2131165762;

    /**
     * cs_text_size_1sp (2131165763) is declared after cs_text_size_18sp and before
     * cs_text_size_20sp, and cs_text_size_2sp (2131165766) follows cs_text_size_24sp. Order comes
     * from the characters of the names, not from the numbers they spell.
     */
    public static final int cs_text_size_1sp = 2131165763;

    public static final int cs_text_size_20sp = 2131165764;

    public static final int cs_text_size_24sp = 2131165765;

    public static final int cs_text_size_2sp = 2131165766;

    public static final int cs_text_size_40sp = 2131165767;

    public static final int cs_text_size_4_5sp = 2131165768;

    public static final int cs_text_size_9sp = 2131165769;

    public static final int cs_textview_checkbox_height = 2131165770;

    public static final int cs_textview_checkbox_width = 2131165771;

    public static final int cs_textview_height = 2131165772;

    public static final int cs_textview_height_width = 2131165773;

    public static final int cs_textview_jump_size = 2131165774;

    public static final int cs_third_pic_margin_top = 2131165775;

    public static final int cs_third_textsize = 2131165776;

    public static final int cs_title_content_padding = 2131165777;

    public static final int cs_title_margin_top = 2131165778;

    public static final int cs_to_top_height = 2131165779;

    public static final int cs_toast_padding = 2131165780;

    public static final int cs_toast_padding_5 = 2131165781;

    public static final int cs_verification_margin = 2131165782;

    public static final int cs_very_email_resend_margingtop_18dp = 2131165783;

    public static final int cs_very_email_resend_width_214dp = 2131165784;

    public static final int cs_view_height = 2131165785;

    public static final int cs_view_margin = 2131165786;

    public static final int cs_view_margin_16 = 2131165787;

    public static final int cs_welcome_imageview_width = 2131165789;

    public static final int cs_welcome_textview_value_size = 2131165790;

    public static final int cs_welcome_view_button_height = 2131165791;

    public static final int cs_welcome_view_button_size = 2131165792;

    public static final int cs_welcome_view_first_size = 2131165793;

    public static final int cs_welcome_view_first_size_14sp = 2131165794;

    public static final int cs_welcome_view_image_height = 2131165795;

    public static final int cs_welcome_view_image_margin_bottom = 2131165796;

    public static final int cs_welcome_view_image_width = 2131165797;

    public static final int cs_welcome_view_linearlayout_height = 2131165798;

    public static final int cs_welcome_view_linearlayout_land_left = 2131165799;

    public static final int cs_welcome_view_linearlayout_marginbottom = 2131165800;

    public static final int cs_welcome_view_linearlayout_marginleft = 2131165801;

    public static final int cs_welcome_view_linearlayout_marginright = 2131165802;

    public static final int cs_welcome_view_linearlayout_right = 2131165803;

    public static final int cs_welcome_view_linearlayout_width = 2131165804;

    public static final int cs_welcome_view_margin_top = 2131165805;

    public static final int cs_welcome_view_margin_top_24 = 2131165806;

    public static final int cs_welcome_view_oobe_margin = 2131165807;

    public static final int cs_welcome_view_opencloud_top = 2131165808;

    public static final int cs_welcome_view_second_size = 2131165809;

    public static final int cs_welcome_view_second_size_11sp = 2131165810;

    public static final int cs_welcome_view_text_paddingtop = 2131165811;

    public static final int cs_welcome_view_textfir_size = 2131165812;

    public static final int cs_welcome_view_textsec_size = 2131165813;

    public static final int cs_welcome_view_textsec_top = 2131165814;

    public static final int cs_welcome_view_textthrid_land_top = 2131165815;

    public static final int cs_welcome_view_textview_margin_top = 2131165816;

    public static final int cs_welcome_view_third_margin_bottom = 2131165817;

    public static final int cs_welcome_view_third_margin_top = 2131165818;

    public static final int disabled_alpha_magic = 2131165875;

    public static final int download_bar_height = 2131165878;

    public static final int fab_margin = 2131165901;

    public static final int hnbutton_magic_borderless_button_min_height = 2131166188;

    public static final int hnbutton_magic_min_height = 2131166189;

    public static final int hnbutton_magic_small_button_min_height = 2131166190;

    public static final int hnid_bottom_navigation_drawable_padding = 2131166206;

    public static final int hnid_bottom_navigation_height = 2131166207;

    public static final int hnid_bottom_navigation_tab_padding = 2131166208;

    public static final int hnid_bottom_navigation_top_padding = 2131166209;

    public static final int hnid_divider_line_height = 2131166211;

    public static final int hnid_list_badge_margin = 2131166212;

    public static final int hnid_list_margin_m = 2131166213;

    public static final int hnid_list_margin_s = 2131166214;

    public static final int hnid_list_single_line = 2131166215;

    /**
     * The 24dp and 48dp inside these names are part of the identifiers.
     * hnid_list_single_line_with_24dp_image holds 2131166216 and the 48dp one holds 2131166217.
     */
    public static final int hnid_list_single_line_with_24dp_image = 2131166216;

    public static final int hnid_list_single_line_with_48dp_image = 2131166217;

    public static final int hnid_list_three_line = 2131166218;

    public static final int hnid_list_two_line = 2131166219;

    public static final int hnid_list_two_line_with_24dp_image = 2131166220;

    public static final int hnid_realname_verify_status_margin_top = 2131166221;

    public static final int hnid_register_page_top_height = 2131166222;

    public static final int hnid_text_button_min_width = 2131166223;

    public static final int hnid_text_button_padding = 2131166224;

    public static final int hwadvancednumberpicker_height_land = 2131166327;

    /**
     * The layout_margin_ fields (2131166864 to 2131166869) form a separate group from cs_margin_
     * and margin_. layout_margin_20, cs_20_dp and margin_20 give three different values.
     */
    public static final int layout_margin_1 = 2131166864;

    public static final int layout_margin_160 = 2131166865;

    public static final int layout_margin_20 = 2131166866;

    public static final int layout_margin_200 = 2131166867;

    public static final int layout_margin_260 = 2131166868;

    public static final int layout_margin_30 = 2131166869;

    public static final int loading_content_height = 2131166876;

    public static final int loading_content_width = 2131166877;

    public static final int loading_shadow_height = 2131166878;

    public static final int loading_shadow_width = 2131166879;

    public static final int loginview_compound_drawable_padding = 2131166880;

    public static final int loginview_layout_height = 2131166881;

    public static final int loginview_min_width = 2131166882;

    public static final int loginview_padding_left = 2131166883;

    public static final int loginview_padding_right = 2131166884;

    /**
     * The five magin_ fields hold 2131167225 to 2131167229, apart from the margin_ fields that
     * begin at 2131167235. A reference has to use the magin spelling exactly as written here to
     * reach them.
     */
    public static final int magin_l = 2131167225;

    public static final int magin_m = 2131167226;

    public static final int magin_s = 2131167227;

    public static final int magin_xl = 2131167228;

    public static final int magin_xs = 2131167229;

    public static final int margin_10 = 2131167235;

    public static final int margin_100 = 2131167236;

    public static final int margin_108 = 2131167237;

    public static final int margin_110 = 2131167238;

    /**
     * margin_15_num, margin_22_num and margin_25_num carry a _num suffix, while margin_16 and
     * margin_20 do not. The suffix is part of the name, so margin_15 does not resolve to
     * margin_15_num.
     */
    public static final int margin_15_num = 2131167239;

    public static final int margin_16 = 2131167240;

    public static final int margin_2 = 2131167241;

    public static final int margin_20 = 2131167242;

    public static final int margin_22_num = 2131167243;

    public static final int margin_25_num = 2131167244;

    public static final int margin_30 = 2131167245;

    public static final int margin_320 = 2131167246;

    public static final int margin_40 = 2131167247;

    public static final int margin_5 = 2131167248;

    public static final int margin_62 = 2131167249;

    public static final int margin_68 = 2131167250;

    public static final int margin_7 = 2131167251;

    public static final int margin_8 = 2131167252;

    public static final int pressed_alpha_magic = 2131167534;

    /**
     * public_space_value_68 (2131167570), margin_68 (2131167250) and cs_68_dp (2131165536) all
     * mention 68 and hold three different values.
     */
    public static final int public_space_value_68 = 2131167570;

    public static final int searchview_disable_alpha_magic_dark = 2131167591;

    public static final int searchview_nomal_alpha_magic = 2131167592;

    public static final int searchview_nomal_alpha_magic_dark = 2131167593;

    public static final int searchview_pressed_alpha_magic_dark = 2131167594;

    public static final int text_app_height = 2131167639;

    public static final int text_size_11 = 2131167640;

    public static final int third_bin_tip_margin_top = 2131167649;

    public static final int third_bind_link_icon_height = 2131167650;

    public static final int third_bind_link_icon_width = 2131167651;

    public static final int third_bind_link_margin = 2131167652;

    public static final int third_bind_success_icon_width = 2131167653;

    public static final int third_button_margin_bottom = 2131167654;

    public static final int third_buttons_between_margin_top = 2131167655;

    public static final int third_content_margin = 2131167656;

    public static final int third_content_tip_margin_top = 2131167657;

    public static final int third_head_backgroud_height = 2131167658;

    public static final int third_image_margin_top2 = 2131167659;

    public static final int third_nickname_margin_top = 2131167660;

    public static final int third_text_margin = 2131167661;

    public static final int third_text_margin_top = 2131167662;

    /**
     * title_30 holds 2131167663, the highest value in the class.
     */
    public static final int title_30 = 2131167663;

    /**
     * The private constructor, together with the final modifier, means the fields are reached only
     * statically, for example R$dimen.cs_16_dp.
     */
    private R$dimen() {
    }
}
