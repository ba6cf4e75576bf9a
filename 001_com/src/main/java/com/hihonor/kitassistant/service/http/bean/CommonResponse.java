/*
 * Carries the outcome of one HTTP call: the raw response text, status code, message and any
 * exception. getResp converts the raw text into the requested type. It returns the text itself for
 * String and parses it through GsonHelper for any other type.
 */
package com.hihonor.kitassistant.service.http.bean;

import androidx.annotation.NonNull;

import com.hihonor.kitassistant.service.log.LogUtil;

import java.lang.reflect.Type;

import unnamed.GsonHelper;

/**
 * 解析reponse后得到的类
 *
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
     * http 失败原因 or 原字符串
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

    public <T> T getResp(Type type) {
        // A recorded exception makes every conversion return null, whatever the raw text holds.
        if (exception != null) {
            return null;
        }
        T result = null;
        if (response != null && type != null) {
            // Comparing toString forms matches only the String class itself, whose form is "class
            // java.lang.String". A parse failure is logged and leaves the result null.
            if (String.class.toString().equals(type.toString())) {
                result = (T) response;
            } else {
                try {
                    result = (T) GsonHelper.fromJson(response, type);
                } catch (Exception e) {
                    LogUtil.error("KitAssistantService:ERROR_1.2.4", "CommonResponse: GSON转换异常 e=" + e);
                }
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
    @NonNull
    public String toString() {
        // The full raw response text is included in this string.
        return "RestResponse{" +
                "response='" + response + '\'' +
                ", exception=" + exception +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
