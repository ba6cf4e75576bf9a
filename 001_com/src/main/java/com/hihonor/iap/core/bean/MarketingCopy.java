/*
 * Pairs a bank code with a promotion description; both fields are public and also have accessors,
 * so direct writes and setters change the same value.
 */
package com.hihonor.iap.core.bean;

public class MarketingCopy {
    public String bankCode;
    public String promotionDesc;

    public String getBankCode() {
        return this.bankCode;
    }

    public String getPromotionDesc() {
        return this.promotionDesc;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }
}
