package com.ixdario.fido.asmapi;

/**
 * The inviter shown on the invitation screen: valid once the member info is loaded, the inviter's
 * account (phone number or email) and nickname.
 */
public class InviteInfoState {
    public final boolean valid;
    public final String inviterAccount;
    public final String inviterName;

    public InviteInfoState(boolean valid, String inviterAccount, String inviterName) {
        this.valid = valid;
        this.inviterAccount = inviterAccount;
        this.inviterName = inviterName;
    }

    public boolean isValid() {
        return valid;
    }

    public String getInviterAccount() {
        return inviterAccount;
    }

    public String getInviterName() {
        return inviterName;
    }
}
