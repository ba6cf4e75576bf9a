/*
 * Names fixed int values through public static final int fields, in a final class whose private
 * constructor blocks instances. The values rise strictly from 2131820946 to 2131824717 in
 * declaration order, so each name has its own number and any of them can serve as a switch case
 * label. Many names come in near-identical families, such as plain and ips_global_ prefixed forms
 * or _1, _2, _default and _uk variants. Each member is an independent constant, so the exact
 * spelling chosen decides the value.
 */
package com.hihonor.it.ips.cashier.api;

public final class R$string {
    public static final int addBankCard = 2131820946;

    public static final int app_name_wechat = 2131821024;

    /**
     * button_cancel (2131821066) has a counterpart ips_global_button_cancel (2131823485), and
     * button_confirm pairs with ips_global_button_confirm in the same way. The prefixed and
     * unprefixed fields are unrelated numbers.
     */
    public static final int button_cancel = 2131821066;

    public static final int button_confirm = 2131821067;

    public static final int card_holder_name = 2131821075;

    public static final int code_cvc_cvv_cid = 2131821169;

    /**
     * count_down_tip (2131821208) and count_down_tip_no_day (2131821209) are separate keys. The
     * ips_global_ versions at 2131823488 and 2131823489 are two more.
     */
    public static final int count_down_tip = 2131821208;

    public static final int count_down_tip_no_day = 2131821209;

    public static final int edit_can_not_empty = 2131821302;

    public static final int exp_date = 2131821363;

    public static final int exp_date_mm = 2131821364;

    public static final int expired_error_msg = 2131821369;

    public static final int first_fragment_label = 2131821390;

    public static final int hello_first_fragment = 2131821705;

    public static final int hello_second_fragment = 2131821706;

    public static final int hint_card_holder_name = 2131821710;

    public static final int hint_security_code = 2131821711;

    public static final int honor_list_title = 2131822979;

    public static final int iap_payment = 2131823321;

    public static final int ips_add_card = 2131823432;

    public static final int ips_add_card_pay = 2131823433;

    public static final int ips_agree_activation_and_payment = 2131823434;

    public static final int ips_agree_and_pay = 2131823435;

    public static final int ips_auto_renewal = 2131823436;

    public static final int ips_bank_card = 2131823437;

    public static final int ips_bank_title = 2131823438;

    public static final int ips_bcbb_title = 2131823439;

    public static final int ips_card_about_cvc = 2131823440;

    public static final int ips_card_about_description = 2131823441;

    public static final int ips_card_added = 2131823442;

    public static final int ips_card_choose_validity_period = 2131823443;

    public static final int ips_card_correct_length = 2131823444;

    /**
     * ips_card_correct_number (2131823445) is distinct from msg_correct_number (2131823752) and
     * ips_global_msg_correct_number (2131823501). Three names share the same tail.
     */
    public static final int ips_card_correct_number = 2131823445;

    public static final int ips_card_cvc = 2131823446;

    public static final int ips_card_digits = 2131823447;

    public static final int ips_card_enter_holder_name = 2131823448;

    public static final int ips_card_fail = 2131823449;

    public static final int ips_card_month = 2131823450;

    public static final int ips_card_security_code = 2131823451;

    public static final int ips_card_security_tips = 2131823452;

    public static final int ips_card_suggest = 2131823453;

    public static final int ips_card_validity_period = 2131823454;

    public static final int ips_change_coupon = 2131823455;

    public static final int ips_collapse = 2131823456;

    public static final int ips_collapse2 = 2131823457;

    public static final int ips_confirm_activation_and_payment = 2131823458;

    public static final int ips_coupon_best = 2131823459;

    public static final int ips_coupon_deduction = 2131823460;

    public static final int ips_coupon_deduction_msg = 2131823461;

    public static final int ips_credit_card = 2131823462;

    public static final int ips_crediya_santander_consumer = 2131823463;

    public static final int ips_crediya_santander_redirected = 2131823464;

    public static final int ips_date_separator = 2131823465;

    public static final int ips_delete = 2131823466;

    public static final int ips_discount_error = 2131823467;

    public static final int ips_error_gateway = 2131823468;

    public static final int ips_error_order_is_paid = 2131823469;

    public static final int ips_error_order_time_out = 2131823470;

    public static final int ips_error_parameter = 2131823471;

    public static final int ips_error_payment_service = 2131823472;

    public static final int ips_error_sign_succ = 2131823473;

    public static final int ips_error_sign_time_out = 2131823474;

