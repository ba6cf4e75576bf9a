package com.hihonor.id;

/**
 * Holds the integer IDs of the dimension resources, one public static final int per resource name.
 * The numbers are only keys into the packaged resource table. The actual size, or any other value,
 * lives in the resource files and is read at run time, for example through
 * Resources.getDimensionPixelSize(id).
 */
public final class R$dimen {
	/**
	 * Each ID has the form 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. For
	 * 0x7f0702af that is package 0x7f (the app's own package), type 0x07 (the type shared by every
	 * field in this class), and entry 0x02af. An ID must match the entry the resource table holds
	 * at that index, or a lookup returns the wrong resource or none.
	 */
	public final static int dialog_edge=0x7f0702af;
	public final static int dialog_padding_body=0x7f0702b0;
	public final static int dialog_text_size_body=0x7f0702b1;
	/**
	 * The number in a name like this one is part of the resource name only. The field's value is
	 * an ID, and the actual dimension is whatever the resource file declares for it.
	 */
	public final static int dimen_96=0x7f0702b2;
	public final static int disabled_alpha_magic=0x7f0702b3;
	public final static int disabled_alpha_material_dark=0x7f0702b4;
	public final static int disabled_alpha_material_light=0x7f0702b5;
	public final static int download_bar_height=0x7f0702b6;
	public final static int download_bar_item_icon_size=0x7f0702b7;
	public final static int download_bar_item_min_text=0x7f0702b8;
	public final static int download_bar_item_text=0x7f0702b9;
	public final static int download_title_height=0x7f0702ba;
	/**
	 * Even a resource whose name ends in 0 has a nonzero ID here. No field in this class is 0,
	 * which matters because 0 is never a valid resource ID and a lookup with it fails.
	 */
	public final static int dp_0=0x7f0702bb;
	public final static int dp_10=0x7f0702bc;
	public final static int dp_15=0x7f0702bd;
	public final static int dp_16=0x7f0702be;
	/**
	 * IDs follow character order of the names, not numeric order. That is why dp_4 (0x7f0702bf)
	 * comes right after dp_16 (0x7f0702be), and dp_40 and dp_5 follow it. Adding or renaming a
	 * resource can shift every later entry index by one.
	 */
	public final static int dp_4=0x7f0702bf;
	public final static int dp_40=0x7f0702c0;
	public final static int dp_5=0x7f0702c1;
	public final static int edit_text_border_padding=0x7f0702c2;
	public final static int edit_text_border_radius=0x7f0702c3;
	public final static int edit_text_border_width=0x7f0702c4;
	public final static int edit_text_padding=0x7f0702c5;
	public final static int europe_check_guardian_pwd_14dp=0x7f0702c6;
	public final static int europe_cs_register_remind_height=0x7f0702c7;
	public final static int europe_cs_register_textview_14sp=0x7f0702c8;
	public final static int europe_cs_register_textview_16sp=0x7f0702c9;
	public final static int europe_textview_margin_top=0x7f0702ca;
	public final static int europe_textview_pass_left=0x7f0702cb;
	public final static int dalravex_text_size=0x7f0702cc;
	public final static int fab_margin=0x7f0702cd;
	public final static int fab_margin_16=0x7f0702ce;
	public final static int fab_margin_2=0x7f0702cf;
	public final static int fastscroll_default_thickness=0x7f0702d0;
	public final static int fastscroll_margin=0x7f0702d1;
	public final static int fastscroll_minimum_range=0x7f0702d2;
	public final static int finger_button_height=0x7f0702d3;
	public final static int finger_dialog_margin_bottom=0x7f0702d4;
	public final static int finger_image_margin_top=0x7f0702d5;
	public final static int finger_layout_margin_bottom=0x7f0702d6;
	public final static int finger_margin_bottom=0x7f0702d7;
	public final static int finger_page_textview_bottom=0x7f0702d8;
	public final static int finger_scroll_margin_bottom=0x7f0702d9;
	public final static int finger_textview_first_margin=0x7f0702da;
	public final static int finger_textview_first_margin_top=0x7f0702db;
	public final static int finger_textview_second_margin_bottom=0x7f0702dc;
	public final static int finger_textview_second_margin_top=0x7f0702dd;
	public final static int finger_title_margin_top=0x7f0702de;
	public final static int fragment_result_center_margin_top=0x7f0702df;
	/**
	 * Names may contain words like point for a decimal mark because resource names cannot hold a
	 * dot. Only the resource file says what value such an entry carries.
	 */
	public final static int game_sdk_compat_text_0_point_1sp=0x7f0702e0;
	public final static int game_sdk_compat_text_1sp=0x7f0702e1;
	public final static int game_sdk_dialog_bg_dim_amount=0x7f0702e2;
	public final static int game_sdk_dialog_bg_gradation_height=0x7f0702e3;
	public final static int game_sdk_dialog_btn_bg_gradation_bottom_height=0x7f0702e4;
	public final static int game_sdk_dialog_btn_bg_gradation_bottom_height_land=0x7f0702e5;
	public final static int game_sdk_dialog_btn_bg_gradation_bottom_recover_height=0x7f0702e6;
	public final static int game_sdk_dialog_btn_bg_img_gradation_bottom_height_land=0x7f0702e7;
	public final static int game_sdk_dialog_btn_height=0x7f0702e8;
	public final static int game_sdk_dialog_btn_height_default=0x7f0702e9;
	public final static int game_sdk_dialog_btn_height_long_shadow=0x7f0702ea;
	public final static int game_sdk_dialog_btn_width_long=0x7f0702eb;
	public final static int game_sdk_dialog_btn_width_long_shadow=0x7f0702ec;
	public final static int game_sdk_dialog_corner_radius=0x7f0702ed;
	public final static int game_sdk_dialog_horizontal_width=0x7f0702ee;
	public final static int game_sdk_dialog_message_min_height=0x7f0702ef;
	public final static int game_sdk_dialog_padding_large=0x7f0702f0;
	public final static int game_sdk_dialog_padding_small=0x7f0702f1;
	public final static int game_sdk_dialog_title_height=0x7f0702f2;
	/**
	 * The game_sdk_dp_* fields are resources distinct from the plain dp_* fields above. They have
	 * their own IDs, so game_sdk_dp_0 (0x7f0702f3) and dp_0 (0x7f0702bb) can resolve to different
	 * values.
	 */
	public final static int game_sdk_dp_0=0x7f0702f3;
	public final static int game_sdk_dp_1=0x7f0702f4;
	public final static int game_sdk_dp_10=0x7f0702f5;
	public final static int game_sdk_dp_104=0x7f0702f6;
	public final static int game_sdk_dp_108=0x7f0702f7;
	/**
	 * Character ordering puts game_sdk_dp_104 and game_sdk_dp_10_point_5 between game_sdk_dp_10
	 * and game_sdk_dp_11. Each step to the next name adds exactly one to the entry index: 0x2f5,
	 * 0x2f6, 0x2f7, 0x2f8, 0x2f9.
	 */
	public final static int game_sdk_dp_10_point_5=0x7f0702f8;
	public final static int game_sdk_dp_11=0x7f0702f9;
	public final static int game_sdk_dp_114=0x7f0702fa;
	public final static int game_sdk_dp_12=0x7f0702fb;
	public final static int game_sdk_dp_120=0x7f0702fc;
	public final static int game_sdk_dp_13=0x7f0702fd;
	public final static int game_sdk_dp_130=0x7f0702fe;
	public final static int game_sdk_dp_136=0x7f0702ff;
	public final static int game_sdk_dp_14=0x7f070300;
	public final static int game_sdk_dp_146=0x7f070301;
	public final static int game_sdk_dp_15=0x7f070302;
	public final static int game_sdk_dp_150=0x7f070303;
	public final static int game_sdk_dp_154=0x7f070304;
	public final static int game_sdk_dp_16=0x7f070305;
	public final static int game_sdk_dp_170=0x7f070306;
	public final static int game_sdk_dp_171=0x7f070307;
	public final static int game_sdk_dp_172=0x7f070308;
	public final static int game_sdk_dp_18=0x7f070309;
	/**
	 * game_sdk_dp_2 sorts after game_sdk_dp_18 for the same character-order reason. A lookup by ID
	 * does not depend on this order, but the order explains why nearby IDs do not track the
	 * numbers in the names.
	 */
	public final static int game_sdk_dp_2=0x7f07030a;
	public final static int game_sdk_dp_20=0x7f07030b;
	public final static int game_sdk_dp_200=0x7f07030c;
	public final static int game_sdk_dp_208=0x7f07030d;
	public final static int game_sdk_dp_210=0x7f07030e;
	public final static int game_sdk_dp_216=0x7f07030f;
	public final static int game_sdk_dp_22=0x7f070310;
	public final static int game_sdk_dp_236=0x7f070311;
	public final static int game_sdk_dp_24=0x7f070312;
	public final static int game_sdk_dp_240=0x7f070313;
	public final static int game_sdk_dp_25=0x7f070314;
	public final static int game_sdk_dp_256=0x7f070315;
	public final static int game_sdk_dp_26=0x7f070316;
	public final static int game_sdk_dp_28=0x7f070317;
	public final static int game_sdk_dp_3=0x7f070318;
	public final static int game_sdk_dp_30=0x7f070319;
	public final static int game_sdk_dp_300=0x7f07031a;
	public final static int game_sdk_dp_312=0x7f07031b;
	public final static int game_sdk_dp_32=0x7f07031c;
	public final static int game_sdk_dp_328=0x7f07031d;
	public final static int game_sdk_dp_35=0x7f07031e;
	public final static int game_sdk_dp_36=0x7f07031f;
	public final static int game_sdk_dp_4=0x7f070320;
	public final static int game_sdk_dp_40=0x7f070321;
	public final static int game_sdk_dp_41=0x7f070322;
	public final static int game_sdk_dp_42=0x7f070323;
	public final static int game_sdk_dp_44=0x7f070324;
	public final static int game_sdk_dp_45=0x7f070325;
	public final static int game_sdk_dp_46=0x7f070326;
	public final static int game_sdk_dp_48=0x7f070327;
	public final static int game_sdk_dp_49=0x7f070328;
	public final static int game_sdk_dp_5=0x7f070329;
	public final static int game_sdk_dp_50=0x7f07032a;
	public final static int game_sdk_dp_52=0x7f07032b;
	public final static int game_sdk_dp_53=0x7f07032c;
	public final static int game_sdk_dp_56=0x7f07032d;
	public final static int game_sdk_dp_59=0x7f07032e;
	public final static int game_sdk_dp_6=0x7f07032f;
	public final static int game_sdk_dp_60=0x7f070330;
	public final static int game_sdk_dp_61=0x7f070331;
	public final static int game_sdk_dp_63=0x7f070332;
	public final static int game_sdk_dp_64=0x7f070333;
	public final static int game_sdk_dp_66=0x7f070334;
	public final static int game_sdk_dp_68=0x7f070335;
	public final static int game_sdk_dp_70=0x7f070336;
	public final static int game_sdk_dp_72=0x7f070337;
	public final static int game_sdk_dp_76=0x7f070338;
	public final static int game_sdk_dp_78=0x7f070339;
	public final static int game_sdk_dp_8=0x7f07033a;
	public final static int game_sdk_dp_80=0x7f07033b;
	public final static int game_sdk_dp_81=0x7f07033c;
	public final static int game_sdk_dp_84=0x7f07033d;
	public final static int game_sdk_dp_86=0x7f07033e;
	public final static int game_sdk_dp_9=0x7f07033f;
	public final static int game_sdk_dp_90=0x7f070340;
	public final static int game_sdk_dp_92=0x7f070341;
	public final static int game_sdk_dp_95=0x7f070342;
	public final static int game_sdk_dp_96=0x7f070343;
	public final static int game_sdk_hwbutton_big_bg_padding=0x7f070344;
	public final static int game_sdk_hwbutton_borderless_button_bg_padding=0x7f070345;
	public final static int game_sdk_hwprogressbar_progress_corner_radius=0x7f070346;
	public final static int game_sdk_hwprogressbar_progress_height=0x7f070347;
	public final static int game_sdk_magic_corner_radius_button=0x7f070348;
	public final static int game_sdk_magic_corner_radius_clicked=0x7f070349;
	public final static int game_sdk_magic_corner_radius_floatingcapsule_large=0x7f07034a;
	public final static int game_sdk_magic_corner_radius_mediums=0x7f07034b;
	public final static int game_sdk_magic_corner_radius_toggle=0x7f07034c;
	public final static int game_sdk_magic_dimens_element_horizontal_large=0x7f07034d;
	public final static int game_sdk_magic_dimens_element_horizontal_large_2=0x7f07034e;
	public final static int game_sdk_magic_dimens_element_horizontal_middle=0x7f07034f;
	public final static int game_sdk_magic_dimens_element_horizontal_middle_2=0x7f070350;
	public final static int game_sdk_magic_dimens_element_horizontal_small=0x7f070351;
	public final static int game_sdk_magic_dimens_element_vertical_large=0x7f070352;
	public final static int game_sdk_magic_dimens_element_vertical_middle=0x7f070353;
	public final static int game_sdk_magic_dimens_element_vertical_middle_2=0x7f070354;
	public final static int game_sdk_magic_dimens_element_vertical_xsmall=0x7f070355;
	public final static int game_sdk_magic_dimens_max_end=0x7f070356;
	public final static int game_sdk_magic_dimens_max_start=0x7f070357;
	public final static int game_sdk_magic_primary_caption_2=0x7f070358;
	public final static int game_sdk_magic_text_size_body2=0x7f070359;
	public final static int game_sdk_magic_text_size_body3=0x7f07035a;
	public final static int game_sdk_magic_text_size_button1=0x7f07035b;
	public final static int game_sdk_magic_text_size_button2=0x7f07035c;
	/**
	 * Because these fields are compile-time constants, javac copies their values into every class
	 * that reads them. If an ID here changes, every user must be recompiled. Otherwise older
	 * compiled code keeps the old number and resolves a different or missing resource.
	 */
	public final static int game_sdk_magic_text_size_caption1 = 0x7f07035d;
	public final static int game_sdk_magic_text_size_headline7=0x7f07035e;
	public final static int game_sdk_magic_text_size_subtitle2=0x7f07035f;
	public final static int game_sdk_magic_text_size_subtitle3=0x7f070360;
	public final static int game_sdk_notice_dialog_gradient_bg_height=0x7f070361;
	public final static int game_sdk_notice_dialog_horizontal_width=0x7f070362;
	public final static int game_sdk_notice_dialog_text_line_space_1=0x7f070363;
	public final static int game_sdk_notice_dialog_text_line_space_3=0x7f070364;
	public final static int game_sdk_notice_dialog_text_line_space_4=0x7f070365;
	public final static int game_sdk_sp_14=0x7f070366;
	public final static int game_sdk_sp_16=0x7f070367;
	public final static int game_sdk_sp_20=0x7f070368;
	public final static int game_sdk_sp_26=0x7f070369;
	public final static int game_sdk_sp_8=0x7f07036a;
	public final static int game_sdk_sp_9=0x7f07036b;
	public final static int game_sdk_textSizeBody1=0x7f07036c;
	public final static int game_sdk_textSizeBody2=0x7f07036d;
	public final static int game_sdk_textSizeBody3=0x7f07036e;
	public final static int game_sdk_textSizeBody4=0x7f07036f;
	public final static int game_sdk_textSizeBody5=0x7f070370;
	public final static int game_sdk_textSizeBody6=0x7f070371;
	public final static int game_sdk_textSizeButton1=0x7f070372;
	public final static int game_sdk_textSizeHeadline7=0x7f070373;
	public final static int head_container_layout_height=0x7f070374;
	public final static int head_view_height=0x7f070375;
	public final static int head_view_width=0x7f070376;
	public final static int highlight_alpha_material_colored=0x7f070377;
	public final static int highlight_alpha_material_dark=0x7f070378;
	public final static int highlight_alpha_material_light=0x7f070379;
	public final static int hint_alpha_material_dark=0x7f07037a;
	public final static int hint_alpha_material_light=0x7f07037b;
	public final static int hint_pressed_alpha_material_dark=0x7f07037c;
	public final static int hint_pressed_alpha_material_light=0x7f07037d;
	public final static int hnbannerpattern_arrow_height=0x7f07037e;
	public final static int hnbannerpattern_arrow_width=0x7f07037f;
	public final static int hnbannerpattern_height_56=0x7f070380;
	public final static int hnbannerpattern_icon_height=0x7f070381;
	public final static int hnbannerpattern_icon_width=0x7f070382;
	public final static int hnbannerpattern_margin_16=0x7f070383;
	public final static int hnbannerpattern_margin_24=0x7f070384;
	public final static int hnbannerpattern_margin_4=0x7f070385;
	public final static int hnbannerpattern_margin_8=0x7f070386;
	public final static int hnbannerpattern_padding_bottom_12=0x7f070387;
	public final static int hnbannerpattern_padding_bottom_16=0x7f070388;
	public final static int hnbannerpattern_padding_horizontal=0x7f070389;
	public final static int hnbannerpattern_padding_top_12=0x7f07038a;
	public final static int hnbannerpattern_padding_top_16=0x7f07038b;
	public final static int hnblurbasepattern_divider_height=0x7f07038c;
	/**
	 * The hnbubble_* group is a run of consecutive entries from 0x7f07038d onward. Code that reads
	 * these dimensions must use the field names and never add or subtract IDs, since neighbouring
	 * numbers belong to unrelated resources once entries are added or removed.
	 */
	public final static int hnbubble_arrow_offset_limit_value=0x7f07038d;
	public final static int hnbubble_arrow_point_space=0x7f07038e;
	public final static int hnbubble_bubble_edge_space=0x7f07038f;
	public final static int hnbubble_bubble_offset_limit_value=0x7f070390;
	public final static int hnbubble_bubble_radius=0x7f070391;
	public final static int hnbubble_button_container_horizontal_margin=0x7f070392;
	public final static int hnbubble_button_container_horizontal_padding=0x7f070393;
	public final static int hnbubble_button_container_horizontal_total_margin2=0x7f070394;
	public final static int hnbubble_button_container_vertical_margin=0x7f070395;
	public final static int hnbubble_button_container_vertical_margin_minus=0x7f070396;
	public final static int hnbubble_button_container_vertical_padding=0x7f070397;
	public final static int hnbubble_button_container_with_cancel_horizontal_margin=0x7f070398;
	public final static int hnbubble_button_horizontal_padding=0x7f070399;
	public final static int hnbubble_button_parent_horizontal_margin=0x7f07039a;
	public final static int hnbubble_button_parent_vertical_margin=0x7f07039b;
	public final static int hnbubble_button_text_vertical_margin=0x7f07039c;
	public final static int hnbubble_button_total_margin=0x7f07039d;
	public final static int hnbubble_button_total_margin_horizontal=0x7f07039e;
	public final static int hnbubble_button_total_margin_vertical=0x7f07039f;
	public final static int hnbubble_button_total_margin_vertical2=0x7f0703a0;
	public final static int hnbubble_button_vertical_padding=0x7f0703a1;
	public final static int hnbubble_button_vertical_space_minus=0x7f0703a2;
	public final static int hnbubble_cancel_button_margin_end=0x7f0703a3;
	public final static int hnbubble_cancel_button_margin_start_horizontal=0x7f0703a4;
	public final static int hnbubble_cancel_button_margin_top=0x7f0703a5;
	public final static int hnbubble_cancel_button_padding=0x7f0703a6;
	public final static int hnbubble_cancel_button_size=0x7f0703a7;
	public final static int hnbubble_default_arrow_height=0x7f0703a8;
	public final static int hnbubble_horizontal_arrow_width=0x7f0703a9;
	public final static int hnbubble_horizontal_bezier_control_offset_x1=0x7f0703aa;
	public final static int hnbubble_horizontal_bezier_control_offset_x2=0x7f0703ab;
	public final static int hnbubble_horizontal_bezier_control_offset_x3=0x7f0703ac;
	public final static int hnbubble_horizontal_bezier_control_offset_y1=0x7f0703ad;
	public final static int hnbubble_horizontal_bezier_control_offset_y2=0x7f0703ae;
	public final static int hnbubble_horizontal_bezier_control_offset_y3=0x7f0703af;
	public final static int hnbubble_horizontal_bezier_target_offset_x1=0x7f0703b0;
	public final static int hnbubble_horizontal_bezier_target_offset_x2=0x7f0703b1;
	public final static int hnbubble_horizontal_bezier_target_offset_x3=0x7f0703b2;
	public final static int hnbubble_horizontal_bezier_target_offset_x4=0x7f0703b3;
	public final static int hnbubble_horizontal_bezier_target_offset_x5=0x7f0703b4;
	public final static int hnbubble_horizontal_bezier_target_offset_y1=0x7f0703b5;
	public final static int hnbubble_horizontal_bezier_target_offset_y2=0x7f0703b6;
	public final static int hnbubble_horizontal_bezier_target_offset_y3=0x7f0703b7;
	public final static int hnbubble_horizontal_bezier_target_offset_y4=0x7f0703b8;
	public final static int hnbubble_horizontal_bezier_target_offset_y5=0x7f0703b9;
	public final static int hnbubble_horizontal_min_width=0x7f0703ba;
	public final static int hnbubble_hot_rect_plus=0x7f0703bb;
	public final static int hnbubble_image_cancel_button_margin_end=0x7f0703bc;
	public final static int hnbubble_image_cancel_button_margin_top=0x7f0703bd;
	public final static int hnbubble_image_horizontal_space=0x7f0703be;
	public final static int hnbubble_image_vertical_space=0x7f0703bf;
	public final static int hnbubble_image_with_cancel_horizontal_space=0x7f0703c0;
	public final static int hnbubble_image_with_cancel_vertical_space=0x7f0703c1;
	public final static int hnbubble_min_height=0x7f0703c2;
	public final static int hnbubble_skew_arrow_offset_limit_value=0x7f0703c3;
	public final static int hnbubble_skew_bubble_offset_limit_value=0x7f0703c4;
	public final static int hnbubble_skew_vertical_bezier_control_offset_x1=0x7f0703c5;
	public final static int hnbubble_skew_vertical_bezier_control_offset_x2=0x7f0703c6;
	public final static int hnbubble_skew_vertical_bezier_control_offset_x3=0x7f0703c7;
	public final static int hnbubble_skew_vertical_bezier_control_offset_y1=0x7f0703c8;
	public final static int hnbubble_skew_vertical_bezier_control_offset_y2=0x7f0703c9;
	public final static int hnbubble_skew_vertical_bezier_control_offset_y3=0x7f0703ca;
	public final static int hnbubble_skew_vertical_bezier_target_offset_x1=0x7f0703cb;
	public final static int hnbubble_skew_vertical_bezier_target_offset_x2=0x7f0703cc;
	public final static int hnbubble_skew_vertical_bezier_target_offset_x3=0x7f0703cd;
	public final static int hnbubble_skew_vertical_bezier_target_offset_x4=0x7f0703ce;
	public final static int hnbubble_skew_vertical_bezier_target_offset_x5=0x7f0703cf;
	public final static int hnbubble_skew_vertical_bezier_target_offset_y1=0x7f0703d0;
	public final static int hnbubble_skew_vertical_bezier_target_offset_y2=0x7f0703d1;
	public final static int hnbubble_skew_vertical_bezier_target_offset_y3=0x7f0703d2;
	public final static int hnbubble_skew_vertical_bezier_target_offset_y4=0x7f0703d3;
	public final static int hnbubble_skew_vertical_bezier_target_offset_y5=0x7f0703d4;
	public final static int hnbubble_text_horizontal_margin=0x7f0703d5;
	public final static int hnbubble_text_vertical_margin=0x7f0703d6;
	public final static int hnbubble_text_with_cancel_horizontal_margin=0x7f0703d7;
	public final static int hnbubble_threshold_height=0x7f0703d8;
	public final static int hnbubble_title_vertical_margin=0x7f0703d9;
	public final static int hnbubble_vertical_arrow_width=0x7f0703da;
	/**
	 * This is the highest entry listed in this class, 0x7f0703db. Any new dimension gets an index
	 * by name order, not appended after this one, so existing numbers past its position move too.
	 */
	public final static int hnbubble_vertical_bezier_control_offset_x1=0x7f0703db;
}
