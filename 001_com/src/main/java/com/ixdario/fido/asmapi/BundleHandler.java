/*
 * Offers a static handle entry point taking a callback and bundle; its body does nothing.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

public final class BundleHandler {
    public static void handle(SiteViewCallback callback, Bundle bundle) {
    }
}
