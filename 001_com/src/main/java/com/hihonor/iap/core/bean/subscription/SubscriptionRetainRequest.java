/*
 * Pairs an agreement number with a nested AcceptSubscriptionStrategyReq, so a single request
 * carries both the agreement it refers to and the benefit details.
 */
package com.hihonor.iap.core.bean.subscription;

public class SubscriptionRetainRequest {
    /**
     * This stays null until it is set. Nothing here creates a default instance.
     */
    private AcceptSubscriptionStrategyReq acceptSubscriptionStrategyReq;

    /**
     * 协议编号
     */
    private String agreementNo;

    public AcceptSubscriptionStrategyReq getAcceptSubscriptionStrategyReq() {
        return acceptSubscriptionStrategyReq;
    }

    public String getAgreementNo() {
        return agreementNo;
    }

    public void setAcceptSubscriptionStrategyReq(AcceptSubscriptionStrategyReq acceptSubscriptionStrategyReq) {
        this.acceptSubscriptionStrategyReq = acceptSubscriptionStrategyReq;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }
}
