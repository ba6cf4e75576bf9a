/*
 * Base class for typed HTTP calls. send takes the cached RestClient for the request's host, built
 * with this subclass's timeouts, adds a trace_id header and hands the actual call to the
 * subclass's execute.
 */
package com.hihonor.cloudservice.support.net;

import com.hihonor.cloudservice.framework.network.restclient.RestClient;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * http helper
 * 
 *
 */
public abstract class HttpHelper<REQUEST extends HttpRequest, RESPONSE extends HttpResponse> {
    private static final String TAG = "HttpHelper";

    /**
     * send
     *
     * @param request request
     * @param updateTraceId trace id
     * @return RESPONSE
     */
    public RESPONSE send(REQUEST request, String updateTraceId) throws IOException {
        LogX.i(TAG, "Send the request", true);
        // The null check comes after the first log line, so a null request is still logged as sent
        // before the NullPointerException is thrown.
        if (request == null) {
            throw new NullPointerException("request must not be null.");
        }
        // The host is the client cache key, so all requests to one host share one client. For
        // example, two helpers with different timeouts calling the same host both use whichever
        // client was created first.
        String host = request.getHostURL().getHost();
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("trace_id", updateTraceId);
        LogX.i(TAG, "Call execute start.", true);
        RESPONSE response = execute(CloudServiceRestClient.getRestClient(host, getConnectTimeout(),
                getReadTimeout()), request, headerMap);
        LogX.i(TAG, "Call execute end.", true);
        return response;
    }

    /**
     * 获取超时设置
     *
     * @return int
     */
    public abstract int getConnectTimeout();

    /**
     * 获取超时设置
     *
     * @return int
     */
    public abstract int getReadTimeout();

    /**
     * 具体执行
     * 
     * @param restClient
     * @param request
     * @param headerMap
     * @return RESPONSE
     * @throws IOException
     */
    public abstract RESPONSE execute(RestClient restClient, REQUEST request, Map<String, String> headerMap)
            throws IOException;
}
