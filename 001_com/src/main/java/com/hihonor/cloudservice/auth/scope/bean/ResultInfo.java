package com.hihonor.cloudservice.auth.scope.bean;

/**
 * The outcome of a scope request to the open gateway: its result code and, when it failed, the
 * reason. ErrorMaintenanceBuilder reports both.
 */
public class ResultInfo {
    private final int resultCode;

    private final String failInfo;

    public ResultInfo(int resultCode, String failInfo) {
        this.resultCode = resultCode;
        this.failInfo = failInfo;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getFailInfo() {
        return failInfo;
    }
}
