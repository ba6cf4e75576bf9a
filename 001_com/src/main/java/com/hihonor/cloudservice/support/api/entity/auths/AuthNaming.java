/*
 * String constants naming auth operations, each an operation name with an "auth." prefix such as
 * "auth.getAuthInfo"; the interface declares no methods.
 */
package com.hihonor.cloudservice.support.api.entity.auths;

public interface AuthNaming {
    public static final String checkFingerprint = "auth.checkFingerprint";
    public static final String checkPermission = "auth.checkPermission";
    public static final String clearAuthInfo = "auth.clearAuthInfo";
    public static final String getAuthInfo = "auth.getAuthInfo";
    public static final String getScopeFromGW = "auth.getScopeFromGW";
    public static final String queryPermission = "auth.queryPermission";
    public static final String updateAuthorization = "auth.updateAuthorization";
}