    public static final int ips_error_version_low = 2131823475;

    public static final int ips_expiry_date_hint = 2131823476;

    public static final int ips_first_charge_amount = 2131823477;

    public static final int ips_first_charge_date = 2131823478;

    public static final int ips_fpx_change = 2131823479;

    public static final int ips_fpx_choose_bank = 2131823480;

    public static final int ips_fpx_hint = 2131823481;

    public static final int ips_fpx_hint_1 = 2131823482;

    public static final int ips_fpx_hint_2 = 2131823483;

    public static final int ips_global_button_cancel = 2131823485;

    public static final int ips_global_button_confirm = 2131823486;

    /**
     * The ips_global_ group runs from 2131823485 to 2131823525. Several of its entries repeat an
     * unprefixed name found elsewhere in this class, for example ips_global_tip_leave_title
     * against tip_leave_title at 2131824577.
     */
    public static final int ips_global_code_cvc_cvv_cid = 2131823487;

    public static final int ips_global_count_down_tip = 2131823488;

    public static final int ips_global_count_down_tip_no_day = 2131823489;

    public static final int ips_global_edit_can_not_empty = 2131823490;

    public static final int ips_global_exp_date = 2131823491;

    public static final int ips_global_exp_date_mm = 2131823492;

    public static final int ips_global_expired_error_msg = 2131823493;

    public static final int ips_global_honor_list_title = 2131823494;

    public static final int ips_global_item_by_month = 2131823495;

    public static final int ips_global_item_fee_hint = 2131823496;

    public static final int ips_global_item_no_interest = 2131823497;

    public static final int ips_global_item_price_hint = 2131823498;

    public static final int ips_global_item_price_one_month = 2131823499;

    public static final int ips_global_item_rate = 2131823500;

    public static final int ips_global_msg_correct_number = 2131823501;

    public static final int ips_global_proceed_to_payment = 2131823502;

    public static final int ips_global_tip_fill_all_edit = 2131823503;

    public static final int ips_global_tip_installment_payment = 2131823504;

    public static final int ips_global_tip_klarna = 2131823505;

    /**
     * ips_global_tip_klarna_inst_1, ips_global_tip_klarna_inst_2 and
     * ips_global_tip_klarna_inst_2_default hold 2131823507, 2131823508 and 2131823509. There is no
     * _1_default in this prefixed group, unlike the unprefixed tip_klarna_inst_ family.
     */
    public static final int ips_global_tip_klarna_inst = 2131823506;

    public static final int ips_global_tip_klarna_inst_1 = 2131823507;

    public static final int ips_global_tip_klarna_inst_2 = 2131823508;

    public static final int ips_global_tip_klarna_inst_2_default = 2131823509;

    public static final int ips_global_tip_leave_content = 2131823510;

    public static final int ips_global_tip_leave_title = 2131823511;

    public static final int ips_global_tip_one_time_payment = 2131823512;

    public static final int ips_global_tip_online_payment = 2131823513;

    public static final int ips_global_tip_pago_credit_card = 2131823514;

    public static final int ips_global_tip_pago_credit_card_1 = 2131823515;

    public static final int ips_global_tip_pago_pago_account = 2131823516;

    public static final int ips_global_tip_pago_pay_cash = 2131823517;

    public static final int ips_global_tip_pago_pay_debit_card = 2131823518;

    public static final int ips_global_tip_pago_paypal = 2131823519;

    public static final int ips_global_tip_payment_time_remaining = 2131823520;

    public static final int ips_global_tip_price_of_order = 2131823521;

    public static final int ips_global_tip_redit_or_debit_card = 2131823522;

    public static final int ips_global_verify_pay_dialog_btn_cancel = 2131823523;

    public static final int ips_global_verify_pay_dialog_btn_ok = 2131823524;

    public static final int ips_global_verify_pay_dialog_title = 2131823525;

    public static final int ips_guideline_for_obtaining_the_security_code = 2131823526;

    /**
     * The keyboard digits are named with words and declared in character order, so the values do
     * not follow digit order. eight is 2131823531, five 2131823532, four 2131823533, nine
     * 2131823534, one 2131823535, seven 2131823536, six 2131823537, three 2131823538, two
     * 2131823539 and zero 2131823540. A digit cannot be turned into its key by adding an offset,
     * as it can for R$id.number0 to number9.
     */
    public static final int ips_keyboard_number_eight = 2131823531;

    public static final int ips_keyboard_number_five = 2131823532;

    public static final int ips_keyboard_number_four = 2131823533;

