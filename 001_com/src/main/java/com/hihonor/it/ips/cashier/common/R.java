package com.hihonor.it.ips.cashier.common;

public final class R {
    public static final class mipmap {
        public static final int ips_card_cartebancaire = 2131623989;
        public static final int ips_icon_card_back = 2131623993;
        public static final int ips_keyboard_arrow_down = 2131623994;
        public static final int ips_keyboard_confirm = 2131623997;
        public static final int ips_keyboard_delete = 2131623998;
        public static final int ips_keyboard_logo_safe = 2131623999;

        private mipmap() {
        }
    }

    public static final class drawable {
        public static final int ips_shape_linear_border;
        public static final int ips_shape_linear_border_dark;

        public static final int ips_shape_button = 2131233529;

        public static final int ips_shape_dialog_16 = 2131233534;

        public static final int ips_shape_border = 2131233528;

        public static final int ips_shape_protocol_dialog = 2131233550;

        public static final int ips_installment_item_bg;

        public static final int ips_icon_normal_card_default;
        public static final int ips_icon_fpx_card_default;

        public static final int ips_cursor_color = 2131233478;
        public static final int ips_ic_master_card = 2131233489;
        public static final int ips_icon_bank_amex = 2131233496;
        public static final int ips_icon_close = 2131233497;
        public static final int ips_icon_close_confirm = 2131233498;
        public static final int ips_icon_close_down = 2131233499;
        public static final int ips_icon_down = 2131233500;
        public static final int ips_icon_hide = 2131233502;
        public static final int ips_icon_klarna = 2131233503;
        public static final int ips_icon_master_card = 2131233504;
        public static final int ips_icon_show = 2131233507;
        public static final int ips_icon_tip = 2131233508;
        public static final int ips_icon_visa_blue = 2131233509;
        public static final int ips_icon_warn = 2131233510;
        public static final int ips_keyboard_icon_bg = 2131233515;
        public static final int ips_keyboard_number_bg = 2131233516;
        public static final int ips_shape_black_linear = 2131233527;
        public static final int ips_shape_button_cancel = 2131233530;
        public static final int ips_shape_button_enable = 2131233531;
        public static final int ips_shape_button_light = 2131233532;
        public static final int ips_shape_dialog = 2131233533;
        public static final int ips_shape_dialog_alert = 2131233535;
        public static final int ips_shape_dialog_btn_cancel = 2131233536;
        public static final int ips_shape_f2f2f2_corner_8 = 2131233538;
        public static final int ips_shape_text_border = 2131233553;
        public static final int ips_toast_dialog_bg_style = 2131233555;

        static {
            ips_icon_fpx_card_default = 2131233501;
            ips_icon_normal_card_default = 2131233505;
            ips_installment_item_bg = 2131233512;
            ips_shape_linear_border = 2131233541;
            ips_shape_linear_border_dark = 2131233542;
        }

        private drawable() {
        }
    }

    public static final class string {
        private string() {
        }

        public static final int ips_global_code_cvc_cvv_cid = 2131823487;

        public static final int ips_invalid_information = 2131823529;

        public static final int ips_global_exp_date = 2131823491;
        public static final int ips_global_exp_date_mm = 2131823492;

        public static final int ips_card_digits = 2131823447;

        public static final int ips_card_security_code = 2131823451;

        public static final int ips_free_safe_pay_msg = 2131823484;

        public static final int ips_payment_free_of_password_msg = 2131823559;

        public static final int ips_card_security_tips = 2131823452;

        public static final int ips_tip_my_inst = 2131823577;

        public static final int ips_tip_my_inst_cimb = 2131823578;

        public static final int ips_tip_my_inst_maybank = 2131823579;

        public static final int ips_tip_my_inst_pbb = 2131823580;

        public static final int ips_tip_price_of_order = 2131823581;

        public static final int ips_global_tip_payment_time_remaining = 2131823520;

        public static final int tip_paypal_err_msg = 2131824593;

        public static final int msg_forget_pwd = 2131823758;

        public static final int msg_correct_expire = 2131823751;

        public static final int ips_link_paypal_pay = 2131823543;

        public static final int msg_got_it = 2131823759;

        public static final int ips_total_interest = 2131823582;

        public static final int ips_global_button_cancel;
        public static final int ips_global_button_confirm;

        public static final int ips_global_edit_can_not_empty = 2131823490;

        public static final int tip_payment_more = 2131824591;

        public static final int ips_global_tip_fill_all_edit = 2131823503;

        public static final int ips_global_tip_one_time_payment;
        public static final int ips_global_tip_installment_payment;

        public static final int ips_global_item_rate = 2131823500;
        public static final int ips_global_msg_correct_number = 2131823501;

        public static final int ips_global_item_by_month = 2131823495;
        public static final int ips_global_item_fee_hint = 2131823496;
        public static final int ips_global_item_no_interest = 2131823497;
        public static final int ips_global_item_price_hint = 2131823498;
        public static final int ips_global_item_price_one_month = 2131823499;

        public static final int ips_global_proceed_to_payment = 2131823502;

        public static final int ips_instalment_period_number = 2131823527;

        public static final int ips_instalment_valid_date = 2131823528;

        public static final int ips_add_card_pay = 2131823433;

        public static final int ips_credit_card = 2131823462;

        public static final int ips_global_honor_list_title = 2131823494;

        public static final int ips_global_verify_pay_dialog_btn_cancel = 2131823523;
        public static final int ips_global_verify_pay_dialog_btn_ok = 2131823524;
        public static final int ips_global_verify_pay_dialog_title = 2131823525;

        public static final int ips_error_version_low;
        public static final int ips_add_card = 2131823432;
        public static final int ips_bank_card = 2131823437;

        public static final int ips_crediya_santander_consumer = 2131823463;

        public static final int ips_first_charge_amount = 2131823477;

        public static final int ips_first_charge_date = 2131823478;

        public static final int ips_wechat_unavailable;

        public static final int ips_crediya_santander_redirected = 2131823464;

        public static final int ips_date_separator = 2131823465;

        public static final int ips_card_choose_validity_period = 2131823443;

        public static final int msg_month = 2131823764;

        public static final int msg_year = 2131823776;

        public static final int ips_fpx_choose_bank = 2131823480;

        public static final int ips_fpx_change = 2131823479;

