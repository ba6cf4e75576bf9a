/*
 * Holds view identifier constants as static final ints, used to tag views that code looks up in an
 * inflated hierarchy with findViewById or compares against View.getId. The fields are compile-time
 * constants, so javac copies each value into every class that reads it, and a changed number takes
 * effect there only after that class is recompiled. Being constants, they can also serve as switch
 * case labels. Lookups match on exact int equality, so names that are alike but written in
 * different styles are unrelated ids. The private constructor keeps the class a bare holder of
 * numbers, with no instances and no state.
 */
package com.hihonor.iap.core.ui.inside;

/**
 * The class is public and final, so it cannot be subclassed. It is declared at top level in this
 * package, so callers read fields as R$id.name.
 */
public final class R$id {
    /**
     * findViewById returns the first matching view in the hierarchy it searches, or null when no
     * view carries the id. Having a constant here does not prove that the view exists in the
     * layout on screen, so a caller must handle the null case.
     */
    public static final int about_bottom = 2131296290;

    public static final int about_scroll_view = 2131296296;

    public static final int accumulate_staged_rebate_view = 2131296400;

    public static final int activation_layout = 2131296426;

    public static final int adapt_title_layout = 2131296431;

    public static final int add_bill_layout = 2131296433;

    public static final int add_card_layout = 2131296434;

    public static final int add_card_tv = 2131296435;

    public static final int add_payment_method_layout = 2131296438;

    public static final int address_ed = 2131296444;

    public static final int address_tv = 2131296445;

    public static final int agreement_layout = 2131296492;

    public static final int all_keyboard_layout = 2131296530;

    public static final int always_require = 2131296533;

    /**
     * amount_fragment_container and the other *_fragment_container ids (cashier_pay_,
     * coupon_point_, enjoy_card_, ips_, payments_, pay_result_, subtotal_, consume_rebate_) are
     * separate values. If code places a fragment by one of these ids, the fragment goes into
     * whichever view carries that exact id. The fragment manager reports no view found when the
     * current layout has none.
     */
    public static final int amount_fragment_container = 2131296534;

    public static final int amount_layout = 2131296535;

    public static final int amount_title = 2131296536;

    public static final int amount_tv = 2131296537;

    public static final int ams_agreement = 2131296538;

    public static final int ams_content = 2131296539;

    public static final int ams_layout = 2131296540;

    public static final int ams_scroll_view = 2131296541;

    public static final int ams_tips = 2131296542;

    /**
     * appNameTitle, tvApplicationName and tv_app_name are three separate ids (2131296548,
     * 2131300088 and 2131300128). A view tagged with one of them is not found through either of
     * the others, whatever the similarity of the names.
     */
    public static final int appNameTitle = 2131296548;

    public static final int appbar_layout = 2131296553;

    public static final int application_layout = 2131296555;

    public static final int area_tv = 2131296568;

    public static final int bancard_bg_iv = 2131296604;

    public static final int bank_title_layout = 2131296609;

    public static final int bankcard_name_tv = 2131296610;

    public static final int bankcrad_item_bg = 2131296611;

    public static final int barrier_btn_pay = 2131296614;

    public static final int benefit_layout = 2131296622;

    public static final int benefit_text = 2131296623;

    public static final int bill_arrow_iv = 2131296627;

    public static final int bill_header = 2131296628;

    public static final int bill_layout_title = 2131296629;

    public static final int bill_list = 2131296630;

    public static final int bill_list_layout = 2131296631;

    public static final int bill_status = 2131296632;

    public static final int bill_title = 2131296633;

    public static final int bill_view = 2131296634;

    /**
     * bottom_layout1 and bottom_layout2 have adjacent values (2131296673 and 2131296674), and
     * retry_bottom_layout1 and retry_bottom_layout2 further down are separate again. The class
     * defines no relation between any of these beyond the listed numbers, so each view is reached
     * through its own field.
     */
    public static final int bottom_layout1 = 2131296673;

    public static final int bottom_layout2 = 2131296674;

    public static final int bottom_line = 2131296675;

    public static final int bottom_sheet = 2131296679;

    public static final int btn_activate = 2131296698;

    public static final int btn_agree = 2131296700;

    public static final int btn_cancel = 2131296711;

    public static final int btn_cashier_pay = 2131296719;

