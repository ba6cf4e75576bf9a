/*
 * Mutable holder of a rebate banner's four coupon texts, filled through setters and read through
 * getters with no checks.
 */
package com.ixdario.fido.asmapi;

/**
 * The coupon that a rebate banner shows: its name, currency symbol, amount and the text that
 * describes it.
 */
public final class CouponUiInfo {
    /**
     * Every field starts null, so each getter returns null until its setter is called; the setters
     * also accept null.
     */
    private String couponName;

    private String currencySymbol;

    /**
     * The amount is held as text, so no number format or rounding is applied here.
     */
    private String couponAmount;

    private String couponInfo;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }
}
