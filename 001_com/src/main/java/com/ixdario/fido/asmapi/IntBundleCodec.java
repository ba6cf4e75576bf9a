/*
 * Writes and reads a single int in a Bundle under one fixed key.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

public class IntBundleCodec implements ValueConverter  {
    @Override
    public boolean write(Bundle bundle, Object value) {
        // A non-Integer or null value returns false and leaves the bundle untouched.
        if (!(value instanceof Integer)) {
            return false;
        }
        bundle.putInt("leb_ipc_value", (int) value);
        return true;
    }

    @Override
    public Object read(Bundle bundle) {
        // With no value stored, Bundle.getInt gives 0.
        return bundle.getInt("leb_ipc_value");
    }
}
