/*
 * Handles the result of AmsManager.requestSignAgree: success is logged and reported to analytics,
 * while failure is only logged with its code and message.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.ams.AmsManager;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * 签署协议回调处理
 */
public final class SignAgreeCallback implements AmsManager.OnAmsCallback {
    @Override
    public final void onAmsAgreeSuccess() {
        IapLogUtils.printlnInfo("HandleNonPaymentIpsEventManager", "signAgree onSuccess");
        HiAnayticsUtils.reportCashierSignAgreement();
    }

    @Override
    public final void onAmsAgreeFail(int errorCode, String errorMsg) {
        IapLogUtils.printlnError("HandleNonPaymentIpsEventManager", "signAgree onFailure " + errorCode + ", " + errorMsg);
    }
}
