/*
 * Callback that receives either a string result or an error code with a message.
 */
package com.ixdario.fido.asmapi;

public interface ResultCallback11 {

    void onResult(String result);

    void onError(int errorCode, String errorMessage);
}