    public static final int btn_cashier_pay_now = 2131296720;

    public static final int btn_cashier_pay_scan = 2131296721;

    public static final int btn_confirm = 2131296726;

    public static final int btn_continue_to_pay = 2131296728;

    public static final int btn_finish = 2131296741;

    /**
     * btn_forget_psw, pwd_forget_tv, cl_forget and forget_psw_bottom_group are four ids with four
     * values. They share words, not identity, so code that touches several of them needs each
     * constant.
     */
    public static final int btn_forget_psw = 2131296743;

    public static final int btn_group = 2131296748;

    /**
     * The _long variants (btn_group_long, btn_ok_long, btn_reset_long) have values distinct from
     * their plain partners. For example, btn_ok is 2131296774 and btn_ok_long is 2131296775, so
     * code that updates both views must look up each one.
     */
    public static final int btn_group_long = 2131296749;

    public static final int btn_ok = 2131296774;

    public static final int btn_ok_long = 2131296775;

    public static final int btn_reset = 2131296795;

    public static final int btn_reset_long = 2131296796;

    public static final int btn_start_verify = 2131296812;

    public static final int btn_unbind = 2131296820;

    public static final int bulletin_content = 2131296828;

    public static final int bulletin_content_wrapper = 2131296829;

    public static final int bulletin_icon = 2131296830;

    public static final int bulletin_linearLayout = 2131296831;

    public static final int business_header = 2131296832;

    public static final int business_list = 2131296833;

    public static final int but_cancel = 2131296834;

    public static final int but_isopen = 2131296835;

    public static final int cancel_free_scroll_view = 2131296862;

    public static final int cannot_use_iv = 2131296866;

    public static final int card_status = 2131296883;

    public static final int cards_layout = 2131296887;

    public static final int cashier_pay_fragment_container = 2131296890;

    public static final int cashier_scroll_view = 2131296891;

    /**
     * The bare checkbox id is distinct from coupon_checkbox, points_checkbox, no_pwd_checkbox and
     * the unused_ checkboxes. Comparing a clicked view's getId() against checkbox matches only
     * views tagged with exactly this value, 2131296927.
     */
    public static final int checkbox = 2131296927;

    public static final int cl_forget = 2131296971;

    public static final int cl_modify = 2131296973;

    public static final int closeReason_layout = 2131296993;

    public static final int closeReason_title = 2131296994;

    public static final int closeReason_tv = 2131296995;

    public static final int closeTime_title = 2131296996;

    /**
     * closeTime_tv (2131296997) and close_time_layout (2131297002) differ in naming style and in
     * value. One cannot stand in for the other in a lookup.
     */
    public static final int closeTime_tv = 2131296997;

    public static final int close_btn_layout = 2131296998;

    public static final int close_time_layout = 2131297002;

    public static final int comm_title_layout = 2131297028;

    public static final int consume_rebate_fragment_container = 2131297048;

    public static final int container = 2131297085;

    public static final int content_desc_layout = 2131297088;

    public static final int content_mask = 2131297092;

    public static final int content_scroll_view = 2131297095;

    /**
     * coreRV (2131297102) and view_coreRV_group (2131300505) are separate ids, even though one
     * name contains the other.
     */
    public static final int coreRV = 2131297102;

    public static final int counter_layout = 2131297115;

    /**
     * The bare coupon id and its camel-case relatives (couponArrow, couponArrowClickableArea,
     * couponDescription) sit apart from the many coupon_ snake-case ids, and all of them are
     * independent values. Even coupon_amount and coupon_amount_old (2131297137 and 2131297139) are
     * not interchangeable.
     */
    public static final int coupon = 2131297129;

    public static final int couponArrow = 2131297131;

    public static final int couponArrowClickableArea = 2131297132;

    public static final int couponDescription = 2131297133;

    public static final int coupon_amount = 2131297137;

    public static final int coupon_amount_old = 2131297139;

    public static final int coupon_amount_unit = 2131297140;

    public static final int coupon_amount_unit_old = 2131297141;

    public static final int coupon_checkbox = 2131297144;

    public static final int coupon_condition = 2131297146;

    public static final int coupon_condition_tips = 2131297147;

    public static final int coupon_condition_tips_region = 2131297148;

    public static final int coupon_constraint_layout = 2131297149;

    public static final int coupon_content = 2131297151;

