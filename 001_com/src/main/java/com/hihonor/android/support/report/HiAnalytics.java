/*
 * Sends the support module's timing events to the analytics SDK through one shared instance.
 * init() must run first: events sent before it are logged and dropped, and onReport() before it
 * does nothing. Each event carries a duration from the given start time, and the log upload event
 * adds size and network.
 */
package com.hihonor.android.support.report;

import android.content.Context;
import android.util.Log;

import com.hihonor.hianalytics.process.HiAnalyticsConfig;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;

import java.util.LinkedHashMap;

/**
 * The support module's usage events (issue submitted, search, log upload), handed to the
 * analytics SDK with the collect server given at init. Before init the events are dropped.
 */
public final class HiAnalytics {
    private static final String TAG = "SupportHiAnalytics";

    /**
     * Type passed to the SDK for every event and report.
     */
    private static final int TYPE_OPERATION = 0;

    /**
     * Read once into a local in each method that uses it, so a concurrent init() cannot change it
     * between the null check and the call.
     */
    private static volatile HiAnalyticsInstance instance;

    private HiAnalytics() {
    }

    /**
     * Each call replaces the instance, and the application context is kept rather than the
     * caller's context.
     */
    public static void init(String collectUrl, Context context) {
        HiAnalyticsConfig config = new HiAnalyticsConfig.Builder().setCollectURL(collectUrl).build();
        instance = new HiAnalyticsInstance.Builder(context.getApplicationContext()).setOperConf(config)
                .create("SupportSDK");
    }

    /**
     * An issue was submitted; startTime is the System.currentTimeMillis() when it started.
     */
    public static void onIssueEvent(long startTime) {
        onEvent("support_issue_submit", durationOf(startTime));
    }

    public static void onSearchEvent(long startTime) {
        onEvent("support_search", durationOf(startTime));
    }

    public static void onLogUploadEvent(long startTime, long fileSize, String network) {
        LinkedHashMap<String, String> data = durationOf(startTime);
        data.put("fileSize", String.valueOf(fileSize));
        data.put("network", network);
        onEvent("support_log_upload", data);
    }

    public static void onReport() {
        HiAnalyticsInstance current = instance;
        if (current != null) {
            current.onReport(TYPE_OPERATION);
        }
    }

    /**
     * Milliseconds since startTime as a string: a start of 1,000 and a clock of 4,500 give "3500".
     */
    private static LinkedHashMap<String, String> durationOf(long startTime) {
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        data.put("duration", String.valueOf(System.currentTimeMillis() - startTime));
        return data;
    }

    private static void onEvent(String eventId, LinkedHashMap<String, String> data) {
        HiAnalyticsInstance current = instance;
        if (current == null) {
            Log.i(TAG, "not initialised, event dropped: " + eventId);
            return;
        }
        current.onEvent(TYPE_OPERATION, eventId, data);
    }
}
