package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * A family push message for the screen in front: its bundle, and whether it is still to be shown
 * (false once the screen has reset it).
 */
public class PushMessageState {
    public final Bundle bundle;
    public final boolean pending;

    public PushMessageState(Bundle bundle, boolean pending) {
        this.bundle = bundle;
        this.pending = pending;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public boolean isPending() {
        return pending;
    }
}
