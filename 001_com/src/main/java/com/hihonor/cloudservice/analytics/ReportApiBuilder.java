/*
 * Collects AIDL-call report fields as strings in an insertion-ordered map with camelCase keys,
 * under an event id that setEventId can replace. The constructor stamps callTime with the current
 * epoch milliseconds. When the application context exists, it also adds the network type and
 * detail, so those keys lead the map. build returns the builder's own map, not a copy.
 */
package com.hihonor.cloudservice.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.NetUtils;
import com.hihonor.hnid.common.context.ApplicationContext;

import java.util.LinkedHashMap;

/**
 * Report Api Builder
 */
public final class ReportApiBuilder {
    private String EVENT_ID = "CLOUDSERVICE_APK_CORE_AIDL_CALLED";

    private LinkedHashMap<String, String> apiLinkedHashMap = new LinkedHashMap<>();

    public LinkedHashMap<String, String> build() {
        return apiLinkedHashMap;
    }

    public String getEventId() {
        return EVENT_ID;
    }

    /**
     * "cloud.open" stores service "cloud", and any other number of dots stores an empty service. A
     * null or empty value skips service but still sets apiName.
     */
    public ReportApiBuilder setApiURI(String apiURI) {
        if (!TextUtils.isEmpty(apiURI)) {
            String[] URIStr = apiURI.split("\\.");
            if (URIStr.length == 2) {
                apiLinkedHashMap.put("service", URIStr[0]);
            } else {
                apiLinkedHashMap.put("service", "");
            }
        }
        apiLinkedHashMap.put("apiName", apiURI);
        return this;
    }

    public ReportApiBuilder setAppID(String appID) {
        apiLinkedHashMap.put("appid", appID);
        return this;
    }

    public ReportApiBuilder setBaseVersion(String baseVersion) {
        apiLinkedHashMap.put("baseVersion", baseVersion);
        return this;
    }

    public ReportApiBuilder setDirection(String direction) {
        apiLinkedHashMap.put("direction", direction);
        return this;
    }

    public void setEventId(String event) {
        this.EVENT_ID = event;
    }

    public ReportApiBuilder setPkgName(String packageName) {
        apiLinkedHashMap.put("package", packageName);
        return this;
    }

    /**
     * result is stored before statusCode, even though statusCode comes first in the arguments.
     */
    public ReportApiBuilder setRspCode(int statusCode, int result) {
        apiLinkedHashMap.put("result", String.valueOf(result));
        apiLinkedHashMap.put("statusCode", String.valueOf(statusCode));
        return this;
    }

    public ReportApiBuilder setTransId(String transId) {
        apiLinkedHashMap.put("transId", transId);
        return this;
    }

    public ReportApiBuilder setVersion(String version) {
        apiLinkedHashMap.put("version", version);
        return this;
    }

    /**
     * Without a context, the two network keys are simply absent from the report.
     */
    private void addNetworkType() {
        Context context = ApplicationContext.getInstance().getContext();
        if (context != null) {
            apiLinkedHashMap.put("netType",
                String.valueOf(NetUtils.getNetworkState(context)));
            apiLinkedHashMap.put("netDetail", NetUtils.getNetworkStateDetail(context));
        }
    }

    public ReportApiBuilder() {
        apiLinkedHashMap.put("callTime", String.valueOf(System.currentTimeMillis()));
        addNetworkType();
    }

}
