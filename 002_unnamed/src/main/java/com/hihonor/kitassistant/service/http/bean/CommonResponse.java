/*
 * Holds the raw result of one backend call (code, message, response text and any exception), and
 * getResp turns the response text into a requested type, yielding null whenever there is an
 * exception, no text, no type or a parse failure.
 */
package com.hihonor.kitassistant.service.http.bean;

import com.hihonor.kitassistant.service.log.LogUtil;

import java.lang.reflect.Type;

import unnamed.JsonUtil;

/**
 * Rest_原始返回体
 *
 */
public class CommonResponse {
    /**
     * 返回码，此为后台code
     */
    private int code;

    /**
     * 说明
     */
    private String msg;

    /**
     * 具体内容——json格式
     */
    private String response;

    /**
     * 异常信息，如无异常，默认为null
     */
    private Exception exception;

    public int getCode() {
        return code;
    }

    public Exception getException() {
        return exception;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 泛型解析，若解析成String类型，则提供json原始String，其他类型Class类通过json解析
     */
    @SuppressWarnings("unchecked")
    public <T> T getResp(Type type) {
        // 如果异常信息不为null，则返回null
        if (exception != null) {
            // A recorded exception is checked first, so nothing is returned even when response
            // text is present.
            return null;
        }
        if (response == null) {
            return null;
        }
        if (type == null) {
            return null;
        }

        T result = null;
        // Class.toString gives "class java.lang.String" for String.class, so only that exact type
        // gets the raw text without parsing.
        if (type.toString().equals("class java.lang.String")) {
            result = (T) response;
            return result;
        } else {
            try {
                // Any other type is parsed from the JSON text by JsonUtil.fromJson, and any
                // exception there is logged and turned into null.
                result = (T) JsonUtil.fromJson(response, type);
            } catch (Exception e) {
                LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "CommonResponse: GSON转换异常 e=" + e);
                return null;
            }
        }
        return result;
    }

    public String getResponse() {
        return response;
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

    @Override
    public String toString() {
        return "RestResponse{"
                + "response='" + this.response + '\''
                + ", exception=" + this.exception
                + ", code=" + this.code
                + ", msg='" + this.msg + '\''
                + '}';
    }
}
