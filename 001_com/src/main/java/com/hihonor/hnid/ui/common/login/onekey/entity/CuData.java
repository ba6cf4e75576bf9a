/*
 * Mutable holder for a China Unicom response: the masked number, its effective time and the access
 * code; fields stay null or 0 until set.
 */
package com.hihonor.hnid.ui.common.login.onekey.entity;

/**
 * CuData
 */
public final class CuData {
    // Number after desensitization
    private String fakeMobile;

    // Effective time of the number
    private long exp;

    // China Unicom access code
    private String accessCode;

    public String getAccessCode() {
        return accessCode;
    }

    public long getExp() {
        return exp;
    }

    public String getFakeMobile() {
        return fakeMobile;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public void setFakeMobile(String fakeMobile) {
        this.fakeMobile = fakeMobile;
    }

    /**
     * Labels itself CUData rather than using the class name, and prints all three fields,
     * including the access code.
     */
    @Override
    public String toString() {
        return "CUData{"
                + "fakeMobile='" + fakeMobile + '\''
                + ", exp=" + exp
                + ", accessCode='" + accessCode + '\''
                + '}';
    }
}
