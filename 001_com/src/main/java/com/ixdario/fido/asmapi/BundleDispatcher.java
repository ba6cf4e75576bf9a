/*
 * Static dispatch helper whose method returns without using the callback or bundle.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

public final class BundleDispatcher {

    public static void dispatch(BundleCallback callback, Bundle bundle) {
    }
}
