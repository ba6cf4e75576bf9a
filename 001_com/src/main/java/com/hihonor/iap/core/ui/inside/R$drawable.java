/*
 * Holds drawable resource ids as static final int constants for the Android Resources API; a
 * private constructor stops instantiation.
 */
package com.hihonor.iap.core.ui.inside;

public final class R$drawable {
    public static final int coupon_points_arrow_right = 2131230976;

    /**
     * This is a separate constant from R$id.divider (2131297349); the shared name does not share a
     * value.
     */
    public static final int divider = 2131231038;

    public static final int gradient_mask = 2131231233;

    public static final int iap_calendar = 2131232186;

    public static final int item_filter_bg = 2131233564;

    public static final int item_filter_checked_bg = 2131233565;

    public static final int item_filter_normal_bg = 2131233566;

    public static final int picture_image_placeholder = 2131233711;

    public static final int subscription_benefit_bg = 2131233780;

    private R$drawable() {
    }
}
