/*
 * Holds layout resource ids as static final int constants, which a caller hands to the Android
 * layout inflater to build a view tree. Because the fields are compile-time constants, javac
 * copies each value into the code that reads it. A changed value therefore reaches a caller only
 * when that caller is recompiled. The constants can also serve as switch case labels. The private
 * constructor and the lack of instance members make the class a pure holder of numbers.
 */
package com.hihonor.iap.core.ui.inside;

public final class R$layout {
    /**
     * The values are positive and nonzero. Android treats resource id 0 as no resource, so an int
     * left at its default of 0 never matches any entry here.
     */
    public static final int about_iap_icon_layout = 2131492904;

    public static final int activity_about_iap = 2131492905;

    public static final int activity_add_bankcard = 2131492906;

    public static final int activity_add_payment_method = 2131492909;

    public static final int activity_apply_invoice = 2131492913;

    public static final int activity_bill_filter = 2131492916;

    public static final int activity_cancel_free_pay = 2131492917;

    public static final int activity_card_detail = 2131492918;

    public static final int activity_card_detail_info = 2131492919;

    public static final int activity_cashier_pay = 2131492920;

    public static final int activity_check_verify_code_layout = 2131492922;

    public static final int activity_facial_recognition_apply = 2131492931;

    public static final int activity_facial_recognition_fail = 2131492932;

    public static final int activity_facial_recognition_retry = 2131492933;

    public static final int activity_facial_recognition_success = 2131492934;

    public static final int activity_first_guide = 2131492943;

    public static final int activity_first_guide_activation = 2131492944;

    public static final int activity_first_guide_agreement = 2131492945;

    public static final int activity_first_guide_picture = 2131492946;

    public static final int activity_first_guide_title_desc = 2131492947;

    public static final int activity_forget_pay_pwd_methods = 2131492948;

    /**
     * activity_half_cashier_pay and activity_half_cashier_pay_land are two separate ids
     * (2131492949 and 2131492950), not one id with orientation variants. The resource system
     * therefore never swaps between them, and whichever id the caller passes is the one inflated.
     */
    public static final int activity_half_cashier_pay = 2131492949;

    public static final int activity_half_cashier_pay_land = 2131492950;

    public static final int activity_half_pay_result = 2131492951;

    public static final int activity_half_pay_result_land = 2131492952;

    public static final int activity_invoicie_description = 2131492960;

    public static final int activity_invoicing = 2131492961;

    public static final int activity_no_pay_pwd = 2131492968;

    public static final int activity_pay_pwd_verify = 2131492974;

    public static final int activity_payments_and_bills = 2131492976;

    public static final int activity_personalize_iap = 2131492980;

    public static final int activity_resend_invoice = 2131492996;

    public static final int activity_risk_certification_faq = 2131492997;

    public static final int activity_service_details = 2131493000;

    public static final int activity_set_pay_pwd = 2131493001;

    public static final int activity_setting = 2131493002;

    public static final int activity_transaction_bill = 2131493017;

    public static final int activity_transaction_bill_detail = 2131493018;

    public static final int activity_transaction_bill_detail_oversea = 2131493019;

    public static final int activity_transaction_free_pay = 2131493020;

    public static final int bankcard_item = 2131493030;

    public static final int cashier_dialog_coupon_item_layout = 2131493033;

    public static final int cashier_dialog_coupon_item_more_layout = 2131493034;

    public static final int cashier_dialog_coupon_item_unused_layout = 2131493035;

    public static final int cashier_dialog_coupon_layout = 2131493036;

    public static final int cashier_points_coupon_coupon_layout = 2131493037;

    /**
     * The _half layouts, such as cashier_points_coupon_coupon_layout_half (2131493038), have their
     * own ids, distinct from the plain ones such as 2131493037 just above. Each variant is chosen
     * only by the id a caller passes.
     */
    public static final int cashier_points_coupon_coupon_layout_half = 2131493038;

    public static final int cashier_points_coupon_points_layout = 2131493039;

    public static final int cashier_points_coupon_points_layout_half = 2131493040;

    public static final int cashier_preferential_layout = 2131493041;

    public static final int customer_keyboard = 2131493328;

    public static final int dialog_cashier_points_layout = 2131493348;

    public static final int enjoy_card_coupon_item = 2131493359;

    public static final int facial_recognition_fail_layout = 2131493381;

    public static final int faq_header_title_layout = 2131493400;

