package com.huawei.hms.support.api.entity.auths;

/**
 * namings for auth module.
 */
public interface AuthNaming {
    /**
     * service name, get user authInfo.
     */
    String getAuthInfo = "auth.getAuthInfo";

    /**
     * check access permission.
     */
    String checkPermission = "auth.checkPermission";

    /**
     * query access permission.
     */
    String queryPermission = "auth.queryPermission";

    /**
     * check the fingerprint.
     */
    String checkFingerprint = "auth.checkFingerprint";

    /**
     * clear user authInfo.
     */
    String clearAuthInfo = "auth.clearAuthInfo";

    /**
     * update user authInfo.
     */
    String updateAuthorization = "auth.updateAuthorization";

    /**
     * get scope from GW.
     */
    String getScopeFromGW = "auth.getScopeFromGW";
}
