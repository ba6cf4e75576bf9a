/*
 * Forwards JWT query results to a JwtQueryHandler. Errors and failures become onQueryFailed calls.
 * A success stores the JWT on the handler's activity, reports the DDC start with the order number
 * and source, then starts the DDC session.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.it.ips.cashier.api.databean.NativeQueryJwtResponse;
import com.hihonor.it.ips.cashier.api.ui.AddNewBankCardActivity;

public final class ThreeDsQueryCallback implements ResultCallback2<NativeQueryJwtResponse, Object> {
    public final JwtQueryHandler delegate;

    public ThreeDsQueryCallback(JwtQueryHandler listener) {
        this.delegate = listener;
    }

    @Override
    public final void onError(String message) {
        // onError carries only a message, so the fixed code "80109" is passed with it.
        this.delegate.onQueryFailed("80109", message);
    }

    @Override
    public final void onFailure(String code, String message, Object data) {
        this.delegate.onQueryFailed(code, message);
    }

    @Override
    public final void onSuccess(NativeQueryJwtResponse nativeQueryJwtResponse) {
        JwtQueryHandler handler = this.delegate;
        // getClass() throws NullPointerException at once if delegate is null.
        handler.getClass();
        // A null response or a null JWT just returns: no failure is reported and no DDC session
        // starts.
        if (nativeQueryJwtResponse == null || nativeQueryJwtResponse.getJWT() == null) {
            int i = AddNewBankCardActivity.zeroValue;
            LogUtils2.debugEnabled.booleanValue();
            return;
        }
        int i2 = AddNewBankCardActivity.zeroValue;
        LogUtils2.logDebugChunks("threeDS nativeQueryJwtSuccess jwt：" + nativeQueryJwtResponse.getJWT());
        // The JWT is stored on the activity before the tracking call and initDdcSession run.
        handler.activity.serviceJwt = nativeQueryJwtResponse.getJWT();
        AddNewBankCardActivity addNewBankCardActivity = handler.activity;
        CashierTracker.reportWorldpayDdcStart(addNewBankCardActivity.bizOrderNo, addNewBankCardActivity.source);
        handler.activity.initDdcSession();
    }
}
