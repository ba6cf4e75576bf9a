/*
 * Callback that receives events as a source, a key and a value.
 */
package com.ixdario.fido.asmapi;

public interface EventCallback extends BaseCallback {
    void onEvent(Object source, String key, Object value);
}
