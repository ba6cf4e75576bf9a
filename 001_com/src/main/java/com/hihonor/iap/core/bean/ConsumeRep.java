/*
 * Holds three strings with plain accessors: purchase product info, a data signature, and the name
 * of the signature algorithm.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

@Keep
public class ConsumeRep {
    private String dataSig;

    private String purchaseProductInfo;

    private String sigAlgorithm;

    public ConsumeRep() {
    }

    public String getDataSig() {
        return this.dataSig;
    }

    public String getPurchaseProductInfo() {
        return this.purchaseProductInfo;
    }

    /**
     * getSignatureAlgorithm and setSignatureAlgorithm read and write the field sigAlgorithm, so
     * property names derived from the accessors differ from the field name.
     */
    public String getSignatureAlgorithm() {
        return this.sigAlgorithm;
    }

    public void setDataSig(String dataSig) {
        this.dataSig = dataSig;
    }

    public void setPurchaseProductInfo(String purchaseProductInfo) {
        this.purchaseProductInfo = purchaseProductInfo;
    }

    public void setSignatureAlgorithm(String sigAlgorithm) {
        this.sigAlgorithm = sigAlgorithm;
    }
}
