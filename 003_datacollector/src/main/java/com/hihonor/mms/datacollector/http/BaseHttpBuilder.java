/*
 * Configures a GET request for a given path under a fixed HTTPS base address, and adds default
 * headers when constructed.
 */
package com.hihonor.mms.datacollector.http;

import android.content.Context;

import com.hihonor.mms.datacollector.CollectData;
import com.hihonor.mms.datacollector.HostLogUtil;
import com.hihonor.mms.datacollector.http.bean.CommonRequest;
import com.hihonor.mms.datacollector.http.builder.CommonBuilder;

import java.util.HashMap;
import java.util.Map;

public class BaseHttpBuilder extends CommonBuilder {
    /**
     * Host
     */
    private static final String API_HTTP_HEAD = "https://data-service.example:443/";

    private Context mContext;

    /**
     * 请求路径
     */
    private final String path;

    public BaseHttpBuilder(Context context, String path) {
        this.mContext = context;
        this.path = path;

        // Headers are attached in the constructor, so X-DATE records the time of construction, not
        // the moment the request is sent.
        this.addHeader(createHttpHeaders());
    }

    private Map<String, String> createHttpHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Milliseconds since the epoch, as decimal text.
        headers.put("X-DATE", String.valueOf(System.currentTimeMillis()));
        headers.put("Connection", "close");
        return headers;
    }

    @Override
    public void beforeBuild(CommonRequest request) {
    }

    @Override
    public String getUrl() {
        return this.getBaseUrl() + this.path;
    }

    public String getBaseUrl() {
        // With no context the base is empty, so getUrl returns only the path, for example
        // facade/config/queryWhiteList.
        if (this.mContext == null) {
            HostLogUtil.logError(CollectData.moduleTag, "BaseHttpClient",
                    "BaseHttpBuilder -- getBaseUrl error.mContext is null", true);
            return "";
        }
        return API_HTTP_HEAD;
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
