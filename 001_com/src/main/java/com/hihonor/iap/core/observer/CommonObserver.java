/*
 * Unwrapped counterpart of the response observer: each onNext value goes straight to onSuccess,
 * and stream errors become onFailure calls with a code and a message. Unlike the wrapped variant,
 * it has no progress hooks and does not catch exceptions thrown by onSuccess.
 */
package com.hihonor.iap.core.observer;

import androidx.annotation.Keep;

import com.ixdario.fido.asmapi.AppContextHolder2;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;
import com.hihonor.iap.core.exception.IapCommonException;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.utils.ErrorUtils;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

@Keep
public abstract class CommonObserver<T> implements Observer<T> {

    private static final String TAG = "CommonObserver";
    /**
     * Starts at 1 and is overwritten only when an IapCommonException arrives, so getExceptionType
     * returns the type of the latest such error.
     */
    public int mExceptionType = 1;

    public int getExceptionType() {
        return mExceptionType;
    }

    public abstract void onFailure(int errorCode, String errMsg);

    public abstract void onSuccess(T result);

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T result) {
        onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        String errMsg = e.getMessage();
        if (!NetworkUtil.checkNetworkAvailable(AppContextHolder2.getInstance().getContext())) {
            errMsg = AppContextHolder2.getInstance().getContext().getString(R.string.network_error);
        }
        IapLogUtils.printlnInfo(TAG, "onError = " + errMsg);
        if (e instanceof IapCommonException) {
            IapCommonException iapExce = (IapCommonException) e;
            Integer errCode = iapExce.getErrorCode();
            if (errCode == null) {
                errCode = 80109;
            }
            mExceptionType = iapExce.getExceptionType();
            // Only IapCommonException messages pass through ErrorUtils.processErrMsg; other
            // throwables keep their raw message or the network error string.
            errMsg = ErrorUtils.processErrMsg(errCode, errMsg);
            onFailure(errCode, errMsg);
        } else {
            onFailure(80109, errMsg);
        }
    }

    @Override
    public void onComplete() {

    }

    public boolean dispatchOnSuccessFail(T result) {
        return false;
    }
}
