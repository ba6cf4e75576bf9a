package com.ixdario.fido.asmapi;

/**
 * Callback that receives a result value together with an error code.
 */
public interface ResultListener7 {
    void onResult(int result, int errorCode);
}
