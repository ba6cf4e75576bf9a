package com.hihonor.gamecenter.gamesdk.aar;

public final class R {

    public static final class anim {
        public static final int game_sdk_pop_in = 2130772012;
        public static final int game_sdk_pop_out = 2130772013;

        private anim() {
        }
    }

    public static final class array {
        public static final int Game_Sdk_Europe_Market = 2130903041;
        public static final int Game_Sdk_Hant = 2130903042;
        public static final int Game_Sdk_Latin_America = 2130903043;
        public static final int game_sdk_ams_country_code = 2130903054;
        public static final int game_sdk_asia_africa_latin_america = 2130903055;
        public static final int game_sdk_china = 2130903056;
        public static final int game_sdk_en = 2130903057;
        public static final int game_sdk_es = 2130903058;
        public static final int game_sdk_europe = 2130903059;
        public static final int game_sdk_europe_market = 2130903060;
        public static final int game_sdk_fr = 2130903061;
        public static final int game_sdk_languages = 2130903062;
        public static final int game_sdk_my = 2130903063;
        public static final int game_sdk_pt = 2130903064;
        public static final int game_sdk_regions = 2130903065;
        public static final int game_sdk_russia = 2130903066;

        private array() {
        }
    }

    public static final class attr {
        public static final int GcjointSdkRadiusImageViewStyle = 2130968576;
        public static final int game_sdk_max_height = 2130969108;
        public static final int gcjointSdkBorderColor = 2130969110;
        public static final int gcjointSdkBorderWidth = 2130969111;
        public static final int gcjointSdkCornerRadius = 2130969112;
        public static final int gcjointSdkIsCircle = 2130969113;
        public static final int gcjointSdkIsCircleStyle = 2130969114;
        public static final int gcjointSdkIsOval = 2130969115;
        public static final int gcjointSdkIsTouchSelectModeEnabled = 2130969116;
        public static final int gcjointSdkPlaceholderImage = 2130969117;
        public static final int gcjointSdkRoundBottomLeft = 2130969118;
        public static final int gcjointSdkRoundBottomRight = 2130969119;
        public static final int gcjointSdkRoundTopLeft = 2130969120;
        public static final int gcjointSdkRoundTopRight = 2130969121;
        public static final int gcjointSdkSelectedBorderColor = 2130969122;
        public static final int gcjointSdkSelectedBorderWidth = 2130969123;
        public static final int gcjointSdkSelectedMaskColor = 2130969124;
        public static final int gcjoint_sdk_bottomLeft = 2130969125;
        public static final int gcjoint_sdk_bottomRight = 2130969126;
        public static final int gcjoint_sdk_round_background_color = 2130969127;
        public static final int gcjoint_sdk_round_background_drawable = 2130969128;
        public static final int gcjoint_sdk_round_radius = 2130969129;
        public static final int gcjoint_sdk_topLeft = 2130969130;
        public static final int gcjoint_sdk_topRight = 2130969131;

        private attr() {
        }
    }

    public static final class color {
        public static final int game_sdk_CS_joint_blue = 2131100188;
        public static final int game_sdk_CS_joint_blue_transparent = 2131100189;
        public static final int game_sdk_black = 2131100190;
        public static final int game_sdk_blue = 2131100191;
        public static final int game_sdk_check_text_color = 2131100192;
        public static final int game_sdk_colorControlHighlight =
                2131100193;
        public static final int game_sdk_colorDarkGray = 2131100194;
        public static final int game_sdk_colorGray = 2131100195;
        public static final int game_sdk_colorMaskRegular = 2131100196;
        public static final int game_sdk_color_activity_bg = 2131100197;
        public static final int game_sdk_color_btn_txt_emphasize =
                2131100198;
        public static final int game_sdk_color_copper_dark = 2131100199;
        public static final int game_sdk_color_copper_light = 2131100200;
        public static final int game_sdk_color_coupon_copper =
                2131100201;
        public static final int game_sdk_color_coupon_drill =
                2131100202;
        public static final int game_sdk_color_coupon_gold =
                2131100203;
        public static final int game_sdk_color_coupon_line_copper = 2131100204;
        public static final int game_sdk_color_coupon_line_drill = 2131100205;
        public static final int game_sdk_color_coupon_line_gold = 2131100206;
        public static final int game_sdk_color_coupon_line_platinum = 2131100207;
        public static final int game_sdk_color_coupon_line_silver = 2131100208;
        public static final int game_sdk_color_coupon_platinum =
                2131100209;
        public static final int game_sdk_color_coupon_silver =
                2131100210;
        public static final int game_sdk_color_dialog_bg = 2131100211;
        public static final int game_sdk_color_dialog_bg_end = 2131100212;
        public static final int game_sdk_color_dialog_bg_gradation_copper_end = 2131100213;
        public static final int game_sdk_color_dialog_bg_gradation_copper_start = 2131100214;
        public static final int game_sdk_color_dialog_bg_gradation_drill_end = 2131100215;
        public static final int game_sdk_color_dialog_bg_gradation_drill_start = 2131100216;
        public static final int game_sdk_color_dialog_bg_gradation_gold_end = 2131100217;
        public static final int game_sdk_color_dialog_bg_gradation_gold_start = 2131100218;
        public static final int game_sdk_color_dialog_bg_gradation_platinum_end = 2131100219;
        public static final int game_sdk_color_dialog_bg_gradation_platinum_start = 2131100220;
        public static final int game_sdk_color_dialog_bg_gradation_silver_end = 2131100221;
        public static final int game_sdk_color_dialog_bg_gradation_silver_start = 2131100222;
        public static final int game_sdk_color_dialog_bg_start = 2131100223;
        public static final int game_sdk_color_dialog_bg_white = 2131100224;
        public static final int game_sdk_color_dialog_btn_bg_center = 2131100225;
        public static final int game_sdk_color_dialog_btn_bg_end = 2131100226;
        public static final int game_sdk_color_dialog_btn_bg_start = 2131100227;
        public static final int game_sdk_color_dialog_btn_borderless_pressed = 2131100228;
        public static final int game_sdk_color_dialog_btn_emphasize_disable =
                2131100229;
        public static final int game_sdk_color_dialog_btn_emphasize_enable =
                2131100230;
        public static final int game_sdk_color_dialog_btn_emphasize_txt_disable = 2131100231;
        public static final int game_sdk_color_dialog_btn_img_bg_center = 2131100232;
        public static final int game_sdk_color_dialog_btn_normal_enable =
                2131100233;
        public static final int game_sdk_color_dialog_btn_normal_txt =
                2131100234;
        public static final int game_sdk_color_dialog_btn_pressed = 2131100235;
        public static final int game_sdk_color_dialog_button_emphasize = 2131100236;
        public static final int game_sdk_color_dialog_button_emphasize_copper = 2131100237;
        public static final int game_sdk_color_dialog_button_emphasize_drill = 2131100238;
        public static final int game_sdk_color_dialog_button_emphasize_gold = 2131100239;
        public static final int game_sdk_color_dialog_button_emphasize_platinum = 2131100240;
        public static final int game_sdk_color_dialog_button_emphasize_silver = 2131100241;
        public static final int game_sdk_color_dialog_text_cancel = 2131100242;
        public static final int game_sdk_color_drill_dark = 2131100243;
        public static final int game_sdk_color_drill_light = 2131100244;
        public static final int game_sdk_color_float_bar = 2131100245;
        public static final int game_sdk_color_float_tips_message =
                2131100246;
        public static final int game_sdk_color_gold_dark = 2131100247;
        public static final int game_sdk_color_gold_light = 2131100248;
        public static final int game_sdk_color_green_point = 2131100249;
        public static final int game_sdk_color_platinum_dark = 2131100250;
        public static final int game_sdk_color_platinum_light = 2131100251;
        public static final int game_sdk_color_red_text = 2131100252;
        public static final int game_sdk_color_silver_dark = 2131100253;
        public static final int game_sdk_color_silver_light = 2131100254;
        public static final int game_sdk_color_title_color = 2131100255;
        public static final int game_sdk_color_underline_checked =
                2131100256;
        public static final int game_sdk_color_underline_unchecked =
                2131100257;
        public static final int game_sdk_common_button_text_color = 2131100258;
        public static final int game_sdk_common_real_nane_text_color = 2131100259;
        public static final int game_sdk_coupon_banner_dark = 2131100260;
        public static final int game_sdk_coupon_banner_light = 2131100261;
        public static final int game_sdk_coupon_button_color = 2131100262;
        public static final int game_sdk_coupon_line = 2131100263;
        public static final int game_sdk_coupon_price_dark = 2131100264;
        public static final int game_sdk_coupon_price_gap_dark = 2131100265;
        public static final int game_sdk_coupon_price_gap_light = 2131100266;
        public static final int game_sdk_coupon_price_light = 2131100267;
        public static final int game_sdk_down_progress_bar = 2131100268;
        public static final int game_sdk_gray = 2131100269;
        public static final int game_sdk_hwclickeffic_default_color_magic = 2131100270;
        public static final int game_sdk_hwprogressbar_secondary_progress_color = 2131100271;
        public static final int game_sdk_listDivider = 2131100272;
        public static final int game_sdk_loading_fill_color = 2131100273;
        public static final int game_sdk_login_btn_transparent = 2131100274;
        public static final int game_sdk_magicColorTextPrimaryDark = 2131100275;
        public static final int game_sdk_magicColorTextPrimaryLight = 2131100276;
        public static final int game_sdk_magic_accent = 2131100277;
        public static final int game_sdk_magic_appbar_title = 2131100278;
        public static final int game_sdk_magic_bottombar_icon_off = 2131100279;
        public static final int game_sdk_magic_clickeffic_default_color = 2131100280;
        public static final int game_sdk_magic_color_divider_horizontal = 2131100281;
        public static final int game_sdk_magic_color_fg_inverse = 2131100282;
        public static final int game_sdk_magic_color_text_primary = 2131100283;
        public static final int game_sdk_magic_color_text_secondary_coupon = 2131100284;
        public static final int game_sdk_magic_control_normal_2 = 2131100285;
        public static final int game_sdk_magic_text_secondary_inverse = 2131100286;
        public static final int game_sdk_magic_toast_bg = 2131100287;
        public static final int game_sdk_magic_toast_text = 2131100288;
        public static final int game_sdk_magic_white = 2131100289;
        public static final int game_sdk_magicui_hovered_color = 2131100290;
        public static final int game_sdk_magicui_hovered_color_2 = 2131100291;
        public static final int game_sdk_red_error_info_color =
                2131100292;
        public static final int game_sdk_textColorPrimary =
                2131100293;
        public static final int game_sdk_textColorSecondary = 2131100294;
        public static final int game_sdk_text_Color_Primary = 2131100295;
        public static final int game_sdk_transparent =
                2131100296;

