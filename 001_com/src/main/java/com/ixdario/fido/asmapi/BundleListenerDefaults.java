package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * The default failure step of a BundleListener (as CallbackDefaults is a use case callback's): a failure
 * changes nothing beyond what the listener does itself.
 */
public final class BundleListenerDefaults {

    // no-op
    public static void onFailure(BundleListener listener, Bundle errorBundle) {
    }
}
