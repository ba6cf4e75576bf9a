/*
 * Collects the result of creating an order in advance: the order number, currency and amount
 * strings, an order-type code, the discount saved last time, risk data, face-verification limits,
 * a payment link string and QR code data. It nests DiscountInfo, RiskResult and PayLimitResult,
 * each stored through its own setter and returned by reference. toString prints the nested
 * DiscountInfo and RiskResult through their own toString methods but leaves out payLimitResult,
 * paymentQRCode and qrCodePaymentUrl.
 */
package com.hihonor.iap.core.bean.couponandpoint;

import androidx.annotation.Keep;

/**
 * 前置创单返回值对象
 */
@Keep
public class PaymentPreprocessingResponse {

    /**
     * 前置创单流水号
     */
    private String bizOrderNo;
    /**
     * 支付金额币种
     */
    private String currency;
    /**
     * 前置创单的交易金额
     */
    private String tradeAmount;

    /**
     * 返回前端展示的折扣
     */
    private String discountAmount;
    /**
     * 返回金额
     */
    private String cashAmount;
    /**
     * 微信使用的  1:切优惠（切主动切微信优惠）0：前置创单
     */
    private int orderType;
    /**
     * 上一笔前置创单是否使用了优惠券
     */
    private DiscountInfo lastSaveDiscountInfo;
    /**
     * 风险控制信息
     */
    private RiskResult riskResult;
    /**
     * 支付链接地址
     */
    private String paySignInfo;

    /**
     * 自研二维码-二维码内容
     */
    private String paymentQRCode;

    /**
     * 自研二维码-支付链接
     */
    private String qrCodePaymentUrl;

    public String getPaymentQRCode() {
        return paymentQRCode;
    }

    public void setPaymentQRCode(String paymentQRCode) {
        this.paymentQRCode = paymentQRCode;
    }

    public String getQrCodePaymentUrl() {
        return qrCodePaymentUrl;
    }

    public void setQrCodePaymentUrl(String qrCodePaymentUrl) {
        this.qrCodePaymentUrl = qrCodePaymentUrl;
    }

    /**
     * 限制相关参数
     */
    private PayLimitResult payLimitResult;
    /**
     * 应用名
     */
    private String applicationName;
    /**
     * 是否实名，0 未知    1 非实名    2 实名
     */
    private String realNameAnonymous;


    public String getApplicationName() {
        return applicationName;
    }

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    /**
     * Null when no earlier save was recorded; the DiscountInfo inside then carries its own coupon
     * code and points count.
     */
    public DiscountInfo getLastSaveDiscountInfo() {
        return lastSaveDiscountInfo;
    }

    /**
     * An int, so an unset value reads as 0, which per the field comment is a plain advance order
     * rather than the coupon-switch case 1; no other value is rejected.
     */
    public int getOrderType() {
        return orderType;
    }

    /**
     * The matching setter is named setPayLimitResultInfo, but it writes this same payLimitResult
     * field.
     */
    public PayLimitResult getPayLimitResult() {
        return payLimitResult;
    }

    /**
     * A single String, not a PaySignInfo object; nothing here parses it into that type.
     */
    public String getPaySignInfo() {
        return paySignInfo;
    }

    /**
     * A string code, so compare it with "0", "1" or "2"; null means the value was never set, which
     * is not the same as "0" for unknown.
     */
    public String getRealNameAnonymous() {
        return realNameAnonymous;
    }

    /**
     * Null when no risk data was set; RiskResult.getFaceTimes supplies 0 only once that object
     * exists.
     */
    public RiskResult getRiskResult() {
        return riskResult;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setLastSaveDiscountInfo(DiscountInfo lastSaveDiscountInfo) {
        this.lastSaveDiscountInfo = lastSaveDiscountInfo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayLimitResultInfo(PayLimitResult payLimitResult) {
        this.payLimitResult = payLimitResult;
    }

    public void setPaySignInfo(String paySignInfo) {
        this.paySignInfo = paySignInfo;
    }

    public void setRealNameAnonymous(String realNameAnonymous) {
        this.realNameAnonymous = realNameAnonymous;
    }

    public void setRiskResult(RiskResult riskResult) {
        this.riskResult = riskResult;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PaymentPreprocessingResponse{");
        sb.append("bizOrderNo='").append(bizOrderNo).append('\'');
        sb.append(", tradeAmount='").append(tradeAmount).append('\'');
        sb.append(", currency='").append(currency).append('\'');
        sb.append(", discountAmount='").append(discountAmount).append('\'');
        sb.append(", cashAmount='").append(cashAmount).append('\'');
        sb.append(", orderType=").append(orderType);
        // Nested objects are appended through their toString, or as 'null' when unset; orderType
        // and paySignInfo are appended without quotes.
        sb.append(", lastSaveDiscountInfo=").append(lastSaveDiscountInfo);
        sb.append(", riskResult=").append(riskResult);
        sb.append(", paySignInfo=").append(paySignInfo);
        sb.append(", applicationName='").append(applicationName).append('\'');
        sb.append(", realNameAnonymous='").append(realNameAnonymous).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