        private color() {
        }
    }

    public static final class dimen {
        public static final int game_sdk_compat_text_0_point_1sp = 2131165920;
        public static final int game_sdk_compat_text_1sp = 2131165921;
        public static final int game_sdk_dialog_bg_dim_amount = 2131165922;
        public static final int game_sdk_dialog_bg_gradation_height = 2131165923;
        public static final int game_sdk_dialog_btn_bg_gradation_bottom_height = 2131165924;
        public static final int game_sdk_dialog_btn_bg_gradation_bottom_height_land = 2131165925;
        public static final int game_sdk_dialog_btn_bg_gradation_bottom_recover_height = 2131165926;
        public static final int game_sdk_dialog_btn_bg_img_gradation_bottom_height_land = 2131165927;
        public static final int game_sdk_dialog_btn_height = 2131165928;
        public static final int game_sdk_dialog_btn_height_default =
                2131165929;
        public static final int game_sdk_dialog_btn_height_long_shadow = 2131165930;
        public static final int game_sdk_dialog_btn_width_long = 2131165931;
        public static final int game_sdk_dialog_btn_width_long_shadow = 2131165932;
        public static final int game_sdk_dialog_corner_radius =
                2131165933;
        public static final int game_sdk_dialog_horizontal_width =
                2131165934;
        public static final int game_sdk_dialog_message_min_height =
                2131165935;
        public static final int game_sdk_dialog_padding_large =
                2131165936;
        public static final int game_sdk_dialog_padding_small =
                2131165937;
        public static final int game_sdk_dialog_title_height =
                2131165938;
        public static final int game_sdk_dp_0 = 2131165939;
        public static final int game_sdk_dp_1 = 2131165940;
        public static final int game_sdk_dp_10 = 2131165941;
        public static final int game_sdk_dp_104 = 2131165942;
        public static final int game_sdk_dp_108 = 2131165943;
        public static final int game_sdk_dp_10_point_5 = 2131165944;
        public static final int game_sdk_dp_11 = 2131165945;
        public static final int game_sdk_dp_114 = 2131165946;
        public static final int game_sdk_dp_12 =
                2131165947;
        public static final int game_sdk_dp_120 = 2131165948;
        public static final int game_sdk_dp_13 = 2131165949;
        public static final int game_sdk_dp_130 = 2131165950;
        public static final int game_sdk_dp_136 = 2131165951;
        public static final int game_sdk_dp_14 = 2131165952;
        public static final int game_sdk_dp_146 = 2131165953;
        public static final int game_sdk_dp_15 = 2131165954;
        public static final int game_sdk_dp_150 =
                2131165955;
        public static final int game_sdk_dp_154 = 2131165956;
        public static final int game_sdk_dp_16 = 2131165957;
        public static final int game_sdk_dp_170 = 2131165958;
        public static final int game_sdk_dp_171 = 2131165959;
        public static final int game_sdk_dp_172 = 2131165960;
        public static final int game_sdk_dp_18 = 2131165961;
        public static final int game_sdk_dp_2 = 2131165962;
        public static final int game_sdk_dp_20 = 2131165963;
        public static final int game_sdk_dp_200 = 2131165964;
        public static final int game_sdk_dp_208 = 2131165965;
        public static final int game_sdk_dp_210 = 2131165966;
        public static final int game_sdk_dp_216 = 2131165967;
        public static final int game_sdk_dp_22 = 2131165968;
        public static final int game_sdk_dp_236 = 2131165969;
        public static final int game_sdk_dp_24 = 2131165970;
        public static final int game_sdk_dp_240 = 2131165971;
        public static final int game_sdk_dp_25 = 2131165972;
        public static final int game_sdk_dp_256 = 2131165973;
        public static final int game_sdk_dp_26 = 2131165974;
        public static final int game_sdk_dp_28 = 2131165975;
        public static final int game_sdk_dp_3 =
                2131165976;
        public static final int game_sdk_dp_30 = 2131165977;
        public static final int game_sdk_dp_300 = 2131165978;
        public static final int game_sdk_dp_312 =
                2131165979;
        public static final int game_sdk_dp_32 = 2131165980;
        public static final int game_sdk_dp_328 = 2131165981;
        public static final int game_sdk_dp_35 = 2131165982;
        public static final int game_sdk_dp_36 =
                2131165983;
        public static final int game_sdk_dp_4 = 2131165984;
        public static final int game_sdk_dp_40 = 2131165985;
        public static final int game_sdk_dp_41 = 2131165986;
        public static final int game_sdk_dp_42 = 2131165987;
        public static final int game_sdk_dp_44 = 2131165988;
        public static final int game_sdk_dp_45 = 2131165989;
        public static final int game_sdk_dp_46 = 2131165990;
        public static final int game_sdk_dp_48 = 2131165991;
        public static final int game_sdk_dp_49 = 2131165992;
        public static final int game_sdk_dp_5 = 2131165993;
        public static final int game_sdk_dp_50 = 2131165994;
        public static final int game_sdk_dp_52 = 2131165995;
        public static final int game_sdk_dp_53 = 2131165996;
        public static final int game_sdk_dp_56 = 2131165997;
        public static final int game_sdk_dp_59 = 2131165998;
        public static final int game_sdk_dp_6 = 2131165999;
        public static final int game_sdk_dp_60 = 2131166000;
        public static final int game_sdk_dp_61 = 2131166001;
        public static final int game_sdk_dp_63 = 2131166002;
        public static final int game_sdk_dp_64 = 2131166003;
        public static final int game_sdk_dp_66 = 2131166004;
        public static final int game_sdk_dp_68 = 2131166005;
        public static final int game_sdk_dp_70 =
                2131166006;
        public static final int game_sdk_dp_72 = 2131166007;
        public static final int game_sdk_dp_76 = 2131166008;
        public static final int game_sdk_dp_78 = 2131166009;
        public static final int game_sdk_dp_8 = 2131166010;
        public static final int game_sdk_dp_80 = 2131166011;
        public static final int game_sdk_dp_81 = 2131166012;
        public static final int game_sdk_dp_84 = 2131166013;
        public static final int game_sdk_dp_86 = 2131166014;
        public static final int game_sdk_dp_9 = 2131166015;
        public static final int game_sdk_dp_90 = 2131166016;
        public static final int game_sdk_dp_92 = 2131166017;
        public static final int game_sdk_dp_95 = 2131166018;
        public static final int game_sdk_dp_96 = 2131166019;
        public static final int game_sdk_hwbutton_big_bg_padding = 2131166020;
        public static final int game_sdk_hwbutton_borderless_button_bg_padding = 2131166021;
        public static final int game_sdk_hwprogressbar_progress_corner_radius = 2131166022;
        public static final int game_sdk_hwprogressbar_progress_height = 2131166023;
        public static final int game_sdk_magic_corner_radius_button = 2131166024;
        public static final int game_sdk_magic_corner_radius_clicked = 2131166025;
        public static final int game_sdk_magic_corner_radius_floatingcapsule_large = 2131166026;
        public static final int game_sdk_magic_corner_radius_mediums = 2131166027;
        public static final int game_sdk_magic_corner_radius_toggle = 2131166028;
        public static final int game_sdk_magic_dimens_element_horizontal_large = 2131166029;
        public static final int game_sdk_magic_dimens_element_horizontal_large_2 = 2131166030;
        public static final int game_sdk_magic_dimens_element_horizontal_middle = 2131166031;
        public static final int game_sdk_magic_dimens_element_horizontal_middle_2 = 2131166032;
        public static final int game_sdk_magic_dimens_element_horizontal_small = 2131166033;
        public static final int game_sdk_magic_dimens_element_vertical_large = 2131166034;
        public static final int game_sdk_magic_dimens_element_vertical_middle = 2131166035;
        public static final int game_sdk_magic_dimens_element_vertical_middle_2 = 2131166036;
        public static final int game_sdk_magic_dimens_element_vertical_xsmall = 2131166037;
        public static final int game_sdk_magic_dimens_max_end = 2131166038;
        public static final int game_sdk_magic_dimens_max_start = 2131166039;
        public static final int game_sdk_magic_primary_caption_2 = 2131166040;
        public static final int game_sdk_magic_text_size_body2 =
                2131166041;
        public static final int game_sdk_magic_text_size_body3 = 2131166042;
        public static final int game_sdk_magic_text_size_button1 = 2131166043;
        public static final int game_sdk_magic_text_size_button2 = 2131166044;
        public static final int game_sdk_magic_text_size_caption1 = 2131166045;
        public static final int game_sdk_magic_text_size_headline7 = 2131166046;
        public static final int game_sdk_magic_text_size_subtitle2 = 2131166047;
        public static final int game_sdk_magic_text_size_subtitle3 = 2131166048;
        public static final int game_sdk_notice_dialog_gradient_bg_height = 2131166049;
        public static final int game_sdk_notice_dialog_horizontal_width = 2131166050;
        public static final int game_sdk_notice_dialog_text_line_space_1 = 2131166051;
        public static final int game_sdk_notice_dialog_text_line_space_3 = 2131166052;
        public static final int game_sdk_notice_dialog_text_line_space_4 = 2131166053;
        public static final int game_sdk_sp_14 = 2131166054;
        public static final int game_sdk_sp_16 = 2131166055;
        public static final int game_sdk_sp_20 = 2131166056;
        public static final int game_sdk_sp_26 =
                2131166057;
        public static final int game_sdk_sp_8 = 2131166058;
        public static final int game_sdk_sp_9 = 2131166059;
        public static final int game_sdk_textSizeBody1 =
                2131166060;
        public static final int game_sdk_textSizeBody2 = 2131166061;
        public static final int game_sdk_textSizeBody3 = 2131166062;
        public static final int game_sdk_textSizeBody4 =
                2131166063;
        public static final int game_sdk_textSizeBody5 = 2131166064;
        public static final int game_sdk_textSizeBody6 = 2131166065;
        public static final int game_sdk_textSizeButton1 = 2131166066;
        public static final int game_sdk_textSizeHeadline7 = 2131166067;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int game_sdk_app_bgc = 2131231108;
        public static final int game_sdk_app_btn_bgc = 2131231109;
        public static final int game_sdk_banner_indicator_focused_dark =
                2131231110;
        public static final int game_sdk_banner_indicator_focused_light =
                2131231111;
        public static final int game_sdk_banner_indicator_unfocused_dark = 2131231112;
        public static final int game_sdk_banner_indicator_unfocused_light = 2131231113;
        public static final int game_sdk_btn_shadow = 2131231114;
        public static final int game_sdk_btn_shadow_copper = 2131231115;
        public static final int game_sdk_btn_shadow_drill = 2131231116;
        public static final int game_sdk_btn_shadow_gold = 2131231117;
        public static final int game_sdk_btn_shadow_platinum = 2131231118;
        public static final int game_sdk_btn_shadow_silver = 2131231119;
        public static final int game_sdk_check_box_no = 2131231120;
        public static final int game_sdk_check_box_pic = 2131231121;
        public static final int game_sdk_check_box_pic_custom = 2131231122;
        public static final int game_sdk_check_box_uncheck = 2131231123;
        public static final int game_sdk_check_box_yes = 2131231124;
        public static final int game_sdk_checkbox_bg = 2131231125;
        public static final int game_sdk_common_backgroud_shape = 2131231126;
        public static final int game_sdk_coupon_bg_copper =
                2131231127;
        public static final int game_sdk_coupon_bg_default =
                2131231128;
        public static final int game_sdk_coupon_bg_drill = 2131231129;
        public static final int game_sdk_coupon_bg_gold =
                2131231130;
        public static final int game_sdk_coupon_bg_platinum = 2131231131;
        public static final int game_sdk_coupon_bg_silver =
                2131231132;
        public static final int game_sdk_coupon_corner_marker = 2131231133;
        public static final int game_sdk_coupon_use_bg_land = 2131231134;
        public static final int game_sdk_coupon_use_bg_port = 2131231135;
        public static final int game_sdk_dialog_bg =
                2131231136;
        public static final int game_sdk_dialog_bg_gradation = 2131231137;
        public static final int game_sdk_dialog_bg_gradation_copper = 2131231138;
        public static final int game_sdk_dialog_bg_gradation_drill = 2131231139;
        public static final int game_sdk_dialog_bg_gradation_gold = 2131231140;
        public static final int game_sdk_dialog_bg_gradation_platinum = 2131231141;
        public static final int game_sdk_dialog_bg_gradation_silver = 2131231142;
        public static final int game_sdk_dialog_btn_bg_borderless = 2131231143;
        public static final int game_sdk_dialog_btn_bg_emphasize = 2131231144;
        public static final int game_sdk_dialog_btn_bg_emphasize_long_shadow = 2131231145;
        public static final int game_sdk_dialog_btn_bg_emphasize_long_shadow_copper = 2131231146;
        public static final int game_sdk_dialog_btn_bg_emphasize_long_shadow_drill = 2131231147;
        public static final int game_sdk_dialog_btn_bg_emphasize_long_shadow_gold = 2131231148;
        public static final int game_sdk_dialog_btn_bg_emphasize_long_shadow_platinum = 2131231149;
        public static final int game_sdk_dialog_btn_bg_emphasize_long_shadow_recover = 2131231150;
        public static final int game_sdk_dialog_btn_bg_emphasize_long_shadow_silver = 2131231151;
        public static final int game_sdk_dialog_btn_bg_gradation = 2131231152;
        public static final int game_sdk_dialog_btn_bg_gradation_recover = 2131231153;
        public static final int game_sdk_dialog_btn_bg_normal = 2131231154;
        public static final int game_sdk_dialog_btn_borderless_pressed = 2131231155;
        public static final int game_sdk_dialog_btn_img_bg_gradation = 2131231156;
        public static final int game_sdk_dialog_btn_img_bg_gradation_land = 2131231157;
        public static final int game_sdk_dialog_btn_normal_default = 2131231158;
        public static final int game_sdk_dialog_btn_normal_pressed = 2131231159;
        public static final int game_sdk_dialog_icon_copper = 2131231160;
        public static final int game_sdk_dialog_icon_drill = 2131231161;
        public static final int game_sdk_dialog_icon_gold = 2131231162;
        public static final int game_sdk_dialog_icon_platinum = 2131231163;
        public static final int game_sdk_dialog_icon_shadow_copper = 2131231164;
        public static final int game_sdk_dialog_icon_shadow_drill = 2131231165;
        public static final int game_sdk_dialog_icon_shadow_gold = 2131231166;
        public static final int game_sdk_dialog_icon_shadow_platinum = 2131231167;
        public static final int game_sdk_dialog_icon_shadow_silver = 2131231168;
        public static final int game_sdk_dialog_icon_silver = 2131231169;
        public static final int game_sdk_dialog_img_shape = 2131231170;
        public static final int game_sdk_edit_cursor = 2131231171;
        public static final int game_sdk_go_to_gamecenter = 2131231172;
        public static final int game_sdk_green_point = 2131231173;
        public static final int game_sdk_hihonor_coupon_bg_dark = 2131231174;
        public static final int game_sdk_hihonor_coupon_bg_light = 2131231175;
        public static final int game_sdk_hovered_border_less = 2131231176;
        public static final int game_sdk_hwbutton_selector_radius = 2131231177;
        public static final int game_sdk_hwbutton_text_btn_default = 2131231178;
        public static final int game_sdk_hwbutton_text_btn_pressed = 2131231179;
        public static final int game_sdk_ic_black_back = 2131231180;
        public static final int game_sdk_ic_cancel = 2131231181;
        public static final int game_sdk_ic_cancel_quit_dialog = 2131231182;
        public static final int game_sdk_ic_checkbox_select = 2131231183;
        public static final int game_sdk_ic_checkbox_un_select = 2131231184;
        public static final int game_sdk_ic_close = 2131231185;
        public static final int game_sdk_ic_mine_copper = 2131231186;
        public static final int game_sdk_ic_mine_drill = 2131231187;
        public static final int game_sdk_ic_mine_gold = 2131231188;
        public static final int game_sdk_ic_mine_platinum = 2131231189;
        public static final int game_sdk_ic_mine_silver = 2131231190;
        public static final int game_sdk_ic_privacy_icon = 2131231191;
        public static final int game_sdk_ic_privacy_icon_red = 2131231192;
        public static final int game_sdk_icon_delete = 2131231193;
        public static final int game_sdk_inset_dialog_bg_white = 2131231194;
        public static final int game_sdk_layer_download_progress = 2131231195;
        public static final int game_sdk_layer_progress_loading = 2131231196;
        public static final int game_sdk_septal_layer_line_shape = 2131231197;
        public static final int game_sdk_septal_line_shape = 2131231198;
        public static final int game_sdk_septal_line_shape_copper = 2131231199;
        public static final int game_sdk_septal_line_shape_default = 2131231200;
        public static final int game_sdk_septal_line_shape_drill = 2131231201;
        public static final int game_sdk_septal_line_shape_gold = 2131231202;
        public static final int game_sdk_septal_line_shape_platinum = 2131231203;
        public static final int game_sdk_septal_line_shape_silver = 2131231204;
        public static final int game_sdk_shape_btn_bg_blue = 2131231205;
        public static final int game_sdk_shape_btn_bg_orange = 2131231206;
        public static final int game_sdk_shape_btn_bg_red = 2131231207;
        public static final int game_sdk_shape_dialog_bg_white = 2131231208;
        public static final int game_sdk_shape_float_bg = 2131231209;
        public static final int game_sdk_tips_message_bgc = 2131231210;
        public static final int game_sdk_tips_message_cancel = 2131231211;
        public static final int game_sdk_tips_message_icon = 2131231212;
        public static final int game_sdk_user_local_icon = 2131231213;
        public static final int game_sdk_verify_faild_icon = 2131231214;
        public static final int game_sdk_verify_icon = 2131231215;
        public static final int game_sdk_verify_start_icon = 2131231216;
        public static final int game_sdk_verify_success_icon = 2131231217;
        public static final int game_sdk_vip_ticket_copper_line_land = 2131231218;
        public static final int game_sdk_vip_ticket_copper_line_prot = 2131231219;
        public static final int game_sdk_vip_ticket_drill_line_land = 2131231220;
        public static final int game_sdk_vip_ticket_drill_line_prot = 2131231221;
        public static final int game_sdk_vip_ticket_gold_line_land = 2131231222;
        public static final int game_sdk_vip_ticket_gold_line_prot = 2131231223;
        public static final int game_sdk_vip_ticket_line_land = 2131231224;
        public static final int game_sdk_vip_ticket_line_prot = 2131231225;
        public static final int game_sdk_vip_ticket_platinum_line_land = 2131231226;
        public static final int game_sdk_vip_ticket_platinum_line_prot = 2131231227;
        public static final int game_sdk_vip_ticket_silver_line_land = 2131231228;
        public static final int game_sdk_vip_ticket_silver_line_prot = 2131231229;
        public static final int game_sdk_vip_top_icon = 2131231230;
        public static final int game_sdk_zy_progress_bar = 2131231231;

