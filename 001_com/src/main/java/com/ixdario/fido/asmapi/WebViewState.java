package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * Whether the child account page is ready to open, and the account bundle it opens with.
 */
public class WebViewState {
    public final boolean ready;
    public final Bundle bundle;

    public WebViewState(boolean ready, Bundle bundle) {
        this.ready = ready;
        this.bundle = bundle;
    }

    public boolean isReady() {
        return ready;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
