/*
 * Process-wide singleton that holds the phone and email verification states as the strings "1" or
 * "0". Both start as "0", and the setters store any string they are given without checking it.
 */
package com.hihonor.hnid.ui.extend.setting;

public final class VerifiedState {
	public final static String VERIFIED = "1";
	public final static String NOT_VERIFIED = "0";
    private static VerifiedState verifiedInstace;
    private String phoneState = "0";
    private String emailState = "0";

    public final static String NULL = "null";

    private VerifiedState() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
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

    public String phoneVerified() {
        return phoneState;
    }

    public String emailVerified() {
        return emailState;
    }
}
