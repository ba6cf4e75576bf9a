/*
 * Describes one HTTP request to the network layer: its URL, its method (one of the POST or GET
 * constants), a body either as a string for NetWorkKit or as an OkHttp RequestBody, and its
 * headers, where the body and header getters may throw SessionExpireException. The remaining
 * methods receive the HnIDResponse in order to parse it, record request times and run
 * checkBrariRen; the second checkBrariRen overload adds a captchaType.
 */
package com.hihonor.hnid.common.network;

import java.util.Map;

import okhttp3.RequestBody;

public interface BaseHttpRequest {

    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";

    String getReqUrl();

    String getHttpMethod();

    String getNetWorkKitBody() throws SessionExpireException;

    RequestBody getOkHttpBody() throws SessionExpireException;

    Map<String,String> getHeaders() throws SessionExpireException;

    void parseResponse(HnIDResponse hnIDResponse);

    void recordRequestTimes(HnIDResponse hnIDResponse);

    public void checkBrariRen(HnIDResponse hnIDResponse, String failcheckErrorCode,String key,
        String allowCheckUrl);

    void checkBrariRen(HnIDResponse hnIDResponse, String failcheckErrorCode,String key,
        String allowCheckUrl,String captchaType);
}
