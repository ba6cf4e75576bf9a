/*
 * Logs at debug level, under the CheckEnvReadyHandler tag, whether the background pre-link request
 * started by that handler failed or succeeded.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.observer.CommonObserver;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class PreLinkObserver extends CommonObserver {
    private static final String TAG = "CheckEnvReadyHandler";

    /**
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    @Override
    public final void onFailure(int errorCode, String errorMsg) {
        IapLogUtils.printlnDebug(TAG, "getPreLink onFailure errorCode = " + errorCode);
    }

    /**
     * @param result 响应
     */
    @Override
    public final void onSuccess(Object result) {
        // Casts the result to ApiResponse; a result of any other type throws ClassCastException
        // here.
        IapLogUtils.printlnDebug(TAG, StringBuilderUtil2.newStringBuilder("getPreLink success").append(((ApiResponse) result).toString())
                .toString());
    }
}
