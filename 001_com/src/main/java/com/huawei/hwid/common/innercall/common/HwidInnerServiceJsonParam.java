package com.huawei.hwid.common.innercall.common;

/**
 * JSON格式定义
 * HEADER 消息头
 * BODY 消息体
 *
 */
public class HwidInnerServiceJsonParam {
    /**
     * Top-level keys of the inner request and response JSON. In requests the header value is a
     * JSON string; in responses it is a nested object.
     */
    public static final String HEADER = "header";
    public static final String BODY = "body";

    /**
     * Header
     * REQUEST_URI 请求类型
     * RESULT_CODE 结果码
     *
     */
    public interface Header {
        String REQUEST_URI = "requestUri";
        String RESULT_CODE = "resultCode";
    }

    /**
     * Body
     * DATA_TYPE 数据类型
     *
     */
    public interface Body {
        String DATA_TYPE = "DATA_TYPE";
    }

}
