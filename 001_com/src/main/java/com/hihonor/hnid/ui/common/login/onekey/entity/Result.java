/*
 * Operator-independent outcome of a one-key login step, passed to ResultApi.onResult. The wrapper
 * client decides success from isStatus() alone. The masked number, access or auth code, expiry and
 * request id travel with a status code and message. All fields are mutable and start as null, 0 or
 * false.
 */
package com.hihonor.hnid.ui.common.login.onekey.entity;

import com.hihonor.hnid.common.util.Operator;

/**
 * Result
 */
public final class Result {
    // Operator
    private Operator operator;

    // Masked mobile number
    private String fakeMobile;

    // AccessCode
    private String accessCode;

    // AuthCode
    private String authCode;

    // Expired Time
    private long expiredTime;

    // Status
    private boolean status;

    // Status Code
    private int statusCode;

    // Status action prompt information
    private String statusMsg;

    // Request ID
    private String reqId;

    public String getAccessCode() {
        return accessCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getFakeMobile() {
        return fakeMobile;
    }

    public Operator getOperator() {
        return operator;
    }

    public String getReqId() {
        return reqId;
    }

    /**
     * Defaults to 0 until set; nothing in this class links it to status.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    /**
     * Returns false for any Result whose setStatus(true) was never called, so a freshly created
     * instance reads as a failure and would trigger the wrapper's retry.
     */
    public boolean isStatus() {
        return status;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setFakeMobile(String fakeMobile) {
        this.fakeMobile = fakeMobile;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    /**
     * Prints all nine fields, including the access and auth codes, in an order that differs from
     * the order they are declared in.
     */
    @Override
    public String toString() {
        return "Result{" +
                "fakeMobile='" + fakeMobile + '\'' +
                ", accessCode='" + accessCode + '\'' +
                ", authCode='" + authCode + '\'' +
                ", expiredTime=" + expiredTime +
                ", operator=" + operator +
                ", status=" + status +
                ", statusCode=" + statusCode +
                ", statusMsg='" + statusMsg + '\'' +
                ", reqId='" + reqId + '\'' +
                '}';
    }
}
