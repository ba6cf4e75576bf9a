/*
 * Holds a flat table of named int identifiers that other code reads by field name instead of
 * writing the numbers itself. Two kinds of field sit side by side. Some get a literal in their
 * declaration and so are compile-time constants. The rest are blank finals that receive their
 * number in the single static initializer near the end. Nothing here keeps mutable state, takes
 * input or calls other code, and that static block is the only runtime work, run once when the
 * class is first initialized. Across both kinds the numbers rise as the names sort by character
 * code, so the two groups merge into one ordered sequence.
 */
package com.hihonor.iap.core.res;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * and serves purely as a namespace for its static fields. Callers reach a value as
 * R$string.someName. Which of the two field kinds a name belongs to decides whether its value is
 * copied into the caller at compile time or read from here at run time.
 */
public final class R$string {

    /**
     * Initialised with a literal, so this is a constant variable: javac copies 2131820604 into
     * every class that names it, and changing the number here has no effect until those classes
     * are rebuilt. It sorts first because uppercase 'C' comes before every lowercase letter. Its
     * value is unrelated to iap_err_network_failed_retry (2131823218), so the two similar names
     * cannot be swapped without changing which identifier a caller gets.
     */
    public static final int CS_err_network_failed_retry = 2131820604;

    /**
     * A blank final whose value, 2131820931, is assigned in the static block. Because it has no
     * initializer it is not a constant expression, so it cannot appear as a switch case label or
     * an annotation value. Reading it from another class triggers initialization of this class
     * rather than inlining the number.
     */
    public static final int about_iap;

    public static final int account;

    /**
     * account_cancelled and account_expired receive 2131820934 and 2131820935 in the static block,
     * one apart, matching the alphabetical step from "cancelled" to "expired" under the shared
     * "account_" prefix.
     */
    public static final int account_cancelled;

    public static final int account_expired;

    public static final int accumulated_consumption_title;

    public static final int activate_and_pay_with_price;

    public static final int activity_title_add_payment_method;

    public static final int activity_title_verify_account;

    public static final int add_bank_card;

    public static final int add_card_tips;

    /**
     * Constant 2131820949 falls between add_card_tips (…948) and add_paypal (…950), both of which
     * are assigned later. Literal and static-block fields share one ascending number line, and
     * add_pay_psw sorts before add_paypal because '_' has a lower character code than 'p'.
     */
    public static final int add_pay_psw = 2131820949;

    public static final int add_paypal;

    public static final int add_paypal_tip;

    /**
     * Although declared after add_bank_card, this constant holds the lower number 2131820946
     * against 2131820947. Uppercase 'B' (code 66) sorts before '_' (code 95). Declaration order in
     * this class is therefore not value order, and code must not infer one from the other.
     * iap_addBankCard is a separate field with 2131823207.
     */
    public static final int addBankCard = 2131820946;

    /**
     * address_hint (2131820952) follows add_paypal_tip (…951) because after the shared "add" the
     * '_' of the latter precedes the 'r' of "address".
     */
    public static final int address_hint = 2131820952;

    /**
     * The jump from address_hint's 2131820952 to 2131820954 shows the sequence is not gap-free
     * within this class, so no field's number can be derived by adding an offset to a neighbour's.
     */
    public static final int again_payment = 2131820954;

    public static final int agree;

    public static final int agree_activate_and_pay_with_price;

    public static final int agree_activation_and_pay;

    public static final int agree_and_pay;

    public static final int agree_and_pay_with_price;

    /**
     * allow_screen_shot_title holds constant 2131820998, one below ams_china_prefix. Since both
     * are literals, a switch over these ids may name either of them as a case label.
     */
    public static final int allow_screen_shot_title = 2131820998;

    /**
     * Constant 2131820999 and the next field, ams_china_prefix_new, differ only in kind: the
     * latter is a blank final set to 2131821000 in the static block. Converting one kind to the
     * other changes whether callers inline the value, so callers that use it as a case label would
     * stop compiling if it became a blank final.
     */
    public static final int ams_china_prefix = 2131820999;
    public static final int ams_china_prefix_new;

    public static final int ams_confirm;

    public static final int ams_enable_personal_services;

    public static final int ams_europe_prefix;

    public static final int ams_personal_fix;

    public static final int ams_personal_services;

    public static final int ams_personal_services_content;

    /**
     * Constant 2131821007 sits between ams_personal_services_content (…006) and ams_prefix (…008),
     * both blank finals. The "_desc" suffix sorts after "_content" because 'd' follows 'c'.
     */
    public static final int ams_personal_services_desc = 2131821007;

    public static final int ams_prefix;

    public static final int ams_prefix_version_two;

    public static final int ams_tips_fix;

    public static final int and;

    /**
     * and_only is a literal (2131821012) directly after and (2131821011), which is assigned in the
     * static block. A name that extends another always sorts after it, so the longer name takes
     * the next number here.
     */
    public static final int and_only = 2131821012;

    /**
     * app_name (2131821023) and application_name (2131821029) are distinct constants. "app_" sorts
     * before "appl" because '_' precedes 'l', which is why the shorter name holds the smaller
     * number.
     */
    public static final int app_name = 2131821023;

    public static final int application_name = 2131821029;

    public static final int apply_date;

    public static final int apply_invoice;

    public static final int auto_debit_fail;

    public static final int auto_debit_successful;

    public static final int auto_pay_manager;

    public static final int bank_card;

    public static final int be_close;

    /**
     * bill is a constant (2131821045), followed by bill_empty (…046) and bill_empty_under_filter
     * (…047) from the static block, then bill_not (…048) as another constant. The four names form
     * one run with no gap.
     */
    public static final int bill = 2131821045;

    public static final int bill_empty;

    public static final int bill_empty_under_filter;

    public static final int bill_not = 2131821048;

    public static final int bind_success;

    public static final int btn_finger_pay;

    public static final int btn_finish;

    public static final int btn_later_handle;

    public static final int btn_open_immediately;

    public static final int btn_open_ing;

    public static final int btn_open_later;

    public static final int btn_shut_down;

    public static final int business_type;

    public static final int button_add_payment_method;

    public static final int button_unbind_paypal;

    public static final int cannot_input_illegal_characters;

    public static final int cannot_use_coupon;

    public static final int captcha_obtained_frequently_tips;

    public static final int card_number;

    public static final int cashier_change_coupon;

    public static final int cashier_coupon_best;

    public static final int cashier_coupon_deduction;

    public static final int cashier_coupon_deduction_msg;

    public static final int cashier_coupon_points_not_use;

    public static final int cashier_discount_error;

    public static final int cashier_dontLeave;

    public static final int cashier_header;

    public static final int cashier_max_point;

    /**
     * Constant 2131821088 sits between cashier_max_point (…087) and cashier_point_deduction
     * (…089). "msg" falls alphabetically between "max" and "point", so the literal slots into the
     * middle of static-block neighbours.
     */
    public static final int cashier_msg_leave = 2131821088;

    public static final int cashier_point_deduction;

    public static final int cashier_points;

    /**
     * cashier_points_content (2131821091) follows cashier_points (…090) and precedes
     * cashier_points_deduct (…092). Like every literal field here, a change to its value only
     * reaches callers once they are rebuilt.
     */
    public static final int cashier_points_content = 2131821091;

    public static final int cashier_points_deduct;

    public static final int cashier_points_deduction_msg;

    public static final int cashier_points_validity_until;

    public static final int cashier_preference_deducted;

    public static final int cashier_preferential_tip1;

    public static final int cashier_preferential_tip2;

    public static final int cashier_preferential_tip3;

    /**
     * Only tip4 of the seven cashier_preferential_tip fields is a literal, holding 2131821099.
     * tip3 (…098) and tip5 (…100) are assigned in the static block, so the numbering runs unbroken
     * across both kinds from tip1 (…096) to tip7 (…102).
     */
    public static final int cashier_preferential_tip4 = 2131821099;

    public static final int cashier_preferential_tip5;

    public static final int cashier_preferential_tip6;

    /**
     * tip7 (2131821102) and cashier_recommended_selected (…103) are consecutive constants. After
     * "cashier_" the 'p' of "preferential" sorts before the 'r' of "recommended".
     */
    public static final int cashier_preferential_tip7 = 2131821102;

    public static final int cashier_recommended_selected = 2131821103;

    public static final int cashier_sure_use;

    public static final int cashier_switch_offer = 2131821105;

    public static final int cashier_tip_coupon;

    public static final int cashier_tip_coupon_hide;

    public static final int cashier_tip_coupon_more;

    public static final int cashier_tip_not_available;

    public static final int cashier_tip_not_use;

    /**
     * Four consecutive literals, 2131821111 to 2131821114, run from cashier_tip_not_use_coupons to
     * cashier_use_points. cashier_tip_not_use (…110) is the blank-final prefix of the first of
     * them.
     */
    public static final int cashier_tip_not_use_coupons = 2131821111;

    public static final int cashier_unuse_points = 2131821112;

    public static final int cashier_use_coupon_or_points = 2131821113;

    public static final int cashier_use_points = 2131821114;

    public static final int cashier_use_tips;

    public static final int cashier_use_tips_message;

    public static final int change_payment_methods;

    public static final int check_invoice_info;

    public static final int check_invoice_info_co;

    public static final int check_original_bill;

    public static final int check_refund_bill;

    public static final int child_recognition_dialog_cancle;

    public static final int child_recognition_dialog_content;

    public static final int child_recognition_dialog_content2;

    public static final int child_recognition_dialog_title;

    public static final int click_here;

    public static final int close_payment;

    public static final int close_payment_text;

    public static final int close_service;

    public static final int closed_subscription;

    /**
     * common_dialog_title (2131821172) is separate from dialog_title (2131821261) and
     * coupon_dialog_title (2131821217). The three titles hold different numbers and are not
     * aliases of one another.
     */
    public static final int common_dialog_title = 2131821172;

    public static final int confirm_and_pay;

    public static final int consumer_activity_end;

    public static final int consumption_rebate_accumulated_process;

    public static final int consumption_rebate_accumulated_title;

    public static final int consumption_rebate_instages_desc;

    public static final int consumption_rebate_instages_init_title;

    public static final int consumption_rebate_instages_title;

    public static final int consumption_rebate_single_title;

