/*
 * Holds the phone and email verification states as strings, both starting at NOT_VERIFIED ("0").
 * getInstance creates one shared instance under the class lock, and later reads through it see
 * what the setters stored.
 */
package com.huawei.hwid.ui.extend.setting;

public final class VerifiedState {
    public static final String VERIFIED = "1";

    public static final String NOT_VERIFIED = "0";

    public static final String NULL = "null";

    public static VerifiedState verifiedInstace = null;

    /**
     * Stores any string the setter is given, without checking it against the three constants.
     */
    public String phoneState = NOT_VERIFIED;

    public String emailState = NOT_VERIFIED;

    public static synchronized VerifiedState getInstance() {
        if (verifiedInstace == null) {
            verifiedInstace = new VerifiedState();
        }
        return verifiedInstace;
    }

    public void setPhoneVerifiedState(String state) {
        phoneState = state;
    }

    public void setEmailVerifiedState(String state) {
        emailState = state;
    }

    public String emailVerified() {
        return emailState;
    }

    public String phoneVerified() {
        return phoneState;
    }
}
