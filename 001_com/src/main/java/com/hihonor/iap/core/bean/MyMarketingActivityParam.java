/*
 * Holds a single marketing activity tag; the androidx @Keep annotation keeps the class and its
 * members from being removed or renamed by code shrinking.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

@Keep
public class MyMarketingActivityParam {
    private String marketingActivityTag;

    public String getMarketingActivityTag() {
        return this.marketingActivityTag;
    }

    public void setMarketingActivityTag(String marketingActivityTag) {
        this.marketingActivityTag = marketingActivityTag;
    }
}
