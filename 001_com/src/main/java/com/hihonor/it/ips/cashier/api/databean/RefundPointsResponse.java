/*
 * Holds a refund-points reply as five private Strings: response code, description, module, result
 * data and a success value, each stored and returned unchanged.
 */
package com.hihonor.it.ips.cashier.api.databean;

import java.io.Serializable;

public class RefundPointsResponse implements Serializable {
    private String responseCode;

    private String responseDesc;

    private String responseModule;

    /**
     * resultData is held as raw text; the caller must parse any structure inside it.
     */
    private String resultData;

    /**
     * A String, not a boolean, so callers must compare its text and handle null when it was never
     * set.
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
