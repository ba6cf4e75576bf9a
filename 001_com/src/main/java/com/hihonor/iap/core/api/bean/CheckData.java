/*
 * Serializable bean for one entry in a bill list, built from a trade record. Amounts, currency and
 * status are kept as strings, the trade time as a nullable Long, and the sandbox marker as an int.
 * Each field has a plain getter and setter. The one exception is sandboxFlag, which is read only
 * through isSandbox. The class does no parsing or checks.
 */
package com.hihonor.iap.core.api.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class CheckData implements Serializable {

    private String tradeAmount;
    /**
     * A boxed Long, so it can be null when the time was never set. Unboxing it without a null
     * check throws.
     */
    private Long tradeTime;
    private String subject;
    private String currency;
    private String tradeStatus;
    private String payTools;
    /**
     * Held beside tradeAmount and totalCouponAmount as separate strings; this class does no
     * arithmetic between them.
     */
    private String orderMoney;
    private String totalCouponAmount;
    private String payOrderNo;
    private String tradeErrMsg;
    private String applicationName;
    /**
     * Defaults to 0. It is exposed only through isSandbox, which treats the value 1 as sandbox.
     */
    private int sandboxFlag;

    public String getTradeAmount() {
        return tradeAmount;
    }

    public Long getTradeTime() {
        return tradeTime;
    }

    public String getSubject() {
        return subject;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public String getPayTools() {
        return payTools;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getTotalCouponAmount() {
        return totalCouponAmount;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public String getTradeErrMsg() {
        return tradeErrMsg;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public boolean isSandbox() {
        // Only the value 1 counts: a flag of 1 gives true, while 0, 2 or any other value gives
        // false.
        return sandboxFlag == 1;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeTime(Long tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public void setPayTools(String payTools) {
        this.payTools = payTools;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setTotalCouponAmount(String totalCouponAmount) {
        this.totalCouponAmount = totalCouponAmount;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setTradeErrMsg(String tradeErrMsg) {
        this.tradeErrMsg = tradeErrMsg;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setSandboxFlag(int sandboxFlag) {
        this.sandboxFlag = sandboxFlag;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists every field except sandboxFlag.
        return "CheckData{" +
                "tradeAmount='" + tradeAmount + '\'' +
                ", tradeTime=" + tradeTime +
                ", subject='" + subject + '\'' +
                ", currency='" + currency + '\'' +
                ", tradeStatus='" + tradeStatus + '\'' +
                ", payTools='" + payTools + '\'' +
                ", orderMoney='" + orderMoney + '\'' +
                ", totalCouponAmount='" + totalCouponAmount + '\'' +
                ", payOrderNo='" + payOrderNo + '\'' +
                ", tradeErrMsg='" + tradeErrMsg + '\'' +
                ", applicationName='" + applicationName + '\'' +
                '}';
    }
}
