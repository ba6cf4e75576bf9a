/*
 * Runs the scope lookup through the REST client. It takes the URL from GetAppScopeRequest and
 * sends a GET with Host and Content-Type headers plus the caller's headers. It reads the status
 * code, the NSP_STATUS header, the body (only on 200) and the date and expires headers, then hands
 * them to a new GetAppScopeResponse, which does all parsing and error classification. Connect and
 * read timeouts are both 5000.
 */
package com.huawei.hms.auth.opengw;

import com.huawei.hms.framework.network.restclient.Response;
import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.support.logs.HMSLogh;
import com.huawei.hms.support.net.HttpHelper;
import com.huawei.hms.support.net.RestService;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Scope field application.
 */
public class ScopeHttpHelper extends HttpHelper<GetAppScopeRequest, GetAppScopeResponse> {

    private static final String TAG = "ScopeHttpHelper";

    private static final String HEAD_DATA_KEY = "date";

    private static final String HEAD_EXPIRES = "expires";

    private static final int CONN_TIMEOUT = 5000;

    private static final int READ_TIMEOUT = 5000;

    @Override
    protected GetAppScopeResponse execute(RestClient client, GetAppScopeRequest request, Map<String, String> headers) throws IOException {
        URL url = request.getURL();
        HMSLogh.d(TAG, "The request url: " + url.toString());
        HashMap<String, String> requestHeader = new HashMap<>(2);
        // getHostURL rebuilds the same URL as getURL, so the Host header matches the request
        // target.
        requestHeader.put("Host", request.getHostURL().getHost());
        requestHeader.put("Content-Type", "text/plain; charset=UTF-8");
        Response<String> response = client.create(RestService.class).get(url.toString(), requestHeader, headers).execute();
        int httpCode = response.getCode();
        // May be null when the header is absent, and GetAppScopeResponse then treats the status as
        // 0.
        String nspStatus = response.getHeaders().get("NSP_STATUS");
        // A non-200 reply keeps an empty body, so GetAppScopeResponse marks it blank and never
        // reads its error text.
        String json = "";
        if (httpCode == 200) {
            json = response.getBody();
        }

        String date = null;
        String expires = null;
        for (String name : response.getHeaders().names()) {
            // Names are lower-cased with Locale.ROOT so "Date" or "EXPIRES" match regardless of
            // case or device locale; if a header appears twice, the later name wins.
            String headKey = name.toLowerCase(Locale.ROOT);
            switch (headKey) {
                case HEAD_DATA_KEY:
                    date = response.getHeaders().get(name);
                    break;
                case HEAD_EXPIRES:
                    expires = response.getHeaders().get(name);
                    break;
                default:
                    break;
            }
        }
        GetAppScopeResponse scopeResponse = new GetAppScopeResponse(request.getAppID(), httpCode, date, expires, nspStatus, json);
        HMSLogh.d(TAG, "The response: " + scopeResponse.toString());
        return scopeResponse;
    }

    @Override
    protected int getConnectTimeout() {
        return CONN_TIMEOUT;
    }

    @Override
    protected int getReadTimeout() {
        return READ_TIMEOUT;
    }
}