        private drawable() {
        }
    }

    public static final class id {
        public static final int app_icon = 2131296549;
        public static final int bottom_gradation = 2131296670;
        public static final int bottom_recover_gradation = 2131296678;
        public static final int btn_back_real_name = 2131296703;
        public static final int btn_bottom_layout = 2131296710;
        public static final int btn_cancel = 2131296711;
        public static final int btn_cancel_vip = 2131296715;
        public static final int btn_close = 2131296725;
        public static final int btn_confirm = 2131296726;
        public static final int btn_continue_login = 2131296727;
        public static final int btn_custom = 2131296731;
        public static final int btn_got_it = 2131296747;
        public static final int btn_more = 2131296767;
        public static final int btn_ok = 2131296774;
        public static final int btn_participate = 2131296780;
        public static final int btn_quit = 2131296786;
        public static final int btn_quit_game = 2131296787;
        public static final int btn_single_confirm = 2131296809;
        public static final int cancel = 2131296856;
        public static final int cb_not_show = 2131296896;
        public static final int change_account = 2131296914;
        public static final int change_account_tips = 2131296915;
        public static final int cl_confirm = 2131296968;
        public static final int cl_layout = 2131296972;
        public static final int cl_price = 2131296974;
        public static final int cl_update_info = 2131296975;
        public static final int confirm = 2131297034;
        public static final int constraintlayout = 2131297047;
        public static final int content_scroll_layout = 2131297094;
        public static final int coupon = 2131297129;
        public static final int couponView = 2131297136;
        public static final int coupon_collection_bt = 2131297145;
        public static final int ct_activity = 2131297217;
        public static final int ct_title = 2131297218;
        public static final int dealVerify = 2131297243;
        public static final int desc_title = 2131297275;
        public static final int dialog_layout = 2131297313;
        public static final int dialog_view = 2131297320;
        public static final int five_five_coupon = 2131297613;
        public static final int five_four_coupon = 2131297614;
        public static final int five_one_coupon = 2131297615;
        public static final int five_three_coupon = 2131297616;
        public static final int five_two_coupon = 2131297617;
        public static final int fl_button = 2131297621;
        public static final int four_four_coupon = 2131297648;
        public static final int four_one_coupon = 2131297649;
        public static final int four_three_coupon = 2131297650;
        public static final int four_two_coupon = 2131297651;
        public static final int full_screen_show = 2131297668;
        public static final int game_sdk_hwdialogpattern_title = 2131297674;
        public static final int game_sdk_title = 2131297675;
        public static final int gap = 2131297676;
        public static final int gcjoint_sdk_tv_update_desc = 2131297677;
        public static final int go_setting = 2131297686;
        public static final int got_it = 2131297692;
        public static final int guideline = 2131297721;
        public static final int h_gap = 2131297723;
        public static final int hwdialogpattern_summary = 2131298082;
        public static final int icon = 2131298291;
        public static final int ivBack = 2131298503;
        public static final int iv_activity_pic = 2131298507;
        public static final int iv_back = 2131298509;
        public static final int iv_cancel = 2131298515;
        public static final int iv_cancel_dialog = 2131298516;
        public static final int iv_cove = 2131298523;
        public static final int iv_del_id_card_input = 2131298525;
        public static final int iv_del_name_input = 2131298526;
        public static final int iv_dialog_announcement = 2131298530;
        public static final int iv_dialog_close = 2131298531;
        public static final int know_it_bt = 2131298591;
        public static final int known_it_bt = 2131298598;
        public static final int layout_authentication = 2131298615;
        public static final int layout_authentication_edittext_area = 2131298616;
        public static final int layout_message = 2131298650;
        public static final int layout_title = 2131298675;
        public static final int leftVerifyError = 2131298687;
        public static final int left_space = 2131298692;
        public static final int level_icon = 2131298699;
        public static final int line_err_info_id_card = 2131298706;
        public static final int line_err_info_name = 2131298707;
        public static final int ll = 2131298738;
        public static final int llContent = 2131298739;
        public static final int llVerifyError = 2131298740;
        public static final int ll_bottom = 2131298748;
        public static final int ll_btn_container = 2131298753;
        public static final int ll_button_gradient = 2131298756;
        public static final int ll_button_gradient_sign = 2131298757;
        public static final int ll_root = 2131298818;
        public static final int ll_title = 2131298829;
        public static final int ll_top = 2131298830;
        public static final int loading_view = 2131298849;
        public static final int login_required_title_tv = 2131298873;
        public static final int nickname_layout = 2131299049;
        public static final int nickname_tv = 2131299051;
        public static final int notice_game_center_tv = 2131299084;
        public static final int notice_game_center_tv_vip = 2131299085;
        public static final int notification_content_tv = 2131299090;
        public static final int notification_sub_content_tv = 2131299093;
        public static final int notification_title_tv = 2131299097;
        public static final int one_one_coupon = 2131299131;
        public static final int parent_dialog_view = 2131299194;
        public static final int privacy_icon = 2131299286;
        public static final int progress_bar = 2131299302;
        public static final int recover_tips = 2131299386;
        public static final int recycler_view_banner = 2131299389;
        public static final int recyclerview = 2131299390;
        public static final int required_content_tv = 2131299437;
        public static final int rightVerifyError = 2131299463;
        public static final int right_space = 2131299470;
        public static final int rl_face_amount = 2131299507;
        public static final int rl_money = 2131299515;
        public static final int rl_parent_layout = 2131299520;
        public static final int root_layout = 2131299548;
        public static final int scrollView_bottom_gap = 2131299602;
        public static final int scroll_view = 2131299605;
        public static final int scroll_view_bottom_height = 2131299606;
        public static final int scroll_view_bottom_height_recover = 2131299607;
        public static final int scroll_view_sign = 2131299612;
        public static final int scrollview = 2131299621;
        public static final int six_five_coupon = 2131299735;
        public static final int six_four_coupon = 2131299736;
        public static final int six_one_coupon = 2131299737;
        public static final int six_six_coupon = 2131299738;
        public static final int six_three_coupon = 2131299739;
        public static final int six_two_coupon = 2131299740;
        public static final int space_title_start = 2131299776;
        public static final int spacer = 2131299777;
        public static final int text_toast_message = 2131299950;
        public static final int three_one_coupon = 2131299989;
        public static final int three_three_coupon = 2131299990;
        public static final int three_two_coupon = 2131299991;
        public static final int ticket_couponView_land = 2131299994;
        public static final int ticket_couponView_land_vip = 2131299995;
        public static final int ticket_couponView_port = 2131299996;
        public static final int ticket_couponView_port_vip = 2131299997;
        public static final int ticket_scroll_view = 2131299998;
        public static final int ticket_scroll_view_vip = 2131299999;
        public static final int tip_layout = 2131300004;
        public static final int title_code = 2131300024;
        public static final int title_cover_iv = 2131300025;
        public static final int title_details = 2131300026;
        public static final int title_dialog = 2131300027;
        public static final int title_login_tv = 2131300033;
        public static final int title_size = 2131300038;
        public static final int title_size_now = 2131300039;
        public static final int title_version = 2131300046;
        public static final int toast_image = 2131300049;
        public static final int toast_image_root = 2131300050;
        public static final int toast_text = 2131300051;
        public static final int tv_agreement_update_log = 2131300122;
        public static final int tv_agreement_update_log_title = 2131300123;
        public static final int tv_app_name = 2131300128;
        public static final int tv_cancel = 2131300138;
        public static final int tv_coupon_count = 2131300163;
        public static final int tv_current_login = 2131300166;
        public static final int tv_date = 2131300169;
        public static final int tv_dec = 2131300171;
        public static final int tv_desc = 2131300172;
        public static final int tv_describe = 2131300173;
        public static final int tv_discount_name = 2131300180;
        public static final int tv_explain_message = 2131300187;
        public static final int tv_id_card_title = 2131300199;
        public static final int tv_identity_card = 2131300200;
        public static final int tv_message = 2131300222;
        public static final int tv_money = 2131300223;
        public static final int tv_name = 2131300227;
        public static final int tv_nane_title = 2131300228;
        public static final int tv_net_tip = 2131300229;
        public static final int tv_permission_desc = 2131300246;
        public static final int tv_point = 2131300252;
        public static final int tv_price = 2131300262;
        public static final int tv_price_symbol = 2131300263;
        public static final int tv_privacy_update_log = 2131300267;
        public static final int tv_privacy_update_log_title = 2131300268;
        public static final int tv_progress = 2131300272;
        public static final int tv_sub_message = 2131300299;
        public static final int tv_sub_message_2 = 2131300300;
        public static final int tv_sub_title = 2131300301;
        public static final int tv_symbol = 2131300309;
        public static final int tv_title = 2131300323;
        public static final int tv_usage_condition = 2131300334;
        public static final int tv_welcome = 2131300341;
        public static final int two_one_coupon = 2131300367;
        public static final int two_two_coupon = 2131300368;
        public static final int user_icon = 2131300436;
        public static final int user_info_layout = 2131300437;
        public static final int user_nickname = 2131300440;
        public static final int verifyFailSubMessage = 2131300457;
        public static final int verifyIcon = 2131300458;
        public static final int verifyMessage = 2131300459;
        public static final int verifySmallIcon = 2131300460;
        public static final int verifySubMessage = 2131300461;
        public static final int verifyTitle = 2131300462;
        public static final int view_banner_point = 2131300489;
        public static final int view_bg_gradation = 2131300490;
        public static final int view_line = 2131300526;
        public static final int vip_sub_title_tv = 2131300575;
        public static final int vip_sub_title_tv_lv = 2131300576;
        public static final int vip_ticket_one = 2131300577;
        public static final int vip_title_tv = 2131300578;
        public static final int vip_title_tv_lv = 2131300579;
        public static final int vip_top_iv = 2131300580;
        public static final int voucher_bottom_layout = 2131300585;
        public static final int voucher_layout = 2131300586;
        public static final int voucher_right_layout = 2131300587;
        public static final int webViewContent = 2131300593;
        public static final int web_view = 2131300596;

