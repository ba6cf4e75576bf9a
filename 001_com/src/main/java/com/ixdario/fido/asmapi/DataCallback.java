/*
 * Callback pair that receives a byte array on success or on failure.
 */
package com.ixdario.fido.asmapi;

public interface DataCallback {
    void onSuccess(byte[] dataResult);

    void onFailure(byte[] errorResult);
}
