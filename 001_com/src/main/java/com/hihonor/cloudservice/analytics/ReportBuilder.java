/*
 * Abstract base for report builders that gather fields into an insertion-ordered string map under
 * an event id. Its constructor stores the package name and base version under "packagename" and
 * "versionname", then the network state when an application context exists. setPkgName writes a
 * separate "package" key, so both can appear. Unlike the other builders, setEventId chains here,
 * and eventId stays null until it is set.
 */
package com.hihonor.cloudservice.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.NetUtils;
import com.hihonor.hnid.common.context.ApplicationContext;

import java.util.LinkedHashMap;

/**
 * Report Builder
 */
public abstract class ReportBuilder {
    private String eventId;
    private LinkedHashMap<String, String> linkedHashMap =
        new LinkedHashMap<String, String>();

    public LinkedHashMap<String, String> build() {
        return linkedHashMap;
    }

    public String getEventId() {
        return eventId;
    }

    public ReportBuilder setAppID(String appID) {
        linkedHashMap.put("app_id", appID);
        return this;
    }

    public ReportBuilder setCallTime(String callTime) {
        linkedHashMap.put("callTime", callTime);
        return this;
    }

    public ReportBuilder setDirection(String direction) {
        linkedHashMap.put("direction", direction);
        return this;
    }

    public ReportBuilder setErrorCode(int errorCode) {
        linkedHashMap.put("error_code", String.valueOf(errorCode));
        return this;
    }

    public ReportBuilder setErrorReason(String errorReason) {
        linkedHashMap.put("error_reason", errorReason);
        return this;
    }

    public ReportBuilder setEventId(String event) {
        this.eventId = event;
        return this;
    }

    /**
     * Stored as the text "true" or "false".
     */
    public ReportBuilder setIsFirstReq(boolean isFirstReq) {
        linkedHashMap.put("isFirstReq", String.valueOf(isFirstReq));
        return this;
    }

    public ReportBuilder setPkgName(String packageName) {
        linkedHashMap.put("package", packageName);
        return this;
    }

    public ReportBuilder setTag(String tag) {
        linkedHashMap.put("log_tag", tag);
        return this;
    }

    public ReportBuilder setTransId(String transId) {
        linkedHashMap.put("transId", transId);
        return this;
    }

    /**
     * "sync.query" yields service "sync", while "sync" or "a.b.c" yields an empty service. A null
     * or empty URI adds no service entry, but apiName is still put with that value.
     */
    public ReportBuilder setURI(String URI) {
        if (!TextUtils.isEmpty(URI)) {
            String[] URIStr = URI.split("\\.");
            if (URIStr.length == 2) {
                linkedHashMap.put("service", URIStr[0]);
            } else {
                linkedHashMap.put("service", "");
            }
        }
        linkedHashMap.put("apiName", URI);
        return this;
    }

    /**
     * Reads the context from the application-wide singleton on each call; with none, netType and
     * netDetail are left out.
     */
    private void addNetworkType() {
        Context context = ApplicationContext.getInstance().getContext();
        if (context != null) {
            linkedHashMap.put("netType", String.valueOf(NetUtils.getNetworkState(context)));
            linkedHashMap.put("netDetail", NetUtils.getNetworkStateDetail(context));
        }
    }

    /**
     * Runs for every subclass, so each report starts with packagename, versionname and then any
     * network keys.
     */
    public ReportBuilder(String packageName, String baseVersion) {
        linkedHashMap.put("packagename", packageName);
        linkedHashMap.put("versionname", baseVersion);

        addNetworkType();
    }

}
