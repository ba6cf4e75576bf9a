/*
 * Implements AuthChecker by delegating to ScopeManager.checkPermission with the caller's app ID,
 * transaction ID and package name plus the required permission and called API, returning its int
 * result unchanged.
 */
package com.huawei.hms.auth.api;

import com.huawei.hms.auth.scope.action.ScopeManager;
import com.huawei.hms.core.common.message.ClientIdentity;
import com.huawei.hms.core.permission.AuthChecker;

/**
 * DefaultAuthChecker
 *
 */
public class DefaultAuthChecker implements AuthChecker {

    @Override
    public int doAuth(ClientIdentity clientIdentity, String requiredPermission, String calledApi) {
        return ScopeManager.getInstance().checkPermission(clientIdentity.getAppID(), requiredPermission,
            clientIdentity.getTransactionId(), calledApi, clientIdentity.getPackageName());
    }
}
