package com.hihonor.id.family;

/**
 * Each initialized field here is a compile-time int constant, so javac copies its value into every
 * class that reads it. Changing a number without rebuilding those classes leaves them still
 * holding the old value. These numbers must also match the ids that the compiled resources use for
 * the same names; otherwise a lookup by one of these fields finds a different element or none.
 */
public final class R$id {
    /**
     * The values follow the Android resource id layout 0xPPTTEEEE: a package byte, a type byte,
     * then a 16-bit entry index. For example, 2131296767 is 0x7F0901FF, which is package 0x7F,
     * type 0x09, entry 0x01FF (511). The last value, 2131297410, is 0x7F090482 (entry 1154), so
     * every entry shown shares the same top two bytes and only the low 16 bits vary.
     */
    public final static  int btn_more                               = 2131296767;
    public final static  int btn_navigation_bar_agree               = 2131296768;
    public final static  int btn_navigation_bar_back                = 2131296769;
    public final static  int btn_next                               = 2131296770;
    public final static  int btn_next_magic4                        = 2131296771;
    public final static  int btn_next_new                           = 2131296772;
    public final static  int btn_next_new_layout                    = 2131296773;
    public final static  int btn_ok                                 = 2131296774;
    /**
     * The numbers are not consecutive: 2131296775 is skipped between btn_ok and btn_online. Do not
     * derive one id from another by adding or subtracting an offset. Do not treat the values as a
     * dense range usable as array indices.
     */
    public final static  int btn_online                             = 2131296776;
    public final static  int btn_online_single                      = 2131296777;
    public final static  int btn_online_vertical                    = 2131296778;
    public final static  int btn_param_error                        = 2131296779;
    public final static  int btn_participate                        = 2131296780;
    /**
     * No two fields shown share a value, so each name maps to its own number. If two names were
     * given the same number, a lookup by either one could not tell them apart.
     */
    public final static  int btn_photo                              = 2131296782;
    public final static  int btn_qrlogin                            = 2131296783;
    public final static  int btn_qrlogin_cancel                     = 2131296784;
    public final static  int btn_quick_register_layout              = 2131296785;
    public final static  int btn_quit                               = 2131296786;
    public final static  int btn_quit_game                          = 2131296787;
    public final static  int btn_rebind_third2acc_confirm           = 2131296788;
    public final static  int btn_rebind_third2acc_fail_btn          = 2131296789;
    public final static  int btn_rebind_third2acc_keep_old_btn      = 2131296790;
    public final static  int btn_register                           = 2131296791;
    public final static  int btn_reject_invite;
    public final static  int btn_reject_invite_right;
    public final static  int btn_release_account                    = 2131296794;
    public final static  int btn_resume                             = 2131296797;
    public final static  int btn_retrieve                           = 2131296798;
    public final static  int btn_retry                              = 2131296799;
    public final static  int btn_return                             = 2131296800;
    public final static  int btn_scan_light                         = 2131296801;
    public final static  int btn_search_cancel                      = 2131296802;
    public final static  int btn_select_magic_person_pic            = 2131296804;
    public final static  int btn_select_pic                         = 2131296805;
    public final static  int btn_set_default                        = 2131296806;
    public final static  int btn_set_mock_flag                      = 2131296807;
    public final static  int btn_share_family_delete                = 2131296808;
    public final static  int btn_single_confirm                     = 2131296809;
    public final static  int btn_st_invalid                         = 2131296810;
    public final static  int btn_start                              = 2131296811;
    public final static  int btn_stop_share_family                  = 2131296813;
    public final static  int btn_submit                             = 2131296814;
    public final static  int btn_suggestion_submit                  = 2131296815;
    public final static  int btn_sure_set_pwd                       = 2131296816;
    public final static  int btn_third_cancel                       = 2131296817;
    public final static  int btn_third_quick_link                   = 2131296818;
    public final static  int btn_third_quick_register               = 2131296819;
    public final static  int btn_unbind                             = 2131296820;
    public final static  int btn_upgrade_ok                         = 2131296821;
    public final static  int btn_upload                             = 2131296822;
    public final static  int btn_use_pwd                            = 2131296823;
    public final static  int btn_verify                             = 2131296824;
    public final static  int bubble                                 = 2131296825;
    public final static  int bubble_layout_top                      = 2131296826;
    public final static  int bubble_type                            = 2131296827;
    public final static  int but_view                               = 2131296836;
    public final static  int button                                 = 2131296837;
    public final static  int buttonContainer                        = 2131296838;
    /**
     * buttonPanel gets a lower id than button_layout because 'P' (80) comes before '_' (95) by
     * character code. Throughout this file, the ids grow in the same order as the names compared
     * character by character: upper case first, then underscore, then lower case.
     */
    public final static  int buttonPanel                            = 2131296839;
    public final static  int buttonPanel_single_feedback           = 2131296840;
    public final static  int buttonPanel_single_online             = 2131296841;
    public final static  int buttonPanel_vertical                   = 2131296842;
    public final static  int button_layout                          = 2131296849;
    public final static  int button_retry                           = 2131296852;
    public final static  int button_type                            = 2131296853;
    public final static  int cancel                                 = 2131296856;
    public final static  int cancel_action                          = 2131296857;
    public final static  int cancel_bg                              = 2131296858;
    public final static  int cancel_but                             = 2131296859;
    public final static  int cancel_button                          = 2131296860;
    public final static  int cancel_download                        = 2131296861;
    public final static  int cancel_imageview                       = 2131296863;
    public final static  int cancle_captcha_layout                 = 2131296864;
    public final static  int cannot_receive_code                    = 2131296865;
    public final static  int capature                               = 2131296867;
    public final static  int captcha_switch_layout                 = 2131296868;
    public final static  int card_anim_layout                      = 2131296870;
    public final static  int card_background                        = 2131296871;
    public final static  int card_direction                         = 2131296873;
    public final static  int card_divider                           = 2131296874;
    public final static  int card_effect_item_previous_elevation   = 2131296875;
    public final static  int card_group_member_account_msg         = 2131296877;
    public final static  int card_group_member_head_name           = 2131296878;
    public final static  int card_loan_service                     = 2131296881;
    public final static  int card_number_error_tip                 = 2131296882;
    public final static  int card_strict_select                    = 2131296884;
    public final static  int card_type                             = 2131296886;
    public final static  int category_title                       = 2131296892;
    public final static  int cb_check                               = 2131296893;
    public final static  int cb_content                            = 2131296894;
    public final static  int cb_never_ask                          = 2131296895;
    public final static  int cb_not_show                           = 2131296896;
    public final static  int cb_position                           = 2131296897;
    public final static  int cell_line                             = 2131296898;
    public final static  int center                                 = 2131296899;
    public final static  int center_activity                       = 2131296902;
    public final static  int center_divider_line                   = 2131296903;
    public final static  int center_scroll_view                    = 2131296905;
    public final static  int chain                                  = 2131296907;
    public final static  int changeSizeFirst                       = 2131296913;
    public final static  int change_account                         = 2131296914;
    public final static  int change_account_tips                    = 2131296915;
    public final static  int change_country_tool                   = 2131296916;
    public final static  int change_env                             = 2131296917;
    public final static  int change_pwd_btn                        = 2131296918;
    public final static  int check_account_content                 = 2131296920;
    public final static  int check_it                               = 2131296921;
    public final static  int check_limit                           = 2131296922;
    public final static  int check_phone_number                   = 2131296924;
    public final static  int check_user_error_tips                = 2131296925;
    public final static  int check_user_name                      = 2131296926;
    public final static  int checkbox                               = 2131296927;
    public final static  int checkbox_lay                          = 2131296928;
    public final static  int checkbox_longterm                    = 2131296929;
    public final static  int checked                                = 2131296930;
    public final static  int childModeListView                     = 2131296931;
    public final static  int child_agreement_divider_line         = 2131296932;
    public final static  int child_create_step1_desc               = 2131296933;
    public final static  int child_create_step1_desc_2            = 2131296934;
    public final static  int child_email_retrieve                 = 2131296935;
    public final static  int child_logout_content_message1        = 2131296936;
    public final static  int child_logout_content_message2        = 2131296937;
    public final static  int child_mode_list_layout               = 2131296938;
    public final static  int child_mode_open_succ_content         = 2131296939;
    public final static  int child_nickname                        = 2131296940;
    public final static  int child_nickname_error_tips            = 2131296941;
    public final static  int child_register_email_addr            = 2131296942;
    public final static  int child_safe_phone_edittext            = 2131296943;
    public final static  int child_security_phone_retrieve        = 2131296944;
    public final static  int child_security_tips_textview         = 2131296945;
    public final static  int chip                                   = 2131296946;
    public final static  int chip1                                  = 2131296947;
    public final static  int chip2                                  = 2131296948;
    public final static  int chip3                                  = 2131296949;
    public final static  int chip_group                            = 2131296950;
    public final static  int chk_identity_summary                  = 2131296951;
    public final static  int chk_identity_summary_layout           = 2131296952;
    /**
     * chkid_account_select_btn comes after both chk_identity_summary entries because '_' (95)
     * sorts before 'i' (105) at the fourth character.
     */
    public final static  int chkid_account_select_btn             = 2131296953;
    public final static  int choose_account_layout                 = 2131296954;
    public final static  int choose_or_input_display_textView      = 2131296959;
    public final static  int choose_verify_method                  = 2131296960;
    public final static  int choosed_area                          = 2131296963;
    public final static  int chronometer                            = 2131296964;
    public final static  int circle_bg                             = 2131296965;
    public final static  int circle_center                         = 2131296966;
    public final static  int citylist                               = 2131296967;
    public final static  int cl_confirm                             = 2131296968;
    public final static  int cl_device_info                        = 2131296969;
    public final static  int cl_dialog                              = 2131296970;
    public final static  int cl_layout                             = 2131296972;
    public final static  int cl_price                              = 2131296974;
    public final static  int cl_update_info                        = 2131296975;
    public final static  int clamp                                  = 2131296976;
    public final static  int classic                                = 2131296977;
    public final static  int clean_or_unbind_fail_message_layout  = 2131296978;
    public final static  int clean_or_unbind_fail_prompt_title     = 2131296979;
    public final static  int clean_or_unbind_fail_reason1_layout  = 2131296980;
    public final static  int clean_or_unbind_fail_reason_ex        = 2131296981;
    public final static  int clean_or_unbind_fail_recycle_view    = 2131296982;
    public final static  int clean_or_unbind_result_img            = 2131296983;
    public final static  int clean_or_unbind_result_prompt        = 2131296984;
    public final static  int clear_text                            = 2131296985;
    public final static  int client_logo_rtv_id                    = 2131296986;
    public final static  int clockwise                              = 2131296991;
    public final static  int close                                  = 2131296992;
    public final static  int close_debug_panel                     = 2131296999;
    public final static  int cloudsetting_account_dot_view        = 2131297004;
    public final static  int cloudsettings_linearLayout_device_list_loading = 2131297005;
    public final static  int cloudsettings_linearLayout_device_list_loading_fail = 2131297006;
    public final static  int cloudsettings_lst_device_list         = 2131297007;
    public final static  int code_agree_policy                      = 2131297009;
    public final static  int code_login_relative                   = 2131297010;
    public final static  int code_receive_msg                      = 2131297011;
    public final static  int collapseActionView                     = 2131297012;
    public final static  int column                                 = 2131297014;
    public final static  int column_btn_one_key_login             = 2131297015;
    public final static  int column_content_layout                 = 2131297016;
    public final static  int column_email_register                 = 2131297017;
    public final static  int column_ll_bottom_agreement           = 2131297018;
    public final static  int column_login_more_login_way          = 2131297019;
    public final static  int column_login_register                 = 2131297020;
    public final static  int column_register_container            = 2131297021;
    public final static  int column_reverse                        = 2131297022;
    public final static  int com_google_login_activity_progress_bar = 2131297023;
    public final static  int com_img                                = 2131297024;
    public final static  int com_layout                             = 2131297025;
    public final static  int com_notice                            = 2131297026;
    public final static  int com_txt                                = 2131297027;
    public final static  int common_fill_information_text         = 2131297029;
    public final static  int common_problem_text                   = 2131297031;
    public final static  int common_web_fl                         = 2131297032;
    public final static  int confirm                                = 2131297034;
    public final static  int confirm_btn                           = 2131297035;
    public final static  int confirm_button                        = 2131297036;
    public final static  int confirm_display_pass_framelayout      = 2131297037;
    public final static  int confirm_divider_line                   = 2131297038;
    public final static  int confirm_ll                             = 2131297039;
    public final static  int confirm_password                       = 2131297040;
    public final static  int confirm_password_display_Framelayout  = 2131297041;
    public final static  int confirm_password_error                = 2131297042;
    public final static  int confirm_password_error_layout         = 2131297043;
    public final static  int confirm_password_text                 = 2131297044;
    public final static  int confirm_pwd_edit                      = 2131297045;
    public final static  int constraintlayout                      = 2131297047;
    public final static  int contact_card                          = 2131297049;
    public final static  int contact_cell_line                    = 2131297050;
    public final static  int contact_del_img                      = 2131297051;
    public final static  int contact_describe                      = 2131297052;
    public final static  int contact_describe_exist_data          = 2131297053;
    public final static  int contact_emergency_about               = 2131297054;
    public final static  int contact_emergency_about_exist_data   = 2131297055;
    public final static  int contact_emergency_new_about          = 2131297056;
    public final static  int contact_empty_layout                  = 2131297057;
    public final static  int contact_head_picture                 = 2131297058;
    public final static  int contact_item_content                  = 2131297059;
    public final static  int contact_item_line                     = 2131297060;
    public final static  int contact_list_main_layout             = 2131297061;
    public final static  int contact_main_scroll_view             = 2131297062;
    public final static  int contact_main_view                    = 2131297063;
    public final static  int contact_name                          = 2131297064;
    public final static  int contact_name_in_dialog               = 2131297065;
    public final static  int contact_new_describe                  = 2131297066;
    public final static  int contact_phone_num                    = 2131297067;
    public final static  int contact_photo                         = 2131297068;
    public final static  int contact_photo_in_dialog              = 2131297069;
    public final static  int contact_photo_in_list                = 2131297070;
    public final static  int contact_photo_list                   = 2131297071;
    public final static  int contact_photo_list_contact_name      = 2131297072;
    public final static  int contact_search_bar                   = 2131297073;
    public final static  int contact_search_listview              = 2131297074;
    public final static  int contact_search_view                  = 2131297075;
    public final static  int contact_select                       = 2131297076;
    public final static  int contact_show_text                    = 2131297077;
    public final static  int contact_slide_search_bar             = 2131297078;
    public final static  int contact_slide_search_bar_num         = 2131297079;
    public final static  int contact_sort_letter                 = 2131297080;
    public final static  int contact_text_layout                  = 2131297081;
    public final static  int contact_title                        = 2131297082;
    public final static  int contact_title_exist_data            = 2131297083;
    public final static  int contacts_search_focus_view         = 2131297084;
    public final static  int container                            = 2131297085;
    public final static  int content                              = 2131297086;
    public final static  int contentPanel                        = 2131297087;
    public final static  int content_header_id                    = 2131297089;
    public final static  int content_lay                         = 2131297090;
    public final static  int content_layout                     = 2131297091;
    public final static  int content_scroll                     = 2131297093;
    public final static  int content_scroll_layout              = 2131297094;
    public final static  int content_textview                   = 2131297096;
    public final static  int content_type                       = 2131297097;
    public final static  int content_view                      = 2131297098;
    public final static  int contiguous                        = 2131297099;
    public final static  int coordinator                      = 2131297101;
    public final static  int cos                             = 2131297103;
    /**
     * The value jumps by 13 from cos to counterclockwise, so nearby names can be far apart in
     * number.
     */
    public final static  int counterclockwise                  = 2131297116;
    public final static  int country_code                      = 2131297117;
    public final static  int country_code_list                = 2131297118;
    public final static  int country_content                  = 2131297119;
    public final static  int country_info                     = 2131297120;
    public final static  int country_list                     = 2131297121;
    public final static  int country_listview                = 2131297122;
    public final static  int country_ll                     = 2131297123;
    public final static  int country_name                  = 2131297124;
    public final static  int country_name1                = 2131297125;
    public final static  int country_name_code            = 2131297126;
    public final static  int country_name_loading        = 2131297127;
    public final static  int country_set                = 2131297128;
    public final static  int coupon                    = 2131297129;
    public final static  int couponView                  = 2131297136;
    public final static  int coupon_collection_bt    = 2131297145;
    /**
     * Gaps can be wide. The value jumps by 26 from coupon_collection_bt to coupon_label, and by 25
     * again to cover_view.
     */
    public final static  int coupon_label            = 2131297171;
    public final static  int cover_view             = 2131297196;
    public final static  int creat_child_account_btn = 2131297197;
    public final static  int create_child_step1_layout = 2131297198;
    public final static  int create_child_tool        = 2131297199;
    public final static  int credit_limit             = 2131297200;
    public final static  int credit_limit_title       = 2131297201;
    public final static  int crop_id                   = 2131297202;
    public final static  int cs_login_left_scroll      = 2131297203;
    public final static  int cs_register_greyline      = 2131297204;
    public final static  int cs_register_reset_horizontal_bt = 2131297205;
    public final static  int cs_register_reset_vertical_bt = 2131297206;
    public final static  int cs_set_email_ll = 2131297207;
    public final static  int cs_set_page_one = 2131297208;
    public final static  int cs_set_page_point_one = 2131297209;
    public final static  int cs_set_page_point_two = 2131297210;
    public final static  int cs_set_page_two = 2131297211;
    public final static  int cs_set_point_rl = 2131297212;
    public final static  int cs_setpassword_ll = 2131297213;
    public final static  int cs_skip_list_des = 2131297214;
    public final static  int cs_skip_list_icon = 2131297215;
    public final static  int cs_skip_name = 2131297216;
    public final static  int ct_activity = 2131297217;
    public final static  int ct_title = 2131297218;
    public final static  int curText = 2131297219;
    public final static  int cur_dev = 2131297220;
    public final static  int cur_dev_view = 2131297221;
    public final static  int cur_pos = 2131297222;
    public final static  int cur_pos_layout = 2131297223;
    public final static  int current_device = 2131297226;
    public final static  int current_view = 2131297227;
    /**
     * currentview follows current_view because '_' (95) sorts before 'v' (118) at the eighth
     * character.
     */
    public final static  int currentview = 2131297228;
    public final static  int custom = 2131297229;
    public final static  int customPanel = 2131297230;
    public final static  int cut = 2131297232;
    public final static  int dark = 2131297234;
    /**
     * dataBinding comes before data_protection for the same reason, since 'B' precedes '_'.
     * Entries are both listed and numbered in that order, so a value out of step with its name's
     * position would be the only one in the file to break it.
     */
    public final static  int dataBinding = 2131297235;
    public final static  int dataPickerForound = 2131297236;
    public final static  int data_protection = 2131297237;
    public final static  int data_view = 2131297238;
    public final static  int dateOfBirth = 2131297239;
    public final static  int datePicker = 2131297240;
    public final static  int date_picker_actions = 2131297241;
    public final static  int dealVerify = 2131297243;
    public final static  int debug_button = 2131297244;
    public final static  int debug_cookie = 2131297245;
    public final static  int debug_group = 2131297246;
    public final static  int debug_ua = 2131297247;
    public final static  int debug_url = 2131297248;
    public final static  int debug_url_load = 2131297249;
    public final static  int decelerate = 2131297250;
    public final static  int decelerateAndComplete = 2131297251;
    public final static  int decode = 2131297252;
    public final static  int decode_failed = 2131297253;
    public final static  int decode_succeeded = 2131297254;
    public final static  int decor_content_parent = 2131297255;
    public final static  int default_activity = 2131297256;
    public final static  int default_activity_button = 2131297257;
    public final static  int default_type = 2131297264;
    public final static  int default_web_view = 2131297265;
    public final static  int del_img = 2131297266;
    public final static  int del_quit_but = 2131297267;
    public final static  int delete_icon = 2131297268;
    public final static  int delete_input = 2131297269;
    public final static  int delete_markView = 2131297271;
    public final static  int deltaRelative = 2131297273;
    public final static  int desc_title = 2131297275;
    public final static  int describe = 2131297276;
    public final static  int design_bottom_sheet = 2131297277;
    public final static  int design_menu_item_action_area = 2131297278;
    public final static  int design_menu_item_action_area_stub = 2131297279;
    public final static  int design_menu_item_text = 2131297280;
    public final static  int design_navigation_view = 2131297281;
    public final static  int detail = 2131297282;
    public final static  int detail_layout = 2131297283;
    public final static  int dev_detail_id = 2131297284;
    public final static  int dev_detail_id_info = 2131297285;
    public final static  int dev_detail_layout = 2131297286;
    public final static  int dev_detail_logintime = 2131297287;
    public final static  int dev_detail_logintime_info = 2131297288;
    public final static  int dev_detail_logouttime = 2131297289;
    public final static  int dev_detail_logouttime_info = 2131297290;
    public final static  int dev_detail_model = 2131297291;
    public final static  int dev_detail_model_info = 2131297292;
    public final static  int dev_notice = 2131297293;
    public final static  int device_bottom_tips = 2131297295;
    public final static  int device_detail_content = 2131297296;
    public final static  int device_detail_head = 2131297297;
    public final static  int device_detail_name = 2131297298;
    public final static  int device_detail_sv = 2131297299;
    public final static  int device_iv_icon = 2131297300;
    public final static  int device_more = 2131297301;
    public final static  int device_name = 2131297302;
    public final static  int device_tv_title = 2131297303;
    public final static  int device_type_image = 2131297304;
    public final static  int device_type_imgs = 2131297305;
    public final static  int device_type_name = 2131297306;
    public final static  int dialog = 2131297307;
    public final static  int dialog_button = 2131297308;
    public final static  int dialog_content = 2131297309;
    public final static  int dialog_devices_num = 2131297310;
    public final static  int dialog_iv_close = 2131297312;
    public final static  int dialog_layout = 2131297313;
    public final static  int dialog_msg = 2131297314;
    public final static  int dialog_msg_detail = 2131297315;
    public final static  int dialog_ok = 2131297316;
    public final static  int dialog_rv_devices = 2131297317;
    public final static  int dialog_title = 2131297318;
    public final static  int dialog_tv_name = 2131297319;
    public final static  int dialog_view = 2131297320;
    public final static  int did_not_receive_sms = 2131297321;
    public final static  int disableHome = 2131297324;
    public final static  int disabled = 2131297328;
    public final static  int disinvite_layout = 2131297339;
    public final static  int disinvite_tip = 2131297340;
    public final static  int disjoint = 2131297341;
    public final static  int display_confirm_pass = 2131297342;
    public final static  int display_confirm_pass_layout = 2131297343;
    public final static  int display_confirm_pass_textview = 2131297344;
    public final static  int display_pass = 2131297345;
    public final static  int display_pass_framelayout = 2131297346;
    public final static  int display_pass_layout = 2131297347;
    public final static  int display_pass_textview = 2131297348;
    public final static  int divider = 2131297349;
    public final static  int divider1 = 2131297350;
    public final static  int divider_line = 2131297355;
    public final static  int dot = 2131297356;
    public final static  int double_verify_switch = 2131297357;
    public final static  int double_verify_switch_pre = 2131297358;
    public final static  int down_apk_version = 2131297359;
    public final static  int down_app_icon = 2131297360;
    public final static  int down_app_name = 2131297361;
    public final static  int down_developer_name = 2131297362;
    public final static  int down_intro = 2131297363;
    public final static  int down_permissions = 2131297365;
    public final static  int down_privacy = 2131297366;
    public final static  int down_tips = 2131297367;
    public final static  int download_info_progress = 2131297368;
    public final static  int download_progress_bar = 2131297369;
    public final static  int downtoup = 2131297370;
    public final static  int dragDown = 2131297373;
    public final static  int dragEnd = 2131297374;
    public final static  int dragLeft = 2131297375;
    public final static  int dragRight = 2131297376;
    public final static  int dragStart = 2131297377;
    public final static  int dragUp = 2131297378;
    public final static  int dropdown_menu = 2131297381;
    /**
     * eMail_name is numbered ahead of easeIn because 'M' (77) precedes 'a' (97). Comparison is by
     * character code, not case-insensitive.
     */
    public final static  int eMail_name = 2131297383;
    public final static  int easeIn = 2131297384;
    public final static  int easeInOut = 2131297385;
    public final static  int easeOut = 2131297386;
    public final static  int editText_register_family_name = 2131297388;
    public final static  int editText_register_given_name = 2131297389;
    public final static  int edit_bar_id = 2131297391;
    public final static  int edit_captcha = 2131297392;
    public final static  int edit_login_id = 2131297393;
    public final static  int edit_magic_avatar = 2131297394;
    public final static  int edit_name = 2131297395;
    public final static  int edit_nickname = 2131297396;
    public final static  int edit_query = 2131297397;
    public final static  int edit_user_message_second = 2131297399;
    public final static  int edit_user_signature = 2131297400;
    public final static  int edited_tv_id = 2131297401;
    public final static  int edt_cb_id = 2131297405;
    public final static  int elastic = 2131297409;
    public final static  int email = 2131297410;
}
