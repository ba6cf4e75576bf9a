package com.hihonor.it.ips.cashier.api.databean;

import java.math.BigDecimal;

/**
 * The chosen coupon as the old cashier sends it (JSON, then encrypted) with a Touch 'n Go payment.
 */
public class CouponInfoBean {
    public String couponNo;

    public int couponType;

    public BigDecimal discountAmount;

    public String currency;
}
