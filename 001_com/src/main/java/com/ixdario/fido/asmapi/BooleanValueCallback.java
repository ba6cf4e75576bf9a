/*
 * Receives a WebView callback value and casts it to Boolean.
 */
package com.ixdario.fido.asmapi;

import android.webkit.ValueCallback;

public final class BooleanValueCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        Boolean bool = (Boolean) value;
    }
}
