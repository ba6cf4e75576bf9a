package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.auth.GetAuthSystemSetResult;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * The pay-password dialog's view of the auth system settings: the cached copy, and a refresh that asks the
 * server and keeps its answer in the cache for the next dialog.
 */
public final class AuthSystemSetHelper {
    private static final String TAG = "AuthSystemSetHelper";

    public void queryAuthSystemSet() {
        new AuthSystemSetCache().queryAuthSystemSet().subscribe(new BaseObserver<GetAuthSystemSetResult>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                IapLogUtils.printlnError(TAG, "queryAuthSystemSet onFailure " + errorCode + ", " + errorMessage);
            }

            @Override
            public void onSuccess(BaseResponse<GetAuthSystemSetResult> response) {
                if (response.getData() != null) {
                    AuthSystemSetCache.saveResult(response.getData());
                }
            }
        });
    }

    public static GetAuthSystemSetResult getCachedAuthSystemSet() {
        return AuthSystemSetCache.getCachedResult();
    }
}
