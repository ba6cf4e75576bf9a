/*
 * Mutable holder for three prefetch values, fakeMobile, exp and accessCode, with getters, setters
 * and a toString that prints all three under the prefix CUData.
 */
package com.huawei.hwid.ui.common.login.onekey.entity;

public final class CuData {
    public String fakeMobile;
    /**
     * Stays 0 until setExp is called; nothing in this class reads or checks it.
     */
    public long exp;
    public String accessCode;

    public CuData() {
    }

    public String getFakeMobile() {
        return fakeMobile;
    }

    public void setFakeMobile(String fakeMobile) {
        this.fakeMobile = fakeMobile;
    }

    public long getExp() {
        return exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    @Override
    public String toString() {
        return "CUData{" +
                "fakeMobile='" + fakeMobile + '\'' +
                ", exp=" + exp +
                ", accessCode='" + accessCode + '\'' +
                '}';
    }
}
