/*
 * Carries the parameters of a bill-list query as a mutable bean: business type filters, a month or
 * date, a trade type, a signing scheme and a continuation token. No method checks or combines
 * values; each setter overwrites one field and each getter returns it as stored.
 */
package com.hihonor.iap.core.bean.bill;

public class ObtainBillListRequest {
    private String bizType;
    /**
     * Starts as an empty string, so an unset token is sent as empty rather than null; date below
     * follows the same rule, and signType starts as "RSA".
     */
    private String continuationToken = "";
    private String currentMonth;
    private String date = "";
    private String excludedBizType;
    private String signType = "RSA";
    /**
     * Boxed Integer, so it stays null until set and can be told apart from 0.
     */
    private Integer tradeType;

    public String getBizType() {
        return bizType;
    }

    public String getContinuationToken() {
        return continuationToken;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public String getDate() {
        return date;
    }

    public String getExcludedBizType() {
        return excludedBizType;
    }

    public String getSignType() {
        return signType;
    }

    public Integer getTradeType() {
        return tradeType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setContinuationToken(String continuationToken) {
        this.continuationToken = continuationToken;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExcludedBizType(String excludedBizType) {
        this.excludedBizType = excludedBizType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTradeType(Integer tradeType) {
        this.tradeType = tradeType;
    }
}