        public static final int ips_fpx_hint = 2131823481;

        public static final int ips_secure_keyboard = 2131823570;

        public static final int ips_learn_more = 2131823541;

        public static final int ips_card_about_description = 2131823441;
        public static final int ips_error_parameter;

        public static final int ips_error_gateway;

        public static final int ips_error_order_is_paid;

        public static final int ips_error_sign_time_out;

        public static final int ips_repeat_sign_error = 2131823569;

        public static final int ips_card_about_cvc = 2131823440;

        public static final int ips_card_suggest = 2131823453;
        public static final int ips_link_paypal = 2131823542;
        public static final int ips_card_validity_period = 2131823454;

        public static final int ips_use_coupon_or_points = 2131823585;
        public static final int ips_msg_change_coupon = 2131823551;
        public static final int ips_error_payment_service;

        public static final int ips_error_order_time_out;

        public static final int ips_error_sign_succ;

        public static final int tip_coupon_hide = 2131824564;

        public static final int tip_not_use_coupons = 2131824580;

        public static final int ips_point_refreshed = 2131823563;

        public static final int ips_pay = 2131823558;
        public static final int ips_card_added = 2131823442;

        public static final int ips_card_cvc = 2131823446;
        public static final int mx_tip_online_payment = 2131823815;

        public static final int ips_maybank_title = 2131823548;
        public static final int ips_discount_error = 2131823467;

        public static final int ips_use_tips_message = 2131823589;

        public static final int tip_not_available = 2131824578;

        public static final int ips_card_enter_holder_name = 2131823448;
        public static final int ips_msg_no_coupon = 2131823554;

        public static final int msg_cardNo = 2131823747;

        public static final int ips_card_correct_length = 2131823444;

        public static final int tip_online_payment = 2131824582;

        public static final int ips_bcbb_title = 2131823439;
        public static final int app_name_wechat;
        public static final int ips_use_tips = 2131823588;

        public static final int ips_global_count_down_tip;

        public static final int ips_msg_coupon_err = 2131823552;

        public static final int pay_for_ali;
        public static final int pay_for_wechat;

        public static final int ips_global_tip_klarna_inst = 2131823506;

        public static final int tip_leave_title = 2131824577;

        public static final int ips_global_tip_leave_content = 2131823510;
        public static final int msg_leave = 2131823763;
        public static final int msg_returnBuy = 2131823773;

        public static final int msg_dontLeave = 2131823757;
        public static final int msg_plsInputCard = 2131823767;

        public static final int msg_plsInputSecurity2 = 2131823768;

        public static final int msg_correct_number = 2131823752;

        public static final int msg_resultCode_defalut = 2131823772;

        public static final int tip_recommended_selected = 2131824594;

        public static final int msg_header = 2131823760;
        public static final int msg_reset_pwd = 2131823771;

        public static final int tip_pago_credit_card = 2131824583;

        public static final int tip_pago_credit_card_1 = 2131824584;

        public static final int ips_bank_title = 2131823438;

        public static final int tip_installment_payment = 2131824567;

        public static final int ips_global_tip_redit_or_debit_card = 2131823522;

        public static final int ips_global_tip_pago_credit_card = 2131823514;

        public static final int ips_global_tip_pago_credit_card_1 = 2131823515;

        public static final int ips_global_tip_pago_pago_account = 2131823516;

        public static final int ips_global_tip_pago_pay_cash = 2131823517;
        public static final int ips_global_tip_pago_pay_debit_card = 2131823518;

        public static final int ips_global_tip_pago_paypal = 2131823519;

        public static final int ips_touch_n_go = 2131823583;

        public static final int ips_coupon_best = 2131823459;

        public static final int ips_coupon_deduction = 2131823460;

        public static final int ips_coupon_deduction_msg = 2131823461;

        public static final int ips_change_coupon = 2131823455;

        public static final int ips_auto_renewal = 2131823436;

        public static final int ips_visa_card = 2131823593;

        public static final int ips_visa_card_1 = 2131823594;

        public static final int ips_master_card = 2131823546;

        public static final int ips_master_card_1 = 2131823547;

        public static final int ips_mir_card = 2131823549;

        public static final int ips_mir_card_1 = 2131823550;

        public static final int ips_agree_activation_and_payment = 2131823434;

        public static final int ips_confirm_activation_and_payment = 2131823458;

        public static final int ips_verify_pay_dialog_title = 2131823592;

        public static final int ips_keyboard_number_1 = 2131823530;
        public static final int ips_keyboard_number_two = 2131823539;
        public static final int ips_keyboard_number_three = 2131823538;
        public static final int ips_keyboard_number_four = 2131823533;
        public static final int ips_keyboard_number_five = 2131823532;

        public static final int ips_keyboard_number_six = 2131823537;

        public static final int ips_keyboard_number_seven = 2131823536;

        public static final int ips_keyboard_number_eight = 2131823531;

        public static final int ips_keyboard_number_nine = 2131823534;

        public static final int ips_keyboard_number_zero = 2131823540;

        public static final int ips_loading;
        public static final int ips_loading_tips1 = 2131823545;

        public static final int msg_addNewCard = 2131823746;
        public static final int card_holder_name = 2131821075;
        public static final int months = 2131823741;

        public static final int item_by_month = 2131823597;

