/*
 * A template for sending one request: subclasses supply the timeouts and the actual call, while
 * send supplies the per-host RestClient and a header map holding trace_id.
 */
package com.huawei.hms.support.net;

import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.support.logs.HMSLogh;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class HttpHelper<REQUEST extends HttpRequest, RESPONSE extends HttpResponse> {
    private static final String TAG = "HttpHelper";

    protected abstract RESPONSE execute(RestClient restClient, REQUEST request, Map<String, String> map) throws IOException;

    protected abstract int getConnectTimeout();

    protected abstract int getReadTimeout();

    public RESPONSE send(REQUEST request, String traceId) throws IOException {
        HMSLogh.i(TAG, "Send the request");
        if (request != null) {
            // Only the host of getHostURL selects the client. Two helpers with different timeouts
            // that hit the same host therefore share whichever client was built first.
            String host = request.getHostURL().getHost();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("trace_id", traceId);
            HMSLogh.i(TAG, "Call execute start.");
            RESPONSE response = execute(HMSRestClient.getRestClient(host, getConnectTimeout(), getReadTimeout()), request, hashMap);
            HMSLogh.i(TAG, "Call execute end.");
            return response;
        }
        // A null request fails here, before any client is looked up or created.
        throw new NullPointerException("request must not be null.");
    }
}
