/*
 * Plain serializable data holder for a service response: five string fields, each with a matching
 * getter and setter, with no validation and no defaults, so any field that was never set reads as
 * null.
 */
package com.hihonor.it.ips.cashier.api.databean;

import java.io.Serializable;

public class UnlockCouponResponse implements Serializable {

    private String responseCode;
    private String responseDesc;
    private String responseModule;
    private String resultData;
    /**
     * The success indicator is a String, not a boolean, so it may be null or any text, and callers
     * must compare its value rather than test it as a flag.
     */
    private String successful;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

    public String getResponseModule() {
        return responseModule;
    }

    public String getResultData() {
        return resultData;
    }

    public String getSuccessful() {
        return successful;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseDesc(String responseDesc) {
        this.responseDesc = responseDesc;
    }

    public void setResponseModule(String responseModule) {
        this.responseModule = responseModule;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }

    public void setSuccessful(String successful) {
        this.successful = successful;
    }
}
