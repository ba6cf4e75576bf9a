/*
 * Callback with one method that receives the exception of a failed operation.
 */
package com.ixdario.fido.asmapi;

public interface FailureCallback {
    void onFailure(Exception e);
}