    public static final int consumption_rebate_title;

    public static final int consumption_receiving_coupons_instages_title;

    public static final int consumption_receiving_coupons_title;

    /**
     * Constant 2131821210 comes after consumption_receiving_coupons_title (…204) and before
     * coupon_changes (…212). "country" sorts between "consumption" and "coupon" because 'n'
     * precedes 'u' in the third letter.
     */
    public static final int country_hint = 2131821210;

    public static final int coupon_changes;

    public static final int coupon_deduct_error;

    /**
     * coupon_dialog_negative, _postive, _time and _title are consecutive constants 2131821214 to
     * 2131821217. "postive" is spelled as it stands, and it sorts after "negative" but before
     * "time".
     */
    public static final int coupon_dialog_negative = 2131821214;

    public static final int coupon_dialog_postive = 2131821215;

    public static final int coupon_dialog_time = 2131821216;

    public static final int coupon_dialog_title = 2131821217;

    public static final int coupon_expand_label;

    /**
     * coupon_expired is a literal (2131821219), while coupon_expired_title (…220) is a blank
     * final. Only the former can serve as a switch case label even though the two names share a
     * prefix.
     */
    public static final int coupon_expired = 2131821219;

    public static final int coupon_expired_title;

    public static final int coupon_gift_label;

    public static final int coupon_hint;

    public static final int coupon_point_change;

    public static final int coupon_risk;

    public static final int coupon_system_error;

    public static final int coupon_task_name;

    public static final int coupon_task_target;

    /**
     * coupon_timeout (2131821231) follows coupon_task_target (…230) because "ti" sorts after "ta".
     */
    public static final int coupon_timeout = 2131821231;

    public static final int deeplink_to_app_failed;

    public static final int deeplink_to_game_center_failed;

    public static final int deeplink_to_market_failed;

    public static final int deeplink_to_theme_failed;

    /**
     * detail_addr (2131821250), dev_panel_tips (…251) and dev_panel_title (…252) are consecutive
     * constants. "det" sorts before "dev" since 't' precedes 'v'.
     */
    public static final int detail_addr = 2131821250;

    public static final int dev_panel_tips = 2131821251;

    public static final int dev_panel_title = 2131821252;

    /**
     * dialog_timeout (2131821260) precedes dialog_title (…261). After "dialog_ti" the 'm' comes
     * before 't'.
     */
    public static final int dialog_timeout = 2131821260;

    public static final int dialog_title = 2131821261;

    public static final int do_not_remind_again;

    public static final int download_invoice;

    public static final int downloading;

    public static final int email;

    /**
     * email (2131821304) is assigned in the static block, while email_hint (…305) and email_tip
     * (…306) are literals. The bare prefix name takes the lowest number of the three.
     */
    public static final int email_hint = 2131821305;

    public static final int email_tip = 2131821306;

    public static final int empty_data;

    public static final int empty_m_data;

    /**
     * enable_now (2131821310) sits just before enable_payment_text (…311). 'n' precedes 'p' after
     * the shared "enable_".
     */
    public static final int enable_now = 2131821310;

    public static final int enable_payment_text;

    public static final int enjoy_automatic_renewal_agreement;

    /**
     * enjoy_card_amount_info is a literal (2131821315), but its longer siblings _common (…316) and
     * _subscription (…317) are set in the static block. Code picking among the three by a switch
     * can only use the first as a label.
     */
    public static final int enjoy_card_amount_info = 2131821315;

    public static final int enjoy_card_amount_info_common;

    public static final int enjoy_card_amount_info_subscription;

    public static final int enjoy_card_checked_toast;

    public static final int enjoy_card_coupon_hint;

    /**
     * enjoy_card_coupon_label (2131821320) follows enjoy_card_coupon_hint (…319) because 'l'
     * follows 'h'.
     */
    public static final int enjoy_card_coupon_label = 2131821320;

    public static final int enjoy_card_dialog_title_common;

    public static final int enjoy_card_dialog_title_senior;

    public static final int enjoy_card_dialog_title_subscription;

    public static final int enjoy_card_dialog_title_subscription_senior;

    public static final int enjoy_card_label;

    public static final int enjoy_card_label_month;

    public static final int enjoy_card_protocol_info;

    public static final int enjoy_card_protocol_name;

    public static final int enjoy_card_title;

    public static final int enjoy_consecutive_monthly;

    public static final int enjoy_expiration_reminder;

    /**
     * enjoy_limit_time_offer (2131821332) falls between enjoy_expiration_reminder (…331) and
     * enjoy_service_agreement (…333).
     */
    public static final int enjoy_limit_time_offer = 2131821332;

    public static final int enjoy_service_agreement;

    public static final int enjoy_subscribe_agreement_reminder;

    public static final int enjoy_title_tip_ordinary;

    public static final int enjoy_title_tip_senior;

    public static final int enjoy_title_tip_subscribe;

    public static final int enjoy_title_tip_subscribe_senior;

    /**
     * env_dev_title, env_pro_title and env_test_title hold consecutive constants 2131821341 to
     * 2131821343, in the alphabetical order dev, pro, test.
     */
    public static final int env_dev_title = 2131821341;

    public static final int env_pro_title = 2131821342;

    public static final int env_test_title = 2131821343;

    /**
     * error_data is a literal (2131821357) and error_num_tips a blank final (…359). The two-number
     * gap between them is not filled by any field in this class, so the sequence is ordered but
     * not dense.
     */
    public static final int error_data = 2131821357;

    public static final int error_num_tips;

    public static final int error_payment_service;

    public static final int error_tips;

    public static final int expenditure;

    /**
     * finger_verify_fail (2131821384) and finger_verify_fail_more_please_later_try (…385) are
     * literals, but finger_verify_fail_please_try_again (…386) is assigned in the static block.
     * "more" sorts before "please", which fixes that order.
     */
    public static final int finger_verify_fail = 2131821384;

    public static final int finger_verify_fail_more_please_later_try = 2131821385;

    public static final int finger_verify_fail_please_try_again;

    /**
     * forget_password_tips (2131821394), forget_paypwd_risk_tips (…396) and forget_psw (…397) are
     * constants. forget_payment_password (…395) sits among them as a blank final because "payment"
     * sorts between "password" and "paypwd".
     */
    public static final int forget_password_tips = 2131821394;

    public static final int forget_payment_password;

    public static final int forget_paypwd_risk_tips = 2131821396;

    public static final int forget_psw = 2131821397;

    public static final int game_anti_addiction_face_content;

    public static final int game_anti_addiction_face_title;

    public static final int game_anti_addiction_title;

    /**
     * get_verify_code (2131821663) and get_verify_code_tips (…664) are both blank finals. An empty
     * line between their declarations does not affect their numbers.
     */
    public static final int get_verify_code;


    public static final int get_verify_code_tips;

