/*
 * Serializable, @Keep-annotated response of a payment-result query, carrying the purchased product
 * info as a raw string plus an optional parsed copy, a signature and its algorithm, an error code,
 * a trade description, the amount paid in raw and display form, a channel code and QR-code payment
 * details. The raw string and the parsed object are set independently through their own setters;
 * nothing here converts one into the other.
 */
package com.hihonor.iap.sdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ObtainPayResultResp implements Serializable {
    private String purchaseProductInfo;
    /**
     * Declared transient, so Java serialization skips it: a deserialized copy has a null
     * productInfo while purchaseProductInfo survives, and the object has to be rebuilt and passed
     * to setProductInfo again.
     */
    private transient PurchaseProductInfo productInfo;
    private String dataSig;
    private String sigAlgorithm;
    private String ipsErrorCode;
    private String tradeDescription;
    private String actualPayCash;
    private String actualPayCashDisplay;
    private String channelCode;
    /**
     * This field is not transient, so serializing an instance with a non-null value requires
     * PaymentQRCodeInfo to be Serializable; otherwise writeObject throws NotSerializableException.
     */
    private PaymentQRCodeInfo paymentQRCodeInfo;

    public String getActualPayCash() {
        return actualPayCash;
    }

    public String getActualPayCashDisplay() {
        return actualPayCashDisplay;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getDataSig() {
        return dataSig;
    }

    public String getIpsErrorCode() {
        return ipsErrorCode;
    }

    public PaymentQRCodeInfo getPaymentQRCodeInfo() {
        return paymentQRCodeInfo;
    }

    public PurchaseProductInfo getProductInfo() {
        return productInfo;
    }

    public String getPurchaseProductInfo() {
        return purchaseProductInfo;
    }

    public String getSigAlgorithm() {
        return sigAlgorithm;
    }

    public String getTradeDescription() {
        return tradeDescription;
    }

    public void setActualPayCash(String actualPayCash) {
        this.actualPayCash = actualPayCash;
    }

    public void setActualPayCashDisplay(String actualPayCashDisplay) {
        this.actualPayCashDisplay = actualPayCashDisplay;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setDataSig(String dataSig) {
        this.dataSig = dataSig;
    }

    public void setIpsErrorCode(String ipsErrorCode) {
        this.ipsErrorCode = ipsErrorCode;
    }

    public void setPaymentQRCodeInfo(PaymentQRCodeInfo paymentQRCodeInfo) {
        this.paymentQRCodeInfo = paymentQRCodeInfo;
    }

    /**
     * Only the transient object is replaced here; purchaseProductInfo keeps its old value, so the
     * two can describe different products if only one is updated.
     */
    public void setProductInfo(PurchaseProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Only the raw string is stored; productInfo keeps whatever object was set before, or null.
     */
    public void setPurchaseProductInfo(String purchaseProductInfo) {
        this.purchaseProductInfo = purchaseProductInfo;
    }

    public void setSigAlgorithm(String sigAlgorithm) {
        this.sigAlgorithm = sigAlgorithm;
    }

    public void setTradeDescription(String tradeDescription) {
        this.tradeDescription = tradeDescription;
    }

    @Override
    public String toString() {
        // productInfo is printed through its own toString, and paymentQRCodeInfo is left out of
        // the output.
        return "ObtainPayResultResp{" +
            "purchaseProductInfo='" + purchaseProductInfo + '\'' +
            ", productInfo=" + productInfo +
            ", dataSig='" + dataSig + '\'' +
            ", sigAlgorithm='" + sigAlgorithm + '\'' +
            ", ipsErrorCode='" + ipsErrorCode + '\'' +
            ", tradeDescription='" + tradeDescription + '\'' +
            ", actualPayCash='" + actualPayCash + '\'' +
            ", actualPayCashDisplay='" + actualPayCashDisplay + '\'' +
            ", channelCode='" + channelCode + '\'' +
            '}';
    }
}
