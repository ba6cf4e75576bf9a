/*
 * Key names shared by the inner-call request and response JSON: the top-level header and body, the
 * requestUri and resultCode header keys, and the DATA_TYPE body key.
 */
package com.hihonor.hnid.common.innercall.common;

/**
 * 请求与应答中的json字符串常量定义
*/
public class HnidInnerServiceJsonParam {

    private HnidInnerServiceJsonParam() {
    }

    public static final String HEADER = "header";

    public static final String BODY = "body";

    public interface Header {

        String REQUEST_URI = "requestUri";

        String RESULT_CODE = "resultCode";
    }

    public interface Body {

        String DATA_TYPE = "DATA_TYPE";
    }
}
