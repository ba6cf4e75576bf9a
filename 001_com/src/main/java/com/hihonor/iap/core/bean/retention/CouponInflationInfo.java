/*
 * Carries the current coupon's amount pattern, name and description, along with a second set of
 * old-prefixed fields of the same kind. It also holds extra texts, expiry values, a button list,
 * an optional nested SecondRetention and an ObtainCouponAndPointResponse. Every accessor only
 * reads or writes one field, with no checks. Any pairing between the current and old fields is
 * kept only by whoever fills the object.
 */
package com.hihonor.iap.core.bean.retention;

import com.hihonor.iap.core.bean.couponandpoint.ObtainCouponAndPointResponse;

import java.util.List;

/**
 * 优惠券膨胀类
 */
public class CouponInflationInfo {

    private String title;

    private String subTitle;

    private String couponAmountPattern;

    private String couponName;

    private String couponDesc;

    /**
     * The three old-prefixed fields mirror couponAmountPattern, couponName and couponDesc. Nothing
     * here requires both sets to be filled together, so either set may be null while the other is
     * present.
     */
    private String oldCouponAmountPattern;

    private String oldCouponName;

    private String oldCouponDesc;

    private String extendDesc;

    private String expirationMessage;

    /**
     * Both long values read 0 until set, and no ordering or limit between them is checked.
     */
    private long expirationTime;

    private long expirationReminderDuration;

    /**
     * Stored and returned by reference, so later edits to the caller's list show through the
     * getter. It is null until set.
     */
    private List<RetentionButton> retentionButtonList;

    /**
     * Null until set; it carries its own title and button list, separate from retentionButtonList
     * above.
     */
    private SecondRetention secondRetention;

    /**
     * Kept as the same object passed to the setter. This class neither reads it nor derives any of
     * its own fields from it.
     */
    private ObtainCouponAndPointResponse couponAndPointResponse;

    public String getCouponAmountPattern() {
        return couponAmountPattern;
    }

    public ObtainCouponAndPointResponse getCouponAndPointResponse() {
        return couponAndPointResponse;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getExpirationMessage() {
        return expirationMessage;
    }

    public long getExpirationReminderDuration() {
        return expirationReminderDuration;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public String getExtendDesc() {
        return extendDesc;
    }

    public String getOldCouponAmountPattern() {
        return oldCouponAmountPattern;
    }

    public String getOldCouponDesc() {
        return oldCouponDesc;
    }

    public String getOldCouponName() {
        return oldCouponName;
    }

    public List<RetentionButton> getRetentionButtonList() {
        return retentionButtonList;
    }

    public SecondRetention getSecondRetention() {
        return secondRetention;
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

    public void setCouponAndPointResponse(ObtainCouponAndPointResponse couponAndPointResponse) {
        this.couponAndPointResponse = couponAndPointResponse;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setExpirationMessage(String expirationMessage) {
        this.expirationMessage = expirationMessage;
    }

    public void setExpirationReminderDuration(long expirationReminderDuration) {
        this.expirationReminderDuration = expirationReminderDuration;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setExtendDesc(String extendDesc) {
        this.extendDesc = extendDesc;
    }

    public void setOldCouponAmountPattern(String oldCouponAmountPattern) {
        this.oldCouponAmountPattern = oldCouponAmountPattern;
    }

    public void setOldCouponDesc(String oldCouponDesc) {
        this.oldCouponDesc = oldCouponDesc;
    }

    public void setOldCouponName(String oldCouponName) {
        this.oldCouponName = oldCouponName;
    }

    public void setRetentionButtonList(List<RetentionButton> retentionButtonList) {
        this.retentionButtonList = retentionButtonList;
    }

    public void setSecondRetention(SecondRetention secondRetention) {
        this.secondRetention = secondRetention;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
