package com.hihonor.iap.sdk.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

@Keep
public class OwnedPurchasesResult implements Serializable {
    /**
     * Fixed so serialized forms stay readable after the fields change; keep this value when
     * editing the class.
     */
    private static final long serialVersionUID = -1623813969302197324L;

    /**
     *  Continuation token of the query.
     */
    private String continuationToken;

    /**
     *  Purchase list.
     */
    private List<String> purchaseList;

    /**
     *  Signature algorithms
     */
    private String sigAlgorithm;

    /**
     * Signature set
     */
    private List<String> sigList;


    /**
     * Obtaining continuationToken
     *
     * @return continuationToken
     */
    public String getContinueToken() {
        // The field is continuationToken but the accessor pair names the property continueToken,
        // so field-based and accessor-based reflection see different names.
        return continuationToken;
    }

    /**
     * Obtaining the purchase list
     *
     * @return purchaseList
     */
    public List<String> getPurchaseList() {
        return purchaseList;
    }

    /**
     * Obtaining the signature algorithm
     *
     * @return sigAlgorithm
     */
    public String getSigAlgorithm() {
        return sigAlgorithm;
    }

    /**
     * Obtaining the signature list
     *
     * @return sigList
     */
    public List<String> getSigList() {
        return sigList;
    }

    /**
     * Setting ContinuationToken
     *
     * @param continuationToken continuationToken
     */
    public void setContinueToken(String continuationToken) {
        this.continuationToken = continuationToken;
    }

    /**
     * Setting the purchase list
     *
     * @param purchaseList purchase list
     */
    public void setPurchaseList(List<String> purchaseList) {
        this.purchaseList = purchaseList;
    }

    /**
     * Setting the signature algorithm
     *
     * @param sigAlgorithm sigAlgorithm
     */
    public void setSigAlgorithm(String sigAlgorithm) {
        this.sigAlgorithm = sigAlgorithm;
    }

    /**
     * Setting the signature list
     *
     * @param sigList sigList
     */
    public void setSigList(List<String> sigList) {
        this.sigList = sigList;
    }

    /**
     * Prints only the token and purchase list and leaves out sigAlgorithm and sigList.
     */
    @NonNull
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("OwnedPurchasesResult{");
        stringBuilder.append("continueToken=" + continuationToken + ",");
        stringBuilder.append("purchaseList=[");
        // A null list prints "purchaseList=[]", the same as an empty one.
        if (purchaseList != null) {
            for (String s : purchaseList) {
                // Every item gets a trailing comma, so ["a","b"] prints "purchaseList=[a,b,]}".
                stringBuilder.append(s).append(",");
            }
        }
        stringBuilder.append("]}");
        return stringBuilder.toString();
    }
}