    public static final int got_it;
    /**
     * gray_title (2131821669) follows got_it (…668). 'o' precedes 'r' in the second letter.
     */
    public static final int gray_title = 2131821669;
    /**
     * half_amount_subtotals (2131821685) begins the "half_" run. half_cashier_header (…686) and
     * half_point_current_balance (…687) follow from the static block before the literal
     * half_points_tip (…688).
     */
    public static final int half_amount_subtotals = 2131821685;
    public static final int half_cashier_header;
    public static final int half_point_current_balance;
    /**
     * half_points_tip (2131821688) comes after half_point_current_balance (…687) because "point_"
     * sorts before "points" ('_' precedes 's').
     */
    public static final int half_points_tip = 2131821688;
    public static final int half_subscription_fee_des;
    public static final int half_subscription_fee_des_discount;
    public static final int half_subscription_fee_des_discount_first_time;
    public static final int half_subscription_fee_des_for_first_time;
    public static final int half_subscription_fee_des_free;
    public static final int healthy_online_i_see;
    public static final int healthy_online_regulations;
    public static final int healthy_online_regulations_content;
    public static final int healthy_online_reminder;
    public static final int healthy_online_restriction;
    /**
     * hnid_are_create_account_sure (2131821860) and iap_are_create_account_sure (2131823209) share
     * a suffix but hold different numbers. Switching a caller from one to the other changes the
     * identifier it receives.
     */
    public static final int hnid_are_create_account_sure = 2131821860;
    /**
     * hnid_pay_menu (2131822385) is distinct from iap_pay_menu (2131823320), which is assigned in
     * the static block.
     */
    public static final int hnid_pay_menu = 2131822385;
    /**
     * i_continue (2131823205) precedes the blank final i_known (…206), and both sort before any
     * "iap_" name because '_' precedes 'a'.
     */
    public static final int i_continue = 2131823205;
    public static final int i_known;
    public static final int iap_addBankCard;
    public static final int iap_agreement_title;
    public static final int iap_are_create_account_sure;
    /**
     * iap_automatic_deduction is a literal (2131823210), while iap_automatic_deduction_tips (…211)
     * is a blank final.
     */
    public static final int iap_automatic_deduction = 2131823210;
    public static final int iap_automatic_deduction_tips;
    public static final int iap_cancel;
    public static final int iap_child_prohibited_pay_title;
    public static final int iap_copyright;
    /**
     * iap_copyright_belong (2131823215) is a constant placed after the blank final iap_copyright
     * (…214), which is its exact prefix.
     */
    public static final int iap_copyright_belong = 2131823215;
    /**
     * iap_coupon_deduction (2131823216) is unrelated numerically to cashier_coupon_deduction
     * (2131821081) and iap_points_deduction (2131823331). Each deduction name has its own
     * identifier.
     */
    public static final int iap_coupon_deduction = 2131823216;
    public static final int iap_desc_side_fingerprint_auth;
    public static final int iap_err_network_failed_retry;
    public static final int iap_err_server_failed_later_retry;
    public static final int iap_europe_privacy_statement;
    public static final int iap_failed_not_real_name;
    /**
     * iap_first_fee (2131823222) and iap_first_fee_deduction_date (…223) are consecutive
     * constants, the prefix name first.
     */
    public static final int iap_first_fee = 2131823222;
    public static final int iap_first_fee_deduction_date = 2131823223;
    public static final int iap_hint_side_fingerprint_correct;
    public static final int iap_hint_side_fingerprint_failed1;
    public static final int iap_hint_side_fingerprint_failed_later1;
    public static final int iap_hint_side_fingerprint_failed_retry;
    public static final int iap_hint_side_fingerprint_failed_short;
    public static final int iap_invoice_faq;
    /**
     * The seven iap_invoice_faq_answer fields take 2131823230 to …236. iap_invoice_faq_empty_list
     * (…237, from the static block) comes next, then the questions at …238 to …244, because
     * "answer" sorts before "empty", which sorts before "question".
     */
    public static final int iap_invoice_faq_answer_1 = 2131823230;
    public static final int iap_invoice_faq_answer_2 = 2131823231;
    public static final int iap_invoice_faq_answer_3 = 2131823232;
    public static final int iap_invoice_faq_answer_4 = 2131823233;
    public static final int iap_invoice_faq_answer_5 = 2131823234;
    public static final int iap_invoice_faq_answer_6 = 2131823235;
    public static final int iap_invoice_faq_answer_7 = 2131823236;
    /**
     * The blank final iap_invoice_faq_empty_list (2131823237) is the only non-constant in the faq
     * run. A switch over faq ids could use every answer and question label but not this one.
     */
    public static final int iap_invoice_faq_empty_list;
    /**
     * The question fields reuse the answer indices 1 to 7, but each question's number is its
     * answer's number plus 8. For example, question_1 is 2131823238 against answer_1's 2131823230.
     * The offset holds only because exactly one field, empty_list, sorts between the two runs.
     */
    public static final int iap_invoice_faq_question_1 = 2131823238;
    public static final int iap_invoice_faq_question_2 = 2131823239;
    public static final int iap_invoice_faq_question_3 = 2131823240;
    public static final int iap_invoice_faq_question_4 = 2131823241;
    public static final int iap_invoice_faq_question_5 = 2131823242;
    public static final int iap_invoice_faq_question_6 = 2131823243;
    public static final int iap_invoice_faq_question_7 = 2131823244;
    public static final int iap_loading;
    /**
     * Every iap_pay_error_code field is a blank final, assigned in the static block from
     * 2131823246 upward. None can be a switch case label, so any mapping from these names to
     * values has to be built at run time, with if chains or a map, rather than with switch on the
     * int.
     */
    public static final int iap_pay_error_code_cas_00NP001;
    public static final int iap_pay_error_code_cas_00NP002;
    public static final int iap_pay_error_code_cas_00VD001;
    public static final int iap_pay_error_code_cas_00VD002;
    public static final int iap_pay_error_code_cas_00VD008;
    public static final int iap_pay_error_code_cas_00VD009;
    public static final int iap_pay_error_code_cas_00VD010;
    public static final int iap_pay_error_code_cas_00VD025;
    public static final int iap_pay_error_code_cas_00VD026;
    public static final int iap_pay_error_code_cas_01LT004;
    public static final int iap_pay_error_code_cas_02NP001;
    public static final int iap_pay_error_code_cas_02PN013;
    public static final int iap_pay_error_code_cas_02PN014;
    public static final int iap_pay_error_code_cas_02PN015;
    public static final int iap_pay_error_code_cas_02PN016;
    public static final int iap_pay_error_code_cas_02PN017;
    public static final int iap_pay_error_code_cas_04NP002;
    public static final int iap_pay_error_code_cas_04WT001;
    public static final int iap_pay_error_code_cas_05PN001;
    public static final int iap_pay_error_code_cas_05PN002;
    public static final int iap_pay_error_code_cas_05PN003;
    public static final int iap_pay_error_code_cas_05PN004;
    public static final int iap_pay_error_code_cas_05PN005;
    public static final int iap_pay_error_code_cas_05PN006;
    public static final int iap_pay_error_code_cas_05PN007;
    public static final int iap_pay_error_code_cas_05PN008;
    public static final int iap_pay_error_code_cas_05PN009;
    public static final int iap_pay_error_code_cas_07SE002;
    /**
     * The "cnl" entries start at 2131823274, immediately after the last "cas" entry (…273), since
     * "cas" sorts before "cnl". Within each group the suffixes order by character code, so digits
     * sort before letters.
     */
    public static final int iap_pay_error_code_cnl_0101127;
    public static final int iap_pay_error_code_cnl_0101128;
    public static final int iap_pay_error_code_cnl_0101129;
    public static final int iap_pay_error_code_cnl_0101130;
    public static final int iap_pay_error_code_cnl_0501800;
    public static final int iap_pay_error_code_cnl_0503000;
    public static final int iap_pay_error_code_cnl_0504001;
    public static final int iap_pay_error_code_cnl_0600000;
    public static final int iap_pay_error_code_cnl_0600202;
    public static final int iap_pay_error_code_cnl_0600400;
    public static final int iap_pay_error_code_cnl_0600401;
    public static final int iap_pay_error_code_cnl_0600402;
    public static final int iap_pay_error_code_cnl_0600444;
    public static final int iap_pay_error_code_cnl_0600555;
    public static final int iap_pay_error_code_cnl_0600700;
    public static final int iap_pay_error_code_cnl_0600701;
    public static final int iap_pay_error_code_cnl_0600702;
    public static final int iap_pay_error_code_cnl_0600703;
    public static final int iap_pay_error_code_cnl_0600704;
    public static final int iap_pay_error_code_cnl_0600705;
    public static final int iap_pay_error_code_cnl_0600706;
    public static final int iap_pay_error_code_cnl_0600709;
    public static final int iap_pay_error_code_cnl_0600777;
    public static final int iap_pay_error_code_cnl_0600900;
    public static final int iap_pay_error_code_cnl_0604003;
    public static final int iap_pay_error_code_cnl_0605003;
    public static final int iap_pay_error_code_cnl_0609000;
    public static final int iap_pay_error_code_cnl_0609001;
    public static final int iap_pay_error_code_cnl_0609003;
    public static final int iap_pay_error_code_cnl_0609006;
    public static final int iap_pay_error_code_cnl_0609007;
    public static final int iap_pay_error_code_cnl_0610000;
    public static final int iap_pay_error_code_cnl_0610001;
    public static final int iap_pay_error_code_cnl_0610002;
    public static final int iap_pay_error_code_cnl_0610004;
    /**
     * The _china (2131823309) and _oversea (…310) variants share one numeric suffix but hold
     * separate identifiers. A caller has to choose between the two names itself.
     */
    public static final int iap_pay_error_code_cnl_0611000_china;
    public static final int iap_pay_error_code_cnl_0611000_oversea;
    public static final int iap_pay_error_code_cnl_1000129;
    public static final int iap_pay_error_code_cnl_1000130;
    public static final int iap_pay_error_code_cnl_1000131;
    public static final int iap_pay_error_code_cnl_1000132;
    public static final int iap_pay_error_code_cnl_1000400;
    public static final int iap_pay_error_code_cnl_1000401;
    public static final int iap_pay_error_code_cnl_1001005;
    public static final int iap_pay_error_code_cnl_1001014;
    public static final int iap_pay_error_code_cnl_1002504;
    /**
     * iap_pay_menu is assigned 2131823320 in the static block, after the last error code (…319),
     * since "pay_m" sorts after "pay_e".
     */
    public static final int iap_pay_menu;
    public static final int iap_payment;
    public static final int iap_payment_intercept_hint;
    /**
     * The eight iap_period fields take 2131823323 to …330 in alphabetical order: day, few_days,
     * few_months, half_year, month, quarter, week, year. The numbers therefore do not follow the
     * length of the period, and code must not compare them to order durations.
     */
    public static final int iap_period_day;
    public static final int iap_period_few_days;
    public static final int iap_period_few_months;
    public static final int iap_period_half_year;
    public static final int iap_period_month;
    public static final int iap_period_quarter;
    public static final int iap_period_week;
    public static final int iap_period_year;
    /**
     * iap_points_deduction (2131823331) is a literal directly after iap_period_year (…330). "po"
     * sorts after "pe".
     */
    public static final int iap_points_deduction = 2131823331;
    public static final int iap_privacy_statement;
    /**
     * iap_product_name (2131823333) is distinct from product_name (2131824248).
     */
    public static final int iap_product_name = 2131823333;
    /**
     * Only tips1 (2131823334) of the four auth tips is a blank final. tips2 to tips4 (…335 to
     * …337) and dialog_exceeded_message (…338) are literals, while dialog_failure_exceeded_message
     * (…339) is again assigned in the static block.
     */
    public static final int iap_risk_certification_auth_tips1;
    public static final int iap_risk_certification_auth_tips2 = 2131823335;
    public static final int iap_risk_certification_auth_tips3 = 2131823336;
    public static final int iap_risk_certification_auth_tips4 = 2131823337;
    public static final int iap_risk_certification_dialog_exceeded_message = 2131823338;
    public static final int iap_risk_certification_dialog_failure_exceeded_message;
    public static final int iap_risk_certification_dialog_message;
    public static final int iap_risk_certification_dialog_title;
    public static final int iap_risk_certification_dialog_verify_btn;
    public static final int iap_risk_certification_faq;
    public static final int iap_risk_certification_faq_answer1;
    public static final int iap_risk_certification_faq_answer2;
    public static final int iap_risk_certification_faq_answer3;
    public static final int iap_risk_certification_faq_answer4;
    public static final int iap_risk_certification_faq_answer5;
    public static final int iap_risk_certification_faq_answer6;
    public static final int iap_risk_certification_faq_question1;
    public static final int iap_risk_certification_faq_question2;
    public static final int iap_risk_certification_faq_question3;
    public static final int iap_risk_certification_faq_question4;
    public static final int iap_risk_certification_faq_question5;
    public static final int iap_risk_certification_faq_question6;
    public static final int iap_risk_certification_go_back_btn;
    public static final int iap_risk_certification_help_btn;
    /**
     * iap_risk_certification_precautions (2131823358) closes the certification run after help_btn
     * (…357). The run iap_risk_continue_to_pay, revalidate and secure_payment_verification then
     * continues at …359 to …361.
     */
    public static final int iap_risk_certification_precautions = 2131823358;
    public static final int iap_risk_continue_to_pay = 2131823359;
    public static final int iap_risk_revalidate = 2131823360;
    public static final int iap_risk_secure_payment_verification = 2131823361;
    /**
     * iap_risk_secure_payment_verification_desc is a literal (2131823362), but its _with_name
     * extension (…363) is a blank final.
     */
    public static final int iap_risk_secure_payment_verification_desc = 2131823362;
    public static final int iap_risk_secure_payment_verification_desc_with_name;
    public static final int iap_risk_start_verification = 2131823364;
    public static final int iap_risk_verification_countdown;
    /**
     * iap_risk_verification_failed (2131823366) and _failed_face_failed (…367) are constants, and
     * the next three failure variants (…368 to …370) are static-block values.
     * iap_risk_verification_successful then resumes the literals at …371.
     */
    public static final int iap_risk_verification_failed = 2131823366;
    public static final int iap_risk_verification_failed_face_failed = 2131823367;
    public static final int iap_risk_verification_failed_not_real_name;
    public static final int iap_risk_verification_failed_not_retryable;
    public static final int iap_risk_verification_failed_too_many_times;
    public static final int iap_risk_verification_successful = 2131823371;
    public static final int iap_risk_verify_face;
    public static final int iap_risk_warning_dialog_message;
    public static final int iap_risk_warning_dialog_title;
    /**
     * iap_sandbox_tip (2131823375) and iap_sandbox_tip_short (…376) are consecutive constants.
     * sandbox_test (2131824322) is a separate field with no "iap_" prefix.
     */
    public static final int iap_sandbox_tip = 2131823375;
    public static final int iap_sandbox_tip_short = 2131823376;
    public static final int iap_subscribe_failed;
    /**
     * iap_subscribe_failed_default_tips is a literal (2131823378) following the blank final
     * iap_subscribe_failed (…377), which is its prefix.
     */
    public static final int iap_subscribe_failed_default_tips = 2131823378;
    public static final int iap_subscribe_success;
    public static final int iap_subscribe_waiting_for_result_tips;
    public static final int iap_subscription_fee_des;
    public static final int iap_subscription_fee_des_discount;
    public static final int iap_subscription_fee_des_discount_first_time;
    /**
     * Of the iap_subscription_fee_des family only _for_first_time (2131823384) is a literal. The
     * matching half_subscription_fee_des_for_first_time (2131821692) is a blank final, so the two
     * prefixes differ in kind as well as in number.
     */
    public static final int iap_subscription_fee_des_for_first_time = 2131823384;
    public static final int iap_subscription_fee_des_free;
    public static final int iap_subscription_fee_des_free_first_time;
    public static final int iap_title_side_fingerprint_auth;
    /**
     * iap_update_connecting (2131823388) opens the update run. Literals and blank finals then
     * alternate irregularly up to iap_update_wlan (…400), so each name has to be checked on its
     * own before being used as a case label.
     */
    public static final int iap_update_connecting = 2131823388;
    public static final int iap_update_download_fail;
    public static final int iap_update_error_retry;
    public static final int iap_update_ing = 2131823391;
    public static final int iap_update_install_fail;
    public static final int iap_update_install_success = 2131823393;
    public static final int iap_update_mobile_data = 2131823394;
    public static final int iap_update_notification_updating;
    public static final int iap_update_now;
    public static final int iap_update_reminder_content = 2131823397;
    public static final int iap_update_retry;
    public static final int iap_update_talk_later;
    public static final int iap_update_wlan = 2131823400;
    public static final int iap_user_agreement;
    public static final int iap_user_agreement_title;
    public static final int iap_user_china_agreement_title;
    public static final int iap_user_china_agreement_title_hint;
    /**
     * iap_version (2131823405) follows the blank final iap_user_china_agreement_title_hint (…404).
     * "v" sorts after "u".
     */
    public static final int iap_version = 2131823405;
    public static final int illegal_mail_tip;
    public static final int input_finger;
    /**
     * invoice_amount (2131823413) begins the invoice run. Its constants contents (…417),
     * header_tips_enterprise (…421), tax_number_tips (…426) and type (…428) are interleaved with
     * blank finals.
     */
    public static final int invoice_amount = 2131823413;
    public static final int invoice_cannot_apply;
    public static final int invoice_cannot_download;
    public static final int invoice_cannot_view;
    public static final int invoice_contents = 2131823417;
    public static final int invoice_detail;
    public static final int invoice_enterprise;
    public static final int invoice_failed;
    /**
     * invoice_header_tips_enterprise (2131823421) is a literal, but invoice_header_tips_personal
     * (…422) is a blank final. The enterprise/personal pair differs in kind.
     */
    public static final int invoice_header_tips_enterprise = 2131823421;
    public static final int invoice_header_tips_personal;
    public static final int invoice_personal;
    public static final int invoice_tax_number_error_tips;
    public static final int invoice_tax_number_error_toast;
    public static final int invoice_tax_number_tips = 2131823426;
    public static final int invoice_title;
    public static final int invoice_type = 2131823428;
    public static final int invoice_vat;
    public static final int invoiced_tip;
    public static final int invoicing_tip;
    public static final int just_now;
    public static final int limit_discount;
    /**
     * load_failed (2131823653) and loading (…654) are constants. The similarly named iap_loading
     * (2131823245) and web_string_loading (2131824749) are separate fields with their own numbers.
     */
    public static final int load_failed = 2131823653;
    public static final int loading = 2131823654;
    public static final int log_in_to_order_again;
    public static final int make_invoice_date;
    public static final int master_card;
    public static final int mir_card;
    /**
     * modify_payment_password (2131823737) holds a literal. No other payment-password field shares
     * its value.
     */
    public static final int modify_payment_password = 2131823737;
    public static final int msg_change_coupon;
    /**
     * msg_coupon_exprie_hint (2131823753), spelled as it stands, is a constant between
     * msg_change_coupon (…748) and msg_coupon_risk_abnormal (…754).
     */
    public static final int msg_coupon_exprie_hint = 2131823753;
    public static final int msg_coupon_risk_abnormal;
    public static final int msg_coupon_risk_hint;
    public static final int msg_coupon_verify_fail;
    public static final int msg_no_coupon;
    /**
     * name_hint (2131823816) precedes need_to_install (…819). 'a' precedes 'e'.
     */
    public static final int name_hint = 2131823816;
    public static final int need_to_install;
    /**
     * negative_button (2131823820) is distinct from coupon_dialog_negative and
     * password_free_pay_negative.
     */
    public static final int negative_button = 2131823820;
    public static final int network_err;
    public static final int network_error;
    public static final int network_unstable;
    public static final int networking;
    /**
     * next (2131823829) follows networking (…826). "nex" sorts after "net".
     */
    public static final int next = 2131823829;
    public static final int no_password_daily_limit_exceeded;
    public static final int no_password_insufficient_balance;
    public static final int no_password_pay_fail;
    /**
     * no_password_pay_tip_checkbox_content (2131823839) and no_password_pay_tip_content (…840) are
     * literals sitting between the blank finals no_password_pay_fail (…838) and
     * no_password_payment_in_progress (…841).
     */
    public static final int no_password_pay_tip_checkbox_content = 2131823839;
    public static final int no_password_pay_tip_content = 2131823840;
    public static final int no_password_payment_in_progress;
    public static final int no_pay_result_data_tips;
    /**
     * no_payment_bill, no_payment_password and no_payment_password_hint hold consecutive constants
     * 2131823843 to …845. no_payment_password_set_fail (…846) is assigned in the static block.
     */
    public static final int no_payment_bill = 2131823843;
    public static final int no_payment_password = 2131823844;
    public static final int no_payment_password_hint = 2131823845;
    public static final int no_payment_password_set_fail;
    public static final int no_pwd_pay_app_alipay_title;
    public static final int no_pwd_pay_app_wechat_title;
    public static final int no_pwd_pay_game_alipay_title;
    public static final int no_pwd_pay_game_wechat_title;
    public static final int not_subscription;
    public static final int not_subscription_close;
    public static final int open_enjoy_card;
    public static final int open_enjoy_card_desc_common;
    public static final int open_enjoy_card_desc_senior;
    public static final int open_enjoy_card_desc_subscription;
    public static final int open_enjoy_card_desc_subscription_senior;
    /**
     * open_finger_pay (2131823878) follows open_enjoy_card_desc_subscription_senior (…877) because
     * 'f' follows 'e'.
     */
    public static final int open_finger_pay = 2131823878;
    public static final int open_no_password_pay_guide_always_require_password;
    public static final int open_no_password_pay_guide_main_content;
    public static final int open_no_password_pay_guide_never_require_password;
    public static final int open_no_password_pay_guide_require_after_thirty;
    public static final int open_no_password_pay_guide_require_after_unknown_minutes;
    public static final int open_no_password_pay_guide_sub_content;
    public static final int open_no_password_pay_guide_tips_set_failed;
    public static final int open_no_password_pay_guide_tips_set_successfully;
    public static final int open_no_password_pay_guide_title;
    public static final int opened_service;
    public static final int order_date;
    public static final int order_immediately_reduce;
    public static final int order_number;
    public static final int order_processing;
    public static final int order_status_paid_easy;
    /**
     * original_price (2131823899) is a constant. It is not the same field as
     * sub_original_price_tip (2131824392).
     */
    public static final int original_price = 2131823899;
    public static final int part_refunded;
    public static final int password_free_pay;
    public static final int password_free_pay_cancel_desc;
    public static final int password_free_pay_close_error;
    public static final int password_free_pay_closed;
    public static final int password_free_pay_closing;
    public static final int password_free_pay_desc;
    /**
     * password_free_pay_desc_app (2131823921) and _desc_game (…922) are literals after the blank
     * final password_free_pay_desc (…920). The _dialog_desc_ variants (…923, …924) return to the
     * static block.
     */
    public static final int password_free_pay_desc_app = 2131823921;
    public static final int password_free_pay_desc_game = 2131823922;
    public static final int password_free_pay_dialog_desc_app;
    public static final int password_free_pay_dialog_desc_game;
    /**
     * password_free_pay_manage (2131823925) is a literal. password_free_pay_service_description
     * (…933) is the other literal in the run up to _title_game (…935).
     */
    public static final int password_free_pay_manage = 2131823925;
    public static final int password_free_pay_negative;
    public static final int password_free_pay_not_opened;
    public static final int password_free_pay_open_error;
    public static final int password_free_pay_open_error_black;
    public static final int password_free_pay_opened;
    public static final int password_free_pay_opening;
    public static final int password_free_pay_positive;
    public static final int password_free_pay_service_description = 2131823933;
    public static final int password_free_pay_title_app;
    public static final int password_free_pay_title_game;
    /**
     * payBill (2131823943) precedes pay_fail (…952) even though it is declared first among the
     * "pay" names only by coincidence. Uppercase 'B' sorts before '_', which places it ahead of
     * every "pay_" name.
     */
    public static final int payBill = 2131823943;
    public static final int pay_fail;
    public static final int pay_full_refund;
    public static final int pay_now;
    public static final int pay_psw_title;
    public static final int pay_refund;
    public static final int pay_refund_failed;
    public static final int pay_refunding;
    /**
     * pay_result (2131823963) falls between pay_refunding (…961) and pay_success (…964).
     */
    public static final int pay_result = 2131823963;
    public static final int pay_success;
    public static final int pay_tips;
    public static final int pay_tips_china;
    public static final int pay_type_alipay;
    public static final int pay_type_coupon;
    public static final int pay_type_gift_card;
    public static final int pay_type_wechat;
    public static final int pay_unknown;
    public static final int pay_with_price;
    /**
     * payfail_bankcard_expire to payfail_insufficient_funds take 2131823980 to …983, all literals.
     * payment_amount (…984) and payment_discount (…985) continue the run without a gap.
     */
    public static final int payfail_bankcard_expire = 2131823980;
    public static final int payfail_check_fail = 2131823981;
    public static final int payfail_exchange_bankcard = 2131823982;
    public static final int payfail_insufficient_funds = 2131823983;
    public static final int payment_amount = 2131823984;
    public static final int payment_discount = 2131823985;
    public static final int payment_manager;
    public static final int payment_method;
    public static final int payment_method_information_string;
    /**
     * Six payment_verfication fields, spelled as they stand, take consecutive constants 2131823990
     * to …995. The bare prefix name holds the lowest.
     */
    public static final int payment_verfication = 2131823990;
    public static final int payment_verfication_always = 2131823991;
    public static final int payment_verfication_hint = 2131823992;
    public static final int payment_verfication_never = 2131823993;
    public static final int payment_verfication_period = 2131823994;
    public static final int payment_verfication_title = 2131823995;
    public static final int paypal;
    /**
     * permission_access_purchase_service_description (2131823997) and personal_name (…998) are
     * constants. personalized_description_iap jumps to 2131824001.
     */
    public static final int permission_access_purchase_service_description = 2131823997;
    public static final int personal_name = 2131823998;
    public static final int personalized_description_iap = 2131824001;
    public static final int please_confirm_finger_record_in_system;
    /**
     * please_verify_finger (2131824008) and please_verify_have_finger (…009) are literals,
     * preceded by the blank final please_confirm_finger_record_in_system (…005).
     */
    public static final int please_verify_finger = 2131824008;
    public static final int please_verify_have_finger = 2131824009;
    public static final int please_wait;
    /**
     * point_balance (2131824011) and point_detail (…012) are unrelated to total_point_balance
     * (2131824637) and half_point_current_balance (2131821687).
     */
    public static final int point_balance = 2131824011;
    public static final int point_detail = 2131824012;
    public static final int positive;
    /**
     * postive_button (2131824021), spelled as it stands, follows positive (…020) from the static
     * block. "pos" then 'i' sorts before "pos" then 't'.
     */
    public static final int postive_button = 2131824021;
    /**
     * preferential_amount (2131824243) and preferential_item_title (…244) are constants that come
     * after a large gap from postive_button's …021.
     */
    public static final int preferential_amount = 2131824243;
    public static final int preferential_item_title = 2131824244;
    public static final int product_name = 2131824248;
    public static final int product_price = 2131824249;
    public static final int province_state = 2131824250;
    public static final int psw_err_tips;
    public static final int psw_not_equal;
    public static final int qr_code_expired;
    public static final int qr_code_payment_methods;
    public static final int qr_code_payment_tip;
    public static final int qr_code_unpaid_order;
    /**
     * The quesionnaire_option fields, spelled as they stand, run from 2131824262 to …273. Literals
     * and blank finals are mixed, and the two title fields follow at …275 and …276.
     */
    public static final int quesionnaire_option_check_details = 2131824262;
    public static final int quesionnaire_option_check_other_products = 2131824263;
    public static final int quesionnaire_option_dont_know_enter = 2131824264;
    public static final int quesionnaire_option_dont_show_again;
    public static final int quesionnaire_option_enter_reason;
    public static final int quesionnaire_option_experience = 2131824267;
    public static final int quesionnaire_option_forget_number = 2131824268;
    public static final int quesionnaire_option_no_desired_payment = 2131824269;
    public static final int quesionnaire_option_nocard = 2131824270;
    public static final int quesionnaire_option_other_reasons;
    public static final int quesionnaire_option_price_too_high = 2131824272;
    public static final int quesionnaire_option_switch_other_payment = 2131824273;
    public static final int quesionnaire_submit_success;
    public static final int quesionnaire_title_give_up_card = 2131824275;
    public static final int quesionnaire_title_give_up_payment = 2131824276;
    public static final int re_consumption_title;
    public static final int receiving_coupons_title;
    public static final int recharge_title;
    public static final int refund;
    public static final int refund_Methods;
    public static final int refund_order_number;
    public static final int refund_successful;
    public static final int refund_time;
    /**
     * relate_order (2131824309) is a constant placed just before the blank final resend (…310).
     */
    public static final int relate_order = 2131824309;
    public static final int resend;
    public static final int resend_invoice;
    public static final int resend_timer;
    public static final int reset = 2131824314;
    /**
     * sandbox_test (2131824322) and secure_keyboard (…332) are literals. "sa" sorts before "se".
     */
    public static final int sandbox_test = 2131824322;
    public static final int scan_code_payment;
    public static final int secure_keyboard = 2131824332;
    public static final int select_0_coupon;
    public static final int select_filter;
    public static final int selected_multiple_discount_coupons;
    public static final int selected_one_discount_coupon;
    public static final int server_exception;
    public static final int set_fail;
    public static final int set_fail_later_retry;
    public static final int set_network;
    public static final int set_psw;
    public static final int set_psw_again;
    public static final int set_psw_original;
    public static final int set_psw_wording_paypal;
    public static final int set_success;
    public static final int setting;
    /**
     * setting_ing (2131824360) is a literal after the blank final setting (…359), which is its
     * prefix.
     */
    public static final int setting_ing = 2131824360;
    public static final int sms_verify_code;
    /**
     * state_hint (2131824376) is a constant distinct from province_state (2131824250).
     */
    public static final int state_hint = 2131824376;
    public static final int statu_invoiced;
    public static final int statu_invoicing;
    public static final int sub_discount_expired_tip;
    /**
     * sub_discount_price_tip (2131824391) and sub_original_price_tip (…392) are literals after the
     * blank final sub_discount_expired_tip (…390).
     */
    public static final int sub_discount_price_tip = 2131824391;
    public static final int sub_original_price_tip = 2131824392;
    public static final int submit;
    /**
     * submit_apply_succeed (2131824394) sits between the blank finals submit (…393) and
     * submit_fail (…395).
     */
    public static final int submit_apply_succeed = 2131824394;
    public static final int submit_fail;
    public static final int submit_success;
    public static final int subscribe_be_closing;
    public static final int subscribe_close;
    public static final int subscribe_close_btn;
    public static final int subscribe_close_failed;
    /**
     * subscribe_close_reason (2131824401) is a literal, but each of its four _reason_ variants
     * (…402 to …405) is a blank final. A switch can name the heading id but none of the reason
     * ids.
     */
    public static final int subscribe_close_reason = 2131824401;
    public static final int subscribe_close_reason_change_service;
    public static final int subscribe_close_reason_manual_cancel;
    public static final int subscribe_close_reason_payment_failed;
    public static final int subscribe_close_reason_service_off;
    public static final int subscribe_close_service;
    public static final int subscribe_close_time = 2131824407;
    public static final int subscribe_close_title;
    /**
     * subscribe_deduction_method (2131824409) is a literal after subscribe_close_title (…408).
     */
    public static final int subscribe_deduction_method = 2131824409;
    public static final int subscribe_details;
    public static final int subscribe_half_yearly;
    public static final int subscribe_money = 2131824412;
    public static final int subscribe_monthly;
    public static final int subscribe_next_time = 2131824414;
    public static final int subscribe_not_closed;
    public static final int subscribe_open;
    public static final int subscribe_period_easy = 2131824418;
    public static final int subscribe_quarterly;
    public static final int subscribe_service_details;
    public static final int subscribe_service_introduction = 2131824422;
    public static final int subscribe_state = 2131824423;
    public static final int subscribe_successfully_closed = 2131824424;
    public static final int subscribe_time = 2131824425;
    public static final int subscribe_tips;
    public static final int subscribe_tips_china;
    public static final int subscribe_type_ali;
    /**
     * subscribe_type_wechat (2131824429) is a literal, while subscribe_type_ali (…428) is a blank
     * final, although the two names are parallel.
     */
    public static final int subscribe_type_wechat = 2131824429;
    public static final int subscribe_weekly;
    public static final int subscribe_yearly;
    public static final int subscription_discount_tip;
    public static final int support_scan_pay_alipay;
    /**
     * support_scan_pay_tips (2131824503) is a constant, and support_scan_pay_alipay (…502) is a
     * blank final.
     */
    public static final int support_scan_pay_tips = 2131824503;
    public static final int tax_number;
    /**
     * tips (2131824596) is a literal. The many "tips_" fields that follow are numbered above it
     * because a name always sorts after its own prefix.
     */
    public static final int tips = 2131824596;
    public static final int tips_close_finger_pay;
    public static final int tips_close_finger_pay_fail;
    public static final int tips_finger_goto_system_record;
    public static final int tips_finger_pay_enabled;
    public static final int tips_fingerprint_changed;
    public static final int tips_guide_open_finger_pay;
    public static final int tips_open_finger_pay = 2131824609;
    public static final int tips_open_finger_pay_blacklist;
    public static final int tips_open_finger_pay_fail;
    public static final int tips_open_finger_pay_fail_guide;
    /**
     * tips_payment_zero_not_support_scan (2131824613) comes after tips_open_finger_pay_fail_guide
     * (…612). 'p' follows 'o'.
     */
    public static final int tips_payment_zero_not_support_scan = 2131824613;
    public static final int title_close_finger_pay;
    public static final int title_finger_pay_enabled;

