/*
 * Holds the texts, coupon details, expiry values and button list for one part of a retention
 * dialog. It is a mutable bean with plain getters and setters and no checks. Callers fill it
 * through the setters and read the same values back, and no field depends on another.
 */
package com.hihonor.iap.core.bean.retention;

import java.util.List;

public class CouponAndActivityInfo {

    private String title;

    private String subTitle;

    private String couponAmountPattern;

    private String couponName;

    private String couponDesc;

    /**
     * Reads 0 until set, and no range or relation to expirationReminderDuration is enforced here.
     */
    private long expirationTime;

    /**
     * Kept by reference: the setter stores the caller's list and the getter returns that same
     * object, so edits made through either side show in both. It is null until set.
     */
    private List<RetentionButton> retentionButtonList;

    private long expirationReminderDuration;


    public String getCouponAmountPattern() {
        return couponAmountPattern;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public String getCouponName() {
        return couponName;
    }

    public long getExpirationReminderDuration() {
        return expirationReminderDuration;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public List<RetentionButton> getRetentionButtonList() {
        return retentionButtonList;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setCouponAmountPattern(String couponAmountPattern) {
        this.couponAmountPattern = couponAmountPattern;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setExpirationReminderDuration(long expirationReminderDuration) {
        this.expirationReminderDuration = expirationReminderDuration;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setRetentionButtonList(List<RetentionButton> retentionButtonList) {
        this.retentionButtonList = retentionButtonList;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
