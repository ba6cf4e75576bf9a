/*
 * Revoke result that adds an error message and error code, both marked for packing, to the status
 * held by the base Result.
 */
package com.hihonor.cloudservice.support.api.hnid;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.clients.Result;
import com.hihonor.cloudservice.support.api.clients.Status;

public class RevokeAccessResult extends Result {

    @Pack
    private String errorMsg;

    /**
     * A boxed Integer, so an unset code is null and not 0.
     */
    @Pack
    private Integer errorCode;

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        return getStatus().isSuccess();
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }


    public RevokeAccessResult() {
    }

    /**
     * Stores the status through setStatus, so a null status is passed on as is.
     */
    public RevokeAccessResult(Status status) {
        this.setStatus(status);
    }
}