    public static final int ips_keyboard_number_nine = 2131823534;

    public static final int ips_keyboard_number_one = 2131823535;

    public static final int ips_keyboard_number_seven = 2131823536;

    public static final int ips_keyboard_number_six = 2131823537;

    public static final int ips_keyboard_number_three = 2131823538;

    public static final int ips_keyboard_number_two = 2131823539;

    public static final int ips_keyboard_number_zero = 2131823540;

    public static final int ips_link_paypal = 2131823542;

    public static final int ips_link_paypal_pay = 2131823543;

    public static final int ips_loading = 2131823544;

    public static final int ips_loading_tips1 = 2131823545;

    /**
     * ips_master_card (2131823546) and ips_master_card_1 (2131823547) are separate keys.
     * ips_mir_card and ips_visa_card have matching _1 variants in the same way.
     */
    public static final int ips_master_card = 2131823546;

    public static final int ips_master_card_1 = 2131823547;

    public static final int ips_maybank_title = 2131823548;

    public static final int ips_mir_card = 2131823549;

    public static final int ips_mir_card_1 = 2131823550;

    public static final int ips_msg_change_coupon = 2131823551;

    public static final int ips_msg_coupon_err = 2131823552;

    /**
     * ips_msg_month (2131823553) is one of several month-related names, along with msg_month,
     * ips_card_month, item_months, months and one_month. Each holds a different value.
     */
    public static final int ips_msg_month = 2131823553;

    public static final int ips_msg_no_coupon = 2131823554;

    public static final int ips_msg_year = 2131823555;

    public static final int ips_offer_changed = 2131823556;

    public static final int ips_param_error = 2131823557;

    public static final int ips_pbb_title = 2131823560;

    public static final int ips_point_deduction = 2131823561;

    public static final int ips_point_refreshed = 2131823563;

    public static final int ips_points = 2131823564;

    public static final int ips_points_content = 2131823565;

    public static final int ips_points_deduct = 2131823566;

    public static final int ips_points_deduction_msg = 2131823567;

    public static final int ips_preference_deducted = 2131823568;

    public static final int ips_repeat_sign_error = 2131823569;

    public static final int ips_secure_keyboard = 2131823570;

    public static final int ips_sure_use = 2131823571;

    public static final int ips_switch_offer = 2131823572;

    public static final int ips_tip_my_inst = 2131823577;

    public static final int ips_tip_my_inst_cimb = 2131823578;

    public static final int ips_tip_my_inst_maybank = 2131823579;

    public static final int ips_tip_my_inst_pbb = 2131823580;

    public static final int ips_tip_price_of_order = 2131823581;

    public static final int ips_touch_n_go = 2131823583;

    public static final int ips_unuse_points = 2131823584;

    public static final int ips_use_coupon_or_points = 2131823585;

    public static final int ips_use_coupons_tips_message = 2131823586;

    public static final int ips_use_points = 2131823587;

    public static final int ips_use_tips = 2131823588;

    public static final int ips_use_tips_message = 2131823589;

    public static final int ips_verify_pay_dialog_btn_cancel = 2131823590;

    public static final int ips_verify_pay_dialog_btn_ok = 2131823591;

    public static final int ips_verify_pay_dialog_title = 2131823592;

    public static final int ips_visa_card = 2131823593;

    public static final int ips_visa_card_1 = 2131823594;

    /**
     * item_by_month here (2131823597) differs from R$id.item_by_month (2131298469), so a reference
     * without the class name is ambiguous when both classes are imported statically.
     */
    public static final int item_by_month = 2131823597;

    public static final int item_fee_hint = 2131823598;

    public static final int item_months = 2131823599;

    public static final int item_price_hint = 2131823600;

    public static final int item_price_one_month = 2131823601;

    public static final int item_rate = 2131823602;

    public static final int months = 2131823741;

    public static final int msg_addNewCard = 2131823746;

    public static final int msg_cardNo = 2131823747;

    public static final int msg_code = 2131823749;

    public static final int msg_correct_code = 2131823750;

    public static final int msg_correct_expire = 2131823751;

    public static final int msg_correct_number = 2131823752;

    public static final int msg_dontLeave = 2131823757;

    public static final int msg_forget_pwd = 2131823758;

    public static final int msg_got_it = 2131823759;

    public static final int msg_header = 2131823760;

    public static final int msg_input_card = 2131823761;

    public static final int msg_input_pwd = 2131823762;

    public static final int msg_leave = 2131823763;

    public static final int msg_month = 2131823764;

