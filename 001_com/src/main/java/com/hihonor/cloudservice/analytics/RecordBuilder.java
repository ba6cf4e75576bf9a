/*
 * Collects API-call report fields as strings in an insertion-ordered map with lowercase keys,
 * paired with an event id that has a fixed default. Every setter chains except setEventId. build
 * hands back the builder's own map, so later setter calls still change it.
 */
package com.hihonor.cloudservice.analytics;

import android.text.TextUtils;

import com.hihonor.cloudservice.bridge.StatusInfo;

import java.util.LinkedHashMap;

/**
 * Record Builder
 */
public final class RecordBuilder {
    private String EVENT_ID = "CloudService_API_CALLED";

    private LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();

    public LinkedHashMap<String, String> build() {
        return linkedHashMap;
    }

    public String getEventId() {
        return EVENT_ID;
    }

    public RecordBuilder setAppID(String appID) {
        linkedHashMap.put("appid", appID);
        return this;
    }

    public RecordBuilder setAppName(String appName) {
        linkedHashMap.put("appname", appName);
        return this;
    }

    public void setEventId(String event) {
        this.EVENT_ID = event;
    }

    public RecordBuilder setSdkVersion(String version) {
        linkedHashMap.put("sdkversion", version);
        return this;
    }

    /**
     * statusInfo must be non-null; its status and error codes are stored as decimal text.
     */
    public RecordBuilder setStatusInfo(StatusInfo statusInfo) {
        linkedHashMap.put("statuscode", String.valueOf(statusInfo.getStatusCode()));
        linkedHashMap.put("errorcode", String.valueOf(statusInfo.getErrorCode()));
        linkedHashMap.put("errorreason", statusInfo.getErrorReason());
        return this;
    }

    public RecordBuilder setTransId(String transId) {
        linkedHashMap.put("transid", transId);
        return this;
    }

    /**
     * Splits on a literal dot: "sync.query" gives service "sync", while "a.b.c" or "sync." gives
     * an empty service. A null or empty uri adds no service key, but apiname is still stored with
     * that value.
     */
    public RecordBuilder setURI(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            String[] URIStr = uri.split("\\.");
            if (URIStr.length == 2) {
                linkedHashMap.put("service", URIStr[0]);
            } else {
                linkedHashMap.put("service", "");
            }
        }
        linkedHashMap.put("apiname", uri);
        return this;
    }

}
