/*
 * Declares callbacks for a command's string result or for cancellation.
 */
package com.ixdario.fido.asmapi;

public interface ResultCallback4 {
    void onResult(String cmd, String result);

    void onCancel();
}
