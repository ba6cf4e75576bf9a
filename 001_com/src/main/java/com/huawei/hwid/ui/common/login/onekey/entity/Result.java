/*
 * Operator-neutral outcome of a number prefetch, passed to ResultApi callbacks. status marks
 * success or failure, while the other fields carry codes, tokens, expiry and request id. The
 * default client fills only operator and status, and OneKeyLoginClientWrapper reads only
 * isStatus(), so status alone steers the retry path.
 */
package com.huawei.hwid.ui.common.login.onekey.entity;

import com.huawei.hwid.common.util.Operator;

/**
 * 一键登录运营返回对象
 */
public final class Result {
    public String fakeMobile;
    public String accessCode;
    public String authCode;
    public long expiredTime;
    public Operator operator;
    /**
     * Defaults to false, so a Result whose status is never set counts as a failure and triggers a
     * retry in the wrapper.
     */
    public boolean status;
    /**
     * Independent of status: the wrapper ignores it, so whatever code is stored, only status
     * decides whether a retry happens.
     */
    public int statusCode;
    public String statusMsg;
    public String reqId;

    public Result() {
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getFakeMobile() {
        return fakeMobile;
    }

    public void setFakeMobile(String fakeMobile) {
        this.fakeMobile = fakeMobile;
    }

    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    @Override
    public String toString() {
        // Prints every field, including accessCode and authCode.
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