        private id() {
        }
    }

    public static final class layout {
        public static final int game_sdk_activity_face_verify = 2131493434;
        public static final int game_sdk_activity_web_view = 2131493435;
        public static final int game_sdk_coupon_banner = 2131493436;
        public static final int game_sdk_coupon_item_dark = 2131493437;
        public static final int game_sdk_coupon_item_light = 2131493438;
        public static final int game_sdk_coupon_view_defalut_single_item = 2131493439;
        public static final int game_sdk_coupon_view_default_multiple_item = 2131493440;
        public static final int game_sdk_coupon_view_five_item = 2131493441;
        public static final int game_sdk_coupon_view_four_item = 2131493442;
        public static final int game_sdk_coupon_view_four_item_land = 2131493443;
        public static final int game_sdk_coupon_view_more_item_land = 2131493444;
        public static final int game_sdk_coupon_view_one_item = 2131493445;
        public static final int game_sdk_coupon_view_recyclerview_item = 2131493446;
        public static final int game_sdk_coupon_view_six_item = 2131493447;
        public static final int game_sdk_coupon_view_three_item = 2131493448;
        public static final int game_sdk_coupon_view_two_item = 2131493449;
        public static final int game_sdk_custom_toast_layout = 2131493450;
        public static final int game_sdk_dialog_activities_web = 2131493451;
        public static final int game_sdk_dialog_bottom_btn_gradation = 2131493452;
        public static final int game_sdk_dialog_bottom_btn_gradation_land = 2131493453;
        public static final int game_sdk_dialog_bottom_btn_gradation_recover = 2131493454;
        public static final int game_sdk_dialog_bottom_btn_img_gradation = 2131493455;
        public static final int game_sdk_dialog_bottom_btn_img_gradation_land = 2131493456;
        public static final int game_sdk_dialog_change_account = 2131493457;
        public static final int game_sdk_dialog_common_smrz_title = 2131493458;
        public static final int game_sdk_dialog_download_progress = 2131493459;
        public static final int game_sdk_dialog_full_screen_announcement = 2131493460;
        public static final int game_sdk_dialog_loading_progress = 2131493461;
        public static final int game_sdk_dialog_login_abnormity = 2131493462;
        public static final int game_sdk_dialog_login_confirm = 2131493463;
        public static final int game_sdk_dialog_login_confirm_center = 2131493464;
        public static final int game_sdk_dialog_network_error = 2131493465;
        public static final int game_sdk_dialog_permission_desc_land = 2131493466;
        public static final int game_sdk_dialog_permission_desc_port = 2131493467;
        public static final int game_sdk_dialog_privacy_sign_land = 2131493468;
        public static final int game_sdk_dialog_privacy_sign_port = 2131493469;
        public static final int game_sdk_dialog_privacy_update_land = 2131493470;
        public static final int game_sdk_dialog_privacy_update_port = 2131493471;
        public static final int game_sdk_dialog_quit_game = 2131493472;
        public static final int game_sdk_dialog_realname_notification = 2131493473;
        public static final int game_sdk_dialog_realname_notification_center = 2131493474;
        public static final int game_sdk_dialog_ticket_remind_land = 2131493475;
        public static final int game_sdk_dialog_ticket_remind_port = 2131493476;
        public static final int game_sdk_dialog_top_gradation = 2131493477;
        public static final int game_sdk_dialog_two_button_common = 2131493478;
        public static final int game_sdk_dialog_union_common = 2131493479;
        public static final int game_sdk_dialog_update = 2131493480;
        public static final int game_sdk_dialog_vip_ticket_obtain_land = 2131493481;
        public static final int game_sdk_dialog_vip_ticket_obtain_port = 2131493482;
        public static final int game_sdk_dialog_vip_upgrade_remind_land = 2131493483;
        public static final int game_sdk_dialog_vip_upgrade_remind_port = 2131493484;
        public static final int game_sdk_hwdialogpattern_single_title = 2131493485;
        public static final int game_sdk_item_activities = 2131493486;
        public static final int game_sdk_item_activities_center = 2131493487;
        public static final int game_sdk_item_announcements = 2131493488;
        public static final int game_sdk_item_announcements_center = 2131493489;
        public static final int game_sdk_item_coustom_activities = 2131493490;
        public static final int game_sdk_item_coustom_activities_center = 2131493491;
        public static final int game_sdk_ticket_tips_message_layout = 2131493492;
        public static final int game_sdk_union_layout = 2131493493;

