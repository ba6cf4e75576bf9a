package com.ixdario.fido.asmapi;

import com.hihonor.it.ips.cashier.api.databean.VerifyResponse;

/**
 * Result of the 3DS payment notify (ThreeDsInstance): the verified response goes to onVerified, a
 * server failure to onResult2 with its code; an error without a server code is reported as "80109".
 */
public final class ThreeDsVerifyCallback implements ResultCallback2<VerifyResponse, Object> {
    public final VerifyCallback callback;

    public ThreeDsVerifyCallback(VerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(VerifyResponse response) {
        callback.onVerified(response);
    }

    @Override
    public final void onFailure(String errorCode, String errorMsg, Object errorBody) {
        callback.onResult2(errorCode, errorMsg);
    }

    @Override
    public final void onError(String errorMsg) {
        callback.onResult2("80109", errorMsg);
    }
}
