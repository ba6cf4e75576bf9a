package com.ixdario.fido.asmapi;

import com.hihonor.it.ips.cashier.api.ui.AddNewBankCardActivity;

/**
 * The add-card screen's 3DS JWT query (ThreeDsQueryCallback hands it the result): a JWT starts the
 * device data collection on the activity; a failed query is reported as a DDC failure with its code.
 */
public final class JwtQueryHandler {
    public final AddNewBankCardActivity activity;

    public JwtQueryHandler(AddNewBankCardActivity activity) {
        this.activity = activity;
    }

    public void onQueryFailed(String errorCode, String errorMsg) {
        LogUtils2.logDebugChunks("threeDS nativeQueryJwt fail: " + errorCode + ", " + errorMsg);
        CashierTracker.report3dsDdcFail(activity.bizOrderNo, "card", activity.source, errorCode);
    }
}
