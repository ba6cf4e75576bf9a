package com.ixdario.fido.asmapi;

/**
 * Outcome of the invite-member screen's age check: whether to show the birthday tip (the account
 * may not invite a child), or whether the check failed.
 */
public class InviteResultState {
    public final boolean showBirthdayTip;
    public final boolean failed;

    public InviteResultState(boolean showBirthdayTip, boolean failed) {
        this.showBirthdayTip = showBirthdayTip;
        this.failed = failed;
    }

    public boolean shouldShowBirthdayTip() {
        return showBirthdayTip;
    }

    public boolean isFailed() {
        return failed;
    }
}
