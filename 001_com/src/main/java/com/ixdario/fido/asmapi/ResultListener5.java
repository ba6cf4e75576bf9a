/*
 * Listener receiving a single result as a key and an untyped value.
 */
package com.ixdario.fido.asmapi;

public interface ResultListener5 {
    public void onResult(String key, Object value);
}
