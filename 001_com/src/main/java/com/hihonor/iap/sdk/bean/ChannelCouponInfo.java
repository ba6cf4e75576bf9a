/*
 * Serializable, @Keep-annotated holder for one payment channel's coupon: its number, channel,
 * description, availability, a market parameter, a discount template id and a refresh flag. Every
 * member is a plain field with a matching getter and setter, and there is no logic beyond
 * toString.
 */
package com.hihonor.iap.sdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ChannelCouponInfo implements Serializable {
    private String couponNo;
    private String channel;
    private String description;
    /**
     * Starts as false until a setter runs, so a coupon that was never filled in counts as
     * unavailable.
     */
    private boolean available;
    private String payChannelMarketParam;
    private String payChannelCouponTemplateId; // 折扣营销配置模板id
    /**
     * Defaults to false in the same way as available.
     */
    private boolean refreshFlag;


    /**
     * The boolean getters use the get prefix rather than is, so code that looks up accessors by
     * name must use getAvailable and getRefreshFlag.
     */
    public boolean getAvailable() {
        return available;
    }

    public String getChannel() {
        return channel;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getDescription() {
        return description;
    }

    public String getPayChannelCouponTemplateId() {
        return payChannelCouponTemplateId;
    }

    public String getPayChannelMarketParam() {
        return payChannelMarketParam;
    }

    public boolean getRefreshFlag() {
        return refreshFlag;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPayChannelCouponTemplateId(String payChannelCouponTemplateId) {
        this.payChannelCouponTemplateId = payChannelCouponTemplateId;
    }

    public void setPayChannelMarketParam(String payChannelMarketParam) {
        this.payChannelMarketParam = payChannelMarketParam;
    }

    public void setRefreshFlag(boolean refreshFlag) {
        this.refreshFlag = refreshFlag;
    }

    @Override
    public String toString() {
        // Booleans are quoted like the strings, for example available='true', and null strings
        // print as 'null'.
        return "ChannelCouponInfo{" +
            "couponNo='" + couponNo + '\'' +
            ", channel='" + channel + '\'' +
            ", description='" + description + '\'' +
            ", available='" + available + '\'' +
            ", payChannelMarketParam='" + payChannelMarketParam + '\'' +
            ", payChannelCouponTemplateId='" + payChannelCouponTemplateId + '\'' +
            ", refreshFlag='" + refreshFlag + '\'' +
            '}';
    }
}
