/*
 * Holds the agreement number, the cancellation type and the subscription's order number for a
 * cancel request, as a plain mutable holder with no checks.
 */
package com.hihonor.iap.core.bean.subscription;

public class CancelSubscriptionRequest {
    /**
     * 协议编号
     */
    private String agreementNo;
    /**
     * 取消订阅类型
     */
    private int cancelType;
    /**
     * 创建订阅产品的订单号
     */
    private String iapOrderNo;

    public String getAgreementNo() {
        return agreementNo;
    }

    public int getCancelType() {
        return cancelType;
    }

    public String getIapOrderNo() {
        return iapOrderNo;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public void setCancelType(int cancelType) {
        this.cancelType = cancelType;
    }

    public void setIapOrderNo(String iapOrderNo) {
        this.iapOrderNo = iapOrderNo;
    }
}
