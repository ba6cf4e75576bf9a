/*
 * Checks a client's authorization by passing the identity details of the client to the scope auth
 * manager and returning its result unchanged.
 */
package com.hihonor.hms.auth.api;

import com.huawei.hms.core.common.message.ClientIdentity;
import com.huawei.hms.core.permission.AuthChecker;

import core.base.engine.auth.scope.checker.ScopeAuthManager;

/**
 * Auth checker that delegates to the scope auth manager.
 */
public class DefaultAuthChecker implements AuthChecker {
    @Override
    public int doAuth(ClientIdentity client, String clientAuthApi, String authScope) {
        // Passes the app ID, API, transaction ID, scope and package name in the order checkAuth
        // expects.
        return ScopeAuthManager.getInstance()
            .checkAuth(
                client.getAppID(),
                clientAuthApi,
                client.getTransactionId(),
                authScope,
                client.getPackageName());
    }
}
