/*
 * Carries one error result: a numeric code, a reason, the server's description and an authorize
 * URL. All four are set by the constructor and read through public fields or getters. toString
 * prints the code, reason and URL but leaves out serverDesc. ErrCode holds the network-error code
 * constant.
 */
package com.huawei.hwid.common.network;

public class ErrorReturn {
    public int errorCode;
    public String errorReason;
    public String serverDesc;
    public String authorizeUrl;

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

    @Override
    public String toString() {
        return "ErrorReturn{" +
                "errorCode=" + errorCode +
                ", errorReason='" + errorReason + '\'' +
                ", authorizeUrl='" + authorizeUrl + '\'' +
                '}';
    }

    public interface ErrCode {
        int ERROR_NETWORK = 0x1001;
    }
}
