/*
 * Carries the inputs of one 3DS 2.0 step: sign, source, trade number, payment channel, payment
 * data and an event listener. Each value is a plain field that is set and read through accessors,
 * with no checks or defaults, so any field a caller does not set stays null.
 */
package com.hihonor.it.ips.cashier.api.databean;

/**
 * 3ds2.0参数封装
 */
public class Adyen3dsParams {
    private String sign;

    private String source;

    private String tradeNum;

    // 支付通道
    private String payType;

    private String paymentData;
    /**
     * The setter keeps the listener reference itself, so this object and the caller share the same
     * listener instance.
     */
    private ThreeDsInstance.Adyen3DS2EventListener adyen3DS2EventListener;

    public ThreeDsInstance.Adyen3DS2EventListener getAdyen3DS2EventListener() {
        return adyen3DS2EventListener;
    }

    public String getPayType() {
        return payType;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public String getSign() {
        return sign;
    }

    public String getSource() {
        return source;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public void setAdyen3DS2EventListener(ThreeDsInstance.Adyen3DS2EventListener adyen3DS2EventListener) {
        this.adyen3DS2EventListener = adyen3DS2EventListener;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPaymentData(String paymentData) {
        this.paymentData = paymentData;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }
}
