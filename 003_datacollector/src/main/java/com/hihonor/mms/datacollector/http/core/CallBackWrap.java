/*
 * Moves a request's outcome from the worker thread of CommonBuilder.buildAsync to the main looper.
 * A failure is posted as a call to the wrapped callback's onFailure. A success is posted as a
 * DispatchRunnable built from this wrapper, the result and the value 2. dispatchSuccess reaches
 * the callback's onSuccess through a raw type.
 */
package com.hihonor.mms.datacollector.http.core;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.mms.datacollector.DispatchRunnable;
import com.hihonor.mms.datacollector.http.bean.CommonResponse;

/**
 * Hands the results of a request from its worker thread to the callback on the main thread.
 */
public final class CallBackWrap<T> {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final HttpCallBack<T> callBack;

    public CallBackWrap(HttpCallBack<T> callBack) {
        this.callBack = callBack;
    }

    public static void dispatchSuccess(CallBackWrap callBackWrap, Object result) {
        callBackWrap.callBack.onSuccess(result);
    }

    public void onSuccess(T result) {
        MAIN_HANDLER.post(new DispatchRunnable(this, result, 2));
    }

    public void onFailure(CommonResponse response) {
        MAIN_HANDLER.post(() -> callBack.onFailure(response));
    }
}
