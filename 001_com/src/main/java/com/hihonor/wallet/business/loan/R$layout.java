/*
 * Holds 35 layout resource IDs as inlined int constants in a class that cannot be instantiated.
 */
package com.hihonor.wallet.business.loan;

public final class R$layout {
    /**
     * The first 34 fields are contiguous from 2131493703 to 2131493736, one per field in order.
     * simple_list_item_1 stands apart at 2131494172.
     */
    public static final int honor_loan_bill_item = 2131493703;

    public static final int honor_loan_debug_activity = 2131493704;

    public static final int honor_loan_dialog_agreement = 2131493705;

    public static final int honor_loan_dialog_agreement_permission = 2131493706;

    public static final int honor_loan_dialog_change_notify = 2131493707;

    public static final int honor_loan_dialog_commonbottomtip = 2131493708;

    public static final int honor_loan_entry_view = 2131493709;

    public static final int honor_loan_expand_business_activity = 2131493710;

    /**
     * honor_loan_h5_webview_activity (2131493711) and honor_loan_web_view_activity (2131493730)
     * are different layouts despite their near names.
     */
    public static final int honor_loan_h5_webview_activity = 2131493711;

    public static final int honor_loan_home_activity = 2131493712;

    /**
     * honor_loan_home_content_view and honor_loan_layout_home_content are likewise two IDs,
     * 2131493713 and 2131493717.
     */
    public static final int honor_loan_home_content_view = 2131493713;

    public static final int honor_loan_layout_bill = 2131493714;

    public static final int honor_loan_layout_failure = 2131493715;

    public static final int honor_loan_layout_guide = 2131493716;

    public static final int honor_loan_layout_home_content = 2131493717;

    public static final int honor_loan_layout_loading = 2131493718;

    public static final int honor_loan_layout_network_error = 2131493719;

    public static final int honor_loan_layout_not_support = 2131493720;

    public static final int honor_loan_layout_titlebar = 2131493721;

    public static final int honor_loan_layout_wealth_life = 2131493722;

    public static final int honor_loan_live_guide = 2131493723;

    /**
     * The four live_guide_ state layouts follow honor_loan_live_guide without gaps, 2131493724 to
     * 2131493727.
     */
    public static final int honor_loan_live_guide_face_verifying = 2131493724;

    public static final int honor_loan_live_guide_fail = 2131493725;

    public static final int honor_loan_live_guide_succ = 2131493726;

    public static final int honor_loan_live_guide_verify_complete_loading = 2131493727;

    public static final int honor_loan_main_activity = 2131493728;

    public static final int honor_loan_shortcut_widget = 2131493729;

    public static final int honor_loan_web_view_activity = 2131493730;

    /**
     * The six honor_wallet_button layouts are consecutive from 2131493731 to 2131493736: the plain
     * one, then borderless, emphasize and the three large forms.
     */
    public static final int honor_wallet_button = 2131493731;

    public static final int honor_wallet_button_borderless = 2131493732;

    public static final int honor_wallet_button_emphasize = 2131493733;

    public static final int honor_wallet_button_large = 2131493734;

    public static final int honor_wallet_button_large_borderless = 2131493735;

    public static final int honor_wallet_button_large_emphasize = 2131493736;

    public static final int simple_list_item_1 = 2131494172;

    private R$layout() {
    }
}