    public static final int first_bill_multiple = 2131493403;

    public static final int first_bill_sing_layout = 2131493404;

    public static final int first_card_layout = 2131493405;

    /**
     * fragment_amount (2131493406) and fragment_half_amount (2131493413) are unrelated constants
     * despite their similar names. Nothing here links them beyond their names.
     */
    public static final int fragment_amount = 2131493406;

    public static final int fragment_cashier_pay = 2131493407;

    public static final int fragment_consume_rebate = 2131493409;

    public static final int fragment_coupon_points = 2131493410;

    public static final int fragment_coupon_points_half = 2131493411;

    public static final int fragment_enjoy_card = 2131493412;

    public static final int fragment_half_amount = 2131493413;

    public static final int fragment_half_cashier_pay = 2131493414;

    public static final int fragment_half_cashier_pay_land = 2131493415;

    public static final int fragment_half_pay_result_china = 2131493416;

    public static final int fragment_half_pay_result_land = 2131493417;

    public static final int fragment_half_subtotal = 2131493418;

    /**
     * fragment_invoice_domestic and fragment_invoice_oversea also differ only by suffix. Any
     * choice between them sits in calling code, since no field here links them.
     */
    public static final int fragment_invoice_domestic = 2131493420;

    public static final int fragment_invoice_oversea = 2131493421;

    public static final int fragment_payment_and_bill_cn_layout = 2131493425;

    public static final int fragment_payment_and_bill_oversea_layout = 2131493426;

    public static final int fragment_payment_free_pay_layout = 2131493427;

    public static final int fragment_qr_code = 2131493428;

    public static final int fragment_subscription_list_layout = 2131493431;

    public static final int fragment_transaction_bill_list = 2131493433;

    public static final int half_bulletin_layout = 2131493498;

    public static final int half_circle_layout = 2131493499;

    public static final int half_fragment_consume_rebate = 2131493500;

    public static final int half_pay_enjoy_card_coupon_item = 2131493502;

    public static final int half_pay_fragment_enjoy_card = 2131493503;

    public static final int header_invoicing_faq = 2131493509;

    public static final int item_add_payment_method_layout = 2131493988;

    public static final int item_bill_filter = 2131493994;

    public static final int item_bill_list_title = 2131493995;

    public static final int item_card_layout = 2131493996;

    public static final int item_score = 2131493999;

    /**
     * item_transaction_bill, item_transaction_bill_empty, item_transaction_bill_oversea and
     * item_transaction_bill_title are four distinct ids. In an inflated tree, a lookup with an
     * R$id constant finds a view only if the chosen layout declares it, and findViewById returns
     * null otherwise.
     */
    public static final int item_transaction_bill = 2131494001;

    public static final int item_transaction_bill_empty = 2131494002;

    public static final int item_transaction_bill_oversea = 2131494003;

    public static final int item_transaction_bill_title = 2131494004;

    public static final int item_transaction_free_pay = 2131494005;

    public static final int keyboard_layout = 2131494007;

    public static final int layout_consume_rebate = 2131494014;

    public static final int layout_enjoy_card = 2131494016;

    public static final int layout_half_pay_enjoy_card_dialog = 2131494017;

    public static final int list_footer = 2131494023;

    public static final int ll_title_layout = 2131494024;

    public static final int no_password_guide_dialog_layout = 2131494089;

    public static final int no_password_pay_tip_dialog = 2131494090;

    public static final int pay_pwd_dialog_layout = 2131494117;

    public static final int pay_pwd_view_layout = 2131494118;

    public static final int questionnaire_chip = 2131494145;

    public static final int questionnaire_dialog = 2131494146;

    public static final int risk_certification_precautions_layout = 2131494160;

    public static final int risk_control_notice_view = 2131494161;

    public static final int simple_load_more_view = 2131494173;

    public static final int simple_refresh_view = 2131494174;

    /**
     * Layout ids and view ids live in separate classes. view_cashier_pay_btn_layout is a layout to
     * inflate, while names in R$id mark views inside an inflated tree. Handing a layout id to
     * findViewById inflates nothing.
     */
    public static final int view_cashier_pay_btn_layout = 2131494234;

    public static final int view_points_rule_layout = 2131494235;

    /**
     * The constructor is private and empty, so no code outside the class can create an instance;
     * every member is a static constant.
     */
    private R$layout() {
    }
}
