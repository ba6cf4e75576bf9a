package com.ixdario.fido.asmapi;

import com.hihonor.it.ips.cashier.api.databean.UnlockCouponRequest;

/**
 * The old cashier's coupon of the current payment, held for the process: the screens fill in the
 * order, the chosen coupon and the trade number; the cashier's exit starts a new one.
 */
public final class CouponUnlockHolder {
    private static final CouponUnlockHolder INSTANCE = new CouponUnlockHolder();

    public UnlockCouponRequest request = new UnlockCouponRequest();

    public static CouponUnlockHolder getInstance() {
        return INSTANCE;
    }
}
