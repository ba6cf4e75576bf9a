// Stand-in for the attribution SDK's answer envelope: an error code ("0000" when the call succeeded, the SDK's
// NetConstants.ResultCodes.CODE_SUCCESS), its message and the data.
package com.hihonor.gamecenter.attributionsdk.net.api;

public class ApiResult<T> {
    public String errorCode;

    public String errorMessage;

    public T data;

    public boolean isSuccess() {
        return "0000".equals(errorCode);
    }

    @Override
    public String toString() {
        return "ApiResult{errorCode=" + errorCode + ", errorMessage=" + errorMessage + "}";
    }
}
