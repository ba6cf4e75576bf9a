/*
 * Holds a telecom response: a result code, a message, a request id and the nested CtData payload,
 * each set through plain setters.
 */
package com.hihonor.hnid.ui.common.login.onekey.entity;

/**
 * CtResult
 */
public final class CtResult {
    // result code, -1 by default
    private int result = -1;

    // result message
    private String msg;

    /**
     * Stays null unless setData is called, and toString then prints null in its place.
     */
    private CtData data;

    // request id
    private String reqId;

    public CtData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getReqId() {
        return reqId;
    }

    /**
     * Returns -1 if setResult was never called, because the field is initialised to that value.
     */
    public int getResult() {
        return result;
    }

    public void setData(CtData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setResult(int result) {
        this.result = result;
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
