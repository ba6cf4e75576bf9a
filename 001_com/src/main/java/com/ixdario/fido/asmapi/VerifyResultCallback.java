/*
 * Forwards verification results to a VerifyCallback. A success passes the response to onVerified.
 * An error sends the fixed code "80109" with its code to onResult2, and a failure sends its
 * request id and response text to onResult2.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.Nullable;

import com.hihonor.it.ips.cashier.api.databean.VerifyResponse;

public final class VerifyResultCallback implements ResultCallback2<VerifyResponse, Object> {
    public final VerifyCallback presenter;

    public VerifyResultCallback(VerifyCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(VerifyResponse response) {
        presenter.onVerified(response);
    }

    @Override
    public final void onError(String code) {
        presenter.onResult2("80109", code);
    }

    @Override
    public final void onFailure(String requestId, String responseObject, @Nullable Object nullable) {
        presenter.onResult2(requestId, responseObject);
    }
}
