/*
 * Declares what a request object supplies: its HTTP method (one of the two constants), headers,
 * URL and body in two forms, plus response parsing and request counting. The header and body
 * getters may throw SessionExpireException.
 */
package com.huawei.hwid.common.network;

import g.W;

import java.util.Map;

/**
 * @ClassName: BaseHttpRequest
 * @Description: 网络请求基类
 */

public interface BaseHttpRequest {
    String METHOD_POST = "POST";
    String METHOD_GET = "GET";

    void recordRequestTimes(HwIDResponse result);
    
    String getHttpMethod();

    Map<String, String> getHeaders() throws SessionExpireException;

    String getReqUrl();

    String getNetWorkKitBody() throws SessionExpireException;

    W getOkHttpBody() throws SessionExpireException;

    void parseResponse(HwIDResponse result);

    void checkBrariRen(HwIDResponse checkResult, String reqUrl, String reqMethod, String ctrdId);
}
