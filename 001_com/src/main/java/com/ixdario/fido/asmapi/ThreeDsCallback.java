/*
 * Callback that receives a setBaselineAligned result through onResult, and a separate onFinish
 * signal.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.setBaselineAligned;

public interface ThreeDsCallback {
    void onResult(setBaselineAligned result);

    void onFinish();
}
