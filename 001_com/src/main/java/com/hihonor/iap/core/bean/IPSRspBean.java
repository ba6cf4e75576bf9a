/*
 * Generic response envelope whose @SerializedName annotations map the JSON names code, errMsg and
 * data onto its fields for Gson. If a field is missing from the JSON, code stays 0 and errMsg or
 * data stay null.
 */
package com.hihonor.iap.core.bean;

import com.google.gson.annotations.SerializedName;

/**
 * IPS 请求的响应体
 */
public class IPSRspBean<D> {
    @SerializedName("code")
    private int code;
    @SerializedName("errMsg")
    private String errMsg;
    @SerializedName("data")
    private D data;

    public int getCode() {
        return code;
    }

    public D getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(D data) {
        this.data = data;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
