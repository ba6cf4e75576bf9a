/*
 * Declares a one-method callback that receives a setBaselineAligned value as its result.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.setBaselineAligned;

public interface ResultCallback8 {
    void onResult (setBaselineAligned setbaselinealigned);
}
