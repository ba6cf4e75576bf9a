package com.hihonor.cloudservice.core.permission;

import com.hihonor.cloudservice.core.common.message.ClientIdentity;

/**
 * Defines a interface for auth checking, client package name would be pass to implementation method, which could be used
 * for authenticate the user app and gives a permission check result by the auth process
 *
 */
public interface AuthChecker {
    /**
     * this method would be describe for the authenticate operation and give a result of authentication
     *
     * @param client the client identity with client uid and pid, which could be used for create service privilege object
     *
     * @param packageName the caller's package name
     *
     * @param operation the caller's request operation
     * @return if the authenticate result is valid, 0 response the valid, other parameter is invalid
     */
    int doAuth(ClientIdentity client, String packageName, String operation);
}
