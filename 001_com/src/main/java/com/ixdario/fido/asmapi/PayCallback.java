/*
 * Passes payment results to the presenter's callback field. Success forwards the NativePayResponse
 * to onPaySuccess. Failure reorders its arguments into onAuthResult(data, code, message), and
 * onError reports the fixed code "80109" with null data. presenter.callback must be set before any
 * result arrives.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;

public final class PayCallback implements ResultCallback2<NativePayResponse,Object> {
    public final PayPresenter presenter;

    public PayCallback(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    @Override
    public final void onSuccess(NativePayResponse nativePayResponse) {
        this.presenter.callback.onPaySuccess(nativePayResponse);
    }

    @Override
    public final void onFailure(String code, String message, Object data) {
        this.presenter.callback.onAuthResult(data, code, message);
    }

    @Override
    public final void onError(String msg) {
        this.presenter.callback.onAuthResult(null, "80109", msg);
    }
}
