/*
 * Callback that delivers one ResultData object through onResult.
 */
package com.ixdario.fido.asmapi;

public interface ResultCallback12 {

    void onResult(ResultData result);
}
