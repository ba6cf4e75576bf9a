/*
 * Mutable, serializable holder for one product's catalog data: its type, id, name and description,
 * country and currency, the price as both a display string and a micro-unit Long, the original
 * price in both forms, a status code and subscription group and period details. Callers create it
 * with the no-argument constructor and fill it through setters. Getters return the stored field
 * unchanged, with no validation or conversion, except getMicrosPrice, which unboxes. @Keep stops
 * code shrinking from removing or renaming the class.
 */
package com.hihonor.iap.sdk.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 描述: 商品信息
 * <p>
 */
@Keep
public class ProductInfo implements Serializable {
    /**
     * Fixed stream version that Java serialization compares on read. Changing it makes instances
     * serialized earlier fail with InvalidClassException; keeping it lets compatible field
     * additions still load.
     */
    private static final long serialVersionUID = 2734631588624686469L;
    /**
     * 商品类型，定义同ProductType
     */
    private int productType;

    /**
     * 商品ID
     */
    private String productId;

    /**
     * 商品名称
     */
    private String productName;

    /**
     * 商品描述
     */
    private String productDesc;

    /**
     * 国家/地区码
     */
    private String country;

    /**
     * 货币码
     */
    private String currency;


    /**
     * 微单位价格
     */
    private Long microPrice;

    /**
     * 商品原始的本地化价格
     */
    private String originalLocalPrice;

    /**
     * 商品原始的微价格
     */
    private Long originalMicroPrice;

    /**
     * 价格，单位同currency
     */
    private String price;

    /**
     * 商品状态
     */
    private int status;

    /**
     * 订阅组ID
     */
    private String subGroupId;

    /**
     * 订阅组名称
     */
    private String subGroupName;

    /**
     * 订阅周期
     */
    private int subPeriod;

    /**
     * 订阅周期单位
     */
    private String subPeriodUnit;

    /**
     * Every String and Long field stays null, and every int field stays 0, until the matching
     * setter runs.
     */
    public ProductInfo() {
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * The field is a Long, but this returns a primitive long, so Java unboxes it here. If
     * setMicrosPrice was never called or was given null, this call throws NullPointerException.
     * getOriginalMicroPrice returns the Long itself and can yield null instead.
     */
    public long getMicrosPrice() {
        return microPrice;
    }

    public String getOriginalLocalPrice() {
        return originalLocalPrice;
    }

    public Long getOriginalMicroPrice() {
        return originalMicroPrice;
    }

    public String getPrice() {
        return price;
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

    /**
     * Values follow ProductType: 0 is CONSUME, 1 is PERMANENT and 2 is SUBSCRIPTION. An instance
     * whose type was never set reports 0 and so reads as CONSUME.
     */
    public int getProductType() {
        return productType;
    }

    public int getStatus() {
        return status;
    }

    public String getSubGroupId() {
        return subGroupId;
    }

    public String getSubGroupName() {
        return subGroupName;
    }

    public int getSubPeriod() {
        return subPeriod;
    }

    public String getSubPeriodUnit() {
        return subPeriodUnit;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Accepts null, which getMicrosPrice cannot return without throwing. The accessor pair is
     * spelled with Micros, while the field and the toString label use microPrice.
     */
    public void setMicrosPrice(Long microPrice) {
        this.microPrice = microPrice;
    }

    public void setOriginalLocalPrice(String originalLocalPrice) {
        this.originalLocalPrice = originalLocalPrice;
    }

    public void setOriginalMicroPrice(Long originalMicroPrice) {
        this.originalMicroPrice = originalMicroPrice;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubGroupId(String subGroupId) {
        this.subGroupId = subGroupId;
    }

    public void setSubGroupName(String subGroupName) {
        this.subGroupName = subGroupName;
    }

    public void setSubPeriod(int subPeriod) {
        this.subPeriod = subPeriod;
    }

    public void setSubPeriodUnit(String subPeriodUnit) {
        this.subPeriodUnit = subPeriodUnit;
    }

    @Override
    @NonNull
    public String toString() {
        // Lists all fifteen fields in declaration order. Null Strings and Longs print as the text
        // null instead of throwing, so this works on a partly filled instance.
        return "ProductInfo{" +
                "productType=" + productType +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", country='" + country + '\'' +
                ", currency='" + currency + '\'' +
                ", microPrice=" + microPrice +
                ", originalLocalPrice='" + originalLocalPrice + '\'' +
                ", originalMicroPrice=" + originalMicroPrice +
                ", price='" + price + '\'' +
                ", status=" + status + '\'' +
                ", subGroupId=" + subGroupId + '\'' +
                ", subGroupName=" + subGroupName + '\'' +
                ", subPeriod=" + subPeriod + '\'' +
                ", subPeriodUnit=" + subPeriodUnit + '}';
    }
}
