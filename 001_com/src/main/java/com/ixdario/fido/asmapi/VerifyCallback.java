/*
 * Callback with two entry points: a result code with a message, or a VerifyResponse.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.it.ips.cashier.api.databean.VerifyResponse;

public interface VerifyCallback {
    void onResult2(String resultCode, String resultMessage);

    void onVerified(VerifyResponse verifyResponse);
}
