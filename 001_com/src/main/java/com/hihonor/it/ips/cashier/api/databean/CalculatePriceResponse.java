/*
 * Holds the result of a price calculation: the computed amount and a display string, both as text,
 * plus a boolean flag read through isWxSubscriptionFlag.
 */
package com.hihonor.it.ips.cashier.api.databean;

public class CalculatePriceResponse {

    private String calculateAmount;

    private String showAmountAndCurrency;

    /**
     * Starts as true, so if setWxSubscriptionFlag is never called, the getter reports true.
     */
    private boolean wxSubscriptionFlag = true;

    public String getCalculateAmount() {
        return calculateAmount;
    }

    public String getShowAmountAndCurrency() {
        return showAmountAndCurrency;
    }

    public boolean isWxSubscriptionFlag() {
        return wxSubscriptionFlag;
    }

    public void setCalculateAmount(String calculateAmount) {
        this.calculateAmount = calculateAmount;
    }

    public void setShowAmountAndCurrency(String showAmountAndCurrency) {
        this.showAmountAndCurrency = showAmountAndCurrency;
    }

    public void setWxSubscriptionFlag(boolean wxSubscriptionFlag) {
        this.wxSubscriptionFlag = wxSubscriptionFlag;
    }
}