        public static final int hint_security_code = 2131821711;
        public static final int honor_list_title = 2131822979;
        public static final int ips_agree_and_pay = 2131823435;
        public static final int ips_card_correct_number = 2131823445;
        public static final int ips_card_fail = 2131823449;
        public static final int ips_card_month = 2131823450;
        public static final int ips_fpx_hint_1 = 2131823482;
        public static final int ips_fpx_hint_2 = 2131823483;
        public static final int ips_global_count_down_tip_no_day;
        public static final int ips_global_expired_error_msg = 2131823493;
        public static final int ips_global_tip_klarna = 2131823505;
        public static final int ips_global_tip_klarna_inst_1;
        public static final int ips_global_tip_klarna_inst_2;
        public static final int ips_global_tip_klarna_inst_2_default;
        public static final int ips_global_tip_leave_title = 2131823511;
        public static final int ips_global_tip_online_payment;
        public static final int ips_global_tip_price_of_order = 2131823521;
        public static final int ips_msg_month;
        public static final int ips_msg_year;
        public static final int ips_pbb_title = 2131823560;
        public static final int ips_point_deduction = 2131823561;
        public static final int ips_points_deduction_msg = 2131823567;
        public static final int ips_sure_use = 2131823571;
        public static final int ips_tabby_amount_too_high_message = 2131823573;
        public static final int ips_tabby_amount_too_low_message = 2131823574;
        public static final int ips_tabby_installment_fee_title = 2131823575;
        public static final int ips_tabby_service_unavailable_message = 2131823576;
        public static final int ips_use_coupons_tips_message = 2131823586;
        public static final int ips_verify_pay_dialog_btn_cancel = 2131823590;
        public static final int ips_verify_pay_dialog_btn_ok = 2131823591;
        public static final int item_fee_hint = 2131823598;
        public static final int item_months = 2131823599;
        public static final int item_price_hint = 2131823600;
        public static final int item_price_one_month = 2131823601;
        public static final int item_rate = 2131823602;
        public static final int network_failed;
        public static final int next = 2131823829;
        public static final int one_month = 2131823864;
        public static final int service_unusual = 2131824348;
        public static final int submit = 2131824393;
        public static final int theme_mode;
        public static final int tip_coupon = 2131824563;
        public static final int tip_coupon_more = 2131824565;
        public static final int tip_klarna_inst = 2131824568;
        public static final int tip_klarna_inst_1 = 2131824569;
        public static final int tip_klarna_inst_1_default = 2131824570;
        public static final int tip_klarna_inst_1_uk = 2131824571;
        public static final int tip_klarna_inst_2 = 2131824572;
        public static final int tip_klarna_inst_2_default = 2131824573;
        public static final int tip_klarna_inst_2_uk = 2131824574;
        public static final int tip_not_use = 2131824579;
        public static final int tip_pago_pago_account = 2131824585;
        public static final int tip_pago_pay = 2131824586;
        public static final int tip_pago_pay_cash = 2131824587;
        public static final int tip_pago_pay_debit_card = 2131824588;
        public static final int tip_pago_paypal = 2131824589;
        public static final int tip_payment_hide = 2131824590;
        public static final int tip_payment_time_remaining = 2131824592;
        public static final int total_price = 2131824639;

        static {
            app_name_wechat = 2131821024;
            ips_error_gateway = 2131823468;
            ips_error_order_is_paid = 2131823469;
            ips_error_order_time_out = 2131823470;
            ips_error_parameter = 2131823471;
            ips_error_payment_service = 2131823472;
            ips_error_sign_succ = 2131823473;
            ips_error_sign_time_out = 2131823474;
            ips_error_version_low = 2131823475;
            ips_global_button_cancel = 2131823485;
            ips_global_button_confirm = 2131823486;
            ips_global_count_down_tip = 2131823488;
            ips_global_count_down_tip_no_day = 2131823489;
            ips_global_tip_installment_payment = 2131823504;
            ips_global_tip_klarna_inst_1 = 2131823507;
            ips_global_tip_klarna_inst_2 = 2131823508;
            ips_global_tip_klarna_inst_2_default = 2131823509;
            ips_global_tip_one_time_payment = 2131823512;
            ips_global_tip_online_payment = 2131823513;
            ips_loading = 2131823544;
            ips_msg_month = 2131823553;
            ips_msg_year = 2131823555;
            ips_wechat_unavailable = 2131823595;
            network_failed = 2131823824;
            pay_for_ali = 2131823953;
            pay_for_wechat = 2131823954;
            theme_mode = 2131824547;
        }
    }

    public static final class id {
        private id() {
        }

        public static final int keyboard;

        public static final int down_keyboard;

        public static final int pick_mm;
        public static final int pick_yy;
        public static final int choose_year;
        public static final int choose_month;
        public static final int choose_cancel;
        public static final int choose_confirm;
        public static final int ins_item;
        public static final int item_month;
        public static final int item_price;
        public static final int item_rate;
        public static final int item_fee;
        public static final int item_price_one_month;
        public static final int number1;
        public static final int number2;
        public static final int number3;
        public static final int number4;
        public static final int number5;
        public static final int number6;
        public static final int number7;
        public static final int number8;
        public static final int number9;
        public static final int number0;
        public static final int delete_rl;
        public static final int ips_choose_yes;
        public static final int ips_choose_no;
        public static final int all_keyboard_layout = 2131296530;
        public static final int once_pay_layout = 2131299124;
        public static final int common_pay_layout;

        public static final int bank_name_tv;

        public static final int bank_icon_0_iv;

        public static final int bank_icon_1_iv;
        public static final int bank_icon_2_iv;

        public static final int close_iv;

        public static final int rl_empty;

        public static final int delete_iv = 2131297270;

        public static final int tv_toast;

        public static final int ips_dialog_close;

        public static final int title_tv;

        public static final int ips_dialog_content;

        public static final int ips_dialog_title;

        public static final int webView;

        public static final int item_by_month = 2131298469;
        public static final int item_fee_hint = 2131298487;
        public static final int item_price_hint = 2131298494;
        public static final int item_rate_hint = 2131298497;

        static {
            bank_icon_0_iv = 2131296605;
            bank_icon_1_iv = 2131296606;
            bank_icon_2_iv = 2131296607;
            bank_name_tv = 2131296608;
            choose_cancel = 2131296955;
            choose_confirm = 2131296956;
            choose_month = 2131296958;
            choose_year = 2131296961;
            close_iv = 2131297001;
            common_pay_layout = 2131297030;
            delete_rl = 2131297272;
            down_keyboard = 2131297364;
            ins_item = 2131298404;
            ips_choose_no = 2131298438;
            ips_choose_yes = 2131298439;
            ips_dialog_close = 2131298441;
            ips_dialog_content = 2131298442;
            ips_dialog_title = 2131298445;
            item_fee = 2131298486;
            item_month = 2131298490;
            item_price = 2131298493;
            item_price_one_month = 2131298495;
            item_rate = 2131298496;
            keyboard = 2131298588;
            number0 = 2131299099;
            number1 = 2131299100;
            number2 = 2131299101;
            number3 = 2131299102;
            number4 = 2131299103;
            number5 = 2131299104;
            number6 = 2131299105;
            number7 = 2131299106;
            number8 = 2131299107;
            number9 = 2131299108;
            pick_mm = 2131299268;
            pick_yy = 2131299269;
            rl_empty = 2131299504;
            title_tv = 2131300044;
            tv_toast = 2131300324;
            webView = 2131300592;
        }
    }

