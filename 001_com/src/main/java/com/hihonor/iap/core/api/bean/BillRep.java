/*
 * Response bean pairing a list of CheckData records with a continuation token string; both are
 * null until set.
 */
package com.hihonor.iap.core.api.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BillRep {

    private List<CheckData> checkList;
    /**
     * Kept as an opaque string and passed through unchanged; this class never reads or changes it.
     */
    private String continuationToken;

    public List<CheckData> getCheckList() {
        return checkList;
    }

    public String getContinuationToken() {
        return continuationToken;
    }

    public void setCheckList(List<CheckData> checkList) {
        this.checkList = checkList;
    }

    public void setContinuationToken(String continuationToken) {
        this.continuationToken = continuationToken;
    }
}