        private layout() {
        }
    }

    public static final class plurals {
        public static final int game_sdk_coupon_total_num = 2131689487;
        public static final int game_sdk_honor_sdk_activity_hide_someday = 2131689488;
        public static final int game_sdk_vip_coupon_to_be_use = 2131689489;

        private plurals() {
        }
    }

    public static final class string {
        public static final int game_sdk_CS_next = 2131821409;
        public static final int game_sdk_MARKETING_INTERCEPT = 2131821410;
        public static final int game_sdk_account_login_abnormal = 2131821411;
        public static final int game_sdk_account_login_abnormal_notification = 2131821412;
        public static final int game_sdk_account_login_exception = 2131821413;
        public static final int game_sdk_agree = 2131821414;
        public static final int game_sdk_agreement_privacy_update_content = 2131821415;
        public static final int game_sdk_app_not_support_download = 2131821416;
        public static final int game_sdk_can_look_float = 2131821417;
        public static final int game_sdk_can_not_play_game = 2131821418;
        public static final int game_sdk_can_not_play_game_chinese = 2131821419;
        public static final int game_sdk_cancel = 2131821420;
        public static final int game_sdk_change_account_fail = 2131821421;
        public static final int game_sdk_china_ams_permission_dialog_content = 2131821422;
        public static final int game_sdk_china_ams_permission_dialog_title = 2131821423;
        public static final int game_sdk_china_game_full_service_agreement = 2131821424;
        public static final int game_sdk_china_game_full_service_permission = 2131821425;
        public static final int game_sdk_china_game_full_service_privacy = 2131821426;
        public static final int game_sdk_china_game_full_service_tip = 2131821427;
        public static final int game_sdk_china_game_full_service_title = 2131821428;
        public static final int game_sdk_china_service_privacy_agreement_new = 2131821429;
        public static final int game_sdk_congratulations_upgrading_to = 2131821430;
        public static final int game_sdk_continue_game = 2131821431;
        public static final int game_sdk_continue_login = 2131821432;
        public static final int game_sdk_coupon_total_value = 2131821433;
        public static final int game_sdk_coupon_vip_lv = 2131821434;
        public static final int game_sdk_cp_new_version_forcibly_hint = 2131821435;
        public static final int game_sdk_cp_new_version_hint = 2131821436;
        public static final int game_sdk_cp_upgrade_now = 2131821437;
        public static final int game_sdk_current_logged = 2131821438;
        public static final int game_sdk_dear_user = 2131821439;
        public static final int game_sdk_detainment_login_content = 2131821440;
        public static final int game_sdk_dialog_close = 2131821441;
        public static final int game_sdk_download = 2131821442;
        public static final int game_sdk_download_apk_net_error_hint = 2131821443;
        public static final int game_sdk_download_cancel = 2131821444;
        public static final int game_sdk_download_error = 2131821445;
        public static final int game_sdk_download_gc_content = 2131821446;
        public static final int game_sdk_download_install_forcibly_hint = 2131821447;
        public static final int game_sdk_download_success = 2131821448;
        public static final int game_sdk_download_update_forcibly_hint = 2131821449;
        public static final int game_sdk_downloading = 2131821450;
        public static final int game_sdk_eu_privacy_policy_1 = 2131821451;
        public static final int game_sdk_eu_privacy_policy_3 = 2131821452;
        public static final int game_sdk_eu_privacy_polocy_link = 2131821453;
        public static final int game_sdk_eu_user_statement_1 = 2131821454;
        public static final int game_sdk_eu_user_statement_2 = 2131821455;
        public static final int game_sdk_face_verify = 2131821456;
        public static final int game_sdk_face_verify_confirm = 2131821457;
        public static final int game_sdk_face_verify_error_five_times_message = 2131821458;
        public static final int game_sdk_face_verify_error_sub_message = 2131821459;
        public static final int game_sdk_face_verify_fail = 2131821460;
        public static final int game_sdk_face_verify_fail_can_not_login = 2131821461;
        public static final int game_sdk_face_verify_fail_can_try = 2131821462;
        public static final int game_sdk_face_verify_fail_more_than_limit = 2131821463;
        public static final int game_sdk_face_verify_fail_relogin = 2131821464;
        public static final int game_sdk_face_verify_retry = 2131821465;
        public static final int game_sdk_face_verify_success = 2131821466;
        public static final int game_sdk_float_gc_permission_hint = 2131821467;
        public static final int game_sdk_float_permission_hint = 2131821468;
        public static final int game_sdk_full_name = 2131821469;
        public static final int game_sdk_full_name_chinese = 2131821470;
        public static final int game_sdk_full_name_title = 2131821471;
        public static final int game_sdk_full_name_title_chinese = 2131821472;
        public static final int game_sdk_game_addiction_prevention_hint = 2131821473;
        public static final int game_sdk_game_center_recovery = 2131821474;
        public static final int game_sdk_game_center_recovery_fail = 2131821475;
        public static final int game_sdk_game_has_new_version = 2131821476;
        public static final int game_sdk_game_refund_notice = 2131821477;
        public static final int game_sdk_game_refund_notice_temporary_ban = 2131821478;
        public static final int game_sdk_game_service_downloading = 2131821479;
        public static final int game_sdk_game_size = 2131821480;
        public static final int game_sdk_game_update_content = 2131821481;
        public static final int game_sdk_game_version = 2131821482;
        public static final int game_sdk_gc_app_name = 2131821483;
        public static final int game_sdk_gc_sdk_function_description = 2131821484;
        public static final int game_sdk_gc_url = 2131821485;
        public static final int game_sdk_gcjoint_sdk_change_account = 2131821486;
        public static final int game_sdk_gcjoint_sdk_current_account = 2131821487;
        public static final int game_sdk_gcjoint_sdk_return_game = 2131821488;
        public static final int game_sdk_gcjoint_sdk_switch = 2131821489;
        public static final int game_sdk_gcjoint_sdk_switch_account_tips = 2131821490;
        public static final int game_sdk_gcjointsdk_attribution_app_key = 2131821491;
        public static final int game_sdk_gcjointsdk_attribution_app_key_for_monitor = 2131821492;
        public static final int game_sdk_get_coupon_zero_target = 2131821493;
        public static final int game_sdk_go_setting = 2131821494;
        public static final int game_sdk_go_to_view_coupons = 2131821495;
        public static final int game_sdk_got_it = 2131821496;
        public static final int game_sdk_guardian_auth_error = 2131821497;
        public static final int game_sdk_ha_url = 2131821498;
        public static final int game_sdk_honor_account_authentication_complete = 2131821499;
        public static final int game_sdk_honor_account_scope_value_1 = 2131821500;
        public static final int game_sdk_honor_account_scope_value_2 = 2131821501;
        public static final int game_sdk_honor_account_scope_value_3 = 2131821502;
        public static final int game_sdk_honor_game_login_children_face_verify_message = 2131821503;
        public static final int game_sdk_honor_game_login_face_verify_title = 2131821504;
        public static final int game_sdk_honor_sdk_activity_hide_today = 2131821505;
        public static final int game_sdk_honor_sdk_authentication_common_problem = 2131821506;
        public static final int game_sdk_honor_sdk_authentication_common_problem_chinese = 2131821507;
        public static final int game_sdk_honor_sdk_authentication_explain = 2131821508;
        public static final int game_sdk_honor_sdk_authentication_explain_chinese = 2131821509;
        public static final int game_sdk_honor_sdk_authentication_help = 2131821510;
        public static final int game_sdk_honor_sdk_authentication_help_chinese = 2131821511;
        public static final int game_sdk_honor_sdk_authentication_remind = 2131821512;
        public static final int game_sdk_honor_sdk_authentication_remind_chinese = 2131821513;
        public static final int game_sdk_honor_sdk_privacy_agreement = 2131821514;
        public static final int game_sdk_honor_sdk_privacy_agreement_content = 2131821515;
        public static final int game_sdk_honor_sdk_privacy_statement = 2131821516;
        public static final int game_sdk_honor_sdk_user_agreement = 2131821517;
        public static final int game_sdk_honor_sdk_welcome_agree_tip = 2131821518;
        public static final int game_sdk_httpdns_id = 2131821519;
        public static final int game_sdk_httpdns_token = 2131821520;
        public static final int game_sdk_id_card_no = 2131821521;
        public static final int game_sdk_id_card_no_chinese = 2131821522;
        public static final int game_sdk_id_card_title = 2131821523;
        public static final int game_sdk_id_card_title_chinese = 2131821524;
        public static final int game_sdk_idcard_input_error = 2131821525;
        public static final int game_sdk_idcard_input_error_chinese = 2131821526;
        public static final int game_sdk_important_reminder_real = 2131821527;
        public static final int game_sdk_important_reminder_real_name = 2131821528;
        public static final int game_sdk_input_full_name_hint = 2131821529;
        public static final int game_sdk_install = 2131821530;
        public static final int game_sdk_jump_to_gamecenter = 2131821531;
        public static final int game_sdk_later = 2131821532;
        public static final int game_sdk_loading_hint = 2131821533;
        public static final int game_sdk_login_game_control_verify_message = 2131821534;
        public static final int game_sdk_login_loading = 2131821535;
        public static final int game_sdk_login_qa = 2131821536;
        public static final int game_sdk_login_welcome = 2131821537;
        public static final int game_sdk_magic_text_font_family_light = 2131821538;
        public static final int game_sdk_magic_text_font_family_medium = 2131821539;
        public static final int game_sdk_magic_text_font_family_regular = 2131821540;
        public static final int game_sdk_name_idcard_empty = 2131821541;
        public static final int game_sdk_need_to_install_gamecenter = 2131821542;
        public static final int game_sdk_no_pay_by_no_login = 2131821543;
        public static final int game_sdk_no_service_tips = 2131821544;
        public static final int game_sdk_notice_participate_now = 2131821545;
        public static final int game_sdk_please_login_notification = 2131821546;
        public static final int game_sdk_plugin_download_progress_title = 2131821547;
        public static final int game_sdk_plugin_download_update_message = 2131821548;
        public static final int game_sdk_plugin_download_update_title = 2131821549;
        public static final int game_sdk_privacy_agreement = 2131821550;
        public static final int game_sdk_privacy_agreement_content = 2131821551;
        public static final int game_sdk_privacy_agreement_content_update = 2131821552;
        public static final int game_sdk_privacy_agreement_update = 2131821553;
        public static final int game_sdk_privacy_statement = 2131821554;
        public static final int game_sdk_privacy_update_content_1 = 2131821555;
        public static final int game_sdk_privacy_update_content_2 = 2131821556;
        public static final int game_sdk_privacy_update_log = 2131821557;
        public static final int game_sdk_prod_COOKIE_DOMAIN = 2131821558;
        public static final int game_sdk_prod_privacy_statement_url = 2131821559;
        public static final int game_sdk_prod_user_agreement_url = 2131821560;
        public static final int game_sdk_progress = 2131821561;
        public static final int game_sdk_prohibit_login_message = 2131821562;
        public static final int game_sdk_prohibit_login_title = 2131821563;
        public static final int game_sdk_public_key = 2131821564;
        public static final int game_sdk_quit_game = 2131821565;
        public static final int game_sdk_real_name_authentication = 2131821566;
        public static final int game_sdk_real_name_authentication_chinese = 2131821567;
        public static final int game_sdk_realname_important_reminder = 2131821568;
        public static final int game_sdk_recover_content = 2131821569;
        public static final int game_sdk_recover_ok = 2131821570;
        public static final int game_sdk_recover_title = 2131821571;
        public static final int game_sdk_reminder_login_account = 2131821572;
        public static final int game_sdk_required_account_login_content = 2131821573;
        public static final int game_sdk_retry = 2131821574;
        public static final int game_sdk_safe_update = 2131821575;
        public static final int game_sdk_secret_login_verify = 2131821576;
        public static final int game_sdk_service_apk_download_hint = 2131821577;
        public static final int game_sdk_service_apk_download_update_hint = 2131821578;
        public static final int game_sdk_service_apk_install = 2131821579;
        public static final int game_sdk_service_apk_install_error_hint = 2131821580;
        public static final int game_sdk_service_apk_update = 2131821581;
        public static final int game_sdk_set_up_network_title = 2131821582;
        public static final int game_sdk_splash_welcome_agree_tip = 2131821583;
        public static final int game_sdk_splash_welcome_content = 2131821584;
        public static final int game_sdk_splash_welcome_service_agerrment = 2131821585;
        public static final int game_sdk_splash_welcome_service_privacy = 2131821586;
        public static final int game_sdk_splash_welcome_subtitle = 2131821587;
        public static final int game_sdk_splash_welcome_title = 2131821588;
        public static final int game_sdk_start_face_verify = 2131821589;
        public static final int game_sdk_statement_update_log = 2131821590;
        public static final int game_sdk_submit_to = 2131821591;
        public static final int game_sdk_submit_to_chinese = 2131821592;
        public static final int game_sdk_switch_show_activity_notify = 2131821593;
        public static final int game_sdk_switch_show_personalized = 2131821594;
        public static final int game_sdk_tap_quit_game_notification = 2131821595;
        public static final int game_sdk_time_has_expired = 2131821596;
        public static final int game_sdk_to_face_verify_message = 2131821597;
        public static final int game_sdk_uat_COOKIE_DOMAIN = 2131821598;
        public static final int game_sdk_uat_privacy_statement_url = 2131821599;
        public static final int game_sdk_uat_user_agreement_url = 2131821600;
        public static final int game_sdk_union_coupon_get_coupon = 2131821601;
        public static final int game_sdk_union_coupon_use_time = 2131821602;
        public static final int game_sdk_union_game_logging = 2131821603;
        public static final int game_sdk_union_welcome = 2131821604;
        public static final int game_sdk_update = 2131821605;
        public static final int game_sdk_update_content = 2131821606;
        public static final int game_sdk_update_recover_tips = 2131821607;
        public static final int game_sdk_upgrade_now = 2131821608;
        public static final int game_sdk_user_agreement = 2131821609;
        public static final int game_sdk_view_details = 2131821610;
        public static final int game_sdk_view_help = 2131821611;
        public static final int game_sdk_view_more = 2131821612;
        public static final int game_sdk_vip_coupon_about_to_expire = 2131821613;
        public static final int game_sdk_vip_coupon_collection = 2131821614;
        public static final int game_sdk_vip_coupon_days_expire_three = 2131821615;
        public static final int game_sdk_vip_coupon_days_expire_two = 2131821616;
        public static final int game_sdk_vip_coupon_desc_hint = 2131821617;
        public static final int game_sdk_vip_coupon_get_fail = 2131821618;
        public static final int game_sdk_vip_coupon_get_success = 2131821619;
        public static final int game_sdk_vip_coupon_today_expire = 2131821620;
        public static final int game_sdk_vip_coupon_tomorrow_expire = 2131821621;
        public static final int game_sdk_vip_coupon_total_value = 2131821622;
        public static final int game_sdk_vip_desc_hint = 2131821623;
        public static final int game_sdk_vip_growth_value = 2131821624;
        public static final int game_sdk_vip_level_copper = 2131821625;
        public static final int game_sdk_vip_level_copper_1 = 2131821626;
        public static final int game_sdk_vip_level_copper_2 = 2131821627;
        public static final int game_sdk_vip_level_copper_3 = 2131821628;
        public static final int game_sdk_vip_level_drill = 2131821629;
        public static final int game_sdk_vip_level_drill_1 = 2131821630;
        public static final int game_sdk_vip_level_drill_2 = 2131821631;
        public static final int game_sdk_vip_level_drill_3 = 2131821632;
        public static final int game_sdk_vip_level_gold = 2131821633;
        public static final int game_sdk_vip_level_gold_1 = 2131821634;
        public static final int game_sdk_vip_level_gold_2 = 2131821635;
        public static final int game_sdk_vip_level_gold_3 = 2131821636;
        public static final int game_sdk_vip_level_platinum = 2131821637;
        public static final int game_sdk_vip_level_platinum_1 = 2131821638;
        public static final int game_sdk_vip_level_platinum_2 = 2131821639;
        public static final int game_sdk_vip_level_platinum_3 = 2131821640;
        public static final int game_sdk_vip_level_silver = 2131821641;
        public static final int game_sdk_vip_level_silver_1 = 2131821642;
        public static final int game_sdk_vip_level_silver_2 = 2131821643;
        public static final int game_sdk_vip_level_silver_3 = 2131821644;
        public static final int game_sdk_vip_sub_title_desc = 2131821645;
        public static final int game_sdk_vip_upgrading_to = 2131821646;
        public static final int game_sdk_welcome_service_agerrment_new = 2131821647;
        public static final int game_sdk_welcome_service_privacy_new = 2131821648;
        public static final int game_sdk_zy_go_setting = 2131821649;
        public static final int game_sdk_zy_privacy_statement = 2131821650;
        public static final int game_sdk_zy_user_agreement = 2131821651;