    public static final class layout {
        private layout() {
        }

        public static final int ips_layout_pay_tool_common;

        public static final int ips_alert_toast;

        public static final int ips_item_pay_channel_simple = 2131493976;

        public static final int ips_item_pay_channel_period;

        public static final int ips_custom_keyboard;

        public static final int ips_layout_choose_date;

        public static final int ips_layout_progress;

        public static final int ips_activity_leave_confirm;

        public static final int ips_activity_webview;

        static {
            ips_activity_leave_confirm = 2131493956;
            ips_activity_webview = 2131493957;
            ips_alert_toast = 2131493959;
            ips_custom_keyboard = 2131493968;
            ips_item_pay_channel_period = 2131493975;
            ips_layout_choose_date = 2131493977;
            ips_layout_pay_tool_common = 2131493978;
            ips_layout_progress = 2131493981;
        }
    }

    public static final class color {
        private color() {
        }

        public static final int full_white_backage;
        public static final int ips_text_backage = 2131100827;

        public static final int ips_text_bg = 2131100828;

        public static final int ips_text_color = 2131100829;

        public static final int ips_line_color = 2131100820;

        public static final int ips_magic_color_text_secondary = 2131100822;

        public static final int ips_magic_functional_red = 2131100823;

        public static final int light_gray_e9 = 2131100835;

        public static final int coupon_item_unavailable = 2131099976;

        public static final int coupon_list_bg = 2131099977;

        public static final int sns_magic4_default_color = 2131102882;

        public static final int dark_gray = 2131100015;

        public static final int magic_functional_blue = 2131101960;

        public static final int disable_gray = 2131100075;

        public static final int disable_text_gray = 2131100076;

        public static final int err_dialog_bg = 2131100095;

        public static final int ips_dialog_bg_color = 2131100816;

        public static final int warn_red = 2131103035;

        public static final int ips_hint_text_color = 2131100818;

        public static final int ips_disable_coupon = 2131100817;

        public static final int text_title_light = 2131102974;

        public static final int ips_klarna_hint = 2131100819;
        public static final int ips_tips_text_color = 2131100830;
        public static final int ips_color_instalment_title = 2131100801;
        public static final int ips_color_instalment_hint = 2131100800;

        public static final int ips_coupon_bg_color = 2131100815;

        public static final int ips_color_loading_shadow_start = 2131100813;

        public static final int ips_color_loading_shadow_end = 2131100812;

        public static final int ips_color_loading_text = 2131100814;

        public static final int ips_color_keyboard_number_bg = 2131100805;

        public static final int ips_color_keyboard_num_line = 2131100804;

        public static final int ips_color_keyboard_top_bg = 2131100808;

        public static final int ips_color_keyboard_top_line = 2131100809;

        public static final int ips_color_keyboard_top_line_vertical = 2131100810;

        public static final int ips_color_keyboard_top_text = 2131100811;

        public static final int ips_shape_line_color = 2131100825;

        public static final int ips_shape_linear_border_check = 2131100826;

        public static final int ips_color_keyboard_del_bg = 2131100802;
        public static final int ips_color_keyboard_del_bg_press = 2131100803;
        public static final int ips_color_keyboard_number_bg_press = 2131100806;
        public static final int ips_color_keyboard_number_text = 2131100807;
        public static final int ips_rate_hint = 2131100824;

        static {
            full_white_backage = 2131100187;
        }
    }
    public static final class style {
        private style() {
        }

        public static final int DialogActivity = 2131886416;
        public static final int KeyboardNumberText = 2131886441;

        public static final int Theme_Cashier_AppBarOverlay = 2131886795;

        public static final int Theme_Cashier_PopupOverlay = 2131886796;

        public static final int Theme_Transparent_Base =  2131886927;

        public static final int Theme_WTransparent = 2131886929;

        public static final int noPssCancelStyle = 2131887838;
        public static final int noPssButtonEnableStyle = 2131887836;
        public static final int noPssButtonStyle = 2131887837;

        public static final int CancelButtonStyle = 2131886405;

        public static final int ConfirmButtonStyle = 2131886412;

    }

    public static final class dimen {
        private dimen() {
        }

        public static final int cs_0_dp = 2131165387;

        public static final int cs_0_5_dp = 2131165385;

        public static final int cs_0_25_dp = 2131165386;
        public static final int cs_1_dp = 2131165440;
        public static final int cs_1_5_dp = 2131165439;
        public static final int cs_2_dp = 2131165478;
        public static final int cs_3_dp = 2131165499;
        public static final int cs_4_dp = 2131165513;
        public static final int cs_4_5_dp = 2131165511;
        public static final int cs_4_7_5_dp = 2131165512;

        public static final int cs_8_dp = 2131165552;
        public static final int cs_6_dp = 2131165538;
        public static final int cs_7_dp = 2131165544;
        public static final int cs_5_dp = 2131165525;

        public static final int layout_margin_1 = 2131166864;

        public static final int cs_2_px = 2131165479;

        public static final int cs_3_px = 2131165500;

        public static final int margin_2 = 2131167241;

        public static final int margin_5 = 2131167248;

        public static final int magin_xs = 2131167229;

        public static final int magin_s = 2131167227;

        public static final int magin_m = 2131167226;

        public static final int magin_l = 2131167225;

        public static final int magin_xl = 2131167228;

        public static final int cs_18_dp = 2131165434;

        public static final int cs_12_5_dp = 2131165399;
        public static final int cs_16_dp = 2131165423;
        public static final int cs_16s_dp = 2131165425;
        public static final int cs_35_dp = 2131165491;

        public static final int cs_48_dp = 2131165510;
        public static final int cs_22_dp = 2131165456;

        public static final int cs_12_dp = 2131165400;

        public static final int cs_13_dp = 2131165407;

        public static final int cs_27_dp = 2131165470;

        public static final int cs_15_dp = 2131165418;

        public static final int cs_28_dp = 2131165475;

        public static final int margin_25_num = 2131167244;

        public static final int hnbutton_magic_min_height = 2131166189;

