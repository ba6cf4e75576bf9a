/*
 * Stores and reads a String in a Bundle under the fixed key "leb_ipc_value".
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * Codec of string.
 */
public class StringBundleCodec implements ValueConverter {

    @Override
    public boolean putValue(final Bundle bundle, final Object obj) {
        // Returns false and leaves the bundle untouched for null or any non-String value.
        if (!(obj instanceof String)) {
            return false;
        }
        bundle.putString("leb_ipc_value", (String) obj);
        return true;
    }

    @Override
    public Object getValue(final Bundle bundle) {
        // Returns null when the key is absent.
        return bundle.getString("leb_ipc_value");
    }
}
