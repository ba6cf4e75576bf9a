/*
 * Holds int constants for coupon view style codes, coupon counts from one to six and RecyclerView
 * item spacing; the private constructor and INSTANCE make it a behaviour-free singleton.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.coupon;

import org.jetbrains.annotations.NotNull;

/**
 * 优惠券视图相关的常量
 */
public final class CouponViewUtils {

    @NotNull
    private static final String TAG = "CouponViewUtils";

    // 券的样式--除VIP其它样式
    public static final int COUPON_STYLE_CURRENCY = 1;
    // vip待领取的券
    public static final int COUPON_STYLE_VIP_RECEIVE = 2;
    // vip升级提醒
    public static final int COUPON_STYLE_VIP_UPGRADE_REMIND = 3;

    // 券的数量
    public static final int COUPON_NUM_ONE = 1;
    public static final int COUPON_NUM_TWO = 2;
    public static final int COUPON_NUM_THREE = 3;
    public static final int COUPON_NUM_FOUR = 4;
    public static final int COUPON_NUM_FIVE = 5;
    public static final int COUPON_NUM_SIX = 6;


    // RecyclerView 中间 item 的间距和两端的间距
    public static final int SPACE_ITEM_INTERVAL_MIDDLE = 4;
    /**
     * Gaps between neighbouring items are 4 and at the two outer ends 24, in whatever unit the
     * code applying them uses.
     */
    public static final int SPACE_ITEM_INTERVAL_BOTH_END = 24;

    @NotNull
    public static final CouponViewUtils INSTANCE = new CouponViewUtils();

    private CouponViewUtils() {
    }
}
