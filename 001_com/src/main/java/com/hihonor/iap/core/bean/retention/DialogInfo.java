/*
 * Groups the possible contents of one retention dialog: two CouponAndActivityInfo slots, a
 * CouponInflationInfo, two subscription retain objects, a PictureRetentionCardInfo and an int
 * dialogType. Each slot is a separate field that stays null until set, so readers must check for
 * null themselves. Nothing here ties dialogType to which slot is filled.
 */
package com.hihonor.iap.core.bean.retention;

import com.hihonor.iap.core.bean.subscription.SubscriptionRetainDiscountPriceVo;
import com.hihonor.iap.core.bean.subscription.SubscriptionRetainGiftDaysVo;

public class DialogInfo {

    /**
     * couponValidityInfo and marketingCampaignInfo share the type CouponAndActivityInfo, so only
     * the field and accessor names tell them apart. Passing an object to the wrong setter still
     * compiles without error.
     */
    private CouponAndActivityInfo couponValidityInfo;

    private CouponAndActivityInfo marketingCampaignInfo;

    private CouponInflationInfo couponInflationInfo;

    private SubscriptionRetainDiscountPriceVo subscriptionRetainDiscountPriceVo;

    private SubscriptionRetainGiftDaysVo subscriptionRetainGiftDaysVo;

    /**
     * Defaults to 0 when never set; the code here gives its values no meaning and no link to the
     * filled slots.
     */
    private int dialogType;

    private PictureRetentionCardInfo pictureRetentionCardInfo;

    public CouponInflationInfo getCouponInflationInfo() {
        return couponInflationInfo;
    }

    public CouponAndActivityInfo getCouponValidityInfo() {
        return couponValidityInfo;
    }

    public int getDialogType() {
        return dialogType;
    }

    public CouponAndActivityInfo getMarketingCampaignInfo() {
        return marketingCampaignInfo;
    }

    public PictureRetentionCardInfo getPictureRetentionCardInfo() {
        return pictureRetentionCardInfo;
    }

    public void setCouponInflationInfo(CouponInflationInfo couponInflationInfo) {
        this.couponInflationInfo = couponInflationInfo;
    }

    public void setCouponValidityInfo(
        CouponAndActivityInfo couponValidityInfo) {
        this.couponValidityInfo = couponValidityInfo;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setMarketingCampaignInfo(
        CouponAndActivityInfo marketingCampaignInfo) {
        this.marketingCampaignInfo = marketingCampaignInfo;
    }


    public void setPictureRetentionCardInfo(
        PictureRetentionCardInfo pictureRetentionCardInfo) {
        this.pictureRetentionCardInfo = pictureRetentionCardInfo;
    }

    /**
     * The subscription accessors sit after the others but behave the same way: the setters store
     * the reference and the getters return it unchanged.
     */
    public SubscriptionRetainDiscountPriceVo getSubscriptionRetainDiscountPriceVo() {
        return subscriptionRetainDiscountPriceVo;
    }

    public void setSubscriptionRetainDiscountPriceVo(
        SubscriptionRetainDiscountPriceVo subscriptionRetainDiscountPriceVo) {
        this.subscriptionRetainDiscountPriceVo = subscriptionRetainDiscountPriceVo;
    }

    public SubscriptionRetainGiftDaysVo getSubscriptionRetainGiftDaysVo() {
        return subscriptionRetainGiftDaysVo;
    }

    public void setSubscriptionRetainGiftDaysVo(
        SubscriptionRetainGiftDaysVo subscriptionRetainGiftDaysVo) {
        this.subscriptionRetainGiftDaysVo = subscriptionRetainGiftDaysVo;
    }
}
