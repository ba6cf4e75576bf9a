/*
 * Holds the lookup keys for a subscription detail query: an agreement ID, an agreement number and
 * a product ID.
 */
package com.hihonor.iap.core.bean.subscription;

public class GetSubscriptionDetailRequest {
    /**
     * 协议ID
     */
    private String agreementId;
    /**
     * 协议编号
     */
    private String agreementNo;
    /**
     * 订阅产品ID
     */
    private String productId;

    public String getAgreementId() {
        return agreementId;
    }

    public String getAgreementNo() {
        return agreementNo;
    }

    public String getProductId() {
        return productId;
    }

    public void setAgreementId(String agreementId) {
        this.agreementId = agreementId;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

}
