package com.hihonor.cloudservice.support.api.hnid;

public interface HonorIdStatusCodes {

    /**
     * succeeded.
     */
    int SIGN_IN_SUCCESS = 0;

    /**
     * Cloudservice login is not performed.
     */
    int SIGN_IN_UNLOGIN = 2001;

    /**
     * Cloudservice authentication has not been performed.
     */
    int SIGN_IN_AUTH = 2002;

    int SIGN_IN_CHECK_PASSWORD = 2004;

    /**
     * Insufficient network connection.
     */
    int SIGN_IN_NETWORK_ERROR = 2005;

    /**
     * Also what HonorApiClientImpl reports when the auth result is null.
     */
    int SIGN_IN_COMMON_ERROR = -1000;

}