        private string() {
        }
    }

    public static final class style {
        public static final int GameSdkDialogAnimation = 2131886433;
        public static final int GameSdkDialog_Button = 2131886426;
        public static final int GameSdkDialog_Button_Borderless = 2131886427;
        public static final int GameSdkDialog_Button_Borderless_Long = 2131886428;
        public static final int GameSdkDialog_Button_Emphasize = 2131886429;
        public static final int GameSdkDialog_Button_Emphasize_Long = 2131886430;
        public static final int GameSdkDialog_Button_Emphasize_Long_Shadow = 2131886431;
        public static final int GameSdkDialog_Button_Normal = 2131886432;
        public static final int Theme_Hihonor = 2131886803;
        public static final int Theme_Hihonor_GameCoreTranslucent_TransparentActivity = 2131886804;
        public static final int Theme_Hihonor_GameCoreTranslucent_WebTransparentActivity = 2131886805;
        public static final int Theme_Hihonor_GameCoreTransparentDialog = 2131886806;

        private style() {
        }
    }

    public static final class styleable {
        public static final int GcJoinSdkMaxHeightScrollView_game_sdk_max_height = 0;
        public static final int GcjointSdkRadiusImageView_gcjointSdkBorderColor = 0;
        public static final int GcjointSdkRadiusImageView_gcjointSdkBorderWidth = 1;
        public static final int GcjointSdkRadiusImageView_gcjointSdkCornerRadius = 2;
        public static final int GcjointSdkRadiusImageView_gcjointSdkIsCircle = 3;
        public static final int GcjointSdkRadiusImageView_gcjointSdkIsOval = 4;
        public static final int GcjointSdkRadiusImageView_gcjointSdkIsTouchSelectModeEnabled = 5;
        public static final int GcjointSdkRadiusImageView_gcjointSdkPlaceholderImage = 6;
        public static final int GcjointSdkRadiusImageView_gcjointSdkRoundBottomLeft = 7;
        public static final int GcjointSdkRadiusImageView_gcjointSdkRoundBottomRight = 8;
        public static final int GcjointSdkRadiusImageView_gcjointSdkRoundTopLeft = 9;
        public static final int GcjointSdkRadiusImageView_gcjointSdkRoundTopRight = 10;
        public static final int GcjointSdkRadiusImageView_gcjointSdkSelectedBorderColor = 11;
        public static final int GcjointSdkRadiusImageView_gcjointSdkSelectedBorderWidth = 12;
        public static final int GcjointSdkRadiusImageView_gcjointSdkSelectedMaskColor = 13;
        public static final int GcjointSdkRoundCircleImageView_gcjointSdkIsCircleStyle = 0;
        public static final int GcjointSdkRoundCircleImageView_gcjoint_sdk_bottomLeft = 1;
        public static final int GcjointSdkRoundCircleImageView_gcjoint_sdk_bottomRight = 2;
        public static final int GcjointSdkRoundCircleImageView_gcjoint_sdk_round_background_color = 3;
        public static final int GcjointSdkRoundCircleImageView_gcjoint_sdk_round_background_drawable = 4;
        public static final int GcjointSdkRoundCircleImageView_gcjoint_sdk_round_radius = 5;
        public static final int GcjointSdkRoundCircleImageView_gcjoint_sdk_topLeft = 6;
        public static final int GcjointSdkRoundCircleImageView_gcjoint_sdk_topRight = 7;
        public static final int[] GcJoinSdkMaxHeightScrollView = {R.attr.game_sdk_max_height};
        public static final int[] GcjointSdkRadiusImageView = {R.attr.gcjointSdkBorderColor, R.attr.gcjointSdkBorderWidth, R.attr.gcjointSdkCornerRadius, R.attr.gcjointSdkIsCircle, R.attr.gcjointSdkIsOval, R.attr.gcjointSdkIsTouchSelectModeEnabled, R.attr.gcjointSdkPlaceholderImage, R.attr.gcjointSdkRoundBottomLeft, R.attr.gcjointSdkRoundBottomRight, R.attr.gcjointSdkRoundTopLeft, R.attr.gcjointSdkRoundTopRight, R.attr.gcjointSdkSelectedBorderColor, R.attr.gcjointSdkSelectedBorderWidth, R.attr.gcjointSdkSelectedMaskColor};
        public static final int[] GcjointSdkRoundCircleImageView = {R.attr.gcjointSdkIsCircleStyle, R.attr.gcjoint_sdk_bottomLeft, R.attr.gcjoint_sdk_bottomRight, R.attr.gcjoint_sdk_round_background_color, R.attr.gcjoint_sdk_round_background_drawable, R.attr.gcjoint_sdk_round_radius, R.attr.gcjoint_sdk_topLeft, R.attr.gcjoint_sdk_topRight};

        private styleable() {
        }
    }

    private R() {
    }
}
