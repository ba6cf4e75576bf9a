/*
 * Converter that writes one boolean into a Bundle under a fixed key for IPC and reads it back.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * Stores boolean values in a Bundle for IPC.
 */
public class BooleanIpcConverter implements ValueConverter {
    @Override
    public boolean putValue(Bundle bundle, Object obj) {
        // Any value that is not a Boolean, null included, gives false and leaves the bundle
        // unchanged.
        if (!(obj instanceof Boolean)) {
            return false;
        }
        bundle.putBoolean("leb_ipc_value", (Boolean) obj);
        return true;
    }

    @Override
    public Object getValue(Bundle bundle) {
        // Bundle.getBoolean yields false when the key is absent.
        return bundle.getBoolean("leb_ipc_value");
    }
}
