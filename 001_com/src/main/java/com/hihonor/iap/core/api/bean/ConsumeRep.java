/*
 * Response bean for a consume call. It holds the purchase product info string together with its
 * signature and the name of the signature algorithm, all as plain strings with getters and
 * setters. The class does no verification.
 */
package com.hihonor.iap.core.api.bean;

import androidx.annotation.Keep;

@Keep
public class ConsumeRep {

    private String dataSig;
    private String purchaseProductInfo;
    private String signatureAlgorithm;

    public String getDataSig() {
        return dataSig;
    }

    public String getPurchaseProductInfo() {
        return purchaseProductInfo;
    }

    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public void setDataSig(String dataSig) {
        this.dataSig = dataSig;
    }

    public void setPurchaseProductInfo(String purchaseProductInfo) {
        this.purchaseProductInfo = purchaseProductInfo;
    }

    public void setSignatureAlgorithm(String signatureAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
    }
}
