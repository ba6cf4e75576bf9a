/*
 * Implements AuthChecker by delegating to ScopeManager.checkPermission with the client's app id,
 * transaction id and package name, using authKey as the permission and authValue in the fourth
 * position, and returns that code unchanged.
 */
package com.hihonor.cloudservice.auth.api;

import com.hihonor.cloudservice.auth.scope.action.ScopeManager;
import com.hihonor.cloudservice.core.common.message.ClientIdentity;
import com.hihonor.cloudservice.core.permission.AuthChecker;

/**
 * AuthChecker接口的实现类
 */
public class DefaultAuthChecker implements AuthChecker {

    @Override
    public int doAuth(ClientIdentity clientIdentity, String authKey, String authValue) {
        int ret = ScopeManager.getInstance()
            .checkPermission(clientIdentity.getAppID(), authKey, clientIdentity.getTransactionId(),
                authValue, clientIdentity.getPackageName());
        return ret;
    }
}
