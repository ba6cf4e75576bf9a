/*
 * Response bean for purchased items. It holds a list of purchase strings, a parallel list of
 * signature strings, the signature algorithm name and a continuation token. All are plain fields
 * with getters and setters.
 */
package com.hihonor.iap.core.api.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PurchasedRep {

    private String continuationToken;
    private List<String> purchaseList;
    private String sigAlgorithm;
    /**
     * Kept beside purchaseList as a separate list; this class does not check that the two lists
     * are the same length or that their entries match.
     */
    private List<String> sigList;

    public String getContinuationToken() {
        return continuationToken;
    }

    public List<String> getPurchaseList() {
        return purchaseList;
    }

    public String getSigAlgorithm() {
        return sigAlgorithm;
    }

    public List<String> getSigList() {
        return sigList;
    }

    public void setContinuationToken(String continuationToken) {
        this.continuationToken = continuationToken;
    }

    public void setPurchaseList(List<String> purchaseList) {
        this.purchaseList = purchaseList;
    }

    public void setSigAlgorithm(String sigAlgorithm) {
        this.sigAlgorithm = sigAlgorithm;
    }

    public void setSigList(List<String> sigList) {
        this.sigList = sigList;
    }

}