    public static final int coupon_content_one = 2131297152;

    public static final int coupon_faceAmount = 2131297160;

    public static final int coupon_faceAmountWrap = 2131297161;

    public static final int coupon_img = 2131297165;

    public static final int coupon_item_one = 2131297168;

    public static final int coupon_item_three = 2131297169;

    public static final int coupon_item_two = 2131297170;

    public static final int coupon_limit = 2131297173;

    public static final int coupon_limit_tips = 2131297174;

    public static final int coupon_linear_layout = 2131297175;

    public static final int coupon_main_area = 2131297176;

    public static final int coupon_mask = 2131297177;

    public static final int coupon_point_fragment_container = 2131297184;

    public static final int coupon_title = 2131297188;

    public static final int coupon_title_content = 2131297189;

    public static final int coupon_title_label = 2131297190;

    public static final int coupon_type_name = 2131297191;

    public static final int coupon_unavailable_reason = 2131297192;

    public static final int custom_menu_container = 2131297231;

    public static final int d_button_layout = 2131297233;

    public static final int date_tv = 2131297242;

    public static final int delete_iv = 2131297270;

    public static final int delete_rl = 2131297272;

    public static final int dialog_title = 2131297318;

    public static final int dialog_view = 2131297320;

    public static final int discount_amount_tv = 2131297329;

    public static final int discount_layout = 2131297330;

    public static final int discount_price = 2131297331;

    public static final int discount_tip = 2131297337;

    /**
     * This has the same name as R$drawable.divider but a different value: 2131297349 here,
     * 2131231038 there. The two live in separate classes, so the bare name does not say which kind
     * of resource a call expects. Passing one where the other is wanted resolves to a different
     * entry or to none.
     */
    public static final int divider = 2131297349;

    public static final int divider_line = 2131297355;

    public static final int down_keyboard = 2131297364;

    public static final int drag_view = 2131297379;

    public static final int edit_text = 2131297398;

    public static final int email_ed = 2131297413;

    public static final int email_tv = 2131297420;

    public static final int empty_layout = 2131297437;

    /**
     * The enjoy_card_ block holds many ids that share a prefix, but the prefix only groups the
     * names and each field's value is independent. enjoy_title_name, just after the block, drops
     * the prefix and has its own value.
     */
    public static final int enjoy_card_amount = 2131297445;

    public static final int enjoy_card_amount_layout = 2131297446;

    public static final int enjoy_card_amount_symbol = 2131297447;

    public static final int enjoy_card_check = 2131297448;

    public static final int enjoy_card_coupon_list = 2131297449;

    public static final int enjoy_card_coupon_type = 2131297450;

    public static final int enjoy_card_desc = 2131297451;

    public static final int enjoy_card_desc_ll = 2131297452;

    public static final int enjoy_card_dialog_title = 2131297453;

    public static final int enjoy_card_fragment_container = 2131297454;

    public static final int enjoy_card_label_bg = 2131297455;

    public static final int enjoy_card_label_center_bg = 2131297456;

    public static final int enjoy_card_label_left_bg = 2131297457;

    public static final int enjoy_card_label_start_bg = 2131297458;

    public static final int enjoy_card_label_text = 2131297459;

    public static final int enjoy_card_layout = 2131297460;

    public static final int enjoy_card_original_amount = 2131297461;

    public static final int enjoy_card_price = 2131297462;

    public static final int enjoy_card_tip_info = 2131297463;

    public static final int enjoy_card_title = 2131297464;

    public static final int enjoy_title_name = 2131297465;

    /**
     * error_address_tv, error_email_tv, error_name_tv and error_state_tv resemble address_tv,
     * email_tv, name_tv and state_tv in name, but no field links them. Any pairing lives in the
     * code that uses both ids.
     */
    public static final int error_address_tv = 2131297473;

    public static final int error_container = 2131297475;

    public static final int error_email_tv = 2131297476;

    public static final int error_name_tv = 2131297479;

    public static final int error_state_tv = 2131297483;

    public static final int error_status_container = 2131297484;

    public static final int facial_recognition_apply = 2131297529;

    public static final int facial_recognition_fail = 2131297530;

    public static final int facial_retry_error_info = 2131297531;

    public static final int faq_btn = 2131297581;

    public static final int faq_container = 2131297582;

