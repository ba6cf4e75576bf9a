/*
 * Moves a Float into and out of a Bundle under the single key "leb_ipc_value".
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

public class FloatBundleConverter implements ValueConverter {
    @Override
    public boolean putFloatValue(Bundle bundle, Object obj) {
        // Returns false for any non-Float value, including null, and leaves the bundle untouched.
        if (!(obj instanceof Float)) {
            return false;
        }
        bundle.putFloat("leb_ipc_value", (Float)obj);
        return true;
    }

    @Override
    public Object getFloatValue(Bundle bundle) {
        // Bundle.getFloat returns 0.0f when the key is absent.
        return bundle.getFloat("leb_ipc_value");
    }
}
