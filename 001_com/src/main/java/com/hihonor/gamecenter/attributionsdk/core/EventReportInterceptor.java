package com.hihonor.gamecenter.attributionsdk.core;

import android.content.Context;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports each request of the SDK's http client that fails (no answer, or an HTTP error) to the SDK's analytics,
 * as the error event 886100000101 of the default analytics instance.
 */
public class EventReportInterceptor extends BaseHttpInterceptor {
    private static final String TAG = "EventReportInterceptor";

    private static final String ERROR_EVENT = "886100000101";

    public EventReportInterceptor(Context context, String baseUrl, AppInfo2 appInfo, HttpConfig config) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            report(request, "IOException:" + e.getMessage());
            throw e;
        }
        if (!response.isSuccessful()) {
            report(request, "http code " + response.code());
        }
        return response;
    }

    private void report(Request request, String message) {
        Logger2.logWarn(TAG, "request failed: " + message);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("message", message);
        map.put("data", request.url().encodedPath());
        HiAnalyticsManager2.getInstance().reportEvent(ERROR_EVENT, map, "");
    }
}