    public static final int faq_scrollview = 2131297583;

    public static final int faq_title = 2131297584;

    public static final int filter_item = 2131297593;

    public static final int forget_psw_bottom_group = 2131297643;

    public static final int fragment_container_left = 2131297654;

    public static final int fragment_container_left_content = 2131297655;

    public static final int fragment_container_right_content = 2131297656;

    public static final int free_dialog_container = 2131297661;

    public static final int free_scroll_view = 2131297662;

    public static final int go_back = 2131297684;

    public static final int go_back_text_long = 2131297685;

    public static final int guide_layout = 2131297718;

    public static final int guideline = 2131297721;

    public static final int header_content = 2131297805;

    public static final int header_title = 2131297807;

    /**
     * Java identifiers are case-sensitive and exact, so hwScroll (2131297988) and hwscrollView
     * (2131298240) are unrelated fields with unrelated values. The same holds for scroll_view,
     * about_scroll_view and the other scroll ids in this class.
     */
    public static final int hwScroll = 2131297988;

    public static final int hwlistpattern_finger_pay = 2131298165;

    public static final int hwscrollView = 2131298240;

    public static final int iap_loading_view = 2131298288;

    public static final int id_flowlayout = 2131298307;

    /**
     * The include_ ids are plain view ids like the rest. A lookup through one returns the view
     * that carries it. A later findViewById called on that returned view searches only it and its
     * descendants, which narrows the search for ids inside it.
     */
    public static final int include_account_verify = 2131298380;

    public static final int include_bankcard_verify = 2131298381;

    public static final int include_card = 2131298382;

    public static final int include_card_layout = 2131298383;

    public static final int include_coupon = 2131298384;

    public static final int include_payment_methods_subhead_title = 2131298385;

    public static final int include_points = 2131298386;

    public static final int include_preferential = 2131298387;

    public static final int include_tips = 2131298388;

    public static final int invoice_amount_tv = 2131298419;

    public static final int invoice_container = 2131298420;

    public static final int invoice_content_tv = 2131298421;

    public static final int invoice_contents_tv = 2131298422;

    public static final int invoice_status_img = 2131298424;

    public static final int invoice_status_tv = 2131298425;

    public static final int invoice_title_tv = 2131298428;

    public static final int invoice_type_tv = 2131298429;

    public static final int invoicing_faq = 2131298430;

    public static final int ips_fragment_container = 2131298447;

    public static final int item_date_pick = 2131298479;

    public static final int item_name_tv = 2131298491;

    public static final int item_start_layout = 2131298499;

    public static final int item_view_layout = 2131298502;

    public static final int iv_about = 2131298505;

    public static final int iv_app_icon = 2131298508;

    public static final int iv_bankname = 2131298512;

    public static final int iv_card = 2131298518;

    public static final int iv_check_coupon = 2131298520;

    public static final int iv_check_points = 2131298521;

    public static final int iv_close = 2131298522;

    public static final int iv_forget_arrow = 2131298536;

    public static final int iv_iap_icon = 2131298541;

    public static final int iv_line = 2131298546;

    public static final int iv_moreless_arrow = 2131298552;

    public static final int iv_pay_result = 2131298555;

    public static final int iv_progress = 2131298561;

    public static final int iv_show_coupon_info = 2131298576;

    public static final int iv_show_coupon_info_left = 2131298577;

    /**
     * keyboard, all_keyboard_layout, down_keyboard and view_safeKeyboard are four separate ids. A
     * lookup finds a view only under the id that the inflated layout actually assigned.
     */
    public static final int keyboard = 2131298588;

    public static final int layout_address = 2131298611;

    public static final int layout_area = 2131298613;

    public static final int layout_bulletin_content = 2131298623;

    public static final int layout_invoice_contents = 2131298640;

    public static final int layout_invoice_detail = 2131298641;

    public static final int layout_invoice_title = 2131298642;

    public static final int layout_invoice_type = 2131298643;

    public static final int layout_personName = 2131298660;

    public static final int layout_tax_number = 2131298674;

    public static final int limit_offer_tv = 2131298701;

    public static final int line = 2131298702;

    public static final int linear_but_cancel = 2131298714;

    public static final int linear_cancel_desc = 2131298715;

    public static final int linear_free_pay_cancel_head = 2131298716;

    public static final int linear_free_pay_cancel_title = 2131298717;

