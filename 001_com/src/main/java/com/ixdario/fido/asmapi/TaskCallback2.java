/*
 * Callback interface reporting either a ResultData result or a cancellation.
 */
package com.ixdario.fido.asmapi;

public interface TaskCallback2 {
    void onResult(ResultData resultData);

    void onCancel();
}