        public static final int cs_13_5_dp = 2131165406;

        public static final int cs_10_dp = 2131165391;

        public static final int cs_57_dp = 2131165522;

        public static final int cs_36_dp = 2131165493;

        public static final int cs_18_sp = 2131165435;
        public static final int hnbutton_magic_small_button_min_height = 2131166190;

        public static final int cs_100_dp = 2131165388;
        public static final int cs_16_75_dp = 2131165422;

        public static final int cs_25_dp = 2131165466;

        public static final int cs_64_dp = 2131165530;

        public static final int cs_72_dp = 2131165540;

        public static final int cs_30_dp = 2131165482;

        public static final int cs_328_dp = 2131165485;

        public static final int hnbutton_magic_borderless_button_min_height = 2131166188;

        public static final int cs_21_dp = 2131165450;

        public static final int cs_96_dp = 2131165559;

        public static final int cs_224_dp = 2131165452;

        public static final int cs_240_dp = 2131165459;

        public static final int cs_244_dp = 2131165460;

        public static final int cs_248_dp = 2131165462;

        public static final int cs_120_dp = 2131165395;

        public static final int cs_24_5_dp = 2131165463;

        public static final int cs_152_dp = 2131165416;

        public static final int cs_200_dp = 2131165441;

        public static final int cs_130_dp = 2131165401;

        public static final int cs_38_dp = 2131165497;

        public static final int cs_220_dp = 2131165451;

        public static final int cs_26_dp = 2131165468;

        public static final int cs_29_dp = 2131165476;

        public static final int cs_19_dp = 2131165438;

        public static final int cs_139_dp = 2131165404;

        public static final int cs_150_dp = 2131165415;

        public static final int cs_14_dp = 2131165413;

        public static final int cs_62_dp = 2131165527;

        public static final int cs_19_5_dp = 2131165437;

        public static final int cs_44_dp = 2131165506;

        public static final int cs_52_dp = 2131165520;

        public static final int cs_41_dp = 2131165503;

        public static final int cs_64_5_dp = 2131165529;

        public static final int cs_108_dp = 2131165390;

        public static final int cs_42_dp = 2131165505;

        public static final int cs_164_dp = 2131165421;

        public static final int cs_260_dp = 2131165467;

        public static final int cs_90_dp = 2131165554;

        public static final int cs_88_dp = 2131165549;

        public static final int cs_80_dp = 2131165545;

        public static final int cs_78_dp = 2131165543;

        public static final int cs_67_dp = 2131165533;

        public static final int cs_34_dp = 2131165490;

        public static final int cs_176_dp = 2131165428;

        public static final int cs_56_dp = 2131165521;

        public static final int cs_33_dp = 2131165489;

        public static final int cs_75_dp = 2131165541;

        public static final int cs_14_5_dp = 2131165411;

        public static final int cs_40_dp = 2131165502;

        public static final int cs_50_dp = 2131165516;

        public static final int cs_21_95_dp = 2131165448;

        public static final int cs_18_48_dp = 2131165432;

        public static final int cs_13_25_dp = 2131165405;

        public static final int cs_18_5_dp = 2131165433;

        public static final int cs_148_dp = 2131165410;

        public static final int cs_300_dp = 2131165480;
        public static final int cs_180_dp = 2131165430;

        public static final int cs_330_dp = 2131165487;

        public static final int cs_60_dp = 2131165526;

        public static final int cs_38_dip = 2131165496;

        public static final int cs_110_dp = 2131165392;

        public static final int cs_92_dp = 2131165557;

        public static final int cs_388_dp = 2131165495;

        public static final int cs_32_dp = 2131165486;

        public static final int cs_50_5_dp = 2131165515;

        public static final int cs_170_dp = 2131165426;

        public static final int cs_112_dp = 2131165394;

        public static final int cs_192_dp = 2131165436;

        public static final int cs_22_sp = 2131165457;

        public static final int cs_29_sp = 2131165477;

        public static final int cs_52_dip = 2131165519;

        public static final int cs_14_dip = 2131165412;

        public static final int cs_15_sp = 2131165419;

        public static final int cs_272_dp = 2131165469;

        public static final int cs_111_dp = 2131165393;

        public static final int cs_21_98_dp = 2131165449;

        public static final int cs_51_dp = 2131165517;

        public static final int cs_68_dp = 2131165536;
        public static final int cs_30_dip = 2131165481;

        public static final int cs_21_5_dp = 2131165447;

        public static final int cs_156_dp = 2131165417;

        public static final int cs_66_dp = 2131165531;

        public static final int cs_24_dp = 2131165464;

        public static final int cs_20_sp = 2131165446;

        public static final int cs_20_dp = 2131165444;

        public static final int cs_20_16_dp = 2131165443;

        public static final int cs_9_dp = 2131165560;

        public static final int cs_8_75_dp = 2131165551;

        public static final int cs_90_3_dp = 2131165553;

        public static final int cs_128_dp = 2131165398;

        public static final int cs_14_dp_c = 2131165414;

        public static final int cs_text_size_20sp = 2131165764;

        public static final int cs_page_padding = 2131165692;

        public static final int cs_account_startupguid_padding = 2131165588;

        public static final int cs_margin_10 = 2131165672;

        public static final int cs_228_dp = 2131165454;

        public static final int cs_424_dp = 2131165504;

        public static final int cs_160_dp = 2131165420;

        public static final int cs_contact_edit_padding = 2131165618;

        public static final int cs_page_padding_left = 2131165695;

        public static final int cs_account_layout_margin_left = 2131165583;

        public static final int cs_account_device_list_padding_left = 2131165580;

        public static final int cs_title_margin_top = 2131165778;

        public static final int cs_image_width = 2131165653;

        public static final int cs_image_height = 2131165650;

        public static final int cs_padding_right_8dp = 2131165691;

        public static final int cs_head_margin_top = 2131165643;

        public static final int disabled_alpha_magic = 2131165875;

        public static final int pressed_alpha_magic = 2131167534;

        public static final int download_bar_height = 2131165878;

        public static final int text_size_11 = 2131167640;

        public static final int cs_btn_register_button_margin_top = 2131165594;

        public static final int cs_account_center_logout_height = 2131165567;

        public static final int cs_account_center_logout_margin = 2131165568;

