package com.hihonor.android.support.net.self;

import java.io.Serializable;

/**
 * Answer of the support server: code 0 for success, a description, and the data.
 */
public class BaseResp<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer code;

    private String desc;

    private T data;

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResp{code=" + code + ", desc='" + desc + "'}";
    }
}
