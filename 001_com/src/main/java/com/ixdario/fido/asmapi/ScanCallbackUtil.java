/*
 * Offers one static method that accepts a scan callback and a boolean flag.
 */
package com.ixdario.fido.asmapi;

import com.google.zxing.client.android.other.OnScanCallback;

public final class ScanCallbackUtil {

    public static void applyScanCallback(OnScanCallback callback, boolean flag) {
    }

}