    public static final int ll_amount_center = 2131298744;

    public static final int ll_amount_left = 2131298745;

    public static final int ll_amount_right = 2131298746;

    public static final int ll_cashier_bottom = 2131298759;

    public static final int ll_cashier_pay = 2131298760;

    public static final int ll_cashier_pay_bottom = 2131298761;

    public static final int ll_column_amount_info = 2131298762;

    public static final int ll_column_amount_info_land = 2131298763;

    public static final int ll_container = 2131298764;

    public static final int ll_enjoy_card_coupon_list = 2131298774;

    public static final int ll_finger_pay = 2131298777;

    public static final int ll_more_less = 2131298793;

    public static final int ll_more_loading = 2131298794;

    public static final int ll_order_info = 2131298798;

    public static final int ll_payment_tools = 2131298803;

    public static final int ll_points_coupon_root_layout = 2131298810;

    public static final int ll_preferential_item_layout = 2131298811;

    public static final int ll_subscribe_info = 2131298824;

    public static final int ll_tab = 2131298825;

    public static final int lv_bottom_button_layout = 2131298891;

    public static final int lv_progress_layout = 2131298892;

    public static final int main_layout = 2131298915;

    /**
     * Short generic names such as method, period, state, time and root are single ids that any
     * layout may reuse. findViewById on a parent that holds several views with the same id returns
     * only the first match in its traversal.
     */
    public static final int method = 2131298958;

    public static final int method_tv = 2131298960;

    public static final int more_menu_container = 2131298978;

    public static final int name_ed = 2131299018;

    public static final int never_require = 2131299047;

    public static final int no_pwd_checkbox = 2131299061;

    public static final int no_pwd_linear = 2131299062;

    public static final int no_pwd_title = 2131299063;

    public static final int normal_status_container = 2131299068;

    public static final int notice_background = 2131299074;

    public static final int notice_desc = 2131299082;

    public static final int notice_img = 2131299086;

    public static final int original_price_layout = 2131299159;

    public static final int pay_result_fragment_container = 2131299218;

    public static final int pay_tool_tip = 2131299223;

    public static final int payment_manager = 2131299229;

    public static final int payment_radio_group = 2131299230;

    public static final int payments_fragment_container = 2131299232;

    public static final int pb_progress = 2131299236;

    /**
     * always_require, never_require and peirod_require each hold their own value (2131296533,
     * 2131299047 and 2131299238). Because they are compile-time constants they can label cases in
     * one switch over a view id, and javac rejects such a switch if two labels share a value.
     */
    public static final int peirod_require = 2131299238;

    public static final int period = 2131299240;

    public static final int personal_name_tv = 2131299250;

    public static final int personalize_bottom = 2131299251;

    public static final int point_iv = 2131299271;

    public static final int point_layout = 2131299272;

    public static final int points_checkbox = 2131299273;

    public static final int points_content = 2131299274;

    public static final int points_deducted = 2131299275;

    public static final int points_title = 2131299276;

    public static final int preferential_layout = 2131299282;

    public static final int price_layout = 2131299285;

    public static final int product_name = 2131299298;

    public static final int product_price = 2131299299;

    public static final int product_price_large = 2131299300;

    public static final int purchaseNo_layout = 2131299312;

    public static final int pwd_error_tip = 2131299318;

    public static final int pwd_forget_tv = 2131299319;

    public static final int pwd_input_layout = 2131299320;

    public static final int pwd_layout = 2131299321;

    public static final int pwd_view = 2131299327;

    public static final int pwd_view_item_group = 2131299328;

    /**
     * qr_code, qr_code_mask and qr_code_tip have consecutive values, 2131299329 to 2131299331.
     * Each view is still reached through its own field.
     */
    public static final int qr_code = 2131299329;

    public static final int qr_code_mask = 2131299330;

    public static final int qr_code_tip = 2131299331;

    public static final int rd_tab = 2131299347;

    public static final int rebate_stages_coupons_half_view = 2131299365;

    public static final int relate_order_layout = 2131299426;

    public static final int resend_btn = 2131299439;

    public static final int resend_btn_layout = 2131299440;

    public static final int result_content_view = 2131299444;

    public static final int result_desc = 2131299445;

    public static final int result_scroll_view = 2131299447;

    public static final int result_tip = 2131299448;