        public static final int fab_margin = 2131165901;

        public static final int cs_image_margin_top = 2131165652;

        public static final int cs_text_size_12sp = 2131165757;

        public static final int cs_text_size_18sp = 2131165762;

        public static final int cs_text_size_14sp = 2131165759;

        public static final int cs_text_size_11sp = 2131165756;

        public static final int cs_text_size_9sp = 2131165769;

        public static final int cs_account_layout_margin_right = 2131165584;

        public static final int cs_account_center_logout_padding = 2131165569;

        public static final int cs_account_center_item_height = 2131165564;

        public static final int cs_account_center_item_margintop = 2131165566;

        public static final int cs_textview_height = 2131165772;

        public static final int cs_pop_listview_size = 2131165703;

        public static final int cs_dialog_list_item_height = 2131165624;

        public static final int cs_listview_item_height = 2131165660;

        public static final int cs_linearlayout_button_margin_land = 2131165657;

        public static final int cs_linearlayout_padding_land = 2131165658;

        public static final int cs_listview_item_paddingleft = 2131165661;

        public static final int cs_listview_item_paddingright = 2131165662;

        public static final int cs_login_activity_linearfirst_left = 2131165664;

        public static final int cs_text_size = 2131165753;

        public static final int cs_account_startupguid_clicktext_padding = 2131165587;

        public static final int cs_button_width = 2131165604;

        public static final int cs_button_height = 2131165596;

        public static final int cs_button_max_width = 2131165598;

        public static final int cs_button_paddingLeft = 2131165600;

        public static final int cs_button_paddingRight = 2131165601;

        public static final int cs_view_margin_16 = 2131165787;

        public static final int cs_edit_padding = 2131165631;

        public static final int cs_chkid_list_text_height = 2131165611;

        public static final int cs_list_item_height = 2131165659;

        public static final int cs_button_width_by_weight = 2131165605;

        public static final int cs_copyright_text_size = 2131165619;

        public static final int cs_country_region_spinner_height = 2131165620;

        public static final int cs_edittext_button_margin = 2131165632;

        public static final int cs_view_height = 2131165785;

        public static final int cs_view_margin = 2131165786;

        public static final int cs_agree_height_bottom = 2131165589;

        public static final int cs_chkid_btn_height = 2131165608;

        public static final int cs_chkid_margin = 2131165612;

        public static final int cs_down_ling_to_version_height = 2131165630;


        public static final int cs_chkid_text_padding = 2131165614;

        public static final int cs_agreement_margintop = 2131165590;

        public static final int cs_display_pass = 2131165627;



        public static final int cs_grant_credentials_textview_height = 2131165637;

        public static final int cs_chkid_padding = 2131165613;

        public static final int cs_countryregion_btn_margin_Right = 2131165622;

        public static final int cs_chkid_title_marginTop = 2131165616;

        public static final int cs_display_pass_left = 2131165628;

        public static final int cs_display_pass_right = 2131165629;


        public static final int cs_simple_padding = 2131165748;

        public static final int cs_welcome_view_linearlayout_height = 2131165798;

        public static final int cs_grant_credentials_textview_margin_bottom = 2131165640;

        public static final int cs_grant_credentials_textview_name_margin_bottom = 2131165642;

        public static final int cs_welcome_view_linearlayout_right = 2131165803;

        public static final int cs_cloudsetting_title_max_width = 2131165617;



        public static final int cs_button_width_land = 2131165606;

        public static final int cs_button_margin = 2131165597;

        public static final int cs_btn_welcomeview_margin = 2131165595;

        public static final int cs_countryregion_btn_margin_left = 2131165623;



        public static final int cs_chkid_title_margin = 2131165615;

        public static final int cs_chkid_draw_padding = 2131165610;

        public static final int cs_pic_margin_top = 2131165701;

        public static final int cs_title_content_padding = 2131165777;

        public static final int cs_identify_pic_height = 2131165648;

        public static final int cs_identify_pic_width = 2131165649;

        public static final int cs_margin_58 = 2131165677;



        public static final int cs_margin_24 = 2131165675;

        public static final int cs_grant_credentials_textview_margin_top = 2131165641;

        public static final int cs_grant_credentials_textview_main_height = 2131165638;

        public static final int cs_button_min_width = 2131165599;

        public static final int cs_grant_credentials_textview_margin = 2131165639;

        public static final int cs_hnid_title = 2131165647;

        public static final int cs_app_image_width = 2131165591;

        public static final int cs_chkid_btn_margin = 2131165609;

        public static final int cs_country_region_spinner_padding = 2131165621;

        public static final int cs_text_size_24sp = 2131165765;

        public static final int cs_not_verify_max_width = 2131165678;

        public static final int cs_register_email_textfirst_size = 2131165723;

        public static final int cs_register_email_text_top = 2131165722;

        public static final int cs_account_line_margin_left = 2131165586;

        public static final int cs_welcome_imageview_width = 2131165789;

        public static final int cs_text_size_1sp = 2131165763;

        public static final int cs_text_size_10sp = 2131165754;

        public static final int cs_text_size_15sp = 2131165760;

        public static final int cs_welcome_view_first_size = 2131165793;

        public static final int cs_oobeimage_margin_top = 2131165688;

        public static final int cs_verification_margin = 2131165782;

        public static final int cs_account_line_margin = 2131165585;

        public static final int cs_oobe_title_margin_bottom = 2131165684;

        public static final int cs_welcome_view_third_margin_top = 2131165818;

        public static final int cs_welcome_view_second_size_11sp = 2131165810;

        public static final int cs_welcome_view_image_width = 2131165797;

        public static final int cs_img_account_line_margin_left = 2131165654;

        public static final int cs_register_phonenum_buttonfir_width = 2131165725;

        public static final int cs_layout_margin_left_right = 2131165655;

        public static final int cs_listview_size = 2131165663;

        public static final int cs_register_email_textview_top = 2131165724;

        public static final int cs_welcome_view_linearlayout_land_left = 2131165799;

        public static final int cs_welcome_view_textfir_size = 2131165812;

        public static final int margin_68 = 2131167250;

        public static final int margin_30 = 2131167245;

        public static final int cs_manage_agreement_page_padding = 2131165671;

        public static final int cs_account_device_list_padding_between = 2131165579;

