/*
 * Plain mutable holder for one telecom one-key login response: operator type, access code with its
 * lifetime, phone number and gwAuth. Every field stays null or 0 until a setter fills it.
 */
package com.hihonor.hnid.ui.common.login.onekey.entity;

/**
 * CtData
 */
public final class CtData {
    // sim card of a telecommunications operator
    private String operatorType;

    // accesscode survival period s
    private long expiredTime;

    // accesscode
    private String accessCode;

    // Mobile phone number
    private String number;

    // gwAuth
    private String gwAuth;

    public String getAccessCode() {
        return accessCode;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getGwAuth() {
        return gwAuth;
    }

    public String getNumber() {
        return number;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setGwAuth(String gwAuth) {
        this.gwAuth = gwAuth;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    /**
     * Prints all five fields in full, including the access code and the number, so anything that
     * logs this object writes them out unmasked.
     */
    @Override
    public String toString() {
        return "CtData{" +
                "operatorType='" + operatorType + '\'' +
                ", expiredTime=" + expiredTime +
                ", accessCode='" + accessCode + '\'' +
                ", number='" + number + '\'' +
                ", gwAuth='" + gwAuth + '\'' +
                '}';
    }
}
