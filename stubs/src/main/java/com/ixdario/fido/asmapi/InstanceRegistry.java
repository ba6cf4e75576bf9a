// Stand-in for the app-connect SDK core's instance registry (renamed into com.ixdario.fido.asmapi; no registry serves
// the SDK), behind AGConnectInstance's static getters. The SDK's instances are not in the tree: the registry holds
// none, so the getters answer null (no instance set up) and initialize has nothing to set up.
package com.ixdario.fido.asmapi;

import android.content.Context;

public final class InstanceRegistry {
    private InstanceRegistry() {
    }

    public static void initialize(Context context) {
    }

    public static <T> T getInstance(Object contextHost) {
        return null;
    }

    public static <T> T getDefaultInstance() {
        return null;
    }
}
