/*
 * Receives the result of a check on whether a payment password is set, and picks the next step.
 * Failures with codes 2005, 2008 or 2009 are reported and handled as ST-expired; any other failure
 * is forwarded to Hook as a message. On success with the password set, control goes back to the
 * presenter's password-free check. Otherwise, the observer either requests a verify token or
 * starts login through the presenter's held activity. The constructor's two flags and bundle are
 * passed unchanged to whichever step follows.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import android.os.Bundle;
import android.os.Message;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.CheckIsSetPwdReq;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.utils.ErrorUtils;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.it.ips.cashier.api.Hook;

import java.lang.ref.Reference;
import java.util.HashMap;

public final class PwdSetCheckObserver extends BaseObserver<CheckIsSetPwdReq> {
    /**
     * Passed unchanged to checkPwdFree or VerifyResultObserver.
     */
    public final Bundle extras;

    /**
     * Supplies checkPwdFree and the activity reference that gates the token and login steps.
     */
    public final IapManager presenter;

    /**
     * When true and no password is set, a verify token is requested instead of a login.
     */
    public final boolean verifyToken;
    public final boolean needsRefresh;

    public PwdSetCheckObserver(IapManager presenter, boolean verifyToken, boolean needRefreshVerifyToken, Bundle extras) {
        this.presenter = presenter;
        this.verifyToken = verifyToken;
        this.needsRefresh = needRefreshVerifyToken;
        this.extras = extras;
    }

    @Override
    public final void onFailure(int errorCode, String errorMsg) {
        IapLogUtils.printlnError("IapManagerInstance", "checkPswIsSet onfail --  errCode = " + errorCode + " errorMsg = " + errorMsg);
        // Any code outside these three, including unknown ones, is posted to Hook as message 10027
        // with errorMsg as its object.
        if (errorCode == 2005 || errorCode == 2008 || errorCode == 2009) {
            HiAnayticsUtils.reportStExpired("cashierPay", "cashier", errorCode, errorMsg);
            ErrorUtils.handleStExpired(errorCode, errorMsg);
        } else {
            Message message = Message.obtain();
            message.what = 10027;
            message.obj = errorMsg;
            Hook.sendMessageToIps(message);
        }
    }

    @Override
    public final void onSuccess(BaseResponse<CheckIsSetPwdReq> baseResponse) {
        CheckIsSetPwdReq data = baseResponse.getData();
        // A response with null data ends here, with no message and no further call.
        if (data != null) {
            IapLogUtils.printlnInfo("IapManagerInstance", StringBuilderHelper.create("checkPswIsSet success = ").append(data.getPwdIsSet()).toString());
            if (data.getPwdIsSet() == 1) {
                presenter.checkPwdFree(verifyToken, needsRefresh, extras);
            } else if (verifyToken) {
                // If the reference is null or already cleared, this branch does nothing: no token
                // request and no login.
                Reference activityRef = presenter.activityRef;
                if (activityRef != null && activityRef.get() != null) {
                    HashMap<String, String> headers = new HashMap<>();
                    // The header carries the signature hash of a fixed package name.
                    headers.put("x-iap-idFingerprint", IapUtils.getSignatureHash("com.hihonor.id"));
                    // The request runs on an I/O thread, and its result is delivered on the main
                    // thread to VerifyResultObserver, which gets the same flags and bundle.
                    ServiceLocator.getDefault().getOrNull(IAP.class).obtainVerifyToken(headers, new HashMap<>())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new VerifyResultObserver(verifyToken, needsRefresh, extras));
                }
            } else {
                // This message is sent even when the activity is gone; only the login with request
                // code 10013 needs a live activity.
                IapMessageUtils.sendSimpleMessage(10029);
                Reference activityRef = presenter.activityRef;
                if (activityRef != null && activityRef.get() != null) {
                    ServiceLocator.getDefault().getOrNull(LoginService.class).startLogin(presenter.activityRef.get(), 10013);
                }
            }
        }
    }
}