    /**
     * msg_pay_now (2131823766) and pay_now (2131823956) are independent, as are msg_submit
     * (2131823774) and submit (2131824393).
     */
    public static final int msg_pay_now = 2131823766;

    public static final int msg_plsInputCard = 2131823767;

    public static final int msg_plsInputSecurity2 = 2131823768;

    public static final int msg_plsInputValidate = 2131823769;

    public static final int msg_plsInputValidate2 = 2131823770;

    public static final int msg_reset_pwd = 2131823771;

    /**
     * msg_resultCode_defalut keeps its spelling exactly as declared and holds 2131823772. A
     * reference has to match it character for character.
     */
    public static final int msg_resultCode_defalut = 2131823772;

    public static final int msg_returnBuy = 2131823773;

    public static final int msg_submit = 2131823774;

    public static final int msg_valid_period = 2131823775;

    public static final int msg_year = 2131823776;

    public static final int msg_yooMoneyLoading = 2131823777;

    public static final int msg_yooMoneyPaying = 2131823778;

    public static final int mx_tip_online_payment = 2131823815;

    public static final int need_to_install = 2131823819;

    public static final int network_failed = 2131823824;

    public static final int next = 2131823829;

    public static final int no_pass_loading = 2131823835;

    public static final int one_month = 2131823864;

    public static final int pay_for_ali = 2131823953;

    public static final int pay_for_wechat = 2131823954;

    public static final int pay_now = 2131823956;

    public static final int previous = 2131824245;

    public static final int proceed_to_payment = 2131824246;

    public static final int product_name = 2131824248;

    public static final int sandbox_test = 2131824322;

    public static final int sandbox_tip = 2131824323;

    public static final int second_fragment_label = 2131824330;

    public static final int service_unavailable = 2131824347;

    public static final int service_unusual = 2131824348;

    public static final int submit = 2131824393;

    public static final int theme_mode = 2131824547;

    public static final int tip_coupon = 2131824563;

    public static final int tip_coupon_hide = 2131824564;

    public static final int tip_coupon_more = 2131824565;

    public static final int tip_fill_all_edit = 2131824566;

    public static final int tip_installment_payment = 2131824567;

    /**
     * tip_klarna_inst_1 comes with _default and _uk variants (2131824569 to 2131824571), and
     * tip_klarna_inst_2 has the same three (2131824572 to 2131824574). A lookup has to choose
     * among them explicitly by name.
     */
    public static final int tip_klarna_inst = 2131824568;

    public static final int tip_klarna_inst_1 = 2131824569;

    public static final int tip_klarna_inst_1_default = 2131824570;

    public static final int tip_klarna_inst_1_uk = 2131824571;

    public static final int tip_klarna_inst_2 = 2131824572;

    public static final int tip_klarna_inst_2_default = 2131824573;

    public static final int tip_klarna_inst_2_uk = 2131824574;

    public static final int tip_klarna_pay_later = 2131824575;

    public static final int tip_leave_content = 2131824576;

    public static final int tip_leave_title = 2131824577;

    public static final int tip_not_available = 2131824578;

    public static final int tip_not_use = 2131824579;

    public static final int tip_not_use_coupons = 2131824580;

    public static final int tip_one_time_payment = 2131824581;

    public static final int tip_online_payment = 2131824582;

    /**
     * tip_pago_credit_card (2131824583) and tip_pago_credit_card_1 (2131824584) are separate keys.
     * tip_pago_pay (2131824586) is a different field from tip_pago_pay_cash and
     * tip_pago_pay_debit_card.
     */
    public static final int tip_pago_credit_card = 2131824583;

    public static final int tip_pago_credit_card_1 = 2131824584;

    public static final int tip_pago_pago_account = 2131824585;

    public static final int tip_pago_pay = 2131824586;

    public static final int tip_pago_pay_cash = 2131824587;

    public static final int tip_pago_pay_debit_card = 2131824588;

    public static final int tip_pago_paypal = 2131824589;

    public static final int tip_payment_hide = 2131824590;

    public static final int tip_payment_more = 2131824591;

    public static final int tip_payment_time_remaining = 2131824592;

    public static final int tip_paypal_err_msg = 2131824593;

    public static final int tip_recommended_selected = 2131824594;

    public static final int tip_redit_or_debit_card = 2131824595;

    public static final int title_activity_sandbox_cashier = 2131824617;

    public static final int total_price = 2131824639;

    /**
     * user_know holds 2131824717, the highest value in the class.
     */
    public static final int user_know = 2131824717;

    private R$string() {
    }
}
