package com.ixdario.fido.asmapi;

/**
 * Which confirmation dialog the member detail screen shows: exit the group, move the member out,
 * or dismiss the group. All false closes them.
 */
public class MemberDialogState {
    public final boolean exit;
    public final boolean moveOut;
    public final boolean dismiss;

    public MemberDialogState(boolean exit, boolean moveOut, boolean dismiss) {
        this.exit = exit;
        this.moveOut = moveOut;
        this.dismiss = dismiss;
    }

    public boolean isExitBlocked() {
        return exit;
    }

    public boolean isMoveOutBlocked() {
        return moveOut;
    }

    public boolean isDismissBlocked() {
        return dismiss;
    }
}
