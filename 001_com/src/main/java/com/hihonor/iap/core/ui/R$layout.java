/*
 * Maps each layout file name to the int handle passed to calls such as setContentView or
 * LayoutInflater.inflate. As with the other resource holders, the values are compile-time
 * constants copied into callers, so a caller sees a new value only after recompiling.
 */
package com.hihonor.iap.core.ui;

public final class R$layout
{
    /**
     * Private constructor: the class only carries constants and cannot be instantiated from
     * outside.
     */
    private R$layout() {
    }
    
    /**
     * Shares its name with R$id.fragment_result_center but not its value; inflate with this one
     * and look up the view with the R$id one.
     */
    public static final int fragment_result_center = 2131493429;
    public static final int iap_req_loading_layout = 2131493950;
    public static final int item_iap_env_layout = 2131493998;
    public static final int layout_result_bottom_button = 2131494020;
    public static final int activity_base = 2131492915;
    public static final int activity_common_error = 2131492923;
    public static final int activity_dev_panel = 2131492927;
    public static final int activity_pay = 2131492973;
    public static final int activity_pay_result = 2131492975;
    public static final int activity_sandbox = 2131492998;
    public static final int ad_banner_card_layout = 2131493025;
    public static final int default_empty = 2131493329;
    public static final int default_error = 2131493330;
    public static final int fragment_pay_result_china = 2131493422;
    public static final int fragment_pay_result_oversea = 2131493423;
    /**
     * Each half_ layout has a value separate from the unprefixed layout of similar name, e.g.
     * half_rebate_progress_view versus rebate_progress_view.
     */
    public static final int half_layout_banner_card_consumption_rebate = 2131493501;
    public static final int half_rebate_accumulate_coupons_view = 2131493504;
    public static final int half_rebate_progress_view = 2131493505;
    public static final int half_rebate_single_coupons_view = 2131493506;
    public static final int half_rebate_stages_coupons_view = 2131493507;
    public static final int half_rebate_stages_progress_view = 2131493508;
    public static final int iap_title_progress = 2131493951;
    public static final int layout_banner_card_consumption_rebate = 2131494010;
    public static final int load_url_error = 2131494025;
    public static final int loading_progress_layout = 2131494026;
    public static final int rebate_accumulate_coupons_view = 2131494147;
    public static final int rebate_progress_view = 2131494148;
    public static final int rebate_single_coupons_view = 2131494149;
    public static final int rebate_stages_coupons_view = 2131494150;
    public static final int rebate_stages_progress_view = 2131494151;
}