    public static final int result_tip_content = 2131299449;

    public static final int retry_bottom_layout1 = 2131299450;

    public static final int retry_bottom_layout2 = 2131299451;

    public static final int revalidate = 2131299456;

    public static final int revalidate_long = 2131299457;

    public static final int rl_close = 2131299493;

    public static final int rl_consume_rebate = 2131299494;

    public static final int rl_coupon_group = 2131299497;

    public static final int rl_coupon_item_layout = 2131299498;

    public static final int rl_empty = 2131299504;

    public static final int rl_enjoy_card_hint = 2131299505;

    public static final int rl_enjoy_title = 2131299506;

    public static final int rl_item_parent = 2131299511;

    public static final int rl_points_coupon_item_group = 2131299522;

    public static final int rl_points_coupon_progressbar = 2131299523;

    public static final int rl_points_item_layout = 2131299524;

    public static final int rl_preferential_group = 2131299525;

    public static final int rl_preferential_item_layout = 2131299526;

    public static final int rl_preferential_item_layout_left = 2131299527;

    public static final int rl_preferential_item_layout_right = 2131299528;

    public static final int root = 2131299547;

    public static final int rv_about_list = 2131299556;

    public static final int rv_coupons = 2131299559;

    public static final int rv_free_pay_list = 2131299562;

    public static final int rv_group = 2131299563;

    public static final int rv_points = 2131299573;

    public static final int rv_result_banner = 2131299575;

    public static final int scroll_view = 2131299605;

    public static final int scrollview_title_layout = 2131299628;

    public static final int secure_payment_verification_desc = 2131299651;

    public static final int select_coupon_tips_tv = 2131299659;

    public static final int service = 2131299677;

    public static final int service_text = 2131299678;

    public static final int set_button_ok = 2131299682;

    public static final int set_button_ok_group = 2131299683;

    public static final int set_layout = 2131299686;

    public static final int set_pwd_tip = 2131299687;

    public static final int single_accumulate_rebate_view = 2131299731;

    public static final int single_rebate_view = 2131299734;

    public static final int state = 2131299807;

    public static final int state_ed = 2131299809;

    public static final int state_tv = 2131299811;

    /**
     * statusView (2131299814), status_view (2131299816) and view_status (2131300557) are three
     * ids. The underscores and the word order are part of each identifier, so each one maps to a
     * different tagged view.
     */
    public static final int statusView = 2131299814;

    public static final int status_view = 2131299816;

    public static final int sub_tab = 2131299828;

    public static final int subheader_divider = 2131299830;

    public static final int submit_btn = 2131299834;

    public static final int subscribe_close_button = 2131299835;

    public static final int subtotal_fragment_container = 2131299842;

    public static final int tag_enterprise = 2131299881;

    public static final int tag_individual = 2131299882;

    public static final int tax_number_ed = 2131299894;

    public static final int tax_number_tl = 2131299895;

    public static final int tax_number_tv = 2131299896;

    /**
     * time (2131300000) and time_tv (2131300001) are distinct, as are date_tv and tvTime
     * elsewhere. Renaming any field here breaks, at compile time, the Java sources that name it,
     * while classes compiled earlier keep the number they already copied.
     */
    public static final int time = 2131300000;

    public static final int time_tv = 2131300001;

    public static final int title_activation_layout = 2131300020;

    public static final int title_ed = 2131300028;

    public static final int title_layout = 2131300031;

    public static final int title_layout_land = 2131300032;

    public static final int title_tv = 2131300044;

    public static final int toolbar_title = 2131300056;

    public static final int total_bank_count_tv = 2131300070;

    public static final int transaction_header = 2131300075;

    public static final int transaction_list = 2131300076;

    public static final int transaction_no_tv = 2131300077;

    public static final int tvApplicationName = 2131300088;

    public static final int tvDesc = 2131300091;

    public static final int tvPointAmountPrice = 2131300092;

    public static final int tvPointAmountTitle = 2131300093;

    public static final int tvPreferentialPrice = 2131300094;

    public static final int tvPreferentialPriceTitle = 2131300095;

    public static final int tvPrice = 2131300096;

    public static final int tvProductOriginalPrice = 2131300097;

    public static final int tvProductOriginalPriceTitle = 2131300098;

    public static final int tvPurchaseNo = 2131300099;

