/*
 * Observer for a request whose response data parses into a VerifyPwdResult; it forwards the
 * outcome to the cashier. On success the parsed result is sent through IapMessageUtils as a 10021
 * result with the card flags, payPwdIsSet false and the bundle passed at construction. On failure
 * the error description is sent to Hook as message 10027. It keeps no state beyond the values
 * fixed in the constructor.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;
import android.os.Message;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.VerifyPwdResult;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.it.ips.cashier.api.Hook;

public final class VerifyResultObserver extends BaseObserver<String> {

    /**
     * Fixed at 10021 for every instance; it is the code the success message is sent with.
     */
    public final int requestCode = 10021;
    public final boolean firstAddNewBankCard;
    public final boolean usingBindedCard;
    public final boolean payPwdIsSet;
    public final Bundle msgBundle;

    public VerifyResultObserver(boolean firstAddNewBankCard, boolean usingBindedCard, Bundle msgBundle) {
        this.firstAddNewBankCard = firstAddNewBankCard;
        this.usingBindedCard = usingBindedCard;
        // Always false; the constructor takes no value for it.
        this.payPwdIsSet = false;
        this.msgBundle = msgBundle;
    }

    @Override
    public final void onSuccess(BaseResponse<String> response) {
        // The response data is parsed into a VerifyPwdResult before being forwarded.
        VerifyPwdResult verifyResult = JsonUtil.parse(response.getData(), VerifyPwdResult.class);
        IapMessageUtils.sendIapResultMessage(requestCode, firstAddNewBankCard, usingBindedCard, payPwdIsSet, verifyResult, msgBundle);
    }

    @Override
    public final void onFailure(int code, String desc) {
        IapLogUtils.printlnError("IapManagerInstance", "onApiError code = " + code + " desc = " + desc);
        Message message = Message.obtain();
        message.what = 10027;
        // Only the description travels in the message; the numeric code is only logged.
        message.obj = desc;
        Hook.sendMessageToIps(message);
    }
}
