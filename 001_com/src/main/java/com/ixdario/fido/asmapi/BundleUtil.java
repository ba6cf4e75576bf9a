/*
 * Puts an IBinder into a Bundle under a key by delegating to Bundle.putBinder.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;
import android.os.IBinder;

public class BundleUtil {
    public static void putBinder(Bundle bundle, String key, IBinder value) {
        bundle.putBinder(key, value);
    }
}