    public static final int tvPurchaseNoTitle = 2131300100;

    public static final int tvPurchaseTime = 2131300101;

    public static final int tvPurchaseTimeTitle = 2131300102;

    public static final int tvPurchaseTool = 2131300103;

    public static final int tvPurchaseToolTitle = 2131300104;

    public static final int tvSet = 2131300107;

    public static final int tvStatus = 2131300108;

    public static final int tvTime = 2131300110;

    public static final int tvTips = 2131300111;

    /**
     * tvTitle, tv_title, title_tv and view_title are four separate ids (2131300112, 2131300323,
     * 2131300044 and 2131300563). Picking the wrong one gives a null lookup or a different view
     * rather than a compile error, since all of them are plain ints.
     */
    public static final int tvTitle = 2131300112;

    public static final int tv_actual_price = 2131300117;

    public static final int tv_address_title = 2131300119;

    public static final int tv_agreement = 2131300120;

    public static final int tv_ams = 2131300124;

    public static final int tv_ams_content = 2131300125;

    public static final int tv_ams_tips = 2131300126;

    public static final int tv_app_name = 2131300128;

    public static final int tv_area_title = 2131300130;

    public static final int tv_card_name = 2131300143;

    public static final int tv_card_number = 2131300144;

    public static final int tv_card_title = 2131300146;

    public static final int tv_check_bill = 2131300149;

    public static final int tv_copyright = 2131300158;

    public static final int tv_coupon = 2131300162;

    public static final int tv_coupon_state = 2131300164;

    public static final int tv_date_title = 2131300170;

    public static final int tv_desc = 2131300172;

    public static final int tv_email_title = 2131300183;

    public static final int tv_enjoy_card_hint = 2131300184;

    public static final int tv_free_pay_cancel_desc = 2131300189;

    public static final int tv_free_pay_cancel_title = 2131300190;

    public static final int tv_free_pay_desc = 2131300191;

    public static final int tv_iap_copyright = 2131300196;

    public static final int tv_iap_description = 2131300197;

    public static final int tv_invoice_amount = 2131300205;

    public static final int tv_invoice_amount_title = 2131300206;

    public static final int tv_invoice_contents_title = 2131300207;

    public static final int tv_invoice_title = 2131300208;

    public static final int tv_invoice_type_title = 2131300209;

    public static final int tv_isopen = 2131300216;

    public static final int tv_more_failed = 2131300225;

    public static final int tv_more_less = 2131300226;

    public static final int tv_no_more = 2131300232;

    public static final int tv_nopassword_dialog_main_content = 2131300234;

    public static final int tv_nopassword_dialog_sub_content = 2131300235;

    public static final int tv_original_price = 2131300242;

    public static final int tv_personName_title = 2131300247;

    public static final int tv_points = 2131300253;

    public static final int tv_points_coupon_payment_tips = 2131300254;

    public static final int tv_points_state = 2131300255;

    public static final int tv_points_tips = 2131300256;

    public static final int tv_preferential = 2131300257;

    public static final int tv_preferential_overdue_tip = 2131300258;

    /**
     * tv_preferential_price (2131300259) and tvPreferentialPrice (2131300094) use the same words
     * in two naming styles, yet they are separate ids. tvPrice and tv_product_price are separate
     * in the same way.
     */
    public static final int tv_preferential_price = 2131300259;

    public static final int tv_preferential_state = 2131300260;

    public static final int tv_preferential_tip = 2131300261;

    public static final int tv_privacy_content = 2131300265;

    public static final int tv_privacy_tips = 2131300266;

    public static final int tv_product_name = 2131300269;

    public static final int tv_product_name_title = 2131300270;

    public static final int tv_product_price = 2131300271;

    public static final int tv_reason = 2131300278;

    public static final int tv_recommend_preferential = 2131300279;

    public static final int tv_recommend_preferential_ll = 2131300280;

    public static final int tv_refresh_tip = 2131300282;

    public static final int tv_relate_order_title = 2131300284;

    public static final int tv_result = 2131300286;

    public static final int tv_subscription_fee_description = 2131300306;

    public static final int tv_subscription_fee_first = 2131300307;

    public static final int tv_support_scan_pay_tips = 2131300308;

    public static final int tv_tax_number_title = 2131300310;

    public static final int tv_tips_zero_scan = 2131300322;

