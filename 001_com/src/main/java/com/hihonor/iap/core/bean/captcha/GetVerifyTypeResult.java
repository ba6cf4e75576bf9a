/*
 * Holds the answer to a verification-type lookup: a numeric verify type, the email and phone tied
 * to it, and a clearBindMethods flag, each set and read through plain accessors.
 */
package com.hihonor.iap.core.bean.captcha;

import androidx.annotation.Keep;

/**
 * GetVerifyTypeResult
 */
@Keep
public class GetVerifyTypeResult {
    private String email;
    private String phone;
    /**
     * Plain int with no range check, so it reads 0 until setVerifyType is called.
     */
    private int verifyType;
    private boolean clearBindMethods;

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public boolean isClearBindMethods() {
        return clearBindMethods;
    }

    public void setClearBindMethods(boolean clearBindMethods) {
        this.clearBindMethods = clearBindMethods;
    }
    
    public void setEmail(String email) {
        this.email = email;
    }
    
    public void setPhone(String phone) {
        this.phone = phone;
    }
    
    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }
    
    /**
     * Prints all four fields, quoting phone and email, so null strings show as 'null'.
     */
    @Override
    public String toString() {
        return "GetVerifyTypeResult{verifyType=" + this.verifyType + ", phone='" + this.phone + '\'' + ", email='" 
                + this.email + '\'' + ", clearBindMethods=" + this.clearBindMethods + '}';
    }
}
