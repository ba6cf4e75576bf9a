/*
 * Stores a Long in a Bundle under the single key "leb_ipc_value" and reads it back from there. Any
 * other value type is refused.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

public class BundleLongCodec implements ValueConverter {
    @Override
    public boolean putValue(Bundle bundle, Object value) {
        // Null and non-Long values return false and leave the bundle untouched.
        if(!(value instanceof Long)) {
            return false;
        } else {
            bundle.putLong("leb_ipc_value", (Long)value);
            return true;
        }
    }

    @Override
    public Object getValue(Bundle bundle) {
        // A missing key reads as 0 from Bundle.getLong and is returned boxed.
        return bundle.getLong("leb_ipc_value");
    }
}
