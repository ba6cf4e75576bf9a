package com.hihonor.wallet.business.loan.views.activity

import com.hihonor.wallet.business.loan.infra.entry.CouponInfoRes

/**
 * The user's coupon as the home card shows it (CouponInfoRes: 0 held, 1 in effect, 2 expired).
 */
object MyCoupon {
    /** No coupon to show: none, no name, or expired (status 2, as setCouponLabel hides it). */
    fun isEmpty(coupon: CouponInfoRes?): Boolean =
        coupon == null || coupon.couponName.isBlank() || coupon.status == 2
}
