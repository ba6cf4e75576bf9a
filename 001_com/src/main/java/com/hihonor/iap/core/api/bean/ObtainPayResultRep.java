/*
 * Serializable response bean for a payment result. It carries the paid amount both as a raw string
 * and as a display string, a channel code, an error code, and the purchase product info with its
 * signature and signature algorithm. Every field has a plain getter and setter.
 */
package com.hihonor.iap.core.api.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ObtainPayResultRep implements Serializable {

    /**
     * Both the raw paid amount and its display form are stored as given; this class never derives
     * one from the other.
     */
    private String actualPayCash;
    private String actualPayCashDisplay;
    private String channelCode;
    /**
     * The signature applies to purchaseProductInfo, and the algorithm's name is in sigAlgorithm;
     * nothing here checks the signature.
     */
    private String dataSig;
    /**
     * The error code is a String and may be null when it is absent; the class does not interpret
     * it.
     */
    private String ipsErrorCode;
    private String purchaseProductInfo;
    private String sigAlgorithm;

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

    public String getPurchaseProductInfo() {
        return purchaseProductInfo;
    }

    public String getSigAlgorithm() {
        return sigAlgorithm;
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

    public void setPurchaseProductInfo(String purchaseProductInfo) {
        this.purchaseProductInfo = purchaseProductInfo;
    }

    public void setSigAlgorithm(String sigAlgorithm) {
        this.sigAlgorithm = sigAlgorithm;
    }
}
