/*
 * Holds a contract count and a list of SubscriptionInfoBean entries side by side. Nothing here
 * ties totalContracts to the list's size, so the two values may differ, and neither should be
 * derived from the other.
 */
package com.hihonor.iap.core.bean.subscription;

import java.util.List;

public class SubscriptionInfoListResponse {
    /**
     * 订阅总数
     */
    private int totalContracts;

    /**
     * 订阅列表
     */
    private List<SubscriptionInfoBean> subscriptionContracts;

    public List<SubscriptionInfoBean> getSubscriptionContracts() {
        return subscriptionContracts;
    }

    public int getTotalContracts() {
        return totalContracts;
    }

    public void setSubscriptionContracts(List<SubscriptionInfoBean> subscriptionContracts) {
        this.subscriptionContracts = subscriptionContracts;
    }

    public void setTotalContracts(int totalContracts) {
        this.totalContracts = totalContracts;
    }

    @Override
    public String toString() {
        // Prints the count, then the list through each element's toString, so every contract shows
        // all of its fields.
        return "SubscriptionInfoListResponse{" +
                "totalContracts=" + totalContracts +
                ", subscriptionContracts=" + subscriptionContracts +
                '}';
    }
}