        public static final int cs_account_device_list_current_max_width = 2131165578;

        public static final int cs_account_device_list_padding_top_bottom = 2131165581;

        public static final int cs_account_center_textview_max_width = 2131165577;

        public static final int cs_headpic_weight_height = 2131165645;

        public static final int cs_headpic_detail_height = 2131165644;

        public static final int cs_arrow_margin_left = 2131165592;

        public static final int cs_oobe_title_size = 2131165686;

        public static final int cs_text_size_4_5sp = 2131165768;

        public static final int cs_text_size_16sp = 2131165761;

        public static final int cs_text_size_13sp = 2131165758;

        public static final int cs_oobe_welcome_view_title_margin_top = 2131165687;

        public static final int cs_oobe_title_margin_top = 2131165685;

        public static final int cs_oobe_page_padding_bottom = 2131165681;

        public static final int cs_privacy_policy_button_bottom = 2131165712;

        public static final int cs_privacy_policy_image_width_height = 2131165714;

        public static final int cs_privacy_policy_image_margin_top = 2131165713;

        public static final int cs_privacy_policy_textview_size = 2131165715;

        public static final int cs_privacy_policy_webview_margin = 2131165716;

        public static final int cs_register_email_text_size = 2131165721;

        public static final int cs_register_email_email_size = 2131165720;

        public static final int cs_welcome_textview_value_size = 2131165790;

        public static final int cs_welcome_view_textsec_size = 2131165813;

        public static final int margin_16 = 2131167240;

        public static final int loading_content_height = 2131166876;

        public static final int loading_shadow_height = 2131166878;

        public static final int loading_content_width = 2131166877;

        public static final int loading_shadow_width = 2131166879;

        public static final int margin_15_num = 2131167239;

        public static final int third_head_backgroud_height = 2131167658;

        public static final int third_button_margin_bottom = 2131167654;

        public static final int text_app_height = 2131167639;

        public static final int third_text_margin = 2131167661;

        public static final int third_text_margin_top = 2131167662;

        public static final int margin_108 = 2131167237;

        public static final int searchview_nomal_alpha_magic_dark = 2131167593;


        public static final int searchview_disable_alpha_magic_dark = 2131167591;

        public static final int hnid_bottom_navigation_drawable_padding = 2131166206;
        public static final int hnid_bottom_navigation_top_padding = 2131166209;
        public static final int hnid_bottom_navigation_tab_padding = 2131166208;
        public static final int hnid_text_button_padding = 2131166224;
        public static final int hnid_bottom_navigation_height = 2131166207;

        public static final int hnid_register_page_top_height = 2131166222;
        public static final int hnid_text_button_min_width = 2131166223;
        public static final int hnid_realname_verify_status_margin_top = 2131166221;
        public static final int loginview_compound_drawable_padding = 2131166880;


        public static final int loginview_padding_left = 2131166883;
        public static final int loginview_padding_right = 2131166884;
        public static final int loginview_layout_height = 2131166881;
        public static final int hnid_list_three_line = 2131166218;
        public static final int hnid_list_two_line = 2131166219;
        public static final int hnid_list_single_line_with_48dp_image = 2131166217;
        public static final int hnid_list_single_line = 2131166215;
        public static final int hnid_list_single_line_with_24dp_image = 2131166216;
        public static final int hnid_list_margin_s = 2131166214;
        public static final int hnid_list_margin_m = 2131166213;

        public static final int hnid_list_two_line_with_24dp_image = 2131166220;

        public static final int margin_10 = 2131167235;

        public static final int margin_40 = 2131167247;
        public static final int title_30 = 2131167663;

        public static final int hnid_list_badge_margin = 2131166212;

        public static final int margin_110 = 2131167238;
        public static final int margin_62 = 2131167249;

        public static final int layout_margin_20 = 2131166866;

