package com.hihonor.it.ips.cashier.common.model.entity;

/**
 * The server's answer to an order as the payment events carry it: HTTP code, message, response
 * code, readable error text and the bank's result.
 */
public class CloudPaymentResponse {
    private int httpCode;

    private String message;

    private String responseCode;

    private String errorMsg;

    private Object bankResultInfo;

    public CloudPaymentResponse(int httpCode, String message, String responseCode, String errorMsg,
            Object bankResultInfo) {
        this.httpCode = httpCode;
        this.message = message;
        this.responseCode = responseCode;
        this.errorMsg = errorMsg;
        this.bankResultInfo = bankResultInfo;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "CloudPaymentResponse(httpCode=" + httpCode + ", message=" + message + ", responseCode="
                + responseCode + ", errorMsg=" + errorMsg + ", bankResultInfo=" + bankResultInfo + ")";
    }
}