    public static final int tv_title = 2131300323;

    public static final int tv_total = 2131300327;

    public static final int tv_transaction_no_title = 2131300329;

    public static final int tv_version = 2131300337;

    public static final int tv_version_name = 2131300338;

    public static final int unbind_card_tv = 2131300374;

    public static final int unused_coupon_checkbox = 2131300383;

    public static final int unused_points_checkbox = 2131300384;

    public static final int unused_points_item_layout = 2131300385;

    public static final int use_points_item_layout = 2131300428;

    public static final int validDate = 2131300454;

    public static final int verify_failed_reason = 2131300469;

    public static final int version_layout = 2131300480;

    public static final int vertical_container = 2131300484;

    public static final int view_add_payment_method_group = 2131300488;

    public static final int view_bill_group_en = 2131300491;

    public static final int view_bottom = 2131300492;

    public static final int view_bottom_group = 2131300493;

    public static final int view_bottom_ll = 2131300494;

    public static final int view_bottom_margin = 2131300495;

    public static final int view_btn_confirm = 2131300496;

    public static final int view_cancel = 2131300498;

    public static final int view_card_group = 2131300499;

    public static final int view_card_title = 2131300500;

    public static final int view_code_item_group = 2131300501;

    public static final int view_content_container = 2131300503;

    public static final int view_content_group = 2131300504;

    public static final int view_coreRV_group = 2131300505;

    public static final int view_down_type_top = 2131300507;

    public static final int view_empty_desc = 2131300508;

    public static final int view_end_layout = 2131300509;

    public static final int view_error_tips = 2131300510;

    public static final int view_forget_arrow = 2131300511;

    public static final int view_frame_layout = 2131300512;

    public static final int view_free_frame_layout = 2131300513;

    public static final int view_free_pay_cancel_head = 2131300514;

    public static final int view_getCode = 2131300515;

    public static final int view_head = 2131300516;

    /**
     * view_head1 follows view_head by one (2131300516 and 2131300517), but it is a distinct id and
     * is reached only through its own field.
     */
    public static final int view_head1 = 2131300517;

    public static final int view_head_layout = 2131300518;

    public static final int view_help = 2131300519;

    public static final int view_help_long = 2131300520;

    public static final int view_help_text_long = 2131300521;

    public static final int view_input_code = 2131300522;

    public static final int view_invoice = 2131300523;

    public static final int view_invoice_layout = 2131300524;

    public static final int view_item_unused_coupon = 2131300525;

    public static final int view_list_card_layout = 2131300528;

    public static final int view_margins_bottom = 2131300532;

    public static final int view_margins_top = 2131300533;

    public static final int view_modify_arrow = 2131300534;

    public static final int view_payment_and_bill_content = 2131300540;

    public static final int view_personalize = 2131300541;

    public static final int view_points_coupon_item_line = 2131300542;

    public static final int view_points_coupon_line = 2131300543;

    public static final int view_product_detail_layout = 2131300544;

    public static final int view_product_icon = 2131300545;

    public static final int view_product_name = 2131300546;

    public static final int view_product_price = 2131300547;

    public static final int view_right_desc_layout = 2131300548;

    public static final int view_right_title = 2131300549;

    public static final int view_rv = 2131300550;

    public static final int view_safeKeyboard = 2131300551;

    public static final int view_scroll_layout = 2131300554;

    public static final int view_spit_line = 2131300555;

    public static final int view_start_layout = 2131300556;

    public static final int view_status = 2131300557;

    public static final int view_status_frame = 2131300558;

    public static final int view_stub_consume_rebate = 2131300559;

    public static final int view_stub_enjoy_card = 2131300560;

    public static final int view_subscription_img = 2131300561;

    public static final int view_title = 2131300563;

    public static final int view_title_group = 2131300564;

    public static final int view_top_margin = 2131300565;

    public static final int view_tx_content = 2131300571;

    /**
     * This value, 2131300572, is positive and below Integer.MAX_VALUE (2147483647), as is every
     * other value in the class. None of them is 0, which Android treats as no resource, so an int
     * field left at its default never equals an id from here.
     */
    public static final int view_use_pwd = 2131300572;

    /**
     * The constructor is private and empty, so no instance can exist; every member is static and
     * is read without one.
     */
    private R$id() {
    }
}
