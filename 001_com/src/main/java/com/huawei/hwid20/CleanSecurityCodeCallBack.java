/*
 * A use-case callback that only logs whether clearing the security code succeeded or failed. The
 * result Bundle is ignored in both cases.
 */
package com.huawei.hwid20;

import android.os.Bundle;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

public class CleanSecurityCodeCallBack implements UseCase.UseCaseCallback {
    private static final String TAG = "PushPresenter";

    @Override
    public void onSuccess(Bundle bundle) {
        LogX.i(TAG, "CleanSecurityCode Success", true);
    }

    @Override
    public void onError(Bundle bundle) {
        LogX.i(TAG, "CleanSecurityCode Error", true);
    }
}
