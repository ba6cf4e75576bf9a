package com.hihonor.cloudservice.support.api.entity.hnid;

/**
 * About HnID naming
 *
 *
 */
public interface HnIDNaming {
    /**
     * hwid.inner.checkSign
     */
    String checkSign = "hwid.inner.checkSign";

    /**
     * hwid.inner.authServiceToken
     */
    String authServiceToken = "hwid.inner.authServiceToken";

    /**
     * hwid.inner.getServiceToken
     */
    String getServiceToken = "hwid.inner.getServiceToken";

    /**
     * hwid.advance.getAccountsByType
     */
    String getAccountsByType = "hwid.advance.getAccountsByType";

    /**
     * hwid.silentSignIn
     */
    String silentSignIn = "hwid.silentSignIn";

    /**
     * hwid.signInByQrCode
     */
    String signInByQrCode = "hwid.signInByQrCode";

    /**
     * hwid.getDeviceInfo
     */
    String getDeviceInfo = "hwid.getDeviceInfo";

    /**
     * hwid.queryAccountChanged
     */
    String queryAccountChanged = "hwid.queryAccountChanged";

    /**
     * hwid.signin
     */
    String signIn = "hwid.signin";

    /**
     * hwid.inner.signin
     */
    String signin = "hwid.inner.signin";

    /**
     * hwid.signinbackend
     */
    String singinbackend = "hwid.signinbackend";

    /**
     * hwid.inner.signinbackend
     */
    String singInInnerBackend = "hwid.inner.signinbackend";

    /**
     * hwid.signout
     */
    String signout = "hwid.signout";

    /**
     * hwid.inner.getBindAccountIntent
     */
    String getBindAccountIntent = "hwid.inner.getBindAccountIntent";

    /**
     * hwid.inner.getUserInfo
     */
    String getUserInfo = "hwid.inner.getUserInfo";

    /**
     * hwid.revokeAccess
     */
    String revokeAccess = "hwid.revokeAccess";

    /**
     * hwid.queryAccountInfo
     */
    String queryAccountInfo = "hwid.queryAccountInfo";
}