        public static final int Cs_magic_master_body_2 = 2131165184;
        public static final int Cs_magic_master_subtitle = 2131165185;
        public static final int cs_132_dp = 2131165402;
        public static final int cs_136_dp = 2131165403;
        public static final int cs_144_dp = 2131165409;
        public static final int cs_16_sp = 2131165424;
        public static final int cs_182_dp = 2131165431;
        public static final int cs_22_01_dp = 2131165455;
        public static final int cs_23_dp = 2131165458;
        public static final int cs_250_dp = 2131165465;
        public static final int cs_284_dp = 2131165472;
        public static final int cs_285_dp = 2131165473;
        public static final int cs_288_dp = 2131165474;
        public static final int cs_310_dp = 2131165483;
        public static final int cs_312_dp = 2131165484;
        public static final int cs_336_dp = 2131165488;
        public static final int cs_360_dp = 2131165492;
        public static final int cs_390_dp = 2131165498;
        public static final int cs_400_dp = 2131165501;
        public static final int cs_450_dp = 2131165507;
        public static final int cs_500_dp = 2131165514;
        public static final int cs_520_dp = 2131165518;
        public static final int cs_58_3_dp = 2131165523;
        public static final int cs_58_dp = 2131165524;
        public static final int cs_640_dp = 2131165528;
        public static final int cs_67_5_dp = 2131165532;
        public static final int cs_68_3_dp = 2131165534;
        public static final int cs_68_5_dp = 2131165535;
        public static final int cs_69_dp = 2131165537;
        public static final int cs_70_dp = 2131165539;
        public static final int cs_81_3_dp = 2131165546;
        public static final int cs_82_dp = 2131165547;
        public static final int cs_84_dp = 2131165548;
        public static final int cs_8_5_dp = 2131165550;
        public static final int cs_91_dp = 2131165555;
        public static final int cs_92_3_dp = 2131165556;
        public static final int cs_94_dp = 2131165558;
        public static final int cs_account_center_image_height = 2131165561;
        public static final int cs_account_center_image_width = 2131165562;
        public static final int cs_account_center_item_emailtio_marginleft = 2131165563;
        public static final int cs_account_center_item_marginbottom = 2131165565;
        public static final int cs_account_center_marginleft = 2131165570;
        public static final int cs_account_center_marginright = 2131165571;
        public static final int cs_account_center_member_tip_margin = 2131165572;
        public static final int cs_account_center_more_marginleft = 2131165573;
        public static final int cs_account_center_more_marginright = 2131165574;
        public static final int cs_account_center_mycenter_size = 2131165575;
        public static final int cs_account_center_safe_marginleft = 2131165576;
        public static final int cs_account_device_list_paddingbottom = 2131165582;
        public static final int cs_arrow_weight_height = 2131165593;
        public static final int cs_dialog_padding = 2131165625;
        public static final int cs_dialog_width = 2131165626;
        public static final int cs_findpwd_email_textfirst_extra = 2131165635;
        public static final int cs_findpwd_email_textsed_extra = 2131165636;
        public static final int cs_hnid_brand_logo = 2131165646;
        public static final int cs_image_margin_left_right = 2131165651;
        public static final int cs_logout_textview_margin_bottom = 2131165665;
        public static final int cs_magic_master_title_2 = 2131165666;
        public static final int cs_magic_welcome_header_height_for_pad_land = 2131165667;
        public static final int cs_magic_welcome_header_height_for_pad_port = 2131165668;
        public static final int cs_magic_welcome_margintop_for_pad_land = 2131165669;
        public static final int cs_magic_welcome_margintop_for_pad_port = 2131165670;
        public static final int cs_margin_22 = 2131165674;
        public static final int cs_margin_50 = 2131165676;
        public static final int cs_oobe_margin = 2131165679;
        public static final int cs_oobe_margin_top = 2131165680;
        public static final int cs_open_cloud_tab_margin_start = 2131165689;
        public static final int cs_padding_8 = 2131165690;
        public static final int cs_page_padding_bottom = 2131165693;
        public static final int cs_page_padding_layout = 2131165694;
        public static final int cs_page_padding_right = 2131165696;
        public static final int cs_page_padding_scrollView = 2131165697;
        public static final int cs_page_padding_top = 2131165698;
        public static final int cs_pass_edit_padding = 2131165699;
        public static final int cs_photo_listview_item_padding_leftright = 2131165700;
        public static final int cs_pim_padding = 2131165702;
        public static final int cs_preference_content_text_size = 2131165704;
        public static final int cs_preference_item_padding_bottom = 2131165705;
        public static final int cs_preference_item_padding_bottom_for_logout = 2131165706;
        public static final int cs_preference_item_padding_for_logout = 2131165707;
        public static final int cs_preference_item_padding_left = 2131165708;
        public static final int cs_preference_item_padding_right = 2131165709;
        public static final int cs_preference_item_padding_top = 2131165710;
        public static final int cs_preference_item_padding_top_for_logout = 2131165711;
        public static final int cs_pwd_textview_margin_bottom = 2131165717;
        public static final int cs_qrcode_land_size = 2131165718;
        public static final int cs_register_email_editfirst_top = 2131165719;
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
        public static final int cs_single_button_width_land = 2131165749;
        public static final int cs_social_width = 2131165750;
        public static final int cs_step_height = 2131165751;
        public static final int cs_text_height = 2131165752;
        public static final int cs_text_size_11dp = 2131165755;
        public static final int cs_text_size_2sp = 2131165766;
        public static final int cs_text_size_40sp = 2131165767;
        public static final int cs_textview_checkbox_height = 2131165770;
        public static final int cs_textview_checkbox_width = 2131165771;
        public static final int cs_textview_height_width = 2131165773;
        public static final int cs_third_pic_margin_top = 2131165775;
        public static final int cs_third_textsize = 2131165776;
        public static final int cs_to_top_height = 2131165779;
        public static final int cs_toast_padding = 2131165780;
        public static final int cs_toast_padding_5 = 2131165781;
        public static final int cs_very_email_resend_margingtop_18dp = 2131165783;
        public static final int cs_very_email_resend_width_214dp = 2131165784;
        public static final int cs_welcome_view_button_height = 2131165791;
        public static final int cs_welcome_view_button_size = 2131165792;
        public static final int cs_welcome_view_first_size_14sp = 2131165794;
        public static final int cs_welcome_view_image_height = 2131165795;
        public static final int cs_welcome_view_image_margin_bottom = 2131165796;
        public static final int cs_welcome_view_linearlayout_marginbottom = 2131165800;
        public static final int cs_welcome_view_linearlayout_marginleft = 2131165801;
        public static final int cs_welcome_view_linearlayout_marginright = 2131165802;
        public static final int cs_welcome_view_linearlayout_width = 2131165804;
        public static final int cs_welcome_view_margin_top = 2131165805;
        public static final int cs_welcome_view_margin_top_24 = 2131165806;
        public static final int cs_welcome_view_oobe_margin = 2131165807;
        public static final int cs_welcome_view_opencloud_top = 2131165808;
        public static final int cs_welcome_view_second_size = 2131165809;
        public static final int cs_welcome_view_text_paddingtop = 2131165811;
        public static final int cs_welcome_view_textsec_top = 2131165814;
        public static final int cs_welcome_view_textthrid_land_top = 2131165815;
        public static final int cs_welcome_view_textview_margin_top = 2131165816;
        public static final int cs_welcome_view_third_margin_bottom = 2131165817;
        public static final int hnid_divider_line_height = 2131166211;
        public static final int layout_margin_160 = 2131166865;
        public static final int layout_margin_200 = 2131166867;
        public static final int layout_margin_260 = 2131166868;
        public static final int layout_margin_30 = 2131166869;
        public static final int loginview_min_width = 2131166882;
        public static final int margin_100 = 2131167236;
        public static final int margin_22_num = 2131167243;
        public static final int margin_320 = 2131167246;
        public static final int margin_7 = 2131167251;
        public static final int public_space_value_68 = 2131167570;
        public static final int searchview_nomal_alpha_magic = 2131167592;
        public static final int searchview_pressed_alpha_magic_dark = 2131167594;
        public static final int third_bin_tip_margin_top = 2131167649;
        public static final int third_bind_link_icon_height = 2131167650;
        public static final int third_bind_link_icon_width = 2131167651;
        public static final int third_bind_link_margin = 2131167652;
        public static final int third_bind_success_icon_width = 2131167653;
        public static final int third_buttons_between_margin_top = 2131167655;
        public static final int third_content_margin = 2131167656;
        public static final int third_content_tip_margin_top = 2131167657;
        public static final int third_image_margin_top2 = 2131167659;
        public static final int third_nickname_margin_top = 2131167660;
    }
}
