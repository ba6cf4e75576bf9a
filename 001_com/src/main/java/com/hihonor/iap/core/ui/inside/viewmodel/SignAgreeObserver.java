/*
 * Handles the outcome of a sign-agree request. Success logs at debug level and calls
 * HiAnayticsUtils.reportCashierSignAgreement, ignoring the returned AgreeResult. Failure logs the
 * error code and message. No state is kept between calls.
 */
package com.hihonor.iap.core.ui.inside.viewmodel;

import com.hihonor.iap.core.bean.AgreeResult;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class SignAgreeObserver extends BaseObserver<AgreeResult> {
    /**
     * Labels the log lines from both callbacks.
     */
    private static final String TAG = "CashierPayViewModel";

    @Override
    public final void onSuccess(BaseResponse<AgreeResult> baseResponse) {
        IapLogUtils.printlnDebug(TAG, "signAgree onSuccess");
        HiAnayticsUtils.reportCashierSignAgreement();
    }

    @Override
    public final void onFailure(int errorCode, String errorMsg) {
        IapLogUtils.printlnError(TAG, "signAgree onFailure " + errorCode + ", " + errorMsg);
    }
}
