package com.ixdario.fido.asmapi;

import com.hihonor.it.ips.cashier.api.databean.NativeQueryJwtResponse;
import com.hihonor.it.ips.cashier.api.ui.AddNewBankCardActivity;

public final class ThreeDsQueryCallback implements ResultCallback2<NativeQueryJwtResponse, Object> {
    public final JwtQueryListener delegate;

    /**
     * The listener must be a JwtQueryHandler, because every callback casts it.
     */
    public ThreeDsQueryCallback(JwtQueryListener listener) {
        this.delegate = listener;
    }

    /**
     * Errors that carry no server code are reported as "80109".
     */
    @Override
    public final void onError(String str) {
        ((JwtQueryHandler) this.delegate).onQueryFailed("80109", str);
    }

    @Override
    public final void onFailure(String str, String str2, Object obj) {
        ((JwtQueryHandler) this.delegate).onQueryFailed(str, str2);
    }

    @Override
    public final void onSuccess(Object obj) {
        NativeQueryJwtResponse nativeQueryJwtResponse = (NativeQueryJwtResponse) obj;
        JwtQueryHandler handler = (JwtQueryHandler) this.delegate;
        handler.getClass();
        // A null response or JWT returns silently: no failure is reported and no DDC session
        // starts.
        if (nativeQueryJwtResponse == null || nativeQueryJwtResponse.getJWT() == null) {
            int i = AddNewBankCardActivity.zeroValue;
            LogUtils2.debugEnabled.booleanValue();
            return;
        }
        int i2 = AddNewBankCardActivity.zeroValue;
        LogUtils2.logDebugChunks("threeDS nativeQueryJwtSuccess jwt：" + nativeQueryJwtResponse.getJWT());
        // The JWT is stored on the activity before the DDC start report and initDdcSession run.
        handler.activity.serviceJwt = nativeQueryJwtResponse.getJWT();
        AddNewBankCardActivity addNewBankCardActivity = handler.activity;
        CashierTracker.reportWorldpayDdcStart(addNewBankCardActivity.bizOrderNo, addNewBankCardActivity.source);
        handler.activity.initDdcSession();
    }
}
