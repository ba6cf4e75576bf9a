package com.ixdario.fido.asmapi;

/**
 * Result of an action on a pending member (re-invite, remove, allow, reject): success, the daily
 * invitation limit reached, or an error code (1 to 5) with the member it concerns.
 */
public class PendingDialogState {
    public final boolean success;
    public final boolean overLimit;
    public final int code;
    public final String memberId;

    public PendingDialogState(boolean success, boolean overLimit, int code) {
        this(success, overLimit, code, "");
    }

    public PendingDialogState(boolean success, boolean overLimit, int code, String memberId) {
        this.success = success;
        this.overLimit = overLimit;
        this.code = code;
        this.memberId = memberId;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isOverLimit() {
        return overLimit;
    }

    public int getCode() {
        return code;
    }

    public String getMemberId() {
        return memberId;
    }
}
