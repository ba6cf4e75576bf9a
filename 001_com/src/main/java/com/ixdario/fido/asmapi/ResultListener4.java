/*
 * Callbacks for a task identified by tId: progress steps, the final result, and failure.
 */
package com.ixdario.fido.asmapi;

public interface ResultListener4 {

    public void onProgress(String tId, int code, int step);
    public void onResult(String tId, int code, boolean isregister);
    public void onFailure(String tId, int code);
}
