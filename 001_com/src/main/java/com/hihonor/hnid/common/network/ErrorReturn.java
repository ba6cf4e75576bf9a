/*
 * Holds a failed request's error code, reason, server description and authorization URL. All four
 * are set once in the constructor and read through the getters.
 */
package com.hihonor.hnid.common.network;

/**
 * 错误返回类
 */
public class ErrorReturn {

    /**
     * The fields are package-private, so classes in this package can read them directly as well as
     * through the getters.
     */
    int errorCode;

    String errorReason;

    String serverDesc;

    String authorizeUrl;

    public ErrorReturn(int errorCode, String errorReason, String serverDesc, String authorizeUrl) {
        this.errorCode = errorCode;
        this.errorReason = errorReason;
        this.serverDesc = serverDesc;
        this.authorizeUrl = authorizeUrl;
    }

    public String getAuthorizeUrl() {
        return authorizeUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public String getServerDesc() {
        return serverDesc;
    }

    public interface ErrCode {
        /**
         * 网络原因访问失败
         */
        int ERROR_NETWORK = 4097;
    }

    @Override
    public String toString() {
        // The text form leaves out serverDesc, so that field has to be read with getServerDesc.
        return "ErrorReturn{" + "errorCode=" + errorCode + ", errorReason='" + errorReason + '\''
                + ", authorizeUrl='" + authorizeUrl + '\'' + '}';
    }
}
