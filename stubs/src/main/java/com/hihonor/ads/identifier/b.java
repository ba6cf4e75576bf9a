// Stand-in for the outside OAID SDK's service connection (com.hihonor.ads.identifier, obfuscated name b),
// which the plug-in's DispatchRunnable hands the bound identifier service's binder.
package com.hihonor.ads.identifier;

import android.os.IBinder;

public final class b {
    public IBinder service;

    public static void a(b connection, IBinder service) {
        connection.service = service;
    }
}
