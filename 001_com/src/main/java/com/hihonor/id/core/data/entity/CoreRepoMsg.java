/*
 * Carries one remote repository call or its reply between processes: the service and method to
 * run, the argument values with their type names, the response with its type name, an error code,
 * an error message and a bind-device flag. The KEY_ constants are the JSON field names that
 * CoreRepoMsgDeserializer looks up to fill these fields.
 */
package com.hihonor.id.core.data.entity;

/**
 * 类描述：对外传递的实体消息
 */
public final class CoreRepoMsg {
    /**
     * Each key must match its JSON field name exactly, because the deserializer looks the field up
     * by this string.
     */
    public static final String KEY_SERVICE = "service";

    public static final String KEY_METHOD = "method";

    public static final String KEY_RESPONSE_TYPE = "responseType";

    public static final String KEY_ARG_TYPES = "argTypes";

    public static final String KEY_ARGS = "args";

    public static final String KEY_RESPONSE = "response";

    public static final String KEY_ERROR_CODE = "errorCode";

    public static final String KEY_ERROR_MSG = "errorMsg";

    public static final String KEY_BIND_DEVICE_FLAG = "bindDeviceFlag";

    /**
     * Stays 0 unless set; the deserializer either sets it or fails when the JSON lacks it.
     */
    private int errorCode;

    private String errorMsg;

    private int bindDeviceFlag;

    // 以下为会被序列化或者反序列化的字段
    private String service;

    private String method;

    private String responseType;

    /**
     * Holds one type name for each entry of args, at the same index; the deserializer uses it to
     * choose how each argument is decoded.
     */
    private String[] argTypes;

    private Object[] args;

    /**
     * Its runtime class follows responseType; for example, type int yields an Integer.
     */
    private Object response;

    public String[] getArgTypes() {
        return argTypes;
    }

    public Object[] getArgs() {
        return args;
    }

    public int getBindDeviceFlag() {
        return bindDeviceFlag;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getMethod() {
        return method;
    }

    public Object getResponse() {
        return response;
    }

    public String getResponseType() {
        return responseType;
    }

    public String getService() {
        return service;
    }

    public void setArgTypes(String[] argTypes) {
        this.argTypes = argTypes;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public void setBindDeviceFlag(int bindDeviceFlag) {
        this.bindDeviceFlag = bindDeviceFlag;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public void setService(String service) {
        this.service = service;
    }
}
