/*
 * Outer envelope of a server answer, filled by Gson from the JSON keys resultCode, description and
 * result, with result parsed as type T.
 */
package com.hihonor.mms.datacollector.api;

/**
 * 服务端应答的通用外层，T为result的类型
 */
public class BaseResponseEntity<T> {
    private String resultCode;

    private String description;

    private T result;

    public String getDescription() {
        return description;
    }

    public T getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }
}
