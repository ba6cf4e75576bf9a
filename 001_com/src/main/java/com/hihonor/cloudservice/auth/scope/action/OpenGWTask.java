package com.hihonor.cloudservice.auth.scope.action;

import com.hihonor.cloudservice.auth.opengw.GetAppScopeRequest;
import com.hihonor.cloudservice.auth.opengw.GetAppScopeResponse;
import com.hihonor.cloudservice.auth.opengw.ScopeHttpHelper;
import com.hihonor.cloudservice.auth.scope.bean.Scope;
import com.hihonor.cloudservice.core.common.message.TransactionIdCreater;
import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads an app's scopes from the open gateway (GetAppScopeRequest through ScopeHttpHelper) and hands them to
 * ScopeManager.onLoadingCompleted: each permission of a scope maps to that scope.
 */
public final class OpenGWTask {
    private static final String TAG = "OpenGWTask";

    /**
     * The gateway could not be reached or gave no scopes.
     */
    private static final int ERROR_GET_SCOPE = 907135700;

    private OpenGWTask() {
    }

    /**
     * Loads the scopes now, on the calling thread.
     *
     * @return 0 when the scopes were loaded, else an error code
     */
    public static int invokeOpenGW(String appID, boolean isH5, boolean addToMemory, String lang, String version,
        String packageName) {
        LogX.i(TAG, "invokeOpenGW, appID:" + appID + ", lang:" + lang + ", version:" + version, true);
        GetAppScopeResponse response;
        try {
            response = new ScopeHttpHelper().send(new GetAppScopeRequest(appID, packageName),
                TransactionIdCreater.getId(appID, "core.getscope"));
        } catch (IOException | RuntimeException e) {
            LogX.e(TAG, "invokeOpenGW failed: " + e.getClass().getSimpleName(), true);
            return ERROR_GET_SCOPE;
        }
        if (response == null || !response.isOK()) {
            LogX.e(TAG, "invokeOpenGW failed: " + (response == null ? null : response.getErrorMessage()), true);
            return response == null ? ERROR_GET_SCOPE : response.getErrorCode();
        }
        Map<String, Scope> permissionMap = new HashMap<>();
        for (GetAppScopeResponse.AppScopeInfo info : response.getScopes()) {
            Scope scope = new Scope(info.getName(), info.getURI(), info.isDefault());
            for (String permission : info.getPermissions()) {
                permissionMap.put(permission, scope);
            }
        }
        ScopeManager.getInstance().onLoadingCompleted(appID, response.getFingerprintsString(), permissionMap,
            response.getVenderCode(), isH5, addToMemory, response.getDate(), response.getExpires());
        return 0;
    }

    /**
     * Loads the scopes now, on the calling thread; fromConnect tells the log that an app's connect asked for them.
     *
     * @return 0 when the scopes were loaded, else an error code
     */
    public static int invokeOpenGW(String appID, boolean isH5, boolean addToMemory, boolean fromConnect, String lang,
        String version, String packageName) {
        LogX.i(TAG, "invokeOpenGW, appID:" + appID + ", fromConnect:" + fromConnect, true);
        return invokeOpenGW(appID, isH5, addToMemory, lang, version, packageName);
    }

    /**
     * Loads the scopes on the scope thread.
     */
    public static void invokeOpenGWAsyn(String appID, boolean isH5, boolean addToMemory, String lang, String version,
        String packageName) {
        ExecutorsUtil.getScopeThreadExecutor().execute(
            () -> invokeOpenGW(appID, isH5, addToMemory, lang, version, packageName));
    }

    /**
     * Loads the scopes on the scope thread; fromConnect tells the log that an app's connect asked for them.
     */
    public static void invokeOpenGWAsyn(String appID, boolean isH5, boolean addToMemory, boolean fromConnect,
        String lang, String version, String packageName) {
        LogX.i(TAG, "invokeOpenGWAsyn, appID:" + appID + ", fromConnect:" + fromConnect, true);
        invokeOpenGWAsyn(appID, isH5, addToMemory, lang, version, packageName);
    }
}
