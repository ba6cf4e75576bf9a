/*
 * Holds the outcome of one HTTP call as CommonBuilder.buildSync fills it: the status code, the
 * message, the raw body text, or the exception that stopped the call. It parses the body with Gson
 * on demand, into whatever type the caller asks for.
 */
package com.hihonor.mms.datacollector.http.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * 解析response后得到的类
 */
public class CommonResponse {
    /**
     * http 原返回
     */
    private String response;

    /**
     * http 是否异常 正常null
     */
    private Exception exception;

    /**
     * http 请求码
     */
    private int code;

    /**
     * http 失败原因
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public Exception getException() {
        return exception;
    }

    public String getMsg() {
        return msg;
    }

    public String getResponse() {
        return response;
    }

    /**
     * 按type解析应答体；有异常、无应答体或解析失败时为null
     *
     * @param type 应答体类型
     * @return 解析结果
     */
    public <T> T getResp(Type type) {
        // Each of these returns null before Gson is reached, so a caught network failure never
        // gets to the parser.
        if (exception != null || response == null || type == null) {
            return null;
        }
        try {
            // A body that is the JSON literal null also gives null, just as a parse failure does.
            return new Gson().fromJson(response, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
