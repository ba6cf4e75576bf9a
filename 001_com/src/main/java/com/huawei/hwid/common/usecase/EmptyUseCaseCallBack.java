/*
 * A use case callback that only logs which outcome arrived and ignores the response bundle, for
 * callers that need no result.
 */
package com.huawei.hwid.common.usecase;

import android.os.Bundle;

import com.huawei.hwid.common.util.log.LogX;

public final class EmptyUseCaseCallBack implements UseCase.UseCaseCallback {
    public static final String TAG = "EmptyUseCaseCallBack";

    public void onSuccess(Bundle response) {
        LogX.i(TAG, "onSuccess", true);
    }

    public void onError(Bundle response) {
        LogX.i(TAG, "onError", true);
    }
}
