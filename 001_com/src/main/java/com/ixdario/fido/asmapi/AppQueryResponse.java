package com.ixdario.fido.asmapi;

import java.util.List;

/**
 * A server's answer to an update query: its code and message, and the apps it found (newest first). The
 * system updater names them code/message/appList, the app market errorCode/errorMessage/appInfoList.
 */
public class AppQueryResponse {
    private String code;

    private String message;

    private List<UpdateAppInfo> appInfos;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorCode(String errorCode) {
        this.code = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrorMessage(String errorMessage) {
        this.message = errorMessage;
    }

    public List<UpdateAppInfo> getAppInfos() {
        return appInfos;
    }

    public void setAppList(List<UpdateAppInfo> appList) {
        this.appInfos = appList;
    }

    public void setAppInfoList(List<UpdateAppInfo> appInfoList) {
        this.appInfos = appInfoList;
    }
}
