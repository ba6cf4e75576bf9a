package com.ixdario.fido.asmapi;

import com.hihonor.it.ips.cashier.api.databean.VerifyResponse;

/**
 * Result of the Worldpay 3DS verify (ThreeDsInstance.initWorldpay3DS): success ends the flow through
 * onCancel, a failure through onResult with its code; an error without a server code is reported
 * as "80109".
 */
public final class VerifyPaymentsCallback implements ResultCallback2<VerifyResponse, Object> {
    public final ResultCallback4 callback;

    public VerifyPaymentsCallback(ResultCallback4 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(VerifyResponse response) {
        callback.onCancel();
    }

    @Override
    public final void onFailure(String errorCode, String errorMsg, Object errorBody) {
        callback.onResult(errorCode, errorMsg);
    }

    @Override
    public final void onError(String errorMsg) {
        callback.onResult("80109", errorMsg);
    }
}
