/*
 * Sends two analytics events around a token request. reportInvoke marks the start only when
 * needAnalytics is true, while reportInvokeFinish always reports the result code with the
 * transaction id, info, error and operation type.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import com.hihonor.hnid.common.util.HiAnalyticsUtil;

public final class GetTokenUtils {
    private static final String TAG = "GetTokenUtils";

    public static void reportInvoke(boolean needAnalytics, String transactionId, String operationType, String appID,
            String packageName) {
        if (!needAnalytics) {
            return;
        }
        HiAnalyticsUtil.getInstance().report(907114441, 0,
            "Get Token Begin.TransID:" + transactionId, "ClientId:" + appID + ", PackageName:" + packageName,
                transactionId, operationType);
    }

    public static void reportInvokeFinish(int resultCode, String transID, String transInfo, String errorInfo, String
        operationType) {
        HiAnalyticsUtil.getInstance().report(907114442,
            resultCode, transID, transInfo, errorInfo, operationType);
    }
}
