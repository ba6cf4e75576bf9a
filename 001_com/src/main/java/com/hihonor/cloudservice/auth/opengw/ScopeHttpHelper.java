/*
 * Sends a GetAppScopeRequest through the RestClient's RestService GET with 5-second connect and
 * read timeouts, and wraps the reply in a GetAppScopeResponse. execute runs the call synchronously
 * on the caller's thread. It builds the header map and reads the NSP_STATUS, date and expires
 * headers from the reply. The body is passed on only for HTTP 200, so every other code reaches the
 * response as an empty body.
 */
package com.hihonor.cloudservice.auth.opengw;

import com.hihonor.cloudservice.framework.network.restclient.Response;
import com.hihonor.cloudservice.framework.network.restclient.RestClient;
import com.hihonor.cloudservice.support.net.HttpHelper;
import com.hihonor.cloudservice.support.net.RestService;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ScopeHttpHelper extends HttpHelper<GetAppScopeRequest, GetAppScopeResponse> {
    private static final int CONN_TIMEOUT = 5000;
    private static final String HEAD_DATA_KEY = "date";
    private static final String HEAD_EXPIRES = "expires";
    private static final int READ_TIMEOUT = 5000;
    private static final String TAG = "ScopeHttpHelper";

    @Override // com.hihonor.cloudservice.support.net.HttpHelper
    public int getConnectTimeout() {
        return 5000;
    }

    @Override // com.hihonor.cloudservice.support.net.HttpHelper
    public int getReadTimeout() {
        return 5000;
    }

    @Override // com.hihonor.cloudservice.support.net.HttpHelper
    public GetAppScopeResponse execute(RestClient restClient, GetAppScopeRequest httpRequest, Map<String, String> tag) throws IOException {
        URL url = httpRequest.getURL();
        LogX.d(TAG, "The request url: " + url.toString(), true);
        // The capacity of 2 is only an initial size. getHeaderParam's entries are merged last, so
        // they would replace Host or Content-Type on a key clash.
        HashMap<String, String> ss = new HashMap<>(2);
        ss.put("Host", httpRequest.getHostURL().getHost());
        ss.put("Content-Type", "text/plain; charset=UTF-8");
        ss.putAll(httpRequest.getHeaderParam());
        Response<String> res = restClient.create(RestService.class).get(url.toString(), ss, tag).execute();
        int httpCode = res.getCode();
        String nspStatusStr = res.getHeaders().get("NSP_STATUS");
        // Dropping non-200 bodies makes GetAppScopeResponse record an empty body. A 503 therefore
        // ends with jsonResult 1 and errorCode 20503.
        String body = httpCode == 200 ? res.getBody() : "";
        String date = null;
        String expires = null;
        for (String headerName : res.getHeaders().names()) {
            // Names are lowercased with Locale.ROOT so "Date", "DATE" and "date" all match. If
            // several spellings occur, the last one iterated wins.
            String lowerCaseName = headerName.toLowerCase(Locale.ROOT);
            char headerIndex = 65535;
            int hashCode = lowerCaseName.hashCode();
            // The hash comparison is only a pre-filter. equals confirms the name before
            // headerIndex selects expires (0) or date (1), and 65535 means neither.
            if (hashCode != -1309235419) {
                if (hashCode == 3076014 && lowerCaseName.equals("date")) {
                    headerIndex = 1;
                }
            } else if (lowerCaseName.equals("expires")) {
                headerIndex = 0;
            }
            if (headerIndex == 0) {
                expires = res.getHeaders().get(headerName);
            } else if (headerIndex == 1) {
                date = res.getHeaders().get(headerName);
            }
        }
        // date and expires stay null when the reply lacks those headers.
        GetAppScopeResponse response = new GetAppScopeResponse(httpRequest.getAppID(), httpCode, date, expires, nspStatusStr, body, res.getHeaders());
        LogX.d(TAG, "The response: " + response.toString(), true);
        return response;
    }
}
