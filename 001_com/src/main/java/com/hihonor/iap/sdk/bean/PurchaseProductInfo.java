/*
 * Mutable, serializable record of one purchase: app and order ids, product type, id and name,
 * developer payload, purchase time, price and display price, purchase and consumption states, a
 * purchase token, an optional nested Subscription, a sandbox flag and the currency. It is filled
 * through setters and read through getters that return fields unchanged; isSandbox is the only
 * derived accessor. Three nested constant holders give the int codes stored in sandboxFlag,
 * consumptionState and purchaseState.
 */
package com.hihonor.iap.sdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 描述: 签名的订单信息
 * <p>
 */
@Keep
public class PurchaseProductInfo implements Serializable {
    /**
     * Serializing this object also writes the nested Subscription. That class therefore has to
     * remain Serializable, or writing fails with NotSerializableException. A null subscription is
     * simply written as null.
     */
    private static final long serialVersionUID = 201953325789959204L;
    /**
     * 应用的唯一标识
     */
    private String appId;

    /**
     * 订单号
     */
    private String orderId;

    /**
     * 商品类型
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
     * 开发者附加信息
     */
    private String developerPayload;

    /**
     * 商品购买时间
     */
    private long purchaseTime;

    /**
     * 商品价格
     */
    private String price;

    /**
     * 展示价格
     */
    private String displayPrice;

    /**
     * 订单交易状态
     * <p>
     * 0表示支付
     * 1表示退款
     * 5表示退款中
     */
    private int purchaseState;

    /**
     * 商品消耗状态
     * 0尚未消耗
     * 1已消耗
     */
    private int consumptionState;

    /**
     * 交易token
     */
    private String purchaseToken;

    /**
     * 订阅信息
     */
    private Subscription subscription;

    /**
     * 是否沙盒环境的标识
     * 0:非沙盒环境
     * 1:沙盒环境
     */
    private int sandboxFlag;

    /**
     * 货币码
     */
    private String currency;

    public String getAppId() {
        return appId;
    }

    public int getConsumptionState() {
        return consumptionState;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Uses the ProductType codes 0 to 2; if never set, it reads 0, the CONSUME code.
     */
    public int getProductType() {
        return productType;
    }

    /**
     * Holds a PurchaseState code from -1 (INIT) to 5 (REFUNDING). Because an unset int is 0, a
     * record whose state was never set reads as PAID, not INIT.
     */
    public int getPurchaseState() {
        return purchaseState;
    }

    /**
     * Plain long that defaults to 0 when unset; no unit or time zone is applied here.
     */
    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getSandboxFlag() {
        return sandboxFlag;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    /**
     * True only for exactly 1, which is SandboxFlag.SANDBOX. A value of 0, an unset field, or any
     * other number such as 2 all give false.
     */
    public boolean isSandbox() {
        return sandboxFlag == 1;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setConsumptionState(int consumptionState) {
        this.consumptionState = consumptionState;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setSandboxFlag(int sandboxFlag) {
        this.sandboxFlag = sandboxFlag;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public String toString() {
        // Prints every field except subscription, so nested subscription details never appear in
        // this text. It includes purchaseToken and developerPayload verbatim.
        return "PurchaseProductInfo{" +
                "appId='" + appId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", productType=" + productType +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", purchaseTime=" + purchaseTime +
                ", consumptionState=" + consumptionState +
                ", purchaseToken='" + purchaseToken + '\'' +
                ", currency='" + currency + '\'' +
                ", developerPayload='" + developerPayload + '\'' +
                ", price='" + price + '\'' +
                ", displayPrice='" + displayPrice + '\'' +
                ", purchaseState=" + purchaseState +
                ", sandboxFlag=" + sandboxFlag +
                '}';
    }

    /**
     * The private constructor blocks instances, leaving only the two codes that isSandbox and
     * sandboxFlag use.
     */
    public static class SandboxFlag {
        public static final int NON_SANDBOX = 0;
        public static final int SANDBOX = 1;
        private SandboxFlag() {
        }
    }

    /**
     * A non-static inner class, but its constants are compile-time values and can be read as
     * PurchaseProductInfo.ConsumeState.CONSUMED without any instance. Codes match
     * consumptionState, whose default of 0 means NO_CONSUMED.
     */
    public class ConsumeState {
        /**
         * 商品消耗状态-尚未消耗
         */
        public static final int NO_CONSUMED = 0;
        /**
         * 商品消耗状态-已消耗
         */
        public static final int CONSUMED = 1;
    }

    /**
     * Same inner-class pattern as ConsumeState. Codes run from -1 to 5: 2 and 3 mark failures, 4
     * means unpaid and 5 is a refund still in progress.
     */
    public class PurchaseState {
        /**
         * 订单状态-初始化
         */
        public static final int INIT = -1;
        /**
         * 订单状态-支付
         */
        public static final int PAID = 0;

        /**
         * 订单状态-退款
         */
        public static final int REFUND = 1;

        /**
         * 订单状态-支付失败
         */
        public static final int PAID_FAILED = 2;

        /**
         * 订单状态-退款失败
         */
        public static final int REFUND_FAILED = 3;

        /**
         * 订单状态-未支付
         */
        public static final int UNPAID = 4;

        /**
         * 订单状态-退款中
         */
        public static final int REFUNDING = 5;
    }
}
