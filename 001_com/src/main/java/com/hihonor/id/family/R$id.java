/*
 * Maps names to fixed int values through public static final fields, and a private constructor
 * keeps callers from creating instances, so the class is read only as a lookup table by field
 * name. No field changes after the class is initialized, so there is no shared mutable state and
 * no call order to respect. The fields sit in two runs, one from btn_more to email and one from
 * btn_join_group to zoom_controller_view. Within each run, names rise in character-code order and
 * values rise with them. Merged by name, the two runs still give strictly rising values with no
 * repeats.
 */
package com.hihonor.id.family;

/**
 * Being final, with only static members and a private constructor, the class can be neither
 * subclassed nor instantiated from outside. The dollar sign is a legal Java identifier character.
 * Because the class is public, its source file must carry the same name, so renaming the class
 * means renaming the file too.
 */
public final class R$id {
    /**
     * Each field below is a static final int set from a literal, which makes it a compile-time
     * constant that Java copies into each class reading it when that class is compiled. Changing
     * 2131296767 here therefore leaves already-built callers holding the old number until they are
     * rebuilt.
     */
    public final static  int btn_more                               = 2131296767;
    /**
     * At 2131296768 this is exactly one above btn_more. Where two neighbours have no unnamed
     * number between them, as here, a new name slotted between them would have to repeat a value
     * or break the rising order.
     */
    public final static  int btn_navigation_bar_agree               = 2131296768;
    public final static  int btn_navigation_bar_back                = 2131296769;
    /**
     * Because these fields are constant expressions, they can serve as case labels in a switch. A
     * switch listing two fields with equal values would be rejected at compile time, which is one
     * concrete reason the values must stay distinct.
     */
    public final static  int btn_next                               = 2131296770;
    public final static  int btn_next_magic4                        = 2131296771;
    public final static  int btn_next_new                           = 2131296772;
    public final static  int btn_next_new_layout                    = 2131296773;
    public final static  int btn_ok                                 = 2131296774;
    /**
     * btn_online at 2131296776 sits two above btn_ok at 2131296774, so 2131296775 has no name
     * here. Code that compares an incoming int against these fields would match none of them for
     * that number.
     */
    public final static  int btn_online                             = 2131296776;
    public final static  int btn_online_single                      = 2131296777;
    public final static  int btn_online_vertical                    = 2131296778;
    public final static  int btn_param_error                        = 2131296779;
    public final static  int btn_participate                        = 2131296780;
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
    /**
     * The modifier order static final means the same in Java as the final static used on the lines
     * above, so these fields are constants in exactly the same sense. Their values, 2131296792 and
     * 2131296793, are consecutive.
     */
    public static final int btn_reject_invite = 2131296792;
    public static final int btn_reject_invite_right = 2131296793;
    public final static  int btn_release_account                    = 2131296794;
    /**
     * The step from btn_release_account at 2131296794 to 2131296797 leaves 2131296795 and
     * 2131296796 without a name in this class.
     */
    public final static  int btn_resume                             = 2131296797;
    public final static  int btn_retrieve                           = 2131296798;
    public final static  int btn_retry                              = 2131296799;
    public final static  int btn_return                             = 2131296800;
    public final static  int btn_scan_light                         = 2131296801;
    public final static  int btn_search_cancel                      = 2131296802;
    /**
     * btn_search_cancel is 2131296802 and this field is 2131296804, so 2131296803 is unnamed here.
     */
    public final static  int btn_select_magic_person_pic            = 2131296804;
    public final static  int btn_select_pic                         = 2131296805;
    public final static  int btn_set_default                        = 2131296806;
    public final static  int btn_set_mock_flag                      = 2131296807;
    public final static  int btn_share_family_delete                = 2131296808;
    public final static  int btn_single_confirm                     = 2131296809;
    public final static  int btn_st_invalid                         = 2131296810;
    public final static  int btn_start                              = 2131296811;
    /**
     * btn_start is 2131296811 and this field is 2131296813, one more single-number gap, at
     * 2131296812.
     */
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
    /**
     * bubble follows btn_verify because "bu" sorts after "bt" ('u' after 't'), and its value
     * 2131296825 is one above btn_verify's 2131296824, so name order and value order agree here.
     */
    public final static  int bubble                                 = 2131296825;
    public final static  int bubble_layout_top                      = 2131296826;
    public final static  int bubble_type                            = 2131296827;
    /**
     * At 2131296836 this is 9 above bubble_type at 2131296827, so the eight numbers 2131296828
     * through 2131296835 have no name here.
     */
    public final static  int but_view                               = 2131296836;
    public final static  int button                                 = 2131296837;
    public final static  int buttonContainer                        = 2131296838;
    /**
     * Capitals (codes 65–90) sort before the underscore (95), which sorts before lower-case
     * letters (97–122). That is why buttonContainer and buttonPanel come ahead of button_layout,
     * and buttonPanel_vertical at 2131296842 precedes button_layout at 2131296849.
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
    /**
     * cancle_captcha_layout follows cancel_imageview because 'l' comes after 'e' at the fifth
     * character. The two are separate fields with values 2131296864 and 2131296863, so typing one
     * in place of the other compiles but yields a different number.
     */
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
    /**
     * changeSizeFirst at 2131296913 comes before change_account at 2131296914 because 'S' (83)
     * sorts ahead of '_' (95).
     */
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
    /**
     * checkbox follows check_user_name because '_' sorts ahead of 'b' at the sixth character.
     * checked then follows checkbox_longterm because 'e' comes after 'b'.
     */
    public final static  int checkbox                               = 2131296927;
    public final static  int checkbox_lay                          = 2131296928;
    public final static  int checkbox_longterm                    = 2131296929;
    public final static  int checked                                = 2131296930;
    /**
     * childModeListView at 2131296931 precedes every child_ field, because 'M' sorts before '_' at
     * the sixth character.
     */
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
    /**
     * Digits (48–57) sort before '_', so chip3 at 2131296949 comes ahead of chip_group at
     * 2131296950. The bare name chip comes first of all, since a name that is a prefix of another
     * sorts ahead of it.
     */
    public final static  int chip_group                            = 2131296950;
    public final static  int chk_identity_summary                  = 2131296951;
    public final static  int chk_identity_summary_layout           = 2131296952;
    public final static  int chkid_account_select_btn             = 2131296953;
    public final static  int choose_account_layout                 = 2131296954;
    public final static  int choose_or_input_display_textView      = 2131296959;
    public final static  int choose_verify_method                  = 2131296960;
    /**
     * choosed_area at 2131296963 follows choose_verify_method at 2131296960 because 'd' sorts
     * after '_'. The numbers 2131296961 and 2131296962 are unnamed here.
     */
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
    /**
     * close_debug_panel is 2131296999 and this field is 2131297004, so the four numbers 2131297000
     * to 2131297003 have no name here. cloudsetting_ sorts before cloudsettings_ because '_'
     * precedes 's'.
     */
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
    /**
     * confirm, confirm_btn and confirm_button hold three different values, 2131297034 to
     * 2131297036. Choosing the wrong one compiles cleanly but yields another number.
     */
    public final static  int confirm_btn                           = 2131297035;
    public final static  int confirm_button                        = 2131297036;
    public final static  int confirm_display_pass_framelayout      = 2131297037;
    public final static  int confirm_divider_line                   = 2131297038;
    public final static  int confirm_ll                             = 2131297039;
    public final static  int confirm_password                       = 2131297040;
    /**
     * Java identifiers are case-sensitive, and word order counts. This field at 2131297041 is
     * therefore unrelated in value to confirm_display_pass_framelayout at 2131297037 and to
     * display_pass_framelayout further down.
     */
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
    /**
     * contacts_search_focus_view comes after contact_title_exist_data because '_' sorts ahead of
     * 's' at the eighth character. That places every contact_ field before it.
     */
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
     * cos is 2131297103 and counterclockwise is 2131297116, a step of 13 that leaves twelve
     * numbers with no name here.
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
    /**
     * The coupon names step unevenly: 2131297129, 2131297136, 2131297145, 2131297171 and then
     * cover_view at 2131297196. These are gaps of 7, 9, 26 and 25, so values cannot be reached by
     * adding a fixed stride to coupon.
     */
    public final static  int couponView                  = 2131297136;
    public final static  int coupon_collection_bt    = 2131297145;
    public final static  int coupon_label            = 2131297171;
    public final static  int cover_view             = 2131297196;
    public final static  int creat_child_account_btn = 2131297197;
    /**
     * creat_child_account_btn at 2131297197 precedes create_child_step1_layout at 2131297198
     * because '_' sorts ahead of 'e'. The names are kept as they stand and are distinct fields.
     */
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
     * current_view at 2131297227 and currentview at 2131297228 differ only by an underscore. They
     * are separate fields with separate values.
     */
    public final static  int currentview = 2131297228;
    public final static  int custom = 2131297229;
    public final static  int customPanel = 2131297230;
    public final static  int cut = 2131297232;
    public final static  int dark = 2131297234;
    public final static  int dataBinding = 2131297235;
    public final static  int dataPickerForound = 2131297236;
    public final static  int data_protection = 2131297237;
    public final static  int data_view = 2131297238;
    public final static  int dateOfBirth = 2131297239;
    /**
     * dateOfBirth and datePicker sort before date_picker_actions because capitals precede '_'.
     * Their values rise in the same order, 2131297239 to 2131297241.
     */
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
    /**
     * disableHome at 2131297324 comes before disabled at 2131297328 because 'H' (72) precedes 'd'
     * (100). The three numbers between them are unnamed here.
     */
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
    /**
     * divider1 at 2131297350 and divider_line at 2131297355 leave 2131297351 to 2131297354
     * unnamed. The digit '1' sorts ahead of '_', which orders the two names.
     */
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
     * eMail_name at 2131297383 sorts before easeIn because 'M' (77) precedes 'a' (97). The
     * lower-case email, at 2131297410, lands at the end of this run.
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
    /**
     * At 2131297410 this is the highest value in the first run. Apart from the two btn_join_group
     * fields, every value in the second run lies above it.
     */
    public final static  int email = 2131297410;

