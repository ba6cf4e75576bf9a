/*
 * Plain holder for an operation name, the version code that supports it and a timeout; the field
 * default of 1000 is always replaced by the constructor's timeOut argument.
 */
package com.huawei.hwid.common.usecase.model;

public class SupportOperModel {
    public String operName;
    public long supportVersionCode;
    public int timeOut = 1000;

    public SupportOperModel(String operName, long supportVersionCode, int timeOut) {
        this.operName = operName;
        this.supportVersionCode = supportVersionCode;
        this.timeOut = timeOut;
    }

    public String getOperName() {
        return this.operName;
    }

    public long getSupportVersionCode() {
        return this.supportVersionCode;
    }

    public int getTimeOut() {
        return this.timeOut;
    }
}
