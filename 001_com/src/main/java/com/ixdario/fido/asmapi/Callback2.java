/*
 * Callback that reports either success with a URI string or a failure without any detail.
 */
package com.ixdario.fido.asmapi;

public interface Callback2 {

    void onSuccess(String uri);

    void onFailure();
}
