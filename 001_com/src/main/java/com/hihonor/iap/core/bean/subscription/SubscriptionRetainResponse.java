/*
 * Wraps a single retained-benefit description string, the same kind of text that
 * SubscriptionInfoBean carries in retainBenefitDesc.
 */
package com.hihonor.iap.core.bean.subscription;

public class SubscriptionRetainResponse {
    /**
     * 保留权益描述
     */
    private String retainBenefitDesc;

    public String getRetainBenefitDesc() {
        return retainBenefitDesc;
    }

    public void setRetainBenefitDesc(String retainBenefitDesc) {
        this.retainBenefitDesc = retainBenefitDesc;
    }
}