    public static final int title_payment_method;
    public static final int total;
    /**
     * total_point_amount, total_point_balance and total_point_balance_format take consecutive
     * constants 2131824636 to …638, after the blank final total (…635).
     */
    public static final int total_point_amount = 2131824636;
    public static final int total_point_balance = 2131824637;
    public static final int total_point_balance_format = 2131824638;
    /**
     * trading_information (2131824642) sorts before transaction_bill (…643) because 'd' precedes
     * 'n' at the fourth letter.
     */
    public static final int trading_information = 2131824642;
    public static final int transaction_bill;
    public static final int transaction_bill_detail;
    /**
     * transaction_date (2131824646) and transaction_number (…647) are literals, between
     * transaction_bill_detail (…644) and transaction_type (…648).
     */
    public static final int transaction_date = 2131824646;
    public static final int transaction_number = 2131824647;
    public static final int transaction_type;
    public static final int type_all;
    public static final int type_app_market;
    public static final int type_cloud;
    public static final int type_game;
    public static final int type_global_internet;
    /**
     * type_health (2131824657) is the only literal among the "type_" fields. It sits between the
     * blank finals type_global_internet (…656) and type_music (…658).
     */
    public static final int type_health = 2131824657;
    public static final int type_music;
    public static final int type_others;
    public static final int type_read;
    public static final int type_study_space;
    public static final int type_successfully_paid;
    public static final int type_theme;
    public static final int type_video;
    public static final int type_with_refund;
    public static final int unbind_bank_card;
    public static final int unbind_success;
    public static final int unbinding;
    public static final int unpay;
    public static final int up_coupons;
    /**
     * use_finger (2131824713) and use_password (…716) are constants. use_multiple_coupons_discount
     * (…714) and use_one_coupon_discount (…715) between them are blank finals.
     */
    public static final int use_finger = 2131824713;
    public static final int use_multiple_coupons_discount;
    public static final int use_one_coupon_discount;
    public static final int use_password = 2131824716;
    public static final int verify_code;
    public static final int verify_code_error_tips;
    public static final int verify_code_error_too_many_times_tips;
    /**
     * verify_code_send_email_template (2131824728) and verify_code_send_message_template (…729)
     * are consecutive literals.
     */
    public static final int verify_code_send_email_template = 2131824728;
    public static final int verify_code_send_message_template = 2131824729;
    public static final int verify_real_name;
    public static final int verify_type_account;
    public static final int verify_type_bankcard;
    public static final int verify_type_tips;
    /**
     * verifying (2131824738) follows verify_type_tips (…737). After "verify" the '_' sorts before
     * 'i'.
     */
    public static final int verifying = 2131824738;
    public static final int view_all = 2131824739;
    public static final int view_invoice;
    public static final int visa_card;
    /**
     * voluntarily_cancel (2131824746), web_string_click_load (…748) and web_string_loading (…749)
     * are the last and highest constants in the table.
     */
    public static final int voluntarily_cancel = 2131824746;
    public static final int web_string_click_load = 2131824748;
    public static final int web_string_loading = 2131824749;


