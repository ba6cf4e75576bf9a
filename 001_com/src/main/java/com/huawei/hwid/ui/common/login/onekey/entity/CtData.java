/*
 * Mutable holder for the data block of a prefetch response, carried inside CtResult, with getters,
 * setters and a toString listing every field.
 */
package com.huawei.hwid.ui.common.login.onekey.entity;

public final class CtData {
    public String operatorType;
    /**
     * Stays 0 until setExpiredTime is called; the class itself never reads or checks it.
     */
    public long expiredTime;
    public String accessCode;
    public String number;
    public String gwAuth;

    public CtData() {
    }

    public String getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getGwAuth() {
        return gwAuth;
    }

    public void setGwAuth(String gwAuth) {
        this.gwAuth = gwAuth;
    }

    @Override
    public String toString() {
        // Every field goes into the string, including number, accessCode and gwAuth, so anything
        // that logs this object writes those values out as well.
        return "CtData{" +
                "operatorType='" + operatorType + '\'' +
                ", expiredTime=" + expiredTime +
                ", accessCode='" + accessCode + '\'' +
                ", number='" + number + '\'' +
                ", gwAuth='" + gwAuth + '\'' +
                '}';
    }
}
