package com.ixdario.fido.asmapi;

/**
 * Receives the answer of an update check or update request.
 */
public interface UpdateResultCallback {
    void onCall(AppResponseInfo appResponseInfo);
}
