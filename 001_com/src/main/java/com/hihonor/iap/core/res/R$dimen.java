/*
 * Holds a fixed table of public int constants, one per named entry, that other code reads by name;
 * nothing here is computed or changed at run time. Each field is static and final with a literal
 * value, so Java treats it as a compile-time constant and copies the number into every class that
 * uses it. A changed value here therefore only reaches callers that are compiled again. The class
 * is final and its one constructor is private, so it serves only as a holder for these fields and
 * is never subclassed or created from outside.
 */
package com.hihonor.iap.core.res;

/**
 * The fields are listed in character order of their names, not in numeric order, so to find a
 * name, search for it rather than scanning by value. In character order, capitals come before
 * small letters, digits come before the underscore, and a shorter name comes before a longer one
 * that starts with it. Callers should always name the constant they need and never work out one
 * value from another, because the numbers are neither evenly spaced nor sorted in the same order
 * as the names.
 */
public final class R$dimen {
    /**
     * Java names are case-sensitive, so this capitalised Cs_ field is a different constant from
     * magic_master_body_2 further down. It holds 2131165184 and that one holds 2131167157, so
     * swapping the two names selects a different entry. The capital C is also why it sorts ahead
     * of every lower-case cs_ name.
     */
    public static final int Cs_magic_master_body_2 = 2131165184;
    /**
     * As with the field above, this is not the same constant as the lower-case
     * magic_master_subtitle. This one holds 2131165185 and that one holds 2131167165, so a case
     * slip in the name gives a different number even though the rest of the name matches.
     */
    public static final int Cs_magic_master_subtitle = 2131165185;
    /**
     * Numeric order does not follow listing order. This field holds 2131165386, which is higher
     * than the 2131165385 of cs_0_5_dp listed after it. Code that assumes sorted values, such as a
     * binary search or a range check over these constants, would give wrong answers.
     */
    public static final int cs_0_25_dp = 2131165386;
    public static final int cs_0_5_dp = 2131165385;
    public static final int cs_0_dp = 2131165387;
    /**
     * cs_100_dp comes before cs_10_dp because, after the shared text "cs_10", the digit 0 sorts
     * ahead of the underscore. The same rule puts cs_120_dp and cs_124_dp ahead of cs_12_dp.
     */
    public static final int cs_100_dp = 2131165388;
    public static final int cs_10_dp = 2131165391;
    public static final int cs_112_dp = 2131165394;
    public static final int cs_120_dp = 2131165395;
    public static final int cs_124_dp = 2131165397;
    public static final int cs_12_dp = 2131165400;
    /**
     * The three cs_13 names sort as 13_25, 13_5 and then 13_ because 2 and 5 come before the
     * letter d. Their values 2131165405, 2131165406 and 2131165407 happen to rise one at a time.
     * Each is still its own constant, with no arithmetic link to the digits in its name.
     */
    public static final int cs_13_25_dp = 2131165405;
    public static final int cs_13_5_dp = 2131165406;
    public static final int cs_13_dp = 2131165407;
    public static final int cs_144_dp = 2131165409;
    public static final int cs_148_dp = 2131165410;
    public static final int cs_14_dp = 2131165413;
    /**
     * This field is separate from cs_14_dp just above. They hold 2131165414 and 2131165413, so
     * picking the wrong one of the two names gives a neighbouring but different entry, with no
     * compile error to warn of it.
     */
    public static final int cs_14_dp_c = 2131165414;
    public static final int cs_150_dp = 2131165415;
    public static final int cs_152_dp = 2131165416;
    public static final int cs_156_dp = 2131165417;
    public static final int cs_15_dp = 2131165418;
    public static final int cs_160_dp = 2131165420;
    public static final int cs_16_dp = 2131165423;
    /**
     * Use this name exactly as written. Its value is 2131165425, two above cs_16_dp's 2131165423,
     * with no field in between in this table.
     */
    public static final int cs_16s_dp = 2131165425;
    public static final int cs_180_dp = 2131165430;
    public static final int cs_18_dp = 2131165434;
    public static final int cs_19_dp = 2131165438;
    /**
     * cs_1_dp sorts after cs_19_dp because the underscore follows every digit in character order.
     * It holds 2131165440, well away from cs_10_dp's 2131165391, so a search by digits alone will
     * not find it near the other names starting with 1.
     */
    public static final int cs_1_dp = 2131165440;
    public static final int cs_200_dp = 2131165441;
    public static final int cs_203_dp = 2131165442;
    public static final int cs_20_dp = 2131165444;
    /**
     * As with cs_14_dp_c, the _c variant is a separate constant: 2131165445 here against
     * 2131165444 for cs_20_dp. cs_200_dp and cs_203_dp sort ahead of both because 0 and 3 come
     * before the underscore.
     */
    public static final int cs_20_dp_c = 2131165445;
    public static final int cs_21_5_dp = 2131165447;
    public static final int cs_21_dp = 2131165450;
    public static final int cs_224_dp = 2131165452;
    public static final int cs_22_dp = 2131165456;
    public static final int cs_23_dp = 2131165458;
    public static final int cs_240_dp = 2131165459;
    public static final int cs_244_dp = 2131165460;
    /**
     * cs_24_5_dp, with 2131165463, sorts and numbers just below cs_24_dp, with 2131165464. Reading
     * the digits in the name as a size would be wrong: the constant holds only the large number
     * shown.
     */
    public static final int cs_24_5_dp = 2131165463;
    public static final int cs_24_dp = 2131165464;
    public static final int cs_25_dp = 2131165466;
    public static final int cs_26_dp = 2131165468;
    public static final int cs_272_dp = 2131165469;
    public static final int cs_27_dp = 2131165470;
    public static final int cs_280_dp = 2131165471;
    public static final int cs_284_dp = 2131165472;
    public static final int cs_28_dp = 2131165475;
    public static final int cs_2_dp = 2131165478;
    public static final int cs_30_dp = 2131165482;
    public static final int cs_312_dp = 2131165484;
    public static final int cs_32_dp = 2131165486;
    public static final int cs_34_dp = 2131165490;
    public static final int cs_35_dp = 2131165491;
    public static final int cs_360_dp = 2131165492;
    public static final int cs_36_dp = 2131165493;
    public static final int cs_388_dp = 2131165495;
    public static final int cs_38_dp = 2131165497;
    public static final int cs_3_dp = 2131165499;
    public static final int cs_40_dp = 2131165502;
    public static final int cs_41_dp = 2131165503;
    public static final int cs_44_dp = 2131165506;
    public static final int cs_46_dp = 2131165508;
    public static final int cs_480_dp = 2131165509;
    public static final int cs_48_dp = 2131165510;
    /**
     * Use this name exactly as written. It falls between cs_48_dp and cs_4_dp because, after
     * "cs_4", the 8 sorts before the underscore, and then, after "cs_4_", the 7 sorts before the
     * d. Its value is 2131165512.
     */
    public static final int cs_4_7_5_dp = 2131165512;
    public static final int cs_4_dp = 2131165513;
    public static final int cs_50_5_dp = 2131165515;
    public static final int cs_50_dp = 2131165516;
    public static final int cs_52_dp = 2131165520;
    public static final int cs_56_dp = 2131165521;
    public static final int cs_57_dp = 2131165522;
    public static final int cs_58_3_dp = 2131165523;
    public static final int cs_5_dp = 2131165525;
    public static final int cs_60_dp = 2131165526;
    public static final int cs_64_5_dp = 2131165529;
    public static final int cs_64_dp = 2131165530;
    public static final int cs_66_dp = 2131165531;
    public static final int cs_67_5_dp = 2131165532;
    public static final int cs_67_dp = 2131165533;
    public static final int cs_68_3_dp = 2131165534;
    public static final int cs_68_5_dp = 2131165535;
    public static final int cs_68_dp = 2131165536;
    public static final int cs_6_dp = 2131165538;
    public static final int cs_72_dp = 2131165540;
    public static final int cs_78_dp = 2131165543;
    public static final int cs_7_dp = 2131165544;
    public static final int cs_80_dp = 2131165545;
    public static final int cs_81_3_dp = 2131165546;
    public static final int cs_82_dp = 2131165547;
    public static final int cs_84_dp = 2131165548;
    public static final int cs_88_dp = 2131165549;
    /**
     * cs_8_5_dp holds 2131165550 and cs_8_dp holds 2131165552. The gap of two shows that values
     * next to each other in the list need not differ by one.
     */
    public static final int cs_8_5_dp = 2131165550;
    public static final int cs_8_dp = 2131165552;
    public static final int cs_90_3_dp = 2131165553;
    public static final int cs_92_3_dp = 2131165556;
    public static final int cs_92_dp = 2131165557;
    public static final int cs_94_dp = 2131165558;
    public static final int cs_96_dp = 2131165559;
    public static final int cs_9_dp = 2131165560;
    /**
     * From here through cs_dialog_list_item_height, the values rise by exactly one per field, from
     * 2131165561 to 2131165624. This steady stretch does not make adding one to a constant a safe
     * way to reach the next name, as the field after that run shows.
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
     * This constant differs from cs_text_size_13sp, which holds 2131165758. Both names end in
     * 13sp, but this one holds 2131165603, so the shared ending says nothing about the value.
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
    /**
     * Here the run of steps of one breaks: cs_dialog_list_item_height holds 2131165624 and this
     * field holds 2131165626. Code that worked out this entry as 2131165624 + 1 would land on
     * 2131165625, which no name in this table holds.
     */
    public static final int cs_dialog_width = 2131165626;
    public static final int cs_display_pass = 2131165627;
    public static final int cs_display_pass_left = 2131165628;
    public static final int cs_display_pass_right = 2131165629;
    public static final int cs_down_ling_to_version_height = 2131165630;
    public static final int cs_edit_padding = 2131165631;
    public static final int cs_edittext_button_margin = 2131165632;
    public static final int cs_edittext_size = 2131165633;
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
    /**
     * Lower-case cs_magic_master_title_2, with 2131165666, is neither magic_master_title_2, with
     * 2131167167, nor a Cs_ field. Unlike body_2 and subtitle, there is no capitalised Cs_ twin
     * for title_2 in this table.
     */
    public static final int cs_magic_master_title_2 = 2131165666;
    public static final int cs_magic_welcome_header_height_for_pad_land = 2131165667;
    public static final int cs_magic_welcome_header_height_for_pad_port = 2131165668;
    public static final int cs_magic_welcome_margintop_for_pad_land = 2131165669;
    public static final int cs_magic_welcome_margintop_for_pad_port = 2131165670;
    public static final int cs_manage_agreement_page_padding = 2131165671;
    public static final int cs_margin_10 = 2131165672;
    public static final int cs_margin_17 = 2131165673;
    public static final int cs_margin_22 = 2131165674;
    public static final int cs_margin_24 = 2131165675;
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
    /**
     * cs_padding_8 and cs_padding_right_8dp are two constants, 2131165690 and 2131165691. Neither
     * can stand in for the other.
     */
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
    /**
     * The 12sp name here is its own entry, 2131165730, separate from cs_text_size_12sp's
     * 2131165757 and from cs_release_verify_check_textfirst_size just above it, which holds
     * 2131165729.
     */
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
    /**
     * The 11dp and 11sp names differ only in their last letters, yet they hold 2131165755 and
     * 2131165756. A typo between dp and sp still compiles and quietly picks the other entry.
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
     * cs_text_size_20sp sorts before cs_text_size_2sp because, after "cs_text_size_2", the 0 comes
     * before the s. Their values are 2131165764 and 2131165766.
     */
    public static final int cs_text_size_20sp = 2131165764;
    public static final int cs_text_size_2sp = 2131165766;
    public static final int cs_text_size_40sp = 2131165767;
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
    /**
     * The cs_ names end at 2131165818 with cs_welcome_view_third_margin_top, and this field starts
     * at 2131165878. Each later prefix group keeps that pattern of its own higher band with jumps
     * between groups, so no group can be reached by counting up from the one before.
     */
    public static final int download_bar_height = 2131165878;
    public static final int download_bar_item_icon_size = 2131165879;
    public static final int download_bar_item_min_text = 2131165880;
    public static final int download_bar_item_text = 2131165881;
    public static final int fragment_result_center_margin_top = 2131165919;
    /**
     * The hnbutton_ names sort before the hnid_ names because b comes before i. Their values start
     * at 2131166188, far above the cs_ band.
     */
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
    public static final int hnid_list_single_line_with_24dp_image = 2131166216;
    public static final int hnid_list_single_line_with_48dp_image = 2131166217;
    public static final int hnid_list_three_line = 2131166218;
    public static final int hnid_list_two_line = 2131166219;
    public static final int hnid_list_two_line_with_24dp_image = 2131166220;
    public static final int hnid_realname_verify_status_margin_top = 2131166221;
    public static final int hnid_register_page_top_height = 2131166222;
    public static final int hnid_text_button_min_width = 2131166223;
    public static final int hnid_text_button_padding = 2131166224;
    /**
     * iap_19_dp, with 2131166849, is a different constant from cs_19_dp, with 2131165438. Names
     * that share a size-like suffix but have different prefixes are unrelated entries.
     */
    public static final int iap_19_dp = 2131166849;
    public static final int iap_86_dp = 2131166850;
    public static final int iap_button_bg_alpha = 2131166851;
    public static final int info_icon_alpha = 2131166855;
    public static final int invoicing_column_text_width = 2131166858;
    /**
     * The layout_margin_ names run 1, 160, 260, 30 in character order, not in the order of their
     * digits. Their values, 2131166864, 2131166865, 2131166868 and 2131166869, follow the listing
     * order here and also skip numbers.
     */
    public static final int layout_margin_1 = 2131166864;
    public static final int layout_margin_160 = 2131166865;
    public static final int layout_margin_260 = 2131166868;
    public static final int layout_margin_30 = 2131166869;
    public static final int loginview_compound_drawable_padding = 2131166880;
    public static final int loginview_layout_height = 2131166881;
    public static final int loginview_min_width = 2131166882;
    public static final int loginview_padding_left = 2131166883;
    public static final int loginview_padding_right = 2131166884;
    /**
     * The magic_ fields begin at 2131167048. In character order magic_ sorts ahead of magin_,
     * because c comes before n.
     */
    public static final int magic_bottom_26 = 2131167048;
    public static final int magic_corner_radius_grid = 2131167064;
    public static final int magic_corner_radius_icon = 2131167065;
    public static final int magic_corner_radius_large = 2131167067;
    public static final int magic_corner_radius_mediums = 2131167074;
    public static final int magic_corner_radius_notification = 2131167075;
    public static final int magic_corner_radius_small = 2131167080;
    public static final int magic_corner_radius_xsmal = 2131167088;
    public static final int magic_dimens_card_end = 2131167089;
    public static final int magic_dimens_card_middle = 2131167090;
    public static final int magic_dimens_card_start = 2131167091;
    public static final int magic_dimens_default_bottom_flexible = 2131167093;
    public static final int magic_dimens_default_end = 2131167094;
    public static final int magic_dimens_default_start = 2131167095;
    public static final int magic_dimens_default_top = 2131167096;
    public static final int magic_dimens_element_horizontal_middle = 2131167102;
    public static final int magic_dimens_element_vertical_middle = 2131167110;
    public static final int magic_dimens_text_horizontal = 2131167125;
    public static final int magic_dimens_text_margin_fifth = 2131167126;
    public static final int magic_dimens_text_margin_fourth = 2131167127;
    public static final int magic_dimens_text_margin_primary = 2131167128;
    public static final int magic_dimens_text_margin_secondary = 2131167129;
    public static final int magic_dimens_text_margin_tertiary = 2131167130;
    public static final int magic_dimens_title_left = 2131167132;
    /**
     * magic_item_height_56, with 2131167144, and magic_margin_top_56, with 2131167153, share the
     * digits 56 but are separate entries.
     */
    public static final int magic_item_height_56 = 2131167144;
    public static final int magic_margin_bottom_105 = 2131167148;
    public static final int magic_margin_top_16 = 2131167149;
    public static final int magic_margin_top_34 = 2131167150;
    public static final int magic_margin_top_5 = 2131167151;
    public static final int magic_margin_top_50 = 2131167152;
    public static final int magic_margin_top_56 = 2131167153;
    public static final int magic_margin_top_60 = 2131167154;
    public static final int magic_margin_top_70 = 2131167155;
    public static final int magic_master_body_1 = 2131167156;
    public static final int magic_master_body_2 = 2131167157;
    public static final int magic_master_caption_1 = 2131167158;
    public static final int magic_master_caption_2 = 2131167159;
    public static final int magic_master_display_1 = 2131167160;
    public static final int magic_master_display_2 = 2131167161;
    public static final int magic_master_display_3 = 2131167162;
    public static final int magic_master_display_4 = 2131167163;
    public static final int magic_master_display_5 = 2131167164;
    public static final int magic_master_subtitle = 2131167165;
    public static final int magic_master_title_1 = 2131167166;
    public static final int magic_master_title_2 = 2131167167;
    public static final int magic_master_title_3 = 2131167168;
    public static final int magic_padding_top_32 = 2131167172;
    public static final int magic_padding_top_6 = 2131167173;
    /**
     * magic_text_size_11, with 2131167199, and cs_text_size_11sp, with 2131165756, are unrelated
     * constants despite their similar names.
     */
    public static final int magic_text_size_11 = 2131167199;
    public static final int magic_text_size_button1 = 2131167203;
    public static final int magic_text_size_button2 = 2131167204;
    public static final int magic_text_size_headline1 = 2131167208;
    public static final int magic_text_size_headline2 = 2131167209;
    public static final int magic_text_size_headline3 = 2131167210;
    public static final int magic_text_size_headline4 = 2131167211;
    public static final int magic_text_size_headline5 = 2131167212;
    public static final int magic_text_size_headline6 = 2131167213;
    public static final int magic_text_size_headline7 = 2131167214;
    public static final int magic_text_size_overline = 2131167216;
    public static final int magic_text_size_subtitle2 = 2131167220;
    public static final int magic_text_size_subtitle3 = 2131167221;
    /**
     * Use the magin_ names exactly as written. They are distinct from the magic_ fields above:
     * magin_l holds 2131167225.
     */
    public static final int magin_l = 2131167225;
    public static final int magin_m = 2131167226;
    public static final int magin_s = 2131167227;
    public static final int magin_xl = 2131167228;
    public static final int magin_xs = 2131167229;
    /**
     * This name also uses the magin spelling as it stands. Writing the similar magic_-style
     * spelling would not compile, because no such field is declared here.
     */
    public static final int setting_default_magin_left = 2131167596;
    public static final int text_app_height = 2131167639;
    /**
     * third_bin_tip_margin_top sorts before the third_bind_ names because, after "third_bin", the
     * underscore comes before d. It holds 2131167649, one below third_bind_link_icon_height.
     */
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
     * At 2131167663, the last field holds the largest value in the table. That is still below
     * Integer.MAX_VALUE (2147483647), so every literal here fits in an int as written. Adding
     * large offsets to these values could still overflow.
     */
    public static final int title_30 = 2131167663;

    /**
     * The private constructor stops other classes from using new on this class. Since every field
     * is static, callers read them through the class name and never need an instance.
     */
    private R$dimen() {
    }
}