    /**
     * Opens the second run. At 2131296754, this value is 13 below btn_more at 2131296767, the
     * first run's lowest, so listing order is not value order across the whole class. A lookup
     * that scans values upward from the top of the file would miss this field and the next. By
     * name, both sort ahead of btn_more, which keeps merged name order and value order in step.
     */
    public static final int btn_join_group = 2131296754;
    public static final int btn_join_group_right = 2131296755;
    /**
     * At 2131297697 this is 287 above email at 2131297410. That is the step from the last name
     * starting with 'e' to the first starting with 'g'.
     */
    public static final int group_member_account_detail = 2131297697;
    public static final int hnid_column_group_member_account = 2131297866;
    public static final int hnid_hwscrollview = 2131297902;
    /**
     * At 2131299620 this is 1718 above hnid_hwscrollview at 2131297902, the widest gap between
     * neighbours in value order anywhere in the class. tipbox_bgicon follows 387 higher, at
     * 2131300007.
     */
    public static final int scrollbar_family = 2131299620;
    public static final int tipbox_bgicon = 2131300007;
    /**
     * tips at 2131300008 precedes tips_for_unclear_reason at 2131300009, because a name that is a
     * prefix of a longer one sorts first.
     */
    public static final int tips = 2131300008;
    public static final int tips_for_unclear_reason = 2131300009;
    public static final int tips_layout = 2131300010;
    public static final int tips_left_margin = 2131300011;
    public static final int tips_not_support = 2131300012;
    public static final int tips_right_margin = 2131300013;
    public static final int tips_view = 2131300014;
    public static final int tips_zh_ll = 2131300015;
    public static final int title = 2131300016;
    public static final int title1 = 2131300017;
    public static final int title2 = 2131300018;
    /**
     * title1 and title2 come before titleDividerNoCustom because digits (49, 50) sort ahead of
     * capitals ('D' is 68). All three come ahead of title_bar because '_' follows the capitals.
     */
    public static final int titleDividerNoCustom = 2131300019;
    public static final int title_bar = 2131300021;
    public static final int title_bar_id = 2131300022;
    public static final int title_child_view = 2131300023;
    public static final int title_code = 2131300024;
    public static final int title_cover_iv = 2131300025;
    public static final int title_details = 2131300026;
    public static final int title_dialog = 2131300027;
    public static final int title_label = 2131300029;
    public static final int title_label_other_type = 2131300030;
    public static final int title_layout = 2131300031;
    public static final int title_login_tv = 2131300033;
    public static final int title_only = 2131300034;
    public static final int title_other_type = 2131300035;
    public static final int title_search = 2131300036;
    /**
     * title_search at 2131300036, title_search_subtab at 2131300037 and title_subtab_search at
     * 2131300041 use the same words in different orders. They are three separate values, not one.
     */
    public static final int title_search_subtab = 2131300037;
    public static final int title_size = 2131300038;
    public static final int title_size_now = 2131300039;
    public static final int title_subtab = 2131300040;
    public static final int title_subtab_search = 2131300041;
    public static final int title_template = 2131300042;
    public static final int title_text = 2131300043;
    public static final int title_unclickable = 2131300045;
    public static final int title_version = 2131300046;
    public static final int title_view = 2131300047;
    public static final int toNetSettingTV = 2131300048;
    /**
     * toNetSettingTV at 2131300048 sorts before toast_image at 2131300049 because 'N' (78)
     * precedes 'a' (97).
     */
    public static final int toast_image = 2131300049;
    public static final int toast_image_root = 2131300050;
    public static final int toast_text = 2131300051;
    public static final int toolbar = 2131300053;
    public static final int toolbar_title = 2131300056;
    public static final int top = 2131300057;
    public static final int topLayout = 2131300058;
    public static final int topPanel = 2131300060;
    public static final int top_bar_end_icon = 2131300062;
    public static final int top_empty_view = 2131300063;
    public static final int top_head_layout = 2131300064;
    public static final int top_icon = 2131300065;
    /**
     * top_layout at 2131300066 and topLayout at 2131300058 differ only in case and underscore, yet
     * hold different values.
     */
    public static final int top_layout = 2131300066;
    public static final int top_ll_id = 2131300067;
    public static final int top_title = 2131300068;
    public static final int top_view = 2131300069;
    public static final int touch_bar_id = 2131300071;
    public static final int touch_outside = 2131300072;
    public static final int traffic_content = 2131300073;
    public static final int transaction_content_image = 2131300074;
    public static final int transition_current_scene = 2131300080;
    public static final int transition_layout_save = 2131300081;
    public static final int transition_position = 2131300082;
    public static final int transition_scene_layoutid_cache = 2131300083;
    public static final int transition_transform = 2131300084;
    public static final int translucent = 2131300085;
    public static final int transparent = 2131300086;
    public static final int triangle = 2131300087;
    public static final int tvContent = 2131300090;
    public static final int tvDesc = 2131300091;
    public static final int tvRightCanBg = 2131300105;
    public static final int tvSubTitle = 2131300109;
    /**
     * tvContent through tvTitle sort ahead of tv_account because their third characters are
     * capitals, which precede '_'. tvTitle at 2131300112 is therefore a different field from
     * tv_title at 2131300323.
     */
    public static final int tvTitle = 2131300112;
    public static final int tv_account = 2131300113;
    public static final int tv_account_number = 2131300114;
    public static final int tv_account_number_number = 2131300115;
    public static final int tv_action_show = 2131300116;
    public static final int tv_add_phone = 2131300118;
    public static final int tv_agreement_marketing_info_europe = 2131300121;
    public static final int tv_agreement_update_log = 2131300122;
    public static final int tv_agreement_update_log_title = 2131300123;
    public static final int tv_app_info = 2131300127;
    public static final int tv_app_name = 2131300128;
    public static final int tv_app_version = 2131300129;
    public static final int tv_assets_title = 2131300131;
    public static final int tv_auth_save_phone = 2131300132;
    public static final int tv_base_line = 2131300134;
    public static final int tv_bill_more = 2131300135;
    public static final int tv_bill_title = 2131300136;
    public static final int tv_bind_description = 2131300137;
    public static final int tv_cancel = 2131300138;
    /**
     * tv_cancel at 2131300138 and tv_cancle at 2131300139 are adjacent but distinct. Each name
     * must be used exactly as written to get its own value.
     */
    public static final int tv_cancle = 2131300139;
    public static final int tv_captcha_switch = 2131300140;
    public static final int tv_card_code = 2131300141;
    public static final int tv_category_title = 2131300147;
    public static final int tv_change_login_summary = 2131300148;
    public static final int tv_china_email_register_tips = 2131300150;
    public static final int tv_content_part1 = 2131300154;
    public static final int tv_content_part2 = 2131300155;
    public static final int tv_content_subtitle = 2131300156;
    public static final int tv_content_title = 2131300157;
    public static final int tv_counter = 2131300159;
    public static final int tv_country_and_code = 2131300160;
    public static final int tv_country_code = 2131300161;
    public static final int tv_coupon_count = 2131300163;
    public static final int tv_current_album_name = 2131300165;
    public static final int tv_current_login = 2131300166;
    public static final int tv_cust_1 = 2131300167;
    public static final int tv_cust_2 = 2131300168;
    public static final int tv_date = 2131300169;
    public static final int tv_dec = 2131300171;
    public static final int tv_desc = 2131300172;
    public static final int tv_describe = 2131300173;
    /**
     * tv_describe at 2131300173 precedes tv_description at 2131300174 because 'b' sorts ahead of
     * 'p' after the shared prefix "tv_descri".
     */
    public static final int tv_description = 2131300174;
    public static final int tv_details_title = 2131300175;
    public static final int tv_device_name = 2131300176;
    public static final int tv_device_to_connect_status = 2131300177;
    public static final int tv_device_to_connect_title = 2131300178;
    public static final int tv_dialog_title = 2131300179;
    public static final int tv_discount_name = 2131300180;
    public static final int tv_download_describe = 2131300181;
    public static final int tv_download_tip = 2131300182;
    public static final int tv_error_red = 2131300185;
    public static final int tv_explain_message = 2131300187;
    public static final int tv_fail_tips = 2131300188;
    public static final int tv_given_name = 2131300192;
    public static final int tv_header_text = 2131300193;
    public static final int tv_hist = 2131300194;
    public static final int tv_icon = 2131300198;
    public static final int tv_id_card_title = 2131300199;
    public static final int tv_identity_card = 2131300200;
    public static final int tv_input_captcha = 2131300201;
    public static final int tv_integral = 2131300202;
    public static final int tv_invite_family_member_title = 2131300203;
    public static final int tv_invite_member_by_address_book = 2131300204;
    public static final int tv_left_text1 = 2131300217;
    public static final int tv_left_text2 = 2131300218;
    public static final int tv_list_tail = 2131300219;
    public static final int tv_loading_tip = 2131300220;
    public static final int tv_login_by_pwd = 2131300221;
    public static final int tv_message = 2131300222;
    public static final int tv_money = 2131300223;
    public static final int tv_more = 2131300224;
    public static final int tv_name = 2131300227;
    /**
     * tv_name at 2131300227 and tv_nane_title at 2131300228 are separate fields. The name is used
     * as it stands.
     */
    public static final int tv_nane_title = 2131300228;
    public static final int tv_net_tip = 2131300229;
    public static final int tv_network_tip = 2131300230;
    public static final int tv_nick_name = 2131300231;
    public static final int tv_no_or_forget_honor_id = 2131300233;
    public static final int tv_notify_content1 = 2131300236;
    public static final int tv_notify_content2 = 2131300237;
    public static final int tv_notify_sub_title1 = 2131300238;
    public static final int tv_notify_sub_title2 = 2131300239;
    public static final int tv_one_key_login = 2131300240;
    public static final int tv_other_phone_number = 2131300243;
    public static final int tv_page_name = 2131300244;
    public static final int tv_password_login = 2131300245;
    public static final int tv_permission_desc = 2131300246;
    public static final int tv_phone_container = 2131300248;
    public static final int tv_phone_num = 2131300249;
    public static final int tv_phone_number_1 = 2131300250;
    public static final int tv_phone_number_2 = 2131300251;
    public static final int tv_point = 2131300252;
    public static final int tv_price = 2131300262;
    public static final int tv_price_symbol = 2131300263;
    public static final int tv_privacy = 2131300264;
    public static final int tv_privacy_update_log = 2131300267;
    public static final int tv_privacy_update_log_title = 2131300268;
    public static final int tv_progress = 2131300272;
    public static final int tv_prompt = 2131300273;
    public static final int tv_question_title = 2131300274;
    public static final int tv_quick_login_tips = 2131300275;
    public static final int tv_quick_register_tips = 2131300276;
    public static final int tv_red_envelope = 2131300281;
    public static final int tv_register_set_pwd_tips = 2131300283;
    public static final int tv_required_id = 2131300285;
    public static final int tv_right_desc = 2131300287;
    public static final int tv_right_text1 = 2131300288;
    public static final int tv_right_text2 = 2131300289;
    public static final int tv_save = 2131300290;
    public static final int tv_scan_fp_hint = 2131300291;
    public static final int tv_scan_light = 2131300292;
    public static final int tv_select_login_way_cancel = 2131300294;
    public static final int tv_share_family_child_details = 2131300295;
    public static final int tv_sms_login = 2131300296;
    public static final int tv_status = 2131300297;
    public static final int tv_stop_share_family_details = 2131300298;
    public static final int tv_sub_message = 2131300299;
    public static final int tv_sub_message_2 = 2131300300;
    public static final int tv_sub_title = 2131300301;
    public static final int tv_sub_title_log = 2131300302;
    public static final int tv_sub_title_pic = 2131300303;
    public static final int tv_sub_title_pic_tips = 2131300304;
    public static final int tv_symbol = 2131300309;
    public static final int tv_terms = 2131300312;
    public static final int tv_test_geetest = 2131300314;
    public static final int tv_test_geetest_cof = 2131300315;
    public static final int tv_test_geetest_cord = 2131300316;
    public static final int tv_time = 2131300317;
    public static final int tv_tip_no_use_honor_id = 2131300318;
    public static final int tv_tip_show = 2131300319;
    public static final int tv_tips = 2131300320;
    public static final int tv_tips_content = 2131300321;
    public static final int tv_title = 2131300323;
    public static final int tv_toast = 2131300324;
    public static final int tv_toolbar_title = 2131300325;
    public static final int tv_topbar_title = 2131300326;
    public static final int tv_trans_content = 2131300328;
    public static final int tv_tw_area_code = 2131300331;
    public static final int tv_txt = 2131300332;
    public static final int tv_usage_condition = 2131300334;
    public static final int tv_version = 2131300337;
    public static final int tv_want_title = 2131300339;
    public static final int tv_wealth_life_title = 2131300340;
    public static final int tv_welcome = 2131300341;
    public static final int tv_your_header_nick = 2131300342;
    public static final int tv_your_phone_number = 2131300343;
    public static final int tw_area_code_error_tip = 2131300344;
    public static final int tw_error_tip_view = 2131300345;
    public static final int tw_phone_number = 2131300346;
    public static final int twitter_login = 2131300347;
    public static final int twitter_login_img = 2131300348;
    public static final int two_account_content = 2131300349;
    public static final int two_account_headImg = 2131300350;
    public static final int two_account_nickname = 2131300351;
    public static final int two_account_noticeDisplayName = 2131300352;
    public static final int two_account_noticeHeadImg = 2131300353;
    public static final int two_account_noticeItem1 = 2131300354;
    public static final int two_account_noticeItem2 = 2131300355;
    public static final int two_account_noticeSummary = 2131300356;
    public static final int two_account_phone = 2131300357;
    public static final int two_account_registered_content = 2131300358;
    public static final int two_account_registered_hint = 2131300359;
    /**
     * The two_account_v1_ fields, 2131300360 to 2131300366, form a set separate from the plain
     * two_account_ fields above. Both sets coexist with no shared values.
     */
    public static final int two_account_v1_displayName = 2131300360;
    public static final int two_account_v1_headImg = 2131300361;
    public static final int two_account_v1_item1 = 2131300362;
    public static final int two_account_v1_item2 = 2131300363;
    public static final int two_account_v1_negative_btn = 2131300364;
    public static final int two_account_v1_positive_btn = 2131300365;
    public static final int two_account_v1_summary = 2131300366;
    public static final int two_one_coupon = 2131300367;
    public static final int two_two_coupon = 2131300368;
    public static final int ultra_thick = 2131300372;
    public static final int unbind_account_item_layout = 2131300373;
    public static final int unbind_icon = 2131300375;
    public static final int uncheck_ring = 2131300376;
    public static final int unchecked = 2131300377;
    public static final int unclear_tips_image = 2131300378;
    public static final int uniform = 2131300379;
    public static final int unlabeled = 2131300380;
    public static final int unlink_btn = 2131300381;
    public static final int unopened = 2131300382;
    /**
     * unopened is 2131300382 and up is 2131300386, leaving 2131300383 to 2131300385 with no name
     * here.
     */
    public static final int up = 2131300386;
    public static final int update_apk_detail = 2131300387;
    public static final int update_apk_size = 2131300388;
    public static final int update_apk_tip = 2131300389;
    public static final int update_apk_version = 2131300390;
    public static final int update_china_agreement_approve_child_tip = 2131300391;
    public static final int update_china_agreement_content = 2131300392;
    public static final int update_first_name_edittext = 2131300393;
    public static final int update_item_card_type = 2131300394;
    public static final int update_last_name_edittext = 2131300395;
    public static final int update_login_id_delete = 2131300396;
    public static final int update_login_id_edit_text = 2131300397;
    public static final int update_login_id_error_tips = 2131300398;
    /**
     * update_loginid_edittext at 2131300399 follows update_login_id_error_tips at 2131300398,
     * because '_' sorts ahead of 'i'. The login_id and loginid fields are two separate groups.
     */
    public static final int update_loginid_edittext = 2131300399;
    public static final int update_loginid_edittext_v1 = 2131300400;
    public static final int update_loginid_error_tips_v1 = 2131300401;
    public static final int update_loginid_summary1 = 2131300402;
    public static final int update_loginid_summary2 = 2131300403;
    public static final int update_loginid_summary3 = 2131300404;
    public static final int update_mobile_network_tip = 2131300405;
    public static final int update_nickname_edittext = 2131300406;
    public static final int update_sdk_image_tag = 2131300407;
    public static final int update_textview = 2131300408;
    public static final int update_user_info_confirm = 2131300409;
    public static final int update_user_info_confirm_btn = 2131300410;
    public static final int update_user_info_next = 2131300411;
    public static final int update_user_info_relativelayout = 2131300412;
    public static final int update_user_info_skip = 2131300413;
    public static final int update_userinfo_birthday_tips = 2131300414;
    /**
     * update_userinfo_brithday_layout at 2131300415 follows update_userinfo_birthday_tips at
     * 2131300414 because 'r' sorts after 'i' as the second letter of that word. The name is used
     * as it stands.
     */
    public static final int update_userinfo_brithday_layout = 2131300415;
    public static final int update_userinfo_message = 2131300416;
    public static final int update_userinfo_message_layout = 2131300417;
    public static final int update_userinfo_name_layout = 2131300418;
    public static final int update_userinfo_name_tips = 2131300419;
    public static final int update_view = 2131300420;
    public static final int upload_hist_list = 2131300421;
    public static final int upload_photo_notice = 2131300422;
    public static final int upload_time = 2131300423;
    public static final int uptodown = 2131300424;
    public static final int useLogo = 2131300425;
    public static final int use_new_txt = 2131300426;
    public static final int use_other_reg_layout = 2131300427;
    public static final int user_account = 2131300429;
    public static final int user_account_login = 2131300430;
    public static final int user_display_layout = 2131300431;
    public static final int user_error_tips = 2131300432;
    public static final int user_experience_plan_summary = 2131300433;
    public static final int user_experience_plan_switch = 2131300434;
    public static final int user_experience_plan_title = 2131300435;
    public static final int user_icon = 2131300436;
    public static final int user_info_layout = 2131300437;
    public static final int user_name = 2131300438;
    public static final int user_nick_name = 2131300439;
    public static final int user_nickname = 2131300440;
    /**
     * useragreement_divider_line at 2131300441 follows user_nickname at 2131300440 because 'a'
     * sorts after '_', which places it after every user_ field.
     */
    public static final int useragreement_divider_line = 2131300441;
    public static final int username_error = 2131300442;
    public static final int v_action = 2131300443;
    public static final int v_big_line_child = 2131300444;
    public static final int v_big_line_parents = 2131300445;
    public static final int v_bottom_left = 2131300446;
    public static final int v_bottom_right = 2131300447;
    public static final int v_china = 2131300448;
    public static final int v_hnid_device_to_connect = 2131300449;
    public static final int v_line = 2131300450;
    public static final int v_navigation_height = 2131300451;
    public static final int v_oversea = 2131300452;
    public static final int v_phone_title_top = 2131300453;
    public static final int vercode_des = 2131300455;
    public static final int verfication_code = 2131300456;
    /**
     * verifyFailSubMessage through verifyTitle, 2131300457 to 2131300462, come ahead of
     * verify_account_text at 2131300463 because capitals precede '_'.
     */
    public static final int verifyFailSubMessage = 2131300457;
    public static final int verifyIcon = 2131300458;
    public static final int verifyMessage = 2131300459;
    public static final int verifySmallIcon = 2131300460;
    public static final int verifySubMessage = 2131300461;
    public static final int verifyTitle = 2131300462;
    public static final int verify_account_text = 2131300463;
    public static final int verify_code_layout = 2131300464;
    public static final int verify_email_input = 2131300465;
    public static final int verify_email_layout = 2131300466;
    public static final int verify_email_summary = 2131300467;
    public static final int verify_email_title = 2131300468;
    public static final int verify_input = 2131300470;
    public static final int verify_now_btn = 2131300471;
    public static final int verify_now_loading = 2131300472;
    public static final int verify_phone_number = 2131300473;
    public static final int verify_tip = 2131300474;
    /**
     * verifycode_edittext at 2131300475 follows verify_tip at 2131300474 because 'c' sorts after
     * '_' in the seventh position.
     */
    public static final int verifycode_edittext = 2131300475;
    public static final int verifycode_email_edittext = 2131300476;
    public static final int verifycode_email_error_tip = 2131300477;
    public static final int verifycode_error_tip = 2131300478;
    public static final int version = 2131300479;
    public static final int version_layout = 2131300480;
    public static final int version_textview = 2131300481;
    public static final int vertical = 2131300482;
    public static final int verticalOffset = 2131300483;
    public static final int view_banner_point = 2131300489;
    public static final int view_bg_gradation = 2131300490;
    public static final int view_content = 2131300502;
    public static final int view_line = 2131300526;
    public static final int view_line_new = 2131300527;
    public static final int view_loading = 2131300529;
    public static final int view_margin1 = 2131300530;
    public static final int view_marginTop = 2131300531;
    public static final int view_offset_helper = 2131300535;
    public static final int view_origin_paddingbottom = 2131300536;
    public static final int view_origin_paddingleft = 2131300537;
    public static final int view_origin_paddingright = 2131300538;
    public static final int view_origin_paddingtop = 2131300539;
    /**
     * The four view_tree_ fields run consecutively from 2131300567 to 2131300570. They sit 28
     * above view_origin_paddingtop at 2131300539, leaving 27 unnamed numbers between.
     */
    public static final int view_tree_lifecycle_owner = 2131300567;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131300568;
    public static final int view_tree_saved_state_registry_owner = 2131300569;
    public static final int view_tree_view_model_store_owner = 2131300570;
    /**
     * viewfinder_view at 2131300573 follows the view_tree_ fields because 'f' sorts after '_' at
     * the fifth character.
     */
    public static final int viewfinder_view = 2131300573;
    public static final int viewfinder_viewID = 2131300574;
    public static final int vip_sub_title_tv = 2131300575;
    public static final int vip_sub_title_tv_lv = 2131300576;
    public static final int vip_ticket_one = 2131300577;
    public static final int vip_title_tv = 2131300578;
    public static final int vip_title_tv_lv = 2131300579;
    public static final int vip_top_iv = 2131300580;
    public static final int virtual_view = 2131300581;
    public static final int visible = 2131300582;
    public static final int visible_removing_fragment_view_tag = 2131300583;
    public static final int voucher_bottom_layout = 2131300585;
    public static final int voucher_layout = 2131300586;
    public static final int voucher_right_layout = 2131300587;
    public static final int warm_tips = 2131300588;
    public static final int warning_dialog_contect = 2131300590;
    public static final int wealth_life_card_content = 2131300591;
    public static final int webViewContent = 2131300593;
    public static final int web_activity_toolbar = 2131300595;
    /**
     * webViewContent at 2131300593, web_activity_toolbar at 2131300595, web_view at 2131300596,
     * web_view_container at 2131300597, web_view_wrapper at 2131300598 and webview at 2131300599
     * are six distinct values. 2131300594 is unnamed here.
     */
    public static final int web_view = 2131300596;
    public static final int web_view_container = 2131300597;
    public static final int web_view_wrapper = 2131300598;
    public static final int webview = 2131300599;
    public static final int weight = 2131300603;
    public static final int weixin_login = 2131300604;
    public static final int weixin_login_img = 2131300605;
    public static final int welcome_content = 2131300606;
    public static final int welcome_header = 2131300607;
    public static final int welcome_header_text = 2131300608;
    public static final int welcome_oobe_header = 2131300609;
    public static final int welcome_page = 2131300610;
    public static final int welcome_page_scroll = 2131300611;
    public static final int white_album = 2131300614;
    public static final int white_view = 2131300615;
    public static final int wifi_layout = 2131300618;
    public static final int withText = 2131300620;
    public static final int withinBounds = 2131300621;
    public static final int wrap = 2131300622;
    public static final int wrapContent = 2131300623;
    public static final int wrapFirst = 2131300624;
    /**
     * wrap, wrapContent, wrapFirst, wrap_content and wrap_reverse hold 2131300622 through
     * 2131300627 but skip 2131300626. wrapContent and wrap_content are different fields.
     */
    public static final int wrap_content = 2131300625;
    public static final int wrap_reverse = 2131300627;
    public static final int wrong_side_tip = 2131300628;
    public static final int wvProgressbar = 2131300629;
    public static final int your_phone_number_frame_layout = 2131300632;
    public static final int your_security_phone_number_frame_layout = 2131300633;
    public static final int zero_corner_chip = 2131300634;
    /**
     * At 2131300635 this is the highest value in the class. Integer.MAX_VALUE, 2147483647, lies
     * 16183012 above it, so a literal more than that amount higher would not compile as an int.
     */
    public static final int zoom_controller_view = 2131300635;

    /**
     * Private and empty, so code outside this class cannot write new R$id(). Since every other
     * member is static, an instance would carry nothing anyway.
     */
    private R$id() {
    }
}
