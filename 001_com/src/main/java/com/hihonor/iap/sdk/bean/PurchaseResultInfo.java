/*
 * Holds a purchase-info string, a signature string and the algorithm name as three independent
 * Serializable fields with plain accessors. Nothing here checks the signature against the data, so
 * the three values only match if whoever fills them sets them together.
 */
package com.hihonor.iap.sdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class PurchaseResultInfo implements Serializable {

    private String purchaseProductInfo;

    private String purchaseProductInfoSig;

    private String sigAlgorithm;

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable; changing it makes
     * them fail to deserialize.
     */
    private static final long serialVersionUID = 2984436016022214229L;

    public String getPurchaseProductInfo() {
        return purchaseProductInfo;
    }

    public String getPurchaseProductInfoSig() {
        return purchaseProductInfoSig;
    }

    public String getSigAlgorithm() {
        return sigAlgorithm;
    }

    public void setPurchaseProductInfo(String purchaseProductInfo) {
        this.purchaseProductInfo = purchaseProductInfo;
    }

    public void setPurchaseProductInfoSig(String purchaseProductInfoSig) {
        this.purchaseProductInfoSig = purchaseProductInfoSig;
    }

    public void setSigAlgorithm(String sigAlgorithm) {
        this.sigAlgorithm = sigAlgorithm;
    }

    @Override
    public String toString() {
        // Prints sigAlgorithm first, ahead of the data and its signature, unlike the declaration
        // order; null fields print as 'null'.
        return "PurchaseResultInfo{" +
                "sigAlgorithm='" + sigAlgorithm + '\'' +
                ", purchaseProductInfo='" + purchaseProductInfo + '\'' +
                ", purchaseProductInfoSig='" + purchaseProductInfoSig + '\'' +
                '}';
    }
}
