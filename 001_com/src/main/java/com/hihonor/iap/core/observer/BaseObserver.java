/*
 * Turns an RxJava observer of wrapped responses into two callbacks, onSuccess and onFailure, that
 * subclasses implement. Subscribing calls onRequestStart, and both onNext and onError call
 * onRequestEnd before dispatching, so the empty progress hooks wrap each request. A response the
 * wrapper marks unsuccessful, or any stream error, becomes an onFailure call with a code and a
 * readable message. Subclasses can handle a failed response themselves by overriding
 * dispatchOnSuccessFail.
 */
package com.hihonor.iap.core.observer;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ixdario.fido.asmapi.AppContextHolder2;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.exception.IapCommonException;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.utils.ErrorUtils;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import io.reactivex.rxjava3.annotations.NonNull;

@Keep
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {
    private static final String TAG = "BaseObserver";

    public abstract void onFailure(int errorCode, String errMsg);

    public abstract void onSuccess(@NonNull BaseResponse<T> data);

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        onRequestStart();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        String errMsg = e.getMessage();
        // When the device has no usable network, the throwable's own message is replaced by a
        // localized network error string, whatever the error was.
        if (!NetworkUtil.checkNetworkAvailable(AppContextHolder2.getInstance().getContext())) {
            errMsg = AppContextHolder2.getInstance().getContext().getString(R.string.network_error);
        }
        IapLogUtils.printlnInfo(TAG, "onError = " + errMsg);
        onRequestEnd();
        if (e instanceof IapCommonException) {
            Integer errCode = ((IapCommonException) e).getErrorCode();
            // A missing code falls back to 80109, the same code used for exceptions that are not
            // IapCommonException.
            onFailure(errCode == null ? 80109 : errCode, errMsg);
        } else {
            onFailure(80109, errMsg);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(@NonNull BaseResponse<T> tBaseResponse) {
        IapLogUtils.printlnInfo(TAG, "onNext isSuccess = " + tBaseResponse.isSuccessful());
        onRequestEnd();
        // Loaded for every response but used only when a failed response has an empty message.
        String errorMsg = AppContextHolder2.getInstance().getContext().getString(R.string.network_err);
        if (tBaseResponse.isSuccessful()) {
            // Exceptions thrown by the subclass's onSuccess are logged and swallowed, so they
            // never reach onError or onFailure.
            try {
                onSuccess(tBaseResponse);
            } catch (Exception e) {
                IapLogUtils.printlnError(TAG, e.toString());
            }
        } else {
            try {
                // Returning true from an override skips the default handling, so onFailure is not
                // called for that response.
                if (dispatchOnSuccessFail(tBaseResponse)) {
                    IapLogUtils.printlnInfo(TAG, "dispatchOnSuccessFail onNext error = " + tBaseResponse.getMessage());
                } else if (!TextUtils.isEmpty(tBaseResponse.getMessage())) {
                    IapLogUtils.printlnInfo(TAG, "onNext error = " + tBaseResponse.getMessage());
                    String processErrMsg = ErrorUtils.processErrMsg(tBaseResponse.getCode(), tBaseResponse.getMessage());
                    onFailure(tBaseResponse.getCode(), processErrMsg);
                } else {
                    IapLogUtils.printlnInfo(TAG, "onNext error common = " + errorMsg);
                    onFailure(tBaseResponse.getCode(), errorMsg);
                }
            } catch (Exception e) {
                IapLogUtils.printlnError(TAG, e.toString());
            }

        }
    }

    public boolean dispatchOnSuccessFail(BaseResponse<T> tBaseResponse){
        return false;
    }


    public void onRequestStart() {
        showProgressLoading();
    }

    public void onRequestEnd() {
        hideProgressLoading();
    }

    public void showProgressLoading() {

    }
    public void hideProgressLoading() {

    }
}
