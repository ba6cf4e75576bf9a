/*
 * Data holder for one card offer: a display flag, card and product types, product identity and
 * text, prices and coupon totals, two link strings, a coupon package id and a list of
 * EnjoyCouponInfo entries. Each field is private with a plain getter and setter that store any
 * value, null included, without checks. All money values are kept as Strings, so the class does no
 * arithmetic or comparison on them.
 */
package com.hihonor.iap.core.bean.enjoy;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class EnjoyCardInfo {
    //是否展示入口
    private int show;
    /**
     * Plain int with no constants defined in this class; it reads 0 until set.
     */
    private int cardType;
    //卡券总价格
    private String totalCouponAmount;
    //卡券优惠总金额
    private String reductionAmount;
    /**
     * Price kept as text next to oriPrice; the class never compares the two or applies
     * useCustomPrice, so callers choose which one to show.
     */
    private String productPrice;
    // 原始金额
    private String oriPrice;
    //是否使用定制价
    private int useCustomPrice;
    /**
     * productId 产品ID
     */
    private String productId;
    /**
     * Int with no constants defined here; it reads 0 when never set.
     */
    private int productType;
    private String productName;
    private String productDesc;
    private String amsLink;
    private String couponPackageId;
    private String subscriptionAmsLink;
    /**
     * Holds the reference passed to setCouponList, not a copy, so later changes to that list show
     * through getCouponList; it is null until set.
     */
    private List<EnjoyCouponInfo> couponList;


    public String getAmsLink() {
        return amsLink;
    }

    public int getCardType() {
        return cardType;
    }

    public List<EnjoyCouponInfo> getCouponList() {
        return couponList;
    }

    public String getCouponPackageId() {
        return couponPackageId;
    }

    public String getOriPrice() {
        return oriPrice;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public int getProductType() {
        return productType;
    }

    public String getReductionAmount() {
        return reductionAmount;
    }

    public int getShow() {
        return show;
    }

    public String getSubscriptionAmsLink() {
        return subscriptionAmsLink;
    }

    public String getTotalCouponAmount() {
        return totalCouponAmount;
    }

    public int getUseCustomPrice() {
        return useCustomPrice;
    }

    public void setAmsLink(String amsLink) {
        this.amsLink = amsLink;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCouponList(List<EnjoyCouponInfo> couponList) {
        this.couponList = couponList;
    }

    public void setCouponPackageId(String couponPackageId) {
        this.couponPackageId = couponPackageId;
    }

    public void setOriPrice(String oriPrice) {
        this.oriPrice = oriPrice;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setReductionAmount(String reductionAmount) {
        this.reductionAmount = reductionAmount;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setSubscriptionAmsLink(String subscriptionAmsLink) {
        this.subscriptionAmsLink = subscriptionAmsLink;
    }

    public void setTotalCouponAmount(String totalCouponAmount) {
        this.totalCouponAmount = totalCouponAmount;
    }

    public void setUseCustomPrice(int useCustomPrice) {
        this.useCustomPrice = useCustomPrice;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null prints as 'null'; couponList
        // prints through List.toString, and since EnjoyCouponInfo does not override toString each
        // entry shows as class name and hash.
        return "EnjoyCardInfo{" +
                "show=" + show +
                ", cardType=" + cardType +
                ", totalCouponAmount='" + totalCouponAmount + '\'' +
                ", reductionAmount='" + reductionAmount + '\'' +
                ", productPrice='" + productPrice + '\'' +
                ", oriPrice='" + oriPrice + '\'' +
                ", useCustomPrice=" + useCustomPrice +
                ", productId='" + productId + '\'' +
                ", productType=" + productType +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", amsLink='" + amsLink + '\'' +
                ", couponPackageId='" + couponPackageId + '\'' +
                ", couponList=" + couponList +
                '}';
    }
}
