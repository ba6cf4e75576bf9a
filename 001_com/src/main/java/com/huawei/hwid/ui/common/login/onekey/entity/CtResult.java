/*
 * Holds one prefetch response: a numeric result, a message, a request id and the nested CtData.
 * Its toString embeds the string of CtData.
 */
package com.huawei.hwid.ui.common.login.onekey.entity;

/**
 * 电信预取号返回类
 */
public final class CtResult {
    /**
     * Starts at -1 rather than 0, so a response that never sets result still reads as a non-zero
     * value.
     */
    public int result = -1;
    public CtData data;
    public String msg;
    public String reqId;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public CtData getData() {
        return data;
    }

    public void setData(CtData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    @Override
    public String toString() {
        return "CtResult{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", reqId='" + reqId + '\'' +
                '}';
    }
}