    static {
        // The static initializer gives every blank final above its one value. It runs once, on the
        // first access to a non-constant field or another trigger of class initialization. Java
        // refuses to compile the class if any blank final is missed or assigned twice, so a new
        // field declared without an initializer needs a matching line here. No assignment reads
        // another field, so the order of these lines does not affect the results.
        about_iap = 2131820931;
        account = 2131820933;
        account_cancelled = 2131820934;
        account_expired = 2131820935;
        accumulated_consumption_title = 2131820936;
        activate_and_pay_with_price = 2131820943;
        activity_title_add_payment_method = 2131820944;
        activity_title_verify_account = 2131820945;
        add_bank_card = 2131820947;
        add_card_tips = 2131820948;
        add_paypal = 2131820950;
        add_paypal_tip = 2131820951;
        agree = 2131820992;
        agree_activate_and_pay_with_price = 2131820993;
        agree_activation_and_pay = 2131820994;
        agree_and_pay = 2131820996;
        agree_and_pay_with_price = 2131820997;
        ams_china_prefix_new = 2131821000;
        ams_confirm = 2131821001;
        ams_enable_personal_services = 2131821002;
        ams_europe_prefix = 2131821003;
        ams_personal_fix = 2131821004;
        ams_personal_services = 2131821005;
        ams_personal_services_content = 2131821006;
        ams_prefix = 2131821008;
        ams_prefix_version_two = 2131821009;
        ams_tips_fix = 2131821010;
        and = 2131821011;
        apply_date = 2131821030;
        apply_invoice = 2131821031;
        auto_debit_fail = 2131821037;
        auto_debit_successful = 2131821038;
        auto_pay_manager = 2131821039;
        bank_card = 2131821041;
        be_close = 2131821044;
        bill_empty = 2131821046;
        bill_empty_under_filter = 2131821047;
        bind_success = 2131821049;
        btn_finger_pay = 2131821057;
        btn_finish = 2131821058;
        btn_later_handle = 2131821059;
        btn_open_immediately = 2131821060;
        btn_open_ing = 2131821061;
        btn_open_later = 2131821062;
        btn_shut_down = 2131821063;
        business_type = 2131821064;
        button_add_payment_method = 2131821065;
        button_unbind_paypal = 2131821068;
        cannot_input_illegal_characters = 2131821072;
        cannot_use_coupon = 2131821073;
        captcha_obtained_frequently_tips = 2131821074;
        card_number = 2131821077;
        cashier_change_coupon = 2131821079;
        cashier_coupon_best = 2131821080;
        cashier_coupon_deduction = 2131821081;
        cashier_coupon_deduction_msg = 2131821082;
        cashier_coupon_points_not_use = 2131821083;
        cashier_discount_error = 2131821084;
        cashier_dontLeave = 2131821085;
        cashier_header = 2131821086;
        cashier_max_point = 2131821087;
        cashier_point_deduction = 2131821089;
        cashier_points = 2131821090;
        cashier_points_deduct = 2131821092;
        cashier_points_deduction_msg = 2131821093;
        cashier_points_validity_until = 2131821094;
        cashier_preference_deducted = 2131821095;
        cashier_preferential_tip1 = 2131821096;
        cashier_preferential_tip2 = 2131821097;
        cashier_preferential_tip3 = 2131821098;
        cashier_preferential_tip5 = 2131821100;
        cashier_preferential_tip6 = 2131821101;
        cashier_sure_use = 2131821104;
        cashier_tip_coupon = 2131821106;
        cashier_tip_coupon_hide = 2131821107;
        cashier_tip_coupon_more = 2131821108;
        cashier_tip_not_available = 2131821109;
        cashier_tip_not_use = 2131821110;
        cashier_use_tips = 2131821115;
        cashier_use_tips_message = 2131821116;
        change_payment_methods = 2131821128;
        check_invoice_info = 2131821132;
        check_invoice_info_co = 2131821133;
        check_original_bill = 2131821134;
        check_refund_bill = 2131821135;
        child_recognition_dialog_cancle = 2131821139;
        child_recognition_dialog_content = 2131821140;
        child_recognition_dialog_content2 = 2131821141;
        child_recognition_dialog_title = 2131821142;
        click_here = 2131821158;
        close_payment = 2131821160;
        close_payment_text = 2131821161;
        close_service = 2131821162;
        closed_subscription = 2131821163;
        confirm_and_pay = 2131821185;
        consumer_activity_end = 2131821195;
        consumption_rebate_accumulated_process = 2131821196;
        consumption_rebate_accumulated_title = 2131821197;
        consumption_rebate_instages_desc = 2131821198;
        consumption_rebate_instages_init_title = 2131821199;
        consumption_rebate_instages_title = 2131821200;
        consumption_rebate_single_title = 2131821201;
        consumption_rebate_title = 2131821202;
        consumption_receiving_coupons_instages_title = 2131821203;
        consumption_receiving_coupons_title = 2131821204;
        coupon_changes = 2131821212;
        coupon_deduct_error = 2131821213;
        coupon_expand_label = 2131821218;
        coupon_expired_title = 2131821220;
        coupon_gift_label = 2131821221;
        coupon_hint = 2131821222;
        coupon_point_change = 2131821223;
        coupon_risk = 2131821224;
        coupon_system_error = 2131821225;
        coupon_task_name = 2131821229;
        coupon_task_target = 2131821230;
        deeplink_to_app_failed = 2131821243;
        deeplink_to_game_center_failed = 2131821244;
        deeplink_to_market_failed = 2131821245;
        deeplink_to_theme_failed = 2131821246;
        do_not_remind_again = 2131821264;
        download_invoice = 2131821285;
        downloading = 2131821300;
        email = 2131821304;
        empty_data = 2131821307;
        empty_m_data = 2131821308;
        enable_payment_text = 2131821311;
        enjoy_automatic_renewal_agreement = 2131821314;
        enjoy_card_amount_info_common = 2131821316;
        enjoy_card_amount_info_subscription = 2131821317;
        enjoy_card_checked_toast = 2131821318;
        enjoy_card_coupon_hint = 2131821319;
        enjoy_card_dialog_title_common = 2131821321;
        enjoy_card_dialog_title_senior = 2131821322;
        enjoy_card_dialog_title_subscription = 2131821323;
        enjoy_card_dialog_title_subscription_senior = 2131821324;
        enjoy_card_label = 2131821325;
        enjoy_card_label_month = 2131821326;
        enjoy_card_protocol_info = 2131821327;
        enjoy_card_protocol_name = 2131821328;
        enjoy_card_title = 2131821329;
        enjoy_consecutive_monthly = 2131821330;
        enjoy_expiration_reminder = 2131821331;
        enjoy_service_agreement = 2131821333;
        enjoy_subscribe_agreement_reminder = 2131821334;
        enjoy_title_tip_ordinary = 2131821335;
        enjoy_title_tip_senior = 2131821336;
        enjoy_title_tip_subscribe = 2131821337;
        enjoy_title_tip_subscribe_senior = 2131821338;
        error_num_tips = 2131821359;
        error_payment_service = 2131821360;
        error_tips = 2131821361;
        expenditure = 2131821366;
        finger_verify_fail_please_try_again = 2131821386;
        forget_payment_password = 2131821395;
        game_anti_addiction_face_content = 2131821406;
        game_anti_addiction_face_title = 2131821407;
        game_anti_addiction_title = 2131821408;
        get_verify_code = 2131821663;
        get_verify_code_tips = 2131821664;
        got_it = 2131821668;
        half_cashier_header = 2131821686;
        half_point_current_balance = 2131821687;
        half_subscription_fee_des = 2131821689;
        half_subscription_fee_des_discount = 2131821690;
        half_subscription_fee_des_discount_first_time = 2131821691;
        half_subscription_fee_des_for_first_time = 2131821692;
        half_subscription_fee_des_free = 2131821693;
        healthy_online_i_see = 2131821700;
        healthy_online_regulations = 2131821701;
        healthy_online_regulations_content = 2131821702;
        healthy_online_reminder = 2131821703;
        healthy_online_restriction = 2131821704;
        i_known = 2131823206;
        iap_addBankCard = 2131823207;
        iap_agreement_title = 2131823208;
        iap_are_create_account_sure = 2131823209;
        iap_automatic_deduction_tips = 2131823211;
        iap_cancel = 2131823212;
        iap_child_prohibited_pay_title = 2131823213;
        iap_copyright = 2131823214;
        iap_desc_side_fingerprint_auth = 2131823217;
        iap_err_network_failed_retry = 2131823218;
        iap_err_server_failed_later_retry = 2131823219;
        iap_europe_privacy_statement = 2131823220;
        iap_failed_not_real_name = 2131823221;
        iap_hint_side_fingerprint_correct = 2131823224;
        iap_hint_side_fingerprint_failed1 = 2131823225;
        iap_hint_side_fingerprint_failed_later1 = 2131823226;
        iap_hint_side_fingerprint_failed_retry = 2131823227;
        iap_hint_side_fingerprint_failed_short = 2131823228;
        iap_invoice_faq = 2131823229;
        iap_invoice_faq_empty_list = 2131823237;
        iap_loading = 2131823245;
        // The error-code assignments run without a gap from 2131823246 to 2131823319. Each value
        // is fixed here rather than computed, so inserting a new code does not renumber the
        // existing fields.
        iap_pay_error_code_cas_00NP001 = 2131823246;
        iap_pay_error_code_cas_00NP002 = 2131823247;
        iap_pay_error_code_cas_00VD001 = 2131823248;
        iap_pay_error_code_cas_00VD002 = 2131823249;
        iap_pay_error_code_cas_00VD008 = 2131823250;
        iap_pay_error_code_cas_00VD009 = 2131823251;
        iap_pay_error_code_cas_00VD010 = 2131823252;
        iap_pay_error_code_cas_00VD025 = 2131823253;
        iap_pay_error_code_cas_00VD026 = 2131823254;
        iap_pay_error_code_cas_01LT004 = 2131823255;
        iap_pay_error_code_cas_02NP001 = 2131823256;
        iap_pay_error_code_cas_02PN013 = 2131823257;
        iap_pay_error_code_cas_02PN014 = 2131823258;
        iap_pay_error_code_cas_02PN015 = 2131823259;
        iap_pay_error_code_cas_02PN016 = 2131823260;
        iap_pay_error_code_cas_02PN017 = 2131823261;
        iap_pay_error_code_cas_04NP002 = 2131823262;
        iap_pay_error_code_cas_04WT001 = 2131823263;
        iap_pay_error_code_cas_05PN001 = 2131823264;
        iap_pay_error_code_cas_05PN002 = 2131823265;
        iap_pay_error_code_cas_05PN003 = 2131823266;
        iap_pay_error_code_cas_05PN004 = 2131823267;
        iap_pay_error_code_cas_05PN005 = 2131823268;
        iap_pay_error_code_cas_05PN006 = 2131823269;
        iap_pay_error_code_cas_05PN007 = 2131823270;
        iap_pay_error_code_cas_05PN008 = 2131823271;
        iap_pay_error_code_cas_05PN009 = 2131823272;
        iap_pay_error_code_cas_07SE002 = 2131823273;
        iap_pay_error_code_cnl_0101127 = 2131823274;
        iap_pay_error_code_cnl_0101128 = 2131823275;
        iap_pay_error_code_cnl_0101129 = 2131823276;
        iap_pay_error_code_cnl_0101130 = 2131823277;
        iap_pay_error_code_cnl_0501800 = 2131823278;
        iap_pay_error_code_cnl_0503000 = 2131823279;
        iap_pay_error_code_cnl_0504001 = 2131823280;
        iap_pay_error_code_cnl_0600000 = 2131823281;
        iap_pay_error_code_cnl_0600202 = 2131823282;
        iap_pay_error_code_cnl_0600400 = 2131823283;
        iap_pay_error_code_cnl_0600401 = 2131823284;
        iap_pay_error_code_cnl_0600402 = 2131823285;
        iap_pay_error_code_cnl_0600444 = 2131823286;
        iap_pay_error_code_cnl_0600555 = 2131823287;
        iap_pay_error_code_cnl_0600700 = 2131823288;
        iap_pay_error_code_cnl_0600701 = 2131823289;
        iap_pay_error_code_cnl_0600702 = 2131823290;
        iap_pay_error_code_cnl_0600703 = 2131823291;
        iap_pay_error_code_cnl_0600704 = 2131823292;
        iap_pay_error_code_cnl_0600705 = 2131823293;
        iap_pay_error_code_cnl_0600706 = 2131823294;
        iap_pay_error_code_cnl_0600709 = 2131823295;
        iap_pay_error_code_cnl_0600777 = 2131823296;
        iap_pay_error_code_cnl_0600900 = 2131823297;
        iap_pay_error_code_cnl_0604003 = 2131823298;
        iap_pay_error_code_cnl_0605003 = 2131823299;
        iap_pay_error_code_cnl_0609000 = 2131823300;
        iap_pay_error_code_cnl_0609001 = 2131823301;
        iap_pay_error_code_cnl_0609003 = 2131823302;
        iap_pay_error_code_cnl_0609006 = 2131823303;
        iap_pay_error_code_cnl_0609007 = 2131823304;
        iap_pay_error_code_cnl_0610000 = 2131823305;
        iap_pay_error_code_cnl_0610001 = 2131823306;
        iap_pay_error_code_cnl_0610002 = 2131823307;
        iap_pay_error_code_cnl_0610004 = 2131823308;
        // The china and oversea variants receive adjacent numbers 2131823309 and 2131823310. Both
        // remain blank finals, so callers read them at run time.
        iap_pay_error_code_cnl_0611000_china = 2131823309;
        iap_pay_error_code_cnl_0611000_oversea = 2131823310;
        iap_pay_error_code_cnl_1000129 = 2131823311;
        iap_pay_error_code_cnl_1000130 = 2131823312;
        iap_pay_error_code_cnl_1000131 = 2131823313;
        iap_pay_error_code_cnl_1000132 = 2131823314;
        iap_pay_error_code_cnl_1000400 = 2131823315;
        iap_pay_error_code_cnl_1000401 = 2131823316;
        iap_pay_error_code_cnl_1001005 = 2131823317;
        iap_pay_error_code_cnl_1001014 = 2131823318;
        iap_pay_error_code_cnl_1002504 = 2131823319;
        iap_pay_menu = 2131823320;
        iap_payment = 2131823321;
        iap_payment_intercept_hint = 2131823322;
        iap_period_day = 2131823323;
        iap_period_few_days = 2131823324;
        iap_period_few_months = 2131823325;
        iap_period_half_year = 2131823326;
        iap_period_month = 2131823327;
        iap_period_quarter = 2131823328;
        iap_period_week = 2131823329;
        iap_period_year = 2131823330;
        iap_privacy_statement = 2131823332;
        iap_risk_certification_auth_tips1 = 2131823334;
        iap_risk_certification_dialog_failure_exceeded_message = 2131823339;
        iap_risk_certification_dialog_message = 2131823340;
        iap_risk_certification_dialog_title = 2131823341;
        iap_risk_certification_dialog_verify_btn = 2131823342;
        iap_risk_certification_faq = 2131823343;
        iap_risk_certification_faq_answer1 = 2131823344;
        iap_risk_certification_faq_answer2 = 2131823345;
        iap_risk_certification_faq_answer3 = 2131823346;
        iap_risk_certification_faq_answer4 = 2131823347;
        iap_risk_certification_faq_answer5 = 2131823348;
        iap_risk_certification_faq_answer6 = 2131823349;
        iap_risk_certification_faq_question1 = 2131823350;
        iap_risk_certification_faq_question2 = 2131823351;
        iap_risk_certification_faq_question3 = 2131823352;
        iap_risk_certification_faq_question4 = 2131823353;
        iap_risk_certification_faq_question5 = 2131823354;
        iap_risk_certification_faq_question6 = 2131823355;
        iap_risk_certification_go_back_btn = 2131823356;
        iap_risk_certification_help_btn = 2131823357;
        iap_risk_secure_payment_verification_desc_with_name = 2131823363;
        iap_risk_verification_countdown = 2131823365;
        iap_risk_verification_failed_not_real_name = 2131823368;
        iap_risk_verification_failed_not_retryable = 2131823369;
        iap_risk_verification_failed_too_many_times = 2131823370;
        iap_risk_verify_face = 2131823372;
        iap_risk_warning_dialog_message = 2131823373;
        iap_risk_warning_dialog_title = 2131823374;
        iap_subscribe_failed = 2131823377;
        iap_subscribe_success = 2131823379;
        iap_subscribe_waiting_for_result_tips = 2131823380;
        iap_subscription_fee_des = 2131823381;
        iap_subscription_fee_des_discount = 2131823382;
        iap_subscription_fee_des_discount_first_time = 2131823383;
        iap_subscription_fee_des_free = 2131823385;
        iap_subscription_fee_des_free_first_time = 2131823386;
        iap_title_side_fingerprint_auth = 2131823387;
        iap_update_download_fail = 2131823389;
        iap_update_error_retry = 2131823390;
        iap_update_install_fail = 2131823392;
        iap_update_notification_updating = 2131823395;
        iap_update_now = 2131823396;
        iap_update_retry = 2131823398;
        iap_update_talk_later = 2131823399;
        iap_user_agreement = 2131823401;
        iap_user_agreement_title = 2131823402;
        iap_user_china_agreement_title = 2131823403;
        iap_user_china_agreement_title_hint = 2131823404;
        illegal_mail_tip = 2131823407;
        input_finger = 2131823409;
        invoice_cannot_apply = 2131823414;
        invoice_cannot_download = 2131823415;
        invoice_cannot_view = 2131823416;
        invoice_detail = 2131823418;
        invoice_enterprise = 2131823419;
        invoice_failed = 2131823420;
        invoice_header_tips_personal = 2131823422;
        invoice_personal = 2131823423;
        invoice_tax_number_error_tips = 2131823424;
        invoice_tax_number_error_toast = 2131823425;
        invoice_title = 2131823427;
        invoice_vat = 2131823429;
        invoiced_tip = 2131823430;
        invoicing_tip = 2131823431;
        just_now = 2131823638;
        limit_discount = 2131823652;
        log_in_to_order_again = 2131823663;
        make_invoice_date = 2131823691;
        master_card = 2131823694;
        mir_card = 2131823717;
        msg_change_coupon = 2131823748;
        msg_coupon_risk_abnormal = 2131823754;
        msg_coupon_risk_hint = 2131823755;
        msg_coupon_verify_fail = 2131823756;
        msg_no_coupon = 2131823765;
        need_to_install = 2131823819;
        network_err = 2131823822;
        network_error = 2131823823;
        network_unstable = 2131823825;
        networking = 2131823826;
        no_password_daily_limit_exceeded = 2131823836;
        no_password_insufficient_balance = 2131823837;
        no_password_pay_fail = 2131823838;
        no_password_payment_in_progress = 2131823841;
        no_pay_result_data_tips = 2131823842;
        no_payment_password_set_fail = 2131823846;
        no_pwd_pay_app_alipay_title = 2131823848;
        no_pwd_pay_app_wechat_title = 2131823849;
        no_pwd_pay_game_alipay_title = 2131823850;
        no_pwd_pay_game_wechat_title = 2131823851;
        not_subscription = 2131823855;
        not_subscription_close = 2131823856;
        open_enjoy_card = 2131823873;
        open_enjoy_card_desc_common = 2131823874;
        open_enjoy_card_desc_senior = 2131823875;
        open_enjoy_card_desc_subscription = 2131823876;
        open_enjoy_card_desc_subscription_senior = 2131823877;
        open_no_password_pay_guide_always_require_password = 2131823880;
        open_no_password_pay_guide_main_content = 2131823881;
        open_no_password_pay_guide_never_require_password = 2131823882;
        open_no_password_pay_guide_require_after_thirty = 2131823883;
        open_no_password_pay_guide_require_after_unknown_minutes = 2131823884;
        open_no_password_pay_guide_sub_content = 2131823885;
        open_no_password_pay_guide_tips_set_failed = 2131823886;
        open_no_password_pay_guide_tips_set_successfully = 2131823887;
        open_no_password_pay_guide_title = 2131823888;
        opened_service = 2131823889;
        order_date = 2131823893;
        order_immediately_reduce = 2131823894;
        order_number = 2131823895;
        order_processing = 2131823896;
        order_status_paid_easy = 2131823897;
        part_refunded = 2131823914;
        password_free_pay = 2131823915;
        password_free_pay_cancel_desc = 2131823916;
        password_free_pay_close_error = 2131823917;
        password_free_pay_closed = 2131823918;
        password_free_pay_closing = 2131823919;
        password_free_pay_desc = 2131823920;
        password_free_pay_dialog_desc_app = 2131823923;
        password_free_pay_dialog_desc_game = 2131823924;
        password_free_pay_negative = 2131823926;
        password_free_pay_not_opened = 2131823927;
        password_free_pay_open_error = 2131823928;
        password_free_pay_open_error_black = 2131823929;
        password_free_pay_opened = 2131823930;
        password_free_pay_opening = 2131823931;
        password_free_pay_positive = 2131823932;
        password_free_pay_title_app = 2131823934;
        password_free_pay_title_game = 2131823935;
        pay_fail = 2131823952;
        pay_full_refund = 2131823955;
        pay_now = 2131823956;
        pay_psw_title = 2131823957;
        pay_refund = 2131823959;
        pay_refund_failed = 2131823960;
        pay_refunding = 2131823961;
        pay_success = 2131823964;
        pay_tips = 2131823971;
        pay_tips_china = 2131823972;
        pay_type_alipay = 2131823973;
        pay_type_coupon = 2131823974;
        pay_type_gift_card = 2131823975;
        pay_type_wechat = 2131823976;
        pay_unknown = 2131823977;
        pay_with_price = 2131823979;
        payment_manager = 2131823986;
        payment_method = 2131823987;
        payment_method_information_string = 2131823988;
        // paypal is assigned 2131823996, immediately before the literal
        // permission_access_purchase_service_description (2131823997). Static-block and literal
        // values interleave in one sequence.
        paypal = 2131823996;
        please_confirm_finger_record_in_system = 2131824005;
        please_wait = 2131824010;
        positive = 2131824020;
        psw_err_tips = 2131824252;
        psw_not_equal = 2131824253;
        qr_code_expired = 2131824257;
        qr_code_payment_methods = 2131824258;
        qr_code_payment_tip = 2131824259;
        qr_code_unpaid_order = 2131824260;
        quesionnaire_option_dont_show_again = 2131824265;
        quesionnaire_option_enter_reason = 2131824266;
        quesionnaire_option_other_reasons = 2131824271;
        quesionnaire_submit_success = 2131824274;
        re_consumption_title = 2131824285;
        receiving_coupons_title = 2131824300;
        recharge_title = 2131824302;
        refund = 2131824303;
        refund_Methods = 2131824304;
        refund_order_number = 2131824305;
        refund_successful = 2131824306;
        refund_time = 2131824307;
        resend = 2131824310;
        resend_invoice = 2131824312;
        resend_timer = 2131824313;
        scan_code_payment = 2131824324;
        select_0_coupon = 2131824336;
        select_filter = 2131824337;
        selected_multiple_discount_coupons = 2131824343;
        selected_one_discount_coupon = 2131824344;
        server_exception = 2131824345;
        set_fail = 2131824350;
        set_fail_later_retry = 2131824351;
        set_network = 2131824352;
        set_psw = 2131824354;
        set_psw_again = 2131824355;
        set_psw_original = 2131824356;
        set_psw_wording_paypal = 2131824357;
        set_success = 2131824358;
        setting = 2131824359;
        sms_verify_code = 2131824369;
        statu_invoiced = 2131824379;
        statu_invoicing = 2131824380;
        sub_discount_expired_tip = 2131824390;
        submit = 2131824393;
        submit_fail = 2131824395;
        submit_success = 2131824396;
        subscribe_be_closing = 2131824397;
        subscribe_close = 2131824398;
        subscribe_close_btn = 2131824399;
        subscribe_close_failed = 2131824400;
        subscribe_close_reason_change_service = 2131824402;
        subscribe_close_reason_manual_cancel = 2131824403;
        subscribe_close_reason_payment_failed = 2131824404;
        subscribe_close_reason_service_off = 2131824405;
        subscribe_close_service = 2131824406;
        subscribe_close_title = 2131824408;
        subscribe_details = 2131824410;
        subscribe_half_yearly = 2131824411;
        subscribe_monthly = 2131824413;
        subscribe_not_closed = 2131824415;
        subscribe_open = 2131824416;
        subscribe_quarterly = 2131824420;
        subscribe_service_details = 2131824421;
        subscribe_tips = 2131824426;
        subscribe_tips_china = 2131824427;
        subscribe_type_ali = 2131824428;
        subscribe_weekly = 2131824430;
        subscribe_yearly = 2131824431;
        subscription_discount_tip = 2131824432;
        support_scan_pay_alipay = 2131824502;
        tax_number = 2131824532;
        tips_close_finger_pay = 2131824599;
        tips_close_finger_pay_fail = 2131824600;
        tips_finger_goto_system_record = 2131824601;
        tips_finger_pay_enabled = 2131824602;
        tips_fingerprint_changed = 2131824603;
        tips_guide_open_finger_pay = 2131824604;
        tips_open_finger_pay_blacklist = 2131824610;
        tips_open_finger_pay_fail = 2131824611;
        tips_open_finger_pay_fail_guide = 2131824612;
        title_close_finger_pay = 2131824618;
        title_finger_pay_enabled = 2131824622;
        title_payment_method = 2131824625;
        total = 2131824635;
        transaction_bill = 2131824643;
        transaction_bill_detail = 2131824644;
        transaction_type = 2131824648;
        type_all = 2131824652;
        type_app_market = 2131824653;
        type_cloud = 2131824654;
        type_game = 2131824655;
        type_global_internet = 2131824656;
        type_music = 2131824658;
        type_others = 2131824659;
        type_read = 2131824660;
        type_study_space = 2131824661;
        type_successfully_paid = 2131824662;
        type_theme = 2131824663;
        type_video = 2131824664;
        type_with_refund = 2131824665;
        unbind_bank_card = 2131824666;
        unbind_success = 2131824667;
        unbinding = 2131824668;
        unpay = 2131824670;
        up_coupons = 2131824673;
        use_multiple_coupons_discount = 2131824714;
        use_one_coupon_discount = 2131824715;
        verify_code = 2131824725;
        verify_code_error_tips = 2131824726;
        verify_code_error_too_many_times_tips = 2131824727;
        verify_real_name = 2131824733;
        verify_type_account = 2131824735;
        verify_type_bankcard = 2131824736;
        verify_type_tips = 2131824737;
        view_invoice = 2131824742;
        // visa_card (2131824745) is the last blank final assigned. Once this line runs, class
        // initialization is complete and every field holds its final value.
        visa_card = 2131824745;
    }

    /**
     * Private and empty, so no instance can be created from outside the class. The class exists
     * only for its static fields.
     */
    private R$string() {}
}
