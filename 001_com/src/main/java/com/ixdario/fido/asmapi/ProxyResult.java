/*
 * An immutable holder for a call outcome: a success flag, a retryable flag and an extras Bundle.
 * The Bundle is stored and returned as given, so its contents can still be changed.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

public final class ProxyResult {

    public final boolean success;

    public final boolean retryable;

    public final Bundle extras;

    public ProxyResult(boolean success, boolean retryable, Bundle extras) {
        this.success = success;
        this.retryable = retryable;
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public boolean getRetryable() {
        return retryable;
    }

    public boolean getSuccess() {
        return success;
    }
}
