package com.ixdario.fido.asmapi;

/**
 * State of the pending members page (0 idle; other codes for a changed group or a failed
 * approval) and the member it concerns.
 */
public class PendingPageState {
    public final int code;
    public final String memberId;

    public PendingPageState(int code) {
        this(code, "");
    }

    public PendingPageState(int code, String memberId) {
        this.code = code;
        this.memberId = memberId;
    }

    public int getCode() {
        return code;
    }

    public String getMemberId() {
        return memberId;
    }
}
